/*
 * Screen that lists employees, filters them by typed text and offers add, view, edit, delete and
 * call actions for each one. The activity is the view half of EmployeParent: onCreate binds the
 * views and calls LoadView, which calls back ShowView, and ShowView wires the listeners and
 * requests the list. The parent then answers through ShowProgress, ShowData, ShowEmpty or
 * ShowError. Add, view and edit open AddEmployeActivity with request code 101. A successful result
 * or a successful delete triggers a fresh list request built by param.
 */
package com.zalrotec.trackE.View.Employee.List;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Employee.Add.AddEmployeActivity;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeAdapter;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeActivity extends AppCompatActivity implements EmployeInterface, View.OnClickListener,EmployeAdapter.EMPClick {

    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.RecyclerEmploye)
    RecyclerView RecyclerEmploye;
    @Bind(R.id.fab_employe)
    FloatingActionButton fab_employe;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.EdtSearch)
    EditText EdtSearch;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;


    /**
     * Presenter that performs both network calls and reports back through the EmployeInterface
     * methods below. It is created once in onCreate.
     */
    EmployeParent loginPatterns;
    Context mContext;
    /**
     * Replaced on every ShowData. The search watcher filters whichever adapter this field holds at
     * the time of the keystroke.
     */
    EmployeAdapter clientAdapter;
    SharedPreferences PrefLogin;
    /**
     * Kept so the previous watcher can be removed before a new one is added. Without this, every
     * reload would stack another filter listener.
     */
    TextWatcher searchWatcher;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employe);

        mContext = this;

        // Must follow setContentView so the bound ids exist in the inflated layout. It must also
        // come before LoadView, whose ShowView callback uses the bound views.
        ButterKnife.bind(this);

        // Same preferences file that EmployeParent opens. A missing UserId or CompanyId reads as
        // an empty string here.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

        Log.e("USer",""+PrefLogin.getString("UserId",""));

        loginPatterns = new EmployeParent(mContext, this);

        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerEmploye.setLayoutManager(mLayoutManager);
        RecyclerEmploye.setItemAnimator(new DefaultItemAnimator());

        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        fab_employe.setOnClickListener(this);

        loginPatterns.EmployeListAPI(param());
    }

    /**
     * Builds the body for the list request from the stored login values. If put throws, the error
     * is logged and the object is returned with whatever keys were added before the failure.
     */
    public JSONObject param() {

        JSONObject param = new JSONObject();
        try {

            param.put("APIKey", "YOUR_API_KEY");
            param.put("UserId", "" + PrefLogin.getString("UserId", ""));
            param.put("CompanyId", PrefLogin.getString("CompanyId", ""));

            Log.e("param", "" + param);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return param;
    }

    @Override
    public void ShowProgress() {
        // These four display methods each make exactly one of the list, error view, empty view and
        // loader visible, so the screen shows a single state at a time.
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String Message) {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        // The text is either the server message or a string resource chosen by EmployeParent.
        // btnTryAgain repeats the list request from here.
        txtnetworkInfo.setText(Message);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String Message) {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(ArrayList<EmployeModal> Datalist) {

        RecyclerEmploye.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        // A new adapter is built for each load, so it starts unfiltered. Text already in the
        // search box applies again on its next change.
        clientAdapter = new EmployeAdapter(mContext, Datalist, this);
        RecyclerEmploye.setAdapter(clientAdapter);

        // Removing first keeps one watcher on the search field across reloads. On the first load
        // the field is still null.
        EdtSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Filter",""+s.toString());
                // Each change passes the full current text, not just the typed characters, to the
                // adapter's filter.
                clientAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        EdtSearch.addTextChangedListener(searchWatcher);

        RecyclerEmploye.clearOnScrollListeners();
        RecyclerEmploye.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Show the add button when scrolling up, hide it when scrolling down
                if (dy < 0 && !fab_employe.isShown()) {
                    fab_employe.show();
                } else if (dy > 0 && fab_employe.isShown()) {
                    fab_employe.hide();
                }
            }

            /**
             *
             * @param recyclerView   The RecyclerView to which the listener is attached
             * @param newState The new scroll state.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Calls the super implementation of onScrollStateChanged()
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


    }

    @Override
    public void onClick(View view) {

        // Only the three views registered in ShowView reach this switch. Try Again rebuilds the
        // body from preferences instead of reusing the old one.
        switch (view.getId())
        {
            case R.id.btnTryAgain:
                loginPatterns.EmployeListAPI(param());
                break;

            case R.id.ImageBack:
                onBackPressed();
                break;

            case R.id.fab_employe:

                Intent intent = new Intent(mContext, AddEmployeActivity.class);
                intent.putExtra("Identification","Add");
                // Request code 101 is shared with view and edit, so onActivityResult reloads after
                // any of them returns RESULT_OK.
                startActivityForResult(intent,101);

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EmployeAdapter keeps a static adapter reference. It is cleared only while it still
        // points at this screen's adapter, so one set by another instance stays in place.
        if (EmployeAdapter.employeAdapter == clientAdapter) {
            EmployeAdapter.employeAdapter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled add, leaves the list as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
        {
            loginPatterns.EmployeListAPI(param());
        }
    }

    @Override
    public void EmployeeClick(final EmployeModal employeModal, String action) {

        // Adapter callback. An action other than view, edit, delete or call does nothing.
        if (action.equals("view"))
        {
            Intent intent = new Intent(mContext, AddEmployeActivity.class);
            intent.putExtra("Identification","View");
            // The employee goes whole into the intent as an extra, so EmployeModal has to be
            // Serializable or Parcelable for this putExtra to compile.
            intent.putExtra("EmployeData",employeModal);
            startActivityForResult(intent,101);
        }
        else if (action.equals("edit"))
        {
            Intent intent = new Intent(mContext, AddEmployeActivity.class);
            intent.putExtra("Identification","Edit");
            intent.putExtra("EmployeData",employeModal);
            startActivityForResult(intent,101);
        }
        else if (action.equals("delete"))
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete employee?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The delete body carries the employee id. On success,
                            // DeleteEmployeeSuccess reloads the list.
                            loginPatterns.EmployeDeleteAPI(EmpParam(employeModal.getId()));
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();

        }
        else if (action.equals("call"))
        {

            PermissionListener permissionlistener1 = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The dialer opens with the number filled in; for example, 5551234 becomes the
                    // URI tel:5551234.
                    intent.setData(Uri.parse("tel:" +employeModal.getPhoneNumber()));
                    startActivity(intent);

                }
                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                }
            };


            // Asks for CALL_PHONE and sends the result to the listener above. The dial intent
            // starts only from the granted branch, and a denial shows the denied names in a toast.
            new TedPermission(mContext)
                    .setPermissionListener(permissionlistener1)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.CALL_PHONE)
                    .check();
        }

    }

    /**
     * Body for the delete request. It uses the same keys as param except that EmployeeId replaces
     * CompanyId, and it logs and returns the same way on a JSONException.
     */
    public JSONObject EmpParam(String id) {
        JSONObject param = new JSONObject();
        try {

            param.put("APIKey", "YOUR_API_KEY");
            param.put("UserId", "" + PrefLogin.getString("UserId", ""));
            param.put("EmployeeId", id);

            Log.e("param", "" + param);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return param;
    }


    @Override
    public void DeleteEmployeeSuccess(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Reloads so the deleted employee disappears. The reload passes through the loader state
        // and replaces the adapter.
        loginPatterns.EmployeListAPI(param());
    }

    @Override
    public void DeleteEmployeeFailed(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void AlertFailed(String title, String message) {
        // EmployeParent calls this for failures shown as a dialog instead of the in-screen error
        // view, such as token errors and unreadable delete replies.
        NetworkUtility.AlertDialog(mContext,title,message);
    }
}

/*
 * Shows the list of holiday names from the server, with a loader, an error panel with retry, and
 * an empty panel, and lets the user add, edit or delete entries. onCreate creates a
 * HolidayNameListParent and calls LoadView, which calls back ShowView; ShowView wires the
 * listeners and requests the list. The parent then answers through the interface methods, moving
 * the screen into one of the progress, error, empty or list states. A confirmed delete goes to
 * HolidayNameDeleteAPI, and its success reloads the list. Add and edit open HolidayNameActivity
 * with request code 201, and a RESULT_OK reply triggers a reload.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayNameList;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;
import com.zalrotec.trackE.View.HolidayModal.HolidayName.HolidayNameActivity;
import com.zalrotec.trackE.View.HolidayModal.HolidayNameList.Modal.HolidayNameAdapter;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayNameListActivity extends AppCompatActivity implements HolidayNameListInterface, View.OnClickListener {
    /**
     * Presenter that performs every network call for this screen and reports back through the
     * interface methods below; set once in onCreate.
     */
    HolidayNameListParent loginPatterns;
    /**
     * Read for UserId and CompanyId when request bodies are built; a missing key gives an empty
     * string rather than an error.
     */
    SharedPreferences PrefLogin;
    Context mContext;

    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.RecyclerName)
    RecyclerView RecyclerName;
    @Bind(R.id.fab_holiday_name)
    FloatingActionButton fab_holiday_name;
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
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_name_list);
        mContext = HolidayNameListActivity.this;

        // Must run after setContentView, which supplies the views, and before LoadView, because
        // ShowView uses the bound fields straight away.
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        // LoadView calls ShowView back at once, so the first list request starts during onCreate.
        loginPatterns = new HolidayNameListParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerName.setLayoutManager(mLayoutManager);
        RecyclerName.setItemAnimator(new DefaultItemAnimator());
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        fab_holiday_name.setOnClickListener(this);
        // The first list load starts only after the listeners are in place, so Try Again works as
        // soon as an error can appear.
        loginPatterns.HolidayNameAPI(Parameters());
    }

    /**
     * Builds the list request body from the stored login values; the same body is rebuilt for the
     * first load, for Try Again, after a delete and after add or edit returns.
     */
    public JSONObject Parameters() {
        JSONObject bodyPara = new JSONObject();
        try {
            bodyPara.put("APIKey", "YOUR_API_KEY");
            bodyPara.put("UserId", PrefLogin.getString("UserId", ""));
            bodyPara.put("CompanyId", PrefLogin.getString("CompanyId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + bodyPara.toString());
        return bodyPara;
    }

    /**
     * Each of the four state methods makes exactly one of the list, error panel, empty panel or
     * loader visible and hides the other three.
     */
    @Override
    public void ShowProgress() {
        RecyclerName.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String error) {
        RecyclerName.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(error);

        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String Empty) {
        RecyclerName.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Empty);

        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowHolidayName(ArrayList<HolidayModal> HolidayModalArray) {
        RecyclerName.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        // A new adapter is built on every load, so a reload replaces the whole list instead of
        // merging into it.
        HolidayNameAdapter AlertAdatpter = new HolidayNameAdapter(mContext, HolidayModalArray);
        RecyclerName.setAdapter(AlertAdatpter);
        AlertAdatpter.SetOnItemClickListener(new HolidayNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HolidayModal obj, String action) {
                // The adapter reports which control was tapped through the action string; only
                // "delete" and "edit" are handled, and any other value does nothing.
                if(action.equals("delete")) {
                    AlertDialog.Builder LeaveAlert = new AlertDialog.Builder(mContext);
                    LeaveAlert.setTitle("Delete");
                    LeaveAlert.setMessage("Are you sure you want to delete Holiday.?");
                    LeaveAlert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // obj is the row that was tapped, so its holiday id decides which
                            // entry the delete request removes.
                            loginPatterns.HolidayNameDeleteAPI(ParametersDelete(obj.getHolidayID()));
                        }
                    });
                    LeaveAlert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    LeaveAlert.show();
                } else if(action.equals("edit")) {
                    Intent intent=new Intent(mContext, HolidayNameActivity.class);
                    intent.putExtra("action","edit");
                    intent.putExtra("HolidayModal",obj);
                    // Uses the same request code as the add path, so onActivityResult reloads
                    // after either an edit or an add.
                    startActivityForResult(intent, 201);
                }
            }
        });
        // ShowHolidayName runs again on every reload, so old scroll listeners are removed first;
        // otherwise each reload would add another copy of the listener.
        RecyclerName.clearOnScrollListeners();
        RecyclerName.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up (dy < 0) brings the add button back, and scrolling down (dy > 0)
                // hides it so it does not cover rows. The isShown checks skip calls that would not
                // change anything.
                if (dy < 0 && !fab_holiday_name.isShown())
                    fab_holiday_name.show();
                else if (dy > 0 && fab_holiday_name.isShown())
                    fab_holiday_name.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void AlertFailed(String title, String msg) {
        NetworkUtility.AlertDialog(mContext, title, msg);
    }

    @Override
    public void HolidayNameDeleteSuccess(String msg) {
        Toast.makeText(mContext,msg, Toast.LENGTH_LONG).show();
        // After a delete succeeds the whole list is fetched again, so the removed row disappears
        // only once the server confirms.
        loginPatterns.HolidayNameAPI(Parameters());
    }

    /**
     * Body for the delete request; it carries the user id and the holiday id but no company id,
     * unlike Parameters.
     */
    public JSONObject ParametersDelete(String HolidyID) {
        JSONObject bodyPara = new JSONObject();
        try {
            bodyPara.put("APIKey", "YOUR_API_KEY");
            bodyPara.put("UserId", PrefLogin.getString("UserId", ""));
            bodyPara.put("HolidayID", HolidyID);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + bodyPara.toString());
        return bodyPara;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                loginPatterns.HolidayNameAPI(Parameters());
                break;
            case R.id.fab_holiday_name:
                Intent intent=new Intent(mContext, HolidayNameActivity.class);
                intent.putExtra("action","add");
                // Add and edit both open HolidayNameActivity; only the "action" extra, plus the
                // HolidayModal extra for edit, tells them apart.
                startActivityForResult(intent, 201);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with any other code, or without RESULT_OK, leaves the current list unchanged.
        if(requestCode==201) {
            if(resultCode==RESULT_OK){
                loginPatterns.HolidayNameAPI(Parameters());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and ImageBack reach this method, so the caller always receives
        // RESULT_OK when this screen closes.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}

/*
 * Shows the signed-in user's client list and routes the actions taken on it. onCreate binds the
 * views, reads the login preferences and hands itself as the ClientsInterface to a ClientsParent,
 * whose LoadView calls back ShowView to set up the list and send the first list request.
 * ClientsParent then reports through ShowProgress, ShowData, ShowEmpty or ShowError. Row actions
 * arrive in ClickClent, and the add button, retry button and back arrow arrive in onClick. A
 * RESULT_OK from the add/view/edit screen and a successful delete both reload the list.
 */
package com.zalrotec.trackE.View.Client.List;

import android.Manifest;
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
import com.zalrotec.trackE.View.Client.AddClients.NewClientsActivity;
import com.zalrotec.trackE.View.Client.List.Modal.ClientAdapter;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientsActivity extends AppCompatActivity implements ClientsInterface, View.OnClickListener, ClientAdapter.ClientClickEvent {
    Context mContext;
    @Bind(R.id.RecyclerClients)
    RecyclerView RecyclerClients;
    @Bind(R.id.EdtSearch)
    EditText EdtSearch;
    @Bind(R.id.fab_client)
    FloatingActionButton fab_client;

    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    /**
     * Login preferences file "VisitManagment". Its UserId, and for the list its CompanyId, go into
     * each request body, defaulting to empty strings when absent.
     */
    SharedPreferences PrefLogin;
    ClientAdapter clientAdapter;
    /**
     * Kept so ShowData can detach the previous watcher before adding one for the new adapter.
     */
    TextWatcher searchWatcher;

    /**
     * Network presenter that calls back into this activity through ClientsInterface. It is created
     * once in onCreate and used by every reload and delete.
     */
    ClientsParent loginPatterns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since the binder looks the ten
        // views up in the inflated layout and fails on any that is missing.
        setContentView(R.layout.activity_clients);
        mContext = this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", mContext.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        ImageBack.setOnClickListener(this);
        loginPatterns = new ClientsParent(mContext, this);
        // Leads to ShowView through the ClientsParent. LoadView also creates the helper that
        // ClientsParent uses for token refresh, so it has to run before any request is sent.
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerClients.setLayoutManager(mLayoutManager);
        RecyclerClients.setItemAnimator(new DefaultItemAnimator());
        // ClientListAPI calls ShowProgress at once, so the loader covers the list until the reply
        // arrives.
        loginPatterns.ClientListAPI(ClientListParam());
        fab_client.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
    }

    /**
     * Builds the list request body from APIKey, UserId and CompanyId. A JSONException is logged
     * and the partly filled object is still returned.
     */
    public JSONObject ClientListParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", jsonObject + "");
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * ShowProgress, ShowError, ShowEmpty and ShowData each set all four state views, so exactly
     * one of list, error panel, empty panel and loader is visible after any of them.
     */
    @Override
    public void ShowProgress() {
        RecyclerClients.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String error) {
        RecyclerClients.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        txtnetworkInfo.setText(error);
    }

    @Override
    public void ShowEmpty(String error) {
        RecyclerClients.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtEmptyInfo.setText(error);
    }

    @Override
    public void ShowData(final ArrayList<ClientModal> modalArrayList) {
        RecyclerClients.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // A new adapter is built for every result, so search text left in the field before a
        // reload does not filter the fresh list until the text changes again.
        clientAdapter = new ClientAdapter(mContext, modalArrayList, this);
        RecyclerClients.setAdapter(clientAdapter);

        // Removing the previous watcher first keeps one listener on the field. Otherwise each
        // reload would add another that filters an outdated adapter.
        EdtSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                Log.e("Filter", cs.toString() + "");
                // Every change passes the whole current text to the adapter's filter.
                clientAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        };
        EdtSearch.addTextChangedListener(searchWatcher);

        // Hide the add button while scrolling down, show it again when scrolling up
        RecyclerClients.clearOnScrollListeners();
        // Old scroll listeners are cleared just above, so repeated ShowData calls do not stack
        // handlers.
        RecyclerClients.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // A negative dy (user scrolling up) brings the button back and a positive dy hides
                // it. A dy of 0 leaves it as it is.
                if (dy < 0 && !fab_client.isShown())
                    fab_client.show();
                else if (dy > 0 && fab_client.isShown())
                    fab_client.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    public void DeleteClientFailed(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void DeleteClientSuccess(String success) {
        Toast.makeText(mContext, success, Toast.LENGTH_LONG).show();
        // Reloading after a delete goes through ShowProgress again and rebuilds the adapter.
        loginPatterns.ClientListAPI(ClientListParam());
    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                // Retry resends the list request, rebuilt from the current preferences.
                loginPatterns.ClientListAPI(ClientListParam());
                break;
            case R.id.fab_client:
                Intent intent = new Intent(mContext, NewClientsActivity.class);
                // Add mode passes ClientId "0". Request code 1010 lets onActivityResult reload the
                // list when that screen finishes with RESULT_OK.
                intent.putExtra(TokenType.Identification, TokenType.Add);
                intent.putExtra(TokenType.ClientId, "0");
                startActivityForResult(intent, 1010);
                break;
        }
    }

    @Override
    public void ClickClent(final ClientModal clientModal, String Type) {

        if (Type.equals("call")) {
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Dials the client's first phone number. For example, a PhoneNo1 of 5551234
                    // becomes the URI tel:5551234.
                    intent.setData(Uri.parse("tel:" + clientModal.getPhoneNo1()));
                    startActivity(intent);
                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                }

            };
            // The dialer opens only after TedPermission reports CALL_PHONE granted. A denial shows
            // the denied permission names in a short toast.
            new TedPermission(mContext)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.CALL_PHONE)
                    .check();
        } else if (Type.equals("view")) {
            Intent intent = new Intent(mContext, NewClientsActivity.class);
            // View and edit both pass the client's id and request code 1010 and differ only in the
            // mode extra.
            intent.putExtra(TokenType.Identification, TokenType.View);
            intent.putExtra(TokenType.ClientId, clientModal.getClientId());
            startActivityForResult(intent, 1010);
        } else if (Type.equals("edit")) {
            Intent intent = new Intent(mContext, NewClientsActivity.class);
            intent.putExtra(TokenType.Identification, TokenType.Edit);
            intent.putExtra(TokenType.ClientId, clientModal.getClientId());
            startActivityForResult(intent, 1010);
        } else if (Type.equals("delete")) {
            // Deletion waits for confirmation. Only the positive button calls ClientDeleteAPI,
            // whose outcome returns through DeleteClientSuccess, DeleteClientFailed or
            // AlertFailed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete Client?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loginPatterns.ClientDeleteAPI(ClientDeleteParam(clientModal.getClientId()));
                }
            });
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Delete request body: APIKey, the stored UserId and the given ClientId. Unlike the list body,
     * it carries no CompanyId.
     */
    public JSONObject ClientDeleteParam(String ClientId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("ClientId", ClientId);
            Log.e("param", jsonObject + "");
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK for request code 1010 reloads the list. A cancel from any request code
        // only logs, and all other results are ignored.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            loginPatterns.ClientListAPI(ClientListParam());
        } else if (resultCode == RESULT_CANCELED) {
            Log.e("cancle", "cancle");
        }
    }


}

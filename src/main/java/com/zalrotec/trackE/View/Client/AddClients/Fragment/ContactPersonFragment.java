/*
 * Shows a client's contact persons in a list where the user can dial, add, edit and delete them,
 * and returns the list as JSON. onCreateView reads the mode and client from the arguments, and
 * initFun fills the shared list and wires up the adapter callbacks. Add and edit open
 * AddContactPersonActivity from the host activity with request code 5454, and yourMethod applies
 * the intent that comes back. Unsaved contacts have id 0 and are matched by a temporary number,
 * while saved ones leave the list only after the server confirms the delete. A 401 on delete
 * triggers a token refresh, and TokenSuccess then resends the delete from the stored Type,
 * JSONString and PersonId.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Adpter.ContactPersonAdapter;
import com.zalrotec.trackE.View.Client.AddClients.Modal.ContactPersonModal;
import com.zalrotec.trackE.View.Client.ContactPerson.AddContactPersonActivity;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactPersonFragment extends Fragment implements View.OnClickListener, RefreshTokenInterface {
    Context mContext;
    @Bind(R.id.RecyclerAddress)
    RecyclerView RecyclerAddress;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.FloatingAdd)
    FloatingActionButton FloatingAdd;
    /**
     * The same list instance is handed to the adapter, so every change here is followed by
     * notifyDataSetChanged and setView.
     */
    ArrayList<ContactPersonModal> contactPersonModals = new ArrayList<>();
    ContactPersonAdapter adapter;
    /**
     * Type, JSONString and PersonId record the last delete request so that TokenSuccess can send
     * it again after a token refresh.
     */
    String identification, Type = "", JSONString = "";
    ClientModal clientModal;
    int PersonId = 0;
    SharedPreferences PrefLogin;
    /**
     * Set in onCreateView and cleared in onDestroy only while it still points to this instance, so
     * destroying an older fragment leaves a newer one registered.
     */
    static ContactPersonFragment addressFragment;
    NetworkUtility networkUtility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (addressFragment == this) {
            addressFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_address, container, false);
        // Binding has to happen before initFun, which uses the bound views.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        addressFragment = this;
        // These preferences supply UserId for the delete parameters and hold the
        // AuthorizationToken written by TokenSuccess.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences(
                "VisitManagment", 0);
        networkUtility = new NetworkUtility(this);
        // initFun calls equals on identification, so the arguments must carry an Identification
        // string.
        identification = getArguments().getString(TokenType.Identification);
        clientModal = (ClientModal) getArguments().getSerializable(TokenType.ClientModal);
        Log.e("identification", identification + "");
        initFun();
        return view;
    }

    @SuppressLint("RestrictedApi")
    private void initFun() {
        // View mode hides the add button and Edit mode shows it; any other mode keeps the layout's
        // own visibility.
        if (identification.equals(TokenType.View)) {
            FloatingAdd.setVisibility(View.GONE);
        } else if (identification.equals(TokenType.Edit)) {
            FloatingAdd.setVisibility(View.VISIBLE);
        }
        // In every mode except "Add", the client's contacts are copied in, but only while no
        // adapter exists yet. A recreated view therefore keeps the list already edited instead of
        // appending the client's contacts a second time.
        if (!identification.equals("Add") && adapter == null) {
            contactPersonModals.addAll(clientModal.getContactPersonModals());
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerAddress.setLayoutManager(mLayoutManager);
        RecyclerAddress.setHasFixedSize(true);
        RecyclerAddress.setItemAnimator(new DefaultItemAnimator());
        adapter = new ContactPersonAdapter(mContext, identification, contactPersonModals);
        RecyclerAddress.setAdapter(adapter);
        adapter.SetOnItemClickListener(new ContactPersonAdapter.OnItemClickListener() {

            @Override
            public void onOpenMapClick(String mobileNo) {
                // Opens the dialer with the contact's mobile number.
                UtilFunction.OpenDialerScreen(mContext, mobileNo);
            }

            @Override
            public void onEditClick(ContactPersonModal model, final int position) {
                Intent myIntent = new Intent(mContext, AddContactPersonActivity.class);
                myIntent.putExtra(TokenType.ContactPersonModal, model);
                myIntent.putExtra(TokenType.ContactPerson, TokenType.Client);
                // The request starts from the host activity, so the result with code 5454 is
                // delivered to that activity and not to this fragment.
                getActivity().startActivityForResult(myIntent, 5454);

            }

            @Override
            public void onDeleteClick(final ContactPersonModal model, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Add the buttons
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete Contact Person?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // An id of 0 means the contact is not saved yet, so it is only removed
                        // from the list, found by its temporary number. A saved contact goes to
                        // the server and is removed once the response reports success.
                        if (model.getContactPersonId() == 0) {
                            // Matches the unsaved entry whose temporary id equals the value.
                            if (getTempPersonModal(model.getContactPersonTemp()) != null) {
                                ContactPersonModal modal = getTempPersonModal(model.getContactPersonTemp());
                                if (modal != null) {
                                    contactPersonModals.remove(modal);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            setView(contactPersonModals.size());
                        } else {
                            ContactPersonDeleteAPI(DeteleParam(model.getContactPersonId()),model.getContactPersonId());
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                    }
                });
                builder.show();

            }
        });
        // Shows the empty message when the list has no entries, for example in Add mode.
        setView(contactPersonModals.size());
        FloatingAdd.setOnClickListener(this);

    }

    public void setView(int contactAddressModelsSize) {
        // A size of 0 hides the list and shows the "not available" text; any other size shows the
        // list.
        if (contactAddressModelsSize == 0) {
            RecyclerAddress.setVisibility(View.GONE);
            LinEmptyView.setVisibility(View.VISIBLE);
            txtEmptyInfo.setText("Contact Person Not Available");
        } else {
            RecyclerAddress.setVisibility(View.VISIBLE);
            LinEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Includes unsaved contacts as well, each with ContactPersonId 0.
     */
    public HashMap<String, String> getMyDataValue() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ContactPersonList", getStringArray(contactPersonModals));
        return hashMap;
    }

    public String getStringArray(ArrayList<ContactPersonModal> array) {

        JSONArray jsonArr = new JSONArray();
        try {

            // Temporary numbers are not written. A JSONException ends the loop and returns the
            // objects added so far, and an empty list gives "[]".
            for (int j = 0; j < array.size(); j++) {
                ContactPersonModal obj = array.get(j);

                // Create JSONObject
                JSONObject jsonObj = new JSONObject();

                jsonObj.put("ContactPersonId", obj.getContactPersonId());
                jsonObj.put("Name", obj.getName());
                jsonObj.put("MobileNo", obj.getMobileNo());
                jsonObj.put("Designation", obj.getDesignation());
                jsonArr.put(jsonObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArr.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FloatingAdd:
                Intent myIntent = new Intent(mContext, AddContactPersonActivity.class);
                // The blank modal gets id 0 and a temporary number that is not used by any other
                // unsaved entry.
                myIntent.putExtra(TokenType.ContactPersonModal, AddAddress());
                myIntent.putExtra(TokenType.ContactPerson, TokenType.Client);
                getActivity().startActivityForResult(myIntent, 5454);
                break;
        }
    }

    public ContactPersonModal AddAddress() {
        ContactPersonModal modal = new ContactPersonModal();
        modal.setContactPersonId(0);
        // Temporary id identifies a contact that is not yet saved on the server
        Random random = new Random();
        // nextInt(89) yields 0..88, so the temporary id starts at 11..99; for example, 0 gives 11
        // and 88 gives 99. It is raised past any temporary id already in use.
        int temp = random.nextInt(89) + 11;
        // For example, if 42 is drawn while 42 and 43 are taken, the loop stops at 44, so the
        // result can go above 99.
        while (getTempPersonModal(temp) != null) {
            temp++;
        }
        modal.setContactPersonTemp(temp);
        modal.setMobileNo("");
        modal.setName("");
        modal.setDesignation("");
        return modal;
    }

    /**
     * An unsaved contact replaces the entry with the same temporary number, or is appended if
     * there is none. A saved contact replaces its match by id and moves to the end of the list,
     * and it is dropped if no match is found.
     */
    public void yourMethod(Intent intent) {
        ContactPersonModal modal = (ContactPersonModal) intent.getExtras().getSerializable(TokenType.ContactPersonModal);
        Log.e("Id",modal.getContactPersonId()+"");
        if(modal.getContactPersonId()==0){
        ContactPersonModal modal1 = getTempPersonModal(modal.getContactPersonTemp());
        if (modal1 != null) {
            contactPersonModals.remove(modal1);
        }
        contactPersonModals.add(modal);
        }else {
            ContactPersonModal modal1 = getSavedPersonModal(modal.getContactPersonId());
            if (modal1 != null) {
                contactPersonModals.remove(modal1);
                contactPersonModals.add(modal);
            }
        }
        adapter.notifyDataSetChanged();
        setView(contactPersonModals.size());
    }


    private ContactPersonModal getSavedPersonModal(int Id) {
        for (ContactPersonModal obj : contactPersonModals) {
            // Id 0 can never match here, so unsaved entries are never returned even when Id is 0.
            if (obj.getContactPersonId() != 0 && obj.getContactPersonId() == Id)
                return obj;
        }
        return null;
    }

    private ContactPersonModal getTempPersonModal(int temp) {
        for (ContactPersonModal obj : contactPersonModals) {
            // Only unsaved entries are searched, because saved contacts may hold stale temporary
            // numbers.
            if (obj.getContactPersonId() == 0 && obj.getContactPersonTemp() == temp)
                return obj;
        }
        return null;
    }

    public JSONObject DeteleParam(int PersonId) {
        JSONObject job = new JSONObject();
        try {
            job.put("APIKey", "YOUR_API_KEY");
            // If no UserId has been stored, an empty string is sent.
            job.put("UserId", PrefLogin.getString("UserId", ""));
            job.put("ContactPersonId", PersonId);
            Log.e("param", job + "");
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return job;
    }

    private void ContactPersonDeleteAPI(JSONObject job,int PersonId){
        // These values are stored before the request so that a token refresh can rebuild it.
        Type = TokenType.ContactPersonDelete;
        JSONString = job.toString();
        this.PersonId = PersonId;

        // Every response and error branch below hides this dialog.
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext,
                "https://api.example/api/Client/DeleteContactPerson",
                PrefLogin, job,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        try {
                            Log.e("responseLogin", response + "");
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            // The value is thrown away, but a missing "data" key throws here. The
                            // catch path then shows the failure dialog and the contact stays in
                            // the list.
                            response.getString("data");
                            if (success) {
                                NetworkUtility.hideDialog(progressDialog);
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                // Uses the id passed to this method. If the contact is no longer
                                // in the list, nothing is removed and the view is not refreshed.
                                ContactPersonModal modal = getSavedPersonModal(PersonId);
                                if (modal != null) {
                                    contactPersonModals.remove(modal);
                                    adapter.notifyDataSetChanged();
                                    setView(contactPersonModals.size());
                                }
                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                NetworkUtility.hideDialog(progressDialog);

                            }

                        } catch (final Exception e) {
                            NetworkUtility.hideDialog(progressDialog);
                            TokenFail("Contact Person Delete Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {                        //Error Functionality
            @Override
            public void onErrorResponse(final VolleyError error) {
                NetworkUtility.hideDialog(progressDialog);
                try {
                    // When no response arrives, networkResponse is null, and the exception path
                    // shows the same network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // A 401 starts a token refresh, which reports back through TokenSuccess or
                        // TokenFail on this fragment.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        TokenFail("Contact Person Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    TokenFail("Contact Person Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String Token) {
        // The new token is committed synchronously, so it is stored before the delete is sent
        // again.
        android.content.SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        editor.commit();
        try {
            // A delete is the only request that is retried; its body is parsed back from the
            // stored JSONString.
            if (Type.equals(TokenType.ContactPersonDelete)) {
                ContactPersonDeleteAPI(new JSONObject(JSONString),PersonId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String message) {
        // Shows an alert with the given title and message, used for delete failures as well as
        // refresh failures.
        NetworkUtility.AlertDialog(mContext, Title, message);
    }

}

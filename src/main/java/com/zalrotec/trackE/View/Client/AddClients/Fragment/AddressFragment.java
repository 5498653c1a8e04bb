/*
 * Shows, adds, edits and deletes a client's addresses on one page of the client form. onCreateView
 * reads the mode and client from the arguments, then initFun fills the list and wires the
 * adapter's map, edit and delete callbacks. Add and edit open AddAddressActivity for a result
 * through the host activity. yourMethod merges the returned record back, matching unsaved entries
 * by a temporary number and saved ones by id. Deleting a saved address calls the server; a 401
 * starts a token refresh, after which TokenSuccess replays the stored request. The host reads the
 * result through getMyData and getMyDataValue.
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

import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddAddress.AddAddressActivity;
import com.zalrotec.trackE.View.Client.AddClients.Adpter.AddressListAdapter;
import com.zalrotec.trackE.View.Client.AddClients.Modal.AddressListModal;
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

public class AddressFragment extends Fragment implements View.OnClickListener, RefreshTokenInterface {
    /**
     * Holds the latest instance. It is set in onCreateView and cleared in onDestroy only while it
     * still points to this object, so destroying an older instance does not wipe a newer one.
     */
    static AddressFragment addressFragment;
    @Bind(R.id.RecyclerAddress)
    RecyclerView RecyclerAddress;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.FloatingAdd)
    FloatingActionButton FloatingAdd;
    String identification;
    Context mContext;
    AddressListAdapter adapter;
    /**
     * Backing list shared with the adapter. Every change needs notifyDataSetChanged and setView
     * afterwards to keep the rows and the empty view in step.
     */
    ArrayList<AddressListModal> addressListModals = new ArrayList<>();
    SharedPreferences PrefLogin;
    ClientModal clientModal;
    /**
     * Type and JSONString record the last server request so TokenSuccess can send it again after a
     * token refresh.
     */
    String Type = "", JSONString = "";
    /**
     * Id of the address whose delete request is in flight, reused when that request is replayed.
     */
    int deleteAddressId=0;
    NetworkUtility networkUtility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (addressFragment == this) {
            addressFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_client_address, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        addressFragment = this;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        networkUtility = new NetworkUtility(AddressFragment.this);
        // The arguments must exist and hold identification, because initFun calls equals on it; a
        // missing value throws NullPointerException there.
        identification = getArguments().getString(TokenType.Identification);
        clientModal = (ClientModal) getArguments().getSerializable(TokenType.ClientModal);
        Log.e("identification", "" + identification);
        initFun();
        return view;
    }

    @SuppressLint("RestrictedApi")
    private void initFun() {
        // View mode hides the add button and Edit mode shows it. Any other mode, such as Add,
        // keeps the layout's own visibility.
        if (identification.equals(TokenType.View)) {
            FloatingAdd.setVisibility(View.GONE);
        } else if (identification.equals(TokenType.Edit)) {
            FloatingAdd.setVisibility(View.VISIBLE);
        }
        // Addresses are copied from the client only on the first set-up (adapter still null) and
        // never in Add mode. When the view is rebuilt, the instance keeps addressListModals and
        // the adapter, so copying again would duplicate every entry.
        if (!identification.equals(TokenType.Add) && adapter == null) {
            addressListModals.addAll(clientModal.getAddressListModals());
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerAddress.setLayoutManager(mLayoutManager);
        RecyclerAddress.setHasFixedSize(true);
        RecyclerAddress.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is built around the same list object, so additions and edits made before
        // the view was rebuilt stay visible.
        adapter = new AddressListAdapter(mContext, identification, addressListModals);
        RecyclerAddress.setAdapter(adapter);
        adapter.SetOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onOpenMapClick(String Address) {
                UtilFunction.OpenMapAddress(mContext, Address);
            }

            @Override
            public void onEditClick(AddressListModal model, int pos) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                intent.putExtra(TokenType.AddressListModal, model);
                intent.putExtra(TokenType.Address, TokenType.Client);
                // Started from the host activity, so the result goes to that activity rather than
                // this fragment. Add and edit use the same request code.
                getActivity().startActivityForResult(intent, 5656);
            }

            @Override
            public void onDeleteClick(final AddressListModal model, int pos) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete Address?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // An id of 0 marks an address never saved on the server, so it is removed
                        // locally at once. A saved address leaves the list only after the server
                        // confirms the delete.
                        if (model.getAddressId() == 0) {
                            addressListModals.remove(model);
                            adapter.notifyDataSetChanged();
                            setView(addressListModals.size());
                        } else {
                            JSONObject DeteleJson = DeteleParam(model.getAddressId());
                            AddressDeleteAPI(DeteleJson, model.getAddressId());
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        setView(addressListModals.size());
        FloatingAdd.setOnClickListener(this);
    }

    /**
     * Shows the list when count is above zero. Otherwise it hides the list and shows the
     * empty-state text.
     */
    public void setView(int count) {
        if (count == 0) {
            RecyclerAddress.setVisibility(View.GONE);
            LinEmptyView.setVisibility(View.VISIBLE);
            txtEmptyInfo.setText("Address Not Available");
        } else {
            RecyclerAddress.setVisibility(View.VISIBLE);
            LinEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the list is empty (validation failed and a toast was shown) and false when
     * there is at least one address.
     */
    public Boolean getMyData() {
        if (!IsValid()) {
            return true;
        }
        return false;
    }

    /**
     * The only rule checked is that the list is not empty; the fields of each address are not
     * examined.
     */
    public boolean IsValid() {
        boolean status = true;
        if (addressListModals.size() == 0) {
            Toast.makeText(mContext, "At least one address compulsory. Please add address..", Toast.LENGTH_LONG).show();
            status = false;
        }
        return status;
    }

    /**
     * Returns a single entry, AddressList, whose value is the whole list as one JSON array string.
     */
    public HashMap<String, String> getMyDataValue() {
        HashMap<String, String> mData = new HashMap<>();
        mData.put("AddressList", getStringArray(addressListModals));
        return mData;
    }

    /**
     * Each address becomes one object, with its title sent under the key Header. A JSONException
     * ends the loop, and the string then holds only the objects added before it.
     */
    public String getStringArray(ArrayList<AddressListModal> mArrayList) {
        JSONArray addressArray = new JSONArray();
        JSONObject ParamChildJSON;
        try {
            for (int i = 0; i < mArrayList.size(); i++) {
                AddressListModal model = mArrayList.get(i);
                ParamChildJSON = new JSONObject();
                ParamChildJSON.put("AddressId", model.getAddressId());
                ParamChildJSON.put("Header", model.getTitle());
                ParamChildJSON.put("Address", model.getAddress());
                ParamChildJSON.put("City", model.getCity());
                ParamChildJSON.put("State", model.getState());
                ParamChildJSON.put("Pincode", model.getPincode());
                addressArray.put(ParamChildJSON);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressArray.toString();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.FloatingAdd:
                intent = new Intent(mContext, AddAddressActivity.class);
                intent.putExtra(TokenType.AddressListModal, AddAddress());
                intent.putExtra(TokenType.Address, TokenType.Client);
                getActivity().startActivityForResult(intent, 5656);

                break;
        }
    }

    /**
     * Template for a new address: id 0 marks it as unsaved, and the temporary number lets
     * yourMethod find this entry again when it comes back from the editor.
     */
    public AddressListModal AddAddress() {
        AddressListModal model = new AddressListModal();
        model.setAddressId(0);
        // nextInt(89) gives 0 to 88, so the temporary number falls between 11 and 99.
        model.setAddressTemp(new Random().nextInt(89) + 11);
        model.setHeader("");
        model.setAddress("");
        model.setState("");
        model.setCity("");
        model.setPincode("");
        return model;
    }

    /**
     * Merges an address returned by AddAddressActivity. The record that came back replaces the
     * matching entry and is added at the end of the list, so an edited entry moves to the bottom.
     */
    public void yourMethod(Intent mIntent) {
        // Throws if the intent carries no extras or the record is missing.
        AddressListModal addressListModal = (AddressListModal) mIntent.getExtras().getSerializable(TokenType.AddressListModal);

        Log.e("Id", "" + addressListModal.getAddressId());
        // Unsaved record: an existing entry with the same temporary number is removed first, so
        // re-editing replaces it; with no match the record is simply appended.
        if (addressListModal.getAddressId() == 0) {
            AddressListModal addressListModal1 = getTempAddressModal(addressListModal.getAddressTemp());
            if (addressListModal1 != null) {
                addressListModals.remove(addressListModal1);
            }
            addressListModals.add(addressListModal);
        } else {
            // Saved record: it is put back only when an entry with that id is already in the list,
            // so a record with an unknown id is dropped.
            AddressListModal addressListModal1 = getSavedAddressModal(addressListModal.getAddressId());
            if (addressListModal1 != null) {
                addressListModals.remove(addressListModal1);
                addressListModals.add(addressListModal);
            }
        }
       adapter.notifyDataSetChanged();
        setView(addressListModals.size());
    }

    /**
     * Returns the first entry with this id, or null. Id 0 never matches, so unsaved entries are
     * never returned.
     */
    private AddressListModal getSavedAddressModal(int id) {
        for (AddressListModal model : addressListModals) {
            if (model.getAddressId() != 0 && model.getAddressId() == id)
                return model;
        }
        return null;
    }

    /**
     * Matches only unsaved entries (id 0), using their temporary number.
     */
    private AddressListModal getTempAddressModal(int temp) {
        for (AddressListModal model : addressListModals) {
            if (model.getAddressId() == 0 && model.getAddressTemp() == temp)
                return model;
        }
        return null;
    }


    /**
     * Builds the delete request body. The user id comes from the login preferences and is empty
     * when none is stored.
     */
    public JSONObject DeteleParam(int AddressId) {
        JSONObject mData = new JSONObject();
        try {
            mData.put("APIKey", "API_KEY_PLACEHOLDER");
            mData.put("UserId",PrefLogin.getString("UserId",""));
            mData.put("AddressId", AddressId);
            Log.e("param", "" + mData);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return mData;
    }

    /*
        Delete address
     */
    private void AddressDeleteAPI(JSONObject mData, final int AddressId) {
        // Stored before sending so a 401 response can be retried by TokenSuccess with the same
        // body and id.
        Type = TokenType.AddressDelete;
        JSONString = mData.toString();
        deleteAddressId=AddressId;
        // Every path through both callbacks hides this loader dialog.
        final Dialog loader = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Client/DeleteClientAddress", PrefLogin, mData,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            // getBoolean and getString throw when success, message or data is
                            // missing. That lands in the catch, which shows the failure dialog.
                            Boolean Status = response.getBoolean("success");
                            String Message = response.getString("message");
                            response.getString("data");
                            if (Status) {
                                NetworkUtility.hideDialog(loader);
                                Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                                // The entry is looked up again by id because the list may have
                                // changed while the request was running. If it is already gone,
                                // nothing is removed.
                                AddressListModal addressListModal = getSavedAddressModal(AddressId);
                                if (addressListModal != null) {
                                    addressListModals.remove(addressListModal);
                                    adapter.notifyDataSetChanged();
                                    setView(addressListModals.size());
                                }
                            } else {
                                Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                                NetworkUtility.hideDialog(loader);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loader);
                            TokenFail("Address Delete Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loader);
                try {
                    // When the error carries no networkResponse, reading statusCode throws a
                    // NullPointerException and the catch shows the network message instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {

                        // networkUtility was created with this fragment, which implements
                        // TokenSuccess and TokenFail, to handle the outcome of the refresh.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        TokenFail("Address Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    TokenFail("Address Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String token) {
        // commit writes synchronously, so the preferences already hold the new token when the
        // request is replayed with PrefLogin.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        editor.commit();
        try {
            // Only a pending delete is replayed, rebuilt from the saved JSON string and address
            // id. A parse failure is only printed.
            if (Type.equals(TokenType.AddressDelete)) {
                JSONObject mData = new JSONObject(JSONString);
                AddressDeleteAPI(mData,deleteAddressId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String Message) {
        // Shows the title and message in an alert dialog. The delete callbacks also call it for
        // failures unrelated to the token.
        NetworkUtility.AlertDialog(mContext, Title, Message);

    }
}

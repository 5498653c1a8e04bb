/*
 * Fetches one client's details and submits client add/edit forms to a web API, reporting each
 * result to a NewClientsInterface view callback. ClientDetail sends a JSON request through
 * NetworkUtility's Volley helper and maps the reply into a ClientModal with address, contact
 * person and KYC document lists. ClientAddEdit hands a list of parameter entries to an AsyncTask
 * that posts them as a multipart form. Both record in Type which call was made, plus its input, so
 * that after a 401 the refresh callback TokenSuccess can store the new token and repeat the same
 * call. LoadView must run before any 401 is handled, since it is the only place networkUtility is
 * created.
 */
package com.zalrotec.trackE.View.Client.AddClients;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Modal.AddressListModal;
import com.zalrotec.trackE.View.Client.AddClients.Modal.ContactPersonModal;
import com.zalrotec.trackE.View.Client.AddClients.Modal.KYCModal;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.Vollery.AndroidMultiPartEntity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshTokenInterface so that NetworkUtility, built with this object, can report a
 * token refresh back through TokenSuccess or TokenFail.
 */
public class NewClientsPatterns implements RefreshTokenInterface {
    NewClientsInterface loginInterface;
    NetworkUtility networkUtility;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Holds the TokenType constant of the most recent request. TokenSuccess compares against it to
     * pick the call to repeat, and the initial empty value repeats nothing.
     */
    String Type ="";
    /**
     * ClientDetail stores its parameters here as text so that a retry can rebuild an equal
     * JSONObject.
     */
    String JSONString ="";
    /**
     * The last list passed to ClientAddEdit, which is resent unchanged after a token refresh.
     */
    ArrayList<UploadParamModal> UploadParam = new ArrayList<>();

    public NewClientsPatterns(Context mContext, NewClientsInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Mode 0 is Context.MODE_PRIVATE. This file holds AuthorizationToken, which the upload
        // reads and TokenSuccess writes.
        PrefLogin =mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // networkUtility is assigned only here and is used by both 401 branches, so LoadView must
        // be called before any request can fail with 401.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }
    public void ClientDetail(JSONObject Param){
        // Set before the request so that a 401 from this call is retried as a detail lookup.
        Type = TokenType.ClientDetail;
        this.JSONString =Param.toString();
        loginInterface.ShowProgress();
        String url = "https://api.sample.example/api/Client/GetClientDetailsById";
        NetworkUtility.getRowTokanRequest(mContext,url, PrefLogin, Param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    Boolean Success = response.getBoolean("success");
                    String Message = response.getString("message");
                    // The value is discarded, but getString throws when "error" is absent. That
                    // sends the reply to the catch and the generic error message even when success
                    // is true.
                    response.getString("error");
                    if (Success) {
                        JSONObject data = response.getJSONObject("data");
                        ClientModal clientModal =new ClientModal();
                        clientModal.setClientId(data.getString("clientId"));
                        clientModal.setCompanyName(data.getString("companyName"));
                        clientModal.setOwnerName(data.getString("ownerName"));
                        clientModal.setOwnerNumber1(data.getString("ownerMobileNo1"));
                        clientModal.setOwnerNumber2(data.getString("ownerMobileNo2"));
                        clientModal.setPhoneNo1(data.getString("phoneNo1"));
                        clientModal.setPhoneNo2(data.getString("phoneNo2"));
                        clientModal.setFrontPhoto(data.getString("frontPhoto"));
                        clientModal.setBackPhoto(data.getString("backPhoto"));

                        // getJSONArray throws when a list is missing, so all three lists must be
                        // present in the payload, though any of them may be empty.
                        JSONArray addressList = data.getJSONArray("addressList");
                        ArrayList<AddressListModal> addressListModals = new ArrayList<>();
                        for(int i=0;i<addressList.length();i++){
                            JSONObject jsonObject=addressList.getJSONObject(i);
                            AddressListModal KYCModal = new AddressListModal();
                            KYCModal.setAddressId(jsonObject.getInt("addressId"));
                            KYCModal.setTitle(jsonObject.getString("header"));
                            KYCModal.setAddress(jsonObject.getString("address"));
                            KYCModal.setCity(jsonObject.getString("city"));
                            KYCModal.setState(jsonObject.getString("state"));
                            KYCModal.setPincode(jsonObject.getString("pincode"));
                            // Builds a one-line address, skipping empty parts. For example,
                            // address "12 Main St", city "Springfield", pincode "411001" and state
                            // "MH" give "12 Main St, Springfield- 411001, MH", while an empty
                            // address and city give "- 411001, MH".
                            String Address = "";
                            if (!jsonObject.getString("address").isEmpty()){
                                Address =   jsonObject.getString("address")+", ";
                            }
                            if (!jsonObject.getString("city").isEmpty()){
                                Address =    Address +   jsonObject.getString("city");
                            }
                            if (!jsonObject.getString("pincode").isEmpty()){
                                Address =  Address + "- "+ jsonObject.getString("pincode");
                            }
                            if (!jsonObject.getString("state").isEmpty()){
                                Address =  Address + ", "+ jsonObject.getString("state");
                            }
                            KYCModal.setFullAddress(Address);
                            addressListModals.add(KYCModal);
                        }
                        clientModal.setAddressListModals(addressListModals);

                        JSONArray contactPersonList = data.getJSONArray("contactPersonList");
                        ArrayList<ContactPersonModal> contactPersonModals = new ArrayList<>();
                        for(int i=0;i<contactPersonList.length();i++){
                            JSONObject jsonObject=contactPersonList.getJSONObject(i);
                            ContactPersonModal KYCModal = new ContactPersonModal();
                            KYCModal.setContactPersonId(jsonObject.getInt("contactPersonId"));
                            KYCModal.setName(jsonObject.getString("name"));
                            KYCModal.setMobileNo(jsonObject.getString("mobileNo"));
                            KYCModal.setDesignation(jsonObject.getString("designation"));
                            contactPersonModals.add(KYCModal);
                        }
                        clientModal.setContactPersonModals(contactPersonModals);
                        JSONArray documentList = data.getJSONArray("documentList");
                        ArrayList<KYCModal> KYCModals = new ArrayList<>();
                        for(int i=0;i<documentList.length();i++){
                            JSONObject jsonObject=documentList.getJSONObject(i);
                            KYCModal KYCModal = new KYCModal();
                            KYCModal.setClientDetailId(jsonObject.getString("clientDetailId"));
                            KYCModal.setFilePath(jsonObject.getString("filePath"));
                            KYCModal.setType(jsonObject.getString("type"));
                            // Documents loaded from the server are marked as unchanged.
                            KYCModal.setChange(false);
                            KYCModals.add(KYCModal);
                        }
                        clientModal.setKycModals(KYCModals);
                        loginInterface.ShowData(clientModal);
                    } else {
                        loginInterface.ShowError(Message);
                    }
                } catch (Exception e) {
                    // Any missing key or wrong type in the payload lands here, so the view gets
                    // one generic message instead of partly filled data.
                    loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                try {
                    // When Volley has no HTTP response, for example with no connection,
                    // networkResponse is null. The dereference then throws, and the catch below
                    // shows the network message.
                    Log.e("statusCode", ":"+err.networkResponse.statusCode);

                    if (err.networkResponse.statusCode == 401) {
                        // A refresh reported through TokenSuccess repeats ClientDetail with the
                        // saved JSONString, while TokenFail forwards the failure to ClientFailed.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                err.printStackTrace();
                UtilFunction.LogException(err);
                UtilFunction.LogException("Error", err.getMessage());
            }
        }, "CloseTaskAPI");
    }
    public void ClientAddEdit(ArrayList<UploadParamModal> Param){
        // Type and the list are saved before the upload starts so that a 401 reply can resend the
        // same list.
        Type = TokenType.ClientAddEdit;
        this.UploadParam = Param;
        // A new task instance is created per call, because an AsyncTask can be executed only once.
        new UploadFileToServer().execute(Param);
    }
    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor editor =PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        // commit writes synchronously and returns whether the write succeeded. The retry below
        // then reads the token from these same preferences.
        editor.commit();
        try {
            // Only the two known types are retried. If rebuilding the JSON fails, the error is
            // printed and nothing is retried.
            if(Type.equals(TokenType.ClientAddEdit))
                ClientAddEdit(UploadParam);
            else if(Type.equals(TokenType.ClientDetail))
                ClientDetail(new JSONObject(JSONString));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Method, String TokenFail) {
        // Method names the failed call as given by the refresh, and the view receives it together
        // with the failure text.
        loginInterface.ClientFailed(Method,TokenFail);
    }

    /**
     * Runs the multipart upload off the UI thread. onPreExecute and onPostExecute run on the UI
     * thread, so the dialog is shown and hidden there.
     */
    private class UploadFileToServer extends AsyncTask<ArrayList<UploadParamModal>, Integer, String> {
        Dialog loadingDialog;
        @Override
        protected void onPreExecute() {
            loadingDialog = NetworkUtility.showDialog(mContext);
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(ArrayList<UploadParamModal>... params) {
            // Only the first list is used, and ClientAddEdit always passes exactly one.
            return uploadFile(params[0]);
        }
        private String uploadFile(ArrayList<UploadParamModal> listpram) {
            String responseString = null;
            // A new client is created for each upload, and its connection manager is shut down in
            // the finally block.
            HttpClient httpclient = new DefaultHttpClient();
            String url = "https://api.sample.example/api/Client/AddClientDetail";
            HttpPost httppost = new HttpPost(com.zalrotec.trackE.MyApplication.rewriteUrl(url));
            Log.e("URL", "::" + url);
            // The token is read at upload time, so a retry started from TokenSuccess sends the
            // refreshed value.
            httppost.setHeader("Authorization", "bearer " + PrefLogin.getString("AuthorizationToken", ""));

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {

                    @Override
                    public void transferred(long num) {
                    }
                });
                // Entries whose type is neither "String" nor "Image" are skipped. "Image" values
                // are file paths, which are sent as file parts.
                for (int i = 0; i < listpram.size(); i++) {
                    UploadParamModal UplodeParam = listpram.get(i);
                    if (UplodeParam.getType().equals("String")) {
                        Log.e(UplodeParam.getParam(), "::" + UplodeParam.getValue());
                        entity.addPart(UplodeParam.getParam(), new StringBody(UplodeParam.getValue(), Charset.forName("UTF-8")));
                    } else if (UplodeParam.getType().equals("Image")) {
                        Log.e(UplodeParam.getParam(), "::" + UplodeParam.getValue());
                        entity.addPart(UplodeParam.getParam(), new FileBody(new File(UplodeParam.getValue())));
                    }
                }
                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
                // The return value doubles as a status: the body on 200, the status code as text
                // (such as "401") otherwise, or the exception text on failure. onPostExecute tells
                // these apart by trying to parse JSON.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = String.valueOf(statusCode);
                    if (r_entity != null) {
                        // Releases the unread body before the connection manager is shut down.
                        r_entity.consumeContent();
                    }
                }
            } catch (ClientProtocolException e) {
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            } catch (IOException e) {
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;
        }
        @Override
        protected void onPostExecute(String result) {
            Log.e("Response", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                Log.e("Attendance", "" + jsonObject);
                Boolean Success = jsonObject.getBoolean("success");
                String Message = jsonObject.getString("message");
                if (Success) {
                    // The dialog is hidden on every branch before the view callback runs.
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.ClientSuccess(Message);
                } else {
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.ClientFailed("Client Detail Fail",Message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                NetworkUtility.hideDialog(loadingDialog);
                // A non-JSON result carries the HTTP status code or the exception text
                if (result.equals("401")) {

                    // After a successful refresh, TokenSuccess calls ClientAddEdit with the stored
                    // list, which starts a new UploadFileToServer and shows a new dialog.
                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                } else {
                    loginInterface.ClientFailed("Client Detail Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
            super.onPostExecute(result);
        }
    }
}

/*
 * Fetches the client company list for the visit filter screen and hands it to a
 * VisitFilterInterface view, either as model objects plus display strings or as an alert. LoadView
 * must run before a request can fail with 401, because it creates the NetworkUtility used for the
 * token refresh. On a 401 the class refreshes the token, and TokenSuccess then stores it and
 * replays the saved request from Type and JSONString. A loading dialog is shown for each request
 * and hidden on success, on server failure, on parse failure and on network error.
 */
package com.zalrotec.trackE.View.VisitModal.VisitFilter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitFilterParent implements RefreshTokenInterface {
 Context mContext;
 VisitFilterInterface loginInterface;
 NetworkUtility networkUtility;
    SharedPreferences PrefLogin;
    /**
     * Type records which request last ran so TokenSuccess knows what to replay. JSONString holds
     * that request body as text because the JSONObject itself is not kept.
     */
    String Type="";
    String JSONString="";
    public VisitFilterParent(Context mContext , VisitFilterInterface onInterface){
        this.loginInterface=onInterface;
        this.mContext=mContext;
        // Uses the application context for the preferences. The same PrefLogin is passed to the
        // request helper and receives refreshed tokens.
        PrefLogin=this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }
    public void LoadView(){
        networkUtility=new NetworkUtility(this);
        loginInterface.ShowView();
    }

    //#######################################
    //Company List Related
    //#######################################
    public void CompanyNameListAPI(JSONObject loginRequest){
        Type= TokenType.CompanyList;
        JSONString=loginRequest.toString();
        final ArrayList<GetClientsModal> clientModals=new ArrayList<>();
      final ArrayList<String> StrClientList=new ArrayList<>();
        clientModals.clear();
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Client/GetClients", PrefLogin, loginRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.e("responseLogin", "" + response);
                    /*Extracting json*/
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");
                    if (success) {
                        // The spinner list starts with a prompt at index 0, so StrClientList is
                        // one item longer than clientModals. A company at clientModals index i
                        // sits at StrClientList index i+1.
                        StrClientList.add(0,"Select Company");
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            GetClientsModal clientsModal = new GetClientsModal();
                            clientsModal.setClientId(jsonObject.getString("clientId"));
                            clientsModal.setCompanyName(jsonObject.getString("companyName"));
                            StrClientList.add(jsonObject.getString("companyName"));
                            clientModals.add(clientsModal);
                        }
                        if(clientModals.size()==0){
                            // With no companies the notice is inserted at index 0, ahead of the
                            // prompt, giving the two items "Company  Not Available." then "Select
                            // Company".
                            StrClientList.add(0,"Company  Not Available.");
                        }

                        loginInterface.ShowData(clientModals,StrClientList);
                        NetworkUtility.hideDialog(loadingDialog);


                    } else {
                        // When success is false the dialog closes, and the view gets an alert
                        // with the server message.
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.AlertFailed("Company List Fail", message);
                    }


                } catch (Exception e) {
                    // A missing key, a wrong type or an exception thrown by ShowData lands here,
                    // so the dialog is closed and a generic message is shown.
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    // When the error carries no networkResponse, reading its status throws, and
                    // the catch below shows the same network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // Starts a token refresh. Success comes back through TokenSuccess, which
                        // repeats this request, and failure comes back through TokenFail.
                        networkUtility.RefreshTokenAPI(mContext,NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }

                } catch (Exception exception) {
                    loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());

            }
        },"CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String token) {
        // commit writes synchronously, so the new token is stored before the request is replayed
        // below.
        SharedPreferences.Editor editor  = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        editor.commit();
        try {
            // Only the company list request is replayed; for any other Type the new token is only
            // saved.
            if(Type.equals(TokenType.CompanyList)){
                CompanyNameListAPI(new JSONObject(JSONString));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void TokenFail(String title, String message) {
        // A failed refresh is shown with the title and message supplied by the refresh code.
        loginInterface.AlertFailed(title,message);
    }

}

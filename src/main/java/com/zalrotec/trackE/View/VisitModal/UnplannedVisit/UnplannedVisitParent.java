/*
 * Sends the screen's two network requests, for the client list and for starting an unplanned
 * visit, and routes each outcome back through UnplannedVisitInterface. Before sending, each
 * request stores its kind in Type and its body in JSONString. On a 401, the token refresh ends in
 * TokenSuccess, which saves the new token and resends that same request. LoadView must run first,
 * because it creates the NetworkUtility that the 401 handlers use. The class shares the
 * "VisitManagment" preferences with the activity.
 */
package com.zalrotec.trackE.View.VisitModal.UnplannedVisit;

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

public class UnplannedVisitParent implements RefreshTokenInterface {
    Context mContext;
    UnplannedVisitInterface loginInterface;
    SharedPreferences PrefLogin;
    /**
     * Only the most recent request is remembered, so a later call overwrites the kind and body
     * that a refresh would replay.
     */
    String Type="",JSONString="";
    NetworkUtility networkUtility;


    public UnplannedVisitParent(Context mContext, UnplannedVisitInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);


    }

    /**
     * networkUtility is created here and used by both 401 handlers, so LoadView must run before
     * any request. ShowView starts the company request, and only after that does ShowGPS begin the
     * location setup.
     */
    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
        loginInterface.ShowGPS();

    }
    public void CompanyNameListAPI(JSONObject Param) {
        Type = TokenType.CompanyList;
        JSONString=Param.toString();
        final ArrayList<GetClientsModal> Clientlist = new ArrayList<>();
        final ArrayList<String> strClientList = new ArrayList<>();
        Clientlist.clear();
        strClientList.clear();
        // The loading dialog is hidden on every path through both listeners.
        final Dialog dialog = NetworkUtility.showDialog(mContext);
        String API="https://api.example/api/Client/GetClients";
        NetworkUtility.getRowTokanRequest(mContext, API, PrefLogin, Param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // getString throws when a key is missing. A response without "message" or
                    // "error" therefore goes to the catch block and the alert, even when success
                    // is true.
                    Boolean mSuccess = response.getBoolean("success");
                    String mMessage = response.getString("message");
                    String error = response.getString("error");
                    if (mSuccess) {
                        // "Select Company" sits at index 0 of the name list. With no clients, the
                        // note is inserted ahead of it, which gives ["Company  Not Available.",
                        // "Select Company"].
                        strClientList.add(0, "Select Company");
                        JSONArray data = response.getJSONArray("data");
                        GetClientsModal model;
                        JSONObject client;
                        for (int i = 0; i < data.length(); i++) {
                            client = data.getJSONObject(i);
                            model = new GetClientsModal();
                            model.setClientId(client.getString("clientId"));
                            model.setCompanyName(client.getString("companyName"));
                            strClientList.add(client.getString("companyName"));


                            Clientlist.add(model);
                        }

                        if (Clientlist.size()==0){
                            strClientList.add(0, "Company  Not Available.");
                        }

                        // ShowCompanyData runs before the dialog is hidden. If it throws, the
                        // catch block hides the dialog and shows the alert.
                        loginInterface.ShowCompanyData(Clientlist,strClientList);

                        NetworkUtility.hideDialog(dialog);
                    } else {
                        // When success is false, the dialog is hidden and nothing is shown to the
                        // user.
                        NetworkUtility.hideDialog(dialog);
                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                try {
                    // With no HTTP response, for example when the host is unreachable,
                    // networkResponse is null. The resulting exception is caught and shown as the
                    // network-unavailable alert.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // A 401 starts a token refresh, whose result arrives in TokenSuccess or
                        // TokenFail.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();

                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");

    }



    public void UnplannedVisitAPI(JSONObject Param) {
        Type = TokenType.UnplannedVisit;
        JSONString=Param.toString();
        final Dialog dialog = NetworkUtility.showDialog(mContext);
        String API="https://api.example/api/Visit/StartUnplanVisit";
        NetworkUtility.getRowTokanRequest(mContext, API, PrefLogin, Param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    Boolean mSuccess = response.getBoolean("success");
                    String mMessage = response.getString("message");
                    // "data" is required even though it is not used afterwards. Without it, the
                    // request ends in the catch block.
                    String mData = response.getString("data");
                    if (mSuccess) {
                        NetworkUtility.hideDialog(dialog);
                        loginInterface.VisitSuccess(mMessage);
                    } else {
                        // The server's message is passed on, and the screen stays open.
                        loginInterface.VisitFailed(mMessage);
                        NetworkUtility.hideDialog(dialog);
                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    loginInterface.AlertFailed("Add Visit Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // The same refresh-and-replay path as for the company list. Type is
                        // UnplannedVisit here, so the visit body is resent.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Add Visit Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed("Add Visit Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");

    }

    @Override
    public void TokenSuccess(String token) {
        // commit writes synchronously, so the new token is stored before the request below is
        // resent.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        editor.commit();
        try {

            // The saved body is parsed back into a new JSONObject and sent again. Any other Type
            // value resends nothing.
            if (Type.equals(TokenType.CompanyList)){
                CompanyNameListAPI(new JSONObject(JSONString));
            }
            else if (Type.equals(TokenType.UnplannedVisit)){
                UnplannedVisitAPI(new JSONObject(JSONString));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void TokenFail(String Funtion, String Message) {
        // A failed refresh is shown as an alert, and the original request is not retried.
        loginInterface.AlertFailed(Funtion, Message);

    }


}

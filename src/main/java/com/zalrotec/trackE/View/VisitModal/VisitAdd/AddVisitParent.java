/*
 * Fetches the client company list and submits new visits to a token-protected web API, handing
 * results to an AddVisitInterface view and showing a progress dialog while each request runs.
 * LoadView must be called first, because it creates the NetworkUtility that the error listeners
 * use to refresh an expired token. Each API method records its kind and its serialized parameters
 * in Type and JSONString before sending. When a 401 triggers a refresh, TokenSuccess can then
 * store the new token and resend that request. Only the most recent request is remembered, so a
 * second call made before the refresh completes replaces the first.
 */
package com.zalrotec.trackE.View.VisitModal.VisitAdd;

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

/**
 * Implements RefreshTokenInterface so the NetworkUtility built in LoadView reports refresh
 * outcomes back to TokenSuccess or TokenFail.
 */
public class AddVisitParent implements RefreshTokenInterface {
     AddVisitInterface loginInterface;
    SharedPreferences PrefLogin;
    Context mContext;
    /**
     * Kind of the last request sent, compared with TokenType constants in TokenSuccess; while it
     * is still empty, a refresh replays nothing.
     */
    String Type = "";
    /**
     * Parameters of the last request, kept as text so TokenSuccess can rebuild a new JSONObject
     * for the replay.
     */
    String JSONString = "";

    public AddVisitParent(Context mContext, AddVisitInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Opens the "VisitManagment" preferences in private mode (0); the same object is passed to
        // every request and receives the refreshed token.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    /**
     * Null until LoadView runs; a 401 that arrives before then throws inside the error listener's
     * try and is reported as a network failure instead of starting a refresh.
     */
    NetworkUtility networkUtility;

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }


    /**
     * Requests the clients and, on success, delivers two parallel lists: the GetClientsModal
     * objects and the spinner strings, with a prompt first. For a response holding clients A and B
     * the strings are "Select Company", "A", "B", so string index i + 1 matches model index i.
     */
    public void CompanyNameListAPI(JSONObject parameter) {
        Type = TokenType.CompanyList;
        JSONString = parameter.toString();
        final ArrayList<GetClientsModal> clientModals = new ArrayList<GetClientsModal>();
        final ArrayList<String> StrClientList = new ArrayList<String>();
        clientModals.clear();
        StrClientList.clear();
        final JSONObject parameters = parameter;

        // The dialog is hidden on every path through both listeners, parse failures included.
        final Dialog dialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext,
                "https://mainapi.example/api/Client/GetClients",
                PrefLogin,
                parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean Success = response.getBoolean("success");
                            String Message = response.getString("message");
                            // A response lacking the success, message or error key makes these
                            // getters throw, so it is reported through the catch below as a
                            // generic failure.
                            String Error = response.getString("error");

                            if (Success) {
                                StrClientList.add(0, "Select Company");
                                JSONArray Data = response.getJSONArray("data");
                                for (int i = 0; i < Data.length(); i++) {
                                    JSONObject in = Data.getJSONObject(i);
                                    GetClientsModal inData = new GetClientsModal();

                                    inData.setClientId(in.getString("clientId"));
                                    inData.setCompanyName(in.getString("companyName"));

                                    StrClientList.add(in.getString("companyName"));

                                    clientModals.add(inData);

                                }

                                // With no clients the placeholder goes in ahead of the prompt,
                                // giving "Company  Not Available.", "Select Company" and an empty
                                // model list.
                                if (clientModals.size() == 0) {
                                    StrClientList.add(0, "Company  Not Available.");
                                }

                                loginInterface.ShowData(clientModals, StrClientList);
                                NetworkUtility.hideDialog(dialog);
                            } else {
                                NetworkUtility.hideDialog(dialog);
                                loginInterface.AlertFailed("Company List Fail", Message);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(dialog);
                            loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new
                        Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkUtility.hideDialog(dialog);

                                try {
                                    // If the error carries no network response, reading statusCode
                                    // throws and the catch shows the network-unavailable message.
                                    Log.e("statusCode", ":" + error.networkResponse.statusCode);

                                    // Expired token: refresh it, the request is repeated in TokenSuccess
                                    if (error.networkResponse.statusCode == 401) {
                                        // Requests a new token with the stored login parameters;
                                        // no alert is shown here, and the outcome arrives later in
                                        // TokenSuccess or TokenFail.
                                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                    } else {
                                        loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));


                                    }
                                } catch (Exception e) {
                                    loginInterface.AlertFailed("Company List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                                }

                                error.printStackTrace();
                                UtilFunction.LogException(error);
                                UtilFunction.LogException("Error",error.getMessage());
                            }
                        }, "CloseTaskAPI");

    }



    /**
     * Posts a new visit. On success it passes the server message plus the saved visit's reminder,
     * planned date, client id and visit id to AddVisitSuccess; a false success goes to
     * AddVisitFailed with the server message rather than the generic alert.
     */
    public void AddVisitAPI(JSONObject parameter) {
        Type = TokenType.AddVisit;
        JSONString = parameter.toString();
        final JSONObject parameters = parameter;

        final Dialog dialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext,
                "https://mainapi.example/api/Visit/AddVisitDetail",
                PrefLogin,
                parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("AddVisitAPI", "" + response);
                            Boolean Success = response.getBoolean("success");
                            String Message = response.getString("message");

                            if (Success) {
                                // The data object must hold all four keys; a missing one throws
                                // before AddVisitSuccess runs, and the user sees the generic
                                // add-visit failure.
                                JSONObject Data = response.getJSONObject("data");

                                String Reminder = Data.getString("reminder");
                                String VisitPlanDate = Data.getString("visitPlanDate");
                                String ClientId = Data.getString("clientId");
                                String VisitId = Data.getString("visitId");

                                // Here the dialog closes before the callback, whereas the failure
                                // branch closes it after AddVisitFailed.
                                NetworkUtility.hideDialog(dialog);

                                loginInterface.AddVisitSuccess(Message, Reminder, VisitPlanDate, ClientId, VisitId);

                            } else {
                                loginInterface.AddVisitFailed(Message);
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
                }, new
                        Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkUtility.hideDialog(dialog);

                                try {
                                    // Same status handling as the company list: no network
                                    // response falls to the catch, 401 refreshes, and any other
                                    // status shows the network message.
                                    Log.e("statusCode", ":" + error.networkResponse.statusCode);

                                    // Expired token: refresh it, the request is repeated in TokenSuccess
                                    if (error.networkResponse.statusCode == 401) {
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


    /**
     * Saves the refreshed token with commit, which writes synchronously, before the stored request
     * is rebuilt from JSONString and sent again through the same method. The resent call sets Type
     * and JSONString to the same values and opens a new dialog.
     */
    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        editor.commit();
        try {
            if (Type.equals(TokenType.CompanyList)) {
                CompanyNameListAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.AddVisit)) {
                AddVisitAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the refresh failure's title and message to the view unchanged.
     */
    @Override
    public void  TokenFail(String Title, String ErrorMsg) {
        loginInterface.AlertFailed(Title, ErrorMsg);
    }
}

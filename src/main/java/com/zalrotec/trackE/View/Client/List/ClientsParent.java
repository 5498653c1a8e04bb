/*
 * Sends the client list and delete requests for a ClientsInterface screen and turns their JSON
 * replies into calls back on that screen. Each request first records its kind in Type and its body
 * in JSONString. When the server answers 401, the helper made in LoadView refreshes the token;
 * TokenSuccess then stores the new token and replays the recorded request, while TokenFail reports
 * the failure. LoadView must run before any request, because the 401 path uses that helper. Only
 * the latest request is recorded, so a later request replaces an earlier one as the one a refresh
 * would replay.
 */
package com.zalrotec.trackE.View.Client.List;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientsParent implements RefreshTokenInterface {
    Context mContext;
    NetworkUtility networkUtility;
    ClientsInterface loginInterface;
    SharedPreferences PrefLogin;
    /**
     * Kind of the most recent request, TokenType.ClientList or TokenType.ClientDelete, or empty
     * before any request. TokenSuccess and TokenFail branch on it.
     */
    String Type = "";
    /**
     * Body of the most recent request as text, parsed back into a JSONObject when TokenSuccess
     * replays it.
     */
    String JSONString = "";

    public ClientsParent(Context mContext, ClientsInterface loginInterface) {
        this.mContext = mContext;
        this.loginInterface = loginInterface;
        // Same preferences file the activity reads. It is handed to every request and used to
        // build the token refresh parameters.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", mContext.MODE_PRIVATE);
    }

    public void LoadView() {
        // networkUtility is created here with this object as its RefreshTokenInterface, before
        // ShowView lets the screen send its first request.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void ClientListAPI(JSONObject jsonObject) {
        Type = TokenType.ClientList;
        JSONString = jsonObject.toString();
        final ArrayList<ClientModal> locationArrayList = new ArrayList<ClientModal>();
        locationArrayList.clear();
        // The screen shows its loader before the request goes out. Every listener path below
        // replaces it with data, empty or error, except the 401 path, which leaves it up until the
        // refresh outcome arrives.
        loginInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Client/GetClientDetails"
                , PrefLogin, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", response + "");
                            Boolean success_login = response.getBoolean("success");
                            String message = response.getString("message");
                            // The reply must carry success, message and error keys. A missing one
                            // throws a JSONException, which is caught below and shown as an error
                            // with the exception's message.
                            response.getString("error");
                            if (success_login) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Every item must have all fourteen string fields. One missing key
                                // sends the whole list into ShowError instead of skipping that
                                // item.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject locationObj = jsonArray.getJSONObject(i);
                                    ClientModal taskModal = new ClientModal();
                                    taskModal.setClientId(locationObj.getString("clientId"));
                                    taskModal.setCompanyName(locationObj.getString("companyName"));
                                    taskModal.setOwnerName(locationObj.getString("ownerName"));
                                    taskModal.setOwnerNumber1(locationObj.getString("ownerNumber1"));
                                    taskModal.setOwnerNumber2(locationObj.getString("ownerNumber2"));
                                    taskModal.setPhoneNo1(locationObj.getString("phoneNo1"));
                                    taskModal.setPhoneNo2(locationObj.getString("phoneNo2"));
                                    taskModal.setAddress(locationObj.getString("address"));
                                    taskModal.setCity(locationObj.getString("city"));
                                    taskModal.setFrontPhoto(locationObj.getString("frontPhoto"));
                                    taskModal.setBackPhoto(locationObj.getString("backPhoto"));
                                    taskModal.setIsInActive(locationObj.getString("isInActive"));
                                    taskModal.setInActiveBy(locationObj.getString("inActiveBy"));
                                    taskModal.setInActiveDate(locationObj.getString("inActiveDate"));
                                    locationArrayList.add(taskModal);
                                }
                                // A successful reply with an empty data array shows the empty
                                // view. A false success flag shows the server's message as an
                                // error.
                                if (locationArrayList.size() == 0) {
                                    loginInterface.ShowEmpty("Client history not found");
                                } else {
                                    loginInterface.ShowData(locationArrayList);
                                }
                            } else {
                                loginInterface.ShowError(message);
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(e.getMessage());
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Volley leaves networkResponse null when no HTTP response arrived, for
                    // example without a connection. The resulting exception lands in the catch and
                    // shows the generic network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // A 401 starts a token refresh with parameters built from the stored
                        // login. The loader stays up until TokenSuccess replays the request or
                        // TokenFail shows the error.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e1) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    public void ClientDeleteAPI(JSONObject jsonObject) {
        Type = TokenType.ClientDelete;
        JSONString = jsonObject.toString();
        // The delete shows a progress dialog instead of the list's loader, and every path through
        // both listeners hides it.
        Dialog dialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Client/DeleteClient"
                , PrefLogin, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", response + "");
                            Boolean success_login = response.getBoolean("success");
                            String message = response.getString("message");
                            // The reply must carry a data key even though its value is not used.
                            // If the key is missing, the catch hides the dialog and shows a
                            // generic alert.
                            response.getString("data");
                            if (success_login) {
                                NetworkUtility.hideDialog(dialog);
                                loginInterface.DeleteClientSuccess(message);
                            } else {
                                loginInterface.DeleteClientFailed(message);
                                NetworkUtility.hideDialog(dialog);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(dialog);
                            loginInterface.AlertFailed("Delete Client Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden before the status check, so a 401 leaves no dialog open
                // while the token refreshes. The replayed delete opens a new one.
                NetworkUtility.hideDialog(dialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Delete Client Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e1) {
                    loginInterface.AlertFailed("Delete Client Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor editorLocalLogin = PrefLogin.edit();
        editorLocalLogin.putString("AuthorizationToken", token);
        // commit writes synchronously, so the new token is already stored in PrefLogin, which
        // every request receives, before the replay below starts.
        editorLocalLogin.commit();
        // Repeat the last request with the refreshed token
        try {
            if (Type.equals(TokenType.ClientList)) {
                // The replay rebuilds the body from JSONString. A Type that is still empty replays
                // nothing.
                ClientListAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.ClientDelete)) {
                ClientDeleteAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed refresh is shown as an alert, and also in the error view for the list request;
     * nothing is replayed.
     */
    @Override
    public void TokenFail(String title, String message) {
        if (Type.equals(TokenType.ClientList)) {
            loginInterface.ShowError(message);
        }
        loginInterface.AlertFailed(title, message);
    }

}

/*
 * Fetches the list of users for a company and hands it to a LeaveFilterInterface, sending the
 * request again after a refreshed token arrives following a 401. EmployeeNameListAPI records the
 * request type and body in Type and JSONString, shows a loading dialog and sends the request
 * through NetworkUtility. A reply with success true becomes two parallel user lists passed to
 * EmployeeExecutiveData. Server, parse and network failures end in AlertFailed or a network
 * dialog. TokenSuccess stores the new token and replays the saved request, and TokenFail forwards
 * its message.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveFilterParent implements RefreshTokenInterface {
    Context mContext;
    LeaveFilterInterface loginInterface;
    NetworkUtility networkUtility;
    SharedPreferences PrefLogin;
    /**
     * Network error dialog; it is kept in a field so that the click listener created later can
     * close it.
     */
    Dialog dialog;
    /**
     * Type and JSONString remember the last request so that TokenSuccess can send it again.
     */
    String Type = "";
    String JSONString = "";

    public LeaveFilterParent(Context mContext, LeaveFilterInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        this.PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // networkUtility must exist before ShowView runs, because the 401 path calls
        // RefreshTokenAPI on it.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void EmployeeNameListAPI(JSONObject params) {
        Type = TokenType.EmployeeList;
        JSONString = params.toString();
        // Each call creates fresh lists, so a retry never appends to an earlier result.
        final ArrayList<UserModal> strUserList = new ArrayList<UserModal>();
        final ArrayList<String> userList = new ArrayList<String>();
        strUserList.clear();
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        String url = "https://api.leavetracker.example/api/Task/GetUser";
        NetworkUtility.getRowTokanRequest(mContext, url, PrefLogin, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");
                    if (success) {
                        // userList holds display names with a header at index 0, so its index i+1
                        // matches index i of strUserList.
                        userList.add(0, "Select Sales Executive");
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            UserModal model = new UserModal();
                            // A missing userId or userName key throws, which lands in the catch
                            // below and shows the network dialog.
                            model.setUserId(jsonObject.getString("userId"));
                            model.setUserName(jsonObject.getString("userName"));

                            userList.add(jsonObject.getString("userName"));
                            strUserList.add(model);
                        }
                        // With no users, the name list is reduced to a single not-available entry
                        // while strUserList stays empty.
                        if (strUserList.size() == 0) {
                            userList.clear();
                            userList.add(0, "Sales Executive"+"  Not Available");

                        }
                        // The callback runs before the loading dialog is hidden.
                        loginInterface.EmployeeExecutiveData(strUserList, userList);

                        NetworkUtility.hideDialog(loadingDialog);
                    } else {
                        // When success is false, the loader is hidden and the server's message is
                        // shown.
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.AlertFailed("Employee List Fail", message);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing, or inside the callback, is reported to
                    // the user as a network problem.
                    NetworkUtility.hideDialog(loadingDialog);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NetworkUtility.hideNetworkDialog(dialog);
                        }
                    };
                    dialog = NetworkUtility.showNetworkDialog(mContext, mContext.getResources().getString(R.string.networkNotAvailableMessage), onClickListener);
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error path hides the loader first.
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    if (error != null && error.networkResponse != null) {
                        Log.e("statusCode", ":" + error.networkResponse.statusCode);

                        // 401: token expired, refresh it and retry via TokenSuccess
                        if (error.networkResponse.statusCode == 401) {
                            // If the refresh fails, TokenFail shows the alert, so a 401 raises no
                            // alert here.
                            networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                        } else {
                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                        }
                    } else {
                        // No HTTP response at all, for example a timeout or a lost connection, is
                        // shown as a network failure.
                        loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String authorizationToken) {
        SharedPreferences.Editor loginEditor = PrefLogin.edit();
        // The new token is committed before the request is replayed.
        loginEditor.putString("AuthorizationToken", authorizationToken);
        loginEditor.commit();
        try {
            // Only the employee list request is replayed; its body is rebuilt from the saved
            // string.
            if (Type.equals(TokenType.EmployeeList)) {
                EmployeeNameListAPI(new JSONObject(JSONString));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        loginInterface.AlertFailed(title, message);
    }
}

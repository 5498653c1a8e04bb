/*
 * Fetches an employee's leave records and deletes leaves over authenticated JSON requests, and
 * reports each outcome to a LeaveEmpInterface view. Both request methods first record which call
 * ran and its JSON body in shared fields. When a request fails with HTTP 401, the token refresh
 * started through NetworkUtility calls back TokenSuccess, which saves the new token and replays
 * the same call. LoadView must run before any request, because it creates the NetworkUtility used
 * for that refresh and tells the view to show itself. Only the most recent call is remembered, so
 * a refresh replays whichever request started last.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveEmpParent implements RefreshTokenInterface {
    Context mContext;
    SharedPreferences PrefLogin;
    LeaveEmpInterface loginInterface;
    NetworkUtility networkUtility;
    Dialog dialog;
    /**
     * Names the request that ran last. TokenSuccess and TokenFail compare it with TokenType
     * constants to choose what to replay or report.
     */
    String Type = "";
    /**
     * Body of the last request as text. It is rebuilt into a fresh JSONObject when the request is
     * replayed after a token refresh.
     */
    String JSONString = "";
    /**
     * Status label of the last list request. It is reused in the empty-list message and passed
     * again on replay.
     */
    String SelectStatus = "";

    public LeaveEmpParent(Context mContext, LeaveEmpInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Login preferences come from the application context's "VisitManagment" file. The same
        // object is handed to every request and receives the refreshed token.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    public void LoadView() {
        // Passing this makes TokenSuccess and TokenFail the targets of any token refresh started
        // from the error listeners below.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Posts the filter in jsonObject and turns the returned data array into LeaveModal rows for
     * the view. Status only labels the result: with Status "Pending" and an empty array, the view
     * gets "Pending history not found".
     */
    public void ApplyForLeaveAPI(final JSONObject jsonObject, final String Status) {
        Type = TokenType.ApplyLeaveList;
        JSONString = jsonObject.toString();
        SelectStatus = Status;
        final ArrayList<LeaveModal> leaveModals = new ArrayList<>();
        leaveModals.clear();
        loginInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://leave-api.example/api/Leave/GetLeaveDetail", PrefLogin,
                jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Attendance", "" + response);
                            // The reply is read as success, message and data. If either of the
                            // first two keys is missing, getBoolean or getString throws and
                            // control lands in the catch below.
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Every listed key must exist with the right type in each entry.
                                // One missing or mistyped field aborts the whole list with the
                                // generic fetch error rather than showing a partial list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    LeaveModal leaveModal = new LeaveModal();
                                    leaveModal.setLeaveId(jsonObject1.getString("leaveId"));
                                    leaveModal.setFromDate(jsonObject1.getString("fromDate"));
                                    leaveModal.setToDate(jsonObject1.getString("toDate"));
                                    leaveModal.setHalfDay(jsonObject1.getBoolean("isHalfDay"));
                                    leaveModal.setReliverTo(jsonObject1.getString("reliverTo"));
                                    leaveModal.setUserId(jsonObject1.getString("userId"));
                                    leaveModal.setUserName(jsonObject1.getString("userName"));
                                    leaveModal.setStatus(jsonObject1.getString("status"));
                                    leaveModal.setStatusBy(jsonObject1.getString("statusBy"));
                                    leaveModal.setStatusByName(jsonObject1.getString("statusByName"));
                                    leaveModal.setReason(jsonObject1.getString("reason"));
                                    leaveModal.setRemark(jsonObject1.getString("remark"));
                                    leaveModals.add(leaveModal);
                                }
                                // A successful call with zero entries is shown as an empty state,
                                // not as an empty list.
                                if (leaveModals.size() == 0) {
                                    loginInterface.ShowEmpty(SelectStatus + " history not found");
                                } else
                                    loginInterface.ShowData(leaveModals);
                            } else {
                                // When success is false, the server's own message is shown as the
                                // error.
                                loginInterface.ShowError(message);
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error",e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // A failure with no HTTP reply, such as no connection, has a null
                            // networkResponse. Reading its status then throws, and the catch shows
                            // the network message instead.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // Expired token: refresh it, and TokenSuccess reruns this request
                                // from the saved Type, JSONString and SelectStatus.
                                networkUtility.RefreshTokenAPI(mContext,
                                        NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error",error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Deletes the leave described by jsonObject behind a loading dialog. Every path below hides
     * that dialog before reporting, and a replay after a 401 opens a new one.
     */
    public void LeaveDeleteAPI(JSONObject jsonObject) {
        Type = TokenType.LeaveDelete;
        JSONString = jsonObject.toString();
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://leave-api.example/api/Leave/DeleteLeave", PrefLogin,
                jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Attendance", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.LeaveDeleteSuccess(message);
                            } else {
                                // On a refusal, the server's message is both toasted and passed to
                                // the view.
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.LeaveDeleteFailed(message);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            // An unreadable reply reports a generic failure through an alert,
                            // unlike the list call, which uses ShowError.
                            loginInterface.AlertFailed("Leave Delete Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error",e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is hidden first so that it closes even when the status check
                        // below throws.
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // After the refresh, TokenSuccess sees Type LeaveDelete and
                                // repeats the delete with the saved body.
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("Leave Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("Leave Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error",error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        editor.commit();
        try {
            if (Type.equals(TokenType.ApplyLeaveList)) {
                ApplyForLeaveAPI(new JSONObject(JSONString), SelectStatus);
            } else if (Type.equals(TokenType.LeaveDelete)) {
                LeaveDeleteAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Status, String Message) {
        if (Type.equals(TokenType.ApplyLeaveList)) {
            loginInterface.ShowError(Message);
        }
        loginInterface.AlertFailed(Status, Message);
    }
}

/*
 * Fetches one leave's details, approves a leave or cancels one by posting JSON to the leave
 * endpoints, and reports each outcome to a LeaveViewInterface. Each API method first records its
 * request kind and body in the shared Type and JSONString fields. When a call fails with HTTP 401,
 * a token refresh is requested, and TokenSuccess stores the new token and replays the recorded
 * request. LoadView must run before any request, because it creates the NetworkUtility that the
 * 401 path uses for the refresh.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveView;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import org.json.JSONObject;

public class LeaveViewParent implements RefreshTokenInterface {
    /**
     * Receives every result of this presenter: the progress and error views for detail loading,
     * and alert or success callbacks for approve and cancel.
     */
    LeaveViewInterface loginInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;

    /**
     * There is only one pair of these fields, so each new API call overwrites them and a token
     * refresh replays only the most recent request.
     */
    String Type = "", JSONString = "";

    public LeaveViewParent(Context mContext, LeaveViewInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Mode 0 opens the private preferences file that also receives the refreshed token in
        // TokenSuccess, and it is passed to each request and to the refresh parameters.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // Registers this object as the refresh callback, so refresh results come back through
        // TokenSuccess or TokenFail.
        networkUtility = new NetworkUtility(LeaveViewParent.this);
        loginInterface.ShowView();
    }

    public void LeaveDataAPI(JSONObject param) {

        // Recorded before sending so that a 401 response can later be replayed with the same body.
        Type = TokenType.LeaveData;
        JSONString = param.toString();

        loginInterface.ProgressView();

        // The request, the token-bearing preferences and both listeners go to getRowTokanRequest;
        // the trailing tag string is the same in all three API methods.
        NetworkUtility.getRowTokanRequest(mContext, "https://api.workapp.example/api/Leave/GetLeaveDetailById", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);

                    // getBoolean and getString throw when a key is missing, which sends the flow
                    // to the catch block and shows the exception message.
                    Boolean IsSuccess = response.getBoolean("success");
                    String message = response.getString("message");

                    if (IsSuccess) {
                        // Every field is read strictly, so one missing key makes the whole parse
                        // fail and no partial LeaveModal reaches the view.
                        JSONObject jdata = response.getJSONObject("data");

                        LeaveModal leaveModal = new LeaveModal();
                        leaveModal.setLeaveId(jdata.getString("leaveId"));
                        leaveModal.setFromDate(jdata.getString("fromDate"));
                        leaveModal.setToDate(jdata.getString("toDate"));
                        leaveModal.setHalfDay(jdata.getBoolean("isHalfDay"));
                        leaveModal.setReliverTo(jdata.getString("reliverTo"));
                        leaveModal.setUserId(jdata.getString("userId"));
                        leaveModal.setUserName(jdata.getString("userName"));
                        leaveModal.setStatus(jdata.getString("status"));
                        leaveModal.setStatusBy(jdata.getString("statusBy"));
                        leaveModal.setStatusByName(jdata.getString("statusByName"));
                        leaveModal.setReason(jdata.getString("reason"));
                        leaveModal.setRemark(jdata.getString("remark"));
                        loginInterface.LeaveData(leaveModal);

                    } else {
                        loginInterface.ErrorView(message);
                    }
                } catch (Exception e) {
                    loginInterface.ErrorView(e.getMessage());
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // When there is no HTTP response, for example on a timeout or when there is no
                    // connection, networkResponse is null. The resulting exception is caught below
                    // and shows the generic network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    int statusCode = error.networkResponse.statusCode;
                    // A 401 shows no error; the refresh runs, and on success TokenSuccess calls
                    // LeaveDataAPI again with the saved body.
                    if (statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ErrorView(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.ErrorView(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());

            }
        }, "CloseTaskAPI");
    }

    public void ApproveLeaveAPI(JSONObject parameters) {

        Type = TokenType.ApproveLeave;
        JSONString = parameters.toString();

        // Unlike detail loading, approve and cancel block the screen with a dialog, and every
        // response path hides it before reporting.
        final Dialog d = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://api.workapp.example/api/Leave/ApproveLeave", PrefLogin, parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    Boolean IsSuccess = response.getBoolean("success");
                    String message = response.getString("message");

                    if (IsSuccess) {
                        NetworkUtility.hideDialog(d);
                        loginInterface.LeaveApproveSuccess(message);
                    } else {
                        NetworkUtility.hideDialog(d);
                        loginInterface.AlertFailed(" Approve Leave Fail", message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(d);
                    loginInterface.AlertFailed(" Approve Leave Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden before the status check, so it also closes on a 401; the
                // replayed request opens a fresh one.
                NetworkUtility.hideDialog(d);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    int statusCode = error.networkResponse.statusCode;
                    if (statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed(" Approve Leave Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    // Also covers a null networkResponse, which reports the network-unavailable
                    // message.
                    loginInterface.AlertFailed(" Approve Leave Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());

            }
        }, "CloseTaskAPI");

    }

    /**
     * Follows the same flow as ApproveLeaveAPI, but with the cancel endpoint and cancel callbacks.
     */
    public void CancelLeaveAPI(JSONObject parameters) {

        Type = TokenType.CancelLeave;
        JSONString = parameters.toString();

        final Dialog d = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://api.workapp.example/api/Leave/CancelLeave", PrefLogin, parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    Boolean IsSuccess = response.getBoolean("success");
                    String message = response.getString("message");

                    if (IsSuccess) {
                        NetworkUtility.hideDialog(d);
                        loginInterface.LeaveCancelSuccess(message);
                    } else {
                        NetworkUtility.hideDialog(d);
                        loginInterface.AlertFailed(" Cancel Leave Fail", message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(d);
                    loginInterface.AlertFailed(" Cancel Leave Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(d);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    int statusCode = error.networkResponse.statusCode;
                    if (statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed(" Cancel Leave Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed(" Cancel Leave Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());

            }
        }, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String tokan) {
        // commit writes the new token synchronously, so it is stored before the replay below
        // builds its request.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", tokan);
        editor.commit();

        try {
            // Re-parses the saved body and dispatches on the saved kind. If Type is still empty,
            // nothing is replayed, and a parse failure is only printed without notifying the view.
            if (Type.equals(TokenType.LeaveData)) {
                LeaveDataAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.ApproveLeave)) {
                ApproveLeaveAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.CancelLeave)) {
                CancelLeaveAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String error) {

        // Refresh failures are shown as an alert with the refresh's own title and text, whichever
        // request triggered it.
        loginInterface.AlertFailed(title, error);

    }
}

/*
 * Loads leave records for a chosen status from a web service and reports the outcome to a
 * LeaveFragmentInterface view. LoadView creates the NetworkUtility and shows the view.
 * ApplyForLeaveAPI shows progress, sends the request and turns the JSON reply into LeaveModal
 * objects. On a 401 reply it asks NetworkUtility to refresh the token. Acting as that utility's
 * RefreshTokenInterface, the class then stores the new token and replays the last request from the
 * fields it saved beforehand.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class LeaveFragmentParent implements RefreshTokenInterface {

    LeaveFragmentInterface loginInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    //Volley
    NetworkUtility networkUtility;
    /**
     * Saved copy of the last request, read back by TokenSuccess: Type marks which call to replay,
     * JSONString holds its body and SelectStatus its label.
     */
    String Type = "", JSONString = "", SelectStatus = "";

    public LeaveFragmentParent(Context mContext, LeaveFragmentInterface mLoginInterface) {
        this.loginInterface = mLoginInterface;
        this.mContext = mContext;
        // Shared preferences file holding the login data, including the AuthorizationToken that
        // TokenSuccess overwrites.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    public void LoadView() {
        // Must run before any request, since the 401 branch calls this instance to refresh the
        // token.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void ApplyForLeaveAPI(JSONObject jsonObject, String status) {
        Type = TokenType.ApplyLeaveList;
        JSONString = jsonObject.toString();
        // Stored before sending so a token refresh can resend the same body. A string is kept
        // because TokenSuccess rebuilds the JSONObject from it.
        SelectStatus = status;
        final ArrayList<LeaveModal> leaveModals = new ArrayList<>();
        leaveModals.clear();
        loginInterface.ShowProgress();
        String URL = "https://leave-service.example/api/Leave/GetLeaveDetail";
        NetworkUtility.getRowTokanRequest(mContext, URL, PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    Boolean Success = response.getBoolean("success");
                    String Message = response.getString("message");
                    if (Success) {
                        // Each array element must carry every key read below. A missing key or a
                        // wrong type throws, which skips the rest of the array and lands in the
                        // catch with the generic error message.
                        JSONArray dataArray = response.getJSONArray("data");
                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject object = dataArray.getJSONObject(j);
                            LeaveModal leaveModal = new LeaveModal();
                            leaveModal.setLeaveId(object.getString("leaveId"));
                            leaveModal.setFromDate(object.getString("fromDate"));
                            leaveModal.setToDate(object.getString("toDate"));
                            leaveModal.setHalfDay(object.getBoolean("isHalfDay"));
                            leaveModal.setReliverTo(object.getString("reliverTo"));
                            leaveModal.setUserId(object.getString("userId"));
                            leaveModal.setUserName(object.getString("userName"));
                            leaveModal.setStatus(object.getString("status"));
                            leaveModal.setStatusBy(object.getString("statusBy"));
                            leaveModal.setStatusByName(object.getString("statusByName"));
                            leaveModal.setReason(object.getString("reason"));
                            leaveModal.setRemark(object.getString("remark"));
                            leaveModal.setApplyDate(object.getString("applyDate"));
                            leaveModals.add(leaveModal);
                        }
                        // A successful reply with an empty data array shows a message built from
                        // the status; for example, status "Approved" gives "Approved history not
                        // found".
                        if (leaveModals.size() == 0) {
                            loginInterface.ShowEmpty(SelectStatus + " history not found");
                        } else {
                            loginInterface.ShowData(leaveModals);
                        }
                    } else {
                        loginInterface.ShowError(Message);
                    }
                } catch (Exception e) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // When the error has no network response, reading statusCode throws, and the
                    // catch shows the network-unavailable message instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if(error.networkResponse.statusCode==401){
                        // On a 401 the view is not updated here. The result arrives through
                        // TokenSuccess, which resends the request, or through TokenFail, which
                        // shows an alert.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    }else {
                        loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        // commit writes synchronously, so the new token is in PrefLogin before the request below
        // is replayed with the same preferences.
        editor.commit();
        try {
            if (Type.equals(TokenType.ApplyLeaveList)) {
                // Rebuilds the saved body and repeats the whole load, including ShowProgress. A
                // parse failure here is only printed, which leaves the view unchanged.
                ApplyForLeaveAPI(new JSONObject(JSONString), SelectStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String error, String status) {
        loginInterface.AlertFailed(error, status);
    }
}

package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.ServerAPI;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one month of the signed-in user's attendance report. It implements RefreshTokenInterface
 * so that a 401 reply can refresh the token and then repeat the request.
 */
public class AttendanceHistoryParent implements RefreshTokenInterface {
    AttendanceHistoryInterface loginInterface;

    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    // Last request type and body, kept so the call can be repeated after a token refresh
    String Type = "", JSONString = "";

    public AttendanceHistoryParent(Context mContext, AttendanceHistoryInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // networkUtility is only created here, so LoadView must run before any 401 arrives.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void AttendanceHistoryAPI(final JSONObject jsonObject) {
        Type = TokenType.AttendanceHistory;
        JSONString = jsonObject.toString();
        final ArrayList<AttendanceHistoryModal> modals = new ArrayList<AttendanceHistoryModal>();
        loginInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, ServerAPI.GetAttendanceReportNewURL, PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Attendance", "" + response);

                            Boolean order = response.getBoolean("success");
                            String message = response.getString("message");
                            if (order) {

                                JSONObject object = response.getJSONObject("data");
                                JSONArray jsonArray = object.getJSONArray("attendanceDetail");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    AttendanceHistoryModal modal = new AttendanceHistoryModal();
                                    modal.setAttendanceDate(data.getString("attendanceDate"));
                                    modal.setWorkStatus(data.getString("workStatus"));
                                    modal.setCheckIn(data.getString("checkIn"));
                                    modal.setCheckOut(data.getString("checkOut"));
                                    modals.add(modal);
                                }

                                JSONObject count = object.getJSONObject("count");
                                String totalWO = count.getString("totalWO");
                                String totalHL = count.getString("totalHL");
                                String totalPR = count.getString("totalPR");
                                String totalL = count.getString("totalL");
                                String totalAB = count.getString("totalAB");

                                if (modals.size() == 0) {
                                    loginInterface.ShowEmpty("Attendance history not found");
                                } else {
                                    loginInterface.ShowData(modals, totalWO, totalHL, totalPR, totalL, totalAB);
                                }
                            } else {
                                loginInterface.ShowError(message);
                            }

                        } catch (Exception e) {
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                            loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // With no HTTP response networkResponse is null, and the catch shows
                            // the network message.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "AttendanceHistoryAPI");
    }

    @Override
    public void TokenSuccess(String mJsonToken) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", mJsonToken);
        editor.commit();
        try {
            if (Type.equals(TokenType.AttendanceHistory)) {
                AttendanceHistoryAPI(new JSONObject(JSONString));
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

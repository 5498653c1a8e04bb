/*
 * Loads an employee list and an attendance report from a web API for an admin attendance screen,
 * and passes the results to the AttendanceHistoryAdminInterface given to the constructor. Before
 * sending, each request method stores its type and JSON body in shared fields. When the server
 * answers 401, the error handler asks NetworkUtility for a new token. TokenSuccess then saves that
 * token and replays whichever request was stored last. LoadView creates the networkUtility
 * instance that this refresh path calls, so the refresh only works after LoadView has run.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceHistoryAdminParent implements RefreshTokenInterface {
    /**
     * Receives every result, empty state and failure from both requests and from the token
     * callbacks.
     */
    AttendanceHistoryAdminInterface loginInterface;

    Context mContext;
    /**
     * Passed to each request, and updated by TokenSuccess with the refreshed "AuthorizationToken".
     */
    SharedPreferences PrefLogin;
    /**
     * Used only to start a token refresh; requests and loading dialogs go through NetworkUtility's
     * static helpers.
     */
    NetworkUtility networkUtility;
    // Last request type and body, kept so the call can be repeated after a token refresh
    String Type = "", JSONString = "";


    public AttendanceHistoryAdminParent(Context mContext, AttendanceHistoryAdminInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Mode 0 is the private mode, and this is the same preferences file that TokenSuccess
        // writes the new token into.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Posts jsonObject to the user endpoint while a loading dialog is shown. It builds two lists:
     * UserModal objects, and display names with a placeholder first. Name index i+1 therefore
     * matches user index i; two users A and B give names ["Select Employee", A, B] and users [A,
     * B].
     */
    public void UserNameListAPI(final JSONObject jsonObject) {
        // Stored so that TokenSuccess can resend this exact request after a 401.
        Type = TokenType.UserNameList;
        JSONString = jsonObject.toString();
        final ArrayList<UserModal> userModals = new ArrayList<UserModal>();
        final ArrayList<String> StruserModals = new ArrayList<String>();
        userModals.clear();
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.sample-service.example/api/Task/GetUser", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            // A missing "success", "message" or "error" key makes these getters
                            // throw, which lands in the catch and shows the generic network
                            // message.
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            String error = response.getString("error");
                            if (success) {
                                StruserModals.add(0, "Select Employee");
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    UserModal userModal = new UserModal();
                                    userModal.setUserId(data.getString("userId"));
                                    userModal.setUserName(data.getString("userName"));
                                    StruserModals.add(data.getString("userName"));
                                    userModals.add(userModal);
                                }
                                // With no users, this insert at index 0 pushes the earlier
                                // placeholder to index 1, giving ["Employee Not Available",
                                // "Select Employee"].
                                if (userModals.size() == 0) {
                                    StruserModals.add(0, "Employee Not Available");
                                }
                                loginInterface.ShowEmployeeData(userModals, StruserModals);
                                NetworkUtility.hideDialog(loadingDialog);
                            } else {
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.AlertFailed("Employee List Fail", message);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            // networkResponse is null when no HTTP reply arrived (for example no
                            // connection). Reading statusCode then throws, and the catch below
                            // shows the network message.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // The outcome arrives later through TokenSuccess or TokenFail. The
                                // dialog is already hidden, and a replayed request opens its own.
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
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


    /**
     * Uses the interface's progress state instead of a dialog. Each row of data.attendanceDetail
     * becomes an AttendanceHistoryModal, and the five totals in data.count are passed on as
     * strings without parsing. Any missing key in a row or in count throws and shows
     * errorFetchingFromServer.
     */
    public void AttendanceHistoryAPI(final JSONObject jsonObject) {
        // Overwrites any earlier stored request, so only the most recent call is replayed after a
        // refresh.
        Type = TokenType.AttendanceHistory;
        JSONString = jsonObject.toString();
        final ArrayList<AttendanceHistoryModal> modals = new ArrayList<AttendanceHistoryModal>();
        modals.clear();
        loginInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.sample-service.example/api/Attendance/GetAttendanceReport", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Attendance", "" + response);

                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {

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


                                // The count object has to be present even when attendanceDetail is
                                // empty. If it is missing, the exception is raised before the
                                // empty check and the user sees an error instead of the empty
                                // message.
                                JSONObject settings = object.getJSONObject("count");
                                String totalWO = settings.getString("totalWO");
                                String totalHL = settings.getString("totalHL");
                                String totalPR = settings.getString("totalPR");
                                String totalL = settings.getString("totalL");
                                String totalAB = settings.getString("totalAB");

                                // The totals are read but not shown when there are no rows; only
                                // the empty message reaches the view.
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
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // Same refresh-and-replay path as the employee list. Other status
                            // codes and missing responses show the network message.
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
                }, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String mJsonToken) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", mJsonToken);
        editor.commit();
        try {
            // If no request has run yet, Type is empty and nothing is replayed. A replay sets Type
            // and JSONString to the same values again, so another 401 starts another refresh.
            if (Type.equals(TokenType.UserNameList)) {
                UserNameListAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.AttendanceHistory)) {
                AttendanceHistoryAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            // Only a failure to rebuild the stored JSON body or to send the request ends up here,
            // and it is just printed.
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        loginInterface.AlertFailed(title, message);
    }
}

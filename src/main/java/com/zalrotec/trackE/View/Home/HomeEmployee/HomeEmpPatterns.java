/*
 * Fetches the employee home dashboard counts and any current visit from the server, passes the
 * result to a HomeEmpInterface view, and also calls the logout endpoint. LoadView must run first
 * because it creates the NetworkUtility that the 401 handler uses to refresh the token.
 * EmpHomeDashbord saves its request body and a request type in fields. When a refresh succeeds,
 * TokenSuccess stores the new token in the shared preferences and replays that saved dashboard
 * request. Parse errors and non-401 network errors end in ErrorView with a string-resource
 * message.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements RefreshTokenInterface so the NetworkUtility created in LoadView can report a token
 * refresh back to TokenSuccess or TokenFail.
 */
public class HomeEmpPatterns implements RefreshTokenInterface {

    /**
     * The view that results are reported to; it is set once in the constructor and used from the
     * Volley callbacks.
     */
    HomeEmpInterface loginInterface;
    Context mContext;

    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Type and JSONString record the last dashboard request, so TokenSuccess can tell whether to
     * replay it and with which body. Both start empty, so a refresh before any dashboard call
     * replays nothing.
     */
    String Type = "";
    String JSONString = "";

    public HomeEmpPatterns(Context Ctx, HomeEmpInterface homeEmpInterface) {
        this.loginInterface = homeEmpInterface;
        mContext = Ctx;
        // Mode 0 is Context.MODE_PRIVATE. This PrefLogin is passed to the dashboard request and to
        // the refresh call, and TokenSuccess writes to it.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // Must run before a dashboard request can recover from a 401, because the error handler
        // calls networkUtility and it is null until here.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Posts JOLogin to the dashboard endpoint with PrefLogin and reports the counts, plus at most
     * one current visit, through ShowData.
     */
    public void EmpHomeDashbord(JSONObject JOLogin) {
        // Saved before the request so that a 401 followed by a successful refresh can rebuild the
        // same body from JSONString.
        Type = TokenType.EmployeeHome;
        JSONString = JOLogin.toString();
        loginInterface.ProgressView();
        // A fresh list for each call, captured by the listener; a replay after a refresh builds
        // its own list.
        final ArrayList<HomeSubModal> CurrentVisitList = new ArrayList<>();
        CurrentVisitList.clear();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Admin/GetDashbordPendingData", PrefLogin, JOLogin, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String PendingVisit;
                String ScheduledVisit;
                String PendingTask;
                String PendingLeave;
                String notificationCount;
                try {
                    Log.e("AddVisitAPI", "" + response);

                    // A missing success, message or data key, or any missing key of the current
                    // visit, throws JSONException and lands in the catch with the generic error
                    // message.
                    Boolean success = response.getBoolean("success");
                    String msg = response.getString("message");
                    if (success) {
                        JSONObject JOData = response.getJSONObject("data");
                        PendingTask = JOData.getString("pendingTask");
                        PendingVisit = JOData.getString("pendingVisit");
                        PendingLeave = JOData.getString("pendingLeave");
                        ScheduledVisit = JOData.getString("scheduledVisit");
                        notificationCount = JOData.getString("notificationCount");
                        JSONObject JOCurrentVisit = JOData.getJSONObject("currentVisit");
                        // An empty currentVisit object {} means no visit is in progress. The list
                        // then stays empty, but ShowData is still called, so the view gets the
                        // counts with a zero-size list.
                        if (!JOCurrentVisit.toString().trim().equalsIgnoreCase("{}")) {
                            HomeSubModal currentVisitList = new HomeSubModal();
                            currentVisitList.setCurrVisitId(JOCurrentVisit.getString("visitId"));
                            currentVisitList.setCurrCompanyName(JOCurrentVisit.getString("companyName"));
                            currentVisitList.setCurrClientId(JOCurrentVisit.getString("clientId"));
                            currentVisitList.setCurrClientName(JOCurrentVisit.getString("clientName"));
                            currentVisitList.setCurrVisitStartTime(JOCurrentVisit.getString("visitStartTime"));
                            currentVisitList.setCurrVisitStartDate(JOCurrentVisit.getString("visitStartDate"));
                            currentVisitList.setCurrStartAddress(JOCurrentVisit.getString("startAddress"));
                            currentVisitList.setCurrVisitMobile(JOCurrentVisit.getString("mobile1"));

                            currentVisitList.setTrackStartTime(JOCurrentVisit.getString("trackStartTime"));
                            currentVisitList.setTrackEndTime(JOCurrentVisit.getString("trackEndTime"));
                            currentVisitList.setTrackDutation(JOCurrentVisit.getString("trackDutation"));
                            currentVisitList.setDistance(JOCurrentVisit.getString("distance"));
                            currentVisitList.setStatus(JOCurrentVisit.getString("status"));
                            currentVisitList.setTrackStartAddress(JOCurrentVisit.getString("trackStartAddress"));
                            currentVisitList.setTrackEndAddress(JOCurrentVisit.getString("trackEndAddress"));

                            CurrentVisitList.add(currentVisitList);
                        }
                        // The argument order differs from the parse order: the visit counts come
                        // first, then task and leave, then the list, and the notification count
                        // last.
                        loginInterface.ShowData(PendingVisit, ScheduledVisit, PendingTask, PendingLeave, CurrentVisitList, notificationCount);
                    } else {
                        loginInterface.ErrorView(msg);
                    }
                } catch (Exception e) {
                    loginInterface.ErrorView(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // If the error carries no networkResponse, this dereference throws and the
                    // catch shows the network-unavailable message instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Unauthorized: refresh the token; TokenSuccess repeats the request
                    if (error.networkResponse.statusCode == 401) {
                        // No view callback happens on this path; the outcome arrives later, either
                        // when TokenSuccess replays the request or when TokenFail shows an alert.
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

    /**
     * Posts JOLogout through getRowRequest, which is not given PrefLogin, and reports through
     * LogoutSuccess or through AlertFailed with the title Logout Fail.
     */
    public void LogoutAPI(JSONObject JOLogout) {
        // The dialog is hidden on each of the four exit paths (success, server failure, parse
        // error and network error) before the view is told.
        Dialog dialog = (NetworkUtility.showDialog(mContext));
        NetworkUtility.getRowRequest(mContext, "https://api.visits.example/api/Account/LogOut", JOLogout, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String msg;
                try {
                    Log.e("responseLogin", "" + response);

                    Boolean success = response.getBoolean("success");
                    msg = response.getString("message");
                    // The value is discarded, but the call requires an error key in the response.
                    // Without one it throws, and the catch reports a generic logout failure even
                    // when success was true.
                    response.getString("error");
                    if (success) {
                        NetworkUtility.hideDialog(dialog);
                        loginInterface.LogoutSuccess(msg);
                    } else {
                        NetworkUtility.hideDialog(dialog);
                        loginInterface.AlertFailed("Logout Fail", msg);
                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    loginInterface.AlertFailed("Logout Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                error.printStackTrace();
                loginInterface.AlertFailed("Logout Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }


    /**
     * Called after a successful refresh. commit writes the new token synchronously, so it is in
     * PrefLogin before the dashboard request is sent again.
     */
    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor Editor = PrefLogin.edit();
        Editor.putString("AuthorizationToken", Token);
        Editor.commit();
        try {
            // Only the dashboard request is replayed; LogoutAPI never sets Type, so a logout is
            // not repeated here. A failure to parse the saved JSON is only printed and reaches no
            // view callback.
            if (Type.equals(TokenType.EmployeeHome)) {
                EmpHomeDashbord(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A refresh failure goes straight to the view as an alert, using the title and message
     * supplied through the interface.
     */
    @Override
    public void TokenFail(String Title, String Message) {
        loginInterface.AlertFailed(Title, Message);
    }
}

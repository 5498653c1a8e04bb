/*
 * Runs the two network requests behind the visit track screen and turns their JSON responses into
 * calls on a TrackReportListInterface. Before sending, each request records its kind in Type and
 * its body in JSONString. When a request fails with HTTP 401, TokenSuccess uses these to replay
 * the most recent request after the token is refreshed. LoadView has to run first, because it
 * creates the NetworkUtility used for refreshing and then asks the view to set itself up. The
 * employee request blocks with a dialog and reports failures as alerts, while the report request
 * uses the view's loader and error states.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.TrackDetailModal;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.VisitTypeModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackReportListParent implements RefreshTokenInterface {

    TrackReportListInterface loginInterface;
    SharedPreferences PrefLogin;
    Context mContext;
    NetworkUtility networkUtility;
    /**
     * These hold only the last request started. A second request made before a refresh completes
     * replaces them, and only that one is replayed.
     */
    String Type = "";
    String JSONString = "";

    public TrackReportListParent(Context mContext, TrackReportListInterface LoginInterface) {
        this.loginInterface = LoginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0); // 0 - for private mode
    }

    public void LoadView() {
        // networkUtility is given this object, which implements TokenSuccess and TokenFail. Until
        // LoadView runs it is null, and a 401 would throw inside the error listener and end in the
        // generic network message.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Employee list fetch. On success the list goes to ShowEmployeeData, which opens the filter
     * dialog. When success is false, the dialog closes and the server message is shown.
     */
    public void UserNameListAPI(JSONObject Param) {
        Type = TokenType.UserNameList;
        JSONString = Param.toString();
        final ArrayList<UserModal> listdata = new ArrayList<>();
        ArrayList<UserModal> templist = new ArrayList<>();

        listdata.clear();
        templist.clear();

        // The blocking dialog is hidden on every exit below: success, false success, parse failure
        // and error response.
        final Dialog mDailog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://service.example/api/Task/GetUser", PrefLogin, Param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            // This read must succeed. A response lacking message or error throws
                            // here and is reported as the generic failure.
                            String error = response.getString("error");
                            if (success) {

                                JSONArray data = response.getJSONArray("data");
                                // Each element needs userId and userName strings, and one bad
                                // element fails the whole list. An empty data array still opens
                                // the dialog with no employees.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    UserModal item = new UserModal();
                                    item.setUserId(jsonObject.getString("userId"));
                                    item.setUserName(jsonObject.getString("userName"));

                                    listdata.add(item);
                                }
                                loginInterface.ShowEmployeeData(listdata);

                                NetworkUtility.hideDialog(mDailog);
                            } else {
                                NetworkUtility.hideDialog(mDailog);
                                loginInterface.AlertFailed("Employee List Fail", message);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(mDailog);
                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(mDailog);
                try {
                    // When no HTTP reply arrived, networkResponse is null and this line throws, so
                    // the catch shows the network message instead of refreshing.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Only 401 triggers a refresh. The dialog is already hidden here, and the
                    // replayed call shows a new one.
                    if (error.networkResponse.statusCode == 401) {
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

    public void VisitReportAPI(final JSONObject Param) {
        Type = TokenType.VisitReport;
        JSONString = Param.toString();

        // The loader replaces whatever state was showing. Every later path ends in ErrorView,
        // EmptyView or ShowData, except the 401 path, which leaves the loader showing while the
        // token is refreshed.
        loginInterface.ProgressView();
        final ArrayList<VisitTypeModal> listdata = new ArrayList<>();
        listdata.clear();

        NetworkUtility.getRowTokanRequest(mContext, "https://service.example/api/Visit/VisitReport", PrefLogin, Param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Attendance", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {

                                // Expected shape: data.visitDetail is an array of groups, each
                                // with a visitType and its own visitDetail array of entries.
                                // Example: a ClientVisit group with two entries and one other
                                // group with one entry give two VisitTypeModal items whose inner
                                // lists hold 2 and 1 TrackDetailModal.
                                JSONObject data = response.getJSONObject("data");
                                JSONArray visitDetail = data.getJSONArray("visitDetail");
                                for (int i = 0; i < visitDetail.length(); i++) {
                                    JSONObject jsonObject = visitDetail.getJSONObject(i);
                                    VisitTypeModal item = new VisitTypeModal();
                                    item.setVisitType(jsonObject.getString("visitType"));
                                    ArrayList<TrackDetailModal> innerlist = new ArrayList<>();
                                    JSONArray visitDetails = jsonObject.getJSONArray("visitDetail");
                                    for (int j = 0; j < visitDetails.length(); j++) {
                                        JSONObject inner = visitDetails.getJSONObject(j);
                                        TrackDetailModal item1 = new TrackDetailModal();
                                        // Every key read here must be present, with visitId an int
                                        // and isPlanned a boolean. A single missing field sends
                                        // the whole response to the catch and the generic error
                                        // view.
                                        item1.setVisitId(inner.getInt("visitId"));
                                        item1.setVisitBy(inner.getString("visitBy"));
                                        item1.setVisitPlanDate(inner.getString("visitPlanDate"));
                                        item1.setVisitStartDate(inner.getString("visitStartDate"));
                                        item1.setCompanyName(inner.getString("companyName"));
                                        item1.setOwnerName(inner.getString("ownerName"));
                                        item1.setOtherPartyName(inner.getString("otherPartyName"));
                                        item1.setMobile1(inner.getString("mobile1"));
                                        item1.setOtherClientAddress(inner.getString("otherClientAddress"));
                                        item1.setStartTime(inner.getString("startTime"));
                                        item1.setEndTime(inner.getString("endTime"));
                                        item1.setDuration(inner.getString("duration"));
                                        item1.setRemark(inner.getString("remark"));
                                        item1.setReminder(inner.getString("reminder"));
                                        item1.setPlanned(inner.getBoolean("isPlanned"));
                                        item1.setStatus(inner.getString("status"));
                                        item1.setDistance(inner.getString("distance"));
                                        item1.setTrackStartTime(inner.getString("trackStartTime"));
                                        item1.setTrackEndTime(inner.getString("trackEndTime"));
                                        item1.setTrackDutation(inner.getString("trackDutation"));
                                        // Entries in ClientVisit groups get view type 11 and all
                                        // others get 22. The test uses the same exact string the
                                        // activity checks before opening a visit.
                                        if (jsonObject.getString("visitType").equals("ClientVisit")) {
                                            item1.setViewType(11);
                                        } else {
                                            item1.setViewType(22);
                                        }

                                        innerlist.add(item1);
                                    }
                                    item.setDetailModals(innerlist);
                                    listdata.add(item);
                                }
                                // Emptiness counts groups, not entries. A group with an empty
                                // inner list still makes the result non-empty and goes to
                                // ShowData.
                                if (listdata.size() == 0) {
                                    loginInterface.EmptyView("Visit Track Not Available");
                                } else {
                                    loginInterface.ShowData(listdata);
                                }
                            } else {
                                // A false success puts the server message in the error panel,
                                // where the retry button repeats the request.
                                loginInterface.ErrorView(message);
                            }
                        } catch (Exception e) {
                            loginInterface.ErrorView(mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // As in the employee request, a reply without networkResponse falls to the
                    // catch. Here failures go to the error panel rather than an alert.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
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
     * Saves the refreshed token with a synchronous commit into the same preferences passed to
     * every request. It then rebuilds the recorded body and reissues the request that Type names.
     * If Type is still empty, nothing is resent.
     */
    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor mEditor = PrefLogin.edit();
        mEditor.putString("AuthorizationToken", token);
        mEditor.commit();

        try {
            if (Type.equals(TokenType.UserNameList)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                // Replaying calls the public method again, so Type, JSONString and the progress UI
                // are set up afresh for the retry.
                UserNameListAPI(jsonObject);
            } else if (Type.equals(TokenType.VisitReport)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                VisitReportAPI(jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String msg) {
        // A failed refresh is reported as an alert even for the report request, whose loader stays
        // as it was.
        loginInterface.AlertFailed(title, msg);
    }
}

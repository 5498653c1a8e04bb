/*
 * Requests and parses data for the visit line-chart screen and passes the results to the
 * VIsitChartLineInterface callbacks. It handles three kinds of data: an employee list from a
 * token-authorised request, an attendance report, and per-employee visit counts parsed from a JSON
 * string such as one returned by loadJSONFromAsset. LoadView must run first, because it creates
 * the NetworkUtility that the employee request's 401 path calls, and that NetworkUtility is built
 * with this object as its RefreshTokenInterface. UserNameListAPI saves its request in Type and
 * JSONString. TokenSuccess stores a new token in PrefLogin and replays that request, while
 * TokenFail shows an alert.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartLine;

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
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.ChartModal;
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.EmpChartModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitChartLineParent implements RefreshTokenInterface {
    /**
     * These are the "VisitManagment" preferences, opened through the application context. They are
     * handed to the employee request and to NetworkUtility.Parameters, and TokenSuccess writes the
     * AuthorizationToken into them.
     */
    SharedPreferences PrefLogin;
    Context mContext;

    VIsitChartLineInterface loginInterface;
    /**
     * Type starts empty, so a TokenSuccess that arrives before any UserNameListAPI call only
     * stores the token and replays nothing.
     */
    String Type = "";
    NetworkUtility networkUtility;
    String JSONString = "";

    public VisitChartLineParent(Context mContext, VIsitChartLineInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Each call builds new lists, so results from different calls never mix. The listener reports
     * through ShowEmployeeData or AlertFailed, and every one of its branches, the catch included,
     * hides the progress dialog.
     */
    public void UserNameListAPI(JSONObject jsonObject) {

        Type = TokenType.UserNameList;
        JSONString = jsonObject.toString();
        // StruserModals holds the spinner labels and userModals the matching users, offset by one
        // because of the leading placeholder label.
        final ArrayList<String> StruserModals = new ArrayList<>();
        final ArrayList<UserModal> userModals = new ArrayList<>();
        userModals.clear();
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext,
                "https://taskapi.example/api/Task/GetUser",
                PrefLogin,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("responseLogin", "" + response);
                            // getBoolean and getString throw JSONException when "success",
                            // "message" or "error" is missing, so such a response ends in the
                            // catch with the generic message.
                            Boolean Success = response.getBoolean("success");
                            String message = response.getString("message");
                            String error = response.getString("error");
                            if (Success) {
                                // For example, users A and B give the labels ["Select Employee",
                                // "A", "B"], so label i+1 matches userModals entry i.
                                StruserModals.add(0, "Select Employee");
                                JSONArray array = response.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    UserModal modal = new UserModal();
                                    modal.setUserId(object.getString("userId"));
                                    modal.setUserName(object.getString("userName"));
                                    StruserModals.add(object.getString("userName"));

                                    userModals.add(modal);

                                }

                                // With no users, "User Not Available" is inserted ahead of the
                                // placeholder, giving ["User Not Available", "Select Employee"].
                                if (userModals.size() == 0) {
                                    StruserModals.add(0, "User Not Available");
                                }
                                loginInterface.ShowEmployeeData(userModals, StruserModals);


                                NetworkUtility.hideDialog(progressDialog);
                            } else {
                                NetworkUtility.hideDialog(progressDialog);
                                loginInterface.AlertFailed("Employee List Fail", message);
                            }

                        } catch (Exception e) {
                            NetworkUtility.hideDialog(progressDialog);

                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed first so that it closes whatever the status turns
                        // out to be.
                        NetworkUtility.hideDialog(progressDialog);
                        try {
                            // Volley leaves networkResponse null when no HTTP response arrived, as
                            // on a timeout. The dereference then throws, and the catch shows the
                            // network-unavailable alert.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // A 401 starts a token refresh instead of showing an alert, and
                                // TokenSuccess later replays the saved request.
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
     * This request reports through ShowProgress, ShowData, ShowEmpty and ShowError rather than a
     * dialog. It does not set Type, so TokenSuccess never replays it, and every network error,
     * whatever its status, becomes ShowError.
     */
    public void AttendanceHistoryAPI(JSONObject jsonObject) {
        final ArrayList<AttendanceHistoryModal> attendanceHistoryModals = new ArrayList<>();
        attendanceHistoryModals.clear();
        loginInterface.ShowProgress();
        NetworkUtility.getRowRequest(mContext,
                "https://visitapi.example/Attendance/GetAttendanceReport",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            Log.e("Attendance", "" + response);

                            // This endpoint uses capitalised keys (Success, Message, Data), unlike
                            // the lowercase keys of the employee list.
                            Boolean Success = response.getBoolean("Success");
                            String message = response.getString("Message");
                            if (Success)
                            {

                                JSONArray array = response.getJSONArray("Data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    AttendanceHistoryModal modal = new AttendanceHistoryModal();
                                    modal.setAttendanceDate(object.getString("AttendanceDate"));
                                    modal.setWorkStatus(object.getString("WorkStatus"));
                                    modal.setCheckIn(object.getString("CheckIn"));
                                    modal.setCheckOut(object.getString("CheckOut"));
                                    attendanceHistoryModals.add(modal);

                                }


                                // An empty Data array counts as a success with nothing to show, so
                                // it goes to ShowEmpty rather than ShowData.
                                if (attendanceHistoryModals.size() == 0) {
                                    loginInterface.ShowEmpty("Attendance history not found");

                                } else {
                                    loginInterface.ShowData(attendanceHistoryModals);
                                }

                            } else {
                                loginInterface.ShowError(message);

                            }

                        }
                        catch (Exception e) {

                            loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));

                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));

                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, so line breaks are
     * dropped: the lines {"a": and 1} become {"a":1}. It returns null when the asset can't be
     * opened or read.
     */
    public String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            StringBuilder total = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
            json = total.toString();

            Log.d("json", "loadJSONFromAsset: " + json);
        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            UtilFunction.LogException(ex);
            UtilFunction.LogException("Error", ex.getMessage());
            return null;
        }
        return json;

    }

    /**
     * Turns a chart payload string into one ChartModal per employee, each carrying its VisitDetail
     * entries as EmpChartModal date and count pairs. The result goes to ShowChartData or
     * ShowEMPChartNoData, or to AlertFailed when the JSON is malformed.
     */
    public void EmpChartAPIASSETS(String response) {
        final ArrayList<ChartModal> modals = new ArrayList<>();
        modals.clear();

        try {

            JSONObject jsonObject = new JSONObject(response);
            Boolean Success = jsonObject.getBoolean("Success");

            String message = jsonObject.getString("Message");
            if (Success) {
                JSONArray array = jsonObject.getJSONArray("Data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    ChartModal chartModal = new ChartModal();
                    chartModal.setUserName(object1.getString("UserName"));
                    JSONArray VisitDetail = object1.getJSONArray("VisitDetail");
                    final ArrayList<EmpChartModal> modalObjects = new ArrayList<>();
                    for (int j = 0; j < VisitDetail.length(); j++) {
                        JSONObject object2 = VisitDetail.getJSONObject(j);

                        EmpChartModal empChartModal = new EmpChartModal();
                        empChartModal.setVisitDate(object2.getString("VisitDate"));
                        // VisitCount is read with getString, so a numeric 3 is stored as "3".
                        empChartModal.setTotalVisit(object2.getString("VisitCount"));
                        modalObjects.add(empChartModal);

                    }
                    chartModal.setEmpChartModals(modalObjects);

                    modals.add(chartModal);


                }
                // An empty Data array is treated as no visits for the chosen month rather than as
                // an error.
                if (modals.size() == 0) {
                    loginInterface.ShowEMPChartNoData("Employee Visit Data Not Available. Please Change Month");
                } else {
                    loginInterface.ShowChartData(modals);
                }

            } else {
                loginInterface.ShowEMPChartNoData(message);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
            loginInterface.AlertFailed("Chart List Fail", mContext.getResources().getString(R.string.somethingwentwrong));


        }

    }

    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        editor.commit();

        try {
            // Only UserNameListAPI sets Type, so the employee list is the only request this
            // replays.
            if (Type.equals(TokenType.UserNameList)) {
                UserNameListAPI(new JSONObject(JSONString));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String message) {
        loginInterface.AlertFailed(Title, message);
    }


}

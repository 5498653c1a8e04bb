/*
 * Loads data for the employee visit chart screen and reports it through VIsitChartEMPInterface.
 * The employee list comes from a token-protected endpoint with a progress dialog and is resent
 * after a token refresh. That replay uses Type, JSONString and the NetworkUtility created in
 * LoadView, so LoadView must run first. The monthly visit report comes from a second host through
 * a request without the token; it shows progress through the view rather than a dialog and is
 * never replayed. Chart data can also be parsed from a JSON string, for instance one read from an
 * app asset by loadJSONFromAsset.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartBar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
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

public class VisitChartEMPParent implements RefreshTokenInterface {
    VIsitChartEMPInterface loginInterface;
    SharedPreferences PrefLogin;
    Context mContext;
    /**
     * Set only by UserNameListAPI, so a refresh replays nothing but the employee-list request.
     */
    String Type = "";
    /**
     * Serialized parameters of the last employee-list request, parsed back into a JSONObject in
     * TokenSuccess.
     */
    String JSONString = "";


    public VisitChartEMPParent(Context mContext, VIsitChartEMPInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Same preferences file as AddVisitParent; the refreshed token is written here.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    /**
     * Created in LoadView; until then a 401 on the employee list cannot start a refresh and shows
     * up as the network-unavailable alert.
     */
    NetworkUtility networkUtility;

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();

    }


    /**
     * Fetches employees and delivers UserModal objects plus spinner labels. With users X and Y the
     * labels are "Select Employee", "X", "Y", so label i + 1 matches model i.
     */
    public void UserNameListAPI(JSONObject parameter) {
        Type = TokenType.UserNameList;
        JSONString = parameter.toString();
        final ArrayList<UserModal> userModals = new ArrayList<UserModal>();
        final ArrayList<String> StruserModals = new ArrayList<String>();
        userModals.clear();

        final JSONObject parameters = parameter;

        final Dialog dialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext,
                "https://mainapi.example/api/Task/GetUser",
                PrefLogin,
                parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean Success = response.getBoolean("success");
                            String Message = response.getString("message");
                            // Each of success, message and error must be present; a missing key
                            // throws and is reported as the generic "Employee List Fail" alert.
                            String Error = response.getString("error");

                            if (Success) {
                                StruserModals.add(0, "Select Employee");
                                JSONArray Data = response.getJSONArray("data");
                                for (int i = 0; i < Data.length(); i++) {
                                    JSONObject in = Data.getJSONObject(i);
                                    UserModal inData = new UserModal();
                                    inData.setUserId(in.getString("userId"));
                                    inData.setUserName(in.getString("userName"));

                                    StruserModals.add(in.getString("userName"));

                                    userModals.add(inData);
                                }
                                // For an empty data array the labels become "Employee Not
                                // Available", "Select Employee".
                                if (userModals.size() == 0) {
                                    StruserModals.add(0, "Employee Not Available");
                                }
                                loginInterface.ShowEmployeeData(userModals, StruserModals);
                                NetworkUtility.hideDialog(dialog);
                            } else {
                                NetworkUtility.hideDialog(dialog);
                                loginInterface.AlertFailed("Employee List Fail", Message);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(dialog);
                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkUtility.hideDialog(dialog);

                        try {
                            // An error without a network response throws here and falls to the
                            // catch, which shows the network-unavailable alert.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);

                            // Expired token: refresh it, the request is repeated in TokenSuccess
                            if (error.networkResponse.statusCode == 401) {
                                // Only a 401 starts a refresh; the request is sent again in
                                // TokenSuccess once the new token arrives.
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
     * Fetches the monthly visit report and builds one ChartModal per user, each holding one
     * EmpChartModal per visit day. For Data with two users, the first listing three days, the view
     * gets two ChartModal objects, and the first carries three EmpChartModal entries. An empty
     * Data array goes to ShowEmpty rather than ShowData.
     */
    public void MontlyVisitReportAPI(JSONObject parameters) {
        final ArrayList<ChartModal> attendanceHistoryModals = new ArrayList<ChartModal>();
        attendanceHistoryModals.clear();

        // Progress is signalled through the view; no dialog is opened, so the listeners have
        // nothing to close.
        loginInterface.ShowProgress();

        // Uses getRowRequest rather than getRowTokanRequest and passes no preferences, and the
        // error listener below has no refresh branch.
        NetworkUtility.getRowRequest(mContext,
                "https://reportapi.example/Employee/GetMontlyVisitReport", parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("Attendance", "" + response);
                            // This endpoint uses capitalised keys (Success, Message, Data,
                            // UserName, VisitDetail, VisitCount, VisitDate); a missing one throws
                            // and the view gets the errorFetchingFromServer message.
                            Boolean Success = response.getBoolean("Success");
                            String Message = response.getString("Message");


                            if (Success) {
                                JSONArray Data = response.getJSONArray("Data");
                                for (int i = 0; i < Data.length(); i++) {
                                    JSONObject in = Data.getJSONObject(i);
                                    ChartModal inData = new ChartModal();

                                    inData.setUserName(in.getString("UserName"));

                                    JSONArray VisitDetail = in.getJSONArray("VisitDetail");
                                    ArrayList<EmpChartModal> EmpModalList = new ArrayList<EmpChartModal>();

                                    for (int j = 0; j < VisitDetail.length(); j++) {

                                        JSONObject VisitDetailData = VisitDetail.getJSONObject(j);
                                        EmpChartModal ModalData = new EmpChartModal();

                                        // The count is stored as a string; getString coerces a
                                        // numeric JSON value to its text form.
                                        ModalData.setTotalVisit(VisitDetailData.getString("VisitCount"));
                                        ModalData.setVisitDate(VisitDetailData.getString("VisitDate"));

                                        EmpModalList.add(ModalData);
                                    }

                                    inData.setEmpChartModals(EmpModalList);
                                    attendanceHistoryModals.add(inData);
                                }

                                if (attendanceHistoryModals.size() == 0) {
                                    loginInterface.ShowEmpty("Employee Visit Data Not Available. Please Change Month");
                                } else {
                                    loginInterface.ShowData(attendanceHistoryModals);
                                }

                            } else {
                                loginInterface.ShowError(Message);
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every network error, a 401 included, is shown as the same fetch-error
                        // message.
                        loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");

    }

    /**
     * Reads an asset file as UTF-8 text and returns it, or null if opening or reading fails. Lines
     * are joined without separators, which keeps JSON content valid because line breaks between
     * JSON tokens are only whitespace.
     */
    public String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);


            StringBuilder buf = new StringBuilder();
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            in.close();

            json = buf.toString();
            Log.d("json", "loadJSONFromAsset: " + json);
        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            UtilFunction.LogException(ex);
            UtilFunction.LogException("Error",ex.getMessage());
            return null;
        }
        return json;

    }



    /**
     * Parses a chart payload held in a string into a flat EmpChartModal list for ShowChartData.
     * The payload holds Success, Message, Error and a Data array of entries with UserId,
     * TotalVisit and VisitDate. A false Success sends the payload's Message to ShowEMPChartNoData;
     * an empty Data array goes there too, with a fixed message.
     */
    public void EmpChartAPIASSETS(String JSONString){

        ArrayList<EmpChartModal> EmpChartModals = new ArrayList<EmpChartModal>();
        EmpChartModals.clear();
        final JSONObject parameters;

        try {
            parameters = new JSONObject(JSONString);

            Boolean Success = parameters.getBoolean("Success");
            String Message = parameters.getString("Message");
            String Error = parameters.getString("Error");

            if (Success) {
                JSONArray Data = parameters.getJSONArray("Data");
                for (int i = 0; i < Data.length(); i++) {
                    JSONObject in = Data.getJSONObject(i);
                    EmpChartModal inData = new EmpChartModal();

                    inData.setUserId(in.getString("UserId"));
                    inData.setTotalVisit(in.getString("TotalVisit"));
                    inData.setVisitDate(in.getString("VisitDate"));


                   EmpChartModals.add(inData);
                }

                if (EmpChartModals.size() == 0) {
                    loginInterface.ShowEMPChartNoData("Employee Visit Data Not Available. Please Change Month");
                } else {
                    loginInterface.ShowChartData(EmpChartModals);
                }
            } else {
                loginInterface.ShowEMPChartNoData(Message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            loginInterface.AlertFailed("Chart API ASSETS", mContext.getResources().getString(R.string.somethingwentwrong));
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
    }


    /**
     * Stores the new token synchronously with commit, then resends the employee-list request from
     * JSONString if it was the last one sent; a failure to parse JSONString is only printed.
     */
    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        editor.commit();
        try {
            if (Type.equals(TokenType.UserNameList)) {
                UserNameListAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the refresh failure to the view as an alert.
     */
    @Override
    public void TokenFail(String Title, String ErrorMsg) {
        loginInterface.AlertFailed(Title, ErrorMsg);
    }
}

/*
 * Calls two endpoints, one for the employee list and one for visit history, sending a JSON body
 * through NetworkUtility. It parses each reply into model lists and reports results through
 * VisitHistoryAdminInterface. Each call first records its kind in Type and its body in JSONString.
 * On HTTP 401 the error listener asks networkUtility for a new token, and TokenSuccess stores that
 * token and runs the recorded call again with the same body. LoadView must run before any call,
 * since it creates networkUtility. Type and JSONString keep only the latest call, so when calls
 * overlap a refresh replays only the last one started.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitDetailAdminModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitHistoryAdminModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitHistoryAdminParent implements RefreshTokenInterface {

    Context mContext;
    VisitHistoryAdminInterface employeInterface;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Kind of the latest call, compared with TokenType constants in TokenSuccess; it is empty
     * until a call is made, and then nothing is replayed.
     */
    String Type = "";
    /**
     * Body of the latest call as text, parsed back into a JSONObject when the call is replayed.
     */
    String JSONString = "";

    public VisitHistoryAdminParent(Context mContext, VisitHistoryAdminInterface employeInterface) {
        this.employeInterface = employeInterface;
        this.mContext = mContext;
        // This is the same file the adapter reads. It is passed to each request and to
        // NetworkUtility.Parameters, and TokenSuccess writes the new token into it.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    public void LoadView() {
        // Passes this object as the RefreshTokenInterface whose TokenSuccess or TokenFail handles
        // the result of a token refresh.
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }

    /**
     * Fills two parallel lists. Example: data holding users A and B gives StruserModals [Select
     * Employee, A, B] and userModals [A, B], so StruserModals index i matches userModals index i -
     * 1.
     */
    public void UserNameListAPI(JSONObject mJsonDataForEmployeeList) {

        Type = TokenType.UserNameList;
        JSONString = mJsonDataForEmployeeList.toString();
        final ArrayList<UserModal> userModals = new ArrayList<UserModal>();
        final ArrayList<String> StruserModals = new ArrayList<String>();
        userModals.clear();
        StruserModals.clear();
        // Closed on every path: on success, on a false success, on a parse exception, and at the
        // top of the error listener.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);

        String AddTaskUrl = "https://visits-api.example/api/Task/GetUser";


        NetworkUtility.getRowTokanRequest(mContext, AddTaskUrl, PrefLogin, mJsonDataForEmployeeList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    Log.e("responseLogin", "" + response);

                    // getBoolean and getString throw when a key is absent, which ends in the catch
                    // below. So message and error must be present even though error is unused.
                    Boolean Success = response.getBoolean("success");
                    String Message = response.getString("message");
                    String error = response.getString("error");

                    if (Success) {
                        StruserModals.add(0, "Select Employee");
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            UserModal userModal = new UserModal();
                            userModal.setUserId(jsonObject.getString("userId"));
                            userModal.setUserName(jsonObject.getString("userName"));
                            StruserModals.add(jsonObject.getString("userName"));
                            userModals.add(userModal);
                        }
                        if (userModals.size() == 0) {
                            // Inserted at index 0 in front of the placeholder, so an empty data
                            // array gives [Employee Not Available, Select Employee] and an empty
                            // userModals.
                            StruserModals.add(0, "Employee Not Available");
                        }
                        // The data is delivered before the dialog is closed; if ShowEmployeeData
                        // throws, the catch below closes the dialog and reports a failure.
                        employeInterface.ShowEmployeeData(userModals, StruserModals);
                        NetworkUtility.hideDialog(loadingDialog);
                    } else {
                        // When success is false, the dialog closes and the server message is shown.
                        NetworkUtility.hideDialog(loadingDialog);
                        employeInterface.AlertFailed("Employee List Fail", Message);
                    }


                } catch (Exception e) {
                    // Reached when success, message or error is missing, when a user lacks userId
                    // or userName, or when data is not an array.
                    NetworkUtility.hideDialog(loadingDialog);
                    employeInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();

                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Closed before the status is checked, so the dialog is gone even when a 401
                // starts a refresh; the later replay opens a new one.
                NetworkUtility.hideDialog(loadingDialog);
                try {

                    // Volley leaves networkResponse null when no HTTP response arrived, as on a
                    // timeout; the resulting NullPointerException falls into the catch, which
                    // shows the network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // No result reaches the view yet; the replay in TokenSuccess or the alert
                        // in TokenFail follows the refresh.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {

                        employeInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }

                } catch (Exception e) {
                    employeInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();

                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");

    }

    /**
     * Shows progress through the view instead of a dialog and builds one VisitHistoryAdminModal
     * per data element. Example: data [{visitDate: D, visitDetail: [v1, v2]}] gives one group for
     * D holding two visits.
     */
    public void VisitHistoryListAPI(JSONObject mJsonTask) {

        Type = TokenType.VisitHistory;
        JSONString = mJsonTask.toString();
        final ArrayList<VisitHistoryAdminModal> employeList = new ArrayList<VisitHistoryAdminModal>();
        employeList.clear();
        employeInterface.ShowProgress();


        String AddTaskUrl = "https://visits-api.example/api/Visit/VisitHistory";


        NetworkUtility.getRowTokanRequest(mContext, AddTaskUrl, PrefLogin, mJsonTask, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    Log.e("responseLogin", "" + response);

                    Boolean Success = response.getBoolean("success");
                    String Message = response.getString("message");
                    String error = response.getString("error");

                    if (Success) {

                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            VisitHistoryAdminModal visitHistoryAdminModal = new VisitHistoryAdminModal();

                            visitHistoryAdminModal.setVisitDate(jsonObject.getString("visitDate"));

                            ArrayList<VisitDetailAdminModal> visitDetailAdminModals = new ArrayList<VisitDetailAdminModal>();

                            JSONArray visitDetail = jsonObject.getJSONArray("visitDetail");

                            for (int j = 0; j < visitDetail.length(); j++) {
                                JSONObject jsonObjectCompany = visitDetail.getJSONObject(j);

                                // Every key is read with getString or getBoolean, so one visit
                                // missing any of these fourteen keys aborts the whole parse and
                                // nothing partial reaches ShowData.
                                VisitDetailAdminModal companyModal = new VisitDetailAdminModal();
                                companyModal.setVisitId(jsonObjectCompany.getString("visitId"));
                                companyModal.setVisitPlanDate(jsonObjectCompany.getString("visitPlanDate"));
                                companyModal.setVisitStartDate(jsonObjectCompany.getString("visitStartDate"));
                                companyModal.setCompanyName(jsonObjectCompany.getString("companyName"));
                                companyModal.setStartTime(jsonObjectCompany.getString("startTime"));
                                companyModal.setEndTime(jsonObjectCompany.getString("endTime"));
                                companyModal.setRemark(jsonObjectCompany.getString("remark"));
                                companyModal.setPlanned(jsonObjectCompany.getBoolean("isPlanned"));
                                companyModal.setStatus(jsonObjectCompany.getString("status"));
                                companyModal.setOwnerName(jsonObjectCompany.getString("ownerName"));
                                companyModal.setDuration(jsonObjectCompany.getString("duration"));
                                companyModal.setTrackStartTime(jsonObjectCompany.getString("trackStartTime"));
                                companyModal.setTrackEndTime(jsonObjectCompany.getString("trackEndTime"));
                                companyModal.setTrackDutation(jsonObjectCompany.getString("trackDutation"));
                                visitDetailAdminModals.add(companyModal);

                            }
                            visitHistoryAdminModal.setVisitDetailModals(visitDetailAdminModals);
                            employeList.add(visitHistoryAdminModal);
                        }
                        // Only an empty data array counts as empty; a date whose visitDetail is
                        // empty still yields a group and goes to ShowData.
                        if (employeList.size() == 0) {
                            employeInterface.ShowEmpty("Employee visit history not found", true);
                        } else {
                            employeInterface.ShowData(employeList);
                        }
                    } else {
                        // A false success shows the server's message through ShowError; the catch
                        // below shows a fixed resource string instead.
                        employeInterface.ShowError(Message);
                    }


                } catch (Exception e) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Status handling matches the employee call, but errors go to ShowError and no
                // dialog is involved.
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }

                } catch (Exception e) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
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
        // commit writes synchronously, so the new token is stored before the call below is
        // replayed.
        editor.commit();

        JSONObject jsonObject = null;
        try {
            // The replay sets Type and JSONString again to the same values, so another 401 leads
            // to another refresh and replay.
            if (Type.equals(TokenType.UserNameList)) {
                jsonObject = new JSONObject(JSONString);
                UserNameListAPI(jsonObject);
            } else if (Type.equals(TokenType.VisitHistory)) {
                jsonObject = new JSONObject(JSONString);
                VisitHistoryListAPI(jsonObject);
            }
        } catch (Exception e) {
            // A failure here is only printed; nothing is shown to the user.
            e.printStackTrace();
        }

    }

    @Override
    public void TokenFail(String title, String message) {
        // Both calls report a failed refresh through AlertFailed, including the visit history
        // call, which otherwise reports errors through ShowError.
        employeInterface.AlertFailed(title, message);
    }
}

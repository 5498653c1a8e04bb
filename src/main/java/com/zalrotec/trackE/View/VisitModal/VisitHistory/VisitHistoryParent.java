/*
 * Loads the visit history from the server and reports each outcome through VisitHistoryInterface.
 * LoadView must run before any request fails with 401, because it creates the networkUtility that
 * refreshes the token. VisitHistoryListAPI saves the request type and body. After a refresh,
 * TokenSuccess stores the new token and sends the same request again, while TokenFail reports the
 * error. A successful response becomes one VisitHistoryModal per date, each holding its
 * VisitDetailModal entries.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal.VisitDetailModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal.VisitHistoryModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitHistoryParent implements RefreshTokenInterface {
    VisitHistoryInterface employeInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * These record the last request. They stay empty until VisitHistoryListAPI is called, so a
     * TokenSuccess before then resends nothing.
     */
    String Type = "";
    String JSONString = "";
    public VisitHistoryParent(Context mContext, VisitHistoryInterface employeInterface) {
        this.employeInterface = employeInterface;
        this.mContext = mContext;
        this.PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }
    public void VisitHistoryListAPI(JSONObject jsonObject) {
        Type = TokenType.VisitHistory;
        JSONString = jsonObject.toString();
        // A fresh list is made on every call and captured by the response callback, so the clear
        // has nothing to remove.
        final ArrayList<VisitHistoryModal> visitHistoryModals = new ArrayList<>();
        visitHistoryModals.clear();
        // Once progress is shown, every path ends in ShowEmpty, ShowData or ShowError. The
        // exception is a 401, which waits for TokenSuccess or TokenFail instead.
        employeInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Visit/VisitHistory", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // getBoolean and getString throw when a key is missing. So "success",
                    // "message" and "error" must all be present, even though the "error" value is
                    // discarded. Otherwise the catch block shows the generic fetch error.
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    response.getString("error");
                    if (success) {
                        JSONArray dataArray = response.getJSONArray("data");
                        // For example, two dates holding three visits and one visit give two
                        // VisitHistoryModal objects with four VisitDetailModal entries in total.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            VisitHistoryModal historyModal = new VisitHistoryModal();
                            historyModal.setVisitDate(object.getString("visitDate"));
                            final ArrayList<VisitDetailModal> visitDetailModals = new ArrayList<>();
                            JSONArray visitDetail = object.getJSONArray("visitDetail");
                            for (int j=0;j<visitDetail.length();j++){
                                JSONObject visit=visitDetail.getJSONObject(j);
                                // Every key below is required. One missing key in any visit aborts
                                // the whole parse, so ShowData is not called and the generic fetch
                                // error is shown instead.
                                VisitDetailModal detailModal=new VisitDetailModal();
                                detailModal.setVisitId(visit.getString("visitId"));
                                detailModal.setVisitPlanDate(visit.getString("visitPlanDate"));
                                detailModal.setVisitStartDate(visit.getString("visitStartDate"));
                                detailModal.setCompanyName(visit.getString("companyName"));
                                detailModal.setStartTime(visit.getString("startTime"));
                                detailModal.setEndTime(visit.getString("endTime"));
                                detailModal.setRemark(visit.getString("remark"));
                                detailModal.setPlanned(visit.getBoolean("isPlanned"));
                                detailModal.setStatus(visit.getString("status"));
                                detailModal.setOwnerName(visit.getString("ownerName"));
                                detailModal.setDuration(visit.getString("duration"));

                                detailModal.setTrackStartTime(visit.getString("trackStartTime"));
                                detailModal.setTrackEndTime(visit.getString("trackEndTime"));
                                detailModal.setTrackDutation(visit.getString("trackDutation"));

                                visitDetailModals.add(detailModal);
                            }
                            historyModal.setVisitDetailModals(visitDetailModals);
                            visitHistoryModals.add(historyModal);
                        }
                        // The empty state appears only when "data" has no elements. A date whose
                        // visitDetail array is empty still counts as one entry.
                        if (visitHistoryModals.size() == 0) {
                            employeInterface.ShowEmpty("Visit history not found");
                        } else {
                            employeInterface.ShowData(visitHistoryModals);
                        }
                    } else {
                        // When "success" is false, the server's own message is shown to the user.
                        employeInterface.ShowError(message);
                    }
                } catch (Exception ex) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                    ex.printStackTrace();
                    UtilFunction.LogException(ex);
                    UtilFunction.LogException("Error", ex.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    // Volley leaves networkResponse null when no response arrived, for example on
                    // a timeout. The resulting exception falls into the catch block and shows the
                    // network message.
                    Log.e("statusCode", ":"+error.networkResponse.statusCode);
                    // Expired token: refresh it, TokenSuccess then repeats the request
                    if (error.networkResponse.statusCode==401){
                        // networkUtility is only set by LoadView. Without it this line throws, and
                        // the catch block shows the network message instead of refreshing.
                        networkUtility.RefreshTokenAPI(mContext,NetworkUtility.Parameters(PrefLogin));
                    }else {
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception ex){
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                // Logging runs for every error, including a 401 that is being refreshed.
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String AuthorizationToken) {
        // commit writes synchronously, so the new token is stored in PrefLogin before the retry
        // below reads from the same preferences.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", AuthorizationToken);
        editor.commit();
        try{
            if (Type.equals(TokenType.VisitHistory)){
                // The saved body is rebuilt into a JSONObject. Calling VisitHistoryListAPI again
                // shows progress and builds a new list, exactly as the first request did.
                VisitHistoryListAPI(new JSONObject(JSONString));
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void TokenFail(String Title, String message) {
        // For a visit history request, both ShowError and AlertFailed are called. For any other
        // Type, only AlertFailed is called.
        if (Type.equals(TokenType.VisitHistory)){
            employeInterface.ShowError(message);
        }
        employeInterface.AlertFailed(Title,message);
    }
}

/*
 * Presenter for the reminder screen. LoadView only hands control to the view's ShowView.
 * VisitDataAPI shows progress, sends the given JSON to the visit-detail endpoint through
 * NetworkUtility.getRowRequest, and then calls one of ShowData, ShowEmpty or ShowError. A
 * successful response whose Data is an object becomes a VisitViewModal, and an empty Data array
 * means no data. Everything else, including network failure, is shown as an error message.
 */
package com.zalrotec.trackE.View.Reminder;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.VisitViewModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderParent {
    Context mContext;
    ReminderInterface loginInterface;
    public ReminderParent(Context context, ReminderInterface interfaceActivity) {
        this.mContext = context;
        this.loginInterface = interfaceActivity;
    }
    public void LoadView(){
        loginInterface.ShowView();
    }
    public void VisitDataAPI(JSONObject jsonObject) {

        loginInterface.ShowProgress();
        NetworkUtility.getRowRequest(mContext, "https://visits-api.example/api/Visit/GetVisitDetailById", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                try {
                    Log.e("responseLogin", "" + result);
                    Boolean Success = result.getBoolean("Success");
                    String Message = result.getString("Message");
                    // The Error value is discarded, but getString throws if the key is missing, so
                    // a response without Error falls to the outer catch and shows the generic
                    // fetch error.
                    result.getString("Error");
                    if (Success){
                        try {
                            // Data must be an object holding all ten string keys; if it is not, or
                            // a key is missing, the catch retries Data as an array.
                            JSONObject object = result.getJSONObject("Data");
                            VisitViewModal model=new VisitViewModal();
                            model.setClientId(object.getString("ClientId"));
                            model.setCompanyName(object.getString("CompanyName"));
                            model.setStartAddress(object.getString("StartAddress"));
                            model.setEndAddress(object.getString("EndAddress"));
                            model.setRemark(object.getString("Remark"));
                            model.setVisitPlanDate(object.getString("VisitPlanDate"));
                            model.setCheckIn(object.getString("CheckIn"));
                            model.setCheckOut(object.getString("CheckOut"));
                            model.setStatus(object.getString("Status"));
                            model.setVisitType(object.getString("VisitType"));
                            loginInterface.ShowData(model);
                        }catch (Exception e){
                            JSONArray  object = result.getJSONArray("Data");
                            // Example: a Data of [] shows No Data Available and a non-empty array
                            // shows the fetch error. A Data that is neither object nor array
                            // throws to the outer catch, which also shows the fetch error.
                            if (object.length()==0){
                                loginInterface.ShowEmpty("No Data Available");
                            } else {
                                loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                            }
                        }

                    }else {
                        // When Success is false, the server's Message text is shown as is.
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
                // Every Volley error, whether no connection or a timeout, maps to the
                // network-unavailable string.
                loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "Employe Data");
    }
}

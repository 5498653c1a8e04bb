/*
 * Fetches the details of one visit from the server and reports to the screen through
 * VisitViewInterface: first progress, then the data, an empty notice or an error. LoadView must
 * run before a 401 can be handled, because it creates the NetworkUtility used for the token
 * refresh. Each request saves its type and JSON body, and when a new token arrives in TokenSuccess
 * that token is stored in the "VisitManagment" preferences and the same request is sent again. A
 * failed refresh reaches the screen as an alert through TokenFail.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.VisitViewModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitViewParent implements RefreshTokenInterface {
    Context mContext;
    VisitViewInterface loginInterface;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Type and JSONString record the last request so that TokenSuccess can send it again after a
     * refresh.
     */
    String Type = "";
    String JSONString = "";

    public VisitViewParent(Context mContext, VisitViewInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // The application context is used here, so the preferences do not hold on to a screen
        // context.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    public void LoadView()
    {
        networkUtility=new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void VisitDataAPI(JSONObject jsonObject) {
        Type=TokenType.VisitData;
        // The body is kept as a string and turned back into a JSONObject when the request is sent
        // again.
        JSONString=jsonObject.toString();
        loginInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext,
                "https://visits.example/api/Visit/GetVisitDetailById", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            // success, message and error are all read before anything else. If any
                            // of them is missing, JSONObject throws and the outer catch shows the
                            // generic fetch error.
                            Boolean status = response.getBoolean("success");
                            String Message = response.getString("message");
                            String ErrorAuto = response.getString("error");

                            if (status) {
                                try {
                                    // Every key read below must be present, and "data" must be an
                                    // object. A missing key, or "data" arriving as an array,
                                    // throws into the inner catch.
                                    JSONObject jsonObject=response.getJSONObject("data");
                                    VisitViewModal visitViewModal=new VisitViewModal();
                                    visitViewModal.setClientId(jsonObject.getString("clientId"));
                                    visitViewModal.setCompanyName(jsonObject.getString("companyName"));
                                    visitViewModal.setStartAddress(jsonObject.getString("startAddress"));
                                    visitViewModal.setEndAddress(jsonObject.getString("endAddress"));
                                    visitViewModal.setRemark(jsonObject.getString("remark"));
                                    visitViewModal.setVisitPlanDate(jsonObject.getString("visitPlanDate"));
                                    visitViewModal.setCheckIn(jsonObject.getString("checkIn"));
                                    visitViewModal.setCheckOut(jsonObject.getString("checkOut"));
                                    visitViewModal.setStatus(jsonObject.getString("status"));
                                    visitViewModal.setVisitType(jsonObject.getString("visitType"));
                                    visitViewModal.setTrackStartTime(jsonObject.getString("trackStartTime"));
                                    visitViewModal.setTrackEndTime(jsonObject.getString("trackEndTime"));
                                    visitViewModal.setTrackDutation(jsonObject.getString("trackDutation"));
                                    visitViewModal.setDistance(jsonObject.getString("distance"));
                                    visitViewModal.setTrackStartAddress(jsonObject.getString("trackStartAddress"));
                                    visitViewModal.setTrackEndAddress(jsonObject.getString("trackEndAddress"));
                                    visitViewModal.setDuration(jsonObject.getString("duration"));
                                    // Each element of visitImages must be an object with an
                                    // imageUrl, and each one adds one entry to the list. An empty
                                    // array gives an empty list.
                                    ArrayList<String> strings=new ArrayList<>();
                                    JSONArray jsonArray=jsonObject.getJSONArray("visitImages");
                                    for (int i=0;i<jsonArray.length();i++)
                                    {
                                        strings.add(jsonArray.getJSONObject(i).getString("imageUrl"));
                                    }
                                    visitViewModal.setStringArrayList(strings);
                                    loginInterface.ShowData(visitViewModal);
                                } catch (Exception e) {
                                    // "data" may come back as an empty array when there is nothing to show
                                    if(response.getJSONArray("data").length()==0)
                                    loginInterface.ShowEmpty("No Data Available");
                                    else
                                    loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                                }
                            }
                            else {
                                // When success is false, the server's own message is shown
                                // unchanged.
                                loginInterface.ShowError(Message);
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                            e.printStackTrace();

                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error",e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // error.networkResponse is null when no reply arrived, for example on
                            // a timeout or with no connection. Reading statusCode then throws, and
                            // the catch shows the network-unavailable message.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // A 401 starts a token refresh instead of showing an error, and
                                // the outcome comes back through TokenSuccess or TokenFail. This
                                // needs the networkUtility that LoadView creates.
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // The stack trace and both log calls run for every error, whatever branch
                        // was taken above.
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error",error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String Token) {
        // commit writes the token synchronously, so it is already in PrefLogin, which the repeated
        // request is given.
        SharedPreferences.Editor edit = PrefLogin.edit();
        edit.putString("AuthorizationToken", Token);
        edit.commit();
        try {
            // Only a visit-data request is sent again; for any other saved type, nothing is sent.
            if (Type.equals(TokenType.VisitData)) {
                // Sending again goes back through VisitDataAPI, which saves Type and JSONString
                // once more and shows progress again. Another 401 would start another refresh.
                VisitDataAPI(new JSONObject(JSONString));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void TokenFail(String title, String Message) {
        // Passes the title and message to the screen unchanged, and the request is not sent again.
        loginInterface.AlertFailed(title,Message);
    }
}

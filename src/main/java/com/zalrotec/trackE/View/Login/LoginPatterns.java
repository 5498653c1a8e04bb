/*
 * Logs a user in by posting the caller's JSON to the account login endpoint and reports the result
 * to a LoginInterface. LoadView only asks the interface to show its view, and LoginAPI does the
 * network work. LoginAPI shows a loading dialog, sends the request, and then takes one of three
 * paths. If the account is flagged as forgotten-password, it hands off the data object. On a
 * normal success, it stores the returned profile, settings and tokens in the "VisitManagment"
 * preferences before passing the topic names to LoginSuccess. On a refusal, it calls LoginFailed.
 * Parse and network failures both close the loading dialog and show a network dialog that its own
 * button closes.
 */
package com.zalrotec.trackE.View.Login;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginPatterns{

    Context mContext;
    LoginInterface loginInterface;
    SharedPreferences PrefLogin;
    /**
     * Holds the most recent network dialog so that its click listener closes that same dialog;
     * each failure replaces it.
     */
    Dialog dialog;

    public LoginPatterns(Context context, LoginInterface loginInterface){
        this.loginInterface=loginInterface;
        this.mContext=context;
        // Mode 0 is MODE_PRIVATE. NotificationActivity and NotificationParent open the same
        // preferences file, so the keys written after a login, such as UserId and
        // AuthorizationToken, are the ones they read.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        loginInterface.ShowView();
    }


    public void LoginAPI(JSONObject jsonObject){
        final Dialog loadingDialog=NetworkUtility.showDialog(mContext);
        // Final because the response listener captures it; it is filled only in the normal-success
        // branch and then handed whole to LoginSuccess.
        final ArrayList<String> StrTopic = new ArrayList<>();
        StrTopic.clear();
        NetworkUtility.getRowRequest(mContext, "https://api.fieldvisit.example/api/Account/Login", jsonObject,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response.optBoolean("success"));
                    // getBoolean and getString throw when a key is missing or has the wrong type,
                    // so a response lacking "success", "message" or "error" goes to the catch
                    // block and is shown as an error dialog, not as LoginFailed.
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");
                    if (success) {
                        // Every branch hides the loading dialog before calling back into the
                        // interface, so the next screen or message never appears under it.
                        NetworkUtility.hideDialog(loadingDialog);
                        JSONObject jsonObject = response.getJSONObject("data");
                        Boolean isforgot = jsonObject.getBoolean("isForgotPwd");
                        // When isForgotPwd is true, nothing is saved to preferences; the caller
                        // only gets the message and the data object as a JSON string.
                        if(isforgot){
                            loginInterface.LoginSuccessForgot(message,jsonObject.toString());
                        }else{

                            //Maintain Data
                            SharedPreferences.Editor editor = PrefLogin.edit();
                            editor.putString("Role", jsonObject.getString("role"));
                            editor.putString("UserId", jsonObject.getString("userId"));
                            editor.putString("Name", jsonObject.getString("name"));
                            editor.putString("CompanyId", jsonObject.getString("companyId"));
                            editor.putString("GpsTrackTimeInterval", jsonObject.getString("gpsTrackTimeInterval"));
                            editor.putBoolean("IsUserActive", jsonObject.getBoolean("isUserActive"));
                            editor.putBoolean("IsValidVersion", jsonObject.getBoolean("isValidVersion"));
                            editor.putString("MaxUploadImage", jsonObject.getString("maxUploadImage"));
                            editor.putBoolean("IsForgotPwd", jsonObject.getBoolean("isForgotPwd"));
                            editor.putBoolean("IsSelfieOption", jsonObject.getBoolean("isSelfieOption"));
                            editor.putBoolean("IsVisitDistance", jsonObject.getBoolean("isVisitDistance"));
                            editor.putBoolean("IsAttendanceManage", jsonObject.getBoolean("isAttendanceManage"));
                            editor.putBoolean("IsLeaveManage", jsonObject.getBoolean("isLeaveManage"));
                            editor.putString("SupportEmail", jsonObject.getString("supportEmail"));
                            editor.putString("SupportMobile", jsonObject.getString("supportMobile"));
                            editor.putString("SupportWhatsApp", jsonObject.getString("supportWhatsApp"));
                            editor.putString("SupportWebsite", jsonObject.getString("supportWebsite"));
                            editor.putString("AuthorizationToken", jsonObject.getString("token"));
                            editor.putString("RefreshToken", jsonObject.getString("refreshToken"));
                            editor.commit();
                            // The topics are read after commit, so a missing "topicDetails" or
                            // "topicName" still leaves the login data saved but skips
                            // LoginSuccess. An empty array yields an empty list.
                            JSONArray jsonArray = jsonObject.getJSONArray("topicDetails");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject rootObject = jsonArray.getJSONObject(i);
                                StrTopic.add(rootObject.getString("topicName"));
                            }
                            loginInterface.LoginSuccess(message,StrTopic);
                        }
                    }else {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.LoginFailed(message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NetworkUtility.hideNetworkDialog(dialog);
                        }
                    };
                    // The dialog text is the exception's own message, for example the
                    // JSONException naming the missing key.
                    dialog=NetworkUtility.showNetworkDialog(mContext,e.getMessage(),listener);
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Any Volley failure, whatever its status code, closes the loading dialog and
                // shows the same network-not-available text.
                NetworkUtility.hideDialog(loadingDialog);
                View.OnClickListener retryListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkUtility.hideNetworkDialog(dialog);
                    }
                };
                dialog=NetworkUtility.showNetworkDialog(mContext,mContext.getResources().getString(R.string.networkNotAvailableMessage),retryListener);
                e.printStackTrace();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            }
        },"CloseTaskAPI");
    }
}

/*
 * Splash presenter. LoadView hands control to the screen's ShowView. SplashAPI shows the loader
 * and posts the JSON to the account check endpoint. On success it stores the returned flags,
 * support contacts and tokens in "VisitManagment", gathers the topic names and calls
 * SplashSuccess. A false success calls SplashFailed with the error text, while a parse exception
 * or a network error shows a retry dialog whose button calls SplashTryAgain.
 */
package com.zalrotec.trackE.View.Splash;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashPatterns {
    Context mContext;
    SplashInterface loginInterface;
    SharedPreferences PrefLogin;
    /**
     * Kept as a field because the retry listener is built before the dialog exists; it reads this
     * field when clicked.
     */
    Dialog dialog;
    public SplashPatterns(Context context, SplashInterface loginInterface) {
        this.loginInterface=loginInterface;
        this.mContext=context;
        PrefLogin =this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);

    }
    public void LoadView() {
        loginInterface.ShowView ();
    }
    public void SplashAPI(JSONObject object, final MKLoader Loader) {
        Loader.setVisibility(View.VISIBLE);
        // A new list per call, so topics from an earlier attempt never carry over.
        final ArrayList StrTopic=new ArrayList();
        StrTopic.clear();
        NetworkUtility.getRowRequest(mContext, "https://api.service.example/api/Account/CheckUserIsActive", object,
                (response) -> {
                    try {
                        // The response carries auth tokens, so only the status is logged
                        Log.e("responseLogin", "success: " + response.optBoolean("success"));
                        // getBoolean and getString throw when a key is missing, so a response
                        // lacking success, message or error, even a successful one, ends in the
                        // catch block.
                        Boolean success = response.getBoolean("success");
                        String message = response.getString("message");
                        String error = response.getString("error");

                        if (success) {
                            JSONObject data = response.getJSONObject("data");
                            Loader.setVisibility(View.GONE);
                            SharedPreferences.Editor editor = PrefLogin.edit();
                            editor.putBoolean("IsUserActive", data.getBoolean("isUserActive"));
                            editor.putBoolean("IsValidVersion", data.getBoolean("isValidVersion"));
                            editor.putBoolean("IsSelfieOption", data.getBoolean("isSelfieOption"));
                            editor.putBoolean("IsVisitDistance", data.getBoolean("isVisitDistance"));
                            editor.putBoolean("IsAttendanceManage", data.getBoolean("isAttendanceManage"));
                            editor.putBoolean("IsLeaveManage", data.getBoolean("isLeaveManage"));
                            editor.putString("SupportEmail", data.getString("supportEmail"));
                            editor.putString("SupportMobile", data.getString("supportMobile"));
                            editor.putString("SupportWhatsApp", data.getString("supportWhatsApp"));
                            editor.putString("SupportWebsite", data.getString("supportWebsite"));
                            editor.putString("AuthorizationToken", data.getString("token"));
                            editor.putString("RefreshToken", data.getString("refreshToken"));
                            // commit writes synchronously, so SplashSuccess and later screens
                            // reading these preferences see the new values.
                            editor.commit();

                            // [{"topicName":"a"},{"topicName":"b"}] becomes ["a","b"].
                            JSONArray jsonArray = data.getJSONArray("topicDetails");
                            for (int i=0; i<jsonArray.length();i++){
                                JSONObject topic = jsonArray.getJSONObject(i);
                                StrTopic.add(topic.getString("topicName"));
                            }

                            loginInterface.SplashSuccess(message,StrTopic,data.getBoolean("isSelfieOption"),data.getBoolean("isVisitDistance"));

                        } else {
                            Loader.setVisibility(View.GONE);
                            // Only the error field is passed on; message is used only on success.
                            loginInterface.SplashFailed(error);
                        }

                    } catch (Exception e) {
                        // SplashSuccess runs inside the try, so an exception from it also lands
                        // here and shows the retry dialog.
                        Loader.setVisibility(View.GONE);
                        View.OnClickListener retryClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry can reach SplashAPI again, which replaces dialog if it
                                // fails once more.
                                loginInterface.SplashTryAgain();
                                NetworkUtility.hideNetworkDialog(dialog);
                            }
                        };
                        // Parse errors show the same network-unavailable text as transport
                        // failures.
                        dialog = NetworkUtility.showNetworkDialog(mContext, mContext.getResources().getString(R.string.networkNotAvailableMessage),retryClickListener);
                        e.printStackTrace();
                        UtilFunction.LogException(e);
                        //Log message
                        UtilFunction.LogException ("Error",e.getMessage ());

                    }
                }, (error) -> {
                    // Transport failure path; it mirrors the catch block with the same dialog and
                    // retry.
                    Loader.setVisibility(View.GONE);
                    View.OnClickListener retryClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginInterface.SplashTryAgain();
                            NetworkUtility.hideNetworkDialog(dialog);
                        }
                    };
                    dialog = NetworkUtility.showNetworkDialog(mContext, mContext.getResources().getString(R.string.networkNotAvailableMessage),retryClickListener);
                    error.printStackTrace();
                    UtilFunction.LogException(error);
                    //Log message
                    UtilFunction.LogException ("Error",error.getMessage ());
                },"CloseTaskAPI");
    }
}

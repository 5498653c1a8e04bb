/*
 * Presenter that sends forgot-password requests and reports the result to a ForgotInterface
 * screen. Each CallAPI shows a loading dialog and posts to the same endpoint. On a reply it reads
 * a success flag and a message, then calls APISuccess or APIFailed. Unparsable replies and network
 * errors instead show an error dialog kept in the shared dialog field. The HashMap overload
 * expects "Success" and "Message" keys, while the JSONObject overload expects "success" and
 * "message".
 */
package com.zalrotec.trackE.View.Forgot;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.util.HashMap;

import org.json.JSONObject;

public class ForgotPatterns {
    ForgotInterface loginInterface;
    Context mContext;
    /**
     * Holds the most recent error dialog; each close listener reads this field when clicked, so a
     * newer dialog replaces the one that gets hidden.
     */
    Dialog dialog;
    public ForgotPatterns(ForgotInterface loginInterface, Context mContext) {
        this.loginInterface=loginInterface;
        this.mContext=mContext;
    }

    /**
     * Only forwards to ShowView, so the screen must have its views ready before calling this.
     */
    public void LoadView() {
        loginInterface.ShowView();
    }
    public void CallAPI(HashMap<String, String> request)
    {
        // Shown before the request starts; every outcome branch below hides it.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.postStringRequest(mContext, "https://api.service.example/api/Account/ForgotPassword", request, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseLogin) {
                try {
                    Log.e("responseLogin", "" + responseLogin);
                    JSONObject jsonObject= new JSONObject(responseLogin);
                    // getBoolean and getString throw JSONException when a key is missing, which
                    // sends control to the catch block instead of a callback.
                    Boolean Success =jsonObject.getBoolean("Success");
                    String Message =jsonObject.getString("Message");
                    // Exceptions thrown by APISuccess or APIFailed also land in the catch below
                    // and show an error dialog.
                    if (Success) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.APISuccess(Message);
                    } else{
                        loginInterface.APIFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception ex){
                    NetworkUtility.hideDialog(loadingDialog);
                    View.OnClickListener tokenListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NetworkUtility.hideNetworkDialog(dialog);
                        }
                    };
                    // The exception message, not a fixed text, becomes the dialog body.
                    dialog = NetworkUtility.showNetworkDialog(mContext, ex.getMessage(), tokenListener);
                    ex.printStackTrace();
                    UtilFunction.LogException(ex);
                    UtilFunction.LogException("Error", ex.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                View.OnClickListener tokenListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkUtility.hideNetworkDialog(dialog);
                    }
                };
                // Every Volley failure, whatever its cause, shows the fixed network-not-available
                // text.
                dialog = NetworkUtility.showNetworkDialog(mContext, mContext.getResources().getString(R.string.networkNotAvailableMessage), tokenListener);
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "Forgot Data");
    }

    public void CallAPI(JSONObject request){
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        // Sends the JSON body through getRowRequest; the response arrives already parsed as a
        // JSONObject.
        NetworkUtility.getRowRequest(mContext, "https://api.service.example/api/Account/ForgotPassword", request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try {
                    Log.e("responseLogin", "" + responseLogin);

                    // Lowercase keys here, unlike the capitalized keys read by the HashMap
                    // overload.
                    Boolean Success =responseLogin.getBoolean("success");
                    String Message =responseLogin.getString("message");

                    if (Success) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.APISuccess(Message);
                    } else{
                        loginInterface.APIFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception ex){
                    NetworkUtility.hideDialog(loadingDialog);
                    View.OnClickListener tokenListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NetworkUtility.hideNetworkDialog(dialog);
                        }
                    };
                    dialog = NetworkUtility.showNetworkDialog(mContext, ex.getMessage(), tokenListener);
                    ex.printStackTrace();
                    UtilFunction.LogException(ex);
                    UtilFunction.LogException("Error", ex.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                View.OnClickListener tokenListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkUtility.hideNetworkDialog(dialog);
                    }
                };
                dialog = NetworkUtility.showNetworkDialog(mContext, mContext.getResources().getString(R.string.networkNotAvailableMessage), tokenListener);
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }
}

package com.zalrotec.trackE.View.ChangePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.ServerAPI;

import org.json.JSONObject;

/**
 * Presenter for the change-password screen. PrefToken is the preferences file that holds the
 * AuthorizationToken, RefreshToken and UserId of the user whose password changes: the session
 * file in the app, or the file the screen fills from the login reply after a forgot-password
 * login. A 401 refreshes the token in that file and resends the request.
 */
public class ChangePasswordPatterns implements RefreshTokenInterface {
    ChangePasswordInterface loginInterface;
    Context mContext;
    SharedPreferences PrefToken;
    NetworkUtility networkUtility;
    String JSONString = "";

    public ChangePasswordPatterns(Context mContext, ChangePasswordInterface loginInterface, SharedPreferences PrefToken) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        this.PrefToken = PrefToken;
    }

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void ChangePasswordAPI(JSONObject request) {
        // Kept so that TokenSuccess can send this exact request again.
        JSONString = request.toString();
        // Every outcome below hides this dialog before reporting.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, ServerAPI.ChangePasswordURL, PrefToken, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("ChangePassword", "" + response);
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    NetworkUtility.hideDialog(loadingDialog);
                    if (success) {
                        loginInterface.ChangeSuccess(message);
                    } else {
                        loginInterface.ChangeFailed(message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Change Password Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    // With no HTTP response networkResponse is null, and the catch shows the
                    // network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefToken));
                    } else {
                        loginInterface.AlertFailed("Change Password Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed("Change Password Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "ChangePasswordAPI");
    }

    @Override
    public void TokenSuccess(String TOKEN) {
        SharedPreferences.Editor editor = PrefToken.edit();
        editor.putString("AuthorizationToken", TOKEN);
        // commit() writes synchronously, so the new token is stored before the request is resent.
        editor.commit();
        try {
            if (!JSONString.isEmpty()) {
                ChangePasswordAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String Message) {
        loginInterface.AlertFailed(Title, Message);
    }
}

/*
 * Sends a leave application to the server and reports the outcome to the screen through
 * LeaveInterface. ApplyForLeaveAPI records the request type and body, shows a progress dialog and
 * posts the JSON with the stored token. The response's success flag picks the success or failure
 * callback. A 401 triggers a token refresh, and TokenSuccess stores the new token and resends the
 * recorded body. LoadView must run before any request, since it creates the NetworkUtility that
 * performs the refresh.
 */
package com.zalrotec.trackE.View.LeaveModal.Leave;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import org.json.JSONObject;

public class LeaveParent implements RefreshTokenInterface {
    LeaveInterface loginInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Type and JSONString hold the latest request so TokenSuccess can replay it after a token
     * refresh.
     */
    String Type = "", JSONString = "";

    public LeaveParent(Context mContext, LeaveInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);

    }

    public void LoadView() {
        // The helper gets this object as its refresh callback, so refresh results arrive at
        // TokenSuccess or TokenFail.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void ApplyForLeaveAPI(final JSONObject jsonObject) {
        Type = TokenType.ApplyForLeave;
        // The body is kept as text and rebuilt into a fresh JSONObject on retry.
        JSONString = jsonObject.toString();
        final Dialog progress = NetworkUtility.showDialog(mContext);
        String url = "https://leaveservice.example/api/Leave/ApplyForLeave";
        NetworkUtility.getRowTokanRequest(mContext, url, PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.e("Attendance", "" + response);
                    // A missing "success" or "message" key throws, and the catch below turns it
                    // into a generic alert.
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    if (success) {
                        NetworkUtility.hideDialog(progress);
                        loginInterface.LeaveApplySuccess(message);
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        NetworkUtility.hideDialog(progress);
                        loginInterface.LeaveApplyFailed(message);
                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(progress);
                    loginInterface.AlertFailed("Apply Leave Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden before any branch runs, so every error path closes it.
                NetworkUtility.hideDialog(progress);

                try {
                    // Volley leaves networkResponse null when no HTTP response arrived, such as a
                    // timeout or no connection. The resulting exception falls into the catch,
                    // which shows the network alert.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // A 401 means the token was rejected. The refresh result comes back to
                        // TokenSuccess, which resends the recorded request.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));

                    } else {
                        loginInterface.AlertFailed("Apply Leave Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed("Apply Leave Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    /**
     * Saves the new token with commit, which writes synchronously, so the resent request can read
     * it from PrefLogin. Only an ApplyForLeave request is replayed; a JSON error while rebuilding
     * it is only printed.
     */
    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor edit = PrefLogin.edit();
        edit.putString("AuthorizationToken", Token);
        edit.commit();
        try {
            if (Type.equals(TokenType.ApplyForLeave)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                ApplyForLeaveAPI(jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed refresh is shown on the screen as an alert, and the recorded request is not resent.
     */
    @Override
    public void TokenFail(String Title, String message) {
        loginInterface.AlertFailed(Title, message);
    }
}

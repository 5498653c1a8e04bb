/*
 * Sends one holiday name to the server as either an add or an edit and reports the result to a
 * HolidayNameInterface view. HolidayNameAPI shows a loading dialog, stores the request body, and
 * posts it; the response's success flag decides between AddedHolidayName and a failure alert. On
 * HTTP 401 the error listener asks NetworkUtility to refresh the token, and TokenSuccess saves the
 * new token and sends the stored body again. LoadView must be called before any request, because
 * it creates the NetworkUtility the refresh uses.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayName;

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
import com.zalrotec.trackE.WebApi.TokenType;

import org.json.JSONObject;

public class HolidayNameParent implements RefreshTokenInterface {
    SharedPreferences PrefLogin;
    HolidayNameInterface employeInterface;
    Context mContext;
    NetworkUtility networkUtility;
    /**
     * The stored type and body let TokenSuccess rebuild the request after a refresh; each call to
     * HolidayNameAPI overwrites them.
     */
    String Type = "", JSONString = "";

    public HolidayNameParent(Context mContext, HolidayNameInterface employeInterface) {
        this.employeInterface = employeInterface;
        this.mContext = mContext;
        PrefLogin = mContext.getApplicationContext()
                .getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    /**
     * Passes this object to NetworkUtility as the refresh callback, so TokenSuccess or TokenFail
     * can receive the refresh result.
     */
    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }

    /**
     * Add and edit share this request; the body decides which one it is, because Parameters adds
     * HolidayID only for an edit.
     */
    public void HolidayNameAPI(JSONObject jsonObject) {
        this.Type = TokenType.AddEditHoliday;
        JSONString = jsonObject.toString();
        final Dialog loadingdialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://holidayapi.example/api/Holiday/AddEditHoliday", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.e("Attendance", "" + jsonObject);
                    Boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        NetworkUtility.hideDialog(loadingdialog);
                        employeInterface.AddedHolidayName(message);
                    } else {
                        NetworkUtility.hideDialog(loadingdialog);
                        // The server's own message is shown when it reports failure; the screen
                        // stays open so the user can try again.
                        employeInterface.AlertFailed("Add Holiday Fail", message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingdialog);
                    employeInterface.AlertFailed("Add Holiday Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingdialog);
                try {
                    // If there is no network response, this line throws and the catch shows the
                    // network alert instead of starting a refresh.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Expired token: refresh it, the request is repeated in TokenSuccess
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.AlertFailed("Add Holiday Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    employeInterface.AlertFailed("Add Holiday Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    /**
     * Saves the refreshed token synchronously with commit, then sends the stored body again; if no
     * request was made, Type does not match and nothing is sent.
     */
    @Override
    public void TokenSuccess(String AuthorizationToken) {
        SharedPreferences.Editor AppEditor = PrefLogin.edit();
        AppEditor.putString("AuthorizationToken", AuthorizationToken);
        AppEditor.commit();
        try {
            if (Type.equals(TokenType.AddEditHoliday)) {
                HolidayNameAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        employeInterface.AlertFailed(title, message);
    }
}

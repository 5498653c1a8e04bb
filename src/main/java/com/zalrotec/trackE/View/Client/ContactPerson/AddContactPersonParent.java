/*
 * Handles the network side of adding a contact person for AddContactPersonActivity. LoadView
 * creates the NetworkUtility, handing it this object as the token-refresh callback, and then asks
 * the screen to set itself up. AddPersonAPI remembers the request type and body, shows a progress
 * dialog, posts the body and routes the reply to AddPerson or AlertFailed. When TokenSuccess is
 * called, it saves the new token and resends the remembered body.
 */
package com.zalrotec.trackE.View.Client.ContactPerson;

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

public class AddContactPersonParent implements RefreshTokenInterface {
    AddContactPersonInterface loginInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Type and JSONString hold the last request so that TokenSuccess can replay it; each
     * AddPersonAPI call overwrites them.
     */
    String Type = "";
    String JSONString = "";

    public AddContactPersonParent(Context mContext, AddContactPersonInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

    }

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void AddPersonAPI(JSONObject jsonObject) {
        {
            Type = TokenType.AddPerson;
            JSONString = jsonObject.toString();
            // Every path below (success, server failure, parse error and network error) hides this
            // dialog before notifying the screen.
            final Dialog pdialog = NetworkUtility.showDialog(mContext);

            NetworkUtility.getRowRequest(mContext,
                    "https://api.tracker.example/api/Client/AddContactPerson", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("responseLogin", "" + response);
                                Boolean isSuccess = response.getBoolean("success");
                                String Message = response.getString("message");
                                // The value is discarded, but getString throws when "error" is
                                // missing, which sends such a reply to the catch branch and its
                                // generic message.
                                response.getString("error");
                                if (isSuccess) {
                                    NetworkUtility.hideDialog(pdialog);
                                    loginInterface.AddPerson(Message);
                                } else {
                                    NetworkUtility.hideDialog(pdialog);
                                    loginInterface.AlertFailed("Add Contact Person Fail", Message);
                                }
                            } catch (Exception e) {
                                // Any parse problem, including a missing success or message key,
                                // shows the generic something-went-wrong text.
                                NetworkUtility.hideDialog(pdialog);
                                loginInterface.AlertFailed("Add Contact Person Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error",e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every Volley error is reported with the network-not-available
                            // message, whatever its cause.
                            NetworkUtility.hideDialog(pdialog);
                            error.printStackTrace();
                            loginInterface.AlertFailed("Add Contact Person Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error",error.getMessage());
                        }
                    }, "CloseTaskAPI");



        }
    }

    @Override
    public void TokenSuccess(String Token) {
        // commit writes synchronously, so the token is stored before the request is resent.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken",Token);
        editor.commit();
        try {
            // Only an add-person request is replayed. If none has been sent yet, Type is still
            // empty and nothing is resent.
            if (Type.equals(TokenType.AddPerson)) {
                AddPersonAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String s, String networkNotAvailableMessage) {
        loginInterface.AlertFailed(s, networkNotAvailableMessage);
    }
}

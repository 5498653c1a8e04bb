/*
 * Fetches the user's notifications with an authorized request and reports the outcome to a
 * NotificationInterface. NotificationDataAPI records the request kind and body in Type and
 * JSONString before sending, shows progress, and maps the reply to a data, empty or error state.
 * On a 401 reply, it asks the NetworkUtility created in LoadView for a new token. This class is
 * that helper's RefreshTokenInterface, so TokenSuccess stores the new token and replays the
 * recorded request, and TokenFail reports the failure. LoadView therefore has to run before the
 * first request.
 */
package com.zalrotec.trackE.View.Notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Notification.Modal.NotificationModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationParent implements RefreshTokenInterface {

    Context mContext;
    NotificationInterface loginInterface;
    SharedPreferences PrefLogin;
    //Refresh token
    NetworkUtility networkUtility;
    /**
     * Remember the latest request so the token callbacks can rebuild it; each NotificationDataAPI
     * call overwrites both.
     */
    String Type="",JSONString="";

    public NotificationParent(Context context, NotificationInterface loginInterface){
        this.loginInterface=loginInterface;
        this.mContext=context;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

    }

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void NotificationDataAPI(final JSONObject jsonObject){
        // Set before sending, so that a refresh triggered by this request knows what to replay.
        Type = TokenType.NotificationData;
        JSONString=jsonObject.toString();
        loginInterface.ShowProgress();
        final ArrayList<NotificationModal> ArrayNotification = new ArrayList<>();
        ArrayNotification.clear();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldvisit.example/api/Notification/NotificationByUser",PrefLogin ,jsonObject,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // A reply with success false shows the server's message in the error view.
                    if (success) {
                        JSONObject jsonObject1 = response.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("notificationDetail");
                        // Each entry must carry all six keys with the right types. One bad entry
                        // throws, drops the whole list, and shows the generic something-went-wrong
                        // text.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            NotificationModal notificationModal = new NotificationModal();
                            notificationModal.setNotificationType(jsonObject2.getString("notificationType"));
                            notificationModal.setNotificationTitle(jsonObject2.getString("notificationTitle"));
                            notificationModal.setText(jsonObject2.getString("text"));
                            notificationModal.setSentDate(jsonObject2.getString("sentDate"));
                            notificationModal.setPending(jsonObject2.getBoolean("isPending"));
                            notificationModal.setNotificationData(jsonObject2.getString("notificationData"));
                            ArrayNotification.add(notificationModal);
                        }
                        // An empty notificationDetail array leads to the empty state with fixed
                        // text, not to an empty list.
                        if(ArrayNotification.size()==0){
                            loginInterface.ShowEmpty("No Notifications Available");
                        }else{
                            loginInterface.ShowData(ArrayNotification);
                        }
                    } else {
                        loginInterface.ShowError(message);
                    }
                } catch (Exception e) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                try {
                    // networkResponse is null for Volley failures without an HTTP reply, such as
                    // no connection or a timeout. The resulting NullPointerException lands in the
                    // catch block below and shows the network message.
                    Log.e("statusCode", ":" + e.networkResponse.statusCode);
                    if (e.networkResponse.statusCode == 401) {
                        // A 401 starts a token refresh without calling ShowError, so the loader
                        // stays up until TokenSuccess reruns the request or TokenFail reports it.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e1){
                    loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                e.printStackTrace();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            }
        },"CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor editor=PrefLogin.edit();
        editor.putString("AuthorizationToken",token);
        // commit is synchronous, so the new token is saved before the request is sent again.
        editor.commit();
        try {
            // Replays from the saved JSON string, and that call shows progress again; any other
            // Type leaves the screen as it is.
            if(Type.equals(TokenType.NotificationData)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                NotificationDataAPI(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        // A failed refresh is shown as an alert, and through ShowError for the notification
        // request.
        if(Type.equals(TokenType.NotificationData)) {
            loginInterface.ShowError(message);
        }
        loginInterface.AlertFailed(title,message);
    }
}

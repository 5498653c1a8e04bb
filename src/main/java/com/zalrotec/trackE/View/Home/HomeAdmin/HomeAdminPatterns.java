/*
 * Calls two backend endpoints, the admin dashboard counts and logout, and reports each outcome
 * through HomeAdminInterface. A dashboard call saves its request and a type marker, so that when a
 * 401 reply starts a token refresh, TokenSuccess can store the new token and send the same request
 * again. LoadView must run before any 401 reply, because it creates the NetworkUtility that runs
 * the refresh with this object as its callback. Logout shows a progress dialog and hides it on
 * each reply, failure and exception path.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin;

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

public class HomeAdminPatterns  implements RefreshTokenInterface {

    HomeAdminInterface loginInterface;
    Context mContext;
    /**
     * Holds the AuthorizationToken that TokenSuccess writes and that token requests receive.
     */
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * The last dashboard request, kept so TokenSuccess can replay it. Type stays empty until
     * AdminHomeDashbord runs, so no replay happens before then.
     */
    String Type ="",JSONString="";

    public HomeAdminPatterns(Context mContext, HomeAdminInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    /**
     * Sets up refresh handling; without this call, a 401 reply throws inside the error handler and
     * is reported as a network error.
     */
    public void LoadView() {
        networkUtility=new NetworkUtility(this);
        loginInterface.ShowView();
    }

    public void AdminHomeDashbord(JSONObject Request){

        loginInterface.ProgressView();
        // Saved before sending, so the replay in TokenSuccess sends the same body.
        Type= TokenType.AdminHome;
        JSONString=Request.toString();
        String Url = "https://api.visits.example/api/Admin/GetDashbordPendingData";
        NetworkUtility.getRowTokanRequest(mContext, Url, PrefLogin, Request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("AddVisitAPI", response+"");
                    // A missing key throws JSONException, which the catch below turns into
                    // ErrorView with the exception message.
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    if (success) {

                        JSONObject jsonObject=response.getJSONObject("data");
                        // org.json's getString also returns numbers as text, so the counts stay
                        // strings all the way to ShowData.
                        String pendingTask= jsonObject.getString("pendingTask");
                        String pendingVisit= jsonObject.getString("pendingVisit");
                        String pendingLeave=jsonObject.getString("pendingLeave");
                        String scheduledVisit= jsonObject.getString("scheduledVisit");
                        String notificationCount= jsonObject.getString("notificationCount");
                        // The argument order differs from the read order: visit, scheduled visit,
                        // task, leave, then notification count.
                        loginInterface.ShowData(pendingVisit,scheduledVisit,pendingTask,pendingLeave,notificationCount);

                     } else {
                        loginInterface.ErrorView(message);


                    }

                } catch (Exception e) {
                    loginInterface.ErrorView(e.getMessage());
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",  e.getMessage());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // With no HTTP response (for example no connection), networkResponse is null,
                    // and the catch shows the network message instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // The outcome arrives later in TokenSuccess or TokenFail.
                        networkUtility.RefreshTokenAPI(mContext,NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ErrorView(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.ErrorView(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",  error.getMessage());

            }
        }, "CloseTaskAPI");
    }

    public void LogoutAPI(JSONObject Request) {

        // Shown before the request is queued; each path below hides it before calling back.
        Dialog dialog = NetworkUtility.showDialog(mContext);
        String Url = "https://api.visits.example/api/Account/LogOut";
        NetworkUtility.getRowRequest(mContext, Url, Request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("responseLogin", response+"");
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // The "error" key must exist even on success; if it is missing, the catch
                    // turns the reply into a "Logout Fail" alert.
                    response.getString("error");


                    if (success) {

                     NetworkUtility.hideDialog(dialog);
                        loginInterface.LogoutSuccess(message);



                    } else {


                        NetworkUtility.hideDialog(dialog);
                        loginInterface.AlertFailed("Logout Fail", message);

                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    loginInterface.AlertFailed("Logout Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",  e.getMessage());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                loginInterface.AlertFailed("Logout Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());

            }
        }, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String message) {

        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", message);
        // commit writes at once, so the new token is in PrefLogin before the replay below passes
        // PrefLogin to the request.
        editor.commit();
        try {

            // Only the dashboard call is replayed; a 401 from any other call only saves the token.
            if (Type.equals(TokenType.AdminHome)) {
                // Rebuilds the request from its saved text; the replay calls ProgressView again.
                AdminHomeDashbord(new JSONObject(JSONString));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String error) {
        // A failed refresh is shown as an alert, and the dashboard request is not retried.
        loginInterface.AlertFailed(title, error);

    }
}

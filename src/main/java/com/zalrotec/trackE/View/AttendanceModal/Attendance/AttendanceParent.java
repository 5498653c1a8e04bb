/*
 * Runs the attendance screen's two server calls and reports every outcome to the
 * AttendanceInterface on the UI thread. CheckAttendanceAPI posts a JSON body through
 * NetworkUtility and copies the reply's "data" object into an AttendanceModal. CheckInWithImageAPI
 * hands its parts to an AsyncTask, which posts them as a multipart form with the stored bearer
 * token. Before sending, each call saves what it sends in Type plus JSONString or UploadParam.
 * After a token refresh, TokenSuccess reads those saved values back to rebuild the same request.
 */
package com.zalrotec.trackE.View.AttendanceModal.Attendance;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.MyApplication;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.Attendance.Modal.AttendanceModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.Vollery.AndroidMultiPartEntity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the attendance screen. It loads today's record and uploads a check-in or
 * check-out (with an optional selfie) as a multipart form. A 401 refreshes the token, and
 * TokenSuccess then replays the last request named by Type.
 */
public class AttendanceParent implements RefreshTokenInterface {

    /**
     * Receives every result and alert. Volley listeners and onPostExecute both run on the main
     * thread, so the view is never called from the upload thread.
     */
    AttendanceInterface loginInterface;
    /**
     * Used to show the loading dialogs, read string resources and issue the Volley request.
     */
    Context mContext;
    /**
     * Holds "AuthorizationToken", which uploadFile reads as the bearer header and TokenSuccess
     * overwrites. It is also handed to NetworkUtility for the JSON request and the refresh
     * parameters.
     */
    SharedPreferences PrefLogin;
    /**
     * Null until LoadView runs, and only used to start a token refresh after a 401.
     */
    NetworkUtility networkUtility;
    // Last request type and body, kept so the call can be repeated after a token refresh
    String Type = "", JSONString = "";
    /**
     * CheckInWithImageAPI replaces this with the caller's list itself, not a copy. If the caller
     * changes that list later, a replay sends the changed parts.
     */
    ArrayList<UploadParamModal> UploadParam = new ArrayList<>();

    public AttendanceParent(Context mContext, AttendanceInterface loginInterface) {
        this.mContext = mContext;
        this.loginInterface = loginInterface;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    /**
     * Must run before any request, because a 401 reply uses networkUtility to refresh the token.
     */
    public void LoadView() {
        // Each call builds a new NetworkUtility from this presenter and replaces the previous one.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Today's record of the user. "data" carries attendanceId ("0" when not checked in),
     * status, attendanceDate, checkInTime, checkOutTime and isAttedanceSelfie.
     */
    public void CheckAttendanceAPI(final JSONObject jsonObject) {
        // The body is kept as text and parsed back in TokenSuccess, so the replay sends the same
        // keys and values.
        Type = TokenType.CheckAttendance;
        JSONString = jsonObject.toString();
        // Every path through both listeners hides this dialog, so a replayed call starts with a
        // fresh one.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.sample-service.example/api/Attendance/CheckAlreadyCheckIn", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("CheckAttendance", "" + response);
                            // A missing "success" or "message" key throws here and ends in the
                            // catch below as the generic alert.
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                // A missing key in "data", or a non-boolean isAttedanceSelfie,
                                // throws before the view is called, so the view never receives a
                                // half-filled record.
                                JSONObject data = response.getJSONObject("data");
                                AttendanceModal modal = new AttendanceModal();
                                modal.setAttendanceId(data.getString("attendanceId"));
                                modal.setStatus(data.getString("status"));
                                modal.setAttendanceDate(data.getString("attendanceDate"));
                                modal.setCheckInTime(data.getString("checkInTime"));
                                modal.setCheckOutTime(data.getString("checkOutTime"));
                                modal.setAttedanceSelfie(data.getBoolean("isAttedanceSelfie"));
                                // On each branch the dialog is hidden before the view callback
                                // runs.
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.CheckAttendanceSuccess(message, modal);
                            } else {
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.CheckAttendanceFailed(message);
                            }
                        } catch (Exception e) {
                            // This catch also takes exceptions thrown by CheckAttendanceSuccess or
                            // CheckAttendanceFailed, which then also end in this alert.
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("Attendance Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is hidden first, even for a 401, because the replay shows its
                        // own dialog.
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            // networkResponse is null when no HTTP reply came back; the exception
                            // is caught below and shown as the generic alert.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // No alert is shown here; the outcome comes later through
                                // TokenSuccess or TokenFail.
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("Attendance Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("Attendance Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // These logs run for every error, including a 401 that is being refreshed.
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CheckAttendanceAPI");
    }

    /**
     * Check-in or check-out; the parts come from the screen ("String" values and "Image" file
     * paths).
     */
    public void CheckInWithImageAPI(ArrayList<UploadParamModal> UploadParam) {
        // No body is saved for this type. The replay reuses UploadParam, which the next line
        // points at the caller's list.
        Type = TokenType.CheckInWithImag;
        this.UploadParam = UploadParam;
        // An AsyncTask can run only once, so each call, including a replay, builds a new task.
        new UploadFileToServer().execute(UploadParam);
    }

    @Override
    public void TokenSuccess(String response) {
        // The refresh response is stored as the token exactly as received, with no parsing.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", response);
        // commit() writes synchronously, so the replayed request already reads the new token.
        editor.commit();
        try {
            // For any other Type value only the token is stored, and nothing is re-sent.
            if (Type.equals(TokenType.CheckAttendance)) {
                CheckAttendanceAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.CheckInWithImag)) {
                CheckInWithImageAPI(UploadParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String Message) {
        // The refresh failure reaches the view with its title and message unchanged.
        loginInterface.AlertFailed(Title, Message);
    }

    /**
     * Shows a dialog, posts the multipart form off the UI thread, then reports the JSON result on
     * the UI thread.
     */
    private class UploadFileToServer extends AsyncTask<ArrayList<UploadParamModal>, Integer, String> {

        /**
         * Set on the UI thread in onPreExecute and hidden in onPostExecute, so it brackets the
         * whole upload.
         */
        Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            loadingDialog = NetworkUtility.showDialog(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ArrayList<UploadParamModal>... params) {
            // Only the first list is read; CheckInWithImageAPI always passes exactly one.
            return uploadFile(params[0]);
        }

        /**
         * Returns the body on 200, the bare status code otherwise (e.g. "401"), or the exception
         * text; onPostExecute tells them apart by whether the string parses as JSON.
         */
        private String uploadFile(ArrayList<UploadParamModal> params) {
            String responseString;

            // Each upload uses a new client, and the finally block shuts it down on every path,
            // success or exception.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(MyApplication.rewriteUrl("https://api.sample-service.example/api/Attendance/CheckInOut"));
            // The token is read when the upload runs, so a replay after TokenSuccess sends the
            // refreshed one.
            httppost.setHeader("Authorization", "bearer " + PrefLogin.getString("AuthorizationToken", ""));

            try {
                // The progress callback is empty, so upload progress is never reported.
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });

                // Parts are added in list order. An entry whose type is neither "String" nor
                // "Image" is skipped without error. For example, ("String", "lat", "12.3") becomes
                // a text part named "lat".
                for (int index = 0; index < params.size(); index++) {
                    UploadParamModal modal = params.get(index);
                    Log.e(modal.getParam(), "::" + modal.getValue());
                    if (modal.getType().equals("String")) {
                        entity.addPart(modal.getParam(), new StringBody(modal.getValue(), Charset.forName("UTF-8")));
                    } else if (modal.getType().equals("Image")) {
                        // For images the value is a local file path, sent as a file part.
                        entity.addPart(modal.getParam(), new FileBody(new File(modal.getValue())));
                    }
                }
                httppost.setEntity(entity);

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // Example results: a 200 returns the body; a 500 returns the text "500"; a dropped
                // connection returns the exception's toString().
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = String.valueOf(statusCode);
                    if (r_entity != null) {
                        // The unread body of a non-200 reply is consumed before the client is shut
                        // down.
                        r_entity.consumeContent();
                    }
                }
            } catch (ClientProtocolException e) {
                // Exception text never parses as JSON, so onPostExecute shows the network alert
                // for it.
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            } catch (IOException e) {
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String response) {
            Log.e("Response", response);
            NetworkUtility.hideDialog(loadingDialog);
            try {
                // A successful parse means the 200 body came back. Status-code strings and
                // exception text fail here and go to the catch.
                JSONObject jsonObject = new JSONObject(response);
                // A JSON reply that lacks "success" or "message" also throws JSONException and is
                // handled like a non-JSON reply.
                Boolean success = jsonObject.getBoolean("success");
                String Msg = jsonObject.getString("message");
                if (success) {
                    loginInterface.CheckInOutSuccess(Msg);
                } else {
                    loginInterface.CheckInOutFailed(Msg);
                }
            } catch (JSONException e) {
                // Only a 401 refreshes the token; TokenSuccess then uploads the same parts again.
                if (response.equals("401")) {
                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                } else {
                    loginInterface.AlertFailed("Attendance Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
            super.onPostExecute(response);
        }
    }
}

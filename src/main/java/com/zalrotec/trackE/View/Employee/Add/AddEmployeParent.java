/*
 * Sends employee add/edit, delete, activate/deactivate and device-reset requests for a screen and
 * reports each outcome through AddEmployeInterface. Add/edit goes as a multipart POST on a
 * background AsyncTask, while the other three go as JSON requests through NetworkUtility, each
 * with its own loading dialog. Every call records its kind in Type and its parameters in EmpParam,
 * JSONString or employeModal. A 401 reply starts a token refresh, and TokenSuccess saves the new
 * token and then replays the recorded call. LoadView must run after construction and before any
 * request, because it creates the NetworkUtility that the 401 paths use.
 */
package com.zalrotec.trackE.View.Employee.Add;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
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

public class AddEmployeParent implements RefreshTokenInterface {

    /**
     * Kind of the latest request, compared with TokenType constants in TokenSuccess to choose the
     * call to replay. Only one is kept, so when calls overlap a refresh replays whichever call set
     * it last.
     */
    String Type = "";
    Context mContext;
    AddEmployeInterface loginInterface;
    /**
     * Private preferences holding "AuthorizationToken": the multipart upload reads the bearer
     * token from here, the JSON requests receive these preferences through NetworkUtility, and
     * TokenSuccess overwrites the token.
     */
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Employee passed to the latest activate call, passed again on replay so
     * ActivSuccess/ActivFailed still receive it.
     */
    EmployeModal employeModal;
    /**
     * Serialized body of the latest delete, activate or reset request, turned back into a
     * JSONObject when that call is replayed.
     */
    String JSONString = "";
    /**
     * Copy of the latest add/edit parameter list, kept so the upload can be resent after a token
     * refresh.
     */
    ArrayList<UploadParamModal> EmpParam = new ArrayList<>();

    /**
     * Constroctor Initialisation
     *
     * @param mContext
     * @param loginInterface
     */
    public AddEmployeParent(Context mContext, AddEmployeInterface loginInterface) {
        this.mContext = mContext;
        this.loginInterface = loginInterface;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    /**
     * LoadView
     * call after constructor calling.
     */
    public void LoadView() {
        // Registers this object as the refresh listener, so RefreshTokenAPI results come back to
        // TokenSuccess or TokenFail here.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * If Token Refresh is SUCCESS
     * It Update Global Token
     * after that call sender method
     *
     * @param response
     */
    @Override
    public void TokenSuccess(String response) {
        // The new token is committed synchronously before the replay below, so the resent request
        // reads it instead of the expired one.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", response);
        editor.commit();

        // Any exception during replay, such as a JSONString that no longer parses, is only
        // printed, and the screen gets no callback.
        try {
            if (Type.equals(TokenType.EmployAddEdit)) {
                // Passes EmpParam itself; EmployAddEdit copies it before clearing, so the
                // parameters survive the replay.
                EmployAddEdit(EmpParam);
            } else if (Type.equals(TokenType.EmployDelete)) {
                EmployeDeleteAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.EmployActive)) {
                EmployeAvtivAPI(new JSONObject(JSONString), employeModal);
            } else if (Type.equals(TokenType.EmployReset)) {
                EmployeResetAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * If Token Refresh is Failed
     *
     * @param response
     * @param message
     */
    @Override
    public void TokenFail(String response, String message) {
        // A failed refresh ends the chain: the pending request is not resent, and the screen shows
        // the message from the refresh call.
        loginInterface.AlertFailed("Token Error", message);
    }

    /**
     * Employee Add and Edit API Calling
     *
     * @param paramString ArrayList<UploadParamModal>
     */
    public void EmployAddEdit(ArrayList<UploadParamModal> paramString) {
        // The copy comes first because during a replay paramString is EmpParam itself. Clearing
        // first would empty the source, and addAll would then add nothing. With a 3-item list, the
        // copy holds 3 items, EmpParam is cleared, and it is refilled with the same 3.
        ArrayList<UploadParamModal> params = new ArrayList<>(paramString);
        EmpParam.clear();
        EmpParam.addAll(params);
        // Set before the task starts so a 401 from the upload replays add/edit.
        Type = TokenType.EmployAddEdit;
        // The task gets the copy, not EmpParam, so a later call that refills EmpParam does not
        // change an upload already queued.
        new UploadFileToServer().execute(params);
    }

    /**
     * Hides the dialog and shows a generic error.
     *
     * @param Message
     * @param loadingDialog
     */
    public void ShowError(final String Message, Dialog loadingDialog) {
        // The Message argument is not displayed; the alert always carries the generic error
        // string.
        NetworkUtility.hideDialog(loadingDialog);
        loginInterface.AlertFailed("Add Employee", mContext.getResources().getString(R.string.somethingwentwrong));
    }

    /**
     * Employee Delete API Calling
     *
     * @param paramString
     */
    public void EmployeDeleteAPI(JSONObject paramString) {
        // Type and JSONString are recorded before the request goes out, so the 401 path can
        // rebuild and resend this exact body.
        Type = TokenType.EmployDelete;
        JSONString = paramString.toString();
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Employee/DeleteEmployee",
                PrefLogin, paramString,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean status = response.getBoolean("success");
                            String message = response.getString("message");
                            // The value is discarded, but getString throws if "data" is absent,
                            // which sends even a successful reply to the generic-error branch
                            // below.
                            response.getString("data");
                            if (status) {
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.DeleteEmployeeSuccess(message);
                            } else {
                                loginInterface.DeleteEmployeeFailed(message);
                                NetworkUtility.hideDialog(loadingDialog);
                            }

                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("Delete Employee", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is hidden before branching, so it closes whether the call is
                        // refreshed or fails.
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            // networkResponse is null when no HTTP reply arrived, as with a
                            // timeout or no connection. Reading statusCode then throws, and the
                            // catch shows the network-unavailable alert.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // Only the token is refreshed here; the delete itself is resent
                                // later from TokenSuccess using the saved JSONString.
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("Delete Employee", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("Delete Employee", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // Logging runs in every error case, after the alert or the refresh
                        // request.
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Employee Active Deactive Api
     *
     * @param paramString
     */
    public void EmployeAvtivAPI(JSONObject paramString, EmployeModal Modal) {
        Type = TokenType.EmployActive;
        JSONString = paramString.toString();
        // The field keeps the employee for a possible replay. The final local lets this request's
        // callbacks report the same employee even if a later call replaces the field.
        this.employeModal=Modal;
        final EmployeModal modal = Modal;
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Employee/ManageUser",
                PrefLogin, paramString,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("ManageUserURL", "" + response);
                            Boolean status = response.getBoolean("success");
                            String message = response.getString("message");
                            // As with delete, a reply without a "data" key ends in the generic
                            // "Active Employee" alert even when success is true.
                            response.getString("data");
                            if (status) {
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.ActivSuccess(message,modal);
                            } else {
                                loginInterface.ActivFailed(message,modal);
                                NetworkUtility.hideDialog(loadingDialog);
                            }

                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("Active Employee", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // On 401 the token is refreshed; TokenSuccess then resends JSONString
                            // together with the saved employeModal.
                            if (error.networkResponse.statusCode == 401) {
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("Active Employee", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("Active Employee", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Employee Reset API
     *
     * @param paramString
     */
    public void EmployeResetAPI(JSONObject paramString) {
        // Reset follows the same record-then-request order, so a 401 here makes TokenSuccess
        // resend JSONString to the reset request.
        Type = TokenType.EmployReset;
        JSONString = paramString.toString();
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.visits.example/api/Account/ClearIMEI",
                PrefLogin, paramString,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean status = response.getBoolean("success");
                            String message = response.getString("message");
                            // A missing "data" key turns the reply into the generic "Reset
                            // Employee" alert.
                            response.getString("data");
                            if (status) {
                                NetworkUtility.hideDialog(loadingDialog);
                                loginInterface.ResetEmployeeSuccess(message);
                            } else {
                                loginInterface.ResetEmployeeFailed(message);
                                NetworkUtility.hideDialog(loadingDialog);
                            }

                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("Reset Employee", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // Refresh only; the reset is resent from TokenSuccess once the new
                            // token is stored.
                            if (error.networkResponse.statusCode == 401) {
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("Reset Employee", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("Reset Employee", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * This Asynk Class Handel Multipart data
     * Like Image and String
     */
    private class UploadFileToServer extends AsyncTask<ArrayList<UploadParamModal>, Integer, String> {

        /**
         * Opened on the UI thread in onPreExecute and closed in onPostExecute, so it stays visible
         * for the whole upload.
         */
        Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            loadingDialog = NetworkUtility.showDialog(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ArrayList<UploadParamModal>... params) {
            // Only the first list is used; EmployAddEdit always passes exactly one.
            return uploadFile(params[0]);
        }

        @SuppressWarnings("deprecation")
        private String uploadFile(ArrayList<UploadParamModal> modal) {

            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(com.zalrotec.trackE.MyApplication.rewriteUrl("https://api.visits.example/api/Employee/AddEditEmployee"));
            // The token is read when the request is built, so a replay after TokenSuccess sends
            // the refreshed token.
            httppost.setHeader("Authorization", "bearer " + PrefLogin.getString("AuthorizationToken", ""));
            Log.e("URL", "::https://api.visits.example/api/Employee/AddEditEmployee");
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });
                // Each parameter becomes one part. Type "String" sends its value as UTF-8 text,
                // type "Image" treats the value as a file path and attaches that file, and any
                // other type is skipped.
                for (int i = 0; i < modal.size(); i++) {
                    UploadParamModal u = modal.get(i);
                    if (u.getType().equals("String")) {
                        Log.e(u.getParam(), "::" + u.getValue());
                        entity.addPart(u.getParam(), new StringBody(u.getValue(), Charset.forName("UTF-8")));
                    } else if (u.getType().equals("Image")) {
                        Log.e(u.getParam(), "::" + u.getValue());
                        entity.addPart(u.getParam(), new FileBody(new File(u.getValue())));
                    }
                }
                httppost.setEntity(entity);
                // This blocking call is allowed only because it runs on the AsyncTask's background
                // thread.
                HttpResponse response = httpclient.execute(httppost);
                response.setHeader("Authorization", "bearer " + PrefLogin.getString("AuthorizationToken", ""));
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
                // Result encoding: status 200 returns the body. Any other status returns just the
                // number as text, so an expired token yields "401", which onPostExecute checks
                // for. The unread content is consumed to release the connection.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = String.valueOf(statusCode);
                    if (r_entity != null) {
                        r_entity.consumeContent();
                    }
                }
            } catch (ClientProtocolException e) {
                // Transport failures return the exception text, which fails JSON parsing and ends
                // in the generic alert.
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            } catch (IOException e) {
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            } finally {
                // Runs in every outcome, because each upload builds its own client.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("UploadResult", "Response from server: " + result);

            try {
                // A non-200 result such as "401", or exception text, is not a JSON object, so
                // parsing throws and control moves to the catch below.
                JSONObject response = new JSONObject(result);
                Log.e("response::", "" + response.toString());
                Boolean status = response.getBoolean("success");
                String message = response.getString("message");
                // As in the other calls, a reply without "data" goes to the catch; it is not
                // "401", so it shows the generic alert.
                response.getString("data");
                    if (status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.EmployeeSuccess(message);
                    } else {
                        loginInterface.EmployeeFailed(message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
            } catch (JSONException e) {
                e.printStackTrace();
                NetworkUtility.hideDialog(loadingDialog);
                // Only the exact text "401" starts a refresh, after which TokenSuccess reruns
                // EmployAddEdit with EmpParam.
                if (result.equals("401")) {
                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));

                } else {
                    // Any other unparsable result shows the generic add-employee alert; the dialog
                    // is already hidden above.
                    loginInterface.AlertFailed("Add Employee", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
            super.onPostExecute(result);
        }

    }

}

/*
 * Static helpers that put Volley requests on the app-wide queue held by MyApplication. Each
 * request helper first checks connectivity. When offline it calls the caller's error listener at
 * once with a NoConnectionError carrying the localized "network not available" text, and it queues
 * nothing. Queued requests use a 30 s timeout with Volley's default retry count and backoff. On
 * failure most helpers log the Volley error and pass the caller a generic "error fetching" message
 * instead, while getRowTokanRequest passes the original error on. The class also keeps the latest
 * progress dialog in a static field, and an instance holds the listener that RefreshTokenAPI
 * reports to.
 */
package com.zalrotec.trackE.Vollery;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.elitetechno.library.AlertDialog.iOSDialog;
import com.elitetechno.library.AlertDialog.iOSDialogBuilder;
import com.elitetechno.library.AlertDialog.iOSDialogClickListener;
import com.zalrotec.trackE.MyApplication;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtility {

    private static final String TAG = "NetworkUtility";

    /**
     * Per-attempt socket timeout in milliseconds, passed to every DefaultRetryPolicy below.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 30000;
    /**
     * The dialog most recently made by showDialog. It is static, so a second showDialog replaces
     * the reference. hideDialog clears it only when it is handed this same dialog.
     */
    public static Dialog loadingDialog;

    /**
     * Gets the single success or failure callback from each RefreshTokenAPI call; it must be set
     * before that method is used.
     */
    RefreshTokenInterface tokenInterface;

    public NetworkUtility(RefreshTokenInterface tokenInterface) {
        this.tokenInterface = tokenInterface;
    }

    /**
     * Builds an untitled dialog with a transparent window background and the progress layout,
     * shows it, and returns it so the caller can later pass it to hideDialog.
     */
    public static Dialog showDialog(Context context) {

        loadingDialog = new Dialog(context);

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        loadingDialog.setContentView(R.layout.dialog_progress);

        loadingDialog.show();
        // Back presses and outside touches cannot close it, so it stays up until hideDialog is
        // called.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    /**
     * Loading Dialog Hide
     *
     * @param dialog
     */
    public static void hideDialog(Dialog dialog) {

        // Accepts null and skips dialogs that are not showing, so calling it twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Compares identity, so hiding an older dialog does not drop the reference to a newer one.
        if (dialog != null && dialog == loadingDialog) {
            loadingDialog = null;
        }

    }

    /**
     * Shows a non-cancelable two-button alert; both OK and Cancel only dismiss it and report
     * nothing back to the caller.
     */
    public static void AlertDialog(final Context context, String Title, String Message) {
        new iOSDialogBuilder(context)
                .setTitle(Title)
                .setSubtitle(Message)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(context.getResources().getString(R.string.OK), new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener(context.getResources().getString(R.string.Cancel), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        })
                .build().show();
    }

    /**
     * Unlike showDialog, this dialog keeps the default cancelable behaviour. The OK button runs
     * only the caller's listener, so closing the dialog is up to the caller, for example through
     * hideNetworkDialog.
     */
    public static Dialog showNetworkDialog(Context context, String TextInfo,
                                           View.OnClickListener onClick) {

        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView txtnetworkInfo;
        Button dialogButtonOK;

        dialog.setContentView(R.layout.dialog_network);

        txtnetworkInfo = dialog.findViewById(R.id.txtnetworkInfo);
        txtnetworkInfo.setText(TextInfo);

        dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(onClick);

        dialog.show();

        return dialog;
    }

    /**
     * Network Error Dialog Hide
     *
     * @param dialog
     */
    public static void hideNetworkDialog(Dialog dialog) {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }

    }

    /**
     * STRING GET REQUEST
     */
    public static void getStringRequest(final Context context, String url,
                                        HashMap<String, String> params,
                                        Response.Listener<String> sucess, final Response.ErrorListener error,
                                        String TAG) {

        // The "?" is always added, even with no parameters. For example, url "x" with {id=5}
        // becomes "x?id=5", and a null or empty map gives "x?".
        url = url + "?" + createQueryStringForParameters(params);

        if (isNetworkAvailable(context)) {

            StringRequest multipartRequest = new StringRequest(
                    Request.Method.GET, url, sucess, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError response) {
                    // The caller sees only the generic message; the real Volley error is only
                    // logged, and only after the caller has been told.
                    error.onErrorResponse(new VolleyError(new Throwable(context.getResources().getString(R.string.errorFetchingFromServer))));
                    UtilFunction.LogException(response);
                    UtilFunction.LogException("Error", response.getMessage());
                }
            });



            // No setShouldCache call here, so this GET keeps Volley's default caching, unlike the
            // POST helpers below.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MyApplication.getInstance().addToRequestQueue(multipartRequest, TAG);
        } else {
            // The caller's error listener runs synchronously on this thread before the method
            // returns.
            error.onErrorResponse((new NoConnectionError(new Throwable(context.getResources().getString(R.string.networkNotAvailableMessage)))));
        }

    }

    /**
     * STRING POST REQUEST
     */
    public static void postStringRequest11(final Context context, String url,
                                           final HashMap<String, String> params, Response.Listener<String> sucess,
                                           final Response.ErrorListener error, String TAG) {

        // Its body is identical to postStringRequest below.
        if (isNetworkAvailable(context)) {

            StringRequest multipartRequest = new StringRequest(
                    Request.Method.POST, url, sucess, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError response) {
                    response.printStackTrace();
                    UtilFunction.LogException(response);
                    UtilFunction.LogException("Error", response.getMessage());
                    error.onErrorResponse(new VolleyError(new Throwable(context.getResources().getString(R.string.errorFetchingFromServer))));
                }
            }) {

                /**
                 * No extra request headers
                 */

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley form-encodes this map as the POST body; a null or empty map sends no
                    // body.
                    return params;
                }


            };

            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Responses are never stored in or served from Volley's cache.
            multipartRequest.setShouldCache(false);
            MyApplication.getInstance().addToRequestQueue(multipartRequest, TAG);
        } else {
            error.onErrorResponse((new NoConnectionError(new Throwable(context.getResources().getString(R.string.networkNotAvailableMessage)))));
        }

    }


    /**
     * STRING POST REQUEST
     */
    public static void postStringRequest(final Context context, String url,
                                         final HashMap<String, String> params, Response.Listener<String> sucess,
                                         final Response.ErrorListener error, String TAG) {

        if (isNetworkAvailable(context)) {

            StringRequest multipartRequest = new StringRequest(
                    Request.Method.POST, url, sucess, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError response) {
                    response.printStackTrace();
                    UtilFunction.LogException(response);
                    UtilFunction.LogException("Error", response.getMessage());
                    error.onErrorResponse(new VolleyError(new Throwable(context.getResources().getString(R.string.errorFetchingFromServer))));
                }
            }) {

                /**
                 * No extra request headers
                 */

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }


            };

            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            multipartRequest.setShouldCache(false);
            MyApplication.getInstance().addToRequestQueue(multipartRequest, TAG);
        } else {
            error.onErrorResponse((new NoConnectionError(new Throwable(context.getResources().getString(R.string.networkNotAvailableMessage)))));
        }

    }

    /**
     * Multipart Request Using Volley
     *
     * @param context          Context
     * @param url              Web Service Url
     * @param stringParams
     * @param DataPartParams
     * @param success
     * @param error
     * @param TAG
     */
    public static void postMultipartRequest(final Context context, String url,
                                            final HashMap<String, String> stringParams,
                                            final HashMap<String, VolleyMultipartRequest.DataPart> DataPartParams,
                                            Response.Listener<NetworkResponse> success, final Response.ErrorListener error,
                                            String TAG) {
        // The multipart request takes its text fields from getParams and its binary parts from
        // getByteData, both returning the caller's maps as passed.
        if (isNetworkAvailable(context)) {

            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                    Request.Method.POST, url, success,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError response) {
                            response.printStackTrace();
                            UtilFunction.LogException(response);
                            UtilFunction.LogException("Error", response.getMessage());
                            error.onErrorResponse(new VolleyError(new Throwable(context.getResources().getString(R.string.errorFetchingFromServer))));
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    return stringParams;
                }

                @Override
                protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                    return DataPartParams;
                }
            };

            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            multipartRequest.setShouldCache(false);

            // The caller's TAG goes with the request onto the shared queue.
            MyApplication.getInstance().addToRequestQueue(multipartRequest, TAG);

        } else {

            error.onErrorResponse((new NoConnectionError(new Throwable(context
                    .getResources().getString(
                            R.string.networkNotAvailableMessage)))));
        }

    }

    /**
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {

        // Reports only that the device has an active network that says it is connected; no request
        // is made to check it.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    private static final char PARAMETER_DELIMITER = '&';
    private static final char PARAMETER_EQUALS_CHAR = '=';

    /**
     * Joins the entries as name=value pairs separated by '&', with names added as they are and
     * values URL-encoded as UTF-8. For example, {q="a b"} gives "q=a+b". The pair order follows
     * the map's key iteration, and a null map gives "".
     */
    public static String createQueryStringForParameters(
            Map<String, String> parameters) {

        StringBuilder parametersAsQueryString = new StringBuilder();

        if (parameters != null) {

            boolean firstParameter = true;

            for (String parameterName : parameters.keySet()) {

                // A delimiter goes before every pair except the first, so there is no leading or
                // trailing '&'.
                if (!firstParameter) {

                    parametersAsQueryString
                            .append(PARAMETER_DELIMITER);
                }

                try {
                    parametersAsQueryString.append(parameterName)
                            .append(PARAMETER_EQUALS_CHAR)
                            .append(URLEncoder.encode(parameters.get(parameterName), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required on every Java platform, so this branch is not
                    // expected to run.
                    e.printStackTrace();
                }

                firstParameter = false;

            }

        }
        return parametersAsQueryString.toString();
    }


    public static void getRowRequest(final Context context, String url,
                                     JSONObject params,
                                     Response.Listener<JSONObject> sucess,
                                     final Response.ErrorListener error, String TAG) {
        if (isNetworkAvailable(context)) {

            // params must not be null here: length() is called before the request is built.
            Log.e("data", "::" + params.length());

            // Sends params as a JSON POST body and expects a JSON object back.
            JsonObjectRequest multipartRequest = new JsonObjectRequest(
                    Request.Method.POST, url, params, sucess,
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError response) {
                            response.printStackTrace();

                            // The check order matters: in Volley, NoConnectionError is a subclass
                            // of NetworkError, so it has to be caught first to keep it unlogged.
                            // Timeouts and lost connections go unlogged, and the other known kinds
                            // are logged with a label.
                            if ((response instanceof TimeoutError)
                                    || (response instanceof NoConnectionError)) {

                            } else if (response instanceof AuthFailureError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("AuthFailure", response.getMessage());
                            } else if (response instanceof ServerError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("ServerError", response.getMessage());
                            } else if (response instanceof NetworkError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("NetworkError", response.getMessage());
                            } else if (response instanceof ParseError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("ParseError", response.getMessage());
                            }

                            // Every failure, logged or not, reaches the caller as the same generic
                            // message.
                            error.onErrorResponse(new VolleyError(new Throwable(context
                                    .getResources().getString(
                                            R.string.errorFetchingFromServer))));
                        }
                    });
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getInstance().addToRequestQueue(multipartRequest,
                    TAG);

        } else {

            error.onErrorResponse((new NoConnectionError(new Throwable(context
                    .getResources().getString(
                            R.string.networkNotAvailableMessage)))));
        }
    }



    /**
     * Same flow as getRowRequest, with two differences: an Authorization header is added, and the
     * caller gets the original VolleyError, so it can tell, for example, an AuthFailureError from
     * a timeout.
     */
    public static void getRowTokanRequest(final Context context, String url, final SharedPreferences pref,
                                          JSONObject params,
                                          Response.Listener<JSONObject> sucess,
                                          final Response.ErrorListener error, String TAG) {

        if (isNetworkAvailable(context)) {

            Log.e("data", "::" + params.length());
            JsonObjectRequest multipartRequest = new JsonObjectRequest(
                    Request.Method.POST, url, params, sucess,
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError response) {
                            response.printStackTrace();

                            if ((response instanceof TimeoutError)
                                    || (response instanceof NoConnectionError)) {

                            } else if (response instanceof AuthFailureError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("AuthFailure", response.getMessage());
                            } else if (response instanceof ServerError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("ServerError", response.getMessage());
                            } else if (response instanceof NetworkError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("NetworkError", response.getMessage());
                            } else if (response instanceof ParseError) {
                                UtilFunction.LogException(response);
                                UtilFunction.LogException("ParseError", response.getMessage());
                            }

                            // Not wrapped, unlike in the other helpers.
                            error.onErrorResponse(response);
                        }
                    }) {

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        // Read from preferences each time the headers are built, so a token saved
                        // after a refresh is used by later requests. With no stored token the
                        // value is just "bearer ".
                        String token = "bearer " + pref.getString("AuthorizationToken", "");
                        headers.put("Authorization", token);

                        return headers;
                    }


            };
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getInstance().addToRequestQueue(multipartRequest,
                    TAG);

        } else {

            error.onErrorResponse((new NoConnectionError(new Throwable(context
                    .getResources().getString(
                            R.string.networkNotAvailableMessage)))));
        }
    }

    /**
     * Builds the token-refresh body from the stored RefreshToken and UserId, each sent as an empty
     * string when absent. A JSONException is only printed, and whatever was already put is
     * returned.
     */
    public static JSONObject Parameters(SharedPreferences pref) {

        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            params.put("RefreshToken", pref.getString("RefreshToken", ""));
            params.put("UserId", pref.getString("UserId", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void RefreshTokenAPI(final Context mContext, JSONObject mParams) {

        // Shown before the request is made. If offline, getRowRequest calls the error listener at
        // once, so the dialog is hidden again straight away.
        final Dialog loadingDailog = showDialog(mContext);
        NetworkUtility.getRowRequest(mContext, "https://api.fleet.example/api/Account/GetToken", mParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("LoginAPI", "" + response.optBoolean("success"));
                            // getBoolean and getString throw when "success" or "message" is
                            // missing or of the wrong type, which sends control to the catch
                            // below.
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            // On every path the dialog is hidden before exactly one TokenSuccess
                            // or TokenFail call, so the listener runs with the dialog already
                            // gone.
                            if (success) {

                                NetworkUtility.hideDialog(loadingDailog);
                                // On success the token is read from "data"; if that key is
                                // missing, the catch reports a failure instead.
                                String TOKEN = response.getString("data");
                                tokenInterface.TokenSuccess(TOKEN);
                            } else {

                                NetworkUtility.hideDialog(loadingDailog);
                                tokenInterface.TokenFail("Refresh Token Fail", message);
                            }

                        } catch (Exception e) {

                            NetworkUtility.hideDialog(loadingDailog);
                            tokenInterface.TokenFail("Refresh Token Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkUtility.hideDialog(loadingDailog);
                        // The same network-unavailable text is used for every error, because
                        // getRowRequest has already replaced the real cause with a generic one.
                        tokenInterface.TokenFail("Refresh Token Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                        error.printStackTrace();
                    }
                }, "Forgot Data");
    }
}

/*
 * Presenter for the GPS route screen: it fetches the employee list and a user's route points from
 * the tracking API, turns each JSON response into model lists and hands them to the
 * GPSRouteInterface view, showing a loading dialog around each network call. Type and JSONString
 * remember the most recent network request so that, when a 401 triggers a token refresh,
 * TokenSuccess stores the new token and replays that same request. LoadView must run before any
 * request fails with 401, because it creates the NetworkUtility used for the refresh. A local
 * variant parses a route response from a JSON string without any network call.
 */
package com.zalrotec.trackE.View.GPSRoute;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserRouteDetailModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshTokenInterface so NetworkUtility can call back into it with the outcome of a
 * token refresh.
 */
public class GPSRouteParent implements RefreshTokenInterface {
    Context mContext;
    GPSRouteInterface loginInterface;
    NetworkUtility networkUtility;
    SharedPreferences PrefLogin;
    /**
     * Key and body of the last network request; only one is kept, so a second call made before a
     * refresh completes overwrites the first and only the later one is replayed.
     */
    String Type = "", JSONString = "";

    public GPSRouteParent(Context mContext, GPSRouteInterface loginInterface) {
        this.mContext = mContext;
        this.loginInterface = loginInterface;
        // Token and request parameters come from the private "VisitManagment" preferences file
        // opened on the application context, the same file TokenSuccess writes the refreshed token
        // into.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);

    }

    public void LoadView() {
        // This object is passed as the NetworkUtility callback; if LoadView has not run, the 401
        // branch hits a null field, and the resulting exception falls into the catch that shows
        // the network alert instead of refreshing.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    /**
     * Requests the employee list; the view receives two parallel lists, where the spinner strings
     * carry a placeholder at index 0, so spinner position p corresponds to userModals index p - 1.
     */
    public void CompanyNameListAPI(JSONObject jsonObject) {
        // Recorded before the request so a 401 refresh can rebuild this exact call from the saved
        // JSON text.
        Type = TokenType.CompanyNameList;
        JSONString = jsonObject.toString();
        final ArrayList<String> StruserModals = new ArrayList<>();
        final ArrayList<UserModal> userModals = new ArrayList<>();

        userModals.clear();
        Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        String URL = "https://api.routes.example/api/GPSTracking/GetUser";

        NetworkUtility.getRowTokanRequest(mContext, URL, PrefLogin, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            // getBoolean and getString throw JSONException when a key is absent,
                            // so a response missing success, message or error goes to the catch
                            // below and shows the something-went-wrong alert.
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            String error = response.getString("error");
                            if (success) {
                                // Example: data with users A and B yields strings [Select
                                // Employee, A, B] and models [A, B].
                                StruserModals.add(0, "Select Employee");
                                JSONArray ArrData = response.getJSONArray("data");

                                for (int i = 0; i < ArrData.length(); i++) {
                                    JSONObject ObjData = ArrData.getJSONObject(i);
                                    UserModal userModal = new UserModal();
                                    userModal.setUserId(ObjData.getString("userId"));
                                    userModal.setUserName(ObjData.getString("userName"));

                                    StruserModals.add(ObjData.getString("userName"));
                                    userModals.add(userModal);
                                }

                                // With an empty data array the placeholder is replaced, leaving
                                // the single entry "Employee Not Available" and an empty model
                                // list, so no spinner entry maps to a user.
                                if (userModals.size() == 0) {
                                    StruserModals.clear();
                                    StruserModals.add(0, "Employee Not Available");
                                }
                                loginInterface.ShowExecutiveData(userModals, StruserModals);
                                NetworkUtility.hideDialog(loadingDialog);
                            } else {
                                // A success=false reply only closes the dialog; the view gets
                                // neither data nor an alert.
                                NetworkUtility.hideDialog(loadingDialog);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed first so it disappears on every error path,
                        // including the refresh path.
                        NetworkUtility.hideDialog(loadingDialog);
                        try {
                            // networkResponse is null when no HTTP response arrived, such as with
                            // no connectivity or a timeout, and the resulting NullPointerException
                            // lands in the catch that shows the network-unavailable alert.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401) {
                                // The request is not retried here; the refresh answers through
                                // TokenSuccess or TokenFail, which replays the call or reports the
                                // failure.
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Requests the selected user's route points and passes them to the view, or a no-data message
     * when the list is empty or the server reports failure.
     */
    public void UserRouteDetailAPI(JSONObject jsonObject) {
        Type = TokenType.UserRouteDetail;
        JSONString = jsonObject.toString();

        final ArrayList<UserRouteDetailModal> RouteDetailList = new ArrayList<>();
        RouteDetailList.clear();
        Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        String URL = "https://api.routes.example/api/GPSTracking/GetUserRouteDetail";

        NetworkUtility.getRowTokanRequest(mContext, URL, PrefLogin, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            String error = response.getString("error");
                            if (success) {
                                JSONArray ArrData = response.getJSONArray("data");

                                for (int i = 0; i < ArrData.length(); i++) {
                                    JSONObject ObjData = ArrData.getJSONObject(i);
                                    UserRouteDetailModal routeDetailModal = new UserRouteDetailModal();
                                    // Coordinates arrive as strings and are parsed, e.g. "23.0225"
                                    // becomes 23.0225; a non-numeric value throws
                                    // NumberFormatException, which the catch below reports as a
                                    // failure.
                                    routeDetailModal.setLatitude(Double.parseDouble(ObjData.getString("latitude")));
                                    routeDetailModal.setLongitude(Double.parseDouble(ObjData.getString("longitude")));
                                    routeDetailModal.setName(ObjData.getString("name"));
                                    routeDetailModal.setUserId(ObjData.getString("userId"));
                                    routeDetailModal.setTime(ObjData.getString("time"));
                                    routeDetailModal.setStatus(ObjData.getString("status"));
                                    routeDetailModal.setCompanyName(ObjData.getString("companyName"));
                                    routeDetailModal.setAddress(ObjData.getString("address"));

                                    RouteDetailList.add(routeDetailModal);
                                }

                                // An empty but successful result goes to ShowUserRouteNoData with
                                // a fixed prompt to pick another date, so ShowUserRouteData is
                                // only called with at least one point.
                                if (RouteDetailList.size() == 0) {
                                    loginInterface.ShowUserRouteNoData("No details available for selected date. Kindly change date.");
                                } else {
                                    loginInterface.ShowUserRouteData(RouteDetailList);
                                }
                                NetworkUtility.hideDialog(loadingDialog);
                            }else
                            {
                                NetworkUtility.hideDialog(loadingDialog);
                                // On success=false the server's own message text is shown to the
                                // user.
                                loginInterface.ShowUserRouteNoData(message);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(loadingDialog);
                            loginInterface.AlertFailed("User Route Detail Fail", mContext.getResources().getString(R.string.somethingwentwrong));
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
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // Same 401 handling as the employee request: TokenSuccess sees Type
                            // set to UserRouteDetail and reissues this call with the saved body.
                            if (error.networkResponse.statusCode == 401) {
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                loginInterface.AlertFailed("User Route Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            loginInterface.AlertFailed("User Route Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());

                    }
                }, "CloseTaskAPI");
    }

    // Parses a route detail response given as a JSON string (capitalised keys).
    public void UserRouteDetailAPIASSETS(String jsonObject) {
        // Neither Type nor JSONString is set, so a token refresh never replays this parse.
        final ArrayList<UserRouteDetailModal> RouteDetailList = new ArrayList<>();
        RouteDetailList.clear();

        // Unlike the network variant, this shows no loading dialog and catches only JSONException
        // and NumberFormatException.
        try {
            JSONObject response = new JSONObject(jsonObject);

            // Keys are case-sensitive, so a lowercase "success" key as the network API returns
            // would throw JSONException and end in the failure alert.
            Boolean success = response.getBoolean("Success");
            String message = response.getString("Message");
            String error = response.getString("Error");
            if (success) {
                JSONArray ArrData = response.getJSONArray("Data");

                for (int i = 0; i < ArrData.length(); i++) {
                    JSONObject ObjData = ArrData.getJSONObject(i);
                    UserRouteDetailModal routeDetailModal = new UserRouteDetailModal();
                    // A NumberFormatException from parseDouble is caught below and reported as a
                    // failure.
                    routeDetailModal.setLatitude(Double.parseDouble(ObjData.getString("Latitude")));
                    routeDetailModal.setLongitude(Double.parseDouble(ObjData.getString("Longitude")));
                    routeDetailModal.setName(ObjData.getString("Name"));
                    routeDetailModal.setUserId(ObjData.getString("UserId"));
                    routeDetailModal.setTime(ObjData.getString("Time"));
                    routeDetailModal.setStatus(ObjData.getString("Status"));
                    routeDetailModal.setCompanyName(ObjData.getString("CompanyName"));
                    routeDetailModal.setAddress(ObjData.getString("Address"));

                    RouteDetailList.add(routeDetailModal);
                }

                if (RouteDetailList.size() == 0) {
                    loginInterface.ShowUserRouteNoData("User Route Detail Data Not Available. Please Change Date and Time");
                } else {
                    loginInterface.ShowUserRouteData(RouteDetailList);
                }
            } else {
                loginInterface.ShowUserRouteNoData(message);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            // Parse failures are reported with the network-unavailable text, the same string the
            // network error path uses.
            loginInterface.AlertFailed("User Route Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
        }
    }


    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        // commit writes synchronously, so the stored token is in place before the request is
        // reissued with PrefLogin.
        editor.commit();
        try {
            // If Type is still empty because no network request was made yet, neither branch
            // matches and only the token is saved.
            if (Type.equals(TokenType.CompanyNameList)) {

                JSONObject jsonObject = new JSONObject(JSONString);
                CompanyNameListAPI(jsonObject);
            }
            else if (Type.equals(TokenType.UserRouteDetail)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                UserRouteDetailAPI(jsonObject);
            }

        } catch (Exception e) {
            // A JSONString that fails to parse is only printed; no alert reaches the view.
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        // A refresh failure is passed straight to the view as an alert, with the title and message
        // supplied by the caller.
        loginInterface.AlertFailed(title, message);

    }
}

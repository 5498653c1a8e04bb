/*
 * Acts as the presenter for a visit screen: it sends visit-list, current-visit, check-in and
 * start-travel requests with NetworkUtility.getRowTokanRequest and turns each JSON reply into
 * calls on AllVisitInterface. Before sending, each request method records its kind in Type and its
 * body and arguments in fields. On an HTTP 401 the error listener asks NetworkUtility to refresh
 * the token, and TokenSuccess stores the new token and replays the last recorded request from
 * those fields. networkUtility is created only in LoadView, so the refresh path needs LoadView to
 * have run first. It also reverse-geocodes a Location into a one-line address string.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.AllVisit.Modal.AllVisitModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllVisitParent implements RefreshTokenInterface {

    /**
     * View callback that receives progress, list data, empty and error states, and per-request
     * success or failure.
     */
    AllVisitInterface loginInterface;
    Context mContext;
    /**
     * Preferences file "VisitManagment" opened with mode 0 (private). It is passed to every
     * request, and TokenSuccess writes the refreshed "AuthorizationToken" into it.
     */
    SharedPreferences PrefLogin;
    /**
     * Created in LoadView with this object as its RefreshTokenInterface, so refresh results come
     * back to TokenSuccess or TokenFail.
     */
    NetworkUtility networkUtility;
    AllVisitModal visitModal;
    /**
     * Kind and inputs of the most recent request, kept so TokenSuccess can rebuild it after a
     * refresh. Only one set exists, so a newer call overwrites the state of an older one still
     * waiting on a 401.
     */
    String Type = "", JSONString = "", VisitType = "", Role = "", Client = "", VisitId = "";
    /**
     * Decides the button on pending employee visits: true gives "Start Travel", false gives "Check
     * In".
     */
    Boolean aBoolean = false;

    public AllVisitParent(Context context, AllVisitInterface login) {
        this.loginInterface = login;
        this.mContext = context;
        // Uses the application context so the preferences handle does not depend on the lifetime
        // of the passed context.
        this.PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // Must run before any request can reach the 401 branch; otherwise networkUtility is null,
        // and the resulting exception is caught and shown as a network error instead of a refresh.
        networkUtility = new NetworkUtility(AllVisitParent.this);
        loginInterface.ShowView();
    }

    /**
     * Saves every argument for a possible replay, shows progress, then posts object to
     * GetVisitList. Visit only feeds the empty message, for example "Completed" gives "Completed
     * Visit not available".
     */
    public void VisitListAPI(final JSONObject object, final String Visit, String VisitRole, Boolean aBool) {
        Type = TokenType.VisitList;
        JSONString = object.toString();
        VisitType = Visit;
        Role = VisitRole;
        aBoolean = aBool;
        loginInterface.ShowProgress();
        // A fresh list is built on each call, so a replay after a refresh starts from an empty
        // list.
        final ArrayList<AllVisitModal> attendanceHistoryModals = new ArrayList<>();
        NetworkUtility.getRowTokanRequest(mContext, "https://visits-api.example/api/Visit/GetVisitList",
                PrefLogin, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("Attendance", "" + response);
                            // getBoolean and getString throw when the key is missing, which sends
                            // the reply to the catch block below.
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                // Expects the visits under data.visitList; a missing data or
                                // visitList key also lands in the catch block.
                                JSONArray list = response.getJSONObject("data").getJSONArray("visitList");

                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject visit = list.getJSONObject(i);
                                    AllVisitModal modal = new AllVisitModal();
                                    modal.setVisitId(visit.getString("visitId"));
                                    modal.setUserId(visit.getString("userId"));
                                    modal.setName(visit.getString("name"));
                                    // The server key is read literally as "satus", both here and
                                    // in the pending check below.
                                    modal.setSatus(visit.getString("satus"));
                                    modal.setAddress(visit.getString("address"));
                                    modal.setClientId(visit.getString("clientId"));
                                    modal.setCompanyName(visit.getString("companyName"));
                                    modal.setPlanDate(visit.getString("visitPlanDate"));
                                    modal.setVisitType(visit.getString("visitType"));
                                    // Role picks the row layout; any role other than "Admin" or
                                    // "Employee" leaves the type and action unset.
                                    if (Role.equals("Admin"))
                                        modal.setType(AllVisitModal.VIEW_TYPE_Admin);
                                    else if (Role.equals("Employee")) {
                                        modal.setType(AllVisitModal.VIEW_TYPE_EMP);
                                        // Only employee visits whose status is exactly "Pending"
                                        // get an action and button text; every other status keeps
                                        // the model's defaults.
                                        if (visit.getString("satus").equals("Pending")) {

                                            if (aBoolean) {
                                                modal.setVisitAction(AllVisitModal.VIEW_TYPE_EMP_Travel);
                                                modal.setStrButton("Start Travel");
                                            } else {
                                                modal.setVisitAction(AllVisitModal.VIEW_TYPE_EMP_Visit);
                                                modal.setStrButton("Check In");
                                            }
                                        }
                                    }
                                    // Rows are added in server order, so the list shown matches
                                    // the order of visitList.
                                    attendanceHistoryModals.add(modal);
                                }

                                // An empty visitList with success true shows the empty state
                                // rather than an error.
                                if (attendanceHistoryModals.size() == 0)
                                    loginInterface.ShowEmpty(Visit + " Visit not available");
                                else
                                    loginInterface.ShowData(attendanceHistoryModals);
                            } else {
                                // With success false, the server's message is shown as is.
                                loginInterface.ShowError(message);
                            }
                        } catch (Exception e) {
                            // Any parsing failure discards the partly built list and shows the
                            // generic fetch error.
                            loginInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // networkResponse is null when no HTTP reply arrived, for example on a
                            // timeout. The resulting exception is caught below and shown as the
                            // network-unavailable message.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // On a 401 no error is shown; the refresh result arrives in
                            // TokenSuccess, which repeats this call from the saved fields.
                            if (error.networkResponse.statusCode == 401)
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            else
                                loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        } catch (Exception ee) {
                            loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Saves the body and the passed model for replay, shows a blocking dialog, and posts to
     * GetCurrentVisitDetail. On success it reads data.visitId and data.status and hands them, with
     * the same model object, to CurrentVisitSuccess.
     */
    public void CurrentVisitAPI(final JSONObject object, AllVisitModal modal) {
        Type = TokenType.CurrentVisit;
        JSONString = object.toString();
        visitModal = modal;

        final Dialog progressDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://visits-api.example/api/Visit/GetCurrentVisitDetail",
                PrefLogin, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("responseLogin", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                JSONObject data = response.getJSONObject("data");
                                String visitId = data.getString("visitId");
                                String State = data.getString("status");
                                // The dialog is closed on every path of this listener: before the
                                // success callback, after the failure callback, and in the catch
                                // block.
                                NetworkUtility.hideDialog(progressDialog);
                                loginInterface.CurrentVisitSuccess(message, State, visitId,visitModal);
                            } else {
                                loginInterface.CurrentVisitFailed(message);
                                NetworkUtility.hideDialog(progressDialog);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(progressDialog);
                            // A reply that parses badly is reported as an alert titled "Current
                            // Visit Fail" with the generic error text.
                            loginInterface.AlertFailed("Current Visit Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401)
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            else
                                loginInterface.AlertFailed("Current Visit Fail",
                                        mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        } catch (Exception ee) {
                            loginInterface.AlertFailed("Current Visit Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // Runs after every branch, including the 401 refresh, so no dialog stays
                        // open; a replayed request opens its own.
                        NetworkUtility.hideDialog(progressDialog);
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Stores the body and both ids for replay, then posts to StartVisit under a blocking dialog.
     * On success it reports the fixed text "Visit Started" rather than the server message, and
     * echoes the passed ids back to the view.
     */
    public void CheckInAPI(final JSONObject object, final String Client_Id, final String Visit_Id) {
        Type = TokenType.CheckIn;
        JSONString = object.toString();
        Client = Client_Id;
        VisitId = Visit_Id;
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://visits-api.example/api/Visit/StartVisit",
                PrefLogin, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("AddVisitAPI", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            // The value is discarded; the call only makes a reply with no "data"
                            // key fall into the catch block, even when success is true.
                            response.getString("data");
                            if (success) {
                                NetworkUtility.hideDialog(progressDialog);
                                loginInterface.CheckInSuccess("Visit Started", Client_Id, Visit_Id);
                            } else {
                                loginInterface.CheckInFailed(message);
                                NetworkUtility.hideDialog(progressDialog);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(progressDialog);
                            loginInterface.AlertFailed("Check In Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401)
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            else
                                loginInterface.AlertFailed("Check In Fail",
                                        mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        } catch (Exception ee) {
                            loginInterface.AlertFailed("Check In Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // Closes the dialog after the error has been handled, whichever branch
                        // ran.
                        NetworkUtility.hideDialog(progressDialog);
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Same flow as CheckInAPI, but posts to StartTravel and reports "Travel Started" through the
     * start-track callbacks.
     */
    public void StartTrackAPI(final JSONObject object, final String Client_Id, final String Visit_Id) {
        Type = TokenType.StartTrack;
        JSONString = object.toString();
        Client = Client_Id;
        VisitId = Visit_Id;
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://visits-api.example/api/Visit/StartTravel",
                PrefLogin, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("AddVisitAPI", "" + response);
                            Boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            // As in CheckInAPI, a reply without a "data" key is treated as a parse
                            // failure whatever success says.
                            response.getString("data");
                            if (success) {
                                NetworkUtility.hideDialog(progressDialog);
                                loginInterface.StartTrackSuccess("Travel Started", Client_Id, Visit_Id);
                            } else {
                                loginInterface.StartTrackFailed(message);
                                NetworkUtility.hideDialog(progressDialog);
                            }

                        } catch (Exception e) {
                            NetworkUtility.hideDialog(progressDialog);
                            loginInterface.AlertFailed("Start Track Fail",
                                    mContext.getResources().getString(R.string.somethingwentwrong));
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            if (error.networkResponse.statusCode == 401)
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            else
                                loginInterface.AlertFailed("Start Track Fail",
                                        mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        } catch (Exception ee) {
                            loginInterface.AlertFailed("Start Track Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // Closes the dialog after the error has been handled, whichever branch
                        // ran.
                        NetworkUtility.hideDialog(progressDialog);
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    /**
     * Reverse-geocodes through Geocoder in the default locale, asking for at most one result.
     * Returns that result, or null when there is no match or the lookup throws IOException.
     * getFromLocation is a blocking call.
     */
    public Address getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        Address address = null;
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // no match for these coordinates
            if (addresses == null || addresses.isEmpty())
                return null;
            // With a limit of 1, index 0 is the only possible entry.
            address = addresses.get(0);
        } catch (IOException e) {
            // An IOException, such as an unavailable geocoding service, is printed only, and null
            // is returned.
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Joins the first two address lines with ", ". For example, "12 Main St" and
     * "Springfield" become "12 Main St, Springfield". Returns "" when there is no address or its
     * first line is empty.
     */
    public String getAddress(Location location) {
        // location must be non-null, because its coordinates are read before any check.
        Address add = getAddress(location.getLatitude(), location.getLongitude());
        if (add != null) {
            String mainAddress = add.getAddressLine(0);
            String addRemainder = add.getAddressLine(1);

            // An empty first line yields "" even when a second line exists; an empty second line
            // yields the first line alone.
            if (!TextUtils.isEmpty(mainAddress)) {
                if (!TextUtils.isEmpty(addRemainder))
                    mainAddress = mainAddress + ", " + addRemainder;
            } else {
                return "";
            }
            return mainAddress;
        }
        return "";
    }

    @Override
    public void TokenSuccess(String AuthToken) {
        // commit writes synchronously, so the new token is stored before the request below is
        // rebuilt with the same preferences.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", AuthToken);
        editor.commit();
        try {
            // Type selects which request to repeat, with its body parsed back from JSONString. A
            // Type that matches none of the four constants repeats nothing.
            if (Type.equals(TokenType.VisitList))
                VisitListAPI(new JSONObject(JSONString), VisitType, Role, aBoolean);
            else if (Type.equals(TokenType.CurrentVisit))
                CurrentVisitAPI(new JSONObject(JSONString), visitModal);
            else if (Type.equals(TokenType.CheckIn))
                CheckInAPI(new JSONObject(JSONString), Client, VisitId);
            else if (Type.equals(TokenType.StartTrack))
                StartTrackAPI(new JSONObject(JSONString), Client, VisitId);
        } catch (Exception e) {
            // A failure while rebuilding is only printed, so the view gets no callback and any
            // progress it shows stays up.
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String str, String mess) {
        // Passes the refresh failure's title and message to the view unchanged as an alert.
        loginInterface.AlertFailed(str, mess);
    }
}

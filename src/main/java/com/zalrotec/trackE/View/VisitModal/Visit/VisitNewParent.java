/*
 * Drives a visit screen. Each API method records what it sends, posts it through NetworkUtility
 * with the stored preferences, and reports parsed results or failures to the VisitNewInterface
 * given to the constructor. The kind and JSON body of the latest call, plus its client, visit,
 * model and CallAPI values, are kept in fields. When a request fails with HTTP 401, a token
 * refresh starts, and TokenSuccess then stores the new token and replays that latest call.
 * LoadView must run first, since it creates the NetworkUtility used for refresh. Location
 * callbacks become progress text, error messages, or a coordinate string with a geocoded address.
 */
package com.zalrotec.trackE.View.VisitModal.Visit;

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
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RefreshTokenInterface so the NetworkUtility built with this object can call
 * TokenSuccess or TokenFail when a refresh started by RefreshTokenAPI ends.
 */
public class VisitNewParent implements RefreshTokenInterface {
    Context mContext;
    VisitNewInterface loginInterface;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * JSONString and Type hold the body and kind of the latest request. TokenSuccess replays only
     * when Type equals one of the six TokenType constants it compares.
     */
    String JSONString="";
    String Type="";
    /**
     * ClientId and VisitId are set by CheckInAPI and StartTrackAPI, and VisitId also by
     * VisitDeleteAPI. They are read back only when a request is replayed.
     */
    String ClientId="";
    String VisitId="";
    /**
     * visitModal and CallAPI are set by CurrentVisitAPI, and visitModal also by EndTrackAPI. Like
     * the other request fields they hold only the latest call's values, so a second request
     * started before a refresh ends overwrites what gets replayed.
     */
    VisitModal visitModal;
    String CallAPI="";

    /**
     * Keeps the context and the callback target and opens the preferences file that is passed to
     * every request and refresh and written by TokenSuccess; networkUtility is not created here.
     */
    public VisitNewParent(Context mContext, VisitNewInterface loginInterface) {
        this.mContext=mContext;
        this.loginInterface=loginInterface;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0); // 0 - for private mode
    }

    /**
     * Creates the NetworkUtility, with this object as its refresh listener, before asking the view
     * to show itself. Every 401 handler below calls networkUtility, so this must run before any
     * API method's error can arrive.
     */
    public void LoadView()
    {
        networkUtility=new NetworkUtility(this);
        loginInterface.ShowView();
    }


    /**
     * Fetches the visit list: stores type and body for replay, shows progress and posts param. On
     * success each element of data becomes a VisitModal whose view type follows its status, and
     * the list, or an empty-state message, goes to the view.
     */
    public void VisitListAPI(JSONObject param)
    {
        // Type and JSONString are written before sending, so a 401 on this request can be repeated
        // by TokenSuccess.
        Type=TokenType.VisitList;
        JSONString=param.toString();
        // A fresh local list per call, so a replay after refresh builds its own list rather than
        // adding to this one.
        final ArrayList<VisitModal> visitModals=new ArrayList<>();
        visitModals.clear();
        loginInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Visit/GetVisitDetail", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try{
                    Log.e("responseLogin",""+responseLogin);
                    // getBoolean throws if success is missing or not a boolean; that lands in the
                    // catch and shows the generic error.
                    Boolean Status=responseLogin.getBoolean("success");
                    // message and error are read only so that a response lacking either key throws
                    // into the catch; their values are not used on this path.
                    responseLogin.getString("message");
                    responseLogin.getString("error");
                    // When success is false, the server message is shown as an error.
                    if(Status) {

                        //Parse Select Data

                        JSONArray jsonArray=responseLogin.getJSONArray("data");
                        // Any getString or getBoolean below throws when its key is missing, so one
                        // incomplete element drops the whole list and the generic error is shown
                        // instead of a partial list.
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            VisitModal visitModal=new VisitModal();
                            visitModal.setVisitId(jsonObject.getString("visitId"));
                            visitModal.setUserId(jsonObject.getString("userId"));
                            visitModal.setVisitDate(jsonObject.getString("visitDate"));
                            visitModal.setPlanned(jsonObject.getBoolean("isPlanned"));
                            visitModal.setClient(jsonObject.getString("client"));
                            visitModal.setAddress(jsonObject.getString("address"));
                            visitModal.setMobileNo(jsonObject.getString("mobileNo"));
                            visitModal.setStatus(jsonObject.getString("status"));
                            visitModal.setVisitStartDate(jsonObject.getString("visitStartDate"));
                            visitModal.setVisitEndDate(jsonObject.getString("visitEndDate"));
                            visitModal.setDistance(jsonObject.getString("distance"));
                            visitModal.setStartAddress(jsonObject.getString("startAddress"));
                            visitModal.setEndAddress(jsonObject.getString("endAddress"));
                            visitModal.setDuration(jsonObject.getString("duration"));
                            visitModal.setReminder(jsonObject.getString("reminder"));
                            visitModal.setTrackStartTime(jsonObject.getString("trackStartTime"));
                            visitModal.setTrackEndTime(jsonObject.getString("trackEndTime"));
                            visitModal.setTrackDutation(jsonObject.getString("trackDutation"));
                            visitModal.setTrackStartAddress(jsonObject.getString("trackStartAddress"));
                            visitModal.setTrackEndAddress(jsonObject.getString("trackEndAddress"));

                            // Every row starts collapsed.
                            visitModal.setExpand(false);

                            // Maps the server status to a row view type and next action. Pending
                            // goes to StartTrack when IsVisitDistance is true, else CheckIn;
                            // StartTrack goes to EndTrack; EndTrack to CheckIn; Started to
                            // CheckOut; Visited to Visited. For example, Pending with
                            // IsVisitDistance false yields VIEW_TYPE_Start_Visit and CheckIn. Any
                            // other status sets neither field here.
                            if(jsonObject.getString("status").equals("Pending")){
                                // The preference defaults to false when it was never written, so
                                // an unset preference leads to CheckIn.
                                if(PrefLogin.getBoolean("IsVisitDistance",false)){
                                    visitModal.setTypa(VisitModal.VIEW_TYPE_Start_Track);
                                    visitModal.setVisitType("StartTrack");
                                }
                                else {
                                    visitModal.setTypa(VisitModal.VIEW_TYPE_Start_Visit);
                                    visitModal.setVisitType("CheckIn");
                                }

                            }else if(jsonObject.getString("status").equals("StartTrack")){
                                visitModal.setTypa(VisitModal.VIEW_TYPE_End_Track);
                                visitModal.setVisitType("EndTrack");
                            }else if(jsonObject.getString("status").equals("EndTrack")){
                                visitModal.setTypa(VisitModal.VIEW_TYPE_Start_Visit);
                                visitModal.setVisitType("CheckIn");
                            }else if(jsonObject.getString("status").equals("Started")){
                                visitModal.setTypa(VisitModal.VIEW_TYPE_End_Visit);
                                visitModal.setVisitType("CheckOut");
                            }else if(jsonObject.getString("status").equals("Visited")){
                                visitModal.setTypa(VisitModal.VIEW_TYPE_View_Visit);
                                visitModal.setVisitType("Visited");
                            }


                            // Rows keep the order of the data array.
                            visitModals.add(visitModal);
                        }
                        // An empty data array is reported through ShowEmpty, not as an empty
                        // ShowData call.
                        if(visitModals.size()==0)
                        {
                            loginInterface.ShowEmpty("No Visit available");
                        }
                        else {
                            loginInterface.ShowData(visitModals);
                        }

                    }
                    else {
                        loginInterface.ShowError(responseLogin.getString("message"));
                    }
                }
                catch (Exception e){
                    // Parse and missing-key errors are shown as the generic something-went-wrong
                    // text and then logged.
                    loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // error.networkResponse is absent when no HTTP response arrived. Reading
                    // statusCode then throws, and the catch shows the generic error instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // A 401 starts a token refresh instead of reporting anything. The result comes
                    // back through TokenSuccess, which replays this request, or TokenFail.
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    }
                }catch (Exception e){
                    loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                }


                // Logging runs after either branch, the refresh case included.
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }


    /**
     * Starts a visit: stores type, body, client and visit id for replay, shows a blocking dialog
     * and posts param. On success the client and visit id are echoed to the view with the fixed
     * text Visit Started.
     */
    public void CheckInAPI(JSONObject param, final String Client, final String visitId)
    {
        Type=TokenType.CheckIn;
        JSONString=param.toString();
        ClientId=Client;
        VisitId=visitId;
        // The dialog is hidden on every outcome below: success true, success false, a parse
        // exception, or a transport error.
        final Dialog loadingDialog= NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Visit/StartVisit", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try{
                    Log.e("AddVisitAPI",""+responseLogin);
                    Boolean Status=responseLogin.getBoolean("success");
                    String Message=responseLogin.getString("message");
                    // data is read only so that a response with no data key throws into the catch;
                    // its value is ignored.
                    responseLogin.getString("data");


                    if(Status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.CheckInSuccess("Visit Started",Client,visitId);
                    }
                    else{
                        // On failure the server's own message, not a fixed text, is passed to the
                        // view.
                        loginInterface.CheckInFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception e){
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Check In Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hiding first closes the dialog even when the 401 branch hands off to a refresh;
                // a replay then opens a dialog of its own.
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        // Non-401 HTTP errors, and responses with no network response, are
                        // reported with the network-not-available text.
                        loginInterface.AlertFailed("Check In Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e){
                    loginInterface.AlertFailed("Check In Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }

    /**
     * Deletes one visit. Only type, body and VisitId are stored for replay, and on success the
     * server message and visitId go to DeleteVisitSuccess so the view learns which visit was
     * removed.
     */
    public void VisitDeleteAPI(JSONObject param,  final String visitId)
    {
        Type=TokenType.VisitDelete;
        JSONString=param.toString();
        VisitId=visitId;
        final Dialog loadingDialog= NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Visit/DeleteVisit", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try{
                    Log.e("responseLogin",""+responseLogin);
                    Boolean Status=responseLogin.getBoolean("success");
                    String Message=responseLogin.getString("message");
                    // As in CheckInAPI, a missing data key throws into the catch.
                    responseLogin.getString("data");
                    if(Status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.DeleteVisitSuccess(Message,visitId);


                    }
                    else{
                        loginInterface.DeleteVisitFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception e){
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Visit Delete Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Same 401 handling as the other requests: refresh, then replay through
                    // TokenSuccess with the stored VisitId.
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Visit Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e){
                    loginInterface.AlertFailed("Visit Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }


    /**
     * Fetches current visit details and hands their visitId and status to the view along with the
     * caller's visitModal and CallAPI. This method does not inspect those two values; it only
     * stores them for replay and passes them back.
     */
    public void CurrentVisitAPI(JSONObject param,final VisitModal visitModal,final String CallAPI)
    {
        Type=TokenType.CurrentVisit;
        JSONString=param.toString();
        this.visitModal=visitModal;
        this.CallAPI=CallAPI;
        final Dialog loadingDialog= NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Visit/GetCurrentVisitDetail", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try{
                    Log.e("responseLogin",""+responseLogin);
                    Boolean Status=responseLogin.getBoolean("success");
                    String Message=responseLogin.getString("message");
                    if(Status) {
                        // Here data must be a JSON object. If it is missing or of another type,
                        // getJSONObject throws and the generic error is shown.
                        JSONObject jsonObject=responseLogin.getJSONObject("data");
                        String visitId=jsonObject.getString("visitId");
                        String status=jsonObject.getString("status");
                        // The dialog is closed before the view callback runs.
                        NetworkUtility.hideDialog(loadingDialog);
                        // Passes the parameter, so the model handed to this call is the one returned.
                        loginInterface.CurrentVisitSuccess(Message,status,visitId,visitModal,CallAPI);


                    }
                    else{
                        loginInterface.CurrentVisitFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception e){
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Current Visit Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Current Visit Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e){
                    loginInterface.AlertFailed("Current Visit Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }


    /**
     * Starts travel to a visit. It mirrors CheckInAPI, storing the same fields for replay, but
     * posts to StartTravel and reports success through StartTrackSuccess with the fixed text
     * Travel Started.
     */
    public void StartTrackAPI(JSONObject param, final String Client, final String visitId)
    {
        Type=TokenType.StartTrack;
        JSONString=param.toString();
        ClientId=Client;
        VisitId=visitId;
        final Dialog loadingDialog= NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Visit/StartTravel", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try{
                    Log.e("AddVisitAPI",""+responseLogin);
                    Boolean Status=responseLogin.getBoolean("success");
                    String Message=responseLogin.getString("message");
                    responseLogin.getString("data");


                    if(Status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.StartTrackSuccess("Travel Started",Client,visitId);
                    }
                    else{
                        loginInterface.StartTrackFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception e){
                    // The logging order differs from the other handlers, but the outcome is the
                    // same: the dialog is hidden and a generic failure alert is shown.
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Start Track Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Start Track Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e){
                    loginInterface.AlertFailed("Start Track Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }

    /**
     * Ends travel for the given visit model. The model is stored for replay and, on success,
     * returned to the view with the fixed text Travel Ended.
     */
    public void EndTrackAPI(JSONObject param, VisitModal visitModal)
    {
        Type=TokenType.EndTrack;
        JSONString=param.toString();
        this.visitModal=visitModal;
        final Dialog loadingDialog= NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.example/api/Visit/EndTravel", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLogin) {
                try{
                    Log.e("AddVisitAPI",""+responseLogin);
                    Boolean Status=responseLogin.getBoolean("success");
                    String Message=responseLogin.getString("message");
                    responseLogin.getString("data");


                    if(Status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        // Passes the parameter, so the model handed to this call is the one returned.
                        loginInterface.EndTrackSuccess("Travel Ended",visitModal);
                    }
                    else{
                        loginInterface.StartTrackFailed(Message);
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                }
                catch (Exception e){
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("End Track Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // A refresh here replays EndTrackAPI with the stored visitModal, the same
                    // object passed into this call.
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("End Track Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e){
                    loginInterface.AlertFailed("End Track Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");

    }

    /**
     * Clears the callback target. Every method here uses loginInterface without a null check, so
     * none of them, and no pending request callback, should run after this.
     */
    public void destroy() {
        loginInterface = null;
    }

    /**
     * Closes the progress first, then sends the coordinates and the looked-up address to the view.
     */
    public void onLocationChanged(Location location) {
        loginInterface.dismissProgress();
        setTextLocation(location);
    }

    /**
     * Dismisses progress and turns a failure code into a readable message. A code with no case
     * below, such as 0, leaves only the progress dismissed.
     */
    public void onLocationFailed(int type) {
        loginInterface.dismissProgress();
        switch (type) {
            case -1:
                loginInterface.setLocationError("Ops! Something went wrong!");
                break;
            case 1:
                loginInterface.setLocationError("Couldn't get location, and timeout!");
                break;
            case 2:
                loginInterface.setLocationError("Couldn't get location, because user didn't give permission!");
                break;
            case 3:
                loginInterface.setLocationError("Couldn't get location, because network is not accessible!");
                break;
            case 4:
                loginInterface.setLocationError("Couldn't get location, because Google Play Services not available!");
                break;
            case 5:
                loginInterface.setLocationError("Couldn't get location, because Google Play Services connection failed!");
                break;
            case 6:
                loginInterface.setLocationError("Couldn't display settingsApi dialog!");
                break;
            case 7:
                loginInterface.setLocationError("Couldn't get location, because user didn't activate providers via settingsApi!");
                break;
            case 8:
                loginInterface.setLocationError("Couldn't get location, because in the process view was detached!");
                break;
            case 9:
                loginInterface.setLocationError("Couldn't get location, because view wasn't sufficient enough to fulfill given configuration!");
                break;
        }
    }

    /**
     * Updates the progress text for process codes 2, 3 and 4 only; any other code leaves the
     * current text as it is.
     */
    public void onProcessTypeChanged(int processType) {
        switch (processType) {
            case 3:
                loginInterface.updateProgress("Getting Location from GPS...");
                break;
            case 2:
                loginInterface.updateProgress("Getting Location from Google Play Services...");
                break;
            case 4:
                loginInterface.updateProgress("Getting Location from Network...");
                break;
        }
    }

    /**
     * Builds the coordinate text from the raw doubles; for example, latitude 12.5 and longitude
     * 77.25 give "12.5, 77.25". It is sent with the Location and its address text, and the
     * geocoder lookup runs on the calling thread.
     */
    private void setTextLocation(Location location) {
        String myLocation = location.getLatitude() + ", " +location.getLongitude();
        loginInterface.setMyLocation(myLocation,location,getAddress(location));
    }

    /**
     * Reverse-geocodes one point with the device locale, asking for at most one result. It returns
     * that Address, or null when none is found or the lookup throws IOException, which is only
     * printed.
     */
    public Address getAddress(double latitude, double longitude) {
        Geocoder geocoder;
        List<Address> addresses;
        Address obj=null;
        // A new Geocoder is built on each call.
        geocoder = new Geocoder(mContext, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // the geocoder may find no address for the given point
            if (addresses != null && !addresses.isEmpty()) {
                obj=addresses.get(0);
            }


        } catch (IOException e) {
            e.printStackTrace();

        }
        return obj;
    }

    /**
     * Returns "" when no address is found or its first line is empty. Line 1 is appended after
     * ", ", and only when line 0 exists. For example, "12 Main St" and "Springfield"
     * give "12 Main St, Springfield".
     */
    public String getAddress(Location location) {
        String myLocation="";
        // Delegates to the coordinate overload; a null result there leaves the empty string.
        Address obj=getAddress(location.getLatitude(), location.getLongitude());
        if(obj!=null)
        {
            if (!TextUtils.isEmpty(obj.getAddressLine(0))) {
                myLocation = obj.getAddressLine(0);
                if (!TextUtils.isEmpty(obj.getAddressLine(1)))
                    myLocation += ", " + obj.getAddressLine(1);
            }
        }
        return myLocation;
    }

    /**
     * Called after a successful refresh: saves the new token, then rebuilds the latest request
     * from the stored type and body and calls the same API method again.
     */
    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        // commit writes synchronously, so the token is stored before the replayed request is built
        // with PrefLogin.
        editor.commit();

        try {


            // The replay re-enters the API method, which sets the same fields again and opens a
            // new dialog or progress. A further 401 would start another refresh in the same way.
            if(Type.equals(TokenType.VisitList)) {
                VisitListAPI(new JSONObject(JSONString));
            }else if(Type.equals(TokenType.CheckIn)) {
                CheckInAPI(new JSONObject(JSONString),ClientId,VisitId);
            }else if(Type.equals(TokenType.VisitDelete)) {
                VisitDeleteAPI(new JSONObject(JSONString),VisitId);
            }else if(Type.equals(TokenType.CurrentVisit)) {
                CurrentVisitAPI(new JSONObject(JSONString),visitModal,CallAPI);
            }else if(Type.equals(TokenType.StartTrack)) {
                StartTrackAPI(new JSONObject(JSONString),ClientId,VisitId);
            }else if(Type.equals(TokenType.EndTrack)) {
                EndTrackAPI(new JSONObject(JSONString),visitModal);
            }
        } catch (Exception e) {
            // If JSONString fails to parse, the exception is only printed and nothing is reported
            // to the view.
            e.printStackTrace();
        }

    }

    /**
     * A failed refresh drops the pending request and shows the refresh's Message in an alert;
     * reason is not used.
     */
    @Override
    public void TokenFail(String reason, String Message) {
        loginInterface.AlertFailed("Token Fail",Message);
    }
}

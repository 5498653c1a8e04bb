/*
 * Sends the two Volley requests behind the last-location screen and reports each outcome through
 * GPSLastInterface. Each request first records its TokenType in Type and its body in JSONString. A
 * 401 reply starts a token refresh; TokenSuccess then stores the new token and replays whichever
 * request was recorded last. LoadView must run before any request, because it creates the
 * NetworkUtility that the 401 path calls. Each request shows a loading dialog, and its success,
 * failure, exception and error paths all hide it.
 */
package com.zalrotec.trackE.View.GPSLast;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSLast.Modal.LastLocationModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GPSLastParent implements RefreshTokenInterface {

    Context mContext;
    GPSLastInterface loginInterface;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Identifies the request to replay after a token refresh. Each API method overwrites it when
     * it starts.
     */
    String Type = "";
    /**
     * Body of that request kept as text, so that TokenSuccess can rebuild the JSONObject.
     */
    String JSONString = "";
    public GPSLastParent(Context mContext, GPSLastInterface loginInterface) {
        this.mContext = mContext;
        this.loginInterface = loginInterface;
        // This preferences file is passed to every request and to the refresh call, and
        // TokenSuccess writes the new token into it.
        PrefLogin = this.mContext.getApplicationContext()
                .getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {
        // The instance is created here, so a 401 reply received before LoadView has run would
        // reach a null networkUtility.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    //Call WebService of Employee
    public void UserNameListAPI(JSONObject jsnobjReqHead) {
        // Type and body are recorded before sending, so that TokenSuccess can resend exactly this
        // request after a 401.
        Type = TokenType.CompanyNameList;
        JSONString = jsnobjReqHead.toString();

        final ArrayList<UserModal> userArrayList = new ArrayList<>();

        // Names for the spinner. Index 0 is a label, so each name sits one position after its user
        // in userArrayList. For example, users A and B give ["All Employee", "A", "B"].
        final List<String> StruserModals = new ArrayList<String>();
        userArrayList.clear();

        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://api.fleet-service.example/api/GPSTracking/GetUser", PrefLogin, jsnobjReqHead, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("responseLogin","" +response);

                    Boolean status = response.getBoolean("success");
                    // The message and error values are not used, but getString throws if either
                    // key is missing, which sends the reply to the generic failure alert in the
                    // catch block.
                    response.getString("message");
                    response.getString("error");

                    if(status){

                        StruserModals.add(0,"All Employee");
                        JSONArray dataArry = response.getJSONArray("data");

                        for (int i = 0; i < dataArry.length(); i++) {

                            JSONObject obj = dataArry.getJSONObject(i);

                            UserModal userModal = new UserModal();
                            userModal.setUserId(obj.getString("userId"));
                            userModal.setUserName(obj.getString("userName"));

                            StruserModals.add(obj.getString("userName"));
                            userArrayList.add(userModal);

                        }

                        // A successful reply with no users replaces the names with a single
                        // placeholder, so the spinner still has one entry.
                        if(userArrayList.size()==0){
                            StruserModals.clear();
                            StruserModals.add(0,"Employee Not Available");

                        }
                        loginInterface.ShowExecutiveData(userArrayList,StruserModals);
                        NetworkUtility.hideDialog(loadingDialog);

                    } else {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.AlertFailed("Employee List Fail", response.getString("message"));
                    }
                } catch (final Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                NetworkUtility.hideDialog(loadingDialog);

                try {
                    // An error that carries no HTTP response has a null networkResponse. This line
                    // then throws, and the catch shows the network message.
                    Log.e("statusCode",":"+volleyError.networkResponse.statusCode);


                    if (volleyError.networkResponse.statusCode==401){
                        // On a 401 no alert is shown here. The refresh reports back through
                        // TokenSuccess or TokenFail.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }

                }catch (Exception e){
                    loginInterface.AlertFailed("Employee List Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                volleyError.printStackTrace();
                UtilFunction.LogException(volleyError);
                UtilFunction.LogException("Error", volleyError.getMessage());

            }
        }, "CloseTaskAPI");
    }

    public void UserLastLocationAPI(JSONObject jsnobjReqHead) {
        // Same flow as the employee list: record the request for a possible replay, show the
        // dialog, then parse the reply or handle the error.
        Type = TokenType.UserLastLocation;
        JSONString = jsnobjReqHead.toString();

        final ArrayList<LastLocationModal> lastLocationList = new ArrayList<>();
        lastLocationList.clear();

        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://api.fleet-service.example/api/GPSTracking/GetUserLastLocation", PrefLogin, jsnobjReqHead, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("responseLogin","" +response);

                    Boolean status = response.getBoolean("success");
                    response.getString("message");
                    response.getString("error");

                    if(status){
                        JSONArray dataArry = response.getJSONArray("data");

                        for (int i = 0; i < dataArry.length(); i++) {

                            JSONObject obj = dataArry.getJSONObject(i);

                            LastLocationModal lastLocationModal = new LastLocationModal();
                            // Coordinates arrive as strings. A non-numeric value makes
                            // Double.parseDouble throw, and the reply ends in the generic alert.
                            lastLocationModal.setLatitude(Double.parseDouble(obj.getString("latitude")));
                            lastLocationModal.setLongitude(Double.parseDouble(obj.getString("longitude")));
                            lastLocationModal.setUserId(obj.getString("userId"));
                            lastLocationModal.setName(obj.getString("name"));
                            lastLocationModal.setTime(obj.getString("time"));
                            lastLocationModal.setTrackDate(obj.getString("trackDate"));
                            lastLocationModal.setUserProfile(obj.getString("photo"));

                            lastLocationList.add(lastLocationModal);
                        }

                        // A successful reply with no entries is not treated as a failure: it shows
                        // a notice instead of opening the map screen.
                        if(lastLocationList.size()==0){
                            loginInterface.LocationListDataEmpty("Location Data Not Available");
                        }else {
                            loginInterface.LocationListData(lastLocationList);
                        }
                        NetworkUtility.hideDialog(loadingDialog);
                    } else {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.AlertFailed("Last Location Fail", response.getString("message"));
                    }
                } catch (final Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Last Location Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                NetworkUtility.hideDialog(loadingDialog);

                try {
                    Log.e("statusCode",":"+volleyError.networkResponse.statusCode);


                    // As in the employee list, a 401 triggers a refresh and replay instead of an
                    // alert, and a missing networkResponse falls to the catch.
                    if (volleyError.networkResponse.statusCode==401){
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Last Location Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }

                }catch (Exception e){
                    loginInterface.AlertFailed("Last Location Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                volleyError.printStackTrace();
                UtilFunction.LogException(volleyError);
                UtilFunction.LogException("Error", volleyError.getMessage());

            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String token) {
        // commit writes the new token to the preferences synchronously, before the request is
        // replayed below.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken",token);
        editor.commit();

        try {
            // Only the most recently started request is replayed. If another request starts before
            // the refresh returns, it overwrites Type and JSONString.
            if(Type.equals(TokenType.CompanyNameList)){
                UserNameListAPI(new JSONObject(JSONString));
            }else if(Type.equals(TokenType.UserLastLocation)){
                UserLastLocationAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            // A failure to rebuild the stored body is only printed, and the screen gets no alert.
            e.printStackTrace();
        }

    }

    @Override
    public void TokenFail(String Title, String Message) {

        // A failed refresh reaches the screen through the same alert path as a failed request.
        loginInterface.AlertFailed(Title,Message);

    }
}

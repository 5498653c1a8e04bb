/*
 * Turns a visit's recorded track into a list of map coordinates and reports each outcome
 * (progress, points, empty, error) to a VisitDirectionInterface. The points come either from JSON
 * text, such as an asset read by loadJSONFromAsset and passed to EmpChartAPIASSETS, or from a
 * token-authenticated POST in GetVisitLatLongAPI. LoadView must run before any request, because it
 * creates the NetworkUtility that the error handler uses to refresh an expired token. On a 401,
 * the request body is kept in fields so that TokenSuccess can store the new token and send the
 * same request again.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap;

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
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitDirectionParent implements RefreshTokenInterface {
    VisitDirectionInterface employeInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility ;
    /**
     * Type and JSONString remember the last remote request so TokenSuccess can replay it. Both
     * start empty, so a refresh before any request replays nothing.
     */
    String Type="",JSONString="";


    public VisitDirectionParent(Context mContext, VisitDirectionInterface employeInterface) {
        this.employeInterface = employeInterface;
        this.mContext = mContext;
        String PREFERENCEVISIT = "VisitManagment";
        // Mode 0 is Context.MODE_PRIVATE. These preferences are passed to every request and also
        // receive the refreshed AuthorizationToken.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences(PREFERENCEVISIT, 0);
    }
    public void LoadView() {
        // Until this runs, networkUtility is null. A 401 would then throw inside onErrorResponse,
        // land in its catch, and show the network error instead of refreshing the token.
        networkUtility= new NetworkUtility(this);
        employeInterface.ShowView();
    }

    public String loadJSONFromAsset(Context context,String Filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(Filename);
            StringBuilder buf=new StringBuilder();
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String str;
            // readLine drops line terminators, so lines are joined with nothing between them. This
            // is harmless for JSON but would merge text split across lines.
            while ((str=in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
            json =buf.toString();
            Log.d("json", "loadJSONFromAsset: "+json);
        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: "+ex.toString());
            ex.printStackTrace();
            UtilFunction.LogException(ex);
            UtilFunction.LogException("Error",ex.getMessage());
            return null;
        }
        return json;
    }
    /**
     * Expects the capitalised keys Success, Message and Data with Latitude and Longitude entries.
     * Any missing key or malformed text ends in the catch, which shows the network-unavailable
     * message.
     */
    public void EmpChartAPIASSETS(String response) {

        employeInterface.ShowProgress();
        ArrayList<LatLng> TrackPoint=new ArrayList<LatLng>();
        TrackPoint.clear();
        try {

            JSONObject jsonObj = new JSONObject(response);
            Boolean success=jsonObj.getBoolean("Success");
            String message=jsonObj.getString("Message");

                if (success) {

                    JSONArray jsonArray = jsonObj.getJSONArray("Data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json_data = jsonArray.getJSONObject(i);
                        Double Latitude = json_data.getDouble("Latitude");
                        Double Longitude = json_data.getDouble("Longitude");

                        LatLng latLng = new LatLng(Latitude, Longitude);
                        TrackPoint.add(latLng);
                    }

                    // A single point is enough here. For example, a Data array with one entry
                    // reaches ShowData, whereas GetVisitLatLongAPI would report that same case as
                    // empty.
                    if (TrackPoint.size() != 0) {

                        employeInterface.ShowData(TrackPoint);
                    }
                    else {
                        employeInterface.ShowEmpty("Track Point Not Available");
                    }
                }
                else {
                    employeInterface.ShowError(message);
                }

        } catch (JSONException e) {
            e.printStackTrace();
            employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }

    }
    public void GetVisitLatLongAPI(JSONObject jsonObject) {
        // These are recorded before the call is sent, so a 401 answer can be replayed after the
        // token refresh.
        Type= TokenType.VisitLatLong;
        JSONString=jsonObject.toString();
        final ArrayList<LatLng> TrackPoint=new ArrayList<LatLng>();
        TrackPoint.clear();

        employeInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://visits.example/api/Visit/GetVisitLatLong",PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    Log.e("responseLogin",""+jsonObject);
                    Boolean success=jsonObject.getBoolean("success");
                    String message=jsonObject.getString("message");
                    // The error key must be present even on success. If it is absent, getString
                    // throws and the user sees somethingwentwrong instead of the points.
                    String error=jsonObject.getString("error");

                    if (success) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject json_data = jsonArray.getJSONObject(i);
                            Double Latitude = json_data.getDouble("latitude");
                            Double Longitude = json_data.getDouble("longitude");

                            LatLng latLng = new LatLng(Latitude, Longitude);
                            TrackPoint.add(latLng);
                        }

                        // ShowData is reached only with two or more points. Zero points or one
                        // point both give the same empty message.
                        if (TrackPoint.size() == 0) {
                            employeInterface.ShowEmpty("Track Point Not Available");
                        }
                        else if (TrackPoint.size() == 1) {
                            employeInterface.ShowEmpty("Track Point Not Available");
                        }
                        else {
                            employeInterface.ShowData(TrackPoint);
                        }
                    }
                else{
                     employeInterface.ShowError(message);
                    }}
                catch (Exception e){
                    employeInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    // Volley leaves networkResponse null when no HTTP reply arrived, such as when
                    // there is no connection or a timeout. The resulting exception falls to the
                    // catch below and shows the network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // The refresh reports back through TokenSuccess or TokenFail on this
                        // object, because LoadView built networkUtility with this as its
                        // RefreshTokenInterface.
                        networkUtility.RefreshTokenAPI(mContext,NetworkUtility.Parameters(PrefLogin));
                    }
                    else {
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception ex){
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                // Logging runs for every error, including the 401 case that triggers a refresh.
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }

        },"CloseTaskAPI");

    }

    @Override
    public void TokenSuccess(String AuthorizationToken) {
        // commit writes synchronously, so the new token is stored before the replayed request
        // reads PrefLogin.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", AuthorizationToken);
        editor.commit();
        try {
            // Only a VisitLatLong request is replayed. If rebuilding its JSON fails, the stack
            // trace is printed and the interface gets no further call, so any progress already
            // shown stays.
            if (Type.equals(TokenType.VisitLatLong)) {
                GetVisitLatLongAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void TokenFail(String title, String message) {
        // A failed refresh is passed straight to the view, and the original request is not
        // retried.
        employeInterface.AlertFailed(title,message);
    }

}

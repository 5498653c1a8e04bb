/*
 * Fetches the holiday list and sends holiday details to the server, reporting each outcome to a
 * HolidayAddInterface view. Each request method shows a loading dialog and stores its request type
 * and JSON body in Type and JSONString before posting through NetworkUtility. The success listener
 * reads the success and message fields of the response, and the error listener starts a token
 * refresh on HTTP 401. When the refresh succeeds, TokenSuccess saves the new token and sends the
 * stored request again, so only the most recently started request can be repeated. LoadView must
 * run first because it creates the NetworkUtility used for the refresh.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayAdd;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayAddParent implements RefreshTokenInterface {
    /**
     * The same preference file the activity uses; it is passed to every request and to the refresh
     * parameters, and it receives the refreshed token.
     */
    SharedPreferences PrefLogin;
    HolidayAddInterface employeInterface;
    Context mContext;
    NetworkUtility networkUtility;
    /**
     * The type and body of the last request started, kept as a string so TokenSuccess can rebuild
     * and resend it; each new call overwrites the previous values.
     */
    String Type = "", JSONString = "";

    public HolidayAddParent(Context mContext, HolidayAddInterface employeInterface) {
        this.employeInterface = employeInterface;
        this.mContext = mContext;
        PrefLogin = mContext.getApplicationContext()
                .getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    /**
     * Creates the NetworkUtility with this object as its refresh callback before asking the view
     * to set up, so a 401 on any later request has a refresher to call.
     */
    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }

    /**
     * Builds a list of names whose first entry is a prompt, plus a matching list of HolidayModal
     * objects, and passes both to ShowHolidayName once the response is read.
     */
    public void HolidayNameAPI(JSONObject jsonObject) {
        this.Type = TokenType.HolidayName;
        JSONString = jsonObject.toString();
        ArrayList<String> holidayname = new ArrayList<String>();
        ArrayList<HolidayModal> holidayModals = new ArrayList<HolidayModal>();
        holidayname.clear();
        holidayModals.clear();
        final Dialog loadingdialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://holidayapi.example/api/Holiday/GetHoliday", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.e("Attendance", "" + jsonObject);
                    Boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        // The prompt sits at index 0, so on success names[k + 1] matches
                        // modals[k]; two holidays A and B give names [Select Holiday, A, B] and
                        // modals [A, B].
                        holidayname.add(0, "Select Holiday");
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject jobject = array.getJSONObject(index);
                            HolidayModal holidayModal = new HolidayModal();
                            holidayModal.setHolidayID(jobject.getString("holidayId"));
                            holidayModal.setHolidayName(jobject.getString("holidayName"));
                            holidayname.add(jobject.getString("holidayName"));
                            holidayModals.add(holidayModal);
                        }
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                    NetworkUtility.hideDialog(loadingdialog);
                    // Reached with no holidays both when success is false (after the toast) and
                    // when data is an empty array; the view then gets the single entry Holiday not
                    // found and an empty modal list.
                    if(holidayModals.size()==0){
                        holidayname.clear();
                        holidayname.add(0,"Holiday not found");
                    }
                    employeInterface.ShowHolidayName(holidayname, holidayModals);
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingdialog);
                    employeInterface.AlertFailed("Holiday Data Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden first so it closes on every branch that follows.
                NetworkUtility.hideDialog(loadingdialog);
                try {
                    // If the error has no network response, this dereference throws and the catch
                    // shows the network alert instead of refreshing the token.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Expired token: refresh it, the request is repeated in TokenSuccess
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.AlertFailed("Holiday Data Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    employeInterface.AlertFailed("Holiday Data Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    /**
     * Sends the holiday details and hides the dialog; a success flag of true calls
     * AddHolidaySuccess and false calls AddHolidayFailed, each with the server's message.
     */
    public void AddHolidayDataAPI(JSONObject jsonObject) {
        this.Type = TokenType.AddHolidayData;
        JSONString = jsonObject.toString();
        final Dialog loadingdialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://holidayapi.example/api/Holiday/AddEditHolidayDetail", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.e("Attendance", "" + jsonObject);
                    Boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        NetworkUtility.hideDialog(loadingdialog);
                        employeInterface.AddHolidaySuccess(message);
                    } else {
                        NetworkUtility.hideDialog(loadingdialog);
                        employeInterface.AddHolidayFailed(message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingdialog);
                    employeInterface.AlertFailed("Add Holiday Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingdialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Expired token: refresh it, the request is repeated in TokenSuccess
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.AlertFailed("Add Holiday Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    employeInterface.AlertFailed("Add Holiday Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    /**
     * Called after a successful refresh: saves the new token, then sends the stored request again
     * by rebuilding its body from JSONString.
     */
    @Override
    public void TokenSuccess(String AuthorizationToken) {
        SharedPreferences.Editor AppEditor = PrefLogin.edit();
        AppEditor.putString("AuthorizationToken", AuthorizationToken);
        // commit writes synchronously, so the token is saved before the request is sent again
        // below.
        AppEditor.commit();
        try {
            // If no request has been started, Type is empty and nothing is resent; a parse failure
            // is only printed, and the view gets no alert.
            if (Type.equals(TokenType.HolidayName)) {
                HolidayNameAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.AddHolidayData)) {
                AddHolidayDataAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        employeInterface.AlertFailed(title, message);
    }
}

/*
 * Sends the holiday list and delete requests through NetworkUtility, parses each JSON reply, and
 * reports the outcome through HolidayNameListInterface. Each request first records its kind and
 * body in Type and JSONString. When a request gets HTTP 401, the parent asks networkUtility for a
 * new token; TokenSuccess then stores the token and replays the recorded request, and TokenFail
 * reports the error instead. LoadView must run before any request, because it creates the
 * networkUtility that the 401 path uses.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayNameList;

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

public class HolidayNameListParent implements RefreshTokenInterface {
    HolidayNameListInterface employeInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * The kind and body of the most recent request. Each call overwrites them, so a token refresh
     * replays only the last request started.
     */
    String Type = "", JSONString = "";

    public HolidayNameListParent(Context applicationContext, HolidayNameListInterface employeInterface) {
        this.employeInterface = employeInterface;
        mContext = applicationContext;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    public void LoadView() {
        // Passing this registers the parent as the RefreshTokenInterface, so refresh results come
        // back to TokenSuccess or TokenFail below.
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }

    // Holiday Name API
    public void HolidayNameAPI(JSONObject bodyPara) {
        Type = TokenType.HolidayDetail;
        JSONString = bodyPara.toString();

        // A new list is made on each call and is filled only inside the response callback, so a
        // reload never carries over rows from an earlier one.
        ArrayList<HolidayModal> list = new ArrayList<HolidayModal>();
        list.clear();

        employeInterface.ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.holiday-service.example/api/Holiday/GetHoliday", PrefLogin, bodyPara, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    // If "success" or "message" is missing, a JSONException is thrown and the
                    // catch below switches the screen to the error state.
                    Boolean status = response.getBoolean("success");
                    String msg = response.getString("message");
                    if (status) {
                        // Every element must have both holidayId and holidayName; if either key is
                        // missing in any row, the whole parse stops and the screen shows the error
                        // state.
                        JSONArray dataArray = response.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject pattern = dataArray.getJSONObject(i);
                            HolidayModal model = new HolidayModal();
                            model.setHolidayID(pattern.getString("holidayId"));
                            model.setHolidayName(pattern.getString("holidayName"));
                            list.add(model);
                        }
                    } else {
                        // If the server reports failure, its message is shown as a toast; the list
                        // stays empty, so the check below then shows the empty state.
                        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    }
                    // For example, a data array with three objects shows three rows, while an
                    // empty array, or success false, leads to ShowEmpty.
                    if (list.size() == 0) {
                        employeInterface.ShowEmpty("Employee history not found");
                    } else {
                        employeInterface.ShowHolidayName(list);
                    }

                } catch (Exception c) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    c.printStackTrace();
                    UtilFunction.LogException(c);
                    UtilFunction.LogException("Error", c.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // networkResponse is null when no HTTP reply arrived, as with no connection or
                    // a timeout. The resulting NullPointerException lands in the catch, which
                    // shows the network error.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // On 401 the screen stays in the progress state until TokenSuccess replays
                        // the request or TokenFail shows an error.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception c) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    //HolidayNameDeleteAPI
    public void HolidayNameDeleteAPI(JSONObject bodyPara) {
        Type = TokenType.HolidayDelete;
        JSONString = bodyPara.toString();
        // The delete shows a blocking dialog instead of ShowProgress, so the list stays visible;
        // every response path closes this dialog.
        Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.holiday-service.example/api/Holiday/DeleteHoliday", PrefLogin, bodyPara, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    Boolean status = response.getBoolean("success");
                    String msg = response.getString("message");
                    if (status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        employeInterface.HolidayNameDeleteSuccess(msg);
                    } else {
                        NetworkUtility.hideDialog(loadingDialog);
                        employeInterface.AlertFailed("Holiday Name Delete Fail", msg);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    employeInterface.AlertFailed("Holiday Name Delete Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before the branch, so it also closes on a 401 while the
                // token refresh and replay run.
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.AlertFailed("Holiday Name Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception c) {
                    employeInterface.AlertFailed("Holiday Name Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    // Token Interface
    @Override
    public void TokenSuccess(String Token) {
        // commit writes synchronously, so the new token is saved before the replay below starts.
        SharedPreferences.Editor PrefEditor = PrefLogin.edit();
        PrefEditor.putString("AuthorizationToken", Token);
        PrefEditor.commit();

        try {
            // Example: a list load that got 401 left Type set to HolidayDetail, so the same body
            // is parsed back from JSONString and sent again.
            if (Type.equals(TokenType.HolidayDetail)) {
                HolidayNameAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.HolidayDelete)) {
                HolidayNameDeleteAPI(new JSONObject(JSONString));
            }
        } catch (Exception c) {
            c.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String errorMsg) {
        // Only a failed list load changes the screen to the error state, which replaces the loader
        // that would otherwise stay on; a failed delete shows only the alert.
        if (Type.equals(TokenType.HolidayDetail)) {
            employeInterface.ShowError(errorMsg);
        }
        employeInterface.AlertFailed(title, errorMsg);
    }
}

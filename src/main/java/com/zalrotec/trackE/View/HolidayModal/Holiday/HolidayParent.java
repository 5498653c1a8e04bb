/*
 * Sends the holiday-list and holiday-delete requests through NetworkUtility, parses the JSON
 * replies and reports each outcome to a HolidayInterface. LoadView must run before any request,
 * since it creates the networkUtility used when a reply is a 401. For a 401, a token refresh is
 * started; TokenSuccess then replays the last request, using the kind and body remembered in Type
 * and JSONString. TokenFail routes the refresh failure to the matching error callback. Both
 * requests are sent with the tag "CloseTaskAPI".
 */
package com.zalrotec.trackE.View.HolidayModal.Holiday;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.HolidayModal.Holiday.Modal.HolidayListModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayParent implements RefreshTokenInterface {
    HolidayInterface employeInterface;
    Context mContext;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Kind and JSON body of the latest request, overwritten by each call; a token refresh replays
     * only whichever request set them last.
     */
    String Type = "", JSONString = "";

    public HolidayParent(Context Context, HolidayInterface employeInterface1) {
        employeInterface = employeInterface1;
        mContext = Context;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

    }

    public void LoadView() {
        // Registers this object as the refresh callback, so TokenSuccess and TokenFail arrive
        // here.
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }

    public void HolidayAPI(JSONObject jsonObject) {
        Type = TokenType.HolidayDetail;
        JSONString = jsonObject.toString();
        // A fresh list for each request, filled in the response listener and passed to ShowData.
        final ArrayList<HolidayListModal> holidayListModals = new ArrayList<>();
        holidayListModals.clear();
        // The loader is shown before sending, and it stays up until a response or error callback
        // picks another state.
        employeInterface.ShowProgress();
        String APIURL = "https://service.example/api/Holiday/GetHolidayDetail";
        NetworkUtility.getRowTokanRequest(mContext, APIURL, PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    Boolean success = response.getBoolean("success");
                    String Message = response.getString("message");
                    // A reply with success false shows the server's message as the error text.
                    if (success) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            HolidayListModal model = new HolidayListModal();
                            // getString throws when a key is absent, and the catch below then
                            // turns the whole reply into the generic error.
                            model.setHolidayDate(jsonObject.getString("holidayDate"));
                            model.setHolidayDetailID(jsonObject.getString("holidayDetailId"));
                            model.setHolidayID(jsonObject.getString("holidayId"));
                            model.setHolidayName(jsonObject.getString("holidayName"));
                            holidayListModals.add(model);
                        }

                        // Example: success true with "data": [] gives size 0, so the empty view is
                        // shown instead of an empty list.
                        if (holidayListModals.size() == 0) {
                            employeInterface.ShowEmpty("Holiday  history not found");
                        } else {
                            employeInterface.ShowData(holidayListModals);
                        }
                    } else {
                        employeInterface.ShowError(Message);
                    }
                } catch (Exception e) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Volley leaves networkResponse null when no HTTP reply arrived, such as a
                    // timeout; the resulting exception is caught and shown as the
                    // network-unavailable message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // After a 401, the screen stays on the loader until the refresh either
                        // replays this request or TokenFail shows an error.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    public void HolidayDeleteAPI(JSONObject jsonObject) {
        Type = TokenType.HolidayDelete;
        JSONString = jsonObject.toString();
        // The delete uses a modal loading dialog instead of ShowProgress, so the current list
        // stays visible behind it; every response path hides it.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        String APIURL = "https://service.example/api/Holiday/DeleteHolidayDetail";
        NetworkUtility.getRowTokanRequest(mContext, APIURL, PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    Log.e("Attendance", "" + response);
                    Boolean success = response.getBoolean("success");
                    String Message = response.getString("message");
                    if (success) {
                        NetworkUtility.hideDialog(loadingDialog);
                        employeInterface.HolidayDeleteSuccess(Message);
                    } else {
                        NetworkUtility.hideDialog(loadingDialog);
                        employeInterface.HolidayDeleteFailed("Holiday Delete Fail", Message);
                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    employeInterface.HolidayDeleteFailed("Holiday Delete Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden before any branching, so it also closes on a 401; a
                // replayed delete opens a new one.
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.HolidayDeleteFailed("Holiday Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    employeInterface.HolidayDeleteFailed("Holiday Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String AuthorizationToken) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", AuthorizationToken);
        editor.commit();

        try {
            if (Type.equals(TokenType.HolidayDetail)) {
                // Rebuilds the saved body and re-runs the same request, which sets Type and
                // JSONString again to the same values.
                HolidayAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.HolidayDelete)) {
                HolidayDeleteAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void TokenFail(String tittle, String msg) {
        // A refresh failure is reported through ShowError for the list request and through
        // HolidayDeleteFailed for the delete request.
        if (Type.equals(TokenType.HolidayDetail)) {
            employeInterface.ShowError(msg);
        } else {
            employeInterface.HolidayDeleteFailed(tittle, msg);
        }
    }
}

/*
 * Runs the employee list and delete requests and turns their JSON replies into EmployeInterface
 * calls. LoadView must run first, because it creates the NetworkUtility whose RefreshTokenAPI is
 * used when a request gets HTTP 401. Each request records its kind in Type and its body in
 * JSONString. When the refresh reports back through TokenSuccess, the new token is stored and the
 * last recorded request is sent again; TokenFail reports the error instead.
 */
package com.zalrotec.trackE.View.Employee.List;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeParent implements RefreshTokenInterface {

    Context mContext;
    SharedPreferences PrefLogin;
    EmployeInterface employeInterface;

    public EmployeParent(Context mContext, EmployeInterface employeInterface) {
        this.employeInterface = employeInterface;
        this.mContext = mContext;
        // Opens the same preferences file as the activity. The token and login values handed to
        // each request come from here.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    NetworkUtility networkUtility;
    /**
     * Type and JSONString describe only the most recent request. If a list request and a delete
     * overlap, a 401 refresh replays whichever one started last.
     */
    String Type = "";
    String JSONString = "";

    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        employeInterface.ShowView();
    }

    public void EmployeListAPI(JSONObject jsonObject) {

        // Remembered so the request can be repeated after a token refresh
        Type = TokenType.EmployeeList;
        // Kept as text and parsed again in TokenSuccess, so the replay sends a new object with the
        // same keys.
        JSONString = jsonObject.toString();

        final ArrayList<EmployeModal> Datalist = new ArrayList<>();
        Datalist.clear();

        // Shown before sending, so the screen stays on the loader until a callback below picks
        // another state.
        employeInterface.ShowProgress();

        NetworkUtility.getRowTokanRequest(mContext, "https://service.example/api/Employee/GetEmployeeDetails", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.e("responseLogin", "" + response);

                    Boolean success = response.getBoolean("success");
                    // Both values are read and discarded, but each must be present. A missing key
                    // throws, and the reply falls to the catch as a generic fetch error.
                    response.getString("message");
                    response.getString("error");

                    if (success) {

                        JSONArray DataArray = response.getJSONArray("data");

                        // Every listed key must exist on each item, and isActive and
                        // isAttedanceSelfie must read as booleans. One bad item aborts the whole
                        // list: for example, a third entry without email shows the fetch error and
                        // none of the first two entries.
                        for (int i = 0; i < DataArray.length(); i++) {

                            final JSONObject jsonOBJ = DataArray.getJSONObject(i);

                            EmployeModal Data = new EmployeModal();

                            Data.setId(jsonOBJ.getString("id"));
                            Data.setName(jsonOBJ.getString("name"));
                            Data.setFirstName(jsonOBJ.getString("firstName"));
                            Data.setLastName(jsonOBJ.getString("lastName"));
                            Data.setMidleName(jsonOBJ.getString("midleName"));
                            Data.setPhoneNumber(jsonOBJ.getString("phoneNumber"));
                            Data.setPhoneNumber2(jsonOBJ.getString("phoneNumber2"));
                            Data.setAddress(jsonOBJ.getString("address"));
                            Data.setEmail(jsonOBJ.getString("email"));
                            Data.setPhoto(jsonOBJ.getString("photo"));
                            Data.setCity(jsonOBJ.getString("city"));
                            Data.setActive(jsonOBJ.getBoolean("isActive"));
                            Data.setAttedanceSelfie(jsonOBJ.getBoolean("isAttedanceSelfie"));

                            Datalist.add(Data);
                        }

                        // A successful reply with an empty data array becomes the empty state, not
                        // an error.
                        if (Datalist.size() == 0) {
                            employeInterface.ShowEmpty("Employee history not found");
                        } else {
                            employeInterface.ShowData(Datalist);
                        }
                    } else {
                        // With success false, the server's message becomes the error text, and Try
                        // Again can repeat the request.
                        employeInterface.ShowError(response.getString("message"));
                    }
                } catch (Exception e) {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.errorFetchingFromServer));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // Only 401 starts a token refresh, whose result arrives later through
                    // TokenSuccess or TokenFail. Any other status shows the network message. An
                    // error with no network response throws on the status read and lands in the
                    // catch with the same message.
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e)
                {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        }, "CloseTaskAPI");

    }

    public void EmployeDeleteAPI(JSONObject jsonObject) {

        // Remembered so the request can be repeated after a token refresh
        Type = TokenType.EmployDelete;
        JSONString = jsonObject.toString();

        // The list stays visible during a delete, so progress is shown in a dialog instead. Every
        // outcome below hides it.
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://service.example/api/Employee/DeleteEmployee", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.e("responseLogin", "" + response);

                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // data is read only to require its presence. A reply without it is treated as
                    // unreadable and reported through AlertFailed.
                    response.getString("data");

                    if (success) {

                        // Hidden before the callback, whose list reload then shows the loader.
                        NetworkUtility.hideDialog(progressDialog);

                        employeInterface.DeleteEmployeeSuccess(message);

                    }else
                    {
                        employeInterface.DeleteEmployeeFailed(message);
                        NetworkUtility.hideDialog(progressDialog);
                    }

                } catch (Exception e) {
                    NetworkUtility.hideDialog(progressDialog);
                    employeInterface.AlertFailed("Delete Employee",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Hidden first, including on the 401 path that will replay the delete and open a
                // new dialog.
                NetworkUtility.hideDialog(progressDialog);

                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        // A non-401 failure goes to ShowError, which swaps the screen to its error
                        // view even though the request was a delete.
                        employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }

                }catch (Exception e)
                {
                    employeInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());

            }
        }, "CloseTaskAPI");

    }

    @Override
    public void TokenSuccess(String token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        // commit writes synchronously, so the token is stored before the request below is
        // replayed.
        editor.commit();

        try {

            // An empty Type, set before any request, replays nothing. A parse failure of the saved
            // body is only printed.
            if (Type.equals(TokenType.EmployeeList))
            {
                EmployeListAPI(new JSONObject(JSONString));
            }
            else if (Type.equals(TokenType.EmployDelete))
            {
                EmployeDeleteAPI(new JSONObject(JSONString));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String error, String message) {
        // Only a failed list refresh replaces the screen with the error view. Both request kinds
        // raise the alert.
        if (Type.equals(TokenType.EmployeeList)) {
            employeInterface.ShowError(message);
        }
        employeInterface.AlertFailed("Token Error",message);
    }
}

/*
 * Runs the network side of the add-address screen and reports back through AddAddressInterface.
 * One request loads the address titles, cities and states for the form, and the other posts a new
 * address. Each request first records its kind and body in Type and JSONString. When the server
 * answers 401, the token refresh can then store the new token and replay the same request on
 * success, while a failed refresh is shown as an alert.
 */
package com.zalrotec.trackE.View.Client.AddAddress;

import android.app.Dialog;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddAddressParent implements RefreshTokenInterface {
    AddAddressInterface loginInterface;
    NetworkUtility networkUtility;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Kind of the last request started; TokenSuccess uses it to choose which request to replay.
     */
    String Type = "";
    /**
     * Body of the last request as a string, parsed again for the replay.
     */
    String JSONString = "";

    public AddAddressParent(Context activity, AddAddressInterface addAddressInterface) {
        this.loginInterface = addAddressInterface;
        this.mContext = activity;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    /**
     * The helper must exist before ShowView, because ShowView starts the list request and that
     * request's 401 path calls networkUtility.
     */
    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();

    }

    public void CityStateListAPI(JSONObject Params) {
        Type = TokenType.CityStateList;
        JSONString = Params.toString();
        // Switches the screen to the loader before sending, so a retry also hides any earlier
        // error.
        loginInterface.ShowProgress();
        String APIURL = "https://api.visitapp.example/api/Client/GetCityStateList";
        NetworkUtility.getRowTokanRequest(mContext, APIURL, PrefLogin, Params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // success, message and error are all read before branching, so a response
                    // missing any of them falls to the catch and shows the generic error.
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");
                    if (success) {

                        JSONObject jsonObject = response.getJSONObject("data");

                        // AddressList
                        ArrayList<String> addressArrayList = new ArrayList<>();
                        // Each list is read in server order, taking one string field from every
                        // element; an empty array yields an empty list, not the empty view.
                        JSONArray addressJSONArray = jsonObject.getJSONArray("addressList");  //AddressListJSONArray
                        for (int i = 0; i < addressJSONArray.length(); i++) {
                            JSONObject jsonObject1 = addressJSONArray.getJSONObject(i);
                            addressArrayList.add(jsonObject1.getString("header"));
                        }

                        // cityList
                        ArrayList<String> cityArrayList = new ArrayList<>();
                        JSONArray cityJSONArray = jsonObject.getJSONArray("cityList");  //cityListJSONArray
                        for (int i = 0; i < cityJSONArray.length(); i++) {
                            JSONObject jsonObject1 = cityJSONArray.getJSONObject(i);
                            cityArrayList.add(jsonObject1.getString("city"));
                        }

                        // stateList
                        ArrayList<String> stateArrayList = new ArrayList<>();
                        JSONArray stateJSONArray = jsonObject.getJSONArray("stateList");  //stateListJSONArray
                        for (int i = 0; i < stateJSONArray.length(); i++) {
                            JSONObject jsonObject1 = stateJSONArray.getJSONObject(i);
                            stateArrayList.add(jsonObject1.getString("state"));
                        }

                        loginInterface.ShowData(addressArrayList, cityArrayList, stateArrayList);
                    } else {

                        loginInterface.ShowError(message);
                    }
                } catch (Exception e) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // networkResponse is null when no response arrived, as with a timeout or no
                    // connection; the resulting exception lands in the catch and shows the network
                    // message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // On 401 no error is shown yet: the loader stays visible while the token
                        // is refreshed, and TokenSuccess resends the request.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception ex) {
                    loginInterface.ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    public void AddAddressAPI(JSONObject Params) {
        Type = TokenType.AddAddress;
        JSONString = Params.toString();

        // This request uses a blocking dialog instead of the screen states, and every response,
        // error and exception path below hides it.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        String APIURL = "https://api.visitapp.example/api/Client/AddClientAddress";
        NetworkUtility.getRowTokanRequest(mContext, APIURL, PrefLogin, Params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");
                    if (success) {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.AddAddress(message);
                    } else {
                        NetworkUtility.hideDialog(loadingDialog);
                        loginInterface.AlertFailed("Add Address Fail", message);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.AlertFailed("Add Address Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden first, so a 401 refresh followed by a replay opens a fresh
                // dialog rather than stacking on the old one.
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Add Address Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception ex) {
                    loginInterface.AlertFailed("Add Address Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String AuthorizationToken) {
        // commit writes the new token synchronously, before the saved request is replayed.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", AuthorizationToken);
        editor.commit();
        try {
            // Only the most recent request is replayed; if both were started, Type holds whichever
            // was started last.
            if (Type.equals(TokenType.AddAddress)) {
                AddAddressAPI(new JSONObject(JSONString));
            } else if (Type.equals(TokenType.CityStateList)) {
                CityStateListAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            // A failure to rebuild the saved body is only printed, leaving the screen in its
            // current state.
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String Message) {
        // A failed refresh is shown as a dialog; for the list request, the loader stays visible
        // behind it.
        loginInterface.AlertFailed(Title, Message);
    }
}

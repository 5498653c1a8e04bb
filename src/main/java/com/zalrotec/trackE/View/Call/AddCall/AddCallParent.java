/*
 * Presenter for the add-call screen. It sends authenticated JSON requests through NetworkUtility
 * for the company list, employee list, call types, priorities, one client's details and the final
 * call submission. It parses each reply into model objects or string lists and passes them to the
 * AddCallInterface callbacks. Every request method first records which request it is in Type and
 * its body as text in JSONString. On HTTP 401 the error listener asks networkUtility to refresh
 * the token, and TokenSuccess then rebuilds and resends the request named by Type, while TokenFail
 * only shows an alert. LoadView must run before a 401 can be handled, because it creates
 * networkUtility.
 */
package com.zalrotec.trackE.View.Call.AddCall;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Modal.AddressListModal;
import com.zalrotec.trackE.View.Client.AddClients.Modal.ContactPersonModal;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the RefreshTokenInterface target, so token refresh results started from any of its error
 * listeners come back to TokenSuccess or TokenFail on this same instance.
 */
public class AddCallParent implements RefreshTokenInterface {

    /**
     * View callbacks that receive every result, progress request, error and alert produced here;
     * set once in the constructor.
     */
    AddCallInterface loginInterface;
    Context mContext;
    /**
     * Private "VisitManagment" preferences, opened through the application context. Every request
     * is given this object, and TokenSuccess writes the refreshed value under "AuthorizationToken"
     * here.
     */
    SharedPreferences PrefLogin;
    /**
     * Stays null until LoadView runs. The error listeners call RefreshTokenAPI on it for a 401;
     * before LoadView that call throws a NullPointerException inside the listener's try, so the
     * network-unavailable message is shown instead of a refresh.
     */
    NetworkUtility networkUtility;
    /**
     * Holds the TokenType constant of the request started most recently, and TokenSuccess chooses
     * what to resend by it. While it is still empty, no branch in TokenSuccess matches and nothing
     * is resent.
     */
    String Type = "";
    /**
     * Request body saved as text so TokenSuccess can parse it into a fresh JSONObject for the
     * retry. Each request method overwrites it, so if two requests are in flight, only the one
     * started last is resent after a refresh.
     */
    String JSONString = "";

    /**
     * Only stores the view and context and opens the preferences; the network helper is created
     * later, in LoadView.
     */
    public AddCallParent(Context context, AddCallInterface interFace) {
        loginInterface = interFace;
        mContext = context;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);

    }

    /**
     * Creates networkUtility with this instance as its callback, so a refresh outcome reaches
     * TokenSuccess or TokenFail, then asks the view to show itself.
     */
    public void LoadView() {
        networkUtility=new NetworkUtility(AddCallParent.this);
        loginInterface.ShowView();

    }

    /**
     * Fetches the companies and delivers two parallel lists to ShowCompanyData: GetClientsModal
     * objects holding id and name, and display strings for a picker. For example, a reply with
     * companies A and B gives modals [A, B] and strings ["Select Company", "A", "B"].
     */
    public void CompanyNameListAPI(final JSONObject jsonbody) {

        Type = TokenType.CompanyList;
        JSONString = jsonbody.toString();
        // Both lists are new on every call, so a retry after a token refresh builds fresh lists
        // instead of adding to earlier ones.
        final ArrayList<GetClientsModal> clientModals = new ArrayList<>();
        final ArrayList<String> StrClientList = new ArrayList<>();
        clientModals.clear();
        StrClientList.clear();
        // The view is asked to show progress before the request is sent; this is the only list
        // request that does so.
        loginInterface.ShowProgress();


        // Each request passes the saved preferences, the body, a success listener and an error
        // listener, plus the same "CloseTaskAPI" string that every method in this class uses.
        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldapp.example/api/Client/GetClients", PrefLogin, jsonbody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {
                            try {
                                Log.e("responseLogin", "" + response);

                                // getBoolean and getString throw a JSONException when the key is
                                // missing, so a reply without success, message or error falls into
                                // the catch and shows the generic error text.
                                Boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                String error = response.getString("error");


                                if (success) {
                                    // The prompt sits at index 0 so that display position i + 1
                                    // matches clientModals index i; code mapping a picker choice
                                    // back to a client id relies on this offset.
                                    StrClientList.add(0, "Select Company");

                                    JSONArray jsonArrClient = response.getJSONArray("data");
                                    for (int i = 0; i < jsonArrClient.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrClient.getJSONObject(i);
                                        GetClientsModal clients = new GetClientsModal();
                                        clients.setClientId(jsonObject1.getString("clientId"));
                                        clients.setCompanyName(jsonObject1.getString("companyName"));
                                        StrClientList.add(jsonObject1.getString("companyName"));
                                        clientModals.add(clients);
                                    }
                                    // With an empty data array the strings become ["Company  Not
                                    // Available.", "Select Company"], because the notice is
                                    // inserted ahead of the prompt added earlier. ShowCompanyData
                                    // still receives the empty modal list.
                                    if (clientModals.size() == 0) {
                                        StrClientList.add(0, "Company  Not Available.");
                                    }
                                    loginInterface.ShowCompanyData(clientModals, StrClientList);


                                } else {
                                    // A reply with success false shows the server's own message
                                    // under a fixed title; no lists are delivered.
                                    loginInterface.AlertFailed("Company List Fail", message);

                                }
                            } catch (Exception e) {
                                // This catch also traps exceptions thrown by the view callbacks
                                // inside the try, so they surface as the generic error text rather
                                // than as a crash.
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error", e.getMessage());
                            }

                        } }
                    }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Volley leaves networkResponse null when no HTTP reply arrived,
                                // such as on a timeout or lost connection. The resulting
                                // NullPointerException lands in the catch below, which shows the
                                // same network message.
                                Log.e("statusCode", ":" + error.networkResponse.statusCode);


                                if (error.networkResponse.statusCode == 401) {

                                    // On 401 no message is shown here. The refreshed token, or the
                                    // failure, arrives later through TokenSuccess or TokenFail,
                                    // which resends the request saved in Type and JSONString.
                                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                }
                                else {
                                    loginInterface.ShowError(mContext.getResources()
                                            .getString(R.string.networkNotAvailableMessage));

                                }

                            }
                            catch(Exception e ) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.networkNotAvailableMessage));

                            }

                            // Logging runs after either branch, so 401 replies and
                            // missing-response failures are logged too.
                            error.printStackTrace();
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error", error.getMessage());
                        }
                    }

                    , "CloseTaskAPI");

        }


    /**
     * Fetches the employees for assignment and delivers UserModal objects plus display strings to
     * ShowEmployeeData. Unlike the company list, no progress is shown first.
     */
    public void UserNameListAPI(final JSONObject jsonbody) {

        Type = TokenType.EmployeeList;
        JSONString = jsonbody.toString();
        final ArrayList<UserModal> userModals = new ArrayList<>();
        // Fresh for each call; like the company list it gets a prompt at index 0, so display
        // position i + 1 matches userModals index i.
        final ArrayList<String> StruserModals = new ArrayList<>();
        userModals.clear();


        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldapp.example/api/Task/GetUser", PrefLogin, jsonbody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {
                            try {
                                Log.e("responseLogin", "" + response);

                                // A missing success, message or error key throws here and is
                                // handled by the catch as the generic error.
                                Boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                String error = response.getString("error");


                                if (success) {
                                    // For example, users Ravi and Mia give strings ["Select
                                    // Employee", "Ravi", "Mia"] alongside two UserModal entries.
                                    StruserModals.add(0, "Select Employee");

                                    JSONArray jsonArrClient = response.getJSONArray("data");
                                    for (int i = 0; i < jsonArrClient.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrClient.getJSONObject(i);
                                        UserModal userModal = new UserModal();
                                        userModal.setUserId(jsonObject1.getString("userId"));
                                        userModal.setUserName(jsonObject1.getString("userName"));
                                        StruserModals.add(jsonObject1.getString("userName"));
                                        userModals.add(userModal);
                                    }
                                    // An empty data array yields ["Employee Not Available",
                                    // "Select Employee"], with the notice placed ahead of the
                                    // prompt.
                                    if (userModals.size() == 0) {
                                        StruserModals.add(0, "Employee Not Available");
                                    }
                                    loginInterface.ShowEmployeeData(userModals, StruserModals);


                                } else {
                                    loginInterface.AlertFailed("Employee List Fail", message);

                                }
                            } catch (Exception e) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error", e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // A null networkResponse, as on timeouts, throws here and is
                                // reported through the catch with the network message.
                                Log.e("statusCode", ":" + error.networkResponse.statusCode);

                                if (error.networkResponse.statusCode == 401) {
                                    // Starts a token refresh. TokenSuccess later resends the body
                                    // saved in JSONString if Type is still EmployeeList.
                                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                }
                                else {
                                    loginInterface.ShowError(mContext.getResources()
                                            .getString(R.string.networkNotAvailableMessage));

                                }

                            }
                            catch(Exception e ) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.networkNotAvailableMessage));

                            }
                            error.printStackTrace();
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error", error.getMessage());
                        }
                    }

                    , "CloseTaskAPI");

    }

    /**
     * Fetches the call type names and passes them to CallTypesData as a plain string list, with no
     * prompt entry and no id objects.
     */
    public void CallTypesListAPI(final JSONObject jsonbody) {

        Type = TokenType.CallTypes;
        JSONString = jsonbody.toString();
        // Starts empty on every call; an empty callTypeList on the server therefore reaches the
        // view as an empty list, with no placeholder added.
        final ArrayList<String> StruserModals = new ArrayList<>();


        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldapp.example/api/Admin/GetCallTypesList", PrefLogin, jsonbody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {
                            try {
                                Log.e("responseLogin", "" + response);

                                Boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                String error = response.getString("error");


                                if (success) {

                                    // Here data is an object wrapping the array, unlike the
                                    // company and employee replies where data is the array itself.
                                    // For example,
                                    // {"data":{"callTypeList":[{"callType":"Visit"}]}} yields
                                    // ["Visit"].
                                    JSONArray jsonArrClient = response.getJSONObject("data").getJSONArray("callTypeList");
                                    for (int i = 0; i < jsonArrClient.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrClient.getJSONObject(i);
                                        StruserModals.add(jsonObject1.getString("callType"));
                                    }

                                    loginInterface.CallTypesData(StruserModals);


                                } else {
                                    // Server-side failure shows the server message; CallTypesData
                                    // is not called.
                                    loginInterface.AlertFailed("Call Types Fail", message);

                                }
                            } catch (Exception e) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error", e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // The same 401 handling as the other methods applies: refresh on
                                // 401, network message otherwise, and network message when there
                                // is no HTTP reply at all.
                                Log.e("statusCode", ":" + error.networkResponse.statusCode);


                                if (error.networkResponse.statusCode == 401) {
                                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                }
                                else {
                                    loginInterface.ShowError(mContext.getResources()
                                            .getString(R.string.networkNotAvailableMessage));

                                }

                            }
                            catch(Exception e ) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.networkNotAvailableMessage));

                            }
                            error.printStackTrace();
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error", error.getMessage());
                        }
                    }

                    , "CloseTaskAPI");

    }

    /**
     * Fetches priority names and passes them to PriorityData as a plain string list, built the
     * same way as the call types.
     */
    public void PriorityListAPI(final JSONObject jsonbody) {

        Type = TokenType.PriorityList;
        JSONString = jsonbody.toString();
        final ArrayList<String> StruserModals = new ArrayList<>();



        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldapp.example/api/Admin/GetPriorityList", PrefLogin, jsonbody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {
                            try {
                                Log.e("responseLogin", "" + response);

                                Boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                String error = response.getString("error");


                                if (success) {

                                    // Reads data.priorityList and takes each entry's "priority"
                                    // text. For example, entries High and Low give ["High",
                                    // "Low"].
                                    JSONArray jsonArrClient = response.getJSONObject("data").getJSONArray("priorityList");
                                    for (int i = 0; i < jsonArrClient.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrClient.getJSONObject(i);
                                        StruserModals.add(jsonObject1.getString("priority"));
                                    }

                                    // The list goes to the view in server order; an empty array is
                                    // delivered as an empty list.
                                    loginInterface.PriorityData(StruserModals);


                                } else {
                                    loginInterface.AlertFailed("Priority List Fail", message);

                                }
                            } catch (Exception e) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error", e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // As in the other listeners, a missing networkResponse ends in the
                                // catch with the network message.
                                Log.e("statusCode", ":" + error.networkResponse.statusCode);


                                if (error.networkResponse.statusCode == 401) {
                                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                }
                                else {
                                    loginInterface.ShowError(mContext.getResources()
                                            .getString(R.string.networkNotAvailableMessage));

                                }

                            }
                            catch(Exception e ) {
                                loginInterface.ShowError(mContext.getResources()
                                        .getString(R.string.networkNotAvailableMessage));

                            }
                            error.printStackTrace();
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error", error.getMessage());
                        }
                    }

                    , "CloseTaskAPI");

    }


    /**
     * Loads one client's full record, including addresses and contact people, into a ClientModal
     * and passes it to ShowCompanyDetail while a blocking loading dialog is shown.
     */
    public void ClientDetail(final JSONObject jsonbody) {

        Type = TokenType.ClientDetail;
        JSONString = jsonbody.toString();
        // The dialog opens before the request and is hidden on every exit: success, server
        // failure, parse exception and error response.
        final Dialog loadingdialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldapp.example/api/Client/GetClientDetailsById", PrefLogin, jsonbody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {

                            try {
                                Log.e("responseLogin", "" + response);

                                Boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                String error = response.getString("error");


                                if (success) {

                                    // Every field read below is required. A single missing key
                                    // throws, and the whole detail is reported as failed rather
                                    // than partly filled.
                                    JSONObject jsonObject1 = response.getJSONObject("data");
                                    ClientModal clientModal = new ClientModal();
                                    clientModal.setClientId(jsonObject1.getString("clientId"));
                                    clientModal.setCompanyName(jsonObject1.getString("companyName"));
                                    clientModal.setOwnerName(jsonObject1.getString("ownerName"));
                                    clientModal.setOwnerNumber1(jsonObject1.getString("ownerMobileNo1"));
                                    clientModal.setOwnerNumber2(jsonObject1.getString("ownerMobileNo2"));
                                    clientModal.setPhoneNo1(jsonObject1.getString("phoneNo1"));
                                    clientModal.setPhoneNo2(jsonObject1.getString("phoneNo2"));
                                    clientModal.setFrontPhoto(jsonObject1.getString("frontPhoto"));
                                    clientModal.setBackPhoto(jsonObject1.getString("backPhoto"));

                                    // addressList must be present, even if empty. Each entry
                                    // becomes an AddressListModal, and the reply's "header" is
                                    // stored as the title.
                                    JSONArray jsonArrAddres = jsonObject1.getJSONArray("addressList");
                                    ArrayList<AddressListModal> addressListModals = new ArrayList<>();
                                    for (int i = 0; i < jsonArrAddres.length(); i++) {
                                        JSONObject jsonObject = jsonArrAddres.getJSONObject(i);
                                        AddressListModal modal = new AddressListModal();
                                        // getInt also accepts a numeric string such as "12", but
                                        // throws for non-numeric text, which ends in the catch
                                        // below.
                                        modal.setAddressId(jsonObject.getInt("addressId"));
                                        modal.setTitle(jsonObject.getString("header"));
                                        modal.setAddress(jsonObject.getString("address"));
                                        modal.setCity(jsonObject.getString("city"));
                                        modal.setState(jsonObject.getString("state"));
                                        modal.setPincode(jsonObject.getString("pincode"));
                                        modal.setFullAddress(jsonObject.getString("fullAddress"));
                                        addressListModals.add(modal);
                                    }
                                    clientModal.setAddressListModals(addressListModals);


                                    // contactPersonList is handled the same way. Each entry needs
                                    // a numeric contactPersonId, a name, a mobileNo and a
                                    // designation.
                                    JSONArray jsonArrContect = jsonObject1.getJSONArray("contactPersonList");
                                    ArrayList<ContactPersonModal> contactPersonModals = new ArrayList<>();
                                    for (int i = 0; i < jsonArrContect.length(); i++) {
                                        JSONObject jsonObject = jsonArrContect.getJSONObject(i);
                                        ContactPersonModal modal = new ContactPersonModal();
                                        modal.setContactPersonId(jsonObject.getInt("contactPersonId"));
                                        modal.setName(jsonObject.getString("name"));
                                        modal.setMobileNo(jsonObject.getString("mobileNo"));
                                        modal.setDesignation(jsonObject.getString("designation"));
                                        contactPersonModals.add(modal);
                                    }
                                    clientModal.setContactPersonModals(contactPersonModals);



                                    // The dialog is hidden before the callback, so anything the
                                    // view opens in response is not covered by the loading dialog.
                                    NetworkUtility.hideDialog(loadingdialog);
                                    loginInterface.ShowCompanyDetail(clientModal);

                                } else {
                                    NetworkUtility.hideDialog(loadingdialog);
                                    loginInterface.AlertFailed("Company Detail Fail", message);

                                }
                            } catch (Exception e) {
                                NetworkUtility.hideDialog(loadingdialog);
                                // Unlike the list methods, failures here use AlertFailed with a
                                // title rather than ShowError.
                                loginInterface.AlertFailed("Company Detail Fail", mContext.getResources()
                                        .getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error", e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is hidden before the 401 check. A retry after a refresh
                            // calls ClientDetail again, which opens a new dialog of its own.
                            NetworkUtility.hideDialog(loadingdialog);

                            try {
                                Log.e("statusCode", ":" + error.networkResponse.statusCode);

                                // A 401 triggers a token refresh; TokenSuccess later resends the
                                // saved client-id body if Type is still ClientDetail.
                                if (error.networkResponse.statusCode == 401) {
                                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                }
                                else {
                                    loginInterface.AlertFailed("Company Detail Fail", mContext.getResources()
                                            .getString(R.string.networkNotAvailableMessage));

                                }

                            }
                            catch(Exception e ) {
                                loginInterface.AlertFailed("Company Detail Fail", mContext.getResources()
                                        .getString(R.string.networkNotAvailableMessage));

                            }
                            error.printStackTrace();
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error", error.getMessage());
                        }
                    }

                    , "CloseTaskAPI");

    }

    /**
     * Submits the new call. The server's success message goes to AddCallSuccess; any failure goes
     * to AlertFailed with a fixed title.
     */
    public void AddCallAPI(final JSONObject jsonbody) {

        Type = TokenType.AddCall;
        JSONString = jsonbody.toString();
        final ArrayList<ClientModal> clientModals = new ArrayList<>();
        // A loading dialog covers the submission and is hidden on each path below before the view
        // is notified.
        final Dialog loadingdialog = NetworkUtility.showDialog(mContext);

        NetworkUtility.getRowTokanRequest(mContext, "https://api.fieldapp.example/api/Call/AddCallDetail", PrefLogin, jsonbody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {


                            try {
                                Log.e("responseLogin", "" + response);

                                // Only success and message are used to choose the outcome, but a
                                // missing error key still throws and is reported as a failed
                                // submission.
                                Boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                String error = response.getString("error");


                                if (success) {

                                    NetworkUtility.hideDialog(loadingdialog);
                                    // The server's message text is passed through unchanged as the
                                    // success text.
                                    loginInterface.AddCallSuccess(message);

                                } else {
                                    NetworkUtility.hideDialog(loadingdialog);
                                    loginInterface.AlertFailed("Add Call Detail Fail", message);

                                }
                            } catch (Exception e) {
                                NetworkUtility.hideDialog(loadingdialog);
                                loginInterface.AlertFailed("Add Call Detail Fail", mContext.getResources()
                                        .getString(R.string.somethingwentwrong));
                                e.printStackTrace();
                                UtilFunction.LogException(e);
                                UtilFunction.LogException("Error", e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Hidden before the 401 check; on a refresh, TokenSuccess calls
                            // AddCallAPI again, which shows a fresh dialog and resubmits the same
                            // body.
                            NetworkUtility.hideDialog(loadingdialog);

                            try {
                                Log.e("statusCode", ":" + error.networkResponse.statusCode);

                                if (error.networkResponse.statusCode == 401) {
                                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                                }
                                else {
                                    loginInterface.AlertFailed("Add Call Detail Fail", mContext.getResources()
                                            .getString(R.string.networkNotAvailableMessage));

                                }

                            }
                            catch(Exception e )
                            {
                                loginInterface.AlertFailed("Add Call Detail Fail", mContext.getResources()
                                        .getString(R.string.networkNotAvailableMessage));

                            }
                            error.printStackTrace();
                            UtilFunction.LogException(error);
                            UtilFunction.LogException("Error", error.getMessage());
                        }
                    }

                    , "CloseTaskAPI");

    }
    /**
     * Called by NetworkUtility once a refreshed token is issued. It stores the token and resends
     * the request saved in Type and JSONString.
     */
    @Override
    public void TokenSuccess(String newToken) {
        SharedPreferences.Editor edit = PrefLogin.edit();
        edit.putString("AuthorizationToken", newToken);
        // commit writes synchronously, so the new token is already stored in PrefLogin before the
        // resent request is built with those preferences.
        edit.commit();
        // Repeat the request that failed with 401, now with the refreshed token
        try {
            // For example, if Type is CallTypes, the saved body is parsed again and
            // CallTypesListAPI is called, which sets Type and JSONString to the same values and
            // sends the request once more. A Type matching no branch resends nothing.
            if (Type.equals(TokenType.CompanyList)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                CompanyNameListAPI(jsonObject);
            } else if (Type.equals(TokenType.EmployeeList)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                UserNameListAPI(jsonObject);
            } else if (Type.equals(TokenType.ClientDetail)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                ClientDetail(jsonObject);
            } else if (Type.equals(TokenType.CallTypes)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                CallTypesListAPI(jsonObject);
            } else if (Type.equals(TokenType.PriorityList)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                PriorityListAPI(jsonObject);
            } else if (Type.equals(TokenType.AddCall)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                AddCallAPI(jsonObject);
            }
        }
        catch (Exception e)
        {
            // If the saved body fails to parse, the error is only printed; the view gets no
            // message and nothing is resent.
            e.printStackTrace();
        }
    }

    /**
     * Called when the refresh fails; the title and message from NetworkUtility are shown
     * unchanged, and the request saved in Type is not retried.
     */
    @Override
    public void TokenFail(String title, String messaage) {
        loginInterface.AlertFailed(title, messaage);


    }
}

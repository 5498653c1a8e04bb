/*
 * Screen where the user picks employees and asks for their last known positions. onCreate builds a
 * GPSLastParent, whose LoadView calls back into ShowView; ShowView sends the employee-list
 * request, and the reply arrives in ShowExecutiveData, which fills the spinner. Spinner callbacks
 * keep SelectUserId, a comma-separated id string, up to date. The button sends SelectUserId as
 * UserCSV for the last-location request. A non-empty result opens ListLocationPointsActivity; an
 * empty result or a failure is shown as a toast or an alert.
 */
package com.zalrotec.trackE.View.GPSLast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.MultiSelectSpinner;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSLast.Modal.LastLocationModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GPSLastActivity extends AppCompatActivity implements GPSLastInterface,
        MultiSelectSpinner.OnMultipleItemsSelectedListener, View.OnClickListener {

    Context mContext;

    @Bind(R.id.spinnerSales)
    MultiSelectSpinner spinnerSales;
    @Bind(R.id.BtnGPSLast)
    Button BtnGPSLast;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    /**
     * Indices last reported by the spinner's selectedIndices callback.
     */
    List<Integer> selectList = new ArrayList<>();
    /**
     * The activity's own copy of the employees from the latest list reply, used to map selected
     * names back to user ids.
     */
    ArrayList<UserModal> userArrayList = new ArrayList<>();
    /**
     * Comma-joined user ids sent as UserCSV. An empty string means nothing usable is selected, and
     * onClick then refuses to send the request.
     */
    String SelectUserId="";

    /**
     * Login preferences that supply UserId and CompanyId for both request bodies.
     */
    SharedPreferences PrefLogin;
    GPSLastParent loginPatterns;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_last);
        mContext = this;

        // Binding has to follow setContentView so that the @Bind fields resolve against the
        // inflated layout; ShowView relies on them.
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext()
                .getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        loginPatterns = new GPSLastParent(mContext, this);

        // LoadView calls ShowView, so the click listeners exist only after this call returns.
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {

        // The employee list is requested before the listeners are set. The spinner is filled
        // later, when the reply reaches ShowExecutiveData.
        loginPatterns.UserNameListAPI(SalesExecutive());
        BtnGPSLast.setOnClickListener(this);
        ImageBack.setOnClickListener(this);
    }

    //Show Employee Name Into spiner
    @Override
    public void ShowExecutiveData(ArrayList<UserModal> userArrayList, List<String> strnames) {

        // The list is cleared before the copy so that a repeated reply replaces the employees
        // instead of adding them twice.
        this.userArrayList.clear();
        this.userArrayList.addAll(userArrayList);
        spinnerSales.setItems(strnames);
        spinnerSales.hasNoneOption(true);
        // Index 0 holds the label that GPSLastParent puts first: "All Employee" when users exist,
        // otherwise the "Employee Not Available" placeholder.
        spinnerSales.setSelection(new int[]{0});

        ArrayList<String> ids = new ArrayList<>();

        for (int i = 0; i < this.userArrayList.size(); i++) {
            ids.add(this.userArrayList.get(i).getUserId());
        }

        // The default selection covers every loaded employee. For example, users with ids 3 and 7
        // give "3,7". No users give an empty string, so the button shows the info toast.
        SelectUserId = TextUtils.join(",", ids);
        Log.e("Employee","::"+SelectUserId);


        // The listener is attached last, after SelectUserId already holds its all-employee
        // default.
        spinnerSales.setListener(this);
    }

    @Override
    public void LocationListDataEmpty(String Message) {
        Toast.makeText(mContext,Message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LocationListData(ArrayList<LastLocationModal> locationHistoryArrayList) {

        Intent IntentRouteDetail = new Intent(mContext,ListLocationPointsActivity.class);

        IntentRouteDetail.putExtra("LastLocationModal", locationHistoryArrayList);
        startActivity(IntentRouteDetail);
    }

    @Override
    public void AlertFailed(String Title, String Message) {
        NetworkUtility.AlertDialog(mContext,Title,Message);
    }

    //Employee list request parameters
    public JSONObject SalesExecutive() {
        // Body of the employee-list request. Missing preferences become empty strings. On
        // JSONException the error is logged and the partly filled object is still returned.
        JSONObject jsnobjReqHead = new JSONObject();
        try {

            jsnobjReqHead.put("APIKey", "Elite_VMS_API");
            jsnobjReqHead.put("UserId", PrefLogin.getString("UserId",""));
            jsnobjReqHead.put("CompanyId", PrefLogin.getString("CompanyId",""));
            jsnobjReqHead.put("IsLastLocation", false);

            Log.e("param", "" + jsnobjReqHead);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsnobjReqHead;
    }
    // Listener Method of Spinner
    @Override
    public void selectedIndices(List<Integer> indices) {
        // When the spinner reports no indices, the selection falls back to every loaded employee,
        // the same default that ShowExecutiveData sets.
        selectList.clear();
        selectList.addAll(indices);
        if (indices.size() == 0) {
            spinnerSales.setSelection(0);
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < userArrayList.size(); i++) {
                ids.add(userArrayList.get(i).getUserId());
            }
            SelectUserId = TextUtils.join(",", ids);
            Log.e("Employee", "::" + SelectUserId);
        }
    }

    @Override
    public void selectedStrings(List<String> strings) {
        Log.e("size", "::" + strings.size());

        // Only the first selected string decides the case. "All Employee" first selects every
        // loaded id, even if other names follow it.
        if (strings.size() == 0) {
            SelectUserId = "";
            Log.e("select", ":: empty");
        } else {
            if(strings.get(0).equals("All Employee")){
                ArrayList<String> ids = new ArrayList<>();

                for (int i = 0; i < userArrayList.size(); i++) {
                    ids.add(userArrayList.get(i).getUserId());
                }

                SelectUserId = TextUtils.join(",", ids);

                Log.e("Employee","::"+SelectUserId);
            }else if(strings.get(0).equals("Sales Executive Not Available")){
                // This placeholder label clears the selection, so the request is blocked.
                SelectUserId="";
                Log.e("select",":: empty");
            }else {
                ArrayList<String> ids = new ArrayList<>();
                // Each chosen name is matched against every loaded user, so users who share a name
                // all contribute their ids. For example, names A and B with ids 4 and 6 give
                // "4,6".
                for (int j = 0; j < strings.size(); j++) {

                    for (int i = 0; i < userArrayList.size(); i++) {
                        UserModal userModal = userArrayList.get(i);

                        if (strings.get(j).equals(userModal.getUserName())){
                            ids.add(userModal.getUserId());
                        }
                    }
                }
                SelectUserId = TextUtils.join(",", ids);
                Log.e("Join","::"+SelectUserId);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.BtnGPSLast:
                // With no selected ids no request is sent, and the Salesinfo string is shown
                // instead.
                if(SelectUserId.isEmpty()){
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.Salesinfo),Toast.LENGTH_SHORT).show();
                } else {
                    loginPatterns.UserLastLocationAPI(Parameters());
                }
                break;

            case R.id.ImageBack:
                onBackPressed();
                break;
        }

    }

    /**
     * Body of the last-location request: the caller's own UserId plus the selected ids as UserCSV.
     * A JSONException is only logged.
     */
    public JSONObject Parameters() {
        JSONObject jsnobjReqHead = new JSONObject();
        try {

            jsnobjReqHead.put("APIKey", "Elite_VMS_API");
            jsnobjReqHead.put("UserId", PrefLogin.getString("UserId", ""));
            jsnobjReqHead.put("UserCSV", SelectUserId);

            Log.e("param", "" + jsnobjReqHead);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return (jsnobjReqHead);
    }
}

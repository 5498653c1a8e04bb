/*
 * Shows the visits of one employee to an admin, with optional date, client and status filters.
 * onCreate binds the views and creates VisitHistoryAdminParent with this activity as its
 * VisitHistoryAdminInterface, then calls LoadView. ShowView wires the listeners, shows an empty
 * prompt and asks the parent for the employee list, which comes back through ShowEmployeeData into
 * the spinner. Picking an employee, pressing Try Again or returning from the filter screen all
 * call LoadAPI with the shared fields SelectUserId, StrFromDate, StrToDate, StrClientId and
 * StrStatus. The results come back through ShowProgress, ShowError, ShowEmpty or ShowData, each of
 * which makes only one panel visible.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitFilter.VisitFilterActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitDetailAdminModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitHistoryAdminAdapter;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitHistoryAdminModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitHistoryAdminActivity extends AppCompatActivity implements VisitHistoryAdminInterface, View.OnClickListener {
    /**
     * Receives the JSON built by ExeParam and parameters for the employee-list and visit-history
     * requests.
     */
    VisitHistoryAdminParent loginPatterns;

    Context mContext;
    /**
     * Holds the visit details of every returned history entry in one flat list. ShowData refills
     * it and hands it to a new adapter.
     */
    ArrayList<VisitDetailAdminModal> visitHistoryArrayList = new ArrayList<>();

    @Bind(R.id.Loader)
    MKLoader Loader;

    @Bind(R.id.RecyclerVisit)
    RecyclerView RecyclerVisit;

    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;

    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;

    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;

    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;

    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;

    @Bind(R.id.SpinnerEmployeeList)
    SingleSpinnerSearch SpinnerEmployeeList;

    ArrayList<UserModal> userArrayList = new ArrayList<>();

    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    @Bind(R.id.Imagefilter)
    RelativeLayout Imagefilter;

    @Bind(R.id.ImgEmpty)
    ImageView ImgEmpty;

    @Bind(R.id.txtCount)
    TextView txtCount;

    SharedPreferences PrefLogin;

    /**
     * An empty SelectUserId means no employee has been chosen yet. In that case parameters sends
     * UserId "0".
     */
    String SelestUserName = "";
    String SelectUserId = "";

    VisitHistoryAdminAdapter clientAdapter;

    /**
     * An empty value means that filter is not applied. parameters leaves out empty dates but
     * always sends ClientId and Status.
     */
    String StrFromDate = "";
    String StrToDate = "";
    String StrClientId = "";
    String StrStatus = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_history_admin);
        mContext=this;

        ButterKnife.bind(this);

        // The "VisitManagment" preferences supply the CompanyId that ExeParam sends.
        PrefLogin=mContext.getApplicationContext().getSharedPreferences("VisitManagment",MODE_PRIVATE);
       Log.e("USer",""+ PrefLogin.getString("UserId",""));

        loginPatterns=new VisitHistoryAdminParent(mContext,this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        // Sets up a vertical, non-reversed list for the visit rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerVisit.setLayoutManager(linearLayoutManager);
        RecyclerVisit.setItemAnimator(new DefaultItemAnimator());

        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        Imagefilter.setOnClickListener(this);
        // The filter badge starts hidden until onActivityResult counts at least one applied
        // filter.
        txtCount.setVisibility(View.GONE);

        // Both dates are cleared so that the first load for a chosen employee carries no date
        // range.
        StrFromDate="";
        StrToDate="";
        ShowEmpty("First Select Employee. Show Visit Of Last Week...",false);
        // The employee list arrives later through ShowEmployeeData, and no visit request is made
        // until an employee is picked.
        loginPatterns.UserNameListAPI(ExeParam());
    }

    /**
     * Builds the employee-list request from the API key and the stored CompanyId, which falls back
     * to an empty string if it was never saved.
     */
    public JSONObject ExeParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "<API_KEY>");
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId",""));
            Log.e("param",""+jsonObject );
        }catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    @Override
    public void ShowEmployeeData(ArrayList<UserModal> userModals, ArrayList<String> nameList) {
        userArrayList.clear();
        userArrayList.addAll(userModals);

        List<KeyPairBoolData> listArray1 = new ArrayList<KeyPairBoolData>();

        // Long.parseLong throws NumberFormatException for a non-numeric user id, and nothing in
        // this loop catches it.
        for (int i = 0; i < userModals.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(Long.parseLong(userModals.get(i).getUserId()));
            h.setName(userModals.get(i).getUserName());
            h.setSelected(false);

            listArray1.add(h);
        }

        // Each selection change runs the listener below with the whole item list, and the listener
        // checks each item's selected flag.
        SpinnerEmployeeList.setItems(listArray1, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        // An item named "Select Company" only clears the chosen employee and does
                        // not reload. Any other selected item reloads the visits with the current
                        // filters.
                        if (items.get(i).getName().equals("Select Company") ) {
                            SelestUserName = "";
                            SelectUserId = "";
                        } else {
                            SelestUserName = items.get(i).getName();
                            SelectUserId = String.valueOf(items.get(i).getId());

                            LoadAPI(SelectUserId,StrFromDate,StrToDate,StrClientId,StrStatus);
                        }
                        Log.e("select", " : " + SelestUserName + " : " + SelectUserId);
                    }

                }
            }


        });

    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext,title,message);
    }

    /**
     * Sends the visit-history request for the given employee and filters through the parent.
     */
    public void LoadAPI(String selestEmployeeId,String Strfromdate,String Strtodate,String StrClientId,String StrStatus) {
        Log.e("parameters",""+parameters(selestEmployeeId, Strfromdate, Strtodate, StrClientId, StrStatus));
        loginPatterns.VisitHistoryListAPI(parameters(selestEmployeeId, Strfromdate, Strtodate, StrClientId, StrStatus));
    }

    /**
     * Example: employee "", dates "", client "" and status "" produce {APIKey, UserId:"0",
     * ClientId:"", Status:""}, with Fromdate and Todate left out. A null argument would throw at
     * isEmpty, so callers pass the fields, which start as "".
     */
    public JSONObject parameters(String StrSelestEmployeeId,String Strfromdate,String Strtodate,String StrClientId,String StrStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "<API_KEY>");
            if (StrSelestEmployeeId.isEmpty())
                jsonObject.put("UserId", "0");
            else
                jsonObject.put("UserId", StrSelestEmployeeId);

            if (!Strfromdate.isEmpty())
                jsonObject.put("Fromdate", Strfromdate);

            if (!Strtodate.isEmpty())
                jsonObject.put("Todate", Strtodate);

            jsonObject.put("ClientId", StrClientId);
            jsonObject.put("Status", StrStatus);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    @Override
    public void ShowProgress() {
        // Shows only the loader and hides the list, error and empty panels.
        RecyclerVisit.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String message) {
        // Shows only the error panel with the given message; its Try Again button repeats the last
        // request.
        RecyclerVisit.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(message);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String message,Boolean showImage) {
        RecyclerVisit.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);

        // When showImage is false, ImgEmpty keeps whatever visibility it already had.
        if (showImage)
        ImgEmpty.setVisibility(View.VISIBLE);

    }

    @Override
    public void ShowData(ArrayList<VisitHistoryAdminModal> visitHistoryAdminModalsList) {
        RecyclerVisit.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // The list is cleared first so that a reload replaces the old rows instead of adding to
        // them.
        visitHistoryArrayList.clear();
        Log.e("clientModals","::"+visitHistoryAdminModalsList.size());
        for (int i=0;i<visitHistoryAdminModalsList.size();i++){
            VisitHistoryAdminModal visitHistoryAdminModals=visitHistoryAdminModalsList.get(i);

            Log.e("VisitDetail"+i,"::"+visitHistoryAdminModals.getVisitDetailModals().size());
            visitHistoryArrayList.addAll(visitHistoryAdminModals.getVisitDetailModals());
        }

        // A new adapter is created on every load, so the click listener must be set again each
        // time.
        clientAdapter = new VisitHistoryAdminAdapter(mContext, visitHistoryArrayList);
        RecyclerVisit.setAdapter(clientAdapter);
        clientAdapter.SetOnItemClickListener(new VisitHistoryAdminAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, VisitDetailAdminModal vdres, String flag) {
                // The adapter's flag picks the target: "Item" opens the visit view with only the
                // id. "MapTrack" passes the whole detail object under the "VisitId" key. Any other
                // flag does nothing.
                if (flag.equals("Item")){
                    Intent intent = new Intent(mContext, VisitViewActivity.class);
                    intent.putExtra("VisitId", vdres.getVisitId());
                    startActivity(intent);
                }
                else if (flag.equals("MapTrack")){
                    Intent intent = new Intent(mContext, VisitDirectionActivity.class);
                    intent.putExtra("VisitId", vdres);
                    startActivity(intent);

                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.Imagefilter:
                Intent VisitFilter = new Intent(mContext, VisitFilterActivity.class);
                // The request code 1010 must match the check in onActivityResult, or the filter
                // result is ignored.
                startActivityForResult(VisitFilter, 1010);
                break;

            case R.id.btnTryAgain:
                // Try Again repeats the last request using the current employee and filter fields.
                LoadAPI(SelectUserId,StrFromDate, StrToDate, StrClientId, StrStatus);
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled return or any other request code leaves the filters and the list unchanged.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            // If "Apply" is false or missing, the else branch clears all filters.
            Boolean Status = Boolean.valueOf(data.getBooleanExtra("Apply", false));
            if (Status) {
                String clientId = data.getStringExtra("ClentId");
                String Status1 = data.getStringExtra("Status");

                Log.e("status","::"+Status1);

                String fromdate = data.getStringExtra("FromDate");
                String todate = data.getStringExtra("ToDate");

                // An empty date from the filter screen keeps the previous value, so a date range
                // stays in place until Apply is false.
                if (fromdate.isEmpty())
                    fromdate=StrFromDate;

                if (todate.isEmpty())
                    todate=StrToDate;

                StrFromDate=fromdate;
                StrToDate=todate;
                StrClientId=clientId;
                // Display labels are mapped to the server's status values. An empty label clears
                // StrStatus; any other label keeps the previous StrStatus.
                if (Status1.equals("Visited")){
                    StrStatus="Visited";
                }

                else if (Status1.equals("Not Ended")){
                    StrStatus=   "NotEnded";
                }
                else if (Status1.equals("Not Visited")){
                    StrStatus=  "NotVisited";
                }
                else if (Status1.isEmpty()){
                    StrStatus="";
                }


                // The reload runs before the badge update and uses the filters that were just
                // stored.
                LoadAPI(SelectUserId,StrFromDate, StrToDate, StrClientId, StrStatus);

                // Number of active filters decides whether the filter badge is shown
                int count = 0;
                // Example: a client id of "7", no from-date and status "" give a count of 1, so
                // the badge is shown. All three empty give 0, so it is hidden.
                if (!clientId.isEmpty()) {
                    count++;
                }
                // This counts the from-date as applied, after the fallback above. ToDate is not
                // counted.
                if (!StrFromDate.isEmpty()) {
                    count++;
                }

                if (!Status1.isEmpty()) {
                    count++;
                }

                // Only the badge's visibility changes here; its text is not set by this class.
                if (count == 0) {
                    txtCount.setVisibility(View.GONE);
                } else {
                    txtCount.setVisibility(View.VISIBLE);
                }

            } else {
                // Clears every filter and reloads for the same employee, so the next reload is
                // unfiltered.
                txtCount.setVisibility(View.GONE);
                StrClientId="";
                StrFromDate="";
                StrToDate="";
                StrStatus="";


                LoadAPI(SelectUserId,StrFromDate, StrToDate, StrClientId, StrStatus);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears every entry in the "VisitFilter" preferences with a synchronous commit before the
        // screen closes. Leaving through other paths, such as finish, skips this step.
        SharedPreferences filter = getApplicationContext().getSharedPreferences("VisitFilter", MODE_PRIVATE);
        SharedPreferences.Editor editor = filter.edit();
        editor.clear();
        editor.commit();
        super.onBackPressed();
    }
}

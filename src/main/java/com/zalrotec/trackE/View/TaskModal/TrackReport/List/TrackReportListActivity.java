/*
 * Shows visit tracks grouped by visit type for a user whose stored role is Admin or Employee.
 * onCreate binds the views, reads the role and hands control to a TrackReportListParent, whose
 * LoadView calls back into ShowView. The parent then reports progress, errors, empty results,
 * track data and employee lists through the interface methods implemented here. Admins get a
 * prompt and the filter dialog before their first report request, while employees get their own
 * report at once. The four filter fields persist, and every later report request and retry is
 * built from them.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.TrackDetailModal;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.TravelFilterDialog;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.VisitTypeAdapter;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.VisitTypeModal;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackReportListActivity extends AppCompatActivity implements TrackReportListInterface, View.OnClickListener {

    Context mContext;
    TrackReportListParent loginPatterns;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.RecyclerTrack)
    RecyclerView RecyclerTrack;
    @Bind(R.id.FloatingFilter)
    FloatingActionButton FloatingFilter;
    SharedPreferences PrefLogin;
    /**
     * Filter state starts with no dates, no selected user and TrackType "All", so the first
     * request carries no VisitType key. Only the filter dialog's callback changes these four
     * values.
     */
    String FromDate = "";
    String ToDate = "";
    /**
     * Stays empty when the stored role is neither Admin nor Employee. In that case ShowView
     * requests nothing and Parameters sends no UserId.
     */
    String LoginType = "";
    String SelectUserId = "";
    String TrackType = "All";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_report_list);
        mContext = this;
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0); // 0 - for private mode

        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        if (PrefLogin.getString("Role", "").equals("Admin")) {
            LoginType = "Admin";
        } else if (PrefLogin.getString("Role", "").equals("Employee")) {
            LoginType = "Employee";
        }

        // This has to come after ButterKnife.bind and after LoginType is set. LoadView calls
        // ShowView, which uses the bound views and branches on LoginType.
        loginPatterns = new TrackReportListParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        FloatingFilter.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerTrack.setLayoutManager(mLayoutManager);
        RecyclerTrack.setItemAnimator(new DefaultItemAnimator());

        // Example: an Admin sees the prompt in the empty view while the employee list is fetched;
        // its arrival opens the filter dialog, and the report loads only after a filter is
        // applied. An Employee's first report uses empty dates, type All and their own stored
        // UserId.
        if (LoginType.equals("Admin")) {
            EmptyView("first select employee then after show Track Data");
            loginPatterns.UserNameListAPI(SalesExecutive());
        } else if (LoginType.equals("Employee")) {
            VisitReport();
        }

    }

    public void VisitReport() {
        loginPatterns.VisitReportAPI(Parameters());
    }

    /**
     * For an Admin who has not chosen anyone yet, UserId is sent as an empty string. When
     * TrackType is "All", no VisitType key is sent; any other value is sent unchanged.
     */
    public JSONObject Parameters() {

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("APIKey", "YOUR_API_KEY");
            parameters.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            if (LoginType.equals("Admin")) {
                parameters.put("UserId", SelectUserId);
            } else if (LoginType.equals("Employee")) {
                parameters.put("UserId", PrefLogin.getString("UserId", ""));
            }
            parameters.put("Fromdate", FromDate);
            parameters.put("Todate", ToDate);
            if (!TrackType.equals("All")) {
                parameters.put("VisitType", TrackType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("comp", "::" + parameters.toString());
        return parameters;
    }

    /**
     * ProgressView, ErrorView, EmptyView and ShowData each make exactly one of the loader, error
     * panel, empty panel and list visible and hide the other three.
     */
    @Override
    public void ProgressView() {
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        RecyclerTrack.setVisibility(View.GONE);
    }

    @Override
    public void ErrorView(String error) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        RecyclerTrack.setVisibility(View.GONE);
        txtnetworkInfo.setText(error);
    }

    @Override
    public void EmptyView(String error) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        RecyclerTrack.setVisibility(View.GONE);
        txtEmptyInfo.setText(error);
    }

    @Override
    public void ShowData(ArrayList<VisitTypeModal> listdata) {

        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        RecyclerTrack.setVisibility(View.VISIBLE);
        // A new adapter is built for every result set instead of updating the old one, so the
        // click listener has to be attached again each time.
        final VisitTypeAdapter visitTypeAdapter = new VisitTypeAdapter(mContext, listdata);
        RecyclerTrack.setAdapter(visitTypeAdapter);

        visitTypeAdapter.SetOnItemClickListener(new VisitTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TrackDetailModal item, String visittype) {
                // Only groups whose visit type is exactly "ClientVisit" open a detail screen, with
                // the visit ID passed as a string extra. Taps on other types do nothing.
                if (visittype.equals("ClientVisit")) {
                    Intent intent = new Intent(mContext, VisitViewActivity.class);
                    intent.putExtra("VisitId", String.valueOf(item.getVisitId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void ShowEmployeeData(ArrayList<UserModal> listUserData) {

        // The dialog is seeded with the current filter values. Applying it overwrites all four
        // fields and reloads the report with them.
        TravelFilterDialog travelFilterDialog = TravelFilterDialog.getInstance(this);
        travelFilterDialog.setLoginType(LoginType);
        travelFilterDialog.setValue(FromDate, ToDate);
        travelFilterDialog.setEmployeeData(listUserData, SelectUserId);
        travelFilterDialog.setTypeData(TrackTypeList(), TrackType);
        travelFilterDialog.setCanceledOnTouchOutside(false);
        travelFilterDialog.show();
        travelFilterDialog.SetOnItemClickListener(new TravelFilterDialog.OnItemClickListener() {
            @Override
            public void onFilterClick(String userid,String visittype, String fromdate, String todate) {
                SelectUserId = userid;
                TrackType = visittype;
                FromDate = fromdate;
                ToDate = todate;
                Log.e("SelectUserId", ":" + SelectUserId);
                Log.e("TrackType", ":" + TrackType);
                Log.e("FromDate", ":" + FromDate);
                Log.e("ToDate", ":" + ToDate);
                VisitReport();
            }
        });
    }


    @Override
    public void AlertFailed(String title, String msg) {
        NetworkUtility.AlertDialog(mContext, title, msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            // Repeats the report request with the current filter, so it resends exactly what
            // failed.
            case R.id.btnTryAgain:
                VisitReport();
                break;

            // Refetches the employee list for either role. The dialog opens only once that list
            // arrives.
            case R.id.FloatingFilter:
                loginPatterns.UserNameListAPI(SalesExecutive());
                break;
        }
    }

    /**
     * The employee list request body holds only the key and the stored CompanyId, with no filter
     * values.
     */
    public JSONObject SalesExecutive() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("APIKey", "YOUR_API_KEY");
            parameters.put("CompanyId", PrefLogin.getString("CompanyId", ""));

            Log.e("param", "" + parameters);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return parameters;
    }

    /**
     * Builds the four visit type choices for the filter dialog, all unselected. The current
     * TrackType is passed next to this list in setTypeData.
     */
    public ArrayList<KeyPairBoolData> TrackTypeList() {

        ArrayList<KeyPairBoolData> list = new ArrayList<>();
        KeyPairBoolData d1 = new KeyPairBoolData(675L, "All", false);
        KeyPairBoolData d2 = new KeyPairBoolData(654L, "General Visit", false);
        KeyPairBoolData d3 = new KeyPairBoolData(424L, "Client Visit", false);
        KeyPairBoolData d4 = new KeyPairBoolData(814L, "Call Visit", false);
        list.add(d1);
        list.add(d2);
        list.add(d3);
        list.add(d4);
        return list;
    }
}

/*
 * Shows the employee's rejected leave requests, optionally narrowed by a date range chosen on a
 * filter screen. Set-up mirrors the pending list: onCreateView binds the layout, reads ids from
 * preferences and hands this fragment to a LeaveEmpParent. The Show callbacks then switch between
 * loader, error, empty and list views. The filter button opens LeaveFilterEmpActivity with request
 * 3636, and its result updates the stored dates and the button's badge, then refetches. ShowView,
 * Try again and the filter result all send the current status and dates, so a retry keeps the
 * active filter.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CounterFab;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.LeaveModal.LeaveFilterEmp.LeaveFilterEmpActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveEmpInterface;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveEmpParent;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveHistoryAdapter;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpRejectedFragment extends Fragment implements View.OnClickListener, LeaveEmpInterface {
    @Bind(R.id.Recycler_Leave)
    RecyclerView Recycler_Leave;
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
    /**
     * Set to the host activity in onCreateView and used for intents and dialogs.
     */
    Context mContext;
    SharedPreferences PrefLogin;
    LeaveEmpParent leaveFragmentParent;
    @Bind(R.id.fab_filter_leave_emp)
    CounterFab fab_filter_leave_emp;

    /**
     * Both dates start empty, so the first fetch sends empty date strings; only onActivityResult
     * changes them.
     */
    String SearchFromDate = "";
    String SearchToDate = "";
    /**
     * Fixed status, sent both in the body and as the second argument to the parent.
     */
    String StrStatus = "Rejected";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leave_emp, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        leaveFragmentParent = new LeaveEmpParent(mContext, EmpRejectedFragment.this);
        leaveFragmentParent.LoadView();

        return view;
    }


    @Override
    public void ShowView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(mLayoutManager);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());
        btnTryAgain.setOnClickListener(EmpRejectedFragment.this);
        // Unlike the pending list, the filter button stays visible here and is handled in onClick.
        fab_filter_leave_emp.setOnClickListener(EmpRejectedFragment.this);
        leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
    }


    /**
     * Same body as the pending list plus two date keys. For example, ("Rejected", "", "") includes
     * SearchFromDate and SearchToDate with empty values rather than omitting them. On a
     * JSONException the error is logged and the partly built object is returned.
     */
    public JSONObject Parameters(String str_details, String SearchFromDate, String SearchToDate) {
        JSONObject reqObj = new JSONObject();
        try {

            reqObj.put("APIKey", "YOUR_API_KEY");
            reqObj.put("UserId", PrefLogin.getString("UserId", ""));
            reqObj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            reqObj.put("Status", str_details);
            reqObj.put("SearchFromDate", SearchFromDate);
            reqObj.put("SearchToDate", SearchToDate);


        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + reqObj.toString());

        return reqObj;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTryAgain:
                // Retries with the stored dates, so a failed filtered request is repeated with the
                // same filter.
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
                break;
            case R.id.fab_filter_leave_emp:
                Intent LeaveFilterEmpActivity = new Intent(mContext, LeaveFilterEmpActivity.class);
                // Tells the filter screen it serves the "Rejected" list. The request code 3636
                // must match the check in onActivityResult.
                LeaveFilterEmpActivity.putExtra("Action", "Rejected");
                startActivityForResult(LeaveFilterEmpActivity, 3636);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3636) {
            if (resultCode == Activity.RESULT_OK) {
                // Apply false is handled as clearing the filter; true carries new dates in the
                // FromDate and ToDate extras.
                Boolean Apply=data.getBooleanExtra("Apply",false);

                // These locals shadow the fields; the fields are only overwritten further down,
                // once the new range is known.
                String SearchFromDate = "";
                String SearchToDate = "";

                if (Apply) {
                    // Both branches end with the extra's own value, so SearchFromDate simply
                    // equals the FromDate extra; the same holds for ToDate below.
                    if (data.getStringExtra("FromDate").isEmpty()) {
                        SearchFromDate = "";
                    } else {
                        SearchFromDate = data.getStringExtra("FromDate");
                    }

                    if (data.getStringExtra("ToDate").isEmpty()) {
                        SearchToDate = "";
                    } else {
                        SearchToDate = data.getStringExtra("ToDate");
                    }
                    // The badge follows only the from-date. FromDate "" with ToDate set gives
                    // count 0, while any non-empty FromDate gives count 1.
                    boolean From = data.getStringExtra("FromDate").isEmpty();
                    if (From == false) {
                        fab_filter_leave_emp.setCount(1);

                    } else {
                        fab_filter_leave_emp.setCount(0);
                    }



                    // Stored before the fetch so that later retries and ShowView reuse this range.
                    this.SearchFromDate = SearchFromDate;
                    this.SearchToDate = SearchToDate;
                    leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);

                    Log.e("fromDate", "::" + SearchFromDate);
                    Log.e("toDate", "::" + SearchToDate);
                } else {
                    // Clearing sets the badge to 0 and both stored dates to empty, then fetches
                    // the unfiltered rejected list.
                    fab_filter_leave_emp.setCount(0);
                    this.SearchFromDate = SearchFromDate;
                    this.SearchToDate = SearchToDate;
                    leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
                }



            }

        }
    }

    /**
     * No delete is started from this fragment, so both delete outcomes are left without action.
     */
    @Override
    public void LeaveDeleteSuccess(String Success) {

    }

    @Override
    public void LeaveDeleteFailed(String Error) {

    }


    @Override
    public void ShowProgress() {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String error) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(error);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


    }

    @Override
    public void ShowEmpty(String message) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);

    }

    @Override
    public void ShowData(ArrayList<LeaveModal> arrayList) {
        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // A fresh adapter replaces the previous one on every result.
        LeaveHistoryAdapter mAdapter = new LeaveHistoryAdapter(mContext, arrayList);
        Recycler_Leave.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new LeaveHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal leaveModal, String action) {
                // Only "View" is handled; any other action from a row is ignored.
                if (action.equals("View")) {

                    Intent LeaveViewActivity = new Intent(mContext, LeaveViewActivity.class);
                    LeaveViewActivity.putExtra("Roal", "Emp");
                    LeaveViewActivity.putExtra("LeaveId", leaveModal.getLeaveId());
                    // Started without a request code, so returning from the view screen does not
                    // refetch the list.
                    startActivity(LeaveViewActivity);
                }
            }
        });


    }

    @Override
    public void AlertFailed(String Title, String Error) {
        // Shows an error dialog with the given title and text through NetworkUtility.
        NetworkUtility.AlertDialog(mContext, Title, Error);

    }

}

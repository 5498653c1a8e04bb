/*
 * Shows an admin list of leave requests whose status is "Rejected". onCreateView binds the views
 * and hands the fragment to a LeaveFragmentParent, which drives the screen through the
 * LeaveFragmentInterface callbacks ShowView, ShowProgress, ShowError, ShowEmpty, ShowData and
 * AlertFailed. Every request body comes from Parameters, built from the shared filter fields
 * StrUserId, StrFromDate and StrToDate, which the filter screen's result rewrites. The list
 * reloads with the current filter on retry, after a leave detail returns OK, after a filter change
 * and on local broadcasts named "PenddingFragment" or "ApprovedFragment".
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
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
import com.zalrotec.trackE.View.LeaveModal.LeaveFilter.LeaveFilterActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal.LeaveFragmentInterface;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal.LeaveFragmentParent;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal.LeaveHistoryAdminAdapter;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectedFragment extends Fragment implements View.OnClickListener, LeaveFragmentInterface {


    /**
     * Set in onCreateView and used by every later call, so nothing here may run before the view is
     * created.
     */
    Context mContext;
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
    @Bind(R.id.fab_filter_leave)
    CounterFab fab_filter_leave;
    /**
     * Fixed status sent in each request and also passed to ApplyForLeaveAPI alongside it.
     */
    String StrStatus = "Rejected";
    /**
     * Filter state, where an empty string means no filter. It persists across reloads, so retry,
     * refresh and broadcasts keep the active filter.
     */
    String StrUserId = "";
    String StrFromDate = "";
    String StrToDate = "";
    LeaveFragmentParent leaveFragmentParent;
    SharedPreferences PrefLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leave_admin, container, false);
        ButterKnife.bind(this, rootView);

        mContext = getActivity();
        // The same preferences file supplies CompanyId in Parameters.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0); // 0 - for private mode
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        leaveFragmentParent = new LeaveFragmentParent(mContext, this);
        leaveFragmentParent.LoadView();
        return rootView;
    }

    @Override
    public void ShowView() {
        // ShowView sets up the list, listeners and receivers, then issues the first load.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(llm);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());
        btnTryAgain.setOnClickListener(this);

        // Each receiver reloads this list with the current filter when the pending or approved tab
        // announces a change.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastPending, new IntentFilter("PenddingFragment"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastApproved, new IntentFilter("ApprovedFragment"));

        fab_filter_leave.setOnClickListener(this);
        // User id "0" matches what Parameters substitutes for the initial empty StrUserId, so the
        // first request equals an unfiltered one.
        leaveFragmentParent.ApplyForLeaveAPI(Parameters("0", StrStatus, StrFromDate, StrToDate), StrStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registrations in ShowView so a destroyed view stops reacting to those
        // broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastPending);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastApproved);
    }

    /**
     * Builds the request body; for example, ("", "Rejected", "", "") yields UserId "0", CompanyId
     * from preferences, Status "Rejected" and no search-date keys.
     */
    public JSONObject Parameters(String pUserId, String pStrStatus, String pFromDate, String pToDate) {
        JSONObject params = new JSONObject();
        try {

            params.put("APIKey", "YOUR_API_KEY");
            // An empty id becomes "0"; any other value, including an explicit "0", is sent
            // unchanged.
            if (pUserId.isEmpty()) {
                params.put("UserId", "0");
            } else {
                params.put("UserId", pUserId);
            }

            // Falls back to an empty CompanyId when none is stored.
            params.put("CompanyId", PrefLogin.getString("CompanyId", ""));

            params.put("Status", pStrStatus);
            // Date keys are omitted rather than sent empty, so each bound of the range is optional
            // on its own.
            if (!pFromDate.isEmpty()) {
                params.put("SearchFromDate", pFromDate);
            }
            if (!pToDate.isEmpty()) {
                params.put("SearchToDate", pToDate);
            }


        } catch (JSONException e) {
            // On a JSONException the error is logged, and the keys already put are still returned.
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + params.toString());
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry repeats the last request with the active filter.
            case R.id.btnTryAgain: {
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId, StrStatus, StrFromDate, StrToDate), StrStatus);
                break;
            }
            case R.id.fab_filter_leave: {
                // Opens the filter screen for this tab; its result arrives in onActivityResult
                // under request code 2020.
                Intent intentFilter = new Intent(mContext, LeaveFilterActivity.class);
                intentFilter.putExtra("Action", "Rejected");
                startActivityForResult(intentFilter, 2020);
                break;
            }

        }
    }

    @Override
    public void ShowProgress() {
        // Each Show method leaves exactly one of list, error panel, empty panel or loader visible.
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String Message) {
        Recycler_Leave.setVisibility(View.GONE);
        // The error panel carries the message and the Try Again button wired in ShowView.
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Message);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String Message) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(ArrayList<LeaveModal> mList) {
        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // A fresh adapter replaces the previous list on every load.
        LeaveHistoryAdminAdapter adapter = new LeaveHistoryAdminAdapter(mContext, mList);
        Recycler_Leave.setAdapter(adapter);
        adapter.SetOnItemClickListener(new LeaveHistoryAdminAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal obj, String Action) {
                // Only the "View" action is handled: it opens the leave detail in the admin role
                // under request code 1414.
                if (Action.equals("View")) {
                    // Show Leave
                    Intent intentLeaveDetail = new Intent(mContext, LeaveViewActivity.class);
                    intentLeaveDetail.putExtra("Roal", "Admin");
                    intentLeaveDetail.putExtra("LeaveId", obj.getLeaveId());
                    RejectedFragment.this.startActivityForResult(intentLeaveDetail, 1414);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A changed leave may have moved between statuses, so this list reloads and a
        // "RejectedFragment" broadcast lets listening screens refresh too.
        if (requestCode == 1414 && resultCode == Activity.RESULT_OK) {
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId, StrStatus, StrFromDate, StrToDate), StrStatus);
            Intent i = new Intent("RejectedFragment");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

        } else if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {

            // Apply true means a filter was chosen; false means it was cleared.
            Boolean apply = data.getBooleanExtra("Apply", false);
            if (apply) {
                String UserId = data.getStringExtra("EmployeeId");
                // isEmpty is called on these extras directly, so the filter screen must always
                // send FromDate and ToDate.
                String FromDate = !data.getStringExtra("FromDate").isEmpty() ? data.getStringExtra("FromDate") : "";
                String ToDate = !data.getStringExtra("ToDate").isEmpty() ? data.getStringExtra("ToDate") : "";
                StrUserId = UserId;
                StrFromDate = FromDate;
                StrToDate = ToDate;
                Log.e("fromDate", "::" + FromDate);
                Log.e("toDate", "::" + ToDate);
                Log.e("EmployeeId", "::" + UserId);
                // The badge is only 0 or 1: for example, EmployeeId "12" with FromDate empty gives
                // count 1, and both set gives 2 but still shows 1. ToDate alone is not counted.
                int count = 0;
                if (!UserId.isEmpty()) {
                    count += 1;
                }
                if (!data.getStringExtra("FromDate").isEmpty()) {
                    count += 1;
                }
                if (count == 0) {
                    fab_filter_leave.setCount(0);
                } else {
                    fab_filter_leave.setCount(1);
                }
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId, StrStatus, StrFromDate, StrToDate), StrStatus);

            } else {
                // Clearing sets StrUserId to "0", which Parameters sends as is, so this request is
                // the same as an unfiltered one.
                fab_filter_leave.setCount(0);
                StrUserId = "0";
                StrFromDate = "";
                StrToDate = "";
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId, StrStatus, StrFromDate, StrToDate), StrStatus);
            }


        }
    }

    /**
     * Both receivers only reload with the current filter; the intent contents are ignored.
     */
    private final BroadcastReceiver myBroadcastPending = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e(" Broadcast Pending", ":Rejected list Ref");
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId, StrStatus, StrFromDate, StrToDate), StrStatus);

        }
    };
    private final BroadcastReceiver myBroadcastApproved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e(" Broadcast Approved", ":Rejected list Ref");
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId, StrStatus, StrFromDate, StrToDate), StrStatus);

        }
    };

    /**
     * Failure messages are passed on to NetworkUtility's dialog with the fragment's context.
     */
    @Override
    public void AlertFailed(String Message, String result) {
        NetworkUtility.AlertDialog(mContext, Message, result);
    }
}

/*
 * Shows the signed-in employee's cancelled leave requests in a list that can be narrowed by a date
 * range. onCreateView binds the views, reads the login preferences and creates a LeaveEmpParent
 * with this fragment as its LeaveEmpInterface callback target, through which the parent drives the
 * progress, error, empty and data states. ShowView sets up the list and sends the first request.
 * The retry button, the filter result and a local broadcast all resend the same request through
 * Parameters. Every resend reuses the shared SearchFromDate and SearchToDate fields, so the
 * current filter survives each refresh.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment;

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

/**
 * Acts as click listener for both the retry button and the filter button, and as the
 * LeaveEmpInterface that receives view-state callbacks from its LeaveEmpParent.
 */
public class EmpCancelledFragment extends Fragment implements View.OnClickListener, LeaveEmpInterface {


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
    Context mContext;
    @Bind(R.id.fab_filter_leave_emp)
    CounterFab fab_filter_leave_emp;


    //fragment parent declaired
    LeaveEmpParent leaveFragmentParent;
    /**
     * An empty string in either date field means no bound on that side; both are sent with every
     * request, so each refresh keeps the current filter.
     */
    String SearchFromDate = "";
    String SearchToDate = "";
    /**
     * Fixed to "Cancelled" and passed both as the request's Status value and as the second
     * argument of ApplyForLeaveAPI.
     */
    String StrStatus = "Cancelled";

    /**
     * Supplies UserId and CompanyId for every request; it is assigned in onCreateView, so
     * Parameters must not be called before that.
     */
    SharedPreferences PrefLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_leave_emp, container, false);

        //inflating butterknife
        ButterKnife.bind(this, rootView);
        // The activity context held here is used later by the parent, the layout manager, the
        // adapter and every Intent this fragment builds.
        mContext = getActivity();

        //Global Preferance
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", PrefLogin.getString("UserId", "") + "");

        //initialising fragment parent
        leaveFragmentParent = new LeaveEmpParent(mContext, EmpCancelledFragment.this);
        // LoadView runs only after the views are bound and PrefLogin is set, since the parent
        // holds this fragment as its callback and may reach its views and Parameters.
        leaveFragmentParent.LoadView();

        return rootView;
    }


    /**
     * Registers a receiver for the local action "EmpApprovedFragment", so any broadcast with that
     * action reloads this cancelled list; onDestroyView removes it again.
     */
    @Override
    public void ShowView() {


        //register reciver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(EmpPendingReceiver, new IntentFilter("EmpApprovedFragment"));

        //loading recyclevi layout data
        RecyclerView.LayoutManager RecycleLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(RecycleLayout);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());

        //click events of try again button and counterfab
        btnTryAgain.setOnClickListener(this);
        fab_filter_leave_emp.setOnClickListener(this);

        //calling emp leave api
        leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same receiver instance that ShowView registered, so broadcasts stop
        // reloading the list once its views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(EmpPendingReceiver);
    }

    //Reciver
    private final BroadcastReceiver EmpPendingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //calling emp leave api
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
        }
    };

    //parmeter
    public JSONObject Parameters(String Status, String SearchFromDate, String SearchTodate) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("APIKey", "YOUR_API_KEY");
            jsonParam.put("UserId", PrefLogin.getString("UserId", ""));
            jsonParam.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonParam.put("Status", Status);
            jsonParam.put("SearchFromDate", SearchFromDate);
            jsonParam.put("SearchToDate", SearchTodate);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }

        Log.e("comp", "::" + jsonParam.toString());
        return jsonParam;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTryAgain:
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
                break;

            case R.id.fab_filter_leave_emp:
                // Tells the filter screen which list it filters; request code 6363 is the one
                // onActivityResult matches.
                Intent FilterActivity = new Intent(mContext, LeaveFilterEmpActivity.class);
                FilterActivity.putExtra("Action", "Cancelled");
                startActivityForResult(FilterActivity, 6363);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the filter screen's result is handled; any other request code is ignored.
        if (requestCode == 6363) {
            // A cancelled filter screen leaves the current filter and the list unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // An "Apply" of false, or no such extra, is treated as clearing the filter.
                boolean isfiltered = Boolean.valueOf(data.getBooleanExtra("Apply", false));
                String fromDate = "";
                String toDate = "";

                if (isfiltered) {
                    fromDate = (data.getStringExtra("FromDate").isEmpty() ? "" : data.getStringExtra("FromDate"));
                    toDate = (data.getStringExtra("ToDate").isEmpty() ? "" : data.getStringExtra("ToDate"));

                    // The badge counts only the from date. For example, FromDate "" with ToDate
                    // "x" shows 0 on the button, yet "x" is still stored and sent as SearchToDate.
                    if (!data.getStringExtra("FromDate").isEmpty()) {
                        fab_filter_leave_emp.setCount(1);
                    } else {
                        fab_filter_leave_emp.setCount(0);
                    }
                    SearchFromDate = fromDate;
                    SearchToDate = toDate;
                    leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
                    Log.e("fromDate", "::" + fromDate);
                    Log.e("toDate", "::" + toDate);
                } else {
                    // Clearing resets the badge and both dates, then reloads the full unfiltered
                    // list.
                    fab_filter_leave_emp.setCount(0);
                    SearchFromDate = "";
                    SearchToDate = "";
                    leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
                }

            }
        }
    }

    /**
     * These four state methods each make exactly one of the list, error view, empty view and
     * loader visible, and hide the other three.
     */
    @Override
    public void ShowProgress() {
        //show progressbar
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String Message) {
//show Error msg
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        // Shows the parent's message above the retry button, which resends the same request with
        // the current filter.
        txtnetworkInfo.setText(Message);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String Message) {
//show Empty msg
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(ArrayList<LeaveModal> leaveModals) {

        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        //leave history list adopter
        LeaveHistoryAdapter adapter = new LeaveHistoryAdapter(mContext, leaveModals);
        Recycler_Leave.setAdapter(adapter);
        //recycler view on click listner
        adapter.SetOnItemClickListener(new LeaveHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal obj, String action) {
                // Only the "View" action opens a screen, the leave detail in the "Emp" role for
                // this leave's id. Any other action is ignored.
                if (action.equals("View")) {
                    Intent Viewleave = new Intent(mContext, LeaveViewActivity.class);
                    Viewleave.putExtra("Roal", "Emp");
                    Viewleave.putExtra("LeaveId", obj.getLeaveId());
                    startActivity(Viewleave);
                }
            }
        });

    }


    @Override
    public void AlertFailed(String Success, String Message) {
        // Shows the failure as a dialog and leaves the current view state as it was.
        NetworkUtility.AlertDialog(mContext, Success, Message);
    }

    @Override
    public void LeaveDeleteFailed(String Message) {

    }

    @Override
    public void LeaveDeleteSuccess(String Message) {

    }
}

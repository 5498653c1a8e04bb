/*
 * Shows the employee's leave requests with status "Approved" in a list, and switches between a
 * loader, an error pane, an empty pane and the list as LeaveEmpParent reports back through the
 * LeaveEmpInterface callbacks. onCreateView binds the views, reads the login preferences and
 * creates the parent. ShowView, one of those callbacks, sets up the list, the click listeners and
 * a local broadcast receiver, then starts the first request. Every request goes through
 * Parameters, which packs the user, company, status and current date range into a JSON body. That
 * date range lives in SearchFromDate and SearchToDate and is shared by retries, filter results and
 * broadcast reloads.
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

public class EmpApprovedFragment extends Fragment implements View.OnClickListener,LeaveEmpInterface {

    /**
     * These fields are null until ButterKnife.bind runs in onCreateView, so every callback that
     * touches them depends on binding having already happened.
     */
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

    @Bind(R.id.fab_filter_leave_emp)
    CounterFab fab_filter_leave_emp;


    /**
     * Parameters reads UserId and CompanyId from these preferences, so the field must be set
     * before any request is built.
     */
    SharedPreferences PrefLogin;
    LeaveEmpParent leaveFragmentParent;
    Context mContext;
    /**
     * Both start empty and change only when the filter screen returns a result to
     * onActivityResult. Every reload reuses them, so a retry keeps the active filter.
     */
    String SearchFromDate="",SearchToDate="";
    /**
     * This fixed status goes both into the request body and into the second argument of
     * ApplyForLeaveAPI.
     */
    String StrStatus = "Approved";
    public EmpApprovedFragment() {

    }



    /**
     * Reloads with the current status and date range whenever a matching local broadcast arrives.
     * leaveFragmentParent is created in onCreateView, before ShowView registers this receiver.
     */
    private final BroadcastReceiver EmpPendingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus,SearchFromDate,SearchToDate),StrStatus);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes first so the view fields exist before any parent callback. mContext and
        // PrefLogin are set before LoadView because the callbacks and Parameters use them.
        View view = inflater.inflate(R.layout.fragment_leave_emp, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // The fragment passes itself as the LeaveEmpInterface that receives the parent's
        // callbacks.
        leaveFragmentParent = new LeaveEmpParent(mContext, this);
        leaveFragmentParent.LoadView();
        return view;
    }

    @Override
    public void ShowView() {
        // This registration is paired with the unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(EmpPendingReceiver,
                new IntentFilter("EmpPenddingFragment"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(layoutManager);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());

        //Try Again Button
        btnTryAgain.setOnClickListener(this);
        //Filter Fab
        fab_filter_leave_emp.setOnClickListener(this);
        // On this first load SearchFromDate and SearchToDate are still empty strings.
        leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus,SearchFromDate,SearchToDate),StrStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in ShowView, so broadcasts no longer reach the fragment
        // once its views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(EmpPendingReceiver);
    }

    /**
     * With no filter set the body carries Status "Approved" and empty SearchFromDate and
     * SearchToDate. If put throws a JSONException, it is logged and the partly filled object is
     * still returned.
     */
    public JSONObject Parameters(String Status,String FromDate,String ToDate) {
        JSONObject vollyParams = new JSONObject();
        try {

            vollyParams.put("APIKey", "YOUR_API_KEY");
            vollyParams.put("UserId", PrefLogin.getString("UserId", ""));
            vollyParams.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            vollyParams.put("Status", Status);
            vollyParams.put("SearchFromDate",FromDate);
            vollyParams.put("SearchToDate",ToDate);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + vollyParams.toString());
        return vollyParams;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTryAgain:
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus,SearchFromDate,SearchToDate),StrStatus);
                break;
            case R.id.fab_filter_leave_emp:
                Intent intentFilterToLeave = new Intent(mContext, LeaveFilterEmpActivity.class);
                intentFilterToLeave.putExtra("Action","Approved");
                // Request code 1010 routes the filter screen's result to the second branch of
                // onActivityResult, and the "Action" extra is "Approved".
                startActivityForResult(intentFilterToLeave, 1010);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1100 comes from the leave view screen opened in ShowData. On RESULT_OK the list
        // reloads and an "EmpApprovedFragment" broadcast goes out for other listeners.
        if(requestCode == 1100 && resultCode == Activity.RESULT_OK){
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus,SearchFromDate,SearchToDate),StrStatus);
            Intent intent=new Intent("EmpApprovedFragment");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }else  if(requestCode == 1010 && resultCode == Activity.RESULT_OK){

            // When Apply is false the filter counts as cleared: the badge drops to 0 and both
            // dates are reset before reloading.
            Boolean Apply=Boolean.valueOf(data.getBooleanExtra("Apply",false));
            if(Apply) {
                String fromDate = "";
                String toDate = "";
                // Each date is copied only when its extra is non-empty. The badge depends on
                // FromDate alone, so a non-empty FromDate with an empty ToDate gives a count of 1
                // and an empty SearchToDate.
                if (data.getStringExtra("FromDate").isEmpty()) {
                    fromDate = "";
                } else {
                    fromDate = data.getStringExtra("FromDate");
                }
                if (data.getStringExtra("ToDate").isEmpty()) {
                    toDate = "";
                } else {
                    toDate = data.getStringExtra("ToDate");
                }

                if(!data.getStringExtra("FromDate").isEmpty()) {
                    fab_filter_leave_emp.setCount(1);
                }else {
                    fab_filter_leave_emp.setCount(0);
                }
                // The dates are stored before the reload, so this request and every later retry or
                // broadcast reload use the new range.
                SearchFromDate = fromDate;
                SearchToDate = toDate;
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);

                Log.e("fromDate", "::" + fromDate);
                Log.e("toDate", "::" + toDate);
            }else {
                fab_filter_leave_emp.setCount(0);
                SearchFromDate = "";
                SearchToDate = "";
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrStatus, SearchFromDate, SearchToDate), StrStatus);
            }
        }
    }

    @Override
    public void ShowProgress() {
        // Each of the four state callbacks makes exactly one of the list, error pane, empty pane
        // or loader visible and hides the other three.
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String Message) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        // The message text comes from the parent and is shown as given.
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
    public void ShowData(ArrayList<LeaveModal> LeaveList) {
        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        // Each ShowData call builds a new adapter from the given list and attaches a fresh click
        // listener to it.
        LeaveHistoryAdapter adapter = new LeaveHistoryAdapter(mContext, LeaveList);
        Recycler_Leave.setAdapter(adapter);
        adapter.SetOnItemClickListener(new LeaveHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal ldm, String Action) {
                // Only the "View" action is handled. It opens LeaveViewActivity with role "Emp"
                // and the leave id under request code 1100, whose OK result reloads this list.
                if (Action.equals("View")) {
                    Intent intentToViewLeave = new Intent(mContext, LeaveViewActivity.class);
                    intentToViewLeave.putExtra("Roal","Emp");
                    intentToViewLeave.putExtra("LeaveId",ldm.getLeaveId());
                    startActivityForResult(intentToViewLeave, 1100);
                }
            }
        });
    }

    /**
     * Both delete callbacks are empty here, so delete results change nothing in this fragment.
     */
    @Override
    public void LeaveDeleteSuccess(String Message) {

    }

    @Override
    public void LeaveDeleteFailed(String Message) {

    }

    @Override
    public void AlertFailed(String Title, String Message) {
        // Shows the parent's failure title and message in a dialog built by NetworkUtility.
        NetworkUtility.AlertDialog(mContext,Title,Message);
    }
}

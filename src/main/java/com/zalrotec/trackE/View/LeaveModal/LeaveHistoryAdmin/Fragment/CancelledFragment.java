/*
 * Shows the admin list of cancelled leave requests, which can be filtered by employee and date
 * range. onCreateView binds the views, reads the login preferences and hands this fragment to a
 * LeaveFragmentParent as its LeaveFragmentInterface, so the callback methods below are what the
 * parent holds. Every request body comes from Parameters, built from the filter fields.
 * onActivityResult updates those fields when the filter screen returns, so a retry or a return
 * from the detail screen repeats the last filter. ShowProgress, ShowError, ShowEmpty and ShowData
 * each leave exactly one of the list, loader, error panel and empty panel visible.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment;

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

public class CancelledFragment extends Fragment implements View.OnClickListener, LeaveFragmentInterface {
    Context mContext;
    @Bind(R.id.Recycler_Leave)RecyclerView Recycler_Leave;
    @Bind(R.id.Loader)MKLoader Loader;
    @Bind(R.id.LinErrorView)LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)Button btnTryAgain;
    @Bind(R.id.LinEmptyView)LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)TextView txtEmptyInfo;
    @Bind(R.id.fab_filter_leave) CounterFab fab_filter_leave;

    LeaveFragmentParent leaveFragmentParent;
    SharedPreferences PrefLogin;
    /**
     * This status goes both into the request body and into the separate status argument of
     * ApplyForLeaveAPI, and every request from this fragment uses it.
     */
    String StrStatus="Cancelled";
    /**
     * Filter state applied from LeaveFilterActivity. An empty string means the filter is not set.
     * Retry and refresh re-send the dates and the employee id.
     */
    String StrUserId="";
    String StrFromDate="";
    String StrToDate="";

    public CancelledFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_admin, container, false);
        // Binding has to come before anything below touches a view field, because until then those
        // fields are null.
        ButterKnife.bind(this,view);
        mContext=getActivity();
        // mContext must be set first, because the preferences, the parent and every later request
        // go through it. PrefLogin must exist before Parameters runs, because it supplies
        // CompanyId.
        PrefLogin=mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // The parent keeps this fragment as its LeaveFragmentInterface, so the Show* and
        // AlertFailed methods are its way back into the screen.
        leaveFragmentParent =new LeaveFragmentParent(mContext,this);
        leaveFragmentParent.LoadView();
        return view;
    }

    @Override
    public void ShowView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(layoutManager);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());
        btnTryAgain.setOnClickListener(this);
        fab_filter_leave.setOnClickListener(this);
        // The first request passes "0" as the user id instead of StrUserId, so it is never
        // narrowed to one employee. The dates come from the filter fields, which start empty.
        leaveFragmentParent.ApplyForLeaveAPI(Parameters("0",StrStatus,StrFromDate,StrToDate),StrStatus);
    }


    /**
     * An empty UserId becomes "0". Each date key is added only when its value is non-empty, so an
     * unset filter leaves SearchFromDate and SearchToDate out entirely. For example,
     * Parameters("", "Cancelled", "", "") gives UserId "0", CompanyId from the preferences (or ""
     * if none is stored), Status "Cancelled" and no date keys. On a JSONException the error is
     * logged and the object built so far is still returned.
     */
    public JSONObject Parameters(String UserId,String Status, String fromDate, String toDate){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("APIKey","YOUR_API_KEY");
            if (UserId.isEmpty()){
                jsonObject.put("UserId","0");
            }else {
                jsonObject.put("UserId",UserId);
            }

            jsonObject.put("CompanyId",PrefLogin.getString("CompanyId",""));
            jsonObject.put("Status",Status);
            if (!fromDate.isEmpty()){
                jsonObject.put("SearchFromDate",fromDate);
            }
            if (!toDate.isEmpty()){
                jsonObject.put("SearchToDate",toDate);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        Log.e("comp","::"+jsonObject.toString());
        return jsonObject;
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the request with the current filter fields. The filter button opens
        // LeaveFilterActivity with Action "Cancelled" and request code 3300, which
        // onActivityResult matches.
        switch (v.getId()) {
            case R.id.btnTryAgain:
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
                break;
            case R.id.fab_filter_leave:
                Intent in = new Intent(mContext, LeaveFilterActivity.class);
                in.putExtra("Action","Cancelled");
                startActivityForResult(in,3300);
                break;
        }
    }

    @Override
    public void ShowProgress() {
        // The list and both message panels are hidden while the loader runs.
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String msg) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        // The message goes into the error panel, whose retry button ShowView wired to onClick.
        txtnetworkInfo.setText(msg);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String msg) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(msg);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(final ArrayList<LeaveModal> arrayListVisitHistory) {
        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


        // A new adapter is built on every call, replacing the previous adapter and its click
        // listener, so the list shows only this result set.
        LeaveHistoryAdminAdapter mAdapter =new LeaveHistoryAdminAdapter(mContext,arrayListVisitHistory);
        Recycler_Leave.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new LeaveHistoryAdminAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal leave, String Action) {
                // Only the "View" action is handled, and any other action from the adapter is
                // ignored. The detail screen opens with request code 1515, so its result can
                // trigger a reload.
                if (Action.equals("View")){
                    Intent intentLeaveviewActivity = new Intent(mContext, LeaveViewActivity.class);
                    intentLeaveviewActivity.putExtra("Roal","Admin");
                    intentLeaveviewActivity.putExtra("LeaveId",leave.getLeaveId());
                    startActivityForResult(intentLeaveviewActivity,1515);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the detail screen reloads the list with the current filter. Any other
        // request code or result code falls through and changes nothing.
        if (requestCode==1515&&resultCode== Activity.RESULT_OK){
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
        }else if (requestCode==3300&&resultCode== Activity.RESULT_OK){
            Boolean Apply = Boolean.valueOf(data.getBooleanExtra("Apply",false));
            // Apply false means the filter was cleared. Apply true copies the returned EmployeeId,
            // FromDate and ToDate into the filter fields before the request is sent.
            if (Apply){
                String EmployeeId = data.getStringExtra("EmployeeId");
                String fromDate = data.getStringExtra("FromDate").isEmpty()?"":data.getStringExtra("FromDate");
                String toDate = data.getStringExtra("ToDate").isEmpty()?"":data.getStringExtra("ToDate");

                StrUserId=EmployeeId;
                StrFromDate=fromDate;
                StrToDate=toDate;
                Log.e("fromDate","::"+fromDate);
                Log.e("toDate","::"+toDate);
                Log.e("EmployeeId","::"+EmployeeId);
                // count only decides whether the badge shows. It adds one for an employee and one
                // for a from date, and any non-zero total shows 1. For example, an employee "12"
                // with a from date gives count 2 and a badge of 1. A to date on its own gives
                // count 0 and no badge.
                int count =0;

                if (!EmployeeId.isEmpty()){
                    count=count+1;
                }
                if (!data.getStringExtra("FromDate").isEmpty()){
                    count=count+1;
                }
                if (count==0){
                    fab_filter_leave.setCount(0);
                }else {
                    fab_filter_leave.setCount(1);
                }
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);

            }else {
                // Clearing resets the badge and all three filter fields before the list is
                // reloaded unfiltered.
                fab_filter_leave.setCount(0);
                // "0" matches the unfiltered UserId used by ShowView.
                StrUserId="0";
                StrFromDate="";
                StrToDate="";
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
            }
        }
    }

    @Override
    public void AlertFailed(String title, String msg) {
        // Failures reported here are shown as a dialog on the activity context rather than in the
        // in-page error panel.
        NetworkUtility.AlertDialog(mContext,title,msg);
    }
}

/*
 * Shows the admin list of pending leave requests without filtering: every request asks for status
 * Pending across all employees. onCreateView binds the views, reads the login preferences and
 * gives this fragment to a LeaveFragmentParent as its LeaveFragmentInterface. The callback methods
 * below switch the screen between loader, error panel, empty panel and list. When the user opens a
 * leave and comes back with RESULT_OK, the list reloads and a local broadcast is sent.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class PendingFragment extends Fragment implements View.OnClickListener,LeaveFragmentInterface {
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

    public PendingFragment() {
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
        // Binding has to happen before any view field is read, because those fields are null until
        // then.
        ButterKnife.bind(this,view);
        mContext=getActivity();
        // mContext must be set before this line, and PrefLogin must exist before Parameters reads
        // CompanyId from it.
        PrefLogin=mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        leaveFragmentParent =new LeaveFragmentParent(mContext,this);
        leaveFragmentParent.LoadView();


        return view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void ShowView() {
        // The shared layout includes the filter button. This fragment hides it and never gives it
        // a click listener.
        fab_filter_leave.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(layoutManager);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());
        // Only the retry button gets this fragment as its listener, so onClick only ever sees that
        // id.
        btnTryAgain.setOnClickListener(this);
        leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"),"Pending");
    }

    /**
     * Builds the request body for the given status, with UserId fixed at "0" and no date keys.
     * CompanyId falls back to "" when the preference is missing. On a JSONException the error is
     * logged and the partly built object is still returned.
     */
    public JSONObject Parameters(String Status){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("APIKey","YOUR_API_KEY");
            jsonObject.put("UserId","0");
            jsonObject.put("CompanyId",PrefLogin.getString("CompanyId",""));
            jsonObject.put("Status",Status);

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
        switch (v.getId()){
            case R.id.btnTryAgain:
                // Retry sends exactly the same request as the first load, because nothing in this
                // fragment changes its parameters.
                leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"),"Pending");
                break;
        }
    }

    @Override
    public void ShowProgress() {
        // ShowProgress, ShowError, ShowEmpty and ShowData each leave exactly one of the list,
        // error panel, empty panel and loader visible.
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String msg) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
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
    public void ShowData( final ArrayList<LeaveModal> arrayListVisitHistory) {
        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        // A fresh adapter and listener replace the old ones on every call, so only the latest
        // result set is shown.
        LeaveHistoryAdminAdapter mAdapter =new LeaveHistoryAdminAdapter(mContext,arrayListVisitHistory);
        Recycler_Leave.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new LeaveHistoryAdminAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal leave, String Action) {
                // Only the "View" action opens the detail screen, using request code 1212, which
                // onActivityResult checks. Other actions are ignored.
                if (Action.equals("View")){
                    Intent intentLeaveviewActivity = new Intent(mContext, LeaveViewActivity.class);
                    intentLeaveviewActivity.putExtra("Roal","Admin");
                    intentLeaveviewActivity.putExtra("LeaveId",leave.getLeaveId());
                    startActivityForResult(intentLeaveviewActivity,1212);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==1212&&resultCode== Activity.RESULT_OK){
            // After the reload request, the broadcast goes through LocalBroadcastManager. Only
            // receivers registered in this app process for the action "PenddingFragment" get it,
            // and this class registers none.
            leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"),"Pending");
            Intent intent = new Intent("PenddingFragment");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    @Override
    public void AlertFailed(String title, String msg) {
        // Failures are shown as a dialog on the activity context rather than in the in-page error
        // panel.
        NetworkUtility.AlertDialog(mContext,title,msg);
    }
}

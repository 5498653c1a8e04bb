/*
 * Shows the admin list of approved leave requests and lets the user filter it. onCreateView binds
 * the layout and hands this fragment to a LeaveFragmentParent as its LeaveFragmentInterface.
 * Through that interface, ShowView wires the list and listeners and starts the first load.
 * ShowProgress, ShowError, ShowEmpty and ShowData each switch the screen to exactly one of four
 * panes. Every later load goes through Parameters, built from the filter state in StrUserId,
 * StrFromDate and StrToDate, so retry taps, local broadcasts, filter results and returns from the
 * detail screen all reuse the same query.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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

public class ApprovedFragment extends Fragment implements View.OnClickListener, LeaveFragmentInterface {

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

    Context mContext;
    SharedPreferences PrefLogin;
    LeaveFragmentParent leaveFragmentParent;
    /**
     * Filter state for every request: the status is fixed to Approved, while the user id and date
     * range start empty, meaning no filter. Only onActivityResult changes them.
     */
    String StrStatus="Approved";
    String StrUserId="";
    String StrFromDate="";
    String StrToDate="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_leave_admin, container, false);
        ButterKnife.bind(this,view);
        mContext=getActivity();
        // Login data lives in the shared preferences file VisitManagment. Parameters later reads
        // CompanyId from it, so PrefLogin must be set before any load.
        PrefLogin= mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));

        // The parent receives this fragment as its callback target. The bound views and PrefLogin
        // already exist at this point, and ShowView and Parameters need both.
        leaveFragmentParent=new LeaveFragmentParent(mContext,this);
        leaveFragmentParent.LoadView();


        return view;
    }
    @Override
    public void ShowView() {
        // Sets up the vertical list and the listeners, registers for two local refresh broadcasts
        // and requests the approved list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(mLayoutManager);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());
        btnTryAgain.setOnClickListener(this);

        // Both receivers are registered here and removed in onDestroyView, so each creation of the
        // view is paired with one removal.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastPending,
                new IntentFilter("PenddingFragment"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastRejected,
                new IntentFilter("RejectedFragment"));



        // The first load passes user id 0 directly instead of StrUserId, and Parameters sends it
        // unchanged. The stored dates are still used.
        leaveFragmentParent.ApplyForLeaveAPI(Parameters("0",StrStatus,StrFromDate,StrToDate),StrStatus);
        fab_filter_leave.setOnClickListener(this);

    }

    /**
     * Reloads the list with the current filters whenever another screen sends the local action
     * PenddingFragment.
     */
    private final BroadcastReceiver myBroadcastPending = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(" Broadcast Pending",":Pending list Ref");


            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);



        }
    };
    /**
     * Runs the same reload, triggered by the local action RejectedFragment.
     */
    private final BroadcastReceiver myBroadcastRejected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(" Broadcast Rejected",":Pending list Ref");


            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);



        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastPending);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastRejected);
    }

    /**
     * Builds the request body for the leave list. An empty user id is sent as 0; for example, a
     * filter result with an empty employee still yields UserId 0. Each date is included only when
     * it is non-empty, so with no dates the search keys are left out rather than sent blank. On a
     * JSONException the error is logged and the partly filled object is still returned.
     */
    public JSONObject Parameters(String UserId,String StrStatus,String FromDate,String ToDate){
        JSONObject reqJSON = new JSONObject();
        try {
            reqJSON.put("APIKey", "YOUR_API_KEY");
            if(UserId.isEmpty())
            reqJSON.put("UserId", "0");
            else
            reqJSON.put("UserId", UserId);

            // CompanyId falls back to an empty string when the login preferences do not hold one.
            reqJSON.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            reqJSON.put("Status", StrStatus);
            if(!FromDate.isEmpty())
            reqJSON.put("SearchFromDate", FromDate);
            if(!ToDate.isEmpty())
            reqJSON.put("SearchToDate", ToDate);


        } catch (JSONException ex) {
            ex.printStackTrace();
            UtilFunction.LogException(ex);
            UtilFunction.LogException("Error",ex.getMessage());

        }
        Log.e("comp",":"+":"+reqJSON.toString());

        return reqJSON;
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the query with the current filters. The filter button opens
        // LeaveFilterActivity for the Approved list, and its answer arrives in onActivityResult
        // under request code 1010.
        switch (v.getId())
        {
            case R.id.btnTryAgain:
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
                break;
            case R.id.fab_filter_leave:
                Intent intent = new Intent(mContext, LeaveFilterActivity.class);
                intent.putExtra("Action","Approved");
                startActivityForResult(intent, 1010);
                break;

        }
    }




    @Override
    public void ShowProgress() {
        // Shows only the loader. The three methods below keep the same rule of exactly one visible
        // pane.
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);


    }

    @Override
    public void ShowError(String Message) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Message);

        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

    }

    @Override
    public void ShowEmpty(String Error) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Error);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(ArrayList<LeaveModal> listItem) {

        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        // A new adapter is created for every result set instead of updating the old one, so the
        // click listener has to be attached again each time.
        LeaveHistoryAdminAdapter mAdapter=new LeaveHistoryAdminAdapter(mContext,listItem);
        Recycler_Leave.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new LeaveHistoryAdminAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position, LeaveModal listitem,String	Action)
            {
                // Only the View action opens the details screen, as Admin, under request code 1313
                // so that its result can trigger a refresh.
                if(Action.equals("View"))
                {

                    Intent intent = new Intent(mContext, LeaveViewActivity.class);
                    intent.putExtra("Roal", "Admin");
                    intent.putExtra("LeaveId", listitem.getLeaveId());
                    startActivityForResult(intent, 1313);
                }
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1313 means the details screen reported a change. This list reloads, and the action
        // ApprovedFragment is broadcast locally for any receiver registered for it.
        if (requestCode == 1313 && resultCode == Activity.RESULT_OK) {
            leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
            Intent intents2 = new Intent("ApprovedFragment");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intents2);
        }
        else if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            // Code 1010 carries Apply plus optional EmployeeId, FromDate and ToDate from the
            // filter screen. Apply false clears all filters.
            boolean Apply=Boolean.valueOf(data.getBooleanExtra("Apply",false));
            String EmployeeId="";
            String FromDate="";
            String ToDate="";
            if(Apply) {
                EmployeeId = data.getStringExtra("EmployeeId");
                FromDate = data.getStringExtra("FromDate").isEmpty()?"":data.getStringExtra("FromDate");
                ToDate =  data.getStringExtra("ToDate").isEmpty()?"":data.getStringExtra("ToDate");

                StrUserId=EmployeeId;
                StrFromDate=FromDate;
                StrToDate=ToDate;
                Log.e("fromDate","::"+FromDate);
                Log.e("toDate","::"+ToDate);
                Log.e("EmployeeId","::"+EmployeeId);
                // The count reaches 2 when both an employee and a from date are set, but the badge
                // only ever shows 0 or 1. ToDate is not counted, so a to date alone leaves the
                // badge at 0.
                int count=0;
                if(!EmployeeId.isEmpty())
                    count=count+1;
                if(!data.getStringExtra("FromDate").isEmpty())
                    count=count+1;

                if(count==0)
                    fab_filter_leave.setCount(0);
                else
                    fab_filter_leave.setCount(1);

                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
            }
            else {
                fab_filter_leave.setCount(0);
                // A reset stores 0 rather than an empty user id. Parameters sends 0 either way.
                StrUserId="0";
                StrFromDate="";
                StrToDate="";
                leaveFragmentParent.ApplyForLeaveAPI(Parameters(StrUserId,StrStatus,StrFromDate,StrToDate),StrStatus);
            }
        }
    }

    @Override
    public void AlertFailed(String Title, String Message) {
        // Failure alerts are shown as a dialog through NetworkUtility.
        NetworkUtility.AlertDialog(mContext,Title,Message);
    }
    /**
     * Renders one line of text into a bitmap sized to fit it. The baseline sits at minus the
     * ascent so the top of the text touches y 0; for example, an ascent of -20 and a descent of 5
     * give baseline 20 and height 25. Width and height are truncated to whole pixels.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

}

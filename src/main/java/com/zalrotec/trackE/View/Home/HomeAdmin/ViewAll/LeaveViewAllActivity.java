/*
 * Admin screen that lists pending leave requests handed over by the starting intent. onCreate sets
 * the layout, binds views, registers a local "LeavePageClose" receiver and loads the list from the
 * "LeaveData" extra. It then sets the title and calls ShowView, which wires the RecyclerView to a
 * LeaveAllAdapter over that list. Tapping a row opens LeaveViewActivity for that leave id in the
 * "Admin" role, and the back image calls onBackPressed. The receiver finishes the screen and is
 * unregistered in onDestroy.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.Adpter.LeaveAllAdapter;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;

import java.util.ArrayList;

public class LeaveViewAllActivity extends AppCompatActivity implements View.OnClickListener
{
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Recycler)
    RecyclerView Recycler;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Starts as an empty list so ShowView still has something to bind when the intent carries no
     * extras.
     */
    ArrayList<HomeSubModal> MyListHome = new ArrayList<HomeSubModal>();

    // Closes this screen when a "LeavePageClose" broadcast arrives
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_view_all);
        mContext = this;
        // Must follow setContentView, because the binder finds the ids in the inflated layout.
        // Without it, the fields stay null and ShowView would fail on Recycler.
        ButterKnife.bind(this);
        // Mode 0 is Context.MODE_PRIVATE. Here the stored UserId is only logged.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // Paired with the unregister in onDestroy, so any part of the app sending "LeavePageClose"
        // through LocalBroadcastManager closes this screen while it exists.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(myBroadcastReceiver, new IntentFilter("LeavePageClose"));

        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            // Replaces the empty default with the list serialized under "LeaveData"; the cast is
            // unchecked, so a different stored type only fails when items are read.
            MyListHome = (ArrayList<HomeSubModal>) b.getSerializable("LeaveData");
            Log.e("USer", "" + MyListHome.size());

        }
        txtTitle.setText("Pending Leave");
        ShowView();
    }

    @Override
    protected void onDestroy()
    {
        // mContext is this activity, the same instance the receiver was registered with.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    public void ShowView()
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler.setLayoutManager(mLayoutManager);
        Recycler.setItemAnimator(new DefaultItemAnimator());
        ImageBack.setOnClickListener(this);

        LeaveAllAdapter mAdapter = new LeaveAllAdapter(mContext, MyListHome);
        Recycler.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new LeaveAllAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position, HomeSubModal Modalitem, String Flag)
            {
                // Although every leave field is copied into the LeaveModal, only its leave id goes
                // into the intent. LeaveViewActivity receives just "LeaveId" and the role under
                // "Roal".
                LeaveModal modal = new LeaveModal();
                modal.setLeaveId(Modalitem.getLeaveId());
                modal.setFromDate(Modalitem.getLeaveFromDate());
                modal.setToDate(Modalitem.getLeaveToDate());
                modal.setReason(Modalitem.getLeaveReason());
                modal.setStatus(Modalitem.getLeaveStatus());
                modal.setReliverTo(Modalitem.getLeaveReliverTo());
                modal.setRemark(Modalitem.getLeaveRemark());
                modal.setUserName(Modalitem.getLeaveUserName());
                modal.setUserId(Modalitem.getLeaveUserId());

                Intent intent = new Intent(mContext, LeaveViewActivity.class);
                intent.putExtra("Roal", "Admin");
                intent.putExtra("LeaveId", modal.getLeaveId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.ImageBack:
                onBackPressed();
                break;
        }
    }
}

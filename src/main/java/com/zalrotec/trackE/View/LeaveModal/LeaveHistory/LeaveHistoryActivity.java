/*
 * Tabbed leave history screen with four pages: Pending, Approved, Rejected and Cancelled. onCreate
 * has a LeaveHistoryParent call ShowView back, which links the pager to the tab strip and
 * recolours the tabs as pages change. Leaving the screen clears the saved date filters of the
 * Approved, Rejected and Cancelled lists, so each later visit starts unfiltered.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveFragAdapter;

public class LeaveHistoryActivity extends AppCompatActivity implements LeaveHistoryInterface, View.OnClickListener {

    Context mContext;
    LeaveHistoryParent loginPatterns;
    SharedPreferences PrefLogin;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    @Bind(R.id.PagerLeave)
    ViewPager PagerLeave;
    LeaveFragAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_history);
        mContext = this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        loginPatterns = new LeaveHistoryParent(mContext, this);
        loginPatterns.LoadView();
    }


    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        // The pager gets its adapter before the strip is linked to it, so the strip has pages to
        // build tabs from.
        setupViewPager(PagerLeave);
        pager_header.setViewPager(PagerLeave);
        // Colours the tabs with position 0 marked as selected, matching the first page shown.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);


        PagerLeave.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected colour to the tab of the page that is now showing.
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setupViewPager(ViewPager viewPager) {
        // A limit of 4 with only four pages keeps every tab's page alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        adapter = new LeaveFragAdapter(getSupportFragmentManager());
        // The order here fixes the tab positions, from 0 to 3.
        adapter.addFragment("Pending");
        adapter.addFragment("Approved");
        adapter.addFragment("Rejected");
        adapter.addFragment("Cancelled");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Clears the three filter files that the filter screen chooses by Action, then finishes;
     * Pending has no file and nothing to clear.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences UpcomingLeavePref = getApplicationContext().getSharedPreferences("ApprovedLeaveEMPPref", 0);
        SharedPreferences.Editor uedit = UpcomingLeavePref.edit();
        uedit.clear();
        uedit.commit();

        SharedPreferences RejectLeavePref = getApplicationContext().getSharedPreferences("RejectedLeaveEMPPref", 0);
        SharedPreferences.Editor Redit = RejectLeavePref.edit();
        Redit.clear();
        Redit.commit();

        SharedPreferences CancelLeavePref = getApplicationContext().getSharedPreferences("CancelledLeaveEMPPref", 0);
        SharedPreferences.Editor Cedit = CancelLeavePref.edit();
        Cedit.clear();
        Cedit.commit();

        finish();
    }

}

/*
 * Hosts the admin leave history as four swipeable tabs: Pending, Approved, Rejected and Cancelled.
 * onCreate sets the layout and binds the views, then builds a LeaveHistoryAdminParent whose
 * LoadView calls straight back into ShowView. ShowView sets up the back button, filter bar, pager
 * and tab colours. Leaving through the back image or the back key clears three filter preference
 * files before finishing.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal.LeaveFragmentAdapter;

public class LeaveHistoryAdminActivity extends AppCompatActivity implements LeaveHistoryAdminInterface,View.OnClickListener {


    @Bind(R.id.PagerLeave)
    ViewPager PagerLeave;
    @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    @Bind(R.id.RelFilter)
    RelativeLayout RelFilter;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    Context mContext;
    SharedPreferences PrefLogin;
    LeaveHistoryAdminParent loginPatterns;
    LeaveFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_history_view);
        mContext=this;
        ButterKnife.bind(this);
        // In this class, PrefLogin is read only for the user id log line below.
        PrefLogin= mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // Must run after ButterKnife.bind, because ShowView uses the bound views.
        loginPatterns=new LeaveHistoryAdminParent(mContext,this);
        loginPatterns.LoadView();

    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        // INVISIBLE keeps the filter bar's space in the layout while hiding it.
        RelFilter.setVisibility(View.INVISIBLE);
        setupViewPager(PagerLeave);
        pager_header.setViewPager(PagerLeave);
        // Colours start with tab 0 selected and are reapplied with the new position on every page
        // selection.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect),0);
        PagerLeave.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect),position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupViewPager(ViewPager Swipeviewpager) {
        // With four pages and a limit of 4, no page ever falls outside the limit. Once created,
        // each tab's page stays in place, so its fragment keeps its view and can still receive
        // refresh broadcasts.
        Swipeviewpager.setOffscreenPageLimit(4);
        adapter = new LeaveFragmentAdapter(getSupportFragmentManager());
        // The order of these calls sets tab positions 0 to 3, which the colour updates use.
        adapter.addFragment("Pending");
        adapter.addFragment("Approved");
        adapter.addFragment("Rejected");
        adapter.addFragment("Cancelled");
        Swipeviewpager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ImageBack:
                onBackPressed();
                break;



        }
    }

    @Override
    public void onBackPressed() {
        // Each file is cleared with commit, which writes synchronously, so the cleared state is
        // stored before finish. The back image reaches this same path through onClick.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ApprovedLeavePref", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();

        SharedPreferences sharedPreferencesRej = getApplicationContext().getSharedPreferences("RejectedLeavePref", 0);
        SharedPreferences.Editor editorRejected = sharedPreferencesRej.edit();
        editorRejected.clear();
        editorRejected.commit();

        SharedPreferences sharedPreferencesCancel = getApplicationContext().getSharedPreferences("CancelledLeavePref", 0);
        SharedPreferences.Editor editorCancel = sharedPreferencesCancel.edit();
        editorCancel.clear();
        editorCancel.commit();

        finish();
    }
}

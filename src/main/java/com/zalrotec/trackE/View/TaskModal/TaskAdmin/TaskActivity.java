/*
 * Hosts three tabs of admin tasks, Pending, Completed and Close, in a ViewPager with a tab strip
 * and a search box. onCreate binds the views and hands itself as TaskInterface to TaskPatterns,
 * whose LoadView calls straight back into ShowView, where the pager, tab colours and listeners are
 * set up. Each change to the search text is passed to beginSearch on every attached tab fragment,
 * and leaving the screen sends an "AdminHomePage" local broadcast.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.CloseFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.CompletedFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.PendingTaskFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.TaskAdapter;

/**
 * Implements TaskInterface so TaskPatterns can trigger ShowView, and OnClickListener for the back
 * image and the save text.
 */
public class TaskActivity extends AppCompatActivity implements TaskInterface,View.OnClickListener {
    Context mContext;                                         //Variable declared
    SharedPreferences PrefLogin;
    TaskPatterns clientsPatterns;
    /**
     * Holds the pager's TaskAdapter; set in setupViewPager and read again from the pager on each
     * search change.
     */
    TaskAdapter adapter;
    @Bind(R.id.PagerClient)
    ViewPager PagerClient;
    @Bind(R.id.textSave)
    TextView textSave;
    @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    @Bind(R.id.EdtSearch)
    EditText EdtSearch;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    /*Activity Override Methods*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                         //Initialize Savedinstance
        setContentView(R.layout.activity_task);                     //setcontent layout
        mContext = TaskActivity.this;                               //getContext
        // Binding must come before LoadView, because ShowView uses the bound views right away.
        ButterKnife.bind(this);                                     //Butter knife initialize
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);     //initialize sharedpreference
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        clientsPatterns = new TaskPatterns(mContext, this);         //Get clientPattern class reference
        // Runs ShowView synchronously through TaskPatterns, so the tabs and listeners exist by the
        // end of onCreate.
        clientsPatterns.LoadView();                                 // call Load View Method
    }

    /*Own Override Method*/
    /*
    *   Sets up the activity views: tabs, pager and search box
    *
    * */
    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        setupViewPager(PagerClient);                                // Client view pager load
        // Attached only after setupViewPager has set the adapter on the pager.
        pager_header.setViewPager(PagerClient);                     // attach the tab strip to the pager

        // The last argument is the selected tab index: 0 at setup, then the new page in
        // onPageSelected, so the colours follow the current tab.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);
        PagerClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        EdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Filter", "" + s.toString());
                // pass the query on to every tab fragment that is attached
                adapter = (TaskAdapter) PagerClient.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // instantiateItem is asked for each position to get that page's fragment, and
                    // the isAdded check skips any fragment not currently added, so beginSearch
                    // only runs where views exist.
                    final Fragment myFragment = (Fragment) PagerClient.getAdapter()
                            .instantiateItem(PagerClient, i);
                    if (myFragment != null && myFragment.isAdded()) {
                        if (myFragment instanceof PendingTaskFragment) {
                            PendingTaskFragment f = (PendingTaskFragment) myFragment;
                            if (f != null) {
                                f.beginSearch("" + s.toString());
                            }
                        } else if (myFragment instanceof CompletedFragment) {
                            CompletedFragment f = (CompletedFragment) myFragment;
                            if (f != null) {
                                f.beginSearch("" + s.toString());
                            }
                        } else if (myFragment instanceof CloseFragment) {
                            CloseFragment f = (CloseFragment) myFragment;
                            if (f != null) {
                                f.beginSearch("" + s.toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
           
           
        textSave.setOnClickListener(this);
    }

    /*
    * Adds the Pending, Completed and Close tabs to the pager
    * */
    private void setupViewPager(ViewPager viewPager) {
        // A limit of 3 with three tabs keeps every page's fragment alive, so the search loop
        // reaches all three tabs rather than only the visible one and its neighbour.
        viewPager.setOffscreenPageLimit(3);
        adapter = new TaskAdapter(getSupportFragmentManager());
        // Tabs appear in the order added: Pending at position 0, Completed at 1, Close at 2.
        adapter.addFragment("Pending");
        adapter.addFragment("Completed");
        adapter.addFragment("Close");
        viewPager.setAdapter(adapter);                              //Set adapterfor viewpager
    }

    @Override
    public void onBackPressed() {
        // Sent before finishing, so a local receiver for "AdminHomePage" hears that this screen is
        // closing; the back image takes the same path.
        Intent localIntent = new Intent("AdminHomePage");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(localIntent);
        super.onBackPressed();
    }
    /*Click Listener*/

    @Override
    public void onClick(View v) {
        // Only the back image id is handled here; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
        }
    }
}

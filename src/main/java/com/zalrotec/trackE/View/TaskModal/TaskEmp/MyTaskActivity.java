/*
 * Hosts the employee task screen: a three-tab pager of pending, completed and closed task
 * fragments under a tab strip, with one search box that filters every tab. onCreate loads the
 * layout, binds the views, reads the Notify extra and asks MyTaskPatterns to load the view. That
 * call comes back into ShowView, where the pager, tab colours, search watcher and click handlers
 * are set up. Going back broadcasts HomeEmployee and, when the screen came from a notification,
 * also starts the employee home screen.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CloseEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CompletedEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.PendingEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyTaskAdapter;

public class MyTaskActivity extends AppCompatActivity implements MyTaskInterface, View.OnClickListener {
    Context mContext;
    SharedPreferences PrefLogin;

    MyTaskPatterns clientsPatterns;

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
    MyTaskAdapter adapter;
    @Bind(R.id.fab_new_task)
    FloatingActionButton fab_new_task;
    /**
     * True only when the launching intent carried Notify set to true; a missing extra reads as
     * false.
     */
    Boolean PendingNotify=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        mContext = this;
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            PendingNotify = bundle.getBoolean("Notify");
        }

        Log.e("USer", "" + PrefLogin.getString("UserId", ""));


        clientsPatterns = new MyTaskPatterns(mContext, this);
        // LoadView calls ShowView on this activity straight away, so all view setup happens inside
        // onCreate after binding.
        clientsPatterns.LoadView();
    }


    @Override
    public void ShowView() {


        fab_new_task.setVisibility(View.GONE);

        ImageBack.setOnClickListener(this);

        setupViewPager(PagerClient);

        pager_header.setViewPager(PagerClient);
        // The third argument is 0 at setup, and the selected page index on each page change below.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);

        PagerClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        EdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Filter", "" + s.toString());


                // Each keystroke walks every page of the adapter and sends the full current text
                // to that page's fragment.
                adapter = (MyTaskAdapter) PagerClient.getAdapter();

                for (int i = 0; i < adapter.getCount(); i++) {

                    // instantiateItem is used to reach the fragment for page i. Only fragments
                    // already added get the query, and each of the three fragment types is matched
                    // by its class.
                    android.support.v4.app.Fragment fragement_clients = (Fragment) PagerClient.getAdapter().instantiateItem(PagerClient, i);


                    if (fragement_clients != null && fragement_clients.isAdded()) {
                        if (fragement_clients instanceof PendingEmpFragment) {
                            PendingEmpFragment pendingFragment = (PendingEmpFragment) fragement_clients;
                            if (pendingFragment != null) {
                                pendingFragment.beginSearch(s.toString());
                            }
                        } else if (fragement_clients instanceof CompletedEmpFragment) {

                            CompletedEmpFragment CompletedFragment = (CompletedEmpFragment) fragement_clients;
                            if (CompletedFragment != null) {
                                CompletedFragment.beginSearch(s.toString());
                            }
                        } else if (fragement_clients instanceof CloseEmpFragment) {

                            CloseEmpFragment CloseFragment = (CloseEmpFragment) fragement_clients;
                            if (CloseFragment != null) {
                                CloseFragment.beginSearch(s.toString());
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

    private void setupViewPager(ViewPager viewPager) {

        // With three pages, a limit of 3 keeps every page's fragment alive from any selected tab,
        // so each one can take search text and broadcasts.
        viewPager.setOffscreenPageLimit(3);


        adapter = new MyTaskAdapter((getSupportFragmentManager()));


        // The order fixes the page indices: 0 Pending, 1 Completed, 2 Close.
        adapter.addFragment("Pending");
        adapter.addFragment("Completed");
        adapter.addFragment("Close");


        viewPager.setAdapter(adapter);

    }


    @Override
    public void onBackPressed() {

        // There is no return here, so both paths go on to the HomeEmployee broadcast and the
        // default back handling.
        if (PendingNotify)
        {
            Intent intent=new Intent(mContext, HomeEmpActivity.class);
            startActivity(intent);
            finish();
        }
        Intent intent = new Intent("HomeEmployee");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        super.onBackPressed();


    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Only the back image has a case; textSave also uses this listener, and its clicks do
        // nothing here.
        switch (id) {



            case R.id.ImageBack:

                onBackPressed();

                break;


        }
    }
}

/*
 * Lists service calls in four status tabs that share one search box. onCreate binds views and
 * passes control to CallListPatterns, whose LoadView calls back into ShowView. ShowView gives the
 * pager a CallPagerAdapter built from TabCallList, attaches the tab strip and sets the listeners.
 * Search text goes from the box to each added CallTypeFragment through beginSearch, and selecting
 * a page sends the current text again. Back navigation sends a local "AdminHomePage" broadcast
 * before the activity finishes.
 */
package com.zalrotec.trackE.View.Call.CallList;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.View.Call.AddCall.AddCallActivity;
import com.zalrotec.trackE.View.Call.CallList.Fragment.CallTypeFragment;
import com.zalrotec.trackE.View.Call.CallList.Modal.CallPagerAdapter;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

public class CallListActivity extends AppCompatActivity implements CallListInterface, View.OnClickListener {

    CallListPatterns clientsPatterns;
    SharedPreferences PrefLogin;
    Context mContext;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.PagerClient)
    ViewPager PagerClient;
    @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    @Bind(R.id.EdtSearch)
    EditText EdtSearch;
    @Bind(R.id.ImgAdd)
    ImageView ImgAdd;
    /**
     * Set in ShowView; onTextChanged reads it back from the pager before looping.
     */
    CallPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_list);

        mContext = CallListActivity.this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        clientsPatterns = new CallListPatterns(mContext, this);
        // ShowView runs synchronously inside this call, so ButterKnife.bind must come first, as it
        // does above.
        clientsPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        ImgAdd.setOnClickListener(this);
        // The adapter receives the four statuses from TabCallList in order; position 2 matches the
        // third entry, TokenType.InProgress.
        adapter = new CallPagerAdapter(mContext, getSupportFragmentManager(), TabCallList());
        PagerClient.setAdapter(adapter);
        pager_header.setViewPager(PagerClient);
        // The third argument is the same value onPageSelected passes as its position, so 0 colours
        // the first tab as selected at start.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);

        PagerClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Recolours the strip for the newly selected index; for example, swiping to the
                // last tab passes 3.
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), position);

                // Pass the current query to the selected page, which may have been added after
                // the text last changed.
                Fragment selected = (Fragment) PagerClient.getAdapter().instantiateItem(PagerClient, position);
                // Only an added CallTypeFragment receives the query; an empty search box sends an
                // empty string.
                if (selected instanceof CallTypeFragment && selected.isAdded()) {
                    ((CallTypeFragment) selected).beginSearch(EdtSearch.getText().toString());
                }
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

                // Runs on every keystroke, so each typed character filters all added pages again.
                Log.e("Filter", "" + s.toString());

                // Read from the pager so the loop uses the adapter that is currently installed.
                adapter = (CallPagerAdapter) PagerClient.getAdapter();

                // Forward the query to every added call-type page
                for (int i = 0; i < adapter.getCount(); i++) {
                    // instantiateItem is used to reach each position's fragment. Pages that are
                    // not yet added to the activity are skipped; onPageSelected passes them the query.
                    Fragment page = (Fragment) PagerClient.getAdapter().instantiateItem(PagerClient, i);
                    // A page must be non-null, added and a CallTypeFragment. For example, if only
                    // pages 0 and 1 are added, typing reaches those two and no others.
                    if (page != null) {
                        if (page.isAdded()) {
                            if (page instanceof CallTypeFragment) {
                                CallTypeFragment myfragment = (CallTypeFragment) page;
                                if (myfragment != null) {
                                    myfragment.beginSearch(s.toString());
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ImgAdd.setOnClickListener(this);

    }

    /**
     * The order of this list sets the tab order: Pending, Assigned, InProgress, Completed at
     * positions 0 to 3. A new list is built on each call.
     */
    public ArrayList<String> TabCallList() {
        ArrayList<String> StrSplitString = new ArrayList<>();
        StrSplitString.clear();
        StrSplitString.add(TokenType.Pending);
        StrSplitString.add(TokenType.Assigned);
        StrSplitString.add(TokenType.InProgress);
        StrSplitString.add(TokenType.Completed);
        return StrSplitString;
    }

    @Override
    public void onBackPressed() {
        // The local broadcast goes to receivers registered for the "AdminHomePage" action in this
        // process. It is sent before super.onBackPressed finishes the activity.
        Intent intent = new Intent("AdminHomePage");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.ImgAdd:

                // Opens the add-call screen on top; this list stays below it in the back stack.
                Intent i = new Intent(mContext, AddCallActivity.class);
                startActivity(i);

                break;
        }
    }
}

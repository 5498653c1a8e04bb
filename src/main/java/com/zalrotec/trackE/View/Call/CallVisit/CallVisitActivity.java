/*
 * Shows a vertical list of visits for a call and opens CallDetailActivity when a visit is tapped.
 * onCreate sets the layout, binds the two views with ButterKnife and reads the stored user id only
 * to log it. It then hands off to CallVisitPatterns, which calls back ShowView through
 * CallVisitInterface. ShowView wires the back button and fills the RecyclerView with a
 * CallVisitAdapter built from setVsisitArray's fixed entries. The views must be bound before
 * LoadView runs, because ShowView uses them right away.
 */
package com.zalrotec.trackE.View.Call.CallVisit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Call.CallDetail.CallDetailActivity;
import com.zalrotec.trackE.View.Call.CallVisit.Modal.CallVisitAdapter;
import com.zalrotec.trackE.View.Call.CallVisit.Modal.CallVisitModal;

import java.util.ArrayList;

public class CallVisitActivity extends AppCompatActivity implements CallVisitInterface,View.OnClickListener{
    Context mContext;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.RecyclerVisit)
    RecyclerView RecyclerVisit;
    CallVisitPatterns clientsPatterns;

    SharedPreferences PrefLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_visit);
        mContext = this;
        // Binding must follow setContentView, because the lookup searches the layout that call
        // inflated.
        ButterKnife.bind(this);
        // Opens the same preferences file by name as CallVisitPatterns, through the application
        // context, so both read one store.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", mContext.MODE_PRIVATE);
        // The empty default makes the log show nothing after the tag when no UserId has been
        // saved.
        Log.e("USer","" + PrefLogin.getString("UserId",""));
        clientsPatterns = new CallVisitPatterns(mContext, this);
        // LoadView calls ShowView directly, so the list is ready before onCreate returns.
        clientsPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        RecyclerVisit.setLayoutManager(mLayoutManager);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that item changes do not change its own size, so adapter updates skip
        // a full relayout of the view.
        RecyclerVisit.setHasFixedSize(true);
        RecyclerVisit.setItemAnimator(new DefaultItemAnimator());

        final CallVisitAdapter mAdapter = new CallVisitAdapter(mContext, setVsisitArray());
        RecyclerVisit.setAdapter(mAdapter);

        // The adapter calls this listener on each row tap without checking it, so it has to be set
        // before the user can tap.
        mAdapter.SetOnItemClickListener(new CallVisitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CallVisitModal item, int Position) {
                // No extras are put on the intent, so the detail screen opens the same way for
                // every visit.
                Intent intent =new Intent(mContext, CallDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; clicks from any other id do nothing.
        switch (view.getId())
        {
            case R.id.ImageBack:
                onBackPressed();
                break;

        }

    }

    /**
     * Builds four visits in a fixed order, each holding a date, a time range with its minutes in
     * brackets, and a status text.
     */
    public ArrayList<CallVisitModal> setVsisitArray()
    {
        ArrayList<CallVisitModal> Arraydata = new ArrayList<>();

        CallVisitModal modal =new CallVisitModal("12-Aug-2019","11:12 AM To 01:15 PM(123 Min)","Part Missing");
        Arraydata.add(modal);

        modal = new CallVisitModal("16-Aug-2019","12:12 PM To 01:05 PM(53 Min)","Attach New Part");
        Arraydata.add(modal);
        modal = new CallVisitModal("20-Aug-2019","02:12 PM To 02:49 PM(37 Min)","Technical Support");
        Arraydata.add(modal);
        modal = new CallVisitModal("26-Aug-2019","04:55 PM To 05:35 PM(40 Min)","Payment Done");
        Arraydata.add(modal);
        return Arraydata;
    }
}

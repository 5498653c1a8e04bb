/*
 * Admin screen that lists tasks handed over by the starting intent under "TaskData". onCreate sets
 * the layout, binds views, loads the list and calls ShowView, which attaches a TaskAllAdapter to
 * the RecyclerView. Tapping a row opens TaskAddActivity for that task in an admin context. The
 * back image calls onBackPressed.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll;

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
import com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.Adpter.TaskAllAdapter;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;

import java.util.ArrayList;

public class TaskViewAllActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Recycler)
    RecyclerView Recycler;

    Context mContext;
    SharedPreferences PrefLogin;
    ArrayList<HomeSubModal> MyListHome = new ArrayList<HomeSubModal>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the leave list, but no title is set here.
        setContentView(R.layout.activity_task_view_all);
        mContext = this;
        // Binding must come after setContentView, since the ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The unchecked cast means a wrongly typed extra only surfaces when the adapter reads
            // an item.
            MyListHome = (ArrayList<HomeSubModal>) b.getSerializable("TaskData");
            Log.e("USer", "" + MyListHome.size());

        }

        ShowView();
    }

    public void ShowView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler.setLayoutManager(mLayoutManager);
        Recycler.setItemAnimator(new DefaultItemAnimator());
        ImageBack.setOnClickListener(this);

        TaskAllAdapter mAdapter = new TaskAllAdapter(mContext, MyListHome);
        Recycler.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new TaskAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HomeSubModal Modalitem, String Flag) {
                // Only the task id is copied, so TaskAddActivity gets a PendingNewModal with just
                // that field set. Passing it through putExtra requires the modal to be
                // Serializable or Parcelable.
                PendingNewModal modal = new PendingNewModal();
                modal.setTaskId(Modalitem.getTaskId());

                Intent intent = new Intent(mContext, TaskAddActivity.class);
                // "identity" and "Self" tell the receiving screen it was opened from the admin
                // home by an admin.
                intent.putExtra("identity", "AdminHome");
                intent.putExtra("PendingNewModal", modal);
                intent.putExtra("Self", "Admin");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only ImageBack is registered with this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
        }
    }
}

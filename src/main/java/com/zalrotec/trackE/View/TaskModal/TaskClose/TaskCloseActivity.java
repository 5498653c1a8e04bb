/*
 * Shows a read-only view of one task. The launching intent's identity extra picks a mode, and each
 * known mode hides the save text and asks TaskClosePatterns for the task detail keyed by the
 * TaskId extra. When the detail arrives through ShowDataAPI, the model is stored and the
 * presenter's LoadView calls back ShowView, which builds a two-tab pager from it, so the pager is
 * never set up before data exists. Failures appear as a dialog through AlertFailed. Back handling
 * reopens the task list when the screen was started from a notification.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskAddAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCloseActivity extends AppCompatActivity implements TaskCloseInterface,  View.OnClickListener {
    Context mContext;
    SharedPreferences PrefLogin;
    @Bind(R.id.PagerClient)
    ViewPager PagerClient;
    TaskAddAdapter adapter;
    TaskClosePatterns clientsPatterns;
    @Bind(R.id.textSave)
    TextView textSave;
    PassDataModal passDataModal;
    @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    String identity;
    String TaskId;
    /**
     * Starts empty so the equals check in onBackPressed is false for modes that never set it. The
     * PendingUser, CloseAdmin and Completed branches overwrite it with the Notification extra,
     * which is null when that extra is absent.
     */
    String PendingNotify="";
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        mContext=this;
        ButterKnife.bind(this);
        PrefLogin =  mContext.getApplicationContext().getSharedPreferences("VisitManagment",Context.MODE_PRIVATE);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        clientsPatterns = new TaskClosePatterns(mContext,this);
        final Bundle extra=getIntent().getExtras();
        // With no extras, or an identity matching none of the five modes, no request is sent and
        // ShowView never runs, so the pager stays without an adapter.
        if(extra!=null) {
            identity = extra.getString("identity");
            if(identity.equals("PendingUser")) {
                PendingNotify=extra.getString("Notification");
                textSave.setVisibility(View.GONE);
                TaskId = extra.getString("TaskId");
                Log.e("Id","::::"+TaskId);
                // Each branch reads TaskId before calling TaskParam, which puts that field into
                // the request body.
                clientsPatterns.TaskDetailAPI(TaskParam());
                //Visibility and read only
            } else if(identity.equals("CloseUser")){
                textSave.setVisibility(View.GONE);
                //API and read only
                TaskId = extra.getString("TaskId");
                Log.e("Id","::::"+TaskId);
                clientsPatterns.TaskDetailAPI(TaskParam());
            }else if(identity.equals("CloseAdmin")){
                textSave.setVisibility(View.GONE);
                PendingNotify=extra.getString("Notification");
                //API and read only
                TaskId = extra.getString("TaskId");
                Log.e("Id","::::"+TaskId);
                clientsPatterns.TaskDetailAPI(TaskParam());
            }else if(identity.equals("Completed")){
                textSave.setVisibility(View.GONE);
                PendingNotify=extra.getString("Notification");
                //API and read only
                TaskId = extra.getString("TaskId");
                Log.e("Id","::::"+TaskId);
                clientsPatterns.TaskDetailAPI(TaskParam());
            }else if(identity.equals("HomeTask")){
                textSave.setVisibility(View.GONE);
                //API and read only
                TaskId = extra.getString("TaskId");
                Log.e("Id","::::"+TaskId);
                clientsPatterns.TaskDetailAPI(TaskParam());
            }
        }
    }
    /**
     * Builds the request body from the APIKey entry and the current TaskId. With a null TaskId,
     * JSONObject.put removes the key instead of storing null, so the body then carries APIKey
     * alone. On a JSONException the partly filled object is still returned.
     */
    public JSONObject TaskParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("TaskId",TaskId);
            Log.e("param",""+jsonObject);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return jsonObject;
    }
    /**
     * Finishes with RESULT_OK and an empty result intent for any of the four listed strings. Any
     * other value leaves the activity open and sets no result.
     */
    public void values(String data){
        if(data.equals("CloseTask")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else if(data.equals("CompletedTask")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else if(data.equals("PendingTask")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else if(data.equals("HomeTask")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Must run only after ShowDataAPI has stored passDataModal, because setupViewPager hands that
     * model to the adapter. The tab strip is first colored with page 0 as selected, and the page
     * listener recolors it on each selection so the highlight follows swipes.
     */
    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        setupViewPager(PagerClient);
        pager_header.setViewPager(PagerClient);
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);
        PagerClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        textSave.setOnClickListener( this);
    }




    /**
     * Stores the parsed task first and then triggers LoadView, whose ShowView callback reads this
     * field. Swapping the two steps would build the tabs from the earlier, possibly null, model.
     */
    @Override
    public void ShowDataAPI(PassDataModal passDataModal) {
        this.passDataModal=passDataModal;
        clientsPatterns.LoadView();
    }
    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }


    /**
     * Two fragments are added and the offscreen limit is two, so both tabs stay alive while the
     * user swipes between them. The adapter also receives identity, the mode chosen in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(2);
        adapter = new TaskAddAdapter(getSupportFragmentManager(),passDataModal,identity);
        adapter.addFragment("Task Detail");
        adapter.addFragment("Attachment");
        viewPager.setAdapter(adapter);
    }




    /**
     * When the screen was opened from a notification, the task list is started with Notify set to
     * true and this screen is finished; the default back handling still runs afterwards. Any
     * exception, including one from a null PendingNotify, falls through to the plain back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
            if(PendingNotify.equals("Notification")){
                Intent mainIntent = new Intent(mContext, MyTaskActivity.class);
                mainIntent.putExtra("Notify", true);
                startActivity(mainIntent);
                finish();
            }
            super.onBackPressed();

        } catch (Exception e){
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled here, and it goes through the same notification-aware
        // back logic as the system back key.
        switch (v.getId()) {

            case R.id.ImageBack:
                onBackPressed();
                break;
        }
    }
}

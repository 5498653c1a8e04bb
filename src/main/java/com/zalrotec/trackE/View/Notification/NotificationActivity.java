/*
 * Shows the signed-in user's notifications and opens the screen each one refers to. onCreate
 * inflates the layout, binds the views and creates a NotificationParent. The parent's LoadView
 * calls back ShowView, which wires the clicks, sets up a vertical list and starts the request. The
 * parent then moves the screen through progress, error, empty and data states. Each of these
 * leaves exactly one of the loader, the empty view, the error view and the list visible. Tapping
 * an item opens the task or the leave screen, depending on which id its notificationData JSON
 * holds.
 */
package com.zalrotec.trackE.View.Notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.View.Notification.Modal.NotificationAdapter;
import com.zalrotec.trackE.View.Notification.Modal.NotificationModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements NotificationInterface,View.OnClickListener{

    Context mContext;

    @Bind(R.id.ImageBack)
    ImageView ImageBack;


    @Bind(R.id.Loader)
    MKLoader Loader;

    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;

    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;

    @Bind(R.id.RecyclerNotification)
    RecyclerView RecyclerNotification;

    SharedPreferences PrefLogin;

    NotificationParent loginPatterns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mContext=this;
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        // Same preferences file that the login flow fills; UserId comes from there.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // The field named loginPatterns holds the NotificationParent. LoadView must run before any
        // request, because it creates the helper the parent uses to refresh an expired token.
        loginPatterns=new NotificationParent(mContext,this);
        loginPatterns.LoadView();

    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerNotification.setLayoutManager(layoutManager);

        // The first fetch starts only after the click listeners and the layout manager are in
        // place.
        loginPatterns.NotificationDataAPI(parameters());
    }



    /**
     * Builds the request body for both the first load and Try Again; UserId is "" when no login
     * has stored one.
     */
    public JSONObject parameters(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId",""));
            jsonObject.put("OS", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void ShowProgress() {
        // Each state method sets all four views, so switching states never leaves two visible.
        Loader.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        RecyclerNotification.setVisibility(View.GONE);

    }

    @Override
    public void ShowError(String message) {
        Loader.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        RecyclerNotification.setVisibility(View.GONE);
        txtnetworkInfo.setText(message);

    }

    @Override
    public void ShowEmpty(String message) {
        Loader.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        RecyclerNotification.setVisibility(View.GONE);
        txtEmptyInfo.setText(message);
    }

    @Override
    public void ShowData(ArrayList<NotificationModal> ArrayNotify) {
        Loader.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        RecyclerNotification.setVisibility(View.VISIBLE);

        // A new adapter is built on every ShowData, so a retry replaces the list rather than
        // appending to it.
        final NotificationAdapter notificationAdapter = new NotificationAdapter(mContext,ArrayNotify);
        RecyclerNotification.setAdapter(notificationAdapter);

        notificationAdapter.SetOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NotificationModal line, int position) {

                // setClick picks the target from the keys present. For example, {"TaskId":"7",...}
                // gives "Task". If both ids are present, Task wins. Invalid JSON, or neither key,
                // gives "" and the tap does nothing.
                if(setClick(line.getNotificationData()).equals("Task")){
                    try {
                        // The task screen needs identity, Notification and TaskId; a missing key
                        // throws JSONException, which is caught, and nothing opens.
                        JSONObject jsonObject=new JSONObject(line.getNotificationData());
                        Intent intent = new Intent(mContext, TaskCloseActivity.class);
                        intent.putExtra("identity", jsonObject.getString("identity"));
                        intent.putExtra("Notification", jsonObject.getString("Notification"));
                        intent.putExtra("TaskId", jsonObject.getString("TaskId"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(setClick(line.getNotificationData()).equals("Leave")){
                   try {
                        JSONObject jsonObject=new JSONObject(line.getNotificationData());
                        Intent intent = new Intent(mContext, LeaveViewActivity.class);
                        // "Roal" is both the JSON key read and the extra name the leave screen
                        // receives, so the two must match.
                        intent.putExtra("Roal", jsonObject.getString("Roal"));
                        intent.putExtra("LeaveId", jsonObject.getString("LeaveId"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext,title,message);
    }

    /**
     * Returns "Task", "Leave" or "" for a notificationData string, checking TaskId before LeaveId;
     * parse errors are only printed and give "".
     */
    public String setClick(String notificationData){
        String typeClick="";
        try {
            JSONObject jsonObject=new JSONObject(notificationData);
            if(jsonObject.has("TaskId")){
                typeClick="Task";
            }else if(jsonObject.has("LeaveId")){
                typeClick="Leave";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TypeClick",":"+typeClick);
        return typeClick;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ImageBack:
                onBackPressed();
                break;

            case R.id.btnTryAgain:
                // Retries with a freshly built body; NotificationDataAPI shows the loader again
                // first.
                loginPatterns.NotificationDataAPI(parameters());
                break;
        }
    }

}

/*
 * Shows the tasks with status Closed in a list and keeps one of four panels on screen: loader,
 * list, empty message or error. onCreateView binds the views, and InitShowView wires the clicks
 * and a local broadcast receiver and starts the first load. A load builds request params from the
 * login preferences, posts them, and turns the JSON reply into PendingNewModal rows in
 * CompletedList behind a CompleAdapter. The retry button, the broadcast and a renewed token each
 * rerun the same load, while beginSearch filters the adapter and ShowView later picks the list or
 * the empty view from the filtered count.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.CompleAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's item-click callback, as the click listener for the retry and new-task
 * buttons, and as the token-refresh callback handed to NetworkUtility.
 */
public class CloseFragment extends Fragment implements CompleAdapter.CompletedTaks,View.OnClickListener,RefreshTokenInterface {
    @Bind(R.id.Recycler_Pending)
    RecyclerView Recycler_Pending;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.fab_new_task)
    FloatingActionButton fab_new_task;
    /**
     * Set to the host activity in onCreateView; the preferences, network calls and intents all go
     * through it, so they rely on the fragment being attached.
     */
    Context mContext;
    /**
     * The shared login preferences, read for Role, UserId and CompanyId, passed along with every
     * request, and written with a renewed AuthorizationToken.
     */
    SharedPreferences PrefLogin;
    /**
     * Holds the rows of the latest load; it is cleared at the start of each load and filled in
     * place, so an adapter built over it sees the same list object.
     */
    ArrayList<PendingNewModal> CompletedList = new ArrayList<PendingNewModal>();
    /**
     * Null before the first non-empty reply and again from the start of every load until that
     * load's reply builds it; beginSearch and the delayed view check both treat null as nothing to
     * filter or show.
     */
    CompleAdapter compleAdapter;
    NetworkUtility networkUtility;
    /**
     * Type is set to TokenType.TaskDetail when a load starts and read by TokenSuccess to decide
     * whether to repeat it.
     */
    String Type, JSONString;
    /**
     * Starts both strings non-null, so the Type.equals check in TokenSuccess never meets null.
     */
    public CloseFragment() {
        Type = "";
        JSONString = "";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_task, container, false);
        // Must come before InitShowView, which uses the bound buttons and list straight away.
        ButterKnife.bind(this, view);                               //Inject the UI
        mContext = getActivity();                                     //Get the context of activity
        // Mode 0 opens the file as private to the app; the file name has to match the one
        // TaskActivity uses for both screens to see the same login values.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        // Passing this fragment makes it the RefreshTokenInterface that receives TokenSuccess or
        // TokenFail.
        networkUtility = new NetworkUtility(CloseFragment.this);
        InitShowView();
        return view;
    }
    /*
        * 1- Set the click listeners
        * 2- Register the refresh receiver
        * 3- Set up the list and load the closed tasks
        * */
    private void InitShowView() {
        // Both buttons route to onClick, which tells them apart by view id.
        fab_new_task.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Register myBroadcastReceiver to reload the list on "thisIsForCloseFragment" broadcasts
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastReceiver,
                new IntentFilter("thisIsForCloseFragment"));
        // Vertical and not reversed, so rows appear top to bottom in list order.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Pending.setLayoutManager(llm);
        Recycler_Pending.setItemAnimator(new DefaultItemAnimator());
        // The first load starts as soon as the view exists, and ShowProgress hides everything but
        // the loader until its reply arrives.
        CompletedData();
    }

    // Create a new Broadcast receiver to receive updates from the listeners
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Compeleted", "Broadcast received!");
            // Any broadcast with that action restarts the full load, clearing the current rows and
            // dropping the adapter before the request goes out.
            CompletedData();
        }
    };
    /*
        * Cleare the Receiver Object
        * */
    @Override
    public void onDestroyView() {
        // Pairs with the registration made on each onCreateView, so a recreated view does not
        // leave a second receiver reloading the list.
        super.onDestroyView();
        // unregister the "myBroadcastReceiver" Receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastReceiver);
    }
    /*
        * this method calling from TaskActivity
        * Filters the closed tasks by the search query
        * */

    public void beginSearch(String query) {
        Log.e("QueryFragment", query);
        // With no rows or no adapter the query is ignored and the panels stay as the load left
        // them; for example, text typed while the loader shows changes nothing.
        if (CompletedList.size() == 0 || compleAdapter == null) {
        } else {
            // The count handed to the listener is not used; ShowView rereads getItemCount after
            // its delay instead.
            compleAdapter.getFilter().filter(query, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    ShowView();
                }
            });
        }
    }
    /*
    * Shows the list or the empty view once the filter has run
    * */

    public void ShowView() {
        // Created on the UI thread, where the filter reports completion, so the check runs there
        // too.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read 500 ms after the filter has published its result. A reload in between
                // drops the adapter, and the load then decides the view.
                if (compleAdapter == null) {
                    return;
                }
                if (compleAdapter.getItemCount() == 0) {
                    // Reached when the filtered adapter reports zero items; a search never starts
                    // on an empty list, so this means the query matched none of the loaded rows.
                    ShowEmpty("Search Task not available");
                } else {
                    ShowData();
                }
            }
        }, 500);

    }
    /*
        * We call at the time of proper organize the ProgressBar
        * */

    public void ShowProgress() {
        // After each of these four state methods exactly one panel is visible; this one is shown
        // while a request is in flight.
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }
    /*
        * We call at the time of Network issue
        * */

    public void ShowError(String Error) {
        // The message goes into the error panel, whose try-again button reruns the load.
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Error);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }
    /*
        * We call at the time of server given empty Value
        * */

    public void ShowEmpty(String Error) {
        // Used both for a reply with no rows and for a search that leaves no rows, each with its
        // own message.
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Error);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }
    /*
        * We call at the time of get data from server
        * */

    public void ShowData() {
        // Only toggles visibility; the rows come from whatever adapter is already set on the list.
        Recycler_Pending.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }
    //Load the closed tasks

    public void CompletedData() {
        // Params are rebuilt on every load, so a change to the stored role or ids applies to the
        // next retry or broadcast.
        JSONObject params = param();
        CompletedDataAPI(params);
    }
    /*
    *this method is used to pass Params
    * */
    public JSONObject param() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            // Admins send UserId "0" instead of their own id; any other or missing Role sends the
            // stored UserId, or an empty string if none is stored.
            if (PrefLogin.getString("Role", "").equals("Admin")) {
                params.put("UserId", "0");
            } else {
                params.put("UserId", PrefLogin.getString("UserId", ""));
            }
            params.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            // Status and IsAdmin are fixed for this tab, so only closed tasks are requested.
            params.put("Status", "Closed");
            params.put("IsAdmin", "true");
            // log the params without the API key
            JSONObject logged = new JSONObject(params.toString());
            logged.remove("APIKey");
            Log.e("param", "" + logged);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        // On a JSONException the params built up to the failing step are still returned and sent.
        return params;
    }

    /**
     * Starts a load: records Type for token renewal, empties the rows, drops the adapter and shows
     * the loader before the request is made.
     */
    public void CompletedDataAPI(final JSONObject params) {
        Type = TokenType.TaskDetail;
        CompletedList.clear();
        compleAdapter = null;
        ShowProgress();
        // Both listeners run after this method has returned, and until one of them changes the
        // panels the loader stays visible.
        NetworkUtility.getRowTokanRequest(mContext, "https://api.taskservice.example/api/Task/GetTaskDetail",
                PrefLogin, params, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("responseLogin", "" + response);
                            // getBoolean and getString throw when a key is missing, so a reply
                            // without success, message or error lands in the catch below and shows
                            // the network message rather than the server's text.
                            Boolean Success = response.getBoolean("success");
                            String Message = response.getString("message");
                            String Error = response.getString("error");
                            if (Success == true) {
                                JSONArray data = response.getJSONArray("data");
                                // Every field of every row is required: one missing key ends the
                                // loop in the catch, leaving the rows added so far in
                                // CompletedList while the error panel shows.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    PendingNewModal pendingNewModal = new PendingNewModal();
                                    pendingNewModal.setTaskId(object.getString("taskId"));
                                    pendingNewModal.setTaskName(object.getString("taskName"));
                                    pendingNewModal.setDescription(object.getString("description"));
                                    pendingNewModal.setDueDate(object.getString("dueDate"));
                                    pendingNewModal.setStartDate(object.getString("startDate"));
                                    pendingNewModal.setEndDate(object.getString("endDate"));
                                    pendingNewModal.setPriority(object.getString("priority"));
                                    pendingNewModal.setIsNoDue(object.getString("isNoDue"));
                                    pendingNewModal.setAssingBy(object.getString("assingBy"));
                                    pendingNewModal.setCloseBy(object.getString("closeBy"));
                                    pendingNewModal.setCloseDate(object.getString("closeDate"));
                                    pendingNewModal.setCompleteBy(object.getString("completeBy"));
                                    pendingNewModal.setCompleteDate(object.getString("completeDate"));
                                    pendingNewModal.setRequestType(object.getString("requestType"));
                                    CompletedList.add(pendingNewModal);
                                }
                                // A success reply whose data array is empty, for example "data":
                                // [], ends here with the empty panel.
                                if (CompletedList.size() == 0) {
                                    ShowEmpty("Task not available");
                                } else {
                                    // Each load drops the adapter first, so a non-empty result
                                    // builds a new one over the current rows.
                                    if (compleAdapter == null) {
                                        compleAdapter = new CompleAdapter(mContext, CompletedList, CloseFragment.this);//Set the adapter on the RecyclerView
                                        Recycler_Pending.setAdapter(compleAdapter);
                                    } else {
                                        compleAdapter.notifyDataSetChanged();
                                    }
                                    ShowData();
                                }
                            } else {
                                // When success is false the server's message text is shown as the
                                // error.
                                ShowError(Message);
                            }
                        } catch (Exception e) {

                            ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error",e.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // networkResponse is null when no HTTP response arrived, as with a
                            // timeout or no connection; the dereference then throws and the catch
                            // shows the network message.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // A 401 asks NetworkUtility for a new token instead of showing an
                            // error, so the loader stays on screen; TokenSuccess reloads the list
                            // and TokenFail only shows an alert.
                            if (error.networkResponse.statusCode == 401) {
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        // The error is logged whichever branch ran above.
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error",error.getMessage());
                    }
                }, "CloseTaskAPI"
        );
    }

    @Override
    public void CompleteItemClick(View v, int position, PendingNewModal pendingNewModal, String TaskType) {
        // The detail screen gets the clicked row's task id and the identity "Completed"; the view,
        // position and TaskType arguments are not used.
        Intent newTask = new Intent(mContext, TaskCloseActivity.class);//Open the task detail screen
        newTask.putExtra("identity", "Completed");
        newTask.putExtra("TaskId", pendingNewModal.getTaskId());
        startActivity(newTask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTryAgain:
                // Retry reruns the whole load, showing the loader first.
                CompletedData();
                break;
            case R.id.fab_new_task:
                Intent newTask = new Intent(mContext, TaskAddActivity.class);//Open the new task screen
                newTask.putExtra("identity", "New");
                newTask.putExtra("Self", "Admin");
                // Opened for a result with request code 1111, marked as a new task started from
                // the admin side.
                startActivityForResult(newTask, 1111);
                break;
        }
    }

    @Override
    public void TokenSuccess(String NewToken) {
        // commit writes the token synchronously, so it is already in PrefLogin, which the reload
        // passes to its request.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", NewToken);//Save the Value
        editor.commit();//Save
        try {
            // Only a renewal that follows a task-detail load repeats it; Type holds TaskDetail
            // after any call of CompletedDataAPI.
            if (Type.equals(TokenType.TaskDetail)) {
                CompletedData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String Message) {
        // Shows the failure as an alert dialog; the panels keep their state, which after a 401 is
        // the loader.
        NetworkUtility.AlertDialog(mContext, title, Message);
    }
}

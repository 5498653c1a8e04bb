/*
 * Shows the signed-in employee's closed tasks in a list fragment, loads them from the task service
 * and switches between a loader, an error panel, an empty panel and the list. onCreateView binds
 * the views, reads the login preferences and calls InitShowView, which sets up the list, starts
 * the first load and registers a local receiver that reloads on the EmpCloseFragment action.
 * CompletedData builds the body with param and hands it to CompletedDataAPI, whose response fills
 * CompletedList and creates the adapter. A 401 starts a token refresh, and TokenSuccess repeats
 * the load. The host activity passes search text to beginSearch, which filters through the
 * adapter.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment;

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
import android.widget.Filter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyCompleAdapter;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloseEmpFragment extends Fragment implements MyCompleAdapter.TaskClick, RefreshTokenInterface {
    Context mContext;
    /**
     * Rows of the latest load; cleared at the start of each request and shared with the adapter,
     * which is built over this same list.
     */
    ArrayList<PendingNewModal> CompletedList = new ArrayList<>();
    @Bind(R.id.Recycler_Pending)
    RecyclerView Recycler_Pending;

    /**
     * Set to null at the start of every load and rebuilt only when a load returns rows, so
     * searches are ignored while it is null.
     */
    MyCompleAdapter compleAdapter;
    SharedPreferences PrefLogin;
    @Bind(R.id.fab_new_task)
    FloatingActionButton fab_new_task;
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

    NetworkUtility networkUtility;
    /**
     * Names the request that was running when a token refresh was needed; TokenSuccess retries
     * only when it holds TokenType.TaskDetail.
     */
    String Type = "";
    String JSONString="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pending_task, container, false);

        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // The same preferences file holds the user id and company id sent with each request, and
        // the authorization token that TokenSuccess writes.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

      // The refresh helper is given this fragment, which implements TokenSuccess and TokenFail of
      // RefreshTokenInterface.
      networkUtility=new NetworkUtility(this);


        // Runs after binding and after PrefLogin is set, because the first load reads the user and
        // company ids from it.
        InitShowView();

        return rootView;
    }
    private void InitShowView() {


        fab_new_task.setVisibility(View.GONE);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Pending.setLayoutManager(linearLayoutManager);
        Recycler_Pending.setItemAnimator(new DefaultItemAnimator());


        CompletedData();


        // Registered with the activity here and removed in onDestroyView, so each created view
        // registers once, and a broadcast to EmpCloseFragment reloads the list only while the view
        // exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastReceiver,
                new IntentFilter("EmpCloseFragment"));

    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastReceiver);
        super.onDestroyView();
    }

    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Compeleted", "Broadcast received!");
            CompletedData();
        }
    };

    //    Called by the host activity to filter the list
    public void beginSearch(String msg) {

        Log.e("QueryFragment", msg);

        // An empty list or a null adapter, as during a load, skips filtering, and the panels stay
        // as they are.
        if (CompletedList.size() != 0 && compleAdapter != null) {
            compleAdapter.getFilter().filter(msg, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    ShowView();
                }
            });

        }


    }


    /**
     * Shows the empty panel when the filtered adapter has no rows, otherwise the list; a query
     * that matches none of five rows leaves a count of zero and shows Search Task not available.
     */
    public void ShowView() {
        // Called once the filter has published its result; the count is read 500 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A load started during the delay sets the adapter to null; this check then leaves
                // the panels to that load.
                if (compleAdapter == null) {
                    return;
                }
                if (compleAdapter.getItemCount() == 0) {
                    ShowEmpty("Search Task not available");

                } else {
                    ShowData();
                }


            }
        }, 500);
    }

    /**
     * Each of these four methods leaves exactly one of the list, error panel, empty panel and
     * loader visible.
     */
    public void ShowProgress() {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);


    }

    public void ShowError(String msg) {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(msg);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


    }

    public void ShowEmpty(String msg) {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(msg);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    public void ShowData() {
        Recycler_Pending.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


    }


    //         API for closed task data
    public void CompletedData() {

        CompletedDataAPI(param());
    }

    /**
     * Builds the request body from the saved login: a missing UserId or CompanyId is sent as an
     * empty string, and IsAdmin is the string false, not a boolean. If a put throws, the exception
     * is logged and the object is returned with the keys already added.
     */
    public JSONObject param() {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonObject.put("Status", "Closed");
            jsonObject.put("IsAdmin", "false");

            Log.e("param", "" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return jsonObject;
    }

    public void CompletedDataAPI(JSONObject jsonObject) {
        // Recorded before the request, so that a 401 followed by a successful refresh knows to
        // call CompletedData again.
        Type= TokenType.TaskDetail;
       // The list and adapter are reset before the loader shows, so beginSearch ignores any search
       // made during the request.
       CompletedList.clear();
        compleAdapter = null;
        ShowProgress();
        // The request is tagged CloseTaskAPI, and NetworkUtility receives PrefLogin along with the
        // JSON body.
        NetworkUtility.getRowTokanRequest(mContext, "https://taskservice.example/api/Task/GetTaskDetail", PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // success, message and error are read with getBoolean and getString, so a
                    // response missing any of them throws into the catch below and shows the
                    // network message.
                    Boolean state = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");

                    // When success is false, the server message is shown in the error view.
                    if (state) {

                        JSONArray jsonList_Array = response.getJSONArray("data");

                        // Each element becomes one PendingNewModal. getString throws on a missing
                        // field, so one incomplete row sends the whole load to the catch, which
                        // shows the network message instead of the list.
                        for (int i = 0; i < jsonList_Array.length(); i++) {
                            JSONObject jsonArray = jsonList_Array.getJSONObject(i);

                            PendingNewModal pendingModal = new PendingNewModal();

                            pendingModal.setTaskId(jsonArray.getString("taskId"));
                            pendingModal.setTaskName(jsonArray.getString("taskName"));
                            pendingModal.setDescription(jsonArray.getString("description"));
                            pendingModal.setDueDate(jsonArray.getString("dueDate"));
                            pendingModal.setStartDate(jsonArray.getString("startDate"));
                            pendingModal.setEndDate(jsonArray.getString("endDate"));
                            pendingModal.setPriority(jsonArray.getString("priority"));
                            pendingModal.setIsNoDue((jsonArray.getString("isNoDue")));
                            pendingModal.setAssingBy(jsonArray.getString("assingBy"));
                            pendingModal.setCloseBy(jsonArray.getString("closeBy"));
                            pendingModal.setCloseDate(jsonArray.getString("closeDate"));
                            pendingModal.setCompleteBy(jsonArray.getString("completeBy"));
                            pendingModal.setCompleteDate(jsonArray.getString("completeDate"));
                            pendingModal.setRequestType(jsonArray.getString("requestType"));


                            CompletedList.add(pendingModal);

                        }


                        // A successful response with an empty data array shows the empty panel
                        // with Task not available.
                        if (CompletedList.size() == 0) {

                            ShowEmpty("Task not available");
                        } else {

                            // Each load drops the adapter first, so a non-empty result builds a
                            // new one over the current rows.
                            if (compleAdapter == null) {
                                compleAdapter = new MyCompleAdapter(mContext, CompletedList, CloseEmpFragment.this);
                                Recycler_Pending.setAdapter(compleAdapter);
                            } else {
                                compleAdapter.notifyDataSetChanged();
                            }

                            ShowData();

                        }

                    } else {
                        ShowError(message);
                    }
                } catch (Exception e) {
                    // Parse failures and any other exception in this listener show the network
                    // message from resources.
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

                    // When the error carries no network response, reading its status code throws,
                    // and the catch shows the network message, the same as for a non-401 code.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {

                        // A 401 starts a token refresh with parameters built from the saved login;
                        // the loader stays visible, and the list reloads when the refresh reports
                        // TokenSuccess.
                        networkUtility.RefreshTokenAPI(mContext,NetworkUtility.Parameters(PrefLogin));
                    } else {
                        ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }

                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        }, "CloseTaskAPI");

    }


    @Override
    public void TaskClick(View view, int position, PendingNewModal pendingModal, String Identity) {

        Intent intent = new Intent(mContext, TaskCloseActivity.class);
        intent.putExtra("identity", "Completed");
        intent.putExtra("Notification", "App");
        // TaskCloseActivity receives the selected task's id along with fixed "identity" and
        // "Notification" extras.
        intent.putExtra("TaskId", pendingModal.getTaskId());
        startActivity(intent);
    }


    @Override
    public void TokenSuccess(String token) {
        // The new token is written with commit, which stores it synchronously, before the retry
        // runs.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        editor.commit();

        try {

            // Only a closed-task load is retried; Type keeps its last value, so a refresh started
            // by this fragment reloads this list.
            if (Type.equals(TokenType.TaskDetail))
            {
                CompletedData();
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String fail, String message) {

    }

}

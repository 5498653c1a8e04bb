/*
 * Shows the pending tasks in a RecyclerView, loaded from a task-detail request whose parameters
 * come from the stored login preferences. Each load shows the loader, rebuilds the list and
 * adapter from the JSON response, and ends by showing exactly one of four states: loader, error
 * panel, empty panel or list. Item taps open TaskAddActivity to view or edit a task, or confirm
 * and send a delete; the floating button opens it to create one. A successful edit, create or
 * delete reloads the list and broadcasts to the admin home page. On a 401 the token is refreshed,
 * and TokenSuccess replays whichever request the shared Type field names.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingTaskFragment extends Fragment implements View.OnClickListener,RefreshTokenInterface {
    /**
     * Login preferences that supply UserId, Role and CompanyId for every request and also receive
     * the refreshed AuthorizationToken.
     */
    SharedPreferences PrefLogin;
    Context mContext;
    @Bind(R.id.Recycler_Pending)
    RecyclerView Recycler_Pending;
    @Bind(R.id.Loader)
    MKLoader Loader;

    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;

    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;

    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;

    @Bind(R.id.fab_new_task)
    FloatingActionButton fab_new_task;

    /**
     * Null between the start of a load and a non-empty response, so beginSearch, ShowView and
     * Linsner each check it before use.
     */
    PendingAdapter pendingAdapter;
    NetworkUtility networkUtility;
    /**
     * Backing rows for the adapter. It is cleared at the start of each load and refilled from the
     * response.
     */
    ArrayList<PendingNewModal> PendingList = new ArrayList<>();
    /**
     * Names the last request sent, either TaskDetail or DeleteTask, so TokenSuccess knows which
     * one to repeat after a token refresh.
     */
    String Type = "";

    /**
     * Delete parameters kept as text so the same delete can be rebuilt and resent after a 401.
     */
    String JSONString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_task, container, false);
        // Binding must come before InitShowView, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // This must be read before any request, because param() and the request calls read it.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // Passes this fragment as the RefreshTokenInterface, so refresh results are handled by
        // TokenSuccess and TokenFail below.
        networkUtility = new NetworkUtility(PendingTaskFragment.this);
        InitShowView();
        return view;
    }

    /**
     * Wires the click handlers, registers the reload receiver, sets up a vertical list and starts
     * the first load.
     */
    private void InitShowView() {
        fab_new_task.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Paired with the unregister in onDestroyView. Each new view registers the receiver again.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastReceiver, new IntentFilter("thisIsForPendingFragment"));
        LinearLayoutManager linearlm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Pending.setLayoutManager(linearlm);
        Recycler_Pending.setHasFixedSize(true);
        Recycler_Pending.setItemAnimator(new DefaultItemAnimator());
        PendingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregister since the fragment's view is being destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastReceiver);
    }

    //Reloads the pending tasks when the "thisIsForPendingFragment" broadcast arrives
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Compeleted", "Broadcast received!");
            PendingData();
        }
    };


    /**
     * Attaches the row action handler to the current adapter. It has to run after every load,
     * because each load builds a new adapter. When the result is empty the adapter is null and
     * nothing is attached.
     */
    public void Linsner() {
        if (pendingAdapter != null) {
            pendingAdapter.SetOnItemClickListener(new PendingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, final PendingNewModal model, String identity) {
                    // The identity string from the adapter selects the action. View opens the task
                    // without waiting for a result, while Edit uses request code 1111, so only an
                    // edit can trigger a reload through onActivityResult.
                    if (identity.equals("View")) {
                        Intent addCompany = new Intent(mContext, TaskAddActivity.class);
                        addCompany.putExtra("identity", identity);
                        addCompany.putExtra("PendingNewModal", model);
                        addCompany.putExtra("Self","Admin");
                        startActivity(addCompany);
                    } else if (identity.equals("Edit")) {
                        Intent addCompany = new Intent(mContext, TaskAddActivity.class);
                        addCompany.putExtra("identity", identity);
                        addCompany.putExtra("PendingNewModal", model);
                        addCompany.putExtra("Self","Admin");
                        startActivityForResult(addCompany, 1111);
                    }else if (identity.equals("Delete")){
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                        alert.setTitle("Delete");
                        alert.setMessage("Are you sure you want to delete Task?");
                        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Only the task id is taken from the row; the user id comes from
                                // preferences in param(String).
                                DeleteTaskAPI(param(model.getTaskId()));
                            }
                        });
                        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Canceled.
                                dialog.cancel();
                            }
                        });
                        alert.show();
                    }
                }
            });
        }
    }

    /**
     * Builds the delete body from the API key, the stored UserId and the given TaskId. A
     * JSONException is logged and the partly filled object is still returned.
     */
    public JSONObject param(String TaskId) {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            params.put("UserId", PrefLogin.getString("UserId", ""));
            params.put("TaskId", TaskId);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("param", "::" + params.toString());
        return params;
    }

    /**
     * Filters the rows shown by the current adapter. When the filter finishes, ShowView picks
     * between the list and the empty panel.
     */
    public void beginSearch(String query) {
        Log.e("QueryFragment", query);
        // Skipped while the list is empty or pendingAdapter is still null.
        if (PendingList.size() != 0 && pendingAdapter != null) {
            // Android's Filter runs the filtering off the main thread and calls the listener once
            // the result is published.
            pendingAdapter.getFilter().filter(query, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    ShowView();
                }
            });
        }
    }

    public void ShowView() {
        Handler mHandler = new Handler();
        // Called once the filter has published its result; the count is read 500 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingAdapter == null) {
                    return;
                }
                // Reads the filtered count. For example, a query that matches none of 5 rows gives
                // 0 and shows the search-empty message, while 2 matches show the list.
                int count = pendingAdapter.getItemCount();
                if (count == 0) {
                    ShowEmpty("Search Task not available");
                } else {
                    ShowData();
                }
            }
        }, 500);
    }

    /**
     * Hides the list and both panels so that only the loader is visible. It runs at the start of
     * each load.
     */
    public void ShowProgress() {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    public void ShowError(String Error) {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Error);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    public void ShowEmpty(String Error) {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Error);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    public void ShowData() {
        Recycler_Pending.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    /**
     * Builds the body for the pending-task list request.
     */
    public JSONObject param() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            // An Admin role sends UserId "0"; any other role sends its own stored UserId.
            if (PrefLogin.getString("Role", "").equals("Admin")) {
                params.put("UserId", "0");
            } else {
                params.put("UserId", PrefLogin.getString("UserId", ""));
            }
            params.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            // Fixes this request to pending tasks in admin mode, whatever the role.
            params.put("Status", "Pending");
            params.put("IsAdmin", "true");
            Log.e("param", "" + params);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return params;
    }

    /**
     * Entry point for every reload: the first load, Try Again, the broadcast, the activity result,
     * a successful delete and a token retry.
     */
    public void PendingData() {
        JSONObject params = param();
        PendingDataAPI(params);
    }

    /**
     * Starts the list request. It records TaskDetail as the request to retry, drops the old rows
     * and adapter, and shows the loader until a callback sets another state.
     */
    public void PendingDataAPI(JSONObject params) {
        Type = TokenType.TaskDetail;
        PendingList.clear();
        pendingAdapter = null;
        ShowProgress();

        // The request carries the tag string given as the last argument.
        NetworkUtility.getRowTokanRequest(mContext, "https://taskapi.example/api/Task/GetTaskDetail", PrefLogin, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // Any missing key or non-boolean success throws, and the catch below shows the
                    // generic error message.
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String data = response.getString("error");
                    if (success) {
                        JSONArray DataArray = response.getJSONArray("data");
                        // Each element must carry every listed key as a string-readable value. One
                        // missing key aborts the whole load into the error state, with no rows
                        // shown.
                        for (int x = 0; x < DataArray.length(); x++) {
                            JSONObject obj = DataArray.getJSONObject(x);
                            PendingNewModal pendingNewModal = new PendingNewModal();
                            pendingNewModal.setTaskId(obj.getString("taskId"));
                            pendingNewModal.setTaskName(obj.getString("taskName"));
                            pendingNewModal.setDescription(obj.getString("description"));
                            pendingNewModal.setDueDate(obj.getString("dueDate"));
                            pendingNewModal.setStartDate(obj.getString("startDate"));
                            pendingNewModal.setEndDate(obj.getString("endDate"));
                            pendingNewModal.setPriority(obj.getString("priority"));
                            pendingNewModal.setIsNoDue(obj.getString("isNoDue"));
                            pendingNewModal.setAssingBy(obj.getString("assingBy"));
                            pendingNewModal.setCloseBy(obj.getString("closeBy"));
                            pendingNewModal.setCloseDate(obj.getString("closeDate"));
                            pendingNewModal.setCompleteBy(obj.getString("completeBy"));
                            pendingNewModal.setCompleteDate(obj.getString("completeDate"));
                            pendingNewModal.setRequestType(obj.getString("requestType"));
                            PendingList.add(pendingNewModal);
                        }
                        // An empty data array gives the empty panel rather than an empty list.
                        if (PendingList.size() == 0) {
                            ShowEmpty("Task not available");
                        } else {
                            // Each load drops the adapter first, so a non-empty result builds a
                            // new one over the current rows.
                            if (pendingAdapter == null) {
                                pendingAdapter = new PendingAdapter(mContext, PendingList);
                                Recycler_Pending.setAdapter(pendingAdapter);
                            } else {
                                pendingAdapter.notifyDataSetChanged();
                            }
                            ShowData();
                        }
                        // Runs for both the empty and the non-empty case. In the empty case
                        // pendingAdapter is still null, so no handler is attached.
                        Linsner();
                    } else {
                        // When success is false, the server's own message is shown in the error
                        // panel.
                        ShowError(message);
                    }
                } catch (Exception e) {
                    // Covers JSON parsing failures and any exception thrown while building rows or
                    // the adapter.
                    ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // When the error has no network response, reading the status throws, and the
                    // catch shows the network message instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // A 401 leaves the loader visible and asks for a new token; the list request
                    // is sent again from TokenSuccess.
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        },"CloseTaskAPI");
    }

    /**
     * Sends a delete with a blocking progress dialog. On success it reloads the list and notifies
     * the admin home page; on failure it shows a toast or an alert.
     */
    public void DeleteTaskAPI(JSONObject param) {
        Type = TokenType.DeleteTask;
        // Saved before sending so TokenSuccess can rebuild this exact body after a 401.
        JSONString = param.toString();
        final Dialog progress = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://taskapi.example/api/Task/DeleteTask", PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("task", "" + response);
                    Boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String data = response.getString("data");
                    // The dialog is hidden on every path: success, server refusal, parse failure
                    // and network error.
                    if (success) {
                        NetworkUtility.hideDialog(progress);
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        // Broadcasting before the reload lets the home page update its data for
                        // the same delete.
                        TaskHomeRef();
                        PendingData();
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        NetworkUtility.hideDialog(progress);
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(progress);
                    TokenFail("Delete Task Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hidden first, so a token refresh or an alert never appears on top of the
                // progress dialog.
                NetworkUtility.hideDialog(progress);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        TokenFail("Delete Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    TokenFail("Delete Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        },"CloseTaskAPI");
    }

    /**
     * Try Again simply repeats the list load. The floating button opens the task screen in "New"
     * mode and waits for its result.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnTryAgain:
                PendingData();
                break;

            case R.id.fab_new_task:
                Intent addCompany = new Intent(mContext, TaskAddActivity.class);
                addCompany.putExtra("identity", "New");
                addCompany.putExtra("Self","Admin");
                startActivityForResult(addCompany, 1111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1111, used by Edit and New, is handled, and only RESULT_OK triggers
        // the reload and the home-page broadcast.
        if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_OK) {
                PendingData();
                TaskHomeRef();
            }
        }
    }

    /**
     * Sends a local broadcast to whatever receiver listens on "AdminHomePage"; no data is
     * attached.
     */
    public void TaskHomeRef() {
        Intent in = new Intent("AdminHomePage");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(in);
    }

    /**
     * Stores the new token and repeats the request that Type names. A list load rebuilds its
     * parameters from scratch, while a delete resends the saved JSONString.
     */
    @Override
    public void TokenSuccess(String Token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", Token);
        // commit writes synchronously, so the new token is stored before the retry below runs.
        editor.commit();
        try {
            if (Type.equals(TokenType.TaskDetail)) {
                PendingData();
            } else if (Type.equals(TokenType.DeleteTask)) {
                // Rebuilding from the saved text resends the same TaskId and UserId as the first
                // attempt.
                DeleteTaskAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the refresh or delete failure as an alert dialog with the given title and message.
     */
    @Override
    public void TokenFail(String title, String Message) {
        NetworkUtility.AlertDialog(mContext, title, Message);
    }
}

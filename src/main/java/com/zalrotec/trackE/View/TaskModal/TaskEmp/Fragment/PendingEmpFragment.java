/*
 * Shows the signed-in employee's pending tasks in a list and switches between four states:
 * loading, list, error and empty. A load posts the user and company ids from shared preferences,
 * fills PendingList from the "data" array and builds a fresh adapter over it. The adapter reports
 * view, edit and delete clicks back through TaskClick; delete asks for confirmation and calls a
 * second endpoint. On a 401 either request starts a token refresh, and TokenSuccess replays the
 * request recorded in Type and JSONString. Local broadcasts trigger reloads here and tell other
 * screens when tasks change.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment;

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
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyPendingAdapter;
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
 * Acts as the adapter's click callback, the floating button's listener and the token refresh
 * callback, all on this one instance.
 */
public class PendingEmpFragment extends Fragment implements MyPendingAdapter.TaskClick, View.OnClickListener, RefreshTokenInterface {
    @Bind(R.id.Recycler_Pending)
    RecyclerView Recycler_Pending;
    /**
     * Stays null until a load returns at least one task, and is reset to null at the start of
     * every load.
     */
    MyPendingAdapter pendingAdapter;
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

    Context mContext;
    /**
     * Handed to the adapter as its data, then cleared in place and refilled on each load.
     */
    ArrayList<PendingNewModal> PendingList = new ArrayList<>();
    SharedPreferences PrefLogin;

    NetworkUtility networkUtility;
    /**
     * Holds the TokenType of the last request sent, so TokenSuccess knows which one to repeat.
     */
    String Type = "";
    /**
     * Holds the serialized body of the last delete, parsed back into JSON when that delete is
     * repeated.
     */
    String JSONString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pending_task, container, false);
        // Must run before InitShowView, which uses the bound views.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // UserId and CompanyId fall back to empty strings when the user has not logged in.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        // Passing this fragment as the callback routes refresh results to TokenSuccess and
        // TokenFail below.
        networkUtility = new NetworkUtility(this);

        InitShowView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in InitShowView, so a recreated view does not leave a second
        // receiver registered.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myBroadcastReceiver);
        super.onDestroyView();
    }

    private void InitShowView() {
        fab_new_task.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Pending.setLayoutManager(linearLayoutManager);
        Recycler_Pending.setHasFixedSize(true);
        Recycler_Pending.setItemAnimator(new DefaultItemAnimator());

        // The first load starts before the receiver is registered, so only broadcasts sent after
        // this point trigger reloads.
        PendingData();
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(myBroadcastReceiver,
                        new IntentFilter("EmpPendingFragment"));
    }

    /**
     * pendingAdapter is only created after a load that returned at least one task, so it is
     * checked along with the size.
     */
    public void beginSearch(String newText) {
        Log.e("QueryFragment", newText);
        if (PendingList.size() != 0 && pendingAdapter != null) {
            // The filter runs off the calling thread and calls the listener when done, which hands
            // over to ShowView.
            pendingAdapter.getFilter().filter(newText.toString(), new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    ShowView();
                }
            });
        }
    }

    /**
     * Called once the filter has published its result; the count is read 500 ms later.
     */
    public void ShowView() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A reload that began during the delay sets the adapter to null, and the list
                // state is then left to that load.
                if (pendingAdapter == null) {
                    return;
                }
                if (pendingAdapter.getItemCount() == 0) {
                    ShowEmpty("Search Task not available");
                } else {
                    ShowData();
                }

            }
        }, 500);

    }

    /**
     * Each of the four Show methods makes one of the list, error, empty and loader views visible
     * and hides the other three.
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

    /**
     * Builds the body of the pending list request; Status and IsAdmin are sent as strings. If a
     * put throws, the object is returned with only the keys put before it.
     */
    public JSONObject param() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonObject.put("Status", "Pending");
            jsonObject.put("IsAdmin", "false");

            Log.e("param", "" + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return jsonObject;
    }

    public void PendingData() {

        PendingDataAPI(param());
    }

    public void PendingDataAPI(JSONObject param) {
        // Recorded first, so a 401 on this request makes TokenSuccess call PendingData again.
        Type = TokenType.TaskDetail;

        // Clearing the list and dropping the adapter makes beginSearch ignore queries until this
        // load has built a new adapter.
        PendingList.clear();
        pendingAdapter = null;
        ShowProgress();
        String url = "https://api.worktasks.example/api/Task/GetTaskDetail";
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // Any missing key among success, message and error throws JSONException, so
                    // the response is shown as a network error even when success is true.
                    Boolean status = response.getBoolean("success");
                    String message = response.getString("message");
                    String data = response.getString("error");

                    if (status) {
                        JSONArray jsonArrayTask = response.getJSONArray("data");

                        // Every task needs all fourteen keys; a missing one stops the loop and the
                        // catch below shows the error view, leaving the adapter null.
                        for (int i = 0; i < jsonArrayTask.length(); i++) {
                            JSONObject child = jsonArrayTask.getJSONObject(i);
                            PendingNewModal pendingModal = new PendingNewModal();
                            pendingModal.setTaskId(child.getString("taskId"));
                            pendingModal.setTaskName(child.getString("taskName"));
                            pendingModal.setDescription(child.getString("description"));
                            pendingModal.setDueDate(child.getString("dueDate"));
                            pendingModal.setStartDate(child.getString("startDate"));
                            pendingModal.setEndDate(child.getString("endDate"));
                            pendingModal.setPriority(child.getString("priority"));
                            pendingModal.setIsNoDue(child.getString("isNoDue"));
                            pendingModal.setAssingBy(child.getString("assingBy"));
                            pendingModal.setCloseBy(child.getString("closeBy"));
                            pendingModal.setCloseDate(child.getString("closeDate"));
                            pendingModal.setCompleteBy(child.getString("completeBy"));
                            pendingModal.setCompleteDate(child.getString("completeDate"));
                            pendingModal.setRequestType(child.getString("requestType"));

                            PendingList.add(pendingModal);
                        }
                        // A successful reply with an empty data array shows the empty view rather
                        // than an empty list.
                        if (PendingList.size() == 0) {
                            ShowEmpty("Task not available");
                        } else {
                            // Each load drops the adapter first, so a non-empty result builds a
                            // new one over the current rows.
                            if (pendingAdapter == null) {
                                pendingAdapter = new MyPendingAdapter(mContext, PendingList, PendingEmpFragment.this);
                                Recycler_Pending.setAdapter(pendingAdapter);
                            } else {
                                pendingAdapter.notifyDataSetChanged();
                            }
                            ShowData();

                        }
                    } else {
                        ShowError(message);
                    }
                } catch (Exception ex) {
                    // Both parse failures and exceptions thrown while building the list land here.
                    ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    ex.printStackTrace();
                    UtilFunction.LogException(ex);
                    UtilFunction.LogException("Error",ex.getMessage());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // When the error carries no networkResponse, this line throws and the catch
                    // below shows the network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // On a 401 only the refresh is started and no Show method runs, so the loader
                    // stays visible until the repeated load.
                    if (error.networkResponse.statusCode == 401)
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    else
                        ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                } catch (Exception e) {
                    ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        };
        // The request takes the stored preferences along with the body; the listeners above run
        // when it completes.
        NetworkUtility.getRowTokanRequest(mContext, url, PrefLogin, param, listener, errorListener, "CloseTaskAPI");
    }


    @Override
    public void TaskClick(View view, int position, PendingNewModal pendingModal, String identity) {
        if (identity.equals("View")) {
            Intent intent = new Intent(mContext, TaskCloseActivity.class);
            intent.putExtra("identity", "PendingUser");
            intent.putExtra("Notification", "App");
            intent.putExtra("TaskId", pendingModal.getTaskId());
            startActivityForResult(intent, 1010);
        } else if (identity.equals("Edit")) {
            Intent intent = new Intent(mContext, TaskAddActivity.class);
            intent.putExtra("identity", identity);
            intent.putExtra("PendingNewModal", pendingModal);
            intent.putExtra("Self", "Emp");
            startActivityForResult(intent, 1111);
        } else if (identity.equals("Delete")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete Task?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Only the task id from the clicked row is sent; the list is not changed until
                    // the delete succeeds and reloads.
                    DeleteTaskAPI(param(pendingModal.getTaskId()));
                }
            });
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return reloads. After a view, the "thisIsForMyFragment" broadcast is
        // sent as well, and after an add or edit TaskHomeRef notifies the home screen.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            PendingData();
            Intent intent = new Intent("thisIsForMyFragment");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            PendingData();
            TaskHomeRef();
        }
    }

    /**
     * Sends an empty "HomeEmployee" broadcast so any receiver registered for it can refresh.
     */
    public void TaskHomeRef() {
        Intent intent = new Intent("HomeEmployee");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {

        // Only the floating button is handled here; it opens the add screen with the same 1111
        // code used for edits.
        switch (v.getId()) {

            case R.id.fab_new_task:
                Intent intent = new Intent(mContext, TaskAddActivity.class);
                intent.putExtra("identity", "New");
                intent.putExtra("Self", "Emp");
                startActivityForResult(intent, 1111);
                break;
        }

    }

    /**
     * Any broadcast on "EmpPendingFragment" triggers a full reload, regardless of the intent's
     * extras.
     */
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context,
                              Intent intent) {
            Log.e("Compeleted", "Broadcast received!");
            PendingData();
        }
    };

    /**
     * Builds the delete body: the same key and user id as the list request, plus the task id,
     * without company or status.
     */
    public JSONObject param(String TaskId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("TaskId", TaskId);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        Log.e("param", "::" + jsonObject.toString());
        return jsonObject;
    }

    public void DeleteTaskAPI(final JSONObject param) {
        // Type and the serialized body are saved before sending, so a 401 refresh can rebuild this
        // exact request.
        Type = TokenType.DeleteTask;
        JSONString = param.toString();

        // The dialog opened here is hidden on every path below, whether the request succeeds,
        // fails or its reply cannot be parsed.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);
        String url = "https://api.worktasks.example/api/Task/DeleteTask";
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("task", "" + response);
                    Boolean status = response.getBoolean("success");
                    String message = response.getString("message");
                    // The reply must also carry a data key; without it the catch reports a failure
                    // even after a successful delete.
                    String data = response.getString("data");

                    // After a successful delete the home screen is notified and the list is
                    // reloaded from the server.
                    if (status) {
                        NetworkUtility.hideDialog(loadingDialog);
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        TaskHomeRef();
                        PendingData();
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        NetworkUtility.hideDialog(loadingDialog);
                    }
                } catch (Exception ex) {
                    NetworkUtility.hideDialog(loadingDialog);
                    // A reply that cannot be parsed is shown through TokenFail, which opens an
                    // alert dialog with this title.
                    TokenFail("Delete Task Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    ex.printStackTrace();
                    UtilFunction.LogException(ex);
                    UtilFunction.LogException("Error",ex.getMessage());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hidden before the status check, so every branch below, including the 401
                // refresh, leaves no dialog open.
                NetworkUtility.hideDialog(loadingDialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // A missing networkResponse throws here, and the catch shows the network
                    // message in an alert.
                    if (error.networkResponse.statusCode == 401)
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    else
                        TokenFail("Delete Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                } catch (Exception e) {
                    TokenFail("Delete Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        };

        NetworkUtility.getRowTokanRequest(mContext, url, PrefLogin, param, listener, errorListener, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String token) {
        // The new token is saved with commit, which writes synchronously, before either request is
        // repeated below using the same preferences.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        editor.commit();
        // Repeat the request that was rejected before the token refresh
        try {
            // The list load is rebuilt from current preferences, while a delete is parsed back
            // from JSONString. Repeating the delete opens a new loading dialog and saves
            // JSONString again unchanged.
            if (Type.equals(TokenType.TaskDetail)) {
                PendingData();
            } else if (Type.equals(TokenType.DeleteTask)) {
                JSONObject paramss = new JSONObject(JSONString);
                DeleteTaskAPI(paramss);
            }
        } catch (Exception ex) {
            // A malformed JSONString is only logged, so the repeated delete is not sent.
            ex.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String title, String message) {
        // Also used by DeleteTaskAPI for its own failures, so every failure message here appears
        // as an alert dialog.
        NetworkUtility.AlertDialog(mContext, title, message);
    }
}

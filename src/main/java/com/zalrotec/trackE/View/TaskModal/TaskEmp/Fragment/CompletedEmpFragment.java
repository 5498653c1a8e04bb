/*
 * Shows the logged-in employee's completed tasks in a RecyclerView, fetched from a task-detail web
 * endpoint using user and company ids read from shared preferences. onCreateView binds the views
 * and registers a local broadcast receiver, then starts CloseData. CloseDataAPI clears CloseList
 * and shows the loader, then on response fills the list and switches to the progress, error, empty
 * or data state through the Show methods. A 401 error starts a token refresh, and TokenSuccess
 * repeats the fetch because Type was set before the request. Tapping an item opens
 * TaskCloseActivity, and a successful return reloads the list and broadcasts to other screens.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment;

import android.app.Activity;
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
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyCloseAdapter;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompletedEmpFragment extends Fragment implements RefreshTokenInterface {
    @Bind(R.id.Recycler_Pending)
    RecyclerView Recycler_Pending;
    @Bind(R.id.fab_close)
    FloatingActionButton fab_close;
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
    /**
     * Set to the host activity in onCreateView and used for the adapter, intents, broadcasts and
     * resource strings.
     */
    Context mContext;
    /**
     * Holds UserId and CompanyId for the request body, and receives AuthorizationToken from
     * TokenSuccess.
     */
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Stays null until the first response with at least one row. Later loads reuse it through
     * notifyDataSetChanged. beginSearch and ShowData depend on it having been created.
     */
    MyCloseAdapter closeAdapter;
    /**
     * One list is handed to the adapter and refilled in place by every load, so it must be
     * cleared, not replaced.
     */
    ArrayList<PendingNewModal> CloseList = new ArrayList<>();
    /**
     * Records which request was last sent so TokenSuccess knows whether to repeat the fetch after
     * a token refresh.
     */
    String Type = "";
    String JSONString = "";

    // Reloads the completed task list when another screen asks for a refresh
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            CloseData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_close_task, container, false);
        // Must run before InitShowView, which uses the bound RecyclerView and floating action
        // button.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // Passing this as the RefreshTokenInterface routes refresh results back to TokenSuccess
        // and TokenFail.
        networkUtility=new NetworkUtility(this);
        InitShowView();
        return view;
    }

    private void InitShowView() {
        // Registered on each view creation and removed in onDestroyView, so each view lifetime
        // holds one registration.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastReceiver, new IntentFilter("thisIsForMyFragment"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Pending.setLayoutManager(layoutManager);
        Recycler_Pending.setItemAnimator(new DefaultItemAnimator());
        fab_close.setVisibility(View.GONE);
        CloseData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in InitShowView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Runs on every ShowData call and replaces the previous listener, so closeAdapter must be
     * non-null by then. Request code 1001 is matched in onActivityResult.
     */
    public void SetAfterSet() {
        closeAdapter.SetOnItemClickListener(new MyCloseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PendingNewModal modal) {
                Intent I = new Intent(mContext, TaskCloseActivity.class);
                I.putExtra("identity","CloseAdmin");
                I.putExtra("TaskId", modal.getTaskId());
                startActivityForResult(I, 1001);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the task screen with RESULT_OK reloads. A cancelled return leaves the
        // list as it is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Log.e("close"," Activity Result");
            CloseData();
            // Other screens listen on these two actions. This fragment's receiver listens on
            // "thisIsForMyFragment", so neither broadcast reloads this fragment a second time.
            callBrodcast();
            callBrodcastPending();
        }
    }

    private void callBrodcastPending() {
        Intent intent=new Intent("EmpPendingFragment");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void callBrodcast() {
        Intent intent=new Intent("EmpCloseFragment");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * Does nothing until a load has produced rows and created the adapter. The filter runs
     * asynchronously and reports its result count through the listener.
     */
    public void beginSearch(String queryText) {
        Log.e("QueryFragment",queryText);

        if (CloseList.size() != 0 && closeAdapter != null) {
            closeAdapter.getFilter().filter(queryText, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    // The view can be destroyed before filtering finishes, and the bound views are
                    // then null.
                    if (getView() == null) {
                        return;
                    }
                    // A query that matches no task leaves a count of 0 and shows the empty message
                    // instead of the list.
                    if (closeAdapter.getItemCount() == 0) {
                        ShowEmpty("Search Task not available");
                    } else {
                        ShowData();
                    }
                }
            });
        }
    }

    // Waits for the filter to finish before choosing between list and empty view
    public void ShowView(){
        // The Handler binds to the calling thread's looper, so this must be called on the main
        // thread to touch views after the 500 ms delay.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(closeAdapter.getItemCount()==0) {
                    ShowEmpty("Search Task not available");
                }else{
                    ShowData();
                }
            }
        },500);
    }


    /**
     * Each Show method sets all four containers, so exactly one of the list, the error view, the
     * empty view or the loader is visible.
     */
    public void ShowProgress() {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    public void ShowError(String Message) {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Message);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    public void ShowEmpty(String Message) {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    public void ShowData() {
        SetAfterSet();
        Recycler_Pending.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    /**
     * Called from onCreateView, the broadcast receiver, onActivityResult and TokenSuccess. The
     * request body sent is the JSON built by param().
     */
    public void CloseData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("APIKey", "YOUR_API_KEY");
        params.put("UserId", PrefLogin.getString("UserId",""));
        params.put("CompanyId", PrefLogin.getString("CompanyId", ""));
        params.put("Status", "Completed");
        params.put("IsAdmin", "false");
        CloseDataAPI(param());
    }


    /**
     * Missing preference values are sent as empty strings. A JSONException is only logged, and the
     * partly filled object is still returned.
     */
    public JSONObject param() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId",""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonObject.put("Status", "Completed");
            jsonObject.put("IsAdmin", "false");
            Log.e("param",""+jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        return jsonObject;
    }

    public void CloseDataAPI(JSONObject params) {
        // Set before sending so that a 401 refresh can tell TokenSuccess to retry this call.
        Type = TokenType.TaskDetail;
        // Clearing first keeps rows from an earlier load out of the list. The loader hides the
        // list while it is empty.
        CloseList.clear();
        ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://taskapi.example/api/Task/GetTaskDetail", PrefLogin, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // A missing "success", "message" or "error" key throws JSONException, which
                    // the catch below turns into the generic network message.
                    Boolean sucess = response.getBoolean("success");
                    String message = response.getString("message");
                    String error = response.getString("error");
                    if (sucess) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        // Every row must carry all fourteen keys. For example, a third row without
                        // "closeDate" throws there. The first two rows stay in CloseList, but the
                        // screen shows the error view.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject root = jsonArray.getJSONObject(i);
                            PendingNewModal pendingModal=new PendingNewModal();
                            pendingModal.setTaskId(root.getString("taskId"));
                            pendingModal.setTaskName(root.getString("taskName"));
                            pendingModal.setDescription(root.getString("description"));
                            pendingModal.setDueDate(root.getString("dueDate"));
                            pendingModal.setStartDate(root.getString("startDate"));
                            pendingModal.setEndDate(root.getString("endDate"));
                            pendingModal.setPriority(root.getString("priority"));
                            pendingModal.setIsNoDue(root.getString("isNoDue"));
                            pendingModal.setAssingBy(root.getString("assingBy"));
                            pendingModal.setCloseBy(root.getString("closeBy"));
                            pendingModal.setCloseDate(root.getString("closeDate"));
                            pendingModal.setCompleteBy(root.getString("completeBy"));
                            pendingModal.setCompleteDate(root.getString("completeDate"));
                            pendingModal.setRequestType(root.getString("requestType"));
                            CloseList.add(pendingModal);
                        }
                        // A successful response with an empty data array shows the empty view and
                        // leaves the adapter as it was.
                        if(CloseList.size()==0){
                            ShowEmpty("Task not available");
                        }else {
                            if (closeAdapter == null) {
                                closeAdapter = new MyCloseAdapter(mContext, CloseList);
                                Recycler_Pending.setAdapter(closeAdapter);
                            } else {
                                closeAdapter.notifyDataSetChanged();
                            }
                            ShowData();
                        }

                    } else {
                        // success false shows the server's message text in the error view.
                        ShowError(message);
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
                    // If the error has no networkResponse, this dereference throws, and the catch
                    // shows the generic network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // The loader stays visible while the token is refreshed. The outcome
                        // arrives in TokenSuccess or TokenFail.
                        networkUtility.RefreshTokenAPI(mContext,NetworkUtility.Parameters(PrefLogin));
                    } else {
                        ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (Exception e){
                    ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String AuthToken) {
        // The new token is stored before the retry is started. commit writes synchronously.
        SharedPreferences.Editor editor=PrefLogin.edit();
        editor.putString("AuthorizationToken"
                ,AuthToken);
        editor.commit();
        try{
            // Only a task-detail request is repeated. Type is empty until the first CloseDataAPI
            // call.
            if(Type.equals(TokenType.TaskDetail)){
                CloseData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(final String type, String error) {
        // Shows a dialog with the failure type and text. The screen keeps whatever state it had,
        // usually the loader.
        NetworkUtility.AlertDialog(mContext,type,error);
    }

}

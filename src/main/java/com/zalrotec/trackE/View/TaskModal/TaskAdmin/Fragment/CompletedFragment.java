/*
 * Shows tasks with status Completed in a list and lets the user tick several and submit them
 * together to the CompleteTask endpoint. onCreateView binds the views and calls CloseData, which
 * posts the param() body, builds PendingNewModal rows into CloseList and puts a CloseAdapter on
 * the RecyclerView. The four Show* methods switch the screen between loader, list, empty and error
 * views. Ticked task ids collect in selectList, and the floating button sends them through
 * CompletedTaskAPI. Type and JSONString record the last request, so after a 401 starts a token
 * refresh, TokenSuccess can replay it.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.CloseAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the floating button and the retry button. It also receives the token refresh
 * outcome from NetworkUtility through the RefreshTokenInterface callbacks.
 */
public class CompletedFragment extends Fragment implements View.OnClickListener, RefreshTokenInterface
{
    SharedPreferences PrefLogin;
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
    CloseAdapter closeAdapter;
    /**
     * Task ids of the ticked rows. The floating button is shown only while this list is non-empty,
     * and it is cleared on every reload and after a successful submit.
     */
    ArrayList<String> selectList = new ArrayList<>();
    /**
     * Backing list handed to CloseAdapter. Each load clears it before new rows are added.
     */
    ArrayList<PendingNewModal> CloseList = new ArrayList<>();
    NetworkUtility networkUtility;
    Context mContext;

    /**
     * TokenType of the last request sent. TokenSuccess reads it to choose which call to repeat.
     */
    String Type = "";
    /**
     * Serialized body of the last CompleteTask request, kept so the same body can be parsed and
     * sent again after a refresh.
     */
    String JSONString = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_close_task, container, false);
        // Must run before InitShowView, which touches the bound views. Without it those fields
        // would still be null.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // Supplies UserId, Role and CompanyId for the request bodies, and is passed to the network
        // helper with every request.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // Passing this as the RefreshTokenInterface sends the refresh result back to TokenSuccess
        // or TokenFail.
        networkUtility = new NetworkUtility(this);
        InitShowView();
        return rootView;
    }

    @SuppressLint("RestrictedApi")
    private void InitShowView()
    {
        LinearLayoutManager ll = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Pending.setLayoutManager(ll);
        Recycler_Pending.setItemAnimator(new DefaultItemAnimator());
        // Hidden at start, since nothing is ticked yet.
        fab_close.setVisibility(View.GONE);
        fab_close.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        CloseData();
    }

    /**
     * Attaches the row click and checkbox listeners to closeAdapter. ShowData calls it each time
     * the list is shown, so closeAdapter must already exist.
     */
    public void SetAfterSet()
    {
        /*Set On Item Click*/
        closeAdapter.SetOnItemClickListener(new CloseAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position, PendingNewModal obj)
            {
                Intent mIntent = new Intent(mContext, TaskCloseActivity.class);
                mIntent.putExtra("identity", "CloseAdmin");
                mIntent.putExtra("Notification", "App");
                mIntent.putExtra("TaskId", obj.getTaskId());
                // Request code 1001 is matched in onActivityResult, where a RESULT_OK reply
                // reloads the list.
                startActivityForResult(mIntent, 1001);
            }
        });
        /*Set On Checked Listener*/
        closeAdapter.SetOnCheckedListener(new CloseAdapter.OnCheckedListener()
        {
            @SuppressLint("RestrictedApi")
            @Override
            public void onChecked(View view, boolean isChecked, int position, PendingNewModal obj)
            {
                // Ticking appends the row's task id. Unticking drops entries equal to that id.
                if (isChecked)
                {
                    selectList.add(obj.getTaskId());
                } else
                {
                    for (int i = 0; i < selectList.size(); i++)
                    {
                        if (selectList.get(i).equals(obj.getTaskId()))
                        {
                            selectList.remove(i);
                        }
                    }
                }
                Log.e("user lsit", ":::" + TextUtils.join(",", selectList));
                // Ties the button to the selection: it is visible with one or more ids, for
                // example ["7"], and hidden at zero.
                if (selectList.size() == 0)
                {
                    fab_close.setVisibility(View.GONE);
                } else
                {
                    fab_close.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the CompleteTask body with one object per selected id. For example, selectList
     * ["12","15"] gives lstTask [{"TaskId":"12"},{"TaskId":"15"}] next to APIKey and the stored
     * UserId.
     */
    public JSONObject CompletedParameters(ArrayList<String> selectList)
    {
        JSONObject param = new JSONObject();
        try
        {
            param.put("APIKey", "YOUR_API_KEY");
            param.put("UserId", PrefLogin.getString("UserId", ""));
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < selectList.size(); i++)
            {
                JSONObject details = new JSONObject();
                try
                {
                    details.put("TaskId", selectList.get(i));
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                jsonArray.put(details);
            }
            param.put("lstTask", jsonArray);

        } catch (JSONException e)
        {
            // A JSONException here still lets the partly filled object be returned and sent.
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + param.toString());
        return param;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fab_close:
                Log.e("param", "::" + CompletedParameters(selectList).toString());
                // The body is built from the selection as it stands when the button is pressed.
                CompletedTaskAPI(CompletedParameters(selectList));
                break;
            case R.id.btnTryAgain:
                // Retry reruns the full load, including the loader view.
                CloseData();
                break;
        }
    }

    /**
     * Filters the rows currently shown by query. Once the filter publishes its result, ShowView
     * chooses between the empty message and the list.
     */
    public void beginSearch(String query)
    {
        Log.e("QueryFragment", query);
        // closeAdapter is only created when the list is non-empty, so these checks stop a search
        // from reaching a null adapter.
        if (CloseList.size() != 0 && closeAdapter != null)
        {
            closeAdapter.getFilter().filter(query, new Filter.FilterListener()
            {
                @Override
                public void onFilterComplete(int count)
                {
                    ShowView();
                }
            });
        }
    }

    public void ShowView()
    {
        // Called once the filter has published its result; the count is read 500 ms later.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // A reload started during the delay sets closeAdapter to null. In that case the
                // check is skipped, and the reload sets the view itself.
                if (closeAdapter == null)
                {
                    return;
                }
                if (closeAdapter.getItemCount() == 0)
                {
                    ShowEmpty("Search Task not available");
                } else
                {
                    ShowData();
                }
            }
        }, 500);
    }

    /**
     * Each of the four state methods shows one of list, error panel, empty panel or loader and
     * hides the other three.
     */
    public void ShowProgress()
    {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    public void ShowError(String Message)
    {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Message);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    public void ShowEmpty(String Message)
    {
        Recycler_Pending.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    /**
     * Reattaches the adapter listeners before the list becomes visible, so rows shown after a load
     * or a search respond to clicks.
     */
    public void ShowData()
    {
        SetAfterSet();
        Recycler_Pending.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    public JSONObject param()
    {
        JSONObject param = new JSONObject();
        try
        {
            param.put("APIKey", "YOUR_API_KEY");
            // An Admin role sends UserId "0". Any other role sends its own stored UserId.
            if (PrefLogin.getString("Role", "").equals("Admin"))
            {
                param.put("UserId", "0");
            } else
            {
                param.put("UserId", PrefLogin.getString("UserId", ""));
            }

            param.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            param.put("Status", "Completed");
            param.put("IsAdmin", "true");
            Log.e("param", "" + param);
        } catch (JSONException e)
        {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return param;
    }

    public void CloseData()
    {
        CloseDataAPI(param());
    }

    @SuppressLint("RestrictedApi")
    public void CloseDataAPI(JSONObject param)
    {
        // Recorded before sending, so a 401 refresh replays a list load.
        Type = TokenType.TaskDetail;
        // Clears old rows, adapter and selection first, because the ids in selectList refer to
        // rows about to be replaced.
        CloseList.clear();
        closeAdapter = null;
        selectList.clear();
        fab_close.setVisibility(View.GONE);
        ShowProgress();
        NetworkUtility.getRowTokanRequest(mContext, "https://api.taskboard.example/api/Task/GetTaskDetail", PrefLogin, param, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    Log.e("responseLogin", "" + response);
                    // getBoolean and getString throw when a key is missing. The catch below then
                    // shows the generic error message.
                    final Boolean status = response.getBoolean("success");
                    final String message = response.getString("message");
                    final String error = response.getString("error");
                    if (status)
                    {
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++)
                        {
                            // Every field is read with getString, so one task missing a key aborts
                            // the whole parse into the error view.
                            JSONObject task = data.getJSONObject(i);
                            PendingNewModal pendingNewModal = new PendingNewModal();
                            pendingNewModal.setTaskId(task.getString("taskId"));
                            pendingNewModal.setTaskName(task.getString("taskName"));
                            pendingNewModal.setDescription(task.getString("description"));
                            pendingNewModal.setDueDate(task.getString("dueDate"));
                            pendingNewModal.setStartDate(task.getString("startDate"));
                            pendingNewModal.setEndDate(task.getString("endDate"));
                            pendingNewModal.setPriority(task.getString("priority"));
                            pendingNewModal.setIsNoDue(task.getString("isNoDue"));
                            pendingNewModal.setAssingBy(task.getString("assingBy"));
                            pendingNewModal.setCloseBy(task.getString("closeBy"));
                            pendingNewModal.setCloseDate(task.getString("closeDate"));
                            pendingNewModal.setCompleteBy(task.getString("completeBy"));
                            pendingNewModal.setCompleteDate(task.getString("completeDate"));
                            pendingNewModal.setRequestType(task.getString("requestType"));
                            CloseList.add(pendingNewModal);
                        }
                        // A successful reply with an empty data array shows the empty panel, not
                        // the list.
                        if (CloseList.size() == 0)
                        {
                            ShowEmpty("Task not available");
                        } else
                        {
                            if (closeAdapter == null)
                            {
                                closeAdapter = new CloseAdapter(mContext, CloseList);
                                Recycler_Pending.setAdapter(closeAdapter);
                            } else
                            {
                                closeAdapter.notifyDataSetChanged();
                            }
                            ShowData();
                        }
                    } else
                    {
                        ShowError(message);
                    }

                } catch (final Exception exception)
                {

                    ShowError(mContext.getResources().getString(R.string.somethingwentwrong));
                    exception.printStackTrace();
                    UtilFunction.LogException(exception);
                    UtilFunction.LogException("Error", exception.getMessage());
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                try
                {
                    // If the error carries no networkResponse, reading statusCode throws, and the
                    // catch shows the network message.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401)
                    {
                        // A 401 asks for a new token. TokenSuccess then repeats the load, because
                        // Type is TaskDetail.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else
                    {
                        ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e)
                {
                    ShowError(mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    //============Completed Task API=====================================================
    public void CompletedTaskAPI(JSONObject param)
    {
        // Type and the serialized body are saved so TokenSuccess can resend this exact payload.
        Type = TokenType.CompletedTask;
        JSONString = param.toString();
        // The dialog is hidden on every path below: success, refused status, parse failure and
        // network error.
        final Dialog pDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://api.taskboard.example/api/Task/CompleteTask", PrefLogin, param, new Response.Listener<JSONObject>()
        {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    Log.e("CloseTaskAPI", "" + response);
                    final Boolean status = response.getBoolean("success");
                    final String message = response.getString("message");
                    final String error = response.getString("data");
                    if (status)
                    {
                        NetworkUtility.hideDialog(pDialog);
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        // After a successful submit the selection is cleared, the list is
                        // reloaded, and the close-list receiver is told to refresh.
                        selectList.clear();
                        fab_close.setVisibility(View.GONE);
                        CloseData();
                        callBrodcast();
                    } else
                    {
                        // A refused request only shows the server's message. The ticked ids stay,
                        // so the user can press the button again.
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        NetworkUtility.hideDialog(pDialog);
                    }

                } catch (final Exception exception)
                {
                    NetworkUtility.hideDialog(pDialog);
                    // TokenFail is used here as a plain alert with a title and message.
                    TokenFail("Completed Task Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    exception.printStackTrace();
                    UtilFunction.LogException(exception);
                    UtilFunction.LogException("Error", exception.getMessage());
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                NetworkUtility.hideDialog(pDialog);
                try
                {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401)
                    {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else
                    {
                        TokenFail("Completed Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e)
                {
                    TokenFail("Completed Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a RESULT_OK reply to the 1001 request reloads this list and notifies both the close
        // and pending receivers.
        if (requestCode == 1001)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                Log.e("close", " Activity Result");
                CloseData();
                callBrodcast();
                callBrodcastPending();
            }
        }
    }

    private void callBrodcastPending()
    {
        Log.e("close", "call Brodcast ");
        // Goes through LocalBroadcastManager, so only receivers in this app process registered for
        // this action string get it.
        Intent broadcastIntent = new Intent("thisIsForPendingFragment");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
    }

    public void callBrodcast()
    {
        Log.e("close", "call Brodcast ");
        Intent broadcastIntent = new Intent("thisIsForCloseFragment");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
    }

//=================Refresh token Section ==============================================

    @Override
    public void TokenSuccess(String token)
    {

        // Stores the new token before replaying, because each request is handed PrefLogin.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", token);
        // commit writes synchronously, so the token is saved before the replayed request is built.
        editor.commit();
        try
        {
            if (Type.equals(TokenType.TaskDetail))
            {
                // CloseData builds a fresh body from param(), so no saved string is needed for the
                // list load.
                CloseData();
            } else if (Type.equals(TokenType.CompletedTask))
            {
                // Rebuilds the body from JSONString, so the replay sends the ids chosen at the
                // time, even if selectList has changed since.
                CompletedTaskAPI(new JSONObject(JSONString));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String Title, String Message)
    {
        // Shows an alert built by NetworkUtility with the given title and message. It is used both
        // for refresh failure and for CompleteTask errors.
        NetworkUtility.AlertDialog(mContext, Title, Message);
    }
}

/*
 * Shows one task passed in through the fragment arguments and lets the user complete it, close it
 * or send it back to pending, depending on which screen opened it. onCreateView binds the views,
 * reads the login preferences and then takes the identity string and a PassDataModal from the
 * arguments. InitShowView then fills the fields and picks which rows and buttons show for that
 * identity. onClick chooses one of three request methods. Each method saves its kind and JSON body
 * in Type and JSONString before sending, so that after a 401 and a token refresh TokenSuccess can
 * resend the same request. On success the host TaskCloseActivity is told which action finished,
 * and the activity is then finished.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.AssignUserModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for both buttons and as the RefreshTokenInterface handed to the
 * NetworkUtility constructor, so token refresh results are handled by TokenSuccess and TokenFail
 * here.
 */
public class CloseTaskDetailFragment  extends Fragment implements View.OnClickListener, RefreshTokenInterface {
    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreateView and
     * are null until then.
     */
    @Bind(R.id.EdtTaskName)
    TextView EdtTaskName;
    @Bind(R.id.EdtDueDate)
    TextView EdtDueDate;
    @Bind(R.id.EdtNoDue)
    TextView EdtNoDue;
    @Bind(R.id.Edtpriority)
    TextView Edtpriority;
    @Bind(R.id.Lindescription)
    LinearLayout Lindescription;
    @Bind(R.id.Edtdescription)
    TextView Edtdescription;
    @Bind(R.id.Linedescription)
    TextView Linedescription;
    @Bind(R.id.EdtAssignTo)
    TextView EdtAssignTo;
    @Bind(R.id.EdtAssignBy)
    TextView EdtAssignBy;
    @Bind(R.id.LinCloseBy)
    LinearLayout LinCloseBy;
    @Bind(R.id.EdtCloseBy)
    TextView EdtCloseBy;
    @Bind(R.id.EdtCloseDate)
    TextView EdtCloseDate;
    @Bind(R.id.LineCloseBy)
    TextView LineCloseBy;
    @Bind(R.id.LinCompleteBy)
    LinearLayout LinCompleteBy;
    @Bind(R.id.EdtCompleteBy)
    TextView EdtCompleteBy;
    @Bind(R.id.EdtCompleteDate)
    TextView EdtCompleteDate;
    @Bind(R.id.LineComplete)
    TextView LineComplete;
    @Bind(R.id.btnPendding)
    Button btnPendding;
    @Bind(R.id.btnClose)
    Button btnClose;
    /**
     * Type and JSONString hold the kind and body of the most recent request; each request method
     * overwrites them, and only TokenSuccess reads them, to replay that request.
     */
    String     Type = "";
    String     JSONString = "";
    /**
     * Login preferences that supply UserId, Role and the stored token; TokenSuccess writes a
     * refreshed token here under AuthorizationToken.
     */
    SharedPreferences PrefLogin;
    Context mContext;
     /**
      * Names the screen that opened this fragment (PendingUser, CloseUser, CloseAdmin, Completed
      * or HomeTask), and both InitShowView and onClick branch on it.
      */
     String identity;
    PassDataModal passDataModal;
    /**
     * Created with this fragment as its callback and used only for RefreshTokenAPI; the other
     * NetworkUtility helpers are called statically.
     */
    NetworkUtility networkUtility;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the View for this fragment
        View view = inflater.inflate(R.layout.fragment_close_complit_task,
                container, false);
        ButterKnife.bind(this, view);
        mContext= getActivity();
        PrefLogin =  mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        networkUtility=new NetworkUtility(this);
        // Precondition: the arguments must hold an identity string, because the equals calls below
        // and in the rest of the fragment are made on it.
        identity=getArguments().getString("identity");
        // Each of the five known identities reads the same serialized PassDataModal; callers must
        // use one of them, because with any other value passDataModal stays null when InitShowView
        // reads it.
        if (identity.equals("PendingUser")){
            passDataModal=(PassDataModal)getArguments().getSerializable("PassDataModal");

        }
        else  if (identity.equals("CloseUser")){
            passDataModal=(PassDataModal)getArguments().getSerializable("PassDataModal");


        }
        else  if (identity.equals("CloseAdmin")){
            passDataModal=(PassDataModal)getArguments().getSerializable("PassDataModal");


        }
        else  if (identity.equals("Completed")){
            passDataModal=(PassDataModal)getArguments().getSerializable("PassDataModal");

        }
        else  if (identity.equals("HomeTask")){
            passDataModal=(PassDataModal)getArguments().getSerializable("PassDataModal");


        }
        // Runs only after the arguments are read, because every value it shows comes from
        // passDataModal and identity.
        InitShowView();


        return view;
    }

    /**
     * Fills the fields every identity shares first, then hides rows and sets button text and
     * visibility for the one identity branch that matches.
     */
    private void InitShowView() {
        EdtTaskName.setText(passDataModal.getTaskName());
        // With no due date only the start date is shown; otherwise start and end are joined, so a
        // start S and an end E display as "S To E".
        if (passDataModal.getNoDue()){
            EdtDueDate.setText(passDataModal.getStartDate());
        }else {
            EdtDueDate.setText(passDataModal.getStartDate()+" To "+ passDataModal.getEndDate());
        }
        if (passDataModal.getNoDue()){
            EdtNoDue.setText("Yes");
        }else {
            EdtNoDue.setText("No");
        }
        Edtpriority.setText(passDataModal.getPriority());
        // An empty description hides both the description row and its divider instead of showing a
        // blank value; getDescription must not return null here.
        if (passDataModal.getDescription().isEmpty()){
            Lindescription.setVisibility(View.GONE);
            Linedescription.setVisibility(View.GONE);
        }else {
            Edtdescription.setText(passDataModal.getDescription());
        }
        // Gathers the user name of each assigned user; with assignees A, B and C the joined text
        // below reads "A,B,C", and with none it is empty.
        ArrayList<AssignUserModal> aUserModal=passDataModal.getAssignUser();
        ArrayList<String> NameList= new ArrayList<String>();
        for (int i=0;i<aUserModal.size();i++){
            NameList.add(aUserModal.get(i).getUserName());
        }
        // For a self-created task both the assigned-to and assigned-by fields show the request
        // type text itself instead of user names.
        if (passDataModal.getRequestType().equals("Self")){
            EdtAssignTo.setText(passDataModal.getRequestType());
            EdtAssignBy.setText(passDataModal.getRequestType());

        }else {
            EdtAssignTo.setText(TextUtils.join(",", NameList));
            EdtAssignBy.setText(passDataModal.getAssingBy());
        }


        // HomeTask and PendingUser get the same layout: the close and complete rows are hidden and
        // the main button reads "Complete Task". For both, onClick sends that button to
        // CloseTaskAPI.
        if (identity.equals("HomeTask")){
            btnClose.setText("Complete Task");
            LinCloseBy.setVisibility(View.GONE);
            LineCloseBy.setVisibility(View.GONE);
            LinCompleteBy.setVisibility(View.GONE);
            LineComplete.setVisibility(View.GONE);

        }
        else  if (identity.equals("PendingUser")){
            btnClose.setText("Complete Task");
            LinCloseBy.setVisibility(View.GONE);
            LineCloseBy.setVisibility(View.GONE);
            LinCompleteBy.setVisibility(View.GONE);
            LineComplete.setVisibility(View.GONE);


        }

        else  if (identity.equals("CloseUser")){
            // A CloseUser task is already completed, so only the completed-by details are shown
            // and the main button is hidden.
            LinCloseBy.setVisibility(View.GONE);
            LineCloseBy.setVisibility(View.GONE);
            if (passDataModal.getRequestType().equals("Self")){
                EdtCompleteBy.setText(passDataModal.getRequestType());

            }else {
                EdtCompleteBy.setText(passDataModal.getCompleteBy());

            }
            EdtCompleteDate.setText(passDataModal.getCompleteDate());
            btnClose.setVisibility(View.GONE);

        }

        else  if (identity.equals("CloseAdmin")){
            // For a self task only a non-Admin role gets the Close and Pending buttons, while for
            // an assigned task only the Admin role does. These two branches are the only places
            // that attach the Pending button's click listener.
            LinCloseBy.setVisibility(View.GONE);
            LineCloseBy.setVisibility(View.GONE);
            if (passDataModal.getRequestType().equals("Self")){
                EdtCompleteBy.setText(passDataModal.getRequestType());
                if (PrefLogin.getString("Role", "").equals("Admin")) {
                    btnClose.setVisibility(View.GONE);
                    btnPendding.setVisibility(View.GONE);
                }else {
                    btnClose.setVisibility(View.VISIBLE);
                    btnClose.setText("Close Task");
                    btnPendding.setVisibility(View.VISIBLE);
                    btnPendding.setOnClickListener(this);
                }

            }else {
                EdtCompleteBy.setText(passDataModal.getCompleteBy());
                if (PrefLogin.getString("Role", "").equals("Admin")) {
                    btnClose.setVisibility(View.VISIBLE);
                    btnClose.setText("Close Task");
                    btnPendding.setVisibility(View.VISIBLE);
                    btnPendding.setOnClickListener(this);
                }else {
                    btnClose.setVisibility(View.GONE);
                    btnPendding.setVisibility(View.GONE);
                }

            }
            EdtCompleteDate.setText(passDataModal.getCompleteDate());
        }

        else  if (identity.equals("Completed")){
            // A Completed task shows both the close and complete details, with the self case again
            // showing the request type in place of names, and the main button is hidden.
            if (passDataModal.getRequestType().equals("Self")){
                EdtCloseBy.setText(passDataModal.getRequestType());
                EdtCompleteBy.setText(passDataModal.getRequestType());

            }else {
                EdtCloseBy.setText(passDataModal.getCloseBy());
                EdtCompleteBy.setText(passDataModal.getCompleteBy());

            }
            EdtCloseDate.setText(passDataModal.getCloseDate());
            EdtCompleteDate.setText(passDataModal.getCompleteDate());
            btnClose.setVisibility(View.GONE);
        }
        // The listener is attached for every identity, even where the button was hidden above; a
        // view set to GONE receives no clicks.
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The main button maps to a different request for each identity. PendingUser and HomeTask
        // go to CloseTaskAPI with the flat body. CloseAdmin goes to CompletedTaskAPI with the
        // list-wrapped body. Any other identity sends nothing.
        switch (view.getId()){
            case R.id.btnClose:
                if (identity.equals("PendingUser")){
                    CloseTaskAPI(parameters(passDataModal.getTaskId()));
                }
               else if (identity.equals("CloseAdmin")){
                    JSONObject jsonObject=CloseParameters(passDataModal.getTaskId());
                    CompletedTaskAPI(jsonObject);
                }
               else if (identity.equals("HomeTask")){
                    CloseTaskAPI(parameters(passDataModal.getTaskId()));
                }


                break;
            // The Pending button can only be clicked in CloseAdmin, the one identity where
            // InitShowView attached this listener.
            case  R.id.btnPendding:
                PendingTaskAPI(parameters(passDataModal.getTaskId()));
                break;
                  }

    }


    /**
     * Builds the flat request body: the API key, the stored UserId (an empty string if none is
     * saved) and the single TaskId. A JSONException from put is only logged, so a partly filled
     * object can be returned.
     */
    public JSONObject parameters(String taskId) {
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("APIKey", "YOUR_API_KEY");
            jsonParam.put("UserId",PrefLogin.getString("UserId", ""));
            jsonParam.put("TaskId", taskId);
            Log.e("Check in::", "::" + jsonParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParam;
    }


    /**
     * Carries the same credentials as parameters, but wraps the task id in a one-element array
     * under lstTask, giving a body like {APIKey, UserId, lstTask:[{TaskId:t}]}; here it is sent
     * only to the complete endpoint.
     */
    public JSONObject CloseParameters(String taskId) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("APIKey", "YOUR_API_KEY");
            jsonParam.put("UserId", PrefLogin.getString("UserId", ""));
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put("TaskId", taskId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray list = new JSONArray();
            list.put(obj2);
            jsonParam.put("lstTask", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("comp", "::" + jsonParam.toString());
        return jsonParam;
    }

    /**
     * The three request methods share one sequence. Each saves Type and JSONString for a possible
     * replay, shows a progress dialog and posts the body with the stored preferences. It then
     * hides the dialog on every path through both callbacks.
     */
    public void  PendingTaskAPI(final JSONObject jsonParam)  {
        Type = TokenType.PendingTask;
        JSONString = jsonParam.toString();
        final Dialog dialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext,"https://api.taskapp.example/api/Task/PendingTask",PrefLogin,jsonParam,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("CloseTaskAPI", "" + response);
                // getBoolean and getString throw when success, message or data is missing, so such
                // a response goes to the catch and shows the generic error alert. The data value
                // itself is not used.
                Boolean success = response.getBoolean("success");
                String Message = response.getString("message");
                response.getString("data");
                if (success) {
                    NetworkUtility.hideDialog(dialog);
                    Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                    ((TaskCloseActivity) getActivity()).values("PendingTask");
                    getActivity().finish();
                } else {
                    Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                    NetworkUtility.hideDialog(dialog);

                }
                } catch (final Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    TokenFail("Pending Task Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                try {
                    // When networkResponse is null, for example with no connection, reading
                    // statusCode throws and the catch shows the network message instead.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);

                    // A 401 starts a token refresh instead of showing an error; the refresh uses
                    // the networkUtility built with this fragment as its callback, and
                    // TokenSuccess resends the request saved in Type and JSONString.
                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        TokenFail("Pending Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (final Exception e) {
                    TokenFail("Pending Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }


    /**
     * Uses the same sequence as PendingTaskAPI against the close endpoint; it is reached from
     * PendingUser and HomeTask.
     */
    public void  CloseTaskAPI(final JSONObject jsonParam)  {
        Type = TokenType.CloseTask;
        JSONString = jsonParam.toString();
        final Dialog dialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext,"https://api.taskapp.example/api/Task/CloseTask",PrefLogin,jsonParam,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("CloseTaskAPI", "" + response);
                    Boolean success = response.getBoolean("success");
                    String Message = response.getString("message");
                    response.getString("data");
                    if (success) {
                        NetworkUtility.hideDialog(dialog);
                        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                        // HomeTask and PendingUser share this request, so the host is told
                        // HomeTask or CloseTask to tell the two callers apart.
                        if (identity.equals("HomeTask")){
                            ((TaskCloseActivity) getActivity()).values("HomeTask");
                        }
                        else {
                            ((TaskCloseActivity) getActivity()).values("CloseTask");
                        }
                        getActivity().finish();
                    } else {
                        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                        NetworkUtility.hideDialog(dialog);
                    }

                } catch (final Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    TokenFail("Close Task Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);

                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        TokenFail("Close Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (final Exception e) {
                    TokenFail("Close Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }

    /**
     * Uses the same sequence as the other request methods against the complete endpoint, takes the
     * lstTask body from CloseParameters and reports CompletedTask to the host.
     */
    public void  CompletedTaskAPI(final JSONObject jsonParam)  {
        Type = TokenType.CompletedTask;
        JSONString = jsonParam.toString();
        final Dialog dialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext,"https://api.taskapp.example/api/Task/CompleteTask",PrefLogin,jsonParam,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("CloseTaskAPI", "" + response);
                    Boolean success = response.getBoolean("success");
                    String Message = response.getString("message");
                    response.getString("data");
                    if (success) {
                        NetworkUtility.hideDialog(dialog);
                        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                        ((TaskCloseActivity) getActivity()).values("CompletedTask");
                        getActivity().finish();
                    } else {
                        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
                        NetworkUtility.hideDialog(dialog);

                    }

                } catch (final Exception e) {
                    NetworkUtility.hideDialog(dialog);
                    TokenFail("Completed Task Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(dialog);
                try {
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);

                    if (error.networkResponse.statusCode == 401) {
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        TokenFail("Completed Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                }catch (final Exception e) {
                    TokenFail("Completed Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error",error.getMessage());
            }
        },"CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String authorizationToken) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", authorizationToken);
        editor.commit();
        try {
        if (Type.equals(TokenType.PendingTask)){
            PendingTaskAPI(new JSONObject(JSONString));
        }
        else if (Type.equals(TokenType.CloseTask)){
            CloseTaskAPI(new JSONObject(JSONString));
        }
        else if (Type.equals(TokenType.CompletedTask)){
            CompletedTaskAPI(new JSONObject(JSONString));
        }
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    @Override
    public void TokenFail(String APINAME, final String error_message) {
        NetworkUtility.AlertDialog(mContext,APINAME,error_message);

    }

}

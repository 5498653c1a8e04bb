/*
 * Fetches one task's detail with a token-authenticated request and turns the JSON reply into a
 * PassDataModal with its image and assigned-user lists. It then passes the model to the view
 * through ShowDataAPI. The view then calls LoadView, which creates the NetworkUtility and asks the
 * view to build itself. A 401 reply starts a token refresh whose outcome returns through
 * TokenSuccess or TokenFail. The Type and JSONString fields remember the last request so that a
 * successful refresh can send it again.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.AssignUserModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskImagesModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskClosePatterns implements RefreshTokenInterface {
    Context mContext;
    TaskCloseInterface loginInterface;
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;
    /**
     * Type and JSONString hold the kind and body of the last request sent. TokenSuccess reads them
     * to replay that request after a refresh.
     */
    String Type="";
    String JSONString="";
    /**
     * Uses the same VisitManagment preferences file as the activity. That file is passed to the
     * detail request and receives the refreshed token.
     */
    public TaskClosePatterns(Context context, TaskCloseInterface loginInterface) {
        this.loginInterface=loginInterface;
        mContext=context;
        PrefLogin=mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);

    }

    /**
     * Creates the NetworkUtility with this object as its refresh listener, then asks the view to
     * build its tabs.
     */
    public void LoadView() {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();

    }

    /**
     * Records the request type and body before sending, so a refresh can replay them. It also
     * shows a progress dialog, which each outcome path below hides again.
     */
    public void TaskDetailAPI(final JSONObject response) {
        Type = TokenType.TaskDetail;
        JSONString = response.toString();
        String url = "https://taskapi.example/api/Task/GetTaskDetailById";
        final Dialog dialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, url, PrefLogin, response, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    Boolean isSuccess = response.getBoolean("success");
                    String msg = response.getString("message");
                    // Read only to require the key. getString throws when error is missing, which
                    // sends the reply to the catch branch and its alert even when success is true.
                    response.getString("error");
                    if (isSuccess) {
                        // Each field is read with a throwing getter, so a single missing key sends
                        // the whole parse to the catch branch rather than leaving a half-filled
                        // model.
                        JSONObject jsonObj = response.getJSONObject("data");
                        PassDataModal model=new PassDataModal();
                        model.setTaskId(jsonObj.getString("taskId"));
                        model.setTaskName(jsonObj.getString("taskName"));
                        model.setDescription(jsonObj.getString("description"));
                        model.setDueDate(jsonObj.getString("dueDate"));
                        model.setStartDate(jsonObj.getString("startDate"));
                        model.setEndDate(jsonObj.getString("endDate"));
                        model.setIsNoDue(jsonObj.getBoolean("isNoDue"));
                        model.setAssingBy(jsonObj.getString("assingBy"));
                        model.setPriority(jsonObj.getString("priority"));
                        model.setCloseBy(jsonObj.getString("closeBy"));
                        model.setCloseDate(jsonObj.getString("closeDate"));
                        model.setCompleteBy(jsonObj.getString("completeBy"));
                        model.setCompleteDate(jsonObj.getString("completeDate"));
                        model.setRequestType(jsonObj.getString("requestType"));
                        ArrayList<TaskImagesModal> TaskImagesList=new ArrayList<>();
                        JSONArray ListArray = jsonObj.getJSONArray("taskImages");
                        // An empty taskImages array gives an empty list, not null, and the
                        // assignUser loop below behaves the same way.
                        for(int k=0;k<ListArray.length();k++){
                            JSONObject jsontaskImages = ListArray.getJSONObject(k);
                            TaskImagesModal modaltaskImages=new TaskImagesModal();
                            modaltaskImages.setTaskImageId(jsontaskImages.getString("taskImageId"));
                            modaltaskImages.setImageUrl(jsontaskImages.getString("imageUrl"));
                            TaskImagesList.add(modaltaskImages);
                        }
                        model.setTaskImages(TaskImagesList);

                        ArrayList<AssignUserModal> AssignUserList=new ArrayList<>();
                        JSONArray ListArrayUser = jsonObj.getJSONArray("assignUser");
                        for(int j=0;j<ListArrayUser.length();j++){
                            JSONObject jsonAssignUser = ListArrayUser.getJSONObject(j);
                            AssignUserModal modalAssignUser=new AssignUserModal();
                            modalAssignUser.setUserId(jsonAssignUser.getString("userId"));
                            modalAssignUser.setUserName(jsonAssignUser.getString("userName"));
                            AssignUserList.add(modalAssignUser);
                        }
                        model.setAssignUser(AssignUserList);
                        // The dialog is closed before ShowDataAPI, so it is gone by the time
                        // LoadView and ShowView build the pager.
                        NetworkUtility.hideDialog(dialog);
                        loginInterface.ShowDataAPI(model);
                    } else {
                        // A reply with success false only shows the server's message as a toast.
                        // The view is not built and no alert dialog appears.
                        NetworkUtility.hideDialog(dialog);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown by ShowDataAPI and the view setup it
                    // triggers, since those run inside this try.
                    NetworkUtility.hideDialog(dialog);
                    loginInterface.AlertFailed("Task Detail Fail", mContext.getResources().getString(R.string.somethingwentwrong));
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
                    // A failure with no networkResponse, such as a lost connection, throws here
                    // and is reported as a network alert by the catch below.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 401) {
                        // the first detail request runs before LoadView has created the utility
                        if (networkUtility == null) {
                            networkUtility = new NetworkUtility(TaskClosePatterns.this);
                        }
                        // The refresh reports back through TokenSuccess or TokenFail on this
                        // object. The screen shows nothing further until one of them arrives.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                    } else {
                        loginInterface.AlertFailed("Task Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception ex) {
                    loginInterface.AlertFailed("Task Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }


    /**
     * commit stores the new token synchronously before the replay, and the replay passes these
     * same preferences to the request. The body is rebuilt from JSONString and TaskDetailAPI is
     * entered again, which records the same type and body.
     */
    @Override
    public void TokenSuccess(String response) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", response);
        editor.commit();
        try {
            if (Type.equals(TokenType.TaskDetail)) {
                TaskDetailAPI(new JSONObject(JSONString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A failed refresh ends the flow with the view's alert dialog, and the pending request is not
     * retried.
     */
    @Override
    public void TokenFail(String title, String msg) {
        loginInterface.AlertFailed(title, msg);
    }
}

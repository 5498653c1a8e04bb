/*
 * Fetches one task's full detail from the server, turns the JSON reply into a PassDataModal with
 * its image and assigned-user lists, and passes it to the TaskAddInterface, which also receives
 * ShowView and the failure alerts. LoadView must run before any request comes back with 401, since
 * it creates the NetworkUtility that refreshes the token and reports back through TokenSuccess or
 * TokenFail. Type and JSONString hold the last request so that TokenSuccess can save the new token
 * and send the same request again. A progress dialog is shown for each request and hidden on every
 * response path.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskAddPatterns implements RefreshTokenInterface {
    Context mContext;
    TaskAddInterface loginInterface;
    SharedPreferences PrefLogin;

    public TaskAddPatterns(Context context, TaskAddInterface loginInterface){
        this.loginInterface = loginInterface;
        this.mContext = context;
        // Mode 0 is MODE_PRIVATE; TokenSuccess writes the refreshed "AuthorizationToken" into
        // these same preferences, and each request is given them.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView(){
        // Registers this object as the refresh callback, so a token refresh ends in TokenSuccess
        // or TokenFail below.
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();
    }

    NetworkUtility networkUtility;
    /**
     * Overwritten at the start of each TaskDetailAPI call; the body is kept as text and parsed
     * again for the retry.
     */
    String Type="", JSONString="";

    public void TaskDetailAPI(JSONObject jsonObject) {
        Type = TokenType.TaskDetail;
        JSONString = jsonObject.toString();
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);

        String URL = "https://taskapi.example/api/Task/GetTaskDetailById";
        NetworkUtility.getRowTokanRequest(mContext, URL, PrefLogin, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin", "" + response);
                    // Missing "success", "message" or "error" keys throw JSONException, which
                    // lands in the catch and shows the generic failure alert.
                    Boolean sucess = response.getBoolean("success");
                    String message = response.getString("message");
                    // The value is discarded, but a reply without an "error" key still throws
                    // here.
                    response.getString("error");

                    if (sucess) {

                        JSONObject data = response.getJSONObject("data");

                        // RequestType is left unset; no key in this reply fills it.
                        PassDataModal passDataModal;
                        passDataModal = new PassDataModal();
                        passDataModal.setTaskId(data.getString("taskId"));
                        passDataModal.setTaskName(data.getString("taskName"));
                        passDataModal.setDescription(data.getString("description"));
                        passDataModal.setDueDate(data.getString("dueDate"));
                        passDataModal.setStartDate(data.getString("startDate"));
                        passDataModal.setEndDate(data.getString("endDate"));
                        // getBoolean throws if "isNoDue" is absent or cannot be read as a boolean,
                        // failing the whole parse.
                        passDataModal.setIsNoDue(data.getBoolean("isNoDue"));
                        passDataModal.setAssingBy(data.getString("assingBy"));
                        passDataModal.setPriority(data.getString("priority"));
                        passDataModal.setCloseBy(data.getString("closeBy"));
                        passDataModal.setCloseDate(data.getString("closeDate"));
                        passDataModal.setCompleteBy(data.getString("completeBy"));
                        passDataModal.setCompleteDate(data.getString("completeDate"));

                        ArrayList<TaskImagesModal> TaskImages = new ArrayList<>();
                        // Each entry must have both "taskImageId" and "imageUrl"; an empty array
                        // gives an empty list, and a missing key in any entry fails the whole
                        // reply.
                        JSONArray ImageArray = data.getJSONArray("taskImages");
                        for (int j = 0; j < ImageArray.length(); j++) {
                            JSONObject ImageData = ImageArray.getJSONObject(j);
                            TaskImagesModal modal = new TaskImagesModal();
                            modal.setTaskImageId(ImageData.getString("taskImageId"));
                            modal.setImageUrl(ImageData.getString("imageUrl"));
                            TaskImages.add(modal);
                        }
                        passDataModal.setTaskImages(TaskImages);

                        ArrayList<AssignUserModal> AssignUser = new ArrayList<>();
                        // Users keep the server's order: two entries give a two-item list with
                        // index 0 first.
                        JSONArray AssignUserArray = data.getJSONArray("assignUser");
                        for (int j = 0; j < AssignUserArray.length(); j++) {
                            JSONObject userData = AssignUserArray.getJSONObject(j);
                            AssignUserModal modal = new AssignUserModal();
                            modal.setUserId(userData.getString("userId"));
                            modal.setUserName(userData.getString("userName"));
                            AssignUser.add(modal);
                        }
                        passDataModal.setAssignUser(AssignUser);

                        // The dialog is closed before handing off, so the view gets the data with
                        // no progress dialog on screen.
                        NetworkUtility.hideDialog(progressDialog);
                        loginInterface.ShowDataAPI(passDataModal);
                    } else {
                        NetworkUtility.hideDialog(progressDialog);

                        // A success=false reply only shows the server's message as a toast; no
                        // alert goes to the view.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    // Any parse failure, or an exception thrown by ShowDataAPI, ends here with the
                    // generic failure alert.
                    NetworkUtility.hideDialog(progressDialog);
                    loginInterface.AlertFailed("Task Detail Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hidden first so that every error branch below leaves no dialog open.
                NetworkUtility.hideDialog(progressDialog);
                try {
                    // networkResponse is null when no HTTP reply arrived, such as a timeout or no
                    // connection; the NullPointerException is caught and shown as the network
                    // alert.
                    Log.e("statusCode", ":" + error.networkResponse.statusCode);
                    // On 401 no alert is shown; the refresh runs and the retry happens later in
                    // TokenSuccess. If LoadView was never called, networkUtility is null and the
                    // catch shows the network alert instead.
                    if (error.networkResponse.statusCode == 401) {
                        JSONObject param = NetworkUtility.Parameters(PrefLogin);
                        networkUtility.RefreshTokenAPI(mContext, param);
                    } else {
                        loginInterface.AlertFailed("Task Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    }
                } catch (Exception e) {
                    loginInterface.AlertFailed("Task Detail Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                }
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }


    @Override
    public void TokenSuccess(String success) {
        // commit writes the new token synchronously, before the retry is issued.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", success);
        editor.commit();

        try {
            // Only a failed task-detail request is replayed; the stored body is parsed back into a
            // new JSONObject, and TaskDetailAPI sets Type and JSONString again.
            if (Type.equals(TokenType.TaskDetail)) {
                JSONObject jsonObject = new JSONObject(JSONString);
                TaskDetailAPI(jsonObject);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String alert, String message) {
        // A failed refresh is passed to the view as an alert with the refresher's own title and
        // message.
        loginInterface.AlertFailed(alert, message);
    }
}

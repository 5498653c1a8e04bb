/*
 * Lets an admin or employee create, edit or view a task on a two-tab pager (details and
 * attachments), and saves it as one multipart POST. onCreate reads the launch extras Self and
 * identity and, except for New, asks TaskAddPatterns for the task using TaskParam. ShowDataAPI
 * keeps the fetched data before LoadView, and ShowView builds the pager and wires Save to
 * CallApiTask. CallApiTask gathers form fields and file paths from the live tab fragments and
 * hands them to UploadFileToServer. A 401 reply starts a token refresh, and TokenSuccess stores
 * the new token and repeats the save, guided by the shared Type field.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.ImageTaskModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskAddAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.AddDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.UploadImageFragment;
import com.zalrotec.trackE.Vollery.AndroidMultiPartEntity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the TaskAddInterface given to clientsPatterns, as the click listener for back and
 * Save, and as the RefreshTokenInterface handed to NetworkUtility.
 */
public class TaskAddActivity  extends AppCompatActivity implements TaskAddInterface,View.OnClickListener ,RefreshTokenInterface{

  @Bind(R.id.PagerClient)
    ViewPager PagerClient;
   @Bind(R.id.textSave)
    TextView textSave;
   @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    Context mContext;

    TaskAddPatterns clientsPatterns;
    TaskAddAdapter adapter;
    /**
     * Self is Admin or Emp and identity is View, Edit, New or AdminHome, both read from the
     * intent. Type names the request in flight so TokenSuccess knows what to retry.
     */
    String identity="",Self="",Type="",JSONString="";
    /**
     * Set only by ShowDataAPI and handed to TaskAddAdapter when the pager is built.
     */
    PassDataModal passDataModal;
    PendingNewModal pendingNewModal;
    /**
     * Login preferences from which UserId, CompanyId and AuthorizationToken are read on every
     * save.
     */
    SharedPreferences PrefLogin;
    NetworkUtility networkUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);

        mContext=TaskAddActivity.this;
        // Binding must follow setContentView so the @Bind ids exist; the view fields are null
        // before this line.
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        networkUtility = new NetworkUtility(this);
        clientsPatterns = new TaskAddPatterns(mContext, this);

        // With no extras, Self and identity stay empty, no branch runs and nothing loads; back
        // then falls through to the default behaviour.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Self = bundle.getString("Self");

            // The Admin and Emp branches do the same work here; Self matters later for RequestType
            // and is passed to the adapter.
            if (Self.equals("Admin")) {

                identity = bundle.getString("identity");

                // View and AdminHome hide Save and only fetch the task, Edit fetches it with Save
                // visible, and New skips the fetch and loads the form directly.
                if (identity.equals("View")) {
                    textSave.setVisibility(View.GONE);
                    pendingNewModal = (PendingNewModal) bundle.getSerializable("PendingNewModal");
                    Log.e("Id", "::::" + pendingNewModal.getTaskId());
                    // TaskParam reads pendingNewModal, so the modal must be assigned before this
                    // call.
                    clientsPatterns.TaskDetailAPI(TaskParam());
                } else if (identity.equals("Edit")) {
                    pendingNewModal = (PendingNewModal) bundle.getSerializable("PendingNewModal");

                    clientsPatterns.TaskDetailAPI(TaskParam());
                } else if (identity.equals("New")) {
                    clientsPatterns.LoadView();
                }  else if (identity.equals("AdminHome")) {
                    textSave.setVisibility(View.GONE);
                    pendingNewModal = (PendingNewModal) bundle.getSerializable("PendingNewModal");
                    Log.e("Id", "::::" + pendingNewModal.getTaskId());
                    clientsPatterns.TaskDetailAPI(TaskParam());
                }
            } else if (Self.equals("Emp")) {
                identity = bundle.getString("identity");

                if (identity.equals("View")) {
                    textSave.setVisibility(View.GONE);
                    pendingNewModal = (PendingNewModal) bundle.getSerializable("PendingNewModal");
                    Log.e("Id", "::::" + pendingNewModal.getTaskId());
                    clientsPatterns.TaskDetailAPI(TaskParam());
                } else if (identity.equals("Edit")) {
                    pendingNewModal = (PendingNewModal) bundle.getSerializable("PendingNewModal");
                    clientsPatterns.TaskDetailAPI(TaskParam());
                } else if (identity.equals("New")) {
                    clientsPatterns.LoadView();
                } else if (identity.equals("AdminHome")) {
                    textSave.setVisibility(View.GONE);
                    pendingNewModal = (PendingNewModal) bundle.getSerializable("PendingNewModal");
                    Log.e("Id", "::::" + pendingNewModal.getTaskId());
                    clientsPatterns.TaskDetailAPI(TaskParam());
                }

            }
        }

    }

    /**
     * Builds the detail request body with APIKey and TaskId. A JSONException is only logged, so
     * the partly filled object is still returned.
     */
    public JSONObject TaskParam() {

        JSONObject LeaveDetail = new JSONObject();
        try {

            LeaveDetail.put("APIKey", "YOUR_API_KEY");
            LeaveDetail.put("TaskId", pendingNewModal.getTaskId());
            Log.e("param", "" + LeaveDetail);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }

        return LeaveDetail;
    }

    /**
     * Wires the back and Save clicks and builds the tab pager. identity, Self and any fetched
     * passDataModal must already be set, because setupViewPager hands them to the adapter.
     */
    @Override
    public void ShowView() {

        ImageBack.setOnClickListener(this);
        setupViewPager(PagerClient);

        pager_header.setViewPager(PagerClient);
        // The last argument is the current page position: 0 here, then the selected page from
        // onPageSelected below.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);
        PagerClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });
        // Save is wired last; in View and AdminHome it is already hidden, so only Edit and New can
        // trigger CallApiTask.
        textSave.setOnClickListener(this);
    }

    /**
     * Keeps the fetched data for setupViewPager before asking clientsPatterns to load the view.
     */
    @Override
    public void ShowDataAPI(PassDataModal passDataModal) {

        this.passDataModal = passDataModal;

        clientsPatterns.LoadView();

    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }


    /**
     * Sets up the pager with the task detail and attachment tabs
     */
    private void setupViewPager(ViewPager viewPager) {
        // A limit of 2 keeps both tabs' fragments alive, so CallApiTask can read the off-screen
        // tab as well.
        viewPager.setOffscreenPageLimit(2);
        adapter = new TaskAddAdapter(getSupportFragmentManager(), passDataModal, identity,Self);


        // Tabs are added in this order, so position 0 is the details tab and 1 the attachments
        // tab. CallApiTask picks fragments by their type, not by these indices.
        adapter.addFragment("Task Detail");
        adapter.addFragment("Attachment");

        viewPager.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {

        // Edit and New report RESULT_OK to the launching screen; View, AdminHome and an empty
        // identity use the default back.
        if (identity.equals("Edit")) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (identity.equals("New")) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ImageBack:
                // The back arrow takes the same path as the hardware back, including RESULT_OK for
                // Edit and New.
                onBackPressed();
                break;

            case R.id.textSave:

                CallApiTask();

                break;

        }
    }

    //Call api to post details
    public void CallApiTask(){

        // Gathers every parameter into one list of UploadParamModal entries tagged String or
        // Image, then posts the list only if the details tab validated.
        adapter = (TaskAddAdapter) PagerClient.getAdapter();

        ArrayList<UploadParamModal> PostImage = new ArrayList<>();
        // Only an AddDetailFragment sets Chk: true when it validates, false when it does not. If
        // no details fragment is attached, nothing is sent.
        Boolean  Chk = false;
        PostImage.clear();

        for (int i = 0; i < adapter.getCount(); i++) {

            // instantiateItem is used to reach each page's fragment; pages not yet added are
            // skipped.
            Fragment page = (Fragment) PagerClient.getAdapter().instantiateItem(PagerClient, i);

            if (page != null && page.isAdded()) {

                if (page instanceof AddDetailFragment) {
                    AddDetailFragment details = (AddDetailFragment) page;

                    if (details != null) {

                        // On failure the pager jumps to that tab and Chk stays false, so nothing
                        // is posted. For example, an invalid details fragment at 0 leads to
                        // setCurrentItem(0), which shows the form for correction.
                        if (details.AddDetailValid()) {

                            HashMap<String, String> ModalData = details.AddDetailData();
                            PostImage.add(new UploadParamModal("String", "APIKey", "YOUR_API_KEY"));
                            PostImage.add(new UploadParamModal("String", "UserId", PrefLogin.getString("UserId", "")));
                            PostImage.add(new UploadParamModal("String", "CompanyId", PrefLogin.getString("CompanyId", "")));
                            PostImage.add(new UploadParamModal("String", "TaskName", ModalData.get("TaskName")));
                            PostImage.add(new UploadParamModal("String", "Description", ModalData.get("Description")));
                            PostImage.add(new UploadParamModal("String", "StartDate", ModalData.get("StartDate")));
                            PostImage.add(new UploadParamModal("String", "EndDate", ModalData.get("EndDate")));
                            PostImage.add(new UploadParamModal("String", "Priority", ModalData.get("Priority")));
                            PostImage.add(new UploadParamModal("String", "IsNoDue", ModalData.get("CheckNoDUe")));
                            PostImage.add(new UploadParamModal("String", "UserList", ModalData.get("SelectUserId")));

                            // TaskId is sent only when the fragment reports Edit. RequestType is
                            // Admin for Self=Admin and Self for Emp; any other value adds no
                            // RequestType.
                            if (ModalData.get("identity").equals("Edit")) {
                                PostImage.add(new UploadParamModal("String", "TaskId", ModalData.get("TaskId")));
                            }
                            if (ModalData.get("Self").equals("Admin")) {
                                PostImage.add(new UploadParamModal("String", "RequestType", "Admin"));
                            } else if (ModalData.get("Self").equals("Emp")) {
                                PostImage.add(new UploadParamModal("String", "RequestType", "Self"));
                            }

                            Chk = true;


                        } else {
                            PagerClient.setCurrentItem(i);
                            Chk = false;
                        }


                    }
                }

                if (page instanceof UploadImageFragment) {
                    UploadImageFragment uploadFragment = (UploadImageFragment) page;
                    if (uploadFragment != null) {
                        // Each attachment path becomes its own Image part under the shared name
                        // Files, so zero images add no file parts.
                        ArrayList<ImageTaskModal> passData = uploadFragment.AddImageData();
                        for (int j = 0; j < passData.size(); j++) {
                            Log.e("ImagePath","::"+passData.get(j).getImagePath());
                            PostImage.add(new UploadParamModal("Image", "Files", passData.get(j).getImagePath()));
                        }

                        // On Edit, the fragment's DeleteId value is sent as DeletedImageId.
                        HashMap<String, String> ModalData = uploadFragment.DeleteHap();
                        if (ModalData.get("identity").equals("Edit")) {
                            PostImage.add(new UploadParamModal("String", "DeletedImageId", ModalData.get("DeleteId")));
                        }
                    }

                }

            }
        }
        // Attachments are collected even when the details fail, but the list is dropped unless Chk
        // is true.
        if (Chk) {
            new TaskAddActivity.UploadFileToServer().execute(PostImage);
        }
    }


    /**
     * Runs the multipart POST off the UI thread and handles the reply back on it; the loading
     * dialog spans onPreExecute to onPostExecute.
     */
    private class UploadFileToServer extends AsyncTask<ArrayList<UploadParamModal>,  Integer,String> {
        Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            // Marks the add/edit request as pending, so that a token refresh after a 401 makes
            // TokenSuccess re-run CallApiTask.
            Type = TokenType.AddEditTask;
            loadingDialog = NetworkUtility.showDialog(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ArrayList<UploadParamModal>... params) {
            // Only the first list passed to execute is used.
            return uploadFile(params[0]);
        }

        // Returns the response body on 200, otherwise the status code or the error text
        private String uploadFile(ArrayList<UploadParamModal> PostParam) {

            HttpClient httpClient = new DefaultHttpClient();
            String responseString = null;
            HttpPost httpPost = new HttpPost(com.zalrotec.trackE.MyApplication.rewriteUrl("https://api.tasks.example/api/Task/AddEditTask"));

            Log.e("URL", "::https://api.tasks.example/api/Task/AddEditTask");
            // The token is read at send time, so a token saved by TokenSuccess is used on the
            // retry.
            httpPost.setHeader("Authorization", "bearer " +PrefLogin.getString("AuthorizationToken","") );

            try {

                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            // The progress callback does nothing, so no upload progress is shown.
                            @Override
                            public void transferred(long num) {
                            }
                        });

                // Entries whose type is neither String nor Image are skipped without error.
                for(int i=0;i<PostParam.size();i++){
                    UploadParamModal ModalData=PostParam.get(i);

                    if(ModalData.getType().equals("String")){


                        Log.e(ModalData.getParam(),"::"+ModalData.getValue());
                        entity.addPart(ModalData.getParam(), new StringBody(ModalData.getValue(), Charset.forName("UTF-8")));
                    }else if(ModalData.getType().equals("Image")){
                        Log.e(ModalData.getParam(),"::"+ModalData.getValue());
                        entity.addPart(ModalData.getParam(), new FileBody(new File(ModalData.getValue())));
                    }

                }

                // Making server call
                httpPost.setEntity(entity);

                // Blocks until the server replies; a network failure is caught below and its text
                // becomes the result.
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    // A non-200 reply returns only the code as text, for example "401", and the
                    // body is consumed to release the connection.
                    responseString = String.valueOf(statusCode);
                    if (r_entity != null) {
                        r_entity.consumeContent();
                    }
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                // Runs on every path and shuts down the connections of the DefaultHttpClient
                // created for this upload.
                httpClient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("Response", " : " + result);

            try {

                // A 200 body is parsed for success and message. Status-code and exception texts
                // are not JSON objects, so they land in the catch.
                JSONObject jsonObject = new JSONObject(result);
                Log.e("response::", "" + jsonObject.toString());

                Boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                // Success hides the dialog, shows the server message and leaves through
                // onBackPressed, which returns RESULT_OK for Edit and New.
                if (success) {

                        NetworkUtility.hideDialog(loadingDialog);
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                        onBackPressed();
                } else {
                    NetworkUtility.hideDialog(loadingDialog);
                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e){
                e.printStackTrace();
                NetworkUtility.hideDialog(loadingDialog);

                // Only the exact text "401" starts a token refresh; any other non-JSON result
                // shows the network-unavailable alert through TokenFail.
                if(result.equals("401")){
                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                }else {
                    TokenFail("Add Task Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));

                e.printStackTrace();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            }
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

    }
    /**
     * Hides the given dialog and shows a generic failure alert; the error text itself is not
     * displayed.
     */
    public void ShowError(String error,Dialog loadingDialog){
        NetworkUtility.hideDialog(loadingDialog);
        TokenFail("Add Task Fail",mContext.getResources().getString(R.string.somethingwentwrong));
    }

    /**
     * commit writes the token synchronously before the retry, so uploadFile's header picks it up.
     * Type still holds AddEditTask from onPreExecute, so CallApiTask re-reads the form and posts
     * again.
     */
    @Override
    public void TokenSuccess(String AuthorizationToken) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", AuthorizationToken);
        editor.commit();

        try {
            if (Type.equals(TokenType.AddEditTask)) {
                CallApiTask();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves both refresh failures and failed uploads; it shows a dialog and leaves the screen
     * open.
     */
    @Override
    public void TokenFail(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }

}

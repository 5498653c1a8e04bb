/*
 * Shows one leave request and lets the user act on it according to a role string passed in the
 * launching Intent. onCreate reads the role and leave id from the extras, opens the preferences
 * that hold the user id, and hands itself as a LeaveViewInterface to a LeaveViewParent. The
 * interface callbacks drive the screen: ShowView starts the fetch, ProgressView and ErrorView swap
 * the loader and error rows, and LeaveData fills the detail card and picks which rows and buttons
 * appear. Button clicks build JSON request bodies for LeaveViewParent, and the success callbacks
 * broadcast two local intents and close the activity.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every clickable view and dispatches by view id.
 */
public class LeaveViewActivity extends AppCompatActivity implements LeaveViewInterface, View.OnClickListener {

    /**
     * The loader layout and the error row, with its message and retry button, both live inside
     * this card and are shown in turn by ProgressView and ErrorView.
     */
    @Bind(R.id.card_error_empty)
    CardView card_error_empty;
    @Bind(R.id.RelLoader)
    RelativeLayout RelLoader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;

    /**
     * The detail card is shown only once LeaveData runs; ProgressView and ErrorView hide it.
     */
    @Bind(R.id.card_view)
    CardView card_view;
    @Bind(R.id.txtDate)
    TextView txtDate;
    @Bind(R.id.txtReliverTo)
    TextView txtReliverTo;
    @Bind(R.id.txtReason)
    TextView txtReason;
    @Bind(R.id.txtstatus)
    TextView txtstatus;

    /**
     * Each section pairs a LinearLayout row with a TextView named Line..., and LeaveData mostly
     * toggles the two together. The exception is an admin viewing an Approved or Rejected leave:
     * the edit-remark row shows while its Line view stays hidden.
     */
    @Bind(R.id.LinRemark)
    LinearLayout LinRemark;
    @Bind(R.id.LineRemark)
    TextView LineRemark;
    @Bind(R.id.txtRemark)
    TextView txtRemark;

    @Bind(R.id.LinAppRej)
    LinearLayout LinAppRej;
    @Bind(R.id.LineAppRej)
    TextView LineAppRej;
    @Bind(R.id.txtAppRej)
    TextView txtAppRej;
    @Bind(R.id.txtAppRejinfo)
    TextView txtAppRejinfo;
    @Bind(R.id.ImageApproveCancel)
    ImageView ImageApproveCancel;

    @Bind(R.id.LinApply_by)
    LinearLayout LinApply_by;
    @Bind(R.id.LineApply_by)
    TextView LineApply_by;
    @Bind(R.id.txtApply_by)
    TextView txtApply_by;

    @Bind(R.id.LinEditRemark)
    LinearLayout LinEditRemark;
    @Bind(R.id.LineEditRemark)
    TextView LineEditRemark;
    @Bind(R.id.EdtRemark)
    EditText EdtRemark;

    /**
     * btnRejected acts as reject for admins, and, relabelled with the Cancelled string, as cancel
     * for an employee whose leave is Approved.
     */
    @Bind(R.id.btnApproved)
    Button btnApproved;
    @Bind(R.id.btnRejected)
    Button btnRejected;
    @Bind(R.id.LinButton)
    LinearLayout LinButton;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    Context mContext;
    /**
     * Created in onCreate with this activity as both Context and callback target; every request
     * this screen makes goes through it.
     */
    LeaveViewParent loginPatterns;

    /**
     * Both strings start empty and are overwritten from the Intent extras in onCreate. Roal is
     * compared only against "Emp" and "Admin", so any other value leaves the role-specific rows at
     * their layout defaults.
     */
    String LeaveId = "";
    String Roal    = "";
    /**
     * Holds the last leave passed to LeaveData. onClick and the success callbacks read its status,
     * so they depend on LeaveData having run with a non-null value.
     */
    LeaveModal leaveModal      = null;
    /**
     * Private "VisitManagment" preferences; only the "UserId" entry is read, with an empty string
     * when absent, and it is sent with every request.
     */
    SharedPreferences PrefLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the ids up in
        // the inflated layout.
        setContentView(R.layout.activity_leave_view);

        mContext = this;
        ButterKnife.bind(this);
        // The launching Intent is expected to carry "Roal" and "LeaveId" extras; getString yields
        // null for a key that is missing.
        Bundle extras = getIntent().getExtras();
        Roal     = extras.getString("Roal");
        LeaveId  = extras.getString("LeaveId");
        Log.e("leaveModal", "::"+LeaveId);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", ""+PrefLogin.getString("UserId", ""));

        // Passing this as the LeaveViewInterface lets LeaveViewParent report back through the
        // callbacks below; LoadView is the only call made here.
        loginPatterns = new LeaveViewParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {

        // Back and retry listeners are set here, while the approve and reject listeners wait for
        // LeaveData, because which of those are wired depends on role and status.
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // The fetch body carries the leave id taken from the Intent extras.
        loginPatterns.LeaveDataAPI(ParametersLeave(LeaveId));
    }

    @Override
    public void ProgressView() {
        // The error card hosts both the spinner and the error message, so it stays visible while
        // only its inner children swap; the detail card stays hidden until data arrives.
        card_error_empty.setVisibility(View.VISIBLE);
        RelLoader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        card_view.setVisibility(View.GONE);
    }

    @Override
    public void ErrorView(String err_msg) {
        // Uses the same card as ProgressView with the loader swapped for the error row; err_msg is
        // shown as given, and btnTryAgain repeats the fetch.
        card_error_empty.setVisibility(View.VISIBLE);
        RelLoader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(err_msg);
        card_view.setVisibility(View.GONE);
    }

    @Override
    public void LeaveData(LeaveModal leaveModal) {
        // The cards swap before the null check, so a null leave shows an empty detail card with
        // the layout's default visibilities.
        card_error_empty.setVisibility(View.GONE);
        card_view.setVisibility(View.VISIBLE);

        this.leaveModal = leaveModal;

        if (this.leaveModal!=null){
            // With from "A" and to "B", this displays "A To B".
            txtDate.setText(this.leaveModal.getFromDate()+" To "+this.leaveModal.getToDate());
            txtReliverTo.setText(this.leaveModal.getReliverTo());


            // An empty reason shows fixed text instead of a blank line.
            if (this.leaveModal.getReason().isEmpty()){
                txtReason.setText("No any Reason");
            }else {
                txtReason.setText(this.leaveModal.getReason());  }

            txtstatus.setText(this.leaveModal.getStatus());

            // Employees never see the applicant row or the remark entry, and the button row is
            // hidden. The one exception is an Approved leave, which shows the button row again
            // with only btnRejected, relabelled so the employee can cancel.
            if (Roal.equals("Emp")) {

                LinApply_by.setVisibility(View.GONE);
                LineApply_by.setVisibility(View.GONE);

                LinEditRemark.setVisibility(View.GONE);
                LineEditRemark.setVisibility(View.GONE);

                LinButton.setVisibility(View.GONE);


                if (this.leaveModal.getStatus().equals("Approved")){

                    // This employee branch is the only place btnRejected gets a listener for
                    // employees, and onClick sends that click to CancelLeaveAPI.
                    btnRejected.setOnClickListener(this);

                    if (this.leaveModal.getRemark().isEmpty()){
                        LinRemark.setVisibility(View.GONE);
                        LineRemark.setVisibility(View.GONE);
                    }else {
                        LinRemark.setVisibility(View.VISIBLE);
                        LineRemark.setVisibility(View.VISIBLE);
                        txtRemark.setText(this.leaveModal.getRemark());
                    }

                    LinAppRej.setVisibility(View.VISIBLE);
                    LineAppRej.setVisibility(View.VISIBLE);
                    txtAppRej.setText(this.leaveModal.getStatusByName());

                    ImageApproveCancel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_approved));
                    // For status "Approved" this reads "Approved By", shown with the approver's
                    // name from getStatusByName.
                    txtAppRejinfo.setText(this.leaveModal.getStatus()+" By");

                    btnApproved.setVisibility(View.GONE);
                    LinButton.setVisibility(View.VISIBLE);
                    btnRejected.setText(mContext.getResources().getString(R.string.Cancelled));


                }else if (this.leaveModal.getStatus().equals("Pending")){

                    // A Pending leave shows no decision info; the remark visibility set here is
                    // overridden by the final remark check after both role branches.
                    LinRemark.setVisibility(View.GONE);
                    LineRemark.setVisibility(View.GONE);

                    LinAppRej.setVisibility(View.GONE);
                    LineAppRej.setVisibility(View.GONE);

                }else if (this.leaveModal.getStatus().equals("Rejected")){

                    if (this.leaveModal.getRemark().isEmpty()){
                        LinRemark.setVisibility(View.GONE);
                        LineRemark.setVisibility(View.GONE);
                    }else {
                        LinRemark.setVisibility(View.VISIBLE);
                        LineRemark.setVisibility(View.VISIBLE);
                        txtRemark.setText(this.leaveModal.getRemark());
                    }

                    LinAppRej.setVisibility(View.VISIBLE);
                    LineAppRej.setVisibility(View.VISIBLE);
                    txtAppRej.setText(this.leaveModal.getStatusByName());

                    ImageApproveCancel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rejected));
                    txtAppRejinfo.setText(this.leaveModal.getStatus()+" By");


                }else if (this.leaveModal.getStatus().equals("Cancelled")){

                    if (this.leaveModal.getRemark().isEmpty()){
                        LinRemark.setVisibility(View.GONE);
                        LineRemark.setVisibility(View.GONE);
                    }else {
                        LinRemark.setVisibility(View.VISIBLE);
                        LineRemark.setVisibility(View.VISIBLE);
                        txtRemark.setText(this.leaveModal.getRemark());
                    }

                    LinAppRej.setVisibility(View.GONE);
                    LineAppRej.setVisibility(View.GONE);

                    // The text is set, but its row is hidden in this case.
                    txtAppRejinfo.setText(this.leaveModal.getStatus()+" By");
                }


            }else if (Roal.equals("Admin")){

                // Both listeners are attached for every admin status, but only visible buttons can
                // be pressed, and onClick acts on reject only for Pending or Approved.
                btnApproved.setOnClickListener(this);
                btnRejected.setOnClickListener(this);

                LinApply_by.setVisibility(View.VISIBLE);
                LineApply_by.setVisibility(View.VISIBLE);
                txtApply_by.setText(this.leaveModal.getUserName());


                // Pending is the only admin case where approve, reject and the remark entry are
                // all visible.
                if (this.leaveModal.getStatus().equals("Pending")){

                    LinEditRemark.setVisibility(View.VISIBLE);
                    LineEditRemark.setVisibility(View.VISIBLE);

                    LinButton.setVisibility(View.VISIBLE);

                    LinRemark.setVisibility(View.GONE);
                    LineRemark.setVisibility(View.GONE);

                    LinAppRej.setVisibility(View.GONE);
                    LineAppRej.setVisibility(View.GONE);


                }else  if (this.leaveModal.getStatus().equals("Approved")){

                    // An approved leave can still be rejected: approve is hidden and reject
                    // remains.
                    LinButton.setVisibility(View.VISIBLE);
                    btnApproved.setVisibility(View.GONE);

                    LinEditRemark.setVisibility(View.VISIBLE);
                    LineEditRemark.setVisibility(View.GONE);

                    LinAppRej.setVisibility(View.GONE);
                    LineAppRej.setVisibility(View.GONE);

                    LinRemark.setVisibility(View.VISIBLE);
                    LineRemark.setVisibility(View.VISIBLE);
                    txtRemark.setText(this.leaveModal.getRemark());

                }else if (this.leaveModal.getStatus().equals("Rejected")){

                    // For a rejected leave only approve remains, and pressing it sends "Approved"
                    // with the current remark text.
                    LinButton.setVisibility(View.VISIBLE);
                    btnRejected.setVisibility(View.GONE);

                    LinEditRemark.setVisibility(View.VISIBLE);
                    LineEditRemark.setVisibility(View.GONE);

                    LinAppRej.setVisibility(View.GONE);
                    LineAppRej.setVisibility(View.GONE);

                    LinRemark.setVisibility(View.VISIBLE);
                    LineRemark.setVisibility(View.VISIBLE);
                    txtRemark.setText(this.leaveModal.getRemark());

                }else if (this.leaveModal.getStatus().equals("Cancelled")){

                    // A cancelled leave offers admins no actions, only the applicant and any
                    // remark.
                    LinButton.setVisibility(View.GONE);

                    LinEditRemark.setVisibility(View.GONE);
                    LineEditRemark.setVisibility(View.GONE);

                    LinAppRej.setVisibility(View.GONE);
                    LineAppRej.setVisibility(View.GONE);

                    LinRemark.setVisibility(View.VISIBLE);
                    LineRemark.setVisibility(View.VISIBLE);
                    txtRemark.setText(this.leaveModal.getRemark());

                }

            }

            // Runs after the role branches for every role and status, so it decides the remark row
            // last: the row is shown with the text when getRemark is non-empty and hidden
            // otherwise, whatever the branches above set.
            if (this.leaveModal.getRemark().isEmpty()){
                LinRemark.setVisibility(View.GONE);
                LineRemark.setVisibility(View.GONE);
            }else {
                LinRemark.setVisibility(View.VISIBLE);
                LineRemark.setVisibility(View.VISIBLE);
                txtRemark.setText(this.leaveModal.getRemark());
            }

        }
    }

    /**
     * Builds the fetch body with the keys APIKey, UserId and LeaveId. JSONObject.put with a null
     * value removes the key instead of throwing, so a missing leave id gives a body without it. On
     * a JSONException the partly filled object is still returned.
     */
    public JSONObject ParametersLeave(String LeaveId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("LeaveId", LeaveId);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + jsonObject.toString());
        return jsonObject;
    }

    /**
     * Runs after an approve or reject request succeeds. For an admin, each of the three handled
     * statuses finishes with RESULT_OK and the original Intent. Other statuses and other roles
     * finish through onBackPressed without a result, leaving the default cancelled result.
     */
    @Override
    public void LeaveApproveSuccess(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        // The broadcasts go out before finish so that listeners can refresh while this screen
        // closes.
        AdminHomeRef();

        if (Roal.equals("Admin")) {
            if (leaveModal.getStatus().equals("Pending")) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();

            } else if (leaveModal.getStatus().equals("Rejected")) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else if (leaveModal.getStatus().equals("Approved")) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Only an employee cancelling an Approved leave returns RESULT_OK, which matches the one path
     * in onClick that calls CancelLeaveAPI.
     */
    @Override
    public void LeaveCancelSuccess(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        AdminHomeRef();

        if (Roal.equals("Emp")) {
            if (leaveModal.getStatus().equals("Approved")) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();

            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void AlertFailed(String ErrHeader, String ErrMessage) {
        NetworkUtility.AlertDialog(mContext,ErrHeader,ErrMessage);
    }

    /**
     * Overridden to call finish directly, so every back path closes without setting a result. This
     * covers the back image and the fallbacks in the success callbacks.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;

            case R.id.btnTryAgain:
                // Retry rebuilds the fetch body, so it picks up the current stored user id.
                loginPatterns.LeaveDataAPI(ParametersLeave(LeaveId));
                break;

            case R.id.btnApproved:

                // Approve uses the id from the Intent extras, while reject and cancel use the id
                // in the loaded leave. The remark text is sent even when empty.
                loginPatterns.ApproveLeaveAPI(Parameters(LeaveId,"Approved"));

                break;

            case R.id.btnRejected:

               // Employees can only cancel, and only an Approved leave; for any other status the
               // click does nothing.
               if (Roal.equals("Emp")){
                   if (leaveModal.getStatus().equals("Approved")) {
                       loginPatterns.CancelLeaveAPI(ParametersCancel(leaveModal.getLeaveId()));
                    }
               }else if (Roal.equals("Admin")){
                   // Admins must give a reason to reject. A remark of only spaces trims to empty,
                   // so the field gets focus and an error instead of a request; approve has no
                   // such check.
                   if (EdtRemark.getText().toString().trim().isEmpty()){
                       EdtRemark.requestFocus();
                       EdtRemark.setError("Enter Remark..");
                   }else if (leaveModal.getStatus().equals("Pending")) {

                       // Pending and Approved both send the same "Rejected" request; for a
                       // Rejected or Cancelled leave the click is ignored.
                       loginPatterns.ApproveLeaveAPI(Parameters(leaveModal.getLeaveId(),"Rejected"));

                   }else if (leaveModal.getStatus().equals("Approved")) {

                       loginPatterns.ApproveLeaveAPI(Parameters(leaveModal.getLeaveId(),"Rejected"));

                   }
               }
                break;
        }
    }
    /**
     * Body for approve and reject: the fetch keys plus Status and Remark. Remark is read from
     * EdtRemark at call time and trimmed, so "  late  " is sent as "late".
     */
    public JSONObject Parameters(String leaveId, String status) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("LeaveId", leaveId);
            jsonObject.put("Status", status);
            jsonObject.put("Remark", EdtRemark.getText().toString().trim());


        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + jsonObject.toString());
        return jsonObject;
    }
    /**
     * Same keys as ParametersLeave; onClick passes the id of the loaded leave for the cancel
     * request.
     */
    public JSONObject ParametersCancel(String leaveId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("LeaveId", leaveId);


        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + jsonObject.toString());
        return jsonObject;
    }
    /**
     * Sends two local broadcasts in order, "LeavePageClose" first and then "AdminHomePage".
     * LocalBroadcastManager delivers them only within this app's process, to receivers registered
     * for those action strings.
     */
    public void AdminHomeRef() {
        LeavePageClose();
        Intent in = new Intent("AdminHomePage");
        LocalBroadcastManager.getInstance(LeaveViewActivity.this).sendBroadcast(in);
    }
    public void LeavePageClose() {
        Intent in = new Intent("LeavePageClose");
        LocalBroadcastManager.getInstance(LeaveViewActivity.this).sendBroadcast(in);
    }
}

/*
 * Shows the signed-in employee's pending leave requests and lets the employee view, edit or delete
 * one. onCreateView inflates and binds the layout, then hands this fragment to a LeaveEmpParent as
 * its LeaveEmpInterface. Each Show callback makes exactly one of loader, error panel, empty panel
 * or list visible. Every fetch sends the same "Pending" request built by Parameters. The fetch is
 * repeated after Try again, after a view or edit screen returns RESULT_OK, and after a successful
 * delete.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CounterFab;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.LeaveModal.Leave.LeaveActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveEmpInterface;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveEmpParent;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveHistoryAdapter;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpPendingFragment extends Fragment implements View.OnClickListener, LeaveEmpInterface {
    /**
     * Bound views stay null until ButterKnife.bind runs in onCreateView, so no callback may touch
     * them earlier.
     */
    @Bind(R.id.Recycler_Leave)
    RecyclerView Recycler_Leave;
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
    @Bind(R.id.fab_filter_leave_emp)
    CounterFab fab_filter_leave_emp;

    /**
     * Set to the host activity in onCreateView and used as the context for intents, dialogs,
     * toasts and broadcasts.
     */
    Context mContext;
    /**
     * Source of UserId and CompanyId for every request body; a missing key is sent as an empty
     * string.
     */
    SharedPreferences PrefLogin;
    /**
     * Created on each onCreateView with this fragment as its callback target; every network
     * request goes through it.
     */
    LeaveEmpParent leaveFragmentParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_leave_emp, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // Must come after the bind and the preference read above, since the callbacks and
        // Parameters rely on both.
        leaveFragmentParent = new LeaveEmpParent(mContext, EmpPendingFragment.this);
        leaveFragmentParent.LoadView();

        return view;
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void ShowView() {
        // Pending requests get no filter, so the button is hidden and the request carries no date
        // range.
        fab_filter_leave_emp.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler_Leave.setLayoutManager(mLayoutManager);
        Recycler_Leave.setItemAnimator(new DefaultItemAnimator());
        btnTryAgain.setOnClickListener(EmpPendingFragment.this);
        // The status string is used twice: as the Status value inside the JSON body and as a
        // separate argument to the parent.
        leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"), "Pending");
    }


    /**
     * Builds the list request body, with str_details as Status; "Pending" yields APIKey, UserId,
     * CompanyId and Status "Pending". On a JSONException the error is logged and the partly filled
     * object is still returned.
     */
    public JSONObject Parameters(String str_details) {
        JSONObject reqObj = new JSONObject();
        try {

            reqObj.put("APIKey", "YOUR_API_KEY");
            reqObj.put("UserId", PrefLogin.getString("UserId", ""));
            reqObj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            reqObj.put("Status", str_details);


        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + reqObj.toString());

        return reqObj;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Try again repeats the same pending request; the button gets this listener in
            // ShowView.
            case R.id.btnTryAgain:
                leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"), "Pending");
                break;
        }
    }

    @Override
    public void ShowProgress() {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String error) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(error);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


    }

    @Override
    public void ShowEmpty(String message) {
        Recycler_Leave.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(message);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);

    }

    @Override
    public void ShowData(ArrayList<LeaveModal> arrayList) {
        Recycler_Leave.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // A new adapter is built for every result instead of updating the old one, so both the
        // rows and the click listener are replaced.
        LeaveHistoryAdapter mAdapter = new LeaveHistoryAdapter(mContext, arrayList);
        Recycler_Leave.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new LeaveHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LeaveModal leaveModal, String action) {
                if (action.equals("View")) {

                    Intent LeaveViewActivity = new Intent(mContext, LeaveViewActivity.class);
                    // Sends "Emp" under the key "Roal" along with the leave id; the receiving
                    // screen must read these exact key spellings.
                    LeaveViewActivity.putExtra("Roal", "Emp");
                    LeaveViewActivity.putExtra("LeaveId", leaveModal.getLeaveId());
                    // Request code 1100 routes the return through onActivityResult, which
                    // refetches the list on RESULT_OK.
                    startActivityForResult(LeaveViewActivity, 1100);
                } else if (action.equals("Edit")) {
                    Intent LeaveActivity = new Intent(mContext, LeaveActivity.class);
                    LeaveActivity.putExtra("identity", "Edit");
                    // Sends the whole LeaveModal object rather than just its id, together with
                    // identity "Edit"; the result comes back under the same code 1100.
                    LeaveActivity.putExtra("LeaveModal", leaveModal);
                    startActivityForResult(LeaveActivity, 1100);
                } else if (action.equals("Delete")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure you want to delete Leave?");

                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only on the positive button. The tapped row's leave id becomes
                            // the delete request body.
                            leaveFragmentParent.LeaveDeleteAPI(ParametersDelete(leaveModal.getLeaveId()));
                        }
                    });

                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only dismisses the dialog; no request is sent.
                            dialog.cancel();
                        }
                    });
                    builder.show();


                }
            }
        });


    }


    /**
     * Deletestatus holds the leave id, not a status. The body carries APIKey, UserId and LeaveId,
     * with no company id, and errors are handled as in Parameters.
     */
    public JSONObject ParametersDelete(String Deletestatus) {
        JSONObject reqObj = new JSONObject();
        try {

            reqObj.put("APIKey", "YOUR_API_KEY");
            reqObj.put("UserId", PrefLogin.getString("UserId", ""));
            reqObj.put("LeaveId", Deletestatus);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + reqObj.toString());

        return reqObj;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with any other request code, or a cancelled result, leaves the list as it is.
        if (requestCode == 1100) {
            if (resultCode == Activity.RESULT_OK) {
                leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"), "Pending");
                // Local broadcast with the exact action "EmpPenddingFragment", spelled this way;
                // only in-app receivers registered for that string are notified.
                Intent intent = new Intent("EmpPenddingFragment");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            }
        }
    }

    @Override
    public void LeaveDeleteSuccess(String Success) {
        // Shows the given message, then refetches so the deleted request drops out of the list.
        Toast.makeText(mContext, Success, Toast.LENGTH_LONG).show();
        leaveFragmentParent.ApplyForLeaveAPI(Parameters("Pending"), "Pending");

    }

    @Override
    public void LeaveDeleteFailed(String Error) {
        // On failure only the message is shown, and the list keeps its current content.
        Toast.makeText(mContext, Error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void AlertFailed(String Title, String Error) {
        // Unlike the delete outcomes, which use a toast, this path shows a dialog through
        // NetworkUtility.
        NetworkUtility.AlertDialog(mContext, Title, Error);

    }
}

/*
 * Shows the visit history for the UserId stored in preferences as a searchable list, and lets the
 * user narrow it by date range, client and status. The activity is the view for
 * VisitHistoryParent: it builds the request body, and the parent reports back through
 * ShowProgress, ShowError, ShowEmpty, ShowData and AlertFailed. The four filter strings are the
 * only filter state. The filter button opens VisitFilterActivity, its result rewrites those
 * strings, and every reload, including Try Again, sends them again. Leaving the screen clears the
 * VisitFilter preferences.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.VisitModal.VisitFilter.VisitFilterActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal.VisitDetailModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal.VisitHistoryAdapter;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal.VisitHistoryModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitDetailAdminModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitHistoryActivity extends AppCompatActivity implements VisitHistoryInterface, View.OnClickListener {
    Context mContext;
    VisitHistoryParent loginPatterns;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.RecyclerEmploye)
    RecyclerView RecyclerEmploye;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.EdtSearch)
    EditText EdtSearch;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Imagefilter)
    ImageView Imagefilter;
    VisitHistoryAdapter clientAdapter;
    /**
     * A flat list of visit rows built from all groups in the latest response; the adapter is
     * created over this same list.
     */
    ArrayList<VisitDetailModal> visitHistoryArrayList = new ArrayList<>();
    SharedPreferences PrefLogin;
    /**
     * An empty string means that filter is off, and parameters leaves empty values out of the
     * request entirely.
     */
    String StrFromdate = "", StrTodate = "", StrClientId = "", StrStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_history);
        mContext = this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // LoadView is called only after the views are bound above, because ShowView and the other
        // callbacks use the bound fields.
        loginPatterns = new VisitHistoryParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerEmploye.setLayoutManager(layoutManager);
        RecyclerEmploye.setItemAnimator(new DefaultItemAnimator());
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        Imagefilter.setOnClickListener(this);
        // The first load uses the field values, which are all empty at this point, so the whole
        // history is requested.
        LoadAPI(StrFromdate, StrTodate, StrClientId, StrStatus);

    }

    public void LoadAPI(String fromdate, String todate, String clientid, String status) {
        // parameters is called twice here, building one body for the log and an identical one for
        // the request.
        Log.e("parameters", "" + parameters(fromdate, todate, clientid, status));
        loginPatterns.VisitHistoryListAPI(parameters(fromdate, todate, clientid, status));


    }

    /**
     * Builds the request body from the fixed APIKey, the stored UserId (empty if none) and only
     * the filters that are non-empty. For example, empty fromdate and todate, clientid "12" and
     * status "Visited" give a body with APIKey, UserId, Status "Visited" and ClientId "12", and no
     * date keys.
     */
    public JSONObject parameters(String fromdate, String todate, String clientid, String status) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            if (!fromdate.isEmpty()) {
                jsonObject.put("Fromdate", fromdate);
            }
            if (!todate.isEmpty()) {
                jsonObject.put("Todate", todate);
            }
            if (!status.isEmpty()) {
                jsonObject.put("Status", status);
            }
            if (!clientid.isEmpty()) {
                jsonObject.put("ClientId", clientid);
            }


        } catch (JSONException e) {
            // On a JSONException the body built so far is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each of the four state methods shows exactly one of the list, the error pane, the empty pane
     * and the loader, and hides the other three.
     */
    @Override
    public void ShowProgress() {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);

    }

    @Override
    public void ShowError(String error) {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(error);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


    }

    @Override
    public void ShowEmpty(String error) {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(error);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(final ArrayList<VisitHistoryModal> clientModals) {
        RecyclerEmploye.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // The list is cleared first so a reload replaces the rows rather than appending to them.
        // Each VisitHistoryModal holds a group of visit details, and all groups are joined in
        // order, so groups of 3 and 2 details give 5 rows.
        visitHistoryArrayList.clear();
        Log.e("clientModals", "::" + clientModals.size());
        for (int i = 0; i < clientModals.size(); i++) {
            VisitHistoryModal visitHistoryModal = clientModals.get(i);
            Log.e("VisitDetail" + i, "::" + visitHistoryModal.getVisitDetailModals().size());
            visitHistoryArrayList.addAll(visitHistoryModal.getVisitDetailModals());
        }

        // A new adapter is made on every ShowData call, so the item click listener is attached
        // again each time.
        clientAdapter = new VisitHistoryAdapter(mContext, visitHistoryArrayList);
        RecyclerEmploye.setAdapter(clientAdapter);
        clientAdapter.SetOnItemClickListener(new VisitHistoryAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, VisitDetailModal obj) {
                Intent intent = new Intent(mContext, VisitViewActivity.class);
                // Only the visit id is passed to the detail screen.
                intent.putExtra("VisitId", obj.getVisitId());
                startActivity(intent);

            }

            @Override
            public void onMapClick(View view, int position, VisitDetailModal obj, String type) {
                // Copies the row into the admin model type used by VisitDirectionActivity, which
                // receives it as an extra under the key VisitId. The type argument is not used
                // here.
                VisitDetailAdminModal visitDetailAdminModal = new VisitDetailAdminModal();
                visitDetailAdminModal.setVisitId(obj.getVisitId());
                visitDetailAdminModal.setVisitPlanDate(obj.getVisitPlanDate());
                visitDetailAdminModal.setVisitStartDate(obj.getVisitStartDate());
                visitDetailAdminModal.setCompanyName(obj.getCompanyName());
                visitDetailAdminModal.setStartTime(obj.getStartTime());
                visitDetailAdminModal.setEndTime(obj.getEndTime());
                visitDetailAdminModal.setRemark(obj.getRemark());
                visitDetailAdminModal.setPlanned(obj.getPlanned());
                visitDetailAdminModal.setStatus(obj.getStatus());
                visitDetailAdminModal.setOwnerName(obj.getOwnerName());
                visitDetailAdminModal.setDuration(obj.getDuration());
                visitDetailAdminModal.setTrackStartTime(obj.getTrackStartTime());
                visitDetailAdminModal.setTrackEndTime(obj.getTrackEndTime());
                visitDetailAdminModal.setTrackDutation(obj.getTrackDutation());
                Intent intent = new Intent(mContext, VisitDirectionActivity.class);
                intent.putExtra("VisitId", visitDetailAdminModal);
                startActivity(intent);


            }
        });
        // Each ShowData call adds one more watcher. Every watcher reads the clientAdapter field
        // when the text changes, so typing always filters the newest adapter.
        EdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("Filter", "" + charSequence.toString());
                clientAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void AlertFailed(String title, String error) {
        NetworkUtility.AlertDialog(mContext, title, error);
    }

    @Override
    public void onClick(View view) {
        // Try Again resends the current filters rather than resetting them.
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                LoadAPI(StrFromdate, StrTodate, StrClientId, StrStatus);
                break;
            case R.id.Imagefilter:
                Intent intent = new Intent(mContext, VisitFilterActivity.class);
                // onActivityResult checks for request code 1010 to read the chosen filters.
                startActivityForResult(intent,1010);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the filter screen changes anything; a cancelled result keeps the
        // current filters and list.
        if (requestCode == 1010) {
            if(resultCode== Activity.RESULT_OK) {
                Boolean Apply = data.getBooleanExtra("Apply", false);
                if (Apply) {
                    String ClentId = data.getStringExtra("ClentId");
                    String Status = data.getStringExtra("Status");
                    String FromDate = data.getStringExtra("FromDate");
                    String ToDate = data.getStringExtra("ToDate");
                    // An empty date from the filter screen keeps the previous date. ClentId always
                    // replaces StrClientId, so an empty client id clears that filter.
                    if (FromDate.isEmpty()) {
                        FromDate = StrFromdate;
                    }
                    if (ToDate.isEmpty()) {
                        ToDate = StrTodate;
                    }
                    StrFromdate = FromDate;
                    StrTodate = ToDate;
                    StrClientId = ClentId;
                    // Screen labels map to server values without spaces. An empty label clears
                    // StrStatus; any other label leaves StrStatus unchanged.
                    if (Status.equals("Visited")) {
                        StrStatus = "Visited";
                    } else if (Status.equals("Not Ended")) {
                        StrStatus = "NotEnded";
                    } else if (Status.equals("Not Visited")) {
                        StrStatus = "NotVisited";
                    } else if (Status.isEmpty()) {
                        StrStatus = "";
                    }
                    LoadAPI(StrFromdate, StrTodate, StrClientId, StrStatus);

                } else {
                    // With Apply false, all four filters are reset to empty and the unfiltered
                    // history is reloaded.
                    StrFromdate = "";
                    StrTodate = "";
                    StrClientId = "";
                    StrStatus = "";
                    LoadAPI(StrFromdate, StrTodate, StrClientId, StrStatus);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the separate VisitFilter preferences, not VisitManagment, before leaving. The
        // back arrow also comes through here, so both ways out clear them.
        Context context=getApplicationContext();
        SharedPreferences prefReg = context.getSharedPreferences("VisitFilter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorReg = prefReg.edit();
        editorReg.clear();
        editorReg.commit();
        super.onBackPressed();
    }
}

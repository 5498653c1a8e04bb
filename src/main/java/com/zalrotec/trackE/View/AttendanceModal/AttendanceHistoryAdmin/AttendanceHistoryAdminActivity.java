/*
 * Admin screen that shows one employee's attendance for the current or previous month. The records
 * appear in a two-column grid, with day totals per status beside them. onCreate binds the views
 * and calls LoadView. ShowView then sets up the month spinner and requests the employee list,
 * which comes back through ShowEmployeeData. Picking an employee, or picking a month once an
 * employee is set, sends a history request built from the shared SelectMonth and SelectUserId, and
 * results arrive through ShowData or the other panel callbacks.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceAdapter;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryAdapter;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.MonthModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceHistoryAdminActivity extends AppCompatActivity implements AttendanceHistoryAdminInterface, View.OnClickListener {

    /**
     * Object given this activity as its callback interface; every request below goes through its
     * LoadView, UserNameListAPI and AttendanceHistoryAPI calls.
     */
    AttendanceHistoryAdminParent loginPatterns;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Empty until an employee is picked in the searchable spinner, and reset to empty when the
     * "Select Company" entry is picked.
     */
    String SelestUserName = "", SelectUserId = "";
    /**
     * Date string in dd-MMM-yyyy form for the first day of a month, sent as AttendanceDate. It
     * stays empty until the month spinner reports a selection.
     */
    String SelectMonth = "";
    /**
     * Kept in step with MonthStrList: each entry pairs the label shown in the spinner with the
     * date sent to the server, so a selected label can be mapped back to its date.
     */
    ArrayList<MonthModal> monthModals = new ArrayList<>();
    ArrayList<String> MonthStrList = new ArrayList<>();
    ArrayList<UserModal> userArrayList = new ArrayList<>();
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.RecyclerAttebd)
    RecyclerView RecyclerAttebd;
    @Bind(R.id.showDataView)
    NestedScrollView showDataView;
    @Bind(R.id.spinnerAttend)
    Spinner spinnerAttend;
    @Bind(R.id.SpinnerEmployeeList)
    SingleSpinnerSearch SpinnerEmployeeList;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.txtTotalWO)
    TextView txtTotalWO;
    @Bind(R.id.txtTotalHL)
    TextView txtTotalHL;
    @Bind(R.id.txtTotalPR)
    TextView txtTotalPR;
    @Bind(R.id.txtTotalL)
    TextView txtTotalL;
    @Bind(R.id.txtTotalAB)
    TextView txtTotalAB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history_admin);
        mContext = this;
        // Must run after setContentView so the annotated fields find their views; the fields are
        // null before this call.
        ButterKnife.bind(this);
        // Login data stored under VisitManagment; its CompanyId scopes the employee list request.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Built only after binding and listener setup, so any callback it makes can use the bound
        // views.
        loginPatterns = new AttendanceHistoryAdminParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        GridLayoutManager manager = new GridLayoutManager(AttendanceHistoryAdminActivity.this, 2);
        RecyclerAttebd.setLayoutManager(manager);
        RecyclerAttebd.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off because the grid sits inside the NestedScrollView showDataView,
        // which does the scrolling.
        RecyclerAttebd.setNestedScrollingEnabled(false);
        RecyclerAttebd.setHasFixedSize(false);

        // The date sent to the server uses English month names, while the label below uses the
        // device's default locale. Labels are therefore only compared with monthModals and never
        // parsed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM-yyyy");
        final Calendar calendar = Calendar.getInstance();
        // Both calendars are pinned to day 1 before any arithmetic, so moving back one month
        // always lands on the first of the previous month. In January the year rolls back as well.
        calendar.set(Calendar.DATE, 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.DATE, 1);
        calendar1.add(Calendar.MONTH, -1);
        // Both lists are cleared first so that a repeated ShowView call does not add the two
        // months twice.
        MonthStrList.clear();
        MonthStrList.add(simpleDateFormat1.format(calendar.getTime()));
        MonthStrList.add(simpleDateFormat1.format(calendar1.getTime()));
        monthModals.clear();
        monthModals.add(new MonthModal(simpleDateFormat1.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime())));
        monthModals.add(new MonthModal(simpleDateFormat1.format(calendar1.getTime()), simpleDateFormat.format(calendar1.getTime())));
        AttendanceHistoryAdapter monthAdapter = new AttendanceHistoryAdapter(mContext, MonthStrList);
        spinnerAttend.setAdapter(monthAdapter);
        loginPatterns.UserNameListAPI(SalesExecutive());

        spinnerAttend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen label back to its date by comparing it with each MonthModal; the
                // two labels differ, so at most one matches. The spinner also reports its first
                // selection after setup, which fills SelectMonth with the current month without a
                // request, because no employee is set yet.
                String SelectedSpinnerMonth = adapterView.getItemAtPosition(i).toString();
                Log.e("Leave", "::" + SelectedSpinnerMonth);
                for (int index = 0; index < monthModals.size(); index++) {
                    MonthModal model = monthModals.get(index);
                    Log.e("Check", "::" + model.getAttMonth());
                    if (SelectedSpinnerMonth.equals(model.getAttMonth())) {
                        SelectMonth = model.getAttDate();
                        if (!SelectUserId.isEmpty()) {
                            loginPatterns.AttendanceHistoryAPI(Parameters(SelectMonth, SelectUserId));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Until an employee is chosen, the empty panel carries this prompt.
        ShowEmpty("Frist Select Employess. Show To Attendance List monthly");


    }

    @Override
    public void ShowProgress() {
        showDataView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);

    }

    @Override
    public void ShowError(String Info) {
        showDataView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        txtnetworkInfo.setText(Info);
    }

    @Override
    public void ShowEmpty(String Empty) {
        showDataView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtEmptyInfo.setText(Empty);
    }

    @Override
    public void ShowData(ArrayList<AttendanceHistoryModal> historyModals, String WO, String HL, String PR, String L, String AB) {
        showDataView.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);

        AttendanceAdapter stateAdapter = new AttendanceAdapter(mContext, historyModals);
        RecyclerAttebd.setAdapter(stateAdapter);

        txtTotalWO.setText(WO+" Days");
        txtTotalHL.setText(HL+" Days");
        txtTotalPR.setText(PR+" Days");
        txtTotalL.setText(L+" Days");
        txtTotalAB.setText(AB+" Days");
    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    /**
     * Body for the employee list request: the API key plus the CompanyId saved at login, or an
     * empty string if none is stored. On a JSONException the error is logged and the partly filled
     * object is still returned.
     */
    public JSONObject SalesExecutive() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            params.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + params);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return params;
    }

    @Override
    public void ShowEmployeeData(final ArrayList<UserModal> UserNameList, ArrayList<String> UserNameListStr) {
        userArrayList.clear();
        userArrayList.addAll(UserNameList);
        List<KeyPairBoolData> listArray0 = new ArrayList<>();
        for (int i = 0; i < UserNameList.size(); i++) {
            KeyPairBoolData keyPair = new KeyPairBoolData();
            keyPair.setId(Long.parseLong(UserNameList.get(i).getUserId()));
            keyPair.setName(UserNameList.get(i).getUserName());
            keyPair.setSelected(false);
            listArray0.add(keyPair);
        }
        SpinnerEmployeeList.setItems(listArray0, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Scans all items and acts on each one marked selected. Picking "Select Company"
                // clears the chosen employee. Any other pick stores the name and the id, turned
                // back into text, and requests history for the current SelectMonth, which is sent
                // as it stands, even if empty.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        if (items.get(i).getName().equals("Select Company")) {
                            SelestUserName = "";
                            SelectUserId = "";
                        } else {
                            SelestUserName = items.get(i).getName();
                            SelectUserId = String.valueOf(items.get(i).getId());
                            loginPatterns.AttendanceHistoryAPI(Parameters(SelectMonth, SelectUserId));
                        }
                        Log.e("select", " : " + SelestUserName + " : " + SelectUserId);

                    }
                }
            }
        });
    }

    /**
     * Body for the history request. SelectMonth and SelectId go in exactly as given, including
     * empty strings, and on a JSONException the partly filled object is returned.
     */
    public JSONObject Parameters(String SelectMonth, String SelectId) {
        JSONObject params = new JSONObject();

        try {

            params.put("APIKey", "YOUR_API_KEY");
            params.put("UserId", SelectId);
            params.put("AttendanceDate", SelectMonth);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        Log.e("comp", "::" + params.toString());
        return params;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            // Try again rebuilds the history request from the current SelectMonth and SelectUserId
            // rather than from any stored earlier request.
            case R.id.btnTryAgain:
                loginPatterns.AttendanceHistoryAPI(Parameters(SelectMonth, SelectUserId));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Shows the signed-in user's monthly attendance as the view side of AttendanceHistoryAdminParent,
 * which receives this activity as its callback target. ShowView fills a two-entry month spinner
 * and asks for the current month. The results arrive through ShowProgress, ShowError, ShowEmpty or
 * ShowData, which switch between four panels. SelectMonth is the state shared by the spinner
 * listener, the retry button and Parameters, so every request, first or repeated, is for the month
 * last chosen.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory;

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

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceAdapter;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryAdapter;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.MonthModal;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin.AttendanceHistoryAdminInterface;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin.AttendanceHistoryAdminParent;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's own attendance for this month or the previous one: a grid of days and the
 * month's totals. The current month loads on opening; choosing the other month loads that one.
 * It asks through the admin report's presenter, with the signed-in user as the employee.
 */
public class AttendanceHistoryActivity extends AppCompatActivity implements AttendanceHistoryAdminInterface, View.OnClickListener {

    /**
     * Presenter that sends the requests; it is created in onCreate and must exist before ShowView
     * runs, since ShowView calls it at once.
     */
    AttendanceHistoryAdminParent loginPatterns;
    Context mContext;
    /**
     * Session file "VisitManagment"; its UserId goes into every request.
     */
    SharedPreferences PrefLogin;
    // First day of the month on show, as sent in AttendanceDate (dd-MMM-yyyy)
    String SelectMonth = "";
    /**
     * Kept parallel to MonthStrList: the same index is the same spinner position, and each entry
     * pairs the label with the request date.
     */
    ArrayList<MonthModal> monthModals = new ArrayList<>();
    /**
     * Labels shown by the spinner, with month names in the default locale.
     */
    ArrayList<String> MonthStrList = new ArrayList<>();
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
        setContentView(R.layout.activity_attendance_history);
        mContext = this;
        ButterKnife.bind(this);
        // Mode 0 is Context.MODE_PRIVATE.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // The presenter gets this activity as its AttendanceHistoryAdminInterface, so its results
        // come back into the Show methods below.
        loginPatterns = new AttendanceHistoryAdminParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        // Two columns of day cells. Nested scrolling is off so the grid scrolls with the
        // surrounding NestedScrollView, and fixed size is off because the number of days changes
        // from month to month.
        GridLayoutManager manager = new GridLayoutManager(AttendanceHistoryActivity.this, 2);
        RecyclerAttebd.setLayoutManager(manager);
        RecyclerAttebd.setItemAnimator(new DefaultItemAnimator());
        RecyclerAttebd.setNestedScrollingEnabled(false);
        RecyclerAttebd.setHasFixedSize(false);

        // The request date always uses English month names whatever the device language, while the
        // spinner label below uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM-yyyy");
        // Index 0 is the current month and index 1 the previous one, each with its first day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.DATE, 1);
        // Subtracting a month from day 1 lands on day 1 of the previous month; from the first
        // month of a year it wraps to the last month of the year before.
        calendar1.add(Calendar.MONTH, -1);
        MonthStrList.clear();
        MonthStrList.add(simpleDateFormat1.format(calendar.getTime()));
        MonthStrList.add(simpleDateFormat1.format(calendar1.getTime()));
        monthModals.clear();
        monthModals.add(new MonthModal(simpleDateFormat1.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime())));
        monthModals.add(new MonthModal(simpleDateFormat1.format(calendar1.getTime()), simpleDateFormat.format(calendar1.getTime())));
        // This adapter feeds the spinner with the month labels, not the day grid.
        AttendanceHistoryAdapter monthAdapter = new AttendanceHistoryAdapter(mContext, MonthStrList);
        spinnerAttend.setAdapter(monthAdapter);

        // The current month is requested straight away, before the listener is set.
        SelectMonth = monthModals.get(0).getAttDate();
        loginPatterns.AttendanceHistoryAPI(Parameters(SelectMonth));

        // The spinner also reports its initial selection once laid out; the month already on show
        // is not requested again.
        spinnerAttend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the spinner position, which indexes monthModals because both lists were
                // filled in the same order.
                String month = monthModals.get(i).getAttDate();
                if (!month.equals(SelectMonth)) {
                    SelectMonth = month;
                    loginPatterns.AttendanceHistoryAPI(Parameters(SelectMonth));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * ShowProgress, ShowError, ShowEmpty and ShowData each leave exactly one of loader, error,
     * empty and data panels visible.
     */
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

        // A fresh AttendanceAdapter replaces the old one on each result, so switching month shows
        // only the new month's days.
        AttendanceAdapter stateAdapter = new AttendanceAdapter(mContext, historyModals);
        RecyclerAttebd.setAdapter(stateAdapter);

        // Each total is shown as received with " Days" appended, so "4" reads "4 Days".
        txtTotalWO.setText(WO + " Days");
        txtTotalHL.setText(HL + " Days");
        txtTotalPR.setText(PR + " Days");
        txtTotalL.setText(L + " Days");
        txtTotalAB.setText(AB + " Days");
    }

    @Override
    public void AlertFailed(String title, String message) {
        // Presenter failures are shown as a dialog; this method changes no panel.
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    @Override
    public void ShowEmployeeData(ArrayList<UserModal> UserNameList, ArrayList<String> UserNameListStr) {
        // The own report has no employee picker, so the employee list is never asked for.
    }

    /**
     * Request body for one month of the signed-in user's report.
     */
    public JSONObject Parameters(String SelectMonth) {
        JSONObject params = new JSONObject();
        // A JSONException is only logged, so the object is returned with whatever keys were put
        // before it.
        try {
            params.put("APIKey", "YOUR_API_KEY");
            // UserId falls back to the empty string when the session holds none.
            params.put("UserId", PrefLogin.getString("UserId", ""));
            params.put("AttendanceDate", SelectMonth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("comp", "::" + params.toString());
        return params;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                // Retry resends SelectMonth, which was set before the failed request was sent, so
                // it repeats that same month.
                loginPatterns.AttendanceHistoryAPI(Parameters(SelectMonth));
                break;
        }
    }
}

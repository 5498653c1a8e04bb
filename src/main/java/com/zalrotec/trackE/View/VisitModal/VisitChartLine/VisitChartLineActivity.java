/*
 * Screen that draws a monthly visit line chart comparing up to four selected employees. onCreate
 * binds the views and hands control to VisitChartLineParent, which calls back through the
 * VIsitChartLineInterface methods. ShowView fills the month spinner, requests the employee list
 * with SalesExecutive and styles the chart. ShowEmployeeData fills the multi-select employee
 * spinner, and picking employees makes the parent load chart data that returns through
 * ShowChartData into setLineChartData. The Show* callbacks share one rule: each shows exactly one
 * of the chart, the error view, the empty view or the loader, and hides the other three.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartLine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.MultiSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryAdapter;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.MonthModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.ChartModal;
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.EmpChartModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the click handler for the back image and as the chart's
 * value-selection listener.
 */
public class VisitChartLineActivity extends AppCompatActivity implements VIsitChartLineInterface,View.OnClickListener, OnChartValueSelectedListener {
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
    @Bind(R.id.ChartEmp)
    LineChart ChartEmp;

    @Bind(R.id.spinnerAttend)
    Spinner spinnerAttend;
    @Bind(R.id.spinnerEmployee)
    MultiSpinnerSearch spinnerEmployee;
    /**
     * SelectUserId holds the comma-joined ids of the checked employees, or an empty string when
     * nothing valid is selected.
     */
    String SelestUserName = "", SelectUserId = "";
    @Bind(R.id.ImageBack)
    ImageView ImageBack;


    Context mContext;
    VisitChartLineParent loginPatterns;
    SharedPreferences PrefLogin;

    /**
     * SelectMonth holds the dd-MMM-yyyy date of the chosen month's first day, and SelectMonthInfo
     * holds its MMM-yyyy label. Both are set by the month spinner.
     */
    String SelectMonth = "", SelectMonthInfo = "";
    /**
     * monthModals pairs each label in MonthStrList with its first-of-month date, so a spinner
     * label can be mapped back to a date.
     */
    ArrayList<MonthModal> monthModals = new ArrayList<>();
    ArrayList<String> MonthStrList = new ArrayList<>();
    ArrayList<UserModal> userArrayList = new ArrayList<>();
    ArrayList<BarEntry> SetVistList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the views up
        // in it and fails on any missing id.
        setContentView(R.layout.activity_visit_chart_line);
        mContext=this;
        ButterKnife.bind(this);
        // PrefLogin has to be assigned before anything calls SalesExecutive, which reads CompanyId
        // from it.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0); // 0 - for private mode
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        ImageBack.setOnClickListener(this);
        // The parent receives this activity as its view interface, and LoadView starts the
        // presenter's flow.
        loginPatterns=new VisitChartLineParent(mContext,this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        // MonthFormate is built from the same pattern for both the spinner labels and the
        // monthModals keys, so the equality match in onItemSelected compares strings produced by
        // one formatter.
        SimpleDateFormat DateFormate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat MonthFormate = new SimpleDateFormat("MMM-yyyy");

        Calendar calMonth = Calendar.getInstance();
        // Pinning both calendars to day 1 makes DateFormate yield the first day of each month. It
        // also keeps the one-month step back well defined on long month-end days.
        calMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calMonth2 = Calendar.getInstance();
        calMonth2.set(Calendar.DAY_OF_MONTH, 1);

        calMonth2.add(Calendar.MONTH, -1);
        MonthStrList.clear();
        // Index 0 is the current month and index 1 the previous month, in the same order in both
        // lists.
        MonthStrList.add(MonthFormate.format(calMonth.getTime()));
        MonthStrList.add(MonthFormate.format(calMonth2.getTime()));
        monthModals.clear();
        monthModals.add(new MonthModal(MonthFormate.format(calMonth.getTime()), DateFormate.format(calMonth.getTime())));
        monthModals.add(new MonthModal(MonthFormate.format(calMonth2.getTime()), DateFormate.format(calMonth2.getTime())));

        AttendanceHistoryAdapter attendanceHistoryAdapter = new AttendanceHistoryAdapter(mContext, MonthStrList);
        spinnerAttend.setAdapter(attendanceHistoryAdapter);
        spinnerAttend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                Log.e("Leave","::"+selectedItem);


                // Linear search maps the chosen label to its MonthModal and records that month's
                // date and label. A label with no match leaves SelectMonth unchanged.
                for (int i = 0; i < monthModals.size(); i++) {
                    MonthModal objMonth = monthModals.get(i);
                    Log.e("Check","::"+objMonth.getAttMonth());
                    if (selectedItem.equals(objMonth.getAttMonth())) {
                        SelectMonth = objMonth.getAttDate();
                        SelectMonthInfo = objMonth.getAttMonth();
                         if (SelectUserId.isEmpty()) {

                        } else {


                        }
                    }

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The employee list request is sent before the chart is configured, and its result arrives
        // later through ShowEmployeeData.
        loginPatterns.UserNameListAPI(SalesExecutive());


        // The chart starts hidden behind the empty message until employees are chosen.
        ShowEmpty("Frist Select Employess. Show To monthly visit chart.");


        ChartEmp.setOnChartValueSelectedListener(this);
        ChartEmp.getDescription().setEnabled(false);
        // enable touch gestures
        ChartEmp.setTouchEnabled(true);
        // A value of 0.9 makes a fling keep scrolling for a long time, while lower values stop it
        // sooner.
        ChartEmp.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        ChartEmp.setDragEnabled(true);
        ChartEmp.setScaleEnabled(true);
        ChartEmp.setDrawGridBackground(false);
        ChartEmp.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        ChartEmp.setPinchZoom(true);

        Legend l = ChartEmp.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = ChartEmp.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = ChartEmp.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        // Visit counts are drawn from zero upward on the left axis, and granularity keeps its
        // labels from repeating fractional steps.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = ChartEmp.getAxisRight();
        // Every data set is bound to the left axis in setLineChartData, so the right axis is
        // turned off.
        rightAxis.setEnabled(false);
    }

    /**
     * Builds the employee-list request body from APIKey and CompanyId. A missing CompanyId
     * preference is sent as an empty string.
     */
    public JSONObject SalesExecutive() {
        JSONObject jsonAddDatav = new JSONObject();
        try {
            jsonAddDatav.put("APIKey", "YOUR_API_KEY");

            jsonAddDatav.put("CompanyId",PrefLogin.getString("CompanyId", ""));

            Log.e("param", "" + jsonAddDatav);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }

        return jsonAddDatav;
    }




    @Override
    public void ShowProgress() {
        // Hides the chart and both message views so that only the loader is visible while a
        // request runs.
        ChartEmp.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String msg) {

        ChartEmp.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // The error text goes into txtnetworkInfo inside the error view. The empty view uses
        // txtEmptyInfo instead.
        txtnetworkInfo.setText(msg);

    }

    @Override
    public void ShowEmpty(String msg) {
        ChartEmp.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtEmptyInfo.setText(msg);

    }

    @Override
    public void ShowData(ArrayList<AttendanceHistoryModal> attendanceHistoryModalList) {
        // Switches to the chart view without changing the chart's data.
        ChartEmp.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);


    }



    @Override
    public void ShowEmployeeData(ArrayList<UserModal> userModalList, ArrayList<String> userList) {
        // userArrayList is replaced, not appended to, so a repeated callback leaves no duplicate
        // users.
        userArrayList.clear();
        userArrayList.addAll(userModalList);
        List<KeyPairBoolData> listArray0 = new ArrayList<KeyPairBoolData>();

        for (int y = 0; y < userModalList.size(); y++) {
            KeyPairBoolData h = new KeyPairBoolData();
            // Each user id must parse as a long. A non-numeric id throws NumberFormatException and
            // stops the spinner from being filled.
            h.setId(Long.parseLong(userModalList.get(y).getUserId()));
            h.setName(userModalList.get(y).getUserName());
            h.setSelected(false);
            listArray0.add(h);

        }
        spinnerEmployee.setItems(listArray0, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                // The listener receives the item list, and only entries whose isSelected is true
                // count as chosen.
                if (items.size() == 0) {
                    SelectUserId = "";
                    Log.e("select", ":: empty");
                } else {
                    // A first item named "User Not Available" is a placeholder, so it clears the
                    // selection in the same way as an empty list.
                    if ("User Not Available".equals(items.get(0).getName())) {
                        SelectUserId = "";
                        Log.e("select", ":: empty");
                    } else {
                        List<String> selectedUserIds = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {

                            if (items.get(i).isSelected()) {
                                selectedUserIds.add(String.valueOf(items.get(i).getId()));
                            }
                        }
                        // Selected ids join in list order. For example, checked ids 12 and 7 give
                        // "12,7".
                        SelectUserId = TextUtils.join(",", selectedUserIds);
                        Log.e("Join","::"+SelectUserId);

                        // Both branches pass the bundled visitEmpLineChart.json asset to
                        // EmpChartAPIASSETS, so the chart content does not depend on which or how
                        // many employees are picked.
                        if(selectedUserIds.size()==2){


                            loginPatterns.EmpChartAPIASSETS(loginPatterns.loadJSONFromAsset(mContext, "visitEmpLineChart.json"));
                        }else {
                            loginPatterns.EmpChartAPIASSETS(loginPatterns.loadJSONFromAsset(mContext, "visitEmpLineChart.json"));
                        }

                    }
                }

            }
        });
        // The cap of four matches the four data sets setLineChartData can draw. Picking a fifth
        // only shows the toast.
        spinnerEmployee.setLimit(4, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(mContext,
                        "4 Employee Limit Selection",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void ShowEMPChartNoData(String msg) {
        // Same state as ShowEmpty: only the empty view and its message are visible.
        ChartEmp.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtEmptyInfo.setText(msg);
    }

    @Override
    public void ShowChartData(ArrayList<ChartModal> userModalList) {
        ChartEmp.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        // Clears SetVistList before the chart is rebuilt from the new list.
        SetVistList.clear();
        setLineChartData(userModalList);




    }

    @Override
    public void AlertFailed(String msg1, String msg2) {
        // Failures are shown in a dialog, and the current view state is left as it is.
        NetworkUtility.AlertDialog(mContext, msg1, msg2);


    }


    /**
     * The first four users become set1 to set4, drawn in holo blue, red, yellow and green. Any
     * later users are ignored. For each series, x is the record index and y its parsed
     * TotalVisit. A non-numeric TotalVisit throws NumberFormatException.
     */
    private void setLineChartData(ArrayList<ChartModal> userModalList) {
        // The x value of each entry is its index in that user's visit list. For example,
        // TotalVisit values "3", "5" and "2" give the points (0,3), (1,5) and (2,2).
        Log.e("::","::"+userModalList.size());

        // data is rebuilt at each step to hold every set created so far. After the loop it
        // therefore holds the sets for the first min(n, 4) users.
        LineData data = null;
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values3 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();


        LineDataSet set1 = null, set2 = null, set3 = null, set4 = null;
        for (int a = 0; a < userModalList.size(); a++) {
            ChartModal chartModal = userModalList.get(a);
            if (a == 0) {
                ArrayList<EmpChartModal> empChartModals = chartModal.getEmpChartModals();
                Log.e("size","::"+empChartModals.size());
                for (int i = 0; i < empChartModals.size(); i++) {
                    Log.e("TotalVisit","::"+empChartModals.get(i).getTotalVisit());
                    if (i == 0) {
                        values.add(new Entry(0f, Float.parseFloat(empChartModals.get(0).getTotalVisit())));
                    } else {

                        values.add(new Entry(i, Float.parseFloat(empChartModals.get(i).getTotalVisit())));
                    }
                }
                set1 = new LineDataSet(values, userModalList.get(a).getUserName());
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(ColorTemplate.getHoloBlue());
                set1.setCircleColor(Color.BLACK);
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(ColorTemplate.getHoloBlue());
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);
                // Only the first user's own data is checked for being empty. From the second user
                // on, the LineData is built even when a series has no entries.
                if (empChartModals.size() == 0) {


                } else {
                    data = new LineData(set1);
                }
            } else if (a == 1) {
                ArrayList<EmpChartModal> empChartModals = chartModal.getEmpChartModals();
                Log.e("size","::"+empChartModals.size());
                for (int i = 0; i < empChartModals.size(); i++) {
                    Log.e("TotalVisit","::"+empChartModals.get(i).getTotalVisit());
                    if (i == 0) {
                        values1.add(new Entry(0f, Float.parseFloat(empChartModals.get(0).getTotalVisit())));
                    } else {

                        values1.add(new Entry(i, Float.parseFloat(empChartModals.get(i).getTotalVisit())));
                    }
                }
                set2 = new LineDataSet(values1, userModalList.get(a).getUserName());
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(Color.RED);
                set2.setCircleColor(Color.BLACK);
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(Color.RED);

                set2.setDrawCircleHole(false);

                set2.setHighLightColor(Color.rgb(244, 117, 117));

                // set1 is non-null here because index 0 was handled on the previous pass.
                data = new LineData(set1, set2);
            } else if (a == 2) {

                ArrayList<EmpChartModal> empChartModals = chartModal.getEmpChartModals();
                Log.e("size","::"+empChartModals.size());
                for (int i = 0; i < empChartModals.size(); i++) {
                    Log.e("TotalVisit","::"+empChartModals.get(i).getTotalVisit());
                    if (i == 0) {
                        values2.add(new Entry(0f, Float.parseFloat(empChartModals.get(0).getTotalVisit())));
                    } else {

                        values2.add(new Entry(i, Float.parseFloat(empChartModals.get(i).getTotalVisit())));
                    }
                }


                set3 = new LineDataSet(values2, userModalList.get(a).getUserName());


                set3.setAxisDependency(YAxis.AxisDependency.LEFT);


                set3.setColor(Color.YELLOW);
                set3.setCircleColor(Color.BLACK);
                set3.setLineWidth(2f);
                set3.setCircleRadius(3f);
                set3.setFillAlpha(65);
                set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(Color.rgb(244, 117, 117));
                // create a data object with the datasets
                data = new LineData(set1, set2, set3);
            } else if (a == 3) {
                ArrayList<EmpChartModal> empChartModals = chartModal.getEmpChartModals();
                Log.e("size","::"+empChartModals.size());
                for (int i = 0; i < empChartModals.size(); i++) {
                    Log.e("TotalVisit","::"+empChartModals.get(i).getTotalVisit());
                    if (i == 0) {
                        values3.add(new Entry(0f, Float.parseFloat(empChartModals.get(0).getTotalVisit())));
                    } else {

                        values3.add(new Entry(i, Float.parseFloat(empChartModals.get(i).getTotalVisit())));
                    }
                }
                set4 = new LineDataSet(values3, userModalList.get(a).getUserName());
                set4.setAxisDependency(YAxis.AxisDependency.LEFT);
                set4.setColor(Color.GREEN);
                set4.setCircleColor(Color.BLACK);
                set4.setLineWidth(2f);
                set4.setCircleRadius(3f);
                set4.setFillAlpha(65);
                set4.setFillColor(ColorTemplate.colorWithAlpha(Color.GREEN, 200));
                set4.setDrawCircleHole(false);
                set4.setHighLightColor(Color.rgb(244, 117, 117));
                // create a data object with the datasets
                data = new LineData(set1, set2, set3, set4);
            }
        }

        // nothing to draw, e.g. no users or a single user without visits
        if (data == null) {
            return;
        }

        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        // Labels on each point are shown as whole numbers through IntValueFormatter.
        data.setValueFormatter(new IntValueFormatter());
        // set data
        ChartEmp.setData(data);


        // With ten points per user, all of them fit on screen at once. Zooming in stops once five
        // x units remain in view.
        ChartEmp.setVisibleXRangeMaximum(10f);
        ChartEmp.setVisibleXRangeMinimum(5f);
        // The lines are drawn in from left to right over 3000 ms.
        ChartEmp.animateX(3000);
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.e("Entry selected", e.toString());
        // Centers on the tapped point over 500 ms. The axis dependency is read from the data set
        // holding the point, so the y value is placed on the axis that set is plotted against.
        ChartEmp.centerViewToAnimated(e.getX(), e.getY(), ChartEmp.getData().getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.e("Nothing selected", "Nothing selected.");
    }


    /**
     * Builds a request body with the user id string and month date, for example
     * Parameters(SelectMonth, SelectUserId). It logs a JSONException the same way as
     * SalesExecutive.
     */
    public JSONObject Parameters(String Month, String UserId) {

        JSONObject jsonAddDatav = new JSONObject();
        try {
            jsonAddDatav.put("APIKey", "YOUR_API_KEY");
            jsonAddDatav.put("UserId", UserId);
            jsonAddDatav.put("AttendanceDate", Month);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonAddDatav;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled. Other clicked views fall through to the default case and
        // do nothing.
        switch (v.getId()) {
            case R.id.ImageBack:


                onBackPressed();

                break;

            default:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of calling the superclass back handling.
        finish();
    }
    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The int cast truncates toward zero, so 3.7 shows as "3". Visit counts parsed from
            // whole-number strings show unchanged.
            return String.valueOf((int) value);
        }
    }
}

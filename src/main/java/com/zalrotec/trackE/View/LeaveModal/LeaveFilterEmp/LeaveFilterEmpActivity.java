/*
 * Date-range filter screen for one employee leave list (Approved, Rejected or Cancelled). The
 * "Action" extra chooses which preferences file holds the saved range. onCreate builds a
 * LeaveFilterEmpParent, which calls back into ShowView to attach listeners and show the saved
 * range. The user picks dates in a range picker, which fills FromDate and ToDate through onSelect.
 * Apply saves them and returns them in the result Intent. Clear All empties the saved range and
 * returns Apply=false. Back returns RESULT_CANCELED.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilterEmp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MaterialCalendar.builders.DatePickerBuilder;
import com.elitetechno.library.MaterialCalendar.listeners.OnSelectDateListener;
import com.zalrotec.trackE.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click handler and date-selection listener, so picker results land in onSelect on
 * this instance.
 */
public class LeaveFilterEmpActivity extends AppCompatActivity implements  LeaveFilterEmpInterface, View.OnClickListener, OnSelectDateListener {

    Context mContext;
    LeaveFilterEmpParent loginPatterns;
    SharedPreferences PrefLogin,LeavePref;
    SharedPreferences.Editor LeaveEditor;

    /**
     * Working copy of the range as dd-MMM-yyyy text; it is written to LeavePref only on Apply.
     */
    String FromDate="",ToDate="",Action="";
    @Bind(R.id.btnApply)
    Button btnApply;
    @Bind(R.id.txtFromDate)
    TextView txtFromDate;
    @Bind(R.id.txtClearAll)
    TextView txtClearAll;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_filter_emp);
        mContext = this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Action stays "" when no extras arrive; only the three names below select a
            // preferences file.
            Action = extras.getString("Action");

        }
        if (Action.equals("Approved")) {
            LeavePref=getApplicationContext().getSharedPreferences("ApprovedLeaveEMPPref", 0);
        } else if (Action.equals("Rejected")) {
            LeavePref=getApplicationContext().getSharedPreferences("RejectedLeaveEMPPref", 0);
        } else if (Action.equals("Cancelled")) {
            LeavePref=getApplicationContext().getSharedPreferences("CancelledLeaveEMPPref", 0);
        }

        // LeavePref must already be chosen here, because ShowView and both save paths use this
        // editor and that file.
        LeaveEditor = LeavePref.edit();
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // The parent only calls ShowView back, so view setup happens here, after ButterKnife has
        // bound the fields.
        loginPatterns = new LeaveFilterEmpParent(mContext, this);
        loginPatterns.LoadView();
    }


    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        txtClearAll.setOnClickListener(this);
        txtFromDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        // Restores the range from an earlier Apply; both are "" after Clear All or when nothing
        // was saved.
        FromDate = LeavePref.getString("FromDate", "");
        ToDate = LeavePref.getString("ToDate", "");
        if (!FromDate.isEmpty()) {
            if (ToDate.isEmpty()) {
                txtFromDate.setText(FromDate);
            } else {
                // A one-day range, as onSelect stores it with equal ends, shows as a single date
                // instead of "X To X".
                if (FromDate.equals(ToDate)) {
                    txtFromDate.setText(FromDate);
                } else {
                    txtFromDate.setText(FromDate + " To " + ToDate);
                }

            }
        }
    }


    @Override
    public void onBackPressed() {

        // Cancel carries an empty Intent, so the caller cannot tell it from a filter result except
        // by the result code.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        // The picker's selectable window runs from five months ago through yesterday; today and
        // later days cannot be picked.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, -5);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, -1);


        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.txtFromDate:
                // picker type 3: range selection
                new DatePickerBuilder(mContext, this)
                        .pickerType(3)
                        .date(maxDate)
                        .headerColor(R.color.title)
                        .abbreviationsBarColor(R.color.hintcolor)
                        .abbreviationsLabelsColor(android.R.color.white)
                        .headerLabelColor(R.color.white)
                        .selectionColor(R.color.title)
                        .todayLabelColor(R.color.colorAccent)
                        .dialogButtonsColor(R.color.title)
                        .disabledDaysLabelsColor(android.R.color.holo_purple)
                        .minimumDate(minDate)
                        .maximumDate(maxDate)
                        .build()
                        .show();
                break;
            case R.id.txtClearAll:
                // Clearing writes empty strings rather than removing the keys, so ShowView later
                // reads "" and shows nothing.
                LeaveEditor.putString("FromDate", "");
                LeaveEditor.putString("ToDate", "");
                LeaveEditor.commit();
                txtFromDate.setText("");
                Intent i = new Intent();
                i.putExtra("Apply", false);
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.btnApply:
                // Saves whatever onSelect last set; if nothing was picked this session, these are
                // the values ShowView restored.
                LeaveEditor.putString("FromDate", FromDate);
                LeaveEditor.putString("ToDate", ToDate);
                LeaveEditor.commit();
                Intent i1 = new Intent();
                i1.putExtra("Apply", true);
                i1.putExtra("FromDate", FromDate);
                // An empty end date is replaced by the start date, so the caller always receives a
                // ToDate.
                if (ToDate.isEmpty()) {
                    i1.putExtra("ToDate", FromDate);
                } else {
                    i1.putExtra("ToDate", ToDate);
                }


                setResult(RESULT_OK, i1);
                finish();
                break;
        }
    }

    @Override
    public void onSelect(List<Calendar> calendars) {
        for (int i = 0; i < calendars.size(); i++) {
            Calendar newCalendar = calendars.get(i);
            Log.e("Date " + i, "::" + newCalendar.getTime());
        }
        if (calendars.size() != 0) {
            // One picked day sets both ends to that day, so the saved range covers a single date.
            if (calendars.size() == 1) {
                Calendar newCalendar = calendars.get(0);
                txtFromDate.setText(SetDate(newCalendar));
                FromDate = SetDate(newCalendar);
                ToDate = SetDate(newCalendar);
            } else {
                // With several days, the first and last list entries are taken as start and end;
                // the days in between are not stored.
                Calendar newCalendar = calendars.get(0);
                Calendar newCalendar1 = calendars.get(calendars.size() - 1);

                txtFromDate.setText(SetDate(newCalendar) + " To " + SetDate(newCalendar1));
                FromDate = SetDate(newCalendar);
                ToDate = SetDate(newCalendar1);
            }
        }
    }

    /**
     * Rebuilds the date as text and parses it, then reformats it as dd-MMM-yyyy. The month name
     * is in English.
     */
    private String SetDate(Calendar calendar) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = null;
        try {

            int day = calendar.get(Calendar.DATE);
            // Calendar.MONTH is zero-based, so 1 is added; index 0 is written as month 1 in the
            // text that is parsed.
            int month = (calendar.get(Calendar.MONTH) + 1);
            int year = calendar.get(Calendar.YEAR);


            // Builds unpadded text such as year-3-5, which the yyyy-MM-dd pattern still parses.
            date = originalFormat.parse(year + "-" + month + "-" + day);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetFormat.format(date);
    }
}

/*
 * Lets the user pick a date range and an employee to filter a leave list, and returns that choice
 * to the calling screen as an activity result. The Action extra picks which of three preference
 * files holds the saved filter, and onCreate restores it from there. LeaveFilterParent drives
 * startup: LoadView calls back ShowView, which wires the click handlers and requests the employee
 * list, and EmployeeExecutiveData fills the spinner when the list arrives. The date picker updates
 * FromDate and ToDate through onSelect. Apply stores and returns the filter, Clear All empties it,
 * and Back cancels.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilter;

import android.app.Activity;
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
import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveFilterActivity extends AppCompatActivity implements LeaveFilterInterface, View.OnClickListener, OnSelectDateListener {
    /**
     * Presenter that loads the employee list; it is created in onCreate after the views are bound.
     */
    LeaveFilterParent loginPatterns;
    Context mContext;
    /**
     * PrefLogin holds login data such as CompanyId and UserId; LeavePref holds the saved filter
     * for the current Action, and LeaveEditor writes to it.
     */
    SharedPreferences PrefLogin, LeavePref;
    SharedPreferences.Editor LeaveEditor;
    @Bind(R.id.spinnerSales)
    SingleSpinnerSearch spinnerSales;
    @Bind(R.id.btnApply)
    Button btnApply;

    @Bind(R.id.txtFromDate)
    TextView txtFromDate;
    @Bind(R.id.txtClearAll)
    TextView txtClearAll;
    /**
     * Leave status passed in by the caller; it stays empty when the intent has no extras.
     */
    String Action = "";


    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_filter);

        mContext = this;
        // Binding must happen before LoadView, because ShowView sets listeners on these views.
        ButterKnife.bind(this);

        // This is the same preference file that LeaveFilterParent reads, so both see the same
        // login data; mode 0 is Context.MODE_PRIVATE.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Action = extras.getString("Action");
        }
        // Each status keeps its own saved filter, so the approved, rejected and cancelled lists
        // are filtered independently.
        if (Action.equals("Approved")) {
            LeavePref = getApplicationContext().getSharedPreferences("ApprovedLeavePref", 0);
        } else if (Action.equals("Rejected")) {
            LeavePref = getApplicationContext().getSharedPreferences("RejectedLeavePref", 0);
        } else if (Action.equals("Cancelled")) {
            LeavePref = getApplicationContext().getSharedPreferences("CancelledLeavePref", 0);

        }
        LeaveEditor = LeavePref.edit();
        // Empty strings mean that no date or employee was saved.
        FromDate = LeavePref.getString("FromDate", "");
        ToDate = LeavePref.getString("ToDate", "");
        SelectUserId = LeavePref.getString("EmployeeId", "");


        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        loginPatterns = new LeaveFilterParent(mContext, this);
        // LoadView creates the network helper and then calls ShowView, which sends the employee
        // request.
        loginPatterns.LoadView();

    }

    @Override
    public void ShowView() {
        // One handler, onClick, serves all four views and switches on the view id.
        ImageBack.setOnClickListener(this);
        txtClearAll.setOnClickListener(this);
        txtFromDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        // Starts the request; the spinner gets its items only when EmployeeExecutiveData is called
        // back.
        loginPatterns.EmployeeNameListAPI(SalesExecutive());
    }

    /**
     * Builds the request body from the API key and the CompanyId saved at login; a missing
     * CompanyId is sent as an empty string.
     */
    public JSONObject SalesExecutive() {
        JSONObject param = new JSONObject();
        try {
            param.put("APIKey", "YOUR_API_KEY");
            param.put("CompanyId", PrefLogin.getString("CompanyId", ""));

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return param;
    }

    /**
     * The filter being edited. FromDate and ToDate are dd-MMM-yyyy strings set by onSelect, and
     * SelectUserId is the chosen user id as text.
     */
    String FromDate = "";
    String ToDate = "";
    String SelestUserName = "";
    String SelectUserId = "";

    @Override
    public void EmployeeExecutiveData(ArrayList<UserModal> strUserList, ArrayList<String> userList) {
        // The saved filter is read again here when the employee list arrives. onCreate already
        // restored FromDate, ToDate and SelectUserId, so Apply keeps them before this runs.
        FromDate=LeavePref.getString("FromDate","");
        ToDate=LeavePref.getString("ToDate","");
        SelectUserId=LeavePref.getString("EmployeeId","");
        // With no saved From date the label keeps its layout text. A range whose To date is empty
        // or equal to its From date shows one date; any other range shows both ends joined by To.
        if (!FromDate.isEmpty()){
            if (ToDate.isEmpty()){
                txtFromDate.setText(FromDate);
            }else {
                if (FromDate.equals(ToDate)){
                    txtFromDate.setText(FromDate);

                }else {
                    txtFromDate.setText(FromDate + " To " + ToDate);
                }
            }
        }
        // Builds one spinner item per user and marks the one matching the saved EmployeeId as
        // selected; parseLong requires each userId to be numeric.
        List<KeyPairBoolData> listArray7 = new ArrayList<KeyPairBoolData>();
        for (int i = 0; i < strUserList.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(Long.parseLong(strUserList.get(i).getUserId()));
            h.setName(strUserList.get(i).getUserName());

            if (strUserList.get(i).getUserId().equals(LeavePref.getString("EmployeeId",""))) {
                h.setSelected(true);
            } else {
                h.setSelected(false);
            }
            listArray7.add(h);
        }

        spinnerSales.setItems(listArray7, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {


                // Every selected item overwrites the fields, so the last selected one wins; an
                // item named Select Company counts as no selection and clears both fields.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        if (items.get(i).getName().equals("Select Company")) {
                            SelestUserName = "";
                            SelectUserId = "";
                        } else {
                            SelestUserName = items.get(i).getName();
                            SelectUserId = String.valueOf(items.get(i).getId());
                        }
                        Log.e("select", " : " + SelestUserName + " : " + SelectUserId + "");
                    }
                }
            }
        });
    }

    @Override
    public void AlertFailed(String title, String message) {
        // Shows the failure as a dialog on this screen.
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    /**
     * Returns RESULT_CANCELED with no extras, so the caller keeps its current filter.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View view) {

        // Selectable range: five months back up to yesterday
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, -5);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, -1);

        switch (view.getId()) {
            case R.id.ImageBack:
                // The back arrow ends the screen the same way the system back key does.
                onBackPressed();
                break;

            case R.id.txtClearAll:
                // Clears the stored filter for this Action and returns RESULT_OK with Apply set to
                // false, which tells the caller that no filter is set.
                LeaveEditor.putString("FromDate", "");
                LeaveEditor.putString("ToDate", "");
                LeaveEditor.putString("EmployeeId", "");
                // commit writes synchronously, so the cleared values are stored before the
                // activity finishes.
                LeaveEditor.commit();
                SelectUserId = "";
                spinnerSales.setSelection(0);
                txtFromDate.setText("");
                Intent intent2 = new Intent();
                intent2.putExtra("Apply", false);
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;

            case R.id.btnApply:
                // Saves the edited filter as it stands, including an empty ToDate, so the next
                // visit restores the same state.
                LeaveEditor.putString("FromDate", FromDate);
                LeaveEditor.putString("ToDate", ToDate);
                LeaveEditor.putString("EmployeeId", SelectUserId);
                LeaveEditor.commit();
                Intent intent = new Intent();
                intent.putExtra("Apply", true);
                intent.putExtra("FromDate", FromDate);
                // When ToDate is empty, the result uses FromDate for both ends, so the caller
                // always receives a closed range.
                if (ToDate.isEmpty()) {
                    intent.putExtra("ToDate", FromDate);

                } else {
                    intent.putExtra("ToDate", ToDate);

                }
                intent.putExtra("EmployeeId", SelectUserId);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.txtFromDate:
                // Opens the calendar on yesterday, limited to the range computed above; the chosen
                // days come back through onSelect.
                DatePickerBuilder dpd = new DatePickerBuilder(mContext, this)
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
                        .maximumDate(maxDate);
                dpd.build().show();
                break;

        }
    }

    @Override
    public void onSelect(List<Calendar> date) {
        for (int i = 0; i < date.size(); i++) {
            Calendar system = date.get(i);
            Log.e("Date " + i, "::" + system.getTime());
        }
        // An empty selection leaves the current filter unchanged.
        if (date.size() == 0) {

        } else {
            // A single day sets both ends to that day; a longer list takes its first and last
            // entries as the ends of the range.
            if (date.size() == 1) {
                Calendar system = date.get(0);
                txtFromDate.setText((SetDate(system)));
                FromDate = SetDate(system);
                ToDate = SetDate(system);
            } else {
                Calendar firstDay = date.get(0);
                Calendar lastDay = date.get(date.size() - 1);
                txtFromDate.setText(SetDate(firstDay) + " To " + SetDate(lastDay));
                FromDate = SetDate(firstDay);
                ToDate = SetDate(lastDay);
            }
        }
    }

    /**
     * Formats a Calendar as dd-MMM-yyyy, with an English month abbreviation. The
     * date goes through an unpadded "year-month-day" string, which SimpleDateFormat still parses.
     */
    private String SetDate(Calendar afterTime) {
        Date date1 = null;

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        try {
            int date = afterTime.get(Calendar.DATE);
            // Calendar.MONTH is zero-based, so January, stored as 0, becomes 1 in the string.
            int month = afterTime.get(Calendar.MONTH) + 1;
            int year = afterTime.get(Calendar.YEAR);


            // Day 5 of the third month gives a string ending in -3-5, which the output format
            // renders with day 05 and month Mar.
            date1 = inputFormat.parse(year + "-" + month + "-" + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date1);
    }

}

/*
 * Screen for adding a client visit with an optional reminder time, or for editing a visit passed
 * in under the "edit" action. It loads the user's companies through an AddVisitParent and fills
 * the search spinner from them. Before it sends the visit through AddVisitAPI, it checks that a
 * company is chosen and that any reminder falls after the current minute. The fields
 * SelestCompany, SelectCompanyId and mTime carry the spinner choice and the 24-hour reminder from
 * the click handlers into param(). When AddVisitSuccess is called it stores a local reminder,
 * schedules its alarm and finishes with RESULT_OK, while back finishes with RESULT_CANCELED.
 */
package com.zalrotec.trackE.View.VisitModal.VisitAdd;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.EightFoldsDatePickerDialog;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.NewClientsActivity;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.Util.ReminderAlarmReceiver;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitModal;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVisitActivity extends AppCompatActivity implements AddVisitInterface, View.OnClickListener {
    Context mContext;
    AddVisitParent loginPatterns;
    /**
     * An empty SelestCompany means no client is chosen, and the Add button rejects that. mTime
     * holds the reminder in 24-hour form for param(). action stays empty for a new visit and is
     * "edit" when editing.
     */
    String SelestCompany = "", SelectCompanyId = "", mTime = "", action = "";
    /**
     * The "VisitManagment" preferences supply the UserId and CompanyId that every request body
     * carries; a missing key yields an empty string.
     */
    SharedPreferences PrefLogin;
    /**
     * Set only in edit mode; it supplies the visit's date, reminder, client name and visit id.
     */
    VisitModal visitModal;
    @Bind(R.id.spinnerCompany)
    SingleSpinnerSearch spinnerCompany;
    @Bind(R.id.txtDatePicker)
    TextView txtDatePicker;
    @Bind(R.id.txtReminderTime)
    TextView txtReminderTime;
    @Bind(R.id.btnadd)
    Button btnadd;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Img_Add_Compny)
    ImageView Img_Add_Compny;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit);
        mContext = AddVisitActivity.this;
        // Binding happens before AddVisitParent is created and loaded, so the view fields are set
        // before any AddVisitInterface callback such as ShowView uses them.
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            action = bundle.getString("Action");
            // Any other action value, including a bundle without "edit", leaves visitModal null
            // and the screen in add mode.
            if (action.equals("edit")) {
                visitModal = (VisitModal) bundle.getSerializable("VisitModal");
                Log.e("holi id", "::" + visitModal.getReminder());
            }
        }
        loginPatterns = new AddVisitParent(mContext, AddVisitActivity.this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        // The activity is the single click listener, and onClick tells the views apart by id.
        ImageBack.setOnClickListener(this);
        txtDatePicker.setOnClickListener(this);
        txtReminderTime.setOnClickListener(this);
        btnadd.setOnClickListener(this);
        Img_Add_Compny.setOnClickListener(this);
        try {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat to = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            // Month and day are not zero-padded, for example month 3 and day 7 give "YYYY-3-7".
            // Parsing still accepts this, and the output is "07-Mar-YYYY", the same dd-MMM-yyyy
            // form the date picker writes and the Add checks parse.
            String inputText = year + "-" + month + "-" + day;
            String formattedDate = to.format(from.parse(inputText));
            txtDatePicker.setText(formattedDate);
            txtDatePicker.setTextColor(mContext.getResources().getColor(R.color.black));
            // In edit mode the visit's stored date and reminder replace today's date.
            if (action.equals("edit")) {
                txtDatePicker.setText(visitModal.getVisitDate());
                txtReminderTime.setText(visitModal.getReminder());
                txtReminderTime.setTextColor(Color.BLACK);
                // The reminder is shown in 12-hour form, but param() sends mTime, so the 24-hour
                // value is derived here as well. Otherwise an unchanged edit would send an empty
                // reminder.
                mTime = Hour12ToHour24(visitModal.getReminder());
                Log.e("mTime", "::" + mTime);
                btnadd.setText("Save");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The company list is requested only after the views are set up, because ShowData fills
        // the spinner.
        loginPatterns.CompanyNameListAPI(CompanyParam());
    }

    /**
     * Converts 12-hour text to 24-hour text, for example "02:30 PM" to "14:30". If the text does
     * not parse, the exception is logged and an empty string is returned.
     */
    public String Hour12ToHour24(String Time) {
        String output = "";
        SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");
        String time24 = Time;
        try {
            Date date = inFormat.parse(time24);
            output = outFormat.format(date);
            System.out.println(output);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Request body for the company list: the key, plus the user and company ids from preferences.
     */
    public JSONObject CompanyParam() {
        JSONObject Param = new JSONObject();
        try {
            Param.put("APIKey", "YOUR_API_KEY");
            Param.put("UserId", PrefLogin.getString("UserId", ""));
            Param.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + Param);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return Param;
    }

    @Override
    public void ShowData(final ArrayList<GetClientsModal> companyNameList, ArrayList<String> mArray) {
        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        for (int i = 0; i < companyNameList.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            // Each client id must be numeric text, because it becomes the item's long id. The
            // selection listener later turns that id back into a string for SelectCompanyId.
            h.setId(Long.parseLong(companyNameList.get(i).getClientId()));
            h.setName(companyNameList.get(i).getCompanyName());
            if (action.equals("edit")) {
                // The visit's client is matched by company name, not by id. The match is
                // preselected and also copied into the selection fields, so an unchanged edit
                // passes the company check on Add.
                if (companyNameList.get(i).getCompanyName().equals(visitModal.getClient())) {
                    h.setSelected(true);
                    SelestCompany = companyNameList.get(i).getCompanyName();
                    SelectCompanyId = companyNameList.get(i).getClientId();
                    Log.e("select", " : " + SelestCompany + " : " + SelectCompanyId);
                } else {
                    h.setSelected(false);
                }
            } else {
                h.setSelected(false);
            }
            listArray1.add(h);
        }
        spinnerCompany.setItems(listArray1, -1, new SpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Every selected item overwrites the fields, so if more than one is selected the
                // last one wins.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        // An item named "Select Company" counts as no choice and clears both
                        // fields.
                        if (items.get(i).getName().equals("Select Company")) {
                            SelestCompany = "";
                            SelectCompanyId = "";
                        } else {
                            SelestCompany = items.get(i).getName();
                            SelectCompanyId = String.valueOf(items.get(i).getId());
                        }
                        Log.e("select", " : " + SelestCompany + " : " + SelectCompanyId);
                    }

                }
            }
        });
    }

    @Override
    public void AddVisitSuccess(String Message, String mTime, String mDate, String ClientName, String VisitId) {
        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
        if (!mTime.isEmpty()) {
            ReminderDatabase rb = new ReminderDatabase(AddVisitActivity.this);
            SimpleDateFormat time_format1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            SimpleDateFormat inputdate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date d = null, date = null;
            try {
                date = inputdate.parse(mDate);
                // The mTime argument is read here as 12-hour text only to build the alarm time.
                // The stored reminder row below takes the field this.mTime, which is the 24-hour
                // form.
                d = time_format1.parse(mTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar setDate = Calendar.getInstance();
            setDate.setTime(date);
            int vMonth = setDate.get(Calendar.MONTH) + 1;
            int vDay = setDate.get(Calendar.DAY_OF_MONTH);
            int vYear = setDate.get(Calendar.YEAR);
            Calendar time = Calendar.getInstance();
            time.setTime(d);
            int hour = time.get(Calendar.HOUR_OF_DAY);
            int min = time.get(Calendar.MINUTE);
            // The alarm time takes year, month and day from the visit date and hour and minute
            // from the reminder, with seconds set to zero. For example, "07-Mar-YYYY" with "02:30
            // PM" gives day 7 of March at 14:30:00.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MONTH, vMonth - 1);
            cal.set(Calendar.YEAR, vYear);
            cal.set(Calendar.DAY_OF_MONTH, vDay);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, min);
            cal.set(Calendar.SECOND, 0);
            Log.e("MONTH", String.valueOf(vMonth - 2));
            Log.e("YEAR", String.valueOf(vYear));
            Log.e("DAY_OF_MONTH", String.valueOf(vDay));
            Log.e("HOUR_OF_DAY", String.valueOf(hour));
            Log.e("MINUTE", String.valueOf(min));
            Log.e("SECOND", "0");
            // Editing drops the reminder rows tied to this visit id with their alarms, and then
            // stores the new date and time as a new visit does.
            if (action.equals("edit")) {
                List<Reminder> mList = rb.getAllReminders();
                Log.e("R id", "::" + mList.size());
                for (int i = 0; i < mList.size(); i++) {
                    Reminder list = mList.get(i);
                    Log.e("R id", "::" + list.getID());
                    Log.e("visit id", ":;" + list.getVisitId());
                    if (list.getVisitId().equals(visitModal.getVisitId())) {
                        ReminderAlarmReceiver alarm = new ReminderAlarmReceiver();
                        alarm.cancelAlarm(mContext, list.getID());
                        rb.deleteReminder(list);
                        Log.e("visit id", "Update" + list.getVisitId());
                    }
                }
            }
            // A new reminder row, with the date stored as dd/MM/yyyy. The returned row id also
            // identifies the alarm, which is how a later edit finds and cancels it.
            int id = rb.addReminder(new Reminder(VisitId, parseDateToddMMyyyy(mDate), this.mTime, "", "", "", ""));
            ReminderAlarmReceiver alarm = new ReminderAlarmReceiver();
            alarm.setAlarm(mContext, cal, id);
            Log.e("R id", "::" + rb.getAllReminders().size());
        }
        // Reached in both add and edit mode, whether or not a reminder was stored.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void AlertFailed(String Title, String Message) {
        NetworkUtility.AlertDialog(mContext, Title, Message);
    }

    /**
     * Reformats a picker date, for example "07-Mar-YYYY" becomes "07/03/YYYY". If the text does
     * not parse, it returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "dd-MMM-yyyy";
        String outputPattern = "dd/MM/yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void AddVisitFailed(String Message) {
        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.Img_Add_Compny:
                // Request code 1010 is matched in onActivityResult so that the company list can be
                // reloaded after a client is added.
                Intent Post_visit = new Intent(mContext, NewClientsActivity.class);
                Post_visit.putExtra(TokenType.Identification, TokenType.Add);
                Post_visit.putExtra(TokenType.ClientId, "0");
                startActivityForResult(Post_visit, 1010);
                break;
            case R.id.btnadd:
                // Checks run in order: company, then date, then reminder. The visit is sent with
                // no reminder only when the reminder text is empty.
                if (SelestCompany.isEmpty()) {
                    Toast.makeText(mContext, "Please Select Company", Toast.LENGTH_LONG).show();
                } else if (txtDatePicker.getText().toString().trim().equals(mContext.getResources().getString(R.string.Date))) {
                    Toast.makeText(mContext, "Please Select Visit Date", Toast.LENGTH_LONG).show();
                } else if (!txtReminderTime.getText().toString().trim().isEmpty()) {
                    try {
                        // This local mTime is the displayed 12-hour text and shadows the field.
                        // param() still sends the field's 24-hour value.
                        String mTime = txtReminderTime.getText().toString().trim();
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dt = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                        Date date = dt.parse(mTime);
                        calendar.setTime(date);
                        System.out.println("Hour: " + calendar.get(Calendar.HOUR_OF_DAY));
                        System.out.println("Minutes: " + calendar.get(Calendar.MINUTE));

                        Calendar cal = Calendar.getInstance();
                        // Formatting the current time to minutes and parsing it back drops seconds
                        // and milliseconds. The picked time also has none, so "same minute" can be
                        // caught by equality.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date currentTime = sdf.parse(df.format(cal.getTime()));
                        Calendar cal1 = Calendar.getInstance();
                        cal1.setTime(currentTime);
                        long milliseconds2 = cal1.getTimeInMillis();

                        Log.e("currentTime", milliseconds2 + "==>" + cal1.getTime());

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        // The picked date parses to midnight, and then the reminder's hour and
                        // minute are applied to it.
                        Date curDate = sdf1.parse(txtDatePicker.getText().toString().trim());
                        Calendar cur = Calendar.getInstance();
                        cur.setTime(curDate);
                        cur.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                        cur.set(Calendar.HOUR, calendar.get(Calendar.HOUR_OF_DAY));
                        long milliseconds3 = cur.getTimeInMillis();
                        Log.e("selectionTime", milliseconds3 + "==>" + cur.getTime());

                        // A reminder in the current minute or earlier clears the time field and
                        // the visit is not sent. Only a strictly later reminder sends it.
                        if (milliseconds2 == milliseconds3) {
                            Toast.makeText(mContext, "Do not set Reminder,because same date and time", Toast.LENGTH_SHORT).show();
                            txtReminderTime.setText("");
                        } else if (milliseconds2 < milliseconds3) {
                            Log.e("111", "11");
                            Log.e("param::", ":Date:" + param().toString());
                            loginPatterns.AddVisitAPI(param());
                        } else {
                            txtReminderTime.setText("");
                            Toast.makeText(mContext, "Do not set reminder,because this time is past", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // With no reminder there is no time check, and param() leaves out the Reminder
                    // key.
                    Log.e("param::", "::" + param().toString());
                    loginPatterns.AddVisitAPI(param());
                }
                break;
            case R.id.txtDatePicker:
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                // The dialog is opened on today's date with a zero-based month, so month - 1 is
                // passed.
                EightFoldsDatePickerDialog datePicker = new EightFoldsDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        // The listener gets a zero-based month, and it is shifted to match the
                        // "yyyy-MM-dd" text that is parsed next.
                        int newMonth = monthOfYear + 1;
                        try {
                            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat to = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            String inputText = year + "-" + newMonth + "-" + dayOfMonth;
                            String formattedDate = to.format(from.parse(inputText));
                            txtDatePicker.setTextColor(Color.BLACK);
                            txtDatePicker.setText("" + formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, year, month - 1, day);
                // The minimum and maximum dates are passed with a 1-based month, the same way in
                // both calls.
                datePicker.setMinDate(year, month, day);

                // the visit date can be picked up to two months ahead
                String currentdate = "";
                // Today's date is built as M/d/yyyy, the form that addMonths parses.
                currentdate = month + "/" +
                        day + "/" + year;
                Date date1 = null;
                try {
                    date1 = addMonths(currentdate, 2).getTime();
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(date1);
                    datePicker.setMaxDate(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH) + 1, c1.get(Calendar.DAY_OF_MONTH));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePicker.show();
                break;
            case R.id.txtReminderTime:
                Calendar cal = Calendar.getInstance();
                // The picker starts five minutes ahead, so accepting it as is gives a time that
                // passes the future check.
                cal.add(Calendar.MINUTE, 5);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minut = cal.get(Calendar.MINUTE);

                // The final false argument opens the dialog in 12-hour mode.
                TimePickerDialog mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker parent, int selectedHour, int selectedMinute) {
                        // If the date text does not parse, both values stay 0 and compare as
                        // equal, so the reminder is rejected.
                        long milliseconds2 = 0, milliseconds3 = 0;
                        try {
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date currentTime = sdf.parse(df.format(cal.getTime()));
                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTime(currentTime);
                            milliseconds2 = cal1.getTimeInMillis();
                            Log.e("currentTime", milliseconds2 + "==>" + cal1.getTime());

                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            Date curDate = sdf1.parse(txtDatePicker.getText().toString().trim());
                            Calendar cur = Calendar.getInstance();
                            cur.setTime(curDate);
                            cur.set(Calendar.MINUTE, selectedMinute);
                            cur.set(Calendar.HOUR, selectedHour);
                            milliseconds3 = cur.getTimeInMillis();
                            Log.e("selectionTime", milliseconds3 + "==>" + cur.getTime());

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int hour;
                        String min = "";
                        // Single-digit minutes are zero-padded, for example hour 14 and minute 5
                        // give mTime "14:05" and min "05". The hour is not padded, so hour 9 gives
                        // "9:05".
                        if (selectedMinute < 10) {
                            mTime = selectedHour + ":0" + selectedMinute;
                            min = "0" + Integer.parseInt("0" + selectedMinute);
                        } else {
                            min = "" + selectedMinute;
                            mTime = selectedHour + ":" + selectedMinute;
                        }
                        Log.e("mTime", "::" + mTime);
                        // Maps the 24-hour value to 12-hour display: 0 becomes 12 AM, 12 stays 12
                        // PM, 14 becomes 2 PM and 9 stays 9 AM.
                        String status = "PM";
                        if (selectedHour == 0) {
                            hour = selectedHour + 12;
                            status = "AM";
                        } else if (selectedHour == 12) {
                            hour = selectedHour;
                        } else if (selectedHour > 12) {
                            hour = selectedHour - 12;
                        } else {
                            status = "AM";
                            hour = selectedHour;
                        }

                        Log.e("currentTime", "::" + milliseconds2);
                        Log.e("selectionTime", "::" + milliseconds3);

                        // The same three outcomes as the Add check, except that an accepted time
                        // only fills the field. mTime is set above in every case, even when the
                        // time is rejected.
                        if (milliseconds2 == milliseconds3) {
                            Toast.makeText(mContext, "Do not set Reminder,because same date and time", Toast.LENGTH_SHORT).show();
                            txtReminderTime.setText("");
                        } else if (milliseconds2 < milliseconds3) {
                            Log.e("111", "11");
                            txtReminderTime.setTextColor(Color.BLACK);
                            txtReminderTime.setText(hour + ":" + min + " " + status);
                        } else {
                            Toast.makeText(mContext, "Do not set reminder,because this time is past", Toast.LENGTH_SHORT).show();
                            txtReminderTime.setText("");
                        }
                    }
                }, hour, minut, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the companies only when the client screen opened from here returns RESULT_OK, so
        // a new client shows up in the spinner. A cancel is only logged.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            loginPatterns.CompanyNameListAPI(CompanyParam());
        } else if (resultCode == RESULT_CANCELED) {
            Log.e("cancle", "cancle");
        }
    }

    /**
     * Body of the add or edit request. VisitPlanDate is the displayed dd-MMM-yyyy text, and
     * ClientId is the spinner choice.
     */
    public JSONObject param() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("UserId", PrefLogin.getString("UserId", ""));
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            obj.put("Provider", "GPS");
            obj.put("VisitPlanDate", txtDatePicker.getText().toString().trim());
            obj.put("ClientId", SelectCompanyId);
            obj.put("VisitType", "ClientVisit");
            // Reminder is sent only while the reminder field shows text, so a cleared or rejected
            // time sends none.
            if (!txtReminderTime.getText().toString().isEmpty())
                obj.put("Reminder", mTime);
            // Only an edit carries VisitId; a request without it is a new visit.
            if (action.equals("edit")) {
                obj.put("VisitId", visitModal.getVisitId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    /**
     * Parses M/d/yyyy text and adds i months. Calendar.add clamps the day to the end of a shorter
     * month, so day 31 plus one month into a 30-day month gives day 30.
     */
    public Calendar addMonths(String date, int i) throws ParseException {
        Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.add(Calendar.MONTH, i);
        return calendar;
    }
}

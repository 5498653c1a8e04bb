/*
 * Lets the user pick an employee, a date and a time window, then fetches that employee's route and
 * opens a direction map for it. GPSRouteParent acts as the presenter: onCreate builds it with this
 * activity as its GPSRouteInterface callback. ShowView wires the listeners and requests the
 * employee list, which comes back through ShowExecutiveData. Picking from the spinner stores
 * SelectUserId, and the show button validates the fields and sends UserRouteParam to
 * UserRouteDetailAPI. Route results come back through ShowUserRouteData, ShowUserRouteNoData or
 * AlertFailed.
 */
package com.zalrotec.trackE.View.GPSRoute;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.zalrotec.trackE.View.DirectionMap.WayDirectionActivity;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserRouteDetailModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

public class GPSRouteActivity extends AppCompatActivity implements GPSRouteInterface, View.OnClickListener {


    /**
     * These are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.spinnerSales)
    SingleSpinnerSearch spinnerSales;
    @Bind(R.id.btnshow)
    Button btnshow;
    @Bind(R.id.txtDateSelection)
    TextView txtDateSelection;
    @Bind(R.id.txtFromTime)
    TextView txtFromTime;
    @Bind(R.id.txtToTime)
    TextView txtToTime;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    /**
     * Shared preferences file "VisitManagment" supplies the UserId and CompanyId sent with the
     * employee list request.
     */
    SharedPreferences PrefLogin;
    GPSRouteParent loginPatterns;
    Context mContext;

    /**
     * Captured in ShowView and used only as the starting time of both time pickers.
     */
    int currenthour, currentminute;
    /**
     * An empty SelectUserId means no real employee is chosen; the show button refuses to request a
     * route in that state.
     */
    String SelestUserName = "", SelectUserId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_route);
        mContext = GPSRouteActivity.this;
        // Must follow setContentView so the views exist, and precede LoadView because the
        // callbacks use the bound fields.
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // The presenter keeps this activity as its callback target and calls back into the
        // GPSRouteInterface methods below.
        loginPatterns = new GPSRouteParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        btnshow.setOnClickListener(this);
        txtDateSelection.setOnClickListener(this);
        txtFromTime.setOnClickListener(this);
        txtToTime.setOnClickListener(this);
        // The result arrives asynchronously in ShowExecutiveData, which fills spinnerSales.
        loginPatterns.CompanyNameListAPI(SalesExecutive());
        final Calendar c = Calendar.getInstance();
        currenthour = c.get(Calendar.HOUR_OF_DAY);
        currentminute = c.get(Calendar.MINUTE);
        ImageBack.setOnClickListener(this);

        // The default date uses the same dd-MMM-yyyy pattern the date picker writes, because this
        // text is sent unchanged as the Date parameter.
        txtDateSelection.setText(getDateTime());

        // The defaults follow the hh:mm aa pattern that the show button parses, so sending without
        // changing them still parses.
        txtFromTime.setText("08:00 AM");
        txtToTime.setText("10:00 PM");
    }

    /**
     * Builds the employee list request from stored login values; a missing preference key becomes
     * an empty string.
     */
    public JSONObject SalesExecutive() {
        JSONObject Param = new JSONObject();
        try {

            Param.put("APIKey", "YOUR_API_KEY");
            Param.put("UserId", PrefLogin.getString("UserId", ""));
            Param.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Param.put("IsLastLocation", true);
            Log.e("param", "" + Param);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return Param;
    }

    /**
     * Turns the user list into spinner entries. When userList is empty, UserRouteName must hold at
     * least one element, because its first entry becomes a single placeholder with id 0 ("00"
     * parses to 0).
     */
    @Override
    public void ShowExecutiveData(final ArrayList<UserModal> userList, final ArrayList<String> UserRouteName) {


        List<KeyPairBoolData> listAccess = new ArrayList<>();
        if (userList.size() == 0) {

            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(Long.parseLong("00"));
            h.setName(UserRouteName.get(0));
            h.setSelected(false);
            listAccess.add(h);
        } else {

            for (int i = 0; i < userList.size(); i++) {

                KeyPairBoolData h = new KeyPairBoolData();
                // Each UserId must be a decimal string that fits in a long, or parseLong throws
                // NumberFormatException.
                h.setId(Long.parseLong(userList.get(i).getUserId()));
                h.setName(userList.get(i).getUserName());
                h.setSelected(false);
                listAccess.add(h);
            }
        }


        // The listener scans every item, so if several report selected, the last one wins. The
        // names "Select Company" and "Employee Not Available" count as no selection and clear both
        // fields. Any other item stores its name and its id as decimal text, for example id 42
        // becomes "42".
        spinnerSales.setItems(listAccess, -1, new SpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {

                        if (items.get(i).getName().equals("Select Company")) {

                            SelestUserName = "";
                            SelectUserId = "";
                        } else if (items.get(i).getName().equals("Employee Not Available")) {
                            SelestUserName = "";
                            SelectUserId = "";
                        } else {

                            SelestUserName = items.get(i).getName();
                            SelectUserId = String.valueOf(items.get(i).getId());
                        }
                        Log.e("select", " : " + SelestUserName + " : " + SelectUserId);
                    }
                }

            }
        });
    }

    /**
     * Both buttons only close the dialog; neither starts another action.
     */
    @Override
    public void ShowUserRouteNoData(String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Detail Alert");
        alertDialogBuilder
                .setMessage(Message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.dismiss();

                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Counts entries with a non-empty status and opens the map only when at least one exists. The
     * intent receives the full list, including entries with empty status, so every element must be
     * serializable.
     */
    @Override
    public void ShowUserRouteData(ArrayList<UserRouteDetailModal> userRouteList) {

        Log.e("size", "::" + userRouteList.size());
        ArrayList<UserRouteDetailModal> CheckStatus=new ArrayList<>();

        for(int i=0; i<userRouteList.size();i++){

            UserRouteDetailModal Model= userRouteList.get(i);
            // getStatus must be non-null for every entry, or isEmpty throws.
            if(!Model.getStatus().isEmpty()){
                CheckStatus.add(Model);
            }

        }

        if (CheckStatus.size() == 0) {
            Toast.makeText(mContext, "User Route Detail Data Not Available. Please Change Employee Name, Date and Time", Toast.LENGTH_LONG).show();
        } else {
            Intent nexpage = new Intent(mContext, WayDirectionActivity.class);
            nexpage.putExtra("UserRouteDetailList",userRouteList);
            startActivity(nexpage);
        }

    }

    @Override
    public void AlertFailed(String failed, String internet) {
        NetworkUtility.AlertDialog(mContext, failed, internet);
    }

    /**
     * Uses the default locale for the month abbreviation, unlike the date picker callback, which
     * formats with Locale.ENGLISH.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MMM-yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ImageBack:
                onBackPressed();

                break;

            case R.id.txtDateSelection:

                final Calendar c = Calendar.getInstance();
                // The month is made 1-based here.
                int year = c.get(Calendar.YEAR);
                // The month is made 1-based for setMaxDate, while the dialog itself is given month
                // - 1 to match the 0-based picker value.
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker reports a 0-based month, so index 2 becomes 3. That parses as
                        // month 3 under yyyy-MM-dd, and dd-MMM-yyyy then prints it as "Mar" with a
                        // two-digit day.
                        monthOfYear = monthOfYear + 1;
                        try {
                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            String Date = outputFormat.format(inputFormat.parse(year + "-" + monthOfYear + "-" + dayOfMonth));
                            txtDateSelection.setText("" + Date);


                        } catch (ParseException e) {
                            // On a parse failure the date text stays at its previous value.
                            e.printStackTrace();
                        }
                    }
                }, year, month - 1, day);
                datePickerDialog.setMaxDate(year, month, day);
                datePickerDialog.show();

                break;

            case R.id.txtFromTime:

                // Opens in 12-hour mode at the time captured in ShowView, not at the time already
                // shown in the field.
                TimePickerDialog mTimePicker = new TimePickerDialog(GPSRouteActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // Convert the 24-hour picker value to "hh:mm AM/PM"
                        String viewText = "";
                        // Hour 0 maps to 12 AM, 12 stays 12 PM, 13 to 23 subtract 12 and get PM,
                        // and 1 to 11 keep AM. For example 13:05 becomes "01:05 PM" and 0:30
                        // becomes "12:30 AM", which is the hh:mm aa text the show button parses.
                        int displayHour = hourOfDay;
                        String ampm = "";
                        if (hourOfDay > 12) {
                            displayHour = hourOfDay - 12;
                            ampm = "PM";
                        } else if (hourOfDay == 0) {
                            displayHour = hourOfDay + 12;
                            ampm = "AM";
                        } else if (hourOfDay == 12) {
                            ampm = "PM";
                        } else {
                            ampm = "AM";
                        }

                        // Zero-padding keeps two digits, matching hh.
                        if (displayHour < 10) {
                            viewText += "0" + displayHour;
                        } else {
                            viewText += displayHour;
                        }

                        viewText += ":";

                        if (minute < 10) {
                            viewText += "0" + minute;
                        } else {
                            viewText += minute;
                        }

                        viewText += " " + ampm;

                        txtFromTime.setText(viewText);

                    }

                }, currenthour, currentminute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
                break;


            case R.id.txtToTime:

                // Same conversion as the start time, but it writes to txtToTime.
                TimePickerDialog XmTimePicker = new TimePickerDialog(GPSRouteActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // Convert the 24-hour picker value to "hh:mm AM/PM"
                        String viewText = "";
                        int displayHour = hourOfDay;
                        String ampm = "";
                        if (hourOfDay > 12) {
                            displayHour = hourOfDay - 12;
                            ampm = "PM";
                        } else if (hourOfDay == 0) {
                            displayHour = hourOfDay + 12;
                            ampm = "AM";
                        } else if (hourOfDay == 12) {
                            ampm = "PM";
                        } else {
                            ampm = "AM";
                        }

                        if (displayHour < 10) {
                            viewText += "0" + displayHour;
                        } else {
                            viewText += displayHour;
                        }

                        viewText += ":";

                        if (minute < 10) {
                            viewText += "0" + minute;
                        } else {
                            viewText += minute;
                        }

                        viewText += " " + ampm;

                        txtToTime.setText(viewText);

                    }

                }, currenthour, currentminute, false);
                XmTimePicker.setTitle("Select Time");
                XmTimePicker.show();
                break;

            // The checks run in order and stop at the first failure, each showing its own string
            // resource.
            case R.id.btnshow:

                if (SelectUserId.isEmpty()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.Salesinfo), Toast.LENGTH_LONG).show();
                } else if (txtDateSelection.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.Dateinfo), Toast.LENGTH_LONG).show();
                } else if (txtFromTime.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.FromTimeinfo), Toast.LENGTH_LONG).show();
                } else if (txtToTime.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.ToTimeinfo), Toast.LENGTH_LONG).show();
                } else {

                    // Locale.ENGLISH is needed so the AM/PM markers written by the time pickers
                    // parse.
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

                    Date CurrentDate = null;
                    Date FinishDate = null;
                    // Only the time of day is parsed; the chosen date travels separately as text.
                    try {
                        CurrentDate = format.parse(txtFromTime.getText().toString().trim());
                        FinishDate = format.parse(txtToTime.getText().toString().trim());


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The result comes back through ShowUserRouteData, ShowUserRouteNoData or
                    // AlertFailed.
                    loginPatterns.UserRouteDetailAPI(UserRouteParam(CurrentDate, FinishDate));
                }
                break;
        }
    }

    /**
     * Converts the parsed times back to 24-hour HH:mm, so "10:00 PM" is sent as "22:00" and "08:00
     * AM" as "08:00". Both patterns use the default time zone, so the clock time is kept.
     */
    public JSONObject UserRouteParam(Date CurrentDate, Date FinishDate) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        JSONObject Param = new JSONObject();
        try {

            Param.put("APIKey", "YOUR_API_KEY");
            Param.put("UserId", SelectUserId);
            // The date is sent exactly as displayed, in dd-MMM-yyyy form.
            Param.put("Date", txtDateSelection.getText().toString().trim());
            Param.put("StartTime", format.format(CurrentDate));
            Param.put("EndTime", format.format(FinishDate));

            Log.e("param", "" + Param);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return Param;
    }

    /**
     * Reads the asset gpsRoute.json line by line as UTF-8. readLine strips line breaks, so the
     * lines are joined with nothing between them. Returns null on any IOException.
     */
    public String loadJSONFromAsset() {
        try {
            InputStream is = getAssets().open("gpsRoute.json");
            StringBuilder buf = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                buf.append(line);
            }
            reader.close();
            String result = buf.toString();
            Log.d("json", "loadJSONFromAsset: " + result);
            return result;
        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            return null;
        }
    }

}

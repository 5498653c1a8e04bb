/*
 * A form screen for applying for a new leave or editing an existing one, chosen by the "identity"
 * extra. onCreate reads the extras and the login preferences, then hands itself to a LeaveParent,
 * whose LoadView calls back ShowView to wire clicks and fill the fields. The submit button
 * validates four inputs, builds a JSON body from them and the stored user and company ids, and
 * passes it to LeaveParent. LeaveParent reports back through LeaveApplySuccess, LeaveApplyFailed
 * or AlertFailed. Dates are shown and sent as dd-MMM-yyyy with English month names.
 */
package com.zalrotec.trackE.View.LeaveModal.Leave;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.EightFoldsDatePickerDialog;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.LeaveHistoryActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveActivity extends AppCompatActivity implements LeaveInterface, View.OnClickListener
{
    @Bind(R.id.txtStartDate)
    TextView txtStartDate;
    @Bind(R.id.txtEndDate)
    TextView txtEndDate;
    @Bind(R.id.EdtReleaseTo)
    EditText EdtReleaseTo;
    @Bind(R.id.EdtReason)
    EditText EdtReason;
    @Bind(R.id.btnCheckInOut)
    Button btnCheckInOut;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;



    /**
     * Set to this activity in onCreate and used as the context for toasts, dialogs and
     * preferences.
     */
    Context mContext;
    SharedPreferences PrefLogin;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.ImageLeave_history)
    ImageView ImageLeave_history;

    /**
     * Presenter that creates the network helper and sends the request; it calls back into this
     * activity through LeaveInterface.
     */
    LeaveParent loginPatterns;
    /**
     * Starts empty, which every check here treats like a new leave; only the value "Edit" changes
     * behaviour.
     */
    String identity = "";
    /**
     * Set only in Edit mode; every read of it below sits behind an identity check for "Edit".
     */
    LeaveModal leaveModal;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        mContext = LeaveActivity.this;
        ButterKnife.bind(this);
        // Without extras, identity stays empty and the screen behaves as a new application.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            identity = bundle.getString("identity");
            // A new leave needs no setup here, because ShowView's defaults already apply.
            if (identity.equals("New"))
            {

            }
            else if (identity.equals("Edit"))
            {
                // The existing leave arrives as a Serializable under "LeaveModal". Its fields
                // prefill the form, and its id goes into the saved request.
                leaveModal = (LeaveModal) bundle.getSerializable("LeaveModal");
                Log.e("leaveModal", "::" + leaveModal.getStatus());
            }

        }
        // The same preferences file LeaveParent opens; it supplies UserId and CompanyId for the
        // request body.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // LeaveParent is created and LoadView is called only after ButterKnife.bind, because
        // ShowView, which LoadView triggers, uses the bound views.
        loginPatterns = new LeaveParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView()
    {
        btnCheckInOut.setOnClickListener(this);
        txtStartDate.setOnClickListener(this);
        txtEndDate.setOnClickListener(this);
        ImageLeave_history.setOnClickListener(this);
        // Both dates default to today, so a one-day leave needs no picking. Edit mode overwrites
        // them just below.
        txtStartDate.setText("" + getDateTime());
        txtEndDate.setText("" + getDateTime());

        if (identity.equals("Edit"))
        {
            txtStartDate.setText(leaveModal.getFromDate());
            txtEndDate.setText(leaveModal.getToDate());
            EdtReleaseTo.setText(leaveModal.getReliverTo());
            EdtReason.setText(leaveModal.getReason());
            // In Edit mode the title and button switch to the detail and save strings, but the
            // same click path submits.
            textView.setText(mContext.getResources().getString(R.string.LeaveDetail));
            btnCheckInOut.setText(mContext.getResources().getString(R.string.save));

        }
        ImageBack.setOnClickListener(this);
    }

    /**
     * Today's date in dd-MMM-yyyy, using English month names and the device's time zone.
     */
    private String getDateTime()
    {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);

    }

    /**
     * Sends a local "HomeEmployee" broadcast so listening screens can react, then closes the form.
     * Edit mode returns RESULT_OK to the caller; a new leave goes through onBackPressed, which
     * just finishes.
     */
    @Override
    public void LeaveApplySuccess(String success)
    {
        Intent intent = new Intent("HomeEmployee");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Toast.makeText(mContext, success, Toast.LENGTH_LONG).show();

        if (identity.equals("Edit"))
        {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        else
        {
            onBackPressed();
        }
    }

    /**
     * Only shows the message, so the form stays open with its input for another try.
     */
    @Override
    public void LeaveApplyFailed(String Fail)
    {
        Toast.makeText(mContext, Fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void AlertFailed(String title, String message)
    {
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    /**
     * Builds the request body from the trimmed field text, with dates in their displayed
     * dd-MMM-yyyy form. A missing preference gives "". LeaveId is added only when editing. If a
     * JSONException occurs, it is logged and the partly filled object is still returned.
     */
    public JSONObject Parameters()
    {
        JSONObject obj = new JSONObject();
        try
        {

            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("UserId", PrefLogin.getString("UserId", ""));
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            obj.put("FromDate", txtStartDate.getText().toString().trim());
            obj.put("ToDate", txtEndDate.getText().toString().trim());
            obj.put("Reason", EdtReason.getText().toString().trim());
            obj.put("ReliverTo", EdtReleaseTo.getText().toString().trim());

            if (identity.equals("Edit"))
            {
                obj.put("LeaveId", leaveModal.getLeaveId());

            }

        } catch (JSONException e)
        {

            e.printStackTrace();
            UtilFunction.LogException( e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + obj.toString());
        return obj;

    }

    /**
     * Dispatches on the clicked view's id; each case is one of the views ShowView registered.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.ImageBack:
                onBackPressed();
                break;
            // Start date picker. Calendar.MONTH is 0-based, so mMonth is 1-based; for March, MONTH
            // is 2 and mMonth is 3. The constructor is given mMonth - 1 again, while setMinDate
            // receives the 1-based mMonth.
            case R.id.txtStartDate:

                Calendar mcurrentDate = Calendar.getInstance();
                final int mYear = mcurrentDate.get(Calendar.YEAR);
                final int mMonth = mcurrentDate.get(Calendar.MONTH)+1;
                final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                if (identity.equals("Edit"))
                {
                    try
                    {
                        mcurrentDate.setTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(txtStartDate.getText().toString().trim()));
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
                EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener()
                        {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth)
                            {
                                // The picker's month is 0-based. For month 0 and day 5, the text
                                // "<year>-1-5" parses with yyyy-MM-dd and is reformatted as
                                // "05-Jan-<year>".
                                int m = (monthOfYear + 1);
                                DateFormat fmt = null;
                                String newDate = "";

                                fmt = new SimpleDateFormat("yyyy-MM-dd");
                                try
                                {
                                    newDate = new SimpleDateFormat(
                                            "dd-MMM-yyyy", Locale.ENGLISH).format(fmt
                                            .parse(year + "-" + m + "-" + dayOfMonth));
                                    txtStartDate.setText("" + newDate);

                                    // Changing the start clears the end, so the user must pick a
                                    // new end bounded by the new start.
                                    txtEndDate.setText("");
                                } catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, mYear, mMonth - 1, mDay);
                datePickerDialog.setMinDate(mYear, mMonth, mDay);
                datePickerDialog.show();

                break;
            case R.id.txtEndDate:
                // The end picker takes its starting point and minimum from the start date, so it
                // refuses to open without one.
                if (txtStartDate.getText().toString().trim().isEmpty())
                {
                    Toast.makeText(mContext, "Please select first in starting date", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Calendar mcurrentDate2 = Calendar.getInstance();
                    try
                    {
                        // If the start text does not parse, the calendar keeps the current time,
                        // so the picker opens at today and is bounded by it.
                        mcurrentDate2.setTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(txtStartDate.getText().toString().trim()));
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    final int mYear2 = mcurrentDate2.get(Calendar.YEAR);
                    final int mMonth2 = mcurrentDate2.get(Calendar.MONTH) + 1;
                    final int mDay2 = mcurrentDate2.get(Calendar.DAY_OF_MONTH);
                    EightFoldsDatePickerDialog datePickerDialog2 = new EightFoldsDatePickerDialog(mContext,
                            new DatePickerDialog.OnDateSetListener()
                            {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth)
                                {
                                    int m = (monthOfYear + 1);
                                    DateFormat fmt = null;
                                    String newDate = "";

                                    fmt = new SimpleDateFormat("yyyy-MM-dd");
                                    try
                                    {
                                        newDate = new SimpleDateFormat(
                                                "dd-MMM-yyyy", Locale.ENGLISH).format(fmt
                                                .parse(year + "-" + m + "-" + dayOfMonth));

                                        txtEndDate.setText("" + newDate);
                                    } catch (ParseException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, mYear2, mMonth2 - 1, mDay2);
                    // The end date cannot be chosen before the selected start date, which is also
                    // where the picker opens.
                    datePickerDialog2.setMinDate(mYear2, mMonth2, mDay2);
                    datePickerDialog2.show();
                }
                break;
            case R.id.btnCheckInOut:
                // Nothing is sent unless all four fields pass Validation.
                if (Validation())
                {
                    loginPatterns.ApplyForLeaveAPI(Parameters());
                }
                break;

            case R.id.ImageLeave_history:
                Intent intent = new Intent(LeaveActivity.this, LeaveHistoryActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Runs every check instead of stopping at the first, so all empty fields are flagged in one
     * pass. Only the two date checks show their own toast. The result is false if any check fails.
     */
    public Boolean Validation()
    {
        Boolean valid = true;
        if (!UtilFunction.CheckEmptyValidation(mContext, txtStartDate))
        {
            Toast.makeText(mContext, "Please select From Date.", Toast.LENGTH_SHORT).show();
            valid = false;

        }
        if (!UtilFunction.CheckEmptyValidation(mContext, txtEndDate))
        {
            Toast.makeText(mContext, "Please select To Date", Toast.LENGTH_SHORT).show();
            valid = false;

        }
        if (!UtilFunction.CheckEmptyValidation(mContext, EdtReleaseTo))
        {
            valid = false;
        }

        if (!UtilFunction.CheckEmptyValidation(mContext, EdtReason))
        {
            valid = false;
        }

        return valid;
    }

    /**
     * In Edit mode, RESULT_CANCELED tells a caller that started this screen for a result that
     * nothing was saved. A new leave just finishes. The back arrow and a successful new
     * application also end here.
     */
    @Override
    public void onBackPressed()
    {
        if (identity.equals("Edit"))
        {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
        else
        {
            finish();
        }
    }
}

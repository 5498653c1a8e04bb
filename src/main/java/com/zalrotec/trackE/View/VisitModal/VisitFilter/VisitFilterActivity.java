/*
 * Lets the user filter visits by client company, a date or date range, and visit status. onCreate
 * binds the views and starts VisitFilterParent. ShowView sets up the status spinner and the click
 * listeners and asks for the company list, and ShowData turns the client list it receives into the
 * searchable company spinner. Earlier choices are restored from the "VisitFilter" preferences.
 * Apply writes the current choices back and returns them in a RESULT_OK intent with Apply set to
 * true. Clear all blanks the preferences and returns Apply false, while back returns
 * RESULT_CANCELED and leaves the preferences untouched.
 */
package com.zalrotec.trackE.View.VisitModal.VisitFilter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.zalrotec.trackE.View.GPSRoute.Modal.SalesExecutiveAdapter;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitFilterActivity extends AppCompatActivity implements VisitFilterInterface, View.OnClickListener, OnSelectDateListener {
    Context mContext;
    @Bind(R.id.spinnerCompany)
    SingleSpinnerSearch spinnerCompany;
    @Bind(R.id.btnApply)
    Button btnApply;
    @Bind(R.id.txtFromDate)
    TextView txtFromDate;
    @Bind(R.id.txtClearAll)
    TextView txtClearAll;
    VisitFilterParent loginPatterns;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    /**
     * These hold the current selections. An empty string means nothing is chosen, and Apply stores
     * and returns it as such.
     */
    String SelestCompany = "";
    String SelectCompanyId = "";
    String FromDate = "", ToDate = "";
    SharedPreferences PrefLogin;
    /**
     * VisitPref keeps the filter between openings of this screen, and VisitEditor is the one
     * editor that Apply and Clear all share.
     */
    SharedPreferences VisitPref;
    SharedPreferences.Editor VisitEditor;

    @Bind(R.id.SpirStatus)
    Spinner SpirStatus;
    /**
     * These are the status labels. Index 0 is a placeholder that maps to an empty StrStatusName.
     */
    ArrayList<String> StrStatus = new ArrayList<>();
    String StrStatusName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_filter);
        mContext = this;
        ButterKnife.bind(this);
        // The login preferences supply the UserId and CompanyId that CompanyParam sends.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        VisitPref = getApplicationContext().getSharedPreferences("VisitFilter", 0);
        VisitEditor = VisitPref.edit();
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        // This activity is passed in as the VisitFilterInterface that receives VisitFilterParent's
        // callbacks.
        loginPatterns = new VisitFilterParent(mContext, this);
        loginPatterns.LoadView();


    }

    @Override
    public void ShowView() {
        //***************Status Data******************
        StrStatus.clear();
        // The first label is the placeholder, and onItemSelected below compares against this exact
        // text.
        StrStatus.add("Select Visit Status");
        StrStatus.add("Visited");
        StrStatus.add("Not Ended");
        StrStatus.add("Not Visited");

        SalesExecutiveAdapter adapter = new SalesExecutiveAdapter(mContext, StrStatus);
        SpirStatus.setAdapter(adapter);

        //*********************Spinner Status************************
        if (!VisitPref.getString("Status", "").isEmpty()) {
            // The stored status is restored by exact text match. An empty stored status is
            // skipped, which leaves the placeholder at position 0.
            for (int i = 0; i < StrStatus.size(); i++) {
                if (VisitPref.getString("Status", "").equals(StrStatus.get(i))) {
                    SpirStatus.setSelection(i);
                }
            }
        }
        SpirStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String AdminName = parent.getItemAtPosition(position).toString();
                Log.e("Leave", "::" + AdminName);
                // Choosing the placeholder clears the status and shows the text in the hint
                // colour, while a real status is kept and shown in black. The row view is cast to
                // TextView, so the adapter's rows must be TextViews.
                if (AdminName.equals("Select Visit Status")) {
                    TextView textview = (TextView) view;
                    StrStatusName = "";
                    textview.setTextColor(ContextCompat.getColor(mContext, R.color.HintColor));

                } else {
                    TextView textview = (TextView) view;
                    StrStatusName = AdminName;
                    textview.setTextColor(ContextCompat.getColor(mContext, R.color.black));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ImageBack.setOnClickListener(this);
        txtClearAll.setOnClickListener(this);
        txtFromDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        // Requests the company list using the body built by CompanyParam.
        loginPatterns.CompanyNameListAPI(CompanyParam());


    }

    /**
     * Builds the company-list request body from the login preferences, where an absent UserId or
     * CompanyId becomes an empty string. On JSONException the error is logged and the object is
     * returned with whatever keys were already put.
     */
    public JSONObject CompanyParam() {
        JSONObject object = new JSONObject();
        try {
            object.put("APIKey", "YOUR_API_KEY");
            object.put("UserId", PrefLogin.getString("UserId", ""));
            object.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + object);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return object;
    }

    @Override
    public void ShowData(ArrayList<GetClientsModal> getClients, ArrayList<String> StrClientslist) {

        final List<KeyPairBoolData> listClients = new ArrayList<>();

        for (int i = 0; i < getClients.size(); i++) {
            KeyPairBoolData PBStates = new KeyPairBoolData();
            // clientId must be a decimal number, because parseLong throws on anything else,
            // including an empty string.
            PBStates.setId(Long.parseLong(getClients.get(i).getClientId()));
            PBStates.setName(getClients.get(i).getCompanyName());
            if (getClients.get(i).getClientId().equals(VisitPref.getString("ClentId", ""))) {

                PBStates.setSelected(true);
            } else {
                PBStates.setSelected(false);
            }
            listClients.add(PBStates);
        }

        // Seeding this from the preferences means pressing Apply without touching the spinner
        // keeps the earlier company.
        SelectCompanyId=VisitPref.getString("ClentId","");
        FromDate = VisitPref.getString("FromDate", "");
        ToDate = VisitPref.getString("ToDate", "");
        // The text shows only FromDate for a single day, or "FromDate To ToDate" for a range. With
        // no stored FromDate it keeps the layout's text.
        if (!FromDate.isEmpty()) {
            if (ToDate.isEmpty()) {
                txtFromDate.setText(FromDate);

            } else {
                txtFromDate.setText(FromDate + " To " + ToDate);
            }

        }


        spinnerCompany.setItems(listClients, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                // Every returned item is scanned, and when more than one is marked selected the
                // last one wins. The "Select Company" entry maps to an empty id; any other id
                // becomes its string form, so 42 becomes "42".
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        if (items.get(i).getName().equals("Select Company")) {
                            SelestCompany = "Select Company";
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
    public void AlertFailed(String Title, String message) {
        NetworkUtility.AlertDialog(mContext, Title, message);

    }

    //Handling Back Press
    @Override
    public void onBackPressed() {
        // Returning RESULT_CANCELED without saving drops the changes made on this screen and
        // leaves the stored filter as it was.
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // tomorrow is set five months back and becomes the picker's minimum, and tomorrow2 is
        // yesterday, the maximum and the date first shown. On the 10th of a month, for example,
        // the window runs from the 10th five months earlier to the 9th, so today and later days
        // can't be picked.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.MONTH, -5);
        Calendar tomorrow2 = Calendar.getInstance();
        tomorrow2.add(Calendar.DAY_OF_MONTH, -1);


        switch (v.getId()) {
            case R.id.txtFromDate:

                DatePickerBuilder object = new DatePickerBuilder(mContext, this)
                        .pickerType(3)
                        .date(tomorrow2)
                        .headerColor(R.color.title)
                        .abbreviationsBarColor(R.color.hintcolor)
                        .abbreviationsLabelsColor(android.R.color.white)
                        .headerLabelColor(R.color.white)
                        .selectionColor(R.color.title)
                        .todayLabelColor(R.color.colorAccent)
                        .dialogButtonsColor(R.color.title)
                        .disabledDaysLabelsColor(android.R.color.holo_purple)
                        .minimumDate(tomorrow)
                        .maximumDate(tomorrow2);
                object.build().show();

                break;
            case R.id.btnApply:
                // The current choices are saved first so reopening the screen restores them, then
                // they are returned to the caller.
                VisitEditor.putString("FromDate", FromDate);
                VisitEditor.putString("ToDate", ToDate);
                VisitEditor.putString("ClentId", SelectCompanyId);
                VisitEditor.putString("Status", StrStatusName);
                VisitEditor.commit();

                Intent intent1 = new Intent();
                intent1.putExtra("Apply", true);
                intent1.putExtra("FromDate", FromDate);
                // A single-day pick leaves ToDate empty, so FromDate fills both ends: picking one
                // day X gives FromDate = ToDate = X. With no date chosen, both extras are empty
                // strings.
                if (ToDate.isEmpty()) {
                    intent1.putExtra("ToDate", FromDate);
                } else {
                    intent1.putExtra("ToDate", ToDate);
                }
                intent1.putExtra("ClentId", SelectCompanyId);
                intent1.putExtra("Status", StrStatusName);
                setResult(RESULT_OK, intent1);
                finish();

                break;
            case R.id.txtClearAll:

                // Clear all blanks every stored field and finishes with RESULT_OK but Apply false,
                // so the caller can tell a cleared filter from a cancelled screen.
                VisitEditor.putString("FromDate", "");
                VisitEditor.putString("ToDate", "");
                VisitEditor.putString("ClentId", "");
                VisitEditor.putString("Status", "");
                VisitEditor.commit();
                SelectCompanyId="";
                spinnerCompany.setSelection(0);
                txtFromDate.setText("");

                Intent intent2 = new Intent();
                intent2.putExtra("Apply", false);
                setResult(RESULT_OK, intent2);
                finish();

                break;
            case R.id.ImageBack:
                onBackPressed();


                break;


        }

    }


    @Override
    public void onSelect(List<Calendar> calendar) {
        // This loop only logs each picked date; the fields are set below.
        for (int i = 0; i < calendar.size(); i++) {

            Calendar calendar1 = calendar.get(i);
            Log.e("Date " + i, "::" + calendar1.getTime());

        }
        // One date fills FromDate and clears ToDate. Several dates make the first and last entries the range
        // ends. An empty list changes nothing.
        if (calendar.size() == 1) {

            Calendar calendar1 = calendar.get(0);

            txtFromDate.setText(SetDate(calendar1));
            FromDate = SetDate(calendar1);
            ToDate = "";
        } else if (calendar.size() > 1) {

            Calendar calendar1 = calendar.get(0);
            Calendar calendar2 = calendar.get(calendar.size() - 1);
            txtFromDate.setText(SetDate(calendar1) + " To " + SetDate(calendar2));

            FromDate = SetDate(calendar1);
            ToDate = SetDate(calendar2);
        }


    }

    /**
     * Converts a Calendar to dd-MMM-yyyy with English month abbreviations. It first builds an
     * unpadded year-month-day string, adding 1 because Calendar.MONTH counts from 0. It then
     * parses that string with yyyy-MM-dd, which also accepts single digits. Example: month index 2
     * and day 7 in year Y give "Y-3-7", then "07-Mar-Y".
     */
    private String SetDate(Calendar calendar1) {


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date dates = null;


        try {
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
            int Month = calendar1.get(Calendar.MONTH) + 1;
            String strParsedCA = calendar1.get(Calendar.YEAR) + "-" + Month + "-" + day1;
            dates = formatter.parse(strParsedCA);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return formatter2.format(dates);

    }
}

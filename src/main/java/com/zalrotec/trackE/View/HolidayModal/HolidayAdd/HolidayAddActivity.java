/*
 * Runs a form for adding a holiday date, or for editing one when the activity is started with
 * Identification "edit" and a HolidayListModal extra. onCreate reads these extras, then gives this
 * activity to HolidayAddParent as its HolidayAddInterface. In the callbacks, ShowView wires the
 * clicks and requests holiday names, ShowHolidayName fills the spinner and maps a chosen name to
 * its id, and AddHolidaySuccess or AddHolidayFailed report the save. holidayId carries the
 * spinner's choice to the Add button.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayAdd;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.EightFoldsDatePickerDialog;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryAdapter;
import com.zalrotec.trackE.View.Employee.Add.AddEmployeActivity;
import com.zalrotec.trackE.View.HolidayModal.Holiday.Modal.HolidayListModal;
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;
import com.zalrotec.trackE.View.HolidayModal.HolidayName.HolidayNameActivity;
import com.zalrotec.trackE.View.HolidayModal.HolidayNameList.HolidayNameListActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayAddActivity extends AppCompatActivity implements HolidayAddInterface ,View.OnClickListener{
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.ImgHoliday)

    ImageView ImgHoliday;

    @Bind(R.id.ImgHolidayList)
    ImageView ImgHolidayList;

    @Bind(R.id.btnAdd)
    Button btnAdd;

    @Bind(R.id.txtDateSelection)
    TextView txtDateSelection;
    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.SpinnerHolidayName)
    Spinner SpinnerHolidayName;

    Context mContext;
    HolidayAddParent loginPatterns;

    /**
     * Id of the holiday chosen in the spinner. While it is empty the Add button refuses to submit
     * and asks for a name.
     */
    String holidayId ="";
    String holidayname ="";

    SharedPreferences PrefLogin;
    /**
     * The value "edit" switches the screen into edit mode. Any other value, including this empty
     * default, keeps add mode.
     */
    String action = "";
    /**
     * Set only in edit mode. It holds the entry being edited and is used to preselect its name and
     * date.
     */
    HolidayListModal holidayListModall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_add);

        mContext = this;
        ButterKnife.bind(this);
        // Supplies the UserId and CompanyId that both request builders send.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        Bundle b = getIntent().getExtras();
        // With no extras at all, action stays empty and the screen runs in add mode.
        if(b != null){
            // When extras exist they must contain Identification, because the next line calls
            // equals on the value.
            action = b.getString("Identification");
            if (action.equals("edit")){

                // Edit mode needs the HolidayListModal extra, since the log line below
                // dereferences it at once.
                holidayListModall = (HolidayListModal) b.getSerializable("HolidayListModal");
                Log.e("holi id","::"+holidayListModall.getHolidayDetailID());

            }
        }
        // Passes this activity as the callback target before asking the parent to load the view.
        loginPatterns = new HolidayAddParent(mContext,this);
        loginPatterns.LoadView();
    }


    @Override
    public void ShowView() {
        if (action.equals("edit")){
            textView.setText(mContext.getResources().getString(R.string.holidatEdit));
        }

        btnAdd.setOnClickListener(this);
        txtDateSelection.setOnClickListener(this);
        ImageBack.setOnClickListener(this);
        ImgHoliday.setOnClickListener(this);
        ImgHolidayList.setOnClickListener(this);
        // Requests the holiday names for the stored user and company. The spinner itself is filled
        // in ShowHolidayName.
        loginPatterns.HolidayNameAPI(Parameters());

        // Defaults the date to today in dd-MMM-yyyy with English month names, the same form the
        // date picker writes. In edit mode, ShowHolidayName replaces it with the stored date.
        txtDateSelection.setText(getDateTime());
    }
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }
    @Override
    public void ShowHolidayName(ArrayList<String> holidayName, final ArrayList<HolidayModal> holidayModals) {

        // holidayName holds the display strings and holidayModals the records with ids. The two
        // lists are linked only by equal names.
        AttendanceHistoryAdapter arrayAdapter = new AttendanceHistoryAdapter(mContext, holidayName);
        SpinnerHolidayName.setAdapter(arrayAdapter);

        if (action.equals("edit")){


            // The scan never breaks early, so if a name appears twice the last match is the one
            // selected.
            for (int j = 0;j<holidayName.size();j++){
                if (holidayName.get(j).equals(holidayListModall.getHolidayName())){
                    SpinnerHolidayName.setSelection(j);
                }
            }

            txtDateSelection.setText(holidayListModall.getHolidayDate());

            btnAdd.setText("Save");

            // INVISIBLE hides the list icon in edit mode but keeps its space in the layout.
            ImgHolidayList.setVisibility(View.INVISIBLE);
        }
        SpinnerHolidayName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
             String selectedItem = parentView.getItemAtPosition(position).toString();
                Log.e("Holiday","::"+selectedItem);
                // Both placeholder entries, "Holiday not found" and "Select Holiday", grey out the
                // text and clear the chosen id and name. The Add button then asks for a name
                // again.
                if (selectedItem.toString().trim().equals("Holiday not found"))
                {
                    ((TextView) parentView.getChildAt(0)).setTextColor(mContext.getResources().getColor(R.color.HintColor));
                    holidayId = "";
                    holidayname = "";
                }
                else if (selectedItem.toString().trim().equals("Select Holiday"))
                {
                    ((TextView) parentView.getChildAt(0)).setTextColor(mContext.getResources().getColor(R.color.HintColor));
                    holidayId = "";
                    holidayname = "";
                }
                else {
                    ((TextView) parentView.getChildAt(0)).setTextColor(mContext.getResources().getColor(R.color.black));
                    // Finds the id by exact name match, and the last match wins. If no record
                    // matches, holidayId keeps its previous value.
                    for (int i = 0; i < holidayModals.size(); i++) {
                        HolidayModal holidayModal = holidayModals.get(i);
                        if (selectedItem.equals(holidayModal.getHolidayName())) {
                            holidayId = holidayModal.getHolidayID();
                            holidayname = holidayModal.getHolidayName();
                            Log.e(holidayname, holidayId);
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {        }

        });
    }

    @Override
    public void AddHolidayFailed(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void AddHolidaySuccess(String msg) {

        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        // Both success and back finish with RESULT_OK and an empty intent, so the caller cannot
        // tell them apart by result code.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void AlertFailed(String msg,String msg2) {
        NetworkUtility.AlertDialog(mContext,msg,msg2);
    }

    /**
     * Builds the base request body from the API key plus the stored UserId and CompanyId. A
     * missing preference is sent as an empty string.
     */
    public JSONObject Parameters() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "Elite_VMS_API");
            jsonObject.put("UserId", PrefLogin.getString("UserId",""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId",""));
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp","::"+jsonObject.toString());
        return jsonObject;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.fab_holiday:
                Intent returnIntent = new Intent(mContext, AddEmployeActivity.class);
                returnIntent.putExtra("Identification","Add");
                startActivityForResult(returnIntent, 101);
                break;
            // Both name screens use request code 201, so onActivityResult reloads the names after
            // either one returns.
            case R.id.ImgHoliday:
                Intent returnIntent2 = new Intent(mContext, HolidayNameActivity.class);
                returnIntent2.putExtra("action","add");
                startActivityForResult(returnIntent2, 201);
                break;

            case R.id.ImgHolidayList:
                Intent returnLIstIntent = new Intent(mContext, HolidayNameListActivity.class);
                startActivityForResult(returnLIstIntent, 201);
                break;

            case R.id.btnAdd:

                // The checks run in order: first a chosen holiday id, then a non-blank date. Only
                // when both pass is the add request sent.
                if (holidayId.isEmpty()){
                    Toast.makeText(mContext,"Select holiday Name.",Toast.LENGTH_LONG).show();
                }else if (txtDateSelection.getText().toString().trim().isEmpty()){
                    Toast.makeText(mContext,"Select Date in holiday.",Toast.LENGTH_LONG).show();
                    }else {
                    loginPatterns.AddHolidayDataAPI(ParametersHoliday(holidayId,txtDateSelection.getText().toString().trim()));
                    }

                break;

            case R.id.txtDateSelection:
                // Becomes 1 January of the current year, the lower bound offered to the picker.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                Log.e("Start Time ", "::" + calendar.getTime());

                Calendar calendar2 = Calendar.getInstance();
                // December is set before asking for the month's actual maximum, so the day becomes
                // 31. Setting the year afterwards gives 31 December of next year, the upper bound.
                calendar2.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DATE));
                calendar2.set(Calendar.YEAR, calendar2.get(Calendar.YEAR) + 1);
                Log.e("End Time ", "::" + calendar2.getTime());

                final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final DateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                // The picker opens on today. mMonth is made 1-based here and turned back to
                // 0-based in the constructor call.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH) + 1;
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                // The picker reports 0-based months. For example, day 7 of the
                                // third month arrives as monthOfYear 2, becomes mont 3, is parsed
                                // from "year-3-7" and is shown as "07-Mar-year".
                                int mont = monthOfYear +1;
                                try {
                                    Date date= sdf.parse(year+"-"+mont+"-"+dayOfMonth);
                                    String newFormat = sdf2.format(date);

                                    txtDateSelection.setText(""+newFormat);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, mYear, mMonth - 1, mDay);
                // Both bounds are passed with 1-based months: month 1, day 1 of this year, up to
                // month 12, day 31 of next year.
                datePickerDialog.setMinDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
                datePickerDialog.setMaxDate(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, 31);
                datePickerDialog.show();

                break;

            default:
                break;
        }

    }
    /**
     * holidayId and holidayDate (in dd-MMM-yyyy form) are sent as HolidayID and HolidayDate.
     */
    public JSONObject ParametersHoliday(String holidayId,String holidayDate) {
        // Sends the same base fields as Parameters, plus the chosen holiday id and date.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "Elite_VMS_API");
            jsonObject.put("UserId", PrefLogin.getString("UserId",""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId",""));
            jsonObject.put("HolidayID", holidayId);
            jsonObject.put("HolidayDate", holidayDate);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp","::"+jsonObject.toString());
        return jsonObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
        }else if (requestCode == 201) {
            // Only a RESULT_OK return from either name screen triggers a new names request that
            // refills the spinner.
            if (resultCode == RESULT_OK) {
                loginPatterns.HolidayNameAPI(Parameters());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_OK, even when nothing was saved.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}

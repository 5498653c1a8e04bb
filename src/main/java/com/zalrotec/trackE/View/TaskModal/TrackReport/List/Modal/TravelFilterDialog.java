/*
 * Shows a bottom sheet where the user picks a From/To date range, a track type and, for admins, an
 * employee, then hands those four strings to an OnItemClickListener. The constructor inflates and
 * wires the views. The caller then fills the sheet through setValue, setEmployeeData, setTypeData
 * and setLoginType, and registers the listener. Spinner listeners and date pickers write the
 * chosen values back into the string fields, which the filter button checks before it calls
 * onFilterClick. An empty string stands for "not chosen" throughout, and dates are held as
 * dd-MMM-yyyy text in English.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.EightFoldsDatePickerDialog;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelFilterDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * The activity is used for toasts, for the date pickers and for the To-date resource string.
     */
    AppCompatActivity mContext;

    TextView txtTitle,txtFromDate,txtToDate ;
    ImageView ImgClose ;
    LinearLayout LinEmployeeList ;


    SingleSpinnerSearch  SpinnerEmployeeList, SpinnerType;
    Button btnFilter ;
    /**
     * These fields hold the current selection that the filter button reads. Each starts as an
     * empty string, meaning nothing chosen, and becomes null only if a caller passes null in.
     */
    String FromDate = "";
    String ToDate = "";
    String loginType = "";
    String SelestUserName = "";
    String SelectUserId = "";
    String TrackType = "";

    OnItemClickListener mItemClickListener;
    @SuppressLint("StaticFieldLeak")
    private static TravelFilterDialog instance;

    /**
     * Returns the stored instance when one is set; otherwise it builds a new dialog for the given
     * activity on each call.
     */
    public static TravelFilterDialog getInstance(@NonNull AppCompatActivity context) {
        if (instance == null) {
            return new TravelFilterDialog(context);
        }
        return instance;
    }

    public TravelFilterDialog(@NonNull AppCompatActivity context) {
        super(context);
        this.mContext = context;
        // create() runs here, so every view field is bound before any setter below can use it.
        create();
    }

    @Override
    public void create(){
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_travel_filter, null);
        setContentView(view);

        // The behavior belongs to the container that BottomSheetDialog wraps around the content,
        // so this lookup has to come after setContentView gives the view a parent.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        };
        txtTitle        = (TextView)    view.findViewById(R.id.txtTitle);

        ImgClose        = (ImageView)   view.findViewById(R.id.ImgClose);
        txtFromDate     = (TextView)    view.findViewById(R.id.txtFromDate);
        txtToDate       = (TextView)    view.findViewById(R.id.txtToDate);
        LinEmployeeList = (LinearLayout)view.findViewById(R.id.LinEmployeeList);
        SpinnerEmployeeList = (SingleSpinnerSearch)    view.findViewById(R.id.SpinnerEmployeeList);
        SpinnerType         = (SingleSpinnerSearch)    view.findViewById(R.id.SpinnerType);
        btnFilter       = (Button)      view.findViewById(R.id.btnFilter);

        // All four clickable views share onClick, which tells them apart by id.
        ImgClose.setOnClickListener(this);
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);
        btnFilter.setOnClickListener(this);



    }

    /**
     * Stores the dates and shows the same text on the labels. The From text should be dd-MMM-yyyy
     * in English, because the To picker parses txtFromDate with that pattern and falls back to
     * today if parsing fails.
     */
    public void setValue(String FromDate , String ToDate){
        this.FromDate = FromDate;
        this.ToDate = ToDate;
        txtFromDate.setText(this.FromDate);
        txtToDate.setText(this.ToDate);
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Builds spinner items from the users and pre-selects the one whose user id equals
     * SelectUserId as a string, so "7" marks the user with id "7". Each id goes through
     * Long.parseLong, so a non-numeric user id throws NumberFormatException. SelectUserId must be
     * non-null, since equals is called on it.
     */
    public void setEmployeeData(ArrayList<UserModal> modalArrayList , String SelectUserId){
        this.SelectUserId = SelectUserId;
        List<KeyPairBoolData> list = new ArrayList<>();
        for (int i = 0 ; i < modalArrayList.size() ; i++){
            KeyPairBoolData keyPairBoolData = new KeyPairBoolData();
            keyPairBoolData.setId(Long.parseLong(modalArrayList.get(i).getUserId()));
            keyPairBoolData.setName(modalArrayList.get(i).getUserName());

            if (SelectUserId.equals(modalArrayList.get(i).getUserId())){
                keyPairBoolData.setSelected(true);
            }else{
                keyPairBoolData.setSelected(false);
            }
            list.add(keyPairBoolData);
        }

        // The listener stores the chosen id back as String.valueOf of a long, so an id given as
        // "007" comes back as "7". Picking the "Select Employee" entry clears both the name and
        // the id.
        SpinnerEmployeeList.setItems(list, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        if (items.get(i).getName().equals("Select Employee")){
                            SelestUserName = "";
                            TravelFilterDialog.this.SelectUserId = "";
                        }else{
                            SelestUserName = items.get(i).getName();
                            TravelFilterDialog.this.SelectUserId = String.valueOf(items.get(i).getId());
                        }
                        Log.e("select",   " : "+SelestUserName+ " : "+ SelectUserId);

                    }
                }

            }
        });


    }

    /**
     * Works like setEmployeeData, except that items keep their original ids and the pre-selection
     * matches on the name rather than the id. TrackType must be non-null.
     */
    public void setTypeData(ArrayList<KeyPairBoolData> modalArrayList , String TrackType){
        this.TrackType = TrackType;
        List<KeyPairBoolData> list = new ArrayList<>();
        for (int i = 0 ; i < modalArrayList.size() ; i++){
            KeyPairBoolData keyPairBoolData = new KeyPairBoolData();
            keyPairBoolData.setId(modalArrayList.get(i).getId());
            keyPairBoolData.setName(modalArrayList.get(i).getName());

            if (TrackType.equals(modalArrayList.get(i).getName())){
                keyPairBoolData.setSelected(true);
            }else{
                keyPairBoolData.setSelected(false);
            }
            list.add(keyPairBoolData);
        }

        SpinnerType.setItems(list, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        // Picking the "Select Type" entry clears TrackType, so the type reaches
                        // onFilterClick as an empty string.
                        if (items.get(i).getName().equals("Select Type")){
                            TravelFilterDialog.this.TrackType = "";
                        }else{
                            TravelFilterDialog.this.TrackType = items.get(i).getName();
                        }
                        Log.e("select",   " : "+TrackType);

                    }
                }

            }
        });


    }


    /**
     * Only "Admin" and "Employee" change the employee row's visibility; any other value leaves it
     * as it was. The stored value also decides, in onClick, whether an employee must be chosen.
     */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
        if (this.loginType.equals("Admin")) {
            LinEmployeeList.setVisibility(View.VISIBLE);
        }else if (this.loginType.equals("Employee")){
            LinEmployeeList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
    switch (view.getId()){
        case R.id.ImgClose:
            // hide() keeps the dialog and its fields, so a later show() reopens it with the same
            // choices.
            hide();
        break;
        case R.id.btnFilter:

            // A From date without a To date is refused. An empty From date passes, with or without
            // a To date, and is sent as it stands.
            if (!FromDate.isEmpty()){
                if (ToDate.isEmpty()){
                    Toast.makeText(mContext, "Select Proper Date" , Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Admins must pick an employee; for any other login type the id is sent as it stands,
            // possibly empty.
            if (loginType.equals("Admin")){
                if (SelectUserId.isEmpty()){
                    Toast.makeText(mContext, "Select Employee " , Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The listener has to be set through SetOnItemClickListener first, because it is
            // called without a null check.
            mItemClickListener.onFilterClick(SelectUserId,TrackType,FromDate,ToDate);
            hide();
            break;
        case R.id.txtFromDate:
            // The From picker opens on today. month1 is raised by one here and lowered again in
            // the constructor call, so the picker gets Calendar's zero-based month unchanged.
            Calendar cFrom = Calendar.getInstance();
            int year = cFrom.get(Calendar.YEAR);
            int month1 = cFrom.get(Calendar.MONTH);
            month1 = month1 + 1;
            int day = cFrom.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker month is zero-based. For index 2 and day 5 the text becomes
                        // "<year>-3-5", which is parsed and re-formatted as "05-Mar-<year>" in
                        // English.
                        monthOfYear = monthOfYear + 1;
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            String dateInString = year + "-" + monthOfYear + "-" + dayOfMonth;
                            Date date = dateFormat.parse(dateInString);
                            String formattedDate = dateFormat2.format(date);

                            txtFromDate.setText("" + formattedDate);
                            // Picking a new From date clears ToDate and resets its label, so the
                            // To date has to be chosen again against the new start.
                            txtToDate.setText(mContext.getResources().getString(R.string.ToDate));

                            FromDate = formattedDate;
                            ToDate = "";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month1 - 1, day);


                datePickerDialog.show();
            break;
        case R.id.txtToDate:
            // This checks the label's text rather than FromDate, so any text already on the label
            // lets the picker open.
            if (txtFromDate.getText().toString().trim().isEmpty()) {
                Toast.makeText(mContext, "Please select first in From date", Toast.LENGTH_SHORT).show();

            } else {
                Calendar c = Calendar.getInstance();
                try {
                    // Parses with the same pattern and English locale as the From picker. If
                    // parsing fails, c stays at today.
                    c.setTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(txtFromDate.getText().toString().trim()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // For a From date of 05-Mar-<year>, year1 is that year, month becomes 3 after the
                // increment and day1 is 5. The picker then opens at month - 1 = 2, which is
                // Calendar's index for March.
                int year1 = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                month =month+1;
                int day1 = c.get(Calendar.DAY_OF_MONTH);




                EightFoldsDatePickerDialog datePickerDialog1 = new EightFoldsDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        monthOfYear = monthOfYear + 1;
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            String dateInString = year + "-" + monthOfYear + "-" + dayOfMonth;
                            Date date = dateFormat.parse(dateInString);
                            String formattedDate = dateFormat2.format(date);

                            txtToDate.setText("" + formattedDate);
                            // Only the To side changes here; FromDate and its label keep their
                            // values.
                            ToDate = formattedDate;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year1, month - 1, day1);

                // Both bounds are passed with one-based months: month here for the From date as
                // the lower bound, and MONTH + 1 for today as the upper bound below.
                datePickerDialog1.setMinDate(year1,month,day1);// Set minimum date you want

                Calendar calendar = Calendar.getInstance();
                datePickerDialog1.setMaxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DATE));
                datePickerDialog1.show();

            }

            break;
    }
    }

    /**
     * Receives the user id, track type, From date and To date in that order, each as an empty
     * string when not chosen.
     */
    public interface OnItemClickListener {
        void onFilterClick(String UserId , String TrackType , String FromDate , String ToDate);
    }
}

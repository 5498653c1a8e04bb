/*
 * Shows and collects a task's details: name, description, start and end dates, a no-due flag, a
 * priority and the assigned users. The arguments Self (Admin or Emp) and identity (View,
 * AdminHome, Edit or anything else) pick the mode. The first two modes are read-only, Edit is
 * prefilled and editable, and any other value starts a new task dated today. For Admin, a web
 * request loads the user list into a multi-select spinner, and a 401 reply starts a token refresh
 * whose TokenSuccess replays that request. AddDetailValid should run before AddDetailData, because
 * for Emp it is what fills SelectUserId.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.EightFoldsDatePickerDialog;
import com.zalrotec.trackE.Utils.MultiSelectSpinner;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.GPSRoute.Modal.SalesExecutiveAdapter;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.AssignUserModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces route user picks into SelectUserId, date-field clicks into picker dialogs,
 * and refreshed tokens back into the user-list request.
 */
public class AddDetailFragment extends Fragment implements MultiSelectSpinner.OnMultipleItemsSelectedListener ,View.OnClickListener ,RefreshTokenInterface {
    Context mContext;
        @Bind(R.id.spinnerSales)
    MultiSelectSpinner spinnerSales;
    @Bind(R.id.txtStartDate)
    TextView txtStartDate;
    @Bind(R.id.txtEndDate)
    TextView txtEndDate;
    @Bind(R.id.EdtTaskName)
    EditText EdtTaskName;
    @Bind(R.id.EdtDescription)
    EditText EdtDescription;
    @Bind(R.id.CheckNoDUe)
    CheckBox CheckNoDUe;
    @Bind(R.id.SpirPriority)
    Spinner SpirPriority;
    @Bind(R.id.LinPriority)
    LinearLayout LinPriority;
    /**
     * Index 0 is a placeholder. The Edit prefill and the priority listener rely on this exact
     * order.
     */
    ArrayList<String> StrPriority=new ArrayList<>();
    /**
     * Empty means no priority chosen, and AddDetailValid rejects that.
     */
    String StrPriorityName ="";
    @Bind(R.id.EdtPriority)
    EditText EdtPriority;
    @Bind(R.id.txtEmpListInfo)
    TextView txtEmpListInfo;
    @Bind(R.id.LinEmpList)
    LinearLayout LinEmpList;

    SalesExecutiveAdapter adapter;
    ArrayList<UserModal> userModals = new ArrayList<>();
    /**
     * Display names for the user spinner. "Select User" sits at index 0, so entries are one
     * position behind userModals.
     */
    List<String> StruserModals =new ArrayList<>();
    /**
     * Comma-joined user ids, for example ids 3 and 8 give "3,8"; empty means no user is assigned
     * yet.
     */
    String SelectUserId="";
    SharedPreferences PrefLogin;
    PassDataModal passDataModal;
    /**
     * Left empty when Self is neither Admin nor Emp, which sends InitShowView into the new-task
     * branch.
     */
    String identity="" ;
    String Self="";

    NetworkUtility networkUtility;
    /**
     * Type and JSONString record the last user-list request so TokenSuccess can send it again.
     */
    String Type= "";
    String JSONString= "";
    public AddDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_add_task, container, false);
        // Must come before any use of the bound views below.
        ButterKnife.bind(this, fragment);

        mContext= getActivity();
        // Mode 0 is private mode. The code here reads UserId and CompanyId from this file and
        // writes AuthorizationToken to it.
        PrefLogin =mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        // Passing this makes refresh results come back to TokenSuccess and TokenFail.
        networkUtility = new NetworkUtility(this);

        Self=getArguments().getString("Self");

        // passDataModal is set only for View, Edit and AdminHome; for any other identity it stays
        // null.
        if (Self.equals("Admin")){
            identity =getArguments().getString("identity");
            if(identity.equals("View")) {
                passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
            }else if(identity.equals("Edit")){
                passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
            }else if (identity.equals("AdminHome")){
                passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
            }
            // Sent after passDataModal is set, because the response handler reads its assigned
            // users.
            UserNameListAPI(param());
        }else if (Self.equals("Emp")){

            identity=getArguments().getString("identity");
            if(identity.equals("View")){
                passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
            }else if(identity.equals("Edit")){
                passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
            }else if (identity.equals("AdminHome")){
                passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
            }
            // Employees get no user request; AddDetailValid later takes their own UserId instead.
            txtEmpListInfo.setVisibility(View.GONE);
            LinEmpList.setVisibility(View.GONE);
        }

        // Runs at once, before the user list arrives, so user selection is applied later in the
        // response handler.
        InitShowView();

        return fragment;
    }
    /**
     * Builds the user-list request body; CompanyId is an empty string when none is stored.
     */
    public JSONObject param() {
        JSONObject param = new JSONObject();
        try {
            param.put("APIKey", "YOUR_API_KEY");
            param.put("CompanyId", PrefLogin.getString("CompanyId",""));
            Log.e("param", "" + param + "");
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return param;
    }
    public void UserNameListAPI(JSONObject param) {
        Type = TokenType.UserNameList;
        JSONString = param.toString();
        // Clearing first keeps a replayed request from adding every user a second time.
        userModals.clear();
        StruserModals.clear();
        // Each response and error path below hides this dialog.
        final Dialog loadingDialog = NetworkUtility.showDialog(mContext);

        String RowTokankURL = "https://taskapi.example/api/Task/GetUser";
        NetworkUtility.getRowTokanRequest(mContext, RowTokankURL, PrefLogin, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseLogin",""+response);
                    // getBoolean and getString throw if a key is missing. That lands in the catch
                    // block below, which shows the generic error. The error value is read only to
                    // require that key; a false success shows the message.
                    Boolean success = response.getBoolean("success");
                    response.getString("message");
                    response.getString("error");

                    if (success) {

                        // This placeholder is what selection index 0 in the following setSelection
                        // refers to.
                        StruserModals.add(0, "Select User");


                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            UserModal _modal = new UserModal();
                            _modal.setUserId(jsonobject.getString("userId"));
                            _modal.setUserName(jsonobject.getString("userName"));
                            StruserModals.add(jsonobject.getString("userName"));
                            userModals.add(_modal);
                        }

                        // With no users the list becomes "User Not Available" followed by "Select
                        // User", and selectedStrings checks for that first entry.
                        if (userModals.size()==0){
                            StruserModals.add(0,"User Not Available");
                        }

                        spinnerSales.setItems(StruserModals);
                        spinnerSales.hasNoneOption(true);
                        spinnerSales.setSelection(new int[]{0});


                        // The assigned users are matched by name. Only Edit also rebuilds
                        // SelectUserId, since the other two modes are read-only.
                        if (identity.equals("View")){
                            ArrayList<AssignUserModal> assignUserModals=passDataModal.getAssignUser();
                            List<String> userStr = new ArrayList<>();
                            for (int i=0;i<assignUserModals.size();i++){
                                Log.e("user"+i,"::"+assignUserModals.get(i));
                                userStr.add( assignUserModals.get(i).getUserName());

                            }

                            spinnerSales.setSelection(userStr);
                        }else if(identity.equals("AdminHome")){

                            ArrayList<AssignUserModal> assignUserModals=passDataModal.getAssignUser();
                            List<String> userStr = new ArrayList<>();
                            for (int i=0;i<assignUserModals.size();i++){
                                Log.e("user"+i,"::"+assignUserModals.get(i));
                                userStr.add( assignUserModals.get(i).getUserName());

                            }

                            spinnerSales.setSelection(userStr);

                        }
                        else if(identity.equals("Edit")){
                            ArrayList<AssignUserModal> assignUserModals=passDataModal.getAssignUser();
                            List<String> userStr = new ArrayList<>();
                            List<String> userId = new ArrayList<>();
                            for (int i=0;i<assignUserModals.size();i++){
                                Log.e("user"+i,"::"+assignUserModals.get(i));
                                userStr.add( assignUserModals.get(i).getUserName());
                                userId.add( assignUserModals.get(i).getUserId());

                            }

                            spinnerSales.setSelection(userStr);
                            // For example, assignees with ids 3 and 8 give "3,8", the same form
                            // selectedStrings produces.
                            SelectUserId= TextUtils.join(",",userId);
                        }

                        Log.e("SelectUserId","::"+SelectUserId);
                        NetworkUtility.hideDialog(loadingDialog);
                    } else {
                        NetworkUtility.hideDialog(loadingDialog);
                        // A success of false shows the server's own message instead of the generic
                        // one.
                        NetworkUtility.AlertDialog(mContext, "User List Fail", response.getString("message"));
                    }
                } catch (Exception e) {
                    NetworkUtility.hideDialog(loadingDialog);
                    TokenFail("User List Fail",mContext.getResources().getString(R.string.somethingwentwrong));
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkUtility.hideDialog(loadingDialog);

                try {

                    // If there is no networkResponse, this throws and the catch shows the network
                    // message instead.
                    Log.e("statusCode",":"+error.networkResponse.statusCode);
                    int statuscode = error.networkResponse.statusCode;

                    if (statuscode == 401) {
                        // After a 401 the request is not retried here; TokenSuccess replays it
                        // once a new token arrives.
                        networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));

                    } else {
                        TokenFail("User List Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));

                    }
                } catch (Exception e){

                    TokenFail("User List Fail",mContext.getResources().getString(R.string.networkNotAvailableMessage));

                }

                // Logged on every error, whatever alert was shown above.
                error.printStackTrace();
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "CloseTaskAPI");
    }

    private void InitShowView() {
        // Cleared so a repeated call does not duplicate the entries.
        StrPriority.clear();
        StrPriority.add("Select Priority");
        StrPriority.add("Low");
        StrPriority.add("Medium");
        StrPriority.add("High");
        StrPriority.add("Urgent");

        // View and AdminHome are handled the same way: the text priority field replaces the
        // spinner, and every input is locked.
        if(identity.equals("View")) {
            EdtPriority.setVisibility(View.VISIBLE);
            LinPriority.setVisibility(View.GONE);
            EdtTaskName.setText(passDataModal.getTaskName());
            txtStartDate.setText(passDataModal.getStartDate());
            txtEndDate.setText(passDataModal.getEndDate());
            EdtDescription.setText(passDataModal.getDescription());
            EdtPriority.setText(passDataModal.getPriority());

            disableEditText(EdtTaskName);
            disableEditText(EdtDescription);
            disableEditText(txtStartDate);
            disableEditText(txtEndDate);
            disableEditText(EdtPriority);

            // Removing the listeners stops the date pickers from opening on a tap.
            txtStartDate.setOnClickListener(null);
            txtEndDate.setOnClickListener(null);

           CheckNoDUe.setChecked(passDataModal.getIsNoDue());
           CheckNoDUe.setClickable(false);
            spinnerSales.setClickable(false);
        }else if (identity.equals("AdminHome")){
            EdtPriority.setVisibility(View.VISIBLE);
            LinPriority.setVisibility(View.GONE);
            EdtTaskName.setText(passDataModal.getTaskName());
            txtStartDate.setText(passDataModal.getStartDate());
            txtEndDate.setText(passDataModal.getEndDate());
            EdtDescription.setText(passDataModal.getDescription());
            EdtPriority.setText(passDataModal.getPriority());

            disableEditText(EdtTaskName);
            disableEditText(EdtDescription);
            disableEditText(txtStartDate);
            disableEditText(txtEndDate);
            disableEditText(EdtPriority);

            txtStartDate.setOnClickListener(null);
            txtEndDate.setOnClickListener(null);

            CheckNoDUe.setChecked(passDataModal.getIsNoDue());
            CheckNoDUe.setClickable(false);
            spinnerSales.setClickable(false);

        }else if(identity.equals("Edit")){
            // Edit shows the priority spinner and keeps the fields editable.
            LinPriority.setVisibility(View.VISIBLE);
            EdtPriority.setVisibility(View.GONE);

            EdtTaskName.setText(passDataModal.getTaskName());
            txtStartDate.setText(passDataModal.getStartDate());
            txtEndDate.setText(passDataModal.getEndDate());
            EdtDescription.setText(passDataModal.getDescription());
            CheckNoDUe.setChecked(passDataModal.getIsNoDue());

            txtStartDate.setOnClickListener(this);

            spinnerSales.setListener(this);

            // The adapter and listeners must exist before the priority selection below; that
            // selection then fills StrPriorityName through the listener.
            SpinnerSet();

            // For example, a stored priority "High" matches index 3. A value with no match leaves
            // the spinner on the placeholder.
            for (int i=0;i<StrPriority.size();i++){
                if (StrPriority.get(i).equals(passDataModal.getPriority())){
                    SpirPriority.setSelection(i);
                }
            }

            // The checkbox was set before SpinnerSet attached its listener, so the no-due effect
            // on the end date is applied here by hand.
            if(passDataModal.getIsNoDue()){
                txtEndDate.setText("");
                txtEndDate.setOnClickListener(null);
            }else {
                txtEndDate.setOnClickListener(this);
            }
        }
        else {
            // Both dates default to today, formatted as dd-MMM-yyyy. The end-date picker parses
            // the start date back with the same pattern, and month names are English
            // in both places.
            Date c = Calendar.getInstance().getTime();

            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            String formattedDate = df.format(c);

            txtStartDate.setText(formattedDate);
            txtEndDate.setText(formattedDate);
            SpinnerSet();
            txtStartDate.setOnClickListener(this);
            txtEndDate.setOnClickListener(this);
            spinnerSales.setListener(this);

        }

    }
    /**
     * Only Edit and new-task modes call this, so only there do priority picks and no-due toggles
     * change state.
     */
    public void SpinnerSet() {
        adapter = new SalesExecutiveAdapter(mContext,StrPriority);
        SpirPriority.setAdapter(adapter);
        SpirPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, final int position, long id) {
                String item = parentView.getItemAtPosition(position).toString();
                Log.e("Leave", "::" + item);

                // The placeholder maps to an empty name, which validation treats as no priority.
                if (item.equals("Select Priority")) {
                    StrPriorityName = "";
                } else {
                    StrPriorityName = item;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        CheckNoDUe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checking it clears the end date and turns off its picker. Unchecking turns the
                // picker back on but leaves the field empty until a date is picked.
                if (buttonView.isChecked()) {
                        txtEndDate.setText("");
                            txtEndDate.setOnClickListener(null);
                        } else {
                    txtEndDate.setOnClickListener(AddDetailFragment.this);
                        }
                    }
                });



            }
    /**
     * Java picks the EditText overload for EditText arguments, and this one for plain TextViews
     * such as the date fields.
     */
    private void disableEditText(TextView editText) {
        editText.setEnabled(false);
        editText.setFocusable(false);
    }
    private void disableEditText(EditText editText) {
        editText.setEnabled(false);
        // TYPE_NULL also stops the soft keyboard from editing the text.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
    }

    /**
     * Every check runs even after one fails, so each invalid input is checked in one pass. For Emp
     * it also sets SelectUserId as a side effect.
     */
    public Boolean AddDetailValid() {

        boolean valid=true;

        if (!UtilFunction.CheckEmptyValidation(mContext, EdtTaskName))
        {valid=false;}
        if (!UtilFunction.CheckEmptyValidation(mContext, txtStartDate))
        {valid=false;}
        if (!UtilFunction.CheckEmptyValidation(mContext, EdtDescription))
        {valid=false;}
        // An end date is required only when the task has a due date.
        if (!CheckNoDUe.isChecked()) {
            if (!UtilFunction.CheckEmptyValidation(mContext, txtEndDate)) {
                valid = false;
            }
        }
        if (StrPriorityName.trim().isEmpty()){
            Toast.makeText(mContext, "Please select Priority.", Toast.LENGTH_SHORT).show();
            valid=false;
        }

        if (Self.equals("Admin")){
            if(SelectUserId.toString().trim().isEmpty()){
                Toast.makeText(mContext, "Please select Employee To Assign Task.", Toast.LENGTH_SHORT).show();
                valid=false;
            }
        }else if (Self.equals("Emp")){
            // An employee always assigns the task to themselves, using the stored UserId.
            SelectUserId=PrefLogin.getString("UserId","");
        }

        return valid;
    }
    /**
     * Each value is a string: the "" prefix converts it, and the flag becomes "true" or "false".
     * EndDate is empty for no-due tasks, and TaskId is added only in Edit.
     */
    public HashMap<String, String> AddDetailData() {

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("TaskName",""+EdtTaskName.getText().toString().trim());
        param.put("StartDate",""+txtStartDate.getText().toString().trim());
        if (CheckNoDUe.isChecked()) {
            param.put("EndDate","");
        }else {
            param.put("EndDate", ""+txtEndDate.getText().toString().trim());
        }
        param.put("SelectUserId",""+SelectUserId.toString());
        param.put("Description",""+EdtDescription.getText().toString().trim());
        param.put("CheckNoDUe",""+CheckNoDUe.isChecked());
        param.put("Priority",""+StrPriorityName);
        param.put("identity",identity);
        param.put("Self",Self);
        if(identity.equals("Edit")){
            param.put("TaskId",""+passDataModal.getTaskId());
        }
        return param;
    }

    @Override
    public void onClick(View v) {
        final Calendar c;
        int year;
        int month;
        int day;
        switch (v.getId()) {
            case R.id.txtStartDate:
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                // Calendar months start at 0, so in the third month month is 3. The picker is
                // given month-1 (2), while setMinDate is given 3.
                month = c.get(Calendar.MONTH)+1;
                day = c.get(Calendar.DAY_OF_MONTH);

                EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so 2 becomes 3. The yyyy-MM-dd parse
                                // accepts single-digit months and days such as "-3-7".
                                int getmonth=monthOfYear+1;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date myDate = sdf.parse(year+"-"+getmonth+"-"+dayOfMonth);
                                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                    String strDate = sdf2.format(myDate);
                                    txtStartDate.setText(""+strDate);
                                    // The end date is cleared so it has to be picked again against
                                    // the new start.
                                    txtEndDate.setText("");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            }
                        }, year, month-1, day);

                datePickerDialog.setMinDate(year, month, day);
                datePickerDialog.show();

                break;

            case R.id.txtEndDate:

                // The end picker needs a start date to take its minimum from.
                if (txtStartDate.getText().toString().trim().isEmpty()) {

                    Toast.makeText(mContext, "Please select first in starting date", Toast.LENGTH_SHORT).show();
                } else {

                    Calendar calendar = Calendar.getInstance();
                    try {
                        // If the text does not parse, the calendar stays at today and the picker
                        // opens there.
                        calendar.setTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(txtStartDate.getText().toString().trim()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    int StartYear = calendar.get(Calendar.YEAR);
                    // Same convention as the start picker: +1 for setMinDate, and -1 again for the
                    // picker.
                    int StartMonth = calendar.get(Calendar.MONTH) + 1;
                    int StartDay = calendar.get(Calendar.DAY_OF_MONTH);

                EightFoldsDatePickerDialog datePickerDialog1 = new EightFoldsDatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                int getmonth=monthOfYear+1;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date myDate = sdf.parse(year+"-"+getmonth+"-"+dayOfMonth);
                                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                    String strDate = sdf2.format(myDate);
                                    txtEndDate.setText(""+strDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            }
                        }, StartYear, StartMonth-1, StartDay);

                datePickerDialog1.setMinDate(StartYear, StartMonth, StartDay);
                datePickerDialog1.show();


                }
                break;

        }

    }

    @Override
    public void selectedIndices(List<Integer> indices) {
        // With nothing selected, the spinner falls back to the placeholder at index 0.
        if (indices.size() == 0) { //If there is no selected option
            spinnerSales.setSelection(0);

        }
    }

    @Override
    public void selectedStrings(List<String> strings) {

        // Maps the chosen names to ids through userModals. The placeholder matches no user, and a
        // name shared by two users adds both ids. For example, names mapped to ids 3 and 8 give
        // "3,8".
        if (strings.size() == 0) { //If there is no selected option

            SelectUserId="";
            Log.e("select",":: empty");
        }else if (strings.get(0).equals("User Not Available")) {
            SelectUserId="";
            Log.e("select",":: empty");
        }else {
            ArrayList<String> SelUser = new ArrayList<>();
            for (int s=0;s<strings.size();s++){
                for (int U=0;U< userModals.size();U++) {
                    UserModal _userModal = userModals.get(U);
                    if (strings.get(s).equals(_userModal.getUserName())) {
                        SelUser.add(_userModal.getUserId());
                    }
                }
            }
           SelectUserId= TextUtils.join(",",SelUser);

            Log.e("Join","::"+SelectUserId);


        }
    }


    /**
     * commit writes the new token synchronously before the saved request is sent again.
     */
    @Override
    public void TokenSuccess(String response) {
        SharedPreferences.Editor editor2 = PrefLogin.edit();
        editor2.putString("AuthorizationToken", response);
        editor2.commit();

        try {
            // Only the user-list request is replayed; any other Type is ignored.
            if (Type.equals(TokenType.UserNameList)){
                UserNameListAPI(new JSONObject(JSONString));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String RefreshTitle, String refreshMessage) {
        // Also called directly by the user-list error paths to show their alerts.
        NetworkUtility.AlertDialog(mContext, RefreshTitle, refreshMessage);
    }


}

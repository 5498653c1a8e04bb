/*
 * Screen for creating a call: the user picks a client company, address, contact person, call type,
 * priority, up to four assignees and a plan date, then submits. An AddCallParent built in onCreate
 * makes the requests, and this activity, as its AddCallInterface, receives the results. Each list
 * callback fills one spinner and then asks for the next list, so companies, employees, call types
 * and priorities load one after another, and only PriorityData reveals the form. Spinner listeners
 * write the user's choices into the String fields below, which IsValid checks and AddCallParam
 * copies into the request body.
 */
package com.zalrotec.trackE.View.Call.AddCall;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.MultiSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.EightFoldsDatePickerDialog;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Call.CallVisit.CallVisitActivity;
import com.zalrotec.trackE.View.Client.AddAddress.AddAddressActivity;
import com.zalrotec.trackE.View.Client.AddClients.NewClientsActivity;
import com.zalrotec.trackE.View.Client.ContactPerson.AddContactPersonActivity;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCallActivity extends AppCompatActivity implements AddCallInterface, View.OnClickListener {
    /**
     * Holds the signed-in user's UserId and CompanyId. Every request builder reads them, getting
     * an empty string when a key is missing.
     */
    SharedPreferences PrefLogin;
    /**
     * Makes this screen's requests and answers through the AddCallInterface methods of this
     * activity.
     */
    AddCallParent loginPatterns;
    Context mContext;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.NestedView)
    NestedScrollView NestedView;
    @Bind(R.id.spinnerCompany)
    SingleSpinnerSearch spinnerCompany;
    @Bind(R.id.Img_Add_Compny)
    ImageView Img_Add_Compny;
    @Bind(R.id.spinnerAddress)
    SingleSpinnerSearch spinnerAddress;
    @Bind(R.id.Img_Add_Address)
    ImageView Img_Add_Address;
    @Bind(R.id.edtMobile1)
    TextView edtMobile1;
    @Bind(R.id.spinnerCallType)
    SingleSpinnerSearch spinnerCallType;
    @Bind(R.id.spinnerContactPerson)
    SingleSpinnerSearch spinnerContactPerson;
    @Bind(R.id.ImgAddPerson)
    ImageView ImgAddPerson;
    @Bind(R.id.spinnerPriority)
    SingleSpinnerSearch spinnerPriority;
    @Bind(R.id.spinnerAssign)
    MultiSpinnerSearch spinnerAssign;
    @Bind(R.id.edtCallCharge)
    EditText edtCallCharge;
    @Bind(R.id.LinCompleteInfo)
    LinearLayout LinCompleteInfo;
    @Bind(R.id.edtDate)
    TextView edtDate;
    @Bind(R.id.btnAdd)
    Button btnAdd;
    /**
     * Current selections. An empty string means nothing is chosen; IsValid tests these for
     * emptiness, and AddCallParam sends them as they are.
     */
    String SelectCallName = "";
    String SelectCallId = "";
    String SelestCompany = "", SelectCompanyId = "";
    String ContactPersonName = "", ContactPersonId = "";
    String PriorityName = "", PriorityId = "";
    /**
     * Comma-joined ids of the chosen assignees; empty when none are chosen.
     */
    String SelectUserId = "";
    String SelectAddressName = "", SelectAddressId = "";
    /**
     * Read from the launching intent's extras. It stays 0 when there are no extras, because
     * Bundle.getInt also returns 0 for an absent key.
     */
    int callId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_call);

        mContext = this;
        ButterKnife.bind(this);
        // Mode 0 is MODE_PRIVATE.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Bundle bd = getIntent().getExtras();

        if (bd != null) {
            callId = bd.getInt("callId");
        }
        // Created only after ButterKnife.bind, so any callback it makes finds the view fields
        // already set.
        loginPatterns = new AddCallParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        Img_Add_Address.setOnClickListener(this);
        ImgAddPerson.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        edtDate.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Only the company list is requested here. Each later list is requested from the previous
        // list's callback, so this one call starts the whole loading chain.
        loginPatterns.CompanyNameListAPI(CompanyList());
        Img_Add_Compny.setOnClickListener(this);
        btnAdd.setOnClickListener(this);

    }

    /**
     * Body for the company list request: the key plus user id and company id from the login
     * preferences. JSONObject.put throws only for a null name or a non-finite number, so the catch
     * here only logs and the object is still returned.
     */
    public JSONObject CompanyList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("UserId", PrefLogin.getString("UserId", ""));
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    @Override
    public void ShowProgress() {
        // ShowProgress, ShowError, ShowEmpty and PriorityData each leave exactly one of Loader,
        // LinErrorView, LinEmptyView and NestedView visible; here it is the loader.
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        NestedView.setVisibility(View.GONE);
    }

    @Override
    public void ShowError(String Message) {
        Loader.setVisibility(View.GONE);
        // The error panel holds btnTryAgain, which reissues the company list request and so
        // restarts the chain from the beginning.
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Message);
        LinEmptyView.setVisibility(View.GONE);
        NestedView.setVisibility(View.GONE);
    }


    @Override
    public void ShowEmpty(String Message) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        txtEmptyInfo.setText(Message);
        NestedView.setVisibility(View.GONE);
    }

    @Override
    public void ShowCompanyData(ArrayList<GetClientsModal> arrayList, ArrayList<String> mListCompany) {
        List<KeyPairBoolData> listArray = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(Long.parseLong(arrayList.get(i).getClientId()));
            h.setName(arrayList.get(i).getCompanyName());
            listArray.add(h);
        }
        spinnerCompany.setItems(listArray, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // The listener receives every item, and only the one marked selected changes the
                // fields.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {

                        // An item named Select Company acts as a reset: it clears the chosen
                        // company and hides the detail block.
                        if (items.get(i).getName().equals("Select Company")) {
                            SelestCompany = "";
                            SelectCompanyId = "";
                            LinCompleteInfo.setVisibility(View.GONE);
                        } else {
                            SelestCompany = items.get(i).getName();
                            SelectCompanyId = String.valueOf(items.get(i).getId());
                            // Address and contact choices belong to the previous company, so they
                            // are cleared before the new company's details are fetched. Otherwise
                            // a stale AddressId could pass IsValid with the wrong client.
                            SelectAddressName = "";
                            SelectAddressId = "";
                            ContactPersonName = "";
                            ContactPersonId = "";
                            // The result comes back through ShowCompanyDetail, which rebuilds the
                            // address and contact spinners and shows LinCompleteInfo.
                            loginPatterns.ClientDetail(ClientParam(SelectCompanyId));
                        }
                        Log.e("select", " : " + SelestCompany + " : " + SelectCompanyId);
                    }
                }

            }
        });
        // Next step in the chain: the list of users who can be assigned.
        loginPatterns.UserNameListAPI(SalesExecutive());

    }

    /**
     * Request body for one client's details; the selected company's id is sent under the ClientId
     * key.
     */
    public JSONObject ClientParam(String CompnayId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("UserId", PrefLogin.getString("UserId", ""));
            obj.put("ClientId", CompnayId);
            Log.e("param", "" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    /**
     * Request body for the employee list, scoped to the signed-in user's company.
     */
    public JSONObject SalesExecutive() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    @Override
    public void ShowEmployeeData(ArrayList<UserModal> arrayList, ArrayList<String> mListUser) {
        List<KeyPairBoolData> listArray1 = new ArrayList<>();

        for (int i = 0; i < arrayList.size(); i++) {
            KeyPairBoolData h1 = new KeyPairBoolData();
            h1.setId(Long.parseLong(arrayList.get(i).getUserId()));
            h1.setName(arrayList.get(i).getUserName());
            h1.setSelected(false);
            listArray1.add(h1);
        }
        spinnerAssign.setItems(listArray1, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // SelectUserId is rebuilt from scratch on every change. An empty list, or a first
                // item named User Not Available, leaves it empty.
                if (items.size() == 0) {
                    SelectUserId = "";
                    Log.e("select", ":: empty");
                } else {
                    if ("User Not Available".equals(items.get(0).getName())) {
                        SelectUserId = "";
                        Log.e("select", ":: empty");
                    } else {
                        List<String> stringList = new ArrayList<>();  // selected user ids
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelected()) {
                                stringList.add(String.valueOf(items.get(i).getId()));
                            }
                        }
                        // For example, selected ids 12 and 40 give "12,40". This string is sent as
                        // AssingToUser.
                        SelectUserId = TextUtils.join(",", stringList);
                        Log.e("Join", "::" + SelectUserId);
                    }
                }

            }
        });
        // Caps the assignees at 4; reaching the limit only shows a toast and leaves SelectUserId
        // as the listener last set it.
        spinnerAssign.setLimit(4, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(mContext, "4 Employee Limit Selection", Toast.LENGTH_LONG).show();
            }
        });

        // Next step in the chain: call types.
        loginPatterns.CallTypesListAPI(CallTypesParameter());

    }

    /**
     * Shared body for the call type and the priority requests: the key plus the company id.
     */
    public JSONObject CallTypesParameter() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    @Override
    public void CallTypesData(ArrayList<String> mList) {
        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            KeyPairBoolData h1 = new KeyPairBoolData();
            h1.setId(i);
            h1.setName(mList.get(i));
            h1.setSelected(false);
            listArray1.add(h1);
        }
        spinnerCallType.setItems(listArray1, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        SelectCallName = items.get(i).getName();
                        SelectCallId = String.valueOf(items.get(i).getId());
                        Log.e("select", " : " + SelectCallId + " : " + SelectCallName);
                    }
                }
            }
        });
        // Priorities reuse CallTypesParameter because both requests need the same two keys.
        loginPatterns.PriorityListAPI(CallTypesParameter());
    }

    @Override
    public void PriorityData(ArrayList<String> mList) {
        // Last step of the loading chain: the loader is swapped for the form. Priorities are then
        // filled like call types, indexed by position, with only the name sent on submit.
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        NestedView.setVisibility(View.VISIBLE);
        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            KeyPairBoolData h1 = new KeyPairBoolData();
            h1.setId(i);
            h1.setName(mList.get(i));
            h1.setSelected(false);
            listArray1.add(h1);
        }
        spinnerPriority.setItems(listArray1, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        PriorityName = items.get(i).getName();
                        PriorityId = String.valueOf(items.get(i).getId());
                        Log.e("select", " : " + PriorityId + " : " + PriorityName);
                    }
                }

            }

        });

    }

    @Override
    public void AlertFailed(String Parameter, String Value) {
        // Request failures are shown as a dialog via NetworkUtility, and the visible panel is left
        // as it is.
        NetworkUtility.AlertDialog(mContext, Parameter, Value);
    }

    @Override
    public void ShowCompanyDetail(ClientModal detailModals) {
        // Shows the detail block and the owner's number. edtMobile1 is display only and is not
        // part of the request.
        LinCompleteInfo.setVisibility(View.VISIBLE);
        edtMobile1.setText(detailModals.getOwnerNumber1());

        List<KeyPairBoolData> listArray2 = new ArrayList<>();
        // An empty address list becomes a single placeholder with id 0. The listener maps id 0
        // back to an empty selection, so the placeholder never counts as a chosen address.
        if (detailModals.getAddressListModals().size() == 0) {
            KeyPairBoolData h2 = new KeyPairBoolData();
            h2.setId(new Long(0));
            h2.setName("Address Not Available");
            h2.setSelected(false);
            listArray2.add(h2);
        } else {
            for (int i = 0; i < detailModals.getAddressListModals().size(); i++) {
                KeyPairBoolData h2 = new KeyPairBoolData();
                h2.setId(new Long(detailModals.getAddressListModals().get(i).getAddressId()));
                h2.setName(detailModals.getAddressListModals().get(i).getFullAddress());
                h2.setSelected(false);
                listArray2.add(h2);
            }
        }
        spinnerAddress.setItems(listArray2, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        // Choosing the placeholder leaves SelectAddressId empty, so IsValid asks
                        // for an address; the user can add one with Img_Add_Address.
                        if (items.get(i).getId() == 0) {
                            SelectAddressName = "";
                            SelectAddressId = "";
                        } else {
                            SelectAddressName = items.get(i).getName();
                            SelectAddressId = String.valueOf(items.get(i).getId());
                        }
                        Log.e("select", " : " + SelectAddressId + " : " + SelectAddressName);
                    }
                }

            }
        });

        List<KeyPairBoolData> listArray3 = new ArrayList<>();
        // The contact spinner follows the same placeholder rule as the address spinner.
        if (detailModals.getContactPersonModals().size() == 0) {
            KeyPairBoolData h3 = new KeyPairBoolData();
            h3.setId(new Long(0));
            h3.setName("Contact Person Not Available");
            h3.setSelected(false);
            listArray3.add(h3);
        } else {
            for (int i = 0; i < detailModals.getContactPersonModals().size(); i++) {
                KeyPairBoolData h3 = new KeyPairBoolData();
                h3.setId(new Long(detailModals.getContactPersonModals().get(i).getContactPersonId()));
                h3.setName(detailModals.getContactPersonModals().get(i).getName());
                h3.setSelected(false);
                listArray3.add(h3);
            }
        }
        spinnerContactPerson.setItems(listArray3, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        // Contact person is optional in IsValid, so choosing the placeholder sends
                        // ContactPersonId as an empty string.
                        if (items.get(i).getId() == 0) {
                            ContactPersonName = "";
                            ContactPersonId = "";
                        } else {
                            ContactPersonName = items.get(i).getName();
                            ContactPersonId = String.valueOf(items.get(i).getId());
                        }
                        Log.e("select", " : " + ContactPersonId + " : " + ContactPersonName);
                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                loginPatterns.CompanyNameListAPI(CompanyList());
                break;
            case R.id.btnadd:
                startActivity(new Intent(mContext, CallVisitActivity.class));
                break;
            case R.id.Img_Add_Address:
                // Adding an address or a contact needs a company, because its id is passed as
                // ClientId. Both share request code 5656, which onActivityResult answers by
                // reloading that company's details.
                if (SelectCompanyId.isEmpty()) {
                    Toast.makeText(mContext, "First select company then after add new address", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(mContext, AddAddressActivity.class);
                    i.putExtra(TokenType.Address, TokenType.Call);
                    i.putExtra(TokenType.ClientId, SelectCompanyId);
                    startActivityForResult(i, 5656);
                }
                break;
            case R.id.ImgAddPerson:
                if (SelectCompanyId.isEmpty()) {
                    Toast.makeText(mContext, "First select company then after add new Contact Person", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(mContext, AddContactPersonActivity.class);
                    i.putExtra(TokenType.ContactPerson, TokenType.Call);
                    i.putExtra(TokenType.ClientId, SelectCompanyId);
                    startActivityForResult(i, 5656);
                }
                break;
            case R.id.Img_Add_Compny:
                // Opens the client form in add mode with ClientId "0". Request code 1010 makes
                // onActivityResult reload the company list on success.
                Intent i = new Intent(mContext, NewClientsActivity.class);
                i.putExtra(TokenType.Identification, TokenType.Add);
                i.putExtra(TokenType.ClientId, "0");
                startActivityForResult(i, 1010);
                break;
            case R.id.btnAdd:
                // IsValid shows its own toast when a check fails, so nothing else happens on that
                // path.
                if (IsValid()) {
                    loginPatterns.AddCallAPI(AddCallParam());
                }
                break;
            case R.id.edtDate:
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                // mMonth is held 1-based here. The dialog below gets mMonth - 1 as its start
                // month, while setMinDate gets the 1-based value.
                int mMonth = c.get(Calendar.MONTH) + 1; // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                try {

                                    // DatePicker months are 0-based, so index 0 becomes 1 before
                                    // the string is parsed as yyyy-MM-dd; single-digit months and
                                    // days still parse.
                                    monthOfYear = monthOfYear + 1;

                                    String inputPattern = "yyyy-MM-dd";
                                    // The month abbreviation is English whatever the device's
                                    // language. This text is what gets sent as CallPlanDate.
                                    String outputPattern = "dd-MMM-yyyy";
                                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

                                    // For example, month index 2 and day 5 build year-3-5, which
                                    // formats as 05-Mar- followed by the year.
                                    Date date = inputFormat.parse(year + "-" + monthOfYear + "-" + dayOfMonth);
                                    String outputText = outputFormat.format(date);
                                    edtDate.setText("" + outputText);
                                } catch (ParseException e1) {
                                    // If parsing fails, edtDate keeps its previous text.
                                    e1.printStackTrace();
                                }
                            }
                        }, mYear, mMonth - 1, mDay);
                datePickerDialog.setMinDate(mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void AddCallSuccess(String message) {
        // Submission succeeded: the server's message is shown and the screen closes, returning to
        // whatever started it.
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        finish();
    }

    public boolean IsValid() {
        // The checks run in a fixed order and stop at the first problem with a single toast:
        // company, plan date, address, call type, priority. Contact person, assignees and call
        // charge are not checked and may be sent empty.
        if (SelectCompanyId.isEmpty()) {
            Toast.makeText(mContext, "Please select company", Toast.LENGTH_LONG).show();
            return false;
        } else if (edtDate.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, "Please select Plan Date", Toast.LENGTH_LONG).show();
            return false;
        } else if (!SelectCompanyId.isEmpty() && SelectAddressId.isEmpty()) {
            Toast.makeText(mContext, "Please select Address", Toast.LENGTH_LONG).show();
            return false;
        } else if (SelectCallName.isEmpty()) {
            Toast.makeText(mContext, "Please select call type", Toast.LENGTH_LONG).show();
            return false;
        } else if (PriorityName.isEmpty()) {
            Toast.makeText(mContext, "Please select priority", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public JSONObject AddCallParam() {
        // Request body for creating the call. Call type and priority are sent by name, not index.
        // The plan date is the dd-MMM-yyyy text from edtDate, and call charge is sent as trimmed
        // text, which may be empty.
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "YOUR_API_KEY");
            obj.put("UserId", PrefLogin.getString("UserId", ""));
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            obj.put("ClientId", SelectCompanyId);
            obj.put("AddressId", SelectAddressId);
            obj.put("ContactPersonId", ContactPersonId);
            obj.put("CallType", SelectCallName);
            obj.put("Priority", PriorityName);
            obj.put("CallCharge", edtCallCharge.getText().toString().trim());
            obj.put("CallPlanDate", edtDate.getText().toString().trim());
            obj.put("AssingToUser", SelectUserId);
            Log.e("param", "" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads anything. Code 1010, a new client, refetches the company list as
        // on first load. Code 5656, a new address or contact, hides the detail block and refetches
        // the current company's details so the new entry appears in its spinner.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            loginPatterns.CompanyNameListAPI(CompanyList());
        } else if (requestCode == 5656 && resultCode == RESULT_OK) {
            LinCompleteInfo.setVisibility(View.GONE);
            loginPatterns.ClientDetail(ClientParam(SelectCompanyId));
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelled returns are only logged and change no state.
            Log.e("CANCELED", "CANCELED");
        }
    }
}

/*
 * Screen for entering or editing a client address, working in one of two modes chosen by the
 * launching intent. onCreate reads the mode and then hands control to AddAddressParent, which
 * calls back ShowView. ShowView starts the city and state list request, and the parent answers
 * through ShowProgress, ShowData, ShowEmpty or ShowError, each of which shows exactly one of the
 * loader, empty view, error view or form. On Add, valid input is either written into the passed-in
 * AddressListModal and returned to the caller, or sent to the server, whose success finishes the
 * screen through AddAddress.
 */
package com.zalrotec.trackE.View.Client.AddAddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Modal.AddressListModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side for AddAddressParent and as the click handler for the back, retry and add
 * buttons.
 */
public class AddAddressActivity extends AppCompatActivity implements AddAddressInterface, View.OnClickListener {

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

    /**
     * Single-choice list of address titles from the server; its listener keeps SelectTitleName in
     * step with the choice.
     */
    @Bind(R.id.spinnerTitle)
    SingleSpinnerSearch spinnerTitle;
    @Bind(R.id.edtAddress)
    EditText edtAddress;
    /**
     * City and state accept free text, but they suggest entries from the server's lists once data
     * has loaded.
     */
    @Bind(R.id.EdtCity)
    AutoCompleteTextView EdtCity;
    @Bind(R.id.EdtState)
    AutoCompleteTextView EdtState;
    @Bind(R.id.EdtPincode)
    EditText EdtPincode;

    @Bind(R.id.btnadd)
    Button btnadd;


    /**
     * Presenter that owns the network calls; it is created in onCreate and used by ShowView, the
     * retry button and the add button.
     */
    AddAddressParent loginPatterns;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * SelectTitleName starts empty, which IsValid treats as no title chosen; AddType holds the
     * mode from the intent, and ClientId is filled only in the Call mode.
     */
    String SelectTitleName = "", AddType = "", ClientId = "";
    /**
     * Address being edited in the Client mode; it stays null in the other mode, and ShowData uses
     * that null to decide whether to preselect and prefill.
     */
    AddressListModal addressListModal = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        mContext = this;
        // Binding must follow setContentView, because the view binder looks the ids up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        // With no extras, AddType stays empty, so neither mode is chosen and the Add button
        // validates but then does nothing.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            AddType = b.getString(TokenType.Address);
            if (AddType.equals(TokenType.Client)) {
                addressListModal = (AddressListModal) b.getSerializable(TokenType.AddressListModal);
            } else if (AddType.equals(TokenType.Call)) {
                ClientId = b.getString(TokenType.ClientId);
            }
        }


        // LoadView creates the parent's network helper and then calls ShowView, so the list
        // request begins only after onCreate has read the mode.
        loginPatterns = new AddAddressParent(mContext, AddAddressActivity.this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        // Click listeners are attached here, after loginPatterns is assigned, so no button can
        // reach it before it exists.
        ImageBack.setOnClickListener(this);
        btnadd.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        loginPatterns.CityStateListAPI(Parameter());
    }

    /**
     * Builds the body of the city and state list request from the stored user and company ids;
     * missing preference values are sent as empty strings.
     */
    public JSONObject Parameter() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e(" param", "" + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;

    }

    /**
     * The four Show methods form a state switch: each makes one of the loader, error view, empty
     * view or form visible and hides the other three.
     */
    @Override
    public void ShowProgress() {
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        NestedView.setVisibility(View.GONE);

    }

    @Override
    public void ShowError(String message) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        // The message is shown in the error view, and the Try again button there repeats the list
        // request.
        txtnetworkInfo.setText(message);

        LinEmptyView.setVisibility(View.GONE);
        NestedView.setVisibility(View.GONE);

    }

    @Override
    public void ShowEmpty(String message) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        txtEmptyInfo.setText(message);

        NestedView.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(ArrayList<String> addressArrayList, ArrayList<String> cityArrayList, ArrayList<String> stateArrayList) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        NestedView.setVisibility(View.VISIBLE);
        // Turns each title into a spinner item whose id is its list position. In the Client mode,
        // the item that matches the edited address's header is marked selected, so a saved title
        // of Home preselects the Home entry.
        List<KeyPairBoolData> array_sort = new ArrayList<>();
        for (int i = 0; i < addressArrayList.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(i);
            h.setName(addressArrayList.get(i));
            if (addressListModal != null) {
                if (addressListModal.getHeader().equals(addressArrayList.get(i))) {
                    h.setSelected(true);
                } else {
                    h.setSelected(false);
                }
            } else {
                h.setSelected(false);
            }

            array_sort.add(h);
        }

        // The listener scans every item and keeps the name of the last selected one, so with
        // single choice SelectTitleName becomes the picked title.
        spinnerTitle.setItems(array_sort, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        SelectTitleName = items.get(i).getName();
                        Log.e("select", " : " + SelectTitleName);
                    }
                }
            }
        });

        // Prefill copies the edited address into the form and sets SelectTitleName directly, so
        // IsValid sees the saved title even if the user never touches the spinner.
        if (addressListModal != null) {
            SelectTitleName = addressListModal.getHeader();
            edtAddress.setText(addressListModal.getAddress());

            EdtCity.setText(addressListModal.getCity());

            EdtState.setText(addressListModal.getState());


            EdtPincode.setText(addressListModal.getPincode());
        }
        // The adapters receive plain arrays made from the lists; an empty list leaves the field
        // without suggestions.
        initAutoCompleteCity(cityArrayList.toArray());
        initAutoCompleteState(stateArrayList.toArray());
    }

    private void initAutoCompleteCity(Object[] cityArrayList) {
        ArrayAdapter adapterCity = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, cityArrayList);
        EdtCity.setAdapter(adapterCity);
        // A threshold of 1 shows suggestions after the first typed character.
        EdtCity.setThreshold(1);
        EdtCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is read from the adapter as a CharSequence and set as the text,
                // replacing whatever was typed.
                String selection = String.valueOf((CharSequence) parent.getItemAtPosition(position));
                EdtCity.setText(selection);
            }
        });

    }

    private void initAutoCompleteState(Object[] stateArrayList) {
        ArrayAdapter adapterState = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, stateArrayList);
        EdtState.setAdapter(adapterState);
        EdtState.setThreshold(1);
        EdtState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = String.valueOf((CharSequence) parent.getItemAtPosition(position));
                EdtState.setText(selection);
            }
        });

    }

    /**
     * Reached only after the server accepts a new address in the Call mode; it returns RESULT_OK
     * with an empty intent, unlike the Client mode, which returns the edited modal.
     */
    @Override
    public void AddAddress(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void AlertFailed(String Title, String message) {
        // Failures are shown as a dialog through NetworkUtility, leaving the current view state
        // unchanged.
        NetworkUtility.AlertDialog(mContext, Title, message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                // Retry resends the list request with parameters rebuilt from preferences.
                loginPatterns.CityStateListAPI(Parameter());
                break;
            case R.id.btnadd:

                if (IsValid()) {
                    // In the Client mode nothing is sent to the server: the edited modal is
                    // updated and handed back to the caller in the result intent.
                    if (AddType.equals(TokenType.Client)) {
                        String fullAddress = "";
                        addressListModal.setAddressId(addressListModal.getAddressId());
                        addressListModal.setHeader(SelectTitleName);
                        addressListModal.setAddress(edtAddress.getText().toString().trim());
                        addressListModal.setState(EdtState.getText().toString().trim());
                        addressListModal.setCity(EdtCity.getText().toString().trim());
                        addressListModal.setPincode(EdtPincode.getText().toString().trim());
                        // fullAddress joins only the non-empty parts. For example, address 12 Main
                        // St, city Springfield, pincode 12345 and state Ohio give 12 Main St,
                        // Springfield- 12345, Ohio, and an empty pincode simply drops the - 12345
                        // part.
                        if (!edtAddress.getText().toString().trim().isEmpty()) {
                            fullAddress = fullAddress + edtAddress.getText().toString().trim() + ", ";
                        }
                        if (!EdtCity.getText().toString().trim().isEmpty()) {
                            fullAddress = fullAddress + EdtCity.getText().toString().trim();
                        }
                        if (!EdtPincode.getText().toString().trim().isEmpty()) {
                            fullAddress = fullAddress + "- " + EdtPincode.getText().toString().trim();
                        }
                        if (!EdtState.getText().toString().trim().isEmpty()) {
                            fullAddress = fullAddress + ", " + EdtState.getText().toString().trim();
                        }

                        addressListModal.setFullAddress(fullAddress);

                        Intent intent = new Intent();
                        intent.putExtra(TokenType.AddressListModal, addressListModal);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (AddType.equals(TokenType.Call)) {
                        // In the Call mode the address is posted with param(), and the screen
                        // closes only when the server reports success.
                        loginPatterns.AddAddressAPI(param());
                    }
                }
                break;
        }


    }


    /**
     * Builds the add request body from the form, with each text trimmed, the title taken from
     * SelectTitleName and the ClientId taken from the intent.
     */
    public JSONObject param() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonObject.put("ClientId", ClientId);
            jsonObject.put("Header", SelectTitleName);
            jsonObject.put("Address", edtAddress.getText().toString().trim());
            jsonObject.put("City", EdtCity.getText().toString().trim());
            jsonObject.put("State", EdtState.getText().toString().trim());
            jsonObject.put("Pincode", EdtPincode.getText().toString().trim());
            jsonObject.put("AddressId", 0);
            Log.e(" param", "" + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;

    }

    /**
     * Runs every check without stopping at the first failure, so an empty state, an empty city and
     * a missing title are all reported in one tap; address and pincode are not required.
     */
    public boolean IsValid() {
        boolean ret = true;
        if (!UtilFunction.CheckEmptyValidation(mContext, EdtState))
            ret = false;

        if (!UtilFunction.CheckEmptyValidation(mContext, EdtCity))
            ret = false;
        if (SelectTitleName.isEmpty()) {
            Toast.makeText(mContext, "Select Address Title", Toast.LENGTH_LONG).show();

            ret = false;
        }


        return ret;
    }

}

/*
 * Screen for entering a contact person's name, mobile number and designation, in one of two modes
 * chosen by the launching Intent. In client mode it edits a ContactPersonModal passed in and hands
 * the edited object back as the activity result, with no network call. In call mode it sends the
 * entered data to the server through AddContactPersonParent, which reports back through the
 * AddContactPersonInterface callbacks. onCreate must bind the views before LoadView, because
 * LoadView calls back into ShowView, which uses them.
 */
package com.zalrotec.trackE.View.Client.ContactPerson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Modal.ContactPersonModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactPersonActivity extends AppCompatActivity implements AddContactPersonInterface, View.OnClickListener {
    Context mContext;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.edtName)
    EditText edtName;
    @Bind(R.id.edtMobile)
    EditText edtMobile;
    @Bind(R.id.edtDesignation)
    EditText edtDesignation;
    @Bind(R.id.btnadd)
    Button btnadd;
    /**
     * Login preferences; the UserId and CompanyId stored here go into the request body.
     */
    SharedPreferences PrefLogin;
    /**
     * AddType selects the mode. It stays empty when the Intent has no extras, and then the add
     * button validates the fields but neither branch runs.
     */
    String   AddType = "", ClientId = "";
    ContactPersonModal contactPersonModal;
    AddContactPersonParent loginPatterns;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_person);
        mContext = this;
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The mode is read under the TokenType.ContactPerson key. The modal is read only in
            // client mode, and the client id only in call mode.
            AddType = bundle.getString(TokenType.ContactPerson);
            if (AddType.equals(TokenType.Client)) {
                contactPersonModal = (ContactPersonModal) bundle.getSerializable(TokenType.ContactPersonModal);
            }
            else if (AddType.equals(TokenType.Call)) {
                ClientId = bundle.getString(TokenType.ClientId);
            }
        }
        loginPatterns = new AddContactPersonParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnadd.setOnClickListener(this);

        // Prefills the fields only when a modal was supplied (client mode), so editing starts from
        // the existing values.
        if(contactPersonModal !=null)
        {
            edtName.setText(contactPersonModal.getName());
            edtMobile.setText(contactPersonModal.getMobileNo());
            edtDesignation.setText(contactPersonModal.getDesignation());
        }



    }

    /**
     * Called by the parent after the server reports success. It shows the server message and
     * closes with RESULT_OK and an empty Intent, so the caller learns only that a person was
     * added.
     */
    @Override
    public void AddPerson(String message) {
        Toast.makeText(mContext,message, Toast.LENGTH_LONG).show();
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public void AlertFailed(String s, String message) {
        NetworkUtility.AlertDialog(mContext, s, message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnadd:
                // Both modes use the trimmed field values, so leading or trailing spaces reach
                // neither the modal nor the request.
                if(IsValid()) {
                    if (AddType.equals(TokenType.Client)) {
                        contactPersonModal.setContactPersonId(contactPersonModal.getContactPersonId());
                        contactPersonModal.setName(edtName.getText().toString().trim());
                        contactPersonModal.setMobileNo(edtMobile.getText().toString().trim());
                        contactPersonModal.setDesignation(edtDesignation.getText().toString().trim());
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(TokenType.ContactPersonModal, contactPersonModal);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                    else if (AddType.equals(TokenType.Call))
                    {
                        loginPatterns.AddPersonAPI(Parameter());
                    }
                }
                break;
        }
    }

    /**
     * Builds the call-mode request body from the login preferences, the ClientId taken from the
     * Intent and the trimmed fields. Missing preferences become empty strings, and a JSONException
     * leaves the object partly filled but still returns it.
     */
    public JSONObject Parameter() {
        JSONObject loginParam = new JSONObject();
        try {
            loginParam.put("APIKey", "YOUR_API_KEY");
            loginParam.put("UserId", PrefLogin.getString("UserId", ""));
            loginParam.put("CompanyId",PrefLogin.getString("CompanyId", ""));
            loginParam.put("ContactPersonId", 0);
            loginParam.put("ClientId", ClientId);
            loginParam.put("Name", edtName.getText().toString().trim());
            loginParam.put("MobileNo", edtMobile.getText().toString().trim());
            loginParam.put("Designation", edtDesignation.getText().toString().trim());
            Log.e("param", "" + loginParam);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return loginParam;
    }

    // Every field is validated so each one can show its own error.
    public boolean IsValid() {
        // Returns true only when all three checks pass. For example, an empty name with a valid
        // mobile number and designation gives false.
        boolean out = true;
        if (!UtilFunction.CheckEmptyValidation(mContext, edtName))
        {
            out = false;
        }
        if (!UtilFunction.CheckMobileValidation(mContext, edtMobile))
        {
            out = false;
        }
        if (!UtilFunction.CheckEmptyValidation(mContext, edtDesignation))
        {
            out = false;
        }

        return out;
    }

}

/*
 * Screen for entering a new holiday name or renaming an existing one. onCreate reads the action
 * extra, loads the HolidayModal in edit mode, and starts HolidayNameParent, whose LoadView calls
 * back ShowView to attach listeners and prefill the field. The save button checks the input and
 * passes the request body from Parameters to HolidayNameParent, which reports back through
 * AddedHolidayName or AlertFailed.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayName;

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
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayNameActivity extends AppCompatActivity implements HolidayNameInterface,View.OnClickListener{
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    @Bind(R.id.EdtHolidayName)
    EditText EdtHolidayName;

    @Bind(R.id.btnsave)
    Button btnsave;
    HolidayNameParent loginPatterns;
    HolidayModal holidayModal;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Stays empty when the Intent has no extras, which means add mode; only the value edit
     * switches the screen to edit mode.
     */
    String action="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_name);
        mContext = this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext()
                .getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            action = bundle.getString("action");
            // In edit mode the HolidayModal extra supplies the ID and current name that ShowView
            // and Parameters read later.
            if (action.equals("edit")) {
                holidayModal = (HolidayModal) bundle.getSerializable("HolidayModal");
                Log.e("holi id","::"+holidayModal.getHolidayID());
            }
        }
        // LoadView calls back ShowView, so this must come after ButterKnife.bind, or the listeners
        // would be set on unbound views.
        loginPatterns = new HolidayNameParent(this, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnsave.setOnClickListener(this);
        if(action.equals("edit")){
            EdtHolidayName.setText(holidayModal.getHolidayName());
            btnsave.setText("Save");
        }
    }

    @Override
    public void AddedHolidayName(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    /**
     * HolidayID is added only in edit mode, so it is the one difference between an add body and an
     * edit body; UserId and CompanyId become empty strings when they are not stored.
     */
    public JSONObject Parameters(String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("APIKey", "YOUR_API_KEY");
            properties.put("UserId", PrefLogin.getString("UserId", ""));
            properties.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            properties.put("HolidayName",value);
            if(action.equals("edit")){
                properties.put("HolidayID",holidayModal.getHolidayID());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error",e.getMessage());
        }
        Log.e("comp", "::" + properties.toString());
        return properties;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnsave:
                // Input made only of spaces is rejected; otherwise the trimmed text is sent, so "
                // Diwali " is saved as "Diwali".
                if (EdtHolidayName.getText().toString().trim().isEmpty()) {
                    EdtHolidayName.setError("Enter Holiday Name.");
                    EdtHolidayName.requestFocus();
                } else {
                    loginPatterns.HolidayNameAPI(Parameters(EdtHolidayName.getText().toString().trim()));
                }
                break;
        }
    }
}

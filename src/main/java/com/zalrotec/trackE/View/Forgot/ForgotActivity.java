/*
 * Screen for requesting a password reset by email. onCreate inflates the layout and binds the
 * views, then asks ForgotPatterns to LoadView. That call comes back as ShowView, which clears the
 * field and attaches the click handlers. The presenter later reports the server outcome through
 * APISuccess or APIFailed; on success a flag is stored in shared preferences and the screen
 * closes.
 */
package com.zalrotec.trackE.View.Forgot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotActivity extends AppCompatActivity implements ForgotInterface,View.OnClickListener {
    @Bind(R.id.btnSend)
    Button btnSend;
    @Bind(R.id.EdtEmailId)
    EditText EdtEmailId;
    @Bind(R.id.LinOTPView)
    LinearLayout LinOTPView;
    @Bind(R.id.txtSendInfo)
    TextView txtSendInfo;
    @Bind(R.id.txtSendOTP)
    TextView txtSendOTP;
    @Bind(R.id.btnOTPSend)
    Button btnOTPSend;
    @Bind(R.id.EdtOTP)
    EditText EdtOTP;

    Context mContext;
    ForgotPatterns forgotPatterns;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+\\s*";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        mContext=this;
        // Must come after setContentView and before LoadView, because ShowView touches the bound
        // fields.
        ButterKnife.bind(this);
        forgotPatterns = new ForgotPatterns(this,mContext);
        forgotPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        EdtEmailId.setText("");
        btnSend.setOnClickListener(this);
        txtSendOTP.setOnClickListener(this);
    }

    @Override
    public void APISuccess(String success) {
        LinOTPView.setVisibility(View.GONE);
        Toast.makeText(mContext,success,Toast.LENGTH_LONG).show();
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is stored before finish
        // closes the screen.
        SharedPreferences.Editor prefsEditor = getApplicationContext().getSharedPreferences("ForgotPassword", 0).edit();
        prefsEditor.putBoolean("Forgot", true);
        prefsEditor.commit();
        finish();
    }

    @Override
    public void APIFailed(String failure) {
        Toast.makeText(mContext,failure,Toast.LENGTH_SHORT).show();
    }
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.btnSend:
                // Checked in order, empty input first and then the pattern; only input passing
                // both checks reaches the API.
                if (EdtEmailId.getText().toString().isEmpty()) {
                    EdtEmailId.setError("Please enter email address");
                    EdtEmailId.requestFocus();
                } else if (!EdtEmailId.getText().toString().matches(emailPattern)) {
                    EdtEmailId.requestFocus();
                    EdtEmailId.setError("please enter a valid email address");
                } else {
                    forgotPatterns.CallAPI(param());
                }
                break;

            case R.id.txtSendOTP:
                // This path sends whatever is in the email field, without the checks applied for
                // btnSend.
                forgotPatterns.CallAPI(param());
                break;
        }
    }
    /**
     * Builds the JSON body with the trimmed email as UserName plus a fixed APIKey; on
     * JSONException it logs and returns whatever was put so far.
     */
    public JSONObject param() {
        JSONObject params = new JSONObject();
        try {
            params.put("UserName", ""+EdtEmailId.getText().toString().trim());
            params.put("APIKey", "YOUR_API_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return params;
    }
}

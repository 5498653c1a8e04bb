package com.zalrotec.trackE.View.ChangePassword;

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
import com.zalrotec.trackE.View.Login.LoginActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.ServerAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the password of the user. "Identification" is "App" from the home drawer, where the
 * session supplies the user and token, or "forgot" after a login with a reset password, where
 * nothing was stored and they come from the "LoginData" extra (the login reply's data object as
 * JSON text). Either way the user signs in again with the new password afterwards.
 */
public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordInterface, View.OnClickListener {
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.EdtOldPwd)
    EditText EdtOldPwd;
    @Bind(R.id.EdtNewPwd)
    EditText EdtNewPwd;
    @Bind(R.id.btnChange)
    Button btnChange;

    Context mContext;
    SharedPreferences PrefLogin;
    // Where the user id and tokens for the request are read: PrefLogin, or "ForgotPassword" in
    // forgot mode.
    SharedPreferences PrefToken;
    ChangePasswordPatterns changePatterns;
    String Identification = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mContext = this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Identification = extras.getString("Identification", "");
        }
        if (Identification.equals("forgot")) {
            // The forgot branch of the login stores no session, so the reply's user id and tokens
            // are kept in the "ForgotPassword" file for this request only.
            PrefToken = mContext.getApplicationContext().getSharedPreferences("ForgotPassword", 0);
            SharedPreferences.Editor editor = PrefToken.edit();
            try {
                JSONObject loginData = new JSONObject(extras.getString("LoginData", "{}"));
                editor.putString("UserId", loginData.optString("userId"));
                editor.putString("AuthorizationToken", loginData.optString("token"));
                editor.putString("RefreshToken", loginData.optString("refreshToken"));
            } catch (JSONException e) {
                e.printStackTrace();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error", e.getMessage());
            }
            editor.commit();
        } else {
            PrefToken = PrefLogin;
        }
        changePatterns = new ChangePasswordPatterns(mContext, this, PrefToken);
        changePatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnChange:
                // Both fields are checked, so each shows its own error.
                boolean valid = UtilFunction.CheckEmptyValidation(mContext, EdtOldPwd);
                valid = UtilFunction.CheckEmptyValidation(mContext, EdtNewPwd) && valid;
                if (valid) {
                    // The login screen refuses passwords shorter than 6 characters.
                    if (EdtNewPwd.getText().toString().length() < 6) {
                        EdtNewPwd.setError("You must have 6 characters in your password");
                        EdtNewPwd.requestFocus();
                    } else {
                        changePatterns.ChangePasswordAPI(param());
                    }
                }
                break;
        }
    }

    /**
     * Request body: the user id from PrefToken and the old and new passwords as typed.
     */
    public JSONObject param() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            params.put("UserId", PrefToken.getString("UserId", ""));
            params.put(ServerAPI.OldPwd, EdtOldPwd.getText().toString());
            params.put(ServerAPI.NewPwd, EdtNewPwd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return params;
    }

    /**
     * Clears the file the request used (the session in the app, the stored reply in forgot mode)
     * and opens the login screen on a fresh back stack.
     */
    @Override
    public void ChangeSuccess(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        SharedPreferences.Editor editor = PrefToken.edit();
        editor.clear();
        editor.commit();
        Log.e("ChangePassword", "::" + Identification);
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void ChangeFailed(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }
}

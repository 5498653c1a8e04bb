/*
 * Login screen: it checks the typed email and password, asks for camera, location, storage and
 * phone-state permissions, then sends credentials plus device details to LoginPatterns.LoginAPI.
 * LoginPatterns answers through LoginInterface. ShowView wires the buttons. LoginSuccess
 * subscribes to messaging topics, stores the user name and opens the admin or employee home by
 * stored role. LoginSuccessForgot opens the change-password screen, and LoginFailed shows a toast.
 * ButterKnife binding must happen before LoadView, since ShowView uses the bound buttons.
 */
package com.zalrotec.trackE.View.Login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.ChangePassword.ChangePasswordActivity;
import com.zalrotec.trackE.View.Forgot.ForgotActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginInterface, View.OnClickListener {
    Context mContext;

    @Bind(R.id.EdtEmailId)
    EditText EdtEmailId;
    @Bind(R.id.EdtPassword)
    EditText EdtPassword;
    @Bind(R.id.btnForgotPassword)
    Button btnForgotPassword;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    LoginPatterns loginPatterns;
    SharedPreferences PrefLogin;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+";

    TelephonyManager telephonyManager;
    /**
     * Reused buffer that param() fills with the current display size.
     */
    DisplayMetrics displayMetrics=new DisplayMetrics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        // Must precede LoadView below, because ShowView sets listeners on the bound buttons.
        ButterKnife.bind(this);

        // Kept for the device id read in param().
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        loginPatterns = new LoginPatterns(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        btnForgotPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void LoginSuccess(String message, ArrayList<String> topics) {
        // PrefLogin is only assigned here, so it is null before a successful login.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        // Subscriptions run asynchronously and their results are only logged; navigation below
        // does not wait for them.
        for (int i = 0; i < topics.size(); i++) {
            Log.e("List", "::" + topics.get(i).toString());
            FirebaseMessaging.getInstance().subscribeToTopic(topics.get(i).toString())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.e("SUBSCRIPTION", "FAILURE");
                            } else {
                                Log.e("SUBSCRIPTION", "SUCCESS");
                            }
                        }
                    });
        }

        SharedPreferences.Editor editor = PrefLogin.edit();
        // Saves the trimmed email as typed, not a value from the server response.
        editor.putString("UserName", EdtEmailId.getText().toString().trim());
        editor.commit();

        // The role is read from the same preferences; any value other than "Admin" or "Employee"
        // leaves the user on this screen with no message.
        if (PrefLogin.getString("Role", "").equals("Admin")) {
            startActivity(new Intent(LoginActivity.this, HomeAdminActivity.class));
            finish();
        } else if (PrefLogin.getString("Role", "").equals("Employee")) {
            startActivity(new Intent(mContext, HomeEmpActivity.class));
            finish();
        }
    }

    @Override
    public void LoginSuccessForgot(String message, String Login) {
        // The "forgot" marker and the raw login string are handed to ChangePasswordActivity as
        // extras.
        Intent intent = new Intent(mContext, ChangePasswordActivity.class);
        intent.putExtra("Identification", "forgot");
        intent.putExtra("LoginData", Login);
        startActivity(intent);
    }

    @Override
    public void LoginFailed(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnForgotPassword:
                startActivity(new Intent(mContext, ForgotActivity.class));
                break;

            case R.id.btnLogin:

                // Checks run in order and stop at the first failure, which gets the error text and
                // focus. Password length is counted before trimming, while param() sends the
                // trimmed value.
                if (EdtEmailId.getText().toString().isEmpty()) {
                    EdtEmailId.setError("Please enter email address");
                    EdtEmailId.requestFocus();
                } else if (!EdtEmailId.getText().toString().matches(emailPattern)) {
                    EdtEmailId.requestFocus();
                    EdtEmailId.setError("please enter a valid email address");
                } else if (EdtPassword.getText().toString().isEmpty() || EdtPassword.getText().toString().length() < 6) {
                    EdtPassword.setError("You must have 6 characters in your password");
                    EdtPassword.requestFocus();
                } else {
                    // The login request is sent only once every listed permission is granted; a
                    // denial shows the denied names instead.
                    PermissionListener permissionlistener = new PermissionListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onPermissionGranted() {
                            loginPatterns.LoginAPI(param());
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                        }
                    };
                    // READ_PHONE_STATE is part of this set because param() reads the device id.
                    new TedPermission(mContext)
                            .setPermissionListener(permissionlistener)
                            .setRationaleMessage(R.string.rationale_message)
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setGotoSettingButtonText("Setting")
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                            .check();
                }
                break;
        }
    }

    /**
     * Reads the messaging registration id from a separate preferences file and returns an empty
     * string if none was saved.
     */
    private String displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Visit_Tokan_Pref", 0);
        String regId = pref.getString("Visit_Tokan_regId", "");
        Log.e("Tokan", "Firebase reg id: " + regId);
        return regId;
    }

    @SuppressLint("MissingPermission")
    public JSONObject param() {
        JSONObject param = new JSONObject();
        try {
            // Fills displayMetrics so the screen size can be sent as "width * height", e.g. "1080
            // * 1920".
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            param.put("APIKey", "YOUR_API_KEY");
            param.put("UserName", "" + EdtEmailId.getText().toString().trim());
            param.put("Password", "" + EdtPassword.getText().toString().trim());
            // The same registration id is sent under both "Token" and "FCMToken".
            param.put("Token", displayFirebaseRegId());
            param.put("FCMToken", displayFirebaseRegId());
            param.put("DeviceName", "" + Build.MODEL);
            param.put("DeviceModel", "" + Build.DEVICE);
            param.put("ModelNo", "" + Build.SERIAL);
            param.put("OS", "Android");
            param.put("OSVersion", "" + Build.VERSION.RELEASE);
            param.put("AppVersion", "1.0.0");
            param.put("Brand", "" + Build.BRAND);
            param.put("Screen", displayMetrics.widthPixels+" * "+displayMetrics.heightPixels);
            param.put("AndroidAPICode", "1");
            // These flags are fixed at "true" because, in this class, param() is only called after
            // the permission check grants them.
            param.put("CameraPermission", "true");
            param.put("LocationPermission", "true");
            param.put("PhoneStatePermission", "true");
            param.put("StoragePermission", "true");
            // Reading the device id relies on the READ_PHONE_STATE grant obtained before param()
            // runs.
            param.put("IMEINo", telephonyManager.getDeviceId());
            // Logged copy leaves out the password
            JSONObject logParam = new JSONObject(param.toString());
            logParam.remove("Password");
            Log.e("parameters",""+logParam.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }

        // If a put throws, the object is returned with only the keys added before the failure.
        return param;
    }
}

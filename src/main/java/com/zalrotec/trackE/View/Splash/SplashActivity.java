/*
 * Splash screen that decides where a user goes at launch. onCreate builds SplashPatterns, which
 * calls ShowView straight back. After a short delay, a user with no stored UserId goes to login.
 * Otherwise the four permissions are requested, and once they are granted the device-and-user JSON
 * from param() goes to SplashPatterns.SplashAPI. That call answers through SplashSuccess,
 * SplashFailed or SplashTryAgain. SplashSuccess subscribes to the returned messaging topics and
 * opens the admin or employee home according to the stored Role.
 */
package com.zalrotec.trackE.View.Splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Login.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements SplashInterface {

    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Milliseconds ShowView waits before routing.
     */
    int delay = 1000;
    /**
     * Filled inside param() just before the Screen value is built.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    TelephonyManager telephonyManager;
    SplashPatterns splashPatterns;
    @Bind(R.id.Loader)
    MKLoader Loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Must follow setContentView so R.id.Loader exists, and must come before LoadView because
        // SplashAPI uses Loader.
        ButterKnife.bind(this);
        // The same preferences file that SplashPatterns writes the server flags and tokens into.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // LoadView calls ShowView right away, so every field above must already be set.
        splashPatterns = new SplashPatterns(mContext, this);
        splashPatterns.LoadView();

    }

    private void SplashCallApi() {
        PermissionListener permissionlistener = new PermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGranted() {
                // param() runs only after the grant, which is why the device id read inside it
                // carries the MissingPermission suppression.
                splashPatterns.SplashAPI(param(), Loader);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Denial only shows a toast; nothing else follows from here.
                Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }

        };
        new TedPermission(mContext)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(R.string.rationale_message)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setGotoSettingButtonText("Setting")
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    @SuppressLint("MissingPermission")
    public JSONObject param() {
        JSONObject object = new JSONObject();
        try {
            // Fills the metrics so Screen reads like "1080 * 1920".
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            object.put("APIKey", "YOUR_API_KEY");
            object.put("UserId", PrefLogin.getString("UserId", ""));
            // Token and FCMToken both carry the stored Firebase id, or an empty string if none is
            // saved.
            object.put("Token", displayFirebaseRegId());
            object.put("FCMToken", displayFirebaseRegId());
            // The "" + prefix turns a null build value into the text "null" rather than a JSON
            // null.
            object.put("DeviceName", ""+ Build.MODEL);
            object.put("DeviceModel", ""+ Build.DEVICE);
            object.put("ModelNo", ""+ Build.SERIAL);
            object.put("OS", "Android");
            object.put("OSVersion", ""+Build.VERSION.RELEASE);
            object.put("AppVersion", "1.0.0");
            object.put("Brand", ""+ Build.BRAND);
            object.put("Screen", displayMetrics.widthPixels + " * " + displayMetrics.heightPixels);
            object.put("AndroidAPICode", "1");
            object.put("CameraPermission", "true");
            object.put("LocationPermission", "true");
            object.put("PhoneStatePermission", "true");
            object.put("StoragePermission","true");
            // Needs READ_PHONE_STATE, which is among the permissions granted before param() is
            // called.
            object.put("IMEINo", telephonyManager.getDeviceId());

            Log.e("param", "" + object);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            //Log message
            UtilFunction.LogException ("Error",e.getMessage ());
        }
        return object;
    }

    @Override
    public void ShowView() {

        // The Handler is created on the UI thread, so the routing runs there after delay ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // With no UserId, SplashSuccess only opens login, so the empty topic list is never
                // looped over.
                ArrayList Strarray = new ArrayList();
                if (PrefLogin.getString("UserId", "").isEmpty()) {
                    SplashSuccess("",Strarray, false,false);
                } else {
                    SplashCallApi();
                }
            }
        }, delay);
    }

    @Override
    public void SplashSuccess(String Successmessage,ArrayList<String> strarray, Boolean isSelfieOption, Boolean isVisitDistance) {

        if (PrefLogin.getString("UserId", "").isEmpty()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {

            // Subscribe to all listed Topics
            for (int i = 0; i < strarray.size(); i++) {
                Log.e("List","::"+ strarray.get(i).toString());
                FirebaseMessaging.getInstance().subscribeToTopic(strarray.get(i).toString()).addOnCompleteListener(
                        new OnCompleteListener<Void>() {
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

            Log.e("Role","::"+PrefLogin.getString("Role",""));

            // The comparison is case-sensitive; any Role other than "Admin" or "Employee", empty
            // included, leads to login.
            if (PrefLogin.getString("Role", "").equals("Admin")) {
                startActivity(new Intent(mContext, HomeAdminActivity.class));
                finish();
            }
            else if (PrefLogin.getString("Role", "").equals("Employee")) {
                startActivity(new Intent(mContext, HomeEmpActivity.class));
                finish();
            }

            else {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        }
    }

    private String displayFirebaseRegId() {
        // Reads the Firebase id from its own preferences file, not from "VisitManagment".
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Visit_Tokan_Pref", MODE_PRIVATE);
        String regId = pref.getString("Visit_Tokan_regId", "");
        Log.e("Tokan", "Firebase reg id: " + regId);
        return regId;
    }

    @Override
    public void SplashFailed(String message) {
        // Any failure leads to the login screen, whatever the message says.
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public void SplashTryAgain() {
        // A retry repeats the permission check, then rebuilds the parameters and calls the API
        // again.
        SplashCallApi();
    }
}

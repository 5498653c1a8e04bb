/*
 * Shows today's attendance state and lets the user check in or out with their current location.
 * onCreate binds the views and hands this activity, as the AttendanceInterface callback target, to
 * an AttendanceParent, whose results come back through ShowView and the Success and Failed
 * methods. A status query fills the Attendance field; its id and status then choose the button
 * label, which time rows show, and which coordinate fields a check-in or check-out request
 * carries. A tap needs GPS on and a non-zero fix; when a selfie is required for a first check-in,
 * the request waits for the camera activity's result.
 */
package com.zalrotec.trackE.View.AttendanceModal.Attendance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.GPSTtracker.GPSTracker;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.Attendance.Modal.AttendanceModal;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.AttendanceHistoryActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceActivity extends AppCompatActivity implements AttendanceInterface, View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{


    /**
     * Holds this activity itself; set in onCreate and used as the Context for toasts, resources,
     * system services and the presenter.
     */
    Context mContext;


    @Bind(R.id.txtDate)
    TextView txtDate;
    @Bind(R.id.txtCheckInTime)
    TextView txtCheckInTime;
    @Bind(R.id.txtCheckOutTime)
    TextView txtCheckOutTime;
    @Bind(R.id.btnCheckInOut)
    Button btnCheckInOut;
    @Bind(R.id.LinCheckIn)
    LinearLayout LinCheckIn;
    @Bind(R.id.LineCheckIn)
    TextView LineCheckIn;
    @Bind(R.id.LinCheckOut)
    LinearLayout LinCheckOut;
    @Bind(R.id.LineCheckOut)
    TextView LineCheckOut;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    /**
     * Last attendance record from the server; null until the first successful status response, and
     * onClick ignores the check button while it is null.
     */
    AttendanceModal Attendance;
    /**
     * Sends the API requests and reports back through this activity's AttendanceInterface methods.
     */
    AttendanceParent loginPatterns;

    SharedPreferences PrefLogin;
    /**
     * Location source for the current tap; created in onClick and read again in onActivityResult
     * on the selfie path.
     */
    GPSTracker tracker;

    @Bind(R.id.ImageAttendance_history)
    ImageView ImageAttendance_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        mContext = AttendanceActivity.this;
        // Binding has to follow setContentView so the @Bind fields find their views in the
        // inflated layout, and it has to precede the listener setup that uses ImageBack.
        ButterKnife.bind(this);
        // The user id comes from the application's private shared preferences; an empty string is
        // sent when none is stored.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        ImageBack.setOnClickListener(this);
        // The presenter receives this activity as its callback target, so ShowView and the result
        // methods are invoked on it.
        loginPatterns = new AttendanceParent(mContext, this);
        loginPatterns.LoadView();

    }


    @Override
    public void ShowView() {
        // Shows today's date as day, abbreviated month and four-digit year in the device locale,
        // which a status response may later replace with the server's date, then asks the server
        // for today's attendance.
        final Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        txtDate.setText(dateFormat.format(date));
        btnCheckInOut.setOnClickListener(this);
        ImageAttendance_history.setOnClickListener(this);
        loginPatterns.CheckAttendanceAPI(ParametersCheck());
    }

    /**
     * Three UI states follow from the record: id "0" means not checked in yet, so the button reads
     * CheckIn and both time rows hide; status "CheckIn" shows the check-in row and offers
     * CheckOut; status "CheckOut" shows both rows and greys out and disables the button. Any other
     * status with a non-zero id leaves the views as they were.
     */
    @Override
    public void CheckAttendanceSuccess(String Message, AttendanceModal AttendanceModal) {
        ClearModal();
        this.Attendance = AttendanceModal;
        Log.e("Add Id", "::" + AttendanceModal.getAttendanceId());
        if (Attendance.getAttendanceId().equals("0")) {
            btnCheckInOut.setText(mContext.getResources().getString(R.string.CheckIn));
            LinCheckIn.setVisibility(View.GONE);
            LineCheckIn.setVisibility(View.GONE);
            LinCheckOut.setVisibility(View.GONE);
            LineCheckOut.setVisibility(View.GONE);
            btnCheckInOut.setClickable(true);
        } else {
            if (Attendance.getStatus().equals("CheckIn")) {
                txtDate.setText(Attendance.getAttendanceDate());
                txtCheckInTime.setText(Attendance.getCheckInTime());
                btnCheckInOut.setText(mContext.getResources().getString(R.string.CheckOut));
                LinCheckIn.setVisibility(View.VISIBLE);
                LineCheckIn.setVisibility(View.VISIBLE);
                LinCheckOut.setVisibility(View.GONE);
                LineCheckOut.setVisibility(View.GONE);
                btnCheckInOut.setClickable(true);

            } else {
                if (Attendance.getStatus().equals("CheckOut")) {
                    txtDate.setText(Attendance.getAttendanceDate());
                    txtCheckInTime.setText(Attendance.getCheckInTime());
                    btnCheckInOut.setText(mContext.getResources().getString(R.string.CheckIn));
                    txtCheckOutTime.setText(Attendance.getCheckOutTime());
                    LinCheckIn.setVisibility(View.VISIBLE);
                    LineCheckIn.setVisibility(View.VISIBLE);
                    LinCheckOut.setVisibility(View.VISIBLE);
                    LineCheckOut.setVisibility(View.VISIBLE);
                    // The finished state is marked by disabling the button and giving it the
                    // checkout background with hint-coloured text; nothing in this class
                    // re-enables it.
                    btnCheckInOut.setEnabled(false);
                    btnCheckInOut.setClickable(false);
                    UtilFunction.ChangeColor(mContext, btnCheckInOut, R.drawable.button_checkout);
                    btnCheckInOut.setTextColor(mContext.getResources().getColor(R.color.HintColor));
                }

            }

        }
    }

    /**
     * Replaces the current record with an empty one whose fields are all empty strings, so none of
     * them is null.
     */
    private void ClearModal() {
        Attendance = new AttendanceModal();
        Attendance.setCheckOutTime("");
        Attendance.setCheckInTime("");
        Attendance.setAttendanceDate("");
        Attendance.setAttendanceId("");
        Attendance.setStatus("");
    }

    @Override
    public void CheckAttendanceFailed(String Message) {
        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
    }

    /**
     * After a successful check-in or check-out the status is fetched again, so the screen is
     * redrawn from the server's record instead of being updated locally.
     */
    @Override
    public void CheckInOutSuccess(String Message) {
        loginPatterns.CheckAttendanceAPI(ParametersCheck());
    }

    @Override
    public void CheckInOutFailed(String Message) {
        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void AlertFailed(String Title, String Message) {
        NetworkUtility.AlertDialog(mContext, Title, Message);
    }

    /**
     * Builds the typed name/value list for CheckInWithImageAPI: API key and user id, then
     * coordinates named for the step. For example, id "0" with 12.9 and 77.6 adds InLatitude=12.9
     * and InLongitude=77.6; status "CheckIn" adds OutLatitude and OutLongitude instead; any other
     * state adds no coordinates.
     */
    public ArrayList<UploadParamModal> Parameters(String Lat, String Long) {
        ArrayList<UploadParamModal> Parameters = new ArrayList<UploadParamModal>();
        Parameters.add(new UploadParamModal("String", "APIKey", "Elite_VMS_API"));
        Parameters.add(new UploadParamModal("String", "UserId", PrefLogin.getString("UserId", "")));
        if (Attendance.getAttendanceId().equals("0")) {
            Parameters.add(new UploadParamModal("String", "InLatitude", Lat));
            Parameters.add(new UploadParamModal("String", "InLongitude", Long));
        } else {
            if (Attendance.getStatus().equals("CheckIn")) {
                Parameters.add(new UploadParamModal("String", "OutLatitude", Lat));
                Parameters.add(new UploadParamModal("String", "OutLongitude", Long));
            }
        }
        for (int i = 0; i < Parameters.size(); i++) {
            Log.e(Parameters.get(i).getParam(), Parameters.get(i).getValue());
        }
        return Parameters;
    }

    /**
     * The status query body holds only the API key and user id; a JSONException from put is
     * printed and the partly filled object is still returned.
     */
    public JSONObject ParametersCheck() {
        JSONObject Parameters = new JSONObject();
        try {
            Parameters.put("APIKey", "Elite_VMS_API");
            Parameters.put("UserId", PrefLogin.getString("UserId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("comp", "::" + Parameters.toString());
        return Parameters;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnCheckInOut:
                // No record yet means no status response has succeeded, so the tap is ignored.
                if (Attendance == null) {
                    break;
                }
                LocationManager LocManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                boolean gps_enabled = LocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // With GPS off, the location-settings dialog is requested instead and this tap
                // sends nothing.
                if (gps_enabled) {
                    // Starts the tracker service and also builds a separate tracker instance whose
                    // coordinates are read right away.
                    Intent i = new Intent(mContext, GPSTracker.class);
                    mContext.startService(i);
                    tracker = new GPSTracker(mContext);
                    // Latitude and longitude both exactly 0 are treated as no fix, and the user is
                    // told instead of a request being sent.
                    if (tracker.getLatitude() == 0 && tracker.getLongitude() == 0) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.locationerror), Toast.LENGTH_LONG).show();
                    } else {
                        if (Attendance.getAttendanceId().equals("0")) {
                            // Only a first check-in can need a selfie; request code 12345 routes
                            // the camera result to onActivityResult, which sends the request
                            // together with the image.
                            if (Attendance.getAttedanceSelfie()) {
                                Intent intent = new Intent(mContext, AttendanceCameraActivity.class);
                                startActivityForResult(intent, 12345);
                            } else {
                                Log.e("Parameters", ":" + Parameters(String.valueOf(tracker.getLatitude()), String.valueOf(tracker.getLongitude())));
                                loginPatterns.CheckInWithImageAPI(Parameters(String.valueOf(tracker.getLatitude()), String.valueOf(tracker.getLongitude())));
                            }

                        } else {
                            Log.e("Parameters", ":" + Parameters(String.valueOf(tracker.getLatitude()), String.valueOf(tracker.getLongitude())));
                            loginPatterns.CheckInWithImageAPI(Parameters(String.valueOf(tracker.getLatitude()), String.valueOf(tracker.getLongitude())));
                        }

                    }
                } else {
                    EnableGPSAutoMatically();
                }
                break;
            case R.id.ImageAttendance_history:
                Intent intent = new Intent(this.mContext, AttendanceHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Rebuilds the same fields as Parameters, reading coordinates from the tracker kept from
        // the tap, and appends the selfie path as an "Image" field. A cancelled camera only shows
        // a toast, so nothing is sent.
        if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                String SelfieFile = data.getStringExtra("SelfieFile");
                Log.e("Done==", "::" + SelfieFile);
                String Lat = String.valueOf(tracker.getLatitude());
                String Long = String.valueOf(tracker.getLongitude());
                ArrayList<UploadParamModal> TaskParameters = new ArrayList<UploadParamModal>();
                TaskParameters.add(new UploadParamModal("String", "APIKey", "Elite_VMS_API"));
                TaskParameters.add(new UploadParamModal("String", "UserId", PrefLogin.getString("UserId", "")));
                if (Attendance.getAttendanceId().equals("0")) {
                    TaskParameters.add(new UploadParamModal("String", "InLatitude", Lat));
                    TaskParameters.add(new UploadParamModal("String", "InLongitude", Long));
                } else {
                    if (Attendance.getStatus().equals("CheckIn")) {
                        TaskParameters.add(new UploadParamModal("String", "OutLatitude", Lat));
                        TaskParameters.add(new UploadParamModal("String", "OutLongitude", Long));
                    }
                }
                TaskParameters.add(new UploadParamModal("Image", "ImageFile", SelfieFile));
                loginPatterns.CheckInWithImageAPI(TaskParameters);
                for (int i = 0; i < TaskParameters.size(); i++) {
                    Log.e(TaskParameters.get(i).getParam(), TaskParameters.get(i).getValue());
                }
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(mContext, "Not without Selfie Image  in Attendance.", Toast.LENGTH_LONG).show();
                Log.e("No ==", ":: Selfie image ");
            }
        }
    }


    /**
     * Asks Play services whether high-accuracy location settings are met and, if they can be
     * fixed, shows the system dialog to turn location on. The dialog's outcome returns with
     * request code 1000, which onActivityResult does not act on, so the user taps the button again
     * afterwards.
     */
    private void EnableGPSAutoMatically() {
        final int GPS_REQUEST = 1000;
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval of 30 s, with updates accepted as often as every 5 s; here these values only
        // shape the settings check.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Always show the enable-location dialog
        builder.setAlwaysShow(true);

        final PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // The client serves only this one check, so it is disconnected as soon as the
                // result arrives.
                googleApiClient.disconnect();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but can be fixed by showing the user
                        // a dialog.
                        try {
                            status.startResolutionForResult(AttendanceActivity.this, GPS_REQUEST);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied and cannot be fixed from here.
                        toast("Setting change not allowed");
                        break;
                }
            }
        });
    }

    /**
     * Uses the application context and catches any exception, only logging it, so a toast shown
     * after the window has closed does not crash.
     */
    private void toast(String msg) {
        try {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
            Log.e("::", "Window has been closed");
        }
    }

    /**
     * These connection callbacks are required by the implemented interfaces, but the settings
     * check is handled through the pending result, so they do nothing.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}

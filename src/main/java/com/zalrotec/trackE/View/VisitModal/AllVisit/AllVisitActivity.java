/*
 * Lists the user's visits, filtered by a type passed in the intent, and lets an employee start
 * travel or check in on a visit using the latest GPS fix. The activity drives an AllVisitParent
 * and implements AllVisitInterface for its results. ShowView sets up the list and asks for fine
 * location permission. The Show methods switch between the loader, error, empty and list panels,
 * and the Success and Failed methods react to the current-visit, start-track and check-in
 * requests. Location fixes arrive from LocationUpdatesService through a Messenger to
 * IncomingMessageHandler and are kept in latitude, longitude and StrAddress until a request needs
 * them. The service is bound in onStart and unbound in onStop.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.Util.ReminderAlarmReceiver;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.AllVisit.Modal.AllVisitModal;
import com.zalrotec.trackE.View.VisitModal.AllVisit.Modal.AllVisitNewAdapter;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllVisitActivity extends AppCompatActivity implements View.OnClickListener, AllVisitInterface {
    /**
     * Log tag used by the permission and message-handler log lines.
     */
    private static final String TAG = "dfd";
    Context mContext;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.Recycler)
    RecyclerView Recycler;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    /**
     * Request code sent with the fine-location request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Created in ShowView and wrapped in a Messenger when the service is started, so that location
     * messages reach this activity.
     */
    private IncomingMessageHandler mHandler;

    /**
     * Receives every API request this activity makes (visit list, current visit, start track,
     * check-in) and the address lookup for each location fix.
     */
    AllVisitParent parent;
    SharedPreferences PrefLogin;
    /**
     * Visit type from the intent's "Type" extra, and null when there are no extras. It prefixes
     * the title and is sent as "Status" with the list request; an extra of "Open" gives the title
     * "Open Visit".
     */
    String StrType;

    /**
     * Non-null only between onServiceConnected and a disconnect; StartTrackSuccess uses it to
     * begin location updates.
     */
    private LocationUpdatesService mService = null;
    private boolean mBound = false;
    /**
     * Records whether bindService succeeded, so that onStop unbinds only a binding that was
     * actually requested. unbindService on a connection that was never bound throws.
     */
    private boolean mBindRequested = false;
    /**
     * The pair 0.0 and 0.0 means no fix has arrived yet. The start-track and check-in paths refuse
     * to send while both values are still zero.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Address text for the last fix, sent as the start address in both the track and check-in
     * request bodies.
     */
    String StrAddress = "";

    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps a direct reference to the service through its local binder, so the activity
            // can call the service's methods directly.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost unexpectedly; clearing the reference
            // keeps later code from using a dead service.
            mService = null;
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_view_all);
        mContext = this;
        // Must run after setContentView so the binder can find the layout's views; every @Bind
        // field is null before this line.
        ButterKnife.bind(AllVisitActivity.this);
        // Login data (UserId, CompanyId, Role, IsVisitDistance) is read from the "VisitManagment"
        // preferences in private mode.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            StrType = bundle.getString("Type");
            Log.e("StrType", "" + StrType);
        }
        // The parent is built last, after StrType and PrefLogin are set, because the list request
        // built later reads both of them.
        parent = new AllVisitParent(mContext, AllVisitActivity.this);
        parent.LoadView();
    }



    @Override
    public void ShowView() {

        // The handler must exist before the permission request, because the grant callback passes
        // it to the service.
        mHandler = new IncomingMessageHandler();

        requestPermissions();

        txtTitle.setText(StrType + " Visit");
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        Recycler.setLayoutManager(manager);
        Recycler.setItemAnimator(new DefaultItemAnimator());


        ImageBack.setOnClickListener(AllVisitActivity.this);
        btnTryAgain.setOnClickListener(AllVisitActivity.this);

        // The list request also sends the user's Role and IsVisitDistance flag from preferences,
        // which default to "" and false.
        parent.VisitListAPI(Parameters(StrType), StrType, PrefLogin.getString("Role", ""), PrefLogin.getBoolean("IsVisitDistance", false));

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Bind to the location updates service.
        mBindRequested = bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // The binding made in onStart is released here even if the connection has not completed
        // yet or was dropped.
        if (mBindRequested) {
            // Unbind from the service.
            unbindService(mServiceConnection);
            mBindRequested = false;
            // mBound is reset here too, because onServiceDisconnected is not called on a normal
            // unbind.
            mBound = false;
        }
        super.onStop();
    }


    /**
     * Builds the visit-list request body from the user and company ids in preferences, with Type
     * sent as "Status". A JSONException from put is only printed, so a partly built object can
     * still be returned.
     */
    public JSONObject Parameters(String Type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonObject.put("Status", Type);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        Log.e("comp", "::" + jsonObject.toString());

        return jsonObject;
    }

    /**
     * Each Show method sets all four panels, so exactly one of the loader, error view, empty view
     * or list is visible at a time.
     */
    @Override
    public void ShowProgress() {
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
        Recycler.setVisibility(View.GONE);
    }

    @Override
    public void ShowError(String Message) {

        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        Recycler.setVisibility(View.GONE);
        txtnetworkInfo.setText(Message);

    }

    @Override
    public void ShowEmpty(String Message) {

        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        Recycler.setVisibility(View.GONE);
        txtEmptyInfo.setText(Message);

    }

    @Override
    public void ShowData(final ArrayList<AllVisitModal> list) {

        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        Recycler.setVisibility(View.VISIBLE);

        // A new adapter is made for each result list, so the refreshes after start-track or
        // check-in replace the whole list.
        AllVisitNewAdapter adapter = new AllVisitNewAdapter(mContext, list);
        Recycler.setAdapter(adapter);
        // An admin row opens VisitViewActivity with its VisitId. An employee row first requests
        // the user's current visit and hands the clicked bean to the parent with that request.
        // Rows of any other type do nothing when tapped.
        adapter.SetOnItemClickListener(new AllVisitNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AllVisitModal bean, int position) {


                // 2222: open the visit details, 1111: check the current visit first
                if (bean.getType() == AllVisitModal.VIEW_TYPE_Admin) {
                    Intent visitViewIntent = new Intent(AllVisitActivity.this.mContext, VisitViewActivity.class);
                    visitViewIntent.putExtra("VisitId", bean.getVisitId());
                    AllVisitActivity.this.startActivity(visitViewIntent);
                } else if (bean.getType() == AllVisitModal.VIEW_TYPE_EMP) {

                    parent.CurrentVisitAPI(CurrentVisit(), bean);
                }
            }
        });

    }

    @Override
    public void CurrentVisitSuccess(String response, String Status, String Code, AllVisitModal visitModal) {
        // A Code of "0" lets the clicked visit's action go ahead. Any other code passes Status to
        // CheckStatus, which tells the user why they cannot proceed.
        if (Code.equals("0")) {
            // 3333: start travel tracking
            if (visitModal.getVisitAction() == AllVisitModal.VIEW_TYPE_EMP_Travel) {

                // If GPS is off, the user is sent to the system location settings and nothing is
                // sent. They must tap the row again after turning GPS on.
                LocationManager service = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!enabled) {

                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } else {
                    // With GPS on but no fix yet, latitude and longitude are still 0.0, so a toast
                    // is shown instead of sending a travel start from 0,0.
                    if (latitude == 0.0 && longitude == 0.0) {


                        Toast.makeText(mContext, mContext.getResources().getString(R.string.locationerror), Toast.LENGTH_LONG).show();
                    } else {
                        parent.StartTrackAPI(StartTrackParameters(visitModal.getVisitId(), latitude, longitude), visitModal.getCompanyName(), visitModal.getVisitId());

                        Log.e("StartTrac parameters", "::" + StartTrackParameters(visitModal.getVisitId(), latitude, longitude).toString());

                    }
                }
            // 4444: check in to the visit
            } else if (visitModal.getVisitAction() == AllVisitModal.VIEW_TYPE_EMP_Visit) {


                // This is the same GPS and fix check as the travel branch, but a valid fix leads
                // to a check-in request.
                LocationManager service = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!enabled) {

                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } else {

                    if (latitude == 0.0 && longitude == 0.0) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.locationerror), Toast.LENGTH_LONG).show();

                    } else {
                        parent.CheckInAPI(parameters(visitModal.getVisitId(), latitude, longitude), visitModal.getCompanyName(), visitModal.getVisitId());
                        Log.e("CheckIn Parameters", "::" + parameters(visitModal.getVisitId(), latitude, longitude).toString());

                    }
                }

            }

        } else {
            CheckStatus(Status, visitModal);
        }


    }

    /**
     * Builds the start-travel body. Coordinates are sent as strings (for example 12.9716 becomes
     * "12.9716"), along with the last resolved address. A JSON error is printed and logged through
     * UtilFunction, and the possibly incomplete object is still returned.
     */
    public JSONObject StartTrackParameters(String visitId, double lat, double lan) {
        JSONObject object = new JSONObject();
        try {

            object.put("APIKey", "YOUR_API_KEY");
            object.put("UserId", PrefLogin.getString("UserId", ""));
            object.put("VisitId", visitId);
            object.put("TrackStartLatitude", String.valueOf(lat));
            object.put("TrackStartLongitude", String.valueOf(lan));
            object.put("TrackStartAddress", StrAddress);
            Log.e("StartTrack::", "::" + object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return object;
    }


    /**
     * Builds the check-in body. It has the same shape as StartTrackParameters, but uses the Start
     * keys and a fixed "GPS" provider.
     */
    public JSONObject parameters(String visitId, double lat, double lan) {
        JSONObject object = new JSONObject();
        try {
            object.put("APIKey", "YOUR_API_KEY");
            object.put("Provider", "GPS");
            object.put("UserId", PrefLogin.getString("UserId", ""));
            object.put("VisitId", visitId);
            object.put("StartLatitude", String.valueOf(lat));
            object.put("StartLongitude", String.valueOf(lan));
            object.put("StartAddress", StrAddress);
            Log.e("Check in::", "::" + object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return object;
    }


    /**
     * Only the statuses "Started" and "StartTrack" show a dialog; any other status does nothing.
     * In both dialogs the positive button closes this activity, while Cancel only dismisses the
     * dialog.
     */
    private void CheckStatus(String status, final AllVisitModal visitModal) {

        if (status.equals("Started")) {


            AlertDialog.Builder visitInfoDialog = new AlertDialog.Builder(mContext);

            visitInfoDialog.setTitle("Visit Info.");

            String msg = "Visit is already started. please check out visit";
            visitInfoDialog.setMessage(msg);


            visitInfoDialog.setPositiveButton("Started Visit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Log.e("Visit Id", "::" + visitModal.getVisitId());

                    AllVisitActivity.this.finish();
                    dialog.dismiss();
                }
            });
            visitInfoDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            dialog.dismiss();
                        }

                    });

            visitInfoDialog.show();

        } else if (status.equals("StartTrack")) {

            // The message names the company of the clicked visit.
            String msg = visitModal.getCompanyName() + " Company Started To Travel. Frist Over The End Travel Then after Check In Visit.";

            AlertDialog.Builder visitInfoDialog = new AlertDialog.Builder(mContext);

            visitInfoDialog.setTitle("Visit Info.");
            visitInfoDialog.setMessage(msg);


            visitInfoDialog.setPositiveButton("Show Travel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Log.e("Visit Id", "::" + visitModal.getVisitId());

                    AllVisitActivity.this.finish();
                    dialog.dismiss();
                }
            });
            visitInfoDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            dialog.dismiss();
                        }

                    });

            visitInfoDialog.show();

        }
    }

    @Override
    public void CurrentVisitFailed(String failed) {

        Toast.makeText(mContext, failed, Toast.LENGTH_LONG).show();
    }

    /**
     * After travel starts, this refreshes the list and removes reminders for the visit. It then
     * stores the visit id under "VisitId", begins location updates from the bound service and
     * posts a notification stamped with the current time. The first argument is shown as the toast
     * text.
     */
    @Override
    public void StartTrackSuccess(String jsonObject, String msg, String VisitId) {
        Toast.makeText(mContext, jsonObject, Toast.LENGTH_LONG).show();
        parent.VisitListAPI(Parameters(StrType), StrType, PrefLogin.getString("Role", ""), PrefLogin.getBoolean("IsVisitDistance", false));

        CloseReminder(VisitId);

        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("VisitId", VisitId);
        // commit writes synchronously, so the stored VisitId is saved before location updates
        // begin.
        editor.commit();

        mService.requestLocationUpdates();


        UtilFunction.ShowImutableNotification(mContext, VisitId, "Travel Started (" + UtilFunction.GetCurrnetTime() + ")");


    }

    /**
     * Scans every stored reminder and, for each one whose visit id matches, cancels its alarm by
     * reminder id and deletes it. If no reminder matches, nothing changes; if several match, all
     * of them are removed.
     */
    public void CloseReminder(String VisitId) {

        ReminderDatabase db = new ReminderDatabase(mContext);


        List<Reminder> allReminders = db.getAllReminders();

        Log.e("allReminders", ":" + allReminders.size());


        for (int i = 0; i < allReminders.size(); i++) {

            Reminder reminder = allReminders.get(i);
            Log.e("R id", "::" + reminder.getID());
            Log.e("visit id", ":;" + reminder.getVisitId());

            if (reminder.getVisitId().equals(VisitId)) {

                ReminderAlarmReceiver receiver = new ReminderAlarmReceiver();

                receiver.cancelAlarm(mContext, reminder.getID());
                db.deleteReminder(reminder);
                Log.e("visit id", "Update" + reminder.getVisitId());
            }
        }
    }

    @Override
    public void StartTrackFailed(String msg) {

        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void CheckInSuccess(String msg, String company, String VisitId) {
        parent.VisitListAPI(Parameters(StrType), StrType, PrefLogin.getString("Role", ""), PrefLogin.getBoolean("IsVisitDistance", false));

        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

        CloseReminder(VisitId);
        UtilFunction.ShowImutableNotification(mContext, VisitId, company + " - Visit Started (" + UtilFunction.GetCurrnetTime() + ")");

    }

    @Override
    public void CheckInFailed(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

    }

    /**
     * Shows a titled alert through NetworkUtility instead of a toast.
     */
    @Override
    public void AlertFailed(String heading, String failedMessage) {
        NetworkUtility.AlertDialog(mContext, heading, failedMessage);
    }


    /**
     * The current-visit body holds only the key and UserId and carries no visit id; the clicked
     * visit goes to the parent as a separate argument.
     */
    public JSONObject CurrentVisit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * The back icon acts like the system back button, and Try Again repeats the same list request
     * that ShowView sends.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();

                break;
            case R.id.btnTryAgain:
                parent.VisitListAPI(Parameters(StrType), StrType, PrefLogin.getString("Role", ""), PrefLogin.getBoolean("IsVisitDistance", false));

                break;


        }
    }


    /**
     * Each fix overwrites the previous one, so the requests always use the latest location and
     * address.
     */
    public void setMyLocation(Location location, String address) {
        Log.e("My Location", "" + location.getLongitude() + "::::" + location.getLatitude());
        Log.e("My Location", "" + address);

        latitude = location.getLatitude();
        longitude = location.getLongitude();
        StrAddress = address;


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
                finish();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // This also starts the LocationUpdatesService bound in onStart. Its fixes come
                // back through the Messenger extra to mHandler.
                Intent service = new Intent(this, LocationUpdatesService.class);
                // The Messenger wraps mHandler, so the service can send location messages back to
                // this activity's handler.
                service.putExtra("msg-intent-key", new Messenger(mHandler));
                startService(service);

            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field is cleared; the Messenger given to the service still holds its own
        // reference to the handler.
        mHandler = null;
    }


    /**
     * Asks for ACCESS_FINE_LOCATION under REQUEST_PERMISSIONS_REQUEST_CODE. Whether a rationale
     * should be shown only changes what is logged.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }


    /**
     * A non-static inner class, so it can call setMyLocation and parent directly. Messages with
     * any other what value are ignored.
     */
    class IncomingMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "handleMessage..." + msg.toString());
            super.handleMessage(msg);
            switch (msg.what) {
                // location update from the tracker service
                case LocationUpdatesService.LOCATION_MESSAGE:
                    // For this message, msg.obj is cast to a Location. The parent resolves the
                    // address before both are stored.
                    Location loc1 = (Location) msg.obj;
                    setMyLocation(loc1, parent.getAddress(loc1));
            }
        }
    }

}

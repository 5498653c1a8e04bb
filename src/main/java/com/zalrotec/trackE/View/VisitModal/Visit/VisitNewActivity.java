/*
 * Shows one day's visits for the user whose UserId is stored in preferences, in a list under a
 * week calendar, and drives each visit through check-in, travel tracking, check-out, edit and
 * delete. A calendar pick becomes a dd-MMM-yyyy date, which is stored in SelectDate and sent
 * through VisitNewParent. VisitNewParent is built with this activity as its VisitNewInterface, and
 * the Show*, *Success and *Failed overrides are the callbacks it can reach. Check-in, start of
 * travel and end of travel first call CurrentVisitAPI with an action tag, and CurrentVisitSuccess
 * branches on that tag and on the returned id and status. setMyLocation keeps the latest position
 * for the request payloads, while travel points are read back from StartTrackDatabase and the
 * bound LocationUpdatesService is told to start and stop updates.
 */
package com.zalrotec.trackE.View.VisitModal.Visit;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.GPSTtracker.StartTrackDatabase;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Utils.locationmanager.base.LocationBaseActivity;
import com.zalrotec.trackE.Utils.locationmanager.configuration.Configurations;
import com.zalrotec.trackE.Utils.locationmanager.configuration.LocationConfiguration;
import com.zalrotec.trackE.View.CheckOut.CheckOutActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.Util.ReminderAlarmReceiver;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.UnplannedVisit.UnplannedVisitActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.StartTrackModal;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitModal;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitNewAdapter;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.VisitHistoryActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.ramzcalender.RWeekCalendar;
import com.zalrotec.trackE.ramzcalender.listener.CalenderListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.tuyenmonkey.mkloader.MKLoader;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;
import io.github.kobakei.materialfabspeeddial.FabSpeedDialMenu;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitNewActivity extends LocationBaseActivity implements VisitNewInterface, View.OnClickListener, DatePickerDialog.OnDateSetListener, VisitNewAdapter.RowClickEvent,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {

    private final static String TAG = VisitNewActivity.class.getSimpleName();

    /**
     * Request code that onRequestPermissionsResult matches; results for any other code only reach
     * super.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Milliseconds; createLocationRequest derives the fastest interval (4500) and the maximum wait
     * (18000) from this value.
     */
    private static final long UPDATE_INTERVAL = 9000;

    /**
     * Created in onCreate before LoadView; every server call in this class goes through it, and so
     * do the location callbacks.
     */
    VisitNewParent loginPatterns;
    SharedPreferences PrefLogin;
    Context mContext;
    /**
     * Date last chosen in the week calendar, in dd-MMM-yyyy form. Every reload after a check-in, a
     * travel change, a delete or a returned activity reuses it, and it stays empty until
     * onSelectDate first runs.
     */
    String SelectDate = "";
    VisitNewAdapter visitListAdapter;
    LinearLayoutManager mLayoutManager;
    RWeekCalendar rCalendarFragment;
    @Bind(R.id.txt_date)
    TextView txt_date;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ImgEmpty)
    ImageView ImgEmpty;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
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
    @Bind(R.id.fabAddVisit)
    FabSpeedDial fabAddVisit;
    @Bind(R.id.ImageVisit_history)
    ImageView ImageVisit_history;
    ProgressDialog progressDialog;

    /**
     * Backing list shared with the adapter. ShowData refills it in place and the other Show*
     * states clear it, so lookups by visit id in CheckStatus find nothing while the error, empty
     * or loading state is shown.
     */
    ArrayList<VisitModal> VisitList = new ArrayList<>();
    /**
     * Launch mode taken from the Action extra. ShowData and onBackPressed branch on it, and
     * ShowData rewrites HomeData to temp after the first list arrives.
     */
    String action = "";
    /**
     * Visit to scroll to and expand when the activity was opened with Action HomeData or Reminder.
     */
    String VisitIDHome = "";

    /**
     * Last position given to setMyLocation. CurrentVisitSuccess treats the pair 0,0 as meaning no
     * position has been received yet.
     */
    double latitude = 0;
    double longitude = 0;
    String StrAddress = "";
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationUpdatesService mService = null;

    /**
     * True from an accepted bindService call until onStop unbinds or the service disconnects;
     * mService itself is non-null only after onServiceConnected.
     */
    private boolean mBound = false;

    /**
     * Takes the service from its LocalBinder. StartTrackSuccess and EndTrackSuccess call into
     * mService, so they depend on this connection having completed.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only holds when the binder comes from LocationUpdatesService in this
            // process, which is what onStart binds to.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        // Clears the service reference so that the travel callbacks no longer reach a lost service
        // through mService.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    StartTrackDatabase startTrackDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_new);

        mContext = this;
        // Must follow setContentView, because the @Bind ids are looked up in the layout that call
        // inflated.
        ButterKnife.bind(this);

        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId",""));
        Bundle bundle = getIntent().getExtras();
        // action stays empty when there are no extras, so the branches below that read bundle run
        // only when bundle was non-null.
        if (bundle != null) {
            action = bundle.getString("Action");
        }

        if (action.equals("HomeData")) {
            VisitIDHome = bundle.getString("VisitId");
            Log.e("VisitIDHome", "::" + VisitIDHome);
        }else if (action.equals("Reminder")) {

            VisitIDHome = bundle.getString("VisitId");
            Log.e("VisitIDHome", "::" + VisitIDHome);
        }

        // getLocation is inherited from LocationBaseActivity; CurrentVisitSuccess calls it again
        // whenever no coordinates have been stored yet.
        getLocation();
        rCalendarFragment = new RWeekCalendar();

        PrefLogin = getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("UPDATE_MILLISECONDS", ":" + Long.valueOf(Long.parseLong(PrefLogin.getString("GpsTrackTimeInterval","7000"))));
        loginPatterns = new VisitNewParent(mContext, this);
        // rCalendarFragment is created before this call because ShowView sets its date range, its
        // arguments and its listener.
        loginPatterns.LoadView();
    }

    /**
     * Sets up the click listeners, the list layout, the calendar fragment with a range from today
     * to two months ahead, the add-visit menu and the location permission. It uses views bound in
     * onCreate, so it can run only after ButterKnife.bind.
     */
    @Override
    public void ShowView() {
        startTrackDatabase = new StartTrackDatabase(mContext);

        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        ImageVisit_history.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(mContext);
        // Reverse layout shows VisitList in reverse order, so the last entry in VisitList appears
        // first on screen.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLayoutManager);

        //Current Date
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.getTime();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so 1 is added here. The date1 string needs a one-based
        // month because addMonths parses it with the MM pattern.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.DAY_OF_WEEK);
        calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.DAY_OF_YEAR);
        rCalendarFragment.startDate(year, month, day);
        // Month and day are not zero-padded; for example, month 3 and day 5 give 3/5/ followed by
        // the year. SimpleDateFormat's MM and dd still parse single digits, so addMonths accepts
        // this string.
        String date1 = month + "/" + day + "/" + year;

        //set end date, two months ahead
        try {
            // Calendar.add clamps the day, so starting from day 31 of month 12 ends on the last
            // day of month 2 in the following year. A ParseException only skips setting the end
            // date; the start date is already set.
            Calendar calendar1 = addMonths(date1, 2);
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
            // Converted back to a one-based month for endDate, in the same way as for startDate
            // above.
            int month1 = calendar1.get(Calendar.MONTH) + 1;
            int year1 = calendar1.get(Calendar.YEAR);
            rCalendarFragment.endDate(year1, month1, day1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString(RWeekCalendar.PACKAGENAME, getApplicationContext().getPackageName());
        bundle.putInt(RWeekCalendar.CALENDER_TYPE, RWeekCalendar.FDF_CALENDER);
        bundle.putString(RWeekCalendar.DATE_SELECTOR_BACKGROUND, "bg_select");

        rCalendarFragment.setArguments(bundle);
        // replace puts the fragment into the container and commit only schedules the change, so
        // the fragment is not yet attached while the rest of this method runs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, rCalendarFragment);
        ft.commit();

        CalenderListener dateSelectorListener = new CalenderListener() {
            // Turns the picked date into the dd-MMM-yyyy form, shows it, stores it in SelectDate
            // and requests that day's visits.
            @Override
            public void onSelectDate(LocalDateTime localDate) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());
                // Joda months are one-based and Calendar months are zero-based, hence the -1 here
                // and the +1 a few lines below. The round trip gives back the same month number
                // the calendar reported.
                calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
                calendar.set(Calendar.YEAR, localDate.getYear());


                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                try {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    // Rebuilds a Date from unpadded parts, for example year-3-5, which the
                    // yyyy-MM-dd pattern still parses. If a ParseException occurs, the shown date,
                    // SelectDate and the list all stay unchanged.
                    Date date = fmt.parse(year + "-" + monthOfYear + "-" + dayOfMonth);
                    // Two-digit day, short month name, four-digit year. The month name is English.
                    // The same string is both shown and sent as VisitPlanDate.
                    String strDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date);

                    txt_date.setText("" + strDate);
                    SelectDate = "";
                    // Stored before the request so that reloads triggered by later success
                    // callbacks ask for this same date.
                    SelectDate = strDate;
                    CallApiClent(strDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Picker taps from the week calendar produce no action.
            @Override
            public void onSelectPicker() {

            }
        };
        rCalendarFragment.setCalenderListener(dateSelectorListener);

        FabSpeedDialMenu menu = new FabSpeedDialMenu(this);
        // The two entries are added in this order, and the click listener below tests item ids 1
        // and 2.
        menu.add(mContext.getResources().getString(R.string.UnplannedVisit)).setIcon(R.drawable.icon_unplanned_visit);
        menu.add(mContext.getResources().getString(R.string.PlannedVisit)).setIcon(R.drawable.icon_planned_visit);
        fabAddVisit.setMenu(menu);


        fabAddVisit.addOnMenuItemClickListener(new FabSpeedDial.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(FloatingActionButton floatingActionButton,TextView textView, int itemId) {
                // Id 1 asks for the current visit with no row model and the action Unplanned;
                // CurrentVisitSuccess opens UnplannedVisitActivity only when the returned id is 0.
                // Id 2 opens AddVisitActivity, and its OK result reloads the list through request
                // code 1122.
                if (itemId == 1) {
                    loginPatterns.CurrentVisitAPI(CurrentVisit(), null, "Unplanned");
                } else if (itemId == 2) {

                    Intent intent = new Intent(mContext, AddVisitActivity.class);
                    intent.putExtra("Action", "Add");
                    startActivityForResult(intent, 1122);
                }

            }
        });
        Log.e("All Track size", "::" + startTrackDatabase.getAllStartTrack().size());
        // Fine location is requested here when it is missing. The Google API client is built right
        // after in either case, so the later call from a granted permission result returns early.
        if (!checkPermissions()) {
            requestPermissions();
        }

        buildGoogleApiClient();
    }



    /**
     * Returns the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        // Only fine location is checked, so holding coarse location alone counts as not granted.
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // Both branches make the same request; the rationale flag only decides which message is
        // logged.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            ActivityCompat.requestPermissions(VisitNewActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(VisitNewActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");
        // Only grantResults[0] is read, because requestPermissions asks for exactly one
        // permission.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                buildGoogleApiClient();
            } else {
                // Permission denied.

                new AlertDialog.Builder(mContext)
                        .setTitle("Location Permission")
                        .setMessage(R.string.permission_rationale)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                            // The dialog cannot be cancelled, so this Settings button is its only
                            // way out. It opens the app details page for the package name written
                            // into the Uri, and any failure is only logged.
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    //Open the specific App Info page:
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", "com.zalrotec.trackE", null);
                                    intent.setData(uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    UtilFunction.LogException(e.getCause());
                                    UtilFunction.LogException("Exception", e.getMessage());

                                }


                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // BIND_AUTO_CREATE creates the service if it is not running. The returned flag records
            // whether the bind was accepted, and mService stays null until the connection callback
            // runs.
            mBound = bindService(new Intent(mContext, LocationUpdatesService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // mBound is set when the bind request is accepted, so a bind still awaiting its connection
        // is also released here.
        if (mBound) {

            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    private void buildGoogleApiClient() {
        // Prevents a second client from being built, since both ShowView and a granted permission
        // result call this method.
        if (mGoogleApiClient != null) {
            return;
        }

        // enableAutoManage lets Play services connect and disconnect the client along with this
        // activity's lifecycle and report unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(LocationServices.API)
                .build();

        createLocationRequest();
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Gives updates every 9000 ms, never faster than every 4500 ms, and batched for at most
        // 18000 ms.
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL / 2);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setMaxWaitTime(UPDATE_INTERVAL * 2);
    }

    @Override
    public void CheckInFailed(String Msg) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Reloading with SelectDate shows the visit's new status. Reminders for the visit are
     * cancelled first, and the notification text joins the client name with the current time.
     */
    @Override
    public void CheckInSuccess(String Msg, String ClientName, String VisitId) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();

        Log.e("SelectDate", ":" + SelectDate);
        CloseReminder(VisitId);
        CallApiClent(SelectDate);

        HomePageRef();
        UtilFunction.ShowImutableNotification(mContext, VisitId, ClientName + " - Visit Started (" + UtilFunction.GetCurrnetTime() + ")");

    }

    @Override
    public void DeleteVisitFailed(String Msg) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void DeleteVisitSuccess(String Msg, String VisitId) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
        CloseReminder(VisitId);
        CallApiClent(SelectDate);
        HomePageRef();
    }

    /**
     * Scans every stored reminder and, for each one whose visit id matches, cancels its alarm by
     * reminder id before deleting the row, so no alarm is left for a deleted reminder. Several
     * reminders for one visit are all removed, and if none match nothing changes.
     */
    public void CloseReminder(String VisitId) {
        ReminderDatabase db = new ReminderDatabase(mContext);
        List<Reminder> reminderList = db.getAllReminders();
        Log.e("allReminders", ":" + reminderList.size());
        for (int p = 0; p < reminderList.size(); p++) {
            Reminder reminder = reminderList.get(p);
            Log.e("R id", "::" + reminder.getID());

            Log.e("visit id", ":;" + reminder.getVisitId());
            if (reminder.getVisitId().equals(VisitId)) {
                ReminderAlarmReceiver alarmReceiver = new ReminderAlarmReceiver();
                alarmReceiver.cancelAlarm(mContext, reminder.getID());
                db.deleteReminder(reminder);
                Log.e("visit id", "Update" + reminder.getVisitId());
            }

        }

    }

    /**
     * Branches on the action tag passed back with the result. For every tag, a returned VisitId of
     * 0 lets the action go ahead; for EndTrack, a returned id equal to the row's own visit does
     * too. Any other id goes to CheckStatus.
     */
    @Override
    public void CurrentVisitSuccess(String Msg, String Status, String VisitId, VisitModal visitModal, String ActionType) {

        HomePageRef();

        if (ActionType.equals("Unplanned")) {

            // The Unplanned path has no row model, since it is null here, so only the returned id
            // and status are used.
            if (VisitId.equals("0")) {
                Intent intent = new Intent(mContext, UnplannedVisitActivity.class);
                startActivityForResult(intent, 1100);
            } else {
                CheckStatus(Status, VisitId, visitModal);
            }

        } else if (ActionType.equals("CheckIn")) {
            if (VisitId.equals("0")) {

                LocationManager manager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
                // With GPS off, nothing is sent; this class's onResume only shows the location
                // progress dialog while the location manager is waiting.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    onResume();

                } else if (latitude == 0 && longitude == 0) {
                    // The exact pair 0,0 means setMyLocation has not stored a position yet, so a
                    // new lookup starts and the user is told to try again.
                    getLocation();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.locationerror), Toast.LENGTH_LONG).show();

                } else {
                    // Sends the row's visit id with the stored coordinates and address; the client
                    // name and visit id are passed along separately for the success callback.
                    loginPatterns.CheckInAPI(parameters(visitModal.getVisitId(), latitude, longitude), visitModal.getClient(), visitModal.getVisitId());

                    Log.e("CheckIn Parameters", "::" + parameters(visitModal.getVisitId(), latitude, longitude).toString());
                }
            } else {
                CheckStatus(Status, VisitId, visitModal);
            }

        } else if (ActionType.equals("StartTrack")) {

            if (VisitId.equals("0")) {
                LocationManager manager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    onResume();

                } else if (latitude == 0 && longitude == 0) {
                    getLocation();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.locationerror), Toast.LENGTH_LONG).show();

                } else {
                    // Uses the same GPS and position checks as check-in, but the payload uses
                    // TrackStart* keys.
                    loginPatterns.StartTrackAPI(StartTrackParameters(visitModal.getVisitId(), latitude, longitude), visitModal.getClient(), visitModal.getVisitId());
                    Log.e("StartTrac parameters", "::" + StartTrackParameters(visitModal.getVisitId(), latitude, longitude).toString());
                }
            } else {
                CheckStatus(Status, VisitId, visitModal);
            }

        } else if (ActionType.equals("EndTrack")) {

            if (VisitId.equals("0")) {

                // Both the distance and the route are read from StartTrackDatabase here, before
                // EndTrackSuccess empties it.
                double distance = CalculateDistance();
                loginPatterns.EndTrackAPI(EndCurrentVisit(visitModal.getVisitId(), String.valueOf(distance), LatLngList()), visitModal);
            } else {
                // Ending goes ahead when the current visit returned is this row's own visit; if a
                // different visit is in progress, CheckStatus is called instead.
                if (VisitId.equals(visitModal.getVisitId())) {
                    double distance = CalculateDistance();
                    loginPatterns.EndTrackAPI(EndCurrentVisit(visitModal.getVisitId(), String.valueOf(distance), LatLngList()), visitModal);
                } else {
                    CheckStatus(Status, VisitId, visitModal);
                }

            }
        }
    }

    /**
     * Status Started offers to open check-out for the given visit, and StartTrack offers to scroll
     * to it and expand it. Both look the visit up in VisitList, so a visit that is not in the
     * loaded day gives an empty message and a button that only closes the dialog. Other statuses
     * show nothing.
     */
    private void CheckStatus(String Status, final String VisitId, VisitModal modal) {
        if (Status.equals("Started")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle("Visit Info.");
            dialog.setMessage("Visit is already started. please check out it first");
            dialog.setPositiveButton("Checkout", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Log.e("Visit Id", "::" + VisitId);
                    for (int i = 0; i < VisitList.size(); i++) {
                        VisitModal visitModal = VisitList.get(i);
                        // Matches by id, so every list entry with that id opens CheckOutActivity.
                        if (visitModal.getVisitId().equals(VisitId)) {

                            VisitClickEvent(visitModal, "CheckOut");
                        }
                    }
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else if (Status.equals("StartTrack")) {

            String message = "";
            for (int i = 0; i < VisitList.size(); i++) {
                VisitModal visitModal = VisitList.get(i);
                if (visitModal.getVisitId().equals(VisitId)) {
                    message = visitModal.getClient() + " Company Started To Travel. Frist Over The End Travel Then after Check In Visit.";

                }
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle("Visit Info.");
            dialog.setMessage(message);
            dialog.setPositiveButton("Show Travel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Log.e("Visit Id", "::" + VisitId);
                    for (int i = 0; i < VisitList.size(); i++) {

                        VisitModal visitModal = VisitList.get(i);
                        if (visitModal.getVisitId().equals(VisitId)) {

                            // Scrolls to the visit's index and expands it through the adapter, the
                            // same steps ShowData uses for HomeData and Reminder launches.
                            recyclerView.scrollToPosition(i);
                            visitListAdapter.AllExpand();
                            visitListAdapter.ShowVisit(visitModal.getVisitId());
                        }
                    }
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();


        }
    }

    /**
     * Loads the visits for one date; the string is sent unchanged as VisitPlanDate, including when
     * it is empty.
     */
    public void CallApiClent(String Date) {
        loginPatterns.VisitListAPI(param(Date));
    }


    /**
     * Builds the list request from the fixed APIKey, the stored UserId (empty if none is saved)
     * and the date. A JSONException is logged, and the partly filled object is still returned.
     */
    public JSONObject param(String Date) {
        JSONObject holidayObj = new JSONObject();
        try {
            holidayObj.put("APIKey", "YOUR_API_KEY");
            holidayObj.put("UserId", PrefLogin.getString("UserId",""));
            holidayObj.put("VisitPlanDate", Date);
            Log.e("param", "" + holidayObj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());


        }
        return holidayObj;
    }


    /**
     * ShowProgress, ShowError, ShowEmpty and ShowData each make exactly one of the list, error
     * panel, empty panel and loader visible. The first three also clear VisitList.
     */
    @Override
    public void ShowProgress() {
        recyclerView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
        VisitList.clear();
    }

    @Override
    public void ShowError(String ErrorInfo) {
        recyclerView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        txtnetworkInfo.setText(ErrorInfo);
        VisitList.clear();
    }

    @Override
    public void ShowEmpty(String ErrorInfo) {
        recyclerView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtEmptyInfo.setText(ErrorInfo);
        VisitList.clear();
    }

    /**
     * Copies the rows into VisitList instead of keeping the caller's list, and creates a new
     * adapter on each call, so any expansion state from the previous adapter is not carried over.
     */
    @Override
    public void ShowData(ArrayList<VisitModal> visitList) {
        recyclerView.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        ImgEmpty.setVisibility(View.VISIBLE);
        VisitList.clear();
        VisitList.addAll(visitList);
        visitListAdapter = new VisitNewAdapter(mContext, VisitList, this);
        recyclerView.setAdapter(visitListAdapter);


        // For a HomeData launch, the target visit is expanded once and action then becomes temp,
        // so later reloads do not scroll again and Back returns RESULT_OK. A Reminder launch keeps
        // its action, so every reload expands the visit again.
        if (action.equals("HomeData")) {
            Log.e("VisitIDHome", "" + VisitIDHome);
            Log.e("Visit Id", "::" + VisitIDHome);
            for (int i = 0; i < VisitList.size(); i++) {
                VisitModal modal = VisitList.get(i);
                if (modal.getVisitId().equals(VisitIDHome)) {
                    recyclerView.scrollToPosition(i);
                    visitListAdapter.AllExpand();
                    visitListAdapter.ShowVisit(modal.getVisitId());
                }
            }
            action = "temp";
        }else if (action.equals("Reminder")) {
            Log.e("VisitIDHome", "" + VisitIDHome);
            for (int i = 0; i < VisitList.size(); i++) {
                VisitModal modal = VisitList.get(i);
                if (modal.getVisitId().equals(VisitIDHome)) {
                    recyclerView.scrollToPosition(i);
                    visitListAdapter.AllExpand();
                    visitListAdapter.ShowVisit(modal.getVisitId());
                }
            }
        }
    }

    /**
     * Parses an M/d/yyyy string in the default locale and time zone and adds months with Calendar;
     * for example, day 31 of month 1 plus one month gives the last day of month 2. Any other
     * format throws ParseException.
     */
    public Calendar addMonths(String date1, int months) throws ParseException {
        DateFormat writeFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;
        date = writeFormat.parse(date1);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, months);
        return cal;
    }

    /**
     * Holds only APIKey and UserId with no visit id; the row model and action tag are passed to
     * CurrentVisitAPI separately.
     */
    public JSONObject CurrentVisit() {
        JSONObject holidayObj = new JSONObject();
        try {
            holidayObj.put("APIKey", "YOUR_API_KEY");
            holidayObj.put("UserId",PrefLogin.getString("UserId",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holidayObj;
    }

    /**
     * Builds the end-of-travel payload. Distance arrives as text (for example 1523.4 metres
     * becomes "1523.4"), the end position and address are the last ones stored by setMyLocation,
     * and lstLatLong holds one Latitude/Longitude object per stored point in database order.
     */
    public JSONObject EndCurrentVisit(String VisitId, String Distance, ArrayList<LatLng> latLngs) {
        Dialog dialog = NetworkUtility.showDialog(mContext);
        JSONObject holidayObj = new JSONObject();
        try {

            holidayObj.put("APIKey", "YOUR_API_KEY");
            holidayObj.put("UserId",PrefLogin.getString("UserId",""));
            holidayObj.put("VisitId", VisitId);
            holidayObj.put("Distance", Distance);
            holidayObj.put("TrackEndLatitude", String.valueOf(latitude));
            holidayObj.put("TrackEndLongitude", String.valueOf(longitude));
            holidayObj.put("TrackEndAddress", StrAddress);

            JSONArray jsonArray = new JSONArray();
            // A JSONException for one point skips only that point, and the remaining points are
            // still added.
            for (int a = 0; a < latLngs.size(); a++) {
                LatLng latLng = latLngs.get(a);
                JSONObject nodejson = new JSONObject();
                try {
                    nodejson.put("Latitude", latLng.latitude);
                    nodejson.put("Longitude", latLng.longitude);
                    jsonArray.put(nodejson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            holidayObj.put("lstLatLong", jsonArray);
            Log.e("EndTask", "::" + holidayObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());


        }
        NetworkUtility.hideDialog(dialog);
        return holidayObj;
    }

    /**
     * Builds the check-in payload. Coordinates are sent as strings, so 12.5 becomes "12.5", and
     * StartAddress is whatever setMyLocation stored last, which is empty before the first position
     * arrives.
     */
    public JSONObject parameters(String VisitId, double latitude, double longitude) {
        JSONObject holidayObj = new JSONObject();
        try {
            holidayObj.put("APIKey", "YOUR_API_KEY");
            holidayObj.put("Provider", "GPS");
            holidayObj.put("UserId",PrefLogin.getString("UserId",""));
            holidayObj.put("VisitId", VisitId);
            holidayObj.put("StartLatitude", String.valueOf(latitude));
            holidayObj.put("StartLongitude", String.valueOf(longitude));
            holidayObj.put("StartAddress", StrAddress);
            Log.e("Check in::", "::" + holidayObj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());


        }
        return holidayObj;
    }

    /**
     * Builds the start-of-travel payload; it matches parameters but uses TrackStart* keys and has
     * no Provider entry.
     */
    public JSONObject StartTrackParameters(String VisitId, double latitude, double longitude) {
        JSONObject holidayObj = new JSONObject();
        try {

            holidayObj.put("APIKey", "YOUR_API_KEY");
            holidayObj.put("UserId",PrefLogin.getString("UserId",""));
            holidayObj.put("VisitId", VisitId);
            holidayObj.put("TrackStartLatitude", String.valueOf(latitude));
            holidayObj.put("TrackStartLongitude", String.valueOf(longitude));
            holidayObj.put("TrackStartAddress", StrAddress);

            Log.e("StartTrack::", "::" + holidayObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());


        }
        return holidayObj;
    }



    /**
     * Try again reloads the last selected date; before any date has been picked, that date is
     * empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                Log.e("SelectDate", ":" + SelectDate);
                CallApiClent(SelectDate);
                break;

            case R.id.ImageVisit_history:
                Intent intent = new Intent(mContext, VisitHistoryActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * The DatePicker month is zero-based like Calendar's, so it is passed in without adjustment
     * before the Calendar goes to setDateWeek.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        rCalendarFragment.setDateWeek(calendar);


    }

    /**
     * StartTrack, EndTrack and CheckIn ask for the current visit with this row and a matching tag.
     * CheckOut and Edit open screens whose OK result reloads the list (codes 1100 and 1122).
     * Delete asks for confirmation before calling VisitDeleteAPI, and Visited only opens the view
     * screen. Any other action does nothing.
     */
    @Override
    public void VisitClickEvent(VisitModal visitModal, String Action) {

        if (Action.equals("StartTrack")) {

            loginPatterns.CurrentVisitAPI(CurrentVisit(), visitModal, "StartTrack");


        } else if (Action.equals("EndTrack")) {

            loginPatterns.CurrentVisitAPI(CurrentVisit(), visitModal, "EndTrack");

        } else if (Action.equals("CheckIn")) {

            loginPatterns.CurrentVisitAPI(CurrentVisit(), visitModal, "CheckIn");

        } else if (Action.equals("CheckOut")) {

            Intent intent = new Intent(mContext, CheckOutActivity.class);
            intent.putExtra("Action", "Visit");
            intent.putExtra("VisitModal", visitModal);
            startActivityForResult(intent, 1100);


        } else if (Action.equals("Delete")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete visit?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    loginPatterns.VisitDeleteAPI(parametersDelete(visitModal), visitModal.getVisitId());

                }
            });

            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();


        } else if (Action.equals("Visited")) {

            Intent intent = new Intent(mContext, VisitViewActivity.class);
            intent.putExtra("VisitId", visitModal.getVisitId());
            startActivity(intent);

        } else if (Action.equals("Edit")) {

            Intent intent = new Intent(mContext, AddVisitActivity.class);
            intent.putExtra("Action", "edit");
            intent.putExtra("VisitModal", visitModal);
            startActivityForResult(intent, 1122);
        }
    }

    @Override
    public void CurrentVisitFailed(String Msg) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Saves the visit id under VisitId with commit, which writes synchronously before location
     * updates are requested. mService must already be connected at this point.
     */
    @Override
    public void StartTrackSuccess(String Msg, String ClientName, String VisitId) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
        CallApiClent(SelectDate);

        CloseReminder(VisitId);
        //Save Visit Id
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("VisitId", VisitId);
        editor.commit();

        mService.requestLocationUpdates();
        UtilFunction.ShowImutableNotification(mContext, VisitId, "Travel Started (" + UtilFunction.GetCurrnetTime() + ")");
        HomePageRef();

    }

    @Override
    public void StartTrackFailed(String Msg) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Stops location updates, then clears StartTrackDatabase: any stored point triggers
     * DeleteAllStartTrack, so the table ends up empty whichever visit the points belonged to. The
     * loop then stops because the size is read again on each pass.
     */
    @Override
    public void EndTrackSuccess(String Msg, VisitModal visitModal) {
        Toast.makeText(mContext, Msg, Toast.LENGTH_LONG).show();
        CallApiClent(SelectDate);
        mService.removeLocationUpdates();
        //Clear All Start Track DB
        for (int a = 0; a < startTrackDatabase.getAllStartTrack().size(); a++) {
            StartTrackModal modal = startTrackDatabase.getAllStartTrack().get(a);
            if (modal.getVisitid().equals(visitModal.getVisitId())) {

                startTrackDatabase.DeleteAllStartTrack();
            } else {
                startTrackDatabase.DeleteAllStartTrack();
            }
        }
        Log.e("All Track size", "::" + startTrackDatabase.getAllStartTrack().size());
        HomePageRef();
        UtilFunction.CloseNotification(mContext);

    }

    /**
     * Builds the delete payload from APIKey, UserId and the row's visit id.
     */
    public JSONObject parametersDelete(VisitModal visitModal) {
        JSONObject holidayObj = new JSONObject();
        try {
            holidayObj.put("APIKey", "YOUR_API_KEY");
            holidayObj.put("UserId", PrefLogin.getString("UserId", ""));
            holidayObj.put("VisitId", visitModal.getVisitId());


        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());


        }
        return holidayObj;
    }



    /**
     * Codes 1100 (check-out or unplanned visit) and 1122 (add or edit) reload the selected day
     * only on RESULT_OK, while code 1000 only reads its extra. HomeEmployee is broadcast for every
     * result, including cancelled ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1100) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("SelectDate", ":" + SelectDate);
                CallApiClent(SelectDate);
            }

        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");


            }
        } else if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {

                Log.e("SelectDate", ":" + SelectDate);
                CallApiClent(SelectDate);

            }
        }
        HomePageRef();
    }

    /**
     * A Reminder launch opens HomeEmpActivity before finishing. Once a HomeData launch has shown
     * its list (action temp), the caller receives RESULT_OK; any other action just finishes.
     */
    @Override
    public void onBackPressed() {
        if (action.equals("Reminder")){
            Intent intent = new Intent(mContext,HomeEmpActivity.class);
            startActivity(intent);
            finish();
        }else if(action.equals("temp")) {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }else {
            if (action.equals("Home")) {
               finish();
            } else {
                finish();
            }
        }



    }


    /**
     * Sums the straight-line metres between consecutive stored points, so n points give n-1 legs:
     * points A, B and C give AB + BC, and zero or one point gives 0. a1 is null only on the first
     * pass, which is skipped. A point that fails to parse ends the loop, and the sum so far is
     * returned.
     */
    public double CalculateDistance() {

        double TotalDistance = 0.0;
        StartTrackModal a1 = null;
        try {
            ArrayList<StartTrackModal> startTrackModalArrayList = startTrackDatabase.getAllStartTrack();
            if (startTrackModalArrayList == null) {
            } else {
                for (int p = 0; p < startTrackModalArrayList.size(); p++) {
                    StartTrackModal a2 = startTrackModalArrayList.get(p);
                    if (p != 0) {
                        double distance = TaskDistance(Double.parseDouble(a1.getLatitude()), Double.parseDouble(a1.getLongitude()), Double.parseDouble(a2.getLatitude()), Double.parseDouble(a2.getLongitude()));
                        TotalDistance = TotalDistance + distance;

                    }
                    a1 = a2;
                }
            }
        } catch (Exception e) {
            Log.e("task", "" + e.fillInStackTrace());
        }

        return TotalDistance;
    }


    /**
     * Converts each stored point to a LatLng in database order. A point whose text fails to parse
     * ends the loop, and the points already converted are returned.
     */
    public ArrayList<LatLng> LatLngList() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        try {
            ArrayList<StartTrackModal> startTrackModalArrayList = startTrackDatabase.getAllStartTrack();
            if (startTrackModalArrayList == null) {
            } else {
                for (int a = 0; a < startTrackModalArrayList.size(); a++) {
                    StartTrackModal modal = startTrackModalArrayList.get(a);
                    latLngs.add(new LatLng(Double.parseDouble(modal.getLatitude()), Double.parseDouble(modal.getLongitude())));
                }
            }
        } catch (Exception e) {
            Log.e("task", "" + e.fillInStackTrace());
        }
        Log.e("latLngs", ":" + latLngs.size());
        return latLngs;
    }

    /**
     * Location.distanceTo returns metres as a float, which is widened to double here.
     */
    private double TaskDistance(double lat1, double lon1, double lat2, double lon2) {

        Location loc1 = new Location("");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lon1);

        Location loc2 = new Location("");
        loc2.setLatitude(lat2);
        loc2.setLongitude(lon2);

        float distanceInMeters = loc1.distanceTo(loc2);

        return distanceInMeters;

    }

    /**
     * Only receivers registered with LocalBroadcastManager for the HomeEmployee action in this
     * process receive it; the intent carries no extras.
     */
    public void HomePageRef() {
        //Home page refresh
        Intent intent = new Intent("HomeEmployee");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog is shown only while a location is awaited and the location manager
        // shows no dialog of its own; onPause dismisses it again.
        if (getLocationManager().isWaitingForLocation()
                && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    /**
     * The two strings are passed as the permission rationale and the prompt to turn on GPS in the
     * default configuration.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Gimme the permission!", "Would you mind to turn GPS on?");
    }


    /**
     * Releases the VisitNewParent after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPatterns.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        dismissProgress();
    }

    /**
     * Location results and failures from the base class are passed on to VisitNewParent unchanged.
     */
    @Override
    public void onLocationChanged(Location location) {
        loginPatterns.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int failType) {
        loginPatterns.onLocationFailed(failType);
    }

    private void displayProgress() {
        // The dialog is created once and reused; requestWindowFeature is set before the first show
        // below.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage("Getting Location...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setLocationError(String error) {

        new AlertDialog.Builder(mContext)
                .setTitle("Location")
                .setMessage(error)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void updateProgress(String provider) {

        // Only changes the message of a dialog that is already showing; otherwise the provider
        // text is dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(provider);
        }
    }

    @Override
    public void setMyLocation(String coordinates, Location location, String StrAddress) {

        Log.e("My Location", "" + coordinates);
        Log.e("My Location", "" + StrAddress);

        // These values feed the check-in, start and end payloads, and each new position overwrites
        // them, so every payload uses the most recent one.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.StrAddress = StrAddress;


    }

    @Override
    public void AlertFailed(String Title, String Message) {
        NetworkUtility.AlertDialog(mContext, Title, Message);
    }

    /**
     * The Play services callbacks only log; nothing is requested when the client connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e(TAG, "GoogleApiClient connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "Connection suspended: Error code: " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.w(TAG, "Exception while connecting to Google Play services: " + connectionResult.getErrorMessage());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}

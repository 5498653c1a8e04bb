package com.zalrotec.trackE.GPSTtracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.StartTrackModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.ServerAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location fixes from android.location.LocationManager, in two forms.
 * Bound (VisitNewActivity, AllVisitActivity): requestLocationUpdates() starts tracking the travel
 * of the visit stored in pref "VisitId". The service then also starts itself and runs in the
 * foreground with an ongoing notification, and every fix, one per "GpsTrackTimeInterval" ms, is
 * stored in StartTrackDatabase and posted to GPSTracking/AddGPSTrackingDetail.
 * removeLocationUpdates() ends it.
 * Started with a Messenger under ServerAPI.MESSENGER_INTENT_KEY (AllVisitActivity): every fix is
 * sent back as a Message with what = LOCATION_MESSAGE and obj = the Location, starting with the
 * last known one, until no screen is bound and nothing is tracked.
 */
public class LocationUpdatesService extends Service implements LocationListener {

    private static final String TAG = LocationUpdatesService.class.getSimpleName();

    /**
     * The what of the replies; AllVisitActivity's handler matches it.
     */
    public static final int LOCATION_MESSAGE = 9999;

    private static final String CHANNEL_ID = "trackE_travel";
    private static final int NOTIFICATION_ID = 12345678;

    private final IBinder mBinder = new LocalBinder();

    private LocationManager mLocationManager;
    private SharedPreferences PrefLogin;
    private StartTrackDatabase startTrackDatabase;
    private Messenger mActivityMessenger;
    private boolean mTracking = false;
    private boolean mListening = false;

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        PrefLogin = getApplicationContext().getSharedPreferences(ServerAPI.APP_Pref, MODE_PRIVATE);
        startTrackDatabase = new StartTrackDatabase(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(ServerAPI.MESSENGER_INTENT_KEY)) {
            mActivityMessenger = intent.getParcelableExtra(ServerAPI.MESSENGER_INTENT_KEY);
            Location lastKnown = getLastKnownLocation();
            if (lastKnown != null) {
                sendMessage(lastKnown);
            }
            startListening();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * With the last screen gone and no travel tracked, nobody needs fixes any more.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (!mTracking) {
            stopListening();
            stopSelf();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        stopListening();
        super.onDestroy();
    }

    /**
     * Starts tracking the travel of the visit in pref "VisitId". Started as well as bound, the
     * service goes on when the screen unbinds.
     */
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        mTracking = true;
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        startForeground(NOTIFICATION_ID, getNotification());
        startListening();
    }

    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        mTracking = false;
        stopForeground(true);
        if (mActivityMessenger == null) {
            stopListening();
        }
        stopSelf();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "New location: " + location.getLatitude() + "," + location.getLongitude());
        if (mActivityMessenger != null) {
            sendMessage(location);
        }
        if (mTracking) {
            String visitId = PrefLogin.getString("VisitId", "");
            Date now = new Date();
            String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(now);
            String time = new SimpleDateFormat("HH:mm:ss").format(now);
            startTrackDatabase.addStartTrack(new StartTrackModal(visitId, date, time,
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
            AddGPSTrackingDetailAPI(visitId, date, time, location);
        }
    }

    /**
     * GPS when it is on, else the network provider, at the tracking interval.
     */
    private void startListening() {
        if (mListening) {
            return;
        }
        String provider = LocationManager.GPS_PROVIDER;
        if (!mLocationManager.isProviderEnabled(provider)
                && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        try {
            mLocationManager.requestLocationUpdates(provider, getUpdateInterval(), 0, this, Looper.getMainLooper());
            mListening = true;
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + e);
        }
    }

    private void stopListening() {
        if (mListening) {
            mLocationManager.removeUpdates(this);
            mListening = false;
        }
    }

    /**
     * Pref "GpsTrackTimeInterval" (ms, from the login answer), else ServerAPI.UPDATE_INTERVAL.
     */
    private long getUpdateInterval() {
        try {
            return Long.parseLong(PrefLogin.getString(ServerAPI.GpsTrackTimeInterval, String.valueOf(ServerAPI.UPDATE_INTERVAL)));
        } catch (NumberFormatException e) {
            return ServerAPI.UPDATE_INTERVAL;
        }
    }

    private Location getLastKnownLocation() {
        return com.zalrotec.trackE.Utils.locationmanager.LocationManager.newestLastKnownLocation(mLocationManager);
    }

    private void sendMessage(Location location) {
        Message message = Message.obtain();
        message.what = LOCATION_MESSAGE;
        message.obj = location;
        try {
            mActivityMessenger.send(message);
        } catch (RemoteException e) {
            Log.e(TAG, "Error passing location to the screen", e);
            mActivityMessenger = null;
        }
    }

    /**
     * Reports one tracked point to the server. Nothing waits for the answer: the point is
     * already stored locally for the travel end.
     */
    private void AddGPSTrackingDetailAPI(String visitId, String date, String time, Location location) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            jsonObject.put("VisitId", visitId);
            jsonObject.put("Latitude", String.valueOf(location.getLatitude()));
            jsonObject.put("Longitude", String.valueOf(location.getLongitude()));
            jsonObject.put("Date", date);
            jsonObject.put("Time", time);
        } catch (JSONException e) {
            UtilFunction.LogException(e);
            return;
        }
        NetworkUtility.getRowRequest(this, ServerAPI.AddGPSTrackingDetailURL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("AddGPSTrackingDetail", "" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UtilFunction.LogException(error);
                UtilFunction.LogException("Error", error.getMessage());
            }
        }, "AddGPSTrackingDetail");
    }

    private Notification getNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Travel tracking is on")
                .setSmallIcon(R.drawable.icon_visit)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(System.currentTimeMillis())
                .build();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

package com.zalrotec.trackE.GPSTtracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Current position for the attendance screen, used in two ways. Started as a service, it listens
 * to the GPS and network providers until the first fix arrives, so the system's last known fix
 * is fresh, then stops itself. Constructed with new GPSTracker(Context), it only reads the newest
 * last known fix; getLatitude()/getLongitude() are 0/0 when there is none.
 */
public class GPSTracker extends Service implements LocationListener {

    private static final String TAG = "GPSTracker";
    private static final String[] PROVIDERS = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    Context mContext;
    LocationManager locationManager;
    Location location;
    double latitude = 0;
    double longitude = 0;

    /**
     * Used by the system when the service is started.
     */
    public GPSTracker() {
    }

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        getLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no provider on, or no permission, there is nothing to wait for.
        boolean listening = false;
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    listening = true;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "" + e.getMessage());
            listening = false;
        }
        if (!listening) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Keeps the newest last known fix of the GPS and network providers.
     */
    public Location getLocation() {
        locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location lastKnown = com.zalrotec.trackE.Utils.locationmanager.LocationManager.newestLastKnownLocation(locationManager);
        if (lastKnown != null && (location == null || lastKnown.getTime() > location.getTime())) {
            setLocation(lastKnown);
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    private void setLocation(Location newLocation) {
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }

    /**
     * Only the started service listens; one fix is enough.
     */
    @Override
    public void onLocationChanged(Location newLocation) {
        setLocation(newLocation);
        stopUsingGPS();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        stopUsingGPS();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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

package com.zalrotec.trackE.Utils.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.zalrotec.trackE.Utils.locationmanager.configuration.LocationConfiguration;
import com.zalrotec.trackE.Utils.locationmanager.constants.FailType;
import com.zalrotec.trackE.Utils.locationmanager.listener.LocationListener;
import com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider.PermissionProvider;

/**
 * Gets location fixes for a screen from android.location.LocationManager. get() makes sure the
 * permission is granted and a provider is on, answers at once with the newest last known fix of
 * the GPS or network provider, and otherwise listens to both until the first fix or the timeout.
 * After the first fix it goes on listening while the screen is in front, so each new fix reaches
 * the LocationListener too. Results are posted to the main thread.
 */
public class LocationManager implements PermissionProvider.PermissionListener, android.location.LocationListener {

    private static final String TAG = "LocationManager";

    /**
     * Request code of the location settings screen opened from the GPS dialog.
     */
    public static final int RC_GPS_SETTINGS = 24;

    private static final String[] PROVIDERS = new String[]{
            android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};

    private final Activity activity;
    private final LocationConfiguration configuration;
    private final LocationListener listener;
    private final android.location.LocationManager systemLocationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean waitingForLocation = false;
    private boolean listening = false;
    /**
     * Set once a fix was handed on: from then on every new fix is handed on as well.
     */
    private boolean following = false;
    /**
     * Set when onPause stopped the listening, so onResume starts it again.
     */
    private boolean listeningPaused = false;
    private AlertDialog gpsDialog;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            fail(FailType.TIMEOUT);
        }
    };

    public LocationManager(Activity activity, LocationConfiguration configuration, LocationListener listener) {
        this.activity = activity;
        this.configuration = configuration;
        this.listener = listener;
        this.systemLocationManager = (android.location.LocationManager) activity.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        configuration.getPermissionProvider().setActivity(activity);
        configuration.getPermissionProvider().setPermissionListener(this);
    }

    /**
     * Starts a request. While one is still waiting, a further call changes nothing: the request
     * in progress answers.
     */
    public LocationManager get() {
        if (waitingForLocation) {
            return this;
        }
        if (activity.isFinishing()) {
            fail(FailType.VIEW_DETACHED);
            return this;
        }
        waitingForLocation = true;
        PermissionProvider permissionProvider = configuration.getPermissionProvider();
        if (permissionProvider.hasPermission()) {
            askForLocation();
        } else if (!permissionProvider.requestPermissions()) {
            fail(FailType.PERMISSION_DENIED);
        }
        return this;
    }

    public boolean isWaitingForLocation() {
        return waitingForLocation;
    }

    /**
     * True while the GPS dialog or the permission provider's dialog is on screen.
     */
    public boolean isAnyDialogShowing() {
        return (gpsDialog != null && gpsDialog.isShowing())
                || configuration.getPermissionProvider().isDialogShowing();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GPS_SETTINGS && waitingForLocation) {
            // The settings screen always answers RESULT_CANCELED, so the providers are checked again.
            if (isAnyProviderEnabled()) {
                askForLocation();
            } else {
                fail(FailType.PROVIDERS_NOT_ACTIVATED);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        configuration.getPermissionProvider().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Listening stops while the screen is not in front and starts again when it returns, with a
     * new timeout while a request still waits.
     */
    public void onResume() {
        if (listeningPaused) {
            listeningPaused = false;
            if (waitingForLocation) {
                startListening();
            } else if (following) {
                requestUpdates();
            }
        }
    }

    public void onPause() {
        if (listening) {
            stopListening();
            listeningPaused = true;
        }
    }

    public void onDestroy() {
        stopListening();
        handler.removeCallbacksAndMessages(null);
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        waitingForLocation = false;
        following = false;
    }

    @Override
    public void onPermissionsGranted() {
        if (waitingForLocation) {
            askForLocation();
        }
    }

    @Override
    public void onPermissionsDenied() {
        if (waitingForLocation) {
            fail(FailType.PERMISSION_DENIED);
        }
    }

    private void askForLocation() {
        if (!isAnyProviderEnabled()) {
            if (TextUtils.isEmpty(configuration.getGpsMessage())) {
                fail(FailType.PROVIDERS_NOT_ACTIVATED);
            } else {
                showGpsDialog();
            }
            return;
        }
        Location lastKnown = getLastKnownLocation();
        if (lastKnown != null) {
            finishWith(lastKnown);
        } else {
            startListening();
        }
    }

    private void showGpsDialog() {
        gpsDialog = new AlertDialog.Builder(activity)
                .setMessage(configuration.getGpsMessage())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RC_GPS_SETTINGS);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        fail(FailType.PROVIDERS_NOT_ACTIVATED);
                    }
                })
                .show();
    }

    private boolean isAnyProviderEnabled() {
        for (String provider : PROVIDERS) {
            if (systemLocationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    private Location getLastKnownLocation() {
        return newestLastKnownLocation(systemLocationManager);
    }

    /**
     * The newest last known fix of the GPS and network providers, or null when neither has one.
     */
    public static Location newestLastKnownLocation(android.location.LocationManager manager) {
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }
        return best;
    }

    /**
     * Listens to every enabled provider; the first fix from either ends the request.
     */
    private void startListening() {
        if (!requestUpdates()) {
            fail(FailType.PERMISSION_DENIED);
            return;
        }
        handler.postDelayed(timeoutTask, configuration.getTimeout());
    }

    private boolean requestUpdates() {
        try {
            for (String provider : PROVIDERS) {
                if (systemLocationManager.isProviderEnabled(provider)) {
                    systemLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        listening = true;
        return true;
    }

    private void stopListening() {
        handler.removeCallbacks(timeoutTask);
        if (listening) {
            systemLocationManager.removeUpdates(this);
            listening = false;
        }
    }

    /**
     * The result is posted, never given inside get(): the screens call getLocation() in onCreate
     * before their presenter exists, and the presenter handles the result.
     */
    private void finishWith(final Location location) {
        handler.removeCallbacks(timeoutTask);
        waitingForLocation = false;
        following = true;
        if (!listening) {
            requestUpdates();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    private void fail(final int failType) {
        stopListening();
        waitingForLocation = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationFailed(failType);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        if (waitingForLocation || following) {
            finishWith(location);
        }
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

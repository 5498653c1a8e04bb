package com.zalrotec.trackE.Utils.locationmanager.base;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.zalrotec.trackE.Utils.locationmanager.LocationManager;
import com.zalrotec.trackE.Utils.locationmanager.configuration.LocationConfiguration;
import com.zalrotec.trackE.Utils.locationmanager.listener.LocationListener;

/**
 * Base of the screens that need a location fix. The subclass supplies the configuration and
 * receives the result; getLocation() asks for a fix, and the activity's callbacks are passed on
 * to the LocationManager.
 */
public abstract class LocationBaseActivity extends AppCompatActivity implements LocationListener {

    private LocationManager locationManager;

    public abstract LocationConfiguration getLocationConfiguration();

    @Override
    public abstract void onLocationChanged(Location location);

    @Override
    public abstract void onLocationFailed(int failType);

    /**
     * Created here, before the subclass's onCreate body, so getLocation() can be called from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = new LocationManager(this, getLocationConfiguration(), this);
    }

    protected LocationManager getLocationManager() {
        return locationManager;
    }

    protected void getLocation() {
        locationManager.get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        locationManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.onDestroy();
    }
}

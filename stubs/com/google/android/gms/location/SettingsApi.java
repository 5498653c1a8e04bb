// Stand-in for Google Play services location (needs the Play services app): the settings check
// always counts the settings as satisfied (SUCCESS; no system dialog exists to change them), and
// reports which providers android.location.LocationManager has enabled.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsResult result = new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS),
                new LocationSettingsStates(gps, network));
        return new PendingResult<>(client, result);
    }
}

package com.zalrotec.trackE.Utils.locationmanager.listener;

import android.location.Location;

/**
 * Receives the result of one LocationManager request: either a fix or a FailType code.
 */
public interface LocationListener {

    void onLocationChanged(Location location);

    void onLocationFailed(int failType);
}

package com.zalrotec.trackE.Utils.locationmanager.configuration;

import android.Manifest;

/**
 * Default values of a LocationConfiguration.
 */
public final class Defaults {

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * How long, in milliseconds, a request waits for a fix before it fails with FailType.TIMEOUT.
     */
    public static final long WAIT_PERIOD = 20 * 1000;

    private Defaults() {
    }
}

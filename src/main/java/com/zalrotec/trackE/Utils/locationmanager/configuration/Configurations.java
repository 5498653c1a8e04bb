package com.zalrotec.trackE.Utils.locationmanager.configuration;

import com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider.DefaultPermissionProvider;

/**
 * Ready-made configurations.
 */
public final class Configurations {

    private Configurations() {
    }

    /**
     * Asks for the location permissions (showing rationaleMessage first when Android says a
     * rationale is due), offers the location settings with gpsMessage when every provider is off,
     * and waits Defaults.WAIT_PERIOD for a fix.
     */
    public static LocationConfiguration defaultConfiguration(String rationaleMessage, String gpsMessage) {
        return new LocationConfiguration(
                new DefaultPermissionProvider(Defaults.LOCATION_PERMISSIONS, rationaleMessage),
                gpsMessage, Defaults.WAIT_PERIOD);
    }
}

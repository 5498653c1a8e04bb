package com.zalrotec.trackE.Utils.locationmanager.configuration;

import com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider.PermissionProvider;

/**
 * What a LocationManager needs for one screen: who asks for the permission, the text of the
 * "turn GPS on" dialog (empty means no dialog) and the wait for a fix.
 */
public class LocationConfiguration {

    private final PermissionProvider permissionProvider;
    private final String gpsMessage;
    private final long timeout;

    public LocationConfiguration(PermissionProvider permissionProvider, String gpsMessage, long timeout) {
        this.permissionProvider = permissionProvider;
        this.gpsMessage = gpsMessage;
        this.timeout = timeout;
    }

    public PermissionProvider getPermissionProvider() {
        return permissionProvider;
    }

    public String getGpsMessage() {
        return gpsMessage;
    }

    public long getTimeout() {
        return timeout;
    }
}

package com.zalrotec.trackE.Utils.locationmanager.constants;

/**
 * Codes passed to LocationListener.onLocationFailed. The screens' presenters (CheckOutParent,
 * VisitNewParent) switch on these values to pick the message they show.
 */
public final class FailType {

    /**
     * No fix arrived within LocationConfiguration.getTimeout().
     */
    public static final int TIMEOUT = 1;
    public static final int PERMISSION_DENIED = 2;
    /**
     * The user left both the GPS and the network provider switched off.
     */
    public static final int PROVIDERS_NOT_ACTIVATED = 7;
    /**
     * The activity went away before the request could go on.
     */
    public static final int VIEW_DETACHED = 8;

    private FailType() {
    }
}

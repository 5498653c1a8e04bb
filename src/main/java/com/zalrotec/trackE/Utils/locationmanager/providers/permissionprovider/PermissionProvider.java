package com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

/**
 * Asks the user for the required permissions on behalf of a LocationManager and reports the
 * answer to its PermissionListener.
 */
public abstract class PermissionProvider {

    /**
     * Told the outcome of a request that requestPermissions started.
     */
    public interface PermissionListener {

        void onPermissionsGranted();

        void onPermissionsDenied();
    }

    private final String[] requiredPermissions;
    private final String rationaleMessage;
    private final PermissionCompatSource permissionCompatSource = new PermissionCompatSource();
    private Activity activity;
    private PermissionListener permissionListener;

    /**
     * @param rationaleMessage shown before asking again when Android says a rationale is due; null
     *                         asks without one
     */
    public PermissionProvider(String[] requiredPermissions, String rationaleMessage) {
        this.requiredPermissions = requiredPermissions;
        this.rationaleMessage = rationaleMessage;
    }

    /**
     * Starts a request. Returns false when no request could be made; the caller then treats the
     * permissions as denied.
     */
    public abstract boolean requestPermissions();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults);

    /**
     * True while the provider's own dialog (e.g. a rationale) is on screen.
     */
    public boolean isDialogShowing() {
        return false;
    }

    /**
     * True when every required permission is granted.
     */
    public boolean hasPermission() {
        if (activity == null) {
            return false;
        }
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public String[] getRequiredPermissions() {
        return requiredPermissions;
    }

    public String getRationaleMessage() {
        return rationaleMessage;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected PermissionListener getPermissionListener() {
        return permissionListener;
    }

    PermissionCompatSource getPermissionCompatSource() {
        return permissionCompatSource;
    }
}

/*
 * Shows the optional rationale dialog, then asks for the required permissions with
 * RC_LOCATION_PERMISSION and turns the grant results into one call on the PermissionListener.
 * setActivity must be called first: without an activity, requestPermissions returns false. Its
 * outcome arrives later through onRequestPermissionsResult, which the host screen has to pass on.
 */
package com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Asks through the system permission dialog. When Android says a rationale is due, the rationale
 * message is shown first: OK asks, Cancel counts as a denial.
 */
public class DefaultPermissionProvider extends PermissionProvider {

    /**
     * Differs from the codes the screens use themselves (34), so each side only handles its own
     * result.
     */
    public static final int RC_LOCATION_PERMISSION = 23;

    /**
     * Kept so isDialogShowing can report it; it stays null until a rationale is first shown.
     */
    private AlertDialog rationaleDialog;

    public DefaultPermissionProvider(String[] requiredPermissions, String rationaleMessage) {
        super(requiredPermissions, rationaleMessage);
    }

    @Override
    public boolean requestPermissions() {
        Activity activity = getActivity();
        // No request is possible without an activity; false tells the caller to treat the
        // permissions as denied.
        if (activity == null) {
            return false;
        }
        // The rationale is shown only when a message is set and at least one required permission
        // is due a rationale; otherwise the system dialog opens at once.
        if (!TextUtils.isEmpty(getRationaleMessage()) && shouldShowRationale(activity)) {
            rationaleDialog = new AlertDialog.Builder(activity)
                    .setMessage(getRationaleMessage())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            executePermissionsRequest();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // With no listener set, Cancel reports nothing.
                            if (getPermissionListener() != null) {
                                getPermissionListener().onPermissionsDenied();
                            }
                        }
                    })
                    .show();
        } else {
            executePermissionsRequest();
        }
        // True means a dialog or request was started, not that anything was granted.
        return true;
    }

    @Override
    public boolean isDialogShowing() {
        return rationaleDialog != null && rationaleDialog.isShowing();
    }

    /**
     * Only this provider's request code is handled. An empty result (the request was interrupted)
     * counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != RC_LOCATION_PERMISSION || getPermissionListener() == null) {
            return;
        }
        // Starts false for an empty array, so no results count as a denial; any non-granted entry
        // also clears it, e.g. [GRANTED, DENIED] gives onPermissionsDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            getPermissionListener().onPermissionsGranted();
        } else {
            getPermissionListener().onPermissionsDenied();
        }
    }

    private boolean shouldShowRationale(Activity activity) {
        for (String permission : getRequiredPermissions()) {
            if (getPermissionCompatSource().shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void executePermissionsRequest() {
        Activity activity = getActivity();
        // The activity is read again because the OK button runs this later; without one, nothing
        // is requested and the listener hears nothing.
        if (activity != null) {
            getPermissionCompatSource().requestPermissions(activity, getRequiredPermissions(), RC_LOCATION_PERMISSION);
        }
    }
}

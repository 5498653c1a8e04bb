/*
 * Thin wrappers for permission rationale checks and permission requests: the Fragment overloads
 * call the fragment's own methods, and the Activity overloads call ActivityCompat. Each method
 * only forwards its arguments and returns the platform's answer.
 */
package com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * Abstraction on Android Support Library 'compat' classes
 */
class PermissionCompatSource {

    boolean shouldShowRequestPermissionRationale(Fragment fragment, String permission){
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The fragment form sends the request through the fragment, so the result goes to that
     * fragment's onRequestPermissionsResult rather than to its activity.
     */
    void requestPermissions(Fragment fragment, String[] permissions, int requestCode){
        fragment.requestPermissions(permissions, requestCode);
    }

    boolean shouldShowRequestPermissionRationale(Activity activity,  String permission){
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,permission);
    }

    void requestPermissions(Activity activity, String[] permissions, int requestCode){
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

}

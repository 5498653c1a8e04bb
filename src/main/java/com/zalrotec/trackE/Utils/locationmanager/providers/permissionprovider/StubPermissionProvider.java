/*
 * A permission provider that does nothing: it is built with the default location permissions and a
 * null second argument, ignores any permission results, and returns false from every request.
 */
package com.zalrotec.trackE.Utils.locationmanager.providers.permissionprovider;

import android.support.annotation.NonNull;

import com.zalrotec.trackE.Utils.locationmanager.configuration.Defaults;

public class StubPermissionProvider extends PermissionProvider
{
    public StubPermissionProvider()
    {
        super(Defaults.LOCATION_PERMISSIONS, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults)
    {
    }

    @Override public boolean requestPermissions()
    {
        return false;
    }
}

// Stand-in for Google Play services location (needs the Play services app): receives the fixes
// that FusedLocationProviderApi forwards from android.location.LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}

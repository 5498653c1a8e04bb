// Stand-in for Google Play services location (needs the Play services app): answers from
// android.location.LocationManager. getLastLocation is the newer of the GPS and network providers'
// last known fixes; requestLocationUpdates registers with the GPS (high accuracy only) and network
// providers and forwards every fix to the listener on the main looper until the listener is
// removed or the client disconnects. Both need a connected client, as with Play services.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        client.checkConnected();
        LocationManager manager = manager(client);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }

    public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                                        final LocationListener listener) {
        client.checkConnected();
        removeLocationUpdates(client, listener);
        LocationManager manager = manager(client);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            boolean wanted = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    || LocationManager.NETWORK_PROVIDER.equals(provider);
            if (wanted && manager.getAllProviders().contains(provider)) {
                // Fixes always arrive on the main looper, whichever thread calls this, while Play
                // services delivers them on the calling thread's looper and fails on a thread that
                // has none.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, Looper.getMainLooper());
            }
        }
        registered.put(listener, forwarder);
        client.addDisconnectHook(new Runnable() {
            @Override
            public void run() {
                removeLocationUpdates(client, listener);
            }
        });
        return new PendingResult<>(client, Status.SUCCESS);
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        // No connected check is made here, unlike in requestLocationUpdates and Play services,
        // which requires a connected client for this call too.
        android.location.LocationListener forwarder = registered.remove(listener);
        if (forwarder != null) {
            manager(client).removeUpdates(forwarder);
        }
        return new PendingResult<>(client, Status.SUCCESS);
    }
}

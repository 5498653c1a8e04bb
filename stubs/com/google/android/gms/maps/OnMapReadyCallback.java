// Stand-in for Google Maps for Android (not served for the support library): receives the
// stand-in GoogleMap from SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for Google Play services location (needs the Play services app): the provider states of a
// settings check. The app only fetches it, so it holds nothing.
package com.google.android.gms.location;

public final class LocationSettingsStates {
}

// Stand-in for Google Play services location (needs the Play services app): the requests whose
// settings SettingsApi checks. The check answers from the GPS provider alone, so what is added is
// not read.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}

// Stand-in for Google Play services base (not served for the support library): names an API that
// a GoogleApiClient is built with (only LocationServices.API exists here).
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for Google Play services base (not served for the support library): the outcome of a
// GoogleApiClient connection. The stand-in client always connects, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

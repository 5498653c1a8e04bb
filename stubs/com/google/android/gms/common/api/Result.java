// Stand-in for Google Play services base (not served for the support library): what a
// PendingResult delivers.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}

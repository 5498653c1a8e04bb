// Stand-in for Google Play services base (not served for the support library): receives a
// PendingResult's result on the main looper.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}

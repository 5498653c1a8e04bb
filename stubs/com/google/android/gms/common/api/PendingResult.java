// Stand-in for Google Play services base (not served for the support library): a result that is
// handed to its callback on the main looper once the client it was asked through is connected
// (as Play services queues calls made before connect() completes); dropped if it disconnects.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final GoogleApiClient client;
    private final R result;

    public PendingResult(GoogleApiClient client, R result) {
        this.client = client;
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        client.enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}

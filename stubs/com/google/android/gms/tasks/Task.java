// Stand-in for Google Play services tasks (needs the Play services app): the outcome of an
// asynchronous call. The stand-ins only make completed tasks (see Tasks); listeners are called on
// the main looper, as with Play services.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}

/*
 * Callback that CallListPatterns calls so the activity sets up its views.
 */
package com.zalrotec.trackE.View.Call.CallList;

public interface CallListInterface {
    void ShowView();
}

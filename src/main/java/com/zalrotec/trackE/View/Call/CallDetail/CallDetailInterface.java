/*
 * Callback that CallDetailParent uses to make its screen set up its views.
 */
package com.zalrotec.trackE.View.Call.CallDetail;

public interface CallDetailInterface {
    void ShowView();
}

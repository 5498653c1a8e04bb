package com.zalrotec.trackE.View.Forgot;

/**
 * Callbacks a forgot-password screen implements: setup first, then one success or failure message
 * per request.
 */
public interface ForgotInterface {
    void ShowView();

    void APISuccess(String s);

    void APIFailed(String s);
}

package com.zalrotec.trackE.View.ChangePassword;

/**
 * Callbacks through which ChangePasswordPatterns drives the change-password screen.
 */
public interface ChangePasswordInterface {
    void ShowView();

    void ChangeSuccess(String message);

    void ChangeFailed(String message);

    void AlertFailed(String title, String message);
}

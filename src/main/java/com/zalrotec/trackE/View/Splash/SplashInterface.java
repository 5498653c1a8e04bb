/*
 * Callbacks SplashPatterns uses to pass control back to the splash screen for display, success
 * with topics, failure and retry.
 */
package com.zalrotec.trackE.View.Splash;

import java.util.ArrayList;

public interface SplashInterface {
    public void ShowView();
    public void SplashSuccess(String Successmessage,ArrayList<String> strarray, Boolean isSelfieOption, Boolean isVisitDistance);
    public void SplashFailed(String message);
    public void SplashTryAgain();

}

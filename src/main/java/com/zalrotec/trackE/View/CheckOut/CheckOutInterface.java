/*
 * Callbacks the check-out presenter uses to drive its screen: upload results, alerts, location
 * progress, resolved position and location errors.
 */
package com.zalrotec.trackE.View.CheckOut;

import android.location.Location;

public interface CheckOutInterface
{
    void ShowView();

    void CheckOutSuccess(String msg);
    void CheckOutFailed(String msg);

    void updateProgress(String Msg);

    void dismissProgress();


    void AlertFailed(String Title,String msg);


    void setMyLocation(String data,Location location, String address);
    void setLocationError(String error);
}

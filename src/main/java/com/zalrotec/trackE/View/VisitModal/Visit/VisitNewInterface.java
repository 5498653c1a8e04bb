/*
 * Declares the callbacks a visit screen implements so another component can report results back to
 * it: visit-list loading states, the current visit, the device location, start-tracking, check-in,
 * end-tracking and deletion outcomes, most of them as success and failure pairs.
 */
package com.zalrotec.trackE.View.VisitModal.Visit;

import android.location.Location;

import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitModal;

import java.util.ArrayList;

public interface VisitNewInterface {
    void ShowProgress();
    void ShowView();
    void ShowEmpty(String message);
    void ShowData(ArrayList<VisitModal> data);
    void ShowError(String message);
    void CurrentVisitSuccess(String customerId, String customerName, String status, VisitModal visitModal,
                             String message);
    void CurrentVisitFailed(String message);

    /**
     * Receives the position both as a coordinates string and as a Location object, together with
     * an address.
     */
    void setMyLocation(String coordinates, Location location, String address);
    void setLocationError(String message);

    void updateProgress(String message);
    void dismissProgress();

    void StartTrackSuccess(String customerId, String customerName, String message);
    void StartTrackFailed(String message);

    void CheckInSuccess(String message, String ip, String visitTime);
    void CheckInFailed(String message);

    void EndTrackSuccess(String message, VisitModal visitModal);

    void DeleteVisitSuccess(String message,String visitId);
    void DeleteVisitFailed(String message);
    /**
     * Unlike the other failure callbacks, this one also takes an action string alongside the
     * message.
     */
    void AlertFailed(String action, String message);
}

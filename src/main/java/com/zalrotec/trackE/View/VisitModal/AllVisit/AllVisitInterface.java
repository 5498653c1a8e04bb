/*
 * Callbacks the all-visits screen receives: ShowView starts setup, four Show methods choose the
 * visible panel, success and failure pairs report the current-visit, start-track and check-in
 * requests, and AlertFailed shows a titled alert.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit;

import com.zalrotec.trackE.View.VisitModal.AllVisit.Modal.AllVisitModal;

import java.util.ArrayList;

public interface AllVisitInterface {
    void ShowView();

    void ShowProgress();

    void ShowError(String message);

    void ShowEmpty(String message);

    void ShowData(ArrayList<AllVisitModal> visitModals);

    void CurrentVisitSuccess(String msg, String status, String dileog, AllVisitModal visitModal);

    void StartTrackSuccess(String msg, String company, String visiId);

    void CheckInSuccess(String msg, String company, String visiId);

    void AlertFailed(String heading, String failedMessage);

    void CurrentVisitFailed(String failed);

    void StartTrackFailed(String msg);

    void CheckInFailed(String msg);

}

/*
 * Callbacks a visit history view implements: one sets up the screen, four show the loading, error,
 * empty or data state, and one shows an alert.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory;

import com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal.VisitHistoryModal;

import java.util.ArrayList;

public interface VisitHistoryInterface {
    void ShowView();
    void ShowProgress();
    void ShowError(String error);
    void ShowEmpty(String empty);
    void ShowData(ArrayList<VisitHistoryModal> arrayList);
    void AlertFailed(String title,String error);
}

/*
 * Screen callbacks that ReminderParent drives: setup first, then progress followed by data, empty
 * or error.
 */
package com.zalrotec.trackE.View.Reminder;

import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.VisitViewModal;

public interface ReminderInterface {
    void ShowView();
    void ShowEmpty(String Message);
    void ShowError(String Message);
    void ShowProgress();
    void ShowData(VisitViewModal model);
}

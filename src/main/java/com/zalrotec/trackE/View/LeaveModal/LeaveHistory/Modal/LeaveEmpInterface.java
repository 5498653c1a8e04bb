/*
 * Callbacks through which the leave-history presenter drives its view: the loading state, the list
 * result, empty and error messages, and the outcome of deleting a leave.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal;

import java.util.ArrayList;

public interface LeaveEmpInterface {
    void ShowView();
    void ShowProgress();
    void ShowError(String Error);
    void ShowEmpty(String Error);
    void ShowData(ArrayList<LeaveModal> leaveModals);
    void AlertFailed(String Status, String Message);
    void LeaveDeleteSuccess(String Error);
    void LeaveDeleteFailed(String Error);
}

/*
 * Callbacks a leave-history screen implements so the loader can report progress, loaded leave
 * records, an empty result, errors and token failures.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal;

import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;

import java.util.ArrayList;

@SuppressWarnings("EmptyMethod")
public interface LeaveFragmentInterface {
    void ShowError(String errorMessage);

    void ShowProgress();

    void ShowData(ArrayList<LeaveModal> leaveModals);

    void ShowEmpty(String Message);

    void ShowView();

    void AlertFailed(String error, String Header);
}

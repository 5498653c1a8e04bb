/*
 * Callbacks that LeaveViewActivity implements and passes to LeaveViewParent: fetch start, loading
 * and error states, the loaded leave, approve and cancel success, and failure alerts.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveView;

import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;

public interface LeaveViewInterface {

    public void ShowView();

    public void ProgressView();
    public void ErrorView(String err_msg);

    public void LeaveData(LeaveModal leaveModal);
    public void LeaveApproveSuccess(String msg);
    public void LeaveCancelSuccess(String msg);

    public void AlertFailed(String ErrHeader ,String ErrMessage);

}

package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin;

/**
 * Callback that LeaveHistoryAdminActivity implements so LeaveHistoryAdminParent can trigger its
 * view setup.
 */
public interface LeaveHistoryAdminInterface {
    public void ShowView();

}

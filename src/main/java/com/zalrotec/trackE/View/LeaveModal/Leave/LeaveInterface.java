/*
 * Callbacks LeaveParent uses to show the leave form and report request outcomes.
 */
package com.zalrotec.trackE.View.LeaveModal.Leave;

public interface LeaveInterface
{
    public void ShowView();
    public void LeaveApplySuccess(String success);
    public  void LeaveApplyFailed(String Fail);
    public  void AlertFailed(String title,String message);
}

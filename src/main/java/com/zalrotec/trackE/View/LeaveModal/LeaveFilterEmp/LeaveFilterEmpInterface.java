/*
 * Callback through which the parent helper asks the activity to set up its views.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilterEmp;

public interface LeaveFilterEmpInterface {
    void ShowView();

}

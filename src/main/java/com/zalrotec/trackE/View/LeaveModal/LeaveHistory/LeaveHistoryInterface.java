/*
 * Callback through which the parent helper asks the history activity to set up its views.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory;

public interface LeaveHistoryInterface {
    void ShowView();

}

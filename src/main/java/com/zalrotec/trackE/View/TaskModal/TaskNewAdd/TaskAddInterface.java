/*
 * Callbacks TaskAddActivity implements to build its pager, receive fetched task data and show
 * failure alerts.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd;

import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;

public interface TaskAddInterface {
    void ShowView();

    void ShowDataAPI(PassDataModal passDataModal);

    void AlertFailed(String title, String msg);
}

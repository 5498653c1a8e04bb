/*
 * Callbacks the task-detail presenter uses to build the screen, deliver the parsed task and report
 * failures.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose;

import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;

public interface TaskCloseInterface {
    void ShowView();
    void ShowDataAPI(PassDataModal passDataModal);
    void AlertFailed(String title,String msg);

}

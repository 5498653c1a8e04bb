/*
 * Serializable holder pairing one assigned user's id with their display name, filled from each
 * "assignUser" entry of a task-detail reply.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import java.io.Serializable;

public class AssignUserModal implements Serializable {
    String UserId;
    String UserName;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}

/*
 * Serializable pair of a user's id and display name, filled from each element of the employee list
 * response.
 */
package com.zalrotec.trackE.View.GPSRoute.Modal;

import java.io.Serializable;

public class UserModal implements Serializable {
    String UserId, UserName;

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

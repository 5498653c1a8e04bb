/*
 * Callbacks from LeaveFilterParent to its screen: show the view, deliver the user list, report a
 * failure.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilter;

import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;

import java.util.ArrayList;

public interface LeaveFilterInterface {
    void ShowView();
    void EmployeeExecutiveData(ArrayList<UserModal> strUserList, ArrayList<String> userList);
    void AlertFailed(String title, String message);

}

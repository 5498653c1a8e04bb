/*
 * Defines the callbacks the route presenter uses to drive the screen: setup, the employee list,
 * route results or a no-data message, and failure alerts.
 */
package com.zalrotec.trackE.View.GPSRoute;

import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserRouteDetailModal;

import java.util.ArrayList;

public interface GPSRouteInterface {
    void ShowView();

    /**
     * When userList is empty, the first UserRouteName entry becomes the spinner's placeholder
     * label.
     */
    void ShowExecutiveData(ArrayList<UserModal> userList, ArrayList<String> UserRouteName);

    void ShowUserRouteData(ArrayList<UserRouteDetailModal> userRouteList);

    void ShowUserRouteNoData(String message);

    /**
     * Both strings are passed unchanged to NetworkUtility.AlertDialog.
     */
    void AlertFailed(String failed, String internet);
}

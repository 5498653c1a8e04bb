/*
 * Callback contract that VisitHistoryAdminActivity implements and passes to
 * VisitHistoryAdminParent. Its methods set up the screen, fill the employee spinner and switch
 * between the progress, error, empty and data views.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin;

import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitHistoryAdminModal;

import java.util.ArrayList;

public interface VisitHistoryAdminInterface {
    void ShowView();
    void AlertFailed(String title, String message);
    void ShowEmployeeData(ArrayList<UserModal> userModals, ArrayList<String> userNames);
    void ShowProgress();
    void ShowError(String message);
    void ShowEmpty(String message,Boolean showEmpty);
    void ShowData(ArrayList<VisitHistoryAdminModal> clientModals);
}

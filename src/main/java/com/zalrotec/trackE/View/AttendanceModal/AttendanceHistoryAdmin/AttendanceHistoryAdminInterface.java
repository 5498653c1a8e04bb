/*
 * Callbacks that AttendanceHistoryAdminActivity implements to receive screen states, an alert, the
 * employee list and a month's attendance records.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin;

import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;

import java.util.ArrayList;

public interface AttendanceHistoryAdminInterface {

    void ShowView();

    void ShowProgress();

    void ShowError(String Info);

    void ShowEmpty(String Empty);

    /**
     * The five strings are day totals shown beside the list, each followed by " Days".
     */
    void ShowData(ArrayList<AttendanceHistoryModal> historyModals, String WO, String HL, String PR, String L, String AB);

    void AlertFailed(String title, String message);

    void ShowEmployeeData(final ArrayList<UserModal> UserNameList, ArrayList<String> UserNameListStr);
}

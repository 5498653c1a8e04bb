/*
 * Callbacks that a visit chart screen implements, covering progress, empty, error and failure
 * states, attendance history rows, chart series and employee lists.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartLine;

import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.ChartModal;

import java.util.ArrayList;

public interface VIsitChartLineInterface {

    void ShowEmpty(String msg);

    void ShowError(String msg);

    void ShowProgress();

    /**
     * Takes a title as well as a message, while the other status callbacks take a single message
     * or nothing.
     */
    void AlertFailed(String title, String msg);

    void ShowView();

    void ShowData(ArrayList<AttendanceHistoryModal> attendanceHistoryModals);

    void ShowChartData(ArrayList<ChartModal> dataList);

    void ShowEMPChartNoData(String msg);

   /**
    * User names are passed as Strings, separately from the full user list.
    */
   void ShowEmployeeData(ArrayList<UserModal> userList, ArrayList<String> userNames);
}

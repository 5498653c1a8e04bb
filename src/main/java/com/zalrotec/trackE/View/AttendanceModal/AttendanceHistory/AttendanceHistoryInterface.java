package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory;

import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryModal;

import java.util.ArrayList;

/**
 * Callbacks the parent uses to drive the employee's own attendance history. The four Show panel
 * methods switch which panel is visible.
 */
public interface AttendanceHistoryInterface {

    void ShowView();

    void ShowProgress();

    void ShowError(String Info);

    void ShowEmpty(String Empty);

    void ShowData(ArrayList<AttendanceHistoryModal> historyModals, String WO, String HL, String PR, String L, String AB);

    void AlertFailed(String title, String message);
}

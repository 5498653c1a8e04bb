package com.zalrotec.trackE.View.AttendanceModal.Attendance;

import com.zalrotec.trackE.View.AttendanceModal.Attendance.Modal.AttendanceModal;

/**
 * View side of the attendance screen; AttendanceParent calls it with today's record and the
 * check-in/out results.
 */
public interface AttendanceInterface {

    void ShowView();

    void CheckAttendanceSuccess(String Message, AttendanceModal AttendanceModal);

    void CheckAttendanceFailed(String Message);

    void CheckInOutSuccess(String Message);

    void CheckInOutFailed(String Message);

    void AlertFailed(String Title, String Message);
}

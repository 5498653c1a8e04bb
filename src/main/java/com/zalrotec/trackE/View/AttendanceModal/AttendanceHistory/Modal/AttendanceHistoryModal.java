/*
 * Plain data holder for one day of attendance: date, work status, check-in and check-out text. It
 * is Serializable so it can go into an Intent or Bundle. All fields are null until set, and
 * AttendanceAdapter needs CheckIn and CheckOut to be non-null.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal;

import java.io.Serializable;

public class AttendanceHistoryModal implements Serializable {

    String AttendanceDate;
    String WorkStatus;
    String CheckIn;
    String CheckOut;

    public String getAttendanceDate() {
        return AttendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        AttendanceDate = attendanceDate;
    }

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String workStatus) {
        WorkStatus = workStatus;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public void setCheckOut(String checkOut) {
        CheckOut = checkOut;
    }
}

/*
 * Holds the values CheckAttendanceAPI copies from the reply's "data" object, one setter per key.
 * Being Serializable, the whole record can be put into an Intent or Bundle extra.
 */
package com.zalrotec.trackE.View.AttendanceModal.Attendance.Modal;

import java.io.Serializable;

/**
 * Today's attendance record. AttendanceId "0" means not checked in yet; Status is "CheckIn" or
 * "CheckOut". AttedanceSelfie tells whether check-in needs a selfie.
 */
public class AttendanceModal implements Serializable {

    String AttendanceId;
    String Status;
    String AttendanceDate;
    String CheckInTime;
    String CheckOutTime;
    /**
     * False until setAttedanceSelfie is called, while the String fields start as null.
     */
    boolean AttedanceSelfie;

    public String getAttendanceId() {
        return AttendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        AttendanceId = attendanceId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAttendanceDate() {
        return AttendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        AttendanceDate = attendanceDate;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public void setCheckInTime(String checkInTime) {
        CheckInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return CheckOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        CheckOutTime = checkOutTime;
    }

    /**
     * The getter uses "get" rather than "is", and callers must use this name.
     */
    public boolean getAttedanceSelfie() {
        return AttedanceSelfie;
    }

    public void setAttedanceSelfie(boolean attedanceSelfie) {
        AttedanceSelfie = attedanceSelfie;
    }
}

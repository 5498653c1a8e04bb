/*
 * Pairs a month label as shown in the month spinner with the date string sent to the server for
 * that month, so that a selected label can be mapped back to its date.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal;

import java.io.Serializable;

public class MonthModal implements Serializable {

    String AttMonth;
    String AttDate;

    public MonthModal(String attMonth, String attDate) {
        AttMonth = attMonth;
        AttDate = attDate;
    }

    public String getAttMonth() {
        return AttMonth;
    }

    public void setAttMonth(String attMonth) {
        AttMonth = attMonth;
    }

    public String getAttDate() {
        return AttDate;
    }

    public void setAttDate(String attDate) {
        AttDate = attDate;
    }
}

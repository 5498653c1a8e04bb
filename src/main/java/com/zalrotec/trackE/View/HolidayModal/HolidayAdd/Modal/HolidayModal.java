/*
 * A serializable holder for one holiday's ID and name; it is filled from the list response and
 * passed through a Bundle to the edit screen.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal;

import java.io.Serializable;

public class HolidayModal implements Serializable{
    String HolidayName,HolidayID;

    public String getHolidayID() {
        return HolidayID;
    }

    public void setHolidayID(String holidayID) {
        HolidayID = holidayID;
    }

    public String getHolidayName() {
        return HolidayName;
    }

    public void setHolidayName(String holidayName) {
        HolidayName = holidayName;
    }
}

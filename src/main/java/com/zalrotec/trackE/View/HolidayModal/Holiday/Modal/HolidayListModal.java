/*
 * Holds one holiday entry: its date, name, holiday id and detail id, all as strings. It is
 * Serializable so it can travel as an intent extra, as HolidayAddActivity reads it under the key
 * "HolidayListModal" in edit mode.
 */
package com.zalrotec.trackE.View.HolidayModal.Holiday.Modal;

import java.io.Serializable;

public class HolidayListModal implements Serializable {
    String HolidayDate,HolidayName,HolidayID,HolidayDetailID;

    public String getHolidayDate() {
        return HolidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        HolidayDate = holidayDate;
    }

    public String getHolidayDetailID() {
        return HolidayDetailID;
    }

    public void setHolidayDetailID(String holidayDetailID) {
        HolidayDetailID = holidayDetailID;
    }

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

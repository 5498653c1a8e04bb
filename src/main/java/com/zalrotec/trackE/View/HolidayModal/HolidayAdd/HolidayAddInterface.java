/*
 * Callbacks that HolidayAddActivity implements and hands to HolidayAddParent: they show the form,
 * fill the holiday name list, and report add results and alerts.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayAdd;

import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;

import java.util.ArrayList;

public interface HolidayAddInterface {

    public void ShowView();
    public void ShowHolidayName(ArrayList<String> holidayName, ArrayList<HolidayModal> holidayModal);
    public void AddHolidayFailed(String message);
    public void AddHolidaySuccess(String message);
    public void AlertFailed(String title,String message);
}

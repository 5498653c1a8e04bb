/*
 * Callbacks that HolidayNameParent uses to drive the holiday-name screen.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayName;

public interface HolidayNameInterface {
    void ShowView();
    void AddedHolidayName(String message);
    void AlertFailed(String title, String message);
}

/*
 * Callbacks that HolidayParent uses to drive the holiday screen: ShowView once at setup, one of
 * four list states per fetch, and success or failure after a delete.
 */
package com.zalrotec.trackE.View.HolidayModal.Holiday;

import com.zalrotec.trackE.View.HolidayModal.Holiday.Modal.HolidayListModal;

import java.util.ArrayList;

public interface HolidayInterface {
    void ShowView();
    void ShowProgress();
    void ShowError(String Title);
    void ShowEmpty(String Title);
    void ShowData(ArrayList<HolidayListModal> arrayListtask);

    void HolidayDeleteSuccess(String Message);

    void HolidayDeleteFailed(String Title,String msg);
}

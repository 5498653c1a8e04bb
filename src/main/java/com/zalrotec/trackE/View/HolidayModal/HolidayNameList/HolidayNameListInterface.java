/*
 * Callbacks through which HolidayNameListParent drives the list screen: setup, the loading, error
 * and empty states, showing data, failure alerts and delete success.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayNameList;

import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;

import java.util.ArrayList;

public interface HolidayNameListInterface {
    void ShowView();

    void ShowProgress();

    void ShowError(String error);

    void ShowEmpty(String empty);

    void ShowHolidayName(ArrayList<HolidayModal> HolidayModalArray);

    void AlertFailed(String title, String errorMsg);

    void HolidayNameDeleteSuccess(String msg);
}

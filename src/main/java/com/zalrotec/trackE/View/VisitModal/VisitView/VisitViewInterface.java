/*
 * Callbacks that VisitViewActivity implements, through which VisitViewParent can drive setup,
 * loading, error, empty, data and failure-alert states.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView;

import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.VisitViewModal;

public interface VisitViewInterface {

    public void ShowView();
    public void ShowProgress();
    public void ShowError(String message);
    public void ShowEmpty(String message);
    public void ShowData(VisitViewModal visitViewModal);
    public void AlertFailed(String message1,String message2);

}

/*
 * Callbacks through which NotificationParent drives NotificationActivity: view ready, then a
 * progress, error, empty or data state, plus an alert.
 */
package com.zalrotec.trackE.View.Notification;

import com.zalrotec.trackE.View.Notification.Modal.NotificationModal;

import java.util.ArrayList;

public interface NotificationInterface {

    void ShowView();

    void ShowProgress();

    void ShowError(String error);

    void ShowEmpty(String message);

    void ShowData(ArrayList<NotificationModal> data);

    void AlertFailed(String title, String message);


}

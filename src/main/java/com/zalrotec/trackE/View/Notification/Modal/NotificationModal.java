/*
 * Serializable bean for one notification: type, title, text, sent-date string, pending flag and a
 * free data string, each with a plain getter and setter and no checks.
 */
package com.zalrotec.trackE.View.Notification.Modal;

import java.io.Serializable;

public class NotificationModal implements Serializable {
      /**
       * Kept alongside the displayed fields; the adapter does not read it.
       */
      String NotificationData;

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    String NotificationType;
    String NotificationTitle;
    String Text;
    String SentDate;
    /**
     * A boxed Boolean, so it stays null until setPending is called; NotificationAdapter unboxes it
     * when binding a row.
     */
    Boolean IsPending;

    public String getNotificationTitle() {
        return NotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        NotificationTitle = notificationTitle;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getSentDate() {
        return SentDate;
    }

    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    public Boolean getPending() {
        return IsPending;
    }

    public void setPending(Boolean pending) {
        IsPending = pending;
    }

    public String getNotificationData() {
        return NotificationData;
    }

    public void setNotificationData(String notificationData) {
        NotificationData = notificationData;
    }
}

package com.zalrotec.trackE.View.Home.HomeAdmin;

/**
 * Callbacks from HomeAdminPatterns to the admin home screen.
 */
public interface HomeAdminInterface {
    void ShowView();

    void ProgressView();

    /**
     * Counts arrive exactly as the server's strings.
     */
    void ShowData(String PendingVisit, String ScheduledVisit, String PendingTask, String PendingLeave, String notificationCount);

    void ErrorView(String Message);

    void LogoutSuccess(String Message);

    void AlertFailed(String Title, String Message);
}

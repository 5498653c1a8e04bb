/*
 * Callbacks through which the home-screen logic drives its view: the progress, shown, error, empty
 * and failure-alert states, the parsed dashboard data, and a logout result.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee;

import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;

import java.util.ArrayList;

public interface HomeEmpInterface {

    void ProgressView();

    void ShowView();

    void ErrorView(String Message);

    void AlertFailed(String Title, String Message);

    void EmptyView(String Message);

    void ShowData(String PendingVisit, String ScheduledVisit, String PendingTask, String PendingLeave, ArrayList<HomeSubModal> CurrentVisitList, String notificationCountStr);

    void LogoutSuccess(String Message);

}

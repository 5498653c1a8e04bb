/*
 * Callbacks through which TrackReportListParent drives the screen: initial setup, the loading,
 * error, empty and data states, the employee list for filtering, and failure alerts.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List;

import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.VisitTypeModal;

import java.util.ArrayList;

public interface TrackReportListInterface {

    void ShowView();

    void ProgressView();

    void ErrorView(String error);

    void EmptyView(String error);

    void ShowData(ArrayList<VisitTypeModal> listdata);

    void ShowEmployeeData(ArrayList<UserModal> listdata);

    void AlertFailed(String title, String msg);

}

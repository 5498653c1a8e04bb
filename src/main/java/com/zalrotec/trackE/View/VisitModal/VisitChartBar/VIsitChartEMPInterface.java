/*
 * Callbacks a visit-chart screen implements so VisitChartEMPParent can report the employee list,
 * monthly visit data, chart data, empty results, progress and errors.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartBar;

import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.ChartModal;
import com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal.EmpChartModal;

import java.util.ArrayList;

public interface VIsitChartEMPInterface {


    void ShowView();

    void ShowProgress();

    void ShowChartData(ArrayList<EmpChartModal> ModalList);

    void ShowData(ArrayList<ChartModal> ModalList);

    void ShowError(String ErrorMsg);

    void ShowEmpty(String ErrorMsg);

    void ShowEMPChartNoData(String ErrorMsg);

    void AlertFailed(String Title, String ErrorMsg);


    /**
     * Receives parallel lists: employee models and spinner labels that start with a prompt entry.
     */
    void ShowEmployeeData(ArrayList<UserModal> userModals, ArrayList<String> StruserModals);


}

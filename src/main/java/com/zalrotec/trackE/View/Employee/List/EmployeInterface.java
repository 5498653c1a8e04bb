/*
 * Callbacks through which EmployeParent drives the employee screen: one display state for loading,
 * error, empty or data, plus delete outcomes and alert dialogs.
 */
package com.zalrotec.trackE.View.Employee.List;

import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;

import java.util.ArrayList;

public interface EmployeInterface {

    void ShowView();

    void ShowProgress();

    void ShowError(String message);

    void ShowEmpty(String message);

    void ShowData(ArrayList<EmployeModal> Datalist);

    void DeleteEmployeeSuccess(String message);

    void DeleteEmployeeFailed(String message);

    void AlertFailed(String title, String message);
}

/*
 * Defines the callbacks a screen implements to receive employee add/edit, delete, reset and
 * activation results: ShowView after setup, AlertFailed for token or transport errors, and a
 * success/failure pair per operation carrying the server message.
 */
package com.zalrotec.trackE.View.Employee.Add;

import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;

public interface AddEmployeInterface {
    public void ShowView();
    public void AlertFailed(String title, String Message);

    public void EmployeeSuccess(String message);
    public void EmployeeFailed(String message);

    public void DeleteEmployeeSuccess(String message);
    public void DeleteEmployeeFailed(String message);
    public void ResetEmployeeSuccess(String message);
    public void ResetEmployeeFailed(String message);
    public void ActivSuccess(String message, EmployeModal employeModal);
    public void ActivFailed(String message, EmployeModal employeModal);
}

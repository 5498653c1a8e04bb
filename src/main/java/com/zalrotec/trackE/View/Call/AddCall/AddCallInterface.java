/*
 * Callbacks a view implements to receive the results of adding a call: showing the view, success
 * and failure messages, progress, empty and error states, and the choice lists for employees,
 * companies, priorities and call types. The employee and company callbacks each receive the
 * objects together with their display strings.
 */
package com.zalrotec.trackE.View.Call.AddCall;

import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;

import java.util.ArrayList;

public interface AddCallInterface {
    public void ShowView();

    public void AddCallSuccess(String message);

    public void AlertFailed(String title, String message);

    public void ShowError(String message);

    public void ShowEmpty(String message);

    public void ShowProgress();

    public void ShowEmployeeData(ArrayList<UserModal> userModals, ArrayList<String> employess);

    public void ShowCompanyData(ArrayList<GetClientsModal> getClientsModals, ArrayList<String> Clients);

    public void ShowCompanyDetail(ClientModal clientModal);

    public void PriorityData(ArrayList<String> Priority);

    public void CallTypesData(ArrayList<String> CallTypes);


}

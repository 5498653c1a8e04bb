/*
 * Callbacks through which UnplannedVisitParent drives its screen: view setup, GPS start, the
 * company list, and the outcome of each request.
 */
package com.zalrotec.trackE.View.VisitModal.UnplannedVisit;

import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;

import java.util.ArrayList;

public interface UnplannedVisitInterface {
    void ShowView();
    void ShowGPS();
    void ShowCompanyData(ArrayList<GetClientsModal> clientlist, ArrayList<String> strClientList);
    void VisitSuccess(String Message);
    void VisitFailed(String Message);
    void AlertFailed(String Funtion, String Message);
}

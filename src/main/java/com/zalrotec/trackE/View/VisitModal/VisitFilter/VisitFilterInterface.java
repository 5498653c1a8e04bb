/*
 * Callbacks the visit filter screen implements, to build its view, receive the client list and
 * names, and show error alerts.
 */
package com.zalrotec.trackE.View.VisitModal.VisitFilter;

import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;

import java.util.ArrayList;

public interface VisitFilterInterface {
    void ShowView();
    void ShowData(ArrayList<GetClientsModal> getClients, ArrayList<String> StrClientslist);
    void AlertFailed(String Title, String message);
}

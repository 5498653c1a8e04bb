/*
 * Callbacks that AddVisitActivity implements to set up its views, show the client list, and report
 * whether an add or edit of a visit succeeded or failed.
 */
package com.zalrotec.trackE.View.VisitModal.VisitAdd;

import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;

import java.util.ArrayList;

public interface AddVisitInterface {
    void ShowView();

    void ShowData(ArrayList<GetClientsModal> company, ArrayList<String> list);

    void AddVisitSuccess(String mssg, String mTime, String mDate, String ClientName, String VisitId);

    void AddVisitFailed(String Message);

    void AlertFailed(String Title, String Message);
}

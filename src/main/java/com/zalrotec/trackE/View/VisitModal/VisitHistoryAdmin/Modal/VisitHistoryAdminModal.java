/*
 * Groups the visits of one date: the parent class fills VisitDate from visitDate and the list from
 * the visitDetail array of one data element.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitHistoryAdminModal implements Serializable {

    String VisitDate;
    /**
     * Null until set; the parent always sets a list, which is empty when visitDetail is empty.
     */
    ArrayList<VisitDetailAdminModal> visitDetailModals;

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public ArrayList<VisitDetailAdminModal> getVisitDetailModals() {
        return visitDetailModals;
    }

    public void setVisitDetailModals(ArrayList<VisitDetailAdminModal> visitDetailModals) {
        this.visitDetailModals = visitDetailModals;
    }
}

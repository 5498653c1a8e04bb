/*
 * Groups the visits of one date. VisitHistoryParent builds one of these for each "data" element,
 * storing its "visitDate" and the parsed visitDetail list. The setter keeps the given list
 * reference.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitHistoryModal implements Serializable {
    ArrayList<VisitDetailModal> visitDetailModals;
    String VisitDate;

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public ArrayList<VisitDetailModal> getVisitDetailModals() {
        return visitDetailModals;
    }

    public void setVisitDetailModals(ArrayList<VisitDetailModal> visitDetailModals) {
        this.visitDetailModals = visitDetailModals;
    }
}

/*
 * Groups TrackDetailModal entries under one visit type name. The list starts empty, and the getter
 * returns the stored list itself, so changes made through it change this object.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitTypeModal implements Serializable {
    String VisitType ;
    ArrayList<TrackDetailModal> detailModals = new ArrayList<>();

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }

    public ArrayList<TrackDetailModal> getDetailModals() {
        return detailModals;
    }

    public void setDetailModals(ArrayList<TrackDetailModal> detailModals) {
        this.detailModals = detailModals;
    }
}

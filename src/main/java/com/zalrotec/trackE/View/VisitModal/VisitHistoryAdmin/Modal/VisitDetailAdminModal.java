/*
 * Carries one visit as read from the visit history response: almost every field is a string copied
 * unchanged from the JSON key of the same name, set one by one by the parent class and read by the
 * list adapter to fill a row.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal;

import java.io.Serializable;

public class VisitDetailAdminModal implements Serializable {

    /**
     * The adapter calls isEmpty on this value and shows 1 Min when it is empty, so it must be set
     * to a non-null string before the row is bound.
     */
    String Duration;
    String VisitId;
    String VisitPlanDate;
    String VisitStartDate;
    String CompanyName;
    String StartTime;
    String EndTime;
    String Remark;
    /**
     * The only field that is not a string; as a boxed Boolean it stays null until setPlanned is
     * called.
     */
    Boolean IsPlanned;
    /**
     * The adapter compares this with NotVisited, NotEnded and Visited to choose the row style, so
     * it must not be null when the row is bound.
     */
    String Status;
    String OwnerName;
    String TrackStartTime;
    String TrackEndTime;
    /**
     * Named to match the trackDutation key it is read from.
     */
    String TrackDutation;

    public String getVisitId() {
        return VisitId;
    }

    public void setVisitId(String visitId) {
        VisitId = visitId;
    }

    public String getVisitPlanDate() {
        return VisitPlanDate;
    }

    public void setVisitPlanDate(String visitPlanDate) {
        VisitPlanDate = visitPlanDate;
    }

    public String getVisitStartDate() {
        return VisitStartDate;
    }

    public void setVisitStartDate(String visitStartDate) {
        VisitStartDate = visitStartDate;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public Boolean getPlanned() {
        return IsPlanned;
    }

    public void setPlanned(Boolean planned) {
        IsPlanned = planned;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getTrackStartTime() {
        return TrackStartTime;
    }

    public void setTrackStartTime(String trackStartTime) {
        TrackStartTime = trackStartTime;
    }

    public String getTrackEndTime() {
        return TrackEndTime;
    }

    public void setTrackEndTime(String trackEndTime) {
        TrackEndTime = trackEndTime;
    }

    public String getTrackDutation() {
        return TrackDutation;
    }

    public void setTrackDutation(String trackDutation) {
        TrackDutation = trackDutation;
    }
}

/*
 * A serializable holder for one visit, filled by VisitHistoryParent from each element of a
 * "visitDetail" JSON array and read by VisitHistoryAdapter to bind one row. Dates, times,
 * durations and status are kept as the strings the server sent, with no parsing or checks. The
 * accessors only store and return fields.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal;

import java.io.Serializable;

public class VisitDetailModal implements Serializable {
    String VisitId;
    String VisitPlanDate;
    String VisitStartDate;
    String CompanyName;
    String StartTime;
    String EndTime;
    String Remark;
    /**
     * A boxed Boolean, so getPlanned returns null until setPlanned has been called.
     */
    Boolean IsPlanned;
    /**
     * VisitHistoryAdapter matches this exactly against "NotVisited", "NotEnded" and "Visited". A
     * null value throws when a row is bound.
     */
    String Status;
    String OwnerName;
    /**
     * The adapter calls isEmpty on this while binding, so it must not be null. An empty string is
     * shown as "1 Min".
     */
    String Duration;

    /**
     * These three track fields are filled from the keys "trackStartTime", "trackEndTime" and
     * "trackDutation". The adapter here does not read them.
     */
    String TrackStartTime;
    String TrackEndTime;
    String TrackDutation;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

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

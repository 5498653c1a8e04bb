/*
 * Holds one tracked visit's details as text fields, plus a view-type code that VisitDetailAdapter
 * reads to choose a row type; VisitTypeModal groups these objects under a visit type. Values go in
 * through setters and come out through getters with no checks or conversion, so null and empty
 * strings pass through unchanged. Implementing Serializable lets the object, and lists of it, go
 * through Java serialization.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal;

import java.io.Serializable;

public class TrackDetailModal implements Serializable {

    /**
     * These are the three view-type codes. VisitDetailAdapter keeps private copies with the same
     * numbers (11, 22, 33), so a change here has to be matched there, or the affected rows fall to
     * view type 0.
     */
    public  static final int VIEW_TYPE_CLIENT  = 11;
    public  static final int VIEW_TYPE_GENERAL = 22;
    public  static final int VIEW_TYPE_CALL    = 33;
    /**
     * This starts at 0, which matches none of the codes above until setViewType is called.
     */
    int ViewType;

    String CompanyName;
    String OwnerName;

    String OtherPartyName;
    int VisitId ;
    String Mobile1;
    String OtherClientAddress;
    String StartTime;
    String EndTime;
    String Duration;
    String Remark;
    String Reminder;
    /**
     * Because the field is boxed, it starts as null and getPlanned can return null; unboxing that
     * into a boolean would throw.
     */
    Boolean IsPlanned;
    String Status;

    /**
     * VisitDetailAdapter appends " KM" when showing this value, so "2.5" is displayed as "2.5 KM".
     */
    String Distance;
    String TrackStartTime;
    String TrackEndTime;
    /**
     * This has to be non-null by the time the row is bound, because VisitDetailAdapter calls
     * isEmpty on it. An empty value is shown as "1 Min".
     */
    String TrackDutation;

    String VisitBy;

    String VisitPlanDate;
    /**
     * VisitDetailAdapter shows this value as the row's date text.
     */
    String VisitStartDate;

    public int getVisitId() {
        return VisitId;
    }

    public void setVisitId(int visitId) {
        VisitId = visitId;
    }

    public String getVisitBy() {
        return VisitBy;
    }

    public void setVisitBy(String visitBy) {
        VisitBy = visitBy;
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

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getOtherPartyName() {
        return OtherPartyName;
    }

    public void setOtherPartyName(String otherPartyName) {
        OtherPartyName = otherPartyName;
    }

    public String getMobile1() {
        return Mobile1;
    }

    public void setMobile1(String mobile1) {
        Mobile1 = mobile1;
    }

    public String getOtherClientAddress() {
        return OtherClientAddress;
    }

    public void setOtherClientAddress(String otherClientAddress) {
        OtherClientAddress = otherClientAddress;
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

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String reminder) {
        Reminder = reminder;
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

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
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

    /**
     * This must return one of the VIEW_TYPE codes for VisitDetailAdapter to create a holder for
     * the row.
     */
    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        ViewType = viewType;
    }
}

/*
 * A flat data holder for one home-screen row. Each field is a String, except the int ViewType,
 * with a plain getter and setter, and nothing is validated or derived. HomeEmpPatterns fills the
 * Curr and Track fields of one instance from the currentVisit JSON object and leaves every other
 * field null. The other field groups stay null until their setters are called. Being Serializable
 * with only String and int fields, it can be written whole by Java serialization.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.Modal;

import java.io.Serializable;

public class HomeSubModal implements Serializable {

    /**
     * VisitId and VisitAddress are not set by the dashboard parsing; they stay null unless their
     * setters are called.
     */
    String VisitId;
    String VisitAddress;
    /**
     * CurrVisitId through CurrVisitMobile are filled, in field order, from the currentVisit keys
     * visitId, clientName, startAddress, visitStartTime, visitStartDate, companyName, clientId and
     * mobile1.
     */
    String CurrVisitId;
    String CurrClientName;
    String CurrStartAddress;
    String CurrVisitStartTime;
    String CurrVisitStartDate;
    String CurrCompanyName;
    String CurrClientId;
    String CurrVisitMobile;
    /**
     * The Task fields are plain strings; dates and priority are held as received, with no parsing
     * or ordering applied here.
     */
    String TaskUserId;
    String TaskId;
    String TaskName;
    String TaskStartDate;
    String TaskEndDate;
    String TaskDetailId;
    /**
     * TrackStartTime through TrackEndAddress, together with Distance and Status, come from the
     * same currentVisit object as the Curr fields, so one instance carries both the visit and its
     * tracking details.
     */
    String TrackStartTime;
    String TrackEndTime;
    /**
     * Spelled the same as the JSON key trackDutation. The key string read in HomeEmpPatterns is
     * separate, so renaming this field does not change what is read.
     */
    String TrackDutation;
    /**
     * Distance is a string, so any arithmetic needs parsing first.
     */
    String Distance;
    String Status;
    String TrackStartAddress;
    String TrackEndAddress;
    String   TaskPriority;
    String TaskUserName;
    /**
     * ViewType stays 0 when the no-argument constructor is used; only the two-argument constructor
     * and setViewType change it.
     */
    int ViewType;
    /**
     * Action is null unless it is given through the two-argument constructor or setAction.
     */
    String Action;
    /**
     * The Visit-prefixed fields are distinct from the Curr ones, and the dashboard parsing does
     * not set them.
     */
    String VisitUserName;
    String VisitCompanyName;
    /**
     * The field and its accessors keep the VisitSatus spelling, so callers must use getVisitSatus
     * and setVisitSatus.
     */
    String VisitSatus;
    String VisitUserId;
    String VisitClientId;
    /**
     * Like the Task and Visit groups, the Leave fields are set only through setters; dates are
     * strings and are kept as given.
     */
    String LeaveFromDate;
    String LeaveToDate;
    String LeaveUserId;
    String LeaveReason;
    String LeaveId;
    String LeaveUserName;
    String LeaveRemark;
    String LeaveReliverTo;
    String LeaveStatus;
    /**
     * Declared after the other fields, though its accessors come first. It is a String, not a
     * boolean, so callers compare its text.
     */
    String TaskIsNoDue;

    public String getTaskIsNoDue() {
        return TaskIsNoDue;
    }

    public void setTaskIsNoDue(String taskIsNoDue) {
        TaskIsNoDue = taskIsNoDue;
    }

    /**
     * Used by the dashboard parsing, which then calls the setters field by field; every field
     * starts null, or 0 for ViewType.
     */
    public HomeSubModal() { }

    /**
     * Sets only the view type and action, leaving every data field null.
     */
    public HomeSubModal(int ViewType, String Action) {
        this.ViewType = ViewType;
        this.Action = Action;
    }

    public String getLeaveStatus() {
        return LeaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        LeaveStatus = leaveStatus;
    }

    public String getLeaveReliverTo() {
        return LeaveReliverTo;
    }

    public void setLeaveReliverTo(String leaveReliverTo) {
        LeaveReliverTo = leaveReliverTo;
    }

    public String getLeaveRemark() {
        return LeaveRemark;
    }

    public void setLeaveRemark(String leaveRemark) {
        LeaveRemark = leaveRemark;
    }



    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        ViewType = viewType;
    }

    public String getLeaveFromDate() {
        return LeaveFromDate;
    }

    public void setLeaveFromDate(String leaveFromDate) {
        LeaveFromDate = leaveFromDate;
    }

    public String getLeaveToDate() {
        return LeaveToDate;
    }

    public void setLeaveToDate(String leaveToDate) {
        LeaveToDate = leaveToDate;
    }

    public String getLeaveUserId() {
        return LeaveUserId;
    }

    public void setLeaveUserId(String leaveUserId) {
        LeaveUserId = leaveUserId;
    }

    public String getLeaveReason() {
        return LeaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        LeaveReason = leaveReason;
    }

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String leaveId) {
        LeaveId = leaveId;
    }

    public String getLeaveUserName() {
        return LeaveUserName;
    }

    public void setLeaveUserName(String leaveUserName) {
        LeaveUserName = leaveUserName;
    }

    public String getVisitUserName() {
        return VisitUserName;
    }

    public void setVisitUserName(String visitUserName) {
        VisitUserName = visitUserName;
    }

    public String getVisitCompanyName() {
        return VisitCompanyName;
    }

    public void setVisitCompanyName(String visitCompanyName) {
        VisitCompanyName = visitCompanyName;
    }

    public String getVisitSatus() {
        return VisitSatus;
    }

    public void setVisitSatus(String visitSatus) {
        VisitSatus = visitSatus;
    }

    public String getVisitUserId() {
        return VisitUserId;
    }

    public void setVisitUserId(String visitUserId) {
        VisitUserId = visitUserId;
    }

    public String getVisitClientId() {
        return VisitClientId;
    }

    public void setVisitClientId(String visitClientId) {
        VisitClientId = visitClientId;
    }

    public String getVisitId() {
        return VisitId;
    }

    public void setVisitId(String visitId) {
        VisitId = visitId;
    }

    public String getVisitAddress() {
        return VisitAddress;
    }

    public void setVisitAddress(String visitAddress) {
        VisitAddress = visitAddress;
    }

    public String getTaskUserName() {
        return TaskUserName;
    }

    public void setTaskUserName(String taskUserName) {
        TaskUserName = taskUserName;
    }

    public String getTaskEndDate() {
        return TaskEndDate;
    }

    public void setTaskEndDate(String taskEndDate) {
        TaskEndDate = taskEndDate;
    }

    public String getTaskStartDate() {
        return TaskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        TaskStartDate = taskStartDate;
    }

    public String getTaskDetailId() {
        return TaskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        TaskDetailId = taskDetailId;
    }

    public String getTaskUserId() {
        return TaskUserId;
    }

    public void setTaskUserId(String taskUserId) {
        TaskUserId = taskUserId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskPriority() {
        return TaskPriority;
    }

    public void setTaskPriority(String taskPriority) {
        TaskPriority = taskPriority;
    }

    public String getCurrClientName() {
        return CurrClientName;
    }

    public void setCurrClientName(String currClientName) {
        CurrClientName = currClientName;
    }

    public String getCurrStartAddress() {
        return CurrStartAddress;
    }

    public void setCurrStartAddress(String currStartAddress) {
        CurrStartAddress = currStartAddress;
    }

    public String getCurrVisitStartTime() {
        return CurrVisitStartTime;
    }

    public void setCurrVisitStartTime(String currVisitStartTime) {
        CurrVisitStartTime = currVisitStartTime;
    }

    public String getCurrVisitStartDate() {
        return CurrVisitStartDate;
    }

    public void setCurrVisitStartDate(String currVisitStartDate) {
        CurrVisitStartDate = currVisitStartDate;
    }

    public String getCurrCompanyName() {
        return CurrCompanyName;
    }

    public void setCurrCompanyName(String currCompanyName) {
        CurrCompanyName = currCompanyName;
    }

    public String getCurrClientId() {
        return CurrClientId;
    }

    public void setCurrClientId(String currClientId) {
        CurrClientId = currClientId;
    }

    public String getCurrVisitId() {
        return CurrVisitId;
    }

    public void setCurrVisitId(String currVisitId) {
        CurrVisitId = currVisitId;
    }

    public String getCurrVisitMobile() {
        return CurrVisitMobile;
    }

    public void setCurrVisitMobile(String currVisitMobile) {
        CurrVisitMobile = currVisitMobile;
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

    /**
     * Returns the value as received from trackDutation; no unit or format is applied.
     */
    public String getTrackDutation() {
        return TrackDutation;
    }

    public void setTrackDutation(String trackDutation) {
        TrackDutation = trackDutation;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    /**
     * Comes from the currentVisit status key and is returned unchanged.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTrackStartAddress() {
        return TrackStartAddress;
    }

    public void setTrackStartAddress(String trackStartAddress) {
        TrackStartAddress = trackStartAddress;
    }

    public String getTrackEndAddress() {
        return TrackEndAddress;
    }

    public void setTrackEndAddress(String trackEndAddress) {
        TrackEndAddress = trackEndAddress;
    }
}

/*
 * Plain data holder for one task as the task lists display it, with a String getter and setter per
 * field and no checks or defaults. It is Serializable, so a whole task can be put into an Intent
 * or Bundle extra.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal;

import java.io.Serializable;

public class PendingNewModal implements Serializable  {
    /**
     * All fields start as null until set. The adapters call equals on Priority and IsNoDue, so
     * those two need values before a row is bound.
     */
    String TaskId, TaskName, Description, Priority, StartDate, EndDate, DueDate, AssingBy, IsNoDue,CompleteDate,CompleteBy,CloseDate,CloseBy,RequestType;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    /**
     * The task id is the key for checked rows in CloseAdapter, so two tasks sharing an id would
     * tick together.
     */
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    /**
     * The adapters read "Yes" as showing the start date only and "No" as showing the start-to-end
     * range.
     */
    public String getIsNoDue() {
        return IsNoDue;
    }

    public void setIsNoDue(String isNoDue) {
        IsNoDue = isNoDue;
    }

    public String getAssingBy() {
        return AssingBy;
    }

    public void setAssingBy(String assingBy) {
        AssingBy = assingBy;
    }

    public String getCloseBy() {
        return CloseBy;
    }

    public void setCloseBy(String closeBy) {
        CloseBy = closeBy;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    public String getCompleteBy() {
        return CompleteBy;
    }

    public void setCompleteBy(String completeBy) {
        CompleteBy = completeBy;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }
}

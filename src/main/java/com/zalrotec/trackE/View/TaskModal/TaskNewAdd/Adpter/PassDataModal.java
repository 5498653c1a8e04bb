/*
 * Serializable bundle of everything one task screen needs: the task's text fields, its dates and
 * people as server strings, a no-due flag, and lists of images and assigned users. TaskAddPatterns
 * fills it from a task-detail reply and TaskAddAdapter hands the same instance to every page it
 * builds. It has no logic; each getter returns the field as last set.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import java.io.Serializable;
import java.util.ArrayList;

public class PassDataModal implements Serializable {
    String TaskId;
    String TaskName;
    String Description;
    /**
     * Dates are kept as the exact strings the server sent; nothing here parses or checks their
     * format.
     */
    String DueDate;
    String StartDate;
    String EndDate;
    Boolean IsNoDue;
    String AssingBy;
    String Priority;
    String CloseBy;
    String CloseDate;
    String CompleteBy;
    String CompleteDate;
    /**
     * "Self" for a task the employee gave himself, else who asked for it (e.g. "Admin"). Only the
     * task close screen fills and reads it.
     */
    String RequestType;
    /**
     * Both lists start empty, so a new instance returns empty lists rather than null until a
     * setter replaces them.
     */
    ArrayList<TaskImagesModal> TaskImages = new ArrayList<>();
    /**
     * TaskAddPatterns replaces this whole list through setAssignUser, keeping the users in the
     * order the server listed them.
     */
    ArrayList<AssignUserModal> AssignUser = new ArrayList<>();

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

    public Boolean getIsNoDue() {
        return IsNoDue;
    }

    public void setIsNoDue(Boolean isNoDue) {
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

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public void setCloseBy(String closeBy) {
        CloseBy = closeBy;
    }

    /**
     * Alias of getIsNoDue: both read the same IsNoDue field, so either name works.
     */
    public Boolean getNoDue() {
        return IsNoDue;
    }

    /**
     * Writes the same field as setIsNoDue; whichever runs last wins.
     */
    public void setNoDue(Boolean noDue) {
        IsNoDue = noDue;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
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

    public ArrayList<TaskImagesModal> getTaskImages() {
        return TaskImages;
    }

    /**
     * Stores the caller's list as is; a null passed here makes getTaskImages return null.
     */
    public void setTaskImages(ArrayList<TaskImagesModal> taskImages) {
        TaskImages = taskImages;
    }

    public ArrayList<AssignUserModal> getAssignUser() {
        return AssignUser;
    }

    public void setAssignUser(ArrayList<AssignUserModal> assignUser) {
        AssignUser = assignUser;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }
}

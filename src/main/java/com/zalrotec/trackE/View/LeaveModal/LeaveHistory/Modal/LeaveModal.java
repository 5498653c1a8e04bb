/*
 * Holds one leave record for the leave-history screens, with every value kept as server text
 * except the half-day flag. Because it is Serializable, a record can be passed wherever Java
 * serialization is accepted. The list parser in LeaveEmpParent fills every field except ApplyDate,
 * which it leaves null.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal;

import java.io.Serializable;

public class LeaveModal implements Serializable {

    /**
     * Dates and status are stored exactly as received. The history adapter compares Status
     * verbatim with "Approved", "Rejected" and "Cancelled".
     */
    String LeaveId, FromDate, ToDate,ReliverTo,UserId,UserName,Status,StatusBy,StatusByName,
            Reason,Remark,ApplyDate;
    /**
     * Boxed, so it is null until setHalfDay runs. Unboxing it before then throws
     * NullPointerException.
     */
    Boolean IsHalfDay;

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String leaveId) {
        LeaveId = leaveId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    /**
     * Returns the boxed flag as stored, so a caller using it as a boolean must handle null.
     */
    public Boolean getHalfDay() {
        return IsHalfDay;
    }

    public void setHalfDay(Boolean halfDay) {
        IsHalfDay = halfDay;
    }

    public String getReliverTo() {
        return ReliverTo;
    }

    public void setReliverTo(String reliverTo) {
        ReliverTo = reliverTo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusBy() {
        return StatusBy;
    }

    public void setStatusBy(String statusBy) {
        StatusBy = statusBy;
    }

    public String getStatusByName() {
        return StatusByName;
    }

    public void setStatusByName(String statusByName) {
        StatusByName = statusByName;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }
}

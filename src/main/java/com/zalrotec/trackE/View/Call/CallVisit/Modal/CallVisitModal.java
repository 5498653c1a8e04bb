/*
 * Serializable holder for one visit's date, time-range text and status, all kept as plain strings.
 * The no-argument constructor leaves all three null until the setters run.
 */
package com.zalrotec.trackE.View.Call.CallVisit.Modal;

import java.io.Serializable;

public class CallVisitModal implements Serializable {

    public CallVisitModal()
    {

    }

    /**
     * Arguments come in the same order the adapter shows them: date, time text, then status.
     */
    public CallVisitModal(String VisitDate,String VisitTime,String Status)
    {
        this.VisitDate =VisitDate;
        this.VisitTime = VisitTime;
        this.Status = Status;
    }

    String VisitDate;

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        VisitTime = visitTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    String VisitTime;
    String Status;
}

/*
 * Serializable record of one visit entry, holding a user id, a visit total, a visit date and a
 * date index, all as Strings.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal;

import java.io.Serializable;

public class EmpChartModal implements Serializable {
    String UserId;
    /**
     * Kept as a String, so callers must parse it before using it as a number; every field stays
     * null until its setter is called.
     */
    String TotalVisit;
    String VisitDate;
    String DateIndex;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTotalVisit() {
        return TotalVisit;
    }

    public void setTotalVisit(String totalVisit) {
        TotalVisit = totalVisit;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getDateIndex() {
        return DateIndex;
    }

    public void setDateIndex(String dateIndex) {
        DateIndex = dateIndex;
    }
}

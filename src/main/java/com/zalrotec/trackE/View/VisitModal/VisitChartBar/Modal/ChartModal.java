/*
 * Serializable holder that pairs a user name with a list of EmpChartModal entries, exposed through
 * plain getters and setters.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartBar.Modal;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartModal implements Serializable {
    String UserName;
    /**
     * Starts as an empty list, not null, so getEmpChartModals can be iterated before any setter
     * call; the setter replaces it with the caller's list.
     */
    ArrayList<EmpChartModal> empChartModals = new ArrayList<>();

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public ArrayList<EmpChartModal> getEmpChartModals() {
        return empChartModals;
    }

    public void setEmpChartModals(ArrayList<EmpChartModal> empChartModals) {
        this.empChartModals = empChartModals;
    }
}

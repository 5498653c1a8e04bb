/*
 * Holds one visit entry: ids, employee name, status, address, company, planned date, visit type, a
 * button label and an integer action, each read and written through plain getters and setters. The
 * type field decides which row layout AllVisitNewAdapter uses for the entry. The class is
 * Serializable and its fields are Strings and ints, so whole instances can be put into a Bundle or
 * Intent extra.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit.Modal;

import java.io.Serializable;

public class AllVisitModal implements Serializable {
    String VisitId, UserId, Name, Satus, Address, ClientId, CompanyName, PlanDate, VisitType, StrButton;
    int VisitAction;

    /**
     * Values for the type field. AllVisitNewAdapter passes through only VIEW_TYPE_EMP and
     * VIEW_TYPE_Admin as view types and maps every other value, including VIEW_TYPE_EMP_Travel and
     * VIEW_TYPE_EMP_Visit, to 0.
     */
    public final static int VIEW_TYPE_EMP = 1111;
    public final static int VIEW_TYPE_Admin = 2222;
    public final static int VIEW_TYPE_EMP_Travel = 3333;
    public final static int VIEW_TYPE_EMP_Visit = 4444;
    /**
     * Defaults to 0 when setType is never called, which AllVisitNewAdapter treats as neither an
     * employee nor an admin row.
     */
    int type;

    public String getVisitId() {
        return VisitId;
    }

    public void setVisitId(String visitId) {
        VisitId = visitId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSatus() {
        return Satus;
    }

    public void setSatus(String satus) {
        Satus = satus;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }

    public int getVisitAction() {
        return VisitAction;
    }

    public void setVisitAction(int visitAction) {
        VisitAction = visitAction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The text AllVisitNewAdapter shows on the button of employee rows.
     */
    public String getStrButton() {
        return StrButton;
    }

    public void setStrButton(String strButton) {
        StrButton = strButton;
    }
}

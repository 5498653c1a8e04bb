/*
 * Serializable record of one contact person (name, mobile number, designation and two integer
 * fields) passed between screens. The add screen reads it from the Intent extras, overwrites its
 * text fields and returns it in the result Intent.
 */
package com.zalrotec.trackE.View.Client.AddClients.Modal;

import java.io.Serializable;

public class ContactPersonModal implements Serializable {
    /**
     * With no constructor setting them, the ints start at 0 and the Strings at null until their
     * setters run.
     */
    int ContactPersonId,ContactPersonTemp;
    String Name,MobileNo,Designation;



    public int getContactPersonId() {
        return ContactPersonId;
    }

    public void setContactPersonId(int contactPersonId) {
        ContactPersonId = contactPersonId;
    }

    public int getContactPersonTemp() {
        return ContactPersonTemp;
    }

    public void setContactPersonTemp(int contactPersonTemp) {
        ContactPersonTemp = contactPersonTemp;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }


}

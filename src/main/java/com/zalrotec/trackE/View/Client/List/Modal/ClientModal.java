/*
 * Holds one client's record as plain string fields plus three lists of addresses, contact persons
 * and KYC entries, exposed through getters and setters with no validation or conversion. It
 * implements Serializable, and serializing a record succeeds only when every element stored in the
 * three lists is itself serializable. ClientAdapter shows the company name, owner name and first
 * owner number, and CustomFilter searches company name, PhoneNo1, address and city.
 */
package com.zalrotec.trackE.View.Client.List.Modal;

import com.zalrotec.trackE.View.Client.AddClients.Modal.AddressListModal;
import com.zalrotec.trackE.View.Client.AddClients.Modal.ContactPersonModal;
import com.zalrotec.trackE.View.Client.AddClients.Modal.KYCModal;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientModal implements Serializable {

    String ClientId;
    String CompanyName;
    String OwnerName;
    String OwnerNumber1;
    String OwnerNumber2;
    String PhoneNo1;
    String PhoneNo2;
    String FrontPhoto;
    String BackPhoto;
    /**
     * CustomFilter calls toUpperCase on CompanyName, PhoneNo1, address and city in turn, so any of
     * these it reaches while null raises a NullPointerException during a non-empty search; keep
     * them non-null on records that will be searched.
     */
    String address,city;
    /**
     * Inactive status and its two related fields are kept as strings; nothing in this class parses
     * or checks their values.
     */
    String IsInActive;
    String InActiveBy;
    String InActiveDate;
    /**
     * The three lists start empty, so their getters return a non-null list until a setter stores
     * null.
     */
    ArrayList<AddressListModal> addressListModals=new ArrayList<>();
    ArrayList<ContactPersonModal> contactPersonModals=new ArrayList<>();
    ArrayList<KYCModal> kycModals=new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getOwnerNumber1() {
        return OwnerNumber1;
    }

    public void setOwnerNumber1(String ownerNumber1) {
        OwnerNumber1 = ownerNumber1;
    }

    public String getOwnerNumber2() {
        return OwnerNumber2;
    }

    public void setOwnerNumber2(String ownerNumber2) {
        OwnerNumber2 = ownerNumber2;
    }

    public String getPhoneNo1() {
        return PhoneNo1;
    }

    public void setPhoneNo1(String phoneNo1) {
        PhoneNo1 = phoneNo1;
    }

    public String getPhoneNo2() {
        return PhoneNo2;
    }

    public void setPhoneNo2(String phoneNo2) {
        PhoneNo2 = phoneNo2;
    }

    public String getFrontPhoto() {
        return FrontPhoto;
    }

    public void setFrontPhoto(String frontPhoto) {
        FrontPhoto = frontPhoto;
    }

    public String getBackPhoto() {
        return BackPhoto;
    }

    public void setBackPhoto(String backPhoto) {
        BackPhoto = backPhoto;
    }

    public String getIsInActive() {
        return IsInActive;
    }

    public void setIsInActive(String isInActive) {
        IsInActive = isInActive;
    }

    public String getInActiveBy() {
        return InActiveBy;
    }

    public void setInActiveBy(String inActiveBy) {
        InActiveBy = inActiveBy;
    }

    public String getInActiveDate() {
        return InActiveDate;
    }

    public void setInActiveDate(String inActiveDate) {
        InActiveDate = inActiveDate;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record.
     */
    public ArrayList<AddressListModal> getAddressListModals() {
        return addressListModals;
    }

    /**
     * Keeps the given reference without copying it, so the caller and this record share one list.
     */
    public void setAddressListModals(ArrayList<AddressListModal> addressListModals) {
        this.addressListModals = addressListModals;
    }

    public ArrayList<ContactPersonModal> getContactPersonModals() {
        return contactPersonModals;
    }

    public void setContactPersonModals(ArrayList<ContactPersonModal> contactPersonModals) {
        this.contactPersonModals = contactPersonModals;
    }

    public ArrayList<KYCModal> getKycModals() {
        return kycModals;
    }

    public void setKycModals(ArrayList<KYCModal> kycModals) {
        this.kycModals = kycModals;
    }
}

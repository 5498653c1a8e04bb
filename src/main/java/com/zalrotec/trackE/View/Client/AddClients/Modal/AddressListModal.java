/*
 * Serializable holder for one client address: street, city, state, pincode, a heading and a
 * combined display string, plus two integer fields. The two-argument constructor fills only the
 * heading and the display string, and leaves every other field null or zero.
 */
package com.zalrotec.trackE.View.Client.AddClients.Modal;

import java.io.Serializable;

public class AddressListModal implements Serializable {
    String Address,City,State,Header,FullAddress,Pincode;
    int AddressId,AddressTemp;


    public AddressListModal() {

    }
    /**
     * Sets only Header and FullAddress, so AddressId and AddressTemp stay 0 and the other Strings
     * stay null.
     */
    public AddressListModal(String title, String fulladdr) {
        this.Header =title;
        this.FullAddress =fulladdr;

    }

    public int getAddressTemp() {
        return AddressTemp;
    }

    public void setAddressTemp(int addressTemp) {
        AddressTemp = addressTemp;
    }

    /**
     * getTitle/setTitle and getHeader/setHeader read and write the same Header field, so setting
     * either one changes what both getters return.
     */
    public String getTitle() {
        return Header;
    }

    public void setTitle(String title) {
        this.Header = title;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.FullAddress = fullAddress;
    }

    public int getAddressId() {
        return AddressId;
    }

    public void setAddressId(int addressId) {
        AddressId = addressId;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }


    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

}

/*
 * Serializable holder for one employee record, read by EmployeAdapter for row display and handed
 * back through its click callback. Each field is a nullable reference with a matching getter and
 * setter, with no validation or defaults. Because the class is Serializable, instances can go
 * through Java serialization, so fields must stay serializable types.
 */
package com.zalrotec.trackE.View.Employee.List.Modal;

import java.io.Serializable;

public class EmployeModal implements Serializable {
    String Id;
    /**
     * Kept apart from FirstName, MidleName and LastName; the adapter builds the shown name from
     * those parts and does not read this one.
     */
    String Name;
    String FirstName;
    String LastName;
    /**
     * The adapter calls isEmpty on this value, so a record without a middle name needs an empty
     * string here rather than null.
     */
    String MidleName;
    String PhoneNumber;
    String PhoneNumber2;
    String Address;
    String Photo;
    String City;
    String Email;
    /**
     * The boxed Booleans stay null until set; unboxing getActive or getAttedanceSelfie into a
     * boolean throws NullPointerException in that case.
     */
    Boolean IsActive;
    Boolean IsAttedanceSelfie;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMidleName() {
        return MidleName;
    }

    public void setMidleName(String midleName) {
        MidleName = midleName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPhoneNumber2() {
        return PhoneNumber2;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        PhoneNumber2 = phoneNumber2;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public Boolean getActive() {
        return IsActive;
    }

    public void setActive(Boolean active) {
        IsActive = active;
    }

    public Boolean getAttedanceSelfie() {
        return IsAttedanceSelfie;
    }

    public void setAttedanceSelfie(Boolean attedanceSelfie) {
        IsAttedanceSelfie = attedanceSelfie;
    }
}

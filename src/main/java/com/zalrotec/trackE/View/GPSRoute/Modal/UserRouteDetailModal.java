/*
 * Serializable record of one route point: coordinates plus user id, name, time, status, company
 * name and address, filled from the route detail responses and read back by the map info window.
 */
package com.zalrotec.trackE.View.GPSRoute.Modal;

import java.io.Serializable;

public class UserRouteDetailModal implements Serializable {
    /**
     * Coordinates are primitives that stay 0.0 until set.
     */
    double Latitude, Longitude;
    String UserId, Name, Time, Status,CompanyName,Address;

    public UserRouteDetailModal() {
    }

    public UserRouteDetailModal(double latitude, double longitude, String userId, String name, String time, String status, String companyName, String address) {
        Latitude = latitude;
        Longitude = longitude;
        UserId = userId;
        Name = name;
        Time = time;
        Status = status;
        CompanyName = companyName;
        Address = address;
    }

    public Double getLatitude() {
        return Latitude;
    }

    /**
     * Getters box to Double and setters unbox, so passing null to setLatitude or setLongitude
     * throws NullPointerException.
     */
    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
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

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}

/*
 * Holds one start-track record as a serializable value. The record is a visit id, date, time,
 * latitude and longitude, all kept as strings with no parsing or checks, plus an int mID. Callers
 * fill it through one of the constructors or the setters and read it back through the getters.
 */
package com.zalrotec.trackE.View.VisitModal.Visit.Modal;

import java.io.Serializable;

public class StartTrackModal  implements Serializable {
    int mID;
    String visitid,date,time,Latitude,Longitude;

    /**
     * Leaves every field at its default: null for each string and 0 for mID.
     */
    public StartTrackModal() {
    }

    /**
     * Leaves mID at its default of 0; callers that need it either set it afterwards with setmID or
     * use the six-argument constructor.
     */
    public StartTrackModal(String visitid, String date, String time, String latitude, String longitude) {
        this.visitid = visitid;
        this.date = date;
        this.time = time;
        Latitude = latitude;
        Longitude = longitude;
    }

    public StartTrackModal(int mID, String visitid, String date, String time, String latitude, String longitude) {
        this.mID = mID;
        this.visitid = visitid;
        this.date = date;
        this.time = time;
        Latitude = latitude;
        Longitude = longitude;
    }

    public String getVisitid() {
        return visitid;
    }

    public int getmID() {
        return mID;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}

/*
 * Holds the details of one visit as plain strings, filled field by field from a server reply,
 * together with the list of image URLs for the visit. No value is parsed or checked here: times,
 * dates, distance and durations stay exactly as the text that was received. Being Serializable,
 * with an ArrayList for the images, the whole object can be put into a Bundle or an Intent extra.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView.Modal;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitViewModal implements Serializable {

    String ClientId;
    String CompanyName;
    String StartAddress;
    String EndAddress;
    String Remark;
    String VisitPlanDate;
    String CheckIn;
    String CheckOut;
    String Status;
    String VisitType;
    /**
     * Starts as an empty list, so getStringArrayList returns an empty list rather than null until
     * a list is set.
     */
    ArrayList<String> stringArrayList=new ArrayList<>();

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

    public String getStartAddress() {
        return StartAddress;
    }

    public void setStartAddress(String startAddress) {
        StartAddress = startAddress;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public void setEndAddress(String endAddress) {
        EndAddress = endAddress;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getVisitPlanDate() {
        return VisitPlanDate;
    }

    public void setVisitPlanDate(String visitPlanDate) {
        VisitPlanDate = visitPlanDate;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public void setCheckOut(String checkOut) {
        CheckOut = checkOut;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }
    /**
     * The tracking fields sit apart from the visit fields but work the same way: each is set from
     * its own key in the reply.
     */
    String TrackDutation;
    String TrackStartTime;
    String TrackEndTime;
    String TrackEndAddress;
    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list are
     * seen here; passing null replaces the empty default with null.
     */
    public void setStringArrayList(ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
    }

    public String getTrackStartTime() {
        return TrackStartTime;
    }

    public void setTrackStartTime(String trackStartTime) {
        TrackStartTime = trackStartTime;
    }

    public String getTrackEndTime() {
        return TrackEndTime;
    }

    public void setTrackEndTime(String trackEndTime) {
        TrackEndTime = trackEndTime;
    }

    public String getTrackDutation() {
        return TrackDutation;
    }

    public void setTrackDutation(String trackDutation) {
        TrackDutation = trackDutation;
    }
/**
 * Kept as text, so any unit or formatting the server sends comes through unchanged.
 */
String Distance;
    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }
    /**
     * Duration and TrackDutation are separate fields, filled from the keys "duration" and
     * "trackDutation".
     */
    String TrackStartAddress, Duration;

    public String getTrackStartAddress() {
        return TrackStartAddress;
    }

    public void setTrackStartAddress(String trackStartAddress) {
        TrackStartAddress = trackStartAddress;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getTrackEndAddress() {
        return TrackEndAddress;
    }

    public void setTrackEndAddress(String trackEndAddress) {
        TrackEndAddress = trackEndAddress;
    }
}

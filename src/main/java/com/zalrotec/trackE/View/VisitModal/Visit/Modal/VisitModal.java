/*
 * Carries one visit entry as a serializable bean: client, contact, address, status, visit and
 * track dates, times, addresses and durations, two Boolean flags and an int type code. Every field
 * is package-private and has a plain getter and setter with no validation, derivation or
 * cross-field checks, so values stay exactly as callers set them. The VIEW_TYPE constants give
 * five distinct codes that callers can store through setTypa.
 */
package com.zalrotec.trackE.View.VisitModal.Visit.Modal;

import java.io.Serializable;

public class VisitModal implements Serializable {
    /**
     * Nothing in this class reads these codes; they are five distinct ints, 1111 through 5555,
     * that a caller can pass to setTypa.
     */
    public static final int VIEW_TYPE_Start_Track = 1111;
    public static final int VIEW_TYPE_End_Track = 2222;
    public static final int VIEW_TYPE_Start_Visit = 3333;
    public static final int VIEW_TYPE_End_Visit= 4444;
    public static final int VIEW_TYPE_View_Visit = 5555;
    /**
     * Dates, distance and duration are stored as plain strings like the rest, so no format or unit
     * is enforced here.
     */
    String VisitDate,UserId,VisitId,Client,Address,Distance,MobileNo,Status,VisitStartDate,VisitEndDate,StartAddress,endAddress,Duration,Reminder,VisitType;
    /**
     * Boxed Booleans default to null, so getPlanned and getExpand return null until set, and
     * unboxing that result into a primitive boolean throws NullPointerException.
     */
    Boolean IsPlanned,Expand;
    /**
     * Defaults to 0, which matches none of the VIEW_TYPE codes above.
     */
    int Typa;
    /**
     * Set independently of each other; TrackDutation is not computed from TrackStartTime and
     * TrackEndTime anywhere in this class.
     */
    String TrackStartTime,TrackEndTime,TrackDutation;
    String TrackStartAddress,TrackEndAddress;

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

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    /**
     * Reads the IsPlanned field; the getter and setter names drop the Is prefix.
     */
    public Boolean getPlanned() {
        return IsPlanned;
    }

    public void setPlanned(Boolean planned) {
        IsPlanned = planned;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVisitStartDate() {
        return VisitStartDate;
    }

    public void setVisitStartDate(String visitStartDate) {
        VisitStartDate = visitStartDate;
    }

    public String getVisitEndDate() {
        return VisitEndDate;
    }

    public void setVisitEndDate(String visitEndDate) {
        VisitEndDate = visitEndDate;
    }

    public String getStartAddress() {
        return StartAddress;
    }

    public void setStartAddress(String startAddress) {
        StartAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    /**
     * Needs this. because the parameter has the same name as the lower-case endAddress field,
     * unlike the other setters, whose capitalised fields differ from their parameters.
     */
    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String reminder) {
        Reminder = reminder;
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

    public int getTypa() {
        return Typa;
    }

    public void setTypa(int typa) {
        Typa = typa;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }

    public Boolean getExpand() {
        return Expand;
    }

    public void setExpand(Boolean expand) {
        Expand = expand;
    }

    public String getTrackStartAddress() {
        return TrackStartAddress;
    }

    public void setTrackStartAddress(String trackStartAddress) {
        TrackStartAddress = trackStartAddress;
    }

    public String getTrackEndAddress() {
        return TrackEndAddress;
    }

    public void setTrackEndAddress(String trackEndAddress) {
        TrackEndAddress = trackEndAddress;
    }
}

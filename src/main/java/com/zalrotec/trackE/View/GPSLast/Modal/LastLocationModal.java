/*
 * Holds one user's last known position and the details the marker info window shows. It is a plain
 * getter/setter bean with no checks, so each field stays null until its setter is called.
 */
package com.zalrotec.trackE.View.GPSLast.Modal;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LastLocationModal implements Serializable {

    /**
     * UserProfile is only tested for emptiness by the info window; the image actually shown comes
     * from ProfileBitmap.
     */
    String UserId, UserProfile, Name,TrackDate;
    String  Time;
    /**
     * Boxed Doubles, so an unset coordinate is null and unboxing it to a double throws.
     */
    Double Latitude, Longitude;
    /**
     * Set separately from UserProfile; the info window shows it whenever UserProfile is non-empty.
     */
    Bitmap ProfileBitmap;
    public Double getLatitude() {
        return Latitude;
    }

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

    public String getUserProfile() {
        return UserProfile;
    }

    public void setUserProfile(String userProfile) {
        UserProfile = userProfile;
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
    public String getTrackDate() {
        return TrackDate;
    }
    public void setTrackDate(String trackDate) {
        TrackDate = trackDate;
    }

    public Bitmap getProfileBitmap() {
        return ProfileBitmap;
    }

    public void setProfileBitmap(Bitmap profileBitmap) {
        ProfileBitmap = profileBitmap;
    }
}

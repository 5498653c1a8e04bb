/*
 * Holds a document's local path and its size in bytes, and lets it travel between Android
 * components as a Parcelable. The parcel constructor rebuilds an instance by reading the fields in
 * the same order that writeToParcel writes them, and CREATOR uses that constructor for single
 * objects and arrays.
 */
package com.zalrotec.trackE.Utils.FileSeletion.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document returned by NormalFilePickActivity: the path of its local copy and its size in
 * bytes.
 */
public class NormalFile implements Parcelable {

    private final String path;
    private final long size;

    public NormalFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    /**
     * Reads path, then size. This order must match writeToParcel, or the long would be read from
     * the string's bytes.
     */
    protected NormalFile(Parcel in) {
        path = in.readString();
        size = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}

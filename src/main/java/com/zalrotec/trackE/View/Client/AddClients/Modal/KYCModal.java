/*
 * Serializable description of one KYC document: its file path, its type, the client detail id it
 * belongs to, a change flag and an image held in memory.
 */
package com.zalrotec.trackE.View.Client.AddClients.Modal;

import android.graphics.Bitmap;

import java.io.Serializable;

public class KYCModal implements Serializable {
    String FilePath, Type,ClientDetailId;
    /**
     * A Boolean wrapper, so getChange returns null until setChange is called, and unboxing that
     * null into a boolean would throw.
     */
    Boolean Change;
    /**
     * Transient, so the bitmap is left out when the object is serialized and comes back null
     * afterwards.
     */
    transient Bitmap ImageBitmap;

    public String getClientDetailId() {
        return ClientDetailId;
    }

    public void setClientDetailId(String clientDetailId) {
        ClientDetailId = clientDetailId;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public Boolean getChange() {
        return Change;
    }

    public void setChange(Boolean change) {
        Change = change;
    }

    public Bitmap getImageBitmap() {
        return ImageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        ImageBitmap = imageBitmap;
    }
}

package com.zalrotec.trackE.View.Client.AddClients.Modal;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A client's visiting-card photo. Name is "Front" or "Back"; Image is the server URL or, after a
 * new pick, the local file path. aBoolean true means the photo was changed here and must be
 * uploaded. Java serialization works only while Imagebitmap is null, because Bitmap is not
 * Serializable.
 */
public class CardModal implements Serializable {
    String Name;
    String Image;
    Bitmap Imagebitmap;
    boolean aBoolean;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setImagebitmap(Bitmap imagebitmap) {
        Imagebitmap = imagebitmap;
    }

    public boolean getaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}

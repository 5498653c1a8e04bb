package com.zalrotec.trackE.View.CheckOut.Modal;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

/**
 * Holds one selected image in up to three forms, a file path, a bitmap and a URI, each set
 * separately; the list adapter for check-out images displays only the path.
 */
public class ImageModal implements Serializable
{
    String ImagePath;
    Bitmap BitImage;
    Uri UriImage;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public Bitmap getBitImage() {
        return BitImage;
    }

    public void setBitImage(Bitmap bitImage) {
        BitImage = bitImage;
    }

    public Uri getUriImage() {
        return UriImage;
    }

    public void setUriImage(Uri uriImage) {
        UriImage = uriImage;
    }
}

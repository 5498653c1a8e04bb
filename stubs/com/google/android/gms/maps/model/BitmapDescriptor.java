// Stand-in for Google Maps for Android (not served for the support library): a marker image, kept
// as a bitmap, a drawable resource id or a default-marker hue (nothing is drawn).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The bitmap given to fromBitmap, else null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource given to fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The hue of a default marker, else -1. */
    public float getHue() {
        return hue;
    }
}

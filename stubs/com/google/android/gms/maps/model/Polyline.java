// Stand-in for Google Maps for Android (not served for the support library): a line kept by the
// stand-in GoogleMap (points, colour, width); nothing is drawn.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    private final GoogleMap map;
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean removed;

    public Polyline(String id, PolylineOptions options, GoogleMap map) {
        this.id = id;
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        removed = true;
        map.onOverlayChanged(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}

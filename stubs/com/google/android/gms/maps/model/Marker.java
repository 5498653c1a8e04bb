// Stand-in for Google Maps for Android (not served for the support library): a marker kept by the
// stand-in GoogleMap, with its position, texts, icon, tag and info-window state.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final String id;
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(String id, MarkerOptions options, GoogleMap map) {
        this.id = id;
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.onOverlayChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        map.onOverlayChanged(this);
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * The icon is only stored, and the plain view is not redrawn, while Google Maps shows the new
     * icon at once.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        if (visible && !removed) {
            infoWindowShown = true;
            map.onOverlayChanged(this);
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        map.onOverlayChanged(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        map.onOverlayChanged(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}

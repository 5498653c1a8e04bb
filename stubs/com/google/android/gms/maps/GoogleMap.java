// Stand-in for Google Maps for Android (not served for the support library; maps are a renderer
// and are not rebuilt): keeps the markers, polylines, camera and listeners the app sets. Inside a
// SupportMapFragment it shows a plain view instead of a map: a line with the camera, one row per
// visible marker (a tap opens its info window) and the open info window, made by the app's
// InfoWindowAdapter.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private int nextId;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private InfoWindowAdapter infoWindowAdapter;
    private TextView cameraLine;
    private LinearLayout markerRows;
    private ViewGroup infoWindowBox;

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        Marker marker = new Marker("m" + nextId++, options, this);
        markers.add(marker);
        render();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + nextId++, options, this);
        polylines.add(polyline);
        render();
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        render();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        render();
    }

    /** The plain view renders at once, so the map counts as loaded and the callback runs now. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        callback.onMapLoaded();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        render();
    }

    /** Stand-in extra: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Stand-in extra: the polylines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Stand-in extra: what a tap on a marker does (open its info window). */
    public void clickMarker(Marker marker) {
        marker.showInfoWindow();
    }

    /** Stand-in plumbing: called by Marker and Polyline when they change or are removed. */
    public void onOverlayChanged(Object overlay) {
        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            if (marker.isRemoved()) {
                markers.remove(marker);
            } else if (marker.isInfoWindowShown()) {
                for (Marker other : markers) {
                    if (other != marker && other.isInfoWindowShown()) {
                        other.hideInfoWindow();
                    }
                }
            }
        } else if (overlay instanceof Polyline && ((Polyline) overlay).isRemoved()) {
            polylines.remove(overlay);
        }
        render();
    }

    void attach(TextView cameraLine, LinearLayout markerRows, ViewGroup infoWindowBox) {
        this.cameraLine = cameraLine;
        this.markerRows = markerRows;
        this.infoWindowBox = infoWindowBox;
        render();
    }

    void detach() {
        cameraLine = null;
        markerRows = null;
        infoWindowBox = null;
    }

    private void render() {
        if (markerRows == null) {
            return;
        }
        Context context = markerRows.getContext();
        cameraLine.setText(String.format(Locale.US, "Map at %.5f, %.5f (zoom %.1f), %d routes",
                camera.target.latitude, camera.target.longitude, camera.zoom, polylines.size()));
        markerRows.removeAllViews();
        infoWindowBox.removeAllViews();
        for (final Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setPadding(16, 16, 16, 16);
            row.setText(marker.getTitle() != null ? marker.getTitle() : String.format(Locale.US, "%.5f, %.5f",
                    marker.getPosition().latitude, marker.getPosition().longitude));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMarker(marker);
                }
            });
            markerRows.addView(row);
            if (marker.isInfoWindowShown()) {
                View window = infoWindowView(context, marker);
                if (window != null) {
                    infoWindowBox.addView(window);
                }
            }
        }
    }

    private View infoWindowView(Context context, Marker marker) {
        if (infoWindowAdapter != null) {
            View view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
            if (view != null) {
                return view;
            }
        }
        if (marker.getTitle() == null) {
            return null;
        }
        TextView text = new TextView(context);
        text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
        return text;
    }
}

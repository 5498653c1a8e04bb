package com.zalrotec.trackE.Utils.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrotec.trackE.View.GPSLast.ListLocationPointsActivity;
import com.zalrotec.trackE.View.GPSLast.Modal.LastInfoWindowGoogleMap;
import com.zalrotec.trackE.View.GPSLast.Modal.LastLocationModal;

/**
 * Loads images with Universal Image Loader (initialised in MyApplication), showing the
 * placeholder while loading and the error drawable when the image cannot be had.
 */
public class UniversalImageLoading {

    private final DisplayImageOptions options;

    public UniversalImageLoading(Context context, int placeholderRes, int errorRes) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(errorRes)
                .showImageOnFail(errorRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Loads an http(s) URL into imageView.
     */
    public void loadImageholder(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Loads a local file path into imageView.
     */
    public void loadImagePathholder(String localPath, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + localPath, imageView, options);
    }

    /**
     * Loads the user's photo into imageView, which sits in the marker view, then renders that
     * view and adds it as a marker at latLng, titled with the name, the time as snippet and
     * modal as tag. When the photo cannot be loaded, the marker gets placeholder (the view as
     * rendered before loading). The map shows the marker details through LastInfoWindowGoogleMap.
     */
    public void loadImageHolderMarker(final Context context, String url, final ImageView imageView,
                                      final LastLocationModal modal, final GoogleMap googleMap,
                                      final LatLng latLng, final Bitmap placeholder) {
        googleMap.setInfoWindowAdapter(new LastInfoWindowGoogleMap(context));
        // loadImage is not tied to the view, so one shared marker view can serve every entry:
        // each result is drawn into it and rendered at once.
        ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    addMarker(googleMap, latLng, modal, placeholder);
                    return;
                }
                modal.setProfileBitmap(loadedImage);
                imageView.setImageBitmap(loadedImage);
                addMarker(googleMap, latLng, modal,
                        ListLocationPointsActivity.createDrawableFromView1(context, imageView.getRootView()));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                addMarker(googleMap, latLng, modal, placeholder);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                addMarker(googleMap, latLng, modal, placeholder);
            }
        });
    }

    private static void addMarker(GoogleMap googleMap, LatLng latLng, LastLocationModal modal, Bitmap bitmap) {
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(modal.getName())
                .snippet(modal.getTime())
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        marker.setTag(modal);
    }
}

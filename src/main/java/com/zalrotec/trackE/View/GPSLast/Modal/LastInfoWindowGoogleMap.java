/*
 * Supplies the inner body of a Google Maps marker info window. getInfoWindow returns null, so the
 * map keeps its default frame and calls getInfoContents for the contents. That method inflates a
 * layout and fills it from the marker's title, snippet and tag.
 */
package com.zalrotec.trackE.View.GPSLast.Modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class LastInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public LastInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The context is cast to Activity to get its inflater, so the constructor must be given an
        // Activity or this throws ClassCastException.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.marker_view_last, null);

        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
        ImageView ImgProfile = (ImageView) view.findViewById(R.id.ImgProfile);

        txtName.setText(marker.getTitle());
        // Prefixing an empty string turns a null snippet into the text "null" rather than passing
        // null to setText.
        txtTime.setText("" + marker.getSnippet());

        // Every marker using this adapter needs a LastLocationModal tag; a missing tag is null
        // here and fails on the next line.
        LastLocationModal HmData = (LastLocationModal) marker.getTag();

        txtDate.setText(HmData.getTrackDate());

        // UserProfile must be non-null; an empty string picks the fallback drawable, and any other
        // value shows the stored bitmap.
        if (HmData.getUserProfile().isEmpty()) {
            ImgProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error_image));
        } else {
            ImgProfile.setImageBitmap(HmData.getProfileBitmap());
        }

        return view;
    }
}

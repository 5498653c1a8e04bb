/*
 * Builds the popup shown when a route marker on a Google map is tapped, filling a marker_view
 * layout from the marker's title, snippet and its tag, which is expected to be a
 * UserRouteDetailModal. Because getInfoWindow always returns a view, the map uses it for the whole
 * window and does not fall back to getInfoContents.
 */
package com.zalrotec.trackE.View.GPSRoute.Modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter
{

    private Context context;
    LayoutInflater inflater;

    public CustomInfoWindowGoogleMap(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker ) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v  = inflater.inflate(R.layout.marker_view, null);

       try {
           TextView txtCompanyname = v.findViewById(R.id.txtCompanyname);
           TextView txtOnamename = v.findViewById(R.id.txtOnamename);
           TextView txtAddress = v.findViewById(R.id.txtAddress);
           TextView txtVisitTime = v.findViewById(R.id.txtVisitTime);
           TextView txtVisitStatus = v.findViewById(R.id.txtVisitStatus);

           txtCompanyname.setText(marker.getTitle());
           txtOnamename.setText(marker.getSnippet());
           // A tag that is null or of another type throws here or on the next line; the catch
           // keeps the company and owner text already set and returns the view with the other
           // fields as inflated.
           UserRouteDetailModal userRouteDetailModal = (UserRouteDetailModal) marker.getTag();

           txtAddress.setText(userRouteDetailModal.getAddress());
           txtVisitTime.setText(userRouteDetailModal.getTime());
           txtVisitStatus.setText(userRouteDetailModal.getStatus());

       }catch (Exception ex)
       {
           ex.printStackTrace();
       }

        return v;

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}

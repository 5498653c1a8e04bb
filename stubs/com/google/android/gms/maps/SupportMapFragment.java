// Stand-in for Google Maps for Android (not served for the support library; maps are a renderer
// and are not rebuilt): a support Fragment whose view is the stand-in GoogleMap's plain view
// (camera line, marker rows, open info window). getMapAsync hands the map over on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView cameraLine = new TextView(inflater.getContext());
        cameraLine.setPadding(16, 16, 16, 16);
        root.addView(cameraLine);
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout markerRows = new LinearLayout(inflater.getContext());
        markerRows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(markerRows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout infoWindowBox = new FrameLayout(inflater.getContext());
        root.addView(infoWindowBox);
        map.attach(cameraLine, markerRows, infoWindowBox);
        return root;
    }

    @Override
    public void onDestroyView() {
        map.detach();
        super.onDestroyView();
    }
}

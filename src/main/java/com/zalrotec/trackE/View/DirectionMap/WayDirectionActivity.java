/*
 * Draws an employee's route. onCreate reads the route points from the intent, keeps the visit
 * points aside for the list and starts the map asynchronously. onMapReady then draws the line
 * through all points, marks the visits and fits the camera to the whole route once the map has
 * loaded. The list rows and the markers both come from VisitPointList, so their order matches.
 */
package com.zalrotec.trackE.View.DirectionMap;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.CustomInfoWindowGoogleMap;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserRouteDetailModal;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * One employee's route for the chosen date and time window. Every point of the
 * "UserRouteDetailList" extra is joined into a line on the map; the points with a status are the
 * visits on the way, which get a marker (its info window shows the row) and a row in the list
 * below the map.
 */
public class WayDirectionActivity extends AppCompatActivity implements DirectionAdapter.EMPClick, OnMapReadyCallback, View.OnClickListener {
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.txtEmpName)
    TextView txtEmpName;
    @Bind(R.id.RecyclerDirection)
    RecyclerView RecyclerDirection;

    Context mContext;
    /**
     * Starts empty so that a missing extra leaves an empty route rather than null.
     */
    ArrayList<UserRouteDetailModal> routeDetailList = new ArrayList<>();
    // The points with a non-empty status, in route order
    ArrayList<UserRouteDetailModal> VisitPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_way_direction);
        mContext = this;
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Both checks keep the empty list when the extra is absent; the cast is unchecked and
        // relies on the sender putting an ArrayList of UserRouteDetailModal.
        if (extras != null && extras.getSerializable("UserRouteDetailList") != null) {
            routeDetailList = (ArrayList<UserRouteDetailModal>) extras.getSerializable("UserRouteDetailList");
        }
        for (int i = 0; i < routeDetailList.size(); i++) {
            UserRouteDetailModal modal = routeDetailList.get(i);
            // A null or empty status is a plain tracking point: it is part of the line but gets no
            // marker and no row.
            if (modal.getStatus() != null && !modal.getStatus().isEmpty()) {
                VisitPointList.add(modal);
            }
        }

        ImageBack.setOnClickListener(this);
        if (routeDetailList.size() != 0) {
            // The header shows the name carried by the first point; with no points it keeps the
            // layout's text.
            txtEmpName.setText(routeDetailList.get(0).getName());
        }
        RecyclerDirection.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RecyclerDirection.setItemAnimator(new DefaultItemAnimator());
        // Passing this as EMPClick makes the activity the adapter's click target.
        RecyclerDirection.setAdapter(new DirectionAdapter(mContext, VisitPointList, this));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, after onCreate has filled both lists.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (routeDetailList.size() == 0) {
            // LatLngBounds.Builder.build throws when nothing was included, so an empty route draws
            // nothing and leaves the camera where it is.
            return;
        }
        // The info window reads the UserRouteDetailModal kept as each marker's tag.
        googleMap.setInfoWindowAdapter(new CustomInfoWindowGoogleMap(mContext));

        PolylineOptions polylineOptions = new PolylineOptions().width(8).color(Color.BLUE);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < routeDetailList.size(); i++) {
            UserRouteDetailModal modal = routeDetailList.get(i);
            // Points are joined in list order, so the line follows the route in the order it was
            // sent.
            LatLng latLng = new LatLng(modal.getLatitude(), modal.getLongitude());
            polylineOptions.add(latLng);
            builder.include(latLng);
        }
        googleMap.addPolyline(polylineOptions);

        for (int i = 0; i < VisitPointList.size(); i++) {
            UserRouteDetailModal modal = VisitPointList.get(i);
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(modal.getLatitude(), modal.getLongitude()))
                    .title(modal.getCompanyName())
                    .snippet(modal.getName()));
            marker.setTag(modal);
        }

        final LatLngBounds bounds = builder.build();
        final GoogleMap map = googleMap;
        // newLatLngBounds with padding needs the map to have its size, so the camera moves only
        // after the map has loaded; 80 is the padding in pixels around the route.
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
            }
        });
    }

    /**
     * Part of DirectionAdapter.EMPClick; the adapter never calls it.
     */
    @Override
    public void EmployeeClick(EmployeModal modal, String name) {
        Log.e("EmployeeClick", "::" + name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
        }
    }
}

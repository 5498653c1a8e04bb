/*
 * Shows the travelled track of one visit on a map. onCreate reads the visit from the intent,
 * requests the map and starts VisitDirectionParent. ShowView, when called, wires the clicks, fills
 * in the start and end times and requests the points. The other interface callbacks switch between
 * the loader, map, empty message and error panel. mMap, TrackPoint and TrackDrawn are the state
 * shared between the map callback and the data callback.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitDetailAdminModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the travelled track of one visit on a map: a line through its GPS points with a marker at
 * the start and one at the end. The extra "VisitId" carries the whole VisitDetailAdminModal, of
 * which the visit id and the track start and end times are used.
 */
public class VisitDirectionActivity extends AppCompatActivity implements VisitDirectionInterface, OnMapReadyCallback, View.OnClickListener {
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.txtTrackStart)
    TextView txtTrackStart;
    @Bind(R.id.txtTrackEnd)
    TextView txtTrackEnd;
    @Bind(R.id.LinMapView)
    FrameLayout LinMapView;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;

    Context mContext;
    SharedPreferences PrefLogin;
    VisitDirectionParent directionParent;
    /**
     * Starts as an empty modal, so the screen has an object to read even when the intent carries
     * no visit.
     */
    VisitDetailAdminModal visitModal = new VisitDetailAdminModal();
    // The map and the points arrive independently; the track is drawn once both are here.
    GoogleMap mMap;
    ArrayList<LatLng> TrackPoint;
    /**
     * Set on the first successful draw and never cleared, so a later ShowData, for example after
     * Try Again, does not draw a second time.
     */
    boolean TrackDrawn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up in it. Both
        // must run before anything that uses the bound views.
        setContentView(R.layout.activity_visit_direction);
        mContext = this;
        ButterKnife.bind(this);
        // Mode 0 is private. UserId is read from this file each time Parameters builds a request,
        // and an empty string is used when it is absent.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("VisitId") != null) {
            visitModal = (VisitDetailAdminModal) extras.getSerializable("VisitId");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, on the main thread, once the map can be used.
        mapFragment.getMapAsync(this);

        directionParent = new VisitDirectionParent(mContext, this);
        directionParent.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        txtTrackStart.setText(visitModal.getTrackStartTime());
        txtTrackEnd.setText(visitModal.getTrackEndTime());
        // The points are requested only here and from Try Again, each time with a freshly built
        // Parameters.
        directionParent.GetVisitLatLongAPI(Parameters());
    }

    /**
     * Request body: the visit whose track points are wanted.
     */
    public JSONObject Parameters() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            params.put("UserId", PrefLogin.getString("UserId", ""));
            params.put("VisitId", visitModal.getVisitId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("VisitLatLong", "::" + params);
        return params;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        DrawTrack();
    }

    @Override
    public void ShowProgress() {
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(ArrayList<LatLng> TrackPoint) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        // The map is made visible before drawing, but its size may still be zero until the next
        // layout pass; DrawTrack waits for that pass.
        LinMapView.setVisibility(View.VISIBLE);
        // Kept so that onMapReady can draw the track if the map was not ready yet.
        this.TrackPoint = TrackPoint;
        DrawTrack();
    }

    @Override
    public void ShowEmpty(String Empty) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        LinMapView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Empty);
    }

    @Override
    public void ShowError(String Error) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        LinMapView.setVisibility(View.GONE);
        txtnetworkInfo.setText(Error);
    }

    @Override
    public void AlertFailed(String title, String message) {
        NetworkUtility.AlertDialog(mContext, title, message);
    }

    /**
     * Runs from both onMapReady and ShowData and draws only when the map and at least one point
     * are present, once.
     */
    private void DrawTrack() {
        // Example: with points A, B, C and the map ready, the line runs A to B to C, Start sits at
        // A and End at C. An empty list draws nothing and leaves TrackDrawn false, so a later
        // non-empty list can still draw.
        if (mMap == null || TrackPoint == null || TrackPoint.size() == 0 || TrackDrawn) {
            return;
        }
        TrackDrawn = true;
        mMap.addPolyline(new PolylineOptions().addAll(TrackPoint).width(8).color(Color.BLUE));
        LatLng start = TrackPoint.get(0);
        LatLng end = TrackPoint.get(TrackPoint.size() - 1);
        mMap.addMarker(new MarkerOptions().position(start).title("Start").snippet(visitModal.getTrackStartTime()));
        mMap.addMarker(new MarkerOptions().position(end).title("End").snippet(visitModal.getTrackEndTime()));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < TrackPoint.size(); i++) {
            builder.include(TrackPoint.get(i));
        }
        // The bounds include every point, so the camera fits the whole track with 80 pixels of
        // padding on each side.
        final LatLngBounds bounds = builder.build();
        // newLatLngBounds with padding needs the map view to have a size. A view that is hidden or
        // not yet laid out measures zero.
        if (LinMapView.getWidth() > 0 && LinMapView.getHeight() > 0) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
        } else {
            LinMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (LinMapView.getWidth() == 0 || LinMapView.getHeight() == 0) {
                        return;
                    }
                    // The listener is removed on the first layout pass that has a size, so the
                    // camera moves only once.
                    LinMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                // Sends the same visit request again.
                directionParent.GetVisitLatLongAPI(Parameters());
                break;
        }
    }
}

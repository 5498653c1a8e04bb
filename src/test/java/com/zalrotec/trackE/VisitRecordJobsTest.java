package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.VisitModal.AllVisit.AllVisitActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitFilter.VisitFilterActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.VisitHistoryActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.VisitHistoryAdminActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Visit lists and records (C10–C13, K3): pending and scheduled lists, one visit with its photos,
 * own history with the filter, the travel track on the map, and the admin's views of them.
 */
public class VisitRecordJobsTest extends VisitTestBase {

    @Test
    public void c10PendingListStartsTravelAndScheduledListShowsLaterVisits() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        setFix(23.0225, 72.5714);
        tracker = bindTracker();
        visitByServer();
        planByServer(1);
        AllVisitActivity pending = openTile(home, R.id.RecyclerHomeEmp, "Pending Visit");
        assertEquals("Pending Visit", text(pending, R.id.txtTitle));
        RecyclerView list = pending.findViewById(R.id.Recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        findText(row(list, CLIENT), "Start Travel").performClick();
        idleUntil(() -> "Travel Started".equals(toast()));
        idleUntil(() -> pending.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Pending Visit not available", text(pending, R.id.txtEmptyInfo));
        assertTrue(shadowOf(tracker).getLastForegroundNotification() != null);

        AllVisitActivity scheduled = openTile(home, R.id.RecyclerHomeEmp, "Scheduled Visit");
        RecyclerView later = scheduled.findViewById(R.id.Recycler);
        idleUntil(() -> later.getVisibility() == View.VISIBLE);
        assertNotNull(findText(row(later, CLIENT), day(1)));
    }

    @Test
    public void c10PendingListGuardsWhileAVisitRuns() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        setFix(23.0225, 72.5714);
        bindTracker();
        visitByServer();
        visitByServer("StartVisit");
        AllVisitActivity pending = openTile(home, R.id.RecyclerHomeEmp, "Pending Visit");
        RecyclerView list = pending.findViewById(R.id.Recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        findText(row(list, CLIENT), "Start Travel").performClick();
        AlertDialog started = alert("Visit is already started. please check out visit");
        started.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(pending::isFinishing);
    }

    @Test
    public void c10AdminPendingRowOpensTheVisit() throws Exception {
        visitByServer();
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        bindTracker();
        AllVisitActivity pending = openTile(home, R.id.RecyclerHomeAdmin, "Pending Visit");
        RecyclerView list = pending.findViewById(R.id.Recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        row(list, "Ravi Patel").performClick();
        VisitViewActivity view = next(pending, VisitViewActivity.class);
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals(CLIENT, text(view, R.id.txtCompanyName));
        assertEquals("Pending", text(view, R.id.txtstatus));
    }

    @Test
    public void c11ViewVisitWithItsPhotos() throws Exception {
        VisitNewActivity visits = openVisits();
        String id = visitByServer("StartVisit");
        checkOutByServer(id, "Order booked", jpeg("shop.jpg", 60));
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnShow).performClick();
        VisitViewActivity view = next(visits, VisitViewActivity.class);
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals(CLIENT, text(view, R.id.txtCompanyName));
        assertEquals("Visited", text(view, R.id.txtstatus));
        assertEquals("Order booked", text(view, R.id.txtRemark));
        click(view, R.id.ImgVisitAddress);
        Dialog address = ShadowDialog.getLatestDialog();
        assertEquals(START, ((TextView) address.findViewById(R.id.txtStart)).getText().toString());
        assertEquals(END, ((TextView) address.findViewById(R.id.txtEnd)).getText().toString());
        address.dismiss();

        RecyclerView photos = view.findViewById(R.id.RecyclerImage);
        assertEquals(1, photos.getAdapter().getItemCount());
        inRow(photos, R.id.ImageShow);
        photos.getChildAt(0).performClick();
        Intent zoom = shadowOf(view).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("URL", zoom.getStringExtra("Action"));
        assertTrue(zoom.getStringExtra("File_URL").endsWith("/shop.jpg"));
        ImageView photo = launch(ZoomImageActivity.class, zoom).findViewById(R.id.photo_view);
        idleUntil(() -> photo.getDrawable() != null);
        assertEquals(60, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void c12OwnHistoryWithTheFilter() throws Exception {
        VisitNewActivity visits = openVisits();
        checkOutByServer(visitByServer("StartVisit"), "Done", jpeg("a.jpg", 20));
        visitByServer("StartVisit");
        click(visits, R.id.ImageVisit_history);
        VisitHistoryActivity history = next(visits, VisitHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.RecyclerEmploye);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertNotNull(row(list, "Visited"));
        assertNotNull(row(list, "Not Ended"));

        click(history, R.id.Imagefilter);
        VisitFilterActivity filter = next(history, VisitFilterActivity.class);
        idleUntil(() -> ((Spinner) filter.findViewById(R.id.spinnerCompany)).getCount() > 1);
        pickStatus(filter, 2);
        click(filter, R.id.btnApply);
        returnTo(history, filter);
        idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertNotNull(row(list, "Not Ended"));
    }

    @Test
    public void c13TravelTrackOnTheMap() throws Exception {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String id = visitByServer();
        api("/api/Visit/StartTravel", new JSONObject().put("VisitId", id)
                .put("TrackStartLatitude", "23.0225").put("TrackStartLongitude", "72.5714"));
        api("/api/Visit/EndTravel", new JSONObject().put("VisitId", id).put("Distance", "1113")
                .put("TrackEndLatitude", "23.0325").put("TrackEndLongitude", "72.5714")
                .put("lstLatLong", new JSONArray().put(new JSONObject().put("Latitude", 23.0275).put("Longitude", 72.5714))));
        VisitViewActivity view = launch(VisitViewActivity.class,
                new Intent(app, VisitViewActivity.class).putExtra("VisitId", id));
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.map_track_show).getVisibility());
        click(view, R.id.map_track_show);
        VisitDirectionActivity map = next(view, VisitDirectionActivity.class);
        GoogleMap googleMap = mapOf(map);
        idleUntil(() -> !googleMap.getPolylines().isEmpty());
        assertEquals(3, googleMap.getPolylines().get(0).getPoints().size());
        assertEquals("Start", googleMap.getMarkers().get(0).getTitle());
        assertEquals(23.0325, googleMap.getMarkers().get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void k3AdminHistoryOfAnEmployee() throws Exception {
        checkOutByServer(visitByServer("StartVisit"), "Done", jpeg("a.jpg", 20));
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        findText(row(home.findViewById(R.id.RecMenuList), "Visit History"), "Visit History").performClick();
        VisitHistoryAdminActivity history = next(home, VisitHistoryAdminActivity.class);
        assertEquals("First Select Employee. Show Visit Of Last Week...", text(history, R.id.txtEmptyInfo));
        idleUntil(() -> ((Spinner) history.findViewById(R.id.SpinnerEmployeeList)).getCount() > 1);
        ((Spinner) history.findViewById(R.id.SpinnerEmployeeList)).setSelection(1);
        RecyclerView list = history.findViewById(R.id.RecyclerVisit);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        row(list, CLIENT).performClick();
        VisitViewActivity view = next(history, VisitViewActivity.class);
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("Done", text(view, R.id.txtRemark));
        inRow(list, R.id.map_track_show).performClick();
        next(history, VisitDirectionActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a home tile; the visit list asks for the location permission, which is granted. */
    private AllVisitActivity openTile(Activity home, int grid, String title) {
        idleUntil(() -> ((RecyclerView) home.findViewById(grid)).getAdapter() != null);
        row(home.findViewById(grid), title).performClick();
        AllVisitActivity list = next(home, AllVisitActivity.class);
        list.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.hasExtra("msg-intent-key")) {
                Robolectric.buildService(LocationUpdatesService.class, started).create().startCommand(0, 1);
            }
        }
        return list;
    }

    /**
     * Picks a status as a user does: the spinner reports the choice on its next layout, with the
     * row view (Robolectric's default reports it at once, without a view).
     */
    private static void pickStatus(Activity filter, int position) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ((Spinner) filter.findViewById(R.id.SpirStatus)).setSelection(position);
            View screen = filter.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    private static GoogleMap mapOf(VisitDirectionActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        idleUntil(() -> map[0] != null);
        return map[0];
    }
}

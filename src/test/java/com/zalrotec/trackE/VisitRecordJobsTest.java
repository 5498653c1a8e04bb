/*
 * Checks the screens that list and show visits. The employee's pending and scheduled lists are
 * reached from home tiles, one visit's record with its photos and address from a day row, own
 * history and its filter from the day screen, and the travel track from a visit record. Each test
 * seeds visits through the server before or after logging in, then waits for the list or card to
 * become visible. openTile, the one helper here, opens a list screen, hands it a granted location
 * permission directly, and starts every tracking service intent the screen sent, so that travel
 * started from a list really runs the tracker.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.VisitModal.AllVisit.AllVisitActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitFilter.VisitFilterActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistory.VisitHistoryActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Visit lists and records: pending and scheduled lists, one visit with its photos,
 * own history with the filter, the travel track on the map, and the admin's pending list (the
 * admin's visit history is in TrackingReportJobsTest).
 */
public class VisitRecordJobsTest extends VisitTestBase {

    @Test
    public void pendingListStartsTravelAndScheduledListShowsLaterVisits() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // The device fix and the bound tracker have to be there before travel starts from the
        // list.
        setFix(23.0225, 72.5714);
        tracker = bindTracker();
        // One visit pending today and one planned for tomorrow, which belongs to the scheduled
        // list instead.
        visitByServer();
        planVisitByServer(employeeToken(), 1);
        AllVisitActivity pending = openTile(home, "Pending Visit");
        assertEquals("Pending Visit", text(pending, R.id.txtTitle));
        RecyclerView list = pending.findViewById(R.id.Recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        findText(rowWithText(list, CLIENT), "Start Travel").performClick();
        idleUntil(() -> "Travel Started".equals(toast()));
        // Once travel starts the visit is no longer pending, the list becomes empty, and the
        // tracker shows a foreground notification.
        idleUntil(() -> pending.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Pending Visit not available", text(pending, R.id.txtEmptyInfo));
        assertTrue(shadowOf(tracker).getLastForegroundNotification() != null);

        AllVisitActivity scheduled = openTile(home, "Scheduled Visit");
        RecyclerView later = scheduled.findViewById(R.id.Recycler);
        idleUntil(() -> later.getVisibility() == View.VISIBLE);
        // The scheduled list shows tomorrow's visit with tomorrow's date in its row.
        assertNotNull(findText(rowWithText(later, CLIENT), day(1)));
    }

    @Test
    public void pendingListGuardsWhileAVisitRuns() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        setFix(23.0225, 72.5714);
        bindTracker();
        visitByServer();
        // A second visit is started, so starting travel on the pending one is refused.
        visitByServer("StartVisit");
        AllVisitActivity pending = openTile(home, "Pending Visit");
        RecyclerView list = pending.findViewById(R.id.Recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        findText(rowWithText(list, CLIENT), "Start Travel").performClick();
        confirm("Visit is already started. please check out visit");
        // After the dialog, the pending list closes.
        idleUntil(pending::isFinishing);
    }

    @Test
    public void adminPendingRowOpensTheVisit() throws Exception {
        // The visit is set up with the employee's token before the admin logs in; the admin's
        // pending list shows it under the employee's name.
        visitByServer();
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        bindTracker();
        AllVisitActivity pending = openTile(home, "Pending Visit");
        RecyclerView list = pending.findViewById(R.id.Recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        rowWithText(list, "Ravi Patel").performClick();
        VisitViewActivity view = next(pending, VisitViewActivity.class);
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals(CLIENT, text(view, R.id.txtCompanyName));
        assertEquals("Pending", text(view, R.id.txtstatus));
    }

    @Test
    public void viewVisitWithItsPhotos() throws Exception {
        VisitNewActivity visits = openVisits();
        String id = visitByServer("StartVisit");
        // The started visit is checked out with a remark and one 60-pixel photo, so the record
        // shows Visited.
        checkOutByServer(id, "Order booked", jpeg("shop.jpg", 60));
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnShow).performClick();
        VisitViewActivity view = next(visits, VisitViewActivity.class);
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals(CLIENT, text(view, R.id.txtCompanyName));
        assertEquals("Visited", text(view, R.id.txtstatus));
        assertEquals("Order booked", text(view, R.id.txtRemark));
        // The address dialog shows the start and end addresses the server calls set.
        click(view, R.id.ImgVisitAddress);
        Dialog address = ShadowDialog.getLatestDialog();
        assertEquals(START, text(address, R.id.txtStart));
        assertEquals(END, text(address, R.id.txtEnd));
        address.dismiss();

        RecyclerView photos = view.findViewById(R.id.RecyclerImage);
        assertEquals(1, photos.getAdapter().getItemCount());
        inRow(photos, R.id.ImageShow);
        // Tapping the photo asks for the zoom screen with the photo's URL, whose path ends in the
        // uploaded file's name.
        photos.getChildAt(0).performClick();
        Intent zoom = shadowOf(view).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("URL", zoom.getStringExtra("Action"));
        assertTrue(zoom.getStringExtra("File_URL").endsWith("/shop.jpg"));
        ImageView photo = launch(ZoomImageActivity.class, zoom).findViewById(R.id.photo_view);
        idleUntil(() -> photo.getDrawable() != null);
        // The loaded image is 60 wide, the side the photo was made with.
        assertEquals(60, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void ownHistoryWithTheFilter() throws Exception {
        VisitNewActivity visits = openVisits();
        // Three visits: one checked out, one started and never ended, one not started at all.
        checkOutByServer(visitByServer("StartVisit"), "Done", jpeg("a.jpg", 20));
        visitByServer("StartVisit");
        visitByServer();
        click(visits, R.id.ImageVisit_history);
        VisitHistoryActivity history = next(visits, VisitHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.RecyclerEmploye);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        // Today's visit that has not started is not history yet.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(rowWithText(list, "Visited"));
        assertNotNull(rowWithText(list, "Not Ended"));

        click(history, R.id.Imagefilter);
        VisitFilterActivity filter = next(history, VisitFilterActivity.class);
        idleUntil(() -> ((Spinner) filter.findViewById(R.id.spinnerCompany)).getCount() > 1);
        // The status entry at position 2 leaves just the started but not ended visit.
        selectAsUserDoes(filter, R.id.SpirStatus, 2);
        click(filter, R.id.btnApply);
        returnResult(history, filter);
        idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertNotNull(rowWithText(list, "Not Ended"));
    }

    @Test
    public void travelTrackOnTheMap() throws Exception {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String id = visitByServer();
        // Starts travel at the first road point and ends it with distance 1113 and two more
        // positions.
        startTravelByServer(employeeToken(), id, new double[] {23.0225, 72.5714}, "");
        endTravelByServer(employeeToken(), id, "1113", new double[] {23.0325, 72.5714}, "", new double[] {23.0275, 72.5714});
        VisitViewActivity view = launch(VisitViewActivity.class,
                new Intent(app, VisitViewActivity.class).putExtra("VisitId", id));
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        // The track button only shows on a visit that has a recorded travel.
        assertEquals(View.VISIBLE, view.findViewById(R.id.map_track_show).getVisibility());
        click(view, R.id.map_track_show);
        VisitDirectionActivity map = next(view, VisitDirectionActivity.class);
        GoogleMap googleMap = googleMap(map);
        idleUntil(() -> !googleMap.getPolylines().isEmpty());
        // The drawn line holds three points; the first marker is Start and the second sits at the
        // latitude of the first position given to endTravelByServer.
        assertEquals(3, googleMap.getPolylines().get(0).getPoints().size());
        assertEquals("Start", googleMap.getMarkers().get(0).getTitle());
        assertEquals(23.0325, googleMap.getMarkers().get(1).getPosition().latitude, 1e-9);
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a home tile; the visit list asks for the location permission, which is granted. */
    private AllVisitActivity openTile(Activity home, String title) {
        tapHomeTile(home, title);
        AllVisitActivity list = next(home, AllVisitActivity.class);
        // The permission result is delivered by hand, with the request code passed as it stands.
        list.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started;
        // Drains every service intent started so far; only those carrying the message extra are
        // built and run as the tracking service, with flags 0 and start id 1.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.hasExtra("msg-intent-key")) {
                Robolectric.buildService(LocationUpdatesService.class, started).create().startCommand(0, 1);
            }
        }
        return list;
    }
}

/*
 * Robolectric tests in which the employee first creates server-side data (a planned visit, travel
 * start and end, GPS fixes posted by the real tracking service, check-in and check-out), and then
 * a user opens the report screens. Those screens are the last-location map, the route map, the
 * admin visit history, the track report and the monthly visit chart, and each test asserts on
 * their markers, polylines, rows, toasts and dialogs. The helpers travel and visited build the two
 * kinds of data, both from the shared WAY points. The helpers openRoute, pickEmployee, wholeDay
 * and onlyVisit drive the screens. Waits go through idleUntil because each screen loads its data
 * asynchronously.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.Utils.MultiSelectSpinner;
import com.zalrotec.trackE.View.DirectionMap.WayDirectionActivity;
import com.zalrotec.trackE.View.GPSLast.GPSLastActivity;
import com.zalrotec.trackE.View.GPSLast.ListLocationPointsActivity;
import com.zalrotec.trackE.View.GPSRoute.GPSRouteActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal.TravelFilterDialog;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.TrackReportListActivity;
import com.zalrotec.trackE.View.VisitModal.VisitChartLine.VisitChartLineActivity;
import com.zalrotec.trackE.View.VisitModal.VisitFilter.VisitFilterActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.VisitHistoryAdminActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.VisitViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The admin's GPS maps, visit history, track report and visit chart. */
public class TrackingReportJobsTest extends JobTestBase {

    /** The employee's way from home (first point) to Acme Traders (last point). */
    private static final double[][] WAY = {{23.0225, 72.5714}, {23.0301, 72.5802}, {23.0388, 72.5867}};
    /**
     * Expected as the entry at position 1 of every employee picker, after the first entry, and as
     * the marker title and row text for the travelling employee.
     */
    private static final String EMPLOYEE = "Ravi Patel";
    /**
     * Expected as the title of the visit marker and as the company text in visit rows.
     */
    private static final String CLIENT = "Acme Traders";

    @Test
    public void lastLocationShowsWhereTheTravellingEmployeeWas() throws Exception {
        // Only the employee's login is needed to get a token; the admin logs in afterwards on the
        // same app.
        String token = employeeSession();
        // The travel is left open, so the server holds the start point and the two fixes but no
        // travel end.
        travel(token, planVisitByServer(token, 0), false);

        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "Last Location");
        GPSLastActivity last = next(home, GPSLastActivity.class);
        MultiSelectSpinner spinner = last.findViewById(R.id.spinnerSales);
        // The spinner fills from the server, so the test waits until its default selection appears
        // before reading it.
        idleUntil(() -> !spinner.getSelectedStrings().isEmpty());
        assertEquals(Arrays.asList("All Employee"), spinner.getSelectedStrings());

        // The employee is picked by name in the multi-select; "All Employee" is unticked for it.
        spinner.performClick();
        android.support.v7.app.AlertDialog pick = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = pick.getListView();
        assertEquals(EMPLOYEE, names.getItemAtPosition(1));
        // Position 1 ticks the employee; the dialog itself unticks "All Employee", as the check
        // after the positive button shows.
        names.performItemClick(null, 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList(EMPLOYEE), spinner.getSelectedStrings());

        click(last, R.id.BtnGPSLast);
        ListLocationPointsActivity map = next(last, ListLocationPointsActivity.class);
        GoogleMap googleMap = googleMap(map);
        // One employee is picked and has one latest fix, so exactly one marker is expected.
        idleUntil(() -> googleMap.getMarkers().size() == 1);
        Marker marker = googleMap.getMarkers().get(0);
        assertEquals(EMPLOYEE, marker.getTitle());
        // The latest fix is WAY[2], the second point drive sent after WAY[1].
        assertEquals(latLng(WAY[2]), marker.getPosition());
        // A tap on the marker tells the day of that fix.
        googleMap.clickMarker(marker);
        assertEquals(EMPLOYEE, text(map, R.id.txtName));
        // The fix was sent during this test, so its day, formatted as dd-MMM-yyyy, is today's
        // date.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime()), text(map, R.id.txtDate));
    }

    @Test
    public void noFixYetGivesLocationDataNotAvailable() {
        // No travel and no fixes are created here, so the server has no last location to return.
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "Last Location");
        GPSLastActivity last = next(home, GPSLastActivity.class);
        MultiSelectSpinner spinner = last.findViewById(R.id.spinnerSales);
        idleUntil(() -> !spinner.getSelectedStrings().isEmpty());
        click(last, R.id.BtnGPSLast);
        idleUntil(() -> "Location Data Not Available".equals(ShadowToast.getTextOfLatestToast()));
        // The map screen must not open when there is no data.
        assertEquals(null, shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void routeOfTheDayWithTheVisitOnTheWay() throws Exception {
        String token = employeeSession();
        String visit = planVisitByServer(token, 0);
        // This time the travel is ended, with both fixes sent as the travel's point list.
        travel(token, visit, true);
        // The check-in at WAY[2] adds the visit that the route map shows as a marker and a row.
        postExpectingSuccess(token, "/api/Visit/StartVisit", new JSONObject().put("VisitId", visit).put("Provider", "GPS")
                .put("StartLatitude", String.valueOf(WAY[2][0])).put("StartLongitude", String.valueOf(WAY[2][1]))
                .put("StartAddress", "12 Main Street"));

        GPSRouteActivity route = openRoute();
        pickEmployee(route, R.id.spinnerSales);
        wholeDay(route);
        click(route, R.id.btnshow);
        WayDirectionActivity way = next(route, WayDirectionActivity.class);
        assertEquals(EMPLOYEE, text(way, R.id.txtEmpName));

        GoogleMap googleMap = googleMap(way);
        idleUntil(() -> googleMap.getPolylines().size() == 1);
        // Travel start, the two fixes the tracking service sent, travel end, and the check-in as
        // a track point and as the visit.
        List<LatLng> line = googleMap.getPolylines().get(0).getPoints();
        assertEquals(6, line.size());
        assertTrue(line.containsAll(Arrays.asList(latLng(WAY[0]), latLng(WAY[1]))));
        // Travel end, second fix and check-in all lie at WAY[2], so for WAY[0] and WAY[1] the test
        // only checks that they are present, and index 5 pins the last point to the check-in.
        assertEquals(latLng(WAY[2]), line.get(5));
        // Only the visit gets a marker; track points appear only on the line.
        assertEquals(1, googleMap.getMarkers().size());
        Marker atClient = googleMap.getMarkers().get(0);
        assertEquals(CLIENT, atClient.getTitle());
        assertEquals(latLng(WAY[2]), atClient.getPosition());
        // The visit is listed under the map as well.
        RecyclerView rows = way.findViewById(R.id.RecyclerDirection);
        layOut(rows);
        assertEquals(1, rows.getChildCount());
        assertEquals(CLIENT, text(rows.getChildAt(0), R.id.txtCompanyname));
        // StartVisit was posted without EndVisit, so the visit is still open.
        assertEquals("NotEnded", text(rows.getChildAt(0), R.id.txtVisitStatus));
    }

    @Test
    public void checksTrackOnlyAndEmptyDay() throws Exception {
        String token = employeeSession();
        travel(token, planVisitByServer(token, 0), false);

        GPSRouteActivity route = openRoute();
        // Default window before any change; wholeDay later widens it so that fixes sent at any
        // hour fall inside.
        assertEquals("08:00 AM", text(route, R.id.txtFromTime));
        assertEquals("10:00 PM", text(route, R.id.txtToTime));
        // Pressing show with no employee chosen stops at the Salesinfo toast and opens nothing.
        click(route, R.id.btnshow);
        assertEquals(route.getString(R.string.Salesinfo), ShadowToast.getTextOfLatestToast());

        // Only track points and no visit on the way: nothing to draw.
        pickEmployee(route, R.id.spinnerSales);
        wholeDay(route);
        click(route, R.id.btnshow);
        // startsWith allows text after this prefix in the toast.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("User Route Detail Data Not Available"));
        assertEquals(null, shadowOf(route).getNextStartedActivity());

        // Yesterday the employee sent nothing.
        click(route, R.id.txtDateSelection);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // day(-1) is the expected label for the date one day back.
        pickDate(yesterday);
        assertEquals(day(-1), text(route, R.id.txtDateSelection));
        click(route, R.id.btnshow);
        // The empty-day reply arrives asynchronously as a support AlertDialog, so the test waits
        // until that dialog is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No details available for selected date. Kindly change date.",
                text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }

    @Test
    public void adminVisitHistoryRowsTrackAndFilter() throws Exception {
        String token = employeeSession();
        // A full travel, check-in and check-out, so the row status is "Visited".
        String visit = visited(token);

        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "Visit History");
        VisitHistoryAdminActivity history = next(home, VisitHistoryAdminActivity.class);
        // Before an employee is chosen, the list shows this hint.
        assertEquals("First Select Employee. Show Visit Of Last Week...", text(history, R.id.txtEmptyInfo));
        Spinner employees = history.findViewById(R.id.SpinnerEmployeeList);
        // A count of 2 means the first entry plus the one employee.
        idleUntil(() -> employees.getCount() == 2);
        // Selecting the employee is enough to load the rows; there is no show button on this
        // screen.
        employees.setSelection(1);
        RecyclerView rows = history.findViewById(R.id.RecyclerVisit);
        idleUntil(() -> rows.getVisibility() == View.VISIBLE);
        layOut(rows);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals(CLIENT, text(row, R.id.txtvisitedCompany));
        assertEquals("Visited", text(row, R.id.Status));
        assertEquals(EMPLOYEE, text(row, R.id.txtvisitedBy));

        // The map icon shows the visit's travel track.
        View mapIcon = row.findViewById(R.id.map_track_show);
        assertEquals(View.VISIBLE, mapIcon.getVisibility());
        mapIcon.performClick();
        VisitDirectionActivity track = next(history, VisitDirectionActivity.class);
        GoogleMap googleMap = googleMap(track);
        idleUntil(() -> googleMap.getPolylines().size() == 1);
        // In visited, the travel starts at WAY[0], lists only WAY[1] and ends at WAY[2], so the
        // visit's track is exactly these three points in this order.
        assertEquals(Arrays.asList(latLng(WAY[0]), latLng(WAY[1]), latLng(WAY[2])),
                googleMap.getPolylines().get(0).getPoints());
        // One marker sits at each end of the track, titled in the order getMarkers returns them.
        assertEquals(Arrays.asList("Start", "End"), titles(googleMap));

        // The row opens the visit.
        row.performClick();
        // A click on the row itself, rather than on the map icon, starts the visit view with the
        // visit id as the extra.
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(VisitViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(visit, open.getStringExtra("VisitId"));

        // Filtered to "Not Visited" nothing is left, and the badge shows a filter is on.
        click(history, R.id.Imagefilter);
        VisitFilterActivity filter = next(history, VisitFilterActivity.class);
        // Index 3 of the status spinner is the status that the comment above names.
        selectAsUserDoes(filter, R.id.SpirStatus, 3);
        click(filter, R.id.btnApply);
        // The filter screen's result must be handed back to the history screen before the list
        // reloads.
        returnResult(history, filter);
        idleUntil(() -> history.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Employee visit history not found", text(history, R.id.txtEmptyInfo));
        // txtCount is the badge, and it stays visible while a filter is applied.
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtCount).getVisibility());
    }

    @Test
    public void adminTrackReportChecksThenRows() throws Exception {
        String token = employeeSession();
        String visit = visited(token);

        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "Track Report");
        TrackReportListActivity report = next(home, TrackReportListActivity.class);
        assertEquals("first select employee then after show Track Data", text(report, R.id.txtEmptyInfo));
        // The filter opens as a dialog on its own when the screen starts, and it is found by its
        // btnFilter view.
        Dialog filter = dialogHolding(R.id.btnFilter);

        // The toast changes as fields are filled in, so each press checks one message; the
        // trailing space in "Select Employee " is matched exactly.
        filter.findViewById(R.id.btnFilter).performClick();
        assertEquals("Select Employee ", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.txtFromDate).performClick();
        pickDate(Calendar.getInstance());
        filter.findViewById(R.id.btnFilter).performClick();
        assertEquals("Select Proper Date", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.txtToDate).performClick();
        pickDate(Calendar.getInstance());
        ((Spinner) filter.findViewById(R.id.SpinnerEmployeeList)).setSelection(1);
        idle();
        filter.findViewById(R.id.btnFilter).performClick();

        RecyclerView groups = report.findViewById(R.id.RecyclerTrack);
        idleUntil(() -> groups.getVisibility() == View.VISIBLE);
        View visitRow = onlyVisit(groups, "ClientVisit");
        assertEquals(CLIENT, text(visitRow, R.id.txtCompany));
        // The "1500" passed as distance in visited is shown divided by 1000, as 1.5 KM.
        assertEquals("1.5 KM", text(visitRow, R.id.txtDistance));
        // As in visit history, a track-report row opens the visit view for that visit id.
        visitRow.performClick();
        Intent open = shadowOf(report).getNextStartedActivity();
        assertEquals(VisitViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(visit, open.getStringExtra("VisitId"));
    }

    @Test
    public void employeeSeesOwnTrackReportAtOnce() throws Exception {
        // The employee logs in first, and the visit is then created with the token of that
        // session.
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        visited(sessionToken());
        // The intent HomeEmpActivity.MenuClickEvent sends for drawer id 16.
        TrackReportListActivity report = launch(TrackReportListActivity.class,
                new Intent(home, TrackReportListActivity.class));
        // For an employee, the report loads their own data without an employee filter.
        RecyclerView groups = report.findViewById(R.id.RecyclerTrack);
        idleUntil(() -> groups.getVisibility() == View.VISIBLE);
        assertEquals(CLIENT, text(onlyVisit(groups, "ClientVisit"), R.id.txtCompany));
        // No filter dialog is raised for the employee.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TravelFilterDialog);
    }

    @Test
    public void visitChartAtMostFourEmployees() throws Exception {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        // Four more employees, so with the existing one the picker lists five names.
        for (int i = 1; i <= 4; i++) {
            addEmployeeByServer(sessionToken(), "Staff" + i, "staff" + i + "@tracke.example");
        }
        clickDrawerEntry(home, "Visit Chart");
        VisitChartLineActivity chart = next(home, VisitChartLineActivity.class);
        assertEquals("Frist Select Employess. Show To monthly visit chart.", text(chart, R.id.txtEmptyInfo));
        TextView employees = chart.findViewById(R.id.spinnerEmployee);
        // Waits until any dialog shown while the screen loads is gone, so the next dialog found is
        // the picker.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        employees.performClick();
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = pick.getListView();
        // The four added staff plus the existing employee.
        assertEquals(5, names.getCount());
        // Ticking all five: the fifth tick is refused with a toast, and four stay checked.
        for (int i = 0; i < 5; i++) names.performItemClick(null, i, i);
        assertEquals("4 Employee Limit Selection", ShadowToast.getTextOfLatestToast());
        assertEquals(4, names.getCheckedItemCount());
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The text view joins the picked names with ", ", so splitting it gives four parts.
        assertEquals(4, employees.getText().toString().split(", ").length);

        LineChart lines = chart.findViewById(R.id.ChartEmp);
        assertEquals(View.VISIBLE, lines.getVisibility());
        LineData data = lines.getData();
        // The test checks only the chart's data sets and the first series, not the four names
        // picked.
        assertEquals(2, data.getDataSetCount());
        assertEquals("Employee One", data.getDataSetByIndex(0).getLabel());
        List<Float> counts = new ArrayList<>();
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            Entry e = data.getDataSetByIndex(0).getEntryForIndex(i);
            // Each entry's x must equal its index, so the counts are in order with no gaps.
            assertEquals(i, e.getX(), 0f);
            counts.add(e.getY());
        }
        // The y values of the first series, in x order.
        assertEquals(Arrays.asList(2f, 3f, 5f, 2f, 4f), counts);
    }

    // ---------------------------------------------------------------- the employee's side

    /** Logs the employee in on the app and returns the access token it keeps. */
    private String employeeSession() {
        // The employee's home screen must open, which proves the login worked, before the token is
        // read.
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        return sessionToken();
    }

    /**
     * The employee travels WAY to the visit: the travel starts at its first point, the app's
     * tracking service sends the other points as GPS fixes a minute apart, and, if ended, the
     * travel ends at the last point with every fix in lstLatLong, as VisitNewActivity does.
     */
    private void travel(String token, String visitId, boolean end) throws Exception {
        // The travel begins at WAY[0]; that point is the travel start and is never sent as a GPS
        // fix.
        startTravelByServer(token, visitId, WAY[0], "7 Lake Road");
        // As VisitNewActivity.StartTrackSuccess does before it asks the service for updates.
        session().edit().putString("VisitId", visitId).commit();

        // The service is built through Robolectric so that onCreate runs before updates are
        // requested.
        LocationUpdatesService tracker = Robolectric.buildService(LocationUpdatesService.class).create().get();
        tracker.requestLocationUpdates();
        // The counter is a one-element array so the listener lambda can increment it.
        int[] sent = {0};
        // Counts finished requests tagged AddGPSTrackingDetail, which are the fixes the service
        // posts.
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if ("AddGPSTrackingDetail".equals(request.getTag())) sent[0]++;
        });
        drive(WAY[1], WAY[2]);
        // WAY.length - 1 = 2: one posted fix for each point driven, WAY[1] and WAY[2].
        idleUntil(() -> sent[0] == WAY.length - 1);
        // Stops updates once both fixes are in, so later location changes post nothing for this
        // visit.
        tracker.removeLocationUpdates();
        if (end) {
            // Ends at WAY[2] with distance "1500", and lists WAY[1] and WAY[2] as the travel's
            // points.
            endTravelByServer(token, visitId, "1500", WAY[2], "12 Main Street", WAY[1], WAY[2]);
        }
    }

    /** A visit of today that the employee travelled to, checked in and checked out. */
    private String visited(String token) throws Exception {
        String visit = planVisitByServer(token, 0);
        startTravelByServer(token, visit, WAY[0], "7 Lake Road");
        // Only WAY[1] is listed here, which is why the visit's track in the history map has three
        // points.
        endTravelByServer(token, visit, "1500", WAY[2], "12 Main Street", WAY[1]);
        postExpectingSuccess(token, "/api/Visit/StartVisit", new JSONObject().put("VisitId", visit).put("Provider", "GPS")
                .put("StartLatitude", String.valueOf(WAY[2][0])).put("StartLongitude", String.valueOf(WAY[2][1]))
                .put("StartAddress", "12 Main Street"));
        // EndVisit closes the visit, which makes its status "Visited" rather than "NotEnded".
        postExpectingSuccess(token, "/api/Visit/EndVisit", new JSONObject().put("VisitId", visit).put("Remark", "Order taken")
                .put("EndLatitude", String.valueOf(WAY[2][0])).put("EndLongitude", String.valueOf(WAY[2][1])));
        return visit;
    }

    // ---------------------------------------------------------------- screens

    private GPSRouteActivity openRoute() {
        // Each route test logs in as admin and opens the screen from the drawer.
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "GPS Route");
        GPSRouteActivity route = next(home, GPSRouteActivity.class);
        Spinner employees = route.findViewById(R.id.spinnerSales);
        // The returned screen has its employee list loaded: the first entry plus the one employee.
        idleUntil(() -> employees.getCount() == 2);
        return route;
    }

    private static void pickEmployee(Activity activity, int spinnerId) {
        // Confirms that position 1 is the employee before selecting it, so a change in list order
        // fails here instead of later.
        assertEquals(EMPLOYEE, String.valueOf(((Spinner) activity.findViewById(spinnerId)).getItemAtPosition(1)));
        selectItem(activity, spinnerId, 1);
    }

    /** Widens the route's window to the whole day through the two time pickers. */
    private static void wholeDay(GPSRouteActivity route) {
        // Both pickers go through the dialogs a user would use.
        click(route, R.id.txtFromTime);
        pickTime(0, 0);
        click(route, R.id.txtToTime);
        pickTime(23, 59);
        // 0:00 and 23:59 show in 12-hour form as 12:00 AM and 11:59 PM.
        assertEquals("12:00 AM", text(route, R.id.txtFromTime));
        assertEquals("11:59 PM", text(route, R.id.txtToTime));
    }

    /** The one visit row of the report's group with this visit type. */
    private static View onlyVisit(RecyclerView groups, String type) {
        // RecyclerView children exist only after layout, so both lists are laid out before they
        // are counted.
        layOut(groups);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            // Groups are matched by their title text against the visit type given.
            if (text(group, R.id.txtTitle).equals(type)) {
                RecyclerView visits = group.findViewById(R.id.RecyclerVisitDetail);
                layOut(visits);
                // The group must hold exactly one visit row.
                assertEquals(1, visits.getChildCount());
                return visits.getChildAt(0);
            }
        }
        // Raised when no group carries the given title.
        throw new AssertionError("no group " + type);
    }

    private static List<String> titles(GoogleMap map) {
        List<String> out = new ArrayList<>();
        // Titles are returned in the order getMarkers gives them, which the Start/End check relies
        // on.
        for (Marker m : map.getMarkers()) out.add(m.getTitle());
        return out;
    }

    private static LatLng latLng(double[] point) {
        // Index 0 of a WAY point is the latitude and index 1 is the longitude.
        return new LatLng(point[0], point[1]);
    }
}

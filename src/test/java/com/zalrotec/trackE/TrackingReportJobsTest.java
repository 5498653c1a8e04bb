package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs K1–K5: the admin's GPS maps, visit history, track report and visit chart. */
public class TrackingReportJobsTest extends JobTestBase {

    /** The employee's way from home (first point) to Acme Traders (last point). */
    private static final double[][] WAY = {{23.0225, 72.5714}, {23.0301, 72.5802}, {23.0388, 72.5867}};
    private static final String EMPLOYEE = "Ravi Patel";
    private static final String CLIENT = "Acme Traders";

    @Test
    public void k1LastLocationShowsWhereTheTravellingEmployeeWas() throws Exception {
        String token = employeeSession();
        travel(token, plan(token), false);

        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        drawer(home, "Last Location");
        GPSLastActivity last = next(home, GPSLastActivity.class);
        MultiSelectSpinner spinner = last.findViewById(R.id.spinnerSales);
        idleUntil(() -> !spinner.getSelectedStrings().isEmpty());
        assertEquals(Arrays.asList("All Employee"), spinner.getSelectedStrings());

        // The employee is picked by name in the multi-select; "All Employee" is unticked for it.
        spinner.performClick();
        android.support.v7.app.AlertDialog pick = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = pick.getListView();
        assertEquals(EMPLOYEE, names.getItemAtPosition(1));
        names.performItemClick(null, 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(EMPLOYEE), spinner.getSelectedStrings());

        click(last, R.id.BtnGPSLast);
        ListLocationPointsActivity map = next(last, ListLocationPointsActivity.class);
        GoogleMap googleMap = map(map);
        idleUntil(() -> googleMap.getMarkers().size() == 1);
        Marker marker = googleMap.getMarkers().get(0);
        assertEquals(EMPLOYEE, marker.getTitle());
        assertEquals(latLng(WAY[2]), marker.getPosition());
        // A tap on the marker tells the day of that fix.
        googleMap.clickMarker(marker);
        assertEquals(EMPLOYEE, text(map, R.id.txtName));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime()), text(map, R.id.txtDate));
    }

    @Test
    public void k1NoFixYetGivesLocationDataNotAvailable() {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        drawer(home, "Last Location");
        GPSLastActivity last = next(home, GPSLastActivity.class);
        MultiSelectSpinner spinner = last.findViewById(R.id.spinnerSales);
        idleUntil(() -> !spinner.getSelectedStrings().isEmpty());
        click(last, R.id.BtnGPSLast);
        idleUntil(() -> "Location Data Not Available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void k2RouteOfTheDayWithTheVisitOnTheWay() throws Exception {
        String token = employeeSession();
        String visit = plan(token);
        travel(token, visit, true);
        post(token, "/api/Visit/StartVisit", new JSONObject().put("VisitId", visit).put("Provider", "GPS")
                .put("StartLatitude", String.valueOf(WAY[2][0])).put("StartLongitude", String.valueOf(WAY[2][1]))
                .put("StartAddress", "12 Main Street"));

        GPSRouteActivity route = openRoute();
        pickEmployee(route, R.id.spinnerSales);
        wholeDay(route);
        click(route, R.id.btnshow);
        WayDirectionActivity way = next(route, WayDirectionActivity.class);
        assertEquals(EMPLOYEE, ((TextView) way.findViewById(R.id.txtEmpName)).getText().toString());

        GoogleMap googleMap = map(way);
        idleUntil(() -> googleMap.getPolylines().size() == 1);
        // Travel start, the two fixes the tracking service sent, travel end, and the check-in as
        // a track point and as the visit.
        List<LatLng> line = googleMap.getPolylines().get(0).getPoints();
        assertEquals(6, line.size());
        assertTrue(line.containsAll(Arrays.asList(latLng(WAY[0]), latLng(WAY[1]))));
        assertEquals(latLng(WAY[2]), line.get(5));
        assertEquals(1, googleMap.getMarkers().size());
        Marker atClient = googleMap.getMarkers().get(0);
        assertEquals(CLIENT, atClient.getTitle());
        assertEquals(latLng(WAY[2]), atClient.getPosition());
        // The visit is listed under the map as well.
        RecyclerView rows = way.findViewById(R.id.RecyclerDirection);
        layOut(rows);
        assertEquals(1, rows.getChildCount());
        assertEquals(CLIENT, textOf(rows.getChildAt(0), R.id.txtCompanyname));
        assertEquals("NotEnded", textOf(rows.getChildAt(0), R.id.txtVisitStatus));
    }

    @Test
    public void k2ChecksTrackOnlyAndEmptyDay() throws Exception {
        String token = employeeSession();
        travel(token, plan(token), false);

        GPSRouteActivity route = openRoute();
        assertEquals("08:00 AM", ((TextView) route.findViewById(R.id.txtFromTime)).getText().toString());
        assertEquals("10:00 PM", ((TextView) route.findViewById(R.id.txtToTime)).getText().toString());
        click(route, R.id.btnshow);
        assertEquals(route.getString(R.string.Salesinfo), ShadowToast.getTextOfLatestToast());

        // Only track points and no visit on the way: nothing to draw.
        pickEmployee(route, R.id.spinnerSales);
        wholeDay(route);
        click(route, R.id.btnshow);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("User Route Detail Data Not Available"));
        assertEquals(null, shadowOf(route).getNextStartedActivity());

        // Yesterday the employee sent nothing.
        click(route, R.id.txtDateSelection);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        date.dismiss();
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime()),
                ((TextView) route.findViewById(R.id.txtDateSelection)).getText().toString());
        click(route, R.id.btnshow);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No details available for selected date. Kindly change date.",
                message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void k3AdminVisitHistoryRowsTrackAndFilter() throws Exception {
        String token = employeeSession();
        String visit = visited(token);

        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        drawer(home, "Visit History");
        VisitHistoryAdminActivity history = next(home, VisitHistoryAdminActivity.class);
        assertEquals("First Select Employee. Show Visit Of Last Week...", text(history, R.id.txtEmptyInfo));
        Spinner employees = history.findViewById(R.id.SpinnerEmployeeList);
        idleUntil(() -> employees.getCount() == 2);
        employees.setSelection(1);
        RecyclerView rows = history.findViewById(R.id.RecyclerVisit);
        idleUntil(() -> rows.getVisibility() == View.VISIBLE);
        layOut(rows);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals(CLIENT, textOf(row, R.id.txtvisitedCompany));
        assertEquals("Visited", textOf(row, R.id.Status));
        assertEquals(EMPLOYEE, textOf(row, R.id.txtvisitedBy));

        // The map icon shows the visit's travel track.
        View mapIcon = row.findViewById(R.id.map_track_show);
        assertEquals(View.VISIBLE, mapIcon.getVisibility());
        mapIcon.performClick();
        VisitDirectionActivity track = next(history, VisitDirectionActivity.class);
        GoogleMap googleMap = map(track);
        idleUntil(() -> googleMap.getPolylines().size() == 1);
        assertEquals(Arrays.asList(latLng(WAY[0]), latLng(WAY[1]), latLng(WAY[2])),
                googleMap.getPolylines().get(0).getPoints());
        assertEquals(Arrays.asList("Start", "End"), titles(googleMap));

        // The row opens the visit.
        row.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(VisitViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(visit, open.getStringExtra("VisitId"));

        // Filtered to "Not Visited" nothing is left, and the badge shows a filter is on.
        click(history, R.id.Imagefilter);
        VisitFilterActivity filter = next(history, VisitFilterActivity.class);
        // Chosen as a tap does: the listener hears of it when the spinner lays out its choice.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ((Spinner) filter.findViewById(R.id.SpirStatus)).setSelection(3);
            layOut((ViewGroup) filter.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        click(filter, R.id.btnApply);
        shadowOf(history).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
        idleUntil(() -> history.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Employee visit history not found", text(history, R.id.txtEmptyInfo));
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtCount).getVisibility());
    }

    @Test
    public void k4AdminTrackReportChecksThenRows() throws Exception {
        String token = employeeSession();
        String visit = visited(token);

        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        drawer(home, "Track Report");
        TrackReportListActivity report = next(home, TrackReportListActivity.class);
        assertEquals("first select employee then after show Track Data", text(report, R.id.txtEmptyInfo));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnFilter) != null);
        Dialog filter = ShadowDialog.getLatestDialog();

        filter.findViewById(R.id.btnFilter).performClick();
        assertEquals("Select Employee ", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.txtFromDate).performClick();
        pickToday();
        filter.findViewById(R.id.btnFilter).performClick();
        assertEquals("Select Proper Date", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.txtToDate).performClick();
        pickToday();
        ((Spinner) filter.findViewById(R.id.SpinnerEmployeeList)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.btnFilter).performClick();

        RecyclerView groups = report.findViewById(R.id.RecyclerTrack);
        idleUntil(() -> groups.getVisibility() == View.VISIBLE);
        View visitRow = onlyVisit(groups, "ClientVisit");
        assertEquals(CLIENT, textOf(visitRow, R.id.txtCompany));
        assertEquals("1.5 KM", textOf(visitRow, R.id.txtDistance));
        visitRow.performClick();
        Intent open = shadowOf(report).getNextStartedActivity();
        assertEquals(VisitViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(visit, open.getStringExtra("VisitId"));
    }

    @Test
    public void k4EmployeeSeesOwnTrackReportAtOnce() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        visited(app.getSharedPreferences("VisitManagment", 0).getString("AuthorizationToken", ""));
        // The intent HomeEmpActivity.MenuClickEvent sends for drawer id 16.
        TrackReportListActivity report = launch(TrackReportListActivity.class,
                new Intent(home, TrackReportListActivity.class));
        RecyclerView groups = report.findViewById(R.id.RecyclerTrack);
        idleUntil(() -> groups.getVisibility() == View.VISIBLE);
        assertEquals(CLIENT, textOf(onlyVisit(groups, "ClientVisit"), R.id.txtCompany));
        assertFalse(ShadowDialog.getLatestDialog() instanceof TravelFilterDialog);
    }

    @Test
    public void k5VisitChartAtMostFourEmployees() throws Exception {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        String token = app.getSharedPreferences("VisitManagment", 0).getString("AuthorizationToken", "");
        for (int i = 1; i <= 4; i++) {
            post(token, "/api/Employee/AddEditEmployee", new JSONObject().put("CompanyId", "1")
                    .put("FirstName", "Staff" + i).put("LastName", "Test").put("Email", "staff" + i + "@tracke.example"));
        }
        drawer(home, "Visit Chart");
        VisitChartLineActivity chart = next(home, VisitChartLineActivity.class);
        assertEquals("Frist Select Employess. Show To monthly visit chart.", text(chart, R.id.txtEmptyInfo));
        TextView employees = chart.findViewById(R.id.spinnerEmployee);
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        employees.performClick();
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = pick.getListView();
        assertEquals(5, names.getCount());
        for (int i = 0; i < 5; i++) names.performItemClick(null, i, i);
        assertEquals("4 Employee Limit Selection", ShadowToast.getTextOfLatestToast());
        assertEquals(4, names.getCheckedItemCount());
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, employees.getText().toString().split(", ").length);

        LineChart lines = chart.findViewById(R.id.ChartEmp);
        assertEquals(View.VISIBLE, lines.getVisibility());
        LineData data = lines.getData();
        assertEquals(2, data.getDataSetCount());
        assertEquals("Employee One", data.getDataSetByIndex(0).getLabel());
        List<Float> counts = new ArrayList<>();
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            Entry e = data.getDataSetByIndex(0).getEntryForIndex(i);
            assertEquals(i, e.getX(), 0f);
            counts.add(e.getY());
        }
        assertEquals(Arrays.asList(0f, 3f, 5f, 2f, 4f), counts);
    }

    // ---------------------------------------------------------------- the employee's side

    /** Logs the employee in on the app and returns the access token it keeps. */
    private String employeeSession() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        return app.getSharedPreferences("VisitManagment", 0).getString("AuthorizationToken", "");
    }

    /** A visit to Acme Traders planned for today, as AddVisitActivity sends it. */
    private String plan(String token) throws Exception {
        return post(token, "/api/Visit/AddVisitDetail", new JSONObject().put("CompanyId", "1").put("ClientId", "1")
                .put("Provider", "GPS").put("VisitType", "ClientVisit")
                .put("VisitPlanDate", new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime())))
                .getJSONObject("data").getString("visitId");
    }

    /**
     * The employee travels WAY to the visit: the travel starts at its first point, the app's
     * tracking service sends the other points as GPS fixes a minute apart, and, if ended, the
     * travel ends at the last point with every fix in lstLatLong, as VisitNewActivity does.
     */
    private void travel(String token, String visitId, boolean end) throws Exception {
        post(token, "/api/Visit/StartTravel", new JSONObject().put("VisitId", visitId)
                .put("TrackStartLatitude", String.valueOf(WAY[0][0]))
                .put("TrackStartLongitude", String.valueOf(WAY[0][1])).put("TrackStartAddress", "7 Lake Road"));
        // As VisitNewActivity.StartTrackSuccess does before it asks the service for updates.
        app.getSharedPreferences("VisitManagment", 0).edit().putString("VisitId", visitId).commit();

        LocationUpdatesService tracker = Robolectric.buildService(LocationUpdatesService.class).create().get();
        tracker.requestLocationUpdates();
        int[] sent = {0};
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if ("AddGPSTrackingDetail".equals(request.getTag())) sent[0]++;
        });
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        JSONArray points = new JSONArray();
        for (int i = 1; i < WAY.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(WAY[i][0]);
            fix.setLongitude(WAY[i][1]);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 61_000_000_000L);
            shadowOf(manager).simulateLocation(fix);
            int expected = i;
            idleUntil(() -> sent[0] == expected);
            points.put(new JSONObject().put("Latitude", WAY[i][0]).put("Longitude", WAY[i][1]));
        }
        tracker.removeLocationUpdates();
        if (end) {
            post(token, "/api/Visit/EndTravel", new JSONObject().put("VisitId", visitId).put("Distance", "1500")
                    .put("TrackEndLatitude", String.valueOf(WAY[2][0]))
                    .put("TrackEndLongitude", String.valueOf(WAY[2][1]))
                    .put("TrackEndAddress", "12 Main Street").put("lstLatLong", points));
        }
    }

    /** A visit of today that the employee travelled to, checked in and checked out. */
    private String visited(String token) throws Exception {
        String visit = plan(token);
        post(token, "/api/Visit/StartTravel", new JSONObject().put("VisitId", visit)
                .put("TrackStartLatitude", String.valueOf(WAY[0][0]))
                .put("TrackStartLongitude", String.valueOf(WAY[0][1])).put("TrackStartAddress", "7 Lake Road"));
        post(token, "/api/Visit/EndTravel", new JSONObject().put("VisitId", visit).put("Distance", "1500")
                .put("TrackEndLatitude", String.valueOf(WAY[2][0])).put("TrackEndLongitude", String.valueOf(WAY[2][1]))
                .put("TrackEndAddress", "12 Main Street")
                .put("lstLatLong", new JSONArray().put(new JSONObject().put("Latitude", WAY[1][0]).put("Longitude", WAY[1][1]))));
        post(token, "/api/Visit/StartVisit", new JSONObject().put("VisitId", visit).put("Provider", "GPS")
                .put("StartLatitude", String.valueOf(WAY[2][0])).put("StartLongitude", String.valueOf(WAY[2][1]))
                .put("StartAddress", "12 Main Street"));
        post(token, "/api/Visit/EndVisit", new JSONObject().put("VisitId", visit).put("Remark", "Order taken")
                .put("EndLatitude", String.valueOf(WAY[2][0])).put("EndLongitude", String.valueOf(WAY[2][1])));
        return visit;
    }

    /** Posts JSON to the in-process server with this token; checks that it succeeded. */
    private JSONObject post(String token, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.put("APIKey", "YOUR_API_KEY").toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(answer.toString(), answer.getBoolean("success"));
        return answer;
    }

    // ---------------------------------------------------------------- screens

    private GPSRouteActivity openRoute() {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        drawer(home, "GPS Route");
        GPSRouteActivity route = next(home, GPSRouteActivity.class);
        Spinner employees = route.findViewById(R.id.spinnerSales);
        idleUntil(() -> employees.getCount() == 2);
        return route;
    }

    private static void pickEmployee(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        assertEquals(EMPLOYEE, String.valueOf(spinner.getItemAtPosition(1)));
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Widens the route's window to the whole day through the two time pickers. */
    private static void wholeDay(GPSRouteActivity route) {
        click(route, R.id.txtFromTime);
        TimePickerDialog from = (TimePickerDialog) ShadowDialog.getLatestDialog();
        from.updateTime(0, 0);
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(route, R.id.txtToTime);
        TimePickerDialog to = (TimePickerDialog) ShadowDialog.getLatestDialog();
        to.updateTime(23, 59);
        to.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12:00 AM", text(route, R.id.txtFromTime));
        assertEquals("11:59 PM", text(route, R.id.txtToTime));
    }

    private static void pickToday() {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }

    /** Taps the admin drawer's entry with this label. */
    private static void drawer(HomeAdminActivity home, String label) {
        RecyclerView menu = home.findViewById(R.id.RecMenuList);
        layOut(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.txtMenuName);
            if (name.getText().toString().equals(label)) {
                name.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }

    /** The map that the screen's map fragment hands out. */
    private static GoogleMap map(android.support.v4.app.FragmentActivity activity) {
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] out = new GoogleMap[1];
        fragment.getMapAsync(m -> out[0] = m);
        idleUntil(() -> out[0] != null);
        return out[0];
    }

    /** The one visit row of the report's group with this visit type. */
    private static View onlyVisit(RecyclerView groups, String type) {
        layOut(groups);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            if (textOf(group, R.id.txtTitle).equals(type)) {
                RecyclerView visits = group.findViewById(R.id.RecyclerVisitDetail);
                layOut(visits);
                assertEquals(1, visits.getChildCount());
                return visits.getChildAt(0);
            }
        }
        throw new AssertionError("no group " + type);
    }

    private static List<String> titles(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) out.add(m.getTitle());
        return out;
    }

    private static LatLng latLng(double[] point) {
        return new LatLng(point[0], point[1]);
    }

    private static void layOut(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String textOf(View row, int id) {
        TextView view = row.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}

/*
 * Robolectric tests of the employee's home screen and attendance, run against the in-process
 * server that JobTestBase starts. Each test logs in through the real login screen. It then drives
 * the home tiles, the drawer, the check-in/out screen and the history screens, and waits on the
 * main looper with idleUntil while Volley answers arrive. Moves made elsewhere (the admin's task,
 * the employee's leaves and travel, the selfie flag) are posted straight to the server's API, and
 * the app is then made to reload. The helpers at the end wait for today's attendance record, run a
 * full check-in and check-out, pass a camera result through, and check the monthly reports.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.zalrotec.trackE.View.AttendanceModal.Attendance.AttendanceActivity;
import com.zalrotec.trackE.View.AttendanceModal.Attendance.AttendanceCameraActivity;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.AttendanceHistoryActivity;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin.AttendanceHistoryAdminActivity;
import com.zalrotec.trackE.View.Call.CallList.CallListActivity;
import com.zalrotec.trackE.View.ChangePassword.ChangePasswordActivity;
import com.zalrotec.trackE.View.ContactUs.ContactUsActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.LeaveModal.Leave.LeaveActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.LeaveHistoryActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.TrackReportListActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Employee home and attendance (check-in/out, own history, admin report). */
public class HomeAttendanceJobsTest extends JobTestBase {

    /**
     * Drawer names in the order the employee home lists them when the session allows both
     * attendance and leave. Index i here pairs with index i of the opens list in the drawer test.
     * Logout, the eleventh entry, has no partner there, so that loop never taps it.
     */
    private static final List<String> FULL_MENU = Arrays.asList("Visit", "My Task", "Attendance", "Attendance History",
            "Apply Leave", "Leave History", "Call List", "Track Report", "Change Password", "Contact Us", "Logout");

    @Test
    public void homeShowsServerCountsAndRunningTravelAndReloadsOnBroadcast() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        RecyclerView tiles = home.findViewById(R.id.RecyclerHomeEmp);
        // The tiles are read only once the home screen has attached their adapter. Before any
        // server-side change, every count is 0.
        idleUntil(() -> tiles.getAdapter() != null);
        assertEquals(Arrays.asList("Pending Visit 0", "Scheduled Visit 0", "Pending Task 0", "Pending Leave 0"), tileTexts(tiles));

        // Elsewhere the admin assigns a task, the employee applies for two leaves and starts travel.
        addTaskByServer(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Stock count");
        // This is the token the app stored at its own login, so the leaves and the travel below
        // belong to the same employee the home screen shows.
        String token = sessionToken();
        applyLeaveByServer(token, 3, "Family");
        applyLeaveByServer(token, 5, "Exam");
        // A visit planned for today plus 0 days. Its id is sent to StartTravel and later compared
        // with the id the current-visit card passes on.
        String visitId = planVisitByServer(token, 0);
        postExpectingSuccess(token, "/api/Visit/StartTravel", new JSONObject().put("VisitId", visitId));

        // The local broadcast "HomeEmployee" is what makes the open home screen reload. The wait
        // is on the current-visit card, which turns visible only once a reload sees the started
        // travel.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("HomeEmployee"));
        idleUntil(() -> home.findViewById(R.id.CardCurrentVisit).getVisibility() == View.VISIBLE);
        // One task and two leaves give "Pending Task 1" and "Pending Leave 2". The visit whose
        // travel is running adds to neither visit tile.
        assertEquals(Arrays.asList("Pending Visit 0", "Scheduled Visit 0", "Pending Task 1", "Pending Leave 2"), tileTexts(tiles));
        assertEquals("1", text(home, R.id.txtNotifyCount));
        assertEquals("Started Travel", text(home, R.id.txtVisitInfo));
        assertEquals("Acme Traders", text(home, R.id.txtCompanyName));

        // Tapping the card must start VisitNewActivity for exactly the visit in progress, carried
        // in the "VisitId" extra.
        click(home, R.id.CardCurrentVisit);
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(VisitNewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(visitId, card.getStringExtra("VisitId"));
        // The Pending Leave tile leads to the leave history, not to the apply form.
        tapHomeTile(home, "Pending Leave");
        next(home, LeaveHistoryActivity.class);
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndFollowTheSessionFlags() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        assertEquals(FULL_MENU, drawerEntries(home));
        List<Class<?>> opens = Arrays.asList(VisitNewActivity.class, MyTaskActivity.class, AttendanceActivity.class,
                AttendanceHistoryActivity.class, LeaveActivity.class, LeaveHistoryActivity.class, CallListActivity.class,
                TrackReportListActivity.class, ChangePasswordActivity.class, ContactUsActivity.class);
        // The loop runs over opens (10 classes), so each entry is tapped once and Logout is left
        // alone. Each tap must start exactly the paired class.
        for (int i = 0; i < opens.size(); i++) {
            clickDrawerEntry(home, FULL_MENU.get(i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The entry name is the failure message, so a mismatch shows which drawer row opened
            // the wrong screen.
            assertEquals(FULL_MENU.get(i), opens.get(i).getName(), intent.getComponent().getClassName());
            // Apply Leave opens the form with identity "New", as opposed to editing an existing
            // leave.
            if (opens.get(i) == LeaveActivity.class) {
                assertEquals("New", intent.getStringExtra("identity"));
            }
        }

        // The company's attendance and leave settings, as Login/CheckUserIsActive store them.
        session().edit().putBoolean("IsAttendanceManage", false).commit();
        // A fresh home screen is launched because the drawer is built from the session flags when
        // the screen is created. With IsAttendanceManage false, both attendance entries drop out.
        assertEquals(Arrays.asList("Visit", "My Task", "Apply Leave", "Leave History", "Call List", "Track Report",
                "Change Password", "Contact Us", "Logout"), drawerEntries(launch(HomeEmpActivity.class)));
        // Attendance is switched back on and leave off: Apply Leave and Leave History disappear,
        // while the attendance pair returns in its place.
        session().edit().putBoolean("IsAttendanceManage", true).putBoolean("IsLeaveManage", false).commit();
        assertEquals(Arrays.asList("Visit", "My Task", "Attendance", "Attendance History", "Call List", "Track Report",
                "Change Password", "Contact Us", "Logout"), drawerEntries(launch(HomeEmpActivity.class)));
    }

    @Test
    public void checkInThenCheckOutWithoutSelfie() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        clickDrawerEntry(home, "Attendance");
        // With no record yet for today, the button reads Check In and the check-in row is hidden.
        AttendanceActivity att = loaded(next(home, AttendanceActivity.class));
        assertEquals("Check In", text(att, R.id.btnCheckInOut));
        assertEquals(View.GONE, att.findViewById(R.id.LinCheckIn).getVisibility());
        // The fix must exist before the tap, since check-in reads the last known GPS position and
        // sends it to the server.
        setFix(23.0225, 72.5714);

        click(att, R.id.btnCheckInOut);
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
        // The selfie flag is off for this employee, so check-in goes straight through with no
        // activity started.
        assertNull("no selfie asked", shadowOf(att).getNextStartedActivity());
        assertEquals(View.VISIBLE, att.findViewById(R.id.LinCheckIn).getVisibility());
        assertEquals(View.GONE, att.findViewById(R.id.LinCheckOut).getVisibility());
        String in = text(att, R.id.txtCheckInTime);
        // Times show as two-digit hour and minute with AM or PM, for example "09:05 AM".
        assertTrue(in, in.matches("\\d\\d:\\d\\d [AP]M"));
        // User "2" is the seeded employee. The server's last location for them must be exactly the
        // fix set above, which shows the check-in carried the position.
        JSONObject seen = postExpectingSuccess(sessionToken(), "/api/GPSTracking/GetUserLastLocation",
                new JSONObject().put("UserCSV", "2")).getJSONArray("data").getJSONObject(0);
        assertEquals("23.0225,72.5714", seen.getString("latitude") + "," + seen.getString("longitude"));

        // The second tap checks out. A disabled button marks the day as finished, and the check-in
        // time stays as first recorded.
        click(att, R.id.btnCheckInOut);
        Button button = att.findViewById(R.id.btnCheckInOut);
        idleUntil(() -> !button.isEnabled());
        assertEquals(in, text(att, R.id.txtCheckInTime));
        assertTrue(text(att, R.id.txtCheckOutTime).matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals(View.VISIBLE, att.findViewById(R.id.LinCheckOut).getVisibility());

        // The saved record comes back the same on the next visit to the screen.
        AttendanceActivity again = loaded(launch(AttendanceActivity.class));
        // Reopening the screen rebuilds it from the server's record, so the finished day still
        // shows with the button disabled.
        assertFalse(again.findViewById(R.id.btnCheckInOut).isEnabled());
        assertEquals(in, text(again, R.id.txtCheckInTime));
        click(again, R.id.ImageAttendance_history);
        next(again, AttendanceHistoryActivity.class);
    }

    /**
     * A fix at 0,0 is treated by the app as no position. The app shows the locationerror toast,
     * and nothing is saved, as the reopened screen still offers Check In.
     */
    @Test
    public void checkInNeedsAPosition() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        setFix(0, 0);
        click(att, R.id.btnCheckInOut);
        assertEquals(app.getString(R.string.locationerror), ShadowToast.getTextOfLatestToast());
        AttendanceActivity again = loaded(launch(AttendanceActivity.class));
        assertEquals("Check In", text(again, R.id.btnCheckInOut));
    }

    /**
     * With GPS off, tapping Check In opens the system location settings instead of checking in.
     */
    @Test
    public void withGpsOffTheLocationSettingsAreOpened() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(att, R.id.btnCheckInOut);
        Intent settings = started(att);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // setFix also turns GPS back on. After the settings screen returns (even cancelled), a
        // second tap checks in.
        setFix(23.0225, 72.5714);
        shadowOf(att).receiveResult(settings, Activity.RESULT_CANCELED, null);
        click(att, R.id.btnCheckInOut);
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
    }

    /**
     * The server is stopped after login, so loading today's record fails with the network alert.
     * The tap afterwards must start nothing: no settings screen and no camera.
     */
    @Test
    public void checkIsIgnoredWhenTodaysRecordDidNotArrive() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        server.stop();
        AttendanceActivity att = launch(AttendanceActivity.class);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.networkNotAvailableMessage),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        setFix(23.0225, 72.5714);
        click(att, R.id.btnCheckInOut);
        assertNull(shadowOf(att).getNextStartedActivity());
    }

    @Test
    public void selfieIsRequiredOnceTheAdminSwitchesItOn() throws Exception {
        // The admin turns on IsAttedanceSelfie for employee 2 before the employee logs in, so the
        // app picks the flag up at login.
        postExpectingSuccess(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "/api/Employee/AddEditEmployee", new JSONObject()
                .put("Id", "2").put("FirstName", "Ravi").put("LastName", "Patel").put("Email", EMPLOYEE_EMAIL)
                .put("IsAttedanceSelfie", "true"));
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        setFix(23.0225, 72.5714);

        click(att, R.id.btnCheckInOut);
        // A cancelled camera leaves no picture. The app shows its toast (text kept exactly as the
        // app writes it) and stays at Check In.
        takeSelfie(att, null);
        assertEquals("Not without Selfie Image  in Attendance.", ShadowToast.getTextOfLatestToast());
        assertEquals("Check In", text(att, R.id.btnCheckInOut));

        click(att, R.id.btnCheckInOut);
        // Any real bitmap is enough; an 8 by 8 one lets check-in complete.
        takeSelfie(att, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
    }

    @Test
    public void ownHistoryShowsTodaysCheckInAndOutAndThePreviousMonth() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // A finished day today gives the history one present day.
        checkInAndOut();
        clickDrawerEntry(home, "Attendance History");
        AttendanceHistoryActivity history = next(home, AttendanceHistoryActivity.class);
        assertReport(history, "1 Days");

        ((Spinner) history.findViewById(R.id.spinnerAttend)).setSelection(1);
        // Position 1 of the month spinner is the previous month, in which nothing was recorded.
        assertPreviousMonth(history);
    }

    @Test
    public void ownHistoryAsksForTheMonthInEnglishOnAnyDevice() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        checkInAndOut();
        Locale device = Locale.getDefault();
        // The default locale is switched to Russian, yet the history must still load and count
        // today's present day. The finally block restores the device locale so later tests are not
        // affected.
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            AttendanceHistoryActivity history = launch(AttendanceHistoryActivity.class);
            idleUntil(() -> history.findViewById(R.id.showDataView).getVisibility() == View.VISIBLE);
            assertEquals("1 Days", text(history, R.id.txtTotalPR));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void adminReportShowsTheEmployeesCheckInAndOut() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        checkInAndOut();
        // Logging in as the admin on the same app replaces the employee's session; the check-in
        // and check-out stay on the server.
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "Attendance Report");
        AttendanceHistoryAdminActivity report = next(home, AttendanceHistoryAdminActivity.class);
        assertEquals("Frist Select Employess. Show To Attendance List monthly", text(report, R.id.txtEmptyInfo));
        Spinner employees = report.findViewById(R.id.SpinnerEmployeeList);
        // The wait ends only once more than one item is listed, so the employee names from the
        // server have arrived.
        idleUntil(() -> employees.getAdapter() != null && employees.getAdapter().getCount() > 1);
        // Items are compared by equality with the String "Ravi Patel", the seeded employee whose
        // day was just recorded.
        int ravi = -1;
        for (int i = 0; i < employees.getAdapter().getCount(); i++) {
            if ("Ravi Patel".equals(employees.getAdapter().getItem(i))) {
                ravi = i;
            }
        }
        employees.setSelection(ravi);
        assertReport(report, "1 Days");

        ((Spinner) report.findViewById(R.id.spinnerAttend)).setSelection(1);
        // The admin's month spinner works like the employee's, and the previous month must show 0
        // days here too.
        assertPreviousMonth(report);
    }

    // ------------------------------------------------------------------ helpers

    /** Waits until today's record has arrived (the check-in row is hidden or filled). */
    private static AttendanceActivity loaded(AttendanceActivity att) {
        // Today's record counts as arrived when either the check-in row is hidden (nothing checked
        // in yet) or its time is filled.
        idleUntil(() -> att.findViewById(R.id.LinCheckIn).getVisibility() == View.GONE
                || !text(att, R.id.txtCheckInTime).isEmpty());
        return att;
    }

    /** Checks in and out on the attendance screen, opened as drawer entry 4 opens it. */
    private void checkInAndOut() {
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        setFix(23.0225, 72.5714);
        click(att, R.id.btnCheckInOut);
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
        click(att, R.id.btnCheckInOut);
        // A disabled button means the check-out was saved, so callers see a finished day.
        idleUntil(() -> !att.findViewById(R.id.btnCheckInOut).isEnabled());
    }

    /** The attendance screen asks for the selfie; the camera returns picture, or nothing when null. */
    private static void takeSelfie(AttendanceActivity att, Bitmap picture) {
        // Peek rather than get, so the request stays queued for next() to consume. The screen must
        // ask with request code 12345.
        ShadowActivity.IntentForResult asked = shadowOf(att).peekNextStartedActivityForResult();
        assertEquals(12345, asked.requestCode);
        AttendanceCameraActivity camera = next(att, AttendanceCameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // With no picture the camera reports RESULT_CANCELED and no data. Otherwise it reports
        // RESULT_OK with the bitmap under "data", the extra a camera thumbnail comes back in.
        shadowOf(camera).receiveResult(capture, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().putExtra("data", picture));
        // The camera screen must finish itself after the capture result; only then is its result
        // final.
        assertTrue(camera.isFinishing());
        // The camera screen's code and intent go back to the attendance screen under the original
        // request, as the system would deliver them.
        shadowOf(att).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Today's row (the last day of this month's report) shows PR with both times. */
    private static void assertReport(Activity screen, String present) {
        idleUntil(() -> screen.findViewById(R.id.showDataView).getVisibility() == View.VISIBLE);
        RecyclerView days = screen.findViewById(R.id.RecyclerAttebd);
        // The report lists the month up to today: on the 17th it has 17 rows, and the last one is
        // today.
        assertEquals(LocalDate.now().getDayOfMonth(), days.getAdapter().getItemCount());
        View today = rowAt(days, days.getAdapter().getItemCount() - 1);
        assertEquals("PR", text(today, R.id.txtAddendance));
        assertTrue(text(today, R.id.txtCheckIn).matches("In : \\d\\d:\\d\\d [AP]M"));
        assertTrue(text(today, R.id.txtCheckOut).matches("Out : \\d\\d:\\d\\d [AP]M"));
        assertEquals(present, text(screen, R.id.txtTotalPR));
    }

    private static void assertPreviousMonth(Activity screen) {
        RecyclerView days = screen.findViewById(R.id.RecyclerAttebd);
        // The previous month's full length, for example 29 days when run in a March of a leap
        // year. The wait needs both the data view shown and exactly that many rows.
        int length = YearMonth.now().minusMonths(1).lengthOfMonth();
        idleUntil(() -> screen.findViewById(R.id.showDataView).getVisibility() == View.VISIBLE
                && days.getAdapter().getItemCount() == length);
        // Only today has attendance, so the previous month totals "0 Days".
        assertEquals("0 Days", text(screen, R.id.txtTotalPR));
    }

    private static List<String> tileTexts(RecyclerView tiles) {
        layOut(tiles);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            // Each tile gives its title, a space and its count, for example "Pending Task" and "1"
            // become "Pending Task 1".
            out.add(text(tile, R.id.txtTitle) + " " + text(tile, R.id.txtCount));
        }
        return out;
    }
}

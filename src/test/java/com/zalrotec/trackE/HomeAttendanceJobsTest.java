package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: employee home (B1, N6) and attendance (J1 check-in/out, J2 own history, J3 admin report). */
public class HomeAttendanceJobsTest extends JobTestBase {

    private static final List<String> FULL_MENU = Arrays.asList("Visit", "My Task", "Attendance", "Attendance History",
            "Apply Leave", "Leave History", "Call List", "Track Report", "Change Password", "Contact Us", "Logout");

    @Test
    public void b1HomeShowsServerCountsAndRunningTravelAndReloadsOnBroadcast() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        RecyclerView tiles = home.findViewById(R.id.RecyclerHomeEmp);
        idleUntil(() -> tiles.getAdapter() != null);
        assertEquals(Arrays.asList("Pending Visit 0", "Scheduled Visit 0", "Pending Task 0", "Pending Leave 0"), tileTexts(tiles));

        // Elsewhere the admin assigns a task, the employee applies for two leaves and starts travel.
        String admin = post("/api/Account/Login", new JSONObject().put("UserName", ADMIN_EMAIL).put("Password", ADMIN_PASSWORD), "")
                .getJSONObject("data").getString("token");
        post("/api/Task/AddEditTask", new JSONObject().put("TaskName", "Stock count").put("StartDate", day(0))
                .put("IsNoDue", "true").put("UserList", "2"), admin);
        String token = session().getString("AuthorizationToken", "");
        post("/api/Leave/ApplyForLeave", new JSONObject().put("FromDate", day(3)).put("ToDate", day(3)).put("Reason", "Family"), token);
        post("/api/Leave/ApplyForLeave", new JSONObject().put("FromDate", day(5)).put("ToDate", day(5)).put("Reason", "Exam"), token);
        String visitId = post("/api/Visit/AddVisitDetail", new JSONObject().put("ClientId", "1").put("VisitPlanDate", day(0)), token)
                .getJSONObject("data").getString("visitId");
        post("/api/Visit/StartTravel", new JSONObject().put("VisitId", visitId), token);

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("HomeEmployee"));
        idleUntil(() -> home.findViewById(R.id.CardCurrentVisit).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Pending Visit 0", "Scheduled Visit 0", "Pending Task 1", "Pending Leave 2"), tileTexts(tiles));
        assertEquals("1", text(home, R.id.txtNotifyCount));
        assertEquals("Started Travel", text(home, R.id.txtVisitInfo));
        assertEquals("Acme Traders", text(home, R.id.txtCompanyName));

        click(home, R.id.CardCurrentVisit);
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(VisitNewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(visitId, card.getStringExtra("VisitId"));
        tiles.getChildAt(3).performClick();
        next(home, LeaveHistoryActivity.class);
    }

    @Test
    public void b1DrawerEntriesOpenTheirScreensAndFollowTheSessionFlags() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        assertEquals(FULL_MENU, menuNames(home));
        List<Class<?>> opens = Arrays.asList(VisitNewActivity.class, MyTaskActivity.class, AttendanceActivity.class,
                AttendanceHistoryActivity.class, LeaveActivity.class, LeaveHistoryActivity.class, CallListActivity.class,
                TrackReportListActivity.class, ChangePasswordActivity.class, ContactUsActivity.class);
        for (int i = 0; i < opens.size(); i++) {
            clickMenu(home, FULL_MENU.get(i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(FULL_MENU.get(i), opens.get(i).getName(), intent.getComponent().getClassName());
            if (opens.get(i) == LeaveActivity.class) {
                assertEquals("New", intent.getStringExtra("identity"));
            }
        }

        // The company's attendance and leave settings, as Login/CheckUserIsActive store them.
        session().edit().putBoolean("IsAttendanceManage", false).commit();
        assertEquals(Arrays.asList("Visit", "My Task", "Apply Leave", "Leave History", "Call List", "Track Report",
                "Change Password", "Contact Us", "Logout"), menuNames(launch(HomeEmpActivity.class)));
        session().edit().putBoolean("IsAttendanceManage", true).putBoolean("IsLeaveManage", false).commit();
        assertEquals(Arrays.asList("Visit", "My Task", "Attendance", "Attendance History", "Call List", "Track Report",
                "Change Password", "Contact Us", "Logout"), menuNames(launch(HomeEmpActivity.class)));
    }

    @Test
    public void j1CheckInThenCheckOutWithoutSelfie() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        clickMenu(home, "Attendance");
        AttendanceActivity att = loaded(next(home, AttendanceActivity.class));
        assertEquals("Check In", text(att, R.id.btnCheckInOut));
        assertEquals(View.GONE, att.findViewById(R.id.LinCheckIn).getVisibility());
        setPosition(23.0225, 72.5714);

        click(att, R.id.btnCheckInOut);
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
        assertNull("no selfie asked", shadowOf(att).getNextStartedActivity());
        assertEquals(View.VISIBLE, att.findViewById(R.id.LinCheckIn).getVisibility());
        assertEquals(View.GONE, att.findViewById(R.id.LinCheckOut).getVisibility());
        String in = text(att, R.id.txtCheckInTime);
        assertTrue(in, in.matches("\\d\\d:\\d\\d [AP]M"));
        JSONObject seen = post("/api/GPSTracking/GetUserLastLocation", new JSONObject().put("UserCSV", "2"),
                session().getString("AuthorizationToken", "")).getJSONArray("data").getJSONObject(0);
        assertEquals("23.0225,72.5714", seen.getString("latitude") + "," + seen.getString("longitude"));

        click(att, R.id.btnCheckInOut);
        Button button = att.findViewById(R.id.btnCheckInOut);
        idleUntil(() -> !button.isEnabled());
        assertEquals(in, text(att, R.id.txtCheckInTime));
        assertTrue(text(att, R.id.txtCheckOutTime).matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals(View.VISIBLE, att.findViewById(R.id.LinCheckOut).getVisibility());

        // The saved record comes back the same on the next visit to the screen.
        AttendanceActivity again = loaded(launch(AttendanceActivity.class));
        assertFalse(again.findViewById(R.id.btnCheckInOut).isEnabled());
        assertEquals(in, text(again, R.id.txtCheckInTime));
        click(again, R.id.ImageAttendance_history);
        next(again, AttendanceHistoryActivity.class);
    }

    @Test
    public void j1CheckInNeedsAPosition() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        setPosition(0, 0);
        click(att, R.id.btnCheckInOut);
        assertEquals(app.getString(R.string.locationerror), ShadowToast.getTextOfLatestToast());
        AttendanceActivity again = loaded(launch(AttendanceActivity.class));
        assertEquals("Check In", text(again, R.id.btnCheckInOut));
    }

    @Test
    public void j1SelfieIsRequiredOnceTheAdminSwitchesItOn() throws Exception {
        String admin = post("/api/Account/Login", new JSONObject().put("UserName", ADMIN_EMAIL).put("Password", ADMIN_PASSWORD), "")
                .getJSONObject("data").getString("token");
        post("/api/Employee/AddEditEmployee", new JSONObject().put("Id", "2").put("FirstName", "Ravi").put("LastName", "Patel")
                .put("Email", EMPLOYEE_EMAIL).put("IsAttedanceSelfie", "true"), admin);
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        setPosition(23.0225, 72.5714);

        click(att, R.id.btnCheckInOut);
        takeSelfie(att, null);
        assertEquals("Not without Selfie Image  in Attendance.", ShadowToast.getTextOfLatestToast());
        assertEquals("Check In", text(att, R.id.btnCheckInOut));

        click(att, R.id.btnCheckInOut);
        takeSelfie(att, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
    }

    @Test
    public void j2OwnHistoryShowsTodaysCheckInAndOutAndThePreviousMonth() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        checkInAndOut();
        clickMenu(home, "Attendance History");
        AttendanceHistoryActivity history = next(home, AttendanceHistoryActivity.class);
        assertReport(history, "1 Days");

        ((Spinner) history.findViewById(R.id.spinnerAttend)).setSelection(1);
        assertPreviousMonth(history);
    }

    @Test
    public void j3AdminReportShowsTheEmployeesCheckInAndOut() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        checkInAndOut();
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickMenu(home, "Attendance Report");
        AttendanceHistoryAdminActivity report = next(home, AttendanceHistoryAdminActivity.class);
        assertEquals("Frist Select Employess. Show To Attendance List monthly", text(report, R.id.txtEmptyInfo));
        Spinner employees = report.findViewById(R.id.SpinnerEmployeeList);
        idleUntil(() -> employees.getAdapter() != null && employees.getAdapter().getCount() > 1);
        int ravi = -1;
        for (int i = 0; i < employees.getAdapter().getCount(); i++) {
            if ("Ravi Patel".equals(employees.getAdapter().getItem(i))) {
                ravi = i;
            }
        }
        employees.setSelection(ravi);
        assertReport(report, "1 Days");

        ((Spinner) report.findViewById(R.id.spinnerAttend)).setSelection(1);
        assertPreviousMonth(report);
    }

    // ------------------------------------------------------------------ helpers

    private SharedPreferences session() {
        return app.getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void setPosition(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Waits until today's record has arrived (the check-in row is hidden or filled). */
    private static AttendanceActivity loaded(AttendanceActivity att) {
        idleUntil(() -> att.findViewById(R.id.LinCheckIn).getVisibility() == View.GONE
                || !text(att, R.id.txtCheckInTime).isEmpty());
        return att;
    }

    /** Checks in and out on the attendance screen, opened as drawer entry 4 opens it. */
    private void checkInAndOut() {
        AttendanceActivity att = loaded(launch(AttendanceActivity.class));
        setPosition(23.0225, 72.5714);
        click(att, R.id.btnCheckInOut);
        idleUntil(() -> "Check Out".equals(text(att, R.id.btnCheckInOut)));
        click(att, R.id.btnCheckInOut);
        idleUntil(() -> !att.findViewById(R.id.btnCheckInOut).isEnabled());
    }

    /** The attendance screen asks for the selfie; the camera returns picture, or nothing when null. */
    private static void takeSelfie(AttendanceActivity att, Bitmap picture) {
        ShadowActivity.IntentForResult asked = shadowOf(att).peekNextStartedActivityForResult();
        assertEquals(12345, asked.requestCode);
        AttendanceCameraActivity camera = next(att, AttendanceCameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().putExtra("data", picture));
        assertTrue(camera.isFinishing());
        shadowOf(att).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Today's row (the last day of this month's report) shows PR with both times. */
    private static void assertReport(Activity screen, String present) {
        idleUntil(() -> screen.findViewById(R.id.showDataView).getVisibility() == View.VISIBLE);
        RecyclerView days = screen.findViewById(R.id.RecyclerAttebd);
        assertEquals(LocalDate.now().getDayOfMonth(), days.getAdapter().getItemCount());
        View today = row(days, days.getAdapter().getItemCount() - 1);
        assertEquals("PR", ((TextView) today.findViewById(R.id.txtAddendance)).getText().toString());
        assertTrue(((TextView) today.findViewById(R.id.txtCheckIn)).getText().toString().matches("In : \\d\\d:\\d\\d [AP]M"));
        assertTrue(((TextView) today.findViewById(R.id.txtCheckOut)).getText().toString().matches("Out : \\d\\d:\\d\\d [AP]M"));
        assertEquals(present, text(screen, R.id.txtTotalPR));
    }

    private static void assertPreviousMonth(Activity screen) {
        RecyclerView days = screen.findViewById(R.id.RecyclerAttebd);
        int length = YearMonth.now().minusMonths(1).lengthOfMonth();
        idleUntil(() -> screen.findViewById(R.id.showDataView).getVisibility() == View.VISIBLE
                && days.getAdapter().getItemCount() == length);
        assertEquals("0 Days", text(screen, R.id.txtTotalPR));
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> tileTexts(RecyclerView tiles) {
        layOut(tiles);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            out.add(((TextView) tile.findViewById(R.id.txtTitle)).getText() + " " + ((TextView) tile.findViewById(R.id.txtCount)).getText());
        }
        return out;
    }

    private static List<String> menuNames(Activity home) {
        RecyclerView menu = home.findViewById(R.id.RecMenuList);
        layOut(menu);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            out.add(((TextView) menu.getChildAt(i).findViewById(R.id.txtMenuName)).getText().toString());
        }
        return out;
    }

    private static void clickMenu(Activity home, String name) {
        RecyclerView menu = home.findViewById(R.id.RecMenuList);
        layOut(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView entry = menu.getChildAt(i).findViewById(R.id.txtMenuName);
            if (name.equals(entry.getText().toString())) {
                entry.performClick();
                return;
            }
        }
        fail("no drawer entry " + name);
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    /** A JSON call to the backend replacement, as another device or the admin would make it. */
    private JSONObject post(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(path + " " + reply, reply.getBoolean("success"));
        return reply;
    }
}

/*
 * Drives the admin side of the app through Robolectric after a real admin login against the
 * in-process server: home counts and notification bell, drawer navigation, logout, the "view all"
 * task and leave lists, and the employee list with its add, edit, view, delete, deactivate and
 * device-reset screens. Most tests first create data through the server API, then open screens
 * with the private helpers at the end and wait for them to load before asserting. Each screen is
 * reached by reading the intent the previous activity started, so the order of clicks and waits
 * matters. Results from child screens are passed back by hand so the list reloads.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotec.trackE.Utils.Switch.LabeledSwitch;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin.AttendanceHistoryAdminActivity;
import com.zalrotec.trackE.View.Call.CallList.CallListActivity;
import com.zalrotec.trackE.View.ChangePassword.ChangePasswordActivity;
import com.zalrotec.trackE.View.Client.List.ClientsActivity;
import com.zalrotec.trackE.View.ContactUs.ContactUsActivity;
import com.zalrotec.trackE.View.Employee.Add.AddEmployeActivity;
import com.zalrotec.trackE.View.Employee.List.EmployeActivity;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
import com.zalrotec.trackE.View.GPSLast.GPSLastActivity;
import com.zalrotec.trackE.View.GPSRoute.GPSRouteActivity;
import com.zalrotec.trackE.View.HolidayModal.Holiday.HolidayActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.LeaveViewAllActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.TaskViewAllActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.LeaveHistoryAdminActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.View.Login.LoginActivity;
import com.zalrotec.trackE.View.Notification.NotificationActivity;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.TaskActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.TrackReportListActivity;
import com.zalrotec.trackE.View.VisitModal.VisitChartLine.VisitChartLineActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.VisitHistoryAdminActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs B2, B4 and I1–I6: the admin home, its "view all" lists, and employee management, each
 * after a real admin login against the in-process server.
 */
public class AdminEmployeeJobsTest extends JobTestBase {

    @Test
    public void adminHomeShowsCountsSectionsAndBell() throws Exception {
        // One pending leave and one pending task are created through the API before the home
        // opens, so each home count is expected to read 1.
        applyLeaveByServer(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), 3, "Family function");
        addTaskByServer(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Stock audit");

        HomeAdminActivity home = adminHome();
        // The counts come from the same load as the rows, so waiting for both texts means the
        // whole home has loaded.
        idleUntil(() -> texts(home).contains("Family function") && texts(home).contains("Stock audit"));
        List<String> shown = texts(home);
        // The count is taken as the text just before its label in the order texts returns them, so
        // this depends on the count view coming before its label in the layout.
        assertEquals("1", shown.get(shown.indexOf("Pending Task") - 1));
        assertEquals("1", shown.get(shown.indexOf("Pending Leave") - 1));
        assertEquals("Asha Mehta (Admin)", text(home, R.id.txtid));
        TextView badge = home.findViewById(R.id.txtNotifyCount);
        assertEquals("1", badge.getText().toString());

        // A task row of the home opens the task read-only, as its view-all list does.
        enclosing(viewShowing(home.getWindow().getDecorView(), "Stock audit"), R.id.LinClickItem).performClick();
        // Without its "Self" extra, this read-only task screen is told apart from the view-all
        // path only by the "identity" extra.
        TaskAddActivity task = next(home, TaskAddActivity.class);
        assertEquals("AdminHome", task.getIntent().getStringExtra("identity"));

        // Tapping the bell must hide the badge, not just zero it, before the notification screen
        // opens.
        click(home, R.id.ImgNotification);
        assertEquals(View.GONE, badge.getVisibility());
        next(home, NotificationActivity.class);
    }

    @Test
    public void drawerOpensEveryAdminScreen() {
        HomeAdminActivity home = adminHome();
        click(home, R.id.ImgMenu);
        // A LinkedHashMap keeps the drawer entries in insertion order, so they are clicked in a
        // fixed order and a failure names the entry through the assertion message.
        Map<String, Class<?>> targets = new LinkedHashMap<>();
        targets.put("Task", TaskActivity.class);
        targets.put("Leave", LeaveHistoryAdminActivity.class);
        targets.put("Employee", EmployeActivity.class);
        targets.put("Clients", ClientsActivity.class);
        targets.put("Holiday", HolidayActivity.class);
        targets.put("GPS Route", GPSRouteActivity.class);
        targets.put("Last Location", GPSLastActivity.class);
        targets.put("Visit History", VisitHistoryAdminActivity.class);
        targets.put("Attendance Report", AttendanceHistoryAdminActivity.class);
        targets.put("Visit Chart", VisitChartLineActivity.class);
        targets.put("Track Report", TrackReportListActivity.class);
        targets.put("Call List", CallListActivity.class);
        targets.put("Change Password", ChangePasswordActivity.class);
        targets.put("Contact Us", ContactUsActivity.class);
        for (Map.Entry<String, Class<?>> entry : targets.entrySet()) {
            clickDrawerEntry(home, entry.getKey());
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the intent from its own click; if a click starts nothing, started is null and
            // the next line fails.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(entry.getKey(), entry.getValue().getName(), started.getComponent().getClassName());
            // Change Password is the only target whose extra is checked; it must be opened with
            // the "App" identification.
            if (entry.getValue() == ChangePasswordActivity.class) {
                assertEquals("App", started.getStringExtra("Identification"));
            }
        }
    }

    @Test
    public void adminLogoutFromDrawer() {
        HomeAdminActivity home = adminHome();
        clickDrawerEntry(home, "Logout");
        confirm("Are you sure you want to Logout App?");
        Activity login = next(home, LoginActivity.class);
        // The empty default means the check also passes when the key was removed rather than set
        // to "".
        assertEquals("", session().getString("UserId", ""));
    }

    @Test
    public void viewAllListsOpenTheirRowsAndCloseAfterApproval() throws Exception {
        String employee = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        String admin = apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD);
        // Eleven leaves and eleven tasks are created, and later checks expect all 11 both in the
        // intent extra and in the adapter, so the view-all screens must pass on every item. The
        // loop counter also serves as the leave argument and as the reason suffix.
        for (int i = 1; i <= 11; i++) {
            applyLeaveByServer(employee, i, "Reason " + i);
            addTaskByServer(admin, "Task " + i);
        }
        HomeAdminActivity home = adminHome();
        // Both sections must show their "View All" before index 0 and index 1 can be relied on
        // below.
        idleUntil(() -> viewsWithText(home.getWindow().getDecorView(), "View All").size() == 2);

        // Task section first, then leaves; each "View All" hands on the whole list.
        viewsWithText(home.getWindow().getDecorView(), "View All").get(0).performClick();
        // TaskData is read from the intent as a raw list, and its elements are cast to
        // HomeSubModal below.
        TaskViewAllActivity tasks = next(home, TaskViewAllActivity.class);
        ArrayList<?> taskData = (ArrayList<?>) tasks.getIntent().getSerializableExtra("TaskData");
        assertEquals(11, taskData.size());
        assertEquals(11, rows(tasks).getAdapter().getItemCount());
        // getChildAt(0) is the top row only because rows() laid the screen out first, so it should
        // match taskData.get(0).
        rows(tasks).getChildAt(0).performClick();
        TaskAddActivity task = next(tasks, TaskAddActivity.class);
        assertEquals("Admin", task.getIntent().getStringExtra("Self"));
        PendingNewModal picked = (PendingNewModal) task.getIntent().getSerializableExtra("PendingNewModal");
        // The view-all item and the task screen's PendingNewModal are different types, so only
        // their task ids are compared.
        assertEquals(((HomeSubModal) taskData.get(0)).getTaskId(), picked.getTaskId());

        viewsWithText(home.getWindow().getDecorView(), "View All").get(1).performClick();
        LeaveViewAllActivity leaves = next(home, LeaveViewAllActivity.class);
        // The first leave is kept so the detail's id and reason can be checked against it.
        HomeSubModal first = (HomeSubModal) ((ArrayList<?>) leaves.getIntent().getSerializableExtra("LeaveData")).get(0);
        assertTrue(texts(leaves).contains("Pending Leave"));
        assertEquals(11, rows(leaves).getAdapter().getItemCount());
        rows(leaves).getChildAt(0).performClick();
        LeaveViewActivity leave = next(leaves, LeaveViewActivity.class);
        assertEquals("Admin", leave.getIntent().getStringExtra("Roal"));
        assertEquals(first.getLeaveId(), leave.getIntent().getStringExtra("LeaveId"));
        // The reason is loaded by the detail screen itself, so the test waits for it before
        // approving.
        idleUntil(() -> texts(leave).contains(first.getLeaveReason()));

        // Approving sends "LeavePageClose" (the list closes) and "AdminHomePage" (counts reload).
        click(leave, R.id.btnApproved);
        // The view-all list must finish on its own after approval, without the test going back.
        idleUntil(leaves::isFinishing);
        // Worked number: 11 pending leaves minus the one approved leaves 10, read again from the
        // text before the "Pending Leave" label.
        idleUntil(() -> {
            List<String> shown = texts(home);
            return shown.contains("Pending Leave") && "10".equals(shown.get(shown.indexOf("Pending Leave") - 1));
        });
    }

    @Test
    public void employeeListSearchCallDeleteAndAdd() {
        EmployeActivity list = employees(adminHome());
        RecyclerView rows = list.findViewById(R.id.RecyclerEmploye);
        assertTrue(texts(list).contains("9822222222"));

        // "zz" matches no employee, so the adapter must drop to zero rows rather than keep the old
        // list.
        type(list, R.id.EdtSearch, "zz");
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        // The lowercase query must still bring back exactly one row for the seeded employee.
        type(list, R.id.EdtSearch, "ravi");
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);

        viewShowing(list.getWindow().getDecorView(), "9822222222").performClick();
        // The phone number opens the dialer with ACTION_DIAL and a tel: URI, not a direct call.
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9822222222"), dial.getData());

        // The delete icon is looked up inside the card that shows this name, so the right employee
        // is removed.
        rowAction(list, "Ravi Patel", R.id.Imgdelete);
        confirm("Are you sure you want to delete employee?");
        // The empty-list message shows that the deleted employee was the only one listed.
        idleUntil(() -> texts(list).contains("Employee history not found"));
        assertEquals("Employee deleted successfully", ShadowToast.getTextOfLatestToast());

        click(list, R.id.fab_employe);
        AddEmployeActivity add = next(list, AddEmployeActivity.class);
        assertEquals("Add", add.getIntent().getStringExtra("Identification"));
    }

    @Test
    public void addButtonWorksOnAnEmptyList() throws Exception {
        // The seeded employee is removed through the API first, so the list opens empty and the
        // add button has to work without any rows.
        post(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "/api/Employee/DeleteEmployee",
                new JSONObject().put("UserId", "1").put("EmployeeId", "2"));

        EmployeActivity list = employees(adminHome());
        assertTrue(texts(list).contains("Employee history not found"));
        click(list, R.id.fab_employe);
        next(list, AddEmployeActivity.class);
    }

    @Test
    public void addEmployeeWithPhoto() throws Exception {
        EmployeActivity list = employees(adminHome());
        click(list, R.id.fab_employe);
        AddEmployeActivity add = next(list, AddEmployeActivity.class);
        assertTrue(texts(add).contains("New Employee"));

        type(add, R.id.EdtFirshName, "Meera");
        type(add, R.id.EdtLastName, "Shah");
        type(add, R.id.EdtMobile1, "9844444444");
        type(add, R.id.EdtEmailId, "meera@tracke.example");
        type(add, R.id.EdtCity, "Surat");
        ((LabeledSwitch) add.findViewById(R.id.EmpSelfie)).performClick();

        click(add, R.id.BtnImageUpload);
        // The started intent is the image picker. receiveResult answers it with RESULT_OK and the
        // file as if the user had chosen it.
        Intent pick = shadowOf(add).getNextStartedActivity();
        File photo = imageFile("meera.png");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, pickerResult(photo));

        // The token has run out meanwhile: the whole form is sent again once it is refreshed.
        server.expireTokens();
        click(add, R.id.btnsave);
        idleUntil(add::isFinishing);
        // startsWith is used because the toast may carry more text after the success message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Employee added successfully"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The server must have recorded a mail to the new employee's address.
        assertNotNull(server.lastMail("meera@tracke.example"));

        // The add screen's result is handed back to the list by hand so the list reloads and shows
        // the new row.
        returnResult(list, add);
        idleUntil(() -> texts(list).contains("Meera Shah"));
        viewShowing(list.getWindow().getDecorView(), "Meera Shah").performClick();
        AddEmployeActivity view = next(list, AddEmployeActivity.class);
        EmployeModal saved = (EmployeModal) view.getIntent().getSerializableExtra("EmployeData");
        assertTrue(saved.getAttedanceSelfie());
        // Worked check: the photo URL in the saved model is downloaded and must match the picked
        // file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(saved.getPhoto()));
    }

    @Test
    public void addEmployeeFieldChecks() {
        EmployeActivity list = employees(adminHome());
        click(list, R.id.fab_employe);
        AddEmployeActivity add = next(list, AddEmployeActivity.class);

        click(add, R.id.btnsave);
        // An empty save flags every required field.
        for (int id : new int[] {R.id.EdtFirshName, R.id.EdtLastName, R.id.EdtMobile1, R.id.EdtEmailId, R.id.EdtCity}) {
            assertNotNull(((EditText) add.findViewById(id)).getError());
        }
        // The second mobile number is optional, so it has no error when left empty.
        assertNull(((EditText) add.findViewById(R.id.EdtMobile2)).getError());

        type(add, R.id.EdtFirshName, "Meera");
        type(add, R.id.EdtLastName, "Shah");
        type(add, R.id.EdtCity, "Surat");
        // "98444" (five digits), "98" (two digits) and "meera@" are all malformed, so once filled
        // in, the second mobile is validated too.
        type(add, R.id.EdtMobile1, "98444");
        type(add, R.id.EdtMobile2, "98");
        type(add, R.id.EdtEmailId, "meera@");
        click(add, R.id.btnsave);
        for (int id : new int[] {R.id.EdtMobile1, R.id.EdtMobile2, R.id.EdtEmailId}) {
            assertNotNull(((EditText) add.findViewById(id)).getError());
        }
        // First name is now filled, so its earlier error must be cleared.
        assertNull(((EditText) add.findViewById(R.id.EdtFirshName)).getError());
        // After idling, the screen is still open and no mail went to the bad address, so the
        // invalid form led to no account being created.
        idle();
        assertFalse(add.isFinishing());
        assertNull(server.lastMail("meera@"));
    }

    @Test
    public void viewAndEditEmployee() {
        EmployeActivity list = employees(adminHome());

        rowAction(list, "Ravi Patel", R.id.ImgEdit);
        AddEmployeActivity edit = next(list, AddEmployeActivity.class);
        assertEquals("Edit", edit.getIntent().getStringExtra("Identification"));
        ((LabeledSwitch) edit.findViewById(R.id.EmpSelfie)).performClick();
        type(edit, R.id.EdtCity, "Surat");
        click(edit, R.id.btnsave);
        idleUntil(edit::isFinishing);
        assertEquals("Employee updated successfully", ShadowToast.getTextOfLatestToast());
        // The list gets the edit result so it reloads before the detail is opened again.
        returnResult(list, edit);

        // View is read-only until "Edit"; saving from there keeps the selfie setting.
        AddEmployeActivity view = openDetail(list);
        // The view screen shows the selfie setting in a separate switch; a tap must leave it on.
        LabeledSwitch selfie = view.findViewById(R.id.EmpSelfieEnabled);
        selfie.performClick();
        assertTrue("a tap does not flip a read-only switch", selfie.isOn());
        assertEquals("Surat", text(view, R.id.EdtCity));
        assertFalse(view.findViewById(R.id.EdtMobile1).isEnabled());
        // One button serves both modes: it reads "Edit" in view mode, and after the first press it
        // enables the fields and reads "Save". The second press saves.
        TextView save = view.findViewById(R.id.btnsave);
        assertEquals("Edit", save.getText().toString());
        save.performClick();
        assertEquals("Save", save.getText().toString());
        assertTrue(view.findViewById(R.id.EdtMobile1).isEnabled());
        type(view, R.id.EdtMobile1, "9833333333");
        save.performClick();
        returnResult(list, view);

        // The reopened detail holds the reloaded model. It must keep the phone number from this
        // save, the city from the earlier edit and the selfie setting.
        EmployeModal saved = (EmployeModal) openDetail(list).getIntent().getSerializableExtra("EmployeData");
        assertEquals("9833333333", saved.getPhoneNumber());
        assertEquals("Surat", saved.getCity());
        assertTrue(saved.getAttedanceSelfie());
    }

    @Test
    public void deactivatedEmployeeIsRefusedAtLogin() {
        EmployeActivity list = employees(adminHome());
        rowAction(list, "Ravi Patel", R.id.ImgEdit);
        AddEmployeActivity edit = next(list, AddEmployeActivity.class);
        LabeledSwitch active = edit.findViewById(R.id.EmpActive);
        assertTrue(active.isOn());
        // Turning the switch off takes effect on its own, with no save: the toast naming the
        // employee confirms the change.
        active.performClick();
        idleUntil(() -> "Ravi Patel is inactive now".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(active.isOn());
        click(edit, R.id.ImageBack);
        // Going back still reports RESULT_OK, so the list knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The change is checked end to end: the employee's own login is refused.
        refusedLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, "Your account is inactive. Please contact your admin.");
    }

    @Test
    public void resetDeviceBinding() {
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // The first login from device A binds the account to it. A login from device B is then
        // refused.
        shadowOf(phone).setDeviceId("phone-A");
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        shadowOf(phone).setDeviceId("phone-B");
        refusedLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD,
                "This account is registered on another device. Ask your admin to reset it.");

        EmployeActivity list = employees(adminHome());
        rowAction(list, "Ravi Patel", R.id.ImgEdit);
        AddEmployeActivity edit = next(list, AddEmployeActivity.class);
        // The reset needs confirming. After the toast, login succeeds from device B, which is
        // still set.
        click(edit, R.id.EmpReset);
        confirm("Are you sure you want to Reset employee?");
        idleUntil(() -> "Device of Ravi Patel has been reset".equals(ShadowToast.getTextOfLatestToast()));

        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
    }

    @Test
    public void deleteFromDetailScreen() {
        EmployeActivity list = employees(adminHome());
        AddEmployeActivity view = openDetail(list);
        click(view, R.id.btnDelete);
        confirm("Are you sure you want to delete employee?");
        // Deleting from the detail closes it with RESULT_OK. Handing that result to the list makes
        // it reload to its empty state.
        idleUntil(view::isFinishing);
        assertEquals("Employee deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());

        returnResult(list, view);
        idleUntil(() -> texts(list).contains("Employee history not found"));
    }

    // ------------------------------------------------------------------ screens

    private HomeAdminActivity adminHome() {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        // "Pending Visit" is the home's last loaded label the tests wait on before using the home.
        idleUntil(() -> texts(home).contains("Pending Visit"));
        return home;
    }

    private EmployeActivity employees(HomeAdminActivity home) {
        clickDrawerEntry(home, "Employee");
        EmployeActivity list = next(home, EmployeActivity.class);
        // The list is used only after its loader is gone, so rows and empty messages are final.
        idleUntil(() -> list.findViewById(R.id.Loader).getVisibility() == View.GONE);
        return list;
    }

    /** Taps the first employee's card, as a user opens the read-only detail. */
    private static AddEmployeActivity openDetail(EmployeActivity list) {
        // The card is tapped only once the employee's name is shown, so the card exists.
        idleUntil(() -> texts(list).contains("Ravi Patel"));
        rowAction(list, "Ravi Patel", R.id.card_emp);
        AddEmployeActivity view = next(list, AddEmployeActivity.class);
        assertEquals("View", view.getIntent().getStringExtra("Identification"));
        return view;
    }

    /** Taps the view with this id on the employee card that shows name. */
    private static void rowAction(Activity list, String name, int id) {
        // Climbing from the name to its card and then searching inside that card keeps the tap on
        // this employee's own control, not a matching id elsewhere.
        enclosing(viewShowing(list.getWindow().getDecorView(), name), R.id.card_emp).findViewById(id).performClick();
    }

    /** The view-all list, laid out so its rows exist. */
    private static RecyclerView rows(Activity viewAll) {
        // Forcing a layout makes the RecyclerView create its child rows; without it getChildAt
        // returns null.
        layOut(viewAll.getWindow().getDecorView());
        return viewAll.findViewById(R.id.Recycler);
    }

    /** The view with this id that holds inside (a row of a list). */
    private static View enclosing(View inside, int id) {
        // Walks up the parents until the id matches. The caller must pass a view that lies inside
        // a view with that id.
        View v = inside;
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    private void refusedLogin(String email, String password, String message) {
        // The login screen must show exactly this toast and start no activity.
        Activity login = submitLogin(email, password);
        idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static byte[] get(String url) throws Exception {
        // Try-with-resources closes both streams. transferTo copies the whole download into
        // memory.
        try (InputStream in = new URL(url).openStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}

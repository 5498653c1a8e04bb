package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.ReminderActivity;
import com.zalrotec.trackE.View.Reminder.Util.ReminderBootReceiver;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rm.com.clocks.ClockImageView;

/** Jobs C14 and N3: a planned visit's reminder alarm, its screen, re-arming after boot, cancelling. */
public class ReminderJobsTest extends JobTestBase {

    private static final String CLIENT = "Acme Traders";

    @Test
    public void c14ReminderFiresShowsTheVisitAndViewOpensIt() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        Calendar at = soon();
        String visit = planWithReminder(home, at);

        List<Reminder> stored = new ReminderDatabase(app).getAllReminders();
        assertEquals(1, stored.size());
        assertEquals(visit, stored.get(0).getVisitId());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(at.getTime()), stored.get(0).getDate());
        assertEquals(String.format(Locale.US, "%d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)),
                stored.get(0).getTime());
        ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        long due = SystemClock.elapsedRealtime() + at.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(Math.abs(alarm.getTriggerAtMs() - due) < 60_000);

        shadowOf(alarms()).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(visit, shown.getStringExtra("VisitId"));
        ReminderActivity reminder = launch(ReminderActivity.class, shown);
        idleUntil(() -> text(reminder, R.id.txtCompanyName).equals(CLIENT));
        assertEquals(View.VISIBLE, reminder.findViewById(R.id.LinShowContext).getVisibility());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(at.getTime()), text(reminder, R.id.txtVisitDate));
        assertEquals("Pending", text(reminder, R.id.txtstatus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClockImageView clock = reminder.findViewById(R.id.clock_face);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE),
                clock.getHours() * 60 + clock.getMinutes(), 1);

        click(reminder, R.id.btnView);
        assertTrue(reminder.isFinishing());
        setFix();
        bindTracker();
        VisitNewActivity visits = next(reminder, VisitNewActivity.class);
        assertEquals("Reminder", visits.getIntent().getStringExtra("Action"));
        assertEquals(visit, visits.getIntent().getStringExtra("VisitId"));
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(CLIENT, text(row(list), R.id.txtTitle));
    }

    @Test
    public void c14StopOrAMinuteClosesTheReminder() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String visit = planWithReminder(home, soon());
        Intent shown = new Intent(app, ReminderActivity.class).putExtra("VisitId", visit);

        ReminderActivity stopped = launch(ReminderActivity.class, shown);
        click(stopped, R.id.btnStop);
        assertTrue(stopped.isFinishing());
        assertNull(shadowOf(stopped).getNextStartedActivity());

        ReminderActivity ignored = launch(ReminderActivity.class, shown);
        // (The alarm sound's preparation already takes some of the minute on the shadow clock.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(!ignored.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ignored.isFinishing());
    }

    @Test
    public void n3BootReArmsStoredReminders() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        planWithReminder(home, soon());
        ComponentName boot = new ComponentName(app, ReminderBootReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(boot));
        ScheduledAlarm before = shadowOf(alarms()).peekNextScheduledAlarm();
        int reminderId = new ReminderDatabase(app).getAllReminders().get(0).getID();

        // A restart drops every alarm; the boot broadcast sets the stored ones again.
        alarms().cancel(before.operation);
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm after = shadowOf(alarms()).peekNextScheduledAlarm();
        assertNotNull(after);
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        assertEquals(String.valueOf(reminderId),
                shadowOf(after.operation).getSavedIntent().getStringExtra("Reminder_ID"));
        assertTrue(Math.abs(after.getTriggerAtMs() - before.getTriggerAtMs()) < 60_000);
    }

    @Test
    public void n3DeletingAVisitOrStartingItsTravelCancelsItsReminder() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        Calendar at = soon();
        planWithReminder(home, at);
        VisitNewActivity visits = openVisits(home);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        row(list).findViewById(R.id.Imgdelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Visit deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new ReminderDatabase(app).getAllReminders().size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());

        // Planned again from the day list, the visit's travel is started.
        findText(visits.findViewById(R.id.fabAddVisit), visits.getString(R.string.PlannedVisit)).performClick();
        AddVisitActivity add = next(visits, AddVisitActivity.class);
        String travelled = fillAndAdd(add, at);
        shadowOf(visits).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        row(list).findViewById(R.id.BtnStartTrack).performClick();
        idleUntil(() -> "Travel Started".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(travelled, app.getSharedPreferences("VisitManagment", 0).getString("VisitId", ""));
        assertEquals(0, new ReminderDatabase(app).getAllReminders().size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    @Test
    public void n3CheckingInCancelsTheVisitReminder() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String visit = planWithReminder(home, soon());
        // The travel to it was made before the reminder came due.
        String token = app.getSharedPreferences("VisitManagment", 0).getString("AuthorizationToken", "");
        post(token, "/api/Visit/StartTravel", new JSONObject().put("VisitId", visit)
                .put("TrackStartLatitude", "23.0225").put("TrackStartLongitude", "72.5714"));
        post(token, "/api/Visit/EndTravel", new JSONObject().put("VisitId", visit).put("Distance", "1500")
                .put("TrackEndLatitude", "23.0388").put("TrackEndLongitude", "72.5867"));

        VisitNewActivity visits = openVisits(home);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list).findViewById(R.id.BtnCheckIn).performClick();
        idleUntil(() -> "Visit Started".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new ReminderDatabase(app).getAllReminders().size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    // ---------------------------------------------------------------- helpers

    /** Two minutes from now, on today (waiting out the last minutes before midnight). */
    private static Calendar soon() throws InterruptedException {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        while (at.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                || Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(1000);
            at = Calendar.getInstance();
            at.add(Calendar.MINUTE, 2);
        }
        return at;
    }

    /** Plans a visit to the client for at's day with a reminder at its time, as from the day list. */
    private String planWithReminder(HomeEmpActivity home, Calendar at) {
        // The intent VisitNewActivity's "Planned Visit" button sends.
        AddVisitActivity add = launch(AddVisitActivity.class, new Intent(home, AddVisitActivity.class).putExtra("Action", "Add"));
        return fillAndAdd(add, at);
    }

    private String fillAndAdd(AddVisitActivity add, Calendar at) {
        Spinner companies = add.findViewById(R.id.spinnerCompany);
        idleUntil(() -> companies.getCount() > 1);
        companies.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.txtDatePicker);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        date.dismiss();
        click(add, R.id.txtReminderTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(add, R.id.btnadd);
        idleUntil(add::isFinishing);
        List<Reminder> stored = new ReminderDatabase(app).getAllReminders();
        return stored.get(stored.size() - 1).getVisitId();
    }

    /** The day list as the drawer's "Visit" opens it, with a GPS fix and the tracking service. */
    private VisitNewActivity openVisits(HomeEmpActivity home) {
        setFix();
        bindTracker();
        VisitNewActivity visits = launch(VisitNewActivity.class, new Intent(home, VisitNewActivity.class).putExtra("Action", "Home"));
        idleUntil(() -> visits.findViewById(R.id.Loader).getVisibility() == View.GONE);
        return visits;
    }

    private void setFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.0388);
        fix.setLongitude(72.5867);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Lets the visit screen bind the real tracking service (Robolectric binds none by itself). */
    private void bindTracker() {
        Intent intent = new Intent(app, LocationUpdatesService.class);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, LocationUpdatesService.class), service.onBind(intent));
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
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

    /** The day list's only row, laid out. */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

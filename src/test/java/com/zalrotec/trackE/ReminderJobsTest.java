/*
 * Robolectric tests that follow a visit reminder through its whole life: planning, storing, alarm
 * scheduling, firing, re-arming after boot and cancelling. Each test logs in as the employee and
 * plans a visit for the client through AddVisitActivity, with a reminder at the time soon()
 * returns. It then checks the rows in ReminderDatabase and the alarms held by the shadow
 * AlarmManager. fillAndAdd reads the new visit's id back from the last stored reminder, so it must
 * run only after the add screen has finished.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.ReminderActivity;
import com.zalrotec.trackE.View.Reminder.Util.ReminderBootReceiver;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import rm.com.clocks.ClockImageView;

/** A planned visit's reminder alarm, its screen, re-arming after boot, cancelling. */
public class ReminderJobsTest extends VisitTestBase {

    @Test
    public void reminderFiresShowsTheVisitAndViewOpensIt() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        Calendar at = soon();
        String visit = planWithReminder(home, at);

        List<Reminder> stored = new ReminderDatabase(app).getAllReminders();
        assertEquals(1, stored.size());
        assertEquals(visit, stored.get(0).getVisitId());
        // The stored date is day/month/year with zero padding, so day 5 of month 3 gives "05/03/"
        // followed by the four-digit year.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(at.getTime()), stored.get(0).getDate());
        // The stored time has an unpadded hour and a two-digit minute, so 9:05 gives "9:05" and
        // 14:30 gives "14:30".
        assertEquals(String.format(Locale.US, "%d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)),
                stored.get(0).getTime());
        ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        // The alarm runs on the elapsed-realtime clock, so the wall-clock gap is moved onto that
        // clock. If at is 120000 ms away and elapsedRealtime is 500000, due is 620000. The minute
        // of slack is needed because the stored time keeps only hours and minutes, so at's seconds
        // are lost.
        long due = SystemClock.elapsedRealtime() + at.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(Math.abs(alarm.getTriggerAtMs() - due) < 60_000);

        // Firing the alarm sends its PendingIntent, and idling the looper lets the started
        // activity be recorded before it is read.
        shadowOf(alarms()).fireAlarm(alarm);
        idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(visit, shown.getStringExtra("VisitId"));
        ReminderActivity reminder = launch(ReminderActivity.class, shown);
        // The company name shows only after the visit's data has loaded, so the detail checks wait
        // for it.
        idleUntil(() -> text(reminder, R.id.txtCompanyName).equals(CLIENT));
        assertEquals(View.VISIBLE, reminder.findViewById(R.id.LinShowContext).getVisibility());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(at.getTime()), text(reminder, R.id.txtVisitDate));
        assertEquals("Pending", text(reminder, R.id.txtstatus));
        // One second on the shadow clock lets the clock face take the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClockImageView clock = reminder.findViewById(R.id.clock_face);
        Calendar now = Calendar.getInstance();
        // Both sides are minutes since midnight, with a tolerance of 1 in case a minute ends
        // between the two reads: 14:59 and 15:00 give 899 and 900.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE),
                clock.getHours() * 60 + clock.getMinutes(), 1);

        click(reminder, R.id.btnView);
        assertTrue(reminder.isFinishing());
        // The day list opened by View gets the same GPS fix and tracker binding that openVisits
        // gives it.
        setFix(23.0388, 72.5867);
        bindTracker();
        VisitNewActivity visits = next(reminder, VisitNewActivity.class);
        assertEquals("Reminder", visits.getIntent().getStringExtra("Action"));
        assertEquals(visit, visits.getIntent().getStringExtra("VisitId"));
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(CLIENT, text(onlyRow(list), R.id.txtTitle));
    }

    @Test
    public void stopOrAMinuteClosesTheReminder() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String visit = planWithReminder(home, soon());
        // This is the intent the first test saw the fired alarm start, built directly so no alarm
        // has to fire.
        Intent shown = new Intent(app, ReminderActivity.class).putExtra("VisitId", visit);

        ReminderActivity stopped = launch(ReminderActivity.class, shown);
        click(stopped, R.id.btnStop);
        assertTrue(stopped.isFinishing());
        // Stop only closes the screen and starts no other activity.
        assertNull(shadowOf(stopped).getNextStartedActivity());

        ReminderActivity ignored = launch(ReminderActivity.class, shown);
        // (The alarm sound's preparation already takes some of the minute on the shadow clock.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // With 50 s passed the screen is still open, and 11 s later (61 s in all) it has closed,
        // which brackets the one-minute auto close.
        assertTrue(!ignored.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ignored.isFinishing());
    }

    @Test
    public void bootReArmsStoredReminders() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // soon() keeps at on today, so adding one day always lands on tomorrow at the same time.
        Calendar tomorrow = soon();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        planWithReminder(home, tomorrow);
        // Today's visit is deleted from the day list; tomorrow's reminder is still to be re-armed.
        planWithReminder(home, soon());
        deleteOnlyVisit(openVisits(home).findViewById(R.id.recyclerView));
        // The boot broadcast reaches the receiver only while it is enabled, so that is checked
        // before the broadcast is relied on.
        ComponentName boot = new ComponentName(app, ReminderBootReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(boot));
        // Once today's visit is deleted, only tomorrow's reminder is left, so both the next alarm
        // and row 0 belong to it.
        ScheduledAlarm before = shadowOf(alarms()).peekNextScheduledAlarm();
        int reminderId = new ReminderDatabase(app).getAllReminders().get(0).getID();

        // A restart drops every alarm; the boot broadcast sets the stored ones again.
        alarms().cancel(before.operation);
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
        // Idling after the broadcast lets the receiver run and set its alarms.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        ScheduledAlarm after = shadowOf(alarms()).peekNextScheduledAlarm();
        assertNotNull(after);
        // Exactly one alarm comes back, and it carries the stored row's ID as the string extra
        // "Reminder_ID".
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        assertEquals(String.valueOf(reminderId),
                shadowOf(after.operation).getSavedIntent().getStringExtra("Reminder_ID"));
        // The re-armed alarm falls within a minute of the one that was dropped.
        assertTrue(Math.abs(after.getTriggerAtMs() - before.getTriggerAtMs()) < 60_000);
    }

    @Test
    public void deletingAVisitOrStartingItsTravelCancelsItsReminder() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        Calendar at = soon();
        planWithReminder(home, at);
        VisitNewActivity visits = openVisits(home);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        deleteOnlyVisit(list);
        // Deleting the visit removes both its stored reminder and its scheduled alarm.
        assertEquals(0, new ReminderDatabase(app).getAllReminders().size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());

        // Planned again from the day list, the visit's travel is started.
        AddVisitActivity add = openAddVisit(visits);
        // The visit is planned again through the day list's own add screen, at the same time as
        // before.
        String travelled = fillAndAdd(add, at);
        // Passing the add screen's result back makes the list reload and show the new visit.
        returnResult(visits, add);
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        onlyRow(list).findViewById(R.id.BtnStartTrack).performClick();
        idleUntil(() -> "Travel Started".equals(ShadowToast.getTextOfLatestToast()));
        // The session's VisitId names the visit whose travel was started.
        assertEquals(travelled, session().getString("VisitId", ""));
        assertEquals(0, new ReminderDatabase(app).getAllReminders().size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    @Test
    public void checkingInCancelsTheVisitReminder() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String visit = planWithReminder(home, soon());
        // The travel to it was made before the reminder came due.
        startTravelByServer(sessionToken(), visit, new double[] {23.0225, 72.5714}, "");
        endTravelByServer(sessionToken(), visit, "1500", new double[] {23.0388, 72.5867}, "");

        VisitNewActivity visits = openVisits(home);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        onlyRow(list).findViewById(R.id.BtnCheckIn).performClick();
        idleUntil(() -> "Visit Started".equals(ShadowToast.getTextOfLatestToast()));
        // Checking in clears the reminder row and its alarm, just as deleting or starting travel
        // does.
        assertEquals(0, new ReminderDatabase(app).getAllReminders().size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    // ---------------------------------------------------------------- helpers

    /** Two minutes from now, on today (waiting out the last minutes before midnight). */
    private static Calendar soon() throws InterruptedException {
        // at is two minutes from now, which is late enough to plan and early enough for a test to
        // wait for.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        // The loop waits a second at a time while at falls on the next day, for example 23:58:30
        // plus two minutes, or while the current second is 55 or later. Either way at is then
        // taken at least five seconds before a minute ends.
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

    /** Picks the client, at's day and a reminder at its time, and adds the visit; returns its id. */
    private String fillAndAdd(AddVisitActivity add, Calendar at) {
        // The spinner must hold at least two entries before index 1 can be picked.
        idleUntil(() -> ((Spinner) add.findViewById(R.id.spinnerCompany)).getCount() > 1);
        selectItem(add, R.id.spinnerCompany, 1);
        click(add, R.id.txtDatePicker);
        pickDate(at);
        pickReminder(add, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        click(add, R.id.btnadd);
        // The screen finishes once the add has gone through, so the reminder row exists before it
        // is read.
        idleUntil(add::isFinishing);
        List<Reminder> stored = new ReminderDatabase(app).getAllReminders();
        // The newest reminder's visit id is taken to be the id of the visit just added.
        return stored.get(stored.size() - 1).getVisitId();
    }

    /** Deletes the day list's one visit, as its delete icon and the confirmation do. */
    private static void deleteOnlyVisit(RecyclerView list) {
        // Deleting expects the list to have loaded with exactly one row.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        onlyRow(list).findViewById(R.id.Imgdelete).performClick();
        // The delete icon asks for confirmation first, and that alert has to be accepted before
        // the delete goes ahead.
        confirmLatestAlert();
        idleUntil(() -> "Visit deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The day list as the drawer's "Visit" opens it, with a GPS fix and the tracking service. */
    private VisitNewActivity openVisits(HomeEmpActivity home) {
        setFix(23.0388, 72.5867);
        bindTracker();
        VisitNewActivity visits = launch(VisitNewActivity.class, new Intent(home, VisitNewActivity.class).putExtra("Action", "Home"));
        // The loader is hidden once the list has loaded, so callers can read rows straight away.
        idleUntil(() -> visits.findViewById(R.id.Loader).getVisibility() == View.GONE);
        return visits;
    }

    /**
     * This is the app context's alarm service, and shadowOf on it shows the alarms that are
     * scheduled.
     */
    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** The day list's only row, laid out. */
    private static View onlyRow(RecyclerView list) {
        // Laying the list out creates its child views. Without it, getChildCount could still be
        // zero while the adapter already holds a row.
        layOut(list);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }
}

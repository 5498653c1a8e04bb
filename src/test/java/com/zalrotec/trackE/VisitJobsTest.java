/*
 * Drives the employee's visit day screen end to end. Each test logs in through openVisits, puts
 * visits into set states through the server API with visitByServer or planVisitByServer, then
 * reloads the week calendar and checks rows, toasts, dialogs, stored reminders and scheduled
 * alarms. Planning and editing go through AddVisitActivity, whose company spinner has to finish
 * loading (more than one entry) before a company is picked. Tests that set reminders read the
 * device clock as the app does, so they guard against midnight and minute edges. The guard tests
 * first put a visit into a running or travelling state so that a new start meets a confirm dialog.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.zalrotec.trackE.View.CheckOut.CheckOutActivity;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.UnplannedVisit.UnplannedVisitActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The employee's day of visits and the guards a running visit puts on new starts, through
 * the real screens after a real login. Travel and the visit itself are in VisitTravelJobsTest,
 * lists and records in VisitRecordJobsTest.
 */
public class VisitJobsTest extends VisitTestBase {

    @Test
    public void weekCalendarListsTheChosenDaysVisits() throws Exception {
        // No visits exist yet for this employee, so the day list shows its empty view.
        VisitNewActivity visits = openVisits();
        assertEquals("No Visit available", text(visits, R.id.txtEmptyInfo));

        // Four visits for today reach four states through the server steps (none, travel started
        // then ended, visit started then ended, visit only started); the fifth is planned one day
        // ahead and so stays out of today's count.
        visitByServer();
        visitByServer("StartTravel", "EndTravel");
        visitByServer("StartVisit", "EndVisit");
        visitByServer("StartVisit");
        planVisitByServer(employeeToken(), 1);
        RecyclerView list = reload(visits);
        // Pending, EndTrack, Started and Visited each get their own row and action.
        assertEquals(4, list.getAdapter().getItemCount());
        // Looks up each of the four row buttons in the list, one for each of the states set up
        // above.
        for (int action : new int[]{R.id.BtnStartTrack, R.id.BtnCheckIn, R.id.BtnCheckOut, R.id.BtnShow}) {
            inRow(list, action);
        }

        // Taps tomorrow; tapDay turns the week when tomorrow falls past the week on show, so this
        // holds on the week's last day too.
        tapDay(visits, 1);
        // Waits on both conditions because the adapter can still hold today's four rows until the
        // new day's load finishes.
        idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals(day(1), text(visits, R.id.txt_date));
        // Tomorrow's only visit was planned and never started, so its row offers start travel.
        inRow(list, R.id.BtnStartTrack);
    }

    @Test
    public void planVisitWithReminder() throws Exception {
        VisitNewActivity visits = openVisits();
        AddVisitActivity add = openAddVisit(visits);
        selectItem(add, R.id.spinnerCompany, 1);
        // The reminder is ten minutes ahead; near midnight, for example at 23:55, that gives 00:05
        // on the next day, so the visit date is moved to tomorrow to keep the reminder on the
        // visit's own day. Otherwise no date is picked here.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 10);
        if (at.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            pickVisitDate(add, 1);
        }
        pickReminder(add, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        click(add, R.id.btnadd);
        idleUntil(add::isFinishing);
        assertEquals("Visit planned successfully", toast());

        // Exactly one reminder is stored, its time written as hour then two-digit minute, for
        // example 9:05.
        List<Reminder> reminders = new ReminderDatabase(app).getAllReminders();
        assertEquals(1, reminders.size());
        assertEquals(String.format(Locale.US, "%d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)),
                reminders.get(0).getTime());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Integer division truncates: picked at 14:03:40, the reminder is 14:13, and an alarm at
        // 14:13:00 is 9 min 20 s away, counted as 9; the 8 to 10 range leaves room for the dropped
        // seconds and the test's own run time.
        long inMinutes = (shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime()) / 60_000;
        assertTrue("alarm in " + inMinutes + " min", inMinutes >= 8 && inMinutes <= 10);
    }

    @Test
    public void visitDateCanBePickedUpToTwoMonthsAhead() throws Exception {
        AddVisitActivity add = openAddVisit(openVisits());
        click(add, R.id.txtDatePicker);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 2);
        // Only the yyyy-MM-dd form of each value is compared, so the time of day the picker's max
        // date carries does not matter.
        assertEquals(String.format("%tF", last), String.format("%tF", picker.getMaxDate()));
    }

    @Test
    public void planVisitRefusesMissingCompanyDateAndBadReminders() throws Exception {
        // The current minute read below must match the one the app reads, and the one-minute step
        // back must not cross into yesterday.
        waitOffMinuteEdge();
        AddVisitActivity add = openAddVisit(openVisits());
        click(add, R.id.btnadd);
        assertEquals("Please Select Company", toast());

        selectItem(add, R.id.spinnerCompany, 1);
        // Typing the placeholder text back into the date field leaves the form with no real date,
        // so the second add is refused for the date.
        type(add, R.id.txtDatePicker, add.getString(R.string.Date));
        click(add, R.id.btnadd);
        assertEquals("Please Select Visit Date", toast());

        pickVisitDate(add, 0);
        Calendar now = Calendar.getInstance();
        // A reminder at the current minute on today's date is refused and the reminder field stays
        // empty.
        pickReminder(add, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals("Do not set Reminder,because same date and time", toast());
        assertEquals("", text(add, R.id.txtReminderTime));

        // One minute back, for example 10:42 to 10:41, is in the past; waitOffMinuteEdge has kept
        // this from stepping back across midnight.
        now.add(Calendar.MINUTE, -1);
        pickReminder(add, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals("Do not set reminder,because this time is past", toast());
        assertEquals("", text(add, R.id.txtReminderTime));
    }

    @Test
    public void editPlannedVisitMovesItToAnotherDay() throws Exception {
        VisitNewActivity visits = openVisits();
        planVisitByServer(employeeToken(), 0);
        RecyclerView list = reload(visits);
        // Opens the edit form from the planned visit's row.
        rowWithText(list, CLIENT).findViewById(R.id.ImgEdit).performClick();
        AddVisitActivity edit = next(visits, AddVisitActivity.class);
        idleUntil(() -> ((Spinner) edit.findViewById(R.id.spinnerCompany)).getCount() > 1);
        // In edit mode the add button reads Save and the date field shows the visit's current day.
        assertEquals("Save", text(edit, R.id.btnadd));
        assertEquals(day(0), text(edit, R.id.txtDatePicker));
        pickVisitDate(edit, 2);
        pickReminder(edit, 10, 30);
        click(edit, R.id.btnadd);
        idleUntil(edit::isFinishing);
        assertEquals("Visit updated successfully", toast());
        // The visit had no reminder before: one is stored for the new day and its alarm set.
        Calendar moved = Calendar.getInstance();
        moved.add(Calendar.DAY_OF_MONTH, 2);
        List<Reminder> reminders = new ReminderDatabase(app).getAllReminders();
        assertEquals(1, reminders.size());
        // The stored date is day/month/year two days ahead, joined with the picked time 10:30.
        assertEquals(String.format("%1$td/%1$tm/%1$tY 10:30", moved), reminders.get(0).getDate() + " " + reminders.get(0).getTime());
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // Returning the edit form's result makes the day screen reload today, which is now empty
        // because the visit moved.
        returnResult(visits, edit);
        idleUntil(() -> visits.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Visit available", text(visits, R.id.txtEmptyInfo));
        // The moved visit shows up once the day two ahead is tapped.
        tapDay(visits, 2);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertNotNull(rowWithText(list, CLIENT));
    }

    @Test
    public void deletePlannedVisit() throws Exception {
        VisitNewActivity visits = openVisits();
        planVisitByServer(employeeToken(), 0);
        RecyclerView list = reload(visits);
        rowWithText(list, CLIENT).findViewById(R.id.Imgdelete).performClick();
        confirm("Are you sure you want to delete visit?");
        idleUntil(() -> visits.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Visit deleted successfully", toast());
        assertEquals("No Visit available", text(visits, R.id.txtEmptyInfo));
    }

    @Test
    public void startUnplannedVisit() throws Exception {
        VisitNewActivity visits = openVisits();
        // Opens the unplanned entry of the add button's menu.
        findText(visits.findViewById(R.id.fabAddVisit), visits.getString(R.string.UnplannedVisit)).performClick();
        UnplannedVisitActivity unplanned = next(visits, UnplannedVisitActivity.class);
        idleUntil(() -> ((Spinner) unplanned.findViewById(R.id.spinnerCompany)).getCount() > 1);
        // Without a company the unplanned form refuses to start.
        click(unplanned, R.id.btnadd);
        assertEquals("Please Select Company", toast());
        selectItem(unplanned, R.id.spinnerCompany, 1);
        click(unplanned, R.id.btnadd);
        // The toast comes once the form's result reaches the day screen.
        returnResult(visits, unplanned);
        assertEquals("Visit Started", toast());
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        View row = rowWithText(list, CLIENT);
        // The started unplanned visit is marked as unplanned and already offers check-out.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImgUnpan).getVisibility());
        assertNotNull(row.findViewById(R.id.BtnCheckOut));
    }

    @Test
    public void runningVisitGuardsNewStarts() throws Exception {
        VisitNewActivity visits = openVisits();
        // A visit already started through the server is what makes the unplanned start meet the
        // dialog.
        visitByServer("StartVisit");
        reload(visits);
        findText(visits.findViewById(R.id.fabAddVisit), visits.getString(R.string.UnplannedVisit)).performClick();
        confirm("Visit is already started. please check out it first");
        // After the dialog, the check-out screen opens.
        next(visits, CheckOutActivity.class);
    }

    @Test
    public void travellingVisitGuardsAnotherStart() throws Exception {
        VisitNewActivity visits = openVisits();
        // One visit travelling and one still pending; starting travel on the pending row meets the
        // dialog.
        visitByServer("StartTravel");
        visitByServer();
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnStartTrack).performClick();
        confirm(CLIENT + " Company Started To Travel. Frist Over The End Travel Then after Check In Visit.");
        // "Show Travel" opens the travelling visit's row and only that one.
        idleUntil(() -> ((View) inRow(list, R.id.BtnEndTrack).getParent()).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) inRow(list, R.id.BtnStartTrack).getParent()).getVisibility());
    }
}

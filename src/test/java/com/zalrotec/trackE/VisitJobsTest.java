package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.Util.ReminderDatabase;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.CheckOut.CheckOutActivity;
import com.zalrotec.trackE.View.VisitModal.UnplannedVisit.UnplannedVisitActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Visit jobs of the employee (C1–C5 here; travel, check in/out, lists, history and track in
 * VisitTravelJobsTest), through the real screens after a real login.
 */
public class VisitJobsTest extends VisitTestBase {

    @Test
    public void c1WeekCalendarListsTheChosenDaysVisits() throws Exception {
        VisitNewActivity visits = openVisits();
        assertEquals("No Visit available", text(visits, R.id.txtEmptyInfo));

        planByServer(1);
        tapDay(visits, 1);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(day(1), text(visits, R.id.txt_date));
        assertNotNull(row(list, CLIENT).findViewById(R.id.BtnStartTrack));
    }

    @Test
    public void c2PlanVisitWithReminder() throws Exception {
        VisitNewActivity visits = openVisits();
        AddVisitActivity add = openAddVisit(visits);
        pickCompany(add);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 10);
        if (at.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            at.add(Calendar.MINUTE, -20);
            pickDate(add, 1);
        }
        pickReminder(add, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        click(add, R.id.btnadd);
        idleUntil(add::isFinishing);
        assertEquals("Visit planned successfully", ShadowToast.getTextOfLatestToast());

        List<Reminder> reminders = new ReminderDatabase(app).getAllReminders();
        assertEquals(1, reminders.size());
        assertEquals(String.format(Locale.US, "%d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)),
                reminders.get(0).getTime());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void c2PlanVisitRefusesMissingCompanyDateAndBadReminders() throws Exception {
        waitOffMinuteEdge();
        AddVisitActivity add = openAddVisit(openVisits());
        click(add, R.id.btnadd);
        assertEquals("Please Select Company", ShadowToast.getTextOfLatestToast());

        pickCompany(add);
        type(add, R.id.txtDatePicker, add.getString(R.string.Date));
        click(add, R.id.btnadd);
        assertEquals("Please Select Visit Date", ShadowToast.getTextOfLatestToast());

        pickDate(add, 0);
        Calendar now = Calendar.getInstance();
        pickReminder(add, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals("Do not set Reminder,because same date and time", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.txtReminderTime));

        now.add(Calendar.MINUTE, -1);
        pickReminder(add, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals("Do not set reminder,because this time is past", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.txtReminderTime));
    }

    @Test
    public void c3EditPlannedVisitMovesItToAnotherDay() throws Exception {
        VisitNewActivity visits = openVisits();
        planByServer(0);
        RecyclerView list = reload(visits);
        row(list, CLIENT).findViewById(R.id.ImgEdit).performClick();
        AddVisitActivity edit = next(visits, AddVisitActivity.class);
        idleUntil(() -> ((TextView) edit.findViewById(R.id.btnadd)).getText().toString().equals("Save")
                && edit.findViewById(R.id.spinnerCompany) != null);
        assertEquals(day(0), text(edit, R.id.txtDatePicker));
        pickDate(edit, 2);
        click(edit, R.id.btnadd);
        idleUntil(edit::isFinishing);
        assertEquals("Visit updated successfully", ShadowToast.getTextOfLatestToast());
        returnTo(visits, edit);
        idleUntil(() -> visits.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Visit available", text(visits, R.id.txtEmptyInfo));
        tapDay(visits, 2);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertNotNull(row(list, CLIENT));
    }

    @Test
    public void c4DeletePlannedVisit() throws Exception {
        VisitNewActivity visits = openVisits();
        planByServer(0);
        RecyclerView list = reload(visits);
        row(list, CLIENT).findViewById(R.id.Imgdelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete visit?", dialogMessage(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> visits.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Visit deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("No Visit available", text(visits, R.id.txtEmptyInfo));
    }

    @Test
    public void c5StartUnplannedVisit() throws Exception {
        VisitNewActivity visits = openVisits();
        findText(visits.findViewById(R.id.fabAddVisit), visits.getString(R.string.UnplannedVisit)).performClick();
        UnplannedVisitActivity unplanned = next(visits, UnplannedVisitActivity.class);
        idleUntil(() -> ((android.widget.Spinner) unplanned.findViewById(R.id.spinnerCompany)).getCount() > 1);
        click(unplanned, R.id.btnadd);
        assertEquals("Please Select Company", ShadowToast.getTextOfLatestToast());
        pickCompany(unplanned);
        click(unplanned, R.id.btnadd);
        returnTo(visits, unplanned);
        assertEquals("Visit Started", ShadowToast.getTextOfLatestToast());
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        View row = row(list, CLIENT);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImgUnpan).getVisibility());
        assertNotNull(row.findViewById(R.id.BtnCheckOut));
    }

    @Test
    public void runningVisitGuardsNewStarts() throws Exception {
        VisitNewActivity visits = openVisits();
        visitByServer("StartVisit");
        reload(visits);
        findText(visits.findViewById(R.id.fabAddVisit), visits.getString(R.string.UnplannedVisit)).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog started = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Visit is already started. please check out it first", dialogMessage(started));
        started.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(visits, CheckOutActivity.class);
    }

    @Test
    public void travellingVisitGuardsAnotherCheckIn() throws Exception {
        VisitNewActivity visits = openVisits();
        visitByServer("StartTravel");
        visitByServer();
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnStartTrack).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog travel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(CLIENT + " Company Started To Travel. Frist Over The End Travel Then after Check In Visit.",
                dialogMessage(travel));
        travel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "Show Travel" opens the travelling visit's row and only that one.
        idleUntil(() -> ((View) inRow(list, R.id.BtnEndTrack).getParent()).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) inRow(list, R.id.BtnStartTrack).getParent()).getVisibility());
    }
}

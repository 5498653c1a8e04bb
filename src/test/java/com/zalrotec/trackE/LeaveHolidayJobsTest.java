/*
 * Drives the leave and holiday screens end to end under Robolectric. Each test logs in as the
 * employee or the admin, opens a screen by drawer entry or home tile, fills forms, and checks
 * toasts, field errors and what the list tabs render. Lists are read back by flattening each
 * RecyclerView row into one string such as "dates | status | reliever | reason", so one assertion
 * covers a whole list. Tests that need both roles apply leave as the employee, act on it as the
 * admin, then log in as the employee again to see the outcome. Between steps the main looper is
 * idled with settle or idleUntil, because loading, selection and dialogs run as posted work.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.zalrotec.trackE.View.HolidayModal.Holiday.HolidayActivity;
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.HolidayAddActivity;
import com.zalrotec.trackE.View.HolidayModal.HolidayName.HolidayNameActivity;
import com.zalrotec.trackE.View.HolidayModal.HolidayNameList.HolidayNameListActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.LeaveModal.Leave.LeaveActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveFilter.LeaveFilterActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveFilterEmp.LeaveFilterEmpActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpApprovedFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpCancelledFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpPendingFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpRejectedFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.LeaveHistoryActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.ApprovedFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.PendingFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.RejectedFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.LeaveHistoryAdminActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaves and holidays, from a real login against the in-process server.
 */
public class LeaveHolidayJobsTest extends JobTestBase {

    /**
     * Latest leave detail screen opened through openLeave. Callers pass it to finishTo when they
     * opened the screen inside a click call and kept no local for it.
     */
    private LeaveViewActivity lastOpened;

    // ------------------------------------------------------------------ G. leaves

    @Test
    public void applyForLeaveFromTheDrawer() {
        // Logs in as the employee. Drawer entry 6 is Apply Leave and 7 is Leave History, as the
        // drawerEntry Javadoc lists.
        HomeEmpActivity home = employee();
        LeaveActivity apply = drawerEntry(home, 6, LeaveActivity.class);
        // A fresh form starts with today's date already filled in as the from date.
        assertEquals(day(0), text(apply, R.id.txtStartDate));
        click(apply, R.id.txtStartDate);
        // Offsets are whole days from today, so 1 is tomorrow and 3 is the day after next; the to
        // date is picked after the from date.
        pick(1);
        click(apply, R.id.txtEndDate);
        pick(3);
        type(apply, R.id.EdtReleaseTo, "Kiran");
        type(apply, R.id.EdtReason, "Family function");
        click(apply, R.id.btnCheckInOut);
        // The apply screen closes itself only after a successful submit, so waiting for
        // isFinishing shows the request went through.
        idleUntil(apply::isFinishing);
        assertEquals("Leave applied successfully", ShadowToast.getTextOfLatestToast());

        LeaveHistoryActivity history = drawerEntry(home, 7, LeaveHistoryActivity.class);
        Fragment pending = tab(history, EmpPendingFragment.class);
        // A row reads like "<day+1> To <day+3> | Pending | <reliever> | Family function", built
        // from the four text fields that shown joins.
        assertEquals(day(1) + " To " + day(3) + " | Pending | Kiran | Family function", shown(pending));
    }

    @Test
    public void checksAndDateRules() {
        HomeEmpActivity home = employee();
        LeaveActivity apply = drawerEntry(home, 6, LeaveActivity.class);
        // Records the toast count before the empty submit, so the check three lines down proves
        // that missing text fields give inline errors and no toast.
        int toasts = ShadowToast.shownToastCount();
        click(apply, R.id.btnCheckInOut);
        assertEquals("This field is required", error(apply, R.id.EdtReleaseTo));
        assertEquals("This field is required", error(apply, R.id.EdtReason));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // From date: no day before today; a new one clears the to date.
        click(apply, R.id.txtStartDate);
        // The picker minimum must equal midnight today exactly in millis, because cal clears every
        // time field before it sets the date.
        assertEquals(cal(0).getTimeInMillis(), picker().getDatePicker().getMinDate());
        pick(5);
        assertEquals(day(5), text(apply, R.id.txtStartDate));
        // Choosing a new from date empties the to date, so the old range cannot stay behind with
        // an earlier from date.
        assertEquals("", text(apply, R.id.txtEndDate));
        type(apply, R.id.EdtReleaseTo, "Kiran");
        type(apply, R.id.EdtReason, "Trip");
        click(apply, R.id.btnCheckInOut);
        // With both text fields filled but no to date, the submit is refused with a toast instead
        // of a field error.
        assertEquals("Please select To Date", ShadowToast.getTextOfLatestToast());

        // To date: never before the from date.
        click(apply, R.id.txtEndDate);
        // The to date picker now starts at the chosen from date, five days ahead, and not at
        // today.
        assertEquals(cal(5).getTimeInMillis(), picker().getDatePicker().getMinDate());
        pick(6);
        assertEquals(day(6), text(apply, R.id.txtEndDate));

        // Typing an empty string into the start field stands for a form whose from date has been
        // removed.
        type(apply, R.id.txtStartDate, "");
        click(apply, R.id.txtEndDate);
        // With no from date, tapping the to date gives a toast that asks for the start date first.
        assertEquals("Please select first in starting date", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.btnCheckInOut);
        // showedToast matches any toast shown so far, not only the latest one, so it still passes
        // if another toast follows.
        assertTrue(ShadowToast.showedToast("Please select From Date."));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void historyTabsWithDateFilter() {
        // This leave runs from today to tomorrow and is approved at once, so the employee's
        // pending tab should end up empty.
        applyLeave(employee(), 0, 1, "Exam");
        approveFirstPending(admin());

        HomeEmpActivity home = employee();
        LeaveHistoryActivity history = drawerEntry(home, 7, LeaveHistoryActivity.class);
        EmpPendingFragment pending = tab(history, EmpPendingFragment.class);
        EmpApprovedFragment approved = tab(history, EmpApprovedFragment.class);
        assertEquals("Pending history not found", shown(pending));
        assertEquals("Rejected history not found", shown(tab(history, EmpRejectedFragment.class)));
        assertEquals("Cancelled history not found", shown(tab(history, EmpCancelledFragment.class)));
        String row = day(0) + " To " + day(1) + " | Approved | Kiran | Exam";
        assertEquals(row, shown(approved));
        // The date filter button is hidden on the pending tab, while the approved tab below uses
        // it.
        assertEquals(View.GONE, pending.getView().findViewById(R.id.fab_filter_leave_emp).getVisibility());

        // A range up to yesterday leaves out the leave that starts today.
        approved.getView().findViewById(R.id.fab_filter_leave_emp).performClick();
        LeaveFilterEmpActivity filter = next(history, LeaveFilterEmpActivity.class);
        click(filter, R.id.txtFromDate);
        // The filter screen uses one range picker: the first pick sets the start of the range and
        // the second sets its end, so both land in one text field.
        pick(-10);
        pick(-1);
        assertEquals(day(-10) + " To " + day(-1), text(filter, R.id.txtFromDate));
        click(filter, R.id.btnApply);
        finishTo(history, filter);
        // The leave starts today, so a range ending yesterday leaves the approved tab empty.
        assertEquals("Approved history not found", shown(approved));

        // The range is kept for the tab until the history screen is left.
        approved.getView().findViewById(R.id.fab_filter_leave_emp).performClick();
        filter = next(history, LeaveFilterEmpActivity.class);
        // Reopening the filter from the same tab shows the saved range again.
        assertEquals(day(-10) + " To " + day(-1), text(filter, R.id.txtFromDate));
        click(filter, R.id.txtClearAll);
        finishTo(history, filter);
        assertEquals(row, shown(approved));
        history.onBackPressed();
        // Leaving the history screen wipes the approved tab's saved from date, so a later visit
        // starts with no filter. The "" default also passes when the key is missing.
        assertEquals("", app.getSharedPreferences("ApprovedLeaveEMPPref", 0).getString("FromDate", ""));
    }

    @Test
    public void editAndDeletePendingLeave() {
        HomeEmpActivity home = employee();
        // Applies a one-day leave two days ahead.
        applyLeave(home, 2, 2, "Doctor");
        LeaveHistoryActivity history = drawerEntry(home, 7, LeaveHistoryActivity.class);
        EmpPendingFragment pending = tab(history, EmpPendingFragment.class);

        // The edit icon on a pending row reopens the apply screen in edit mode, which has a
        // different title and a Save button.
        row(pending, 0).findViewById(R.id.ImgEdit).performClick();
        LeaveActivity edit = next(history, LeaveActivity.class);
        assertEquals("Leave Detail", text(edit, R.id.textView));
        assertEquals("Save", text(edit, R.id.btnCheckInOut));
        assertEquals("Doctor", text(edit, R.id.EdtReason));
        assertEquals(day(2), text(edit, R.id.txtEndDate));
        click(edit, R.id.txtEndDate);
        pick(4);
        type(edit, R.id.EdtReason, "Surgery");
        click(edit, R.id.btnCheckInOut);
        // Returning the edit screen's result to history makes the pending tab reload, so the
        // changed dates and reason show up.
        finishTo(history, edit);
        assertEquals("Leave updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(day(2) + " To " + day(4) + " | Pending | Kiran | Surgery", shown(pending));

        row(pending, 0).findViewById(R.id.Imgdelete).performClick();
        // Deleting asks for confirmation first. The removal runs in the background, so the test
        // waits for its toast before it reads the tab.
        confirmLatestAlert();
        idleUntil(() -> "Leave deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Pending history not found", shown(pending));
    }

    @Test
    public void viewAndCancelApprovedLeave() {
        applyLeave(employee(), 1, 1, "Wedding");
        approveFirstPending(admin());

        LeaveHistoryActivity history = drawerEntry(employee(), 7, LeaveHistoryActivity.class);
        EmpApprovedFragment approved = tab(history, EmpApprovedFragment.class);
        EmpCancelledFragment cancelled = tab(history, EmpCancelledFragment.class);
        // Tapping an approved row opens the read-only detail screen for that leave.
        row(approved, 0).performClick();
        LeaveViewActivity view = openLeave(history);
        assertEquals("Approved", text(view, R.id.txtstatus));
        assertEquals("Approved By", text(view, R.id.txtAppRejinfo));
        assertEquals("Asha Mehta", text(view, R.id.txtAppRej));
        // For the employee, an approved leave shows no approve button and no remark field. The
        // reject button is relabelled as a cancel action.
        assertEquals(View.GONE, view.findViewById(R.id.btnApproved).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.LinEditRemark).getVisibility());
        assertEquals("Cancelled", text(view, R.id.btnRejected));

        // The relabelled reject button cancels the leave, which moves it from the approved tab to
        // the cancelled tab.
        click(view, R.id.btnRejected);
        finishTo(history, view);
        assertEquals("Leave cancelled successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Approved history not found", shown(approved));
        assertEquals(day(1) + " To " + day(1) + " | Cancelled | Kiran | Wedding", shown(cancelled));
    }

    @Test
    public void adminBoardWithEmployeeAndDateFilter() {
        applyLeave(employee(), 0, 0, "Fever");
        HomeAdminActivity home = admin();
        // Opens the admin board from the dashboard's Pending Leave tile, not from the drawer.
        LeaveHistoryAdminActivity board = tile44(home);
        PendingFragment pending = tab(board, PendingFragment.class);
        assertEquals(day(0) + " To " + day(0) + " | Pending | Kiran | Fever", shown(pending));
        row(pending, 0).performClick();
        // openLeave is used inline here, so the detail screen is reached again through lastOpened
        // when its result is returned.
        click(openLeave(board), R.id.btnApproved);
        finishTo(board, lastOpened);
        ApprovedFragment approved = tab(board, ApprovedFragment.class);
        String row = day(0) + " To " + day(0) + " | Approved | Kiran | Fever";
        assertEquals(row, shown(approved));

        approved.getView().findViewById(R.id.fab_filter_leave).performClick();
        LeaveFilterActivity filter = next(board, LeaveFilterActivity.class);
        SingleSpinnerSearch employees = filter.findViewById(R.id.spinnerSales);
        // Waits until the employee list has loaded its two entries. Index 1 is then chosen, not
        // index 0.
        idleUntil(() -> employees.getAdapter() != null && employees.getAdapter().getCount() == 2);
        employees.setSelection(1);
        settle();
        click(filter, R.id.btnApply);
        finishTo(board, filter);
        // Filtering by this employee still shows the leave, so the employee filter keeps matching
        // rows.
        assertEquals(row, shown(approved));

        // The saved employee comes back; a range up to yesterday leaves out today's leave.
        approved.getView().findViewById(R.id.fab_filter_leave).performClick();
        filter = next(board, LeaveFilterActivity.class);
        SingleSpinnerSearch saved = filter.findViewById(R.id.spinnerSales);
        idleUntil(() -> saved.getAdapter() != null);
        // The filter screen restores the saved employee choice once its list has loaded.
        assertEquals(1, saved.getSelectedItemPosition());
        click(filter, R.id.txtFromDate);
        pick(-7);
        pick(-1);
        click(filter, R.id.btnApply);
        finishTo(board, filter);
        // Even with the employee kept, a range ending yesterday hides the leave that falls today.
        assertEquals("Approved history not found", shown(approved));

        approved.getView().findViewById(R.id.fab_filter_leave).performClick();
        filter = next(board, LeaveFilterActivity.class);
        click(filter, R.id.txtClearAll);
        finishTo(board, filter);
        // Clear All drops both the employee and the date range, so the row comes back.
        assertEquals(row, shown(approved));
    }

    @Test
    public void approveAndRejectThenEmployeeSeesStatus() {
        HomeEmpActivity emp = employee();
        applyLeave(emp, 3, 3, "Travel");
        // Two leaves are applied: days 3 to 3 and days 8 to 9.
        applyLeave(emp, 8, 9, "Moving");

        // Drawer entry 13 opens the admin's leave board.
        LeaveHistoryAdminActivity board = drawerEntry(admin(), 13, LeaveHistoryAdminActivity.class);
        PendingFragment pending = tab(board, PendingFragment.class);
        RejectedFragment rejected = tab(board, RejectedFragment.class);
        // The first pending row is the days 8 to 9 leave, as the rejected tab confirms below, so
        // the list does not put the earliest-starting leave first.
        row(pending, 0).performClick();
        LeaveViewActivity view = openLeave(board);
        assertEquals("Ravi Patel", text(view, R.id.txtApply_by));
        assertEquals(View.VISIBLE, view.findViewById(R.id.LinEditRemark).getVisibility());
        click(view, R.id.btnRejected);
        // Rejecting without a remark sets an error on the remark field and keeps the screen open.
        assertEquals("Enter Remark..", error(view, R.id.EdtRemark));
        assertFalse(view.isFinishing());
        type(view, R.id.EdtRemark, "Audit week");
        click(view, R.id.btnRejected);
        finishTo(board, view);
        assertEquals("Leave rejected successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(day(8) + " To " + day(9) + " | Rejected | Kiran | Moving", shown(rejected));

        // Only the days 3 to 3 leave is left pending, so row 0 is now that leave.
        row(pending, 0).performClick();
        click(openLeave(board), R.id.btnApproved);
        finishTo(board, lastOpened);
        assertEquals("Pending history not found", shown(pending));

        LeaveHistoryActivity history = drawerEntry(employee(), 7, LeaveHistoryActivity.class);
        assertEquals(day(3) + " To " + day(3) + " | Approved | Kiran | Travel",
                shown(tab(history, EmpApprovedFragment.class)));
        assertEquals(day(8) + " To " + day(9) + " | Rejected | Kiran | Moving",
                shown(tab(history, EmpRejectedFragment.class)));
        // The tab is fetched again because tab returns the employee's rejected fragment on this
        // new history screen.
        row(tab(history, EmpRejectedFragment.class), 0).performClick();
        LeaveViewActivity seen = openLeave(history);
        assertEquals("Audit week", text(seen, R.id.txtRemark));
        assertEquals("Rejected By", text(seen, R.id.txtAppRejinfo));
        // For the employee, a rejected leave hides the whole button row, so no further action is
        // possible.
        assertEquals(View.GONE, seen.findViewById(R.id.LinButton).getVisibility());
    }

    @Test
    public void adminActionsFollowTheStatus() {
        HomeEmpActivity emp = employee();
        applyLeave(emp, 1, 1, "One");
        // Two leaves are applied. As in the test above, the later one (day 5) is row 0 on the
        // pending tab.
        applyLeave(emp, 5, 5, "Two");

        LeaveHistoryAdminActivity board = drawerEntry(admin(), 13, LeaveHistoryAdminActivity.class);
        PendingFragment pending = tab(board, PendingFragment.class);
        ApprovedFragment approved = tab(board, ApprovedFragment.class);
        RejectedFragment rejected = tab(board, RejectedFragment.class);
        row(pending, 0).performClick();
        LeaveViewActivity view = openLeave(board);
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnApproved).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnRejected).getVisibility());
        // Approves the day 5 leave. The day 1 leave stays pending for the rest of the test.
        click(view, R.id.btnApproved);
        finishTo(board, view);

        // An approved leave can only be rejected, and only with a remark.
        row(approved, 0).performClick();
        view = openLeave(board);
        assertEquals(View.GONE, view.findViewById(R.id.btnApproved).getVisibility());
        // The remark is typed before rejecting, since the previous test shows that rejecting
        // without a remark is refused.
        type(view, R.id.EdtRemark, "Short staffed");
        click(view, R.id.btnRejected);
        finishTo(board, view);
        // The only approved leave has moved to rejected, so the approved tab is empty.
        assertEquals("Approved history not found", shown(approved));

        // A rejected leave can only be approved again.
        row(rejected, 0).performClick();
        view = openLeave(board);
        assertEquals("Short staffed", text(view, R.id.txtRemark));
        assertEquals(View.GONE, view.findViewById(R.id.btnRejected).getVisibility());
        click(view, R.id.btnApproved);
        finishTo(board, view);
        assertEquals("Rejected history not found", shown(rejected));
        // Only the day 5 leave is on the approved tab again; the day 1 leave was never approved.
        assertEquals(day(5) + " To " + day(5) + " | Approved | Kiran | Two", shown(approved));
    }

    // ------------------------------------------------------------------ H. holidays

    @Test
    public void holidayListByYearWithEditAndDelete() {
        // Drawer entry 17 opens the holiday list.
        HolidayActivity holidays = drawerEntry(admin(), 17, HolidayActivity.class);
        Spinner years = holidays.findViewById(R.id.spinnerHoliday);
        String thisYear = String.valueOf(cal(0).get(Calendar.YEAR));
        // The year spinner lists this year first and next year second, compared as strings.
        assertEquals(thisYear, years.getItemAtPosition(0));
        assertEquals(String.valueOf(cal(0).get(Calendar.YEAR) + 1), years.getItemAtPosition(1));
        // The empty message has a double space, and the assertion must match it exactly.
        assertEquals("Holiday  history not found", holidayList(holidays));

        click(holidays, R.id.fab_holiday);
        HolidayAddActivity add = next(holidays, HolidayAddActivity.class);
        chooseName(add, "Independence Day");
        click(add, R.id.txtDateSelection);
        // pickDate takes a year, month and day here, since a holiday is a fixed date and not a day
        // offset.
        pickDate(Integer.parseInt(thisYear), Calendar.AUGUST, 15);
        settle();
        click(add, R.id.btnAdd);
        finishTo(holidays, add);
        assertEquals("Holiday added successfully", ShadowToast.getTextOfLatestToast());
        // Holiday dates show as day, short month name and year, for example 15-Aug- followed by
        // the year.
        assertEquals("Independence Day | 15-Aug-" + thisYear, holidayList(holidays));

        rowAt(holidays.findViewById(R.id.RecyclerEmploye), 0).findViewById(R.id.ImgEdit).performClick();
        HolidayAddActivity edit = next(holidays, HolidayAddActivity.class);
        // The button text changes to Save only once the holiday being edited has loaded, so the
        // test waits for it before reading the form.
        idleUntil(() -> "Save".equals(text(edit, R.id.btnAdd)));
        assertEquals("Edit Holiday", text(edit, R.id.textView));
        assertEquals("15-Aug-" + thisYear, text(edit, R.id.txtDateSelection));
        assertEquals("Independence Day", ((Spinner) edit.findViewById(R.id.SpinnerHolidayName)).getSelectedItem());
        click(edit, R.id.txtDateSelection);
        pickDate(Integer.parseInt(thisYear), Calendar.AUGUST, 16);
        settle();
        click(edit, R.id.btnAdd);
        finishTo(holidays, edit);
        assertEquals("Independence Day | 16-Aug-" + thisYear, holidayList(holidays));

        // Next year has no holidays, so switching the year reloads the list as empty.
        years.setSelection(1);
        settle();
        assertEquals("Holiday  history not found", holidayList(holidays));
        // Switches back to this year so that row 0 exists for the delete below.
        years.setSelection(0);
        settle();
        rowAt(holidays.findViewById(R.id.RecyclerEmploye), 0).findViewById(R.id.Imgdelete).performClick();
        confirmLatestAlert();
        idleUntil(() -> "Holiday deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Holiday  history not found", holidayList(holidays));
    }

    @Test
    public void holidayDateChecksAndRange() {
        HolidayActivity holidays = drawerEntry(admin(), 17, HolidayActivity.class);
        click(holidays, R.id.fab_holiday);
        HolidayAddActivity add = next(holidays, HolidayAddActivity.class);
        Spinner names = add.findViewById(R.id.SpinnerHolidayName);
        // Three entries means the "Select Holiday" placeholder plus the two names listed in the
        // names test below.
        idleUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() == 3);
        settle();
        assertEquals("Select Holiday", names.getSelectedItem());
        click(add, R.id.btnAdd);
        // Saving with only the placeholder chosen is refused with a toast.
        assertEquals("Select holiday Name.", ShadowToast.getTextOfLatestToast());

        chooseName(add, "New Year");
        // Clears the date field so that the missing-date check is reached after the name check
        // passes.
        type(add, R.id.txtDateSelection, "");
        click(add, R.id.btnAdd);
        assertEquals("Select Date in holiday.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // Dates run from 1 January this year to 31 December next year.
        click(add, R.id.txtDateSelection);
        int year = cal(0).get(Calendar.YEAR);
        Calendar first = Calendar.getInstance();
        // clear removes the current time and milliseconds, so the minimum is exactly midnight on 1
        // January.
        first.clear();
        first.set(year, Calendar.JANUARY, 1);
        Calendar last = Calendar.getInstance();
        last.clear();
        // The maximum is the last second of 31 December next year, with milliseconds left at zero
        // by clear.
        last.set(year + 1, Calendar.DECEMBER, 31, 23, 59, 59);
        assertEquals(first.getTimeInMillis(), picker().getDatePicker().getMinDate());
        assertEquals(last.getTimeInMillis(), picker().getDatePicker().getMaxDate());
    }

    @Test
    public void holidayNamesListAddEditDelete() {
        HolidayActivity holidays = drawerEntry(admin(), 17, HolidayActivity.class);
        click(holidays, R.id.fab_holiday);
        HolidayAddActivity add = next(holidays, HolidayAddActivity.class);
        Spinner names = add.findViewById(R.id.SpinnerHolidayName);
        // Waits for the placeholder plus two seeded names before any change.
        idleUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() == 3);

        // "+" adds a name and the spinner offers it.
        click(add, R.id.ImgHoliday);
        HolidayNameActivity name = next(add, HolidayNameActivity.class);
        click(name, R.id.btnsave);
        // Saving an empty name sets a field error on the name box.
        assertEquals("Enter Holiday Name.", error(name, R.id.EdtHolidayName));
        type(name, R.id.EdtHolidayName, " Diwali ");
        click(name, R.id.btnsave);
        finishTo(add, name);
        assertEquals("Holiday added successfully", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> names.getAdapter().getCount() == 4);
        // The padded " Diwali " is saved as "Diwali", and the spinner reload adds it as the fourth
        // entry after the placeholder.
        assertEquals("Diwali", names.getAdapter().getItem(3));

        click(add, R.id.ImgHolidayList);
        HolidayNameListActivity list = next(add, HolidayNameListActivity.class);
        RecyclerView rows = list.findViewById(R.id.RecyclerName);
        // Each row shows its icon text, which is the first letter here, then the name. Rows come
        // in the order the names were added.
        assertEquals("N New Year | I Independence Day | D Diwali", names(list));

        // Row 2 is the name just added and renamed below.
        rowAt(rows, 2).findViewById(R.id.ImgEdit).performClick();
        HolidayNameActivity edit = next(list, HolidayNameActivity.class);
        assertEquals("Diwali", text(edit, R.id.EdtHolidayName));
        type(edit, R.id.EdtHolidayName, "Deepavali");
        click(edit, R.id.btnsave);
        finishTo(list, edit);
        assertEquals("N New Year | I Independence Day | D Deepavali", names(list));

        click(list, R.id.fab_holiday_name);
        HolidayNameActivity more = next(list, HolidayNameActivity.class);
        type(more, R.id.EdtHolidayName, "Holi");
        click(more, R.id.btnsave);
        finishTo(list, more);
        assertEquals("N New Year | I Independence Day | D Deepavali | H Holi", names(list));

        // Deletes row 0, the first name in the list, after confirmation.
        rowAt(rows, 0).findViewById(R.id.Imgdelete).performClick();
        confirmLatestAlert();
        idleUntil(() -> "Holiday deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("I Independence Day | D Deepavali | H Holi", names(list));

        list.onBackPressed();
        finishTo(add, list);
        // Going back makes the add screen reload its names. The deleted name's slot shifts, so
        // index 1 becomes the next name and the count stays 4 (placeholder plus three names).
        idleUntil(() -> "Independence Day".equals(names.getAdapter().getItem(1)));
        assertEquals(4, names.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ helpers

    private HomeEmpActivity employee() {
        return login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
    }

    private HomeAdminActivity admin() {
        return login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
    }

    /** Taps the drawer entry with this id (employee: Apply Leave 6, Leave History 7; admin: Leave 13, Holiday 17). */
    private static <T extends Activity> T drawerEntry(Activity home, int id, Class<T> screen) {
        // Taps the drawer item and then waits for the screen it starts, so the caller gets that
        // screen ready to use.
        clickDrawerEntry(home, id);
        return next(home, screen);
    }

    /** Taps the dashboard's Pending Leave tile. */
    private LeaveHistoryAdminActivity tile44(HomeAdminActivity home) {
        tapHomeTile(home, "Pending Leave");
        return next(home, LeaveHistoryAdminActivity.class);
    }

    /** Applies for a leave from today + from days to today + to days, as the employee does. */
    private void applyLeave(HomeEmpActivity home, int from, int to, String reason) {
        // The from date is picked before the to date, because picking a from date clears any to
        // date already chosen.
        LeaveActivity apply = drawerEntry(home, 6, LeaveActivity.class);
        click(apply, R.id.txtStartDate);
        // from and to are day offsets from today, for example 0 and 1 for today to tomorrow.
        pick(from);
        click(apply, R.id.txtEndDate);
        pick(to);
        type(apply, R.id.EdtReleaseTo, "Kiran");
        type(apply, R.id.EdtReason, reason);
        click(apply, R.id.btnCheckInOut);
        idleUntil(apply::isFinishing);
    }

    /** The admin approves the first leave on the board's Pending tab. */
    private void approveFirstPending(HomeAdminActivity home) {
        LeaveHistoryAdminActivity board = drawerEntry(home, 13, LeaveHistoryAdminActivity.class);
        // Row 0 is the first leave the pending tab shows.
        row(tab(board, PendingFragment.class), 0).performClick();
        click(openLeave(board), R.id.btnApproved);
        // The detail screen was opened inline, so lastOpened is the screen whose result goes back
        // to the board.
        finishTo(board, lastOpened);
    }

    private LeaveViewActivity openLeave(Activity from) {
        LeaveViewActivity view = next(from, LeaveViewActivity.class);
        // Waits for the detail card to become visible before the screen is handed back, so callers
        // read loaded fields.
        idleUntil(() -> view.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        // Recorded so finishTo can reach this screen when the caller does not keep it.
        lastOpened = view;
        return view;
    }

    /** Waits for the screen to finish and hands its result to the screen or tab that started it. */
    private static void finishTo(Activity starter, Activity screen) {
        returnResult(starter, screen);
        // Idles the looper once the result is handed over, so the tab or screen that gets it can
        // start reloading.
        settle();
    }

    /** A tab's state once loaded: its empty or error text, or its rows (dates | status | reliever | reason). */
    private static String shown(Fragment tab) {
        View root = tab.getView();
        // settle runs first so a reload started by a returned result has already shown the loader
        // before the wait below checks it.
        settle();
        idleUntil(() -> root.findViewById(R.id.Loader).getVisibility() != View.VISIBLE);
        // The empty view wins over the error view. An error is prefixed with "error: " so it
        // cannot pass for a row or an empty message.
        if (root.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE) {
            return text(root, R.id.txtEmptyInfo);
        }
        if (root.findViewById(R.id.LinErrorView).getVisibility() == View.VISIBLE) {
            return "error: " + text(root, R.id.txtnetworkInfo);
        }
        RecyclerView rv = root.findViewById(R.id.Recycler_Leave);
        List<String> rows = new ArrayList<>();
        // Rows are joined with newlines, so a list with several leaves gives a multi-line string
        // and an empty adapter gives "".
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = rowAt(rv, i);
            rows.add(text(r, R.id.txtDate) + " | " + text(r, R.id.txtStatus) + " | " + text(r, R.id.txtReliverTo)
                    + " | " + text(r, R.id.txtReason));
        }
        return String.join("\n", rows);
    }

    private static View row(Fragment tab, int i) {
        // shown is called only for its wait, so the list has finished loading before the row is
        // taken.
        shown(tab);
        return rowAt(tab.getView().findViewById(R.id.Recycler_Leave), i);
    }

    private static String holidayList(HolidayActivity screen) {
        settle();
        // The holiday list has no error branch. If neither view is empty, the rows are read
        // straight away.
        idleUntil(() -> screen.findViewById(R.id.Loader).getVisibility() != View.VISIBLE);
        if (screen.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE) {
            return text(screen, R.id.txtEmptyInfo);
        }
        RecyclerView rv = screen.findViewById(R.id.RecyclerEmploye);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row reads as "name | date", and rows are joined by newlines.
            rows.add(text(rowAt(rv, i), R.id.txtName) + " | " + text(rowAt(rv, i), R.id.txtDate));
        }
        return String.join("\n", rows);
    }

    private static String names(HolidayNameListActivity screen) {
        settle();
        // The names screen has no empty-view check, so an empty list yields "".
        idleUntil(() -> screen.findViewById(R.id.Loader).getVisibility() != View.VISIBLE);
        RecyclerView rv = screen.findViewById(R.id.RecyclerName);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows are joined with " | " on one line, each being the icon text, a space, then the
            // name.
            rows.add(text(rowAt(rv, i), R.id.imageHolidayIcon) + " " + text(rowAt(rv, i), R.id.txtName));
        }
        return String.join(" | ", rows);
    }

    private static void chooseName(HolidayAddActivity add, String name) {
        Spinner names = add.findViewById(R.id.SpinnerHolidayName);
        // Waits for more than one entry, meaning real names and not just the placeholder.
        idleUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() > 1);
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            // Every matching index is selected, so the last match wins. If no name matches, the
            // selection stays as it was.
            if (name.equals(names.getAdapter().getItem(i))) names.setSelection(i);
        }
        settle();
    }

    /** Lets posted work (layouts, selections, broadcasts) run. */
    private static void settle() {
        // Runs the main looper for 100 ms of its clock, so posted and short delayed tasks get to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static DatePickerDialog picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test unless the latest dialog is a date picker that is still showing, so a
        // refused tap cannot pass for an open picker.
        assertTrue(d instanceof DatePickerDialog && d.isShowing());
        return (DatePickerDialog) d;
    }

    /** Picks today plus offset days in the open date picker. */
    private static void pick(int offset) {
        // Idles afterwards so the picker's date callback has updated the text field before the
        // next step.
        pickDate(cal(offset));
        settle();
    }

    /** The start of today plus offset days. */
    private static Calendar cal(int offset) {
        Calendar c = Calendar.getInstance();
        // Adding days through Calendar rolls over months and years, for example 31 December plus 1
        // gives 1 January.
        c.add(Calendar.DATE, offset);
        Calendar day = Calendar.getInstance();
        day.clear();
        // Rebuilding from year, month and day on a cleared calendar gives midnight with zero
        // milliseconds, so the value can be compared to picker limits in millis.
        day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return day;
    }

}

/*
 * Drives the call screens end to end under Robolectric against the test server set up by
 * JobTestBase, checking them through visible widgets, toasts and the activities they start. Each
 * test logs in, moves from the call list to the add-call form or to a call's visits, then acts on
 * spinners, dialogs and buttons. The private helpers read state straight from the fragment
 * manager, recycler views and spinner adapters. pickTomorrow also returns the date text that later
 * assertions compare against. server.expireTokens forces a token refresh in the middle of a save.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrotec.trackE.View.Call.AddCall.AddCallActivity;
import com.zalrotec.trackE.View.Call.CallDetail.CallDetailActivity;
import com.zalrotec.trackE.View.Call.CallList.CallListActivity;
import com.zalrotec.trackE.View.Call.CallList.Fragment.CallTypeFragment;
import com.zalrotec.trackE.View.Call.CallVisit.CallVisitActivity;
import com.zalrotec.trackE.View.Client.AddAddress.AddAddressActivity;
import com.zalrotec.trackE.View.Client.ContactPerson.AddContactPersonActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Notification.NotificationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The call list and adding a service call. */
public class CallJobsTest extends JobTestBase {

    /**
     * Expected spinner text of the seeded company's single address, in the form "line, city, state
     * - pincode" that the inline add also produces.
     */
    private static final String ACME_ADDRESS = "12 Main Street, Ahmedabad, Gujarat - 380001";

    @Test
    public void callListTabsSearchVisitsAndBack() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // The intent HomeEmpActivity.MenuClickEvent sends for drawer id 11.
        CallListActivity list = launch(CallListActivity.class, new Intent(home, CallListActivity.class));
        // The pager header's first child is the tab strip, holding one TextView per tab in tab
        // order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.pager_header)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("Pending", "Assigned", "InProgress", "Completed"), titles);
        // Waits for exactly two pages because the pager starts on the first tab, and with the
        // default offscreen limit of one only that tab and its neighbour have fragments with
        // views.
        idleUntil(() -> pages(list).size() == 2);
        // All nine seeded calls are listed on the first tab before any search.
        assertEquals(9, callList(pages(list).get(0)).getAdapter().getItemCount());

        // The search filters every loaded tab; a query that matches nothing and is then cleared
        // brings the whole list back.
        type(list, R.id.EdtSearch, "warranty");
        // One query filters every attached page, so both loaded tabs have to drop to four rows
        // before their contents are checked.
        idleUntil(() -> callList(pages(list).get(0)).getAdapter().getItemCount() == 4
                && callList(pages(list).get(1)).getAdapter().getItemCount() == 4);
        // Row order on the second tab stays as loaded, so this list also checks that filtering
        // keeps the order.
        assertEquals(Arrays.asList("Alex Morgan", "Taylor Brooks", "Casey Lane", "Drew Ellis"),
                rowTexts(callList(pages(list).get(1)), R.id.txtName));
        type(list, R.id.EdtSearch, "no such call");
        idleUntil(() -> callList(pages(list).get(0)).getAdapter().getItemCount() == 0);
        // An empty query must restore the full nine rows on both pages, not just leave the last
        // filtered result.
        type(list, R.id.EdtSearch, "");
        idleUntil(() -> callList(pages(list).get(0)).getAdapter().getItemCount() == 9
                && callList(pages(list).get(1)).getAdapter().getItemCount() == 9);

        // A call opens its visits, a visit its detail.
        rowAt(callList(pages(list).get(0)), 0).performClick();
        // Tapping a call row must start the visit list, which then becomes the activity under
        // test.
        CallVisitActivity visits = next(list, CallVisitActivity.class);
        RecyclerView visitRows = visits.findViewById(R.id.RecyclerVisit);
        assertEquals(Arrays.asList("Part Missing", "Attach New Part", "Technical Support", "Payment Done"),
                rowTexts(visitRows, R.id.txtStatus));
        // Opens the third visit, the "Technical Support" row, so more than just the first row must
        // respond to taps.
        rowAt(visitRows, 2).performClick();
        next(visits, CallDetailActivity.class);

        // Back tells the home screens to refresh.
        boolean[] told = new boolean[1];
        // The receiver is registered before Back is pressed, so the broadcast sent on the way out
        // cannot be missed.
        LocalBroadcastManager.getInstance(list).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("AdminHomePage"));
        click(list, R.id.ImageBack);
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the loop has to
        // run before the flag can be set.
        idle();
        assertTrue(told[0]);
        assertTrue(list.isFinishing());
    }

    @Test
    public void adminAddsCallAndTheAssigneeIsNotified() {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        clickDrawerEntry(home, "Call List");
        CallListActivity list = next(home, CallListActivity.class);
        click(list, R.id.ImgAdd);
        AddCallActivity add = next(list, AddCallActivity.class);
        // The form shows its scroll content only once its lookups have loaded, and the spinner
        // checks below depend on them.
        idleUntil(() -> add.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);
        // Every spinner starts with a "Select" placeholder at index 0, so index 1 is the first
        // real choice.
        assertEquals(Arrays.asList("Select", "Acme Traders"), items(add, R.id.spinnerCompany));
        assertEquals(Arrays.asList("Select", "Installation", "Repair", "Maintenance"), items(add, R.id.spinnerCallType));
        assertEquals(Arrays.asList("Select", "Low", "Medium", "High", "Urgent"), items(add, R.id.spinnerPriority));

        // Picking the company loads its addresses, contact persons and owner mobile.
        assertEquals(View.GONE, add.findViewById(R.id.LinCompleteInfo).getVisibility());
        // Index 1 is the seeded company. Choosing it reveals the details block and fills the owner
        // mobile, address and contact-person spinners.
        selectItem(add, R.id.spinnerCompany, 1);
        idleUntil(() -> add.findViewById(R.id.LinCompleteInfo).getVisibility() == View.VISIBLE);
        assertEquals("9833333333", text(add, R.id.edtMobile1));
        assertEquals(Arrays.asList("Select", ACME_ADDRESS), items(add, R.id.spinnerAddress));
        assertEquals(Arrays.asList("Select", "Neha Joshi"), items(add, R.id.spinnerContactPerson));

        selectItem(add, R.id.spinnerAddress, 1);
        selectItem(add, R.id.spinnerContactPerson, 1);
        String date = pickTomorrow(add);
        // Index 2 is "Repair" and index 3 below is "High". The notification checked at the end
        // names the call type chosen here.
        selectItem(add, R.id.spinnerCallType, 2);
        selectItem(add, R.id.spinnerPriority, 3);
        click(add, R.id.spinnerAssign);
        AlertDialog assign = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the first employee in the multi-choice dialog. The field only shows the chosen
        // names after the positive button is pressed.
        shadowOf(assign).clickOnItem(0);
        assign.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Ravi Patel", text(add, R.id.spinnerAssign));
        type(add, R.id.edtCallCharge, "500");
        // The token has run out meanwhile: the call is sent again once it is refreshed.
        server.expireTokens();
        click(add, R.id.btnAdd);
        idleUntil(add::isFinishing);
        assertEquals("Call added successfully", ShadowToast.getTextOfLatestToast());

        // The server holds the call: its assignee is told about it.
        HomeEmpActivity emp = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        click(emp, R.id.ImgNotification);
        NotificationActivity notes = next(emp, NotificationActivity.class);
        RecyclerView noteRows = notes.findViewById(R.id.RecyclerNotification);
        idleUntil(() -> noteRows.getAdapter() != null && noteRows.getAdapter().getItemCount() > 0);
        assertEquals("Asha Mehta assigned you a Repair call at Acme Traders on " + date,
                rowTexts(noteRows, R.id.txtNotificationMessage).get(0));
    }

    /**
     * Checks run in a fixed order: company, plan date, address, call type, priority. Filling each
     * field in turn exposes the next message.
     */
    @Test
    public void needsCompanyFirstThenChecksEachChoiceInOrder() {
        AddCallActivity add = openAddCallAsEmployee();
        click(add, R.id.Img_Add_Address);
        assertEquals("First select company then after add new address", ShadowToast.getTextOfLatestToast());
        click(add, R.id.ImgAddPerson);
        assertEquals("First select company then after add new Contact Person", ShadowToast.getTextOfLatestToast());
        // Neither plus icon may start an activity while no company is chosen.
        assertNull(shadowOf(add).peekNextStartedActivity());

        click(add, R.id.btnAdd);
        assertEquals("Please select company", ShadowToast.getTextOfLatestToast());
        selectItem(add, R.id.spinnerCompany, 1);
        idleUntil(() -> add.findViewById(R.id.LinCompleteInfo).getVisibility() == View.VISIBLE);
        click(add, R.id.btnAdd);
        assertEquals("Please select Plan Date", ShadowToast.getTextOfLatestToast());
        pickTomorrow(add);
        click(add, R.id.btnAdd);
        assertEquals("Please select Address", ShadowToast.getTextOfLatestToast());
        selectItem(add, R.id.spinnerAddress, 1);
        click(add, R.id.btnAdd);
        assertEquals("Please select call type", ShadowToast.getTextOfLatestToast());
        selectItem(add, R.id.spinnerCallType, 1);
        click(add, R.id.btnAdd);
        assertEquals("Please select priority", ShadowToast.getTextOfLatestToast());
        // Priority is still unset, so the last save attempt must leave the form open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void anotherCompanyNeedsItsOwnAddress() throws Exception {
        // Creates a second client with no address, so its address spinner has nothing real to
        // offer.
        postMultipart(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), "/api/Client/AddClientDetail", new String[][] {
                {"CompanyName", "Zen Motors"}, {"OwnerName", "Sam Paul"}, {"OwnerMobileNo1", "9866666666"}}, List.of());
        AddCallActivity add = openAddCallAsEmployee();
        assertEquals(Arrays.asList("Select", "Acme Traders", "Zen Motors"), items(add, R.id.spinnerCompany));
        selectItem(add, R.id.spinnerCompany, 1);
        idleUntil(() -> items(add, R.id.spinnerAddress).size() == 2);
        selectItem(add, R.id.spinnerAddress, 1);
        // Switching company replaces the address list. The address picked for the first company
        // must no longer count, so validation stops at the address check after the date passes.
        selectItem(add, R.id.spinnerCompany, 2);
        idleUntil(() -> items(add, R.id.spinnerAddress).contains("Address Not Available"));
        pickTomorrow(add);
        click(add, R.id.btnAdd);
        assertEquals("Please select Address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAddressAndContactPersonInlineAndReloadsTheCompany() {
        AddCallActivity add = openAddCallAsEmployee();
        selectItem(add, R.id.spinnerCompany, 1);
        idleUntil(() -> add.findViewById(R.id.LinCompleteInfo).getVisibility() == View.VISIBLE);

        click(add, R.id.Img_Add_Address);
        AddAddressActivity address = next(add, AddAddressActivity.class);
        idleUntil(() -> address.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);
        // Index 2 of the title spinner, a title other than the first real option.
        selectItem(address, R.id.spinnerTitle, 2);
        type(address, R.id.edtAddress, "5 Hill Road");
        type(address, R.id.EdtCity, "Pune");
        type(address, R.id.EdtState, "Maharashtra");
        type(address, R.id.EdtPincode, "411001");
        click(address, R.id.btnadd);
        idleUntil(address::isFinishing);
        assertEquals("Address added successfully", ShadowToast.getTextOfLatestToast());
        // Passes the finished address form's result back to the call form, which reloads the
        // company and re-shows its details block.
        returnResult(add, address);
        // Three entries means Select, the seeded address and the new one, with the new one
        // appended last.
        idleUntil(() -> items(add, R.id.spinnerAddress).size() == 3
                && add.findViewById(R.id.LinCompleteInfo).getVisibility() == View.VISIBLE);
        assertEquals("5 Hill Road, Pune, Maharashtra - 411001", items(add, R.id.spinnerAddress).get(2));

        click(add, R.id.ImgAddPerson);
        AddContactPersonActivity person = next(add, AddContactPersonActivity.class);
        type(person, R.id.edtName, "Vikram Rao");
        type(person, R.id.edtMobile, "9855555555");
        type(person, R.id.edtDesignation, "Engineer");
        click(person, R.id.btnadd);
        idleUntil(person::isFinishing);
        assertEquals("Contact person added successfully", ShadowToast.getTextOfLatestToast());
        // The contact person's result triggers the same reload, so the new name lands after the
        // existing one.
        returnResult(add, person);
        idleUntil(() -> items(add, R.id.spinnerContactPerson).size() == 3);
        assertEquals(Arrays.asList("Select", "Neha Joshi", "Vikram Rao"), items(add, R.id.spinnerContactPerson));
    }

    @Test
    public void assignsAtMostFourEmployees() throws Exception {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        // Adds four more employees (Staff3 to Staff6) through the server, so the assign dialog
        // holds more choices than the limit.
        for (int i = 3; i <= 6; i++) addEmployeeByServer(sessionToken(), "Staff" + i, "staff" + i + "@tracke.example");
        CallListActivity list = launch(CallListActivity.class, new Intent(home, CallListActivity.class));
        click(list, R.id.ImgAdd);
        AddCallActivity add = next(list, AddCallActivity.class);
        idleUntil(() -> add.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);

        click(add, R.id.spinnerAssign);
        AlertDialog assign = ShadowAlertDialog.getLatestAlertDialog();
        // Five choices are offered, one more than may be picked.
        assertEquals(5, assign.getListView().getCount());
        // Ticks all five in turn. The fifth tick is refused with a toast and stays unchecked.
        for (int i = 0; i < 5; i++) shadowOf(assign).clickOnItem(i);
        assertEquals("4 Employee Limit Selection", ShadowToast.getTextOfLatestToast());
        assertFalse(assign.getListView().isItemChecked(4));
        assign.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field joins the chosen names with ", ", so four parts means exactly four employees
        // were kept.
        assertEquals(4, text(add, R.id.spinnerAssign).split(", ").length);
    }

    // ---------------------------------------------------------------- helpers

    private AddCallActivity openAddCallAsEmployee() {
        // Shared by the employee tests: opens the add-call form and waits until its lookups have
        // loaded.
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        CallListActivity list = launch(CallListActivity.class, new Intent(home, CallListActivity.class));
        click(list, R.id.ImgAdd);
        AddCallActivity add = next(list, AddCallActivity.class);
        idleUntil(() -> add.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);
        return add;
    }

    /** The call-list pages that are attached, in tab order. */
    private static List<CallTypeFragment> pages(CallListActivity list) {
        // Keeps only call-list fragments that are added and have a view, so pages the pager has
        // not built yet are skipped.
        List<CallTypeFragment> out = new ArrayList<>();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallTypeFragment && f.isAdded() && f.getView() != null) out.add((CallTypeFragment) f);
        }
        return out;
    }

    private static RecyclerView callList(Fragment page) {
        // Assumes the page has a view, which pages guarantees for what it returns.
        return page.getView().findViewById(R.id.RecyclerCall);
    }

    private static List<String> items(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        List<String> out = new ArrayList<>();
        // Uses String.valueOf on each adapter item, placeholder included, so expected lists start
        // with "Select".
        for (int i = 0; i < spinner.getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    /** Picks tomorrow in the plan-date dialog and returns the date as the form shows it. */
    private static String pickTomorrow(AddCallActivity add) {
        click(add, R.id.edtDate);
        // Adding one to DAY_OF_MONTH rolls over into the next month or year, for example from 31
        // December to 1 January.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(c);
        idle();
        // day(1) is the text the form is expected to show for tomorrow, and it is returned so
        // later messages can be matched against it.
        assertEquals(day(1), text(add, R.id.edtDate));
        return day(1);
    }
}

/*
 * Exercises the client screens under Robolectric: the client list, and the tabbed
 * NewClientsActivity in add, view and edit modes. Its tabs are details (0), addresses (1), contact
 * persons (2), documents (3) and card photos (4). A tab's view is found through the fragment tag
 * the pager's FragmentPagerAdapter gives it. Sub-forms for address, person and document are
 * launched from the intent the form started, and their result is handed back with returnResult.
 * Several tests also create clients directly over the API, or expire the session token, before
 * driving the screens.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrotec.trackE.View.Call.AddCall.AddCallActivity;
import com.zalrotec.trackE.View.Client.AddAddress.AddAddressActivity;
import com.zalrotec.trackE.View.Client.AddClients.Activity.KYCImageActivity;
import com.zalrotec.trackE.View.Client.AddClients.NewClientsActivity;
import com.zalrotec.trackE.View.Client.ContactPerson.AddContactPersonActivity;
import com.zalrotec.trackE.View.Client.List.ClientsActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.VisitModal.UnplannedVisit.UnplannedVisitActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The client screens, and the token refresh of the client save. */
public class ClientJobsTest extends JobTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void clientListSearchesAndCalls() {
        ClientsActivity list = openClients();
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        // The seeded client is the first and, at the start, only row.
        assertEquals("Acme Traders", text(rows(rv).get(0), R.id.txtCompany));
        assertEquals("Kiran Shah", text(rows(rv).get(0), R.id.txtOwner));

        type(list, R.id.EdtSearch, "zzz");
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        // Neither the company nor the owner name contains "ahmedabad", so the search must also
        // match other client text to return one row.
        type(list, R.id.EdtSearch, "ahmedabad");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        // Tapping the mobile starts ACTION_DIAL, which opens the dialer with the number and places
        // no call.
        rows(rv).get(0).findViewById(R.id.txtMobile).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0791234567", dial.getDataString());
    }

    @Test
    public void adminAddsClientThroughTheFiveTabs() throws Exception {
        ClientsActivity list = openClients();
        click(list, R.id.fab_client);
        // The add button hands the mode to the form as the Identification extra, and the form is
        // launched from that same intent.
        Intent add = started(list);
        assertEquals(TokenType.Add, add.getStringExtra(TokenType.Identification));
        NewClientsActivity form = launch(NewClientsActivity.class, add);

        fillDetails(form, "Globex Retail", "Mira Rao", "9811111111");
        addAddress(form, "Warehouse", "4 Dock Road", "Surat", "Gujarat");
        addPerson(form, "Ravi Kumar", "9822222222", "Buyer");
        addDocument(form, "PAN Card");
        // Front and back photos use different request codes, and pickCard asserts each one.
        pickCard(form, R.id.RelFront, TokenType.INTENT_REQUEST_GET_IMAGES_F, "front.png");
        pickCard(form, R.id.RelBack, TokenType.INTENT_REQUEST_GET_IMAGES_B, "back.png");
        // Once an image is picked, the front button's label becomes "Edit".
        assertEquals("Edit", text(form, R.id.RelFront));

        click(form, R.id.textSave);
        idleUntil(form::isFinishing);
        assertEquals("Client added successfully", ShadowToast.getTextOfLatestToast());
        // The list reloads only when it receives the form's result, which then shows two clients.
        returnResult(list, form);

        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The new client is the second row. Tapping its card opens it in view mode.
        NewClientsActivity view = openRow(list, rv, 1, R.id.card_client);
        assertEquals("Globex Retail", field(view, R.id.EditCompnyName));
        assertEquals("Warehouse", text(tabRows(view, 1, R.id.RecyclerAddress).get(0), R.id.txtAddressTitle));
        assertEquals("4 Dock Road, Surat, Gujarat",
                text(tabRows(view, 1, R.id.RecyclerAddress).get(0), R.id.txtAddress));
        // The contact-person tab reuses the RecyclerAddress id for its list, so tabRows is given
        // that id for tab 2 as well.
        assertEquals("Ravi Kumar", text(tabRows(view, 2, R.id.RecyclerAddress).get(0), R.id.txtName));
        assertEquals("PAN Card", text(tabRows(view, 3, R.id.list_kyc).get(0), R.id.txtName));
        // In view mode the back button reads "Edit" because a back photo is stored.
        assertEquals("Edit", text(view, R.id.RelBack));
    }

    @Test
    public void employeeAddsClientFromVisitCallAndUnplannedScreens() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        Activity addVisit = launch(AddVisitActivity.class,
                new Intent(app, AddVisitActivity.class).putExtra("Action", "Add"));
        Spinner companies = addVisit.findViewById(R.id.spinnerCompany);
        // Two entries are the placeholder and the seeded company.
        idleUntil(() -> companies.getCount() == 2);

        click(addVisit, R.id.Img_Add_Compny);
        NewClientsActivity form = launch(NewClientsActivity.class, started(addVisit));
        fillDetails(form, "Initech", "Lata Nair", "9855555555");
        // The address line is left empty: the address form accepts this, since the client is
        // saved.
        addAddress(form, "Office", "", "Pune", "Maharashtra");
        click(form, R.id.textSave);
        idleUntil(form::isFinishing);
        returnResult(addVisit, form);
        // The visit form reloads its companies from the returned result, and the new client is
        // added as the third entry.
        idleUntil(() -> companies.getCount() == 3);
        assertEquals("Initech", companies.getItemAtPosition(2));

        // The unplanned-visit and add-call screens are only checked for the intent their plus icon
        // builds: add mode with client id "0".
        for (Class<? extends Activity> screen : List.of(UnplannedVisitActivity.class, AddCallActivity.class)) {
            Activity a = launch(screen);
            click(a, R.id.Img_Add_Compny);
            Intent plus = started(a);
            assertEquals(NewClientsActivity.class.getName(), plus.getComponent().getClassName());
            assertEquals(TokenType.Add, plus.getStringExtra(TokenType.Identification));
            assertEquals("0", plus.getStringExtra(TokenType.ClientId));
        }
    }

    @Test
    public void viewClientIsReadOnlyAndZoomsImages() throws Exception {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        // Creates a second client over the API, with a document and a front photo, for the image
        // checks below.
        saveClientWithImages("Umbrella Foods");
        ClientsActivity list = clients(home);
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        NewClientsActivity view = openRow(list, rv, 0, R.id.card_client);
        assertEquals(TokenType.View, view.getIntent().getStringExtra(TokenType.Identification));

        assertEquals("Acme Traders", field(view, R.id.EditCompnyName));
        assertFalse(view.findViewById(R.id.EditCompnyName).isEnabled());
        assertFalse(view.findViewById(R.id.EditMobile1).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.textSave).getVisibility());
        // In view mode the saved address row's actions are hidden with INVISIBLE, so the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, tabRows(view, 1, R.id.RecyclerAddress).get(0)
                .findViewById(R.id.LinAddress).getVisibility());
        assertEquals(View.INVISIBLE, tabRows(view, 2, R.id.RecyclerAddress).get(0)
                .findViewById(R.id.ImgEdit).getVisibility());
        for (int tab = 1; tab <= 3; tab++) {
            // The document tab uses its own add button id. The other tabs share FloatingAdd.
            View fab = page(view, tab).findViewById(tab == 3 ? R.id.fab_kyc_add : R.id.FloatingAdd);
            assertEquals(View.GONE, fab.getVisibility());
        }
        assertEquals(View.GONE, view.findViewById(R.id.RelFront).getVisibility());

        // The second row is the client posted with images, so it has a document row and a front
        // photo.
        NewClientsActivity view2 = openRow(list, rv, 1, R.id.card_client);
        View doc = tabRows(view2, 3, R.id.list_kyc).get(0);
        assertEquals(View.GONE, doc.findViewById(R.id.Imgdelete).getVisibility());
        doc.findViewById(R.id.ImageShow).performClick();
        Intent zoom = started(view2);
        assertEquals("URL", zoom.getStringExtra("Action"));
        // Document images open the zoom screen by URL, and the URL must point at the test server.
        assertTrue(zoom.getStringExtra("File_URL").startsWith(server.url()));
        launch(ZoomImageActivity.class, zoom);

        // Tapping the stored front photo also opens the zoom screen by URL.
        view2.findViewById(R.id.Imagefront).performClick();
        Intent card = started(view2);
        assertEquals(ZoomImageActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("URL", card.getStringExtra("Action"));
    }

    @Test
    public void editDeletesSavedItemsAtOnceAndSaves() throws Exception {
        HomeAdminActivity home = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        saveClientWithImages("Umbrella Foods");
        ClientsActivity list = clients(home);
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        // The row's edit icon starts the form with Identification set to Edit, and the form is
        // launched from that intent.
        rows(rv).get(1).findViewById(R.id.ImgEdit).performClick();
        Intent edit = started(list);
        assertEquals(TokenType.Edit, edit.getStringExtra(TokenType.Identification));
        NewClientsActivity form = launch(NewClientsActivity.class, edit);
        idleUntil(() -> form.findViewById(R.id.LinViewData).getVisibility() == View.VISIBLE);

        // a saved document and a saved contact person go at once, on the server's word
        tabRows(form, 3, R.id.list_kyc).get(0).findViewById(R.id.Imgdelete).performClick();
        confirm("Are you sure you want to delete Client Documents?");
        idleUntil(() -> "Client document deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, tabRows(form, 3, R.id.list_kyc).size());
        tabRows(form, 2, R.id.RecyclerAddress).get(0).findViewById(R.id.ImgDelete).performClick();
        confirm("Are you sure you want to delete Contact Person?");
        idleUntil(() -> "Contact person deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, tabRows(form, 2, R.id.RecyclerAddress).size());

        // edit the details and the saved address, then save
        ((TextView) page(form, 0).findViewById(R.id.EditOwnerName)).setText("Sam K. Paul");
        // Moves to the address tab first so its edit icon belongs to a shown page.
        pager(form).setCurrentItem(1);
        tabRows(form, 1, R.id.RecyclerAddress).get(0).findViewById(R.id.ImgEdit).performClick();
        AddAddressActivity addressForm = launch(AddAddressActivity.class, started(form));
        idleUntil(() -> addressForm.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);
        // Only the pincode changes. The city and state come from the saved address.
        type(addressForm, R.id.EdtPincode, "390001");
        click(addressForm, R.id.btnadd);
        returnResult(form, addressForm);
        click(form, R.id.textSave);
        idleUntil(form::isFinishing);
        assertEquals("Client updated successfully", ShadowToast.getTextOfLatestToast());
        returnResult(list, form);
        // Waits until the list row shows the new owner name, which proves the update reached the
        // server and the list reloaded.
        idleUntil(() -> rows(rv).size() == 2 && "Sam K. Paul".equals(text(rows(rv).get(1), R.id.txtOwner)));

        NewClientsActivity view = openRow(list, rv, 1, R.id.card_client);
        List<View> addresses = tabRows(view, 1, R.id.RecyclerAddress);
        assertEquals(1, addresses.size());
        // The stored address has no street line, so the text begins with the city.
        assertEquals("Vadodara- 390001, Gujarat", text(addresses.get(0), R.id.txtAddress));
        // The contact person and document deleted earlier stay gone after a fresh load from the
        // server.
        assertEquals(0, tabRows(view, 2, R.id.RecyclerAddress).size());
        assertEquals(0, tabRows(view, 3, R.id.list_kyc).size());
    }

    @Test
    public void deleteClientAfterConfirmation() {
        ClientsActivity list = openClients();
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        rows(rv).get(0).findViewById(R.id.Imgdelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves the client in place and the list still shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(View.VISIBLE, rv.getVisibility());

        rows(rv).get(0).findViewById(R.id.Imgdelete).performClick();
        confirm("Are you sure you want to delete Client?");
        // Deleting the only client empties the list, so the empty view shows with its message.
        idleUntil(() -> list.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("Client deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Client history not found", text(list.getWindow().getDecorView(), R.id.txtEmptyInfo));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void saveChecksDetailsThenAddressBeforeSending() {
        ClientsActivity list = openClients();
        click(list, R.id.fab_client);
        Intent add = started(list);
        NewClientsActivity form = launch(NewClientsActivity.class, add);
        idleUntil(() -> page(form, 4) != null);

        pager(form).setCurrentItem(2);
        // Saving from tab 2 with empty details jumps back to tab 0 and marks all three required
        // fields.
        click(form, R.id.textSave);
        assertEquals(0, pager(form).getCurrentItem());
        assertNotNull(((TextView) page(form, 0).findViewById(R.id.EditCompnyName)).getError());
        assertNotNull(((TextView) page(form, 0).findViewById(R.id.EditOwnerName)).getError());
        assertNotNull(((TextView) page(form, 0).findViewById(R.id.EditMobile1)).getError());

        // A five-digit mobile is set first, then replaced with a ten-digit one. Only the second
        // phone, at five digits, should still be flagged.
        fillDetails(form, "Hooli", "Gavin B", "98765");
        ((TextView) page(form, 0).findViewById(R.id.EditMobile1)).setText("9876543210");
        ((TextView) page(form, 0).findViewById(R.id.EditPhoneNo2)).setText("12345");
        click(form, R.id.textSave);
        assertEquals(0, pager(form).getCurrentItem());
        assertNull(((TextView) page(form, 0).findViewById(R.id.EditMobile1)).getError());
        assertNotNull(((TextView) page(form, 0).findViewById(R.id.EditPhoneNo2)).getError());

        ((TextView) page(form, 0).findViewById(R.id.EditPhoneNo2)).setText("");
        // Counts dialogs before the save. An unchanged count shows that no dialog opened when the
        // address check stopped the save.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(form, R.id.textSave);
        // With the details valid, the missing address is the next check: the pager moves to tab 1
        // and a toast explains why.
        assertEquals(1, pager(form).getCurrentItem());
        assertEquals("At least one address compulsory. Please add address..", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void addressPersonAndDocumentFormsCheckTheirFields() throws Exception {
        ClientsActivity list = openClients();
        click(list, R.id.fab_client);
        NewClientsActivity form = launch(NewClientsActivity.class, started(list));
        idleUntil(() -> page(form, 4) != null);

        pager(form).setCurrentItem(1);
        click(form, R.id.FloatingAdd, 1);
        AddAddressActivity address = launch(AddAddressActivity.class, started(form));
        idleUntil(() -> address.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);
        // The city field suggests three entries and the state field offers "Maharashtra" at index
        // 1. The title spinner has four entries, the placeholder included.
        assertEquals(3, ((AutoCompleteTextView) address.findViewById(R.id.EdtCity)).getAdapter().getCount());
        assertEquals("Maharashtra", ((AutoCompleteTextView) address.findViewById(R.id.EdtState)).getAdapter().getItem(1));
        assertEquals(4, ((Spinner) address.findViewById(R.id.spinnerTitle)).getCount());
        // An empty save reports the missing title by toast and flags city and state inline, all in
        // a single attempt.
        click(address, R.id.btnadd);
        assertEquals("Select Address Title", ShadowToast.getTextOfLatestToast());
        assertNotNull(((TextView) address.findViewById(R.id.EdtCity)).getError());
        assertNotNull(((TextView) address.findViewById(R.id.EdtState)).getError());
        assertFalse(address.isFinishing());

        pager(form).setCurrentItem(2);
        click(form, R.id.FloatingAdd, 2);
        AddContactPersonActivity person = launch(AddContactPersonActivity.class, started(form));
        type(person, R.id.edtName, "Anu");
        // A five-digit mobile and a missing designation are both flagged on the person form.
        type(person, R.id.edtMobile, "98222");
        click(person, R.id.btnadd);
        assertNotNull(((TextView) person.findViewById(R.id.edtMobile)).getError());
        assertNotNull(((TextView) person.findViewById(R.id.edtDesignation)).getError());
        assertFalse(person.isFinishing());

        pager(form).setCurrentItem(3);
        click(form, R.id.fab_kyc_add, 3);
        KYCImageActivity kyc = launch(KYCImageActivity.class, started(form));
        type(kyc, R.id.txt_name_kyc, "PAN");
        // A name without an image fails on the image first.
        click(kyc, R.id.btnAddKYC);
        assertEquals("Please Select Document Image.", ShadowToast.getTextOfLatestToast());
        // A single space counts as no name once an image is present, so the name field is flagged.
        type(kyc, R.id.txt_name_kyc, " ");
        pickImage(kyc, R.id.Image_kyc, 1313, "doc.png");
        click(kyc, R.id.btnAddKYC);
        assertEquals("Please Enter Document Name.", ((TextView) kyc.findViewById(R.id.txt_name_kyc)).getError());
        assertFalse(kyc.isFinishing());

        // MaxUploadImage (5 for the seeded company) bounds the documents
        for (int i = 1; i <= 5; i++) {
            addDocument(form, "Doc " + i);
        }
        // The sixth add is refused before any document form is started.
        click(form, R.id.fab_kyc_add, 3);
        assertEquals("Maximum upload 5 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void savedItemStaysInItsTabWhenTheServerRefusesTheDelete() {
        ClientsActivity list = openClients();
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        // Opens the same client twice in edit mode, so both screens hold the same saved address.
        NewClientsActivity first = openRow(list, rv, 0, R.id.ImgEdit);
        NewClientsActivity second = openRow(list, rv, 0, R.id.ImgEdit);

        tabRows(first, 1, R.id.RecyclerAddress).get(0).findViewById(R.id.ImgDelete).performClick();
        confirm("Are you sure you want to delete Address?");
        // The first delete succeeds and empties that screen's address tab.
        idleUntil(() -> tabRows(first, 1, R.id.RecyclerAddress).isEmpty());

        tabRows(second, 1, R.id.RecyclerAddress).get(0).findViewById(R.id.ImgDelete).performClick();
        confirm("Are you sure you want to delete Address?");
        // The second screen's delete is refused by the server because the address is already gone.
        // The row must stay in its tab.
        idleUntil(() -> "Address not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, tabRows(second, 1, R.id.RecyclerAddress).size());
    }

    @Test
    public void saveAfterExpiredTokenRefreshesAndSendsOnce() throws Exception {
        ClientsActivity list = openClients();
        click(list, R.id.fab_client);
        NewClientsActivity form = launch(NewClientsActivity.class, started(list));
        fillDetails(form, "Stark Supplies", "Tony S", "9877777777");
        addAddress(form, "Office", "", "Rajkot", "Gujarat");
        addDocument(form, "Licence");

        // Expires the session before saving. A single new row (two in all) shows the save went
        // through after the refresh and was not sent twice.
        server.expireTokens();
        click(form, R.id.textSave);
        idleUntil(form::isFinishing);
        assertEquals("Client added successfully", ShadowToast.getTextOfLatestToast());
        returnResult(list, form);
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);

        // Expiring again before opening the client shows that loading the client screen also
        // recovers through a refresh.
        server.expireTokens();
        NewClientsActivity view = openRow(list, rv, 1, R.id.card_client);
        assertEquals("Stark Supplies", field(view, R.id.EditCompnyName));
        assertEquals(1, tabRows(view, 1, R.id.RecyclerAddress).size());
        assertEquals(1, tabRows(view, 3, R.id.list_kyc).size());
    }

    // ------------------------------------------------------------------ helpers

    private ClientsActivity openClients() {
        return clients(login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class));
    }

    /** Opens the Clients entry of the admin drawer. */
    private ClientsActivity clients(HomeAdminActivity home) {
        clickDrawerEntry(home, "Clients");
        ClientsActivity list = next(home, ClientsActivity.class);
        RecyclerView rv = list.findViewById(R.id.RecyclerClients);
        // Returns once the list has an adapter or shows its empty view, so callers can use either
        // outcome.
        idleUntil(() -> rv.getAdapter() != null || list.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        return list;
    }

    /** Saves a client with an address, a contact person, a KYC document and a front card photo. */
    private void saveClientWithImages(String company) throws Exception {
        // Posts a multipart client directly. The ids of 0 in the JSON lists mark new records, and
        // the document and front photo go as separate file parts.
        postMultipart(sessionToken(), "/api/Client/AddClientDetail", new String[][] {
                {"UserId", session().getString("UserId", "")}, {"CompanyId", session().getString("CompanyId", "")},
                {"CompanyName", company}, {"OwnerName", "Sam Paul"}, {"OwnerMobileNo1", "9866666666"},
                {"AddressList", "[{\"AddressId\":0,\"Header\":\"Home\",\"City\":\"Vadodara\",\"State\":\"Gujarat\"}]"},
                {"ContactPersonList",
                        "[{\"ContactPersonId\":0,\"Name\":\"Asha Iyer\",\"MobileNo\":\"9877700000\",\"Designation\":\"Accounts\"}]"},
                {"lstDescription", "GST"}},
                List.of(Map.entry("Files", imageFile("gst.png")), Map.entry("FrontPhoto", imageFile("card.png"))));
    }

    /** Taps view id of row index of the client list and brings up the client screen it opens. */
    private NewClientsActivity openRow(ClientsActivity list, RecyclerView rv, int index, int id) {
        rows(rv).get(index).findViewById(id).performClick();
        NewClientsActivity screen = launch(NewClientsActivity.class, started(list));
        idleUntil(() -> screen.findViewById(R.id.LinViewData).getVisibility() == View.VISIBLE);
        return screen;
    }

    private void fillDetails(NewClientsActivity form, String company, String owner, String mobile) {
        // The details page may not exist yet right after launch, so this waits for its fragment
        // view.
        idleUntil(() -> page(form, 0) != null);
        View details = page(form, 0);
        ((TextView) details.findViewById(R.id.EditCompnyName)).setText(company);
        ((TextView) details.findViewById(R.id.EditOwnerName)).setText(owner);
        ((TextView) details.findViewById(R.id.EditMobile1)).setText(mobile);
    }

    private void addAddress(NewClientsActivity form, String title, String line, String city, String state) {
        pager(form).setCurrentItem(1);
        // The three-argument click asserts the button is visible on that tab before tapping it.
        click(form, R.id.FloatingAdd, 1);
        AddAddressActivity address = launch(AddAddressActivity.class, started(form));
        idleUntil(() -> address.findViewById(R.id.NestedView).getVisibility() == View.VISIBLE);
        Spinner titles = address.findViewById(R.id.spinnerTitle);
        // Starts at 1 to skip the placeholder. Without a break, the last matching title wins; if
        // none matches, the selection stays on the placeholder.
        for (int i = 1; i < titles.getCount(); i++) {
            if (title.equals(titles.getItemAtPosition(i))) {
                titles.setSelection(i);
            }
        }
        // Lets the selection listener run before the text fields are filled.
        idle();
        type(address, R.id.edtAddress, line);
        type(address, R.id.EdtCity, city);
        type(address, R.id.EdtState, state);
        click(address, R.id.btnadd);
        // Returns the address result to the client form, which adds the address to its tab.
        returnResult(form, address);
    }

    private void addPerson(NewClientsActivity form, String name, String mobile, String designation) {
        pager(form).setCurrentItem(2);
        click(form, R.id.FloatingAdd, 2);
        AddContactPersonActivity person = launch(AddContactPersonActivity.class, started(form));
        type(person, R.id.edtName, name);
        type(person, R.id.edtMobile, mobile);
        type(person, R.id.edtDesignation, designation);
        click(person, R.id.btnadd);
        returnResult(form, person);
    }

    private void addDocument(NewClientsActivity form, String name) throws Exception {
        pager(form).setCurrentItem(3);
        click(form, R.id.fab_kyc_add, 3);
        KYCImageActivity kyc = launch(KYCImageActivity.class, started(form));
        // Spaces in the name become underscores in the file name, for example "Doc 1" becomes
        // Doc_1.png. The image is picked before the name is typed.
        pickImage(kyc, R.id.Image_kyc, 1313, name.replace(' ', '_') + ".png");
        type(kyc, R.id.txt_name_kyc, name);
        click(kyc, R.id.btnAddKYC);
        returnResult(form, kyc);
    }

    private void pickCard(NewClientsActivity form, int button, int requestCode, String file) throws Exception {
        pager(form).setCurrentItem(4);
        page(form, 4).findViewById(button).performClick();
        // The card buttons start the picker for a result, so this waits for that request before
        // reading its request code.
        idleUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult(imageFile(file)));
    }

    /** Taps the view that opens the image picker, and hands a picked image back. */
    private void pickImage(Activity screen, int id, int requestCode, String file) throws Exception {
        click(screen, id);
        Intent picker = started(screen);
        // Document images go through the external picker activity, and its result is handed back
        // as if an image had been chosen.
        assertEquals("com.elitetechno.imageSelection.ImagePickerActivity", picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, pickerResult(imageFile(file)));
    }

    private static ViewPager pager(NewClientsActivity form) {
        return form.findViewById(R.id.PagerClient);
    }

    /** The view of tab position, or null before the pager has made it. */
    private static View page(NewClientsActivity form, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + item id, and
        // the item id defaults to the position.
        Fragment f = form.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.PagerClient + ":" + position);
        // Null until the pager has created that tab, which callers wait on.
        return f == null ? null : f.getView();
    }

    private static void click(NewClientsActivity form, int id, int position) {
        View view = page(form, position).findViewById(id);
        // Fails on a hidden button instead of tapping it silently, which matters for the view-mode
        // checks.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
    }

    private static List<View> tabRows(NewClientsActivity form, int position, int recycler) {
        // The tab must already exist, since page returns null before that.
        return rows(page(form, position).findViewById(recycler));
    }

    private static String field(NewClientsActivity form, int id) {
        // Reads from the details tab, which holds the company and contact fields.
        return ((TextView) page(form, 0).findViewById(id)).getText().toString();
    }
}

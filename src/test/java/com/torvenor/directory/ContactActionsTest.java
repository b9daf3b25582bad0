/*
 * Drives a contact's preview and edit screens against the shared test server for actions other
 * than plain edits. Each test seeds its own contact with a server call, logs in, and opens the
 * contact's preview from its module list. It runs the action through the menu or a button, then
 * checks the result by querying the server. The Phone provider, registered under the contacts
 * authority, supplies one phone contact for the import screens to list. The fixed screen
 * configuration gives every test the same layout to tap on.
 */
package com.torvenor.directory;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.FilterOptionView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a contact's screens do besides edits: a lead's estimate and sales activities, an employee's certificates, a vendor made a contractor and back, contacts imported from the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ContactActionsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void createEstimateStoresAnEstimateForTheLead() {
        String lead = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Lena", "last_name", "Park", "company_name", "Park Salon", "title", "Owner");
        Activity preview = preview(Session.login(), "leads", "Lena Park");
        Ui.action((FragmentActivity) preview, "Create Estimate");
        Ui.shows(Ui.next(preview), "Park Salon");
        // The estimate made from the lead is found by its title, the lead's company name, and must
        // carry the lead's directory id as its customer.
        assertEquals(lead, Ui.stored("get_estimates", "title", "Park Salon").get("customer_id").getAsString());
    }

    @Test
    public void aLeadsSalesActivityIsStoredAndItsEditToo() {
        String lead = Ui.added("add_directory", "user_id", "type", "204", "first_name", "Omar", "last_name", "Hale", "company_name", "Hale Gym");
        Activity preview = preview(Session.login(), "leads", "Omar Hale");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.iv_add_new_act);
        Activity activity = Ui.next(edit);
        Ui.type(activity, R.id.let_title, "First call");
        Ui.tap(activity, R.id.editTime);
        // Confirms the time picker with its OK button before the activity is saved.
        Ui.answer("OK");
        Ui.tap(activity, R.id.SaveBtn);
        // The server must hold an activity with this title for this lead before the test goes
        // back, so the edit below opens a stored row.
        Ui.stored("get_lead_activity", "title", "First call", "directory_id", lead);
        Ui.returnTo(edit, activity);
        // Tapping the activity's row on the edit screen opens it again; saving must store the new
        // title.
        Ui.tapWhenShown(edit.getWindow().getDecorView(), "First call");
        Activity again = Ui.next(edit);
        Ui.type(again, R.id.let_title, "Site visit");
        Ui.tap(again, R.id.SaveBtn);
        Ui.stored("get_lead_activity", "title", "Site visit", "directory_id", lead);
    }

    @Test
    public void anEmployeesTimeOffRequestIsStoredAndItsEditToo() {
        String employee = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Jo", "last_name", "Penn");
        Activity preview = preview(Session.login(), "employees", "Jo Penn");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.iv_add_activity);
        Activity request = Ui.next(edit);
        Ui.type(request, R.id.let_title, "Family trip");
        Ui.type(request, R.id.let_date, "12/20/2026");
        Ui.type(request, R.id.let_end_date, "12/22/2026");
        // The type is picked from its list by label, while the dates are typed as text in
        // month/day/year order.
        Ui.select(request, R.id.let_type, "Vacation");
        Ui.tap(request, R.id.SaveBtn);
        Ui.stored("get_lead_activity", "title", "Family trip", "directory_id", employee);
        Ui.returnTo(edit, request);
        Ui.tapWhenShown(edit.getWindow().getDecorView(), "Family trip");
        Activity again = Ui.next(edit);
        Ui.type(again, R.id.let_title, "Family visit");
        Ui.tap(again, R.id.SaveBtn);
        Ui.stored("get_lead_activity", "title", "Family visit", "directory_id", employee);
    }

    @Test
    public void aCertificateAddedToAnEmployeeIsStored() {
        String employee = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Ivy", "last_name", "Thorne");
        Activity preview = preview(Session.login(), "employees", "Ivy Thorne");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.iv_add_training);
        Activity certificate = Ui.next(edit);
        Ui.type(certificate, R.id.let_subject, "First aid");
        Ui.type(certificate, R.id.let_date_received, "12/01/2026");
        Ui.type(certificate, R.id.let_certificate, "FA-310");
        Ui.tap(certificate, R.id.cb_do_not_expire);
        Ui.tap(certificate, R.id.SaveBtn);
        // The certificate is found by its number among this employee's certificates.
        Ui.stored("get_employee_certificates", "certificate_number", "FA-310", "directory_id", employee);
    }

    @Test
    public void aVendorConvertedIsAContractorAndBackAVendor() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "first_name", "Ned", "last_name", "Shaw", "company_name", "Shaw Supply");
        MainActivity main = Session.login();
        Activity preview = preview(main, "vendors", "Shaw Supply");
        Ui.action((FragmentActivity) preview, "Convert to Contractor");
        Activity convert = Ui.next(preview);
        Ui.tap(convert, R.id.okbutton);
        Ui.returnTo(preview, convert);
        // The conversion is checked on the server's stored type: 22 while the contact is a vendor,
        // 4 once it is a contractor.
        AppDriver.waitFor("the vendor made a contractor", () -> "4".equals(type(vendor)), 10000);
        // The same contact is now reached through the contractors list, where the reverse action
        // is offered.
        preview = preview(main, "contractors", "Shaw Supply");
        Ui.action((FragmentActivity) preview, "Convert to Vendor");
        Ui.tap(Ui.next(preview), R.id.okbutton);
        AppDriver.waitFor("the contractor made a vendor again", () -> "22".equals(type(vendor)), 10000);
    }

    @Test
    public void anEmployeeSavedToTheDeviceKeepsTheCellNumberApartFromTheExtension() {
        Ui.post("add_directory", "type", "2", "first_name", "Cal", "last_name", "Reyes", "phone", "5550110", "phone_ext", "42", "cell", "5550199");
        Activity preview = preview(Session.login(), "employees", "Cal Reyes");
        Ui.action((FragmentActivity) preview, "Save to Device");
        // Robolectric records the insert intent started by the action; its DATA extra holds one
        // ContentValues row per data item.
        Intent insert = Shadows.shadowOf(preview).getNextStartedActivity();
        List<String> numbers = new ArrayList<>();
        for (ContentValues row : insert.<ContentValues>getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA)) {
            numbers.add(row.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        // The seeded cell 5550199 must appear as a phone number of its own, not joined to the
        // office phone or its extension 42.
        assertTrue(numbers.toString(), numbers.contains("5550199"));
    }

    @Test
    public void aContactOnThePhoneIsImported() {
        // Registers the Phone provider under the contacts authority so contact queries made during
        // this test reach it.
        Robolectric.setupContentProvider(Phone.class, ContactsContract.AUTHORITY);
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "contractors");
        Ui.tap(list.requireView(), R.id.btnImportContect);
        Activity contacts = Ui.next(main);
        // Picks Rosa Quinn from the listed phone contacts; the screen's import button then sends
        // her to the server.
        Ui.tapWhenShown(contacts.getWindow().getDecorView(), "Rosa Quinn");
        Ui.tap(contacts, R.id.btnImportContect);
        // Her company comes from the provider's organization row, so the stored contact shows
        // Quinn Roofing.
        assertEquals("Quinn Roofing", Ui.stored("get_directories", "first_name", "Rosa").get("company_name").getAsString());
    }

    @Test
    public void aContactOnThePhoneIsImportedAsTheTypePickedOnItsRow() {
        Robolectric.setupContentProvider(Phone.class, ContactsContract.AUTHORITY);
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "contractors");
        Ui.tap(list.requireView(), R.id.btnImportContect);
        Activity contacts = Ui.next(main);
        Ui.shows(contacts, "Rosa Quinn");
        // the row's own type: Vendor, where the top of the screen keeps Contractor
        ((FilterOptionView) contacts.findViewById(R.id.tfType)).getSpinner().setSelectedValue("22");
        Ui.tap(contacts.getWindow().getDecorView(), "Rosa Quinn");
        Ui.tap(contacts, R.id.btnImportContect);
        // The imported contact must be stored with type 22, found by searching for her company.
        Ui.stored("get_directories", "type", "22", "search", "Quinn Roofing");
    }

    private static String type(String id) {
        return Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("type").getAsString();
    }

    /** The preview of the contact showing the text on the module's list. */
    private static Activity preview(MainActivity main, String module, String text) {
        Fragment list = Ui.openList(main, module, text);
        // The text is passed to openList as well. The row showing it is then tapped, and the
        // preview must show the same text before it is returned.
        Ui.tap(list.getView(), text);
        Activity preview = Ui.next(main);
        Ui.shows(preview, text);
        return preview;
    }

    /** The phone's contacts: one, Rosa Quinn of Quinn Roofing, with a mobile number. */
    public static class Phone extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The data kind is read from the second selection argument and is empty when there are
            // fewer than two. For example, a query whose second argument is StructuredName's item
            // type gets the name row, and one with no such argument gets the phone or e-mail row.
            String kind = args != null && args.length > 1 ? args[1] : "";
            // The columns are ContactsContract's generic data columns. data1 holds the name,
            // company or number depending on the kind, data2 and data3 the given and family name,
            // and data4 the organization's title.
            MatrixCursor rows = new MatrixCursor(new String[]{"contact_id", "data1", "data2", "data3", "data4", "data5", "data7", "data9"});
            if (kind.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                // All rows share contact_id 7, so the name, company and number belong to one
                // contact.
                rows.addRow(new Object[]{"7", "Rosa Quinn", "Rosa", "Quinn", null, null, null, null});
            } else if (kind.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)) {
                rows.addRow(new Object[]{"7", "Quinn Roofing", null, null, "Owner", null, null, null});
            } else if (kind.isEmpty()) {
                // The URI path tells e-mail lookups from phone ones; the 2 in data2 is
                // Phone.TYPE_MOBILE for the number.
                rows.addRow(new Object[]{"7", uri.getPath().contains("email") ? "rosa@example.com" : "5550107", 2, "", null, null, null, null});
            }
            return rows;
        }

        /**
         * The provider only answers queries: type lookups, inserts, deletes and updates return
         * null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

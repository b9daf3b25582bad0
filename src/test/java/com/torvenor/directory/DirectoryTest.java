/*
 * Exercises the directory screens against the test server. It covers adding, editing, deleting and
 * filtering contacts, the amounts on a vendor's preview, extra contacts, a contractor's insurance
 * and licences, and the contact-type sheet after a rotation. The two contacts seeded once for the
 * class are the ones the list and filter tests wait on; the other tests seed their own. Results
 * are checked by polling the server's search or detail, or by text shown on screen.
 * GeocoderOffMain is installed only for the address test.
 */
package com.torvenor.directory;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.torvenor.modules.globaldirectory.view.DirectoryTypeBottomSheet;
import com.torvenor.modules.globaldirectory.view.GlobalDirectoryBottomSheet;
import com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel;
import org.robolectric.android.controller.ActivityController;
import com.torvenor.R;
import com.torvenor.Ui;
import static org.junit.Assert.assertEquals;
import com.google.gson.JsonObject;
import androidx.fragment.app.FragmentActivity;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomSpinnerPopup;
import static org.robolectric.Shadows.shadowOf;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Directory: employees, customers, vendors, contractors, misc contacts in the drawer's list; preview, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DirectoryTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
        // The customer Pike Homes and the vendor Quill Lumber exist for every test in the class.
        // The filter test needs exactly this pair, one of each type.
        Ui.post("add_directory", "type", "3", "first_name", "Dana", "last_name", "Pike", "display_name", "Dana Pike", "company_name", "Pike Homes");
        Ui.post("add_directory", "type", "22", "first_name", "Rob", "last_name", "Quill", "display_name", "Quill Lumber", "company_name", "Quill Lumber");
    }

    @Test
    public void addSavesTheCustomerTypedOnItsEditScreen() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Pike Homes");
        // The add menu's first item opens a customer's edit screen. The pause gives the menu time
        // to show before that item is tapped.
        Ui.tap(list.getView(), R.id.btn_arc_add_directory);
        AppDriver.idle(500);
        Ui.tap(list.getView(), R.id.layoutBtn1);
        Activity edit = Ui.next(main);
        Ui.type(edit, R.id.let_first_name, "Gale");
        Ui.type(edit, R.id.let_last_name, "Ortiz");
        Ui.type(edit, R.id.let_company_name, "Ortiz Remodeling");
        Ui.tap(edit, R.id.SaveBtn);
        // Polls the search until exactly one entry matches the company typed, then checks that the
        // entry was stored as a customer, type 3.
        JsonObject stored = AppDriver.waitFor("the customer on the server", () -> {
            JsonObject reply = Ui.post("get_directories", "search", "Ortiz Remodeling");
            return reply.getAsJsonArray("data").size() == 1 ? reply.getAsJsonArray("data").get(0).getAsJsonObject() : null;
        }, 10000);
        assertEquals("Gale", stored.get("first_name").getAsString());
        assertEquals("3", stored.get("type").getAsString());
    }

    @Test
    public void saveWithoutANameShowsTheScreensMessage() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Pike Homes");
        Ui.tap(list.getView(), R.id.btn_arc_add_directory);
        AppDriver.idle(500);
        Ui.tap(list.getView(), R.id.layoutBtn1);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.SaveBtn);
        // With no name and no company typed, the save is refused with this message.
        assertEquals("First/Last Name or Company Name must be defined.", Ui.toast());
    }

    @Test
    public void editSavesTheChangedCustomer() {
        String id = Ui.added("add_directory", "user_id", "type", "3", "first_name", "Hal", "last_name", "Brook", "company_name", "Brook Farms");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Brook Farms");
        Ui.tap(list.getView(), "Brook Farms");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Hal", "Brook Farms");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_company_name, "Brook Orchards");
        Ui.tap(edit, R.id.SaveBtn);
        // The detail is fetched by the id the seeding call returned, so the wait ends only once
        // that same contact's company has changed.
        AppDriver.waitFor("the changed customer on the server", () -> "Brook Orchards".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("company_name").getAsString()), 10000);
    }

    @Test
    public void aCustomersLeadValueChangedAloneIsOfferedForSavingOnLeaving() {
        // A lead_value of 1000 is ten dollars in cents, as the later check of 2500 for a typed 25
        // shows. Sales is tapped before the lead value field is typed into.
        String id = Ui.added("add_directory", "user_id", "type", "3", "first_name", "Kit", "last_name", "Lowry", "company_name", "Lowry Stone", "lead_value", "1000");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Lowry Stone");
        Ui.tap(list.getView(), "Lowry Stone");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit.getWindow().getDecorView(), "Sales");
        Ui.type(edit, R.id.let_lead_value, "25");
        // Going back without saving is what raises the save question, and the lead value is the
        // only field changed.
        edit.onBackPressed();
        // leaving asks whether to save the change, and yes stores it
        Ui.answer("Yes");
        // The 25 dollars typed are stored as 2500 cents.
        AppDriver.waitFor("the lead value on the server", () -> "2500".equals(
                Ui.post("get_directory_detail", "directory_id", id).getAsJsonObject("data").get("lead_value").getAsString()), 10000);
    }

    @Test
    @Config(shadows = DirectoryTest.GeocoderOffMain.class)
    public void aCustomersAddressIsLookedUpOffTheMainThread() {
        // The address fields make the preview look the address up, which reaches the shadowed
        // Geocoder below.
        Ui.post("add_directory", "type", "3", "first_name", "Ned", "last_name", "Ray", "company_name", "Ray Roofing", "address1", "12 Main St", "city", "Austin");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Ray Roofing");
        Ui.tap(list.getView(), "Ray Roofing");
        Ui.shows(Ui.next(main), "Ray Roofing");
        // The wait ends once any lookup has run. The check then requires that none of the lookups
        // ran on the main looper's thread.
        AppDriver.waitFor("the address looked up", () -> GeocoderOffMain.calls > 0, 10000);
        assertEquals(0, GeocoderOffMain.onMain);
    }

    /** Counts the address look-ups, and those on the main thread, which a look-up over the network freezes. */
    @Implements(Geocoder.class)
    public static class GeocoderOffMain {
        /**
         * Both counts are static because Robolectric creates the shadow instances itself. Volatile
         * lets the test thread see increments made on the lookup's thread.
         */
        static volatile int calls;
        static volatile int onMain;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // onMain is written before calls, so by the time the test sees calls above zero,
            // onMain already reflects that lookup.
            onMain += Looper.getMainLooper().isCurrentThread() ? 1 : 0;
            calls++;
            // An empty list answers every lookup with no address, and no network is used.
            return new ArrayList<>();
        }
    }

    @Test
    public void deleteRemovesTheCustomer() {
        String id = Ui.added("add_directory", "user_id", "type", "3", "first_name", "Ida", "last_name", "Voss", "company_name", "Voss Glass");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Voss Glass");
        Ui.tap(list.getView(), "Voss Glass");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Voss Glass");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // For a deleted id, the detail call answers with success 0, which ends the wait. While the
        // contact is still present, polling goes on.
        AppDriver.waitFor("the customer gone from the server", () -> "0".equals(
                Ui.post("get_directory_detail", "directory_id", id).get("success").getAsString()), 10000);
    }

    @Test
    public void vendorsPreviewShowsWhatTheirBillsOweAndWhatWasPaid() {
        String vendor = Ui.added("add_directory", "user_id", "type", "22", "first_name", "Nell", "last_name", "Frost", "company_name", "Frost Lumber");
        String bill = Ui.added("add_bill", "bill_id", "supplier_id", vendor, "supplier_company_name", "Frost Lumber", "amount", "");
        Ui.post("add_bill_item", "bill_id", bill, "items[]", "{\"subject\":\"Joists\",\"quantity\":\"2\",\"unit_cost\":\"20000\",\"total\":\"40000\"}");
        Ui.post("add_bill_payment", "bill_id", bill, "amount", "15000", "payment_date", "12/03/2026");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "vendors", "Frost Lumber");
        Ui.tap(list.getView(), "Frost Lumber");
        Activity preview = Ui.next(main);
        // owed on the bill, paid on it, and what is left
        Ui.shows(preview, "Frost Lumber", "$400.00", "$150.00", "$250.00");
    }

    @Test
    public void vendorsPreviewShowsALargeOpeningBalanceToTheCent() {
        Ui.post("add_directory", "type", "22", "first_name", "Otto", "last_name", "Lind", "company_name", "Lind Steel", "opening_balance", "20000001");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "vendors", "Lind Steel");
        Ui.tap(list.getView(), "Lind Steel");
        Activity preview = Ui.next(main);
        // 20000001 cents is 200000 dollars and one cent, shown with a thousands comma. A value
        // rounded to whole dollars would show $200,000.00 and fail this check.
        Ui.shows(preview, "Lind Steel", "$200,000.01");
    }

    @Test
    public void additionalContactIsAddedFromTheCustomersPreview() {
        Ui.post("add_directory", "type", "3", "first_name", "Uma", "last_name", "Hart", "company_name", "Hart Tiles");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Hart Tiles");
        Ui.tap(list.getView(), "Hart Tiles");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Hart Tiles");
        Ui.tap(preview, R.id.iv_addition_contact);
        Activity contact = Ui.next(preview);
        Ui.type(contact, R.id.let_first_name, "Joel");
        Ui.type(contact, R.id.let_last_name, "Hart");
        Ui.tap(contact, R.id.SaveBtn);
        Ui.returnTo(preview, contact);
        // The new contact's name must show on the preview once the contact's screen has closed.
        Ui.shows(preview, "Joel Hart");
    }

    @Test
    public void insuranceAndLicenceAddedFromTheContractorsPreviewShowThere() {
        Ui.post("add_directory", "type", "4", "first_name", "Cy", "last_name", "Lott", "company_name", "Lott Electric");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "contractors", "Lott Electric");
        Ui.tap(list.getView(), "Lott Electric");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Lott Electric");
        addPolicy(preview, R.id.iv_add_insurance, "General liability", "GL-4471");
        addPolicy(preview, R.id.iv_add_licenses, "Electrician", "EL-209");
        Ui.shows(preview, "GL-4471", "EL-209");
    }

    /** Adds a policy (insurance or licence) through the screen the preview's button opens, one that does not expire. */
    private static void addPolicy(Activity preview, int button, String type, String number) {
        Ui.tap(preview, button);
        Activity policy = Ui.next(preview);
        Ui.type(policy, R.id.let_policy_type, type);
        Ui.type(policy, R.id.let_policy, number);
        // No expiry date is typed; the box marking the policy as not expiring is ticked instead.
        Ui.tap(policy, R.id.cb_do_not_expire);
        Ui.tap(policy, R.id.SaveBtn);
        // Coming back to the preview lets the next policy be added, or the final check run, from
        // there.
        Ui.returnTo(preview, policy);
    }

    @Test
    public void filterByTypeShowsOnlyThatType() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "customers", "Pike Homes", "Quill Lumber");
        Ui.tap(list.getView(), R.id.filterBtn);
        Activity filter = Ui.next(main);
        CustomSpinnerPopup type = ((FilterOptionView) filter.findViewById(R.id.tfType)).getSpinner2();
        // Selects the item whose text is Vendor. The loop has no break, so the last such item
        // wins, and if none matches the selection is left as it was.
        for (int i = 0; i < type.getAdapter().getCount(); i++) {
            if ("Vendor".equals(type.getAdapter().getItem(i))) {
                type.setSelection(i);
            }
        }
        Ui.tap(filter, R.id.btnApply);
        // Robolectric does not deliver a started activity's result to the screen that started it,
        // so the filter's result code and intent are handed to main by hand.
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The list refreshes after the result, so this polls until Quill Lumber, a vendor, shows
        // and Pike Homes, a customer, does not.
        AppDriver.waitFor("only vendors listed", () -> {
            java.util.List<String> shown = Ui.texts(list.getView());
            return shown.contains("Quill Lumber") && !shown.contains("Pike Homes");
        }, 10000);
    }

    @Test
    public void theContactTypePickedAfterThePhoneTurnedFiltersTheContactSheet() {
        MainActivity main = Session.login();
        GlobalDirectoryBottomSheet contacts = new GlobalDirectoryBottomSheet();
        contacts.show(main.getSupportFragmentManager(), null);
        AppDriver.waitFor("the contact sheet", () -> contacts.getView() != null, 10000);
        // Opens the contact-type sheet over the contact sheet. The pause lets it show before the
        // rotation.
        Ui.tap(contacts.requireView(), R.id.select_directory_type);
        AppDriver.idle(500);
        // the phone turned with both sheets open: Android makes the screen and the sheets anew
        ActivityController<?> screen = Ui.field(shadowOf(main), "controller");
        screen.recreate();
        // After recreate, the controller holds the new activity, whose fragment manager has the
        // sheets restored from saved state. The earlier contacts sheet is no longer the one on
        // screen.
        FragmentManager fragments = ((FragmentActivity) screen.get()).getSupportFragmentManager();
        Fragment types = AppDriver.waitFor("the contact types made anew", () -> shown(fragments, DirectoryTypeBottomSheet.class), 10000);
        // The type is picked on the restored type sheet, and the check reads the restored contact
        // sheet's view model. The pick must therefore reach that sheet after the rotation.
        Ui.tap(types.requireView(), "Vendors");
        GlobalDirectoryBottomSheet turned = (GlobalDirectoryBottomSheet) shown(fragments, GlobalDirectoryBottomSheet.class);
        assertEquals("Vendors", ((GlobalDirectoryViewModel) Ui.field(turned, "viewModel")).getSelectedType().getValue().getTypeName());
    }

    /** The fragment of that type showing on the screen or in a sheet on it, or null. */
    private static Fragment shown(FragmentManager manager, Class<? extends Fragment> type) {
        // Searches depth first. A fragment of the type that has a view is returned; any other
        // fragment, including one of the type with no view, has its children searched next. For
        // example, a sheet of another class that hosts a matching child with a view yields that
        // child. Null is returned only when nothing in the whole tree matches.
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) && fragment.getView() != null ? fragment : shown(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

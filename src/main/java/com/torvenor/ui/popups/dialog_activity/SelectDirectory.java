/*
 * Lets the user pick one or more contacts from a company directory split into typed tabs
 * (employees, customers, contractors, vendors, misc contacts, leads, crews, services and project
 * contacts), with search, favorites and inline contact creation, and hands the choice back to the
 * caller. initView reads the intent extras and the shared selection in
 * ConstantData.seletedHashMap, then setDirectory turns the selectedSpinner mode into tab flags, a
 * default tab and a comma list of allowed type ids. setGroupData, setServiceData and
 * setSeprateList then build the per-tab lists from cached or freshly fetched directory data. Each
 * tab switch runs selectedButtons, which updates the toolbar, moves picked contacts to the front
 * and refills the visible list. The selection lives in seletedHashMap keyed by getUserId plus the
 * list selectedArrayList, and the save button writes the map back to ConstantData before returning
 * a result, posting an event or opening the email step.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.SelectDirectoryBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.GroupDetails;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.AddContactActivity;
import com.torvenor.ui.adapter.DirectoryMultiSelectAdapter;
import com.torvenor.ui.adapter.GroupExpandableAdapter;
import com.torvenor.ui.adapter.SelectDirectoryAdapter;
import com.torvenor.ui.adapter.ServiceExpandableAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.EventHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.internal.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single activity that is the listener for both expandable adapters, so expanding or collapsing
 * a crew or service row comes back here and is mirrored into the backing data lists.
 */
public class SelectDirectory extends BaseActivity implements GroupExpandableAdapter.ExpandableEventListener, ServiceExpandableAdapter.ExpandableEventListener {

    public final String clockInEmpText = "(Clocked In)";
    /**
     * The current selection keyed by getUserId, seeded from ConstantData.seletedHashMap in
     * initView. Being a LinkedHashMap, its keySet walks contacts in insertion order, which sets
     * the order of the id string, the events posted on save and the list rebuilt when the email
     * step is cancelled.
     */
    public LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
    /**
     * Filled from ConstantData.seletedHashMap2 in initView when that shared map exists.
     */
    public LinkedHashMap<String, Employee> seletedHashMap2 = new LinkedHashMap<>();
    /**
     * Copy of the selection as it stood when the screen opened, taken in initView before any user
     * change.
     */
    public LinkedHashMap<String, Employee> tempHashMap = new LinkedHashMap<>();
    public String selectedSpinner = "";
    public boolean isEdit = false;
    /**
     * List form of the selection: the Selected tab shows it, the save button returns it as the
     * data extra, and the count label reads its size. Removal matches entries by contact id or
     * user id rather than by key.
     */
    public ArrayList<Employee> selectedArrayList = new ArrayList<>();
    /**
     * Per-type tab lists, filled by setSeprateList from the cached directory. They are only
     * appended to, so every caller that rebuilds them first replaces them with new empty lists.
     */
    public ArrayList<Employee> customerArrayList = new ArrayList<>();
    public ArrayList<Employee> LeadsArrayList = new ArrayList<>();
    public ArrayList<Employee> employeeArrayList = new ArrayList<>();
    public ArrayList<Employee> contractorArrayList = new ArrayList<>();
    public ArrayList<Employee> vendorArrayList = new ArrayList<>();
    public ArrayList<Employee> miscArrayList = new ArrayList<>();
    /**
     * Contacts of the current project, filled only by getMyProjectCountect and filtered again by
     * the view flags when the My Project tab is shown.
     */
    public ArrayList<Employee> projectArrayList = new ArrayList<>();
    /**
     * Tab ids compared against selectedButton, stored as view tags and passed as the directory
     * extra to AddContactActivity; lastrSelection's starting value of 4 equals BUTTON_EMPLOYEE.
     */
    public int BUTTON_SELECTION = 1;
    public int BUTTON_CONTRACTOR = 3;
    public int BUTTON_EMPLOYEE = 4;
    public int BUTTON_CUTOMER = 5;
    public int BUTTON_VENDORS = 6;
    public int BUTTON_MISC = 7;
    public int BUTTON_LEADS = 8;
    public int BUTTON_MYPROJECT = 9;
    /**
     * The tab being shown; setDirectory picks the default and may fall back to the first allowed
     * tab.
     */
    public int selectedButton = BUTTON_EMPLOYEE;
    /**
     * Snapshot of the first tab after setup; getItems lists it first in the tab chooser.
     */
    public int selectedTempButton = BUTTON_EMPLOYEE;
    /**
     * The list that feeds adapterType for the current contact tab. dataFillButton assigns one of
     * the per-type lists to it by reference, so it is the same list object, not a copy; only the
     * My Project tab builds a fresh list.
     */
    public ArrayList<Employee> selectedData = new ArrayList<>();
    /**
     * Comma-separated type ids allowed for this mode. setDirectory narrows it by the hide flags,
     * and it filters crews, services and project contacts and is sent as-is to the project
     * contacts request.
     */
    String directeryIds = "";

    GroupExpandableAdapter expandebleadapter;
    ServiceExpandableAdapter serviceAdapter;

    /**
     * Comma list from the clockInEmp extra, checked by isClockInEmp; stays null when the extra is
     * missing.
     */
    String clockInEmp = "";
    /**
     * True while the Selected tab was opened from tvSelected; a tap on the tab label then goes
     * back to lastrSelection instead of opening the tab chooser.
     */
    boolean clickSelected = false;
    int id = 0;
    ArrayList<Employee> dumyemployeeArrayList = new ArrayList<>();
    int BUTTON_MY_GROUP = 2;
    int BUTTON_BY_SERVICE = 10;
    DirectoryMultiSelectAdapter adapterMultiselect;
    LanguageHelper languageHelper;
    String userId = "";
    /**
     * Ids from the intent that setSeprateList pre-selects when a matching contact is found in the
     * directory.
     */
    String customer_id = "", assigned_to = "";
    /**
     * When true, sub-contacts are also sorted by their parent type, getContainEmployee also
     * matches contact ids, and the project request sends 1 instead of 0.
     */
    boolean additionalContect = false;
    SelectDirectoryAdapter adapterType;
    String dirType = "";
    /**
     * Permission modules from the application; their hide and can_write values decide which tabs
     * exist and where the add button shows. setDirectory, getItems and dataFillButton read them,
     * so they must be loaded before those run.
     */
    Modules lead, misc, contractor, customer, vendor, employees;
    /**
     * Taken from MainActivity's static context; when set, its selectedProject lets the email flow
     * offer the My Project tab.
     */
    MainActivity mainAvtivity;
    boolean isViewByService;
    /**
     * Tab visibility flags set by setDirectory for the current mode and read again by getItems,
     * dataFillButton and the add button.
     */
    boolean isViewEmployee, isViewMyGroup, isViewContractor, isViewCustomer,
            isViewVendors, isViewMisc, isLeads, isProjectVisible = false;
    /**
     * Set just before the first render; for that pass dataFillButton only hides empty lists and
     * never forces a list visible, then clears the flag.
     */
    boolean isFirstTime = false;
    ArrayList<GroupDetails> selectedGroupData = new ArrayList<>();
    ArrayList<ServiceData> selectedServiceData = new ArrayList<>();
    public static boolean singelSelection = false;
    private APIService mAPIService;
    /**
     * Comma list of ids from the block_user_id extra, empty when absent; any contact whose
     * getUserId is listed is left out of every tab.
     */
    String blockuser = "";
    /**
     * Options passed to AddEmail and read back from its result so they survive a return to this
     * screen.
     */
    boolean isSaveCopyPDF = false;
    boolean isCopyCC = true;
    public SelectDirectoryBinding binding;
    /**
     * Last real tab chosen. Because it is static it is shared across every instance of this
     * screen, and it is used to leave the Selected tab and as the directory extra for a new
     * contact.
     */
    public static int lastrSelection = 4;

    /**
     * Selection key for a contact: directory_id when checkIdIsEmpty says it is set, otherwise
     * contact_id when set, otherwise user_id. For example, with no directory id, contact id 57 and
     * user id 12, the key is 57, so a sub-contact and its parent get different keys.
     */
    public static String getUserId(Employee employee) {
        if (!checkIdIsEmpty(employee.getDirectory_id())) {
            return employee.getDirectory_id();
        } else if (!checkIdIsEmpty(employee.getContact_id())) {
            return employee.getContact_id();
        } else return employee.getUser_id();
    }

    /**
     * The binding and languageHelper must exist before initView, which sets texts, wires listeners
     * and may render immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectDirectoryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        languageHelper = new LanguageHelper(this, getClass());
        binding.tvSave.setText(languageHelper.getStringFromId(R.string.txt_done));
        binding.tvCancel.setText(languageHelper.getStringFromId(R.string.txt_cancel));
        initView();
    }

    /**
     * Re-renders the tab already stored in selectedButton.
     */
    private void selectButton() {
        selectedButtons(selectedButton);
    }

    /**
     * Creates the four adapters once; later refreshes null-check them, so they must exist before
     * any data arrives.
     */
    private void setAdapter() {
        expandebleadapter = new GroupExpandableAdapter(this, this);
        binding.expGroupListview.setAdapter(expandebleadapter);

        serviceAdapter = new ServiceExpandableAdapter(this, this);
        binding.expServiceListview.setAdapter(serviceAdapter);

        adapterType = new SelectDirectoryAdapter(this);
        binding.ContactList.setAdapter(adapterType);

        adapterMultiselect = new DirectoryMultiSelectAdapter(this);
        binding.selectedContactList.setAdapter(adapterMultiselect);
    }

    /**
     * Runs on every search text change. Non-blank text filters the current tab through
     * searchResult; blank text restores the unfiltered crew or service lists without resorting, or
     * the plain contact list.
     */
    private void searchData() {
        if (!Objects.requireNonNull(binding.etSearch.getText()).toString().trim().equalsIgnoreCase("")) {
            binding.ivSearchCancel.setVisibility(View.VISIBLE);
            searchResult(binding.etSearch.getText().toString().trim());
        } else {
            binding.txtDataNotFound.setVisibility(View.GONE);
            binding.ivSearchCancel.setVisibility(View.GONE);
            if (selectedButton == BUTTON_MY_GROUP) {
                if (expandebleadapter != null) {
                    expandebleadapter.doRefreshWithoutSort(selectedGroupData);
                }
                buttonEnableDisable(selectedButton);
            } else if (selectedButton == BUTTON_BY_SERVICE) {
                if (serviceAdapter != null) {
                    serviceAdapter.doRefreshWithoutSort(selectedServiceData);
                }
                buttonEnableDisable(selectedButton);
            } else {
                if (adapterType != null) {
                    adapterType.doRefresh2(selectedData);
                }
            }
        }
    }

    /**
     * Order matters: selectedButton must be set before handleAccessForButton reads it, selected
     * contacts are moved to the front before the list is refilled, and handleAccessForButton
     * clears the search box, which fires the text watcher.
     */
    public void selectedButtons(int number) {
        selectedButton = number;
        handleAccessForButton(number, false);
        filterAllList();
        dataFillButton();
    }

    /**
     * Same as selectedButtons, but passes the flag that keeps the search text, so returning to the
     * screen keeps the current filter.
     */
    public void selectedButtonsforResume(int number, boolean is) {
        selectedButton = number;
        handleAccessForButton(number, is);
        filterAllList();
        dataFillButton();
    }

    /**
     * Shows exactly one of the four lists for the tab: the selection list on the Selected tab
     * (with the search bar hidden), the crew or service expandable list, or the plain contact list
     * otherwise.
     */
    public void buttonEnableDisable(int number) {
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.tvRemoveFromList.setVisibility(View.GONE);
        binding.txtDataNotFound.setVisibility(View.GONE);
        if (number == BUTTON_SELECTION) {
            binding.tvRemoveFromList.setVisibility(View.VISIBLE);
            binding.searchLayout.setVisibility(View.GONE);
            binding.ContactList.setVisibility(View.GONE);
            binding.selectedContactList.setVisibility(View.VISIBLE);
            binding.expGroupListview.setVisibility(View.GONE);
            binding.expServiceListview.setVisibility(View.GONE);
            // The remove link only makes sense when something is picked, so it follows the map
            // size.
            if (seletedHashMap.size() == 0) {
                binding.tvRemoveFromList.setVisibility(View.GONE);
            } else {
                binding.tvRemoveFromList.setVisibility(View.VISIBLE);
            }
        } else {
            if (number == BUTTON_MY_GROUP) {
                // INVISIBLE keeps the remove link's space in the layout on the crew tab, unlike
                // GONE on the other tabs.
                binding.tvRemoveFromList.setVisibility(View.INVISIBLE);
                binding.ContactList.setVisibility(View.GONE);
                binding.selectedContactList.setVisibility(View.GONE);
                binding.expServiceListview.setVisibility(View.GONE);
                binding.expGroupListview.setVisibility(View.VISIBLE);
            } else if (number == BUTTON_BY_SERVICE) {
                binding.tvRemoveFromList.setVisibility(View.INVISIBLE);
                binding.ContactList.setVisibility(View.GONE);
                binding.selectedContactList.setVisibility(View.GONE);
                binding.expGroupListview.setVisibility(View.GONE);
                binding.expServiceListview.setVisibility(View.VISIBLE);
            } else {
                binding.expServiceListview.setVisibility(View.GONE);
                binding.expGroupListview.setVisibility(View.GONE);
                binding.ContactList.setVisibility(View.VISIBLE);
                binding.selectedContactList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the selectedSpinner mode (and a few extras) to tab flags, a default tab and allowed
     * type ids; the first matching branch wins. Branches that do not assign isViewByService leave
     * its earlier value, which is false on the first call. Afterwards later passes adjust for
     * extras, re-pick the default tab, build tabs, and drop type ids whose tab is hidden.
     */
    public void setDirectory() {
        // This mode also skips the add button update in handleAccessForButton, so the add button
        // stays hidden here for the whole screen.
        if (selectedSpinner.equalsIgnoreCase("emp_con_crew")) {
            binding.ivAdd.setVisibility(View.GONE);
        }
        if (selectedSpinner.equalsIgnoreCase("only_emp")) {
            //only employees
            isViewEmployee = true;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2";
        } else if (selectedSpinner.equalsIgnoreCase("emp_con")) {
            //employees contractor
            isViewEmployee = true;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewByService = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4";
        } else if (selectedSpinner.equalsIgnoreCase("emp_con_crew")) {
            //employees contractor crew
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewByService = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4";
        } else if (selectedSpinner.equalsIgnoreCase("emp_crew_con_ser")) {
            //employees,crew,contractor,By Service
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4";
        } else if (selectedSpinner.equalsIgnoreCase("emp_crew")) {
            //employees crew
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2";
        } else if (selectedSpinner.equalsIgnoreCase("changeOrder") || selectedSpinner.equalsIgnoreCase("estimates_item")) {
            //CO , estimates = Contractor
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewCustomer = false;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "4,22";
        } else if (selectedSpinner.equalsIgnoreCase("customer") ||
                selectedSpinner.equalsIgnoreCase("customer_service") ||
                selectedSpinner.equalsIgnoreCase("form_customer") ||
                selectedSpinner.equalsIgnoreCase("form_customer_multi") ||
                selectedSpinner.equalsIgnoreCase("invoice")) {
            //form type customer and invoice
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = true;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_CUTOMER;
            directeryIds = "3";
        } else if (selectedSpinner.equalsIgnoreCase("form_misc_multi") || selectedSpinner.equalsIgnoreCase("form_misc")) {
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_MISC;
            directeryIds = "23";
        } else if (selectedSpinner.equalsIgnoreCase("estimentsLead+Cust") || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust+multi")) {
            //estimates
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = true;
            isViewVendors = false;
            isViewMisc = false;
            // Leads join only when hasAccessReadWithEnable grants the leads module; type 204 is
            // listed anyway and is stripped later when isLeads is false.
            if (hasAccessReadWithEnable("leads")) isLeads = true;
            else isLeads = false;
            selectedButton = BUTTON_CUTOMER;
            directeryIds = "3,204";
        } else if (selectedSpinner.equalsIgnoreCase("customer_service_multi")) {
            //service
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = true;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "3,4";
        } else if (selectedSpinner.equalsIgnoreCase("vendor") || selectedSpinner.equalsIgnoreCase("vendorFilter")
        ) {
            //vendor
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = false;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_VENDORS;
            directeryIds = "22";
        } else if (selectedSpinner.equalsIgnoreCase("invoiceMargeMulti") ||
                selectedSpinner.equalsIgnoreCase("invoiceMarge")
                || selectedSpinner.equalsIgnoreCase("teamExternal")
        ) {
            //Invoice merge
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewCustomer = true;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "4,3,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("purcheshOrder") ||
                selectedSpinner.equalsIgnoreCase("filterBill") ||
                selectedSpinner.equalsIgnoreCase("bills") ||
                selectedSpinner.equalsIgnoreCase("subContracte") ||
                selectedSpinner.equalsIgnoreCase("purcheshOrderFIlter") ||
                selectedSpinner.equalsIgnoreCase("subContracteSingel")
        ) {
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewCustomer = false;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "4,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("safety_meetting")) {
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewCustomer = false;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("vehicle_logs")) {
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewCustomer = false;
            isViewVendors = false;
            isViewByService = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("workOrder_assigned") ||
                selectedSpinner.equalsIgnoreCase("service_technician")) {
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4";
        } else if (selectedSpinner.equalsIgnoreCase("cont_vend_misc") || selectedSpinner.equalsIgnoreCase("cont_vend_misc_multi")) {
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = false;
            isViewVendors = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "4,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("CoContracter")) {
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = false;
            isViewVendors = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "4,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("createdby")) {
            isViewEmployee = true;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewCustomer = false;
            isViewByService = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,4";
        } else if (selectedSpinner.equalsIgnoreCase("bills_items")) {
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "4";
        } else if (selectedSpinner.equalsIgnoreCase("empWritup") || selectedSpinner.equalsIgnoreCase("empWritup_multi")) {
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2";
        } else if (selectedSpinner.equalsIgnoreCase("subContractor_email")
                || selectedSpinner.equalsIgnoreCase("punchlist_all_email")
                || selectedSpinner.equalsIgnoreCase("Submittals_email")
                || selectedSpinner.equalsIgnoreCase("submittal")
                || selectedSpinner.equalsIgnoreCase("expense_email")
                || selectedSpinner.equalsIgnoreCase("all_without_lead")
                || selectedSpinner.equalsIgnoreCase("punchlist_item")
                || selectedSpinner.equalsIgnoreCase("billdTo")
                || selectedSpinner.equalsIgnoreCase("billdToInvoice")
                || selectedSpinner.equalsIgnoreCase("billdToInvoiceCust")
                || selectedSpinner.equalsIgnoreCase("rfiNotice")
                || selectedSpinner.equalsIgnoreCase("scheduleNotice")
                || selectedSpinner.equalsIgnoreCase("complianceNotice")
                || selectedSpinner.equalsIgnoreCase("ProjectContact")
                || selectedSpinner.equalsIgnoreCase("workorder")
                || getIntent().hasExtra("ForEmail")
        ) {
            // Default tab inside this shared branch: a pricingRequest extra wins over the mode
            // name.
            if (getIntent().hasExtra("pricingRequest")) {
                selectedButton = BUTTON_VENDORS;
            } else if (selectedSpinner.equalsIgnoreCase("subContractor_email") || selectedSpinner.equalsIgnoreCase("billdTo")) {
                selectedButton = BUTTON_CONTRACTOR;
            } else if (selectedSpinner.equalsIgnoreCase("billdToInvoice") || selectedSpinner.equalsIgnoreCase("invoice_AIA")) {
                selectedButton = BUTTON_CUTOMER;
            } else {
                selectedButton = BUTTON_EMPLOYEE;
            }
            // Every contact tab except leads; the screen checks that follow may widen or narrow
            // this.
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewCustomer = true;
            isViewByService = true;
            isViewVendors = true;
            isViewMisc = true;
            isLeads = false;
            directeryIds = "1,2,3,4,22,23";
            // Estimate and workorder screens add leads when permitted and start on Employees.
            if (getIntent().hasExtra("screen") && (Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("estimate")
                    || Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("workorder"))) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewVendors = true;
                isViewByService = true;
                isViewMisc = true;
                if (hasAccessReadWithEnable("leads")) isLeads = true;
                else isLeads = false;
                selectedButton = BUTTON_EMPLOYEE;
                directeryIds = "1,2,3,4,22,23,204";
            }
            // Purchase order screens start on Vendors; when sending by email leads and type 204
            // are dropped again.
            if (getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("purcheseOrder")) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewVendors = true;
                isViewByService = true;
                isViewMisc = true;
                if (hasAccessReadWithEnable("leads")) isLeads = true;
                else isLeads = false;
                selectedButton = BUTTON_VENDORS;
                directeryIds = "1,2,3,4,22,23,204";
                if (getIntent().hasExtra("ForEmail")) {
                    isLeads = false;
                    directeryIds = "1,2,3,4,22,23";
                }
            }
            // Bill-to customer mode drops employees and crews and removes their type ids.
            if (selectedSpinner.equalsIgnoreCase("billdToInvoiceCust")) {
                selectedButton = BUTTON_CUTOMER;
                isViewEmployee = false;
                isViewMyGroup = false;
                isLeads = false;
                directeryIds = "3,4,22,23";
            }
        } else if (selectedSpinner.equalsIgnoreCase("st_billedTo")) {
            selectedButton = BUTTON_CUTOMER;
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = true;
            isViewVendors = true;
            isViewMisc = true;
            isLeads = false;
            directeryIds = "1,2,3,4,22,23";
        } else if (selectedSpinner.equalsIgnoreCase("send_email")) {
            selectedButton = BUTTON_EMPLOYEE;
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewByService = true;
            isViewCustomer = true;
            isViewVendors = true;
            isViewMisc = true;
            if (hasAccessReadWithEnable("leads")) isLeads = true;
            else isLeads = false;
            directeryIds = "1,2,3,4,22,23,204";
        } else if (selectedSpinner.equalsIgnoreCase("shareLink")) {
            selectedButton = BUTTON_EMPLOYEE;
            isViewEmployee = true;
            isViewMyGroup = false;
            isViewContractor = true;
            isViewByService = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            directeryIds = "1,2";
        } else if (selectedSpinner.equalsIgnoreCase("employeesAttending")) {
            isViewEmployee = true;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = false;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2";
        } else if (!selectedSpinner.equalsIgnoreCase("allTab")
                && !selectedSpinner.equalsIgnoreCase("allTabMulti")
        ) {
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewCustomer = true;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,3,4,22,23";
        } else {
            isViewEmployee = true;
            isViewMyGroup = true;
            isViewContractor = true;
            isViewCustomer = true;
            isViewVendors = true;
            isViewByService = true;
            isViewMisc = true;
            isLeads = false;
            selectedButton = BUTTON_EMPLOYEE;
            directeryIds = "1,2,3,4,22,23,204";
        }

        // An AppAccess extra set to true hides crews and services, except in shareLink mode.
        if (!selectedSpinner.equalsIgnoreCase("shareLink")) {
            if (getIntent().getBooleanExtra("AppAccess", false)) {
                isViewMyGroup = false;
                isViewByService = false;
            }
        }

        // Runs after the AppAccess pass so this mode always keeps crews and never shows services.
        if (selectedSpinner.equalsIgnoreCase("emp_con_crew")) {
            isViewMyGroup = true;
            isViewByService = false;
        }


        // Second default-tab pass that overrides the branch choice for these modes; a filter extra
        // forces Employees.
        if (selectedSpinner.equalsIgnoreCase("invoiceMargeMulti") ||
                selectedSpinner.equalsIgnoreCase("invoiceMarge")
                || selectedSpinner.equalsIgnoreCase("invoice")
                || selectedSpinner.equalsIgnoreCase("form_customer")
                || selectedSpinner.equalsIgnoreCase("form_customer_multi")
                || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust+multi")
                || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust")
        ) {
            selectedButton = BUTTON_CUTOMER;
        } else if (selectedSpinner.equalsIgnoreCase("cont_vend_misc")
                || selectedSpinner.equalsIgnoreCase("cont_vend_misc_multi")
                || selectedSpinner.equalsIgnoreCase("CoContracter")
                || selectedSpinner.equalsIgnoreCase("subContracte")
                || selectedSpinner.equalsIgnoreCase("bills_items")
                || selectedSpinner.equalsIgnoreCase("subContracteSingel")) {
            selectedButton = BUTTON_CONTRACTOR;
        } else if (selectedSpinner.equalsIgnoreCase("bills")
                || selectedSpinner.equalsIgnoreCase("purcheshOrder")
                || selectedSpinner.equalsIgnoreCase("purcheshOrderFIlter")
                || selectedSpinner.equalsIgnoreCase("filterBill")) {
            selectedButton = BUTTON_VENDORS;
        } else if (selectedSpinner.equalsIgnoreCase("empWritup") || selectedSpinner.equalsIgnoreCase("empWritup_multi")
                || getIntent().hasExtra("filter")) {
            selectedButton = BUTTON_EMPLOYEE;
        } else if (selectedSpinner.equalsIgnoreCase("form_misc") || selectedSpinner.equalsIgnoreCase("form_misc_multi")) {
            selectedButton = BUTTON_MISC;
        }

        // Rebuilds tabs in the order they appear in the chooser and splits directeryIds into tp so
        // hidden tabs can drop their type ids.
        tabs = new ArrayList<>();
        ArrayList<String> tp = new ArrayList<>();
        if (!directeryIds.isEmpty()) {
            if (directeryIds.contains(",")) {
                Collections.addAll(tp, directeryIds.split(","));
            } else {
                tp.add(directeryIds);
            }
        }

        // Records the mode's intended tab before any fallback; checkAccess uses it to label the
        // tab when no tab at all is allowed.
        binding.tvSelected.setTag(selectedButton);

        // Employees count only when allowed by the mode and not hidden by the module; otherwise
        // type ids 1 and 2 both go.
        if (isViewEmployee && checkIdIsEmpty(employees.getHide_tab_in_directory_popup())) {
            tabs.add(BUTTON_EMPLOYEE);
        } else {
            tp.remove("1");
            tp.remove("2");
        }

        // At this point tabs can only hold Employees, so My Crew appears only when the Employees
        // tab does.
        if (isViewMyGroup && !tabs.isEmpty()) {
            tabs.add(BUTTON_MY_GROUP);
        }

        if (isViewCustomer && checkIdIsEmpty(customer.getHide_tab_in_directory_popup())) {
            tabs.add(BUTTON_CUTOMER);
        } else {
            tp.remove("3");
        }

        if (isLeads && checkIdIsEmpty(lead.getHide_tab_in_directory_popup())) {
            tabs.add(BUTTON_LEADS);
        } else {
            tp.remove("204");
        }

        if (isViewContractor && checkIdIsEmpty(contractor.getHide_tab_in_directory_popup())) {
            tabs.add(BUTTON_CONTRACTOR);
        } else {
            tp.remove("4");
        }

        if (isViewVendors && checkIdIsEmpty(vendor.getHide_tab_in_directory_popup())) {
            tabs.add(BUTTON_VENDORS);
        } else {
            tp.remove("22");
        }

        if (isViewMisc && checkIdIsEmpty(misc.getHide_tab_in_directory_popup())) {
            tabs.add(BUTTON_MISC);
        } else {
            tp.remove("23");
        }

        // Rejoins the remaining ids. For example, 1,2,3,4,22,23 with customers hidden becomes
        // 1,2,4,22,23; one id stays as is; none gives an empty string.
        if (tp.isEmpty()) {
            directeryIds = "";
        } else if (tp.size() == 1) {
            directeryIds = tp.get(0);
        } else {
            directeryIds = StringUtil.join(tp, ",");
        }

        // Service and project tabs are only added when at least one contact tab exists.
        if (isViewByService && !tabs.isEmpty()) {
            tabs.add(BUTTON_BY_SERVICE);
        }

        if (isProjectVisible && !tabs.isEmpty()) {
            tabs.add(BUTTON_MYPROJECT);
        }

        // If the chosen default tab is not allowed, the first allowed tab is used; with no tabs at
        // all selectedButton stays unchanged.
        if (!tabs.contains(selectedButton) && !tabs.isEmpty()) {
            selectedButton = tabs.get(0);
        }
    }

    /**
     * Case-insensitive substring search on first, last and display name. For crews and services it
     * builds copies of each group or service with only the matching members, so the full lists in
     * selectedGroupData and selectedServiceData stay intact for when the search is cleared.
     */
    public void searchResult(String search) {
        String key = search.toLowerCase();
        if (selectedButton == BUTTON_BY_SERVICE) {
            // Each copy carries the open flag, so expanded services stay expanded in the search
            // view.
            ArrayList<ServiceData> tempServiceEmp = new ArrayList<>();

            if (selectedServiceData != null) {
                for (int i = 0; i < selectedServiceData.size(); i++) {
                    ServiceData temp = new ServiceData();
                    temp.setDirectories_modify(selectedServiceData.get(i).getDirectories_modify());
                    temp.setService_name(selectedServiceData.get(i).getService_name());
                    temp.setService_id(selectedServiceData.get(i).getService_id());
                    temp.setOpen(selectedServiceData.get(i).isOpen());
                    ArrayList<Employee> dummy = new ArrayList<>();
                    for (int j = 0; j < temp.getDirectories_modify().size(); j++) {
                        Employee emp = temp.getDirectories_modify().get(j);
                        String firstName = emp.getFirst_name().trim();
                        String lastName = emp.getLast_name().trim();
                        String displayName = emp.getDisplay_name().trim();

                        if (firstName.toLowerCase().contains(key)
                                || lastName.toLowerCase().contains(key)
                                || displayName.toLowerCase().contains(key)) {
                            // Skips an employee already collected for this service.
                            if (!dummy.contains(emp)) {
                                dummy.add(emp);
                            }
                        }
                    }

                    // Services with no match are left out of the result entirely.
                    if (!dummy.isEmpty()) {
                        temp.setDirectories_modify(dummy);
                        tempServiceEmp.add(temp);
                    }
                }

                if (tempServiceEmp.isEmpty()) {
                    binding.ContactList.setVisibility(View.GONE);
                    binding.expGroupListview.setVisibility(View.GONE);
                    binding.expServiceListview.setVisibility(View.GONE);
                    binding.txtDataNotFound.setVisibility(View.VISIBLE);
                } else {
                    binding.ContactList.setVisibility(View.GONE);
                    binding.expGroupListview.setVisibility(View.GONE);
                    binding.expServiceListview.setVisibility(View.VISIBLE);
                    binding.txtDataNotFound.setVisibility(View.GONE);

                    if (serviceAdapter != null) {
                        serviceAdapter.doRefreshSearch(tempServiceEmp);
                    }
                }
            }
        } else if (selectedButton == BUTTON_MY_GROUP) {
            // Same copy-and-filter approach as services, keyed on group id so onChangeEvent can
            // write the open state back.
            ArrayList<GroupDetails> tempGroup = new ArrayList<>();

            if (selectedGroupData != null) {
                for (int i = 0; i < selectedGroupData.size(); i++) {
                    GroupDetails temp = new GroupDetails();
                    temp.setEmployees(selectedGroupData.get(i).getEmployees());
                    temp.setGroup_name(selectedGroupData.get(i).getGroup_name());
                    temp.setDescription(selectedGroupData.get(i).getDescription());
                    temp.setOpen(selectedGroupData.get(i).isOpen());
                    temp.setGroup_id(selectedGroupData.get(i).getGroup_id());

                    ArrayList<Employee> dummy = new ArrayList<>();
                    for (int j = 0; j < temp.getEmployees().size(); j++) {
                        Employee emp = temp.getEmployees().get(j);
                        String firstName = emp.getFirst_name().trim();
                        String lastName = emp.getLast_name().trim();
                        // Crew members match on type name instead of display name.
                        String displayName = emp.getType_name().trim();

                        if (firstName.toLowerCase().contains(key)
                                || lastName.toLowerCase().contains(key)
                                || displayName.toLowerCase().contains(key)) {
                            if (!dummy.contains(emp)) {
                                dummy.add(emp);
                            }
                        }
                    }

                    if (!dummy.isEmpty()) {
                        temp.setEmployees(dummy);
                        tempGroup.add(temp);
                    }
                }

                if (tempGroup.isEmpty()) {
                    binding.ContactList.setVisibility(View.GONE);
                    binding.expGroupListview.setVisibility(View.GONE);
                    binding.expServiceListview.setVisibility(View.GONE);
                    binding.txtDataNotFound.setVisibility(View.VISIBLE);
                } else {
                    binding.ContactList.setVisibility(View.GONE);
                    binding.expServiceListview.setVisibility(View.GONE);
                    binding.expGroupListview.setVisibility(View.VISIBLE);
                    binding.txtDataNotFound.setVisibility(View.GONE);

                    if (expandebleadapter != null) {
                        expandebleadapter.doRefreshSearch(tempGroup);
                    }
                }
            }
        } else {
            // Plain tabs filter selectedData, the list already chosen for the current tab, without
            // dropping duplicates.
            ArrayList<Employee> temp = new ArrayList<>();
            if (selectedData != null) {
                for (int i = 0; i < selectedData.size(); i++) {
                    Employee emp = selectedData.get(i);
                    String firstName = emp.getFirst_name().trim();
                    String lastName = emp.getLast_name().trim();
                    String displayName = emp.getDisplay_name().trim();

                    if (firstName.toLowerCase().contains(key)
                            || lastName.toLowerCase().contains(key)
                            || displayName.toLowerCase().contains(key)) {
                        temp.add(emp);
                    }
                }
            }

            // checkAccess switches the no-data text to the permission message when the tab is
            // hidden by its module.
            if (temp.isEmpty()) {
                binding.ContactList.setVisibility(View.GONE);
                binding.expGroupListview.setVisibility(View.GONE);
                binding.expServiceListview.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.VISIBLE);
                checkAccess();
            } else {
                binding.ContactList.setVisibility(View.VISIBLE);
                binding.expGroupListview.setVisibility(View.GONE);
                binding.expServiceListview.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.GONE);
                if (adapterType != null) {
                    adapterType.doRefresh2(temp);
                }
            }
        }
    }

    /**
     * True when the id is one of the comma-separated entries in the block_user_id extra.
     */
    public boolean isBlockUser(String id) {
        return containsId(blockuser, id);
    }

    /**
     * Splits on commas, trims each part and needs an exact match, so id 12 matches the list 5, 12
     * but not the list 112.
     */
    private boolean containsId(String list, String id) {
        for (String part : list.split(",")) {
            if (part.trim().equals(id)) return true;
        }
        return false;
    }

    /**
     * Allowed tab ids in chooser order, rebuilt by setDirectory; an empty list makes checkAccess
     * lock the search and add controls.
     */
    ArrayList<Integer> tabs = new ArrayList<>();

    /**
     * Rebuilds selectedServiceData from ConstantData.serviceDetails. Each service's directory ids
     * are resolved through getContainEmployee, then kept only when the type is allowed, app access
     * is present in the app-access modes, and the id is not blocked. Services left with no members
     * are omitted.
     */
    public void setServiceData() {
        selectedServiceData = new ArrayList<>();
        // tp holds the allowed type ids from directeryIds.
        ArrayList<String> tp = new ArrayList<>();
        if (!directeryIds.isEmpty()) {
            if (directeryIds.contains(",")) {
                Collections.addAll(tp, directeryIds.split(","));
            } else {
                tp.add(directeryIds);
            }
        }

        // Without cached service details the list stays empty until getServiceList fills the cache
        // and calls back here.
        if (ConstantData.serviceDetails != null) {
            ArrayList<ServiceData> temp = ConstantData.serviceDetails.getSevices();
            ArrayList<Employee> employeeArrayList = ConstantData.serviceDetails.getDirectories();
            for (int i = 0; i < temp.size(); i++) {
                ServiceData serviceData = temp.get(i);
                ServiceData newService = new ServiceData();
                newService.setService_name(serviceData.getService_name());
                newService.setService_id(serviceData.getService_id());
                newService.setName(serviceData.getName());
                newService.setService_parent_id(serviceData.getService_parent_id());
                newService.setOriginal_service_id(serviceData.getOriginal_service_id());
                ArrayList<Employee> employees = new ArrayList<>();
                if (serviceData.getDirectories() != null) {
                    for (int j = 0; j < serviceData.getDirectories().size(); j++) {
                        // getContainEmployee never returns null, so the getters below are always
                        // safe to call on its result.
                        Employee emp = getContainEmployee(employeeArrayList, serviceData.getDirectories().get(j));

                        // Contacts without a display name are not listed.
                        if (checkIdIsEmpty(emp.getDisplay_name())) {
                            continue;
                        }

                        // Here the presence of the AppAccess extra is enough, whereas setDirectory
                        // reads its boolean value; the name check also matches the createdby mode
                        // because it ignores case.
                        if (selectedSpinner.equalsIgnoreCase("createdBy") ||
                                getIntent().hasExtra("AppAccess") ||
                                selectedSpinner.equalsIgnoreCase("shareLink")) {
                            if (emp.getApp_access().equalsIgnoreCase("1")) {
                                if (tp.contains(emp.getType())) {
                                    if (!isBlockUser(getUserId(emp))) {
                                        employees.add(emp);
                                    }
                                }
                            }
                        } else {

                            if (tp.contains(emp.getType())) {
                                if (!isBlockUser(getUserId(emp))) {
                                    employees.add(emp);
                                }
                            }
                        }
                    }
                }
                // The filtered members go on a new ServiceData, so the cached service objects are
                // never changed.
                newService.setDirectories_modify(employees);
                if (!employees.isEmpty()) {
                    selectedServiceData.add(newService);
                }
            }
        }
    }

    /**
     * Rebuilds selectedGroupData from ConstantData.myGroup with the same type, app-access and
     * block filters as services. Unlike services, a crew with no matching members is kept with an
     * empty list.
     */
    public void setGroupData() {
        selectedGroupData.clear();
        ArrayList<String> tp = new ArrayList<>();
        if (!directeryIds.isEmpty()) {
            if (directeryIds.contains(",")) {
                Collections.addAll(tp, directeryIds.split(","));
            } else {
                tp.add(directeryIds);
            }
        }

        // Allowing type 2 also allows type 1, so members of either type appear whenever employees
        // are allowed.
        if (tp.contains("2")) {
            tp.add("1");
        }

        // Copies each crew so filtering and the open flag never change the cached groups.
        for (int i = 0; i < ConstantData.myGroup.size(); i++) {
            GroupDetails details = ConstantData.myGroup.get(i);
            GroupDetails newDetail = new GroupDetails();
            newDetail.setDescription(details.getDescription());
            newDetail.setEmp_id(details.getEmp_id());
            newDetail.setGroup_id(details.getGroup_id());
            newDetail.setLeader_id(details.getLeader_id());
            newDetail.setUser_id(details.getUser_id());
            newDetail.setGroup_name(details.getGroup_name());
            ArrayList<Employee> employees = new ArrayList<>();
            if (details.getEmployees() != null) {
                for (int j = 0; j < details.getEmployees().size(); j++) {
                    Employee emp = details.getEmployees().get(j);

                    if (checkIdIsEmpty(emp.getDisplay_name())) {
                        continue;
                    }

                    if (getIntent().hasExtra("AppAccess") ||
                            selectedSpinner.equalsIgnoreCase("createdBy") ||
                            selectedSpinner.equalsIgnoreCase("shareLink")) {
                        if (emp.getApp_access().equalsIgnoreCase("1")) {
                            if (tp.contains(emp.getType())) {
                                if (!isBlockUser(getUserId(emp))) {
                                    employees.add(emp);
                                }
                            }
                        }
                    } else {
                        if (tp.contains(emp.getType())) {
                            if (!isBlockUser(getUserId(emp))) {
                                employees.add(emp);
                            }
                        }
                    }
                }
            }
            newDetail.setEmployees(employees);
            selectedGroupData.add(newDetail);
        }

        // With no allowed type ids nothing in a crew could match, so the crew tab is left empty.
        if (tp.isEmpty()) {
            selectedGroupData.clear();
        }
    }

    /**
     * Sorts ConstantData.directoryAllListwithLeads into the per-type lists and syncs the selection
     * with it. The first pass swaps selected entries for the current server objects; the second
     * pre-selects customer_id and assigned_to, syncs again and buckets contacts; the third puts
     * deleted contacts that are still selected back into their tabs. The lists are only appended
     * to, so callers must reset them first.
     */
    public void setSeprateList() {
        try {
            // With no cached directory nothing is sorted, but the count label is still updated at
            // the end.
            if (ConstantData.directoryAllListwithLeads != null) {
                //Remove duplicate Contact...
                for (int i = 0; i < ConstantData.directoryAllListwithLeads.size(); i++) {
                    Employee emp = ConstantData.directoryAllListwithLeads.get(i);
                    try {
                        String key = getUserId(emp);

                        // Only contacts whose key is already selected are synced with the
                        // selection list.
                        if (seletedHashMap.containsKey(key)) {
                            boolean isFound = false;
                            for (int j = 0; j < selectedArrayList.size(); j++) {
                                Employee a = selectedArrayList.get(j);
                                // The same person matches on equal user ids and on contact ids
                                // that are equal, or where the selected entry's contact id is
                                // empty and the server one is 0. For example, selected user 12
                                // with contact 57 matches server user 12 with contact 57 and is
                                // replaced by the server object.
                                boolean isSame1 = (a.getUser_id().equals(emp.getUser_id()));
                                boolean isSame2 =
                                        ((a.getContact_id().equals(emp.getContact_id())) || (a.getContact_id().isEmpty() && emp.getContact_id().equalsIgnoreCase("0")) || (a.getContact_id().equals("0") && emp.getContact_id().equalsIgnoreCase("0")));

                                if (isSame1 && isSame2) {
                                    selectedArrayList.set(j, emp);
                                    isFound = true;
                                    break;
                                }
                            }

                            // A selected key with no list entry yet is appended, which rebuilds
                            // selectedArrayList after getDirectoryList empties it.
                            if (!isFound) {
                                selectedArrayList.add(emp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                for (int i = 0; i < ConstantData.directoryAllListwithLeads.size(); i++) {
                    Employee typee = ConstantData.directoryAllListwithLeads.get(i);
                    // Blocked contacts and contacts without a display name never reach any tab.
                    if (isBlockUser(getUserId(typee))) continue;
                    if (checkIdIsEmpty(typee.getDisplay_name())) continue;
                    // Pre-selects the customer from customer_id: a top-level customer whose user
                    // id matches, or a contact whose contact id matches. Leads qualify only when
                    // selectedSpinner is exactly estimate, since this check is case-sensitive. The
                    // map key is customer_id itself, not getUserId of the match.
                    if (customer_id != null && !customer_id.equalsIgnoreCase("")) {
                        if (typee.getType().equalsIgnoreCase("3") || (typee.getType().equalsIgnoreCase("204") && selectedSpinner != null && selectedSpinner.equals("estimate"))) {
                            if (typee.getUser_id().equalsIgnoreCase(customer_id)
                                    && checkIdIsEmpty(typee.getContact_id())) {
                                if (!seletedHashMap.containsKey(customer_id)) {
                                    if (!selectedArrayList.contains(typee)) {
                                        selectedArrayList.add(typee);
                                    }
                                }
                                seletedHashMap.put(customer_id, typee);
                            } else if (typee.getContact_id().equalsIgnoreCase(customer_id)) {
                                if (!seletedHashMap.containsKey(customer_id)) {
                                    if (!selectedArrayList.contains(typee)) {
                                        selectedArrayList.add(typee);
                                    }
                                }
                                seletedHashMap.put(customer_id, typee);
                            }
                        }
                    }

                    // Same pre-selection for assigned_to, but for contacts of any type.
                    if (assigned_to != null && !assigned_to.equalsIgnoreCase("")) {
                        if (typee.getUser_id().equalsIgnoreCase(assigned_to)
                                && checkIdIsEmpty(typee.getContact_id())) {
                            if (!seletedHashMap.containsKey(assigned_to)) {
                                if (!selectedArrayList.contains(typee)) {
                                    selectedArrayList.add(typee);
                                }
                            }
                            seletedHashMap.put(assigned_to, typee);
                        } else if (typee.getContact_id().equalsIgnoreCase(assigned_to)) {
                            if (!seletedHashMap.containsKey(assigned_to)) {
                                if (!selectedArrayList.contains(typee)) {
                                    selectedArrayList.add(typee);
                                }
                            }
                            seletedHashMap.put(assigned_to, typee);
                        }
                    }

                    // Second sync with the selection list, so contacts pre-selected just above
                    // also get the current server object.
                    try {
                        String key = getUserId(typee);

                        if (seletedHashMap.containsKey(key)) {
                            boolean isFound = false;
                            for (int j = 0; j < selectedArrayList.size(); j++) {
                                Employee a = selectedArrayList.get(j);
                                boolean isSame1 = (a.getUser_id().equals(typee.getUser_id()));
                                boolean isSame2 =
                                        ((a.getContact_id().equals(typee.getContact_id())) || (a.getContact_id().isEmpty() && typee.getContact_id().equalsIgnoreCase("0")) || (a.getContact_id().equals("0") && typee.getContact_id().equalsIgnoreCase("0")));

                                if (isSame1 && isSame2) {
                                    selectedArrayList.set(j, typee);
                                    isFound = true;
                                    break;
                                }
                            }

                            if (!isFound) {
                                selectedArrayList.add(typee);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only contacts not marked deleted are bucketed, plus app-access contacts
                    // already selected under their user id.
                    if (checkIdIsEmpty(typee.getIs_deleted()) ||
                            (typee.getApp_access().equalsIgnoreCase("1")
                                    && seletedHashMap.containsKey(typee.getUser_id()))) {
                        // App-access modes list only employees and contractors with app access,
                        // top-level entries only; sub-contacts join by parent type when
                        // additionalContect is on.
                        if (selectedSpinner.equalsIgnoreCase("createdBy")
                                || getIntent().hasExtra("AppAccess")
                                || selectedSpinner.equalsIgnoreCase("shareLink")
                        ) {
                            if (typee.getApp_access().equalsIgnoreCase("1")) {
                                if (typee.getType().equalsIgnoreCase("2")) {
                                    if (checkIdIsEmpty(typee.getContact_id())) {
                                        employeeArrayList.add(typee);
                                    }
                                } else if (typee.getType().equalsIgnoreCase("4")) {
                                    if (checkIdIsEmpty(typee.getContact_id())) {
                                        contractorArrayList.add(typee);
                                    }
                                }

                                if (additionalContect) {
                                    if (typee.getParent_type().equalsIgnoreCase("2")) {
                                        if (!employeeArrayList.contains(typee)) {
                                            employeeArrayList.add(typee);
                                        }
                                    } else if (typee.getParent_type().equalsIgnoreCase("4")) {
                                        if (!contractorArrayList.contains(typee)) {
                                            contractorArrayList.add(typee);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Top-level contacts (no contact id) go to their type's list unless
                            // already selected. Selected contacts of the same type are then
                            // appended once each from selectedArrayList, so picks stay listed;
                            // this sweep is skipped when the entry's own parent type is the same
                            // type.
                            if (typee.getType().equalsIgnoreCase("4")) {
                                if (checkIdIsEmpty(typee.getContact_id())) {
                                    if (!selectedArrayList.contains(typee)) {
                                        contractorArrayList.add(typee);
                                    }

                                    // The contains check keeps each selected contractor from being
                                    // appended twice across iterations.
                                    for (Employee a : selectedArrayList) {
                                        if (contractorArrayList.contains(a)) continue;
                                        if (typee.getParent_type().equalsIgnoreCase("4")) continue;

                                        if (a.getType().equalsIgnoreCase("4") ||
                                                a.getType_name().equalsIgnoreCase("Contractor")) {
                                            contractorArrayList.add(a);
                                        }
                                    }

                                }
                            } else if (typee.getType().equalsIgnoreCase("2")) {
                                if (checkIdIsEmpty(typee.getContact_id())) {
                                    if (!selectedArrayList.contains(typee)) {
                                        employeeArrayList.add(typee);
                                    }

                                    // For employees the sweep also accepts selected contacts of
                                    // type 1.
                                    for (Employee a : selectedArrayList) {
                                        if (employeeArrayList.contains(a)) continue;
                                        if (typee.getParent_type().equalsIgnoreCase("2")) continue;

                                        if (a.getType().equalsIgnoreCase("2") ||
                                                a.getType().equalsIgnoreCase("1") ||
                                                a.getType_name().equalsIgnoreCase("Employee")) {
                                            employeeArrayList.add(a);
                                        }
                                    }
                                }
                            } else if (typee.getType().equalsIgnoreCase("22")) {
                                if (checkIdIsEmpty(typee.getContact_id())) {
                                    if (!selectedArrayList.contains(typee)) {
                                        vendorArrayList.add(typee);
                                    }

                                    for (Employee a : selectedArrayList) {
                                        if (vendorArrayList.contains(a)) continue;
                                        if (typee.getParent_type().equalsIgnoreCase("22")) continue;

                                        if (a.getType().equalsIgnoreCase("22") ||
                                                a.getType_name().equalsIgnoreCase("Vendor")) {
                                            vendorArrayList.add(a);
                                        }
                                    }
                                }
                            } else if (typee.getType().equalsIgnoreCase("23")) {
                                if (checkIdIsEmpty(typee.getContact_id())) {
                                    if (!selectedArrayList.contains(typee)) {
                                        miscArrayList.add(typee);
                                    }

                                    for (Employee a : selectedArrayList) {
                                        if (miscArrayList.contains(a)) continue;
                                        if (typee.getParent_type().equalsIgnoreCase("23")) continue;

                                        if (a.getType().equalsIgnoreCase("23") ||
                                                a.getType_name().equalsIgnoreCase("Misc. Contact")) {
                                            miscArrayList.add(a);
                                        }
                                    }
                                }
                            } else if (typee.getType().equalsIgnoreCase("3")) {
                                if (checkIdIsEmpty(typee.getContact_id())) {
                                    if (!selectedArrayList.contains(typee)) {
                                        customerArrayList.add(typee);
                                    }

                                    for (Employee a : selectedArrayList) {
                                        if (customerArrayList.contains(a)) continue;
                                        if (typee.getParent_type().equalsIgnoreCase("3")) continue;

                                        if (a.getType().equalsIgnoreCase("3") ||
                                                a.getType_name().equalsIgnoreCase("Customer")) {
                                            customerArrayList.add(a);
                                        }
                                    }
                                }
                            } else if (typee.getType().equalsIgnoreCase("204")) {
                                if (checkIdIsEmpty(typee.getContact_id())) {
                                    if (!selectedArrayList.contains(typee)) {
                                        LeadsArrayList.add(typee);
                                    }

                                    for (Employee a : selectedArrayList) {
                                        if (LeadsArrayList.contains(a)) continue;
                                        if (typee.getParent_type().equalsIgnoreCase("204")) continue;

                                        if (a.getType().equalsIgnoreCase("204") ||
                                                a.getType_name().equalsIgnoreCase("Lead")) {
                                            LeadsArrayList.add(a);
                                        }
                                    }
                                }
                            }

                            // With additionalContect, sub-contacts join the tab of their parent
                            // type, once each.
                            if (additionalContect) {
                                if (typee.getParent_type().equalsIgnoreCase("4")) {
                                    if (!contractorArrayList.contains(typee)) {
                                        contractorArrayList.add(typee);
                                    }
                                } else if (typee.getParent_type().equalsIgnoreCase("2")) {
                                    if (!employeeArrayList.contains(typee)) {
                                        employeeArrayList.add(typee);
                                    }
                                } else if (typee.getParent_type().equalsIgnoreCase("22")) {
                                    if (!vendorArrayList.contains(typee)) {
                                        vendorArrayList.add(typee);
                                    }
                                } else if (typee.getParent_type().equalsIgnoreCase("23")) {
                                    if (!miscArrayList.contains(typee)) {
                                        miscArrayList.add(typee);
                                    }
                                } else if (typee.getParent_type().equalsIgnoreCase("3")) {
                                    if (!customerArrayList.contains(typee)) {
                                        customerArrayList.add(typee);
                                    }
                                } else if (typee.getParent_type().equalsIgnoreCase("204")) {
                                    if (!LeadsArrayList.contains(typee)) {
                                        LeadsArrayList.add(typee);
                                    }
                                }
                            } else {
                                // Without additionalContect, the email flow still lists customer
                                // sub-contacts under Customers.
                                if (getIntent().hasExtra("ForEmail")) {
                                    if (typee.getParent_type().equalsIgnoreCase("3")) {
                                        if (!customerArrayList.contains(typee)) {
                                            customerArrayList.add(typee);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //Handle Deleted item...
                for (String key : seletedHashMap.keySet()) {
                    // Deleted contacts are skipped during bucketing, so any still in the selection
                    // are added back to the selection list and their type's tab here, where they
                    // can be seen and removed.
                    Employee typee = seletedHashMap.get(key);
                    if (typee == null) continue;
                    if (typee.getIs_deleted().equalsIgnoreCase("1")) {
                        if (!selectedArrayList.contains(typee)) {
                            selectedArrayList.add(typee);
                        }

                        if (typee.getType().equalsIgnoreCase("4")) {
                            contractorArrayList.add(typee);
                        } else if (typee.getType().equalsIgnoreCase("2")) {
                            employeeArrayList.add(typee);
                        } else if (typee.getType().equalsIgnoreCase("22")) {
                            vendorArrayList.add(typee);
                        } else if (typee.getType().equalsIgnoreCase("23")) {
                            miscArrayList.add(typee);
                        } else if (typee.getType().equalsIgnoreCase("3")) {
                            customerArrayList.add(typee);
                        } else if (typee.getType().equalsIgnoreCase("204")) {
                            LeadsArrayList.add(typee);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception so the count label always matches selectedArrayList.
        updateSelection();
    }

    /**
     * Adds the contact once per key. In single-selection modes the whole selection is replaced by
     * this contact and the save button is clicked in code, which returns right away even if the
     * button is hidden. The new list and map objects mean older references, such as selectedData
     * on the Selected tab, still point at the old ones.
     */
    public void selectEmployee(Employee clickData) {
        String key = getUserId(clickData);
        if (!seletedHashMap.containsKey(key)) {
            if (!selectedArrayList.contains(clickData)) {
                selectedArrayList.add(clickData);
            }
            seletedHashMap.put(key, clickData);
        }
        // The save button's click handler runs even when its view is GONE, so single selection
        // always ends the picker here.
        if (isSingleSelection()) {
            selectedArrayList = new ArrayList<>();
            selectedArrayList.add(clickData);
            seletedHashMap = new LinkedHashMap<>();
            seletedHashMap.put(key, clickData);
            binding.tvSave.performClick();
        }
        updateSelection();

        buttonEnableDisable(this.selectedButton);
    }

    /**
     * Only selectedArrayList is changed here; unlike the list overload, this one does not remove
     * the key from seletedHashMap.
     */
    public void selectRemoveEmployee(Employee clickData, int position) {
        try {
            removeEmployee(clickData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        buttonEnableDisable(this.selectedButton);
        dataFillButton();
    }

    /**
     * Removes each item from both the list and the map, then redraws once after the loop.
     */
    public void selectRemoveEmployee(ArrayList<Employee> items) {
        for (int i = 0; i < items.size(); i++) {
            Employee clickData = items.get(i);
            String key = getUserId(clickData);
            try {
                removeEmployee(clickData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            seletedHashMap.remove(key);
        }
        buttonEnableDisable(this.selectedButton);
        dataFillButton();
    }

    /**
     * Removes at most one list entry: by contact id when the clicked contact has one, else by user
     * id, so a parent and its sub-contacts are told apart.
     */
    public void removeEmployee(Employee clickData) {
        for (int i = 0; i < selectedArrayList.size(); i++) {
            if (!checkIdIsEmpty(clickData.getContact_id())) {
                if (selectedArrayList.get(i).getContact_id().equalsIgnoreCase(clickData.getContact_id())) {
                    selectedArrayList.remove(i);
                    break;
                }
            } else {
                if (selectedArrayList.get(i).getUser_id().equalsIgnoreCase(clickData.getUser_id())) {
                    selectedArrayList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Linear lookup of a service member by id; with additionalContect a contact id match also
     * counts.
     */
    private Employee getContainEmployee(ArrayList<Employee> employeeArrayList, String id) {
        for (int i = 0; i < employeeArrayList.size(); i++) {
            if (additionalContect) {
                if (employeeArrayList.get(i).getUser_id().equalsIgnoreCase(id)) {
                    return employeeArrayList.get(i);
                } else if (employeeArrayList.get(i).getContact_id().equalsIgnoreCase(id)) {
                    return employeeArrayList.get(i);
                }
            } else {
                if (employeeArrayList.get(i).getUser_id().equalsIgnoreCase(id)) {
                    return employeeArrayList.get(i);
                }
            }
        }
        // Returns a new empty Employee instead of null, so callers can call getters without a null
        // check.
        return new Employee();
    }

    /**
     * Count label, for example 3 picks give "3 Selected"; an empty or null list gives plain
     * "Selected".
     */
    public void updateSelection() {
        try {
            if (selectedArrayList != null && selectedArrayList.size() != 0) {
                binding.tvSelected.setText(selectedArrayList.size() + " Selected");
            } else {
                binding.tvSelected.setText("Selected");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves selected contacts to the front by swapping, keeping their relative order. For
     * [A,B,C,D] with B and D selected: swap at 1 gives [B,A,C,D], swap at 3 gives [B,D,C,A], so
     * the order of unselected contacts can change.
     */
    public static void repositionSelectedItems(ArrayList<Employee> contractorArrayList, HashMap<String, Employee> seletedHashMap) {
        int startIndex = 0;

        for (int i = 0; i < contractorArrayList.size(); i++) {
            if (seletedHashMap.containsKey(getUserId(contractorArrayList.get(i)))) {
                Collections.swap(contractorArrayList, i, startIndex);
                startIndex++;
            }
        }
    }

    /**
     * Puts picked contacts first in all seven lists against the shared selection map, before
     * dataFillButton hands a list to the adapter.
     */
    private void filterAllList() {
        ArrayList<Employee> equalList = new ArrayList<>();
        ArrayList<Employee> noEqualList = new ArrayList<>();
        HashMap<String, Employee> employeeDatas = seletedHashMap;

        repositionSelectedItems(contractorArrayList, employeeDatas);
        repositionSelectedItems(employeeArrayList, employeeDatas);
        repositionSelectedItems(customerArrayList, employeeDatas);
        repositionSelectedItems(vendorArrayList, employeeDatas);
        repositionSelectedItems(miscArrayList, employeeDatas);
        repositionSelectedItems(LeadsArrayList, employeeDatas);
        repositionSelectedItems(projectArrayList, employeeDatas);
    }

    /**
     * Chooses the data for the current tab and renders it. A tab hidden by its module gets no data
     * and sets txtSpinner's tag to 1, which checkAccess reads to show the permission message
     * instead of the plain no-data text.
     */
    private void dataFillButton() {
        selectedData = new ArrayList<>();
        // Tag 0 means the tab is allowed; each hidden-tab branch below sets it to 1.
        binding.txtSpinner.setTag(0);
        if (selectedButton == BUTTON_SELECTION) {
            selectedData = selectedArrayList;
        } else {
            if (selectedButton == BUTTON_CONTRACTOR) {
                if (checkIdIsEmpty(contractor.getHide_tab_in_directory_popup())) {
                    selectedData = contractorArrayList;
                } else {
                    binding.txtSpinner.setTag(1);
                }
            } else if (selectedButton == BUTTON_EMPLOYEE) {
                if (checkIdIsEmpty(employees.getHide_tab_in_directory_popup())) {
                    selectedData = employeeArrayList;
                } else {
                    binding.txtSpinner.setTag(1);
                }
            } else if (selectedButton == BUTTON_CUTOMER) {
                if (checkIdIsEmpty(customer.getHide_tab_in_directory_popup())) {
                    selectedData = customerArrayList;
                } else {
                    binding.txtSpinner.setTag(1);
                }
            } else if (selectedButton == BUTTON_VENDORS) {
                if (checkIdIsEmpty(vendor.getHide_tab_in_directory_popup())) {
                    selectedData = vendorArrayList;
                } else {
                    binding.txtSpinner.setTag(1);
                }
            } else if (selectedButton == BUTTON_MISC) {
                if (checkIdIsEmpty(misc.getHide_tab_in_directory_popup())) {
                    selectedData = miscArrayList;
                } else {
                    binding.txtSpinner.setTag(1);
                }
            } else if (selectedButton == BUTTON_LEADS) {
                if (checkIdIsEmpty(lead.getHide_tab_in_directory_popup())) {
                    selectedData = LeadsArrayList;
                } else {
                    binding.txtSpinner.setTag(1);
                }
            } else if (selectedButton == BUTTON_MYPROJECT) {
                // Project contacts are shown only for allowed tab types, plus sub-contacts when
                // additionalContect is on.
                for (int i = 0; i < projectArrayList.size(); i++) {
                    Employee emp = projectArrayList.get(i);
                    if (isViewEmployee && (emp.getType().equalsIgnoreCase("2") || emp.getType().equalsIgnoreCase("1"))) {
                        selectedData.add(emp);
                    } else if (isViewContractor && emp.getType().equalsIgnoreCase("4")) {
                        selectedData.add(emp);
                    } else if (isViewCustomer && emp.getType().equalsIgnoreCase("3")) {
                        selectedData.add(emp);
                    } else if (isViewVendors && emp.getType().equalsIgnoreCase("22")) {
                        selectedData.add(emp);
                    } else if (isViewMisc && emp.getType().equalsIgnoreCase("23")) {
                        selectedData.add(emp);
                    } else if (isLeads && emp.getType().equalsIgnoreCase("204")) {
                        selectedData.add(emp);
                    } else if (additionalContect && !checkIdIsEmpty(emp.getContact_id())) {
                        selectedData.add(emp);
                    }
                }
            }
        }
        // The Selected tab always uses the multi-select adapter and ignores the search box, which
        // buttonEnableDisable hides.
        if (selectedButton == BUTTON_SELECTION) {
            if (adapterMultiselect != null) {
                adapterMultiselect.doRefresh(selectedData);
            }

            if (selectedData.isEmpty()) {
                binding.selectedContactList.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.VISIBLE);
                binding.tvRemoveFromList.setVisibility(View.GONE);
            } else {
                binding.selectedContactList.setVisibility(View.VISIBLE);
                binding.txtDataNotFound.setVisibility(View.GONE);
                binding.tvRemoveFromList.setVisibility(View.VISIBLE);
            }
        } else {
            // With text in the search box the tab is redrawn through the search filter instead of
            // the full lists.
            if (!Objects.requireNonNull(binding.etSearch.getText()).toString().equalsIgnoreCase("")) {
                searchResult(binding.etSearch.getText().toString());
            } else {
                binding.txtDataNotFound.setVisibility(View.GONE);
                if (adapterType != null) {
                    adapterType.doRefresh(selectedData);
                }

                if (expandebleadapter != null) {
                    expandebleadapter.doRefresh(selectedGroupData);
                }

                if (serviceAdapter != null) {
                    serviceAdapter.doRefresh(selectedServiceData);
                }

                // Normal render: each list is shown or hidden from its own data.
                if (!isFirstTime) {
                    if (selectedButton == BUTTON_MY_GROUP) {
                        if (selectedGroupData.isEmpty()) {
                            binding.expGroupListview.setVisibility(View.GONE);
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        } else {
                            binding.expGroupListview.setVisibility(View.VISIBLE);
                            binding.txtDataNotFound.setVisibility(View.GONE);
                        }
                    } else if (selectedButton == BUTTON_BY_SERVICE) {
                        if (selectedServiceData.isEmpty()) {
                            binding.expServiceListview.setVisibility(View.GONE);
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        } else {
                            binding.expServiceListview.setVisibility(View.VISIBLE);
                            binding.txtDataNotFound.setVisibility(View.GONE);
                        }
                    } else {
                        if (selectedData.isEmpty()) {
                            binding.ContactList.setVisibility(View.GONE);
                            binding.cbShowFav.setVisibility(View.GONE);
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                            checkAccess();
                        } else {
                            if (adapterType != null && adapterType.getCount() <= 0) {
                                binding.ContactList.setVisibility(View.GONE);
                                binding.txtDataNotFound.setVisibility(View.VISIBLE);
                            } else {
                                binding.ContactList.setVisibility(View.VISIBLE);
                                binding.txtDataNotFound.setVisibility(View.GONE);

                            }

                            // The favorites box only appears on these tabs, and only when the list
                            // has data.
                            if (selectedButton == BUTTON_CONTRACTOR ||
                                    selectedButton == BUTTON_VENDORS ||
                                    selectedButton == BUTTON_MY_GROUP ||
                                    selectedButton == BUTTON_MISC ||
                                    selectedButton == BUTTON_LEADS) {
                                binding.cbShowFav.setVisibility(View.VISIBLE);
                            } else {
                                binding.cbShowFav.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // First render: empty lists are hidden, but non-empty ones keep their current
                    // visibility.
                    if (selectedButton == BUTTON_MY_GROUP) {
                        if (selectedGroupData.isEmpty()) {
                            binding.expGroupListview.setVisibility(View.GONE);
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        }
                    } else if (selectedButton == BUTTON_BY_SERVICE) {
                        if (selectedServiceData.isEmpty()) {
                            binding.expServiceListview.setVisibility(View.GONE);
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (selectedData.isEmpty()) {
                            binding.ContactList.setVisibility(View.GONE);
                            binding.cbShowFav.setVisibility(View.GONE);
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                            checkAccess();
                        }
                    }
                }

                isFirstTime = false;
            }
        }


        // Ends the pull-to-refresh animation once the tab is redrawn.
        if (binding.refreshEmployee.isRefreshing()) {
            binding.refreshEmployee.refreshComplete();
        }

        updateSelection();
    }

    /**
     * When the no-data text is visible for a hidden tab (txtSpinner tag 1), shows the red
     * permission message. If no tab is allowed at all, search, add and the tab chooser are
     * disabled and the label shows the mode's intended tab from tvSelected's tag. Otherwise resets
     * the normal no-data text and color.
     */
    private void checkAccess() {

        if (binding.txtDataNotFound.getVisibility() == View.VISIBLE
                && binding.txtSpinner.getTag() != null
                && binding.txtSpinner.getTag().equals(1)
        ) {
            binding.txtDataNotFound.setText("Your permissions prevent you from accessing this data.\nContact your account admin if this is an error.");
            binding.txtDataNotFound.setTextColor(Color.RED);
            // Only when every tab is disallowed is the screen locked; one allowed tab leaves the
            // chooser usable.
            if (tabs.isEmpty()) {
                binding.ivAdd.setVisibility(View.GONE);
                binding.searchLayout.setVisibility(View.GONE);
                binding.txtSpinner.setEnabled(false);
                binding.imageView32.setVisibility(View.GONE);
                hideSoftKeyboardRunnable(this);
                if (binding.tvSelected.getTag() != null) {
                    if (binding.tvSelected.getTag().equals(BUTTON_EMPLOYEE)) {
                        binding.txtSpinner.setText("Employees");
                    } if (binding.tvSelected.getTag().equals(BUTTON_CUTOMER)) {
                        binding.txtSpinner.setText("Customers");
                    } if (binding.tvSelected.getTag().equals(BUTTON_CONTRACTOR)) {
                        binding.txtSpinner.setText("Contractors");
                    } if (binding.tvSelected.getTag().equals(BUTTON_MISC)) {
                        binding.txtSpinner.setText("Misc. Contacts");
                    } if (binding.tvSelected.getTag().equals(BUTTON_VENDORS)) {
                        binding.txtSpinner.setText("Vendors");
                    } if (binding.tvSelected.getTag().equals(BUTTON_LEADS)) {
                        binding.txtSpinner.setText("Leads");
                    }
                }
            }
        } else {
            // Resets the color and text, since a previous hidden tab may have left the red
            // message.
            binding.txtDataNotFound.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.txtDataNotFound.setText("No Data Available");
        }
    }

    /**
     * Syncs list and no-data visibility for the current tab after a tab change from the chooser or
     * a return from the email step, then applies the permission check.
     */
    private void checkItemNoData() {
        if (selectedButton == BUTTON_MY_GROUP) {
            if (selectedGroupData.isEmpty()) {
                binding.expGroupListview.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                binding.expGroupListview.setVisibility(View.VISIBLE);
                binding.txtDataNotFound.setVisibility(View.GONE);
            }
        } else if (selectedButton == BUTTON_BY_SERVICE) {
            if (selectedServiceData.isEmpty()) {
                binding.expServiceListview.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                binding.expServiceListview.setVisibility(View.VISIBLE);
                binding.txtDataNotFound.setVisibility(View.GONE);
            }
        } else {
            if (adapterType != null && adapterType.getCount() <= 0) {
                binding.ContactList.setVisibility(View.GONE);
                binding.txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                binding.ContactList.setVisibility(View.VISIBLE);
                binding.txtDataNotFound.setVisibility(View.GONE);
            }
        }

        checkAccess();
    }

    /**
     * Going back replaces the shared map with an empty one, so the caller sees no selection; only
     * the save button writes the real selection.
     */
    @Override
    public void onBackPressed() {
        ConstantData.seletedHashMap = new LinkedHashMap<>();
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Loads the full directory, stores it in the shared cache, splits it into derived lists, then
     * sorts, starts the project request and renders. A failed request closes the screen.
     */
    public void getDirectoryList(boolean isShowSearchBox) {
        startprogressdialog();
        // The selection list starts empty; setSeprateList rebuilds it from seletedHashMap for
        // contacts found in the response.
        selectedArrayList = new ArrayList<>();
        customerArrayList = new ArrayList<>();
        employeeArrayList = new ArrayList<>();
        dumyemployeeArrayList = new ArrayList<>();
        contractorArrayList = new ArrayList<>();
        vendorArrayList = new ArrayList<>();
        miscArrayList = new ArrayList<>();
        LeadsArrayList = new ArrayList<>();
        // Types requested from the server; type 1 is not asked for here.
        ArrayList<String> type = new ArrayList<>();
        type.add("2");
        type.add("3");
        type.add("4");
        type.add("22");
        type.add("23");
        type.add("204");
        ArrayList<JsonObject> list2 = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        list2.add(object);
        try {
            // The trailing arguments differ from the group and service calls, which read other
            // parts of the same response type.
            mAPIService.get_directories("get_directories", type,
                    list2, application.getCompany_id(),
                    application.getUser_id(),
                    "0", "0", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {

                    // An unsuccessful response or empty body only stops the progress dialog; the
                    // lists stay empty.
                    if (!response.isSuccessful() || response.body() == null) {
                        stopprogressdialog();
                    } else {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The response replaces the shared cache that later openings reuse
                            // without a request.
                            ConstantData.directoryAllListwithLeads = response.body().getData();
                            ConstantData.directoryAllList = new ArrayList<>();
                            ConstantData.employeesAllList = new ArrayList<>();
                            ConstantData.customerAllList = new ArrayList<>();
                            // call() builds the derived shared lists: all non-lead contacts, types
                            // 2 and 3 together, and type 3 alone. onPostExecute then does the UI
                            // work.
                            new TaskRunner().executeAsync(new TaskExecutor() {
                                @Override
                                public Object call() {
                                    for (int i = 0; i < ConstantData.directoryAllListwithLeads.size(); i++) {
                                        Employee employee = ConstantData.directoryAllListwithLeads.get(i);
                                        if (!employee.getType().equalsIgnoreCase("204")) {
                                            ConstantData.directoryAllList.add(employee);
                                        }
                                        if (employee.getType().equalsIgnoreCase("2") || employee.getType().equalsIgnoreCase("3")) {
                                            ConstantData.employeesAllList.add(employee);
                                        }
                                        if (employee.getType().equalsIgnoreCase("3")) {
                                            ConstantData.customerAllList.add(employee);
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                public void onPostExecute(Object result) {
                                    // setSeprateList must run before the tab is rendered, since
                                    // the render reads the per-type lists it fills.
                                    setSeprateList();
                                    stopprogressdialog();

                                    // The project request is async; its callback calls
                                    // selectedButtons again once project contacts arrive.
                                    if (isProjectVisible) {
                                        getMyProjectCountect(getIntent().getStringExtra("project_id"));
                                    } else if (getIntent().hasExtra("ForEmail")) {
                                        if (mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                                            if (mainAvtivity.selectedProject != null) {
                                                getMyProjectCountect(mainAvtivity.selectedProject.getId());
                                            }
                                        }
                                    }

                                    selectButton();

                                    if (isShowSearchBox) {
                                        showSearchKeyboard();
                                    }
                                }
                            });
                        } else {
                            stopprogressdialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                    // A failed directory load closes the picker after showing the error.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(SelectDirectory.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Fetches service details into the shared cache and rebuilds selectedServiceData; failures and
     * unsuccessful replies leave the service list as it was.
     */
    public void getServiceList() {
        ArrayList<String> type = new ArrayList<>();
        ArrayList<JsonObject> list2 = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        list2.add(object);
        try {
            mAPIService.get_directories("get_directories_global", type,
                    list2, application.getCompany_id(),
                    application.getUser_id(),
                    "0", "1", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                    } else {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Nothing is redrawn here; the service tab shows the new data on the
                            // next dataFillButton.
                            ConstantData.serviceDetails = response.body().getServiceDetails();
                            setServiceData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Fetches crews into ConstantData.myGroup and rebuilds selectedGroupData; failures leave it
     * empty.
     */
    public void getGroupList() {
        ArrayList<String> type = new ArrayList<>();
        ArrayList<JsonObject> list2 = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        list2.add(object);
        try {
            mAPIService.get_directories("get_directories_global", type,
                    list2, application.getCompany_id(),
                    application.getUser_id(),
                    "1", "0", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                    } else {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.myGroup = response.body().getGroupDetails();
                            setGroupData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forces the soft keyboard open and posts the show call so it runs after the search field has
     * focus and is laid out.
     */
    public void showSearchKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.etSearch.requestFocus();
        binding.etSearch.post(() -> BaseTabFragment.showKeyboard(SelectDirectory.this, binding.etSearch));
    }

    /**
     * Pull-to-refresh handler, also used after adding a contact: reloads only the current tab's
     * type and merges it into the shared cache.
     */
    public void refreshData() {
        startprogressdialog();
        ArrayList<String> type = new ArrayList<>();
        // Maps the tab to the single type id to reload; the crew and service tabs add none.
        if (selectedButton == BUTTON_EMPLOYEE) {
            type.add("2");
        } else if (selectedButton == BUTTON_CUTOMER) {
            type.add("3");
        } else if (selectedButton == BUTTON_CONTRACTOR) {
            type.add("4");
        } else if (selectedButton == BUTTON_VENDORS) {
            type.add("22");
        } else if (selectedButton == BUTTON_MISC) {
            type.add("23");
        } else if (selectedButton == BUTTON_LEADS) {
            type.add("204");
        } else if (selectedButton == BUTTON_MYPROJECT) {
            // My Project reloads project contacts instead and skips the directory request.
            if (isProjectVisible) {
                getMyProjectCountect(getIntent().getStringExtra("project_id"));
            } else if (getIntent().hasExtra("ForEmail")) {
                if (mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                    if (mainAvtivity.selectedProject != null) {
                        getMyProjectCountect(mainAvtivity.selectedProject.getId());
                    }
                }
            }
            return;
        }
        // With no type chosen finalType is empty, so the merge below removes only cached entries
        // whose type is empty.
        String newType = "";
        if (!type.isEmpty()) {
            newType = type.get(0);
        }
        String finalType = newType;

        ArrayList<JsonObject> list2 = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        list2.add(object);

        try {
            mAPIService.get_directories("get_directories", type,
                    list2, application.getCompany_id(),
                    application.getUser_id(), "1", "1", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    // Returns without doing anything when the binding's refresh view is not
                    // available.
                    if (binding.refreshEmployee == null) return;
                    if (!response.isSuccessful()) {
                        stopprogressdialog();
                    } else {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.myGroup = response.body().getGroupDetails();

                                if (ConstantData.directoryAllListwithLeads == null) {
                                    ConstantData.directoryAllListwithLeads = new ArrayList<>();
                                }

                                new TaskRunner().executeAsync(new TaskExecutor() {
                                    @Override
                                    public Object call() {
                                        // Iterates a copy so entries of the reloaded type can be
                                        // removed from the shared cache and the selection list.
                                        // For example, on Vendors every type 22 entry is dropped
                                        // before the fresh vendors are appended.
                                        ArrayList<Employee> duplicateConstList = new ArrayList<>();
                                        duplicateConstList.addAll(ConstantData.directoryAllListwithLeads);

                                        for (int i = 0; i < duplicateConstList.size(); i++) {
                                            if (duplicateConstList.get(i).getType().equalsIgnoreCase(finalType)) {
                                                ConstantData.directoryAllListwithLeads.remove(duplicateConstList.get(i));
                                            }
                                        }

                                        // Selected contacts of this type are dropped here;
                                        // setSeprateList adds them back from seletedHashMap with
                                        // the fresh objects.
                                        ArrayList<Employee> duplicateEmpList = new ArrayList<>();
                                        duplicateEmpList.addAll(selectedArrayList);

                                        for (int i = 0; i < duplicateEmpList.size(); i++) {
                                            if (duplicateEmpList.get(i).getType().equalsIgnoreCase(finalType)) {
                                                selectedArrayList.remove(duplicateEmpList.get(i));
                                            }
                                        }

                                        // The response data is appended after the old entries of
                                        // this type are removed, so the cache holds one copy of
                                        // the type.
                                        ConstantData.directoryAllListwithLeads.addAll(response.body().getData());

                                        return null;
                                    }

                                    @Override
                                    public void onPostExecute(Object result) {
                                        stopprogressdialog();
                                        // The per-type lists are replaced because setSeprateList
                                        // only appends.
                                        customerArrayList = new ArrayList<>();
                                        employeeArrayList = new ArrayList<>();
                                        dumyemployeeArrayList = new ArrayList<>();
                                        contractorArrayList = new ArrayList<>();
                                        vendorArrayList = new ArrayList<>();
                                        miscArrayList = new ArrayList<>();
                                        LeadsArrayList = new ArrayList<>();
                                        setSeprateList();
                                        filterAllList();
                                        dataFillButton();
                                    }
                                });

                            } else {
                                stopprogressdialog();
                            }
                        } else {
                            stopprogressdialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(SelectDirectory.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Loads contacts for a project, filtered by the allowed type ids, the app-access rules and the
     * block list, then re-renders the current tab. projectArrayList is cleared at once, so the My
     * Project tab is empty until the reply arrives.
     */
    public void getMyProjectCountect(String id) {
        projectArrayList = new ArrayList<>();
        startprogressdialog();
        try {
            mAPIService.get_project_contects("get_global_project_contacts",
                    id, additionalContect ? "1" : "0",
                    directeryIds, application.getCompany_id(),
                    application.getUser_id()
            ).enqueue(new Callback<EmployeeData>() {

                @Override
                public void onResponse(Call<EmployeeData> call,
                                       Response<EmployeeData> response) {

                    if (!response.isSuccessful()) {
                        stopprogressdialog();
                    } else {
                        stopprogressdialog();
                        if (response.body() == null) {
                        } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            projectArrayList = new ArrayList<>();

                            // tp is built from directeryIds at reply time, so it reflects
                            // setDirectory's narrowing.
                            ArrayList<String> tp = new ArrayList<>();
                            if (!directeryIds.isEmpty()) {
                                if (directeryIds.contains(",")) {
                                    Collections.addAll(tp, directeryIds.split(","));
                                } else {
                                    tp.add(directeryIds);
                                }
                            }

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                Employee emp = response.body().getData().get(i);
                                // In app-access modes only contacts with app access are kept.
                                if (getIntent().hasExtra("AppAccess") ||
                                        selectedSpinner.equalsIgnoreCase("createdBy") ||
                                        selectedSpinner.equalsIgnoreCase("shareLink")) {
                                    if (emp.getApp_access().equalsIgnoreCase("1")) {
                                        if (tp.contains(emp.getType())) {
                                            if (!isBlockUser(getUserId(emp))) {
                                                // The filter checks the server's type, but the
                                                // stored type is replaced by orig_type, which
                                                // dataFillButton then matches against the view
                                                // flags.
                                                emp.setType(emp.getOrig_type());
                                                projectArrayList.add(emp);
                                            }
                                        }
                                    }
                                } else {

                                    if (tp.contains(emp.getType())) {
                                        if (!isBlockUser(getUserId(emp))) {
                                            emp.setType(emp.getOrig_type());
                                            projectArrayList.add(emp);
                                        }
                                    }

                                    // Sub-contacts may also join by parent type when
                                    // additionalContect is on and isAdditionContact accepts them.
                                    if (additionalContect) {
                                        if (isAdditionContact(emp)) {
                                            if (tp.contains(emp.getParent_type())) {
                                                if (!isBlockUser(getUserId(emp))) {
                                                    emp.setType(emp.getOrig_type());
                                                    projectArrayList.add(emp);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Redraws the current tab so My Project shows the new contacts.
                            selectedButtons(selectedButton);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(SelectDirectory.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Setup in an order the later steps need: block list, adapters, permission modules, API
     * service and intent extras first; then the restored selection, buttons, setDirectory, crew
     * and service data, the directory (from cache or fetched), listeners, and finally the chooser
     * arrow.
     */
    public void initView() {
        blockuser = getIntent().getExtras().getString("block_user_id");

        if (blockuser == null) {
            blockuser = "";
        }

        setAdapter();

        // Modules must be loaded before setDirectory, which reads their hide flags.
        employees = application.getModule("employees");
        customer = application.getModule("customers");
        contractor = application.getModule("contractors");
        vendor = application.getModule("vendors");
        misc = application.getModule("misc_contacts");
        lead = application.getModule("leads");

        mAPIService = ConstantData.getAPIService(this);

        // May be null when no MainActivity context is stored; every later use checks for null.
        mainAvtivity = (MainActivity) MainActivity.finalContex;
        selectedSpinner = getIntent().getStringExtra("selectedSpiner");
        userId = getIntent().getStringExtra("prepareId");
        customer_id = getIntent().getStringExtra("customer_id");
        assigned_to = getIntent().getStringExtra("assigned_to");
        dirType = getIntent().getStringExtra("dirType");
        clockInEmp = getIntent().getStringExtra("clockInEmp");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isProjectVisible = getIntent().getBooleanExtra("isProjectVisible", false);
        additionalContect = getIntent().getBooleanExtra("additionalContect", false);

        // A project id of 0, an empty id or a non-numeric id disables the project tab; a
        // non-numeric one, such as abc, is also removed from the intent so later reads do not see
        // it. An id like 15 is kept.
        if (getIntent().hasExtra("project_id")) {
            String projectID = getIntent().getStringExtra("project_id");
            if (projectID != null) {
                if (projectID.equalsIgnoreCase("0") || projectID.equalsIgnoreCase("")) {
                    isProjectVisible = false;
                }
            }

            if (projectID != null) {
                if (isProjectVisible && !projectID.matches("\\d+")) {
                    getIntent().removeExtra("project_id");
                    isProjectVisible = false;
                }
            }
        }

        // Restores the caller's selection into both maps and the list; entries without a display
        // name stay in the map but are left out of the list.
        if (ConstantData.seletedHashMap != null) {
            seletedHashMap.putAll(ConstantData.seletedHashMap);
            tempHashMap.putAll(ConstantData.seletedHashMap);
            selectedArrayList = new ArrayList<>();
            for (String key :
                    seletedHashMap.keySet()) {
                Employee emp = seletedHashMap.get(key);

                if (emp != null) {
                    if (checkIdIsEmpty(emp.getDisplay_name())) {
                        continue;
                    }
                }

                selectedArrayList.add(emp);
            }
        }

        if (ConstantData.seletedHashMap2 != null) {
            seletedHashMap2.putAll(ConstantData.seletedHashMap2);
        }
        // The shared map is cleared once copied, so a later back press leaves it empty and only
        // the save button fills it again.
        ConstantData.seletedHashMap = new LinkedHashMap<>();

        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pull-to-refresh reloads the current tab through refreshData.
        binding.refreshEmployee.setOnRefreshListener(this::refreshData);

        if (seletedHashMap == null) seletedHashMap = new LinkedHashMap<>();
        if (selectedSpinner == null) selectedSpinner = "";
        binding.ivAdd.setEnabled(true);
        // Save shows only in edit mode; otherwise the cancel button reads Close and save is
        // hidden.
        if (isEdit) {
            binding.tvSave.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setText(languageHelper.getStringFromId(R.string.txt_close));
            binding.tvSave.setVisibility(View.GONE);
        }

        // The email and share flows relabel save as Next and load the saved-PDF-copy setting for
        // AddEmail.
        if (getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("send_email")) {
            binding.tvSave.setText(languageHelper.getStringFromId(R.string.txt_done));
        } else if (getIntent().hasExtra("ForEmail") || getIntent().hasExtra("shareLink")) {
            isSaveCopyPDF = SettingsManagerKt.userSettings(this).getSave_a_copy_of_sent_pdf().equals("1");
            binding.tvSave.setText(languageHelper.getStringFromId(R.string.txt_next));
        }

        // Sets up the expand arrows for both expandable lists; the transparent group indicator
        // below removes the default indicator.
        setExpandableListArrow(this, binding.expGroupListview);
        setExpandableListArrow(this, binding.expServiceListview);

        ColorDrawable myColor = new ColorDrawable();
        myColor.setColor(Color.TRANSPARENT);

        binding.expGroupListview.setGroupIndicator(myColor);

        binding.expServiceListview.setGroupIndicator(myColor);

        // Needs selectedSpinner non-null and the modules loaded, both ensured above.
        setDirectory();
        // Marks the first render, which dataFillButton treats specially.
        isFirstTime = true;
        // Cached crews are used when present; otherwise getGroupList fetches them and calls
        // setGroupData.
        if (ConstantData.myGroup != null && !ConstantData.myGroup.isEmpty()) {
            setGroupData();
        } else {
            getGroupList();
        }

        // The service cache is used only when both its directories and its services are non-empty.
        if (ConstantData.serviceDetails != null && !ConstantData.serviceDetails.getDirectories().isEmpty() &&
                !ConstantData.serviceDetails.getSevices().isEmpty()) {
            setServiceData();
        } else {
            getServiceList();
        }

        // With a cached directory the screen renders at once and opens the keyboard; otherwise
        // getDirectoryList fetches first and opens the keyboard after loading.
        if (ConstantData.directoryAllListwithLeads != null
                && !ConstantData.directoryAllListwithLeads.isEmpty()) {
            setSeprateList();


            if (isProjectVisible) {
                getMyProjectCountect(getIntent().getStringExtra("project_id"));
            } else if (getIntent().hasExtra("ForEmail")) {
                if (mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                    if (mainAvtivity.selectedProject != null) {
                        getMyProjectCountect(mainAvtivity.selectedProject.getId());
                    }
                }
            }

            selectButton();

            showSearchKeyboard();
        } else {
            // The toolbar is set for the default tab now, while the list waits for the request.
            getDirectoryList(true);
            handleAccessForButton(selectedButton, false);
        }
        // Taken after setDirectory's fallback so getItems lists the tab actually shown first.
        selectedTempButton = selectedButton;
        setListener();


        // With a single chooser entry the dropdown arrow is hidden; SelectDirectaryDailog also
        // returns without showing a dialog.
        if (getItems().size() == 1) {
            binding.imageView32.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every control once from initView; handlers read the current selectedButton and
     * selection fields each time they run.
     */
    private void setListener() {
        // Adds a typed email address as a one-off contact when ConstantData.isEmailValid accepts
        // it, then shows the Selected tab.
        binding.tvAddEmail.setOnClickListener(v -> {
            if (checkIsEmpty(binding.etEmail)) {
                ContractorApplication.showToast(this, "Please Enter Email ID", false);
                return;
            }

            if (ConstantData.isEmailValid(getText(binding.etEmail))) {
                Employee aa = new Employee();
                aa.setDisplay_name(getText(binding.etEmail));
                aa.setLast_name("");
                aa.setEmailCotact(true);
                aa.setEmail(getText(binding.etEmail).trim().toLowerCase());
                // The typed text is both the user id and the map key, while the stored email is
                // trimmed and lowercased.
                aa.setUser_id(getText(binding.etEmail));
                selectedArrayList.add(aa);
                seletedHashMap.put(aa.getUser_id(), aa);
                binding.etEmail.setText("");
                // Opening the Selected tab shows the new address right away.
                selectedButtons(1);
                updateSelection();
            } else {
                ContractorApplication.showToast(this, "Please Enter Email ID", false);
            }


        });

        // Opens AddContactActivity; the result comes back to onActivityResult as request code 73.
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until onActivityResult re-enables it, so a second tap cannot open the
                // form twice.
                binding.ivAdd.setEnabled(false);
                // The numbers match the BUTTON_ constants of the visible tabs. For example,
                // employees and contractors give 4,3, while customers alone give ,5 because the
                // string then starts with a comma.
                String visibleOption = "";
                if (isViewEmployee) {
                    visibleOption = "4";
                }
                if (isViewCustomer) {
                    visibleOption = visibleOption.concat(",5");
                }
                if (isViewContractor) {
                    visibleOption = visibleOption + ",3";
                }
                if (isViewVendors) {
                    visibleOption = visibleOption + ",6";
                }
                if (isViewMisc) {
                    visibleOption = visibleOption + ",7";
                }

                Intent intent = new Intent(SelectDirectory.this,
                        AddContactActivity.class);
                intent.putExtra("screen", "directory");
                // From the Selected tab the form opens for the last real tab instead.
                if (selectedButton == BUTTON_SELECTION) {
                    intent.putExtra("directory", lastrSelection);
                } else {
                    intent.putExtra("directory", selectedButton);
                }
                intent.putExtra("visibleOption", visibleOption);
                startActivityForResult(intent, 73);
            }
        });

        // Opens the Selected tab, remembers that so the tab label leads back, and turns off
        // pull-to-refresh while it shows.
        binding.tvSelected.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this, binding.etSearch);
            selectedButtons(BUTTON_SELECTION);
            clickSelected = true;
            // Pull-to-refresh is turned back on when the tab label is tapped.
            binding.refreshEmployee.setEnabled(false);
            if(getIntent().hasExtra("ForEmail") ||
                    getIntent().hasExtra("send_email") ||
                    getIntent().hasExtra("shareLink")){
                binding.rvAddEmail.setVisibility(View.VISIBLE);
            }
        });

        // Saves the selection and finishes in one of four ways: the email or share step, a toast
        // when a required pick is missing, an id string for pricing requests, or event and result
        // delivery.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shared first so AddEmail and the caller both read the final selection.
                ConstantData.seletedHashMap = seletedHashMap;

                hideSoftKeyboard(SelectDirectory.this);
                // isBaseOpen guards against opening AddEmail twice; its result returns as request
                // code 10.
                if (getIntent().hasExtra("ForEmail") || getIntent().hasExtra("shareLink")) {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        Intent intent = new Intent(SelectDirectory.this,
                                AddEmail.class);
                        intent.putExtras(getIntent());
                        intent.putExtra("isSaveCopyPDF", isSaveCopyPDF);
                        intent.putExtra("isCopyCC", isCopyCC);
                        intent.putExtra("screen", getIntent().hasExtra("screen") ? getIntent().getStringExtra("screen") : "");
                        intent.putExtra("data", selectedArrayList);
                        startActivityForResult(intent, 10);
                    }
                } else if (seletedHashMap.isEmpty() && getIntent().getBooleanExtra("IS_REQUIRED", false)) {
                    // When the caller marks a pick as required, an empty selection only shows the
                    // caller's text and stays on screen.
                    ContractorApplication.showToast(SelectDirectory.this, getIntent().getStringExtra("REQUIRED_TEXT"), true);
                } else {
                    // Pricing requests return a comma list of user|contact pairs instead of
                    // contacts.
                    if (getIntent().hasExtra("FromPCRequest")) {
                        // Only a toast; with an empty map the next block does nothing, so the
                        // screen stays open.
                        if (seletedHashMap.isEmpty()) {
                            ContractorApplication.showToast(SelectDirectory.this, "Please select contact to send pricing request.", false);
                        }

                        if (ConstantData.seletedHashMap != null && !ConstantData
                                .seletedHashMap.isEmpty()) {
                            // Starts from the number of picks and subtracts those without an
                            // email.
                            int hasEmailCount = ConstantData.seletedHashMap.size();
                            StringBuilder sb = null;
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                Employee employee = ConstantData.seletedHashMap.get(key);
                                if (employee != null) {
                                    String id = employee.getUser_id();
                                    String selectEmpId = employee.getContact_id();
                                    String selectedId = "";
                                    if (!checkIdIsEmpty(selectEmpId)) {
                                        // Each pick becomes user id, a bar, then contact id or 0.
                                        // For example, user 12 with contact 57 and user 30 with
                                        // none give 12|57,30|0.
                                        selectedId = id + "|" + selectEmpId;
                                    } else {
                                        selectedId = id + "|" + "0";
                                    }
                                    if (sb == null) sb = new StringBuilder(selectedId);
                                    else {
                                        sb.append(",").append(selectedId);
                                    }


                                    // A single pick without an email stops here with an alert;
                                    // with more picks the count is checked after the loop.
                                    if (employee.getEmail().isEmpty()) {
                                        hasEmailCount--;
                                    }

                                    if (employee.getEmail().isEmpty() && ConstantData.seletedHashMap.size() == 1) {
                                        AlartMsgWithTitle("Supplier does not have an email associated with their account. Go back to their Directory listing to add it.");
                                        return;
                                    }
                                }
                            }

                            // No pick has an email: alert and stay. Some lack one: a confirm
                            // dialog whose OK returns the same id string. All have one: return at
                            // once.
                            if (hasEmailCount <= 0) {
                                AlartMsgWithTitle("Suppliers does not have an email associated with their account. Go back to their Directory listing to add it.");
                            } else if (hasEmailCount < ConstantData.seletedHashMap.size()) {
                                // The confirm dialog cannot be dismissed by tapping outside;
                                // Cancel keeps the picker open.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                                alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
                                alertDialog.setMessage("One of your suppliers is missing an email address. Click OK to send it to the others.");
                                alertDialog.setCancelable(false);

                                StringBuilder finalSb = sb;
                                alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                                    if (finalSb != null) {
                                        setResult(10, getIntent().putExtra("data", finalSb.toString()));
                                        finish();
                                    }
                                });
                                alertDialog.setNegativeButton("Cancel", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                alertDialog.show();
                            } else {
                                // Every pick has an email, so the id string is returned and the
                                // screen closes.
                                if (sb != null) {
                                    setResult(10, getIntent().putExtra("data", sb.toString()));
                                    finish();
                                }
                            }
                        }
                    } else {
                        // With an event extra and at most one pick, the pick or null goes to
                        // EventBus under that event name; otherwise the whole map goes to
                        // EventHandler.
                        if (getIntent().hasExtra("event") && seletedHashMap.size() <= 1) {
                            if (seletedHashMap.isEmpty()) {
                                EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), null));
                            } else {
                                for (String key : seletedHashMap.keySet()) {
                                    Employee employee = seletedHashMap.get(key);
                                    if (employee != null) {
                                        EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), employee));
                                    }
                                }
                            }
                        } else {
                            // More than one pick, or no event extra, hands the whole map to
                            // EventHandler.
                            EventHandler.Companion.selectedEmployee(seletedHashMap);
                        }
                        // Always returns result code 10 with the selection list as data.
                        setResult(10, getIntent().putExtra("data", selectedArrayList));
                        finish();
                    }
                }
            }
        });

        // Cancel behaves like back, so it discards the selection.
        binding.tvCancel.setOnClickListener(v -> onBackPressed());

        // Leaves the Selected tab for the last real tab, or opens the tab chooser, and hides the
        // email entry row either way.
        binding.txtSpinner.setOnClickListener(v -> {
            binding.rvAddEmail.setVisibility(View.GONE);
            if (clickSelected) {
                selectedButtons(lastrSelection);
                clickSelected = false;
            } else {
                SelectDirectaryDailog();
            }
            binding.refreshEmployee.setEnabled(true);
        });
        // Fires for code changes too, so clearing the box in handleAccessForButton also redraws
        // through searchData.
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the filter on the whole tab list, not on the previous result.
                searchData();
            }
        });

        // Pull-to-refresh is allowed only while the crew list is scrolled to its very top, so
        // scrolling up inside the list does not start a reload.
        binding.expGroupListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // No first child means no rows, and the refresh state is left as is.
                if (binding.expGroupListview.getChildAt(0) != null) {
                    binding.refreshEmployee.setEnabled(binding.expGroupListview.getFirstVisiblePosition() == 0
                            && binding.expGroupListview.getChildAt(0).getTop() == 0);
                }
            }
        });

        binding.expServiceListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (binding.expServiceListview.getChildAt(0) != null) {
                    binding.refreshEmployee.setEnabled(binding.expServiceListview.getFirstVisiblePosition() == 0
                            && binding.expServiceListview.getChildAt(0).getTop() == 0);
                }
            }
        });

        // Clearing the text redraws the full list through the watcher; focus and keyboard are
        // posted so they apply after that.
        binding.ivSearchCancel.setOnClickListener(v -> {
            binding.etSearch.setText("");
            binding.etSearch.post(new Runnable() {
                public void run() {
                    binding.etSearch.requestFocus();
                    BaseTabFragment.showKeyboard(SelectDirectory.this, binding.etSearch);
                }
            });
        });

        // The done action only hides the keyboard; the filter is already applied as the user
        // types.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(this);
                return true;
            }
            return false;
        });

        // Redraws after the favorites box changes: the crew tab rebuilds its groups first, and
        // other tabs either redraw the full list or re-run the search.
        binding.cbShowFav.setOnCheckedChangeListener((compoundButton, b) -> {
            if (selectedButton == BUTTON_MY_GROUP) {
                setGroupData();

                if (checkIsEmpty(binding.etSearch)) {
                    if (expandebleadapter != null) {
                        expandebleadapter.doRefresh(selectedGroupData);
                    }
                } else {
                    searchData();
                }
            } else {
                if (checkIsEmpty(binding.etSearch)) {
                    if (adapterType != null) {
                        adapterType.doRefresh2(selectedData);
                    }
                } else {
                    searchData();
                }
            }
        });
    }

    /**
     * True when the current contact tab's module reports write access; crew, service, project and
     * Selected tabs give false.
     */
    boolean isHavetoShow() {
        if (selectedButton == BUTTON_EMPLOYEE) {
            return !checkIdIsEmpty(employees.getCan_write());
        } else if (selectedButton == BUTTON_CUTOMER) {
            return !checkIdIsEmpty(customer.getCan_write());
        } else if (selectedButton == BUTTON_CONTRACTOR) {
            return !checkIdIsEmpty(contractor.getCan_write());
        } else if (selectedButton == BUTTON_VENDORS) {
            return !checkIdIsEmpty(vendor.getCan_write());
        } else if (selectedButton == BUTTON_MISC) {
            return !checkIdIsEmpty(misc.getCan_write());
        } else if (selectedButton == BUTTON_LEADS) {
            return !checkIdIsEmpty(lead.getCan_write());
        }
        return false;
    }

    /**
     * Updates the toolbar for a tab: add button from write access, tab label and lastrSelection,
     * favorites box, and the clearing of search text unless is is true; buttonEnableDisable runs
     * last. Write access is read from selectedButton, so callers set it first.
     */
    public void handleAccessForButton(int number, boolean is) {

        boolean isHavetoShow = false;

        // On the Selected tab, write access comes from the last real tab.
        if (selectedButton == BUTTON_SELECTION) {
            if ((lastrSelection == BUTTON_EMPLOYEE && !checkIdIsEmpty(employees.getCan_write())) ||
                    (lastrSelection == BUTTON_CUTOMER && !checkIdIsEmpty(customer.getCan_write())) ||
                    (lastrSelection == BUTTON_CONTRACTOR && !checkIdIsEmpty(contractor.getCan_write())) ||
                    (lastrSelection == BUTTON_VENDORS && !checkIdIsEmpty(vendor.getCan_write())) ||
                    (lastrSelection == BUTTON_MISC && !checkIdIsEmpty(misc.getCan_write())) ||
                    (lastrSelection == BUTTON_LEADS &&
                            !checkIdIsEmpty(lead.getCan_write()) && lastrSelection != BUTTON_BY_SERVICE &&
                            lastrSelection != BUTTON_MY_GROUP &&
                            lastrSelection != BUTTON_MYPROJECT
                    )
            ) {
                isHavetoShow = true;
            }
        } else {
            isHavetoShow = isHavetoShow();
        }

        // In this mode the add button is never made visible here and keeps the GONE set by
        // setDirectory.
        if (selectedSpinner != null && selectedSpinner.equalsIgnoreCase("emp_con_crew")) {
            Log.i("TAG", "handleAccessForButton: ");
        }else {
            binding.ivAdd.setVisibility(isHavetoShow ? View.VISIBLE : View.GONE);
        }
        // Shown by default; the tab branches below hide it where it does not apply.
        binding.cbShowFav.setVisibility(View.VISIBLE);
        binding.tvSelected.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        binding.tvSelected.setTextColor(getResources().getColor(R.color.white));

        // Clearing the box fires the text watcher, which redraws the full list.
        if (!is) {
            binding.etSearch.setText("");
        }

        // The Selected tab keeps the last tab's add button, except after a crew, service or
        // project tab.
        if (number == BUTTON_SELECTION) {
            if (lastrSelection == BUTTON_MY_GROUP ||
                    lastrSelection == BUTTON_BY_SERVICE ||
                    lastrSelection == BUTTON_MYPROJECT) {
                binding.ivAdd.setVisibility(View.GONE);
            }
            binding.tvSelected.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            binding.tvSelected.setTextColor(getResources().getColor(R.color.white));
            binding.cbShowFav.setVisibility(View.GONE);
        } else if (number == BUTTON_MY_GROUP) {
            binding.txtSpinner.setTextValue("My Crew");
            lastrSelection = BUTTON_MY_GROUP;
            binding.ivAdd.setVisibility(View.GONE);
            binding.cbShowFav.setVisibility(View.GONE);
        } else if (number == BUTTON_BY_SERVICE) {
            binding.txtSpinner.setTextValue("By Service");
            lastrSelection = BUTTON_BY_SERVICE;
            binding.ivAdd.setVisibility(View.GONE);
            binding.cbShowFav.setVisibility(View.GONE);
        } else if (number == BUTTON_CONTRACTOR) {
            binding.txtSpinner.setTextValue("Contractors");
            lastrSelection = BUTTON_CONTRACTOR;
        } else if (number == BUTTON_EMPLOYEE) {
            binding.txtSpinner.setTextValue("Employees");
            lastrSelection = BUTTON_EMPLOYEE;
            binding.cbShowFav.setVisibility(View.GONE);
        } else if (number == BUTTON_CUTOMER) {
            binding.txtSpinner.setTextValue("Customers");
            lastrSelection = BUTTON_CUTOMER;
            binding.cbShowFav.setVisibility(View.GONE);
        } else if (number == BUTTON_VENDORS) {
            binding.txtSpinner.setTextValue("Vendors");
            lastrSelection = BUTTON_VENDORS;
        } else if (number == BUTTON_MISC) {
            binding.txtSpinner.setTextValue("Misc. Contacts");
            lastrSelection = BUTTON_MISC;
        } else if (number == BUTTON_LEADS) {
            binding.txtSpinner.setTextValue("Leads");
            lastrSelection = BUTTON_LEADS;
        } else if (number == BUTTON_MYPROJECT) {
            binding.txtSpinner.setTextValue("My Project");
            lastrSelection = BUTTON_MYPROJECT;
            binding.ivAdd.setVisibility(View.GONE);
            binding.cbShowFav.setVisibility(View.GONE);
        }
        // The add button is offered only in edit mode and never with the AppAccess extra or on the
        // custom screen.
        if (binding.ivAdd.getVisibility() == View.VISIBLE && !isEdit) {
            binding.ivAdd.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("AppAccess")) {
            binding.ivAdd.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("custom")) {
            binding.ivAdd.setVisibility(View.GONE);
        }
        buttonEnableDisable(number);
    }

    /**
     * Builds the tab chooser entries. The starting tab comes first unless in billdToInvoice mode
     * or the email flow, followed by each allowed tab once. Crew and service entries depend only
     * on their view flags and not on a module's hide flag. For example, starting on Contractors
     * with employees and contractors allowed gives Contractors, then Employees.
     */
    public ArrayList<String> getItems() {
        ArrayList<String> items = new ArrayList<>();
        // These flows skip the starting-tab entry, so their entries follow the fixed order below.
        if (!(selectedSpinner.equalsIgnoreCase("billdToInvoice") || getIntent().hasExtra("ForEmail"))) {
            if (selectedTempButton == BUTTON_CONTRACTOR) {
                items.add(key_contractor);
            } else if (selectedTempButton == BUTTON_EMPLOYEE) {
                items.add(key_employee);
            } else if (selectedTempButton == BUTTON_CUTOMER) {
                items.add(key_customer);
            } else if (selectedTempButton == BUTTON_VENDORS) {
                items.add(key_vendor);
            } else if (selectedTempButton == BUTTON_MISC) {
                items.add(key_misc_contact);
            } else if (selectedTempButton == BUTTON_LEADS) {
                items.add(key_lead);
            }
        }

        // Each tab is added only if missing and removed when not allowed, so the starting entry
        // cannot appear twice or outlive its permission.
        if (isViewEmployee && checkIdIsEmpty(employees.getHide_tab_in_directory_popup())) {
            if (!items.contains(key_employee)) {
                items.add(key_employee);
            }
        } else {
            items.remove(key_employee);
        }

        // My Crew is added without a duplicate check; the starting-tab step never adds it, so it
        // appears at most once.
        if (isViewMyGroup) {
            items.add(key_my_crew);
        } else {
            items.remove(key_my_crew);
        }

        if (isViewCustomer && checkIdIsEmpty(customer.getHide_tab_in_directory_popup())) {
            if (!items.contains(key_customer)) {
                items.add(key_customer);
            }
        } else {
            items.remove(key_customer);
        }

        if (isViewContractor && checkIdIsEmpty(contractor.getHide_tab_in_directory_popup())) {
            if (!items.contains(key_contractor)) {
                items.add(key_contractor);
            }
        } else {
            items.remove(key_contractor);
        }

        if (isViewVendors && checkIdIsEmpty(vendor.getHide_tab_in_directory_popup())) {
            if (!items.contains(key_vendor)) {
                items.add(key_vendor);
            }
        } else {
            items.remove(key_vendor);
        }

        if (isViewMisc && checkIdIsEmpty(misc.getHide_tab_in_directory_popup())) {
            if (!items.contains(key_misc_contact)) {
                items.add(key_misc_contact);
            }
        } else {
            items.remove(key_misc_contact);
        }

        if (isLeads && checkIdIsEmpty(lead.getHide_tab_in_directory_popup())) {
            if (!items.contains(key_lead)) {
                items.add(key_lead);
            }
        } else {
            items.remove(key_lead);
        }

        // As with crews, the service entry ignores module hide flags.
        if (isViewByService) {
            if (!items.contains(key_by_service)) {
                items.add(key_by_service);
            }
        } else {
            items.remove(key_by_service);
        }

        // My Project is offered for a valid project id, or in the email flow when MainActivity has
        // a selected project and the caller did not force it hidden.
        if (isProjectVisible) {
            items.add(key_my_project);
        } else if (getIntent().hasExtra("ForEmail")) {
            if (mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                if (mainAvtivity.selectedProject != null) {
                    items.add(key_my_project);
                }
            }
        }
        return items;
    }

    /**
     * Shows the tab chooser as a plain list dialog; choosing an entry switches tabs. With a single
     * entry it returns before showing.
     */
    public void SelectDirectaryDailog() {
        hideSoftKeyboardRunnable(this);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.directary_select_emailpdf);
        final ListView ls_items = dialog.findViewById(R.id.ls_items);
        // Items are built before the dialog is shown, and the one-item check below depends on
        // them.
        ArrayList<String> items = getItems();

        // One entry means there is nothing to choose.
        if (items.size() == 1) {
            return;
        }

        // The stored English key is passed through languageHelper for display, while clicks
        // compare against the untranslated key.
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView text = (TextView) v;
                text.setText(languageHelper.getStringFromString(items.get(position)));
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 10, 0, 10);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView text = (TextView) v;
                text.setText(languageHelper.getStringFromString(items.get(position)));
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 10, 0, 10);

                return v;
            }
        };

        ls_items.setAdapter(adp);

        ls_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the tab switch so its redraw happens behind it.
                String item = items.get(position);
                dialog.dismiss();
                // An entry that matches no key falls back to Employees.
                int type = BUTTON_EMPLOYEE;
                if (item.equalsIgnoreCase(key_my_crew)) {
                    type = BUTTON_MY_GROUP;
                } else if (item.equalsIgnoreCase(key_contractor)) {
                    type = BUTTON_CONTRACTOR;
                } else if (item.equalsIgnoreCase(key_customer)) {
                    type = BUTTON_CUTOMER;
                } else if (item.equalsIgnoreCase(key_vendor)) {
                    type = BUTTON_VENDORS;
                } else if (item.equalsIgnoreCase(key_misc_contact)) {
                    type = BUTTON_MISC;
                } else if (item.equalsIgnoreCase(key_lead)) {
                    type = BUTTON_LEADS;
                } else if (item.equalsIgnoreCase(key_my_project)) {
                    type = BUTTON_MYPROJECT;
                } else if (item.equalsIgnoreCase(key_by_service)) {
                    type = BUTTON_BY_SERVICE;
                }
                // The label is then overwritten with the chosen key and lastrSelection set again;
                // checkItemNoData syncs visibility for the new tab.
                selectedButtons(type);
                binding.txtSpinner.setTextValue(item);
                lastrSelection = type;

                clickSelected = false;
                checkItemNoData();
            }
        });

        dialog.show();
    }

    /**
     * The chooser's item identifiers, also used as the lookup text for translation;
     * SelectDirectaryDailog maps them back to tab ids.
     */
    String key_employee = "Employees";
    String key_contractor = "Contractors";
    String key_customer = "Customers";
    String key_vendor = "Vendors";
    String key_misc_contact = "Misc. Contacts";
    String key_lead = "Leads";
    String key_my_crew = "My Crew";
    String key_by_service = "By Service";
    String key_my_project = "My Project";

    /**
     * Request 73 returns from AddContactActivity and request 10 from AddEmail. The add button is
     * re-enabled for any result, since it was disabled when the form opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Re-enabled for every return, including a cancelled contact form.
        binding.ivAdd.setEnabled(true);
        // A new contact in the data extra is selected right away; without it the whole directory
        // is reloaded.
        if (requestCode == 73 && resultCode == 73) {
            if (intent.hasExtra("data")) {
                Employee data = (Employee) intent.getSerializableExtra("data");
                if (data != null) {
                    // Single selection clears the list and the shared directory cache, then
                    // selectEmployee saves and closes; the cleared cache makes the next opening
                    // fetch fresh data.
                    if (isSingleSelection()) {
                        selectedArrayList.clear();
                        ConstantData.directoryAllListwithLeads = null;
                        selectEmployee(data);
                    } else {
                        selectEmployee(data);
                        refreshData();
                    }
                } else {
                    // No contact came back, so the whole directory is fetched again to pick up any
                    // change.
                    getDirectoryList(false);
                }
            } else {
                getDirectoryList(false);
            }
        }

        // OK from the email step closes this screen with result code 10 too; any other result
        // keeps it open and restores the returned email options.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                setResult(10);
                finish();
            } else {
                // The returned options keep their current values when the extras are missing.
                if (intent != null) {
                    try {
                        isSaveCopyPDF = intent.getBooleanExtra("isSaveCopyPDF", isSaveCopyPDF);
                        isCopyCC = intent.getBooleanExtra("isCopyCC", isCopyCC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                checkItemNoData();

            }
        }

        // After a cancelled email step, the list is rebuilt from the map in insertion order,
        // skipping nameless entries, and the tab is redrawn.
        if (requestCode == 10 && resultCode == RESULT_CANCELED) {
            selectedArrayList = new ArrayList<>();
            for (String key : seletedHashMap.keySet()) {
                Employee emp = seletedHashMap.get(key);
                if (emp != null) {
                    if (checkIdIsEmpty(emp.getDisplay_name())) {
                        continue;
                    }
                }
                selectedArrayList.add(emp);
            }
            dataFillButton();
        }
    }

    /**
     * Modes where one pick ends the screen at once, plus any caller that passes the
     * singelSelection extra; selectEmployee and onActivityResult check this.
     */
    public boolean isSingleSelection() {
        return selectedSpinner.equalsIgnoreCase("empWritup")
                || selectedSpinner.equalsIgnoreCase("todo")
                || selectedSpinner.equalsIgnoreCase("workorder")
                || selectedSpinner.equalsIgnoreCase("submittal")
                || selectedSpinner.equalsIgnoreCase("billdTo")
                || selectedSpinner.equalsIgnoreCase("billdToInvoice")
                || selectedSpinner.equalsIgnoreCase("billdToInvoiceCust")
                || selectedSpinner.equalsIgnoreCase("st_billedTo")
                || selectedSpinner.equalsIgnoreCase("vendor")
                || selectedSpinner.equalsIgnoreCase("estimates_item")
                || selectedSpinner.equalsIgnoreCase("allTab")
                || selectedSpinner.equalsIgnoreCase("subContracteSingel")
                || selectedSpinner.equalsIgnoreCase("invoiceMarge")
                || selectedSpinner.equalsIgnoreCase("bills")
                || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust")
                || selectedSpinner.equalsIgnoreCase("formandCheckListAssing")
                || selectedSpinner.equalsIgnoreCase("invoice")
                || selectedSpinner.equalsIgnoreCase("form_customer")
                || selectedSpinner.equalsIgnoreCase("form_misc")
                || selectedSpinner.equalsIgnoreCase("cont_vend_misc")
                || selectedSpinner.equalsIgnoreCase("CoContracter")
                || selectedSpinner.equalsIgnoreCase("invoice_bill_to")
                || selectedSpinner.equalsIgnoreCase("projectSiteManager")
                || selectedSpinner.equalsIgnoreCase("bills_items")
                || getIntent().hasExtra("singelSelection");
    }

    /**
     * Applies the adapter's expand or collapse to the list view, then copies the open flag to the
     * matching crew in selectedGroupData by group id. Search results are copies, so this keeps the
     * full list's expand state in step.
     */
    @Override
    public void onChangeEvent(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            binding.expGroupListview.expandGroup(groupPosition, false);
        } else {
            binding.expGroupListview.collapseGroup(groupPosition);
        }

        // The matched crew is found by group id because the adapter's item may be a search copy.
        if (expandebleadapter != null) {
            GroupDetails operator = (GroupDetails) expandebleadapter.getGroup(groupPosition);
            for (int i = 0; i < selectedGroupData.size(); i++) {
                if (operator.getGroup_id().equalsIgnoreCase(selectedGroupData.get(i).getGroup_id())) {
                    selectedGroupData.get(i).setOpen(operator.isOpen());
                    break;
                }
            }
        }
    }

    /**
     * Same as onChangeEvent for the service list, matched by service id.
     */
    @Override
    public void onServiceChangeEvent(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            binding.expServiceListview.expandGroup(groupPosition, false);
        } else {
            binding.expServiceListview.collapseGroup(groupPosition);
        }

        if (serviceAdapter != null) {
            ServiceData operator = (ServiceData) serviceAdapter.getGroup(groupPosition);
            for (int i = 0; i < selectedServiceData.size(); i++) {
                if (operator.getService_id().equalsIgnoreCase(selectedServiceData.get(i).getService_id())) {
                    selectedServiceData.get(i).setOpen(operator.isOpen());
                    break;
                }
            }
        }
    }

    /**
     * False when no clockInEmp extra was given; otherwise an exact match in its comma list.
     */
    public boolean isClockInEmp(String id) {
        return clockInEmp != null && containsId(clockInEmp, id);
    }

    /**
     * Toggles a contact's favorite flag on the server: a set flag, as judged by checkIdIsEmpty,
     * sends 0, otherwise 1. The PostRequest callback then tints the star and updates the model.
     * With the favorites box checked the adapter is also refreshed so the list reflects the
     * change.
     */
    public void updateDirectory(SelectDirectoryAdapter.ViewHolder view, Employee employee) {
        String fav = "1";

        // fav defaults to 1 and flips to 0 only when the current flag is set, so the request
        // always asks for the opposite state.
        if (!checkIdIsEmpty(employee.getIs_favorite())) {
            fav = "0";
        }

        Map<String, String> map = new HashMap<>();
        map.put("op", "update_directory_fields");
        map.put("directory_id", employee.getUser_id());
        map.put("action", "update_favorite");
        map.put("is_favorite", fav);
        String finalFav = fav;
        // The model is updated only in this callback, not before the request is sent.
        new PostRequest(this, map, true, s -> {
            if (!checkIdIsEmpty(finalFav)) {
                view.iv_fav.setColorFilter(ContextCompat.getColor(this, R.color.light_orrange));
            } else {
                view.iv_fav.setColorFilter(ContextCompat.getColor(this, R.color.line_gray));
            }
            employee.setIs_favorite(finalFav);

            // Only when the favorites filter is on does the list need a redraw.
            if (binding.cbShowFav.isChecked()) {
                if (adapterType != null) {
                    adapterType.justRefresh();
                }
            }
        }).execute();
    }

    /**
     * Same favorite toggle for crew rows, with no list redraw afterwards.
     */
    public void updateDirectoryGroup(AppCompatImageView view, Employee employee) {
        String fav = "1";

        if (!checkIdIsEmpty(employee.getIs_favorite())) {
            fav = "0";
        }

        Map<String, String> map = new HashMap<>();
        map.put("op", "update_directory_fields");
        map.put("directory_id", employee.getUser_id());
        map.put("action", "update_favorite");
        map.put("is_favorite", fav);
        String finalFav = fav;
        new PostRequest(this, map, true, s -> {
            if (!checkIdIsEmpty(finalFav)) {
                view.setColorFilter(ContextCompat.getColor(this, R.color.light_orrange));
            } else {
                view.setColorFilter(ContextCompat.getColor(this, R.color.line_gray));
            }
            employee.setIs_favorite(finalFav);
        }).execute();
    }

    /**
     * Redraws the current tab, also after onCreate and when coming back from AddContactActivity or
     * AddEmail; true keeps any search text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectedButtonsforResume(selectedButton, true);
    }
}

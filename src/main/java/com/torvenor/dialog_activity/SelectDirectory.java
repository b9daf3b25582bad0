/*
 * Lets the user pick one or more contacts from the directory and hands the picks back to the
 * caller. The contacts are grouped in tabs: employees, customers, contractors, vendors, misc
 * contacts, leads, crews, service groups and a project's contacts. initView reads the intent, and
 * setDirectory turns selectedSpinner into the allowed tabs and type codes. The data comes from the
 * shared cache in ConstantData or from getDirectoryList, and setSeprateList splits it into per-tab
 * lists; each tab switch then runs handleAccessForButton, filterAllList and dataFillButton in that
 * order through selectedButtons. The selection lives in seletedHashMap, keyed by getUserId, next
 * to the ordered selectedArrayList, and adapters change it through selectEmployee and
 * selectRemoveEmployee. tv_save returns it through ConstantData, setResult, EventBus or
 * EventHandler, or moves on to AddEmail for email flows.
 */
package com.torvenor.dialog_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.GroupExpandableAdapter;
import com.torvenor.adapter.SelectDirectoryAdapter;
import com.torvenor.adapter.ServiceExpandableAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.EventHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskExecutor;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LanguageTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.directory.AddContactActivity;
import com.torvenor.directory.DirectoryMultiSelectAdapter;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.GroupDetails;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonObject;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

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
 * Acts as the listener for both expandable adapters, so expand and collapse taps in the crew and
 * service lists come back through onChangeEvent and onServiceChangeEvent. Most state lives in
 * instance fields that the methods below read and overwrite in a set order. Several fields are
 * public, and the adapters are built with this activity, so they can reach those fields directly.
 */
public class SelectDirectory extends BaseActivity implements GroupExpandableAdapter.ExpandableEventListener, ServiceExpandableAdapter.ExpandableEventListener {
    /**
     * Tab that was shown before the Selected view opened. It is static, so its value carries over
     * to the next opening of this screen in the same process, and it starts at 4, the
     * BUTTON_EMPLOYEE value. handleAccessForButton and the chooser dialog update it, and the
     * txtSpinner tap returns to it from the Selected view. The add button passes it as the
     * directory while the Selected view is active.
     */
    public static int lastrSelection = 4;
    public static boolean singelSelection = false;
    public final String clockInEmpText = "(Clocked In)";
    /**
     * Current selection, keyed by getUserId of each contact (the contact id when set, else the
     * user id); typed email addresses are keyed by the text as entered. LinkedHashMap keeps the
     * order in which entries were picked. initView seeds it from ConstantData.seletedHashMap, and
     * tv_save hands it back there.
     */
    public LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> seletedHashMap2 = new LinkedHashMap<>();
    public LinkedHashMap<String, Employee> tempHashMap = new LinkedHashMap<>();
    public String selectedSpinner = "";
    public boolean isEdit = false;
    /**
     * Selected contacts in display order, shown by the Selected view and returned as the data
     * extra. It is kept in step with seletedHashMap by hand: selectEmployee, removeEmployee and
     * setSeprateList update it, and rebuilds from the map skip entries whose display name is
     * empty.
     */
    public ArrayList<Employee> selectedArrayList = new ArrayList<>();
    /**
     * Per-tab lists. setSeprateList appends to them from the shared directory cache, and
     * projectArrayList comes from getMyProjectCountect. filterAllList moves selected entries to
     * the front of each, and dataFillButton picks the one for the active tab.
     */
    public ArrayList<Employee> customerArrayList = new ArrayList<>();
    public ArrayList<Employee> LeadsArrayList = new ArrayList<>();
    public ArrayList<Employee> employeeArrayList = new ArrayList<>();
    public ArrayList<Employee> contractorArrayList = new ArrayList<>();
    public ArrayList<Employee> vendorArrayList = new ArrayList<>();
    public ArrayList<Employee> miscArrayList = new ArrayList<>();
    public ArrayList<Employee> projectArrayList = new ArrayList<>();
    /**
     * Tab identifiers compared against selectedButton and lastrSelection and passed to
     * AddContactActivity as the directory extra. The chooser dialog maps the Contractor, Customer,
     * Vendor and Misc. Contact labels to the literals 3, 5, 6 and 7 and defaults to 4. Those
     * literals must change together with these values.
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
     * Active tab. It starts at BUTTON_EMPLOYEE's value, setDirectory resets it from
     * selectedSpinner and the intent extras, and each selectedButtons call changes it.
     */
    public int selectedButton = 4;
    /**
     * Tab in use when the screen opened, recorded at the end of initView; the chooser dialog lists
     * its label first.
     */
    public int selectedTempButton = 4;
    /**
     * List behind the flat contact list or the Selected view for the active tab. searchResult
     * filters it, and clearing the search gives it back to the adapter. dataFillButton assigns a
     * per-tab list here by reference, not as a copy.
     */
    public ArrayList<Employee> selectedData = new ArrayList<>();
    @BindView(R.id.et_search)
    CustomEditText et_search;
    @BindView(R.id.txtSpinner)
    LanguageTextView txtSpinner;
    @BindView(R.id.txtDataNotFound)
    public CustomTextView txtDataNotFound;
    @BindView(R.id.ContactList)
    public ListView ContactList;
    @BindView(R.id.selectedContactList)
    ListView selectedContactList;
    @BindView(R.id.tv_selected)
    CustomTextView tv_selected;
    @BindView(R.id.iv_add)
    AppCompatImageView iv_add;
    @BindView(R.id.tv_save)
    CustomTextView tv_save;
    @BindView(R.id.tv_cancel)
    CustomTextView tv_cancel;
    @BindView(R.id.et_email)
    CustomEditText et_email;
    @BindView(R.id.tv_add_email)
    CustomTextView tv_add_email;
    @BindView(R.id.tv_remove_from_list)
    CustomTextView tv_remove_from_list;
    @BindView(R.id.rv_add_email)
    RelativeLayout rv_add_email;
    @BindView(R.id.exp_group_listview)
    ExpandableListView exp_group_listview;
    @BindView(R.id.exp_service_listview)
    ExpandableListView exp_service_listview;
    @BindView(R.id.refreshEmployee)
    CustomSwipeRefreshLayout refreshEmployee;
    @BindView(R.id.iv_search_cancel)
    AppCompatImageView iv_search_cancel;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.cb_show_fav)
    public CustomLanguageCheckBox cb_show_fav;
    LanguageHelper languageHelper;
    /**
     * Adapters built once in setAdapter. dataFillButton, searchResult and the search reset paths
     * refill them with new lists instead of creating new adapters.
     */
    GroupExpandableAdapter expandebleadapter;
    SelectDirectoryAdapter adapterType;
    ServiceExpandableAdapter serviceAdapter;
    DirectoryMultiSelectAdapter adapterMultiselect;
    /**
     * Permission modules read from the application. getCan_write decides the add button, and
     * getHide_tab_in_directory_popup hides a tab together with its directory type codes.
     */
    Modules employees, customer, contractor, vendor, misc, lead;
    /**
     * Comma-separated directory type codes this picker may show, for example 1,2,4. setDirectory
     * sets it and then drops the codes of hidden tabs. setSeprateList filters crew and service
     * members by it, and getMyProjectCountect sends it with the project request.
     */
    String directeryIds = "";
    String clockInEmp = "";
    /**
     * True while the Selected view was opened from tv_selected. The next txtSpinner tap then
     * returns to lastrSelection instead of opening the chooser dialog.
     */
    boolean clickSelected = false;
    int id = 0;
    ArrayList<Employee> dumyemployeeArrayList = new ArrayList<>();
    /**
     * Tab visibility flags, all set by setDirectory from selectedSpinner and the intent.
     * setDirectory reads them to build tabs, SelectDirectaryDailog reads them for its labels, and
     * dataFillButton reads them to filter project contacts by type.
     */
    boolean isViewMyGroup;
    int BUTTON_MY_GROUP = 2;
    boolean isViewCustomer;

    boolean isViewEmployee;
    boolean isViewContractor;
    boolean isViewVendors;
    boolean isViewMisc;
    boolean isLeads;
    boolean isViewByService;

    private APIService mAPIService;
    /**
     * Taken from the static MainActivity.finalContex, so it can be null. Its selectedProject
     * supplies the project id for email flows when no valid project_id extra made the My Project
     * tab visible.
     */
    MainActivity mainAvtivity;
    int BUTTON_BY_SERVICE = 10;
    /**
     * Selection key for a contact: the contact id when checkIdIsEmpty says it is set, otherwise
     * the user id. Every seletedHashMap lookup here goes through this method. An entry with a
     * contact id and an entry sharing its user id without one therefore get different keys.
     * Example: user id 15 with contact id 7 gives 7, and user id 20 with no contact id gives 20.
     */
    public static String getUserId(Employee entry) {
        if (!checkIdIsEmpty(entry.getContact_id()))
            return entry.getContact_id();
        else
            return entry.getUser_id();
    }
    String userId = "";
    String customer_id = "";
    String assigned_to = "";
    /**
     * When true, entries with a contact id join the list of their parent_type, getContainEmployee
     * also matches contact ids, and project contacts with a contact id pass the project tab
     * filter.
     */
    boolean additionalContect = false;
    String dirType = "";
    boolean isProjectVisible = false;
    /**
     * initView sets this before the first fill, and dataFillButton clears it at the end of its
     * flat-list branch. While it is set, dataFillButton only hides empty lists and does not show
     * filled ones.
     */
    boolean isFirstTime = false;
    /**
     * Crew and service data filtered for this picker by setSeprateList. searchResult builds
     * filtered copies of these, and clearing the search hands them back to the adapters with the
     * no-sort refresh.
     */
    ArrayList<GroupDetails> selectedGroupData = new ArrayList<>();
    ArrayList<ServiceData> selectedServiceData = new ArrayList<>();
    /**
     * Ids left out of every list, read from the block_user_id extra; isBlockUser tests them with a
     * plain substring match.
     */
    String blockuser = "";
    /**
     * Email options passed to AddEmail and read back from its result when it returns without
     * RESULT_OK, so going back and forward keeps them. In email and share-link flows isSaveCopyPDF
     * starts from the user setting.
     */
    boolean isSaveCopyPDF = false;
    boolean isCopyCC = true;
    /**
     * Tab ids the user may switch to, in the order setDirectory adds them. Its first entry is the
     * fallback tab, and checkAccess turns off navigation when it is empty.
     */
    ArrayList<Integer> tabs= new ArrayList<>();
    /**
     * Views are bound before initView because initView reads and writes them at once. The language
     * helper must exist before the button labels are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_directory);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        tv_save.setText(languageHelper.getStringFromId(R.string.txt_done));
        tv_cancel.setText(languageHelper.getStringFromId(R.string.txt_cancel));
        initView();
    }

    /**
     * Reads the intent and the shared selection and decides which tabs apply. It then fills the
     * lists from the cached directory in ConstantData when that looks complete, or else from a
     * fresh getDirectoryList call. Listeners are attached last, after the first data load and tab
     * state have been started.
     */
    public void initView() {
        // A missing block_user_id becomes an empty string, so isBlockUser can call contains
        // without a null check.
        blockuser = getIntent().getExtras().getString("block_user_id");
        if (blockuser == null)
            blockuser = "";
        // The adapters are created before anything below fills or refreshes them.
        setAdapter();
        employees = application.getModule("employees");
        customer = application.getModule("customers");
        contractor = application.getModule("contractors");
        vendor = application.getModule("vendors");
        misc = application.getModule("misc_contacts");
        lead = application.getModule("leads");
        mAPIService = ConstantData.getAPIService();//API Service object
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
        // A project_id of 0 or empty hides the My Project tab. When the tab was requested and the
        // id is not all digits, the extra is also removed from the intent. Later reads of
        // project_id then no longer see it, including the copy of all extras passed to AddEmail.
        // Example: 42 keeps the tab, while 4a drops both the extra and the tab.
        if (getIntent().hasExtra("project_id")) {
            String project_id = getIntent().getStringExtra("project_id");
            if (project_id != null && (project_id.equalsIgnoreCase("0") || project_id.equalsIgnoreCase(""))) {
                isProjectVisible = false;
            }
            if (project_id != null && isProjectVisible) {
                if (!project_id.matches("\\d+")) {
                    getIntent().removeExtra("project_id");
                    isProjectVisible = false;
                }
            }
        }
        // Copies the caller's selection into the local maps and rebuilds selectedArrayList in map
        // order. A null entry is kept; an entry is left out only when its display name is empty.
        if (ConstantData.seletedHashMap != null) {
            seletedHashMap.putAll(ConstantData.seletedHashMap);
            tempHashMap.putAll(ConstantData.seletedHashMap);
            selectedArrayList = new ArrayList<>();
            for (String key : seletedHashMap.keySet()) {
                Employee employee = seletedHashMap.get(key);
                if (employee == null || !checkIdIsEmpty(employee.getDisplay_name()))
                    selectedArrayList.add(employee);
            }
        }
        if (ConstantData.seletedHashMap2 != null) {
            seletedHashMap2.putAll(ConstantData.seletedHashMap2);
        }
        // The shared map is emptied once copied. tv_save writes the local map back and
        // onBackPressed empties it again, so only a save leaves a selection there.
        ConstantData.seletedHashMap = new LinkedHashMap<>();
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        // A pull reloads only the active tab's directory type through refreshData.
        refreshEmployee.setOnRefreshListener(() -> {
            refreshData();
        });
        if (seletedHashMap == null)
            seletedHashMap = new LinkedHashMap<>();

        if (selectedSpinner == null)
            selectedSpinner = "";

        iv_add.setEnabled(true);
        // Without edit mode the save button is hidden and cancel reads Close.
        // handleAccessForButton also hides the add button in that mode.
        if (isEdit) {
            tv_save.setVisibility(View.VISIBLE);
        }else {
            tv_cancel.setText(languageHelper.getStringFromId(R.string.txt_close));
            tv_save.setVisibility(View.GONE);
        }

        // Sets the save button label: Done for the send_email screen, and Next for the email and
        // share-link flows, which go on to AddEmail. Those flows also take the save-a-copy default
        // from the user setting, where 1 turns it on.
        if (getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("send_email"))
            tv_save.setText(languageHelper.getStringFromId(R.string.txt_done));
        else if (getIntent().hasExtra("ForEmail") || getIntent().hasExtra("shareLink")) {
            if (application.getUserSetting().getSave_a_copy_of_sent_pdf().equals("1")) {
                isSaveCopyPDF = true;
            } else {
                isSaveCopyPDF = false;
            }

            tv_save.setText(languageHelper.getStringFromId(R.string.txt_next));
        }


        setExpandableListArrow(this, exp_group_listview);
        setExpandableListArrow(this, exp_service_listview);
        // A transparent group indicator hides the list's own arrow, and setExpandableListArrow
        // supplies the arrow instead.
        ColorDrawable sage = new ColorDrawable();
        sage.setColor(Color.TRANSPARENT);
        exp_group_listview.setGroupIndicator(sage);
        exp_service_listview.setGroupIndicator(sage);
        // setDirectory must run before any fill, since setSeprateList and getMyProjectCountect
        // depend on the tab flags and directeryIds it sets.
        setDirectory();
        isFirstTime = true;
        // The cache is reused only when the directory, crew and service data are all present, the
        // directory and crew lists are non-empty and the first crew has members. Anything else
        // starts a full getDirectoryList. In those fetch cases handleAccessForButton runs straight
        // away to set the header and buttons while the request is in flight. selectButton runs
        // again once the data arrives.
        if (ConstantData.directoryAllListwithLeads != null && ConstantData.myGroup != null && ConstantData.serviceDetails != null) {
            if (!ConstantData.directoryAllListwithLeads.isEmpty() && !ConstantData.myGroup.isEmpty()) {
                if (ConstantData.myGroup.get(0).getEmployees().isEmpty()) {
                    getDirectoryList(true);
                    handleAccessForButton(selectedButton);
                } else {
                    setSeprateList();
                    // Project contacts load after the flat lists. getMyProjectCountect calls
                    // selectedButtons again when they arrive, which redraws the current tab with
                    // them.
                    if (isProjectVisible) {
                        getMyProjectCountect(getIntent().getStringExtra("project_id"));
                    } else if (getIntent().hasExtra("ForEmail")) {
                        // Email flows without a valid project id fall back to the project chosen
                        // in MainActivity, unless the caller passed isForceHideProject.
                        if (mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                            if (mainAvtivity.selectedProject != null) {
                                getMyProjectCountect(mainAvtivity.selectedProject.getId());
                            }
                        }
                    }
                    selectButton();
                    showSearchKeyboard();
                }
            } else {
                getDirectoryList(true);
                handleAccessForButton(selectedButton);
            }
        } else {
            getDirectoryList(true);
            handleAccessForButton(selectedButton);
        }

        // Recorded after setDirectory and the first tab selection, so the chooser dialog can list
        // the opening tab first.
        selectedTempButton = selectedButton;
        setListener();
    }

    private void selectButton() {
        selectedButtons(selectedButton);
    }

    private void setAdapter() {
        expandebleadapter = new GroupExpandableAdapter(this, this);
        exp_group_listview.setAdapter(expandebleadapter);
        serviceAdapter = new ServiceExpandableAdapter(this, this);
        exp_service_listview.setAdapter(serviceAdapter);
        adapterType = new SelectDirectoryAdapter(this);
        ContactList.setAdapter(adapterType);
        adapterMultiselect = new DirectoryMultiSelectAdapter(this);
        selectedContactList.setAdapter(adapterMultiselect);
    }

    /**
     * Wires the buttons, the search field, the two scroll listeners and the favourites checkbox.
     * It runs once, at the end of initView.
     */
    private void setListener() {
        tv_add_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a typed address as a hand-made contact marked as an email contact. It is
                // keyed by the text as entered, while its email field is trimmed and lowercased.
                // The view then switches to the Selected tab, where the new entry shows.
                if (checkIsEmpty(et_email)) {
                    ContractorApplication.showToast(SelectDirectory.this, "Please Enter Email ID", false);
                } else {
                    if (ConstantData.isEmailValid(getText(et_email))) {
                        Employee employee = new Employee();
                        employee.setDisplay_name(getText(et_email));
                        employee.setLast_name("");
                        employee.setEmailCotact(true);
                        employee.setEmail(getText(et_email).trim().toLowerCase());
                        employee.setUser_id(getText(et_email));
                        selectedArrayList.add(employee);
                        seletedHashMap.put(employee.getUser_id(), employee);
                        et_email.setText("");
                        selectedButtons(BUTTON_SELECTION);
                        updateSelection();
                    } else {
                        ContractorApplication.showToast(SelectDirectory.this, "Please Enter Valid Email ID", false);

                    }
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays disabled until onActivityResult runs, so a double tap cannot open
                // AddContactActivity twice.
                iv_add.setEnabled(false);
                // Builds the list of tab ids the add screen may offer, in a fixed order. Example:
                // with employees and contractors visible the result is 4,3. With employees off and
                // only customers and misc on, the result is ,5,7 with a leading comma.
                String visibleOption = "";
                if (isViewEmployee) {
                    visibleOption = "4";
                }
                if (isViewCustomer) {
                    visibleOption = visibleOption + ",5";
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
                Intent i = new Intent(SelectDirectory.this, AddContactActivity.class);
                i.putExtra("screen", "directory");
                // From the Selected view the new contact's directory is the last real tab;
                // otherwise it is the active tab.
                if (selectedButton == BUTTON_SELECTION)
                    i.putExtra("directory", lastrSelection);
                else
                    i.putExtra("directory", selectedButton);


                i.putExtra("visibleOption", visibleOption);
                // Request code 73 is matched in onActivityResult together with result code 73.
                startActivityForResult(i, 73);
            }
        });
        // Shows the chosen contacts. Pull to refresh is switched off while this view is up. The
        // manual email row appears only in the ForEmail, send_email and shareLink flows, and the
        // txtSpinner tap hides it again and re-enables the refresh.
        tv_selected.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(SelectDirectory.this, et_search);
            selectedButtons(BUTTON_SELECTION);
            clickSelected = true;
            refreshEmployee.setEnabled(false);
            if (getIntent().hasExtra("ForEmail") || getIntent().hasExtra("send_email") || getIntent().hasExtra("shareLink"))
                rv_add_email.setVisibility(View.VISIBLE);
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publishes the selection to the shared map before any branch runs, so AddEmail
                // and any other reader of ConstantData sees it.
                ConstantData.seletedHashMap = seletedHashMap;
                hideSoftKeyboard(SelectDirectory.this);
                // Email and share-link flows go on to AddEmail with all the original extras, the
                // two email options and the selected list. isBaseOpen blocks a second launch, and
                // AddEmail's answer comes back under request code 10.
                if (getIntent().hasExtra("ForEmail") || getIntent().hasExtra("shareLink")) {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        startActivityForResult(new Intent(SelectDirectory.this, AddEmail.class).putExtras(getIntent()).putExtra("isSaveCopyPDF", isSaveCopyPDF).putExtra("isCopyCC", isCopyCC).putExtra("data", selectedArrayList), 10);
                    }
                } else if (seletedHashMap.isEmpty() && getIntent().getBooleanExtra("IS_REQUIRED", false)) {
                    ContractorApplication.showToast(SelectDirectory.this, getIntent().getStringExtra("REQUIRED_TEXT"), true);
                } else if (getIntent().hasExtra("FromPCRequest")) {
                    StringBuilder user_id = null;
                    if (ConstantData.seletedHashMap != null && !ConstantData.seletedHashMap.isEmpty()) {
                        int emailCount = ConstantData.seletedHashMap.size();
                        for (String emp_id : ConstantData.seletedHashMap.keySet()) {
                            Employee temp = ConstantData.seletedHashMap.get(emp_id);
                            if (temp != null) {
                                String userId = temp.getUser_id();
                                String contectId = temp.getContact_id();
                                if (!checkIdIsEmpty(contectId))
                                    userId = userId + "|" + contectId;
                                else
                                    userId = userId + "|0";

                                if (user_id == null)
                                    user_id = new StringBuilder(userId);
                                else
                                    user_id.append(",").append(userId);

                                // emailCount starts at the selection size and drops by one for
                                // each entry with an empty email. A single selected entry without
                                // an email stops the save here with an alert and no result.
                                if (temp.getEmail().isEmpty())
                                    emailCount--;
                                if (temp.getEmail().isEmpty() && ConstantData.seletedHashMap.size() == 1) {
                                    AlartMsgWithTitle("Supplier does not have an email associated with their account. Go back to their Directory listing to add it.");
                                    return;
                                }
                            }
                        }
                        // With no emails at all, an alert shows and the screen stays open. With
                        // some emails missing, a dialog asks for confirmation before returning the
                        // full id list, entries without an email included. With none missing, the
                        // list returns at once.
                        if (emailCount <= 0) {
                            AlartMsgWithTitle("Suppliers does not have an email associated with their account. Go back to their Directory listing to add it.");
                        } else if (emailCount < ConstantData.seletedHashMap.size()) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                            builder1.setTitle(getResources().getString(R.string.cf_app_name));
                            builder1.setMessage("One of your suppliers is missing an email address. Click OK to send it to the others.");
                            builder1.setCancelable(false);
                            StringBuilder finalUser_id = user_id;
                            builder1.setPositiveButton("Ok", (dialog, which) -> {
                                if (finalUser_id != null) {
                                    setResult(10, getIntent().putExtra("data", finalUser_id.toString()));
                                    finish();
                                }
                            });
                            builder1.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                            builder1.show();
                        } else {
                            if (user_id != null) {
                                setResult(10, getIntent().putExtra("data", user_id.toString()));
                                finish();
                            }
                        }
                    }

                } else {
                    // Callers that pass an event name and expect at most one contact get it over
                    // EventBus. An empty selection posts the event with null, and one entry posts
                    // it with that contact. Larger selections go to EventHandler as the whole map
                    // instead.
                    if (getIntent().hasExtra("event") && seletedHashMap.size() <= 1) {
                        if (seletedHashMap.isEmpty()) {
                            EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), null));
                        } else {
                            for (String key : seletedHashMap.keySet()) {
                                Employee temp = seletedHashMap.get(key);
                                if (temp != null) {
                                    EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), temp));
                                }
                            }
                        }
                    } else {
                        EventHandler.Companion.selectedEmployee(seletedHashMap);
                    }
                    // These remaining paths return the ordered list under result code 10, the same
                    // code onActivityResult uses for AddEmail.
                    setResult(10, getIntent().putExtra("data", selectedArrayList));
                    finish();
                }
            }
        });
        // Cancel goes through onBackPressed, which clears the shared selection without setting a
        // result.
        tv_cancel.setOnClickListener(v -> onBackPressed());
        // From the Selected view, this returns to the last tab and puts the cursor at the end of
        // the search text. The keyboard call is posted, so it runs after the focus request.
        // Otherwise the tap opens the tab chooser.
        txtSpinner.setOnClickListener(view -> {
            rv_add_email.setVisibility(View.GONE);
            if (clickSelected) {
                selectedButtons(lastrSelection);
                clickSelected = false;
                et_search.requestFocus();
                et_search.post(() -> {
                    BaseTabFragment.showKeyboard(SelectDirectory.this, et_search);
                    et_search.setSelection(Objects.requireNonNull(et_search.getText()).length());
                });
            } else {
                SelectDirectaryDailog();
            }
            refreshEmployee.setEnabled(true);

        });
        // Each edit reruns searchData, so the lists filter as the user types. setText calls
        // elsewhere, such as the reset in handleAccessForButton, also end up here.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchData();
            }
        });
        // Pull to refresh is allowed only when the first row sits fully at the top of the list; at
        // any other scroll position it is switched off.
        exp_group_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (exp_group_listview.getChildAt(0) != null) {
                    refreshEmployee.setEnabled(exp_group_listview.getFirstVisiblePosition() == 0 && exp_group_listview.getChildAt(0).getTop() == 0);
                }
            }
        });
        //for By service scrolling listener
        exp_service_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (exp_service_listview.getChildAt(0) != null) {
                    refreshEmployee.setEnabled(exp_service_listview.getFirstVisiblePosition() == 0 && exp_service_listview.getChildAt(0).getTop() == 0);
                }
            }
        });
        // Clearing the text fires the watcher first. The posted block then restores the unfiltered
        // tab data without sorting and runs checkItemNoData to set the empty message.
        iv_search_cancel.setOnClickListener(view -> {
            et_search.setText("");
            et_search.post(() -> {
                hideSoftKeyboard(SelectDirectory.this);
                int selectedButtonNow = selectedButton;
                if (selectedButtonNow == BUTTON_MY_GROUP && expandebleadapter != null) {
                    expandebleadapter.doRefreshWithoutSort(selectedGroupData);
                    buttonEnableDisable(selectedButton);
                } else if (selectedButtonNow == BUTTON_BY_SERVICE && serviceAdapter != null) {
                    serviceAdapter.doRefreshWithoutSort(selectedServiceData);
                    buttonEnableDisable(selectedButton);
                } else if (adapterType != null) {
                    adapterType.doRefresh2(selectedData);
                }
                iv_search_cancel.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.GONE);
                checkItemNoData();
            });
        });
        // Done on the keyboard only hides it; returning true consumes the action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(SelectDirectory.this);
                return true;
            }
            return false;
        });
        // A change re-feeds the list: the full tab data when the search box is empty, or else a
        // fresh search over it.
        cb_show_fav.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideSoftKeyboardRunnable(SelectDirectory.this);
            if (checkIsEmpty(et_search)) {
                if (adapterType != null) {
                    adapterType.doRefresh2(selectedData);
                }
            } else
                searchData();
        });

    }

    /**
     * Searches with the trimmed text when it is not blank. A blank box hides the clear icon and
     * the empty message and gives the adapters the unfiltered data. Crews and services get the
     * no-sort refresh and also reset which list is visible.
     */
    private void searchData() {
        if (!Objects.requireNonNull(et_search.getText()).toString().trim().equalsIgnoreCase("")) {
            iv_search_cancel.setVisibility(View.VISIBLE);
            searchResult(et_search.getText().toString().trim());
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            iv_search_cancel.setVisibility(View.GONE);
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
     * Sets the header label, lastrSelection, the add button and the favourites checkbox for a tab,
     * clears the search, then shows the matching list through buttonEnableDisable. Write access is
     * read from the selectedButton field, while the label uses the argument. Both callers pass
     * that field, so the two agree.
     */
    public void handleAccessForButton(int selectedButton) {
        boolean have_access = false;
        // A module grants writing when checkIdIsEmpty finds its can_write non-empty. On the
        // Selected view, adding is allowed unless the last tab was crews, services or the project.
        if (this.selectedButton == BUTTON_EMPLOYEE) {
            if (!checkIdIsEmpty(employees.getCan_write()))
                have_access = true;
        } else if (this.selectedButton == BUTTON_CUTOMER) {
            if (!checkIdIsEmpty(customer.getCan_write()))
                have_access = true;
        } else if (this.selectedButton == BUTTON_CONTRACTOR) {
            if (!checkIdIsEmpty(contractor.getCan_write()))
                have_access = true;
        } else if (this.selectedButton == BUTTON_VENDORS) {
            if (!checkIdIsEmpty(vendor.getCan_write()))
                have_access = true;
        } else if (this.selectedButton == BUTTON_MISC) {
            if (!checkIdIsEmpty(misc.getCan_write())) {
                have_access = true;
            }
        } else if (this.selectedButton == BUTTON_LEADS) {
            if (!checkIdIsEmpty(lead.getCan_write()))
                have_access = true;
        } else if (this.selectedButton == BUTTON_SELECTION) {
            if (lastrSelection != BUTTON_BY_SERVICE && lastrSelection != BUTTON_MY_GROUP && lastrSelection != BUTTON_MYPROJECT)
                have_access = true;
        }

        if (have_access) {
            iv_add.setVisibility(View.VISIBLE);
        } else {
            iv_add.setVisibility(View.GONE);
        }
        cb_show_fav.setVisibility(View.VISIBLE);
        tv_selected.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        tv_selected.setTextColor(getResources().getColor(R.color.white));
        // Clearing the search fires the text watcher, so every tab switch starts from the
        // unfiltered list.
        et_search.setText("");
        if (selectedButton == BUTTON_SELECTION) {
            if (lastrSelection == BUTTON_MY_GROUP || lastrSelection == BUTTON_BY_SERVICE || lastrSelection == BUTTON_MYPROJECT)
                iv_add.setVisibility(View.GONE);
            tv_selected.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tv_selected.setTextColor(getResources().getColor(R.color.white));
            cb_show_fav.setVisibility(View.GONE);
        } else if (selectedButton == BUTTON_MY_GROUP) {
            txtSpinner.setTextValue("My Crew");
            lastrSelection = BUTTON_MY_GROUP;
            iv_add.setVisibility(View.GONE);
            cb_show_fav.setVisibility(View.GONE);
        } else if (selectedButton == BUTTON_BY_SERVICE) {
            txtSpinner.setTextValue("By Service");
            lastrSelection = BUTTON_BY_SERVICE;
            iv_add.setVisibility(View.GONE);
            cb_show_fav.setVisibility(View.GONE);
        } else if (selectedButton == BUTTON_CONTRACTOR) {
            txtSpinner.setTextValue("Contractor");
            lastrSelection = BUTTON_CONTRACTOR;
        } else if (selectedButton == BUTTON_EMPLOYEE) {
            txtSpinner.setTextValue("Employee");
            lastrSelection = BUTTON_EMPLOYEE;
            cb_show_fav.setVisibility(View.GONE);
        } else if (selectedButton == BUTTON_CUTOMER) {
            txtSpinner.setTextValue("Customer");
            lastrSelection = BUTTON_CUTOMER;
            cb_show_fav.setVisibility(View.GONE);
        } else if (selectedButton == BUTTON_VENDORS) {
            txtSpinner.setTextValue("Vendor");
            lastrSelection = BUTTON_VENDORS;

        } else if (selectedButton == BUTTON_MISC) {
            txtSpinner.setTextValue("Misc. Contact");
            lastrSelection = BUTTON_MISC;
        } else if (selectedButton == BUTTON_LEADS) {
            txtSpinner.setTextValue("Lead");
            lastrSelection = BUTTON_LEADS;
        } else if (selectedButton == BUTTON_MYPROJECT) {
            txtSpinner.setTextValue("My Project");
            lastrSelection = BUTTON_MYPROJECT;
            iv_add.setVisibility(View.GONE);
            cb_show_fav.setVisibility(View.GONE);
        }
        // After these checks, the add button stays visible only with write access, in edit mode
        // and without the AppAccess extra.
        if (getIntent().hasExtra("AppAccess")) {
            iv_add.setVisibility(View.GONE);
        }
        if (iv_add.getVisibility() == View.VISIBLE) {
            if (!isEdit)
                iv_add.setVisibility(View.GONE);
        }
        buttonEnableDisable(selectedButton);

    }

    /**
     * Switches tab in a fixed order. handleAccessForButton sets the header and visibility and
     * clears the search. filterAllList then moves selected contacts to the top of each list, and
     * dataFillButton gives the active list to the adapters.
     */
    public void selectedButtons(int number) {
        selectedButton = number;
        handleAccessForButton(selectedButton);
        filterAllList();//alignment selection according to list
        dataFillButton();
    }

    /**
     * Shows exactly one of the four lists for a tab: the selected list, the crew list, the service
     * list or the flat contact list. The Selected view hides the search row and shows the remove
     * action only when something is selected. Crews and services keep the space of that action
     * with INVISIBLE.
     */
    public void buttonEnableDisable(int number) {
        searchLayout.setVisibility(View.VISIBLE);
        tv_remove_from_list.setVisibility(View.GONE);
        txtDataNotFound.setVisibility(View.GONE);
        if (number == BUTTON_SELECTION) {
            tv_remove_from_list.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.VISIBLE);
            exp_group_listview.setVisibility(View.GONE);
            exp_service_listview.setVisibility(View.GONE);
            if (seletedHashMap.size() == 0)
                tv_remove_from_list.setVisibility(View.GONE);
            else
                tv_remove_from_list.setVisibility(View.VISIBLE);
        } else if (number == BUTTON_MY_GROUP) {
            tv_remove_from_list.setVisibility(View.INVISIBLE);
            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.GONE);
            exp_service_listview.setVisibility(View.GONE);
            exp_group_listview.setVisibility(View.VISIBLE);
        } else if (number == BUTTON_BY_SERVICE) {
            tv_remove_from_list.setVisibility(View.INVISIBLE);
            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.GONE);
            exp_group_listview.setVisibility(View.GONE);
            exp_service_listview.setVisibility(View.VISIBLE);
        } else {
            exp_service_listview.setVisibility(View.GONE);
            exp_group_listview.setVisibility(View.GONE);
            ContactList.setVisibility(View.VISIBLE);
            selectedContactList.setVisibility(View.GONE);
        }
    }

    /**
     * Maps selectedSpinner and the intent extras to the tab flags, the default tab and
     * directeryIds, then builds tabs and removes the codes of tabs the permission modules hide.
     * Branches that do not set isViewByService leave its earlier value. On the one call from
     * initView that value is the field default, false.
     */
    public void setDirectory() {
        if (selectedSpinner.equalsIgnoreCase("only_emp")) {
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
        } else if (selectedSpinner.equalsIgnoreCase("emp_crew_con_ser")) {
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
        } else if (selectedSpinner.equalsIgnoreCase("customer") || selectedSpinner.equalsIgnoreCase("customer_service")
                || selectedSpinner.equalsIgnoreCase("form_customer") || selectedSpinner.equalsIgnoreCase("form_customer_multi") || selectedSpinner.equalsIgnoreCase("invoice")) {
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
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewContractor = false;
            isViewCustomer = true;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = true;
            selectedButton = BUTTON_CUTOMER;
            directeryIds = "3,204";
        } else if (selectedSpinner.equalsIgnoreCase("customer_service_multi")) {
            isViewEmployee = false;
            isViewMyGroup = false;
            isViewByService = true;
            isViewContractor = true;
            isViewCustomer = true;
            isViewVendors = false;
            isViewMisc = false;
            isLeads = false;
            selectedButton = BUTTON_CONTRACTOR;
            directeryIds = "3,4";
        } else if (selectedSpinner.equalsIgnoreCase("vendor") || selectedSpinner.equalsIgnoreCase("vendorFilter")
        ) {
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
        } else if (selectedSpinner.equalsIgnoreCase("invoiceMargeMulti")
                || selectedSpinner.equalsIgnoreCase("invoiceMarge") || selectedSpinner.equalsIgnoreCase("teamExternal")) {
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
        } else if (selectedSpinner.equalsIgnoreCase("purcheshOrder")
                || selectedSpinner.equalsIgnoreCase("filterBill")
                || selectedSpinner.equalsIgnoreCase("bills") || selectedSpinner.equalsIgnoreCase("subContracte")
                || selectedSpinner.equalsIgnoreCase("purcheshOrderFIlter") || selectedSpinner.equalsIgnoreCase("subContracteSingel")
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
        } else if (selectedSpinner.equalsIgnoreCase("workOrder_assigned") || selectedSpinner.equalsIgnoreCase("service_technician")) {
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
            isViewCustomer = false;
            isViewVendors = true;
            isViewByService = true;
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
            isViewByService = false;
            isViewCustomer = false;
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
        } else if (selectedSpinner.equalsIgnoreCase("subContractor_email") || selectedSpinner.equalsIgnoreCase("punchlist_all_email")
                || selectedSpinner.equalsIgnoreCase("Submittals_email") || selectedSpinner.equalsIgnoreCase("submittal")
                || selectedSpinner.equalsIgnoreCase("expense_email") || selectedSpinner.equalsIgnoreCase("all_without_lead") || selectedSpinner.equalsIgnoreCase("punchlist_item")
                || selectedSpinner.equalsIgnoreCase("billdTo") || selectedSpinner.equalsIgnoreCase("billdToInvoice") ||
                selectedSpinner.equalsIgnoreCase("billdToInvoiceCust") || selectedSpinner.equalsIgnoreCase("rfiNotice")
                || selectedSpinner.equalsIgnoreCase("scheduleNotice") || selectedSpinner.equalsIgnoreCase("complianceNotice")
                || selectedSpinner.equalsIgnoreCase("ProjectContact") || selectedSpinner.equalsIgnoreCase("workorder") || getIntent().hasExtra("ForEmail")) {

            // Email-style pickers and any ForEmail call open every contact tab except leads. Only
            // the default tab differs: vendors for pricing requests, contractors for
            // subContractor_email and billdTo, customers for billdToInvoice, and employees
            // otherwise.
            if (getIntent().hasExtra("pricingRequest")) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewByService = true;
                isViewVendors = true;
                isViewMisc = true;
                isLeads = false;
                selectedButton = BUTTON_VENDORS;
                directeryIds = "1,2,3,4,22,23";
            } else if (selectedSpinner.equalsIgnoreCase("subContractor_email") || selectedSpinner.equalsIgnoreCase("billdTo")) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewByService = true;
                isViewVendors = true;
                isViewMisc = true;
                isLeads = false;
                selectedButton = BUTTON_CONTRACTOR;
                directeryIds = "1,2,3,4,22,23";
            } else if (selectedSpinner.equalsIgnoreCase("billdToInvoice") || selectedSpinner.equalsIgnoreCase("invoice_AIA")) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewByService = true;
                isViewVendors = true;
                isViewMisc = true;
                isLeads = false;
                selectedButton = BUTTON_CUTOMER;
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
                directeryIds = "1,2,3,4,22,23";
            }
            // The estimate and purcheseOrder screens also add leads and type 204, and the
            // purcheseOrder screen opens on vendors. billdToInvoiceCust then narrows the picker to
            // customers, contractors, vendors and misc, starting on customers.
            if (getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("estimate")) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewVendors = true;
                isViewByService = true;
                isViewMisc = true;
                isLeads = true;
                selectedButton = BUTTON_EMPLOYEE;
                directeryIds = "1,2,3,4,22,23,204";
            }
            if (getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("purcheseOrder")) {
                isViewEmployee = true;
                isViewMyGroup = true;
                isViewContractor = true;
                isViewCustomer = true;
                isViewVendors = true;
                isViewByService = true;
                isViewMisc = true;
                isLeads = true;
                selectedButton = BUTTON_VENDORS;
                directeryIds = "1,2,3,4,22,23,204";
            }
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
            isLeads = true;
            directeryIds = "1,2,3,4,22,23,204";
        } else if (selectedSpinner.equalsIgnoreCase("shareLink")) {
            selectedButton = BUTTON_EMPLOYEE;
            isViewEmployee = true;
            isViewMyGroup = false;
            isViewContractor = false;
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
        } else if (selectedSpinner.equalsIgnoreCase("allTab") || selectedSpinner.equalsIgnoreCase("allTabMulti")) {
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
            directeryIds = "1,2,3,4,22,23";
        }

        // The AppAccess extra drops the crew and service tabs, whatever the spinner value chose.
        if (getIntent().getBooleanExtra("AppAccess", false)) {
            isViewMyGroup = false;
            isViewByService = false;
        }
        // A second pass forces the default tab for some spinner values, overriding the branch
        // above. The filter extra forces employees only when none of the earlier spinner rules
        // here matched.
        if (selectedSpinner.equalsIgnoreCase("invoiceMargeMulti")
                || selectedSpinner.equalsIgnoreCase("invoiceMarge")
                || selectedSpinner.equalsIgnoreCase("invoice") || selectedSpinner.equalsIgnoreCase("form_customer")
                || selectedSpinner.equalsIgnoreCase("form_customer_multi") || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust+multi") || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust")) {
            selectedButton = BUTTON_CUTOMER;
        } else if (selectedSpinner.equalsIgnoreCase("cont_vend_misc")
                || selectedSpinner.equalsIgnoreCase("cont_vend_misc_multi")
                || selectedSpinner.equalsIgnoreCase("CoContracter") || selectedSpinner.equalsIgnoreCase("subContracte") || selectedSpinner.equalsIgnoreCase("bills_items") || selectedSpinner.equalsIgnoreCase("subContracteSingel")
        ) {
            selectedButton = BUTTON_CONTRACTOR;
        } else if (selectedSpinner.equalsIgnoreCase("bills") || selectedSpinner.equalsIgnoreCase("purcheshOrder") || selectedSpinner.equalsIgnoreCase("purcheshOrderFIlter") || selectedSpinner.equalsIgnoreCase("filterBill")) {
            selectedButton = BUTTON_VENDORS;
        } else if (selectedSpinner.equalsIgnoreCase("empWritup") || selectedSpinner.equalsIgnoreCase("empWritup_multi") || getIntent().hasExtra("filter")) {
            selectedButton = BUTTON_EMPLOYEE;
        } else if (selectedSpinner.equalsIgnoreCase("form_misc") || selectedSpinner.equalsIgnoreCase("form_misc_multi")) {
            selectedButton = BUTTON_MISC;
        }
        // Drops the type codes of tabs that are off or hidden by their module, then joins the rest
        // back together. Example: 1,2,3,4,22,23 with the customer tab hidden gives 1,2,4,22,23.
        // With the employee tab off, both 1 and 2 go.
        tabs = new ArrayList<>();
        ArrayList<String> mData = new ArrayList<>();
        if (!directeryIds.isEmpty()) {
            if (directeryIds.contains(",")) {
                Collections.addAll(mData, directeryIds.split(","));
            } else {
                mData.add(directeryIds);
            }
        }
        if (isViewEmployee && checkIdIsEmpty(employees.getHide_tab_in_directory_popup()))
            tabs.add(BUTTON_EMPLOYEE);
         else {
            mData.remove("1");
            mData.remove("2");
        }
        if (isViewMyGroup) {
            tabs.add(BUTTON_MY_GROUP);
        }
        if (isViewCustomer && checkIdIsEmpty(customer.getHide_tab_in_directory_popup()))
            tabs.add(BUTTON_CUTOMER);
         else
            mData.remove("3");

        if (isLeads && checkIdIsEmpty(lead.getHide_tab_in_directory_popup()))
            tabs.add(BUTTON_LEADS);
         else
            mData.remove("204");

        if (isViewContractor && checkIdIsEmpty(contractor.getHide_tab_in_directory_popup()))
            tabs.add(BUTTON_CONTRACTOR);
         else
            mData.remove("4");

        if (isViewVendors && checkIdIsEmpty(vendor.getHide_tab_in_directory_popup()))
            tabs.add(BUTTON_VENDORS);
         else
            mData.remove("22");

        if (isViewMisc && checkIdIsEmpty(misc.getHide_tab_in_directory_popup()))
            tabs.add(BUTTON_MISC);
         else
            mData.remove("23");

        if (mData.isEmpty())
            directeryIds = "";
        else if (mData.size() == 1)
            directeryIds = mData.get(0);
        else
            directeryIds = StringUtil.join(mData, ",");


        // Service and project tabs are added last and bring no type codes of their own.
        if (isViewByService) {
            tabs.add(BUTTON_BY_SERVICE);
        }
        if (isProjectVisible) {
            tabs.add(BUTTON_MYPROJECT);
        }

        // If the default tab ended up hidden, the first allowed tab opens instead. Example: the
        // vendor spinner with the vendor module hidden leaves By Service first in tabs, so the
        // screen opens there. With no tabs at all, the default is kept.
        if (!tabs.contains(selectedButton) && !tabs.isEmpty()) {
            selectedButton = tabs.get(0);
        }

    }

    /**
     * Case-insensitive substring search over the first, last and display name, or the type name
     * for crew members. Crews and services are copied into new groups holding only their matching
     * members, and each group keeps its open state. Groups without matches are dropped. Example:
     * the key Jo becomes jo and matches first name John or last name Jones.
     */
    public void searchResult(String key) {
        key = key.toLowerCase();
        if (selectedButton == BUTTON_BY_SERVICE) {
            ArrayList<ServiceData> filteredData1 = new ArrayList<>();
            if (selectedServiceData != null) {
                for (int i = 0; i < selectedServiceData.size(); i++) {
                    ServiceData serviceData = new ServiceData();
                    serviceData.setDirectories_modify(selectedServiceData.get(i).getDirectories_modify());
                    serviceData.setService_name(selectedServiceData.get(i).getService_name());
                    serviceData.setService_id(selectedServiceData.get(i).getService_id());
                    serviceData.setOpen(selectedServiceData.get(i).isOpen());
                    ArrayList<Employee> employees = new ArrayList<>();
                    for (int j = 0; j < serviceData.getDirectories_modify().size(); j++) {
                        Employee employee = serviceData.getDirectories_modify().get(j);
                        String v0 = employee.getFirst_name().trim();
                        String v1 = employee.getLast_name().trim();
                        String name = employee.getDisplay_name().trim();
                        if (v0.toLowerCase().contains(key) || v1.toLowerCase().contains(key) ||
                                name.toLowerCase().contains(key)) {
                            // A person listed twice in one group is kept once; contains relies on
                            // Employee equality.
                            if (!employees.contains(employee)) {
                                employees.add(employee);
                            }
                        }
                    }
                    if (!employees.isEmpty()) {
                        serviceData.setDirectories_modify(employees);
                        filteredData1.add(serviceData);
                    }
                }
                // When nothing matches, the empty message replaces every list.
                if (filteredData1.isEmpty()) {
                    ContactList.setVisibility(View.GONE);
                    exp_group_listview.setVisibility(View.GONE);
                    exp_service_listview.setVisibility(View.GONE);
                    txtDataNotFound.setVisibility(View.VISIBLE);
                } else {
                    ContactList.setVisibility(View.GONE);
                    exp_group_listview.setVisibility(View.GONE);
                    exp_service_listview.setVisibility(View.VISIBLE);
                    txtDataNotFound.setVisibility(View.GONE);
                    if (serviceAdapter != null)
                        serviceAdapter.doRefreshSearch(filteredData1);
                }
            }
        } else if (selectedButton == BUTTON_MY_GROUP) {
            ArrayList<GroupDetails> filteredData = new ArrayList<>();
            if (selectedGroupData != null) {
                for (int i = 0; i < selectedGroupData.size(); i++) {
                    GroupDetails groupDetails = new GroupDetails();
                    groupDetails.setEmployees(selectedGroupData.get(i).getEmployees());
                    groupDetails.setGroup_name(selectedGroupData.get(i).getGroup_name());
                    groupDetails.setDescription(selectedGroupData.get(i).getDescription());
                    groupDetails.setOpen(selectedGroupData.get(i).isOpen());
                    groupDetails.setGroup_id(selectedGroupData.get(i).getGroup_id());
                    ArrayList<Employee> employees = new ArrayList<>();
                    // The copy first holds the full member list; once the loop ends, the filtered
                    // list replaces it on the copy, and the original group is not touched.
                    for (int j = 0; j < groupDetails.getEmployees().size(); j++) {
                        Employee employee = groupDetails.getEmployees().get(j);
                        String v0 = employee.getFirst_name().trim();
                        String v1 = employee.getLast_name().trim();
                        String name = employee.getType_name().trim();
                        if (v0.toLowerCase().contains(key) || v1.toLowerCase().contains(key) ||
                                name.toLowerCase().contains(key)) {
                            if (!employees.contains(employee)) {
                                employees.add(employee);
                            }
                        }
                    }
                    if (!employees.isEmpty()) {
                        groupDetails.setEmployees(employees);
                        filteredData.add(groupDetails);
                    }
                }
                if (filteredData.isEmpty()) {
                    ContactList.setVisibility(View.GONE);
                    exp_group_listview.setVisibility(View.GONE);
                    exp_service_listview.setVisibility(View.GONE);
                    txtDataNotFound.setVisibility(View.VISIBLE);
                } else {
                    ContactList.setVisibility(View.GONE);
                    exp_service_listview.setVisibility(View.GONE);
                    exp_group_listview.setVisibility(View.VISIBLE);
                    txtDataNotFound.setVisibility(View.GONE);
                    if (expandebleadapter != null)
                        expandebleadapter.doRefreshSearch(filteredData);
                }
            }
        } else {
            ArrayList<Employee> filteredData = new ArrayList<>();
            if (selectedData != null) {
                for (int i = 0; i < selectedData.size(); i++) {
                    Employee employee = selectedData.get(i);

                    String v0 = employee.getFirst_name().trim();
                    String v1 = employee.getLast_name().trim();
                    String name = employee.getDisplay_name().trim();
                    if (v0.toLowerCase().contains(key) || v1.toLowerCase().contains(key) ||
                            name.toLowerCase().contains(key)) {
                        filteredData.add(employee);
                    }
                }
            }
            if (filteredData.isEmpty()) {
                ContactList.setVisibility(View.GONE);
                exp_group_listview.setVisibility(View.GONE);
                exp_service_listview.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.VISIBLE);
                // checkAccess swaps in the permission message when the tab was marked hidden by
                // dataFillButton.
                checkAccess();
            } else {
                ContactList.setVisibility(View.VISIBLE);
                exp_group_listview.setVisibility(View.GONE);
                exp_service_listview.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.GONE);
                if (adapterType != null)
                    adapterType.doRefresh2(filteredData);
            }
        }

    }

    /**
     * True when the id appears anywhere in the block_user_id text. Example: with 5,9 blocked, id 9
     * returns true.
     */
    public boolean isBlockUser(String user) {
        return blockuser.contains(user);
    }

    /**
     * Splits the shared cache into this picker's lists: crews, then services, then the per-type
     * lists. It applies the type codes, the block list and the app-access rules, and copies
     * preselected customer_id and assigned_to entries into the selection. It appends to the
     * per-type lists, so each caller here starts them empty. An exception leaves the rest unbuilt,
     * and the count is still refreshed.
     */
    public void setSeprateList() {
        try {
            // My Crew
            selectedGroupData = new ArrayList<>();
            ArrayList<String> mData = new ArrayList<>();
            if (!directeryIds.isEmpty()) {
                if (directeryIds.contains(",")) {
                    Collections.addAll(mData, directeryIds.split(","));
                } else {
                    mData.add(directeryIds);
                }
            }
            // Type 2 among the allowed codes also admits crew and service members of type 1.
            if (mData.contains("2"))
                mData.add("1");
            for (int i = 0; i < ConstantData.myGroup.size(); i++) {
                GroupDetails mainData = ConstantData.myGroup.get(i);
                GroupDetails currentGroup = new GroupDetails();
                currentGroup.setDescription(mainData.getDescription());
                currentGroup.setEmp_id(mainData.getEmp_id());
                currentGroup.setGroup_id(mainData.getGroup_id());
                currentGroup.setLeader_id(mainData.getLeader_id());
                currentGroup.setUser_id(mainData.getUser_id());
                currentGroup.setGroup_name(mainData.getGroup_name());
                ArrayList<Employee> currentGroupEmployee = new ArrayList<>();
                if (mainData.getEmployees() != null) {
                    for (int j = 0; j < mainData.getEmployees().size(); j++) {
                        Employee currentEmployee = mainData.getEmployees().get(j);
                        if (checkIdIsEmpty(currentEmployee.getDisplay_name()))
                            continue;
                        // AppAccess, createdBy and shareLink pickers keep only members whose
                        // app_access is 1.
                        if (getIntent().hasExtra("AppAccess") || selectedSpinner.equalsIgnoreCase("createdBy") || selectedSpinner.equalsIgnoreCase("shareLink")) {
                            if (currentEmployee.getApp_access().equalsIgnoreCase("1"))
                                if (mData.contains(currentEmployee.getType()) && !isBlockUser(getUserId(currentEmployee))) {
                                    currentGroupEmployee.add(currentEmployee);
                                }
                        } else {
                            if (mData.contains(currentEmployee.getType()) && !isBlockUser(getUserId(currentEmployee)))
                                currentGroupEmployee.add(currentEmployee);
                        }
                    }
                }
                currentGroup.setEmployees(currentGroupEmployee);
                selectedGroupData.add(currentGroup);
            }

            // By Service
            selectedServiceData = new ArrayList<>();
            if (ConstantData.serviceDetails != null) {
                // Service directories hold ids, and each one is resolved against the shared
                // directory list. getContainEmployee returns a new blank Employee for unknown ids.
                // The display name check skips such an entry when checkIdIsEmpty treats its name
                // as empty.
                ArrayList<ServiceData> serviceArrayList = ConstantData.serviceDetails.getSevices();
                ArrayList<Employee> userModel = ConstantData.serviceDetails.getDirectories();
                for (int i = 0; i < serviceArrayList.size(); i++) {
                    ServiceData mainServiceData = serviceArrayList.get(i);//main Data
                    ServiceData currentServiceData = new ServiceData();//new Data
                    currentServiceData.setService_name(mainServiceData.getService_name());
                    currentServiceData.setService_id(mainServiceData.getService_id());
                    currentServiceData.setName(mainServiceData.getName());
                    currentServiceData.setService_parent_id(mainServiceData.getService_parent_id());
                    currentServiceData.setOriginal_service_id(mainServiceData.getOriginal_service_id());
                    ArrayList<Employee> currentEmployee = new ArrayList<>();
                    if (mainServiceData.getDirectories() != null) {
                        for (int j = 0; j < mainServiceData.getDirectories().size(); j++) {
                            Employee temp = getContainEmployee(userModel, mainServiceData.getDirectories().get(j));
                            if (checkIdIsEmpty(temp.getDisplay_name()))
                                continue;
                            if (selectedSpinner.equalsIgnoreCase("createdBy") || getIntent().hasExtra("AppAccess") || selectedSpinner.equalsIgnoreCase("shareLink")) {
                                if (temp.getApp_access().equalsIgnoreCase("1"))
                                    if (mData.contains(temp.getType()) && !isBlockUser(getUserId(temp)))
                                        currentEmployee.add(temp);
                            } else {
                                if (mData.contains(temp.getType()) && !isBlockUser(getUserId(temp)))
                                    currentEmployee.add(temp);
                            }
                        }
                    }
                    currentServiceData.setDirectories_modify(currentEmployee);
                    selectedServiceData.add(currentServiceData);
                }
            }

            // Other tabs
            if (ConstantData.directoryAllListwithLeads != null) {
                for (int i = 0; i < ConstantData.directoryAllListwithLeads.size(); i++) {
                    Employee temp = ConstantData.directoryAllListwithLeads.get(i);
                    if (isBlockUser(getUserId(temp)))
                        continue;
                    if (checkIdIsEmpty(temp.getDisplay_name()))
                        continue;
                    // A customer_id from the caller preselects the matching customer. A customer
                    // matches by user id when it has no contact id, or else by its contact id. The
                    // entry is stored under customer_id and added to the list only once.
                    if (customer_id != null && !customer_id.equalsIgnoreCase("")) {
                        if (temp.getType().equalsIgnoreCase("3")) {
                            if (temp.getUser_id().equalsIgnoreCase(customer_id) && checkIdIsEmpty(temp.getContact_id())) {
                                if (!seletedHashMap.containsKey(customer_id)) {
                                    if (!selectedArrayList.contains(temp))
                                        selectedArrayList.add(temp);
                                }
                                seletedHashMap.put(customer_id, temp);

                            } else if (temp.getContact_id().equalsIgnoreCase(customer_id)) {
                                if (!seletedHashMap.containsKey(customer_id)) {
                                    if (!selectedArrayList.contains(temp))
                                        selectedArrayList.add(temp);
                                }
                                seletedHashMap.put(customer_id, temp);
                            }
                        }
                    }
                    // assigned_to works the same way, across all types.
                    if (assigned_to != null && !assigned_to.equalsIgnoreCase("")) {
                        if (temp.getUser_id().equalsIgnoreCase(assigned_to) && checkIdIsEmpty(temp.getContact_id())) {
                            if (!seletedHashMap.containsKey(assigned_to)) {
                                if (!selectedArrayList.contains(temp))
                                    selectedArrayList.add(temp);
                            }
                            seletedHashMap.put(assigned_to, temp);

                        } else if (temp.getContact_id().equalsIgnoreCase(assigned_to)) {
                            if (!seletedHashMap.containsKey(assigned_to)) {
                                if (!selectedArrayList.contains(temp))
                                    selectedArrayList.add(temp);
                            }
                            seletedHashMap.put(assigned_to, temp);
                        }
                    }
                    // Entries whose is_deleted is empty by checkIdIsEmpty are listed. Other
                    // entries are listed only when they have app access and are already selected
                    // by user id.
                    if (checkIdIsEmpty(temp.getIs_deleted()) || (temp.getApp_access().equalsIgnoreCase("1") && seletedHashMap.containsKey(temp.getUser_id()))) {
                        // In AppAccess, createdBy and shareLink mode, only employees and
                        // contractors with app access appear. Additional contacts join by parent
                        // type when additionalContect is set.
                        if (selectedSpinner.equalsIgnoreCase("createdBy") || getIntent().hasExtra("AppAccess") || selectedSpinner.equalsIgnoreCase("shareLink")) {
                            if (temp.getApp_access().equalsIgnoreCase("1")) {
                                if (temp.getType().equalsIgnoreCase("2")) {
                                    if (checkIdIsEmpty(temp.getContact_id()))
                                        employeeArrayList.add(temp);
                                } else if (temp.getType().equalsIgnoreCase("4")) {
                                    if (checkIdIsEmpty(temp.getContact_id()))
                                        contractorArrayList.add(temp);
                                }
                                if (additionalContect) {
                                    if (temp.getParent_type().equalsIgnoreCase("2")) {
                                        if (!employeeArrayList.contains(temp))
                                            employeeArrayList.add(temp);
                                    } else if (temp.getParent_type().equalsIgnoreCase("4")) {
                                        if (!contractorArrayList.contains(temp))
                                            contractorArrayList.add(temp);
                                    }
                                }
                            }
                        } else {
                            // Main records, with no contact id, go to the list of their type.
                            // Additional contacts join their parent type's list only when
                            // additionalContect is set. Email flows still add customer contacts
                            // without it.
                            if (temp.getType().equalsIgnoreCase("4")) {
                                if (checkIdIsEmpty(temp.getContact_id()))
                                    contractorArrayList.add(temp);
                            } else if (temp.getType().equalsIgnoreCase("2")) {
                                if (checkIdIsEmpty(temp.getContact_id()))
                                    employeeArrayList.add(temp);
                            } else if (temp.getType().equalsIgnoreCase("22")) {
                                if (checkIdIsEmpty(temp.getContact_id()))
                                    vendorArrayList.add(temp);
                            } else if (temp.getType().equalsIgnoreCase("23")) {
                                if (checkIdIsEmpty(temp.getContact_id()))
                                    miscArrayList.add(temp);
                            } else if (temp.getType().equalsIgnoreCase("3")) {
                                if (checkIdIsEmpty(temp.getContact_id()))
                                    customerArrayList.add(temp);
                            } else if (temp.getType().equalsIgnoreCase("204")) {
                                if (checkIdIsEmpty(temp.getContact_id()))
                                    LeadsArrayList.add(temp);
                            }

                            if (additionalContect) {
                                if (temp.getParent_type().equalsIgnoreCase("4")) {
                                    if (!contractorArrayList.contains(temp))
                                        contractorArrayList.add(temp);
                                } else if (temp.getParent_type().equalsIgnoreCase("2")) {
                                    if (!employeeArrayList.contains(temp))
                                        employeeArrayList.add(temp);
                                } else if (temp.getParent_type().equalsIgnoreCase("22")) {
                                    if (!vendorArrayList.contains(temp))
                                        vendorArrayList.add(temp);
                                } else if (temp.getParent_type().equalsIgnoreCase("23")) {
                                    if (!miscArrayList.contains(temp))
                                        miscArrayList.add(temp);
                                } else if (temp.getParent_type().equalsIgnoreCase("3")) {
                                    if (!customerArrayList.contains(temp))
                                        customerArrayList.add(temp);
                                } else if (temp.getParent_type().equalsIgnoreCase("204")) {
                                    if (!LeadsArrayList.contains(temp))
                                        LeadsArrayList.add(temp);
                                }
                            } else if (getIntent().hasExtra("ForEmail")) {
                                if (temp.getParent_type().equalsIgnoreCase("3") && !customerArrayList.contains(temp))
                                    customerArrayList.add(temp);
                            }
                        }
                    }
                    // Replaces a selected entry with the fresh object from the cache, or adds it;
                    // indexOf and contains rely on Employee equality. refreshData removes the
                    // refreshed type from selectedArrayList, and this step brings back current
                    // objects for keys still in seletedHashMap.
                    try {
                        String user_id = getUserId(temp);
                        if (seletedHashMap.containsKey(user_id)) {
                            if (!selectedArrayList.contains(temp))
                                selectedArrayList.add(temp);
                            else {
                                int index = selectedArrayList.indexOf(temp);
                                selectedArrayList.set(index, temp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Selected entries whose is_deleted is 1 are put back into the selection list and
                // into their type list, so they still show and can be removed.
                for (String id : seletedHashMap.keySet()) {
                    Employee tempEmployee = seletedHashMap.get(id);
                    if (tempEmployee != null && tempEmployee.getIs_deleted().equalsIgnoreCase("1")) { //deleted

                        if (!selectedArrayList.contains(tempEmployee))
                            selectedArrayList.add(tempEmployee);

                        if (tempEmployee.getType().equalsIgnoreCase("4")) {
                            contractorArrayList.add(tempEmployee);
                        } else if (tempEmployee.getType().equalsIgnoreCase("2")) {
                            employeeArrayList.add(tempEmployee);
                        } else if (tempEmployee.getType().equalsIgnoreCase("22")) {
                            vendorArrayList.add(tempEmployee);
                        } else if (tempEmployee.getType().equalsIgnoreCase("23")) {
                            miscArrayList.add(tempEmployee);
                        } else if (tempEmployee.getType().equalsIgnoreCase("3")) {
                            customerArrayList.add(tempEmployee);
                        } else if (tempEmployee.getType().equalsIgnoreCase("204")) {
                            LeadsArrayList.add(tempEmployee);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        updateSelection();//update count
    }

    /**
     * Adds the contact when its key is new. In single-selection mode, the selection is replaced by
     * this one contact and tv_save is clicked at once. That click finishes the screen or opens
     * AddEmail.
     */
    public void selectEmployee(Employee employeeNow) {
        String id = getUserId(employeeNow);
        if (!seletedHashMap.containsKey(id)) {
            if (!selectedArrayList.contains(employeeNow))
                selectedArrayList.add(employeeNow);
            seletedHashMap.put(id, employeeNow);
        }
        if (isSingleSelection()) {
            selectedArrayList = new ArrayList<>();
            selectedArrayList.add(employeeNow);
            seletedHashMap = new LinkedHashMap<>();
            seletedHashMap.put(id, employeeNow);
            tv_save.performClick();
        }
        updateSelection();
        buttonEnableDisable(selectedButton);
    }

    /**
     * Removes the contact from selectedArrayList only, leaving seletedHashMap unchanged, then
     * redraws the current tab.
     */
    public void selectRemoveEmployee(Employee employee, int position) {
        try {
            removeEmployee(employee);
        } catch (Exception e) {
            e.printStackTrace();
        }
        buttonEnableDisable(selectedButton);
        dataFillButton();
    }

    //Bulk Selected Remove
    public void selectRemoveEmployee(ArrayList<Employee> selectedIdArray) {
        // Each contact leaves both the list and the map, and the tab redraws once after the loop.
        for (int i = 0; i < selectedIdArray.size(); i++) {
            Employee employeNow = selectedIdArray.get(i);
            String user_id = getUserId(employeNow);
            try {
                removeEmployee(employeNow);
            } catch (Exception e) {
                e.printStackTrace();
            }
            seletedHashMap.remove(user_id);
        }
        buttonEnableDisable(selectedButton);
        dataFillButton();
    }

    /**
     * Removes the first list entry that matches by contact id when the given contact has one, or
     * else by user id. Example: removing a contact with contact id 7 skips entries with other
     * contact ids, even when their user id matches.
     */
    public void removeEmployee(Employee employeeNow) {
        for (int i = 0; i < selectedArrayList.size(); i++) {
            if (!BaseActivity.checkIdIsEmpty(employeeNow.getContact_id())) {
                if (selectedArrayList.get(i).getContact_id().equalsIgnoreCase(employeeNow.getContact_id())) {
                    selectedArrayList.remove(i);
                    break;
                }
            } else {
                if (selectedArrayList.get(i).getUser_id().equalsIgnoreCase(employeeNow.getUser_id())) {
                    selectedArrayList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Linear search by user id, and also by contact id when additionalContect is set. Returns a
     * new Employee instead of null when nothing matches, so callers can read fields without a null
     * check.
     */
    private Employee getContainEmployee(ArrayList<Employee> employeelist, String id) {
        for (int i = 0; i < employeelist.size(); i++) {
            if (additionalContect) {
                if (employeelist.get(i).getUser_id().equalsIgnoreCase(id))
                    return employeelist.get(i);
                else if (employeelist.get(i).getContact_id().equalsIgnoreCase(id))
                    return employeelist.get(i);
            } else {
                if (employeelist.get(i).getUser_id().equalsIgnoreCase(id))
                    return employeelist.get(i);
            }
        }
        return new Employee();
    }

    /**
     * Shows the count from selectedArrayList, for example 3 Selected, or just Selected when it is
     * empty. The count comes from the list, not the map, so the two can differ.
     */
    public void updateSelection() {
        try {
            if (selectedArrayList != null && selectedArrayList.size() != 0)
                tv_selected.setText(selectedArrayList.size() + " " + "Selected");
            else
                tv_selected.setText("Selected");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves selected contacts to the front of each list, keeping the order within both parts.
     * Example: A, B, C with C selected becomes C, A, B. New list objects replace the fields, so a
     * selectedData still holding an old list keeps the old order until dataFillButton runs.
     */
    private void filterAllList() {
        ArrayList<Employee> selectedTempList;
        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist = new ArrayList<>();
        templist.addAll(contractorArrayList);
        for (int i = 0; i < contractorArrayList.size(); i++) {
            Employee temp = contractorArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                // remove drops the first equal entry from the copy, which leaves the unselected
                // rest in their order.
                templist.remove(temp);
            }
        }
        contractorArrayList = new ArrayList<>();
        contractorArrayList.addAll(selectedTempList);
        contractorArrayList.addAll(templist);

        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist1 = new ArrayList<>();
        templist1.addAll(employeeArrayList);
        for (int i = 0; i < employeeArrayList.size(); i++) {
            Employee temp = employeeArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                templist1.remove(temp);
            }
        }
        employeeArrayList = new ArrayList<>();
        employeeArrayList.addAll(selectedTempList);
        employeeArrayList.addAll(templist1);

        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist2 = new ArrayList<>();
        templist2.addAll(customerArrayList);
        for (int i = 0; i < customerArrayList.size(); i++) {
            Employee temp = customerArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                templist2.remove(temp);
            }
        }
        customerArrayList = new ArrayList<>();
        customerArrayList.addAll(selectedTempList);
        customerArrayList.addAll(templist2);

        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist3 = new ArrayList<>();
        templist3.addAll(vendorArrayList);
        for (int i = 0; i < vendorArrayList.size(); i++) {
            Employee temp = vendorArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                templist3.remove(temp);
            }
        }
        vendorArrayList = new ArrayList<>();
        vendorArrayList.addAll(selectedTempList);
        vendorArrayList.addAll(templist3);

        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist4 = new ArrayList<>();
        templist4.addAll(miscArrayList);
        for (int i = 0; i < miscArrayList.size(); i++) {
            Employee temp = miscArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                templist4.remove(temp);
            }
        }
        miscArrayList = new ArrayList<>();
        miscArrayList.addAll(selectedTempList);
        miscArrayList.addAll(templist4);

        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist5 = new ArrayList<>();
        templist5.addAll(LeadsArrayList);
        for (int i = 0; i < LeadsArrayList.size(); i++) {
            Employee temp = LeadsArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                templist5.remove(temp);
            }
        }
        LeadsArrayList = new ArrayList<>();
        LeadsArrayList.addAll(selectedTempList);
        LeadsArrayList.addAll(templist5);

        selectedTempList = new ArrayList<>();
        ArrayList<Employee> templist6 = new ArrayList<>();
        templist6.addAll(projectArrayList);
        for (int i = 0; i < projectArrayList.size(); i++) {
            Employee temp = projectArrayList.get(i);
            String user_id = getUserId(temp);
            if (seletedHashMap.containsKey(user_id)) {
                selectedTempList.add(temp);
                templist6.remove(temp);
            }
        }
        projectArrayList = new ArrayList<>();
        projectArrayList.addAll(selectedTempList);
        projectArrayList.addAll(templist6);

    }

    /**
     * Picks the list for the active tab, gives it to the adapters and sets which list and message
     * are visible. The txtSpinner tag is set to 1 when the tab's module hides it, and checkAccess
     * reads that tag to show the permission message.
     */
    private void dataFillButton() {

        selectedData = new ArrayList<>();
        txtSpinner.setTag(0);
        if (selectedButton == BUTTON_SELECTION) {
            selectedData = selectedArrayList;
        } else if (selectedButton == BUTTON_CONTRACTOR) {
            if (BaseActivity.checkIdIsEmpty(contractor.getHide_tab_in_directory_popup()))
                selectedData = contractorArrayList;
            else
                txtSpinner.setTag(1);
        } else if (selectedButton == BUTTON_EMPLOYEE) {
            if (BaseActivity.checkIdIsEmpty(employees.getHide_tab_in_directory_popup()))
                selectedData = employeeArrayList;
            else
                txtSpinner.setTag(1);
        } else if (selectedButton == BUTTON_CUTOMER) {
            if (BaseActivity.checkIdIsEmpty(customer.getHide_tab_in_directory_popup()))
                selectedData = customerArrayList;
            else
                txtSpinner.setTag(1);
        } else if (selectedButton == BUTTON_VENDORS) {
            if (BaseActivity.checkIdIsEmpty(vendor.getHide_tab_in_directory_popup()))
                selectedData = vendorArrayList;
            else
                txtSpinner.setTag(1);
        } else if (selectedButton == BUTTON_MISC) {
            if (BaseActivity.checkIdIsEmpty(misc.getHide_tab_in_directory_popup()))
                selectedData = miscArrayList;
            else
                txtSpinner.setTag(1);
        } else if (selectedButton == BUTTON_LEADS) {
            if (BaseActivity.checkIdIsEmpty(lead.getHide_tab_in_directory_popup()))
                selectedData = LeadsArrayList;
            else
                txtSpinner.setTag(1);
        } else if (selectedButton == BUTTON_MYPROJECT) {
            // Project contacts pass only for the tab types this picker shows, plus additional
            // contacts when additionalContect is set. Example: a picker with only employees and
            // contractors drops a project customer of type 3.
            for (int i = 0; i < projectArrayList.size(); i++) {
                Employee temp = projectArrayList.get(i);
                if (isViewEmployee && temp.getType().equalsIgnoreCase("2"))
                    selectedData.add(temp);
                else if (isViewContractor && temp.getType().equalsIgnoreCase("4"))
                    selectedData.add(temp);
                else if (isViewCustomer && temp.getType().equalsIgnoreCase("3"))
                    selectedData.add(temp);
                else if (isViewVendors && temp.getType().equalsIgnoreCase("22"))
                    selectedData.add(temp);
                else if (isViewMisc && temp.getType().equalsIgnoreCase("23"))
                    selectedData.add(temp);
                else if (isLeads && temp.getType().equalsIgnoreCase("204"))
                    selectedData.add(temp);
                else if (additionalContect && !checkIdIsEmpty(temp.getContact_id()))
                    selectedData.add(temp);

            }
        }
        // The Selected view uses the multi-select adapter and shows the empty message when nothing
        // is chosen.
        if (selectedButton == BUTTON_SELECTION) {
            if (adapterMultiselect != null)
                adapterMultiselect.doRefresh(selectedData);

            if (selectedData.isEmpty()) {
                selectedContactList.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                selectedContactList.setVisibility(View.VISIBLE);
                txtDataNotFound.setVisibility(View.GONE);
            }

        } else {
            // With text in the search box, the new data is searched at once, so the filter holds
            // across a refresh.
            if (!Objects.requireNonNull(et_search.getText()).toString().equalsIgnoreCase("")) {
                searchResult(et_search.getText().toString());
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                // All three adapters get fresh data, not only the visible one.
                if (adapterType != null)
                    adapterType.doRefresh(selectedData);
                if (expandebleadapter != null)
                    expandebleadapter.doRefresh(selectedGroupData);
                if (serviceAdapter != null)
                    serviceAdapter.doRefresh(selectedServiceData);
                // After the first fill, each list is shown or hidden by whether it has data. The
                // favourites checkbox appears only for contractor, vendor, misc and lead lists
                // that have data. On the first fill only empty lists are hidden, which leaves what
                // buttonEnableDisable showed.
                if (!isFirstTime) {
                    if (selectedButton == BUTTON_MY_GROUP) {
                        if (selectedGroupData.isEmpty()) {
                            exp_group_listview.setVisibility(View.GONE);
                            txtDataNotFound.setVisibility(View.VISIBLE);
                        } else {
                            exp_group_listview.setVisibility(View.VISIBLE);
                            txtDataNotFound.setVisibility(View.GONE);
                        }

                    } else if (selectedButton == BUTTON_BY_SERVICE) {
                        if (selectedServiceData.isEmpty()) {
                            exp_service_listview.setVisibility(View.GONE);
                            txtDataNotFound.setVisibility(View.VISIBLE);
                        } else {
                            exp_service_listview.setVisibility(View.VISIBLE);
                            txtDataNotFound.setVisibility(View.GONE);
                        }
                    } else {
                        if (selectedData.isEmpty()) {
                            ContactList.setVisibility(View.GONE);
                            cb_show_fav.setVisibility(View.GONE);
                            txtDataNotFound.setVisibility(View.VISIBLE);
                            checkAccess();
                        } else {
                            ContactList.setVisibility(View.VISIBLE);
                            txtDataNotFound.setVisibility(View.GONE);
                            if (selectedButton == BUTTON_CONTRACTOR || selectedButton == BUTTON_VENDORS || selectedButton == BUTTON_MISC || selectedButton == BUTTON_LEADS)
                                cb_show_fav.setVisibility(View.VISIBLE);
                            else
                                cb_show_fav.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (selectedButton == BUTTON_MY_GROUP) {
                        if (selectedGroupData.isEmpty()) {
                            exp_group_listview.setVisibility(View.GONE);
                            txtDataNotFound.setVisibility(View.VISIBLE);
                        }
                    } else if (selectedButton == BUTTON_BY_SERVICE) {
                        if (selectedServiceData.isEmpty()) {
                            exp_service_listview.setVisibility(View.GONE);
                            txtDataNotFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (selectedData.isEmpty()) {
                            ContactList.setVisibility(View.GONE);
                            cb_show_fav.setVisibility(View.GONE);
                            txtDataNotFound.setVisibility(View.VISIBLE);
                            checkAccess();
                        }
                    }
                }
                isFirstTime = false;
            }
        }
        // Ends a pull-to-refresh animation once the new data is in place.
        if (refreshEmployee.isRefreshing()) {
            refreshEmployee.refreshComplete();
        }

        updateSelection();
    }

    /**
     * Chooses the empty message. It shows red permission text when the empty message is visible
     * and the txtSpinner tag is 1, and the plain no-data text otherwise. When no tab is allowed at
     * all, adding, searching and tab switching are also turned off.
     */
    private void checkAccess() {
        // no data shown because the tab is hidden for this user
        if (txtDataNotFound.getVisibility() == View.VISIBLE && txtSpinner.getTag() != null && txtSpinner.getTag().equals(1)) {
            txtDataNotFound.setText("Your permissions prevent you from accessing this data.\nContact your account admin if this is an error.");
            txtDataNotFound.setTextColor(Color.RED);
            if (tabs.isEmpty()) { //if all access not given
                iv_add.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                tv_selected.setEnabled(false);
                txtSpinner.setEnabled(false);
            }
        } else {
            txtDataNotFound.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtDataNotFound.setText("No Data Available");
        }

    }

    /**
     * Sets the list and empty-message visibility from the data for crews and services, and from
     * the adapter count for flat lists. checkAccess then picks the message text.
     */
    private void checkItemNoData() {
        if (selectedButton == BUTTON_MY_GROUP) {
            if (selectedGroupData.isEmpty()) {
                exp_group_listview.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                exp_group_listview.setVisibility(View.VISIBLE);
                txtDataNotFound.setVisibility(View.GONE);
            }
        } else if (selectedButton == BUTTON_BY_SERVICE) {
            if (selectedServiceData.isEmpty()) {
                exp_service_listview.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                exp_service_listview.setVisibility(View.VISIBLE);
                txtDataNotFound.setVisibility(View.GONE);
            }
        } else {
            if (adapterType != null && adapterType.getCount() <= 0) {
                ContactList.setVisibility(View.GONE);
                txtDataNotFound.setVisibility(View.VISIBLE);
            } else {
                ContactList.setVisibility(View.VISIBLE);
                txtDataNotFound.setVisibility(View.GONE);
            }
        }
        checkAccess();
    }

    /**
     * Clears the shared selection and closes without a result, so a back press or cancel does not
     * pass the picks on.
     */
    @Override
    public void onBackPressed() {
        ConstantData.seletedHashMap = new LinkedHashMap<>();
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Reloads the whole directory. It clears the local lists and the selection list, asks for all
     * six directory types in one call, and on success replaces the ConstantData cache. The derived
     * lists are built off the main thread through TaskRunner. onPostExecute then builds this
     * screen's lists, loads project contacts if needed and selects the tab. A network failure
     * shows the error and closes the screen.
     */
    public void getDirectoryList(boolean isFirst) {
        startprogressdialog();
        selectedArrayList = new ArrayList<>();
        customerArrayList = new ArrayList<>();
        employeeArrayList = new ArrayList<>();
        dumyemployeeArrayList = new ArrayList<>();
        contractorArrayList = new ArrayList<>();
        vendorArrayList = new ArrayList<>();
        miscArrayList = new ArrayList<>();
        LeadsArrayList = new ArrayList<>();
        // All six codes are requested whichever tabs this picker shows; setSeprateList filters the
        // result afterwards.
        ArrayList<String> mData = new ArrayList<>();
        mData.add("2");//Employees
        mData.add("3");//Customers
        mData.add("4");//contractors
        mData.add("22");//vendors
        mData.add("23");//Misc. Contacts
        mData.add("204");//leads

        ArrayList<JsonObject> addVisible = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        addVisible.add(object);
        try {
            mAPIService.get_directories("get_directories", mData,
                    addVisible, application.getCompany_id(), application.getUser_id(), "1", "1", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.directoryAllListwithLeads = response.body().getData();
                                ConstantData.myGroup = response.body().getGroupDetails();
                                ConstantData.serviceDetails = response.body().getServiceDetails();
                                ConstantData.weather_zip = response.body().getWeather_zip();

                                // Derived lists: every non-lead entry, employees together with
                                // customers, and customers alone. They are rebuilt from the new
                                // cache in the background task.
                                ConstantData.directoryAllList = new ArrayList<>();
                                ConstantData.employeesAllList = new ArrayList<>();
                                ConstantData.customerAllList = new ArrayList<>();
                                new TaskRunner().executeAsync(new TaskExecutor() {
                                    @Override
                                    public Object call() {
                                        for (int i = 0; i < ConstantData.directoryAllListwithLeads.size(); i++) {
                                            Employee employeeNow = ConstantData.directoryAllListwithLeads.get(i);
                                            if (!employeeNow.getType().equalsIgnoreCase("204")) {
                                                ConstantData.directoryAllList.add(employeeNow);
                                            }
                                            if (employeeNow.getType().equalsIgnoreCase("2") || employeeNow.getType().equalsIgnoreCase("3"))
                                                ConstantData.employeesAllList.add(employeeNow);

                                            if (employeeNow.getType().equalsIgnoreCase("3"))
                                                ConstantData.customerAllList.add(employeeNow);
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onPostExecute(Object result) {
                                        // The screen is updated only here, after the background
                                        // work ends. isFirst decides whether the search keyboard
                                        // opens, and a reload after adding a contact passes false.
                                        setSeprateList();
                                        stopprogressdialog();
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
                                        if (isFirst) {
                                            showSearchKeyboard();
                                        }
                                    }
                                });
                            } else {
                                // A reply whose success flag is not 1 only closes the progress
                                // dialog, leaving the lists as cleared above; so does an
                                // unsuccessful HTTP status.
                                stopprogressdialog();
                            }
                        }
                    } else {
                        stopprogressdialog();
                    }
                }

                @Override
                public void onFailure(Call<EmployeeData> call, Throwable t) {
                    // A failed request shows the error and closes the screen.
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
     * Asks the window to keep the soft keyboard open and focuses the search field. The show call
     * is posted, so it runs after the focus request is handled.
     */
    public void showSearchKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_search.requestFocus();
        et_search.post(() -> BaseTabFragment.showKeyboard(SelectDirectory.this, et_search));
    }

    /**
     * Reloads only the active tab's directory type and swaps those entries in the shared cache.
     * The project tab refetches project contacts and returns. For crew, service and Selected views
     * no type is added, so the request carries an empty list and finalType is empty. The removal
     * then only touches cached entries whose type is empty.
     */
    public void refreshData() {
        startprogressdialog();
        ArrayList<String> mData = new ArrayList<>();
        if (selectedButton == BUTTON_EMPLOYEE) {
            mData.add("2");
        } else if (selectedButton == BUTTON_CUTOMER) {
            mData.add("3");
        } else if (selectedButton == BUTTON_CONTRACTOR) {
            mData.add("4");
        } else if (selectedButton == BUTTON_VENDORS) {
            mData.add("22");
        } else if (selectedButton == BUTTON_MISC) {
            mData.add("23");
        } else if (selectedButton == BUTTON_LEADS) {
            mData.add("204");
        } else if (selectedButton == BUTTON_MYPROJECT) {
            if (isProjectVisible) {
                getMyProjectCountect(getIntent().getStringExtra("project_id"));
            } else if (getIntent().hasExtra("ForEmail") && mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                if (mainAvtivity.selectedProject != null) {
                    getMyProjectCountect(mainAvtivity.selectedProject.getId());
                }

            }
            return;
        }

        String finalType = mData.isEmpty() ? "" : mData.get(0);
        ArrayList<JsonObject> addVisible = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        addVisible.add(object);
        try {
            mAPIService.get_directories("get_directories", mData,
                    addVisible, application.getCompany_id(), application.getUser_id(), "1", "1", "1").enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    // Returns early when the bound swipe view is null by the time the reply
                    // arrives.
                    if (refreshEmployee == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // Crews are replaced outright, while the directory is patched one
                                // type at a time.
                                ConstantData.myGroup = response.body().getGroupDetails();
                                if (ConstantData.directoryAllListwithLeads == null)
                                    ConstantData.directoryAllListwithLeads = new ArrayList<>();
                                new TaskRunner().executeAsync(new TaskExecutor() {
                                    @Override
                                    public Object call() {
                                        // Loops over copies while removing from the live lists, so
                                        // the removals do not shift the loop indexes. Selected
                                        // entries of the refreshed type leave selectedArrayList
                                        // here. setSeprateList brings them back as fresh objects
                                        // when their key is still in seletedHashMap.
                                        ArrayList<Employee> tempList = new ArrayList<>();
                                        tempList.addAll(ConstantData.directoryAllListwithLeads);
                                        for (int j = 0; j < tempList.size(); j++) {
                                            if (tempList.get(j).getType().equalsIgnoreCase(finalType)) {
                                                ConstantData.directoryAllListwithLeads.remove(tempList.get(j));
                                            }
                                        }
                                        ArrayList<Employee> tempListSelected = new ArrayList<>();
                                        tempListSelected.addAll(selectedArrayList);
                                        for (int j = 0; j < tempListSelected.size(); j++) {
                                            if (tempListSelected.get(j).getType().equalsIgnoreCase(finalType)) {
                                                selectedArrayList.remove(tempListSelected.get(j));
                                            }
                                        }
                                        ConstantData.directoryAllListwithLeads.addAll(response.body().getData());
                                        return null;
                                    }

                                    @Override
                                    public void onPostExecute(Object result) {
                                        // Back on the main thread, the per-type lists are emptied
                                        // and rebuilt from the patched cache, then reordered and
                                        // shown.
                                        stopprogressdialog();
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
                        }
                    } else {
                        stopprogressdialog();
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
     * Fetches the contacts of one project, limited to directeryIds and including additional
     * contacts when additionalContect is set. On success it stores them and reruns selectedButtons
     * for the current tab. On failure, or a reply without success 1, projectArrayList stays empty
     * from the reset at the start.
     */
    public void getMyProjectCountect(String project_id) {
        projectArrayList = new ArrayList<>();
        startprogressdialog();
        try {
            mAPIService.get_project_contects("get_global_project_contacts", project_id,
                    additionalContect ? "1" : "0", directeryIds
                    , application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<EmployeeData>() {
                @Override
                public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                projectArrayList = response.body().getData();
                                selectedButtons(selectedButton);//refresh
                            }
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
     * Builds a list of tab labels in a fixed order and shows it in a dialog. The opening tab's
     * label leads, except for billdToInvoice and email flows. Labels follow the same flags and
     * module settings as setDirectory. Example: opening on contractors with employees and
     * contractors allowed gives Contractor, Employee.
     */
    public void SelectDirectaryDailog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.directary_select_emailpdf);
        ListView listView = dialog.findViewById(R.id.ls_items);
        ArrayList<String> items = new ArrayList<>();
        if (!selectedSpinner.equalsIgnoreCase("billdToInvoice") && !getIntent().hasExtra("ForEmail")) {
            if (selectedTempButton == BUTTON_CONTRACTOR) {
                items.add("Contractor");
            } else if (selectedTempButton == BUTTON_EMPLOYEE) {
                items.add("Employee");
            } else if (selectedTempButton == BUTTON_CUTOMER) {
                items.add("Customer");
            } else if (selectedTempButton == BUTTON_VENDORS) {
                items.add("Vendor");
            } else if (selectedTempButton == BUTTON_MISC) {
                items.add("Misc. Contact");
            } else if (selectedTempButton == BUTTON_LEADS) {
                items.add("Lead");
            }
        }

        if (isViewEmployee && checkIdIsEmpty(employees.getHide_tab_in_directory_popup())) {
            if (!items.contains("Employee"))
                items.add("Employee");
        } else
            items.remove("Employee");

        if (isViewMyGroup) {
            items.add("My Crew");
        } else
            items.remove("My Crew");

        if (isViewCustomer && checkIdIsEmpty(customer.getHide_tab_in_directory_popup())) {
            if (!items.contains("Customer"))
                items.add("Customer");
        } else
            items.remove("Customer");

        if (isViewContractor && checkIdIsEmpty(contractor.getHide_tab_in_directory_popup())) {
            if (!items.contains("Contractor"))
                items.add("Contractor");
        } else
            items.remove("Contractor");

        if (isViewVendors && checkIdIsEmpty(vendor.getHide_tab_in_directory_popup())) {
            if (!items.contains("Vendor"))
                items.add("Vendor");
        } else
            items.remove("Vendor");

        if (isViewMisc && checkIdIsEmpty(misc.getHide_tab_in_directory_popup())) {
            if (!items.contains("Misc. Contact"))
                items.add("Misc. Contact");
        } else
            items.remove("Misc. Contact");


        if (isLeads && checkIdIsEmpty(lead.getHide_tab_in_directory_popup())) {
            if (!items.contains("Lead"))
                items.add("Lead");
        } else
            items.remove("Lead");

        if (isViewByService) {
            if (!items.contains("By Service"))
                items.add("By Service");
        } else
            items.remove("By Service");

        // My Project shows for a valid project id, or in email flows when MainActivity has a
        // selected project and isForceHideProject is absent.
        if (isProjectVisible) {
            items.add("My Project");
        } else if (getIntent().hasExtra("ForEmail")) {
            if (mainAvtivity != null && !getIntent().hasExtra("isForceHideProject")) {
                if (mainAvtivity.selectedProject != null) {
                    items.add("My Project");
                }
            }
        }

        // With only one label there is nothing to choose, so no dialog opens.
        if (items.size() == 1)
            return;

        // Items keep their English labels for matching on click; only the shown text goes through
        // languageHelper.
        ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(SelectDirectory.this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the Item from ListView
                View view = super.getView(position, convertView, parent);
                // Initialize a TextView for ListView each Item
                TextView tv = (TextView) view;
                tv.setText(languageHelper.getStringFromString(items.get(position)));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 10, 0, 10);
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the Item from ListView
                View view = super.getDropDownView(position, convertView, parent);
                // Initialize a TextView for ListView each Item
                TextView tv = (TextView) view;
                tv.setText(languageHelper.getStringFromString(items.get(position)));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 10, 0, 10);
                return view;
            }
        };

        listView.setAdapter(itemsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the label back to a tab id, with Employee falling through to the default 4.
                // It then switches tab, records the tab as lastrSelection, leaves Selected view
                // mode and sets the empty message.
                String item = items.get(position);
                int selecedIndex = 4;
                dialog.dismiss();
                if (item.equalsIgnoreCase("My Crew")) {
                    selecedIndex = BUTTON_MY_GROUP;
                } else if (item.equalsIgnoreCase("Contractor")) {
                    selecedIndex = 3;
                } else if (item.equalsIgnoreCase("Customer")) {
                    selecedIndex = 5;
                } else if (item.equalsIgnoreCase("Vendor")) {
                    selecedIndex = 6;
                } else if (item.equalsIgnoreCase("Misc. Contact")) {
                    selecedIndex = 7;
                } else if (item.equalsIgnoreCase("Lead")) {
                    selecedIndex = BUTTON_LEADS;
                } else if (item.equalsIgnoreCase("My Project")) {
                    selecedIndex = BUTTON_MYPROJECT;
                } else if (item.equalsIgnoreCase("By Service")) {
                    selecedIndex = BUTTON_BY_SERVICE;
                }
                selectedButtons(selecedIndex);
                txtSpinner.setTextValue(item);
                lastrSelection = selecedIndex;
                clickSelected = false;
                checkItemNoData();
            }
        });
        dialog.show();
    }

    /**
     * Handles AddContactActivity under code 73 and AddEmail under code 10. The add button is
     * re-enabled first, for any request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        iv_add.setEnabled(true);
        // A returned contact is selected, in single-selection mode only when nothing is selected
        // yet, and its tab reloads through refreshData. Without a contact, the whole directory
        // reloads without opening the keyboard.
        if (requestCode == 73 && resultCode == 73) {
            if (data.hasExtra("data")) {
                Employee result = (Employee) data.getSerializableExtra("data");
                if (result != null) {
                    if (isSingleSelection()) {
                        if (selectedArrayList.isEmpty()) {
                            selectEmployee(result);
                        }
                    } else {
                        selectEmployee(result);
                    }
                    refreshData();
                } else {
                    getDirectoryList(false);
                }
            } else {
                getDirectoryList(false);
            }

        }
        // AddEmail finishing with RESULT_OK closes this screen too, with result code 10 and no
        // data. Any other result keeps the screen open and reads back the email options AddEmail
        // returned.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                setResult(10);
                finish();
            } else {
                if (data != null) {
                    try {
                        isSaveCopyPDF = data.getBooleanExtra("isSaveCopyPDF", isSaveCopyPDF);
                        isCopyCC = data.getBooleanExtra("isCopyCC", isCopyCC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //onActivity back data show
        if (requestCode == 10 && resultCode == RESULT_CANCELED) {
            // After a cancelled AddEmail, the list is rebuilt from seletedHashMap with the same
            // empty-name rule as initView, and the current tab is redrawn.
            selectedArrayList = new ArrayList<>();
            for (String id : seletedHashMap.keySet()) {
                Employee employee = seletedHashMap.get(id);
                if (employee == null || !checkIdIsEmpty(employee.getDisplay_name()))
                    selectedArrayList.add(employee);
            }
            dataFillButton();
        }

    }

    /**
     * Spinner values, matched ignoring case, that allow only one contact, or any call with the
     * singelSelection extra. In this mode selectEmployee replaces the selection and saves at once.
     */
    public boolean isSingleSelection() {
        return selectedSpinner.equalsIgnoreCase("empWritup") ||
                selectedSpinner.equalsIgnoreCase("todo") || selectedSpinner.equalsIgnoreCase("workorder") || selectedSpinner.equalsIgnoreCase("submittal")
                || selectedSpinner.equalsIgnoreCase("billdTo") || selectedSpinner.equalsIgnoreCase("billdToInvoice")
                || selectedSpinner.equalsIgnoreCase("billdToInvoiceCust") || selectedSpinner.equalsIgnoreCase("st_billedTo") || selectedSpinner.equalsIgnoreCase("vendor") || selectedSpinner.equalsIgnoreCase("estimates_item")
                || selectedSpinner.equalsIgnoreCase("allTab") || selectedSpinner.equalsIgnoreCase("subContracteSingel") || selectedSpinner.equalsIgnoreCase("invoiceMarge") || selectedSpinner.equalsIgnoreCase("bills") || selectedSpinner.equalsIgnoreCase("estimentsLead+Cust")
                || selectedSpinner.equalsIgnoreCase("formandCheckListAssing") || selectedSpinner.equalsIgnoreCase("invoice") || selectedSpinner.equalsIgnoreCase("form_customer")
                || selectedSpinner.equalsIgnoreCase("form_misc") || selectedSpinner.equalsIgnoreCase("cont_vend_misc") || selectedSpinner.equalsIgnoreCase("CoContracter") || selectedSpinner.equalsIgnoreCase("invoice_bill_to")
                || selectedSpinner.equalsIgnoreCase("projectSiteManager") || selectedSpinner.equalsIgnoreCase("bills_items") || getIntent().hasExtra("singelSelection");

    }

    /**
     * Expands or collapses a crew without animation. It then copies the adapter's open flag to the
     * selectedGroupData entry with the same group id, so a later search or search reset keeps the
     * state.
     */
    @Override
    public void onChangeEvent(int groupPosition, boolean isExpand) {
        if (isExpand)
            exp_group_listview.expandGroup(groupPosition, false);
        else
            exp_group_listview.collapseGroup(groupPosition);

        if (expandebleadapter != null) {
            GroupDetails group = (GroupDetails) expandebleadapter.getGroup(groupPosition);
            for (int j = 0; j < selectedGroupData.size(); j++) {
                if (group.getGroup_id().equalsIgnoreCase(selectedGroupData.get(j).getGroup_id())) {
                    selectedGroupData.get(j).setOpen(group.isOpen());
                    break;
                }
            }
        }
    }

    /**
     * Does the same for service groups, matching selectedServiceData entries by service id.
     */
    @Override
    public void onServiceChangeEvent(int groupPosition, boolean isExpand) {
        if (isExpand)
            exp_service_listview.expandGroup(groupPosition, false);
        else
            exp_service_listview.collapseGroup(groupPosition);
        if (serviceAdapter != null) {
            ServiceData group = (ServiceData) serviceAdapter.getGroup(groupPosition);
            for (int j = 0; j < selectedServiceData.size(); j++) {
                if (group.getService_id().equalsIgnoreCase(selectedServiceData.get(j).getService_id())) {
                    selectedServiceData.get(j).setOpen(group.isOpen());
                    break;
                }
            }
        }
    }

    /**
     * True when the given value occurs anywhere in the clockInEmp extra; false when that extra was
     * not passed.
     */
    public boolean isClockInEmp(String areaCode) {
        if (clockInEmp != null && clockInEmp.contains(areaCode))
            return true;
        else
            return false;
    }

    /**
     * Toggles a favourite on the server. It sends 0 when checkIdIsEmpty finds the current flag
     * non-empty, and 1 otherwise. The callback recolours the favourite icon and stores the new
     * flag on the contact. With favourites-only on, it also refreshes the adapter without new
     * data.
     */
    public void updateDirectory(SelectDirectoryAdapter.ViewHolder holder, Employee employee) {
        String isFav = "1";
        if (!BaseActivity.checkIdIsEmpty(employee.getIs_favorite()))
            isFav = "0";
        Map<String, String> jsonparam = new HashMap<>();
        jsonparam.put("op", "update_directory_fields");
        jsonparam.put("directory_id", employee.getUser_id());
        jsonparam.put("action", "update_favorite");
        jsonparam.put("is_favorite", isFav);
        String finalIsFav = isFav;
        new PostRequest(SelectDirectory.this, jsonparam, true, result -> {
            if (!BaseActivity.checkIdIsEmpty(finalIsFav)) {
                holder.iv_fav.setColorFilter(ContextCompat.getColor(SelectDirectory.this, R.color.light_orrange));
            } else {
                holder.iv_fav.setColorFilter(ContextCompat.getColor(SelectDirectory.this, R.color.line_gray));
            }
            employee.setIs_favorite(finalIsFav);
            if (cb_show_fav.isChecked()) {
                if (adapterType != null)
                    adapterType.justRefresh();
            }
        }).execute();
    }

}

/*
 * Creates a new employee directory record or edits an existing one, with the form split across
 * Details, Notes, Access, History and Custom tabs. onCreate binds the views, then initViews reads
 * the record held by the application object, applies the phone and SSN masks, fills the form
 * through updateData, loads relationship types and roles (from static caches in ConstantData or
 * from the server) and builds the date pickers. Dialogs and picker screens report back through
 * onActivityResult, which updates the shared selection maps and marks unsaved changes. Saving runs
 * isValidData, an optional profile image upload, the attachment upload and then saveRecord, whose
 * success branch either opens the preview or, when ACTION was set because a note or activity was
 * added to an unsaved employee, reloads the form and resumes that action. onBackPressed compares
 * the form against the loaded record and asks before discarding edits.
 */
package com.torvenor.ui.activity.directory.employee;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.model.AccessModules;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeCertificateData;
import com.torvenor.model.EmployeeCertificateResponse;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.GroupsData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.RoleModel;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.CompanyRolesMultiSelectDialog;
import com.torvenor.ui.activity.directory.GroupMultiSelectDialog;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.ui.adapter.ActivityAdapterEmployee;
import com.torvenor.ui.adapter.EmployeeCertificateAdapter;
import com.torvenor.ui.adapter.EmployeeHistoryTableAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddCertificate;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.Emp_Add_activity;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PasswordStrength;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds on TimerBaseActivity and uses its inherited members without declaring them here, such as
 * application, context, mAPIService, isBaseOpen, the progress dialog helpers and the access and
 * empty checks. Most state lives in view fields and in the selection maps below, and several flows
 * also pass data through static fields of ConstantData and through application.getIntentMap().
 */
public class EditEmployeeActivity extends TimerBaseActivity {

    /**
     * Request code for the system contact picker started by pickContact. onActivityResult matches
     * it and hands the picked phone row URI to importedContact.
     */
    private static final int REQ_PICK_CONTACT = 12;
    CustomTextView cancel;
    CustomTextView textTitle;
    TextView SaveBtn;
    CustomLanguageTabLayout bottom_tabs;

    CustomTextView tv_created_by, tv_import_from_phone;
    FieldChangeButton tv_field_swicher;
    LinearLayout ll_emp_details_tab;
    RelativeLayout rl_profile_pic;
    AppCompatImageView iv_profile_plus;
    CircleImageView profilePic;
    ProgressBar progressBar;
    LinearEditTextView let_first_name, let_last_name, let_title, let_wage_rate,
            let_billing_rate, let_burden_rate, let_group_crew, let_hire_date, let_release_date, let_emp_id, let_dob,
            let_dl_id, let_emergency_contact, let_relationship, let_tags, let_user_name, let_password, let_role, let_company_role;
    CustomEditText et_ext;
    LinearMaskEditTextView let_ssn_id, let_cell, let_phone, let_emergency_phone;
    LinearLayout ll_emergency_contact;
    AppCompatImageView emPhoneBtn;
    FrameLayout fl_phone;
    LinearEmailEditTextView let_email;
    LinearLayout ll_email;
    CustomTextView tv_hard_bounce;
    LinearAddressEditTextView let_street;
    LinearEditTextView let_street2, let_city, let_state, let_zip;
    CheckBox cb_show_on_calendar, cb_directly_time_card;
    CheckBox cb_show_in_crew_schedule, cb_costCode;
    EditAttachmentView editAttachmentView;

    LinearLayout ll_training;
    AppCompatImageView iv_add_training;
    CardView cv_training_data;
    ListView lv_training;

    LinearLayout ll_emp_notes_tab;

    LinearLayout ll_access_tab;
    CheckBox cb_app_access;
    EditCommonNotes editCommonNotes;
    LinearLayout ll_last_login;
    CustomTextView tv_last_login;
    LinearEditTextView let_assigned_projects, let_cost_code;

    LinearLayout ll_associated_projects;
    CheckBox cb_associated_projects;
    AppCompatImageView imgaAssociatedProjects;


    CustomTextView tv_activty_header;
    AppCompatImageView iv_add_activity;
    CardView cv_activity_data;
    ListView lv_activities;

    LinearLayout ll_bottom_view;
    LinearLayout ll_disable_view;
    LinearLayout ll_disable_content;
    NestedScrollView ns_scrollView;
    LinearLayout ll_custom_tab;
    CustomFieldLayout customFieldsView;
    LinearLayout ll_no_data;
    CustomTextView tv_created_by_custom, tv_no_cutom_field;

    NestedScrollView ll_history_tab;
    RecyclerView rv_history_table_data;
    LinearLayout tv_title_employee;
    CustomTextView tv_created_by_history;
    AppCompatImageView imgToolTip1, imgToolTipCostCode;
    /**
     * The input type values for a visible and a hidden password. isPasswordVisible compares the
     * edit text's current input type with the visible value, so the eye toggle only works while
     * these are the exact values set by enableInputVisiblePassword and enableInputHiddenPassword.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    public Modules directoryMenu;
    /**
     * Selected groups keyed by group id, kept in insertion order so the display text follows the
     * order of selection. The map is filled from the record in updateData or from
     * GroupMultiSelectDialog (request 222), shown by groupSelected, and sent as a comma-joined id
     * list by saveRecord.
     */
    public LinkedHashMap<String, GroupsData> groupHashMap = new LinkedHashMap<>();
    /**
     * Selected tags keyed by tag id. The map goes to TagCategorySelectDialog and comes back
     * through application.getIntentMap() under request 900. selectTags shows it, and saveRecord
     * joins the ids with commas.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Assigned projects keyed by project id. The map is shared with ProjectMultiSelectDialog
     * through ConstantData.seletedProjectMap (request 50), and saveRecord turns it into an id list
     * with HashMapHandler.getProjectIds.
     */
    public LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Training certificates for the record. The list is replaced from the record in updateData or
     * from the server in getTrainingCertificates. deleteContact removes entries from it by
     * position, so it must be the same list the adapter displays.
     */
    ArrayList<EmployeeCertificateData> al_empCertificateData = new ArrayList<>();
    EmployeeCertificateAdapter train_certificateAdapter;
    CustomDatePickerDialog DobPickerDialog, hireDatePickerDialog, reelesDatePickerDialog;
    Employee employee;
    /**
     * Holds the single custom data type id that getProjectType sends to the server. It is rebuilt
     * on every call.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    private SimpleDateFormat dateFormatter;
    ArrayList<Types> reletionshipList = new ArrayList<>();
    Gson gson;
    public Modules menuModule;
    /**
     * Fallback SSN mask used when the user settings give no SSN format. It is twenty 9 characters,
     * because masks here use 9 for each input slot where the settings format uses x.
     */
    public static String DEFAULT_SSN_FORMATE = "99999999999999999999";
    ActivityAdapterEmployee activityAdapterLeads;
    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();
    /**
     * The follow-up to run after a successful save. An empty value opens the preview, addNote
     * reloads the form and reopens the note add flow, and any other value (set to NewActivity)
     * rebuilds the tabs and reopens the activity screen. This lets a note or activity be added to
     * an employee that has not been saved yet. The value is cleared when validation or the request
     * fails, so a stale action cannot fire on a later save.
     */
    String ACTION = "";
    Modules userAccessRole;
    LanguageHelper languageHelper;
    /**
     * Set from the isUser intent extra. For a new record it makes the app access box start
     * checked.
     */
    private boolean isUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_employee);

        // Every view is bound before initViews runs, because initViews, updateData and
        // handleViewHideShow write into and read from these fields.
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        tv_created_by = findViewById(R.id.tv_created_by);
        tv_import_from_phone = findViewById(R.id.tv_import_from_phone);
        tv_field_swicher = findViewById(R.id.tv_field_swicher);
        ll_emp_details_tab = findViewById(R.id.ll_emp_details_tab);
        rl_profile_pic = findViewById(R.id.rl_profile_pic);
        iv_profile_plus = findViewById(R.id.iv_profile_plus);
        profilePic = findViewById(R.id.profilePic);
        progressBar = findViewById(R.id.progressBar);
        let_first_name = findViewById(R.id.let_first_name);
        let_last_name = findViewById(R.id.let_last_name);
        let_phone = findViewById(R.id.let_phone);
        et_ext = findViewById(R.id.et_ext);
        let_cell = findViewById(R.id.let_cell);
        let_email = findViewById(R.id.let_email);
        ll_email = findViewById(R.id.ll_email);
        tv_hard_bounce = findViewById(R.id.tv_hard_bounce);
        let_title = findViewById(R.id.let_title);
        let_wage_rate = findViewById(R.id.let_wage_rate);
        let_billing_rate = findViewById(R.id.let_billing_rate);
        let_burden_rate = findViewById(R.id.let_burden_rate);
        let_group_crew = findViewById(R.id.let_group_crew);
        let_hire_date = findViewById(R.id.let_hire_date);
        let_release_date = findViewById(R.id.let_release_date);
        let_emp_id = findViewById(R.id.let_emp_id);
        let_dob = findViewById(R.id.let_dob);
        let_ssn_id = findViewById(R.id.let_ssn_id);
        let_dl_id = findViewById(R.id.let_dl_id);
        ll_emergency_contact = findViewById(R.id.ll_emergency_contact);
        let_emergency_contact = findViewById(R.id.let_emergency_contact);
        let_relationship = findViewById(R.id.let_relationship);
        let_emergency_phone = findViewById(R.id.let_emergency_phone);
        fl_phone = findViewById(R.id.fl_phone);
        emPhoneBtn = findViewById(R.id.emPhoneBtn);
        let_tags = findViewById(R.id.let_tags);
        let_street = findViewById(R.id.let_street);
        let_street2 = findViewById(R.id.let_street2);
        let_city = findViewById(R.id.let_city);
        let_state = findViewById(R.id.let_state);
        let_zip = findViewById(R.id.let_zip);
        cb_show_on_calendar = findViewById(R.id.cb_show_on_calendar);
        cb_show_in_crew_schedule = findViewById(R.id.cb_show_in_crew_schedule);
        editAttachmentView = findViewById(R.id.editAttachmentView);

        ll_training = findViewById(R.id.ll_training);
        iv_add_training = findViewById(R.id.iv_add_training);
        cv_training_data = findViewById(R.id.cv_training_data);
        lv_training = findViewById(R.id.lv_training);

        ll_emp_notes_tab = findViewById(R.id.ll_emp_notes_tab);

        ll_access_tab = findViewById(R.id.ll_access_tab);
        cb_app_access = findViewById(R.id.cb_app_access);
        cb_directly_time_card = findViewById(R.id.cb_directly_time_card);
        let_user_name = findViewById(R.id.let_user_name);
        let_password = findViewById(R.id.let_password);
        let_role = findViewById(R.id.let_role);
        let_company_role = findViewById(R.id.let_company_role);
        let_assigned_projects = findViewById(R.id.let_assigned_projects);
        ll_last_login = findViewById(R.id.ll_last_login);
        let_cost_code = findViewById(R.id.let_cost_code);
        tv_last_login = findViewById(R.id.tv_last_login);
        editCommonNotes = findViewById(R.id.editCommonNotes);

        tv_activty_header = findViewById(R.id.tv_activty_header);
        iv_add_activity = findViewById(R.id.iv_add_activity);
        cv_activity_data = findViewById(R.id.cv_activity_data);
        lv_activities = findViewById(R.id.lv_activities);
        ll_bottom_view = findViewById(R.id.ll_bottom_view);
        ll_disable_view = findViewById(R.id.ll_disable_view);
        ll_disable_content = findViewById(R.id.ll_disable_content);
        ns_scrollView = findViewById(R.id.ns_scrollView);
        ll_custom_tab = findViewById(R.id.ll_custom_tab);
        customFieldsView = findViewById(R.id.customFieldsView);
        ll_no_data = findViewById(R.id.ll_no_data);
        tv_created_by_custom = findViewById(R.id.tv_created_by_custom);
        tv_no_cutom_field = findViewById(R.id.tv_no_cutom_field);
        ll_history_tab = findViewById(R.id.ll_history_tab);
        rv_history_table_data = findViewById(R.id.rv_history_table_data);
        tv_title_employee = findViewById(R.id.tv_title_employee);
        tv_created_by_history = findViewById(R.id.tv_created_by_history);
        imgToolTip1 = findViewById(R.id.imgToolTip1);

        cb_costCode = findViewById(R.id.cb_costCode);
        imgToolTipCostCode = findViewById(R.id.imgToolTipCostCode);

        ll_associated_projects = findViewById(R.id.ll_associated_projects);
        cb_associated_projects = findViewById(R.id.cb_associated_projects);
        imgaAssociatedProjects = findViewById(R.id.imgaAssociatedProjects);
        languageHelper = new LanguageHelper(this, getClass());
        // Order matters here. initViews sets employee and fills the form, and setListeners then
        // reads employee to decide whether assigned projects can be edited and how app access
        // starts. setHistoryTableData also needs the record's module lists.
        initViews();
        setListeners();
        setHistoryTableData();

        // Hides the bottom tab bar while the soft keyboard is open so it does not sit above the
        // keyboard. showBottomView restores it when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        // Loads the custom field definitions and refreshes customFieldsView once they arrive. The
        // second argument is passed as true.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }

    /**
     * Reads the record to edit and sets labels, masks and input filters. For an existing record it
     * fills the form through updateData; for a new one it prepares the blank form. It then loads
     * relationship types and roles and builds the three date pickers.
     */
    private void initViews() {
        menuModule = application.getModule("employees");
        // The previous screen leaves the selected record in the application object. Any other
        // model type leaves employee null, which puts the whole screen in add mode: no History
        // tab, no training section, and an add_directory request on save.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_employee));

        tv_activty_header.setText(languageHelper.getStringFromString("Time Off Requests"));
        // The three rate labels end with the current currency sign in parentheses. The values
        // themselves are shown in currency units, divided by 100 from the stored value.
        let_billing_rate.setLabelName(languageHelper.getStringFromId(R.string.txt_billing_rate) + " (" + currentCurrencySign + ")");
        let_burden_rate.setLabelName(languageHelper.getStringFromId(R.string.txt_Burden_Rate) + " (" + currentCurrencySign + ")");

        let_wage_rate.setLabelName(languageHelper.getStringFromId(R.string.txt_Wage) + " (" + currentCurrencySign + ")");

        // Only read for new records. It decides whether app access starts checked in setListeners.
        isUser = getIntent().getBooleanExtra("isUser", false);

        userAccessRole = application.getModule("user_access_and_role");
        // initTabViews checks userAccessRole for the Access tab and employee for the History tab,
        // so it must run after both have been read.
        initTabViews();
        directoryMenu = application.getModule("directories");

        mAPIService = ConstantData.getAPIService(this);

        // All three rate fields get the same input filter as the one used for money amounts in
        // this form.
        let_billing_rate.addFilter(EditTextInputFilters.filter_6_2);
        let_wage_rate.addFilter(EditTextInputFilters.filter_6_2);
        let_burden_rate.addFilter(EditTextInputFilters.filter_6_2);
        gson = new Gson();

        // Attachments are loaded here and again at the end of updateData, so the view also shows
        // files from a record replaced after a save.
        setAttachments();

        // Formatter built on the company date format. It formats picked dates into the hire,
        // release and birth date fields and parses them back in endDateRestrict, so both
        // directions use the same pattern.
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // The zip field label follows the company's postal setting: "Postal" when isPostalZip is
        // true, otherwise "Zip".
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }

        // Both masks come from the user settings. A missing setting throws inside its try block
        // and leaves the mask as an empty string, which then falls back to a default below.
        String phoneMask = "", ssnMask = "";
        try {
            phoneMask = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ssnMask = SettingsManagerKt.userSettings(this).getDirectory_ssn_number_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Settings formats use x for a digit slot, while the mask widget uses 9. Lowercasing first
        // lets an upper-case X convert too. For example "(XXX) XXX-XXXX" becomes "(xxx) xxx-xxxx"
        // and then "(999) 999-9999". An empty setting uses ConstantData.DEFAULT_PHONE_FORMATE.
        if (checkIsEmpty(phoneMask)) {
            phoneMask = ConstantData.DEFAULT_PHONE_FORMATE;
        } else {
            try {
                phoneMask = phoneMask.replace("x", "9");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (checkIsEmpty(ssnMask)) {
            ssnMask = DEFAULT_SSN_FORMATE;
        } else {
            try {
                ssnMask = ssnMask.replace("x", "9");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same phone mask is applied to the office, cell and emergency phone fields, so all
        // three accept and display numbers in one layout.
        let_phone.setMask(phoneMask);
        let_cell.setMask(phoneMask);
        let_emergency_phone.setMask(phoneMask);

        let_ssn_id.setMask(ssnMask);

        // The password starts hidden. The eye shows the visibility_button icon, which is the icon
        // the toggle in setListeners uses for the hidden state.
        let_password.setEyeVisible(false);
        let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));

        // Only an existing record can fill the form. A new record still needs the list for the
        // common-field switcher, and the training section stays hidden because certificates are
        // added with the saved record's user id.
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            tv_import_from_phone.setVisibility(GONE);
            ll_training.setVisibility(GONE);

            new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            // The History tab is only added by initTabViews for an existing record, so this
            // removal keeps a new record's tab bar without it.
            removeTab(bottom_tabs, "History");
        }

        // Relationship types are cached in ConstantData.reletionShipArray across screens. When the
        // cache is empty, getProjectType fetches them and builds the spinner and roles from its
        // callback. Otherwise both are built right away from the cache.
        if (ConstantData.reletionShipArray == null || ConstantData.reletionShipArray.isEmpty()) {
            getProjectType();
        } else {
            setSpinner();
            setRoles();
        }
        // The pickers are built after updateData so each opens on the date already in its field.
        // endDateRestrict runs after setReleaseDateField because it sets a minimum date on the
        // release picker that method creates.
        setHireDateField();
        setReleaseDateField();
        endDateRestrict();
        setDOBDateField();
        setCommonNotes();
    }

    /**
     * Builds one history section per module the user can read and hands them to
     * EmployeeHistoryTableAdapter. Each section carries a fixed position value the adapter uses,
     * and gets a copy of that module's list from the record. A new record, or a record without
     * modules, gets empty lists.
     */
    private void setHistoryTableData() {
        ArrayList<EmployeeHistoryTableData> historyTableData = new ArrayList<>();

        // The document writer section also needs a plan that is neither basic nor standard, on top
        // of read access.
        if (hasAccessReadWithEnable("document_writer") && !isBasicPlan() && !isStandardPlan()) {
            EmployeeHistoryTableData employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(5);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }

        // The emails section has no access check, so it is always the one section present, even
        // for a new record.
        EmployeeHistoryTableData employeeHistoryTableData = new EmployeeHistoryTableData();
        employeeHistoryTableData.setPosition(6);
        if (employee != null && employee.getModules() != null) {
            employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getEmails()));
        } else {
            employeeHistoryTableData.setData(new ArrayList<>());
        }
        historyTableData.add(employeeHistoryTableData);

        if (hasAccessReadWithEnable("employee_writeups")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(1);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getEmployee_write()));


            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("forms_checklist")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(7);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getForms_checklist()));


            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("incidents")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(0);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getIncidents()));


            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("projects")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(3);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getProjects_directory()));


            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("safety_meetings")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(2);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getSafety_meeting()));


            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("time_cards")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(4);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<>(employee.getModules().getTime_cards()));


            } else {
                employeeHistoryTableData.setData(new ArrayList<>());
            }
            historyTableData.add(employeeHistoryTableData);
        }
        // Nested scrolling is turned off because the table sits inside the History tab's own
        // scroll view, which then scrolls the whole table.
        EmployeeHistoryTableAdapter employeeHistoryTableAdapter = new EmployeeHistoryTableAdapter(historyTableData);
        rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
        rv_history_table_data.setNestedScrollingEnabled(false);
        rv_history_table_data.setAdapter(employeeHistoryTableAdapter);
    }

    /**
     * Roles are cached in ConstantData.rolesArrayList. When the cache is absent, getRoles fetches
     * them and builds the role spinner on success; otherwise the spinner is built now.
     * getCustomField receives whether the cache was used, and passes that flag to PostRequest.
     */
    private void setRoles() {
        if (ConstantData.rolesArrayList == null) {
            getRoles();
            getCustomField(false);
        } else {
            setRoleSpinner();
            getCustomField(true);
        }
    }

    /**
     * Binds the notes view to the module. An existing record links the notes to its user id with
     * no save needed and loads its saved notes. A new record has no id yet, so the notes view is
     * told the record is new and needs saving first.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (employee != null) {
            editCommonNotes.setRecordId(employee.getUser_id());

            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(employee.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }
        // Called when the notes view needs the record to exist. ACTION becomes addNote, and for a
        // new employee the save button is pressed. On success, saveRecord then calls
        // setCommonNotes and updateData with the saved record and reopens the note add flow.
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                if (employee == null) {
                    SaveBtn.performClick();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        emPhoneBtn.setEnabled(true);
    }

    /**
     * Wires all click, selection and text listeners. It must run after initViews, because several
     * branches here depend on employee and on the roles and relationship data set up there.
     */
    private void setListeners() {

        // Each tooltip is capped at 70 percent of the screen width, for example 756 px on a 1080
        // px screen. It uses a transparent overlay, so tapping anywhere dismisses it.
        imgToolTip1.setOnClickListener(v -> {
            float tooltipWidth = (float) (getScreenWidth() * 0.70);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this).contentView(textView).anchorView(v).text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(tooltipWidth).transparentOverlay(true).build();
            tooltip.show();
        });

        imgToolTipCostCode.setOnClickListener(v -> {
            float tooltipWidth = (float) (getScreenWidth() * 0.70);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this).contentView(textView).anchorView(v).text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(tooltipWidth).transparentOverlay(true).build();
            tooltip.show();
        });

        imgaAssociatedProjects.setOnClickListener(v -> {
            float tooltipWidth = (float) (getScreenWidth() * 0.70);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this).contentView(textView).anchorView(v).text(languageHelper.getStringFromString(getString(R.string.tooltip_associated_projects))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(tooltipWidth).transparentOverlay(true).build();
            tooltip.show();
        });

        // Opens the cost code picker for the default cost code. The result comes back as request
        // 300 with result code 10, and the chosen code is read from application.getIntentMap().
        let_cost_code.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(EditEmployeeActivity.this, CostCodeDialog.class);
                String project_id = "";
                String cost_code_id = "0";
                try {
                    // The project id is only sent when the main screen has a selected project with
                    // a non-empty view_in_timecard value. cost_code_id stays "0" when no code has
                    // been chosen yet, and the field's tag holds the chosen code id. A failed cast
                    // or lookup is caught, and the defaults are sent.
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    if (mainActivity != null && mainActivity.selectedProject != null) {
                        if (!checkIdIsEmpty(mainActivity.selectedProject.getView_in_timecard()))
                            project_id = mainActivity.selectedProject.getId();
                    }
                    if (let_cost_code.getTag() != null) {
                        cost_code_id = let_cost_code.getTag().toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("whichScreen", "timeCardEmp");
                intent.putExtra("from", "employee");
                intent.putExtra("project_id", project_id);
                intent.putExtra("cost_code_id_checked", cost_code_id);

                startActivityForResult(intent, 300);
            }
        });

        // The bounce warning starts hidden. updateData shows it only when the record's
        // email_bounce_status is "1".
        ll_email.setVisibility(GONE);
        cb_show_on_calendar.setOnClickListener(view -> hideSoftKeyboardRunnable(this));
        cb_show_in_crew_schedule.setOnClickListener(view -> hideSoftKeyboardRunnable(this));
        cb_associated_projects.setOnClickListener(view -> hideSoftKeyboardRunnable(this));


        // The plus icon forwards to the profile picture's click, so it goes through the same
        // permission check and image source dialog.
        iv_profile_plus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            profilePic.performClick();
        });


        // Places a call to the emergency number only when the field has text and the call
        // permission is granted. ACTION_CALL dials straight away instead of opening the dialer,
        // which is why the permission is needed. An empty number shows a toast instead.
        emPhoneBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            String phone = let_emergency_phone.getTextView().getText(true).toString();
            if (!phone.isEmpty()) {
                PermissionHelper.getInstance().checkCallPermission(context, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            } else {
                ContractorApplication.showToast(context, "Contact Number Not Available.", false);
            }

        });

        // Cancel goes through onBackPressed, so unsaved edits still trigger the save-changes
        // dialog.
        cancel.setOnClickListener(v -> onBackPressed());
        // Validates, then saves. The profile image, if a new one is pending, is uploaded before
        // anything else.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                // profilePic's tag holds a local image path only after a crop or a contact import,
                // and updateData clears it. When the tag is set, the image is uploaded first
                // through FileUploadHelperActivity. The save then continues in onActivityResult
                // under request 123456 with the uploaded URL.
                if (profilePic.getTag() != null) {
                    ArrayList<ImageSelect> galleryArrayList = new ArrayList<>();
                    ImageSelect imgData = new ImageSelect();
                    imgData.setPath(profilePic.getTag().toString());
                    File file = new File(profilePic.getTag().toString());
                    imgData.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    galleryArrayList.add(imgData);
                    application.getIntentMap().put("attachments", galleryArrayList);
                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) context).startActivityForResult(intent, 123456);
                } else {
                    saveData("");
                }

            } else {
                ACTION = "";
                isBaseOpen = false;
            }
        });

        // The field switcher toggles between all fields and common fields only. showCommon
        // rebuilds hideShowView before hiding, because fields filled since the last build should
        // stay visible.
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }
        });

        // A saved employee opens Emp_Add_activity directly under request 200. An unsaved one is
        // saved first with ACTION set to NewActivity, and the success branch of saveRecord then
        // clicks this button again once employee exists.
        iv_add_activity.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);

            if (employee != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, Emp_Add_activity.class);
                    intent.putExtra("directory_id", employee.getUser_id());
                    intent.putExtra("from", "emp");
                    startActivityForResult(intent, 200);
                }
            } else {
                ACTION = "NewActivity";
                SaveBtn.performClick();
            }
        });


        // The current tag map goes to the dialog through application.getIntentMap(). The dialog
        // returns result code 11 under request 900, and the updated map is read back from the same
        // key.
        let_tags.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
            Intent intent9 = new Intent(this, TagCategorySelectDialog.class);
            intent9.putExtra("screen", "todo");
            startActivityForResult(intent9, 900);
        });
        // Contact import needs the contacts permission. A denied permission does nothing.
        tv_import_from_phone.setOnClickListener(view -> {
            PermissionHelper.getInstance().checkContactPermission(this, view, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    pickContact();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                }
            });
        });
        // Certificates can only be added to a saved employee, because the record's user id is sent
        // as directory_id. For a new record the open flag is released straight away so other
        // dialogs are not blocked.
        iv_add_training.setOnClickListener(v1 -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (employee != null) {
                    Intent intent = new Intent(this, AddCertificate.class);
                    intent.putExtra("directory_id", employee.getUser_id());
                    startActivityForResult(intent, 3);
                } else {
                    isBaseOpen = false;
                }
            }

        });

        // Tapping the relationship field opens its spinner. The spinner's selection listener in
        // setSpinner writes the chosen name back into the field.
        let_relationship.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_relationship.getSpinner().performClick();
        });


        // isBaseOpen blocks a second picker from opening on a double tap. The picker's set and
        // cancel callbacks release it.
        let_dob.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                DobPickerDialog.show();
            }

        });

        let_hire_date.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                hireDatePickerDialog.show();
            }

        });

        // The release picker needs a hire date first, because endDateRestrict uses the hire date
        // as the release picker's minimum date.
        let_release_date.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (let_hire_date.getText().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "First select the Hire date", false);
            } else if (!isBaseOpen) {
                isBaseOpen = true;
                reelesDatePickerDialog.show();
            }

        });

        // Changing the picture needs storage and camera permission. DialogHandler then offers the
        // image sources, and the chosen image comes back through onActivityResult: requests 1 and
        // 2 on Android 11 and above, the image picker below that, and then the crop step.
        profilePic.setOnClickListener(v -> {
            PermissionHelper.getInstance().checkStorageWithCameraPermission(this, v, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    hideSoftKeyboardRunnable(EditEmployeeActivity.this);
                    DialogHandler.profileImageSetDialog(EditEmployeeActivity.this);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                }
            });
        });

        // Tapping the emergency phone field itself hands its number to
        // ContractorApplication.redirectToPhone.
        let_emergency_phone.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            ContractorApplication.redirectToPhone(this, v, let_emergency_phone.getText());
        });
        // The dialog receives the current group map and returns the new selection under request
        // 222.
        let_group_crew.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent8 = new Intent(this, GroupMultiSelectDialog.class);
                intent8.putExtra("data", groupHashMap);
                startActivityForResult(intent8, 222);
            }

        });
        // When an address suggestion is chosen, its details are fetched and the street, city,
        // state and zip fields are filled from them.
        let_street.setOnPlaceSelectedListener(
                place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(final PlaceDetails details) {
                        // Zip and second street line are cleared first, so a place without a
                        // postal code or second line does not keep the old values. City takes the
                        // locality's long name, state takes the first-level area's short name, and
                        // zip takes the postal code's long name.
                        let_street.setText(details.name);
                        let_zip.setText("");
                        let_street2.setText("");
                        for (AddressComponent component : details.address_components)
                            for (final AddressComponentType type : component.types)
                                switch (type) {
                                    case LOCALITY:
                                        let_city.setText(component.long_name);
                                        break;
                                    case ADMINISTRATIVE_AREA_LEVEL_1:
                                        let_state.setText(component.short_name);
                                        break;
                                    case POSTAL_CODE:
                                        let_zip.setText(component.long_name);
                                        break;
                                    default:
                                        break;
                                }
                        hideSoftKeyboardRunnable(EditEmployeeActivity.this);
                        // The drop-down is dismissed 700 ms later behind a progress dialog, after
                        // the street text has been set.
                        startprogressdialog();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            let_street.getTextView().dismissDropDown();
                            stopprogressdialog();
                        }, 700);
                    }

                    @Override
                    public void onFailure(final Throwable failure) {
                        Log.d("test", "failure " + failure);

                    }
                })
        );
        let_role.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_role.getSpinner().performClick();
        });

        // Before the company roles dialog opens, the access modules of the role selected in the
        // spinner are stored in ConstantData.mapAccessModulesArrayList. The field is nulled first,
        // so a failed lookup (no roles loaded, or an invalid position) leaves null rather than the
        // previous role's modules.
        let_company_role.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            try {
                ConstantData.mapAccessModulesArrayList = null;
                ConstantData.mapAccessModulesArrayList = ConstantData.rolesArrayList.get(let_role.getSpinner().getSelectedItemPosition()).getAccess_modules();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(this, CompanyRolesMultiSelectDialog.class));
        });
        // Assigned projects can only be edited on another user's record. For the logged-in user's
        // own record, and for a new record, the field is disabled and its arrow hidden.
        if (employee != null && !UserDataManagerKt.loginUser(this).getUser_id().equalsIgnoreCase(employee.getUser_id())) {
            let_assigned_projects.setOnClickListener(v -> {
                hideSoftKeyboardRunnable(this);
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The dialog reads the current selection from ConstantData.seletedProjectMap
                    // and returns with result code 10 under request 50.
                    ConstantData.seletedProjectMap = projectHashMap;
                    Intent intent8 = new Intent(this, ProjectMultiSelectDialog.class);
                    intent8.putExtra("whichScreen", "employee");
                    startActivityForResult(intent8, 50);
                }
            });
        } else {
            let_assigned_projects.setDisable(true);
            let_assigned_projects.setArrowVisible(false);
        }
        // The cost code field is only shown while the default cost code box is checked. Toggling
        // it counts as a change, because the JSON comparison in onBackPressed does not cover this
        // box.
        cb_costCode.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            isSaveChanges = true;
            if (cb_costCode.isChecked()) {
                let_cost_code.setVisibility(VISIBLE);
            } else {
                let_cost_code.setVisibility(GONE);
            }
        });
        // Clearing focus first makes any field being edited give up focus before the keyboard is
        // hidden. A null current focus throws and is caught.
        cb_app_access.setOnClickListener(v -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboardRunnable(this, cb_app_access);
            // On the logged-in user's own record, app access cannot be turned off: the box is
            // forced back to checked and a toast explains why.
            if (employee != null && application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                cb_app_access.setChecked(true);
                ll_disable_content.setVisibility(cb_app_access.isChecked() ? VISIBLE : GONE);
                ContractorApplication.showToast(this, "Please contact support to change the main contact.", false);
                return;
            }
            ll_disable_content.setVisibility(cb_app_access.isChecked() ? VISIBLE : GONE);
            if (cb_app_access.isChecked()) {
                // A new record, or a record with no username, gets the email as its default
                // username when access is turned on.
                if (employee == null || employee.getUsername().isEmpty()) {
                    let_user_name.setText(let_email.getText());
                }
            }
        });
        cb_directly_time_card.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
        });
        // The eye swaps the password between visible and hidden input types and switches the icon
        // to match.
        let_password.setOnEyeClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isPasswordVisible(let_password.getEditText())) {
                let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputHiddenPassword(let_password.getEditText());
            } else {
                let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputVisiblePassword(let_password.getEditText());
            }
            // Changing the input type resets the text, so the cursor move is posted to run after
            // that and the cursor lands at the end of the password.
            let_password.post(() -> {
                try {
                    let_password.getEditText().setSelection(let_password.getEditText().getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // An existing record starts from its stored app_access value. A new one starts unchecked,
        // or checked when opened with isUser.
        if (employee != null) {
            cb_app_access.setChecked(employee.getApp_access().equals("1"));
        } else {
            cb_app_access.setChecked(false);
            if (isUser) {
                cb_app_access.setChecked(true);
            }
        }
        // jumpDrawablesToCurrentState skips the checkbox animation, so the state set in code shows
        // at once when the screen opens.
        ll_disable_content.setVisibility(cb_app_access.isChecked() ? VISIBLE : GONE);
        cb_app_access.jumpDrawablesToCurrentState();
        // The logged-in primary user cannot change their own role
        if (employee != null && employee.getUser_id().equalsIgnoreCase(application.getUser_id()) && employee.getRole_parent_id().equalsIgnoreCase("1")) {
            let_role.setDisable(true);
            let_role.setArrowVisible(false);
        }
        // updateData stores the loaded number as the field's content description. A later edit
        // that differs from it marks the form changed. A new record has no content description, so
        // nothing is flagged.
        let_cell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (let_cell.getContentDescription() != null && !let_cell.getContentDescription().equals(let_cell.getText())) {
                    isSaveChanges = true;
                }
            }
        });

        let_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (let_phone.getContentDescription() != null && !let_phone.getContentDescription().equals(let_phone.getText())) {
                    isSaveChanges = true;
                }
            }
        });
    }


    /**
     * Adds Details and Notes, then Access when the user's role module has a non-empty can_read
     * value, History for an existing record, and Custom when custom fields are writable. It then
     * selects the tab requested by the Tab intent extra.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Notes"), 1);
        if (!checkIdIsEmpty(userAccessRole.getCan_read())) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Access"), 2);
        }

        if (employee != null) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), bottom_tabs.getTabCount());
            if (application.isWriteCustomFields())
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        } else if (application.isWriteCustomFields()) {

            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        }
        // onTabChange works from the tab's tag, so every tab added here must carry a tag equal to
        // one of the names onTabChange checks. Any other tag leaves every panel hidden except the
        // empty scroll view.
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(Objects.requireNonNull(tab.getTag()).toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The Tab extra is an index that getTabNameFromPos turns into a name, and the first tab
        // whose text matches that name is selected. For example, Tab 3 selects History on an
        // existing record. If the named tab was not added, nothing is selected here.
        for (int i = 0; i < bottom_tabs.getTabCount(); i++) {
            TabLayout.Tab tab = bottom_tabs.getTabAt(i);
            if (tab != null) {
                String tabText = tab.getText().toString();
                final int tabPosition = tab.getPosition(); // Position of the tab
                if (tabText.equalsIgnoreCase(getTabNameFromPos(getIntent().getIntExtra("Tab", 0)))) {
                    Objects.requireNonNull(bottom_tabs.getTabAt(tabPosition)).select();
                    break;
                }
            }
        }

    }

    /**
     * Maps the Tab extra index to a tab name: 1 is Notes, 2 Access, 3 History and 4 Custom. Any
     * other value, including the default 0, gives Details.
     */
    String getTabNameFromPos(int tab) {
        switch (tab) {
            case 1:
                return "Notes";
            case 2:
                return "Access";
            case 3:
                return "History";
            case 4:
                return "Custom";
            default:
                return "Details";
        }
    }

    /**
     * Hides every panel, then shows the one for the chosen tab. History and Custom sit outside
     * ns_scrollView, so that view is also hidden for them. The field switcher only appears on
     * Details.
     */
    private void onTabChange(String tagName) {
        ll_emp_details_tab.setVisibility(GONE);
        ll_emp_notes_tab.setVisibility(GONE);
        ll_access_tab.setVisibility(GONE);
        tv_field_swicher.setVisibility(GONE);
        ll_custom_tab.setVisibility(GONE);
        ll_history_tab.setVisibility(GONE);
        ns_scrollView.setVisibility(VISIBLE);
        if (tagName.equalsIgnoreCase("Details")) {
            ll_emp_details_tab.setVisibility(VISIBLE);
            tv_field_swicher.setVisibility(VISIBLE);
        } else if (tagName.equalsIgnoreCase("Notes")) {
            ll_emp_notes_tab.setVisibility(VISIBLE);
        } else if (tagName.equalsIgnoreCase("Access")) {
            ll_access_tab.setVisibility(VISIBLE);
        } else if (tagName.equalsIgnoreCase("History")) {
            tv_field_swicher.setVisibility(GONE);
            ns_scrollView.setVisibility(GONE);
            ll_history_tab.setVisibility(VISIBLE);
        } else if (tagName.equalsIgnoreCase("Custom")) {
            ns_scrollView.setVisibility(GONE);
            ll_custom_tab.setVisibility(VISIBLE);
        }
    }

    /**
     * Binds the attachment view to the module and, for an existing record, loads its stored files.
     * A new record starts with no attachments.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    /**
     * Copies the current employee into every form field. It runs from initViews and again after a
     * save replaces employee, so it must set every field that handleViewHideShow and onBackPressed
     * later read.
     */
    public void updateData() {
        tv_import_from_phone.setVisibility(GONE);
        ll_training.setVisibility(VISIBLE);
        ll_last_login.setVisibility(VISIBLE);

        // The picture is only loaded when the image value is non-empty and contains https. Other
        // values leave the view as it is.
        if (!employee.getImage().equalsIgnoreCase("")) {
            if (employee.getImage().contains("https")) {
                GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
            }
        }
        // The tag marks a locally chosen image waiting for upload. Clearing it here keeps the next
        // save from uploading the stored picture again, and keeps onBackPressed from treating the
        // picture as an unsaved change.
        profilePic.setTag(null);

        if (train_certificateAdapter != null) {
            train_certificateAdapter.notifyDataSetChanged();
        }

        let_first_name.setText(employee.getFirst_name());
        let_last_name.setText(employee.getLast_name());

        et_ext.setText(employee.getPhone_ext());


        let_title.setText(employee.getTitle());
        let_ssn_id.setText(employee.getSsn_id());
        if (let_ssn_id.getTextView().getText(true).toString().isEmpty()) {
            let_ssn_id.setText("");
        }
        let_dl_id.setText(employee.getDriving_license());

        let_cell.setText(employee.getCell());
        let_emergency_contact.setText(employee.getEmergency_name());
        let_emergency_phone.setText(employee.getEmergency_phone());


        let_phone.setText(employee.getPhone());

        let_email.setText(employee.getEmail());
        // The loaded phone and cell values are kept as content descriptions, so the text watchers
        // in setListeners can tell a real edit from the initial fill.
        let_phone.setContentDescription(let_phone.getText());
        let_cell.setContentDescription(let_cell.getText());
        cb_show_on_calendar.setChecked(employee.getShow_on_calendar().equals("1"));

        cb_show_in_crew_schedule.setChecked(employee.getShow_in_crew_schedule().equals("1"));

        let_street.setText(employee.getAddress1());
        let_street2.setText(employee.getAddress2());
        let_city.setText(employee.getCity());
        let_state.setText(employee.getState());
        let_zip.setText(employee.getZip());


        let_hire_date.setText(employee.getHire_date());
        let_emp_id.setText(employee.getEmployee_id());
        let_dob.setText(employee.getUser_dob());
        let_release_date.setText(employee.getRelease_date());
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));

        // Rates are stored multiplied by 100
        double emp_wage = 0;
        try {
            emp_wage = Double.parseDouble(employee.getEmp_wage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example a stored wage of "2550" parses to 2550.0 and becomes 25.50 after dividing by
        // 100. A value that will not parse leaves 0, which rounds to "0.00".
        String rate_pre_amount = "0";
        try {
            rate_pre_amount = getRoundedValue((emp_wage / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }


        double billing_Rate = 0;
        try {
            billing_Rate = Double.parseDouble(employee.getBilling_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String billing_Amount1 = "0";
        try {
            billing_Amount1 = getRoundedValue((billing_Rate / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        double Burden_Rate = 0;
        try {
            Burden_Rate = Double.parseDouble(employee.getBurden_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String burdenAmount = "0";
        try {
            burdenAmount = getRoundedValue((Burden_Rate / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A rate that rounds to exactly "0.00" leaves its field blank. That also keeps
        // handleViewHideShow treating the rate as empty.
        if (!billing_Amount1.equalsIgnoreCase("0.00")) {
            let_billing_rate.setText(billing_Amount1 + "");
        }
        if (!rate_pre_amount.equalsIgnoreCase("0.00")) {
            let_wage_rate.setText(rate_pre_amount + "");
        }
        if (!burdenAmount.equalsIgnoreCase("0.00")) {
            let_burden_rate.setText(burdenAmount + "");
        }

        // The certificate list is replaced with the record's list and the training adapter is
        // rebuilt from it.
        al_empCertificateData = employee.getCertificates();
        setTrainingCertAdapter();
        groupHashMap = new LinkedHashMap<>();

        // Group ids and names come as two parallel lists matched by index. Each name is trimmed,
        // and the map is rebuilt from scratch so groups from a previous record do not remain.
        if (employee.getGroup_ids() != null && !employee.getGroup_ids().isEmpty()) {

            for (int ipos = 0; ipos < employee.getGroup_ids().size(); ipos++) {
                GroupsData contactData2 = new GroupsData();
                contactData2.setGroup_id(employee.getGroup_ids().get(ipos));
                contactData2.setGroup_name(employee.getGroup_names().get(ipos).trim());
                groupHashMap.put(contactData2.getGroup_id(), contactData2);
            }
        }
        cb_directly_time_card.setChecked(employee.getRedirect_to_timecard().equals("1"));
        cb_costCode.setChecked(employee.getEnable_default_cost_code().equals("1"));
        cb_associated_projects.setChecked(employee.getEnable_associated_projects().equals("1"));

        let_user_name.setText(employee.getUsername());
        // The stored password is never shown. The field stays blank with a mask hint, and
        // saveRecord only sends a password when the user has typed one.
        let_password.setHint("********");
        let_role.setText(employee.getAccess_role());

        // Last login shows the date alone, or "date at time" when a time is also present.
        // Otherwise it stays empty.
        tv_last_login.setText("");
        if (!checkIsEmpty(employee.getLast_logged_in())) {
            tv_last_login.setText(employee.getLast_logged_in());
            if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                tv_last_login.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
            }
        }
        // The loaded email is kept as the field's content description, in the same way as the
        // phone fields.
        let_email.setContentDescription(employee.getEmail());
        tv_hard_bounce.setText(employee.getBounce_message());
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(VISIBLE);
        } else {
            ll_email.setVisibility(GONE);
        }

        // With a default cost code, the field shows "name (CSI code)", or just the name when the
        // CSI code is empty, and its tag holds the code id that saveRecord sends. Without one, the
        // tag is cleared.
        if (cb_costCode.isChecked()) {
            let_cost_code.setVisibility(VISIBLE);
            let_cost_code.setTag(employee.getCost_code_id());
            if (employee.getCost_code_csi_code().isEmpty()) {
                let_cost_code.setText(employee.getCost_code_name());
            } else {
                let_cost_code.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
            }

        } else {
            let_cost_code.setTag(null);
            let_cost_code.setVisibility(GONE);
        }

        // These steps come last because handleViewHideShow reads the text of the fields filled
        // above to decide what counts as empty.
        activityDatas = employee.getActivity();
        setActivityAdapter();
        groupSelected();
        setAttachments();
        selectTagUpdate();
        selectAssignedProjects();
        handleViewHideShow();
        setCustomTabData();
    }

    /**
     * Custom fields are only built when custom fields are writable. Definitions and saved answers
     * both come from the record.
     */
    private void setCustomTabData() {
        if (!application.isWriteCustomFields()) {
            return;
        }

        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());

    }

    /**
     * Builds the custom field views from the definitions and saved values, then switches between
     * the field list and the empty-state message.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject jsonObject) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, jsonObject, true);
            setCustomFields(customFields);
        }
    }

    /**
     * The empty-state text fills both format slots with the directory module's plural name. An
     * empty definition list shows that message in place of the field view.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getPlural_name(), directoryMenu.getPlural_name()));
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Assigned project ids and names are parallel comma lists. For example "12,15" with
     * "Alpha,Beta" gives two entries. A missing name at some index throws and is caught, leaving
     * that project without a name, and empty ids are skipped.
     */
    private void selectAssignedProjects() {
        projectHashMap = new LinkedHashMap<>();
        if (!checkIdIsEmpty(employee.getAssigned_projects())) {
            String[] ids;
            String[] names;

            if (employee.getAssigned_projects().contains(",")) {
                ids = employee.getAssigned_projects().split(",");
                names = employee.getAssigned_project_names().split(",");
            } else {
                ids = new String[]{employee.getAssigned_projects()};
                names = new String[]{employee.getAssigned_project_names()};
            }
            for (int ipos = 0; ipos < ids.length; ipos++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(ids[ipos]);
                try {
                    projectData.setProject_name(names[ipos]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!checkIdIsEmpty(projectData.getId())) {
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
        }
        projectSelected();
    }

    /**
     * True only when the field's input type equals the visible-password value set by
     * enableInputVisiblePassword.
     */
    private boolean isPasswordVisible(CustomEditText password1) {
        return password1.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    /**
     * The typeface is saved before setInputType and restored after, so switching the input type
     * does not change the field's font.
     */
    private void enableInputVisiblePassword(CustomEditText editText) {
        Typeface typeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        editText.setTypeface(typeface);
    }

    private void enableInputHiddenPassword(CustomEditText editText) {
        Typeface typeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        editText.setTypeface(typeface);
    }

    /**
     * Fetches custom relationship types for one fixed type id and caches them in
     * ConstantData.reletionShipArray. Success builds the spinner and roles. A failure shows the
     * error and still calls setRoles, so roles load even without relationship data.
     */
    public void getProjectType() {
        startprogressdialog();
        ProjectTypeID = new ArrayList<>();
        ProjectTypeID.add("274");
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.reletionShipArray = response.body().getData();
                                setSpinner();
                                setRoles();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditEmployeeActivity.this, t);
                    setRoles();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the relationship choices. Index 0 is a "Select Relationship" placeholder, followed by
     * the user data types whose type is emp_relationship, and then the cached custom items. A
     * custom item gets its item id as both key and type id.
     */
    public void setSpinner() {

        reletionshipList = new ArrayList<>();
        Types typesOne = new Types();
        typesOne.setName("Select Relationship");
        reletionshipList.add(typesOne);
        ArrayList<Types> tempTypes = application.getUserData().getTypes();
        for (int i = 0; i < tempTypes.size(); i++) {
            Types employeeRelStatus = tempTypes.get(i);
            if (employeeRelStatus.getType().equalsIgnoreCase("emp_relationship"))
                reletionshipList.add(employeeRelStatus);
        }
        if (ConstantData.reletionShipArray != null) {
            for (int i = 0; i < ConstantData.reletionShipArray.size(); i++) {
                Types types = new Types();
                types.setKey(ConstantData.reletionShipArray.get(i).getItem_id());
                types.setName(ConstantData.reletionShipArray.get(i).getName());
                types.setType_id(ConstantData.reletionShipArray.get(i).getItem_id());
                reletionshipList.add(types);
            }
        }
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, reletionshipList);
        let_relationship.getSpinner().setAdapter(adapter);
        let_relationship.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder clears the field. Any other row writes its name into the
                // field, and saveRecord later sends that row's key.
                if (position != 0)
                    let_relationship.setText(reletionshipList.get(position).getName());
                else
                    let_relationship.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // An existing record preselects the first row whose key matches its
        // emergency_relationship_key, ignoring case. No match leaves the placeholder selected.
        if (employee != null) {
            for (int i = 0; i < reletionshipList.size(); i++) {
                if (reletionshipList.get(i).getKey().equalsIgnoreCase(employee.getEmergency_relationship_key())) {
                    let_relationship.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * The certificate list sits inside the scrolling form, so its height is set to fit all rows.
     * An empty or null list hides the card.
     */
    public void setTrainingCertAdapter() {
        if (al_empCertificateData != null && al_empCertificateData.size() != 0) {
            cv_training_data.setVisibility(VISIBLE);
            train_certificateAdapter = new EmployeeCertificateAdapter(this, al_empCertificateData);
            lv_training.setAdapter(train_certificateAdapter);
            setListViewHeightBasedOnChildren(lv_training);
        } else {
            cv_training_data.setVisibility(GONE);
        }
    }

    /**
     * Reloads the certificates after one is added or edited. Success sets isApiCall, so leaving
     * the screen returns RESULT_OK and the caller knows data changed. A failure from the server
     * shows its message.
     */
    public void getTrainingCertificates() {
        startprogressdialog();
        try {
            mAPIService.get_employee_certificates("get_employee_certificates", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeCertificateResponse>() {
                @Override
                public void onResponse(Call<EmployeeCertificateResponse> call, Response<EmployeeCertificateResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                al_empCertificateData = response.body().getData();
                                setTrainingCertAdapter();
                                isApiCall = true;
                            } else {
                                ContractorApplication.showToast(EditEmployeeActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmployeeCertificateResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditEmployeeActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the activity list from activityDatas and fits its height to the rows, or hides the
     * card when the list is empty or null.
     */
    public void setActivityAdapter() {
        if (activityDatas != null && !activityDatas.isEmpty()) {
            cv_activity_data.setVisibility(VISIBLE);
            activityAdapterLeads = new ActivityAdapterEmployee(this, activityDatas);
            lv_activities.setAdapter(activityAdapterLeads);
            setListViewHeightBasedOnChildren(lv_activities);
        } else {
            cv_activity_data.setVisibility(GONE);
        }

    }

    /**
     * Shows the selected groups. More than two shows a count, for example "3 Selected". One or two
     * show their names joined by ", ", such as "Crew A, Crew B". None clears the field.
     */
    public void groupSelected() {

        if (!(groupHashMap.size() == 0)) {
            if (groupHashMap.size() > 2) {
                let_group_crew.setText(groupHashMap.size() + " Selected");
            } else {
                StringBuilder text2 = new StringBuilder();
                for (String key : groupHashMap.keySet()) {
                    GroupsData contactData2 = groupHashMap.get(key);
                    if (contactData2 != null) {
                        if (text2.toString().equalsIgnoreCase("")) {
                            text2 = new StringBuilder(contactData2.getGroup_name());
                        } else {
                            text2.append(", ").append(contactData2.getGroup_name());
                        }
                    }
                }
                let_group_crew.setText(text2.toString());
            }
        } else {
            let_group_crew.setText("");
        }
    }

    /**
     * Rebuilds the tag map from the record's parallel comma lists of ids and names. Any exception,
     * for example fewer names than ids, is caught and leaves the map with the entries added so
     * far. selectTags then updates the field either way.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String id2[];

                if (employee.getTags().contains(",")) {
                    id2 = employee.getTags().split(",");

                } else {
                    id2 = new String[]{employee.getTags()};
                }
                String id2name[];
                if (employee.getTags_name().contains(",")) {
                    id2name = employee.getTags_name().split(",");
                } else {
                    id2name = new String[]{employee.getTags_name()};
                }
                for (int i = 0; i < id2.length; i++) {
                    String id = id2[i];
                    TagCategoryData ctadata = new TagCategoryData();

                    ctadata.setName(id2name[i]);
                    ctadata.setTag_id(id);
                    tagCategoryHashMap.put(id, ctadata);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    /**
     * Same display rule as groupSelected: more than two tags show a count, and one or two show
     * their names.
     */
    private void selectTags() {
        if (!(tagCategoryHashMap.size() == 0)) {
            if (tagCategoryHashMap.size() > 2) {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            } else {
                StringBuilder text2 = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData contactData2 = tagCategoryHashMap.get(key);
                    if (contactData2 != null) {
                        if (text2.toString().equalsIgnoreCase("")) {
                            text2 = new StringBuilder(contactData2.getName());
                        } else {
                            text2.append(", ").append(contactData2.getName());
                        }
                    }
                }
                let_tags.setText(text2.toString());
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * Shows a role's access modules with the same rule: more than two show a count, and one or two
     * show their display names.
     */
    private void setCompanyRolesModule(HashMap<String, AccessModules> access_modules) {
        if (!(access_modules.size() == 0)) {
            if (access_modules.size() > 2) {
                let_company_role.setText(access_modules.size() + " Selected");
            } else {
                StringBuilder text2 = new StringBuilder();
                for (String key : access_modules.keySet()) {
                    AccessModules contactData2 = access_modules.get(key);
                    if (contactData2 != null) {
                        if (text2.toString().equalsIgnoreCase("")) {
                            text2 = new StringBuilder(contactData2.getDisplay_name());
                        } else {
                            text2.append(", ").append(contactData2.getDisplay_name());
                        }
                    }
                }
                let_company_role.setText(text2.toString());
            }
        } else {
            let_company_role.setText("");
        }
    }

    /**
     * Opens the certificate screen in edit mode. The certificate id goes in the directory_id
     * extra, and the full item goes in data. A result code of 3 under request 3 reloads the list.
     */
    public void editTrainingCertificates(EmployeeCertificateData contactData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent intent = new Intent(this, AddCertificate.class);
                intent.putExtra("directory_id", contactData.getCertificate_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", false);
                intent.putExtra("data", contactData);
                startActivityForResult(intent, 3);
            } else {
                isBaseOpen = false;
            }
        }
    }

    /**
     * Opens an existing activity for editing, or in preview only. The end date is converted to
     * MM/dd/yyyy with the company format and parsed back. An approved activity whose end date is
     * already past opens as preview only. An unparsable date opens for editing.
     */
    public void editActivity(LeadsActivity contactData) {
        if (employee != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, Emp_Add_activity.class);
                intent.putExtra("directory_id", employee.getUser_id());
                intent.putExtra("id",contactData.getLeads_activity_id() );
                intent.putExtra("update", true);
                boolean isPreviewOnly;
                String createdDate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), contactData.getConvert_end_date());
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                try {
                    Date date = sdf.parse(createdDate);
                    Date currentDate = new Date();
                    // Approved requests that already ended can only be previewed
                    isPreviewOnly = date != null && date.before(currentDate) && contactData.getEmp_act_status().equalsIgnoreCase("approved_activity");
                    if (isPreviewOnly) {
                        intent.putExtra("preview", true);
                    } else {
                        intent.putExtra("preview", false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    intent.putExtra("preview", false);

                }
                intent.putExtra("from", "emp");
                intent.putExtra("data", contactData);
                startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure. Each failure selects the
     * tab that holds the field and shows a toast. The first check gives a general message when
     * first name, last name, phone and cell are all empty.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_phone.getText()) && checkIsEmpty(let_cell.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditEmployeeActivity.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(let_first_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Fist Name", false);
            return false;
        } else if (checkIsEmpty(let_last_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Last Name", false);
            return false;
        } else if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Valid Email", false);
            return false;
        } else if (cb_app_access.isChecked()) {
            if (checkIsEmpty(let_user_name)) {
                selectTab(bottom_tabs, 2);
                ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Username", false);
                return false;
            } else if (employee == null) {
                if (checkIsEmpty(let_password)) {
                    selectTab(bottom_tabs, 2);
                    ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Password", false);
                    return false;
                } else if (Objects.requireNonNull(let_password.getText()).length() < 8 || !PasswordStrength.isValidPassword(let_password.getText())) {
                    selectTab(bottom_tabs, 2);
                    ContractorApplication.showToast(EditEmployeeActivity.this, getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric), false);
                    return false;
                }
            } else {
                // An existing record whose stored app_access is empty must also set a password
                // now. A record that already had access may leave it blank to keep the old one,
                // but a typed password must meet the same rule.
                if (checkIdIsEmpty(employee.getApp_access())) {
                    if (checkIsEmpty(let_password)) {
                        selectTab(bottom_tabs, 2);
                        ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Password", false);
                        return false;
                    } else if (Objects.requireNonNull(let_password.getText()).length() < 8 || !PasswordStrength.isValidPassword(let_password.getText())) {
                        selectTab(bottom_tabs, 2);
                        ContractorApplication.showToast(EditEmployeeActivity.this, getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric), false);
                        return false;
                    }
                } else if (!checkIsEmpty(let_password) && (Objects.requireNonNull(let_password.getText()).length() < 8 || !PasswordStrength.isValidPassword(let_password.getText()))) {
                    selectTab(bottom_tabs, 2);
                    ContractorApplication.showToast(EditEmployeeActivity.this, getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric), false);
                    return false;
                }
            }
            if (checkIsEmpty(let_role)) {
                selectTab(bottom_tabs, 2);
                ContractorApplication.showToast(EditEmployeeActivity.this, "Please Select Role", false);
                return false;
            }

            if (cb_costCode.isChecked() && checkIsEmpty(let_cost_code)) {
                selectTab(bottom_tabs, 2);
                ContractorApplication.showToast(EditEmployeeActivity.this, "Select cost code if you have checked Default Activity checkbox.", false);
                return false;
            }
        }
        // Custom fields are checked last. A failure selects the Custom tab, looked up by name, and
        // any error from that lookup is caught.
        if (!customFieldsView.isValidData()) {
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Required Data.", false);
            return false;
        }

        return true;
    }

    /**
     * Pending attachments are uploaded first, and saveRecord then runs from the upload callback.
     * The file argument is the uploaded profile image URL, or an empty string when no new picture
     * was chosen.
     */
    private void saveData(String file) {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(file);
            });
        } else {
            startprogressdialog();
            saveRecord(file);
        }
    }

    /**
     * Collects the form into one parameter map and posts it with the uploaded attachments. The op
     * is add_directory for a new record and update_directory otherwise. Two checks can stop the
     * save before the request: a hire date after the release date, and a rate made of only a dot.
     */
    public void saveRecord(String file) {
        startprogressdialog();

        String firstName = let_first_name.getText();
        String lastName = let_last_name.getText();
        String ssnId = let_ssn_id.getText();
        String driving_license = let_dl_id.getText();
        String emergencyContactName = let_emergency_contact.getText();
        String emergencyPhone = let_emergency_phone.getText();
        String title2 = let_title.getText();
        String cell = let_cell.getText();
        String phone = let_phone.getText();
        String email = let_email.getText();
        String address1 = let_street.getText();
        String address2 = let_street2.getText();
        String city = let_city.getText();
        String state = let_state.getText();
        String zip = let_zip.getText();
        String hire_date = let_hire_date.getText();
        String employeeid = let_emp_id.getText();
        String dob = let_dob.getText();
        String release_Date = let_release_date.getText();
        // Both dates become milliseconds with the company format. A release date that gives 0,
        // such as an empty field, skips the check. For example a hire date of 03/10 and a release
        // date of 03/01 in the same year gives d1 > d2, and the save stops.
        long d1 = ConstantData.getDateToMillis(application.getDateFormat(), hire_date);
        long d2 = ConstantData.getDateToMillis(application.getDateFormat(), release_Date);
        if (d2 != 0 && d1 > d2) {
            ContractorApplication.showToast(this, "Hire date should not be greater than Release Date.", false);
            stopprogressdialog();
            return;
        }


        // Position 0 is the placeholder, so it sends an empty relationship. Any other position
        // sends that row's key from reletionshipList.
        String relationship = "";
        int pos = 0;
        try {
            pos = let_relationship.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pos != 0) {
            try {
                relationship = reletionshipList.get(pos).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Group ids are joined with commas in map order, for example "4,9".
        String idArrayGp = "";
        StringBuilder jsonObject3 = new StringBuilder();
        for (String key : groupHashMap.keySet()) {
            GroupsData contactData1 = groupHashMap.get(key);
            if (jsonObject3.toString().equalsIgnoreCase("")) {
                jsonObject3 = new StringBuilder(contactData1.getGroup_id());
            } else {
                jsonObject3.append(",").append(contactData1.getGroup_id());
            }
        }
        idArrayGp = jsonObject3.toString();

        // Rates are sent multiplied by 100
        double wage = 0;
        // A field holding only "." stops the save with a toast. Other text that will not parse is
        // caught and leaves 0.
        try {
            if (let_wage_rate.getText().trim().equalsIgnoreCase(".")) {
                ContractorApplication.showToast(this, "Enter Valid Wage Amount", false);
                stopprogressdialog();
                return;
            }
            wage = Double.parseDouble(let_wage_rate.getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rates are sent multiplied by 100 as a double string, so 25.5 becomes "2550.0". An empty
        // field sends an empty string rather than "0.0".
        String rate = "" + (wage * 100);
        if (let_wage_rate.getText().isEmpty())
            rate = "";

        double billing_Rate2 = 0;
        try {
            if (let_billing_rate.getText().trim().equalsIgnoreCase(".")) {
                ContractorApplication.showToast(this, "Enter Valid Billing Rate", false);
                stopprogressdialog();
                return;
            }
            billing_Rate2 = Double.parseDouble(let_billing_rate.getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String payratebilling = "" + (billing_Rate2 * 100);
        if (let_billing_rate.getText().isEmpty())
            payratebilling = "";
        double Burden_Rate = 0;
        try {
            if (let_burden_rate.getText().equalsIgnoreCase(".")) {
                ContractorApplication.showToast(this, "Enter Valid Burden Rate", false);
                stopprogressdialog();
                return;
            }
            Burden_Rate = Double.parseDouble(let_burden_rate.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String burden_amount = "" + (Burden_Rate * 100);
        if (let_burden_rate.getText().isEmpty())
            burden_amount = "";
        String ext = getText(et_ext);
        StringBuilder tagid = new StringBuilder();
        if (!(tagCategoryHashMap.size() == 0)) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData contactData2 = tagCategoryHashMap.get(key);
                if (tagid.toString().equalsIgnoreCase("")) {
                    tagid = new StringBuilder(contactData2.getTag_id());
                } else {
                    tagid.append(",").append(contactData2.getTag_id());
                }
            }
        }

        // A new record sends status "0", type "2" and the uploaded image URL. An update sends the
        // record id and keeps the stored image unless a new one was uploaded. It also passes
        // through colour, status, type and weather zip unchanged from the record.
        HashMap<String, Object> map = new HashMap<>();
        if (employee == null) {
            map.put("op", "add_directory");
            map.put("image", file);
            map.put("status", "0");
            map.put("type", "2");
        } else {
            map.put("op", "update_directory");
            map.put("directory_id", employee.getUser_id().trim());
            if (checkIsEmpty(file)) {
                map.put("image", employee.getImage());
            } else {
                map.put("image", file);
            }
            map.put("dir_color", employee.getDir_color());
            map.put("status", employee.getIs_deleted());
            map.put("type", employee.getOrig_type());
            map.put("weather_zip", employee.getWeather_zip());
            // This value is replaced below by the checkbox value, because a later put with the
            // same key overwrites it.
            map.put("show_in_crew_schedule", employee.getShow_in_crew_schedule());
        }
        map.put("first_name", firstName);
        map.put("last_name", lastName);
        map.put("tags", tagid.toString());
        map.put("emergency_name", emergencyContactName);
        map.put("emergency_relationship_id", relationship);
        map.put("emergency_phone", emergencyPhone);
        map.put("phone_ext", ext);
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());
        // Notes are sent from the record as loaded. A new record sends an empty string, because
        // its notes are saved through the notes view.
        map.put("notes", employee == null ? "" : employee.getNotes());
        map.put("title", title2);
        map.put("cell", cell);
        map.put("phone", phone);
        map.put("ssn_id", ssnId);
        map.put("email", email);
        map.put("groups", idArrayGp);

        map.put("emp_wage", rate);
        map.put("billing_rate", payratebilling);

        map.put("burden_rate", burden_amount);


        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("address1", address1);
        map.put("address2", address2);
        map.put("city", city);
        map.put("state", state);
        map.put("zip", zip);
        map.put("hire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), hire_date));
        map.put("release_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), release_Date));
        map.put("user_dob", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), dob));
        map.put("employee_id", employeeid);
        map.put("driving_license", driving_license);

        if (cb_show_on_calendar.isChecked()) {
            map.put("show_on_calendar", "1");
        } else {
            map.put("show_on_calendar", "0");
        }
        if (cb_show_in_crew_schedule.isChecked()) {
            map.put("show_in_crew_schedule", "1");
        } else {
            map.put("show_in_crew_schedule", "0");
        }

        if (cb_associated_projects.isChecked()) {
            map.put("enable_associated_projects", "1");
        } else {
            map.put("enable_associated_projects", "0");
        }

        // cost_code_id is only sent when the default cost code box is checked. A missing tag
        // throws and is caught, and the request then goes without an id.
        if (cb_costCode.isChecked()) {
            map.put("enable_default_cost_code", "1");
            try {
                map.put("cost_code_id", let_cost_code.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            map.put("enable_default_cost_code", "0");
        }
        String app_access = "0";
        String time_card = "0";
        if (cb_app_access.isChecked()) {
            app_access = "1";
        }
        if (cb_directly_time_card.isChecked()) {
            time_card = "1";
        }
        map.put("app_access", app_access);
        map.put("allow_revise_app_access", "1");
        map.put("redirect_to_timecard", time_card);

        map.put("username", let_user_name.getText());

        // The password is only sent when typed, so an update with a blank field keeps the stored
        // password.
        if (!let_password.getText().isEmpty()) {
            map.put("pass", let_password.getText());
        }
        // The role is sent as the spinner's selected value, which setRoleSpinner fills with role
        // ids.
        map.put("role", let_role.getSpinner().getSelectedValue());

        map.put("assigned_projects", HashMapHandler.getProjectIds(projectHashMap));

        map.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> jImages = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        // Adds the custom field answers. A new record sends empty custom field and record ids.
        map.putAll(CommonApisCalls.saveCustomField2(EditEmployeeActivity.this, customFieldsView, employee == null ? "" : employee.getCustom_field_id(), employee == null ? "" : employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));

        new PostRequest2(this, map, jImages, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // The save button is enabled again before the response is handled, so the user can
                // retry after a server error.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                EmployeeDetails employeeDetails = new Gson().fromJson(result, EmployeeDetails.class);
                if (employeeDetails != null) {
                    if (employeeDetails.getSuccess().equalsIgnoreCase("1")) {
                        if (employee == null) {
                            // A newly added record is reported to the application as an Added
                            // event for this module.
                            application.cleverTapEventTracking(menuModule, "Added");
                        }
                        // When a record that had app access is saved with the box cleared, the
                        // application's push call is made with remove_app_access for the old
                        // record.
                        if (employee != null && employee.getApp_access().equalsIgnoreCase("1") && !cb_app_access.isChecked()) {
                            application.pushFirebase(employee, "remove_app_access");
                        }
                        try {
                            // The directory list is refreshed through its static reference. A null
                            // or failing fragment is caught, so the save still completes.
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // From here employee is the saved record returned by the server, so the
                        // follow-up steps, and any later save, run in edit mode with its id.
                        employee = employeeDetails.getData();

                        try {
                            if (ACTION.isEmpty()) {
                                openPreview();
                            } else {
                                // addNote rebuilds the notes binding with the new record id and
                                // refills the form, then reopens the note add flow. The other
                                // action rebuilds the tabs, so History and Custom now appear,
                                // refills the form, and clicks the add activity button, which now
                                // finds a saved employee.
                                if (ACTION.equalsIgnoreCase("addNote")) {
                                    setCommonNotes();
                                    updateData();
                                    editCommonNotes.performAddClick();
                                    ACTION = "";
                                } else {
                                    ACTION = "";
                                    bottom_tabs.removeAllTabs();
                                    initTabViews();
                                    updateData();
                                    setCommonNotes();
                                    iv_add_activity.performClick();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ContractorApplication.showToast(EditEmployeeActivity.this, employeeDetails.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request clears ACTION so the pending note or activity follow-up is
                // dropped.
                ACTION = "";
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
            }
        }).execute();
    }

    /**
     * Stores the saved record back in the application object. When this screen was opened from the
     * preview, it returns RESULT_OK with IsSaveData and the current tab tag to that screen.
     * Otherwise it starts EmployeePreviewActivity on the same tab. Either way this screen
     * finishes.
     */
    private void openPreview() {
        application.setModelType(employee);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, EmployeePreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sets the release picker's minimum date to the hire date, so no earlier release date can be
     * picked. Nothing changes while the hire date is empty. An unparsable hire date makes
     * Calendar.setTime throw, and that is caught.
     */
    public void endDateRestrict() {
        try {
            if (!let_hire_date.getText().equalsIgnoreCase("")) {

                String createdDate2 = let_hire_date.getText();
                Date createdDated2 = null;
                try {
                    createdDated2 = dateFormatter.parse(createdDate2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar Calendar2 = Calendar.getInstance();
                Calendar2.setTime(createdDated2);
                Date newDate2 = Calendar2.getTime();
                long maxDate2 = newDate2.getTime();


                String createdDate = let_release_date.getText();
                Date createdDated = new Date();
                try {
                    createdDated = dateFormatter.parse(createdDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar createdCalendar = Calendar.getInstance();
                createdCalendar.setTime(createdDated);

                // Release date cannot be before the hire date
                reelesDatePickerDialog.getDatePicker().setMinDate(maxDate2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a single phone row from the contacts. The returned URI is queried in importedContact.
     */
    private void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContactIntent, REQ_PICK_CONTACT);
    }

    /**
     * Child views get every result first so their own requests are handled there. The image
     * results follow, then the request codes this screen starts, and finally the profile image
     * upload result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        Bitmap selectedImage = null;
        // On Android 11 and above, request 1 takes the photo whose path DialogHandler stored,
        // corrected for rotation, and request 2 takes a gallery URI. Both go to the crop step. The
        // stored path is cleared so it is not reused.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String path = DialogHandler.currentPhotoPath;
                        DialogHandler.currentPhotoPath = null;
                        setImageCrop(ImageCaptureActivity.getOriginalRotation(path));

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (requestCode == 2 && resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                try {
                    selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    setImageCrop(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // Below Android 11 the image picker result for request 100 is used. Only the first
                // image is taken, and its path is resolved through RealPathUtil when the file does
                // not exist at the given path.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> images = ImagePicker.getImages(data);
                    for (Image image : images) {
                        String imgPath = image.getPath();
                        File file = new File(imgPath);
                        if (!file.exists()) {
                            imgPath = RealPathUtil.getRealPath(this, image.getUri());
                        }
                        selectedImage = (ConstantData.decodeFile(imgPath));
                        setImageCrop(selectedImage);
                        break;

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The cropped file's path becomes the picture's tag. The save button then sees a pending
        // image and uploads it before saving.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result1 = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result1.getUri();
                String generatedPath = resultUri.getPath();
                try {
                    selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File file = new File(generatedPath);
                String filePath;
                if (file.exists()) {
                    filePath = generatedPath;
                } else {
                    filePath = RealPathUtil.getRealPath(this, resultUri);
                }
                profilePic.setImageBitmap(selectedImage);
                profilePic.setTag(filePath);
            }
        }

        switch (requestCode) {
            // Result code 3 from the certificate screen means the list changed, so it is reloaded
            // from the server.
            case 3:
                if (3 == resultCode) {
                    getTrainingCertificates();
                }
                break;
            case REQ_PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri contactUri = data.getData();
                        if (contactUri != null) {
                            importedContact(contactUri);
                        }
                    }
                }
                break;

            // Result code 10 takes the new project selection from the static map and resets that
            // map to an empty one, so the next dialog does not start from a stale selection.
            case 50: {
                if (resultCode == 10) {
                    isSaveChanges = true;
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            }
            // Result code 200 from the activity screen reloads the activity list.
            case 200: {
                if (200 == resultCode) {
                    try {
                        getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
            // The dialog may return a plain HashMap. It is copied into a LinkedHashMap to match
            // the field type, and a missing result becomes an empty map.
            case 222: {
                if (resultCode == RESULT_OK && data != null) {
                    isSaveChanges = true;
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        groupHashMap = new LinkedHashMap<>();
                        HashMap<String, GroupsData> hp = (HashMap<String, GroupsData>) data.getSerializableExtra("data");
                        groupHashMap.putAll(hp);
                    } else {
                        groupHashMap = (LinkedHashMap<String, GroupsData>) data.getSerializableExtra("data");
                    }
                    if (groupHashMap == null) {
                        groupHashMap = new LinkedHashMap<>();
                    }
                    groupSelected();
                }

                break;
            }
            // Result code 10 reads the chosen code from the intent map. The field shows "name (CSI
            // code)", or just the name when the CSI code is empty, and its tag holds the code id.
            case 300: {
                if (resultCode == 10 && application.getIntentMap().containsKey("cost_code_data")) {
                    CodeCostData codeCostData = (CodeCostData) application.getIntentMap().get("cost_code_data");
                    String costCode = "";
                    if (!codeCostData.getCsi_code().equalsIgnoreCase("")) {
                        costCode = codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")";
                    } else {
                        costCode = codeCostData.getCsi_name();
                    }
                    let_cost_code.setText(costCode);
                    let_cost_code.setTag(codeCostData.getCode_id());
                }
                break;
            }
            // Result code 11 takes the new tag map and removes it from the intent map, so it does
            // not linger there.
            case 900: {
                if (resultCode == 11) {
                    isSaveChanges = true;
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");
                    selectTags();
                }
                break;
            }
        }
        // After the upload screen finishes, the first uploaded image's URL is passed to saveData
        // as the record's image, which continues the save started by the save button.
        if (requestCode == 123456 && resultCode == RESULT_OK) {
            try {
                ArrayList<ImageSelect> images = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (images != null) {
                    saveData(images.get(0).getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Turns the bitmap into a URI and starts the crop screen with guidelines shown. A null URI
     * skips the crop.
     */
    public void setImageCrop(Bitmap icon) {
        Uri path = getImageUri(this, icon);
        if (path != null) {
            CropImage.activity(path).setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
    }

    /**
     * Reloads the activity list for this employee. The old list is cleared before the response is
     * checked, so an unsuccessful reply leaves the list empty in memory.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            mAPIService.get_lead_activity("get_lead_activity", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<LeadActivityResponse>() {
                @Override
                public void onResponse(Call<LeadActivityResponse> call, Response<LeadActivityResponse> response) {
                    stopprogressdialog();
                    activityDatas.clear();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                activityDatas = response.body().getData();
                                setActivityAdapter();
                            } else {
                                ContractorApplication.showToast(EditEmployeeActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeadActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditEmployeeActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from a picked contact. It reads the picked phone row for the contact id, then
     * queries that contact's phones by type, structured name, email, note, organization, postal
     * address and photo. Each cursor is closed after its first or every row. Any exception stops
     * the import and is caught.
     */
    private void importedContact(Uri contactUri) {
        try {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(contactUri, null, null, null, null);
            String phoneNo1 = "";
            String contact_address_work = "";
            String contact_city = "";
            String contact_zip = "";
            String c3 = "";
            String cc_phonePri = "";
            String cc_phoneHome = "";
            String cc_phoneWork = "";
            String cc_phoneOther = "";
            String c_lastName = "";
            String unique_id = "";
            String first_name = "";
            String cc_title = "";
            String email = "";

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    unique_id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID));
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    phoneNo1 = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            String contactId = unique_id;
            Cursor phones = null;

            // The follow-up queries only run when the picked row gave a contact id.
            if (contactId != null && !TextUtils.isEmpty(contactId.trim())) {
                phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ?", new String[]{contactId}, null);

                if (phones != null) {
                    while (phones.moveToNext()) {
                        // For phone rows DATA2 holds the phone type, so mobile, home, work and
                        // other numbers go to separate variables. With several numbers of one
                        // type, the last one read wins.
                        int type = phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.Data.DATA2));
                        switch (type) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                cc_phoneHome = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                cc_phonePri = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                cc_phoneWork = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                cc_phoneOther = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                break;
                        }

                    }
                    phones.close();
                }

                final String WHERE = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String arg1 = (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);

                // Only the first name row is used, with the rows sorted by given name.
                Cursor c2 = cr.query(ContactsContract.Data.CONTENT_URI, null, WHERE, new String[]{contactId, arg1}, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (c2 != null) {
                    if (c2.moveToFirst()) {
                        first_name = c2.getString(c2.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        c3 = c2.getString(c2.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        c_lastName = c2.getString(c2.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }

                    c2.close();
                }

                Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                if (emails != null) {
                    if (emails.moveToFirst()) {
                        email = emails.getString(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    emails.close();
                }


                String W = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String arg141 = (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);


                Cursor noteCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, W, new String[]{contactId, arg141}, null);


                if (noteCursor != null) {
                    if (noteCursor.moveToFirst()) {
                        noteCursor.getString(noteCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }

                    noteCursor.close();
                }

                String WC = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String arg1C = (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);


                Cursor cursor2 = cr.query(ContactsContract.Data.CONTENT_URI, null, WC, new String[]{contactId, arg1C}, null);

                if (cursor2 != null) {

                    if (cursor2.moveToFirst()) {
                        cursor2.getString(cursor2.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        cc_title = cursor2.getString(cursor2.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }

                    cursor2.close();
                }

                String WhereA = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String arg1A = (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);

                Cursor addressCur = cr.query(ContactsContract.Data.CONTENT_URI, null, WhereA, new String[]{contactId, arg1A}, null);
                if (addressCur != null) {

                    if (addressCur.moveToFirst()) {
                        contact_address_work = addressCur.getString(addressCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        contact_city = addressCur.getString(addressCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        contact_zip = addressCur.getString(addressCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                    }

                    addressCur.close();
                }

                try {
                    // A contact photo is saved to a file whose path becomes the picture's tag, so
                    // the next save uploads it the same way as a cropped image.
                    Bitmap bitmap = ConstantData.retrieveContactPhoto(this, contactId);
                    if (bitmap != null) {
                        profilePic.setImageBitmap(bitmap);
                        profilePic.setTag(ConstantData.savePreviewBitmap(bitmap, this));
                        rl_profile_pic.setVisibility(View.VISIBLE);

                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // These fields are cleared before filling, so values from an earlier import or edit do
            // not mix with the new contact.
            let_first_name.setText("");
            let_last_name.setText("");
            let_cell.setText("");
            let_email.setText("");
            let_title.setText("");
            let_street.setText("");
            let_city.setText("");
            let_zip.setText("");
            if (first_name != null) {
                let_first_name.setText(first_name);
            }
            // A middle name is put in front of the last name in the last name field, with digits
            // removed by removeAllDigit from both parts. A contact with only a middle name uses
            // that alone.
            if (c_lastName != null) {
                let_last_name.setText(c_lastName);
                if (c3 != null && !c3.isEmpty()) {
                    let_last_name.setText(removeAllDigit(c3) + " " + removeAllDigit(c_lastName));
                }
            } else if (c3 != null && !c3.isEmpty()) {
                let_last_name.setText(removeAllDigit(c3));
            }

            // The mobile number wins over the picked number. A leading 0 is dropped and spaces are
            // removed. A leading plus sign moves the country code from ConstantData.getCountryCode
            // into the extension field. A parenthesis that is not first splits the number, so
            // "1(555) 010-0000" puts "1" in the extension and "(555)010-0000" in the phone field.
            // The cell field then takes the home, work or other number, in that order.
            if (cc_phonePri != null && !TextUtils.isEmpty(cc_phonePri.trim())) {
                String firstChar = cc_phonePri.startsWith("0") ? cc_phonePri.substring(1) : cc_phonePri;
                firstChar = firstChar.replaceAll(" ", "");
                String extention;
                if (firstChar.contains("+") && firstChar.startsWith("+")) {
                    extention = ConstantData.getCountryCode(firstChar);
                    if (firstChar.contains(extention)) {
                        firstChar = firstChar.replace(extention, "");
                    }
                    et_ext.setText(extention);
                } else if (firstChar.contains("(") && !firstChar.startsWith("(")) {
                    extention = firstChar.substring(0, firstChar.indexOf("("));
                    firstChar = firstChar.substring(firstChar.indexOf("(")).replaceAll(" ", "");
                    et_ext.setText(extention);
                }
                let_phone.setText(firstChar);
                if (cc_phoneHome != null && !cc_phoneHome.isEmpty()) {
                    let_cell.setText(cc_phoneHome);
                } else if (cc_phoneWork != null && !cc_phoneWork.isEmpty()) {
                    let_cell.setText(cc_phoneWork);
                } else if (cc_phoneOther != null && !cc_phoneOther.isEmpty()) {
                    let_cell.setText(cc_phoneOther);
                }
            } else if (phoneNo1 != null && !TextUtils.isEmpty(phoneNo1.trim())) {

                String firstChar = phoneNo1.replaceAll(" ", "");

                String extention;
                if (firstChar.contains("+") && firstChar.startsWith("+")) {
                    extention = ConstantData.getCountryCode(firstChar);
                    if (firstChar.contains(extention)) {
                        firstChar = firstChar.replace(extention, "");
                    }
                    et_ext.setText(extention);
                } else if (firstChar.contains("(") && !firstChar.startsWith("(")) {
                    extention = firstChar.substring(0, firstChar.indexOf("("));
                    firstChar = firstChar.substring(firstChar.indexOf("(")).replaceAll(" ", "");
                    et_ext.setText(extention);
                }
                let_phone.setText(firstChar);
            }
            /*
             * If there is no mobile or picked number, fall back to the home or work number.
             * */
            else if (cc_phoneHome != null && !TextUtils.isEmpty(cc_phoneHome.trim())) {
                let_phone.setText(cc_phoneHome);
            } else if (cc_phoneWork != null && !TextUtils.isEmpty(cc_phoneWork.trim())) {
                let_phone.setText(cc_phoneWork);
            }


            // Email, title and address fields are only set when the contact provided them. Null
            // values leave the cleared fields empty.
            if (email != null) {
                let_email.setText(email);
            }
            if (cc_title != null) {
                let_title.setText(cc_title);
            }

            if (contact_address_work != null) {
                let_street.setText(contact_address_work);
            }

            if (contact_city != null) {
                let_city.setText(contact_city);
            }
            if (contact_zip != null) {
                let_zip.setText(contact_zip);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks changes the JSON comparison in onBackPressed cannot see, such as group, tag and
     * project selections, the cost code box and phone edits.
     */
    private boolean isSaveChanges = false;
    /**
     * Set once certificates are reloaded from the server. onBackPressedWithExit then returns
     * RESULT_OK so the caller refreshes.
     */
    private boolean isApiCall = false;

    /**
     * For an existing record, it copies the record, applies the editable fields read from the
     * form, and compares the two as JSON. Any difference, a flagged change, a pending picture,
     * attachment upload or custom field change opens the save-changes dialog. A new record always
     * leaves without asking.
     */
    @Override
    public void onBackPressed() {
        if (employee != null) {
            // The Gson round trip gives an independent copy, so setting the form values on
            // employee2 leaves employee untouched for the comparison.
            Employee employee2 = gson.fromJson(gson.toJson(employee), Employee.class);
            try {
                employee2.setFirst_name(let_first_name.getText());
                employee2.setLast_name(let_last_name.getText());
                employee2.setEmail(let_email.getText());
                employee2.setAddress1(let_street.getText());
                employee2.setAddress2(let_street2.getText());
                employee2.setTitle(let_title.getText());
                employee2.setPhone_ext(getText(et_ext));
                employee2.setZip(let_zip.getText());
                employee2.setState(let_state.getText());
                employee2.setCity(let_city.getText());
                employee2.setUsername(let_user_name.getText());
                employee2.setRole_id(let_role.getSpinner().getSelectedValue());
                String app_access = "0";
                if (cb_app_access.isChecked()) {
                    app_access = "1";
                }
                String time_card = "0";
                if (cb_directly_time_card.isChecked()) {
                    time_card = "1";
                }
                employee2.setApp_access(app_access);
                employee2.setRedirect_to_timecard(time_card);
                if (gson.toJson(employee2).equals(gson.toJson(employee)) && !isSaveChanges) {
                    if (profilePic.getTag() == null && !editAttachmentView.isImageUpload() && !editAttachmentView.isGalleryImageUpload() && !customFieldsView.isSaveChanges()) {
                        onBackPressedWithExit();
                    } else {
                        changesDialog();
                    }
                } else {
                    changesDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackPressedWithExit();
        }

    }

    /**
     * Leaves the screen and reports back with the current tab tag. The result is RESULT_OK when
     * the attachments, notes or certificates were changed on the server, otherwise
     * RESULT_CANCELED. If that check throws, the result is RESULT_OK.
     */
    public void onBackPressedWithExit() {

        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall() || isApiCall) {
                this.setResult(RESULT_OK, intent);
            } else {
                this.setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Saving goes through the save button, so it is validated like a normal save and leaves
     * through openPreview on success. Discarding leaves through onBackPressedWithExit.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Shows every view in hideShowView, the full form.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides the views in hideShowView, leaving only the common fields.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * The hire picker opens on the date in the field, or today when it is empty. After a pick, the
     * release picker's minimum is updated. A hire date later than a set release date is rejected
     * and the hire field cleared.
     */
    private void setHireDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_hire_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_hire_date.getText()));
        }
        hireDatePickerDialog = new CustomDatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_hire_date.setText(dateFormatter.format(newDate.getTime()));
                    endDateRestrict();

                    isBaseOpen = false;
                    long d1 = ConstantData.getDateToMillis(application.getDateFormat(), let_hire_date.getText());
                    long d2 = ConstantData.getDateToMillis(application.getDateFormat(), let_release_date.getText());
                    if (d2 != 0 && d1 > d2) {
                        ContractorApplication.showToast(this, "Hire date should not be greater than Release Date.", false);
                        stopprogressdialog();
                        let_hire_date.setText("");
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The custom cancel button also releases isBaseOpen, so the other date fields can open
        // again.
        hireDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * The release picker opens on the date in the field, or today. A pick before the hire date is
     * cleared with a toast, in addition to the minimum date set by endDateRestrict.
     */
    private void setReleaseDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_release_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_release_date.getText()));
        }
        reelesDatePickerDialog = new CustomDatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_release_date.setText(dateFormatter.format(newDate.getTime()));
                    endDateRestrict();

                    isBaseOpen = false;
                    long d1 = ConstantData.getDateToMillis(application.getDateFormat(), let_hire_date.getText());
                    long d2 = ConstantData.getDateToMillis(application.getDateFormat(), let_release_date.getText());
                    if (d2 != 0 && d1 > d2) {
                        ContractorApplication.showToast(this, "Hire date should not be greater than Release Date.", false);
                        stopprogressdialog();
                        let_release_date.setText("");
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        reelesDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * The birth date picker opens on the date in the field, or today, and refuses dates after
     * today.
     */
    private void setDOBDateField() {

        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_dob.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_dob.getText()));
        }
        DobPickerDialog = new CustomDatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_dob.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DobPickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        DobPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Deletes an activity on the server and, on success, removes it from activityDatas by its list
     * position and rebuilds the list. The server's message is shown whether or not the delete
     * succeeded.
     */
    public void deleteActivity(String contectId, int position) {
        startprogressdialog();
        mAPIService.delete_leadActivity("delete_lead_activity", contectId,
                application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(EditEmployeeActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            activityDatas.remove(position);
                            setActivityAdapter();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditEmployeeActivity.this, t);
            }
        });
    }

    /**
     * Deletes a certificate on the server and, on success, removes it by position and refreshes
     * the adapter and list height. A failure shows the server's message.
     */
    public void deleteContact(String contectId, int position) {
        startprogressdialog();
        mAPIService.delete_certificate_contact("delete_employee_certificate", contectId,
                application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EmployeeCertificateResponse>() {
            @Override
            public void onResponse(Call<EmployeeCertificateResponse> call, Response<EmployeeCertificateResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            al_empCertificateData.remove(position);
                            train_certificateAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(lv_training);
                        } else {
                            ContractorApplication.showToast(EditEmployeeActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeCertificateResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditEmployeeActivity.this, t);
            }
        });
    }

    /**
     * Views hidden in common-fields mode. handleViewHideShow rebuilds the list, and the field
     * switcher shows or hides the views in it.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Decides which views count as optional. A new record gets a fixed list: groups, tags, second
     * street line, release date, licence, the emergency section and, with wage write access, the
     * rates. An existing record adds each empty field and shows each filled one. Sensitive and
     * wage fields depend on access, and the employee section header is hidden when nothing under
     * it is visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employee == null) {
            hideShowView.add(let_group_crew);
            hideShowView.add(let_tags);
            hideShowView.add(let_street2);
            hideShowView.add(let_release_date);
            hideShowView.add(let_dl_id);
            hideShowView.add(ll_emergency_contact);
            hideShowView.add(let_emergency_contact);
            hideShowView.add(fl_phone);
            hideShowView.add(let_relationship);

            if (hasAccess("employee_wage")) {
                hideShowView.add(let_wage_rate);
                hideShowView.add(let_billing_rate);
                hideShowView.add(let_burden_rate);
            }
        } else {

            // A picture section only appears for a record whose image is an https URL. Otherwise
            // it is hidden and listed as optional.
            if (!employee.getImage().equalsIgnoreCase("")) {
                if (employee.getImage().contains("https")) {
                    rl_profile_pic.setVisibility(VISIBLE);
                } else {
                    rl_profile_pic.setVisibility(GONE);
                    hideShowView.add(rl_profile_pic);
                }
            } else {
                rl_profile_pic.setVisibility(GONE);
                hideShowView.add(rl_profile_pic);
            }
            if (checkIsEmpty(let_group_crew.getText())) {
                hideShowView.add(let_group_crew);
            } else {
                let_group_crew.setVisibility(VISIBLE);
            }
            if (checkIsEmpty(let_tags.getText())) {
                hideShowView.add(let_tags);
            } else {
                let_tags.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(let_release_date.getText())) {
                hideShowView.add(let_release_date);
            } else {
                let_release_date.setVisibility(VISIBLE);
            }
            if (checkIsEmpty(let_dl_id.getText())) {
                hideShowView.add(let_dl_id);
            } else {
                let_dl_id.setVisibility(VISIBLE);
            }

            // With read access to sensitive information, empty or zero values are hidden and the
            // fields are read-only. Write access makes them editable again. Without read access,
            // all three are hidden, disabled and left out of the list, so showing all fields
            // cannot reveal them.
            if (hasAccessRead("sensitive_information")) {

                if (checkIdIsEmpty(let_dob.getText()) || checkIsZero(let_dob.getText())) {
                    hideShowView.add(let_dob);
                    let_dob.setVisibility(GONE);
                } else {
                    let_dob.setVisibility(VISIBLE);
                }
                if (checkIdIsEmpty(let_ssn_id.getText()) || checkIsZero(let_ssn_id.getText())) {
                    hideShowView.add(let_ssn_id);
                    let_ssn_id.setVisibility(GONE);
                } else {
                    let_ssn_id.setVisibility(VISIBLE);
                }
                if (checkIsEmpty(let_dl_id.getText()) || checkIsZero(let_dl_id.getText())) {
                    hideShowView.add(let_dl_id);
                } else {
                    let_dl_id.setVisibility(VISIBLE);
                }

                let_dob.setEnabled(false);
                let_ssn_id.setEditable(false);
                let_dl_id.setEnabled(false);
                if (hasAccess("sensitive_information")) {
                    let_dob.setEnabled(true);
                    let_ssn_id.setEnabled(true);
                    let_dl_id.setEnabled(true);
                    if (checkIsEmpty(employee.getDriving_license())) {
                        hideShowView.add(let_dl_id);
                        let_dl_id.setVisibility(GONE);
                    } else {
                        let_dl_id.setVisibility(VISIBLE);
                    }

                }
            } else {

                hideShowView.remove(let_dob);
                hideShowView.remove(let_ssn_id);
                hideShowView.remove(let_dl_id);
                let_dob.setVisibility(GONE);
                let_ssn_id.setVisibility(GONE);
                let_dl_id.setVisibility(GONE);

                let_dob.setEnabled(false);
                let_ssn_id.setEnabled(false);
                let_dl_id.setEnabled(false);
            }

            // Rates follow the same pattern: read access shows filled rates read-only, and write
            // access makes them editable. Without read access, the rates are hidden, disabled and
            // kept out of the list.
            if (hasAccessRead("employee_wage")) {

                if (checkIdIsEmpty(let_wage_rate.getText()) || checkIsZero(let_wage_rate.getText())) {
                    hideShowView.add(let_wage_rate);
                    let_wage_rate.setVisibility(GONE);
                } else {
                    let_wage_rate.setVisibility(VISIBLE);
                }
                if (checkIdIsEmpty(let_billing_rate.getText()) || checkIsZero(let_billing_rate.getText())) {
                    hideShowView.add(let_billing_rate);
                    let_billing_rate.setVisibility(GONE);
                } else {
                    let_billing_rate.setVisibility(VISIBLE);
                }
                if (checkIsEmpty(let_burden_rate.getText()) || checkIsZero(let_burden_rate.getText())) {
                    hideShowView.add(let_burden_rate);
                } else {
                    let_burden_rate.setVisibility(VISIBLE);
                }
                let_wage_rate.setEnabled(false);
                let_billing_rate.setEnabled(false);
                let_burden_rate.setEnabled(false);
                if (hasAccess("employee_wage")) {
                    let_wage_rate.setEnabled(true);
                    let_billing_rate.setEnabled(true);
                    let_burden_rate.setEnabled(true);

                }

            } else {

                hideShowView.remove(let_wage_rate);
                hideShowView.remove(let_billing_rate);
                hideShowView.remove(let_burden_rate);
                let_wage_rate.setVisibility(GONE);
                let_billing_rate.setVisibility(GONE);
                let_burden_rate.setVisibility(GONE);

                let_wage_rate.setEnabled(false);
                let_billing_rate.setEnabled(false);
                let_burden_rate.setEnabled(false);
            }

            // The emergency section is only hidden when the contact name, phone and relationship
            // key are all empty. Any one of them keeps it visible.
            if (checkIsEmpty(let_emergency_contact.getText())) {
                if (checkIsEmpty(let_emergency_phone.getText())) {
                    if (checkIdIsEmpty(employee.getEmergency_relationship_key())) {
                        ll_emergency_contact.setVisibility(GONE);
                        hideShowView.add(ll_emergency_contact);
                    } else {
                        ll_emergency_contact.setVisibility(VISIBLE);
                    }
                } else {
                    ll_emergency_contact.setVisibility(VISIBLE);
                }
            } else {
                ll_emergency_contact.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(let_emergency_contact.getText())) {
                hideShowView.add(let_emergency_contact);
            } else {
                let_emergency_contact.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(let_emergency_phone.getText())) {
                hideShowView.add(fl_phone);
            } else {
                fl_phone.setVisibility(VISIBLE);
            }
            if (checkIsEmpty(employee.getEmergency_relationship_key())) {
                hideShowView.add(let_relationship);
            } else {
                let_relationship.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(employee.getEmployee_id())) {
                hideShowView.add(let_emp_id);
                let_emp_id.setVisibility(GONE);
            } else {
                let_emp_id.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(employee.getHire_date())) {
                hideShowView.add(let_hire_date);
                let_hire_date.setVisibility(GONE);
            } else {
                let_hire_date.setVisibility(VISIBLE);
            }

            if (checkIsEmpty(employee.getRelease_date())) {
                hideShowView.add(let_release_date);
                let_release_date.setVisibility(GONE);
            } else {
                let_release_date.setVisibility(VISIBLE);
            }


            // When none of the employee-specific fields is visible, their section header is hidden
            // too and listed as optional.
            if (let_emp_id.getVisibility() != VISIBLE && let_dob.getVisibility() != VISIBLE
                    && let_ssn_id.getVisibility() != VISIBLE && let_dob.getVisibility() != VISIBLE
                    && let_wage_rate.getVisibility() != VISIBLE && let_burden_rate.getVisibility() != VISIBLE
                    && let_dl_id.getVisibility() != VISIBLE && let_hire_date.getVisibility() != VISIBLE
                    && let_release_date.getVisibility() != VISIBLE && let_billing_rate.getVisibility() != VISIBLE) {
                hideShowView.add(tv_title_employee);
                tv_title_employee.setVisibility(GONE);
            } else {
                tv_title_employee.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Fills the role spinner from the cached roles, with role ids as values. For an existing
     * record, the access modules of the matching role go into the company role field.
     */
    private void setRoleSpinner() {
        ArrayList<Types> typesArrayList = new ArrayList<>();
        for (int i = 0; i < ConstantData.rolesArrayList.size(); i++) {
            Types types = new Types();
            types.setType_id(ConstantData.rolesArrayList.get(i).getRole_id());
            types.setName(ConstantData.rolesArrayList.get(i).getRole_name());
            typesArrayList.add(types);
            if (employee != null && !checkIdIsEmpty(employee.getRole_id())) {
                if (ConstantData.rolesArrayList.get(i).getRole_id().equals(employee.getRole_id())) {
                    setCompanyRolesModule(ConstantData.rolesArrayList.get(i).getAccess_modules());
                }
            }
        }
        let_role.getSpinner().setItems(typesArrayList);
        let_role.getSpinner().setShowHeader(false);
        let_role.getSpinner().setUseKey(false);
        // Picking a role shows its name and that role's access modules, looked up by the spinner
        // position in the cached role list. A failed lookup is caught.
        let_role.getSpinner().build(selectedValue -> {
            let_role.setText(selectedValue.getName());
            try {
                setCompanyRolesModule(ConstantData.rolesArrayList.get(let_role.getSpinner().getSelectedItemPosition()).getAccess_modules());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // An existing record preselects its role id. A new record starts with no role selected.
        if (employee != null) {
            let_role.getSpinner().setSelectedValue(employee.getRole_id());
        } else {
            let_role.getSpinner().setSelectedValue("");
        }
    }

    /**
     * Fetches the module's custom field definitions, with directory type 2, only for a new record
     * with writable custom fields. An existing record builds its fields from its own data in
     * setCustomTabData. A failed request leaves the tab unchanged.
     */
    private void getCustomField(boolean fromPreviousScreen) {
        if (employee != null) {
            return;
        }else if (!application.isWriteCustomFields()){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        params.put("dir_type", "2");
        new PostRequest(EditEmployeeActivity.this, params, fromPreviousScreen, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject module_object = jsonObject.getJSONObject("module_setting");
                    String custom_field_form_json_decode = module_object.getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    ArrayList<CustomField> customFields = gson.fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(customFields, null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();

    }

    /**
     * Fetches the company's roles and the module list, caches both in ConstantData, then builds
     * the role spinner. The module list is parsed first because each role's modules take their
     * display names from it.
     */
    public void getRoles() {
        startprogressdialog();
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_role");
        params.put("status", "0");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());

        new PostRequest(EditEmployeeActivity.this, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String success = jsonObject.getString("success");
                    if (success.equals("1")) {
                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        AccessModuleModel accessModuleModel;
                        JSONArray jsonModuleArray = jsonObject.getJSONArray("modules");
                        for (int i = 0; i < jsonModuleArray.length(); i++) {
                            JSONObject jsonObjectAcessModule = jsonModuleArray.getJSONObject(i);
                            accessModuleModel = new AccessModuleModel();
                            accessModuleModel.setModule_id(jsonObjectAcessModule.getString("module_id"));
                            accessModuleModel.setModule_name(jsonObjectAcessModule.getString("module_name"));
                            accessModuleModel.setDisplay_name(jsonObjectAcessModule.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(accessModuleModel);
                        }
                        ConstantData.rolesArrayList = new ArrayList<>();
                        RoleModel roleModel;
                        JSONArray jsonRoleArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonRoleArray.length(); i++) {
                            JSONObject jsonObjectRole = jsonRoleArray.getJSONObject(i);
                            roleModel = new RoleModel();
                            roleModel.setRole_id(jsonObjectRole.getString("role_id"));
                            roleModel.setRole_name(jsonObjectRole.getString("role_name"));
                            roleModel.setRole_note(jsonObjectRole.getString("role_note"));
                            roleModel.setAdmin_id(jsonObjectRole.getString("admin_id"));
                            roleModel.setUser_id(jsonObjectRole.getString("user_id"));
                            roleModel.setCompany_id(jsonObjectRole.getString("company_id"));
                            roleModel.setDate_added(jsonObjectRole.getString("date_added"));
                            roleModel.setDate_modified(jsonObjectRole.getString("date_modified"));
                            roleModel.set_deleted(jsonObjectRole.getString("is_deleted"));
                            roleModel.setRole_parent_id(jsonObjectRole.getString("role_parent_id"));
                            roleModel.setDemo_parent_role_id(jsonObjectRole.getString("demo_parent_role_id"));
                            roleModel.setDemo_data(jsonObjectRole.getString("demo_data"));
                            roleModel.setPrimary_role_access(jsonObjectRole.getString("primary_role_access"));
                            roleModel.setAllow_delete_items(jsonObjectRole.getString("allow_delete_items"));

                            roleModel.setStatus(jsonObjectRole.getString("status"));
                            roleModel.setAssigned_role(jsonObjectRole.getString("assigned_role"));

                            // A role's access_modules object is keyed by an id. A failure while
                            // reading it is caught and keeps the modules read so far for that
                            // role.
                            LinkedHashMap<String, AccessModules> accessModulesLinked = new LinkedHashMap<>();
                            AccessModules accessModulesModel = null;
                            try {
                                JSONObject data_json_obj = jsonObjectRole.getJSONObject("access_modules");
                                Iterator<String> keys = data_json_obj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject arrayObj = data_json_obj.getJSONObject(key);
                                    accessModulesModel = new AccessModules();

                                    accessModulesModel.setAccess_id(arrayObj.getString("access_id"));
                                    accessModulesModel.setRole_id(arrayObj.getString("role_id"));
                                    accessModulesModel.setCan_write(arrayObj.getString("can_write"));
                                    accessModulesModel.setCan_read(arrayObj.getString("can_read"));
                                    accessModulesModel.setAccess_to_all_data(arrayObj.getString("access_to_all_data"));
                                    accessModulesModel.setAllow_modify_timecard(arrayObj.getString("allow_modify_timecard"));
                                    accessModulesModel.setAllow_view_all_activities(arrayObj.getString("allow_view_all_activities"));
                                    accessModulesModel.setPrompt_generate_daily_log(arrayObj.getString("prompt_generate_daily_log"));
                                    accessModulesModel.setModule_id(arrayObj.getString("module_id"));
                                    accessModulesModel.setModule_name(arrayObj.getString("module_name"));
                                    accessModulesModel.setDisplay_name(getModuleDisplayName(accessModulesModel.getModule_id()));

                                    accessModulesLinked.put(key, accessModulesModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            roleModel.setAccess_modules(accessModulesLinked);
                            ConstantData.rolesArrayList.add(roleModel);
                        }

                        setRoleSpinner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
            }
        }).execute();
    }

    /**
     * Returns the display name of the cached module with that id, or an empty string when no
     * module matches.
     */
    private String getModuleDisplayName(String moduleId) {
        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(moduleId)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

    /**
     * Shows the assigned projects. More than one shows a count, for example "2 Selected", and
     * exactly one shows its name. The associated projects option only appears while at least one
     * project is assigned.
     */
    public void projectSelected() {
        if (!(projectHashMap.size() == 0)) {
            ll_associated_projects.setVisibility(VISIBLE);
            if (projectHashMap.size() > 1) {
                let_assigned_projects.setText(projectHashMap.size() + " Selected");
            } else {
                StringBuilder text2 = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData contactData2 = projectHashMap.get(key);
                    if (contactData2 != null) {
                        if (text2.toString().equalsIgnoreCase("")) {
                            text2 = new StringBuilder(contactData2.getProject_name());
                        } else {
                            text2.append(", ").append(contactData2.getProject_name());
                        }
                    }
                }
                let_assigned_projects.setText(text2.toString());
            }
        } else {
            ll_associated_projects.setVisibility(View.GONE);
            let_assigned_projects.setText("");
        }
    }

    /**
     * The keyboard is hidden whenever the screen pauses, so it does not stay open over the next
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}

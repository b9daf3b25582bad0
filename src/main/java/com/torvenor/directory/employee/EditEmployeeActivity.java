/*
 * Edits an existing employee directory record, or creates a new one, in a tabbed form with
 * details, notes, access, history and custom-field tabs, and posts it to the server. When the
 * application's current model is an Employee, the screen edits that record; otherwise it works as
 * an add form. Fields, pickers, the role and relationship spinners and the history sections are
 * then filled from that record. Choices made in other screens come back through onActivityResult
 * or through shared ConstantData fields, are held in the group, tag and project maps, and are
 * shown as short summaries. Saving validates the form, uploads a new profile picture and pending
 * attachments, posts one parameter map, and saves custom fields before opening the preview or
 * returning to the caller.
 */
package com.torvenor.directory.employee;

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
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.HashMapHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FetchPlaceTextChangeListener;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.AddCertificate;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.Emp_Add_activity;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.directory.ActivityAdapterEmployee;
import com.torvenor.directory.CompanyRolesMultiSelectDialog;
import com.torvenor.directory.EmployeeCertificateAdapter;
import com.torvenor.directory.GroupMultiSelectDialog;
import com.torvenor.model.AccessModules;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeCertificateData;
import com.torvenor.model.EmployeeCertificateResponse;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.GroupsData;
import com.torvenor.model.LeadActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.RoleModel;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEmployeeActivity extends TimerBaseActivity {
    /**
     * Request code for the contact picker started in pickContact. onActivityResult handles the
     * same value in its case 12 and passes the returned contact URI to importedContact.
     */
    private static final int REQ_PICK_CONTACT = 12;
    /**
     * Fallback SSN mask of twenty 9 characters, used when the user setting holds no SSN format. A
     * configured format is converted to the same character by replacing each x with 9 before it is
     * applied to let_ssn_id.
     */
    public static String DEFAULT_SSN_FORMATE = "99999999999999999999";

    /**
     * Both modules are looked up by key in initViews. menuModule ("employees") is handed to
     * attachments, notes, the picture upload, the custom-field save and event tracking.
     * directoryMenu ("directories") only supplies the module name for the empty custom-field
     * message.
     */
    public Modules menuModule, directoryMenu;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.SaveBtn)
    TextView SaveBtn;

    @BindView(R.id.profilePic)
    CircleImageView profilePic;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;

    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;

    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;

    @BindView(R.id.let_title)
    LinearEditTextView let_title;

    @BindView(R.id.et_ext)
    CustomEditText et_ext;

    @BindView(R.id.fl_phone)
    FrameLayout fl_phone;

    @BindView(R.id.let_ssn_id)
    LinearMaskEditTextView let_ssn_id;

    @BindView(R.id.let_dl_id)
    LinearEditTextView let_dl_id;

    @BindView(R.id.let_emergency_contact)
    LinearEditTextView let_emergency_contact;

    @BindView(R.id.let_emergency_phone)
    LinearMaskEditTextView let_emergency_phone;

    @BindView(R.id.let_relationship)
    LinearEditTextView let_relationship;

    @BindView(R.id.let_group_crew)
    LinearEditTextView let_group_crew;

    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;

    @BindView(R.id.let_wage_rate)
    LinearEditTextView let_wage_rate;

    @BindView(R.id.let_billing_rate)
    LinearEditTextView let_billing_rate;

    @BindView(R.id.cb_show_on_calendar)
    CheckBox cb_show_on_calendar;

    @BindView(R.id.cb_show_in_crew_schedule)
    CheckBox cb_show_in_crew_schedule;

    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;

    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;

    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;

    @BindView(R.id.let_street)
    LinearAddressEditTextView let_street;

    @BindView(R.id.let_street2)
    LinearEditTextView let_street2;

    @BindView(R.id.let_city)
    LinearEditTextView let_city;

    @BindView(R.id.let_state)
    LinearEditTextView let_state;

    @BindView(R.id.let_zip)
    LinearEditTextView let_zip;

    @BindView(R.id.let_hire_date)
    LinearEditTextView let_hire_date;

    @BindView(R.id.let_emp_id)
    LinearEditTextView let_emp_id;

    @BindView(R.id.let_dob)
    LinearEditTextView let_dob;

    @BindView(R.id.let_release_date)
    LinearEditTextView let_release_date;

    @BindView(R.id.let_burden_rate)
    LinearEditTextView let_burden_rate;

    @BindView(R.id.cb_directly_time_card)
    CheckBox cb_directly_time_card;

    @BindView(R.id.cb_costCode)
    CheckBox cb_costCode;

    @BindView(R.id.cb_app_access)
    CheckBox cb_app_access;

    @BindView(R.id.let_user_name)
    LinearEditTextView let_user_name;

    @BindView(R.id.let_password)
    LinearEditTextView let_password;

    @BindView(R.id.let_role)
    LinearEditTextView let_role;

    @BindView(R.id.let_company_role)
    LinearEditTextView let_company_role;

    @BindView(R.id.let_assigned_projects)
    LinearEditTextView let_assigned_projects;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.tv_last_login)
    CustomTextView tv_last_login;
    @BindView(R.id.ll_last_login)
    LinearLayout ll_last_login;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    /**
     * Used in onBackPressed to copy the employee through JSON and to compare the edited copy with
     * the original as JSON strings.
     */
    Gson gson;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_emp_details_tab)
    LinearLayout ll_emp_details_tab;
    @BindView(R.id.ll_emp_notes_tab)
    LinearLayout ll_emp_notes_tab;
    @BindView(R.id.ll_access_tab)
    LinearLayout ll_access_tab;
    @BindView(R.id.ll_history_tab)
    LinearLayout ll_history_tab;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_disable_view)
    LinearLayout ll_disable_view;

    @BindView(R.id.cv_training_data)
    CardView cv_training_data;
    @BindView(R.id.iv_add_training)
    AppCompatImageView iv_add_training;
    @BindView(R.id.ll_training)
    LinearLayout ll_training;
    /**
     * Each picker is built once, in setHireDateField, setReleaseDateField or setDOBDateField.
     * Those run after updateData has filled the fields, so each picker opens on the stored date.
     * The release picker's minimum date is moved later by endDateRestrict.
     */
    CustomDatePickerDialog reelesDatePickerDialog, hireDatePickerDialog, DobPickerDialog;
    @BindView(R.id.imgToolTip1)
    AppCompatImageView imgToolTip1;
    @BindView(R.id.imgToolTipCostCode)
    AppCompatImageView imgToolTipCostCode;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.iv_profile_plus)
    AppCompatImageView iv_profile_plus;

    LanguageHelper languageHelper;
    @BindView(R.id.tv_activty_header)
    CustomTextView tv_activty_header;
    @BindView(R.id.iv_add_activity)
    AppCompatImageView iv_add_activity;

    @BindView(R.id.lv_training)
    ListView lv_training;
    EmployeeCertificateAdapter train_certificateAdapter;
    /**
     * Certificates shown in lv_training. updateData replaces the list from the record and
     * getTrainingCertificates replaces it from the server. deleteContact removes an entry by its
     * list position, so positions must match this list.
     */
    ArrayList<EmployeeCertificateData> al_empCertificateData = new ArrayList<>();

    @BindView(R.id.lv_activities)
    ListView lv_activities;
    @BindView(R.id.cv_activity_data)
    CardView cv_activity_data;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    @BindView(R.id.let_cost_code)
    LinearEditTextView let_cost_code;

    @BindView(R.id.tv_title_employee)
    LinearLayout tv_title_employee;
    ActivityAdapterEmployee activityAdapterLeads;

    @BindView(R.id.tv_import_from_phone)
    CustomTextView tv_import_from_phone;
    @BindView(R.id.ll_emergency_contact)
    LinearLayout ll_emergency_contact;

    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.emPhoneBtn)
    AppCompatImageView emPhoneBtn;
    /**
     * Input type used while the password is shown. isPasswordVisible compares the field's whole
     * input type with this value, so any other input type counts as hidden.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    final int INPUT_TYPE_HIDDEN_PASSWORD = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the emergency call button each time the screen returns to the foreground.
        emPhoneBtn.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setListeners and setHistoryTableData, because it loads the
        // employee that both of them branch on. A null employee after it means the screen is in
        // add mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_employee);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(EditEmployeeActivity.this, getClass());
        initViews();
        setListeners();
        setHistoryTableData();
        // Hides the bottom tab bar while the soft keyboard is open and shows it again when the
        // keyboard closes, so the tabs are not pushed up above the keyboard.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });

        try {
            // The optional Tab extra is read as a tab index, defaulting to 0. An index outside the
            // tabs added in initTabViews makes getTabAt return null, and the exception from
            // select() is caught, so the Details tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Custom field definitions are loaded through ApiCallHandler, and the custom field view
        // refreshes itself from the callback once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }

    private void initViews() {
        // Both formats start empty. A missing phone or SSN setting throws inside its own try and
        // leaves the empty string, which the checks below replace with the default mask.
        String phoneFormate = "", ssnFormat = "";
        // When the application's current model is an Employee, the screen edits it. Otherwise
        // employee stays null, and every later branch treats the screen as adding a new record.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_employee));
        tv_activty_header.setText(languageHelper.getStringFromString("Time Off Requests"));
        // Tabs are added only after the employee is known, because the History tab exists only for
        // a saved record.
        initTabViews();
        menuModule = application.getModule("employees");
        directoryMenu = application.getModule("directories");

        mAPIService = ConstantData.getAPIService();
        // The same filter is applied to all three rate fields. The values typed here are
        // multiplied by 100 in saveRecord before they are sent.
        let_billing_rate.addFilter(EditTextInputFilters.filter_6_2);
        let_wage_rate.addFilter(EditTextInputFilters.filter_6_2);
        let_burden_rate.addFilter(EditTextInputFilters.filter_6_2);

        gson = new Gson();
        // Starts on the details tab, so only its container is visible before any tab selection
        // event fires.
        onTabChange(tabDetails);
        setAttachments();
        // Every date picker writes its date with this formatter, and endDateRestrict parses with
        // it, so shown dates and parsed dates share the application's date pattern.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }
        try {
            phoneFormate = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ssnFormat = application.getUserSetting().getDirectory_ssn_number_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String DEFAULT_PHONE_FORMATE = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            // Settings masks use x for a digit slot and each x becomes 9. For example, a setting
            // of (XXX) XXX-XXXX is lowercased to (xxx) xxx-xxxx and then becomes (999) 999-9999.
            if (checkIsEmpty(phoneFormate)) {
                phoneFormate = DEFAULT_PHONE_FORMATE;
            } else {
                phoneFormate = phoneFormate.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (checkIsEmpty(ssnFormat)) {
                ssnFormat = DEFAULT_SSN_FORMATE;
            } else {
                ssnFormat = ssnFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One phone mask is shared by the phone, cell and emergency phone fields, while the SSN
        // field gets its own mask.
        let_phone.setMask(phoneFormate);
        let_cell.setMask(phoneFormate);
        let_emergency_phone.setMask(phoneFormate);
        let_ssn_id.setMask(ssnFormat);
        let_password.setEyeVisible(false);
        let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
        // For an existing record, updateData fills every field and ends by calling
        // handleViewHideShow. For a new record, handleViewHideShow is called directly with its
        // fixed list of optional fields, and the import-from-phone and training sections are
        // hidden.
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.GONE);
            ll_training.setVisibility(View.GONE);
            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        }

        // Relationship types are cached in ConstantData.reletionShipArray. When the cache is null
        // or empty they are fetched first, and getProjectType builds the relationship and role
        // spinners from its callback. Otherwise both are built straight away.
        if (ConstantData.reletionShipArray == null || ConstantData.reletionShipArray.isEmpty()) {
            getProjectType();
        } else {
            setSpinner();
            setRoles();
        }

        // The pickers are created after updateData so they start on the loaded dates.
        // endDateRestrict must follow setReleaseDateField, because it sets the minimum date on the
        // release picker created there.
        setHireDateField();
        setReleaseDateField();
        endDateRestrict();
        setDOBDateField();
        setCommonNotes();

    }

    private void setHistoryTableData() {
        // Builds one history section for each module the user can read (hasAccessReadWithEnable);
        // the email section is always added. Each section gets a fixed position number and a copy
        // of the matching list from the employee's modules. A new record, or one without modules,
        // gets an empty list instead. The order of additions here is the order handed to
        // EmployeeHistoryTableAdapter.
        ArrayList<EmployeeHistoryTableData> list = new ArrayList<>();
        if (hasAccessReadWithEnable("document_writer")) {
            EmployeeHistoryTableData employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(5);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getDocument_writer()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<Object>());
            }
            list.add(employeeHistoryTableData);
        }
        EmployeeHistoryTableData employeeHistoryTableData = new EmployeeHistoryTableData();
        employeeHistoryTableData.setPosition(6);
        if (employee != null && employee.getModules() != null) {
            employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getEmails()));
        } else {
            employeeHistoryTableData.setData(new ArrayList<Object>());
        }
        list.add(employeeHistoryTableData);

        if (hasAccessReadWithEnable("employee_writeups")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(1);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getEmployee_write()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<Object>());
            }
            list.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("incidents")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(0);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getIncidents()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<Object>());
            }
            list.add(employeeHistoryTableData);
        }

        if (hasAccessReadWithEnable("projects")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(3);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getProjects_directory()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<Object>());
            }
            list.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("safety_meetings")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(2);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getSafety_meeting()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<Object>());
            }
            list.add(employeeHistoryTableData);
        }
        if (hasAccessReadWithEnable("time_cards")) {
            employeeHistoryTableData = new EmployeeHistoryTableData();
            employeeHistoryTableData.setPosition(4);
            if (employee != null && employee.getModules() != null) {
                employeeHistoryTableData.setData(new ArrayList<Object>(employee.getModules().getTime_cards()));
            } else {
                employeeHistoryTableData.setData(new ArrayList<Object>());
            }
            list.add(employeeHistoryTableData);
        }

        EmployeeHistoryTableAdapter employeeHistoryTableAdapter = new EmployeeHistoryTableAdapter(list);
        rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so the history list scrolls with its parent layout
        // rather than on its own.
        rv_history_table_data.setNestedScrollingEnabled(false);
        rv_history_table_data.setAdapter(employeeHistoryTableAdapter);

    }

    private void setRoles() {
        // Roles are cached in ConstantData.rolesArrayList. With a cache, the spinner is built now
        // and custom fields are requested with true. Without one, getRoles fetches the roles and
        // builds the spinner in its callback, and custom fields are requested with false.
        // getCustomField returns early for existing records either way.
        if (ConstantData.rolesArrayList == null) {
            getRoles();
            getCustomField(false);
        } else {
            setRoleSpinner();
            getCustomField(true);
        }
    }

    private void setCommonNotes() {
        // The notes view needs the module and, for an existing record, its user id and stored
        // notes. A new record is flagged as new and has no record id yet. saveRecord's callback
        // calls this again once a new record has been created, so notes attach to it.
        editCommonNotes.setMenuModule(menuModule);
        if (employee != null) {
            editCommonNotes.setRecordId(employee.getUser_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(employee.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;

    private void setListeners() {
        imgToolTip1.setOnClickListener(view -> {
            // Both tooltip buttons build the same anchored tooltip, differing only in the text
            // resource. Width is capped at 70% of the screen, e.g. 756 px on a 1080 px wide
            // screen.
            float tooltipWidth = (float) (getScreenWidth() * 0.7);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip.Builder tooltip = new SimpleTooltip.Builder(this).contentView(textView).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(tooltipWidth).transparentOverlay(true);
            tooltip.build().show();
        });

        imgToolTipCostCode.setOnClickListener(view -> {
            float tooltipWidth = (float) (getScreenWidth() * 0.7);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip.Builder tooltip = new SimpleTooltip.Builder(this).contentView(textView).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(tooltipWidth).transparentOverlay(true);
            tooltip.build().show();
        });
        let_cost_code.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(EditEmployeeActivity.this, CostCodeDialog.class);
                // A project id is passed only when MainActivity has a selected project whose
                // view_in_timecard value checkIdIsEmpty reports as not empty. Any exception while
                // reading MainActivity.finalContex is caught and leaves the id empty. The chosen
                // code comes back as request 300.
                String projectId = "";
                try {
                    MainActivity mainActivity = ((MainActivity) MainActivity.finalContex);
                    if (mainActivity != null && mainActivity.selectedProject != null && !checkIdIsEmpty(mainActivity.selectedProject.getView_in_timecard())) {
                        projectId = mainActivity.selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("whichScreen", "timeCardEmp");
                intent.putExtra("from", "employee");
                intent.putExtra("project_id", projectId);
                startActivityForResult(intent, 300);
            }
        });
        // The email bounce warning row starts hidden. updateData shows it when the record's bounce
        // status is "1".
        ll_email.setVisibility(View.GONE);
        cb_show_on_calendar.setOnClickListener(view -> hideSoftKeyboardRunnable(this));
        cb_show_in_crew_schedule.setOnClickListener(view -> hideSoftKeyboardRunnable(this));
        iv_profile_plus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // The plus icon reuses the profile picture's click, so the permission check and picker
            // dialog are the same for both.
            profilePic.performClick();
        });
        emPhoneBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // The emergency number is read from the masked field. An empty number shows a toast
            // instead of asking for call permission, and a granted permission passes the number to
            // redirectToPhone.
            String phoneNumber = let_emergency_phone.getTextView().getText(true).toString();
            if (!phoneNumber.isEmpty()) {
                PermissionHelper.getInstance().checkCallPermission(context, view, new PermissionHelper.OnPermissionResult() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        if (isGranted) {
                            ContractorApplication.redirectToPhone(EditEmployeeActivity.this, view, phoneNumber);
                        }
                    }
                });
            } else {
                ContractorApplication.showToast(context, "Contact Number Not Available.", false);
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // A failed validation clears ACTION, so a pending NewActivity step does not fire on a
            // later save. A non-null profilePic tag holds the path of a newly picked, cropped or
            // imported picture. That picture is uploaded first, and the returned path goes to
            // saveData. Otherwise saveData gets an empty path, and an update keeps the stored
            // image.
            if (isValidData()) {
                if (profilePic.getTag() != null) {
                    CommonApisCalls.uploadProfilePic(EditEmployeeActivity.this, loginUserData.getUser_id(), menuModule.getModule_key(), ConstantData.getFileName(false, ""), profilePic.getTag().toString(), filePath -> saveData(filePath));
                } else {
                    saveData("");
                }

            } else {
                ACTION = "";
            }
        });

        // showAll makes every collected optional view visible. showCommon first rebuilds the list
        // from the current field contents, so a field filled since the last rebuild is not hidden,
        // and then hides the list.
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
        // An activity, listed under the Time Off Requests header, can only be added to a saved
        // record. For a new employee, ACTION is set to NewActivity and the save button is clicked.
        // After a successful save the callback reloads the form and clicks this button again;
        // employee is now set, so Emp_Add_activity opens as request 200. isBaseOpen stops repeated
        // taps from opening a second dialog.
        iv_add_activity.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (employee != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent i = new Intent(EditEmployeeActivity.this, Emp_Add_activity.class);
                    i.putExtra("directory_id", employee.getUser_id());
                    i.putExtra("from", "emp");
                    startActivityForResult(i, 200);
                }
            } else {
                ACTION = "NewActivity";
                SaveBtn.performClick();
            }
        });
        let_tags.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // The current tag map is published through ConstantData.tagCategoryHashMap for
            // TagCategorySelectDialog. When request 900 returns result 11, the map is read back
            // from the same field.
            ConstantData.tagCategoryHashMap = tagCategoryHashMap;
            Intent intent = new Intent(EditEmployeeActivity.this, TagCategorySelectDialog.class);
            intent.putExtra("screen", "todo");
            startActivityForResult(intent, 900);
        });
        // Importing from the phone needs contact permission. Once it is granted, pickContact opens
        // the system picker and importedContact fills the form from the result.
        tv_import_from_phone.setOnClickListener(view -> PermissionHelper.getInstance().checkContactPermission(EditEmployeeActivity.this, view, new PermissionHelper.OnPermissionResult() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    pickContact();
                }
            }
        }));

        iv_add_training.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Only saved records can add certificates. For a new record the isBaseOpen flag is set
            // and reset at once, so nothing opens. AddCertificate returns through request 3, and a
            // result of 3 reloads the certificate list.
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (employee != null) {
                    Intent i = new Intent(EditEmployeeActivity.this, AddCertificate.class);
                    i.putExtra("directory_id", employee.getUser_id());
                    startActivityForResult(i, 3);
                } else {
                    isBaseOpen = false;
                }
            }
        });

        let_relationship.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Tapping the relationship row opens its spinner. The spinner's selection listener in
            // setSpinner writes the chosen name back into the row.
            let_relationship.getSpinner().performClick();
        });

        let_dob.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                DobPickerDialog.show();
            }
        });

        let_hire_date.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                hireDatePickerDialog.show();
            }
        });

        let_release_date.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // The release picker stays closed until a hire date is set, because its minimum date
            // is taken from the hire date.
            if (let_hire_date.getText().equalsIgnoreCase("")) {
                ContractorApplication.showToast(EditEmployeeActivity.this, "First select the Hire date", false);
            } else if (!isBaseOpen) {
                isBaseOpen = true;
                reelesDatePickerDialog.show();
            }
        });

        // The picture dialog needs storage and camera permission. Its camera, gallery or picker
        // result then passes through onActivityResult to the cropper.
        profilePic.setOnClickListener(view -> PermissionHelper.getInstance().checkStorageWithCameraPermission(EditEmployeeActivity.this, view, new PermissionHelper.OnPermissionResult() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    new DialogHandler(EditEmployeeActivity.this, false).imagePickerDialog();
                }
            }
        }));

        let_emergency_phone.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ContractorApplication.redirectToPhone(EditEmployeeActivity.this, view, let_emergency_phone.getText());
        });

        let_group_crew.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The current group map goes to GroupMultiSelectDialog as the data extra. The
                // edited selection returns through request 222, where it replaces groupHashMap.
                Intent intent = new Intent(EditEmployeeActivity.this, GroupMultiSelectDialog.class);
                intent.putExtra("data", groupHashMap);
                startActivityForResult(intent, 222);
            }
        });

        let_street.setOnPlaceSelectedListener(place -> let_street.getTextView().getDetailsFor(place, new FetchPlaceTextChangeListener() {
            @Override
            public void onChange(Place place, PlaceDetails details) {
                // A chosen place's details fill the street through ConstantData.getActualAddress.
                // Then every address component is scanned: locality fills city,
                // administrative_area_level_1 fills state and postal_code fills zip. A later
                // component of the same type overwrites an earlier one. A failed details lookup
                // leaves the fields as typed.
                let_street.setText(ConstantData.getActualAddress(place, details));
                for (int i = 0; i < details.address_components.size(); i++) {

                    for (String type : details.address_components.get(i).types) {
                        if (type.equals("locality")) {
                            String city = details.address_components.get(i).long_name;
                            let_city.setText(city);
                        } else if (type.equals("administrative_area_level_1")) {
                            String state = details.address_components.get(i).long_name;
                            let_state.setText(state);
                        } else if (type.equals("postal_code")) {
                            String zip = details.address_components.get(i).long_name;
                            let_zip.setText(zip);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable failure) {

            }
        }));
        let_role.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            let_role.getSpinner().performClick();
        });

        let_company_role.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            try {
                // Before CompanyRolesMultiSelectDialog opens, the access modules of the role
                // selected in the role spinner are published in
                // ConstantData.mapAccessModulesArrayList. The field is nulled first, so a failed
                // lookup, such as roles not yet loaded, leaves null rather than another role's
                // modules. No result is read back from this dialog.
                ConstantData.mapAccessModulesArrayList = null;
                ConstantData.mapAccessModulesArrayList = ConstantData.rolesArrayList.get(let_role.getSpinner().getSelectedItemPosition()).getAccess_modules();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(EditEmployeeActivity.this, CompanyRolesMultiSelectDialog.class));
        });
        let_assigned_projects.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The project map is shared through ConstantData.seletedProjectMap. When request
                // 50 returns result 10, the map is read back and the shared field is reset to a
                // new empty map.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(EditEmployeeActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "employee");
                startActivityForResult(intent, 50);
            }
        });

        cb_costCode.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Toggling the cost code box marks unsaved changes and shows or hides the cost code
            // row. While this box and app access are both checked, isValidData requires a cost
            // code.
            isSaveChanges = true;
            if (cb_costCode.isChecked()) {
                let_cost_code.setVisibility(View.VISIBLE);
            } else {
                let_cost_code.setVisibility(View.GONE);
            }
        });

        cb_app_access.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // There are three cases. For the main contact (role_parent_id "1") access cannot be
            // changed: the box is forced back on and a toast is shown. The signed-in user cannot
            // remove their own access. Anyone else toggles freely; unchecking clears the time card
            // redirect and cost code boxes. ll_disable_view covers the access fields whenever
            // access is off. getCurrentFocus may return null, which the catch absorbs.
            if (employee != null && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(EditEmployeeActivity.this, "Please contact support to change the main contact.", false);
                cb_app_access.setChecked(true);
                ll_disable_view.setVisibility(View.VISIBLE);
                return;
            }
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (employee != null && application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                cb_app_access.setChecked(true);
                ll_disable_view.setVisibility(cb_app_access.isChecked() ? View.GONE : View.VISIBLE);
                ContractorApplication.showToast(EditEmployeeActivity.this, "You cannot unassign app access to yourself.", false);
            } else {
                ll_disable_view.setVisibility(cb_app_access.isChecked() ? View.GONE : View.VISIBLE);
                if (!cb_app_access.isChecked()) {
                    cb_directly_time_card.setChecked(false);
                    cb_costCode.setChecked(false);
                }
            }
        });

        cb_directly_time_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditEmployeeActivity.this);
            }
        });

        let_password.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Flips between the visible and hidden input types and swaps the eye icon to match.
            // The cursor move is posted so it runs after the input type change and leaves the
            // caret at the end of the password.
            if (isPasswordVisible(let_password.getEditText())) {
                let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputHiddenPassword(let_password.getEditText());
            } else {
                let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputVisiblePassword(let_password.getEditText());
            }
            let_password.post(() -> {
                try {
                    let_password.getEditText().setSelection(let_password.getEditText().getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        // The initial state comes from the record's app_access, where "1" means on, and is applied
        // without animation through jumpDrawablesToCurrentState. A new record starts without app
        // access, so the disable view covers the access fields.
        if (employee != null) {
            cb_app_access.setChecked(employee.getApp_access().equals("1"));
        } else {
            cb_app_access.setChecked(false);
        }
        ll_disable_view.setVisibility(cb_app_access.isChecked() ? View.GONE : View.VISIBLE);
        cb_app_access.jumpDrawablesToCurrentState();

        // For a main contact with app access, the time card and cost code options are disabled and
        // covered. In every other case the History tab is removed from the bar.
        if (employee != null && employee.getApp_access().equalsIgnoreCase("1") && employee.getRole_parent_id().equalsIgnoreCase("1")) {
            cb_costCode.setEnabled(false);
            cb_directly_time_card.setEnabled(false);
            ll_disable_view.setVisibility(View.VISIBLE);
        } else {
            removeTab(bottom_tabs, tabHistory);
        }

        let_cell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content description holds the value loaded in updateData. Any edit that
                // makes the text differ from it marks unsaved changes for onBackPressed. For a new
                // record the description is null, so these edits never set the flag.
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
     * Items behind the relationship spinner. Index 0 is the Select Relationship placeholder, so
     * saveRecord sends an empty id for position 0 and the item's key for any other position.
     */
    ArrayList<Types> reletionshipList = new ArrayList<>();


    private void initTabViews() {
        // Details, Notes and Access are always added at positions 0 to 2. History is added at 3
        // only for a saved record, which pushes Custom to 4; for a new record Custom takes
        // position 3. Custom appears only with custom-field write permission. Selection events
        // pass the tab's tag to onTabChange.
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(tabDetails), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(tabNotes), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(tabAccess), 2);
        if (employee != null) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(tabHistory), 3);
            if (application.isWriteCustomFields())
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(tabCustom), 4);
        } else {
            if (application.isWriteCustomFields())
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(tabCustom), 3);
        }
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(tab.getTag().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void onTabChange(String tab) {
        // Hides every tab container and the field switcher, then shows the container whose tab
        // name matches, ignoring case. History and Custom sit outside the scroll view, so it is
        // hidden for them. The field switcher appears only on Details. An unknown name leaves only
        // the scroll view visible.
        ll_emp_details_tab.setVisibility(View.GONE);
        ll_emp_notes_tab.setVisibility(View.GONE);
        ll_access_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        if (tab.equalsIgnoreCase(tabDetails)) {
            ll_emp_details_tab.setVisibility(View.VISIBLE);
            tv_field_swicher.setVisibility(View.VISIBLE);
        } else if (tab.equalsIgnoreCase(tabNotes)) {
            ll_emp_notes_tab.setVisibility(View.VISIBLE);
        } else if (tab.equalsIgnoreCase(tabAccess)) {
            ll_access_tab.setVisibility(View.VISIBLE);
        } else if (tab.equalsIgnoreCase(tabHistory)) {
            tv_field_swicher.setVisibility(View.GONE);
            ns_scrollView.setVisibility(View.GONE);
            ll_history_tab.setVisibility(View.VISIBLE);
        } else if (tab.equalsIgnoreCase(tabCustom)) {
            ns_scrollView.setVisibility(View.GONE);
            ll_custom_tab.setVisibility(View.VISIBLE);
        }
    }

    private void setAttachments() {
        // The module is always set. Stored files are converted with getAttachmentList only when a
        // record exists, so a new record starts with no attachments.
        editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }


    public void updateData() {
        // Copies the record into every field. It also runs again after a NewActivity save, so it
        // resets state: the profilePic tag is cleared so the old picture path is not uploaded
        // again, and the phone and cell descriptions are reset to the loaded text for the change
        // watchers. The picture loads only for a non-empty URL containing https.
        tv_import_from_phone.setVisibility(View.GONE);
        ll_training.setVisibility(View.VISIBLE);
        ll_last_login.setVisibility(View.VISIBLE);
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        }
        profilePic.setTag(null);
        if (train_certificateAdapter != null) train_certificateAdapter.notifyDataSetChanged();
        let_first_name.setText(employee.getFirst_name());
        let_last_name.setText(employee.getLast_name());
        et_ext.setText(employee.getPhone_ext());
        let_title.setText(employee.getTitle());
        let_ssn_id.setText(employee.getSsn_id());
        let_dl_id.setText(employee.getDriving_license());
        let_cell.setText(employee.getCell());
        let_emergency_contact.setText(employee.getEmergency_name());
        let_emergency_phone.setText(employee.getEmergency_phone());
        let_phone.setText(employee.getPhone());
        let_email.setText(employee.getEmail());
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

        // rates are stored in cents
        double wage_rate = 0;
        // Each rate is parsed on its own, and a missing or unparsable value keeps 0. For example,
        // an emp_wage of "2550" becomes 25.5 before rounding. A rate that rounds to "0.00" leaves
        // its field empty instead of showing zero.
        try {
            wage_rate = Double.parseDouble(employee.getEmp_wage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String wageRate = "0";
        try {
            wageRate = getRoundedValue(wage_rate / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double billing_rate = 0;
        try {
            billing_rate = Double.parseDouble(employee.getBilling_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String billingRate = "0";
        try {
            billingRate = getRoundedValue(billing_rate / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }


        double burden_rate = 0;
        try {
            burden_rate = Double.parseDouble(employee.getBurden_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String burdenRate = "0";
        try {
            burdenRate = getRoundedValue((burden_rate / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!billingRate.equalsIgnoreCase("0.00")) {
            let_billing_rate.setText("" + billingRate);
        }
        if (!wageRate.equalsIgnoreCase("0.00")) {
            let_wage_rate.setText("" + wageRate);
        }
        if (!burdenRate.equalsIgnoreCase("0.00")) {
            let_burden_rate.setText("" + burdenRate);
        }

        al_empCertificateData = employee.getCertificates();
        setTrainingCertAdapter();

        // Group ids and names come as parallel lists matched by index. For example, ids 7 and 9
        // with names " Crew A" and "Crew B" give two entries keyed "7" and "9" with trimmed names.
        // The linked map keeps this order for the summary text.
        groupHashMap = new LinkedHashMap<>();
        if (employee.getGroup_ids() != null && !employee.getGroup_ids().isEmpty()) {
            for (int i = 0; i < employee.getGroup_ids().size(); i++) {
                GroupsData groupsData = new GroupsData();
                groupsData.setGroup_id(employee.getGroup_ids().get(i));
                groupsData.setGroup_name(employee.getGroup_names().get(i).trim());
                groupHashMap.put(groupsData.getGroup_id(), groupsData);

            }
        }
        cb_directly_time_card.setChecked(employee.getRedirect_to_timecard().equals("1"));
        cb_costCode.setChecked(employee.getEnable_default_cost_code().equals("1"));
        let_user_name.setText(employee.getUsername());
        let_password.setText(employee.getPassword());
        let_role.setText(employee.getAccess_role());

        // Shows the last login date alone, or "date at time" when a time is also present.
        tv_last_login.setText("");
        if (!checkIsEmpty(employee.getLast_logged_in())) {
            tv_last_login.setText(employee.getLast_logged_in());
            if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                tv_last_login.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
            }
        }
        let_email.setContentDescription(employee.getEmail());
        tv_hard_bounce.setText(employee.getBounce_message());
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else {
            ll_email.setVisibility(View.GONE);
        }

        // The cost code id is kept in the field's tag for saveRecord to send. The label adds the
        // CSI code in parentheses when one exists, e.g. name Framing with code 061000 gives
        // "Framing (061000)". With the box unchecked, the tag is cleared and the row is hidden.
        if (cb_costCode.isChecked()) {
            let_cost_code.setVisibility(View.VISIBLE);
            let_cost_code.setTag(employee.getCost_code_id());
            if (employee.getCost_code_csi_code().isEmpty()) {
                let_cost_code.setText(employee.getCost_code_name());
            } else {
                let_cost_code.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
            }
        } else {
            let_cost_code.setTag(null);
            let_cost_code.setVisibility(View.GONE);
        }

        // These helpers rebuild the summaries and views from the loaded record. handleViewHideShow
        // must come after the fields are filled, because it decides visibility from field text.
        activityDatas = employee.getActivity();
        setActivityAdapter();
        groupSelected();
        setAttachments();
        selectTagUpdate();
        selectAssignedProjects();
        handleViewHideShow();
        setCustomTabData();
    }

    private void setCustomTabData() {
        // Custom field data is only shown with custom-field write permission. Otherwise the
        // record's stored definitions and values are left unused.
        if (!application.isWriteCustomFields())
            return;
        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());
    }

    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject form_array) {
        // Builds the form from the definitions and stored values, where form_array is null for a
        // new record, then toggles the empty state. The null check guards calls that arrive from
        // network callbacks.
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFields);
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // The no-data message is formatted with the directory module's name in both placeholders.
        // An empty definition list shows that message and hides the form.
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getModule_name(), directoryMenu.getModule_name()));
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The record being edited, where null means adding. After a successful save it is replaced
     * with the record the server returns, which switches the rest of the screen into edit mode.
     */
    Employee employee;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;


    private void selectAssignedProjects() {
        // Ids and names arrive as comma-separated strings matched by position, e.g. "12,15" with
        // "Main St,Depot" gives two projects. A missing name at an index is caught and leaves that
        // project unnamed, and an empty id is skipped. The summary is refreshed at the end even
        // when nothing is assigned.
        projectHashMap = new LinkedHashMap<>();
        if (!checkIdIsEmpty(employee.getAssigned_projects())) {
            String[] projectids;
            String[] projectNames;
            if (employee.getAssigned_projects().contains(",")) {
                projectids = employee.getAssigned_projects().split(",");
                projectNames = employee.getAssigned_project_names().split(",");
            } else {
                projectids = new String[]{employee.getAssigned_projects()};
                projectNames = new String[]{employee.getAssigned_project_names()};
            }

            for (int i = 0; i < projectids.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projectids[i]);
                try {
                    projectData.setProject_name(projectNames[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }
        }
        projectSelected();
    }

    /***
     * @param passwordField passwordField EditText
     * @return boolean (true|false)
     */
    private boolean isPasswordVisible(CustomEditText passwordField) {
        return passwordField.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    private void enableInputVisiblePassword(CustomEditText passwordField) {
        // The typeface is read before setInputType and set again afterwards, because changing the
        // input type can replace the field's typeface.
        Typeface typeface = passwordField.getTypeface();
        passwordField.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        passwordField.setTypeface(typeface);
    }

    private void enableInputHiddenPassword(CustomEditText passwordField) {
        Typeface typeface = passwordField.getTypeface();
        passwordField.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        passwordField.setTypeface(typeface);
    }

    ArrayList<String> ProjectTypeID = new ArrayList<>();

    public void getProjectType() {
        // Requests custom data for a one-item type id list. A response with success "1" is cached
        // in ConstantData.reletionShipArray, and both spinners are built from it. A network
        // failure shows the error and still sets up roles, leaving the relationship spinner
        // unbuilt. A response without success "1" builds neither.
        startprogressdialog();
        ProjectTypeID = new ArrayList<>();
        ProjectTypeID.add("274");
        try {
            (mAPIService.get_type_no_module("get_custom_data",
                    application.getCompany_id(), application.getUser_id(), ProjectTypeID)).enqueue(new Callback<ProjectTypeResponce>() {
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


    public void setSpinner() {
        // Builds the relationship list in three parts: the placeholder at index 0, then the user's
        // own types whose type is emp_relationship, then every cached server item with its item id
        // as both key and type id.
        reletionshipList = new ArrayList<>();
        Types types = new Types();
        types.setName("Select Relationship");
        reletionshipList.add(types);

        ArrayList<Types> userTypeList = application.getUserData().getTypes();
        for (int i = 0; i < userTypeList.size(); i++) {
            Types types1 = userTypeList.get(i);
            if (types1.getType().equalsIgnoreCase("emp_relationship")) {
                reletionshipList.add(types1);
            }
        }
        if (ConstantData.reletionShipArray != null) {
            for (int i = 0; i < ConstantData.reletionShipArray.size(); i++) {
                Types typesData1 = new Types();
                typesData1.setKey(ConstantData.reletionShipArray.get(i).getItem_id());
                typesData1.setName(ConstantData.reletionShipArray.get(i).getName());
                typesData1.setType_id(ConstantData.reletionShipArray.get(i).getItem_id());
                reletionshipList.add(typesData1);
            }
        }
        StatusDialogAdapter adapter = new StatusDialogAdapter(EditEmployeeActivity.this, reletionshipList);
        let_relationship.getSpinner().setAdapter(adapter);
        let_relationship.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Choosing index 0 clears the field text, and any other index shows that item's
                // name.
                if (i != 0) {
                    let_relationship.setText(reletionshipList.get(i).getName() + "");
                } else {
                    let_relationship.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // For a saved record, the first item whose key matches the stored relationship key,
        // ignoring case, is preselected. That selection fires the listener above and fills the
        // field.
        if (employee != null) {
            for (int i = 0; i < reletionshipList.size(); i++) {
                if (reletionshipList.get(i).getKey().equalsIgnoreCase(employee.getEmergency_relationship_key())) {
                    let_relationship.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }


    public void setTrainingCertAdapter() {
        // A null or empty list hides the whole training card. Otherwise a new adapter is set and
        // setListViewHeightBasedOnChildren is applied to the list.
        if (al_empCertificateData == null || al_empCertificateData.size() == 0) {
            cv_training_data.setVisibility(View.GONE);

        } else {
            cv_training_data.setVisibility(View.VISIBLE);

            train_certificateAdapter = new EmployeeCertificateAdapter(EditEmployeeActivity.this, al_empCertificateData);
            lv_training.setAdapter(train_certificateAdapter);

            setListViewHeightBasedOnChildren(lv_training);
        }
    }

    public void getTrainingCertificates() {
        startprogressdialog();
        try {
            // Reloads the certificates of the current employee. Success sets isApiCall, so leaving
            // the screen reports RESULT_OK to the caller. A success flag other than "1" shows the
            // server's message.
            mAPIService.get_employee_certificates("get_employee_certificates", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<EmployeeCertificateResponse>() {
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

    public void setActivityAdapter() {
        // An empty or null activity list hides the card. Otherwise a fresh adapter replaces the
        // old one and setListViewHeightBasedOnChildren is applied to the list.
        if (activityDatas == null || activityDatas.isEmpty()) {
            cv_activity_data.setVisibility(View.GONE);
        } else {
            cv_activity_data.setVisibility(View.VISIBLE);
            activityAdapterLeads = new ActivityAdapterEmployee(EditEmployeeActivity.this, activityDatas);
            lv_activities.setAdapter(activityAdapterLeads);

            setListViewHeightBasedOnChildren(lv_activities);
        }
    }

    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();

    public void getActivity() {
        startprogressdialog();
        try {
            // Runs after Emp_Add_activity reports result 200. The list is cleared as soon as any
            // response arrives; on success the server's list replaces it and the card is rebuilt.
            mAPIService.get_lead_activity("get_lead_activity", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<LeadActivityResponse>() {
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

    public void groupSelected() {
        // One or two groups show their names joined by ", " in map order. Three or more show a
        // count, so three groups give "3 Selected". An empty map clears the field, and null map
        // values are skipped.
        if (groupHashMap.size() != 0) {
            if (groupHashMap.size() <= 2) {
                StringBuilder tempString = new StringBuilder();
                for (String key : groupHashMap.keySet()) {
                    GroupsData groupsData = groupHashMap.get(key);
                    if (groupsData != null) {
                        if (tempString.toString().equalsIgnoreCase("")) {
                            tempString = new StringBuilder(groupsData.getGroup_name());
                        } else {
                            tempString.append(", ").append(groupsData.getGroup_name());
                        }
                    }
                }
                let_group_crew.setText(tempString.toString());
            } else {
                let_group_crew.setText(groupHashMap.size() + " Selected");
            }
        } else {
            let_group_crew.setText("");
        }
    }

    /**
     * Selected groups keyed by group id, kept in insertion order. saveRecord joins the keys' group
     * ids into the groups parameter.
     */
    public LinkedHashMap<String, GroupsData> groupHashMap = new LinkedHashMap<>();

    /**
     * Selected tags keyed by tag id. The map is swapped with ConstantData.tagCategoryHashMap
     * around the tag dialog.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();

    public void selectTagUpdate() {
        // Tag ids and names are comma-separated and paired by index. If there are fewer names than
        // ids, the index error is caught by the outer try and the tags collected so far are kept.
        // selectTags always runs afterwards, even for a record without tags.
        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String[] aTag;
                if (employee.getTags().contains(",")) {
                    aTag = employee.getTags().split(",");
                } else {
                    aTag = new String[]{employee.getTags()};
                }
                String[] aTag_Name;
                if (employee.getTags_name().contains(",")) {
                    aTag_Name = employee.getTags_name().split(",");
                } else {
                    aTag_Name = new String[]{employee.getTags_name()};
                }
                for (int i = 0; i < aTag.length; i++) {
                    String sTagID = aTag[i];
                    TagCategoryData dataModel = new TagCategoryData();
                    dataModel.setName(aTag_Name[i]);
                    dataModel.setTag_id(sTagID);

                    tagCategoryHashMap.put(dataModel.getTag_id(), dataModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    private void selectTags() {
        // Uses the same rule as the group summary: up to two tag names are joined, three or more
        // show a count such as "4 Selected", and an empty map clears the field.
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder tag_Name = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                    if (tagCategoryData != null) {
                        if (tag_Name.toString().equalsIgnoreCase("")) {
                            tag_Name = new StringBuilder(tagCategoryData.getName());
                        } else {
                            tag_Name.append(", ").append(tagCategoryData.getName());
                        }
                    }
                }
                let_tags.setText(tag_Name.toString());
            } else {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    private void setCompanyRolesModule(HashMap<String, AccessModules> access_modules) {
        // Summarises a role's access modules by display name: up to two names are joined by ", ",
        // more give a count, and an empty map clears the company role field.
        if (access_modules.size() != 0) {
            if (access_modules.size() <= 2) {
                StringBuilder tempString = new StringBuilder();
                for (String key : access_modules.keySet()) {
                    AccessModules accessModules = access_modules.get(key);
                    if (accessModules != null) {
                        if (tempString.toString().equalsIgnoreCase("")) {
                            tempString = new StringBuilder(accessModules.getDisplay_name());
                        } else {
                            tempString.append(", ").append(accessModules.getDisplay_name());
                        }
                    }
                }
                let_company_role.setText(tempString.toString());
            } else {
                let_company_role.setText(access_modules.size() + " Selected");
            }
        } else {
            let_company_role.setText("");
        }
    }

    /**
     * Marks edits that the JSON comparison in onBackPressed cannot see: phone and cell changes,
     * cost code toggling, and group, tag and project selections.
     */
    private boolean isSaveChanges = false;

    /**
     * These labels are also the names that onTabChange matches, ignoring case, against the tag of
     * the selected tab.
     */
    final String tabDetails = "Details", tabNotes = "Notes", tabAccess = "Access", tabHistory = "History", tabCustom = "Custom";

    public void editTrainingCertificates(EmployeeCertificateData employeeCertificateData) {
        // Opens AddCertificate in update mode, passing the certificate's id as directory_id and
        // the certificate object as data. The result shares request code 3 with adding, so a
        // result of 3 reloads the list.
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent intent = new Intent(EditEmployeeActivity.this, AddCertificate.class);
                intent.putExtra("directory_id", employeeCertificateData.getCertificate_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", false);
                intent.putExtra("data", employeeCertificateData);
                startActivityForResult(intent, 3);
            } else {
                isBaseOpen = false;
            }
        }
    }

    public void editActivity(LeadsActivity activity) {
        // Opens Emp_Add_activity in update mode for one activity. It only opens for a saved record
        // with no other dialog open, and shares request 200 with adding so the list reloads
        // afterwards.
        if (employee != null && !isBaseOpen) {
            isBaseOpen = true;
            Intent i = new Intent(EditEmployeeActivity.this, Emp_Add_activity.class);
            i.putExtra("directory_id", employee.getUser_id());
            i.putExtra("id", activity.getLeads_activity_id());
            i.putExtra("update", true);
            i.putExtra("preview", false);
            i.putExtra("from", "emp");
            i.putExtra("data", activity);
            startActivityForResult(i, 200);
        }
    }

    private boolean isValidData() {
        // Checks run in a fixed order, stop at the first failure and switch to the tab holding the
        // field. First come an all-empty name, phone and cell, first name, last name, and email
        // format when an email is entered, all on tab 0. Then, only with app access, username,
        // password, role, and a cost code when its box is checked, on tab 2. Custom fields come
        // last. A first name with an empty last name stops at the last-name message.
        if (checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_phone.getText()) && checkIsEmpty(let_cell.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditEmployeeActivity.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(let_first_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Fist Name", false);
            return false;
        } else if (checkIsEmpty(let_last_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Last Name", false);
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
            } else if (checkIsEmpty(let_password)) {
                selectTab(bottom_tabs, 2);
                ContractorApplication.showToast(EditEmployeeActivity.this, "Please Enter Password", false);
                return false;
            } else if (checkIsEmpty(let_role)) {
                selectTab(bottom_tabs, 2);
                ContractorApplication.showToast(EditEmployeeActivity.this, "Please Select Role", false);
                return false;
            } else if (cb_costCode.isChecked() && checkIsEmpty(let_cost_code)) {
                selectTab(bottom_tabs, 2);
                ContractorApplication.showToast(EditEmployeeActivity.this, "Please Select Cost Code", false);
                return false;
            }
        }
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

    private void saveData(String s) {
        // Pending attachment images are uploaded first, and the record is saved from the upload
        // callback. Either way saveRecord receives the profile picture path it was given.
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(s);
            });
        } else {
            startprogressdialog();
            saveRecord(s);
        }
    }

    public void saveRecord(String photo) {
        // Reads every field and rejects a hire date later than the release date; the check is
        // skipped when releaseDate is 0. It then converts the relationship, groups, rates and tags
        // to request values and posts one parameter map.
        startprogressdialog();
        String first_name = let_first_name.getText();
        String last_name = let_last_name.getText();
        String ssn_id = let_ssn_id.getText();
        String dl_id = let_dl_id.getText();
        String emergency_contact = let_emergency_contact.getText();
        String emergency_contact_phone = let_emergency_phone.getText();
        String title = let_title.getText();
        String cell = let_cell.getText();
        String phone = let_phone.getText();
        String email = let_email.getText();
        String street = let_street.getText();
        String street2 = let_street2.getText();
        String city = let_city.getText();
        String state = let_state.getText();
        String zip = let_zip.getText();
        String hire_date = let_hire_date.getText();
        String emp_id = let_emp_id.getText();
        String dob = let_dob.getText();
        String release_date = let_release_date.getText();
        long hireDate = ConstantData.getDateToMillis(application.getDateFormat(), hire_date);
        long releaseDate = ConstantData.getDateToMillis(application.getDateFormat(), release_date);
        if (releaseDate != 0 && hireDate > releaseDate) {
            ContractorApplication.showToast(EditEmployeeActivity.this, "Hire date should not be greater than Release Date.", false);
            stopprogressdialog();
            return;
        }
        int emergency_relationship = 0;
        try {
            emergency_relationship = let_relationship.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String emergency_relationship_id = "";
        // Position 0 is the placeholder, so no relationship sends an empty id. Any other position
        // sends that item's key.
        if (emergency_relationship != 0) {
            try {
                emergency_relationship_id = reletionshipList.get(emergency_relationship).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String group_id = "";
        StringBuilder tempIDs = new StringBuilder();
        // Group ids are joined with commas in map order, e.g. groups 7 and 9 give "7,9". An empty
        // map sends an empty string.
        for (String key : groupHashMap.keySet()) {
            GroupsData groupsData = groupHashMap.get(key);
            if (tempIDs.toString().equalsIgnoreCase("")) {
                tempIDs = new StringBuilder(groupsData.getGroup_id());
            } else {
                tempIDs.append(",").append(groupsData.getGroup_id());
            }
        }
        group_id = tempIDs.toString();
        // rates are sent in cents
        double wages = 0.00;
        try {
            // A rate field holding only "." aborts the save with a toast. Anything else that fails
            // to parse, including an empty field, keeps 0. For example, 25.5 is sent as the string
            // "2550.0".
            if (let_wage_rate.getText().trim().equalsIgnoreCase(".")) {
                ContractorApplication.showToast(EditEmployeeActivity.this, "Enter Valid Wage Amount", false);
                stopprogressdialog();
                return;
            }
            wages = Double.parseDouble(let_wage_rate.getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String wage_rate = "" + wages * 100;

        double billRate = 0.00;
        try {
            if (let_billing_rate.getText().trim().equalsIgnoreCase(".")) {
                ContractorApplication.showToast(EditEmployeeActivity.this, "Enter Valid Billing Rate", false);
                stopprogressdialog();
                return;
            }
            billRate = Double.parseDouble(let_billing_rate.getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String billing_rate = "" + billRate * 100;

        double burdenRate = 0.00;
        try {
            if (let_burden_rate.getText().equalsIgnoreCase(".")) {
                ContractorApplication.showToast(EditEmployeeActivity.this, "Enter Valid Burden Rate", false);
                stopprogressdialog();
                return;
            }
            burdenRate = Double.parseDouble(let_burden_rate.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String burden_rate = "" + burdenRate * 100;

        String ext = getText(et_ext);
        String tags = "";
        StringBuilder tagString = new StringBuilder();

        // Tag ids are joined with commas in map order, the same way as the group ids.
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagString.toString().equalsIgnoreCase("")) {
                    tagString = new StringBuilder(tagCategoryData.getTag_id());
                } else {
                    tagString.append(",").append(tagCategoryData.getTag_id());
                }
            }
        }
        tags = tagString.toString();
        String app_access = "0", redirect_to_timecard = "0";
        if (cb_app_access.isChecked()) {
            app_access = "1";
        }
        if (cb_directly_time_card.isChecked()) {
            redirect_to_timecard = "1";
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // An add posts status 0 and type 2 with the given photo path. An update sends directory_id
        // and carries over colour, status, type and weather zip from the record. It keeps the
        // record's stored image when no new photo path was given.
        if (employee == null) {
            hashMap.put("op", "add_directory");
            hashMap.put("image", photo);
            hashMap.put("status", "0");
            hashMap.put("type", "2");
        } else {
            hashMap.put("op", "update_directory");
            hashMap.put("directory_id", employee.getUser_id().trim());
            if (checkIsEmpty(photo)) {
                hashMap.put("image", employee.getImage());
            } else {
                hashMap.put("image", photo);
            }
            hashMap.put("dir_color", employee.getDir_color());
            hashMap.put("status", employee.getIs_deleted());
            hashMap.put("type", employee.getOrig_type());
            hashMap.put("weather_zip", employee.getWeather_zip());
            hashMap.put("show_in_crew_schedule", employee.getShow_in_crew_schedule());
        }
        hashMap.put("first_name", first_name);
        hashMap.put("last_name", last_name);
        hashMap.put("tags", tags);
        hashMap.put("emergency_name", emergency_contact);
        hashMap.put("emergency_relationship_id", emergency_relationship_id);
        hashMap.put("emergency_phone", emergency_contact_phone);
        hashMap.put("phone_ext", ext);
        hashMap.put("company_id", application.getLoginUser().getCompany_id());
        hashMap.put("user_id", application.getLoginUser().getUser_id());
        hashMap.put("notes", employee == null ? "" : employee.getNotes());
        hashMap.put("title", title);
        hashMap.put("cell", cell);
        hashMap.put("phone", phone);
        hashMap.put("ssn_id", ssn_id);
        hashMap.put("email", email);
        hashMap.put("groups", group_id);
        hashMap.put("emp_wage", "" + wage_rate);
        hashMap.put("billing_rate", "" + billing_rate);
        hashMap.put("burden_rate", "" + burden_rate);
        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        hashMap.put("address1", street);
        hashMap.put("address2", street2);
        hashMap.put("city", city);
        hashMap.put("state", state);
        hashMap.put("zip", zip);
        hashMap.put("hire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), hire_date));
        hashMap.put("release_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), release_date));
        hashMap.put("user_dob", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), dob));
        hashMap.put("employee_id", emp_id);
        hashMap.put("driving_license", dl_id);
        if (cb_show_on_calendar.isChecked()) {
            hashMap.put("show_on_calendar", "1");
        } else {
            hashMap.put("show_on_calendar", "0");
        }
        // This put overwrites the show_in_crew_schedule value copied from the record above, so the
        // checkbox state is what gets sent.
        if (cb_show_in_crew_schedule.isChecked()) {
            hashMap.put("show_in_crew_schedule", "1");
        } else {
            hashMap.put("show_in_crew_schedule", "0");
        }

        if (cb_costCode.isChecked()) {
            hashMap.put("enable_default_cost_code", "1");
            // The cost code id comes from the field's tag. A missing tag throws, is caught, and
            // leaves cost_code_id out of the request.
            try {
                hashMap.put("cost_code_id", let_cost_code.getTag().toString() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hashMap.put("enable_default_cost_code", "0");
        }
        hashMap.put("app_access", app_access);
        hashMap.put("allow_revise_app_access", "1");
        hashMap.put("redirect_to_timecard", redirect_to_timecard);
        hashMap.put("username", let_user_name.getText());
        hashMap.put("pass", let_password.getText());
        hashMap.put("role", let_role.getSpinner().getSelectedValue());
        hashMap.put("assigned_projects", HashMapHandler.getProjectIds(projectHashMap));
        String attachImages = editAttachmentView.getGalleryAttachImage();
        hashMap.put("attach_image", attachImages);

        ArrayList<JsonObject> arrayList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        // The parameter map is posted together with the uploaded attachment images as JSON
        // objects. SaveBtn is re-enabled in both callbacks.
        new PostRequest(this, hashMap, arrayList, true, new PostRequest.RequestResponseErrorListener() {

            @Override
            public void onSuccess(String response) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                // The response is parsed as EmployeeDetails, and a success flag other than "1"
                // only shows the server message. On success the add or update event is tracked,
                // and pushFirebase is called when the record had access "1" and the box is now
                // off. The directory list is then asked to refresh.
                EmployeeDetails employeeDetails = new Gson().fromJson(response, EmployeeDetails.class);
                if (employeeDetails != null) {
                    if (employeeDetails.getSuccess().equalsIgnoreCase("1")) {
                        if (employee == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }

                        if (employee != null && employee.getApp_access().equalsIgnoreCase("1") && !cb_app_access.isChecked()) {
                            application.pushFirebase(employee, "remove_app_access");
                        }
                        try {
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // employee is replaced by the server's returned record before custom
                        // fields are saved, so the custom field id and user id used there belong
                        // to the saved record, including a newly created one.
                        employee = employeeDetails.getData();
                        CommonApisCalls.saveCustomField(EditEmployeeActivity.this, customFieldsView, employee.getCustom_field_id(), employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), data -> {
                            ContractorApplication.showToast(EditEmployeeActivity.this, employeeDetails.getMessage(), true);
                            if (data != null) {
                                employee.setCustom_field_form_json_decode(data.getCustom_field_form_json_decode());
                                employee.setForm_array(data.getForm_array());
                                employee.setCustom_field_id(data.getCustom_field_id());
                            }
                            try {
                                // With no pending action the screen moves to the preview. With
                                // NewActivity the form is reloaded from the new record, notes are
                                // bound to it, and the add-activity click is replayed.
                                if (ACTION.isEmpty()) {
                                    openPreview();
                                } else {
                                    ACTION = "";
                                    updateData();
                                    setCommonNotes();
                                    iv_add_activity.performClick();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        ContractorApplication.showToast(EditEmployeeActivity.this, employeeDetails.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request clears any pending NewActivity step, so the next save goes to
                // the preview as usual.
                ACTION = "";
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
            }
        }).execute();
    }

    private void openPreview() {
        // The saved record becomes the application's current model before leaving. When opened
        // with the IsFromPreview extra, the screen returns IsSaveData and the selected tab's tag
        // with RESULT_OK. Otherwise it starts EmployeePreviewActivity with isNew and the tab tag.
        // Either way this screen finishes.
        application.setModelType(employee);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent returnData = new Intent();
            returnData.putExtra("IsSaveData", true);
            try {
                returnData.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, returnData);
            finish();
        } else {
            Intent i = new Intent(EditEmployeeActivity.this, EmployeePreviewActivity.class);
            i.putExtra("isDetail", false);
            try {
                i.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            i.putExtra("isNew", true);
            startActivity(i);
            finish();
        }
    }

    /**
     * The pending step after a save: empty means go to the preview, and NewActivity means reload
     * the form and start adding an activity. It is cleared on a validation failure, on a request
     * failure and once it has been used.
     */
    String ACTION = "";

    private SimpleDateFormat dateFormatter;

    public void endDateRestrict() {

        // When a hire date is present, it is parsed with dateFormatter and becomes the release
        // picker's minimum date. Every step is inside a try, so a date that fails to parse leaves
        // the picker's limits unchanged.
        try {
            if (!let_hire_date.getText().equalsIgnoreCase("")) {
                String endDate1 = let_hire_date.getText();
                Date newDate = null;
                try {
                    newDate = dateFormatter.parse(endDate1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar cal_is = Calendar.getInstance();
                cal_is.setTime(newDate);
                long milis1 = cal_is.getTime().getTime();


                String endDate = let_release_date.getText();
                Date newDate1 = new Date();
                try {
                    newDate1 = dateFormatter.parse(endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar cal_is1 = Calendar.getInstance();
                cal_is1.setTime(newDate1);
                long milis = cal_is1.getTime().getTime();
                reelesDatePickerDialog.getDatePicker().setMinDate(milis1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system contact picker on phone-number rows. The chosen row's URI comes back under
     * REQ_PICK_CONTACT.
     */
    final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Show user only contacts w/ phone numbers
        startActivityForResult(intent, REQ_PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are first forwarded to the attachment, notes and custom field views, which
        // handle their own request codes. The picture and request-code handling below still runs
        // for every result.
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);

        // On Android 11 and above, request 1 is a camera capture whose file path
        // DialogHandler.currentPhotoPath holds; it is cleared after use so it is not picked up
        // again. Request 2 is a gallery URI. Older versions read ImagePicker results and take only
        // the first image. That image's path is resolved through RealPathUtil when no file exists
        // at the reported path. Each branch hands a bitmap to the cropper.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String path = DialogHandler.currentPhotoPath;
                        DialogHandler.currentPhotoPath = null;
                        Bitmap bitmap = ImageCaptureActivity.getOriginalRotation(path);
                        setImageCrop(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCode == 2 && resultCode == RESULT_OK) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    setImageCrop(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> images = ImagePicker.getImages(data);
                    for (Image image : images) {
                        String filePath = image.getPath();
                        File f = new File(filePath);
                        if (!f.exists()) {
                            filePath = RealPathUtil.getRealPath(EditEmployeeActivity.this, image.getUri());
                        }
                        setImageCrop(ConstantData.decodeFile((filePath)));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The cropped image is shown, and its file path is stored as profilePic's tag for the save
        // button to upload. A failed bitmap read still stores the path.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String picturePath = resultUri.getPath();
                File f = new File(picturePath);
                if (!f.exists()) {
                    picturePath = RealPathUtil.getRealPath(EditEmployeeActivity.this, resultUri);
                }
                profilePic.setImageBitmap(bitmap);
                profilePic.setTag(picturePath);
            }
        }


        // The request codes match those used to start each screen in setListeners and in the edit
        // methods. Each case acts only on the result code that screen returns.
        switch (requestCode) {
            case 3:
                if (3 == resultCode) {
                    getTrainingCertificates();
                }
                break;
            case 50:
                // Result 10 from the project dialog takes the shared map, resets the shared field
                // and refreshes the summary. It also marks unsaved changes.
                if (resultCode == 10) {
                    isSaveChanges = true;
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 12:
                // A picked contact is imported only when a data URI came back with RESULT_OK.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    Uri contactData = data.getData();
                    if (contactData != null) {
                        importedContact(contactData);
                    }
                }
                break;
            case 200:
                if (200 == resultCode) {
                    try {
                        getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 222:
                // Any HashMap, including a LinkedHashMap, is copied into a new LinkedHashMap. A
                // missing extra reaches the cast branch as null and is then replaced by an empty
                // map, so groupHashMap is never left null.
                if (resultCode == RESULT_OK && data != null) {
                    isSaveChanges = true;
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        groupHashMap = new LinkedHashMap<>();
                        HashMap<String, GroupsData> tempGroupHash = (HashMap<String, GroupsData>) data.getSerializableExtra("data");
                        groupHashMap.putAll(tempGroupHash);
                    } else {
                        groupHashMap = (LinkedHashMap<String, GroupsData>) data.getSerializableExtra("data");
                    }
                    if (groupHashMap == null) {
                        groupHashMap = new LinkedHashMap<>();
                    }
                    groupSelected();
                }
                break;
            case 300:
                // The cost code dialog hands its choice over through application.getIntentMap
                // rather than the intent. The label adds the CSI code in parentheses when it is
                // not empty, and the tag keeps the code id for saving.
                if (resultCode == 10 && application.getIntentMap().containsKey("cost_code_data")) {
                    CodeCostData codeCostData = (CodeCostData) application.getIntentMap().get("cost_code_data");
                    String costCodeName;
                    if (!codeCostData.getCsi_code().equalsIgnoreCase("")) {
                        costCodeName = codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")";
                    } else {
                        costCodeName = codeCostData.getCsi_name();
                    }
                    let_cost_code.setText(costCodeName);
                    let_cost_code.setTag(codeCostData.getCode_id());
                }
                break;
            case 900:
                // Result 11 from the tag dialog reads the shared map back and refreshes the
                // summary.
                if (resultCode == 11) {
                    isSaveChanges = true;
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                    selectTags();
                }
                break;
        }
    }

    public void setImageCrop(Bitmap bitmap) {
        // Converts the bitmap to a URI with getImageUri and starts the cropper with guidelines
        // shown. Its result returns under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        Uri uri = getImageUri(this, bitmap);
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    private void importedContact(Uri contactData) {
        // Fills the form from a picked contact. The picked row gives the contact id and a fallback
        // number. Further queries by that id collect typed phone numbers, the structured name, the
        // first email, the organisation title, the first postal address and the photo. Any
        // exception is caught and keeps whatever was already set.
        try {
            String id = "", contactId = "", name = "", number = "";
            ContentResolver cr = getContentResolver();
            Cursor cur = null;
            cur = cr.query(contactData, null, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    id = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    contactId = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    name = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    number = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cur.close();
            }
            cur = null;
            String firstName = "";
            String middleName = "";
            String lastName = "";
            String workPhone = "";
            String mobilePhone = "";
            String homePhone = "";
            String otherPhone = "";
            String email = "";
            String title = "";
            String address = "";
            String city = "";
            String zip = "";

            // Every lookup beyond the picked row needs a contact id. Without one, only the picked
            // number is imported.
            if (contactId != null && !TextUtils.isEmpty(contactId.trim())) {

                cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);

                if (cur != null) {
                    // For each phone type, the last matching row wins. Types other than mobile,
                    // work, home and other are ignored.
                    while (cur.moveToNext()) {
                        int type = cur.getInt(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String number1 = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (type) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobilePhone = number1;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workPhone = number1;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                homePhone = number1;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherPhone = number1;
                                break;
                            default:
                                break;
                        }
                    }
                    cur.close();
                    cur = null;
                }

                String nameWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] nameWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                // Name rows are sorted by given name, and only the first row is read before the
                // loop breaks.
                Cursor nameCur = cr.query(ContactsContract.Data.CONTENT_URI, null, nameWhere, nameWhereParams, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nameCur != null) {
                    while (nameCur.moveToFirst()) {
                        firstName = nameCur.getString(nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = nameCur.getString(nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        lastName = nameCur.getString(nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                        break;
                    }
                    nameCur.close();
                    nameCur = null;
                }

                cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                if (cur != null) {

                    if (cur.moveToFirst()) {
                        email = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    cur.close();
                    cur = null;
                }

                String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] whereParameters = new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor notesCur = cr.query(ContactsContract.Data.CONTENT_URI, null, where, whereParameters, null);
                if (notesCur != null) {
                    while (notesCur.moveToFirst()) {
                        String note = notesCur.getString(notesCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                        break;
                    }
                    notesCur.close();
                    notesCur = null;
                }

                String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] orgWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
                if (orgCur != null) {
                    if (orgCur.moveToFirst()) {
                        String orgName = orgCur.getString(orgCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        title = orgCur.getString(orgCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    orgCur.close();
                    orgCur = null;
                }

                String postalWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] postalWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor postalCur = cr.query(ContactsContract.Data.CONTENT_URI, null, postalWhere, postalWhereParams, null);
                if (postalCur != null) {
                    if (postalCur.moveToFirst()) {
                        address = postalCur.getString(postalCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = postalCur.getString(postalCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zip = postalCur.getString(postalCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    postalCur.close();
                    postalCur = null;

                }
                try {

                    final Bitmap photo = ConstantData.retrieveContactPhoto(this, contactId);
                    // A contact photo is shown and saved through savePreviewBitmap, and the
                    // returned value becomes profilePic's tag so saving uploads it. Without a
                    // photo the default user image is shown and the tag keeps its previous value.
                    if (photo != null) {
                        profilePic.setImageBitmap(photo);
                        profilePic.setTag(ConstantData.savePreviewBitmap(photo));
                        rl_profile_pic.setVisibility(View.VISIBLE);
                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These fields are cleared before refilling, so values from an earlier import or
            // typing do not mix with the new contact's data.
            let_first_name.setText("");
            let_last_name.setText("");
            let_cell.setText("");
            let_email.setText("");
            let_title.setText("");
            let_street.setText("");
            let_city.setText("");
            let_zip.setText("");
            // The given name goes to first name. A middle name, when present, is put before the
            // family name in the last name field, both passed through removeAllDigit, so middle
            // Maria and family Lopez give "Maria Lopez". With no family name, the middle name is
            // used alone.
            if (firstName != null) {
                let_first_name.setText(firstName);
            }
            if (lastName != null) {
                let_last_name.setText(lastName);
                if (middleName != null && !middleName.isEmpty()) {
                    let_last_name.setText(removeAllDigit(middleName) + " " + removeAllDigit(lastName));
                }
            } else {
                if (middleName != null && !middleName.isEmpty()) {
                    let_last_name.setText(removeAllDigit(middleName));
                }
            }

            // A mobile number wins and goes to the phone field, with home, then work, then other
            // filling the cell field. A leading 0 is dropped and spaces are removed. For a leading
            // +, the code from ConstantData.getCountryCode moves to the extension. Text before an
            // inner ( also moves there, so "44 (20) 7946" gives extension 44 and phone (20)7946.
            if (mobilePhone != null && !TextUtils.isEmpty(mobilePhone.trim())) {
                mobilePhone = mobilePhone.startsWith("0") ? mobilePhone.substring(1) : mobilePhone;
                mobilePhone = mobilePhone.replaceAll(" ", "");

                if (mobilePhone.contains("+") && mobilePhone.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(mobilePhone);
                    if (mobilePhone.contains(countryCode))
                        mobilePhone = mobilePhone.replace(countryCode, "");
                    et_ext.setText(countryCode);
                } else if (mobilePhone.contains("(") && !mobilePhone.startsWith("(")) {
                    String mExt = mobilePhone.substring(0, mobilePhone.indexOf("("));
                    mobilePhone = mobilePhone.substring(mobilePhone.indexOf("(")).replaceAll(" ", "");
                    et_ext.setText(mExt);
                }
                let_phone.setText(mobilePhone);
                if (homePhone != null && !homePhone.isEmpty()) {
                    let_cell.setText(homePhone);
                } else {
                    if (workPhone != null && !workPhone.isEmpty()) {
                        let_cell.setText(workPhone);
                    } else {
                        if (otherPhone != null && !otherPhone.isEmpty()) {
                            let_cell.setText(otherPhone);
                        }
                    }
                }
            } else if (number != null && !TextUtils.isEmpty(number.trim())) {
                number = number.replaceAll(" ", "");

                if (number.contains("+") && number.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(number);
                    if (number.contains(countryCode))
                        number = number.replace(countryCode, "");
                    et_ext.setText(countryCode);
                } else if (number.contains("(") && !number.startsWith("(")) {
                    String mExt = number.substring(0, number.indexOf("("));
                    number = number.substring(number.indexOf("(")).replaceAll(" ", "");
                    et_ext.setText(mExt);
                }
                let_phone.setText(number);
            } else if (homePhone != null && !TextUtils.isEmpty(homePhone.trim())) {
                let_phone.setText(homePhone);
            } else if (workPhone != null && !TextUtils.isEmpty(workPhone.trim())) {
                let_phone.setText(workPhone);
            }
            if (email != null) {
                let_email.setText(email);
            }
            if (title != null) {
                let_title.setText(title);
            }
            if (address != null) {
                let_street.setText(address);
            }
            if (city != null) {
                let_city.setText(city);
            }
            if (zip != null) {
                let_zip.setText(zip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // For a saved record, a JSON copy gets the current values of the compared fields: names,
        // email, address, title, extension, username, password, role, app access and time card
        // redirect. Any difference from the record, or isSaveChanges, opens the save dialog, as do
        // a new picture, pending uploads or custom field edits. A new record always exits without
        // asking. If the comparison throws, the screen stays open.
        if (employee != null) {
            Employee demoEmployee = gson.fromJson(gson.toJson(employee), Employee.class);
            try {
                demoEmployee.setFirst_name(let_first_name.getText());
                demoEmployee.setLast_name(let_last_name.getText());
                demoEmployee.setEmail(let_email.getText());
                demoEmployee.setAddress1(let_street.getText());
                demoEmployee.setAddress2(let_street2.getText());
                demoEmployee.setTitle(let_title.getText());
                demoEmployee.setPhone_ext(getText(et_ext));
                demoEmployee.setZip(let_zip.getText());
                demoEmployee.setState(let_state.getText());
                demoEmployee.setCity(let_city.getText());
                demoEmployee.setUsername(let_user_name.getText());
                demoEmployee.setPassword(let_password.getText());
                demoEmployee.setRole_id(let_role.getSpinner().getSelectedValue());
                demoEmployee.setApp_access(cb_app_access.isChecked() ? "1" : "0");
                demoEmployee.setRedirect_to_timecard(cb_directly_time_card.isChecked() ? "1" : "0");

                if (!gson.toJson(demoEmployee).equalsIgnoreCase(gson.toJson(employee)) || isSaveChanges) {
                    changesDialog();
                } else {
                    if (profilePic.getTag() != null || editAttachmentView.isImageUpload() ||editAttachmentView.isGalleryImageUpload()|| customFieldsView.isSaveChanges()) {
                        changesDialog();
                    } else {
                        onBackPressedWithExit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    public void onBackPressedWithExit() {
        // Returns RESULT_OK when attachments, notes or certificates changed through API calls
        // during this visit, so the caller can reload; otherwise it returns RESULT_CANCELED. The
        // selected tab's tag is returned either way. If the checks throw, RESULT_OK is used.
        Intent returnData = new Intent();
        try {
            returnData.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall() || isApiCall) {
                setResult(RESULT_OK, returnData);
            } else {
                setResult(RESULT_CANCELED, returnData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, returnData);
        }
        hideSoftKeyboard(EditEmployeeActivity.this);
        finish();
    }

    /**
     * Set once certificates are reloaded from the server. It makes onBackPressedWithExit report
     * RESULT_OK.
     */
    private boolean isApiCall = false;

    public void changesDialog() {
        // Saving from the dialog goes through the save button, so validation and the post-save
        // navigation run as usual. Discarding exits through onBackPressedWithExit.
        DialogHandler.showSaveChangesDialog(EditEmployeeActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Views that the field switcher shows or hides as a group. handleViewHideShow rebuilds the
     * list from the current field contents.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }

    private void setHireDateField() {
        // The picker opens on the current hire date, or on today when the field is empty. A chosen
        // date is written with dateFormatter and moves the release picker's minimum. If it is
        // later than a set release date, e.g. two days after it, the hire date is cleared with a
        // toast. Choosing a date or pressing Cancel resets isBaseOpen so the pickers can open
        // again.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_hire_date.getText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_hire_date.getText()));
        hireDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                let_hire_date.setText(dateFormatter.format(newDate.getTime()));
                endDateRestrict();
                isBaseOpen = false;
                long hireDate = ConstantData.getDateToMillis(application.getDateFormat(), let_hire_date.getText());
                long releaseDate = ConstantData.getDateToMillis(application.getDateFormat(), let_release_date.getText());
                if (releaseDate != 0 && hireDate > releaseDate) {
                    ContractorApplication.showToast(EditEmployeeActivity.this, "Hire date should not be greater than Release Date.", false);
                    stopprogressdialog();
                    let_hire_date.setText("");
                }

            }


        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hireDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }

            }
        });
    }

    private void setReleaseDateField() {
        // Built the same way as the hire picker, but a release date earlier than the hire date
        // clears the release field instead. The minimum set by endDateRestrict normally keeps such
        // dates out of reach.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_release_date.getText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_release_date.getText()));
        reelesDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                let_release_date.setText(dateFormatter.format(newDate.getTime()));
                endDateRestrict();
                isBaseOpen = false;
                long hireDate = ConstantData.getDateToMillis(application.getDateFormat(), let_hire_date.getText());
                long releaseDate = ConstantData.getDateToMillis(application.getDateFormat(), let_release_date.getText());
                if (releaseDate != 0 && hireDate > releaseDate) {
                    ContractorApplication.showToast(EditEmployeeActivity.this, "Hire date should not be greater than Release Date.", false);
                    stopprogressdialog();
                    let_release_date.setText("");
                }
            }


        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        reelesDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }

            }
        });

    }

    private void setDOBDateField() {
        // The birth date picker opens on the stored date or today, and its maximum date is the
        // moment it was built, so future dates cannot be chosen.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_dob.getText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_dob.getText()));
        DobPickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                let_dob.setText(dateFormatter.format(newDate.getTime()));
                isBaseOpen = false;
            }


        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DobPickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        DobPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }

            }
        });
    }

    public void deleteActivity(String id, int position) {
        // Deletes an activity by id and shows the server message. On success it removes the item
        // at position from the list and rebuilds the card, so position must index the current
        // list.
        startprogressdialog();
        mAPIService.delete_leadActivity("delete_lead_activity", id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {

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

    public void deleteContact(String id, int position) {
        // Deletes a training certificate by id. On success it removes the certificate by position
        // from al_empCertificateData, refreshes the existing adapter and recomputes the list
        // height. Otherwise the server message is shown.
        startprogressdialog();
        mAPIService.delete_certificate_contact("delete_employee_certificate", id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EmployeeCertificateResponse>() {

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

    private void handleViewHideShow() {
        // Rebuilds hideShowView. For a new record, a fixed set of optional fields goes in, the
        // wage field only with write access to employee_wage, and nothing is hidden directly. For
        // a saved record, each empty field joins the list and filled fields are made visible, so
        // Show Common hides only empty fields.
        hideShowView = new ArrayList<>();
        if (employee == null) {
            hideShowView.add(let_group_crew);
            hideShowView.add(let_tags);
            hideShowView.add(let_street2);
            hideShowView.add(let_release_date);
            hideShowView.add(let_dl_id);
            hideShowView.add(let_billing_rate);
            hideShowView.add(let_burden_rate);
            hideShowView.add(ll_emergency_contact);
            hideShowView.add(let_emergency_contact);
            hideShowView.add(fl_phone);
            hideShowView.add(let_relationship);
            if (hasAccess("employee_wage")) {
                hideShowView.add(let_wage_rate);
            }
        } else {
            if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
                rl_profile_pic.setVisibility(View.VISIBLE);
            } else {
                rl_profile_pic.setVisibility(View.GONE);
                hideShowView.add(rl_profile_pic);
            }
            if (checkIsEmpty(let_group_crew.getText())) {
                hideShowView.add(let_group_crew);
            } else {
                let_group_crew.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_tags.getText())) {
                hideShowView.add(let_tags);
            } else {
                let_tags.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_release_date.getText())) {
                hideShowView.add(let_release_date);
            } else {
                let_release_date.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_dl_id.getText())) {
                hideShowView.add(let_dl_id);
            } else {
                let_dl_id.setVisibility(View.VISIBLE);
            }

            // With read access to employee_wage, empty rate fields join the list, and all three
            // are disabled unless write access through hasAccess enables them again. Without read
            // access, the rate fields are taken out of the list and hidden, so Show All cannot
            // reveal them.
            if (hasAccessRead("employee_wage")) {
                if (checkIdIsEmpty(let_wage_rate.getText())) {
                    hideShowView.add(let_wage_rate);
                    let_wage_rate.setVisibility(View.GONE);
                } else {
                    let_wage_rate.setVisibility(View.VISIBLE);
                }
                if (checkIdIsEmpty(let_billing_rate.getText())) {
                    hideShowView.add(let_billing_rate);
                    let_billing_rate.setVisibility(View.GONE);
                } else {
                    let_billing_rate.setVisibility(View.VISIBLE);
                }
                if (checkIsEmpty(let_burden_rate.getText())) {
                    hideShowView.add(let_burden_rate);
                } else {
                    let_burden_rate.setVisibility(View.VISIBLE);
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
                let_wage_rate.setVisibility(View.GONE);
                let_billing_rate.setVisibility(View.GONE);
                let_burden_rate.setVisibility(View.GONE);
                let_wage_rate.setEnabled(false);
                let_billing_rate.setEnabled(false);
                let_burden_rate.setEnabled(false);
            }
            // The emergency block is hidden only when the name, phone and relationship key are all
            // empty. Each part is also listed on its own, so Show Common can hide just the empty
            // parts of a filled block.
            if (checkIsEmpty(let_emergency_contact.getText()) && checkIsEmpty(let_emergency_phone.getText()) && checkIsEmpty(employee.getEmergency_relationship_key())) {
                ll_emergency_contact.setVisibility(View.GONE);
                hideShowView.add(ll_emergency_contact);
            } else ll_emergency_contact.setVisibility(View.VISIBLE);
            if (checkIsEmpty(let_emergency_contact.getText())) {
                hideShowView.add(let_emergency_contact);
            } else let_emergency_contact.setVisibility(View.VISIBLE);
            if (checkIsEmpty(let_emergency_phone.getText())) {
                hideShowView.add(fl_phone);
            } else fl_phone.setVisibility(View.VISIBLE);
            if (checkIsEmpty(employee.getEmergency_relationship_key())) {
                hideShowView.add(let_relationship);
            } else let_relationship.setVisibility(View.VISIBLE);

            // These checks read the record's stored values rather than the field text, and they
            // hide empty fields straight away as well as listing them.
            if (checkIsEmpty(employee.getEmployee_id())) {
                hideShowView.add(let_emp_id);
                let_emp_id.setVisibility(View.GONE);
            } else let_emp_id.setVisibility(View.VISIBLE);
            if (checkIsEmpty(employee.getUser_dob())) {
                hideShowView.add(let_dob);
                let_dob.setVisibility(View.GONE);
            } else let_dob.setVisibility(View.VISIBLE);
            if (checkIsEmpty(employee.getSsn_id())) {
                hideShowView.add(let_ssn_id);
                let_ssn_id.setVisibility(View.GONE);
            } else let_ssn_id.setVisibility(View.VISIBLE);
            if (checkIsEmpty(employee.getDriving_license())) {
                hideShowView.add(let_dl_id);
                let_dl_id.setVisibility(View.GONE);
            } else let_dl_id.setVisibility(View.VISIBLE);
            if (checkIsEmpty(employee.getHire_date())) {
                hideShowView.add(let_hire_date);
                let_hire_date.setVisibility(View.GONE);
            } else let_hire_date.setVisibility(View.VISIBLE);

            if (checkIsEmpty(employee.getRelease_date())) {
                hideShowView.add(let_release_date);
                let_release_date.setVisibility(View.GONE);
            } else let_release_date.setVisibility(View.VISIBLE);

            // The employee details header is shown when at least one of its fields is visible.
            // Otherwise it is hidden and listed, so Show All brings it back along with its fields.
            if (let_emp_id.getVisibility() == View.VISIBLE || let_dob.getVisibility() == View.VISIBLE || let_ssn_id.getVisibility() == View.VISIBLE || let_dob.getVisibility() == View.VISIBLE || let_wage_rate.getVisibility() == View.VISIBLE || let_burden_rate.getVisibility() == View.VISIBLE || let_dl_id.getVisibility() == View.VISIBLE || let_hire_date.getVisibility() == View.VISIBLE || let_release_date.getVisibility() == View.VISIBLE || let_billing_rate.getVisibility() == View.VISIBLE) {
                tv_title_employee.setVisibility(View.VISIBLE);
            } else {
                hideShowView.add(tv_title_employee);
                tv_title_employee.setVisibility(View.GONE);
            }

        }
    }

    private void setRoleSpinner() {
        // Builds spinner items from the cached roles, using role id as type id and role name as
        // name. For a saved record, the matching role's modules are summarised while the items are
        // built. Selecting a role reads modules from rolesArrayList at the spinner position, which
        // works because both lists share order. The record's role id, or an empty value for a new
        // record, is then preselected.
        ArrayList<Types> rolesArray = new ArrayList<>();
        for (int i = 0; i < ConstantData.rolesArrayList.size(); i++) {
            Types types = new Types();
            types.setType_id(ConstantData.rolesArrayList.get(i).getRole_id());
            types.setName(ConstantData.rolesArrayList.get(i).getRole_name());
            rolesArray.add(types);
            if (employee != null && !checkIdIsEmpty(employee.getRole_id())) {
                if (ConstantData.rolesArrayList.get(i).getRole_id().equals(employee.getRole_id())) {
                    setCompanyRolesModule(ConstantData.rolesArrayList.get(i).getAccess_modules());
                }
            }
        }

        let_role.getSpinner().setItems(rolesArray);
        let_role.getSpinner().setShowHeader(false);
        let_role.getSpinner().setUseKey(false);
        let_role.getSpinner().build(types -> {
            let_role.setText(types.getName());
            try {
                setCompanyRolesModule(ConstantData.rolesArrayList.get(let_role.getSpinner().getSelectedItemPosition()).getAccess_modules());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (employee != null) {
            let_role.getSpinner().setSelectedValue(employee.getRole_id());
        } else {
            let_role.getSpinner().setSelectedValue("");
        }
    }

    private void getCustomField(boolean isResume) {
        // Fetches the module's custom field definitions only for a new employee, since a saved
        // record carries its own definitions. It also requires custom-field write permission. The
        // definitions are parsed from module_setting.custom_field_form_json_decode and built
        // without stored values. Parse errors and request failures are ignored.
        if (employee != null)
            return;
        if (!application.isWriteCustomFields())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());
        map.put("dir_type", "2");
        new PostRequest(this, map, isResume, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String jsonResponse = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    Type listType2 = new TypeToken<ArrayList<CustomField>>() {
                    }.getType();
                    ArrayList<CustomField> customFields = new Gson().fromJson(jsonResponse, listType2);
                    setCustomFields(customFields, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    public void getRoles() {
        // Needs a logged-in user. On success "1" it first rebuilds
        // ConstantData.rolesAccessModulesArrayList from modules, because getModuleDisplayName
        // reads that list while roles are parsed. It then rebuilds ConstantData.rolesArrayList
        // from data and builds the spinner. A role whose access_modules fails part-way keeps the
        // modules read so far.
        if (application.getLoginUser() == null)
            return;
        startprogressdialog();
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_role");
        map.put("status", "0");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        new PostRequest(this, map, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("1")) {


                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray accessModulesarray = jsonObject.getJSONArray("modules");
                        for (int i = 0; i < accessModulesarray.length(); i++) {
                            JSONObject modulesObject = accessModulesarray.getJSONObject(i);
                            AccessModuleModel model = new AccessModuleModel();
                            model.setModule_id(modulesObject.getString("module_id"));
                            model.setModule_name(modulesObject.getString("module_name"));
                            model.setDisplay_name(modulesObject.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(model);
                        }

                        ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectInner = jsonArray.getJSONObject(i);
                            RoleModel roleModel = new RoleModel();
                            roleModel.setRole_id(jsonObjectInner.getString("role_id"));
                            roleModel.setRole_name(jsonObjectInner.getString("role_name"));
                            roleModel.setRole_note(jsonObjectInner.getString("role_note"));
                            roleModel.setAdmin_id(jsonObjectInner.getString("admin_id"));
                            roleModel.setUser_id(jsonObjectInner.getString("user_id"));
                            roleModel.setCompany_id(jsonObjectInner.getString("company_id"));
                            roleModel.setDate_added(jsonObjectInner.getString("date_added"));
                            roleModel.setDate_modified(jsonObjectInner.getString("date_modified"));
                            roleModel.set_deleted(jsonObjectInner.getString("is_deleted"));
                            roleModel.setRole_parent_id(jsonObjectInner.getString("role_parent_id"));
                            roleModel.setDemo_parent_role_id(jsonObjectInner.getString("demo_parent_role_id"));
                            roleModel.setDemo_data(jsonObjectInner.getString("demo_data"));
                            roleModel.setPrimary_role_access(jsonObjectInner.getString("primary_role_access"));
                            roleModel.setAllow_delete_items(jsonObjectInner.getString("allow_delete_items"));
                            roleModel.setStatus(jsonObjectInner.getString("status"));
                            roleModel.setAssigned_role(jsonObjectInner.getString("assigned_role"));

                            LinkedHashMap<String, AccessModules> accessModules = new LinkedHashMap<>();
                            try {
                                JSONObject access_module_obj = jsonObjectInner.getJSONObject("access_modules");
                                Iterator<String> keys = access_module_obj.keys();
                                while (keys.hasNext()) {
                                    String modulekey = keys.next();

                                    JSONObject moduleObj = access_module_obj.getJSONObject(modulekey);

                                    AccessModules modules = new AccessModules();
                                    modules.setAccess_id(moduleObj.getString("access_id"));
                                    modules.setRole_id(moduleObj.getString("role_id"));
                                    modules.setCan_write(moduleObj.getString("can_write"));
                                    modules.setCan_read(moduleObj.getString("can_read"));
                                    modules.setAccess_to_all_data(moduleObj.getString("access_to_all_data"));
                                    modules.setAllow_modify_timecard(moduleObj.getString("allow_modify_timecard"));
                                    modules.setAllow_view_all_activities(moduleObj.getString("allow_view_all_activities"));
                                    modules.setPrompt_generate_daily_log(moduleObj.getString("prompt_generate_daily_log"));
                                    modules.setModule_id(moduleObj.getString("module_id"));
                                    modules.setModule_name(moduleObj.getString("module_name"));
                                    modules.setDisplay_name(getModuleDisplayName(modules.getModule_id()));
                                    accessModules.put(modulekey, modules);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            roleModel.setAccess_modules(accessModules);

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

    private String getModuleDisplayName(String module_id) {
        // Searches the cached module list by module id. It returns an empty string when the id is
        // not found.
        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(module_id)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

    /**
     * Assigned projects keyed by project id, in insertion order. They are converted to the
     * assigned_projects parameter through HashMapHandler.getProjectIds.
     */
    public LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();

    public void projectSelected() {
        // A single project is shown by name. Two or more show a count, so two projects give "2
        // Selected", and an empty map clears the field.
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 1) {
                StringBuilder tempString = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData dataModel = projectHashMap.get(key);
                    if (dataModel != null) {
                        if (tempString.toString().equalsIgnoreCase("")) {
                            tempString = new StringBuilder(dataModel.getProject_name());
                        } else {
                            tempString.append(", ").append(dataModel.getProject_name());
                        }
                    }
                }
                let_assigned_projects.setText("" + tempString.toString());
            } else {
                let_assigned_projects.setText(projectHashMap.size() + " Selected");
            }
        } else {
            let_assigned_projects.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(EditEmployeeActivity.this);
    }
}

/*
 * Builds the screen that creates or edits one contractor directory record, with tabs for details,
 * app access, history and custom fields. When the application's current model is an Employee, the
 * form is filled from it and saved with an update operation; otherwise the form starts blank and
 * saves as an add. Pickers for services, tags, projects, cost code, roles, insurance, licenses,
 * contacts and the photo are launched for results, and several hand their selection back through
 * static maps in ConstantData, which onActivityResult takes over and then resets. Saving validates
 * the form, uploads a pending profile picture and attachments first, and posts all fields in one
 * request. It then saves custom fields and either opens the preview or goes on to add a contact,
 * while back navigation compares a JSON copy of the record with the form to decide whether to ask
 * about unsaved changes.
 */
package com.torvenor.directory;

import com.torvenor.model.AccessModuleModel;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.HashMapHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomRatingBar;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.ServicesDialog;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.directory.vendor.VendorHistoryTableAdapter;
import com.torvenor.directory.vendor.VendorHistoryTableData;
import com.torvenor.model.AccessModules;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.Insurance;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.RoleModel;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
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
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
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
 * Implements the callback of EditAdditionContactView, registered in setListeners, so that view's
 * add and item taps arrive at onAddContactClick and onItemClick below.
 */
public class EditContractorActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    @BindView(R.id.imgToolTip1)
    AppCompatImageView imgToolTip1;
    @BindView(R.id.cv_licenses_data)
    CardView cv_licenses_data;
    @BindView(R.id.cv_insurance_data)
    CardView cv_insurance_data;
    @BindView(R.id.rv_insurance)
    RecyclerView rv_insurance;
    @BindView(R.id.rv_licenses)
    RecyclerView rv_licenses;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView((R.id.let_company_name))
    LinearEditTextView let_company_name;
    @BindView((R.id.let_first_name))
    LinearEditTextView let_first_name;
    @BindView((R.id.let_last_name))
    LinearEditTextView let_last_name;
    @BindView((R.id.let_phone))
    LinearMaskEditTextView let_phone;

    /**
     * Receives the country-code prefix split off a phone number during contact import, and is sent
     * as phone_ext on save; it is read through getText(...) rather than a getter of its own.
     */
    @BindView((R.id.editPhoneExt))
    CustomEditText editPhoneExt;
    @BindView((R.id.let_cell))
    LinearMaskEditTextView let_cell;
    @BindView((R.id.let_fax))
    LinearMaskEditTextView let_fax;
    @BindView((R.id.let_title))
    LinearEditTextView let_title;
    @BindView((R.id.let_email))
    LinearEmailEditTextView let_email;
    @BindView((R.id.let_website))
    LinearEditTextView let_website;
    @BindView((R.id.let_txt_id))
    LinearEditTextView let_txt_id;
    /**
     * Address autocomplete field; choosing a suggestion geocodes it and overwrites street,
     * street2, city, state and zip through the place listener in setListeners.
     */
    @BindView((R.id.let_street))
    LinearAddressEditTextView let_street;
    @BindView((R.id.let_street2))
    LinearEditTextView let_street2;
    @BindView((R.id.let_city))
    LinearEditTextView let_city;
    @BindView((R.id.let_state))
    LinearEditTextView let_state;
    @BindView((R.id.let_zip))
    LinearEditTextView let_zip;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    /**
     * Shown together with ll_email only when the record's email bounce status is "1"; setListeners
     * hides ll_email first and updateData decides afterwards.
     */
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.cb_show_in_crew_schedule)
    CheckBox cb_show_in_crew_schedule;
    /**
     * Made visible in initViews only when isQBUser holds and the user's qb_country is AU;
     * saveRecord sends tpar "1" only when the box is both visible and checked, so a hidden box
     * always sends "0".
     */
    @BindView(R.id.cb_tpar)
    CheckBox cb_tpar;
    @BindView(R.id.cb_costCode)
    CheckBox cb_costCode;
    @BindView(R.id.iv_profile_plus)
    AppCompatImageView iv_profile_plus;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    /**
     * The tag of this field holds the chosen cost code id and the text holds its display label.
     * saveRecord reads the tag, so the two must be set together, as the cost-code result case in
     * onActivityResult does.
     */
    @BindView(R.id.let_cost_code)
    LinearEditTextView let_cost_code;
    @BindView((R.id.tv_import_from_phone))
    CustomTextView tv_import_from_phone;
    @BindView((R.id.iv_add_insurance))
    AppCompatImageView iv_add_insurance;
    @BindView((R.id.iv_add_licenses))
    AppCompatImageView iv_add_licenses;
    @BindView((R.id.ll_insurance))
    LinearLayout ll_insurance;
    @BindView((R.id.ll_licenses))
    LinearLayout ll_licenses;
    @BindView((R.id.let_scope_of_work))
    LinearEditTextView let_scope_of_work;
    @BindView((R.id.let_tags))
    LinearEditTextView let_tags;
    @BindView((R.id.let_user_name))
    LinearEditTextView let_user_name;
    @BindView((R.id.let_password))
    LinearEditTextView let_password;
    @BindView((R.id.rl_profile_pic))
    RelativeLayout rl_profile_pic;
    @BindView((R.id.progressBar))
    ProgressBar progressBar;
    /**
     * The tag holds a pending image: a String path after cropping, or a File after contact import.
     * A non-null tag makes Save upload the image first and makes back navigation offer the save
     * dialog; updateData clears it.
     */
    @BindView((R.id.profilePic))
    CircleImageView profilePic;
    @BindView((R.id.textTitle))
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.let_role)
    LinearEditTextView let_role;
    @BindView(R.id.let_company_role)
    LinearEditTextView let_company_role;
    /**
     * Toggles between showing every field and hiding the optional ones listed in hideShowView;
     * onTabChange shows it only on the Details tab.
     */
    @BindView((R.id.tv_field_swicher))
    FieldChangeButton tv_field_swicher;
    @BindView(R.id.ns_access_tab)
    NestedScrollView ns_access_tab;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    /**
     * Overlay over the Access tab's options, shown whenever app access is unchecked and also for a
     * main contact who already has access.
     */
    @BindView(R.id.ll_disable_view)
    LinearLayout ll_disable_view;

    @BindView(R.id.ll_history_tab)
    LinearLayout ll_history_tab;

    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView((R.id.let_assigned_projects))
    LinearEditTextView let_assigned_projects;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;

    @BindView(R.id.tv_created_by_access)
    CustomTextView tv_created_by_access;


    @BindView((R.id.imgToolTipCostCode))
    AppCompatImageView imgToolTipCostCode;

    /**
     * Each tab carries a tag that onTabChange matches against Details, Access, History and Custom;
     * isValidData selects positions 0 and 1 directly, so Details and Access must keep the first
     * two slots.
     */
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.cb_app_access)
    CheckBox cb_app_access;
    @BindView((R.id.cb_directly_time_card))
    CheckBox cb_directly_time_card;

    @BindView(R.id.tv_last_login)
    CustomTextView tv_last_login;

    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;

    @BindView(R.id.ll_last_login)
    LinearLayout ll_last_login;
    /**
     * Marks edits that the JSON comparison in onBackPressed cannot see: rating, favorite and
     * assigned projects. When true, leaving an existing record always offers the save dialog.
     */
    private boolean isSaveChanges = false;
    /**
     * Request code for the system contact picker, matched in the first switch of onActivityResult.
     */
    private static final int REQ_PICK_CONTACT = 12;
    /**
     * The record being edited, or null for a new one. Most methods branch on null to choose add or
     * update behavior, and a successful save replaces it with the server's copy.
     */
    Employee employee;
    /**
     * Module entry looked up under the key "directories"; its module name fills the empty
     * custom-field message.
     */
    Modules directoryMenu;

    LanguageHelper languageHelper;

    /**
     * Compared with the field's exact input type in isPasswordVisible and written by the enable
     * methods; a field reporting any other value counts as hidden.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;


    /**
     * Scope-of-work selections keyed by service id. LinkedHashMap keeps insertion order, so the
     * label and the comma-joined service ids sent on save follow the order in which items were
     * loaded or chosen.
     */
    public LinkedHashMap<String, ServiceData> scopeOfWork = new LinkedHashMap<>();
    /**
     * Selected tags keyed by tag id; passed to and returned from the tag dialog through
     * ConstantData.tagCategoryHashMap.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Assigned projects keyed by project id; rebuilt from the record in selectAssignedProjects and
     * replaced by the project dialog's result.
     */
    public LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Set to "AddContact" when the user asks to add a contact before a new record exists. After
     * the save, a non-empty value keeps this screen open and leads to the contact form instead of
     * the preview.
     */
    String ACTION = "";
    /**
     * Insurance entries shown in rv_insurance; replaced wholesale by updateData and
     * getInsuranceLicenses, and shrunk by index in deleteInsurance.
     */
    ArrayList<Insurance> insuranceArray = new ArrayList();
    /**
     * Holds the record's licenses, filled from getLicenses, and feeds rv_licenses and the license
     * edit and delete paths.
     */
    ArrayList<Insurance> policyArray = new ArrayList();
    InsuranceLicencesAdapter insuranceAdapter;
    InsuranceLicencesAdapter policyAdapter;
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Optional views that "common fields" mode hides and "all fields" mode shows;
     * handleViewHideShow rebuilds it from the current data.
     */
    ArrayList<View> hideShowView = new ArrayList<View>();

    /**
     * Used in onBackPressed to deep-copy and serialise the record for change detection.
     */
    Gson gson;


    /**
     * The order matters: views must be bound before initViews, and initViews loads employee and
     * menuModule, which setListeners, setCommonNotes and setHistoryTableData all read, so those
     * calls must stay after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contractor);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        setCommonNotes();
        setHistoryTableData();
        // Hides the bottom Save/Cancel bar while the soft keyboard is open and brings it back
        // through showBottomView when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(EditContractorActivity.this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });

        try {
            // The "Tab" extra is read as an int index. An index past the last tab makes getTabAt
            // return null, requireNonNull throws, and the catch leaves the current tab selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks ApiCallHandler for the custom-field data and redraws customFieldsView when its
        // callback runs.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            customFieldsView.refreshData();
        });
    }


    /**
     * Loads the record, module entries and API service, builds the tabs, and then branches. An
     * existing record fills the form through updateData, while a new one keeps the form empty,
     * shows contact import and hides insurance, licenses and History.
     */
    private void initViews() {

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_contractor));
        // Any model type that is not an Employee leaves employee null, which puts the whole screen
        // in add mode.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }
        menuModule = application.getModule("contractors");
        directoryMenu = application.getModule("directories");
        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        // Must run after employee is assigned, because the History tab is added only for an
        // existing record.
        initTabViews();
        // The tab listener is attached after the tabs are added, so the initial panel layout is
        // set by this direct call.
        onTabChange("Details");
        setAttachments();
        String phoneFormat = "";
        // A missing user setting throws here and is caught, leaving phoneFormat empty so the
        // default mask below is kept.
        try {
            phoneFormat = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }
        String mask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            // The lowercased format has each x replaced by 9 to form the mask, e.g. "XXX-XXX-XXXX"
            // becomes "xxx-xxx-xxxx" and then "999-999-9999"; the same mask goes to phone, cell
            // and fax.
            if (!checkIsEmpty(phoneFormat)) {
                mask = phoneFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        let_phone.setMask(mask);
        let_cell.setMask(mask);
        let_fax.setMask(mask);
        if (isQBUser && application.getUserSetting().getQb_country().equalsIgnoreCase("AU")) {
            cb_tpar.setVisibility(View.VISIBLE);
        }
        // The password starts with its eye control hidden and the closed-eye drawable set.
        let_password.setEyeVisible(false);
        let_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);
            ll_insurance.setVisibility(View.GONE);
            ll_licenses.setVisibility(View.GONE);
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            String Date = dateFormat.format(Calendar.getInstance().getTime());
            CustomDateFormat timeformat = new CustomDateFormat("hh:mm a");
            String Time = timeformat.format(Calendar.getInstance().getTime());
            // Fetches the module's blank custom-field form; getCustomField returns at once for an
            // existing record, so it acts only in this branch.
            getCustomField(true);
            removeTab(bottom_tabs, "History");
        }
        // Roles are needed in both modes, for the role spinner on the Access tab.
        setRoles();

    }

    /**
     * Adds Details and Access first, then History only for an existing record, then Custom at the
     * end when custom fields are writable. Without writable custom fields the whole tab bar is
     * hidden, leaving Details as the only reachable panel.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Access"), 1);
        if (employee != null) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 2);
            if (application.isWriteCustomFields()) {
                bottom_tabs.setVisibility(View.VISIBLE);
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            } else {
                bottom_tabs.setVisibility(View.GONE);
            }
        } else {
            if (application.isWriteCustomFields()) {
                bottom_tabs.setVisibility(View.VISIBLE);
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            } else {
                bottom_tabs.setVisibility(View.GONE);
            }
        }
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag, not its displayed text, picks the panel, so every tag must be one
                // of the names onTabChange checks.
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

    /**
     * Hides every panel and then shows one by name, ignoring case. The details scroll view is the
     * default, so an unknown name leaves Details visible with the field switcher hidden.
     */
    private void onTabChange(String stringExtra) {
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ns_access_tab.setVisibility(View.GONE);
        if (stringExtra.equalsIgnoreCase("Details")) {
            tv_field_swicher.setVisibility(View.VISIBLE);
        } else if (stringExtra.equalsIgnoreCase("Access")) {
            ns_scrollView.setVisibility(View.GONE);
            ns_access_tab.setVisibility(View.VISIBLE);
        } else if (stringExtra.equalsIgnoreCase("History")) {
            ns_scrollView.setVisibility(View.GONE);
            ll_history_tab.setVisibility(View.VISIBLE);
        } else if (stringExtra.equalsIgnoreCase("Custom")) {
            ns_scrollView.setVisibility(View.GONE);
            ll_custom_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attachments are listed only for an existing record; for a new one the view only receives the
     * module.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    /**
     * Roles are cached in the static ConstantData.rolesArrayList, so only the first screen that
     * needs them sends get_role; later screens build the spinner straight from the cache.
     */
    private void setRoles() {
        if (ConstantData.rolesArrayList == null) {
            getRoles();
        } else {
            setRoleSpinner();
        }
    }

    /**
     * Copies the stored record into every field and sub-view. It runs on open and again after a
     * save that was made to add a contact, so each step here must tolerate being repeated.
     */
    private void updateData() {
        ll_last_login.setVisibility(View.VISIBLE);
        tv_import_from_phone.setVisibility(View.GONE);
        iv_add_insurance.setVisibility(View.VISIBLE);
        ll_insurance.setVisibility(View.VISIBLE);
        iv_add_licenses.setVisibility(View.VISIBLE);
        ll_licenses.setVisibility(View.VISIBLE);
        let_company_name.setText(employee.getCompany_name());
        let_first_name.setText(employee.getFirst_name());
        let_last_name.setText(employee.getLast_name());
        let_phone.setText(employee.getPhone());
        editPhoneExt.setText(employee.getPhone_ext());
        let_cell.setText(employee.getCell());
        let_fax.setText(employee.getFax());
        let_title.setText(employee.getTitle());
        let_email.setText(employee.getEmail());
        let_website.setText(employee.getWebsite());
        // The tax id takes precedence; when it is empty the business id fills the same field, and
        // onBackPressed mirrors this when comparing.
        if (!checkIsEmpty(employee.getTax_id())) {
            let_txt_id.setText(employee.getTax_id());
        } else if (!checkIsEmpty(employee.getBusiness_id())) {
            let_txt_id.setText(employee.getBusiness_id());
        } else {
            let_txt_id.setText("");
        }
        let_street.setText(employee.getAddress1());
        let_street2.setText(employee.getAddress2());
        let_city.setText(employee.getCity());
        let_state.setText(employee.getState());
        let_zip.setText(employee.getZip());
        // Flags on the record are strings, and only "1" counts as checked.
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        // An empty rating string leaves 0; otherwise the integer text is parsed, e.g. "4" gives a
        // rating of 4.0.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        simpleRatingBar.setRating(rating);
        // Only image values containing "https" are loaded into the profile picture.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        }
        cb_show_in_crew_schedule.setChecked(employee.getShow_in_crew_schedule().equals("1"));
        cb_tpar.setChecked(employee.getTpar().equals("1"));

        // Clears any picked image, so a reload does not upload it again or count it as an unsaved
        // change.
        profilePic.setTag(null);
        let_email.setContentDescription(employee.getEmail());
        tv_hard_bounce.setText(employee.getBounce_message());
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else {
            ll_email.setVisibility(View.GONE);
        }

        cb_costCode.setChecked(employee.getEnable_default_cost_code().equals("1"));
        // The cost code is filled only while the record's default cost code is enabled. Otherwise
        // the tag is cleared, so no stale id is read back on save.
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

        // Contacts, insurance and licenses come from the record and are pushed into their adapters
        // right after.
        contactDatas = employee.getContacts();
        setContactAdapter();

        insuranceArray = employee.getInsurance();
        policyArray = employee.getLicenses();
        insuranceList();
        policyList();
        selectTagUpdate();
        setAttachments();
        // Scope names come from a static cache; when it is empty, getGroup fetches it first and
        // then calls setScopeService itself.
        if (ConstantData.scopeOfService == null || ConstantData.scopeOfService.isEmpty()) {
            getGroup();
        } else {
            setScopeService();
        }

        // The same created-by line is shown at the top of all four tab panels.
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_access.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        cb_directly_time_card.setChecked(employee.getRedirect_to_timecard().equals("1"));
        let_user_name.setText(employee.getUsername());
        let_password.setText(employee.getPassword());
        let_role.setText(employee.getAccess_role());
        // Reset first, so a record without a login date shows nothing; with both parts present it
        // reads "date at time".
        tv_last_login.setText("");
        if (!checkIsEmpty(employee.getLast_logged_in())) {
            tv_last_login.setText(employee.getLast_logged_in());
            if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                tv_last_login.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
            }
        }
        // Posted to the main looper rather than run directly, so the keyboard is hidden after the
        // work already queued has run.
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboardRunnable(EditContractorActivity.this));
        selectAssignedProjects();

        // Must run after the fields are filled, because it decides from their current text which
        // optional views to hide.
        handleViewHideShow();

        setCustomTabData();
    }

    /**
     * Rebuilds projectHashMap from two parallel comma lists of ids and names. For ids "12,15" and
     * names "Alpha,Beta" it yields 12→Alpha and 15→Beta. When the names list is shorter, the
     * missing name is skipped by the catch and that project keeps no name, and ids that
     * checkIdIsEmpty rejects are left out.
     */
    private void selectAssignedProjects() {
        projectHashMap = new LinkedHashMap<>();
        if (!checkIdIsEmpty(employee.getAssigned_projects())) {

            String[] sp_data = new String[0];
            String[] sp_data_name = new String[0];
            if (employee.getAssigned_projects().contains(",")) {
                sp_data = employee.getAssigned_projects().split(",");
                sp_data_name = employee.getAssigned_project_names().split(",");

            } else {
                sp_data = new String[]{employee.getAssigned_projects()};
                sp_data_name = new String[]{employee.getAssigned_project_names()};
            }

            for (int i = 0; i < sp_data.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(sp_data[i]);
                try {
                    projectData.setProject_name(sp_data_name[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!checkIdIsEmpty(projectData.getId())) {
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
        }
        // Refreshes the label even when no projects are assigned, which clears any older text.
        projectSelected();
    }

    /**
     * True only when the input type equals INPUT_TYPE_VISIBLE_PASSWORD exactly.
     */
    private boolean isPasswordVisible(CustomEditText text) {
        return text.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    /**
     * setInputType can swap the typeface for password input types, so the face read beforehand is
     * set back afterwards.
     */
    private void enableInputVisiblePassword(CustomEditText text) {
        Typeface face = text.getTypeface();
        text.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        text.setTypeface(face);
    }

    private void enableInputHiddenPassword(CustomEditText text) {
        Typeface face = text.getTypeface();
        text.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        text.setTypeface(face);
    }

    /**
     * Shows the role's access modules on the company-role field: up to two display names joined by
     * ", ", otherwise a count such as "3 Selected", and an empty string for an empty map. Null
     * entries are skipped.
     */
    private void setCompanyRolesModule(HashMap<String, AccessModules> moduleHashMap) {
        if (moduleHashMap.size() != 0) {
            if (moduleHashMap.size() <= 2) {
                StringBuilder name = new StringBuilder();
                for (String key : moduleHashMap.keySet()) {
                    AccessModules accessModules = moduleHashMap.get(key);
                    if (accessModules != null) {
                        if (name.toString().equalsIgnoreCase("")) {
                            name = new StringBuilder(accessModules.getDisplay_name());
                        } else {
                            name.append(", ").append(accessModules.getDisplay_name());
                        }
                    }
                }
                let_company_role.setText(name.toString());
            } else {
                let_company_role.setText(String.format("%s Selected", moduleHashMap.size()));
            }
        } else {
            let_company_role.setText("");
        }
    }

    /**
     * Builds the History tab with one table per module the current user can read. Bills and bill
     * payments both depend on the bills permission, and emails are added with no check. Each table
     * gets a fixed position number and, for a new record or one without modules, an empty list.
     */
    private void setHistoryTableData() {
        ArrayList<VendorHistoryTableData> items = new ArrayList<>();

        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(1);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getBills());
            }
            tableData.setData(projectData);
            items.add(tableData);
        }

        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(3);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getBill_payments());
            }
            tableData.setData(projectData);
            items.add(tableData);
        }


        if (hasAccessReadWithEnable("document_writer")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(6);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getDocument_writer());
            }
            tableData.setData(projectData);
            items.add(tableData);
        }

        {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(7);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getEmails());
            }
            tableData.setData(projectData);
            items.add(tableData);

        }

        if (hasAccessReadWithEnable("projects")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(5);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getProjects());
            }
            tableData.setData(projectData);
            items.add(tableData);
        }

        if (hasAccessReadWithEnable("purchase_orders")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(2);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getPurchase_orders());
            }
            tableData.setData(projectData);
            items.add(tableData);
        }

        if (hasAccessReadWithEnable("sub_contracts")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(4);
            ArrayList<ProjectData> projectData = new ArrayList<>();
            if (employee != null && employee.getModules() != null) {
                projectData = new ArrayList<>(employee.getModules().getSub_contracts());
            }
            tableData.setData(projectData);
            items.add(tableData);
        }

        // Items are added in the order above, each carrying its own position number for the
        // adapter.
        VendorHistoryTableAdapter itemAdapter = new VendorHistoryTableAdapter(items);
        rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
        rv_history_table_data.setNestedScrollingEnabled(false);
        rv_history_table_data.setAdapter(itemAdapter);
    }

    /**
     * Feeds the record's custom-field definitions and saved values into the Custom tab; it reads
     * employee, so it is called only for an existing record.
     */
    private void setCustomTabData() {
        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());
    }


    /**
     * Builds the field widgets with the saved values in formArray, which is null for a new record,
     * then toggles the empty-state panel; the null check skips both when the view is not bound.
     */
    public void setCustomFields(ArrayList<CustomField> fieldArrayList, JsonObject formArray) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(fieldArrayList, formArray, true);
            setCustomFields(fieldArrayList);
        }
    }

    public void setCustomFields(ArrayList<CustomField> fieldArrayList) {
        // The message template takes the directories module name twice.
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getModule_name(), directoryMenu.getModule_name()));
        if (fieldArrayList.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the module's custom-field definitions for a new record through get_module_dashboard,
     * with dir_type sent as "22". It returns early for an existing record, which already carries
     * its definitions, and when custom fields are not writable.
     */
    private void getCustomField(boolean isShowDialog) {
        if (employee != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        params.put("dir_type", "22");

        new PostRequest(this, params, isShowDialog, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject main = new JSONObject(response);
                    JSONObject module_setting = main.getJSONObject("module_setting");
                    // The definitions arrive as a JSON string inside module_setting and are parsed
                    // into CustomField objects with Gson; any parse error is caught and the Custom
                    // tab stays as it was.
                    String custom_field_form_json_decode = module_setting.getString("custom_field_form_json_decode");

                    ArrayList<CustomField> fieldArrayList = new Gson().
                            fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                            }.getType());

                    // No saved values exist yet, so formArray is null.
                    setCustomFields(fieldArrayList, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A failed request leaves the Custom tab unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable call2) {
            }
        }).execute();
    }

    /**
     * For an existing record the notes view gets the record id and notes and is marked not new;
     * for a new record it is only marked new.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (employee != null) {
            editCommonNotes.setRecordId(employee.getUser_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(employee.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Picks from phone rows, so the returned URI points at one phone entry whose columns
     * importedContact reads.
     */
    final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQ_PICK_CONTACT);
    }

    private void setListeners() {

        // Both tooltips are capped at 70% of the screen width, e.g. 756 px on a 1080 px screen,
        // and drawn below the tapped icon.
        imgToolTip1.setOnClickListener(view -> {
            float maxAllowedWidth = (float) (getScreenWidth() * 0.70);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                    .contentView(textView)
                    .anchorView(view)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(maxAllowedWidth)
                    .transparentOverlay(true)
                    .build();

            tooltip.show();
        });


        imgToolTipCostCode.setOnClickListener(view -> {
            float maxAllowedWidth = (float) (getScreenWidth() * 0.70);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                    .contentView(textView)
                    .anchorView(view)
                    .text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code)))
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .arrowColor(getResources().getColor(R.color.labelcolor))
                    .textColor(Color.WHITE)
                    .maxWidth(maxAllowedWidth)
                    .transparentOverlay(true)
                    .build();

            tooltip.show();
        });

        // Only toggles the cost-code field; its tag is kept, and saveRecord decides from the
        // checkbox whether cost_code_id is sent.
        cb_costCode.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            if (cb_costCode.isChecked()) {
                let_cost_code.setVisibility(View.VISIBLE);
            } else {
                let_cost_code.setVisibility(View.GONE);
            }
        });

        // Opens the cost-code picker with request code 300. A project id is passed only when the
        // main screen's static instance has a selected project whose view_in_timecard passes
        // checkIdIsEmpty; any cast or lookup failure leaves the id empty.
        let_cost_code.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent1 = new Intent(EditContractorActivity.this, CostCodeDialog.class);
                String project_id = "";
                try {
                    MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                    if (mainActivity != null && mainActivity.selectedProject != null) {
                        if (!BaseActivity.checkIdIsEmpty(mainActivity.selectedProject.getView_in_timecard())) {
                            project_id = mainActivity.selectedProject.getId();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent1.putExtra("whichScreen", "timeCardEmp");
                intent1.putExtra("from", "employee");
                intent1.putExtra("project_id", project_id);
                startActivityForResult(intent1, 300);
            }
        });

        // Rating and favorite are outside the fields compared in onBackPressed, so changing them
        // sets isSaveChanges.
        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(EditContractorActivity.this);
        });

        // Hidden here; updateData shows it again when the record's email has bounced.
        ll_email.setVisibility(View.GONE);

        cb_favorite.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            isSaveChanges = true;
        });

        // The plus badge reuses the profile picture's click handler, including its permission
        // check.
        iv_profile_plus.setOnClickListener(v -> profilePic.performClick());
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            // Rebuilds hideShowView from the current field text before hiding, so fields filled
            // since the screen opened stay visible.
            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }

        });

        editAdditionContactView.setListener(this);

        // After an autocomplete pick, the place's coordinates are turned into an Address and split
        // into city, state, zip and street. The second address line is written only when shorter
        // than 50 characters; otherwise the old text stays.
        let_street.setOnPlaceSelectedListener(place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(PlaceDetails details) {
                Address address = ConstantData.getCompleteAddressString(EditContractorActivity.this, details.latitude, details.longitude, place.getDescription());
                let_city.setText(getAddressCity(address));
                let_state.setText(getAddressState(address));
                let_zip.setText(getAddressZip(address));

                let_street.setText(getAddressAddress1(address));
                if (getAddressAddress2(address).length() < 50) {
                    let_street2.setText(getAddressAddress2(address));
                }
            }

            // A failed details lookup leaves the address fields as typed.
            @Override
            public void onFailure(Throwable failure) {

            }
        }));
        // Contact import runs only after the contacts permission is granted.
        tv_import_from_phone.setOnClickListener(v -> PermissionHelper.getInstance().checkContactPermission(this, v, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                pickContact();
            }
        }));

        // The camera and storage permission check gates the image source chooser.
        profilePic.setOnClickListener(v -> PermissionHelper.getInstance().checkStorageWithCameraPermission(this, v, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                getGalleryPermission(EditContractorActivity.this);
            }
        }));

        // Validates first; on success the button is disabled so a second tap cannot submit twice,
        // and saveRecord's response callbacks enable it again. A pending profile image is uploaded
        // first and its returned path becomes the image parameter; otherwise the image parameter
        // is empty.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                if (profilePic.getTag() != null) {
                    CommonApisCalls.uploadProfilePic(this, loginUserData.getUser_id(), menuModule.getModule_key(), ConstantData.getFileName(false, ""), profilePic.getTag().toString(),
                            path -> {
                                saveData(path);
                            });
                } else {
                    SaveBtn.setEnabled(false);
                    SaveBtn.setClickable(false);
                    saveData("");
                }
            }
        });

        // Cancel goes through the same unsaved-changes check as the system back key.
        cancel.setOnClickListener(v -> onBackPressed());

        // isBaseOpen, a base-activity flag, is set before opening a picker so a second quick tap
        // does not open another one.
        let_scope_of_work.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditContractorActivity.this);
                // The current selection is handed to the services dialog through the static
                // ConstantData.serviceDataHashMap, and the result case for 200 reads it back.
                ConstantData.serviceDataHashMap = scopeOfWork;
                Intent intent1 = new Intent(EditContractorActivity.this, ServicesDialog.class);
                intent1.putExtra("op", "get_scope_services");
                intent1.putExtra("from", "contractor");
                startActivityForResult(intent1, 200);

            }
        });


        // Tags use the same static hand-off through ConstantData.tagCategoryHashMap, with request
        // 900 and result code 11.
        let_tags.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditContractorActivity.this);
                ConstantData.tagCategoryHashMap = tagCategoryHashMap;
                Intent intent1 = new Intent(EditContractorActivity.this, TagCategorySelectDialog.class);
                intent1.putExtra("screen", "todo");
                startActivityForResult(intent1, 900);
            }
        });


        // Uses the record's id; the add button is made visible only by updateData, which runs for
        // an existing record.
        iv_add_insurance.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditContractorActivity.this);
                Intent intent4 = new Intent(EditContractorActivity.this, AddInsurance.class);
                intent4.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent4, 115);
            }
        });
        // Licenses use request 116; results for both 115 and 116 refetch insurance and licenses
        // together.
        iv_add_licenses.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditContractorActivity.this);
                Intent intent = new Intent(EditContractorActivity.this, AddPolicy.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, 116);
            }
        });
        // The role field forwards taps to its spinner, whose selection callback is set in
        // setRoleSpinner.
        let_role.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            let_role.getSpinner().performClick();
        });

        // Passes the modules of the role chosen in the spinner through the static
        // ConstantData.mapAccessModulesArrayList. The map is nulled first, so if the lookup throws
        // the dialog sees null rather than a previous role's modules. The dialog is started
        // without a result.
        let_company_role.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            try {
                ConstantData.mapAccessModulesArrayList = null;
                ConstantData.mapAccessModulesArrayList = ConstantData.rolesArrayList.get(let_role.getSpinner().getSelectedItemPosition()).getAccess_modules();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(EditContractorActivity.this, CompanyRolesMultiSelectDialog.class));
        });


        // Project selection goes out and comes back through ConstantData.seletedProjectMap, with
        // request 50 and result 10.
        let_assigned_projects.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent1 = new Intent(this, ProjectMultiSelectDialog.class);
                intent1.putExtra("whichScreen", "employee");
                startActivityForResult(intent1, 50);
            }
        });

        // App access cannot be turned off for a main contact (role_parent_id "1") or for the
        // signed-in user's own record; both cases force the box back to checked and stop.
        // Otherwise the overlay follows the box.
        cb_app_access.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            if (employee != null && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                ContractorApplication.showToast(EditContractorActivity.this, "Please contact support to change the main contact.", false);
                cb_app_access.setChecked(true);
                return;
            }

            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught.
            try {
                this.getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (employee != null && application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                cb_app_access.setChecked(true);
                ContractorApplication.showToast(EditContractorActivity.this, "You cannot unassign app access to yourself.", false);
                return;
            }

            ll_disable_view.setVisibility(cb_app_access.isChecked() ? View.GONE : View.VISIBLE);
        });

        // Initial state comes from the record's app_access flag, or unchecked for a new record.
        // setChecked does not fire click listeners, so the handler above does not run here.
        if (employee != null) {
            cb_app_access.setChecked(employee.getApp_access().equals("1"));
        } else {
            cb_app_access.setChecked(false);
        }

        ll_disable_view.setVisibility(cb_app_access.isChecked() ? View.GONE : View.VISIBLE);
        // Skips the checkbox animation so the restored state appears at once.
        cb_app_access.jumpDrawablesToCurrentState();

        // A main contact who already has access keeps the overlay and cannot change the cost-code
        // or timecard options.
        if (employee != null && employee.getApp_access().equalsIgnoreCase("1")) {
            if (employee.getRole_parent_id().equalsIgnoreCase("1")) {
                cb_costCode.setEnabled(false);
                cb_directly_time_card.setEnabled(false);
                ll_disable_view.setVisibility(View.VISIBLE);
            }
        }
        // These boxes only hide the keyboard; their state is read at save time.
        cb_show_in_crew_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditContractorActivity.this);
            }
        });
        cb_directly_time_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditContractorActivity.this);
            }
        });
    }

    /**
     * The keyboard is hidden on resume through a posted task, and any failure there is caught.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(EditContractorActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Creates a fresh adapter on each call, so it also serves as the refresh after a delete or a
     * refetch. The card is shown only for a non-empty list.
     */
    public void insuranceList() {
        insuranceAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance data, int pos) {
                editInsurance(data, pos);
            }

            @Override
            public void onDelete(Insurance data, int pos) {
                deleteInsurance(data.getId(), pos);
            }
        });

        rv_insurance.setNestedScrollingEnabled(false);
        rv_insurance.setLayoutManager(new LinearLayoutManager(this));
        rv_insurance.setAdapter(insuranceAdapter);
        insuranceAdapter.doRefresh(insuranceArray);
        if (insuranceArray != null && !insuranceArray.isEmpty()) {
            cv_insurance_data.setVisibility(View.VISIBLE);
        } else {
            cv_insurance_data.setVisibility(View.GONE);
        }
    }

    /**
     * Same as insuranceList for licenses, with edits going to AddPolicy.
     */
    public void policyList() {
        policyAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance data, int pos) {
                editPolicy(data, pos);
            }

            @Override
            public void onDelete(Insurance data, int pos) {
                deletePolicy(data.getId(), pos);
            }
        });
        rv_licenses.setNestedScrollingEnabled(false);
        rv_licenses.setLayoutManager(new LinearLayoutManager(this));
        rv_licenses.setAdapter(policyAdapter);
        policyAdapter.doRefresh(policyArray);
        if (policyArray != null && !policyArray.isEmpty()) {
            cv_licenses_data.setVisibility(View.VISIBLE);
        } else {
            cv_licenses_data.setVisibility(View.GONE);
        }
    }

    /**
     * Edits reuse request 115, so an edited entry comes back through the same refetch as a new
     * one; the whole entry is passed in the intent.
     */
    public void editInsurance(Insurance data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(EditContractorActivity.this, AddInsurance.class);
            intent.putExtra("item_id", data.getId());
            intent.putExtra("directory_id", employee.getUser_id());
            intent.putExtra("update", true);
            intent.putExtra("ispreview", false);
            intent.putExtra("data", data);
            startActivityForResult(intent, 115);
        }
    }

    /**
     * Opens AddPolicy for an existing license with request 116.
     */
    public void editPolicy(Insurance data, int position) {
        Intent intent = new Intent(EditContractorActivity.this, AddPolicy.class);
        intent.putExtra("item_id", data.getId());
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("update", true);
        intent.putExtra("ispreview", false);
        intent.putExtra("data", data);
        startActivityForResult(intent, 116);
    }

    /**
     * Pending attachment images are uploaded before the record is saved, so saveRecord can send
     * the uploaded list; the progress dialog starts only once that upload finishes.
     */
    private void saveData(String profileData) {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(profileData);
            });
        } else {
            startprogressdialog();
            saveRecord(profileData);
        }
    }

    /**
     * Builds one add_directory or update_directory request from the form and the selection maps
     * and sends it through mAPIService.add_directory. The response is chained into custom-field
     * saving and then into the preview or the contact form.
     */
    private void saveRecord(String profileData) {
        // Tag ids are joined in map order with commas and no spaces, e.g. "5,9"; an empty map
        // gives "".
        StringBuilder tags_array = new StringBuilder();

        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tags_array.toString().equalsIgnoreCase("")) {
                        tags_array = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tags_array.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        // Service ids are joined the same way for the services parameter.
        StringBuilder stateArrayStr = new StringBuilder();

        for (String key : scopeOfWork.keySet()) {
            ServiceData data = scopeOfWork.get(key);
            if (data != null) {
                if (stateArrayStr.toString().equalsIgnoreCase("")) {
                    stateArrayStr = new StringBuilder(data.getService_id());
                } else {
                    stateArrayStr.append(",").append(data.getService_id());
                }
            }
        }

        String b_access = cb_app_access.isChecked() ? "1" : "0";
        String b_time_card = cb_directly_time_card.isChecked() ? "1" : "0";
        HashMap<String, String> parammap = new HashMap<>();

        // A new record is added with status "0" and whatever image path the upload returned. An
        // update sends the record id and keeps the stored image unless a new path was uploaded,
        // along with the stored color and is_deleted value.
        if (employee == null) {
            parammap.put("op", "add_directory");
            parammap.put("image", profileData);
            parammap.put("status", "0");
        } else {
            parammap.put("op", "update_directory");
            parammap.put("directory_id", employee.getUser_id().trim());
            parammap.put("assigned_projects", employee.getAssigned_projects());

            if (checkIsEmpty(profileData)) {
                parammap.put("image", employee.getImage());
            } else {
                parammap.put("image", profileData);
            }
            parammap.put("dir_color", employee.getDir_color());
            parammap.put("status", employee.getIs_deleted());

        }

        if (cb_show_in_crew_schedule.isChecked()) {
            parammap.put("show_in_crew_schedule", "1");
        } else {
            parammap.put("show_in_crew_schedule", "0");
        }

        // tpar is "1" only when the box is both visible and checked.
        if (cb_tpar.getVisibility() == View.VISIBLE && cb_tpar.isChecked()) {
            parammap.put("tpar", "1");
        } else {
            parammap.put("tpar", "0");
        }
        parammap.put("city", let_city.getText());
        parammap.put("state", let_state.getText());
        parammap.put("zip", let_zip.getText());
        parammap.put("phone_ext", getText(editPhoneExt));
        parammap.put("tags", tags_array.toString());
        parammap.put("first_name", let_first_name.getText());
        parammap.put("last_name", let_last_name.getText());
        parammap.put("company_id", application.getLoginUser().getCompany_id());
        parammap.put("user_id", application.getLoginUser().getUser_id());
        // Notes are not edited here; the record's stored notes are sent back unchanged, or "" for
        // a new record.
        parammap.put("notes", employee == null ? "" : employee.getNotes());
        parammap.put("title", let_title.getText());
        parammap.put("cell", let_cell.getText());
        parammap.put("phone", let_phone.getText());
        parammap.put("email", let_email.getText());
        parammap.put("website", let_website.getText());
        parammap.put("services", stateArrayStr.toString());
        parammap.put("fax", let_fax.getText());
        parammap.put("tax_id", let_txt_id.getText());
        parammap.put("address1", let_street.getText());
        parammap.put("address2", let_street2.getText());
        parammap.put("company_name", let_company_name.getText());
        parammap.put("type", "4");
        // The rating is truncated to an integer string, e.g. 3.5 becomes "3".
        parammap.put("rating", String.valueOf((int) simpleRatingBar.getRating()));
        parammap.put("is_favorite", cb_favorite.isChecked() ? "1" : "0");

        // With the default cost code on, cost_code_id comes from the field's tag; a null tag
        // throws, the catch runs, and the parameter is left out.
        if (cb_costCode.isChecked()) {
            parammap.put("enable_default_cost_code", "1");
            try {
                parammap.put("cost_code_id", let_cost_code.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parammap.put("enable_default_cost_code", "0");
        }

        parammap.put("app_access", b_access);
        parammap.put("allow_revise_app_access", "1");
        parammap.put("redirect_to_timecard", b_time_card);
        parammap.put("username", let_user_name.getText());
        parammap.put("pass", let_password.getText());
        // The role sent is the spinner's selected value.
        parammap.put("role", let_role.getSpinner().getSelectedValue());

        // This put replaces the assigned_projects value added for updates above, since a HashMap
        // keeps the last value for a key; the ids come from projectHashMap.
        parammap.put("assigned_projects", HashMapHandler.getProjectIds(projectHashMap));


        ArrayList<JsonObject> jsonArray = new ArrayList<>();
        for (int i = 0; i < policyArray.size(); i++) {
            Insurance data = policyArray.get(i);
            JsonObject map = new JsonObject();
            map.addProperty("id", "" + data.getId());
            map.addProperty("type", data.getType());
            map.addProperty("name", data.getName());
            map.addProperty("does_not_expire", data.getDoes_not_expire());
            map.addProperty("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), data.getExpire_date()));
            jsonArray.add(map);
        }


        // Gallery-picked attachments and already uploaded files are sent alongside the fields.
        parammap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> fileArray = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        // fileArray lists the attachment files already uploaded for this record.
        mAPIService.add_directory(parammap,
                new ArrayList<JsonObject>(),
                new ArrayList<JsonObject>(),
                fileArray).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                // The button is enabled again and the progress dialog stopped on every response,
                // before the body is checked.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                // Only a successful response with a body goes further; otherwise nothing else
                // happens.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (employee == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }

                        // If a record that had app access is saved with the box unchecked, a
                        // remove_app_access push is sent for it; employee still holds the old
                        // record at this point.
                        if (employee != null && employee.getApp_access().equalsIgnoreCase("1")) {
                            if (!cb_app_access.isChecked()) {
                                application.pushFirebase(employee, "remove_app_access");
                            }
                        }

                        // The static directory list fragment may not exist; a failed refresh is
                        // ignored.
                        try {
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // From here employee is the server's copy, so later saves on this screen
                        // take the update path and the custom fields are saved against the
                        // returned id.
                        employee = response.body().getData();
                        // The callback's parameter is also named employee, so the field is reached
                        // through EditContractorActivity.this; only the custom-field parts of the
                        // returned object are copied into it.
                        CommonApisCalls.saveCustomField(EditContractorActivity.this, customFieldsView, employee.getCustom_field_id(),
                                employee.getUser_id(), menuModule.getModule_id(),
                                application.getUser_id(), application.getCompany_id(), employee -> {
                                    ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                                    if (employee != null) {
                                        EditContractorActivity.this.employee.setCustom_field_form_json_decode(employee.getCustom_field_form_json_decode());
                                        EditContractorActivity.this.employee.setForm_array(employee.getForm_array());
                                        EditContractorActivity.this.employee.setCustom_field_id(employee.getCustom_field_id());
                                    }
                                    try {
                                        // With no pending action the screen hands over to the
                                        // preview. With AddContact pending, the form is reloaded
                                        // as an existing record, and onAddContactClick now finds
                                        // employee set and opens the contact form.
                                        if (ACTION.isEmpty()) {
                                            openPreview();
                                        } else {
                                            ACTION = "";
                                            updateData();
                                            setCommonNotes();
                                            onAddContactClick();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                    } else {
                        // A rejection from the server shows its message and leaves the form as it
                        // was.
                        ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            // Network or parse failures enable the button again and show the error.
            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EditContractorActivity.this, t);
            }
        });

    }

    /**
     * Stores the saved record as the application's current model so the next screen can read it.
     * When opened from a preview it returns IsSaveData and the current tab's tag; otherwise it
     * starts a new preview on that tab, and either way this screen finishes.
     */
    private void openPreview() {
        application.setModelType(employee);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("IsSaveData", true);
            try {
                returnIntent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Intent output = new Intent(EditContractorActivity.this, ContractorPreviewActivity.class);
            output.putExtra("isDetail", false);
            try {
                output.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }

            output.putExtra("isNew", true);
            startActivity(output);
            finish();
        }
    }

    /**
     * Saving from the dialog goes through SaveBtn's handler, including validation; discarding
     * leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Loads the full service list with get_scope_services into the static
     * ConstantData.scopeOfService, then maps the record's services onto it; a parse failure or a
     * success value other than "1" leaves the cache as it was and the label unchanged.
     */
    private void getGroup() {
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("op", "get_scope_services");
        mapParam.put("status", "0");
        new PostRequest(this, mapParam, true, response -> {
            ServiceResponce serviceResponce;
            try {
                serviceResponce = new Gson().fromJson(response, ServiceResponce.class);
            } catch (Exception e) {
                e.printStackTrace();
                serviceResponce = null;
            }

            if (serviceResponce != null && serviceResponce.getSuccess().equalsIgnoreCase("1")) {
                if (serviceResponce.getData() != null) {
                    ConstantData.scopeOfService = serviceResponce.getData();
                    setScopeService();
                }
            }
        }).execute();
    }

    /**
     * Resolves each stored service id against the cached list, ignoring case and trimming the
     * cached id. For "3,7" with cached ids 3 and 7 it adds two entries, and ids missing from the
     * cache are dropped. Entries are added to the existing map rather than replacing it.
     */
    private void setScopeService() {
        try {

            if (employee.getServices() != null && !employee.getServices().isEmpty()) {
                String[] scopeOfService = {};
                if (employee.getServices().contains(",")) {
                    scopeOfService = employee.getServices().split(",");
                } else {
                    scopeOfService = new String[]{employee.getServices()};
                }

                for (String s : scopeOfService) {
                    for (int k = 0; k < ConstantData.scopeOfService.size(); k++) {
                        ServiceData tagCategoryData = ConstantData.scopeOfService.get(k);
                        if (s.equalsIgnoreCase(tagCategoryData.getService_id().trim()))
                            scopeOfWork.put(s, tagCategoryData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is refreshed even if matching failed.
        selectScopOfWork();
    }

    /**
     * Up to two service names are joined by ", "; more show a count such as "3 Selected".
     */
    private void selectScopOfWork() {
        if (scopeOfWork.size() != 0) {
            if (scopeOfWork.size() <= 2) {
                StringBuilder name = new StringBuilder();
                for (String key : scopeOfWork.keySet()) {
                    ServiceData data = scopeOfWork.get(key);
                    if (data != null) {
                        if (name.toString().equalsIgnoreCase("")) {
                            name = new StringBuilder(data.getName());
                        } else {
                            name.append(", ").append(data.getName());
                        }
                    }
                }
                let_scope_of_work.setText(name.toString());
            } else {
                let_scope_of_work.setText(String.format("%s Selected", scopeOfWork.size()));
            }
        } else {
            let_scope_of_work.setText("");
        }
    }

    /**
     * Reloads additional contacts after the contact form returns; a new record has no id, so
     * nothing is fetched.
     */
    public void getContact() {
        if (employee == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "get_additional_contacts");
        param.put("directory_id", employee.getUser_id());
        new PostRequest(this, param, true, response -> {
            // A success value other than "1", or no data, leaves the current list in place.
            ContactResponce contactResponce = new Gson().fromJson(response, ContactResponce.class);
            if (contactResponce.getSuccess().equalsIgnoreCase("1")) {
                if (contactResponce.getData() != null) {
                    contactDatas = contactResponce.getData();
                    setContactAdapter();
                }
            }
        }).execute();
    }

    public void setContactAdapter() {
        editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * Rebuilds tagCategoryHashMap from two parallel comma lists of ids and names, e.g. "5,9" and
     * "Urgent,Vendor" give 5→Urgent and 9→Vendor. If the names list is shorter, the index error
     * ends the loop in the catch, keeping the tags read so far.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String[] tags = {};
                if (employee.getTags().contains(",")) {
                    tags = employee.getTags().split(",");
                } else {
                    tags = new String[]{employee.getTags()};
                }
                String[] tags_names = {};
                if (employee.getTags_name().contains(",")) {
                    tags_names = employee.getTags_name().split(",");
                } else {
                    tags_names = new String[]{employee.getTags_name()};
                }
                for (int i = 0; i < tags.length; i++) {
                    String tag = tags[i];
                    TagCategoryData tagCategoryData = new TagCategoryData();
                    tagCategoryData.setName(tags_names[i]);
                    tagCategoryData.setTag_id(tag);
                    tagCategoryHashMap.put(tag, tagCategoryData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    /**
     * Up to four tag names are joined by ", "; five or more show a count such as "5 Selected".
     */
    private void selectTags() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 4) {
                String name = "";
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData data = tagCategoryHashMap.get(key);
                    if (data != null) {
                        if (name.equalsIgnoreCase("")) {
                            name = data.getName();
                        } else {
                            name = name + ", " + data.getName();
                        }
                    }
                }
                let_tags.setText(name);
            } else {
                let_tags.setText(String.format("%s Selected", tagCategoryHashMap.size()));
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * Decides whether leaving needs the save dialog. For an existing record it deep-copies the
     * record through a Gson round trip, writes the form's text fields into the copy and compares
     * both as JSON. A difference, a set isSaveChanges, or a pending profile or attachment image
     * opens the dialog, while a new record leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (employee != null) {
            Employee employee1 = gson.fromJson(gson.toJson(employee), Employee.class);
            try {
                employee1.setFirst_name(let_first_name.getText());
                employee1.setLast_name(let_last_name.getText());
                employee1.setCell(let_cell.getText());
                employee1.setPhone(let_phone.getText());
                employee1.setFax(let_fax.getText());
                employee1.setEmail(let_email.getText());
                employee1.setWebsite(let_website.getText());
                employee1.setAddress1(let_street.getText());
                employee1.setAddress2(let_street2.getText());
                employee1.setCompany_name(let_company_name.getText());
                employee1.setTitle(let_title.getText());
                employee1.setPhone_ext(getText(editPhoneExt));
                employee1.setZip(let_zip.getText());
                employee1.setState(let_state.getText());
                employee1.setCity(let_city.getText());
                // Mirrors updateData's tax-id fallback: the field text goes into the copy's
                // business id whenever the stored tax id is empty or differs from the text. E.g.
                // stored tax id "" and business id "B1" with "B1" in the field produce no change.
                if (checkIsEmpty(employee.getTax_id()) || !let_txt_id.getText().equals(employee.getTax_id())) {
                    employee1.setBusiness_id(let_txt_id.getText());
                }

                if (gson.toJson(employee1).equalsIgnoreCase(gson.toJson(employee)) && !isSaveChanges) {
                    if (profilePic.getTag() != null || editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                        changesDialog();
                    } else {
                        onBackPressedWithExit();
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
     * Closes the screen and returns the current tab's tag. The result is OK when the attachment or
     * notes views report that they made API calls and CANCELED otherwise; an exception during that
     * check falls back to OK.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall()) {
                setResult(RESULT_OK, intent);

            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(EditContractorActivity.this);
        finish();
    }

    /**
     * Called by the contacts view. With a saved record it opens the contact form; a new record is
     * saved first with ACTION set, and the save callback calls this again once employee exists.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            hideSoftKeyboardRunnable(this);
            Intent intent2 = new Intent(EditContractorActivity.this, AdditionalContactActivity.class);
            intent2.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent2, 3);
        } else {
            ACTION = "AddContact";
            SaveBtn.performClick();
        }
    }

    /**
     * Opens an existing contact for editing, passing the contact's own id as directory_id; nothing
     * opens for a new record.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                hideSoftKeyboardRunnable(this);
                Intent intent2 = new Intent(EditContractorActivity.this, AdditionalContactActivity.class);
                intent2.putExtra("directory_id", contactData.getContact_id());
                intent2.putExtra("update", true);
                intent2.putExtra("preview", false);
                intent2.putExtra("data", contactData);
                startActivityForResult(intent2, 3);
            }
        }
    }

    /**
     * Child views get every result first and handle their own request codes. The rest is split by
     * platform for the profile picture, then by request code for the pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);

        // When ContractorApplication.isAndroid11() holds, camera (1) and gallery (2) results are
        // handled here; otherwise the ImagePicker library's result under code 100 is used.
        boolean isAndroid11 = ContractorApplication.isAndroid11();
        if (isAndroid11) {
            try {
                // photo taken with the camera
                if (requestCode == 1) {
                    if (resultCode == RESULT_OK) {
                        // The camera path lives in a static field; it is cleared before use, so a
                        // later result cannot reuse the same photo.
                        if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                            String currentPhotoPath = DialogHandler.currentPhotoPath;
                            DialogHandler.currentPhotoPath = null;
                            Bitmap bitmap = ImageCaptureActivity.getOriginalRotation(currentPhotoPath);
                            rl_profile_pic.setVisibility(View.VISIBLE);
                            setImageCrop(bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // photo chosen from the gallery
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    try {
                        // Loads the chosen image as a bitmap and sends it to the cropper; the
                        // cropped result, not this bitmap, becomes the profile picture.
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        rl_profile_pic.setVisibility(View.VISIBLE);
                        setImageCrop(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // Each picked image starts the cropper; a path that does not exist on disk is
                // resolved from its URI through RealPathUtil.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> image = ImagePicker.getImages(data);
                    for (Image image1 : image) {
                        String filePath = image1.getPath();
                        if (!new File(filePath).exists()) {
                            filePath = RealPathUtil.getRealPath(this, image1.getUri());
                        }
                        Bitmap bitmap = ConstantData.decodeFile(filePath);
                        setImageCrop(bitmap);
                        rl_profile_pic.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // result of the image cropper
        if (requestCode == 203) {
            // On success the cropped bitmap is shown and its file path is stored as the profilePic
            // tag, which Save uploads; if the path does not exist, RealPathUtil resolves it from
            // the URI.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String filePath = resultUri.getPath();
                if (!new File(filePath).exists()) {
                    filePath = RealPathUtil.getRealPath(this, resultUri);
                }
                profilePic.setImageBitmap(bitmap);
                profilePic.setTag(filePath);
            }
        }
        switch (requestCode) {
            // A picked phone contact fills the form through importedContact.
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
        }
        switch (requestCode) {
            // Result 10 means the services dialog confirmed. The static map is taken over and
            // replaced with a new one, so later edits in the dialog do not change this screen's
            // map.
            case 200:
                if (resultCode == 10) {
                    scopeOfWork = ConstantData.serviceDataHashMap;
                    ConstantData.serviceDataHashMap = new LinkedHashMap<>();
                    selectScopOfWork();
                }
                break;
            // Project changes are outside the JSON comparison, so they set isSaveChanges.
            case 50:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            // An add or edit of insurance or licenses refetches both lists from the server.
            case 115:
            case 116:
                if (resultCode == RESULT_OK) {
                    getInsuranceLicenses();
                }
                break;
            // The chosen cost code arrives through the application's intent map. The label is
            // "name (csi code)", or only the name when the code is empty, and the tag gets the
            // code id.
            case 300:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("cost_code_data")) {
                        CodeCostData codeCostData = (CodeCostData) application.getIntentMap().get("cost_code_data");

                        String costcode = "";
                        if (codeCostData.getCsi_code().equalsIgnoreCase("")) {
                            costcode = codeCostData.getCsi_name();
                        } else {
                            costcode = codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")";
                        }
                        let_cost_code.setText(costcode);
                        let_cost_code.setTag(codeCostData.getCode_id());
                    }
                }
                break;
            // Tags come back with result 11 through the static tag map, which is reset the same
            // way.
            case 900:
                if (resultCode == 11) {
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                    ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                    selectTags();
                }
                break;
            // The contact form returns result 3 after a change, which reloads the contacts.
            case 3:
                if (resultCode == 3) {
                    getContact();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap to a temporary URI and starts the cropper with guidelines on; its result
     * is handled in onActivityResult.
     */
    public void setImageCrop(Bitmap bitmap) {
        Uri tempUri = getImageUri(this, bitmap);

        CropImage.activity(tempUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Fills the form from the picked device contact. It first reads the picked phone row for its
     * contact id and number. It then queries that contact's phone numbers by type, structured
     * name, first email, notes, organisation, postal address and photo, and finally writes the
     * values into the fields. Any failure is caught and ends the import part-way.
     */
    private void importedContact(Uri contactUri) {
        try {
            ContentResolver contentResolver = this.getContentResolver();
            Cursor cursor = contentResolver.query(contactUri, null, null, null, null);

            String contactId = "";
            String phone = "";
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String contactid = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
                        // The contact id links the picked phone row to the contact's other data
                        // rows queried below.
                        contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.CONTACT_ID));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        phone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    }
                } finally {
                    cursor.close();
                }
            }

            String phoneHome, phoneWork, phoneMobile, phoneOther, firstName, middleName, lastName, company, jobTitle, streetAddress, city, zipCode, email, notes;
            // All values start as "", but cursor reads can return null, which is why the writes
            // below check for null.
            phoneHome = phoneWork = phoneMobile = phoneOther = firstName = middleName = lastName = company = jobTitle = streetAddress = city = zipCode = email = notes = "";
            // Without a contact id only the picked number is used.
            if (contactId != null && !TextUtils.isEmpty(contactId.trim())) {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

                if (cursor != null) {


                    // Keeps the last number of each type, so with two mobile numbers the later row
                    // wins.
                    while (cursor.moveToNext()) {
                        int phoneType = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                phoneHome = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                phoneWork = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                phoneMobile = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                phoneOther = phoneNumber;
                                break;

                        }
                    }
                    cursor.close();
                }

                String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] params = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};

                // The name row gives the given, middle and family names; only the first matching
                // row is read.
                cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, params, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        firstName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        lastName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    cursor.close();
                }

                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        email = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    cursor.close();
                }
                where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] note = new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};

                cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, note, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        notes = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    cursor.close();
                }


                where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] organization = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};

                cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, organization, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        company = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        jobTitle = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    cursor.close();
                }


                where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] address = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};

                cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, address, null);


                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        streetAddress = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zipCode = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    cursor.close();
                }

                try {
                    Bitmap photo = ConstantData.retrieveContactPhoto(this, contactId);

                    if (photo != null) {
                        File file = ConstantData.savePreviewBitmap(photo);
                        profilePic.setImageBitmap(photo);
                        profilePic.setTag(file);
                        rl_profile_pic.setVisibility(View.VISIBLE);
                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fields a contact can supply are cleared first, so no value from an earlier
            // import or from typing remains; fax, street2, state and website keep their text.
            let_first_name.setText("");
            let_last_name.setText("");
            let_phone.setText("");
            let_cell.setText("");
            let_email.setText("");
            let_title.setText("");
            let_street.setText("");
            let_city.setText("");
            let_zip.setText("");
            let_company_name.setText("");
            if (firstName != null) {
                let_first_name.setText(firstName);
            }
            // The middle name is put before the last name, both passed through removeAllDigit,
            // e.g. "Lee" and "Park" give "Lee Park"; with no last name only the middle name is
            // used.
            if (lastName != null) {
                let_last_name.setText(lastName);
                if (middleName != null && !middleName.isEmpty())
                    let_last_name.setText(removeAllDigit(middleName) + " " + removeAllDigit(lastName));
            } else {
                if (middleName != null && !middleName.isEmpty())
                    let_last_name.setText(removeAllDigit(middleName));
            }

            // A mobile number fills the phone field after one leading 0 is dropped and spaces are
            // removed, and its prefix goes to the extension field. A leading + uses
            // ConstantData.getCountryCode; otherwise the text before a "(" that is not at the
            // start becomes the extension, e.g. "1(555)123-4567" gives "1" and "(555)123-4567".
            // The cell field then gets the home, work or other number, in that order.
            if (phoneMobile != null && !TextUtils.isEmpty(phoneMobile.trim())) {
                String mobile = phoneMobile;
                if (mobile.startsWith("0")) {
                    mobile = mobile.substring(1);
                }
                mobile = mobile.replaceAll(" ", "");

                if (mobile.contains("+") && mobile.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(mobile);
                    if (mobile.contains(countryCode)) {
                        mobile = mobile.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else if (mobile.contains("(") && !mobile.startsWith("(")) {
                    String countryCode = mobile.substring(0, mobile.indexOf("("));
                    mobile = mobile.substring(mobile.indexOf("(")).replaceAll(" ", "");
                    editPhoneExt.setText(countryCode);
                }

                let_phone.setText(mobile);
                if (phoneHome != null && !phoneHome.isEmpty()) {
                    let_cell.setText(phoneHome);
                } else if (phoneWork != null && !phoneWork.isEmpty()) {
                    let_cell.setText(phoneWork);
                } else if (phoneOther != null && !phoneOther.isEmpty()) {
                    let_cell.setText(phoneOther);
                }
            } else if (phone != null && !TextUtils.isEmpty(phone.trim())) {
                // Without a mobile number the picked row's number is used with the same prefix
                // handling but no leading-0 step; failing that, the home and then the work number.
                phone = phone.replaceAll(" ", "");

                if (phone.contains("+") && phone.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(phone);
                    if (phone.contains(countryCode)) {
                        phone = phone.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else if (phone.contains("(") && !phone.startsWith("(")) {
                    String countryCode = phone.substring(0, phone.indexOf("("));
                    phone = phone.substring(phone.indexOf("(")).replaceAll(" ", "");
                    editPhoneExt.setText(countryCode);
                }

                let_phone.setText(phone);
            } else if (phoneHome != null && !TextUtils.isEmpty(phoneHome.trim())) {
                let_phone.setText(phoneHome);
            } else if (phoneWork != null && !TextUtils.isEmpty(phoneWork.trim())) {
                let_phone.setText(phoneWork);
            }
            // Values the cursors returned as null leave the fields cleared above.
            if (email != null) {
                let_email.setText(email);
            }
            if (company != null) {
                let_company_name.setText(company);
            }
            if (jobTitle != null) {
                let_title.setText(jobTitle);
            }
            if (streetAddress != null) {
                let_street.setText(streetAddress);
            }
            if (city != null) {
                let_city.setText(city);
            }
            if (zipCode != null) {
                let_zip.setText(zipCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks fields in order and stops at the first problem, switching to the tab that holds it
     * and showing a toast. The order is company name, email format, website format, then, only
     * with app access, username, password, role and cost code, and finally the custom fields.
     * Empty email and website are allowed.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_company_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Company Name", false);
            return false;
        }
        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }
        if (!checkIsEmpty(let_website.getText()) && !ConstantData.isWebsiteURLValid(let_website.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Invalid Website URL", false);
            return false;
        }
        if (cb_app_access.isChecked()) {
            if (checkIsEmpty(let_user_name)) {
                selectTab(bottom_tabs, 1);
                ContractorApplication.showToast(this, "Please Enter Username", false);
                return false;
            }
            if (checkIsEmpty(let_password)) {
                selectTab(bottom_tabs, 1);
                ContractorApplication.showToast(this, "Please Enter Password", false);
                return false;
            }
            if (checkIsEmpty(let_role)) {
                selectTab(bottom_tabs, 1);
                ContractorApplication.showToast(this, "Please Select Role", false);
                return false;
            }

            // The cost code is required only when app access and the default cost code are both
            // on.
            if (cb_costCode.isChecked() && checkIsEmpty(let_cost_code)) {
                selectTab(bottom_tabs, 1);
                ContractorApplication.showToast(this, "Please Select Cost Code", false);
                return false;
            }
        }

        if (!customFieldsView.isValidData()) {
            try {
                // The Custom tab is looked up by the name "custom"; if the lookup fails, the
                // exception is caught and only the toast appears.
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
            return false;
        }
        return true;
    }

    /**
     * Deletes one license on the server and, on success, removes it from policyArray by its
     * adapter position and rebuilds the list. Insurance and licenses share the same delete
     * operation, keyed by the entry id.
     */
    public void deletePolicy(String id, int pos) {
        startprogressdialog();
        String p_user_id = loginUserData.getUser_id();
        String p_company_id = loginUserData.getCompany_id();
        Call<ResponseData> call = mAPIService.delete_lince("delete_directory_insurance_license", String.valueOf(id), p_company_id, p_user_id);
        call.enqueue(new Callback<ResponseData>() {
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        policyArray.remove(pos);
                        policyList();
                    } else {
                        ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditContractorActivity.this, t);
            }
        });
    }

    /**
     * Same as deletePolicy for an insurance entry, removing it from insuranceArray.
     */
    public void deleteInsurance(String id, int pos) {
        startprogressdialog();
        String p_user_id = loginUserData.getUser_id();
        String p_company_id = loginUserData.getCompany_id();
        Call<ResponseData> call = mAPIService.delete_lince("delete_directory_insurance_license", String.valueOf(id), p_company_id, p_user_id);
        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        insuranceArray.remove(pos);
                        insuranceList();
                    } else {
                        ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditContractorActivity.this, t);
            }
        });
    }

    /**
     * Refetches insurance and licenses for the record with get_directory_licenses and rebuilds
     * both lists; used after the add or edit forms return.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> mapParam = new HashMap<>();
            mapParam.put("op", "get_directory_licenses");
            mapParam.put("directory_id", employee.getUser_id());
            new PostRequest(this, mapParam, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    stopprogressdialog();
                    EmployeeDetails employeeDetails = new Gson().fromJson(response, EmployeeDetails.class);

                    if (employeeDetails != null && employeeDetails.getData() != null) {
                        if (employeeDetails.getSuccess().equalsIgnoreCase("1")) {
                            insuranceArray = employeeDetails.getData().getInsurance();
                            policyArray = employeeDetails.getData().getLicenses();
                            insuranceList();
                            policyList();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable call2) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditContractorActivity.this, call2);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows every view in hideShowView.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides every view in hideShowView; the caller rebuilds the list first.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Rebuilds the list of optional views for "common fields" mode. A new record treats the same
     * eight views as optional. For an existing record each view is optional only while empty and
     * is made visible otherwise, so this mode does not hide filled data.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<View>();
        if (employee == null) {
            hideShowView.add(rl_profile_pic);
            hideShowView.add(let_title);
            hideShowView.add(let_txt_id);
            hideShowView.add(let_scope_of_work);
            hideShowView.add(let_tags);
            hideShowView.add(let_website);
            hideShowView.add(let_fax);
            hideShowView.add(let_street2);
        } else {
            if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
                rl_profile_pic.setVisibility(View.VISIBLE);
            } else {
                hideShowView.add(rl_profile_pic);
            }

            if (checkIsEmpty(let_title.getText())) {
                hideShowView.add(let_title);
            } else {
                let_title.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_txt_id.getText())) {
                hideShowView.add(let_txt_id);
            } else {
                let_txt_id.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_tags.getText())) {
                hideShowView.add(let_tags);
            } else {
                let_tags.setVisibility(View.VISIBLE);
            }

            // Scope of work is judged from the stored services string rather than the label, which
            // getGroup may still be filling.
            if (employee.getServices() == null || employee.getServices().isEmpty()) {
                hideShowView.add(let_scope_of_work);
            } else {
                let_scope_of_work.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_website.getText())) {
                hideShowView.add(let_website);
            } else {
                let_website.setVisibility(View.VISIBLE);
            }


            if (checkIsEmpty(let_fax.getText())) {
                hideShowView.add(let_fax);
            } else {
                let_fax.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the cached roles into spinner items of id and name and, for an existing record, shows
     * the access modules of its current role. Picking a role updates the role text and the
     * company-role summary. The record's role id is preselected, or an empty value for a new
     * record.
     */
    private void setRoleSpinner() {
        ArrayList<Types> typeArrayList = new ArrayList<>();
        for (int i = 0; i < ConstantData.rolesArrayList.size(); i++) {
            Types type = new Types();
            type.setType_id(ConstantData.rolesArrayList.get(i).getRole_id());
            type.setName(ConstantData.rolesArrayList.get(i).getRole_name());
            typeArrayList.add(type);
            if (employee != null && !checkIdIsEmpty(employee.getRole_id())) {
                if (ConstantData.rolesArrayList.get(i).getRole_id().equals(employee.getRole_id())) {
                    setCompanyRolesModule(ConstantData.rolesArrayList.get(i).getAccess_modules());
                }
            }
        }
        let_role.getSpinner().setItems(typeArrayList);
        let_role.getSpinner().setShowHeader(false);
        let_role.getSpinner().setUseKey(false);
        let_role.getSpinner().build(itemType -> {
            let_role.setText(itemType.getName());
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

    /**
     * Loads the signed-in company's roles and caches them in ConstantData: the module list in
     * rolesAccessModulesArrayList, and the roles in rolesArrayList, each with its access modules
     * keyed as in the response. Nothing happens without a logged-in user, and a missing key ends
     * parsing in the outer catch, so the spinner is not built.
     */
    public void getRoles() {
        if (application.getLoginUser() == null) return;

        startprogressdialog();
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_role");
        map.put("status", "0");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        new PostRequest(this, map, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String strResponse) {
                stopprogressdialog();
                try {
                    JSONObject mainObj = new JSONObject(strResponse);
                    if (mainObj.getString("success").equals("1")) {
                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray modules = mainObj.getJSONArray("modules");
                        for (int i = 0; i < modules.length(); i++) {
                            JSONObject dataObj = modules.getJSONObject(i);
                            AccessModuleModel model = new AccessModuleModel();
                            model.setModule_id(dataObj.getString("module_id"));
                            model.setModule_name(dataObj.getString("module_name"));
                            model.setDisplay_name(dataObj.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(model);
                        }
                        ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray data = mainObj.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject dataObj = data.getJSONObject(i);
                            RoleModel model = new RoleModel();

                            model.setRole_id(dataObj.getString("role_id"));
                            model.setRole_name(dataObj.getString("role_name"));
                            model.setRole_note(dataObj.getString("role_note"));
                            model.setAdmin_id(dataObj.getString("admin_id"));
                            model.setUser_id(dataObj.getString("user_id"));
                            model.setCompany_id(dataObj.getString("company_id"));
                            model.setDate_added(dataObj.getString("date_added"));
                            model.setDate_modified(dataObj.getString("date_modified"));
                            model.set_deleted(dataObj.getString("is_deleted"));
                            model.setRole_parent_id(dataObj.getString("role_parent_id"));
                            model.setDemo_parent_role_id(dataObj.getString("demo_parent_role_id"));
                            model.setDemo_data(dataObj.getString("demo_data"));
                            model.setPrimary_role_access(dataObj.getString("primary_role_access"));
                            model.setAllow_delete_items(dataObj.getString("allow_delete_items"));
                            model.setStatus(dataObj.getString("status"));
                            model.setAssigned_role(dataObj.getString("assigned_role"));

                            LinkedHashMap<String, AccessModules> allmodules = new LinkedHashMap<>();
                            try {
                                // A role whose access_modules cannot be read keeps the modules
                                // read before the failure and is still added.
                                JSONObject access_modules = dataObj.getJSONObject("access_modules");
                                Iterator<String> keys = access_modules.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject moduleData = access_modules.getJSONObject(key);
                                    AccessModules accessModules = new AccessModules();
                                    accessModules.setAccess_id(moduleData.getString("access_id"));
                                    accessModules.setRole_id(moduleData.getString("role_id"));
                                    accessModules.setCan_write(moduleData.getString("can_write"));
                                    accessModules.setCan_read(moduleData.getString("can_read"));
                                    accessModules.setAccess_to_all_data(moduleData.getString("access_to_all_data"));
                                    accessModules.setAllow_modify_timecard(moduleData.getString("allow_modify_timecard"));
                                    accessModules.setAllow_view_all_activities(moduleData.getString("allow_view_all_activities"));
                                    accessModules.setPrompt_generate_daily_log(moduleData.getString("prompt_generate_daily_log"));

                                    accessModules.setModule_id(moduleData.getString("module_id"));
                                    accessModules.setModule_name(moduleData.getString("module_name"));
                                    // The display name is taken from the module name here.
                                    accessModules.setDisplay_name(accessModules.getModule_name());
                                    allmodules.put(key, accessModules);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            model.setAccess_modules(allmodules);
                            ConstantData.rolesArrayList.add(model);
                        }
                        setRoleSpinner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable call2) {
                stopprogressdialog();
            }
        }).execute();

    }

    /**
     * Looks up a module's display name by id in the cached module list and returns "" when it is
     * absent; getRoles must have filled that list first.
     */
    private String getModuleDisplayName(String module_id) {
        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(module_id)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

    /**
     * A single project shows its name, two or more show a count such as "2 Selected", and none
     * clears the label.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 1) {
                StringBuilder name = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData data = projectHashMap.get(key);
                    if (data != null) {
                        if (name.toString().equalsIgnoreCase("")) {
                            name = new StringBuilder(data.getProject_name());
                        } else {
                            name.append(", ").append(data.getProject_name());
                        }
                    }
                }
                let_assigned_projects.setText(name.toString());
            } else {
                let_assigned_projects.setText(String.format("%s Selected", projectHashMap.size()));
            }
        } else {
            let_assigned_projects.setText("");
        }
    }

    /**
     * The keyboard is hidden whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(EditContractorActivity.this);
    }
}

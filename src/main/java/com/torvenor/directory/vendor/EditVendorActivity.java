/*
 * Lets a user create a new vendor record or edit an existing one. Edit mode applies when the
 * application's current model is an Employee: updateData then fills the form; otherwise the form
 * starts empty with most optional fields hidden. Saving runs isValidData, an optional
 * profile-picture upload and any pending attachment uploads, then saveRecord. saveRecord posts
 * add_directory or update_directory, stores the returned record in employee, saves custom fields,
 * and then opens or returns to the preview, unless a pending ACTION asks for the
 * additional-contact screen. Scope-of-service and tag selections reach their dialogs and come back
 * through static maps on ConstantData. The flags isSaveChanges and isApiCall, plus a JSON
 * comparison of the form against the loaded record, decide whether leaving shows the save-changes
 * dialog and which result code the caller gets.
 */
package com.torvenor.directory.vendor;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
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
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.ServicesDialog;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.directory.AddInsurance;
import com.torvenor.directory.AddPolicy;
import com.torvenor.directory.InsuranceLicencesAdapter;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.Insurance;
import com.torvenor.model.InvoiceTeamData;
import com.torvenor.model.Modules;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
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
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the additional-contact view's CallBack so that view can hand its add and item clicks
 * to onAddContactClick and onItemClick. It registers through editAdditionContactView.setListener
 * in setListeners.
 */
public class EditVendorActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * Request code for the system contact picker started by pickContact. It is matched in
     * onActivityResult next to the literal codes 1, 2, 3, 115, 116, 200 and 900 this class also
     * uses, so it must stay distinct from all of them.
     */
    private static final int REQ_PICK_CONTACT = 12;

    /**
     * Module found under the "directories" key in initViews. Here only its module name is read, to
     * fill the no-custom-field message in setCustomFields.
     */
    Modules directoryMenu;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;
    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;
    @BindView(R.id.let_company_name)
    LinearEditTextView let_company_name;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;
    @BindView(R.id.editPhoneExt)
    CustomEditText editPhoneExt;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;
    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;
    @BindView(R.id.let_city)
    LinearEditTextView let_city;
    @BindView(R.id.let_state)
    LinearEditTextView let_state;
    @BindView(R.id.let_zip)
    LinearEditTextView let_zip;
    @BindView(R.id.let_street)
    LinearAddressEditTextView let_street;
    @BindView(R.id.let_street2)
    LinearEditTextView let_street2;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_fax)
    LinearMaskEditTextView let_fax;
    @BindView(R.id.let_name_on_check)
    LinearEditTextView let_name_on_check;
    @BindView(R.id.let_website)
    LinearEditTextView let_website;
    @BindView(R.id.let_acount)
    LinearEditTextView let_acount;
    @BindView(R.id.let_txt_id)
    LinearEditTextView let_txt_id;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.let_scope_of_service)
    LinearEditTextView let_scope_of_service;
    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;
    /**
     * Selected services keyed by service id. Insertion order sets both the order of names in the
     * field summary and the order of the comma-joined ids sent as "services" on save. The map is
     * handed to ServicesDialog through ConstantData.serviceDataHashMap and replaced by that static
     * map when the dialog returns result 10.
     */
    public LinkedHashMap<String, ServiceData> scopeOfWork = new LinkedHashMap<>();
    /**
     * Selected tags keyed by tag id, built from the record in selectTagUpdate. It is exchanged
     * with TagCategorySelectDialog through ConstantData.tagCategoryHashMap. saveRecord joins its
     * ids with commas into the "tags" parameter.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.cb_tpar)
    CheckBox cb_tpar;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.iv_profile_plus)
    AppCompatImageView iv_profile_plus;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.cv_licenses_data)
    CardView cv_licenses_data;
    @BindView(R.id.cv_insurance_data)
    CardView cv_insurance_data;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Empty for a normal save, which ends in openPreview. onAddContactClick sets it to
     * "AddContact" when the record does not exist yet, so that after a successful save the form
     * reloads and the contact screen opens instead. It is cleared on validation failure and when
     * the server reports failure.
     */
    String ACTION = "";
    @BindView(R.id.ll_insurance)
    LinearLayout ll_insurance;
    @BindView(R.id.ll_licenses)
    LinearLayout ll_licenses;
    @BindView(R.id.iv_add_licenses)
    AppCompatImageView iv_add_licenses;
    @BindView(R.id.iv_add_insurance)
    AppCompatImageView iv_add_insurance;
    @BindView(R.id.rv_licenses)
    RecyclerView rv_licenses;
    @BindView(R.id.let_payment_terms)
    LinearEditTextView let_payment_terms;
    @BindView(R.id.let_opening_bal)
    LinearEditTextView let_opening_bal;
    @BindView(R.id.let_billing_rate)
    LinearEditTextView let_billing_rate;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    InsuranceLicencesAdapter policyAdapter;
    InsuranceLicencesAdapter insuranceAdapter;
    /**
     * Used in onBackPressed both to deep-copy employee and to serialize the original and the
     * edited copy for comparison.
     */
    Gson gson;
    /**
     * Null in create mode. It is set in initViews when the application's model is an Employee.
     * After a successful save it is replaced by the record the server returns, which switches
     * later calls such as updateData and onAddContactClick to edit behaviour.
     */
    Employee employee;
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Spinner backing list. Index 0 is a "Select Payment Term" placeholder with no key, and each
     * spinner position maps to the same index here, so position 0 means no term.
     */
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.tv_import_from_phone)
    CustomTextView tv_import_from_phone;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    /**
     * Optional views that the field switcher hides in "common" mode and shows in "all" mode.
     * handleViewHideShow rebuilds it from scratch, and importedContact removes the profile-picture
     * row from it.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    /**
     * Set by rating, favourite and phone, cell or fax edits. Those changes are not fully caught by
     * the JSON comparison in onBackPressed, and this flag forces the save-changes dialog for them.
     */
    boolean isSaveChanges = false;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.rv_insurance)
    RecyclerView rv_insurance;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    /**
     * Becomes true once an insurance or licence change has reached the server, so
     * onBackPressedWithExit returns RESULT_OK and the caller can refresh.
     */
    boolean isApiCall = false;
    ArrayList<Insurance> insuranceArray = new ArrayList<>();
    ArrayList<Insurance> policyArray = new ArrayList<>();

    @BindView(R.id.ll_history_tab)
    LinearLayout ll_history_tab;
    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;
    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    LanguageHelper languageHelper;

    /**
     * ButterKnife.bind must run before anything that touches the bound views, and languageHelper
     * must exist before initViews sets the title. initViews decides create or edit mode, which
     * setCommonNotes and setHistoryTableData then read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vandor);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        setCommonNotes();
        setHistoryTableData();
        // The callback fills invoiceTermList before building the spinner, because
        // setPaymentTermsSpinner builds its adapter and finds the selected term from that list;
        // reversing the two calls would show only the previous list.
        ApiCallHandler.getInstance().initCallForTerms(this, true, () -> {
            setInvoiceTermsData();
            setPaymentTermsSpinner();
        });

        // The bottom button bar is hidden while the soft keyboard is open and restored through
        // showBottomView when it closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        try {
            // An optional "Tab" extra selects the starting tab by index. An index with no tab
            // makes getTabAt return null, requireNonNull then throws, and the catch leaves the
            // default tab selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Refreshes the custom-field layout once the shared custom-field data is ready.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }


    /**
     * Sets up the form. The order matters: employee is read first because initTabViews,
     * setAttachments and the final create/edit branch all depend on it. menuModule must be set
     * before setAttachments, which passes it to the attachment view.
     */
    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_vendor));
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }
        initTabViews();
        onTabChange("Details");
        directoryMenu = application.getModule("directories");
        menuModule = application.getModule("vendors");
        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        setAttachments();
        // The label switches between "Postal" and "Zip" depending on isPostalZip; the saved
        // parameter is "zip" in both cases.
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }

        String phone_format;
        // Any failure reading the user's phone format, such as missing settings, falls back to an
        // empty string so that the default mask is used below.
        try {
            phone_format = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            phone_format = "";
        }
        // every "x" of the user's phone format becomes a digit placeholder of the mask
        String phoneMask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            // The format was lower-cased above, so "XXX-XXX-XXXX" becomes "xxx-xxx-xxxx" and then
            // the mask "999-999-9999". An empty format keeps ConstantData.DEFAULT_PHONE_FORMATE.
            // The same mask is applied to phone, cell and fax.
            if (!checkIsEmpty(phone_format)) {
                phoneMask = phone_format.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        let_phone.setMask(phoneMask);
        let_cell.setMask(phoneMask);
        let_fax.setMask(phoneMask);

        // Input filters limit what can be typed in the billing-rate and opening-balance fields. A
        // lone "." can still get through, and isValidData rejects it.
        let_billing_rate.addFilter(EditTextInputFilters.filter_3_2);
        let_opening_bal.addFilter(EditTextInputFilters.filter_5_2);

        // The TPAR checkbox is shown only for QB users whose QB country is "AU". saveRecord sends
        // "tpar" as "0" whenever the box is hidden, whatever its checked state.
        if (isQBUser && (application.getUserSetting().getQb_country().equalsIgnoreCase("AU"))) {
            cb_tpar.setVisibility(View.VISIBLE);
        }
        if (employee != null) {
            updateData();
        } else {
            // Create mode. All optional fields go into hideShowView, the import-from-phone action
            // is offered, and the insurance and licence sections stay hidden because they need a
            // saved directory id.
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);
            ll_insurance.setVisibility(View.GONE);
            ll_licenses.setVisibility(View.GONE);

            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            // Loads the empty custom-field definitions for a new record; getCustomField returns at
            // once in edit mode.
            getCustomField(true);
            removeTab(bottom_tabs, "History");
        }
    }

    /**
     * Tab order is Details at 0, then History at 1 and Custom at 2 in edit mode. In create mode
     * there is no History tab, so Custom sits at 1. Custom appears only when the application
     * allows writing custom fields. The selection listener routes by each tab's tag, which
     * onTabChange compares case-insensitively.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

        if (employee != null) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 1);
            if (application.isWriteCustomFields()) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 2);
            }
        } else {
            if (application.isWriteCustomFields()) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 1);
            }
        }
        bottom_tabs.setVisibility(View.VISIBLE);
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

    /**
     * Resets all panels first so each call leaves one content area showing. Details uses the
     * scroll view plus the field switcher; History and Custom each replace the scroll view with
     * their own panel. An unknown tag leaves only the scroll view visible.
     */
    private void onTabChange(String tag) {
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        if (tag.equalsIgnoreCase("Details")) {
            tv_field_swicher.setVisibility(View.VISIBLE);
        } else if (tag.equalsIgnoreCase("History")) {
            ns_scrollView.setVisibility(View.GONE);
            ll_history_tab.setVisibility(View.VISIBLE);
        } else if (tag.equalsIgnoreCase("Custom")) {
            ns_scrollView.setVisibility(View.GONE);
            ll_custom_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads existing attachments only in edit mode. It runs again from updateData so the list
     * reflects the record after a save.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    /**
     * In edit mode the notes view is bound to the record id and its notes. In create mode it is
     * marked new, and saveRecord sends "notes" as an empty string.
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
     * Copies every field of employee into the form and shows the insurance and licence sections.
     * It runs on first load in edit mode and again after a save when ACTION was pending.
     * handleViewHideShow is called at the end because it decides visibility from the text just
     * filled in.
     */
    private void updateData() {
        iv_add_insurance.setVisibility(View.VISIBLE);
        iv_add_licenses.setVisibility(View.VISIBLE);
        ll_licenses.setVisibility(View.VISIBLE);
        ll_insurance.setVisibility(View.VISIBLE);
        tv_import_from_phone.setVisibility(View.GONE);
        let_company_name.setText(employee.getCompany_name());
        let_first_name.setText(employee.getFirst_name());
        let_last_name.setText(employee.getLast_name());
        editPhoneExt.setText(employee.getPhone_ext());
        let_phone.setText(employee.getPhone());
        let_cell.setText(employee.getCell());
        let_fax.setText(employee.getFax());

        // The loaded text is stored as each field's content description. The text watchers in
        // setListeners compare against it, so only a real edit sets isSaveChanges.
        let_phone.setContentDescription(let_phone.getText());
        let_cell.setContentDescription(let_cell.getText());
        let_fax.setContentDescription(let_fax.getText());

        let_title.setText(employee.getTitle());
        let_email.setText(employee.getEmail());
        let_email.setContentDescription(employee.getEmail());
        // An empty name-on-check falls back to the company name. For example, company "Acme
        // Supply" with no name-on-check shows "Acme Supply" here and is saved as such unless
        // edited.
        let_name_on_check.setText(employee.getName_on_check().isEmpty() ? employee.getCompany_name() : employee.getName_on_check());

        let_website.setText(employee.getWebsite());

        let_billing_rate.setText(getDecimalValue(getValueLongStringToDouble(employee.getEmp_wage())));
        let_payment_terms.setText(employee.getTerm_name());
        let_opening_bal.setText(getDecimalValue(getValueLongStringToDouble(employee.getOpening_balance())));
        let_acount.setText(employee.getAccount());
        let_txt_id.setText(employee.getBusiness_id());

        let_street.setText(employee.getAddress1());
        let_street2.setText(employee.getAddress2());
        let_city.setText(employee.getCity());
        let_state.setText(employee.getState());
        let_zip.setText(employee.getZip());
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        // The rating string is parsed as an integer, so "4" shows four stars. An empty rating
        // stays 0.
        float value = 0;
        if (!employee.getRating().isEmpty()) {
            value = Integer.parseInt(employee.getRating());
        }
        simpleRatingBar.setRating(value);
        cb_tpar.setChecked(employee.getTpar().equals("1"));
        // The picture is loaded only for a non-empty image value containing "https"; other values
        // leave the default picture.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        }
        // The picture's tag holds the local path of a newly chosen picture. Clearing it means Save
        // sends an empty path, and saveRecord then keeps employee's existing image.
        profilePic.setTag(null);
        tv_hard_bounce.setText(employee.getBounce_message());
        // The bounce warning row is shown only when the email bounce status is "1".
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else {
            ll_email.setVisibility(View.GONE);
        }
        contactDatas = employee.getContacts();
        setContactAdapter();

        insuranceArray = employee.getInsurance();
        policyArray = employee.getLicenses();

        insuranceList();
        policyList();
        // If the shared service list is already cached, selections are resolved at once. Otherwise
        // getGroup fetches it, caches it in ConstantData.scopeOfService and then calls
        // setScopeService.
        if (ConstantData.scopeOfService != null && !ConstantData.scopeOfService.isEmpty()) {
            setScopeService();
        } else {
            getGroup();
        }

        selectTagUpdate();
        setAttachments();
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(),
                employee.getAdded_by_username()));

        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(),
                employee.getAdded_by_username()));


        tv_created_by_history.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(),
                employee.getAdded_by_username()));

        // Posting the keyboard hide to the main looper makes it run after the current work on the
        // main thread, once the filled fields have settled.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });

        handleViewHideShow();
        setCustomTabData();
    }

    /**
     * Builds a new adapter on every call, so callers simply change policyArray and call this
     * again. The licences card is hidden when the list is null or empty.
     */
    public void policyList() {
        policyAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance insuranceLicences, int position) {
                editPolicy(insuranceLicences, position);
            }

            @Override
            public void onDelete(Insurance insuranceLicences, int position) {
                deletePolicy(insuranceLicences.getId(), position);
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
     * Opens the licence editor for an existing entry with request code 116. On RESULT_OK,
     * onActivityResult reloads both lists from the server.
     */
    public void editPolicy(Insurance employeeDetails, int pos) {
        Intent intent = new Intent(this, AddPolicy.class);
        intent.putExtra("item_id", employeeDetails.getId());
        intent.putExtra("directory_id", employee.getUser_id());
        intent.putExtra("update", true);
        intent.putExtra("ispreview", false);
        intent.putExtra("data", employeeDetails);
        startActivityForResult(intent, 116);
    }

    /**
     * Deletes a licence on the server. On success the entry at pos is removed locally and the list
     * rebuilt, so pos must still be that entry's index in policyArray. A non-success reply shows
     * the server's message, and a network failure shows an error.
     */
    public void deletePolicy(String id, int pos) {
        startprogressdialog();
        String user_id = loginUserData.getUser_id();
        String company_id = loginUserData.getCompany_id();
        mAPIService.delete_lince("delete_directory_insurance_license", String.valueOf(id), company_id, user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ResponseData responceData = response.body();
                        if (responceData.getSuccess().equalsIgnoreCase("1")) {
                            policyArray.remove(pos);
                            policyList();
                        } else {
                            ContractorApplication.showToast(EditVendorActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditVendorActivity.this, t);
            }
        });
    }

    /**
     * Builds one history section per module the user can read with that module enabled; the email
     * section is added without that check. Positions are set per section: expenses 0, bills 1,
     * purchase orders 2, bill payments 3, sub contracts 4, projects 5, documents 6, emails 7,
     * independent of the order in which sections are added. Each data list is copied into a new
     * ArrayList. In create mode, or without module data, every section gets an empty list. It runs
     * once, from onCreate.
     */
    private void setHistoryTableData() {
        ArrayList<VendorHistoryTableData> vendorHistoryTableData = new ArrayList<>();

        //Bills
        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData billData = new VendorHistoryTableData();
            billData.setPosition(1);
            if (employee != null && employee.getModules() != null) {
                billData.setData(new ArrayList<>(employee.getModules().getBills()));
            } else {
                billData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(billData);
        }

        //Bill payment
        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData billPaymentData = new VendorHistoryTableData();
            billPaymentData.setPosition(3);
            if (employee != null && employee.getModules() != null) {
                billPaymentData.setData(new ArrayList<>(employee.getModules().getBill_payments()));
            } else {
                billPaymentData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(billPaymentData);
        }

        //Document
        if (hasAccessReadWithEnable("document_writer")) {
            VendorHistoryTableData documentData = new VendorHistoryTableData();
            documentData.setPosition(6);
            if (employee != null && employee.getModules() != null) {
                documentData.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
            } else {
                documentData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(documentData);
        }

        //Emails
        VendorHistoryTableData emailData = new VendorHistoryTableData();
        // The email section is added without an access check, unlike the other sections.
        emailData.setPosition(7);
        if (employee != null && employee.getModules() != null) {
            emailData.setData(new ArrayList<>(employee.getModules().getEmails()));
        } else {
            emailData.setData(new ArrayList<>());
        }
        vendorHistoryTableData.add(emailData);

        //Expenses
        if (hasAccessReadWithEnable("expenses")) {
            VendorHistoryTableData expensesData = new VendorHistoryTableData();
            expensesData.setPosition(0);
            if (employee != null && employee.getModules() != null) {
                expensesData.setData(new ArrayList<>(employee.getModules().getExpenses()));
            } else {
                expensesData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(expensesData);
        }

        //Projects
        if (hasAccessReadWithEnable("projects")) {
            VendorHistoryTableData projectData = new VendorHistoryTableData();
            projectData.setPosition(5);
            if (employee != null && employee.getModules() != null) {
                projectData.setData(new ArrayList<>(employee.getModules().getProjects()));
            } else {
                projectData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(projectData);
        }

        //Purchase orders
        if (hasAccessReadWithEnable("purchase_orders")) {
            VendorHistoryTableData porchase_ordersData = new VendorHistoryTableData();
            porchase_ordersData.setPosition(2);
            if (employee != null && employee.getModules() != null) {
                porchase_ordersData.setData(new ArrayList<>(employee.getModules().getPurchase_orders()));
            } else {
                porchase_ordersData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(porchase_ordersData);
        }

        //Sub contract
        if (hasAccessReadWithEnable("sub_contracts")) {
            VendorHistoryTableData sub_contractsData = new VendorHistoryTableData();
            sub_contractsData.setPosition(4);
            if (employee != null && employee.getModules() != null) {
                sub_contractsData.setData(new ArrayList<>(employee.getModules().getSub_contracts()));
            } else {
                sub_contractsData.setData(new ArrayList<>());
            }
            vendorHistoryTableData.add(sub_contractsData);
        }


        VendorHistoryTableAdapter vendorHistoryTableAdapter = new VendorHistoryTableAdapter(vendorHistoryTableData);
        rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
        rv_history_table_data.setNestedScrollingEnabled(false);
        rv_history_table_data.setAdapter(vendorHistoryTableAdapter);
    }


    /**
     * Same pattern as policyList but for insurance: a new adapter on every call, with the card
     * hidden when the list is null or empty.
     */
    public void insuranceList() {
        insuranceAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance insuranceLicences, int position) {
                editInsurance(insuranceLicences, position);
            }

            @Override
            public void onDelete(Insurance insuranceLicences, int pos) {
                deleteInsurance(insuranceLicences.getId(), pos);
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
     * isBaseOpen stops a second tap from launching the editor twice. Request code 115 routes the
     * result to the reload in onActivityResult.
     */
    public void editInsurance(Insurance employeeDetails, int pos) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(this, AddInsurance.class);
            intent.putExtra("item_id", employeeDetails.getId());
            intent.putExtra("directory_id", employee.getUser_id());
            intent.putExtra("update", true);
            intent.putExtra("ispreview", false);
            intent.putExtra("data", employeeDetails);
            startActivityForResult(intent, 115);
        }
    }

    /**
     * Deletes an insurance entry on the server. On success it removes the item at pos, sets
     * isApiCall so the caller is told data changed, and rebuilds the list.
     */
    public void deleteInsurance(String id, int pos) {
        startprogressdialog();
        String user_id = loginUserData.getUser_id();
        String company_id = loginUserData.getCompany_id();
        mAPIService.delete_lince("delete_directory_insurance_license", String.valueOf(id), company_id, user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ResponseData responceData = response.body();
                        if (responceData.getSuccess().equalsIgnoreCase("1")) {
                            insuranceArray.remove(pos);
                            isApiCall = true;
                            insuranceList();
                        } else {
                            ContractorApplication.showToast(EditVendorActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditVendorActivity.this, t);
            }
        });
    }


    /**
     * Reloads both insurance and licences for this directory after a child editor reports success.
     * Both arrays are replaced, and both lists are rebuilt only when the reply parses, carries
     * data and reports success "1". A null employee fails inside the try and is swallowed.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("op", "get_directory_licenses");
            params.put("directory_id", employee.getUser_id());

            new PostRequest(this, params, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String result) {
                    EmployeeDetails employeeData = new Gson().fromJson(result, EmployeeDetails.class);
                    if (employeeData != null) {
                        if (employeeData.getData() != null) {
                            if (employeeData.getSuccess().equalsIgnoreCase("1")) {
                                insuranceArray = employeeData.getData().getInsurance();
                                policyArray = employeeData.getData().getLicenses();
                                insuranceList();
                                policyList();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ContractorApplication.showErrorToast(EditVendorActivity.this, t);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the record's stored custom-field definitions and form values into the custom tab.
     */
    private void setCustomTabData() {
        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());
    }

    /**
     * Builds the custom-field inputs from definitions plus saved values; formData is null for a
     * new record. The null check guards against a layout that has no custom-field view.
     */
    public void setCustomFields(ArrayList<CustomField> customFieldArrayList, JsonObject formData) {
        if (customFieldsView == null) {
            return;
        }
        customFieldsView.createCustomFields(customFieldArrayList, formData, true);
        setCustomFields(customFieldArrayList);
    }

    /**
     * The no-data message is formatted with the directory module name in both placeholders. An
     * empty definition list shows that message and hides the field layout.
     */
    public void setCustomFields(ArrayList<CustomField> customFieldArrayList) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getModule_name(), directoryMenu.getModule_name()));
        if (customFieldArrayList.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only in create mode and only when writing custom fields is allowed. The definitions
     * arrive as a JSON string under module_setting.custom_field_form_json_decode and are parsed by
     * Gson into a CustomField list. Parse errors and request failures leave the tab as it was.
     */
    private void getCustomField(boolean showLoadingStatus) {
        if (employee != null) return;
        if (!application.isWriteCustomFields())
            return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        params.put("dir_type", "22");
        new PostRequest(this, params, showLoadingStatus, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String moduleSetting = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    ArrayList<CustomField> customFieldArrayList = new Gson().fromJson(moduleSetting, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(customFieldArrayList, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    /**
     * Picks from phone-number rows, so the returned uri points at a phone data row.
     * importedContact reads contact_id and the number from that row.
     */
    final void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContactIntent, REQ_PICK_CONTACT);
    }

    private void setListeners() {

        // A rating change marks the form as changed because the back-press comparison alone may
        // not detect it.
        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(this);
        });

        // These icons are made visible only in updateData, so employee is non-null when this runs.
        // Unlike editPolicy, no item_id, update or data extras are sent.
        iv_add_licenses.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddPolicy.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, 116);
            }
        });

        iv_add_insurance.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddInsurance.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, 115);
            }
        });
        ll_email.setVisibility(View.GONE);
        cb_favorite.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            isSaveChanges = true;
        });

        // The plus icon delegates to the picture's click handler so both share one permission
        // check and picker flow.
        iv_profile_plus.setOnClickListener(v -> profilePic.performClick());

        // "Show common" rebuilds hideShowView before hiding, so fields that gained values since
        // the last build stay visible in edit mode.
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

        editAdditionContactView.setListener(this);

        // Fills the address from the chosen place. Each component is checked against every type it
        // carries. The street is "number route" only when both parts exist, otherwise the full
        // formatted address: number "12" and route "Main St" give "12 Main St". State uses the
        // short name. City, state and zip are overwritten only when found, so existing values
        // survive a partial result.
        let_street.setOnPlaceSelectedListener(place ->
                let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(PlaceDetails pl) {
                        String city = "", state = "", street_number = "", route = "", postal_code = "";
                        try {
                            if (pl.address_components != null) {
                                for (AddressComponent addressComponent : pl.address_components) {
                                    for (AddressComponentType type : addressComponent.types) {
                                        if (type == AddressComponentType.STREET_NUMBER) {
                                            street_number = addressComponent.long_name;
                                        } else if (type == AddressComponentType.ROUTE) {
                                            route = addressComponent.long_name;
                                        } else if (type == AddressComponentType.LOCALITY) {
                                            city = addressComponent.long_name;
                                        } else if (type == AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1) {
                                            state = addressComponent.short_name;
                                        } else if (type == AddressComponentType.POSTAL_CODE) {
                                            postal_code = addressComponent.long_name;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String street = pl.formatted_address;
                        if (!checkIsEmpty(street_number) && !checkIsEmpty(route)) {
                            street = street_number + " " + route;
                        }
                        let_street.setText(street);
                        if (!checkIsEmpty(city)) {
                            let_city.setText(city);
                        }
                        if (!checkIsEmpty(state)) {
                            let_state.setText(state);
                        }
                        if (!checkIsEmpty(postal_code)) {
                            let_zip.setText(postal_code);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }));

        // The picker opens only after contacts permission is granted.
        tv_import_from_phone.setOnClickListener(v -> {
            PermissionHelper.getInstance().checkContactPermission(EditVendorActivity.this, v, () -> pickContact());
        });
        profilePic.setOnClickListener(v1 -> PermissionHelper.getInstance().checkStorageWithCameraPermission(EditVendorActivity.this, v1, () -> profilePicImage()));

        // Validation runs first. On success the button is disabled until saveRecord's callbacks
        // re-enable it, which blocks a second submit. With no new picture the save goes straight
        // on with an empty path. Otherwise the picture at the tag's path is uploaded, and the
        // uploaded path is passed to saveData.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                if (profilePic.getTag() == null) {
                    saveData("");
                } else {
                    CommonApisCalls.uploadProfilePic(this, loginUserData.getUser_id(), menuModule.getModule_key(), ConstantData.getFileName(false, ""), profilePic.getTag().toString(), this::saveData);
                }
            } else {
                // Clearing ACTION on a failed validation keeps a pending add-contact request from
                // firing on a later save.
                ACTION = "";
            }
        });

        cancel.setOnClickListener(v -> onBackPressed());


        // The current selection is shared with the dialog through a static map before launch.
        // onActivityResult takes the edited map back under request code 200.
        let_scope_of_service.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditVendorActivity.this);
                ConstantData.serviceDataHashMap = scopeOfWork;
                Intent intent = new Intent(EditVendorActivity.this, ServicesDialog.class);
                intent.putExtra("op", "get_scope_services");
                intent.putExtra("from", "vendor");
                startActivityForResult(intent, 200);
            }
        });

        let_tags.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditVendorActivity.this);
                ConstantData.tagCategoryHashMap = tagCategoryHashMap;
                Intent intent = new Intent(EditVendorActivity.this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        // Tapping the text field opens the hidden spinner, whose selection listener then writes
        // the chosen name back into the field.
        let_payment_terms.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_payment_terms.getSpinner().performClick();
        });

        let_payment_terms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and clears the text. Any other position shows that
                // term's name from the same index of invoiceTermList.
                if (position != 0) {
                    let_payment_terms.setText(invoiceTermList.get(position).getName());
                } else {
                    let_payment_terms.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        let_fax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content description is set only in updateData, so in create mode it stays as
                // the view left it and these watchers do not fire the flag. The cell and phone
                // watchers below follow the same rule.
                if (let_fax.getContentDescription() != null) {
                    if (!let_fax.getContentDescription().equals(let_fax.getText())) {
                        isSaveChanges = true;
                    }
                }
            }
        });

        let_cell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (let_cell.getContentDescription() != null) {
                    if (!let_cell.getContentDescription().equals(let_cell.getText())) {
                        isSaveChanges = true;
                    }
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
                if (let_phone.getContentDescription() != null) {
                    if (!let_phone.getContentDescription().equals(let_phone.getText())) {
                        isSaveChanges = true;
                    }
                }
            }
        });
    }

    /**
     * Pending attachment uploads finish before the record is saved, so the record request can
     * include their results. path is the uploaded profile-picture path or an empty string.
     */
    private void saveData(String path) {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(path);
            });
        } else {
            startprogressdialog();
            saveRecord(path);
        }
    }

    /**
     * Builds and posts the full record. The payment term key comes from the spinner index, so
     * position 0 sends an empty term_id. Tag and service ids are joined with commas in map order:
     * tags 5 and 9 give "5,9", and an empty map gives "".
     */
    private void saveRecord(String photo) {
        String paymentTermsId = "";
        if (let_payment_terms.getSpinner().getSelectedItemPosition() != 0) {
            try {
                paymentTermsId = invoiceTermList.get(let_payment_terms.getSpinner().getSelectedItemPosition()).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String tagId = "";
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagId.equalsIgnoreCase("")) {
                        tagId = tagCategoryData.getTag_id();
                    } else {
                        tagId = tagId + "," + tagCategoryData.getTag_id();
                    }
                }
            }
        }

        String service_id = "";
        for (String key : scopeOfWork.keySet()) {
            ServiceData serviceData = scopeOfWork.get(key);
            if (serviceData != null) {
                if (service_id.equalsIgnoreCase("")) {
                    service_id = serviceData.getService_id();
                } else {
                    service_id = service_id + "," + serviceData.getService_id();
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // A new record is posted as add_directory with status "0". An update keeps the record's
        // id, assigned projects, colour and status, and keeps the old image unless a new path was
        // uploaded.
        if (employee == null) {
            map.put("op", "add_directory");
            map.put("image", photo);
            map.put("status", "0");
        } else {
            map.put("op", "update_directory");
            map.put("directory_id", employee.getUser_id().trim());
            map.put("assigned_projects", employee.getAssigned_projects());
            if (checkIsEmpty(photo)) {
                map.put("image", employee.getImage());
            } else {
                map.put("image", photo);
            }
            map.put("dir_color", employee.getDir_color());
            map.put("status", employee.getIs_deleted());
        }

        if (cb_tpar.getVisibility() == View.VISIBLE) {
            if (cb_tpar.isChecked()) {
                map.put("tpar", "1");
            } else {
                map.put("tpar", "0");
            }
        } else {
            map.put("tpar", "0");
        }
        map.put("city", let_city.getText());
        map.put("state", let_state.getText());
        map.put("zip", let_zip.getText());
        map.put("phone_ext", getText(editPhoneExt));
        map.put("tags", tagId);
        map.put("first_name", let_first_name.getText());
        map.put("last_name", let_last_name.getText());
        map.put("company_id", application.getLoginUser().getCompany_id());
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("notes", employee != null ? employee.getNotes() : "");
        map.put("title", let_title.getText());
        map.put("cell", let_cell.getText());
        map.put("phone", let_phone.getText());
        map.put("email", let_email.getText());
        map.put("services", service_id);
        map.put("fax", let_fax.getText());
        map.put("name_on_check", let_name_on_check.getText());
        map.put("website", let_website.getText());
        map.put("opening_balance", getValueString(let_opening_bal.getText()));
        map.put("account", let_acount.getText());
        map.put("business_id", let_txt_id.getText());
        map.put("emp_wage", getValueString(let_billing_rate.getText()));
        map.put("address1", let_street.getText());
        map.put("address2", let_street2.getText());
        map.put("company_name", let_company_name.getText());
        map.put("type", "22");
        map.put("term_id", paymentTermsId);
        // The rating is cast to int, so 3.5 stars is sent as "3".
        map.put("rating", String.valueOf((int) simpleRatingBar.getRating()));
        map.put("is_favorite", cb_favorite.isChecked() ? "1" : "0");
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // Attachments already uploaded by the attachment view are turned into JSON objects and
        // sent with the form parameters.
        ArrayList<JsonObject> jsonUpload = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        new PostRequest(this, map, jsonUpload, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // The button is re-enabled as soon as any reply arrives, success or not.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                EmployeeDetails employeeData = new Gson().fromJson(result, EmployeeDetails.class);
                if (employeeData != null) {
                    if (employeeData.getSuccess().equalsIgnoreCase("1")) {
                        if (employee == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }

                        try {
                            // The directory list is refreshed through a static reference. If that
                            // reference is unset, the exception is caught and saving continues.
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // employee now holds the server's saved record, so the custom-field save
                        // below and any later updateData or preview use the new id and values.
                        employee = employeeData.getData();
                        CommonApisCalls.saveCustomField(EditVendorActivity.this, customFieldsView, employee.getCustom_field_id(),
                                employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(),
                                application.getCompany_id(), formData -> {
                                    ContractorApplication.showToast(EditVendorActivity.this, employeeData.getMessage(), true);
                                    // Saved custom-field values are copied onto employee so the
                                    // preview or the reloaded form shows them without another
                                    // request.
                                    if (formData != null) {
                                        employee.setCustom_field_form_json_decode(formData.getCustom_field_form_json_decode());
                                        employee.setForm_array(formData.getForm_array());
                                        employee.setCustom_field_id(formData.getCustom_field_id());
                                    }
                                    try {
                                        // With no pending action the flow ends in the preview.
                                        // With "AddContact" the form reloads as an existing
                                        // record, notes are rebound to the new id, and
                                        // onAddContactClick now opens the contact screen because
                                        // employee is set.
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
                        ACTION = "";
                        ContractorApplication.showToast(EditVendorActivity.this, employeeData.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
            }
        }).execute();
    }

    /**
     * Publishes the saved record as the application's current model. Opened from a preview, it
     * returns RESULT_OK with IsSaveData and the current tab tag. Otherwise it opens
     * VendorPreviewActivity on the same tab with isNew. Both paths then finish this screen.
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
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, VendorPreviewActivity.class);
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
     * "Save" clicks the save button so the full validation and upload flow runs. "Discard" leaves
     * through onBackPressedWithExit without saving.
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
     * Fetches the shared service list with status "0", caches it in ConstantData.scopeOfService,
     * and then resolves this record's selections against it.
     */
    private void getGroup() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_scope_services");
        map.put("status", "0");
        new PostRequest(this, map, true, result -> {
            ServiceResponce serviceResponce = new Gson().fromJson(result, ServiceResponce.class);
            if (serviceResponce.getSuccess().equalsIgnoreCase("1")) {
                if (serviceResponce.getData() != null) {
                    ConstantData.scopeOfService = serviceResponce.getData();
                    setScopeService();
                }
            }
        }).execute();
    }

    /**
     * Reloads additional contacts after the contact screen returns result 3. It does nothing in
     * create mode, where there is no directory id.
     */
    public void getContact() {
        if (employee == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_additional_contacts");
        map.put("directory_id", employee.getUser_id());
        new PostRequest(this, map, true, result -> {
            ContactResponce contactresponce = new Gson().fromJson(result, ContactResponce.class);
            if (contactresponce.getSuccess().equalsIgnoreCase("1")) {
                if (contactresponce.getData() != null) {
                    contactDatas = contactresponce.getData();
                    setContactAdapter();
                }
            }
        }).execute();
    }

    /**
     * In edit mode the spinner moves to the term whose key matches the record's term key; no match
     * leaves the placeholder at 0. In create mode the application's default term is selected when
     * found. Setting the selection triggers the item listener, which fills the visible text. Any
     * exception leaves the spinner where it was.
     */
    private void setPaymentTermsSpinner() {
        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(this, invoiceTermList);
        let_payment_terms.getSpinner().setAdapter(statusDialogAdapter);
        try {
            if (employee != null) {
                int paymentTermsPostion = 0;
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(employee.getTerm_key())) {
                        paymentTermsPostion = i;
                        break;
                    }
                }
                let_payment_terms.getSpinner().setSelection(paymentTermsPostion);
            } else {
                let_payment_terms.setText("");
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(application.getDefault_term())) {
                        let_payment_terms.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list as the placeholder plus one entry per application term, with key set to
     * the term id. With two terms the list holds 3 entries, and spinner position 2 is the second
     * term.
     */
    private void setInvoiceTermsData() {
        invoiceTermList = new ArrayList<>();
        Types types = new Types();
        types.setName("Select Payment Term");
        invoiceTermList.add(types);
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types types2 = new Types();
            types2.setKey(((InvoiceTeamData) application.getInvoiceTerms().get(i)).getTerm_id());
            types2.setName(((InvoiceTeamData) application.getInvoiceTerms().get(i)).getName());
            invoiceTermList.add(types2);
        }
    }

    public void setContactAdapter() {
        editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * Splits the record's comma-separated service ids, for example "3,7" into "3" and "7". Each id
     * is matched against the trimmed ids of the cached service list, and only matches enter
     * scopeOfWork; unmatched ids are dropped. The summary text is refreshed afterwards in all
     * cases.
     */
    private void setScopeService() {
        try {
            if (employee.getServices() != null && !employee.getServices().isEmpty()) {
                String[] serviceArray;
                if (employee.getServices().contains(",")) {
                    serviceArray = employee.getServices().split(",");
                } else {
                    serviceArray = new String[]{employee.getServices()};
                }
                for (String id : serviceArray) {
                    for (int j = 0; j < ConstantData.scopeOfService.size(); j++) {
                        ServiceData serviceData = ConstantData.scopeOfService.get(j);
                        if (id.equalsIgnoreCase(serviceData.getService_id().trim())) {
                            scopeOfWork.put(id, serviceData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectScopOfWork();
    }

    /**
     * One or two services show their names joined by ", ". Three or more show a count such as "3
     * Selected". An empty map clears the field.
     */
    private void selectScopOfWork() {
        if (scopeOfWork.size() != 0) {
            if (scopeOfWork.size() <= 2) {
                StringBuilder category_name = new StringBuilder();
                for (String key : scopeOfWork.keySet()) {
                    ServiceData serviceData = scopeOfWork.get(key);
                    if (serviceData != null) {
                        if (category_name.toString().equalsIgnoreCase("")) {
                            category_name = new StringBuilder(serviceData.getName());
                        } else {
                            category_name.append(", ").append(serviceData.getName());
                        }
                    }
                }
                let_scope_of_service.setText(category_name.toString());
            } else {
                let_scope_of_service.setText(scopeOfWork.size() + " Selected");
            }
        } else {
            let_scope_of_service.setText("");
        }
    }

    /**
     * Rebuilds the tag map from two parallel comma lists: ids "4,9" with names "Red,Blue" give 4
     * to Red and 9 to Blue. If there are fewer names than ids, the index error is caught and only
     * the tags built so far remain.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String[] tagsData;
                if (employee.getTags().contains(",")) {
                    tagsData = employee.getTags().split(",");
                } else {
                    tagsData = new String[]{employee.getTags()};
                }
                String[] tagsNameData;
                if (employee.getTags_name().contains(",")) {
                    tagsNameData = employee.getTags_name().split(",");
                } else {
                    tagsNameData = new String[]{employee.getTags_name()};
                }

                for (int index = 0; index < tagsData.length; index++) {
                    String id = tagsData[index];
                    TagCategoryData tagCategoryData = new TagCategoryData();
                    tagCategoryData.setName(tagsNameData[index]);
                    tagCategoryData.setTag_id(id);
                    tagCategoryHashMap.put(id, tagCategoryData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    /**
     * Same summary rule as the services field: up to two names joined, otherwise a count, and
     * empty when nothing is selected.
     */
    private void selectTags() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder category_name = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData serviceData = tagCategoryHashMap.get(key);
                    if (serviceData != null) {
                        if (category_name.toString().equalsIgnoreCase("")) {
                            category_name = new StringBuilder(serviceData.getName());
                        } else {
                            category_name.append(", ").append(serviceData.getName());
                        }
                    }
                }
                let_tags.setText(category_name.toString());
            } else {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * In edit mode the record is deep-copied by a Gson round trip and the form's values are
     * written into the copy. Serialized copy and original are then compared. Phone, cell, fax,
     * rating and favourite rely on isSaveChanges instead. A zero rating becomes "" on the copy so
     * an unrated record does not look changed. Even when nothing differs, a new picture or pending
     * attachments still bring up the dialog. Create mode leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (employee != null) {
            if (checkIdIsEmpty(employee.getRating())) {
                employee.setRating("");
            }
            Employee employee1 = gson.fromJson(gson.toJson(employee), Employee.class);
            try {
                employee1.setFirst_name(let_first_name.getText());
                employee1.setLast_name(let_last_name.getText());
                employee1.setEmail(let_email.getText());
                employee1.setAddress1(let_street.getText());
                employee1.setAddress2(let_street2.getText());
                employee1.setCompany_name(let_company_name.getText());
                employee1.setTitle(let_title.getText());
                employee1.setPhone_ext(getText(editPhoneExt));
                employee1.setZip(let_zip.getText());
                employee1.setState(let_state.getText());
                employee1.setCity(let_city.getText());

                employee1.setWebsite(let_website.getText());
                employee1.setAccount(let_acount.getText());
                employee1.setBusiness_id(let_txt_id.getText());

                String paymentTermsId = "";
                if (let_payment_terms.getSpinner().getSelectedItemPosition() != 0) {
                    try {
                        paymentTermsId = invoiceTermList.get(let_payment_terms.getSpinner().getSelectedItemPosition()).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                float rating = simpleRatingBar.getRating();
                if (rating == 0) {
                    employee1.setRating("");
                } else {
                    employee1.setRating(String.valueOf((int) rating));
                }
                // The term is compared by id, so picking a different payment term makes the
                // serialized copy differ and shows the dialog.
                employee1.setTerm_id(paymentTermsId);

                if (gson.toJson(employee1).equalsIgnoreCase(gson.toJson(employee)) && !isSaveChanges) {
                    if (profilePic.getTag() == null && !editAttachmentView.isImageUpload() && !editAttachmentView.isGalleryImageUpload()) {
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
     * Returns the current tab tag. RESULT_OK is sent when the attachment view, the notes view or
     * this screen has changed server data, and RESULT_CANCELED otherwise. If checking fails,
     * RESULT_OK is sent so the caller refreshes rather than missing a change.
     */
    public void onBackPressedWithExit() {
        Intent returnIntent = new Intent();
        try {
            returnIntent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall() || isApiCall)
                setResult(RESULT_OK, returnIntent);
            else
                setResult(RESULT_CANCELED, returnIntent);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, returnIntent);
        }
        hideSoftKeyboard(this);
        finish();

    }

    /**
     * Contacts need a saved directory id. In create mode the click becomes a save with ACTION
     * "AddContact", and saveRecord calls this method again once employee exists.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        } else {
            ACTION = "AddContact";
            SaveBtn.performClick();
        }
    }

    /**
     * Opens the contact editor for an existing contact, passing the contact's id under
     * "directory_id" along with the contact data. Request code 3 makes a result of 3 reload the
     * list.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent intent = new Intent(this, AdditionalContactActivity.class);
                intent.putExtra("directory_id", contactData.getContact_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", false);
                intent.putExtra("data", contactData);
                startActivityForResult(intent, 3);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment, notes and custom-field views get every result first so they can handle
        // their own request codes before the checks below.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        // On Android 11 the camera result (request 1) is read from DialogHandler's saved photo
        // path, and the gallery result (request 2) from the returned uri. The saved path is
        // cleared before use so a later result cannot reuse it. Both images go to the cropper.
        if (ContractorApplication.isAndroid11()) {
            Bitmap original = null;
            try {
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String mCurrentPhotoPath = DialogHandler.currentPhotoPath;
                        DialogHandler.currentPhotoPath = null;
                        original = ImageCaptureActivity.getOriginalRotation(mCurrentPhotoPath);
                        setImageCrop(original);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (requestCode == 2 && resultCode == RESULT_OK) {
                try {
                    original = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    setImageCrop(original);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (data != null) {
                    // On other versions the image picker's results are handled here. When a picked
                    // image's path does not exist as a file, the path is resolved from its uri
                    // first.
                    if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                        for (Image imgST : ImagePicker.getImages(data)) {
                            String path = imgST.getPath();
                            File file = new File(path);
                            if (!file.exists()) {
                                path = RealPathUtil.getRealPath(this, imgST.getUri());
                            }
                            setImageCrop(ConstantData.decodeFile(path));
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


        // A successful crop shows the bitmap and stores the image's file path in the picture's
        // tag. A non-null tag is what makes Save upload a new profile picture.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Bitmap bitmap = null;
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String mImagePath = resultUri.getPath();
                File file = new File(mImagePath);
                if (!file.exists()) {
                    mImagePath = RealPathUtil.getRealPath(this, resultUri);
                }
                profilePic.setImageBitmap(bitmap);
                profilePic.setTag(mImagePath);
            }
        }

        if (requestCode == REQ_PICK_CONTACT) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                if (null != uri) {
                    importedContact(uri);
                }
            }
        }

        // Only result code 10 from the services dialog applies the selection. The static map is
        // then replaced with a new one so the dialog's state does not carry into the next launch;
        // any other result keeps the previous selection.
        if (requestCode == 200) {
            if (resultCode == 10) {
                scopeOfWork = ConstantData.serviceDataHashMap;
                ConstantData.serviceDataHashMap = new LinkedHashMap<>();
                selectScopOfWork();
            }
        } else if (requestCode == 900) {
            // Tags follow the same rule with result code 11.
            if (resultCode == 11) {
                tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                selectTags();
            }
        } else if (requestCode == 3) {
            if (resultCode == 3) {
                getContact();
            }
        }
        // Both insurance (115) and licence (116) editors trigger a full reload of both lists and
        // mark the record as changed for the caller.
        if (requestCode == 115 || requestCode == 116) {
            if (resultCode == RESULT_OK) {
                isApiCall = true;
                getInsuranceLicenses();
            }
        }
    }

    /**
     * The bitmap is turned into a uri through getImageUri and opened in the cropper with
     * guidelines on. The crop comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void setImageCrop(Bitmap bitmap) {
        CropImage.activity(getImageUri(this, bitmap)).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Fills the form from a picked contact. The picked phone row gives contact_id and a number.
     * Further queries by contact id read typed phone numbers, the structured name (first row,
     * ordered by given name), the first email, organization company and title, and the first
     * postal address. All of this then replaces the basic fields.
     */
    private void importedContact(Uri uri) {
        try {
            String contactId = "";
            ContentResolver cr = getContentResolver();
            Cursor phoneCursor = cr.query(uri, null, null, null, null);
            String fristName = "", lastName = "", strMiddleName = "";
            String hphone = "";
            String email = "";
            String orgName = "";
            String title = "";
            String Strstreet = "", city2 = "", postcode = "";
            String SHome_Number = "";
            String Smobile_number = "";
            String Sphone_number2 = "";
            String Sphone_number3 = "";
            if (phoneCursor != null) {
                if (phoneCursor.moveToFirst()) {
                    phoneCursor.getString(phoneCursor.getColumnIndexOrThrow("_id"));
                    contactId = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow("contact_id"));
                    phoneCursor.getString(phoneCursor.getColumnIndexOrThrow("display_name"));
                    hphone = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow("data1"));
                }
                phoneCursor.close();
            }
            if (contactId != null && !TextUtils.isEmpty(contactId.trim())) {
                Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (pCur != null) {
                    while (pCur.moveToNext()) {
                        int phoneType_contact_2 = pCur.getInt(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phone_0 = pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // When a contact has several numbers of the same type, the last one
                        // returned wins.
                        switch (phoneType_contact_2) {

                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                SHome_Number = phone_0;
                                break;

                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                Smobile_number = phone_0;
                                break;

                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                Sphone_number2 = phone_0;
                                break;

                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                Sphone_number3 = phone_0;
                                break;

                            default:
                                break;
                        }

                    }
                    pCur.close();
                }


                Cursor nameCur = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ?" + " AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nameCur != null) {
                    if (nameCur.moveToFirst()) {
                        fristName = nameCur.getString(
                                nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        strMiddleName = nameCur.getString(
                                nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        lastName = nameCur.getString(
                                nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nameCur.close();
                }
                Cursor emailCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emailCur != null) {
                    if (emailCur.moveToFirst()) {
                        email = emailCur.getString(
                                emailCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        emailCur.getString(
                                emailCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    emailCur.close();
                }

                String noteWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] noteWhereParams = new String[]{contactId,
                        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor noteCur = cr.query(ContactsContract.Data.CONTENT_URI, null, noteWhere, noteWhereParams, null);
                if (noteCur != null) {
                    if (noteCur.moveToFirst()) {
                        noteCur.getString(noteCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    noteCur.close();
                }

                String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] orgWhereParams = new String[]{contactId,
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
                if (orgCur != null) {
                    if (orgCur.moveToFirst()) {
                        orgName = orgCur.getString(orgCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        title = orgCur.getString(orgCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    orgCur.close();
                }

                String addrWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] addrWhereParams = new String[]{contactId,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addrCur = cr.query(ContactsContract.Data.CONTENT_URI, null, addrWhere, addrWhereParams, null);
                if (addrCur != null) {
                    if (addrCur.moveToFirst()) {
                        Strstreet = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city2 = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        postcode = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    addrCur.close();
                }


                try {
                    // The profile row leaves the hide list and is marked with tag 1 so
                    // handleViewHideShow keeps it out of later lists. The row stays visible
                    // whether or not the contact has a photo.
                    hideShowView.remove(rl_profile_pic);
                    rl_profile_pic.setVisibility(View.VISIBLE);
                    // marks the picture row as filled from the contact so it stays visible
                    rl_profile_pic.setTag(1);
                    Bitmap mBitmap = ConstantData.retrieveContactPhoto(this, contactId);
                    if (mBitmap != null) {
                        profilePic.setImageBitmap(mBitmap);
                        // The contact photo is saved and its result stored as the picture tag, so
                        // Save uploads it just like a cropped picture.
                        profilePic.setTag(ConstantData.savePreviewBitmap(mBitmap));
                        rl_profile_pic.setVisibility(View.VISIBLE);

                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The fields are cleared before filling so values from a previous import or manual
            // entry do not remain when this contact lacks them.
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

            if (fristName != null) {
                let_first_name.setText(fristName);
            }
            // A middle name goes in front of the last name, with digits removed from both. A null
            // last name leaves only the middle name.
            if (lastName != null) {
                let_last_name.setText(lastName);
                if (strMiddleName != null && !strMiddleName.isEmpty())
                    let_last_name.setText(removeAllDigit(strMiddleName) + " " + removeAllDigit(lastName));
            } else {
                if (strMiddleName != null && !strMiddleName.isEmpty())
                    let_last_name.setText(removeAllDigit(strMiddleName));
            }

            // A mobile number is preferred for the phone field, with a leading "0" dropped and
            // spaces removed. A "+" prefix has its country code moved into the extension field.
            // Text before a non-leading "(" also goes there: "1 (555) 123-4567" gives extension
            // "1" and phone "(555)123-4567". Home, then work, then other fills the cell field.
            if (Smobile_number != null && !TextUtils.isEmpty(Smobile_number.trim())) {

                if (Smobile_number.startsWith("0"))
                    Smobile_number = Smobile_number.substring(1);

                hphone = Smobile_number.replaceAll(" ", "");

                if (hphone.contains("+") && hphone.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(hphone);

                    if (hphone.contains(countryCode)) {
                        hphone = hphone.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else if (hphone.contains("(") && !hphone.startsWith("(")) {
                    String ph_ext = hphone.substring(0, hphone.indexOf("("));
                    hphone = hphone.substring(hphone.indexOf("("));
                    hphone = hphone.replaceAll(" ", "");
                    editPhoneExt.setText(ph_ext);
                }
                let_phone.setText(hphone);

                if (SHome_Number != null && !SHome_Number.isEmpty()) {
                    let_cell.setText(SHome_Number);
                } else if (Sphone_number2 != null && !Sphone_number2.isEmpty()) {
                    let_cell.setText(Sphone_number2);
                } else if (Sphone_number3 != null && !Sphone_number3.isEmpty()) {
                    let_cell.setText(Sphone_number3);
                }
            } else {
                // Without a mobile number, the picked row's number gets the same clean-up. If that
                // is empty too, the home number and then the work number are tried.
                if (hphone != null && !TextUtils.isEmpty(hphone.trim())) {
                    hphone = hphone.replaceAll(" ", "");

                    if (hphone.contains("+") && hphone.startsWith("+")) {
                        String countryCode = ConstantData.getCountryCode(hphone);

                        if (hphone.contains(countryCode)) {
                            hphone = hphone.replace(countryCode, "");
                        }
                        editPhoneExt.setText(countryCode);
                    } else if (hphone.contains("(") && !hphone.startsWith("(")) {
                        String ph_ext = hphone.substring(0, hphone.indexOf("("));
                        hphone = hphone.substring(hphone.indexOf("("));
                        hphone = hphone.replaceAll(" ", "");
                        editPhoneExt.setText(ph_ext);
                    }
                    let_phone.setText(hphone);
                } else {
                    if (SHome_Number != null && !TextUtils.isEmpty(SHome_Number.trim())) {

                        let_phone.setText(SHome_Number);
                    } else {

                        if (Sphone_number2 != null && !TextUtils.isEmpty(Sphone_number2.trim())) {
                            let_phone.setText(Sphone_number2);
                        }
                    }
                }
            }

            if (email != null) {
                let_email.setText(email);
            }

            if (orgName != null) {
                let_company_name.setText(orgName);
            }
            if (title != null) {
                let_title.setText(title);
            }
            if (Strstreet != null) {
                let_street.setText(Strstreet);
            }
            if (city2 != null) {
                let_city.setText(city2);
            }
            if (postcode != null) {
                let_zip.setText(postcode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and jumps to the
     * first tab. Company name is required. Email and website are optional but must be valid when
     * given. A lone "." is rejected for billing rate and opening balance. Custom fields are
     * checked last and switch to the Custom tab; when there is none, the lookup failure is caught.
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

        if (let_billing_rate.getText().equalsIgnoreCase(".")) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Enter Valid Billing Rate", false);
            return false;
        }
        if (let_opening_bal.getText().equalsIgnoreCase(".")) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Enter Valid Opening Balance", false);
            return false;
        }
        if (!checkIsEmpty(let_website.getText())) {
            if (!ConstantData.isWebsiteURLValid(let_website.getText())) {
                selectTab(bottom_tabs, 0);
                ContractorApplication.showToast(this, "Invalid Website URL", false);
                return false;
            }
        }

        if (!customFieldsView.isValidData()) {
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard hide is posted so it runs after the resumed window has settled.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Only builds the list of views that "common" mode hides; it also forces some views visible in
     * edit mode. In create mode every optional field goes in the list, except the profile row once
     * importedContact has tagged it with 1. In edit mode a field goes in only when empty. Scope of
     * service is judged by the record's services value, not the field text.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employee == null) {
            if (rl_profile_pic.getTag() == null || !rl_profile_pic.getTag().equals(1)) {
                hideShowView.add(rl_profile_pic);
            }
            hideShowView.add(let_title);
            hideShowView.add(let_txt_id);
            hideShowView.add(let_name_on_check);
            hideShowView.add(let_website);
            hideShowView.add(let_opening_bal);
            hideShowView.add(let_acount);
            hideShowView.add(let_scope_of_service);
            hideShowView.add(let_tags);
            hideShowView.add(let_fax);
            hideShowView.add(let_payment_terms);
            hideShowView.add(let_street2);
            hideShowView.add(let_billing_rate);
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
            if (checkIsEmpty(let_name_on_check.getText())) {
                hideShowView.add(let_name_on_check);
            } else {
                let_name_on_check.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_website.getText())) {
                hideShowView.add(let_website);
            } else {
                let_website.setVisibility(View.VISIBLE);
            }
            if (employee.getServices() == null || employee.getServices().isEmpty()) {
                hideShowView.add(let_scope_of_service);
            } else {
                let_scope_of_service.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_fax.getText())) {
                hideShowView.add(let_fax);
            } else {
                let_fax.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_payment_terms.getText())) {
                hideShowView.add(let_payment_terms);
            } else {
                let_payment_terms.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_billing_rate.getText())) {
                hideShowView.add(let_billing_rate);
            } else {
                let_billing_rate.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_acount.getText())) {
                hideShowView.add(let_acount);
            } else {
                let_acount.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_opening_bal.getText())) {
                hideShowView.add(let_opening_bal);
            } else {
                let_opening_bal.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * visibleViews and hideViews act on whatever hideShowView holds at the time, so it should be
     * rebuilt before hiding.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, for example when a dialog
        // activity or picker opens.
        hideSoftKeyboardRunnable(this);
    }

}

/*
 * Edits an existing customer directory record or creates a new one; the mode depends on whether
 * the application's current model type is an Employee when the screen starts. onCreate binds the
 * views. initViews then fills them from employeeData or prepares add mode, setListeners wires the
 * pickers and buttons, and asynchronous callbacks rebuild the payment terms and custom fields once
 * their data arrives. Save validates the form, uploads a newly cropped profile picture and any
 * pending attachments, and posts the form through saveRecord. It then saves the custom fields and
 * either opens the preview or runs a follow-up queued in ACTION. Picker screens exchange
 * selections through static fields on ConstantData and through the request codes handled in
 * onActivityResult, and back navigation compares a JSON snapshot of the record with the form
 * before asking about unsaved changes.
 */
package com.torvenor.directory.customer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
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
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.Add_activity_leads;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.EmplyeeAddDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.directory.SalesActivitiesAdapter;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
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
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EditAdditionContactView.CallBack so the embedded contact list can report an add tap
 * to onAddContactClick and a row tap to onItemClick. Several actions need a saved record, so in
 * add mode they first save through SaveBtn and then continue from the save callback.
 */
public class EditCustomerActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;
    @BindView(R.id.let_company_name)
    LinearEditTextView let_company_name;
    @BindView(R.id.let_access_code)
    LinearEditTextView let_access_code;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;
    @BindView(R.id.let_fax)
    LinearMaskEditTextView let_fax;
    @BindView(R.id.let_billed_to)
    LinearEditTextView let_billed_to;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;
    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;
    @BindView(R.id.iv_add_new_act)
    AppCompatImageView iv_add_new_act;
    @BindView(R.id.iv_profile_plus)
    AppCompatImageView iv_profile_plus;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.let_street)
    LinearAddressEditTextView let_street;
    @BindView(R.id.let_street2)
    LinearEditTextView let_street2;
    @BindView(R.id.let_city)
    LinearEditTextView let_city;
    @BindView(R.id.let_state)
    LinearEditTextView let_state;
    @BindView(R.id.let_city_sales)
    LinearEditTextView let_city_sales;
    @BindView(R.id.let_state_sales)
    LinearEditTextView let_state_sales;
    @BindView(R.id.let_pro_type)
    LinearEditTextView let_pro_type;
    @BindView(R.id.let_zip)
    LinearEditTextView let_zip;
    @BindView(R.id.editPhoneExt)
    CustomEditText editPhoneExt;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;
    @BindView(R.id.let_payment_terms)
    LinearEditTextView let_payment_terms;
    @BindView(R.id.cb_tax_exempt)
    CheckBox cb_tax_exempt;
    @BindView(R.id.cv_sale_activity)
    CardView cv_sale_activity;
    @BindView(R.id.rv_sales_avt)
    RecyclerView rv_sales_avt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    /**
     * The customers module; its key and ID go to the profile picture upload, notes, attachments,
     * custom field requests and event tracking, so initViews must set it before setCommonNotes and
     * setAttachments read it.
     */
    Modules menuModule;
    /**
     * The directories module, read only to put its name into the message shown when no custom
     * fields exist.
     */
    Modules directoryMenu;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_contact_tab)
    LinearLayout ll_contact_tab;
    @BindView(R.id.tv_copy_from_contact_add)
    CustomTextView tv_copy_from_contact_add;
    @BindView(R.id.ll_sales_tab)
    LinearLayout ll_sales_tab;
    @BindView(R.id.ll_file_tab)
    LinearLayout ll_file_tab;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.tv_import_from_phone)
    CustomTextView tv_import_from_phone;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.let_street_sales)
    LinearAddressEditTextView let_street_sales;
    @BindView(R.id.let_street2_sales)
    LinearEditTextView let_street2_sales;
    @BindView(R.id.let_zip_sales)
    LinearEditTextView let_zip_sales;
    @BindView(R.id.let_estimated_sales_date)
    LinearEditTextView let_estimated_sales_date;
    @BindView(R.id.let_lead_value)
    LinearEditTextView let_lead_value;
    @BindView(R.id.let_quality)
    LinearEditTextView let_quality;
    @BindView(R.id.let_stage)
    LinearEditTextView let_stage;
    @BindView(R.id.let_referral_source)
    LinearEditTextView let_referral_source;
    @BindView(R.id.let_reffered_by)
    LinearEditTextView let_reffered_by;
    @BindView(R.id.rv_history_table_data)
    RecyclerView rv_history_table_data;
    @BindView(R.id.ll_history_tab)
    NestedScrollView ll_history_tab;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    /**
     * Request code for the system contact picker; it stays distinct from the other codes
     * onActivityResult checks (1, 2, 3, 100, 200, 203, 900 and 1700).
     */
    private static final int REQ_PICK_CONTACT = 12;
    /**
     * Employee chosen for the "assigned to" field, either rebuilt from the record in updateView or
     * returned by EmplyeeAddDialog. saveRecord sends its user ID as assigned_to and sends an empty
     * string while it is null.
     */
    public Employee selectedCustomerFrom;
    /**
     * Built once by setEndtDateTimeField and shown again each time the estimated sales date field
     * is tapped, so it opens on the date that field held when the dialog was built.
     */
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Formats a picked estimated sales date in the user's configured date format before it goes
     * into the field.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Selected tags keyed by tag ID; insertion order is kept, so the comma-joined tag IDs sent on
     * save follow the order in which tags were added. The map is handed to TagCategorySelectDialog
     * through ConstantData.tagCategoryHashMap and read back from there.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Billed-to party as an Employee carrying a user ID and an optional contact ID; saveRecord
     * sends both, or two empty strings when it is null.
     */
    Employee selectedBilledTo;
    /**
     * Follow-up to run after a successful save: empty means open the preview, "NewActivity" and
     * "AddContact" re-run the action that needed a saved record first. A failed validation clears
     * it so a stale follow-up cannot fire on a later save.
     */
    String ACTION = "";
    User loginUserData;
    LanguageHelper languageHelper;
    /**
     * Additional contacts shown by editAdditionContactView; replaced from the record in updateView
     * and from the server after a contact screen returns.
     */
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Sales activities behind rv_sales_avt; deleteActivity removes entries by the adapter position
     * captured at click time.
     */
    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();
    /**
     * Null in add mode and non-null in edit mode; nearly every method branches on it, and a
     * successful save replaces it with the record the server returns, which turns the screen into
     * edit mode.
     */
    Employee employeeData;
    /**
     * Payment terms with a placeholder at index 0 that carries no key, so a spinner position maps
     * straight to a list index and position 0 means "no term".
     */
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    SalesActivitiesAdapter salesActivitiesAdapter;
    /**
     * Type IDs that getSpinnerValues looks up by key in the user's type list; any not found stay
     * null and still go into the request list built by getprojectType.
     */
    String lead_project_type, lead_referral_source_key, lead_stage_key, project_status_key;
    /**
     * The four type IDs sent to get_custom_data, in the order project type, stage, referral
     * source, project status.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    private APIService mAPIService;
    /**
     * Lead quality choices 5 down to 1; unlike the lists below it has no placeholder, and the
     * spinner selects by key rather than by position.
     */
    ArrayList<Types> filterQuality = new ArrayList<>();
    /**
     * Project types with a "Select Project Type" placeholder at index 0, so spinner position 0
     * means none chosen.
     */
    ArrayList<Types> ProjectTypeList = new ArrayList<>();
    /**
     * Referral sources with a "Select Referral Source" placeholder at index 0.
     */
    ArrayList<Types> ReferralSourceList = new ArrayList<>();
    /**
     * Lead stages with a "Select Stage" placeholder at index 0; setSpinner adds the awarded stage
     * only for a record already in that stage.
     */
    ArrayList<Types> StageList = new ArrayList<>();
    Gson gson;
    /**
     * Views that the "common fields" toggle hides and "show all" reveals; handleViewHideShow
     * rebuilds it from scratch, so it reflects the field contents at the time of that call.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Set when a billed-to party is picked. The snapshot compared in onBackPressed does not copy
     * the billed-to fields, so this flag is what marks that kind of edit as unsaved.
     */
    private boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        // Binding has to come first; initViews and setListeners both dereference bound views.
        ButterKnife.bind(this);
        // Created before initViews because the title and lead value label are translated through
        // it.
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        // Needs menuModule and employeeData, which initViews has just set.
        setCommonNotes();
        // Runs after initViews so it can read the record's module lists; in add mode each row gets
        // an empty list.
        setHistoryTableData();
        // Hides the bottom bar while the soft keyboard is open and restores it when the keyboard
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        try {
            // The optional "Tab" extra is a tab index; an index with no tab makes requireNonNull
            // throw, which is caught so the screen stays on its current tab.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the custom field view once the shared custom field data call completes.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            customFieldsView.refreshData();
        });
        // The term list must be rebuilt before the spinner, because setPaymentTermsSpinner builds
        // its adapter from invoiceTermList and selects by index into it.
        ApiCallHandler.getInstance().initCallForTerms(this, true, () -> {
            setInvoiceTermsData();
            setPaymentTermsSpinner();
        });
    }

    /**
     * Sets up the whole form: tabs, the edit-or-add decision, module lookups, labels, phone masks
     * and either the record's values or add-mode defaults. The order matters because later steps
     * read employeeData and menuModule.
     */
    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_customer));
        initTabViews();
        // The model object left on the application decides the mode: an Employee means edit,
        // anything else leaves employeeData null for add mode.
        if (application.getModelType() instanceof Employee) {
            employeeData = (Employee) application.getModelType();
        }
        // Shows the contact panel directly because no tab selection event has fired yet.
        onTabChange("Contact");
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("customers");
        directoryMenu = application.getModule("directories");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        let_lead_value.addFilter(EditTextInputFilters.filter_8_2);
        setAttachments();
        // The postal-code setting only switches the label text of both zip fields between "Postal"
        // and "Zip".
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
            let_zip_sales.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
            let_zip_sales.setLabelName("Zip");
        }

        // Appends the currency sign in parentheses, so the label reads like "Lead Value ($)" for a
        // "$" sign.
        let_lead_value.setConvertedLabelName(languageHelper.getStringFromString("Lead Value") + " (" + currentCurrencySign + ")");
        String maskedNumberFormat;
        // The default mask applies when the user has no phone format or reading it fails.
        String phoneMaskFormat = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            // The format is lowercased so that both "x" and "X" placeholders are turned into mask
            // digits below.
            maskedNumberFormat = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            maskedNumberFormat = "";
            e.printStackTrace();
        }
        try {
            // Each "x" becomes "9", so a format "(xxx) xxx-xxxx" yields the mask "(999) 999-9999";
            // an empty format keeps the default.
            if (!checkIsEmpty(maskedNumberFormat)) {
                phoneMaskFormat = maskedNumberFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        let_phone.setMask(phoneMaskFormat);
        let_cell.setMask(phoneMaskFormat);
        let_fax.setMask(phoneMaskFormat);
        // The tax-exempt box appears only when isQBUser is true and the QuickBooks country setting
        // is "US".
        if (isQBUser && application.getUserSetting().getQb_country().equalsIgnoreCase("US")) {
            cb_tax_exempt.setVisibility(View.VISIBLE);
        } else {
            cb_tax_exempt.setVisibility(View.GONE);
        }
        // Edit mode copies the record into the views. Add mode shows the import-from-phone link,
        // builds the hide list and loads the spinner data.
        if (employeeData != null) {
            updateView();
        } else {
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);
            CustomDateFormat sdfDate = new CustomDateFormat(application.getDateFormat());
            String currentDate = sdfDate.format(Calendar.getInstance().getTime());
            sdfDate = new CustomDateFormat("hh:mm a");
            String currentTime = sdfDate.format(Calendar.getInstance().getTime());

            // In edit mode updateView makes this call instead, so both modes load the spinners
            // exactly once from here.
            getSpinnerValues();

            removeTab(bottom_tabs, "History");
        }
        // Runs after updateView so the picker opens on the record's estimated sales date when one
        // is set.
        setEndtDateTimeField();
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // The bounce warning starts hidden; updateView shows it when the record's email bounce
        // status is "1".
        ll_email.setVisibility(View.GONE);
        // isBaseOpen, inherited from the base activity, stops a quick second tap from opening
        // another picker while one is already open.
        let_billed_to.setOnClickListener(view -> {
            if (isBaseOpen == false) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(this);
                    LinkedHashMap<String, Employee> defaultSelectedData = new LinkedHashMap<>();
                    if (selectedBilledTo != null) {
                        // Entries are keyed by contact ID, or by user ID when the contact ID is
                        // empty, so SelectDirectory can match the current billed-to party either
                        // way.
                        defaultSelectedData.put(checkIdIsEmpty(selectedBilledTo.getContact_id()) ? selectedBilledTo.getUser_id() : selectedBilledTo.getContact_id(), selectedBilledTo);
                    }
                    // SelectDirectory reads its preselection from this static map and writes the
                    // chosen party back into it; the request 1700 branch of onActivityResult then
                    // reads it.
                    ConstantData.seletedHashMap = defaultSelectedData;


                    Intent CallSelected = new Intent(this, SelectDirectory.class);
                    CallSelected.putExtra("additionalContect", true);
                    CallSelected.putExtra("isEdit", true);
                    CallSelected.putExtra("isProjectVisible", false);
                    CallSelected.putExtra("project_id", "");
                    CallSelected.putExtra("selectedSpiner", "billdToInvoiceCust");
                    startActivityForResult(CallSelected, 1700);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clears the guard when launching fails, so the field can be tapped again.
                    isBaseOpen = false;
                }
            }
        });
        let_payment_terms.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            let_payment_terms.getSpinner().performClick();
        });
        // Position 0 is the placeholder, so choosing it clears the field text instead of showing
        // "Select Payment Term".
        let_payment_terms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    let_payment_terms.setText(invoiceTermList.get(i).getName());
                } else {
                    let_payment_terms.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The plus icon reuses the profile picture's click handler, so both go through the same
        // permission check.
        iv_profile_plus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            profilePic.performClick();

        });
        // Opens a map for the sales address, built from the five sales address fields as they read
        // now.
        let_street_sales.setOnMapClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(EditCustomerActivity.this);
                ContractorApplication.redirectToMap(EditCustomerActivity.this, let_street_sales.getText(), let_street2_sales.getText(), let_city_sales.getText(), let_state_sales.getText(), let_zip_sales.getText());
            }
        });
        // "Show common" rebuilds the hide list first, because in edit mode which fields count as
        // empty may have changed since the last build.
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
        // Routes add-contact and contact-row taps from the contact list back to onAddContactClick
        // and onItemClick.
        editAdditionContactView.setListener(this);
        // The project type, quality, referral source and stage fields open their spinners on tap
        // after hiding the keyboard.
        let_pro_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            let_pro_type.getSpinner().performClick();
        });
        let_quality.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            let_quality.getSpinner().performClick();
        });

        let_referral_source.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            let_referral_source.getSpinner().performClick();
        });

        let_stage.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            let_stage.getSpinner().performClick();
        });
        // The guard is cleared in the picker's date-set callback and its cancel button, both wired
        // in setEndtDateTimeField.
        let_estimated_sales_date.setOnClickListener(view -> {
            if (isBaseOpen == false) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);
                endDatePickerDialog.show();
            }
        });
        // EmplyeeAddDialog answers request 100 with result code 10 and the chosen Employee in the
        // "data" extra.
        let_assigned_to.setOnClickListener(view -> {
            if (isBaseOpen == false) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);
                Intent iv = new Intent(this, EmplyeeAddDialog.class);
                iv.putExtra("screen", "lead");
                startActivityForResult(iv, 100);
            }

        });


        // The current selection is published through ConstantData before launch;
        // TagCategorySelectDialog answers request 900 with result code 11.
        let_tags.setOnClickListener(view -> {
            if (isBaseOpen == false) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);
                ConstantData.tagCategoryHashMap = tagCategoryHashMap;
                Intent tag_category = new Intent(this, TagCategorySelectDialog.class);
                tag_category.putExtra("screen", "todo");
                startActivityForResult(tag_category, 900);

            }
        });


        // Opens the image chooser only after storage and camera permission is granted; the chosen
        // image returns through onActivityResult and goes to the cropper.
        profilePic.setOnClickListener(view -> {
            PermissionHelper.getInstance().checkStorageWithCameraPermission(this, view, new PermissionHelper.PermissionListener() {
                @Override
                public void onPermissionResult(boolean hasPermission, View view) {
                    if (hasPermission) {
                        ConstantData.selectImage(EditCustomerActivity.this, false, "");
                    }
                }

                @Override
                public void onRationalAsk(Activity activity) {

                }
            });
        });
        // Disabling the button prevents a double submit; saveRecord re-enables it on a server
        // response, on a transport failure or when it rejects the lead value.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditCustomerActivity.this);
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                // A non-null tag is the local path of a freshly cropped image, so it is uploaded
                // first and saveData receives the name the upload returns; otherwise saveData gets
                // "" and an edit keeps the existing image.
                if (profilePic.getTag() != null) {
                    CommonApisCalls.uploadProfilePic(this, loginUserData.getUser_id(), menuModule.getModule_key(), ConstantData.getFileName(false, ""), profilePic.getTag().toString(), (s) -> {
                        saveData(s);
                    });
                } else {
                    saveData("");
                }
            } else {
                // Drops any queued follow-up so it cannot fire on a later, unrelated save.
                ACTION = "";
            }
        });
        // Activities need a saved record. Without one, the tap queues "NewActivity" and saves; the
        // save callback taps this icon again once employeeData is set.
        iv_add_new_act.setOnClickListener(view -> {
            if (employeeData != null) {
                BaseActivity.hideSoftKeyboardRunnable(this);
                Intent iv = new Intent(this, Add_activity_leads.class);
                iv.putExtra("directory_id", employeeData.getUser_id());
                startActivityForResult(iv, 200);
            } else {
                ACTION = "NewActivity";
                SaveBtn.performClick();
            }
        });

        // The place lookup calls back off the main thread, so the fields are updated through a
        // handler on the main looper.
        let_street.setOnPlaceSelectedListener(place -> {
            let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
                @Override
                public void onSuccess(PlaceDetails details) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            BaseActivity.hideSoftKeyboard(EditCustomerActivity.this);
                            String streetNumber = "";
                            String streetName = "";
                            String city = "";
                            String province = "";
                            String postCode = "";
                            List<AddressComponent> address_components = details.address_components;
                            // Scans every type of every address component; when several components
                            // match the same part, the last one wins. A "postal_code_prefix" also
                            // fills the zip.
                            for (int k = 0; k < address_components.size(); k++) {
                                List<String> types = address_components.get(k).types;
                                for (int j = 0; j < types.size(); j++) {
                                    String check = types.get(j);
                                    if (check.equals("street_number")) {
                                        streetNumber = address_components.get(k).long_name;
                                    } else if (check.equals("route")) {
                                        streetName = address_components.get(k).long_name;
                                    } else if (check.equals("administrative_area_level_1")) {
                                        province = address_components.get(k).long_name;
                                    } else if (check.equals("locality")) {
                                        city = address_components.get(k).long_name;
                                    } else if (check.equals("postal_code")) {
                                        postCode = address_components.get(k).long_name;
                                    } else if (check.equals("postal_code_prefix")) {
                                        postCode = address_components.get(k).long_name;
                                    }
                                }
                            }
                            // Street number and route are joined with a space, so "12" and "Main
                            // St" give "12 Main St"; a place with neither gives a single space.
                            let_street.setText(streetNumber + " " + streetName);
                            let_city.setText(city);
                            let_state.setText(province);
                            let_zip.setText(postCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }

                @Override
                public void onFailure(Throwable throwable) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BaseActivity.hideSoftKeyboard(EditCustomerActivity.this);
                    });
                }
            });
        });

        // Same parsing as the contact address, but it fills the sales address fields and hops to
        // the UI thread with runOnUiThread.
        let_street_sales.setOnPlaceSelectedListener(place -> {
            let_street_sales.getTextView().getDetailsFor(place, new DetailsCallback() {
                @Override
                public void onSuccess(PlaceDetails details) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard(EditCustomerActivity.this);
                        String streetNumber = "";
                        String streetName = "";
                        String city = "";
                        String province = "";
                        String postCode = "";
                        List<AddressComponent> address_components = details.address_components;
                        for (int k = 0; k < address_components.size(); k++) {
                            List<String> types = address_components.get(k).types;
                            for (int j = 0; j < types.size(); j++) {
                                String check = types.get(j);
                                if (check.equals("street_number")) {
                                    streetNumber = address_components.get(k).long_name;
                                } else if (check.equals("route")) {
                                    streetName = address_components.get(k).long_name;
                                } else if (check.equals("administrative_area_level_1")) {
                                    province = address_components.get(k).long_name;
                                } else if (check.equals("locality")) {
                                    city = address_components.get(k).long_name;
                                } else if (check.equals("postal_code")) {
                                    postCode = address_components.get(k).long_name;
                                } else if (check.equals("postal_code_prefix")) {
                                    postCode = address_components.get(k).long_name;
                                }
                            }
                        }
                        let_street_sales.setText(streetNumber + " " + streetName);
                        let_city_sales.setText(city);
                        let_state_sales.setText(province);
                        let_zip_sales.setText(postCode);
                    });
                }
                @Override
                public void onFailure(Throwable throwable) {
                    runOnUiThread(() -> hideSoftKeyboard(EditCustomerActivity.this));
                }
            });
        });
        // Opens the system contact picker once contact permission is granted; the picked entry is
        // handled by importedContact.
        tv_import_from_phone.setOnClickListener(v -> {
            PermissionHelper.getInstance().checkContactPermission(this, v, new PermissionHelper.PermissionListener() {
                @Override
                public void onPermissionResult(boolean hasPermission, View view) {
                    if (hasPermission) {
                        pickContact();
                    }
                }

                @Override
                public void onRationalAsk(Activity activity) {

                }
            });
        });
        // Cancel goes through onBackPressed, so unsaved edits raise the same changes dialog as the
        // back button.
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        // Offers to copy the contact address into the sales address; fillDetailAlareDailog shows a
        // toast instead when the contact address is blank.
        tv_copy_from_contact_add.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditCustomerActivity.this);
            fillDetailAlareDailog();
        });
    }

    /**
     * Connects the notes view to the customers module; in edit mode it also passes the record ID
     * and existing notes, otherwise it marks the notes as new.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (employeeData != null) {
            editCommonNotes.setRecordId(employeeData.getUser_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(employeeData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Builds the term spinner from invoiceTermList and selects the record's term, or in add mode
     * the company default term.
     */
    private void setPaymentTermsSpinner() {
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, invoiceTermList);
        let_payment_terms.getSpinner().setAdapter(adapter);
        try {
            // Edit mode matches the term key case-insensitively and falls back to position 0, the
            // placeholder, when nothing matches.
            if (employeeData != null) {
                int selectedPosition = 0;
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(employeeData.getTerm_key())) {
                        selectedPosition = i;
                        break;
                    }
                }
                let_payment_terms.getSpinner().setSelection(selectedPosition);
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
     * Rebuilds the term list from the application's invoice terms with the placeholder prepended,
     * so term i in the application list sits at spinner position i + 1.
     */
    private void setInvoiceTermsData() {
        invoiceTermList = new ArrayList<>();
        Types basicType = new Types();
        basicType.setName("Select Payment Term");
        invoiceTermList.add(basicType);
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types type = new Types();
            type.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            type.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus after resume keeps a field from grabbing focus and opening the keyboard;
        // with nothing focused, requireNonNull throws and the exception is logged.
        new Handler(getMainLooper()).post(() -> {
            try {
                Objects.requireNonNull(getCurrentFocus()).clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Checks run in order and the first failure wins: a name or company must be present, a
     * non-empty email must be valid, and required custom fields must be filled. Each failure
     * switches to the tab holding the problem field.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_company_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "First/Last Name or Company Name must be defined.", false);
            return false;
        } else if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        } else if (!customFieldsView.isValidData()) {
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Reveals every view in the current hide list.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides every view in the current hide list, leaving filled or mandatory fields on screen.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }


    /**
     * Adds the Contact, Sales, Files and optional Custom tabs, and History when employeeData is
     * already set at this call; Custom needs write access to custom fields.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Contact"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Sales"), 1);
        if (employeeData != null) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 2);
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 3);
            if (application.isWriteCustomFields()) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 4);
            }
        } else {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 2);
            if (application.isWriteCustomFields()) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 3);
            }
        }
        // Selection events pass the tab's tag to onTabChange, which matches it case-insensitively.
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
     * Hides every panel and then shows the one matching the tag, so exactly one panel is visible
     * for a known tag and none for an unknown one.
     */
    private void onTabChange(String tagName) {
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.GONE);
        ll_file_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        if (tagName.equalsIgnoreCase("Contact")) {
            ll_contact_tab.setVisibility(View.VISIBLE);
        } else if (tagName.equalsIgnoreCase("Sales")) {
            ll_sales_tab.setVisibility(View.VISIBLE);
        } else if (tagName.equalsIgnoreCase("History")) {
            tv_field_swicher.setVisibility(View.GONE);
            ns_scrollView.setVisibility(View.GONE);
            ll_history_tab.setVisibility(View.VISIBLE);
        } else if (tagName.equalsIgnoreCase("Files")) {
            tv_field_swicher.setVisibility(View.GONE);
            ll_file_tab.setVisibility(View.VISIBLE);
        } else if (tagName.equalsIgnoreCase("Custom")) {
            tv_field_swicher.setVisibility(View.GONE);
            ns_scrollView.setVisibility(View.GONE);
            ll_custom_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Add mode leaves at once. Edit mode copies the form into a snapshot of the record and asks
     * about unsaved changes when the snapshot differs, a billed-to party was picked, or a picture,
     * attachment or custom field change is pending.
     */
    public void onBackPressed() {
        if (employeeData != null) {
            // Normalises an empty-ID project type to "" so that a record without one compares
            // equal to the "" taken from the placeholder position.
            if (checkIdIsEmpty(employeeData.getLead_project_type())) {
                employeeData.setLead_project_type("");
            }
            // The spinner keys are read the same way saveRecord reads them, so the snapshot
            // matches what a save would send.
            int selectedPosition = 0;
            try {
                selectedPosition = this.let_referral_source.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String referral_key = "";
            if (!(selectedPosition == 0)) {
                try {
                    referral_key = ReferralSourceList.get(selectedPosition).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            selectedPosition = 0;
            try {
                selectedPosition = this.let_pro_type.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String lead_key = "";
            if (!(selectedPosition == 0)) {
                try {
                    lead_key = ProjectTypeList.get(selectedPosition).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            selectedPosition = 0;
            try {
                selectedPosition = let_stage.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String stage_key = "";

            try {
                stage_key = StageList.get(selectedPosition).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }


            String estimate_sales_date = let_estimated_sales_date.getText();
            String refered_by = let_reffered_by.getText();
            String sales_address = let_street_sales.getText();
            String sales_address2 = let_street2_sales.getText();
            String sales_city = let_city_sales.getText();
            String sales_state = let_state_sales.getText();
            String sales_zip = let_zip_sales.getText();
            long lead_values = 0L;
            if (!let_lead_value.getText().isEmpty()) {
                lead_values = 0L;
                double actualPrice = 0;

                try {
                    actualPrice = Double.parseDouble(let_lead_value.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                lead_values = (long) (actualPrice * 100);
                if (lead_values > 0) {
                    lead_values = (long) (int) (lead_values);
                }
            }

            // Tag IDs are joined with commas in map order, the same form the record's tags field
            // is compared against.
            String tags = "";
            if (tagCategoryHashMap.size() != 0) {
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData selectedTagData = tagCategoryHashMap.get(key);
                    if (tags.equalsIgnoreCase("")) {
                        tags = selectedTagData.getTag_id();
                    } else {
                        tags = tags + "," + selectedTagData.getTag_id();
                    }
                }
            }
            // Serialising to JSON and back gives a separate copy of the record, so setting form
            // values on it leaves employeeData unchanged.
            Employee checkData = gson.fromJson(gson.toJson(employeeData), Employee.class);
            try {
                checkData.setFirst_name(let_first_name.getText());
                checkData.setLast_name(let_last_name.getText());
                checkData.setCell(let_cell.getText());
                checkData.setPhone(let_phone.getText());
                checkData.setPhone_ext(getText(editPhoneExt));
                checkData.setFax(let_fax.getText());
                checkData.setEmail(let_email.getText());
                checkData.setAddress1(let_street.getText());
                checkData.setAddress2(let_street2.getText());
                checkData.setCompany_name(let_company_name.getText());
                checkData.setTitle(let_title.getText());
                checkData.setZip(let_zip.getText());
                checkData.setState(let_state.getText());
                checkData.setLead_project_type(lead_key);
                checkData.setCity(let_city.getText());
                checkData.setRefered_by(let_reffered_by.getText());
                checkData.setTags(tags);
                checkData.setStreet1(sales_address);
                checkData.setStreet2(sales_address2);
                checkData.setSales_city(sales_city);
                checkData.setSales_state(sales_state);
                checkData.setSales_zip(sales_zip);
                checkData.setEstimate_sales_date(estimate_sales_date);
                checkData.setRefered_by(refered_by);
                checkData.setStage(stage_key);
                checkData.setReferral_source(referral_key);
                // Keeps the record's assignee when no one has been picked, so an untouched field
                // does not count as a change.
                checkData.setAssigned_to(selectedCustomerFrom != null ? selectedCustomerFrom.getUser_id() : employeeData.getAssigned_to());
                String termId = "";
                // The term ID is looked up by spinner position; position 0 leaves it "", meaning
                // no term.
                int termPosition = let_payment_terms.getSpinner().getSelectedItemPosition();
                if (!(termPosition == 0)) {
                    try {
                        termId = invoiceTermList.get(termPosition).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                checkData.setTerm_id(termId);
                // Compares the two objects as JSON strings of the same class, so any differing
                // copied field, or a picked billed-to party, triggers the dialog.
                if (!gson.toJson(employeeData).equals(gson.toJson(checkData)) || isSaveChanges) {
                    changesDialog();
                } else if (profilePic.getTag() != null || editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackPressedWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If building the snapshot fails, the screen closes without asking.
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Uploads pending attachments first and saves only after their upload callback, so the saved
     * record can include them; profilePic is the uploaded picture name or "".
     */
    private void saveData(String profilePic) {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(profilePic);
            });
        } else {
            startprogressdialog();
            saveRecord(profilePic);
        }
    }

    /**
     * Links attachments to the customers module and, in edit mode, loads the record's stored
     * files.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employeeData != null) {
            editAttachmentView.setAttachments(getAttachmentList(employeeData.getAws_files()));
        }
    }

    /**
     * Copies the record into every field, rebuilds the assignee and billed-to selections, and
     * reloads contacts, activities, attachments, spinners, tags, visibility and custom fields.
     * saveRecord calls it again after a follow-up action to refresh the screen.
     */
    public void updateView() {
        tv_import_from_phone.setVisibility(View.GONE);
        let_first_name.setText(employeeData.getFirst_name());
        let_last_name.setText(employeeData.getLast_name());
        let_reffered_by.setText(employeeData.getRefered_by());
        let_access_code.setText(employeeData.getAccess_code());
        let_title.setText(employeeData.getTitle());
        let_cell.setText(employeeData.getCell());
        let_phone.setText(employeeData.getPhone());
        let_fax.setText(employeeData.getFax());
        let_email.setText(employeeData.getEmail());
        editPhoneExt.setText(employeeData.getPhone_ext());
        let_street.setText(employeeData.getAddress1());
        let_street2.setText(employeeData.getAddress2());
        let_city.setText(employeeData.getCity());
        let_state.setText(employeeData.getState());
        let_zip.setText(employeeData.getZip());
        let_estimated_sales_date.setText(employeeData.getEstimate_sales_date());
        let_assigned_to.setText(employeeData.getAssigned_to_name());
        let_billed_to.setText(employeeData.getBilled_to_display_name());
        let_street_sales.setText(employeeData.getStreet1());
        let_street2_sales.setText(employeeData.getStreet2());
        let_city_sales.setText(employeeData.getSales_city());
        let_state_sales.setText(employeeData.getSales_state());
        let_zip_sales.setText(employeeData.getSales_zip());
        let_company_name.setText(employeeData.getCompany_name());
        let_payment_terms.setText(employeeData.getTerm_name());

        // Rebuilds the assignee from the record's ID and name, so saving without touching the
        // field sends the same assignee back.
        if (!checkIdIsEmpty(employeeData.getAssigned_to())) {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(employeeData.getAssigned_to());
            selectedCustomerFrom.setDisplay_name(employeeData.getAssigned_to_name());
        }
        // Rebuilds the billed-to party from the stored user ID and contact ID, so an unchanged
        // field saves the same pair.
        if (!checkIdIsEmpty(employeeData.getBilled_to())) {
            selectedBilledTo = new Employee();
            selectedBilledTo.setUser_id(employeeData.getBilled_to());
            selectedBilledTo.setContact_id(employeeData.getBilled_to_contact());
            selectedBilledTo.setDisplay_name(employeeData.getBilled_to_display_name());
        }


        // The lead value is stored in hundredths: "1250" becomes 12.5 before formatting. A value
        // that does not parse is treated as 0.
        double lead_value = 0.0;
        try
        {
            lead_value = Double.parseDouble(employeeData.getLead_value());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only positive amounts are shown; zero or negative leaves the field empty.
        double lead_value_copy = lead_value / 100;
        String lead_value_string = "";
        if (lead_value_copy > 0) {
            try{
            lead_value_string = BaseActivity.getRoundedValue(lead_value_copy);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The "copy from contact address" link appears only while both sales street lines are
        // empty.
        if (employeeData.getStreet1().equalsIgnoreCase("") && employeeData.getStreet2().equalsIgnoreCase("")) {
            tv_copy_from_contact_add.setVisibility(View.VISIBLE);
        } else {
            tv_copy_from_contact_add.setVisibility(View.GONE);
        }
        let_lead_value.setText(lead_value_string);

        tv_created_by.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));

        // A stored image is loaded only when it is non-empty and contains "https".
        if (!employeeData.getImage().equalsIgnoreCase("") && employeeData.getImage().contains("https")) {
            GlideHelper.loadProfilePic(EditCustomerActivity.this, employeeData.getImage(), progressBar, profilePic);
        }
        // Clears the tag so Save does not re-upload the loaded picture; only a newly cropped image
        // sets it.
        profilePic.setTag(null);
        let_email.setContentDescription(employeeData.getEmail());
        tv_hard_bounce.setText(employeeData.getBounce_message());

        // The bounce warning block shows only when the email bounce status is "1".
        if (employeeData.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else {
            ll_email.setVisibility(View.GONE);
        }
        if (!checkIdIsEmpty(employeeData.getAssigned_to())) {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(employeeData.getAssigned_to());
            selectedCustomerFrom.setDisplay_name(employeeData.getAssigned_to_name());
            selectedCustomerFrom.setFirst_name(employeeData.getAssigned_to_name());
        }
        if (isQBUser && application.getUserSetting().getQb_country().equalsIgnoreCase("US")) {
            // The box is checked when checkIdIsEmpty reports the stored flag empty; saveRecord
            // sends "0" for a checked box and "1" otherwise, so the checkbox and the stored value
            // run in opposite senses.
            cb_tax_exempt.setChecked(checkIdIsEmpty(employeeData.getIs_taxable_exempt()));
        } else {
            cb_tax_exempt.setChecked(false);
        }
        // Contacts and activities come straight from the record, and their adapters are rebuilt
        // from these lists.
        contactDatas = employeeData.getContacts();
        activityDatas = employeeData.getActivity();
        setContactAdapter();
        setActivityAdapter();
        setAttachments();
        getSpinnerValues();
        selectTagUpdate();
        // Runs after all field texts are set because edit mode decides what to hide from what is
        // filled.
        handleViewHideShow();

        setCustomTabData();
    }

    /**
     * Builds one history row per module the user can read, plus an always-present email row. Each
     * row carries a position number and a copy of that module's list from the record, or an empty
     * list when there is no record or no module data.
     */
    private void setHistoryTableData() {
        ArrayList<CustomerHistoryTableData> listData = new ArrayList<>();

        if (hasAccessReadWithEnable("document_writer")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(7);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getDocument_writer()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(8);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getEmails()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        if (hasAccessReadWithEnable("estimates")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(0);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getEstimates()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        if (hasAccessReadWithEnable("invoice_merge")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(1);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getInvoices()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        if (hasAccessReadWithEnable("opportunities")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(4);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getOpportunities()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        if (hasAccessReadWithEnable("payments")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(2);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getPayments()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }

        if (hasAccessReadWithEnable("projects")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(3);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getProjects()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        if (hasAccessReadWithEnable("service_tickets")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(5);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getService_ticket()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }
        if (hasAccessReadWithEnable("todos")) {
            CustomerHistoryTableData bean = new CustomerHistoryTableData();
            bean.setPosition(6);
            if (employeeData != null && employeeData.getModules() != null) {
                bean.setData(new ArrayList<>(employeeData.getModules().getTodos()));
            } else {
                bean.setData(new ArrayList<>());
            }
            listData.add(bean);
        }


        // Nested scrolling is off so the list scrolls with its enclosing scroll view.
        CustomerHostoryTableAdapter historyTableAdapter = new CustomerHostoryTableAdapter(listData);
        rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
        rv_history_table_data.setNestedScrollingEnabled(false);
        rv_history_table_data.setAdapter(historyTableAdapter);
    }

    /**
     * Shows the record's saved custom fields only when the user may write custom fields.
     */
    private void setCustomTabData() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        setCustomFields(employeeData.getCustom_field_form_json_decode(), employeeData.getForm_array());
    }

    /**
     * Creates the field views with any saved values, then switches between the field list and the
     * empty message.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject params) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, params, true);
            setCustomFields(customFields);
        }
    }

    /**
     * The empty-state message is formatted with the directory module's name in both slots; an
     * empty field list shows that message in place of the fields.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getModule_name(), directoryMenu.getModule_name()));
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    public void setContactAdapter() {
        editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * An empty or null list hides the activity card; otherwise the adapter is rebuilt and its
     * click handler deletes or edits by position.
     */
    public void setActivityAdapter() {
        if (activityDatas != null && !activityDatas.isEmpty()) {
            cv_sale_activity.setVisibility(View.VISIBLE);
            salesActivitiesAdapter = new SalesActivitiesAdapter(this, activityDatas, (view1, position) -> {
                // Skips positions that no longer exist, which can happen if a click arrives after
                // a delete has shrunk the list.
                if (activityDatas.isEmpty() || position >= activityDatas.size()) {
                    return;
                }
                switch (view1.getId()) {
                    case R.id.delete: {
                        deleteActivity(activityDatas.get(position).getLeads_activity_id(), position);
                        break;
                    }
                    case R.id.llMain: {
                        editActivity(activityDatas.get(position));
                        break;
                    }
                    default: {

                        break;
                    }
                }

            });
            LinearLayoutManager eventlinerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_sales_avt.setLayoutManager(eventlinerLayoutManager);
            rv_sales_avt.setNestedScrollingEnabled(false);
            rv_sales_avt.setAdapter(salesActivitiesAdapter);
        } else {
            cv_sale_activity.setVisibility(View.GONE);
        }
    }
    /**
     * Finds the four type IDs in the user's types, then builds the spinners at once when lead
     * types are already cached in ConstantData, or fetches them first. Returns early if no user
     * data is loaded.
     */
    public void getSpinnerValues() {
        if (application.getUserData() == null) {
            return;
        }
        // Matches keys case-insensitively; a later item with the same key overwrites an earlier
        // one.
        ArrayList<Types> type = application.getUserData().getTypes();
        for (int i = 0; i < type.size(); i++) {
            Types item = type.get(i);
            if (item.getKey().equalsIgnoreCase("project_type_key")) {
                lead_project_type = item.getType_id();
            } else if (item.getKey().equalsIgnoreCase("lead_stage_key")) {
                lead_stage_key = item.getType_id();
            } else if (item.getKey().equalsIgnoreCase("lead_referral_source_key")) {
                lead_referral_source_key = item.getType_id();
            } else if (item.getKey().equalsIgnoreCase("project_status_key")) {
                project_status_key = item.getType_id();
            }
        }
        if (ConstantData.LeadTypeArray != null && !ConstantData.LeadTypeArray.isEmpty()) {
            setSpinner();
            getCustomField(true);
        } else {
            getprojectType();
            getCustomField(true);
        }
    }
    /**
     * Loads an empty custom field form for a new record; edit mode returns at once because the
     * record already carries its fields. Write access to custom fields is required.
     */
    private void getCustomField( boolean isShowDialog) {
        if (employeeData != null){
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> encodeMap = new HashMap<>();
        encodeMap.put("op", "get_module_dashboard");
        encodeMap.put("module_id", menuModule.getModule_id());
        encodeMap.put("dir_type", "204");

        new PostRequest(this, encodeMap, isShowDialog, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The field definitions arrive as JSON text inside module_setting and are
                    // parsed into a CustomField list; a parse failure leaves the custom tab as it
                    // was.
                    String custom_fields_data = new JSONObject(s).getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    ArrayList<CustomField> customFieldsList = new Gson().fromJson(custom_fields_data, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(customFieldsList,null);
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
     * Fetches the lead type items for the four type IDs and caches them in
     * ConstantData.LeadTypeArray, so later screens skip the request.
     */
    public void getprojectType() {
        startprogressdialog();
        ProjectTypeID = new ArrayList<>();
        ProjectTypeID.add(lead_project_type);
        ProjectTypeID.add(lead_stage_key);
        ProjectTypeID.add(lead_referral_source_key);
        ProjectTypeID.add(project_status_key);
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // Spinners and visibility are rebuilt only when the response succeeds with
                    // success "1"; otherwise the progress dialog closes and nothing changes.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.LeadTypeArray = response.body().getData();
                        setSpinner();
                        handleViewHideShow();
                    }

                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditCustomerActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the quality, project type, referral source and stage lists and their adapters,
     * attaches the selection listeners and, in edit mode, selects the record's values.
     */
    private void setSpinner() {
        filterQuality = new ArrayList<>();
        Types typeTemp = new Types();
        typeTemp.setName("5 (Likely to Purchase)");
        typeTemp.setKey("5");
        filterQuality.add(typeTemp);
        typeTemp = new Types();
        typeTemp.setName("4");
        typeTemp.setKey("4");
        filterQuality.add(typeTemp);
        typeTemp = new Types();
        typeTemp.setName("3");
        typeTemp.setKey("3");
        filterQuality.add(typeTemp);
        typeTemp = new Types();
        typeTemp.setName("2");
        typeTemp.setKey("2");
        filterQuality.add(typeTemp);
        typeTemp = new Types();
        typeTemp.setName("1 (Not Likely to Purchase)");
        typeTemp.setKey("1");
        filterQuality.add(typeTemp);

        // The quality spinner selects by key, so setSelectedValue("3") below picks the item keyed
        // "3", not the fourth position.
        let_quality.getSpinner().setItems(filterQuality);
        let_quality.getSpinner().setShowHeader(false);
        let_quality.getSpinner().setUseKey(true);
        let_quality.getSpinner().build(item -> {
            let_quality.setText(item.getName());
        });

        // Each of the three lists starts with its placeholder so spinner position 0 means none
        // chosen.
        Types BasicType = new Types();
        BasicType.setName("Select Project Type");
        Types BasicTypereff = new Types();
        BasicTypereff.setName("Select Referral Source");
        Types BasicTypeStage = new Types();
        BasicTypeStage.setName("Select Stage");
        ReferralSourceList = new ArrayList<>();
        ReferralSourceList.add(BasicTypereff);

        ProjectTypeList = new ArrayList<>();
        ProjectTypeList.add(BasicType);

        StageList = new ArrayList<>();
        StageList.add(BasicTypeStage);
        // Referral sources and stages from the login user's types are added first; the awarded
        // stage is held back here.
        ArrayList<Types> listIncertions = ConstantData.loginUserData.getData().getTypes();
        for (int i = 0; i < listIncertions.size(); i++) {
            Types item = listIncertions.get(i);
            if (item.getType().equalsIgnoreCase("lead_referral_source")) {
                ReferralSourceList.add(item);
            } else if (item.getType().equalsIgnoreCase("lead_stage")) {
                if (!item.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                    StageList.add(item);
                }
            }

        }
        // Cached lead type items are added by item type. An awarded stage is added only when the
        // record is already awarded, and contains() keeps a stage from being added twice.
        if (ConstantData.LeadTypeArray != null) {
            for (int i = 0; i < ConstantData.LeadTypeArray.size(); i++) {
                Types tempType = new Types();
                tempType.setKey(ConstantData.LeadTypeArray.get(i).getItem_id());
                tempType.setName(ConstantData.LeadTypeArray.get(i).getName());
                tempType.setType_id(ConstantData.LeadTypeArray.get(i).getItem_id());
                if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_stage_key)) {
                    if (tempType.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                        if (employeeData != null) {
                            if (employeeData.getStage().equalsIgnoreCase("lead_stage_awarded")) {
                                if (!StageList.contains(tempType)) {
                                    StageList.add(tempType);
                                }
                            }
                        }
                    } else {
                        if (!StageList.contains(tempType)) {
                            StageList.add(tempType);
                        }
                    }

                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_referral_source_key)) {
                    ReferralSourceList.add(tempType);
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_project_type)) {
                    ProjectTypeList.add(tempType);
                }
            }
        }
        // Removes the first awarded stage unless it is the record's current stage, then stops. In
        // add mode, for example, a list of placeholder, "new" and awarded loses the awarded entry.
        for (int i = 0; i < StageList.size(); i++) {
            if (StageList.get(i).getKey().equalsIgnoreCase("lead_stage_awarded")) {
                if (employeeData != null) {
                    if (!StageList.get(i).getKey().equalsIgnoreCase(employeeData.getStage())) {
                        StageList.remove(i);
                    } else {
                        continue;
                    }
                } else {
                    StageList.remove(i);
                }
                break;
            } else {
                continue;
            }
        }
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, ProjectTypeList);
        let_pro_type.getSpinner().setAdapter(adapter);

        StatusDialogAdapter reffral_source = new StatusDialogAdapter(this, ReferralSourceList);
        let_referral_source.getSpinner().setAdapter(reffral_source);

        StatusDialogAdapter Stage = new StatusDialogAdapter(this, StageList);
        let_stage.getSpinner().setAdapter(Stage);
        // Position 0 clears the field text instead of showing the placeholder label; any other
        // position shows that item's name.
        let_pro_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    let_pro_type.setText("");
                } else {
                    let_pro_type.setText(ProjectTypeList.get(i).getName() + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        let_referral_source.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    let_referral_source.setText("");
                } else {
                    let_referral_source.setText(ReferralSourceList.get(i).getName() + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        let_stage.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    let_stage.setText("");
                } else {
                    let_stage.setText(StageList.get(i).getName() + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Edit mode selects each list's entry whose key matches the record case-insensitively; a
        // record with no match keeps position 0.
        try {
            if (employeeData != null) {
                if (StageList != null) {
                    for (int i = 0; i < StageList.size(); i++) {
                        Types currentObject = StageList.get(i);
                        if (currentObject.getKey().equalsIgnoreCase(employeeData.getStage())) {
                            let_stage.getSpinner().setSelection(i);
                            let_stage.setText(currentObject.getName());
                            break;
                        }
                    }
                }
                if (ProjectTypeList != null) {
                    for (int i = 0; i < ProjectTypeList.size(); i++) {
                        Types currentObject = ProjectTypeList.get(i);
                        if (currentObject.getKey().equalsIgnoreCase(employeeData.getLead_project_type())) {
                            let_pro_type.getSpinner().setSelection(i);
                            let_pro_type.setText(currentObject.getName());
                            break;
                        }
                    }
                }

                if (ReferralSourceList != null) {
                    for (int i = 0; i < ReferralSourceList.size(); i++) {
                        Types currentObject = ReferralSourceList.get(i);
                        if (currentObject.getKey().equalsIgnoreCase(employeeData.getReferral_source())) {
                            let_referral_source.getSpinner().setSelection(i);
                            let_referral_source.setText(currentObject.getName());
                            if (!(i == 0)) {
                                let_referral_source.setText(ReferralSourceList.get(i).getName());
                            }
                            break;
                        }
                    }
                }
                // An empty-ID quality becomes "" so no quality is selected; a new record defaults
                // to quality "3".
                if (filterQuality != null) {
                    if (checkIdIsEmpty(employeeData.getQuality())) {
                        employeeData.setQuality("");
                    }
                    let_quality.getSpinner().setSelectedValue(this.employeeData.getQuality());
                }

            } else {
                let_quality.getSpinner().setSelectedValue("3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Splits the record's comma-separated tag IDs and names and pairs them by index into
     * tagCategoryHashMap. If there are fewer names than IDs, the first missing name throws, the
     * exception is logged and the remaining tags are not added.
     */
    public void selectTagUpdate() {
        try {
            String[] tagsIds = {};
            String[] tagsName = {};
            if (!checkIsEmpty(employeeData.getTags())) {
                if (employeeData.getTags().contains(",")) {
                    tagsIds = employeeData.getTags().split(",");
                } else {
                    tagsIds = new String[]{employeeData.getTags()};
                }
            }
            if (!checkIsEmpty(employeeData.getTags_name())) {
                if (employeeData.getTags_name().contains(",")) {

                    tagsName = employeeData.getTags_name().split(",");
                } else {
                    tagsName = new String[]{employeeData.getTags_name()};
                }
            }
            for (int i = 0; i < tagsIds.length; i++) {
                String id = tagsIds[i];
                TagCategoryData tag_Data = new TagCategoryData();
                // Names are trimmed because the stored list may have a space after each comma; IDs
                // are used as they are.
                tag_Data.setName(tagsName[i].trim());
                tag_Data.setTag_id(id);
                tagCategoryHashMap.put(id, tag_Data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure so the tag field shows whatever the map holds.
        tagCategorySelected();
    }
    /**
     * One or two tags are listed by name, separated by ", "; three or more show a count such as "3
     * Selected"; none clears the field.
     */
    public void tagCategorySelected() {

        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder tags = new StringBuilder();

                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagData = tagCategoryHashMap.get(key);
                    if (tagData != null) {
                        if (tags.toString().equalsIgnoreCase("")) {
                            tags = new StringBuilder(tagData.getName());
                        } else {
                            tags.append(", ").append(tagData.getName());
                        }
                    }
                }

                let_tags.setText(tags.toString());
            } else
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
        } else {
            let_tags.setText("");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment, notes and custom field views get every result first and pick out their
        // own request codes.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        // On Android 11 and later, a camera result (1) or gallery result (2) is sent to the
        // cropper; on older versions the image picker result is used.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                            String CurrentPath = DialogHandler.currentPhotoPath;
                            // The stored path is cleared before processing so a later result
                            // cannot reuse the same photo.
                            DialogHandler.currentPhotoPath = null;
                            Bitmap originalimgBitmap = ImageCaptureActivity.getOriginalRotation(CurrentPath);
                            setImageCrop(originalimgBitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        setImageCrop(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Each picked image is resolved to a real file path when its reported path does not
            // exist, decoded and sent to the cropper.
            try {
                if (data != null) {
                    if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                        List<Image> images = ImagePicker.getImages(data);
                        for (Image image : images) {
                            String photoPath = image.getPath();
                            File f = new File(photoPath);
                            if (!f.exists()) {
                                photoPath = RealPathUtil.getRealPath(this, image.getUri());
                            }
                            Bitmap profileImage = ConstantData.decodeFile(photoPath);
                            setImageCrop(profileImage);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The crop result shows the cropped bitmap and stores its file path in the tag; that tag
        // is what Save uploads and what onBackPressed treats as an unsaved change.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap profileImage = null;
                try {
                    profileImage = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String photoPath = resultUri.getPath();
                File f = new File(photoPath);
                if (!f.exists()) {
                    photoPath = RealPathUtil.getRealPath(this, resultUri);
                }
                profilePic.setImageBitmap(profileImage);
                profilePic.setTag(photoPath);
            }
        }
        // Reloads contacts only when the contact screen answers with result code 3.
        if (requestCode == 3) {
            if (3 == resultCode) {
                getContact();
            }
        } else if (requestCode == REQ_PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri contactURI = data.getData();
                    if (contactURI != null) {
                        importedContact(contactURI);
                    }
                }
            }
        } else if (requestCode == 100) {
            try {
                // Accepts the assignee only for result code 10 with a "data" extra.
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            selectedCustomerFrom = (Employee) data.getSerializableExtra("data");
                            if (selectedCustomerFrom != null) {
                                let_assigned_to.setText(selectedCustomerFrom.getDisplay_name());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else if (requestCode == 200) {
            // Reloads activities when the activity screen answers with result code 200.
            if (200 == resultCode) {
                try {
                    getActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 900) {
            // Result code 11 means the tag dialog wrote its selection back into
            // ConstantData.tagCategoryHashMap.
            if (11 == resultCode) {
                tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                tagCategorySelected();
            }
        } else if (requestCode == 1700) {
            try {
                // Result 10 marks unsaved changes and takes the last entry of the shared map, or
                // null when the map is empty.
                if (resultCode == 10) {
                    isSaveChanges = true;
                    try {
                        selectedBilledTo = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedBilledTo = ConstantData.seletedHashMap.get(key);

                            }
                        }
                        // Resets the shared map so a later picker does not start from this
                        // selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedBilledTo != null) {
                        let_billed_to.setText(selectedBilledTo.getDisplay_name());
                    } else {
                        let_billed_to.setText("");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Converts the bitmap to a URI and opens the cropper with guidelines; its result comes back as
     * request 203.
     */
    public void setImageCrop(Bitmap bmpImage) {
        Uri imageUri = getImageUri(this, bmpImage);
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }
    /**
     * Reloads the record's additional contacts; it needs employeeData, so it is reached only in
     * edit mode.
     */
    public void getContact() {
        startprogressdialog();
        try {
            mAPIService.get_additional_contacts("get_additional_contacts", employeeData.getUser_id(), loginUserData.getUser_id(), employeeData.getCompany_id()).enqueue(new Callback<ContactResponce>() {
                @Override
                public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            contactDatas = response.body().getData();
                            setContactAdapter();
                        } else {
                            ContractorApplication.showToast(EditCustomerActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
                @Override
                public void onFailure(Call<ContactResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditCustomerActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reloads the record's sales activities and rebuilds the card from them; a non-success reply
     * shows the server message.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            mAPIService.get_lead_Activity("get_lead_activity", employeeData.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(Call<LeadSalesActivityResponse> call, Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();
                    activityDatas.clear();
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            activityDatas = response.body().getData();
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(EditCustomerActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
                @Override
                public void onFailure(Call<LeadSalesActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditCustomerActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the contact fields from a contact picked in the phone's address book. The picked phone
     * row gives the contact ID and its own number, and the remaining details are read by that ID.
     */
    private void importedContact(Uri contactUri) {
        try {
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            String contactId = "", name = "";
            String mobileNumber = "";
            // The picked URI is a phone data row, because pickContact picks from phone numbers, so
            // "data1" holds the picked number.
            cursor = contentResolver.query(contactUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String idl = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow("contact_id"));
                    name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));

                    mobileNumber = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                }
                cursor.close();
            }


            // Values default to "" and stay so when a lookup finds nothing; some lookups can still
            // return null, which the checks below allow for.
            String GivenName = "", MiddleName = "", FamilyName = "";

            String HomeNumber = "", MobileNumber = "", WorkNumber = "", otherNumber = "";
            String emailAdds = "";
            String notes = "";
            String company = "", jobTitle = "";
            String street = "", city = "", zipCode = "";

            // Read the remaining details only when the picked entry has a contact ID
            if (contactId != null && !TextUtils.isEmpty(contactId.trim())) {
                // Basic phone numbers
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // Numbers are kept by type, and a later number of the same type overwrites an
                // earlier one.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int phoneType = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                HomeNumber = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                MobileNumber = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                WorkNumber = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherNumber = number;
                                break;
                        }
                    }
                    cursor.close();
                }

                String nameWhere = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] nameWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                // Sorted by given name, and only the first structured-name row is read.
                Cursor nameCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, nameWhere, nameWhereParams, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);

                if (nameCursor != null) {
                    if (nameCursor.moveToFirst()) {

                        GivenName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        MiddleName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        FamilyName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));

                    }
                    nameCursor.close();
                }


                // Email addresses (work, home, other etc.)
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (cursor != null) {

                    if (cursor.moveToFirst()) {

                        emailAdds = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        String emailType = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    cursor.close();
                }


                // Notes
                String where = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                        ContactsContract.Data.MIMETYPE + " = ?";
                String[] noteWhereParams = new String[]{contactId,
                        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                cursor = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI, null, where, noteWhereParams, null);
                if (cursor != null) {

                    if (cursor.moveToFirst()) {

                        notes = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    cursor.close();
                }

                String organizationWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] organizationWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor organizationCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, organizationWhere, organizationWhereParams, null);

                if (organizationCursor != null) {
                    if (organizationCursor.moveToFirst()) {

                        company = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        jobTitle = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));

                    }
                    organizationCursor.close();
                }

                String addressWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] addressWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addressCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, addressWhere, addressWhereParams, null);

                if (addressCursor != null) {
                    if (addressCursor.moveToFirst()) {

                        street = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zipCode = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                    }
                    addressCursor.close();
                }

                try {
                    // A contact photo replaces the profile picture and is saved so its path sits
                    // in the tag and gets uploaded on save.
                    Bitmap profilePhoto = ConstantData.retrieveContactPhoto(this, contactId);
                    if (profilePhoto != null) {
                        profilePic.setImageBitmap(profilePhoto);
                        profilePic.setTag(ConstantData.savePreviewBitmap(profilePhoto));
                        rl_profile_pic.setVisibility(View.VISIBLE);
                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Clears the main contact fields first so values from an earlier import do not mix
            // with this contact.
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
            let_title.setText("");
            if (GivenName != null) {
                let_first_name.setText(GivenName);
            }
            // A middle name is put before the family name in the last name field, with digits
            // removed from both, for example "Ann" and "Lee" give "Ann Lee".
            if (FamilyName != null) {
                let_last_name.setText(FamilyName);
                if (MiddleName != null && !MiddleName.isEmpty()) {
                    let_last_name.setText(removeAllDigit(MiddleName) + " " + removeAllDigit(FamilyName));
                }
            } else if (MiddleName != null && !MiddleName.isEmpty()) {
                let_last_name.setText(removeAllDigit(MiddleName));
            }
            // A home number is preferred for phone. A leading "0" is dropped and spaces removed,
            // then a "+" prefix or text before "(" is split off into the extension field.
            if (HomeNumber != null && !TextUtils.isEmpty(HomeNumber.trim())) {
                String number = HomeNumber;
                if (number.startsWith("0")) {
                    number = number.substring(1);
                }
                number = number.replaceAll(" ", "");
                if (number.contains("+") && number.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(number);
                    if (number.contains(countryCode)) {
                        number = number.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else {
                    // For "1 (555) 123-4567" the spaces are removed first, giving
                    // "1(555)123-4567", so "1" goes to the extension field and "(555)123-4567" to
                    // the phone.
                    if (number.contains("(") && !number.startsWith("(")) {
                        String countryCode = number.substring(0, number.indexOf("("));
                        number = number.substring(number.indexOf("("));
                        number = number.replaceAll(" ", "");
                        editPhoneExt.setText(countryCode);
                    }
                }
                let_phone.setText(number);
                // With a home number present, the cell field takes the mobile, then work, then
                // other number.
                if (MobileNumber != null && !MobileNumber.isEmpty()) {
                    let_cell.setText(MobileNumber);
                } else if (WorkNumber != null && !WorkNumber.isEmpty()) {
                    let_cell.setText(WorkNumber);
                } else if (otherNumber != null && !otherNumber.isEmpty()) {
                    let_cell.setText(otherNumber);
                }
            } else if (mobileNumber != null && !TextUtils.isEmpty(mobileNumber.trim())) {
                // Without a home number the picked row's number is used with the same country-code
                // split, but a leading "0" is kept.
                String number = mobileNumber;
                number = number.replaceAll(" ", "");
                if (number.contains("+") && number.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(number);
                    if (number.contains(countryCode)) {
                        number = number.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else {
                    if (number.contains("(") && !number.startsWith("(")) {
                        String countryCode = number.substring(0, number.indexOf("("));
                        number = number.substring(number.indexOf("("));
                        number = number.replaceAll(" ", "");
                        editPhoneExt.setText(countryCode);
                    }
                }
                let_phone.setText(number);
            } else if (MobileNumber != null && !TextUtils.isEmpty(MobileNumber.trim())) {
                let_phone.setText(MobileNumber);
            } else if (WorkNumber != null && !TextUtils.isEmpty(WorkNumber.trim())) {
                let_phone.setText(WorkNumber);
            }

            if (emailAdds != null) {
                let_email.setText(emailAdds);
            }

            if (company != null) {
                let_company_name.setText(company);
            }
            if (jobTitle != null) {
                let_title.setText(jobTitle);
            }
            if (street != null) {
                let_street.setText(street);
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
     * Opens the activity editor with the record ID and the activity; nothing opens without a saved
     * record, and the guard is released in that case.
     */
    public void editActivity(LeadsActivity data) {
        if (isBaseOpen == false) {
            isBaseOpen = true;
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
                Intent activity = new Intent(this, Add_activity_leads.class);
                activity.putExtra("directory_id", employeeData.getUser_id());
                activity.putExtra("id", data.getLeads_activity_id());
                activity.putExtra("update", true);
                activity.putExtra("preview", false);
                activity.putExtra("data", data);
                startActivityForResult(activity, 200);
            } else {
                isBaseOpen = false;
            }
        }
    }
    /**
     * Deletes on the server and, only after success "1", removes the item at the captured position
     * and rebuilds the list.
     */
    public void deleteActivity(String id, int pos) {
        startprogressdialog();
        mAPIService.delete_leadActivity("delete_lead_activity", id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        activityDatas.remove(pos);
                        setActivityAdapter();
                    } else {
                        ContractorApplication.showToast(EditCustomerActivity.this, response.body().getMessage(), true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditCustomerActivity.this, t);
            }
        });
    }
    /**
     * Starts the picker on the field's date when it holds one, otherwise on today; picking formats
     * the date with dateFormatter and releases the guard.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_estimated_sales_date.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(let_estimated_sales_date.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                isBaseOpen = false;
                newDate.set(year, monthOfYear, dayOfMonth);
                let_estimated_sales_date.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The custom cancel button also releases isBaseOpen, which would otherwise block the next
        // tap on the date field.
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
    }

    /**
     * Needs a saved record. Without one, the tap queues "AddContact" and saves, and the save
     * callback calls this again once employeeData exists.
     */
    @Override
    public void onAddContactClick() {
        if (employeeData != null) {
            hideSoftKeyboardRunnable(this);
            Intent addition_contact = new Intent(EditCustomerActivity.this, AdditionalContactActivity.class);
            addition_contact.putExtra("directory_id", employeeData.getUser_id());
            startActivityForResult(addition_contact, 3);
        } else {
            ACTION = "AddContact";
            SaveBtn.performClick();
        }
    }

    /**
     * Opens the chosen contact for editing, passing the contact's own ID as directory_id; the
     * screen answers through request 3.
     */
    @Override
    public void onItemClick(ContactData data, int position) {
        if (isBaseOpen == false) {
            isBaseOpen = true;
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
                Intent contactData = new Intent(this, AdditionalContactActivity.class);
                contactData.putExtra("directory_id", data.getContact_id());
                contactData.putExtra("update", true);
                contactData.putExtra("preview", false);
                contactData.putExtra("data", data);
                startActivityForResult(contactData, 3);
            } else {
                isBaseOpen = false;
            }
        }
    }
    /**
     * Shows a non-cancelable dialog previewing the contact address, and on OK copies all five
     * fields into the sales address.
     */
    public void fillDetailAlareDailog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.projrct_copy_addresh_alart_dialog);
        TextView txtstreet = dialog.findViewById(R.id.txtStreet);
        TextView txtStreet2 = dialog.findViewById(R.id.txtStreet2);
        TextView txtCity = dialog.findViewById(R.id.txtCityStZip);
        TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);
        TextView okbtn = dialog.findViewById(R.id.okbtn);
        txtstreet.setText("Street: " + let_street.getText());
        txtStreet2.setText("Street 2: " + let_street2.getText());
        String cityTemp = let_city.getText() + ", " + let_state.getText() + " " + let_zip.getText();
        // A blank city leaves a leading comma, which is dropped with the spaces after it. A
        // trailing comma drops the last character.
        if (cityTemp.startsWith(",")) {
            cityTemp = cityTemp.substring(1).trim();
        }
        if (cityTemp.endsWith(",")) {
            cityTemp = cityTemp.substring(0, cityTemp.length() - 1);
        }
        if (cityTemp.trim().equalsIgnoreCase(",")) {
            cityTemp = "";
        }
        txtCity.setText("City/ST/Zip: " + cityTemp);

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                let_street_sales.setText(let_street.getText());
                let_street2_sales.setText(let_street2.getText());
                let_city_sales.setText(let_city.getText());
                let_state_sales.setText(let_state.getText());
                let_zip_sales.setText(let_zip.getText());
            }
        });


        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog opens only when at least one contact address field has text.
        if (let_street.getText().isEmpty() && let_street2.getText().isEmpty() && let_city.getText().isEmpty() && let_state.getText().isEmpty() && let_zip.getText().isEmpty()) {
            ContractorApplication.showToast(this, "Contact Address Not Provided.", false);
        } else {
            dialog.show();
        }
    }
    /**
     * Discarding changes leaves through the same exit path as an unchanged back press.
     */
    private void setToPreview() {
        onBackPressedWithExit();
    }
    /**
     * Returns the selected tab's tag to the caller. The result is RESULT_OK when attachments or
     * notes made server calls, so the caller can refresh, and RESULT_CANCELED otherwise.
     */
    public void onBackPressedWithExit() {
        Intent data = new Intent();
        try {
            TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
            String tag = (String) tab.getTag();
            data.putExtra("Tab", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall()) {
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, data);
        }
        BaseActivity.hideSoftKeyboard(this);
        finish();
    }
    /**
     * "Save" re-runs the Save button, including validation; "discard" leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                SaveBtn.performClick();

            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {
                setToPreview();
            }
        });
    }
    final void pickContact() {
        // Picking from phone numbers returns a phone data row, which is the shape importedContact
        // reads.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, REQ_PICK_CONTACT);
    }

    /**
     * Reads every field and spinner, converts the lead value and tags, and posts add_directory for
     * a new record or update_directory for an existing one. On success it saves the custom fields
     * and then opens the preview or runs the ACTION follow-up.
     */
    public void saveRecord(String profileImage) {
        String term_id = "";
        // Position 0 is the placeholder, so no term sends "".
        int selectedPosition = let_payment_terms.getSpinner().getSelectedItemPosition();
        if (!(selectedPosition == 0)) {
            try {
                term_id = invoiceTermList.get(selectedPosition).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        selectedPosition = 0;
        try {
            selectedPosition = this.let_referral_source.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String refrrals_source_key = "";
        if (!(selectedPosition == 0)) {
            try {
                refrrals_source_key = ReferralSourceList.get(selectedPosition).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        selectedPosition = 0;
        try {
            selectedPosition = this.let_pro_type.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String projectTypeKeys = "";
        if (!(selectedPosition == 0)) {
            try {
                projectTypeKeys = ProjectTypeList.get(selectedPosition).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        selectedPosition = 0;
        try {
            selectedPosition = this.let_stage.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stages = "";

        try {
            stages = StageList.get(selectedPosition).getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }




        String first_name = let_first_name.getText();
        String last_name = let_last_name.getText();
        String access_code = let_access_code.getText();
        String title = let_title.getText();
        String Cell = let_cell.getText();
        String phone = let_phone.getText();
        String email_address = let_email.getText();
        String fax = let_fax.getText();
        String estimate_sales_date = let_estimated_sales_date.getText();
        String refered_by = let_reffered_by.getText();
        String street = let_street.getText();
        String street2 = let_street2.getText();
        String city = let_city.getText();
        String state = let_state.getText();
        String zip = let_zip.getText();
        String street1_sales = let_street_sales.getText();
        String street2_sales = let_street2_sales.getText();
        String sales_city = let_city_sales.getText();
        String sales_state = let_state_sales.getText();
        String sales_zip = let_zip_sales.getText();
        String phone_ext = getText(editPhoneExt);
        String lead_value = let_lead_value.getText();
        // A lone "." is rejected here and the button re-enabled, because the save would otherwise
        // continue with a lead value of 0.
        if (lead_value.equalsIgnoreCase(".")) {
            SaveBtn.setEnabled(true);
            SaveBtn.setClickable(true);
            ContractorApplication.showToast(this, "Enter Valid Lead Amount", false);
            stopprogressdialog();
            return;
        }

        double actualPrice = 0;

        try {
            actualPrice = Double.parseDouble(lead_value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Long value = 0L;
        // The lead value is sent in hundredths as a whole number. For example, "12.5" becomes
        // 1250. Text that does not parse falls back to 0, and so does an empty field. Rounding
        // absorbs any floating-point error left after multiplying by 100.
        value = Math.round(actualPrice * 100);
        String tags = "";
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData selectedTagData = tagCategoryHashMap.get(key);
                if (tags.equalsIgnoreCase("")) {
                    tags = selectedTagData.getTag_id();
                } else {
                    tags = tags + "," + selectedTagData.getTag_id();
                }
            }
        }
        Map<String, String> encodeMap = new HashMap<>();
        // A new record sends its uploaded image name (possibly "") and status "0". An update sends
        // the record ID, projects, colour and deleted status, and keeps the existing image unless
        // a new one was uploaded.
        if (employeeData == null) {
            encodeMap.put("op", "add_directory");
            encodeMap.put("image", profileImage);
            encodeMap.put("status", "0");
        } else {
            encodeMap.put("op", "update_directory");
            encodeMap.put("directory_id", employeeData.getUser_id().trim());
            encodeMap.put("assigned_projects", employeeData.getAssigned_projects());
            if (checkIsEmpty(profileImage)) {
                encodeMap.put("image", employeeData.getImage());
            } else {
                encodeMap.put("image", profileImage);
            }
            encodeMap.put("dir_color", employeeData.getDir_color());
            encodeMap.put("status", employeeData.getIs_deleted());
        }
        encodeMap.put("access_code", access_code);
        encodeMap.put("type", "3");
        encodeMap.put("tags", tags);
        encodeMap.put("first_name", first_name);
        encodeMap.put("last_name", last_name);
        encodeMap.put("company_name", let_company_name.getText());
        encodeMap.put("email", email_address);
        encodeMap.put("phone", phone);
        encodeMap.put("cell", Cell);
        encodeMap.put("fax", fax);
        encodeMap.put("title", title);
        // Notes are sent from the record (empty for a new one), not from the notes view.
        encodeMap.put("notes", employeeData == null ? "" : employeeData.getNotes());
        encodeMap.put("show_on_calendar", "0");
        encodeMap.put("emp_wage", "0");
        encodeMap.put("address1", street);
        encodeMap.put("address2", street2);
        encodeMap.put("city", city);
        encodeMap.put("state", state);
        encodeMap.put("phone_ext", phone_ext);

        encodeMap.put("zip", zip);
        encodeMap.put("lead_project_type", projectTypeKeys);
        // Quality is sent by the key of the selected item, for example "3".
        encodeMap.put("quality", this.let_quality.getSpinner().getSelectedValue());
        encodeMap.put("street1", street1_sales);
        encodeMap.put("street2", street2_sales);
        encodeMap.put("sales_city", sales_city);
        encodeMap.put("sales_state", sales_state);
        encodeMap.put("sales_zip", sales_zip);
        encodeMap.put("lead_value", value + "");
        // The date is converted from the user's display format before sending.
        encodeMap.put("estimate_sales_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), estimate_sales_date));
        encodeMap.put("refered_by", refered_by);
        encodeMap.put("stage", stages);
        encodeMap.put("referral_source", refrrals_source_key);
        encodeMap.put("term_id", term_id);
        // A checked box sends "0" and an unchecked one "1", the reverse of the checkbox wording.
        encodeMap.put("is_taxable_exempt", cb_tax_exempt.isChecked() ? "0" : "1");
        // The IDs come from the selections updateView or the pickers set up, not from the visible
        // text.
        encodeMap.put("assigned_to", selectedCustomerFrom != null ? selectedCustomerFrom.getUser_id() : "");
        String billedTo = "";
        String billedToContact = "";
        if (selectedBilledTo != null) {
            billedTo = selectedBilledTo.getUser_id();
            billedToContact = selectedBilledTo.getContact_id();
        }
        encodeMap.put("billed_to", billedTo);
        encodeMap.put("billed_to_contact", billedToContact);
        encodeMap.put("user_id", loginUserData.getUser_id());
        encodeMap.put("company_id", loginUserData.getCompany_id());
        // Gallery attachments go in the form fields, while uploaded images go in as a JSON media
        // list with the request.
        encodeMap.put("attach_image", editAttachmentView.getGalleryAttachImage());

        ArrayList<JsonObject> mediaList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        new PostRequest(this, encodeMap, mediaList, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String s) {
                // The button is re-enabled before parsing so the user can retry after a
                // server-side failure.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                EmployeeDetails employeeDetail = new Gson().fromJson(s, EmployeeDetails.class);
                if (employeeDetail != null) {
                    if (employeeDetail.getSuccess().equalsIgnoreCase("1")) {
                        if (employeeData == null) {
                            application.cleverTapEventTracking(menuModule,"Added");
                        } else {
                            application.cleverTapEventTracking(menuModule,"Updated");
                        }
                        try {
                            // Refreshes the directory list held in ConstantData; an exception, for
                            // example with no list open, is caught and logged.
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // From here on employeeData is the saved record, so follow-up actions run
                        // in edit mode.
                        employeeData = employeeDetail.getData();
                        // Custom fields are saved against the returned record IDs; the callback
                        // hands back the updated field data, or null, before the toast and
                        // follow-up run.
                        CommonApisCalls.saveCustomField(EditCustomerActivity.this, customFieldsView, employeeData.getCustom_field_id(), employeeData.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), editableModel -> {
                            ContractorApplication.showToast(EditCustomerActivity.this, employeeDetail.getMessage(), true);
                            if (editableModel!=null){
                                employeeData.setCustom_field_form_json_decode(editableModel.getCustom_field_form_json_decode());
                                employeeData.setForm_array(editableModel.getForm_array());
                                employeeData.setCustom_field_id(editableModel.getCustom_field_id());
                            }
                            try {
                                // With nothing queued the screen moves on to the preview;
                                // otherwise it stays open and runs the follow-up.
                                if (ACTION.isEmpty()) {
                                    openPreview();
                                } else {
                                    // Tapping the icon again now finds employeeData set and opens
                                    // the activity editor.
                                    if (ACTION.equalsIgnoreCase("NewActivity")) {
                                        iv_add_new_act.performClick();
                                    } else if (ACTION.equalsIgnoreCase("AddContact")) {
                                        // Releases the guard so onAddContactClick can open the
                                        // contact screen right away.
                                        isBaseOpen = false;
                                        onAddContactClick();
                                    }
                                    // Cleared before updateView so the refreshed screen has no
                                    // pending action.
                                    ACTION = "";
                                    // Reloads the screen from the saved record and switches the
                                    // notes view to that record.
                                    updateView();
                                    setCommonNotes();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } else {
                        ContractorApplication.showToast(EditCustomerActivity.this, employeeDetail.getMessage(), true);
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
     * Stores the saved record as the application's model for the preview. A caller that came from
     * the preview gets RESULT_OK with IsSaveData; otherwise a new preview is started and result 71
     * is set. Both paths pass the selected tab tag and finish this screen.
     */
    private void openPreview() {
        application.setModelType(employeeData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                String tag = (String) tab.getTag();
                intent.putExtra("Tab", tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, CustomerPreviewActivity.class);
            try {
                TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                String tag = (String) tab.getTag();
                intent.putExtra("Tab", tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isDetail", false);
            startActivity(intent);
            setResult(71);
        }
        finish();
    }
    private void handleViewHideShow() {
        // Starts a fresh list each time so views filled since the last call are no longer hidden.
        hideShowView = new ArrayList<>();
        // Add mode hides a fixed set of optional fields; the access code joins them only when the
        // user has access to it.
        if (employeeData == null) {
            hideShowView.add(let_company_name);
            hideShowView.add(rl_profile_pic);
            hideShowView.add(let_title);
            hideShowView.add(let_cell);
            hideShowView.add(let_tags);
            hideShowView.add(let_fax);
            hideShowView.add(let_billed_to);

            hideShowView.add(let_reffered_by);
            hideShowView.add(let_payment_terms);
            hideShowView.add(let_street2_sales);
            hideShowView.add(let_street2);
            hideShowView.add(let_estimated_sales_date);
            hideShowView.add(let_stage);
            hideShowView.add(let_referral_source);
            hideShowView.add(let_assigned_to);
            if (hasAccess("customer_access_code")) {
                hideShowView.add(let_access_code);
            }

        } else {
            // Edit mode hides an optional field only when it is empty and forces filled ones
            // visible, so an earlier "common" pass cannot leave data hidden.
            if (employeeData.getImage().equalsIgnoreCase("") || !employeeData.getImage().contains("https")) {
                hideShowView.add(rl_profile_pic);
            } else {
                rl_profile_pic.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_cell.getText())) {
                hideShowView.add(let_cell);
            } else {
                let_cell.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_company_name.getText())) {
                hideShowView.add(let_company_name);
            } else {
                let_company_name.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_title.getText())) {
                hideShowView.add(let_title);
            } else {
                let_title.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_tags.getText())) {
                hideShowView.add(let_tags);
            } else {
                let_tags.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_fax.getText())) {
                hideShowView.add(let_fax);
            } else {
                let_fax.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_billed_to.getText())) {
                hideShowView.add(let_billed_to);
            } else {
                let_billed_to.setVisibility(View.VISIBLE);
            }
            // Users who can read access codes see an empty code hidden with the other optional
            // fields; users who cannot read them never see the field.
            if (hasAccessRead("customer_access_code")) {
                if (checkIsEmpty(let_access_code.getText())) {
                    hideShowView.add(let_access_code);
                } else {
                    let_access_code.setVisibility(View.VISIBLE);
                }
            } else {
                let_access_code.setVisibility(View.GONE);
            }
            // Without full access, an empty code stays hidden even under "show all" because it is
            // dropped from the list, and a filled code is shown but disabled.
            if (!hasAccess("customer_access_code")) {
                if (checkIsEmpty(let_access_code.getText())) {
                    let_access_code.setVisibility(View.GONE);
                    hideShowView.remove(let_access_code);
                } else {
                    let_access_code.setVisibility(View.VISIBLE);
                    let_access_code.setEnabled(false);
                }
            }
            if (checkIsEmpty(let_reffered_by.getText())) {
                hideShowView.add(let_reffered_by);
            } else {
                let_reffered_by.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_street2_sales.getText())) {
                hideShowView.add(let_street2_sales);
            } else {
                let_street2_sales.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_payment_terms.getText())) {
                hideShowView.add(let_payment_terms);
            } else {
                let_payment_terms.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_estimated_sales_date.getText())) {
                hideShowView.add(let_estimated_sales_date);
            } else {
                let_estimated_sales_date.setVisibility(View.VISIBLE);
            }

            // Stage and referral source are judged by the record's IDs rather than field text.
            if (checkIdIsEmpty(employeeData.getStage())) {
                hideShowView.add(let_stage);
            } else {
                let_stage.setVisibility(View.VISIBLE);
            }
            if (checkIdIsEmpty(employeeData.getReferral_source())) {
                hideShowView.add(let_referral_source);
            } else {
                let_referral_source.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_assigned_to.getText())) {
                hideShowView.add(let_assigned_to);
            } else {
                let_assigned_to.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the keyboard whenever the screen goes to the background or is left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(EditCustomerActivity.this);
    }

}

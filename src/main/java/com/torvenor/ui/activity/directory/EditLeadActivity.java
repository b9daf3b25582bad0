/*
 * Edits one lead, or creates a new one when the application holds no Employee model, across
 * Contact, Sales, Files and, with write access, Custom tabs. On start it fills the form from the
 * shared Employee and loads drop-down choices from the login types and a get_custom_data request.
 * It also wires the date pickers, address lookup, contact import and profile photo cropping.
 * Saving validates, uploads a new profile image and pending attachments first, then posts
 * add_directory or update_directory from saveRecord; the reply replaces employeeData and either
 * opens the preview or runs a deferred ACTION. Child screens report back through onActivityResult
 * by request code. Going back compares a JSON copy of the edited fields with the loaded record
 * before asking about unsaved changes.
 */
package com.torvenor.ui.activity.directory;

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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.adapter.SalesActivitiesAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.Add_activity_leads;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomRatingBar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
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
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Implements EditAdditionContactView.CallBack so taps in the additional contacts section arrive as
 * onAddContactClick and onItemClick; setListeners registers this activity as that view's listener.
 */
public class EditLeadActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * Selected tags keyed by tag id. Insertion order is kept, so the comma-joined id string built
     * in saveRecord and onBackPressed follows the order the tags were added. The map reaches
     * TagCategorySelectDialog through the application intent map and is replaced by that dialog's
     * copy when request 900 returns result 11.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();

    /**
     * Request code for the system contact picker started in pickContact; case 12 in
     * onActivityResult reads the picked row.
     */
    private static final int REQ_PICK_CONTACT = 12;
    /**
     * Names a step to run once a new lead has been saved: "NewActivity", "AddContact" or
     * "addNote". Those handlers set it and click Save because the step needs a record id.
     * saveRecord runs the step on success and clears it. Empty means a plain save, which opens the
     * preview instead.
     */
    String ACTION = "";
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Sales activities of the loaded lead, shown by setActivityAdapter; the adapter's click
     * callback indexes into this list by position.
     */
    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();

    CustomTextView cancel, textTitle, tv_no_cutom_field, tvActivityTitleLabel;

    TextView SaveBtn;
    private SimpleDateFormat dateFormatter;
    CustomLanguageTabLayout bottom_tabs;
    LinearEditTextView let_quality,
            let_title, let_stage, let_estimated_sales_date, let_reffered_by,
            let_access_code, let_best_time_to_contact, let_preferred_contact_method;

    LinearAddressEditTextView let_street, let_street_sales;

    LinearEmailEditTextView let_email;

    LinearEditTextView let_pro_type;

    LinearEditTextView let_lead_value, let_referral_source, let_assigned_to, let_state_sales, let_zip_sales, let_street2_sales, let_city_sales;

    CustomTextView tv_import_from_phone;


    LinearMaskEditTextView let_phone, let_fax, let_cell;

    LinearEditTextView let_street2, let_city, let_state,
            let_zip;

    NestedScrollView ns_scrollView;

    private APIService mAPIService;

    CustomRatingBar simpleRatingBar;
    RecyclerView rv_sales_avt;
    LinearEditTextView let_url, let_company_name, let_opportunity_name;
    CustomEditText editPhoneExt;
    LinearEditTextView let_first_name, let_last_name, let_tags, let_last_contacted;

    /**
     * Built by setEndtDateTimeField and setLastContactedDateField after the form is filled, so
     * each dialog starts on the date already in its field.
     */
    private CustomDatePickerDialog endDatePickerDialog, LastContactedPickerDialog;

    Gson gson;

    LinearLayout ll_contact_tab, ll_sales_tab, ll_file_tab, ll_bottom_view, ll_email, ll_custom_tab, ll_no_data;

    Employee employeeData;

    CardView cv_sale_activity;

    AppCompatImageView iv_add_new_act;
    SalesActivitiesAdapter salesActivitiesAdapter;
    /**
     * Module looked up under "directories"; its id scopes the get_custom_data request and its
     * plural name fills the empty custom field message.
     */
    Modules directoryMenu;

    EditAttachmentView editAttachmentView;

    FieldChangeButton tv_field_swicher;

    CustomTextView tv_hard_bounce;

    EditCommonNotes editCommonNotes;
    EditAdditionContactView editAdditionContactView;
    LanguageHelper languageHelper;

    /**
     * Quality choices by spinner position: 0 is the placeholder, 1 is score 5 and 5 is score 1.
     * setSpinner maps a stored "5" to position 1 and a stored "1" to position 5, and matches other
     * stored scores by text, so "3" lands on position 3. saveRecord sends the whole entry text,
     * for example "5 (Likely to Purchase)".
     */
    String[] qualityArray = {"Select Score", "5 (Likely to Purchase)", "4", "3", "2", "1 (Not Likely to Purchase)"};
    /**
     * Rebuilt from qualityArray in setSpinner and used as the quality spinner's adapter data, so
     * spinner positions line up with qualityArray.
     */
    ArrayList<String> filterQuality = new ArrayList<>();

    /**
     * Best time and contact method choices, copied in setSpinner from ConstantData lists. Position
     * 0 counts as no choice: saveRecord and onBackPressed read getKey only for other positions.
     */
    ArrayList<Types> contactTime = new ArrayList<>();
    ArrayList<Types> contactmethodTime = new ArrayList<>();

    /**
     * Project type and referral source lists start with a placeholder Types at position 0, so
     * spinner position equals list index. StageList has no placeholder because the stage spinner
     * is built with setShowHeader(false).
     */
    ArrayList<Types> ProjectTypeList = new ArrayList<>();
    ArrayList<Types> ReferralSourceList = new ArrayList<>();
    ArrayList<Types> StageList = new ArrayList<>();

    /**
     * Type ids for the four lookup keys, resolved from the user's types in getSpinnerValues. They
     * are sent in ProjectTypeID and then compared with each returned item's item_type to sort
     * items into lists. A key that is not found leaves its id null.
     */
    String lead_project_type;
    String lead_stage_key;
    String lead_referral_source_key;
    String project_status_key;
    /**
     * Request codes for the gallery and camera results handled on the Android 11 path of
     * onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE = 2;
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Views collapsed when the field switcher shows common fields only. handleViewHideShow
     * rebuilds the list, and showAllFields and showCommonFields pass it to visibleViews and
     * hideViews.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    Modules menuModule;
    CircleImageView profilePic;
    RelativeLayout rl_profile_pic;
    AppCompatImageView iv_profile_plus;
    ProgressBar progressBar;
    /**
     * Ids sent to get_custom_data, in the order project type, stage, referral source, project
     * status.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    /**
     * The lead's assignee. A new lead starts assigned to the logged-in user. Request 100 replaces
     * it with the single pick, or sets it to null when nothing was picked, and saveRecord then
     * sends an empty assigned_to.
     */
    public Employee selectedCustomerFrom;

    CustomFieldLayout customFieldsView;
    CustomTextView tv_created_by, tv_created_by_custom;
    CustomLanguageCheckBox cb_favorite;

    CustomTextView tv_copy_from_contact_add;

    /**
     * Set after a sales activity is added, edited or deleted, so onBackPressedWithExit returns
     * RESULT_OK even when the record itself was not saved.
     */
    boolean isApiCall = false;
    /**
     * Marks edits that the JSON comparison in onBackPressed would not catch alone, such as a new
     * photo or a tag change. The rating listener also sets it, so touching the rating leads to the
     * unsaved changes prompt.
     */
    boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lead);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        tv_import_from_phone = findViewById(R.id.tv_import_from_phone);
        tv_created_by = findViewById(R.id.tv_created_by);
        rl_profile_pic = findViewById(R.id.rl_profile_pic);
        iv_profile_plus = findViewById(R.id.iv_profile_plus);
        profilePic = findViewById(R.id.profilePic);
        progressBar = findViewById(R.id.progressBar);


        ll_contact_tab = findViewById(R.id.ll_contact_tab);
        let_company_name = findViewById(R.id.let_company_name);
        let_opportunity_name = findViewById(R.id.let_opportunity_name);
        let_first_name = findViewById(R.id.let_first_name);
        let_last_name = findViewById(R.id.let_last_name);
        let_phone = findViewById(R.id.let_phone);
        editPhoneExt = findViewById(R.id.editPhoneExt);
        let_cell = findViewById(R.id.let_cell);
        let_title = findViewById(R.id.let_title);
        let_fax = findViewById(R.id.let_fax);
        let_email = findViewById(R.id.let_email);
        let_street = findViewById(R.id.let_street);
        let_street2 = findViewById(R.id.let_street2);
        let_city = findViewById(R.id.let_city);
        let_state = findViewById(R.id.let_state);
        let_zip = findViewById(R.id.let_zip);
        let_reffered_by = findViewById(R.id.let_reffered_by);
        let_access_code = findViewById(R.id.let_access_code);

        let_best_time_to_contact = findViewById(R.id.let_best_time_to_contact);
        let_preferred_contact_method = findViewById(R.id.let_preferred_contact_method);
        editCommonNotes = findViewById(R.id.editCommonNotes);
        editAdditionContactView = findViewById(R.id.editAdditionContactView);
        simpleRatingBar = findViewById(R.id.simpleRatingBar);
        cb_favorite = findViewById(R.id.cb_favorite);
        let_tags = findViewById(R.id.let_tags);
        ll_email = findViewById(R.id.ll_email);
        tv_hard_bounce = findViewById(R.id.tv_hard_bounce);

        ll_sales_tab = findViewById(R.id.ll_sales_tab);

        let_pro_type = findViewById(R.id.let_pro_type);
        let_estimated_sales_date = findViewById(R.id.let_estimated_sales_date);

        let_quality = findViewById(R.id.let_quality);
        let_stage = findViewById(R.id.let_stage);
        let_lead_value = findViewById(R.id.let_lead_value);
        let_referral_source = findViewById(R.id.let_referral_source);
        let_assigned_to = findViewById(R.id.let_assigned_to);
        let_last_contacted = findViewById(R.id.let_last_contacted);
        tv_copy_from_contact_add = findViewById(R.id.tv_copy_from_contact_add);

        let_street_sales = findViewById(R.id.let_street_sales);
        let_street2_sales = findViewById(R.id.let_street2_sales);
        let_city_sales = findViewById(R.id.let_city_sales);
        let_state_sales = findViewById(R.id.let_state_sales);
        let_zip_sales = findViewById(R.id.let_zip_sales);

        iv_add_new_act = findViewById(R.id.iv_add_new_act);
        rv_sales_avt = findViewById(R.id.rv_sales_avt);
        cv_sale_activity = findViewById(R.id.cv_sale_activity);

        ll_file_tab = findViewById(R.id.ll_file_tab);

        editAttachmentView = findViewById(R.id.editAttachmentView);
        tv_field_swicher = findViewById(R.id.tv_field_swicher);
        ll_bottom_view = findViewById(R.id.ll_bottom_view);
        ns_scrollView = findViewById(R.id.ns_scrollView);

        ll_custom_tab = findViewById(R.id.ll_custom_tab);
        customFieldsView = findViewById(R.id.customFieldsView);
        ll_no_data = findViewById(R.id.ll_no_data);
        let_url = findViewById(R.id.let_url);
        tv_created_by_custom = findViewById(R.id.tv_created_by_custom);
        tv_no_cutom_field = findViewById(R.id.tv_no_cutom_field);
        tvActivityTitleLabel = findViewById(R.id.tvActivityTitleLabel);

        // The helper translates the title and labels, so it must exist before initViews sets them.
        languageHelper = new LanguageHelper(this, getClass());
        // initViews loads employeeData and menuModule, and setCommonNotes reads both right away to
        // choose between a new and an existing record, so this order is required.
        initViews();
        setListeners();
        setCommonNotes();
        // The bottom bar hides while the soft keyboard is up and returns through showBottomView
        // when it closes.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    // hide the bottom bar while the keyboard is open
                    if (isOpen) {
                        ll_bottom_view.setVisibility(View.GONE);
                    } else {
                        showBottomView(ll_bottom_view);
                    }
                });
        // A "Tab" extra selects that tab index. An index with no tab makes getTabAt return null;
        // requireNonNull then throws, and the catch keeps the current tab.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Custom field definitions are requested through ApiCallHandler, and the callback
        // refreshes the custom fields view once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(EditLeadActivity.this, true, () -> customFieldsView.refreshData());
    }


    private void initViews() {
        menuModule = application.getModule("leads");
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_lead));
        tvActivityTitleLabel.setText(languageHelper.getStringFromString("Subject"));
        initTabViews();

        // The application's current model decides the mode: an Employee means edit, and anything
        // else leaves employeeData null so the screen creates a new lead.
        if (application.getModelType() instanceof Employee) {
            employeeData = (Employee) application.getModelType();
        }
        // Starts on the Contact tab; a "Tab" extra may switch it later.
        onTabChange(0);
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(this);
        directoryMenu = application.getModule("directories");

        // Follows the user's date format; the two date dialogs use it to write the picked date
        // into their fields.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        let_lead_value.addFilter(EditTextInputFilters.filter_8_2);
        setAttachments();
        // With currency sign "$" the label reads the translated "Lead Value" followed by " ($)".
        let_lead_value.setConvertedLabelName(languageHelper.getStringFromString("Lead Value") + " (" + currentCurrencySign + ")");
        // Phone mask: the user's phone_format, lower-cased, with each x turned into 9, so "(xxx)
        // xxx-xxxx" becomes "(999) 999-9999". If the settings cannot be read or the format is
        // empty, ConstantData.DEFAULT_PHONE_FORMATE is kept.
        String editText = ConstantData.DEFAULT_PHONE_FORMATE;
        String phone_format = "";
        try {
            phone_format = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both zip fields are labelled Postal or Zip, as isPostalZip decides.
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
            let_zip_sales.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
            let_zip_sales.setLabelName("Zip");
        }

        try {
            if (!checkIsEmpty(phone_format)) {
                phone_format = phone_format.replace("x", "9");
                editText = phone_format;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        let_phone.setMask(editText);
        let_cell.setMask(editText);
        let_fax.setMask(editText);
        // Edit mode fills the form from employeeData. New mode assigns the lead to the logged-in
        // user, builds the collapsed-field list and offers import from the phone's contacts.
        if (employeeData != null) {
            updateView();
        } else {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            selectedCustomerFrom.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            selectedCustomerFrom.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            selectedCustomerFrom.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            let_assigned_to.setText(selectedCustomerFrom.getFirst_name() + " " + selectedCustomerFrom.getLast_name());
            // The eye icon that opens the assignee's detail shows only with read access to
            // directories and a non-empty assignee.
            let_assigned_to.setEyeVisible(hasAccessReadWithEnable("directories") && !checkIsEmpty(let_assigned_to));

            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new CustomDateFormat(application.getDateFormat(), application);
            String currentDate = format.format(CustomCalendar.getInstance(application).getTime());
            format = new CustomDateFormat("hh:mm a", application);
            String currentTime = format.format(CustomCalendar.getInstance(application).getTime());
        }
        // The pickers are built after updateView so each opens on the date already in its field;
        // getSpinnerValues then loads the drop-down choices.
        setEndtDateTimeField();
        setLastContactedDateField();
        getSpinnerValues();

        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setListeners() {
        // Any rating change counts as unsaved, and the keyboard is closed because the bar is not a
        // text field.
        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(this);
        });

        // The hard-bounce row stays hidden until updateView finds a bounced email on the loaded
        // record.
        ll_email.setVisibility(View.GONE);
        cb_favorite.setOnClickListener(view -> hideSoftKeyboardRunnable(this));
        // The plus icon reuses the profile picture's handler, so both go through the same
        // permission check.
        iv_profile_plus.setOnClickListener(view -> profilePic.performClick());
        // Opens the sales address on a map, using the five sales address fields as they read now.
        let_street_sales.setOnMapClickListener(view -> ContractorApplication.redirectToMap(EditLeadActivity.this, let_street_sales.getText(), let_street2_sales.getText(), let_city_sales.getText(), let_state_sales.getText(), let_zip_sales.getText()));

        // Show all makes every collected view visible. Show common first rebuilds the list, so a
        // field filled since the last build is no longer collapsed, then hides the list.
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

        // These fields open their hidden spinner on tap after closing the keyboard; the spinner's
        // item listener, set in setSpinner, writes the chosen name back into the field.
        let_pro_type.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            let_pro_type.getSpinner().performClick();
        });
        let_quality.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);
            let_quality.getSpinner().performClick();

        });
        let_best_time_to_contact.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);

            let_best_time_to_contact.getSpinner().performClick();
        });
        let_preferred_contact_method.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);

            let_preferred_contact_method.getSpinner().performClick();

        });

        let_referral_source.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);

            let_referral_source.getSpinner().performClick();
        });
        let_stage.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this);

            let_stage.getSpinner().performClick();

        });

        // isBaseOpen keeps a second tap from opening the dialog twice; the dialog's dismiss,
        // cancel and date-set handlers clear it.
        let_estimated_sales_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);

                endDatePickerDialog.show();
            }
        });


        // Opens the directory selector in single selection mode. The current assignee goes in
        // through ConstantData.seletedHashMap, keyed by user id, and the pick comes back in that
        // same map under request 100.
        let_assigned_to.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);

                LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();

                if (selectedCustomerFrom != null) {
                    selectedHashMap.put(selectedCustomerFrom.getUser_id(), selectedCustomerFrom);
                }

                ConstantData.seletedHashMap = selectedHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "vehicle_logs");
                intent.putExtra("singelSelection", true);
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");

                startActivityForResult(intent, 100);
            }
        });
        // Opens the assignee's contact detail under request 202. Any exception while building the
        // intent, such as one from a null assignee, is caught and printed.
        let_assigned_to.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    BaseActivity.hideSoftKeyboardRunnable(this);
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", selectedCustomerFrom.getUser_id());
                    intent.putExtra("contact_id", selectedCustomerFrom.getContact_id());
                    intent.putExtra("isEdit", true);

                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The tag map is not put into the intent; it goes through the application intent map, and
        // the choice returns under request 900.
        let_tags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent intent = new Intent(this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        // Camera and storage permissions are checked first, and the image source dialog opens only
        // when they are granted; a denial does nothing.
        profilePic.setOnClickListener(v -> PermissionHelper.getInstance().checkStorageWithCameraPermission(EditLeadActivity.this, v, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                BaseActivity.hideSoftKeyboardRunnable(EditLeadActivity.this);
                DialogHandler.profileImageSetDialog(EditLeadActivity.this);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }));


        // Saving disables the button until the request finishes, to block a second submit. A
        // non-null profilePic tag means a new local image is waiting. That image is uploaded first
        // through FileUploadHelperActivity, and request 123456 then calls saveData with the
        // uploaded URL.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                if (profilePic.getTag() != null) {

                    ImageSelect select = new ImageSelect();
                    select.setPath(profilePic.getTag().toString());
                    File file = new File(profilePic.getTag().toString());
                    // The image name is the text after the last slash of the absolute path, so
                    // "/storage/pics/a.jpg" gives "a.jpg".
                    select.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    List<ImageSelect> images = new ArrayList<>();
                    images.add(select);

                    // The one-image list travels through the application intent map under
                    // "attachments"; request 123456 reads the first entry's URL back from that
                    // map.
                    application.getIntentMap().put("attachments", images);
                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) context).startActivityForResult(intent, 123456);

                } else {
                    saveData("");
                }
            } else {
                // On invalid data the guard and any deferred ACTION are cleared, so a later
                // successful save does not run a step that was requested earlier.
                isBaseOpen = false;
                ACTION = "";
            }
        });
        // For a saved lead this opens Add_activity_leads under request 200. A new lead has no id
        // yet, so the tap sets ACTION and saves first; saveRecord clicks this icon again once
        // employeeData holds the saved record.
        iv_add_new_act.setOnClickListener((View view) -> {
            if (employeeData != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(this);
                    Intent intent = new Intent(this, Add_activity_leads.class);
                    intent.putExtra("directory_id", employeeData.getUser_id());
                    intent.putExtra("directory_type", getTypeId("lead"));
                    intent.putExtra("from", "lead");
                    startActivityForResult(intent, 200);
                }
            } else {
                ACTION = "NewActivity";
                SaveBtn.performClick();
            }
        });

        // A chosen place fills the contact address. Zip and street 2 are cleared first so values
        // from an earlier address do not remain when the place lacks them. Each component is
        // matched by type: locality gives the city, the first administrative level gives the state
        // in short form, and postal code gives the zip. City and state keep their old values when
        // absent.
        let_street.setOnPlaceSelectedListener(place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                let_street.setText(details.name);
                let_zip.setText("");
                let_street2.setText("");
                for (AddressComponent value : details.address_components) {
                    for (AddressComponentType type : value.types) {
                        switch (type) {
                            case LOCALITY:
                                let_city.setText(value.long_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                let_state.setText(value.short_name);
                                break;
                            case POSTAL_CODE:
                                let_zip.setText(value.long_name);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The keyboard closes and a progress dialog covers the 700 ms wait, after which
                // the suggestion drop-down is dismissed.
                BaseActivity.hideSoftKeyboardRunnable(EditLeadActivity.this);
                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    let_street.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);
            }

            @Override
            public void onFailure(final Throwable failure) {
                // A failed details lookup is only logged; the fields keep their text.
                Log.d("test", "failure " + failure);
            }
        }));
        // Same place handling as the contact address, written into the sales address fields.
        let_street_sales.setOnPlaceSelectedListener(place -> let_street_sales.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                let_street_sales.setText(details.name);
                let_street2_sales.setText("");
                let_zip_sales.setText("");
                for (AddressComponent value : details.address_components) {
                    for (AddressComponentType type : value.types) {
                        switch (type) {
                            case LOCALITY:
                                let_city_sales.setText(value.long_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                let_state_sales.setText(value.short_name);
                                break;
                            case POSTAL_CODE:
                                let_zip_sales.setText(value.long_name);
                                break;
                            default:
                                break;
                        }
                    }
                }
                BaseActivity.hideSoftKeyboardRunnable(EditLeadActivity.this);
                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    let_street_sales.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);
            }

            @Override
            public void onFailure(final Throwable failure) {
                Log.d("test", "failure " + failure);
            }
        }));

        // Contact import needs contact read permission; once it is granted, pickContact opens the
        // system picker for request 12.
        tv_import_from_phone.setOnClickListener(view -> PermissionHelper.getInstance().checkContactPermission(EditLeadActivity.this, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                pickContact();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));
        cancel.setOnClickListener(v -> onBackPressed());
        // Offers to copy the contact address into the sales address.
        tv_copy_from_contact_add.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            fillDetailAlareDailog();
        });
    }

    /**
     * Sets up notes for the current mode and runs again after a save. An existing lead binds notes
     * to its id and stored notes. A new lead has no id, so the notes view is told to save later;
     * its save callback sets ACTION to "addNote" and clicks Save, and after the record exists
     * saveRecord calls this again and opens note entry.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (employeeData != null) {
            editCommonNotes.setRecordId(employeeData.getUser_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(employeeData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        editCommonNotes.setCallSaveListener(() -> {
            ACTION = "addNote";
            SaveBtn.performClick();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is cleared in a posted task so it runs after the resumed layout has given focus to
        // a view. getCurrentFocus may return null, and the resulting exception is caught.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Objects.requireNonNull(getCurrentFocus()).clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });


    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. A name is
     * needed: a company name, or both first and last name. For example first "Ann", last "" and
     * company "" fail, while company "Acme" alone passes. Email and URL are checked only when
     * filled, a stage must be chosen, a last contacted date may not be later than now, and the
     * custom fields must pass their own check.
     */
    private boolean isValidData() {

        if (checkIsEmpty(let_company_name.getText()) && (checkIsEmpty(let_first_name.getText()) || checkIsEmpty(let_last_name.getText()))) {
            ContractorApplication.showToast(this, "First/Last Name or Company Name must be defined.", false);
            return false;
        }
        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            // Email, URL, stage and the last contacted date are on the first tab, so it is
            // selected before the toast.
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }


        if (!checkIsEmpty(let_url.getText()) && !ConstantData.isWebsiteURLValid(let_url.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Valid URL", false);
            return false;
        }
        if (checkIsEmpty(let_stage.getSpinner().getSelectedValue())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Select Stage", false);
            return false;
        }

        if (!(checkIdIsEmpty(let_last_contacted.getText())) && ConstantData.getDateToMillis(application.getDateFormat(), getText(let_last_contacted.getEditText())) > System.currentTimeMillis()) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Last contacted date should be less than or equal to current date", false);
            return false;
        }


        // A custom field failure switches to the Custom tab. If that tab was never added, the
        // lookup fails inside the try and the toast still shows.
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

    /**
     * Tabs are added as Contact, Sales, Files and, only with write access to custom fields,
     * Custom. onTabChange switches on these positions, so the order must match its cases.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Contact"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Sales"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 2);
        if (application.isWriteCustomFields()) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 3);
        }

        // Only selection matters; reselecting the current tab changes nothing.
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(tab.getPosition());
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
     * Every section is hidden and the switcher and scroll view shown, then the position reveals
     * one section. Files and Custom have no collapsible fields, so the switcher is hidden there.
     * Custom also hides the scroll view, so the custom section must sit outside it. An unknown
     * position leaves all sections hidden.
     */
    private void onTabChange(int position) {
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.GONE);
        ll_file_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                ll_contact_tab.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_sales_tab.setVisibility(View.VISIBLE);
                break;

            case 2:
                tv_field_swicher.setVisibility(View.GONE);
                ll_file_tab.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_field_swicher.setVisibility(View.GONE);
                ns_scrollView.setVisibility(View.GONE);
                ll_custom_tab.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    /**
     * For a loaded lead, rebuilds the record from the form and compares it as JSON with the loaded
     * copy. Equal JSON, with no pending photo, attachment upload, custom field edit or
     * isSaveChanges flag, exits at once; any difference opens the save changes dialog. A new lead
     * exits without asking.
     */
    @Override
    public void onBackPressed() {
        if (employeeData != null) {
            int selectedPosition;
            // A failing spinner read counts as position 0, the placeholder, so the referral source
            // stays empty.
            try {
                selectedPosition = let_referral_source.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
                selectedPosition = 0;
            }
            String ReferralSource = "";
            if (selectedPosition != 0) {
                try {
                    ReferralSource = ReferralSourceList.get(selectedPosition).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String stage = let_stage.getSpinner().getSelectedValue();
            // The other drop-downs give what saveRecord sends, so position 0 gives "".
            String quality = "", projectType = "", bestTime = "", contactMethod = "";
            try {
                int pos = let_quality.getSpinner().getSelectedItemPosition();
                quality = pos != 0 ? filterQuality.get(pos) : "";
                pos = let_pro_type.getSpinner().getSelectedItemPosition();
                projectType = pos != 0 ? ProjectTypeList.get(pos).getKey() : "";
                pos = let_best_time_to_contact.getSpinner().getSelectedItemPosition();
                bestTime = pos != 0 ? contactTime.get(pos).getKey() : "";
                pos = let_preferred_contact_method.getSpinner().getSelectedItemPosition();
                contactMethod = pos != 0 ? contactmethodTime.get(pos).getKey() : "";
            } catch (Exception e) {
                e.printStackTrace();
            }

            String estimated_sales_date = let_estimated_sales_date.getText();
            String reffered_by = let_reffered_by.getText();
            String url = let_url.getText();
            String last_contacted = let_last_contacted.getText();
            String streetsale = let_street_sales.getText();
            String street2sale = let_street2_sales.getText();
            String citysales = let_city_sales.getText();
            String statesales = let_state_sales.getText();
            String zipsales = let_zip_sales.getText();

            // Tag ids are joined with commas in map order, so tags 12 and 15 give "12,15".
            StringBuilder ids = new StringBuilder();
            if (tagCategoryHashMap.size() != 0) {
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tag_data = tagCategoryHashMap.get(key);
                    if (ids.toString().equalsIgnoreCase("")) {
                        ids = new StringBuilder(tag_data.getTag_id());
                    } else {
                        ids.append(",").append(tag_data.getTag_id());
                    }
                }
            }
            float rating = simpleRatingBar.getRating();
            // A deep copy through JSON, so the setters below change only the copy and employeeData
            // stays the reference for the comparison.
            Employee editEmploye = gson.fromJson(gson.toJson(employeeData), Employee.class);
            try {


                editEmploye.setFirst_name(let_first_name.getTextCancel());
                editEmploye.setLast_name(let_last_name.getTextCancel());
                editEmploye.setCell(let_cell.getTextCancel());
                editEmploye.setPhone(let_phone.getText());
                editEmploye.setPhone_ext(getText(editPhoneExt));
                editEmploye.setFax(let_fax.getTextCancel());

                editEmploye.setEmail(let_email.getText());
                editEmploye.setAddress1(let_street.getText());
                editEmploye.setAddress2(let_street2.getText());
                editEmploye.setCompany_name(let_company_name.getTextCancel());
                editEmploye.setTitle(let_title.getTextCancel());

                editEmploye.setZip(let_zip.getText());
                editEmploye.setState(let_state.getText());
                editEmploye.setCity(let_city.getText());
                editEmploye.setRefered_by(let_reffered_by.getText());

                editEmploye.setOpportunity_name(let_opportunity_name.getText());
                editEmploye.setIs_favorite((cb_favorite.isChecked()) ? "1" : "0");
                editEmploye.setTags(ids.toString());

                editEmploye.setStreet1(streetsale);
                editEmploye.setStreet2(street2sale);
                editEmploye.setSales_city(citysales);
                editEmploye.setSales_state(statesales);
                editEmploye.setSales_zip(zipsales);
                editEmploye.setEstimate_sales_date(estimated_sales_date);
                editEmploye.setLast_contacted(last_contacted);
                editEmploye.setUrl(url);
                editEmploye.setRefered_by(reffered_by);
                // Stage is overwritten only when the loaded lead had one, so a lead without a
                // stage does not count as changed because of the stage spinner's selection.
                if (!checkIsEmpty(employeeData.getStage())) {
                    editEmploye.setStage(stage);
                }
                editEmploye.setReferral_source(ReferralSource);
                // With no assignee chosen, the loaded value is kept.
                editEmploye.setAssigned_to(selectedCustomerFrom != null ? selectedCustomerFrom.getUser_id() : employeeData.getAssigned_to());
                editEmploye.setRating("" + (int) rating);
                double leadAmount = 0;
                try {
                    leadAmount = Double.parseDouble(let_lead_value.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The amount is compared in cents, as saveRecord sends it: "12.5" gives "1250". A
                // zero or unparsable amount gives an empty string, and the loaded value is then
                // kept when checkIdIsEmpty reports it empty.
                String leadVal = leadAmount > 0 ? String.valueOf(Math.round(leadAmount * 100)) : "";
                editEmploye.setLead_value(leadVal.isEmpty() && checkIdIsEmpty(employeeData.getLead_value()) ? employeeData.getLead_value() : leadVal);
                // A stored score such as "5" is the entry "5 (Likely to Purchase)", and "0" is no score.
                editEmploye.setQuality(quality.split(" ")[0].equals(getIdString(employeeData.getQuality()).split(" ")[0]) ? employeeData.getQuality() : quality);
                // An unchosen project type likewise keeps the loaded value when checkIdIsEmpty
                // reports that value empty.
                editEmploye.setLead_project_type(projectType.isEmpty() && checkIdIsEmpty(employeeData.getLead_project_type()) ? employeeData.getLead_project_type() : projectType);
                editEmploye.setLead_best_time_to_contact(bestTime);
                editEmploye.setLead_preferred_contact(contactMethod);
                editEmploye.setAccess_code(let_access_code.getText());
                // The JSON strings are compared, so any field the form cannot set stays as copied
                // and never counts as a change.
                if (gson.toJson(employeeData).equals(gson.toJson(editEmploye))) {
                    // Changes the JSON cannot show still count: a pending profile image in the
                    // tag, attachment uploads, custom field edits and the isSaveChanges flag.
                    if (profilePic.getTag() == null && !(editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) && !customFieldsView.isSaveChanges() && !isSaveChanges) {
                        onBackPressedWithExit();
                    } else {
                        changesDialog();
                    }
                } else {
                    changesDialog();
                }
            } catch (Exception e) {
                // If building the copy fails, the screen exits without asking.
                e.printStackTrace();
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * The path is the uploaded profile image URL, or empty when no new image was chosen. Pending
     * attachment images upload first and saveRecord runs in their completion callback, so the
     * request can include the uploaded list.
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
     * Binds the attachment view to the leads module and, for a loaded lead, to its stored files as
     * converted by getAttachmentList.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employeeData != null) {
            editAttachmentView.setAttachments(getAttachmentList(employeeData.getAws_files()));
        }
    }

    /**
     * Fills every field from employeeData. It runs at start for an existing lead, and again after
     * a save that ran a deferred ACTION, with the record the server returned.
     */
    public void updateView() {
        let_url.setText(employeeData.getUrl());
        tv_import_from_phone.setVisibility(View.GONE);
        employeeData.setPhone_ext(employeeData.getPhone_ext());
        let_first_name.setText(employeeData.getFirst_name());
        let_last_name.setText(employeeData.getLast_name());
        let_reffered_by.setText(employeeData.getRefered_by());
        let_access_code.setText(employeeData.getAccess_code());
        let_best_time_to_contact.setText(employeeData.getLead_best_time_to_contact());
        let_preferred_contact_method.setText(employeeData.getLead_preferred_contact());
        let_title.setText(employeeData.getTitle());
        let_cell.setText(employeeData.getCell());
        let_phone.setText(employeeData.getPhone());

        let_fax.setText(employeeData.getFax());

        let_email.setText(employeeData.getEmail());
        editPhoneExt.setText(employeeData.getPhone_ext());
        // Addresses are trimmed and " ," becomes ",", so "12 Main St , Apt 4 " shows as "12 Main
        // St, Apt 4".
        let_street.setText(employeeData.getAddress1().trim().replace(" ,", ","));
        let_street2.setText(employeeData.getAddress2().trim().replace(" ,", ","));
        let_city.setText(employeeData.getCity());
        let_state.setText(employeeData.getState());
        let_zip.setText(employeeData.getZip());

        let_estimated_sales_date.setText(employeeData.getEstimate_sales_date());
        let_last_contacted.setText(employeeData.getLast_contacted());
        // The assignee shows the stored name; selectedCustomerFrom is rebuilt from the stored id
        // further down.
        let_assigned_to.setText(employeeData.getAssigned_to_name());
        let_street_sales.setText(employeeData.getStreet1().trim().replace(" ,", ","));
        let_street2_sales.setText(employeeData.getStreet2().trim().replace(" ,", ","));
        let_city_sales.setText(employeeData.getSales_city());
        let_state_sales.setText(employeeData.getSales_state());
        let_zip_sales.setText(employeeData.getSales_zip());


        let_company_name.setText(employeeData.getCompany_name());
        let_opportunity_name.setText(employeeData.getOpportunity_name());
        cb_favorite.setChecked(employeeData.getIs_favorite().equalsIgnoreCase("1"));
        let_referral_source.setText(employeeData.getReferral_source_name());
        let_assigned_to.setEyeVisible(hasAccessReadWithEnable("directories") && !checkIsEmpty(let_assigned_to));
        // An empty rating shows zero stars; otherwise the stored text is parsed as a whole number.
        float rating = (checkIsEmpty(employeeData.getRating())) ? 0 : Integer.parseInt(employeeData.getRating());
        simpleRatingBar.setRating(rating);
        // The stored value "1234" becomes 12.34 before rounding. An unparsable value stays 0, and
        // an empty one leaves the rounded text empty.
        double lead_value = 0;
        String roundOffLeadAmount = "";
        try {
            lead_value = Double.parseDouble(employeeData.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the lead value is stored in cents
        double calLead = lead_value / 100;
        try {
            if (!checkIsEmpty(employeeData.getLead_value())) {
                roundOffLeadAmount = getRoundedValue(calLead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A rounded value of "0.00" leaves the field empty, so a zero amount shows as blank.
        if (!roundOffLeadAmount.equalsIgnoreCase("0.00")) {
            let_lead_value.setText("" + roundOffLeadAmount);
        }
        // The copy link shows only while the stored sales street is empty.
        if (employeeData.getStreet1().equalsIgnoreCase("")) {
            tv_copy_from_contact_add.setVisibility(View.VISIBLE);
        } else {
            tv_copy_from_contact_add.setVisibility(View.GONE);
        }
        tv_created_by.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));

        // Only image addresses containing "https" are loaded into the profile picture.
        if (!employeeData.getImage().equalsIgnoreCase("") && employeeData.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employeeData.getImage(), progressBar, profilePic);
        }

        // The tag marks a new local image waiting for upload. Clearing it after load means a
        // remote picture alone triggers no upload on save and no changes prompt on back.
        profilePic.setTag(null);
        let_email.setContentDescription(employeeData.getEmail());
        tv_hard_bounce.setText(employeeData.getBounce_message());
        // The bounce row shows only when the email bounce status is "1".
        if (employeeData.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else {
            ll_email.setVisibility(View.GONE);
        }
        // The assignee is rebuilt from the stored id, with the assigned name in both display and
        // first name. An id that checkIdIsEmpty reports empty keeps the previous
        // selectedCustomerFrom.
        if (!checkIdIsEmpty(employeeData.getAssigned_to())) {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(employeeData.getAssigned_to());
            selectedCustomerFrom.setDisplay_name(employeeData.getAssigned_to_name());
            selectedCustomerFrom.setFirst_name(employeeData.getAssigned_to_name());
        }
        contactDatas = employeeData.getContacts();
        activityDatas = employeeData.getActivity();

        // Order matters: handleViewHideShow reads the tag text set by selectTagUpdate and the
        // other filled fields to decide which views to collapse.
        setContactAdapter();
        setActivityAdapter();
        setAttachments();
        getSpinnerValues();
        selectTagUpdate();
        handleViewHideShow();
        setCustomTabData();
    }


    /**
     * Builds the custom fields from the record's decoded definitions and its stored form values.
     */
    private void setCustomTabData() {
        setCustomFields(employeeData.getCustom_field_form_json_decode(), employeeData.getForm_array());
    }


    /**
     * Builds the custom field views, then switches between them and the empty message. A null
     * customFieldsView skips both.
     */
    public void setCustomFields(ArrayList<CustomField> custom_field_form_json, JsonObject form_array) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(custom_field_form_json, form_array, true);
            setCustomFields(custom_field_form_json);
        }
    }

    /**
     * The empty message takes the directories plural name twice through the format string. An
     * empty definition list shows the message and hides the fields.
     */
    public void setCustomFields(ArrayList<CustomField> custom_field_form_json) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getPlural_name(), directoryMenu.getPlural_name()));
        if (custom_field_form_json.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the current contactDatas; getContact reloads the list and calls this again after a
     * contact screen returns.
     */
    public void setContactAdapter() {
        editAdditionContactView.setData(contactDatas, true);
    }


    /**
     * Builds a new adapter over the current activityDatas on every call. A tap on the row body
     * opens the activity for editing, and a tap on delete removes it on the server. A null or
     * empty list hides the card.
     */
    public void setActivityAdapter() {
        if (activityDatas != null && !activityDatas.isEmpty()) {
            cv_sale_activity.setVisibility(View.VISIBLE);

            salesActivitiesAdapter = new SalesActivitiesAdapter(EditLeadActivity.this, activityDatas, (View view, int position) -> {
                int id = view.getId();
                if (id == R.id.llMain) {
                    editActivity(activityDatas.get(position));
                } else if (id == R.id.delete) {
                    deleteActivity(activityDatas.get(position).getLeads_activity_id(), position);
                }
            });

            rv_sales_avt.setLayoutManager(new LinearLayoutManager(EditLeadActivity.this, LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is off so the page's scroll view does all the scrolling for this
            // list.
            rv_sales_avt.setNestedScrollingEnabled(false);
            rv_sales_avt.setAdapter(salesActivitiesAdapter);
        } else {
            cv_sale_activity.setVisibility(View.GONE);
        }
    }


    /**
     * Finds the type ids for the four lookup keys in the user's types, matching keys without
     * regard to case. With lookup items already cached in ConstantData.LeadTypeArray, the
     * drop-downs are built at once and rebuilt when the fresh request answers; otherwise they wait
     * for that request. Custom field definitions for a new lead are fetched with the loader only
     * in the cached case.
     */
    public void getSpinnerValues() {
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {

            if (types.get(i).getKey().equalsIgnoreCase("project_type_key")) {
                lead_project_type = types.get(i).getType_id();
            } else if (types.get(i).getKey().equalsIgnoreCase("lead_stage_key")) {
                lead_stage_key = types.get(i).getType_id();
            } else if (types.get(i).getKey().equalsIgnoreCase("lead_referral_source_key")) {
                lead_referral_source_key = types.get(i).getType_id();
            } else if (types.get(i).getKey().equalsIgnoreCase("project_status_key")) {
                project_status_key = types.get(i).getType_id();
            }
        }
        if (ConstantData.LeadTypeArray == null || ConstantData.LeadTypeArray.isEmpty()) {
            getprojectType();
            getCustomField(false);
        } else {
            getprojectType();
            setSpinner();
            getCustomField(true);
        }
    }

    /**
     * Fetches custom field definitions for a new lead only, and only with write access to custom
     * fields; an existing lead gets them from the record in setCustomTabData. The reply's
     * module_setting.custom_field_form_json_decode string is parsed into a CustomField list and
     * built with no stored values. A parse error or failed request leaves the custom tab as it
     * was.
     */
    private void getCustomField(boolean isLoader) {
        if (employeeData != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("op", "get_module_dashboard");
        mapData.put("module_id", menuModule.getModule_id());
        // dir_type is the same fixed "204" that saveRecord sends as type.
        mapData.put("dir_type", "204");
        new PostRequest(EditLeadActivity.this,
                mapData, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject mainObject = new JSONObject(response);
                    String moduleSetting = mainObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    ArrayList<CustomField> custom_field_form_json = new Gson().fromJson(moduleSetting, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    EditLeadActivity.this.setCustomFields(custom_field_form_json, null);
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
     * Requests the lookup items for the four type ids, scoped to the directories module. A reply
     * with success "1" replaces the shared cache in ConstantData.LeadTypeArray, which later opens
     * reuse, and rebuilds the drop-downs; any other reply leaves the cache as it was. A failure is
     * shown through ConstantData.ErrorMessage.
     */
    public void getprojectType() {
        startprogressdialog();
        ProjectTypeID = new ArrayList<>();
        ProjectTypeID.add(lead_project_type);
        ProjectTypeID.add(lead_stage_key);
        ProjectTypeID.add(lead_referral_source_key);
        ProjectTypeID.add(project_status_key);
        try {
            Call<ProjectTypeResponce> call = mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), directoryMenu.getModule_id(), ProjectTypeID);
            call.enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.LeadTypeArray = response.body().getData();
                            setSpinner();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditLeadActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every drop-down and its item listener, and may run twice per load, once from the
     * cache and again after the fresh request. Items from LeadTypeArray are sorted into stage,
     * referral source and project type by comparing item_type with the resolved ids. Stage and
     * referral duplicates are skipped by Types equality; project types are not checked. Then the
     * login types add more, the awarded stage is filtered, an archived stage is added when needed,
     * and selections are restored.
     */
    private void setSpinner() {

        filterQuality = new ArrayList<>();
        for (String value : qualityArray) {
            filterQuality.add(value);
        }
        Types reffreelType = new Types();
        reffreelType.setName("Select Project Type");
        Types leadType = new Types();
        leadType.setName("Select Referral Source");
        ReferralSourceList = new ArrayList<>();
        ReferralSourceList.add(leadType);
        ProjectTypeList = new ArrayList<>();
        ProjectTypeList.add(reffreelType);
        StageList = new ArrayList<>();
        // Login types supply extra referral sources and stages after the fetched items.
        ArrayList<Types> types = ConstantData.loginUserData.getData().getTypes();

        if (ConstantData.LeadTypeArray != null) {
            for (int i = 0; i < ConstantData.LeadTypeArray.size(); i++) {
                TypeData obj = ConstantData.LeadTypeArray.get(i);
                Types types1 = new Types();
                // Key and type id both hold the item id, so the stage, referral source and project
                // type saved from these entries are item ids.
                types1.setKey(ConstantData.LeadTypeArray.get(i).getItem_id());
                types1.setName(ConstantData.LeadTypeArray.get(i).getName());
                types1.setType_id(ConstantData.LeadTypeArray.get(i).getItem_id());
                if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_stage_key)) {
                    // the awarded stage is only offered when the lead is already awarded
                    if (obj.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                        if (employeeData == null) {
                            continue;
                        } else if (!employeeData.getStage().equalsIgnoreCase("lead_stage_awarded")) {
                            continue;
                        }
                    }
                    if (!StageList.contains(types1)) {
                        StageList.add(types1);
                    }
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_referral_source_key)) {
                    if (!ReferralSourceList.contains(types1)) {
                        ReferralSourceList.add(types1);
                    }
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_project_type)) {
                    ProjectTypeList.add(types1);
                }
            }
        }
        // Referral sources from the login types are added without a duplicate check. Stages are
        // checked, and an awarded stage from this source is never added.
        for (int i = 0; i < types.size(); i++) {
            Types obj = types.get(i);
            if (obj.getType().equalsIgnoreCase("lead_referral_source")) {
                ReferralSourceList.add(obj);
            } else if (obj.getType().equalsIgnoreCase("lead_stage")) {
                if (!obj.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                    if (!StageList.contains(obj)) {
                        StageList.add(obj);
                    }
                }
            }
        }
        StatusDialogAdapter statuesAdapter_ProjectType = new StatusDialogAdapter(this, ProjectTypeList);
        let_pro_type.getSpinner().setAdapter(statuesAdapter_ProjectType);

        StatusDialogAdapter statuesAdapter_Referralsouces = new StatusDialogAdapter(EditLeadActivity.this, ReferralSourceList);
        let_referral_source.getSpinner().setAdapter(statuesAdapter_Referralsouces);

        DialogAdapter statuesAdapter_filterQuality = new DialogAdapter(this, filterQuality);
        let_quality.getSpinner().setAdapter(statuesAdapter_filterQuality);


        contactTime = new ArrayList<>(ConstantData.getTimeToContact());
        StatusDialogAdapter contactTimedapter = new StatusDialogAdapter(this, contactTime);
        let_best_time_to_contact.getSpinner().setAdapter(contactTimedapter);

        contactmethodTime = new ArrayList<>(ConstantData.getContactMethod());
        StatusDialogAdapter contactmethoddapter = new StatusDialogAdapter(this, contactmethodTime);
        let_preferred_contact_method.getSpinner().setAdapter(contactmethoddapter);


        // Each listener writes the chosen item's name into the visible field; position 0, the
        // placeholder, clears it.
        let_pro_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    let_pro_type.setText("");
                } else {
                    let_pro_type.setText("" + ProjectTypeList.get(position).getName());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_referral_source.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    let_referral_source.setText("");
                } else {
                    let_referral_source.setText("" + ReferralSourceList.get(position).getName());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_quality.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    let_quality.setText("");
                } else {
                    let_quality.setText(filterQuality.get(position));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_best_time_to_contact.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    let_best_time_to_contact.setText("");
                } else {
                    let_best_time_to_contact.setText(contactTime.get(position).getName());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_preferred_contact_method.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    let_preferred_contact_method.setText("");
                } else {
                    let_preferred_contact_method.setText(contactmethodTime.get(position).getName());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A second pass removes the first awarded entry when there is no loaded lead, or when the
        // lead's stage differs from it; a lead at "lead_stage_received" cannot pick awarded here.
        for (int i = 0; i < StageList.size(); i++) {
            if (StageList.get(i).getKey().equalsIgnoreCase("lead_stage_awarded")) {
                if (employeeData == null) {
                    StageList.remove(i);
                    break;
                } else {
                    if (!StageList.get(i).getKey().equalsIgnoreCase(employeeData.getStage())) {
                        StageList.remove(i);
                        break;
                    }
                }

            }
        }
        // A stored stage the list no longer holds is added back as an archived choice so the
        // record can still show it: stage name "Old" becomes "Old (Archived)". Presence is tested
        // with a Types holding only key and type id, so the result depends on Types equality.
        if (employeeData != null && !employeeData.getStage().isEmpty() && !employeeData.getStage_name().isEmpty()) {
            Types types2 = new Types();
            types2.setKey(employeeData.getStage());
            types2.setType_id(employeeData.getStage());
            if (!StageList.contains(types2)) {
                StageList.add(new Types(employeeData.getStage(), employeeData.getStage_name() + " (Archived)"));
            }
        }
        // The stage spinner has no header entry and selects by key through setUseKey; a pick
        // writes its name into the field.
        let_stage.getSpinner().setItems(StageList);
        let_stage.getSpinner().setShowHeader(false);
        let_stage.getSpinner().setUseKey(true);
        let_stage.getSpinner().build(item -> let_stage.setText(item.getName()));
        try {
            if (employeeData != null) {
                // For a loaded lead, each spinner moves to the entry whose key matches the stored
                // value, ignoring case; no match leaves the spinner where it is. Quality maps "5"
                // to position 1 and "1" to position 5 and matches other scores by text.
                let_stage.getSpinner().setSelectedValue(employeeData.getStage());
                if (ProjectTypeList != null) {
                    for (int i = 0; i < ProjectTypeList.size(); i++) {
                        if (ProjectTypeList.get(i).getKey().equalsIgnoreCase(employeeData.getLead_project_type())) {
                            let_pro_type.getSpinner().setSelection(i);
                            break;
                        }
                    }
                }
                if (ReferralSourceList != null) {
                    for (int i = 0; i < ReferralSourceList.size(); i++) {
                        if (ReferralSourceList.get(i).getKey().equalsIgnoreCase(employeeData.getReferral_source())) {
                            let_referral_source.getSpinner().setSelection(i);
                            break;
                        }
                    }
                }
                if (filterQuality != null) {
                    if (employeeData.getQuality().equalsIgnoreCase("5")) {
                        let_quality.getSpinner().setSelection(1);
                    } else if (employeeData.getQuality().equalsIgnoreCase("1")) {
                        let_quality.getSpinner().setSelection(5);
                    } else {
                        for (int i = 0; i < filterQuality.size(); i++) {
                            if (filterQuality.get(i).equalsIgnoreCase(employeeData.getQuality())) {
                                let_quality.getSpinner().setSelection(i);
                                break;
                            }
                        }
                    }

                }
                if (contactTime != null) {
                    for (int i = 0; i < contactTime.size(); i++) {
                        if (contactTime.get(i).getKey().equalsIgnoreCase(employeeData.getLead_best_time_to_contact())) {
                            let_best_time_to_contact.getSpinner().setSelection(i);
                            break;
                        }
                    }
                }
                if (contactmethodTime != null) {
                    for (int i = 0; i < contactmethodTime.size(); i++) {
                        if (contactmethodTime.get(i).getKey().equalsIgnoreCase(employeeData.getLead_preferred_contact())) {
                            let_preferred_contact_method.getSpinner().setSelection(i);
                            break;
                        }
                    }
                }
            } else {
                // A new lead starts with no contact time or method, quality at position 3 ("3")
                // and stage "lead_stage_received".
                let_best_time_to_contact.getSpinner().setSelection(0);
                let_preferred_contact_method.getSpinner().setSelection(0);
                let_quality.getSpinner().setSelection(3);
                let_stage.getSpinner().setSelectedValue("lead_stage_received");
            }
        } catch (Exception e) {
            // Any exception stops the selections that remain.
            e.printStackTrace();
        }
    }

    /**
     * Pairs the record's comma-separated tag ids and names by index into tagCategoryHashMap, so
     * ids "4,9" and names "Red,Blue" give 4 to Red and 9 to Blue. Empty ids are skipped. With
     * fewer names than ids, the index error is caught and the pairs made so far stay. The field
     * text is refreshed afterwards in every case.
     */
    public void selectTagUpdate() {
        String ids[] = {};
        String name[] = {};
        try {
            if (!checkIsEmpty(employeeData.getTags())) {
                if (employeeData.getTags().contains(",")) {
                    ids = employeeData.getTags().split(",");
                } else {
                    ids = new String[]{employeeData.getTags()};
                }
            }
            if (!checkIsEmpty(employeeData.getTags_name())) {
                if (employeeData.getTags_name().contains(",")) {
                    name = employeeData.getTags_name().split(",");
                } else {
                    name = new String[]{employeeData.getTags_name()};
                }
            }
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                TagCategoryData tagCategory = new TagCategoryData();
                tagCategory.setName(name[i]);
                tagCategory.setTag_id(id);
                if (!id.equalsIgnoreCase("")) {
                    tagCategoryHashMap.put(id, tagCategory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tagCategorySelected();

    }

    /**
     * Shows up to two tag names joined by ", ", such as "Red, Blue"; three or more show a count
     * such as "3 Selected"; none clears the field. Null entries are skipped when joining.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder names = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData sub_tag_data = tagCategoryHashMap.get(key);
                    if (sub_tag_data != null) {
                        if (names.toString().equalsIgnoreCase("")) {
                            names = new StringBuilder(sub_tag_data.getName());
                        } else {
                            names.append(", ").append(sub_tag_data.getName());
                        }
                    }
                }
                let_tags.setText(names.toString());
            } else {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * Turns the bitmap into a URI through getImageUri and opens the cropper with guidelines on;
     * the crop returns under request 203. A null URI skips the crop.
     */
    public void setImageCrop(Bitmap bitmap) {
        Uri uriCrop = getImageUri(this, bitmap);
        if (uriCrop != null) {
            CropImage.activity(uriCrop).setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
    }

    /**
     * Each result goes first to the notes, attachment and custom field views. The rest is handled
     * here by request code: the profile photo from camera, gallery or picker, the crop, contact
     * import, sales activities, additional contacts, assignee, tags and the profile image upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        // When ContractorApplication.isAndroid11 is true, camera and gallery results arrive under
        // REQUEST_TAKE_PHOTO and RESULT_LOAD_IMAGE; otherwise the image picker library's result is
        // used. Either way the bitmap goes to the cropper and the change is flagged.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String currentPhotoPath = DialogHandler.currentPhotoPath;
                        // The shared photo path is cleared once read, so a later result cannot
                        // reuse the same file.
                        DialogHandler.currentPhotoPath = null;
                        // The saved photo is read with its original rotation restored before
                        // cropping.
                        Bitmap originalRotateBitmap = ImageCaptureActivity.getOriginalRotation(currentPhotoPath);
                        setImageCrop(originalRotateBitmap);
                        isSaveChanges = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
                Uri selectedImage = data.getData();
                try {
                    selectedImage = data.getData();

                    Bitmap selectedImageToSet = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    setImageCrop(selectedImageToSet);
                    isSaveChanges = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (data != null) {
                    if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                        List<Image> images = ImagePicker.getImages(data);

                        for (Image image : images) {
                            // Each picked image is read from its path; when that file does not
                            // exist, the path is resolved from the image URI through RealPathUtil.
                            String path = image.getPath();
                            File file = new File(path);
                            if (!file.exists()) {
                                path = RealPathUtil.getRealPath(context, image.getUri());
                            }
                            Bitmap bitmap = ConstantData.decodeFile(path);
                            setImageCrop(bitmap);
                            isSaveChanges = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 203 is the request code the cropper uses for start(this). On success the cropped bitmap
        // is shown and its file path stored in the tag, which marks a pending upload for Save and
        // a change for back.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String path = resultUri.getPath();
                File file = new File(path);
                if (!file.exists()) {
                    path = RealPathUtil.getRealPath(context, resultUri);
                }
                profilePic.setImageBitmap(bitmap);
                profilePic.setTag(path);
            }
        }
        switch (requestCode) {
            case 12:
                // A picked contact without a data URI is ignored.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getData() == null) {
                        break;
                    }
                    Uri contactUri = data.getData();

                    if (contactUri != null) {
                        importedContact(contactUri);
                    }
                }
                break;

            case 200:
                // Only result code 200 is acted on. A returned last contacted date fills the
                // field, the activity list is reloaded, and isApiCall makes back report a change.
                if (200 == resultCode) {
                    try {
                        isApiCall = true;
                        if (data != null && data.getStringExtra("last_contacted_date") != null && !data.getStringExtra("last_contacted_date").isEmpty()) {
                            let_last_contacted.setText(data.getStringExtra("last_contacted_date"));
                        }
                        getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 3:
                // Only result code 3 reloads the additional contact list.
                if (3 == resultCode) {
                    getContact();
                }
                break;

            case 100:
                // Only result code 10 is acted on. The last entry in the shared map becomes the
                // assignee, an empty map clears it, and the shared map is reset for the next
                // screen.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomerFrom = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedCustomerFrom = null;
                        }

                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedCustomerFrom != null) {
                        let_assigned_to.setText(selectedCustomerFrom.getDisplay_name());

                        let_assigned_to.setEyeVisible(hasAccessReadWithEnable("directories") && !checkIsEmpty(let_assigned_to));
                    } else {
                        let_assigned_to.setText("");
                        let_assigned_to.setEyeVisible(false);

                    }
                }
                break;
            case 900:
                // Only result code 11 is acted on. The dialog's map replaces tagCategoryHashMap,
                // its intent map entry is removed, and the field text is refreshed.
                if (resultCode == 11) {
                    isSaveChanges = true;
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");
                    tagCategorySelected();
                }
                break;
        }
        // On success the first uploaded image's URL goes to saveData. On any other result the Save
        // button, disabled by its click handler, is enabled again.
        if (requestCode == 123456 && resultCode == Activity.RESULT_OK) {
            try {
                List<ImageSelect> uploadImages = (List<ImageSelect>) application.getIntentMap().get("attachments");
                if (uploadImages != null) {
                    saveData(uploadImages.get(0).getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 123456) {
            SaveBtn.setEnabled(true);
            SaveBtn.setClickable(true);
        }
    }


    /**
     * Fills the contact fields from a phone contact. The picked row gives the contact id and a
     * fallback number. Further queries by contact id read phone numbers by type, the structured
     * name, first email, note, organization, postal address and photo. Each cursor reads only its
     * first row, except phones, where a later number of the same type replaces an earlier one. Any
     * exception stops the import where it is.
     */
    private void importedContact(Uri uri) {
        try {
            ContentResolver cr = getContentResolver();
            String contactId = "";
            Cursor cursor = cr.query(uri, null, null, null, null);
            String displayName = "";
            String homePhone = "";

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String contactIdColumn = ContactsContract.Contacts._ID;
                    String contactIdValue = cursor.getString(cursor.getColumnIndexOrThrow(contactIdColumn));
                    // The picker returns a phone row, whose contact id column links to the
                    // contact's other data.
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                    String displayNameColumn = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
                    displayName = cursor.getString(cursor.getColumnIndexOrThrow(displayNameColumn));

                    String phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
                    homePhone = cursor.getString(cursor.getColumnIndexOrThrow(phoneNumberColumn));
                }
                cursor.close();
            }
            String mobilePhone = "", homePhone1 = "", workPhone = "", otherPhone = "";
            String firstName = "", middleName = "", lastName = "";
            String emailAddress = "", emailType = "";
            String address = "", city = "", postcode = "";
            String organization = "", jobTitle = "";
            String notes = "";
            if (contactId != null && !TextUtils.isEmpty(contactId)) {
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

                if (phones != null) {
                    while (phones.moveToNext()) {
                        int phoneType = phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumber = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Only home, work, mobile and other numbers are kept; other phone types
                        // are ignored.
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                homePhone1 = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workPhone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobilePhone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherPhone = phoneNumber;
                                break;
                        }
                    }
                    phones.close();
                }

                // Get the first, middle and last name of the contact
                String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] params = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                String sortOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME + " ASC";
                // Name rows are sorted by given name ascending, and the first one is used.
                Cursor nameCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, where, params, sortOrder);

                if (nameCursor != null) {
                    if (nameCursor.moveToFirst()) {
                        firstName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        lastName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nameCursor.close();
                }
                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);

                if (emailCursor != null) {
                    if (emailCursor.moveToFirst()) {
                        emailAddress = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        emailType = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    emailCursor.close();
                }
                String[] params2 = new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor orgCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", params2, null);
                if (orgCursor != null) {
                    if (orgCursor.moveToFirst()) {
                        notes = orgCursor.getString(orgCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    orgCursor.close();
                }
                params2 = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                orgCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", params2, null);
                if (orgCursor != null) {
                    if (orgCursor.moveToFirst()) {
                        organization = orgCursor.getString(orgCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        jobTitle = orgCursor.getString(orgCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    orgCursor.close();
                }
                // Get the contact's address
                params = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addressCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", params, null);
                if (addressCursor != null) {
                    if (addressCursor.moveToFirst()) {
                        address = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        postcode = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    addressCursor.close();
                }
                // A contact photo is shown and saved as a preview file whose path goes into the
                // tag, so Save uploads it like a chosen photo; with no photo the default user
                // image shows.
                try {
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
            // fill the form with the imported contact
            let_first_name.setText("");
            // Name, phone, cell, email, title, street, city, zip and company are cleared first so
            // data from an earlier import does not mix in; street 2, state and fax keep their
            // text.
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
            // Values are set only when not null, since contact columns can hold null. A middle
            // name goes before the last name, both passed through removeAllDigit; with no last
            // name, the middle name alone becomes the last name.
            if (firstName != null) {
                let_first_name.setText(firstName);
            }
            if (lastName != null) {
                let_last_name.setText(lastName);
                if (middleName != null && !middleName.isEmpty()) {
                    lastName = removeAllDigit(middleName) + " " + removeAllDigit(lastName);

                    let_last_name.setText(lastName);
                }
            } else {
                if (middleName != null && !middleName.isEmpty()) {
                    middleName = removeAllDigit(middleName);
                    let_last_name.setText(middleName);
                }
            }
            // The mobile number is preferred as the main phone. A leading 0 is dropped and spaces
            // removed: "0 412 345 678" becomes "412345678". A number starting with "+" has the
            // code from ConstantData.getCountryCode removed and put in the extension field.
            // Otherwise text before a "(" goes there: "1 (555) 123-4567" gives extension "1" and
            // phone "(555)123-4567".
            if (mobilePhone != null && !TextUtils.isEmpty(mobilePhone.trim())) {
                mobilePhone = mobilePhone.startsWith("0") ? mobilePhone.substring(1) : mobilePhone;
                mobilePhone = mobilePhone.replaceAll(" ", "");

                if (mobilePhone.contains("+") && mobilePhone.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(mobilePhone);
                    if (mobilePhone.contains(countryCode)) {
                        mobilePhone = mobilePhone.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else {
                    if (mobilePhone.contains("(") && !mobilePhone.startsWith("(")) {
                        String exst = mobilePhone.substring(0, mobilePhone.indexOf("("));
                        mobilePhone = mobilePhone.substring(mobilePhone.indexOf("("));
                        mobilePhone = mobilePhone.replaceAll(" ", "");
                        editPhoneExt.setText(exst);
                    }
                }
                let_phone.setText(mobilePhone);

                // With a mobile number as the phone, the cell field takes the home, then work,
                // then other number, whichever is present first.
                if (homePhone1 != null && !homePhone1.isEmpty()) {
                    let_cell.setText(homePhone1);
                } else if (workPhone != null && !workPhone.isEmpty()) {
                    let_cell.setText(workPhone);
                } else if (otherPhone != null && !otherPhone.isEmpty()) {
                    let_cell.setText(otherPhone);
                }
            } else if (homePhone != null && !TextUtils.isEmpty(homePhone.trim())) {
                homePhone = homePhone.replaceAll(" ", "");
                if (homePhone.contains("+") && homePhone.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(homePhone);
                    if (homePhone.contains(countryCode)) {
                        homePhone = homePhone.replace(countryCode, "");
                    }
                    editPhoneExt.setText(countryCode);
                } else {
                    if (homePhone.contains("(") && !homePhone.startsWith("(")) {
                        String exst = homePhone.substring(0, homePhone.indexOf("("));
                        homePhone = homePhone.substring(homePhone.indexOf("("));
                        homePhone = homePhone.replaceAll(" ", "");
                        editPhoneExt.setText(exst);
                    }
                }
                let_phone.setText(homePhone);
            } else if (homePhone1 != null && !TextUtils.isEmpty(homePhone1.trim())) {
                let_phone.setText(homePhone1);
            } else if (workPhone != null && !TextUtils.isEmpty(workPhone.trim())) {
                let_phone.setText(workPhone);
            }

            if (emailAddress != null) {
                let_email.setText(emailAddress);
            }
            if (organization != null) {
                let_company_name.setText(organization);
            }
            if (jobTitle != null) {
                let_title.setText(jobTitle);
            }
            if (address != null) {
                let_street.setText(address);
            }
            if (city != null) {
                let_city.setText(city);
            }
            if (postcode != null) {
                let_zip.setText(postcode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the additional contacts of the loaded lead and refreshes the view when success is
     * "1"; otherwise the server message shows. employeeData is set here, since the contact screens
     * that lead to request 3 open only for a saved lead.
     */
    public void getContact() {
        startprogressdialog();
        try {
            Call<ContactResponce> call = mAPIService.get_additional_contacts("get_additional_contacts", employeeData.getUser_id(), application.getUser_id(), employeeData.getCompany_id());
            call.enqueue(new Callback<ContactResponce>() {
                @Override
                public void onResponse(@NonNull Call<ContactResponce> call, @NonNull Response<ContactResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        ContactResponce returnvalue = response.body();
                        if (returnvalue.getSuccess().equalsIgnoreCase("1")) {
                            contactDatas = returnvalue.getData();
                            setContactAdapter();
                        } else {
                            ContractorApplication.showToast(EditLeadActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContactResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditLeadActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the lead's sales activities. The current list is cleared when a reply arrives; on
     * success "1" it is replaced and the card rebuilt, otherwise the server message shows.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            Call<LeadSalesActivityResponse> call = mAPIService.get_lead_Activity("get_lead_activity", employeeData.getUser_id(), application.getUser_id(), application.getCompany_id());
            call.enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();
                    activityDatas.clear();
                    if (response.body() != null) {

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            LeadSalesActivityResponse returnvalue = response.body();
                            activityDatas = returnvalue.getData();
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(EditLeadActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditLeadActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the chosen activity for editing under request 200, passing the activity and its id.
     * Without a saved lead only the guard is reset.
     */
    public void editActivity(LeadsActivity contactData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employeeData != null) {
                BaseActivity.hideSoftKeyboardRunnable(this);

                Intent intent = new Intent(this, Add_activity_leads.class);
                intent.putExtra("directory_id", employeeData.getUser_id());
                intent.putExtra("id", contactData.getLeads_activity_id());
                intent.putExtra("directory_type", getTypeId("lead"));
                intent.putExtra("from", "lead");
                intent.putExtra("update", true);
                intent.putExtra("preview", false);
                intent.putExtra("data", contactData);
                startActivityForResult(intent, 200);
            } else {
                isBaseOpen = false;

            }
        }
    }

    /**
     * Deletes an activity by id and shows the server message. On success "1" the row at the given
     * position is removed locally and the card rebuilt, and isApiCall marks the change for back.
     */
    public void deleteActivity(String contectId, int position) {
        startprogressdialog();
        mAPIService.delete_leadActivity("delete_lead_activity", contectId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(@NonNull Call<ContactResponce> call, @NonNull Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditLeadActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        isApiCall = true;
                        activityDatas.remove(position);
                        setActivityAdapter();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditLeadActivity.this, t);
            }
        });
    }


    /**
     * Creates the estimated sales date dialog, starting on the field's date parsed with the user's
     * format, or on today when the field is empty. The picked date is written with dateFormatter.
     * Dismiss, cancel and the Cancel button all clear isBaseOpen so the field can open the dialog
     * again.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(let_estimated_sales_date.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(let_estimated_sales_date.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                Calendar newDate = CustomCalendar.getInstance();
                isBaseOpen = false;
                newDate.set(year, monthOfYear, dayOfMonth);
                let_estimated_sales_date.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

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
     * Same setup for the last contacted date, with today as the picker's maximum so no future day
     * can be picked; isValidData also rejects a date later than now.
     */
    private void setLastContactedDateField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(let_last_contacted.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(let_last_contacted.getEditText())));
        }
        LastContactedPickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                Calendar newDate = CustomCalendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                isBaseOpen = false;
                let_last_contacted.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        LastContactedPickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        LastContactedPickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        LastContactedPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();

                    isBaseOpen = false;
                }
            }
        });
        LastContactedPickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }


    /**
     * For a saved lead, opens AdditionalContactActivity for a new contact under request 3. A new
     * lead sets ACTION to "AddContact" and saves, and the save handler calls this again once
     * employeeData exists.
     */
    @Override
    public void onAddContactClick() {
        if (employeeData != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);

                Intent intent = new Intent(this, AdditionalContactActivity.class);
                intent.putExtra("directory_id", employeeData.getUser_id());
                startActivityForResult(intent, 3);
            }
        } else {
            ACTION = "AddContact";
            SaveBtn.performClick();
        }
    }

    /**
     * Opens an existing additional contact for update under request 3, passing the contact and its
     * contact id as directory_id. Without a saved lead nothing opens and the guard is reset.
     */
    @Override
    public void onItemClick(ContactData contactData, int pos) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employeeData != null) {
                BaseActivity.hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AdditionalContactActivity.class);
                intent.putExtra("directory_id", contactData.getContact_id());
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
     * Shows the contact address in a confirm dialog and copies it into the sales address on OK.
     * When all five contact address fields are empty, a toast shows instead.
     */
    public void fillDetailAlareDailog() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.projrct_copy_addresh_alart_dialog);
        TextView txtStreet = dialog.findViewById(R.id.txtStreet);
        TextView txtStreet2 = dialog.findViewById(R.id.txtStreet2);
        TextView txtCityStZip = dialog.findViewById(R.id.txtCityStZip);
        TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);
        TextView okbtn = dialog.findViewById(R.id.okbtn);
        txtStreet.setText("Street: " + let_street.getText().trim().replace(" ,", ","));
        txtStreet2.setText("Street 2: " + let_street2.getText().trim().replace(" ,", ","));
        // City, state and zip are joined as "City, ST Zip". With city "", state "TX" and zip "",
        // this gives ", TX ", whose leading comma is removed to leave "TX ". Each pass removes a
        // comma at one end, and a lone comma becomes empty.
        String citState = let_city.getText() + ", " + let_state.getText() + " " + let_zip.getText();
        // strip a stray comma left by an empty city or state
        if (citState.endsWith(",")) {
            citState = citState.substring(0, citState.length() - 1);
        } else if (citState.startsWith(",")) {
            citState = citState.substring(1);
        }
        if (citState.endsWith(",")) {
            citState = citState.substring(0, citState.length() - 1);
        } else if (citState.startsWith(",")) {
            citState = citState.substring(1);
        }
        if (citState.trim().equalsIgnoreCase(",")) {
            citState = "";
        }
        // The label reads Postal or Zip as isPostalZipScale decides.
        if (isPostalZipScale()) {
            txtCityStZip.setText("City/ST/Postal: " + citState);
        } else {
            txtCityStZip.setText("City/ST/Zip: " + citState);
        }
        okbtn.setOnClickListener(view -> {
            dialog.dismiss();
            let_street_sales.setText(let_street.getText().trim().replace(" ,", ","));
            let_street2_sales.setText(let_street2.getText().trim().replace(" ,", ","));
            let_city_sales.setText(let_city.getText());
            let_state_sales.setText(let_state.getText());
            let_zip_sales.setText(let_zip.getText());
        });
        cancelbtn.setOnClickListener(view -> dialog.dismiss());
        if (let_street.getText().isEmpty() && let_street2.getText().isEmpty() && let_city.getText().isEmpty() && let_state.getText().isEmpty() && let_zip.getText().isEmpty()) {
            ContractorApplication.showToast(EditLeadActivity.this, "Contact Address Not Provided.", false);
        } else {
            dialog.show();
        }
    }

    /**
     * Leaving without saving from the changes dialog goes through onBackPressedWithExit, so the
     * result still reports changes already sent to the server.
     */
    private void setToPreview() {
        onBackPressedWithExit();
    }

    /**
     * Returns the selected tab's tag under "Tab". The result is RESULT_OK when the attachments,
     * notes or this screen made server changes, otherwise RESULT_CANCELED; if that check throws,
     * RESULT_OK is returned. The keyboard is closed before finishing.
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
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, intent);

        }
        hideSoftKeyboard(EditLeadActivity.this);

        finish();
    }

    /**
     * Yes clicks Save, which runs the full validation and save path; No leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditLeadActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }
        });
    }


    /**
     * Picks from phone numbers rather than contacts, so the returned row carries the number, name
     * and contact id columns that importedContact reads.
     */
    private void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContactIntent, REQ_PICK_CONTACT);
    }


    /**
     * Collects the form and posts it. Each drop-down gives its key, or the quality text, only when
     * its position is not 0; a failing read counts as position 0 and gives "". New leads send
     * add_directory with status "0" and any uploaded image. Existing leads send update_directory
     * with their id, projects, color and status, keeping the stored image unless a new URL came
     * in. The Save button is enabled again when the request finishes, on success or failure.
     */
    public void saveRecord(String url) {
        int pos;
        try {
            pos = let_quality.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
            pos = 0;
        }
        String quality = "";

        if (pos != 0) {
            try {
                quality = filterQuality.get(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            pos = let_best_time_to_contact.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();

            pos = 0;
        }
        String best_time = "";
        if (pos != 0) {
            try {
                best_time = contactTime.get(pos).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            pos = let_preferred_contact_method.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
            pos = 0;
        }
        String preferred_contact = "";
        if (pos != 0) {
            try {
                preferred_contact = contactmethodTime.get(pos).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            pos = let_referral_source.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
            pos = 0;
        }
        String refrerral_sources = "";
        if (pos != 0) {
            try {
                refrerral_sources = ReferralSourceList.get(pos).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            pos = let_pro_type.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
            pos = 0;
        }
        String project_types = "";
        if (pos != 0) {
            try {
                project_types = ProjectTypeList.get(pos).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String stage = let_stage.getSpinner().getSelectedValue();

        String firstname = let_first_name.getText();
        String lastname = let_last_name.getText();
        String access_code = let_access_code.getText();
        String title = let_title.getText();
        String cell = let_cell.getText();
        String phone = let_phone.getText();
        String email = let_email.getText();
        String opportunityName = let_opportunity_name.getText();
        String fax = let_fax.getText();
        String estimated_sales_date = let_estimated_sales_date.getText();
        String reffered_by = let_reffered_by.getText();
        String street = let_street.getText();
        String street2 = let_street2.getText();
        String city = let_city.getText();
        String state = let_state.getText();
        String zip = let_zip.getText();
        String URl = let_url.getText();
        String last_contacted = let_last_contacted.getText();
        String streetsale = let_street_sales.getText();
        String street2sale = let_street2_sales.getText();
        String citysales = let_city_sales.getText();
        String statesales = let_state_sales.getText();
        String zipsales = let_zip_sales.getText();

        String phex = getText(editPhoneExt);

        String leadValueT = let_lead_value.getText();
        long leadValue = 0L;
        // A lone "." cannot be parsed, so the save stops here, enabling Save again and closing the
        // progress dialog.
        if (leadValueT.equalsIgnoreCase(".")) {
            SaveBtn.setEnabled(true);
            SaveBtn.setClickable(true);
            ContractorApplication.showToast(this, "Enter Valid Lead Amount", false);
            stopprogressdialog();
            return;
        }
        // An empty or unparsable amount becomes 0 and is sent as "0". For example "19.99" becomes
        // 1999 cents after rounding.
        double amount = 0.0;
        try {
            amount = Double.parseDouble(leadValueT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the lead value is sent in cents
        leadValue = Math.round(amount * 100);

        // Tag ids are joined with commas in map order, as in onBackPressed.
        StringBuilder ids = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tag_data = tagCategoryHashMap.get(key);
                if (ids.toString().equalsIgnoreCase("")) {
                    ids = new StringBuilder(tag_data.getTag_id());
                } else {
                    ids.append(",").append(tag_data.getTag_id());
                }
            }
        }

        Map<String, Object> mapData = new HashMap<>();
        if (employeeData == null) {
            mapData.put("op", "add_directory");
            mapData.put("image", url);
            mapData.put("status", "0");
        } else {
            mapData.put("op", "update_directory");
            mapData.put("directory_id", employeeData.getUser_id());
            mapData.put("assigned_projects", employeeData.getAssigned_projects());
            if (checkIsEmpty(url)) {
                mapData.put("image", employeeData.getImage());
            } else {
                mapData.put("image", url);

            }
            mapData.put("dir_color", employeeData.getDir_color());
            mapData.put("status", employeeData.getIs_deleted());

        }
        mapData.put("access_code", access_code);
        mapData.put("type", "204");
        mapData.put("tags", ids.toString());
        mapData.put("first_name", firstname);
        mapData.put("last_name", lastname);
        mapData.put("company_name", let_company_name.getText());
        mapData.put("email", email);
        mapData.put("phone", phone);
        mapData.put("cell", cell);
        mapData.put("fax", fax);
        mapData.put("title", title);
        mapData.put("notes", (employeeData == null) ? "" : employeeData.getNotes());
        mapData.put("show_on_calendar", "0");
        mapData.put("emp_wage", "0");
        mapData.put("address1", street);
        mapData.put("address2", street2);
        mapData.put("city", city);
        mapData.put("state", state);
        mapData.put("phone_ext", phex);
        mapData.put("zip", zip);
        mapData.put("opportunity_name", opportunityName);

        mapData.put("lead_project_type", project_types);
        mapData.put("url", URl);
        mapData.put("quality", quality);
        mapData.put("lead_best_time_to_contact", best_time);
        mapData.put("lead_preferred_contact", preferred_contact);

        mapData.put("street1", streetsale);
        mapData.put("street2", street2sale);
        mapData.put("sales_city", citysales);
        mapData.put("sales_state", statesales);
        mapData.put("sales_zip", zipsales);
        mapData.put("lead_value", "" + leadValue);

        // Both dates are converted from the user's date format by
        // ConstantData.convvertDateTommddyyyy before sending.
        mapData.put("estimate_sales_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), estimated_sales_date));
        mapData.put("last_contacted", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), last_contacted));
        mapData.put("refered_by", reffered_by);
        mapData.put("stage", stage);
        mapData.put("referral_source", refrerral_sources);
        // No assignee sends an empty assigned_to.
        mapData.put("assigned_to", (selectedCustomerFrom != null) ? selectedCustomerFrom.getUser_id() : "");
        // The rating is sent as a whole number of stars.
        mapData.put("rating", String.valueOf((int) simpleRatingBar.getRating()));
        mapData.put("is_favorite", cb_favorite.isChecked() ? "1" : "0");


        mapData.put("user_id", application.getUser_id());
        mapData.put("company_id", application.getCompany_id());
        mapData.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> imageJsonObject = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());


        // Custom field values come from CommonApisCalls.saveCustomField2, keyed by the record's
        // custom field id and user id, both empty for a new lead.
        mapData.putAll(CommonApisCalls.saveCustomField2(this, customFieldsView,
                (employeeData == null) ? "" : employeeData.getCustom_field_id(),
                (employeeData == null) ? "" : employeeData.getUser_id(), menuModule.getModule_id(),
                application.getUser_id(), application.getCompany_id()));
        new PostRequest2(EditLeadActivity.this, mapData,
                imageJsonObject, true,
                new PostRequest2.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String result) {
                        SaveBtn.setEnabled(true);
                        SaveBtn.setClickable(true);
                        EmployeeDetails returnValue = null;
                        try {
                            // An unparsable reply leaves returnValue null and nothing more
                            // happens; the button is already enabled.
                            returnValue = new Gson().fromJson(result, EmployeeDetails.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (returnValue != null) {
                            if (returnValue.getSuccess().equalsIgnoreCase("1")) {
                                // Only adding a lead is reported to the application's event
                                // tracking.
                                if (employeeData == null) {
                                    application.cleverTapEventTracking(menuModule, "Added");
                                }
                                try {
                                    // Refreshes the directory list held in ConstantData; if there
                                    // is none, the exception is caught.
                                    ConstantData.directoryFragment.refreshView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // employeeData takes the saved record before the deferred step
                                // runs, so the step's handler sees a saved lead and opens its
                                // screen instead of saving again.
                                employeeData = returnValue.getData();
                                try {
                                    if (ACTION.isEmpty()) {
                                        openPreview();
                                    } else {
                                        // The guard is cleared so the deferred handler can open
                                        // its screen. Afterwards ACTION is cleared and the form
                                        // and notes are bound to the saved record.
                                        isBaseOpen = false;

                                        if (ACTION.equalsIgnoreCase("NewActivity")) {
                                            iv_add_new_act.performClick();
                                        } else if (ACTION.equalsIgnoreCase("AddContact")) {
                                            onAddContactClick();
                                        } else if (ACTION.equalsIgnoreCase("addNote")) {
                                            setCommonNotes();
                                            editCommonNotes.performAddClick();

                                        }
                                        ACTION = "";
                                        updateView();
                                        setCommonNotes();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // A rejected save drops the deferred step and shows the server
                                // message.
                                ACTION = "";
                                ContractorApplication.showToast(EditLeadActivity.this, returnValue.getMessage(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failed request drops the deferred step and enables Save again.
                        ACTION = "";
                        SaveBtn.setEnabled(true);
                        SaveBtn.setClickable(true);
                    }

                }).execute();
    }

    /**
     * Makes the saved record the application's current model. When opened from the preview, the
     * screen returns RESULT_OK with IsSaveData and the tab tag; otherwise it opens
     * LeadPreviewActivity marked as new. Either way this screen finishes.
     */
    private void openPreview() {
        application.setModelType(employeeData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(EditLeadActivity.this, LeadPreviewActivity.class);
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


    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Rebuilds the list of views that common mode collapses. A new lead collapses a fixed set of
     * optional fields. A loaded lead collapses each of them only when it is empty; fax also
     * collapses when checkIsZero matches, and the profile picture when the image has no https
     * address. Fields not collapsed are made visible. Stage, names, phone, email and the main
     * street are never in the list.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employeeData == null) {
            hideShowView.add(rl_profile_pic);
            hideShowView.add(let_company_name);
            hideShowView.add(let_title);
            hideShowView.add(let_tags);
            hideShowView.add(let_cell);
            hideShowView.add(let_fax);
            hideShowView.add(let_url);
            hideShowView.add(let_access_code);
            hideShowView.add(let_reffered_by);
            hideShowView.add(let_street2_sales);
            hideShowView.add(let_best_time_to_contact);
            hideShowView.add(let_preferred_contact_method);
            hideShowView.add(let_street2);
            hideShowView.add(let_estimated_sales_date);
            hideShowView.add(let_assigned_to);
            hideShowView.add(let_referral_source);
            hideShowView.add(let_last_contacted);
        } else {
            if (employeeData.getImage().equalsIgnoreCase("") || !employeeData.getImage().contains("https")) {
                hideShowView.add(rl_profile_pic);
            } else {
                rl_profile_pic.setVisibility(View.VISIBLE);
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
            if (checkIsEmpty(let_url.getText())) {
                hideShowView.add(let_url);
            } else {
                let_url.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_tags.getText())) {
                hideShowView.add(let_tags);
            } else {
                let_tags.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_cell.getText())) {
                hideShowView.add(let_cell);
            } else {
                let_cell.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_fax.getText()) || checkIsZero(let_fax.getText())) {
                hideShowView.add(let_fax);
            } else {
                let_fax.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_access_code.getText())) {
                hideShowView.add(let_access_code);
            } else {
                let_access_code.setVisibility(View.VISIBLE);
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
            if (checkIsEmpty(let_best_time_to_contact.getText())) {
                hideShowView.add(let_best_time_to_contact);
            } else {
                let_best_time_to_contact.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_preferred_contact_method.getText())) {
                hideShowView.add(let_preferred_contact_method);
            } else {
                let_preferred_contact_method.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_estimated_sales_date.getText())) {
                hideShowView.add(let_estimated_sales_date);
            } else {
                let_estimated_sales_date.setVisibility(View.VISIBLE);
            }
            if (checkIdIsEmpty(let_referral_source.getText())) {
                hideShowView.add(let_referral_source);
            } else {
                let_referral_source.setVisibility(View.VISIBLE);
            }
            if (checkIdIsEmpty(let_assigned_to.getText())) {
                hideShowView.add(let_assigned_to);
            } else {
                let_assigned_to.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_last_contacted.getText())) {
                hideShowView.add(let_last_contacted);
            } else {
                let_last_contacted.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The keyboard closes whenever the screen pauses, such as when a child screen opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);

    }
}

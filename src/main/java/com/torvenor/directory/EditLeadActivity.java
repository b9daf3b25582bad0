/*
 * Runs the screen that creates a new lead or edits an existing one, with its fields spread over
 * Contact, Sales, Files and an optional Custom tab. The screen is in edit mode when the
 * application's current model is an Employee, which becomes employeeData; otherwise employeeData
 * stays null and the screen creates a record. Opening fills the form, loads stage, referral-source
 * and project-type choices, and builds the date pickers. Saving validates the form, uploads a new
 * profile photo and pending attachments, posts add_directory or update_directory, then saves
 * custom fields against the returned id. The fields isBaseOpen, ACTION, isSaveChanges and
 * isApiCall tie the listeners, the save callback and the exit result together.
 */
package com.torvenor.directory;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.torvenor.adapter.DialogAdapter;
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
import com.torvenor.dialog_activity.Add_activity_leads;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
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
import com.torvenor.model.TypeData;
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
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EditAdditionContactView.CallBack so the additional-contacts list calls back into
 * onAddContactClick and onItemClick on this screen.
 */
public class EditLeadActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * Type ids resolved by getSpinnerValues from the user's types by key. getprojectType sends
     * them to the server, and setSpinner matches them against each item's item_type.
     */
    String lead_referral_source_key, lead_stage_key, lead_project_type, project_status_key;

    /**
     * Selected tags keyed by tag_id. The LinkedHashMap keeps pick order, so the joined id string
     * and the displayed names follow that order. The map is handed to TagCategorySelectDialog
     * through ConstantData.tagCategoryHashMap, and the result is read back the same way.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.let_quality)
    LinearEditTextView let_quality;
    @BindView(R.id.let_stage)
    LinearEditTextView let_stage;
    @BindView(R.id.let_referral_source)
    LinearEditTextView let_referral_source;
    @BindView(R.id.let_pro_type)
    LinearEditTextView let_pro_type;
    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;
    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;
    @BindView(R.id.let_fax)
    LinearMaskEditTextView let_fax;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;
    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_company_name)
    LinearEditTextView let_company_name;
    @BindView(R.id.let_opportunity_name)
    LinearEditTextView let_opportunity_name;
    @BindView(R.id.let_lead_value)
    LinearEditTextView let_lead_value;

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
    @BindView(R.id.let_reffered_by)
    LinearEditTextView let_reffered_by;
    @BindView(R.id.let_access_code)
    LinearEditTextView let_access_code;
    @BindView(R.id.let_estimated_sales_date)
    LinearEditTextView let_estimated_sales_date;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.tv_copy_from_contact_add)
    CustomTextView tv_copy_from_contact_add;
    @BindView(R.id.let_last_contacted)
    LinearEditTextView let_last_contacted;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;

    /* sales tab*/

    @BindView(R.id.let_city_sales)
    LinearEditTextView let_city_sales;
    @BindView(R.id.let_state_sales)
    LinearEditTextView let_state_sales;
    @BindView(R.id.let_zip_sales)
    LinearEditTextView let_zip_sales;
    @BindView(R.id.let_street_sales)
    LinearAddressEditTextView let_street_sales;
    @BindView(R.id.let_street2_sales)
    LinearEditTextView let_street2_sales;

    @BindView(R.id.rv_sales_avt)
    RecyclerView rv_sales_avt;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_contact_tab)
    LinearLayout ll_contact_tab;
    @BindView(R.id.ll_sales_tab)
    LinearLayout ll_sales_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_file_tab)
    LinearLayout ll_file_tab;
    @BindView(R.id.cv_sale_activity)
    CardView cv_sale_activity;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.tv_import_from_phone)
    CustomTextView tv_import_from_phone;
    @BindView(R.id.editPhoneExt)
    CustomEditText editPhoneExt;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tvActivityTitleLabel)
    CustomTextView tvActivityTitleLabel;

    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.iv_profile_plus)
    AppCompatImageView iv_profile_plus;
    @BindView(R.id.iv_add_new_act)
    AppCompatImageView iv_add_new_act;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    /**
     * Follow-up to run once a new lead is saved: "" opens the preview, "NewActivity" reopens the
     * add-activity flow and "AddContact" reopens the add-contact flow. SaveBtn's invalid branch
     * clears it, and so does the save callback after it has acted on it.
     */
    String ACTION = "";

    ArrayList<ContactData> contactDatas = new ArrayList<>();
    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();
    /**
     * Null means a new lead. Many branches test this to tell create mode from edit mode, and
     * saveRecord replaces it with the server's copy after a successful save.
     */
    Employee employeeData;
    /**
     * Current assignee. It defaults to the logged-in user for new leads and is rebuilt from
     * assigned_to in updateView. The picker result in onActivityResult replaces it, and saveRecord
     * sends its user id.
     */
    public Employee selectedCustomerFrom;

    SalesActivitiesAdapter salesActivitiesAdapter;
    LanguageHelper languageHelper;
    /**
     * Views that the "common fields" toggle hides and the "all fields" toggle shows.
     * handleViewHideShow rebuilds the list from the current mode and field contents.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    private CustomDatePickerDialog endDatePickerDialog, LastContactedPickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Request code for pickContact. onActivityResult routes it to importedContact.
     */
    private static final int REQ_PICK_CONTACT = 12;
    User loginUserData;
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    Modules directoryMenu, menuModule;
    private APIService mAPIService;
    Gson gson;
    /**
     * Set when this screen changed server data outside the main save, such as adding or deleting a
     * sales activity. onBackPressedWithExit then returns RESULT_OK so the caller refreshes.
     */
    boolean isApiCall = false;
    /**
     * Marks edits that the JSON comparison in onBackPressed cannot see, such as a rating tap or a
     * picked photo, so back still offers to save.
     */
    boolean isSaveChanges = false;
    /**
     * Backing lists for the spinners, rebuilt by setSpinner. Index 0 of ReferralSourceList and
     * ProjectTypeList is a placeholder meaning "none", while StageList has no placeholder.
     * filterQuality always holds the five quality labels, from "5 (Likely to Purchase)" at 0 down
     * to "1 (Not Likely to Purchase)" at 4.
     */
    ArrayList<Types> StageList = new ArrayList<>();
    ArrayList<Types> ReferralSourceList = new ArrayList<>();
    ArrayList<Types> ProjectTypeList = new ArrayList<>();
    ArrayList<String> filterQuality = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initViews touches any view. initViews creates the
        // date-picker dialogs and sets menuModule, which the listeners and setCommonNotes then
        // use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lead);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        setCommonNotes();
        // Hides the bottom bar while the soft keyboard is open so it does not sit on top of the
        // keyboard, and shows it again on close.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        // An optional "Tab" extra picks the starting tab. An index with no tab, such as 3 when the
        // Custom tab was not added, makes getTabAt return null, and the exception is caught and
        // logged.
        try {
            if (getIntent().hasExtra("Tab")) {
                bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests the custom-field definitions and refreshes customFieldsView once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_lead));
        tvActivityTitleLabel.setText(languageHelper.getStringFromString("Subject"));
        initTabViews();
        // The record to edit comes in through the application's model type. Any other type, or
        // none, leaves employeeData null and puts the screen in create mode.
        if (application.getModelType() instanceof Employee) {
            employeeData = (Employee) application.getModelType();
        }
        // Starts on the Contact panel before any tab selection event fires.
        onTabChange(0);
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("leads");
        directoryMenu = application.getModule("directories");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Lead value input goes through the shared EditTextInputFilters filter, which limits what
        // can be typed before saveRecord parses the value.
        let_lead_value.addFilter(EditTextInputFilters.filter_8_2);

        setAttachments();
        // The label carries the currency sign, for example "Lead Value ($)" when
        // currentCurrencySign is "$".
        let_lead_value.setConvertedLabelName(languageHelper.getStringFromString("Lead Value") + " (" + currentCurrencySign + ")");

        // The default mask is used unless the user's own phone format can be read. A null user
        // setting or format throws, is caught, and leaves phoneFormate empty.
        String formate = ConstantData.DEFAULT_PHONE_FORMATE;
        String phoneFormate = "";
        try {
            phoneFormate = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both the contact and the sales address blocks use the same wording, "Postal" or "Zip",
        // as chosen by isPostalZip.
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
            let_zip_sales.setLabelName("Postal");

        } else {
            let_zip.setLabelName("Zip");
            let_zip_sales.setLabelName("Zip");

        }

        try {
            // The user's format is lower-cased and each "x" becomes "9". For example, "(XXX)
            // XXX-XXXX" becomes "(999) 999-9999", and that mask goes to the phone, cell and fax
            // fields.
            if (!checkIsEmpty(phoneFormate)) {
                formate = phoneFormate.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        let_phone.setMask(formate);
        let_cell.setMask(formate);
        let_fax.setMask(formate);

        // Edit mode fills every field from the record. Create mode makes the logged-in user the
        // default assignee and offers import from the phone's contacts.
        if (employeeData != null) {
            updateView();
        } else {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setLast_name(loginUserData.getLast_name());
            selectedCustomerFrom.setUser_id(loginUserData.getUser_id());
            selectedCustomerFrom.setDisplay_name(loginUserData.getDisplay_name());
            selectedCustomerFrom.setFirst_name(loginUserData.getFirst_name());
            // Shows the assignee as "First Last" built from the login user's names, for example
            // "Ann Lee".
            let_assigned_to.setText(selectedCustomerFrom.getFirst_name() + " " + selectedCustomerFrom.getLast_name());
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);

            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            CustomDateFormat timeFormat = new CustomDateFormat("hh:mm a");
            String current_date = dateFormat.format(Calendar.getInstance().getTime());
            String current_time = timeFormat.format(Calendar.getInstance().getTime());
        }
        // The pickers are built after updateView has filled the date fields, so each opens on the
        // date already shown, or on today when its field is empty.
        setEndtDateTimeField();
        setLastContactedDateField();
        // Resolves the type ids and fills the stage, referral-source, project-type and quality
        // spinners, fetching the type data first when no cached copy exists.
        getSpinnerValues();
        try {
            if (getIntent().hasExtra("Tab")) {
                bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // Marks the form changed so that back press still prompts, and closes the keyboard, which
        // the rating bar does not do itself.
        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(this);
        });
        // The bounce notice starts hidden. updateView shows it only when the record's email bounce
        // status is "1".
        ll_email.setVisibility(View.GONE);
        cb_favorite.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });
        // The plus badge reuses the profile picture's click handler, so both go through the same
        // permission check.
        iv_profile_plus.setOnClickListener(view -> profilePic.performClick());

        // Opens a map for the sales address, built from its five parts as currently typed.
        let_street_sales.setOnMapClickListener(view -> {
            ContractorApplication.redirectToMap(EditLeadActivity.this, let_street_sales.getText(), let_street2_sales.getText(), let_city_sales.getText(), let_state_sales.getText(), let_zip_sales.getText());
        });
        // "Show all" reveals every view in hideShowView. "Show common" first rebuilds the list, so
        // fields filled since the last build stay visible, and then hides what is left.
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

        // Each of these wrapper fields forwards its tap to its own spinner after the keyboard
        // closes, so the choice list opens from the visible field.
        let_pro_type.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_pro_type.getSpinner().performClick();
        });
        let_quality.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_quality.getSpinner().performClick();
        });
        let_referral_source.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_referral_source.getSpinner().performClick();
        });
        let_stage.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_stage.getSpinner().performClick();
        });
        // isBaseOpen blocks a second dialog or screen from a fast double tap. For this picker, the
        // dismiss, cancel and date-set handlers built in setEndtDateTimeField clear it again.
        let_estimated_sales_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                endDatePickerDialog.show();
            }
        });
        // Opens the employee picker in single-selection mode with the current assignee preselected
        // through the static ConstantData.seletedHashMap. onActivityResult reads the choice for
        // request 100 when the result code is 10.
        let_assigned_to.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();
                if (selectedCustomerFrom != null)
                    selectedHashMap.put(selectedCustomerFrom.getUser_id(), selectedCustomerFrom);
                ConstantData.seletedHashMap = selectedHashMap;
                Intent intent = new Intent(EditLeadActivity.this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "only_emp");
                intent.putExtra("singelSelection", true);
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
                startActivityForResult(intent, 100);
            }
        });

        let_last_contacted.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LastContactedPickerDialog.show();
            }
        });
        // Shares the current tag map with the tag dialog. The edited map comes back through the
        // same static field when request 900 returns result 11.
        let_tags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                ConstantData.tagCategoryHashMap = tagCategoryHashMap;
                Intent intent = new Intent(EditLeadActivity.this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        profilePic.setOnClickListener(view -> {
            PermissionHelper.getInstance().checkStorageWithCameraPermission(this, view, new StorageCameraPermissionCallback(EditLeadActivity.this));
        });
        // The button is disabled for the whole save so it cannot submit twice. saveRecord
        // re-enables it on the server's answer, on failure, or when the amount is rejected. A
        // non-null profilePic tag holds a newly picked local image path, which is uploaded first,
        // and the resulting path is passed on to saveData. Without a new photo, an empty path is
        // passed.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                if (profilePic.getTag() != null) {
                    CommonApisCalls.uploadProfilePic(this, loginUserData.getUser_id(), menuModule.getModule_key(), ConstantData.getFileName(false, ""), profilePic.getTag().toString(), this::saveData);
                } else {
                    saveData("");
                }

            } else {
                // A failed check also drops any follow-up queued by the add-activity or
                // add-contact buttons, so it cannot run on a later save.
                isBaseOpen = false;
                ACTION = "";
            }
        });
        // Activities need the lead's server id. A new lead is saved first with ACTION set to
        // "NewActivity", and the save callback clicks this button again once employeeData exists.
        // The add screen's result comes back as request 200.
        iv_add_new_act.setOnClickListener(view -> {
            if (employeeData != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    hideSoftKeyboardRunnable(this);
                    startActivityForResult(new Intent(this, Add_activity_leads.class)
                            .putExtra("directory_id", employeeData.getUser_id())
                            .putExtra("directory_type", getTypeId("lead"))
                            .putExtra("from", "lead")
                            , 200);
                }
            } else {
                ACTION = "NewActivity";
                SaveBtn.performClick();
            }
        });
        // A picked autocomplete place is resolved into its address details by a callback. The
        // contact and sales streets each have their own callback.
        let_street.setOnPlaceSelectedListener(place -> {
            let_street.getTextView().getDetailsFor(place, new StreetDetailsCallback(EditLeadActivity.this));
        });
        let_street_sales.setOnPlaceSelectedListener(place -> {
            let_street_sales.getTextView().getDetailsFor(place, new SalesStreetDetailsCallback(EditLeadActivity.this));
        });
        // Importing from the phone's contacts needs the contacts permission first. The permission
        // callback leads on to the contact picker.
        tv_import_from_phone.setOnClickListener(view -> {
            PermissionHelper.getInstance().checkContactPermission(EditLeadActivity.this, view, new ContactPermissionCallback(EditLeadActivity.this));
        });
        cancel.setOnClickListener(view -> onBackPressed());
        // Offers to copy the contact address into the sales address. See fillDetailAlareDailog for
        // the confirmation dialog.
        tv_copy_from_contact_add.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            fillDetailAlareDailog();
        });

    }

    /**
     * Binds the notes component to the current module. In edit mode it also gets the record id and
     * the existing notes. The save callback calls this again after a follow-up action, so notes
     * then attach to the newly created id.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus is posted to the main looper so it runs after the pending layout work and
        // no field keeps focus. When nothing has focus, getCurrentFocus returns null and the
        // exception is caught.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: a name, a valid email when one is typed,
     * a stage, and a last-contacted date no later than now. Each failure switches to the Contact
     * tab and shows a toast. Any one of first name, last name or company name is enough; a company
     * name alone passes. Custom fields are checked last, and only if every earlier check passed.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_company_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditLeadActivity.this, "First/Last Name or Company Name must be defined", false);
            return false;
        } else if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditLeadActivity.this, "Please Enter Valid Email", false);
            return false;
        } else if (checkIsEmpty(let_stage.getSpinner().getSelectedValue())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditLeadActivity.this, "Please Select Stage", false);
            return false;
        } else if (!checkIdIsEmpty(let_last_contacted.getText())) {
            selectTab(bottom_tabs, 0);
            // The typed date is parsed with the app's date format. A date one day ahead of today,
            // in milliseconds, is greater than System.currentTimeMillis() and is rejected.
            if (ConstantData.getDateToMillis(application.getDateFormat(), getText(let_last_contacted.getEditText())) > System.currentTimeMillis()) {
                ContractorApplication.showToast(EditLeadActivity.this, "Last contacted date should be less than or equal to current date", false);
                return false;
            }
        }
        if (!customFieldsView.isValidData()) {
            try {
                // The Custom tab is found by its "custom" tag through getTabIndex. If it is not
                // there, the exception is logged and only the toast appears.
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditLeadActivity.this, "Please Enter Required Data", false);
            return false;
        }
        return true;
    }

    /**
     * Contact, Sales and Files always take positions 0 to 2. Custom is added at position 3 only
     * when the user may write custom fields, and onTabChange relies on these positions.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Contact"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Sales"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 2);
        if (application.isWriteCustomFields())
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 3);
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
     * Every panel is hidden first and exactly one is shown, so switching never leaves two panels
     * visible. Files and Custom hide the field switcher. Custom also hides the scroll view,
     * because its layout sits outside that scroll view.
     */
    private void onTabChange(int pos) {
        ll_contact_tab.setVisibility(View.GONE);
        ll_sales_tab.setVisibility(View.GONE);
        ll_file_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        switch (pos) {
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
        }
    }


    @Override
    public void onBackPressed() {
        // Only edit mode checks for unsaved changes. A new lead leaves at once with no prompt.
        if (employeeData != null) {
            int pos = 0;
            try {
                pos = let_referral_source.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String referral_source = "";
            try {
                // Position 0 is the placeholder row, so it maps to an empty key, as it does in
                // saveRecord.
                referral_source = pos != 0 ? ReferralSourceList.get(pos).getKey() : "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stage spinner is built with setUseKey(true) in setSpinner, so this is the stage
            // key rather than its name.
            String projecttype = let_stage.getSpinner().getSelectedValue();
            // Project type and quality are taken as saveRecord sends them.
            String lead_project_type = "";
            String quality = "";
            try {
                pos = let_pro_type.getSpinner().getSelectedItemPosition();
                lead_project_type = pos != 0 ? ProjectTypeList.get(pos).getKey() : "";
                quality = filterQuality.get(let_quality.getSpinner().getSelectedItemPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String estimated_sales_date = let_estimated_sales_date.getText();
            String reffered_by = let_reffered_by.getText();

            String last_contacted = let_last_contacted.getText();


            String salesStreet1 = let_street_sales.getText();
            String salesStreet2 = let_street2_sales.getText();
            String salesCity = let_city_sales.getText();
            String salesSate = let_state_sales.getText();
            String salesZip = let_zip_sales.getText();

            // Tag ids are joined in map order with commas. Tags "7" then "12" give "7,12", the
            // same string saveRecord sends.
            StringBuilder tags_id = new StringBuilder();
            if (tagCategoryHashMap.size() != 0) {
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                    if (tags_id.toString().equalsIgnoreCase(""))
                        tags_id = new StringBuilder(tagCategoryData.getTag_id());
                    else
                        tags_id.append(",").append(tagCategoryData.getTag_id());
                }
            }
            float rating = simpleRatingBar.getRating();
            // The Gson round trip builds a separate Employee, so the setters below change only the
            // copy. The original employeeData stays the baseline for comparison.
            Employee employeeData1 = gson.fromJson(gson.toJson(employeeData), Employee.class);
            try {
                employeeData1.setFirst_name(let_first_name.getText());
                employeeData1.setLast_name(let_last_name.getText());
                employeeData1.setCell(let_cell.getText());
                employeeData1.setPhone(let_phone.getText());
                employeeData1.setPhone_ext(getText(editPhoneExt));
                employeeData1.setFax(let_fax.getText());
                employeeData1.setEmail(let_email.getText());
                employeeData1.setAddress1(let_street.getText());
                employeeData1.setAddress2(let_street2.getText());
                employeeData1.setCompany_name(let_company_name.getText());
                employeeData1.setTitle(let_title.getText());
                employeeData1.setZip(let_zip.getText());
                employeeData1.setState(let_state.getText());
                employeeData1.setCity(let_city.getText());
                employeeData1.setRefered_by(let_reffered_by.getText());
                employeeData1.setOpportunity_name(let_opportunity_name.getText());
                employeeData1.setIs_favorite(cb_favorite.isChecked() ? "1" : "0");
                employeeData1.setTags(tags_id.toString());
                employeeData1.setStreet1(salesStreet1);
                employeeData1.setStreet2(salesStreet2);
                employeeData1.setSales_city(salesCity);
                employeeData1.setSales_state(salesSate);
                employeeData1.setSales_zip(salesZip);
                employeeData1.setEstimate_sales_date(estimated_sales_date);
                employeeData1.setLast_contacted(last_contacted);
                employeeData1.setRefered_by(reffered_by);
                // Stage is compared only when the stored record has one. A record saved without a
                // stage is then not reported as changed just because the spinner holds a value.
                if (!checkIsEmpty(employeeData.getStage())) {
                    employeeData1.setStage(projecttype);
                }
                employeeData1.setReferral_source(referral_source);
                // The assignee is copied from the original, so this comparison does not include
                // the assignee field.
                employeeData1.setAssigned_to(employeeData.getAssigned_to());
                employeeData1.setRating("" + (int) rating);
                // The typed amount is converted the way saveRecord does it. "7.25" becomes 725 and
                // the string "725", which equals a stored "725" and so is not a change. Input that
                // does not parse, or is not above zero, gives "". The original value is then kept
                // whenever checkIdIsEmpty accepts it.
                double leadAmount = 0;
                try {
                    leadAmount = Double.parseDouble(let_lead_value.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String leadVal = leadAmount > 0 ? String.valueOf(Math.round(leadAmount * 100)) : "";
                employeeData1.setLead_value(leadVal.isEmpty() && checkIdIsEmpty(employeeData.getLead_value()) ? employeeData.getLead_value() : leadVal);
                // A stored score such as "5" is the entry "5 (Likely to Purchase)". A lead with no
                // score shows the first entry.
                employeeData1.setQuality(quality.split(" ")[0].equals(getIdString(employeeData.getQuality()).split(" ")[0])
                        || quality.equals(filterQuality.get(0)) && checkIdIsEmpty(employeeData.getQuality()) ? employeeData.getQuality() : quality);
                // A placeholder project type gives "". The stored value is kept when
                // checkIdIsEmpty accepts it, mirroring the lead value rule above.
                employeeData1.setLead_project_type(lead_project_type.isEmpty() && checkIdIsEmpty(employeeData.getLead_project_type()) ? employeeData.getLead_project_type() : lead_project_type);
                employeeData1.setAccess_code(let_access_code.getText());
                // Any difference in the serialized JSON counts as an edit. Without one, a new
                // photo, pending attachment uploads, changed custom fields or isSaveChanges still
                // open the prompt. Any exception while building the copy skips the prompt and
                // exits.
                if (!gson.toJson(employeeData).equalsIgnoreCase(gson.toJson(employeeData1))) {
                    changesDialog();
                } else if (profilePic.getTag() != null || editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges() || isSaveChanges) {
                    changesDialog();
                } else {
                    onBackPressedWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Pending attachment images are uploaded before the record is posted, and the progress dialog
     * starts only when that upload finishes. imagePath is the uploaded profile photo path, or ""
     * when no new photo was picked.
     */
    private void saveData(String imagePath) {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(imagePath);
            });
        } else {
            startprogressdialog();
            saveRecord(imagePath);
        }
    }

    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employeeData != null) {
            // Existing files come from the record's aws_files, converted to attachment items by
            // BaseActivity.getAttachmentList. A new lead starts with none.
            editAttachmentView.setAttachments(BaseActivity.getAttachmentList(employeeData.getAws_files()));
        }
    }

    /**
     * Copies every stored value into the form and rebuilds the contacts, activities, spinners,
     * tags, hidden-field list and custom tab. It runs when the screen opens in edit mode and again
     * after a save that had a follow-up action.
     */
    public void updateView() {
        tv_import_from_phone.setVisibility(View.GONE);
        employeeData.setPhone_ext(employeeData.getPhone_ext());

        let_first_name.setText(employeeData.getFirst_name());
        let_last_name.setText(employeeData.getLast_name());
        let_reffered_by.setText(employeeData.getRefered_by());
        let_access_code.setText(employeeData.getAccess_code());
        let_title.setText(employeeData.getTitle());
        let_cell.setText(employeeData.getCell());
        let_phone.setText(employeeData.getPhone());
        let_fax.setText(employeeData.getFax());
        let_email.setText(employeeData.getEmail());

        // get phone ext

        editPhoneExt.setText(employeeData.getPhone_ext());

        // Address lines are trimmed and a space before a comma is removed, so "12 Main St , Apt 4
        // " shows as "12 Main St, Apt 4".
        let_street.setText(employeeData.getAddress1().trim().replace(" ,", ","));
        let_street2.setText(employeeData.getAddress2().trim().replace(" ,", ","));

        let_city.setText(employeeData.getCity());
        let_state.setText(employeeData.getState());
        let_zip.setText(employeeData.getZip());

        let_estimated_sales_date.setText(employeeData.getEstimate_sales_date());
        let_last_contacted.setText(employeeData.getLast_contacted());

        let_assigned_to.setText(employeeData.getAssigned_to_name());

        let_street_sales.setText(employeeData.getStreet1().trim().replace(" ,", ","));
        let_street2_sales.setText(employeeData.getStreet2().trim().replace(" ,", ","));

        let_city_sales.setText(employeeData.getSales_city());
        let_state_sales.setText(employeeData.getSales_state());
        let_zip_sales.setText(employeeData.getSales_zip());

        let_company_name.setText(employeeData.getCompany_name());

        let_opportunity_name.setText(employeeData.getOpportunity_name());
        // The favorite flag is stored as "1" or "0", and only "1", in any case, checks the box.
        cb_favorite.setChecked(employeeData.getIs_favorite().equalsIgnoreCase("1"));
        let_referral_source.setText(employeeData.getReferral_source_name());

        // Rating is stored as a whole-number string. An empty rating shows as 0 stars.
        float rate = !checkIsEmpty(employeeData.getRating()) ? Integer.parseInt(employeeData.getRating()) : 0;
        simpleRatingBar.setRating(rate);

        // Lead value is stored in hundredths. "725" becomes 7.25 and is formatted by
        // getRoundedValue. An empty stored value shows a blank field, and a formatted "0.00" is
        // never written, so zero also stays blank.
        double value = 0.0;
        try {
            value = Double.parseDouble(employeeData.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        value = value / 100;
        String currentAmount = "";
        try {
            currentAmount = checkIsEmpty(employeeData.getLead_value()) ? "" : getRoundedValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!currentAmount.equalsIgnoreCase("0.00"))
            let_lead_value.setText("" + currentAmount);

        // "Copy from contact address" is offered only while the sales street line is empty.
        if (employeeData.getStreet1().equalsIgnoreCase("")) {
            tv_copy_from_contact_add.setVisibility(View.VISIBLE);
        } else {
            tv_copy_from_contact_add.setVisibility(View.GONE);
        }
        tv_created_by.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));

        // Only https image URLs are loaded. Other values leave the default picture.
        if (!employeeData.getImage().equalsIgnoreCase("") && employeeData.getImage().contains("https")) {
            GlideHelper.loadProfilePic(EditLeadActivity.this, employeeData.getImage(), progressBar, profilePic);
        }
        // The tag is cleared so that a non-null tag always means a newly picked local photo still
        // waiting to be uploaded.
        profilePic.setTag(null);
        let_email.setContentDescription(employeeData.getEmail());
        tv_hard_bounce.setText(employeeData.getBounce_message());

        // The bounce notice shows only when the stored bounce status is "1".
        if (employeeData.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else
            ll_email.setVisibility(View.GONE);

        // When the record has an assignee, the picker preselection is rebuilt from assigned_to.
        // The assigned name is used as both display and first name, so the field shows it
        // unchanged.
        if (!checkIdIsEmpty(employeeData.getAssigned_to())) {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(employeeData.getAssigned_to());
            selectedCustomerFrom.setDisplay_name(employeeData.getAssigned_to_name());
            selectedCustomerFrom.setFirst_name(employeeData.getAssigned_to_name());
        }

        // The record's contact and activity lists become this screen's lists, and later reloads
        // replace them.
        contactDatas = employeeData.getContacts();
        activityDatas = employeeData.getActivity();
        setContactAdapter();
        setActivityAdapter();
        setAttachments();
        getSpinnerValues();
        selectTagUpdate();
        handleViewHideShow();
        setCustomTabData();
    }

    private void setCustomTabData() {
        // Custom fields are drawn from the record's decoded form definition and its saved form
        // values.
        setCustomFields(employeeData.getCustom_field_form_json_decode(), employeeData.getForm_array());
    }

    /**
     * Builds the input views for the definitions and saved values, then switches between the
     * fields and the "no custom fields" placeholder. The null check covers a call made before the
     * view is bound.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject jsonObject) {

        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, jsonObject, true);
            setCustomFields(customFields);
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // The placeholder text names the directories module twice through the string resource's
        // two format slots.
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getModule_name(), directoryMenu.getModule_name()));
        // An empty definition list shows the placeholder panel in place of the custom fields view.
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    public void setContactAdapter() {
        // Hands the current contacts to the additional-contacts view, in edit form.
        editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * The card is shown only when the list has at least one activity, and the adapter is rebuilt
     * on each call. A tap on the delete icon removes the activity on the server; a tap on the row
     * opens it for editing. Both find the item by adapter position.
     */
    public void setActivityAdapter() {
        if (activityDatas != null && !activityDatas.isEmpty()) {
            cv_sale_activity.setVisibility(View.VISIBLE);
            salesActivitiesAdapter = new SalesActivitiesAdapter(this, activityDatas, (view, pos) -> {
                switch (view.getId()) {
                    case R.id.delete:
                        deleteActivity(activityDatas.get(pos).getLeads_activity_id(), pos);
                        break;
                    case R.id.llMain:
                        editActivity(activityDatas.get(pos));
                        break;
                }
            });
            rv_sales_avt.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rv_sales_avt.setNestedScrollingEnabled(false);
            rv_sales_avt.setAdapter(salesActivitiesAdapter);
        } else {
            cv_sale_activity.setVisibility(View.GONE);

        }
    }

    /**
     * Resolves the four type ids from the user's types by key. When a cached
     * ConstantData.LeadTypeArray exists, the spinners are built at once and custom fields are
     * requested with a progress dialog. Otherwise the data is fetched first and setSpinner runs
     * from the fetch callback.
     */
    public void getSpinnerValues() {
        ArrayList<Types> typesList = application.getUserData().getTypes();
        for (int i = 0; i < typesList.size(); i++) {
            Types types = typesList.get(i);
            if (types.getKey().equalsIgnoreCase("project_type_key")) {
                lead_project_type = types.getType_id();
            } else if (types.getKey().equalsIgnoreCase("lead_stage_key")) {
                lead_stage_key = types.getType_id();
            } else if (types.getKey().equalsIgnoreCase("lead_referral_source_key")) {
                lead_referral_source_key = types.getType_id();
            } else if (types.getKey().equalsIgnoreCase("project_status_key")) {
                project_status_key = types.getType_id();
            }
        }
        if (ConstantData.LeadTypeArray != null && !ConstantData.LeadTypeArray.isEmpty()) {
            setSpinner();
            getCustomField(true);
        } else {
            getprojectType();
            getCustomField(false);
        }
    }

    private void getCustomField(boolean isDialog) {

        // Only a new lead fetches custom-field definitions here. An existing lead's definitions
        // come with the record through setCustomTabData.
        if (employeeData != null)
            return;

        if (!application.isWriteCustomFields()) {
            return;
        }

        // The request sends "204" as dir_type. saveRecord sends the same value as type.
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        params.put("dir_type", "204");

        new PostRequest(this, params, isDialog, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Definitions are read from module_setting.custom_field_form_json_decode and
                    // parsed as a CustomField list. Malformed JSON is logged and the custom tab
                    // stays as it was. A failed request is ignored.
                    JSONObject jsonObject = new JSONObject(response);
                    String customFields = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    ArrayList<CustomField> customFieldsList = gson.fromJson(customFields, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(customFieldsList, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
            }
        }).execute();
    }

    /**
     * Sends the four type ids in a fixed order: project type, stage, referral source, project
     * status. On success the data is cached in the static ConstantData.LeadTypeArray, so later
     * calls to getSpinnerValues skip the request.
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
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.LeadTypeArray = response.body().getData();
                                setSpinner();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditLeadActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every spinner list from the user's own types and the cached lead type data, then
     * sets adapters, listeners and, in edit mode, the stored selections. The referral and project
     * lists start with a placeholder at position 0.
     */
    private void setSpinner() {
        filterQuality = new ArrayList<>();
        filterQuality.add("5 (Likely to Purchase)");
        filterQuality.add("4");
        filterQuality.add("3");
        filterQuality.add("2");
        filterQuality.add("1 (Not Likely to Purchase)");
        Types types = new Types();
        types.setName("Select Project Type");
        Types types1 = new Types();
        types1.setName("Select Referral Source");
        ReferralSourceList = new ArrayList<>();
        ReferralSourceList.add(types1);
        ProjectTypeList = new ArrayList<>();
        ProjectTypeList.add(types);
        StageList = new ArrayList<>();
        ArrayList<Types> typesList = ConstantData.loginUserData.getData().getTypes();
        for (int i = 0; i < typesList.size(); i++) {
            Types types_obj = typesList.get(i);
            // From the user's types, referral sources are added, and stages are added except
            // "lead_stage_awarded".
            if (types_obj.getType().equalsIgnoreCase("lead_referral_source")) {
                ReferralSourceList.add(types_obj);
            } else if (types_obj.getType().equalsIgnoreCase("lead_stage") && !types_obj.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                StageList.add(types_obj);
            }
        }
        if (ConstantData.LeadTypeArray != null) {
            for (int i = 0; i < ConstantData.LeadTypeArray.size(); i++) {
                TypeData typeData = ConstantData.LeadTypeArray.get(i);
                Types types_obj = new Types();
                types_obj.setKey(ConstantData.LeadTypeArray.get(i).getItem_id());
                types_obj.setName(ConstantData.LeadTypeArray.get(i).getName());
                types_obj.setType_id(ConstantData.LeadTypeArray.get(i).getItem_id());
                // A cached item is sorted by its item_type against the resolved type ids. An
                // awarded stage is kept only when the open record is already awarded. A stage is
                // added only if StageList does not already contain it by Types.equals.
                if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_stage_key)) {
                    if (typeData.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                        if (employeeData == null || !employeeData.getStage().equalsIgnoreCase("lead_stage_awarded")) {
                            continue;
                        }
                    }
                    if (!StageList.contains(types_obj)) {
                        StageList.add(types_obj);
                    }
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_referral_source_key)) {
                    ReferralSourceList.add(types_obj);
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_project_type)) {
                    ProjectTypeList.add(types_obj);
                }
            }
        }
        StatusDialogAdapter userTypeAdapter = new StatusDialogAdapter(this, ProjectTypeList);
        let_pro_type.getSpinner().setAdapter(userTypeAdapter);

        StatusDialogAdapter referral_Adapter = new StatusDialogAdapter(this, ReferralSourceList);
        let_referral_source.getSpinner().setAdapter(referral_Adapter);

        DialogAdapter qualityAdapter = new DialogAdapter(this, filterQuality);
        let_quality.getSpinner().setAdapter(qualityAdapter);

        let_pro_type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the visible field is cleared rather than
                // showing "Select Project Type".
                if (position == 0)
                    let_pro_type.setText("");
                else
                    let_pro_type.setText("" + ProjectTypeList.get(position).getName());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        let_referral_source.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same placeholder rule for referral source: position 0 clears the visible field.
                if (position == 0)
                    let_referral_source.setText("");
                else
                    let_referral_source.setText("" + ReferralSourceList.get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_quality.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Quality has no placeholder, so every position shows its label, for example
                // position 2 shows "3".
                let_quality.setText(filterQuality.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Removes at most one awarded entry. It is kept only when the record's stage is that
        // awarded key, so a lead can keep an awarded stage but never be given one here.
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
        // The stage spinner works by key, which is why setSelectedValue and getSelectedValue use
        // keys such as "lead_stage_received".
        let_stage.getSpinner().setItems(StageList);
        let_stage.getSpinner().setShowHeader(false);
        let_stage.getSpinner().setUseKey(true);
        let_stage.getSpinner().build(type -> let_stage.setText(type.getName()));

        try {
            if (employeeData != null) {
                let_stage.getSpinner().setSelectedValue(employeeData.getStage());
                if (ProjectTypeList != null)
                    for (int i = 0; i < ProjectTypeList.size(); i++) {
                        if (ProjectTypeList.get(i).getKey().equalsIgnoreCase(employeeData.getLead_project_type())) {
                            let_pro_type.getSpinner().setSelection(i);
                            break;
                        }
                    }
                if (ReferralSourceList != null)
                    for (int i = 0; i < ReferralSourceList.size(); i++) {
                        if (ReferralSourceList.get(i).getKey().equalsIgnoreCase(employeeData.getReferral_source())) {
                            let_referral_source.getSpinner().setSelection(i);
                            break;
                        }
                    }
                if (filterQuality != null) {
                    // A stored quality of "5" or "1" maps to the labelled entries at 0 and 4.
                    // Other values match a label exactly, so "3" selects index 2. A value that
                    // matches nothing leaves the spinner where it was.
                    if (employeeData.getQuality().equalsIgnoreCase("5")) {
                        let_quality.getSpinner().setSelection(0);
                    } else if (employeeData.getQuality().equalsIgnoreCase("1")) {
                        let_quality.getSpinner().setSelection(4);
                    } else {
                        for (int i = 0; i < filterQuality.size(); i++) {
                            if (filterQuality.get(i).equalsIgnoreCase(employeeData.getQuality())) {
                                let_quality.getSpinner().setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else {

                // A new lead starts with quality "3", at index 2, and stage "lead_stage_received".
                let_quality.getSpinner().setSelection(2);
                let_stage.getSpinner().setSelectedValue("lead_stage_received");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag ids and names are stored as parallel comma lists and paired by position: ids "7,12" with
     * names "Roof,Solar" give 7→Roof and 12→Solar. An empty id is skipped. If there are fewer
     * names than ids, the out-of-range index throws and is caught, keeping the tags paired so far,
     * and the field is still refreshed.
     */
    public void selectTagUpdate() {
        try {

            String[] tags_id = checkIsEmpty(employeeData.getTags()) ? new String[0] : employeeData.getTags().contains(",") ? employeeData.getTags().split(",") : new String[]{employeeData.getTags()};
            String[] tags_nane = checkIsEmpty(employeeData.getTags_name()) ? new String[0] : employeeData.getTags_name().contains(",") ? employeeData.getTags_name().split(",") : new String[]{employeeData.getTags_name()};
            for (int i = 0; i < tags_id.length; i++) {
                String tag_id = tags_id[i];
                TagCategoryData categoryData = new TagCategoryData();
                categoryData.setName(tags_nane[i]);
                categoryData.setTag_id(tag_id);
                if (!tag_id.equalsIgnoreCase(""))
                    tagCategoryHashMap.put(tag_id, categoryData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tagCategorySelected();

    }

    /**
     * One or two tags show their names joined, for example "Roof, Solar". Three or more show a
     * count, for example "3 Selected". No tags clear the field.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder Name = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData categoryData = tagCategoryHashMap.get(key);
                    if (categoryData != null) {
                        if (Name.toString().equalsIgnoreCase("")) {
                            Name = new StringBuilder(categoryData.getName());
                        } else {
                            Name.append(", ").append(categoryData.getName());
                        }
                    }
                }
                let_tags.setText(Name.toString());
            } else {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * Turns the bitmap into a content Uri through getImageUri and opens the cropper with
     * guidelines on. The cropped result comes back to onActivityResult, where the crop branch
     * reads it.
     */
    public void setImageCrop(Bitmap bitmap) {
        Uri uri = getImageUri(this, bitmap);
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child component gets every result first and acts only on its own request codes.
        // This screen then handles the codes it owns.
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        if (ContractorApplication.isAndroid11()) {
            // On the Android 11 path, request 1 is a camera capture whose file path was left in
            // DialogHandler.currentPhotoPath. The path is cleared before use so a later result
            // cannot reuse it, and the image is rotated upright before cropping.
            try {
                // camera capture
                if (requestCode == 1
                        && resultCode == RESULT_OK
                        && DialogHandler.currentPhotoPath != null
                        && !DialogHandler.currentPhotoPath.isEmpty()) {
                    String path = DialogHandler.currentPhotoPath;
                    DialogHandler.currentPhotoPath = null;
                    setImageCrop(ImageCaptureActivity.getOriginalRotation(path));
                    isSaveChanges = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // gallery pick
            if (requestCode == 2 && resultCode == RESULT_OK) {

                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    setImageCrop(bitmap);
                    isSaveChanges = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // Before Android 11, picked images come from ImagePicker when it accepts the
                // result for code 100. When an image's reported file path does not exist, the real
                // path is looked up from its Uri. Each image is decoded and sent to the cropper.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {

                    ArrayList<Image> images = ImagePicker.getImages(data);

                    for (Image image : images) {
                        String path = image.getPath();

                        boolean exists = (new File(path)).exists();

                        if (!exists) {
                            path = RealPathUtil.getRealPath(EditLeadActivity.this, image.getUri());
                        }
                        setImageCrop(ConstantData.decodeFile(path));
                        isSaveChanges = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // crop result
        if (requestCode == 203) {
            // A successful crop shows the cropped bitmap and stores its file path in the tag. That
            // tag is what the Save handler and onBackPressed take as a new photo. The Uri path is
            // used when it exists on disk, otherwise the path RealPathUtil resolves.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                Bitmap bitmap1 = null;
                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String path = resultUri.getPath();
                boolean exists = (new File(path)).exists();

                if (!exists) {
                    path = RealPathUtil.getRealPath(EditLeadActivity.this, resultUri);
                }
                profilePic.setImageBitmap(bitmap1);
                profilePic.setTag(path);
            }
        }
        switch (requestCode) {

            // A picked contact's Uri fills the form through importedContact. A cancelled pick or
            // missing data changes nothing.
            case REQ_PICK_CONTACT: {
                if (resultCode == RESULT_OK && data != null) {
                    Uri contactData = data.getData();
                    if (contactData != null) {
                        importedContact(contactData);
                    }
                }
                break;
            }
            case 3: {
                // Additional-contact screens return result 3 after a change, and the contact list
                // is reloaded from the server.
                if (3 == resultCode) {
                    getContact();
                }
                break;
            }
            case 100: {
                // The picker returns result 10 with its choice in the static map. The loop leaves
                // the last entry, which is the single selection. An empty map clears the assignee.
                // The map is reset so the next picker starts empty.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0)
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomerFrom = ConstantData.seletedHashMap.get(key);
                            }
                        else
                            selectedCustomerFrom = null;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedCustomerFrom != null)
                        let_assigned_to.setText(selectedCustomerFrom.getDisplay_name());
                    else
                        let_assigned_to.setText("");
                }
                break;
            }
            case 200: {

                // The activity screen returns result 200 after a save. Its last-contacted date,
                // when given, replaces the field, and the activity list is reloaded. isApiCall
                // makes the exit report RESULT_OK.
                if (200 == resultCode) {
                    try {
                        isApiCall = true;
                        if (data != null && !data.getStringExtra("last_contacted_date").isEmpty()) {
                            let_last_contacted.setText(data.getStringExtra("last_contacted_date"));
                        }
                        getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            }
            case 900: {
                // The tag dialog returns result 11 and leaves the chosen tags in the static map,
                // which replaces this screen's map.
                if (resultCode == 11) {
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                    tagCategorySelected();
                }
                break;
            }
        }
    }

    /**
     * Reloads the lead's additional contacts from the server and redraws the list. A server
     * message is shown when success is not "1".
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
                            ContractorApplication.showToast(EditLeadActivity.this, response.body().getMessage(), true);
                        }
                    }

                }

                @Override
                public void onFailure(Call<ContactResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditLeadActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is cleared before the response is read, so it stays empty when no body arrives. On
     * success it is replaced and the card is redrawn.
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
                            ContractorApplication.showToast(EditLeadActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeadSalesActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditLeadActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked Phone row gives the contact id and its number. Separate queries by that id then
     * collect phone numbers by type, the structured name, the first email, organization and title,
     * the first postal address and the photo. The form's contact fields are cleared before the
     * found values are written. Any exception stops the import and is logged.
     */
    private void importedContact(Uri contactData) {
        try {
            ContentResolver contentResolver = getContentResolver();
            String contactId = "";
            String mobileNo = "";
            Cursor cursor = contentResolver.query(contactData, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    mobileNo = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                }
                cursor.close();
            }
            String work_phone = "";
            String other_phone = "";
            String home_phone = "";
            String mobile_phone = "";
            String emailId = "";
            String first_name = "";
            String middle_name = "";
            String last_name = "";
            String organizations = "";
            String title = "";
            String street = "";
            String city = "";
            String zip = "";
            if (contactId != null && !TextUtils.isEmpty(contactId)) {
                // get phone no
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

                if (phoneCursor != null) {
                    // Numbers are grouped by type, and a later row of the same type overwrites an
                    // earlier one.
                    while (phoneCursor.moveToNext()) {
                        int phoneNumberType = phoneCursor.getInt(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (phoneNumberType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                work_phone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                other_phone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                home_phone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobile_phone = phoneNumber;
                                break;
                        }
                    }
                    phoneCursor.close();
                }


                // get name
                String[] nameWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                String nameWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                // The name rows are sorted by given name and only the first row is used.
                Cursor nameCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                        null,
                        nameWhere,
                        nameWhereParams,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nameCursor != null) {
                    if (nameCursor.moveToFirst()) {
                        first_name = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middle_name = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        last_name = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nameCursor.close();
                }


                // get emails
                Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emailCursor != null) {
                    if (emailCursor.moveToFirst()) {
                        emailId = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        String emailType = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    emailCursor.close();
                }


                // get note
                String[] noteWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                String noteWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                Cursor noteCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, noteWhere, noteWhereParams, null);

                if (noteCursor != null) {
                    if (noteCursor.moveToFirst()) {
                        String info = noteCursor.getString(noteCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    noteCursor.close();
                }


                // get company and job title
                String[] organizationWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                String organizationWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                Cursor organizationCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, organizationWhere, organizationWhereParams, null);

                if (organizationCursor != null) {
                    if (organizationCursor.moveToFirst()) {
                        organizations = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        title = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    organizationCursor.close();
                }


                // get address
                String[] addressWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                String addressWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                        ContactsContract.Data.MIMETYPE + " = ?";

                Cursor addressCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, addressWhere, addressWhereParams, null);
                if (addressCursor != null) {

                    if (addressCursor.moveToFirst()) {
                        street = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zip = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }

                    addressCursor.close();
                }
                // get photo

                try {
                    // A contact photo is shown, saved as a preview file whose path goes into the
                    // tag for upload, and its frame is made visible. Without a photo the default
                    // user drawable is shown.
                    final Bitmap img = ConstantData.retrieveContactPhoto(this, contactId);
                    if (img != null) {
                        profilePic.setImageBitmap(img);
                        profilePic.setTag(ConstantData.savePreviewBitmap(img));
                        rl_profile_pic.setVisibility(View.VISIBLE);
                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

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

            if (first_name != null) {
                let_first_name.setText(first_name);
            }
            // A middle name is folded into the last-name field with digits removed: middle "Ann"
            // and last "Lee" give "Ann Lee". With no last name, the middle name alone is used.
            if (last_name != null) {
                let_last_name.setText(last_name);
                if (middle_name != null && !middle_name.isEmpty()) {
                    let_last_name.setText(removeAllDigit(middle_name) + " " + removeAllDigit(last_name));
                }
            } else if (middle_name != null && !middle_name.isEmpty()) {
                let_last_name.setText(removeAllDigit(middle_name));
            }

            // The mobile number is preferred. A leading 0 is dropped and spaces removed. A "+"
            // prefix has its country code moved to the extension field. A prefix before "(" is
            // moved there as well, so "1(555)123-4567" gives extension "1" and phone
            // "(555)123-4567". The cell field then takes home, else work, else other.
            if (mobile_phone != null && !TextUtils.isEmpty(mobile_phone.trim())) {

                String mobile_no = mobile_phone;
                if (mobile_no.startsWith("0")) {
                    mobile_no = mobile_no.substring(1);
                }

                mobile_no = mobile_no.replaceAll(" ", "");
                if (mobile_no.contains("+") && mobile_no.startsWith("+")) {
                    String codeNo = ConstantData.getCountryCode(mobile_no);
                    if (mobile_no.contains(codeNo)) {
                        mobile_no = mobile_no.replace(codeNo, "");
                    }
                    editPhoneExt.setText(codeNo);
                } else if (mobile_no.contains("(") && !mobile_no.startsWith("(")) {
                    String codeNo = mobile_no.substring(0, mobile_no.indexOf("("));
                    mobile_no = mobile_no.substring(mobile_no.indexOf("("));
                    mobile_no = mobile_no.replaceAll(" ", "");
                    editPhoneExt.setText(codeNo);
                }
                let_phone.setText(mobile_no);
                if (home_phone != null && !home_phone.isEmpty()) {
                    let_cell.setText(home_phone);
                } else if (work_phone != null && !work_phone.isEmpty()) {
                    let_cell.setText(work_phone);
                } else if (other_phone != null && !other_phone.isEmpty()) {
                    let_cell.setText(other_phone);
                }
            } else if (mobileNo != null && !TextUtils.isEmpty(mobileNo.trim())) {
                String mobile_no = mobileNo;
                mobile_no = mobile_no.replaceAll(" ", "");
                if (mobile_no.contains("+") && mobile_no.startsWith("+")) {
                    String codeNo = ConstantData.getCountryCode(mobile_no);

                    if (mobile_no.contains(codeNo)) {
                        mobile_no = mobile_no.replace(codeNo, "");
                    }
                    editPhoneExt.setText(codeNo);
                } else if (mobile_no.contains("(") && !mobile_no.startsWith("(")) {
                    String codeNo = mobile_no.substring(0, mobile_no.indexOf("("));
                    mobile_no = mobile_no.substring(mobile_no.indexOf("("));
                    mobile_no = mobile_no.replaceAll(" ", "");
                    editPhoneExt.setText(codeNo);
                }
                let_phone.setText(mobile_no);
            } else if (home_phone != null && !TextUtils.isEmpty(home_phone.trim())) {
                let_phone.setText(home_phone);
            } else if (work_phone != null && !TextUtils.isEmpty(work_phone.trim())) {
                let_phone.setText(work_phone);
            }

            // The contacts provider can return null for a missing column value, so each field is
            // written only when a value came back.
            if (emailId != null) {
                let_email.setText(emailId);
            }
            if (organizations != null) {
                let_company_name.setText(organizations);
            }
            if (title != null) {
                let_title.setText(title);
            }
            if (street != null) {
                let_street.setText(street);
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

    /**
     * Editing needs a saved lead. The activity is passed in full along with its id, and the result
     * returns as request 200 like an add. In create mode the guard is released at once.
     */
    public void editActivity(LeadsActivity data) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
                startActivityForResult(new Intent(this, Add_activity_leads.class).putExtra("directory_id", employeeData.getUser_id()).putExtra("id", data.getLeads_activity_id()).putExtra("directory_type", getTypeId("lead")).putExtra("from", "lead").putExtra("update", true).putExtra("preview", false).putExtra("data", data), 200);
            } else {
                isBaseOpen = false;
            }
        }
    }

    /**
     * On success the row is removed by its adapter position and the list redrawn. isApiCall makes
     * the exit report RESULT_OK. The server's message is shown whether or not it succeeded.
     */
    public void deleteActivity(String id, int pos) {
        startprogressdialog();
        mAPIService.delete_leadActivity("delete_lead_activity", id, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditLeadActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        isApiCall = true;
                        activityDatas.remove(pos);
                        setActivityAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditLeadActivity.this, t);
            }
        });
    }


    /**
     * The picker opens on the date already in the field, parsed with the app's date format, or on
     * today. A chosen date is written back through dateFormatter. Every close path clears
     * isBaseOpen so the field can open the picker again.
     */
    private void setEndtDateTimeField() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(let_estimated_sales_date.getEditText())) {
            calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(let_estimated_sales_date.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                isBaseOpen = false;
                // DatePicker months are zero-based, as Calendar.set expects, so monthOfYear passes
                // through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                let_estimated_sales_date.setText(dateFormatter.format(newDate.getTime()));

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
    }

    /**
     * Same as the estimated-date picker, except that days after today cannot be chosen. This
     * matches the check in isValidData.
     */
    private void setLastContactedDateField() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(let_last_contacted.getEditText())) {
            calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(let_last_contacted.getEditText())));

        }
        LastContactedPickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                isBaseOpen = false;
                let_last_contacted.setText(dateFormatter.format(newDate.getTime()));

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        LastContactedPickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        LastContactedPickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        LastContactedPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        LastContactedPickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    @Override
    public void onAddContactClick() {
        // Contacts need the lead's server id. A new lead is saved first with ACTION "AddContact",
        // and the save callback calls this method again. The result returns as request 3.
        if (employeeData != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                startActivityForResult(new Intent(EditLeadActivity.this, AdditionalContactActivity.class).putExtra("directory_id", employeeData.getUser_id()), 3);
            }
        } else {
            ACTION = "AddContact";
            SaveBtn.performClick();
        }
    }

    @Override
    public void onItemClick(ContactData contactData, int pos) {
        // Opens an existing additional contact for editing only for a saved lead. In create mode
        // the guard is released and nothing opens.
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
                startActivityForResult(new Intent(EditLeadActivity.this, AdditionalContactActivity.class).putExtra("directory_id", contactData.getContact_id()).putExtra("update", true).putExtra("preview", false).putExtra("data", contactData), 3);
            } else {
                isBaseOpen = false;
            }
        }
    }

    /**
     * Shows the contact address for confirmation before copying it into the sales fields. When all
     * five contact address fields are empty, only a toast appears.
     */
    public void fillDetailAlareDailog() {

        Dialog alertDialog = new Dialog(this);
        alertDialog.setCancelable(true);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.projrct_copy_addresh_alart_dialog);

        TextView txtStreet = alertDialog.findViewById(R.id.txtStreet);
        TextView txtStreet2 = alertDialog.findViewById(R.id.txtStreet2);
        TextView txtCityStZip = alertDialog.findViewById(R.id.txtCityStZip);
        TextView yes = alertDialog.findViewById(R.id.cancelbtn);
        TextView no = alertDialog.findViewById(R.id.okbtn);
        txtStreet.setText("Street: " + let_street.getText().trim().replace(" ,", ","));
        txtStreet2.setText("Street 2: " + let_street2.getText().trim().replace(" ,", ","));
        // The city, state and zip are joined as "City, ST Zip". A leading or trailing comma is
        // removed, at most once per pass and in two passes. City "" with state "TX" and zip
        // "78701" gives ", TX 78701", which becomes " TX 78701".
        String contactCityStZip = let_city.getText() + ", " + let_state.getText() + " " + let_zip.getText();
        if (contactCityStZip.endsWith(",") || contactCityStZip.startsWith(",")) {
            contactCityStZip = contactCityStZip.startsWith(",") ? contactCityStZip.substring(1) : contactCityStZip.substring(0, contactCityStZip.length() - 1);
        }
        if (contactCityStZip.endsWith(",") || contactCityStZip.startsWith(",")) {
            contactCityStZip = contactCityStZip.startsWith(",") ? contactCityStZip.substring(1) : contactCityStZip.substring(0, contactCityStZip.length() - 1);
        }
        if (contactCityStZip.trim().equalsIgnoreCase(",")) {
            contactCityStZip = "";
        }
        if (isPostalZipScale()) {
            txtCityStZip.setText("City/ST/Postal: " + contactCityStZip);
        } else {
            txtCityStZip.setText("City/ST/Zip: " + contactCityStZip);
        }

        // The view with id okbtn, held in no, copies the contact address into the sales fields.
        // The view with id cancelbtn, held in yes, only closes the dialog.
        no.setOnClickListener(view -> {
            alertDialog.dismiss();
            let_street_sales.setText(let_street.getText().trim().replace(" ,", ","));
            let_street2_sales.setText(let_street2.getText().trim().replace(" ,", ","));
            let_city_sales.setText(let_city.getText());
            let_state_sales.setText(let_state.getText());
            let_zip_sales.setText(let_zip.getText());
        });
        yes.setOnClickListener(view -> alertDialog.dismiss());
        if (let_street.getText().isEmpty() && let_street2.getText().isEmpty() && let_city.getText().isEmpty() && let_state.getText().isEmpty() && let_zip.getText().isEmpty()) {
            ContractorApplication.showToast(EditLeadActivity.this, "Contact Address Not Provided.", false);
        } else {
            alertDialog.show();
        }
    }

    private void setToPreview() {
        // Discarding edits just leaves the screen, with the same result rules as a normal exit.
        onBackPressedWithExit();
    }

    public void onBackPressedWithExit() {
        // The selected tab's tag is returned as "Tab" so the caller can reopen the same tab.
        // RESULT_OK means that attachments, notes or this screen changed server data, and
        // RESULT_CANCELED means none did. If those checks throw, RESULT_OK is sent.
        Intent returnIntent = new Intent();
        try {
            returnIntent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall() || isApiCall) {
                setResult(RESULT_OK, returnIntent);
            } else {
                setResult(RESULT_CANCELED, returnIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, returnIntent);
        }
        BaseActivity.hideSoftKeyboard(this);
        finish();
    }

    public void changesDialog() {
        // Choosing to save runs the normal Save click, so validation can still keep the user on
        // the screen. Choosing not to save leaves without saving.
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


    /**
     * This is a method which is responsible for import contact
     */
    final void pickContact() {
        // Start an activity for the user to pick a phone number from contacts
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // The picker lists phone rows, so the returned Uri points at one number. onActivityResult
        // passes it to importedContact.
        startActivityForResult(pickContactIntent, REQ_PICK_CONTACT);
    }


    /**
     * Reads every field and posts the lead. Create mode uses op add_directory with status "0".
     * Edit mode uses update_directory with the record's id, projects, color and status, and keeps
     * the stored image unless a new one was uploaded. Attachments go along as gallery images plus
     * the uploaded list. Custom fields are saved in a second call after a successful response.
     */
    public void saveRecord(String firstImageUrl) {
        int posQuality = 0;
        try {
            posQuality = let_quality.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Quality is sent as the full label, for example "5 (Likely to Purchase)". A spinner that
        // cannot be read falls back to position 0.
        String filter = "";
        try {
            filter = filterQuality.get(posQuality);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pos = 0;
        String referral_source = "";
        try {
            pos = let_referral_source.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            referral_source = pos != 0 ? ReferralSourceList.get(pos).getKey() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        pos = 0;
        try {
            pos = let_pro_type.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String projecttype = "";
        try {
            projecttype = pos != 0 ? ProjectTypeList.get(pos).getKey() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stage_key = let_stage.getSpinner().getSelectedValue();

        String first_name = let_first_name.getText();
        String last_name = let_last_name.getText();
        String access_code = let_access_code.getText();
        String title = let_title.getText();
        String mobile_no = let_cell.getText();
        String phone1 = let_phone.getText();
        String email = let_email.getText();
        String opportunity_name = let_opportunity_name.getText();
        String fax = let_fax.getText();
        String estimated_sales_date = let_estimated_sales_date.getText();
        String reffered_by = let_reffered_by.getText();
        String street = let_street.getText();
        String streetTwo = let_street2.getText();
        String city = let_city.getText();
        String state = let_state.getText();
        String zip = let_zip.getText();
        String last_contacted = let_last_contacted.getText();
        String salesStreet2 = let_street2_sales.getText();
        String salesStreet = let_street_sales.getText();
        String salesCity = let_city_sales.getText();
        String salesSate = let_state_sales.getText();
        String salesZip = let_zip_sales.getText();

        String phone_ext = getText(editPhoneExt);

        String amount = let_lead_value.getText();

        // A lone "." cannot be parsed, so it is rejected before anything is sent. The button is
        // re-enabled and the progress dialog stopped, because this return skips the request
        // callbacks.
        if (amount.equalsIgnoreCase(".")) {
            SaveBtn.setEnabled(true);
            SaveBtn.setClickable(true);
            ContractorApplication.showToast(this, "Enter Valid Lead Amount", false);
            stopprogressdialog();

            return;
        }
        // An empty or unparseable amount becomes 0 and is sent as "0".
        double value = 0.0;
        try {
            value = Double.parseDouble(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lead value goes to the server in hundredths, rounded to a whole number: "12.50"
        // becomes 1250.0 and is sent as "1250". updateView divides by 100 to undo this.
        value = value * 100;
        long currentAmount = Math.round(value);
        StringBuilder tags_id = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tags_id.toString().equalsIgnoreCase("")) {
                    tags_id = new StringBuilder(tagCategoryData.getTag_id());
                } else {
                    tags_id.append(",").append(tagCategoryData.getTag_id());
                }
            }
        }

        // Only the create request sends image and status from this screen. The update request
        // sends the stored values back so the server keeps them.
        Map<String, String> params1 = new HashMap<>();
        if (employeeData == null) {
            params1.put("op", "add_directory");
            params1.put("image", firstImageUrl);
            params1.put("status", "0");
        } else {
            params1.put("op", "update_directory");
            params1.put("directory_id", employeeData.getUser_id());
            params1.put("assigned_projects", employeeData.getAssigned_projects());
            if (checkIsEmpty(firstImageUrl)) {
                params1.put("image", employeeData.getImage());
            } else {
                params1.put("image", firstImageUrl);
            }

            params1.put("dir_color", employeeData.getDir_color());
            params1.put("status", employeeData.getIs_deleted());
        }
        params1.put("access_code", access_code);
        params1.put("type", "204");
        params1.put("tags", tags_id.toString());
        params1.put("first_name", first_name);
        params1.put("last_name", last_name);
        params1.put("company_name", let_company_name.getText());
        params1.put("email", email);
        params1.put("phone", phone1);
        params1.put("cell", mobile_no);
        params1.put("fax", fax);
        params1.put("title", title);
        // Notes are sent as stored on the record. A new lead sends none here; notes are handled by
        // the notes component.
        params1.put("notes", employeeData == null ? "" : employeeData.getNotes());
        params1.put("show_on_calendar", "0");
        params1.put("emp_wage", "0");
        params1.put("address1", street);
        params1.put("address2", streetTwo);
        params1.put("city", city);
        params1.put("state", state);
        params1.put("phone_ext", phone_ext);
        params1.put("zip", zip);
        params1.put("opportunity_name", opportunity_name);
        params1.put("lead_project_type", projecttype);
        params1.put("quality", filter);
        params1.put("street1", salesStreet);
        params1.put("street2", salesStreet2);
        params1.put("sales_city", salesCity);
        params1.put("sales_state", salesSate);
        params1.put("sales_zip", salesZip);
        params1.put("lead_value", "" + currentAmount);
        // Both dates are converted from the app's display format by convvertDateTommddyyyy before
        // sending.
        params1.put("estimate_sales_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), estimated_sales_date));
        params1.put("last_contacted", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), last_contacted));
        params1.put("refered_by", reffered_by);
        params1.put("stage", stage_key);
        params1.put("referral_source", referral_source);
        // An empty assignee is sent when the picker was cleared.
        params1.put("assigned_to", selectedCustomerFrom != null ? selectedCustomerFrom.getUser_id() : "");
        params1.put("rating", String.valueOf((int) simpleRatingBar.getRating()));
        params1.put("is_favorite", cb_favorite.isChecked() ? "1" : "0");
        params1.put("user_id", loginUserData.getUser_id());
        params1.put("company_id", loginUserData.getCompany_id());
        params1.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> commentSpaces = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        new PostRequest(this, params1, commentSpaces, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The button is re-enabled before the response is parsed, so it works again
                // whatever the server answers.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                EmployeeDetails employeeDetails = null;
                try {
                    employeeDetails = new Gson().fromJson(response, EmployeeDetails.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (employeeDetails != null) {
                    if (employeeDetails.getSuccess().equalsIgnoreCase("1")) {
                        // Successful saves are reported as "Added" or "Updated" according to the
                        // mode before employeeData is replaced.
                        if (employeeData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        try {
                            // The directory list fragment is refreshed through a static reference.
                            // If it is not there, the exception is logged and the save goes on.
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The server's copy becomes the working record, so the custom-field save
                        // and any follow-up use the new id, and the screen is in edit mode from
                        // here on.
                        employeeData = employeeDetails.getData();
                        final EmployeeDetails savedDetails = employeeDetails;
                        // Custom fields are saved against the saved record's id. The server
                        // message appears only after this second call. Returned custom-field data
                        // is merged into employeeData so updateView can redraw the Custom tab.
                        CommonApisCalls.saveCustomField(EditLeadActivity.this, customFieldsView, employeeData.getCustom_field_id(), employeeData.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), data -> {
                            ContractorApplication.showToast(EditLeadActivity.this, savedDetails.getMessage(), true);
                            if (data != null) {
                                employeeData.setCustom_field_form_json_decode(data.getCustom_field_form_json_decode());
                                employeeData.setForm_array(data.getForm_array());
                                employeeData.setCustom_field_id(data.getCustom_field_id());
                            }
                            try {
                                // With no follow-up, the screen moves to the preview. Otherwise
                                // isBaseOpen is released so the repeated click or call is not
                                // blocked, the queued action runs now that an id exists, ACTION is
                                // cleared, and the form and notes are rebuilt in edit mode.
                                if (ACTION.isEmpty()) {
                                    openPreview();
                                } else {
                                    isBaseOpen = false;

                                    if (ACTION.equalsIgnoreCase("NewActivity")) {
                                        iv_add_new_act.performClick();
                                    } else if (ACTION.equalsIgnoreCase("AddContact")) {
                                        onAddContactClick();
                                    }
                                    ACTION = "";

                                    updateView();
                                    setCommonNotes();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } else {
                        ContractorApplication.showToast(EditLeadActivity.this, employeeDetails.getMessage(), true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);

            }
        }).execute();
    }

    /**
     * The saved record becomes the application's model for the next screen. When opened from the
     * preview, the screen returns with IsSaveData and the current tab. Otherwise it opens
     * LeadPreviewActivity on the current tab and closes itself.
     */
    private void openPreview() {
        application.setModelType(employeeData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, LeadPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    private void showAllFields() {
        // Makes visible every view that the common-fields mode hides.
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        // Hides every view in the current list, leaving only the common fields.
        hideViews(hideShowView);
    }

    /**
     * A new lead hides a fixed set of optional fields. An existing lead hides only the ones that
     * are empty and forces filled ones visible, so stored data is never hidden. The profile frame
     * shows only for an https image. Referral source and assignee use checkIdIsEmpty, while the
     * other fields use checkIsEmpty.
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
            hideShowView.add(let_access_code);
            hideShowView.add(let_reffered_by);
            hideShowView.add(let_street2_sales);
            hideShowView.add(let_street2);
            hideShowView.add(let_estimated_sales_date);
            hideShowView.add(let_assigned_to);
            hideShowView.add(let_referral_source);
            hideShowView.add(let_last_contacted);

        } else {
            if (!employeeData.getImage().equalsIgnoreCase("") && employeeData.getImage().contains("https")) {
                rl_profile_pic.setVisibility(View.VISIBLE);
            } else {
                hideShowView.add(rl_profile_pic);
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
            if (checkIsEmpty(let_cell.getText())) {
                hideShowView.add(let_cell);
            } else {
                let_cell.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_fax.getText())) {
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

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}

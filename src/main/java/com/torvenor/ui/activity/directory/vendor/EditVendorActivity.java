/*
 * Creates a new vendor directory record or edits an existing one, depending on whether the
 * application's current model is an Employee. onCreate inflates the binding, fills the form, wires
 * tabs, listeners, notes and history, then loads payment terms and custom fields through
 * ApiCallHandler callbacks. Child screens for services, tags, contacts, insurance, licenses, image
 * capture and image upload report back through onActivityResult, often passing data through
 * application.getIntentMap() or ConstantData static fields. Save validates the form, uploads a
 * newly chosen profile image first if one is tagged on profilePic, then posts the form in
 * saveRecord. On back, a JSON comparison of the record before and after edits decides whether to
 * ask about unsaved changes.
 */
package com.torvenor.ui.activity.directory.vendor;

import android.app.Activity;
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.ActivityEditVandorBinding;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Insurance;
import com.torvenor.model.Modules;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.directory.AddInsurance;
import com.torvenor.ui.activity.directory.AddPolicy;
import com.torvenor.ui.adapter.InsuranceLicencesAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.adapter.VendorHistoryTableAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.ServicesDialog;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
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
import java.util.ArrayList;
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
 * Implements EditAdditionContactView.CallBack so the additional-contact list inside the form can
 * ask this screen to add a contact or open one for editing.
 */
public class EditVendorActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * Request code for the system contact picker started by pickContact; the matching branch in
     * onActivityResult passes the returned URI to importedContact.
     */
    private static final int REQ_PICK_CONTACT = 12;
    ActivityEditVandorBinding binding;
    /**
     * Selected scope-of-service entries keyed by service id. The LinkedHashMap keeps insertion
     * order, so both the display text and the comma-separated services parameter follow that
     * order. The whole map is replaced by ConstantData.serviceDataHashMap when the services dialog
     * returns result 10.
     */
    public LinkedHashMap<String, ServiceData> scopeOfWork = new LinkedHashMap<>();
    /**
     * Selected tags keyed by tag id. It is handed to TagCategorySelectDialog through the intent
     * map, read back from it on result 11, and joined into a comma-separated id list by
     * saveRecord.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();

    /**
     * Tells saveRecord what to do after a successful save: empty opens the preview, "addNote"
     * rebinds the notes view and starts adding a note, and any other value (onAddContactClick sets
     * "AddContact") refreshes the form and opens the contact screen. It is reset to empty after
     * use, on a server refusal, and when validation fails.
     */
    String ACTION = "";
    /**
     * Additional contacts shown by the contact view; filled from the record in updateData and
     * replaced by getContact after a contact is added or edited.
     */
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Spinner items for payment terms. Once setInvoiceTermsData has run, index 0 is the "Select
     * Payment Term" placeholder, so a selected position of 0 means no term was chosen and
     * saveRecord and onBackPressed treat it as an empty term id.
     */
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    /**
     * The record being edited, or null when adding. Most add-versus-update branches test this
     * field; after a successful save it is replaced by the record the server returns, which turns
     * the screen into edit mode.
     */
    Employee employee;
    LanguageHelper languageHelper;
    Gson gson;
    Modules directoryMenu;
    /**
     * Views hidden by the "common fields" toggle and shown again by "show all". handleViewHideShow
     * rebuilds it from scratch, and importedContact takes the profile picture row out of it.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Marks edits that the JSON comparison in onBackPressed does not see, such as rating,
     * favorite, billable, tags and phone fields differing from their loaded text, so that leaving
     * the screen asks whether to save.
     */
    boolean isSaveChanges = false;
    /**
     * Set when insurance or license data changed on the server during this visit, so
     * onBackPressedWithExit returns RESULT_OK and the caller can reload.
     */
    boolean isApiCall = false;
    InsuranceLicencesAdapter insuranceAdapter;
    ArrayList<Insurance> insuranceArray = new ArrayList<>();
    InsuranceLicencesAdapter policyAdapter;
    ArrayList<Insurance> policyArray = new ArrayList<>();

    /**
     * Order matters: initViews must run first because it reads the model into employee and sets
     * menuModule, which setCommonNotes, setHistoryTableData and setAttachments all read.
     * setListeners also runs after initViews, so values set in code while loading the record do
     * not reach the change listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditVandorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        setCommonNotes();
        setHistoryTableData();

        // Terms may arrive after a network call; the callback first rebuilds invoiceTermList with
        // its placeholder and only then binds the spinner, because setPaymentTermsSpinner indexes
        // into that list.
        ApiCallHandler.getInstance().initCallForTerms(this, true, () -> {
            setInvoiceTermsData();
            setPaymentTermsSpinner();
        });

        // The bottom bar is hidden while the soft keyboard is open and restored through
        // showBottomView when it closes, so it does not sit above the keyboard.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                showBottomView(binding.llBottomView);
            }
        });

        // A caller may pass the index of the tab to open in the "Tab" extra. An index with no tab
        // makes requireNonNull throw; the catch leaves the screen on Details.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When custom field definitions finish loading, the custom fields view is refreshed so it
        // shows them.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData());
    }

    /**
     * Reads the current model, builds the tabs, sets labels, masks and filters, then either fills
     * the form from the record through updateData or prepares an empty add form. It also sets
     * mAPIService and gson, which the delete calls and onBackPressed rely on later.
     */
    private void initViews() {
        menuModule = application.getModule("vendors");
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_vendor));
        // Only an Employee model counts as an edit; any other model type leaves employee null and
        // the screen in add mode.
        if (application.getModelType() instanceof Employee)
            employee = (Employee) application.getModelType();

        initTabViews();
        onTabChange("Details");

        directoryMenu = application.getModule("directories");
        // Money labels carry the current currency sign in brackets, for example "Billing Rate
        // ($)".
        binding.letBillingRate.setLabelName(languageHelper.getStringFromId(R.string.txt_billing_rate) + " (" + currentCurrencySign + ")");
        binding.letOpeningBal.setLabelName(languageHelper.getStringFromId(R.string.txt_opening_balance) + " (" + currentCurrencySign + ")");
        mAPIService = ConstantData.getAPIService(this);
        gson = new Gson();
        setAttachments();
        // The zip field label switches between "Postal" and "Zip" according to isPostalZip.
        if (isPostalZip()) {
            binding.letZip.setLabelName("Postal");
        } else {
            binding.letZip.setLabelName("Zip");
        }

        // A missing user setting throws and is caught here, leaving phoneFormatT empty so the
        // default format is used below.
        String phoneFormatT = "";
        try {
            phoneFormatT = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phoneFormat = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(phoneFormatT)) {
                // Each "x" in the lowercased user format becomes "9" before it is used as the
                // mask; for example "(xxx) xxx-xxxx" becomes "(999) 999-9999". An empty setting
                // keeps ConstantData.DEFAULT_PHONE_FORMATE.
                phoneFormat = phoneFormatT.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same mask is applied to phone, cell and fax, so the three fields accept the same
        // pattern.
        binding.letPhone.setMask(phoneFormat);
        binding.letCell.setMask(phoneFormat);
        binding.letFax.setMask(phoneFormat);
        binding.letBillingRate.addFilter(EditTextInputFilters.filter_3_2);
        binding.letOpeningBal.addFilter(EditTextInputFilters.filter_5_2);

        // The TPAR box is shown only for QB users whose QB country is "AU", the 1099 box for any
        // QB user. saveRecord sends "0" for either box while it stays hidden.
        if (SettingsManager.INSTANCE.isQBUser() && SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("AU")) {
            binding.cbTpar.setVisibility(View.VISIBLE);
        }
        if (SettingsManager.INSTANCE.isQBUser()) {
            binding.cbVendor1099.setVisibility(View.VISIBLE);
        }

        // Edit mode fills the form from the record; add mode hides secondary fields, offers import
        // from the phone's contacts and hides insurance and licenses, which need a saved record
        // id.
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            binding.incBtnImportFromPhone.tvImportFromPhone.setVisibility(View.VISIBLE);
            binding.incInsuranceCertificateLayout.llInsurance.setVisibility(View.GONE);
            binding.incLicensesCertificateLayout.llLicenses.setVisibility(View.GONE);

            CustomDateFormat format = new CustomDateFormat(application.getDateFormat(), application);
            format.format(CustomCalendar.getInstance(application).getTime());

            CustomDateFormat format1 = new CustomDateFormat("hh:mm a", application);
            format1.format(CustomCalendar.getInstance(application).getTime());
            // In add mode custom field definitions are fetched from the module dashboard, since
            // there is no record to carry them.
            getCustomField(true);

            // Any focus change on the company field while it holds text copies the company name
            // into name-on-check, overwriting what was typed there.
            binding.letCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!binding.letCompanyName.getText().isEmpty()) {
                        binding.letNameOnCheck.setText(binding.letCompanyName.getText());
                    }
                }
            });
            // A record that does not exist yet has no history, so that tab is removed.
            removeTab(binding.incTablayout.bottomTabs, "History");
        }

        // When a single character is typed, the filter returns an empty replacement for anything
        // outside letters, digits and "-", which drops it; returning null keeps the input as
        // typed. Input of more than one character at once, such as a paste, passes through
        // unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            // Allow only alphanumeric characters and specified characters
            if (source.length() == 1 && !"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-".contains(source.toString())) {
                return "";
            }
            return null;
        };
        // The filter is applied to the field that saveRecord sends as business_id.
        binding.letTxtId.addFilter(filter);
    }

    /**
     * Details is always added; History only for an existing record; Custom only when the user may
     * write custom fields, placed after History when History exists. The tab listener switches
     * panels by each tab's tag, so those tags must match the names onTabChange checks.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        if (employee != null) {
            binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("History"), 1);
            if (application.isWriteCustomFields()) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), 2);
            }
        } else if (application.isWriteCustomFields()) {
            binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), 1);
        }
        // With only the Details tab there is nothing to switch between, so the tab bar is hidden.
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        }

        // Tab selection is routed by the tab's tag; a tab without a tag makes requireNonNull throw
        // inside the listener.
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    }


    /**
     * Resets to the details layout (scroll view shown, history and custom panels hidden, field
     * switcher hidden) and then adjusts for the tag, compared case-insensitively. An unknown tag
     * leaves the scroll view shown with no switcher.
     */
    private void onTabChange(String mTag) {
        binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);

        // The field switcher only applies to the details form, so only this tab shows it.
        if (mTag.equalsIgnoreCase("Details")) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
        } else if (mTag.equalsIgnoreCase("History")) {
            binding.nsScrollView.setVisibility(View.GONE);
            binding.llHistoryTab.setVisibility(View.VISIBLE);
        } else if (mTag.equalsIgnoreCase("Custom")) {
            binding.nsScrollView.setVisibility(View.GONE);
            binding.llCustomTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The attachment view needs the module first; for an existing record it is then loaded with
     * the record's stored files. updateData calls this again so the list matches a freshly saved
     * record.
     */
    private void setAttachments() {
        binding.incAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            binding.incAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    /**
     * For an existing record the notes view is bound to its id and notes and does not need saving.
     * For a new record it is marked new and needs-save, and its save request goes through callSave
     * below so the record is created first.
     */
    private void setCommonNotes() {
        binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
        if (employee != null) {
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(employee.getUser_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setNew(false);
            binding.incEditCommonNoteLayout.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(employee.getNotes_data());
        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNew(true);
            binding.incEditCommonNoteLayout.editCommonNotes.setNeedToSave(true);
        }
        // Setting ACTION to "addNote" and clicking Save makes saveRecord rebind the notes view to
        // the new record and then start adding the note.
        binding.incEditCommonNoteLayout.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                binding.incHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    /**
     * Copies the record into the form, computes the money summary, loads contacts, insurance,
     * licenses, services and tags, then recomputes which fields the common view hides. It runs on
     * first load and again after a save with an ACTION other than "addNote".
     */
    private void updateData() {
        binding.incInsuranceCertificateLayout.ivAddInsurance.setVisibility(View.VISIBLE);
        binding.incLicensesCertificateLayout.ivAddLicenses.setVisibility(View.VISIBLE);
        binding.incLicensesCertificateLayout.llLicenses.setVisibility(View.VISIBLE);
        binding.incInsuranceCertificateLayout.llInsurance.setVisibility(View.VISIBLE);

        binding.incBtnImportFromPhone.tvImportFromPhone.setVisibility(View.GONE);
        binding.letCompanyName.setText(employee.getCompany_name());
        binding.letFirstName.setText(employee.getFirst_name());
        binding.letLastName.setText(employee.getLast_name());

        binding.editPhoneExt.setText(employee.getPhone_ext());
        binding.letPhone.setText(employee.getPhone());
        binding.letCell.setText(employee.getCell());
        binding.letFax.setText(employee.getFax());
        // Phone, cell and fax keep their loaded text as content description; the text watchers in
        // setListeners compare against it to tell a real edit from the loaded value.
        binding.letPhone.setContentDescription(binding.letPhone.getText());
        binding.letCell.setContentDescription(binding.letCell.getText());
        binding.letFax.setContentDescription(binding.letFax.getText());

        binding.letTitle.setText(employee.getTitle());
        binding.letEmail.setText(employee.getEmail());
        binding.letEmail.setContentDescription(employee.getEmail());
        // An empty name-on-check falls back to the company name.
        binding.letNameOnCheck.setText(employee.getName_on_check().isEmpty() ? employee.getCompany_name() : employee.getName_on_check());
        binding.letWebsite.setText(employee.getWebsite());
        // Billing rate and opening balance arrive as strings, are converted to double by
        // getValueLongStringToDouble and formatted back through getDecimalValue for display.
        binding.letBillingRate.setText(getDecimalValue(getValueLongStringToDouble(employee.getBilling_rate())));
        binding.letPaymentTerms.setText(employee.getTerm_name());
        binding.letOpeningBal.setText(getDecimalValue(getValueLongStringToDouble(employee.getOpening_balance())));
        binding.letAcount.setText(employee.getAccount());
        binding.letTxtId.setText(employee.getBusiness_id());
        binding.letStreet.setText(employee.getAddress1());
        binding.letStreet2.setText(employee.getAddress2());
        binding.letCity.setText(employee.getCity());
        binding.letState.setText(employee.getState());
        binding.letZip.setText(employee.getZip());
        // Favorite is checked only when the stored value is "1", compared case-insensitively.
        binding.incRattingFavLayout.cbFavorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));


        // Owed and paid come from the server as strings and are divided by 100; an unparseable
        // value counts as 0. For example owed "125050" and paid "25000" give 1250.50 and 250.00,
        // and the balance below is 1000.50.
        double totalOwed = 0.0;
        try {
            totalOwed = Double.parseDouble(employee.getVendor_bill_owed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double owedAmt = totalOwed / 100;
        String owedAmount = "";
        try {
            owedAmount = getRoundedValue(owedAmt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double paidAmt = 0.0;
        try {
            paidAmt = Double.parseDouble(employee.getVendor_bill_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double totalPayAmt = paidAmt / 100;
        String paymentAmount = "";
        try {
            paymentAmount = getRoundedValue(totalPayAmt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the balance cannot be rounded, "0.00" is used; that value is only checked for
        // emptiness, so the total label is still set.
        double totalBalAmt = owedAmt - totalPayAmt;
        String balanceAmt = "";
        try {
            balanceAmt = getRoundedValue(totalBalAmt);
        } catch (Exception e) {
            e.printStackTrace();
            balanceAmt = "0.00";
        }

        // Owed and paid labels are set only when the server sent a value. tvBalanceAmount shows
        // the owed amount and tvTotalAmount shows owed minus paid, each with the currency sign and
        // big-number formatting.
        if (!employee.getVendor_bill_owed().isEmpty()) {
            binding.tvBalanceAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(owedAmt))); //format big number
        }
        if (!employee.getVendor_bill_payment().isEmpty()) {
            binding.tvPaidAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalPayAmt))); //format big number
        }
        if (!checkIsEmpty(balanceAmt)) {
            binding.tvTotalAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalBalAmt))); //format big number
        }

        // The stored rating is parsed as a whole number; an empty value leaves 0.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        binding.incRattingFavLayout.simpleRatingBar.setRating(rating);
        // These flags are compared with "1" case-sensitively; any other value leaves the box
        // unchecked.
        binding.cbTpar.setChecked(employee.getTpar().equals("1"));
        binding.cbVendor1099.setChecked(employee.getIs_vendor_1099().equals("1"));
        binding.checkBillable.setChecked(employee.getIs_billable().equals("1"));

        // Only an image value containing "https" is loaded into the profile picture with a
        // progress indicator.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        }
        // Clearing the tag marks the picture as unchanged, so Save does not upload it and
        // onBackPressed does not count it as an edit.
        binding.profilePic.setTag(null);

        binding.incEmailBounceLayout.tvHardBounce.setText(employee.getBounce_message());
        // The hard-bounce warning row is shown only when the email bounce status is "1".
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            binding.incEmailBounceLayout.llEmail.setVisibility(View.VISIBLE);
        } else {
            binding.incEmailBounceLayout.llEmail.setVisibility(View.GONE);
        }

        // Contacts come with the record; getContact replaces them later after the contact screen
        // reports a change.
        contactDatas = employee.getContacts();
        setContactAdapter();

        // Insurance and licenses come with the record; insuranceList and policyList rebuild their
        // adapters and hide each card when its list is empty.
        insuranceArray = employee.getInsurance();
        policyArray = employee.getLicenses();
        insuranceList();
        policyList();

        // Service names come from the cached ConstantData.scopeOfService list; when that cache is
        // empty it is fetched first and setScopeService runs from the request callback.
        if (ConstantData.scopeOfService != null && !ConstantData.scopeOfService.isEmpty()) {
            setScopeService();
        } else {
            getGroup();
        }
        selectTagUpdate();
        setAttachments();

        // The same created-by text is shown on the details, custom and history tabs.
        binding.incCreateByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.tvCreatedByHistory.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        // Posting to the main looper hides the keyboard after the work already queued on the main
        // thread has run.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(EditVendorActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // handleViewHideShow must run after the fields are filled, because for an existing record
        // it decides visibility from their text.
        handleViewHideShow();
        setCustomTabData();
    }

    /**
     * Builds a new adapter on each call, so calling it after any change to policyArray re-renders
     * the list. Click and delete actions go to editPolicy and deletePolicy with the adapter
     * position.
     */
    public void policyList() {
        policyAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance data, int position) {
                editPolicy(data, position);
            }

            @Override
            public void onDelete(Insurance data, int position) {
                deletePolicy(data.getId(), position);
            }
        });
        binding.incLicensesCertificateLayout.rvLicenses.setNestedScrollingEnabled(false);
        binding.incLicensesCertificateLayout.rvLicenses.setLayoutManager(new LinearLayoutManager(this));
        binding.incLicensesCertificateLayout.rvLicenses.setAdapter(policyAdapter);
        // The card is shown only when the list is non-null and non-empty.
        policyAdapter.doRefresh(policyArray);
        if (policyArray != null && !policyArray.isEmpty()) {
            binding.incLicensesCertificateLayout.cvLicensesData.setVisibility(View.VISIBLE);
        } else {
            binding.incLicensesCertificateLayout.cvLicensesData.setVisibility(View.GONE);
        }
    }

    /**
     * isBaseOpen blocks a second screen from opening on a double tap. A RESULT_OK reply reloads
     * both lists.
     */
    public void editPolicy(Insurance singleItem, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(this, AddPolicy.class);
            intent.putExtra("item_id", singleItem.getId());
            intent.putExtra("directory_id", employee.getUser_id());
            intent.putExtra("update", true);
            intent.putExtra("ispreview", false);
            intent.putExtra("data", singleItem);
            startActivityForResult(intent, RequestCodes.ADDED_POLICY);
        }
    }


    /**
     * Sends the delete op with the item id and company and user ids. On success the row at the
     * same position is removed locally and the list rebuilt, so the position must still index the
     * same item in policyArray. A server refusal shows its message and a transport failure shows
     * an error; the progress dialog is stopped in both cases.
     */
    public void deletePolicy(String opportunityId, int position) {
        startprogressdialog();
        String user_id = application.getUser_id();
        String company_id = application.getCompany_id();
        mAPIService.delete_lince(
                "delete_directory_insurance_license",
                String.valueOf(opportunityId),
                company_id,
                user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();

                // Nothing is shown for an unsuccessful HTTP status or an empty body; only the
                // progress dialog is stopped.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            policyArray.remove(position);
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
     * Builds one history table per module the user may read, each given a fixed position number
     * for the adapter; the email table is added without a permission check. With no record, or a
     * record without modules, each table gets an empty list.
     */
    private void setHistoryTableData() {
        ArrayList<VendorHistoryTableData> tableDataArray = new ArrayList<>();
        // Both the bills table and the bill payments table below depend on read access to "bills".
        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(1);
            if (employee != null && employee.getModules() != null) {
                tableData.setData(new ArrayList<>(employee.getModules().getBills()));
            } else {
                tableData.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData);
        }
        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(3);
            if (employee != null && employee.getModules() != null) {
                tableData.setData(new ArrayList<>(employee.getModules().getBill_payments()));
            } else {
                tableData.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData);
        }
        // The document writer table also requires a plan that is neither basic nor standard.
        if (hasAccessReadWithEnable("document_writer") && !isBasicPlan() && !isStandardPlan()) {
            VendorHistoryTableData tableData = new VendorHistoryTableData();
            tableData.setPosition(6);
            if (employee != null && employee.getModules() != null) {
                tableData.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
            } else {
                tableData.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData);
        }
        // Emails are added unconditionally, between document writer and expenses in list order.
        VendorHistoryTableData tableData = new VendorHistoryTableData();
        tableData.setPosition(7);
        if (employee != null && employee.getModules() != null) {
            tableData.setData(new ArrayList<>(employee.getModules().getEmails()));
        } else {
            tableData.setData(new ArrayList<>());
        }
        tableDataArray.add(tableData);
        if (hasAccessReadWithEnable("expenses")) {
            VendorHistoryTableData tableData1 = new VendorHistoryTableData();
            tableData1.setPosition(0);
            if (employee != null && employee.getModules() != null) {
                tableData1.setData(new ArrayList<>(employee.getModules().getExpenses()));
            } else {
                tableData1.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData1);
        }
        if (hasAccessReadWithEnable("forms_checklist")) {
            VendorHistoryTableData tableData1 = new VendorHistoryTableData();
            tableData1.setPosition(8);
            if (employee != null && employee.getModules() != null) {
                tableData1.setData(new ArrayList<>(employee.getModules().getForms_checklist()));
            } else {
                tableData1.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData1);
        }
        if (hasAccessReadWithEnable("projects")) {
            VendorHistoryTableData tableData1 = new VendorHistoryTableData();
            tableData1.setPosition(5);
            if (employee != null && employee.getModules() != null) {
                tableData1.setData(new ArrayList<>(employee.getModules().getProjects_directory()));
            } else {
                tableData1.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData1);
        }
        if (hasAccessReadWithEnable("purchase_orders")) {
            VendorHistoryTableData tableData1 = new VendorHistoryTableData();
            tableData1.setPosition(2);
            if (employee != null && employee.getModules() != null) {
                tableData1.setData(new ArrayList<>(employee.getModules().getPurchase_orders()));
            } else {
                tableData1.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData1);
        }
        if (hasAccessReadWithEnable("sub_contracts")) {
            VendorHistoryTableData tableData1 = new VendorHistoryTableData();
            tableData1.setPosition(4);
            if (employee != null && employee.getModules() != null) {
                tableData1.setData(new ArrayList<>(employee.getModules().getSub_contracts()));
            } else {
                tableData1.setData(new ArrayList<>());
            }
            tableDataArray.add(tableData1);
        }

        // Tables are handed to the adapter in the order they were added, with each table's
        // position set above.
        VendorHistoryTableAdapter historyTableAdapter = new VendorHistoryTableAdapter(tableDataArray);
        binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistoryTableData.setNestedScrollingEnabled(false);
        binding.rvHistoryTableData.setAdapter(historyTableAdapter);
    }


    /**
     * Same flow as policyList for the insurance list and card, routing clicks to editInsurance and
     * deleteInsurance.
     */
    public void insuranceList() {
        insuranceAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance data, int position) {
                editInsurance(data, position);
            }

            @Override
            public void onDelete(Insurance data, int position) {
                deleteInsurance(data.getId(), position);
            }
        });
        binding.incInsuranceCertificateLayout.rvInsurance.setNestedScrollingEnabled(false);
        binding.incInsuranceCertificateLayout.rvInsurance.setLayoutManager(new LinearLayoutManager(this));
        binding.incInsuranceCertificateLayout.rvInsurance.setAdapter(insuranceAdapter);
        insuranceAdapter.doRefresh(insuranceArray);
        if (insuranceArray != null && !insuranceArray.isEmpty()) {
            binding.incInsuranceCertificateLayout.cvInsuranceData.setVisibility(View.VISIBLE);
        } else {
            binding.incInsuranceCertificateLayout.cvInsuranceData.setVisibility(View.GONE);
        }
    }

    /**
     * Opens AddInsurance in update mode with the item, and guards with isBaseOpen against opening
     * twice; a RESULT_OK reply reloads both lists through getInsuranceLicenses.
     */
    public void editInsurance(Insurance singleItem, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(this, AddInsurance.class);
            intent.putExtra("item_id", singleItem.getId());
            intent.putExtra("directory_id", employee.getUser_id());
            intent.putExtra("update", true);
            intent.putExtra("ispreview", false);
            intent.putExtra("data", singleItem);
            startActivityForResult(intent, RequestCodes.ADDED_INSURANCE);
        }
    }

    /**
     * Uses the same delete op as deletePolicy. On success the row at the given position is removed
     * from insuranceArray and the list rebuilt; isApiCall is also set so leaving the screen
     * returns RESULT_OK.
     */
    public void deleteInsurance(String opportunityId, int position) {
        startprogressdialog();
        String user_id = application.getUser_id();
        String company_id = application.getCompany_id();
        mAPIService.delete_lince(
                "delete_directory_insurance_license",
                String.valueOf(opportunityId),
                company_id,
                user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            insuranceArray.remove(position);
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
     * Reloads both insurance and license lists from the server with op get_directory_licenses and
     * rebuilds both adapters. A response without data or without success "1" leaves the current
     * lists unchanged; a request failure shows an error toast.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("op", "get_directory_licenses");
            params.put("directory_id", employee.getUser_id());
            new PostRequest(this, params, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String responseObject) {
                    // The response is parsed as EmployeeDetails, and only the insurance and
                    // license lists of its data are used.
                    EmployeeDetails dailyLogData = new Gson().fromJson(responseObject, EmployeeDetails.class);
                    if (dailyLogData != null && dailyLogData.getData() != null) {
                        if (dailyLogData.getSuccess().equalsIgnoreCase("1")) {
                            insuranceArray = dailyLogData.getData().getInsurance();
                            policyArray = dailyLogData.getData().getLicenses();
                            insuranceList();
                            policyList();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {
                    ContractorApplication.showErrorToast(EditVendorActivity.this, error);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the custom tab from the record's stored field definitions and form values.
     */
    private void setCustomTabData() {
        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());
    }

    /**
     * Builds the custom field views from the definitions and saved values, then shows either the
     * fields or the empty-state panel; nothing happens if the custom fields view is missing.
     */
    public void setCustomFields(ArrayList<CustomField> data, JsonObject form_array) {
        if (binding.incFragmentCustomFieldsDailyLog.customFieldsView != null) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(data, form_array, true);
            setCustomFields(data);
        }
    }

    /**
     * The empty-state text uses the directory module's plural name for both placeholders of the
     * format string; the panel is shown only when there are no definitions.
     */
    public void setCustomFields(ArrayList<CustomField> data) {
        binding.incFragmentCustomFieldsDailyLog.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getPlural_name(), directoryMenu.getPlural_name()));
        if (data.isEmpty()) {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.GONE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads custom field definitions for a new record from the module dashboard, reading
     * module_setting.custom_field_form_json_decode. It returns at once for an existing record,
     * whose definitions come with the record, or when the user may not write custom fields. Parse
     * errors and request failures leave the tab as it is.
     */
    private void getCustomField(boolean isLoader) {
        if (employee != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        // The module id comes from menuModule, which initViews sets before this is called; the
        // dir_type "22" matches the type saveRecord sends.
        params.put("module_id", menuModule.getModule_id());
        params.put("dir_type", "22");
        new PostRequest(this, params, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responseObject) {
                try {
                    JSONObject jObject = new JSONObject(responseObject);
                    JSONObject jModule = jObject.getJSONObject("module_setting");
                    String customFieldData = jModule.getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    ArrayList<CustomField> customFields = gson.fromJson(customFieldData, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(customFields, null);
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
     * The picker is opened on phone entries, so the returned URI points at a single phone row that
     * importedContact reads first.
     */
    private void pickContact() {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, REQ_PICK_CONTACT);
    }

    /**
     * Registers the handlers for every control on the form; it runs after initViews so values
     * loaded from the record do not trigger change flags.
     */
    private void setListeners() {
        // The listener does not check fromUser, so any rating change, by the user or from code,
        // marks the form as changed.
        binding.incRattingFavLayout.simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(this);
        });

        // Adding a license or insurance needs the record id, which is why updateData only shows
        // these buttons for an existing record.
        binding.incLicensesCertificateLayout.ivAddLicenses.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddPolicy.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, RequestCodes.ADDED_POLICY);
            }
        });
        binding.incInsuranceCertificateLayout.ivAddInsurance.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddInsurance.class);
                intent.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent, RequestCodes.ADDED_INSURANCE);
            }
        });
        binding.incEmailBounceLayout.llEmail.setVisibility(View.GONE);
        // Favorite and billable changes are not part of the JSON comparison on back, so they set
        // isSaveChanges directly.
        binding.incRattingFavLayout.cbFavorite.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            isSaveChanges = true;
        });
        binding.checkBillable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EditVendorActivity.this);
                isSaveChanges = true;
            }
        });

        // The plus icon reuses the profile picture's click handler, so both go through the same
        // permission check and image dialog.
        binding.ivProfilePlus.setOnClickListener(v -> {
            binding.profilePic.performClick();
        });
        // Show-all reveals the views in hideShowView. Show-common first recomputes that list from
        // the current field text, so for an existing record, fields filled since the last check
        // stay visible when the rest are hidden.
        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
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

        binding.incAdditionContactLayout.editAdditionContactView.setListener(this);

        // Choosing a place suggestion fetches its details, writes the place name to street, clears
        // street 2 and zip, then fills city from LOCALITY, state from the short
        // ADMINISTRATIVE_AREA_LEVEL_1 name and zip from POSTAL_CODE. City and state keep their old
        // text when the place lacks those parts.
        binding.letStreet.setOnPlaceSelectedListener((result) -> binding.letStreet.getTextView()
                .getDetailsFor(result, new DetailsCallback() {
                    @Override
                    public void onSuccess(final PlaceDetails details) {
                        binding.letStreet.getTextView().setText(details.name);
                        binding.letStreet2.setText("");
                        binding.letZip.setText("");
                        // A component can carry several types, so each type is checked and one
                        // component may fill more than one field.
                        for (AddressComponent addressComponent : details.address_components) {
                            for (AddressComponentType addressComponentType : addressComponent.types) {
                                switch (addressComponentType) {
                                    case LOCALITY:
                                        binding.letCity.setText(addressComponent.long_name);
                                        break;
                                    case ADMINISTRATIVE_AREA_LEVEL_1:
                                        binding.letState.setText(addressComponent.short_name);
                                        break;
                                    case POSTAL_CODE:
                                        binding.letZip.setText(addressComponent.long_name);
                                        break;
                                }
                            }
                        }

                        // The progress dialog covers the 700 ms delay before the suggestion
                        // dropdown is dismissed.
                        hideSoftKeyboardRunnable(EditVendorActivity.this);
                        startprogressdialog();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            binding.letStreet.getTextView().dismissDropDown();
                            stopprogressdialog();
                        }, 700);
                    }

                    @Override
                    public void onFailure(final Throwable failure) {
                        Log.d("test", "failure " + failure);
                    }
                }));

        // Importing from the phone asks for contact permission first; a denial does nothing.
        binding.incBtnImportFromPhone.tvImportFromPhone.setOnClickListener(v -> PermissionHelper.getInstance().checkContactPermission(EditVendorActivity.this, v, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                pickContact();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));

        // The profile image dialog opens only after storage and camera permission is granted; its
        // camera, gallery and crop results come back in onActivityResult.
        binding.profilePic.setOnClickListener(v -> PermissionHelper.getInstance().checkStorageWithCameraPermission(EditVendorActivity.this, binding.profilePic, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                DialogHandler.profileImageSetDialog(EditVendorActivity.this);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }));

        // The keyboard is hidden first so a value still being typed is committed before validation
        // reads the fields.
        binding.incHeaderToolbar.SaveBtn.setOnClickListener(view -> {

            hideSoftKeyboardRunnable(EditVendorActivity.this);
            // The button is disabled while saving and re-enabled when the save request ends or
            // when the upload screen returns without success.
            if (isValidData()) {
                binding.incHeaderToolbar.SaveBtn.setClickable(false);
                binding.incHeaderToolbar.SaveBtn.setEnabled(false);
                // A new profile image is uploaded first through FileUploadHelperActivity. Request
                // 123456 then calls saveData with the uploaded URL.
                if (binding.profilePic.getTag() != null) {
                    ImageSelect imageSelect = new ImageSelect();
                    imageSelect.setPath(binding.profilePic.getTag().toString());
                    File mFile = new File(binding.profilePic.getTag().toString());
                    // The upload name is the part after the last "/" of the tagged path, for
                    // example "/data/cache/crop.jpg" gives "crop.jpg".
                    imageSelect.setImageName(mFile.getAbsolutePath().substring(mFile.getAbsolutePath().lastIndexOf("/") + 1));
                    ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
                    imageSelectArrayList.add(imageSelect);
                    // The image list travels to FileUploadHelperActivity through the intent map
                    // under "attachments", and onActivityResult reads the uploaded URL back from
                    // the same entry.
                    application.getIntentMap().put("attachments", imageSelectArrayList);
                    Intent intent = new Intent(EditVendorActivity.this.context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) EditVendorActivity.this.context).startActivityForResult(intent, 123456);
                } else {
                    saveData("");
                }
            } else {
                // A failed validation clears ACTION and isBaseOpen so a later save or child screen
                // starts clean.
                ACTION = "";
                isBaseOpen = false;
            }
        });
        // Cancel goes through onBackPressed so unsaved edits still trigger the save-changes
        // dialog.
        binding.incHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());
        // The current selection is copied into ConstantData.serviceDataHashMap for ServicesDialog
        // to edit; on result 10 that map becomes the new selection.
        binding.letScopeOfService.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                ConstantData.serviceDataHashMap = new LinkedHashMap<>(scopeOfWork);
                Intent intent = new Intent(EditVendorActivity.this, ServicesDialog.class);
                intent.putExtra("op", "get_scope_services");
                intent.putExtra("from", "vendor");
                startActivityForResult(intent, 200);
            }
        });
        // The tag map is passed through the intent map; result 11 reads it back and marks the form
        // as changed.
        binding.letTags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent intent = new Intent(EditVendorActivity.this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        // The field itself is not a spinner, so a tap opens the hidden spinner's list.
        binding.letPaymentTerms.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letPaymentTerms.getSpinner().performClick();
        });
        // Position 0 is the placeholder: the field then shows the record's stored term name if it
        // has one, otherwise it is cleared. Any other position shows that term's name.
        binding.letPaymentTerms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    binding.letPaymentTerms.setText(invoiceTermList.get(position).getName());
                } else {
                    if (employee != null && employee.getTerm_name() != null && (!employee.getTerm_name().isEmpty() || !employee.getTerm_name().trim().equalsIgnoreCase(""))) {
                        binding.letPaymentTerms.setText(employee.getTerm_name());
                    } else {
                        binding.letPaymentTerms.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fax, cell and phone flag a change only when their text differs from the content
        // description set by updateData. For a new record no description is set, so these watchers
        // never flag.
        binding.letFax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letFax.getContentDescription() != null && !binding.letFax.getContentDescription().equals(binding.letFax.getText())) {
                    isSaveChanges = true;
                }
            }
        });

        binding.letCell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letCell.getContentDescription() != null && !binding.letCell.getContentDescription().equals(binding.letCell.getText())) {
                    isSaveChanges = true;
                }
            }
        });

        binding.letPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letPhone.getContentDescription() != null && !binding.letPhone.getContentDescription().equals(binding.letPhone.getText())) {
                    isSaveChanges = true;
                }
            }
        });
    }

    /**
     * Pending attachment images are uploaded first and saveRecord runs in the upload callback, so
     * the request carries their uploaded list. url is the uploaded profile image URL, or empty
     * when the picture did not change.
     */
    private void saveData(String url) {
        if (binding.incAttachmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.incAttachmentViewLayout.editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(url);
            });
        } else {
            startprogressdialog();
            saveRecord(url);
        }
    }

    /**
     * Collects the form into request parameters and posts them with the uploaded images, then
     * handles the outcome according to ACTION.
     */
    private void saveRecord(String url) {
        String term_id = "";
        // The term id comes from the selected spinner item; position 0 leaves it empty, and an
        // index outside the list is caught and also leaves it empty.
        int selPosition = binding.letPaymentTerms.getSpinner().getSelectedItemPosition();
        if (selPosition != 0) {
            try {
                Types types = invoiceTermList.get(selPosition);
                term_id = types.getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If no term is selected but the field still shows text for an existing record, the
        // record's stored term id is kept.
        if (employee != null && !binding.letPaymentTerms.getText().isEmpty() && term_id.isEmpty()) {
            term_id = employee.getTerm_id();
        }

        // Tag ids are joined with commas in map order; for example ids "4" and "9" give "4,9", and
        // an empty map gives an empty string.
        StringBuilder myTags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tag = tagCategoryHashMap.get(key);
                if (tag != null) {
                    if (myTags.toString().equalsIgnoreCase("")) {
                        myTags = new StringBuilder(tag.getTag_id());
                    } else {
                        myTags.append(",").append(tag.getTag_id());
                    }
                }
            }
        }
        // Service ids are joined the same way, in the order the selection was built.
        StringBuilder scopeOfWork1 = new StringBuilder();
        for (String key : scopeOfWork.keySet()) {
            ServiceData phase = scopeOfWork.get(key);
            if (phase != null) {
                if (scopeOfWork1.toString().equalsIgnoreCase("")) {
                    scopeOfWork1 = new StringBuilder(phase.getService_id());
                } else {
                    scopeOfWork1.append(",").append(phase.getService_id());
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        // A new record is added with status "0" and the uploaded image URL, which may be empty. An
        // update sends the record id and keeps the record's projects, color and deleted state.
        if (employee == null) {
            params.put("op", "add_directory");
            params.put("image", url);
            params.put("status", "0");
        } else {
            params.put("op", "update_directory");
            params.put("directory_id", employee.getUser_id().trim());
            params.put("assigned_projects", employee.getAssigned_projects());
            // An update keeps the stored image unless a new URL was uploaded.
            if (checkIsEmpty(url)) {
                params.put("image", employee.getImage());
            } else {
                params.put("image", url);
            }
            params.put("dir_color", employee.getDir_color());
            params.put("status", employee.getIs_deleted());
        }
        // A hidden checkbox always sends "0", whatever its checked state.
        if (binding.cbTpar.getVisibility() == View.VISIBLE && binding.cbTpar.isChecked()) {
            params.put("tpar", "1");
        } else {
            params.put("tpar", "0");
        }
        if (binding.cbVendor1099.getVisibility() == View.VISIBLE && binding.cbVendor1099.isChecked()) {
            params.put("is_vendor_1099", "1");
        } else {
            params.put("is_vendor_1099", "0");
        }
        // Billable follows the same rule: "1" only when the box is visible and checked.
        params.put("is_billable", binding.checkBillable.getVisibility() == View.VISIBLE ? binding.checkBillable.isChecked() ? "1" : "0" : "0");
        params.put("city", binding.letCity.getText());
        params.put("state", binding.letState.getText());
        params.put("zip", binding.letZip.getText());
        params.put("phone_ext", getText(binding.editPhoneExt));
        params.put("tags", myTags.toString());
        params.put("first_name", binding.letFirstName.getText());
        params.put("last_name", binding.letLastName.getText());
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());
        // Notes are sent from the record as loaded, not from the notes view; a new record sends an
        // empty string.
        params.put("notes", employee == null ? "" : employee.getNotes());
        params.put("title", binding.letTitle.getText());
        params.put("cell", binding.letCell.getText());
        params.put("phone", binding.letPhone.getText());
        params.put("email", binding.letEmail.getText());
        params.put("services", scopeOfWork1.toString());
        params.put("fax", binding.letFax.getText());
        params.put("name_on_check", binding.letNameOnCheck.getText());
        params.put("website", binding.letWebsite.getText());
        params.put("opening_balance", getValueString(binding.letOpeningBal.getText()));
        params.put("account", binding.letAcount.getText());
        params.put("business_id", binding.letTxtId.getText());
        params.put("billing_rate", getValueString(binding.letBillingRate.getText()));
        params.put("use_billing_rate", "1");
        params.put("address1", binding.letStreet.getText());
        params.put("address2", binding.letStreet2.getText());
        params.put("company_name", binding.letCompanyName.getText());
        // Type "22" matches the dir_type used when custom field definitions are loaded for a new
        // record.
        params.put("type", "22");
        params.put("term_id", term_id);
        // The rating is sent as a whole number, so 3.5 stars becomes "3".
        params.put("rating", String.valueOf((int) binding.incRattingFavLayout.simpleRatingBar.getRating()));
        params.put("is_favorite", binding.incRattingFavLayout.cbFavorite.isChecked() ? "1" : "0");
        params.put("attach_image", binding.incAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> jsonObjectArrayList1 = ConstantData.getImageJsonObject(binding.incAttachmentViewLayout.editAttachmentView.getUploadedImageList());
        // Custom field values are merged into the same request; for a new record empty custom
        // field and record ids are passed.
        params.putAll(CommonApisCalls.saveCustomField2(this, binding.incFragmentCustomFieldsDailyLog.customFieldsView, employee == null ? "" : employee.getCustom_field_id(), employee == null ? "" : employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));

        // PostRequest2 sends the parameter map together with the JSON list built from the uploaded
        // attachment images.
        new PostRequest2(this, params, jsonObjectArrayList1, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responseObject) {
                // The button is re-enabled on any response, success or not, so the user can retry.
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incHeaderToolbar.SaveBtn.setClickable(true);
                EmployeeDetails dailyLogData = new Gson().fromJson(responseObject, EmployeeDetails.class);
                if (dailyLogData != null) {
                    // Only a success of "1" counts; otherwise ACTION is cleared and the server's
                    // message is shown.
                    if (dailyLogData.getSuccess().equalsIgnoreCase("1")) {

                        if (employee == null) {
                            // The analytics event is sent only when a record was added, not
                            // updated.
                            application.cleverTapEventTracking(menuModule, "Added");
                        }
                        try {
                            // The directory list is asked to refresh; if it is not available the
                            // exception is caught and the save flow continues.
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // From here the screen holds the saved record, so the ACTION branches
                        // below run in edit mode.
                        employee = dailyLogData.getData();
                        try {
                            // No pending action means a plain save, which leaves for the preview.
                            // After "addNote" the notes view is rebound to the new record and
                            // opens its add flow; any other action refreshes the whole form and
                            // opens the contact screen.
                            if (ACTION.isEmpty()) {
                                openPreview();
                            } else if (ACTION.equalsIgnoreCase("addNote")) {
                                setCommonNotes();
                                binding.incEditCommonNoteLayout.editCommonNotes.performAddClick();
                                ACTION = "";
                            } else {
                                ACTION = "";
                                updateData();
                                setCommonNotes();
                                onAddContactClick();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ACTION = "";
                        ContractorApplication.showToast(EditVendorActivity.this, dailyLogData.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incHeaderToolbar.SaveBtn.setClickable(true);
            }
        }).execute();
    }

    /**
     * Makes the saved record the application's current model so the next screen reads it, then
     * ends this screen on both paths.
     */
    private void openPreview() {
        application.setModelType(employee);
        // When opened from the preview, the screen returns RESULT_OK with the selected tab
        // tag instead of starting a new preview.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                // The selected tab's tag goes back so the caller can reopen the same tab; a
                // missing tab is caught and the extra is left out.
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Without a preview to return to, a new preview is started for the record and this
            // screen finishes.
            Intent intent = new Intent(EditVendorActivity.this, VendorPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Yes runs the normal Save flow; no leaves through onBackPressedWithExit without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Fetches scope services with status "0", caches them in ConstantData.scopeOfService so later
     * screens skip the request, and applies them to this record. A response without success "1" or
     * without data changes nothing.
     */
    private void getGroup() {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_scope_services");
        params.put("status", "0");
        new PostRequest(this, params, true, json -> {
            ServiceResponce scopeServiceResponce = new Gson().fromJson(json, ServiceResponce.class);
            if (scopeServiceResponce.getSuccess().equalsIgnoreCase("1")) {
                if (scopeServiceResponce.getData() != null) {
                    ConstantData.scopeOfService = scopeServiceResponce.getData();
                    setScopeService();
                }
            }
        }).execute();
    }

    /**
     * Reloads the additional contacts after the contact screen reports a change; with no record
     * there is nothing to load.
     */
    public void getContact() {
        if (employee == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_additional_contacts");
        params.put("directory_id", employee.getUser_id());
        new PostRequest(this, params, true, json -> {
            ContactResponce contactResponce = new Gson().fromJson(json, ContactResponce.class);
            if (contactResponce.getSuccess().equalsIgnoreCase("1")) {
                if (contactResponce.getData() != null) {
                    contactDatas = contactResponce.getData();
                    setContactAdapter();
                }

            }
        }).execute();
    }

    /**
     * For an existing record, selects the term whose key matches the record's term key, or the
     * placeholder at 0 when none matches. For a new record it clears the field and selects the
     * company default term if one matches. The spinner listener in setListeners then writes the
     * chosen name into the field.
     */
    private void setPaymentTermsSpinner() {
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, invoiceTermList);
        binding.letPaymentTerms.getSpinner().setAdapter(adapter);
        try {
            int position = 0;
            if (employee != null) {
                // The placeholder at index 0 has no key set, so comparing it can throw; the catch
                // leaves the selection as it is.
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types types = invoiceTermList.get(i);
                    if (types.getKey().equalsIgnoreCase(employee.getTerm_key())) {
                        position = i;
                        break;
                    }
                }
                binding.letPaymentTerms.getSpinner().setSelection(position);
            } else {
                binding.letPaymentTerms.setText("");
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types types = invoiceTermList.get(i);
                    if (types.getKey().equalsIgnoreCase(application.getDefault_term())) {
                        binding.letPaymentTerms.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list with the placeholder at index 0 followed by the application's invoice
     * terms, each keyed by its term id; the term at index i of the application list sits at
     * spinner position i + 1.
     */
    private void setInvoiceTermsData() {
        invoiceTermList = new ArrayList<>();
        Types select = new Types();
        select.setName("Select Payment Term");
        invoiceTermList.add(select);
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types termsData = new Types();
            termsData.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            termsData.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(termsData);
        }
    }

    /**
     * The second argument is passed as true to the contact view together with the list.
     */
    public void setContactAdapter() {
        binding.incAdditionContactLayout.editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * Splits the record's comma-separated service ids and keeps each one that matches a cached
     * service id, compared case-insensitively after trimming the cached id; for example "3,7" with
     * cached ids 3 and 7 selects both. Ids not found in the cache are skipped. Any exception, such
     * as one from a null record, is caught and the display is still refreshed.
     */
    private void setScopeService() {
        String[] data;
        try {
            if (employee.getServices() != null && !employee.getServices().isEmpty()) {
                if (employee.getServices().contains(",")) {
                    data = employee.getServices().split(",");
                } else {
                    data = new String[]{employee.getServices()};
                }
                for (String datum : data) {
                    for (int j = 0; j < ConstantData.scopeOfService.size(); j++) {
                        ServiceData serviceData = ConstantData.scopeOfService.get(j);
                        if (datum.equalsIgnoreCase(serviceData.getService_id().trim())) {
                            scopeOfWork.put(datum, serviceData);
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
     * Shows up to two names joined by ", ", and for three or more only a count such as "3
     * Selected"; an empty map clears the field.
     */
    private void selectScopOfWork() {
        if (scopeOfWork.size() != 0) {
            if (scopeOfWork.size() <= 2) {
                StringBuilder service = new StringBuilder();
                for (String key : scopeOfWork.keySet()) {
                    ServiceData serviceData = scopeOfWork.get(key);
                    if (serviceData != null) {
                        if (service.toString().equalsIgnoreCase("")) {
                            service = new StringBuilder(serviceData.getName());
                        } else {
                            service.append(", ").append(serviceData.getName());
                        }
                    }
                }
                binding.letScopeOfService.setText(service.toString());
            } else {
                binding.letScopeOfService.setText(scopeOfWork.size() + " Selected");
            }
        } else {
            binding.letScopeOfService.setText("");
        }
    }

    /**
     * Pairs the record's comma-separated tag ids with its comma-separated tag names by position;
     * for example ids "4,9" and names "Roof,Paint" give 4 to Roof and 9 to Paint. The map is
     * replaced first, so earlier selections are dropped.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap = new LinkedHashMap<>();
        String[] data1;
        String[] data;
        try {
            if (!checkIsEmpty(employee.getTags())) {
                if (employee.getTags().contains(",")) {
                    data = employee.getTags().split(",");
                } else {
                    data = new String[]{employee.getTags()};
                }
                // If there are fewer names than ids, indexing the name array throws, the loop
                // stops, and the tags paired so far are kept.
                if (employee.getTags_name().contains(",")) {
                    data1 = employee.getTags_name().split(",");
                } else {
                    data1 = new String[]{employee.getTags_name()};
                }
                for (int i = 0; i < data.length; i++) {
                    String tagId = data[i];
                    TagCategoryData tagCategoryData = new TagCategoryData();
                    tagCategoryData.setName(data1[i]);
                    tagCategoryData.setTag_id(tagId);
                    tagCategoryHashMap.put(tagId, tagCategoryData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    /**
     * Display follows the same rule as selectScopOfWork: up to two names, otherwise a count like
     * "3 Selected".
     */
    private void selectTags() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder tag = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                    if (tagCategoryData != null) {
                        if (tag.toString().equalsIgnoreCase("")) {
                            tag = new StringBuilder(tagCategoryData.getName());
                        } else {
                            tag.append(", ").append(tagCategoryData.getName());
                        }
                    }
                }
                binding.letTags.setText(tag.toString());
            } else {
                binding.letTags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            binding.letTags.setText("");
        }
    }

    /**
     * For an existing record, copies it, writes the current field values into the copy and
     * compares the two as JSON. A difference, a flagged change, a new profile picture or pending
     * attachment uploads opens the save-changes dialog; otherwise the screen exits. A new record
     * exits directly, even with text entered.
     */
    @Override
    public void onBackPressed() {
        if (employee != null) {
            // The stored rating is set to "" in the case checkIdIsEmpty accepts, so it matches the
            // copy, which stores "" for a zero rating below.
            if (checkIdIsEmpty(employee.getRating())) {
                employee.setRating("");
            }
            // The JSON round trip gives an independent copy, so writing form values into it leaves
            // employee unchanged for the comparison.
            Employee employee1 = gson.fromJson(gson.toJson(employee), Employee.class);
            try {
                employee1.setFirst_name(binding.letFirstName.getText());
                employee1.setLast_name(binding.letLastName.getText());
                employee1.setEmail(binding.letEmail.getText());
                employee1.setAddress1(binding.letStreet.getText());
                employee1.setAddress2(binding.letStreet2.getText());
                employee1.setCompany_name(binding.letCompanyName.getText());
                employee1.setTitle(binding.letTitle.getText());
                employee1.setPhone_ext(getText(binding.editPhoneExt));
                employee1.setZip(binding.letZip.getText());
                employee1.setState(binding.letState.getText());
                employee1.setCity(binding.letCity.getText());
                employee1.setWebsite(binding.letWebsite.getText());
                employee1.setAccount(binding.letAcount.getText());
                employee1.setBusiness_id(binding.letTxtId.getText());
                // The copy's term id is taken from the spinner, with the placeholder giving "", so
                // a changed payment term shows up in the comparison.
                int selPosition = binding.letPaymentTerms.getSpinner().getSelectedItemPosition();
                String term_id = "";
                if (selPosition != 0) {
                    try {
                        Types types = invoiceTermList.get(selPosition);
                        term_id = types.getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A zero rating is stored as "" and any other as a whole number, matching the
                // normalised original.
                float ratinVal = binding.incRattingFavLayout.simpleRatingBar.getRating();
                if (ratinVal == 0.0f) {
                    employee1.setRating("");
                } else {
                    employee1.setRating(String.valueOf((int) ratinVal));
                }
                employee1.setTerm_id(term_id);
                // Equal JSON with no flagged change still asks when a new profile picture is
                // tagged or attachment images are waiting to upload.
                if (gson.toJson(employee1).equals(gson.toJson(employee)) && !isSaveChanges) {
                    if (binding.profilePic.getTag() == null && !binding.incAttachmentViewLayout.editAttachmentView.isImageUpload() && !binding.incAttachmentViewLayout.editAttachmentView.isGalleryImageUpload()) {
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
     * Returns RESULT_OK when attachments, notes or insurance were changed on the server,
     * otherwise RESULT_CANCELED. An error while checking falls back to RESULT_OK.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            // The selected tab's tag goes back in the result so the caller can reopen the same
            // tab.
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (binding.incAttachmentViewLayout.editAttachmentView.isApiCall() || binding.incEditCommonNoteLayout.editCommonNotes.isApiCall() || isApiCall) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(EditVendorActivity.this);
        finish();
    }

    /**
     * A contact can only be attached to a saved record. For a new record ACTION "AddContact"
     * triggers Save, and after success saveRecord refreshes the form and calls this again, now
     * with a record.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        } else {
            ACTION = "AddContact";
            binding.incHeaderToolbar.SaveBtn.performClick();
        }
    }

    /**
     * Editing a contact passes the contact's own id as directory_id; the isBaseOpen guard stops a
     * double tap from opening two screens.
     */
    @Override
    public void onItemClick(ContactData data, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                Intent intent = new Intent(this, AdditionalContactActivity.class);
                intent.putExtra("directory_id", data.getContact_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", false);
                intent.putExtra("data", data);
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Each result is first passed to the attachment, notes and custom field views, which act on
     * their own request codes; the checks below then handle this screen's codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.incAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNoteLayout.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);

        // When isAndroid11 holds, images come back on requests 1 and 2; otherwise they arrive
        // through the ImagePicker library with request 100. Every path passes a bitmap to
        // setImageCrop.
        if (ContractorApplication.isAndroid11()) {
            try {
                // Camera capture
                if (requestCode == 1 && resultCode == Activity.RESULT_OK && DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                    String currentPhotoPath1 = DialogHandler.currentPhotoPath;
                    // The shared photo path is cleared before use so a later result cannot pick it
                    // up again.
                    DialogHandler.currentPhotoPath = null;
                    setImageCrop(ImageCaptureActivity.getOriginalRotation(currentPhotoPath1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Gallery pick
            if (requestCode == 2 && resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    setImageCrop(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            try {
                // Each picked image is decoded and sent to the crop screen in turn.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> images = ImagePicker.getImages(data);
                    for (Image image : images) {
                        Bitmap bitmap = null;
                        String realPath = image.getPath();
                        File FileAttachment = new File(realPath);
                        // If the picker's path is not an existing file, the path is resolved from
                        // the content URI instead.
                        if (!FileAttachment.exists()) {
                            realPath = RealPathUtil.getRealPath(this, image.getUri());
                        }

                        bitmap = ConstantData.decodeFile(realPath);
                        setImageCrop(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cropped profile image
        if (requestCode == 203) {
            // The crop result is read with CropImage.getActivityResult; only RESULT_OK changes the
            // picture.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The cropped file path becomes the profilePic tag, which Save uses as the signal
                // to upload a new image and onBackPressed counts as a change.
                String currentPhotoPath = resultUri.getPath();
                File FileAttachment = new File(currentPhotoPath);
                if (!FileAttachment.exists()) {
                    currentPhotoPath = RealPathUtil.getRealPath(this, resultUri);
                }
                binding.profilePic.setImageBitmap(bitmap);
                binding.profilePic.setTag(currentPhotoPath);
            }
        }

        // The contact screen reports a change with result code 3, which reloads the contact list
        // from the server.
        if (requestCode == 3) {
            if (resultCode == 3) {
                getContact();
            }
        }

        // A picked contact is imported only when the result carries a URI.
        if (requestCode == REQ_PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    importedContact(uri);
                }
            }
        }

        // Result 10 from the services dialog adopts the edited shared map and resets the shared
        // field to an empty map.
        if (requestCode == 200) {
            if (resultCode == 10) {
                scopeOfWork = ConstantData.serviceDataHashMap;
                ConstantData.serviceDataHashMap = new LinkedHashMap<>();
                selectScopOfWork();
            }
        }
        if (requestCode == 900) {
            if (resultCode == 11) {
                isSaveChanges = true;
                // The tag map comes back through the intent map and its entry is removed so a
                // later dialog does not read stale data.
                tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                application.getIntentMap().remove("tagCategoryHashMap");
                selectTags();
            }
        }
        // Either success reloads both and marks the record as changed for the caller.
        if (requestCode == RequestCodes.ADDED_INSURANCE || requestCode == RequestCodes.ADDED_POLICY) {
            if (resultCode == RESULT_OK) {
                isApiCall = true;
                getInsuranceLicenses();
            }
        }
        // On success the first uploaded item's URL is passed to saveData; any other result
        // re-enables Save, which was disabled when the upload started.
        if (requestCode == 123456 && resultCode == RESULT_OK) {
            try {
                ArrayList<ImageSelect> imageSelectArrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (imageSelectArrayList != null) {
                    saveData(imageSelectArrayList.get(0).getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 123456) {
            binding.incHeaderToolbar.SaveBtn.setClickable(true);
            binding.incHeaderToolbar.SaveBtn.setEnabled(true);
        }
    }

    /**
     * Converts the bitmap to a URI with getImageUri and opens the crop screen with guidelines on;
     * a null URI skips cropping.
     */
    public void setImageCrop(Bitmap bitmap1) {
        Uri uri = getImageUri(this, bitmap1);
        if (uri != null) {
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
    }

    /**
     * Reads the picked phone row, then queries by contact id for phone numbers by type, the
     * structured name, the first email, the organization and the first postal address, closing
     * each cursor. It then clears the main form fields and fills them from what was found.
     */
    private void importedContact(Uri uri) {
        try {
            String id = "", contactId = "", name = "", number = "";
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            String mobileNumber = "", workNumber = "", phoneNumber = "", otherNumber = "";
            String firstName = "", middleName = "", lastName = "", title = "", companyName = "", address1 = "", city = "", email = "", zip = "";
            // Without a contact id, only the number read from the picked row can fill the form;
            // the other fields stay cleared.
            if (contactId != null && !TextUtils.isEmpty(contactId.trim())) {

                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (phones != null) {
                    // If a contact has several numbers of one type, the last one read wins.
                    while (phones.moveToNext()) {
                        int phoneType = phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumberValue = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                phoneNumber = phoneNumberValue;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobileNumber = phoneNumberValue;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workNumber = phoneNumberValue;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherNumber = phoneNumberValue;
                                break;
                        }
                    }

                    phones.close();
                }


                String nameWhereClause = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                        ContactsContract.Data.MIMETYPE + " = ?";
                String[] nameWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                // Name rows are sorted by given name and only the first row is used.
                Cursor nameCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, nameWhereClause, nameWhereParams, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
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
                        email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }

                    emailCursor.close();
                }

                String noteWhereClause = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String[] noteWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor noteCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, noteWhereClause, noteWhereParams, null);

                if (noteCursor != null) {
                    if (noteCursor.moveToFirst()) {
                        noteCursor.getString(noteCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }

                    noteCursor.close();
                }

                String companyWhereClause = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String[] companyWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor companyCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, companyWhereClause, companyWhereParams, null);

                if (companyCursor != null) {
                    if (companyCursor.moveToFirst()) {
                        companyName = companyCursor.getString(companyCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.DATA));
                        title = companyCursor.getString(companyCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }

                    companyCursor.close();
                }

                String addressWhereClause = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

                String[] addressWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addressCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, addressWhereClause, addressWhereParams, null);

                if (addressCursor != null) {
                    if (addressCursor.moveToFirst()) {
                        address1 = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zip = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }

                    addressCursor.close();
                }

                try {
                    // The profile row is taken out of hideShowView and tagged 1;
                    // handleViewHideShow checks that tag so the common view keeps the imported
                    // picture visible.
                    hideShowView.remove(binding.rlProfilePic);
                    binding.rlProfilePic.setVisibility(View.VISIBLE);
                    binding.rlProfilePic.setTag(1);

                    Bitmap photo = ConstantData.retrieveContactPhoto(this, contactId);
                    if (photo != null) {
                        binding.profilePic.setImageBitmap(photo);
                        // A contact photo is saved to a file and its path tagged on profilePic, so
                        // Save uploads it like a cropped image.
                        binding.profilePic.setTag(ConstantData.savePreviewBitmap(photo, this));
                        binding.rlProfilePic.setVisibility(View.VISIBLE);
                    } else {
                        binding.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fields are cleared first so values from an earlier import or typing do not mix with
            // the new contact.
            binding.letFirstName.setText("");
            binding.letLastName.setText("");
            binding.letPhone.setText("");
            binding.letCell.setText("");
            binding.letEmail.setText("");
            binding.letTitle.setText("");
            binding.letStreet.setText("");
            binding.letCity.setText("");
            binding.letZip.setText("");
            binding.letCompanyName.setText("");

            if (firstName != null) {
                binding.letFirstName.setText(firstName);
            }

            // A middle name is put before the last name with digits removed, for example middle
            // "Ann" and last "Lee" give "Ann Lee"; with no last name the middle name alone is
            // used.
            if (lastName != null) {
                binding.letLastName.setText(lastName);
                if (middleName != null && !middleName.isEmpty()) {
                    binding.letLastName.setText(removeAllDigit(middleName) + " " + removeAllDigit(lastName));
                }
            } else if (middleName != null && !middleName.isEmpty()) {
                binding.letLastName.setText(removeAllDigit(middleName));
            }
            // A mobile number is preferred: a leading 0 is dropped and spaces removed. For a
            // number starting with "+", the code from ConstantData.getCountryCode moves into the
            // extension field. For a "(" not at the start, the text before it moves there, for
            // example "1(555)123-4567" gives extension "1" and phone "(555)123-4567".
            if (mobileNumber != null && !TextUtils.isEmpty(mobileNumber.trim())) {
                if (mobileNumber.startsWith("0")) {
                    mobileNumber = mobileNumber.substring(1);
                }
                mobileNumber = mobileNumber.replaceAll(" ", "");
                if (mobileNumber.contains("+") && mobileNumber.startsWith("+")) {
                    String ext = ConstantData.getCountryCode(mobileNumber);
                    if (mobileNumber.contains(ext)) {
                        mobileNumber = mobileNumber.replace(ext, "");
                    }
                    binding.editPhoneExt.setText(ext);
                } else if (mobileNumber.contains("(") && !mobileNumber.startsWith("(")) {
                    String ext = mobileNumber.substring(0, mobileNumber.indexOf("("));
                    mobileNumber = mobileNumber.substring(mobileNumber.indexOf("("));
                    mobileNumber = mobileNumber.replaceAll(" ", "");
                    binding.editPhoneExt.setText(ext);
                }
                binding.letPhone.setText(mobileNumber);
                // With a mobile number in the phone field, the cell field takes the home, then
                // work, then other number, whichever is found first.
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    binding.letCell.setText(phoneNumber);
                } else if (workNumber != null && !workNumber.isEmpty()) {
                    binding.letCell.setText(workNumber);
                } else if (otherNumber != null && !otherNumber.isEmpty()) {
                    binding.letCell.setText(otherNumber);
                }
            } else if (number != null && !TextUtils.isEmpty(number.trim())) {
                number = number.replaceAll(" ", "");
                if (number.contains("+") && number.startsWith("+")) {
                    String ext = ConstantData.getCountryCode(number);
                    if (number.contains(ext)) {
                        number = number.replace(ext, "");
                    }
                    binding.editPhoneExt.setText(ext);
                } else if (number.contains("(") && !number.startsWith("(")) {
                    String ext = number.substring(0, number.indexOf("("));
                    number = number.substring(number.indexOf("("));
                    number = number.replaceAll(" ", "");
                    binding.editPhoneExt.setText(ext);
                }
                binding.letPhone.setText(number);
            } else if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber.trim())) {
                binding.letPhone.setText(phoneNumber);
            } else if (workNumber != null && !TextUtils.isEmpty(workNumber.trim())) {
                binding.letPhone.setText(workNumber);
            }
            // Email, company, title, street, city and zip are set when the queries returned a
            // non-null value.
            if (email != null) {
                binding.letEmail.setText(email);
            }
            if (companyName != null) {
                binding.letCompanyName.setText(companyName);
            }
            if (title != null) {
                binding.letTitle.setText(title);
            }
            if (address1 != null) {
                binding.letStreet.setText(address1);
            }
            if (city != null) {
                binding.letCity.setText(city);
            }
            if (zip != null) {
                binding.letZip.setText(zip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order and stops at the first problem, switching to the tab that holds it and
     * showing a toast: company name is required, email and website are checked only when filled,
     * billing rate and opening balance are rejected when they are just ".", and custom fields must
     * pass their own checks.
     */
    private boolean isValidData() {
        if (checkIsEmpty(binding.letCompanyName.getText())) {
            selectTab(binding.incTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditVendorActivity.this, "Please Enter Company Name", false);
            return false;
        }
        if (!checkIsEmpty(binding.letEmail.getText())) {
            if (!ConstantData.isEmailValid(binding.letEmail.getText())) {
                selectTab(binding.incTablayout.bottomTabs, 0);
                ContractorApplication.showToast(EditVendorActivity.this, "Please Enter Valid Email", false);
                return false;
            }
        }

        if (binding.letBillingRate.getText().equalsIgnoreCase(".")) {
            selectTab(binding.incTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditVendorActivity.this, "Enter Valid Billing Rate", false);
            return false;
        }
        if (binding.letOpeningBal.getText().equalsIgnoreCase(".")) {
            selectTab(binding.incTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditVendorActivity.this, "Enter Valid Opening Balance", false);
            return false;
        }
        if (!checkIsEmpty(binding.letWebsite.getText())) {
            if (!ConstantData.isWebsiteURLValid(binding.letWebsite.getText())) {
                selectTab(binding.incTablayout.bottomTabs, 0);
                ContractorApplication.showToast(EditVendorActivity.this, "Please Enter Valid Website", false);
                return false;
            }
        }
        // The custom tab is found by its tag; if it cannot be selected the exception is caught and
        // the toast is still shown.
        if (!binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData()) {
            try {
                binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
            return false;
        }
        return true;
    }


    /**
     * The keyboard is hidden after resume, once the work already queued on the main thread has
     * run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(EditVendorActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * For a new record, the common view hides a fixed set of secondary fields, plus the profile
     * picture unless a contact import tagged it 1. For an existing record a field is hidden only
     * when empty, with tax id, fax, opening balance and billing rate also hidden when zero; filled
     * fields are made visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employee == null) {
            // The tag 1 set by importedContact keeps an imported picture visible in the common
            // view.
            if (binding.rlProfilePic.getTag() == null || !binding.rlProfilePic.getTag().equals(1)) {
                hideShowView.add(binding.rlProfilePic);
            }
            hideShowView.add(binding.letTitle);
            hideShowView.add(binding.letTxtId);
            hideShowView.add(binding.letNameOnCheck);
            hideShowView.add(binding.letWebsite);
            hideShowView.add(binding.letOpeningBal);
            hideShowView.add(binding.letAcount);
            hideShowView.add(binding.letScopeOfService);
            hideShowView.add(binding.letTags);
            hideShowView.add(binding.letFax);
            hideShowView.add(binding.letPaymentTerms);
            hideShowView.add(binding.letStreet2);
            hideShowView.add(binding.letBillingRate);
            if (hasAccess("employee_wage")) {
                hideShowView.add(binding.letBillingRate);
            }
        } else {
            // The picture row is kept only when the stored image contains "https", the same test
            // updateData uses before loading it.
            if (employee.getImage().equalsIgnoreCase("") || !employee.getImage().contains("https")) {
                hideShowView.add(binding.rlProfilePic);
            } else {
                binding.rlProfilePic.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letTitle.getText())) {
                hideShowView.add(binding.letTitle);
            } else {
                binding.letTitle.setVisibility(View.VISIBLE);
            }
            // A tax id of zero is treated like an empty one and hidden.
            if (checkIsEmpty(binding.letTxtId.getText()) || checkIsZero(binding.letTxtId.getText())) {
                hideShowView.add(binding.letTxtId);
            } else {
                binding.letTxtId.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letTags.getText())) {
                hideShowView.add(binding.letTags);
            } else {
                binding.letTags.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letNameOnCheck.getText())) {
                hideShowView.add(binding.letNameOnCheck);
            } else {
                binding.letNameOnCheck.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letWebsite.getText())) {
                hideShowView.add(binding.letWebsite);
            } else {
                binding.letWebsite.setVisibility(View.VISIBLE);
            }
            if (employee.getServices() == null || employee.getServices().isEmpty()) {
                hideShowView.add(binding.letScopeOfService);
            } else {
                binding.letScopeOfService.setVisibility(View.VISIBLE);
            }
            if (!checkIsEmpty(binding.letFax.getText()) && !checkIsZero(binding.letFax.getText())) {
                binding.letFax.setVisibility(View.VISIBLE);
            } else {
                hideShowView.add(binding.letFax);
            }
            if (checkIsEmpty(binding.letPaymentTerms.getText())) {
                hideShowView.add(binding.letPaymentTerms);
            } else {
                binding.letPaymentTerms.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letStreet2.getText())) {
                hideShowView.add(binding.letStreet2);
            } else {
                binding.letStreet2.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letAcount.getText())) {
                hideShowView.add(binding.letAcount);
            } else {
                binding.letAcount.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letOpeningBal.getText()) || checkIsZero(binding.letOpeningBal.getText())) {
                hideShowView.add(binding.letOpeningBal);
            } else {
                binding.letOpeningBal.setVisibility(View.VISIBLE);
            }

            // With read access to employee_wage, billing rate is shown when it holds a non-zero
            // value and can be edited only with full access. Without read access it is hidden,
            // disabled and taken out of the list so show-all cannot reveal it.
            if (hasAccessRead("employee_wage")) {
                if (checkIdIsEmpty(binding.letBillingRate.getText()) || checkIsZero(binding.letBillingRate.getText())) {
                    hideShowView.add(binding.letBillingRate);
                    binding.letBillingRate.setVisibility(View.GONE);
                } else {
                    binding.letBillingRate.setVisibility(View.VISIBLE);
                }
                binding.letBillingRate.setEnabled(false);
                if (hasAccess("employee_wage")) {
                    binding.letBillingRate.setEnabled(true);
                }
            } else {
                hideShowView.remove(binding.letBillingRate);
                binding.letBillingRate.setVisibility(View.GONE);
                binding.letBillingRate.setEnabled(false);
            }
        }
    }

    /**
     * Reveals every view currently listed in hideShowView.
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
     * The keyboard is hidden whenever the screen pauses, for example when a child screen opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}

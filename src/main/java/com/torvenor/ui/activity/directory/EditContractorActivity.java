/*
 * Edits a contractor directory record, or creates one when the application's current model is not
 * an Employee, across Details, Access, History and Custom tabs. onCreate builds the views, fills
 * them through updateData when a record exists, then wires listeners and loads custom fields and
 * payment terms. Pickers and sub-screens hand their selections back through onActivityResult,
 * often via static ConstantData maps or the application's intent map. Saving validates, may upload
 * a new profile picture first, and posts one add_directory request. It then opens the preview,
 * returns to the caller, or, for a just-created record, resumes the queued ACTION.
 */
package com.torvenor.ui.activity.directory;

import android.app.Activity;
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityEditContractorBinding;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.model.AccessModules;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Insurance;
import com.torvenor.model.LeadActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.RoleModel;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTableData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.ui.adapter.ActivityAdapterContracor;
import com.torvenor.ui.adapter.InsuranceLicencesAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.adapter.VendorHistoryTableAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.Emp_Add_activity;
import com.torvenor.ui.popups.dialog_activity.ServicesDialog;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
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
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditContractorActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {

    ActivityEditContractorBinding binding;
    /**
     * Whole input-type values that isPasswordVisible compares against with ==, so a field whose
     * type carries any other flag reads as hidden; the two toggle helpers write these values back
     * unchanged.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    LanguageHelper languageHelper;
    /**
     * Selected services keyed by service id. LinkedHashMap keeps insertion order, so the label
     * text and the comma-joined ids sent on save follow the order the entries were added.
     * ServicesDialog edits this map through ConstantData.serviceDataHashMap, and its result
     * replaces the map wholesale.
     */
    public LinkedHashMap<String, ServiceData> scopeOfWork = new LinkedHashMap<>();
    /**
     * Selected tags keyed by tag id. selectTagUpdate rebuilds it from the record, and it is
     * replaced by the map TagCategorySelectDialog leaves in the application's intent map under the
     * same key.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Assigned projects keyed by project id. ProjectMultiSelectDialog reads and returns it through
     * ConstantData.seletedProjectMap, and saveRecord sends its ids through
     * HashMapHandler.getProjectIds.
     */
    public LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    ActivityAdapterContracor activityAdapterLeads;
    Gson gson;
    /**
     * Work queued behind a save. Empty means open the preview; "addNote" reconnects notes and
     * starts a new note; any other value, such as "NewActivity" or "AddContact", reloads the saved
     * record and opens the contact and activity screens. The notes callback sets it, and so do the
     * contact and activity buttons for a new record, because those screens need the id that only a
     * successful save provides.
     */
    String ACTION = "";
    /**
     * Insurance and licence rows, taken from the record or reloaded by getInsuranceLicenses. The
     * delete callbacks remove rows by adapter position, so each list must stay in the same order
     * as its adapter.
     */
    ArrayList<Insurance> insuranceArray = new ArrayList<>(), policyArray = new ArrayList<>();
    InsuranceLicencesAdapter insuranceAdapter, policyAdapter;
    /**
     * userAccessRole decides whether the Access tab exists; directoryMenu gives the plural name
     * used in the empty custom-field message. Both are read without a null check.
     */
    Modules userAccessRole, directoryMenu;
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Request code for the contact picker; it must match the case in onActivityResult that calls
     * importedContact.
     */
    private static final int REQ_PICK_CONTACT = 12;
    /**
     * Payment term choices. Index 0 is a "Select Payment Term" placeholder with no key, so a
     * spinner position maps straight to an entry and position 0 means no term. For example, with
     * two terms the list has three rows and position 2 is the second term.
     */
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();
    /**
     * The record being edited, null while creating. After each successful save it is replaced by
     * the server's copy, which is how a new record gains the user id needed by notes, contacts,
     * activities, insurance and licences.
     */
    Employee employee;
    /**
     * Optional fields that the common view hides and the show-all toggle reveals;
     * handleViewHideShow rebuilds this list from the current field contents.
     */
    ArrayList<View> hideShowView=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditContractorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // initViews must run first: it sets employee, and setListeners, setCommonNotes and
        // setHistoryTableData all branch on whether employee is null.
        initViews();
        setListeners();
        setCommonNotes();
        setHistoryTableData();
        // The bottom bar is removed while the soft keyboard is open and restored through
        // showBottomView once the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                showBottomView(binding.llBottomView);
            }
        });
        // When the custom-field call completes, its callback only asks the custom fields view that
        // is already built to refresh.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            binding.fragmentCustomFieldDailyLog.customFieldsView.refreshData();
        });
        // The term list must be rebuilt before the spinner, because setPaymentTermsSpinner binds
        // whatever invoiceTermList holds; this screen sets no term adapter before this callback
        // runs.
        ApiCallHandler.getInstance().initCallForTerms(this, true, () -> {
            setInvoiceTermsData();
            setPaymentTermsSpinner();
        });
    }

    /**
     * Sets up labels, masks, filters and checkbox visibility, then branches. An existing record is
     * copied into the fields by updateData. A new one gets the hidden-field list, the import
     * button, no insurance or licence sections and a blank custom-field form. Roles and the tax id
     * filter are set up in both cases.
     */
    private void initViews() {
        menuModule = application.getModule("contractors");
        binding.editHeaderToolBar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_contractor));
        binding.editAddNewActivityLayout.tvActivtyHeader.setText(languageHelper.getStringFromString("Time Off Requests"));
        // Any other model type, or none, leaves employee null, and the whole screen then runs in
        // create mode.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }
        userAccessRole = application.getModule("user_access_and_role");
        // The current currency sign is appended to both money labels in brackets, e.g. a "$" sign
        // turns the billing rate label into "Billing Rate ($)".
        binding.letBillingRate.setLabelName(languageHelper.getStringFromId(R.string.txt_billing_rate) + " (" + currentCurrencySign + ")");
        binding.letOpeningBal.setLabelName(languageHelper.getStringFromId(R.string.txt_opening_balance) + " (" + currentCurrencySign + ")");
        directoryMenu = application.getModule("directories");
        mAPIService = ConstantData.getAPIService(this);
        gson = new Gson();
        initTabViews();
        setAttachments();
        String phoneFormat = "";
        try {
            // A missing or failing settings read leaves phoneFormat empty, which keeps the default
            // mask below.
            phoneFormat = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPostalZip()) {
            binding.letZip.setLabelName("Postal");
        } else {
            binding.letZip.setLabelName("Zip");
        }
        String phoneMask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            // The stored format marks digit slots with x, and each x becomes 9 for the mask, so
            // "(xxx) xxx-xxxx" turns into "(999) 999-9999". The format was lowercased above, so an
            // upper-case X is replaced as well.
            if (!checkIsEmpty(phoneFormat)) {
                phoneMask = phoneFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Phone, cell and fax share the same mask; the extension field is not masked here.
        binding.letPhone.setMask(phoneMask);
        binding.letCell.setMask(phoneMask);
        binding.letFax.setMask(phoneMask);

        binding.letBillingRate.addFilter(EditTextInputFilters.filter_3_2);
        binding.letOpeningBal.addFilter(EditTextInputFilters.filter_5_2);
        // TPAR is offered only to QB users whose QB country is "AU", and the 1099 box to every QB
        // user. saveRecord sends "1" for either box only when it is visible and checked, so a
        // hidden box always sends "0", even if the record had it set.
        if (SettingsManager.INSTANCE.isQBUser() && SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("AU")) {
            binding.cbTpar.setVisibility(View.VISIBLE);
        }
        if (SettingsManager.INSTANCE.isQBUser()) {
            binding.cbVendor1099.setVisibility(View.VISIBLE);
        }
        // The password field starts with its eye control hidden and the closed-eye icon set.
        binding.letPassword.setEyeVisible(false);
        binding.letPassword.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
        // updateData fills every field from the record; its last step, handleViewHideShow, depends
        // on those field texts.
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            binding.btnImportFromPhone.tvImportFromPhone.setVisibility(View.VISIBLE);
            binding.editInsuranceCertiLayout.llInsurance.setVisibility(View.GONE);
            binding.editLincensesCertiLayout.llLicenses.setVisibility(View.GONE);
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);
            String date = dateFormat.format(CustomCalendar.getInstance(application).getTime());

            CustomDateFormat currentTime = new CustomDateFormat("hh:mm a", application);
            String time = currentTime.format(CustomCalendar.getInstance(application).getTime());
            // Loads the module's empty custom-field form for the new record; this does nothing
            // without write permission for custom fields.
            getCustomField(true);
            removeTab(binding.editTablayout.bottomTabs, "History");
        }
        // Uses the cached role list when there is one and otherwise fetches it; either way
        // setRoleSpinner builds the role dropdown.
        setRoles();
        // Tax id filter. A one-character source, which is what a normal keystroke gives, passes
        // only if it is an ASCII letter, digit or hyphen; returning "" drops it and null keeps it.
        // Longer sources, such as pasted text or setText, pass unchanged, and so do deletions,
        // which have an empty source. For example, typing "_" is dropped, but pasting "12_3"
        // stays.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder(dest);
            builder = builder.replace(dstart, dend, source.subSequence(start, end).toString());
            if (source.length() == 1) {
                String _char = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-";

                if (_char.contains(source.toString())) {
                    return null;
                } else {
                    return "";
                }
            }
            return null;
        };
        binding.letTxtId.addFilter(inputFilter);
    }

    /**
     * Builds the tab bar by name. Details is always first and selected. Access goes at index 1
     * only when the access module's can_read is set. History exists only for an existing record,
     * at index 1 or 2 depending on Access. Custom is appended last when the user may write custom
     * fields; without that permission the whole bar is hidden. For example, an existing record
     * with both permissions gets Details, Access, History, Custom.
     */
    private void initTabViews() {
        binding.editTablayout.bottomTabs.addTabLanguage(binding.editTablayout.bottomTabs.newTab().setText("Details"), true);
        if (!checkIdIsEmpty(userAccessRole.getCan_read())) {
            binding.editTablayout.bottomTabs.addTabLanguage(binding.editTablayout.bottomTabs.newTab().setText("Access"), 1);
        }
        if (employee != null) {
            if (checkIdIsEmpty(userAccessRole.getCan_read())) {
                binding.editTablayout.bottomTabs.addTabLanguage(binding.editTablayout.bottomTabs.newTab().setText("History"), 1);
            } else {
                binding.editTablayout.bottomTabs.addTabLanguage(binding.editTablayout.bottomTabs.newTab().setText("History"), 2);
            }
            if (application.isWriteCustomFields()) {
                binding.editTablayout.bottomTabs.setVisibility(View.VISIBLE);
                binding.editTablayout.bottomTabs.addTabLanguage(binding.editTablayout.bottomTabs.newTab().setText("Custom"), binding.editTablayout.bottomTabs.getTabCount());
            } else {
                binding.editTablayout.bottomTabs.setVisibility(View.GONE);
            }
        } else {
            if (application.isWriteCustomFields()) {
                binding.editTablayout.bottomTabs.setVisibility(View.VISIBLE);
                binding.editTablayout.bottomTabs.addTabLanguage(binding.editTablayout.bottomTabs.newTab().setText("Custom"), binding.editTablayout.bottomTabs.getTabCount());
            } else {
                binding.editTablayout.bottomTabs.setVisibility(View.GONE);
            }
        }
        binding.editTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Panels switch by the tab's tag, not its position, because the set of tabs
                // varies; a tab without a tag would throw here.
                onTabChange(Objects.requireNonNull(tab.getTag()).toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Opens the tab asked for by the int "Tab" extra. The number is turned into a name and
        // matched against the tab text, so Tab=2 finds History at index 1 when there is no Access
        // tab. A name with no matching tab leaves Details selected.
        for (int i = 0; i < binding.editTablayout.bottomTabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.editTablayout.bottomTabs.getTabAt(i);
            if (tab != null) {
                String tabName = tab.getText().toString();
                int pos = tab.getPosition();
                if (tabName.equalsIgnoreCase(getTabNameFromPos(getIntent().getIntExtra("Tab", 0)))) {
                    Objects.requireNonNull(binding.editTablayout.bottomTabs.getTabAt(pos)).select();
                    break;
                }
            }
        }
    }

    /**
     * Fixed number-to-name table for the "Tab" extra: 1 is Access, 2 History and 3 Custom, while 0
     * or any other value gives Details.
     */
    String getTabNameFromPos(int pos) {
        String tab_text = "Details";
        switch (pos) {
            case 1:
                tab_text = "Access";
                break;
            case 2:
                tab_text = "History";
                break;
            case 3:
                tab_text = "Custom";
                break;
        }
        return tab_text;
    }

    /**
     * Resets to the Details layout first, then swaps the main scroll view for the one panel the
     * tag names. The field switcher is shown only on Details; an unknown tag leaves the Details
     * fields visible without it.
     */
    private void onTabChange(String tag) {
        binding.fieldChangeButton.tvFieldSwicher.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.nsAccessTab.setVisibility(View.GONE);
        if (tag.equalsIgnoreCase("Details")) {
            binding.fieldChangeButton.tvFieldSwicher.setVisibility(View.VISIBLE);
        } else if (tag.equalsIgnoreCase("Access")) {
            binding.nsScrollView.setVisibility(View.GONE);
            binding.nsAccessTab.setVisibility(View.VISIBLE);
        } else if (tag.equalsIgnoreCase("History")) {
            binding.nsScrollView.setVisibility(View.GONE);
            binding.llHistoryTab.setVisibility(View.VISIBLE);
        } else if (tag.equalsIgnoreCase("Custom")) {
            binding.nsScrollView.setVisibility(View.GONE);
            binding.llCustomTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The attachment view gets the module before any files are set, and only an existing record
     * has files to show.
     */
    private void setAttachments() {
        binding.editAttatchmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            binding.editAttatchmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    private void setRoles() {
        if (ConstantData.rolesArrayList == null) {
            getRoles();
        } else {
            setRoleSpinner();
        }
    }

    /**
     * Copies the record into every field, list and label. It is called from initViews, and again
     * after a save with a queued ACTION, once employee has just been replaced by the server's
     * copy.
     */
    private void updateData() {
        binding.llLastLogin.setVisibility(View.VISIBLE);
        binding.btnImportFromPhone.tvImportFromPhone.setVisibility(View.GONE);
        binding.editInsuranceCertiLayout.ivAddInsurance.setVisibility(View.VISIBLE);
        binding.editInsuranceCertiLayout.llInsurance.setVisibility(View.VISIBLE);
        binding.editLincensesCertiLayout.ivAddLicenses.setVisibility(View.VISIBLE);
        binding.editLincensesCertiLayout.llLicenses.setVisibility(View.VISIBLE);
        binding.letCompanyName.setText(employee.getCompany_name());
        binding.letFirstName.setText(employee.getFirst_name());
        binding.letLastName.setText(employee.getLast_name());
        binding.letPhone.setText(employee.getPhone());
        binding.editPhoneExt.setText(employee.getPhone_ext());
        binding.letCell.setText(employee.getCell());
        binding.letFax.setText(employee.getFax());
        binding.letTitle.setText(employee.getTitle());
        binding.letEmail.setText(employee.getEmail());
        binding.letWebsite.setText(employee.getWebsite());
        // tax_id wins over business_id, and a record with neither shows an empty field.
        if (!checkIsEmpty(employee.getTax_id())) {
            binding.letTxtId.setText(employee.getTax_id());
        } else if (!checkIsEmpty(employee.getBusiness_id())) {
            binding.letTxtId.setText(employee.getBusiness_id());
        } else {
            binding.letTxtId.setText("");
        }
        binding.letStreet.setText(employee.getAddress1());
        binding.letStreet2.setText(employee.getAddress2());
        binding.letCity.setText(employee.getCity());
        binding.letState.setText(employee.getState());
        binding.letZip.setText(employee.getZip());
        // An empty name on check falls back to the company name.
        binding.letNameOnCheck.setText(employee.getName_on_check().isEmpty() ? employee.getCompany_name() : employee.getName_on_check());
        // Money strings pass through getValueLongStringToDouble and then getDecimalValue for
        // display; opening balance below goes the same way.
        binding.letBillingRate.setText((getDecimalValue(getValueLongStringToDouble(employee.getBilling_rate()))));
        binding.letPaymentTerms.setText(employee.getTerm_name());
        binding.letOpeningBal.setText((getDecimalValue(getValueLongStringToDouble(employee.getOpening_balance()))));
        binding.letAcount.setText(employee.getAccount());
        // Flag fields are "1"/"0" strings, and any value other than "1" leaves a box unchecked.
        binding.rattingFavLayout.cbFavorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        // An empty rating stays at 0; otherwise the string is parsed as a whole number, so "4"
        // shows four stars.
        float rating = 0.0f;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        binding.rattingFavLayout.simpleRatingBar.setRating(rating);
        // Only a URL containing https is loaded; anything else keeps the layout's default picture.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
        }
        binding.cbShowInCrewSchedule.setChecked(employee.getShow_in_crew_schedule().equals("1"));
        binding.checkBillable.setChecked(employee.getIs_billable().equals("1"));
        binding.cbTpar.setChecked(employee.getTpar().equals("1"));
        binding.cbVendor1099.setChecked(employee.getIs_vendor_1099().equals("1"));
        // The tag holds the path of a newly picked picture. Clearing it marks that nothing is
        // waiting to upload, which both Save and onBackPressed test.
        binding.profilePic.setTag(null);
        binding.letEmail.setContentDescription(employee.getEmail());
        binding.emailBounceLayout.tvHardBounce.setText(employee.getBounce_message());
        binding.cbCostCode.setChecked(employee.getEnable_default_cost_code().equals("1"));


        // The bounce panel appears only when the email bounce status is "1".
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            binding.emailBounceLayout.llEmail.setVisibility(View.VISIBLE);
        } else {
            binding.emailBounceLayout.llEmail.setVisibility(View.GONE);
        }
        // With a default cost code, the tag carries its id for saving and for marking it in
        // CostCodeDialog. The text shows the name with the CSI code in brackets when there is one,
        // e.g. "Framing (0610)". Without a default cost code the tag is cleared and the field
        // hidden.
        if (binding.cbCostCode.isChecked()) {
            binding.letCostCode.setVisibility(View.VISIBLE);
            binding.letCostCode.setTag(employee.getCost_code_id());
            if (employee.getCost_code_csi_code().isEmpty()) {
                binding.letCostCode.setText(employee.getCost_code_name());
            } else {
                binding.letCostCode.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
            }
        } else {
            binding.letCostCode.setTag(null);
            binding.letCostCode.setVisibility(View.GONE);
        }
        // The contact, activity, insurance and licence lists are replaced by the record's own, and
        // then their views are rebuilt.
        contactDatas = employee.getContacts();
        activityDatas = employee.getActivity();
        setActivityAdapter();
        setContactAdapter();
        insuranceArray = employee.getInsurance();
        policyArray = employee.getLicenses();
        insuranceList();
        policyList();
        selectTagUpdate();
        setAttachments();
        // Saved service ids need the service catalogue to get their names. A cached catalogue is
        // used at once; otherwise getGroup fetches it and calls setScopeService when it arrives.
        if (ConstantData.scopeOfService != null && !ConstantData.scopeOfService.isEmpty()) {
            setScopeService();
        } else {
            getGroup();
        }

        // Every tab shows the same created-by line.
        binding.createdByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.fragmentCustomFieldDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.tvCreatedByAccess.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.tvCreatedByHistory.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        binding.cbDirectlyTimeCard.setChecked(employee.getRedirect_to_timecard().equals("1"));
        binding.cbAssociatedProjects.setChecked(employee.getEnable_associated_projects().equals("1"));
        binding.letUserName.setText(employee.getUsername());
        // The stored password is never shown; the field stays empty behind a mask hint, so
        // saveRecord sends no "pass" unless a new password is typed.
        binding.letPassword.setHint("********");
        binding.letRole.setText(employee.getAccess_role());
        binding.tvLastLogin.setText("");
        // Last login shows the date, and adds " at " plus the time only when a time exists.
        if (!checkIsEmpty(employee.getLast_logged_in())) {
            binding.tvLastLogin.setText(employee.getLast_logged_in());
            if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                binding.tvLastLogin.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
            }
        }
        // Posted so the keyboard is hidden after the work already queued on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboardRunnable(this));
        // handleViewHideShow must come after the fields and labels above are filled, since it
        // hides the ones that are still empty.
        selectAssignedProjects();
        handleViewHideShow();
        setCustomTabData();
    }

    /**
     * Builds projectHashMap from two parallel comma lists. For example, ids "4,9" with names
     * "Roof,Deck" give {4: Roof, 9: Deck}. A missing name is only logged and leaves that project
     * without a name. Ids that checkIdIsEmpty rejects are skipped.
     */
    private void selectAssignedProjects() {
        projectHashMap = new LinkedHashMap<>();
        if (!checkIdIsEmpty(employee.getAssigned_projects())) {
            String[] project_ids, project_names;
            if (employee.getAssigned_projects().contains(",")) {
                project_ids = employee.getAssigned_projects().split(",");
                project_names = employee.getAssigned_project_names().split(",");
            } else {
                project_ids = new String[]{employee.getAssigned_projects()};
                project_names = new String[]{employee.getAssigned_project_names()};
            }
            for (int i = 0; i < project_ids.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(project_ids[i]);
                try {
                    projectData.setProject_name(project_names[i]);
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

    private boolean isPasswordVisible(CustomEditText customEditText) {
        return customEditText.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }


    /**
     * setInputType can swap the field's typeface, so the current one is saved and put back to keep
     * the look unchanged.
     */
    private void enableInputVisiblePassword(CustomEditText letPassword) {
        //Save Typeface
        Typeface tempTypeface = letPassword.getTypeface();
        letPassword.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        //Apply Saved TypeFace
        letPassword.setTypeface(tempTypeface);
    }

    /**
     * Same typeface save-and-restore as the visible variant, but writing the hidden value.
     */
    private void enableInputHiddenPassword(CustomEditText letPassword) {
        //Save Typeface
        Typeface tempTypeface = letPassword.getTypeface();
        letPassword.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        //Apply Saved TypeFace
        letPassword.setTypeface(tempTypeface);
    }

    /**
     * Summarizes a role's modules. Up to two display names are joined with ", "; more than two
     * show as a count, so three modules give "3 Selected"; an empty map clears the field. The
     * map's iteration order decides which name comes first.
     */
    private void setCompanyRolesModule(HashMap<String, AccessModules> hashMap) {
        if (hashMap.size() != 0) {
            if (hashMap.size() <= 2) {
                StringBuilder project_name = new StringBuilder();
                AccessModules projectData;
                String id;
                for (Iterator<String> iterator = hashMap.keySet().iterator(); iterator.hasNext(); ) {
                    id = iterator.next();
                    projectData = hashMap.get(id);
                    if (projectData != null) {
                        if (project_name.toString().equalsIgnoreCase("")) {
                            project_name = new StringBuilder(projectData.getDisplay_name());
                        } else {
                            project_name.append(", ").append(projectData.getDisplay_name());
                        }
                    }
                }

                binding.letCompanyRole.setText(project_name.toString());
            } else {
                binding.letCompanyRole.setText((hashMap.size() + " Selected"));
            }
        } else {
            binding.letCompanyRole.setText("");
        }
    }

    /**
     * Builds the History tab's sections. Each is included only when the user can read that module,
     * except emails, which is always present. Document writer also needs a plan that is neither
     * basic nor standard, and both bills and bill payments depend on "bills". Every section gets a
     * fixed position number and a copy of the record's list, or an empty list for a new record or
     * one without modules. Sections appear in the order they are added here.
     */
    private void setHistoryTableData() {

        ArrayList<VendorHistoryTableData> list = new ArrayList<>();

        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData proposalData = new VendorHistoryTableData();
            proposalData.setPosition(1);
            if (employee != null && employee.getModules() != null) {
                proposalData.setData(new ArrayList(employee.getModules().getBills()));
            } else {
                proposalData.setData(new ArrayList());
            }
            list.add(proposalData);
        }

        if (hasAccessReadWithEnable("bills")) {
            VendorHistoryTableData invoiceData = new VendorHistoryTableData();
            invoiceData.setPosition(3);
            if (employee != null && employee.getModules() != null) {
                invoiceData.setData(new ArrayList(employee.getModules().getBill_payments()));
            } else {
                invoiceData.setData(new ArrayList());
            }
            list.add(invoiceData);
        }

        if (hasAccessReadWithEnable("document_writer")) {
            if (!isBasicPlan() && !isStandardPlan()) {
                VendorHistoryTableData invoiceData = new VendorHistoryTableData();
                invoiceData.setPosition(6);
                if (employee != null && employee.getModules() != null) {
                    invoiceData.setData(new ArrayList(employee.getModules().getDocument_writer()));
                } else {
                    invoiceData.setData(new ArrayList());
                }
                list.add(invoiceData);
            }
        }

        VendorHistoryTableData invoiceData = new VendorHistoryTableData();
        invoiceData.setPosition(7);
        if (employee != null && employee.getModules() != null) {
            invoiceData.setData(new ArrayList(employee.getModules().getEmails()));
        } else {
            invoiceData.setData(new ArrayList());
        }
        list.add(invoiceData);

        if (hasAccessReadWithEnable("forms_checklist")) {
            VendorHistoryTableData formsData = new VendorHistoryTableData();
            formsData.setPosition(8);
            if (employee != null && employee.getModules() != null) {
                formsData.setData(new ArrayList(employee.getModules().getForms_checklist()));
            } else {
                formsData.setData(new ArrayList());
            }
            list.add(formsData);
        }

        if (hasAccessReadWithEnable("projects")) {
            VendorHistoryTableData projectData = new VendorHistoryTableData();
            projectData.setPosition(5);
            if (employee != null && employee.getModules() != null) {
                projectData.setData(new ArrayList(employee.getModules().getProjects_directory()));
            } else {
                projectData.setData(new ArrayList());
            }
            list.add(projectData);
        }


        if (hasAccessReadWithEnable("purchase_orders")) {
            VendorHistoryTableData purchaseData = new VendorHistoryTableData();
            purchaseData.setPosition(2);
            if (employee != null && employee.getModules() != null) {
                purchaseData.setData(new ArrayList(employee.getModules().getPurchase_orders()));
            } else {
                purchaseData.setData(new ArrayList());
            }
            list.add(purchaseData);
        }

        if (hasAccessReadWithEnable("sub_contracts")) {
            VendorHistoryTableData subContracts = new VendorHistoryTableData();
            subContracts.setPosition(4);
            if (employee != null && employee.getModules() != null) {
                subContracts.setData(new ArrayList(employee.getModules().getSub_contracts()));
            } else {
                subContracts.setData(new ArrayList());
            }
            list.add(subContracts);
        }

        VendorHistoryTableAdapter adapter = new VendorHistoryTableAdapter(list);
        binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistoryTableData.setNestedScrollingEnabled(false);
        binding.rvHistoryTableData.setAdapter(adapter);


    }

    /**
     * Builds the custom tab from the record's field definitions together with its saved form
     * values.
     */
    private void setCustomTabData() {
        setCustomFields(employee.getCustom_field_form_json_decode(),employee.getForm_array());
    }

    /**
     * Passes the definitions and the saved form values, if any, to the view, then applies the
     * empty-state rule; getCustomField passes null values for a new record.
     */
    public void setCustomFields(ArrayList<CustomField> customFields,JsonObject jsonObject) {
        if (binding.fragmentCustomFieldDailyLog.customFieldsView != null) {
            binding.fragmentCustomFieldDailyLog.customFieldsView.createCustomFields(customFields,jsonObject, true);
            setCustomFields(customFields);
        }
    }

    /**
     * The empty-state text uses the directory's plural name in both placeholders. An empty
     * definition list shows that text and hides the fields view.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        binding.fragmentCustomFieldDailyLog.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getPlural_name(), directoryMenu.getPlural_name()));
        if (customFields.isEmpty()) {
            binding.fragmentCustomFieldDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.fragmentCustomFieldDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.fragmentCustomFieldDailyLog.llNoData.setVisibility(View.GONE);
            binding.fragmentCustomFieldDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a new record with custom-field write permission fetches the module's definitions,
     * because an existing record's definitions come with it through setCustomTabData. The
     * definitions arrive as a JSON string inside module_setting and are decoded with Gson. Parse
     * errors are only logged, and a failed request is ignored, which leaves the custom tab as it
     * was.
     */
    private void getCustomField(boolean isShowProgress) {
        if (employee != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());
        map.put("dir_type", "22");
        PostRequest postRequest = new PostRequest(this, map, isShowProgress, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("module_setting");
                    String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");
                    ArrayList<CustomField> data = new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(data,null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
        postRequest.execute();
    }


    /**
     * Wires the notes view to this record. A new record has no id yet, so saving a note first runs
     * the whole save with ACTION "addNote". On success this method is called again with the
     * returned record, and performAddClick opens the note editor.
     */
    private void setCommonNotes() {

        binding.editCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
        if (employee != null) {
            binding.editCommonNoteLayout.editCommonNotes.setRecordId(employee.getUser_id());
            binding.editCommonNoteLayout.editCommonNotes.setNew(false);
            binding.editCommonNoteLayout.editCommonNotes.setNeedToSave(false);
            binding.editCommonNoteLayout.editCommonNotes.setNotes(employee.getNotes_data());
        } else {
            binding.editCommonNoteLayout.editCommonNotes.setNew(true);
            binding.editCommonNoteLayout.editCommonNotes.setNeedToSave(true);
        }
        binding.editCommonNoteLayout.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                binding.editHeaderToolBar.SaveBtn.performClick();
            }
        });
    }

    /**
     * Picks one phone row from the contacts provider, and its URI comes back under
     * REQ_PICK_CONTACT.
     */
    private void pickContact() {
        Intent intentPickContact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intentPickContact, REQ_PICK_CONTACT);
    }

    private void setListeners() {
        binding.cbAssociatedProjects.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });
        binding.imgaAssociatedProjects.setOnClickListener(view -> {
            // Each tooltip is capped at 70% of the screen width, e.g. 756 px on a 1080 px screen,
            // and is anchored below the tapped icon.
            int screenWidth = getScreenWidth();
            float width = (float) (screenWidth * 0.7);
            LayoutInflater inflater = LayoutInflater.from(EditContractorActivity.this);
            TextView tooltipLayout = (TextView) inflater.inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(EditContractorActivity.this).contentView(tooltipLayout).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_associated_projects))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(width).transparentOverlay(true).build();
            tooltip.show();
        });
        binding.imgToolTip1.setOnClickListener(view -> {

            // Same tooltip recipe as above, with the redirect-to-timecard text.
            int screenWidth = getScreenWidth();
            float width = (float) (screenWidth * 0.7);
            LayoutInflater inflater = LayoutInflater.from(EditContractorActivity.this);
            TextView tooltipLayout = (TextView) inflater.inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(EditContractorActivity.this).contentView(tooltipLayout).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(width).transparentOverlay(true).build();
            tooltip.show();
        });
        binding.imgToolTipCostCode.setOnClickListener(view -> {

            // Same tooltip recipe, with the cost code text.
            int screenWidth = getScreenWidth();
            float width = (float) (screenWidth * 0.7);
            LayoutInflater inflater = LayoutInflater.from(EditContractorActivity.this);
            TextView tooltipLayout = (TextView) inflater.inflate(R.layout.tooltip_textview, null);
            SimpleTooltip tooltip = new SimpleTooltip.Builder(EditContractorActivity.this).contentView(tooltipLayout).anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(width).transparentOverlay(true).build();
            tooltip.show();
        });
        // Only toggles visibility. The chosen cost code stays in the tag, so unchecking and
        // rechecking shows it again. saveRecord sends cost_code_id only while the box is checked.
        binding.cbCostCode.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (binding.cbCostCode.isChecked()) {
                binding.letCostCode.setVisibility(View.VISIBLE);
            } else {
                binding.letCostCode.setVisibility(View.GONE);
            }
        });
        // Opens CostCodeDialog for a single choice. The project id is passed only when
        // MainActivity has a selected project whose view_in_timecard is set, and is empty
        // otherwise. The current cost code id is passed as checked, or "0" when none is chosen.
        // Any cast or lookup failure is logged and the defaults are sent. The choice comes back
        // under 300 with result 10.
        binding.letCostCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intentEmployee = new Intent(EditContractorActivity.this, CostCodeDialog.class);
                String project_id = "";
                String cost_code_id = "0";
                try {
                    MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                    if (finalContex != null && finalContex.selectedProject != null && !checkIdIsEmpty(finalContex.selectedProject.getView_in_timecard())) {
                        project_id = finalContex.selectedProject.getId();
                    }
                    if (binding.letCostCode.getTag() != null) {
                        cost_code_id = binding.letCostCode.getTag().toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intentEmployee.putExtra("whichScreen", "timeCardEmp");
                intentEmployee.putExtra("from", "employee");
                intentEmployee.putExtra("project_id", project_id);
                intentEmployee.putExtra("cost_code_id_checked", cost_code_id);
                startActivityForResult(intentEmployee, 300);
            }
        });

        // Also sets isSaveChanges, so leaving after any rating change asks to save, even if the
        // stars are moved back to the old value.
        binding.rattingFavLayout.simpleRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                isSaveChanges = true;
                hideSoftKeyboardRunnable(EditContractorActivity.this);
            }
        });
        binding.emailBounceLayout.llEmail.setVisibility(View.GONE);
        // The favourite box is not part of the copy that onBackPressed compares, so this flag is
        // what makes leaving ask to save.
        binding.rattingFavLayout.cbFavorite.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            isSaveChanges = true;
        });
        binding.ivProfilePlus.setOnClickListener(view -> binding.profilePic.performClick());

        // showCommon rebuilds the hidden-field list first, so fields filled since the screen
        // opened stay visible.
        binding.fieldChangeButton.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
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
        // An existing record opens the activity editor under 227, and isBaseOpen guards against
        // opening it twice. A new record has no id, so the tap becomes a save with ACTION
        // "NewActivity", and the editor opens after the save succeeds.
        binding.editAddNewActivityLayout.ivAddActivity.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (employee != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent_add_activity = new Intent(EditContractorActivity.this, Emp_Add_activity.class);
                    intent_add_activity.putExtra("directory_id", employee.getUser_id());
                    intent_add_activity.putExtra("from", "contractor");
                    startActivityForResult(intent_add_activity, 227);
                }
            } else {
                ACTION = "NewActivity";
                binding.editHeaderToolBar.SaveBtn.performClick();
            }
        });
        binding.editAdditionContactLayout.editAdditionContactView.setListener(this);
        // Fills the address from the chosen place. Street gets the place name, state the short
        // name of the first-level area, city the locality's long name, and zip the postal code.
        // Street2 and zip are cleared first, so a place without a postal code leaves zip empty.
        // The dropdown is dismissed 700 ms later, with a progress dialog shown meanwhile.
        binding.letStreet.setOnPlaceSelectedListener(place -> binding.letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                binding.letStreet.getTextView().setText(details.name);
                binding.letStreet2.setText("");
                binding.letZip.setText("");
                for (AddressComponent addrComp : details.address_components) {
                    for (AddressComponentType compType : addrComp.types) {
                        switch (compType) {
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                binding.letState.setText(addrComp.short_name);
                                break;
                            case LOCALITY:
                                binding.letCity.setText(addrComp.long_name);
                                break;
                            case POSTAL_CODE:
                                binding.letZip.setText(addrComp.long_name);
                                break;
                        }
                    }
                }
                hideSoftKeyboardRunnable(EditContractorActivity.this);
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
        // Contact import runs only after the contacts permission is granted; a denial does
        // nothing.
        binding.btnImportFromPhone.tvImportFromPhone.setOnClickListener(v -> PermissionHelper.getInstance().checkContactPermission(EditContractorActivity.this, v, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                pickContact();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));
        // Picture selection needs storage and camera permission. The chosen picture comes back
        // through onActivityResult, passes through the cropper and ends up in the profilePic tag.
        binding.profilePic.setOnClickListener(v -> PermissionHelper.getInstance().checkStorageWithCameraPermission(EditContractorActivity.this, v, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                DialogHandler.profileImageSetDialog(EditContractorActivity.this);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));
        // Save flow. When validation passes, the button is disabled so repeated taps cannot send
        // duplicate requests; saveRecord's callbacks turn it back on. A picked profile picture
        // (the tag on profilePic) is uploaded first through FileUploadHelperActivity. The save
        // then continues in onActivityResult under request 123456 with the uploaded URL.
        binding.editHeaderToolBar.SaveBtn.setOnClickListener((View.OnClickListener) view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                binding.editHeaderToolBar.SaveBtn.setEnabled(false);
                binding.editHeaderToolBar.SaveBtn.setClickable(false);
                ArrayList<ImageSelect> attachmentArrayList;
                // The tag is either a crop path string or a File from contact import, and toString
                // gives a path in both cases. The file name is the text after the last slash, e.g.
                // ".../pic_12.jpg" gives "pic_12.jpg". The list travels through the intent map
                // under "attachments" and comes back there with the uploaded URL.
                if (binding.profilePic.getTag() != null) {
                    ImageSelect imageSelect = new ImageSelect();
                    imageSelect.setPath(binding.profilePic.getTag().toString());
                    File file = new File(binding.profilePic.getTag().toString());
                    imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    attachmentArrayList = new ArrayList<>();
                    attachmentArrayList.add(imageSelect);
                    application.getIntentMap().put("attachments", attachmentArrayList);
                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) context).startActivityForResult(intent, 123456);
                } else {
                    binding.editHeaderToolBar.SaveBtn.setEnabled(false);
                    binding.editHeaderToolBar.SaveBtn.setClickable(false);
                    saveData("");
                }

            } else {
                // A failed check clears isBaseOpen and ACTION, so a sub-screen button that queued
                // a save does not fire on a later manual save.
                isBaseOpen = false;
                ACTION = "";
            }
        });
        binding.editHeaderToolBar.cancel.setOnClickListener(view -> onBackPressed());
        // The current selection is shared through a static field. On result 10 the map left there
        // replaces scopeOfWork, and the static is reset to a fresh map.
        binding.letScopeOfWork.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                ConstantData.serviceDataHashMap = scopeOfWork;
                Intent intent = new Intent(EditContractorActivity.this, ServicesDialog.class);
                intent.putExtra("op", "get_scope_services");
                intent.putExtra("from", "contractor");
                startActivityForResult(intent, 200);
            }
        });
        // The tag map travels through the intent map and comes back there under the same key with
        // result 11.
        binding.letTags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent intent = new Intent(EditContractorActivity.this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        // Adding insurance or a licence needs the record's id, and updateData shows these buttons
        // only for an existing record. A successful result reloads both lists together.
        binding.editInsuranceCertiLayout.ivAddInsurance.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent_employee_insurance = new Intent(EditContractorActivity.this, AddInsurance.class);
                intent_employee_insurance.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent_employee_insurance, RequestCodes.ADDED_INSURANCE);
            }
        });
        binding.editLincensesCertiLayout.ivAddLicenses.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent_employee_policy = new Intent(EditContractorActivity.this, AddPolicy.class);
                intent_employee_policy.putExtra("directory_id", employee.getUser_id());
                startActivityForResult(intent_employee_policy, RequestCodes.ADDED_POLICY);
            }
        });
        binding.letRole.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letRole.getSpinner().performClick();
        });
        // The role spinner's current position picks the role whose access modules the dialog
        // shows. The static is cleared first, so a failed lookup leaves it null rather than
        // holding the previous role's modules. The dialog is not started for a result.
        binding.letCompanyRole.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            try {
                ConstantData.mapAccessModulesArrayList = null;
                ConstantData.mapAccessModulesArrayList = com.torvenor.utility.ConstantData.rolesArrayList.get(binding.letRole.getSpinner().getSelectedItemPosition()).getAccess_modules();
            } catch (Exception e) {
                e.printStackTrace();
            }

            startActivity(new Intent(this, CompanyRolesMultiSelectDialog.class));

        });
        // Assigned projects can't be changed while creating, or when the record is the logged-in
        // user. Otherwise the picker shares projectHashMap through ConstantData and returns under
        // 50 with result 10.
        if (employee == null || UserDataManagerKt.loginUser(this).getUser_id().equalsIgnoreCase(employee.getUser_id())) {
            binding.letAssignedProjects.setDisable(true);
            binding.letAssignedProjects.setArrowVisible(false);
        } else {
            binding.letAssignedProjects.setOnClickListener(view -> {
                hideSoftKeyboardRunnable(this);
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedProjectMap = projectHashMap;
                    Intent intent = new Intent(EditContractorActivity.this, ProjectMultiSelectDialog.class);
                    intent.putExtra("whichScreen", "employee");
                    startActivityForResult(intent, 50);
                }
            });
        }
        // The record matching the application's user always keeps app access: the box is forced
        // back on and a toast is shown. Otherwise checking the box shows the credential panel and,
        // when the record has no username yet, copies the email into the username field.
        binding.cbAppAccess.setOnClickListener(v -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }

            hideSoftKeyboardRunnable(EditContractorActivity.this, binding.cbAppAccess);
            if (employee != null && application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                binding.cbAppAccess.setChecked(true);
                ContractorApplication.showToast(EditContractorActivity.this, "Please contact support to change the main contact.", false);
                return;
            }
            binding.llDisableContent.setVisibility(binding.cbAppAccess.isChecked() ? View.VISIBLE : View.GONE);
            if (binding.cbAppAccess.isChecked()) {
                if (employee == null || employee.getUsername().isEmpty()) {
                    binding.letUserName.setText(binding.letEmail.getText());
                }
            }
        });
        if (employee != null) {
            // Starts checked only when app_access is "1"; jumpDrawablesToCurrentState shows that
            // state without the checkbox animation.
            binding.cbAppAccess.setChecked(employee.getApp_access().equals("1") ? true : false);
        } else {
            binding.cbAppAccess.setChecked(false);
        }
        binding.llDisableContent.setVisibility(binding.cbAppAccess.isChecked() ? View.VISIBLE : View.GONE);
        binding.cbAppAccess.jumpDrawablesToCurrentState();
        // A user editing their own record whose role_parent_id is "1" can't change the role.
        if (employee != null && employee.getUser_id().equalsIgnoreCase(application.getUser_id()) && employee.getRole_parent_id().equalsIgnoreCase("1")) {
            binding.letRole.setDisable(true);
            binding.letRole.setArrowVisible(false);
        }
        binding.cbShowInCrewSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditContractorActivity.this);
                isSaveChanges = true;
            }
        });
        binding.checkBillable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditContractorActivity.this);
                isSaveChanges = true;
            }
        });
        binding.cbDirectlyTimeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditContractorActivity.this);
            }
        });

        binding.letPaymentTerms.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditContractorActivity.this);
            binding.letPaymentTerms.getSpinner().performClick();
        });
        binding.letPaymentTerms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Position 0 is the placeholder, so picking it clears the text; any other position
                // shows that term's name.
                if (position != 0) {
                    binding.letPaymentTerms.setText(invoiceTermList.get(position).getName());
                } else {
                    binding.letPaymentTerms.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens one activity in edit mode. Nothing happens without employee, and result 227 reloads
     * the list through getActivity.
     */
    public void editActivity(LeadsActivity contactData) {
        if (employee != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent_add_activity = new Intent(EditContractorActivity.this, Emp_Add_activity.class);
                intent_add_activity.putExtra("directory_id", employee.getUser_id());
                intent_add_activity.putExtra("id", contactData.getLeads_activity_id());
                intent_add_activity.putExtra("update", true);
                intent_add_activity.putExtra("preview", false);
                intent_add_activity.putExtra("from", "contractor");
                intent_add_activity.putExtra("data", contactData);
                startActivityForResult(intent_add_activity, 227);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so the keyboard is hidden after the resume work already queued on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Recreates the adapter on every call, including the delete and reload paths. The card is
     * hidden for a null or empty list.
     */
    public void insuranceList() {
        insuranceAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance contactData, int position) {
                editInsurance(contactData, position);
            }

            @Override
            public void onDelete(Insurance id, int position) {
                deleteInsurance(id.getId(), position);
            }
        });
        binding.editInsuranceCertiLayout.rvInsurance.setNestedScrollingEnabled(false);
        binding.editInsuranceCertiLayout.rvInsurance.setLayoutManager(new LinearLayoutManager(this));
        binding.editInsuranceCertiLayout.rvInsurance.setAdapter(insuranceAdapter);
        insuranceAdapter.doRefresh(insuranceArray);
        if (insuranceArray != null && !insuranceArray.isEmpty()) {
            binding.editInsuranceCertiLayout.cvInsuranceData.setVisibility(View.VISIBLE);
        } else {
            binding.editInsuranceCertiLayout.cvInsuranceData.setVisibility(View.GONE);
        }
    }

    public void policyList() {
        policyAdapter = new InsuranceLicencesAdapter(this, true, new InsuranceLicencesAdapter.OnAction() {
            @Override
            public void onClick(Insurance contactData, int position) {
                editPolicy(contactData, position);
            }

            @Override
            public void onDelete(Insurance id, int position) {
                deletePolicy(id.getId(), position);
            }
        });
        binding.editLincensesCertiLayout.rvLicenses.setNestedScrollingEnabled(false);
        binding.editLincensesCertiLayout.rvLicenses.setLayoutManager(new LinearLayoutManager(this));
        binding.editLincensesCertiLayout.rvLicenses.setAdapter(policyAdapter);
        policyAdapter.doRefresh(policyArray);
        if (policyArray != null && !policyArray.isEmpty()) {
            binding.editLincensesCertiLayout.cvLicensesData.setVisibility(View.VISIBLE);
        } else {
            binding.editLincensesCertiLayout.cvLicensesData.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the insurance screen in update mode with the row's id and data; a successful result
     * reloads insurance and licences together. editPolicy below does the same for licences.
     */
    public void editInsurance(Insurance contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent_employee_insurance = new Intent(EditContractorActivity.this, AddInsurance.class);
            intent_employee_insurance.putExtra("item_id", contactData.getId());
            intent_employee_insurance.putExtra("directory_id", employee.getUser_id());
            intent_employee_insurance.putExtra("update", true);
            intent_employee_insurance.putExtra("ispreview", false);
            intent_employee_insurance.putExtra("data", contactData);
            startActivityForResult(intent_employee_insurance, RequestCodes.ADDED_INSURANCE);
        }
    }

    public void editPolicy(Insurance contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent_employee_policy = new Intent(EditContractorActivity.this, AddPolicy.class);
            intent_employee_policy.putExtra("item_id", contactData.getId());
            intent_employee_policy.putExtra("directory_id", employee.getUser_id());
            intent_employee_policy.putExtra("update", true);
            intent_employee_policy.putExtra("ispreview", false);
            intent_employee_policy.putExtra("data", contactData);
            startActivityForResult(intent_employee_policy, RequestCodes.ADDED_POLICY);
        }
    }

    /**
     * Pending attachment uploads finish before the record is saved. The progress dialog started
     * here is closed by saveRecord's callbacks.
     */
    private void saveData(String attachImage) {
        if (binding.editAttatchmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.editAttatchmentViewLayout.editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(attachImage);
            });
        } else {
            startprogressdialog();
            saveRecord(attachImage);
        }
    }

    /**
     * Flattens the form into one request map. For example, tags {5: A, 8: B} become "5,8", and
     * services are joined the same way by service id. The spinner position picks the term key, and
     * position 0 sends an empty term_id.
     */
    private void saveRecord(String attachImage) {
        String payment_term_key = "";
        int selectedPos = binding.letPaymentTerms.getSpinner().getSelectedItemPosition();
        if (selectedPos != 0) {
            try {
                payment_term_key = invoiceTermList.get(selectedPos).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String project_name2 = "";
        StringBuilder project_name = new StringBuilder(project_name2);
        TagCategoryData projectData;
        if (tagCategoryHashMap.size() != 0) {
            for (Iterator<String> iterator = tagCategoryHashMap.keySet().iterator(); iterator.hasNext(); ) {
                project_name2 = iterator.next();
                projectData = tagCategoryHashMap.get(project_name2);
                if (projectData != null) {
                    if (project_name.toString().equalsIgnoreCase("")) {
                        project_name = new StringBuilder(projectData.getTag_id());
                    } else {
                        project_name.append(",").append(projectData.getTag_id());
                    }
                }
            }
        }
        String id2 = "";

        StringBuilder id = new StringBuilder(id2);
        ServiceData costCodeData;
        for (Iterator<String> iterator = scopeOfWork.keySet().iterator(); iterator.hasNext(); ) {
            id2 = iterator.next();
            costCodeData = scopeOfWork.get(id2);
            if (costCodeData != null) {
                if (id.toString().equalsIgnoreCase("")) {
                    id = new StringBuilder(costCodeData.getService_id());
                } else {
                    id.append(",").append(costCodeData.getService_id());
                }
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        String app_access, redirect_to_time;
        app_access = binding.cbAppAccess.isChecked() ? "1" : "0";
        redirect_to_time = binding.cbDirectlyTimeCard.isChecked() ? "1" : "0";
        // A new record sends status "0" and whatever image URL was uploaded. An update sends its
        // trimmed id, keeps its colour, sends is_deleted as status, and falls back to the stored
        // image URL when no new picture was uploaded.
        if (employee == null) {
            map.put("op", "add_directory");
            map.put("image", attachImage);
            map.put("status", "0");
        } else {
            map.put("op", "update_directory");
            map.put("directory_id", employee.getUser_id().trim());
            // This assigned_projects entry is later replaced by the ids taken from projectHashMap.
            map.put("assigned_projects", employee.getAssigned_projects());
            if (checkIsEmpty(attachImage)) {
                map.put("image", employee.getImage());
            } else {
                map.put("image", attachImage);
            }
            map.put("dir_color", employee.getDir_color());
            map.put("status", employee.getIs_deleted());
        }
        if (binding.cbShowInCrewSchedule.isChecked()) {
            map.put("show_in_crew_schedule", "1");
        } else {
            map.put("show_in_crew_schedule", "0");
        }
        // Each of these three boxes sends "1" only when it is both visible and checked.
        if (binding.cbTpar.getVisibility() == View.VISIBLE && binding.cbTpar.isChecked()) {
            map.put("tpar", "1");
        } else {
            map.put("tpar", "0");
        }
        if (binding.cbVendor1099.getVisibility() == View.VISIBLE && binding.cbVendor1099.isChecked()) {
            map.put("is_vendor_1099", "1");
        } else {
            map.put("is_vendor_1099", "0");
        }
        if (binding.checkBillable.getVisibility() == View.VISIBLE && binding.checkBillable.isChecked()) {
            map.put("is_billable", "1");
        } else {
            map.put("is_billable", "0");
        }
        map.put("city", binding.letCity.getText());
        map.put("state", binding.letState.getText());
        map.put("zip", binding.letZip.getText());
        map.put("phone_ext", getText(binding.editPhoneExt));
        map.put("tags", project_name.toString());
        map.put("first_name", binding.letFirstName.getText());
        map.put("last_name", binding.letLastName.getText());
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());
        map.put("notes", employee == null ? "" : employee.getNotes());
        map.put("title", binding.letTitle.getText());
        map.put("cell", binding.letCell.getText());
        map.put("phone", binding.letPhone.getText());
        map.put("email", binding.letEmail.getText());
        map.put("website", binding.letWebsite.getText());
        map.put("services", id.toString());
        map.put("fax", binding.letFax.getText());
        map.put("tax_id", binding.letTxtId.getText());
        map.put("address1", binding.letStreet.getText());
        map.put("address2", binding.letStreet2.getText());
        map.put("billing_rate", getValueString(binding.letBillingRate.getText()));
        map.put("use_billing_rate", "1");
        map.put("company_name", binding.letCompanyName.getText());
        map.put("type", "4");
        map.put("term_id", payment_term_key);
        // The rating is cut down to a whole number, so 3.5 stars sends "3".
        map.put("rating", String.valueOf((int) binding.rattingFavLayout.simpleRatingBar.getRating()));
        map.put("is_favorite", binding.rattingFavLayout.cbFavorite.isChecked() ? "1" : "0");

        // cost_code_id is sent only while the box is checked; a missing tag throws inside the try,
        // and the key is then left out.
        if (binding.cbCostCode.isChecked()) {
            map.put("enable_default_cost_code", "1");
            try {
                map.put("cost_code_id", binding.letCostCode.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            map.put("enable_default_cost_code", "0");
        }
        if (binding.cbAssociatedProjects.isChecked()) {
            map.put("enable_associated_projects", "1");
        } else {
            map.put("enable_associated_projects", "0");
        }

        map.put("app_access", app_access);
        map.put("allow_revise_app_access", "1");
        map.put("redirect_to_timecard", redirect_to_time);
        map.put("username", binding.letUserName.getText());
        // The password is sent only when one was typed, so an edit without a new password sends no
        // pass key.
        if (!binding.letPassword.getText().isEmpty()) {
            map.put("pass", binding.letPassword.getText());
        }
        map.put("role", binding.letRole.getSpinner().getSelectedValue());
        map.put("assigned_projects", HashMapHandler.getProjectIds(projectHashMap));
        map.put("name_on_check", (binding.letNameOnCheck.getText()));
        map.put("opening_balance", getValueString(binding.letOpeningBal.getText()));
        map.put("account", binding.letAcount.getText());
        ArrayList<JsonObject> array_certificate_insurance = new ArrayList<>();
        ArrayList<JsonObject> array_certificate_license = new ArrayList<>();
        for (int i = 0; i < policyArray.size(); i++) {
            Insurance insuranceData = policyArray.get(i);
            JsonObject subCOntractObject = new JsonObject();
            subCOntractObject.addProperty("id", "" + insuranceData.getId());
            subCOntractObject.addProperty("type", insuranceData.getType());
            subCOntractObject.addProperty("name", insuranceData.getName());
            subCOntractObject.addProperty("does_not_expire", insuranceData.getDoes_not_expire());
            subCOntractObject.addProperty("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), insuranceData.getExpire_date()));
            array_certificate_license.add(subCOntractObject);
        }
        map.put("attach_image", (binding.editAttatchmentViewLayout.editAttachmentView.getGalleryAttachImage()));
        // Custom field values are merged into the same map; a new record passes empty record and
        // custom-field ids.
        map.putAll(CommonApisCalls.saveCustomField2(this, binding.fragmentCustomFieldDailyLog.customFieldsView, employee == null ? "" : employee.getCustom_field_id(), employee == null ? "" : employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));
        ArrayList<JsonObject> imageJsonObject = com.torvenor.utility.ConstantData.getImageJsonObject(binding.editAttatchmentViewLayout.editAttachmentView.getUploadedImageList());
        // Both callbacks turn Save back on and close the progress dialog. A success value of "1"
        // refreshes the directory list, replaces employee with the returned record and lets ACTION
        // decide the next step. Any other success value shows the server's message, and an
        // unsuccessful HTTP response shows nothing.
        mAPIService.add_directory(map, array_certificate_insurance, new ArrayList<JsonObject>(), imageJsonObject).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                binding.editHeaderToolBar.SaveBtn.setEnabled(true);
                binding.editHeaderToolBar.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        //Clever Tap Event Tracking
                        if (employee == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        }
                        // When the record had app access and the box is now off, a
                        // "remove_app_access" push goes out for the pre-save record, before
                        // employee is replaced below.
                        if (employee != null && employee.getApp_access().equalsIgnoreCase("1")) {
                            if (!binding.cbAppAccess.isChecked()) {
                                application.pushFirebase((employee), "remove_app_access");
                            }

                        }
                        // Any exception from refreshing the directory list is logged and does not
                        // stop the rest of the success path.
                        try {
                           com.torvenor.utility.ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        employee = response.body().getData();
                        try {
                            // An empty ACTION leaves for the preview. "addNote" reconnects the
                            // notes view to the new record and opens the note editor. Any other
                            // value is cleared first; the screen then reloads from the saved
                            // record, calls onAddContactClick and clicks the add-activity button.
                            if (ACTION.isEmpty()) {
                                openPreview();
                            } else if (ACTION.equalsIgnoreCase("addNote")) {
                                setCommonNotes();
                                binding.editCommonNoteLayout.editCommonNotes.performAddClick();
                                ACTION = "";
                            } else {
                                ACTION = "";
                                updateData();
                                setCommonNotes();
                                onAddContactClick();
                                binding.editAddNewActivityLayout.ivAddActivity.performClick();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                binding.editHeaderToolBar.SaveBtn.setEnabled(true);
                binding.editHeaderToolBar.SaveBtn.setClickable(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EditContractorActivity.this, t);
            }
        });
    }


    /**
     * Publishes the saved record as the application's model. It then either returns to the preview
     * that opened this screen, with IsSaveData and the current tab's tag, or starts a new preview,
     * and finishes in both cases. If reading the tag fails, only the Tab extra is dropped.
     */
    private void openPreview() {
        application.setModelType(employee);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.editTablayout.bottomTabs.getTabAt(binding.editTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent to_preview = new Intent(EditContractorActivity.this, ContractorPreviewActivity.class);
            to_preview.putExtra("isDetail", false);
            try {
                to_preview.putExtra("Tab", (String) Objects.requireNonNull(binding.editTablayout.bottomTabs.getTabAt(binding.editTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }

            to_preview.putExtra("isNew", true);
            startActivity(to_preview);
            finish();
        }

    }

    /**
     * Marks changes that the JSON comparison in onBackPressed can't see, such as tags, projects
     * and check boxes. Once it is set, leaving always asks to save.
     */
    private boolean isSaveChanges = false;

    /**
     * The positive button replays Save, including validation; the negative button leaves without
     * saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.editHeaderToolBar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Fetches the service catalogue, caches it in ConstantData.scopeOfService for later use, then
     * resolves the record's services. A parse failure or a result other than "1" leaves the field
     * unresolved.
     */
    private void getGroup() {

        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_scope_services");
        map.put("status", "0");
        new PostRequest(this, map, true, s -> {
            ServiceResponce responce;
            try {
                responce = new Gson().fromJson(s, ServiceResponce.class);
            } catch (Exception e) {
                e.printStackTrace();
                responce = null;
            }
            if (responce != null && responce.getSuccess().equalsIgnoreCase("1")) {
                if (responce.getData() != null) {
                    com.torvenor.utility.ConstantData.scopeOfService = responce.getData();
                    setScopeService();
                }
            }
        }).execute();
    }

    /**
     * Each saved id is matched, ignoring case, against the trimmed catalogue ids, and ids missing
     * from the catalogue are dropped. For example, services "3,7" with only 3 in the catalogue
     * give {3}. Errors are logged, and the label is still refreshed.
     */
    private void setScopeService() {
        try {
            if (employee.getServices() != null && !employee.getServices().isEmpty()) {
                String[] ids;
                if (employee.getServices().contains(",")) {
                    ids = employee.getServices().split(",");
                } else {
                    ids = new String[]{employee.getServices()};
                }
                for (String serviceId : ids) {
                    for (int i = 0; i < com.torvenor.utility.ConstantData.scopeOfService.size(); i++) {
                        ServiceData serviceData = com.torvenor.utility.ConstantData.scopeOfService.get(i);
                        if (serviceId.equalsIgnoreCase(serviceData.getService_id().trim())) {
                            scopeOfWork.put(serviceId, serviceData);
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
     * Same label rule as the other pickers: one or two names joined with ", ", more shown as a
     * count such as "3 Selected", and none as empty.
     */
    private void selectScopOfWork() {
        if (scopeOfWork.size() != 0) {
            if (scopeOfWork.size() <= 2) {
                StringBuilder project_name = new StringBuilder();
                ServiceData projectData;
                String id;
                for (Iterator<String> iterator = scopeOfWork.keySet().iterator(); iterator.hasNext(); ) {
                    id = iterator.next();
                    projectData = scopeOfWork.get(id);
                    if (projectData != null) {
                        if (project_name.toString().equalsIgnoreCase("")) {
                            project_name = new StringBuilder(projectData.getName());
                        } else {
                            project_name.append(", ").append(projectData.getName());
                        }
                    }
                }

                binding.letScopeOfWork.setText(project_name.toString());
            } else {
                binding.letScopeOfWork.setText(scopeOfWork.size() + " Selected");
            }
        } else {
            binding.letScopeOfWork.setText("");
        }
    }

    /**
     * Reloads additional contacts after the contact screen reports result 3. A new record has
     * none, so the call is skipped.
     */
    public void getContact() {
        if (employee == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_additional_contacts");
        map.put("directory_id", employee.getUser_id());
        new PostRequest(this, map, true, s -> {
            ContactResponce responce = new Gson().fromJson(s, ContactResponce.class);
            if (responce.getSuccess().equalsIgnoreCase("1")) {
                if (responce.getData() != null) {
                    contactDatas = responce.getData();
                    setContactAdapter();
                }
            }
        }).execute();
    }

    public void setContactAdapter() {
        binding.editAdditionContactLayout.editAdditionContactView.setData(contactDatas, true);
    }

    public void setActivityAdapter() {
        // The activity card is shown only when there is at least one activity; otherwise the card
        // is hidden and no new adapter is set.
        if (activityDatas != null && !activityDatas.isEmpty()) {
            binding.editAddNewActivityLayout.cvActivityData.setVisibility(View.VISIBLE);
            activityAdapterLeads = new ActivityAdapterContracor(this, activityDatas);
            binding.editAddNewActivityLayout.lvActivities.setAdapter(activityAdapterLeads);
            setListViewHeightBasedOnChildren(binding.editAddNewActivityLayout.lvActivities);
        } else {
            binding.editAddNewActivityLayout.cvActivityData.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds tags from parallel comma lists of ids and names. A shorter name list throws part
     * way: ids "2,6" with names "Red" keep {2: Red} and log the error for 6. An empty tag string
     * leaves the map empty.
     */
    public void selectTagUpdate() {
        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String[] ids;
                if (employee.getTags().contains(",")) {
                    ids = employee.getTags().split(",");
                } else {
                    ids = new String[]{employee.getTags()};
                }
                String[] names;
                if (employee.getTags_name().contains(",")) {
                    names = employee.getTags_name().split(",");
                } else {
                    names = new String[]{employee.getTags_name()};
                }
                for (int i = 0; i < ids.length; i++) {
                    String id = ids[i];
                    TagCategoryData data = new TagCategoryData();
                    data.setName(names[i]);
                    data.setTag_id(id);
                    tagCategoryHashMap.put(id, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    private void selectTags() {
        // Two tags show as text, e.g. "Red, Blue"; three or more show as a count; none clears the
        // field.
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                String short_address = "";
                TagCategoryData tagCategoryData;
                String id;
                for (Iterator<String> iterator = tagCategoryHashMap.keySet().iterator(); iterator.hasNext(); ) {
                    id = iterator.next();
                    tagCategoryData = tagCategoryHashMap.get(id);
                    if (tagCategoryData != null) {
                        if (short_address.equalsIgnoreCase("")) {
                            short_address = tagCategoryData.getName();
                        } else {
                            short_address = short_address + ", " + tagCategoryData.getName();
                        }
                    }
                }
                binding.letTags.setText(short_address);

            } else {
                binding.letTags.setText((tagCategoryHashMap.size() + " Selected"));
            }
        } else {
            binding.letTags.setText("");
        }
    }


    /**
     * An existing record selects the term whose key matches its term_key, or position 0 when none
     * does. A new record selects the application's default term. Any exception is only logged.
     */
    private void setPaymentTermsSpinner() {
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, invoiceTermList);
        binding.letPaymentTerms.getSpinner().setAdapter(adapter);
        try {
            if (employee != null) {
                int position = 0;
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(employee.getTerm_key())) {
                        position = i;
                        break;
                    }
                }
                binding.letPaymentTerms.getSpinner().setSelection(position);
            } else {
                binding.letPaymentTerms.setText("");
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(application.getDefault_term())) {
                        binding.letPaymentTerms.getSpinner().setSelection(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Only an existing record can be compared. The record is deep-copied through Gson, the
        // editable fields are laid over the copy, and the two JSON strings are compared; any
        // difference, or isSaveChanges, asks to save. With no difference, a new picture or unsent
        // attachments still ask. A new record always leaves without asking.
        if (employee != null) {
            // A rating that checkIdIsEmpty treats as empty becomes "", so it matches the ""
            // written below for zero stars.
            if (checkIdIsEmpty(employee.getRating())) {
                employee.setRating("");
            }
            Employee temp_employee = gson.fromJson(gson.toJson(employee), Employee.class);
            try {
                temp_employee.setFirst_name(binding.letFirstName.getText());
                temp_employee.setLast_name(binding.letLastName.getText());
                temp_employee.setCell(binding.letCell.getText());
                temp_employee.setPhone(binding.letPhone.getText());
                temp_employee.setFax(binding.letFax.getText());
                temp_employee.setEmail(binding.letEmail.getText());
                temp_employee.setWebsite(binding.letWebsite.getText());
                temp_employee.setAddress1(binding.letStreet.getText());
                temp_employee.setAddress2(binding.letStreet2.getText());
                temp_employee.setCompany_name(binding.letCompanyName.getText());
                temp_employee.setTitle(binding.letTitle.getText());
                temp_employee.setPhone_ext(getText(binding.editPhoneExt));
                temp_employee.setZip(binding.letZip.getText());
                temp_employee.setState(binding.letState.getText());
                temp_employee.setCity(binding.letCity.getText());
                // The field shows tax_id when there is one, so it stands for business_id only
                // when it differs from that.
                if (checkIsEmpty(employee.getTax_id()) || !binding.letTxtId.getText().equals(employee.getTax_id())) {
                    temp_employee.setBusiness_id(binding.letTxtId.getText());
                }
                temp_employee.setAccount(binding.letAcount.getText());
                String term_key = "";
                int selectedPos = binding.letPaymentTerms.getSpinner().getSelectedItemPosition();
                if (selectedPos != 0) {
                    try {
                        term_key = invoiceTermList.get(selectedPos).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Zero stars is stored as "", and other ratings as whole numbers, so 4.0 becomes
                // "4".
                float riteeng = binding.rattingFavLayout.simpleRatingBar.getRating();
                if (riteeng == 0) {
                    temp_employee.setRating("");
                } else {
                    temp_employee.setRating(String.valueOf((int) binding.rattingFavLayout.simpleRatingBar.getRating()));
                }
                temp_employee.setTerm_id(term_key);
                if (!gson.toJson(temp_employee).equals(gson.toJson(employee)) || isSaveChanges) {
                    changesDialog();
                } else {

                    if (binding.profilePic.getTag() != null || binding.editAttatchmentViewLayout.editAttachmentView.isImageUpload() || binding.editAttatchmentViewLayout.editAttachmentView.isGalleryImageUpload()) {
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


    /**
     * Returns the current tab's tag. The result is RESULT_OK when attachments or notes already
     * called the server, so the caller can refresh, and RESULT_CANCELED otherwise. If checking
     * those views throws, RESULT_OK is used.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.editTablayout.bottomTabs.getTabAt(binding.editTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (binding.editAttatchmentViewLayout.editAttachmentView.isApiCall() || binding.editCommonNoteLayout.editCommonNotes.isApiCall()) {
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
     * Called by the contacts view. A new record is saved first with ACTION "AddContact"; an
     * existing one opens the contact screen, and its result 3 reloads the list.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            hideSoftKeyboardRunnable(this);
            Intent intent_additional_cont = new Intent(EditContractorActivity.this, AdditionalContactActivity.class);
            intent_additional_cont.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent_additional_cont, 3);
        } else {
            ACTION = "AddContact";
            binding.editHeaderToolBar.SaveBtn.performClick();
        }
    }

    /**
     * Rebuilds the term list from the application's terms behind the keyless placeholder, so a
     * list index equals its spinner position and the first real term sits at 1.
     */
    private void setInvoiceTermsData() {
        invoiceTermList = new ArrayList<>();
        Types select = new Types();
        select.setName("Select Payment Term");
        invoiceTermList.add(select);
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types types = new Types();
            types.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            types.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(types);
        }
    }


    /**
     * Edits one contact, passing the contact's own id as directory_id.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employee != null) {
                hideSoftKeyboardRunnable(this);
                Intent intent_additional_cont = new Intent(EditContractorActivity.this, AdditionalContactActivity.class);
                intent_additional_cont.putExtra("directory_id", contactData.getContact_id());
                intent_additional_cont.putExtra("update", true);
                intent_additional_cont.putExtra("preview", false);
                intent_additional_cont.putExtra("data", contactData);
                startActivityForResult(intent_additional_cont, 3);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child views see every result first; this screen then handles picture, crop, picker and
        // upload results.
        binding.editAttatchmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.editCommonNoteLayout.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        binding.fragmentCustomFieldDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        // On the isAndroid11 path, the camera result (1) reads the photo path left by
        // DialogHandler and clears it so it is not used again. The gallery result (2) reads the
        // picked URI. Either bitmap goes to the cropper.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (com.torvenor.ui.popups.DialogHandler.currentPhotoPath != null && !com.torvenor.ui.popups.DialogHandler.currentPhotoPath.isEmpty()) {
                        String mCurrentPhotoPath = com.torvenor.ui.popups.DialogHandler.currentPhotoPath;
                        com.torvenor.ui.popups.DialogHandler.currentPhotoPath = null;
                        Bitmap bitmap1 = ImageCaptureActivity.getOriginalRotation(mCurrentPhotoPath);
                        binding.rlProfilePic.setVisibility(View.VISIBLE);
                        setImageCrop(bitmap1);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCode == 2 && resultCode == RESULT_OK) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    binding.rlProfilePic.setVisibility(View.VISIBLE);
                    setImageCrop(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // Otherwise ImagePicker results under 100 are handled. A path that no longer
                // exists is resolved from the image URI, and each image is sent to the cropper.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> imageArrayList = ImagePicker.getImages(data);
                    for (Image image : imageArrayList) {
                        String path = image.getPath();
                        if (!new File(path).exists()) {
                            path = RealPathUtil.getRealPath(this, image.getUri());
                        }
                        Bitmap bitmap1 = com.torvenor.utility.ConstantData.decodeFile(path);
                        setImageCrop(bitmap1);
                        binding.rlProfilePic.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // crop result
        if (requestCode == 203) {
            Bitmap bitmap = null;
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String profileImage = resultUri.getPath();
                File file = new File(profileImage);
                if (!file.exists()) {
                    profileImage = RealPathUtil.getRealPath(EditContractorActivity.this, resultUri);
                }
                binding.profilePic.setImageBitmap(bitmap);
                binding.profilePic.setTag(profileImage);
            }
        }
        // Each picker reports success with its own result code: 11 for tags, 10 for cost codes,
        // services and projects, 3 for contacts, 227 for activities, and RESULT_OK for insurance,
        // licences and the contact picker.
        switch (requestCode) {
            case 900:
                if (resultCode == 11) {
                    isSaveChanges = true;
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");
                    selectTags();
                }
                break;
            case 300:
                if (resultCode == 10) {
                    // The chosen cost code is read from the intent map and shown as its name, with
                    // the CSI code in brackets when there is one.
                    if (application.getIntentMap().containsKey("cost_code_data")) {
                        CodeCostData codeCostData = (CodeCostData) application.getIntentMap().get("cost_code_data");
                        String costCode = "";
                        if (!codeCostData.getCsi_code().equalsIgnoreCase("")) {
                            costCode = codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")";
                        } else {
                            costCode = codeCostData.getCsi_name();
                        }
                        binding.letCostCode.setText(costCode);
                        binding.letCostCode.setTag(codeCostData.getCode_id());
                    }
                }
                break;
            case 200:
                if (resultCode == 10) {
                    scopeOfWork = ConstantData.serviceDataHashMap;
                    ConstantData.serviceDataHashMap = new LinkedHashMap<>();
                    selectScopOfWork();
                }
                break;
            case RequestCodes.ADDED_INSURANCE:
            case RequestCodes.ADDED_POLICY:
                if (resultCode == RESULT_OK) {
                    getInsuranceLicenses();
                }
                break;
            case 12:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getData() != null) {
                        Uri contactData = data.getData();
                        if (contactData != null) {
                            importedContact(contactData);
                        }
                    }
                }
                break;
            case 50:
                if (resultCode == 10) {
                    isSaveChanges = true;
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 3:
                if (resultCode == 3) {
                    getContact();
                }
                break;
            case 227:
                if (227 == resultCode) {
                    try {
                        getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // profile picture uploaded, save with its url
        if (requestCode == 123456 && resultCode == RESULT_OK) {
            // Only the first entry's URL is used. Any other result under 123456 turns Save back
            // on, since no save request was sent.
            try {
                ArrayList<ImageSelect> images = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (images != null) {
                    saveData(images.get(0).getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 123456) {
            binding.editHeaderToolBar.SaveBtn.setEnabled(true);
            binding.editHeaderToolBar.SaveBtn.setClickable(true);
        }
    }

    /**
     * getImageUri turns the bitmap into a URI, which opens in the cropper with guidelines; the
     * crop result returns under 203. If no URI can be made, the picture is dropped.
     */
    public void setImageCrop(Bitmap photo_bitmap) {
        Uri uri = getImageUri(this, photo_bitmap);
        if (uri != null) {
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
    }


    /**
     * Fills the form from one contact. The picked phone row gives the contact id, name and number.
     * Further queries on that id read phones by type, the structured name, and the first email,
     * note, organization and postal address. The imported fields are cleared first and set only
     * where a value was found.
     */
    private void importedContact(Uri contact) {
        try {
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(contact, null, null, null, null);
            String id = "";
            String displayName = "";
            String phone = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));


                }
                cursor.close();
            }


            String businessMobilePhone = "";
            String businessFaxNumber = "";
            String businessPhone = "";
            String otherPhone = "";

            String middleName = "";
            String familyName = "";
            String givenName = "";

            String email = "";
            String type = "";

            String note = "";

            String organization = "";
            String title = "";

            String streetAddress = "";
            String city = "";
            String postCode = "";

            if (id != null && !TextUtils.isEmpty(id.trim())) {
                // Each phone row is sorted by its type into one of four variables, and a later row
                // of the same type replaces an earlier one.
                Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{id}, null);

                if (phones != null) {
                    while (phones.moveToNext()) {
                        int phoneType = phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                businessPhone = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                businessMobilePhone = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                businessFaxNumber = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherPhone = number;
                                break;
                        }
                    }
                    phones.close();
                }

                String[] selectionArgs2 = {id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};


                // The Data table is filtered by contact id and MIME type, and only the first row
                // is read; the email, note, organization and postal queries below work the same
                // way.
                Cursor namecursor = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        selectionArgs2,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                );

                if (namecursor != null) {
                    while (namecursor.moveToFirst()) {
                        givenName = namecursor.getString(namecursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME) );
                        middleName = namecursor.getString(namecursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        familyName = namecursor.getString(namecursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                        break;
                    }
                    namecursor.close();
                }

                Cursor emails = contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{id},
                        null
                );

                if (emails != null) {
                    while (emails.moveToFirst()) {
                        email = emails.getString(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        type = emails.getString(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                        break;
                    }
                    emails.close();
                }

                String[] selectionArgs3 = {id, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};

                Cursor notes = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        selectionArgs3,
                        null
                );

                if (notes != null) {
                    while (notes.moveToFirst()) {
                        note = notes.getString(notes.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                        break;
                    }
                    notes.close();
                }

                String[] selectionArgs4 = {id, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};

                Cursor organizationCursor = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        selectionArgs4,
                        null
                );

                if (organizationCursor != null) {
                    while (organizationCursor.moveToFirst()) {
                        organization = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        title = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                        break;
                    }
                    organizationCursor.close();
                }

                String[] selectionArgs5 = {id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};

                Cursor postalCursor = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        selectionArgs5,
                        null
                );

                if (postalCursor != null) {
                    while (postalCursor.moveToFirst()) {
                        streetAddress = postalCursor.getString(postalCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = postalCursor.getString(postalCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        postCode = postalCursor.getString(postalCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                        break;
                    }
                    postalCursor.close();
                }


                try {
                    // A contact photo is saved to a file and kept as a File in the profilePic tag,
                    // so Save uploads it like a picked picture; without a photo the default user
                    // image is shown.
                    Bitmap photo_bitmap = ConstantData.retrieveContactPhoto(EditContractorActivity.this, id);
                    if (photo_bitmap != null) {
                        File file = ConstantData.savePreviewBitmap(photo_bitmap, this);
                        binding.profilePic.setImageBitmap(photo_bitmap);
                        binding.profilePic.setTag(file);
                        binding.rlProfilePic.setVisibility(View.VISIBLE);
                    } else {
                        binding.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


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


            if (givenName != null) {
                binding.letFirstName.setText(givenName);
            }


            // A middle name, when present, goes before the family name with digits removed by
            // removeAllDigit, so "Ann" and "Lee" give "Ann Lee". With no family name, the middle
            // name alone fills the last name.
            if (familyName != null) {
                binding.letLastName.setText(familyName);
                if (middleName != null && !middleName.isEmpty()) {


                    binding.letLastName.setText((removeAllDigit(middleName) + " " + removeAllDigit(familyName)));
                }

            } else {
                if (middleName != null && !middleName.isEmpty()) {
                    binding.letLastName.setText((removeAllDigit(middleName)));
                }

            }

            // Normalizes the number: one leading 0 is dropped and spaces are removed. A leading +
            // has its country code moved to the extension field. A code before a bracket is split
            // off the same way, so "1 (555) 123-4567" becomes ext "1" and phone "(555)123-4567".
            // Cell then takes the first non-empty home, work or other number.
            if (businessPhone != null && !TextUtils.isEmpty(businessPhone.trim())) {
                if (businessPhone.startsWith("0")) {
                    businessPhone = businessPhone.substring(1);
                }
                businessPhone = businessPhone.replaceAll(" ", "");
                if (businessPhone.contains("+") && businessPhone.startsWith("+")) {
                    String code = ConstantData.getCountryCode(businessPhone);
                    if (businessPhone.contains(code)) {
                        businessPhone = businessPhone.replace(code, "");
                    }
                    binding.editPhoneExt.setText(code);
                } else if (businessPhone.contains("(") && !businessPhone.startsWith("(")) {
                    String code = businessPhone.substring(0, businessPhone.indexOf("("));
                    businessPhone = businessPhone.substring(businessPhone.indexOf("(")).replaceAll(" ", "");
                    binding.editPhoneExt.setText(code);
                }
                binding.letPhone.setText(businessPhone);

                if (businessMobilePhone != null && !businessMobilePhone.isEmpty()) {
                    binding.letCell.setText(businessMobilePhone);
                } else if (businessFaxNumber != null && !businessFaxNumber.isEmpty()) {
                    binding.letCell.setText(businessFaxNumber);
                } else if (otherPhone != null && !otherPhone.isEmpty()) {
                    binding.letCell.setText(otherPhone);
                }
            } else {
                // Without that number, the picked row's number is normalized the same way, except
                // that a leading 0 is kept. Failing that, the home number and then the work number
                // fill the phone.
                if (phone != null && !TextUtils.isEmpty(phone.trim())) {
                    phone = phone.replaceAll(" ", "");
                    if (phone.contains("+") && phone.startsWith("+")) {
                        String code = ConstantData.getCountryCode(phone);
                        if (phone.contains(code)) {
                            phone = phone.replace(code, "");
                        }
                        binding.editPhoneExt.setText(code);
                    } else if (phone.contains("(") && !phone.startsWith("(")) {
                        String code = phone.substring(0, phone.indexOf("("));
                        phone = phone.substring(phone.indexOf("(")).replaceAll(" ", "");
                        binding.editPhoneExt.setText(code);
                    }
                    binding.letPhone.setText(phone);
                } else if (businessMobilePhone != null && !TextUtils.isEmpty(businessMobilePhone.trim())) {
                    binding.letPhone.setText(businessMobilePhone);
                } else if (businessFaxNumber != null && !TextUtils.isEmpty(businessFaxNumber.trim())) {
                    binding.letPhone.setText(businessFaxNumber);
                }
            }

            if (email != null) {
                binding.letEmail.setText(email);
            }

            if (organization != null) {
                binding.letCompanyName.setText(organization);
            }

            if (title != null) {
                binding.letTitle.setText(title);
            }
            if (streetAddress != null) {
                binding.letStreet.setText(streetAddress);
            }

            if (city != null) {
                binding.letCity.setText(city);
            }
            if (postCode != null) {
                binding.letZip.setText(postCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks stop at the first failure, which switches to the tab holding the bad field and shows
     * a toast. Details fields come first. App access adds username, password, role and cost-code
     * rules on tab index 1. Custom fields are checked last. A lone "." in a money field is
     * rejected.
     */
    private boolean isValidData() {
        if (checkIsEmpty(binding.letCompanyName.getText())) {
            selectTab(binding.editTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Company Name", false);
            return false;
        } else if (!checkIsEmpty(binding.letEmail.getText()) && !com.torvenor.utility.ConstantData.isEmailValid(binding.letEmail.getText())) {
            selectTab(binding.editTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Valid Email", false);
            return false;
        } else if (binding.letBillingRate.getText().equalsIgnoreCase(".")) {
            selectTab(binding.editTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditContractorActivity.this, "Enter Valid Billing Rate", false);
            return false;
        } else if (binding.letOpeningBal.getText().equalsIgnoreCase(".")) {
            selectTab(binding.editTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditContractorActivity.this, "Enter Valid Opening Balance", false);
            return false;
        } else if (!checkIsEmpty(binding.letWebsite.getText()) && !ConstantData.isWebsiteURLValid(binding.letWebsite.getText())) {
            selectTab(binding.editTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Valid Website", false);
            return false;
        } else if (binding.cbAppAccess.isChecked()) {
            // When creating, or when the record did not yet have app access, a password is
            // required and checked for length and with PasswordStrength. For an existing user who
            // already has access, it is checked only if a new password was typed.
            if (checkIsEmpty(binding.letUserName)) {
                selectTab(binding.editTablayout.bottomTabs, 1);
                ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Username", false);
                return false;
            } else if (employee == null) {
                if (checkIsEmpty(binding.letPassword)) {
                    selectTab(binding.editTablayout.bottomTabs, 1);
                    ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Password", false);
                    return false;
                } else if (Objects.requireNonNull(binding.letPassword.getText()).length() < 8 || !PasswordStrength.isValidPassword(binding.letPassword.getText())) {
                    selectTab(binding.editTablayout.bottomTabs, 1);
                    ContractorApplication.showToast(EditContractorActivity.this, getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric), false);
                    return false;
                }
            } else {
                if (checkIdIsEmpty(employee.getApp_access())) {
                    if (checkIsEmpty(binding.letPassword)) {
                        selectTab(binding.editTablayout.bottomTabs, 1);
                        ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Password", false);
                        return false;
                    } else if (Objects.requireNonNull(binding.letPassword.getText()).length() < 8 || !PasswordStrength.isValidPassword(binding.letPassword.getText())) {
                        selectTab(binding.editTablayout.bottomTabs, 1);
                        ContractorApplication.showToast(EditContractorActivity.this, getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric), false);
                        return false;
                    }
                } else {
                    if (!checkIsEmpty(binding.letPassword) && (Objects.requireNonNull(binding.letPassword.getText()).length() < 8 || !PasswordStrength.isValidPassword(binding.letPassword.getText()))) {
                        selectTab(binding.editTablayout.bottomTabs, 1);
                        ContractorApplication.showToast(EditContractorActivity.this, getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric), false);
                        return false;
                    }
                }
            }
            if (checkIsEmpty(binding.letRole)) {
                selectTab(binding.editTablayout.bottomTabs, 1);
                ContractorApplication.showToast(EditContractorActivity.this, "Please Select Role", false);
                return false;
            }
            // The default cost code check applies only while app access is checked.
            if (binding.cbCostCode.isChecked() && checkIsEmpty(binding.letCostCode)) {
                selectTab(binding.editTablayout.bottomTabs, 1);
                ContractorApplication.showToast(EditContractorActivity.this, "Select cost code if you have checked Default Activity checkbox.", false);
                return false;
            }
        }
        if (!binding.fragmentCustomFieldDailyLog.customFieldsView.isValidData()) {
            try {
                // The custom tab is found by name because its index varies; failing to find it is
                // only logged.
                binding.editTablayout.bottomTabs.getTabAt(getTabIndex(binding.editTablayout.bottomTabs, "custom")).select();

            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditContractorActivity.this, "Please Enter Required Data", false);

            return false;

        }
        return true;
    }

    /**
     * Reloads the record's activities after the activity editor reports 227. The current list is
     * cleared as soon as any response arrives, and it is replaced and redrawn only on a success
     * value of "1".
     */
    public void getActivity() {
        startprogressdialog();
        try {
            mAPIService.get_lead_activity("get_lead_activity", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<LeadActivityResponse>() {
                @Override
                public void onResponse(Call<LeadActivityResponse> call, Response<LeadActivityResponse> response) {
                    stopprogressdialog();
                    activityDatas.clear();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            activityDatas = response.body().getData();
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeadActivityResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditContractorActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server message in every case and, on success, removes the row by position and
     * redraws the list.
     */
    public void deleteActivity(String contectId, int position) {
        startprogressdialog();

        mAPIService.delete_leadActivity("delete_lead_activity", contectId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditContractorActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        activityDatas.remove(position);
                        setActivityAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditContractorActivity.this, t);
            }
        });

    }

    /**
     * Licences and insurance use the same delete operation. On success the row is removed by
     * position and the list rebuilt; otherwise the server message is shown.
     */
    public void deletePolicy(String contectId, int position) {
        startprogressdialog();
        String user_id = application.getUser_id();
        String company_id = application.getCompany_id();
        mAPIService.delete_lince("delete_directory_insurance_license", String.valueOf(contectId), company_id, user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        policyArray.remove(position);
                        policyList();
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
     * Same flow as deletePolicy, applied to the insurance list.
     */
    public void deleteInsurance(String contectId, int position) {
        startprogressdialog();
        String user_id = application.getUser_id();
        String company_id = application.getCompany_id();
        mAPIService.delete_lince("delete_directory_insurance_license", String.valueOf(contectId), company_id, user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        insuranceArray.remove(position);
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
     * Reloads both lists in one call after an add or edit. The progress dialog is started here,
     * and PostRequest is also told to show progress.
     */
    public void getInsuranceLicenses() {
        startprogressdialog();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("op", "get_directory_licenses");
            map.put("directory_id", employee.getUser_id());
            new PostRequest(EditContractorActivity.this, map, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String result) {
                    EmployeeDetails list = new Gson().fromJson(result, EmployeeDetails.class);
                    if (list != null && list.getData() != null) {
                        if (list.getSuccess().equalsIgnoreCase("1")) {
                            insuranceArray = list.getData().getInsurance();
                            policyArray = list.getData().getLicenses();
                            insuranceList();
                            policyList();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ContractorApplication.showErrorToast(EditContractorActivity.this, t);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Decides which optional fields the common view hides. A new record hides a fixed set. An
     * existing record hides only fields that are empty, or that checkIsZero accepts for tax id,
     * fax and opening balance, and forces the filled ones visible. Billing rate also depends on
     * employee_wage access. With read access it shows when non-zero and is editable only when
     * hasAccess allows. Without read access it is hidden, disabled and kept out of the list, so
     * show-all can't reveal it.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employee == null) {
            hideShowView.add(binding.rlProfilePic);
            hideShowView.add(binding.letTitle);
            hideShowView.add(binding.letTxtId);
            hideShowView.add(binding.letNameOnCheck);
            hideShowView.add(binding.letScopeOfWork);
            hideShowView.add(binding.letOpeningBal);
            hideShowView.add(binding.letAcount);
            hideShowView.add(binding.letTags);
            hideShowView.add(binding.letWebsite);
            hideShowView.add(binding.letFax);
            hideShowView.add(binding.letStreet2);
            hideShowView.add(binding.letPaymentTerms);
            hideShowView.add(binding.letBillingRate);
            if (hasAccess("employee_wage")) {
                hideShowView.add(binding.letBillingRate);
            }

        } else {
            if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
                binding.rlProfilePic.setVisibility(View.VISIBLE);
            } else {
                hideShowView.add(binding.rlProfilePic);
            }
            if (checkIsEmpty(binding.letTitle.getText())) {
                hideShowView.add(binding.letTitle);
            } else {
                binding.letTitle.setVisibility(View.VISIBLE);
            }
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
            if (employee.getServices() == null || employee.getServices().isEmpty()) {
                hideShowView.add(binding.letScopeOfWork);
            } else {
                binding.letScopeOfWork.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letWebsite.getText())) {
                hideShowView.add(binding.letWebsite);
            } else {
                binding.letWebsite.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letPaymentTerms.getText())) {
                hideShowView.add(binding.letPaymentTerms);
            } else {
                binding.letPaymentTerms.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letFax.getText()) || checkIsZero(binding.letFax.getText())) {
                hideShowView.add(binding.letFax);
            } else {
                binding.letFax.setVisibility(View.VISIBLE);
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
     * Builds role items from the cached roles and, for an existing record, shows the company-role
     * summary of its current role. Choosing a role updates the field text and the summary from the
     * role at the spinner's position, so the cached list and the spinner items must stay in the
     * same order.
     */
    private void setRoleSpinner() {
        ArrayList<Types> roles = new ArrayList<>();
        for (int i = 0; i < com.torvenor.utility.ConstantData.rolesArrayList.size(); i++) {
            Types types = new Types();
            types.setType_id(com.torvenor.utility.ConstantData.rolesArrayList.get(i).getRole_id());
            types.setName(com.torvenor.utility.ConstantData.rolesArrayList.get(i).getRole_name());
            roles.add(types);
            if (employee != null && !checkIdIsEmpty(employee.getRole_id()) && com.torvenor.utility.ConstantData.rolesArrayList.get(i).getRole_id().equals(employee.getRole_id())) {
                setCompanyRolesModule(com.torvenor.utility.ConstantData.rolesArrayList.get(i).getAccess_modules());
            }
        }
        binding.letRole.getSpinner().setItems(roles);
        binding.letRole.getSpinner().setShowHeader(false);
        binding.letRole.getSpinner().setUseKey(false);
        binding.letRole.getSpinner().build(types -> {
            binding.letRole.setText(types.getName());
            try {
                setCompanyRolesModule(com.torvenor.utility.ConstantData.rolesArrayList.get(binding.letRole.getSpinner().getSelectedItemPosition()).getAccess_modules());
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        if (employee != null) {
            binding.letRole.getSpinner().setSelectedValue(employee.getRole_id());
        } else {
            binding.letRole.getSpinner().setSelectedValue("");
        }
    }

    /**
     * Fetches roles and the module catalogue and caches both in ConstantData, so setRoles can skip
     * the call next time. Each role's access_modules object is read key by key into a
     * LinkedHashMap, keeping the server's key order. A malformed module block leaves that role
     * with the modules read so far. Any other parse error is only logged, and the spinner is then
     * not built.
     */
    public void getRoles() {
        startprogressdialog();
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_role");
        map.put("status", "0");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        PostRequest postRequest = new PostRequest(this, map, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equals("1")) {
                        com.torvenor.utility.ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray jsonArrayModules = jsonObject.getJSONArray("modules");
                        for (int j = 0; j < jsonArrayModules.length(); j++) {
                            JSONObject jsonObjectModule = jsonArrayModules.getJSONObject(j);
                            AccessModuleModel accessModuleModel = new AccessModuleModel();
                            accessModuleModel.setModule_id(jsonObjectModule.getString("module_id"));
                            accessModuleModel.setModule_name(jsonObjectModule.getString("module_name"));
                            accessModuleModel.setDisplay_name(jsonObjectModule.getString("display_name"));
                            com.torvenor.utility.ConstantData.rolesAccessModulesArrayList.add(accessModuleModel);
                        }
                        com.torvenor.utility.ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            RoleModel roleModel = new RoleModel();
                            roleModel.setRole_id(jsonObject1.getString("role_id"));
                            roleModel.setRole_name(jsonObject1.getString("role_name"));
                            roleModel.setRole_note(jsonObject1.getString("role_note"));
                            roleModel.setAdmin_id(jsonObject1.getString("admin_id"));
                            roleModel.setUser_id(jsonObject1.getString("user_id"));
                            roleModel.setCompany_id(jsonObject1.getString("company_id"));
                            roleModel.setDate_added(jsonObject1.getString("date_added"));
                            roleModel.setDate_modified(jsonObject1.getString("date_modified"));
                            roleModel.set_deleted(jsonObject1.getString("is_deleted"));
                            roleModel.setRole_parent_id(jsonObject1.getString("role_parent_id"));
                            roleModel.setDemo_parent_role_id(jsonObject1.getString("demo_parent_role_id"));
                            roleModel.setDemo_data(jsonObject1.getString("demo_data"));
                            roleModel.setPrimary_role_access(jsonObject1.getString("primary_role_access"));
                            roleModel.setAllow_delete_items(jsonObject1.getString("allow_delete_items"));
                            roleModel.setStatus(jsonObject1.getString("status"));
                            roleModel.setAssigned_role(jsonObject1.getString("assigned_role"));
                            LinkedHashMap<String, AccessModules> accessModulesArrayList = new LinkedHashMap<>();
                            try {
                                JSONObject jsonObjectAccessModule = jsonObject1.getJSONObject("access_modules");
                                Iterator keys = jsonObjectAccessModule.keys();
                                while (keys.hasNext()) {
                                    String currentDynamicKey = (String) keys.next();
                                    JSONObject modulesObject = jsonObjectAccessModule.getJSONObject(currentDynamicKey);
                                    AccessModules accessModules = new AccessModules();
                                    accessModules.setAccess_id(modulesObject.getString("access_id"));
                                    accessModules.setRole_id(modulesObject.getString("role_id"));
                                    accessModules.setCan_write(modulesObject.getString("can_write"));
                                    accessModules.setCan_read(modulesObject.getString("can_read"));
                                    accessModules.setAccess_to_all_data(modulesObject.getString("access_to_all_data"));
                                    accessModules.setAllow_modify_timecard(modulesObject.getString("allow_modify_timecard"));
                                    accessModules.setAllow_view_all_activities(modulesObject.getString("allow_view_all_activities"));
                                    accessModules.setPrompt_generate_daily_log(modulesObject.getString("prompt_generate_daily_log"));
                                    accessModules.setModule_id(modulesObject.getString("module_id"));
                                    accessModules.setModule_name(modulesObject.getString("module_name"));
                                    accessModules.setDisplay_name(accessModules.getModule_name());
                                    accessModulesArrayList.put(currentDynamicKey, accessModules);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            roleModel.setAccess_modules(accessModulesArrayList);
                            com.torvenor.utility.ConstantData.rolesArrayList.add(roleModel);
                        }
                        setRoleSpinner();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                stopprogressdialog();
            }
        });
        postRequest.execute();
    }

    /**
     * Linear search of the cached module catalogue; an unknown id gives "".
     */
    private String getModuleDisplayName(String module_id) {
        for (int i = 0; i < com.torvenor.utility.ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (com.torvenor.utility.ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(module_id)) {
                return com.torvenor.utility.ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

    /**
     * Shows the associated-projects block only when there is at least one project. One project
     * shows its name, and more show a count such as "2 Selected".
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            binding.llAssociatedProjects.setVisibility(View.VISIBLE);

            if (projectHashMap.size() <= 1) {
                StringBuilder project_name = new StringBuilder();
                ProjectData projectData;
                String id;
                for (Iterator<String> iterator = projectHashMap.keySet().iterator(); iterator.hasNext(); ) {
                    id = iterator.next();
                    projectData = projectHashMap.get(id);
                    if (projectData != null) {
                        if (project_name.toString().equalsIgnoreCase("")) {
                            project_name = new StringBuilder(projectData.getProject_name());
                        } else {
                            project_name.append(", ").append(projectData.getProject_name());
                        }
                    }
                }
                binding.letAssignedProjects.setText(project_name.toString());
            } else {
                binding.letAssignedProjects.setText((projectHashMap.size() + " Selected"));
            }
        } else {
            binding.llAssociatedProjects.setVisibility(View.GONE);
            binding.letAssignedProjects.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}

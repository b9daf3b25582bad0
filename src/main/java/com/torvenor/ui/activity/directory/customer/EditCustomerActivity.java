/*
 * Creates a new customer record or edits an existing one. employeeData is taken from the
 * application's current model and is null for a new record, which steers most branches. initViews
 * and updateView fill the tabbed form, the Sales pick lists come from cached or fetched type data,
 * and the attachment, notes and custom-field child views see every onActivityResult first. Saving
 * runs validation, an optional profile photo upload, pending attachment uploads, then one add or
 * update request whose reply replaces employeeData. Actions needing a stored record save a new one
 * first and resume through ACTION, and back navigation offers to save when the form differs from
 * the record.
 */
package com.torvenor.ui.activity.directory.customer;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.ActivityEditCustomerBinding;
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
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.adapter.CustomerHostoryTableAdapter;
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
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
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
 * Acts as the callback of the additional contacts view, so taps on its add button and on a listed
 * contact arrive at onAddContactClick and onItemClick. Many handlers set the inherited isBaseOpen
 * flag before opening another screen and skip their work while it is set, so a double tap does not
 * start the same screen twice.
 */
public class EditCustomerActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * Must stay distinct from the other request codes handled in onActivityResult: 1, 2, 3, 100,
     * 200, 202, 203, 222, 900, 1700, 12345 and 123456.
     */
    private static final int REQ_PICK_CONTACT = 12;
    ActivityEditCustomerBinding binding;
    /**
     * Null while the record is new. initViews sets it from the application's model, and each
     * successful save replaces it with the server's copy. Tab layout, the field hide list, notes,
     * custom fields, the add or update choice in saveRecord and the back-press change check all
     * branch on it.
     */
    Employee employeeData;
    /**
     * Person the record is assigned to. updateView rebuilds it from the record, the picker result
     * for request 100 replaces or clears it, and its user id is sent as assigned_to, or an empty
     * string when it is null.
     */
    public Employee selectedCustomerFrom;
    Modules directoryMenu;
    Gson gson;
    Modules menuModule;
    /**
     * Selected tags keyed by tag id. Insertion order is kept, so the label in tagCategorySelected
     * and the comma-joined ids in saveRecord and onBackPressed list tags in the order they were
     * added. The tag dialog reads and replaces this map through the application's intent map under
     * the key "tagCategoryHashMap".
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    private APIService mAPIService;
    /**
     * Selected tax rates keyed by tax id, filled by setTaxrate or from the tax dialog result under
     * request 222. When saving, its ids are joined with commas as customer_tax_id, and
     * texRateSelected turns it into the field label.
     */
    public LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();
    /**
     * Type ids that getSpinnerValues finds for the keys project_type_key,
     * lead_referral_source_key, lead_stage_key and project_status_key. getprojectType sends them
     * to the server, and setSpinner compares each fetched item's type against them to decide which
     * list the item joins.
     */
    String lead_project_type,
            lead_referral_source_key,
            lead_stage_key,
            project_status_key;
    /**
     * Deferred action to run after a save succeeds: "NewActivity", "AddContact" or "addNote". It
     * is set when such an action is asked for while the record still has to be saved. Empty means
     * a normal save, which ends by opening the preview; a failed validation clears it.
     */
    String ACTION = "";
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    ArrayList<LeadsActivity> activityDatas = new ArrayList<>();
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    /**
     * Request list for getprojectType, rebuilt on each call with the four type ids in a fixed
     * order.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    SalesActivitiesAdapter salesActivitiesAdapter;

    /**
     * Pick list data for the Sales tab. setSpinner puts a name-only placeholder at index 0 of the
     * project type, referral source and stage lists, so spinner position 0 stands for no choice,
     * and saveRecord sends an empty key for project type and referral at that position.
     * filterQuality has no placeholder and is selected by key instead of by position.
     */
    ArrayList<Types> filterQuality = new ArrayList<>(),
            ProjectTypeList = new ArrayList<>(),
            ReferralSourceList = new ArrayList<>(),
            StageList = new ArrayList<>();
    /**
     * Estimated sales date picker, built once by setEndtDateTimeField from the date in the field
     * at that moment, or from today.
     */
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Formats the picked sales date in the application's date format, the same format saveRecord
     * converts back from before sending.
     */
    private SimpleDateFormat dateFormatter;
    LanguageHelper languageHelper;
    /**
     * Set whenever a picker dialog (tags, assigned to, billed to, tax rate) returns a choice.
     * onBackPressed then shows the save-changes prompt even when its JSON comparison finds no
     * difference, because the billed-to person, the tax rates and the newly assigned person are
     * not copied into the compared object.
     */
    private boolean isSaveChanges = false;
    /**
     * Set after an activity is added or edited under request 200, so that onBackPressedWithExit
     * returns RESULT_OK and the caller knows the server data changed.
     */
    private boolean isApicall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        // The binding inflates its own copy of the layout and becomes the content view, replacing
        // the one set from the layout id just above. Every later view access goes through binding.
        binding = ActivityEditCustomerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before initViews, which reads the title and field labels through it.
        languageHelper = new LanguageHelper(this,getClass());
        // Order matters here. initViews sets employeeData and builds the tabs, and the calls after
        // it (listeners, notes, history table) read employeeData to choose between new and
        // existing record behaviour.
        initViews();
        setListeners();
        setCommonNotes();
        setHistoryTableData();
        // The bottom bar is hidden while the soft keyboard is open and brought back through
        // showBottomView when the keyboard closes, so it does not sit above the keyboard.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    if (isOpen) {
                        binding.llBottomView.setVisibility(View.GONE);
                    } else {
                        showBottomView(binding.llBottomView);
                    }
                });
        try {
            int position = 0;
            // An optional "Tab" extra preselects a tab by index. Selecting it fires the listener
            // added in initTabViews, which switches the visible panel. Indexes differ between new
            // and existing records (see initTabViews), and an index with no tab makes getTabAt
            // return null, whose failure is caught here.
            if (getIntent().hasExtra("Tab")) {
                position = getIntent().getIntExtra("Tab", 0);
                binding.incEditTablayout.bottomTabs.getTabAt(position).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both shared loads run with the loader flag set. When custom fields arrive, the custom
        // field view refreshes. When terms arrive, invoiceTermList is rebuilt before the payment
        // terms spinner is bound, because setPaymentTermsSpinner builds its adapter from that
        // list.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData();
        });
        ApiCallHandler.getInstance().initCallForTerms(this, true, () -> {
            setInvoiceTermsData();
            setPaymentTermsSpinner();
        });
    }

    private void initViews() {
        // menuModule ("customers") supplies the module key for the photo upload and the module id
        // for notes, attachments and custom fields. directoryMenu ("directories") supplies the
        // module id for the type request and the plural name in the empty custom field message.
        menuModule = application.getModule("customers");
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_customer));
        // Only an Employee model puts the screen into edit mode. Any other model leaves
        // employeeData null, and the screen then creates a new record.
        if (application.getModelType() instanceof Employee) {
            employeeData = (Employee) application.getModelType();
        }
        // Runs after employeeData is known because the set of tabs depends on it. The Contact
        // panel is shown first, before any tab from the intent is selected.
        initTabViews();
        onTabChange("Contact");

        gson = new Gson();
        mAPIService = ConstantData.getAPIService(this);
        directoryMenu = application.getModule("directories");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        binding.letLeadValue.addFilter(EditTextInputFilters.filter_8_2);

        setAttachments();
        // The tax field label is whatever getTaxFormatLabel returns, followed by the translated
        // "Rate (%)".
        binding.letTaxRate.setLabelName(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        // The contact address and the sales address both use the same Postal or Zip label.
        if (isPostalZip()) {
            binding.letZip.setLabelName("Postal");
            binding.letZipSales.setLabelName("Postal");
        } else {
            binding.letZip.setLabelName("Zip");
            binding.letZipSales.setLabelName("Zip");
        }
        // The company tax list is shared through ConstantData and reused when already loaded;
        // otherwise getTaxRate loads and caches it. Either path ends in setTaxrate, which for a
        // new record needs taxRateList filled to find the default rate.
        if (ConstantData.taxRateArrayList != null) {
            taxRateList = new ArrayList<>();
            taxRateList.addAll(ConstantData.taxRateArrayList);
            setTaxrate();
        } else {
            getTaxRate();
        }
        // The currency sign is appended to the lead value label only when one is set, e.g. "Lead
        // Value ($)".
        if (!currentCurrencySign.isEmpty()) {
            binding.letLeadValue.setConvertedLabelName(languageHelper.getStringFromString( "Lead Value") + " (" + currentCurrencySign + ")");
        }

        // The user's phone format is lowercased and each "x" becomes "9" before it is used as the
        // input mask, so a setting of "(XXX) XXX-XXXX" gives "(999) 999-9999". A missing setting
        // or any failure while reading it keeps DEFAULT_PHONE_FORMATE.
        String phoneFormat = ConstantData.DEFAULT_PHONE_FORMATE;
        String phone_format = "";

        try {
            phone_format = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!checkIsEmpty(phone_format)) {
                phoneFormat = phone_format.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letPhone.setMask(phoneFormat);
        binding.letCell.setMask(phoneFormat);
        binding.letFax.setMask(phoneFormat);


        // The tax exempt checkbox is offered only to QB users whose QB country is "US". saveRecord
        // still sends is_taxable_exempt from the checkbox state in every case.
        if (SettingsManager.INSTANCE.isQBUser() && SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("US")) {
            binding.cbTaxExempt.setVisibility(View.VISIBLE);
        } else {
            binding.cbTaxExempt.setVisibility(View.GONE);
        }
        // An existing record fills the form through updateView, which also loads the pick lists. A
        // new record shows the import-from-phone link, builds the hide list, loads the pick lists
        // directly and drops the History tab.
        if (employeeData != null) {
            updateView();
        } else {
            handleViewHideShow();
            binding.incImportFromPhone.tvImportFromPhone.setVisibility(View.VISIBLE);
            new CustomDateFormat(application.getDateFormat(), application).format((CustomCalendar.getInstance(application).getTime()));
            new CustomDateFormat("hh:mm a", application).format((CustomCalendar.getInstance(application).getTime()));

            getSpinnerValues();
            removeTab(binding.incEditTablayout.bottomTabs, "History");

        }
        // Built after updateView so that the picker opens on the stored estimated sales date
        // rather than on today.
        setEndtDateTimeField();//estimated date

        try {
            int position = 0;
            if (getIntent().hasExtra("Tab")) {
                position = getIntent().getIntExtra("Tab", 0);
                binding.incEditTablayout.bottomTabs.getTabAt(position).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // Hidden until updateView finds a bounce status of "1".
        binding.incEmailBounceLayout.llEmail.setVisibility(View.GONE);
        // The current billed-to person is preselected in SelectDirectory through the static
        // ConstantData.seletedHashMap. It is keyed by contact id unless checkIdIsEmpty reports
        // that id empty, in which case the user id is used. The pick returns under request 1700,
        // where the same static map is read back.
        binding.letBilledTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(this);
                    LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                    if (selectedBilledTo != null) {
                        seletedHashMap.put(BaseActivity.checkIdIsEmpty(selectedBilledTo.getContact_id()) ? selectedBilledTo.getUser_id() : selectedBilledTo.getContact_id(), selectedBilledTo);
                    }
                    ConstantData.seletedHashMap = seletedHashMap;
                    Intent intent = new Intent(this, SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                    intent.putExtra("selectedSpiner", "billdToInvoiceCust");
                    startActivityForResult(intent, 1700);
                } catch (Exception e) {
                    e.printStackTrace();
                    isBaseOpen = false;
                }
            }
        });
        // Opens the detail popup for the chosen billed-to person. If that popup returns RESULT_OK,
        // request 202 closes this screen too.
        binding.letBilledTo.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(this);
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", selectedBilledTo.getUser_id());
                    intent.putExtra("contact_id", selectedBilledTo.getContact_id());
                    intent.putExtra("usertype", selectedBilledTo.getType());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The tax dialog receives the current selection and returns the new one under request 222.
        binding.letTaxRate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, TaxRateEstimateDialog.class);
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });

        // The text field only opens the hidden spinner; the spinner's selection listener below
        // writes the chosen name back into the field.
        binding.letPaymentTerms.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letPaymentTerms.getSpinner().performClick();
        });

        // Position 0 is the placeholder: the record's own term name is then shown if it has one,
        // and the field is cleared otherwise. Any other position shows that term's name, e.g.
        // position 2 shows invoiceTermList.get(2).getName().
        binding.letPaymentTerms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    binding.letPaymentTerms.setText(invoiceTermList.get(i).getName());
                } else {
                    if (employeeData != null && employeeData.getTerm_name() != null && (!employeeData.getTerm_name().isEmpty() || !employeeData.getTerm_name().trim().equalsIgnoreCase(""))) {
                        binding.letPaymentTerms.setText(employeeData.getTerm_name());
                    } else {
                        binding.letPaymentTerms.setText("");
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Delegates to the profile picture's click, so the same permission check and image source
        // dialog apply.
        binding.ivProfilePlus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.profilePic.performClick();
        });
        // Opens a map for the sales address assembled from the five sales address fields.
        binding.letStreetSales.setOnMapClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(EditCustomerActivity.this);
                ContractorApplication.redirectToMap(EditCustomerActivity.this, binding.letStreetSales.getText(), binding.letStreet2Sales.getText(), binding.letCitySales.getText(), binding.letStateSales.getText(), binding.letZipSales.getText());
            }
        });
        // Toggles between all fields and the common set. For showCommon, hideShowView is rebuilt
        // before hiding, because for an existing record it depends on which fields are empty now,
        // and that may have changed since it was last built.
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

        // Routes add and item taps from the additional contacts view to onAddContactClick and
        // onItemClick.
        binding.incAdditionContactLayout.editAdditionContactView.setListener(this);
        // Each of these labels hides the keyboard and opens its hidden spinner; the listeners
        // installed in setSpinner write the choice back to the label.
        binding.letProType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letProType.getSpinner().performClick();
        });
        binding.letQuality.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letQuality.getSpinner().performClick();
        });
        binding.letReferralSource.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letReferralSource.getSpinner().performClick();
        });
        binding.letStage.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letStage.getSpinner().performClick();
        });
        // The guard is cleared again when a date is set or the cancel button is pressed, both
        // handled in setEndtDateTimeField.
        binding.letEstimatedSalesDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                endDatePickerDialog.show();
            }
        });
        // Assigned-to is a single selection. The current person is preselected by user id through
        // the static map, and request 100 reads the pick back.
        binding.letAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                if (selectedCustomerFrom != null) {
                    seletedHashMap.put(selectedCustomerFrom.getUser_id(), selectedCustomerFrom);
                }
                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("singelSelection", true);
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
                startActivityForResult(intent, 100);
            }
        });

        // Same detail popup as for billed-to, here for the assigned person, also returning under
        // request 202.
        binding.letAssignedTo.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(this);
                    Intent intent = new Intent(this, ContactDetailPopup.class);
                    intent.putExtra("id", selectedCustomerFrom.getUser_id());
                    intent.putExtra("contact_id", selectedCustomerFrom.getContact_id());
                    intent.putExtra("usertype", selectedCustomerFrom.getType());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The tag dialog works on the map placed in the application's intent map. Result code 11
        // under request 900 means the dialog put back a new selection.
        binding.letTags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent intent = new Intent(this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        // Camera and storage permission are checked first. The image source dialog then leads back
        // through request 1, request 2 or the image picker, and each of these paths ends in the
        // crop screen.
        binding.profilePic.setOnClickListener(view -> {
            PermissionHelper.getInstance().checkStorageWithCameraPermission(this, view, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    DialogHandler.profileImageSetDialog(EditCustomerActivity.this);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            });

        });
        // Save disables the button so it cannot be pressed again mid-save. It is re-enabled when
        // the save request succeeds or fails, when the photo upload returns without RESULT_OK, or
        // when saveRecord rejects the lead value.
        binding.incHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                binding.incHeaderToolbar.SaveBtn.setClickable(false);
                binding.incHeaderToolbar.SaveBtn.setEnabled(false);
                // A local photo is uploaded first through FileUploadHelperActivity. Its result,
                // request 123456, calls saveData with the uploaded URL.
                if (binding.profilePic.getTag() != null) {
                    ImageSelect imageSelect = new ImageSelect();
                    imageSelect.setPath(binding.profilePic.getTag().toString());
                    File file = new File(binding.profilePic.getTag().toString());
                    // The image name is the part after the last "/", e.g. "/storage/pics/me.jpg"
                    // gives "me.jpg".
                    imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    ArrayList<ImageSelect> attachmentsList = new ArrayList<>();
                    attachmentsList.add(imageSelect);
                    application.getIntentMap().put("attachments", attachmentsList);
                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) context).startActivityForResult(intent, 123456);
                } else {
                    saveData("");
                }
            } else {
                // A failed validation drops any deferred action, so that it does not fire on a
                // later successful save, and releases the open-screen guard.
                ACTION = "";
                isBaseOpen = false;
            }
        });
        // Adding a sales activity needs a stored record id. For a new record the form is saved
        // first with ACTION "NewActivity", and the save reply clicks this button again once
        // employeeData is set.
        binding.incEditSaleActivityLayout.ivAddNewAct.setOnClickListener(view -> {
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, Add_activity_leads.class);
                intent.putExtra("directory_id", employeeData.getUser_id());
                startActivityForResult(intent, 200);
            } else {
                ACTION = "NewActivity";
                binding.incHeaderToolbar.SaveBtn.performClick();
            }
        });

        // Fills the contact address from an autocomplete place. Street becomes the place name,
        // street 2 and zip are cleared first so that a place without a postal code leaves no stale
        // zip, and city and state change only when the place carries them. State takes the
        // component's short name.
        binding.letStreet.setOnPlaceSelectedListener(place -> binding.letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                binding.letStreet.setText(details.name);
                binding.letStreet2.setText("");
                binding.letZip.setText("");
                for (AddressComponent component : details.address_components) {
                    for (AddressComponentType type : component.types) {
                        switch (type) {
                            case LOCALITY:
                                binding.letCity.setText(component.long_name);
                                break;

                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                binding.letState.setText(component.short_name);
                                break;
                            case POSTAL_CODE:
                                binding.letZip.setText(component.long_name);
                                break;
                        }
                    }
                }
                hideSoftKeyboardRunnable(EditCustomerActivity.this);

                // The dropdown is closed after a 700 ms delay on the main thread while a progress
                // dialog is shown.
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
        // Same as the contact address above, except that street 2 is left untouched here.
        binding.letStreetSales.setOnPlaceSelectedListener(place -> binding.letStreetSales.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                binding.letStreetSales.setText(details.name);
                binding.letZipSales.setText("");
                for (AddressComponent component : details.address_components) {
                    for (AddressComponentType type : component.types) {
                        switch (type) {
                            case LOCALITY:
                                binding.letCitySales.setText(component.long_name);
                                break;

                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                binding.letStateSales.setText(component.short_name);
                                break;
                            case POSTAL_CODE:
                                binding.letZipSales.setText(component.long_name);
                                break;
                        }
                    }
                }
                hideSoftKeyboardRunnable(EditCustomerActivity.this);

                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.letStreetSales.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);
            }

            @Override
            public void onFailure(final Throwable failure) {
                Log.d("test", "failure " + failure);
            }
        }));

        // Contact permission is checked before the phone's contact picker opens; the pick returns
        // under REQ_PICK_CONTACT.
        binding.incImportFromPhone.tvImportFromPhone.setOnClickListener(view -> {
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
        // Cancel follows the same path as the system back button, including the unsaved-changes
        // check.
        binding.incHeaderToolbar.cancel.setOnClickListener(view -> {
            onBackPressed();
        });

        // Shows the contact address in a dialog and offers to copy it into the sales address.
        binding.tvCopyFromContactAdd.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            fillDetailAlareDailog();
        });

    }

    private void setCommonNotes() {
        // For an existing record the notes view gets the record id and its stored notes, and needs
        // no prior save. For a new record it is marked new and must ask this screen to save first.
        binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
        if (employeeData != null) {
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(employeeData.getUser_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setNew(false);
            binding.incEditCommonNoteLayout.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(employeeData.getNotes_data());

        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNew(true);
            binding.incEditCommonNoteLayout.editCommonNotes.setNeedToSave(true);
        }
        // When the notes view needs the record saved, ACTION becomes "addNote". Save is clicked
        // only for a new record; after the save reply the notes view is set up again and its add
        // action is performed.
        binding.incEditCommonNoteLayout.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                if (employeeData == null) {
                    binding.incHeaderToolbar.SaveBtn.performClick();
                }
            }
        });
    }

    /**
     * The spinner shows invoiceTermList, so position i is list entry i. An existing record selects
     * the entry whose key matches its term key and stays on the placeholder at 0 when none
     * matches. A new record clears the field and selects the application's default term if it is
     * found. Example: keys [placeholder, "7", "9"] with a record term "9" select position 2.
     */
    private void setPaymentTermsSpinner() {
        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(this, invoiceTermList);
        binding.letPaymentTerms.getSpinner().setAdapter(statusDialogAdapter);
        try {
            if (employeeData != null) {
                int index = 0;
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(employeeData.getTerm_key())) {
                        index = i;
                        break;
                    }
                }
                binding.letPaymentTerms.getSpinner().setSelection(index);
            } else {
                binding.letPaymentTerms.setText("");
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(application.getDefault_term())) {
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
     * The placeholder "Select Payment Term" sits at index 0, followed by the application's invoice
     * terms in their own order, keyed by term_id. Must run before setPaymentTermsSpinner, which
     * builds its adapter from this list.
     */
    private void setInvoiceTermsData() {
        invoiceTermList = new ArrayList<>();

        Types typesInter = new Types();
        typesInter.setName("Select Payment Term");
        invoiceTermList.add(typesInter);
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types types = new Types();
            types.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            types.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(types);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so that it runs after resume completes and drops focus from whatever field
        // regained it. When no view has focus, getCurrentFocus returns null and the resulting
        // failure is caught.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Rules, in order: a company name, or else both a first and a last name; a valid email and
     * URL, checked only when those fields are filled; then the custom fields view's own check.
     * Example: company empty, first "Ann", last empty fails the first rule. Email and URL failures
     * switch to tab 0, custom field failures to the Custom tab.
     */
    private boolean isValidData() {
        if (checkIsEmpty(binding.letCompanyName.getText()) && (checkIsEmpty(binding.letFirstName.getText()) || checkIsEmpty(binding.letLastName.getText()))) {
            ContractorApplication.showToast(this, "First/Last Name or Company Name must be defined.", false);
            return false;
        } else if (!checkIsEmpty(binding.letEmail.getText()) && !ConstantData.isEmailValid(binding.letEmail.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        } else if (!checkIsEmpty(binding.letUrl.getText()) && !ConstantData.isWebsiteURLValid(binding.letUrl.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Enter Valid URL", false);
            return false;
        } else if (!binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData()) {
            try {
                binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom")).select();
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
     * Shows every view in hideShowView, as last built by handleViewHideShow.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides the same list, leaving only the common fields.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }


    /**
     * Tabs are added in a fixed order: Contact, Sales, History only for an existing record, Files,
     * and Custom only when custom fields may be written. An existing record with custom fields
     * gets Contact 0, Sales 1, History 2, Files 3, Custom 4, while a new record has Files at 2 and
     * Custom at 3. A numeric "Tab" extra therefore points at different panels in the two modes.
     */
    private void initTabViews() {
        binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Contact"), true);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Sales"), 1);
        if (employeeData != null) {
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("History"), 2);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Files"), 3);
            if (application.isWriteCustomFields()) {
                binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), 4);
            }
        } else {
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Files"), 2);
            if (application.isWriteCustomFields()) {
                binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), 3);
            }
        }

        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab's tag carries its name, and onTabChange matches that name
                // case-insensitively. A tab without a tag makes requireNonNull throw.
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
     * Every panel is hidden and the scroll view and field switcher are reset to visible, then the
     * named panel is shown. History and Custom also hide the scroll view and the switcher, while
     * Files hides only the switcher. An unknown name leaves all panels hidden.
     */
    private void onTabChange(String tabName) {
        binding.llContactTab.setVisibility(View.GONE);
        binding.llSalesTab.setVisibility(View.GONE);
        binding.llFileTab.setVisibility(View.GONE);
        binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);

        if (tabName.equalsIgnoreCase("Contact")) {
            binding.llContactTab.setVisibility(View.VISIBLE);
        } else if (tabName.equalsIgnoreCase("Sales")) {
            binding.llSalesTab.setVisibility(View.VISIBLE);
        } else if (tabName.equalsIgnoreCase("History")) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
            binding.nsScrollView.setVisibility(View.GONE);
            binding.llHistoryTab.setVisibility(View.VISIBLE);
        } else if (tabName.equalsIgnoreCase("Files")) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
            binding.llFileTab.setVisibility(View.VISIBLE);
        } else if (tabName.equalsIgnoreCase("Custom")) {
            binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
            binding.nsScrollView.setVisibility(View.GONE);
            binding.llCustomTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an existing record is checked for unsaved edits; a new record exits at once. The form
     * values are copied onto a copy of the record, and both are serialized to JSON. Any
     * difference, or an earlier picker change, shows the save-changes dialog.
     */
    @Override
    public void onBackPressed() {
        if (employeeData != null) {
            // An empty project type id is normalised to "", so that an unselected spinner, which
            // yields "", compares equal.
            if (checkIdIsEmpty(employeeData.getLead_project_type())) {
                employeeData.setLead_project_type("");
            }

            int ReferralPosition = 0;
            String ReferralKey = "";
            try {
                ReferralPosition = binding.letReferralSource.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Position 0 is the placeholder and gives an empty referral key; project type below
            // follows the same rule.
            if (ReferralPosition != 0) {
                try {
                    ReferralKey = ReferralSourceList.get(ReferralPosition).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int selectedProjectpos = 0;
            String projectType = "";
            try {
                selectedProjectpos = binding.letProType.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedProjectpos != 0) {
                try {
                    projectType = ProjectTypeList.get(selectedProjectpos).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int selectedProStage = 0;
            try {
                selectedProStage = binding.letStage.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the two lists above, stage takes the key at the selected position even at 0,
            // matching what saveRecord sends.
            String selectProjectStage = "";
            try {
                selectProjectStage = StageList.get(selectedProStage).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String strEDate = binding.letEstimatedSalesDate.getText();

            String refby = binding.letRefferedBy.getText();
            String web = binding.letUrl.getText();

            String street = binding.letStreetSales.getText();
            String street2 = binding.letStreet2Sales.getText();
            String city = binding.letCitySales.getText();
            String state = binding.letStateSales.getText();
            String zip = binding.letZipSales.getText();

            // Same hundredths conversion as in saveRecord: "12.5" gives 1250 and is kept as
            // "1250". A zero or unparseable value leaves it empty.
            String leadVal = "";
            if (!binding.letLeadValue.getText().isEmpty()) {
                double amount = 0;
                try {
                    amount = Double.parseDouble(binding.letLeadValue.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long amountInPaisa = Math.round(amount * 100);
                if (amountInPaisa > 0)
                    leadVal = String.valueOf(amountInPaisa);
            }
            String TagId = "";

            // Tag ids are joined with commas in map order, e.g. tags 4 then 9 give "4,9".
            if (tagCategoryHashMap.size() != 0) {
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);

                    if (TagId.equalsIgnoreCase("")) {
                        TagId = tagCategoryData.getTag_id();
                    } else {
                        TagId = TagId + "," + tagCategoryData.getTag_id();

                    }
                }
            }

            // Round-tripping through Gson gives an independent copy, so the setters below never
            // touch employeeData itself.
            Employee it1 = gson.fromJson(gson.toJson(employeeData), Employee.class);
            try {

                it1.setFirst_name(binding.letFirstName.getText());
                it1.setLast_name(binding.letLastName.getText());
                it1.setCell(binding.letCell.getText());

                it1.setPhone(binding.letPhone.getText());
                it1.setPhone_ext(getText(binding.editPhoneExt));
                it1.setFax(binding.letFax.getText());
                it1.setEmail(binding.letEmail.getText());
                it1.setAddress1(binding.letStreet.getText());
                it1.setAddress2(binding.letStreet2.getText());
                it1.setCompany_name(binding.letCompanyName.getText());
                it1.setTitle(binding.letTitle.getText());
                it1.setZip(binding.letZip.getText());
                it1.setState(binding.letState.getText());
                it1.setLead_project_type(projectType);
                it1.setCity(binding.letCity.getText());
                it1.setRefered_by(binding.letRefferedBy.getText());
                it1.setTags(TagId);
                it1.setStreet1(street);
                it1.setStreet2(street2);
                it1.setSales_city(city);
                it1.setSales_state(state);
                it1.setSales_zip(zip);
                it1.setUrl(web);
                it1.setEstimate_sales_date(strEDate);
                it1.setRefered_by(refby);
                it1.setStage(selectProjectStage);
                it1.setReferral_source(ReferralKey);
                // assigned_to is copied from the original record, so a new assignment shows up
                // only through isSaveChanges.
                it1.setAssigned_to(employeeData.getAssigned_to());
                int spinnerTerms = binding.letPaymentTerms.getSpinner().getSelectedItemPosition();
                String term_id = "";
                if (spinnerTerms != 0) {
                    try {
                        term_id = invoiceTermList.get(spinnerTerms).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                it1.setTerm_id(term_id);
                // When the field gives no positive amount and the stored value passes
                // checkIdIsEmpty, the stored value is kept, so that case alone is never reported
                // as a change. Otherwise the converted field value is what gets compared.
                it1.setLead_value(leadVal.isEmpty() && checkIdIsEmpty(employeeData.getLead_value()) ? employeeData.getLead_value() : leadVal);

                // The JSON strings differ when any copied field was edited. isSaveChanges covers
                // picker results such as tags, billed-to and tax rates.
                if (!gson.toJson(employeeData).equals(gson.toJson(it1)) || isSaveChanges) {
                    changesDialog();
                } else {
                    // Changes outside the record fields also count: a new profile photo (non-null
                    // tag), attachments awaiting upload, and edited custom fields.
                    if (binding.profilePic.getTag() != null || binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload() || binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload() || binding.incFragmentCustomFieldsDailyLog.customFieldsView.isSaveChanges()) {
                        changesDialog();
                    } else {
                        onBackPressedWithExit();
                    }
                }
            } catch (Exception e) {
                // If building the copy throws, the screen exits without asking.
                e.printStackTrace();
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }


    }


    private void saveData(String profilePath) {
        // Pending attachment images are uploaded first, and the record is saved from the upload
        // callback; without pending images the record is saved at once. profilePath is the
        // uploaded photo URL, or empty when no new photo was chosen.
        if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(profilePath);
            });
        } else {
            startprogressdialog();
            saveRecord(profilePath);
        }
    }

    /* ----------------------------------------- Attachments View ---------------------------------------------*/
    private void setAttachments() {
        // The attachment view needs the module for its uploads. An existing record's stored files
        // are converted and shown.
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (employeeData != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(employeeData.getAws_files()));
        }
    }

    public void updateView() {
        // Fills every form field from employeeData. The import link is hidden because contacts are
        // imported only into a new record.
        binding.incImportFromPhone.tvImportFromPhone.setVisibility(View.GONE);
        binding.letFirstName.setText(employeeData.getFirst_name());
        binding.letLastName.setText(employeeData.getLast_name());
        binding.letRefferedBy.setText(employeeData.getRefered_by());
        binding.letAccessCode.setText(employeeData.getAccess_code());
        binding.letTitle.setText(employeeData.getTitle());
        binding.letCell.setText(employeeData.getCell());
        binding.letPhone.setText(employeeData.getPhone());
        binding.letFax.setText(employeeData.getFax());
        binding.letEmail.setText(employeeData.getEmail());
        binding.letUrl.setText(employeeData.getUrl());
        binding.editPhoneExt.setText(employeeData.getPhone_ext());
        binding.letStreet.setText(employeeData.getAddress1());
        binding.letStreet2.setText(employeeData.getAddress2());
        binding.letCity.setText(employeeData.getCity());
        binding.letState.setText(employeeData.getState());
        binding.letZip.setText(employeeData.getZip());
        binding.letEstimatedSalesDate.setText(employeeData.getEstimate_sales_date());
        binding.letAssignedTo.setText(employeeData.getAssigned_to_name());
        binding.letBilledTo.setText(employeeData.getBilled_to_display_name());
        binding.letStreetSales.setText(employeeData.getStreet1());
        binding.letStreet2Sales.setText(employeeData.getStreet2());
        binding.letCitySales.setText(employeeData.getSales_city());
        binding.letStateSales.setText(employeeData.getSales_state());
        binding.letZipSales.setText(employeeData.getSales_zip());
        binding.letCompanyName.setText(employeeData.getCompany_name());
        binding.letPaymentTerms.setText(employeeData.getTerm_name());


        // Money values are stored as whole hundredths: a balance of "123456" becomes 1234.56,
        // which is rounded and shown with the currency sign. Unparseable values count as 0.
        // Balance and paid are shown only when their stored strings are non-empty, and the owed
        // total only when its rounded text is non-empty.
        double balanceAmount = 0;
        try {
            balanceAmount = Double.parseDouble(employeeData.getCust_invoice_payment_balance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        balanceAmount = balanceAmount / 100;
        try {
            BaseActivity.getRoundedValue(balanceAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double paidAmount = 0;
        try {
            paidAmount = Double.parseDouble(employeeData.getCust_invoice_payment_paid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        paidAmount = paidAmount / 100;
        try {
            BaseActivity.getRoundedValue(paidAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double owedAmount = 0;
        try {
            owedAmount = Double.parseDouble(employeeData.getCust_invoice_owed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        owedAmount = owedAmount / 100;
        String total_amount = "0.00";
        try {
            total_amount = BaseActivity.getRoundedValue(owedAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!employeeData.getCust_invoice_payment_balance().isEmpty()) {
            binding.tvBalanceAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(balanceAmount)));
        }
        if (!employeeData.getCust_invoice_payment_paid().isEmpty()) {
            binding.tvPaidAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(paidAmount)));
        }
        if (!checkIsEmpty(total_amount)) {
            binding.tvTotalAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(owedAmount)));
        }
        // selectedCustomerFrom is rebuilt from the record's assigned person, so that the picker
        // can preselect it and saveRecord can send it again.
        if (!checkIdIsEmpty(employeeData.getAssigned_to())) {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(employeeData.getAssigned_to());
            selectedCustomerFrom.setDisplay_name(employeeData.getAssigned_to_name());
            selectedCustomerFrom.setType(employeeData.getAssigned_to_type());
        }
        // The eye button appears only when the field has text and
        // checkDirectoryAccessForEyeWithEnable allows the person's type.
        binding.letAssignedTo.setEyeVisible(checkIsEmpty(binding.letAssignedTo) ?
                false : checkDirectoryAccessForEyeWithEnable(selectedCustomerFrom.getType()));
        // The billed-to person is rebuilt from the record's billed_to user, contact and display
        // name, for preselection and for sending again.
        if (!checkIdIsEmpty(employeeData.getBilled_to())) {
            selectedBilledTo = new Employee();
            selectedBilledTo.setUser_id(employeeData.getBilled_to());
            selectedBilledTo.setContact_id(employeeData.getBilled_to_contact());
            selectedBilledTo.setDisplay_name(employeeData.getBilled_to_display_name());
        }
        binding.letBilledTo.setEyeVisible(checkIsEmpty(binding.letBilledTo) ?
                false : checkDirectoryAccessForEyeWithEnable(selectedBilledTo.getBilled_to_type()));
        // Lead value is also stored in hundredths: "250000" shows as the rounded text of 2500.0. A
        // zero or unparseable value leaves the field empty.
        double lead_Value = 0;
        try {
            lead_Value = Double.parseDouble(employeeData.getLead_value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        lead_Value = lead_Value / 100;
        String leadamount = "";
        if (lead_Value > 0) {
            try {
                leadamount = BaseActivity.getRoundedValue(lead_Value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The copy-from-contact link is offered only when both sales street lines are empty.
        if (employeeData.getStreet1().equalsIgnoreCase("") && employeeData.getStreet2().equalsIgnoreCase("")) {
            binding.tvCopyFromContactAdd.setVisibility(View.VISIBLE);
        } else {
            binding.tvCopyFromContactAdd.setVisibility(View.GONE);
        }

        binding.letLeadValue.setText(leadamount);

        // The same created-by line is shown on the Contact, Custom and History panels.
        binding.incCreateByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));
        binding.tvCreatedByHistory.setText(languageHelper.getCreatedBy(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getAdded_by_username()));

        // Only an image value containing "https" is loaded. The tag is cleared in either case, so
        // a loaded picture is not taken as a new local photo to upload on save.
        if (!employeeData.getImage().equalsIgnoreCase("") && employeeData.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employeeData.getImage(), binding.progressBar, binding.profilePic);
        }
        binding.profilePic.setTag(null);
        binding.letEmail.setContentDescription(employeeData.getEmail());
        binding.incEmailBounceLayout.tvHardBounce.setText(employeeData.getBounce_message());
        // A bounce status of "1" shows the bounce message block; any other value hides it.
        if (employeeData.getEmail_bounce_status().equalsIgnoreCase("1")) {
            binding.incEmailBounceLayout.llEmail.setVisibility(View.VISIBLE);
        } else {
            binding.incEmailBounceLayout.llEmail.setVisibility(View.GONE);
        }
        // Rebuilt once more with the first name set as well; this object replaces the one made
        // above.
        if (!BaseActivity.checkIdIsEmpty(employeeData.getAssigned_to())) {
            selectedCustomerFrom = new Employee();
            selectedCustomerFrom.setUser_id(employeeData.getAssigned_to());
            selectedCustomerFrom.setDisplay_name(employeeData.getAssigned_to_name());
            selectedCustomerFrom.setFirst_name(employeeData.getAssigned_to_name());
            selectedCustomerFrom.setType(employeeData.getAssigned_to_type());

        }
        // For US QB users the box is checked when checkIdIsEmpty reports the stored exempt value
        // empty; every other user starts unchecked.
        if (SettingsManager.INSTANCE.isQBUser() && SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("US")) {
            binding.cbTaxExempt.setChecked(checkIdIsEmpty(employeeData.getIs_taxable_exempt()));
        } else {
            binding.cbTaxExempt.setChecked(false);
        }
        // Adapters and spinners are set up after the lists are taken from the record. Tags are
        // loaded before handleViewHideShow, which adds the tags field to the hide list only when
        // its label is empty.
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

    /**
     * Company tax rates, taken from the shared cache or loaded by getTaxRate. setTaxrate uses them
     * only for a new record, to find the default rate.
     */
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    /**
     * An existing record gets exactly its single stored tax, if its id is not empty. A new record
     * gets each listed rate whose id equals the application's default tax rate id. The label is
     * refreshed afterwards even if building the map failed.
     */
    public void setTaxrate() {
        try {
            if (employeeData != null) {
                taxRateDataHashMap = new LinkedHashMap<>();
                if (!checkIdIsEmpty(employeeData.getCustomer_tax_id())) {
                    TaxRateData data = new TaxRateData();
                    data.setTax_id(employeeData.getCustomer_tax_id());
                    data.setTax_name(employeeData.getCustomer_tax_name());
                    data.setTax_rate(employeeData.getCustomer_tax_rate());
                    taxRateDataHashMap.put(employeeData.getCustomer_tax_id(), data);
                }
            } else {
                taxRateDataHashMap = new LinkedHashMap<>();
                for (int i = 0; i < taxRateList.size(); i++) {
                    if (application.getDefault_tax_rate().equalsIgnoreCase(taxRateList.get(i).getTax_id())) {
                        taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        texRateSelected();
    }

    /**
     * The History panel lists one table per module the user may read. Each entry carries a
     * position number and a copy of the matching list from the record's modules, or an empty list
     * for a new record or when modules is absent. Emails are always included; document writer also
     * needs a plan that is neither basic nor standard.
     */
    private void setHistoryTableData() {

        ArrayList<CustomerHistoryTableData> tableData = new ArrayList<>();

        if ((hasAccessReadWithEnable("document_writer")) && !isBasicPlan() && !isStandardPlan()) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(7);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getDocument_writer()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        CustomerHistoryTableData customerHistoryEmailTableData = new CustomerHistoryTableData();
        customerHistoryEmailTableData.setPosition(8);
        if (employeeData != null && employeeData.getModules() != null) {
            customerHistoryEmailTableData.setData(new ArrayList<>(employeeData.getModules().getEmails()));
        } else {
            customerHistoryEmailTableData.setData(new ArrayList<>());
        }
        tableData.add(customerHistoryEmailTableData);

        if (hasAccessReadWithEnable("estimates")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(0);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getEstimates()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        if (hasAccessReadWithEnable("forms_checklist")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(9);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getForms_checklist()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        if (hasAccessReadWithEnable("invoice_merge")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(1);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getInvoices()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        if (hasAccessReadWithEnable("opportunities")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(4);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getOpportunities()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        if (hasAccessReadWithEnable("payments")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(2);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getPayments()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        if (hasAccessReadWithEnable("projects")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(3);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getProjects()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }

        if (hasAccessReadWithEnable("service_tickets")) {
            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(5);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getService_ticket()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }
        if (hasAccessReadWithEnable("todos")) {

            CustomerHistoryTableData customerHistoryTableData = new CustomerHistoryTableData();
            customerHistoryTableData.setPosition(6);
            if (employeeData != null && employeeData.getModules() != null) {
                customerHistoryTableData.setData(new ArrayList<>(employeeData.getModules().getTodos()));
            } else {
                customerHistoryTableData.setData(new ArrayList<>());
            }
            tableData.add(customerHistoryTableData);
        }


        // Lists the tables vertically with nested scrolling disabled.
        CustomerHostoryTableAdapter customerHostoryTableAdapter = new CustomerHostoryTableAdapter(tableData);
        binding.rvHistoryTableData.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistoryTableData.setNestedScrollingEnabled(false);
        binding.rvHistoryTableData.setAdapter(customerHostoryTableAdapter);

    }

    /**
     * Runs only when custom fields may be written. The record's own field definitions and stored
     * values (form_array) build the Custom tab.
     */
    private void setCustomTabData() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        setCustomFields(employeeData.getCustom_field_form_json_decode(), employeeData.getForm_array());
    }

    /*............................Custom Fields..............................*/
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject form_array) {
        // createCustomFields receives the definitions and values with true as its third argument;
        // the one-argument overload then switches between the fields and the no-data panel.
        if (binding.incFragmentCustomFieldsDailyLog.customFieldsView != null) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFields);
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {

        // The message's format string receives the directory module's plural name twice.
        binding.incFragmentCustomFieldsDailyLog.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getPlural_name(), directoryMenu.getPlural_name()));
        // An empty definition list shows the no-data panel instead of the fields view.
        if (customFields.isEmpty()) {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.GONE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /* =============================== Additional ==================================== */
    public void setContactAdapter() {
        // Passes the record's additional contacts to the view with true.
        binding.incAdditionContactLayout.editAdditionContactView.setData(contactDatas, true);
    }

    public void setActivityAdapter() {

        // The card is shown only when there are activities, and the adapter is recreated on each
        // call with the current list.
        if (activityDatas != null && !activityDatas.isEmpty()) {
            binding.incEditSaleActivityLayout.cvSaleActivity.setVisibility(View.VISIBLE);
            salesActivitiesAdapter = new SalesActivitiesAdapter(this, activityDatas, (view, pos) -> {
                // A click whose position is beyond the current list is ignored. Delete and row
                // clicks are told apart by the clicked view's id.
                if (!activityDatas.isEmpty() && pos < activityDatas.size()) {
                    int id = view.getId();
                    if (id == R.id.delete) {
                        deleteActivity(activityDatas.get(pos).getLeads_activity_id(), pos);
                    } else if (id == R.id.llMain) {
                        editActivity(activityDatas.get(pos));
                    }
                }
            });
            binding.incEditSaleActivityLayout.rvSalesAvt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.incEditSaleActivityLayout.rvSalesAvt.setNestedScrollingEnabled(false);
            binding.incEditSaleActivityLayout.rvSalesAvt.setAdapter(salesActivitiesAdapter);
        } else {
            binding.incEditSaleActivityLayout.cvSaleActivity.setVisibility(View.GONE);
        }
    }


    /**
     * Without user data nothing is loaded. Otherwise the type ids for the four lead type keys are
     * picked out of the user's types. The pick lists are then built from the shared LeadTypeArray
     * when it already holds items, or after getprojectType fetches them.
     */
    public void getSpinnerValues() {
        if (application.getUserData() == null) {
            return;
        }
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types types = typesArrayList.get(i);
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
            // getCustomField is called in both branches but loads only for a new record.
            getCustomField(true);
        } else {
            getprojectType();
            getCustomField(true);
        }


    }


    /**
     * Only a new record loads the module's custom field definitions from the server; an existing
     * record builds them from its own data in setCustomTabData. The request sends op
     * get_module_dashboard with the module id and dir_type "204".
     */
    private void getCustomField(boolean isLoader) {
        if (employeeData != null) return;
        if (!application.isWriteCustomFields()) return;
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());
        map.put("dir_type", "204");

        new PostRequest(this, map, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The definitions arrive as a JSON string inside module_setting and are parsed
                    // with Gson into CustomField objects. There are no stored values yet, so
                    // form_array is null. Parse errors are printed and the tab is left as it was.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataObject = jsonObject.getJSONObject("module_setting");
                    String custom_field_form_json_decode = dataObject.getString("custom_field_form_json_decode");
                    ArrayList<CustomField> customFieldsData = new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());

                    setCustomFields(customFieldsData, null);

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
     * Requests the lead custom data for the four type ids in one call. On success the items are
     * cached in ConstantData.LeadTypeArray so that later screens skip the request, the spinners
     * are built, and handleViewHideShow runs again.
     */
    public void getprojectType() {
        startprogressdialog();
        ProjectTypeID = new ArrayList<>();

        ProjectTypeID.add(lead_project_type);
        ProjectTypeID.add(lead_stage_key);
        ProjectTypeID.add(lead_referral_source_key);
        ProjectTypeID.add(project_status_key);

        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), directoryMenu.getModule_id(), ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // A missing body, a success value other than "1" or an HTTP error leaves the
                    // spinners unbuilt.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.LeadTypeArray = response.body().getData();
                            setSpinner();
                            handleViewHideShow();
                        }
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
     * Quality is a fixed five-step scale from "5 (Likely to Purchase)" down to "1 (Not Likely to
     * Purchase)". Each step is keyed by its digit and selected by key, with no header row.
     */
    private void setSpinner() {
        filterQuality = new ArrayList<>();


        Types typesQvalue = new Types();
        typesQvalue.setName("5 (Likely to Purchase)");
        typesQvalue.setKey("5");
        filterQuality.add(typesQvalue);

        typesQvalue = new Types();
        typesQvalue.setName("4");
        typesQvalue.setKey("4");
        filterQuality.add(typesQvalue);

        typesQvalue = new Types();
        typesQvalue.setName("3");
        typesQvalue.setKey("3");
        filterQuality.add(typesQvalue);

        typesQvalue = new Types();
        typesQvalue.setName("2");
        typesQvalue.setKey("2");
        filterQuality.add(typesQvalue);

        typesQvalue = new Types();
        typesQvalue.setName("1 (Not Likely to Purchase)");
        typesQvalue.setKey("1");
        filterQuality.add(typesQvalue);
        binding.letQuality.getSpinner().setItems(filterQuality);
        binding.letQuality.getSpinner().setShowHeader(false);
        binding.letQuality.getSpinner().setUseKey(true);
        binding.letQuality.getSpinner().build(selectedItem -> {
            binding.letQuality.setText(selectedItem.getName());
        });

        // Each of the three other lists begins with a name-only placeholder, which stands for no
        // choice at position 0.
        Types typesProject = new Types();
        typesProject.setName("Select Project Type");
        Types typesRefer = new Types();
        typesRefer.setName("Select Referral Source");

        Types typesStage = new Types();
        typesStage.setName("Select Stage");
        ReferralSourceList = new ArrayList<>();
        ReferralSourceList.add(typesRefer);
        ProjectTypeList = new ArrayList<>();
        ProjectTypeList.add(typesProject);
        StageList = new ArrayList<>();
        StageList.add(typesStage);


        // The login user's own types add referral sources and every stage except
        // "lead_stage_awarded".
        ArrayList<Types> list = ConstantData.loginUserData.getData().getTypes();
        for (int i = 0; i < list.size(); i++) {
            Types types = list.get(i);
            if (types.getType().equalsIgnoreCase("lead_referral_source")) {
                ReferralSourceList.add(types);

            } else if (types.getType().equalsIgnoreCase("lead_stage") && !types.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                StageList.add(types);

            }
        }
        // Each cached custom item becomes a Types with its item id as both key and type id. It
        // joins the stage, referral or project list according to which looked-up type id its item
        // type equals; items matching none of them are skipped.
        if (ConstantData.LeadTypeArray != null) {


            for (int i = 0; i < ConstantData.LeadTypeArray.size(); i++) {
                Types types = new Types();
                types.setKey(ConstantData.LeadTypeArray.get(i).getItem_id());
                types.setName(ConstantData.LeadTypeArray.get(i).getName());
                types.setType_id(ConstantData.LeadTypeArray.get(i).getItem_id());
                if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_stage_key)) {
                    // the awarded stage is only listed when it is the record's current stage
                    if (types.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                        if (employeeData == null || !employeeData.getStage().equalsIgnoreCase("lead_stage_awarded")) {
                            continue;
                        }
                    }
                    // contains relies on Types.equals to skip a stage that is already in the list.
                    if (!StageList.contains(types))
                        StageList.add(types);
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_referral_source_key)) {
                    ReferralSourceList.add(types);
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_project_type)) {
                    ProjectTypeList.add(types);
                }

            }
        }
        // Removes at most one stage keyed lead_stage_awarded: always for a new record, and for an
        // existing record unless it is the record's current stage.
        for (int i = 0; i < StageList.size(); i++) {
            if (StageList.get(i).getKey().equalsIgnoreCase("lead_stage_awarded")) {
                if (employeeData == null) {
                    StageList.remove(i);
                    break;
                } else if (!StageList.get(i).getKey().equalsIgnoreCase(employeeData.getStage())) {
                    StageList.remove(i);
                    break;
                }

            }
        }


        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(this, ProjectTypeList);

        binding.letProType.getSpinner().setAdapter(statusDialogAdapter);

        StatusDialogAdapter referalAdapter = new StatusDialogAdapter(this, ReferralSourceList);

        binding.letReferralSource.getSpinner().setAdapter(referalAdapter);

        StatusDialogAdapter leadStageAdapter = new StatusDialogAdapter(this, StageList);

        binding.letStage.getSpinner().setAdapter(leadStageAdapter);

        // Selecting position 0 clears the label; any other position shows that entry's name. The
        // referral and stage listeners below follow the same rule.
        binding.letProType.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    binding.letProType.setText("");
                } else {
                    binding.letProType.setText("" + ProjectTypeList.get(i).getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.letReferralSource.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    binding.letReferralSource.setText("");
                } else {
                    binding.letReferralSource.setText("" + ReferralSourceList.get(i).getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.letStage.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    binding.letStage.setText("");
                } else {
                    binding.letStage.setText("" + StageList.get(i).getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // For an existing record, each spinner and its label are set to the entry whose key
        // matches the record's stage, project type and referral source; no match leaves the
        // placeholder. Quality is selected by value, with an empty id normalised to "".
        try {
            if (employeeData != null) {
                if (StageList != null) {
                    for (int i = 0; i < StageList.size(); i++) {
                        Types types = StageList.get(i);
                        if (types.getKey().equalsIgnoreCase(employeeData.getStage())) {
                            binding.letStage.getSpinner().setSelection(i);
                            binding.letStage.setText(types.getName());
                            break;
                        }
                    }
                }

                if (ProjectTypeList != null) {
                    for (int i = 0; i < ProjectTypeList.size(); i++) {
                        Types types = ProjectTypeList.get(i);
                        if (types.getKey().equalsIgnoreCase(employeeData.getLead_project_type())) {
                            binding.letProType.getSpinner().setSelection(i);
                            binding.letProType.setText(types.getName());
                            break;
                        }
                    }
                }

                if (ReferralSourceList != null) {

                    for (int i = 0; i < ReferralSourceList.size(); i++) {
                        Types types = ReferralSourceList.get(i);
                        if (types.getKey().equalsIgnoreCase(employeeData.getReferral_source())) {
                            binding.letReferralSource.getSpinner().setSelection(i);
                            binding.letReferralSource.setText(types.getName());
                            if (i != 0) {
                                binding.letReferralSource.setText("" + ReferralSourceList.get(i).getName());
                            }
                            break;
                        }
                    }
                }

                if (filterQuality != null) {
                    if (checkIdIsEmpty(employeeData.getQuality())) {
                        employeeData.setQuality("");
                    }
                    binding.letQuality.getSpinner().setSelectedValue(employeeData.getQuality());
                }

            } else {
                // A new record starts at quality "3", the middle of the scale.
                binding.letQuality.getSpinner().setSelectedValue("3");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds tagCategoryHashMap from the record's comma-separated tag ids and names, pairing
     * them by index and trimming the names: tags "12,15" with names "Red, Blue" give {12: Red, 15:
     * Blue}. Empty strings give no tags. An exception, such as a name missing for an id, stops the
     * loop, but the label is still refreshed.
     */
    public void selectTagUpdate() {
        try {
            String[] tagData;
            if (checkIsEmpty(employeeData.getTags()))
                tagData = new String[]{};
            else if (employeeData.getTags().contains(","))
                tagData = employeeData.getTags().split(",");
            else
                tagData = new String[]{employeeData.getTags()};


            String[] tagDataNames;
            if (checkIsEmpty(employeeData.getTags_name()))
                tagDataNames = new String[]{};
            else if (employeeData.getTags_name().contains(","))
                tagDataNames = employeeData.getTags_name().split(",");
            else
                tagDataNames = new String[]{employeeData.getTags_name()};


            for (int i = 0; i < tagData.length; i++) {
                String key = tagData[i];
                TagCategoryData categoryData = new TagCategoryData();
                categoryData.setName(tagDataNames[i].trim());
                categoryData.setTag_id(key);
                tagCategoryHashMap.put(key, categoryData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tagCategorySelected();
    }


    /**
     * Up to two tags are listed by name, joined with ", ", e.g. "Red, Blue". Three or more show a
     * count such as "3 Selected", and an empty map clears the field.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {

                StringBuilder selectedData = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData categoryData = tagCategoryHashMap.get(key);
                    if (categoryData != null)
                        if (selectedData.toString().equalsIgnoreCase(""))
                            selectedData = new StringBuilder(categoryData.getName());
                        else
                            selectedData.append(", ").append(categoryData.getName());

                }
                binding.letTags.setText(selectedData.toString());
            } else {
                binding.letTags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            binding.letTags.setText("");
        }
    }

    /**
     * The attachment, notes and custom field views see every result first, so their own request
     * codes are handled before the cases below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNoteLayout.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        // Android 11 devices take camera (request 1) and gallery (request 2) results directly;
        // older devices receive images through the image picker library. Each path produces a
        // bitmap that setImageCrop sends to the crop screen.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1) {
                    if (resultCode == RESULT_OK) {
                        // The camera path is kept in a static field on DialogHandler and cleared
                        // before use, so a later result cannot reuse it. The bitmap is first
                        // rotated back to its original orientation.
                        if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                            String currentPhotoPath = DialogHandler.currentPhotoPath;
                            DialogHandler.currentPhotoPath = null;
                            Bitmap bitmap = ImageCaptureActivity.getOriginalRotation(currentPhotoPath);
                            setImageCrop(bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());

                        setImageCrop(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            }
        } else {
            try {
                // Each picked image path is checked on disk and, when the file is not there,
                // resolved through RealPathUtil from its URI. With several images, each one starts
                // a crop.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> images = ImagePicker.getImages(data);
                    for (Image image : images) {
                        String path = image.getPath();
                        if (!new File(path).exists()) {
                            path = RealPathUtil.getRealPath(this, image.getUri());
                        }
                        Bitmap imageCrop = ConstantData.decodeFile(path);
                        setImageCrop(imageCrop);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The crop result's bitmap becomes the profile picture, and its file path goes into the
        // view's tag. A non-null tag is what makes Save upload the photo first and makes back
        // navigation treat it as a change.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The crop URI's own path is used when that file exists; otherwise RealPathUtil
                // resolves a path from the URI.
                String uploaded_image_path = resultUri.getPath();
                if (!new File(uploaded_image_path).exists()) {
                    uploaded_image_path = RealPathUtil.getRealPath(EditCustomerActivity.this, resultUri);
                }
                binding.profilePic.setImageBitmap(bitmap);
                binding.profilePic.setTag(uploaded_image_path);
            }
        }

        switch (requestCode) {

            // Tag dialog result code 11: the edited map is taken back from the intent map and
            // removed from it, then the label is rebuilt.
            case 900:
                if (resultCode == 11) {
                    isSaveChanges = true;
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");

                    tagCategorySelected();
                }
                break;

            // Result code 10 from the directory picker. The loop leaves the last entry in the map,
            // which is the single chosen person; an empty map clears the assignment. The static
            // map is reset so that the next picker starts empty.
            case 100:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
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
                    try {
                        if (selectedCustomerFrom != null) {
                            binding.letAssignedTo.setText(selectedCustomerFrom.getDisplay_name());
                            binding.letAssignedTo.setEyeVisible(checkIsEmpty(binding.letAssignedTo) ?
                                    false : checkDirectoryAccessForEyeWithEnable(selectedCustomerFrom.getType()));
                        } else {
                            binding.letAssignedTo.setText("");
                            binding.letAssignedTo.setEyeVisible(false);
                            selectedCustomerFrom = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same pattern for billed-to. It is set to null before reading, so an empty pick
            // removes it.
            case 1700:
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        selectedBilledTo = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedBilledTo = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedBilledTo != null) {
                        binding.letBilledTo.setText(selectedBilledTo.getDisplay_name());
                        binding.letBilledTo.setEyeVisible(checkIsEmpty(binding.letBilledTo) ?
                                false : checkDirectoryAccessForEyeWithEnable(selectedBilledTo.getBilled_to_type()));
                    } else {
                        binding.letBilledTo.setEyeVisible(false);
                        binding.letBilledTo.setText("");
                    }
                }
                break;
            // instanceof HashMap is also true for a LinkedHashMap, so any map extra is copied into
            // a new LinkedHashMap. A missing extra reaches the else branch as null and is replaced
            // by an empty map.
            case 222:
                if (resultCode == RESULT_OK && data != null) {
                    isSaveChanges = true;
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                        HashMap<String, TaxRateData> hasHData = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        taxRateDataHashMap.putAll(hasHData);
                    } else {
                        taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    }
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                    }
                    texRateSelected();
                }
                break;
            // Result code 3 from the additional contact screen reloads the contact list from the
            // server.
            case 3:
                if (3 == resultCode) {
                    getContact();
                }
                break;
            case 202:
                if (resultCode == RESULT_OK) {
                    // When the contact detail popup returns RESULT_OK, this screen
                    // closes too.
                    finish();
                }
                break;
            // Result code 200 from the activity screen reloads the activities and records that the
            // server data changed.
            case 200:
                if (200 == resultCode) {
                    try {
                        isApicall = true;
                        getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Only a result with a content URI is imported; a cancelled pick does nothing.
            case REQ_PICK_CONTACT:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    Uri contactData = data.getData();
                    if (contactData != null) {
                        importedContact(contactData);
                    }
                }
                break;
            default:
                break;
        }

        // The upload screen leaves the uploaded list in the intent map, and the first entry's URL
        // becomes the record's image. Any other result for this request re-enables Save so the
        // user can try again.
        if (requestCode == 123456 && resultCode == RESULT_OK) {

            try {
                ArrayList<ImageSelect> list = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (list != null) {
                    saveData(list.get(0).getUrl());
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
     * The bitmap is written out through getImageUri, and the crop screen opens with guidelines on;
     * when no URI is produced nothing happens.
     */
    public void setImageCrop(Bitmap bitmap) {
        Uri uri = getImageUri(this, bitmap);
        if (uri != null) {
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }

    }

    /**
     * Reloads this record's additional contacts and rebinds the view. A success value other than
     * "1" shows the server's message.
     */
    public void getContact() {
        startprogressdialog();
        try {
            mAPIService.get_additional_contacts("get_additional_contacts", employeeData.getUser_id(), application.getUser_id(), employeeData.getCompany_id()).enqueue(new Callback<ContactResponce>() {
                @Override
                public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            contactDatas = response.body().getData();
                            setContactAdapter();
                        } else {
                            ContractorApplication.showToast(EditCustomerActivity.this, (response.body().getMessage()), true);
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
     * Reloads this record's sales activities. The current list is cleared as soon as a reply
     * arrives, then replaced and rebound on success; a success value other than "1" shows the
     * server's message.
     */
    public void getActivity() {
        startprogressdialog();
        try {
            mAPIService.get_lead_Activity("get_lead_activity", employeeData.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<LeadSalesActivityResponse>() {
                @Override
                public void onResponse(Call<LeadSalesActivityResponse> call, Response<LeadSalesActivityResponse> response) {
                    stopprogressdialog();
                    activityDatas.clear();
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            activityDatas = response.body().getData();
                            setActivityAdapter();
                        } else {
                            ContractorApplication.showToast(EditCustomerActivity.this, (response.body().getMessage()), true);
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
     * Fills the contact tab from a phone contact. The picked row comes from the phone data table,
     * so it carries the contact id and the picked number. The contact id then drives separate
     * queries for all phone numbers, the structured name, the first email, the note, the
     * organisation, the postal address and the contact photo.
     */
    private void importedContact(Uri contactData) {

        String contact_id = "";
        String default_phone = "";

        String givenName = "";
        String familyName = "";
        String middleName = "";
        String mobileNo = "";
        String homeNo = "";
        String workNo = "";

        String otherNo = "";
        String emailAdd = "";

        String companyName = "";
        String jobTitle = "";

        String street = "";
        String city = "";
        String zip = "";

        try {
            ContentResolver cr = this.getContentResolver();
            Cursor cur = cr.query(contactData, null, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String id = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    contact_id = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    default_phone = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cur.close();
            }

            //Get Phone Number
            if (contact_id != null && !TextUtils.isEmpty(contact_id.trim())) {

                // Across all phone rows, the last one seen of each type wins for mobile, home,
                // work and other; other types are ignored.
                ContentResolver contentResolver = getContentResolver();
                Cursor cursorPhone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[]{contact_id},
                        null);

                if (cursorPhone != null) {
                    while (cursorPhone.moveToNext()) {
                        int type = cursorPhone.getInt(cursorPhone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String number = cursorPhone.getString(cursorPhone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (type) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobileNo = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                homeNo = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workNo = number;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherNo = number;
                                break;
                            default:
                                break;
                        }
                    }
                    cursorPhone.close();
                }

                //Get Contact Name
                String nameWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                // Name parts come from the first structured name row, sorted by given name.
                String[] nameWhereParams = new String[]{contact_id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                Cursor nameCur = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, nameWhere, nameWhereParams,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nameCur != null) {
                    if (nameCur.moveToFirst()) {
                        givenName = nameCur.getString(nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = nameCur.getString(nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        familyName = nameCur.getString(nameCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nameCur.close();
                }

                //Get Email
                Cursor commentCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                        new String[]{contact_id},
                        null);
                // Only the first email row is used; its type is read but not applied.
                if (commentCur != null) {
                    if (commentCur.moveToFirst()) {
                        emailAdd = commentCur.getString(commentCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        String emailType = commentCur.getString(commentCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    commentCur.close();
                }

                // The note is read but not put into any form field.
                String noteWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] noteWhereParams = new String[]{contact_id, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor noteCur = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, noteWhere, noteWhereParams, null);
                if (noteCur != null) {
                    if (noteCur.moveToFirst()) {
                        String notes = noteCur.getString(noteCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    noteCur.close();

                }

                //Get Contact Company Name , Job Title
                String organisationWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                // Company and job title come from the first organisation row.
                String[] organisationWhereParams = new String[]{contact_id, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor organisationCur = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, organisationWhere, organisationWhereParams, null);
                if (organisationCur != null) {
                    if (organisationCur.moveToFirst()) {
                        companyName = organisationCur.getString(organisationCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        jobTitle = organisationCur.getString(organisationCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));

                    }
                    organisationCur.close();
                }

                // Street, city and postcode come from the first postal address row; region and
                // country are not read.
                String addrWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] addrWhereParams = new String[]{contact_id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addrCur = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, addrWhere, addrWhereParams, null);
                if (addrCur != null) {
                    if (addrCur.moveToFirst()) {
                        street = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zip = addrCur.getString(addrCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    addrCur.close();

                }

                // A contact photo becomes the profile picture and is saved to a preview file whose
                // path goes into the tag, so saving uploads it like a picked photo. Without a
                // photo the default user drawable is shown.
                try {
                    Bitmap photo = ConstantData.retrieveContactPhoto(this, contact_id);
                    if (photo != null) {
                        binding.profilePic.setImageBitmap(photo);
                        binding.profilePic.setTag(ConstantData.savePreviewBitmap(photo, this));
                        binding.rlProfilePic.setVisibility(View.VISIBLE);
                    } else {
                        binding.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The target fields are cleared first so that values from a previous import do not
            // stay behind. Most fields below are then set only when the contact value is non-null.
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
            binding.letTitle.setText("");

            if (givenName != null) {
                binding.letFirstName.setText(givenName);
            }
            // With a middle name, the last name becomes the middle name plus the family name, with
            // digits removed from both: "Lee" and "Park" give "Lee Park". With no family name, the
            // middle name alone is used.
            if (familyName != null) {
                binding.letLastName.setText(familyName);
                if (middleName != null && !middleName.isEmpty()) {
                    String name = removeAllDigit(middleName) + " " + removeAllDigit(familyName);
                    binding.letLastName.setText(name);
                }

            } else {
                if (middleName != null && !middleName.isEmpty()) {
                    String name = removeAllDigit(middleName);
                    binding.letLastName.setText(name);
                }
            }
            // A mobile number takes priority for the phone field; one leading "0" is dropped and
            // spaces are removed.
            if (mobileNo != null && !TextUtils.isEmpty(mobileNo.trim())) {
                String phNumber = mobileNo;
                if (phNumber.startsWith("0")) {
                    phNumber = phNumber.substring(1);
                }
                phNumber = phNumber.replaceAll(" ", "");

                // A number starting with "+" has the country code from ConstantData.getCountryCode
                // moved to the extension field. Otherwise a "(" not at the start splits off the
                // prefix before it, e.g. "1 (555) 010-0199" becomes extension "1" and phone
                // "(555)010-0199".
                if (phNumber.contains("+") && phNumber.startsWith("+")) {
                    String countryCode = ConstantData.getCountryCode(phNumber);
                    if (phNumber.contains(countryCode)) {
                        phNumber = phNumber.replace(countryCode, "");
                    }
                    binding.editPhoneExt.setText(countryCode);
                } else if (phNumber.contains("(") && !phNumber.startsWith("(")) {
                    String phCode = phNumber.substring(0, phNumber.indexOf("("));
                    phNumber = phNumber.substring(phNumber.indexOf("("));
                    phNumber = phNumber.replaceAll(" ", "");
                    binding.editPhoneExt.setText(phCode);
                }

                binding.letPhone.setText(phNumber);

                // With a mobile number present, the cell field takes the home number, else the
                // work number, else the other number.
                if (homeNo != null && !homeNo.isEmpty()) {
                    binding.letCell.setText(homeNo);
                } else if (workNo != null && !workNo.isEmpty()) {
                    binding.letCell.setText(workNo);
                } else if (otherNo != null && !otherNo.isEmpty()) {
                    binding.letCell.setText(otherNo);
                }

            } else {
                // Without a mobile number, the picked number goes through the same prefix
                // handling, but keeps a leading "0". When that number is also blank, the phone
                // field takes the home number or else the work number.
                if (default_phone != null && !TextUtils.isEmpty(default_phone.trim())) {
                    String phNumber = default_phone.replaceAll(" ", "");

                    if (phNumber.contains("+") && phNumber.startsWith("+")) {
                        String countryCode = ConstantData.getCountryCode(phNumber);
                        if (phNumber.contains(countryCode)) {
                            phNumber = phNumber.replace(countryCode, "");
                        }
                        binding.editPhoneExt.setText(countryCode);
                    } else if (phNumber.contains("(") && !phNumber.startsWith("(")) {
                        String phCode = phNumber.substring(0, phNumber.indexOf("("));
                        phNumber = phNumber.substring(phNumber.indexOf("("));
                        phNumber = phNumber.replaceAll(" ", "");
                        binding.editPhoneExt.setText(phCode);
                    }

                    binding.letPhone.setText(phNumber);
                } else {
                    if (homeNo != null && !TextUtils.isEmpty(homeNo.trim())) {
                        binding.letPhone.setText(homeNo);
                    } else if (workNo != null && !TextUtils.isEmpty(workNo.trim())) {
                        binding.letPhone.setText(workNo);
                    }
                }
            }
            if (emailAdd != null) {
                binding.letEmail.setText(emailAdd);
            }
            if (companyName != null) {
                binding.letCompanyName.setText(companyName);
            }

            if (jobTitle != null) {
                binding.letTitle.setText(jobTitle);
            }

            if (street != null) {
                binding.letStreet.setText(street);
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
     * Editing an activity needs a stored record. The activity is passed whole with update set to
     * true, and the result returns under request 200. For a new record the guard is released and
     * nothing opens.
     */
    public void editActivity(LeadsActivity contectData) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, Add_activity_leads.class);
                intent.putExtra("directory_id", employeeData.getUser_id());
                intent.putExtra("id", contectData.getLeads_activity_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", false);
                intent.putExtra("data", contectData);
                startActivityForResult(intent, 200);
            } else {
                isBaseOpen = false;
            }
        }

    }

    /**
     * Deletes the activity on the server. On success it is removed from the list at the position
     * captured when it was tapped, and the card is rebound.
     */
    public void deleteActivity(String contectId, int pos) {
        startprogressdialog();
        mAPIService.delete_leadActivity("delete_lead_activity", contectId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        activityDatas.remove(pos);
                        setActivityAdapter();
                    } else {

                        ContractorApplication.showToast(EditCustomerActivity.this, (response.body().getMessage()), true);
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
     * Up to two rates are listed as name and percentage with trailing zeros trimmed: "8.250"
     * parses to 8.25 and shows "8.25", "10" parses to 10.0 and shows "10". An unparseable rate
     * shows "0". Three or more rates show a count such as "3 Selected".
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {

                StringBuilder selectedData = new StringBuilder();
                try {
                    for (String key : taxRateDataHashMap.keySet()) {
                        TaxRateData categoryData = taxRateDataHashMap.get(key);
                        String number2digits = "0.00";
                        try {
                            double value = Double.parseDouble(categoryData.getTax_rate());
                            number2digits = String.valueOf(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (number2digits.contains(".")) {
                            number2digits = number2digits.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }

                        if (selectedData.toString().equalsIgnoreCase(""))
                            selectedData = new StringBuilder(categoryData.getTax_name() + " (" + number2digits + "%)");
                        else
                            selectedData.append(", ").append(categoryData.getTax_name()).append(" (").append(number2digits).append("%)");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.letTaxRate.setText(selectedData.toString());
            } else {
                binding.letTaxRate.setText(taxRateDataHashMap.size() + " Selected");
            }
        } else {
            binding.letTaxRate.setText("");
        }
    }


    /**
     * The picker starts on the date in the field, parsed with the application's date format, or on
     * today when the field is empty. Setting a date writes it back through dateFormatter and
     * releases the open-screen guard; the cancel button also releases the guard but leaves the
     * field unchanged.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letEstimatedSalesDate.getEditText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letEstimatedSalesDate.getEditText())));
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                isBaseOpen = false;
                newDate.set(year, monthOfYear, dayOfMonth);
                binding.letEstimatedSalesDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
     * Adding a contact needs a stored record. For a new record the form is saved first with ACTION
     * "AddContact", and the save reply calls this method again. The contact screen returns under
     * request 3.
     */
    @Override
    public void onAddContactClick() {
        if (employeeData != null) {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employeeData.getUser_id());
            startActivityForResult(intent, 3);
        } else {
            ACTION = "AddContact";
            binding.incHeaderToolbar.SaveBtn.performClick();
        }
    }

    /**
     * Opens the tapped contact for editing, passing its contact id as directory_id along with the
     * contact itself; results return under request 3. Nothing opens for a new record.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (employeeData != null) {
                hideSoftKeyboardRunnable(this);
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

    /* Fill Detail Dialog */

    public void fillDetailAlareDailog() {
        // Shows the contact address in a non-cancelable dialog and copies all five parts into the
        // sales address on OK. When every contact address field is empty, the dialog is built but
        // not shown, and a toast says so.
        Dialog dialogCustom = new Dialog(this);
        dialogCustom.setCancelable(false);
        dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialogCustom.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCustom.setContentView(R.layout.projrct_copy_addresh_alart_dialog);
        TextView txtStreet = (TextView) dialogCustom.findViewById(R.id.txtStreet);
        TextView txtStreet2 = (TextView) dialogCustom.findViewById(R.id.txtStreet2);
        TextView txtCityStZip = (TextView) dialogCustom.findViewById(R.id.txtCityStZip);
        TextView cancelbtn = (TextView) dialogCustom.findViewById(R.id.cancelbtn);
        TextView okbtn = (TextView) dialogCustom.findViewById(R.id.okbtn);


        txtStreet.setText("Street: " + binding.letStreet.getText());
        txtStreet2.setText("Street 2: " + binding.letStreet2.getText());

        // Stray commas are trimmed. A blank city leaves a leading comma, which is dropped with the
        // spaces after it; a trailing comma drops the last character.
        String cityStZip = binding.letCity.getText() + ", " + binding.letState.getText() + " " + binding.letZip.getText();
        // Example: city empty, state "TX" and zip "75001" give ", TX 75001", which becomes "TX
        // 75001". All three empty give ",  ", which ends up as "".
        if (cityStZip.startsWith(",")) {
            cityStZip = cityStZip.substring(1).trim();
        }
        if (cityStZip.endsWith(",")) {
            cityStZip = cityStZip.substring(0, cityStZip.length() - 1);
        }
        if (cityStZip.trim().equalsIgnoreCase(",")) {
            cityStZip = "";
        }
        // The last label follows isPotalZip, choosing the Postal or Zip wording.
        if (isPotalZip()) {
            txtCityStZip.setText("City/ST/Postal: " + cityStZip);
        } else {
            txtCityStZip.setText("City/ST/Zip: " + cityStZip);
        }

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();

                binding.letStreetSales.setText(binding.letStreet.getText());
                binding.letStreet2Sales.setText(binding.letStreet2.getText());
                binding.letCitySales.setText(binding.letCity.getText());
                binding.letStateSales.setText(binding.letState.getText());
                binding.letZipSales.setText(binding.letZip.getText());
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();

            }
        });
        if (binding.letStreet.getText().isEmpty() && binding.letStreet2.getText().isEmpty() && binding.letCity.getText().isEmpty() && binding.letState.getText().isEmpty()
                && binding.letZip.getText().isEmpty()) {
            ContractorApplication.showToast(this, "Contact Address Not Provided.", false);
            return;
        }
        dialogCustom.show();

    }

    /**
     * Discarding from the save-changes dialog leaves through the normal exit path.
     */
    private void setToPreview() {
        onBackPressedWithExit();
    }

    /**
     * Returns the selected tab's tag as "Tab" so the caller can reopen the same tab. RESULT_OK is
     * reported when the attachment view, the notes view or this screen changed server data, or
     * when that check throws; otherwise RESULT_CANCELED.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall() || binding.incEditCommonNoteLayout.editCommonNotes.isApiCall() || isApicall) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }


    /**
     * Keeping the changes clicks Save, so validation and the whole save chain run; discarding
     * leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }
        });


    }


    /**
     * Loads the company's tax rates, caches them in ConstantData for later screens and reapplies
     * setTaxrate. A success value other than "1" changes nothing.
     */
    public void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.taxRateArrayList = response.body().getData();
                        taxRateList = new ArrayList<>();
                        taxRateList.addAll(ConstantData.taxRateArrayList);
                        setTaxrate();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(EditCustomerActivity.this, t);
            }
        });
    }

    /**
     * Uses the phone data URI so that the picked row carries a phone number; see importedContact.
     */
    private void pickContact() {
        startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQ_PICK_CONTACT);
    }


    /**
     * Billed-to person. updateView rebuilds it, request 1700 replaces it, and it is sent as
     * billed_to and billed_to_contact, or empty strings when it is null.
     */
    Employee selectedBilledTo;

    /**
     * Builds one request from the whole form, plus custom fields and uploaded attachments. A new
     * record sends op add_directory with the given image and status "0". An existing record sends
     * update_directory with its id, assigned projects, colour and deletion status, and keeps its
     * current image when profilePath is empty.
     */
    public void saveRecord(String profilePath) {
        int spinnerTerms = binding.letPaymentTerms.getSpinner().getSelectedItemPosition();
        String term_id = "";
        // Term, referral and project type send an empty string at placeholder position 0, while
        // stage takes the key at whatever position is selected.
        if (spinnerTerms != 0) {
            try {
                term_id = invoiceTermList.get(spinnerTerms).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        int ReferralPosition = 0;
        int selectedProStage = 0;
        int selectedProjectpos = 0;
        String strProjectType = "";
        String strReferral = "";
        String selectProjectStage = "";
        try {
            ReferralPosition = binding.letReferralSource.getSpinner().getSelectedItemPosition();

        } catch (Exception e) {
            e.printStackTrace();

        }
        if (ReferralPosition != 0) {
            try {
                strReferral = ReferralSourceList.get(ReferralPosition).getKey();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        try {
            selectedProjectpos = binding.letProType.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (selectedProjectpos != 0) {
            try {
                strProjectType = ProjectTypeList.get(selectedProjectpos).getKey();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        try {
            selectedProStage = binding.letStage.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            selectProjectStage = StageList.get(selectedProStage).getKey();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Tax ids are joined with commas in selection order, e.g. "3,8".
        StringBuilder tax_rate = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {

            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData categoryData = taxRateDataHashMap.get(key);
                if (categoryData != null) {
                    if (tax_rate.toString().equalsIgnoreCase("")) {
                        tax_rate = new StringBuilder(categoryData.getTax_id());
                    } else {
                        tax_rate.append(",").append(categoryData.getTax_id());
                    }

                }

            }
        }

        String firstName = binding.letFirstName.getText();
        String lastName = binding.letLastName.getText();
        String accessCode = binding.letAccessCode.getText();
        String title = binding.letTitle.getText();
        String cell = binding.letCell.getText();
        String phone = binding.letPhone.getText();
        String email = binding.letEmail.getText();
        String fax = binding.letFax.getText();
        String url = binding.letUrl.getText();

        String estimateDate = binding.letEstimatedSalesDate.getText();
        String refby = binding.letRefferedBy.getText();
        String street1 = binding.letStreet.getText();
        String street2 = binding.letStreet2.getText();
        String city = binding.letCity.getText();
        String state = binding.letState.getText();
        String zip = binding.letZip.getText();

        String street = binding.letStreetSales.getText();
        String streetSales2 = binding.letStreet2Sales.getText();
        String citySales = binding.letCitySales.getText();
        String StateSales = binding.letStateSales.getText();
        String zipSales = binding.letZipSales.getText();

        String PHex = getText(binding.editPhoneExt);

        String leadValue = binding.letLeadValue.getText();
        // A lone "." cannot be parsed as an amount, so it stops the save with a toast, re-enables
        // Save and closes the progress dialog started by saveData.
        if (leadValue.equalsIgnoreCase(".")) {
            binding.incHeaderToolbar.SaveBtn.setEnabled(true);
            binding.incHeaderToolbar.SaveBtn.setClickable(true);
            ContractorApplication.showToast(this, "Enter Valid Lead Amount", false);
            stopprogressdialog();
            return;
        }
        // Any other unparseable text becomes 0. Amounts go out as whole hundredths: "19.99" gives
        // Math.round(1999.0) = 1999, sent as "1999", and an empty field sends "0".
        double amount = 0;
        try {
            amount = Double.parseDouble(leadValue);
        } catch (Exception e) {
            e.printStackTrace();

        }

        long amountInPaisa = Math.round(amount * 100);


        // Tag ids are joined with commas in map order for the tags parameter.
        StringBuilder TagId = new StringBuilder();


        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (TagId.toString().equalsIgnoreCase("")) {
                    TagId = new StringBuilder(tagCategoryData.getTag_id());
                } else {
                    TagId.append(",").append(tagCategoryData.getTag_id());

                }

            }
        }

        Map<String, Object> jsonParams = new HashMap<>();

        if (employeeData == null) {
            jsonParams.put("op", "add_directory");
            jsonParams.put("image", profilePath);
            jsonParams.put("status", "0");

        } else {
            jsonParams.put("op", "update_directory");
            jsonParams.put("directory_id", employeeData.getUser_id().trim());
            jsonParams.put("assigned_projects", employeeData.getAssigned_projects());
            if (checkIsEmpty(profilePath)) {
                jsonParams.put("image", employeeData.getImage());
            } else {
                jsonParams.put("image", profilePath);
            }
            jsonParams.put("dir_color", employeeData.getDir_color());
            jsonParams.put("status", employeeData.getIs_deleted());
        }

        jsonParams.put("access_code", accessCode);
        jsonParams.put("type", "3");
        jsonParams.put("tags", TagId.toString());
        jsonParams.put("first_name", firstName);
        jsonParams.put("last_name", lastName);
        jsonParams.put("company_name", binding.letCompanyName.getText());
        jsonParams.put("email", email);
        jsonParams.put("url", url);
        jsonParams.put("phone", phone);
        jsonParams.put("cell", cell);
        jsonParams.put("fax", fax);
        jsonParams.put("title", title);
        jsonParams.put("notes", employeeData == null ? "" : employeeData.getNotes());
        jsonParams.put("show_on_calendar", "0");
        jsonParams.put("emp_wage", "0");
        jsonParams.put("address1", street1);
        jsonParams.put("address2", street2);
        jsonParams.put("city", city);
        jsonParams.put("state", state);
        jsonParams.put("phone_ext", PHex);
        jsonParams.put("zip", zip);
        jsonParams.put("lead_project_type", strProjectType);
        jsonParams.put("quality", binding.letQuality.getSpinner().getSelectedValue());
        jsonParams.put("street1", street);
        jsonParams.put("street2", streetSales2);
        jsonParams.put("sales_city", citySales);
        jsonParams.put("sales_state", StateSales);
        jsonParams.put("sales_zip", zipSales);
        // The estimated sales date is converted from the application's date format by
        // convvertDateTommddyyyy before sending.
        jsonParams.put("lead_value", "" + amountInPaisa);
        jsonParams.put("estimate_sales_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), estimateDate));
        jsonParams.put("refered_by", refby);
        jsonParams.put("stage", selectProjectStage);
        jsonParams.put("referral_source", strReferral);
        jsonParams.put("term_id", term_id);
        jsonParams.put("customer_tax_id", tax_rate.toString());

        // The exempt flag is sent inverted from the checkbox: unchecked sends "1", checked sends
        // "0".
        jsonParams.put("is_taxable_exempt", !binding.cbTaxExempt.isChecked() ? "1" : "0");
        jsonParams.put("assigned_to", selectedCustomerFrom != null ? selectedCustomerFrom.getUser_id() : "");
        jsonParams.put("billed_to", selectedBilledTo != null ? selectedBilledTo.getUser_id() : "");
        jsonParams.put("billed_to_contact", selectedBilledTo != null ? selectedBilledTo.getContact_id() : "");

        jsonParams.put("user_id", application.getUser_id());
        jsonParams.put("company_id", application.getCompany_id());
        // Gallery images and newly uploaded attachments go with the request. Custom field values
        // are merged into the same parameter map, using the record's custom field id and user id
        // for an existing record, or empty strings for a new one.
        jsonParams.put("attach_image", binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> listJsonObjects = ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList());
        jsonParams.putAll(CommonApisCalls.saveCustomField2(this, binding.incFragmentCustomFieldsDailyLog.customFieldsView, employeeData == null ? "" : employeeData.getCustom_field_id(), employeeData != null ? employeeData.getUser_id() : "", menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));


        new PostRequest2(EditCustomerActivity.this, jsonParams, listJsonObjects, true,
                new PostRequest2.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Save is re-enabled on any reply. On success the directory list is
                        // refreshed if one exists, and employeeData is replaced with the server's
                        // record, which turns a new record into an existing one for the deferred
                        // action below.
                        binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                        binding.incHeaderToolbar.SaveBtn.setClickable(true);

                        Gson gson = new Gson();
                        EmployeeDetails employeeDetails = gson.fromJson(response, EmployeeDetails.class);
                        if (employeeDetails != null) {
                            if (employeeDetails.getSuccess().equalsIgnoreCase("1")) {

                                if (employeeData == null) {
                                    application.cleverTapEventTracking(menuModule, "Added");

                                }
                                try {
                                    ConstantData.directoryFragment.refreshView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                employeeData = employeeDetails.getData();
                                try {
                                    // Without a deferred action, the screen hands the record to
                                    // the preview and closes. With one, the action is started,
                                    // ACTION is cleared, the form is refreshed from the saved
                                    // record, and the screen stays open.
                                    if (ACTION.isEmpty()) {
                                        openPreview();
                                    } else {
                                        if (ACTION.equalsIgnoreCase("NewActivity")) {
                                            binding.incEditSaleActivityLayout.ivAddNewAct.performClick();
                                        } else if (ACTION.equalsIgnoreCase("AddContact")) {
                                            isBaseOpen = false;
                                            onAddContactClick();
                                        } else if (ACTION.equalsIgnoreCase("addNote")) {
                                            setCommonNotes();
                                            binding.incEditCommonNoteLayout.editCommonNotes.performAddClick();
                                        }
                                        ACTION = "";
                                        updateView();
                                        setCommonNotes();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A success value other than "1" shows the server's message, and
                                // the form stays as it was.
                                ContractorApplication.showToast(EditCustomerActivity.this, employeeDetails.getMessage(), true);

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                        binding.incHeaderToolbar.SaveBtn.setClickable(true);
                    }
                }).execute();


    }

    /**
     * The saved record becomes the application's model so that the preview shows it. When opened
     * from a preview, the screen returns RESULT_OK with IsSaveData and the selected tab; otherwise
     * it starts CustomerPreviewActivity on that tab and sets result 71. In both cases it finishes.
     */
    private void openPreview() {
        application.setModelType(employeeData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("IsSaveData", true);
            try {
                returnIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, returnIntent);
        } else {
            Intent intent = new Intent(EditCustomerActivity.this, CustomerPreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isDetail", false);
            startActivity(intent);
            setResult(71);
        }
        finish();
    }


    /*.................................hide show onclick...................*/
    ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Collects the optional views that the common-fields mode hides. A new record hides a fixed
     * set, plus the access code when the user has that access. An existing record hides only
     * fields that are empty and forces filled ones visible, so no field with data is hidden.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employeeData == null) {
            hideShowView.add(binding.letCompanyName);
            hideShowView.add(binding.rlProfilePic);
            hideShowView.add(binding.letTitle);
            hideShowView.add(binding.letCell);
            hideShowView.add(binding.letTags);
            hideShowView.add(binding.letFax);

            hideShowView.add(binding.letBilledTo);
            hideShowView.add(binding.letRefferedBy);
            hideShowView.add(binding.letTaxRate);
            hideShowView.add(binding.letUrl);

            hideShowView.add(binding.letPaymentTerms);

            hideShowView.add(binding.letStreet2Sales);
            hideShowView.add(binding.letStreet2);
            hideShowView.add(binding.letEstimatedSalesDate);
            hideShowView.add(binding.letStage);
            hideShowView.add(binding.letReferralSource);
            hideShowView.add(binding.letAssignedTo);

            if (hasAccessWithEnable("customer_access_code") || hasOwnAccess("customer_access_code")) {
                hideShowView.add(binding.letAccessCode);
            }
        } else {

            if (!employeeData.getImage().equalsIgnoreCase("") && employeeData.getImage().contains("https")) {
                binding.rlProfilePic.setVisibility(View.VISIBLE);
            } else {
                hideShowView.add(binding.rlProfilePic);
            }

            if (checkIsEmpty(binding.letUrl.getText())) {
                hideShowView.add(binding.letUrl);
            } else {
                binding.letUrl.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letCell.getText())) {
                hideShowView.add(binding.letCell);
            } else {
                binding.letCell.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letCompanyName.getText())) {
                hideShowView.add(binding.letCompanyName);
            } else {
                binding.letCompanyName.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letTitle.getText())) {
                hideShowView.add(binding.letTitle);
            } else {
                binding.letTitle.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letTags.getText())) {
                hideShowView.add(binding.letTags);
            } else {
                binding.letTags.setVisibility(View.VISIBLE);
            }


            if (checkIsEmpty(binding.letFax.getText()) || checkIsZero(binding.letFax.getText())) {
                hideShowView.add(binding.letFax);
            } else {
                binding.letFax.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letBilledTo.getText())) {
                hideShowView.add(binding.letBilledTo);
                binding.letBilledTo.setEyeVisible(false);
            } else {
                binding.letBilledTo.setVisibility(View.VISIBLE);
                binding.letBilledTo.setEyeVisible(checkIsEmpty(binding.letBilledTo) ?
                        false : checkDirectoryAccessForEyeWithEnable(selectedBilledTo.getBilled_to_type()));
            }
            // Access code: shown only with customer_access_code access and a value. When
            // hasOwnAccess also holds, it is hidden unless the record's user id equals the
            // signed-in user's id. Without the access it is disabled and hidden.
            if (hasAccessWithEnable("customer_access_code")) {
                if (checkIsEmpty(binding.letAccessCode.getText())) {
                    hideShowView.add(binding.letAccessCode);
                } else {
                    binding.letAccessCode.setVisibility(View.VISIBLE);

                }
                if (hasOwnAccess("customer_access_code")) {
                    if (!employeeData.getUser_id().equalsIgnoreCase(application.getUser_id()))
                        binding.letAccessCode.setVisibility(View.GONE);
                }
            } else {
                binding.letAccessCode.setEnabled(false);
                binding.letAccessCode.setVisibility(View.GONE);
            }
            if (checkIsEmpty(binding.letRefferedBy.getText())) {
                hideShowView.add(binding.letRefferedBy);
            } else {
                binding.letRefferedBy.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letStreet2Sales.getText())) {
                hideShowView.add(binding.letStreet2Sales);
            } else {
                binding.letStreet2Sales.setVisibility(View.VISIBLE);
            }
            // The tax rate field stays visible when either the label or the record's tax id has a
            // value.
            if (checkIsEmpty(binding.letTaxRate.getText()) && checkIdIsEmpty(employeeData.getCustomer_tax_id())) {
                hideShowView.add(binding.letTaxRate);
            } else {
                binding.letTaxRate.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letPaymentTerms.getText())) {
                hideShowView.add(binding.letPaymentTerms);
            } else {
                binding.letPaymentTerms.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(binding.letEstimatedSalesDate.getText())) {
                hideShowView.add(binding.letEstimatedSalesDate);
            } else {
                binding.letEstimatedSalesDate.setVisibility(View.VISIBLE);
            }
            // Stage and referral source are judged from the record's stored keys rather than from
            // the labels.
            if (checkIdIsEmpty(employeeData.getStage())) {
                hideShowView.add(binding.letStage);
            } else {
                binding.letStage.setVisibility(View.VISIBLE);
            }
            if (checkIdIsEmpty(employeeData.getReferral_source())) {
                hideShowView.add(binding.letReferralSource);
            } else {
                binding.letReferralSource.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letAssignedTo.getText())) {
                hideShowView.add(binding.letAssignedTo);
            } else {
                binding.letAssignedTo.setVisibility(View.VISIBLE);
            }


            if (checkIsEmpty(binding.letStreet2.getText())) {
                hideShowView.add(binding.letStreet2);
            } else {
                binding.letStreet2.setVisibility(View.VISIBLE);
            }


        }
    }


    /**
     * The soft keyboard is hidden whenever the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}

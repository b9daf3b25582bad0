/*
 * Edits an existing miscellaneous-contact directory record, or creates a new one, and saves it to
 * the server. When the application holds an Employee, the form is filled from it; otherwise the
 * form starts empty and offers import from the phone's contacts. Save validates the form, uploads
 * a pending profile photo and then any pending attachments, and posts add_directory or
 * update_directory. Every child screen reports back through onActivityResult, keyed by request
 * code. The employee field is null until a record exists, and ACTION chooses what runs after a
 * save succeeds.
 */
package com.torvenor.ui.activity.directory;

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
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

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
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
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
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.CustomDateFormat;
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

/**
 * Acts as the callback for the embedded additional-contact list, so onAddContactClick and
 * onItemClick are called from EditAdditionContactView once setListeners registers this activity.
 */
public class EditMiscContactActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * Kept apart from the other request codes used here (1, 2, 3, 100, 900, 12345, 123456).
     */
    private static final int REQ_PICK_CONTACT = 12;
    /**
     * saveRecord walks this map in insertion order and joins each ServiceData's service id into
     * the comma-separated "services" parameter; when the map is empty, that parameter is sent as
     * an empty string.
     */
    public LinkedHashMap<String, ServiceData> scopeOfWork = new LinkedHashMap<>();
    /**
     * Keyed by tag id. selectTagUpdate rebuilds it from the record, and the tag selector's result
     * (request 900) replaces it. saveRecord joins the ids for the "tags" parameter. Insertion
     * order keeps the label text and the sent list in the same order.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    CustomTextView cancel, SaveBtn, textTitle;
    LinearEditTextView let_company_name, let_first_name, let_last_name, let_title, let_street2, let_city, let_state, let_zip, let_tags;
    LinearMaskEditTextView let_phone, let_cell, let_fax;
    LinearAddressEditTextView let_street;
    Modules directoryMenu;
    LanguageHelper languageHelper;
    Employee employee;
    Gson gson;
    CustomEditText editPhoneExt;
    EditAttachmentView editAttachmentView;
    EditCommonNotes editCommonNotes;
    CustomTextView tv_import_from_phone, tv_hard_bounce, tv_created_by, tv_created_by_custom, tv_no_cutom_field;
    /**
     * Switches between showing every field and showing only the common ones; the optional views it
     * hides are the ones collected in hideShowView.
     */
    FieldChangeButton tv_field_swicher;
    AppCompatImageView iv_profile_plus;
    /**
     * Additional contacts shown in editAdditionContactView; first taken from the record in
     * updateData, then replaced by getContact after the contact editor reports a change.
     */
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    CircleImageView profilePic;
    ProgressBar progressBar;
    EditAdditionContactView editAdditionContactView;
    RelativeLayout rl_profile_pic;
    CustomRatingBar simpleRatingBar;
    MultiLineEditTextView mle_service_provided;
    /**
     * Optional views to collapse in "common fields" mode. handleViewHideShow rebuilds this list
     * each time, so it reflects which fields are currently empty.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    CustomLanguageTabLayout bottom_tabs;
    NestedScrollView ns_scrollView;
    LinearLayout ll_custom_tab, ll_email, ll_no_data;
    CustomFieldLayout customFieldsView;
    CustomLanguageCheckBox cb_favorite;
    LinearEmailEditTextView let_email;
    LinearLayout ll_bottom_view;

    /**
     * Chooses the step after a successful save. "" opens the preview or returns to it, "addNote"
     * reloads the form and opens note entry, and any other value (the code sets "AddContact")
     * reloads and opens the contact editor. Validation failure resets it to "".
     */
    String ACTION = "";
    /**
     * Set when the tag selector returns a changed selection. Tags are not part of the field
     * comparison in onBackPressed, so this flag is what makes a tag change prompt the save-changes
     * dialog.
     */
    private boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are looked up before initViews runs, because initViews, setListeners and
        // setCommonNotes all write to these fields and would hit nulls otherwise.
        setContentView(R.layout.activity_edit_misc_contact);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        let_company_name = findViewById(R.id.let_company_name);
        let_first_name = findViewById(R.id.let_first_name);
        let_last_name = findViewById(R.id.let_last_name);
        let_phone = findViewById(R.id.let_phone);
        editPhoneExt = findViewById(R.id.editPhoneExt);
        let_cell = findViewById(R.id.let_cell);
        let_title = findViewById(R.id.let_title);
        let_fax = findViewById(R.id.let_fax);
        let_email = findViewById(R.id.let_email);
        let_tags = findViewById(R.id.let_tags);
        let_street = findViewById(R.id.let_street);
        let_street2 = findViewById(R.id.let_street2);
        let_city = findViewById(R.id.let_city);
        let_state = findViewById(R.id.let_state);
        let_zip = findViewById(R.id.let_zip);
        ll_email = findViewById(R.id.ll_email);
        tv_hard_bounce = findViewById(R.id.tv_hard_bounce);
        editCommonNotes = findViewById(R.id.editCommonNotes);
        mle_service_provided = findViewById(R.id.mle_service_provided);
        simpleRatingBar = findViewById(R.id.simpleRatingBar);
        cb_favorite = findViewById(R.id.cb_favorite);
        editAttachmentView = findViewById(R.id.editAttachmentView);
        editAdditionContactView = findViewById(R.id.editAdditionContactView);
        rl_profile_pic = findViewById(R.id.rl_profile_pic);
        iv_profile_plus = findViewById(R.id.iv_profile_plus);
        profilePic = findViewById(R.id.profilePic);
        progressBar = findViewById(R.id.progressBar);
        tv_import_from_phone = findViewById(R.id.tv_import_from_phone);
        tv_field_swicher = findViewById(R.id.tv_field_swicher);
        tv_created_by = findViewById(R.id.tv_created_by);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        ns_scrollView = findViewById(R.id.ns_scrollView);
        ll_custom_tab = findViewById(R.id.ll_custom_tab);
        customFieldsView = findViewById(R.id.customFieldsView);
        ll_no_data = findViewById(R.id.ll_no_data);
        tv_created_by_custom = findViewById(R.id.tv_created_by_custom);
        tv_no_cutom_field = findViewById(R.id.tv_no_cutom_field);
        ll_bottom_view = findViewById(R.id.ll_bottom_view);
        languageHelper = new LanguageHelper(this, getClass());
        // initViews sets menuModule and employee, so setCommonNotes must follow it: it needs both
        // to decide between new-record and existing-record note handling.
        initViews();
        setListeners();
        setCommonNotes();

        // Hides the bottom bar while the soft keyboard is open so it does not sit above the
        // keyboard; showBottomView brings it back when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        // A caller can ask for a starting tab by index through the "Tab" extra. If that index does
        // not exist (for example 1 when the Custom tab was not added), getTabAt returns null,
        // requireNonNull throws, and the catch leaves the Details tab selected.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the custom field definitions; once the call finishes, the callback redraws
        // customFieldsView with the updated definitions.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }

    private void initViews() {

        // menuModule has to be set first: setAttachments below, getCustomField and setCommonNotes
        // all pass it on or read its module id and key.
        menuModule = application.getModule("misc_contacts");

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_misc_contact));
        // employee stays null unless the application's current model is an Employee, and every
        // later branch treats null as "create a new record".
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }
        // The tab listener is registered inside initTabViews after the tabs are added, so the
        // initial selection does not reach onTabChange; calling it with 0 here sets the Details
        // layout by hand.
        initTabViews();
        onTabChange(0);
        // directoryMenu supplies the plural name used in the "no custom fields" message built by
        // setCustomFields.
        directoryMenu = application.getModule("directories");

        mAPIService = ConstantData.getAPIService(this);
        gson = new Gson();

        setAttachments();
        String phoneFormat = "";
        try {
            // If the user settings or their phone format cannot be read, the exception is caught
            // and phoneFormat stays "", which keeps the default mask below.
            phoneFormat = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phoneMask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(phoneFormat)) {
                // Builds the input mask from the lowercased format by turning each x into 9. For
                // example, "(XXX) XXX-XXXX" becomes "(xxx) xxx-xxxx" and then "(999) 999-9999";
                // the same mask is applied to phone, cell and fax.
                phoneMask = (phoneFormat.replace("x", "9"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The zip field's label depends on isPostalZip: "Postal" when it returns true, otherwise
        // "Zip". The value stays in the same field either way.
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }
        let_phone.setMask(phoneMask);
        let_cell.setMask(phoneMask);
        let_fax.setMask(phoneMask);


        // An existing record is copied into the views. A new record gets the optional fields
        // queued for collapsing, the phone-import button, and a custom field definition request
        // with the loader shown.
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);
            String currentDate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String currentTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            getCustomField(true);
        }
    }

    /**
     * The Details tab is always added. The Custom tab is added only when the user may write custom
     * fields; without that right the whole tab bar is hidden, so only the details form is
     * reachable.
     */
    private void initTabViews() {

        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            bottom_tabs.setVisibility(View.VISIBLE);
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 1);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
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
     * Every call first resets to the Details layout: switcher hidden, custom panel hidden, scroll
     * view shown. It then applies the chosen position. Position 0 shows the field switcher,
     * position 1 swaps the scroll view for the custom panel, and any other position keeps the
     * reset state.
     */
    private void onTabChange(int pos) {
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        // Refreshes the read-more state of the services text on every tab change.
        mle_service_provided.updateMultiLineReadMore();
        switch (pos) {
            case 0:
                tv_field_swicher.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_custom_tab.setVisibility(View.VISIBLE);
                ns_scrollView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs once from initViews and again from updateData after a save. With no record it only
     * passes the module on, so a new record starts with no attachments.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    /**
     * Copies the record into the form. The order matters: the text fields and tags (through
     * selectTagUpdate) must be filled before handleViewHideShow, because it decides which optional
     * fields to collapse by checking whether their text is empty.
     */
    private void updateData() {
        tv_import_from_phone.setVisibility(View.GONE);
        let_company_name.setText(employee.getCompany_name());
        let_first_name.setText(employee.getFirst_name());
        let_last_name.setText(employee.getLast_name());
        let_phone.setText(employee.getPhone());

        editPhoneExt.setText(employee.getPhone_ext());
        let_cell.setText(employee.getCell());
        let_fax.setText(employee.getFax());
        let_title.setText(employee.getTitle());
        let_email.setText(employee.getEmail());
        let_street.setText(employee.getAddress1());
        let_street2.setText(employee.getAddress2());
        let_city.setText(employee.getCity());
        let_state.setText(employee.getState());
        let_zip.setText(employee.getZip());
        let_email.setContentDescription(employee.getEmail());
        tv_hard_bounce.setText(employee.getBounce_message());

        // The hard-bounce email row is shown only when the bounce status is exactly "1" (case
        // ignored); any other value hides it.
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);
        } else {
            ll_email.setVisibility(View.GONE);
        }
        mle_service_provided.setText(employee.getMisc_service());
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        // An empty rating string gives 0. Otherwise the text is parsed as an integer, so "4" shows
        // four stars.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        simpleRatingBar.setRating(rating);
        // The stored profile image is loaded only when it is a non-empty string containing
        // "https"; otherwise the default picture stays in place.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        }
        // A null tag means no new photo is waiting for upload. Clearing it here stops a later save
        // from uploading the same photo again after the record was reloaded.
        profilePic.setTag(null);
        contactDatas = employee.getContacts();
        setContactAdapter();
        selectTagUpdate();
        setAttachments();
        setCustomTabData();
        handleViewHideShow();
        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
        // Posted to the main looper so the keyboard is hidden and the read-more view refreshed
        // after the current message finishes, by which time the new text has been applied.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                hideSoftKeyboardRunnable(this);
                mle_service_provided.updateMultiLineReadMore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setCustomTabData() {
        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());
    }

    /**
     * The form values are null for a new record, so customFieldsView builds empty inputs from the
     * definitions alone; the overload below then toggles the empty-state panel.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject form_array) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFields);
        }
    }

    /**
     * customFields must not be null. An empty list shows the no-data panel, whose message repeats
     * the directory module's plural name twice, and hides customFieldsView; a non-empty list does
     * the reverse.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), directoryMenu.getPlural_name(), directoryMenu.getPlural_name()));
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads custom field definitions only for a new record whose user may write custom fields; an
     * existing record already carries its definitions and values. dir_type "23" is the same type
     * that saveRecord sends.
     */
    private void getCustomField(boolean isLoader) {
        if (employee != null) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());
        map.put("dir_type", "23");
        new PostRequest(this, map, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The definitions sit under module_setting.custom_field_form_json_decode and
                    // are read as text, then parsed by Gson into a list. Any parse error is
                    // printed and the form keeps whatever custom fields it had.
                    String form_Jsonstr = new JSONObject(result).getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    ArrayList<CustomField> customField = new Gson().fromJson(form_Jsonstr, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(customField, null);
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
     * Opens the system picker over phone-number rows, so the returned URI points to one number of
     * a contact. importedContact resolves the rest of that contact from it.
     */
    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQ_PICK_CONTACT);
    }

    /**
     * For an existing record, notes are bound to its id and can be saved right away. A new record
     * has no id yet, so notes are marked new and needing a save. The save listener then sets
     * ACTION and clicks Save, so the record is created before the note is added.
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
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                SaveBtn.performClick();
            }
        });
    }

    private void setListeners() {

        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> hideSoftKeyboardRunnable(EditMiscContactActivity.this));
        ll_email.setVisibility(View.GONE);
        cb_favorite.setOnClickListener(view -> hideSoftKeyboardRunnable(EditMiscContactActivity.this));

        // The plus badge just forwards to the profile picture's click handler, so both go through
        // the same permission check and image dialog.
        iv_profile_plus.setOnClickListener(view -> profilePic.performClick());

        // showCommon rebuilds the collapsible list from the current text first, so fields the user
        // has filled since the form loaded stay visible instead of being hidden with their
        // content.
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
        // A place selection puts the place name in street, clears street2 and zip, then walks the
        // address components: LOCALITY goes to city, ADMINISTRATIVE_AREA_LEVEL_1 goes to state
        // (short name), and POSTAL_CODE goes to zip. Zip is cleared first so a place without a
        // postal code does not keep the previous one.
        let_street.setOnPlaceSelectedListener(place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                try {
                    let_street.getTextView().setText(details.name);
                    let_street2.setText("");
                    let_zip.setText("");
                    for (AddressComponent address : details.address_components) {
                        for (AddressComponentType type : address.types) {
                            switch (type) {
                                case LOCALITY:
                                    let_city.setText(address.long_name);
                                    break;
                                case ADMINISTRATIVE_AREA_LEVEL_1:
                                    let_state.setText(address.short_name);
                                    break;
                                case POSTAL_CODE:
                                    let_zip.setText(address.long_name);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseActivity.hideSoftKeyboardRunnable(EditMiscContactActivity.this);
                startprogressdialog();
                // After a 700 ms pause, the suggestion dropdown is dismissed and the progress
                // dialog started just above is closed.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    let_street.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);
            }

            @Override
            public void onFailure(final Throwable failure) {
                Log.d("test", "failure " + failure);
            }
        }));

        // Importing requires contact permission. Once granted, the keyboard is hidden and the
        // picker opens; if permission is denied, nothing happens.
        tv_import_from_phone.setOnClickListener(view -> PermissionHelper.getInstance().checkContactPermission(this, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                BaseActivity.hideSoftKeyboardRunnable(EditMiscContactActivity.this);
                pickContact();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));

        // Needs storage and camera permission before the image-source dialog opens. The photo it
        // produces comes back through onActivityResult as request 1, 2 or 100 and then goes
        // through cropping.
        profilePic.setOnClickListener(view -> PermissionHelper.getInstance().checkStorageWithCameraPermission(this, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                BaseActivity.hideSoftKeyboardRunnable(EditMiscContactActivity.this);
                DialogHandler.profileImageSetDialog(EditMiscContactActivity.this);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));
        // Save hides the keyboard and refreshes the services field, then validates. Both clickable
        // and enabled are turned off so one tap makes one request; the response handlers or a
        // failed photo upload turn them back on.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            mle_service_provided.updateMultiLineReadMore();
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                // A tag on profilePic holds the local path of a new photo that has not been
                // uploaded yet; it is uploaded first through FileUploadHelperActivity with request
                // 123456, and the save continues in onActivityResult with the returned URL.
                if (profilePic.getTag() != null) {
                    ArrayList<ImageSelect> imageSelectBeenlist = new ArrayList<>();
                    ImageSelect temp = new ImageSelect();
                    temp.setPath(profilePic.getTag().toString());
                    File file = new File(profilePic.getTag().toString());
                    temp.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    imageSelectBeenlist.add(temp);
                    // onActivityResult for request 123456 reads this list back from the shared
                    // intent map and uses entry 0 as the profile image.
                    application.getIntentMap().put("attachments", imageSelectBeenlist);
                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) context).startActivityForResult(intent, 123456);
                } else {
                    saveData("");
                }
            } else {
                // On invalid input, the base-open guard is released and ACTION is cleared, so a
                // note or contact request that triggered this save does not run on a later manual
                // save.
                isBaseOpen = false;
                ACTION = "";
            }
        });

        cancel.setOnClickListener(v -> onBackPressed());
        // isBaseOpen keeps a second tap from launching another selector. The current selection
        // goes to the selector through the application's intent map, and the new one comes back
        // under request 900 with result code 11.
        let_tags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent intent = new Intent(this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });


    }

    /**
     * url is the uploaded profile photo's address, or "" when no new photo was chosen. When
     * attachments are still pending they are uploaded first, and the record is saved from the
     * upload callback.
     */
    private void saveData(String url) {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(url);
            });
        } else {
            startprogressdialog();
            saveRecord(url);
        }
    }

    /**
     * Joins the selected tag ids in map order with commas. For example, tags 5 then 9 give "5,9".
     * The first id starts a new builder and each later one is appended after a comma.
     */
    private void saveRecord(String profileUrl) {
        StringBuilder tagIdBuilder = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String value : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(value);
                if (tagCategoryData != null) {
                    if (tagIdBuilder.toString().equalsIgnoreCase("")) {
                        tagIdBuilder = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagIdBuilder.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }
        StringBuilder serviceIdBuilder = new StringBuilder();
        for (String value : scopeOfWork.keySet()) {
            ServiceData tagCategoryData = scopeOfWork.get(value);
            if (tagCategoryData != null) {
                if (serviceIdBuilder.toString().equalsIgnoreCase("")) {
                    serviceIdBuilder = new StringBuilder(tagCategoryData.getService_id());
                } else {
                    serviceIdBuilder.append(",").append(tagCategoryData.getService_id());
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();

        // A new record sends add_directory with status "0" and the photo URL (possibly ""). An
        // update sends the record id and keeps the stored image unless a new URL arrived; it also
        // carries projects, color and the deleted flag forward as status.
        if (employee == null) {
            params.put("op", "add_directory");
            params.put("image", profileUrl);
            params.put("status", "0");
        } else {
            params.put("op", "update_directory");
            params.put("directory_id", employee.getUser_id().trim());
            params.put("assigned_projects", employee.getAssigned_projects());
            if (checkIsEmpty(profileUrl)) {
                params.put("image", employee.getImage());
            } else {
                params.put("image", profileUrl);
            }
            params.put("dir_color", employee.getDir_color());
            params.put("status", employee.getIs_deleted());
        }
        params.put("city", let_city.getText());
        params.put("state", let_state.getText());
        params.put("zip", let_zip.getText());
        params.put("phone_ext", getText(editPhoneExt));
        params.put("tags", tagIdBuilder.toString());
        params.put("first_name", let_first_name.getText());
        params.put("last_name", let_last_name.getText());
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());
        // Notes are sent from the loaded record unchanged (or "" for a new one); note edits go
        // through editCommonNotes rather than this request.
        params.put("notes", employee == null ? "" : employee.getNotes());
        params.put("title", let_title.getText());
        params.put("cell", let_cell.getText());
        params.put("phone", let_phone.getText());
        params.put("email", let_email.getText());
        params.put("services", serviceIdBuilder.toString());
        params.put("fax", let_fax.getText());
        params.put("address1", let_street.getText());
        params.put("address2", let_street2.getText());
        params.put("company_name", let_company_name.getText());
        params.put("misc_service", getText(mle_service_provided));
        params.put("type", "23");
        // The star rating is cast to int before sending, so 3.5 stars is sent as "3".
        params.put("rating", String.valueOf((int) simpleRatingBar.getRating()));
        params.put("is_favorite", cb_favorite.isChecked() ? "1" : "0");
        params.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // Uploaded attachments are converted to JSON objects and passed to PostRequest2 alongside
        // params instead of inside the map.
        ArrayList<JsonObject> jsonObject = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        // Custom field values are merged last, so any key they share with the fields above
        // replaces the earlier value. For a new record, the custom field id and record id are sent
        // as "".
        params.putAll(CommonApisCalls.saveCustomField2(this, customFieldsView, employee == null ? "" : employee.getCustom_field_id(), employee == null ? "" : employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));
        new PostRequest2(this, params, jsonObject, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // The Save button is re-enabled on every server response, whether the save
                // succeeded or the server rejected it.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                EmployeeDetails details = new Gson().fromJson(result, EmployeeDetails.class);
                if (details != null) {
                    // Only success "1" counts. A tracking event is sent for newly added records,
                    // the directory list is asked to refresh (any exception ignored), and employee
                    // is replaced by the server's copy, so later saves become updates.
                    if (details.getSuccess().equalsIgnoreCase("1")) {
                        if (employee == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        }

                        try {
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        employee = details.getData();
                        try {
                            if (ACTION.isEmpty()) {
                                openPreview();
                            } else if (ACTION.equalsIgnoreCase("addNote")) {
                                // setCommonNotes runs first to rebind the notes view to the new
                                // record id before performAddClick opens note entry; updateData
                                // then refills the form from the saved record.
                                setCommonNotes();
                                editCommonNotes.performAddClick();
                                ACTION = "";
                                updateData();
                            } else {
                                ACTION = "";
                                updateData();
                                setCommonNotes();
                                // employee is now set, so onAddContactClick opens the contact
                                // editor instead of triggering another save.
                                onAddContactClick();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        // A failed save shows the server's message; a response that Gson cannot
                        // map to details is ignored.
                        ContractorApplication.showToast(EditMiscContactActivity.this, details.getMessage(), true);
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
     * Stores the saved record as the application's model. When opened from the preview, it returns
     * RESULT_OK with IsSaveData; otherwise it opens a new MiscPreviewActivity. Both paths pass the
     * selected tab's tag as "Tab", and if that tag is not a String the cast fails and the extra is
     * left out.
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
            Intent intent = new Intent(this, MiscPreviewActivity.class);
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
     * Positive goes through the same Save click handler, so validation and uploads still apply;
     * negative leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditMiscContactActivity.this, new DialogHandler.DialogClickListener() {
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
     * Reloads the record's additional contacts after the contact editor reports a change. It does
     * nothing without a saved record, and keeps the current list unless the reply has success "1"
     * and data.
     */
    public void getContact() {
        if (employee == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_additional_contacts");
        params.put("directory_id", employee.getUser_id());
        new PostRequest(this, params, true, result -> {
            ContactResponce contactResponce = new Gson().fromJson(result, ContactResponce.class);
            if (contactResponce.getSuccess().equalsIgnoreCase("1") && contactResponce.getData() != null) {
                contactDatas = contactResponce.getData();
                setContactAdapter();
            }
        }).execute();
    }

    public void setContactAdapter() {
        editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * Rebuilds the tag map from the record's comma-separated ids and names, matched by position.
     * For example, tags "4,7" with names "Red,Blue" give {4: Red, 7: Blue}. Any exception, such as
     * fewer names than ids, is caught, the map keeps the entries added so far, and selectTags
     * still runs.
     */
    public void selectTagUpdate() {

        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String[] tagsId;
                if (employee.getTags().contains(",")) {
                    tagsId = employee.getTags().split(",");
                } else {
                    tagsId = new String[]{employee.getTags()};
                }
                String[] tagsName;
                if (employee.getTags_name().contains(",")) {
                    tagsName = employee.getTags_name().split(",");
                } else {
                    tagsName = new String[]{employee.getTags_name()};
                }
                int position = 0;
                for (String s : tagsId) {
                    TagCategoryData data = new TagCategoryData();
                    data.setName(tagsName[position]);
                    data.setTag_id(s);
                    tagCategoryHashMap.put(s, data);
                    position++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    /**
     * One or two tags are shown by name joined with ", "; three or more show a count, for example
     * "3 Selected"; an empty map clears the field.
     */
    private void selectTags() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder tasktagIdBuilder1 = new StringBuilder();
                for (String value : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagCategoryData = tagCategoryHashMap.get(value);
                    if (tagCategoryData != null) {
                        if (tasktagIdBuilder1.toString().equalsIgnoreCase("")) {
                            tasktagIdBuilder1 = new StringBuilder(tagCategoryData.getName());
                        } else {
                            tasktagIdBuilder1.append(", ").append(tagCategoryData.getName());
                        }
                    }
                }
                let_tags.setText(tasktagIdBuilder1.toString());
            } else {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * For an existing record, a copy made by a Gson round trip gets the current text of the
     * editable fields, and the two JSON strings are compared. Any difference, or a changed tag
     * selection, asks whether to save. Otherwise a pending photo, attachment upload, gallery image
     * or custom field change also asks. A new record leaves without asking.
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
                employee1.setAddress1(let_street.getText());
                employee1.setAddress2(let_street2.getText());
                employee1.setCompany_name(let_company_name.getText());
                employee1.setTitle(let_title.getText());
                employee1.setPhone_ext(getText(editPhoneExt));
                employee1.setZip(let_zip.getText());
                employee1.setState(let_state.getText());
                employee1.setCity(let_city.getText());
                employee1.setMisc_service(getText(mle_service_provided));
                if (!gson.toJson(employee1).equals(gson.toJson(employee)) || isSaveChanges) {
                    changesDialog();
                    return;
                }
                if (profilePic.getTag() != null || editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackPressedWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Returns RESULT_OK when the attachment or notes views made server calls, so the caller can
     * refresh; otherwise RESULT_CANCELED. If that check throws, RESULT_OK is used. The selected
     * tab's tag goes back as "Tab" when it is a String.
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
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * A contact can only be attached to a saved record. For a new one, ACTION is set and Save is
     * clicked; the success handler then calls this method again with employee set, and the editor
     * opens under request 3.
     */
    @Override
    public void onAddContactClick() {
        hideSoftKeyboardRunnable(this);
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
     * The isBaseOpen guard stops a second tap from opening another editor. The chosen contact is
     * passed for editing with its own contact id as directory_id and update set to true.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        hideSoftKeyboardRunnable(this);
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

    /**
     * Results go first to the notes, attachment and custom field views, which handle their own
     * request codes. The rest of this method handles profile photo sources, cropping, contact
     * picking, tag selection, the contact editor and the photo upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);

        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    // The camera writes to DialogHandler.currentPhotoPath. The path is read and
                    // then cleared so a later result cannot reuse it, and the image is
                    // rotation-corrected before cropping.
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String filePath = DialogHandler.currentPhotoPath;
                        DialogHandler.currentPhotoPath = null;
                        setImageCrop(ImageCaptureActivity.getOriginalRotation(filePath));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCode == 2 && resultCode == RESULT_OK) {
                try {
                    Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    setImageCrop(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // On the non-Android-11 path, request 100 comes from the image picker. A picked
                // file that does not exist at its reported path is resolved from its URI, and each
                // selected image is decoded and sent to the cropper.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> images = ImagePicker.getImages(data);
                    for (Image image : images) {
                        Bitmap selectedImage;
                        String imagePath = image.getPath();
                        final File finalFile = new File(imagePath);
                        if (!finalFile.exists()) {
                            imagePath = RealPathUtil.getRealPath(this, image.getUri());
                        }
                        selectedImage = ConstantData.decodeFile(imagePath);
                        setImageCrop(selectedImage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A successful crop shows the bitmap and stores the file path in the tag. The photo is
        // only uploaded on the next save; a cancelled crop changes nothing.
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
                // The crop URI's path is used directly when that file exists; otherwise
                // RealPathUtil resolves a filesystem path from the URI.
                String path = resultUri.getPath();
                final File finalFile = new File(path);
                if (!finalFile.exists()) {
                    path = RealPathUtil.getRealPath(EditMiscContactActivity.this, resultUri);
                }
                profilePic.setImageBitmap(bitmap);
                profilePic.setTag(path);
            }
        }
        switch (requestCode) {
            case 3:
                // The contact editor signals a change with result code 3, not RESULT_OK, and only
                // that code triggers a reload.
                if (resultCode == 3) {
                    getContact();
                }
                break;
            case REQ_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        importedContact(result);
                    }
                }
                break;
            case 900:
                // Result code 11 means the selection changed. The new map is taken from the intent
                // map and its entry removed so it is not read again, then the label is redrawn.
                if (resultCode == 11) {
                    isSaveChanges = true;
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");
                    selectTags();
                }
                break;
        }

        // Reached once the profile photo upload finishes; the first entry's URL becomes the image
        // parameter. This path goes through saveData so pending attachments are uploaded too.
        if (requestCode == 123456 && resultCode != Activity.RESULT_OK) {
            // A cancelled or failed upload only re-enables Save; the record is not saved, and the
            // photo path stays in the tag for the next attempt.
            SaveBtn.setEnabled(true);
            SaveBtn.setClickable(true);
        }
        if (requestCode == 123456 && resultCode == Activity.RESULT_OK) {
            try {
                ArrayList<ImageSelect> imageSelectBeenlist = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (imageSelectBeenlist != null) {
                    // Only the first entry is used, matching the one-element list put in the
                    // intent map by the Save handler.
                    ImageSelect selectedImage = imageSelectBeenlist.get(0);
                    saveData(selectedImage.getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bitmap is turned into a URI by getImageUri, and cropping starts only when that returns
     * non-null. The result comes back as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void setImageCrop(Bitmap bitmap) {
        Uri uri = getImageUri(this, bitmap);
        if (uri != null) {
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
    }

    /**
     * The picked row gives the contact id and its number. With that id, the code reads every phone
     * number by type, the structured name, the first email, the organization, the first postal
     * address and the photo. It then clears the main fields and fills them from what was found;
     * any exception is printed and stops the import where it happened.
     */
    private void importedContact(Uri result) {
        try {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(result, null, null, null, null);
            String id = "";
            String first_name = "";
            String last_name = "";
            String middleName = "";
            String phone = "";
            String email = "";
            String address = "";
            String city = "";
            String zip = "";
            String title = "";
            String company = "";
            String mobile = "";
            String home = "";
            String work = "";
            String other = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone._ID));
                    id = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.CONTACT_ID));
                    cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.DISPLAY_NAME));
                    phone = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }

            // All further lookups are keyed on the contact id; when it is missing or blank, only
            // the number from the picked row is used below.
            if (id != null && !TextUtils.isEmpty(id.trim())) {
                Cursor phoneCursor = cr.query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                if (phoneCursor != null) {
                    // Each number is filed by type into home, mobile, work or other; if a contact
                    // has two numbers of one type, the later row wins.
                    while (phoneCursor.moveToNext()) {

                        int type;
                        String phone1;
                        type = phoneCursor.getInt(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone.TYPE));
                        phone1 = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER));
                        switch (type) {

                            case CommonDataKinds.Phone.TYPE_HOME:
                                home = phone1;
                                break;
                            case CommonDataKinds.Phone.TYPE_MOBILE:
                                mobile = phone1;
                                break;
                            case CommonDataKinds.Phone.TYPE_WORK:
                                work = phone1;
                                break;
                            case CommonDataKinds.Phone.TYPE_OTHER:
                                other = phone1;
                                break;

                        }

                    }
                    phoneCursor.close();
                }
                String nameWhere = CommonDataKinds.StructuredName.CONTACT_ID + " = ? AND " + CommonDataKinds.StructuredName.MIMETYPE + " = ?";
                String[] nameWhereParams = new String[]{id, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                // Rows are sorted by given name and only the first is used, so a contact with
                // several name rows imports one of them.
                Cursor nameCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, nameWhere, nameWhereParams, CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nameCursor != null) {
                    if (nameCursor.moveToFirst()) {
                        first_name = nameCursor.getString(nameCursor.getColumnIndexOrThrow(CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(CommonDataKinds.StructuredName.MIDDLE_NAME));
                        last_name = nameCursor.getString(nameCursor.getColumnIndexOrThrow(CommonDataKinds.StructuredName.FAMILY_NAME));
                    }

                    nameCursor.close();
                }

                String emailSelection = CommonDataKinds.Email.CONTACT_ID + " = ?";
                String[] selectionArgs = new String[]{id};

                Cursor emailCursor = cr.query(CommonDataKinds.Email.CONTENT_URI, null, emailSelection, selectionArgs, null);

                if (emailCursor != null) {
                    if (emailCursor.moveToFirst()) {
                        email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(CommonDataKinds.Email.DATA));
                        emailCursor.getString(emailCursor.getColumnIndexOrThrow(CommonDataKinds.Email.TYPE));
                    }
                    emailCursor.close();
                }


                String noteWhere = CommonDataKinds.Note.CONTACT_ID + " = ? AND " + CommonDataKinds.Note.MIMETYPE + " = ?";
                String[] noteWhereParams = new String[]{id, CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor noteCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, noteWhere, noteWhereParams, null);
                if (noteCursor != null) {
                    if (noteCursor.moveToFirst()) {
                        noteCursor.getString(noteCursor.getColumnIndexOrThrow(CommonDataKinds.Note.NOTE));
                    }
                    noteCursor.close();
                }
                String orgWhere = CommonDataKinds.Organization.CONTACT_ID + " = ? AND " + CommonDataKinds.Organization.MIMETYPE + " = ?";
                String[] orgWhereParams = new String[]{id, CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor orgCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
                if (orgCursor != null) {
                    if (orgCursor.moveToFirst()) {
                        company = orgCursor.getString(orgCursor.getColumnIndexOrThrow(CommonDataKinds.Organization.COMPANY));
                        title = orgCursor.getString(orgCursor.getColumnIndexOrThrow(CommonDataKinds.Organization.TITLE));
                    }
                    orgCursor.close();
                }

                String addressWhere = CommonDataKinds.StructuredPostal.CONTACT_ID + " = ? AND " + CommonDataKinds.StructuredPostal.MIMETYPE + " = ?";
                String[] addressWhereParams = new String[]{id, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor addressCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, addressWhere, addressWhereParams, null);
                if (addressCursor != null) {
                    if (addressCursor.moveToFirst()) {
                        address = addressCursor.getString(addressCursor.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.STREET));
                        city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.CITY));
                        zip = addressCursor.getString(addressCursor.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    addressCursor.close();
                }
                // A contact photo is saved to a file and its path set as the tag, so the next save
                // uploads it just like a cropped photo. The photo row is also made visible, since
                // common-fields mode may have collapsed it.
                try {
                    Bitmap bitmapContact = ConstantData.retrieveContactPhoto(EditMiscContactActivity.this, id);
                    if (bitmapContact != null) {
                        profilePic.setImageBitmap(bitmapContact);
                        profilePic.setTag(ConstantData.savePreviewBitmap(bitmapContact, EditMiscContactActivity.this));
                        rl_profile_pic.setVisibility(View.VISIBLE);
                    } else {
                        profilePic.setImageDrawable(getResources().getDrawable(R.drawable.user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Clears fields a previous import may have filled, so values from another contact do
            // not remain when this one lacks them. Street2, state, fax and the extension field are
            // not cleared here.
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
            if (first_name != null) {
                let_first_name.setText(first_name);
            }
            // A non-empty middle name is put in front of the last name with digits removed; for
            // example, middle "Ann" and last "Lee" give "Ann Lee". Without a last name, only the
            // middle name is used.
            if (last_name != null) {
                let_last_name.setText(last_name);
                if (middleName != null && !middleName.isEmpty()) {
                    let_last_name.setText(removeAllDigit(middleName) + " " + removeAllDigit(last_name));
                }
            } else {
                if (middleName != null && !middleName.isEmpty()) {
                    let_last_name.setText(removeAllDigit(middleName));
                }
            }
            // A mobile number goes to phone. A leading "0" is removed, then all spaces. A leading
            // "+" is split off with getCountryCode into the extension field. Otherwise, text
            // before a "(" becomes the extension: for example, "1(555)123-4567" gives extension
            // "1" and phone "(555)123-4567". Cell then takes home, work or other, in that order.
            if (mobile != null && !TextUtils.isEmpty(mobile.trim())) {
                String startsPhone = mobile;
                if (startsPhone.startsWith("0")) {
                    startsPhone = startsPhone.substring(1);
                }
                String prefixPhone = startsPhone.replaceAll(" ", "");
                if (prefixPhone.contains("+") && prefixPhone.startsWith("+")) {
                    String getCountryCode = ConstantData.getCountryCode(prefixPhone);
                    if (prefixPhone.contains(getCountryCode)) {
                        prefixPhone = prefixPhone.replace(getCountryCode, "");
                    }
                    editPhoneExt.setText(getCountryCode);
                } else if (prefixPhone.contains("(")) {
                    if (!prefixPhone.startsWith("(")) {
                        String getCountryCode = prefixPhone.substring(0, prefixPhone.indexOf("("));
                        prefixPhone = prefixPhone.substring(prefixPhone.indexOf("("));
                        prefixPhone = prefixPhone.replaceAll(" ", "");
                        editPhoneExt.setText(getCountryCode);
                    }
                }
                let_phone.setText(prefixPhone);
                if (home != null && !home.isEmpty()) {
                    let_cell.setText(home);
                } else if (work != null && !work.isEmpty()) {
                    let_cell.setText(work);
                } else if (other != null && !other.isEmpty()) {
                    let_cell.setText(other);
                }
            } else {
                // Without a mobile number, the picked row's number gets the same "+" and "("
                // handling without the leading-zero step; if it is empty, home and then work are
                // used. Cell stays empty in this branch.
                if (phone != null && !TextUtils.isEmpty(phone.trim())) {
                    String prefixPhone = phone.replaceAll(" ", "");
                    if (prefixPhone.contains("+") && prefixPhone.startsWith("+")) {
                        String getCountryCode = ConstantData.getCountryCode(prefixPhone);
                        if (prefixPhone.contains(getCountryCode)) {
                            prefixPhone = prefixPhone.replace(getCountryCode, "");
                        }
                        editPhoneExt.setText(getCountryCode);
                    } else if (prefixPhone.contains("(")) {
                        if (!prefixPhone.startsWith("(")) {
                            String getCountryCode = prefixPhone.substring(0, prefixPhone.indexOf("("));
                            prefixPhone = prefixPhone.substring(prefixPhone.indexOf("("));
                            prefixPhone = prefixPhone.replaceAll(" ", "");
                            editPhoneExt.setText(getCountryCode);
                        }
                    }
                    let_phone.setText(prefixPhone);
                } else if (home != null && !TextUtils.isEmpty(home.trim())) {
                    let_phone.setText(home);
                } else if (work != null && !TextUtils.isEmpty(work.trim())) {
                    let_phone.setText(work);
                }
            }
            // Cursor columns can come back null, so each remaining field is set only when a value
            // was found and otherwise stays cleared.
            if (email != null) {
                let_email.setText(email);
            }
            if (company != null) {
                let_company_name.setText(company);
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

    /**
     * Checks run in order and stop at the first failure, switching to the tab that holds the
     * field. Company, first and last name are each required, so the all-empty case only changes
     * the message. Email is checked only when filled, and custom fields last. For example, a form
     * with just a phone passes the first check and fails on company name.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_company_name.getText()) && checkIsEmpty(let_phone.getText()) && checkIsEmpty(let_cell.getText()) && checkIsEmpty(let_email.getText())) {

            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditMiscContactActivity.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(let_company_name.getText())) {

            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditMiscContactActivity.this, "Please Enter Company Name", false);
            return false;
        } else if (checkIsEmpty(let_first_name.getText())) {

            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditMiscContactActivity.this, "Please Enter First Name", false);
            return false;
        } else if (checkIsEmpty(let_last_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditMiscContactActivity.this, "Please Enter Last Name", false);
            return false;
        } else if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {

            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditMiscContactActivity.this, "Please Enter Valid Email", false);
            return false;
        } else if (!customFieldsView.isValidData()) {
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditMiscContactActivity.this, "Please Enter Required Data.", false);
            return false;
        }
        return true;
    }

    /**
     * Only builds the list and makes kept fields visible; hiding happens when showCommonFields
     * passes the list to hideViews. A new record always lists photo, title, tags, fax and street2.
     * An existing record lists only those that are empty, treating a stored image without "https"
     * as empty.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (employee == null) {
            hideShowView.add(rl_profile_pic);
            hideShowView.add(let_title);
            hideShowView.add(let_tags);
            hideShowView.add(let_fax);
            hideShowView.add(let_street2);

        } else {
            if (employee.getImage().equalsIgnoreCase("") || !employee.getImage().contains("https")) {
                hideShowView.add(rl_profile_pic);
            } else {
                rl_profile_pic.setVisibility(View.VISIBLE);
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
            if (checkIsEmpty(let_street2.getText())) {
                hideShowView.add(let_street2);
            } else {
                let_street2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Makes every collapsible view listed by the last handleViewHideShow run visible again.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides the views in hideShowView; callers rebuild the list first so it matches the fields'
     * current text.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused, such as when a child screen or
        // picker opens.
        hideSoftKeyboardRunnable(EditMiscContactActivity.this);
    }
}

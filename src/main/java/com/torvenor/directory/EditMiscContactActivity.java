/*
 * Builds the screen for creating or editing one miscellaneous directory contact. The form covers
 * name, company, phones, email, address, tags, rating, favorite flag, profile picture,
 * attachments, notes and custom fields. The shared field employee decides the mode: when it is
 * null, saving posts add_directory; otherwise saving posts update_directory and the form starts
 * filled from that record. Saving runs in a fixed chain: validation, then the optional profile
 * picture upload, then the attachment upload, then the record post, then the custom field save,
 * and finally either the preview screen or the additional contact screen. The form can also be
 * filled from a phone contact picked through the platform contacts provider.
 */
package com.torvenor.directory;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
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
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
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

public class EditMiscContactActivity extends TimerBaseActivity implements EditAdditionContactView.CallBack {
    /**
     * onActivityResult checks requestCode against the literal 12 rather than this constant, so the
     * two values must stay equal or contact import stops reaching importedContact.
     */
    private static final int REQ_PICK_CONTACT = 12;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.mle_service_provided)
    MultiLineEditTextView mle_service_provided;
    @BindView(R.id.let_street2)
    LinearEditTextView let_street2;
    @BindView(R.id.let_city)
    LinearEditTextView let_city;
    @BindView(R.id.let_state)
    LinearEditTextView let_state;
    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;
    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;
    @BindView(R.id.let_company_name)
    LinearEditTextView let_company_name;
    @BindView(R.id.let_zip)
    LinearEditTextView let_zip;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.editPhoneExt)
    CustomEditText editPhoneExt;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;
    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;
    @BindView(R.id.let_street)
    LinearAddressEditTextView let_street;
    @BindView(R.id.let_fax)
    LinearMaskEditTextView let_fax;
    // Bottom Edit layout---------------------------------------------------
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    /**
     * This button toggles the form between showing every optional field (showAllFields) and
     * showing only the common ones (showCommonFields).
     */
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    //custom Fields
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;

    @BindView(R.id.iv_profile_plus)
    AppCompatImageView iv_profile_plus;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_import_from_phone)
    CustomTextView tv_import_from_phone;

    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * A null value means a new record is being created. After the first successful save it holds
     * the server's returned record, so any later save in the same screen sends an update instead
     * of a second add.
     */
    Employee employee;
    /**
     * saveRecord joins the service id of every value, comma separated and in insertion order, into
     * the "services" parameter.
     */
    public LinkedHashMap<String, ServiceData> scopeOfWork = new LinkedHashMap<>();
    /**
     * Keyed by tag id. The LinkedHashMap keeps selection order, so the ids joined in saveRecord
     * and the names shown by selectTags come out in the same order.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * An empty value means a successful save ends in openPreview. The value "AddContact", set by
     * onAddContactClick, makes the save callback stay on this screen and open the additional
     * contact screen instead. A failed validation resets it to empty.
     */
    String ACTION = "";

    Gson gson;
    ArrayList<ContactData> contactDatas = new ArrayList<>();
    /**
     * Holds the optional views that "common fields" mode hides. handleViewHideShow rebuilds it
     * from the current mode and field contents.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    Modules directoryMenu;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_misc_contact);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        setCommonNotes();
        // The bottom action bar is hidden while typing so that it does not sit over the keyboard.
        // It is restored through showBottomView when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        // An out-of-range "Tab" index makes getTabAt return null, requireNonNull then throws, and
        // the catch leaves the default tab selected.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lambda rebuilds the custom field views once the custom field call finishes.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }


    /**
     * Sets up tabs, modules, attachments, phone masks and the zip label, then either loads the
     * existing record or prepares an empty form for a new one.
     */
    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_misc_contact));
        // An existing record is passed in through the application's shared model slot. Any other
        // type there leaves employee null, and the screen then runs in add mode.
        if (application.getModelType() instanceof Employee) {
            employee = (Employee) application.getModelType();
        }
        // The tabs must exist before onTabChange(0) sets the visibility for the Details tab.
        initTabViews();
        onTabChange(0);
        // menuModule is needed by setAttachments just below and by getCustomField, setCommonNotes
        // and saveRecord later on.
        menuModule = application.getModule("misc_contacts");
        directoryMenu = application.getModule("directories");
        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        setAttachments();
        String phoneFormate = "";
        // A missing user setting throws here, the exception is caught, phoneFormate stays empty,
        // and the default mask is used.
        try {
            phoneFormate = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each "x" in the lowercased format becomes the mask digit placeholder "9". For example, a
        // format of "(XXX) XXX-XXXX" becomes "(xxx) xxx-xxxx" and then the mask "(999) 999-9999".
        String phoneMask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(phoneFormate)) {
                phoneMask = phoneFormate.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }
        // The same mask is applied to the phone, cell and fax fields, so all three take the same
        // digit layout.
        let_phone.setMask(phoneMask);
        let_cell.setMask(phoneMask);
        let_fax.setMask(phoneMask);
        // Existing records are shown with their data. New records get the import-from-phone button
        // and a custom field definition fetched from the server.
        if (employee != null) {
            updateData();
        } else {
            handleViewHideShow();
            tv_import_from_phone.setVisibility(View.VISIBLE);

            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            getCustomField(true);
        }
    }

    /**
     * The Details tab is always at position 0. The Custom tab is added at position 1 only when the
     * user may write custom fields; otherwise the whole tab bar is hidden, so onTabChange never
     * receives position 1.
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
                int position = tab.getPosition();
                onTabChange(position);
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
     * Every call first resets to the Details layout with the switcher hidden, then the switch
     * shows what the chosen tab needs. Any position other than 0 or 1 leaves the switcher hidden
     * and the scroll view visible.
     */
    private void onTabChange(int position) {
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                tv_field_swicher.setVisibility(View.VISIBLE);
                break;
            case 1:
                ns_scrollView.setVisibility(View.GONE);
                ll_custom_tab.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * This is called from initViews and again from updateData, so after a save the attachment list
     * is rebuilt from the refreshed record's files.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (employee != null) {
            editAttachmentView.setAttachments(getAttachmentList(employee.getAws_files()));
        }
    }

    /**
     * Copies every stored field of employee into the form and refreshes the contacts, tags,
     * attachments and custom fields. It runs when the screen opens and again after a save that
     * continues into adding a contact.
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

        // The bounce message text is always set, but the email warning row is shown only when the
        // bounce status is "1".
        tv_hard_bounce.setText(employee.getBounce_message());
        if (employee.getEmail_bounce_status().equalsIgnoreCase("1")) {
            ll_email.setVisibility(View.VISIBLE);

        } else {
            ll_email.setVisibility(View.GONE);
        }

        mle_service_provided.setText(employee.getMisc_service());
        cb_favorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
        // The rating text is parsed as a whole number; for example "4" becomes 4.0f. An empty
        // string leaves the bar at 0.
        float rating = 0;
        if (!employee.getRating().isEmpty()) {
            rating = Integer.parseInt(employee.getRating());
        }
        simpleRatingBar.setRating(rating);
        // The stored image is loaded only when it is a non-empty string containing "https"; any
        // other value leaves the current picture in place.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
        }
        // A non-null tag on profilePic means a new local picture is waiting for upload on save.
        // Clearing it here stops the stored picture from being uploaded again.
        profilePic.setTag(null);

        //Contacts
        contactDatas = employee.getContacts();
        // setContactAdapter shows contactDatas in the additional contacts view.
        setContactAdapter();
        // selectTagUpdate must run before handleViewHideShow, because that method checks whether
        // the tags text is empty.
        selectTagUpdate();
        setAttachments();
        setCustomTabData();

        handleViewHideShow();

        tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(), employee.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(),
                employee.getTime_added(), employee.getAdded_by_username()));
        // Posting to the main looper runs this after the current UI work finishes, so the keyboard
        // is hidden and the read-more state is worked out once the text is in place.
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
        // Both the field definitions and the stored form values come from the loaded record.
        setCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array());
    }

    /**
     * createCustomFields builds the views from the definitions and the saved values; formArray is
     * null for a new record. The null check skips everything when the view is not bound.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject formArray) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, formArray, true);
            setCustomFields(customFields);
        }
    }

    /**
     * The module name of directoryMenu fills both format slots of the placeholder text. An empty
     * definition list shows the placeholder instead of the custom field layout.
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

    /**
     * Runs only for new records with custom field write access. Existing records already carry
     * their definitions, which setCustomTabData uses.
     */
    private void getCustomField(boolean showLoader) {
        if (employee != null)
            return;
        if (!application.isWriteCustomFields())
            return;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("op", "get_module_dashboard");
        postParams.put("module_id", menuModule.getModule_id());
        postParams.put("dir_type", "23");
        new PostRequest(this, postParams, showLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The definitions arrive as a JSON array string under
                    // module_setting.custom_field_form_json_decode and are parsed by Gson into a
                    // CustomField list. A malformed response is caught and leaves the custom tab
                    // unbuilt.
                    String module_setting_str = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    setCustomFields(new Gson().fromJson(module_setting_str, new TypeToken<ArrayList<CustomField>>() {
                    }.getType()), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }
        }).execute();
    }

    /**
     * Picking from the phone data URI returns a single phone row. importedContact reads that row's
     * CONTACT_ID to look up the rest of the contact.
     */
    final void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent,
                REQ_PICK_CONTACT);
    }

    /**
     * For an existing record, notes are attached to its user id and pre-filled with its stored
     * notes. For a new record, the notes view is marked new.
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
     * Wires up every user action on the form. Most handlers hide the keyboard first, so the
     * keyboard does not stay open over a dialog or another screen.
     */
    private void setListeners() {
        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            hideSoftKeyboardRunnable(this);

        });
        ll_email.setVisibility(View.GONE);
        cb_favorite.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
        });
        // The plus icon repeats the profile picture click, so both go through the same permission
        // check and picture dialog.
        iv_profile_plus.setOnClickListener(view -> profilePic.performClick());
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            // The hide list is rebuilt before hiding, because fields filled since the last rebuild
            // should stay visible in common mode.
            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }
        });
        editAdditionContactView.setListener(this);

        // Choosing an address suggestion fetches the place details. The street is set to the place
        // name, street 2 is cleared, and the postal code, locality and first-level area fill the
        // zip, city and state fields (the state uses its short name).
        let_street.setOnPlaceSelectedListener(place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(PlaceDetails placeDetails) {
                try {
                    let_street.getTextView().setText(placeDetails.name);
                    let_street2.setText("");
                    for (AddressComponent addressComponent : placeDetails.address_components) {
                        for (AddressComponentType addressComponentType : addressComponent.types) {
                            switch (addressComponentType) {
                                case POSTAL_CODE:
                                    let_zip.setText(addressComponent.long_name);
                                    break;
                                case LOCALITY:
                                    let_city.setText(addressComponent.long_name);
                                    break;
                                case ADMINISTRATIVE_AREA_LEVEL_1:
                                    let_state.setText(addressComponent.short_name);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideSoftKeyboardRunnable(EditMiscContactActivity.this);
                // A progress dialog covers the form for 700 ms, and the suggestion dropdown is
                // dismissed when the delay ends.
                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    let_street.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d("test", "failure " + throwable);
            }
        }));

        // The contact picker opens only after the contacts permission is granted. A denial does
        // nothing.
        tv_import_from_phone.setOnClickListener(v -> PermissionHelper.getInstance().checkContactPermission(this, v, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                hideSoftKeyboardRunnable(EditMiscContactActivity.this);
                pickContact();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }));

        // The picture source dialog opens only after the storage and camera permissions are
        // granted. Its results come back through onActivityResult as requests 1, 2 or the image
        // picker's 100.
        profilePic.setOnClickListener(view -> PermissionHelper.getInstance().checkStorageWithCameraPermission(this, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                hideSoftKeyboardRunnable(EditMiscContactActivity.this);
                DialogHandler.profileImageSetDialog(EditMiscContactActivity.this);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }));
        // The button is disabled while saving to block a second submit. saveRecord enables it
        // again in both its success and failure callbacks.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            mle_service_provided.updateMultiLineReadMore();
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                // A non-null tag is the local path of a newly chosen picture. It is uploaded
                // first, and the returned URL is passed on to the record save; with no new picture
                // an empty URL is passed.
                if (profilePic.getTag() != null) {
                    CommonApisCalls.uploadProfilePic(this, loginUserData.getUser_id(), menuModule.getModule_key(), ConstantData.getFileName(false, ""), profilePic.getTag().toString(), urls -> {
                        saveData(urls);
                    });
                } else {
                    saveData("");
                }
            } else {
                // Clearing ACTION here means a later manual save opens the preview instead of
                // continuing a failed add-contact request.
                ACTION = "";
            }
        });

        cancel.setOnClickListener(view -> onBackPressed());

        // isBaseOpen stops a double tap from opening two dialogs. The current selection is handed
        // to the dialog through the static ConstantData.tagCategoryHashMap, and the result returns
        // as request 900.
        let_tags.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                ConstantData.tagCategoryHashMap = tagCategoryHashMap;
                Intent intent = new Intent(EditMiscContactActivity.this, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
    }

    /**
     * Pending attachments are uploaded first, and the record is posted only from the upload
     * callback, so the post can include the uploaded image list.
     */
    private void saveData(String urls) {
        if (editAttachmentView.isImageUpload()) {

            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord(urls);
            });
        } else {
            startprogressdialog();
            saveRecord(urls);
        }
    }

    /**
     * Builds the add or update request from the form, posts it, and on success saves custom fields
     * before leaving the screen or continuing to add a contact.
     */
    private void saveRecord(String url) {
        StringBuilder tags_id = new StringBuilder();
        StringBuilder service_id = new StringBuilder();

        // Tag ids are joined in map order; for example, tags with ids "5" then "9" give "5,9". An
        // empty map leaves an empty string.
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData contactData = tagCategoryHashMap.get(key);
                if (contactData != null) {
                    if (tags_id.toString().equalsIgnoreCase("")) {
                        tags_id = new StringBuilder(contactData.getTag_id());
                    } else {
                        tags_id.append(",").append(contactData.getTag_id());
                    }
                }
            }
        }
        for (String key : scopeOfWork.keySet()) {
            ServiceData data = scopeOfWork.get(key);
            if (data != null) {
                if (service_id.toString().equalsIgnoreCase("")) {
                    service_id = new StringBuilder(data.getService_id());
                } else {
                    service_id.append(",").append(data.getService_id());
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        // A new record is sent with status "0". An update sends the record's id, assigned
        // projects, color and its is_deleted value as status.
        if (employee == null) {
            params.put("op", "add_directory");
            params.put("image", url);
            params.put("status", "0");
        } else {
            params.put("op", "update_directory");
            params.put("directory_id", employee.getUser_id().trim());
            params.put("assigned_projects", employee.getAssigned_projects());
            // When no new picture was uploaded, the existing image URL is resent so the update
            // keeps the current picture.
            if (checkIsEmpty(url)) {
                params.put("image", employee.getImage());
            } else {
                params.put("image", url);
            }
            params.put("dir_color", employee.getDir_color());
            params.put("status", employee.getIs_deleted());
        }
        params.put("city", let_city.getText());
        params.put("state", let_state.getText());
        params.put("phone_ext", getText(editPhoneExt));
        params.put("tags", tags_id.toString());
        params.put("first_name", let_first_name.getText());
        params.put("last_name", let_last_name.getText());
        params.put("company_id", application.getLoginUser().getCompany_id());
        params.put("user_id", application.getLoginUser().getUser_id());
        // Notes are edited and saved through editCommonNotes; this only resends the stored notes
        // text, and an empty string for a new record.
        params.put("notes", employee != null ? employee.getNotes() : "");
        params.put("title", let_title.getText());
        params.put("cell", let_cell.getText());
        params.put("phone", let_phone.getText());
        params.put("email", let_email.getText());
        params.put("services", service_id.toString());
        params.put("fax", let_fax.getText());
        params.put("address1", let_street.getText());
        params.put("address2", let_street2.getText());
        params.put("company_name", let_company_name.getText());
        params.put("misc_service", getText(mle_service_provided));
        params.put("type", "23");
        params.put("zip", let_zip.getText());
        // The cast drops any fraction, so a 3.5 rating is sent as "3".
        params.put("rating", "" + (int) simpleRatingBar.getRating());
        params.put("is_favorite", cb_favorite.isChecked() ? "1" : "0");
        params.put("attach_image", editAttachmentView.getGalleryAttachImage());

        ArrayList<JsonObject> jsonObjectArrayList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        new PostRequest(this, params, jsonObjectArrayList, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The save button is enabled again before the response is parsed, so the user can
                // retry whatever the outcome.
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);

                // A response that Gson parses to null ends the callback with no message.
                EmployeeDetails allContactDetails = new Gson().fromJson(response, EmployeeDetails.class);
                if (allContactDetails != null) {
                    final EmployeeDetails finalAllContactDetails = allContactDetails;
                    if (allContactDetails.getSuccess().equalsIgnoreCase("1")) {
                        if (employee == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        try {
                            // A directory list screen, if one is registered in ConstantData, is
                            // refreshed; when none is set, the exception is caught.
                            ConstantData.directoryFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The server's record replaces employee, so its new id and custom field id
                        // are available for the custom field save and for any later update.
                        employee = finalAllContactDetails.getData();
                        // Custom fields are saved only after the record exists, because they need
                        // its user id. The success toast is shown from this callback, after that
                        // second save.
                        CommonApisCalls.saveCustomField(EditMiscContactActivity.this, customFieldsView, employee.getCustom_field_id(),
                                employee.getUser_id(), menuModule.getModule_id(), application.getUser_id(),
                                application.getCompany_id(), response1 -> {
                                    ContractorApplication.showToast(EditMiscContactActivity.this, finalAllContactDetails.getMessage(), true);
                                    if (response1 != null) {
                                        employee.setCustom_field_form_json_decode(response1.getCustom_field_form_json_decode());
                                        employee.setForm_array(response1.getForm_array());
                                        employee.setCustom_field_id(response1.getCustom_field_id());
                                    }
                                    try {
                                        // With no pending action, the screen moves to the preview.
                                        // After an add-contact request, the form is reloaded from
                                        // the saved record and the additional contact screen
                                        // opens.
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
                        ContractorApplication.showToast(EditMiscContactActivity.this, finalAllContactDetails.getMessage(), true);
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
     * Puts the saved record in the application's shared model slot for the next screen. When
     * opened from the preview, it returns IsSaveData with the current tab's tag; otherwise it
     * starts a fresh preview. Both paths finish this activity.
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
            setResult(Activity.RESULT_OK, returnIntent);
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
     * Choosing save simulates the Save button, so validation and the whole save chain run as
     * usual. Choosing discard leaves without saving.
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
     * Reloads the additional contacts after the contact screen reports result 3. It does nothing
     * for a record that has not yet been saved.
     */
    public void getContact() {
        if (employee == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_additional_contacts");
        params.put("directory_id", employee.getUser_id());
        new PostRequest(this, params, true, response -> {
            ContactResponce allContactDetails = new Gson().fromJson(response, ContactResponce.class);
            if (allContactDetails.getSuccess().equalsIgnoreCase("1") && allContactDetails.getData() != null) {
                ContactResponce finalAllContactDetails = allContactDetails;
                contactDatas = finalAllContactDetails.getData();
                setContactAdapter();
            }
        }).execute();
    }

    public void setContactAdapter() {
        editAdditionContactView.setData(contactDatas, true);
    }

    /**
     * Rebuilds the tag map from the record's parallel comma lists. For example, tags "5,9" with
     * names "Plumber,Roofer" give {5: Plumber, 9: Roofer}. If there are fewer names than ids, the
     * index exception is caught and the entries already added are kept.
     */
    public void selectTagUpdate() {
        //Tags Entry
        tagCategoryHashMap = new LinkedHashMap<>();
        try {
            if (!checkIsEmpty(employee.getTags())) {
                String[] tag_id, cat_name;
                if (employee.getTags().contains(",")) {
                    tag_id = employee.getTags().split(",");
                } else {
                    tag_id = new String[]{employee.getTags()};
                }

                if (employee.getTags_name().contains(",")) {
                    cat_name = employee.getTags_name().split(",");
                } else {
                    cat_name = new String[]{employee.getTags_name()};
                }
                for (int i = 0; i < tag_id.length; i++) {
                    TagCategoryData tagCategoryData = new TagCategoryData();
                    tagCategoryData.setName(cat_name[i]);
                    tagCategoryData.setTag_id(tag_id[i]);
                    tagCategoryHashMap.put(tag_id[i], tagCategoryData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectTags();
    }

    /**
     * Up to two selected tags are shown by name joined with ", ". With three or more, only the
     * count is shown, for example "3 Selected". An empty map clears the field.
     */
    private void selectTags() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                String selectedTags = "";
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData tagData = tagCategoryHashMap.get(key);
                    if (tagData != null) {
                        if (selectedTags.equalsIgnoreCase("")) {
                            selectedTags = tagData.getName();
                        } else {
                            selectedTags += (", " + tagData.getName());
                        }
                    }
                }
                let_tags.setText(selectedTags);
            } else {
                let_tags.setText(tagCategoryHashMap.size() + " Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * For an existing record, a Gson round trip copies employee, the copy takes the edited text
     * fields, and the two JSON strings are compared. Any difference, a pending picture, attachment
     * upload or custom field change asks to save first. An exception here leaves the screen open.
     * New records exit with no prompt.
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
                if (!gson.toJson(employee1).equalsIgnoreCase(gson.toJson(employee))) {
                    changesDialog();
                } else if (profilePic.getTag() != null
                        || editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges()) {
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
     * RESULT_OK tells the caller to refresh when attachments or notes already made server calls
     * from this screen. Otherwise RESULT_CANCELED is set. The selected tab's tag is returned in
     * both cases.
     */
    public void onBackPressedWithExit() {
        Intent returnIntent = new Intent();
        try {
            returnIntent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall()) {
                setResult(Activity.RESULT_OK, returnIntent);
            } else {
                setResult(Activity.RESULT_CANCELED, returnIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, returnIntent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * A new record must be saved before contacts can be added. ACTION is set and Save is clicked;
     * the save callback then calls this method again with employee set, which opens the contact
     * screen.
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
     * isBaseOpen blocks repeated taps. For a saved record, the tapped contact is opened for
     * update, and a result of 3 triggers getContact.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        hideSoftKeyboardRunnable(this);
        if (isBaseOpen)
            return;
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

    /**
     * The notes, attachment and custom field views get every result first and handle their own
     * request codes. The code below handles the picture, additional contact, tag and contact-pick
     * results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        // This branch reads the camera result (request 1, where -1 is RESULT_OK) from the photo
        // path saved by DialogHandler and the gallery result (request 2). The path is cleared
        // after use so it is not read again. Each picture is sent to the cropper.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == -1) {
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String filePath = DialogHandler.currentPhotoPath;
                        DialogHandler.currentPhotoPath = null;
                        Bitmap thumbnail = ImageCaptureActivity.getOriginalRotation(filePath);
                        setImageCrop(thumbnail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (requestCode == 2 && resultCode == -1) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    setImageCrop(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            try {
                // The image picker returns file paths. When a path does not exist on disk, the
                // real path is resolved from the image URI. Each chosen image goes to the cropper.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    ArrayList<Image> images = ImagePicker.getImages(data);
                    for (Image image : images) {
                        String filePath = image.getPath();
                        File file = new File(filePath);
                        if (!file.exists()) {
                            filePath = RealPathUtil.getRealPath(this, image.getUri());
                        }
                        Bitmap thumbnail = ConstantData.decodeFile(filePath);
                        setImageCrop(thumbnail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cropped picture is shown, and its file path is stored as the profilePic tag, which
        // marks it for upload on the next save.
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
                String filePath = resultUri.getPath();
                File file = new File(filePath);
                if (!file.exists()) {
                    filePath = RealPathUtil.getRealPath(this, resultUri);
                }
                profilePic.setImageBitmap(bitmap);
                profilePic.setTag(filePath);
            }
        }

        if (requestCode == 3) {
            if (resultCode == 3) {
                getContact();
            }
        }

        // Result 11 from the tag dialog means it accepted a selection. The map is taken from the
        // static slot, and the slot is reset so a stale selection is not reused.
        if (requestCode == 900) {
            if (resultCode == 11) {
                tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                selectTags();
            }
        }
        // A picked phone row's URI is read by importedContact, which fills the form.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri result = data.getData();
                if (result != null) {
                    importedContact(result);
                }
            }
        }
    }

    /**
     * The bitmap is written out to a content URI and opened in the crop screen with guidelines
     * shown. The crop result returns through onActivityResult under request 203.
     */
    public void setImageCrop(Bitmap bitmap) {
        CropImage.activity(getImageUri(this, bitmap)).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Queries the picked phone row for its contact id and number, then runs separate queries for
     * that contact's phones, name, email, note, organization, postal address and photo. The first
     * row of each is used. Form fields are cleared and refilled from the values found. Any failure
     * is caught, leaving the form as far as it got.
     */
    private void importedContact(Uri result) {
        try {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(result, null, null, null, null);
            @SuppressLint("Range") String contactID = "";
            @SuppressLint("Range") String phoneNumber = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                    contactID = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // for getting only number
                    phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            String lastName = "";
            String firstName = "";
            String middleName = "";
            String email = "";
            String nicknames = "";
            String company = "";
            String title = "";
            String strPhone = "";
            String workPhone = "";
            String otherPhone = "";
            String cell = "";
            String address = "";
            String city = "";
            String zip = "";
            if (contactID != null && !TextUtils.isEmpty(contactID.trim())) {
                //for getting number
                Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactID}, null);
                if (phoneCursor != null) {
                    // Each phone row is sorted by type. Mobile goes to strPhone (later the main
                    // phone), home goes to the cell variable, and work and other keep their own
                    // values. When a type repeats, the last row wins.
                    while (phoneCursor.moveToNext()) {
                        int phoneType = phoneCursor.getInt(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumberUpdated = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                strPhone = phoneNumberUpdated;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workPhone = phoneNumberUpdated;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                cell = phoneNumberUpdated;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                otherPhone = phoneNumberUpdated;
                                break;

                        }
                    }
                    phoneCursor.close();
                }

                //for getting name
                final String nameWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                final String[] nameWhereParams = new String[]{contactID, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
                // Name rows are sorted by given name, and only the first row's given, middle and
                // family names are read.
                Cursor nameCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, nameWhere, nameWhereParams, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                if (nameCursor != null) {
                    if (nameCursor.moveToFirst()) {
                        firstName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        middleName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                        lastName = nameCursor.getString(nameCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    nameCursor.close();
                }

                //for getting email from contact
                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactID}, null);
                if (emailCursor != null) {
                    if (emailCursor.moveToFirst()) {
                        email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        String emailType = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE));
                    }
                    emailCursor.close();
                }

                // for getting notes from contact
                final String notewhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                final String[] noteWhereParams = new String[]{contactID, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
                Cursor noteCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, notewhere, noteWhereParams, null);
                if (noteCursor != null) {
                    if (noteCursor.moveToFirst()) {
                        nicknames = noteCursor.getString(noteCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                    }
                    noteCursor.close();
                }

                //CompanyName
                final String organizationWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                final String[] organizationWhereParams = new String[]{contactID, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor organizationCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, organizationWhere, organizationWhereParams, null);
                if (organizationCursor != null) {
                    if (organizationCursor.moveToFirst()) {
                        company = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.DATA));
                        title = organizationCursor.getString(organizationCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                    }
                    organizationCursor.close();
                }

                // for getting address from contact
                final String addressWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                final String[] addrWhereParams = new String[]{contactID, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};

                Cursor addressCursor = cr.query(ContactsContract.Data.CONTENT_URI, null, addressWhere, addrWhereParams, null);
                if (addressCursor != null) {
                    if (addressCursor.moveToFirst()) {
                        address = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        zip = addressCursor.getString(addressCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    addressCursor.close();
                }

                try {
                    // A contact photo is saved to a file, and its path is stored as the profilePic
                    // tag, so it is uploaded on save like a picked picture. A contact with no
                    // photo shows the default user image.
                    Bitmap img = ConstantData.retrieveContactPhoto(this, contactID);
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
            // Clearing first stops values from an earlier import lingering in fields this contact
            // leaves empty.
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
            // With a middle name, the last name field gets the middle and last names with digits
            // removed; for example, middle "J" and last "Doe" give "J Doe". Without a middle name,
            // the last name is used unchanged.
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

            // The mobile number loses a leading "0" and its spaces. A number starting with "+" has
            // the country code from ConstantData.getCountryCode removed and placed in the
            // extension field. Text before a "(" moves there instead; for example,
            // "44(20)79460000" gives extension "44" and phone "(20)79460000".
            if (strPhone != null && !TextUtils.isEmpty(strPhone.trim())) {
                if (strPhone.startsWith("0")) {
                    strPhone = strPhone.substring(1);
                }
                strPhone = strPhone.replaceAll(" ", "");
                if (strPhone.contains("+") && strPhone.startsWith("+")) {
                    String ccode = ConstantData.getCountryCode(strPhone);
                    if (strPhone.contains(ccode)) {
                        strPhone = strPhone.replace(ccode, "");
                    }
                    editPhoneExt.setText(ccode);
                } else if (strPhone.contains("(") && !strPhone.startsWith("(")) {
                    String countryCode = strPhone.substring(0, strPhone.indexOf("("));
                    strPhone = strPhone.substring(strPhone.indexOf("(")).replaceAll(" ", "");
                    editPhoneExt.setText(countryCode);
                }
                let_phone.setText(strPhone);
                // The cell field takes the home number, then the work number, then the other
                // number, using the first non-empty one.
                if (cell != null && !cell.isEmpty()) {
                    let_cell.setText(cell);
                } else {
                    if (workPhone != null && !workPhone.isEmpty()) {
                        let_cell.setText(workPhone);
                    } else {
                        if (otherPhone != null && !otherPhone.isEmpty()) {
                            let_cell.setText(otherPhone);
                        }
                    }
                }
            } else if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber.trim())) {
                phoneNumber = phoneNumber.replaceAll(" ", "");
                if (phoneNumber.contains("+") && phoneNumber.startsWith("+")) {
                    String contCode = ConstantData.getCountryCode(phoneNumber);
                    if (phoneNumber.contains(contCode)) {
                        phoneNumber = phoneNumber.replace(contCode, "");
                    }
                    editPhoneExt.setText(contCode);
                } else if (phoneNumber.contains("(") && !phoneNumber.startsWith("(")) {
                    String countryCode = phoneNumber.substring(0, phoneNumber.indexOf("("));
                    phoneNumber = phoneNumber.substring(phoneNumber.indexOf("(")).replaceAll(" ", "");
                    editPhoneExt.setText(countryCode);
                }
                let_phone.setText(phoneNumber);
            } else {
                // With neither number, the home number and then the work number are placed in the
                // phone field.
                if (cell != null && !TextUtils.isEmpty(cell.trim())) {
                    let_phone.setText(cell);
                } else if (workPhone != null && !TextUtils.isEmpty(workPhone.trim())) {
                    let_phone.setText(workPhone);
                }
            }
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
     * The checks run in order, and the first failure switches to the right tab and shows its
     * toast. Company, first and last name are each required, so the all-empty check only chooses
     * the more general message. Email is checked only when filled. Custom fields come last and
     * switch to the Custom tab.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_first_name.getText())
                && checkIsEmpty(let_company_name.getText()) && checkIsEmpty(let_phone.getText())
                && checkIsEmpty(let_cell.getText()) && checkIsEmpty(let_email.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(let_company_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Company Name", false);
            return false;
        } else if (checkIsEmpty(let_first_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter First Name", false);
            return false;
        } else if (checkIsEmpty(let_last_name.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(this, "Please Enter Last Name", false);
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
        }
        return true;
    }

    /**
     * For a new record, all five optional views go in the hide list. For an existing record, only
     * the empty ones go in, and filled ones are made visible, so common mode never hides stored
     * data. The profile picture counts as filled only when its URL contains "https".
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

    private void showAllFields() {
        // Shows every view in the current hide list.
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        // Hides the views in the list built by the last handleViewHideShow call.
        hideViews(hideShowView);
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}

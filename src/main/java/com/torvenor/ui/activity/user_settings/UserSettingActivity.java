/*
 * Shows and edits the signed-in user's own directory record and app preferences: contact details,
 * profile picture, email signature, two-factor choice, language, time zone, sort and phone-list
 * options, notification channels, default vehicle and expense account, and the order of dashboard
 * widgets. onCreate builds the form in initViews, which starts getDetails; its success fills the
 * screen through setData and then loads the widget lists with getDashbaordWidget. The toolbar
 * switches between a read-only preview and an edit layout, and picker screens report back through
 * onActivityResult by request code. Saving either uploads a newly cropped picture through
 * FileUploadHelperActivity and waits for its result, or goes straight to saveRecord, which posts
 * every field plus the widget order. The flags saveChanges and isChangeModule track unsaved edits,
 * and the totalApiCall counter decides when the progress dialog may close.
 */
package com.torvenor.ui.activity.user_settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.databinding.ActiivityUserSettingBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.TimeZoneModel;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.UserMenuSortResponce;
import com.torvenor.model.VehiclesData;
import com.torvenor.modules.changepassword.view.ChangePasswordActivity;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.expenses.ExpenseAccountDialog;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.vehicle_log.VehicleAddDialog;
import com.torvenor.ui.adapter.UserSettingDashWidgetAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.CommonUserPrefrance;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Members such as application, mAPIService, context and isBaseOpen are not declared in this class;
 * they are inherited through TimerBaseActivity and shared with its other screens.
 */
public class UserSettingActivity extends TimerBaseActivity {
    ActiivityUserSettingBinding binding;
    LanguageHelper languageHelper;
    /**
     * True while the edit layout is shown; a profile picture tap and the back key both branch on
     * it, and setToPreview resets it.
     */
    public boolean isEditMode = false;
    /**
     * Raised by the field watchers, radio and checkbox clicks, picker results, a new crop and
     * widget drags; only setToPreview clears it. The cancel button reads it to choose between the
     * save-changes dialog and a plain return to preview.
     */
    public boolean saveChanges = false;
    /**
     * Count of widget-list requests still in flight; stopLoader hides the progress dialog only
     * once this is zero or below.
     */
    int totalApiCall = 0;
    /**
     * Created in setDashboardWidget: the adapter built with true serves widgets the user may
     * reorder, the one built with false serves widgets with a fixed order.
     */
    UserSettingDashWidgetAdepter menuItemRecycle, menuStaticItemRecycle;
    /**
     * Both lists are rebuilt from scratch on every widget response; saveRecord reads them to send
     * which widgets are checked and in what order.
     */
    ArrayList<Modules> menuArray = new ArrayList<>();
    ArrayList<Modules> menuStaticArray = new ArrayList<>();
    /**
     * Default email signature built once from the login user's name, company, phone and email.
     * When the saved signature is empty, setDetails overwrites this field with its newlines turned
     * into <br>, so later uses see the HTML form.
     */
    String email_deailtTex;
    /**
     * Null until getDetails succeeds; after a successful save it is replaced by the record the
     * server returns.
     */
    Employee employee;
    /**
     * Permission record for the user_setting module: its write flag drives the no-access message
     * and its module key goes to the picture upload screen.
     */
    Modules menuModule;
    /**
     * Chosen default vehicle; null means none, and saveRecord then sends an empty vehicle id.
     */
    VehiclesData vehiclesData;
    /**
     * Set when the chosen language or time zone differs from the loaded one; a successful save
     * then restarts MainActivity instead of just reloading widgets.
     */
    boolean isChangeLanguage = false, isChangeTimeZone = false;
    /**
     * Two sort entries in a fixed order; saveRecord maps spinner position 1 to date_added and any
     * other position to date_modified, so this order must match.
     */
    ArrayList<Types> sortMethod = new ArrayList<>();
    /**
     * Becomes true after any successful save, so onBackWithExit finishes with result code 10 to
     * tell the caller that data changed.
     */
    boolean isApiCall = false;
    /**
     * Consulted by the cancel button and the discard branch of changesDialog, where true reloads
     * the widget lists from the server; setToPreview clears it.
     */
    public boolean isChangeModule;
    /**
     * Chosen default expense account; null when the user has none.
     */
    TypeData expenseTypeData;
    CustomLanguageTabLayout bottom_tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActiivityUserSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        // Hides the bottom tabs while the soft keyboard is open so they do not sit above it, and
        // on close shows them again and takes focus off the signature editor.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.inBottomOption.bottomTabs.setVisibility(View.GONE);
            } else {
                showBottomView(binding.inBottomOption.bottomTabs);
                try {
                    binding.chSignature.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initViews() {
        // The tab layout is cached here because initTabViews and the widget callback use this
        // field rather than the binding.
        this.bottom_tabs = binding.inBottomOption.bottomTabs;
        menuModule = application.getModule("user_setting");
        mAPIService = ConstantData.getAPIService(this);
        // Joins first and last name with a space, then company, phone and email on separate lines,
        // with two leading and four trailing newlines for spacing around the signature block.
        email_deailtTex = "\n\n" + UserDataManagerKt.loginUser(this).getFirst_name() + " " + UserDataManagerKt.loginUser(this).getLast_name() + "\n" + UserDataManagerKt.loginUser(this).getCompany_name() + "\n" + UserDataManagerKt.loginUser(this).getPhone() + "\n" + UserDataManagerKt.loginUser(this).getEmail() + "\n\n\n\n";
        String currentFormat = "";
        try {
            // A missing settings object or phone format is caught here and leaves currentFormat
            // empty, which selects the default mask below.
            currentFormat = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phoneMask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(currentFormat)) {
                // Each lowercase x becomes 9, so a format of xxx-xxx-xxxx gives the mask
                // 999-999-9999; the same mask is used for phone and cell.
                phoneMask = currentFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letPhone.setMask(phoneMask);
        binding.letCell.setMask(phoneMask);

        // Keys match the project_sortorder values the server uses; setUseKey(true) makes the
        // spinner select by key, which setPref relies on.
        Types sortProject = new Types();
        sortProject.setKey("date_modified");
        sortProject.setName("Date Last Edited");
        sortMethod.add(sortProject);
        sortProject = new Types();
        sortProject.setName("Date Created");
        sortProject.setKey("date_added");
        sortMethod.add(sortProject);
        binding.letSortMetod.getSpinner().setItems(sortMethod);
        binding.letSortMetod.getSpinner().setShowHeader(false);
        binding.letSortMetod.getSpinner().setUseKey(true);
        // Writing the chosen name into the field fires the sort-method watcher from setListeners,
        // which compares it with the loaded name.
        binding.letSortMetod.getSpinner().build(selectedTypeData -> binding.letSortMetod.setText(selectedTypeData.getName()));

        // Label wording for the weather code follows isPostalZip; only the label changes, the
        // value still goes out as weather_zip.
        if (isPostalZip()) {
            binding.tvLabelWeatherCode.setText(languageHelper.getStringFromString("Postal Code"));
            binding.letPostalCode.setConvertedLabelName(languageHelper.getStringFromString("Weather: Postal Code"));
        } else {
            binding.tvLabelWeatherCode.setText(languageHelper.getStringFromString("Zip Code"));
            binding.letPostalCode.setConvertedLabelName(languageHelper.getStringFromString("Weather: Zip Code"));
        }

        // First name, last name and username are only grayed; saveRecord still reads first and
        // last name from these fields.
        binding.letFirstName.setGrayColor();
        binding.letLastName.setGrayColor();
        binding.letUserName.setGrayColor();
        // The vehicle and expense pickers are hidden when their modules are not accessible and
        // enabled, though saveRecord still sends whatever ids are loaded.
        if (!hasAccessWithEnable("vehicle_logs")) {
            binding.letDefaultVehicle.setVisibility(View.GONE);
        }
        if (!hasAccessWithEnable("expenses")) {
            binding.letDefaultExpense.setVisibility(View.GONE);
        }


        // Order matters here: setDashboardWidget must create both adapters before setToPreview,
        // which calls setEnable on them, and the progress dialog opens before getDetails so its
        // callbacks can close it.
        onDetailTabSelected();
        initTabViews();
        setDashboardWidget();
        setToPreview();
        startprogressdialog();
        getDetails();
        try {
            // An empty write flag switches the screen to the no-access message, long or short
            // depending on whether company access is "0", and hides the toolbar options; a null
            // module or message is caught and the screen stays editable.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                    binding.tvNoAccessMsg.setText(ConstantData.loginUserData.getLong_message());
                } else {
                    binding.tvNoAccessMsg.setText(ConstantData.loginUserData.getShort_message());
                }
                binding.inToolbar.llOption.setVisibility(View.GONE);
                binding.tvNoAccessMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        // The listener below matches tabs by getTag(); a tab without a tag makes requireNonNull
        // throw instead of being ignored.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Preferences"), 1);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Preferences")) {
                    onPrefTabSelected();
                }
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
     * A stored image URL containing user_avtar is cleared so the default avatar counts as no
     * picture, which hides the picture area in preview. setData runs after getDetails, after a
     * discard and after a save, each time adding the text watchers again.
     */
    private void setData(Employee employee) {
        if (employee.getImage().contains("user_avtar")) {
            employee.setImage("");
        }
        setDetails(employee);
        setPref(employee);
        setListeners();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Picker rows share the inherited isBaseOpen flag so a second tap cannot launch a dialog
     * twice; the request codes 200 vehicle, 201 language, 202 expense and 203 time zone select the
     * branch in onActivityResult.
     */
    private void setListeners() {
        binding.ivAddSign.setOnClickListener(this::addEmailSignature);
        binding.tvChangePassword.setOnClickListener(this::changePassword);
        binding.ivEmail.setOnClickListener(view -> mailTo(employee));
        binding.letDefaultVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBaseOpen) {
                    // Set before the launch so that repeated taps are ignored while the picker is
                    // opening.
                    isBaseOpen = true;
                    startActivityForResult(new Intent(UserSettingActivity.this, VehicleAddDialog.class).putExtra("screen", "userSettingNew"), 200);
                }
            }
        });
        binding.letTimeZone.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                startActivityForResult(new Intent(this, TimeZoneDialog.class).putExtra("screen", "userSettingNew"), 203);
            }
        });

        binding.letDefaultExpense.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                startActivityForResult(new Intent(this, ExpenseAccountDialog.class).putExtra("screen", "userSettingNew"), 202);
            }
        });

        binding.letLanguage.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                startActivityForResult(new Intent(this, SelectLanguageDialog.class).putExtra("screen", "userSettingNew"), 201);
            }
        });
        // In edit mode a tap asks for storage and camera permission and then opens the image
        // source dialog whose result arrives in onActivityResult; in preview it opens the current
        // picture full screen.
        binding.profilePic.setOnClickListener(view -> {
            if (isEditMode) {
                PermissionHelper.getInstance().checkStorageWithCameraPermission(this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        hideSoftKeyboardRunnable(UserSettingActivity.this);
                        DialogHandler.profileImageSetDialog(UserSettingActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });

            } else {
                ImageSelect imageData = new ImageSelect();
                AWS_FileData fileData = new AWS_FileData();
                // The extension of the stored URL decides whether the viewer treats the item as a
                // file or as an image.
                String fileExe = ConstantData.getExtension(employee.getImage());
                boolean isFile = !ConstantData.isImage(fileExe);
                imageData.setDeleted(false);
                imageData.setFiles(isFile);
                imageData.setUrl(employee.getImage());
                imageData.setPath(employee.getImage());
                imageData.setNew(false);
                imageData.setUploaded(true);
                imageData.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageData.setExtention(fileExe);
                imageData.setImageData(fileData);
                // The image is handed over in the static ConstantData list rather than an intent
                // extra; the list is replaced so it holds only this one entry.
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageData);
                Intent i = new Intent(this, ZoomFilesPhotoActivty.class);
                i.putExtra("isEdit", false);
                startActivity(i);

            }

        });

        binding.ivProfilePlus.setOnClickListener(view -> binding.profilePic.performClick());
        // Each watched field keeps its loaded value in its content description, and its watcher
        // flags saveChanges only when the current text differs from that value.
        binding.letTitle.setContentDescription(employee.getTitle());
        binding.letTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letTitle.getContentDescription() != null && !binding.letTitle.getContentDescription().equals(binding.letTitle.getText())) {
                    saveChanges = true;
                }
            }
        });
        binding.letEmail.setContentDescription(employee.getEmail());
        binding.letEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letEmail.getContentDescription() != null && !binding.letEmail.getContentDescription().equals(binding.letEmail.getText())) {
                    saveChanges = true;
                }
            }
        });
        binding.letPhone.setContentDescription(employee.getPhone());
        binding.letPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone watcher flags a change when the phone field differs from its original
                // value.
                if (binding.letPhone.getContentDescription() != null && !binding.letPhone.getContentDescription().equals(binding.letPhone.getText())) {
                    saveChanges = true;
                }
            }
        });
        binding.letCell.setContentDescription(employee.getCell());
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
                    saveChanges = true;
                }
            }
        });
        binding.letPostalCode.setContentDescription(employee.getWeather_zip());
        binding.letPostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letPostalCode.getContentDescription() != null && !binding.letPostalCode.getContentDescription().equals(binding.letPostalCode.getText())) {
                    saveChanges = true;
                }
            }
        });

        // The sort field holds the display name, not the key, because the spinner callback writes
        // names into the field; the watcher below compares names.
        if (employee.getProject_sortorder().equalsIgnoreCase("date_added")) {
            binding.letSortMetod.setContentDescription("Date Created");
        } else {
            binding.letSortMetod.setContentDescription("Date Last Edited");
        }

        binding.letSortMetod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letSortMetod.getContentDescription() != null && !binding.letSortMetod.getContentDescription().equals(binding.letSortMetod.getText())) {
                    saveChanges = true;
                }
            }
        });
    }

    public void onPhoneClick(View view) {
        // Dialing, mapping, mailing and messaging all use the loaded employee record rather than
        // the edit fields, so unsaved edits are not used.
        ContractorApplication.redirectToPhone(((Activity) view.getContext()), view, employee.getPhone());
    }

    public void onCellClick(View view) {
        ContractorApplication.redirectToCell(((Activity) view.getContext()), view, employee.getCell());
    }

    public void onMapClick(View view) {
        ContractorApplication.redirectToMap(view.getContext(), getAddress(employee));
    }

    public void onEmail(View view) {
        ContractorApplication.redirectToMail(((Activity) view.getContext()), employee.getEmail());
    }

    public void onMessageClick(View view) {
        // Messages go to the phone number, or to the cell number when the phone is empty.
        ContractorApplication.redirectToMessage(((Activity) view.getContext()), view, employee.getPhone().isEmpty() ? employee.getCell() : employee.getPhone());
    }

    private void setDetails(Employee employee) {
        // First name, last name and username preview views are always blanked, so
        // checkTextViewEmpty handles them as empty.
        binding.tvFirstName.setText("");
        binding.tvLastName.setText("");
        binding.tvUserName.setText("");
        binding.tvTitle.setText(employee.getTitle());
        binding.tvPostalCode.setText(employee.getWeather_zip());

        // Contact rows with no value are hidden instead of showing an empty row.
        if (checkIsEmpty(employee.getPhone())) {
            binding.llPhone.setVisibility(View.GONE);
        } else {
            binding.tvPhone.setText(employee.getPhone());
            binding.llPhone.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(employee.getCell())) {
            binding.llCell.setVisibility(View.GONE);
        } else {
            binding.tvCell.setText(employee.getCell());
            binding.llCell.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(employee.getEmail())) {
            binding.llEmail.setVisibility(View.GONE);
        } else {
            binding.tvEmail.setText(employee.getEmail());
            binding.llEmail.setVisibility(View.VISIBLE);
        }

        checkTextViewEmpty(binding.tvFirstName);
        checkTextViewEmpty(binding.tvLastName);
        checkTextViewEmpty(binding.tvUserName);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvPostalCode);
        binding.letFirstName.setText(employee.getFirst_name());
        binding.letLastName.setText(employee.getLast_name());
        binding.letUserName.setText(employee.getUsername());
        binding.letPhone.setText(employee.getPhone());
        binding.letCell.setText(employee.getCell());
        binding.letEmail.setText(employee.getEmail());
        binding.letTitle.setText(employee.getTitle());
        binding.letPostalCode.setText(employee.getWeather_zip());
        // The picture is loaded only for a non-empty URL containing https; any other value hides
        // the picture area.
        if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(UserSettingActivity.this, employee.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }
        // An empty or blank signature shows the default text, converted to HTML line breaks and
        // stored back into email_deailtTex.
        if (employee.getEmail_signature().trim().equalsIgnoreCase("")) {
            email_deailtTex = email_deailtTex.replace("\n", "<br>");
            binding.chSignature.setHTML(email_deailtTex);
        } else {
            binding.chSignature.setHTML(employee.getEmail_signature());
        }
        // login_2fa values 1, 2 and 3 pick the matching radio button; any other value leaves the
        // group as it was.
        if (employee.getLogin_2fa().equals("1")) {
            binding.rbFirst.setChecked(true);
        } else if (employee.getLogin_2fa().equals("2")) {
            binding.rbSecond.setChecked(true);
        } else if (employee.getLogin_2fa().equals("3")) {
            binding.rbThird.setChecked(true);
        }
    }

    private void setPref(Employee employee) {
        // Text shows the language name, falling back to English when empty, while the tag keeps
        // the language code that saveRecord sends.
        binding.tvLanguage.setText(employee.getLanguage_name().isEmpty()?"English":employee.getLanguage_name());
        binding.letLanguage.setText(employee.getLanguage_name().isEmpty()?"English":employee.getLanguage_name());
        binding.tvLanguage.setTag(employee.getLanguage());
        binding.letLanguage.setTag(employee.getLanguage());

        binding.tvTimeZone.setText(employee.getTimezone_full_text());
        binding.letTimeZone.setText(employee.getTimezone_full_text());
        // The preview view's tag keeps the loaded time zone id, and saveRecord compares the edited
        // tag against it to detect a change.
        binding.tvTimeZone.setTag(employee.getTimezone_id());
        binding.letTimeZone.setTag(employee.getTimezone_id());

        if (employee.getProject_sortorder().equalsIgnoreCase("date_added")) {
            binding.tvSortMethod.setText("Date Created");
        } else {
            binding.tvSortMethod.setText("Date Last Edited");
        }
        // Selection is by key because the spinner was built with setUseKey(true).
        binding.letSortMetod.getSpinner().setSelectedValue(employee.getProject_sortorder());

        // An unknown sort_order matches no case, so no radio button changes and the summary keeps
        // its previous text.
        switch (employee.getSort_order()) {
            case "last_name":
                binding.rbLastName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By Last Name (First Last)"));
                break;
            case "first_name":
                binding.rbFirstName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By First Name (First Last)"));
                break;
            case "last_first":
                binding.rbLastFirstName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By Last Name (Last, First)"));
                break;
            case "company_name":
                binding.rbCompanyName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By Company Name"));
                break;
        }

        if (employee.getPhone_list_option().equalsIgnoreCase("phone_cell")) {
            binding.rbShowPhoneOption.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Phone #, if no #, show Cell #"));
        } else if (employee.getPhone_list_option().equalsIgnoreCase("cell_phone")) {
            binding.rbShowCellOption.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Cell #, if no #, show Phone #"));
        } else if (employee.getPhone_list_option().equalsIgnoreCase("phone_only")) {
            binding.rbShowPhone.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Phone # only"));
        } else if (employee.getPhone_list_option().equalsIgnoreCase("cell_only")) {
            binding.rbShowCell.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Cell # only"));
        }

        if (employee.getProject_selection().equalsIgnoreCase("default_project")) {
            binding.rbDefaultProject.setChecked(true);
            binding.tvProjectSelection.setText(languageHelper.getStringFromString("Default Project (Only shows items for selected project)"));
        } else {
            binding.rbProjectSelection.setChecked(true);
            binding.tvProjectSelection.setText(languageHelper.getStringFromString("Project Selection (Shortcut to the project details)"));
        }
        binding.checkEmail.setChecked(employee.getNotify_email().equalsIgnoreCase("1"));
        binding.checkPush.setChecked(employee.getNotify_push().equalsIgnoreCase("1"));
        binding.checkSMS.setChecked(employee.getNotify_sms().equalsIgnoreCase("1"));
        // Summary lists each enabled channel on its own line, so email plus SMS gives Email, a
        // newline, then Text Message; with none enabled the text stays empty.
        String str = "";
        if (binding.checkEmail.isChecked()) {
            str = languageHelper.getStringFromString("Email");
        }
        if (binding.checkPush.isChecked()) {
            if (str.isEmpty()) {
                str = languageHelper.getStringFromString("Push (IOS / Android)");
            } else {
                str = str + "\n" + languageHelper.getStringFromString("Push (IOS / Android)");
            }
        }
        if (binding.checkSMS.isChecked()) {
            if (str.isEmpty()) {
                str = languageHelper.getStringFromString("Text Message");
            } else {
                str = str + "\n" + languageHelper.getStringFromString("Text Message");
            }
        }
        binding.tvTaskNotification.setText(str);
        checkTextViewEmpty(binding.tvLanguage);
        checkTextViewEmpty(binding.tvContactSort);
        checkTextViewEmpty(binding.tvProjectSelection);
        checkTextViewEmpty(binding.tvTaskNotification);
        checkTextViewEmpty(binding.tvTimeZone);
        checkTextViewEmpty(binding.tvSortMethod);
        checkTextViewEmpty(binding.tvPhoneCall);

        // These clicks set saveChanges without comparing to the loaded value, so tapping the
        // already selected option still counts as a change.
        binding.rbLastName.setOnClickListener(view -> saveChanges = true);
        binding.rbFirstName.setOnClickListener(view -> saveChanges = true);
        binding.rbLastFirstName.setOnClickListener(view -> saveChanges = true);
        binding.rbCompanyName.setOnClickListener(view -> saveChanges = true);
        binding.rbShowPhoneOption.setOnClickListener(view -> saveChanges = true);
        binding.rbShowCellOption.setOnClickListener(view -> saveChanges = true);
        binding.rbShowPhone.setOnClickListener(view -> saveChanges = true);
        binding.rbShowCell.setOnClickListener(view -> saveChanges = true);
        binding.rbDefaultProject.setOnClickListener(view -> saveChanges = true);
        binding.rbProjectSelection.setOnClickListener(view -> saveChanges = true);
        binding.checkEmail.setOnClickListener(view -> saveChanges = true);
        binding.checkPush.setOnClickListener(view -> saveChanges = true);
        binding.checkSMS.setOnClickListener(view -> saveChanges = true);
        // Rebuilt from the employee on every call so a discard restores the saved account; an
        // empty account id leaves it null.
        expenseTypeData = null;
        if (!checkIdIsEmpty(employee.getDefault_expense_account())) {
            expenseTypeData = new TypeData();
            expenseTypeData.setItem_id(employee.getDefault_expense_account());
            expenseTypeData.setName(employee.getDefault_expense_account_name());
            expenseTypeData.setQb_account_type(employee.getQb_account_type());
        }
        setDefaultExpense();
        // Same rebuild for the vehicle: an empty vehicle id leaves vehiclesData null and clears
        // both fields.
        vehiclesData = null;
        if (!checkIdIsEmpty(employee.getDefault_vehicle())) {
            vehiclesData = new VehiclesData();
            vehiclesData.setVehicle_id(employee.getDefault_vehicle());
            vehiclesData.setName(employee.getVehicle_name());
        }
        setDefaultVehicle();
    }

    private void setDashboardWidget() {
        // The boolean passed to each adapter separates the movable widget list from the fixed one.
        menuItemRecycle = new UserSettingDashWidgetAdepter(this, true);
        menuStaticItemRecycle = new UserSettingDashWidgetAdepter(this, false);
        binding.menuListView.setLayoutManager(new LinearLayoutManager(UserSettingActivity.this));
        binding.menuListView.setNestedScrollingEnabled(false);
        binding.menuListView.setAdapter(menuItemRecycle);
        binding.menuListViewStatic.setLayoutManager(new LinearLayoutManager(UserSettingActivity.this));
        binding.menuListViewStatic.setNestedScrollingEnabled(false);
        binding.menuListViewStatic.setAdapter(menuStaticItemRecycle);
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is allowed for rows in the movable list.
                final int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                try {
                    // This removes the dragged item and reinserts it at the target position, as
                    // notifyItemMoved shows it: [A,B,C] with A dragged onto C becomes [B,C,A].
                    menuArray.add(target.getBindingAdapterPosition(), menuArray.remove(viewHolder.getBindingAdapterPosition()));
                    menuItemRecycle.notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // saveChanges is raised even if the move throws, and returning false keeps
                // ItemTouchHelper from calling onMoved since the list was already updated.
                saveChanges = true;
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        // Only the movable list gets the helper, so static widgets cannot be dragged.
        mItemTouchHelper.attachToRecyclerView(binding.menuListView);
        menuItemRecycle.setTouchHelper(mItemTouchHelper);
    }

    private void onDetailTabSelected() {
        binding.nsDetails.setVisibility(View.VISIBLE);
        binding.nsPref.setVisibility(View.GONE);
    }

    private void onPrefTabSelected() {
        binding.nsDetails.setVisibility(View.GONE);
        binding.nsPref.setVisibility(View.VISIBLE);
    }

    private void setToolbar() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("User Settings"));
        binding.inToolbar.ivActionAction.setVisibility(View.GONE);
        // The edit icon only toggles the layout; leaving edit mode this way goes straight to
        // setToPreview without asking about unsaved changes.
        binding.inToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                if (isEditMode) {
                    isEditMode = false;
                    setToPreview();
                } else {
                    isEditMode = true;
                    setToEdit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.inToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(UserSettingActivity.this);
            // Email is the only field checked before saving; with a new picture in the tag the
            // upload runs first and its result comes back with request code 12345.
            if (isValid()) {
                // The tag holds the local path of a freshly cropped picture; setToPreview clears
                // it, so null means the stored image URL is kept.
                if (binding.profilePic.getTag() != null) {
                    ArrayList<ImageSelect> mediaUrlArray = new ArrayList<>();
                    ImageSelect imageSelect = new ImageSelect();
                    imageSelect.setPath(binding.profilePic.getTag().toString());
                    File file = new File(binding.profilePic.getTag().toString());
                    // Keeps the text after the last slash, so /x/y/crop.jpg becomes crop.jpg.
                    imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                    mediaUrlArray.add(imageSelect);
                    // Attachments travel through the application's intent map, and
                    // onActivityResult reads the uploaded URL back from the same key.
                    application.getIntentMap().put("attachments", mediaUrlArray);
                    Intent intent = new Intent(context, FileUploadHelperActivity.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    ((Activity) context).startActivityForResult(intent, 12345);
                } else {
                    saveRecord(employee.getImage());
                }
            }
        });
        binding.inToolbar.ivActionBlack.setOnClickListener(view -> onBackWithExit());
        binding.inToolbar.cancel.setOnClickListener(view -> {
            if (employee != null) {
                // Changes also include the signature editor's own flag, since the editor is not
                // covered by the text watchers.
                if (saveChanges || isChangeModule || binding.chSignature.isSaveChanges()) {
                    changesDialog();
                } else {
                    setToPreview();
                }
            } else {
                setToPreview();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the toolbar buttons, so in edit mode it follows the same
        // unsaved-changes check as cancel.
        if (isEditMode) {
            binding.inToolbar.cancel.performClick();
        } else {
            binding.inToolbar.ivActionBlack.performClick();
        }
    }

    private boolean isValid() {
        // Empty email is rejected first, then a malformed one; each failure shows a toast and
        // stops the save.
        if (checkIsEmpty(binding.letEmail.getText())) {
            ContractorApplication.showToast(UserSettingActivity.this, "Please Enter Email", false);
            return false;
        }
        if (!ConstantData.isEmailValid(binding.letEmail.getText())) {
            ContractorApplication.showToast(UserSettingActivity.this, "Please Enter Valid Email", false);
            return false;
        }
        return true;
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Yes triggers the save button, so validation and a possible picture upload run as
                // for a normal save.
                binding.inToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                // No reloads the widget lists when they were changed, then restores every field
                // from the loaded employee and returns to preview.
                if (isChangeModule) {
                    startprogressdialog();
                    getDashbaordWidget();
                }
                setData(employee);
                setToPreview();
            }
        });
    }

    private void onBackWithExit() {
        // Result code 10 is set only after at least one successful save during this visit.
        if (isApiCall) {
            setResult(10);
        }
        hideSoftKeyboard(UserSettingActivity.this);
        finish();
    }

    public void addEmailSignature(View view) {
        // The editor starts with the saved signature, or the default text when the saved one is
        // blank.
        startActivityForResult(new Intent(this, HtmlEditorActivity.class).putExtra("data", employee.getEmail_signature().trim().isEmpty() ? email_deailtTex : employee.getEmail_signature()), 101);
    }

    public void changePassword(View view) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("is_from_login", 0);
        intent.putExtra("last_login_offset", 0);
        startActivity(intent);
    }


    public void getDetails() {
        // The user id is passed twice, as both the requester and the directory entry to load, so
        // the screen always shows the signed-in user's own record.
        mAPIService.get_directory_detail2("get_directory_detail", application.getUser_id(), application.getUser_id(), application.getCompany_id(), "1").enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        // Success chains straight into the widget request, whose response closes
                        // the progress dialog.
                        setData(employee);
                        getDashbaordWidget();
                    } else {
                        // A server-side failure resets the counter, closes the dialog, shows the
                        // message and leaves the screen, since nothing can be edited without the
                        // record.
                        totalApiCall = 0;
                        stopLoader();
                        ContractorApplication.showToast(UserSettingActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    stopLoader();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                // Network failure also finishes the activity after showing the error.
                totalApiCall--;
                stopLoader();
                ConstantData.ErrorMessage(UserSettingActivity.this, t);
                finish();
            }
        });
    }

    /**
     * Null vehicle clears both the edit field and the preview text so checkTextViewEmpty sees the
     * empty value.
     */
    private void setDefaultVehicle() {
        if (vehiclesData == null) {
            binding.letDefaultVehicle.setText("");
            binding.tvVehicle.setText("");
        } else {
            binding.letDefaultVehicle.setText(vehiclesData.getName());
            binding.tvVehicle.setText(vehiclesData.getName());
        }
        checkTextViewEmpty(binding.tvVehicle);
    }

    private void setDefaultExpense() {
        if (expenseTypeData == null) {
            binding.letDefaultExpense.setText("");
            binding.tvExpense.setText("");
        } else {
            String vehicelName = expenseTypeData.getName();
            // The account type is appended only when both parts are present, so Fuel with type
            // Expense shows as Fuel (Expense) and a name without a type shows alone.
            if (!vehicelName.isEmpty() && !expenseTypeData.getQb_account_type().isEmpty()) {
                vehicelName = vehicelName + " (" + expenseTypeData.getQb_account_type() + ")";
            }
            binding.letDefaultExpense.setText(vehicelName);
            binding.tvExpense.setText(vehicelName);
        }
        checkTextViewEmpty(binding.tvExpense);
    }

    public void getDashbaordWidget() {
        // Counted before enqueueing so stopLoader in other callbacks does not close the dialog
        // while this request is pending.
        totalApiCall++;
        mAPIService.get_menu("get_dashboard_module_orders", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<UserMenuSortResponce>() {
            @Override
            public void onResponse(Call<UserMenuSortResponce> call, Response<UserMenuSortResponce> response) {
                totalApiCall--;
                // The dialog is closed unconditionally here in addition to the counter check in
                // stopLoader.
                stopLoader();
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        menuArray = new ArrayList<>();
                        menuStaticArray = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            final Modules modules = response.body().getData().get(i);
                            // Modules with an empty can_change_sort_order go to the fixed list;
                            // all others go to the movable list.
                            if (BaseActivity.checkIdIsEmpty(modules.getCan_change_sort_order())) {
                                // These widget keys are skipped entirely, so they are neither
                                // shown nor included in the order that saveRecord sends.
                                if (modules.getWidget_key().equalsIgnoreCase("whose_clock_in")
                                        || modules.getWidget_key().equalsIgnoreCase("training_support")
                                        || modules.getWidget_key().equalsIgnoreCase("upgrade_features")
                                        || modules.getWidget_key().equalsIgnoreCase("calender-widget")
                                        || modules.getWidget_key().equalsIgnoreCase("leads_by_month_source")
                                        || modules.getWidget_key().equalsIgnoreCase("leads_by_stage")
                                        || modules.getWidget_key().equalsIgnoreCase("project_tasks_schedule")
                                        || modules.getWidget_key().equalsIgnoreCase("project_schedule_calendar")
                                        || modules.getWidget_key().equalsIgnoreCase("recent_photos")) {
                                    continue;
                                }
                                // Corporate note always goes to the front and weather to index 1
                                // when the list is not empty. Server order [note, A, weather]
                                // gives [note], then [note, A], then [note, weather, A].
                                if (modules.getWidget_key().equalsIgnoreCase("corporate-note-widget")) {
                                    menuStaticArray.add(0, modules);
                                } else if (modules.getWidget_key().equalsIgnoreCase("weather-widget")) {
                                    if (!menuStaticArray.isEmpty()) {
                                        menuStaticArray.add(1, modules);
                                    } else {
                                        menuStaticArray.add(modules);
                                    }
                                } else {
                                    menuStaticArray.add(modules);
                                }
                            } else {
                                menuArray.add(modules);
                            }
                        }
                        if (menuStaticArray.isEmpty()) {
                            binding.menuListViewStatic.setVisibility(View.GONE);
                        } else {
                            binding.menuListViewStatic.setVisibility(View.VISIBLE);
                        }
                        // Checked widgets come before unchecked ones, and since Collections.sort
                        // is stable each group keeps the server order.
                        Collections.sort(menuArray, (lhs, rhs) -> {
                            String lValue = BaseActivity.checkIdIsEmpty(lhs.getModule_checked()) ? "0" : "1";
                            String rValue = BaseActivity.checkIdIsEmpty(rhs.getModule_checked()) ? "0" : "1";
                            return rValue.compareTo(lValue);
                        });
                        menuItemRecycle.doRefresh(menuArray);
                        menuStaticItemRecycle.doRefresh(menuStaticArray);
                        // Posted to the main looper so the tab switch and scroll run after the
                        // adapter refresh; a SecondTab extra opens Preferences and scrolls to the
                        // widget section.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (getIntent().hasExtra("SecondTab")) {
                                try {
                                    onPrefTabSelected();
                                    Objects.requireNonNull(bottom_tabs.getTabAt(1)).select();
                                    binding.nsPref.smoothScrollTo(0, binding.llWedget.getTop());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ContractorApplication.showToast(UserSettingActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserMenuSortResponce> call, Throwable t) {
                totalApiCall--;
                stopLoader();
                ConstantData.ErrorMessage(UserSettingActivity.this, t);
                finish();
            }
        });


    }

    private void stopLoader() {
        // Zero or below counts as idle, so an extra decrement still lets the dialog close.
        if (totalApiCall <= 0) {
            stopprogressdialog();
        }
    }


    private void setToPreview() {
        // Resetting the flags and the picture tag here discards any pending picture and marks the
        // form as unchanged.
        isEditMode = false;
        saveChanges = false;
        isChangeModule = false;
        binding.profilePic.setTag(null);
        binding.inToolbar.SaveBtn.setVisibility(View.GONE);
        binding.inToolbar.cancel.setVisibility(View.GONE);
        binding.inToolbar.llActionButton.setVisibility(View.VISIBLE);
        binding.inToolbar.ivActionBlack.setVisibility(View.VISIBLE);
        binding.llDetailPreview.setVisibility(View.VISIBLE);
        binding.llPrefPreview.setVisibility(View.VISIBLE);
        binding.tvChangePassword.setVisibility(View.VISIBLE);
        binding.llDetailsEdit.setVisibility(View.GONE);
        binding.ivAddSign.setVisibility(View.GONE);
        binding.llPrefEdit.setVisibility(View.GONE);
        binding.ivProfilePlus.setVisibility(View.GONE);
        enableRadioButton(binding.rgPhoneSortMethod, false);
        enableRadioButton(binding.rgSortMethod, false);
        enableRadioButton(binding.rgProjectSelection, false);
        binding.checkEmail.setEnabled(false);
        binding.checkPush.setEnabled(false);
        binding.checkSMS.setEnabled(false);
        binding.rbFirst.setEnabled(false);
        binding.rbSecond.setEnabled(false);
        binding.rbThird.setEnabled(false);
        menuItemRecycle.setEnable(false);
        menuStaticItemRecycle.setEnable(false);
        binding.chSignature.setEditable(false);
        // Preview shows the picture area only for a loaded https URL, matching setDetails.
        if (employee != null && !employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }
        hideSoftKeyboardRunnable(UserSettingActivity.this);
    }

    /**
     * Edit mode always shows the picture area so a picture can be added; it does not touch
     * saveChanges.
     */
    private void setToEdit() {
        binding.inToolbar.llActionButton.setVisibility(View.GONE);
        binding.inToolbar.ivActionBlack.setVisibility(View.GONE);
        binding.inToolbar.SaveBtn.setVisibility(View.VISIBLE);
        binding.inToolbar.cancel.setVisibility(View.VISIBLE);
        binding.rlProfilePic.setVisibility(View.VISIBLE);
        binding.llDetailPreview.setVisibility(View.GONE);
        binding.llPrefPreview.setVisibility(View.GONE);
        binding.tvChangePassword.setVisibility(View.GONE);
        binding.llDetailsEdit.setVisibility(View.VISIBLE);
        binding.ivAddSign.setVisibility(View.GONE);
        binding.llPrefEdit.setVisibility(View.VISIBLE);
        binding.ivProfilePlus.setVisibility(View.VISIBLE);
        binding.checkEmail.setEnabled(true);
        binding.checkPush.setEnabled(true);
        binding.checkSMS.setEnabled(true);
        binding.rbFirst.setEnabled(true);
        binding.rbSecond.setEnabled(true);
        binding.rbThird.setEnabled(true);
        enableRadioButton(binding.rgPhoneSortMethod, true);
        enableRadioButton(binding.rgSortMethod, true);
        enableRadioButton(binding.rgProjectSelection, true);
        menuItemRecycle.setEnable(true);
        menuStaticItemRecycle.setEnable(true);
        binding.chSignature.setEditable(true);
    }

    /**
     * Enables or disables every direct child of the group, which covers its radio buttons.
     */
    public void enableRadioButton(RadioGroup rd, boolean isEnable) {
        for (int i = 0; i < rd.getChildCount(); i++) {
            rd.getChildAt(i).setEnabled(isEnable);
        }
    }

    public void setImageCrop(Bitmap bitmap) {
        // getImageUri is inherited; when it returns null no crop starts and the picture is left
        // unchanged.
        Uri uri = getImageUri(UserSettingActivity.this, bitmap);
        if (uri != null) {
            // The crop activity reports back with request code 203, handled below.
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(UserSettingActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Image> images = null;
        // On Android 11 and later, request 1 is the camera capture and request 2 the gallery pick;
        // older versions use ImagePicker with request 100. Each path ends by starting a crop.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (DialogHandler.currentPhotoPath != null) {
                        if (!DialogHandler.currentPhotoPath.isEmpty()) {
                            String path = DialogHandler.currentPhotoPath;
                            // The shared photo path is cleared before use so a later result cannot
                            // reuse the same capture.
                            DialogHandler.currentPhotoPath = null;
                            setImageCrop(ImageCaptureActivity.getOriginalRotation(path));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (requestCode == 2 && resultCode == RESULT_OK) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    setImageCrop(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (data != null) {
                    if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                        images = ImagePicker.getImages(data);
                        // Each picked image starts its own crop; a missing path is resolved from
                        // the image URI first.
                        for (Image image : images) {
                            String filePath = image.getPath();
                            if (!new File(filePath).exists()) {
                                filePath = RealPathUtil.getRealPath(UserSettingActivity.this, image.getUri());
                            }
                            Bitmap bitmap = ConstantData.decodeFile(filePath);
                            setImageCrop(bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 203 is also the crop activity's request code; the time zone dialog answers with result code 10
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri;
            // Only an OK result carrying a crop result updates the picture.
            if (resultCode == Activity.RESULT_OK && result != null) {
                resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The cropped file's own path is used if it exists, else the path is resolved from
                // the content URI.
                String path = resultUri.getPath();
                String finalpath = "";
                if (new File(path).exists()) {
                    finalpath = path;
                } else {
                    finalpath = RealPathUtil.getRealPath(this, resultUri);
                }
                binding.profilePic.setImageBitmap(bitmap);
                // Storing the path in the tag is what makes the save button upload a new picture.
                binding.profilePic.setTag(finalpath);
                saveChanges = true;
            }
        }
        switch (requestCode) {
            case 200:
                // Picker screens answer with result code 10; a returned vehicle with an empty id
                // clears the selection.
                if (resultCode == 10 & data != null) {
                    saveChanges = true;
                    try {
                        vehiclesData = (VehiclesData) data.getSerializableExtra("data");
                        if (!checkIdIsEmpty(vehiclesData.getVehicle_id())) {
                            binding.letDefaultVehicle.setText(vehiclesData.getName());
                        } else {
                            binding.letDefaultVehicle.setText("");
                            vehiclesData = null;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 201:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The code is lowercased before comparing with the current tag;
                    // isChangeLanguage, not saveChanges, records this choice.
                    String lCode = data.getStringExtra("code").toLowerCase();
                    String lName = data.getStringExtra("name");
                    if (binding.letLanguage.getTag() != null && !binding.letLanguage.getTag().equals(lCode)) {
                        isChangeLanguage = true;
                    }

                    binding.letLanguage.setText(lName);
                    if (!employee.getLanguage().toLowerCase().equalsIgnoreCase(lCode)) {
                        binding.letLanguage.setTag(lCode);
                    } else {
                        binding.letLanguage.setTag(lCode);
                    }
                }

                break;
            case 202:
                // Same pattern for the expense account, with the QuickBooks type appended to the
                // name when both are present.
                if (resultCode == 10 & data != null) {
                    saveChanges = true;
                    try {
                        expenseTypeData = ((TypeData) data.getSerializableExtra("data"));
                        if (!checkIdIsEmpty(expenseTypeData.getItem_id())) {
                            String vehicelName = expenseTypeData.getName();
                            if (!vehicelName.isEmpty() && !expenseTypeData.getQb_account_type().isEmpty()) {
                                vehicelName = vehicelName + " (" + expenseTypeData.getQb_account_type() + ")";
                            }
                            binding.letDefaultExpense.setText(vehicelName);
                        } else {
                            binding.letDefaultExpense.setText("");
                            expenseTypeData = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 203:
                if (resultCode == 10 & data != null) {
                    saveChanges = true;
                    try {
                        TimeZoneModel timezoneModel = ((TimeZoneModel) data.getSerializableExtra("data"));
                        // A time zone with an empty id clears the tag, so saveRecord sends an
                        // empty timezone_id.
                        if (!checkIdIsEmpty(timezoneModel.getTimezone_id())) {
                            String location = timezoneModel.getTimezone_full_text();
                            binding.letTimeZone.setText(location);
                            binding.letTimeZone.setTag(timezoneModel.getTimezone_id());
                        } else {
                            binding.letTimeZone.setText("");
                            binding.letTimeZone.setTag(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // After a successful upload, the first attachment's URL becomes the new image URL sent to
        // the server.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            try {
                ArrayList<ImageSelect> img = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (img != null) {
                    startprogressdialog();
                    saveRecord(img.get(0).getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void saveRecord(String imageUrl) {
        // Status is sent as 0 for an Active record and 1 for any other status name.
        String status = employee.getStatus_name().equalsIgnoreCase("Active") ? "0" : "1";
        StringBuilder groupsIds = new StringBuilder();
        // Group ids are joined with commas, so ids 4 and 9 become 4,9; an empty list sends an
        // empty string.
        for (int i = 0; i < employee.getGroup_ids().size(); i++) {
            if (groupsIds.toString().equalsIgnoreCase("")) {
                groupsIds = new StringBuilder(employee.getGroup_ids().get(i));
            } else {
                groupsIds.append(",").append(employee.getGroup_ids().get(i));
            }
        }
        // Defaults to 1 when no two-factor option is checked.
        String loginTwoFa = "1";
        if (binding.rbFirst.isChecked()) {
            loginTwoFa = "1";
        } else if (binding.rbSecond.isChecked()) {
            loginTwoFa = "2";
        } else if (binding.rbThird.isChecked()) {
            loginTwoFa = "3";
        }
        // Spinner position 1 maps to date_added and every other position, including no selection,
        // to date_modified.
        String sortMode = binding.letSortMetod.getSpinner().getSelectedItemPosition() == 1 ? "date_added" : "date_modified";

        String phoneListOp = "";
        if (binding.rbShowPhoneOption.isChecked()) {
            phoneListOp = "phone_cell";
        } else if (binding.rbShowCellOption.isChecked()) {
            phoneListOp = "cell_phone";
        } else if (binding.rbShowPhone.isChecked()) {
            phoneListOp = "phone_only";
        } else if (binding.rbShowCell.isChecked()) {
            phoneListOp = "cell_only";
        }

        String vehicelId = "";
        if (vehiclesData != null) {
            vehicelId = vehiclesData.getVehicle_id();
        }
        String expense_account_id = "", expense_account_name = "", qb_account_type = "";
        if (expenseTypeData != null) {
            expense_account_id = expenseTypeData.getItem_id();
            expense_account_name = expenseTypeData.getName();
            qb_account_type = expenseTypeData.getQb_account_type();
        }
        String sortOrder = "";
        if (binding.rbLastName.isChecked()) {
            sortOrder = "last_name";
        } else if (binding.rbFirstName.isChecked()) {
            sortOrder = "first_name";
        } else if (binding.rbLastFirstName.isChecked()) {
            sortOrder = "last_first";
        } else if (binding.rbCompanyName.isChecked()) {
            sortOrder = "company_name";
        }
        String sEmail = binding.checkEmail.isChecked() ? "1" : "0";
        String sSms = binding.checkSMS.isChecked() ? "1" : "0";
        String sPush = binding.checkPush.isChecked() ? "1" : "0";
        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "update_directory");
        params.put("first_name", binding.letFirstName.getText());
        params.put("last_name", binding.letLastName.getText());
        params.put("directory_id", employee.getUser_id());
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("notes", employee.getNotes());
        params.put("title", binding.letTitle.getText());
        params.put("cell", binding.letCell.getText());
        params.put("phone", binding.letPhone.getText());
        params.put("email", binding.letEmail.getText());
        params.put("status", status);
        params.put("groups", groupsIds.toString());
        // project_selection is sent as detail_project or default_project; setPref treats any value
        // other than default_project as the selection option.
        params.put("project_selection", binding.rbProjectSelection.isChecked() ? "detail_project" : "default_project");
        params.put("project_sortorder", sortMode);
        params.put("phone_list_option", phoneListOp);
        params.put("default_vehicle", vehicelId);
        params.put("default_expense_account", expense_account_id);
        params.put("default_expense_account_name", expense_account_name);
        params.put("qb_account_type", qb_account_type);
        params.put("type", employee.getOrig_type());
        params.put("image", imageUrl);
        // Username comes from the login user rather than the edit field.
        params.put("username", UserDataManagerKt.loginUser(this).getUsername());
        params.put("role", employee.getRole_id());
        params.put("dir_color", employee.getDir_color());
        params.put("app_access", employee.getApp_access());
        params.put("weather_zip", binding.letPostalCode.getText());
        params.put("email_signature", binding.chSignature.getHtml());
        params.put("assigned_projects", employee.getAssigned_projects());
        params.put("user_settings", "1");
        params.put("sort_order", sortOrder);
        params.put("notify_email", sEmail);
        params.put("notify_sms", sSms);
        params.put("notify_push", sPush);
        params.put("login_2fa", loginTwoFa);
        String timeZoneId = "";
        if (binding.letTimeZone.getTag() != null) {
            timeZoneId = binding.letTimeZone.getTag().toString();
        }
        // A time zone change is detected by comparing the edited tag with the loaded one kept on
        // the preview view, so A changed to B sets isChangeTimeZone.
        if (binding.tvTimeZone.getTag() != null && !timeZoneId.equalsIgnoreCase(binding.tvTimeZone.getTag().toString())) {
            isChangeTimeZone = true;
        }
        params.put("timezone_id", timeZoneId);
        // Language is sent only when the tag is set.
        if (binding.letLanguage.getTag() != null) {
            params.put("language", binding.letLanguage.getTag().toString());
        }
        // Widget order lists checked fixed widgets first, then checked movable ones, numbered from
        // 1 across both. Fixed [note checked, weather 0] and movable [X, Y checked] give note 1, X
        // 2, Y 3.
        ArrayList<JsonObject> dash = new ArrayList<>();
        try {
            for (int i = 0; i < menuStaticArray.size(); i++) {
                if (!menuStaticArray.get(i).getModule_checked().equalsIgnoreCase("0")) {
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.addProperty("widget_id", menuStaticArray.get(i).getWidget_id());
                    jsonObject2.addProperty("sort_order", (dash.size() + 1) + "");
                    dash.add(jsonObject2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < menuArray.size(); i++) {
                if (!menuArray.get(i).getModule_checked().equalsIgnoreCase("0")) {
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.addProperty("widget_id", menuArray.get(i).getWidget_id());
                    jsonObject2.addProperty("sort_order", (dash.size() + 1) + "");
                    dash.add(jsonObject2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local because the callback below needs it and loginTwoFa is
        // reassigned.
        String finalLoginTwoFa = loginTwoFa;
        mAPIService.update_directory_menu(params, dash).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        // Switching from default project to project selection clears the global
                        // project if MainActivity has one; this must run before the login user's
                        // project_selection is overwritten below.
                        if (binding.rbProjectSelection.isChecked() && UserDataManagerKt.loginUser(UserSettingActivity.this).getProject_selection().equalsIgnoreCase("default_project")) {
                            try {
                                if (((MainActivity) MainActivity.finalContex).selectedProject != null) {
                                    clearGlobalProject();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        employee = response.body().getData();
                        if (finalLoginTwoFa.equals("2")) {
                            // Choosing option 2 clears the one_time_login preference stored under
                            // this username.
                            AppPreferences.INSTANCE.setBoolPref("one_time_login" + employee.getUsername(), false);
                        }
                        // Preview is restored before setData so the reloaded values are shown
                        // read-only.
                        setToPreview();
                        UserDataManagerKt.loginUser(UserSettingActivity.this).setProject_selection(binding.rbProjectSelection.isChecked() ? "detail_project" : "default_project");
                        isApiCall = true;
                        // Saved values are copied into the cached login data, which is then
                        // serialized to JSON and stored through setUserData so other screens see
                        // them.
                        ConstantData.loginUserData.getData().getUser().setDefault_vehicle(response.body().getData().getDefault_vehicle());
                        ConstantData.loginUserData.getData().getUser().setEmail_signature(binding.chSignature.getHtml());
                        ConstantData.loginUserData.getData().getUser().setPhone_list_option(response.body().getData().getPhone_list_option());
                        application.setDefault_expense_account_name(response.body().getData().getDefault_expense_account_name());
                        application.setDefault_expense_account(response.body().getData().getDefault_expense_account());
                        application.setDefault_vehicle(response.body().getData().getDefault_vehicle());
                        application.setDefault_vehicle_name(response.body().getData().getVehicle_name());
                        Gson gson = new Gson();
                        ConstantData.LOGIN_PREF_DATA = new CommonUserPrefrance();
                        ConstantData.LOGIN_PREF_DATA.data = gson.toJson(ConstantData.loginUserData);
                        ConstantData.setUserData(UserSettingActivity.this);
                        ContractorApplication.loginUserData = null;
                        UserDataManagerKt.loginUser(UserSettingActivity.this).setHas_updated_dashboard_widgets(employee.getHas_updated_dashboard_widgets());
                        UserDataManagerKt.loginUser(UserSettingActivity.this).setLanguage(employee.getLanguage());
                        setData(employee);
                        isEditMode = false;

                        // A language or time zone change removes the cached language data if
                        // needed and restarts MainActivity on top of a cleared stack with
                        // isForceLogin set.
                        if (isChangeLanguage || isChangeTimeZone) {
                            isChangeTimeZone = false;
                            if (isChangeLanguage) {
                                isChangeLanguage = false;
                                new SharedPreferenceHelper(UserSettingActivity.this).remove("isLang");
                                new SharedPreferenceHelper(UserSettingActivity.this).remove("json_lang_ata");
                            }
                            try {
                                Intent i1 = new Intent(getApplicationContext(), MainActivity.class);
                                i1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                i1.putExtra("isForceLogin", true);
                                startActivity(i1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Otherwise only the widget lists are reloaded, which also closes the
                            // progress dialog.
                            getDashbaordWidget();
                        }
                    } else {
                        try {
                            // A failed save shows the server message when there is one and leaves
                            // the form in edit mode.
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                ContractorApplication.showToast(UserSettingActivity.this, response.body().getMessage(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(UserSettingActivity.this, t);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, such as when a picker or the
        // signature editor opens.
        hideSoftKeyboardRunnable(UserSettingActivity.this);
    }


}

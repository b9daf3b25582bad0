/*
 * Shows and edits the logged-in user's own directory record: contact details, email signature,
 * profile photo, list, sort and notification preferences, default vehicle and expense account, and
 * the order of dashboard widgets. onCreate builds the static UI, then getDetails fetches the
 * employee, and only after that succeeds does getDashbaordWidget load the widget lists. setData
 * fills both the preview labels and the edit fields. The toolbar switches between setToPreview and
 * setToEdit, and edits raise saveChanges or isChangeModule, which cancel checks before offering
 * the save-changes dialog. Saving may first upload a cropped photo, then saveRecord posts the form
 * and widget order, refreshes cached login data, and either restarts MainActivity on a language
 * change or reloads the widgets.
 */
package com.torvenor.user_settings;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.databinding.ActiivityUserSettingBinding;
import com.torvenor.expenses.ExpenseAccountDialog;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.UserMenuSortResponce;
import com.torvenor.model.VehiclesData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.SharedPreferenceHelper;
import com.torvenor.vehicle_log.VehicleAddDialog;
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

public class UserSettingActivity extends TimerBaseActivity {

    ActiivityUserSettingBinding binding;
    /**
     * True only while the edit layout is shown. It decides whether tapping the profile picture
     * opens the image-source dialog or the zoom viewer, and whether back runs cancel or exit;
     * setToPreview resets it to false.
     */
    public boolean isEditMode = false;
    /**
     * Dirty flag raised by the text watchers, radio and switch clicks, widget drags, photo crops
     * and vehicle or expense picks. Only setToPreview clears it, so reverting a field by hand does
     * not clear it again.
     */
    public boolean saveChanges = false;
    /**
     * Cleared by setToPreview and checked by cancel; when it is true, discarding changes reloads
     * the widget lists from the server before the fields are restored.
     */
    public boolean isChangeModule;

    /**
     * Counts widget requests in flight: getDashbaordWidget increments it and each callback
     * decrements it. stopLoader dismisses the progress dialog only once it is zero or below.
     */
    int totalApiCall = 0;
    /**
     * Default signature built from the login user's name, company, phone and email, one per line.
     * setDetails replaces its newlines with <br> the first time an empty signature is shown, so
     * later reads get the HTML form.
     */
    String email_deailtTex;
    /**
     * Widgets whose can_change_sort_order id is set; this is the drag-reorderable list. Both lists
     * are replaced on every widget load and read by saveRecord.
     */
    ArrayList<Modules> menuArray = new ArrayList<>();
    /**
     * Widgets that cannot be reordered, after the excluded widget keys are filtered out, with the
     * corporate note placed first and the weather widget second.
     */
    ArrayList<Modules> menuStaticArray = new ArrayList<>();
    UserSettingDashWidgetAdepter menuItemRecycle;
    UserSettingDashWidgetAdepter menuStaticItemRecycle;
    /**
     * Set when the language picker returns a code different from the current tag. After a
     * successful save it triggers the app restart, then it is reset.
     */
    boolean isChangeLanguage = false;
    Employee employee;
    LanguageHelper languageHelper;

    /**
     * Chosen default vehicle. Null means none, and saveRecord then sends an empty default_vehicle.
     */
    VehiclesData vehiclesData;
    /**
     * Chosen default expense account. Null means none, and saveRecord then sends empty id, name
     * and qb_account_type.
     */
    TypeData expenseTypeData;
    /**
     * The two project sort options: position 0 is date_modified and position 1 is date_added.
     * saveRecord maps the selected spinner position back to these keys.
     */
    ArrayList<Types> sortMethod = new ArrayList<>();
    /**
     * Permission record for the user_setting module. Its can_write decides the no-access message,
     * and its module key is passed to the photo upload and the event tracking call.
     */
    Modules menuModule;

    CustomLanguageTabLayout bottom_tabs;
    /**
     * Set after a successful save so onBackWithExit returns result code 10 to the caller.
     */
    boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActiivityUserSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created before setToolbar and initViews because both translate labels through it.
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        // While the soft keyboard is up, the bottom tabs are hidden to free space. When it closes
        // they come back and the signature editor loses focus; a failure there is only logged.
        KeyboardVisibilityEvent.setEventListener(this, visible -> {
            if (visible) {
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
        bottom_tabs = binding.inBottomOption.bottomTabs;
        // Cached login user. It supplies the default signature, the ids for the widget request and
        // save, and the no-access messages.
        loginUserData = application.getLoginUser();
        menuModule = application.getModule("user_setting");
        mAPIService = ConstantData.getAPIService();
        // Blank lines pad the signature text above and below the contact block.
        email_deailtTex = "\n\n" + loginUserData.getFirst_name() + " " + loginUserData.getLast_name() + "\n" + loginUserData.getCompany_name() + "\n" + loginUserData.getPhone() + "\n" + loginUserData.getEmail() + "\n\n\n\n";
        String phone_format = "";
        // A missing phone format throws here and is only logged, leaving the empty string so the
        // default mask below is kept.
        try {
            phone_format = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mask = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(phone_format)) {
                // Each x in the format becomes a 9 in the mask, e.g. "(xxx) xxx-xxxx" becomes
                // "(999) 999-9999". An empty format keeps ConstantData.DEFAULT_PHONE_FORMATE.
                mask = phone_format.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The phone and cell edit fields share the same mask.
        binding.letPhone.setMask(mask);
        binding.letCell.setMask(mask);

        // The key is the value sent to and read from the server; the name is what the field shows.
        Types types = new Types();
        types.setKey("date_modified");
        types.setName("Date Last Edited");
        sortMethod.add(types);
        types = new Types();
        types.setName("Date Created");
        types.setKey("date_added");
        sortMethod.add(types);
        binding.letSortMetod.getSpinner().setItems(sortMethod);
        binding.letSortMetod.getSpinner().setShowHeader(false);
        // With keys in use, setPref can select the stored option by its project_sortorder value
        // rather than by position.
        binding.letSortMetod.getSpinner().setUseKey(true);
        // Picking an option writes its display name into the field, which fires the sort-method
        // text watcher that compares it against the stored display name.
        binding.letSortMetod.getSpinner().build(type -> {

            binding.letSortMetod.setText(type.getName());
        });

        // Only the label wording changes between postal and zip; the value is still read and saved
        // as weather_zip.
        if (isPostalZip()) {
            binding.tvLabelWeatherCode.setText(languageHelper.getStringFromString("Postal Code"));
            binding.letPostalCode.setConvertedLabelName(languageHelper.getStringFromString("Weather: Postal Code"));
        } else {
            binding.tvLabelWeatherCode.setText(languageHelper.getStringFromString("Zip Code"));
            binding.letPostalCode.setConvertedLabelName(languageHelper.getStringFromString("Weather: Zip Code"));
        }

        binding.letFirstName.setGrayColor();
        binding.letLastName.setGrayColor();
        binding.letUserName.setGrayColor();

        // Rows for modules the user cannot use are hidden. saveRecord still sends whatever default
        // vehicle or expense account was loaded.
        if(!hasAccessWithEnable("vehicle_logs")) {
            binding.letDefaultVehicle.setVisibility(View.GONE);
        }
        if(!hasAccessWithEnable("expenses")) {
            binding.letDefaultExpense.setVisibility(View.GONE);
        }

        // The order matters: setDashboardWidget must create both adapters before setToPreview,
        // because setToPreview calls setEnable on them.
        onDetailTabSelected();
        initTabViews();
        setDashboardWidget();
        setToPreview();




        // The progress dialog stays up through getDetails and the chained widget request; those
        // callbacks dismiss it.
        startprogressdialog();
        getDetails();
        try {
            // An empty can_write id means read-only access. The edit and options row is hidden and
            // a message is shown: the long message when has_company_access is "0", the short one
            // otherwise. Any exception, such as a missing module record, is only logged and leaves
            // the screen editable.
            if(BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if(menuModule.getHas_company_access().equalsIgnoreCase("0")){
                    binding.tvNoAccessMsg.setText(ConstantData.loginUserData.getLong_message());
                }else{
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
        // The tabs are created from English text. The listener below tells them apart by tag, so
        // each tab's tag must equal "Details" or "Preferences"; a tab without a tag throws from
        // requireNonNull.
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
     * Fills every view from one employee record and attaches the change listeners. It runs after
     * the first load, after discarding changes, and after each successful save.
     */
    private void setData(Employee directoryResponce1) {
        // The placeholder avatar URL contains user_avtar and is blanked here, so the photo row is
        // hidden. A later save without a new photo then sends an empty image.
        if (directoryResponce1.getImage().contains("user_avtar")) {
            directoryResponce1.setImage("");
        }
        setDetails(directoryResponce1);
        setPref(directoryResponce1);
        // The listeners come after setDetails and setPref so each field's baseline content
        // description is taken from the values just loaded.
        setListeners();
        hideSoftKeyboardRunnable(UserSettingActivity.this);
    }

    private void setListeners() {
        binding.ivAddSign.setOnClickListener(this::addEmailSignature);
        binding.tvChangePassword.setOnClickListener(this::changePassword);
        binding.ivEmail.setOnClickListener(v -> mailTo(employee));
        // isBaseOpen, shared with the base activity, blocks a second launch while a picker is
        // opening. Request codes 200, 202 and 201 are matched in onActivityResult.
        binding.letDefaultVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(UserSettingActivity.this, VehicleAddDialog.class);
                    intent.putExtra("screen", "userSettingNew");
                    startActivityForResult(intent, 200);
                }
            }
        });

        binding.letDefaultExpense.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(UserSettingActivity.this, ExpenseAccountDialog.class);
                intent.putExtra("screen", "userSettingNew");
                startActivityForResult(intent, 202);
            }
        });
        binding.letLanguage.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(UserSettingActivity.this, SelectLanguageDialog.class);
                intent.putExtra("screen", "userSettingNew");
                startActivityForResult(intent, 201);
            }
        });

        // In edit mode, tapping asks for camera and storage permission, then shows the
        // image-source dialog whose results onActivityResult handles; a denial does nothing.
        // Outside edit mode it opens the current image in the zoom viewer.
        binding.profilePic.setOnClickListener(v -> {
            if (isEditMode) {
                PermissionHelper.getInstance().checkStorageWithCameraPermission(UserSettingActivity.this, v, new PermissionListener() {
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
                // The zoom screen is fed through the static ConstantData.imageSelectArrayListZoom,
                // replaced here with a single entry describing the current image as already
                // uploaded. A non-image extension marks it as a file.
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData imageData  = new AWS_FileData();
                String ext = ConstantData.getExtension(employee.getImage());

                boolean isFile = !ConstantData.isImage(ext);
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setExtention(ext);
                imageSelect.setImageData(imageData);
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);

                Intent intentImage = new Intent(UserSettingActivity.this, ZoomFilesPhotoActivty.class);
                intentImage.putExtra("isEdit",false);
                startActivity(intentImage);
            }
        });
        // The small plus icon behaves exactly like tapping the picture.
        binding.ivProfilePlus.setOnClickListener(v -> binding.profilePic.performClick());



        // The content description holds the loaded value as a baseline. Each watcher below marks
        // saveChanges when the field's text no longer equals its baseline.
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

                // Changing the text and then restoring the original still leaves saveChanges true,
                // because nothing here resets it.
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

        // The baseline is the display name, not the key, because the spinner callback writes
        // display names into this field.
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

    public void onPhoneClick(View v) {
        // The view's context is cast to Activity, so these handlers expect views hosted directly
        // in this screen.
        ContractorApplication.redirectToPhone((Activity) v.getContext(), v, employee.getPhone());
    }

    public void onCellClick(View v) {
        ContractorApplication.redirectToCell((Activity) v.getContext(), v, employee.getCell());
    }

    public void onMapClick(View v) {
        ContractorApplication.redirectToMap(v.getContext(), getAddress(employee));
    }

    public void onEmail(View v) {
        ContractorApplication.redirectToMail((Activity) v.getContext(), employee.getEmail());
    }

    public void onMessageClick(View v) {
        // Messages go to the phone number, falling back to the cell number when the phone is an
        // empty string.
        ContractorApplication.redirectToMessage((Activity) v.getContext(), v, employee.getPhone().isEmpty() ? employee.getCell() : employee.getPhone());
    }

    private void setDetails(Employee employee1) {
        /*
         * Detail Tab
         * */

        binding.tvFirstName.setText("");
        // The first, last and user name preview labels are always blanked here and then passed
        // through checkTextViewEmpty; those values appear only in the edit fields below.
        binding.tvLastName.setText("");
        binding.tvUserName.setText("");
        binding.tvTitle.setText(employee1.getTitle());
        binding.tvPostalCode.setText(employee1.getWeather_zip());


        // Each contact row is hidden when its value is empty, so the preview shows only numbers
        // and addresses that exist.
        if (checkIsEmpty(employee1.getPhone())) {
            binding.llPhone.setVisibility(View.GONE);
        } else {
            binding.tvPhone.setText(employee1.getPhone());
            binding.llPhone.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(employee1.getCell())) {
            binding.llCell.setVisibility(View.GONE);
        } else {
            binding.tvCell.setText(employee1.getCell());
            binding.llCell.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(employee1.getEmail())) {
            binding.llEmail.setVisibility(View.GONE);
        } else {
            binding.tvEmail.setText(employee1.getEmail());
            binding.llEmail.setVisibility(View.VISIBLE);
        }


        checkTextViewEmpty(binding.tvFirstName);
        checkTextViewEmpty(binding.tvLastName);
        checkTextViewEmpty(binding.tvUserName);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvPostalCode);

        // The edit fields are filled from the same record, so switching to edit mode starts from
        // the saved values.
        binding.letFirstName.setText(employee1.getFirst_name());
        binding.letLastName.setText(employee1.getLast_name());
        binding.letUserName.setText(employee1.getUsername());
        binding.letPhone.setText(employee1.getPhone());
        binding.letCell.setText(employee1.getCell());
        binding.letEmail.setText(employee1.getEmail());
        binding.letTitle.setText(employee1.getTitle());
        binding.letPostalCode.setText(employee1.getWeather_zip());


        // The photo row is shown only for a non-empty URL containing "https". A blanked
        // placeholder or a local path leaves the row hidden.
        if (!employee1.getImage().equalsIgnoreCase("") && employee1.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, employee1.getImage(), binding.progressBar, binding.profilePic);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }

        // A blank or whitespace-only signature shows the default contact block as HTML. The field
        // is converted in place, so addEmailSignature later sends the <br> form.
        if (employee1.getEmail_signature().trim().equalsIgnoreCase("")) {
            email_deailtTex = email_deailtTex.replace("\n", "<br>");
            binding.chSignature.setHTML(email_deailtTex);
        } else {
            binding.chSignature.setHTML(employee1.getEmail_signature());
        }
    }

    private void setPref(Employee employee1) {
        /*
         * Pref Tab
         * */
        binding.tvLanguage.setText((employee1.getLanguage_name().isEmpty()) ? "English" : employee1.getLanguage_name());
        // An empty language name shows as English. Both views carry the language code as their
        // tag, which onActivityResult compares against and saveRecord sends.
        binding.letLanguage.setText((!employee1.getLanguage_name().isEmpty()) ? employee1.getLanguage_name() : "English");
        binding.tvLanguage.setTag(employee1.getLanguage());
        binding.letLanguage.setTag(employee1.getLanguage());

        if (employee1.getProject_sortorder().equalsIgnoreCase("date_added")) {
            binding.tvSortMethod.setText("Date Created");
        } else {
            binding.tvSortMethod.setText("Date Last Edited");
        }
        // Selection is by key, so date_added selects Date Created and any other stored value shows
        // Date Last Edited.
        binding.letSortMetod.getSpinner().setSelectedValue(employee1.getProject_sortorder());

        // Only these four values check a radio button and set the label. Any other value leaves
        // the group and the label unchanged from before.
        switch (employee1.getSort_order()) {
            case "last_first":
                binding.rbLastFirstName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By Last Name (Last, First)"));
                break;
            case "first_name":
                binding.rbFirstName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By First Name (First Last)"));
                break;
            case "company_name":
                binding.rbCompanyName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By Company Name"));
                break;
            case "last_name":
                binding.rbLastName.setChecked(true);
                binding.tvContactSort.setText(languageHelper.getStringFromString("By Last Name (First Last)"));
                break;
        }
        // As with contact sorting, an unrecognised phone list option leaves both the radio group
        // and its label unchanged.
        if (employee1.getPhone_list_option().equalsIgnoreCase("phone_cell")) {
            binding.rbShowPhoneOption.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Phone #, if no #, show Cell #"));
        } else if (employee1.getPhone_list_option().equalsIgnoreCase("cell_phone")) {
            binding.rbShowCellOption.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Cell #, if no #, show Phone #"));
        } else if (employee1.getPhone_list_option().equalsIgnoreCase("phone_only")) {
            binding.rbShowPhone.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Phone # only"));
        } else if (employee1.getPhone_list_option().equalsIgnoreCase("cell_only")) {
            binding.rbShowCell.setChecked(true);
            binding.tvPhoneCall.setText(languageHelper.getStringFromString("Show Cell # only"));
        }

        // Anything other than default_project, including detail_project, selects the
        // project-selection shortcut option.
        if (employee1.getProject_selection().equalsIgnoreCase("default_project")) {
            binding.rbDefaultProject.setChecked(true);
            binding.tvProjectSelection.setText(languageHelper.getStringFromString("Default Project (Only shows items for selected project)"));
        } else {
            binding.rbProjectSelection.setChecked(true);
            binding.tvProjectSelection.setText(languageHelper.getStringFromString("Project Selection (Shortcut to the project details)"));
        }

        //Switch Email
        binding.checkEmail.setChecked(employee1.getNotify_email().equalsIgnoreCase("1"));


        //Switch Push
        binding.checkPush.setChecked(employee1.getNotify_push().equalsIgnoreCase("1"));


        //Switch SMS
        binding.checkSMS.setChecked(employee1.getNotify_sms().equalsIgnoreCase("1"));

        // Joins the enabled channels one per line in a fixed order, e.g. email and SMS on gives
        // "Email" then "Text Message" on the next line. With none on, the label is empty.
        String taskNotification = "";

        if (binding.checkEmail.isChecked()) {
            taskNotification=languageHelper.getStringFromString("Email");
        }

        if (binding.checkPush.isChecked()) {
            if (taskNotification.isEmpty()) {
                taskNotification= languageHelper.getStringFromString("Push (IOS / Android)");
            } else {

                taskNotification = taskNotification + "\n"+  languageHelper.getStringFromString("Push (IOS / Android)");
            }
        }

        if (binding.checkSMS.isChecked()) {
            if (taskNotification.isEmpty()) {
                taskNotification=languageHelper.getStringFromString("Text Message");
            } else {
                taskNotification = taskNotification + "\n"+ languageHelper.getStringFromString("Text Message");
            }
        }

        binding.tvTaskNotification.setText(taskNotification);

        checkTextViewEmpty(binding.tvLanguage);
        checkTextViewEmpty(binding.tvContactSort);
        checkTextViewEmpty(binding.tvProjectSelection);
        checkTextViewEmpty(binding.tvTaskNotification);
        checkTextViewEmpty(binding.tvSortMethod);
        checkTextViewEmpty(binding.tvPhoneCall);


        // Click listeners rather than change listeners are used because the setChecked calls above
        // do not fire OnClickListener, so loading values never marks the form dirty.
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

        // Rebuilt from the employee on every setData, so discarding changes also discards a newly
        // picked expense account. An empty account id leaves it null.
        expenseTypeData = null;
        if (!checkIdIsEmpty(employee1.getDefault_expense_account())) {
            expenseTypeData = new TypeData();
            expenseTypeData.setItem_id(employee1.getDefault_expense_account());
            expenseTypeData.setName(employee1.getDefault_expense_account_name());
            expenseTypeData.setQb_account_type(employee1.getQb_account_type());
        }
        setDefaultExpense();
        // Same rule for the vehicle: an empty default_vehicle id means no default and the label is
        // cleared.
        vehiclesData = null;
        if (!checkIdIsEmpty(employee1.getDefault_vehicle())) {
            vehiclesData = new VehiclesData();
            vehiclesData.setVehicle_id(employee1.getDefault_vehicle());
            vehiclesData.setName(employee1.getVehicle_name());
        }
        setDefaultVehicle();
    }

    private void setDashboardWidget() {

        // The reorderable list's adapter is built with true and the fixed list's with false. Only
        // the first gets the drag helper below.
        menuItemRecycle = new UserSettingDashWidgetAdepter(this, true);
        menuStaticItemRecycle = new UserSettingDashWidgetAdepter(this, false);

        binding.menuListView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so both lists scroll with the enclosing scroll view instead of
        // on their own.
        binding.menuListView.setNestedScrollingEnabled(false);
        binding.menuListView.setAdapter(menuItemRecycle);

        binding.menuListViewStatic.setLayoutManager(new LinearLayoutManager(this));
        binding.menuListViewStatic.setNestedScrollingEnabled(false);
        binding.menuListViewStatic.setAdapter(menuStaticItemRecycle);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            // Long-press dragging is off; drags start only through the helper handed to the
            // adapter with setTouchHelper.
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
                // Only vertical dragging is allowed, and no swipe directions are given.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN | ItemTouchHelper.UP);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                try {
                    // The item at the target position is removed and reinserted at the source
                    // position, which swaps adjacent rows. For [A,B,C], dragging B (source 1) onto
                    // A (target 0) removes A and inserts it at 1, giving [B,A,C]. False is
                    // returned because the adapter is notified here.
                    menuArray.add(source.getBindingAdapterPosition(), menuArray.remove(target.getBindingAdapterPosition()));
                    menuItemRecycle.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Marked dirty even when the move threw, so cancel will still ask before leaving
                // edit mode.
                saveChanges = true;
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.menuListView);
        menuItemRecycle.setTouchHelper(itemTouchHelper);

    }

    /**
     * The Details and Preferences tabs each show one scroll container and hide the other.
     */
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

        // The edit icon toggles between the two modes; any exception while switching is logged and
        // the toggle is left half applied.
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


        // Only the email is validated. When a cropped photo's local path is stored in the
        // picture's tag, it is uploaded first and saveRecord receives the uploaded file name;
        // otherwise the current image URL is sent unchanged.
        binding.inToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(UserSettingActivity.this);
            if (isValid()) {
                if (binding.profilePic.getTag() != null) {

                    CommonApisCalls.uploadProfilePic(this, loginUserData.getUser_id(),
                            menuModule.getModule_key(),
                            ConstantData.getFileName(false, ""),
                            binding.profilePic.getTag().toString(), s -> saveRecord(s));

                } else {
                    saveRecord(employee.getImage());
                }
            }
        });

        binding.inToolbar.ivActionBlack.setOnClickListener(v -> onBackWithExit());
        // Before the details load, employee is null and cancel simply returns to preview.
        // Otherwise any of the three dirty flags, including the signature editor's own, opens the
        // save-or-discard dialog.
        binding.inToolbar.cancel.setOnClickListener(v -> {
            if (employee != null) {
                if (!saveChanges && !isChangeModule && !binding.chSignature.isSaveChanges()) {

                    setToPreview();
                } else {
                    changesDialog();
                }
            } else {
                setToPreview();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // In edit mode, back behaves like cancel so unsaved edits get the same prompt; otherwise
        // it exits.
        if (isEditMode) {
            binding.inToolbar.cancel.performClick();
        } else {
            binding.inToolbar.ivActionBlack.performClick();
        }
    }

    private boolean isValid() {

        // An empty email is rejected before the format check, so each case gets its own toast and
        // the save stops.
        if (checkIsEmpty(binding.letEmail.getText())) {
            ContractorApplication.showToast(UserSettingActivity.this, "Please Enter Email", false);
            return false;

        } else if (!ConstantData.isEmailValid(binding.letEmail.getText())) {

            ContractorApplication.showToast(UserSettingActivity.this, "Please Enter Valid Email", false);
            return false;

        }

        return true;
    }

    public void changesDialog() {


        DialogHandler.showSaveChangesDialog(UserSettingActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing save replays the save button, so validation and the photo upload apply
                // exactly as for a direct tap.
                binding.inToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                // Discarding reloads the widgets only when the module order changed, then refills
                // every field from the last loaded employee and returns to preview.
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
        // Result code 10 tells the caller that at least one save succeeded during this visit.
        if (isApiCall) setResult(10);
        hideSoftKeyboard(this);
        finish();
    }

    public void addEmailSignature(View view) {
        // The editor starts with the saved signature, or the default contact block when the saved
        // one is blank.
        startActivityForResult(new Intent(UserSettingActivity.this, HtmlEditorActivity.class).putExtra("data", employee.getEmail_signature().trim().isEmpty() ? email_deailtTex : employee.getEmail_signature()), 101);
    }

    public void changePassword(View view) {
        startActivity(new Intent(UserSettingActivity.this, ChangePasswordActivity.class));
    }

    public void getDetails() {
        // The logged-in user's id is passed both as the requesting user and as the directory entry
        // to fetch, so this always loads the user's own record.
        mAPIService.get_directory_detail2("get_directory_detail", application.getUser_id(), application.getUser_id(), application.getCompany_id(), "1").enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // On success the widget request is chained from here, so the two loads never
                    // overlap at start-up.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employee = response.body().getData();
                        setData(employee);
                        getDashbaordWidget();

                    } else {
                        // Any failure ends the screen. The counter is zeroed first so stopLoader
                        // dismisses the progress dialog.
                        totalApiCall = 0;
                        stopLoader();
                        ContractorApplication.showToast(UserSettingActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    totalApiCall = 0;
                    stopLoader();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                totalApiCall--;

                stopLoader();
                ConstantData.ErrorMessage(UserSettingActivity.this, t);
                finish();
            }
        });
    }

    /**
     * Keeps the edit field and the preview label in step; a null selection clears both.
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

    /**
     * The account type is appended in parentheses only when both the name and the type are
     * non-empty, e.g. name "Fuel" with type "Expense" gives "Fuel (Expense)".
     */
    private void setDefaultExpense() {

        if (expenseTypeData == null) {
            binding.letDefaultExpense.setText("");
            binding.tvExpense.setText("");
        } else {
            String type = expenseTypeData.getName();
            if (!type.isEmpty() && !expenseTypeData.getQb_account_type().isEmpty()) {
                type = type + " (" + expenseTypeData.getQb_account_type() + ")";
            }
            binding.letDefaultExpense.setText(type);
            binding.tvExpense.setText(type);
        }
        checkTextViewEmpty(binding.tvExpense);

    }

    public void getDashbaordWidget() {
        // Raised before the request so stopLoader keeps the dialog up while this call is pending.
        ++totalApiCall;

        mAPIService.get_menu("get_dashboard_module_orders", loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<UserMenuSortResponce>() {
            @Override
            public void onResponse(Call<UserMenuSortResponce> call, Response<UserMenuSortResponce> response) {
                totalApiCall--;

                stopLoader();
                // The dialog is dismissed unconditionally as well, so it closes even if the
                // counter is off.
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        menuArray = new ArrayList<>();
                        menuStaticArray = new ArrayList<>();

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            Modules modules = response.body().getData().get(i);

                            // A set can_change_sort_order id sends the widget to the draggable
                            // list. Otherwise it goes to the fixed list unless its key is one of
                            // the excluded widget keys below, which are left out of both lists.
                            if (!checkIdIsEmpty(modules.getCan_change_sort_order())) {
                                menuArray.add(modules);
                            } else if (!modules.getWidget_key().equalsIgnoreCase("whose_clock_in")
                                    && !modules.getWidget_key().equalsIgnoreCase("training_support")
                                    && !modules.getWidget_key().equalsIgnoreCase("upgrade_features")
                                    && !modules.getWidget_key().equalsIgnoreCase("calender-widget")
                                    && !modules.getWidget_key().equalsIgnoreCase("leads_by_month_source")
                                    && !modules.getWidget_key().equalsIgnoreCase("leads_by_stage")
                                    && !modules.getWidget_key().equalsIgnoreCase("project_tasks_schedule")
                                    && !modules.getWidget_key().equalsIgnoreCase("project_schedule_calendar")
                                    && !modules.getWidget_key().equalsIgnoreCase("recent_photos")) {


                                // Insert order matters: the corporate note always goes to index 0
                                // and the weather widget to index 1 at the moment it arrives. For
                                // keys arriving as weather, other, corporate, the result is
                                // corporate, weather, other.
                                if (modules.getWidget_key().equalsIgnoreCase("corporate-note-widget")) {
                                    menuStaticArray.add(0, modules);
                                } else if (modules.getWidget_key().equalsIgnoreCase("weather-widget")) {
                                    if (menuStaticArray.isEmpty()) {
                                        menuStaticArray.add(modules);
                                    } else {
                                        menuStaticArray.add(1, modules);
                                    }
                                } else {
                                    menuStaticArray.add(modules);
                                }
                            }
                        }
                        // The fixed list is hidden when nothing qualifies, so no empty section is
                        // shown.
                        if (menuStaticArray.isEmpty()) {
                            binding.menuListViewStatic.setVisibility(View.GONE);
                        } else {
                            binding.menuListViewStatic.setVisibility(View.VISIBLE);
                        }

                        // Checked widgets sort ahead of unchecked ones; an empty module_checked id
                        // counts as unchecked. Collections.sort is stable, so each group keeps the
                        // server's order.
                        Collections.sort(menuArray, (modules, t1) -> {

                            String modules_checked1 = checkIdIsEmpty(modules.getModule_checked()) ? "0" : "1";
                            String modules_checked2 = checkIdIsEmpty(t1.getModule_checked()) ? "0" : "1";
                            return modules_checked2.compareTo(modules_checked1);

                        });


                        menuItemRecycle.doRefresh(menuArray);
                        menuStaticItemRecycle.doRefresh(menuStaticArray);

                        // Posted to the main looper so it runs after the adapters refresh. When
                        // the intent carries SecondTab, each successful load switches to
                        // Preferences and scrolls to the widget section.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            if(getIntent().hasExtra("SecondTab")) {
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
                        // A server-side failure only shows its message; the previous lists stay in
                        // place.
                        ContractorApplication.showToast(UserSettingActivity.this, response.body().getMessage(), true);

                    }
                }


            }


            @Override
            public void onFailure(Call<UserMenuSortResponce> call, Throwable t) {
                // A network failure here closes the whole screen, even when it follows a
                // successful save.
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
        // All three dirty flags are reset here, so any path into preview discards the
        // pending-change state.
        isEditMode = false;
        saveChanges = false;
        isChangeModule = false;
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
        // Disabling each radio button, rather than the group, is what stops them from responding;
        // enableRadioButton walks the group's children.
        enableRadioButton(binding.rgPhoneSortMethod, false);
        enableRadioButton(binding.rgSortMethod, false);
        enableRadioButton(binding.rgProjectSelection, false);
        binding.checkEmail.setEnabled(false);
        binding.checkPush.setEnabled(false);
        binding.checkSMS.setEnabled(false);
        menuItemRecycle.setEnable(false);
        menuStaticItemRecycle.setEnable(false);
        binding.chSignature.setEditable(false);


        // Without a real https photo the row is hidden in preview; setToEdit always shows it so a
        // photo can be added.
        if (employee != null && !employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
            binding.rlProfilePic.setVisibility(View.VISIBLE);
        } else {
            binding.rlProfilePic.setVisibility(View.GONE);
        }
        hideSoftKeyboardRunnable(UserSettingActivity.this);
    }

    private void setToEdit() {
        binding.inToolbar.llActionButton.setVisibility(View.GONE);
        binding.inToolbar.ivActionBlack.setVisibility(View.GONE);
        binding.inToolbar.SaveBtn.setVisibility(View.VISIBLE);
        binding.inToolbar.cancel.setVisibility(View.VISIBLE);

        // The photo row is always shown in edit mode so the plus icon is reachable even when there
        // is no photo.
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
        enableRadioButton(binding.rgPhoneSortMethod, true);
        enableRadioButton(binding.rgSortMethod, true);
        enableRadioButton(binding.rgProjectSelection, true);
        menuItemRecycle.setEnable(true);
        menuStaticItemRecycle.setEnable(true);
        binding.chSignature.setEditable(true);
    }

    /**
     * Applies the flag to every direct child of the group; nested views deeper down are not
     * reached.
     */
    public void enableRadioButton(RadioGroup radioGroup, boolean enableOrDisable) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enableOrDisable);
        }

    }

    public void setImageCrop(Bitmap photoPath) {
        // The bitmap is written out through getImageUri because the crop activity takes a Uri. Its
        // result arrives under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        Uri imageUri = getImageUri(this, photoPath);
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On the Android 11 path, camera results arrive as request 1 and gallery results as
        // request 2; otherwise the ImagePicker library result with request code 100 is used.
        if (ContractorApplication.isAndroid11()) {
            try {
                if (requestCode == 1 && resultCode == RESULT_OK && DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                    String photoPath = DialogHandler.currentPhotoPath;
                    // The shared photo path is cleared before use so a later result cannot crop
                    // the same file again. The image's rotation is corrected before cropping.
                    DialogHandler.currentPhotoPath = null;
                    setImageCrop(ImageCaptureActivity.getOriginalRotation(photoPath));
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
                // Each picked image gets its own crop. A path that does not exist on disk is
                // resolved from the image's Uri through RealPathUtil.
                if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                    for (Image image : ImagePicker.getImages(data)) {
                        String sPath = image.getPath();
                        if (!new File(sPath).exists()) {
                            sPath = RealPathUtil.getRealPath(UserSettingActivity.this, image.getUri());
                        }
                        setImageCrop(ConstantData.decodeFile(sPath));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A successful crop shows the bitmap at once and stores its local path in the picture's
        // tag. The save button checks that tag to decide whether to upload.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK && result != null) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String sPath = resultUri.getPath();
                if (!new File(sPath).exists()) {
                    sPath = RealPathUtil.getRealPath(UserSettingActivity.this, resultUri);
                }
                binding.profilePic.setImageBitmap(bitmap);
                binding.profilePic.setTag(sPath);
                saveChanges = true;
            }
        }

        switch (requestCode) {
            case 200:
                // The vehicle and expense pickers report a selection with result code 10, not
                // RESULT_OK. Only the edit field changes here; the preview label updates after a
                // save.
                if (resultCode == 10 & data != null) {
                    saveChanges = true;
                    try {
                        vehiclesData = (VehiclesData) data.getSerializableExtra("data");

                        // An empty vehicle id means the user picked none, so the selection is
                        // dropped and saveRecord sends an empty default.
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
                if (resultCode == RESULT_OK && data != null) {
                    // The returned code is lowercased before it is compared with the stored tag.
                    // isChangeLanguage is raised only when they differ, and the tag then holds the
                    // new code for saveRecord.
                    String langCode = data.getStringExtra("code").toLowerCase();
                    String language_name = data.getStringExtra("name");
                    if (binding.letLanguage.getTag() != null && !binding.letLanguage.getTag().equals(langCode)) {
                        isChangeLanguage = true;
                    }
                    binding.letLanguage.setText(language_name);
                    if (!employee.getLanguage().toLowerCase().equalsIgnoreCase(langCode)) {
                        binding.letLanguage.setTag(langCode);
                    } else {
                        binding.letLanguage.setTag(langCode);
                    }

                }

                break;
            case 202:
                if (resultCode == 10 & data != null) {
                    saveChanges = true;
                    try {
                        expenseTypeData = (TypeData) data.getSerializableExtra("data");
                        // As with vehicles, an empty item id clears the selection; otherwise the
                        // label follows the same name (type) format as setDefaultExpense.
                        if (!checkIdIsEmpty(expenseTypeData.getItem_id())) {

                            String type = expenseTypeData.getName();
                            if (!type.isEmpty() && !expenseTypeData.getQb_account_type().isEmpty()) {
                                type = type + " (" + expenseTypeData.getQb_account_type() + ")";
                            }
                            binding.letDefaultExpense.setText(type);
                        } else {
                            binding.letDefaultExpense.setText("");
                            expenseTypeData = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }

    }

    private void saveRecord(String fileName) {
        // An Active status is sent as "0" and any other status name as "1".
        String status = employee.getStatus_name().equalsIgnoreCase("Active") ? "0" : "1";
        int pos = binding.letSortMetod.getSpinner().getSelectedItemPosition();
        StringBuilder group_ids = new StringBuilder();
        // Joins the group ids with commas, e.g. ["3","7"] gives "3,7". While the builder is still
        // empty each id replaces it, so a leading empty id is dropped: ["","5"] gives "5".
        for (int i = 0; i < employee.getGroup_ids().size(); i++) {
            if (group_ids.toString().equalsIgnoreCase("")) {
                group_ids = new StringBuilder(employee.getGroup_ids().get(i));
            } else {
                group_ids.append(",").append(employee.getGroup_ids().get(i));
            }
        }
        // Position 1 maps to date_added; any other position, including no selection, maps to
        // date_modified.
        String project_sortorder = pos == 1 ? "date_added" : "date_modified";
        // The first checked radio wins in this order. When none is checked an empty string is
        // sent; the sort_order cascade below follows the same rule.
        String phone_list_option = binding.rbShowPhoneOption.isChecked() ? "phone_cell" : (binding.rbShowCellOption.isChecked() ? "cell_phone" : (binding.rbShowPhone.isChecked() ? "phone_only" : (binding.rbShowCell.isChecked() ? "cell_only" : "")));
        String defaultVehicle = "";
        if (vehiclesData != null) {
            defaultVehicle = vehiclesData.getVehicle_id();
        }
        String item_id = "";
        String type_name = "";
        String qb_account_type = "";
        if (expenseTypeData != null) {
            item_id = expenseTypeData.getItem_id();
            type_name = expenseTypeData.getName();
            qb_account_type = expenseTypeData.getQb_account_type();

        }

        String sort_order = binding.rbLastName.isChecked() ? "last_name" : (binding.rbFirstName.isChecked() ? "first_name" : (binding.rbLastFirstName.isChecked() ? "last_first" : (binding.rbCompanyName.isChecked() ? "company_name" : "")));

        String notify_email = binding.checkEmail.isChecked() ? "1" : "0";
        String notify_sms = binding.checkSMS.isChecked() ? "1" : "0";
        String notify_push = binding.checkPush.isChecked() ? "1" : "0";

        startprogressdialog();
        HashMap<String, String> body = new HashMap<>();
        body.put("op", "update_directory");
        body.put("first_name", binding.letFirstName.getText());
        body.put("last_name", binding.letLastName.getText());


        // Edited values are mixed with fields copied unchanged from the loaded employee (notes,
        // type, role, colour, app access, assigned projects), so the update carries the whole
        // record.
        body.put("directory_id", employee.getUser_id());
        body.put("user_id", loginUserData.getUser_id());
        body.put("company_id", loginUserData.getCompany_id());
        body.put("notes", employee.getNotes());
        body.put("title", binding.letTitle.getText());
        body.put("cell", binding.letCell.getText());
        body.put("phone", binding.letPhone.getText());
        body.put("email", binding.letEmail.getText());
        body.put("status", status);
        body.put("groups", group_ids.toString());
        body.put("project_selection", binding.rbProjectSelection.isChecked() ? "detail_project" : "default_project");

        body.put("project_sortorder", project_sortorder);
        body.put("phone_list_option", phone_list_option);
        body.put("default_vehicle", defaultVehicle);

        body.put("default_expense_account", item_id);
        body.put("default_expense_account_name", type_name);
        body.put("qb_account_type", qb_account_type);


        body.put("type", employee.getOrig_type());
        body.put("image", fileName);
        body.put("username", loginUserData.getUsername());
        body.put("pass", loginUserData.getPassword());
        body.put("role", employee.getRole_id());
        body.put("dir_color", employee.getDir_color());
        body.put("app_access", employee.getApp_access());
        body.put("weather_zip", binding.letPostalCode.getText());
        body.put("email_signature", binding.chSignature.getHtml());

        body.put("assigned_projects", employee.getAssigned_projects());
        body.put("user_settings", "1");
        body.put("sort_order", sort_order);
        body.put("notify_email", notify_email);
        body.put("notify_sms", notify_sms);
        body.put("notify_push", notify_push);
        // The language is sent only when a tag exists, i.e. after setPref or the language picker
        // has set one.
        if(binding.letLanguage.getTag() != null) body.put("language", binding.letLanguage.getTag().toString());

        // Fixed widgets come first, then reorderable ones, and only entries whose module_checked
        // is not "0" are sent. sort_order counts up across both lists, e.g. fixed [S1 checked, S2
        // "0"] and reorderable [M1 checked] give S1=1, M1=2. An exception stops only its own loop
        // and keeps the entries already added.
        ArrayList<JsonObject> sortedModuleList = new ArrayList<>();
        try {
            for (int i = 0; i < menuStaticArray.size(); i++) {

                if (!menuStaticArray.get(i).getModule_checked().equalsIgnoreCase("0")) {
                    JsonObject json = new JsonObject();
                    json.addProperty("widget_id", menuStaticArray.get(i).getWidget_id());
                    json.addProperty("sort_order", sortedModuleList.size() + 1 + "");
                    sortedModuleList.add(json);

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            for (int i = 0; i < menuArray.size(); i++) {
                if (!menuArray.get(i).getModule_checked().equalsIgnoreCase("0")) {
                    JsonObject json = new JsonObject();
                    json.addProperty("widget_id", menuArray.get(i).getWidget_id());
                    json.addProperty("sort_order", sortedModuleList.size() + 1 + "");
                    sortedModuleList.add(json);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAPIService.update_directory_menu(body, sortedModuleList).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();

                if (response.isSuccessful() && response.body() != null) {
                    // Any HTTP-successful response shows the server message, whether or not the
                    // update itself succeeded.
                    ContractorApplication.showToast(UserSettingActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {

                        // Checked before the cached project_selection is overwritten below: moving
                        // from default_project to the shortcut option clears MainActivity's
                        // selected project, if there is one.
                        if (binding.rbProjectSelection.isChecked() && application.getLoginUser().getProject_selection().equalsIgnoreCase("default_project")) {
                            try {
                                if(((MainActivity) MainActivity.finalContex).selectedProject!=null){
                                    clearGlobalProject();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        // The server's copy replaces the local employee, so the next preview and
                        // the next discard both use the saved values.
                        employee = response.body().getData();
                        setToPreview();

                        application.getLoginUser().setProject_selection(binding.rbProjectSelection.isChecked() ? "detail_project" : "default_project");
                        isApiCall = true;
                        application.cleverTapEventTracking(menuModule, "Updated");

                        // The cached login data is patched with the saved vehicle, signature and
                        // phone list option, then serialised with Gson into the login preference
                        // and stored through setUserData.
                        ConstantData.loginUserData.getData().getUser().setDefault_vehicle(response.body().getData().getDefault_vehicle());
                        ConstantData.loginUserData.getData().getUser().setEmail_signature(binding.chSignature.getHtml());
                        ConstantData.loginUserData.getData().getUser().setPhone_list_option(response.body().getData().getPhone_list_option());
                        application.setExpense_account_id(response.body().getData().getDefault_expense_account());
                        application.setDefault_vehicle(response.body().getData().getDefault_vehicle());
                        application.setDefault_vehicle_name(response.body().getData().getVehicle_name());
                        Gson gson = new Gson();
                        ConstantData.LOGIN_PREF_DATA.data = gson.toJson(ConstantData.loginUserData);
                        ConstantData.setUserData(UserSettingActivity.this);

                        ContractorApplication.loginUserData = null;
                        application.getLoginUser().setHas_updated_dashboard_widgets(employee.getHas_updated_dashboard_widgets());
                        application.getLoginUser().setLanguage(employee.getLanguage());
                        setData(employee);
                        isEditMode = false;
                        // A language change clears both stored language entries and relaunches
                        // MainActivity with clear-top flags and isForceLogin. Otherwise the
                        // widgets are reloaded to show the saved order.
                        if (isChangeLanguage) {
                            isChangeLanguage = false;
                            new SharedPreferenceHelper(UserSettingActivity.this).remove("isLang");
                            new SharedPreferenceHelper(UserSettingActivity.this).remove("json_lang_ata");

                            try {

                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("isForceLogin", true);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            getDashbaordWidget();
                        }


                    }


                }


            }


            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                // On failure the dialog closes and the screen stays in edit mode with the user's
                // edits intact, so saving can be retried.
                stopprogressdialog();
                ConstantData.ErrorMessage(UserSettingActivity.this, t);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen loses the foreground.
        hideSoftKeyboardRunnable(this);
    }


}

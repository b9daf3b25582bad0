/*
 * Shows one vehicle log record, taken from the application's shared model slot, and lets the user
 * edit, archive, delete, share or open it as a PDF. onCreate builds the toolbar and then calls
 * initViews, which picks unit labels, applies write-access limits, may fetch the full record from
 * the server, and renders it through setData. setData fills every field and then calls
 * setCustomValue, which decides whether the bottom tab bar and a Custom tab appear. The bar's
 * visibility is stored as its tag so the keyboard listener can restore it. Results from the
 * editor, delete screen, notes screen and attachment pickers all come back through
 * onActivityResult, which either reuses the edited record from the shared slot or fetches it
 * again.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityVehicleLogPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.VhicleLogsDataResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.ActionView.ActionId;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's item listener so that a pick in the action menu opened from the
 * toolbar arrives in onClick.
 */
public class VehicleLogPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    ActivityVehicleLogPreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Record currently on screen. It is replaced by the detail fetch, by a saved edit and by notes
     * or attachment results, and it is read by every toolbar action.
     */
    VehicleLogsData vehicleLogsData;
    ContractorApplication contractorApplication;
    /**
     * Module entry for "vehicle_logs". Its can_write value switches the whole screen between
     * read-only and full-access behaviour, and it supplies the title, module key and web page used
     * by the share and archive calls.
     */
    Modules menuModule;
    /**
     * Request code for the editor. onActivityResult also compares against the literal 100, which
     * is the same value.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Set in initViews before any detail fetch, so getVehicleLogDetail must not run before
     * initViews.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = ActivityVehicleLogPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) this.getApplicationContext();
        // Fetched before setToolbar and initViews because both read the module name and
        // permissions from it.
        menuModule = contractorApplication.getModule("vehicle_logs");
        setToolbar();
        initViews();
        // open tab selected name
        try {
            // A caller may ask for a starting tab by name. Any lookup failure, such as an unknown
            // name, is caught and printed, and the default Details tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                String tabName = getIntent().getStringExtra("Tab");
                try {
                    TabLayout.Tab currentTab = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName));
                    Objects.requireNonNull(currentTab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. On close it shows them again only
        // if setData recorded them as visible (tag 1). The 15 ms delay posts the change after the
        // keyboard's own layout pass.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }

            }
        });
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            // isBaseOpen is set before launching so that repeated taps do not open the editor or
            // the action sheet more than once.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Hands the current record to the editor through the same application-level slot
                // that initViews reads from.
                application.setModelType(vehicleLogsData);
                int tab = 0;
                try {
                    TabLayout.Tab selectedtab = binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition());
                    Object tabTag = Objects.requireNonNull(Objects.requireNonNull(selectedtab).getTag());
                    // Tells the editor to open on its second tab when the Custom tab is selected
                    // here. Otherwise it opens on tab 0. A missing tab or tag throws inside the
                    // try and keeps tab 0.
                    if (tabTag.equals("Custom")) {
                        tab = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(new Intent(this, EditVehicleLogActivity.class).putExtra("IsFromPreview", true).putExtra("Tab", tab), REQ_CODE_EDIT_ACTION);
            }
        });

        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });

        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        // The caller must place a VehicleLogsData in the shared slot before starting this screen.
        // With anything else, including null, the activity finishes at once.
        if (application.getModelType() instanceof VehicleLogsData) {
            vehicleLogsData = (VehicleLogsData) application.getModelType();
            // When the user's temperature_scale setting equals "1", imperial labels (gallons,
            // miles) are used. Otherwise metric labels (liters, km) are used. A null settings
            // object also falls to metric.
            if (SettingsManagerKt.userSettings(this) != null && SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
                binding.tvLabelFuelAdded.setText(languageHelper.getStringFromString("Fuel Added (Gallon)"));
                binding.tvLabelStart.setText(languageHelper.getStringFromString("Start (Miles)"));
                binding.tvLabelStop.setText(languageHelper.getStringFromString("Stop (Miles)"));
            } else {
                binding.tvLabelFuelAdded.setText(languageHelper.getStringFromString("Fuel Added (Liter)"));
                binding.tvLabelStart.setText(languageHelper.getStringFromString("Start (km)"));
                binding.tvLabelStop.setText(languageHelper.getStringFromString("Stop (km)"));

            }
            if (SettingsManagerKt.userSettings(this) != null && SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
                binding.tvLableTotalDistance.setText(languageHelper.getStringFromString("Total Distance (Miles)"));
            } else {
                binding.tvLableTotalDistance.setText(languageHelper.getStringFromString("Total Distance (km)"));

            }
            initTabViews();
            mAPIService = ConstantData.getAPIService(this);
            binding.incDescriptionSection.tvDescSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_purpose));

            try {
                // An empty can_write marks read-only access. The action buttons are hidden and a
                // no-access note is shown: the short message when has_company_access is set, the
                // long one otherwise. Attachments become a read-only empty list.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the intent asks for details, attachments are cleared first so stale files are
            // not shown. The fetch then runs while setData below renders the current data at once.
            // The response calls setData a second time.
            if (isDetail(getIntent())) {
                vehicleLogsData.setAws_files(new ArrayList<>());
                getVehicleLogDetail(vehicleLogsData.getLog_id());
            }

            setData(vehicleLogsData);

        } else {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setData(VehicleLogsData vehicleLog) {

        binding.tvLogDate.setText(vehicleLog.getLog_date());
        binding.tvEmployee.setText(vehicleLog.getFullname());
        // The employee row and its contact shortcut appear only when a name was filled in. The
        // contact popup opens in view mode with contact_id "0".
        if (!checkIsEmpty(binding.tvEmployee)) {
            checkDirectoryAccessForEye(binding.ivEyeEmployee, "2");
            show(binding.llEmployee);
            binding.ivEyeEmployee.setOnClickListener(view -> {
                Intent intent = new Intent(this, ContactDetailPopup.class);
                intent.putExtra("id", vehicleLog.getDirectory_id());
                intent.putExtra("contact_id", "0");
                intent.putExtra("isEdit", false);
                startActivity(intent);
            });
        } else {
            hide(binding.llEmployee);
        }
        binding.tvVehicle.setText(vehicleLog.getVehicle_name());
        // Mileage is shown when either end is non-empty and not "0". For example, start "120" with
        // end "0" passes, while "0" and "" together blank all three mileage fields.
        if ((!vehicleLog.getStart_mileage().isEmpty() && !vehicleLog.getStart_mileage().equalsIgnoreCase("0")) || (!vehicleLog.getEnd_mileage().isEmpty() && !vehicleLog.getEnd_mileage().equalsIgnoreCase("0"))) {

            binding.tvStartMileage.setText(vehicleLog.getStart_mileage());
            binding.tvStopMileage.setText(vehicleLog.getEnd_mileage());
            int averageMileage = 0;
            // A non-integer average such as "12.5" throws here and leaves averageMileage at 0, so
            // the total is blanked, the same as a zero or negative value.
            try {
                averageMileage = Integer.parseInt(vehicleLog.getAvg_mileage());
            } catch (Exception e) {
                e.getStackTrace();
            }

            if (averageMileage > 0) {
                binding.tvTotal.setText(vehicleLog.getAvg_mileage());
            } else {
                binding.tvTotal.setText("");
            }
            // With no stop reading, the trip is treated as in progress. The start value is
            // replaced by "En Route" and its label becomes a distance label in the user's units.
            if (checkIdIsEmpty(binding.tvStopMileage)) {
                binding.tvStartMileage.setText(languageHelper.getStringFromString("En Route"));
                if (SettingsManagerKt.userSettings(this) != null && SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
                    binding.tvLabelStart.setText(languageHelper.getStringFromString("Distance (Miles)"));
                } else {
                    binding.tvLabelStart.setText(languageHelper.getStringFromString("Distance (km)"));

                }
            } else {
                if (SettingsManagerKt.userSettings(this) != null && SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
                    binding.tvLabelStart.setText(languageHelper.getStringFromString("Start (Miles)"));
                } else {
                    binding.tvLabelStart.setText(languageHelper.getStringFromString("Start (km)"));

                }
            }
        } else {
            binding.tvStartMileage.setText("");
            binding.tvStopMileage.setText("");
            binding.tvTotal.setText("");
        }
        binding.tvHoursUsed.setText("");
        // "0" and "0.00" show blank. Other values are truncated to whole hours, so "3.9" shows
        // "3". A non-numeric value leaves the blank set just above.
        if (vehicleLog.getHours_used().equalsIgnoreCase("0") || vehicleLog.getHours_used().equalsIgnoreCase("0.00")) {
            binding.tvHoursUsed.setText("");
        } else {
            try {
                int hours = (int) Float.parseFloat(vehicleLog.getHours_used());
                binding.tvHoursUsed.setText(String.valueOf(hours));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each maintenance field stores "0" when unset, and that value is shown as blank rather
        // than as text.
        if (vehicleLog.getFuel_added().equalsIgnoreCase("0")) {
            binding.tvFuelAdded.setText("");
        } else {
            binding.tvFuelAdded.setText(vehicleLog.getFuel_added());
        }
        if (vehicleLog.getOil_changed_note().equalsIgnoreCase("0")) {
            binding.tvLastOilChanges.setText("");
        } else {
            binding.tvLastOilChanges.setText(vehicleLog.getOil_changed_note());
        }
        if (vehicleLog.getTire_rotation_note().equalsIgnoreCase("0")) {
            binding.tvLastTireChanges.setText("");
        } else {
            binding.tvLastTireChanges.setText(vehicleLog.getTire_rotation_note());
        }
        if (vehicleLog.getNeed_maintenance_note().equalsIgnoreCase("0")) {
            binding.tvNeedsMaintenance.setText("");
        } else {
            binding.tvNeedsMaintenance.setText(vehicleLog.getNeed_maintenance_note());
        }
        if (!checkIdIsEmpty(vehicleLog.getProject_name())) {
            binding.tvProject.setText(vehicleLog.getProject_name());
            show(binding.llProject);
        } else {
            hide(binding.llProject);
        }
        // The jump-to-project icon needs read access to projects and an all-digit project id. The
        // click re-checks the id with checkIdIsEmpty and puts a ProjectData with only the id into
        // the shared slot before opening the project preview.
        if (hasAccessReadWithEnable("projects") && vehicleLog.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(view -> {
                if (!checkIdIsEmpty(vehicleLog.getProject_id())) {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(vehicleLog.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", vehicleLog.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }
        binding.tvStartLocation.setText(vehicleLog.getStart_location());
        binding.tvDestination.setText(vehicleLog.getDestination());
        binding.tvTollsLabel.setText(languageHelper.getStringFromString("Tolls"));
        if (checkIdIsEmpty(vehicleLog.getTolls())) {
            binding.tvTolls.setText("");
        } else {
            try {
                // Cleared first so that a zero or negative toll stays blank. A non-numeric toll
                // throws NumberFormatException, which is caught and also blanks the field. A
                // positive value such as "5.50" is passed through sriteZeros and formatted with
                // the current currency sign.
                binding.tvTolls.setText("");
                if (Double.parseDouble(vehicleLog.getTolls()) > 0) {
                    try {
                        String value = sriteZeros(vehicleLog.getTolls());
                        binding.tvTolls.setText(currentCurrencySign + CustomNumberFormat.formatValue(value));
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.tvTolls.setText("");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvTolls.setText("");
            }
        }
        if (checkIsEmpty(vehicleLog.getPurpose())) {
            binding.incDescriptionSection.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriptionSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSection.tvDescSection.setText(vehicleLog.getPurpose());
        }
        // Reads vehicleLogsData rather than the parameter, so every caller assigns the field
        // before calling setData.
        setCommonNotes();
        binding.incCreateByTextview.tvCreatedBy.setText(
                languageHelper.getCreatedBy(vehicleLog.getDate_added(),
                        vehicleLog.getTime_added(),
                        vehicleLog.getAdded_by_username()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setVisibility(View.GONE);
        // Runs after every value above is set, so it sees the final text, including "En Route" and
        // the blanks chosen for zero values.
        checkTextViewEmpty(binding.tvLogDate);
        checkTextViewEmpty(binding.tvVehicle);
        checkTextViewEmpty(binding.tvStartMileage);
        checkTextViewEmpty(binding.tvStopMileage);
        checkTextViewEmpty(binding.tvTotal);
        checkTextViewEmpty(binding.tvStartLocation);
        checkTextViewEmpty(binding.tvDestination);
        checkTextViewEmpty(binding.tvTolls);
        checkTextViewEmpty(binding.tvHoursUsed);
        checkTextViewEmpty(binding.tvFuelAdded);
        checkTextViewEmpty(binding.tvLastOilChanges);
        checkTextViewEmpty(binding.tvLastTireChanges);
        checkTextViewEmpty(binding.tvNeedsMaintenance);
        // The maintenance block is hidden only when all four of its fields are empty. It must be
        // checked after the checkTextViewEmpty calls above.
        if (checkIsEmpty(binding.tvFuelAdded) && checkIsEmpty(binding.tvLastOilChanges) && checkIsEmpty(binding.tvLastTireChanges) && checkIsEmpty(binding.tvNeedsMaintenance)) {
            binding.llMaintenance.setVisibility(View.GONE);
        } else {
            binding.llMaintenance.setVisibility(View.VISIBLE);
        }
        // The attachment view needs the module, project and log ids before attachments are set so
        // that uploads from it are filed under this record.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(vehicleLog.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(vehicleLog.getLog_id());
        // With write access, the editable view gets the record's files or an empty list. Without
        // it, the read-only view gets the record's list as it stands.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (vehicleLog.getAws_files() != null && !vehicleLog.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(vehicleLog.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(vehicleLog.getAws_files());
        }
        // Runs last because it decides the tab bar's visibility, which is stored as its tag
        // straight afterwards.
        setCustomValue(vehicleLog);
        // remember tab visibility so the keyboard listener can restore it

        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Shows the Custom tab only if at least one defined custom field has a usable stored value and
     * the application allows reading custom fields. Otherwise the tab bar is hidden and any Custom
     * tab is removed.
     */
    private void setCustomValue(VehicleLogsData vehicleLog) {
        boolean isCustomFieldVisible = false;
        if (vehicleLog.getForm_array() != null) {
            // Walks the field definitions and looks each one up by name in form_array. A value
            // counts when its trimmed text is neither empty nor "[]". A "select" field also needs
            // a value that checkIdIsEmpty does not treat as empty.
            for (int i = 0; i < vehicleLog.getCustom_field_form_json_decode().size(); i++) {
                if (vehicleLog.getForm_array().has(vehicleLog.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // getAsString throws for values that are not JSON primitives. The catch
                        // skips that field and the loop goes on.
                        String data = vehicleLog.getForm_array().get(vehicleLog.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!data.isEmpty() && !data.equalsIgnoreCase("[]")) {
                            if (vehicleLog.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                if (!checkIdIsEmpty(data)) {
                                    isCustomFieldVisible = true;
                                }
                            } else {
                                isCustomFieldVisible = true;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isCustomFieldVisible && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(vehicleLog.getCustom_field_form_json_decode(), vehicleLog.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            // Appends the Custom tab at the end only once, so repeated calls from setData and the
            // custom-field refresh do not duplicate it.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * The Details tab is added as selected. The listener switches between the scroll view and the
     * custom container by reading each tab's tag, so a tab without a tag makes requireNonNull
     * throw NullPointerException.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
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

    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    private void setCommonNotes() {
        // In read-only mode the notes are shown in preview only. In full-access mode the notes
        // view also gets the record id, project id and module so that it can add notes for this
        // log.
        if (checkIdIsEmpty(menuModule.getCan_write())) { // read only mode if true
            binding.incCommonNoteLayout.editCommonNotes.setNotes(vehicleLogsData.getNotes_data(), false);
            binding.incCommonNoteLayout.editCommonNotes.setPreviewMode(true);
        } else { // full access mode if false
            binding.incCommonNoteLayout.editCommonNotes.setNotesPreviewMode(vehicleLogsData.getNotes_data());
            binding.incCommonNoteLayout.editCommonNotes.setRecordId(vehicleLogsData.getLog_id());
            binding.incCommonNoteLayout.editCommonNotes.setProjectId(vehicleLogsData.getProject_id());
            binding.incCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
            binding.incCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);
        }
    }

    /**
     * Shows a progress dialog and requests the full record with the action name, company id, user
     * id and log id. On success the response replaces vehicleLogsData and is rendered. Custom
     * field definitions are then refreshed, and on completion setCustomValue runs again and the
     * tab bar tag is recorded again.
     */
    public void getVehicleLogDetail(String log_id) {
        startprogressdialog();
        Call<VhicleLogsDataResponce> call = mAPIService.get_vehicle_logs_detail("get_vehicle_log_detail", application.getCompany_id(), application.getUser_id(), log_id);
        call.enqueue(new Callback<VhicleLogsDataResponce>() {
            @Override
            public void onResponse(@NonNull Call<VhicleLogsDataResponce> call, @NonNull Response<VhicleLogsDataResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        vehicleLogsData = response.body().getData();
                        setData(vehicleLogsData);
                        ApiCallHandler.getInstance().initCallForCustomFields(VehicleLogPreviewActivity.this,
                                true, () -> {
                                    setCustomValue(vehicleLogsData);
                                    binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                                });
                    } else if (response.body() != null) {
                        ContractorApplication.showToast(VehicleLogPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VhicleLogsDataResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                // Network failures keep the screen open with whatever was already rendered and
                // show an error message.
                ConstantData.ErrorMessage(VehicleLogPreviewActivity.this, t);
            }
        });
    }

    /**
     * Builds the action sheet from the module's action list each time it opens. Delete is visible
     * only when the logged-in user's allow_delete_module_items is "1". The archive label follows
     * the current is_deleted flag, so it reflects any toggle made earlier.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> actions = ActionView.getActionList(ActionView.ModuleClass.vehicle_log);
        for (int i = 0; i < actions.size(); i++) {
            ActionView action = actions.get(i);
            if (action.getId() == ActionId.delete.getId()) {
                if (UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1")) {
                    action.setVisible(true);
                } else {
                    action.setVisible(false);
                }
            }
            if (action.getId() == ActionId.archive_this_item.getId()) {
                if (vehicleLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                    action.setActionName("Archive This Item");
                } else {
                    action.setActionName("Change Status to Active");
                }
            }
            actionList.add(action);
        }
        return actionList;
    }

    /**
     * Dispatches the chosen action. Delete and edit return through onActivityResult, while sharing
     * and archiving are handled by the shared API helpers.
     */
    @Override
    public void onClick(ActionView action) {
        if (action.getId() == ActionId.share_file.getId()) {
            getpdfUrl(this, "vehicle_log", vehicleLogsData.getLog_id(), "", vehicleLogsData.getEmail_subject());
        } else if (action.getId() == ActionId.view_email_pdf.getId()) {
            Intent pdfintent = new Intent(this, PDFViewActivty.class);
            pdfintent.putExtra("screen", "vehical_log");
            pdfintent.putExtra("id", vehicleLogsData.getLog_id());
            pdfintent.putExtra("title", menuModule.getModule_name());
            pdfintent.putExtra("subject", vehicleLogsData.getEmail_subject());
            pdfintent.putExtra("company_estimate_id", vehicleLogsData.getLog_id());
            // The project context is passed only for a non-empty id other than "0". Otherwise an
            // empty project id is sent with isProjectVisible false.
            if (!vehicleLogsData.getProject_id().isEmpty() && !vehicleLogsData.getProject_id().equalsIgnoreCase("0")) {
                pdfintent.putExtra("isProjectVisible", true);
                pdfintent.putExtra("project_id", vehicleLogsData.getProject_id());
            } else {
                pdfintent.putExtra("isProjectVisible", false);
                pdfintent.putExtra("project_id", "");

            }
            startActivity(pdfintent);
        } else if (action.getId() == ActionId.delete.getId()) {
            Intent intent;
            intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "vehicle_logs");
                intent.putExtra("key", vehicleLogsData.getLog_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 210 is handled in onActivityResult, where result code 10 marks a
            // completed delete.
            startActivityForResult(intent, 210);
        } else if (action.getId() == ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), vehicleLogsData.getLog_id());
        }else if (action.getId() == ActionId.archive_this_item.getId()) {
            // Archiving an active item ("0") asks for confirmation first and then sends "1".
            // Restoring an archived item sends "0" with no dialog.
            if (vehicleLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        }
    }
    /**
     * After the server call succeeds, the local is_deleted flag is flipped rather than refetched,
     * so the next action menu shows the opposite label. A refresh event is posted for list screens
     * listening on EventBus.
     */
    public void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, vehicleLogsData.getLog_id(), menuModule.getModule_key(), is_deleted, message -> {
            if (vehicleLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                vehicleLogsData.setIs_deleted("1");
            } else {
                vehicleLogsData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshVehicleLogs", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to the attachment view first, whatever the request code.
        // Uploaded files replace the record's aws_files list.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> uploadedFiles) {
                if (vehicleLogsData != null) {
                    vehicleLogsData.setAws_files(uploadedFiles);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // When the editor reports a save and left a VehicleLogsData in the shared slot,
                // that object is rendered directly with no network call, and the editor's tab name
                // is re-selected. Any other RESULT_OK from the editor refetches the record by id.
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof VehicleLogsData) {
                        VehicleLogsData modelTemp = (VehicleLogsData) application.getModelType();
                        if (modelTemp != null) {
                            vehicleLogsData = modelTemp;
                            setData(vehicleLogsData);
                            if (data.hasExtra("Tab")) {
                                String tabName = data.getStringExtra("Tab");
                                try {
                                    TabLayout.Tab currentTab = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName));
                                    Objects.requireNonNull(currentTab).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            return;
                        }
                    }
                    getVehicleLogDetail(vehicleLogsData.getLog_id());
                } else {
                    getVehicleLogDetail(vehicleLogsData.getLog_id());
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled editor can still report which tab it was on, so the same tab is selected
            // here.
            if (data != null && data.hasExtra("Tab")) {
                String tabName = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab currentTab = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName));
                    Objects.requireNonNull(currentTab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == 122) {
            // Result code 122 from the editor (request 100) closes this preview as well.
            if (requestCode == 100) {
                onBackPressed();
            }
        }

        if (requestCode == 210) {
            // A confirmed delete posts a list refresh, refreshes the dashboard if one is
            // registered, and leaves this screen because the record no longer exists.
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshVehicleLogs", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }
               onBackPressed();
            }
        }
        // A notes screen may return the full list in "data", which is used directly. Without it
        // the notes are fetched again, but only when the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList temp_notes_list = (ArrayList) data.getSerializableExtra("data");
                if (temp_notes_list != null) {
                    vehicleLogsData.setNotes_data(temp_notes_list);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(vehicleLogsData.getLog_id())) {
                getCommonNotes();
            }
        }
    }

    /**
     * Fetches notes for this log and module and re-renders them through setCommonNotes, which
     * reads the updated field.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, vehicleLogsData.getLog_id(), menuModule.getModule_key(), temp_notes_list -> {
            vehicleLogsData.setNotes_data(temp_notes_list);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen loses focus so that it does not stay open over
        // the next screen.
        hideSoftKeyboardRunnable(this);
    }

}

/*
 * Shows a read-only preview of one vehicle log record taken from the shared application model. It
 * fills the labelled fields, the maintenance block, the purpose, notes, attachments and an
 * optional custom-field tab, and offers edit and action-sheet operations. onCreate binds the
 * views, setToolbar wires the toolbar clicks, and initViews loads the record, picks the units and
 * access mode, then calls setData. For detail intents getVehicleLogDetail refetches the record and
 * calls setData again. Edits, deletes, note changes and attachment uploads return through
 * onActivityResult, which replaces the held vehicleLogsData and redraws.
 */
package com.torvenor.vehicle_log;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.VhicleLogsDataResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleLogPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Request code for the edit screen. onActivityResult matches it to reload after a save, or to
     * close this preview when the result is 122. Delete uses the literal 210 and notes use 5555.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    LanguageHelper languageHelper;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.ll_maintenance)
    LinearLayout ll_maintenance;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.tv_log_date)
    CustomTextView tv_log_date;
    @BindView(R.id.tv_employee)
    CustomTextView tv_employee;
    @BindView(R.id.tv_vehicle)
    CustomTextView tv_vehicle;
    @BindView(R.id.tv_start_mileage)
    CustomTextView tv_start_mileage;
    @BindView(R.id.tv_stop_mileage)
    CustomTextView tv_stop_mileage;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_start_location)
    CustomTextView tv_start_location;
    @BindView(R.id.tv_destination)
    CustomTextView tv_destination;
    @BindView(R.id.tv_tolls_label)
    CustomTextView tv_tolls_label;
    @BindView(R.id.tv_tolls)
    CustomTextView tv_tolls;
    @BindView(R.id.tv_hours_used)
    CustomTextView tv_hours_used;
    @BindView(R.id.tv_fuel_added)
    CustomTextView tv_fuel_added;
    @BindView(R.id.tv_last_oil_changes)
    CustomTextView tv_last_oil_changes;
    @BindView(R.id.tv_last_tire_changes)
    CustomTextView tv_last_tire_changes;
    @BindView(R.id.tv_needs_maintenance)
    CustomTextView tv_needs_maintenance;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.tv_label_start)
    CustomTextView tv_label_start;
    @BindView(R.id.tv_label_stop)
    CustomTextView tv_label_stop;
    @BindView(R.id.tv_label_fuel_added)
    CustomTextView tv_label_fuel_added;

    /**
     * The record on screen; it is replaced after a detail fetch or an edit, and getActionMenu,
     * onClick and ChangeActiveToAchive read its log id and is_deleted flag.
     */
    VehicleLogsData vehicleLogsData;
    /**
     * Permissions of the "vehicle_logs" module; an empty can_write switches notes and attachments
     * to read-only and hides the action buttons.
     */
    Modules menuModule;
    ContractorApplication contractorApplication;
    private APIService mAPIService;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    /**
     * Logged-in user; only its main-admin flag is read, to decide whether the delete action is
     * visible.
     */
    User loginUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* CALLED WHEN CREATED */
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind so the ids resolve, and languageHelper must
        // exist before setToolbar because the title text comes from it.
        setContentView(R.layout.activity_vehicle_log_preview);
        /* BIND VIEWS FROM LAYOUT */
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(VehicleLogPreviewActivity.this, getClass());
        setToolbar();
        initViews();
        try {
            if (getIntent().hasExtra("Tab")) {
                String from = getIntent().getStringExtra("Tab");
                try {
                    // The "Tab" extra names a tab, and getTabIndex turns that name into a
                    // position. When no tab is found, requireNonNull throws and the catch keeps
                    // the current selection.
                    Objects.requireNonNull(bottom_tabs.getTabAt(BaseActivity.getTabIndex(bottom_tabs, from))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. On close they come back only when
        // the tag is 1, which setData and the detail callback set only while the bar was visible,
        // so a log without custom values keeps it hidden. The 15 ms delayed post applies the
        // change after the keyboard close event.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    new Handler(getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });

    }

    /**
     * DECLARE TOOLBAR VIEWS
     */
    private void setToolbar() {
        // Re-reads views already bound by ButterKnife; the result is the same objects.
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_vehicle_log));

        iv_action_edit.setOnClickListener(v -> {
            // isBaseOpen, from the base class, is set before launching, so further taps while it
            // is true open no second edit screen or sheet.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The record travels through the application model rather than the intent;
                // onActivityResult reads the edited record back from the same slot.
                application.setModelType(vehicleLogsData);
                int tab = 0;
                try {
                    Object tabTag = Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
                    // The "Tab" extra is 1 when the selected tab's tag is "Custom" and 0
                    // otherwise. A null tab or tag throws and leaves 0.
                    tab = Objects.requireNonNull(tabTag).equals("Custom") ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent in = new Intent(VehicleLogPreviewActivity.this, EditVehicleLogActivity.class);
                in.putExtra("IsFromPreview", true);
                in.putExtra("Tab", tab);
                startActivityForResult(in, REQ_CODE_EDIT_ACTION);
            }
        });
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet is rebuilt from getActionMenu on each tap, so delete visibility and
                // the archive label reflect the current is_deleted value.
                new ActionBottomDialogFragment(getActionMenu(), VehicleLogPreviewActivity.this).show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * INITIALIZE VIEW OBJECTS WITH DATA
     */
    private void initViews() {
        // instanceof is false for null as well as for other model types, so in either case the
        // screen finishes before any view is filled.
        if (application.getModelType() instanceof VehicleLogsData) {
            vehicleLogsData = (VehicleLogsData) application.getModelType();
        } else {
            finish();
            return;
        }

        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();

        // A temperature_scale of "1" selects gallon and mile labels. Any other value, or no user
        // settings, selects liter and km labels; setData repeats the same test for the distance
        // label.
        if (application.getUserSetting() != null && application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1")) {
            tv_label_fuel_added.setText(languageHelper.getStringFromString("Fuel Added (Gallon)"));
            tv_label_start.setText(languageHelper.getStringFromString("Start Miles"));
            tv_label_stop.setText(languageHelper.getStringFromString("Stop Miles"));
        } else {
            tv_label_fuel_added.setText(languageHelper.getStringFromString("Fuel Added (Liter)"));
            tv_label_start.setText(languageHelper.getStringFromString("Start Km."));
            tv_label_stop.setText(languageHelper.getStringFromString("Stop Km."));
        }

        // Must run before setData so the Details tab and the tab listener exist before
        // setCustomValue adds or removes the Custom tab.
        initTabViews();
        menuModule = contractorApplication.getModule("vehicle_logs");
        mAPIService = ConstantData.getAPIService();
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_purpose));
        try {
            // Without write access the action row is hidden and the no-access message shown: the
            // short message when company access is set, the long one when it is empty. Attachments
            // start read-only and empty. Any exception here is printed and the screen continues.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setReadOnlyView(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For detail intents the cached files are cleared and a fresh copy is requested. setData
        // below still draws the cached record at once, and the fetch callback redraws when the
        // server answers.
        if (isDetail(getIntent())) {
            vehicleLogsData.setAws_files(new ArrayList<>());
            getVehicleLogDetail(vehicleLogsData.getLog_id());
        }
        setData(vehicleLogsData);
    }

    /**
     * SET DATA ON VIEW OBJECTS
     */
    private void setData(VehicleLogsData vehicleLogsData) {


        tv_log_date.setText(vehicleLogsData.getLog_date());
        tv_employee.setText(vehicleLogsData.getFullname());
        tv_vehicle.setText(vehicleLogsData.getVehicle_name());

        // The mileage block is blanked only when both start and end are empty or "0". For example,
        // start "0" with end "" blanks all three, while start "120" with end "0" shows both.
        if ((vehicleLogsData.getStart_mileage().isEmpty() || vehicleLogsData.getStart_mileage().equalsIgnoreCase("0"))
                && (vehicleLogsData.getEnd_mileage().isEmpty() || vehicleLogsData.getEnd_mileage().equalsIgnoreCase("0"))) {
            tv_start_mileage.setText("");
            tv_stop_mileage.setText("");
            tv_total.setText("");
        } else {
            tv_start_mileage.setText(vehicleLogsData.getStart_mileage());
            tv_stop_mileage.setText(vehicleLogsData.getEnd_mileage());
            int tot_miles;
            try {
                // The total comes from avg_mileage only when it parses as a positive int: "45"
                // shows, while "45.5" fails to parse and, like "0" or "-3", leaves it blank.
                tot_miles = Integer.parseInt(vehicleLogsData.getAvg_mileage());
            } catch (Exception e) {
                e.getStackTrace();
                tot_miles = 0;
            }
            if (tot_miles > 0) {
                tv_total.setText(vehicleLogsData.getAvg_mileage());
            } else {
                tv_total.setText("");
            }
            // When the stop mileage counts as empty, the start field is overwritten with "En
            // Route" and its label becomes the distance label. Otherwise the start label is
            // restored, which matters when setData redraws after an edit.
            if (checkIdIsEmpty(tv_stop_mileage)) {
                tv_start_mileage.setText(languageHelper.getStringFromString("En Route"));
                if (application.getUserSetting() != null && application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1")) {
                    tv_label_start.setText(languageHelper.getStringFromString("Distance Miles"));
                } else {
                    tv_label_start.setText(languageHelper.getStringFromString("Distance Km."));
                }
            } else if (application.getUserSetting() != null && application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1")) {
                tv_label_start.setText(languageHelper.getStringFromString("Start Miles"));
            } else {
                tv_label_start.setText(languageHelper.getStringFromString("Start Km."));
            }
        }

        // Preset to blank so a parse failure leaves it empty. "0" and "0.00" stay blank, and other
        // values are cast to int, dropping the fraction: "3.75" shows "3", and "0.5" shows "0".
        tv_hours_used.setText("");
        if (!vehicleLogsData.getHours_used().equalsIgnoreCase("0") && !vehicleLogsData.getHours_used().equalsIgnoreCase("0.00")) {
            try {
                float a = Float.parseFloat(vehicleLogsData.getHours_used());
                int b = (int) a;
                tv_hours_used.setText(String.valueOf(b));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_hours_used.setText("");
        }

        // These four fields compare against exactly "0", so a value such as "0.00" is still
        // displayed.
        if (vehicleLogsData.getFuel_added().equalsIgnoreCase("0")) {
            tv_fuel_added.setText("");
        } else {
            tv_fuel_added.setText(vehicleLogsData.getFuel_added());
        }
        if (vehicleLogsData.getOil_changed_note().equalsIgnoreCase("0")) {
            tv_last_oil_changes.setText("");
        } else {
            tv_last_oil_changes.setText(vehicleLogsData.getOil_changed_note());
        }
        if (vehicleLogsData.getTire_rotation_note().equalsIgnoreCase("0")) {
            tv_last_tire_changes.setText("");
        } else {
            tv_last_tire_changes.setText(vehicleLogsData.getTire_rotation_note());
        }
        if (vehicleLogsData.getNeed_maintenance_note().equalsIgnoreCase("0")) {
            tv_needs_maintenance.setText("");
        } else {
            tv_needs_maintenance.setText(vehicleLogsData.getNeed_maintenance_note());
        }

        tv_project.setText(vehicleLogsData.getProject_name());

        tv_start_location.setText(vehicleLogsData.getStart_location());

        tv_destination.setText(vehicleLogsData.getDestination());

        tv_tolls_label.setText(languageHelper.getStringFromString("Tolls"));
        // Tolls show only when the value parses to more than zero. It then goes through sriteZeros
        // and CustomNumberFormat, prefixed with the currency sign. "0", "-2" or unparseable text
        // leave it blank, as does any formatting exception.
        if (BaseActivity.checkIdIsEmpty(vehicleLogsData.getTolls())) {
            tv_tolls.setText("");
        } else {
            try {
                double tol = Double.parseDouble(vehicleLogsData.getTolls());
                if (tol > 0) {
                    try {
                        String tol_ = sriteZeros(vehicleLogsData.getTolls());
                        tv_tolls.setText(currentCurrencySign + CustomNumberFormat.formatValue(tol_));
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                        tv_tolls.setText("");
                    }
                } else {
                    tv_tolls.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_tolls.setText("");
            }
        }

        // The purpose section is removed from the layout when the purpose is empty, instead of
        // showing an empty row.
        if (checkIsEmpty(vehicleLogsData.getPurpose())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(vehicleLogsData.getPurpose());
        }

        setCommonNotes();

        tv_created_by.setText(languageHelper.getCreatedBy(vehicleLogsData.getDate_added(), vehicleLogsData.getTime_added(), vehicleLogsData.getAdded_by_username()));
        // The same created-by line is written to both the details and the custom tab, so it is
        // visible whichever tab is selected.
        tv_created_by_custom.setText(languageHelper.getCreatedBy(vehicleLogsData.getDate_added(), vehicleLogsData.getTime_added(), vehicleLogsData.getAdded_by_username()));

        // Runs only after every field has its final text, including the blanks set above.
        BaseActivity.checkTextViewEmpty(tv_log_date);
        BaseActivity.checkTextViewEmpty(tv_vehicle);
        BaseActivity.checkTextViewEmpty(tv_start_mileage);
        BaseActivity.checkTextViewEmpty(tv_stop_mileage);
        BaseActivity.checkTextViewEmpty(tv_total);
        BaseActivity.checkTextViewEmpty(tv_project);
        BaseActivity.checkTextViewEmpty(tv_start_location);
        BaseActivity.checkTextViewEmpty(tv_destination);
        BaseActivity.checkTextViewEmpty(tv_tolls);
        BaseActivity.checkTextViewEmpty(tv_hours_used);
        BaseActivity.checkTextViewEmpty(tv_fuel_added);
        BaseActivity.checkTextViewEmpty(tv_last_oil_changes);
        BaseActivity.checkTextViewEmpty(tv_last_tire_changes);
        BaseActivity.checkTextViewEmpty(tv_needs_maintenance);
        BaseActivity.checkTextViewEmpty(tv_employee);

        // The maintenance block is hidden when all four of its values are empty, tested after the
        // checkTextViewEmpty pass above.
        if (checkIsEmpty(tv_fuel_added) && checkIsEmpty(tv_last_oil_changes) && checkIsEmpty(tv_last_tire_changes) && checkIsEmpty(tv_needs_maintenance)) {
            ll_maintenance.setVisibility(View.GONE);
        } else {
            ll_maintenance.setVisibility(View.VISIBLE);
        }


        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(vehicleLogsData.getProject_id());
        attachmentViewPreview.setPrimary_id(vehicleLogsData.getLog_id());
        // With write access the attachments are editable, getting the record's files or an empty
        // list when they are null or empty. Without it they go read-only with the files as they
        // stand.
        if (!BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
            if (vehicleLogsData.getAws_files() != null && !vehicleLogsData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(vehicleLogsData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(vehicleLogsData.getAws_files());
        }
        setCustomValue(vehicleLogsData);

        // Must follow setCustomValue, which decides the bar's visibility: the tag becomes 1 when
        // visible and 0 otherwise, for the keyboard listener.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }


    /**
     * SET CUSTOM FIELD DATA
     */

    private void setCustomValue(VehicleLogsData vehicleLogsData) {

        // A custom value counts when any field of the decoded form has a key in form_array whose
        // string is not blank after trim. Values Gson can't give as a string throw, are printed
        // and skipped.
        boolean isValueAvailable = false;

        if (vehicleLogsData.getForm_array() != null) {


            // The decoded field list must be non-null whenever form_array is non-null, since it is
            // iterated here without a check.
            for (int i = 0; i < vehicleLogsData.getCustom_field_form_json_decode().size(); i++) {

                if (vehicleLogsData.getForm_array().has(vehicleLogsData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!vehicleLogsData.getForm_array().get(vehicleLogsData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isValueAvailable = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The Custom tab is shown only when some value exists and the application allows reading
        // custom fields; otherwise the whole bar is hidden and the tab removed by name.
        if (!isValueAvailable || !application.isReadCustomFields()) {
            bottom_tabs.setVisibility(View.GONE);
            BaseActivity.removeTab(bottom_tabs, "Custom");
        } else {
            bottom_tabs.setVisibility(View.VISIBLE);
            customFieldsView.createCustomFields(vehicleLogsData.getCustom_field_form_json_decode(), vehicleLogsData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            // setData runs again after fetches and edits, so the tab is appended at the end only
            // when one named "Custom" is not already present, which prevents duplicates.
            if (!BaseActivity.isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        }

    }

    /**
     * INITIALIZE AND HANDLE CLICK EVENTS ON CUSTOM TABS
     */
    private void initTabViews() {

        // Only the Details tab is added here; setCustomValue adds or removes the Custom tab later.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their tag, case-insensitively, not by their visible text, so
                // every tab must carry a tag of "Details" or "Custom".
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

    /**
     * CALLS WHEN CLICK ON DETAILS TAB
     */
    private void onDetailsTabSelect() {
        // The two tabs swap the details scroll view and the custom-field container, so only one of
        // them is visible at a time.
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    /**
     * CALLS WHEN CLICK ON CUSTOM TAB
     */
    private void onCustomTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    private void setCommonNotes() {
        // With write access the notes open in an editable preview bound to the log id, project id
        // and module. Without it they are shown plain, with no record binding. Rerun whenever
        // notes_data changes.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(vehicleLogsData.getNotes_data());
            editCommonNotes.setRecordId(vehicleLogsData.getLog_id());
            editCommonNotes.setProjectId(vehicleLogsData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(vehicleLogsData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * GET VEHICLE LOGS DATA FROM SERVER
     */
    public void getVehicleLogDetail(String log_id) {
        // The progress dialog is stopped in both callbacks. A success flag of "1" replaces the
        // held record, redraws it, then refreshes the custom-field definitions through
        // ApiCallHandler and reruns setCustomValue and the tab tag in its callback.
        startprogressdialog();
        Call<VhicleLogsDataResponce> callstaff = mAPIService.get_vehicle_logs_detail("get_vehicle_log_detail", application.getCompany_id(), application.getUser_id(), log_id);
        callstaff.enqueue(new Callback<VhicleLogsDataResponce>() {

            @Override
            public void onResponse(Call<VhicleLogsDataResponce> call, Response<VhicleLogsDataResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        vehicleLogsData = response.body().getData();
                        setData(vehicleLogsData);
                        ApiCallHandler.getInstance().initCallForCustomFields(VehicleLogPreviewActivity.this, true, () -> {
                            setCustomValue(vehicleLogsData);
                            bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
                        });
                    } else {
                        // Any other success flag shows the server message and closes the preview,
                        // since the record can't be shown.
                        ContractorApplication.showToast(VehicleLogPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<VhicleLogsDataResponce> call, Throwable t) {
                stopprogressdialog();
                // On network failure only an error is shown, and the preview keeps the cached
                // record drawn by initViews.
                ConstantData.ErrorMessage(VehicleLogPreviewActivity.this, t);
            }
        });

    }

    /**
     * CREATE OPTIONS MENU VIA FUNCTION
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionMenus = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.vehicle_log);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionMenuView = actionList.get(i);
            if (actionMenuView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only when the user's main-admin flag is exactly "1".
                actionMenuView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionMenuView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // An is_deleted of "0" means the item is active, so the action offers archiving;
                // any other value offers restoring it to active.
                if (vehicleLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionMenuView.setActionName("Archive This Item");
                } else {
                    actionMenuView.setActionName("Change Status to Active");
                }
            }
            actionMenus.add(actionMenuView);
        }
        return actionMenus;
    }

    /**
     * CALLS WHEN CLICK ON POPUP MENU ITEM
     */
    @Override
    public void onClick(ActionView action) {
        if (action.getId() == ActionView.ActionId.share_file.getId()) {
            // Actions are told apart by id. Share builds a PDF link, while view_email_pdf opens
            // the PDF screen with the log id as both id and estimate id.
            getpdfUrl(VehicleLogPreviewActivity.this, "vehicle_log", vehicleLogsData.getLog_id(), "", vehicleLogsData.getEmail_subject());
        } else if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(context, PDFViewActivty.class);
            intent.putExtra("screen", "vehical_log");
            intent.putExtra("id", vehicleLogsData.getLog_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", vehicleLogsData.getEmail_subject());
            intent.putExtra("company_estimate_id", vehicleLogsData.getLog_id());
            // A project id of "" or "0" means no project, so the PDF screen hides the project and
            // gets an empty id.
            if (vehicleLogsData.getProject_id().isEmpty() || vehicleLogsData.getProject_id().equalsIgnoreCase("0")) {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            } else {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", vehicleLogsData.getProject_id());
            }
            startActivity(intent);
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            Intent i = new Intent(VehicleLogPreviewActivity.this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "vehicle_logs");
                i.putExtra("key", vehicleLogsData.getLog_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request 210 pairs with result 10 in onActivityResult, which treats it as a completed
            // delete.
            startActivityForResult(i, 210);
        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(VehicleLogPreviewActivity.this,menuModule.getModule_key(),menuModule.getWeb_page(),vehicleLogsData.getLog_id());
        } else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active item asks for confirmation and sends "1"; restoring an archived
            // item sends "0" with no dialog.
            if (vehicleLogsData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(VehicleLogPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        }
    }

    public void ChangeActiveToAchive(String Isdelete) {
        // On success the local is_deleted is flipped from its current value, not taken from
        // Isdelete, so the next action sheet shows the opposite label. A refreshVehicleLogs event
        // is posted so lists can reload.
        CommonApisCalls.ChangeActiveToAchieve(VehicleLogPreviewActivity.this, vehicleLogsData.getLog_id(), menuModule.getModule_key(), Isdelete, result -> {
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

    /**
     * CALLS WHEN ANY ACTIVITY CALL FOR RESULT FINISH
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* CALLS WHEN ACTIVITY RESULT CALLED */
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first, since it handles its own picker
        // requests. A successful upload replaces the record's file list so a later redraw keeps
        // it.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (vehicleLogsData != null) {
                    vehicleLogsData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {

            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit with a VehicleLogsData in the model is redrawn from that object
                // without a network call, then the returned tab is selected. Any other RESULT_OK
                // from the edit screen refetches from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof VehicleLogsData) {


                    VehicleLogsData vehicleLogdata1 = (VehicleLogsData) application.getModelType();

                    if (vehicleLogdata1 != null) {
                        vehicleLogsData = vehicleLogdata1;
                        setData(vehicleLogdata1);
                        if (data.hasExtra("Tab")) {
                            String from = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(bottom_tabs.getTabAt(BaseActivity.getTabIndex(bottom_tabs, from))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        getVehicleLogDetail(vehicleLogsData.getLog_id());
                    }
                } else {
                    getVehicleLogDetail(vehicleLogsData.getLog_id());
                }
            }


        } else if (resultCode == RESULT_CANCELED) {

            // A cancelled result only restores the tab the child screen reported, leaving the data
            // unchanged.
            if (data != null && data.hasExtra("Tab")) {
                String from = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(BaseActivity.getTabIndex(bottom_tabs, from))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 122) {
            // Result 122 from the edit screen closes this preview as well.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                onBackPressed();
            }
        }

        // After a confirmed delete, lists and the dashboard, when present, are refreshed and the
        // preview closes, since the record no longer exists.
        if (requestCode == 210 && resultCode == 10) {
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

        // The notes screen either returns the updated list, which replaces notes_data, or nothing.
        // In that case notes are fetched again when the log id is not empty.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList mNotelist = (ArrayList) data.getSerializableExtra("data");
                if (mNotelist != null) {
                    vehicleLogsData.setNotes_data(mNotelist);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(vehicleLogsData.getLog_id())) {
                    getCommonNotes();
                }
            }
        }

    }

    private void getCommonNotes() {
        // Fetches the notes for this log and module, stores them on the record and redraws the
        // notes view.
        CommonApisCalls.getNote(context, vehicleLogsData.getLog_id(), menuModule.getModule_key(), notes_data -> {
            vehicleLogsData.setNotes_data(notes_data);
            setCommonNotes();
        });
    }

    /**
     * CALLS WHEN ACTIVITY GONE IN PAUSE MODE
     */
    @Override
    protected void onPause() {
        /* CALLS WHEN ACTIVITY GO TO BACKGROUND */
        super.onPause();
        // Hides the soft keyboard when the screen leaves the foreground.
        hideSoftKeyboardRunnable(VehicleLogPreviewActivity.this);
    }
}

/*
 * Shows one equipment log record read-only, with a Details tab and an optional Custom tab for
 * custom field values. The record comes from the application's shared model slot. When the intent
 * asks for detail, the record is first reloaded from the server. The equipmentData field is the
 * single copy that the detail fetch, the edit result, the notes results and the attachment uploads
 * all replace or update before the screen is redrawn. The toolbar opens the edit screen or an
 * action sheet (share PDF, view PDF, delete, share link, archive or restore), and onActivityResult
 * routes each returned result back into the view. The inherited isBaseOpen flag is set before
 * either toolbar screen opens, so repeated taps are ignored while it stays true.
 */
package com.torvenor.ui.activity.equipment_log;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.ActivityEquipmentLogsPreviewBinding;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EquipmentUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentLogsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Cast from the application context; supplies the logged-in user and the module permissions.
     */
    ContractorApplication contractorApplication;

    /**
     * Its main-admin flag decides whether the delete action is visible in the action sheet.
     */
    User loginUserData;

    LanguageHelper languageHelper;
    /**
     * Request code for the edit screen; onActivityResult matches it to redraw the edited record or
     * reload it from the server.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    private APIService mAPIService;
    /**
     * The record on screen; it is replaced by the detail fetch or by the edited copy, and the
     * callbacks read whatever it holds at that moment.
     */
    EquipmentData equipmentData;

    /**
     * Permissions for the "equipment_logs" module; an empty can_write switches attachments and
     * notes to read-only and hides the action buttons.
     */
    Modules menuModule;

    ActivityEquipmentLogsPreviewBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setToolbar and initViews, because both attach listeners
        // and text to its views.
        binding = ActivityEquipmentLogsPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        // initViews creates the Details tab, so the tab requested below is looked up only after
        // the tabs exist.
        initViews();

        try {
            // The "Tab" extra holds a tab name; a name with no matching tab makes requireNonNull
            // throw, which is caught, and the current tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                String textName = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, textName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the bottom tab bar while the keyboard is open, so the bar does not sit above the
        // keyboard.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                // The tag holds 1 only when setData or the custom-field callback found the bar
                // visible, so closing the keyboard never reveals a bar that was meant to stay
                // hidden.
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    // The show is posted 15 ms later on the main looper rather than applied at
                    // once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    private void setToolbar() {
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_equipment_log));
        binding.incEditHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            // A second tap is ignored while the flag is still set, so the edit screen cannot be
            // opened twice.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Puts the current record in the shared slot for the edit screen; onActivityResult
                // later reads the edited record back from the same slot.
                application.setModelType(equipmentData);

                int selectedTab = 0;
                try {
                    // The edit screen gets 1 when the selected tab is tagged "Custom" and 0
                    // otherwise; a missing tab or tag throws, and the caught exception leaves 0.
                    selectedTab = Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(
                        new Intent(this, EditEquipmentLogsActivity.class)
                                .putExtra("Tab",selectedTab)
                                .putExtra("IsFromPreview", true),
                        REQ_CODE_EDIT_ACTION
                );
            }
        });

        binding.incEditHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The menu is rebuilt on every open, so the archive label always matches the
                // current is_deleted value.
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });

        // The back arrow goes through onBackPressed, so the caller still receives result code 71.
        binding.incEditHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        // Without an EquipmentData in the shared slot, the activity finishes and the rest of the
        // setup is skipped.
        if (application.getModelType() instanceof EquipmentData) {
            equipmentData = (EquipmentData) application.getModelType();
        } else {
            finish();
            return;
        }
        menuModule = contractorApplication.getModule("equipment_logs");


        mAPIService = ConstantData.getAPIService();
        // A temperature_scale of "1" selects the gallon label; any other value, or no user
        // setting, selects liters.
        if (application.getUserSetting() != null && application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1")) {
            binding.tvLabelFuelAdded.setText(languageHelper.getStringFromString("Fuel Added (Gallon)"));
        } else {
            binding.tvLabelFuelAdded.setText(languageHelper.getStringFromString("Fuel Added (Liter)"));
        }
        binding.incNotSection.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.items_needing_repair_or_maintenance));


        // The Details tab must exist before setData runs, so that a Custom tab added by
        // setCustomValue comes after it.
        initTabViews();

        try {
            // An empty can_write means no write access; the no-access text is the short message
            // when company access is set and the long one when it is not.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                }
                // Hides the inherited action button row and switches attachments to read-only with
                // an empty list until data arrives.
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a detail request the attachment list is cleared and the full record is fetched;
        // otherwise the record already in the slot is drawn at once.
        if (isDetail(getIntent())) {
            equipmentData.setAws_files(new ArrayList<>());
            getEquipmentDetail(equipmentData.getLog_id());
        } else {
            setData(equipmentData);
        }


    }


    private void setData(EquipmentData equipmentData) {
        binding.tvEquipment.setText(equipmentData.getEquipment_name());
        binding.tvLogDate.setText(equipmentData.getUsed_date());
        binding.tvProject.setText(equipmentData.getProject_name());
        binding.tvEmployee.setText(equipmentData.getOperator_name());

        // Hours that cannot be parsed stay 0.0, so the total below still computes.
        double beginhour = 0.0;
        try {
            beginhour = Double.parseDouble(equipmentData.getBegin_hours().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double endhour = 0.0;
        try {
            endhour = Double.parseDouble(equipmentData.getEnd_hours().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // Example: begin "120.5" and end "128" give a total of 7.5 before rounding.
        double totalHours = endhour - beginhour;
        // Only the exact strings "0" and "" count as missing; "0.00" goes to the else branch and
        // is shown as "0" after the suffix is stripped.
        if ((equipmentData.getBegin_hours().equalsIgnoreCase("0") || equipmentData.getBegin_hours().equalsIgnoreCase("")) && (equipmentData.getEnd_hours().equalsIgnoreCase("0") || equipmentData.getEnd_hours().equalsIgnoreCase(""))) {
            binding.tvBeginningHours.setText("");
            binding.tvEndingHours.setText("");
            binding.tvTotal.setText("");

        } else {

            // Trailing ".00" or ".0" is removed, so "125.00" and "125.0" both show "125", while
            // "125.50" is left unchanged.
            binding.tvBeginningHours.setText(equipmentData.getBegin_hours().replaceAll("\\.00$", "").replaceAll("\\.0$", ""));
            binding.tvEndingHours.setText(equipmentData.getEnd_hours().replaceAll("\\.00$", "").replaceAll("\\.0$", ""));

            // A zero or negative total, such as end 100 against begin 110, leaves the total blank.
            if (totalHours > 0) {
                binding.tvTotal.setText(getRoundedSingletdecimalValue(totalHours));
            } else {
                binding.tvTotal.setText("");
            }

            // No ending hours yet: the equipment is still in use
            if (checkIdIsEmpty(binding.tvEndingHours)) {
                // With no ending hours, the beginning field shows "In Use" with the label "Hours",
                // and any computed total is cleared.
                binding.tvBeginningHours.setText(languageHelper.getStringFromString("In Use"));
                binding.tvBeginningHoursLabel.setText(languageHelper.getStringFromString("Hours"));
                binding.tvTotal.setText("");
            }
        }

        // Only the value "1" checks either inspection box; the row holding them is hidden when
        // both are unchecked.
        binding.rbWater.setChecked(equipmentData.getWater_inspected().equalsIgnoreCase("1"));
        binding.rbLube.setChecked(equipmentData.getLube_inspected().equalsIgnoreCase("1"));

        if (binding.rbLube.isChecked() || binding.rbWater.isChecked()) {
            binding.llWaterLube.setVisibility(View.VISIBLE);
        } else {
            binding.llWaterLube.setVisibility(View.GONE);
        }

        // Only the exact value "0" is blanked; other values such as "0.0" are shown as stored.
        if (equipmentData.getFuel_added().equalsIgnoreCase("0")) {
            binding.tvFuelAdded.setText("");
        } else {
            binding.tvFuelAdded.setText(equipmentData.getFuel_added());
        }


        binding.tvLastOilChanges.setText(equipmentData.getOil_changed_date());
        binding.tvOilEngineHours.setText(equipmentData.getHours_oil_changed());

        binding.tvLastTireChanges.setText(equipmentData.getSchedule_maintenance_date());
        binding.tvTireEngineHours.setText(equipmentData.getHours_schedule_maintenance());

        // The notes section appears only when the record has notes.
        if (checkIsEmpty(equipmentData.getNotes())) {
            binding.incNotSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNotSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNotSection.tvSectionNotes.setText(equipmentData.getNotes());
        }

        setCommonNotes();

        // The same created-by line is written on both tabs, so it stays visible whichever tab is
        // selected.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(equipmentData.getDate_added(), equipmentData.getTime_added(), equipmentData.getFullname()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(equipmentData.getDate_added(), equipmentData.getTime_added(), equipmentData.getFullname()));

        // These run after every value is final, including the "In Use" override above.
        checkTextViewEmpty(binding.tvLogDate);
        checkTextViewEmpty(binding.tvEquipment);
        checkTextViewEmpty(binding.tvEmployee);
        checkTextViewEmpty(binding.tvBeginningHours);
        checkTextViewEmpty(binding.tvEndingHours);
        checkTextViewEmpty(binding.tvTotal);

        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvFuelAdded);

        checkTextViewEmpty(binding.tvLastOilChanges);
        checkTextViewEmpty(binding.tvOilEngineHours);
        checkTextViewEmpty(binding.tvLastTireChanges);
        checkTextViewEmpty(binding.tvTireEngineHours);

        // The maintenance block is hidden only when all five of these fields are empty and neither
        // inspection box is checked.
        if (checkIsEmpty(binding.tvFuelAdded) && checkIsEmpty(binding.tvLastOilChanges) && checkIsEmpty(binding.tvLastTireChanges) && checkIsEmpty(binding.tvOilEngineHours) && checkIsEmpty(binding.tvTireEngineHours) && !binding.rbLube.isChecked() && !binding.rbWater.isChecked()) {
            binding.llMaintenance.setVisibility(View.GONE);
        } else {
            binding.llMaintenance.setVisibility(View.VISIBLE);
        }


        // The module, project and log id are given to the attachment view before its file list is
        // set.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(equipmentData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(equipmentData.getLog_id());

        // With write access, attachments are editable and an empty list stands in for null or
        // empty files; without it, the raw list is shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if(equipmentData.getAws_files()!=null && !equipmentData.getAws_files().isEmpty()){
                binding.attachmentViewPreview.setAttachments(equipmentData.getAws_files());
            }else{
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(equipmentData.getAws_files());
        }
        // Runs before the tab-bar tag below is set, so the tag reflects whether the Custom tab
        // ended up visible.
        setCustomValue(equipmentData);
        // Remember whether the tab bar should reappear after the keyboard closes
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    private void setCustomValue(EquipmentData equipmentData) {

        // A custom field counts only if form_array has its name as a key with a value that is not
        // blank; a value that getAsString cannot read throws, is caught, and does not count.
        boolean hasCustomFieldValue = false;
        if (equipmentData.getForm_array() != null) {
            for (int i = 0; i < equipmentData.getCustom_field_form_json_decode().size(); i++) {
                if (equipmentData.getForm_array().has(equipmentData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!equipmentData.getForm_array().get(equipmentData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            hasCustomFieldValue = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The tab bar is shown only when at least one value exists and the application allows
        // reading custom fields; otherwise the bar is hidden and any Custom tab is removed, so a
        // refresh that clears the values also drops the tab.
        if (hasCustomFieldValue && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(equipmentData.getCustom_field_form_json_decode(), equipmentData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            // setData can run several times (after a fetch, an edit, or the custom-field
            // callback); this check keeps the Custom tab from being added twice.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }


    }

    private void initTabViews() {
        // Details is always the first tab; Custom, when present, is appended after it.
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatch goes by the tab tag, not by its text; a tab with a null tag throws
                // here.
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
        // The two tab panels are mutually exclusive; exactly one of them is visible at a time.
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);

    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }


    private void setCommonNotes() {
        // With write access, notes are shown in an interactive preview tied to this record,
        // project and module, so notes can be added; otherwise they are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(equipmentData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(equipmentData.getLog_id());
            binding.incEditCommonNote.editCommonNotes.setProjectId(equipmentData.getProject_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(equipmentData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
        }
    }


    public void getEquipmentDetail(String log_id) {
        // The progress dialog is dismissed in both callbacks before anything else runs.
        startprogressdialog();

        Call<EquipmentUpdateResponce> mService = mAPIService.get_equipment_log_detail("get_equipment_log_detail", application.getCompany_id(), application.getUser_id(), log_id);
        mService.enqueue(new Callback<EquipmentUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<EquipmentUpdateResponce> call, @NonNull Response<EquipmentUpdateResponce> response) {

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On success "1" the fetched record replaces the field and is drawn; any
                        // other success value shows the server message and closes the screen.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            equipmentData = response.body().getData();
                            setData(equipmentData);

                            // Custom field definitions are loaded after the record is drawn; the
                            // callback then reruns setCustomValue and refreshes the tab-bar tag
                            // for the keyboard listener.
                            ApiCallHandler.getInstance().initCallForCustomFields(EquipmentLogsPreviewActivity.this, true, () -> {
                                setCustomValue(equipmentData);
                                binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                            });

                        } else {
                            ContractorApplication.showToast(EquipmentLogsPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EquipmentUpdateResponce> call, @NonNull Throwable t) {
                // A network failure shows an error toast and closes the screen; an unsuccessful
                // HTTP response or a null body only dismisses the dialog and leaves the screen as
                // it is.
                stopprogressdialog();
                ContractorApplication.showErrorToast(EquipmentLogsPreviewActivity.this, t);
                finish();
            }
        });
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionItems = new ArrayList<>();
        // Starts from the module's action list; delete is shown only to main admins (flag "1"),
        // and the archive item's label depends on is_deleted.
        ArrayList<ActionView> moduleActions = ActionView.getActionList(ActionView.ModuleClass.equipment_log);
        for (int i = 0; i < moduleActions.size(); i++) {
            ActionView item = moduleActions.get(i);
            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (equipmentData.getIs_deleted().equalsIgnoreCase("0")) {
                    item.setActionName("Archive This Item");
                } else {
                    item.setActionName("Change Status to Active");
                }
            }
            actionItems.add(item);
        }
        return actionItems;
    }

    /**
     * archive is "1" to archive and "0" to restore.
     */
    public void ChangeActiveToAchive(String archive) {
        CommonApisCalls.ChangeActiveToAchieve(this, equipmentData.getLog_id(), menuModule.getModule_key(), archive, s -> {
            // On success the local is_deleted flag is flipped, so the next action sheet shows the
            // opposite label.
            if (equipmentData.getIs_deleted().equalsIgnoreCase("0")) {
                equipmentData.setIs_deleted("1");
            } else {
                equipmentData.setIs_deleted("0");
            }
            try {
                // The event tells listening list screens to reload; the post is wrapped so that an
                // exception there does not escape the success callback.
                EventBus.getDefault().post(new DefaultEvent("refreshEquipmentLogs", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(ActionView view) {
        // Each action id maps to one branch; ids not listed fall through and do nothing.
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this,"equipment_log", equipmentData.getLog_id(), "", equipmentData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent newform = new Intent(this, PDFViewActivty.class);
            newform.putExtra("screen", "equipment_log");
            newform.putExtra("id", equipmentData.getLog_id());
            newform.putExtra("title", menuModule.getModule_name());
            newform.putExtra("subject", equipmentData.getEmail_subject());
            // Project details go to the PDF viewer only when the project id is neither empty nor
            // "0".
            if (!equipmentData.getProject_id().isEmpty() && !equipmentData.getProject_id().equalsIgnoreCase("0")) {
                newform.putExtra("isProjectVisible", true);
                newform.putExtra("project_id", equipmentData.getProject_id());
            } else {
                newform.putExtra("isProjectVisible", false);
                newform.putExtra("project_id", "");
            }
            startActivity(newform);
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "equipment_logs");
                intent.putExtra("key", equipmentData.getLog_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 210 pairs with result code 10 in onActivityResult, which marks a
            // completed delete.
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this,menuModule.getModule_key(), menuModule.getWeb_page(), equipmentData.getLog_id());
        } else if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record asks for confirmation first; restoring an archived one
            // runs at once without a dialog.
            if (equipmentData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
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

    @Override
    public void onBackPressed() {
        // Result code 71 is returned for every exit through this method, including the back arrow
        // and the close after a delete.
        setResult(71);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first offered to the attachment view; after a successful upload, the
        // returned list replaces the record's attachments so later redraws keep the files.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode,resultCode,data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> uploadedFileList) {
                if(equipmentData!=null){
                    equipmentData.setAws_files(uploadedFileList);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit is redrawn from the shared slot; a missing flag, missing data, or a
                // slot holding another type triggers a reload from the server instead.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof EquipmentData) {
                    EquipmentData editedData = (EquipmentData) application.getModelType();
                    if (editedData != null) {
                        equipmentData = editedData;
                        setData(equipmentData);
                        // Reselects the tab the edit screen reports, using the same name-based
                        // lookup as in onCreate.
                        if (data.hasExtra("Tab")) {
                            String tab_text = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab_text))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        getEquipmentDetail(equipmentData.getLog_id());
                    }
                } else {
                    getEquipmentDetail(equipmentData.getLog_id());
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit changes no data; only the reported tab is reselected.
            if (data != null && data.hasExtra("Tab")) {
                String tab_text = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab_text))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // After a confirmed delete, list screens and the dashboard are told to refresh, and the
        // screen closes with result 71.
        if (requestCode == 210 && resultCode == 10) {
            EventBus.getDefault().post(new DefaultEvent("refreshEquipmentLogs", ""));
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // A returned notes list replaces the record's notes and redraws them; with no list, notes
        // are fetched again only when the log id is not empty.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesDataArrayList = (ArrayList) data.getSerializableExtra("data");
                if(notesDataArrayList!=null) {
                    equipmentData.setNotes_data(notesDataArrayList);
                    setCommonNotes();
                }
            }else{
                if(!checkIdIsEmpty(equipmentData.getLog_id())){
                    getCommonNotes();
                }
            }
        }
    }

    private void getCommonNotes() {
        // Fetches the record's notes from the server and redraws the notes section with them.
        CommonApisCalls.getNote(context,equipmentData.getLog_id(),menuModule.getModule_key(), notesDataArrayList -> {
            equipmentData.setNotes_data(notesDataArrayList);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}

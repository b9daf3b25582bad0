/*
 * Runs the edit screen for a daily log as a set of fragment pages, where a view pager is driven by
 * bottom tabs. There are six fixed pages plus a custom-fields page when the application allows
 * writing custom fields. Saving first validates the details, people and custom-field data. If
 * images are waiting to upload, it goes through an upload activity and comes back through
 * onActivityResult. Otherwise it merges every fragment's record into one request that adds or
 * updates the log, depending on whether an existing log was handed in. Shared fields data,
 * isApiCall and the save button's enabled state tie the save, back and result paths together.
 */
package com.torvenor.daily_logs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.daily_logs.tab_fagments.DetailsDailyLogFragment;
import com.torvenor.daily_logs.tab_fagments.EquipmentDailyLogFragment;
import com.torvenor.daily_logs.tab_fagments.FilesDailyLogFragment;
import com.torvenor.daily_logs.tab_fagments.MaterialDailyLogFragment;
import com.torvenor.daily_logs.tab_fagments.NotesDailyLogFragment;
import com.torvenor.daily_logs.tab_fagments.PeopleDailyLogFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.DailyLogmodules;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailyLogsUpdateResponse;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most work goes to the tab fragments; this activity collects their records, checks them and sends
 * the request.
 */
public class EditDailyLogActivity extends TimerBaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.bottom_tabs)
    public CustomLanguageTabLayout bottomTabs;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * Pages are added in the same order as the tabs, because onTabSelected uses the tab position
     * directly as the page index.
     */
    PagerAdapter pagerAdapter;

    /**
     * Each fragment is created once in initFragTab and kept here so save, validation and back
     * handling can query it even when its page is off screen.
     */
    DetailsDailyLogFragment detailsDailyLogFragment;
    PeopleDailyLogFragment peopleDailyLogFragment;
    EquipmentDailyLogFragment equipmentDailyLogFragment;
    MaterialDailyLogFragment materialDailyLogFragment;
    NotesDailyLogFragment notesDailyLogFragment;
    FilesDailyLogFragment filesDailyLogFragment;
    CustomFieldsFragment customFieldsFragment;

    /**
     * Holds the log being edited, taken from the application's model type; null means a new log is
     * being added. After a successful save it is replaced by the server's copy.
     */
    DailyLogsData data;
    /**
     * The "daily_logs" module entry; it supplies the module key for uploads, the module id for
     * requests and the argument for the custom fields fragment.
     */
    public Modules menuModule;

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;


    /**
     * Only read in onBackPressed here; when it is true, leaving an existing log shows the
     * save-changes dialog.
     */
    public boolean saveChanges = false;
    /**
     * Set once getModuleRefList succeeds; onBackWithExit then returns RESULT_OK instead of
     * RESULT_CANCELED.
     */
    public boolean isApiCall = false;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_daily_log_activity);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(EditDailyLogActivity.this, getClass());
        // initViews has to run before initFragTab, because CustomFieldsFragment.newInstance reads
        // menuModule. initFragTab has to run before initViewPager, which adds those fragment
        // instances.
        initViews();
        setListeners();
        initFragTab();
        initViewPager();

        // The bottom tabs are hidden while the soft keyboard is open. When the keyboard closes,
        // they reappear after a 15 ms delay and the focused view loses focus.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    if (isOpen) {
                        bottomTabs.setVisibility(View.GONE);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> bottomTabs.setVisibility(View.VISIBLE), 15);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If no view has focus, requireNonNull throws; the catch only
                                    // logs it.
                                    Objects.requireNonNull(getCurrentFocus()).clearFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

        try {
            // An int "Tab" extra preselects a tab. An out-of-range index makes getTabAt return
            // null, requireNonNull throws, and the default first tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        menuModule = application.getModule("daily_logs");
        textTitle.setText(languageHelper.getStringFromString("Daily Log"));
        // instanceof is false for null or for another model type, so data stays null and the
        // screen works in add mode.
        if (application.getModelType() instanceof DailyLogsData) {
            data = (DailyLogsData) application.getModelType();
        }
    }


    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());
        // The button is disabled before saving so a double tap can't send two requests. The
        // response, failure, abort and onActivityResult paths enable it again.
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                saveData();
            }
        });
    }

    private void initFragTab() {
        detailsDailyLogFragment = new DetailsDailyLogFragment();
        peopleDailyLogFragment = new PeopleDailyLogFragment();
        equipmentDailyLogFragment = new EquipmentDailyLogFragment();
        materialDailyLogFragment = new MaterialDailyLogFragment();
        notesDailyLogFragment = new NotesDailyLogFragment();
        filesDailyLogFragment = new FilesDailyLogFragment();
        // Created whether or not the custom tab is added, so after onCreate the null checks on
        // this field elsewhere never skip it.
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }


    private void initViewPager() {
        bottomTabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // Page order here is details, people, notes, material, equipment, files, custom. It must
        // match the tab indices 0 to 6 below.
        pagerAdapter.addFragment(detailsDailyLogFragment, "Details");
        pagerAdapter.addFragment(peopleDailyLogFragment, "Details");
        pagerAdapter.addFragment(notesDailyLogFragment, "Notes");
        pagerAdapter.addFragment(materialDailyLogFragment, "MTL");
        pagerAdapter.addFragment(equipmentDailyLogFragment, "EQUIP");
        pagerAdapter.addFragment(filesDailyLogFragment, "Files");
        // The same permission check guards both the page and its tab, so the tab count and page
        // count stay equal at six or seven.
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        viewPager.setAdapter(pagerAdapter);

        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Details"), 0);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("People"), 1);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Notes"), 2);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("MTL"), 3);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("EQUIP"), 4);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Files"), 5);
        if (application.isWriteCustomFields()) {
            bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Custom"), 6);
        }

        bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the matching page without a scroll animation.
                viewPager.setCurrentItem(bottomTabs.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // An offscreen limit equal to the page count keeps every fragment alive, because
        // saveRecord and isValidData call into all of them, not just the visible one.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }


    /**
     * Only an existing log can trigger the prompt. Unsaved details, pending gallery or image
     * uploads, or changed custom fields show the dialog. Any exception while checking falls
     * through to exiting.
     */
    @Override
    public void onBackPressed() {
        try {
            if (data != null) {
                if (saveChanges || detailsDailyLogFragment.isSaveChanges() || filesDailyLogFragment.isGalleryImageUpload() || filesDailyLogFragment.isImageUpload() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } else {
                onBackWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    /**
     * The positive button simulates a save tap, so it goes through the same validation and
     * disabling as a normal save. The negative button leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditDailyLogActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    /**
     * Returns the selected tab's tag and a result code. The code is RESULT_OK if this screen or
     * the notes or files fragment made a server call, and RESULT_CANCELED otherwise.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            // If the tag is missing or is not a String, the exception is logged and the intent has
            // no "Tab" extra.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isApiCall || notesDailyLogFragment.getEditCommonNotes().isApiCall() || filesDailyLogFragment.isApiCall()) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If a fragment check throws, RESULT_OK is used so the caller still treats the result
            // as a change.
            setResult(RESULT_OK, intent);
        }

        hideSoftKeyboard(EditDailyLogActivity.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SaveBtn.setClickable(true);
        SaveBtn.setEnabled(true);
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        // 12345 is the request code used by saveData. When the upload succeeds and the attachment
        // list is still in the intent map, the save continues with the rest of the record.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            try {
                ArrayList<?> uploadedAttachments = (ArrayList<?>) application.getIntentMap().get("attachments");
                if (uploadedAttachments != null) {
                    startprogressdialog();
                    saveAllData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands custom field definitions to the fragment, which builds its view from them.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFields);
        }
    }


    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    /**
     * These getters forward to the details fragment so other tab fragments can read its current
     * values.
     */
    public ProjectData getProject() {
        return detailsDailyLogFragment.getProject();
    }

    public String getFileNoteString() {
        return detailsDailyLogFragment.getFileNote();
    }

    public String getSelectedArrivalDate() {
        return detailsDailyLogFragment.getSelectedArrivalDate();
    }

    public String getSelectedTime() {
        return detailsDailyLogFragment.getSelectedTime();
    }

    /**
     * Runs after a successful save. It posts a "refreshDailyLogs" event and stores the saved log
     * in the application so the next screen can read it.
     */
    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        application.setModelType(data);
        // When opened from the preview screen, it just returns IsSaveData and the selected tab to
        // that screen.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);

            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }

            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Otherwise it opens a fresh preview. The result is RESULT_OK when the caller came
            // from the same project as the saved log, and code 71 otherwise.
            Intent intent = new Intent(EditDailyLogActivity.this, DailyLogsPreviewActivity.class);
            intent.putExtra("isDetail", false);
            startActivity(intent);
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(data.getProject_id())) {
                setResult(RESULT_OK);
            } else {
                setResult(71);
            }

            finish();
        }
    }

    /**
     * The details check runs before people and short-circuits, so people is only checked when
     * details passes. The custom fields are checked last.
     */
    private boolean isValidData() {

        if (detailsDailyLogFragment.isValidData() && peopleDailyLogFragment.isValidData()) {
        } else {
            return false;
        }

        if (customFieldsFragment != null) {
            if (customFieldsFragment.getCustomFieldsView(this) != null) {
                if (!customFieldsFragment.getCustomFieldsView(this).isValidData()) {
                    try {
                        // Moves the user to the custom tab so the missing required fields are
                        // visible. If the tab can't be found, the exception is only logged.
                        bottomTabs.getTabAt(getTabIndex(bottomTabs, "custom")).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContractorApplication.showToast(EditDailyLogActivity.this, "Please Enter Required Data.", false);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Pending images are uploaded first. The attachment list is passed through the application's
     * intent map, and control comes back in onActivityResult, which calls saveAllData.
     */
    private void saveData() {
        if (filesDailyLogFragment.isImageUpload()) {
            application.getIntentMap().put("attachments", filesDailyLogFragment.getAttachments());
            Intent intent = new Intent(context, FileUploadHelperActivity.class);
            intent.putExtra("moduleKey", menuModule.getModule_key());
            ((Activity) context).startActivityForResult(intent, 12345);
        } else {
            startprogressdialog();
            saveAllData();
        }
    }


    private void saveAllData() {

        saveRecord();
    }

    /**
     * Builds one request from every tab. putAll runs in the order details, people, material,
     * equipment, notes. If two fragments return the same key, the later value wins; for example, a
     * key from both details and notes ends up with the notes value.
     */
    private void saveRecord() {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(detailsDailyLogFragment.getDetailRecord());
        params.putAll(peopleDailyLogFragment.getPeopleRecord());
        params.putAll(materialDailyLogFragment.getMaterialRecord());
        params.putAll(equipmentDailyLogFragment.getEquipmentRecord());
        params.putAll(notesDailyLogFragment.getNoteRecord());

        // A null list from the equipment or material fragment stops the save. The button is
        // enabled again, the progress dialog is closed and nothing is sent.
        ArrayList<JsonObject> equipments_delivery_items = equipmentDailyLogFragment.getEquipmentsDileveryItem();
        if (equipments_delivery_items == null) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            stopprogressdialog();
            return;
        }
        ArrayList<JsonObject> materials_delivery_items = materialDailyLogFragment.getMatirialDileveryItem();
        if (materials_delivery_items == null) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            stopprogressdialog();
            return;
        }

        ArrayList<JsonObject> subsonJobSiteItem = peopleDailyLogFragment.getSubsonJobSiteItem();
        ArrayList<JsonObject> equipment_notes = equipmentDailyLogFragment.getEquipmentItemsUsedItem();
        ArrayList<JsonObject> material_notes = materialDailyLogFragment.getMaterialItemsUsed();
        ArrayList<JsonObject> upload_document = new ArrayList<>();

        // If collecting the files fails, attach_image is left unset and upload_document stays
        // empty, but the save still goes ahead.
        try {
            params.put("attach_image", filesDailyLogFragment.getGalleryAttachImage());
            upload_document = ConstantData.getImageJsonObject(filesDailyLogFragment.getUploadedImageList(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With no existing log the request adds one; otherwise it updates the one whose log_id is
        // sent.
        if (data == null) {
            params.put("op", "add_daily_log");
        } else {
            params.put("op", "update_daily_log");

            params.put("log_id", data.getLog_id());
        }

        // The user and company ids are put in last, so they replace any same-named values that
        // came from a fragment.
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());

        // The request is queued asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread.
        mAPIService.add_daily_log(params, upload_document, materials_delivery_items, equipments_delivery_items, material_notes, equipment_notes, subsonJobSiteItem).enqueue(new Callback<DailyLogsUpdateResponse>() {
            @Override
            public void onResponse(Call<DailyLogsUpdateResponse> call_notes, Response<DailyLogsUpdateResponse> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                // A non-2xx response or an empty body only closes the dialog and enables the
                // button again, with no message shown.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (data == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        // The server's copy replaces data, so the custom-field save below uses the
                        // log id of the record just added or updated.
                        data = response.body().getData();

                        if (customFieldsFragment != null) {
                            // Custom fields are saved after the log so they can be tied to its
                            // log_id. The toast and preview wait for that callback.
                            CommonApisCalls.saveCustomField(EditDailyLogActivity.this, customFieldsFragment.getCustomFieldsView(), data.getCustom_field_id(), data.getLog_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), (CustomFieldsResponse customFieldsResponse) -> {
                                ContractorApplication.showToast(EditDailyLogActivity.this, response.body().getMessage(), true);

                                // A null custom-field response keeps whatever custom-field values
                                // the saved log already had.
                                if (customFieldsResponse != null) {
                                    data.setCustom_field_form_json_decode(customFieldsResponse.getCustom_field_form_json_decode());
                                    data.setForm_array(customFieldsResponse.getForm_array());
                                    data.setCustom_field_id(customFieldsResponse.getCustom_field_id());
                                }

                                openPreview();
                            });

                        } else {
                            ContractorApplication.showToast(EditDailyLogActivity.this, response.body().getMessage(), true);
                            openPreview();
                        }
                    } else {
                        // A success value other than "1" shows the server's message and keeps the
                        // user on the screen to try again.
                        ContractorApplication.showToast(EditDailyLogActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<DailyLogsUpdateResponse> call_notes, Throwable t) {
                // A network or parsing failure enables the button again and lets ConstantData
                // report the error.
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditDailyLogActivity.this, t);
            }
        });
    }


    /**
     * The updates are posted to the view pager's message queue rather than run directly. Each
     * target fragment gets its part of the module data: timecards, incidents, inspection notes and
     * reference files.
     */
    public void updateModuleArrays(DailyLogmodules moduleData) {
        try {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    peopleDailyLogFragment.updateTimecardData(moduleData.getTimecards());
                    detailsDailyLogFragment.updateIncidentModules(moduleData.getIncidents());

                    notesDailyLogFragment.updateProjectInspectionNotes(moduleData);
                    filesDailyLogFragment.updateReferenceFiles(moduleData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateEquipmentItems(ArrayList<DailylogDeliveredItem> deliveredItems) {
        try {
            // Equipment delivery items are applied the same deferred way.
            viewPager.post(() -> equipmentDailyLogFragment.updateEquipmentItems(deliveredItems));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden and focus cleared when the screen pauses, so neither carries over
        // to the next screen.
        hideSoftKeyboardRunnable(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Objects.requireNonNull(getCurrentFocus()).clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Fetches one module list for the log being edited. The modules value decides which fragment
     * is updated: project_notes, inspections or incidents. With data null, the call throws, and
     * the catch closes the progress dialog.
     */
    public void getModuleRefList(final String modules) {
        startprogressdialog();
        try {
            mAPIService.getModuleRefList("get_daily_log_detail", data.getLog_id(), menuModule.getModule_id(), modules, "1", loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<DailyLogsUpdateResponse>() {
                @Override
                public void onResponse(Call<DailyLogsUpdateResponse> call_notes, Response<DailyLogsUpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Only a successful fetch marks that a server call happened, which
                            // later changes the back result to RESULT_OK.
                            isApiCall = true;
                            DailyLogsData moduleData = response.body().getData();

                            try {
                                if (modules.equals("project_notes")) {
                                    notesDailyLogFragment.updateProjectNotes(moduleData.getModules());
                                } else if (modules.equals("inspections")) {
                                    notesDailyLogFragment.updateProjectInspection(moduleData.getModules());
                                } else if (modules.equals("incidents")) {
                                    detailsDailyLogFragment.updateIncidentModules(moduleData.getModules().getIncidents());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The progress dialog is closed whether or not the fetch succeeded.
                    new Handler(Looper.getMainLooper()).post(() -> stopprogressdialog());
                }

                @Override
                public void onFailure(Call<DailyLogsUpdateResponse> call_notes, Throwable t) {
                    stopprogressdialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Tells the notes fragment to recompute what it shows after the project changes.
     */
    public void updateProjectSet() {
        if (notesDailyLogFragment != null) {
            notesDailyLogFragment.updateInNoteVisibility();
        }
    }
}

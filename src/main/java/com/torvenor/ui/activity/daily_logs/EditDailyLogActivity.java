/*
 * Edits an existing daily log or creates a new one, split across tab fragments in a pager, and
 * saves it with one add_daily_log request. onCreate binds the views, then initViews reads the
 * module and any existing log from the application, initFragTab builds the fragments, and
 * initViewPager wires them to the bottom tabs. Saving runs isValidData, then saveData, which
 * either routes attachments through FileUploadHelperActivity first or calls saveRecord directly.
 * The field data is shared state throughout: when it is null a save adds a log, otherwise it
 * updates that log, and after each successful save it holds the server's copy.
 */
package com.torvenor.ui.activity.daily_logs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CustomField;
import com.torvenor.model.DailyLogmodules;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailyLogsUpdateResponse;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.activity.daily_logs.tab_fagments.DetailsDailyLogFragment;
import com.torvenor.ui.activity.daily_logs.tab_fagments.EquipmentDailyLogFragment;
import com.torvenor.ui.activity.daily_logs.tab_fagments.FilesDailyLogFragment;
import com.torvenor.ui.activity.daily_logs.tab_fagments.MaterialDailyLogFragment;
import com.torvenor.ui.activity.daily_logs.tab_fagments.NotesDailyLogFragment;
import com.torvenor.ui.activity.daily_logs.tab_fagments.PeopleDailyLogFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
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
 * Holds every tab fragment for the whole screen's life, because both saving and leaving read state
 * from all of them, not only the visible one.
 */
public class EditDailyLogActivity extends TimerBaseActivity {
    public CustomLanguageTabLayout bottomTabs;
    DetailsDailyLogFragment detailsDailyLogFragment;
    PeopleDailyLogFragment peopleDailyLogFragment;
    EquipmentDailyLogFragment equipmentDailyLogFragment;
    MaterialDailyLogFragment materialDailyLogFragment;
    NotesDailyLogFragment notesDailyLogFragment;
    FilesDailyLogFragment filesDailyLogFragment;
    CustomViewPager viewPager;
    PagerAdapter pagerAdapter;
    CustomFieldsFragment customFieldsFragment;
    public CustomTextView SaveBtn;
    /**
     * Public dirty flag read only by onBackPressed here; while it is true, leaving an existing log
     * shows the save-changes dialog instead of closing.
     */
    public boolean saveChanges = false;
    public LanguageHelper languageHelper;

    /**
     * Null means a new log, so saveRecord sends op add_daily_log; otherwise it sends
     * update_daily_log with this log's id. The save callback replaces it with the server's
     * returned record.
     */
    public DailyLogsData data;
    /**
     * Set to true by a successful getModuleRefList; onBackWithExit then returns RESULT_OK so the
     * caller knows server data changed.
     */
    public boolean isApiCall = false;
    /**
     * The daily_logs module from the application, used for the title, the custom fields fragment,
     * the upload module key and the module id sent in requests.
     */
    public Modules menuModule;
    CustomTextView cancel, textTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_daily_log_activity);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        viewPager = findViewById(R.id.view_pager);
        bottomTabs = findViewById(R.id.bottom_tabs);
        languageHelper = new LanguageHelper(this, this.getClass());

        // The order matters: initViews sets menuModule, which initFragTab passes to
        // CustomFieldsFragment.newInstance, and the fragments must exist before initViewPager adds
        // them.
        initViews();
        setListeners();
        initFragTab();
        initViewPager();

        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            // hide the bottom tabs while the keyboard is open
            if (isOpen) {
                bottomTabs.setVisibility(View.GONE);
            } else {
                // The tabs come back 15 ms after the keyboard closes. Focus is cleared on a later
                // loop pass; when no view has focus, requireNonNull throws and the exception is
                // only logged.
                new Handler(Looper.getMainLooper()).postDelayed(() -> bottomTabs.setVisibility(View.VISIBLE
                ), 15);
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
        });

        try {
            // The Tab extra is read as an int tab index. getTabAt returns null for an index that
            // doesn't exist, which makes requireNonNull throw; the catch then leaves the default
            // first tab selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * data stays null unless the application's current model is a DailyLogsData, and that null is
     * what makes this screen add a new log rather than edit one.
     */
    private void initViews() {
        menuModule = application.getModule("daily_logs");
        textTitle.setText(menuModule.getModule_name());
        if (application.getModelType() instanceof DailyLogsData) {
            data = (DailyLogsData) application.getModelType();
        }
    }

    private void setListeners() {
        cancel.setOnClickListener(view -> onBackPressed());
        // Disabling the button blocks a second submit. It is enabled again in onActivityResult, in
        // the saveRecord early returns, or in the request callbacks.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                saveData();
            } else {
                // A failed validation drops any pending notes action, so a later successful save
                // does not replay an add-note step.
                notesDailyLogFragment.ACTION = "";
                isBaseOpen = false;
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
        // Only this fragment takes menuModule, which is why initViews must run first.
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    /**
     * Tab position maps straight to pager item, so the order of the addFragment calls must match
     * the tab indexes 0 to 6. The visible tab text comes from addTabLanguage, not from the adapter
     * titles.
     */
    private void initViewPager() {
        bottomTabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsDailyLogFragment, "Details");
        pagerAdapter.addFragment(peopleDailyLogFragment, "Details");
        pagerAdapter.addFragment(notesDailyLogFragment, "Notes");
        pagerAdapter.addFragment(materialDailyLogFragment, "MTL");
        pagerAdapter.addFragment(equipmentDailyLogFragment, "EQUIP");
        pagerAdapter.addFragment(filesDailyLogFragment, "Files");
        // The custom page and its tab are both guarded by the same isWriteCustomFields check,
        // which keeps the tab count equal to the page count: 7 when custom fields are writable,
        // otherwise 6.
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
                // Jumps straight to the page without smooth scrolling, using the selected tab's
                // position as the pager index.
                viewPager.setCurrentItem(bottomTabs.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Setting the offscreen limit to the page count (for example 7) keeps every fragment
        // alive. That way saveRecord and isValidData can read tabs the user never opened.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }


    /**
     * The prompt appears only when editing an existing log and one of the dirty checks is true.
     * Any exception in those checks, such as a missing custom fields view, falls back to exiting
     * without a prompt.
     */
    @Override
    public void onBackPressed() {
        try {
            if (data != null && (saveChanges || detailsDailyLogFragment.isSaveChanges() ||
                    filesDailyLogFragment.isGalleryImageUpload() ||
                    filesDailyLogFragment.isImageUpload() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges())) {
                changesDialog();
            } else {
                onBackWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    /**
     * Saving goes through the button click, so validation and the disable-while-saving steps run
     * the same way they do for a normal save.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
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
     * Returns the selected tab's tag as a String under Tab. The result is RESULT_OK if this
     * activity, the notes editor or the files fragment made an API call; if those checks throw, it
     * still returns RESULT_OK, and a new log or no calls gives RESULT_CANCELED.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isApiCall || notesDailyLogFragment.getEditCommonNotes().isApiCall() || filesDailyLogFragment.isApiCall())
                setResult(Activity.RESULT_OK, intent);
            else
                setResult(Activity.RESULT_CANCELED, intent);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SaveBtn.setClickable(true);
        SaveBtn.setEnabled(true);
        // Only the fragment on the current page receives the result, so a page that started
        // another activity has to still be showing when the result comes back.
        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        // 12345 is the request code saveData uses for FileUploadHelperActivity. If
        // attachments are still in the intent map, the save is run again through the
        // button with the progress dialog already shown.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            try {
                ArrayList attachments = (ArrayList) application.getIntentMap().get("attachments");
                if (attachments != null) {
                    startprogressdialog();
                    SaveBtn.performClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the custom field views from the given list; nothing happens if the fragment hasn't
     * been created yet.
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
     * These getters let other code read the details tab's project, file note, arrival date and
     * time through the activity.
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
     * Runs after a successful save in which no notes action was pending. It posts a list refresh
     * and puts the saved record back as the application's current model.
     */
    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.setModelType(data);
        // When opened from the preview, IsSaveData is false if the equipment fragment has an item
        // add pending and true otherwise. The selected tab's tag goes back with it.
        if (getIntent().hasExtra("IsFromPreview")){
            Intent intent = new Intent();
            if (equipmentDailyLogFragment.isItemAdd) {
                intent.putExtra("IsSaveData", false);
            } else {
                intent.putExtra("IsSaveData", true);
            }
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            Intent intent = new Intent(this, DailyLogsPreviewActivity.class);
            intent.putExtra("isDetail", false);
            startActivity(intent);
            // From a project screen with a matching project, for example both ids equal to 5, the
            // result is RESULT_OK. For any other case, including a log moved to another project,
            // it is result code 71. Both carry the log's project id.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equals(data.getProject_id()))
                setResult(Activity.RESULT_OK, intent.putExtra("project_id", data.getProject_id()));
            else
                setResult(71, intent.putExtra("project_id", data.getProject_id()));
            finish();
        }

    }

    /**
     * Checks run in order: details, then people, then custom fields, and the first failure stops
     * them. Only the custom fields failure switches to its tab and shows a toast.
     */
    private boolean isValidData() {
        if (!detailsDailyLogFragment.isValidData()) return false;
        if (!peopleDailyLogFragment.isValidData()) return false;

        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null &&
                !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // Selects the tab that getTabIndex finds for custom. If none is found, the
                // exception is logged and the toast still shows.
                bottomTabs.getTabAt(
                        getTabIndex(bottomTabs, "custom")
                ).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            return false;
        }
        return true;
    }

    /**
     * When the files tab has images to upload, the attachments go into the application's intent
     * map and the upload helper starts with request code 12345. Otherwise the progress dialog
     * opens and the record is sent now.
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

    private void saveRecord() {
        // Records from the tab fragments are merged in this order, and a later putAll overwrites
        // an earlier one on a shared key. For example, a key returned by both details and notes
        // keeps the notes value.
        HashMap<String, Object> rootFieldsData = new HashMap<>();
        rootFieldsData.putAll(detailsDailyLogFragment.getDetailRecord());
        rootFieldsData.putAll(peopleDailyLogFragment.getPeopleRecord());
        rootFieldsData.putAll(materialDailyLogFragment.getMaterialRecord());
        rootFieldsData.putAll(equipmentDailyLogFragment.getEquipmentRecord());
        rootFieldsData.putAll(notesDailyLogFragment.getNoteRecord());

        ArrayList<JsonObject> equipmentsDileveryItem = equipmentDailyLogFragment.getEquipmentsDileveryItem();
        // A null list from these three getters stops the save: the button is enabled again and the
        // progress dialog closed, and no request is sent. An empty list is still sent.
        if (equipmentsDileveryItem == null) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            stopprogressdialog();
            return;
        }
        ArrayList<JsonObject> matirialDileveryItem = materialDailyLogFragment.getMatirialDileveryItem();
        if (matirialDileveryItem == null) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            stopprogressdialog();
            return;
        }
        ArrayList<JsonObject> equipmentItemsUsedItem = equipmentDailyLogFragment.getEquipmentItemsUsedItem();
        if (equipmentItemsUsedItem == null) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            stopprogressdialog();
            return;
        }
        // These two lists are passed to the request without a null check.
        ArrayList<JsonObject> subsonJobSiteItem = peopleDailyLogFragment.getSubsonJobSiteItem();
        ArrayList<JsonObject> materialItemsUsed = materialDailyLogFragment.getMaterialItemsUsed();

        // If reading the gallery or uploaded images throws, images stays an empty list,
        // attach_image may be missing, and the request is still sent.
        ArrayList<JsonObject> images = new ArrayList<>();
        try {
            rootFieldsData.put("attach_image", filesDailyLogFragment.getGalleryAttachImage());
            images = ConstantData.getImageJsonObject(filesDailyLogFragment.getUploadedImageList(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data == null) {
            rootFieldsData.put("op", "add_daily_log");
        } else {
            rootFieldsData.put("op", "update_daily_log");
            rootFieldsData.put("log_id", data.getLog_id());
        }

        rootFieldsData.put("user_id", application.getUser_id());
        rootFieldsData.put("company_id", application.getCompany_id());

        // Custom field values are merged last, so their keys override any earlier ones. For a new
        // log, both the custom field id and the job id are empty strings.
        CustomFieldLayout customFieldsView = customFieldsFragment.getCustomFieldsView();
        String custom_field_id = data == null ? "" : data.getCustom_field_id();
        String job_id = data == null ? "" : data.getLog_id();
        rootFieldsData.putAll(CommonApisCalls.saveCustomField2(this, customFieldsView, custom_field_id, job_id,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));

        mAPIService.add_daily_log(
                rootFieldsData, images, matirialDileveryItem, equipmentsDileveryItem,
                materialItemsUsed, equipmentItemsUsedItem, subsonJobSiteItem
        ).enqueue(new Callback<DailyLogsUpdateResponse>() {
            @Override
            public void onResponse(Call<DailyLogsUpdateResponse> call, Response<DailyLogsUpdateResponse> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    // Success is the string 1, compared without regard to case. Any other value
                    // shows the server's message as a toast. A failed HTTP status or an empty body
                    // only re-enables the button, with no message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (data == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDdaily_logs", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshDailyLogs", ""));
                        }
                        // From here data is set, so a later save in this same screen sends
                        // update_daily_log with the returned log id instead of adding a second
                        // log.
                        data = response.body().getData();
                        // An empty ACTION means a plain save, which opens the preview. An addNote
                        // action instead saves first so the log exists, then passes the new data
                        // to the notes tab and triggers its add button, and clears ACTION so the
                        // step does not repeat.
                        if (notesDailyLogFragment.ACTION.isEmpty())
                            openPreview();
                        else {
                            notesDailyLogFragment.updateData(data);
                            if (notesDailyLogFragment.ACTION.equalsIgnoreCase("addNote")) {
                                notesDailyLogFragment.setCommonNotes();
                                notesDailyLogFragment.editCommonNotes.performAddClick();
                                notesDailyLogFragment.ACTION = "";
                            }
                        }


                    } else {
                        ContractorApplication.showToast(EditDailyLogActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<DailyLogsUpdateResponse> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditDailyLogActivity.this, t);
            }
        });
    }

    /**
     * The fragment updates are posted to the pager's message queue, so they run later on the UI
     * thread instead of inside this call.
     */
    public void updateModuleArrays(DailyLogmodules dailyLogmodules) {
        try {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    peopleDailyLogFragment.updateTimecardData(dailyLogmodules.getTimecards());
                    detailsDailyLogFragment.updateIncidentModules(dailyLogmodules.getIncidents());
                    notesDailyLogFragment.updateProjectInspectionNotes(dailyLogmodules);
                    filesDailyLogFragment.updateReferenceFiles(dailyLogmodules);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The equipment update is posted to the pager in the same way; events1 is passed through
     * unchanged.
     */
    public void updateEquipmentItems(ArrayList<DailylogDeliveredItem> events1) {
        try {
            viewPager.post(() -> equipmentDailyLogFragment.updateEquipmentItems(events1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On pause the keyboard is hidden and focus is cleared on a later pass; a missing focused view
     * is logged and ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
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
     * Loads one reference module for the current log and sends it to the tab that shows it. A
     * module name not in the four shown cases still sets isApiCall but updates nothing. data must
     * be non-null; if it is null, the exception is caught and the progress dialog closed.
     */
    public void getModuleRefList(String modules) {
        startprogressdialog();
        try {
            mAPIService.getModuleRefList("get_daily_log_detail", data.getLog_id(),
                    menuModule.getModule_id(), modules, "1",
                    application.getCompany_id(), application.getUser_id()).enqueue(new Callback<DailyLogsUpdateResponse>() {
                @Override
                public void onResponse(Call<DailyLogsUpdateResponse> call, Response<DailyLogsUpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            isApiCall = true;
                            // This local variable hides the field, so fetching reference modules
                            // does not replace the activity's record.
                            DailyLogsData data = response.body().getData();
                            try {
                                if (modules.equals("project_notes")) {
                                    notesDailyLogFragment.updateProjectNotes(data.getModules());
                                } else if (modules.equals("inspections")) {
                                    notesDailyLogFragment.updateProjectInspection(data.getModules());
                                } else if (modules.equals("incidents")) {
                                    detailsDailyLogFragment.updateIncidentModules(data.getModules().getIncidents());
                                } else if (modules.equals("safety_meeting")) {
                                    notesDailyLogFragment.updateProjectSM(data.getModules());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // On a response, the dialog is closed through a posted handler whatever the
                    // success value was; on failure it is closed directly.
                    new Handler(Looper.getMainLooper()).post(() -> stopprogressdialog());
                }

                @Override
                public void onFailure(Call<DailyLogsUpdateResponse> call, Throwable t) {
                    stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }

    /**
     * Forwards to the notes tab so its note visibility can react to the project choice; nothing
     * happens before the fragment exists.
     */
    public void updateProjectSet() {
        if (notesDailyLogFragment != null) {
            notesDailyLogFragment.updateInNoteVisibility();
        }
    }
}

/*
 * Drives a multi-tab screen that edits an existing estimate or creates a new one, and saves it in
 * a single add-or-update request. The Save button validates the pages and may first ask whether to
 * attach the customer's project. It then uploads any pending images, hands off to the items page
 * for existing estimates, and in `saveRecord` merges every page's data map into one request.
 * `estimateData` being null marks a new estimate; the server response replaces it, so later saves
 * become updates. After a successful save, `isClickSection` and the details page's `ACTION` decide
 * whether the screen stays open and refreshes its pages or moves on to the preview. Back
 * navigation checks each page's change flags before leaving.
 */
package com.torvenor.ui.activity.estimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CheckList;
import com.torvenor.model.CustomField;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SectionData;
import com.torvenor.model.TaxRateData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.activity.estimate.tab_fagments.DetailsEstimateFragment;
import com.torvenor.ui.activity.estimate.tab_fagments.FilesEstimateFragment;
import com.torvenor.ui.activity.estimate.tab_fagments.ItemsEstimateFragment;
import com.torvenor.ui.activity.estimate.tab_fagments.SoWsEstimateFragment;
import com.torvenor.ui.activity.estimate.tab_fagments.TermsEstimateFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEstimateActivity extends TimerBaseActivity {

    /**
     * Set from the user setting `default_item_view` equal to "1"; after a new estimate is added,
     * every section returned by the server is put into the application's collapsed-section map
     * when this is true.
     */
    public boolean isAllCollapsed;
    CustomTextView textTitle;
    CustomLanguageTabLayout bottom_tabs;
    CustomViewPager view_pager;
    PagerAdapter pagerAdapter;
    public CustomTextView SaveBtn;
    /**
     * Null while creating a new estimate. It is filled from the shared application model in
     * `initViews`, then replaced by the server's copy after each successful save.
     */
    public EstimateData estimateData;
    DetailsEstimateFragment detailsEstimateFragment;
    SoWsEstimateFragment soWsEstimateFragment;
    TermsEstimateFragment termsEstimateFragment;
    public ItemsEstimateFragment itemsEstimateFragment;
    public FilesEstimateFragment filesEstimateFragment;
    /**
     * Read by `onBackPressed` alongside the pages' own change flags; any true flag there shows the
     * save-changes dialog.
     */
    public boolean saveChanges = false;

    public Modules menuModule;
    /**
     * Controls what happens after a successful save. Empty or "lock" opens the preview; any other
     * non-empty value keeps this screen open and pushes the saved estimate into each page. It is
     * reset to empty whenever validation fails.
     */
    public String isClickSection = "";
    /**
     * Merged into the request only when adding a new estimate (`estimateData` null), and replaced
     * with an empty map after a save that keeps the screen open.
     */
    public HashMap<String, Object> templateParam = new HashMap<>();
    /**
     * Sent with every add or update request and emptied after a save that keeps the screen open.
     */
    public ArrayList<String> selectedSectionIds = new ArrayList<>();
    public boolean saveItem = false;
    /**
     * When returning to the preview, this flag or any of the child views' `isApiCall` flags turns
     * the result into `RESULT_OK`, so the caller can tell that something was sent to the server.
     */
    public boolean isApiCall = false;
    CustomFieldsFragment customFieldsFragment;
    /**
     * `Bundle.getString` returns null for a missing key, so this can become null when extras exist
     * but lack "whichScreen".
     */
    public String whichScreen = "";

    LanguageHelper languageHelper;
    CustomTextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        view_pager = findViewById(R.id.view_pager);
        SaveBtn = findViewById(R.id.SaveBtn);
        languageHelper = new LanguageHelper(this, getClass());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            whichScreen = extras.getString("whichScreen");
        }

        // Order matters here: `initViews` sets `menuModule`, which `initFragTab` needs to build
        // the custom-fields page. `initViewPager` then needs every fragment to exist before adding
        // it to the adapter.
        initViews();
        setListeners();
        initFragTab();
        initViewPager();

        // The bottom tabs are hidden while the soft keyboard is open. When it closes, they come
        // back after a 15 ms delay on the main looper rather than immediately.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
            }
        });
        // An optional "Tab" int extra picks the starting tab. An out-of-range index makes
        // `getTabAt` return null, `requireNonNull` then throws, and the catch leaves the default
        // tab selected.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        isAllCollapsed = SettingsManagerKt.userSettings(this).getDefault_item_view().equals("1");
        menuModule = application.getModule("estimates");
        // The screen title comes from the module record, not from a fixed string.
        textTitle.setText(menuModule.getModule_name());
        // The tab order (Details, Items, Terms, Scope, Files, then Custom only when custom fields
        // are writable) matches the adapter order in `initViewPager`. A tab's position is passed
        // straight to `setCurrentItem`, so both lists must change together.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), 2);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Scope"), 3);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), bottom_tabs.getTabCount());
        if (application.isWriteCustomFields()) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        }

        // The shared model is used only when it is an `EstimateData`. Otherwise `estimateData`
        // stays null and the screen saves with op "add_estimate".
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    /**
     * Shows a lock label when `is_lock` is "1" and hides it otherwise or when there is no
     * estimate. If `locked_by` is neither empty, "0" nor the current user, the label names the
     * locking user, or reads just "Estimate Locked" when that name is empty. In any other locked
     * case the text is set only for a primary user or the estimate's owner, yet the view is still
     * made visible. For example, with is_lock "1", locked_by "42", current user "7" and username
     * "Sam", the label reads "Estimate Locked by Sam".
     */
    public void updateLock(CustomTextView customTextView) {
        if (estimateData != null) {
            if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
                if (!estimateData.getLocked_by().equalsIgnoreCase("") && !estimateData.getLocked_by().equalsIgnoreCase("0") && !estimateData.getLocked_by().equalsIgnoreCase(application.getUser_id())) {
                    if (checkIsEmpty(estimateData.getLocked_by_username())) {
                        customTextView.setText(languageHelper.getStringFromString("Estimate Locked"));
                    } else {
                        customTextView.setText(languageHelper.getStringFromString("Estimate Locked by") + " " + estimateData.getLocked_by_username());
                    }
                } else {
                    if (UserDataManagerKt.loginUser(this).is_primary_user().equalsIgnoreCase("1") || estimateData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                        customTextView.setText(languageHelper.getStringFromString("Estimate Locked"));
                    }
                }
                customTextView.setVisibility(View.VISIBLE);
            } else {
                customTextView.setVisibility(View.GONE);
            }
        } else {
            customTextView.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());
        SaveBtn.setOnClickListener(v -> {
            try {
                // Focus is cleared and the keyboard hidden before validation. `getCurrentFocus`
                // can be null, and the resulting exception is caught.
                Objects.requireNonNull(getCurrentFocus()).clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboard(this);
            // Saving proceeds only when all pages are valid and the project field view exists. In
            // every other case the pending in-place action (`isClickSection`, `ACTION`) is dropped
            // and `isBaseOpen` is reset, so a later save starts clean.
            if (isValid() && detailsEstimateFragment.let_project != null) {
                // The project question is asked only when no project is chosen, the customer has
                // at least one project, and the static `showPopup` flag is still true. Both
                // answers clear that flag, so it is not asked again while it stays false.
                if (detailsEstimateFragment.let_project.getText().isEmpty()) {
                    if (!detailsEstimateFragment.projectCusList.isEmpty()) {
                        if (EstimatePreviewActivity.showPopup) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                            builder.setTitle(getString(R.string.cf_app_name));
                            builder.setMessage("There is a Project associated with this Customer. Do you want to assign it to this estimate now?");
                            builder.setNegativeButton("No", (di, i) -> {
                                EstimatePreviewActivity.showPopup = false;
                                saveAllData();
                            });
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EstimatePreviewActivity.showPopup = false;
                                    if (!detailsEstimateFragment.projectCusList.isEmpty()) {
                                        // A single project is assigned and saved at once. With
                                        // several projects, the picker opens instead and no save
                                        // is started from this dialog.
                                        if (detailsEstimateFragment.projectCusList.size() == 1) {
                                            detailsEstimateFragment.selectedProject = detailsEstimateFragment.projectCusList.get(0);
                                            saveAllData();
                                        } else {
                                            isBaseOpen = false;
                                            detailsEstimateFragment.openProject();
                                        }
                                    } else {
                                        saveAllData();
                                    }
                                }
                            });
                            builder.show();
                        } else {
                            saveAllData();
                        }
                    } else {
                        saveAllData();
                    }
                } else {
                    saveAllData();
                }
            } else {
                isClickSection = "";
                detailsEstimateFragment.ACTION = "";
                isBaseOpen = false;
            }
        });

    }

    private void initFragTab() {
        // `customFieldsFragment` is created even when the Custom tab is not added. The later null
        // checks on it therefore pass, and its view is still read by `isValid`, `onBackPressed`
        // and `saveRecord`.
        detailsEstimateFragment = new DetailsEstimateFragment();
        itemsEstimateFragment = new ItemsEstimateFragment();
        termsEstimateFragment = new TermsEstimateFragment();
        soWsEstimateFragment = new SoWsEstimateFragment();
        filesEstimateFragment = new FilesEstimateFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        bottom_tabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsEstimateFragment, "Details");
        pagerAdapter.addFragment(itemsEstimateFragment, "Items");
        pagerAdapter.addFragment(termsEstimateFragment, "Terms");
        pagerAdapter.addFragment(soWsEstimateFragment, "SOV");
        pagerAdapter.addFragment(filesEstimateFragment, "Files");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // Setting the offscreen limit to the page count keeps every page's fragment retained by
        // the pager. This lets validation and `saveRecord` read all pages no matter which tab is
        // showing.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // On every page change, the files and terms pages refresh their state, whichever
                // page was chosen.
                filesEstimateFragment.updateState();
                termsEstimateFragment.updateState();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the selected tab position directly as the pager index, with no scroll
                // animation.
                view_pager.setCurrentItem(bottom_tabs.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Only an existing estimate is checked for unsaved changes; a new one exits without
            // asking. Any of the seven change flags being true shows the save-changes dialog. An
            // exception while reading them, such as from a page whose views are not ready, falls
            // through to a plain exit.
            if (estimateData != null) {
                if (saveChanges || detailsEstimateFragment.isSaveChange() || filesEstimateFragment.getEditAttachmentView().isImageUpload() || soWsEstimateFragment.getEditCheckListView().isChanges() || soWsEstimateFragment.ch_summary.isSaveChanges() || termsEstimateFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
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
     * Exceptions are swallowed, so a call made before the terms page has its editor simply has no
     * effect.
     */
    public void setDefaultTerm(String get_desc_contractor) {
        try {
            termsEstimateFragment.ch_default_terms.setHTML(get_desc_contractor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Choosing to save reuses the Save button's click, so the same validation, project prompt and
     * save path run. Choosing not to save leaves without saving.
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
     * A result is set only when the screen was opened from the preview; otherwise it just
     * finishes. The selected tab's tag is returned as "Tab", and a non-String tag makes the cast
     * throw, leaving that extra out. `RESULT_OK` is returned when any API-call flag is set,
     * `RESULT_CANCELED` when none are, and `RESULT_OK` if reading the flags throws.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (isApiCall || filesEstimateFragment.getEditAttachmentView().isApiCall() ||
                        detailsEstimateFragment.getEditCommonNotes().isApiCall() ||
                        detailsEstimateFragment.getEditSignatureView().isApiCall()) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(Activity.RESULT_CANCELED, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(Activity.RESULT_OK, intent);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    public ProjectData getProject() {
        return detailsEstimateFragment.getProject();
    }

    public EditAttachmentView getEditAttachmentView() {
        return filesEstimateFragment.getEditAttachmentView();
    }

    /**
     * Marks the save as a lock request and runs the normal Save path. Because `handleSaveData`
     * treats "lock" like a plain save, a successful lock goes on to the preview.
     */
    public void lockEstimate() {
        isClickSection = "lock";
        SaveBtn.performClick();
    }

    public void setCustomFields(ArrayList<CustomField> getCustomFields) {
        if (customFieldsFragment != null)
            customFieldsFragment.createView(getCustomFields);
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    /**
     * The result goes first to the page currently shown and always to the attachment view. It also
     * goes to the details page unless that page (index 0) was the one shown and has already
     * received it. The two try blocks are separate, so a failure in the first does not stop the
     * details page from getting the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            filesEstimateFragment.getEditAttachmentView().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (view_pager.getCurrentItem() != 0) {
                detailsEstimateFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in the order details, scope, then custom fields, and stop at the first failure.
     * That failure selects the matching tab and re-enables Save, which `saveData` disables, then
     * returns false. Only the custom-fields failure shows a toast, since the other two pages are
     * left to report their own errors.
     */
    public boolean isValid() {
        if (!detailsEstimateFragment.isValidDetails()) {
            isClickSection = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (!soWsEstimateFragment.isValidDetails()) {
            isClickSection = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Scope")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A details-only check using the details page's second validation rule, with the same tab
     * selection and Save re-enabling on failure.
     */
    public boolean isValid2() {
        if (!detailsEstimateFragment.isValidDetails2()) {
            isClickSection = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    private void saveAllData() {
        saveData();
    }

    public void saveData() {
        // Save is disabled so repeated taps cannot send duplicate requests; `saveRecord`'s
        // callbacks and the validation failures turn it back on.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        try {
            // With images waiting to upload, the progress dialog and item save start only inside
            // the callback passed to `uploadImages`. If checking the upload state throws, the save
            // goes ahead directly.
            if (filesEstimateFragment.getEditAttachmentView().isImageUpload()) {
                filesEstimateFragment.getEditAttachmentView().uploadImages(() -> {
                    startprogressdialog();
                    saveItems();
                });
            } else {
                startprogressdialog();
                saveItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startprogressdialog();
            saveItems();
        }

    }

    /**
     * A new estimate goes straight to building the request. An existing one hands off to the items
     * page with `true`, and the rest of the save continues from there.
     */
    public void saveItems() {
        if (estimateData == null) {
            saveRecord();
        } else {
            itemsEstimateFragment.saveItems(true);
        }
    }

    public void saveRecord() {
        startprogressdialog();
        // Later `putAll` calls overwrite keys of the same name. Page maps therefore take
        // precedence over "op", "status", "company_id" and "user_id" put here, and the
        // custom-field map wins over all. For example, a details map holding "status" replaces the
        // value set from `is_deleted`.
        HashMap<String, Object> map = new HashMap<>();
        if (estimateData == null) {
            map.put("op", "add_estimate");
            map.put("status", "0");
            map.putAll(templateParam);
        } else {
            map.put("op", "update_estimate");
            map.put("status", estimateData.getIs_deleted());
            map.put("estimate_id", estimateData.getEstimate_id());
        }
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());
        map.putAll(detailsEstimateFragment.getDetailsDataMap());
        map.putAll(itemsEstimateFragment.getItemsDataMap());
        map.putAll(soWsEstimateFragment.getSOWDataMap());
        map.putAll(termsEstimateFragment.getTermsDataMap());
        map.putAll(filesEstimateFragment.getFilesHashMap());
        try {
            // If the attachment view cannot supply the gallery image, the request is sent without
            // "attach_image".
            map.put("attach_image", filesEstimateFragment.getEditAttachmentView().getGalleryAttachImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customFieldsFragment != null) {
            CustomFieldLayout customFieldLayout = customFieldsFragment.getCustomFieldsView();
            // For a new estimate, empty strings are passed as the custom-field and estimate ids.
            map.putAll(CommonApisCalls.saveCustomField2(this, customFieldLayout, estimateData == null ? "" : estimateData.getCustom_field_id(), estimateData == null ? "" : estimateData.getEstimate_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));
        }
        // The image URL list, checklist list and selected section ids travel as separate arguments
        // next to the field map.
        mAPIService.add_edit_estimate(map, filesEstimateFragment.getImageUrlListArray(), soWsEstimateFragment.getChecklistListArray(), selectedSectionIds).enqueue(new Callback<EstimateUpdateResponce>() {
            @Override
            public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                // Save is re-enabled and the progress dialog stopped before the body is read. A
                // non-2xx response or a null body ends here with no message.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        // The add-versus-update test must run before `estimateData` is replaced
                        // below, since that replacement makes it non-null. A new estimate posts
                        // "ADDEDestimates" and may collapse the returned sections; an update posts
                        // "refreshEstimates".
                        if (estimateData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            for (int i = 0; i < response.body().getData().getSections().size(); i++) {
                                SectionData sectionData = response.body().getData().getSections().get(i);
                                if (isAllCollapsed) {
                                    application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
                                }
                            }
                            EventBus.getDefault().post(new DefaultEvent("ADDEDestimates", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
                        }
                        // From here on `estimateData` is the server's copy, so the next save from
                        // this screen sends "update_estimate".
                        estimateData = response.body().getData();
                        // Both "estimate_completed" and "estimate_approved" log the same tracking
                        // event.
                        if (response.body().getData().getApproval_type().equalsIgnoreCase("estimate_completed")) {
                            application.cleverTapEventTracking(null, "Estimates Approved Manually");
                        }
                        if (response.body().getData().getApproval_type().equalsIgnoreCase("estimate_approved")) {
                            application.cleverTapEventTracking(null, "Estimates Approved Manually");
                        }
                        // The global project is cleared only when the response names one with a
                        // non-empty id that differs from the saved estimate's project.
                        if (response.body().getGlobal_project() != null && !BaseActivity.checkIdIsEmpty(response.body().getGlobal_project().getProject_id()) && !estimateData.getProject_id().equalsIgnoreCase(response.body().getGlobal_project().getProject_id())) {
                            clearGlobalProject();
                        }
                        try {
                            filesEstimateFragment.setEstimateData(estimateData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleSaveData();
                    } else {
                        // A refused save shows the server message. When success is "2", the screen
                        // returns result code 122 and closes after 2 seconds.
                        ContractorApplication.showToast(EditEstimateActivity.this, response.body().getMessage(), true);
                        new android.os.Handler().postDelayed(() -> {
                            if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("2")) {
                                setResult(122);
                                finish();
                            }
                        }, 2000);
                    }

                }
            }

            @Override
            public void onFailure(Call<EstimateUpdateResponce> call, Throwable t) {
                // A network or parsing failure re-enables Save so the user can retry, and shows
                // the error message.
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditEstimateActivity.this, t);
            }
        });
    }

    public void setTaxRate(TaxRateData taxRateData) {
        if (itemsEstimateFragment != null)
            itemsEstimateFragment.setTaxrate(taxRateData);
    }

    public void setInclusion(String sdata) {
        if (termsEstimateFragment != null)
            termsEstimateFragment.setInclusion(sdata);
    }

    public void setExclusion(String sdata) {
        if (termsEstimateFragment != null)
            termsEstimateFragment.setExclusion(sdata);
    }

    public void setTerms(EstimateData estimateData) {
        if (termsEstimateFragment != null)
            termsEstimateFragment.setTerms(estimateData);
    }


    public void setScopeOfWork(ArrayList<CheckList> checkListArray) {
        if (soWsEstimateFragment != null)
            soWsEstimateFragment.setScopeOfWork(checkListArray);
    }

    private void handleSaveData() {
        // `&&` binds tighter than `||`, so this reads as (isClickSection non-empty and not "lock")
        // or ACTION non-empty. For example, isClickSection "lock" with ACTION "" goes to the
        // preview, while isClickSection "" with ACTION "addNote" stays on this screen.
        if (!isClickSection.isEmpty() && !isClickSection.equalsIgnoreCase("lock") || !detailsEstimateFragment.ACTION.isEmpty()) {
            // The items page's mark-up visibility is copied onto the estimate before each page is
            // reloaded with the saved data.
            estimateData.setHideMu(itemsEstimateFragment.isHideMu());
            detailsEstimateFragment.setEstimateData(estimateData);
            itemsEstimateFragment.setEstimateData(estimateData);
            termsEstimateFragment.setEstimateData(estimateData);
            soWsEstimateFragment.setEstimateData(estimateData);
            filesEstimateFragment.setEstimateData(estimateData);
            itemsEstimateFragment.afterSaveRecord();
            isClickSection = "";
            // Resetting these means the next save sends no template parameters and no section ids
            // from this round.
            templateParam = new HashMap<>();
            selectedSectionIds = new ArrayList<>();
            // After an "addNote" save, the notes section is refreshed and its add action
            // triggered, continuing the note add that needed a saved estimate first.
            if (detailsEstimateFragment.ACTION.equalsIgnoreCase("addNote")) {
                detailsEstimateFragment.setCommonNotes();
                detailsEstimateFragment.editCommonNotes.performAddClick();
                detailsEstimateFragment.ACTION = "";
            }
        } else {
            estimateData.setHideMu(itemsEstimateFragment.isHideMu());
            openPreview();
        }
    }

    private void openPreview() {
        EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
        // The shared model is set to the saved estimate before either branch, so the next screen
        // reads the saved copy.
        application.setModelType(estimateData);

        // Opened from the preview, the screen posts "estimatesUPDATED", returns `RESULT_OK` with
        // `IsSaveData` and the selected tab, and closes. Otherwise it posts "estimatesADDED" and
        // replaces itself with the preview screen, flagged as new.
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("estimatesUPDATED", estimateData));
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("estimatesADDED", estimateData));

            Intent intent = new Intent(this, EstimatePreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isDetail", false);
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen pauses, so it does not stay open over
        // the next screen.
        hideSoftKeyboardRunnable(this);
    }

}

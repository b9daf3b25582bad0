/*
 * Hosts the screen for creating or editing an estimate, with one bottom tab and one pager page for
 * each section: details, items, terms, scope, files and optional custom fields. A save runs in a
 * fixed order: validate each section, maybe ask about assigning a project, upload pending images,
 * let the items fragment act on an existing estimate, then send one combined request built from
 * every fragment's data map. The response replaces estimateData. The code then either opens or
 * returns to the preview, or refreshes the fragments in place when isClickSection names another
 * action. The fields isClickSection, templateParam and selectedSectionIds carry state from the
 * fragments into the save call.
 */
package com.torvenor.estimate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.estimate.tab_fagments.DetailsEstimateFragment;
import com.torvenor.estimate.tab_fagments.FilesEstimateFragment;
import com.torvenor.estimate.tab_fagments.ItemsEstimateFragment;
import com.torvenor.estimate.tab_fagments.SoWsEstimateFragment;
import com.torvenor.estimate.tab_fagments.TermsEstimateFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.SectionData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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

    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.view_pager)
    CustomViewPager view_pager;

    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;


    /**
     * Set from the user setting default_item_view being "1"; when true, each section returned for
     * a newly added estimate is put into the application's collapsed-section map.
     */
    public boolean isAllCollapsed;
    public Modules menuModule;
    /**
     * Extra dirty flag that onBackPressed checks alongside the fragments' own change flags.
     */
    public boolean saveChanges = false;
    /**
     * Names the action that started a save. Empty or "lock" makes handleSaveData open the preview;
     * any other value keeps the user on this screen with refreshed fragments. It is reset to ""
     * when validation fails and after an in-place save.
     */
    public String isClickSection = "";
    EstimateData estimateData;
    PagerAdapter pagerAdapter;
    DetailsEstimateFragment detailsEstimateFragment;
    SoWsEstimateFragment soWsEstimateFragment;
    ItemsEstimateFragment itemsEstimateFragment;
    TermsEstimateFragment termsEstimateFragment;
    public FilesEstimateFragment filesEstimateFragment;
    /**
     * Extra parameters merged into the request only for a new estimate (estimateData null);
     * cleared after an in-place save.
     */
    public HashMap<String, Object> templateParam = new HashMap<>();
    /**
     * Section ids sent with every save request; replaced with an empty list after an in-place save
     * so they are not sent again.
     */
    public ArrayList<String> selectedSectionIds = new ArrayList<>();

    CustomFieldsFragment customFieldsFragment;
    String whichScreen = "";
    public boolean saveItem = false;
    /**
     * When true, returning to the preview reports RESULT_OK, so the caller knows something was
     * already sent to the server.
     */
    public boolean isApiCall = false;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(EditEstimateActivity.this);
        languageHelper = new LanguageHelper(this, this.getClass());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            whichScreen = bundle.getString("whichScreen");
        }


        // Order matters: initFragTab must build the fragments before initViewPager adds them to
        // the adapter, and the tabs must exist before the optional "Tab" extra selects one below.
        // setListeners only captures the fragment fields inside lambdas, so it can run before they
        // are created.
        initViews();
        setListeners();
        initFragTab();
        initViewPager();

        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    // The bottom tabs are hidden while the soft keyboard is open. They are shown
                    // again after a 15 ms delay on the main looper rather than at once.
                    if (isOpen) {
                        bottom_tabs.setVisibility(View.GONE);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE),15);

                    }
                });
        try {
            // An out-of-range "Tab" index makes getTabAt return null, so requireNonNull throws;
            // the catch below keeps the default first tab.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab",0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        // Tabs are added in the same order as the pager pages, so a tab position maps to a page
        // index. The title starts as the string resource and is replaced below only when the label
        // setting is "quote", "estimate" or "proposal", matched case-insensitively.
        isAllCollapsed = application.getUserSetting().getDefault_item_view().equals("1");
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_estimate));
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), 2);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Scope"), 3);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 4);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 5);

        menuModule = application.getModule("estimates");
        // estimateData stays null when the shared model is not an EstimateData; null means "create
        // new" throughout the save flow.
        if (application.getModelType() instanceof EstimateData)
            estimateData = (EstimateData) application.getModelType();
        if(application.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("quote")){
            textTitle.setText(languageHelper.getStringFromString("Quote"));
        }
        else if(application.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("estimate")){
            textTitle.setText(languageHelper.getStringFromString("Estimate"));
        }
        else if(application.getUserSetting().getEstimate_selected_label().equalsIgnoreCase("proposal")){
            textTitle.setText(languageHelper.getStringFromString("Proposal"));
        }

    }

    /**
     * Shows the label only when is_lock is "1", and hides it otherwise or when there is no
     * estimate. If locked_by is empty, "0" or the current user, the text is set only for the
     * primary user or the estimate's owner; otherwise the label becomes visible with whatever text
     * it already had. A lock held by someone else shows their username when one is known.
     */
    public void updateLock(CustomTextView textview) {

        if (estimateData != null) {
            if (estimateData.getIs_lock().equalsIgnoreCase("1")) {
                if (estimateData.getLocked_by().equalsIgnoreCase("") ||estimateData.getLocked_by().equalsIgnoreCase("0") || estimateData.getLocked_by().equalsIgnoreCase(loginUserData.getUser_id())) {
                    if (loginUserData.getIs_primary_user().equalsIgnoreCase("1") || estimateData.getUser_id().equalsIgnoreCase(loginUserData.getUser_id())) {
                        textview.setText(languageHelper.getStringFromString("Estimate Locked"));
                    }
                } else {
                    if (checkIsEmpty(estimateData.getLocked_by_username())) {
                        textview.setText(languageHelper.getStringFromString("Estimate Locked"));
                    } else
                        textview.setText(languageHelper.getStringFromString("Estimate Locked by") + " " + estimateData.getLocked_by_username());
                }
                textview.setVisibility(View.VISIBLE);
            } else textview.setVisibility(View.GONE);

        } else {
            textview.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());
        // Save runs only when every section validates and the details fragment's project field
        // exists; otherwise isClickSection is cleared and nothing is sent.
        SaveBtn.setOnClickListener(v -> {
            try {
                Objects.requireNonNull(getCurrentFocus()).clearFocus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboard(EditEstimateActivity.this);
            if (isValid() && detailsEstimateFragment.let_project != null) {
                // The project prompt appears only for a non-lock save with an empty project field,
                // a customer that has at least one project, and EstimatePreviewActivity.showPopup
                // still true. Either answer clears that static flag, so the question is asked once
                // until something sets it again.
                if (detailsEstimateFragment.let_project.getText().isEmpty() && !isClickSection.equalsIgnoreCase("lock")) {
                    if (detailsEstimateFragment.projectCusList.size() > 0) {
                        if (EstimatePreviewActivity.showPopup) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(EditEstimateActivity.this, R.style.MyAlertDialogStyle);
                            builder.setTitle(getString(R.string.cf_app_name));
                            builder.setMessage("There is a Project associated with this Customer. Do you want to assign it to this estimate now?");
                            builder.setNegativeButton("No", (dialog, which) -> {
                                EstimatePreviewActivity.showPopup = false;
                                saveAllData();
                            });

                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EstimatePreviewActivity.showPopup = false;
                                    // With exactly one customer project it is assigned and the
                                    // save proceeds. With two or more, the project picker opens
                                    // instead and this handler does not call saveAllData.
                                    if (detailsEstimateFragment.projectCusList.size() > 0) {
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

                        } else saveAllData();
                    } else saveAllData();
                } else saveAllData();
            } else {
                isClickSection = "";
            }
        });

    }

    private void initFragTab() {
        detailsEstimateFragment = new DetailsEstimateFragment();
        itemsEstimateFragment = new ItemsEstimateFragment();
        termsEstimateFragment = new TermsEstimateFragment();
        soWsEstimateFragment = new SoWsEstimateFragment();
        filesEstimateFragment = new FilesEstimateFragment();
        // The custom-fields fragment is always created, even when initViewPager leaves it out of
        // the pager, so the null checks on it elsewhere never skip it.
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
        // Without write access to custom fields the pager has five pages while the tab bar still
        // has six.
        if (application.isWriteCustomFields())
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        // The offscreen limit equals the page count so every fragment stays alive. saveRecord,
        // isValid and onBackPressed all read from every fragment, not only the visible one.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());

        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change, whichever page is chosen, asks the files and terms fragments
                // to refresh their state.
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
                // Only tab selection drives the pager in this code. The jump has no animation, and
                // the tab position is used directly as the page index.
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
            // The unsaved-changes prompt is offered only for an existing estimate; a new, unsaved
            // estimate exits without asking. If reading any change flag throws, the screen exits
            // without a prompt.
            if (estimateData != null &&
                    (saveChanges || detailsEstimateFragment.isSaveChange()
                    || filesEstimateFragment.getEditAttachmentView().isImageUpload()
                    || soWsEstimateFragment.getEditCheckListView().isChanges() ||
                    soWsEstimateFragment.ch_summary.isSaveChanges() ||
                    termsEstimateFragment.isSaveChanges() ||
                    customFieldsFragment.getCustomFieldsView(this).isSaveChanges()))
                changesDialog();
            else onBackWithExit();

        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    /**
     * Puts the given HTML into the terms fragment's default-terms editor; an error, such as the
     * editor not existing yet, is only logged.
     */
    public void setDefaultTerm(String default_terms) {
        try {
            termsEstimateFragment.ch_default_terms.setHTML(default_terms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing save re-enters the full Save button flow, with validation and the
                // project prompt, rather than calling saveData directly.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    /**
     * A result is set only when the screen was opened with "IsFromPreview". It carries the
     * selected tab's tag. RESULT_OK is used if this activity, the attachment view, the notes or
     * the signature view made an API call, and also if checking that throws; otherwise
     * RESULT_CANCELED.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (isApiCall || filesEstimateFragment.getEditAttachmentView().isApiCall() ||
                        detailsEstimateFragment.getEditCommonNotes().isApiCall() ||
                        detailsEstimateFragment.getEditSignatureView().isApiCall())
                    setResult(RESULT_OK, intent);
                else setResult(RESULT_CANCELED, intent);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK, intent);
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
     * Marks the save as a lock action, which skips the project prompt and still ends in the
     * preview, then runs the normal Save button flow.
     */
    public void lockEstimate() {
        isClickSection = "lock";
        SaveBtn.performClick();
    }

    public void setCustomFields(ArrayList<CustomField> list) {
        if (customFieldsFragment != null)
            customFieldsFragment.createView(list);
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The result goes to the fragment on the current page and always to the attachment
            // view. The details fragment gets its own copy below only when it is not the current
            // page, so it receives each result once.
            pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            filesEstimateFragment.getEditAttachmentView().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (view_pager.getCurrentItem() != 0)
                detailsEstimateFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks details, then scope, then custom fields, and stops at the first failure. That
     * section's tab is selected and the Save button re-enabled, since saveData may have disabled
     * it on an earlier attempt. Only the details and scope failures clear isClickSection.
     */
    public boolean isValid() {
        if (!detailsEstimateFragment.isValidDetails()) {
            isClickSection = "";
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Details"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (!soWsEstimateFragment.isValidDetails()) {
            isClickSection = "";
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Scope"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null &&
                !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    final void saveAllData() {

        saveData();

    }

    public void saveData() {
        // Disabling the button blocks a second submit while images upload or the request runs. The
        // response and failure callbacks re-enable it.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        try {
            // Pending images are uploaded first and the save continues from the upload callback.
            // If the attachment view cannot be reached, the save goes ahead without the upload.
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

    public void saveItems() {
        // A new estimate goes straight to saveRecord. For an existing one, the items fragment's
        // saveItems(true) takes over this step, and saveRecord is not called from here.
        if (estimateData == null) {
            saveRecord();
        } else {
            itemsEstimateFragment.saveItems(true);
        }
    }

    public void saveRecord() {
        startprogressdialog();
        // Later putAll calls replace earlier keys. Each fragment map is merged after op, status,
        // estimate_id, company_id and user_id, so any of those keys in a fragment map wins. For an
        // update, "status" is set from the estimate's is_deleted value.
        HashMap<String, Object> orderHashMap = new HashMap<>();
        if (estimateData == null) {
            orderHashMap.put("op", "add_estimate");
            orderHashMap.put("status", "0");
            orderHashMap.putAll(templateParam);
        } else {
            orderHashMap.put("op", "update_estimate");
            orderHashMap.put("status", estimateData.getIs_deleted());
            orderHashMap.put("estimate_id", estimateData.getEstimate_id());
        }
        orderHashMap.put("company_id", application.getLoginUser().getCompany_id());
        orderHashMap.put("user_id", application.getLoginUser().getUser_id());
        orderHashMap.putAll(detailsEstimateFragment.getDetailsDataMap());
        orderHashMap.putAll(itemsEstimateFragment.getItemsDataMap());
        orderHashMap.putAll(soWsEstimateFragment.getSOWDataMap());
        orderHashMap.putAll(termsEstimateFragment.getTermsDataMap());
        orderHashMap.putAll(filesEstimateFragment.getFilesHashMap());
        try {
            // If the attachment view is missing, the request is still sent, just without
            // "attach_image".
            orderHashMap.put("attach_image", filesEstimateFragment.getEditAttachmentView().getGalleryAttachImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAPIService.add_edit_estimate(orderHashMap, filesEstimateFragment.getImageUrlListArray(), soWsEstimateFragment.getChecklistListArray(), selectedSectionIds).enqueue(new Callback<EstimateUpdateResponce>() {
            @Override
            public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                // The button is re-enabled for every response, including HTTP errors and a null
                // body. Those two cases show no message.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (response.body().getData() != null) {

                                if (estimateData == null) {
                                    application.cleverTapEventTracking(menuModule, "Added");
                                    // For a new estimate with the collapsed item view on, each
                                    // returned section id is stored as both key and value in the
                                    // collapsed-section map.
                                    for (int i = 0; i < response.body().getData().getSections().size(); i++) {
                                        SectionData sectionData = response.body().getData().getSections().get(i);
                                        if (EditEstimateActivity.this.isAllCollapsed)
                                            application.getCollapsedSection().put(sectionData.getSection_id(), sectionData.getSection_id());
                                    }
                                } else application.cleverTapEventTracking(menuModule, "Updated");

                                // From here on the estimate counts as existing, so a later save
                                // sends update_estimate with this estimate_id.
                                estimateData = response.body().getData();
                                // If a global project is set and differs from the saved estimate's
                                // project, clearGlobalProject runs instead of posting the plain
                                // refresh event.
                                if (response.body().getGlobal_project() != null && !BaseActivity.checkIdIsEmpty(response.body().getGlobal_project().getProject_id()) && !estimateData.getProject_id().equalsIgnoreCase(response.body().getGlobal_project().getProject_id())) {
                                    clearGlobalProject();
                                } else {
                                    try {
                                        EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    filesEstimateFragment.setEstimateData(estimateData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Custom fields are saved in a second call after the estimate
                                // exists, because it needs the estimate id. The success toast and
                                // handleSaveData wait for that call. A non-null reply copies the
                                // new custom-field data into estimateData.
                                if (customFieldsFragment != null)
                                    CommonApisCalls.saveCustomField(EditEstimateActivity.this,
                                            customFieldsFragment.getCustomFieldsView(), estimateData.getCustom_field_id(),
                                            estimateData.getEstimate_id(), menuModule.getModule_id(),
                                            application.getUser_id(), application.getCompany_id(), customResponse -> {
                                                ContractorApplication.showToast(EditEstimateActivity.this, response.body().getMessage(), true);
                                                if (customResponse != null) {
                                                    estimateData.setCustom_field_form_json_decode(customResponse.getCustom_field_form_json_decode());
                                                    estimateData.setForm_array(customResponse.getForm_array());
                                                    estimateData.setCustom_field_id(customResponse.getCustom_field_id());
                                                }
                                                handleSaveData();

                                            });
                                else {
                                    ContractorApplication.showToast(EditEstimateActivity.this, response.body().getMessage(), true);
                                    handleSaveData();
                                }

                            } else
                                ContractorApplication.showToast(EditEstimateActivity.this, response.body().getMessage(), true);
                        } else {
                            ContractorApplication.showToast(EditEstimateActivity.this, response.body().getMessage(), true);
                            // A success value of "2" closes the screen with result code 122 after
                            // the message. Any other non-"1" value only shows the message and
                            // leaves the screen open.
                            if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("2")){
                                setResult(122);
                                finish();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EstimateUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                // A network failure resets the dialog and button so the user can retry.
                ConstantData.ErrorMessage(EditEstimateActivity.this, t);
            }
        });
    }

    private void handleSaveData() {
        // The hide-markup flag from the items fragment is copied into estimateData on both paths.
        // For any other isClickSection value, every fragment gets the fresh estimate and the
        // one-shot template and section data is cleared, so a later save does not send them again.
        if (isClickSection.isEmpty() || isClickSection.equalsIgnoreCase("lock")) {
            estimateData.setHideMu(itemsEstimateFragment.isHideMu());
            openPreview();
        } else {
            estimateData.setHideMu(itemsEstimateFragment.isHideMu());
            detailsEstimateFragment.setEstimateData(estimateData);
            itemsEstimateFragment.setEstimateData(estimateData);
            termsEstimateFragment.setEstimateData(estimateData);
            soWsEstimateFragment.setEstimateData(estimateData);
            filesEstimateFragment.setEstimateData(estimateData);
            itemsEstimateFragment.afterSaveRecord();
            isClickSection = "";
            templateParam = new HashMap<>();
            selectedSectionIds = new ArrayList<>();
        }
    }

    /**
     * The saved estimate becomes the shared model before leaving. From the preview, the result
     * carries "IsSaveData" true and the current tab's tag, and an "estimatesUPDATED" event is
     * posted. Otherwise an "estimatesADDED" event is posted and the preview opens with isDetail
     * false and isNew true. In both cases this activity finishes.
     */
    private void openPreview() {
        EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
        application.setModelType(estimateData);
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("estimatesUPDATED", estimateData));
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("estimatesADDED", estimateData));
            Intent intent = new Intent(this, EstimatePreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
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
        // The soft keyboard is hidden whenever the screen loses the foreground, such as after
        // finish or when another activity opens.
        hideSoftKeyboardRunnable(this);
    }
}

/*
 * Runs the edit screen for one inspection, with a Details page and, only when the app allows
 * writing custom fields, a Custom page. The bottom tabs and the view pager are built from the same
 * permission check, so a tab's index is also its page index. Save checks both fragments and then
 * hands off to the Details fragment's saveData. openPreview posts a refresh event, saves the
 * custom fields, and then either returns to a preview caller or opens the preview screen. Back
 * navigation first checks both pages for unsaved changes.
 */
package com.torvenor.inspection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.databinding.ActivityEditEstimate2Binding;
import com.torvenor.model.CustomField;
import com.torvenor.model.InspectionData;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditInspectionActivity extends TimerBaseActivity {

    /**
     * View binding for the layout; it is inflated in onCreate before any other view access.
     */
    ActivityEditEstimate2Binding binding;
    LanguageHelper languageHelper;
    DetailsInspectionFragment detailsInspectionFragment;
    CustomFieldsFragment customFieldsFragment;
    PagerAdapter pagerAdapter;
    Modules menuModule;
    /**
     * True when the launching intent carries an "isCopy" extra, whatever its value; it makes back
     * navigation ask to discard the copy instead of checking for changes.
     */
    boolean isCopy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());

        // initViews must run before setListeners and the custom-fields call, because it creates
        // the fragments and the pager they use.
        initViews();
        setListeners();

        // refreshCustomFields is passed as the callback, so the custom page is refreshed once this
        // call reports back.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);
        try {
            // An optional int "Tab" extra preselects a tab. An index with no tab makes getTabAt
            // return null, and the resulting exception is caught, leaving the default tab
            // selected.
            if (getIntent().hasExtra("Tab")) {
                binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_inspection));
        isCopy = getIntent().hasExtra("isCopy");
        // Fills the base-class user and API service fields before any fragment or save path reads
        // them.
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("inspections");

        // Fragments must exist before initViewPager adds them to the adapter.
        initFragTab();
        initViewPager();
    }

    private void initFragTab() {
        detailsInspectionFragment = new DetailsInspectionFragment();
        // Created even when the Custom tab is not shown, so customFieldsFragment is non-null after
        // this line.
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);

        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);

        if (application.isWriteCustomFields()) {
            // The listener hides the bottom tabs while the soft keyboard is open and restores them
            // when it closes. It is registered only when the Custom tab exists.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
                } else {
                    showBottomView(binding.incEditTablayout.bottomTabs);
                }
            });
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().
                    setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        } else {
            // Without custom-field write access only Details exists, so the tab bar is hidden
            // entirely.
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsInspectionFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }

        // The limit is set to the page count (for example 2 with the Custom page), so every page
        // stays alive and input on a hidden page survives tab switches.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Smooth scrolling is off, so tapping a tab jumps straight to the page at the same
                // index.
                binding.viewPager.setCurrentItem(binding.incEditTablayout.bottomTabs.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setListeners() {
        binding.incEditHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());

        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            // The keyboard is hidden before validation so error toasts and tab switches are
            // visible; saving starts only after both pages validate.
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                detailsInspectionFragment.saveData();
            }
        });
    }

    public void setCustomFields(ArrayList<CustomField> fields) {
        // Ignored without write permission, because the Custom page is not shown then.
        if (!application.isWriteCustomFields()) return;
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(fields);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboardRunnable(this);
        if (isCopy) {
            changeCopyDialog();
        } else {
            try {
                // Either page reporting unsaved changes opens the save-or-discard dialog. Any
                // exception during the check falls back to leaving without asking.
                if (detailsInspectionFragment.isSaveChanges() ||
                        (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(EditInspectionActivity.this).isSaveChanges())) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onBackWithExit();
            }
        }
    }

    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            // The selected tab's tag is returned as a String "Tab" extra. A missing or non-String
            // tag throws, and the intent is sent without it.
            intent.putExtra("Tab", (String) binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition()).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RESULT_OK tells the caller to reload when the attachment or note views already made
            // server calls, even though the form was not saved. If either view cannot be reached,
            // RESULT_OK is sent as well.
            if (detailsInspectionFragment.binding.incEditAttchView.editAttachmentView.isApiCall() ||
                    detailsInspectionFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing save reuses the Save button's click path, so the same validation runs
                // and a failed check keeps the user on the screen.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    public void changeCopyDialog() {
        DialogHandler.showDialog(this, getString(R.string.cf_app_name), "Do you really want to discard the copied Inspection?",
                "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Only "Yes" leaves; "No" closes the dialog and keeps the copy open for editing.
                onBackWithExit();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }
        });
    }

    public void openPreview(InspectionData inspectionData, String message) {

        try {
            // The list refresh is posted before the custom-field save, so listeners reload even if
            // that save later fails.
            EventBus.getDefault().post(new DefaultEvent("refreshinspections", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saves the custom-field values against the saved inspection's custom field id, inspection
        // id and this module's id; everything below runs in its completion callback.
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(EditInspectionActivity.this),
                inspectionData.getCustom_field_id(), inspectionData.getInspection_id(), menuModule.getModule_id(),
                application.getUser_id(), application.getCompany_id(), response -> {

                    ContractorApplication.showToast(this, message, true);
                    if (response != null) {
                        // A non-null response carries the server's form data and custom field id,
                        // which are copied into inspectionData before it is stored on the
                        // application.
                        inspectionData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                        inspectionData.setForm_array(response.getForm_array());
                        inspectionData.setCustom_field_id(response.getCustom_field_id());
                    }
                    application.setModelType(inspectionData);
                    // When opened from the preview screen, this returns RESULT_OK with
                    // "IsSaveData", "isCopy" and the tab tag, and returns early instead of opening
                    // a second preview.
                    if (getIntent().hasExtra("IsFromPreview")) {
                        Intent _intent = new Intent();
                        _intent.putExtra("IsSaveData", true);
                        _intent.putExtra("isCopy", isCopy);
                        try {
                            _intent.putExtra("Tab", (String) binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition()).getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setResult(RESULT_OK, _intent);
                        finish();
                        return;
                    }
                    Intent previewIntent = new Intent(EditInspectionActivity.this, InspectionPreviewActivity.class);
                    previewIntent.putExtra("isDetail", false);
                    try {
                        previewIntent.putExtra("Tab", (String) binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition()).getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(previewIntent);
                    // RESULT_OK is sent only when launched from a project and the inspection still
                    // belongs to that "project_id". Any other case sends 71, so the caller can
                    // tell that the inspection left the project or was not opened from one.
                    if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(inspectionData.getProject_id())) {
                        setResult(RESULT_OK);
                    } else {
                        setResult(71);
                    }
                    finish();
                });
    }

    private boolean isValidData() {
        // On failure the Save button is made clickable and enabled again so the user can retry
        // after correcting input.
        if (!detailsInspectionFragment.isValidData()) {
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }
        // The Custom page is checked only when its view exists. On failure the tab located by
        // getTabIndex for "custom" is selected; if that lookup fails, the exception is caught and
        // only the toast is shown.
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null &&
                !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result first goes to the fragment on the current page. When that is not Details
        // (page 0), Details also receives it, so Details gets every result whichever page is
        // showing.
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        try {
            if (binding.viewPager.getCurrentItem() != 0) {
                detailsInspectionFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, so it is not left open
        // over the next screen.
        hideSoftKeyboardRunnable(this);
    }
}

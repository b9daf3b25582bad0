/*
 * Hosts the inspection edit screen as a ViewPager of pages linked to bottom tabs: a details page
 * that is always present, and a custom fields page added only when the application allows writing
 * custom fields. The header's save button validates both pages and then hands the save to the
 * details fragment. getCustomFields builds the custom field payload, and openPreview decides where
 * to go after a save. Leaving through back, cancel or the dialogs always ends in onBackWithExit or
 * openPreview. Both of these return the selected tab's tag so the caller can restore it.
 */
package com.torvenor.ui.activity.inspection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityEditEstimate2Binding;
import com.torvenor.model.CustomField;
import com.torvenor.model.InspectionData;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditInspectionActivity extends TimerBaseActivity {
    ActivityEditEstimate2Binding binding;

    PagerAdapter pagerAdapter;
    DetailsInspectionFragment detailsInspectionFragment;
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;
    Modules menuModule;
    /**
     * Set when the intent carries an isCopy extra. A copy sends empty ids for its custom fields
     * and asks for confirmation before it is discarded.
     */
    boolean isCopy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, this.getClass());
        initViews();
        setListeners();
        // refreshCustomFields is passed as the callback for the custom field request made by
        // ApiCallHandler.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);
        try {
            if (getIntent().hasExtra("Tab")) {
                // An out-of-range Tab index makes getTabAt return null; requireNonNull then
                // throws, the exception is caught, and the screen stays on the default tab.
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        menuModule = application.getModule("inspections");
        binding.incEditHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        isCopy = getIntent().hasExtra("isCopy");
        mAPIService = ConstantData.getAPIService(this);
        // The tabs and fragments must exist before initViewPager adds them to the adapter.
        initFragTab();
        initViewPager();
    }

    private void initFragTab() {
        detailsInspectionFragment = new DetailsInspectionFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);

        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"),true);
        if (application.isWriteCustomFields()) {
            // While the keyboard is open the bottom tabs are hidden, and they reappear when it
            // closes. This listener is set only when the custom fields tab exists.
            KeyboardVisibilityEvent.setEventListener(this, isKeyboardOpen -> {
                if (isKeyboardOpen) {
                    binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
                } else {
                    showBottomView(binding.incEditTablayout.bottomTabs);
                }
            });
           binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        } else {
            // With only the details page, the tab bar is hidden entirely.
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsInspectionFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // Setting the limit to the page count keeps every fragment alive, so each page keeps its
        // input while the user moves between tabs, and validation can reach both pages.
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
                // Tab selection drives the pager and jumps to the page without animation; tab
                // positions match adapter positions because both add Details first and Custom
                // second.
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
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                detailsInspectionFragment.saveData();
            } else {
                // After a failed validation, isBaseOpen and the fragment's ACTION are reset to
                // their idle values so the next action starts clean.
                isBaseOpen = false;
                detailsInspectionFragment.ACTION = "";
            }
        });
    }

    public void setCustomFields(ArrayList<CustomField> custom_fields_list) {
        // Without write permission for custom fields there is no custom tab, so the list is
        // ignored.
        if (!application.isWriteCustomFields())
            return;
        if (customFieldsFragment != null)
            customFieldsFragment.createView(custom_fields_list);
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboardRunnable(this);
        // A copy always asks before it is discarded, whether or not it was changed. Otherwise the
        // unsaved-changes dialog appears only when either page reports changes, and any exception
        // during that check leads straight to an exit.
        if (isCopy) {
            changeCopyDialog();
        } else {
            try {
                if (detailsInspectionFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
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
            // The tag of the selected tab is cast to String; a null tab or a non-String tag is
            // caught and the Tab extra is left out.
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RESULT_OK is returned when the attachment or notes view has already called the API,
            // because those changes are saved even without pressing save. If the check itself
            // fails, the result also defaults to RESULT_OK.
            if (detailsInspectionFragment.binding.incEditAttchView.editAttachmentView.isApiCall() || detailsInspectionFragment.binding.incEditCommonNote.editCommonNotes.isApiCall())
                setResult(Activity.RESULT_OK, intent);
            else setResult(Activity.RESULT_CANCELED, intent);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Saving from the dialog goes through the normal save button, so the same
                // validation and save path runs.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    public void changeCopyDialog() {
        DialogHandler.showDialog(this, getString(R.string.cf_app_name), "Do you really want to discard the copied Inspection?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
            }
        });

    }

    public Map<String, Object> getCustomFields(InspectionData data) {
        String custom_field_id = "";
        String inspection_id = "";
        // For a copy, or when data is null, empty ids are sent so the custom fields are saved as a
        // new record instead of replacing the source's fields.
        if (!isCopy && data != null) {
            custom_field_id = data.getCustom_field_id();
            inspection_id = data.getInspection_id();
        }
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this), custom_field_id, inspection_id, menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    public void openPreview(InspectionData data, String msg) {
        try {
            // Posts an event so that any subscriber listening for refreshinspections can reload.
            EventBus.getDefault().post(new DefaultEvent("refreshinspections", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.setModelType(data);
        // When opened from the preview, the screen only reports the save through IsSaveData,
        // isCopy and Tab, then returns. Otherwise it opens InspectionPreviewActivity itself and
        // finishes.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            intent.putExtra("isCopy", isCopy);

            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, InspectionPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            // RESULT_OK with the project id is returned only when the screen was opened from a
            // project and the saved inspection still belongs to that same project; in every other
            // case the caller gets result code 71 with the new project id.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equals(data.getProject_id())) {
                setResult(Activity.RESULT_OK, intent.putExtra("project_id", data.getProject_id()));
            } else {
                setResult(71, intent.putExtra("project_id", data.getProject_id()));
            }
            finish();
        }
    }


    private boolean isValidData() {
        if (detailsInspectionFragment == null || !detailsInspectionFragment.isValidData()) {
            // On every failed validation the save button is unlocked again, so the user can retry
            // after fixing the input.
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }

        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null) {
            if (!customFieldsFragment.getCustomFieldsView(this).isValidData()) {
                try {
                    // The custom tab is selected so the missing required fields are visible
                    // alongside the toast.
                    Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom"))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data", false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to the fragment on the current page, and also to the details fragment
        // when that is not the current page. Example: on page 1 both the custom and details
        // fragments receive it; on page 0 only the details fragment does, once.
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
        // Hides the keyboard when the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}

/*
 * Runs the edit screen for a vehicle log: a Details page, plus a Custom page when the application
 * allows writing custom fields, with bottom tabs that switch a view pager. Save checks both
 * fragments, then disables the button and hands the save to the details fragment. openPreview then
 * posts a refresh event, saves the custom fields, stores the record on the application, and either
 * returns to the caller or opens the preview screen. Back and Cancel check both fragments for
 * unsaved changes and ask before leaving. On exit, the result code depends on whether the notes or
 * attachment views already made an API call, and the result carries the selected tab's tag.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditVehicleLogActivity extends TimerBaseActivity {
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;
    Gson gson;
    PagerAdapter pagerAdapter;
    /**
     * Created even when the Custom tab is hidden, so validation, back handling and both
     * custom-field saves still use it.
     */
    CustomFieldsFragment customFieldsFragment;
    /**
     * Looked up once under "vehicle_logs"; its module id goes to the custom fields fragment and to
     * every custom-field save.
     */
    Modules menuModule;
    DetailsVehicleLogFragment detailsVehicleLogFragment;
    User loginUserData;
    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind requires the cancel, title, save, tab and pager views to be in this
        // layout; a missing one throws during binding.
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        // initViews must run before the keyboard listener: the method reference on the keyboard
        // line evaluates detailsVehicleLogFragment at once and throws NullPointerException if it
        // is still null.
        initViews();
        setListeners();
        // Loads custom field definitions and calls refreshCustomFields once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this,true, this::refreshCustomFields);
        KeyboardVisibilityEvent.setEventListener(this, detailsVehicleLogFragment::isKeyBoardOpen);
        try {
            // The incoming "Tab" extra is a position, defaulting to 0; an out-of-range position
            // makes getTabAt return null, requireNonNull throws, and the catch leaves the current
            // tab selected.
            if (getIntent().hasExtra("Tab")) {
                TabLayout.Tab tabAt = bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0));
                Objects.requireNonNull(tabAt).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_vehicle_log));
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("vehicle_logs");
        // Tab positions must match the fragment order in initViewPager, because the selected tab
        // position is used directly as the pager index.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            bottom_tabs.setVisibility(View.VISIBLE);
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
        // initFragTab has to come first because initViewPager adds these fragments to the adapter.
        initFragTab();
        initViewPager();
    }

    private void initFragTab() {
        detailsVehicleLogFragment = new DetailsVehicleLogFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);

    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsVehicleLogFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // A limit equal to the page count keeps every page alive, so entries on an unseen page
        // survive tab switches; with two pages the limit is 2.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hides the keyboard before the page changes, so it is not left over the next
                // page.
                hideSoftKeyboardRunnable(EditVehicleLogActivity.this);
                // Only tab selection moves the pager; passing false jumps without animation.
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

    private void setListeners() {
        // Disabling the button blocks a second save while the details fragment is saving;
        // isValidData re-enables it on any validation failure.
        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                detailsVehicleLogFragment.saveData();
            }
        });
        // Cancel goes through onBackPressed, so the unsaved-changes prompt applies to it as well.
        cancel.setOnClickListener(v -> onBackPressed());
    }

    public void setCustomFields(ArrayList<CustomField> list) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(list);
        }
    }
    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // Either fragment reporting changes opens the prompt; any exception here, such as an
            // unavailable custom fields view, exits without asking.
            if (detailsVehicleLogFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                changesDialog();
            } else {
                onBackPressedWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressedWithExit();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Runs the same path as tapping Save, including validation, so an invalid form
                // stays open.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Builds the result for the caller before finishing; both try blocks swallow their errors, so
     * the activity always finishes.
     */
    public void onBackPressedWithExit() {
        Intent output = new Intent();
        try {
            TabLayout.Tab tabAt = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
            Objects.requireNonNull(tabAt);
            // The returned "Tab" extra is the selected tab's tag cast to String, not its position.
            output.putExtra("Tab", (String) tabAt.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RESULT_OK tells the caller that notes or attachments already reached the server; any
            // failure in this check also returns OK.
            if (detailsVehicleLogFragment.editAttachmentView.isApiCall() || detailsVehicleLogFragment.editCommonNotes.isApiCall()) {
                setResult(Activity.RESULT_OK, output);
            } else {
                setResult(Activity.RESULT_CANCELED, output);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, output);
        }
        BaseActivity.hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the visible page, and also to the details fragment when another
        // page is visible. For example, on page 1 both the custom page and the details fragment
        // receive it, while on page 0 only details does.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        try {
            if (view_pager.getCurrentItem() != 0) {
                detailsVehicleLogFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The details fragment is checked first, so the switch to the custom tab only happens when the
     * details are valid; each failure re-enables Save before returning false.
     */
    private boolean isValidData() {
        if (!detailsVehicleLogFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        if (customFieldsFragment != null) {
            if (customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
                try {
                    // Selects the tab that getTabIndex finds for "custom", so the user sees the
                    // required fields that are missing.
                    TabLayout.Tab tabAt = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"));
                    Objects.requireNonNull(tabAt).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data", true);
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the custom-field payload without sending it; a null record gives empty custom field
     * and log ids.
     */
    public Map<String, Object> getCustomFields(VehicleLogsData vehicleLogsData) {
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                vehicleLogsData == null ? "" : vehicleLogsData.getCustom_field_id(),
                vehicleLogsData == null ? "" : vehicleLogsData.getLog_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    /**
     * Posts the refresh event first, then saves the custom fields asynchronously; the toast and
     * navigation happen only in the callback.
     */
    public void openPreview(VehicleLogsData estimatesData, String msg) {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshVehicleLogs", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonApisCalls.saveCustomField(this,customFieldsFragment.getCustomFieldsView(this),estimatesData.getCustom_field_id(),estimatesData.getLog_id(),menuModule.getModule_id(),application.getUser_id(),application.getCompany_id(), customFieldsResponse -> {
            ContractorApplication.showToast(EditVehicleLogActivity.this, msg, true);

            // A null response leaves the record with its earlier custom-field data.
            if (customFieldsResponse != null) {
                estimatesData.setCustom_field_form_json_decode(customFieldsResponse.getCustom_field_form_json_decode());
                estimatesData.setForm_array(customFieldsResponse.getForm_array());
                estimatesData.setCustom_field_id(customFieldsResponse.getCustom_field_id());
            }
            application.setModelType(estimatesData);
            // When opened from the preview screen, this returns IsSaveData to it; otherwise it
            // opens a new preview marked isNew and not detail, then closes.
            if (getIntent().hasExtra("IsFromPreview")) {
                Intent output = new Intent();
                output.putExtra("IsSaveData", true);
                try {
                    TabLayout.Tab tabAt = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    Objects.requireNonNull(tabAt);
                    output.putExtra("Tab", (String) tabAt.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setResult(Activity.RESULT_OK, output);
                finish();
            } else {
                Intent mainIntent = new Intent(EditVehicleLogActivity.this, VehicleLogPreviewActivity.class);
                try {
                    TabLayout.Tab tabAt = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    Objects.requireNonNull(tabAt);
                    mainIntent.putExtra("Tab", (String) tabAt.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainIntent.putExtra("isDetail", false);
                mainIntent.putExtra("isNew", true);
                startActivity(mainIntent);
                finish();
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}

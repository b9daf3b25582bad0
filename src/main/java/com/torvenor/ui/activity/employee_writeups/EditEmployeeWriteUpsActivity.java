/*
 * Runs the edit screen for an employee write-up, with pages in a view pager that follow the bottom
 * tab positions. A details fragment is always present, and a custom fields fragment is added when
 * the user may write custom fields. Save validates the details fragment, then the custom fields
 * view, and only then asks the details fragment to save; openPreview then stores the custom fields
 * and either returns to the caller or opens the preview screen. Back checks both fragments for
 * unsaved changes and offers a save dialog. Otherwise it finishes with OK or CANCELED, depending
 * on whether the details fragment's notes, attachment or signature views report isApiCall.
 */
package com.torvenor.ui.activity.employee_writeups;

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
import com.torvenor.model.WritesUpsData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditEmployeeWriteUpsActivity extends TimerBaseActivity {
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;
    /**
     * Page order (Details, then the optional Custom page) must match the tab order, because tab
     * selection passes its position straight to the pager.
     */
    PagerAdapter pagerAdapter;
    DetailsEmployeeWriteUpsFragment detailsEmployeeWriteUpsFragment;
    /**
     * Its module id goes into every custom field save made from this screen.
     */
    public Modules menuModule;

    @BindView(R.id.cancel)
    CustomTextView cancel;
    /**
     * Created even when custom fields are not writable, but in that case it is never added to the
     * pager.
     */
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        // initViews must run before setListeners, because the listeners reach the fragments and
        // tabs it creates.
        initViews();
        setListeners();
        // Requests the custom field definitions and passes refreshCustomFields as the callback.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);
        try {
            // The "Tab" extra is read as an int index. An index with no tab, for example 1 when
            // only the Details tab exists, makes getTabAt return null; requireNonNull then throws,
            // and the catch leaves the screen on its current tab.
            if (this.getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(this.getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_employee_write_ups)));
        // Must be set before initFragTab, which passes it to CustomFieldsFragment.newInstance.
        menuModule = application.getModule("employee_writeups");
        mAPIService = ConstantData.getAPIService();
        this.loginUserData = application.getLoginUser();
        // Fragments are created before the pager so the adapter has them to add.
        initFragTab();
        initViewPager();
        // Details is always the first tab. The Custom tab is appended only under the same
        // condition that adds the custom page to the adapter, which keeps tab and page indices
        // equal.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            // The tab strip is hidden while the soft keyboard is open, and showBottomView restores
            // it when the keyboard closes. This listener is installed only when the tabs are shown
            // at all.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    bottom_tabs.setVisibility(View.GONE);
                } else {
                    showBottomView(bottom_tabs);
                }
            });
            bottom_tabs.setVisibility(View.VISIBLE);
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        } else {
            // Without writable custom fields there is a single page, so the tab strip stays
            // hidden.
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        SaveBtn.setOnClickListener(v -> {
            // A validation failure stops here, and isValidData has already re-enabled the button.
            if (isValidData()) {
                detailsEmployeeWriteUpsFragment.saveData();
            }
        });
        cancel.setOnClickListener(view -> {
            // Cancel goes through onBackPressed, so it gets the same unsaved-changes check as the
            // system back action.
            onBackPressed();
        });
    }

    private void initFragTab() {
        detailsEmployeeWriteUpsFragment = new DetailsEmployeeWriteUpsFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsEmployeeWriteUpsFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // With the offscreen limit equal to the page count, every page's fragment view is retained
        // while another tab is shown. Validation and saving rely on this when they read both
        // fragments.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
        // All three callbacks are empty; the page position is driven from the tab listener below.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches without animation, using the tab position directly as the page index.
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

    public void setCustomFields(ArrayList<CustomField> list) {
        // Ignored when the user cannot write custom fields, since there is no Custom page to fill.
        if (!application.isWriteCustomFields()) return;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes first to the fragment on the visible page.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        try {
            // When another page is visible, the details fragment also receives the result. When
            // page 0 is visible, the call above already reached it, so it is not called twice.
            if (view_pager.getCurrentItem() != 0) {
                detailsEmployeeWriteUpsFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            // Returns the selected tab's tag as a String extra; a missing tab or a non-String tag
            // is caught and the extra is left out.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception error) {
            error.printStackTrace();
        }
        try {
            // OK when any of the three details views reports isApiCall, CANCELED otherwise.
            if (detailsEmployeeWriteUpsFragment.editAttachmentView.isApiCall() || detailsEmployeeWriteUpsFragment.editCommonNotes.isApiCall() || detailsEmployeeWriteUpsFragment.editSignatureView.isApiCall()) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, intent);
            }
        } catch (Exception error) {
            // If the check itself fails, for example because one of those view fields is null, the
            // result defaults to OK.
            error.printStackTrace();
            setResult(Activity.RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // The positive button reuses the Save button's click path, so validation and
                // saving run exactly as for a tap; the negative button leaves without saving.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    private boolean isValidData() {
        // Details are checked first; if they fail, the custom fields are not checked and the tab
        // is not switched.
        if (!detailsEmployeeWriteUpsFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null &&
                !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            // Jumps to the Custom tab, found by the "custom" key; a failed lookup only skips the
            // jump, and the toast and return still happen.
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            } catch (Exception error) {
                error.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", true);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    public HashMap<String, Object> getCustomFields(WritesUpsData writesUpsData) {
        // A null writesUpsData passes empty ids for both the custom field and the write-up. The
        // result is wrapped in a new HashMap, so the caller gets its own map to change.
        return new HashMap<>(CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                writesUpsData == null ? "" : writesUpsData.getCustom_field_id(),
                writesUpsData == null ? "" : writesUpsData.getWriteup_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));
    }

    public void openPreview(WritesUpsData writesUpsData, String message) {
        // The refresh event is posted before the custom field save starts, not after it completes.
        EventBus.getDefault().post(new DefaultEvent("refreshEmployeeWritups", ""));
        // Stores the custom fields against the saved write-up; everything below runs in the save
        // callback.
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), writesUpsData.getCustom_field_id(), writesUpsData.getWriteup_id(),
                menuModule.getModule_id(), application.getUser_id(),
                application.getCompany_id(), response -> {
                    ContractorApplication.showToast(EditEmployeeWriteUpsActivity.this, message, true);
                    // A null response still shows the message and carries on with the write-up
                    // unchanged, without the returned custom field data.
                    if (response != null) {
                        writesUpsData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                        writesUpsData.setForm_array(response.getForm_array());
                        writesUpsData.setCustom_field_id(response.getCustom_field_id());
                    }
                    // Stored on the application object before either branch finishes this screen.
                    application.setModelType(writesUpsData);
                    String tag = null;
                    // When opened from the preview screen, returns to it with the IsSaveData and
                    // Incident flags and the selected tab's tag, instead of starting a new
                    // preview.
                    if (getIntent().hasExtra("IsFromPreview")) {
                        Intent intent = new Intent();
                        intent.putExtra("IsSaveData", true);
                        intent.putExtra("Incident", true);
                        try {
                            tag = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        intent.putExtra("Tab", tag);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        // Otherwise starts the preview screen with isDetail set to false and
                        // reports result code 71 to whoever started this one.
                        Intent intent = new Intent(EditEmployeeWriteUpsActivity.this, EmployeeWriteUpsPreviewActivity.class);
                        try {
                            tag = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        intent.putExtra("Tab", tag);
                        intent.putExtra("Incident", true);
                        intent.putExtra("isDetail", false);
                        startActivity(intent);
                        setResult(71);
                    }
                    // Both branches finish this activity inside the save callback.
                    finish();
                });
    }

    @Override
    public void onBackPressed() {
        try {
            // The unsaved-changes check runs only when the details fragment holds a write-up;
            // without one the screen exits directly.
            if (detailsEmployeeWriteUpsFragment.writesUpsData != null) {
                // Pending changes in either fragment trigger the dialog; the custom view is
                // checked only if the details fragment reports none.
                if (detailsEmployeeWriteUpsFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } else {
                onBackWithExit();
            }
        } catch (Exception e) {
            // Any failure in the check, such as a null custom fields view, exits without the
            // dialog rather than keeping the user on the screen.
            e.printStackTrace();
            onBackWithExit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}

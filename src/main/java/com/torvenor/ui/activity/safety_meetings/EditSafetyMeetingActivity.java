/*
 * Hosts the editor for one safety meeting, using an individual or a group details fragment chosen
 * by the "isIndividual" intent extra. When custom fields are writable, a second page for them is
 * added. Bottom tabs and a view pager show the pages, and each tab position maps directly to a
 * page index. Save validates the details page and then the custom fields, and then hands saving to
 * the details fragment. openPreview posts a refresh event, stores the saved meeting and then
 * returns to or opens the preview screen. Back checks for unsaved changes before leaving, and the
 * result code tells the caller whether anything reached the server.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Only one of detailsSafetyMeetingFragment and individualSafetyMeetingFragment is ever created,
 * and most methods branch on whichever one is non-null.
 */
public class EditSafetyMeetingActivity extends TimerBaseActivity {
    /**
     * menuModule is the individual or group module. mainModule is "safety_meetings"; it is passed
     * to the custom fields fragment, and its module id is sent when custom fields are saved.
     */
    public Modules menuModule, mainModule;
    public CustomTextView SaveBtn;
    CustomTextView cancel, textTitle;
    CustomLanguageTabLayout bottom_tabs;
    CustomViewPager view_pager;
    CustomFieldsFragment customFieldsFragment;
    PagerAdapter pagerAdapter;
    DetailsSafetyMeetingFragment detailsSafetyMeetingFragment;
    IndividualSafetyMeetingFragment individualSafetyMeetingFragment;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        view_pager = findViewById(R.id.view_pager);
        languageHelper=new LanguageHelper(this,getClass());

        // initViews builds the fragments, pager and tabs, so it must run before the "Tab" extra is
        // applied below.
        initViews();
        setListeners();
        // Custom field definitions load asynchronously, and refreshCustomFields is the callback,
        // which tolerates a fragment that does not exist yet.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);

        try {
            // "Tab" is a tab index. If it is out of range, for example 1 when only the Details tab
            // exists, getTabAt returns null and requireNonNull throws. The exception is caught, so
            // the default tab stays selected.
            if (getIntent().hasExtra("Tab"))
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_safety_meeting));
        // A "title" extra replaces the localized default title.
        if (getIntent().hasExtra("title"))
            textTitle.setText(getIntent().getStringExtra("title"));
        mAPIService = ConstantData.getAPIService(this);
        if (isIndividual()) {
            menuModule = application.getModule("safety_meetings_individual");
        } else {
            menuModule = application.getModule("safety_meetings_group");

        }
        // mainModule must be set before initFragTab, because CustomFieldsFragment.newInstance
        // receives it.
        mainModule = application.getModule("safety_meetings");
        initFragTab();
        initViewPager();
        // Tabs must be added in the same order as pager pages, because onTabSelected uses the tab
        // position as the page index: Details is 0, and Custom is 1.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            // The tabs are hidden while the soft keyboard is visible. This listener is registered
            // only when the Custom tab exists, because otherwise the tabs stay gone.
            KeyboardVisibilityEvent.setEventListener(this, isVisible -> {
                if (isVisible) {
                    bottom_tabs.setVisibility(View.GONE);
                } else {
                    showBottomView(bottom_tabs);
                }
            });
            bottom_tabs.setVisibility(View.VISIBLE);
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    private void initFragTab() {
        if (isIndividual()) {
            individualSafetyMeetingFragment = new IndividualSafetyMeetingFragment();
        } else {
            detailsSafetyMeetingFragment = new DetailsSafetyMeetingFragment();
        }
        customFieldsFragment = CustomFieldsFragment.newInstance(mainModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        if (detailsSafetyMeetingFragment != null)
            pagerAdapter.addFragment(detailsSafetyMeetingFragment, "Details");
        if (individualSafetyMeetingFragment != null)
            pagerAdapter.addFragment(individualSafetyMeetingFragment, "Details");
        if (application.isWriteCustomFields())
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        // The offscreen limit equals the page count (1 or 2), so every fragment stays alive, and
        // validation and saving can read pages that are not on screen.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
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
                // The jump is made without animation, and the tab position is used as the page
                // index.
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

    /**
     * The list is passed to the fragment's createView. It is ignored if the custom fields fragment
     * was never created.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFieldsFragment != null)
            customFieldsFragment.createView(customFields);
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    private void setListeners() {
        cancel.setOnClickListener(view -> onBackPressed());

        // When the data is valid, the save is delegated to whichever details fragment exists.
        // Custom field values are built on request through getCustomFields.
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                if (detailsSafetyMeetingFragment != null)
                    detailsSafetyMeetingFragment.saveData();
                else if (individualSafetyMeetingFragment != null)
                    individualSafetyMeetingFragment.saveData();

            } else {
                // On invalid data, the base-class isBaseOpen flag is cleared and the fragment's
                // ACTION is reset to an empty string.
                isBaseOpen = false;
                if (detailsSafetyMeetingFragment != null)
                    detailsSafetyMeetingFragment.ACTION = "";
                else if (individualSafetyMeetingFragment != null)
                    individualSafetyMeetingFragment.ACTION = "";
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes first to the fragment of the visible page. When that page is not index
        // 0, it also goes to whichever details fragment exists. For example, with Custom selected,
        // both the custom fields fragment and the details fragment receive it.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        try {
            if (view_pager.getCurrentItem() == 0) {
            } else if (detailsSafetyMeetingFragment != null)
                detailsSafetyMeetingFragment.onActivityResult(requestCode, resultCode, data);
            else if (individualSafetyMeetingFragment != null)
                individualSafetyMeetingFragment.onActivityResult(requestCode, resultCode, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackWithExit() {
        Intent intent = new Intent();
        try {
            // If the selected tab or its tag cannot be read, only this extra is skipped, and the
            // result code below is still set.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RESULT_OK is returned only when meeting data is loaded and the attachment or notes
            // view reports isApiCall. Otherwise the result is RESULT_CANCELED.
            if (detailsSafetyMeetingFragment != null) {
                if (detailsSafetyMeetingFragment.saftyMeetingData != null &&
                        (detailsSafetyMeetingFragment.editAttachmentView.isApiCall() || detailsSafetyMeetingFragment.editCommonNotes.isApiCall())) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            } else if (individualSafetyMeetingFragment != null) {
                if (individualSafetyMeetingFragment.saftyMeetingData != null &&
                        (individualSafetyMeetingFragment.editAttachmentView.isApiCall() || individualSafetyMeetingFragment.editCommonNotes.isApiCall())) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while checking falls back to RESULT_OK.
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    public void changesDialog() {
        // The positive button triggers Save, which validates and saves. The negative button
        // discards changes and exits.
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                onBackWithExit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // The dialog appears only when meeting data exists and either the fragment or the
            // custom fields view reports unsaved changes. A null custom fields view throws here
            // and ends in onBackWithExit without a prompt.
            if (detailsSafetyMeetingFragment != null) {
                if (detailsSafetyMeetingFragment.saftyMeetingData != null &&
                        (detailsSafetyMeetingFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()))
                    changesDialog();
                else
                    onBackWithExit();
            } else if (individualSafetyMeetingFragment != null) {
                if (individualSafetyMeetingFragment.saftyMeetingData != null &&
                        (individualSafetyMeetingFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()))
                    changesDialog();
                else
                    onBackWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    /**
     * The details page is checked first, then the custom fields. Each failure leaves Save enabled
     * and clickable so the user can retry.
     */
    private boolean isValidData() {
        if (detailsSafetyMeetingFragment != null) {
            if (!detailsSafetyMeetingFragment.isValidData()) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        } else if (individualSafetyMeetingFragment != null&&!individualSafetyMeetingFragment.isValidData()) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        // getCustomFieldsView is null-checked before validation. When there is no view, the custom
        // fields do not block saving.
        if (customFieldsFragment != null&&customFieldsFragment.getCustomFieldsView(this)!=null&&!customFieldsFragment.getCustomFieldsView(this).isValidData()) {

            try {
                // The tab whose name matches "custom" is selected. If the lookup fails, the
                // exception is ignored and the toast is still shown.
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", true);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * If saftyMeetingData is null, empty strings are passed as the custom field id and meeting id.
     * Otherwise the meeting's own ids are used, together with the main module, user and company
     * ids.
     */
    public Map<String, Object> getCustomFields(SaftyMeetingData saftyMeetingData) {
        return CommonApisCalls.saveCustomField2(EditSafetyMeetingActivity.this, customFieldsFragment.getCustomFieldsView(this),
                saftyMeetingData == null ? "" : saftyMeetingData.getCustom_field_id(),
                saftyMeetingData == null ? "" : saftyMeetingData.getMeeting_id(),
                mainModule.getModule_id(),
                application.getUser_id(),
                application.getCompany_id());
    }

    /**
     * The refresh event and setModelType run before either branch, and every path ends in finish.
     */
    public void openPreview(SaftyMeetingData saftyMeetingData, String msg) {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.setModelType(saftyMeetingData);
        // When opened from the preview, IsSaveData true and the selected tab tag are returned
        // instead of starting another preview.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            String tab = null;
            try {
                tab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // the tab extra is set even when the tag could not be read
            intent.putExtra("Tab", tab);

            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, SafetyMeetingPreviewActivity.class);
            String tab = null;
            try {
                tab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();

            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            intent.putExtra("isIndividual", isIndividual());
            intent.putExtra("isDetail", false);
            startActivity(intent);
            // The result is RESULT_OK when the activity was opened from a project whose
            // "project_id" extra matches the saved meeting's project id, or from daily logs. In
            // any other case the result code is 71.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(saftyMeetingData.getProject_id())){
                setResult(RESULT_OK);
            } else if (getIntent().hasExtra("fromDailyLogs")) {
                setResult(RESULT_OK);
            } else {
                setResult(71);
            }
        }

        finish();
    }

    /**
     * A missing "isIndividual" extra defaults to false, which selects the group module and the
     * details fragment.
     */
    private boolean isIndividual() {
        return getIntent().getBooleanExtra("isIndividual", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the activity is paused.
        hideSoftKeyboardRunnable(this);
    }

}

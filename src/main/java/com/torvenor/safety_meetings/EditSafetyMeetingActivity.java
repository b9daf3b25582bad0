/*
 * Edit screen for a safety meeting, either individual or group depending on the isIndividual
 * extra. One details fragment of the matching kind becomes the first pager page. A custom fields
 * page follows it when the application allows writing custom fields, and the bottom tabs mirror
 * that page order. Save validates the details and the custom fields, then asks the details
 * fragment to save. openPreview then stores the custom fields, updates the shared meeting model
 * and either returns to the caller or opens the preview screen. Back prompts about unsaved changes
 * or finishes with a result that says whether data changed.
 */
package com.torvenor.safety_meetings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditSafetyMeetingActivity extends TimerBaseActivity {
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

    PagerAdapter pagerAdapter;
    /**
     * menuModule is the individual or group module and configures the custom fields fragment;
     * mainModule is the general safety meetings module whose id is sent when custom fields are
     * saved.
     */
    public Modules menuModule, mainModule;
    /**
     * Only one of these two fragments is non-null after initFragTab, chosen by isIndividual. The
     * methods below check the group details fragment first and fall back to the individual one.
     */
    IndividualSafetyMeetingFragment individualSafetyMeetingFragment;
DetailsSafetyMeetingFragment detailsSafetyMeetingFragment;
    CustomFieldsFragment customFieldsFragment;

    LanguageHelper languageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        // Runs after initViews because that is where customFieldsFragment is created.
        // refreshCustomFields is passed as the callback, so the Custom page can redraw once the
        // call completes.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);
        try {
            // An optional int "Tab" extra preselects a bottom tab, and the tab listener then moves
            // the pager. If the index is out of range, getTabAt returns null and the catch
            // swallows the failure, so the screen still opens on the first page.
            if (getIntent().hasExtra("Tab")) {
                assert bottom_tabs.getTabAt(getIntent().getIntExtra("Tab",0)) != null;
                bottom_tabs.getTabAt(getIntent().getIntExtra("Tab",0)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_safety_meeting));
        // A "title" extra from the caller replaces the localized default title.
        if (getIntent().hasExtra("title")) {
            textTitle.setText(getIntent().getStringExtra("title"));
        }

        mAPIService = ConstantData.getAPIService();

        // The isIndividual extra picks the module whose custom fields are shown; it defaults to
        // the group module.
        if (isIndividual())
            menuModule = application.getModule("safety_meetings_individual");
        else
            menuModule = application.getModule("safety_meetings_group");
        mainModule = application.getModule("safety_meetings");
        // initFragTab must run before initViewPager, because the pager only adds fragments that
        // are non-null at that point.
        initFragTab();
        initViewPager();

        // Tabs are added in the same order as pager pages, Details then Custom, because a tab's
        // position is used directly as the page index.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

        if (application.isWriteCustomFields()) {

            // While the soft keyboard is open the bottom tabs are hidden so they do not cover
            // input fields; they are shown again when it closes.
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
            // Without custom field write access only the Details page exists, so the tab bar is
            // not needed.
            bottom_tabs.setVisibility(View.GONE);
        }


    }

    private void initFragTab() {

        if (isIndividual())
            individualSafetyMeetingFragment = new IndividualSafetyMeetingFragment();
        else
            detailsSafetyMeetingFragment = new DetailsSafetyMeetingFragment();

        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        if (detailsSafetyMeetingFragment != null)
            pagerAdapter.addFragment(detailsSafetyMeetingFragment, "Details");
        if (individualSafetyMeetingFragment != null)
            pagerAdapter.addFragment(individualSafetyMeetingFragment, "Details");

        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // The limit equals the page count, so no page is ever destroyed and entered values survive
        // tab switches.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches without animation. For example, selecting the second tab shows page 1,
                // the custom fields fragment.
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

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // customFieldsFragment is only null before initFragTab has run; calls made earlier are
        // ignored.
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFields);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());
        // Only the details fragment's saveData is called here; custom fields are saved afterwards
        // in openPreview.
        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                if (detailsSafetyMeetingFragment != null)
                        detailsSafetyMeetingFragment.saveData();
                else if (individualSafetyMeetingFragment != null)
                        individualSafetyMeetingFragment.saveData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment on the current page receives the result first. When that page is not the
        // first one, the details fragment also receives it, so on the Custom page both fragments
        // see the same result.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);

        try {
            if (view_pager.getCurrentItem() != 0) {
                if (detailsSafetyMeetingFragment != null)
                    detailsSafetyMeetingFragment.onActivityResult(requestCode, resultCode, data);
                else if (individualSafetyMeetingFragment != null)
                    individualSafetyMeetingFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackWithExit() {
        Intent intent = new Intent();
        try {
            assert bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()) != null;
            // The selected tab's tag, cast to String, is returned so the caller can reopen on the
            // same tab; a missing tag or tab only skips this extra.
            intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is RESULT_OK only if meeting data is loaded and the attachment or notes view
        // reports an API call; otherwise it is RESULT_CANCELED, and any exception while checking
        // falls back to RESULT_OK.
        try {
            if (detailsSafetyMeetingFragment != null) {
                if (detailsSafetyMeetingFragment.saftyMeetingData != null && (detailsSafetyMeetingFragment.editAttachmentView.isApiCall() || (detailsSafetyMeetingFragment.editCommonNotes.isApiCall()))) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            } else if (individualSafetyMeetingFragment != null) {
                if (individualSafetyMeetingFragment.saftyMeetingData != null && (individualSafetyMeetingFragment.editAttachmentView.isApiCall() || (individualSafetyMeetingFragment.editCommonNotes.isApiCall()))) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        // The keyboard is hidden before finish so it does not stay over the previous screen.
        hideSoftKeyboard(this);
        finish();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int w) {
                // Saving goes through the Save button's click handler, so the dialog uses the same
                // validation and save path as a direct tap.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int w) {
                onBackWithExit();
            }
        });
    }


    @Override
    public void onBackPressed() {
        try {
            if (detailsSafetyMeetingFragment != null) {
                // The prompt appears only when meeting data is loaded and either the details
                // fragment or the custom fields report unsaved changes. Any exception during this
                // check, for example from a missing custom fields view, leads to exiting without a
                // prompt.
                if (detailsSafetyMeetingFragment.saftyMeetingData != null && (detailsSafetyMeetingFragment.isSaveChanges() || (customFieldsFragment.getCustomFieldsView(this).isSaveChanges()))) {

                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } else if (individualSafetyMeetingFragment != null) {
                if (individualSafetyMeetingFragment.saftyMeetingData != null && (individualSafetyMeetingFragment.isSaveChanges() || (customFieldsFragment.getCustomFieldsView(this).isSaveChanges()))) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    /**
     * Returns false on the first failing check. In each failing case the Save button is made
     * clickable and enabled again so the user can correct the data and retry.
     */
    private boolean isValidData() {
        if (detailsSafetyMeetingFragment != null) {
            if (!detailsSafetyMeetingFragment.isValidData()) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        }else if (individualSafetyMeetingFragment != null) {
            if (!individualSafetyMeetingFragment.isValidData()) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        }
        // The custom fields are checked only when their view exists. On failure the Custom tab is
        // selected so the missing fields are visible, and a toast asks for the required data.
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                assert bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")) != null;
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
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


    public void openPreview(SaftyMeetingData saftyMeetingData, String msg) {

        try {
            // Posts a refresh event so listening screens reload their meeting lists; a failure to
            // post does not stop the save.
            EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saves the custom fields against the meeting's ids, the main module id and the current
        // user and company. Everything after this runs in the callback, so the activity finishes
        // only after this save responds.
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), saftyMeetingData.getCustom_field_id(), saftyMeetingData.getMeeting_id(), mainModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customField -> {
            ContractorApplication.showToast(this, msg, true);
            // A returned custom field record is copied into the meeting so its form data and
            // custom field id stay current. With null, the meeting keeps its previous values.
            if (customField != null) {
                saftyMeetingData.setCustom_field_form_json_decode(customField.getCustom_field_form_json_decode());
                saftyMeetingData.setForm_array(customField.getForm_array());
                saftyMeetingData.setCustom_field_id(customField.getCustom_field_id());
            }
            // The updated meeting is stored on the application object, which is how the preview
            // screen gets the latest data.
            application.setModelType(saftyMeetingData);
            // When opened from the preview, the activity returns IsSaveData and the current tab
            // instead of starting a new preview.
            if (getIntent().hasExtra("IsFromPreview")) {
                Intent intent = new Intent();
                intent.putExtra("IsSaveData", true);
                try {
                    assert bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()) != null;
                    intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent(EditSafetyMeetingActivity.this, SafetyMeetingPreviewActivity.class);
                try {
                    assert bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()) != null;
                    intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isIndividual",isIndividual());
                intent.putExtra("isDetail",false);
                startActivity(intent);
                // The caller gets RESULT_OK only when "fromProject" is set and its "project_id"
                // extra equals the meeting's project id, ignoring case; otherwise the result code
                // is 71.
                if (getIntent().hasExtra("fromProject")&&getIntent().getStringExtra("project_id").equalsIgnoreCase(saftyMeetingData.getProject_id())) {
                    setResult(RESULT_OK);
                } else {
                    setResult(71);
                }
            }
            finish();
        });
    }

    private boolean isIndividual() {
        // A missing extra means a group meeting.
        return getIntent().getBooleanExtra("isIndividual", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused, for example when the preview
        // activity is started.
        hideSoftKeyboardRunnable(this);
    }
}

/*
 * Hosts the incident edit screen as a pager with a Details page and, when the application allows
 * writing custom fields, a Custom page, switched by bottom tabs. The Save button hides the
 * keyboard and validates the details fragment and then the custom fields view, and only a full
 * pass calls the details fragment's saveData. The public openPreview posts refresh events, saves
 * the custom fields and then either returns to the caller or opens PreviewIncidentActivity.
 * Leaving without saving reports RESULT_OK or RESULT_CANCELED depending on whether any API call
 * was made.
 */
package com.torvenor.ui.activity.incident_merge;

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
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.IncidentsData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditIncidentsMergeActivity extends TimerBaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    public CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;
    /**
     * Holds the Details page at index 0 and, when custom fields are writable, the Custom page at
     * index 1, so tab positions map one to one onto these indexes.
     */
    PagerAdapter pagerAdapter;
    boolean isApiCall = false;
    DetailsIncidentsMergeFragment detailsIncidentsFragment;
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(this);

        initViews();
        setListeners();
        // An int "Tab" extra preselects a tab. An index with no tab makes getTabAt return null, so
        // requireNonNull throws and the catch keeps the default tab.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // menuModule must be set before initFragTab, which passes it to
        // CustomFieldsFragment.newInstance, and initFragTab must run before initViewPager, which
        // adds the fragments it creates.
        menuModule = application.getModule("incidents");
        languageHelper = new LanguageHelper(this, getClass());

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_incident));

        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();

        initFragTab();
        initViewPager();
    }

    private void initFragTab() {

        detailsIncidentsFragment = new DetailsIncidentsMergeFragment();

        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);

        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        // With writable custom fields, the tab bar holds Details and Custom, hides while the soft
        // keyboard is open and comes back through showBottomView when it closes. Otherwise Details
        // is the only page and the bar stays hidden.
        if (application.isWriteCustomFields()) {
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
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsIncidentsFragment, "Details");
        // Pages are added in the same order as the tabs, so tab position and page index agree.
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // A limit equal to the page count (1 or 2 here) keeps every page alive, so switching tabs
        // does not destroy a page's views or the data typed into them.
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
                // Tab selection drives the pager without animation. The page listener above does
                // nothing, so a page change does not update the selected tab.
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
        cancel.setOnClickListener(v -> onBackPressed());
        SaveBtn.setOnClickListener(v -> {
            EditIncidentsMergeActivity.hideSoftKeyboardRunnable(this);
            // A failed check resets isAddOsha and ACTION before the next attempt.
            if (isValidData()) {
                detailsIncidentsFragment.saveData();
            } else {
                detailsIncidentsFragment.isAddOsha = false;
                detailsIncidentsFragment.ACTION = "";
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Asks about unsaved changes only once the details fragment has loaded incidentsData
            // and either page reports changes. Any exception in this check exits without asking.
            if (detailsIncidentsFragment.incidentsData != null && (detailsIncidentsFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges())) {
                changesDialog();
            } else {
                onBackWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }

    public void changesDialog() {
        // Choosing save goes through SaveBtn.performClick, so the same validation runs and a
        // failed check keeps the screen open; choosing discard leaves at once.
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

    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            // The selected tab's tag goes back as a String "Tab" extra. A null tab or a failed
            // cast is caught, and the intent is sent without that extra.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RESULT_OK tells the caller that this screen or its signature, attachment or notes
            // views made an API call. If any of these checks throws, OK is still returned.
            if (isApiCall || detailsIncidentsFragment.editSignatureView.isApiCall() || detailsIncidentsFragment.editAttachmentView.isApiCall() || detailsIncidentsFragment.editCommonNotes.isApiCall()) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current page always gets the result. When that page is not Details (index 0),
        // Details gets it too: on the Custom page (index 1) both fragments see it, while on
        // Details it is delivered once.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        try {
            if (view_pager.getCurrentItem() != 0) {
                detailsIncidentsFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isValidData() {
        // Details is checked first, and on failure Save stays clickable and enabled so the user
        // can try again.
        if (!detailsIncidentsFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        // A failing custom field check selects the tab that getTabIndex finds for "custom" and
        // shows a toast before the save is refused.
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    public void setCustomFields(ArrayList<CustomField> custom_fields) {
        // Does nothing when custom fields are not writable, because then no Custom page was added
        // to the pager.
        if (!application.isWriteCustomFields()) {
            return;
        }
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(custom_fields);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    public Map<String, Object> getCustomFields(IncidentsData incidentsData) {
        // A null incidentsData sends empty strings for both the custom field id and the incident
        // id.
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                incidentsData == null ? "" : incidentsData.getCustom_field_id(),
                incidentsData == null ? "" : incidentsData.getIncident_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    public void openPreview(IncidentsData incidentsData, String tmpMsg) {
        try {
            // Both events go out before the custom fields are saved, and a failure to post them is
            // logged without stopping the save.
            EventBus.getDefault().post(new DefaultEvent("refreshIncidentsMerges", ""));
            EventBus.getDefault().post(new DefaultEvent("incidentsADDED", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), incidentsData.getCustom_field_id(), incidentsData.getIncident_id(), menuModule.getModule_id(),
                application.getUser_id(), application.getCompany_id(), response -> {
                    ContractorApplication.showToast(this, tmpMsg, true);
                    // A null response keeps the incident's existing custom field data, but the
                    // incident is still stored on the application and the screen still closes.
                    if (response != null) {
                        incidentsData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                        incidentsData.setForm_array(response.getForm_array());
                        incidentsData.setCustom_field_id(response.getCustom_field_id());
                    }
                    application.setModelType(incidentsData);

                    // When opened from the preview, the screen returns IsSaveData and the tab to
                    // its caller. Otherwise it opens a new preview with isDetail false and
                    // finishes with result code 71.
                    if (getIntent().hasExtra("IsFromPreview")) {
                        Intent intent = new Intent();
                        intent.putExtra("IsSaveData", true);
                        try {
                            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, PreviewIncidentActivity.class);
                        intent.putExtra("isDetail", false);
                        try {
                            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                        setResult(71);
                        finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused, including just before it
        // finishes.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}

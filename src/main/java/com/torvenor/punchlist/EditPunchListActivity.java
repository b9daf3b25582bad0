/*
 * Edits a punch list record on two tab-driven pages: a details fragment that holds the record and
 * runs the save, and a custom fields fragment that is shown only when the application grants
 * custom field write access. Bottom tabs and pager pages are added under the same condition and in
 * the same order, so a tab position is also a page index. Save validates both fragments, locks the
 * button and hands off to the details fragment. saveCustomFields posts the custom field values for
 * a given record, and openPreview ends the edit after a save. Back checks both fragments for
 * unsaved changes before exiting with the selected tab's text as a result extra.
 */
package com.torvenor.punchlist;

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
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The fields below the bindings are filled in initViews and initFragTab, which run before any
 * listener can fire, so the click, back and result handlers rely on both fragments being non-null.
 */
public class EditPunchListActivity extends TimerBaseActivity {
    public Modules menuModule;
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
    LanguageHelper languageHelper;
    PagerAdapter pagerAdapter;
    DetailsPunchListFragment detailsPunchListFragment;
    CustomFieldsFragment customFieldsFragment;
    /**
     * Chooses RESULT_OK over RESULT_CANCELED in onBackWithExit.
     */
    boolean isApiCall = false;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(EditPunchListActivity.this);
        initViews();
        setListeners();
        // refreshCustomFields is passed as the callback, so the custom fields fragment redraws
        // whenever this call completes.
        ApiCallHandler.getInstance().initCallForCustomFields(EditPunchListActivity.this, true, this::refreshCustomFields);

        try {
            // "Tab" is read as an int index here; an index with no tab makes requireNonNull throw,
            // which is caught and logged, leaving the default tab selected.
            if (getIntent().hasExtra("Tab"))
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        menuModule = application.getModule("punchlists");
        languageHelper = new LanguageHelper(this, getClass());
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_punchlist));
        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        initFragTab();
        initViewPager();
        // Module settings are fetched only when the application's current model is not a
        // PunchListData.
        if (!(application.getModelType() instanceof PunchListData)) {
            getModuleSetting();
        }

        // The Details tab is added first so that position 0 matches the first page added in
        // initViewPager.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        // Same condition as the Custom page in initViewPager; if the tabs and pages disagreed,
        // selecting a tab would move the pager to the wrong page or to one that does not exist.
        if (application.isWriteCustomFields()) {
            // While the soft keyboard is open the bottom tabs are hidden so they do not sit above
            // the keyboard, and showBottomView brings them back once it closes.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    bottom_tabs.setVisibility(View.GONE);
                } else {
                    showBottomView(bottom_tabs);
                }
            });
            bottom_tabs.setVisibility(View.VISIBLE);
            // Appended at getTabCount(), which is 1 here, so it lines up with the Custom page at
            // index 1.
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    private void initFragTab() {
        detailsPunchListFragment = new DetailsPunchListFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsPunchListFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }

        // A limit equal to the page count keeps every page attached, so the custom fields view
        // stays available to isValidData, onBackPressed and saveCustomFields even when its tab has
        // never been opened.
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
                // Tabs drive the pager one way only: the selected tab position becomes the page
                // index, with no scroll animation.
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

        // The button is disabled before saving so a second tap cannot start a second save;
        // isValidData re-enables it whenever validation fails.
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                saveRecord();
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());

    }

    private void getModuleSetting() {
        if (!application.isWriteCustomFields())
            return;
        // The "custom_field_form_json_decode" value is a JSON string that Gson turns into an
        // ArrayList of CustomField through the TypeToken. A parse failure builds the fragment from
        // an empty list, while a response without that key leaves the fragment untouched.
        CommonApisCalls.getModuleSetting(EditPunchListActivity.this, menuModule.getModule_key(), menuModule.getModule_id(), response -> {
            try {
                JSONObject res = new JSONObject(response);
                if (res.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = res.getString("custom_field_form_json_decode");
                        setCustomFields(new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                        }.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        setCustomFields(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The forward is queued with post, so it runs after this method returns and reaches
        // whichever fragment is the current page.
        view_pager.post(() -> pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data));

        try {
            // When the Custom page is current, the details fragment also gets the result directly;
            // on page 0 the posted call above already delivers it.
            if (view_pager.getCurrentItem() != 0) {
                detailsPunchListFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With no record loaded there are no changes to protect, and any exception while
            // checking also falls through to a plain exit.
            if (detailsPunchListFragment.punchListData != null) {
                if (detailsPunchListFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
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

    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            // With no selected tab the position is -1, getTabAt returns null and requireNonNull
            // throws, so the "Tab" extra is skipped and the intent is still returned.
            Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()));
            intent.putExtra("Tab", (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // isApiCall starts false, so the result is RESULT_CANCELED unless that flag has been
            // set to true.
            if (isApiCall) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(EditPunchListActivity.this);
        finish();
    }

    /**
     * Details are validated first, and a failure stops there. A custom field failure switches to
     * the Custom tab and shows a toast. Both failure paths clear the details fragment's ACTION and
     * unlock the save button.
     */
    private boolean isValidData() {
        if (!detailsPunchListFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            detailsPunchListFragment.ACTION = "";
            return false;
        }
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null) {
            if (!customFieldsFragment.getCustomFieldsView(this).isValidData()) {
                try {

                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
                    detailsPunchListFragment.ACTION = "";


                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data", false);
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        }
        return true;
    }

    public void saveRecord() {
        // Repeats the lock from the click listener, because changesDialog reaches this path
        // through performClick and the lock must hold on every route into the fragment's save.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        detailsPunchListFragment.saveRecord();

    }


    /**
     * Takes the custom field and punchlist ids from the given record and the module, user and
     * company ids from the activity and application; the outcome goes only to the supplied
     * listener.
     */
    public void saveCustomFields(PunchListData punchListData, CommonApisCalls.CustomFieldResponseListener customFieldResponseListener) {
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), punchListData.getCustom_field_id(), punchListData.getPunchlist_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customFieldResponseListener);
    }

    public void openPreview(PunchListData punchListData, String message, CustomFieldsResponse customFieldsResponse) {
        // Punch lists are refreshed through the event bus and the message is shown before any
        // branching, so both exits below do both.
        EventBus.getDefault().post(new DefaultEvent("refreshPunchLists", ""));
        ContractorApplication.showToast(this, message, true);
        // Copies the saved custom field form, form array and id onto the record when the server
        // returned them; a null response leaves the record as it was.
        if (customFieldsResponse != null) {
            punchListData.setCustom_field_form_json_decode(customFieldsResponse.getCustom_field_form_json_decode());
            punchListData.setForm_array(customFieldsResponse.getForm_array());
            punchListData.setCustom_field_id(customFieldsResponse.getCustom_field_id());
        }

        // When opened from a preview, the caller gets RESULT_OK with IsSaveData true and the
        // current tab's text, and no new screen is started.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);

            String tab = null;
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()));
                tab = (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                intent.putExtra("Tab", tab);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);

        } else {
            Intent navInt = new Intent(EditPunchListActivity.this, PunchlistPreviewActivity.class);
            String tab = null;
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()));
                tab = (String) bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                navInt.putExtra("Tab", tab);
            } catch (Exception e) {
                e.printStackTrace();
            }
            navInt.putExtra("isDetail", false);

            startActivity(navInt);

            // Returns RESULT_OK only when the "fromProject" extra is present and its "project_id"
            // matches the record's project id ignoring case; otherwise the result code is 71.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(punchListData.getProject_id())) {
                setResult(RESULT_OK);
            } else {
                setResult(71);
            }
        }
        finish();
    }

    /**
     * Used by the discard choice of the changes dialog, so discarding exits the same way as a
     * plain back press.
     */
    private void setToPreview() {
        onBackWithExit();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditPunchListActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Keeping changes runs the normal Save click, so the record still goes through
                // validation and the button lock.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(EditPunchListActivity.this);
    }

}

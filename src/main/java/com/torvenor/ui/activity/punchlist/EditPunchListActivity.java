/*
 * Runs the punch list edit screen: a pager holds a details fragment and, when the user may write
 * custom fields, a custom fields fragment, with bottom tabs switching pages in the same order.
 * onCreate looks up the views, then initViews sets up the module, fragments, pager and tabs, and
 * starts loading the custom field definitions. Saving first validates both fragments, then hands
 * the work to the details fragment's saveRecord. getCustomFields builds the custom field payload,
 * and openPreview finishes the screen after a save. Leaving the screen asks about unsaved changes
 * and returns the selected tab's label in the result intent.
 */
package com.torvenor.ui.activity.punchlist;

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
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListData;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONObject;

public class EditPunchListActivity extends TimerBaseActivity {

    CustomViewPager view_pager;
    CustomLanguageTabLayout bottom_tabs;

    CustomTextView cancel;
    CustomTextView textTitle;
    public CustomTextView SaveBtn;


    LanguageHelper languageHelper;
    public Modules menuModule;
    PagerAdapter pagerAdapter;

    DetailsPunchListFragment detailsPunchListFragment;
    CustomFieldsFragment customFieldsFragment;
    Gson gson;
    /**
     * Picks the result code in onBackWithExit: true reports RESULT_OK, false reports
     * RESULT_CANCELED.
     */
    boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);

        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);

        bottom_tabs = findViewById(R.id.bottom_tabs);
        view_pager = findViewById(R.id.view_pager);
        SaveBtn = findViewById(R.id.SaveBtn);

        // The views must be looked up first, because initViews writes the title and adds tabs to
        // them.
        initViews();
        setListeners();

        // The callback is refreshCustomFields, which asks the custom fields fragment to refresh
        // its fields once the call completes.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);

        try {
            // The optional "Tab" extra is read as an int index, and a value of another type falls
            // back to 0. Selecting the tab fires the tab listener, which moves the pager. An index
            // with no tab makes getTabAt return null, and the resulting exception is caught and
            // logged.
            if (getIntent().hasExtra("Tab")) {
                bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        // menuModule must be set before initFragTab, which builds the custom fields fragment from
        // it. initFragTab must also run before initViewPager, which adds those fragments to the
        // adapter.
        menuModule = application.getModule("punchlists");
        languageHelper = new LanguageHelper(this, getClass());
        textTitle.setText(menuModule.getModule_name());
        mAPIService = ConstantData.getAPIService(this);
        gson = new Gson();
        initFragTab();
        initViewPager();
        // Module settings are fetched only when the application's current model is not a
        // PunchListData. Even then, getModuleSetting does nothing unless custom fields are
        // writable.
        if (!(application.getModelType() instanceof PunchListData)) {
            getModuleSetting();
        }

        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

        if (application.isWriteCustomFields()) {
            // The keyboard listener is registered only when the tabs are shown. It hides the tabs
            // while the soft keyboard is open and restores them through showBottomView when it
            // closes.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    bottom_tabs.setVisibility(View.GONE);
                } else {
                    showBottomView(bottom_tabs);
                }
            });
            bottom_tabs.setVisibility(View.VISIBLE);
            // The tab is appended at index getTabCount(), which is 1 here. That matches the Custom
            // page's position in the adapter.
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
        // The limit equals the page count (1 or 2), so every fragment stays alive. isValidData and
        // onBackPressed read both fragments whichever page is showing.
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
                // The tab position is used directly as the pager index, which works only because
                // tabs and pages are added in the same order. Passing false switches pages without
                // a scroll animation.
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

        // The button is disabled before saving to block repeated submissions. When validation
        // fails, isValidData enables it again.
        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                saveRecord();
            }

        });

        cancel.setOnClickListener(v -> onBackPressed());

    }

    /**
     * this method is to call api to getting module setting
     */
    private void getModuleSetting() {
        // Without permission to write custom fields, the custom fields page does not exist, so no
        // settings are requested.
        if (!application.isWriteCustomFields()) return;
        CommonApisCalls.getModuleSetting(this, menuModule.getModule_key(), menuModule.getModule_id(), response -> {
            try {
                JSONObject res_obj = new JSONObject(response);
                // Settings without this key leave the fragment untouched. If the field list fails
                // to parse, an empty list is passed, so the fragment still builds an empty view.
                // If the response itself is not valid JSON, the error is only logged.
                if (res_obj.has("custom_field_form_json_decode")) {
                    try {
                        String callerArrayResponse = res_obj.getString("custom_field_form_json_decode");
                        ArrayList<CustomField> caller_info_arr = new Gson().fromJson(callerArrayResponse, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        setCustomFields(caller_info_arr);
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

    public void setCustomFields(ArrayList<CustomField> fields) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(fields);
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
        // The result is posted so it reaches the current page's fragment once the pager is ready.
        // The details fragment also gets it directly when another page is showing. When page 0 is
        // current, the posted call already covers it, so it is not delivered twice.
        view_pager.post(() -> {
            pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(
                    requestCode, resultCode, data);
        });
        try {
            if (view_pager.getCurrentItem() != 0)
                detailsPunchListFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With no punch list loaded, the screen exits without a prompt. Unsaved changes in
            // either fragment open the save dialog. Any exception, such as a missing custom fields
            // view, also falls back to exiting.
            if (detailsPunchListFragment.punchListData != null) {
                if (detailsPunchListFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges())
                    changesDialog();
                else {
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
            // The "Tab" extra holds the selected tab's label text. If it cannot be read, the
            // intent is sent without it.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isApiCall) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, intent);
        }
        // The keyboard is hidden before finish so it does not stay on screen over the next
        // activity.
        hideSoftKeyboard(EditPunchListActivity.this);
        EditPunchListActivity.this.finish();
    }


    private boolean isValidData() {

        // On failure the button is re-enabled and the details fragment's ACTION is cleared, so a
        // later save starts fresh.
        if (!detailsPunchListFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            detailsPunchListFragment.ACTION = "";
            return false;
        }

        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // A custom field error switches to the tab whose label matches "custom" and then
                // shows a toast. If the tab lookup fails, only the toast and the re-enabled button
                // remain.
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
                detailsPunchListFragment.ACTION = "";

            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditPunchListActivity.this, "Please Enter Required Data", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    public void saveRecord() {
        // The button is disabled here as well, so any direct caller also blocks repeated saves.
        // The actual save is done by the details fragment.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        detailsPunchListFragment.saveRecord();

    }


    public Map<String, Object> getCustomFields(PunchListData punchListData) {
        // A null punch list sends empty custom field and punch list ids, along with the module,
        // user and company ids.
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                punchListData == null ? "" : punchListData.getCustom_field_id(),
                punchListData == null ? "" : punchListData.getPunchlist_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }


    public void openPreview(PunchListData obj, String message) {
        // When the screen was opened from the preview, it returns IsSaveData and the selected tab
        // to that caller. Otherwise it starts a new preview and sets a result carrying the saved
        // record's project id.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            String tab = null;
            try {
                tab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", tab);

            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, PunchlistPreviewActivity.class);
            String tab = null;
            try {
                tab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            intent.putExtra("isDetail", false);
            startActivity(intent);
            // RESULT_OK is returned only when the screen was opened with fromProject and the saved
            // record belongs to the same project; otherwise the result code is 71.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equals(obj.getProject_id())) {
                setResult(Activity.RESULT_OK, intent.putExtra("project_id", obj.getProject_id()));
            } else {
                setResult(71, intent.putExtra("project_id", obj.getProject_id()));
            }

        }
        finish();
    }

    private void setToPreview() {
        // Discarding changes just leaves through onBackWithExit, which sets the result and
        // finishes.
        onBackWithExit();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Saving from the dialog goes through the button's click listener, so validation
                // and the double-submit guard still apply.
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
        // The keyboard is hidden whenever the screen pauses, so it does not linger when another
        // screen or dialog takes over.
        hideSoftKeyboardRunnable(EditPunchListActivity.this);
    }
}

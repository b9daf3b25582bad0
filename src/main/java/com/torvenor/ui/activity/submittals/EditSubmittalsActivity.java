/*
 * Hosts the submittal editing screen as bottom tabs over a ViewPager: a Details page, plus a
 * Custom page only when the application allows writing custom fields. Tabs and pages are added in
 * the same order, so a tab's position is its page index. Save validates both pages, disables the
 * button and hands the save to the details fragment. Public methods let other code gather or save
 * custom fields and open the preview, which either returns to a preview screen that launched this
 * one or starts a new preview. Back and cancel pass through a copy-discard or unsaved-changes
 * dialog before onBackWithExit sets the result and finishes.
 */
package com.torvenor.ui.activity.submittals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.databinding.ActivityEditEstimate2Binding;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditSubmittalsActivity extends TimerBaseActivity {

    ActivityEditEstimate2Binding binding;

    /**
     * Module record looked up under "submittals"; it configures the custom fields fragment, and
     * its module id goes into both custom field calls below.
     */
    Modules menuModule;

    PagerAdapter pagerAdapter;

    /**
     * Always page 0 and tab 0; save, validation and keyboard visibility are delegated to it.
     */
    DetailsSubmittalsFragment detailsSubmittalsFragment;


    /**
     * Created in every case, but only added as a tab and page when custom fields are writable.
     */
    CustomFieldsFragment customFieldsFragment;

    /**
     * True when the launching intent has an "isCopy" extra, whatever its value. It makes back ask
     * about discarding the copy instead of checking for changes, and it is returned to a preview
     * caller.
     */
    public boolean isCopy;
    LanguageHelper languageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews, which reads the title text from it.
        languageHelper = new LanguageHelper(this,getClass());
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Builds the fragments, tabs and pager that the listeners and the tab selection below rely
        // on.
        initViews();
        setListeners();
        // Starts loading custom field definitions, passing refreshCustomFields as the method to
        // run afterwards.
        ApiCallHandler.getInstance().initCallForCustomFields(this,true,this::refreshCustomFields);
        // Forwards each keyboard open or close to the details fragment.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> detailsSubmittalsFragment.isKeyBoardOpen(isOpen));
        try {
            // Reselects a requested tab by index, default 0. An index beyond the tab count gives a
            // null tab, so requireNonNull throws and the catch keeps the current tab; for example
            // Tab=1 with custom fields not writable changes nothing.
            if (getIntent().hasExtra("Tab")) {int i = getIntent().getIntExtra("Tab", 0);
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(i)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_submittals));
        isCopy = getIntent().hasExtra("isCopy");
        menuModule = application.getModule("submittals");
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        // Tabs are built before the pager, and both add pages in the same order, so tab positions
        // match page indices.
        initFragTab();
        initViewPager();
    }

    private void initFragTab() {
        detailsSubmittalsFragment = new DetailsSubmittalsFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
        // Details is added first, so its tab position is 0, matching its page.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            // Inserted at the current tab count, which is 1 here, after Details.
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        } else {
            // With only the Details page there is nothing to switch between, so the tab bar is
            // hidden.
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsSubmittalsFragment, "Details");
        // Must use the same condition as initFragTab; otherwise tab positions and page indices
        // would no longer line up.
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment,"Custom");
        }
        // The limit equals the page count, 1 or 2, so the pager keeps every page's view alive and
        // switching tabs does not tear down the other page's input.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);

        // Page changes are not mirrored back onto the tabs; this listener does nothing.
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
                // Jumps without animation to the page whose index equals the selected tab
                // position.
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

    @Override
    protected void onResume() {
        super.onResume();
        try {
            BaseActivity.hideSoftKeyboardRunnable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // The fragment is not shown when custom fields are not writable, so nothing is built.
        if (!application.isWriteCustomFields()) {
            return;
        }
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFields);
        }
    }
    public void refreshCustomFields() {
        // Only posts a "refreshSubmittals" event with an empty payload; subscribers do the actual
        // refresh.
        EventBus.getDefault().post(new DefaultEvent("refreshSubmittals",""));
    }

    private void setListeners() {
        // Hides the keyboard, then validates. On success the button is disabled so repeated taps
        // cannot start a second save; isValidData re-enables it when validation fails.
        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditSubmittalsActivity.this);
            if (isValidData()) {
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
                detailsSubmittalsFragment.saveData();
            }
        });

        // Cancel takes the same path as the system back button.
        binding.incEditHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());
    }

    public void saveCustomFields(SubmittalDetail detail, CommonApisCalls.CustomFieldResponseListener listener) {
        // Saves the custom field values for the given detail, using its custom field id and
        // submittal id plus module, user and company ids; the outcome goes to listener.
        CommonApisCalls.saveCustomField(this,customFieldsFragment.getCustomFieldsView(this),
                detail.getCustom_field_id(),detail.getSubmittal_id(),menuModule.getModule_id(),application.getUser_id(),application.getCompany_id(),listener);
    }

    public Map<String, Object> getCustomFields(SubmittalDetail detail) {
        // Builds the custom field payload as a map instead of saving it; a null detail sends empty
        // strings for both ids.
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                detail == null ? "" : detail.getCustom_field_id(),
                detail == null ? "" : detail.getSubmittal_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    public void openPreview(SubmittalDetail submittalDetail, String message) {
        // With no response, the detail is used unchanged and message becomes the toast text.
        openPreview(submittalDetail, message, null);
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Yes replays the save button click, so the full validation and save path runs.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    public void onBackWithExit() {
        Intent returnIntent = new Intent();
        try {
            // Sends the selected tab's tag back as "Tab". The cast requires a String tag; a
            // missing tab or any other failure is logged and the extra is left out.
            returnIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RESULT_OK when the details fragment or its notes editor reports isApiCall, otherwise
            // RESULT_CANCELED; if reading either flag throws, the catch falls back to RESULT_OK.
            if (detailsSubmittalsFragment.isApiCall || detailsSubmittalsFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()) {
                setResult(Activity.RESULT_OK, returnIntent);
            } else {
                setResult(Activity.RESULT_CANCELED, returnIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_OK, returnIntent);

        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delivers the result to the visible page first. When that page is not Details, the
        // details fragment gets it as well, so the details fragment receives every result exactly
        // once.
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        try {
            if (binding.viewPager.getCurrentItem() != 0) {
                detailsSubmittalsFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        BaseActivity.hideSoftKeyboardRunnable(EditSubmittalsActivity.this);
        // A copied submittal skips the change check and asks only about discarding the copy.
        if (isCopy) {
            changeCopyDialog();
            return;
        }
        try {
            // Asks about unsaved changes if either page reports any, checking custom fields only
            // when Details has none. If the check throws, for example because getCustomFieldsView
            // returns null, the screen exits without asking.
            if (detailsSubmittalsFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                changesDialog();
            } else {
                onBackWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackWithExit();
        }
    }
    public void changeCopyDialog() {
        // Yes exits through onBackWithExit; No just closes the dialog and stays on the screen.
        DialogHandler.showDialog(this, getResources().getString(R.string.cf_app_name), "Do you really want to discard the copied Submittal?", "Yes", "No", true, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
            }
        });
    }

    public void openPreview(SubmittalDetail submittalDetail, String customFieldsJson, CustomFieldsResponse customFieldsResponse) {
        // Shows the given text as a toast; through the two-argument overload this is the message.
        ContractorApplication.showToast(this, customFieldsJson, true);

        // When a response is given, its custom field form JSON, form array and id are copied onto
        // the detail before it is stored.
        if (customFieldsResponse != null) {
            submittalDetail.setCustom_field_form_json_decode(customFieldsResponse.getCustom_field_form_json_decode());
            submittalDetail.setForm_array(customFieldsResponse.getForm_array());
            submittalDetail.setCustom_field_id(customFieldsResponse.getCustom_field_id());
        }
        // The detail is passed on through the application object; the intents below carry only
        // flags and the tab tag.
        application.setModelType(submittalDetail);

        // Opened from a preview screen: return to it with IsSaveData, isCopy and the tab tag
        // instead of starting another preview.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("IsSaveData", true);
            returnIntent.putExtra("isCopy", isCopy);
            try {
                returnIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            // Otherwise starts the preview with isDetail false, then finishes this screen with
            // result code 71.
            Intent intent = new Intent(this, SubmittalPreviewActivity.class);
            intent.putExtra("isDetail",false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            setResult(71);
            finish();
        }
    }

    private boolean isValidData() {

        // Details is checked first; when it fails, the button is re-enabled and custom fields are
        // not checked.
        if (!detailsSubmittalsFragment.isValidData()) {
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }
        // Custom fields are checked only when the fragment and its view exist.
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // Switches to the custom tab so the missing fields are visible. A failed tab
                // lookup is only logged, and the toast still appears.
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard each time the screen is paused.
        hideSoftKeyboardRunnable(EditSubmittalsActivity.this);
    }
}

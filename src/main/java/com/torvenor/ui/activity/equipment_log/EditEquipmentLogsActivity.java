/*
 * Hosts the screen for editing an equipment log as a tab bar linked to a ViewPager: a details page
 * always, plus a custom-fields page only when the application allows writing custom fields. Save
 * validates the details page first and then the custom fields, and hands the actual save to the
 * details fragment. Back or cancel checks both pages for unsaved changes and either asks through a
 * dialog or finishes with a result. After a save, openPreview posts a refresh event and either
 * returns to a calling preview screen or opens a new preview screen.
 */
package com.torvenor.ui.activity.equipment_log;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityEditEstimate2Binding;
import com.torvenor.model.CustomField;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Page order and tab order are built under the same isWriteCustomFields() check, so a tab position
 * is also the ViewPager page index.
 */
public class EditEquipmentLogsActivity extends TimerBaseActivity {

    public ActivityEditEstimate2Binding binding;
    /**
     * Created in initFragTab and used by onCreate, save, back and result handling, so initFragTab
     * must run before any of them.
     */
    DetailsEquipmentLogsFragment detailsEquipmentLogsFragment;
    /**
     * Always created, even when its tab and page are not added.
     */
    CustomFieldsFragment customFieldsFragment;
    Gson gson;
    Modules menuModule;
    PagerAdapter pagerAdapter;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper =new LanguageHelper(this,getClass());
        initViews();
        setListeners();
        // Starts loading custom field definitions, with refreshCustomFields passed as the
        // callback.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);

        // The method reference reads detailsEquipmentLogsFragment as soon as it is built, so this
        // must follow initViews(); a null fragment here would throw.
        KeyboardVisibilityEvent.setEventListener(this, detailsEquipmentLogsFragment::isKeyBoardOpen);

        try {
            // "Tab" is read as an int index. A missing tab makes getTabAt return null, and
            // requireNonNull then throws, which the catch swallows so the screen opens on its
            // default tab.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e){
            e.printStackTrace();;
        }
    }

    private void initViews() {

        menuModule = application.getModule("equipment_logs");
        binding.incEditHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(this);

        // Details is always added first, so it sits at position 0 to match page 0 in the adapter.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"),true);

        if (application.isWriteCustomFields()) {
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            // Using the current tab count as the position appends Custom after Details, at index
            // 1.
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        } else {
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }

        initFragTab();
        initViewPager();
    }

    private void initFragTab() {
        detailsEquipmentLogsFragment = new DetailsEquipmentLogsFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsEquipmentLogsFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }

        // Setting the limit to the page count keeps every page's fragment alive while its tab is
        // not shown, so isValidData() and isSaveChanges() can reach the custom-fields view.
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
                BaseActivity.hideSoftKeyboardRunnable(EditEquipmentLogsActivity.this);
                // Jumps with smoothScroll false, so the pager switches straight to the page at the
                // selected tab's index.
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
        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // A valid form hands off to the details fragment's saveData(). Otherwise the inherited
            // isBaseOpen flag is reset and the fragment's ACTION is emptied.
            if (isValidData()) {
                detailsEquipmentLogsFragment.saveData();
            } else {
                isBaseOpen = false;
                detailsEquipmentLogsFragment.ACTION = "";
            }
        });

        binding.incEditHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Ignored when the custom-fields fragment does not exist.
     */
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
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // Short-circuit: the custom-fields view is only asked when the details page reports no
            // changes. Any exception here, for example from a view that cannot be reached, skips
            // the dialog and exits directly.
            if (detailsEquipmentLogsFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                changesDialog();
            } else {
                onBackPressedWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressedWithExit();
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // On any page other than the first, the details fragment gets the result here. The
            // fragment of the current page then also gets it below, so on page 0 only that second
            // call reaches the details fragment.
            if (binding.viewPager.getCurrentItem() != 0) {
                detailsEquipmentLogsFragment.onActivityResult(requestCode, resultCode, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
    }

    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            // Sends the selected tab's tag as a String under "Tab". A null tab or a tag that is
            // not a String throws, and the catch lets the intent go without it.
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e){
            e.printStackTrace();;
        }

        try {
            // The caller gets RESULT_OK when either the attachment view or the notes view reports
            // isApiCall() true, and RESULT_CANCELED otherwise. If either view cannot be reached,
            // the catch falls back to RESULT_OK.
            if (detailsEquipmentLogsFragment.binding.incEditAttchView.editAttachmentView.isApiCall()
                    || detailsEquipmentLogsFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()
            ) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }

        hideSoftKeyboard(this);
        finish();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Confirming reuses the Save button's click handler, so validation and saveData()
                // run exactly as for a direct tap.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();

            }
        });
    }

    /**
     * A null dataList sends empty strings for both the custom field id and the log id. Module,
     * user and company ids come from the current module and application.
     */
    public Map<String, Object> getCustomFields(EquipmentData dataList) {
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                (dataList == null) ? "" : dataList.getCustom_field_id(),
                (dataList == null) ? "" : dataList.getLog_id(),
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }


    public void openPreview(EquipmentData equipmentData, String msg) {
        try {
            // The refresh event is posted before the screen is left, so other subscribers to
            // "refreshEquipmentLogs" can reload. A failure to post does not stop navigation.
            EventBus.getDefault().post(new DefaultEvent("refreshEquipmentLogs", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved model is stored on the application before either branch, so whichever preview
        // screen is shown next can read it.
        application.setModelType(equipmentData);
        // When opened from a preview, this returns RESULT_OK with IsSaveData true to that screen.
        // Otherwise it starts a new preview marked isNew true and isDetail false. Both paths
        // finish this activity.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e){
                e.printStackTrace();;
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, EquipmentLogsPreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e){
                e.printStackTrace();;
            }
            intent.putExtra("isDetail", false);
            intent.putExtra("isNew", true);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks the details page before custom fields, so a details error is reported first and the
     * custom check is skipped. Each failing path makes the Save button clickable and enabled
     * again.
     */
    private boolean isValidData() {

        if (!detailsEquipmentLogsFragment.isValidData()) {
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }

        // The custom check runs only when the fragment and its view both exist, which covers the
        // case where the custom page was never added.
        if (customFieldsFragment != null
                && customFieldsFragment.getCustomFieldsView(this) != null
                && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // Moves to the tab that getTabIndex finds for "custom" so the missing fields are
                // shown. If no such tab exists, the exception is swallowed and the toast still
                // appears.
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom"))).select();
            } catch (Exception e){
                e.printStackTrace();;
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", true);
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }

        return true;
    }

}

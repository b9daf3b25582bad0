/*
 * Hosts the edit screen for an equipment log. It always shows a Details tab, and when the
 * application reports that custom fields are writable it also shows a Custom tab, both paged by a
 * ViewPager. Save first validates the details fragment and then any custom fields view, and only
 * then asks the details fragment to save. openPreview takes a saved log, posts a refresh event,
 * saves its custom field values, and then either returns a result to the caller or opens the
 * preview screen. Back navigation checks both fragments for unsaved changes, then either prompts
 * or finishes with a result code and the selected tab's tag.
 */
package com.torvenor.equipment_log;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.databinding.ActivityEditEstimate2Binding;
import com.torvenor.model.CustomField;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditEquipmentLogsActivity extends TimerBaseActivity {
    public ActivityEditEstimate2Binding binding;
    User loginUserData;
    Gson gson;
    LanguageHelper languageHelper;
    Modules menuModule;
    PagerAdapter pagerAdapter;
    /**
     * Created in initFragTab during initViews, before the keyboard listener and toolbar handlers
     * that dereference it are registered.
     */
    DetailsEquipmentLogsFragment detailsEquipmentLogsFragment;
    /**
     * Built even when the Custom tab is hidden, so onBackPressed and openPreview always find an
     * instance.
     */
    CustomFieldsFragment customFieldsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languageHelper = new LanguageHelper(this, EditEquipmentLogsActivity.this.getClass());
        initViews();
        setListeners();
        // Once custom field definitions arrive, refreshCustomFields redraws the custom fragment.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);

        KeyboardVisibilityEvent.setEventListener(this, isOpen -> detailsEquipmentLogsFragment.isKeyBoardOpen(isOpen));


        try {
            // An index with no matching tab, such as 1 when only Details exists, gives a null tab.
            // requireNonNull then throws, the catch logs it, and the default tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initViews() {
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_equipment_log));
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("equipment_logs");
        // Details is always tab 0. The Custom tab is appended at getTabCount(), which is 1, so tab
        // order matches the pager order built in initViewPager.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        if(application.isWriteCustomFields()) {
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        }else {
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }
        // Fragments must exist before initViewPager adds them to the adapter.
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
        if(application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // The limit equals the page count (1 or 2), so both fragments stay alive and keep entered
        // values while the user switches tabs.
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
                EditEquipmentLogsActivity.hideSoftKeyboardRunnable(EditEquipmentLogsActivity.this);
                // Relies on tab positions matching adapter positions, and switches pages without
                // animation.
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
            // saveData runs only when both the details and custom validations pass. A failed check
            // leaves the Save button re-enabled inside isValidData.
            if(isValidData())
                detailsEquipmentLogsFragment.saveData();
        });
        binding.incEditHeaderToolbar.cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }


    /**
     * The null check guards against a call arriving before initFragTab has run.
     */
    public void setCustomFields(ArrayList<CustomField> custom_field_json_decode) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(custom_field_json_decode);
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
            // The check short-circuits, so the custom view is only queried when the details
            // fragment has no changes. If the lookup throws, the screen exits without a prompt
            // instead of staying stuck.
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
            // Together with the call below, this forwards the result to the details fragment on
            // every page. On page 0 it gets it once through the adapter; on page 1 the details
            // fragment gets it here and the custom fragment gets it through the adapter.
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
            // If the selected tab cannot be resolved, the result is still sent, only without the
            // Tab extra.
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            // Returns RESULT_OK when the attachment view or the notes view reports isApiCall,
            // otherwise RESULT_CANCELED. If this check throws, it falls back to RESULT_OK.
            if (detailsEquipmentLogsFragment.binding.incEditAttchView.editAttachmentView.isApiCall() || detailsEquipmentLogsFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }


        hideSoftKeyboard(this);

        // The soft keyboard is hidden before finish so it does not linger over the previous
        // screen.
        finish();

    }


    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing save replays the Save button click, so the same validation and save
                // path runs as a manual tap.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }


    public void openPreview(EquipmentData equipmentLogsData, String message) {
        try {
            // The event is posted before custom fields are saved, and a failure to post is only
            // logged.
            EventBus.getDefault().post(new DefaultEvent("refreshEquipmentLogs", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toast is shown whether or not a response comes back. A null response leaves the
        // log's existing custom field data unchanged.
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), equipmentLogsData.getCustom_field_id(), equipmentLogsData.getLog_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), response -> {
            ContractorApplication.showToast(this, message, true);
            if (response != null) {
                equipmentLogsData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                equipmentLogsData.setForm_array(response.getForm_array());
                equipmentLogsData.setCustom_field_id(response.getCustom_field_id());
            }
            // The updated log is handed to the application before either branch finishes this
            // activity.
            application.setModelType(equipmentLogsData);
            // When opened with IsFromPreview, the screen returns to its caller with IsSaveData set
            // to true. Otherwise it starts a new preview with isNew true, and finish removes this
            // edit screen from the back stack in both cases.
            if (getIntent().hasExtra("IsFromPreview")) {
                Intent intent = new Intent();
                intent.putExtra("IsSaveData", true);
                try {
                    intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, EquipmentLogsPreviewActivity.class);
                try {
                    intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isDetail false and isNew true are passed unchanged to
                // EquipmentLogsPreviewActivity.
                intent.putExtra("isDetail", false);
                intent.putExtra("isNew", true);
                startActivity(intent);
                finish();
            }
        });
    }


    private boolean isValidData() {
        if (!detailsEquipmentLogsFragment.isValidData()) {
            // Save is re-enabled on every failed validation so the user can correct the data and
            // tap again.
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // This jumps to the tab that getTabIndex finds for "custom" so the user can see
                // the missing fields. If no tab resolves, the exception is logged and the toast
                // still appears.
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ContractorApplication.showToast(this, "Please Enter Required Data", true);
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

}

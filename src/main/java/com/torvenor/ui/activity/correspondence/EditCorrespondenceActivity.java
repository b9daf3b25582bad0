/*
 * Runs the edit screen for one correspondence record. It picks one details fragment (schedule
 * notice, compliance notice or RFI) from the "CorrType" intent extra and adds a custom-fields
 * fragment as a second tab when custom fields are writable. The bottom tab bar drives the view
 * pager. Save checks the details fragment and then the custom fields before asking the chosen
 * fragment to save, and openPreview finishes a save by storing custom fields and routing to a
 * preview screen. Back navigation checks both fragments for unsaved changes and sets a result code
 * for the caller.
 */
package com.torvenor.ui.activity.correspondence;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.databinding.ActivityEditEstimate2Binding;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditCorrespondenceActivity extends TimerBaseActivity {
    /**
     * Raw "CorrType" extra, read in initViews; a null value makes initFragTab finish the activity.
     */
    String type = "";

    User loginUserData;
    public Modules menuModule;
    Gson gson;
    LanguageHelper languageHelper;
    /**
     * At most one of the three details fragment fields is ever non-null, because initFragTab sets
     * them in an if/else-if chain. Every branch below tests them in the same order to find the
     * active type.
     */
    DetailsScheduleNoticeFragment detailsScheduleNoticeFragment;
    DetailsComplianceNoticeFragment detailsComplianceNoticeFragment;
    PagerAdapter pagerAdapter;

    DetailsRFINoticeFragment detailsRFINoticeFragment;
    CustomFieldsFragment customFieldsFragment;

    public ActivityEditEstimate2Binding binding;

    /**
     * Matched against "CorrType" through toString(), which gives the constant name, and compared
     * case-insensitively, so "Schedule_Notice" selects schedule_notice.
     */
    public enum Type {
        schedule_notice,
        compliance_notice,
        RFI
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and setListeners, since both reach every view
        // through it.
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(EditCorrespondenceActivity.this, getClass());
        initViews();
        setListeners();

        // Fetches the custom-field definitions and passes refreshCustomFields as the callback, so
        // the custom tab redraws once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);
        // For schedule notices the activity hides the bottom tabs while the keyboard is open and
        // restores them when it closes, but only when custom fields are writable, which is also
        // the only case with a second tab. The other two types pass the keyboard state to their
        // fragment instead.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (detailsScheduleNoticeFragment != null) {
                if (application.isWriteCustomFields())
                    if (isOpen) {
                        binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
                    } else {
                        showBottomView(binding.incEditTablayout.bottomTabs);
                    }
            } else {
                if (detailsComplianceNoticeFragment != null)
                    detailsComplianceNoticeFragment.isKeyBoardOpen(isOpen);
                else if (detailsRFINoticeFragment != null)
                    detailsRFINoticeFragment.isKeyBoardOpen(isOpen);
            }
        });
        try {
            // "Tab" is an int index here. An index with no tab makes requireNonNull throw, and the
            // catch logs it and leaves the default tab selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: type and menuModule must be read before initFragTab, which branches on type
     * and passes menuModule to CustomFieldsFragment.newInstance. Tabs are added in the same order
     * as the pager pages, so tab position equals page index.
     */
    public void initViews() {
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("correspondences");
        type = getIntent().getStringExtra("CorrType");
        initFragTab();
        initViewPager();
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        // The custom tab is added at index 1, matching the custom page that initViewPager adds
        // only under the same condition.
        if (application.isWriteCustomFields()) {
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), 1);
        } else
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);

    }


    /**
     * A type that matches no constant leaves all three details fields null; initViewPager then
     * sees no details fragment and finishes. The custom-fields fragment is created for every known
     * type, even when its tab is not shown.
     */
    private void initFragTab() {

        if (type == null) {
            finish();
            return;
        }
        if (type.equalsIgnoreCase(Type.schedule_notice.toString()))
            detailsScheduleNoticeFragment = new DetailsScheduleNoticeFragment();
        else if (type.equalsIgnoreCase(Type.compliance_notice.toString()))
            detailsComplianceNoticeFragment = new DetailsComplianceNoticeFragment();
        else if (type.equalsIgnoreCase(Type.RFI.toString()))
            detailsRFINoticeFragment = new DetailsRFINoticeFragment();

        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);

    }


    /**
     * Pages are Details at index 0 and, when writable, Custom at index 1. This mirrors the tab
     * order in initViews so the tab listener can use the tab position directly as the page index.
     */
    private void initViewPager() {
        binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        if (detailsScheduleNoticeFragment != null)
            pagerAdapter.addFragment(detailsScheduleNoticeFragment, "Details");
        else if (detailsComplianceNoticeFragment != null)
            pagerAdapter.addFragment(detailsComplianceNoticeFragment, "Details");
        else if (detailsRFINoticeFragment != null)
            pagerAdapter.addFragment(detailsRFINoticeFragment, "Details");
        else {
            finish();
            return;
        }
        if (application.isWriteCustomFields())
            pagerAdapter.addFragment(customFieldsFragment, "Custom");

        // Sets the offscreen limit to the page count (for example 2 with custom fields) so neither
        // page's fragment is torn down while the other is shown.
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
                // Reads the selected position from the tab bar rather than from the tab argument
                // and jumps to that page without animation.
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

    /**
     * Hands a field list to the custom fragment to build its form; nothing happens when no custom
     * fragment exists.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFieldsFragment != null)
            customFieldsFragment.createView(customFields);
    }

    /**
     * Callback for the custom-field request started in onCreate.
     */
    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    /**
     * Save hides the keyboard and then validates. On success it disables the button before
     * dispatching so a second tap cannot start another save, and isValidData re-enables it on
     * every failure. The schedule fragment is saved through saveRecord, the other two through
     * saveData.
     */
    public void setListeners() {
        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
                if (detailsScheduleNoticeFragment != null) {
                    detailsScheduleNoticeFragment.saveRecord();
                } else if (detailsComplianceNoticeFragment != null) {
                    detailsComplianceNoticeFragment.saveData();
                } else if (detailsRFINoticeFragment != null) {
                    detailsRFINoticeFragment.saveData();
                }
            }
        });
        // Cancel goes through onBackPressed so the unsaved-changes check still applies.
        binding.incEditHeaderToolbar.cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            onBackPressed();
        });
    }

    /**
     * Positive clicks Save, which runs the full validation, so a failed check keeps the user on
     * the screen. Negative discards changes and exits through onBackPressedWithExit.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Returns the selected tab's tag as "Tab". The code is RESULT_OK when the active fragment's
     * view reports isApiCall true and RESULT_CANCELED otherwise. That view is the notes view for
     * schedule notices and the attachment view for compliance notices and RFIs. Any exception
     * while checking falls back to RESULT_OK.
     */
    public void onBackPressedWithExit() {

        Intent returnIntent = new Intent();
        try {
            // The tag is cast to String; if the tab or cast fails, the extra is simply not added.
            returnIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (detailsScheduleNoticeFragment != null) {
                if (detailsScheduleNoticeFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()) {
                    setResult(RESULT_OK, returnIntent);
                } else {
                    setResult(RESULT_CANCELED, returnIntent);
                }
            } else if (detailsComplianceNoticeFragment != null) {
                if (detailsComplianceNoticeFragment.binding.incEditAttchView.editAttachmentView.isApiCall()) {
                    setResult(RESULT_OK, returnIntent);
                } else {
                    setResult(RESULT_CANCELED, returnIntent);
                }
            } else if (detailsRFINoticeFragment != null) {
                if (detailsRFINoticeFragment.binding.incEditAttchView.editAttachmentView.isApiCall()) {
                    setResult(RESULT_OK, returnIntent);
                } else {
                    setResult(RESULT_CANCELED, returnIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, returnIntent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Shows the save-changes dialog when either the details fragment or the custom-fields view
     * reports unsaved changes, and exits directly otherwise. Any exception, such as a missing
     * custom-fields view, also exits directly.
     */
    @Override
    public void onBackPressed() {
        try {
            if (detailsScheduleNoticeFragment != null) {
                if (detailsScheduleNoticeFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackPressedWithExit();
                }
            } else if (detailsComplianceNoticeFragment != null) {
                if (detailsComplianceNoticeFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackPressedWithExit();
                }
            } else if (detailsRFINoticeFragment != null) {
                if (detailsRFINoticeFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackPressedWithExit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressedWithExit();
        }
    }

    /**
     * When the custom page (index 1) is showing, the details fragment is still given the result
     * here, and the last line then also gives it to the custom fragment. On page 0 only the last
     * line runs, and it delivers the result to the details fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (binding.viewPager.getCurrentItem() != 0) {
                if (detailsScheduleNoticeFragment != null) {
                    detailsScheduleNoticeFragment.onActivityResult(requestCode, resultCode, data);
                }
                if (detailsComplianceNoticeFragment != null) {
                    detailsComplianceNoticeFragment.onActivityResult(requestCode, resultCode, data);
                }
                if (detailsRFINoticeFragment != null) {
                    detailsRFINoticeFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looks up the fragment for the current page index in the adapter and forwards the result
        // to it.
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the details fragment first and the custom fields second, stopping at the first
     * failure. Every failure path re-enables Save, which the click handler disables only after
     * this returns true.
     */
    private boolean isValidData() {
        if (detailsScheduleNoticeFragment != null) {
            if (!detailsScheduleNoticeFragment.isValidData()) {
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                return false;
            }
        }

        if (detailsComplianceNoticeFragment != null) {
            if (!detailsComplianceNoticeFragment.isValidData()) {
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                return false;
            }
        }

        if (detailsRFINoticeFragment != null) {
            if (!detailsRFINoticeFragment.isValidData()) {
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                return false;
            }
        }
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null) {
            if (!customFieldsFragment.getCustomFieldsView(this).isValidData()) {
                try {
                    // Jumps to the tab whose index getTabIndex finds for "custom" so the user sees
                    // the missing fields; a lookup failure is logged and the toast still shows.
                    Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs,
                            "custom"))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data", false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the custom-field request map for the given record. A null record passes empty strings
     * for both the custom field id and correspondence id.
     */
    public Map<String, Object> getCustomFields(CorrespondenceData correspondenceData) {
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                correspondenceData == null ? "" : correspondenceData.getCustom_field_id(),
                correspondenceData == null ? "" : correspondenceData.getCorrespondence_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    /**
     * Called with a record that has already been saved. It first posts a "refreshCorrespondance"
     * event, then saves the custom fields. On success it copies the returned form data and custom
     * field id into the record and stores the record with application.setModelType. It shows
     * savemsg and then either returns to a calling preview screen or opens a new one.
     */
    public void openPreview(CorrespondenceData correspondenceData, String savemsg) {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this),
                correspondenceData.getCustom_field_id(), correspondenceData.getCorrespondence_id(),
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(),
                new CommonApisCalls.CustomFieldResponseListener() {
                    @Override
                    public void onSuccess(CustomFieldsResponse response) {
                        // A null response skips the copy, but the record is still stored and the
                        // screen still finishes.
                        if (response != null) {
                            correspondenceData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                            correspondenceData.setForm_array(response.getForm_array());
                            correspondenceData.setCustom_field_id(response.getCustom_field_id());
                        }
                        application.setModelType(correspondenceData);
                        ContractorApplication.showToast(EditCorrespondenceActivity.this, savemsg, true);
                        String selectedTab = null;
                        // When launched from a preview, returns RESULT_OK with IsSaveData true and
                        // the selected tab tag instead of opening another preview.
                        if (getIntent().hasExtra("IsFromPreview")) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("IsSaveData", true);
                            try {
                                selectedTab = (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            resultIntent.putExtra("Tab", selectedTab);
                            setResult(RESULT_OK, resultIntent);
                        } else {
                            // Defaults to the schedule preview, then swaps in the preview class
                            // for whichever details fragment is active.
                            Intent intent = new Intent(EditCorrespondenceActivity.this, ScheduleNoticePreviewActivity.class);
                            if (detailsScheduleNoticeFragment != null)
                                intent = new Intent(EditCorrespondenceActivity.this, ScheduleNoticePreviewActivity.class);
                            else if (detailsComplianceNoticeFragment != null)
                                intent = new Intent(EditCorrespondenceActivity.this, ComplianceNoticePreviewActivity.class);
                            else if (detailsRFINoticeFragment != null)
                                intent = new Intent(EditCorrespondenceActivity.this, RIFPreviewActivity.class);

                            try {
                                selectedTab = (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("Tab", selectedTab);
                            // isDetail false and the selected tab tag are passed to the preview
                            // screen that is opened.
                            intent.putExtra("isDetail", false);
                            startActivity(intent);
                            // RESULT_OK only when launched with "fromProject" and the saved
                            // record's project_id matches the "project_id" extra
                            // case-insensitively. Every other case sets result code 71, including
                            // launches without "fromProject".
                            if (getIntent().hasExtra("fromProject")) {
                                if (getIntent().getStringExtra("project_id").equalsIgnoreCase(correspondenceData.getProject_id())) {
                                    setResult(RESULT_OK);
                                } else {
                                    setResult(71);
                                }

                            } else {
                                setResult(71);
                            }
                        }
                        // Finishes only from inside onSuccess, so the screen stays open until the
                        // custom-field save reports back.
                        finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses focus, including when the preview screen is
        // started.
        hideSoftKeyboardRunnable(this);
    }
}

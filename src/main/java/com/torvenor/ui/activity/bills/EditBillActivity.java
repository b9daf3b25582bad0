/*
 * Hosts the screen for creating or editing a bill, with a bottom tab bar over a pager that shows
 * the bill detail fragment and, when custom fields are writable, a custom fields fragment. Save
 * runs validation on both fragments, then hands the save to `detailBillFragment.saveAllData()`.
 * This activity supplies `saveCustomFields`, `getCustomFields` and `openPreview` to the save path.
 * Leaving with unsaved changes brings up a dialog that either saves or exits, and the exit path
 * sets a result code from the fragment's API-call flags. `onCreate` must bind views before
 * `initViews`, and `initFragTab` must build the fragments before `initViewPager` adds them to the
 * adapter.
 */
package com.torvenor.ui.activity.bills;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.BillsData;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class EditBillActivity extends TimerBaseActivity {
    Gson gson;
    LanguageHelper languageHelper;

    //fragment page and tabs
    DetailBillFragment detailBillFragment;
    /**
     * Built with the module found in `initViews`; it stays non-null even when custom fields are
     * not writable, because it is created before that check.
     */
    CustomFieldsFragment customFieldsFragment;
    PagerAdapter pagerAdapter;

    //binding views
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;

    /**
     * Not read or written anywhere in this class.
     */
    public boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `ButterKnife.bind` below looks up views in this layout, so the content view has to be
        // set first.
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this,getClass());
        // Runs after binding because it writes to `textTitle` and adds tabs to `bottom_tabs`.
        initViews();
        setListeners();

        // Hides the tab bar while the soft keyboard is open, so it does not sit above the
        // keyboard, and restores it through `showBottomView` when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else
                showBottomView(bottom_tabs);
        });
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_bills)));
        // `menuModule` must be set before `initFragTab`, which passes it to the custom fields
        // fragment; its module id is later used in the custom field save calls.
        menuModule = application.getModule("bills");

        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        initFragTab();
        initViewPager();
    }

    private void initFragTab() {
        detailBillFragment = new DetailBillFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
        // The bar gets "Details" and "Items" tabs, plus "Custom" when custom fields are writable,
        // so it can have three tabs while the pager has at most two pages.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(("Details")), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(("Items")), 1);
        if(application.isWriteCustomFields())
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText(("Custom")), 2);
    }

    private void initViewPager() {
        bottom_tabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailBillFragment, "Details");
        if(application.isWriteCustomFields())
            pagerAdapter.addFragment(customFieldsFragment, "Custom");

        // Setting the off-screen limit to the page count keeps every page alive. The custom fields
        // view therefore survives tab switches and can still be validated and saved from any tab.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = bottom_tabs.getSelectedTabPosition();
                // Tabs 0 and 1 both show pager page 0. The detail fragment then switches its own
                // section between details and items, so "Items" is a view inside that fragment and
                // not a pager page.
                if (selectedTabPosition == 0 || selectedTabPosition == 1) {
                    view_pager.setCurrentItem(0, false);
                    if (selectedTabPosition == 1)
                        detailBillFragment.selectItemTab();
                    else
                        detailBillFragment.selectDetailsTab();

                } else
                    view_pager.setCurrentItem(bottom_tabs.getSelectedTabPosition(), false);

                // Refreshes the notes view's read-more state after each tab change.
                if (detailBillFragment != null) {
                    detailBillFragment.mle_notes.updateMultiLineReadMore();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        try {
            if (getIntent().hasExtra("Tab")) {
                int tab = getIntent().getIntExtra("Tab", 0);
                // Only tab indexes above 1 are selected here; 0 or 1 keeps the default selection.
                // If the index has no tab, `getTabAt` returns null, `requireNonNull` throws, and
                // the catch logs it instead of crashing.
                if (tab > 1)
                    Objects.requireNonNull(bottom_tabs.getTabAt(tab)).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());

        // The keyboard is hidden before validation. The button is disabled only once validation
        // passes, so a second tap cannot start another save while `saveAllData` runs.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditBillActivity.this);
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                detailBillFragment.saveAllData();
            }
        });
    }

    /**
     * Sends the custom field values for the given bill, using its custom field id and bill id, and
     * reports the outcome to the caller's listener.
     */
    public void saveCustomFields(BillsData billsData, CommonApisCalls.CustomFieldResponseListener apiResponseListener) {
        CommonApisCalls.saveCustomField(
                this, customFieldsFragment.getCustomFieldsView(this), billsData.getCustom_field_id(),
                billsData.getBill_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), apiResponseListener);
    }

    private boolean isValidData() {
        // Each failure path re-enables the save button, so the user can correct the data and try
        // again.
        if (!detailBillFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        // When the detail fragment passes but custom fields fail, the "custom" tab is selected to
        // show the invalid fields, and a toast asks for required data.
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null
                && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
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

    @Override
    public void onBackPressed() {
        try {
            // The changes dialog appears only for an existing bill, i.e. when `billsData` is
            // non-null, and only if either fragment reports unsaved changes. If this check throws,
            // the activity exits directly instead.
            if (detailBillFragment.billsData != null && (detailBillFragment.isSaveChanges()
                    || customFieldsFragment.getCustomFieldsView(this).isSaveChanges()))
                changesDialog();
            else
                onBackPressedWithExit();
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressedWithExit();
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        if(!application.isWriteCustomFields())
            return;
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFields);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null)
            customFieldsFragment.refreshFields();
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing to save replays a tap on the save button, so the same validation and
                // button-disabling steps run as on a direct tap.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            // Returns the selected tab's tag as a `String`; a missing tab or a non-`String` tag is
            // caught and the result carries no "Tab" extra.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // `RESULT_OK` is returned when the fragment, its attachment view or its notes view
            // reports an API call, and `RESULT_CANCELED` otherwise. If reading these flags throws,
            // `RESULT_OK` is used.
            if (detailBillFragment.isApiCall || detailBillFragment.editAttachmentView.isApiCall() || detailBillFragment.editCommonNotes.isApiCall())
                setResult(RESULT_OK, intent);
            else
                setResult(RESULT_CANCELED, intent);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // When the pager is not on page 0, the result is first forwarded to the detail
            // fragment. It is then always passed to the fragment the adapter returns for the
            // current page.
            if (view_pager.getCurrentItem() != 0) {
                detailBillFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
    }

    public Map<String, Object> getCustomFields(BillsData billsData) {
        // For a null bill, empty strings are passed in place of the custom field id and bill id.
        // The method returns the request map for the caller to send, instead of making the call
        // here.
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this),
                billsData == null ? "" : billsData.getCustom_field_id(),
                billsData == null ? "" : billsData.getBill_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }

    public void selectDetailsTab() {
        Objects.requireNonNull(bottom_tabs.getTabAt(0)).select();
    }

    /**
     * Same as the three-argument form with no custom field response, so `billsData` is used as it
     * is.
     */
    public void openPreview(BillsData billsData, String msg) {
        openPreview(billsData, msg, null);
    }

    public void openPreview(BillsData billsData, String msg, CustomFieldsResponse customFieldsResponse) {
        // Posts the two refresh events and shows the message before the activity finishes, so
        // listening screens are notified even though this screen closes.
        EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
        EventBus.getDefault().post(new DefaultEvent("billsADDED", ""));
        ContractorApplication.showToast(this, msg, true);
        // Copies the saved custom field form, array and id into `billsData` before it is stored
        // with `setModelType`, so the stored bill carries the server's custom field data.
        if (customFieldsResponse != null) {
            billsData.setCustom_field_form_json_decode(customFieldsResponse.getCustom_field_form_json_decode());
            billsData.setForm_array(customFieldsResponse.getForm_array());
            billsData.setCustom_field_id(customFieldsResponse.getCustom_field_id());
        }
        application.setModelType(billsData);

        // When opened from a preview, the activity returns `RESULT_OK` with `IsSaveData` set and
        // the current tab tag. Otherwise it starts `BillPreviewActivity` for a new bill. Both
        // branches then finish this activity.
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
            Intent i = new Intent(EditBillActivity.this, BillPreviewActivity.class);
            try {
                i.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            i.putExtra("isDetail", false);
            i.putExtra("isNew", true);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}

/*
 * Hosts the edit screen for a purchase order as a bottom tab bar over a view pager, and
 * coordinates the details, bill history and custom field fragments. Tabs 0 and 1 both show the
 * details page, and the details fragment switches its own section, so every later tab sits one
 * pager page behind its tab index. Saving starts at the Save button, which checks the details
 * fragment and the custom fields, disables itself and hands off to the details fragment. Back
 * navigation asks before discarding unsaved changes, and leaving returns the selected tab's tag
 * together with an OK or CANCELED result.
 */
package com.torvenor.purchese_order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.BillsData;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.Modules;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.utility.ConstantData;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class EditPurchaseOrderActivity extends TimerBaseActivity {

    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;
    /**
     * Created in onCreate, before the views are bound, so the title text in initViews can be
     * translated.
     */
    LanguageHelper languageHelper;
    public boolean itemReorder = false;
    DetailsPOFragment detailsPOFragment;
    BillHistoryFragment billHistoryFragment;
    CustomFieldsFragment customFieldsFragment;
    /**
     * Loaded in initViews before initFragTab runs, because the custom fields fragment is built
     * from it.
     */
    public Modules menuModule;
    PagerAdapter pagerAdapter;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard listener below calls detailsPOFragment, so initViews must run first to
        // create that fragment.
        setContentView(R.layout.activity_edit_estimate);
        languageHelper = new LanguageHelper(this, this.getClass());
        // Binding has to come before initViews and setListeners, which use the bound views.
        ButterKnife.bind(this);
        initViews();
        setListeners();
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            detailsPOFragment.isKeyBoardOpen(isOpen);
        });
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_purchase_order)));
        menuModule = application.getModule("purchase_orders");
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        gson = new Gson();
        initFragTab();
        initViewPager();

        try {
            if (getIntent().hasExtra("Tab")) {
                int tab_index = getIntent().getIntExtra("Tab", 0);
                // Only indexes above 1 are selected here. A tag that does not exist makes
                // requireNonNull throw, and the catch swallows it, so the screen opens on the
                // first tab.
                if (tab_index > 1) {
                    Objects.requireNonNull(bottom_tabs.getTabAt(tab_index)).select();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tab list must match the page list built in initViewPager with the same two conditions.
     * The Items tab has no page of its own.
     */
    private void initFragTab() {
        billHistoryFragment = new BillHistoryFragment();
        detailsPOFragment = new DetailsPOFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        // Bill History shows only when the application's current model is a PurchaseOrderData, and
        // the pager adds its page under the same test.
        if (application.getModelType() instanceof PurchaseOrderData) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Bill History"), bottom_tabs.getTabCount());
        }
        if (application.isWriteCustomFields()) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        }

    }

    /**
     * Pages are added as Details, then optionally Bill History, then optionally Custom. With both
     * optional pages, tab 3 "Custom" maps to page 3 - 1 = 2.
     */
    private void initViewPager() {
        bottom_tabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsPOFragment, "Details");
        if (application.getModelType() instanceof PurchaseOrderData) {
            pagerAdapter.addFragment(billHistoryFragment, "Bill History");
        }
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // A limit equal to the page count keeps every fragment alive, so unsaved edits on one page
        // survive switching to another.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);

        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 and 1 share the details page; later tabs are one page behind their tab index
                int pos = bottom_tabs.getSelectedTabPosition();
                if (pos == 0 || pos == 1) {
                    view_pager.setCurrentItem(0, false);
                    if (pos == 1) {
                        detailsPOFragment.selectItemTab();
                    } else {
                        detailsPOFragment.selectDetailsTab();
                    }
                } else {
                    // Example: when Bill History is absent, the Custom tab is index 2 and shows
                    // page 1.
                    view_pager.setCurrentItem(bottom_tabs.getSelectedTabPosition() - 1, false);
                }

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
        SaveBtn.setOnClickListener(v -> {
            // A failed check clears the details fragment's pending action, so an action started
            // before saving does not run later.
            if (isValidData()) {
                saveData();
            } else {
                detailsPOFragment.action = "";
            }
        });

        // Cancel follows the same path as the system back key, including the unsaved changes
        // prompt.
        cancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Forwarded to the bill history fragment. That fragment is created even when its tab is
     * hidden.
     */
    public void setHandlePayment(String invoice_id) {
        if (billHistoryFragment != null)
            billHistoryFragment.setHandlePayment(invoice_id);
    }

    public String getTotal() {
        if (detailsPOFragment !=  null) {
            return detailsPOFragment.getTotal();
        }
       // Used until the details fragment exists.
       return "0.00";
    }

    public void setBillHistory(ArrayList<BillsData> billHistory){
        if (billHistoryFragment !=  null) {
            billHistoryFragment.setBillHistory(billHistory);
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // The screen exits at once when there is no order loaded, or when neither the details
            // nor the custom fields report unsaved changes. Otherwise it asks first.
            if (detailsPOFragment.purchaseOrderData == null || (!detailsPOFragment.isSaveChanges() && !customFieldsFragment.getCustomFieldsView(this).isSaveChanges())) {
                onBackPressedWithExit();
            } else {
                changesDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a custom fields view that is not available, falls back to
            // exiting without the prompt.
            onBackPressedWithExit();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Confirming runs the normal Save click, so validation and the disabled button
                // apply just as they do for a tap.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });

    }

    private void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            // The selected tab's tag is cast to String. A missing tab or a non-String tag throws,
            // is caught, and the result then carries no Tab extra.
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // OK tells the caller that the details, attachment or notes view made an API call, so
            // the caller can react to it. CANCELED means none of them did.
            if (detailsPOFragment.isApiCall ||  detailsPOFragment.editAttachmentView.isApiCall() || detailsPOFragment.editCommonNotes.isApiCall())
                setResult(Activity.RESULT_OK, intent);
            else
                setResult(Activity.RESULT_CANCELED, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the flags cannot be read, the result is reported as OK.
            setResult(Activity.RESULT_OK, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    public void setCustomFields(ArrayList<CustomField> fieldsResponseList) {
        // Matches the condition that decides whether the Custom tab and page exist at all.
        if (!application.isWriteCustomFields())
            return;
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(fieldsResponseList);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment on the current page receives the result first.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
       try {
           // The details fragment always receives the result too. On page 0 it already got it
           // through the call above, so it is skipped there to avoid a second delivery.
           if (view_pager.getCurrentItem() !=  0){
               detailsPOFragment.onActivityResult(requestCode, resultCode, data);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Each failure path re-enables Save so the user can try again after fixing the input.
     */
    private boolean isValidData() {
        if (!detailsPOFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        // Details are checked first. Custom fields are checked only when the fragment exists and
        // returns a view, and a failure switches to the Custom tab before the toast.
        if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null
                && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            }catch (Exception e){
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditPurchaseOrderActivity.this, "Please Enter Required Data.", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);

            return false;
        }

        return true;
    }

    private void saveData() {
        // Disabled before the save starts, so repeat taps cannot submit the order twice while the
        // details fragment's save is running.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        detailsPOFragment.saveAllData();
    }


    public void saveCustomFields(PurchaseOrderData purchaseOrderData, CommonApisCalls.CustomFieldResponseListener customFieldResponseListener) {
        // The shared import map is replaced with a new empty one before the custom field save
        // runs.
        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        // Sends the view's field values under the order's custom field id and order id, together
        // with the module, user and company ids. The listener receives the outcome.
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), purchaseOrderData.getCustom_field_id(), purchaseOrderData.getPurchase_order_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customFieldResponseListener);
    }

    /**
     * Copies the saved custom field form data onto the order and stores the order as the
     * application's current model. The screen then finishes in one of two ways.
     */
    public void openPreview(PurchaseOrderData purchaseOrderData, String msg, CustomFieldsResponse customFieldsResponse) {
        ContractorApplication.showToast(EditPurchaseOrderActivity.this, msg, true);
        if (customFieldsResponse != null) {
            purchaseOrderData.setCustom_field_form_json_decode(customFieldsResponse.getCustom_field_form_json_decode());
            purchaseOrderData.setForm_array(customFieldsResponse.getForm_array());
            purchaseOrderData.setCustom_field_id(customFieldsResponse.getCustom_field_id());
        }
        application.setModelType(purchaseOrderData);

        // When opened from the preview screen, it returns to that screen with IsSaveData set to
        // true. Otherwise it starts a new preview marked as a new, non-detail view.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, PurchaseOrderPreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isDetail", false);
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}

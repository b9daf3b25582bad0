/*
 * Hosts the purchase order editor: a bottom tab bar with Details and Items tabs, plus Bill History
 * when the application's current model is a PurchaseOrderData and Custom when custom fields are
 * writable, above a pager with one page fewer than there are tabs. The Details and Items tabs
 * share the first page, DetailsPOFragment, so tab positions from 2 on map to page position minus
 * one. Saving validates the details fragment, then the custom fields, and hands the save to the
 * details fragment. Leaving checks both fragments for unsaved changes and reports RESULT_OK to the
 * caller when any API call was made.
 */
package com.torvenor.ui.activity.purchase_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.BillsData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.PurchaseOrderData;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class EditPurchaseOrderActivity extends TimerBaseActivity {

    public CustomTextView SaveBtn;
    CustomTextView cancel;
    CustomTextView textTitle;
    public Modules menuModule;
    CustomLanguageTabLayout bottom_tabs;
    Gson gson;
    PagerAdapter pagerAdapter;
    BillHistoryFragment billHistoryFragment;
    DetailsPOFragment detailsPOFragment;
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;
    CustomViewPager view_pager;
    public  boolean itemReorder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound and the language helper built before initViews, because tab and
        // pager setup use them directly.
        setContentView(R.layout.activity_edit_estimate);
        SaveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        view_pager = findViewById(R.id.view_pager);
        languageHelper = new LanguageHelper(this, this.getClass());
        initViews();
        setListeners();
        // Registered after initViews so that detailsPOFragment already exists when keyboard open
        // and close events are forwarded to it.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> detailsPOFragment.isKeyBoardOpen(isOpen));
    }

    private void initViews() {
        // menuModule must be loaded before initFragTab, because the custom fields fragment is
        // created from it.
        menuModule = application.getModule("purchase_orders");
        textTitle.setText(menuModule.getModule_name());
        mAPIService = ConstantData.getAPIService(this);
        gson = new Gson();
        // Tabs and fragments are created before the pager, and the tab listener is added inside
        // initViewPager, so the tab selection below also moves the pager.
        initFragTab();
        initViewPager();
        try {
            if (getIntent().hasExtra("Tab")) {
                int tab = getIntent().getIntExtra("Tab", 0);
                // Only positions above 1 are applied. Tab 0 is already selected when it is added,
                // and tab 1 shows the same page as tab 0.
                if (tab > 1) {
                    Objects.requireNonNull(bottom_tabs.getTabAt(tab)).select();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initFragTab() {
        billHistoryFragment = new BillHistoryFragment();
        detailsPOFragment = new DetailsPOFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
        // Items is added at index 1 and every later tab is appended at the current count. The tabs
        // then follow the pager's page order, shifted by one after Details.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        if (application.getModelType() instanceof PurchaseOrderData) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Bill History"), bottom_tabs.getTabCount());
        }
        if (application.isWriteCustomFields()) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        }
    }

    private void initViewPager() {
        bottom_tabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsPOFragment, "Details");
        // The conditions and their order match initFragTab. This keeps the position-minus-one
        // mapping in onTabSelected correct whether or not the optional pages exist.
        if (application.getModelType() instanceof PurchaseOrderData) {
            pagerAdapter.addFragment(billHistoryFragment, "Bill History");
        }
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // Keeps every page alive, so the fragments' in-progress edits survive switching between
        // tabs.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = bottom_tabs.getSelectedTabPosition();
                // "Details" and "Items" tabs both live on the first page
                if (position == 0 || position == 1) {
                    view_pager.setCurrentItem(0, false);
                    if(position == 1){
                        detailsPOFragment.selectItemTab();

                    }else {
                        detailsPOFragment.selectDetailsTab();
                    }

                } else {
                    // Example: with both optional tabs the tabs are Details 0, Items 1, Bill
                    // History 2 and Custom 3. Custom (3) opens page 2, the custom fields fragment.
                    // Without Bill History, Custom sits at tab 2 and opens page 1.
                    view_pager.setCurrentItem((bottom_tabs.getSelectedTabPosition() - 1), false);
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

    public void selectDetailsTab(){
        Objects.requireNonNull(bottom_tabs.getTabAt(0)).select();
    }

    private void setListeners() {
        SaveBtn.setOnClickListener(v -> {
            // When validation fails, the details fragment's pending action is cleared and
            // isBaseOpen is reset, so a later tap starts fresh.
            if (isValidData()) {
                saveData();
            } else {
                detailsPOFragment.action="";
                isBaseOpen = false;
            }
        });
        cancel.setOnClickListener(v -> onBackPressed());
    }

    public String getTotal(){
        if (detailsPOFragment != null){
            return detailsPOFragment.getTotal();
        }else {
            // Returns this zero string when the details fragment has not been created yet.
            return "0.00";
        }
    }
    public void setHandlePayment(String payment){
        if (billHistoryFragment != null){
            billHistoryFragment.setHandlePayment(payment);
        }
    }
    public void setBillHistory(ArrayList<BillsData> billHistory){
        if (billHistoryFragment != null){
            billHistoryFragment.setBillHistory(billHistory);
        }
    }



    @Override
    public void onBackPressed() {

        try{
            // The dialog is offered only for a loaded order with pending changes in either
            // fragment. Any exception, for example from a missing custom fields view, falls
            // through to a plain exit.
            if (detailsPOFragment.purchaseOrderData !=null && (detailsPOFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges())) {
                changesDialog();
            }else {
                onBackPressedWithExit();
            }
        }catch (Exception exception){
            exception.printStackTrace();
            onBackPressedWithExit();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Choosing to save runs the same validate-then-save path as tapping Save.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    private void onBackPressedWithExit() {
        Intent returnIntent = new Intent();
        try {
            // Returns the selected tab's tag so the caller can restore that tab. Failure here is
            // logged and the extra is left out.
            returnIntent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // RESULT_OK tells the caller that something was sent to the server through the details
            // fragment, its attachments or its notes. If checking these flags throws, the result
            // falls back to RESULT_OK.
            if (detailsPOFragment.isApiCall||detailsPOFragment.editAttachmentView.isApiCall()||detailsPOFragment.editCommonNotes.isApiCall()){
                setResult(RESULT_OK, returnIntent);
            }else{
                setResult(RESULT_CANCELED, returnIntent);
            }
        }catch (Exception exception){
            exception.printStackTrace();
            setResult(RESULT_OK, returnIntent);
        }
        hideSoftKeyboard(this);
        finish();

    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // The custom fields fragment is only paged in when custom fields are writable, so
        // otherwise the fields are ignored.
        if (!application.isWriteCustomFields()) {
            return;
        }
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
        // Results always go first to the fragment on the visible page.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        try {
            // On page 0 the details fragment has already received the result above. On any other
            // page it is forwarded here as well, so the details fragment sees every result exactly
            // once.
            if (view_pager.getCurrentItem() != 0){
                detailsPOFragment.onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }



    private boolean isValidData() {
        if (!detailsPOFragment.isValidData()) {
            // The button is re-enabled on each failure path so the user can correct the data and
            // tap Save again.
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // Switches to the tab found under the name "custom" so the user sees which
                // required fields are empty. If no such tab exists, the exception is logged.
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            }catch (Exception e){
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    private void saveData() {
        // The button is disabled before saving so a second tap cannot start a duplicate save while
        // the details fragment's save is in progress.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        detailsPOFragment.saveAllData();
    }

    public Map<String, Object> getCustomFields(PurchaseOrderData purchaseOrderData) {
        // Resets the shared static import map to empty before the custom field values are
        // gathered.
        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        return CommonApisCalls.saveCustomField2(this,
                customFieldsFragment.getCustomFieldsView(this),
                purchaseOrderData == null ? "" : purchaseOrderData.getCustom_field_id(),
                purchaseOrderData == null ? "" : purchaseOrderData.getPurchase_order_id(),
                menuModule.getModule_id(),
                application.getUser_id(),
                application.getCompany_id());
    }
    public void openPreview(PurchaseOrderData purchaseOrderData, String message){
        // The saved order becomes the application's current model, so the next screen reads it
        // from there.
        application.setModelType(purchaseOrderData);
        // When this editor was opened from a preview, it returns to that preview with IsSaveData
        // instead of opening a new one. Both branches finish this activity.
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData",true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            }catch (Exception e){
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, PurchaseOrderPreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            }catch (Exception e){
                e.printStackTrace();
            }
            // The new preview is opened as a newly saved order (isNew true, isDetail false).
            intent.putExtra("isDetail", false);
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
       // Hides the keyboard whenever the activity is paused, so it does not stay open over the
       // next screen.
       hideSoftKeyboardRunnable(this);
    }
}

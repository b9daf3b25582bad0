/*
 * Hosts the add/edit screen for a payment: a details fragment and, only when the user may write
 * custom fields, a custom-fields fragment, shown in a ViewPager that follows a bottom tab bar.
 * Save validates both fragments, disables the save button and hands off to the details fragment's
 * saveRecord. openPreview takes the saved payment, posts EventBus refresh events and either
 * returns a result to the caller or opens PaymentPreviewActivity. Back navigation checks both
 * fragments for unsaved changes and can offer a dialog whose save option re-clicks the save
 * button. The current payment and its selected invoice are shared with other screens through the
 * application's model type and model type map.
 */
package com.torvenor.ui.activity.payment;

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
import com.torvenor.model.PaymentData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditPaymentActivity extends TimerBaseActivity {
    public ActivityEditEstimate2Binding binding;
    DetailsPaymentFragment detailsPaymentFragment;
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;
    PagerAdapter pagerAdapter;
    /**
     * These three are filled only by getModuleSetting's response, so they stay empty strings when
     * that call is skipped or fails.
     */
    String allow_creditcard_payment = "";
    String wepay_activated = "";
    String stripe_activated = "";
    
    /**
     * Only showcreditcard starts as true; associcate_file_enable defaults to false until initViews
     * reads it from the intent.
     */
    boolean associcate_file_enable, showcreditcard = true;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        // initViews has already created customFieldsFragment here, so the callback's refresh
        // reaches a real fragment.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            refreshCustomFields();
        });
        try {
            // An index with no tab makes getTabAt return null, so requireNonNull throws; the catch
            // logs it and the default tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                TabLayout.Tab tab = binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0));
                Objects.requireNonNull(tab).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initViews() {
        // menuModule must be set before initFragTab, because CustomFieldsFragment.newInstance
        // receives it.
        menuModule = application.getModule("payments");
        binding.incEditHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        mAPIService = ConstantData.getAPIService(this);
        associcate_file_enable = getIntent().getBooleanExtra("associcate_file_enable", false);
        if (getIntent().hasExtra("fromserviceticket")) {
            showcreditcard = false;
        } else {
            showcreditcard = true;
        }
        // Fragments are created first so that initViewPager has instances to add to the adapter.
        initFragTab();
        initViewPager();
        // The settings call runs only when the application's current model is not a PaymentData,
        // and getModuleSetting itself also returns early without custom-field permission.
        if (!(application.getModelType() instanceof PaymentData)) {
            getModuleSetting();
        }
        // Tabs are added in the same order as pager pages, because the tab listener moves the
        // pager by tab position: Details is 0, Custom is 1.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        
        if (application.isWriteCustomFields()) {
            // The tab bar is hidden while the soft keyboard is open and shown again when it
            // closes.
            KeyboardVisibilityEvent.setEventListener(EditPaymentActivity.this, isOpen -> {
                if (isOpen) {
                    binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
                } else {
                    showBottomView(binding.incEditTablayout.bottomTabs);
                }
            });
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        } else {
            // With custom fields not writable there is only the Details page, so the tab bar is
            // hidden.
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }
        
    }
    
    private void setListeners() {
        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditPaymentActivity.this);
            if (isValidData()) {
                // The button stays disabled while saving; isValidData re-enables it on each path
                // where it returns false.
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
                detailsPaymentFragment.saveRecord();
            } else {
                // On failed validation these two values are reset so a later save starts with no
                // pending action.
                isBaseOpen = false;
                detailsPaymentFragment.ACTION = "";
            }
        });
        
        binding.incEditHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());
    }
    
    
    private void initFragTab() {
        detailsPaymentFragment = new DetailsPaymentFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
        
    }
    
    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsPaymentFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // A limit equal to the page count keeps every fragment alive, so validation, change checks
        // and getCustomFields can read the custom fields view even when its page is not showing.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Only tab selection drives the pager; the page change listener above takes no action on
        // swipes.
        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false switches pages without the scroll animation.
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
    
    
    private void getModuleSetting() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        CommonApisCalls.getModuleSetting(this, menuModule.getModule_key(), menuModule.getModule_id(), response -> {
            try {
                JSONObject objSetting = new JSONObject(response);
                // getString throws if a key is missing; the outer catch then logs it and custom
                // fields are not built at all, for example when the response lacks
                // "wepay_activated".
                allow_creditcard_payment = objSetting.getString("allow_creditcard_payment");
                wepay_activated = objSetting.getString("wepay_activated");
                // The Stripe flag comes from stored user settings, not from this response.
                stripe_activated = SettingsManagerKt.userSettings(context).getStripe_activated();
                
                if (objSetting.has("custom_field_form_json_decode")) {
                    try {
                        String strCustomField = objSetting.getString("custom_field_form_json_decode");
                        Gson gson = new Gson();
                        // If the JSON array cannot be parsed, the inner catch still calls
                        // setCustomFields with an empty list; if the key is absent,
                        // setCustomFields is never called.
                        ArrayList<CustomField> customFieldList = gson.fromJson(strCustomField, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        setCustomFields(customFieldList);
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
    
    public void setCustomFields(ArrayList<CustomField> customFieldList) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFieldList);
        }
    }
    
    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }
    
    
    /**
     * Details are checked first and custom fields only when details pass; a null custom fields
     * view counts as valid. Example: valid details with a required custom field empty selects the
     * "custom" tab, shows a toast and returns false.
     */
    private boolean isValidData() {
        if (detailsPaymentFragment != null && detailsPaymentFragment.isValidData()) {
            if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(EditPaymentActivity.this) != null && !customFieldsFragment.getCustomFieldsView(EditPaymentActivity.this).isValidData()) {
                try {
                    TabLayout.Tab tab = binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom"));
                    Objects.requireNonNull(tab).select();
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
        // Reached when details are invalid or the details fragment is null; the button is
        // re-enabled so the user can retry.
        binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
        binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
        return false;
    }
    
    
    @Override
    public void onBackPressed() {
        try {
            // The dialog appears only for an existing payment with changes; if details report
            // changes, the custom fields view is not consulted. Any exception here, such as a null
            // custom fields view, exits without asking.
            if (detailsPaymentFragment.paymentData != null && (detailsPaymentFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(EditPaymentActivity.this).isSaveChanges())) {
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
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Clicking save runs the same validation as a manual save, so invalid data keeps
                // the screen open.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            
            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }
    
    /**
     * A result is set only when launched with "IsFromPreview": OK if the notes component reports
     * an API call, CANCELED otherwise, and OK if that check throws.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                TabLayout.Tab tab = binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition());
                // The tab's tag is cast to String; a failed cast or null tab is caught, so the
                // intent goes back without "Tab".
                intent.putExtra("Tab", (String) Objects.requireNonNull(tab).getTag());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (detailsPaymentFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK, intent);
            }
        }
        hideSoftKeyboard(EditPaymentActivity.this);
        finish();
    }
    
    /**
     * A null paymentData sends empty custom field and payment ids, which is the case for a record
     * not yet saved.
     */
    public Map<String, Object> getCustomFields(PaymentData paymentData) {
        return CommonApisCalls.saveCustomField2(this, customFieldsFragment.getCustomFieldsView(this), paymentData == null ? "" : paymentData.getCustom_field_id(), paymentData == null ? "" : paymentData.getPayment_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());
    }
    
    
    public void openPreview(PaymentData paymentData, String isFrom) {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
            EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", paymentData.getInvoice_id()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.setModelType(paymentData);
        // The selected invoice is shared under the "invoice" key; the new-record branch removes it
        // again before opening the preview.
        application.getModelTypeMap().put("invoice", detailsPaymentFragment.selectedinvoice);
        Intent intent;
        // This branch finishes with result code 71 and carries no tab or change flags back.
        if (associcate_file_enable) {
            // result code expected by the caller that associates files
            setResult(71);
            finish();
        } else {
            if (getIntent().hasExtra("IsFromPreview")) {
                EventBus.getDefault().post(new DefaultEvent("paymentsUPDATED", paymentData));
                intent = new Intent();
                intent.putExtra("IsSaveData", true);
                String approval_status_name = paymentData.getApproval_status_name();
                String invoice_id = "";
                if (detailsPaymentFragment.selectedinvoice != null) {
                    invoice_id = detailsPaymentFragment.selectedinvoice.getInvoice_id();
                }
                
                // Precedence makes this (fragment invoice_id non-null and different from the
                // selected invoice's id) or isDateChange. Example: fragment invoice_id "5" with
                // selected invoice "7" sets isAPICall; with no selected invoice, the comparison is
                // against "".
                if (detailsPaymentFragment != null && detailsPaymentFragment.invoice_id != null && !detailsPaymentFragment.invoice_id.equalsIgnoreCase(invoice_id) || Objects.requireNonNull(detailsPaymentFragment).isDateChange) {
                    intent.putExtra("isAPICall", true);
                }
                // A changed approval status also asks the caller to reload through the same flag.
                if (detailsPaymentFragment != null && detailsPaymentFragment.approval_name != null && !detailsPaymentFragment.approval_name.equalsIgnoreCase(approval_status_name)) {
                    intent.putExtra("isAPICall", true);
                }
                String tabName = null;
                try {
                    TabLayout.Tab tab = binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition());
                    // Unlike onBackWithExit, the tab's text is returned here rather than its tag.
                    tabName = (String) Objects.requireNonNull(tab).getText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("Tab", tabName);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A new record posts paymentsADDED and replaces this screen with the preview,
                // opened with isDetail false.
                EventBus.getDefault().post(new DefaultEvent("paymentsADDED", paymentData));
                application.getModelTypeMap().remove("invoice");
                intent = new Intent(this, PaymentPreviewActivity.class);
                intent.putExtra("isDetail", false);
                String tabName = null;
                try {
                    TabLayout.Tab tab = binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition());
                    tabName = (String) Objects.requireNonNull(tab).getText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("Tab", tabName);
                startActivity(intent);
                finish();
            }
        }
    }//end method
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result first goes to the fragment on the current page; when that page is not Details
        // (index 0), details also receives it, so the details fragment gets every result.
        pagerAdapter.getItem(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        try {
            if (binding.viewPager.getCurrentItem() != 0) {
                detailsPaymentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause means it is not left open when another screen takes over.
        hideSoftKeyboardRunnable(EditPaymentActivity.this);
    }
}

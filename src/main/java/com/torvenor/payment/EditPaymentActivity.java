/*
 * Runs the screen for editing an invoice payment. A bottom tab bar drives a ViewPager that holds a
 * details fragment and, when custom fields are writable, a custom fields fragment. Save validates
 * both fragments, then hands off to the details fragment's saveRecord. openPreview takes a saved
 * PaymentData, stores the custom field values through a second call, and then finishes, returns a
 * result to a preview caller, or opens the payment preview. The application object is shared state
 * (module, current model, model map), and the details fragment's public fields are read after save
 * to decide whether the caller must reload.
 */
package com.torvenor.payment;

import android.app.Activity;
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
import com.torvenor.model.PaymentData;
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

public class EditPaymentActivity extends TimerBaseActivity {

    public ActivityEditEstimate2Binding binding;
    LanguageHelper languageHelper;
    PagerAdapter pagerAdapter;
    DetailsPaymentFragment detailsPaymentFragment;
    CustomFieldsFragment customFieldsFragment;
    /**
     * When true, a successful save just finishes, with no result and no preview screen.
     */
    boolean associcate_file_enable;
    /**
     * Both stay empty until the module settings response supplies them.
     */
    String allow_creditcard_payment = "", wepay_activated = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEstimate2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initViews and setListeners, because both read the helper for translated
        // text.
        languageHelper=new LanguageHelper(this,getClass());
        initViews();
        setListeners();
        // Runs after initViews, so the refreshCustomFields callback finds the custom fields
        // fragment already built.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);

        try {
            // The "Tab" extra is a tab position; an index with no tab returns null, requireNonNull
            // throws, and the catch leaves the default tab selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        String title = languageHelper.getStringFromId(R.string.txt_payment_invoice) + " (" + languageHelper.getStringFromString("Invoice") + ")";
        binding.incEditHeaderToolbar.textTitle.setText(title);
        // menuModule is read before initFragTab, because the custom fields fragment is created
        // from it.
        menuModule = application.getModule("payments");
        mAPIService = ConstantData.getAPIService();


        associcate_file_enable = getIntent().getBooleanExtra("associcate_file_enable", false);
        this.initFragTab();
        this.initViewPager();


        // Module settings (custom field form, payment flags) are fetched only when the
        // application's current model is not a PaymentData.
        if (!(application.getModelType() instanceof PaymentData)) {
            getModuleSetting();
        }
        // Details is always added first and Custom is appended at the current tab count, so tab
        // positions match pager positions (0 and 1), which onTabSelected relies on.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            // Hides the tab bar while the soft keyboard is open and shows it again when it closes.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);

                } else {
                    showBottomView(binding.incEditTablayout.bottomTabs);
                }
            });
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        } else {
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    private void setListeners() {

        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditPaymentActivity.this);
            if (isValidData()) {
                // Disabling the button blocks repeated saves while one is running; isValidData
                // turns it back on whenever validation fails.
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
                detailsPaymentFragment.saveRecord();
            }
        });

        binding.incEditHeaderToolbar.cancel.setOnClickListener(v -> onBackPressed());


    }

    private void initFragTab() {
        detailsPaymentFragment = new DetailsPaymentFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(this.detailsPaymentFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(this.customFieldsFragment, "Custom");
        }
        // A limit equal to the page count keeps every fragment alive, so its fields can still be
        // validated and saved while another tab is showing.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(this.pagerAdapter);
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
                // The selected tab position is used directly as the pager index, with no page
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

    private void getModuleSetting() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        // A form that fails to parse falls back to an empty list, so the custom fields fragment
        // still builds its view.
        CommonApisCalls.getModuleSetting(this, menuModule.getModule_key(), menuModule.getModule_id(), response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String array = jsonObject.getString("custom_field_form_json_decode");
                        Gson gson = new Gson();
                        ArrayList<CustomField> customFields = gson.fromJson(array, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        setCustomFields(customFields);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setCustomFields(new ArrayList<>());
                    }
                }
                // getString throws when a key is missing; because wepay_activated is read first, a
                // missing key there also leaves allow_creditcard_payment as "".
                wepay_activated = jsonObject.getString("wepay_activated");
                allow_creditcard_payment = jsonObject.getString("allow_creditcard_payment");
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

    /**
     * The details fragment is checked first. Only when it passes are the custom fields checked,
     * which selects the custom tab so the missing input is visible. Both failure paths re-enable
     * Save.
     */
    private boolean isValidData() {
        if (!this.detailsPaymentFragment.isValidData()) {
            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {

            try {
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

    @Override
    public void onBackPressed() {
        try {
            // Leaves at once when there is no payment data, or when neither fragment reports
            // unsaved changes; otherwise asks first. Any exception during the check also leaves
            // without asking.
            if (detailsPaymentFragment.paymentData == null || (!detailsPaymentFragment.isSaveChanges() && !customFieldsFragment.getCustomFieldsView(this).isSaveChanges())) {
                onBackWithExit();
            } else {
                changesDialog();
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
                // Goes through the normal Save path, validation included, so the screen stays open
                // if validation fails.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    private void onBackWithExit() {

        Intent intent = new Intent();
        // A result is set only when the screen was opened from a preview. It is RESULT_OK when the
        // notes widget reports an API call and RESULT_CANCELED otherwise, and an exception there
        // still reports RESULT_OK.
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (detailsPaymentFragment.binding.incEditCommonNote.editCommonNotes.isApiCall()) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(Activity.RESULT_CANCELED, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(Activity.RESULT_OK, intent);
            }
        }
        hideSoftKeyboard(EditPaymentActivity.this);
        finish();
    }

    public void openPreview(PaymentData paymentData, String msg) {
        try {
            // The list refresh event is posted before the custom fields are saved, so it does not
            // wait for that call.
            EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The navigation below runs inside the saveCustomField callback. A null result keeps the
        // payment's existing custom field data.
        CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), paymentData.getCustom_field_id(), paymentData.getPayment_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customFieldsData -> {
            ContractorApplication.showToast(this, msg, true);
            if (customFieldsData != null) {
                paymentData.setCustom_field_form_json_decode(customFieldsData.getCustom_field_form_json_decode());
                paymentData.setForm_array(customFieldsData.getForm_array());
                paymentData.setCustom_field_id(customFieldsData.getCustom_field_id());
            }
            application.setModelType(paymentData);
            // The selected invoice is kept in the model map. The new-record branch removes it
            // again before opening the preview.
            application.getModelTypeMap().put("invoice", detailsPaymentFragment.selectedinvoice);
            if (associcate_file_enable) {
                finish();
            } else if (getIntent().hasExtra("IsFromPreview")) {
                EventBus.getDefault().post(new DefaultEvent("paymentsUPDATED", paymentData));
                Intent intent = new Intent();
                intent.putExtra("IsSaveData", true);
                String changeStatus = paymentData.getApproval_status_name();
                String invoice_id = "";

                if (detailsPaymentFragment.selectedinvoice != null) {
                    invoice_id = detailsPaymentFragment.selectedinvoice.getInvoice_id();
                }
                // isAPICall is set when the invoice changed, when the date changed, or when the
                // approval status changed. For example, if the fragment's invoice_id is "12" and
                // "15" is selected, it is set; if both are "12", only isDateChange sets it.
                if (detailsPaymentFragment == null || detailsPaymentFragment.invoice_id == null || detailsPaymentFragment.invoice_id.equalsIgnoreCase(invoice_id)) {
                    if (detailsPaymentFragment.isDateChange) {
                        intent.putExtra("isAPICall", true);
                    }
                } else {
                    intent.putExtra("isAPICall", true);
                }
                if (detailsPaymentFragment != null && detailsPaymentFragment.approval_name != null && !detailsPaymentFragment.approval_name.equalsIgnoreCase(changeStatus)) {
                    intent.putExtra("isAPICall", true);
                }
                // The extra is set even when the selected tab can't be read
                String tab = null;
                try {
                    tab = (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("Tab", tab);
                setResult(Activity.RESULT_OK, intent);
                finish();

            } else {
                EventBus.getDefault().post(new DefaultEvent("paymentsADDED", paymentData));
                application.getModelTypeMap().remove("invoice");
                Intent intent = new Intent(EditPaymentActivity.this, PaymentPreviewActivity.class);
                intent.putExtra("isDetail", false);

                String tab = null;
                try {
                    tab = (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("Tab", tab);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current page always receives the result. The details fragment also receives it when
        // another page is showing, so it gets every result exactly once.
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
        // Hides the keyboard whenever the screen is paused, not only when it finishes.
        hideSoftKeyboardRunnable(EditPaymentActivity.this);
    }
}

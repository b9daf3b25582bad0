/*
 * Shows one change order read-only, built from the ChangeOrderData handed over through the
 * application's shared model slot, and refreshes it from the server when isDetail accepts the
 * launching intent. onCreate runs initViews, which takes the model, applies permissions, sets up
 * tabs and calls setData. setData fills the Details tab, then setItemTab builds the Items tab
 * (flat items, estimate sections, tax and totals through calculateTotal, setTotal, calculateProfit
 * and calculateEstimatebox), and setCustomValue adds a Custom tab when any custom field holds a
 * value. getDetails replaces changeOrderData with the server copy, repaints through setData and
 * chains getEstimateDetails to resolve the linked estimate. Toolbar actions launch the editor, PDF
 * email, archive, delete, share and purchase-order screens, whose results return through
 * onActivityResult and either reuse the returned model or reload details.
 */
package com.torvenor.ui.activity.change_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityChangeOderPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurchaseOrderItemResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity;
import com.torvenor.ui.activity.subconractor.SectionCOData;
import com.torvenor.ui.adapter.COEstimateSectionAdaptor;
import com.torvenor.ui.adapter.ChangeOrderRvItemAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the action-sheet listener so ActionBottomDialogFragment calls onClick with the chosen
 * ActionView.
 */
public class ChangeOderPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    private static final Logger log = LoggerFactory.getLogger(ChangeOderPreviewActivity.class);


    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at this instance; initViews and getDetails pass it as the Context for the API
     * service and the project config request.
     */
    public static ChangeOderPreviewActivity changeOderPreviewActivity;
    /**
     * The change order on screen; replaced wholesale by getDetails and by a saved edit, and read
     * by the totals, action and listener code without further null checks in most places.
     */
    ChangeOrderData changeOrderData;

    ActivityChangeOderPreviewBinding binding;
    ContractorApplication contractorApplication;
    Modules menuModule;
    LanguageHelper languageHelper;

    /**
     * Request code for EditChangeOrderActivity; onActivityResult either reuses the returned model
     * or reloads details for it.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Formatted tax amount with currency sign, rebuilt by calculateTotal each time the totals are
     * drawn.
     */
    String tv_tax_ammount_value;
    /**
     * Set true only when setItemTab inserts the Items tab and false when it removes it; passed to
     * the editor as the Items extra.
     */
    boolean isItemTabAvailable = false;

    /**
     * Section key to its items, keyed as section_id____section_name (for example 7____Framing);
     * LinkedHashMap keeps the server's section order for the adapter.
     */
    LinkedHashMap<String, ArrayList<ChangeOrderItemsData>> sectionItems = new LinkedHashMap<>();
    /**
     * Plain subtotal in currency units from the last calculateTotal run, read later by
     * calculateEstimatebox for the estimate value and profit share.
     */
    double tv_sub_total = 0.0;
    /**
     * Non-null only while estimate sections are shown; its getAllItems is merged with the flat
     * items for profit, for the action menu and for purchase order generation.
     */
    COEstimateSectionAdaptor sectionAdaptor;
    /**
     * Estimate linked to this change order as last given to setEstimate; handed to the editor
     * through the model map under estimate_data.
     */
    private EstimateData estimateData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeOderPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languageHelper = new LanguageHelper(this, getClass());

        // Published before initViews, because initViews uses this static reference as the context
        // for the API service.
        changeOderPreviewActivity = this;
        contractorApplication = (ContractorApplication) getApplicationContext();
        // Module record for change orders; supplies the title, write permission and module id and
        // key for API calls, and setToolbar and initViews read it without a null check.
        menuModule = contractorApplication.getModule("change_orders");
        setToolbar();

        initViews();
        setListeners();

        // An optional Tab extra names the tab to open; if getTabIndex yields no usable tab the
        // exception is caught and the default tab stays selected.
        if (getIntent().hasExtra("Tab")) {
            String str = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, str))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Wires the three toolbar buttons; the edit and action handlers check and set the inherited
     * isBaseOpen flag before launching, so repeated taps while it is set do nothing.
     */
    private void setToolbar() {

        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());

        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Tab index handed to the editor: 0 for Details (also the value when reading the
                // tag fails), 1 for Items, 3 for Custom.
                int i = 0;
                try {
                    if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition()))
                            .getTag()).equals("Items")) {
                        i = 1;

                    } else if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition()))
                            .getTag()).equals("Custom")) {
                        i = 3;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent i2 = new Intent(ChangeOderPreviewActivity.this, EditChangeOrderActivity.class);
                // The editor receives the change order and the resolved estimate through shared
                // application state rather than intent extras.
                application.setModelType(changeOrderData);
                i2.putExtra("Tab", i);
                application.getModelTypeMap().put("estimate_data",estimateData);
                i2.putExtra("IsFromPreview", true);
                i2.putExtra("Items", isItemTabAvailable);

                // The result is handled in onActivityResult under REQ_CODE_EDIT_ACTION.
                startActivityForResult(i2, REQ_CODE_EDIT_ACTION);

            }
        });


        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The menu is rebuilt on every open, so the archive label and purchase order
                // visibility reflect the current data.
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }

        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }


    /**
     * Takes the model, applies read-only mode, sets up tabs and the contact popup buttons,
     * optionally starts a server refresh, and then paints the handed-over data at once.
     */
    private void initViews() {
        // The caller must place a ChangeOrderData in the application's model slot before starting
        // this activity; otherwise the screen closes and the rest of the setup here is skipped.
        if (application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
        } else {
            finish();
            return;
        }

        try {
            // An empty can_write value means read-only: the edit and action buttons are hidden,
            // no-access notes are shown, and attachments start read-only with an empty list until
            // setData supplies the files.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                binding.incHeaderToolbar.ivActionEdit.setVisibility(View.GONE);
                handleReadAccess(menuModule, binding.tvNoAccess1);
                handleReadAccess(menuModule, binding.tvNoAccess2);
                binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must be assigned before getDetails, which enqueues its calls on mAPIService.
        mAPIService = ConstantData.getAPIService(changeOderPreviewActivity);
        // Details view first; initTabViews then adds the Details tab, and setData later adds Items
        // and Custom after it.
        onDetailTabSelected();
        initTabViews();
        binding.taxLabel.setText(getTaxFormatLabel());

        // Both eye buttons open ContactDetailPopup with request code 888; a RESULT_OK from it
        // finishes this screen in onActivityResult.
        binding.ivEyeCustomer.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent i = new Intent(ChangeOderPreviewActivity.this, ContactDetailPopup.class);
                i.putExtra("id", changeOrderData.getCustomer_id());
                i.putExtra("contact_id", changeOrderData.getCustomer_contact_id());
                i.putExtra("isEdit", false);
                startActivityForResult(i, 888);
            }
        });

        binding.ivEyeBilledTo.setOnClickListener(v -> {
            if (!isBaseOpen && changeOrderData != null) {
                isBaseOpen = true;
                Intent i = new Intent(ChangeOderPreviewActivity.this, ContactDetailPopup.class);
                i.putExtra("id", changeOrderData.getBilled_to());
                i.putExtra("contact_id", changeOrderData.getBilled_to_contact());
                i.putExtra("isEdit", false);
                startActivityForResult(i, 888);
            }
        });

        // The tag value 1 records that the tax table may be shown; calculateTotal checks this tag
        // before making llTaxTable visible, since setItemTab also toggles the visibility itself.
        if (!SettingsManager.INSTANCE.isQBUser()) {
            binding.llTaxTable.setVisibility(View.VISIBLE);
            binding.llTaxTable.setTag(1);
        } else {
            binding.llTaxTable.setVisibility(View.GONE);
        }
        // The refresh runs alongside the first paint: setData below draws the handed-over data
        // immediately and getDetails repaints when the reply arrives; the progress dialog is
        // stopped by getEstimateDetails or by the error paths.
        if (isDetail(getIntent())) {

            getModuleSetting(menuModule, "is_custom_change_order");

            startprogressdialog();
            getDetails();
        }
        setData(changeOrderData);

    }

    /**
     * Recomputes subtotal, tax and grand total from the flat item list only; section items are not
     * part of it. Item totals are whole cents: items of 12500 (taxable) and 4000 cents at tax rate
     * 8.2500 give subtotal 165.00, tax 125.00 × 8.25 / 100 = 10.3125 and a total of 175.31 after
     * rounding.
     */
    private void calculateTotal() {
        double totalwithtax = 0.0;
        double textSubTotal = 0.0;
        double nonTaxableAmount = 0.0;
        if (changeOrderData.getItems() != null && !changeOrderData.getItems().isEmpty()) {

            double taxAmount = 0.0;
            try {
                // Trailing zeros and then a trailing dot are stripped only when the rate contains
                // a dot, so 8.2500 becomes 8.25 and 10.000 becomes 10, while 100 keeps its zeros;
                // a rate that still fails to parse leaves the tax at 0.
                if (!BaseActivity.checkIsEmpty(changeOrderData.getTax_rate())) {
                    taxAmount = Double.parseDouble(!changeOrderData.getTax_rate().contains(".") ? changeOrderData.getTax_rate() : changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < changeOrderData.getItems().size(); i++) {
                long lo;
                try {
                    // A total that is not a whole-number string counts as 0 instead of aborting
                    // the sum.
                    lo = Long.parseLong(changeOrderData.getItems().get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    lo = 0;
                }

                totalwithtax += (lo / 100.0);
                textSubTotal += (lo / 100.0);

                // Items flagged apply_global_tax 1 feed nonTaxableAmount, which is the base of the
                // tax row below; their tax joins the grand total only when is_reversible_tax is
                // empty, so a reversible-tax order totals to its subtotal.
                if (changeOrderData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    nonTaxableAmount += (lo / 100.0);
                    if (BaseActivity.checkIdIsEmpty(changeOrderData.getIs_reversible_tax())) {
                        totalwithtax += ((lo / 100.0) * taxAmount) / 100;
                    }

                }
            }
        }
        String newSubTotal;
        try {
            // If rounding or formatting fails the subtotal falls back to 0.00.
            newSubTotal = CustomNumberFormat.formatValue(getRoundedValue(textSubTotal));
        } catch (Exception e) {
            e.printStackTrace();
            newSubTotal = "0.00";
        }
        binding.tvSubValue.setText(currentCurrencySign + newSubTotal);
        binding.llTextSubTotal.setText(currentCurrencySign + newSubTotal);
        // Kept for calculateEstimatebox, which runs later in the same setItemTab pass.
        tv_sub_total = textSubTotal;
        // A grand total of exactly zero skips rounding and prints 0.00.
        if (totalwithtax != 0) {
            try {
                newSubTotal = getRoundedValue(totalwithtax);
            } catch (Exception e) {
                e.printStackTrace();
                newSubTotal = "0.00";
            }
        } else {
            newSubTotal = "0.00";
        }
        binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(newSubTotal));


        double rate = 0.0;
        try {
            if (!BaseActivity.checkIsEmpty(changeOrderData.getTax_rate())) {
                // Tax row amount: the taxable base times the cleaned rate over 100, for example
                // 125.00 × 8.25 / 100 = 10.3125, shown rounded.
                rate = nonTaxableAmount * Double.parseDouble(!changeOrderData.getTax_rate().contains(".") ? changeOrderData.getTax_rate() : changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "")) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_tax_ammount_value = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(rate));
        // The tax rows are filled only when a tax id is set; otherwise the table is hidden and the
        // tax line in the summary reads 0.00.
        if (!checkIdIsEmpty(changeOrderData.getTax_id())) {

            TaxRateData taxRateData = null;

            try {
                // Only the first entry of the taxes list gives the tax name; a null or empty list
                // leaves the name blank while the rate still shows.
                ArrayList<TaxRateData> taxes = changeOrderData.getTaxes();
                if (taxes == null || taxes.isEmpty()) {
                    taxRateData = null;
                } else {
                    try {
                        taxRateData = taxes.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            String tax = tv_tax_ammount_value;

            if (checkIsEmpty(tv_tax_ammount_value)) {
                tax = currentCurrencySign + "0";
            }
            String rateData = "";
            if (!BaseActivity.checkIsEmpty(changeOrderData.getTax_rate())) {
                // Rate suffix for the label, for example a rate of 8.2500 gives " (8.25%)"; zeros
                // are trimmed again after get4RoundedValue in case its result carries them.
                String roundedValue = get4RoundedValue(!changeOrderData.getTax_rate().contains(".") ? changeOrderData.getTax_rate() : changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", ""));
                rateData = " (" + (roundedValue.contains(".") ? roundedValue.replaceAll("0*$", "").replaceAll("\\.$", "") : roundedValue) + "%)";
            }
            String taxName = "";
            if (taxRateData != null) {

                taxName = taxRateData.getTax_name() + rateData;
            }
            binding.tvTaxLabel.setText(getTaxFormatLabel() + ": " + taxName);
            binding.tvTaxValue.setText(tax);

            // With reversible tax the tax amount is shown and then subtracted on a reversal row,
            // so the tax line in the summary box reads 0.00.
            if (BaseActivity.checkIdIsEmpty(changeOrderData.getIs_reversible_tax())) {
                binding.tvResTaxValue.setVisibility(View.GONE);
                binding.tvTaxResLabel.setVisibility(View.GONE);
                binding.llTextTax.setText(tax);
            } else {
                binding.tvResTaxValue.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setText(languageHelper.getStringFromString("Reversal") + " " + getTaxFormatLabel() + ": " + taxName);
                binding.tvResTaxValue.setText("-" + tax);
                binding.llTextTax.setText(currentCurrencySign + "0.00");
            }

            // Visible only when initViews tagged the table with 1, which it does when
            // SettingsManager reports isQBUser as false.
            if (binding.llTaxTable.getTag()!=null && binding.llTaxTable.getTag().equals(1))
                binding.llTaxTable.setVisibility(View.VISIBLE);
            else
                binding.llTaxTable.setVisibility(View.GONE);

        } else{
            binding.llTaxTable.setVisibility(View.GONE);
            binding.llTextTax.setText(currentCurrencySign + "0.00");

        }

        // The grand total is copied before tvTotal may be blanked, so the summary fields keep 0.00
        // while tvTotal is cleared for an order with no flat items.
        binding.tvTotalValue.setText(getText(binding.tvTotal));
        binding.llTextGrandTotal.setText(getText(binding.tvTotal));
        if (changeOrderData.getItems() == null || changeOrderData.getItems().isEmpty()) {
            binding.tvTotal.setText("");
        }

        checkTextViewEmpty(binding.tvTotal);
    }

    /**
     * The redirect buttons open the linked project or estimate preview by putting a stub model
     * that holds only the id into the shared model slot and passing the id as an extra; nothing
     * happens when the id is empty.
     */
    private void setListeners() {

        binding.ivRedirectProject.setOnClickListener(v -> {
            if (!checkIdIsEmpty(changeOrderData.getProject_id())) {
                ProjectData projectData = new ProjectData();
                projectData.setId(changeOrderData.getProject_id());
                application.setModelType(projectData);
                Intent i = new Intent(context, ProjectPreviewActivity.class);
                i.putExtra("id", changeOrderData.getProject_id());
                i.putExtra("type", "project");
                startActivity(i);
            }
        });
        binding.ivRedirectEstimate.setOnClickListener(v -> {
            if (!checkIdIsEmpty(changeOrderData.getEstimate_id())) {
             EstimateData estimateData=new EstimateData();
             estimateData.setEstimate_id(changeOrderData.getEstimate_id());

                application.setModelType(estimateData);
                Intent i = new Intent(context, EstimatePreviewActivity.class);
                i.putExtra("id", changeOrderData.getEstimate_id());
                startActivity(i);
            }
        });

    }

    /**
     * Adds the Details tab; Items and Custom tabs are inserted later by setItemTab and
     * setCustomValue. Selection is matched on the tab tag, case-insensitively, and switches the
     * ViewFlipper child.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);

        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailTabSelected();
                }
                else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemTabClick();
                }

                if(Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("custom")){
                    onCustomTabSelect();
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

    /**
     * Paints every Details field from the given order, then rebuilds the Items and Custom tabs. It
     * runs with the handed-over model, with the server copy from getDetails and with the edited
     * copy from onActivityResult, so each view is shown or hidden on every call rather than only
     * once.
     */
    public void setData(final ChangeOrderData dailyLogData) {

        binding.tvChangeOrderId.setText(dailyLogData.getPrefix_company_order_id());
        binding.tvDate.setText(dailyLogData.getOrder_date());
        binding.tvSubject.setText(dailyLogData.getSubject());
        // The customer row hides when the formatted name comes out empty; the eye icon appears
        // only with read access to directories.
        binding.tvCustomer.setText(getCustomerNameAsFormat(dailyLogData.getCustomer_name_only(), "", dailyLogData.getCompany_name()));
        if (!checkIdIsEmpty(dailyLogData.getProject_name())) {
            binding.tvProject.setText(dailyLogData.getProject_name());
            show(binding.llProject);
        } else {
            hide(binding.llProject);
        }

        if (checkIsEmpty(binding.tvCustomer)) {
            binding.llCustmer.setVisibility(View.GONE);
        } else {
            binding.llCustmer.setVisibility(View.VISIBLE);
            binding.ivEyeCustomer.setVisibility(View.GONE);
            if (hasReadAccessDirectorywithEnable("directories")) {
                binding.ivEyeCustomer.setVisibility(View.VISIBLE);
            }
        }

        binding.tvCustomerCo.setText(dailyLogData.getOwner_co());
        binding.tvTimeDelay.setText(dailyLogData.getTime_delay_name());

        // Days delayed is blank when the time-delay name is empty or "no", so checkTextViewEmpty
        // below treats it as empty.
        if (checkIsEmpty(dailyLogData.getTime_delay_name()) || dailyLogData.getTime_delay_name().equalsIgnoreCase("no")) {
            binding.tvDaysDelayed.setText("");
        } else {
            binding.tvDaysDelayed.setText(dailyLogData.getDay_delay());
        }

        binding.cbCountConAmount.setText("No Cost " + menuModule.getModule_name());
        binding.cbSaveAsTemplate.setText("Save " + menuModule.getModule_name() + " as Template");

        // Each checkbox is ticked only for the exact string 1.
        binding.cbCountConAmount.setChecked(dailyLogData.getCount_in_contract_amount().equals("1"));
        binding.cbSaveAsTemplate.setChecked(dailyLogData.getIs_template().equals("1"));
        binding.tvBillingStatus.setText(dailyLogData.getBilling_status_name());
        binding.tvBilledTo.setText(getCustomerNameAsFormat(dailyLogData.getBilled_to_name_w_o_company(), "",dailyLogData.getBilled_to_company_name()));

        if (checkIsEmpty(binding.tvBilledTo)) {
            binding.llBilledTo.setVisibility(View.GONE);
        } else {
            binding.llBilledTo.setVisibility(View.VISIBLE);
            binding.ivEyeBilledTo.setVisibility(View.GONE);
            if (hasReadAccessDirectorywithEnable("directories")) {
                binding.ivEyeBilledTo.setVisibility(View.VISIBLE);
            }
        }

        binding.tvRequestedBy.setText(getCustomerNameAsFormat(dailyLogData.getRequested_by_name_only(), "", dailyLogData.getRequested_by_company_name()));
        binding.tvApprovedBy.setText(getCustomerNameAsFormat(dailyLogData.getApproved_by_name_only(), dailyLogData.getApproved_by_company_name()));

        if (checkIsEmpty(dailyLogData.getNotes())) {

            binding.incDescriptionSection.llDescSection.setVisibility(View.GONE);
        } else {

            binding.incDescriptionSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSection.tvDescSection.setText(dailyLogData.getNotes());
        }

        // The online-approval line shows the billed-to response with its date and time, plus the
        // IP address on a second line when present; the status match is case-insensitive and any
        // other status leaves the line blank.
        if (dailyLogData.getBilled_to_status().equalsIgnoreCase("accept")) {

            String s = "Accepted: " + dailyLogData.getDate_billed_to_status() + " " + dailyLogData.getTime_billed_to_status();
            if (!checkIsEmpty(dailyLogData.getIp_address())) {
                s += "\n" + dailyLogData.getIp_address();
            }
            binding.tvOnlineApproval.setText(s.trim());
        } else if (dailyLogData.getBilled_to_status().equalsIgnoreCase("reject")) {

            String s = "Rejected: " + dailyLogData.getDate_billed_to_status() + " " + dailyLogData.getTime_billed_to_status();
            if (!checkIsEmpty(dailyLogData.getIp_address())) {
                s += "\n" + dailyLogData.getIp_address();
            }

            binding.tvOnlineApproval.setText(s.trim());
        } else if (dailyLogData.getBilled_to_status().equalsIgnoreCase("Decline")) {

            String s = "Declined: " + dailyLogData.getDate_billed_to_status() + " " + dailyLogData.getTime_billed_to_status();
            if (!checkIsEmpty(dailyLogData.getIp_address())) {
                s += "\n" + dailyLogData.getIp_address();
            }
            binding.tvOnlineApproval.setText(s.trim());
        } else {
            binding.tvOnlineApproval.setText("");
        }


        // The project link needs project read access and an all-digit project id, so an empty id
        // hides it.
        if (hasAccessReadWithEnable("projects") && dailyLogData.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }
        checkTextViewEmpty(binding.tvChangeOrderId);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvSubject);

        // Uses whatever estimate text is already on screen; setEstimate further down redraws it.
        if (!checkIsEmpty(binding.tvOriginalEstimate)) {
            show(binding.llEstimate);
        } else {
            hide(binding.llEstimate);
        }

        checkTextViewEmpty(binding.tvCustomerCo);
        checkTextViewEmpty(binding.tvTimeDelay);
        checkTextViewEmpty(binding.tvDaysDelayed);
        checkTextViewEmpty(binding.tvBillingStatus);
        checkTextViewEmpty(binding.tvRequestedBy);
        checkTextViewEmpty(binding.tvOnlineApproval);
        checkTextViewEmpty(binding.tvApprovedBy);


        //Set Signature
        if (dailyLogData.getSignature().equalsIgnoreCase("")) {
            // An empty signature string hides the block; otherwise GlideHelper loads it into the
            // preview image.
            binding.incPreviewSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incPreviewSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, dailyLogData.getSignature(), binding.incPreviewSignature.ivSignature, null);

        }

        // setAttachments also gives the attachment view this order's project id and change-order
        // id.
        setAttachments(dailyLogData.getAws_files());

        // The same created-by line is shown on all three tabs.
        String strData = languageHelper.getCreatedBy(dailyLogData.getDate_added(),dailyLogData.getTime_added(),dailyLogData.getEmployee());
        binding.tvCreatedBy1.setText(strData);
        binding.tvCreatedBy2.setText(strData);
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(strData);

        // The estimate in the shared model map is used only when this order has an estimate id;
        // otherwise the estimate row is cleared. getDetails later replaces it through
        // getEstimateDetails.
        if (!checkIdIsEmpty(dailyLogData.getEstimate_id())&&application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {
            setEstimate((EstimateData) application.getModelTypeMap().get("estimate_data"));
        }  else {
            setEstimate(null);
        }


        // Items must be set up before Custom: the Items tab is inserted at index 1 and Custom is
        // appended at the end, giving the order Details, Items, Custom.
        setItemTab();
        setCustomValue(dailyLogData);
    }

    /**
     * Rebuilds the Items tab from both item sources, the flat list and the estimate sections. With
     * neither, the tab, item list and tax table are removed; otherwise the flat list, totals and
     * tab are refreshed. It then groups section items, redraws the section list, shows the stored
     * total and computes profit from every item that carries a markup.
     */
    public void setItemTab() {

        if ((changeOrderData.getItems() == null || changeOrderData.getItems().isEmpty()) && (changeOrderData.getEstimate_section() == null || changeOrderData.getEstimate_section().isEmpty())) {
            binding.llItems.setVisibility(View.GONE);
            binding.llTaxTable.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Items");
            isItemTabAvailable = false;
        } else {
            setContactAdapter();
            binding.llItems.setVisibility(View.VISIBLE);
            binding.llTaxTable.setVisibility(View.VISIBLE);
            calculateTotal();
            // The tab is added only if missing, so repeated setData calls do not duplicate it.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"), 1);
                isItemTabAvailable = true;
            }
        }

        // The tab strip is shown only when there is more than the Details tab.
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {

            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        }

        // Fill the section array

        sectionItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < changeOrderData.getEstimate_section().size(); i++) {
                SectionCOData sectionData = changeOrderData.getEstimate_section().get(i);
                // Sections with an id keep their server list under one key, and a later section
                // with the same id and name replaces the earlier list. Sections without an id are
                // split per item, keyed by item_id____section_name, and items sharing a key are
                // gathered into one list.
                if (!checkIdIsEmpty(sectionData.getSection_id())) {
                    String key = sectionData.getSection_id() + "____" + sectionData.getSection_name();

                    sectionItems.put(key, sectionData.getItems());
                } else {
                    for (int i2 = 0; i2 < sectionData.getItems().size(); i2++) {
                        String key = sectionData.getItems().get(i2).getItem_id() + "____" + sectionData.getItems().get(i2).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<ChangeOrderItemsData> items = new ArrayList<>();
                            items.add(sectionData.getItems().get(i2));
                            sectionItems.put(key, items);
                        } else {

                            Objects.requireNonNull(sectionItems.get(key)).add(sectionData.getItems().get(i2));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!sectionItems.isEmpty()) {
            setSOVSectionItemAdaptor(sectionItems);
            binding.rvEstimateSection.setVisibility(View.VISIBLE);

        } else {
            // No sections any more: the old adapter's items must not count below.
            sectionAdaptor = null;
            binding.rvEstimateSection.setAdapter(null);
            binding.rvEstimateSection.setVisibility(View.GONE);

        }

        // Overwrites tvTotal with the order's stored total, after calculateTotal has already
        // copied its own result into the summary fields.
        setTotal();
        double sumofTotal = 0;
        double totalval = 0;
        try {
            totalval = Double.parseDouble(changeOrderData.getCurrent_co_items_total()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BaseActivity.getRoundedValue(totalval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Profit base: flat items plus all section items; only items with a non-empty markup add
        // their total in cents / 100 to sumofTotal, so totals 3780 and 2000 where only the first
        // has a markup give 37.80.
        ArrayList<ChangeOrderItemsData> itemsDataArrayList = new ArrayList<>(changeOrderData.getItems());
        if (sectionAdaptor != null)
            itemsDataArrayList.addAll(sectionAdaptor.getAllItems());
        for (int i = 0; i < itemsDataArrayList.size(); i++) {

            ChangeOrderItemsData item = itemsDataArrayList.get(i);
            if (item.getTotal() != null) {
                if (!TextUtils.isEmpty(item.getTotal().trim())) {

                    if (!checkIdIsEmpty(item.getMarkup())) {
                        double val = Double.parseDouble(item.getTotal()) / 100;
                        sumofTotal += val;
                    }
                }
            }
        }
        calculateProfit(sumofTotal, itemsDataArrayList);

    }


    /**
     * Creates a fresh adapter each time, so sectionAdaptor refers to the list on screen; a null or
     * empty map leaves everything, including sectionAdaptor, unchanged.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<ChangeOrderItemsData>> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            sectionAdaptor = new COEstimateSectionAdaptor(this);
            binding.rvEstimateSection.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEstimateSection.setAdapter(sectionAdaptor);
            binding.rvEstimateSection.setNestedScrollingEnabled(false);
            sectionAdaptor.doRefresh(hashMap);
        }
    }


    /**
     * Adds the Custom tab only when custom fields may be read and at least one field in form_array
     * has a value. A value counts when it is non-empty and not [], and for select fields only when
     * checkIdIsEmpty also finds it non-empty; a value that fails to read is skipped.
     */
    private void setCustomValue(ChangeOrderData  changeOrderData) {
        if (!application.isReadCustomFields())
            return;
        boolean isCustomField = false;
        if (changeOrderData.getForm_array() != null) {
            for (int i = 0; i < changeOrderData.getCustom_field_form_json_decode().size(); i++) {
                if (changeOrderData.getForm_array().has(changeOrderData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String value = changeOrderData.getForm_array().get(changeOrderData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (changeOrderData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {

                                if (checkIdIsEmpty(value)) {
                                    continue;
                                }
                            }

                            isCustomField = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isCustomField && application.isReadCustomFields()) {
            // The form is rebuilt from the decoded field definitions and the stored values, and
            // the tab is appended at the end only if missing.
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(changeOrderData.getCustom_field_form_json_decode(), changeOrderData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom"))
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
        } else {
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }

        // As in setItemTab, the tab strip is hidden when only the Details tab remains.
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        }

    }


    /**
     * Writers get the editable attachment view, with a null list replaced by an empty one; readers
     * get the read-only view with the list as received, which may be null.
     */
    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(changeOrderData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(changeOrderData.getChange_order_id());

        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (aws_files == null || aws_files.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            } else {
                binding.attachmentViewPreview.setAttachments(aws_files);
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(aws_files);
        }

    }

    /**
     * Fetches the full change order. On success 1 it replaces changeOrderData, requests the
     * project config, repaints, resolves the estimate (which stops the progress dialog) and
     * reloads custom field definitions before redrawing the Custom tab. Any other reply, or an
     * unsuccessful HTTP response, closes the screen; a network failure only reports the error and
     * keeps the current data.
     */
    public void getDetails() {
        // Called from event and result handlers as well, and returns without a request when no
        // order is loaded.
        if (changeOrderData == null) {
            return;
        }
        mAPIService.get_change_order_detail("get_change_order_detail", changeOrderData.getChange_order_id(), menuModule.getModule_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        changeOrderData = response.body().getData();
                        application.requestProjectConfig(changeOrderData.getProject_id(), changeOderPreviewActivity);
                        setData(changeOrderData);
                        getEstimateDetails(changeOrderData.getEstimate_id());
                        ApiCallHandler.getInstance().initCallForCustomFields(ChangeOderPreviewActivity.this, true,()->{
                            setCustomValue(changeOrderData);
                        });

                    } else {
                        stopprogressdialog();
                        ContractorApplication.showToast(ChangeOderPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    stopprogressdialog();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ChangeOderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Resolves the linked estimate by listing approved estimates of this order's project and
     * picking the one whose id matches case-insensitively. An empty id clears the row without a
     * request. If the list is non-empty but has no match, setEstimate is not called and the row
     * drawn by setData stays.
     */
    public void getEstimateDetails(String estimate_id) {
       if(checkIdIsEmpty(estimate_id)){
           setEstimate(null);
           stopprogressdialog();
           return;
       }
        try {
            ArrayList<JSONObject> jsonObjects = new ArrayList<>();
            JSONObject jsonObjectFieldType = new JSONObject();
            jsonObjectFieldType.put("project", changeOrderData.getProject_id());
            jsonObjectFieldType.put("status", "0");
            jsonObjectFieldType.put("approval_type", "estimate_approved");
            jsonObjects.add(jsonObjectFieldType);
            // The filter (project, status 0, approval_type estimate_approved) is sent as a
            // one-element list of JSON objects, with 1 as the last argument.
            mAPIService.get_estimates("get_estimates", application.getCompany_id(), application.getUser_id(), jsonObjects, "1").enqueue(new Callback<EstimateResponce>() {
                @Override
                public void onResponse(Call<EstimateResponce> call, Response<EstimateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            EstimateData estimateData1 = response.body().getData().get(i);
                          if(estimateData1.getEstimate_id().equalsIgnoreCase(estimate_id)){
                              setEstimate(estimateData1);
                              break;
                          }
                        }
                    } else {
                        setEstimate(null);
                    }
                }

                @Override
                public void onFailure(Call<EstimateResponce> call, Throwable t) {
                    setEstimate(null);
                    stopprogressdialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the estimate for the editor and shows "Est. #<company estimate id> - <title>"; for
     * null the text is emptied, which hides the row.
     */
    private void setEstimate(EstimateData estimateData) {
         this.estimateData=estimateData;

        if(estimateData==null){

            binding.tvOriginalEstimate.setText("");
            if (!checkIsEmpty(binding.tvOriginalEstimate)) {
                show(binding.llEstimate);
            } else {
                hide(binding.llEstimate);
            }

        }else{
            binding.tvOriginalEstimate.setText("Est. #"+estimateData.getCompany_estimate_id()+" - "+estimateData.getTitle());
            if (!checkIsEmpty(binding.tvOriginalEstimate)) {
                show(binding.llEstimate);
            } else {
                hide(binding.llEstimate);
            }
        }


    }

/**
 * Sums the quantity of flat items whose item type key is item_labour, skipping quantities that do
 * not parse. Whole sums lose their decimals, so 2.5 + 1.5 gives 4 while 2.5 + 1 gives 3.5; no
 * labour gives 0.
 */
private String getHourTotal() {
    double hours = 0.0;
    if (changeOrderData != null && changeOrderData.getItems() != null) {
        for (int i = 0; i < changeOrderData.getItems().size(); i++) {
            if("item_labour".equalsIgnoreCase(changeOrderData.getItems().get(i).getItem_type_key()))
            {
                String table_type = changeOrderData.getItems().get(i).getQuantity();
                Log.e("@@TAG", "Item " + i + " type: " + table_type);
                try {
                    hours += Double.parseDouble(table_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    if (hours == 0) {
        return "0";
    } else {

        if (hours % 1 == 0) {
            return String.valueOf((int) hours);
        } else {
            return String.valueOf(hours);
        }
    }
}
    /**
     * Dispatches the action-sheet choice by ActionView id: email PDF, archive or restore, delete,
     * share link, or generate or open a purchase order.
     */
    @Override
    public void onClick(ActionView item) {
        if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "changeorder");
            intent.putExtra("id", changeOrderData.getChange_order_id());
            intent.putExtra("title", menuModule.getModule_name());
            // The recipient email is the billed-to email unless that is empty, then the
            // customer's.
            intent.putExtra("supplier_email", changeOrderData.getBilled_to_email().isEmpty() ? changeOrderData.getCustomer_email() : changeOrderData.getBilled_to_email());
            intent.putExtra("subject", changeOrderData.getEmail_subject());
            intent.putExtra("company_estimate_id", changeOrderData.getCompany_order_id());
            intent.putExtra("module_id", menuModule.getModule_id());

            // With no project id, isProjectVisible is false and an empty project id is passed.
            if (!changeOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", changeOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }

            // Preselected recipients travel through the static ConstantData.seletedHashMap, which
            // onDestroy resets. Each party is keyed by its contact id when set, else by its user
            // id, and only when a name is present; if both parties resolve to the same key, the
            // billed-to entry replaces the customer.
            LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();

            if (!checkIdIsEmpty(changeOrderData.getCustomer_contact_id()) && !checkIsEmpty(changeOrderData.getCustomer_name())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_contact_id());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getCustomer_email());
                employee.setDisplay_name(changeOrderData.getCustomer_name());
                employee.setUser_id(changeOrderData.getCustomer_id());
                employee.setContact_id(changeOrderData.getCustomer_contact_id());
                linkedHashMap.put(changeOrderData.getCustomer_contact_id(), employee);
            } else if (!checkIdIsEmpty(changeOrderData.getCustomer_id()) && !checkIsEmpty(changeOrderData.getCustomer_name())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_id());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getCustomer_email());
                employee.setDisplay_name(changeOrderData.getCustomer_name());
                employee.setUser_id(changeOrderData.getCustomer_id());
                linkedHashMap.put(changeOrderData.getCustomer_id(), employee);
            } else {
                intent.putExtra("customer_id", "");
            }
            if (!checkIdIsEmpty(changeOrderData.getBilled_to_contact()) && !checkIsEmpty(changeOrderData.getBilled_to_name())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to_contact());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getBilled_to_email());
                employee.setDisplay_name(changeOrderData.getBilled_to_name());
                employee.setUser_id(changeOrderData.getBilled_to());
                employee.setContact_id(changeOrderData.getBilled_to_contact());
                linkedHashMap.put(changeOrderData.getBilled_to_contact(), employee);
            } else if (!checkIdIsEmpty(changeOrderData.getBilled_to()) && !checkIsEmpty(changeOrderData.getBilled_to_name())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getBilled_to_email());
                employee.setDisplay_name(changeOrderData.getBilled_to_name());
                employee.setUser_id(changeOrderData.getBilled_to());
                employee.setContact_id(changeOrderData.getBilled_to_contact());
                linkedHashMap.put(changeOrderData.getBilled_to(), employee);
            } else {
                intent.putExtra("assigned_to", "");
            }
            ConstantData.seletedHashMap = linkedHashMap;
            startActivity(intent);


        } else if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {

            // An active order (is_deleted 0) needs confirmation before archiving with status 1; an
            // archived one is restored with status 0 at once.
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }

        } else if (item.getId() == ActionView.ActionId.delete.getId()) {

            // onActivityResult treats result code 10 for request 210 as a completed delete.
            Intent i = new Intent(this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "change_orders");
                i.putExtra("key", changeOrderData.getChange_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i, 210);

        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), changeOrderData.getChange_order_id());
        } else if (item.getId() == ActionView.ActionId.getGenerate_po.getId()) {
            // Without a linked purchase order one is generated; with one, the existing order opens
            // and a RESULT_OK from it under request 333 reloads details.
            if (checkIdIsEmpty(changeOrderData.getRef_po_id()))
                generatePO();
            else {
                PurchaseOrderData data = new PurchaseOrderData();
                data.setPurchase_order_id(changeOrderData.getRef_po_id());
                application.setModelType(data);
                Intent intent = new Intent(this, PurchaseOrderPreviewActivity.class);
                intent.putExtra("id", changeOrderData.getRef_po_id());
                startActivityForResult(intent, 333);
            }
        }
    }

    /**
     * Adjusts the module's action list for this order: delete follows the logged-in user's
     * allow-delete flag, the archive entry is labelled by is_deleted, and the purchase order entry
     * shows only with write access, enabled purchase orders and at least one flat or section item.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> arrayList = new ArrayList<>();

        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.change_order);
        Modules purchaseOrderModule = getMenuModule("purchase_orders");
        for (int i = 0; i < actionList.size(); i++) {
            ActionView model = actionList.get(i);
            if (model.getId() == ActionView.ActionId.delete.getId()) {
                model.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (model.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // A null order or any is_deleted value other than 0 labels the entry as a restore.
                if (changeOrderData != null && changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                    model.setActionName("Archive This Item");
                } else {
                    model.setActionName("Change Status to Active");
                }

            }
            if (model.getId() == ActionView.ActionId.getGenerate_po.getId()) {
                model.setActionName("Generate " + getModule_Name("purchase_orders"));
                if (!checkIdIsEmpty(purchaseOrderModule.getCan_write()) && hasAccessWithEnable("purchase_orders")) {
                    ArrayList<ChangeOrderItemsData> itemsDataArrayList = new ArrayList<>(changeOrderData.getItems());
                    if (sectionAdaptor != null)
                        itemsDataArrayList.addAll(sectionAdaptor.getAllItems());
                    model.setVisible(!itemsDataArrayList.isEmpty());
                } else
                    model.setVisible(false);
            }
            arrayList.add(model);
        }

        return arrayList;
    }


    /**
     * Sends the new status and, in the success callback, toggles is_deleted locally and posts
     * refreshChangeOrders; the toggle ignores stuts, so it matches the request because onClick
     * always passes the opposite of the current value.
     */
    public void ChangeActiveToAchive(String stuts) {
        CommonApisCalls.ChangeActiveToAchieve(this, changeOrderData.getChange_order_id(), menuModule.getModule_key(), stuts, result -> {
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                changeOrderData.setIs_deleted("1");
            } else {
                changeOrderData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Gathers flat and section items; with none it generates the purchase order directly with an
     * empty item string, otherwise it hands them to GeneratePOForCODialogActivity through
     * application.setCoItems and waits for request 101.
     */
    public void generatePO() {

        ArrayList<ChangeOrderItemsData> itemsDataArrayList = new ArrayList<>(changeOrderData.getItems());
        if (sectionAdaptor != null)
            itemsDataArrayList.addAll(sectionAdaptor.getAllItems());


        if (itemsDataArrayList.isEmpty()) {
            generatePOApi("");
        } else {
            // The list copy is shallow, so clearing the check flags resets the same item objects
            // held by changeOrderData and the section adapter.
            for (int i = 0; i < itemsDataArrayList.size(); i++) {
                itemsDataArrayList.get(i).setCheck(false);
            }

            application.setCoItems(new ArrayList<>(itemsDataArrayList));
            startActivityForResult(new Intent(this, GeneratePOForCODialogActivity.class), 101);

        }


    }

    /**
     * Posts the selected items string to generate_purchase_order_from_change_order. On success 1
     * it stores the new id as ref_po_id, so the next Generate action opens that order, and opens
     * its preview; the server message is shown whenever a body comes back.
     */
    private void generatePOApi(String stringExtra) {
        startprogressdialog();
        try {
            String user_id = application.getUser_id();
            String company_id = application.getCompany_id();
            company_id = company_id.trim();

            HashMap<String, String> jparams = new HashMap<>();
            jparams.put("op", "generate_purchase_order_from_change_order");
            jparams.put("user_id", user_id);
            jparams.put("company_id", company_id);
            jparams.put("change_order_id", changeOrderData.getChange_order_id());
            jparams.put("items", stringExtra);


            mAPIService.get_purcheshOrder_detail(jparams).enqueue(new Callback<PurchaseOrderItemResponce>() {
                @Override
                public void onResponse(Call<PurchaseOrderItemResponce> call, Response<PurchaseOrderItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            PurchaseOrderData projectData = new PurchaseOrderData();
                            changeOrderData.setRef_po_id(response.body().getPurchase_order_id());
                            projectData.setPurchase_order_id(response.body().getPurchase_order_id());
                            application.setModelType(projectData);
                            Intent intent = new Intent(context, PurchaseOrderPreviewActivity.class);
                            startActivity(intent);
                        }
                        ContractorApplication.showToast(ChangeOderPreviewActivity.this, response.body().getMessage(), true);
                    }

                }

                @Override
                public void onFailure(Call<PurchaseOrderItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(ChangeOderPreviewActivity.this, t);
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the item preview for one item with the order's project id, or an empty id when there
     * is none; does nothing before an order is loaded.
     */
    public void editContact(ChangeOrderItemsData changeOrderItemsData) {
        if (changeOrderData != null) {
            Intent intent = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
            intent.putExtra("data", changeOrderItemsData);
            if (!changeOrderData.getProject_id().equalsIgnoreCase(""))
                intent.putExtra("project_id", changeOrderData.getProject_id());
            else
                intent.putExtra("project_id", "");
            startActivity(intent);
        }

    }

    /**
     * Binds the flat items to ContactList with a new adapter and then refreshes the totals;
     * section items are drawn separately by setSOVSectionItemAdaptor.
     */
    public void setContactAdapter() {
        ChangeOrderRvItemAdapter adapter = new ChangeOrderRvItemAdapter(this);
        binding.ContactList.setLayoutManager(new LinearLayoutManager(this));
        binding.ContactList.setNestedScrollingEnabled(false);
        binding.ContactList.setAdapter(adapter);
        adapter.doRefresh(changeOrderData.getItems(), false);
        calculateTotal();

    }

    /**
     * Sums per-item profit from unit cost in cents, quantity and markup. Percentage markup (flag 1
     * or empty): unit cost 1050, quantity 3, markup 20 gives 31.50 × 20 / 100 = 6.30. Fixed markup
     * (any other flag) is a cents amount minus cost: markup 5000 at the same cost gives 50.00 −
     * 31.50 = 18.50, and items with zero quantity or cost add nothing.
     */
    public void calculateProfit(double sumOfAllTotals, ArrayList<ChangeOrderItemsData> itemsDataArrayList) {
        double total_profit = 0.0;
        if (itemsDataArrayList != null && !itemsDataArrayList.isEmpty()) {
            for (int i = 0; i < itemsDataArrayList.size(); i++) {
                ChangeOrderItemsData model = itemsDataArrayList.get(i);
                double unit_cost = 0;
                try {
                    // Unit cost with a dot is parsed as double, otherwise as long; either way it
                    // is in cents, so 1050 becomes 10.50.
                    unit_cost = model.getUnit_cost().contains(".") ? Double.parseDouble(model.getUnit_cost()) : Long.parseLong(model.getUnit_cost());
                    unit_cost = unit_cost / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (model.getIs_markup_percentage().equalsIgnoreCase("1") || model.getIs_markup_percentage().equalsIgnoreCase("")) {
                    double markup_percent = 0;
                    if (!model.getMarkup().equalsIgnoreCase("0") && !model.getMarkup().equalsIgnoreCase("")) {

                        double qty = 0;
                        try {
                            qty = Double.parseDouble(model.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The percentage markup must be a whole number; any other form leaves
                            // it at 0, so the item adds no profit.
                            markup_percent = Long.parseLong(model.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double sum = unit_cost * qty;
                        try {
                            sum = BaseActivity.getRoundedValueDouble(sum);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double sum1 = sum * markup_percent / 100;
                        total_profit = total_profit + sum1;

                    }
                } else {
                    if (!model.getMarkup().equalsIgnoreCase("0") && !model.getMarkup().equalsIgnoreCase("")) {
                        // fixed markup is stored in cents
                        double markup_value = 0;
                        try {
                            markup_value = Long.parseLong(model.getMarkup()) / 100.0;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double qty = 0;
                        try {
                            qty = Double.parseDouble(model.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (qty != 0 && unit_cost != 0) {
                            double sum = unit_cost * qty;
                            try {
                                sum = BaseActivity.getRoundedValueDouble(sum);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            double sum1 = markup_value - sum;
                            total_profit = total_profit + sum1;
                        }

                    }
                }
            }
        }
        try {
            if (total_profit != 0) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit)));

                // Percentage is profit over cost, for example 6.30 / (37.80 − 6.30) = 20%. When
                // sumOfAllTotals equals the profit the quotient is not finite, new BigDecimal
                // throws, and the catch below skips calculateEstimatebox, leaving the summary box
                // as it was.
                BigDecimal finalResult = new BigDecimal(100 * total_profit / (sumOfAllTotals - total_profit)).setScale(0, RoundingMode.HALF_UP);

                binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit)) + " (" + finalResult.toPlainString() + "%" + ")");
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
            calculateEstimatebox(total_profit, sumOfAllTotals);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fills the summary box: estimate as subtotal minus profit, profit with its share of the
     * subtotal, labour hours, and markup over cost. With subtotal 37.80 and profit 6.30 it shows
     * 31.50, 6.30 (17%) and 6.30 / 31.50 = 20%; zero denominators and non-finite values fall back
     * to 0.
     */
    private void calculateEstimatebox(Double total_profit, Double sumofTotal) {

        double estimateValue = (tv_sub_total - total_profit);
        if (!Double.isFinite(estimateValue)) {
            estimateValue = 0;  // Fallback to 0 if estimateValue is not a valid number
        }
        String formattedEstimateValue = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(estimateValue));

        try {
            binding.llTextEstimateCode.setText(formattedEstimateValue);
        } catch (ClassCastException e) {
            Log.e("EstimateCode", "llTextEstimateCode is not a TextView", e);
        }

        double profitPercentage = 0.0;
        if (tv_sub_total != 0) {
            profitPercentage = (total_profit * 100) / tv_sub_total;
        }
        if (!Double.isFinite(profitPercentage)) {
            profitPercentage = 0;  // Fallback to 0 if profitPercentage is not a valid number
        }
        String formattedProfit = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit)) + " (" + BigDecimal.valueOf(profitPercentage).setScale(0, RoundingMode.HALF_UP) + "%" + ")";
        binding.llTextProfit.setText(formattedProfit);

        // Hours come from the flat items only.
        binding.llTextHours.setText(getHourTotal());

        double denominator = sumofTotal - total_profit;
        double result;
        if (Double.isFinite(denominator) && denominator != 0) {
            result = (total_profit * 100) / denominator;
        } else {
            result = 0;
        }
        String margin = BigDecimal.valueOf(result).setScale(0, RoundingMode.HALF_UP) + "%";
        binding.llTextMarkup.setText(margin);

    }

    /**
     * Shows the stored order total (cents / 100) in tvTotal and returns it; an unparsable total
     * shows 0.00 and returns 0.
     */
    public double setTotal() {

        double totalval = 0;
        try {
            totalval = Double.parseDouble(changeOrderData.getTotal()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String newSubTotal;
        try {
            newSubTotal = BaseActivity.getRoundedValue(totalval);
        } catch (Exception e) {
            e.printStackTrace();
            newSubTotal = "0.00";
        }
        binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(newSubTotal));
        return totalval;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the attachment view; when it reports success the
        // returned file list is stored on the order. Request codes are then matched: 100 edit, 210
        // delete, 888 contact popup, 101 purchase order item selection, 333 purchase order
        // preview.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (changeOrderData != null) {
                    changeOrderData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit that left a ChangeOrderData in the model slot is shown directly;
                // any other RESULT_OK from the editor reloads from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof ChangeOrderData) {
                    ChangeOrderData changeOrderData1 = (ChangeOrderData) application.getModelType();
                    if (changeOrderData1 != null) {
                        changeOrderData = changeOrderData1;
                        setData(changeOrderData);
                    }
                } else {
                    startprogressdialog();
                    getDetails();
                }


                // The editor can name a tab to return to, both on save and on cancel.
                if (data != null && data.hasExtra("Tab")) {
                    String str = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, str))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {

            if (data != null && data.hasExtra("Tab")) {
                String str = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, str))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // After a delete, list screens are told to refresh, the dashboard refreshes if present,
        // and this screen closes.
        if (requestCode == 210 && resultCode == 10) {

            try {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();


        }
        // A RESULT_OK from the contact popup closes this screen and the notification screen if one
        // is open.
        if (requestCode == 888 && resultCode == RESULT_OK) {

            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // The dialog's data extra is the items string passed to the API; when the extra is absent
        // getStringExtra yields null and that is sent.
        if(requestCode==101&&resultCode==RESULT_OK){
            if(data!=null){
                generatePOApi(data.getStringExtra("data"));
            }
        }
        if(requestCode==333&&resultCode==RESULT_OK){
            startprogressdialog();
            getDetails();
        }
    }


    /**
     * ViewFlipper children are 0 for details, 1 for items and 2 for custom; initTabViews maps the
     * tab tags onto them.
     */
    void onDetailTabSelected() {
       binding.viewFlipper.setDisplayedChild(0);
    }

    void onItemTabClick() {
        binding.viewFlipper.setDisplayedChild(1);
    }
    void onCustomTabSelect() {
        binding.viewFlipper.setDisplayedChild(2);
    }
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Reloads quietly, without a progress dialog, when a REFRESHchange_orders event is posted; the
     * type is matched case-insensitively.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("REFRESHchange_orders")) {
            getDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration survives onStop, since unregistering happens only in onDestroy, so events
        // still arrive while the screen is in the background.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the shared recipient map filled by the email action, and drops the static handle
        // only if a newer instance has not replaced it.
        ConstantData.seletedHashMap = new LinkedHashMap<>();
        if (changeOderPreviewActivity == this) {
            changeOderPreviewActivity = null;
        }
    }

}

/*
 * Shows one change order request taken from the application's shared model slot, splitting it
 * across Details, Items and Custom tabs and working out subtotal, tax, grand total, profit, markup
 * and labour hours from its item lines. initViews reads the model, builds the tabs and calls
 * setData at once; when the intent asks for details, getDetails fetches the record and runs
 * setData again on the response. Money strings from the record are divided by 100 before display.
 * The edit screen, delete screen and contact popup report back through onActivityResult, while
 * archive and share go through CommonApisCalls. EventBus is registered in onStart and dropped in
 * onDestroy, and a static field points at the live screen.
 */
package com.torvenor.ui.activity.change_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityCorpreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TaxRateData;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.correspondence.RIFPreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.ChangeOrderRequestAdapter;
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
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CORPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener{
    /**
     * Request code for the edit screen; onActivityResult matches it to decide whether to adopt the
     * edited model or fetch the record again.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    ActivityCorpreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy only while it still points
     * at this one; initViews passes it to ConstantData.getAPIService.
     */
    public static CORPreviewActivity corPreviewActivity;
    /**
     * Subtotal from the last calculateTotal run, read by calculateEstimatebox for the estimated
     * cost and the profit percent. It keeps its old value when the record has no items, because
     * calculateTotal is then not called from setItemTab.
     */
    double tv_sub_total = 0.00;
    /**
     * Formatted tax amount, currency sign included, built in calculateTotal and reused for the tax
     * rows and the summary box.
     */
    String tv_tax_ammount_value;
    ContractorApplication contractorApplication;
    /**
     * The record on screen; replaced by getDetails responses and by the edited model returned to
     * onActivityResult, so listeners that read this field at click time see the latest record.
     */
    ChangeOrderData changeOrderData;
    /**
     * Module entry for change orders; its write and company access flags, ids, key and web page
     * drive permissions, the API calls and the action menu.
     */
    Modules menuModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCorpreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        corPreviewActivity = this;
        setToolbar();
        initViews();
        setListeners();
        // The "Tab" extra names a tab to open. If no tab matches, the lookup ends in an exception
        // that the catch swallows and the current tab stays. Tabs that only appear after
        // getDetails answers are not built yet at this point, so only tabs built from the
        // passed-in model can be chosen here.
        if (getIntent().hasExtra("Tab")){
            String selectedTab = getIntent().getStringExtra("Tab");
            try
            {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, selectedTab))).select();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Opens the read-only contact popup for the customer; request code 888 is handled in
        // onActivityResult, where RESULT_OK closes this screen.
        binding.ivEyeCustomer.setOnClickListener(v -> {
            // isBaseOpen is set before each launch, so further taps while it is true do nothing.
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, ContactDetailPopup.class);
                intent.putExtra("id", changeOrderData.getCustomer_id());
                intent.putExtra("contact_id", changeOrderData.getCustomer_contact_id());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });
    }

    /**
     * Wires the header: edit opens the editor on the matching tab, action shows the bottom sheet
     * built by getActionMenu, and back calls onBackPressed. The title set here is overwritten by
     * initViews, which runs next.
     */
    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_change_order_request));
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Maps the selected tab's tag to the editor's tab index: Items gives 1, Custom
                // gives 3, and anything else, including a tab without a tag, stays at 0.
                int tabPos = 0;
                try
                {
                    if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Items")) {
                        tabPos = 1;
                    }else if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                        tabPos = 3;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The editor reads the record from the shared model slot, so it is stored there
                // before the intent starts; an edited copy comes back through the same slot.
                application.setModelType(changeOrderData);
                Intent intent = new Intent(this, EditChangeOrderRequestActivity.class);
                intent.putExtra("Tab", tabPos);
                intent.putExtra("IsFromPreview", true);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The bottom sheet calls back into onClick, since this activity is passed to it as
                // the listener.
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }



    /**
     * Loads the record from the shared slot and closes the screen when the slot does not hold a
     * ChangeOrderData. mAPIService must be set before getDetails runs. The record passed in is
     * drawn at once by setData, and a fetched copy redraws it later.
     */
    private void initViews() {
        binding.incHeaderToolbar.textTitle.setText(getModule_Name("change_orders") + " " + languageHelper.getStringFromString("Request"));
        contractorApplication = (ContractorApplication) this.getApplicationContext();
        if (application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
            menuModule = contractorApplication.getModule("change_orders");
            mAPIService = ConstantData.getAPIService(corPreviewActivity);
            onDetailTabSelected();
            initTabViews();
            try
            {
                // A can_write value that checkIdIsEmpty treats as empty makes the screen
                // read-only: action buttons hide, a no-access message shows (the short text when
                // company access is set, the long text when it is not) and attachments go
                // read-only. setData later calls setAttachments, which fills the read-only view
                // again with the record's files.
                if (checkIdIsEmpty(menuModule.getCan_write()))
                {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access()))
                    {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    }
                    else
                    {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    ll_action_button = (LinearLayout) findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The fetch runs in the background; setData below first draws the data already in
            // hand.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            }
            // The tag 1 marks the tax table as allowed; calculateTotal shows the table only when
            // this tag is set, so while isQBUser is true the table stays hidden.
            if (!SettingsManager.INSTANCE.isQBUser())
            {
                binding.llTaxTable.setVisibility(View.VISIBLE);
                binding.llTaxTable.setTag(1);
            }
            else
            {
                binding.llTaxTable.setVisibility(View.GONE);
            }
            binding.taxLabel.setText(getTaxFormatLabel());
            setData(changeOrderData);
        } else
        {
            finish();
        }
    }

    /**
     * Shows the associated RFI link only with read access to correspondences. The click reads
     * rfi_id from the field at tap time, so it follows the latest record, and passes a
     * CorrespondenceData holding just that id through the shared model slot.
     */
    private void setListeners() {
        if (hasAccessReadWithEnable("correspondences"))
        {
            binding.ivRedirectAssociatedRif.setVisibility(View.VISIBLE);
            binding.ivRedirectAssociatedRif.setOnClickListener(v -> {
                CorrespondenceData selectedData = new CorrespondenceData();
                selectedData.setCorrespondence_id(changeOrderData.getRfi_id());
                application.setModelType(selectedData);
                startActivity(new Intent(context,RIFPreviewActivity.class));
            });
        }else
        {
            binding.ivRedirectAssociatedRif.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the Details tab, selected, and routes each selection by its tag, compared
     * case-insensitively, to the three panel switches. Items and Custom tabs are added and removed
     * later by setItemTab and setCustomValue. A tab without a tag throws from requireNonNull.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"),true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemTabClick();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("custom")) {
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
     * Fills every Details field from the given record, then builds the Items and Custom tabs and
     * hides the tab bar when only Details is left. It runs from initViews, from the getDetails
     * response and after an edit, so each call has to reset everything the previous call showed.
     */
    private void setData(ChangeOrderData changeOrderData) {
        binding.tvChangeOrderId.setText(changeOrderData.getCompany_order_id());
        binding.tvDate.setText(changeOrderData.getOrder_date());
        binding.tvSubject.setText(changeOrderData.getSubject());

        if (!checkIdIsEmpty(changeOrderData.getProject_name())) {
            binding.tvProject.setText(changeOrderData.getProject_name());
            show(binding.llProject);
        } else {
            hide(binding.llProject);
        }
        // The project redirect needs projects read access and a project_id made only of digits; an
        // empty id fails the pattern, so the icon hides. The click listener captures the record
        // passed to this call, and each call installs a new listener.
        if (hasAccessReadWithEnable("projects") && changeOrderData.getProject_id().matches("\\d+"))
        {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(view -> {
                if (!BaseActivity.checkIdIsEmpty(changeOrderData.getProject_id()))
                {
                    ProjectData selectedData = new ProjectData();
                    selectedData.setId(changeOrderData.getProject_id());
                    application.setModelType(selectedData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", changeOrderData.getProject_id());
                    intent.putExtra("type","project");
                    startActivity(intent);
                }
            });
        }else
        {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }

        // "" and "0" both mean no associated RFI. In that case the label is cleared, so
        // llAssociatedRif below is hidden. The label shows
        // c_rfi_id, while the redirect in setListeners opens rfi_id.
        if (!changeOrderData.getC_rfi_id().equalsIgnoreCase("") && !changeOrderData.getC_rfi_id().equalsIgnoreCase("0"))
        {
            binding.tvAssociatedRif.setText("RFI #" + changeOrderData.getC_rfi_id() + " - " + changeOrderData.getProject_name());
        }
        else
        {
            binding.tvAssociatedRif.setText("");
        }

        binding.tvCustomer.setText(getCustomerNameAsFormat(changeOrderData.getCustomer_name_only(), "", changeOrderData.getCompany_name()));

        if (checkIsEmpty(binding.tvCustomer)) {
            binding.llCustmer.setVisibility(View.GONE);
        } else {
            binding.llCustmer.setVisibility(View.VISIBLE);
            // The eye icon is hidden first and shown again only with directory read access to
            // customers, so a redraw never keeps an icon from an earlier state.
            binding.ivEyeCustomer.setVisibility(View.GONE);
            if (hasReadAccessDirectory("customers"))
            {
                binding.ivEyeCustomer.setVisibility(View.VISIBLE);
            }
        }

        binding.cbSaveAsTemplate.setText("Save " + getModule_Name("change_orders") +" " + languageHelper.getStringFromString("Request") + " as Template");
        // Only the exact value "1" checks the box.
        binding.cbSaveAsTemplate.setChecked(changeOrderData.getIs_template().equals("1"));
        binding.tvCustomerCo.setText(changeOrderData.getOwner_co());
        binding.tvTimeDelay.setText(changeOrderData.getTime_delay_name());
        // Days delayed are shown only when a delay type is set and is not "no"; with "no", any
        // stored day count is left blank.
        if (checkIsEmpty(changeOrderData.getTime_delay_name()) || changeOrderData.getTime_delay_name().equalsIgnoreCase("no")) {
            binding.tvDaysDelayed.setText("");
        } else {
            binding.tvDaysDelayed.setText(changeOrderData.getDay_delay());
        }
        binding.tvStatus.setText(changeOrderData.getBilling_status_name());
        binding.tvRequestedBy.setText(getCustomerNameAsFormat(changeOrderData.getRequested_by_name_only(), changeOrderData.getRequested_by_company_name()));
        binding.tvApprovedBy.setText(getCustomerNameAsFormat(changeOrderData.getApproved_by_name_only(), changeOrderData.getApproved_by_company_name()));

        if (checkIsEmpty(changeOrderData.getNotes())) {
            binding.incDescriptionSection.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriptionSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSection.tvDescSection.setText(changeOrderData.getNotes());
        }

        // Reads the text set above: a cleared RFI label hides the whole RFI row.
        if (!checkIsEmpty(binding.tvAssociatedRif))
        {
            binding.llAssociatedRif.setVisibility(View.VISIBLE);
        }else
        {
            binding.llAssociatedRif.setVisibility(View.GONE);
        }

        checkTextViewEmpty(binding.tvChangeOrderId);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvSubject);
        checkTextViewEmpty(binding.tvCustomerCo);
        checkTextViewEmpty(binding.tvTimeDelay);
        checkTextViewEmpty(binding.tvDaysDelayed);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvRequestedBy);
        checkTextViewEmpty(binding.tvApprovedBy);

        // An empty signature hides the signature block; otherwise the image loads through
        // GlideHelper.
        if (changeOrderData.getSignature().equalsIgnoreCase("")) {
            binding.incPreviewSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incPreviewSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, changeOrderData.getSignature(), binding.incPreviewSignature.ivSignature, null);
        }
        setAttachments(changeOrderData.getAws_files());
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee()));

        setItemTab();
        setCustomValue(changeOrderData);
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the item list and totals when there are items, else removes the Items tab. setTotal
     * then writes the record's stored total into tvTotal, replacing the grand total calculateTotal
     * put there, while tvTotalValue and the summary box keep the computed figure. Finally it sums
     * totalRate for calculateProfit.
     */
    void setItemTab() {
        if (changeOrderData.getItems() != null && !changeOrderData.getItems().isEmpty()) {

            setContactAdapter();
            binding.llItems.setVisibility(View.VISIBLE);
            calculateTotal();
            // Items is inserted at index 1 when Custom already exists, keeping the order Details,
            // Items, Custom; otherwise it is appended, which on a fresh bar also lands at index 1.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                if (isTabAvailable(binding.incTablayout.bottomTabs, "custom")) {
                    binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"),1);
                } else {
                    binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"), binding.incTablayout.bottomTabs.getTabCount());
                }

            }
        } else {
            binding.llItems.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Items");
        }
        setTotal();
        double tempTotal = 0;
        try
        {
            tempTotal = Double.parseDouble(changeOrderData.getCurrent_co_items_total()) / 100;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            getRoundedValue(tempTotal);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // totalRate is the sum of item totals divided by 100, over lines with a non-blank total, a
        // quantity other than "0" and a markup that checkIdIsEmpty does not treat as empty.
        // Example: totals "12000" and "5000", both marked up, give 170.00; a line with quantity
        // "0" adds nothing. A total that does not parse throws NumberFormatException out of this
        // method.
        double totalRate = 0;
        for (int i = 0; i < changeOrderData.getItems().size(); i++) {
            ChangeOrderItemsData itemsData = changeOrderData.getItems().get(i);
            if (itemsData.getTotal() != null && !TextUtils.isEmpty(itemsData.getTotal().trim()) && itemsData.getQuantity()  != null&& !itemsData.getQuantity().equals("0") && !checkIdIsEmpty(itemsData.getMarkup())) {
                totalRate = totalRate + ((Double.parseDouble(itemsData.getTotal())) / 100);
            }
        }
        calculateProfit(totalRate,changeOrderData.getItems());
    }

    /**
     * Adds up profit over the items, shows it with a percentage, then fills the estimate box. Unit
     * cost is divided by 100, and a cost that does not parse counts as 0.
     */
    public void calculateProfit(double totalRate, ArrayList<ChangeOrderItemsData> itemsDataArrayList) {
        double calProfit = 0.0;

        if (itemsDataArrayList != null && !itemsDataArrayList.isEmpty()) {
            for (int i = 0; i < itemsDataArrayList.size(); i++) {
                ChangeOrderItemsData data = itemsDataArrayList.get(i);

                double cost;
                try {

                    // Both branches give the same number; a cost without a point goes through
                    // Long.parseLong first, so a non-numeric value fails there and the cost
                    // becomes 0.
                    if (data.getUnit_cost().contains(".")) {
                        cost = (Double.parseDouble(data.getUnit_cost())) / 100;
                    } else {
                        cost = (Double.parseDouble(String.valueOf(Long.parseLong(data.getUnit_cost())))) / 100;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    cost = 0.00;
                }
                // A blank is_markup_percentage is treated the same as a percentage markup.
                if (data.getIs_markup_percentage().equalsIgnoreCase("1")||data.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // Percentage markup: profit is the markup percent of the rounded item cost
                    if (!data.getMarkup().equalsIgnoreCase("0")&&!data.getMarkup().equalsIgnoreCase("")) {
                        double qty;
                        try {
                            qty = Double.parseDouble(data.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                            qty = 0.0;
                        }
                        double markup;
                        try {
                            // Markup is parsed as a whole number, so a value such as "12.5" fails
                            // and counts as 0. Example: unit cost "2500" is 25.00, quantity 4
                            // gives 100.00, and markup "20" adds 20.00 profit.
                            markup = Long.parseLong(data.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                            markup = 0.0;
                        }
                        double itemCost = qty * cost;
                        try {
                            itemCost = getRoundedValueDouble(itemCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        calProfit += (itemCost * markup) / 100;
                    }
                } else {
                    // Fixed markup: profit is the markup amount minus the rounded item cost
                    if (!data.getMarkup().equalsIgnoreCase("0") && !data.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0.0;
                        double captotal = 0.0;

                        try {
                            qty = Double.parseDouble(data.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Skipped when quantity or cost is 0. The markup here is an amount divided
                        // by 100. Example: markup "15000" is 150.00, quantity 4 at 25.00 gives
                        // 100.00, so profit rises by 50.00.
                        if (qty != 0 && cost != 0) {
                            try {

                                captotal = Long.parseLong(data.getMarkup());

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            double itemCost = qty * cost;
                            try {
                                itemCost = getRoundedValueDouble(itemCost);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            calProfit += captotal / 100 - itemCost;
                        }
                    }
                }
            }
        }

        try
        {
            // A zero profit hides the label; a negative one is shown without a percent.
            if (calProfit != 0)
            {
                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(calProfit)));
                if (calProfit > 0)
                {
                    // The percent is profit over totalRate minus profit, rounded half up. Example:
                    // totalRate 120.00 and profit 20.00 give 20 * 100 / 100 = 20%. When totalRate
                    // equals profit the division yields infinity, the BigDecimal constructor
                    // throws NumberFormatException and the catch skips calculateEstimatebox.
                    BigDecimal FloatSubValue = new BigDecimal(((calProfit * 100) / (totalRate - calProfit))).setScale(0, RoundingMode.HALF_UP);
                    binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(calProfit)) + " (" + FloatSubValue.toPlainString() + "%)");

                }
            }
            else
            {
                binding.tvProfit.setVisibility(View.GONE);
            }

            calculateEstimatebox(calProfit, totalRate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary box with the estimated cost, the profit with its share of the subtotal,
     * the labour hours and the markup. Example: subtotal 120.00 and profit 20.00 give an estimate
     * of 100.00 and a profit share of 16.67%, shown as 17%; with totalRate 120.00 the markup is
     * 20%.
     */
    private void calculateEstimatebox(Double calProfit, Double totalRate) {
        double estimateCode = (tv_sub_total) - (calProfit);
        if (!Double.isFinite(estimateCode))
        {
            estimateCode = 0.0;
        }
        String EstimateCodeStr1 = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue( estimateCode));
        try
        {
            binding.llTextEstimateCode.setText(EstimateCodeStr1);
        }
        catch (ClassCastException e) {
            Log.e("EstimateCode", "llTextEstimateCode is not a TextView", e);
        }

        // A zero subtotal leaves the percent at 0 instead of dividing by zero; the finite check
        // below turns any NaN or infinity left into 0.
        double profitPr = 0.0;
        if (tv_sub_total != 0) {
            profitPr = ((calProfit * 100) / tv_sub_total);
        }
        if (!Double.isFinite(profitPr))
        {
            profitPr = 0.0;
        }
        BigDecimal bd = BigDecimal.valueOf(profitPr);
        bd = bd.setScale(0, RoundingMode.HALF_UP);

        String LLTextProfit = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(calProfit)) + " (" + bd + "%)";

        binding.llTextProfit.setText(LLTextProfit);
        binding.llTextHours.setText(getHourTotal());

        double markupBase = totalRate - calProfit;
        double markupValue = 0.0;
        // Same base as the profit label in calculateProfit, but a zero or non-finite base shows 0%
        // instead of throwing.
        if (Double.isFinite(markupBase) && markupBase != 0) {
            markupValue = (calProfit * 100) / markupBase;
        }
        String markupper = BigDecimal.valueOf(markupValue).setScale(0, RoundingMode.HALF_UP) + "%";
        binding.llTextMarkup.setText(markupper);
    }

    /**
     * Sums item totals into the subtotal, adds global tax for taxable items into the grand total,
     * and writes the subtotal, tax rows and grand total. It stores the subtotal in tv_sub_total
     * for calculateEstimatebox.
     */
    private void calculateTotal() {
        double grandTotal = 0.00, subTotal = 0.00, taxableTotal = 0.0, taxRate = 0.00;
        if (changeOrderData.getItems() != null && !changeOrderData.getItems().isEmpty()) {
            try {
                if (!checkIsEmpty(changeOrderData.getTax_rate())) {
                    // Trailing zeros are stripped only when the rate has a point, so "8.250"
                    // becomes "8.25" and "10.00" becomes "10", while "10" is left alone instead of
                    // losing its zero.
                    String str = !changeOrderData.getTax_rate().contains(".") ? changeOrderData.getTax_rate() : changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                    taxRate = Double.parseDouble(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < changeOrderData.getItems().size(); i++) {
                double tempValue;
                try {
                    // Item totals are parsed as whole numbers; a total with a point or without
                    // digits throws and counts as 0. Example: "10825" adds 108.25.
                    long value = Long.parseLong(changeOrderData.getItems().get(i).getTotal());
                    tempValue = value / 100.00;
                } catch (Exception e) {
                    e.printStackTrace();
                    tempValue = 0.00;
                }
                grandTotal += tempValue;
                subTotal += tempValue;
                // Tax joins the grand total only for items flagged "1" and only while the
                // reversible flag is empty. Example: a taxable item of 100.00 at 8.25 gives a
                // grand total of 108.25; with the reversible flag set the grand total stays
                // 100.00.
                if (changeOrderData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += tempValue;
                    if (checkIdIsEmpty(changeOrderData.getIs_reversible_tax())) {
                        grandTotal += ((tempValue * taxRate) / 100);
                    }
                }
            }
        }
        String subValue;
        try {
            subValue = CustomNumberFormat.formatValue(getRoundedValue(subTotal));
        } catch (Exception e) {
            e.printStackTrace();
            subValue = "0.00";
        }

        binding.tvSubValue.setText(currentCurrencySign + subValue);
        binding.llTextSubTotal.setText(currentCurrencySign + subValue);
        tv_sub_total = subTotal;
        String totalValue = "0.00";
        // A zero grand total keeps the literal "0.00" without going through getRoundedValue.
        if (grandTotal != 0) {
            try {
                totalValue = getRoundedValue(grandTotal);
            } catch (Exception e) {
                e.printStackTrace();
                totalValue = "0.00";
            }
        }
        binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalValue));
        // The tax amount is computed from the taxable total whether or not the tax is reversible;
        // a reversible tax shows it as a negative line and puts 0.00 in the summary box.
        double totalDouble1;
        try {
            if (!checkIsEmpty(changeOrderData.getTax_rate())) {
                String str = !changeOrderData.getTax_rate().contains(".") ? changeOrderData.getTax_rate() : changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                totalDouble1 = (taxableTotal * Double.parseDouble(str)) / 100;
            } else {
                totalDouble1 = 0.00;
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalDouble1 = 0.00;
        }
        tv_tax_ammount_value=currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalDouble1));
        // The tax rows appear only when the record has a tax id; the tax name comes from the first
        // entry of getTaxes, and with no entries only the label prefix shows.
        if (!checkIdIsEmpty(changeOrderData.getTax_id())) {
            TaxRateData taxRateData = null;
            try {
                ArrayList<TaxRateData> taxRateList = changeOrderData.getTaxes();
                if (taxRateList != null && !taxRateList.isEmpty()) {
                    try {
                        taxRateData = taxRateList.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String taxableValueStr = tv_tax_ammount_value;
            if (checkIsEmpty(tv_tax_ammount_value)) {
                taxableValueStr = currentCurrencySign + "0.00";
            }
            String tax_rate = "";
            if (!checkIsEmpty(changeOrderData.getTax_rate())) {
                String str = !changeOrderData.getTax_rate().contains(".") ? changeOrderData.getTax_rate() : changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                // The rate is rounded by get4RoundedValue, and any trailing zeros that adds are
                // stripped again for the label.
                str = get4RoundedValue(str);
                str = str.contains(".") ? str.replaceAll("0*$", "").replaceAll("\\.$", "") : str;
                tax_rate = " (" + str + "%)";
            }

            String taxTypeName = taxRateData != null ? taxRateData.getTax_name() + tax_rate : "";
            binding.tvTaxLabel.setText(getTaxFormatLabel() + ": " + taxTypeName);
            binding.tvTaxValue.setText(taxableValueStr);
            if (checkIdIsEmpty(changeOrderData.getIs_reversible_tax())) {
                binding.tvResTaxValue.setVisibility(View.GONE);
                binding.tvTaxResLabel.setVisibility(View.GONE);
                binding.llTextTax.setText(taxableValueStr);
            } else {
                binding.tvResTaxValue.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setText(languageHelper.getStringFromString("Reversal") + " " + getTaxFormatLabel() + ": " + taxTypeName);
                binding.tvResTaxValue.setText("-" + taxableValueStr);
                binding.llTextTax.setText(currentCurrencySign + "0.00");
            }
            // The table appears only when initViews tagged it with 1.
            if (binding.llTaxTable.getTag() != null && binding.llTaxTable.getTag().equals(1)) {
                binding.llTaxTable.setVisibility(View.VISIBLE);
            } else {
                binding.llTaxTable.setVisibility(View.GONE);
            }
        } else {
            binding.llTaxTable.setVisibility(View.GONE);
        }
        // The grand total is copied to the other two fields before tvTotal is blanked for a record
        // without items.
        binding.tvTotalValue.setText(getText(binding.tvTotal));
        binding.llTextGrandTotal.setText(getText(binding.tvTotal));
        if (changeOrderData.getItems() == null || changeOrderData.getItems().isEmpty()) {
            binding.tvTotal.setText("");
        }
        checkTextViewEmpty(binding.tvTotal);
    }

    /**
     * Decides whether any custom field has a value to show; if so, it builds the fields view and
     * appends a Custom tab, otherwise it removes that tab. Nothing happens when the application
     * reports no read access to custom fields.
     */
    private void setCustomValue(ChangeOrderData changeOrderData) {
        if (!application.isReadCustomFields())
        {
            return;
        }
        boolean isVisible = false;
        if (changeOrderData.getForm_array() != null)
        {
            for (int j = 0; j < changeOrderData.getCustom_field_form_json_decode().size(); j++)
            {
                if (changeOrderData.getForm_array().has(changeOrderData.getCustom_field_form_json_decode().get(j).getName()))
                {
                    try
                    {
                        // A field counts when its value is non-blank and not "[]"; a select whose
                        // value checkIdIsEmpty treats as empty is skipped. A value that cannot be
                        // read as a string throws, and the catch passes that field over.
                        String value = changeOrderData.getForm_array().get(changeOrderData.getCustom_field_form_json_decode().get(j).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]"))
                        {
                            if (changeOrderData.getCustom_field_form_json_decode().get(j).getType().equalsIgnoreCase("select") && checkIdIsEmpty(value))
                            {
                                continue;
                            }
                            isVisible = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isVisible && application.isReadCustomFields())
        {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(changeOrderData.getCustom_field_form_json_decode(), changeOrderData.getForm_array(),false);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        }else
        {
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
        // Repeated here because getDetails calls this method on its own after the custom field
        // definitions reload.
        if (binding.incTablayout.bottomTabs.getTabCount() > 1) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the attachment view the module, project and record ids before the files, so uploads
     * from it are tied to this record. With write access the files are editable and a null list
     * becomes an empty one; without it they go to the read-only view as given.
     */
    private void setAttachments(ArrayList<AWS_FileData> changeOrderItemsDataArrayList) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(changeOrderData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(changeOrderData.getChange_order_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (changeOrderItemsDataArrayList != null && !changeOrderItemsDataArrayList.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(changeOrderItemsDataArrayList);
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(changeOrderItemsDataArrayList);
        }
    }

    /**
     * Adds up the quantities of labour items and returns them as text for the summary box.
     */
    private String getHourTotal() {
        double hrs = 0;
        if (changeOrderData != null && changeOrderData.getItems() != null) {
            for (int i = 0; i < changeOrderData.getItems().size(); i++) {
                // Only item_labour lines count as hours. A quantity that does not parse as a
                // double adds nothing.
                if ("item_labour".equalsIgnoreCase(changeOrderData.getItems().get(i).getItem_type_key())) {
                    String str=changeOrderData.getItems().get(i).getQuantity();
                    Log.e("@@TAG","Item "+i+" type: "+str);
                    try {
                        hrs = hrs + Double.parseDouble(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Zero hours give "0"; whole sums drop the decimal, so 8.0 becomes "8" while 7.5 stays
        // "7.5".
        String strHrs = "0";

        if (hrs != 0) {
            // Check if the number is a whole number
            if (hrs % 1 == 0) {
                strHrs = String.valueOf((int) hrs);
            } else {
                strHrs = String.valueOf(hrs);
            }
        }
        return strHrs;
    }

    /**
     * Handles the bottom sheet choices: email PDF, archive or reactivate, delete and share link.
     * Other action ids do nothing here.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "changeorder");
            intent.putExtra("id", changeOrderData.getChange_order_id());
            intent.putExtra("title", menuModule.getModule_name());
            // Sends the billed-to email, falling back to the customer email when it is empty.
            intent.putExtra("supplier_email",
                    changeOrderData.getBilled_to_email().isEmpty() ? changeOrderData.getCustomer_email() : changeOrderData.getBilled_to_email());
            intent.putExtra("subject", changeOrderData.getEmail_subject());
            intent.putExtra("company_estimate_id", changeOrderData.getCompany_order_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            if (!changeOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", changeOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }

            // Contact ids are preferred over the company-level ids for both customer_id and
            // assigned_to; an empty string is sent when neither is set.
            if (!checkIdIsEmpty(changeOrderData.getCustomer_contact_id())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_contact_id());
            } else if (!checkIdIsEmpty(changeOrderData.getCustomer_id())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_id());
            } else {
                intent.putExtra("customer_id", "");
            }

            if (!checkIdIsEmpty(changeOrderData.getBilled_to_contact())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to_contact());
            } else if (!checkIdIsEmpty(changeOrderData.getBilled_to())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to());
            } else {
                intent.putExtra("assigned_to", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record asks for confirmation first; reactivating an archived one
            // calls the API at once.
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
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", menuModule.getModule_key());
                intent.putExtra("key", changeOrderData.getChange_order_id());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Result 10 for request 210 means the record was deleted; onActivityResult then
            // refreshes the lists and leaves.
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), changeOrderData.getChange_order_id());
        }
    }

    /**
     * Builds the action list afresh on each tap, so the archive label follows the current
     * is_deleted value. Delete shows only when the login user may delete items, and getGenerate_po
     * is always hidden. Hidden actions stay in the list with visible set to false.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> myActionList = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.change_order);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView action = actionList.get(i);
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                action.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (action.getId() == ActionView.ActionId.archive_this_item.getId())
            {
                if (changeOrderData.getIs_deleted().equalsIgnoreCase("0"))
                {
                    action.setActionName("Archive This Item");
                }else
                {
                    action.setActionName("Change Status to Active");
                }
            }
            if (action.getId() == ActionView.ActionId.getGenerate_po.getId()) {
                action.setVisible(false);
            }

            myActionList.add(action);
        }
        return myActionList;
    }

    /**
     * Sends "1" to archive or "0" to reactivate. The callback flips is_deleted by reading its
     * current value rather than the argument, then posts refreshChangeOrders so list screens
     * reload.
     */
    public void ChangeActiveToAchive(String archive) {
        CommonApisCalls.ChangeActiveToAchieve(this, changeOrderData.getChange_order_id(), menuModule.getModule_key(), archive, data -> {
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                changeOrderData.setIs_deleted("1");
            } else {
                changeOrderData.setIs_deleted("0");
            }

            try
            {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the record's stored total, divided by 100, in tvTotal and returns it. Example: "52500"
     * gives 525.00; a value that does not parse gives 0.00.
     */
    public double setTotal() {
        double TotalAmounnt_dol = 0;
        String TotalAmount = "0.00";
        try {
            TotalAmounnt_dol = (Double.parseDouble(changeOrderData.getTotal())) / 100;
        } catch (Exception e) {
            e.printStackTrace();
            TotalAmounnt_dol = 0.00;
        }
        try {
            TotalAmount = getRoundedValue(TotalAmounnt_dol);
        } catch (Exception e) {
            e.printStackTrace();
            TotalAmount = "0.00";
        }
        binding.tvTotal.setText(currentCurrencySign +  CustomNumberFormat.formatValue(TotalAmount));
        return TotalAmounnt_dol;
    }

    /**
     * Every result first goes to the attachment view, which may upload picked files and store the
     * new list on the record. Then the request codes are checked: 100 from the editor, 210 from
     * delete, 500 for a refetch and 888 from the contact popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if(changeOrderData!=null)
                {
                    changeOrderData.setAws_files(aws_files);
                }
            }
            @Override
            public void onFailed() {
            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // With IsSaveData the editor has left the updated record in the shared slot, so it
                // is shown without a network call; otherwise the record is fetched again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof ChangeOrderData) {
                    ChangeOrderData updateChangeOrder = (ChangeOrderData) application.getModelType();
                    if (updateChangeOrder != null) {
                        changeOrderData = updateChangeOrder;
                        setData(updateChangeOrder);
                    }
                } else {
                    getDetails();
                }
                // The editor can name the tab to reopen, both when it saves and when it is
                // cancelled.
                if (data != null && data.hasExtra("Tab")) {
                    String selectedTab = data.getStringExtra("Tab");
                    try
                    {
                        Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, selectedTab))).select();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String selectedTab = data.getStringExtra("Tab");
                try
                {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, selectedTab))).select();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == 210 && resultCode == 10) {
            try
            {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Refreshes the dashboard through its static reference when one is set.
            if (ConstantData.dashBoardFragment2 != null)
            {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        if (requestCode == 500 && resultCode == 20) {
            getDetails();
        }
        // Closes this screen, and the notification screen behind it when its static reference is
        // set.
        if (requestCode == 888 && resultCode == RESULT_OK){
            if (NotificationKTActivity.notificationKTActivity != null)
                NotificationKTActivity.notificationKTActivity.finish();
            finish();
        }
    }

    /**
     * Details and Items share the scroll view; the Custom panel sits outside it, so
     * onCustomTabSelect hides the scroll view.
     */
    void onDetailTabSelected() {
        binding.detailsTab.setVisibility(View.VISIBLE);
        binding.llCoItemTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
    }

    void onItemTabClick() {
        binding.detailsTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llCoItemTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        binding.detailsTab.setVisibility(View.GONE);
        binding.llCoItemTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the full record by change_order_id and module id. On success "1" it replaces the
     * record, asks for the project config, redraws with setData and reloads custom field
     * definitions before setCustomValue runs again. Any other reply only closes the progress
     * dialog; a network failure shows an error message.
     */
    private void getDetails() {
        startprogressdialog();
        Call<ChangeOrderUpdateResponce> call = mAPIService.get_change_order_detail("get_change_order_detail", changeOrderData.getChange_order_id(), menuModule.getModule_id(),
                application.getCompany_id(), application.getUser_id());
        call.enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        changeOrderData = response.body().getData();
                        application.requestProjectConfig(changeOrderData.getProject_id(), CORPreviewActivity.this);
                        setData(changeOrderData);
                        ApiCallHandler.getInstance().initCallForCustomFields(CORPreviewActivity.this, true, () -> {
                            setCustomValue(changeOrderData);
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CORPreviewActivity.this, t);
            }
        });
    }

    /**
     * Creates a new adapter on each call with nested scrolling off, loads the items into it and
     * recalculates totals, so setItemTab ends up running calculateTotal twice.
     */
    public void setContactAdapter() {
        ChangeOrderRequestAdapter changeOrderItemsAdapter = new ChangeOrderRequestAdapter(this);
        binding.ContactListCOR.setLayoutManager(new LinearLayoutManager(this));
        binding.ContactListCOR.setNestedScrollingEnabled(false);
        binding.ContactListCOR.setAdapter(changeOrderItemsAdapter);
        changeOrderItemsAdapter.doRefresh(changeOrderData.getItems(), false);
        calculateTotal();
    }

    /**
     * Opens the item preview for the chosen line, passing it as the "data" extra; nothing opens
     * while the record is null.
     */
    public void editContact(ChangeOrderItemsData selectedRecord, int position) {
        if (changeOrderData != null) {
            Intent intent = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
            intent.putExtra("data",selectedRecord);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Fetches the record again on "REFRESHchange_orders". The events this class posts carry
     * "refreshChangeOrders", which does not match, so they do not cause a refetch here.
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

        // onStart runs each time the screen comes back to the foreground; the check avoids
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field lets go of this screen once it is gone, unless a newer one took it.
        if (corPreviewActivity == this) {
            corPreviewActivity = null;
        }
        EventBus.getDefault().unregister(this);
        ConstantData.seletedHashMap = new LinkedHashMap<>();
    }
}

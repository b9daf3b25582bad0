package com.torvenor.ui.activity.invoice.tab_fragment;
import android.widget.CheckBox;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMarge;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeBill;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeEquipmentLog;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeExpences;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargePurchaseOrder;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeworkOrder;
import com.torvenor.ui.adapter.InvoiceEstimateSectionAdaptor;
import com.torvenor.ui.adapter.InvoiceSOVSectionAdaptor;
import com.torvenor.ui.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.ui.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Items tab of the invoice editor. It holds one item list or adapter per source: lump sum,
 * estimates, SOV sections, work orders, change orders, bills, purchase orders, expenses, equipment
 * logs, time cards and retainage. calculateTotal turns them into sub totals, the tax amount and
 * the grand total.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;
    private ItemAdapterInvoiceMargeworkOrder workAdapter;
    private ItemAdapterInvoiceMargePurchaseOrder itemAdapterInvoiceMargePurchaseOrder;
    private ItemAdapterInvoiceMargeExpences itemAdapterInvoiceMargeExpences;
    private ItemAdapterInvoiceMargeEquipmentLog itemAdapterInvoiceMargeEquipmentLog;
    private ItemAdapterInvoiceMargeBill itemAdapterInvoiceMargeBill;
    private ItemAdapterInvoiceMarge contactAdapter;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    /**
     * These are the tax rates for this invoice; calculateTotal adds all of them into one combined
     * rate.
     */
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    public InvoiceData invoiceData;
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    /**
     * This is the grand total from the last calculateTotal pass.
     */
    public double tabletotal = 0;
    CustomTextView BillTotal, PurchaseOrdersTotal, ExpensesTotal, EquipmentLogTotal,changeOrderRetainage;
    CustomTextView lumpTotal;
    CustomTextView estimateTotal;
    CustomTextView workOrderTotal;
    public EditInvoiceActivity editInvoiceActivity;
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();
    LanguageHelper languageHelper;
    public LinearEditTextView letRetainage;
    CheckBox checkboxHoldRetain;
    /**
     * This is the held retainage on change-order SOV amounts. It is static, so every instance
     * reads and writes the same value.
     */
    public static double holdRetaingco = 0.0;
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    CustomTextView tv_tax_detail,tvTotal; 
    LinearEditTextView letTaxAmount,letTaxRate;
    private ItemAdapterEstimentInvoiceMarege itemAdapterEstimentInvoiceMarege;
    private ItemAdapterRetainageInvoiceMarege itemAdapterRetainageInvoiceMarege;
    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;
    boolean isProjectCustomerEnable = true;
    /**
     * When checkIdIsEmpty holds for this value, tax is added to the grand total. Otherwise tax is
     * only reported in the tax field.
     */
    private String is_reversible_tax="";

    /**
     * Recomputes every sub total, the tax amount and the grand total from all item sources, then
     * pushes the result to the activity. The combined tax rate is summed first because every
     * section uses it. Unparseable amounts count as 0 and never stop the pass.
     */
    private void calculateTotal() {
        // The flag is reset on every pass. Any estimate, SOV, work order or change-order item
        // linked to a budget item clears it, and the result is sent to the activity at the end.
        isProjectCustomerEnable = true;
        double total = 0.0;
        double taxRate=0.0;
        // All rates in the map are added into one combined rate. Example: 5 and 2.5 give 7.5. A
        // null entry or an unparseable rate counts as 0.
        if(taxRateDataHashMap.size()!=0){
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData=taxRateDataHashMap.get(key);
                double _taxRate=0;
                if(taxRateData!=null){
                    try {
                        _taxRate=Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                taxRate=taxRate+_taxRate;

            }
        }

        // taxable_total sums the pre-tax amounts that take global tax. total_tax_rate holds a tax
        // amount in currency units, not a rate.
        double taxable_total=0;
        double total_tax_rate=0;
        if (LumpArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < LumpArrayList.size(); i++) {
                InvoiceItemData data=LumpArrayList.get(i);
                double _total = 0;
                try {
                    // Unless checkIdIsEmpty holds for is_progressive_bill_item, the progressive
                    // bill total is used in place of the line total. An unparseable value counts
                    // as 0.
                    _total = checkIdIsEmpty(data.getIs_progressive_bill_item())?
                            Double.parseDouble(LumpArrayList.get(i).getTotal()):
                            Double.parseDouble(LumpArrayList.get(i).getProgressive_bill_total());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Item totals are read as hundredths, so dividing by 100 gives currency units.
                // Example: "12550" becomes 125.50.
                total = total + (_total / 100);
                subTotal=subTotal+(_total / 100);
                // Items with apply_global_tax "1" add to the taxable base and to the tax amount.
                // The tax joins the grand total only when checkIdIsEmpty(is_reversible_tax) holds;
                // otherwise it is shown in the tax field but left out of the total.
                if (data.getApply_global_tax().equalsIgnoreCase("1")){
                    taxable_total = taxable_total + (_total / 100);
                    // Example: 200.00 at a combined rate of 7.5 adds 15.00 of tax.
                    total_tax_rate = total_tax_rate +((_total / 100)*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+((_total / 100)*taxRate/100);
                    }

                }

            }
            // Sub totals exclude tax. If rounding throws, "0.00" is shown.
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }
        if (estimateList != null) {
            double subTotal=0.0;
            for (int i = 0; i < estimateList.size(); i++) {
                if (isUnitProgressing && estimateList.get(i).getBilling_option().equalsIgnoreCase("unit")) {
                    if (!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id()) || !checkIdIsEmpty(estimateList.get(i).getBudget_item_id())) {
                        isProjectCustomerEnable = false;
                    }
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(estimateList.get(i).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(estimateList.get(i).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Unit billing: total_paid_bill is in the same units as quantity, so the
                    // billed share is the line total times billed units over quantity. Example:
                    // "50000" (500.00), quantity 10 and total_paid_bill 4 give 200.00. A quantity
                    // of 0 or less, or a product of 0 or less, counts as 0.
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    subTotal=subTotal+temTotal;
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);

                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }

                } else {
                    if (!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id()) || !checkIdIsEmpty(estimateList.get(i).getBudget_item_id())) {
                        isProjectCustomerEnable = false;
                    }
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(estimateList.get(i).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Otherwise paid_bill is a percentage of the line. Example: "100000" (1000.00)
                    // at 25 gives 250.00.
                    total = total + (_total / 100) * _paid_bill / 100;
                    subTotal=subTotal+(_total / 100) * _paid_bill / 100;
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }
                }
            }

            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));

        }
        // SOV section items have no sub total view of their own; they only feed the grand total
        // and the tax.
        if (invoiceSOVSectionAdaptor != null) {
            for (int i = 0; i < invoiceSOVSectionAdaptor.getAllItems().size(); i++) {
                InvoiceItemData data=(InvoiceItemData) invoiceSOVSectionAdaptor.getAllItems().get(i);
                if (!checkIdIsEmpty(data.getProject_budget_item_id()) || !checkIdIsEmpty(data.getBudget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                if (isUnitProgressing && data.getBilling_option().equalsIgnoreCase("unit")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(data.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(data.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(data.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }
                } else {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(data.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(data.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100) * _paid_bill / 100;
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }
                }



            }
        }
        if (workOrderArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData data=workOrderArrayList.get(i);
                // Work orders are priced from the original item total. Here only
                // project_budget_item_id clears the project-customer flag.
                if (!checkIdIsEmpty(data.getProject_budget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                double _total = 0.0;
                try {
                    _total = Double.parseDouble(data.getOriginal_item_total());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double _paid_bill = 0.0;
                try {
                    _paid_bill = Double.parseDouble(data.getPaid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100) * _paid_bill / 100;
                subTotal=subTotal+(_total / 100) * _paid_bill / 100;
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                    total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                    }

                }
            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }
        // Retainage lines add to the grand total as they are, with no tax and no sub total view.
        if (retainageArrayList != null) {
            for (int i = 0; i < retainageArrayList.size(); i++) {
                double _total = 0.0;
                try {
                    _total = Double.parseDouble(retainageArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100);


            }
        }


        if (invoiceEstimateSectionAdaptor != null) {
            for (int i = 0; i < invoiceEstimateSectionAdaptor.getAllItems().size(); i++) {
                InvoiceItemData data=(InvoiceItemData) invoiceEstimateSectionAdaptor.getAllItems().get(i);
                double _total = 0.0;
                try {
                    _total = Double.parseDouble(data.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100);
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + (_total/100);
                    total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+((_total/100)*taxRate/100);
                    }
                }
            }
        }


        // For a new invoice, bills and purchase orders come from the grouped selections, and their
        // sub total views are not updated. Otherwise they come from the item lists, and each list
        // shows its sub total.
        if (isNewInvoice()) {
            for (TimeCardGroupModel m : arrGroupBill) {
                if (m.getData() != null) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    total = total + (_total / 100);
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }

            }

            for (TimeCardGroupModel m : arrGroupPo) {
                if (m.getData() != null) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100);
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }
            }
        } else {
            if (billArrayList != null) {
                double subTotal=0.0;
                for (int i = 0; i < billArrayList.size(); i++) {
                    InvoiceItemData data=billArrayList.get(i);
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(billArrayList.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100);
                    subTotal=subTotal+(_total / 100);
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }
                String subTotalStr="0.00";
                try {
                    subTotalStr = BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BillTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
            }

            if (purcheshOrderArrayList != null) {
                double subTotal=0.0;
                for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                    InvoiceItemData data=purcheshOrderArrayList.get(i);
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(purcheshOrderArrayList.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100);
                    subTotal=subTotal+(_total / 100);
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }
                String subTotalStr="0.00";
                try {
                    subTotalStr = BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PurchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
            }

        }


        // Group entries with null data are skipped. Amounts are worked out the same way as
        // estimate items, and these groups take no part in held retainage.
        for (TimeCardGroupModel m : arrGroupCo) {
            if (m.getData() != null) {
                if (!checkIdIsEmpty(m.getData().getProject_budget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                if (isUnitProgressing && m.getData().getBilling_option().equalsIgnoreCase("unit")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(m.getData().getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(m.getData().getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }
                } else {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(m.getData().getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100) * _paid_bill / 100;
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }

                }

            }

        }
        double chnageOrderRetainageTotal=0.0;

        // Change-order SOV entries are totalled like the groups above. Their pre-tax amount is
        // also kept in chnageOrderRetainageTotal for held retainage.
        for (TimeCardGroupModel m : arrGroupCoSov) {
            if (m.getData() != null) {
                if (!checkIdIsEmpty(m.getData().getProject_budget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                if (isUnitProgressing && m.getData().getBilling_option().equalsIgnoreCase("unit")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(m.getData().getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(m.getData().getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    chnageOrderRetainageTotal=chnageOrderRetainageTotal+temTotal;

                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }
                } else {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(m.getData().getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100) * _paid_bill / 100;
                    chnageOrderRetainageTotal=chnageOrderRetainageTotal+(_total / 100) * _paid_bill / 100;

                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }
                }
            }
        }
        // Held retainage applies only to the pre-tax change-order SOV amount collected above.
        // Example: 2000.00 with 10 in the field gives 200.00.
        if (checkboxHoldRetain.isChecked()) {
            double holdPercent = 0.0;
            try {
                holdPercent = Double.parseDouble(letRetainage.getText().replace("%", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // holdRetaingco is static, so every instance of this fragment shares it. It keeps its
            // last value when the box is unchecked, because it is written only here.
            holdRetaingco=chnageOrderRetainageTotal * holdPercent / 100.0;
            String retainageTotal="0.00";
            try {
                retainageTotal = BaseActivity.getRoundedValue(chnageOrderRetainageTotal * holdPercent / 100.0);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Retainage is shown as a deduction. A positive amount gets a leading minus, and a
            // negative one has its minus removed.
            if (retainageTotal.contains("-")){
                changeOrderRetainage.setText(currentCurrencySign+CustomNumberFormat.formatValue(retainageTotal).replace("-",""));
            }else {
                changeOrderRetainage.setText(currentCurrencySign+"-"+CustomNumberFormat.formatValue(retainageTotal));
            }
        } else {
            changeOrderRetainage.setText(currentCurrencySign+"0.00");
        }


        if (EquipmentLogArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < EquipmentLogArrayList.size(); i++) {
                InvoiceItemData data=EquipmentLogArrayList.get(i);

                double _total = 0.0;
                try {
                    _total = Double.parseDouble(EquipmentLogArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // computed in float precision
                double itemTotal = (float) _total / 100 - (float) 0;
                total = total + itemTotal;
                subTotal=subTotal+itemTotal;
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + itemTotal;
                    total_tax_rate = total_tax_rate +(itemTotal*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+(itemTotal*taxRate/100);
                    }
                }
            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EquipmentLogTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }

        if (ExpenceOrderArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                InvoiceItemData data=ExpenceOrderArrayList.get(i);

                double _total = 0.0;
                try {
                    _total = Double.parseDouble(ExpenceOrderArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double _total_markup=_total / 100;
                if(!data.getMarkup().isEmpty()){
                    try {
                        Double.parseDouble(data.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        _total_markup =Double.parseDouble(data.getTotal())/ 100;
                    } catch (Exception e) {
                        e.printStackTrace();
                        _total_markup = 0;
                    }
                }
                total = total + (_total_markup);
                subTotal = subTotal + (_total_markup);
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + _total_markup;
                    total_tax_rate = total_tax_rate +(_total_markup*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+(_total_markup*taxRate/100);
                    }

                }
            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ExpensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }

        if (timeCardArray != null) {
            for (int i = 0; i < timeCardArray.size(); i++) {
                TimeCardData data=timeCardArray.get(i);
                double _total = 0.0;
                try {
                    // Time cards use the original item total when it is non-empty and fall back to
                    // the total otherwise. They feed no sub total view.
                    if (timeCardArray.get(i).getOriginal_item_total().isEmpty())
                        _total = Double.parseDouble(timeCardArray.get(i).getTotal());
                    else
                        _total = Double.parseDouble(timeCardArray.get(i).getOriginal_item_total());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // computed in float precision
                double itemTotal = (float) _total / 100 - (float) 0;
                total = total + itemTotal;
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + itemTotal;
                    total_tax_rate = total_tax_rate +(itemTotal*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+(itemTotal*taxRate/100);
                    }

                }

            }
        }


        // This is the percentage typed in the retainage field, with any "%" removed. Empty or
        // unparseable text leaves 0, which skips the non-taxable retainage step below.
        double holdPer=0.0;
        try {
            if(!letRetainage.getText().isEmpty())
            holdPer=Double.parseDouble(letRetainage.getText().replace("%",""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This step runs only when the invoice marks retainage as not taxable ("0") and a positive
        // hold percentage is entered. Otherwise tax stays on the full taxable amount.
        if (invoiceData!=null && invoiceData.getTaxable_retainage().equalsIgnoreCase("0")
                && holdPer>0) {
            // balAmt1 collects the taxable base that the held percentage applies to. Estimate and
            // estimate-section items count here at their full line total, not at the billed share
            // used above.
            double balAmt1=0.0;
            for (int i = 0; i < estimateList.size(); i++) {

                if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    balAmt1 = balAmt1 + (_total / 100);
                }

            }
            if (sectionItems != null) {
                for (String key : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> items = sectionItems.get(key);
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                InvoiceItemData data=(InvoiceItemData) invoiceSOVSectionAdaptor.getAllItems().get(i);
                                if (isUnitProgressing && data.getBilling_option().equalsIgnoreCase("unit")) {
                                    double _total = 0.0;
                                    try {
                                        _total = Double.parseDouble(data.getOriginal_item_total());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double _qty = 0.0;
                                    try {
                                        _qty = Double.parseDouble(data.getQuantity());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double _total_paid_bill = 0.0;
                                    try {
                                        _total_paid_bill = Double.parseDouble(data.getTotal_paid_bill());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double temTotal = (_total / 100) * _total_paid_bill;
                                    if (temTotal > 0 && _qty > 0) {
                                        temTotal = temTotal / _qty;
                                    } else {
                                        temTotal = 0;
                                    }
                                    balAmt1 = balAmt1 + (temTotal);
                                } else {
                                    double _total = 0.0;
                                    try {
                                        _total = Double.parseDouble(data.getOriginal_item_total());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double _paid_bill = 0.0;
                                    try {
                                        _paid_bill = Double.parseDouble(data.getPaid_bill());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    balAmt1 = balAmt1+ (_total / 100) * _paid_bill / 100;

                                }
                            }
                        }
                    }
                }
            }
            if (sectionEstimateItems != null) {
                for (String key : sectionEstimateItems.keySet()) {
                    ArrayList<InvoiceItemData> items = sectionEstimateItems.get(key);
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double _total = 0.0;
                                try {
                                    _total = Double.parseDouble(items.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                balAmt1 = balAmt1 + (_total / 100) ;
                            }
                        }
                    }
                }
            }
            // Change-order lines count toward the base only while retainage is held, and only
            // lines with is_tm_item "0" that take global tax.
            if (checkboxHoldRetain.isChecked()) {
                for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                    if (chnageOrderArrayListSov.get(i).getIs_tm_item().equalsIgnoreCase("0") &&
                            chnageOrderArrayListSov.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        double _total = 0.0;
                        try {
                            _total = Double.parseDouble(chnageOrderArrayListSov.get(i).getTotal());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        balAmt1 = balAmt1 + (_total / 100);
                    }
                }
            }


            // retainage is not taxable: take the tax on the held share off the total and the tax amount
            double retainageAmt = balAmt1*holdPer/100;
            // Example: taxable bases of 10000.00 with 10 held and an 8 rate give retainageAmt
            // 1000.00, so 80.00 comes off the grand total.
            total = total - (retainageAmt*taxRate/100);
            // The tax amount is recomputed from the taxable total rather than reduced, so it
            // replaces the sum built above. Example: (12000.00 - 1000.00) x 8 / 100 = 880.00.
            total_tax_rate = (taxable_total - retainageAmt)*taxRate/100;

        }


        String taxAmountStr="0.00";
        try {
            taxAmountStr = BaseActivity.getRoundedValue(total_tax_rate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tax field stays blank while no source has items. If there are items but the tax rate
        // field is empty, it shows "0.00". Every adapter here is read without a null check, so all
        // of them must be set before this runs.
        if (EditInvoiceActivity.isNew||isNewInvoice()) {
            if (!arrGroupBill.isEmpty() || !arrGroupCo.isEmpty() || !arrGroupCoSov.isEmpty() || !arrGroupPo.isEmpty() ||
                    !timeCardArray.isEmpty() || invoiceSOVSectionAdaptor.getItemCount() != 0 || contactAdapter.getCount() !=
                    0 || itemAdapterInvoiceMargeEquipmentLog.getCount() != 0 || itemAdapterInvoiceMargeExpences.getCount() !=
                    0 || workAdapter.getCount() != 0 || itemAdapterRetainageInvoiceMarege.getCount()
                    != 0 || itemAdapterEstimentInvoiceMarege.getCount() != 0
                    || invoiceEstimateSectionAdaptor.getItemCount() != 0) {

                if (!checkIsEmpty(letTaxRate)) {
                    letTaxAmount.setText("" + CustomNumberFormat.formatValue(taxAmountStr));
                } else {
                    letTaxAmount.setText("0.00");
                }
            } else {
                letTaxAmount.setText("");
            }

        } else {
            // An existing invoice counts bills and purchase orders through their adapters rather
            // than through the grouped selections.
            if (invoiceSOVSectionAdaptor.getItemCount() != 0 || contactAdapter.getCount() != 0
                    || itemAdapterInvoiceMargeEquipmentLog.getCount() != 0 || itemAdapterInvoiceMargeBill.getCount()
                    != 0 || itemAdapterInvoiceMargeExpences.getCount() != 0 || contactAdapter.getCount() != 0
                    || itemAdapterInvoiceMargePurchaseOrder.getCount() != 0 || workAdapter.getCount() != 0
                    || itemAdapterRetainageInvoiceMarege.getCount() != 0 || itemAdapterEstimentInvoiceMarege.getCount() != 0 || invoiceEstimateSectionAdaptor.getItemCount() != 0) {

                if (!checkIsEmpty(letTaxRate)) {
                    letTaxAmount.setText("" + CustomNumberFormat.formatValue(taxAmountStr));
                } else {
                    letTaxAmount.setText("0.00");
                }

            } else {
                letTaxAmount.setText("");
            }
        }



        // This must run after the change-order SOV pass, because that pass sets holdRetaingco
        // while the box is checked.
        if(checkboxHoldRetain.isChecked()){
            total=total-holdRetaingco;
            String totalStr="0.00";
            try {
                totalStr = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(totalStr)));
            // The tag keeps the rounded total without the currency sign or number formatting.
            tvTotal.setTag(totalStr);
        }else {
            total=total+holdRetaingco;
            String totalStr="0.00";
            try {
                totalStr = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(totalStr)));
            tvTotal.setTag(totalStr);
        }


        // tabletotal keeps the grand total after the retainage adjustment and is passed to the
        // activity for the balance due.
        tabletotal = total;


        editInvoiceActivity.updateBalDue(tabletotal);


        // The label marks reversible tax and uses the same test that decided above whether tax was
        // added to the grand total.
        if (checkIdIsEmpty(is_reversible_tax)){
            tv_tax_detail.setText(editInvoiceActivity.getTaxFormatLabel()+" "+languageHelper.getStringFromString("Detail"));
        }else {
            tv_tax_detail.setText(editInvoiceActivity.getTaxFormatLabel()+" "+languageHelper.getStringFromString("Detail (Reversible)"));

        }
        if (editInvoiceActivity != null) {
            editInvoiceActivity.updateProjectCustomerButton(isProjectCustomerEnable);
        }

    }
}

package com.torvenor.invoice.tab_fragment;

import android.widget.CheckBox;

import butterknife.BindView;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoiceEstimateSectionAdaptor;
import com.torvenor.invoice.InvoiceSOVSectionAdaptor;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TaxRateData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Tab fragment that turns the invoice's item lists into one shown sub total per group, a tax
 * amount and a grand total, and reports that grand total to EditInvoiceActivity.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    /**
     * Static, so the retained amount outlives this call and is shared by every instance of the
     * fragment. It is read again at the grand total step.
     */
    public static double holdRetaingco;

    @BindView(R.id.BillTotal)
    CustomTextView BillTotal;
    @BindView(R.id.ExpensesTotal)
    CustomTextView ExpensesTotal;
    @BindView(R.id.PurchaseOrdersTotal)
    CustomTextView PurchaseOrdersTotal;
    @BindView(R.id.TimeCardTotal)
    CustomTextView TimeCardTotal;
    @BindView(R.id.changeOrderRetainage)
    CustomTextView changeOrderRetainage;
    @BindView(R.id.changeOrderTotal)
    CustomTextView changeOrderTotal;
    @BindView(R.id.checkboxHoldRetain)
    CheckBox checkboxHoldRetain;

    public EditInvoiceActivity editInvoiceActivity;

    @BindView(R.id.estimateTotal)
    CustomTextView estimateTotal;

    public InvoiceData invoiceData;

    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;
    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;
    LanguageHelper languageHelper;

    @BindView(R.id.let_retainage)
    public LinearEditTextView letRetainage;
    @BindView(R.id.let_tax_amount)
    LinearEditTextView letTaxAmount;
    @BindView(R.id.let_tax_rate)
    LinearEditTextView letTaxRate;
    @BindView(R.id.lumpTotal)
    CustomTextView lumpTotal;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    @BindView(R.id.tv_tax_detail)
    CustomTextView tv_tax_detail;
    @BindView(R.id.workOrderTotal)
    CustomTextView workOrderTotal;

    /**
     * Grand total from the most recent calculateTotal run, after the retainage step.
     */
    public double tabletotal = 0.0;
    /**
     * Selects chnageOrderItemArrayList (true) or chnageOrderArrayList (false) for change-order
     * totals.
     */
    public boolean isCoItem = true;
    /**
     * Keyed by section. Read only for the non-taxable retainage adjustment, and iterated in
     * insertion order.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    /**
     * Keyed by section. Taxable entries add total / 100 to the retained taxable base.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    boolean isProjectCustomerEnable = true;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    /**
     * Empty means tax is added to the grand total. Any other value makes the tax reversible, so it
     * is only shown.
     */
    private String is_reversible_tax = "";

    /*
     * SERVICE DESC: this function calculate all items total
     */
    private void calculateTotal() {
        // Reset on every run, so the button reenables once no linked budget items remain.
        isProjectCustomerEnable = true;

        double sumTotal = 0, grandRetaingTotal = 0;
        double totalTax = 0;
        double taxableTotal = 0;
        double ltaxrate = 0;
        double subTotal = 0;
        // ltaxrate is the sum of every rate in the map, as a percentage. For example, rates "5"
        // and "2.5" give 7.5, so 200.0 of taxable amount carries 15.0 tax. An empty map, a null
        // entry or an unparsable rate contributes 0, so all tax terms below become 0.
        if (taxRateDataHashMap.size() != 0) {
            for (Iterator<String> it = taxRateDataHashMap.keySet().iterator(); it.hasNext(); ) {
                String taxKey = it.next();
                TaxRateData taxRateData = taxRateDataHashMap.get(taxKey);

                double discountRate = 0;
                if (taxRateData != null) {
                    try {
                        discountRate = Double.parseDouble(taxRateData.getTax_rate());

                    } catch (Exception e) {
                        discountRate = 0;
                        e.printStackTrace();
                    }


                    ltaxrate = ltaxrate + discountRate;

                } else {
                    ltaxrate = 0 + ltaxrate;

                }

            }
        }

        // Each retainage row adds total / 100 to the grand total only. It is never taxed and feeds
        // no sub-total label.
        if (retainageArrayList != null) {
            for (int i = 0; i < retainageArrayList.size(); i++) {

                double retainageRate = 0;

                try {
                    retainageRate = Double.parseDouble(retainageArrayList.get(i).getTotal());

                } catch (Exception e) {
                    retainageRate = 0;
                    e.printStackTrace();
                }

                sumTotal = sumTotal + (retainageRate / 100);

            }
        }
        // isCoItem chooses which change-order list is totalled. Only one of the two lists ever
        // counts toward the totals.
        if (isCoItem) {
            if (chnageOrderItemArrayList != null) {
                for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                    InvoiceItemData invoiceItemData = chnageOrderItemArrayList.get(i);

                    // Any linked budget item disables the project-customer button for this run.
                    // The flag is reported to the activity at the end.
                    if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                        if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                            isProjectCustomerEnable = false;
                        }
                    }

                    // Unit billing: (original_item_total / 100) * total_paid_bill, spread over
                    // quantity. For example, original "20000", total_paid_bill "3" and quantity
                    // "4" give 200 * 3 / 4 = 150.0.
                    if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                        try {
                            // Unparsable text leaves the value at 0. Only NumberFormatException is
                            // caught, so a null field is not absorbed here.
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        bill_per = (budget_unit_price / 100) * total;

                        double newTotalUnitPrice = 0;


                        // A zero or negative bill_per contributes 0 under unit billing. A positive
                        // bill_per with a quantity of 0 divides by zero and gives Infinity.
                        if (bill_per > 0) {
                            newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                        } else {
                            newTotalUnitPrice = 0;
                        }

                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;

                        // Tax is always added to totalTax and taxableTotal. It reaches sumTotal
                        // only while is_reversible_tax checks as empty, so reversible tax is shown
                        // but not charged in the grand total. Every group below repeats this rule.
                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    } else {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        budget_unit_price = (budget_unit_price / 100);
                        try {
                            // A non-empty total wins. Otherwise the amount is built from
                            // original_item_total and paid_bill. For example, total "25000" gives
                            // 250.0; with total empty, original "100000" and paid_bill "30" give
                            // 1000 * 30 / 100 = 300.0.
                            bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                        } catch (Exception e) {
                            bill_per = 0;
                            e.printStackTrace();
                        }

                        double newTotalUnitPrice = bill_per;
                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;
                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    }

                }

                // Change-order retainage is rtng percent of the change-order sub total. For
                // example, 10% of 500.0 gives 50.0, shown as a deduction.
                if (checkboxHoldRetain.isChecked()) {
                    double rtng = 0.0;
                    try {
                        rtng = Double.parseDouble(letRetainage.getText().replace("%", ""));
                    } catch (Exception e) {
                        rtng = 0;
                        e.printStackTrace();
                    }
                    double retainagetotal = ((rtng * subTotal) / 100f);
                    // Stored rounded in this branch, while the isCoItem == false branch stores the
                    // unrounded value.
                    holdRetaingco = BaseActivity.getRoundedValueDouble(retainagetotal);

                    String retainaggetotal;
                    try {
                        retainaggetotal = BaseActivity.getRoundedValue(retainagetotal);
                    } catch (Exception e) {
                        retainaggetotal = "0.00";
                        e.printStackTrace();
                    }
                    if (retainagetotal != 0) {
                        // The sign is flipped for display. A positive retained amount shows with a
                        // leading "-", and a negative one shows without its sign.
                        if (retainaggetotal.contains("-")) {
                            changeOrderRetainage.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(retainaggetotal).replace("-", ""));
                        } else {
                            changeOrderRetainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(retainaggetotal));
                        }

                    } else {
                        changeOrderRetainage.setText(currentCurrencySign + "0.00");
                    }
                } else {
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }

                String changeOrdertotalWithSymbol;
                try {
                    changeOrdertotalWithSymbol = "" + BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    changeOrdertotalWithSymbol = "0.00";
                    e.printStackTrace();
                }
                changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" +
                        CustomNumberFormat.formatValue(changeOrdertotalWithSymbol));
            }
        } else {
            if (chnageOrderArrayList != null) {
                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                    InvoiceItemData invoiceItemData = chnageOrderArrayList.get(i);
                    if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                        if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                            isProjectCustomerEnable = false;
                        }
                    }

                    if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        bill_per = (budget_unit_price / 100) * total;

                        double newTotalUnitPrice = 0;


                        if (bill_per > 0) {
                            newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                        } else {
                            newTotalUnitPrice = 0;
                        }

                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;

                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    } else {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;


                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        budget_unit_price = (budget_unit_price / 100);
                        try {
                            bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                        } catch (Exception e) {
                            bill_per = 0;
                            e.printStackTrace();
                        }

                        double newTotalUnitPrice = bill_per;
                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;

                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    }

                }

                if (checkboxHoldRetain.isChecked()) {
                    double rtng = 0;
                    try {
                        rtng = Double.parseDouble(letRetainage.getText().replace("%", ""));
                    } catch (Exception e) {
                        rtng = 0;
                        e.printStackTrace();
                    }
                    double retainagetotal = holdRetaingco = ((rtng * subTotal) / 100f);

                    String retainaggetotal;
                    try {
                        retainaggetotal = BaseActivity.getRoundedValue(retainagetotal);

                    } catch (Exception e) {
                        retainaggetotal = "0.00";
                        e.printStackTrace();
                    }
                    if (retainaggetotal.contains("-")) {
                        changeOrderRetainage.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(retainaggetotal).replace("-", ""));
                    } else {
                        changeOrderRetainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(retainaggetotal));
                    }

                } else {
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }

                String changeOrdertotalWithSymbol;
                try {
                    changeOrdertotalWithSymbol = "" + BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    changeOrdertotalWithSymbol = "0.00";
                    e.printStackTrace();
                }
                changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(changeOrdertotalWithSymbol));
            }
        }

        if (workOrderArrayList != null) {
            double subWeTotal = 0;
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = workOrderArrayList.get(i);
                if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                    if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                        isProjectCustomerEnable = false;
                    }
                }
                double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                try {
                    budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                budget_unit_price = (budget_unit_price / 100);

                try {
                    bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                } catch (Exception e) {
                    bill_per = 0;
                    e.printStackTrace();
                }

                double newTotalUnitPrice = bill_per;
                sumTotal = sumTotal + newTotalUnitPrice;
                subWeTotal += newTotalUnitPrice;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += newTotalUnitPrice;
                    totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                    }
                }
            }

            String wetotalWithSymbol;
            try {
                wetotalWithSymbol = "" + BaseActivity.getRoundedValue(subWeTotal);
            } catch (Exception e) {
                wetotalWithSymbol = "0.00";
                e.printStackTrace();
            }
            workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" +
                    CustomNumberFormat.formatValue(wetotalWithSymbol));
        }

        if (TimeCardArrayList != null) {
            double subtime = 0;
            for (int i = 0; i < TimeCardArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = TimeCardArrayList.get(i);
                double newTel = 0;

                try {
                    // A time card uses original_item_total when present and falls back to total. A
                    // null or unparsable value is caught and counts as 0.
                    newTel = ((TimeCardArrayList.get(i).getOriginal_item_total().isEmpty()) ? Double.parseDouble(TimeCardArrayList.get(i).getTotal()) :
                            Double.parseDouble(TimeCardArrayList.get(i).getOriginal_item_total()));
                } catch (Exception e) {
                    newTel = 0;
                    e.printStackTrace();
                }
                // divided in float precision
                double totalTel = ((float) newTel / 100);

                sumTotal = sumTotal + totalTel;
                subtime += totalTel;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totalTel;
                    totalTax += ((totalTel * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totalTel * ltaxrate) / 100);
                    }
                }
            }

            String subtimetotal;
            try {
                subtimetotal = "" + BaseActivity.getRoundedValue(subtime);
            } catch (Exception e) {
                subtimetotal = "0.00";
                e.printStackTrace();
            }

            TimeCardTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" +
                    CustomNumberFormat.formatValue(subtimetotal));
        }

        if (LumpArrayList != null) {
            double subLumpTotal = 0;
            for (int i = 0; i < LumpArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = LumpArrayList.get(i);
                double newlum = 0;

                try {
                    // Progressive-bill lump items use progressive_bill_total, and others use
                    // total.
                    newlum = (!checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) ? Double.parseDouble(LumpArrayList.get(i).getProgressive_bill_total())
                            : Double.parseDouble(LumpArrayList.get(i).getTotal()));
                } catch (Exception e) {
                    newlum = 0;
                    e.printStackTrace();
                }

                // Dividing by 100f changes nothing: the double operand promotes the division to
                // double.
                double totallum = ((newlum) / 100f);
                sumTotal = sumTotal + totallum;
                subLumpTotal += totallum;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totallum;
                    totalTax += ((totallum * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totallum * ltaxrate) / 100);
                    }
                }
            }

            String lumptotal;
            try {
                lumptotal = "" + BaseActivity.getRoundedValue(subLumpTotal);
            } catch (Exception e) {
                lumptotal = "0.00";
                e.printStackTrace();
            }

            lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(lumptotal));
        }

        // Estimate-adaptor items count toward the grand total and tax but have no sub-total label
        // of their own.
        if (invoiceEstimateSectionAdaptor != null) {
            for (int i = 0; i < invoiceEstimateSectionAdaptor.getAllItems().size(); i++) {
                InvoiceItemData invoiceItemData = (InvoiceItemData) invoiceEstimateSectionAdaptor.getAllItems().get(i);
                double estimateTotal = 0;
                try {
                    estimateTotal = Double.parseDouble(invoiceItemData.getTotal());
                } catch (Exception e) {
                    estimateTotal = 0;
                    e.printStackTrace();
                }
                double totalestimate = estimateTotal / 100f;
                sumTotal = sumTotal + totalestimate;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totalestimate;
                    totalTax += ((totalestimate * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totalestimate * ltaxrate) / 100);
                    }
                }
            }
        }

        if (purcheshOrderArrayList != null) {
            double subPOtotal = 0;
            for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = purcheshOrderArrayList.get(i);

                double newPo = 0;
                try {
                    newPo = Double.parseDouble(purcheshOrderArrayList.get(i).getTotal());
                } catch (Exception e) {
                    newPo = 0;
                    e.printStackTrace();
                }

                double totalPo = newPo / 100f;

                sumTotal = sumTotal + totalPo;
                subPOtotal += totalPo;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totalPo;
                    totalTax += ((totalPo * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totalPo * ltaxrate) / 100);
                    }
                }
            }
            String ponewtotal;
            try {
                ponewtotal = "" + BaseActivity.getRoundedValue(subPOtotal);
            } catch (Exception e) {
                ponewtotal = "0.00";
                e.printStackTrace();
            }

            PurchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(ponewtotal));
        }

        if (ExpenceOrderArrayList != null) {
            double subExtotal = 0;
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = ExpenceOrderArrayList.get(i);

                double extraEx = 0;
                try {
                    extraEx = Double.parseDouble(ExpenceOrderArrayList.get(i).getTotal());
                } catch (Exception e) {
                    extraEx = 0;
                    e.printStackTrace();
                }

                double propoTotal = extraEx / 100f;
                sumTotal = sumTotal + propoTotal;
                subExtotal += propoTotal;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += propoTotal;
                    totalTax += ((propoTotal * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((propoTotal * ltaxrate) / 100);
                    }
                }
            }

            String extotalwithsimbol;
            try {
                extotalwithsimbol = "" + BaseActivity.getRoundedValue(subExtotal);
            } catch (Exception e) {
                extotalwithsimbol = "0.00";
                e.printStackTrace();
            }

            ExpensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(extotalwithsimbol));
        }

        if (billArrayList != null) {
            double subBiTotal = 0;
            for (int i = 0; i < billArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = billArrayList.get(i);
                double newBill = 0;
                try {
                    newBill = Double.parseDouble(billArrayList.get(i).getTotal());
                } catch (Exception e) {
                    newBill = 0;
                    e.printStackTrace();
                }

                double billTotal = newBill / 100f;
                sumTotal = sumTotal + billTotal;
                subBiTotal += billTotal;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += billTotal;
                    totalTax += ((billTotal * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((billTotal * ltaxrate) / 100);
                    }
                }
            }
            String biltotal;
            try {
                biltotal = "" + BaseActivity.getRoundedValue(subBiTotal);
            } catch (Exception e) {
                biltotal = "0.00";
                e.printStackTrace();
            }
            BillTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(biltotal));
        }


        if (estimateList != null) {
            double subEstimate = 0;
            for (int i = 0; i < estimateList.size(); i++) {

                if (isUnitProgressing && estimateList.get(i).getBilling_option().equalsIgnoreCase("unit")) {

                    // Either a project budget id or a budget id on an estimate item disables the
                    // project-customer button.
                    if ((!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id())) || (!checkIdIsEmpty(estimateList.get(i).getBudget_item_id()))) {
                        isProjectCustomerEnable = false;
                    }

                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(estimateList.get(i).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        total = Double.parseDouble(estimateList.get(i).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    bill_per = (budget_unit_price / 100) * total;

                    double newTotalUnitPrice = 0;


                    if (bill_per > 0) {
                        newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                    } else {
                        newTotalUnitPrice = 0;
                    }

                    sumTotal = sumTotal + newTotalUnitPrice;
                    subEstimate += newTotalUnitPrice;

                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                } else {

                    if ((!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id())) || (!checkIdIsEmpty(estimateList.get(i).getBudget_item_id()))) {
                        isProjectCustomerEnable = false;
                    }

                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(estimateList.get(i).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    budget_unit_price = (budget_unit_price / 100);
                    try {
                        bill_per = ((!checkIdIsEmpty(estimateList.get(i).getTotal()) ? Double.parseDouble(estimateList.get(i).getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                    } catch (Exception e) {
                        bill_per = 0;
                        e.printStackTrace();
                    }

                    double newTotalUnitPrice = bill_per;
                    sumTotal = sumTotal + newTotalUnitPrice;
                    subEstimate += newTotalUnitPrice;
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                }
            }
            String etotalwithsimbol;
            try {
                etotalwithsimbol = "" + BaseActivity.getRoundedValue(subEstimate);
            } catch (Exception e) {
                etotalwithsimbol = "0.00";
                e.printStackTrace();
            }
            estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(etotalwithsimbol));

        }


        // Schedule-of-values items count toward the grand total and tax but update no sub-total
        // label.
        if (invoiceSOVSectionAdaptor != null) {

            for (int i = 0; i < invoiceSOVSectionAdaptor.getAllItems().size(); i++) {

                InvoiceItemData invoiceItemData = (InvoiceItemData) invoiceSOVSectionAdaptor.getAllItems().get(i);
                if ((!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) || (!checkIdIsEmpty(invoiceItemData.getBudget_item_id()))) {
                    isProjectCustomerEnable = false;
                }

                if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {

                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    bill_per = (budget_unit_price / 100) * total;

                    double newTotalUnitPrice = 0;


                    if (bill_per > 0) {
                        newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                    } else {
                        newTotalUnitPrice = 0;
                    }

                    sumTotal = sumTotal + newTotalUnitPrice;
                    if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                } else {
                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    budget_unit_price = (budget_unit_price / 100);
                    try {
                        bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                    } catch (Exception e) {
                        bill_per = 0;
                        e.printStackTrace();
                    }

                    double newTotalUnitPrice = bill_per;
                    sumTotal = sumTotal + newTotalUnitPrice;

                    if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                }
            }
        }


        double rtng = 0;
        try {
            // The retainage field may carry a "%" sign. It is stripped before parsing, and
            // unparsable text gives 0.
            rtng = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            rtng = 0;
            e.printStackTrace();
        }
        // retainage is not taxable: take the tax on the retained part back out
        if (invoiceData != null) {
            // The adjustment runs only when the invoice marks retainage as non-taxable ("0") and
            // the retainage field parses to a positive percentage. An unparsable field leaves rtng
            // at 0, which skips it.
            if (invoiceData.getTaxable_retainage().equalsIgnoreCase("0") && rtng > 0) {
                double taxableRetainTT = 0;
                // estimateList items join the retained base as total / 100 whatever their billing
                // option. This differs from the unit-billing formula used for the same list
                // earlier.
                for (int i = 0; i < estimateList.size(); i++) {
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        try {
                            taxableRetainTT += Double.parseDouble(estimateList.get(i).getTotal()) / 100;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (sectionItems != null) {

                    if (sectionItems != null) {
                        for (Iterator<String> it = sectionItems.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            ArrayList<InvoiceItemData> oLeadEntryList = sectionItems.get(key);
                            if (oLeadEntryList != null) {

                                for (int j = 0; j < oLeadEntryList.size(); j++) {
                                    if (oLeadEntryList.get(j).getApply_global_tax().equalsIgnoreCase("1")) {
                                        // The item comes from invoiceSOVSectionAdaptor at position
                                        // j within this section, so that adaptor must be set
                                        // whenever sectionItems holds an entry with global tax
                                        // applied.
                                        InvoiceItemData invoiceItemData = (InvoiceItemData) invoiceSOVSectionAdaptor.getAllItems().get(j);
                                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;
                                        if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                                            try {
                                                budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            bill_per = (budget_unit_price / 100) * total;

                                            double newTotalUnitPrice = 0;


                                            if (bill_per > 0) {
                                                newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                                            } else {
                                                newTotalUnitPrice = 0;
                                            }
                                            taxableRetainTT += newTotalUnitPrice;
                                        } else {
                                            try {
                                                budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                                            } catch (NumberFormatException e) {
                                                progressive_bill_quantity = 0;
                                                e.printStackTrace();
                                            }

                                            budget_unit_price = budget_unit_price / 100;
                                            try {
                                                bill_per = (!checkIdIsEmpty(invoiceItemData.getTotal()) ? (Double.parseDouble(invoiceItemData.getTotal()) / 100) : ((budget_unit_price * progressive_bill_quantity) / 100f));
                                            } catch (Exception e) {
                                                bill_per = 0;
                                                e.printStackTrace();
                                            }

                                            taxableRetainTT += bill_per;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                if (sectionEstimateItems != null) {
                    for (Iterator<String> it = sectionEstimateItems.keySet().iterator(); it.hasNext(); ) {

                        String key = it.next();
                        ArrayList<InvoiceItemData> oLeadEntryList = sectionEstimateItems.get(key);
                        if (oLeadEntryList != null) {
                            for (int j = 0; j < oLeadEntryList.size(); j++) {
                                if (oLeadEntryList.get(j).getApply_global_tax().equalsIgnoreCase("1")) {
                                    double unitPrice = 0;
                                    try {
                                        unitPrice = Double.parseDouble(oLeadEntryList.get(j).getTotal());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    taxableRetainTT += unitPrice / 100f;
                                }
                            }
                        }
                    }
                }
                // Change-order amounts count toward the retained taxable base only while hold
                // retainage is checked. isCoItem picks the same list the sub total used.
                if (checkboxHoldRetain.isChecked()) {
                    if (isCoItem) {
                        for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                            if (chnageOrderItemArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double unitPrice = 0;
                                try {
                                    unitPrice = Double.parseDouble(chnageOrderItemArrayList.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                taxableRetainTT += unitPrice / 100f;
                            }
                        }
                    } else {
                        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                            if (chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double unitPrice = 0;
                                try {
                                    unitPrice = Double.parseDouble(chnageOrderArrayList.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                taxableRetainTT += unitPrice / 100f;
                            }
                        }
                    }
                }

                // Retained share of the taxable amounts. For example, a taxable base of 1000.0
                // with 10% retainage gives 100.0, and at a combined rate of 8 the grand total
                // drops by 8.0.
                double taxableRetainTall = (taxableRetainTT * rtng) / 100;
                // This subtraction happens whatever is_reversible_tax holds.
                sumTotal -= (taxableRetainTall * ltaxrate) / 100f;
                double ttakxable = (taxableTotal - taxableRetainTall);
                // totalTax is replaced here, not reduced. For example, taxableTotal 1000.0, 100.0
                // retained and rate 8 give (1000 - 100) * 8 / 100 = 72.0.
                totalTax = (ttakxable * ltaxrate) / 100;
            }
        }


        String totalTaxWithSimbol;
        try {
            totalTaxWithSimbol = BaseActivity.getRoundedValue(totalTax);
        } catch (Exception e) {
            e.printStackTrace();
            totalTaxWithSimbol = "0.00";
        }
        // The tax amount is shown only when the tax rate field has a value. Otherwise the field is
        // cleared even if totalTax is non-zero.
        if (!checkIsEmpty(letTaxRate))
            letTaxAmount.setText("" + CustomNumberFormat.formatValue(totalTaxWithSimbol));
        else
            letTaxAmount.setText("");

        String linetotalwithsimble;

        if (checkboxHoldRetain.isChecked()) {
            // With hold retainage checked, the retained amount is subtracted from the grand total.
            // holdRetaingco is only set in the change-order block above, so only change-order
            // amounts are retained here, even though the tax adjustment above uses a wider base.
            grandRetaingTotal = sumTotal - holdRetaingco;
            try {
                linetotalwithsimble = BaseActivity.getRoundedValue(grandRetaingTotal);
            } catch (Exception e) {
                linetotalwithsimble = "0.00";
                e.printStackTrace();

            }

            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(linetotalwithsimble)));
            // The tag carries the rounded value without the currency sign, so code reading the tag
            // gets a plain number.
            tvTotal.setTag(linetotalwithsimble);
        } else {
            // This branch adds holdRetaingco rather than subtracting it. This method never assigns
            // holdRetaingco while the box is unchecked, so it still holds whatever the last
            // checked run stored (0.0 if none ran in this process).
            grandRetaingTotal = sumTotal + holdRetaingco;

            try {
                linetotalwithsimble = BaseActivity.getRoundedValue(grandRetaingTotal);
            } catch (Exception e) {
                linetotalwithsimble = "0.00";
                e.printStackTrace();

            }
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(linetotalwithsimble)));
            tvTotal.setTag(linetotalwithsimble);
        }

        tabletotal = grandRetaingTotal;
        // editInvoiceActivity must be set before this method runs; it is dereferenced here without
        // a null check.
        editInvoiceActivity.updateBalDue(grandRetaingTotal);

        // The label reflects the same is_reversible_tax test that decided whether tax was added to
        // the grand total.
        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        } else {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail (Reversible)"));
        }
        if (editInvoiceActivity != null) {
            editInvoiceActivity.updateProjectCustomerButton(isProjectCustomerEnable);
        }
    }
}

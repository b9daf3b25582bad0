package com.torvenor.invoice.tab_fragment;

import android.text.InputFilter;
import android.text.Spanned;

import com.torvenor.ContractorApplication;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.model.InvoiceItemData;
import com.google.gson.JsonObject;
import java.util.ArrayList;

public class ItemsInvoiceFragment extends BaseTabFragment {

    public boolean isCoItem = true;

    public EditInvoiceActivity editInvoiceActivity;
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<InvoiceItemData>();

    boolean isProjectCustomerEnable = true;

    public ArrayList<JsonObject> getCOItemJson() {
        ArrayList<JsonObject> changeOrderItemJsonArrayList = new ArrayList<JsonObject>();
        try {
            // When this is false, an empty list is returned.
            if (isCoItem) {
                double totalBillPaid = 0.0;
                for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                    JsonObject rootCOItem = new JsonObject();
                    // An empty budget item id falls back to the item's own id.
                    if (chnageOrderItemArrayList.get(i).getBudget_item_id().equalsIgnoreCase("")) {
                        rootCOItem.addProperty("item_id", chnageOrderItemArrayList.get(i).getItem_id());
                    } else {
                        rootCOItem.addProperty("item_id", chnageOrderItemArrayList.get(i).getBudget_item_id());
                    }

                    // Unit billing is used only when unit progressing is on and the item's option
                    // is "unit". Every other item, including an empty option, is billed by
                    // percentage.
                    if (isUnitProgressing && chnageOrderItemArrayList.get(i).getBilling_option().equalsIgnoreCase("unit")) {


                        double paidUnitValue = 0.0;
                        double totalBilled = 0.0;

                        double unitPrice = 0;
                        try {
                            unitPrice = Double.parseDouble(chnageOrderItemArrayList.get(i).getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        paidUnitValue = (float) unitPrice / 100.0f;

                        double paidBill = 0;
                        try {
                            paidBill = Double.parseDouble(chnageOrderItemArrayList.get(i).getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            totalBilled = Double.parseDouble(chnageOrderItemArrayList.get(i).getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        double temp = 0.0;

                        // billed amount per unit, sent in hundredths
                        double utPd = totalBilled * (paidUnitValue);
                        // When the billed amount is zero or negative, the division is skipped and
                        // the total stays 0. For example, 5000 original, 3 billed and quantity 10
                        // gives 50 × 3 / 10 = 15, sent as "1500".
                        if (utPd > 0) {
                            temp = (float) (utPd / paidBill);
                        }

                        temp = temp * 100;

                        rootCOItem.addProperty("billing_unit", chnageOrderItemArrayList.get(i).getPaid_unit());
                        rootCOItem.addProperty("billing_option", "unit");
                        // This is reassigned for each item, so no value carries over from an
                        // earlier item.
                        totalBillPaid = (int) temp;
                        String totalBillString = "0";
                        try {
                            // The cast truncates toward zero, so any fraction below a hundredth is
                            // dropped.
                            totalBillString = String.valueOf((int) totalBillPaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rootCOItem.addProperty("total", totalBillString);

                    } else {

                        double totalOriginal = 0.0;
                        double paidBill = 0;
                        try {
                            // If the original total fails to parse, the paid bill is never parsed
                            // and stays 0.
                            totalOriginal = Double.parseDouble(chnageOrderItemArrayList.get(i).getOriginal_item_total());
                            paidBill = Double.parseDouble(chnageOrderItemArrayList.get(i).getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double paidBillPercentage = 0.0;
                        // The net result is original × ratio / 100. For example, 20000 and 25 give
                        // 200 × 25 = 5000.
                        paidBillPercentage = (float) totalOriginal / 100.0f;

                        totalBillPaid = 0.0;
                        try {
                            // A stored total takes precedence over the computed one. Dividing and
                            // then multiplying by 100 leaves it unchanged.
                            if (!checkIdIsEmpty(chnageOrderItemArrayList.get(i).getTotal())) {
                                totalBillPaid = Double.parseDouble(chnageOrderItemArrayList.get(i).getTotal());
                                totalBillPaid = totalBillPaid / 100;
                                totalBillPaid = totalBillPaid * 100;
                            } else {
                                totalBillPaid = paidBillPercentage * paidBill;
                                totalBillPaid = totalBillPaid / 100;

                                totalBillPaid = totalBillPaid * 100;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            totalBillPaid = 0.0;
                        }
                        String totalBillString = "0";
                        try {
                            totalBillString = String.valueOf((int) totalBillPaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rootCOItem.addProperty("total", totalBillString);

                        rootCOItem.addProperty("billing_ratio", chnageOrderItemArrayList.get(i).getPaid_bill());
                        rootCOItem.addProperty("billing_option", "percentage");
                    }


                    String taxApply = "0";
                    // Only "1", in any case, applies the global tax. Any other value sends "0".
                    if (chnageOrderItemArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxApply = "1";
                    }

                    rootCOItem.addProperty("apply_global_tax", taxApply);
                    changeOrderItemJsonArrayList.add(rootCOItem);

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return changeOrderItemJsonArrayList;
    }

    public boolean isProjectCustomerEnable() {
        return isProjectCustomerEnable;
    }

    private class InputFilterMinMax implements InputFilter {

        private final double min;
        private final double max;

        InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // This checks the current text with the typed characters appended to it. Returning
                // null accepts the edit, and returning "" rejects it.
                double input = Double.parseDouble(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            // A lone "." that fails to parse is rejected without the toast.
            if (source.toString().equals(".")) return "";
            ContractorApplication.showToastShort(editInvoiceActivity, "You can not increase the retainage value more than the current value");
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            // The bounds may be given in either order, and both ends are inclusive.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

}

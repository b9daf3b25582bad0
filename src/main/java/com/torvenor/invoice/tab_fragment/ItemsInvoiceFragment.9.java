package com.torvenor.invoice.tab_fragment;
import android.widget.CheckBox;

import butterknife.BindView;
import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.InvoiceSOVSectionAdaptor;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TaxRateData;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Invoice items tab. It turns each source list into one JSON object per row for the invoice
 * request.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    @BindView(R.id.checkboxHoldRetain)
    CheckBox checkboxHoldRetain;

    @BindView(R.id.tv_total)
    CustomTextView tvTotal;


    /**
     * Defaults to true, which makes getChangeOrderJson return an empty list.
     */
    public boolean isCoItem = true;


    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;


    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();

    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();

    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();


    /**
     * get Json for Estimate items and schedule-of-values section items
     */
    public ArrayList<JsonObject> getEstimateJson() {
        ArrayList<JsonObject> jsonObjectsEstimate = new ArrayList<>();


        // One exception in any estimate row ends the estimate loop. Rows already added are kept,
        // and the section items below are still processed.
        try {

            for (int i = 0; i < estimateList.size(); i++) {
                JsonObject jsonObject = new JsonObject();

                // A non-empty budget item id takes priority over the item id.
                if (!estimateList.get(i).getBudget_item_id().equalsIgnoreCase("")) {
                    jsonObject.addProperty("item_id", estimateList.get(i).getBudget_item_id());
                } else {
                    jsonObject.addProperty("item_id", estimateList.get(i).getItem_id());
                }

                // Unit billing applies only when isUnitProgressing is set and the row's option is
                // "unit", in any case. All other rows bill by percentage.
                if (isUnitProgressing && estimateList.get(i).getBilling_option().equalsIgnoreCase("unit")) {
                    double original_item_total = 0;
                    double invoice_total = 0;
                    double paid_totalBill = 0;
                    double quantity = 0;
                    try {
                        original_item_total = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        quantity = Double.parseDouble(estimateList.get(i).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    try {
                        paid_totalBill = Double.parseDouble(estimateList.get(i).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // invoice_total is always 0 here, so this is just paid_totalBill *
                    // original_item_total / 100. The float cast keeps only float precision of the
                    // original total.
                    double paidAmount = paid_totalBill * ((float) original_item_total / 100 - invoice_total);
                    // Worked example: original_item_total "15000", total_paid_bill "4" and
                    // quantity "10" give paidAmount 600, then 600 / 10 = 60, times 100 sends
                    // "6000". A paidAmount of zero or less sends "0".
                    int invoiceTotal = (int) ((paidAmount > 0 ? (float) (paidAmount / quantity) - invoice_total : 0) * 100);
                    jsonObject.addProperty("billing_unit", estimateList.get(i).getPaid_unit());
                    jsonObject.addProperty("billing_option", "unit");
                    jsonObject.addProperty("total", String.valueOf(invoiceTotal));
                } else {
                    double original_item_total_eff = 0;
                    double billing_percent = 0;
                    double invoice_total_eff = 0;
                    try {
                        original_item_total_eff = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                        // Both parses share one try block, so a bad original total also leaves
                        // billing_percent at 0.
                        billing_percent = Double.parseDouble(estimateList.get(i).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (checkIdIsEmpty(estimateList.get(i).getTotal())) {
                            invoice_total_eff = ((float) original_item_total_eff / 100 - invoice_total_eff) * billing_percent;
                        } else {
                            // A stored total is used as is. Dividing and re-multiplying by 100
                            // keeps its value, apart from the int truncation.
                            invoice_total_eff = Double.parseDouble(estimateList.get(i).getTotal());
                        }
                        invoice_total_eff /= 100;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while deriving or parsing the total sends "0" for this row.
                        invoice_total_eff = 0;
                    }

                    // The (int) cast truncates toward zero, so a fractional total loses its
                    // fraction.
                    int invoiceTotal_eff = (int) (invoice_total_eff * 100);

                    jsonObject.addProperty("total", String.valueOf(invoiceTotal_eff));
                    jsonObject.addProperty("billing_ratio", estimateList.get(i).getPaid_bill());
                    jsonObject.addProperty("billing_option", "percentage");
                    jsonObject.addProperty("variation_id", estimateList.get(i).getVariation_id());
                }
                // Only "1", compared ignoring case, is sent as "1". Any other value is sent as
                // "0".
                jsonObject.addProperty("apply_global_tax", estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                jsonObjectsEstimate.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the adapter is null, the exception is caught and only the estimate rows are
            // returned.
            ArrayList<InvoiceItemData> sectionItemDataList = invoiceSOVSectionAdaptor.getAllItems();

            for (int i = 0; i < sectionItemDataList.size(); i++) {
                JsonObject jsonObject = new JsonObject();

                InvoiceItemData invoiceItemData = sectionItemDataList.get(i);
                if (!invoiceItemData.getBudget_item_id().equalsIgnoreCase("")) {
                    jsonObject.addProperty("item_id", invoiceItemData.getBudget_item_id());
                } else {
                    jsonObject.addProperty("item_id", invoiceItemData.getItem_id());
                }

                if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                    double original_item_total = 0;
                    double invoice_total = 0;
                    double paid_totalBill = 0;

                    try {
                        original_item_total = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double quantity = 0;
                    try {
                        quantity = Double.parseDouble(invoiceItemData.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        paid_totalBill = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Same unit formula as the estimate rows above.
                    double paidAmount = paid_totalBill * ((float) original_item_total / 100 - invoice_total);
                    int invoiceTotal = (int) ((paidAmount > 0 ? (float) (paidAmount / quantity) - invoice_total : 0) * 100);

                    jsonObject.addProperty("billing_unit", invoiceItemData.getPaid_unit());
                    jsonObject.addProperty("billing_option", "unit");
                    jsonObject.addProperty("total", String.valueOf(invoiceTotal));
                } else {
                    double original_item_total = 0;
                    double invoice_total = 0;
                    double billing_percent = 0;
                    try {
                        original_item_total = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        billing_percent = Double.parseDouble(invoiceItemData.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Same percentage rule as the estimate rows. Unlike them, section rows
                        // send no variation_id.
                        if (checkIdIsEmpty(invoiceItemData.getTotal())) {
                            invoice_total = ((float) original_item_total / 100 - invoice_total) * billing_percent;
                        } else {
                            invoice_total = Double.parseDouble(invoiceItemData.getTotal());
                        }
                        invoice_total /= 100;
                    } catch (Exception e) {
                        e.printStackTrace();
                        invoice_total = 0;
                    }

                    int invoiceTotal = (int) (invoice_total * 100);

                    jsonObject.addProperty("total", String.valueOf(invoiceTotal));

                    jsonObject.addProperty("billing_ratio", invoiceItemData.getPaid_bill());
                    jsonObject.addProperty("billing_option", "percentage");

                }

                jsonObject.addProperty("apply_global_tax", invoiceItemData.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");

                jsonObjectsEstimate.add(jsonObject);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectsEstimate;
    }


    /**
     * get Workorder json
     */
    public ArrayList<JsonObject> getWorkOrderJson() {
        ArrayList<JsonObject> jsonObjectsW = new ArrayList<>();
        // No try surrounds this loop, so an exception thrown by a row's getters reaches the
        // caller.
        for (int i = 0; i < workOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();


            // A non-empty reference module item id takes priority over the work order id.
            if (!workOrderArrayList.get(i).getReference_module_item_id().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", workOrderArrayList.get(i).getReference_module_item_id());
            } else {
                jsonObject.addProperty("item_id", workOrderArrayList.get(i).getWork_order_id());

            }

            double original_item_total = 0;
            double invoice_total = 0;
            double billing_percent = 0;
            try {
                original_item_total = Double.parseDouble(workOrderArrayList.get(i).getOriginal_item_total());
                billing_percent = Double.parseDouble(workOrderArrayList.get(i).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                if (checkIdIsEmpty(workOrderArrayList.get(i).getTotal())) {
                    invoice_total = ((float) original_item_total / 100 - invoice_total) * billing_percent / 100;
                } else {
                    invoice_total = Double.parseDouble(workOrderArrayList.get(i).getTotal()) / 100;
                }

                invoice_total *= 100;
            } catch (Exception e) {
                e.printStackTrace();
            }


            jsonObject.addProperty("apply_global_tax", workOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
            String proveTax = "0";
            try {
                proveTax = String.valueOf((int) invoice_total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.addProperty("total", proveTax);
            jsonObject.addProperty("billing_ratio", workOrderArrayList.get(i).getPaid_bill());
            jsonObjectsW.add(jsonObject);
        }


        return jsonObjectsW;
    }

    /**
     * get Time card
     */
    public ArrayList<JsonObject> getTimecardJson() {
        ArrayList<JsonObject> jsonObjectsW = new ArrayList<>();
        for (int i = 0; i < TimeCardArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();

            String isTaxApply = "0";
            if (TimeCardArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("user_id", TimeCardArrayList.get(i).getTimecard_user_id());
            jsonObject.addProperty("apply_global_tax", isTaxApply);


            // If the markup flag is empty, it defaults to "1".
            if (!checkIsEmpty(TimeCardArrayList.get(i).getIs_markup_percentage())) {
                jsonObject.addProperty("is_markup_percentage", TimeCardArrayList.get(i).getIs_markup_percentage());
            } else {
                jsonObject.addProperty("is_markup_percentage", "1");
            }

            // Concatenating with "" turns a null value into the text "null" instead of a JSON
            // null.
            jsonObject.addProperty("markup", "" + TimeCardArrayList.get(i).getMarkup());
            jsonObject.addProperty("details", "" + TimeCardArrayList.get(i).getTimecard_details());
            jsonObject.addProperty("total_mins", "" + TimeCardArrayList.get(i).getTotal_mins());
            jsonObject.addProperty("billing_rate", TimeCardArrayList.get(i).getBilling_rate());
            jsonObjectsW.add(jsonObject);
        }
        return jsonObjectsW;
    }


    public ArrayList<JsonObject> getExpenceJson() {

        ArrayList<JsonObject> jsonObjectsE = new ArrayList<>();
        for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            String isTaxApply = "0";
            if (ExpenceOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("markup", ExpenceOrderArrayList.get(i).getMarkup());
            jsonObject.addProperty("apply_global_tax", isTaxApply);

            jsonObject.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(i).getIs_markup_percentage());
            // addProperty replaces the value written just above. An empty flag therefore ends up
            // as "1".
            if (!checkIsEmpty(ExpenceOrderArrayList.get(i).getIs_markup_percentage())) {
                jsonObject.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(i).getIs_markup_percentage());
            } else {
                jsonObject.addProperty("is_markup_percentage", "1");
            }

            jsonObject.addProperty("item_id", ExpenceOrderArrayList.get(i).getReference_primary_id());
            jsonObjectsE.add(jsonObject);
        }
        return jsonObjectsE;
    }


    public ArrayList<JsonObject> getBillJson() {

        ArrayList<JsonObject> jsonObjectsE = new ArrayList<>();
        for (int i = 0; i < billArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            String isTaxApply = "0";
            if (billArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("apply_global_tax", isTaxApply);
            jsonObject.addProperty("item_id", billArrayList.get(i).getReference_primary_id());
            jsonObjectsE.add(jsonObject);
        }
        return jsonObjectsE;
    }

    public ArrayList<JsonObject> getPOJson() {

        ArrayList<JsonObject> jsonObjectsE = new ArrayList<>();
        for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            String isTaxApply = "0";
            if (purcheshOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("apply_global_tax", isTaxApply);
            jsonObject.addProperty("item_id", purcheshOrderArrayList.get(i).getReference_primary_id());
            jsonObjectsE.add(jsonObject);
        }
        return jsonObjectsE;
    }


    public HashMap<String, String> getItemRecord() {
        // The total comes from the view's tag, not its text. It is "" when no tag is set.
        String total = tvTotal.getTag() == null ? "" : tvTotal.getTag().toString();
        StringBuilder tax_id = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            // HashMap iteration order is unspecified, so the order of the joined tax ids is not
            // fixed.
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData1 = taxRateDataHashMap.get(key);
                if (taxRateData1 != null) {
                    // While the builder is still empty it is replaced rather than appended to.
                    // Empty tax ids before the first non-empty one therefore add no leading
                    // separator.
                    if (tax_id.toString().equalsIgnoreCase("")) {
                        tax_id = new StringBuilder(taxRateData1.getTax_id());
                    } else {
                        tax_id.append(", ");
                        tax_id.append(taxRateData1.getTax_id());
                    }
                }
            }
        }
        String checkboxHoldRetainText = "0";

        if (checkboxHoldRetain.isChecked()) {
            checkboxHoldRetainText = "1";
        }


        HashMap<String, String> recordHashMap = new HashMap<>();
        recordHashMap.put("held_co_retainage", checkboxHoldRetainText);
        recordHashMap.put("tax_id", tax_id.toString());
        recordHashMap.put("total", total);
        return recordHashMap;
    }


    public ArrayList<JsonObject> getChangeOrderJson() {
        ArrayList<JsonObject> jsonObjectsEstimate = new ArrayList<>();
        // While isCoItem is true, no change-order rows are sent, whatever the list holds.
        if (isCoItem) {
            return jsonObjectsEstimate;
        }


        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();

            // A non-empty reference module item id takes priority over the change order id.
            if (!chnageOrderArrayList.get(i).getReference_module_item_id().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getReference_module_item_id());
            } else {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getChange_order_id());
            }

            double original_item_total = 0;
            double invoice_total = 0;
            double billing_percent = 0;
            try {
                original_item_total = Double.parseDouble(chnageOrderArrayList.get(i).getOriginal_item_total());
                billing_percent = Double.parseDouble(chnageOrderArrayList.get(i).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                if (checkIdIsEmpty(chnageOrderArrayList.get(i).getTotal())) {
                    // Same rule as work orders. Example: original 15000 at 25 is sent as "3750".
                    invoice_total = ((float) original_item_total / 100 - invoice_total) * billing_percent / 100;
                } else {
                    invoice_total = Double.parseDouble(chnageOrderArrayList.get(i).getTotal()) / 100;
                }

                invoice_total *= 100;
            } catch (Exception e) {
                e.printStackTrace();
            }


            jsonObject.addProperty("apply_global_tax", chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");

            String proveTax = "0";
            try {
                proveTax = String.valueOf((int) invoice_total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.addProperty("total", proveTax);
            jsonObject.addProperty("billing_ratio", chnageOrderArrayList.get(i).getPaid_bill());
            jsonObjectsEstimate.add(jsonObject);
        }


        return jsonObjectsEstimate;
    }

}

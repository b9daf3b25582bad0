package com.torvenor.ui.activity.invoice.tab_fragment;

import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.adapter.InvoiceSOVSectionAdaptor;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.google.gson.JsonObject;
import java.util.ArrayList;

/**
 * Builds the JSON item arrays for each invoice section from the lists this fragment holds. Every
 * list starts empty, so a getter called before any data is loaded returns an empty array.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();

    public ArrayList<JsonObject> getLumpArrayList() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < LumpArrayList.size(); j++) {
            // Only items flagged new are serialized, so every entry goes out with item_id "0".
            if (LumpArrayList.get(j).isNew()) {
                JsonObject ob = new JsonObject();
                if (LumpArrayList.get(j).isNew()) {
                    ob.addProperty("item_id", "0");
                    ob.addProperty("subject", LumpArrayList.get(j).getSubject());
                    ob.addProperty("quantity", LumpArrayList.get(j).getQuantity());
                    ob.addProperty("unit", LumpArrayList.get(j).getUnit());
                    ob.addProperty("unit_cost", "" + LumpArrayList.get(j).getUnit_cost());
                    ob.addProperty("cost_code_id", LumpArrayList.get(j).getCost_code_id());
                    ob.addProperty("tax_id", LumpArrayList.get(j).getTax_id());
                    ob.addProperty("markup", LumpArrayList.get(j).getMarkup());
                    ob.addProperty("description", LumpArrayList.get(j).getDescription());
                    // Empty notes fall back to the internal notes.
                    ob.addProperty("notes", LumpArrayList.get(j).getNotes().isEmpty() ? LumpArrayList.get(j).getInternal_notes() : LumpArrayList.get(j).getNotes());
                    ob.addProperty("total", LumpArrayList.get(j).getTotal());
                    ob.addProperty("item_type", LumpArrayList.get(j).getItem_type());
                    ob.addProperty("assigned_to", LumpArrayList.get(j).getAssigned_to());
                    ob.addProperty("assigned_to_contact_id", LumpArrayList.get(j).getAssigned_to_contact_id());
                    ob.addProperty("reference_item_id", LumpArrayList.get(j).getReference_item_id());
                    ob.addProperty("estimate_id", LumpArrayList.get(j).getEstimate_id());
                    ob.addProperty("reference_module_item_id", LumpArrayList.get(j).getReference_module_item_id());
                    ob.addProperty("hidden_markup", LumpArrayList.get(j).getHidden_markup());
                    // An empty markup flag is sent as "1".
                    if (checkIsEmpty(LumpArrayList.get(j).getIs_markup_percentage())) {
                        ob.addProperty("is_markup_percentage", "1");
                    } else {
                        ob.addProperty("is_markup_percentage", LumpArrayList.get(j).getIs_markup_percentage());
                    }
                    // This reads the raw flag, not the defaulted value sent above. An empty flag
                    // therefore takes the else branch and keeps the item's own markup.
                    if (LumpArrayList.get(j).getIs_markup_percentage().equals("0")) {
                        double temp = 0;
                        try {
                            temp = Double.parseDouble(LumpArrayList.get(j).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When is_markup_percentage is "0", markup is sent as totalcost times 100
                        // and replaces the markup set earlier. For example, totalcost "12.5" gives
                        // "1250.0", and a totalcost that fails to parse gives "0.0".
                        ob.addProperty("markup", "" + (temp * 100));
                    } else {
                        ob.addProperty("markup", LumpArrayList.get(j).getMarkup());
                    }
                    // Only "1" turns on global tax; any other value is sent as "0".
                    ob.addProperty("apply_global_tax", LumpArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                    itemJson.add(ob);
                }
            }
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getEstimateJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        // One try wraps the whole loop. An exception on one estimate item drops it and every later
        // estimate item, but keeps those already added, and the adapter section below still runs.
        try {
            for (int j = 0; j < estimateList.size(); j++) {
                JsonObject ob = new JsonObject();
                // An empty budget_item_id falls back to the item's own id.
                if (estimateList.get(j).getBudget_item_id().equalsIgnoreCase("")) {
                    ob.addProperty("item_id", estimateList.get(j).getItem_id());
                } else {
                    ob.addProperty("item_id", estimateList.get(j).getBudget_item_id());
                }
                if (isUnitProgressing && estimateList.get(j).getBilling_option().equalsIgnoreCase("unit")) {
                    double itemTotal = 0;
                    try {
                        itemTotal = Double.parseDouble(estimateList.get(j).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(estimateList.get(j).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double Paid_bill = 0;
                    try {
                        Paid_bill = Double.parseDouble(estimateList.get(j).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double value = 0;
                    // The float cast keeps only about seven significant digits, so large totals
                    // are rounded before the arithmetic.
                    value = ((float) itemTotal / 100) - 0;
                    value = value * Paid_bill;
                    // Per-unit amount: item total over 100, times the paid units, divided by the
                    // quantity. For example, original total "10000", total paid "3" and quantity
                    // "10" give 100 × 3 / 10 = 30. A value of 0 or less is sent as 0 without
                    // dividing.
                    double unitTotal = value > 0 ? (float) (value / qty) - 0 : 0;
                    ob.addProperty("billing_unit", estimateList.get(j).getPaid_unit());
                    ob.addProperty("billing_option", "unit");
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue(unitTotal);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);
                } else {
                    double itemTotal = 0;
                    double Paid_bill = 0;
                    try {
                        itemTotal = Double.parseDouble(estimateList.get(j).getOriginal_item_total());
                        Paid_bill = Double.parseDouble(estimateList.get(j).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Paid_bill = 0;
                    }
                    String item_total = "0";
                    try {
                        // Percentage billing: item total over 100, times the paid percentage over
                        // 100. For example, "10000" at 25 gives 25. If either parse fails,
                        // Paid_bill ends at 0 and so does the total, while billing_ratio below
                        // still sends the raw string.
                        item_total = BaseActivity.get100MultiplyRoundedValue((((float) itemTotal / 100) - 0) * Paid_bill / 100);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);

                    ob.addProperty("billing_ratio", estimateList.get(j).getPaid_bill());
                    ob.addProperty("billing_option", "percentage");
                    // variation_id is sent only for percentage-billed estimate items, never for
                    // unit-billed ones or for adapter items.
                    ob.addProperty("variation_id", estimateList.get(j).getVariation_id());
                }
                ob.addProperty("apply_global_tax", estimateList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                itemJson.add(ob);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adapter items are appended after the estimate items in the same list. Because this try
        // is separate, a failure here, including an unset adapter, still returns the estimate
        // items.
        try {
            ArrayList<InvoiceItemData> invoiceChangeList = invoiceSOVSectionAdaptor.getAllItems();
            for (int j = 0; j < invoiceChangeList.size(); j++) {
                JsonObject ob = new JsonObject();
                InvoiceItemData object = invoiceChangeList.get(j);
                if (object.getBudget_item_id().equalsIgnoreCase("")) {
                    ob.addProperty("item_id", object.getItem_id());
                } else {
                    ob.addProperty("item_id", object.getBudget_item_id());
                }
                if (isUnitProgressing && object.getBilling_option().equalsIgnoreCase("unit")) {
                    double itemTotal = 0;
                    try {
                        itemTotal = Double.parseDouble(object.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(object.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double Paid_bill = 0;
                    try {
                        Paid_bill = Double.parseDouble(object.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double value = 0;
                    value = ((float) itemTotal / 100) - 0;
                    value = value * Paid_bill;
                    double unitTotal = value > 0 ? (float) (value / qty) - 0 : 0;
                    ob.addProperty("billing_unit", object.getPaid_unit());
                    ob.addProperty("billing_option", "unit");
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue(unitTotal);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);
                } else {
                    double itemTotal = 0;
                    double Paid_bill = 0;
                    try {
                        itemTotal = Double.parseDouble(object.getOriginal_item_total());
                        Paid_bill = Double.parseDouble(object.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Paid_bill = 0;
                    }
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue((((float) itemTotal / 100) - 0) * Paid_bill / 100);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);
                    ob.addProperty("billing_ratio", object.getPaid_bill());
                    ob.addProperty("billing_option", "percentage");
                }
                ob.addProperty("apply_global_tax", object.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                itemJson.add(ob);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getWorkOrderJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < workOrderArrayList.size(); j++) {

            JsonObject ob = new JsonObject();
            // The reference_module_item_id is preferred here, and work_order_id is used only when
            // it is empty.
            if (workOrderArrayList.get(j).getReference_module_item_id().equalsIgnoreCase("")) {
                ob.addProperty("item_id", workOrderArrayList.get(j).getWork_order_id());
            } else {
                ob.addProperty("item_id", workOrderArrayList.get(j).getReference_module_item_id());
            }
            double itemTotal = 0;
            double Paid_bill = 0;
            // This uses the same percentage formula as estimate items. There is no outer try, so
            // any exception other than a NumberFormatException reaches the caller.
            try {
                itemTotal = Double.parseDouble(workOrderArrayList.get(j).getOriginal_item_total());
                Paid_bill = Double.parseDouble(workOrderArrayList.get(j).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Paid_bill = 0;
            }
            double value = 0;
            value = ((float) itemTotal / 100) - 0;
            value = value * Paid_bill;
            value = value / 100;
            ob.addProperty("apply_global_tax", workOrderArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
            String total = "0";
            try {
                total = BaseActivity.get100MultiplyRoundedValue(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ob.addProperty("total", total);
            ob.addProperty("billing_ratio", workOrderArrayList.get(j).getPaid_bill());

            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getTimecardJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int t = 0; t < timeCardArray.size(); t++) {
            JsonObject ob = new JsonObject();

            ob.addProperty("user_id", timeCardArray.get(t).getUser_id());
            ob.addProperty("billing_rate", timeCardArray.get(t).getBilling_rate());
            ob.addProperty("emp_wage", timeCardArray.get(t).getEmp_wage());
            ob.addProperty("burden_rate", timeCardArray.get(t).getBurden_rate());
            ob.addProperty("timecard_user_rate", timeCardArray.get(t).getTimecard_user_rate());
            // total_mins and details are sent as strings. details and detail_id both carry the
            // detail id.
            ob.addProperty("total_mins", timeCardArray.get(t).getWork_mins() + "");
            ob.addProperty("details", timeCardArray.get(t).getDetail_id() + "");
            ob.addProperty("apply_global_tax", (timeCardArray.get(t).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
            ob.addProperty("ot_hours", timeCardArray.get(t).getOt_hours());
            if (checkIsEmpty(timeCardArray.get(t).getIs_markup_percentage())) {
                ob.addProperty("is_markup_percentage", "1");
            } else {
                ob.addProperty("is_markup_percentage", timeCardArray.get(t).getIs_markup_percentage());
            }
            ob.addProperty("markup", timeCardArray.get(t).getMarkup() + "");
            ob.addProperty("detail_id", timeCardArray.get(t).getDetail_id());
            ob.addProperty("cost_code_id", timeCardArray.get(t).getCost_code_id());
            // The cost code goes under both the generic and the cost-code group-by keys, so either
            // grouping gets the same id.
            ob.addProperty("tm_tc_group_by_key_id", timeCardArray.get(t).getCost_code_id());
            ob.addProperty("tm_tc_group_by_key_name", timeCardArray.get(t).getCost_code_name());

            ob.addProperty("item_id", timeCardArray.get(t).getItem_id());

            ob.addProperty("tm_tc_group_by_cost_code_key_id", timeCardArray.get(t).getCost_code_id());
            ob.addProperty("tm_tc_group_by_cost_code_key_name", timeCardArray.get(t).getCost_code_name());

            ob.addProperty("tm_tc_group_by_employee_key_id", timeCardArray.get(t).getUser_id());
            ob.addProperty("tm_tc_group_by_employee_key_name", timeCardArray.get(t).getEmployee_name());

            ob.addProperty("tm_tc_group_by_day_key_id", timeCardArray.get(t).getClock_in_date_key());
            ob.addProperty("tm_tc_group_by_day_key_name", timeCardArray.get(t).getClock_in_date());

            // The "none" grouping always uses the fixed key "0" with the name "Item".
            ob.addProperty("tm_tc_group_by_none_key_id", "0");
            ob.addProperty("tm_tc_group_by_none_key_name", "Item");

            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getEquipmentLogJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int t = 0; t < EquipmentLogArrayList.size(); t++) {
            JsonObject ob = new JsonObject();
            String temp_apply_global_tax = EquipmentLogArrayList.get(t).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
            // item_id and log_id carry the same reference id.
            ob.addProperty("item_id", EquipmentLogArrayList.get(t).getReference_primary_id());
            ob.addProperty("log_id", EquipmentLogArrayList.get(t).getReference_primary_id());
            ob.addProperty("subject", EquipmentLogArrayList.get(t).getSubject());
            ob.addProperty("cost_code_id", EquipmentLogArrayList.get(t).getCost_code_id());
            ob.addProperty("qty", getTimeFormat(EquipmentLogArrayList.get(t).getE_hours_used()));
            ob.addProperty("price", EquipmentLogArrayList.get(t).getUnit_cost());
            ob.addProperty("unit", EquipmentLogArrayList.get(t).getUnit());
            if (checkIsEmpty(EquipmentLogArrayList.get(t).getIs_markup_percentage())) {
                ob.addProperty("is_markup_percentage", "1");
            } else {
                ob.addProperty("is_markup_percentage", EquipmentLogArrayList.get(t).getIs_markup_percentage());
            }
            ob.addProperty("markup", EquipmentLogArrayList.get(t).getMarkup());
            ob.addProperty("apply_global_tax", temp_apply_global_tax);
            // For example, "3:5" is formatted to "00003:50" and sent as 230 minutes. An empty
            // value sends "0".
            if (!EquipmentLogArrayList.get(t).getE_hours_used().isEmpty())
                ob.addProperty("e_hours_used_total_minutes", String.valueOf(getMinutes(getTimeFormat(EquipmentLogArrayList.get(t).getE_hours_used()))));
            else
                ob.addProperty("e_hours_used_total_minutes", "0");
            itemJson.add(ob);
        }
        return itemJson;
    }

    // Pads the hours to five digits and normalises the value to "HHHHH:MM".
    private String getTimeFormat(String time_on_site) {
        // Examples: "7" gives "00007:00", and "12:3" gives "00012:30" because a one-digit minute
        // gets a trailing zero and counts as tens. "123456" gives "123456:00". Input with no colon
        // that checkIsEmpty treats as empty is returned unchanged. A bare ":" splits to an empty
        // array and returns "".
        if (time_on_site.contains(":")) {
            String[] str = time_on_site.split(":");
            String hours = "00", minutes = "00";
            if (str.length != 0) {
                if (str.length == 1) {
                    hours = str[0].trim();
                } else {
                    hours = str[0].trim();
                    minutes = str[1].trim();
                }
                if (hours.isEmpty())
                    hours = "00";
                else {
                    // Each step pads straight to five digits, so at most one of these checks
                    // matches. Hours of five or more digits stay as they are.
                    if (hours.length() == 1) {
                        hours = "0000" + hours;
                    }
                    if (hours.length() == 2) {
                        hours = "000" + hours;
                    } if (hours.length() == 3) {
                        hours = "00" + hours;
                    }
                    if (hours.length() == 4) {
                        hours = "0" + hours;
                    }
                }
                if (minutes.isEmpty())
                    minutes = "00";
                else {
                    if (minutes.length() == 1) {
                        minutes = minutes + "0";
                    }
                }
                time_on_site = hours + ":" + minutes;
            } else {
                time_on_site = "";
            }
        } else {
            if (!checkIsEmpty(time_on_site)) {
                if (time_on_site.length() == 1) {
                    time_on_site = "0000" + time_on_site + ":00";
                } else if (time_on_site.length() == 2) {
                    time_on_site = "000" +time_on_site + ":00";
                } else if (time_on_site.length() == 3) {
                    time_on_site = "00" +time_on_site + ":00";
                } else if (time_on_site.length() == 4) {
                    time_on_site = "0" + time_on_site + ":00";
                } else {
                    time_on_site = time_on_site + ":00";
                }
            }
        }
        return time_on_site;
    }
    
    /**
     * Expects "hours:minutes" with numeric parts, for example "00003:50" gives 3 × 60 + 50 = 230.
     * Input with no colon or with non-digit parts throws.
     */
    private long getMinutes(String time) {
        return (Long.parseLong(time.split(":")[0]) * 60) + Long.parseLong(time.split(":")[1]);
    }

    public ArrayList<JsonObject> getExpenceJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < ExpenceOrderArrayList.size(); j++) {
            JsonObject ob = new JsonObject();
            String temp_apply_global_tax = ExpenceOrderArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
            ob.addProperty("markup", ExpenceOrderArrayList.get(j).getMarkup());
            ob.addProperty("apply_global_tax", temp_apply_global_tax);
            // This value is replaced just below, where an empty flag becomes "1".
            ob.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(j).getIs_markup_percentage());
            if (checkIsEmpty(ExpenceOrderArrayList.get(j).getIs_markup_percentage())) {
                ob.addProperty("is_markup_percentage", "1");
            } else {
                ob.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(j).getIs_markup_percentage());
            }
            ob.addProperty("item_id", ExpenceOrderArrayList.get(j).getReference_primary_id());
            itemJson.add(ob);
        }
        return itemJson;
    }

    /**
     * Bills and purchase orders send only the tax flag and the reference id.
     */
    public ArrayList<JsonObject> getBillJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < billArrayList.size(); j++) {
            JsonObject ob = new JsonObject();
            ob.addProperty("apply_global_tax", (billArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
            ob.addProperty("item_id", billArrayList.get(j).getReference_primary_id());
            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getPOJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < purcheshOrderArrayList.size(); j++) {
            JsonObject ob = new JsonObject();
            ob.addProperty("apply_global_tax", (purcheshOrderArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
            ob.addProperty("item_id", purcheshOrderArrayList.get(j).getReference_primary_id());
            itemJson.add(ob);
        }
        return itemJson;
    }
}

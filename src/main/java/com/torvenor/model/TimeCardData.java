/*
 * Holds one time-card record, with its clock, location, pay, billing and item values, as a flat
 * bean whose field names match JSON keys, so Gson can fill it and copyFrom can build it from
 * another model by a JSON round trip. Nearly every value is a String, and a few getters return a
 * fallback ("0" or a new empty list) instead of null. Custom form data is held as an untyped
 * Object because it may be a Gson JsonObject or the LinkedTreeMap Gson builds for a JSON object.
 * getForm_array flattens either shape into one JsonObject, writeObject and readObject carry
 * JsonElement values through Java serialization as JSON text, and equality and hashing follow the
 * time-card id, ignoring case.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;
import com.torvenor.ui.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements Serializable through the custom writeObject/readObject pair below. The three position
 * and type interfaces are each answered with a constant that is the same for every instance and
 * does not depend on any field.
 */
public class TimeCardData implements Serializable, ModelType, FinancialTablePositionHandler, EmployeeHistoryTablePositionHandler {

    /**
     * Builds a TimeCardData by writing the given model to JSON and reading that text back as this
     * class, so values carry over only where a field name here matches a JSON key from the source.
     * Returns null when either step throws, so callers must handle a null result.
     */
    public static TimeCardData copyFrom(SaveModelTimeCardData saveModelTimeCardData) {
        TimeCardData taskData = null;
        try {
            // Gson leaves null fields out of its output by default, so a field that is null in the
            // source is not written, and the matching field here keeps its own initializer (often
            // "") rather than becoming null.
            String json = new Gson().toJson(saveModelTimeCardData);
            // Gson builds the instance with the implicit no-argument constructor, so the field
            // initializers run first. Only keys present in the JSON then overwrite them, and keys
            // with no matching field here are ignored.
            taskData = new Gson().fromJson(json, TimeCardData.class);
        } catch (Exception e) {
            // Any failure is only printed; execution continues to the return with taskData still
            // null.
            e.printStackTrace();
        }
        return taskData;
    }

    /**
     * Fields declared without an initializer on this line, such as change_order_id or paid_bill,
     * stay null until set or filled from JSON. Those given "" start empty, so callers cannot treat
     * every String getter as non-null.
     */
    String change_order_id, purchase_order_item_section_id, purchase_order_subject, purchase_order_subject_name, csi_code = "", purchase_order_section_id, paid_bill_copy, paid_unit, paid_bill, tag_names, purchase_order_section_subject, progressive_bill_percentage = "", is_tm_item = "", change_order_subject_name, billing_option = "", project_budget_item_id = "";
    String progressive_bill_total = "";
    /**
     * Plain boolean, default false. Gson fills it only when the JSON carries a key spelled
     * isChecked exactly, otherwise it keeps false.
     */
    boolean isChecked = false;
    /**
     * Kept private and may remain null; getNotes_data hides the null from callers.
     */
    private ArrayList<CommonNotesModel.Data> notes_data;
    String timecard_id = "";
    String clockin_latitude = "", clockin_longitude = "";
    /**
     * Only clockout_longitude receives ""; clockout_latitude has no initializer and starts as
     * null.
     */
    String clockout_latitude, clockout_longitude = "";
    String date_added = "";
    /**
     * change_order_subject, co_subject, po_subject and bill_subject have no initializer and start
     * null, while the other names on this line start as "".
     */
    String total_seconds = "", email_subject = "", change_order_subject, co_subject, po_subject, bill_subject, display_text = "";
    /**
     * modified_detail_id and parent_detail_id start null; the other three start as "".
     */
    String parent_timecard_id = "", modified_detail_id, parent_detail_id, has_modified = "", demo_data = "";
    String date_modified = "";
    /**
     * ot_hours starts null; getOt_hours turns null or empty into "0", so readers always get a
     * value.
     */
    String ot_hours, tc_employee_name = "", hours_worked = "", counter_seconds = "", primary_field = "";
    String has_completed = "", custom_field_id = "", apply_global_tax = "", item_id = "", invoice_id = "", description = "", is_progressive_bill_item = "";
    String work_seconds = "";
    String modify_by_employee = "", total_billed = "";
    String type = "";
    String user_type = "", cost_code_id = "", tc_status = "";
    String is_verified = "", verified_by = "";
    String billing_rate = "";
    String burden_rate = "", is_without_geo = "";
    String supervisor_name = "";
    String supervisor_id = "", has_started = "";
    /**
     * Typed as Object so Gson can store whatever JSON shape arrives. A JSON object arrives as a
     * LinkedTreeMap, which is the only shape getCustom_field_form_json_decode converts.
     */
    Object custom_field_form_json_decode;
    /**
     * May hold a JsonObject, put there by setCustom_form_data or rebuilt by readObject, or
     * whatever Gson produced from JSON. getForm_array uses it only when it is a JsonObject.
     */
    Object custom_form_data;

    /**
     * Fallback source for getForm_array. It is read either as a JsonObject or, failing that, as a
     * Map of keys to values.
     */
    Object form_array;

    /**
     * Target type for the custom-field JSON, split into the three named sections. Gson creates it
     * through the implicit constructor, so a section missing from the JSON stays an empty list,
     * while an explicit JSON null leaves it null.
     */
    public static class TimeCardCustomField {
        /**
         * Each list starts empty so a freshly built instance never returns null from its getters
         * unless a setter or JSON null replaces it.
         */
        ArrayList<CustomField> common = new ArrayList<>();
        ArrayList<CustomField> clockin = new ArrayList<>();
        ArrayList<CustomField> clockout = new ArrayList<>();


        public ArrayList<CustomField> getCommon() {
            return common;
        }

        public void setCommon(ArrayList<CustomField> common) {
            this.common = common;
        }

        public ArrayList<CustomField> getClockin() {
            return clockin;
        }

        public void setClockin(ArrayList<CustomField> clockin) {
            this.clockin = clockin;
        }

        public ArrayList<CustomField> getClockout() {
            return clockout;
        }

        public void setClockout(ArrayList<CustomField> clockout) {
            this.clockout = clockout;
        }
    }

    public String getTag_names() {
        return tag_names;
    }

    public void setTag_names(String tag_names) {
        this.tag_names = tag_names;
    }

    public String getPurchase_order_section_subject() {
        return purchase_order_section_subject;
    }

    public void setPurchase_order_section_subject(String purchase_order_section_subject) {
        this.purchase_order_section_subject = purchase_order_section_subject;
    }

    public String getProgressive_bill_percentage() {
        return progressive_bill_percentage;
    }

    public void setProgressive_bill_percentage(String progressive_bill_percentage) {
        this.progressive_bill_percentage = progressive_bill_percentage;
    }

    public String getProgressive_bill_total() {
        return progressive_bill_total;
    }

    public void setProgressive_bill_total(String progressive_bill_total) {
        this.progressive_bill_total = progressive_bill_total;
    }

    String assigned_to_name_only = "";
    String assigned_to_company_name = "";
    String assigned_to = "";
    String assigned_to_contact_id = "";

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public void setAssigned_to_name_only(String assigned_to_name_only) {
        this.assigned_to_name_only = assigned_to_name_only;
    }

    public String getAssigned_to_company_name() {
        return assigned_to_company_name;
    }

    public void setAssigned_to_company_name(String assigned_to_company_name) {
        this.assigned_to_company_name = assigned_to_company_name;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getAssigned_to_contact_id() {
        return assigned_to_contact_id;
    }

    public void setAssigned_to_contact_id(String assigned_to_contact_id) {
        this.assigned_to_contact_id = assigned_to_contact_id;
    }

    public String getPurchase_order_subject_name() {
        return purchase_order_subject_name;
    }

    public void setPurchase_order_subject_name(String purchase_order_subject_name) {
        this.purchase_order_subject_name = purchase_order_subject_name;
    }

    public String getPurchase_order_section_id() {
        return purchase_order_section_id;
    }

    public void setPurchase_order_section_id(String purchase_order_section_id) {
        this.purchase_order_section_id = purchase_order_section_id;
    }

    public String getPurchase_order_item_section_id() {
        return purchase_order_item_section_id;
    }

    public void setPurchase_order_item_section_id(String purchase_order_item_section_id) {
        this.purchase_order_item_section_id = purchase_order_item_section_id;
    }

    public String getCsi_code() {
        return csi_code;
    }

    public void setCsi_code(String csi_code) {
        this.csi_code = csi_code;
    }

    String total_paid_bill = "";

    public String getTotal_paid_bill() {
        return total_paid_bill;
    }

    public void setTotal_paid_bill(String total_paid_bill) {
        this.total_paid_bill = total_paid_bill;
    }

    public String getBilling_option() {
        return billing_option;
    }

    public void setBilling_option(String billing_option) {
        this.billing_option = billing_option;
    }

    public String getProject_budget_item_id() {
        return project_budget_item_id;
    }

    public void setProject_budget_item_id(String project_budget_item_id) {
        this.project_budget_item_id = project_budget_item_id;
    }

    public String getPaid_bill_copy() {
        return paid_bill_copy;
    }

    public void setPaid_bill_copy(String paid_bill_copy) {
        this.paid_bill_copy = paid_bill_copy;
    }

    public String getPaid_unit() {
        return paid_unit;
    }

    public void setPaid_unit(String paid_unit) {
        this.paid_unit = paid_unit;
    }

    public String getPaid_bill() {
        return paid_bill;
    }

    public void setPaid_bill(String paid_bill) {
        this.paid_bill = paid_bill;
    }

    public String getPurchase_order_subject() {
        return purchase_order_subject;
    }

    public void setPurchase_order_subject(String purchase_order_subject) {
        this.purchase_order_subject = purchase_order_subject;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public void setChange_order_id(String change_order_id) {
        this.change_order_id = change_order_id;
    }

    public String getIs_tm_item() {
        return is_tm_item;
    }

    public void setIs_tm_item(String is_tm_item) {
        this.is_tm_item = is_tm_item;
    }

    public String getChange_order_subject_name() {
        return change_order_subject_name;
    }

    public void setChange_order_subject_name(String change_order_subject_name) {
        this.change_order_subject_name = change_order_subject_name;
    }

    public String getPrimary_field() {
        return primary_field;
    }

    public void setPrimary_field(String primary_field) {
        this.primary_field = primary_field;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    String reference_item_id = "";

    String item_type = "";

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    String item_on_database = "";

    public String getItem_on_database() {
        return item_on_database;
    }

    public void setItem_on_database(String item_on_database) {
        this.item_on_database = item_on_database;
    }

    String item_tax = "";

    public String getItem_tax() {
        return item_tax;
    }

    public void setItem_tax(String item_tax) {
        this.item_tax = item_tax;
    }

    String item_type_display_name = "";

    public String getItem_type_display_name() {
        return item_type_display_name;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    String item_type_name = "";

    public String getItem_type_name() {
        return item_type_name;
    }

    public void setItem_type_name(String item_type_name) {
        this.item_type_name = item_type_name;
    }

    String item_type_key = "";

    public String getItem_type_key() {
        return item_type_key;
    }

    public void setItem_type_key(String item_type_key) {
        this.item_type_key = item_type_key;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    /**
     * Unlike getOvertime_hours, this getter never hands back null or "": a field value of null or
     * "" yields "0", while any other text, including "abc", is returned unchanged.
     */
    public String getOt_hours() {
        if (ot_hours != null && !ot_hours.isEmpty()) return ot_hours;
        else return "0";
    }

    public void setOt_hours(String ot_hours) {
        this.ot_hours = ot_hours;
    }

    public String getIs_progressive_bill_item() {
        return is_progressive_bill_item;
    }

    public void setIs_progressive_bill_item(String is_progressive_bill_item) {
        this.is_progressive_bill_item = is_progressive_bill_item;
    }

    String unit = "";

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    String unit_cost = "";

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw field, with no "0" fallback, unlike getTotal.
     */
    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    String totalcost = "";

    public String getOriginal_item_total() {
        return original_item_total;
    }

    public void setOriginal_item_total(String original_item_total) {
        this.original_item_total = original_item_total;
    }

    String original_item_total = "";

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    String quantity = "";

    public String getTotal_mins() {
        return total_mins;
    }

    public void setTotal_mins(String total_mins) {
        this.total_mins = total_mins;
    }

    String total_mins = "";

    public String getBurden_markup() {
        return burden_markup;
    }

    public void setBurden_markup(String burden_markup) {
        this.burden_markup = burden_markup;
    }

    public String getBilling_markup() {
        return billing_markup;
    }

    public void setBilling_markup(String billing_markup) {
        this.billing_markup = billing_markup;
    }

    public String getWage_markup() {
        return wage_markup;
    }

    public void setWage_markup(String wage_markup) {
        this.wage_markup = wage_markup;
    }

    /**
     * All three markup values start as "" and are returned as stored, with no parsing or
     * defaulting.
     */
    String burden_markup = "", billing_markup = "", wage_markup = "";


    public String getUser_burden_rate() {
        return user_burden_rate;
    }

    public void setUser_burden_rate(String user_burden_rate) {
        this.user_burden_rate = user_burden_rate;
    }

    String user_burden_rate = "";

    public String getUser_billing_rate() {
        return user_billing_rate;
    }

    public void setUser_billing_rate(String user_billing_rate) {
        this.user_billing_rate = user_billing_rate;
    }

    String user_billing_rate = "";

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    String markup = "";

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public String getUser_emp_wage_rate() {
        return user_emp_wage_rate;
    }

    public void setUser_emp_wage_rate(String user_emp_wage_rate) {
        this.user_emp_wage_rate = user_emp_wage_rate;
    }

    String user_emp_wage_rate = "";

    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    /**
     * Starts as ""; its getter is declared above and its setter sits just before this field.
     */
    String is_markup_percentage = "";
    String employee_first_name = "", employee_last_name = "";

    public String getEmployee_first_name() {
        return employee_first_name;
    }

    public void setEmployee_first_name(String employee_first_name) {
        this.employee_first_name = employee_first_name;
    }

    public String getEmployee_last_name() {
        return employee_last_name;
    }

    public void setEmployee_last_name(String employee_last_name) {
        this.employee_last_name = employee_last_name;
    }

    public String getTimecard_user_rate() {
        return timecard_user_rate;
    }

    public void setTimecard_user_rate(String timecard_user_rate) {
        this.timecard_user_rate = timecard_user_rate;
    }

    String timecard_user_rate = "";

    public String getInv_item_no_new() {
        return inv_item_no_new;
    }

    public void setInv_item_no_new(String inv_item_no_new) {
        this.inv_item_no_new = inv_item_no_new;
    }

    public String getInv_item_id() {
        return inv_item_id;
    }

    public void setInv_item_id(String inv_item_id) {
        this.inv_item_id = inv_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * inv_item_id and inv_item_no_new start as ""; item_id, declared on the first field line, is a
     * separate value.
     */
    String inv_item_id = "", inv_item_no_new = "";

    /**
     * Returns "0" when total is null or empty, so a caller parsing the result as a number never
     * sees an empty string. For example, total "" gives "0", and total "12.5" gives "12.5".
     */
    public String getTotal() {
        if (total != null && !total.isEmpty()) return total;
        else return "0";
    }

    public void setTotal(String total) {
        this.total = total;
    }

    String total = "";

    public String getCompany_order_id() {
        return company_order_id;
    }

    public void setCompany_order_id(String company_order_id) {
        this.company_order_id = company_order_id;
    }

    /**
     * Both company_order_id and subject lack an initializer and start null.
     */
    String company_order_id, subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDisplay_text() {
        return display_text;
    }

    public void setDisplay_text(String display_text) {
        this.display_text = display_text;
    }

    public String getChange_order_subject() {
        return change_order_subject;
    }

    public void setChange_order_subject(String change_order_subject) {
        this.change_order_subject = change_order_subject;
    }

    public String getCo_subject() {
        return co_subject;
    }

    public void setCo_subject(String co_subject) {
        this.co_subject = co_subject;
    }

    public String getPo_subject() {
        return po_subject;
    }

    public void setPo_subject(String po_subject) {
        this.po_subject = po_subject;
    }

    public String getBill_subject() {
        return bill_subject;
    }

    public void setBill_subject(String bill_subject) {
        this.bill_subject = bill_subject;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    String notes = "";
    /**
     * tags, tc_type and tc_crew all start as "".
     */
    String tags = "", tc_type = "", tc_crew = "";

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    /**
     * Storing a JsonObject here gives it priority in getForm_array: once custom_form_data is a
     * JsonObject, form_array is ignored there entirely.
     */
    public void setCustom_form_data(JsonObject custom_form_data) {
        this.custom_form_data = custom_form_data;
    }

    /**
     * Returns one flat JsonObject of form values, chosen by source in this order: custom_form_data
     * when it is a JsonObject, then form_array when it is a JsonObject, then form_array read as a
     * Map. Any exception in the first two paths, or a ClassCastException from the cast, falls to
     * the outer catch and yields an empty JsonObject.
     */
    public JsonObject getForm_array() {
        {
            try {
                // The sectioned shape only counts when it is already a Gson JsonObject; a
                // LinkedTreeMap held here is not merged and the method moves on to form_array.
                if (custom_form_data instanceof JsonObject) {
                    JsonArray clockin_form_array = null;
                    JsonArray clockout_form_array = null;
                    JsonArray common_form_array = null;
                    JsonObject custom_form_data_json = (JsonObject) custom_form_data;
                    // Each section is optional. A key that is present but not a JSON array,
                    // including a JSON null, makes getAsJsonArray throw, and the outer catch then
                    // returns an empty object.
                    if (custom_form_data_json.has("clockin"))
                        clockin_form_array = custom_form_data_json.get("clockin").getAsJsonArray();
                    if (custom_form_data_json.has("clockout"))
                        clockout_form_array = custom_form_data_json.get("clockout").getAsJsonArray();
                    if (custom_form_data_json.has("common"))
                        common_form_array = custom_form_data_json.get("common").getAsJsonArray();
                    JsonObject finalJSON = new JsonObject();
                    // Sections are merged in the order clockin, clockout, common, and
                    // JsonObject.add replaces an existing key. For example, clockin [{"a":"1"}]
                    // and common [{"a":"2","b":"3"}] produce {"a":"2","b":"3"}.
                    if (clockin_form_array != null) {
                        for (int i = 0; i < clockin_form_array.size(); i++) {
                            // Every array element must be a JSON object. A string or number
                            // element makes getAsJsonObject throw, and the whole result becomes
                            // empty, not just that element.
                            JsonObject object2 = clockin_form_array.get(i).getAsJsonObject();
                            Set<Map.Entry<String, JsonElement>> entrySet = object2.entrySet();
                            for (Map.Entry<String, JsonElement> entry : entrySet) {
                                finalJSON.add(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // Same flattening as for clockin; its keys overwrite clockin keys of the same
                    // name.
                    if (clockout_form_array != null) {
                        for (int i = 0; i < clockout_form_array.size(); i++) {
                            JsonObject object2 = clockout_form_array.get(i).getAsJsonObject();
                            Set<Map.Entry<String, JsonElement>> entrySet = object2.entrySet();
                            for (Map.Entry<String, JsonElement> entry : entrySet) {
                                finalJSON.add(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // Common entries are merged last, so they win over both clockin and clockout
                    // for any duplicate key.
                    if (common_form_array != null) {
                        for (int i = 0; i < common_form_array.size(); i++) {
                            JsonObject object2 = common_form_array.get(i).getAsJsonObject();
                            Set<Map.Entry<String, JsonElement>> entrySet = object2.entrySet();
                            for (Map.Entry<String, JsonElement> entry : entrySet) {
                                finalJSON.add(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    return finalJSON;
                } else if (form_array instanceof JsonObject) {
                    return (JsonObject) form_array;
                } else {
                    // Unchecked cast. A non-Map value throws ClassCastException into the outer
                    // catch, while a null form_array passes the cast and then fails on keySet
                    // inside the inner try, which still returns the empty finalJSON.
                    Map<String, String> form_array_map = (Map<String, String>) form_array;
                    JsonObject finalJSON = new JsonObject();
                    try {
                        Set<String> forms_array_keys = form_array_map.keySet();
                        for (String forms_array_key : forms_array_keys) {
                            // Each value, whether text, a number or a nested map, is converted
                            // to its JSON form.
                            finalJSON.add(forms_array_key, new Gson().toJsonTree(form_array_map.get(forms_array_key)));
                        }
                    } catch (Exception e) {
                        // A failure part way through keeps the keys already added, so the returned
                        // object may be partly filled.
                        e.printStackTrace();
                    }
                    return finalJSON;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when the outer catch fired, so callers get an empty object rather than
        // null.
        return new JsonObject();
    }

    /**
     * Only consulted by getForm_array when custom_form_data is not a JsonObject.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    /**
     * Gson's JsonElement is not Serializable, so default serialization would fail on these two
     * Object fields whenever they hold a JSON tree. Such values are blanked for defaultWriteObject
     * and then appended as JSON text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Saves the live values so they can be put back after the default write.
        Object formData = custom_form_data, formArray = form_array;
        // The check is on JsonElement, so a JsonObject, JsonArray or JSON primitive is treated
        // alike. A map or other non-JSON value goes through the default mechanism unchanged.
        boolean formDataJson = formData instanceof JsonElement, formArrayJson = formArray instanceof JsonElement;
        // Nulling only the JSON-tree fields lets defaultWriteObject skip them while keeping any
        // other value type as it is.
        if (formDataJson) custom_form_data = null;
        if (formArrayJson) form_array = null;
        try {
            // Writes all non-static, non-transient fields, so every object they reference,
            // including the list element types, must itself be Serializable.
            out.defaultWriteObject();
        } finally {
            // The finally block restores the fields even when the default write throws, so
            // serializing never leaves this live object with its form data missing.
            custom_form_data = formData;
            form_array = formArray;
        }
        // Two extra objects always follow the default data, in this order, with null marking "not
        // a JsonElement". For example, custom_form_data holding {"x":1} is written as the text
        // {"x":1}, while a LinkedTreeMap is written as null here because it already went out with
        // the default fields.
        out.writeObject(formDataJson ? formData.toString() : null);
        out.writeObject(formArrayJson ? formArray.toString() : null);
    }

    /**
     * Mirrors writeObject: the default fields must be read first and the two extra objects in the
     * same order, or the stream gets out of step.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Object formData = in.readObject(), formArray = in.readObject();
        // A non-null string means the field held a JSON tree when written; parsing it as
        // JsonElement yields a JsonObject for object text, so getForm_array's JsonObject branches
        // match again.
        if (formData != null) custom_form_data = new Gson().fromJson((String) formData, JsonElement.class);
        // When null was written, the field keeps the value the default read restored, for example
        // a map.
        if (formArray != null) form_array = new Gson().fromJson((String) formArray, JsonElement.class);
    }

    /**
     * Converts the stored custom-field data only when it is a LinkedTreeMap; any other type, or
     * null, returns null without trying. The map is turned into a JSON tree, then into text, then
     * parsed as TimeCardCustomField, and any failure also returns null.
     */
    public TimeCardCustomField getCustom_field_form_json_decode() {
        TimeCardCustomField customFields = null;
        if (custom_field_form_json_decode instanceof LinkedTreeMap) {
            try {
                JsonElement jsonElement = new Gson().toJsonTree(custom_field_form_json_decode);
                // getAsJsonObject throws if the tree is not an object; the catch then leaves
                // customFields null.
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                customFields = new Gson().fromJson(jsonObject.toString(), TimeCardCustomField.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customFields;
    }

    /**
     * Same conversion as getCustom_field_form_json_decode, but it first brings any other stored
     * type into LinkedTreeMap form by a JSON round trip. That replaces the field as a side effect,
     * so later calls to either getter see the map.
     */
    public TimeCardCustomField getCustom_field_form_json_decodeOffline() {
        TimeCardCustomField customFields = null;
        // Offline data may hold another object type; normalize it to a LinkedTreeMap first
        if (!(custom_field_form_json_decode instanceof LinkedTreeMap)) {
            try {
                custom_field_form_json_decode = new Gson().fromJson(new Gson().toJson(custom_field_form_json_decode), LinkedTreeMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked again because the conversion above may have failed or produced null.
        if (custom_field_form_json_decode instanceof LinkedTreeMap) {
            try {
                JsonElement jsonElement = new Gson().toJsonTree(custom_field_form_json_decode);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                customFields = new Gson().fromJson(jsonObject.toString(), TimeCardCustomField.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customFields;
    }


    public void setCustom_field_form_json_decode(Object custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getBurden_rate() {
        return burden_rate;
    }

    public void setBurden_rate(String burden_rate) {
        this.burden_rate = burden_rate;
    }

    public String getSupervisor_id() {
        return supervisor_id;
    }

    public void setSupervisor_id(String supervisor_id) {
        this.supervisor_id = supervisor_id;
    }

    public String getSupervisor_name() {
        return supervisor_name;
    }

    public void setSupervisor_name(String supervisor_name) {
        this.supervisor_name = supervisor_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getOvertime_multiplier() {
        return overtime_multiplier;
    }

    public void setOvertime_multiplier(String overtime_multiplier) {
        this.overtime_multiplier = overtime_multiplier;
    }

    public String getRegular_hours() {
        return regular_hours;
    }

    public void setRegular_hours(String regular_hours) {
        this.regular_hours = regular_hours;
    }

    /**
     * Returns the stored text as is, without the "0" fallback that getOt_hours applies to
     * ot_hours.
     */
    public String getOvertime_hours() {
        return overtime_hours;
    }

    public void setOvertime_hours(String overtime_hours) {
        this.overtime_hours = overtime_hours;
    }

    String overtime_multiplier = "", regular_hours = "", overtime_hours = "";

    public String getCompany_incident_id() {
        return company_incident_id;
    }

    public void setCompany_incident_id(String company_incident_id) {
        this.company_incident_id = company_incident_id;
    }

    public String getIncident_id() {
        return incident_id;
    }

    public void setIncident_id(String incident_id) {
        this.incident_id = incident_id;
    }

    /**
     * company_ticket_id is declared here but has no accessor in this class.
     */
    String incident_id = "", company_incident_id = "", company_ticket_id = "";

    public String getService_ticket() {
        return service_ticket;
    }

    public void setService_ticket(String service_ticket) {
        this.service_ticket = service_ticket;
    }

    public String getService_ticket_id() {
        return service_ticket_id;
    }

    public void setService_ticket_id(String service_ticket_id) {
        this.service_ticket_id = service_ticket_id;
    }

    /**
     * service_ticket, service_ticket_id and total_wage start as "".
     */
    String service_ticket = "", service_ticket_id = "", total_wage = "";

    public String getTotal_wage() {
        return total_wage;
    }

    public void setTotal_wage(String total_wage) {
        this.total_wage = total_wage;
    }

    public String getTimecard_date() {
        return timecard_date;
    }

    public void setTimecard_date(String timecard_date) {
        this.timecard_date = timecard_date;
    }

    String timecard_date = "";

    public String getHas_started() {
        return has_started;
    }

    public void setHas_started(String has_started) {
        this.has_started = has_started;
    }

    /**
     * Plain flag with no JSON-derived default beyond false.
     */
    boolean enable = false;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Four date and time text fields, each starting as "" and returned unchanged by their getters.
     */
    String clock_in_date = "", clock_in_date_key = "";
    String clock_in_PST = "", clock_out_PST = "";

    public String getClock_in_PST() {
        return clock_in_PST;
    }

    public void setClock_in_PST(String clock_in_PST) {
        this.clock_in_PST = clock_in_PST;
    }

    public String getClock_out_PST() {
        return clock_out_PST;
    }

    public void setClock_out_PST(String clock_out_PST) {
        this.clock_out_PST = clock_out_PST;
    }

    /**
     * Returns a new empty list when no notes were set, without storing it, so adding to that list
     * does not change this record; call setNotes_data to keep changes.
     */
    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data == null ? new ArrayList<>() : notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    String note_count = "";

    public String getNote_count() {
        return note_count;
    }

    public void setNote_count(String note_count) {
        this.note_count = note_count;
    }

    public String getIs_offline_timecard() {
        return is_offline_timecard;
    }

    public void setIs_offline_timecard(String is_offline_timecard) {
        this.is_offline_timecard = is_offline_timecard;
    }

    String is_offline_timecard = "";

    public String getHas_completed() {
        return has_completed;
    }

    public void setHas_completed(String has_completed) {
        this.has_completed = has_completed;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public void setCost_code_csi_code(String cost_code_csi_code) {
        this.cost_code_csi_code = cost_code_csi_code;
    }

    String cost_code_csi_code = "";

    public String getIs_without_geo() {
        return is_without_geo;
    }

    public void setIs_without_geo(String is_without_geo) {
        this.is_without_geo = is_without_geo;
    }

    public String getTc_type() {
        return tc_type;
    }

    public void setTc_type(String tc_type) {
        this.tc_type = tc_type;
    }

    public String getClock_out_date() {
        return clock_out_date;
    }

    public void setClock_out_date(String clock_out_date) {
        this.clock_out_date = clock_out_date;
    }

    String clock_out_date = "";

    public String getTc_status() {
        return tc_status;
    }

    public void setTc_status(String tc_status) {
        this.tc_status = tc_status;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public String getVerified_by() {
        return verified_by;
    }

    public void setVerified_by(String verified_by) {
        this.verified_by = verified_by;
    }

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public void setTotal_billed(String total_billed) {
        this.total_billed = total_billed;
    }

    public String getBilling_rate() {
        return billing_rate;
    }

    public void setBilling_rate(String billing_rate) {
        this.billing_rate = billing_rate;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getEmp_wage() {
        return emp_wage;
    }

    public void setEmp_wage(String emp_wage) {
        this.emp_wage = emp_wage;
    }

    public String getWork_mins() {
        return work_mins;
    }

    public void setWork_mins(String work_mins) {
        this.work_mins = work_mins;
    }

    /**
     * Five plain String fields, each starting as "".
     */
    String work_mins = "", hours = "", employee_name = "", emp_wage = "", work_time = "";

    /**
     * A null list yields a new, unstored empty list, so edits to it are lost unless passed to
     * setLocation_tracks.
     */
    public ArrayList<LocationTreck> getLocation_tracks() {
        return location_tracks == null ? new ArrayList<>() : location_tracks;
    }

    public void setLocation_tracks(ArrayList<LocationTreck> location_tracks) {
        this.location_tracks = location_tracks;
    }

    String is_completed = "";
    String user_id = "";
    String company_id = "";
    String any_injuries = "";
    String injury_notes = "";
    String clock_in = "", time_added = "", project_name = "";
    String list_project_name = "";
    String clock_out = "";
    String employee = "";
    String project_location = "", cost_code_name = "", project_id = "";
    /**
     * Left null until set or filled from JSON; only the getter supplies an empty list.
     */
    ArrayList<LocationTreck> location_tracks;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getList_project_name() {
        return list_project_name;
    }

    public void setList_project_name(String list_project_name) {
        this.list_project_name = list_project_name;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    String is_deleted = "";

    public String getModify_by_employee() {
        return modify_by_employee;
    }

    public void setModify_by_employee(String modify_by_employee) {
        this.modify_by_employee = modify_by_employee;
    }

    public String getModified_time() {
        return modified_time;
    }

    public void setModified_time(String modified_time) {
        this.modified_time = modified_time;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getEmp_on_break() {
        return emp_on_break;
    }

    public void setEmp_on_break(String emp_on_break) {
        this.emp_on_break = emp_on_break;
    }

    public String getEmp_on_work() {
        return emp_on_work;
    }

    public void setEmp_on_work(String emp_on_work) {
        this.emp_on_work = emp_on_work;
    }

    public String getEmp_on_site() {
        return emp_on_site;
    }

    public void setEmp_on_site(String emp_on_site) {
        this.emp_on_site = emp_on_site;
    }

    String emp_on_break = "", emp_on_work = "", emp_on_site = "", modified_time = "", modified_date = "";

    /**
     * As with the other list getters, a null field gives a fresh empty list that is not kept on
     * this record.
     */
    public ArrayList<crewEmpLog> getCrewEmpLog() {
        return crewEmpLog == null ? new ArrayList<>() : crewEmpLog;
    }

    public void setCrewEmpLog(ArrayList<crewEmpLog> crewEmpLog) {
        this.crewEmpLog = crewEmpLog;
    }

    /**
     * Written by defaultWriteObject along with the other fields, which is why crewEmpLog below
     * implements Serializable.
     */
    ArrayList<crewEmpLog> crewEmpLog;


    public String getCrew_employees() {
        return crew_employees;
    }

    public void setCrew_employees(String crew_employees) {
        this.crew_employees = crew_employees;
    }

    public String getTc_crew() {
        return tc_crew;
    }

    public void setTc_crew(String tc_crew) {
        this.tc_crew = tc_crew;
    }

    /**
     * Serializable so that a crewEmpLog list held by the enclosing record can pass through its
     * default serialization. All of its fields are Strings starting as "".
     */
    public static class crewEmpLog implements Serializable {
        String user_id = "", employee = "", clock_in_time = "", clock_out_time = "";

        public String getAction_taken() {
            return action_taken;
        }

        public void setAction_taken(String action_taken) {
            this.action_taken = action_taken;
        }

        String action_taken = "";

        public String getCounter_seconds() {
            return counter_seconds;
        }

        public void setCounter_seconds(String counter_seconds) {
            this.counter_seconds = counter_seconds;
        }

        String counter_seconds = "";

        public String getAny_injury() {
            return any_injury;
        }

        public void setAny_injury(String any_injury) {
            this.any_injury = any_injury;
        }

        public String getInjury_note() {
            return injury_note;
        }

        public void setInjury_note(String injury_note) {
            this.injury_note = injury_note;
        }

        String any_injury = "";
        String injury_note = "";

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getEmployee() {
            return employee;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        public String getClock_in_time() {
            return clock_in_time;
        }

        public void setClock_in_time(String clock_in_time) {
            this.clock_in_time = clock_in_time;
        }

        public String getClock_out_time() {
            return clock_out_time;
        }

        public void setClock_out_time(String clock_out_time) {
            this.clock_out_time = clock_out_time;
        }


    }

    /**
     * history and items start null; their getters return a fresh empty list in that case.
     */
    String crew_employees = "";
    ArrayList<History> history;
    ArrayList<Items> items;

    /**
     * A null history yields a new empty list on every call, so two calls return different objects
     * and neither is stored.
     */
    public ArrayList<History> getHistory() {
        return history == null ? new ArrayList<>() : history;
    }

    public void setHistory(ArrayList<History> history) {
        this.history = history;
    }

    /**
     * Same null handling as getHistory: the returned empty list is not attached to this record.
     */
    public ArrayList<Items> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }


    public String getTimecard_id() {
        return timecard_id;
    }

    public void setTimecard_id(String timecard_id) {
        this.timecard_id = timecard_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAny_injuries() {
        return any_injuries;
    }

    public void setAny_injuries(String any_injuries) {
        this.any_injuries = any_injuries;
    }

    public String getInjury_notes() {
        return injury_notes;
    }

    public void setInjury_notes(String injury_notes) {
        this.injury_notes = injury_notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getClock_in() {
        return clock_in;
    }

    public void setClock_in(String clock_in) {
        this.clock_in = clock_in;
    }

    public String getClock_out() {
        return clock_out;
    }

    public void setClock_out(String clock_out) {
        this.clock_out = clock_out;
    }

    public String getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(String is_completed) {
        this.is_completed = is_completed;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_location() {
        return project_location;
    }

    public void setProject_location(String project_location) {
        this.project_location = project_location;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getTime_added() {
        return time_added;
    }

    public void setTime_added(String time_added) {
        this.time_added = time_added;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getClockin_latitude() {
        return clockin_latitude;
    }

    public void setClockin_latitude(String clockin_latitude) {
        this.clockin_latitude = clockin_latitude;
    }

    public String getClockin_longitude() {
        return clockin_longitude;
    }

    public void setClockin_longitude(String clockin_longitude) {
        this.clockin_longitude = clockin_longitude;
    }

    public String getClockout_latitude() {
        return clockout_latitude;
    }

    public void setClockout_latitude(String clockout_latitude) {
        this.clockout_latitude = clockout_latitude;
    }

    public String getClockout_longitude() {
        return clockout_longitude;
    }

    public void setClockout_longitude(String clockout_longitude) {
        this.clockout_longitude = clockout_longitude;
    }

    public String getClock_out_time() {
        return clock_out_time;
    }

    public void setClock_out_time(String clock_out_time) {
        this.clock_out_time = clock_out_time;
    }

    public String getClock_in_time() {
        return clock_in_time;
    }

    public void setClock_in_time(String clock_in_time) {
        this.clock_in_time = clock_in_time;
    }

    public String getHours_worked() {
        return hours_worked;
    }

    public void setHours_worked(String hours_worked) {
        this.hours_worked = hours_worked;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }


    public String getClock_in_date_key() {
        return clock_in_date_key;
    }

    public void setClock_in_date_key(String clock_in_date_key) {
        this.clock_in_date_key = clock_in_date_key;
    }


    public String getClock_in_date() {
        return clock_in_date;
    }

    public void setClock_in_date(String clock_in_date) {
        this.clock_in_date = clock_in_date;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * These clock_in_time and clock_out_time fields are separate from clock_in, clock_out,
     * clock_in_PST and clock_out_PST, and no getter derives one from another.
     */
    String action = "", clock_in_time = "";
    String clock_out_time = "";
    String date_now = "";

    public String getDate_now() {
        return date_now;
    }

    public void setDate_now(String date_now) {
        this.date_now = date_now;
    }

    public String getTimecard_status() {
        return timecard_status;
    }

    public void setTimecard_status(String timecard_status) {
        this.timecard_status = timecard_status;
    }

    String timecard_status = "";
    /**
     * modify_history, detail_id and timecard_status are kept as plain text with no parsing.
     */
    String modify_history = "";
    String detail_id = "";

    public String getModify_history() {
        return modify_history;
    }

    public void setModify_history(String modify_history) {
        this.modify_history = modify_history;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    String action_taken = "";

    public String getAction_taken() {
        return action_taken;
    }

    public void setAction_taken(String action_taken) {
        this.action_taken = action_taken;
    }

    public String getTotal_seconds() {
        return total_seconds;
    }

    public void setTotal_seconds(String total_seconds) {
        this.total_seconds = total_seconds;
    }

    public String getWork_seconds() {
        return work_seconds;
    }

    public void setWork_seconds(String work_seconds) {
        this.work_seconds = work_seconds;
    }

    public String getCounter_seconds() {
        return counter_seconds;
    }

    public void setCounter_seconds(String counter_seconds) {
        this.counter_seconds = counter_seconds;
    }

    public String getModified_detail_id() {
        return modified_detail_id;
    }

    public void setModified_detail_id(String modified_detail_id) {
        this.modified_detail_id = modified_detail_id;
    }

    public String getParent_detail_id() {
        return parent_detail_id;
    }

    public void setParent_detail_id(String parent_detail_id) {
        this.parent_detail_id = parent_detail_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getHas_modified() {
        return has_modified;
    }

    public void setHas_modified(String has_modified) {
        this.has_modified = has_modified;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getParent_timecard_id() {
        return parent_timecard_id;
    }

    public void setParent_timecard_id(String parent_timecard_id) {
        this.parent_timecard_id = parent_timecard_id;
    }

    /**
     * Two records are equal when both ids count as non-empty by BaseActivity.checkIdIsEmpty and
     * match ignoring case; for example "TC12" equals "tc12". Otherwise, including when the ids
     * differ, it falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        // A null or non-TimeCardData argument gives other as null, and super.equals then returns
        // false for it.
        TimeCardData other = obj instanceof TimeCardData ? (TimeCardData) obj : null;
        if (other != null && !BaseActivity.checkIdIsEmpty(getTimecard_id()) && !BaseActivity.checkIdIsEmpty(other.getTimecard_id()))
            if (getTimecard_id().equalsIgnoreCase(other.getTimecard_id())) return true;
        return super.equals(obj);
    }

    /**
     * Lower-casing with Locale.ROOT makes ids that differ only in letter case, such as "TC12" and
     * "tc12", hash the same, matching equals, and keeps the result the same under every default
     * locale.
     */
    @Override
    public int hashCode() {
        if (!BaseActivity.checkIdIsEmpty(getTimecard_id()))
            return getTimecard_id().toLowerCase(Locale.ROOT).hashCode();
        // With an empty id the identity hash is used, matching the identity fallback in equals.
        return super.hashCode();
    }

    /**
     * Fixed answer for EmployeeHistoryTablePositionHandler, the same for every instance and
     * independent of any field.
     */
    @Override
    public int getEmployeeHistoryPosition() {
        return 4;
    }

    /**
     * Fixed model-type answer for ModelType, returned for every instance.
     */
    @Override
    public int getModelType() {
        return 0;
    }

    /**
     * Fixed position for FinancialTablePositionHandler, the same for every record.
     */
    @Override
    public int getPosition() {
        return 9;
    }
}

/*
 * Holds one expense record: amount, date, name, payer, payment source, vendor, project, cost code,
 * tax, billing and sharing flags, attached files, notes and custom field values, plus a raw Gson
 * JsonObject for the custom form. It returns a fixed constant from each implemented interface:
 * EXPENSE_DATA from ModelType, EXPENSES for the financial table and EXPENSE for the vendor history
 * table. Values are mostly strings, so callers parse amounts before arithmetic. The booleans
 * check, enable and isNew start false.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class ExpenseData implements Serializable, ModelType, FinancialTablePositionHandler, VendorHistoryTablePositionHandler {
    String account_id = "";
    /**
     * Held as a string. For example, "12.50" parses to 12.5, but the empty default makes
     * Double.parseDouble throw NumberFormatException, so check it before summing.
     */
    String amount = "";
    String apply_global_tax = "";
    /**
     * aws_files and notes_data start empty. Their setters keep the caller's list itself rather
     * than a copy, so later changes the caller makes to that list show here.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String category_name = "";
    /**
     * check and enable are two separate booleans, both false at creation. Each has its own setter,
     * and neither changes the other.
     */
    boolean check;
    String company_expense_id = "";
    /**
     * cost_code_csi_code, cost_code_id and cost_code_name have only getters here and are not
     * derived from one another.
     */
    String cost_code_csi_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String directory_id = "";
    String email_subject = "";
    String employee = "";
    boolean enable;
    /**
     * expense_by and expense_by_name, like paid_through and paid_through_name, are separate
     * strings that no code here keeps in step.
     */
    String expense_by = "";
    String expense_by_name = "";
    String expense_date = "";
    String expense_id = "";
    String expense_name = "";
    /**
     * Null until set, unlike the lists and strings, so check getForm_array() before reading from
     * it. setForm_array stores the given object itself, so later edits to it show here.
     */
    JsonObject form_array;
    boolean isNew;
    String is_access = "";
    /**
     * is_access, is_billable, is_deleted and is_shared are strings, not booleans, so compare their
     * text.
     */
    String is_billable = "";
    String is_deleted = "";
    String is_shared = "";
    String item_id = "";
    String item_type = "";
    String item_type_name = "";
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String paid_through = "";
    String paid_through_name = "";
    String project_id = "";
    String project_name = "";
    String reason = "";
    String ref_number = "";
    String reference_primary_id = "";
    String show_client_access = "";
    /**
     * tax_id, tax_name and total_tax_rate are read-only here and independent of each other.
     * apply_global_tax has its own setter, and no code here computes tax from amount.
     */
    String tax_id = "";
    String tax_name = "";
    String time_added = "";
    /**
     * Held as given; nothing here compares it with amount.
     */
    String total_billed = "";
    String total_tax_rate = "";
    String vendor_company_name = "";
    String vendor_name = "";

    public String getAccount_id() {
        return account_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCompany_expense_id() {
        return company_expense_id;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmployee() {
        return employee;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getExpense_by() {
        return expense_by;
    }

    public String getExpense_by_name() {
        return expense_by_name;
    }

    public String getExpense_date() {
        return expense_date;
    }

    public String getExpense_id() {
        return expense_id;
    }

    public void setExpense_id(String expense_id) {
        this.expense_id = expense_id;
    }

    public String getExpense_name() {
        return expense_name;
    }

    public void setExpense_name(String expense_name) {
        this.expense_name = expense_name;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_access() {
        return is_access;
    }

    public String getIs_billable() {
        return is_billable;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getItem_type_name() {
        return item_type_name;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPaid_through() {
        return paid_through;
    }

    public String getPaid_through_name() {
        return paid_through_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getReason() {
        return reason;
    }

    public String getRef_number() {
        return ref_number;
    }

    public void setReference_primary_id(String reference_primary_id) {
        this.reference_primary_id = reference_primary_id;
    }

    public String getShow_client_access() {
        return show_client_access;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getTax_name() {
        return tax_name;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public String getTotal_tax_rate() {
        return total_tax_rate;
    }

    public String getVendor_company_name() {
        return vendor_company_name;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    /**
     * Returns EXPENSE_DATA for every instance, whatever its fields hold.
     */
    @Override
    public int getModelType() {
        return EXPENSE_DATA;
    }

    /**
     * Returns the EXPENSES constant of FinancialTablePositionHandler, while the vendor getter
     * below returns the differently named VendorHistoryTablePositionHandler.EXPENSE. The two table
     * positions are therefore set separately.
     */
    @Override
    public int getPosition() {
        return FinancialTablePositionHandler.EXPENSES;
    }

    @Override
    public int getVendorHistoryPosition() {
        return VendorHistoryTablePositionHandler.EXPENSE;
    }
}

/*
 * Serializable data holder for one estimate section. It holds the section's ids, its parent links,
 * its account and cost-code references, its totals, and the list of estimate items it contains. It
 * joins estimate lists as a SectionOrItem and reports item type 0. Almost every field is a string,
 * including flags and totals, and stays null unless a setter fills it. The items list, the two
 * boolean flags and is_optional_section get their defaults in the constructor.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.estimate.SectionOrItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * getItemType returns 0 for every section, and that is the value SectionOrItem users see for this
 * type.
 */
public class SectionData implements Serializable, SectionOrItem {

    /**
     * The audit fields hold text as given; nothing here parses or formats them.
     */
    private String date_added;
    private String date_modified;
    private String user_id;
    private String modify_by;

    /**
     * code_id, section_id and section_name identify the section; none of them is checked for null
     * or empty.
     */
    private String code_id;
    private String section_id;
    private String section_name;

    /**
     * Parent links are kept as text ids, and no rule here ties parent_id to parent_code_id.
     */
    private String parent_code_id;
    private String parent_id;
    private String import_id;
    private String description;

    /**
     * parent_id_back and demo_parent_code_id are stored and returned unchanged, with no other
     * handling in this class.
     */
    private String parent_id_back;
    private String demo_parent_code_id;

    private String test_id;
    private String cost_code_id;

    private String estimate_id;
    /**
     * The account and external ids are plain strings with no validation; a null stays null through
     * the getters.
     */
    private String income_account_id;
    private String expense_account_id;
    private String quickbook_costcode_id;
    /**
     * show_on_timecard, demo_data, is_updated and is_deleted are flags kept as text, so callers
     * compare strings rather than booleans.
     */
    private String show_on_timecard;
    private String qbc_id;
    private String demo_data;
    private String section_total;
    private String is_updated;
    private String is_deleted;
    private String cost_code_name;
    private String csi_code;
    private String csi_name;
    private String qb_date;
    private String company_id;
    private String custom_section_id;
    /**
     * This starts at 0.0 and is independent of section_total. Setting either one never changes the
     * other.
     */
    private double modify_section_total;
    private String taxable_total;
    /**
     * The section owns its item list. The constructor supplies an empty list, but setItems can
     * later replace it with null.
     */
    private ArrayList<EstimateItemsData> items;
    /**
     * isSelected and isLocalData start false and change only through their setters.
     */
    private boolean isSelected;
    private boolean isLocalData;
    /**
     * This starts as an empty string, while most other text fields start null.
     */
    private String is_optional_section;

    /**
     * Ensures items is non-null and both flags are false before any setter runs.
     */
    public SectionData() {
        this.items = new ArrayList<>();
        this.isLocalData = false;
        this.isSelected = false;
        this.is_optional_section = "";
    }

    public String getIs_optional_section() {
        return is_optional_section;
    }

    public void setIs_optional_section(String is_optional_section) {
        this.is_optional_section = is_optional_section;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    public void setLocalData(boolean localData) {
        isLocalData = localData;
    }


    /**
     * A double, unlike section_total and taxable_total, which are text that callers must parse.
     */
    public double getModify_section_total() {
        return modify_section_total;
    }

    public void setModify_section_total(double modify_section_total) {
        this.modify_section_total = modify_section_total;
    }

    /**
     * When items is null, this returns a fresh empty list that is not stored, so adding to it
     * leaves the section unchanged. Otherwise it returns the stored list itself, and changes made
     * to that list do persist.
     */
    public ArrayList<EstimateItemsData> getItems() {
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    /**
     * Accepts null; getItems then hands back an empty list while the field stays null.
     */
    public void setItems(ArrayList<EstimateItemsData> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The taxable total is stored text and is not derived from the items here.
     */
    public String getTaxable_total() {
        return taxable_total;
    }

    public void setTaxable_total(String taxable_total) {
        this.taxable_total = taxable_total;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getQuickbook_costcode_id() {
        return quickbook_costcode_id;
    }

    public void setQuickbook_costcode_id(String quickbook_costcode_id) {
        this.quickbook_costcode_id = quickbook_costcode_id;
    }

    public String getModify_by() {
        return modify_by;
    }

    public void setModify_by(String modify_by) {
        this.modify_by = modify_by;
    }

    public String getEstimate_id() {
        return estimate_id;
    }

    public void setEstimate_id(String estimate_id) {
        this.estimate_id = estimate_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getQbc_id() {
        return qbc_id;
    }

    public void setQbc_id(String qbc_id) {
        this.qbc_id = qbc_id;
    }

    /**
     * The section total is stored text; it is not summed from the items by this class.
     */
    public String getSection_total() {
        return section_total;
    }

    public void setSection_total(String section_total) {
        this.section_total = section_total;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(String is_updated) {
        this.is_updated = is_updated;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getIncome_account_id() {
        return income_account_id;
    }

    public void setIncome_account_id(String income_account_id) {
        this.income_account_id = income_account_id;
    }

    public String getQb_date() {
        return qb_date;
    }

    public void setQb_date(String qb_date) {
        this.qb_date = qb_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getShow_on_timecard() {
        return show_on_timecard;
    }

    public void setShow_on_timecard(String show_on_timecard) {
        this.show_on_timecard = show_on_timecard;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getParent_code_id() {
        return parent_code_id;
    }

    public void setParent_code_id(String parent_code_id) {
        this.parent_code_id = parent_code_id;
    }

    public String getCsi_code() {
        return csi_code;
    }

    public void setCsi_code(String csi_code) {
        this.csi_code = csi_code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getImport_id() {
        return import_id;
    }

    public void setImport_id(String import_id) {
        this.import_id = import_id;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getExpense_account_id() {
        return expense_account_id;
    }

    public void setExpense_account_id(String expense_account_id) {
        this.expense_account_id = expense_account_id;
    }

    public String getCsi_name() {
        return csi_name;
    }

    public void setCsi_name(String csi_name) {
        this.csi_name = csi_name;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getDemo_parent_code_id() {
        return demo_parent_code_id;
    }

    public void setDemo_parent_code_id(String demo_parent_code_id) {
        this.demo_parent_code_id = demo_parent_code_id;
    }

    /**
     * is_deleted is only stored here; this class does not filter out deleted sections or items.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getParent_id_back() {
        return parent_id_back;
    }

    public void setParent_id_back(String parent_id_back) {
        this.parent_id_back = parent_id_back;
    }

    public String getCustom_section_id() {
        return custom_section_id;
    }

    /**
     * custom_section_id has no default and starts null like most other ids.
     */
    public void setCustom_section_id(String custom_section_id) {
        this.custom_section_id = custom_section_id;
    }
}

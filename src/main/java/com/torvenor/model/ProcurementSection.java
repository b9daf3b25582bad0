/*
 * Models the header row that groups one assignee's procurement items. It carries the same seven
 * assignee and reference strings as ProcurementItem, plus sectionTotal. getItemType reports it as
 * SECTION, so it can share a SectionOrItem list with items. All fields default to "" and have
 * plain getters and setters.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.estimate.SectionOrItem;

import java.io.Serializable;

/**
 * The header of one assignee's procurement items; sectionTotal is the sum of their totals.
 */
public class ProcurementSection implements Serializable, SectionOrItem {
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_name_only = "";
    String selected_reference_module_id = "";
    String po_ref_id = "";
    String sc_ref_id = "";
    String ref_id = "";
    /**
     * sectionTotal is stored as text and never computed here, so whoever builds the header must
     * add up the item totals and format the result before calling setSectionTotal. For example,
     * items with totals 10.50 and 4.25 give 14.75 to store.
     */
    String sectionTotal = "";

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getAssigned_to_company_name() {
        return assigned_to_company_name;
    }

    public void setAssigned_to_company_name(String assigned_to_company_name) {
        this.assigned_to_company_name = assigned_to_company_name;
    }

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public void setAssigned_to_name_only(String assigned_to_name_only) {
        this.assigned_to_name_only = assigned_to_name_only;
    }

    public String getSelected_reference_module_id() {
        return selected_reference_module_id;
    }

    public void setSelected_reference_module_id(String selected_reference_module_id) {
        this.selected_reference_module_id = selected_reference_module_id;
    }

    public String getPo_ref_id() {
        return po_ref_id;
    }

    public void setPo_ref_id(String po_ref_id) {
        this.po_ref_id = po_ref_id;
    }

    public String getSc_ref_id() {
        return sc_ref_id;
    }

    public void setSc_ref_id(String sc_ref_id) {
        this.sc_ref_id = sc_ref_id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getSectionTotal() {
        return sectionTotal;
    }

    public void setSectionTotal(String sectionTotal) {
        this.sectionTotal = sectionTotal;
    }

    @Override
    public int getItemType() {
        return SECTION;
    }
}

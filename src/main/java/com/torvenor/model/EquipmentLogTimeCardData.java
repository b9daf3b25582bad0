/*
 * Holds one equipment log line as offered for billing: subject, unit, unit cost, total, billed
 * total, hours used, tax flag, cost code and item type, all as strings, plus a boolean enable that
 * starts false. Every field has a getter and a setter. No method computes one field from another,
 * so total keeps whatever was last set even after unit_cost or e_hours_used changes.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * An equipment log offered to a time and material invoice.
 */
public class EquipmentLogTimeCardData implements Serializable {
    String log_id = "";
    String subject = "";
    String unit = "";
    /**
     * Numbers such as unit_cost, total and e_hours_used are strings, so a caller parses them
     * before arithmetic. An unset one holds the empty string, which Double.parseDouble rejects
     * with NumberFormatException.
     */
    String unit_cost = "";
    /**
     * total and total_billed are separate strings, and nothing here compares them or derives one
     * from the other.
     */
    String total = "";
    String total_billed = "";
    String e_hours_used = "";
    String apply_global_tax = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String csi_code = "";
    /**
     * item_type_key, item_type_name and item_type_display_name are three independent strings.
     * Setting one leaves the others as they were.
     */
    String item_type_key = "";
    String item_type_name = "";
    String item_type_display_name = "";
    /**
     * The only non-string field. It is false until setEnable(true) and is not tied to any other
     * field, so toggling it changes nothing else in the object.
     */
    boolean enable = false;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public void setTotal_billed(String total_billed) {
        this.total_billed = total_billed;
    }

    public String getE_hours_used() {
        return e_hours_used;
    }

    public void setE_hours_used(String e_hours_used) {
        this.e_hours_used = e_hours_used;
    }

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getCsi_code() {
        return csi_code;
    }

    public void setCsi_code(String csi_code) {
        this.csi_code = csi_code;
    }

    public String getItem_type_key() {
        return item_type_key;
    }

    public void setItem_type_key(String item_type_key) {
        this.item_type_key = item_type_key;
    }

    public String getItem_type_name() {
        return item_type_name;
    }

    public void setItem_type_name(String item_type_name) {
        this.item_type_name = item_type_name;
    }

    public String getItem_type_display_name() {
        return item_type_display_name;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

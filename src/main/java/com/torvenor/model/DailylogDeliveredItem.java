/*
 * Describes one delivered item on a daily log: delivery and directory details, quantities, unit
 * and cost, return status and time on site, all as strings, plus one boolean. Every field except
 * item_id, item_type and user_id has a setter, so those three are read-only outside this package.
 */
package com.torvenor.model;

import java.io.Serializable;

public class DailylogDeliveredItem implements Serializable {
    /**
     * The only non-string field and the only camelCase name. It starts false, and the code shown
     * changes it only through setCheckBoxCHeck.
     */
    boolean checkBoxCHeck;
    String delivered_by = "";
    String delivery_time = "";
    String directory_company_name = "";
    String directory_id = "";
    String directory_name = "";
    String emp_on_site = "";
    /**
     * is_returned and show_until_returned are strings, not booleans, so checks on them compare
     * text. Nothing here ties the two together.
     */
    String is_returned = "";
    String item_id = "";
    String item_name = "";
    String item_type = "";
    String notes = "";
    /**
     * qty_used, quantity and quantity_backorderd are separate strings, and none is computed from
     * the others. After setQuantity, the used and backordered values keep their old text until
     * they are set too.
     */
    String qty_used = "";
    String quantity = "";
    String quantity_backorderd = "";
    /**
     * reference_item_id and reference_po_item_id are independent, and each is set on its own.
     */
    String reference_item_id = "";
    String reference_po_item_id = "";
    String show_until_returned = "";
    /**
     * time_on_site and total_hours_on_site sit side by side with no derivation, so changing one
     * does not update the other.
     */
    String time_on_site = "";
    String total_hours_on_site = "";
    String unit = "";
    /**
     * Held as text. A line total needs parsing first: unit_cost "2.5" and quantity "4" give 10.0
     * only after both are parsed. Text that is not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    String unit_cost = "";
    String user_id = "";

    public boolean isCheckBoxCHeck() {
        return checkBoxCHeck;
    }

    public void setCheckBoxCHeck(boolean checkBoxCHeck) {
        this.checkBoxCHeck = checkBoxCHeck;
    }

    public String getDelivered_by() {
        return delivered_by;
    }

    public void setDelivered_by(String delivered_by) {
        this.delivered_by = delivered_by;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDirectory_company_name() {
        return directory_company_name;
    }

    public void setDirectory_company_name(String directory_company_name) {
        this.directory_company_name = directory_company_name;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(String directory_id) {
        this.directory_id = directory_id;
    }

    public String getDirectory_name() {
        return directory_name;
    }

    public void setDirectory_name(String directory_name) {
        this.directory_name = directory_name;
    }

    public String getEmp_on_site() {
        return emp_on_site;
    }

    public void setEmp_on_site(String emp_on_site) {
        this.emp_on_site = emp_on_site;
    }

    public String getIs_returned() {
        return is_returned;
    }

    public void setIs_returned(String is_returned) {
        this.is_returned = is_returned;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getQty_used() {
        return qty_used;
    }

    public void setQty_used(String qty_used) {
        this.qty_used = qty_used;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity_backorderd() {
        return quantity_backorderd;
    }

    public void setQuantity_backorderd(String quantity_backorderd) {
        this.quantity_backorderd = quantity_backorderd;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    public String getReference_po_item_id() {
        return reference_po_item_id;
    }

    public void setReference_po_item_id(String reference_po_item_id) {
        this.reference_po_item_id = reference_po_item_id;
    }

    public String getShow_until_returned() {
        return show_until_returned;
    }

    public void setShow_until_returned(String show_until_returned) {
        this.show_until_returned = show_until_returned;
    }

    public String getTime_on_site() {
        return time_on_site;
    }

    public void setTime_on_site(String time_on_site) {
        this.time_on_site = time_on_site;
    }

    public String getTotal_hours_on_site() {
        return total_hours_on_site;
    }

    public void setTotal_hours_on_site(String total_hours_on_site) {
        this.total_hours_on_site = total_hours_on_site;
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

    public String getUser_id() {
        return user_id;
    }
}

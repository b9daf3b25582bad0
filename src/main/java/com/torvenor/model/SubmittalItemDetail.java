/*
 * Holds one submittal line item: descriptive strings preset to "", plus two separate file lists,
 * aws_files and aws_uploaded_files, each preset to empty and returned as the live list. Status
 * appears three ways, as status, submittal_status_key and submittal_status_name, and each is set
 * on its own with no syncing among them.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmittalItemDetail implements Serializable {
    String assigned_contact_id = "";
    String assigned_to = "";
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * Separate from aws_files and without a setter in this class, so callers change it in place
     * through the list getAws_uploaded_files returns.
     */
    ArrayList<AWS_FileData> aws_uploaded_files = new ArrayList<>();
    String date_sent_back = "";
    String description = "";
    String item_id = "";
    String item_name = "";
    String item_number = "";
    String item_submitted_date = "";
    String manufacturer = "";
    /**
     * Read-only here like item_id, submittal_id, assigned_to and assigned_contact_id; none of them
     * has a setter in this class.
     */
    String reference_submittal_item_id = "";
    /**
     * Dates such as response_date, date_sent_back and item_submitted_date are plain Strings, and
     * nothing here parses or checks their format.
     */
    String response_date = "";
    String response_note = "";
    String status = "";
    String submittal_id = "";
    String submittal_item_plan_sheet_number = "";
    String submittal_item_specifications = "";
    /**
     * setSubmittal_status_key changes only the key; submittal_status_name and status keep their
     * values, so a caller changing state sets each one it shows.
     */
    String submittal_status_key = "";
    String submittal_status_name = "";

    public String getAssigned_contact_id() {
        return assigned_contact_id;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Replaces the whole list reference, so this item no longer holds the old list object, and
     * passing null makes getAws_files return null.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public ArrayList<AWS_FileData> getAws_uploaded_files() {
        return aws_uploaded_files;
    }

    public String getDate_sent_back() {
        return date_sent_back;
    }

    public void setDate_sent_back(String date_sent_back) {
        this.date_sent_back = date_sent_back;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getItem_submitted_date() {
        return item_submitted_date;
    }

    public void setItem_submitted_date(String item_submitted_date) {
        this.item_submitted_date = item_submitted_date;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getReference_submittal_item_id() {
        return reference_submittal_item_id;
    }

    public String getResponse_date() {
        return response_date;
    }

    public void setResponse_date(String response_date) {
        this.response_date = response_date;
    }

    public String getResponse_note() {
        return response_note;
    }

    public void setResponse_note(String response_note) {
        this.response_note = response_note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubmittal_id() {
        return submittal_id;
    }

    public String getSubmittal_item_plan_sheet_number() {
        return submittal_item_plan_sheet_number;
    }

    public void setSubmittal_item_plan_sheet_number(String submittal_item_plan_sheet_number) {
        this.submittal_item_plan_sheet_number = submittal_item_plan_sheet_number;
    }

    public String getSubmittal_item_specifications() {
        return submittal_item_specifications;
    }

    public void setSubmittal_item_specifications(String submittal_item_specifications) {
        this.submittal_item_specifications = submittal_item_specifications;
    }

    public String getSubmittal_status_key() {
        return submittal_status_key;
    }

    public void setSubmittal_status_key(String submittal_status_key) {
        this.submittal_status_key = submittal_status_key;
    }

    public String getSubmittal_status_name() {
        return submittal_status_name;
    }

    public void setSubmittal_status_name(String submittal_status_name) {
        this.submittal_status_name = submittal_status_name;
    }
}

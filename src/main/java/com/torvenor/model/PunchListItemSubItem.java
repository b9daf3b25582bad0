/*
 * Holds one sub-item of a punch list entry: area, notes, dates and status as strings, plus
 * attachments, stored files and a checklist. Most fields have both a getter and a setter; item_id,
 * punchlist_id and aws_files can only be read, and date_added can only be set.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PunchListItemSubItem implements Serializable {
    String area = "";
    /**
     * attachments and checklist can be swapped for a new list through their setters, while
     * aws_files has no setter.
     */
    ArrayList<ImageSelect> attachments = new ArrayList<>();
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    ArrayList<CheckList> checklist = new ArrayList<>();
    String completion_date = "";
    String date_added = "";
    String due_date = "";
    /**
     * expand is the one boolean field; it starts false and changes only through setExpand in this
     * class.
     */
    boolean expand;
    String item_id = "";
    String notes = "";
    String punchlist_id = "";
    /**
     * status and status_name are set independently; nothing here keeps them consistent with each
     * other.
     */
    String status = "";
    String status_name = "";

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public ArrayList<ImageSelect> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ImageSelect> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public ArrayList<CheckList> getChecklist() {
        return checklist;
    }

    public void setChecklist(ArrayList<CheckList> checklist) {
        this.checklist = checklist;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPunchlist_id() {
        return punchlist_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}

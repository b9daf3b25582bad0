/*
 * Holds one group of items: a list of AWS_FileData and a list of ImportData, both started empty,
 * and text fields that start empty. The files list and item count have no setters, while the item
 * list, name, notes, internal notes and deleted marker can be replaced.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Groups implements Serializable {
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String group_id = "";
    String internal_notes = "";
    String is_deleted = "";
    /**
     * Filled separately from items and not recomputed by setItems, so the count and the list size
     * can disagree.
     */
    String item_cnt = "";
    ArrayList<ImportData> items = new ArrayList<>();
    String name = "";
    String notes = "";

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getItem_cnt() {
        return item_cnt;
    }

    public ArrayList<ImportData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ImportData> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

/*
 * Holds one punch list entry: assignee fields, counters kept as strings, stored files and its
 * sub-items. Every field starts non-null, as an empty string or an empty list, and only getters
 * exist, so values reach an instance through other means and lists come back as the stored objects
 * themselves.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PunchListItem implements Serializable {
    String assigned_to = "";
    ArrayList<Employee> assigneeDs = new ArrayList<>();
    String assignee_name = "";
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * completed_items, incomplete_items and total_items are strings, so any arithmetic on them
     * needs parsing by the caller.
     */
    String completed_items = "";
    String incomplete_items = "";
    String item_id = "";
    ArrayList<PunchListItemSubItem> items = new ArrayList<>();
    String total_items = "";

    public String getAssigned_to() {
        return assigned_to;
    }

    public ArrayList<Employee> getAssigneeDs() {
        return assigneeDs;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public String getCompleted_items() {
        return completed_items;
    }

    public String getIncomplete_items() {
        return incomplete_items;
    }

    public String getItem_id() {
        return item_id;
    }

    public ArrayList<PunchListItemSubItem> getItems() {
        return items;
    }

    public String getTotal_items() {
        return total_items;
    }
}

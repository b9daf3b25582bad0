/*
 * Holds one check list item as fourteen string fields and reports type 0 to code that uses
 * CheckListType. Most fields are read-only here. Only item_id, status and task have setters, so
 * those three are the only values this class lets callers change after the object exists.
 */
package com.torvenor.model;

import java.io.Serializable;

public class CheckList implements Serializable, CheckListType {
    String assigned_to = "";
    String description = "";
    /**
     * duration and progress are strings, so no arithmetic or range check is done on them here.
     */
    String duration = "";
    String end_date_only = "";
    String id = "";
    String item_id = "";
    String progress = "";
    String reference_item_id = "";
    String start_date_only = "";
    String status = "";
    String task = "";
    String task_name = "";
    String task_user_id = "";
    String wbs = "";

    public String getAssigned_to() {
        return assigned_to;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnd_date_only() {
        return end_date_only;
    }

    public String getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }

    /**
     * item_id, status and task are the same three fields that CheckListM carries, and they are the
     * only fields here with setters.
     */
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getProgress() {
        return progress;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public String getStart_date_only() {
        return start_date_only;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getTask_user_id() {
        return task_user_id;
    }

    public String getWbs() {
        return wbs;
    }

    /**
     * Returns 0 for every CheckList, whatever its fields hold, so all items share one type code.
     */
    @Override
    public int getType() {
        return 0;
    }
}

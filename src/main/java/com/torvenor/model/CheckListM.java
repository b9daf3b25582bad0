/*
 * Holds just item_id, status and task as strings, each starting empty with a getter and setter.
 * CheckList carries the same three names among its fields.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * One check list line as sent to the server.
 */
public class CheckListM implements Serializable {
    String item_id = "";
    String status = "";
    String task = "";

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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
}

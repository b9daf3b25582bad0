/*
 * Holds a status, a message and a list of GroupChatMsgDetail, one entry per message.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the group chat messages: one page of them.
 */
public class GroupChatMsgReponce implements Serializable {
    String success = "";
    String message = "";
    ArrayList<GroupChatMsgDetail> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Swaps a null list for a new empty one, so an absent list reads as zero messages; items added
     * to that empty list are not stored.
     */
    public ArrayList<GroupChatMsgDetail> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<GroupChatMsgDetail> data) {
        this.data = data;
    }
}

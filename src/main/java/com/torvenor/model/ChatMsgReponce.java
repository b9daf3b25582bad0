package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the chat message lists: one page of messages.
 */
public class ChatMsgReponce implements Serializable {
    ArrayList<ChatMsgDetail> data;

    public ArrayList<ChatMsgDetail> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ChatMsgDetail> data) {
        this.data = data;
    }
}

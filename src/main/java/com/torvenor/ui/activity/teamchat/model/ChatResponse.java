package com.torvenor.ui.activity.teamchat.model;

import java.io.Serializable;

/**
 * Reply of send_chat_msg: success "1" with the stored message in data.
 */
public class ChatResponse implements Serializable {
    private String success = "";
    private String message = "";
    private ChatData data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ChatData getData() {
        return data;
    }
}

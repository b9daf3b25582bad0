package com.torvenor.ui.activity.teamchat.model;

import java.io.Serializable;

/**
 * The server's answer to a sent chat message: the new message id (m_id, or last_msg_id), and the
 * stored image address when an image was sent. Missing keys read as "".
 */
public class ChatData implements Serializable {
    public String m_id = "";
    public String last_msg_id = "";
    public String image = "";
}

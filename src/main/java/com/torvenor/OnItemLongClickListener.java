package com.torvenor;

import com.torvenor.model.GroupChatMsgDetail;

/**
 * Action chosen on a long-pressed chat message: the message, its position in the list and the
 * action ("delete_msg").
 */
public interface OnItemLongClickListener {
    void onItemClick(GroupChatMsgDetail model, int position, String from);
}

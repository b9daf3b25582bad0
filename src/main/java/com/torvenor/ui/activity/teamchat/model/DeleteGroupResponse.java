package com.torvenor.ui.activity.teamchat.model;

import java.io.Serializable;

/**
 * Reply of add_edit_group and delete_group: success "1" and a message; after an add or edit,
 * group_data is the group conversation as the chat list shows it.
 */
public class DeleteGroupResponse implements Serializable {
    private String success = "";
    private String message = "";
    private TeamChatServiceResponse.All group_data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public TeamChatServiceResponse.All getGroup_data() {
        return group_data;
    }
}

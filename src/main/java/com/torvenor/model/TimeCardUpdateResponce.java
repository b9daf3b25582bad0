/*
 * Wraps the reply to a time card update: the updated card, the global project, a tag flag, an auto
 * break flag, a message and a success string, all read-only. data and global_project start null,
 * while the strings start empty.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TimeCardUpdateResponce implements Serializable {
    String allow_timecard_tags = "";
    TimeCardData data;
    GlobalProject global_project;
    String has_added_auto_break = "";
    String message = "";
    String success = "";

    public String getAllow_timecard_tags() {
        return allow_timecard_tags;
    }

    public TimeCardData getData() {
        return data;
    }

    public GlobalProject getGlobal_project() {
        return global_project;
    }

    public String getHas_added_auto_break() {
        return has_added_auto_break;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

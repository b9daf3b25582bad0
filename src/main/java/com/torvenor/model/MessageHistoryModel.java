/*
 * Holds one incoming chat message with its sender, group details, notification id and type, plus
 * the arrival time in milliseconds. All text fields default to empty strings; the time is the only
 * numeric field and is set when the object is constructed.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A chat message kept for the grouped notification. timeMillis is when it arrived.
 */
public class MessageHistoryModel implements Serializable {
    String message = "";
    String notification_id = "";
    String type = "";
    String from_user_id = "";
    String from_user_name = "";
    String sender_image = "";
    /**
     * group_id, group_name and group_image stay empty strings unless set, so an empty group_id is
     * the unset state.
     */
    String group_id = "";
    String group_name = "";
    String group_image = "";
    /**
     * The value comes from the system clock when the object is built; Java deserialization of this
     * Serializable class does not rerun the initializer, so a restored copy keeps its saved time.
     */
    long timeMillis = System.currentTimeMillis();

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getSender_image() {
        return sender_image;
    }

    public void setSender_image(String sender_image) {
        this.sender_image = sender_image;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_image() {
        return group_image;
    }

    public void setGroup_image(String group_image) {
        this.group_image = group_image;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Replaces the construction-time stamp; any ordering done on getTimeMillis follows whatever
     * value was last set.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}

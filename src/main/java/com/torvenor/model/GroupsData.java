/*
 * A group id and group name pair, both starting empty, each with a getter and setter; it holds
 * fewer fields than GroupDetails.
 */
package com.torvenor.model;

import java.io.Serializable;

public class GroupsData implements Serializable {
    String group_id = "";
    String group_name = "";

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
}

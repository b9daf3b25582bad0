/*
 * Holds four lists of time card group rows, one for each grouping: by cost code, by user id, by
 * day and with no grouping. Each starts empty. The getters return the live lists and the setters
 * replace them, so filling one grouping never touches the others.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The time card rows of an invoice, grouped four ways.
 */
public class TimecardsGroupBy implements Serializable {
    ArrayList<TimeCardGroupModel> group_by_cost_code = new ArrayList<>();
    ArrayList<TimeCardGroupModel> group_by_user_id = new ArrayList<>();
    ArrayList<TimeCardGroupModel> group_by_day = new ArrayList<>();
    /**
     * Rows for the ungrouped view; the element type is the same as in the grouped lists.
     */
    ArrayList<TimeCardGroupModel> group_by_none = new ArrayList<>();

    public ArrayList<TimeCardGroupModel> getGroup_by_cost_code() {
        return group_by_cost_code;
    }

    public void setGroup_by_cost_code(ArrayList<TimeCardGroupModel> group_by_cost_code) {
        this.group_by_cost_code = group_by_cost_code;
    }

    public ArrayList<TimeCardGroupModel> getGroup_by_user_id() {
        return group_by_user_id;
    }

    public void setGroup_by_user_id(ArrayList<TimeCardGroupModel> group_by_user_id) {
        this.group_by_user_id = group_by_user_id;
    }

    public ArrayList<TimeCardGroupModel> getGroup_by_day() {
        return group_by_day;
    }

    public void setGroup_by_day(ArrayList<TimeCardGroupModel> group_by_day) {
        this.group_by_day = group_by_day;
    }

    public ArrayList<TimeCardGroupModel> getGroup_by_none() {
        return group_by_none;
    }

    public void setGroup_by_none(ArrayList<TimeCardGroupModel> group_by_none) {
        this.group_by_none = group_by_none;
    }
}

/*
 * Holds a list of CorrespondenceData with a success string and three is_custom_ strings, all
 * read-only. data starts as an empty list, and getData returns that list itself, so callers edit
 * the response's own list. The three flags are plain strings that are not parsed here.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CorrespondanceResponse implements Serializable {
    ArrayList<CorrespondenceData> data = new ArrayList<>();
    String is_custom_compliance_notice = "";
    String is_custom_rfi = "";
    String is_custom_schedule_notice = "";
    String success = "";

    public ArrayList<CorrespondenceData> getData() {
        return data;
    }

    public String getIs_custom_compliance_notice() {
        return is_custom_compliance_notice;
    }

    public String getIs_custom_rfi() {
        return is_custom_rfi;
    }

    public String getIs_custom_schedule_notice() {
        return is_custom_schedule_notice;
    }

    public String getSuccess() {
        return success;
    }
}

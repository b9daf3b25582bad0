/*
 * Holds one time zone choice as an identifier and a display text, both strings that are empty
 * until set, each with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A time zone choice.
 */
public class TimeZoneModel implements Serializable {
    String timezone_id = "";
    String timezone_full_text = "";

    public String getTimezone_id() {
        return timezone_id;
    }

    public void setTimezone_id(String timezone_id) {
        this.timezone_id = timezone_id;
    }

    public String getTimezone_full_text() {
        return timezone_full_text;
    }

    public void setTimezone_full_text(String timezone_full_text) {
        this.timezone_full_text = timezone_full_text;
    }
}

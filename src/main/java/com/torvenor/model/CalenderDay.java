package com.torvenor.model;

import java.io.Serializable;

/**
 * A week day or month for the repeat pickers.
 */
public class CalenderDay implements Serializable {
    String id = "";
    String dayname = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }
}

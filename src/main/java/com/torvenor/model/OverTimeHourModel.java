/*
 * Holds one overtime row as five strings and reports the OVER_TIME model type; only tc_date_final
 * has a setter.
 */
package com.torvenor.model;

import java.io.Serializable;

public class OverTimeHourModel implements Serializable, ModelType {
    String employee = "";
    String ot_hours = "";
    String tc_date_final = "";
    /**
     * Stored as text, so totals need parsing first; an empty string here means no value was
     * filled.
     */
    String total_seconds = "";
    String user_id = "";

    public String getEmployee() {
        return employee;
    }

    public String getOt_hours() {
        return ot_hours;
    }

    public String getTc_date_final() {
        return tc_date_final;
    }

    public void setTc_date_final(String tc_date_final) {
        this.tc_date_final = tc_date_final;
    }

    public String getTotal_seconds() {
        return total_seconds;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns the fixed OVER_TIME constant from ModelType for every instance.
     */
    @Override
    public int getModelType() {
        return OVER_TIME;
    }
}

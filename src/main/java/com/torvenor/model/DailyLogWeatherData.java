/*
 * Holds one weather entry as three strings, hours, icon and temp. All start empty and none has a
 * setter.
 */
package com.torvenor.model;

import java.io.Serializable;

public class DailyLogWeatherData implements Serializable {
    String hours = "";
    String icon = "";
    String temp = "";

    public String getHours() {
        return hours;
    }

    public String getIcon() {
        return icon;
    }

    public String getTemp() {
        return temp;
    }
}

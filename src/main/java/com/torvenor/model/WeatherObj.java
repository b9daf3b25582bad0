package com.torvenor.model;

import java.io.Serializable;

/**
 * A weather condition of a day.
 */
public class WeatherObj implements Serializable {
    String icon = "";

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

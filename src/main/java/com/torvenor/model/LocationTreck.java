/*
 * Stores one point as latitude, longitude and the time it was added, each as text with an
 * empty-string default and plain accessors.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A location recorded while a time card runs.
 */
public class LocationTreck implements Serializable {
    /**
     * Coordinates are strings, so callers must parse them before any distance math; an empty
     * string means unset, not zero.
     */
    String latitude = "";
    String longitude = "";
    String orig_date_added = "";

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOrig_date_added() {
        return orig_date_added;
    }

    public void setOrig_date_added(String orig_date_added) {
        this.orig_date_added = orig_date_added;
    }
}

/*
 * Holds a success string and one DefaultSettingData. data has no initializer, so getData returns
 * null until set, and callers must check it before reading any setting.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of reading the calendar filter settings.
 */
public class DefaultSettingResponce implements Serializable {
    String success = "";
    DefaultSettingData data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public DefaultSettingData getData() {
        return data;
    }

    public void setData(DefaultSettingData data) {
        this.data = data;
    }
}

package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply listing the records a time and material invoice can take.
 */
public class TimeMaterialResponce implements Serializable {
    TimeMaterialData data;

    public TimeMaterialData getData() {
        return data;
    }

    public void setData(TimeMaterialData data) {
        this.data = data;
    }
}

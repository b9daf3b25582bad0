/*
 * Wraps a list of tax rates, empty by default, and a success string, with getters only.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxRateResponce implements Serializable {
    ArrayList<TaxRateData> data = new ArrayList<>();
    String success = "";

    public ArrayList<TaxRateData> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}

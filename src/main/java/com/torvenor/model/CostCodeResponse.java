/*
 * Wraps a list of CodeCostData, which starts empty and is returned as is by getData, together with
 * a success string.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CostCodeResponse implements Serializable {
    ArrayList<CodeCostData> data = new ArrayList<>();
    String success = "";

    public ArrayList<CodeCostData> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}

/*
 * Holds a list of PermitData and a success string; the list starts empty and getData returns the
 * field itself, so changes to it stick.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PermitResponse implements Serializable {
    ArrayList<PermitData> data = new ArrayList<>();
    String success = "";

    public ArrayList<PermitData> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}

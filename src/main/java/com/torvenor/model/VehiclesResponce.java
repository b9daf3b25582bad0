/*
 * Holds a list of VehiclesData with message and success text; every field starts non-null and has
 * a getter only.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VehiclesResponce implements Serializable {
    ArrayList<VehiclesData> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<VehiclesData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

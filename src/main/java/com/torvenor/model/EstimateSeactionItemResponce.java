/*
 * Holds a list of EstimateItemsData, which starts empty, with message and success strings. It has
 * no setters, so changes go through its package-private fields.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EstimateSeactionItemResponce implements Serializable {
    ArrayList<EstimateItemsData> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<EstimateItemsData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

/*
 * Holds a reply of CalenderEvent entries plus a CollectionsEvent, message and success text.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CalenderEventResponce implements Serializable {
    CollectionsEvent collections;
    /**
     * Starts as an empty list, so getData returns it without a null fallback; collections has no
     * default and may be null.
     */
    ArrayList<CalenderEvent> data = new ArrayList<>();
    String message = "";
    String success = "";

    public CollectionsEvent getCollections() {
        return collections;
    }

    public ArrayList<CalenderEvent> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

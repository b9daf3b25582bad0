/*
 * Wraps a list of tags with a message and a success string. There are no setters, and the list
 * starts empty rather than null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TagResponce implements Serializable {
    ArrayList<TagData> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<TagData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

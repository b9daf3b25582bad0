/*
 * Wraps a list of tag categories and a success string. Neither has a setter, and they start as an
 * empty list and an empty string.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TagCategoryResponce implements Serializable {
    ArrayList<TagCategoryData> data = new ArrayList<>();
    String success = "";

    public ArrayList<TagCategoryData> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}

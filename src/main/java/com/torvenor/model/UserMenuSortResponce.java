/*
 * Holds a reply carrying a list of Modules plus message and success text; every field starts
 * non-null and has a getter only.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserMenuSortResponce implements Serializable {
    ArrayList<Modules> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<Modules> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

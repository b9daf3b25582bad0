/*
 * Read-only holder for one reply's Groups list and success string, both starting as empty values
 * rather than null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupsResponse implements Serializable {
    ArrayList<Groups> data = new ArrayList<>();
    String success = "";

    public ArrayList<Groups> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}

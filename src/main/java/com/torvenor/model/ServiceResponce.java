/*
 * Read-only reply wrapper: a list of ServiceData that starts empty, plus message and success
 * texts, with getters only.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceResponce implements Serializable {
    ArrayList<ServiceData> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<ServiceData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

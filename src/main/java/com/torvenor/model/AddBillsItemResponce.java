/*
 * Reply to adding bill items: success and message as strings, plus the resulting BillsItem list,
 * which starts empty and has no setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddBillsItemResponce implements Serializable {
    ArrayList<BillsItem> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<BillsItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

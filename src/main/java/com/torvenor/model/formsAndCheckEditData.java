/*
 * Bundles one editable form: a JsonObject payload that stays null until setData, a name and a type
 * that start empty and can only be written from outside, and a list of Android Views that starts
 * empty and is replaced whole by setViewList.
 */
package com.torvenor.model;

import android.view.View;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class formsAndCheckEditData implements Serializable {
    JsonObject data;
    String name = "";
    String type = "";
    ArrayList<View> viewList = new ArrayList<>();

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<View> getViewList() {
        return viewList;
    }

    public void setViewList(ArrayList<View> viewList) {
        this.viewList = viewList;
    }
}

/*
 * Holds a custom-field reply: the decoded field list, its id, a raw JSON form object, and the
 * success and message strings. It has only getters, so its values can be set only from this
 * package, by reflection or by deserialization.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class CustomFieldsResponse implements Serializable {
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    /**
     * Has no initializer, so it stays null until assigned, unlike the fields around it.
     */
    JsonObject form_array;
    String message = "";
    String success = "";

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

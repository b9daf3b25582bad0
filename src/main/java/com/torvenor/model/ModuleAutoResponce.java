/*
 * Holds success, message and increment flag as strings, plus the last primary id as an int, each
 * with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the module auto number request: the last number used for a module.
 */
public class ModuleAutoResponce implements Serializable {
    String success = "";
    String message = "";
    String need_to_increment = "";
    /**
     * The field is a primitive int, so it reads 0 until set, and an unset id looks the same as a
     * real 0.
     */
    int last_primary_id;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNeed_to_increment() {
        return need_to_increment;
    }

    public void setNeed_to_increment(String need_to_increment) {
        this.need_to_increment = need_to_increment;
    }

    public int getLast_primary_id() {
        return last_primary_id;
    }

    public void setLast_primary_id(int last_primary_id) {
        this.last_primary_id = last_primary_id;
    }
}

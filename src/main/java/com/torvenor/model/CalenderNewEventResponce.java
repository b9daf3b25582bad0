package com.torvenor.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * Reply of saving a calendar event. data is the stored event as an object, or an array when
 * nothing was stored.
 */
public class CalenderNewEventResponce implements Serializable {
    String success = "";
    String message = "";
    JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}

/*
 * Carries a success string and a message, both empty until set, each with a getter and setter.
 * success is text rather than a boolean, so callers compare strings.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of add_safety_topic.
 */
public class TopicNameNewResponce implements Serializable {
    String success = "";
    String message = "";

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
}

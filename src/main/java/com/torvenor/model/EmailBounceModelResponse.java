/*
 * Holds a bounce check reply: an outer wrapper with one Data object, which carries two strings,
 * the bounce status and its message. A caller reads getData() and then the two getters on Data.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply telling whether mail to the user's address bounced.
 */
public class EmailBounceModelResponse implements Serializable {
    /**
     * Has no initializer, so getData() returns null until setData is called, while the two strings
     * inside Data start empty.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        String email_bounce_status = "";
        String bounce_message = "";

        public String getEmail_bounce_status() {
            return email_bounce_status;
        }

        public void setEmail_bounce_status(String email_bounce_status) {
            this.email_bounce_status = email_bounce_status;
        }

        public String getBounce_message() {
            return bounce_message;
        }

        public void setBounce_message(String bounce_message) {
            this.bounce_message = bounce_message;
        }
    }
}

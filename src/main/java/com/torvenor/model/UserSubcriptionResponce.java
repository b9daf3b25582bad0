/*
 * Carries a success flag and a subscription URL, both as text, with plain getters and setters.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of get_user_subscription_url.
 */
public class UserSubcriptionResponce implements Serializable {
    /**
     * Both fields start as empty strings rather than null, so the getters return "" until a value
     * is set.
     */
    String success = "";
    String user_subscription_url = "";

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getUser_subscription_url() {
        return user_subscription_url;
    }

    public void setUser_subscription_url(String user_subscription_url) {
        this.user_subscription_url = user_subscription_url;
    }
}

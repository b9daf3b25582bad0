/*
 * Holds one linked account's user id, company name and auth token as strings, each starting empty;
 * AccountResponseModel keeps a list of these.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * An account linked to the login.
 */
public class AccountModel implements Serializable {
    String user_id = "";
    String company_name = "";
    /**
     * An account whose token was never set reads back as an empty string, not null.
     */
    String auth_token = "";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }
}

package com.torvenor.utility;

import java.io.Serializable;

/**
 * The stored login: data is the login reply (LoginUserData) as Gson JSON, email and password the
 * remembered credentials. ConstantData keeps one in LOGIN_PREF_DATA and saves it to preferences.
 */
public class CommonUserPrefrance implements Serializable {
    public String data = "";
    public String email = "";
    public String password = "";
}

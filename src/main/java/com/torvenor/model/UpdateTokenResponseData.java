/*
 * Wraps a success string and a token id, both empty by default and read-only here.
 */
package com.torvenor.model;

import java.io.Serializable;

public class UpdateTokenResponseData implements Serializable {
    String success = "";
    String token_id = "";

    public String getSuccess() {
        return success;
    }

    public String getToken_id() {
        return token_id;
    }
}

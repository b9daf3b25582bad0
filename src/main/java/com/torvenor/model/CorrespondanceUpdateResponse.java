/*
 * Holds one CorrespondenceData with message and success strings, all read-only. data starts null,
 * so getData can return null.
 */
package com.torvenor.model;

import java.io.Serializable;

public class CorrespondanceUpdateResponse implements Serializable {
    CorrespondenceData data;
    String message = "";
    String success = "";

    public CorrespondenceData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}

/*
 * Wraps one topic record, null until set, and a success string, both read-only.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TopicDetails implements Serializable {
    TopicNameData data;
    String success = "";

    public TopicNameData getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}

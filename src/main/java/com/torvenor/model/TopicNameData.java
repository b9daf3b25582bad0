/*
 * Holds a topic's id, title and note as strings, plus an expanded flag.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TopicNameData implements Serializable {
    /**
     * Starts false. It is the only real boolean here, so it can be toggled without parsing text.
     */
    boolean expanded;
    String note = "";
    String title = "";
    String topic_id = "";

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}

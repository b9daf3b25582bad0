/*
 * Wraps a list of topics that starts empty and has no setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicNameResponce implements Serializable {
    ArrayList<TopicNameData> data = new ArrayList<>();

    public ArrayList<TopicNameData> getData() {
        return data;
    }
}

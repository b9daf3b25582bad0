package com.torvenor.model;

import java.io.Serializable;

/**
 * One check list section of a to-do preview.
 */
public class TodoListObj implements Serializable {
    CheckListSection item;

    public CheckListSection getItem() {
        return item;
    }

    public void setItem(CheckListSection item) {
        this.item = item;
    }
}

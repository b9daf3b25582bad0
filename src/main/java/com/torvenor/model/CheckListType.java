package com.torvenor.model;

/**
 * A row of a to-do check list: a section or a check list item.
 */
public interface CheckListType {
    int getType();
}

/*
 * Pairs a column name with an int size. size defaults to 0 and column to "", and the setters store
 * values without any range check.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * The width of a report column.
 */
public class ColumnWidth implements Serializable {
    String column = "";
    int size;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

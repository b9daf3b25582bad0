/*
 * Holds one row for NotesTableAdapter: a table code choosing which view is shown, that table's
 * entries, and a write-access flag that starts false and is passed to the view with the entries.
 */
package com.torvenor.ui.activity.projects.notes;

import java.util.ArrayList;

public class NotesTableData {
    int position;
    /**
     * setData stores the given list itself, replacing this empty default.
     */
    ArrayList<NotesTablePositionHandler> data = new ArrayList<>();
    boolean isWriteAccess = false;

    public boolean isWriteAccess() {
        return isWriteAccess;
    }

    public void setWriteAccess(boolean writeAccess) {
        isWriteAccess = writeAccess;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<NotesTablePositionHandler> getData() {
        return data;
    }

    public void setData(ArrayList<NotesTablePositionHandler> data) {
        this.data = data;
    }
}

/*
 * Names the codes 0–10 that NotesTableAdapter's switch maps, in this same order, to its eleven
 * table views.
 */
package com.torvenor.ui.activity.projects.notes;

public interface NotesTablePositionHandler {
    int getPosition();

    int CORRESPONDENCE = 0;
    int DAILY_LOGS = 1;
    int FORM = 2;
    int INSPECTIONS = 3;
    int NOTES = 4;
    int PERMITS = 5;
    int PUNCH_LIST = 6;
    int SAFETY = 7;
    int SERVICE_TICKETS = 8;
    int TODO = 9;
    int DOCUMENT_WRITER = 10;

}

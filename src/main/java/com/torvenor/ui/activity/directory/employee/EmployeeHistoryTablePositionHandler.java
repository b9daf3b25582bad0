/*
 * Fixes integer category codes 0 to 6 for employee history tables and declares a position getter.
 */
package com.torvenor.ui.activity.directory.employee;

public interface EmployeeHistoryTablePositionHandler {
    int INCIDENT = 0;
    int WRITE_UPS = 1;
    int SAFETY_MEETING = 2;
    int PROJECT = 3;
    int TIME_CARD = 4;
    int DOCUMENT_WRITER = 5;
    int EMAILS = 6;

    int getEmployeeHistoryPosition();
}

/*
 * Names the integer table codes and requires implementers to report one through getPosition; the
 * financial adapter's switch handles codes 0–9 only.
 */
package com.torvenor.ui.activity.projects.financial;

public interface FinancialTablePositionHandler {
    int getPosition();

    int BILLS = 0;
    int CHANGE_ORDER = 1;
    int ESTIMATE = 2;
    int EXPENSES = 3;
    int INVOICE = 4;
    int PAYMENTS = 5;
    int PURCHASE_ORDER = 6;
    int SUB_CONTRCTS = 7;
    int WORK_ORDER = 8;
    int TIME_CARD = 9;
    int SERVICE_TICKET = 10;
    int DOCUMENT_WRITER = 12;
    int TODOS = 11;

}

/*
 * Fixes a code from 0 to 8 for each kind of customer history table; the adapter uses these codes
 * as view types and as switch cases.
 */
package com.torvenor.ui.activity.directory.customer;

public interface CustomerHistoryTablePositionHandler {
    int ESTIMATE = 0;
    int INVOICE = 1;
    int PAYMENTS = 2;
    int PROJECT = 3;
    int Opportunity = 4;
    int SERVICE_TICKET = 5;
    int TODOS = 6;
    int DOCUMENT_WRITER = 7;
    int EMAILS = 8;

    int getHistoryPosition();
}

/*
 * Codes 0 to 7 naming each vendor history table; the adapter uses them as row view types.
 */
package com.torvenor.ui.activity.directory.vendor;

public interface VendorHistoryTablePositionHandler {
    int EXPENSE = 0;
    int BILL = 1;
    int PURCHASE_ORDER = 2;
    int BILL_PAYMENT = 3;
    int SUB_CONTRACT = 4;
    int PROJECT = 5;
    int DOCUMENT_WRITER = 6;
    int EMAILS = 7;

    int getVendorHistoryPosition();
}

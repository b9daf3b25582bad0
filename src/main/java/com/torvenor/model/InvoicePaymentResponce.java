/*
 * Carries the payments of an invoice with its total, success flag and a payment link, all as text;
 * the fields default to empty values and have no setters.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoicePaymentResponce implements Serializable {
    ArrayList<InvoicePayment> data = new ArrayList<>();
    String invoice_total = "";
    String success = "";
    String wepay_payment_link = "";

    public ArrayList<InvoicePayment> getData() {
        return data;
    }

    public String getInvoice_total() {
        return invoice_total;
    }

    public String getSuccess() {
        return success;
    }

    public String getWepay_payment_link() {
        return wepay_payment_link;
    }
}

/*
 * Holds one linked bill's id, dates and amounts as strings, plus its payments list, which defaults
 * to empty, not null.
 */
package com.torvenor.model

import com.torvenor.model.InvoicePayment

data class SCLinkBillModel(
    val bill_id: String? = "",
    val total: String = "",
    val company_bill_id: String = "",
    val order_date: String = "",
    val due_date: String  = "",
    val bill_payment: String  = "",
    val due_balance: String  = "",
    val bill_payments: ArrayList<InvoicePayment>? =
        ArrayList<InvoicePayment>()
)

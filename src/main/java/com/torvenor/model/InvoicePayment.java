/*
 * Holds one payment record as text fields, each starting as an empty string. Each field is read or
 * replaced through a plain getter and setter, with no checks or conversion. The class also answers
 * the vendor history table's position query with a fixed value, so a payment can share that table
 * with other row types that implement the same interface. Because the class is Serializable, all
 * these fields are written out when an instance is serialized.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;

import java.io.Serializable;

/**
 * Every field is package-private, so other classes in com.torvenor.model can read or write a field
 * directly without going through its accessors.
 */
public class InvoicePayment implements Serializable, VendorHistoryTablePositionHandler {
	String company_invoice_id = "";
	String invoice_id = "";
	String payment_type_name = "";
	String payment_notes = "";
	String approval_status_name = "";
	String approval_status_key = "";
	/**
	 * amount and total are kept as text; nothing here parses them or relates one to the other. The
	 * empty default is not a number, so callers doing arithmetic must handle it.
	 */
	String amount = "";
	String payment_date = "";
	String payment_id = "";
	String company_bill_id = "";
	String quickbook_credit_account_id = "";
	String credit_account_name = "";
	String posted_by = "";
	/**
	 * payment_date_use_qb is stored apart from payment_date, and setting one never updates the
	 * other.
	 */
	String payment_date_use_qb = "";
	String bill_credit_account_id = "";
	/**
	 * bill_id, company_bill_id and bill_credit_account_id are independent strings; callers must
	 * keep them consistent.
	 */
	String bill_id = "";
	String come_from = "";
	String total = "";



	public String getApproval_status_name() {
		return approval_status_name;
	}

	/**
	 * Stores the argument as given, null included, and after that the getter returns null instead
	 * of the empty default; the same holds for every setter in this class.
	 */
	public void setApproval_status_name(String approval_status_name) {
		this.approval_status_name = approval_status_name;
	}

	public String getApproval_status_key() {
		return approval_status_key;
	}

	public void setApproval_status_key(String approval_status_key) {
		this.approval_status_key = approval_status_key;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getCompany_invoice_id() {
		return company_invoice_id;
	}

	public void setCompany_invoice_id(String company_invoice_id) {
		this.company_invoice_id = company_invoice_id;
	}

	public String getCompany_bill_id() {
		return company_bill_id;
	}

	public void setCompany_bill_id(String company_bill_id) {
		this.company_bill_id = company_bill_id;
	}

	public String getQuickbook_credit_account_id() {
		return quickbook_credit_account_id;
	}

	public void setQuickbook_credit_account_id(String quickbook_credit_account_id) {
		this.quickbook_credit_account_id = quickbook_credit_account_id;
	}

	public String getCredit_account_name() {
		return credit_account_name;
	}

	public void setCredit_account_name(String credit_account_name) {
		this.credit_account_name = credit_account_name;
	}

	public String getPosted_by() {
		return posted_by;
	}

	public void setPosted_by(String posted_by) {
		this.posted_by = posted_by;
	}

	public String getPayment_date_use_qb() {
		return payment_date_use_qb;
	}

	public void setPayment_date_use_qb(String payment_date_use_qb) {
		this.payment_date_use_qb = payment_date_use_qb;
	}

	public String getBill_credit_account_id() {
		return bill_credit_account_id;
	}

	public void setBill_credit_account_id(String bill_credit_account_id) {
		this.bill_credit_account_id = bill_credit_account_id;
	}

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getCome_from() {
		return come_from;
	}

	public void setCome_from(String come_from) {
		this.come_from = come_from;
	}

	public String getInvoice_id() {
		return invoice_id;
	}

	public void setInvoice_id(String invoice_id) {
		this.invoice_id = invoice_id;
	}

	public String getPayment_type_name() {
		return payment_type_name;
	}

	public void setPayment_type_name(String payment_type_name) {
		this.payment_type_name = payment_type_name;
	}

	public String getPayment_notes() {
		return payment_notes;
	}

	public void setPayment_notes(String payment_notes) {
		this.payment_notes = payment_notes;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayment_date() {
		return payment_date;
	}

	public void setPayment_date(String payment_date) {
		this.payment_date = payment_date;
	}

	public String getPayment_id() {
		return payment_id;
	}

	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	@Override
	public int getVendorHistoryPosition() {
		return 3;
	}
}

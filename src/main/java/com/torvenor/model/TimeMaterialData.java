/*
 * Groups five lists of records: purchase orders, expenses, change orders, time cards and bills.
 * Each starts as an empty list. The getters hand out the live lists, so a caller that adds or
 * removes items changes this object directly. The setters replace a list wholesale and can put
 * null where an empty list was.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The records of a project a time and material invoice can bill.
 */
public class TimeMaterialData implements Serializable {
    ArrayList<PurchaseOrderData> purchase_orders = new ArrayList<>();
    ArrayList<ExpenseData> expense = new ArrayList<>();
    ArrayList<ChangeOrderData> change_orders = new ArrayList<>();
    ArrayList<TimeCardData> timecards = new ArrayList<>();
    ArrayList<BillsItem> bills = new ArrayList<>();

    public ArrayList<PurchaseOrderData> getPurchase_orders() {
        return purchase_orders;
    }

    /**
     * Accepts null. After that getPurchase_orders returns null, since no getter here guards
     * against it; the same holds for the other setters.
     */
    public void setPurchase_orders(ArrayList<PurchaseOrderData> purchase_orders) {
        this.purchase_orders = purchase_orders;
    }

    public ArrayList<ExpenseData> getExpense() {
        return expense;
    }

    public void setExpense(ArrayList<ExpenseData> expense) {
        this.expense = expense;
    }

    public ArrayList<ChangeOrderData> getChange_orders() {
        return change_orders;
    }

    public void setChange_orders(ArrayList<ChangeOrderData> change_orders) {
        this.change_orders = change_orders;
    }

    public ArrayList<TimeCardData> getTimecards() {
        return timecards;
    }

    public void setTimecards(ArrayList<TimeCardData> timecards) {
        this.timecards = timecards;
    }

    public ArrayList<BillsItem> getBills() {
        return bills;
    }

    public void setBills(ArrayList<BillsItem> bills) {
        this.bills = bills;
    }
}

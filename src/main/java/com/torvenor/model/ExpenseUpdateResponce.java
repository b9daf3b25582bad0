/*
 * Carries a status string, a message and one ExpenseData record; both strings default to empty.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of saving or reading one expense.
 */
public class ExpenseUpdateResponce implements Serializable {
    String success = "";
    String message = "";
    ExpenseData data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike the list getters of the other replies here, this returns null when no record was set,
     * so check it before use.
     */
    public ExpenseData getData() {
        return data;
    }

    public void setData(ExpenseData data) {
        this.data = data;
    }
}

/*
 * Holds a reply made of a list of type entries, four account id strings, a message, a success
 * string and an options map. The map's values are Gson JsonElement trees, so each option can be an
 * object, array, primitive or JSON null without a fixed class, and readers must check the element
 * kind before reading it.
 */
package com.torvenor.model;

import com.google.gson.JsonElement;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ProjectTypeResponce implements Serializable {
    String bill_account_id = "";
    String bill_payment_account_id = "";
    ArrayList<TypeData> data = new ArrayList<>();
    String deposit_account_id = "";
    String expense_credit_account_id = "";
    String message = "";
    /**
     * This field has no initializer, unlike the other fields, so getQb_options returns null until
     * something sets it.
     */
    Map<String, JsonElement> qb_options;
    String success = "";

    public String getBill_account_id() {
        return bill_account_id;
    }

    public String getBill_payment_account_id() {
        return bill_payment_account_id;
    }

    public ArrayList<TypeData> getData() {
        return data;
    }

    public String getDeposit_account_id() {
        return deposit_account_id;
    }

    public String getExpense_credit_account_id() {
        return expense_credit_account_id;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, JsonElement> getQb_options() {
        return qb_options;
    }

    public String getSuccess() {
        return success;
    }
}

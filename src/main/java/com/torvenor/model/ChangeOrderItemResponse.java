/*
 * Carries a list of change order items together with message, success, date format and other
 * status strings, where every string field starts as "" and getData never returns null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeOrderItemResponse implements Serializable
{
    /**
     * Has no initializer, so it stays null until set; getData covers that case.
     */
    ArrayList<ChangeOrderItemsData> data;

    public ArrayList<ChangeOrderItemsData> getData() {
        // The empty list made for a null field is new on each call and is not stored, so adding to
        // it does not change this response.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ChangeOrderItemsData> data) {
        this.data = data;
    }

    String company_date_format = "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    private String message = "";
    private String subscription_flag = "";
    private String is_expire = "";
    private String extra_type = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubscription_flag() {
        return subscription_flag;
    }

    public void setSubscription_flag(String subscription_flag) {
        this.subscription_flag = subscription_flag;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public String getExtra_type() {
        return extra_type;
    }

    public void setExtra_type(String extra_type) {
        this.extra_type = extra_type;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Declared after their accessors, which Java allows; like the other strings, they start as "".
     */
    private String success = "";
    private String item_id = "";

     /**
      * Package-private rather than private like its neighbours, so same-package code can set it
      * without the setter.
      */
     String reference_item_id = "";

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }
}

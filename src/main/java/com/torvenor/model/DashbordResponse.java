/*
 * Wraps a dashboard reply: status text in success and message, version and subscription flags, an
 * upgrade message, a company date format, a GlobalProject and the DashBoardData body. Only
 * accessors are present; the String fields start as "", while global_project and data start as
 * null until set.
 */
package com.torvenor.model;

import java.io.Serializable;

public class DashbordResponse implements Serializable {
    String success= "";
    String message= "";

    String is_old_version= "";
    String subscription_flag= "";
    String upgrade_message= "";
    /**
     * Kept as given text; nothing here checks that it is a usable date pattern.
     */
    String company_date_format= "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public String getUpgrade_message() {
        return upgrade_message;
    }

    public void setUpgrade_message(String upgrade_message) {
        this.upgrade_message = upgrade_message;
    }


    public String getIs_old_version() {
        return is_old_version;
    }

    public void setIs_old_version(String is_old_version) {
        this.is_old_version = is_old_version;
    }

    GlobalProject global_project;

    public GlobalProject getGlobal_project() {
        return global_project;
    }

    public void setGlobal_project(GlobalProject global_project) {
        this.global_project = global_project;
    }


    public String getSubscription_flag() {
        return subscription_flag;
    }

    public void setSubscription_flag(String subscription_flag) {
        this.subscription_flag = subscription_flag;
    }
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
     * Null until setData runs, so getData can return null even when success has been set; check it
     * before reading the body.
     */
    DashBoardData data;

    public DashBoardData getData() {
        return data;
    }

    public void setData(DashBoardData data) {
        this.data = data;
    }
}

/*
 * Holds one user's profile, company, billing ids, default choices and permission flags as
 * fifty-one string fields, all empty by default. Every flag is text, so callers compare string
 * values instead of testing booleans. Eight fields have setters: default vehicle, email signature,
 * dashboard widget flag, language, password, phone list option, project selection and the
 * refer-to-others flag. Several accessors drop the get prefix: isAdminUser, is_annual and
 * is_expired return strings, and is_main_admin_user and is_primary_user return the same fields as
 * their getIs_ counterparts.
 */
package com.torvenor.model;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * The only camel-case field. It is read through isAdminUser, which returns this string, not a
     * boolean.
     */
    String adminUser = "";
    String allow_delete_module_items = "";
    String allow_update_other_emp_timecards = "";
    String app_access = "";
    String cell = "";
    String chargebee_customer_id = "";
    String company_id = "";
    String company_name = "";
    String cost_code_csi_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String default_expense_account = "";
    String default_expense_account_name = "";
    String default_safety_service = "";
    String default_safety_service_name = "";
    /**
     * Set on its own by setDefault_vehicle; default_vehicle_name has no setter and keeps whatever
     * value it already held.
     */
    String default_vehicle = "";
    String default_vehicle_name = "";
    String demo_mode = "";
    String display_name = "";
    String email = "";
    String email_signature = "";
    String enable_default_cost_code = "";
    String first_name = "";
    String group_id = "";
    String has_rated_android = "";
    /**
     * Has a setter but no getter, so this class offers no way to read it back.
     */
    String has_updated_dashboard_widgets = "";
    String image = "";
    String is_annual = "";
    String is_expired = "";
    String is_main_admin_user = "";
    String is_primary_user = "";
    String language = "";
    String last_name = "";
    String login_2fa = "";
    String paddle_customer_id = "";
    String paddle_subscription_id = "";
    String password = "";
    String phone = "";
    String phone_list_option = "";
    String popup_schedule_training = "";
    String project_selection = "";
    String redirect_to_timecard = "";
    String refer_app_to_others = "";
    String role_id = "";
    String subscription_status = "";
    String timezone_utc_tz_id = "";
    String title = "";
    String track_gps_location = "";
    String user_id = "";
    String user_subscription = "";
    /**
     * Last of the fifty-one fields; none has a null initializer, so each starts as an empty
     * string.
     */
    String username = "";

    /**
     * Despite the is prefix, this returns the adminUser string; compare its text rather than
     * treating it as a boolean.
     */
    public String isAdminUser() {
        return adminUser;
    }

    public String getAllow_delete_module_items() {
        return allow_delete_module_items;
    }

    public String getAllow_update_other_emp_timecards() {
        return allow_update_other_emp_timecards;
    }

    public String getApp_access() {
        return app_access;
    }

    public String getCell() {
        return cell;
    }

    public String getChargebee_customer_id() {
        return chargebee_customer_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public String getDefault_expense_account() {
        return default_expense_account;
    }

    public String getDefault_expense_account_name() {
        return default_expense_account_name;
    }

    public String getDefault_safety_service() {
        return default_safety_service;
    }

    public String getDefault_safety_service_name() {
        return default_safety_service_name;
    }

    public String getDefault_vehicle() {
        return default_vehicle;
    }

    public void setDefault_vehicle(String default_vehicle) {
        this.default_vehicle = default_vehicle;
    }

    public String getDefault_vehicle_name() {
        return default_vehicle_name;
    }

    public String getDemo_mode() {
        return demo_mode;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_signature() {
        return email_signature;
    }

    public void setEmail_signature(String email_signature) {
        this.email_signature = email_signature;
    }

    public String getEnable_default_cost_code() {
        return enable_default_cost_code;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getHas_rated_android() {
        return has_rated_android;
    }

    public void setHas_updated_dashboard_widgets(String has_updated_dashboard_widgets) {
        this.has_updated_dashboard_widgets = has_updated_dashboard_widgets;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns is_annual as a string; there is no getIs_annual accessor.
     */
    public String is_annual() {
        return is_annual;
    }

    /**
     * Returns is_expired as a string; there is no getIs_expired accessor.
     */
    public String is_expired() {
        return is_expired;
    }

    public String getIs_main_admin_user() {
        return is_main_admin_user;
    }

    /**
     * Returns the same field as getIs_main_admin_user, so the two always agree.
     */
    public String is_main_admin_user() {
        return is_main_admin_user;
    }

    public String getIs_primary_user() {
        return is_primary_user;
    }

    /**
     * Returns the same field as getIs_primary_user, so the two always agree.
     */
    public String is_primary_user() {
        return is_primary_user;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Replaces the stored language string as given; no check is made on its value.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLogin_2fa() {
        return login_2fa;
    }

    public String getPaddle_customer_id() {
        return paddle_customer_id;
    }

    public String getPaddle_subscription_id() {
        return paddle_subscription_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_list_option() {
        return phone_list_option;
    }

    public void setPhone_list_option(String phone_list_option) {
        this.phone_list_option = phone_list_option;
    }

    public String getPopup_schedule_training() {
        return popup_schedule_training;
    }

    public String getProject_selection() {
        return project_selection;
    }

    public void setProject_selection(String project_selection) {
        this.project_selection = project_selection;
    }

    public String getRedirect_to_timecard() {
        return redirect_to_timecard;
    }

    public String getRefer_app_to_others() {
        return refer_app_to_others;
    }

    public void setRefer_app_to_others(String refer_app_to_others) {
        this.refer_app_to_others = refer_app_to_others;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getSubscription_status() {
        return subscription_status;
    }

    public String getTimezone_utc_tz_id() {
        return timezone_utc_tz_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTrack_gps_location() {
        return track_gps_location;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_subscription() {
        return user_subscription;
    }

    public String getUsername() {
        return username;
    }
}

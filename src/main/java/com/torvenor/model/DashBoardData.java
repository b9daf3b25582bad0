/*
 * Carries the dashboard's content as plain values: message texts, licence counts, widget and popup
 * flags, a running time card, a module list and weather data. Each getter returns its field as
 * stored and each setter replaces it with no check or conversion, so the class holds no logic and
 * no rule links one field to another. Text fields start as empty strings, while running_timecard,
 * modules and weather start as null and stay null until their setter is called.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * load with InvalidClassException. Writing this object also throws NotSerializableException if a
 * non-null TimeCardData, ModuleData or WeatherData value held here is not itself Serializable.
 */
public class DashBoardData implements Serializable {

    /**
     * These text fields start as "", so a getter returns an empty string rather than null until a
     * setter runs; passing null to a setter does store null, and later reads then return null.
     */
    String company_note = "";
    String admin_message = "";
    String login_screen_message = "";
    String licence_purchased = "";

    /**
     * Null by default, and nothing here supplies an empty time card, so callers must check for
     * null before reading it.
     */
    TimeCardData running_timecard;


    /**
     * Flags here are Strings rather than booleans, so a check must compare the text, and the
     * caller must decide how to treat the empty default.
     */
    String has_my_timecard_rights = "";
    public String getHas_my_timecard_rights() {
        return has_my_timecard_rights;
    }

    public void setHas_my_timecard_rights(String has_my_timecard_rights) {
        this.has_my_timecard_rights = has_my_timecard_rights;
    }
    public TimeCardData getRunning_timecard() {
        return running_timecard;
    }

    public void setRunning_timecard(TimeCardData running_timecard) {
        this.running_timecard = running_timecard;
    }


    String dashboard_shortcuts = "";
    String weekly_total_time = "";
    public String getDashboard_shortcuts() {
        return dashboard_shortcuts;
    }

    public void setDashboard_shortcuts(String dashboard_shortcuts) {
        this.dashboard_shortcuts = dashboard_shortcuts;
    }


    public String getWeekly_total_time() {
        return weekly_total_time;
    }

    public void setWeekly_total_time(String weekly_total_time) {
        this.weekly_total_time = weekly_total_time;
    }

    String popup_release_notes = "";

    public String getPopup_release_notes() {
        return popup_release_notes;
    }

    public void setPopup_release_notes(String popup_release_notes) {
        this.popup_release_notes = popup_release_notes;
    }

    String weather_summary_flag = "";

    public String getWeather_summary_flag() {
        return weather_summary_flag;
    }

    public void setWeather_summary_flag(String weather_summary_flag) {
        this.weather_summary_flag = weather_summary_flag;
    }

    String popup_schedule_training = "";

    public String getPopup_schedule_training() {
        return popup_schedule_training;
    }

    public void setPopup_schedule_training(String popup_schedule_training) {
        this.popup_schedule_training = popup_schedule_training;
    }

    String weather_summary = "";

    public String getWeather_summary() {
        return weather_summary;
    }

    public void setWeather_summary(String weather_summary) {
        this.weather_summary = weather_summary;
    }



    String licence_available = "";
    String global_search_flag = "";
    /**
     * Null until setModules runs; getModules returns this same list object, not a copy, so a
     * caller who adds to or removes from it changes this object's contents.
     */
    ArrayList<ModuleData> modules;

    public String getAdmin_message() {
        return admin_message;
    }

    public void setAdmin_message(String admin_message) {
        this.admin_message = admin_message;
    }

    String update_release_flag = "";

    public String getUpdate_release_flag() {
        return update_release_flag;
    }

    public void setUpdate_release_flag(String update_release_flag) {
        this.update_release_flag = update_release_flag;
    }


    public String getLogin_screen_message() {
        return login_screen_message;
    }

    public void setLogin_screen_message(String login_screen_message) {
        this.login_screen_message = login_screen_message;
    }

    public ArrayList<ModuleData> getModules() {
        return modules;
    }

    public void setModules(ArrayList<ModuleData> modules) {
        this.modules = modules;
    }

    public String getCompany_note() {
        return company_note;
    }

    public void setCompany_note(String company_note) {
        this.company_note = company_note;
    }

    public String getLicence_purchased() {
        return licence_purchased;
    }

    public void setLicence_purchased(String licence_purchased) {
        this.licence_purchased = licence_purchased;
    }

    public String getLicence_available() {
        return licence_available;
    }

    public void setLicence_available(String licence_available) {
        this.licence_available = licence_available;
    }

    String icon = "";

    String is_weather_widget_show = "";
    public String getIs_weather_widget_show() {
        return is_weather_widget_show;
    }

    public void setIs_weather_widget_show(String is_weather_widget_show) {
        this.is_weather_widget_show = is_weather_widget_show;
    }


    String is_corporate_note_widget_show = "";
    public String getIs_corporate_note_widget_show() {
        return is_corporate_note_widget_show;
    }

    public void setIs_corporate_note_widget_show(String is_corporate_note_widget_show) {
        this.is_corporate_note_widget_show = is_corporate_note_widget_show;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    WeatherData weather;

    public WeatherData getWeather() {
        return weather;
    }

    public void setWeather(WeatherData weather) {
        this.weather = weather;
    }
    /**
     * is_expired and subscription_expire_message are set separately, and nothing here keeps the
     * message consistent with the flag.
     */
    String is_expired= "";
    String subscription_expire_message= "";

    public String getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(String is_expired) {
        this.is_expired = is_expired;
    }

    public String getSubscription_expire_message() {
        return subscription_expire_message;
    }

    public void setSubscription_expire_message(String subscription_expire_message) {
        this.subscription_expire_message = subscription_expire_message;
    }
    public String getGlobal_search_flag() {
        return global_search_flag;
    }

    public void setGlobal_search_flag(String global_search_flag) {
        this.global_search_flag = global_search_flag;
    }
}

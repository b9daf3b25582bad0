/*
 * Holds the nine text values of a time card action, such as injury answers, notes and ticket or
 * log options, each starting as an empty string rather than null. Every setter returns the same
 * instance, so values can be chained onto one object, for example new
 * TimeCardDataHandler().setAction(a).setTask_note(n). Nothing checks the values: a setter stores
 * null as given, and a getter then returns that null instead of the empty default.
 */
package com.torvenor.ui.activity.time_card;

public class TimeCardDataHandler {
    /**
     * Getters on an untouched instance return "" for every field, so callers can compare or
     * concatenate without a null check.
     */
    private String action="";
    private String any_injuries="";
    private String injury_notes = "";
    private String need_revise_time = "";
    private String verify_time_confirm_text = "";
    private String task_note = "";
    private String close_service_ticket = "";
    private String create_daily_log = "";
    private String toggle_notify_customer = "";

    public String getAction() {
        return action;
    }

    /**
     * Returning this lets the next setter be called on the result; it does not copy the object.
     */
    public TimeCardDataHandler setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAny_injuries() {
        return any_injuries;
    }

    public TimeCardDataHandler setAny_injuries(String any_injuries) {
        this.any_injuries = any_injuries;
        return this;
    }

    public String getInjury_notes() {
        return injury_notes;
    }

    public TimeCardDataHandler setInjury_notes(String injury_notes) {
        this.injury_notes = injury_notes;
        return this;
    }

    public String getNeed_revise_time() {
        return need_revise_time;
    }

    public TimeCardDataHandler setNeed_revise_time(String need_revise_time) {
        this.need_revise_time = need_revise_time;
        return this;
    }

    public String getVerify_time_confirm_text() {
        return verify_time_confirm_text;
    }

    public TimeCardDataHandler setVerify_time_confirm_text(String verify_time_confirm_text) {
        this.verify_time_confirm_text = verify_time_confirm_text;
        return this;
    }

    public String getTask_note() {
        return task_note;
    }

    public TimeCardDataHandler setTask_note(String task_note) {
        this.task_note = task_note;
        return this;
    }

    public String getClose_service_ticket() {
        return close_service_ticket;
    }

    public TimeCardDataHandler setClose_service_ticket(String close_service_ticket) {
        this.close_service_ticket = close_service_ticket;
        return this;
    }

    public String getCreate_daily_log() {
        return create_daily_log;
    }

    public TimeCardDataHandler setCreate_daily_log(String create_daily_log) {
        this.create_daily_log = create_daily_log;
        return this;
    }

    public String getToggle_notify_customer() {
        return toggle_notify_customer;
    }

    public TimeCardDataHandler setToggle_notify_customer(String toggle_notify_customer) {
        this.toggle_notify_customer = toggle_notify_customer;
        return this;
    }
}

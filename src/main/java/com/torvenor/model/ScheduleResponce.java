/*
 * Carries one schedule task as plain string fields, each with a getter and a setter and each
 * starting as an empty string, so a new instance returns "" rather than null from every getter.
 * Each accessor touches only its own field, and the main_* fields are stored beside the task's own
 * values rather than derived from them.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A schedule task, with the fields of the project (main_*) it belongs to.
 */
public class ScheduleResponce implements Serializable {
    /**
     * id and scheduleid are two separate text fields; nothing here links them or checks that
     * either is set.
     */
    String id = "";
    String scheduleid = "";
    /**
     * type is free text, and the class accepts any value, the empty default included.
     */
    String type = "";
    /**
     * Each task field has a main_* counterpart (task_name and main_task_name, progress and
     * main_project_progress, duration and main_duration, and the two date pairs), and setting one
     * side never changes the other.
     */
    String task_name = "";
    String main_task_name = "";
    /**
     * Progress and duration values are kept as text, so any arithmetic must parse them first and
     * handle the empty default, on which Integer.parseInt or Double.parseDouble throws
     * NumberFormatException.
     */
    String progress = "";
    String main_project_progress = "";
    String duration = "";
    String main_duration = "";
    /**
     * wbs is stored and returned unchanged, and no structure in it is checked.
     */
    String wbs = "";
    /**
     * The four *_date_only fields are text with no date parsing or ordering check, so an end date
     * earlier than its start date is kept as given.
     */
    String start_date_only = "";
    String end_date_only = "";
    String main_start_date_only = "";
    String main_end_date_only = "";
    String description = "";
    /**
     * assigned_to and task_user_id are independent strings, so updating one through its setter
     * leaves the other as it was.
     */
    String assigned_to = "";
    String task_user_id = "";

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given, null included, so once a null is passed the matching
     * getter returns null instead of the empty default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getMain_task_name() {
        return main_task_name;
    }

    public void setMain_task_name(String main_task_name) {
        this.main_task_name = main_task_name;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getMain_project_progress() {
        return main_project_progress;
    }

    public void setMain_project_progress(String main_project_progress) {
        this.main_project_progress = main_project_progress;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMain_duration() {
        return main_duration;
    }

    public void setMain_duration(String main_duration) {
        this.main_duration = main_duration;
    }

    public String getWbs() {
        return wbs;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public String getStart_date_only() {
        return start_date_only;
    }

    public void setStart_date_only(String start_date_only) {
        this.start_date_only = start_date_only;
    }

    public String getEnd_date_only() {
        return end_date_only;
    }

    public void setEnd_date_only(String end_date_only) {
        this.end_date_only = end_date_only;
    }

    public String getMain_start_date_only() {
        return main_start_date_only;
    }

    public void setMain_start_date_only(String main_start_date_only) {
        this.main_start_date_only = main_start_date_only;
    }

    public String getMain_end_date_only() {
        return main_end_date_only;
    }

    public void setMain_end_date_only(String main_end_date_only) {
        this.main_end_date_only = main_end_date_only;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getTask_user_id() {
        return task_user_id;
    }

    public void setTask_user_id(String task_user_id) {
        this.task_user_id = task_user_id;
    }
}

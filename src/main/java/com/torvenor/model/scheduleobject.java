/*
 * Holds one schedule entry as strings (task name, progress, duration, wbs, start and end dates)
 * plus a list of ScheduleResponce tasks. Every string and the list start empty, and each field has
 * a plain getter and setter with no checks or conversions, so values come back exactly as they
 * were set.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A project of the schedule with its tasks.
 */
public class scheduleobject implements Serializable {
    String task_name = "";
    /**
     * progress and duration are text, so a progress of 0.5 is the string 0.5; anything numeric
     * must be parsed by the caller.
     */
    String progress = "";
    String duration = "";
    String wbs = "";
    String start_date_only = "";
    String end_date_only = "";
    ArrayList<ScheduleResponce> tasks = new ArrayList<>();

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public ArrayList<ScheduleResponce> getTasks() {
        // Returns the live list, so adding a task through it changes this object; setTasks(null)
        // would make this return null, since neither method guards against it.
        return tasks;
    }

    public void setTasks(ArrayList<ScheduleResponce> tasks) {
        this.tasks = tasks;
    }
}

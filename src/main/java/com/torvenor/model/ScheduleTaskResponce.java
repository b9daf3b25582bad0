/*
 * Wraps a schedule task reply as a success text, a message and a nested Data record holding the
 * task's fields. Data is a static nested class with its own empty-string defaults, and the outer
 * object only keeps a reference to it.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the schedule task detail and its update.
 */
public class ScheduleTaskResponce implements Serializable {
    /**
     * success is text rather than a boolean, so any check on it is a string comparison, and the
     * empty default matches no non-empty value.
     */
    String success = "";
    String message = "";
    /**
     * data has no initializer, so getData returns null until a Data is set, and callers must check
     * for that before reading task fields.
     */
    Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data names its fields differently from ScheduleResponce (text, task_usr_name,
     * assignee_name), so moving values between the two needs an explicit field-by-field mapping.
     */
    public static class Data implements Serializable {
        String id = "";
        String text = "";
        String type = "";
        /**
         * progress and duration are text here too, so parse them before computing and expect the
         * empty default.
         */
        String progress = "";
        String duration = "";
        String description = "";
        /**
         * The date fields are stored unchecked, with no parsing and no rule that the start comes
         * before the end.
         */
        String start_date_only = "";
        String end_date_only = "";
        String task_usr_name = "";
        String assignee_name = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getTask_usr_name() {
            return task_usr_name;
        }

        public void setTask_usr_name(String task_usr_name) {
            this.task_usr_name = task_usr_name;
        }

        public String getAssignee_name() {
            return assignee_name;
        }

        public void setAssignee_name(String assignee_name) {
            this.assignee_name = assignee_name;
        }
    }
}

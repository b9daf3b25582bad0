/*
 * The outer class has no fields or methods and only holds the nested Data type. Data keeps eight
 * string fields of a note and two lists: aws_files, which can be read but not replaced, and
 * imageSelectList, which has a setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Notes attached to a record; one note is a Data.
 */
public class CommonNotesModel implements Serializable {

    public static class Data implements Serializable {
        String note_id = "";
        String title = "";
        String description = "";
        String project_id = "";
        String module_key = "";
        String added_by = "";
        /**
         * date_added and time_added are separate strings, and nothing here joins or parses them.
         */
        String date_added = "";
        String time_added = "";
        /**
         * Starts as an empty list. getAws_files returns this list itself, not a copy, so adding to
         * the result changes the note.
         */
        ArrayList<AWS_FileData> aws_files = new ArrayList<>();
        /**
         * Also starts empty. setImageSelectList replaces the whole list and keeps the caller's
         * list, so later edits to that list show here too.
         */
        ArrayList<ImageSelect> imageSelectList = new ArrayList<>();

        /**
         * note_id has no setter, unlike most fields in Data.
         */
        public String getNote_id() {
            return note_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getModule_key() {
            return module_key;
        }

        public void setModule_key(String module_key) {
            this.module_key = module_key;
        }

        public String getAdded_by() {
            return added_by;
        }

        public void setAdded_by(String added_by) {
            this.added_by = added_by;
        }

        public String getDate_added() {
            return date_added;
        }

        public void setDate_added(String date_added) {
            this.date_added = date_added;
        }

        public String getTime_added() {
            return time_added;
        }

        public void setTime_added(String time_added) {
            this.time_added = time_added;
        }

        public ArrayList<AWS_FileData> getAws_files() {
            return aws_files;
        }

        public ArrayList<ImageSelect> getImageSelectList() {
            return imageSelectList;
        }

        public void setImageSelectList(ArrayList<ImageSelect> imageSelectList) {
            this.imageSelectList = imageSelectList;
        }
    }
}

/*
 * Holds one note as strings plus two lists, attached files and notes_data entries, both starting
 * as empty lists. It implements ModelType and NotesTablePositionHandler by returning fixed
 * constants, so code that handles mixed item types can tell a note apart and place it by those
 * ints alone. Some fields have setters (subject, status, priority, project_id, note_id, the two
 * lists), while most others are only readable through getters.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import java.io.Serializable;
import java.util.ArrayList;

public class NotesData implements Serializable, ModelType, NotesTablePositionHandler {
    String added_by = "";
    /**
     * Starts as an empty list, so getAws_files returns a list rather than null until setAws_files
     * is called with null.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String categories = "";
    String company_id = "";
    String created_by = "";
    String date_added = "";
    String email_subject = "";
    String is_access = "";
    String is_private_to_user = "";
    String is_shared = "";
    String note_id = "";
    String notes = "";
    /**
     * Starts as an empty list; the getter hands back this same list, so adding to it changes this
     * note.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String prepared_by = "";
    String priority = "";
    String priority_name = "";
    String project_id = "";
    String project_name = "";
    String show_client_access = "";
    String status = "";
    String status_name = "";
    String subject = "";
    String time_added = "";

    public String getAdded_by() {
        return added_by;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change this
     * object's files.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Replaces the whole list reference; the old list is dropped, and passing null makes
     * getAws_files return null.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getCategories() {
        return categories;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getIs_access() {
        return is_access;
    }

    public String getIs_private_to_user() {
        return is_private_to_user;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPrepared_by() {
        return prepared_by;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * Only priority has a setter; priority_name is read-only, so setting priority does not update
     * the name.
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getShow_client_access() {
        return show_client_access;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Sets status alone; status_name keeps whatever text it had.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTime_added() {
        return time_added;
    }

    /**
     * Returns the fixed NOTES_DATA constant from ModelType, the same for every instance whatever
     * its fields hold.
     */
    @Override
    public int getModelType() {
        return NOTES_DATA;
    }

    /**
     * Returns the fixed NOTES constant from NotesTablePositionHandler, so every note maps to the
     * same position regardless of its fields.
     */
    @Override
    public int getPosition() {
        return NotesTablePositionHandler.NOTES;
    }
}

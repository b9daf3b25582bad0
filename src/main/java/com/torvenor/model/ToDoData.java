/*
 * Holds one to-do item: assignment, dates, priority, status, project, notes, checklist sections,
 * files, custom fields and a raw JSON form, mostly as strings that start empty. It returns fixed
 * constants for three interfaces, so shared list and table code can tell it apart from other
 * models. Java serialization is customised: the Gson JsonObject in form_array is written as its
 * JSON text and rebuilt with Gson on read. Every other field uses default serialization.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ToDoData implements Serializable, ModelType, NotesTablePositionHandler, CustomerHistoryTablePositionHandler {
    String assigned_to = "";
    String assignee = "";
    /**
     * Attached files. The list starts empty, but setAws_files may replace it with null, and the
     * getter does not guard against that.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String categories = "";
    String categories_name = "";
    String completed_date = "";
    /**
     * Custom field definitions, replaced wholesale by the setter rather than merged.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String description = "";
    String due_date = "";
    String due_time = "";
    String email_subject = "";
    /**
     * Has no initializer, so it is null until set. writeObject and readObject below move it
     * through Java serialization as JSON text.
     */
    JsonObject form_array;
    String fullname = "";
    String is_access = "";
    String is_private_to_user = "";
    String is_shared = "";
    String is_template = "";
    String notes = "";
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String priority = "";
    String priority_key = "";
    String priority_name = "";
    String prj_type = "";
    String project_id = "";
    String project_name = "";
    /**
     * Checklist sections with no setter, so callers change the returned list in place.
     */
    ArrayList<CheckListSection> sections = new ArrayList<>();
    String show_client_access = "";
    String status = "";
    String status_key = "";
    String status_name = "";
    String task_name = "";
    String time_added = "";
    String todo_date = "";
    String todo_id = "";
    /**
     * Contacts list with no setter; it starts empty and callers change it in place.
     */
    ArrayList<Employee> user_contacts = new ArrayList<>();

    public String getAssigned_to() {
        return assigned_to;
    }

    public String getAssignee() {
        return assignee;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getCategories() {
        return categories;
    }

    public String getCategories_name() {
        return categories_name;
    }

    public String getCompleted_date() {
        return completed_date;
    }

    public void setCompleted_date(String completed_date) {
        this.completed_date = completed_date;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getDue_time() {
        return due_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    /**
     * Returns the live JsonObject, not a copy, so edits through it change this to-do; it may be
     * null.
     */
    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getFullname() {
        return fullname;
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

    public String getIs_template() {
        return is_template;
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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority_key() {
        return priority_key;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public String getPrj_type() {
        return prj_type;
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

    public ArrayList<CheckListSection> getSections() {
        return sections;
    }

    public String getShow_client_access() {
        return show_client_access;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_key() {
        return status_key;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTodo_date() {
        return todo_date;
    }

    public String getTodo_id() {
        return todo_id;
    }

    public void setTodo_id(String todo_id) {
        this.todo_id = todo_id;
    }

    public ArrayList<Employee> getUser_contacts() {
        return user_contacts;
    }

    @Override
    public int getModelType() {
        return TODO_DATA;
    }

    @Override
    public int getPosition() {
        return NotesTablePositionHandler.TODO;
    }

    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.TODOS;
    }

    /**
     * Detaches form_array so defaultWriteObject skips the JsonObject, then restores it in finally,
     * so the live object stays whole even if writing throws. It then appends the form as JSON text
     * or null. For example, a form {"a":1} travels as the string {"a":1} after the default fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject form = form_array;
        // Must be null while defaultWriteObject runs; otherwise default serialization would try to
        // write the JsonObject itself.
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs on success and failure alike, so the caller's object always keeps its form.
            form_array = form;
        }
        // Written after the default fields; readObject must read it at the same position.
        out.writeObject(form == null ? null : form.toString());
    }

    /**
     * Reads in the order writeObject wrote: default fields first, then the form string. The string
     * is parsed back into a JsonObject with a new Gson instance, or left null when null was
     * written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast holds because writeObject writes either a String or null at this position.
        String form = (String) in.readObject();
        form_array = form == null ? null : new Gson().fromJson(form, JsonObject.class);
    }
}

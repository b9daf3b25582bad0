/*
 * Holds one safety meeting: leader, topic, meeting date and time, notes, terms and signature as
 * strings, plus attendee ids, attendee detail records, stored files, custom fields, note records
 * and a Gson JsonObject form. It implements three interfaces and answers getModelType,
 * getEmployeeHistoryPosition and getPosition with constants that do not depend on any field. The
 * nested Attendees_details type holds per-attendee name, company, contact and signature strings.
 * Getters return stored references and setters replace them.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class SaftyMeetingData implements Serializable, ModelType, EmployeeHistoryTablePositionHandler, NotesTablePositionHandler {
    /**
     * String fields start as empty strings and list fields as empty lists, so getters return
     * non-null values unless a setter or other code stores null.
     */
    String added_by = "";
    /**
     * attendees holds plain strings while attendees_details holds full records; nothing in this
     * class keeps the two lists in step or of equal length.
     */
    ArrayList<String> attendees = new ArrayList<>();
    ArrayList<Attendees_details> attendees_details = new ArrayList<>();
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    /**
     * date_safety, date_added and meeting_date are separate strings with no parsing or link
     * between them; only meeting_date has a setter.
     */
    String date_safety = "";
    String email_subject = "";
    /**
     * Only form_array has no initial value, so getForm_array returns null until setForm_array runs
     * or other code fills it.
     */
    JsonObject form_array;
    String group_safety_meeting = "";
    String is_deleted = "";
    String leader_id = "";
    String leader_name = "";
    String m_id = "";
    String m_type = "";
    String meeting_date = "";
    String meeting_id = "";
    String meeting_status = "";
    String meeting_time = "";
    String module_key = "";
    String notes = "";
    /**
     * notes_data holds CommonNotesModel.Data records apart from the notes string; setNotes_data
     * swaps the whole list rather than merging.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String project_id = "";
    String project_name = "";
    /**
     * signature can be read and set here, unlike most string fields of this class, which have
     * getters only.
     */
    String signature = "";
    String subject = "";
    String terms = "";
    String time_added = "";
    String title = "";
    String topic_description = "";
    String topic_id = "";

    public String getAdded_by() {
        return added_by;
    }

    public ArrayList<String> getAttendees() {
        return attendees;
    }

    public ArrayList<Attendees_details> getAttendees_details() {
        return attendees_details;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Replaces the stored file list with the given one; passing null leaves getAws_files returning
     * null.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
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

    public String getDate_safety() {
        return date_safety;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getGroup_safety_meeting() {
        return group_safety_meeting;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLeader_id() {
        return leader_id;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public String getM_id() {
        return m_id;
    }

    public String getM_type() {
        return m_type;
    }

    public String getMeeting_date() {
        return meeting_date;
    }

    public void setMeeting_date(String meeting_date) {
        this.meeting_date = meeting_date;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getMeeting_status() {
        return meeting_status;
    }

    public String getMeeting_time() {
        return meeting_time;
    }

    public void setMeeting_time(String meeting_time) {
        this.meeting_time = meeting_time;
    }

    public String getModule_key() {
        return module_key;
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

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSubject() {
        return subject;
    }

    public String getTerms() {
        return terms;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_description() {
        return topic_description;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public int getModelType() {
        // Returns the SAFETY_MEETING_DATA tag for every instance, whatever the fields hold.
        return SAFETY_MEETING_DATA;
    }

    @Override
    public int getEmployeeHistoryPosition() {
        // Returns EmployeeHistoryTablePositionHandler.SAFETY_MEETING for every instance; this and
        // getPosition draw on two separate interfaces and constant sets.
        return EmployeeHistoryTablePositionHandler.SAFETY_MEETING;
    }

    @Override
    public int getPosition() {
        // Returns NotesTablePositionHandler.SAFETY, a constant independent of the meeting's
        // fields.
        return NotesTablePositionHandler.SAFETY;
    }

    /**
     * Attendees_details is a static nested class, so it holds no reference to an enclosing meeting
     * and can be created and serialized on its own; its string fields start empty and are read
     * through getters only.
     */
    public static class Attendees_details implements Serializable {
        String attendee_contact_id = "";
        String company_id = "";
        String company_name = "";
        String contact_id = "";
        String display_name = "";
        String first_name = "";
        /**
         * fullname, display_name and the first and last name fields are stored separately; nothing
         * here builds one from the others.
         */
        String fullname = "";
        String last_name = "";
        /**
         * Each attendee carries its own signature string, apart from the meeting's signature
         * field.
         */
        String signature = "";
        String user_id = "";

        public String getAttendee_contact_id() {
            return attendee_contact_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getContact_id() {
            return contact_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getFullname() {
            return fullname;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getSignature() {
            return signature;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

/*
 * Holds one permit as strings plus two lists, attached files and notes_data entries, both starting
 * empty. Most fields have setters; added_by, agency_contact_id, agency_name, date_added,
 * project_name and time_added are read-only. It implements ModelType and NotesTablePositionHandler
 * with fixed constants, so mixed lists can tell a permit apart and place it by those ints alone.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import java.io.Serializable;
import java.util.ArrayList;

public class PermitData implements Serializable, ModelType, NotesTablePositionHandler {
    String added_by = "";
    /**
     * agency has a setter but agency_name does not, so setAgency leaves the shown agency name as
     * it was.
     */
    String agency = "";
    String agency_contact_id = "";
    String agency_name = "";
    /**
     * All dates here (approval, expire, permit, pulled-by, added) are plain strings with no
     * parsing or checks, so their format is whatever was stored.
     */
    String approval_date = "";
    /**
     * Starts as an empty list; the getter hands back this same list, and the setter replaces the
     * reference as given.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String date_added = "";
    String expire_date = "";
    String inspection_id = "";
    String is_deleted = "";
    String notes = "";
    /**
     * Starts as an empty list, so getNotes_data returns a list rather than null until set to null.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String permission = "";
    String permit_date = "";
    /**
     * The fee is held as text, so it must be parsed before any sum, and an empty string means no
     * fee was filled.
     */
    String permit_fees = "";
    String permit_id = "";
    String permit_type = "";
    String permit_type_name = "";
    String project_id = "";
    String project_name = "";
    String pulled_by_date = "";
    String time_added = "";

    public String getAdded_by() {
        return added_by;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAgency_contact_id() {
        return agency_contact_id;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public String getApproval_date() {
        return approval_date;
    }

    public void setApproval_date(String approval_date) {
        this.approval_date = approval_date;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermit_date() {
        return permit_date;
    }

    public void setPermit_date(String permit_date) {
        this.permit_date = permit_date;
    }

    public String getPermit_fees() {
        return permit_fees;
    }

    public void setPermit_fees(String permit_fees) {
        this.permit_fees = permit_fees;
    }

    public String getPermit_id() {
        return permit_id;
    }

    public void setPermit_id(String permit_id) {
        this.permit_id = permit_id;
    }

    public String getPermit_type() {
        return permit_type;
    }

    public void setPermit_type(String permit_type) {
        this.permit_type = permit_type;
    }

    public String getPermit_type_name() {
        return permit_type_name;
    }

    /**
     * Unlike agency_name, the type name has its own setter, so permit_type and permit_type_name
     * can be kept in step by setting both.
     */
    public void setPermit_type_name(String permit_type_name) {
        this.permit_type_name = permit_type_name;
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

    public String getPulled_by_date() {
        return pulled_by_date;
    }

    public void setPulled_by_date(String pulled_by_date) {
        this.pulled_by_date = pulled_by_date;
    }

    public String getTime_added() {
        return time_added;
    }

    /**
     * Returns the fixed PERMIT_DATA constant from ModelType for every instance.
     */
    @Override
    public int getModelType() {
        return PERMIT_DATA;
    }

    /**
     * Returns the fixed PERMITS constant from NotesTablePositionHandler, so every permit maps to
     * the same position whatever its fields.
     */
    @Override
    public int getPosition() {
        return NotesTablePositionHandler.PERMITS;
    }
}

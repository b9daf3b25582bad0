/*
 * Holds one lead activity entry as private text fields set to empty strings: its type, status,
 * scheduling, assignment, audit and note data. Each field has a getter and setter that pass the
 * value straight through. The class does not parse the date and time strings and enforces no link
 * between ids, key names and display names. The lead activity id has two accessor pairs that read
 * and write the same field. Because the class is Serializable, the whole entry can be written out
 * at once.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Every field is private, so from outside the class the accessors are the only way to read or
 * change a value.
 */
public class LeadsActivity implements Serializable {
	private String type_displayname = "";
	private String company_id = "";
	private String date_modified = "";
	/**
	 * status, status_keyname and status_displayname are three independent strings, and setting one
	 * leaves the others untouched, so callers must keep them in step. The same holds for type,
	 * type_keyname and type_displayname.
	 */
	private String status = "";
	private String status_keyname = "";
	private String status_displayname = "";
	private String modify_date = "";
	private String added_on = "";
	private String type_keyname = "";
	private String leads_id = "";
	/**
	 * show_on_calendar is a flag held as text, and an unset flag reads as the empty default.
	 */
	private String show_on_calendar = "";
	private String date = "";
	private String type = "";
	/**
	 * convert_date, convert_time, convert_end_date and convert_end_time are separate from date and time. Nothing
	 * here copies one set into the other or checks that the end date follows the start.
	 */
	private String convert_date = "";
	private String convert_end_date = "";
	private String convert_end_time = "";
	/**
	 * assigned_to and assigned_to_name are stored separately, so changing the assignee id does not
	 * refresh the name.
	 */
	private String assigned_to = "";
	private String is_deleted = "";
	private String title = "";
	private String time = "";
	private String convert_time = "";
	/**
	 * Backs both getLead_activity_id/setLead_activity_id and
	 * getLeads_activity_id/setLeads_activity_id, so all four accessors share this one value.
	 */
	private String lead_activity_id = "";
	/**
	 * modify_name, modify_user_id, modify_time, modify_date and date_modified are independent
	 * fields. No setter here stamps them automatically, so they hold whatever the caller last
	 * assigned.
	 */
	private String modify_name = "";
	private String added_user_id = "";
	private String modify_user_id = "";
	private String assigned_to_name = "";
	private String modify_time = "";
	private String note = "";
	/**
	 * emp_act_status is kept apart from status and the status key and display names; nothing here
	 * copies between them.
	 */
	private String emp_act_status = "";
	private String directory_id = "";


	public String getDirectory_id() {
		return directory_id;
	}

	public void setDirectory_id(String directory_id) {
		this.directory_id = directory_id;
	}

	public String getEmp_act_status() {
		return emp_act_status;
	}

	public void setEmp_act_status(String emp_act_status) {
		this.emp_act_status = emp_act_status;
	}

	public String getConvert_end_date() {
		return convert_end_date;
	}

	public void setConvert_end_date(String convert_end_date) {
		this.convert_end_date = convert_end_date;
	}

	public String getConvert_end_time() {
		return convert_end_time;
	}

	public void setConvert_end_time(String convert_end_time) {
		this.convert_end_time = convert_end_time;
	}

	public String getShow_on_calendar() {
		return show_on_calendar;
	}

	public void setShow_on_calendar(String show_on_calendar) {
		this.show_on_calendar = show_on_calendar;
	}

	public String getLead_activity_id() {
		return lead_activity_id;
	}

	public void setLead_activity_id(String lead_activity_id) {
		this.lead_activity_id = lead_activity_id;
	}

	public String getType_displayname() {
		return type_displayname;
	}

	public void setType_displayname(String type_displayname) {
		this.type_displayname = type_displayname;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getDate_modified() {
		return date_modified;
	}

	public void setDate_modified(String date_modified) {
		this.date_modified = date_modified;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_keyname() {
		return status_keyname;
	}

	public void setStatus_keyname(String status_keyname) {
		this.status_keyname = status_keyname;
	}

	public String getStatus_displayname() {
		return status_displayname;
	}

	public void setStatus_displayname(String status_displayname) {
		this.status_displayname = status_displayname;
	}

	public String getModify_date() {
		return modify_date;
	}

	public void setModify_date(String modify_date) {
		this.modify_date = modify_date;
	}

	public String getAdded_on() {
		return added_on;
	}

	public void setAdded_on(String added_on) {
		this.added_on = added_on;
	}

	public String getType_keyname() {
		return type_keyname;
	}

	public void setType_keyname(String type_keyname) {
		this.type_keyname = type_keyname;
	}

	public String getLeads_id() {
		return leads_id;
	}

	public void setLeads_id(String leads_id) {
		this.leads_id = leads_id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getConvert_date() {
		return convert_date;
	}

	public void setConvert_date(String convert_date) {
		this.convert_date = convert_date;
	}

	public String getAssigned_to() {
		return assigned_to;
	}

	public void setAssigned_to(String assigned_to) {
		this.assigned_to = assigned_to;
	}

	public String getIs_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getConvert_time() {
		return convert_time;
	}

	public void setConvert_time(String convert_time) {
		this.convert_time = convert_time;
	}

	/**
	 * Reads the same field as getLead_activity_id, so both names always return the same value.
	 */
	public String getLeads_activity_id() {
		return lead_activity_id;
	}

	/**
	 * Writes the same field as setLead_activity_id, so whichever of the two runs last decides the
	 * stored id.
	 */
	public void setLeads_activity_id(String lead_activity_id) {
		this.lead_activity_id = lead_activity_id;
	}

	public String getModify_name() {
		return modify_name;
	}

	public void setModify_name(String modify_name) {
		this.modify_name = modify_name;
	}

	public String getAdded_user_id() {
		return added_user_id;
	}

	public void setAdded_user_id(String added_user_id) {
		this.added_user_id = added_user_id;
	}

	public String getModify_user_id() {
		return modify_user_id;
	}

	public void setModify_user_id(String modify_user_id) {
		this.modify_user_id = modify_user_id;
	}

	public String getAssigned_to_name() {
		return assigned_to_name;
	}

	public void setAssigned_to_name(String assigned_to_name) {
		this.assigned_to_name = assigned_to_name;
	}

	public String getModify_time() {
		return modify_time;
	}

	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}

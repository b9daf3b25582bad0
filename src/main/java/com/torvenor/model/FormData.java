/*
 * Carries one form record as plain strings, each field starting as "" so unset values read as
 * empty text, with a getter and setter per field that do nothing else. It also answers four
 * position interfaces from the notes, customer, employee and vendor packages with fixed numbers
 * that never depend on field values. Being Serializable with no declared serialVersionUID, it gets
 * a runtime-derived id from the class shape, so adding or removing a field changes that id.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;

import java.io.Serializable;

public class FormData implements Serializable, NotesTablePositionHandler, CustomerHistoryTablePositionHandler, EmployeeHistoryTablePositionHandler, VendorHistoryTablePositionHandler {

	/**
	 * The fields have no access modifier, so other classes in com.torvenor.model can read and
	 * write them directly and skip the setters. The setters accept null, which then replaces the
	 * "" default.
	 */
	String form_id= "";
	String checklist_form_name= "";
	String notes= "";
	String company_id= "";
	String company_checklist_id= "";
	String emp_init_name= "";
	String added_by= "";
	String status_name= "";
	/**
	 * date_added and time_added are held as separate, unparsed strings; this class does no
	 * formatting or validation on either.
	 */
	String date_added= "";
	String checklist_id= "";
	String project_id= "";
	String equipment_id= "";
	String equipment_name= "";
	String project_name= "";
	/**
	 * is_locked and is_favorite are text, not booleans. Nothing here interprets them, so each
	 * caller decides which string counts as true.
	 */
	String is_locked= "";
	String signature= "";
	String employee= "";
	String is_favorite= "";
	String status= "";
	/**
	 * locked_username and locked_date are set independently of is_locked; nothing keeps the three
	 * consistent.
	 */
	String locked_username= "";
	String locked_date= "";
	String time_added= "";
	String email_subject= "";
	/**
	 * assigned_to and assignee_name are likewise two unrelated setters; changing one leaves the
	 * other as it was.
	 */
	String assigned_to= "";
	String assignee_name= "";
	String form_name= "";

	public String getForm_id() {
		return form_id;
	}

	public void setForm_id(String form_id) {
		this.form_id = form_id;
	}

	public String getChecklist_form_name() {
		return checklist_form_name;
	}

	public void setChecklist_form_name(String checklist_form_name) {
		this.checklist_form_name = checklist_form_name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_checklist_id() {
		return company_checklist_id;
	}

	public void setCompany_checklist_id(String company_checklist_id) {
		this.company_checklist_id = company_checklist_id;
	}

	public String getEmp_init_name() {
		return emp_init_name;
	}

	public void setEmp_init_name(String emp_init_name) {
		this.emp_init_name = emp_init_name;
	}

	public String getAdded_by() {
		return added_by;
	}

	public void setAdded_by(String added_by) {
		this.added_by = added_by;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getDate_added() {
		return date_added;
	}

	public void setDate_added(String date_added) {
		this.date_added = date_added;
	}

	public String getChecklist_id() {
		return checklist_id;
	}

	public void setChecklist_id(String checklist_id) {
		this.checklist_id = checklist_id;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getEquipment_id() {
		return equipment_id;
	}

	public void setEquipment_id(String equipment_id) {
		this.equipment_id = equipment_id;
	}

	public String getEquipment_name() {
		return equipment_name;
	}

	public void setEquipment_name(String equipment_name) {
		this.equipment_name = equipment_name;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getIs_locked() {
		return is_locked;
	}

	public void setIs_locked(String is_locked) {
		this.is_locked = is_locked;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLocked_username() {
		return locked_username;
	}

	public void setLocked_username(String locked_username) {
		this.locked_username = locked_username;
	}

	public String getLocked_date() {
		return locked_date;
	}

	public void setLocked_date(String locked_date) {
		this.locked_date = locked_date;
	}

	public String getTime_added() {
		return time_added;
	}

	public void setTime_added(String time_added) {
		this.time_added = time_added;
	}

	public String getEmail_subject() {
		return email_subject;
	}

	public void setEmail_subject(String email_subject) {
		this.email_subject = email_subject;
	}

	public String getAssigned_to() {
		return assigned_to;
	}

	public void setAssigned_to(String assigned_to) {
		this.assigned_to = assigned_to;
	}

	public String getAssignee_name() {
		return assignee_name;
	}

	public void setAssignee_name(String assignee_name) {
		this.assignee_name = assignee_name;
	}

	public String getForm_name() {
		return form_name;
	}

	public void setForm_name(String form_name) {
		this.form_name = form_name;
	}

	/**
	 * Implements NotesTablePositionHandler and returns 2 for every instance without reading any
	 * field.
	 */
	@Override
	public int getPosition() {
		return 2;
	}

	/**
	 * Forms follow the last section of each history list: the customer, employee and vendor screens
	 * put them at 9, 7 and 8.
	 */
	@Override
	public int getHistoryPosition() {
		return 9;
	}

	/**
	 * Like the overrides on either side, this is a constant that ignores instance state, so
	 * editing it changes the answer for every FormData at once.
	 */
	@Override
	public int getEmployeeHistoryPosition() {
		return 7;
	}

	@Override
	public int getVendorHistoryPosition() {
		return 8;
	}
}

/*
 * Holds one service ticket as a flat set of text fields plus nested lists for its items, invoices,
 * payments, timecards, notes, files, technicians, custom fields and customer ticket history.
 * Callers read it through getters and change the editable parts through setters, which store
 * whatever reference they are given. The three interface methods return fixed constants, so every
 * ticket reports the same model type, notes-table position and customer-history position. Java
 * serialization is customised: the two Gson JsonObject-valued fields are kept out of the default
 * field pass, written afterwards as JSON text, and parsed back on read.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ServiceTicketsData implements Serializable, ModelType, NotesTablePositionHandler, CustomerHistoryTablePositionHandler {
    /**
     * address_from and assignee_ds have getters only, so within this class they change only
     * through direct field access, such as deserialization.
     */
    String address_from = "";
    String assignee_ds = "";
    /**
     * aws_files, like every list field here, starts as an empty list and is handed out by its
     * getter without copying, so edits through the returned list change this ticket.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * None of the six billed_to_* fields has a setter, so the group is read-only through this
     * class.
     */
    String billed_to = "";
    String billed_to_company = "";
    String billed_to_contact = "";
    String billed_to_email = "";
    String billed_to_name = "";
    String billed_to_name_w_o_company = "";
    /**
     * Status and flag values such as check_status and is_deleted are held as text, so any test on
     * them is a string comparison, and the empty default matches no non-empty value.
     */
    String check_status = "";
    String company_ticket_id = "";
    String contact_id = "";
    /**
     * count_in_contract_amount has a getter only.
     */
    String count_in_contract_amount = "";
    /**
     * counter_seconds, total, timecard_hours, latitude and longitude are stored as text; code
     * doing arithmetic on them must parse first and handle the empty default, on which
     * Double.parseDouble throws NumberFormatException.
     */
    String counter_seconds = "";
    /**
     * cust_access_code and cust_cell through cust_zip have setters, so most of the cust_* block
     * can be edited in place; cust_address1 and cust_address2 are the only read-only cust_*
     * fields.
     */
    String cust_access_code = "";
    String cust_address1 = "";
    String cust_address2 = "";
    String cust_cell = "";
    String cust_city = "";
    String cust_company = "";
    String cust_email = "";
    String cust_fax = "";
    String cust_notes = "";
    String cust_phone = "";
    String cust_state = "";
    String cust_street = "";
    String cust_street2 = "";
    String cust_title = "";
    String cust_zip = "";
    /**
     * custom_field_form_json_decode and custom_field_id both have setters but are not linked, so
     * changing one leaves the other as it was.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    /**
     * Of the customer_* fields only customer_contract and customer_id have setters; customer_city,
     * customer_company, customer_name, customer_name_only, customer_state and customer_zip are
     * read-only here.
     */
    String customer_city = "";
    String customer_company = "";
    String customer_contract = "";
    String customer_id = "";
    String customer_name = "";
    String customer_name_only = "";
    String customer_state = "";
    /**
     * customer_ticket_history is a replaceable list of CustomerTicketHistory, starting empty like
     * the other lists.
     */
    ArrayList<CustomerTicketHistory> customer_ticket_history = new ArrayList<>();
    String customer_zip = "";
    String date_added = "";
    String description = "";
    String dir_type = "";
    String email_subject = "";
    /**
     * form_array has no initializer, so it is null until set, unlike the list fields; it is one of
     * the two fields that writeObject and readObject handle by hand.
     */
    JsonObject form_array;
    /**
     * invoices and payments are separate lists with setters, and nothing here checks payments
     * against invoices or total.
     */
    ArrayList<InvoiceData> invoices = new ArrayList<>();
    String is_deleted = "";
    ArrayList<ServiceTicketItemData> items = new ArrayList<>();
    /**
     * job_status and job_status_name have setters but job_status_key does not, and each setter
     * changes only its own field, so a caller updating the status must set each of those fields it
     * relies on.
     */
    String job_status = "";
    String job_status_key = "";
    String job_status_name = "";
    /**
     * latitude and longitude are read-only while location has a setter, so setting location does
     * not move the coordinates.
     */
    String latitude = "";
    String location = "";
    String longitude = "";
    String notes = "";
    /**
     * notes_data is a list of CommonNotesModel.Data kept apart from the notes string; each has its
     * own setter.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    /**
     * ongoing_timecard has a getter only.
     */
    String ongoing_timecard = "";
    ArrayList<PaymentData> payments = new ArrayList<>();
    /**
     * priority can be set but priority_name cannot, so after setPriority the name still holds its
     * earlier value.
     */
    String priority = "";
    String priority_name = "";
    /**
     * All prj_* fields are read-only through this class.
     */
    String prj_address1 = "";
    String prj_address2 = "";
    String prj_billed_to = "";
    String prj_billed_to_company_name = "";
    String prj_billed_to_contact = "";
    String prj_billed_to_name = "";
    String prj_billed_to_name_only = "";
    String project_city = "";
    /**
     * project_id and project_name have setters; project_city, project_state and project_zip do
     * not.
     */
    String project_id = "";
    String project_name = "";
    String project_state = "";
    String project_zip = "";
    String scheduled_by_name = "";
    /**
     * service_date has a getter only, while service_date_only, service_duration, service_end_time,
     * service_format_date and service_time each have setters; none is computed from another, so
     * changing the time does not update the end time or duration.
     */
    String service_date = "";
    String service_date_only = "";
    String service_duration = "";
    String service_end_time = "";
    String service_format_date = "";
    String service_tech_name = "";
    /**
     * service_technicians is a list of Employee, while service_techs and service_tech_name are
     * plain strings; this class does not keep them in sync.
     */
    ArrayList<Employee> service_technicians = new ArrayList<>();
    String service_techs = "";
    String service_ticket_id = "";
    String service_time = "";
    /**
     * service_timecards has a getter only but the returned list is the stored one, so it can still
     * be edited through it.
     */
    ArrayList<TimeCardData> service_timecards = new ArrayList<>();
    String signature = "";
    String time_added = "";
    /**
     * timecard_employees holds Gson JsonObject values, starts empty, has no setter, and is rebuilt
     * by readObject from JSON text.
     */
    ArrayList<JsonObject> timecard_employees = new ArrayList<>();
    String timecard_hours = "";
    String title = "";
    String total = "";
    String user_id = "";

    public String getAddress_from() {
        return address_from;
    }

    public String getAssignee_ds() {
        return assignee_ds;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * List setters store the given reference, null included, so after setAws_files(null)
     * getAws_files returns null.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getBilled_to() {
        return billed_to;
    }

    public String getBilled_to_company() {
        return billed_to_company;
    }

    public String getBilled_to_contact() {
        return billed_to_contact;
    }

    public String getBilled_to_email() {
        return billed_to_email;
    }

    public String getBilled_to_name() {
        return billed_to_name;
    }

    public String getBilled_to_name_w_o_company() {
        return billed_to_name_w_o_company;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCompany_ticket_id() {
        return company_ticket_id;
    }

    public void setCompany_ticket_id(String company_ticket_id) {
        this.company_ticket_id = company_ticket_id;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getCount_in_contract_amount() {
        return count_in_contract_amount;
    }

    public String getCounter_seconds() {
        return counter_seconds;
    }

    public void setCounter_seconds(String counter_seconds) {
        this.counter_seconds = counter_seconds;
    }

    public String getCust_access_code() {
        return cust_access_code;
    }

    public void setCust_access_code(String cust_access_code) {
        this.cust_access_code = cust_access_code;
    }

    public String getCust_address1() {
        return cust_address1;
    }

    public String getCust_address2() {
        return cust_address2;
    }

    public String getCust_cell() {
        return cust_cell;
    }

    public void setCust_cell(String cust_cell) {
        this.cust_cell = cust_cell;
    }

    public String getCust_city() {
        return cust_city;
    }

    public void setCust_city(String cust_city) {
        this.cust_city = cust_city;
    }

    public String getCust_company() {
        return cust_company;
    }

    public void setCust_company(String cust_company) {
        this.cust_company = cust_company;
    }

    public String getCust_email() {
        return cust_email;
    }

    public void setCust_email(String cust_email) {
        this.cust_email = cust_email;
    }

    public String getCust_fax() {
        return cust_fax;
    }

    public void setCust_fax(String cust_fax) {
        this.cust_fax = cust_fax;
    }

    public String getCust_notes() {
        return cust_notes;
    }

    public void setCust_notes(String cust_notes) {
        this.cust_notes = cust_notes;
    }

    public String getCust_phone() {
        return cust_phone;
    }

    public void setCust_phone(String cust_phone) {
        this.cust_phone = cust_phone;
    }

    public String getCust_state() {
        return cust_state;
    }

    public void setCust_state(String cust_state) {
        this.cust_state = cust_state;
    }

    public String getCust_street() {
        return cust_street;
    }

    public void setCust_street(String cust_street) {
        this.cust_street = cust_street;
    }

    public String getCust_street2() {
        return cust_street2;
    }

    public void setCust_street2(String cust_street2) {
        this.cust_street2 = cust_street2;
    }

    public String getCust_title() {
        return cust_title;
    }

    public void setCust_title(String cust_title) {
        this.cust_title = cust_title;
    }

    public String getCust_zip() {
        return cust_zip;
    }

    public void setCust_zip(String cust_zip) {
        this.cust_zip = cust_zip;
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

    public String getCustomer_city() {
        return customer_city;
    }

    public String getCustomer_company() {
        return customer_company;
    }

    public String getCustomer_contract() {
        return customer_contract;
    }

    public void setCustomer_contract(String customer_contract) {
        this.customer_contract = customer_contract;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_name_only() {
        return customer_name_only;
    }

    public String getCustomer_state() {
        return customer_state;
    }

    public ArrayList<CustomerTicketHistory> getCustomer_ticket_history() {
        return customer_ticket_history;
    }

    public void setCustomer_ticket_history(ArrayList<CustomerTicketHistory> customer_ticket_history) {
        this.customer_ticket_history = customer_ticket_history;
    }

    public String getCustomer_zip() {
        return customer_zip;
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

    public String getDir_type() {
        return dir_type;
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

    public ArrayList<InvoiceData> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<InvoiceData> invoices) {
        this.invoices = invoices;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public ArrayList<ServiceTicketItemData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ServiceTicketItemData> items) {
        this.items = items;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getJob_status_key() {
        return job_status_key;
    }

    public String getJob_status_name() {
        return job_status_name;
    }

    public void setJob_status_name(String job_status_name) {
        this.job_status_name = job_status_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getOngoing_timecard() {
        return ongoing_timecard;
    }

    public ArrayList<PaymentData> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<PaymentData> payments) {
        this.payments = payments;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public String getPrj_address1() {
        return prj_address1;
    }

    public String getPrj_address2() {
        return prj_address2;
    }

    public String getPrj_billed_to() {
        return prj_billed_to;
    }

    public String getPrj_billed_to_company_name() {
        return prj_billed_to_company_name;
    }

    public String getPrj_billed_to_contact() {
        return prj_billed_to_contact;
    }

    public String getPrj_billed_to_name() {
        return prj_billed_to_name;
    }

    public String getPrj_billed_to_name_only() {
        return prj_billed_to_name_only;
    }

    public String getProject_city() {
        return project_city;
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

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_state() {
        return project_state;
    }

    public String getProject_zip() {
        return project_zip;
    }

    public String getScheduled_by_name() {
        return scheduled_by_name;
    }

    public String getService_date() {
        return service_date;
    }

    public String getService_date_only() {
        return service_date_only;
    }

    public void setService_date_only(String service_date_only) {
        this.service_date_only = service_date_only;
    }

    public String getService_duration() {
        return service_duration;
    }

    public void setService_duration(String service_duration) {
        this.service_duration = service_duration;
    }

    public String getService_end_time() {
        return service_end_time;
    }

    public void setService_end_time(String service_end_time) {
        this.service_end_time = service_end_time;
    }

    public String getService_format_date() {
        return service_format_date;
    }

    public void setService_format_date(String service_format_date) {
        this.service_format_date = service_format_date;
    }

    public String getService_tech_name() {
        return service_tech_name;
    }

    public ArrayList<Employee> getService_technicians() {
        return service_technicians;
    }

    public void setService_technicians(ArrayList<Employee> service_technicians) {
        this.service_technicians = service_technicians;
    }

    public String getService_techs() {
        return service_techs;
    }

    public String getService_ticket_id() {
        return service_ticket_id;
    }

    public void setService_ticket_id(String service_ticket_id) {
        this.service_ticket_id = service_ticket_id;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public ArrayList<TimeCardData> getService_timecards() {
        return service_timecards;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTime_added() {
        return time_added;
    }

    public ArrayList<JsonObject> getTimecard_employees() {
        return timecard_employees;
    }

    public String getTimecard_hours() {
        return timecard_hours;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Writes the default fields with the two JsonObject-valued fields blanked, then appends
     * form_array as one JSON string and timecard_employees as a list of JSON strings; readObject
     * reads these two extras in the same order, so the two methods must change together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ArrayList<JsonObject> employees = timecard_employees;
        JsonObject form = form_array;
        // Nulling the fields makes defaultWriteObject write null for them instead of trying to
        // serialize the Gson objects themselves.
        timecard_employees = null;
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            timecard_employees = employees;
            form_array = form;
        }
        // A null form is written as null rather than as text, so readObject can restore null
        // instead of building an object.
        out.writeObject(form == null ? null : form.toString());
        ArrayList<String> json = null;
        // Example: a list [A, null] becomes [A.toString(), null], with the null kept in place; a
        // null list is written as null and an empty list as an empty list, so readObject can tell
        // the three cases apart.
        if (employees != null) {
            json = new ArrayList<>();
            for (JsonObject employee : employees) json.add(employee == null ? null : employee.toString());
        }
        out.writeObject(json);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String form = (String) in.readObject();
        // The text came from a JsonObject's toString, so parsing it and calling getAsJsonObject
        // yields an object again.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
        ArrayList<String> json = (ArrayList<String>) in.readObject();
        // After defaultReadObject the field holds the null that writeObject put there; it is
        // rebuilt only when the stream held a list, and null elements are kept in position.
        timecard_employees = null;
        if (json != null) {
            timecard_employees = new ArrayList<>();
            for (String s : json) timecard_employees.add(s == null ? null : new JsonParser().parse(s).getAsJsonObject());
        }
    }

    /**
     * Returns the same constant for every instance, so the model type identifies this class rather
     * than a particular ticket.
     */
    @Override
    public int getModelType() {
        return SERVICE_TICKET_DATA;
    }

    /**
     * Every ticket reports the same notes-table position, whatever its fields hold.
     */
    @Override
    public int getPosition() {
        return NotesTablePositionHandler.SERVICE_TICKETS;
    }

    /**
     * Every ticket reports the same customer-history position, independent of its data.
     */
    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.SERVICE_TICKET;
    }
}

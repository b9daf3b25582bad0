/*
 * Holds one estimate record as a mutable, serializable bean: nearly every field is a String that
 * starts as "" and is read and written through a plain getter and setter pair. The class does no
 * parsing, arithmetic or validation. Values go out exactly as they were stored, and related fields
 * such as the several address sets, id fields and tax values are never copied or derived from one
 * another. The one method with real logic, getForm_array, turns whatever form_array holds into a
 * JsonObject. Several list getters hand back a fresh empty list in place of null. getModelType
 * reports a fixed constant through the ModelType interface.
 */
package com.torvenor.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java computes one from the class's members. Adding, removing
 * or retyping a field changes that value, and objects serialized before the change can then no
 * longer be read back. Most fields are package-private, so classes in the same package can read
 * and write them directly and bypass the null fallbacks in the getters.
 */
public class EstimateData implements Serializable, ModelType {

    /**
     * prj_type is separate from estimate_project_type, estimate_project_type_key and
     * estimate_project_type_name declared below. Setting one leaves the others unchanged.
     */
    String prj_type = "";

    public String getCompany_sector() {
        return company_sector;
    }

    public void setCompany_sector(String company_sector) {
        this.company_sector = company_sector;
    }

    String company_sector = "";

    public String getIs_residential_enable() {
        return is_residential_enable;
    }

    public void setIs_residential_enable(String is_residential_enable) {
        this.is_residential_enable = is_residential_enable;
    }

    /**
     * Held as a String rather than a boolean, like is_reversible_tax, is_lock, is_template and the
     * show_ flags. Nothing here interprets the text, so callers decide which values count as on,
     * and a fresh instance holds "".
     */
    String is_residential_enable = "";

    public String getProject_is_deleted() {
        return project_is_deleted;
    }

    public void setProject_is_deleted(String project_is_deleted) {
        this.project_is_deleted = project_is_deleted;
    }

    /**
     * Private and independent of the package-private is_deleted declared further down. The two
     * deletion markers are stored and returned separately.
     */
    private String project_is_deleted = "";

    public String getPrj_type() {
        return prj_type;
    }

    public void setPrj_type(String prj_type) {
        this.prj_type = prj_type;
    }


    public String getEst_approval_date() {
        return est_approval_date;
    }

    public void setEst_approval_date(String est_approval_date) {
        this.est_approval_date = est_approval_date;
    }

    /**
     * Stored as raw text with no format check. No ordering against estimate_date or expire_date is
     * enforced here.
     */
    String est_approval_date = "";


    public String getIs_reversible_tax() {
        return is_reversible_tax;
    }

    public void setIs_reversible_tax(String is_reversible_tax) {
        this.is_reversible_tax = is_reversible_tax;
    }

    /**
     * No tax getter in this class reads this flag. It is returned exactly as set.
     */
    String is_reversible_tax = "";

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    /**
     * A single id string. It is not linked to the custom_field_form_json_decode list, and neither
     * is updated when the other changes.
     */
    private String custom_field_id = "";

    /**
     * Declared as Object, so it can hold a JsonObject passed through setForm_array or any other
     * value written directly to the field. getForm_array is the only method here that reads it.
     */
    Object form_array;

    // form_array may hold a JsonObject or a plain map of string values
    @SuppressWarnings("unchecked")
    public JsonObject getForm_array() {

        // The outer catch covers a form_array that is neither a JsonObject nor a Map, for example
        // a String. The cast on the Map line then throws ClassCastException, and the caller gets a
        // fresh empty JsonObject.
        try {
            if (form_array instanceof JsonObject) {
                // Returns the stored instance itself, not a copy. Any change the caller makes to
                // the result changes this object's form data.
                return (JsonObject) form_array;
            } else {
                // When form_array is null, the instanceof test fails and this cast still succeeds,
                // because casting null never throws. map.keySet() then throws NullPointerException
                // inside the inner try, and the method returns the empty object created on the
                // next line.
                Map map = (Map) form_array;
                // Built anew on every call and never written back to form_array, which keeps
                // holding the Map. Edits to the returned object are lost, and two calls return
                // distinct objects.
                JsonObject jsonObject = new JsonObject();
                try {
                    for (Object key : map.keySet()) {
                        // Each value, whether text, a number or a nested map, is converted to
                        // its JSON form. A key that is not a String throws ClassCastException
                        // here. The catch below ends the loop, so entries copied before it are
                        // kept and the rest are dropped. Which entries survive depends on the
                        // map's iteration order.
                        jsonObject.add((String) key, new Gson().toJsonTree(map.get(key)));
                    }
                } catch (Exception io) {
                    // The failure is only printed to standard error. The caller receives whatever
                    // was copied so far and cannot tell a partial result from a complete one.
                    io.printStackTrace();
                }
                // Example: a map {"qty": 3, "note": "x"} comes out as {"qty":3,"note":"x"}. An
                // empty map comes out as {}.
                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Accepts only a JsonObject, so the Map branch of getForm_array is reached only when the field
     * is assigned directly from the same package or by reflection. Passing null is allowed, and
     * getForm_array then returns an empty object.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        // When the field is null, the returned empty list is not stored. Items added to it are
        // lost, so setCustom_field_form_json_decode must be used to keep a new list.
        return custom_field_form_json_decode == null ? new ArrayList<>() : custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    /**
     * Starts as a non-null empty list. Only the setter can make it null.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();

    /**
     * The field is named isHideMu, while the accessor pair isHideMu/setHideMu forms the bean
     * property hideMu. It defaults to false and is the class's only primitive boolean.
     */
    boolean isHideMu = false;


    public boolean isHideMu() {
        return isHideMu;
    }

    public void setHideMu(boolean hideMu) {
        isHideMu = hideMu;
    }


    public String getAddress_from() {
        return address_from;
    }

    public void setAddress_from(String address_from) {
        this.address_from = address_from;
    }

    /**
     * Independent of the est_, cust_ and prj_ address fields and of address_one and address_two.
     * No method chooses between them or copies one set into another.
     */
    String address_from = "";

    public String getEst_street1() {
        return est_street1;
    }

    public void setEst_street1(String est_street1) {
        this.est_street1 = est_street1;
    }

    /**
     * The est_ street, city, state and zip fields form one address set. The cust_ fields form a
     * second and the prj_ fields a third. Each is read and written separately.
     */
    String est_street1 = "";

    public String getEst_street2() {
        return est_street2;
    }

    public void setEst_street2(String est_street2) {
        this.est_street2 = est_street2;
    }

    String est_street2 = "";

    public String getEst_city() {
        return est_city;
    }

    public void setEst_city(String est_city) {
        this.est_city = est_city;
    }

    String est_city = "";

    public String getEst_state() {
        return est_state;
    }

    public void setEst_state(String est_state) {
        this.est_state = est_state;
    }

    String est_state = "";

    public String getEst_zip() {
        return est_zip;
    }

    public void setEst_zip(String est_zip) {
        this.est_zip = est_zip;
    }

    String est_zip = "";

    public String getCust_street1() {
        return cust_street1;
    }

    public void setCust_street1(String cust_street1) {
        this.cust_street1 = cust_street1;
    }

    String cust_street1 = "";

    public String getCust_street2() {
        return cust_street2;
    }

    public void setCust_street2(String cust_street2) {
        this.cust_street2 = cust_street2;
    }

    String cust_street2 = "";

    public String getBilled_to_email() {
        return billed_to_email;
    }

    public void setBilled_to_email(String billed_to_email) {
        this.billed_to_email = billed_to_email;
    }

    /**
     * Separate from customer_email. Setting one does not fill in the other.
     */
    String billed_to_email = "";


    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        // Uses the same null fallback as getCustom_field_form_json_decode. The empty list it
        // returns is not stored.
        return notes_data == null ? new ArrayList<>() : notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    private ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();


    /**
     * Non-static inner class, so every instance holds a hidden reference to an enclosing
     * EstimateData. It can only be created from an existing one (outer.new Equipments()), and
     * serializing it also writes that enclosing estimate.
     */
    public class Equipments implements Serializable {
        /**
         * Unlike the outer class's String fields, these two start as null rather than "".
         */
        private String equipment_id;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEquipment_id() {
            return equipment_id;
        }

        public void setEquipment_id(String equipment_id) {
            this.equipment_id = equipment_id;
        }
    }

    /**
     * Has the same shape and the same inner-class rules as Equipments. The two are still distinct
     * types, so their lists cannot be swapped for one another.
     */
    public class Materials implements Serializable {
        private String material_id;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }
    }

    /**
     * project_manager_name_only, project_manager_company_name and project_manager_name are three
     * independent fields. None is built from the others.
     */
    public String getProject_manager_name_only() {
        return project_manager_name_only;
    }

    public void setProject_manager_name_only(String project_manager_name_only) {
        this.project_manager_name_only = project_manager_name_only;
    }

    String project_manager_name_only = "";

    public String getProject_manager_company_name() {
        return project_manager_company_name;
    }

    public void setProject_manager_company_name(String project_manager_company_name) {
        this.project_manager_company_name = project_manager_company_name;
    }

    String project_manager_company_name = "";

    public String getAuthorized_by_name_only() {
        return authorized_by_name_only;
    }

    public void setAuthorized_by_name_only(String authorized_by_name_only) {
        this.authorized_by_name_only = authorized_by_name_only;
    }

    String authorized_by_name_only = "";

    public String getAuthorized_by_company_name() {
        return authorized_by_company_name;
    }

    public void setAuthorized_by_company_name(String authorized_by_company_name) {
        this.authorized_by_company_name = authorized_by_company_name;
    }

    String authorized_by_company_name = "";

    /**
     * These fields have their getters and setters further down the class. Each starts as "".
     */
    String prj_zip = "";
    String cust_location = "";
    String prj_customer_name = "";
    String prj_address1 = "";
    String prj_address2 = "";
    String invoice_term_message = "";
    String custom_estimate_id = "";
    String prj_state = "";
    /**
     * Text flag with no parsing, like show_coversheet_in_pdf. Its getter returns the stored value
     * unchanged.
     */
    String show_files_on_pdf = "";


    String estimate_term_message = "";
    String estimate_project_type = "";
    String estimate_project_type_key = "";
    String estimate_project_type_name = "";
    /**
     * Two more address lines, independent of the est_, cust_ and prj_ sets.
     */
    String address_one = "";
    String address_two = "";

    public String getBilled_to_contact() {
        return billed_to_contact;
    }

    public void setBilled_to_contact(String billed_to_contact) {
        this.billed_to_contact = billed_to_contact;
    }

    /**
     * Stored separately from billed_to, billed_to_name, billed_to_company_name and
     * billed_to_name_w_o_company. None of these is derived from another.
     */
    String billed_to_contact = "";

    public String getProject_manager_name() {
        return project_manager_name;
    }

    public void setProject_manager_name(String project_manager_name) {
        this.project_manager_name = project_manager_name;
    }

    String project_manager_name = "";


    /**
     * Declaration-only block. The accessors for these fields appear later in the class, and each
     * field defaults to "".
     */
    String cust_city = "";
    String description = "";
    String parent_estimate_id = "";
    String ref_invoice_id = "";
    String title = "";
    String prj_city = "";
    String cust_address = "";
    String demo_data = "";
    String cust_state = "";
    String authorized_type = "";
    String authorized_by_name = "";
    String user_company_name = "";
    /**
     * estimate_id, custom_estimate_id, company_estimate_id and parent_estimate_id are separate
     * strings. This class never computes one from another.
     */
    String estimate_id = "";
    String email_subject = "";
    String inclusion = "";
    String exclusion = "";

    public String getProject_manager_id() {
        return project_manager_id;
    }

    public void setProject_manager_id(String project_manager_id) {
        this.project_manager_id = project_manager_id;
    }

    public String getEstimator_id() {
        return estimator_id;
    }

    public void setEstimator_id(String estimator_id) {
        this.estimator_id = estimator_id;
    }

    public String getEstimator_display_name() {
        return estimator_display_name;
    }

    public void setEstimator_display_name(String estimator_display_name) {
        this.estimator_display_name = estimator_display_name;
    }

    /**
     * Ids are kept as Strings, so no numeric range applies, and a fresh instance reports "" rather
     * than a number.
     */
    String project_manager_id = "";
    String estimator_id = "";
    String estimator_display_name = "";

    public String getBilling_option() {
        return billing_option;
    }

    public void setBilling_option(String billing_option) {
        this.billing_option = billing_option;
    }

    String billing_option = "";

    public String getBilled_to_company_name() {
        return billed_to_company_name;
    }

    public void setBilled_to_company_name(String billed_to_company_name) {
        this.billed_to_company_name = billed_to_company_name;
    }

    String billed_to_company_name = "";

    public String getBilled_to_name_w_o_company() {
        return billed_to_name_w_o_company;
    }

    public void setBilled_to_name_w_o_company(String billed_to_name_w_o_company) {
        this.billed_to_name_w_o_company = billed_to_name_w_o_company;
    }

    String billed_to_name_w_o_company = "";


    public String getCustomer_name_only() {
        return customer_name_only;
    }

    public void setCustomer_name_only(String customer_name_only) {
        this.customer_name_only = customer_name_only;
    }

    /**
     * A long run of declarations whose getters and setters follow later. Except for the lists,
     * each is a String defaulting to "".
     */
    String customer_name_only = "";
    String customer_id = "";
    String project_id = "";
    String billed_to_dir_type = "";
    String authorized_by = "";
    String notes = "";
    String approval_type = "";
    String estimate_date = "";
    String estimate_time = "";
    String expire_date = "";
    String user_id = "";
    String company_id = "";
    String is_deleted = "";
    String date_added = "";
    String date_modified = "";
    String image = "";
    String approval_type_name = "";
    String employee = "";
    String customer_name = "";
    /**
     * The total is held as text and is not recomputed from sections or taxes. It is returned
     * exactly as stored.
     */
    String total = "";
    String is_template = "";
    String company_estimate_id = "";
    String project_name = "";
    /**
     * Defaults to an empty list, but getAws_files has no null fallback. A null passed to
     * setAws_files comes back as null.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String signature = "";
    /**
     * These two are private, unlike most neighbouring fields, so same-package code must go through
     * getEquipments and getMaterials.
     */
    private ArrayList<Equipments> equipments = new ArrayList<>();
    private ArrayList<Materials> materials = new ArrayList<>();
    /**
     * is_lock, locked_by and locked_by_username are set independently. Changing the lock flag does
     * not clear or fill the other two.
     */
    String is_lock = "";
    String customer_company = "";
    String time_added = "";
    String customer_contact_id = "";
    String cust_zip = "";
    String cust_type = "";
    String billed_to_name = "";
    String locked_by = "";
    String locked_by_username = "";

    public String getBilled_to() {
        return billed_to;
    }

    public void setBilled_to(String billed_to) {
        this.billed_to = billed_to;
    }

    String billed_to = "";

    public String getEstimate_terms() {
        return estimate_terms;
    }

    public void setEstimate_terms(String estimate_terms) {
        this.estimate_terms = estimate_terms;
    }

    String estimate_terms = "";
    /**
     * estimate_custom_terms, estimate_terms, estimate_default_terms and estimate_term_message are
     * four separate texts. No method merges them or picks one.
     */
    String estimate_custom_terms = "";

    public ArrayList<CheckList> getChecklist() {
        // Returns the field directly with no null check, unlike getSections and getTaxes. A null
        // set through setChecklist reaches callers unchanged.
        return checklist;
    }

    public void setChecklist(ArrayList<CheckList> checklist) {
        this.checklist = checklist;
    }

    ArrayList<CheckList> checklist = new ArrayList<>();

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    String customer_email = "";

    public String getBilled_to_dir_type() {
        return billed_to_dir_type;
    }

    public void setBilled_to_dir_type(String billed_to_dir_type) {
        this.billed_to_dir_type = billed_to_dir_type;
    }

    public String getEstimate_project_type() {
        return estimate_project_type;
    }

    public void setEstimate_project_type(String estimate_project_type) {
        this.estimate_project_type = estimate_project_type;
    }

    public String getEstimate_project_type_key() {
        return estimate_project_type_key;
    }

    public void setEstimate_project_type_key(String estimate_project_type_key) {
        this.estimate_project_type_key = estimate_project_type_key;
    }

    public String getEstimate_project_type_name() {
        return estimate_project_type_name;
    }

    public void setEstimate_project_type_name(String estimate_project_type_name) {
        this.estimate_project_type_name = estimate_project_type_name;
    }

    public ArrayList<SectionData> getSections() {
        // Uses the same null-to-empty fallback as the other list getters. The substitute list is
        // not stored.
        return sections == null ? new ArrayList<>() : sections;
    }

    public void setSections(ArrayList<SectionData> sections) {
        this.sections = sections;
    }

    ArrayList<SectionData> sections = new ArrayList<>();

    public String getLocked_by() {
        return locked_by;
    }

    public void setLocked_by(String locked_by) {
        this.locked_by = locked_by;
    }

    public String getLocked_by_username() {
        return locked_by_username;
    }

    public void setLocked_by_username(String locked_by_username) {
        this.locked_by_username = locked_by_username;
    }

    public ArrayList<TaxRateData> getTaxes() {
        // Unrelated to the single tax_name, tax_rate and tax_id fields. Replacing this list leaves
        // those strings and total_tax_rate unchanged.
        return taxes == null ? new ArrayList<>() : taxes;
    }

    public void setTaxes(ArrayList<TaxRateData> taxes) {
        this.taxes = taxes;
    }

    ArrayList<TaxRateData> taxes = new ArrayList<>();


    public String getIs_template() {
        return is_template;
    }

    public void setIs_template(String is_template) {
        this.is_template = is_template;
    }

    public String getBilled_to_name() {
        return billed_to_name;
    }

    public void setBilled_to_name(String billed_to_name) {
        this.billed_to_name = billed_to_name;
    }

    public String getCust_type() {
        return cust_type;
    }

    public void setCust_type(String cust_type) {
        this.cust_type = cust_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRef_invoice_id() {
        return ref_invoice_id;
    }

    public void setRef_invoice_id(String ref_invoice_id) {
        this.ref_invoice_id = ref_invoice_id;
    }

    public String getPrj_zip() {
        return prj_zip;
    }

    public void setPrj_zip(String prj_zip) {
        this.prj_zip = prj_zip;
    }

    public String getCust_location() {
        return cust_location;
    }

    public void setCust_location(String cust_location) {
        this.cust_location = cust_location;
    }

    public String getPrj_customer_name() {
        return prj_customer_name;
    }

    public void setPrj_customer_name(String prj_customer_name) {
        this.prj_customer_name = prj_customer_name;
    }

    public String getPrj_address1() {
        return prj_address1;
    }

    public void setPrj_address1(String prj_address1) {
        this.prj_address1 = prj_address1;
    }

    public String getPrj_address2() {
        return prj_address2;
    }

    public void setPrj_address2(String prj_address2) {
        this.prj_address2 = prj_address2;
    }

    public String getInvoice_term_message() {
        return invoice_term_message;
    }

    public void setInvoice_term_message(String invoice_term_message) {
        this.invoice_term_message = invoice_term_message;
    }

    public String getCustom_estimate_id() {
        return custom_estimate_id;
    }

    public void setCustom_estimate_id(String custom_estimate_id) {
        this.custom_estimate_id = custom_estimate_id;
    }

    public String getPrj_state() {
        return prj_state;
    }

    public void setPrj_state(String prj_state) {
        this.prj_state = prj_state;
    }

    public String getEstimate_custom_terms() {
        return estimate_custom_terms;
    }

    public void setEstimate_custom_terms(String estimate_custom_terms) {
        this.estimate_custom_terms = estimate_custom_terms;
    }

    public String getEstimate_term_message() {
        return estimate_term_message;
    }

    public void setEstimate_term_message(String estimate_term_message) {
        this.estimate_term_message = estimate_term_message;
    }

    public String getAddress_one() {
        return address_one;
    }

    public void setAddress_one(String address_one) {
        this.address_one = address_one;
    }

    public String getAddress_two() {
        return address_two;
    }

    public void setAddress_two(String address_two) {
        this.address_two = address_two;
    }

    public String getCust_city() {
        return cust_city;
    }

    public void setCust_city(String cust_city) {
        this.cust_city = cust_city;
    }

    public String getParent_estimate_id() {
        return parent_estimate_id;
    }

    public void setParent_estimate_id(String parent_estimate_id) {
        this.parent_estimate_id = parent_estimate_id;
    }

    public String getPrj_city() {
        return prj_city;
    }

    public void setPrj_city(String prj_city) {
        this.prj_city = prj_city;
    }

    public String getCust_address() {
        return cust_address;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getCust_state() {
        return cust_state;
    }

    public void setCust_state(String cust_state) {
        this.cust_state = cust_state;
    }

    public String getAuthorized_type() {
        return authorized_type;
    }

    public void setAuthorized_type(String authorized_type) {
        this.authorized_type = authorized_type;
    }

    public String getAuthorized_by_name() {
        return authorized_by_name;
    }

    public void setAuthorized_by_name(String authorized_by_name) {
        this.authorized_by_name = authorized_by_name;
    }

    public String getUser_company_name() {
        return user_company_name;
    }

    public void setUser_company_name(String user_company_name) {
        this.user_company_name = user_company_name;
    }

    public String getCust_zip() {
        return cust_zip;
    }

    public void setCust_zip(String cust_zip) {
        this.cust_zip = cust_zip;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public void setCustomer_contact_id(String customer_contact_id) {
        this.customer_contact_id = customer_contact_id;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    public String getTime_added() {
        return time_added;
    }

    public void setTime_added(String time_added) {
        this.time_added = time_added;
    }

    public String getCustomer_company() {
        return customer_company;
    }

    public void setCustomer_company(String customer_company) {
        this.customer_company = customer_company;
    }

    public String getInclusion() {
        return inclusion;
    }

    public void setInclusion(String inclusion) {
        this.inclusion = inclusion;
    }

    public String getExclusion() {
        return exclusion;
    }

    public void setExclusion(String exclusion) {
        this.exclusion = exclusion;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthorized_by() {
        return authorized_by;
    }

    public void setAuthorized_by(String authorized_by) {
        this.authorized_by = authorized_by;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getEstimate_date() {
        return estimate_date;
    }

    public void setEstimate_date(String estimate_date) {
        this.estimate_date = estimate_date;
    }

    public String getEstimate_time() {
        return estimate_time;
    }

    public void setEstimate_time(String estimate_time) {
        this.estimate_time = estimate_time;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getApproval_type_name() {
        return approval_type_name;
    }

    public void setApproval_type_name(String approval_type_name) {
        this.approval_type_name = approval_type_name;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }


    public String getEstimate_id() {
        return estimate_id;
    }

    public void setEstimate_id(String estimate_id) {
        this.estimate_id = estimate_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCompany_estimate_id() {
        // The only String getter here that maps null to "". Every other String getter returns null
        // if its setter was given null.
        return company_estimate_id == null ? "" : company_estimate_id;
    }

    public void setCompany_estimate_id(String company_estimate_id) {
        this.company_estimate_id = company_estimate_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        // Returns the live list. Changes the caller makes to it change this estimate's files.
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public ArrayList<Equipments> getEquipments() {
        return equipments;
    }

    public void setEquipments(ArrayList<Equipments> equipments) {
        this.equipments = equipments;
    }

    public ArrayList<Materials> getMaterials() {
        return materials;
    }

    public void setMaterials(ArrayList<Materials> materials) {
        this.materials = materials;
    }


    public String getDate_billed_to_status() {
        return date_billed_to_status;
    }

    public void setDate_billed_to_status(String date_billed_to_status) {
        this.date_billed_to_status = date_billed_to_status;
    }

    public String getBilled_to_status() {
        return billed_to_status;
    }

    public void setBilled_to_status(String billed_to_status) {
        this.billed_to_status = billed_to_status;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getTime_billed_to_status() {
        return time_billed_to_status;
    }

    public void setTime_billed_to_status(String time_billed_to_status) {
        this.time_billed_to_status = time_billed_to_status;
    }

    /**
     * The billed_to_status group (date, status, time, address) is plain text, each part set
     * independently.
     */
    String date_billed_to_status = "";
    String billed_to_status = "";
    String ip_address = "";
    String time_billed_to_status = "";
    String show_coversheet_in_pdf = "";
    String estimate_default_terms = "";

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    String tax_name = "";
    /**
     * A rate as text. It is not parsed or checked against total_tax_rate.
     */
    String tax_rate = "";

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    String tax_id = "";

    public String getEstimate_taxable_total() {
        return estimate_taxable_total;
    }

    public void setEstimate_taxable_total(String estimate_taxable_total) {
        this.estimate_taxable_total = estimate_taxable_total;
    }

    /**
     * Not computed from sections or taxes here. It holds whatever value was set.
     */
    String estimate_taxable_total = "";

    public String getTotal_tax_rate() {
        return total_tax_rate;
    }

    public void setTotal_tax_rate(String total_tax_rate) {
        this.total_tax_rate = total_tax_rate;
    }

    /**
     * Set independently of tax_rate and the taxes list. The class does no summing.
     */
    String total_tax_rate = "";

    public String getProjectPrefix() {
        return projectPrefix;
    }

    public void setProjectPrefix(String projectPrefix) {
        this.projectPrefix = projectPrefix;
    }

    String projectPrefix = "";


    public String getPrefix_company_invoice_id() {
        return prefix_company_invoice_id;
    }

    public void setPrefix_company_invoice_id(String prefix_company_invoice_id) {
        this.prefix_company_invoice_id = prefix_company_invoice_id;
    }

    /**
     * Independent of company_estimate_id and projectPrefix. The class never joins a prefix to an
     * id.
     */
    String prefix_company_invoice_id = "";

    public String getEstimate_default_terms() {
        return estimate_default_terms;
    }

    public void setEstimate_default_terms(String estimate_default_terms) {
        this.estimate_default_terms = estimate_default_terms;
    }

    public String getShow_coversheet_in_pdf() {
        return show_coversheet_in_pdf;
    }

    public void setShow_coversheet_in_pdf(String show_coversheet_in_pdf) {
        this.show_coversheet_in_pdf = show_coversheet_in_pdf;
    }

    public String getShow_files_on_pdf() {
        return show_files_on_pdf;
    }

    public void setShow_files_on_pdf(String show_files_on_pdf) {
        this.show_files_on_pdf = show_files_on_pdf;
    }

    @Override
    public int getModelType() {
        // Returns the same constant for every instance, whatever the fields hold. Through the
        // ModelType interface, it reports this class itself rather than anything about the
        // estimate's data.
        return 14;
    }
}

/*
 * Holds one template's identifiers, name and display options as seven strings, all empty by
 * default. Only getters exist, and the fields are package-private, so only code in this package or
 * reflection can fill them.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TemplateModel implements Serializable {
    String company_template_id = "";
    String default_tpl = "";
    String master_tpl = "";
    String pdf_value = "";
    String show_desc = "";
    String template_id = "";
    String template_name = "";

    public String getCompany_template_id() {
        return company_template_id;
    }

    public String getDefault_tpl() {
        return default_tpl;
    }

    public String getMaster_tpl() {
        return master_tpl;
    }

    public String getPdf_value() {
        return pdf_value;
    }

    public String getShow_desc() {
        return show_desc;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }
}

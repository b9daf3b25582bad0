/*
 * One purchase order or sub-contract a bill can point to. It holds the primary id, subject, module
 * prefix and prefix_company_primary_id, all strings that default to empty. BillRefResponse returns
 * a list of these.
 */
package com.torvenor.model;

import java.io.Serializable;

public class BillRefModel implements Serializable {
    String module_prefix = "";
    String prefix_company_primary_id = "";
    String primary_id = "";
    String subject = "";

    public String getModule_prefix() {
        return module_prefix;
    }

    public String getPrefix_company_primary_id() {
        return prefix_company_primary_id;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(String primary_id) {
        this.primary_id = primary_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

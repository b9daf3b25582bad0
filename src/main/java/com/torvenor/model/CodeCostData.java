/*
 * Serializable bean for one cost code record, with every field a string defaulting to "". Two
 * records count as equal when their code ids match ignoring case, and hashCode is built through
 * idHash to agree with that.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.Objects;

public class CodeCostData implements Serializable {

    String code_id = "";
    String company_id = "";
    String csi_code = "";
    String parent_id = "";
    String csi_name = "";
    String is_deleted = "";
    String date_added = "";
    String date_modified = "";

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCsi_code() {
        return csi_code;
    }

    public void setCsi_code(String csi_code) {
        this.csi_code = csi_code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCsi_name() {
        return csi_name;
    }

    public void setCsi_name(String csi_name) {
        this.csi_name = csi_name;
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

    @Override
    public boolean equals(Object o) {
        // Expects a non-null CodeCostData, as the argument is cast and read first; a
        // case-insensitive match of code ids decides first, e.g. "AB12" equals "ab12", and
        // otherwise only the same instance is equal.
        CodeCostData codeCostData = (CodeCostData) o;
        if(codeCostData.getCode_id().equalsIgnoreCase(getCode_id())){
            return true;
        }
        return this == o;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single int, giving 31 + idHash; e.g. "A1" and "a1" both fold to
        // 97 and then 31*97+49 = 3056, so both hash to 3087, while a null id gives 31.
        return Objects.hash(idHash(code_id));
    }

    private static int idHash(String id) {
        if (id == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < id.length(); i++) {
            // Upper-casing and then lower-casing each char mirrors how equalsIgnoreCase compares,
            // so case variants hash alike; int overflow wraps silently, as in String.hashCode.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        }
        return h;
    }
}

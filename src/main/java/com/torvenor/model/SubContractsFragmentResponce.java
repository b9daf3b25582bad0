/*
 * Holds a list of subcontract records together with module_status entries and the success and
 * is_custom_sub_contract_id strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_sub_contracts.
 */
public class SubContractsFragmentResponce implements Serializable {
    String success = "";
    String is_custom_sub_contract_id = "";
    /**
     * May be null, and getModule_status hands it back unguarded, unlike getData.
     */
    ArrayList<ModuleStatus> module_status;
    ArrayList<SubContracteFragmentData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_custom_sub_contract_id() {
        return is_custom_sub_contract_id;
    }

    public void setIs_custom_sub_contract_id(String is_custom_sub_contract_id) {
        this.is_custom_sub_contract_id = is_custom_sub_contract_id;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    public ArrayList<SubContracteFragmentData> getData() {
        // Null falls back to a fresh empty list that is not kept, so callers can iterate without a
        // null check but cannot add elements through it.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<SubContracteFragmentData> data) {
        this.data = data;
    }
}

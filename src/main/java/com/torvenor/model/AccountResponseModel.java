/*
 * Carries the company_switch flag as a string and the list of associated accounts, each an
 * AccountModel.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The accounts linked to the login (associate_emails) and whether switching is allowed.
 */
public class AccountResponseModel implements Serializable {
    String company_switch = "";
    /**
     * Starts as an empty list. setAssociate_emails stores whatever list it gets, null included,
     * and the getter returns that same list.
     */
    ArrayList<AccountModel> associate_emails = new ArrayList<>();

    public String getCompany_switch() {
        return company_switch;
    }

    public void setCompany_switch(String company_switch) {
        this.company_switch = company_switch;
    }

    public ArrayList<AccountModel> getAssociate_emails() {
        return associate_emails;
    }

    public void setAssociate_emails(ArrayList<AccountModel> associate_emails) {
        this.associate_emails = associate_emails;
    }
}

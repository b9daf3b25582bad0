/*
 * Pairs a team name with its term id; both are empty strings by default and cannot be changed from
 * outside the package.
 */
package com.torvenor.model;

import java.io.Serializable;

public class InvoiceTeamData implements Serializable {
    String name = "";
    String term_id = "";

    public String getName() {
        return name;
    }

    public String getTerm_id() {
        return term_id;
    }
}

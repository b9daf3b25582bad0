/*
 * Holds one tax rate as four strings with getters and setters. The rate is text, so any arithmetic
 * must parse it first, and is_reversible is a flag kept as a string.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TaxRateData implements Serializable {
    String is_reversible = "";
    String tax_id = "";
    String tax_name = "";
    /**
     * The rate as text, empty until set; an empty value does not parse as a number.
     */
    String tax_rate = "";

    public String getIs_reversible() {
        return is_reversible;
    }

    public void setIs_reversible(String is_reversible) {
        this.is_reversible = is_reversible;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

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
}

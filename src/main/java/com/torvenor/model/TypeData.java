/*
 * Holds one typed item as five strings that start empty. item_id, name and qb_account_type have
 * setters, but item_type and key can only be read, so only code in this package or reflection can
 * change them.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TypeData implements Serializable {
    String item_id = "";
    String item_type = "";
    String key = "";
    String name = "";
    String qb_account_type = "";

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQb_account_type() {
        return qb_account_type;
    }

    public void setQb_account_type(String qb_account_type) {
        this.qb_account_type = qb_account_type;
    }
}

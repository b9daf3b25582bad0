package com.torvenor.model;

import java.io.Serializable;

public class Types implements Serializable {
    String key = "";
    String name = "";
    String type = "";
    String type_id = "";
    boolean checked = false;

    public Types() {
    }
    
    public Types(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Types are the same entry when their type ids or their keys (non-empty ones) match, as the screens' contains() probes ask. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Types)) {
            return false;
        }
        Types other = (Types) o;
        return same(type_id, other.type_id) || same(key, other.key);
    }

    private static boolean same(String one, String other) {
        return one != null && !one.isEmpty() && one.equals(other);
    }

    /** Equal Types may match on either field, so they share one hash. */
    @Override
    public int hashCode() {
        return 0;
    }
}

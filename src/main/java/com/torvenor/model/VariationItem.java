/*
 * Pairs a variation id with its display name, both held as text with getters and setters.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A variation of an item database item.
 */
public class VariationItem implements Serializable {
    /**
     * The id is kept as a string, and both fields default to empty rather than null.
     */
    String variation_id = "";
    String name = "";

    public String getVariation_id() {
        return variation_id;
    }

    public void setVariation_id(String variation_id) {
        this.variation_id = variation_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Plain mutable holder pairing a value with display text, an image link and a selection flag.
 */
package com.torvenor.model;

public class ValueTextModel {
    public String value, text, imageLink;
    public boolean isSelected;

    public ValueTextModel() {
        value = "";
        text = "";
        imageLink = "";
        isSelected = false;

    }
}

/*
 * Integer constants naming the kinds of row an implementer reports through getItemType.
 */
package com.torvenor.ui.activity.estimate;

public interface SectionOrItem {
    int SECTION = 0;
    int ITEM = 1;
    int FIRST = 2;
    int BOTTOM = 3;

    public int getItemType();
}

package com.torvenor.ui.activity.subconractor;

import com.torvenor.model.ChangeOrderItemsData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One estimate section imported into a change order: its id and name and its items. Items imported without a section have an empty section_id.
 */
public class SectionCOData implements Serializable {

    private String section_id = "";
    private String section_name = "";
    private ArrayList<ChangeOrderItemsData> items = new ArrayList<>();

    public String getSection_id() {
        return section_id;
    }


    public String getSection_name() {
        return section_name;
    }


    /**
     * Never null: a missing list reads as empty.
     */
    public ArrayList<ChangeOrderItemsData> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

}

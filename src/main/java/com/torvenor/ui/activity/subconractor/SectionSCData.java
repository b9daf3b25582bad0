package com.torvenor.ui.activity.subconractor;

import com.torvenor.model.ProjectEstimateItemsData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One estimate section of a sub-contract: its id and name and its items. Items without a section have an empty section_id.
 */
public class SectionSCData implements Serializable {

    private String section_id = "";
    private String section_name = "";
    private ArrayList<ProjectEstimateItemsData> items = new ArrayList<>();

    public String getSection_id() {
        return section_id;
    }


    public String getSection_name() {
        return section_name;
    }


    /**
     * Never null: a missing list reads as empty.
     */
    public ArrayList<ProjectEstimateItemsData> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

}

/*
 * Holds one reply about a project's estimate items: a list of item rows, two separate lists of
 * section records, a message and a success string. Every list starts empty, so a getter returns a
 * list and not null unless something assigns null.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.subconractor.SectionSCData;
import java.io.Serializable;
import java.util.ArrayList;

public class ProjectEstimateItemResponce implements Serializable {
    ArrayList<ProjectEstimateItemsData> data = new ArrayList<>();
    ArrayList<SectionSCData> estimate_section = new ArrayList<>();
    String message = "";
    ArrayList<SectionSCData> sections = new ArrayList<>();
    String success = "";

    public ArrayList<ProjectEstimateItemsData> getData() {
        return data;
    }

    public ArrayList<SectionSCData> getEstimate_section() {
        return estimate_section;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SectionSCData> getSections() {
        return sections;
    }

    public String getSuccess() {
        return success;
    }
}

/*
 * Groups six lists of related records under one object: incidents, inspections, project notes,
 * reference files, safety meetings and time cards.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyLogmodules implements Serializable {
    /**
     * Every list starts empty and has only a getter. The getter returns the stored list itself, so
     * a caller that adds to the returned list changes this object.
     */
    ArrayList<IncidentsData> incidents = new ArrayList<>();
    ArrayList<InspectionData> inspections = new ArrayList<>();
    ArrayList<NotesData> project_notes = new ArrayList<>();
    ArrayList<AWS_FileData> reference_files = new ArrayList<>();
    ArrayList<SaftyMeetingData> safety_meetings = new ArrayList<>();
    ArrayList<TimeCardData> timecards = new ArrayList<>();

    public ArrayList<IncidentsData> getIncidents() {
        return incidents;
    }

    public ArrayList<InspectionData> getInspections() {
        return inspections;
    }

    public ArrayList<NotesData> getProject_notes() {
        return project_notes;
    }

    public ArrayList<AWS_FileData> getReference_files() {
        return reference_files;
    }

    public ArrayList<SaftyMeetingData> getSafety_meetings() {
        return safety_meetings;
    }

    public ArrayList<TimeCardData> getTimecards() {
        return timecards;
    }
}

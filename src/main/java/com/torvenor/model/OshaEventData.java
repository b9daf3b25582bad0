/*
 * Holds one event as eleven strings, each starting empty. Several values come in pairs, a code and
 * its display name (classification and classification_name, injury_type and injury_type_name,
 * directory_id and directory), and only the code half of each pair has a setter. Counts such as
 * days away from work are also stored as text, so callers must parse them before doing arithmetic.
 */
package com.torvenor.model;

import java.io.Serializable;

public class OshaEventData implements Serializable {
    /**
     * setClassification changes only this field; classification_name keeps its old text until the
     * object is filled again.
     */
    String classification = "";
    String classification_name = "";
    /**
     * Stored as a String, so a value like "3" has to be parsed, and an empty or non-numeric value
     * must be handled before arithmetic.
     */
    String days_away_work = "";
    String days_job_transfer = "";
    /**
     * directory has only a getter while directory_id has a setter, so changing the id leaves the
     * shown directory text as it was.
     */
    String directory = "";
    String directory_id = "";
    String event_id = "";
    /**
     * Same pairing as classification: setInjury_type does not touch injury_type_name.
     */
    String injury_type = "";
    String injury_type_name = "";
    String location = "";
    String title = "";

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getClassification_name() {
        return classification_name;
    }

    public String getDays_away_work() {
        return days_away_work;
    }

    public void setDays_away_work(String days_away_work) {
        this.days_away_work = days_away_work;
    }

    public String getDays_job_transfer() {
        return days_job_transfer;
    }

    public void setDays_job_transfer(String days_job_transfer) {
        this.days_job_transfer = days_job_transfer;
    }

    public String getDirectory() {
        return directory;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(String directory_id) {
        this.directory_id = directory_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getInjury_type() {
        return injury_type;
    }

    public void setInjury_type(String injury_type) {
        this.injury_type = injury_type;
    }

    public String getInjury_type_name() {
        return injury_type_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

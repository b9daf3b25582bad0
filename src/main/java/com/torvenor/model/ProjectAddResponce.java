/*
 * Reply to adding a project. data stays null until filled, and the strings default to "". With
 * getters only, values come from code in this package or from deserialization.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ProjectAddResponce implements Serializable {
    ProjectData data;
    String message = "";
    String project_file_sortorder = "";
    String success = "";

    public ProjectData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getProject_file_sortorder() {
        return project_file_sortorder;
    }

    public String getSuccess() {
        return success;
    }
}

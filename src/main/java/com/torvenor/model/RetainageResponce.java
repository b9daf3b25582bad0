/*
 * Carries a success string, a message, a project retainage string and a nested Data record holding
 * retention and total retainage, all read through getters.
 */
package com.torvenor.model;

import java.io.Serializable;

public class RetainageResponce implements Serializable {
    /**
     * data starts null, so getData can return null; the nested Data fields start as empty strings
     * once an instance exists.
     */
    RetainageResponce.Data data;
    String message = "";
    String project_retainage = "";
    String success = "";

    public RetainageResponce.Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getProject_retainage() {
        return project_retainage;
    }

    public String getSuccess() {
        return success;
    }

    public static class Data implements Serializable {
        String retention = "";
        String total_retainage = "";

        public String getRetention() {
            return retention;
        }

        public String getTotal_retainage() {
            return total_retainage;
        }
    }
}

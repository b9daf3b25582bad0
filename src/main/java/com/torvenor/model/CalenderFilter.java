/*
 * Pairs a module key and display name with a checked flag for one filter choice.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * One row of the calendar filter dialog.
 */
public class CalenderFilter implements Serializable {
    String moduleKey = "";
    String moduleName = "";
    /**
     * Starts false and changes only through setCheck.
     */
    boolean check = false;

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

/*
 * Holds one crew member's entry: an action string, a TimeCardData.crewEmpLog, an Employee and
 * injury details, each with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

public class CrewEmployee implements Serializable {
    String crewAction = "";
    /**
     * crewEmployee and employee start null, unlike the strings, so callers must check them before
     * use.
     */
    TimeCardData.crewEmpLog crewEmployee;
    Employee employee;
    String injuryDescription = "";
    /**
     * isInjury is a string, not a boolean. setIsInjury stores any value without checking it
     * against injuryDescription.
     */
    String isInjury = "";

    public String getCrewAction() {
        return crewAction;
    }

    public void setCrewAction(String crewAction) {
        this.crewAction = crewAction;
    }

    public TimeCardData.crewEmpLog getCrewEmployee() {
        return crewEmployee;
    }

    public void setCrewEmployee(TimeCardData.crewEmpLog crewEmployee) {
        this.crewEmployee = crewEmployee;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public String getInjuryDescription() {
        return injuryDescription;
    }

    public void setInjuryDescription(String injuryDescription) {
        this.injuryDescription = injuryDescription;
    }

    public String getIsInjury() {
        return isInjury;
    }

    public void setIsInjury(String isInjury) {
        this.isInjury = isInjury;
    }
}

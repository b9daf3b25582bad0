package com.torvenor.model;

import java.io.Serializable;

/**
 * The login user's entry on a crew card and whether it is running.
 */
public class CurrentCrewEmployee implements Serializable {
    TimeCardData.crewEmpLog currentEmploye;
    boolean running = false;

    public TimeCardData.crewEmpLog getCurrentEmploye() {
        return currentEmploye;
    }

    public void setCurrentEmploye(TimeCardData.crewEmpLog currentEmploye) {
        this.currentEmploye = currentEmploye;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}

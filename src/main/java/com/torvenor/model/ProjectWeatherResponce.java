/*
 * Holds a reply made of a weather data object, a modules object, a temp string, a message and a
 * success string. data and modules start null, so callers must check them before use.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ProjectWeatherResponce implements Serializable {
    DailyLogsWeatherResponse data;
    String message = "";
    DailyLogmodules modules;
    String success = "";
    String temp = "";

    public DailyLogsWeatherResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public DailyLogmodules getModules() {
        return modules;
    }

    public String getSuccess() {
        return success;
    }

    public String getTemp() {
        return temp;
    }
}

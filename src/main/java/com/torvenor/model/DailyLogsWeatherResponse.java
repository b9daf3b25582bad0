/*
 * Pairs a temp string with a list of weather detail entries, each with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weather of a daily log's project.
 */
public class DailyLogsWeatherResponse implements Serializable {
    String temp = "";
    ArrayList<DailyLogWeatherData> weather_details = new ArrayList<>();

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public ArrayList<DailyLogWeatherData> getWeather_details() {
        return weather_details;
    }

    /**
     * Replaces the list by reference. Passing null makes getWeather_details return null, since no
     * fallback exists here.
     */
    public void setWeather_details(ArrayList<DailyLogWeatherData> weather_details) {
        this.weather_details = weather_details;
    }
}

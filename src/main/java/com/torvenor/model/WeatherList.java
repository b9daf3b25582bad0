/*
 * Holds one day of forecast: the day and temperature as text, and a list of WeatherObj conditions.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The forecast of one day.
 */
public class WeatherList implements Serializable {
    String day = "";
    String temp = "";
    /**
     * Starts as an empty list, so getWeather returns a non-null list unless setWeather is given
     * null.
     */
    ArrayList<WeatherObj> weather = new ArrayList<>();

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public ArrayList<WeatherObj> getWeather() {
        return weather;
    }

    public void setWeather(ArrayList<WeatherObj> weather) {
        this.weather = weather;
    }
}

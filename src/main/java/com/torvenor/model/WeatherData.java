/*
 * Holds a weather reply: a status code and message, three summary texts (weekly, weather and
 * hourly), and a list of WeatherList days.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weather of the dashboard; cod "200" when there is a forecast.
 */
public class WeatherData implements Serializable {
    /**
     * cod is text and starts empty, so an object whose code was never set does not carry "200".
     */
    String cod = "";
    String message = "";
    String weekly_summary = "";
    String weather_summary = "";
    String hourly_summary = "";
    ArrayList<WeatherList> list = new ArrayList<>();

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWeekly_summary() {
        return weekly_summary;
    }

    public void setWeekly_summary(String weekly_summary) {
        this.weekly_summary = weekly_summary;
    }

    public String getWeather_summary() {
        return weather_summary;
    }

    public void setWeather_summary(String weather_summary) {
        this.weather_summary = weather_summary;
    }

    public String getHourly_summary() {
        return hourly_summary;
    }

    public void setHourly_summary(String hourly_summary) {
        this.hourly_summary = hourly_summary;
    }

    public ArrayList<WeatherList> getList() {
        return list;
    }

    /**
     * Keeps the given list itself; passing null makes getList return null despite the empty
     * default.
     */
    public void setList(ArrayList<WeatherList> list) {
        this.list = list;
    }
}

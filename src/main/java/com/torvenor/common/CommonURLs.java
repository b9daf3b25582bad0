/*
 * Holds one shared constant, the embeddable demo-scheduling web address.
 */
package com.torvenor.common;

public class CommonURLs {
    public static final String SCHEDULE_DEMO = "https://booking.example/schedule-demo?rid=YOUR_BOOKING_ID&option=embed";
}

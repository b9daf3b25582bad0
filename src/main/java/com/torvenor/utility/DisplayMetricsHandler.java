package com.torvenor.utility;

import android.content.res.Resources;

/**
 * Screen size in pixels, read from the system display metrics.
 */
public class DisplayMetricsHandler {

    private DisplayMetricsHandler() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

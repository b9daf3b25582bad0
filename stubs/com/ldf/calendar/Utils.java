// Stand-in for SuperCalendar (com.ldf.calendar.Utils): dp to pixels, and the marked days the day
// views read ("yyyy-M-d" -> the app's mark value).
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<>() : data;
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }
}

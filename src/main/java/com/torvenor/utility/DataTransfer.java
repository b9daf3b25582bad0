package com.torvenor.utility;

import android.content.Context;

/**
 * Made by every BaseActivity for its screen; it keeps the screen whose data it carries.
 */
public class DataTransfer {
    private final Context context;

    public DataTransfer(Context context) {
        this.context = context;
    }
}

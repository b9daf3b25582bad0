package com.torvenor.utility;

import android.content.Context;

/**
 * The older path of {@link com.torvenor.data.local.SharedPreferenceHelper}; the same stored values.
 */
public class SharedPreferenceHelper extends com.torvenor.data.local.SharedPreferenceHelper {

    public SharedPreferenceHelper(Context context) {
        super(context);
    }
}

package com.torvenor.utility;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round profile pictures: the served de.hdodenhof CircleImageView under the name the layouts and
 * screens use. It crops to a circle with centerCrop; other scale types are rejected by the library.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

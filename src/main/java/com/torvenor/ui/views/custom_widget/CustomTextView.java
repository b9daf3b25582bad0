/*
 * Subclass of AppCompatTextView that adds only the two standard constructors; LanguageTextView
 * builds on it.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

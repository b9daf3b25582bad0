/*
 * A radio button that translates its inflated text through LanguageHelper. Labels that are exactly
 * "%" or "$" keep their original text.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.torvenor.utility.common.LanguageHelper;

public class CustomLanguageRadioButton extends AppCompatRadioButton {
    public CustomLanguageRadioButton(Context context) {
        super(context);
    }

    public CustomLanguageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LanguageHelper languageHelper;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Currency and percent symbols are not translated
        if (!getText().toString().equalsIgnoreCase("%") && !getText().toString().equalsIgnoreCase("$")) {
            // The helper is created only when translation is needed, so it stays null for the two
            // symbol labels.
            languageHelper = new LanguageHelper(getContext(), getClass());
            setText(languageHelper.getStringFromString(getText().toString()));
        }
    }
}

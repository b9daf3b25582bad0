/*
 * A checkbox whose label is translated through LanguageHelper when it is inflated and whenever
 * setTextValue is called. Its tag mirrors its visibility as 1 for VISIBLE and 0 for anything else,
 * so other code can read visibility from the tag.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torvenor.utility.common.LanguageHelper;

public class CustomLanguageCheckBox extends AppCompatCheckBox {
    public CustomLanguageCheckBox(Context context) {
        super(context);
    }

    public CustomLanguageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LanguageHelper languageHelper;

    /**
     * Needs onFinishInflate to have created languageHelper first. On a checkbox built in code it
     * is still null.
     */
    public void setTextValue(String text) {
        setText(languageHelper.getStringFromString(text));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
        setText(languageHelper.getStringFromString(String.valueOf(getText())));
        try {
            // Sets the first tag value from the inflated visibility. The setVisibility override
            // keeps the tag in step afterwards, so INVISIBLE and GONE both store 0.
            if (getVisibility() == VISIBLE) {
                setTag(1);
            } else {
                setTag(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        try {
            if (visibility == VISIBLE) {
                setTag(1);
            } else {
                setTag(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

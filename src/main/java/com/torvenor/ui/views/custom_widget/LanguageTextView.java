/*
 * Text view that treats its XML text and hint as LanguageHelper keys and replaces them with their
 * translations when inflation finishes. setTextValue translates the same way. The helper is
 * created in each constructor, so translation works even before inflation has finished.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torvenor.utility.common.LanguageHelper;

public class LanguageTextView extends CustomTextView {

    LanguageHelper languageHelper;

    public LanguageTextView(Context context) {
        super(context);
        languageHelper = new LanguageHelper(context, getClass());
    }

    public LanguageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        languageHelper = new LanguageHelper(context, getClass());

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Text and hint are translated separately, and each one only when it is not null.
        if (getText() != null) {
            String text = String.valueOf(getText());
            setText(languageHelper.getStringFromString(text));
        }
        if (getHint() != null) {
            String hint = String.valueOf(getHint());
            setHint(languageHelper.getStringFromString(hint));
        }

    }

    public void setTextValue(String text) {
        setText(languageHelper.getStringFromString(text));
    }

}

/*
 * Edit text that translates its hint through LanguageHelper, once at inflation and again on every
 * setHintValue call. setTextValue sets the text as given, with no translation.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torvenor.utility.common.LanguageHelper;

public class LanguageEditText extends CustomEditText {
    LanguageHelper languageHelper;

    public LanguageEditText(Context context) {
        super(context);
    }

    public LanguageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
        // The hint from XML is treated as a lookup key, and its translation replaces it.
        if (getHint() != null) {
            String hint = String.valueOf(getHint());
            setHint(languageHelper.getStringFromString(hint));
        }
    }

    /**
     * languageHelper is created here if onFinishInflate has not run. A null hint becomes the key "null" through
     * String.valueOf.
     */
    @Override
    public void setHintValue(String hint) {
        if (languageHelper == null) {
            languageHelper = new LanguageHelper(getContext(), getClass());
        }
        super.setHint(languageHelper.getStringFromString(String.valueOf(hint)));
    }

    @Override
    public void setTextValue(String text) {
        super.setText(text);
    }
}

/*
 * An AppCompatEditText with plain setters for text and hint. After inflation it copies the hint
 * into its content description, where CustomAllUseTextInputLayout finds it.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);

    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextValue(String value) {
        super.setText(value);
    }

    public void setHintValue(String value) {
        super.setHint(value);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the untranslated XML hint reachable for a parent layout even after that parent
        // replaces the visible hint.
        setContentDescription(getHint());
    }
}

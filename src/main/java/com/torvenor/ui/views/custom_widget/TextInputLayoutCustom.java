package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's TextInputLayout: the floating label of the money and tax fields on the item screens.
 * Subclasses such as CustomAllUseTextInputLayout translate the hint.
 */
public class TextInputLayoutCustom extends TextInputLayout {
    public TextInputLayoutCustom(Context context) {
        super(context);
    }

    public TextInputLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.torvenor.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A YesNoToggleButton that shows when it is disabled: dimmed to half opacity, and it takes no
 * answer. Used where an option is offered but cannot be chosen (e.g. creating a daily log while
 * offline).
 */
public class YesNoToggleDisableButton extends YesNoToggleButton {

    public YesNoToggleDisableButton(Context context) {
        super(context);
    }

    public YesNoToggleDisableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}

/*
 * Sets this layout's hint to a translated string taken from a CustomEditText nested inside it.
 * CustomEditText stores its XML hint in its content description, and this class reads that value
 * as the lookup key for LanguageHelper.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torvenor.utility.common.LanguageHelper;

public class CustomAllUseTextInputLayout extends TextInputLayoutCustom {
    public CustomAllUseTextInputLayout(Context context) {
        super(context);
    }

    public CustomAllUseTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LanguageHelper languageHelper;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Translate the hint from the content description of the wrapped CustomEditText
        for (int l = 0; l < getChildCount(); l++) {
            if (getChildAt(l) instanceof FrameLayout) {
                for (int m = 0; m < ((FrameLayout) getChildAt(l)).getChildCount(); m++) {
                    View v = ((FrameLayout) getChildAt(l)).getChildAt(m);
                    if (v instanceof CustomEditText && v.getContentDescription() instanceof String) {
                        String getvalueforshowdata = v.getContentDescription().toString();
                        languageHelper = new LanguageHelper(getContext(), getClass());
                        setHint(languageHelper.getStringFromString(getvalueforshowdata));
                        break;
                    }
                }
            }
        }
    }
}

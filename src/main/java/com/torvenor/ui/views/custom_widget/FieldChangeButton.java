/*
 * Text button that switches between two labels with a fade. Each click flips isShowCommonField and
 * tells the FieldToggleListeners to show either all fields or only the common ones. The starting
 * state is common fields shown, with a label offering to view all. Labels come from a
 * LanguageHelper that is created in onFinishInflate, so setDefaultText works only after inflation
 * has finished.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torvenor.R;
import com.torvenor.utility.common.LanguageHelper;

public class FieldChangeButton extends TextSwitcher {
    /**
     * True while only the common fields are shown. The button then offers "view all", and the next
     * click calls showAll.
     */
    boolean isShowCommonField = true;
    Context context;
    LanguageHelper languageHelper;
    public FieldChangeButton(Context context) {
        super(context);
        this.context = context;
    }

    public FieldChangeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    FieldToggleListeners fieldToggleListeners;

    public void setFieldToggleListeners(FieldToggleListeners fieldToggleListeners) {
        this.fieldToggleListeners = fieldToggleListeners;
    }

    /**
     * Returns true while common fields are shown, the reverse of what the name suggests.
     */
    boolean isViewAllField() {
        return isShowCommonField;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
        // The factory inflates the row layout and returns only its inner TextView, which becomes
        // one of the switcher's child views.
        setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.field_change_button_view, null);
                final TextView tv = view.findViewById(R.id.tv_view_field);
                return tv;
            }
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setText(languageHelper.getStringFromId(R.string.txt_view_all_field));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch updates the flag and the label before calling the listener, so a
                // listener that reads isViewAllField sees the new state. With no listener set,
                // only the label changes.
                if (isShowCommonField) {
                    isShowCommonField = false;
                    setText(languageHelper.getStringFromId(R.string.txt_view_common_fields));
                    if (fieldToggleListeners != null)
                        fieldToggleListeners.showAll();
                } else {
                    isShowCommonField = true;
                    setText(languageHelper.getStringFromId(R.string.txt_view_all_field));
                    if (fieldToggleListeners != null)
                        fieldToggleListeners.showCommon();
                }
            }
        });
    }

    /**
     * Resets to the common-fields state and calls showCommon even if that state is already set.
     */
    public void setDefaultText() {
        isShowCommonField = true;
        setText(languageHelper.getStringFromId(R.string.txt_view_all_field));
        if (fieldToggleListeners != null)
            fieldToggleListeners.showCommon();
    }

    public interface FieldToggleListeners {
        void showCommon();

        void showAll();
    }
}

/*
 * A yes/no switch that starts unanswered: an overlay view covers it and its tag is 0. It becomes
 * answered when the user first touches it or when setSelection gives it a value. onFinishInflate
 * installs a one-shot touch handler that sets tag 1, hides the overlay and applies the active
 * colours. getSelection returns "1" for the first position, "0" for the second, and an empty
 * string while the switch is unanswered. setSelection with any other value restores the unanswered
 * tag and colours and reinstalls the handler.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;

public class YesNoToggleButton extends LinearLayout {

    @BindView(R.id.view)
    View view;
    Context context;

    @BindView(R.id.ts_toggle)
    CustomToggleSwitch ts_toggle;

    private CustomToggleSwitch.OnTouchEvent firstTouch;

    public YesNoToggleButton(Context context) {
        super(context);
        this.context = context;
        initViews();
        // The code-only constructor calls onFinishInflate itself, because no XML inflation will.
        // Without this call the tag would stay null and getSelection's getTag().equals would
        // throw.
        onFinishInflate();
    }

    public YesNoToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.yes_no_toggle_button, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tag 0 means unanswered, and getSelection compares the tag with 1.
        setTag(0);

        // The first touch marks the switch answered, hides the overlay view and applies the active
        // colours. It then removes itself until the switch is reset to unanswered.
        ts_toggle.setOnTouchEvent(firstTouch = new CustomToggleSwitch.OnTouchEvent() {
            @Override
            public void onTouch() {
                view.setVisibility(GONE);
                setTag(1);
                ts_toggle.setActiveBgColor(getResources().getColor(R.color.colorPrimary));
                ts_toggle.setActiveTextColor(getResources().getColor(R.color.white));
                ts_toggle.setOnTouchEvent(null);
            }
        });



    }

    public void setOnToggleChangeListener(BaseToggleSwitch.OnToggleSwitchChangeListener onToggleSwitchChangeListener) {
        ts_toggle.setOnToggleSwitchChangeListener(onToggleSwitchChangeListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ts_toggle.setEnabled(enabled);
    }

    public String getSelection() {
        // For example, tag 1 with position 0 checked gives "1", and tag 0 gives "" whatever
        // position is checked.
        if (getTag().equals(1)) {
            view.setVisibility(GONE);
            return ts_toggle.getCheckedTogglePosition() == 0 ? "1" : "0";
        } else {
            return "";
        }
    }

    public void setSelection(String selection) {


        // The active colours are set first and are overridden only in the unanswered branch below.
        ts_toggle.setActiveBgColor(getResources().getColor(R.color.colorPrimary));
        ts_toggle.setActiveTextColor(getResources().getColor(R.color.white));
        // Either valid value marks the switch answered and hides the overlay. "1" checks position
        // 0 and "0" checks position 1, matching getSelection.
        if (selection.equalsIgnoreCase("1")) {
            setTag(1);
            ts_toggle.setCheckedTogglePosition(0);
            view.setVisibility(GONE);
        } else if (selection.equalsIgnoreCase("0")) {
            setTag(1);
            ts_toggle.setCheckedTogglePosition(1);
            view.setVisibility(GONE);
        } else {
            setTag(0);
            // Reinstalls the saved one-shot handler, so the next touch marks the switch answered
            // again.
            ts_toggle.setOnTouchEvent(firstTouch);
            ts_toggle.setActiveBgColor(getResources().getColor(R.color.backgroundcolor));
            ts_toggle.setActiveTextColor(getResources().getColor(R.color.black));
            ts_toggle.setCheckedTogglePosition(ts_toggle.getCheckedTogglePosition());

        }
    }
}

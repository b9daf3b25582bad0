/*
 * Builds a horizontally scrolling rating selector: fluent setters store the configuration, then
 * build creates a scroll view tagged "hs_rate" holding a row tagged "ll_rate" of buttons, either
 * numbered or one per supplied choice, with optional description labels at both ends. The
 * selection lives only in each button's Boolean tag, which the shared click listener rewrites and
 * which isNotValid and getSelectedItem read by walking the same tagged hierarchy. build reads the
 * fields at call time, so every setter must run before it, and choices and both descriptions must
 * be non-null since build calls isEmpty on them.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.activity.form_checklist.DataChangeListener;
import com.torvenor.model.ValueTextModel;

import java.util.ArrayList;

public class CustomRatingGroup extends LinearLayout {

    /**
     * Used to create every child view and, in the click listener, to resolve colors.
     */
    private final Context context;
    /**
     * Optional; told true on every button tap, before the selection is redrawn.
     */
    private DataChangeListener dataChangeListener;
    /**
     * Defaults to false, so without setEnable(true) build leaves the whole group disabled; it also
     * picks label versus gray text for unselected buttons.
     */
    private boolean enable;
    /**
     * Only the value 1 makes isNotValid demand a selection; any other value never fails
     * validation.
     */
    private int isRequired;
    /**
     * Empty means numeric mode; otherwise one button per entry, labelled with text or with value
     * when text is empty, preselected by isSelected.
     */
    private ArrayList<ValueTextModel> choices;
    /**
     * Max numbers to be displayed in rating scale
     */
    private int rateMax;
    /**
     * Placed as a label before the first button unless empty; never null, because build calls
     * isEmpty on it.
     */
    private String minRateDescription;
    private String maxRateDescription;
    /**
     * Gap between consecutive numeric labels, which start at 1: rateMax 5 with step 2 gives 1, 3,
     * 5, 7, 9.
     */
    private int rateStep;
    /**
     * Applied as each button's minimum width, while buttonHeight is its fixed height in pixels.
     */
    private int buttonWidth;
    private int buttonHeight;
    /**
     * Numeric label that starts selected in numeric mode; the default 0 matches no button when the
     * step is positive, since labels begin at 1.
     */
    private int choice = 0;

    public CustomRatingGroup(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRatingGroup setChoices(ArrayList<ValueTextModel> choices) {
        this.choices = choices;
        return this;
    }

    public CustomRatingGroup setMinRateDescription(String minRateDescription) {
        this.minRateDescription = minRateDescription;
        return this;
    }


    public CustomRatingGroup setMaxRateDescription(String maxRateDescription) {
        this.maxRateDescription = maxRateDescription;
        return this;
    }

    public CustomRatingGroup setIsRequired(int isRequired) {
        this.isRequired = isRequired;
        return this;
    }



    public CustomRatingGroup setRateMax(int rateMax) {
        this.rateMax = rateMax;
        return this;
    }



    public CustomRatingGroup setRateStep(int rateStep) {
        this.rateStep = rateStep;
        return this;
    }

    public CustomRatingGroup setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
        return this;
    }

    public CustomRatingGroup setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
        return this;
    }

    public CustomRatingGroup setChoice(int choice) {
        this.choice = choice;
        return this;
    }


    public CustomRatingGroup setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomRatingGroup setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
        return this;
    }

    public CustomRatingGroup build() {
        // These tags are the keys the click listener, isNotValid and getSelectedItem search for,
        // so they must stay in step with those lookups.
        final HorizontalScrollView horizontalScrollView=new HorizontalScrollView(context);
        horizontalScrollView.setTag("hs_rate");
        final LinearLayout linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setTag("ll_rate");
        // One params object shared by every button: wrap-content width and buttonHeight pixels
        // high.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, buttonHeight);
        if(choices.isEmpty())
        {
            // j counts buttons up to rateMax and becomes the view id, while i is the number shown
            // on the button.
            for (int i = 1,j=0; j < rateMax; j++,i=i+rateStep) {
                final Button rateButton = new Button(context);
                rateButton.setLayoutParams(layoutParams);
                rateButton.setId(j);
                rateButton.setPadding(2, 2, 2, 2);
                rateButton.setMinimumWidth(buttonWidth);
                // Compares the shown number, not the index, with choice: choice 3 with step 2
                // selects the second button.
                if (choice == i) {
                    rateButton.setBackgroundResource(R.drawable.rate_button_selected);
                    rateButton.setTextColor(Color.WHITE);
                    // This Boolean tag is the only record of selection; every other method reads
                    // it back.
                    rateButton.setTag(true);
                } else {
                    rateButton.setBackgroundResource(R.drawable.rate_button_not_selected);
                    if (enable) {
                        rateButton.setTextColor(getResources().getColor(R.color.labelcolor));
                    } else {
                        rateButton.setTextColor(getResources().getColor(R.color.gray));
                    }
                    rateButton.setTag(false);
                }
                rateButton.setOnClickListener(onClickListener);
                rateButton.setAllCaps(false);
                rateButton.setText(String.valueOf(i));
                // A non-empty minimum description is inserted before the first button, so it sits
                // at the left end of the scale.
                if(j==0)
                {
                    if(minRateDescription.isEmpty())
                    {
                        rateButton.setText(String.valueOf(i));
                    }
                    else
                    {
                        linearLayout.addView(getTextView(minRateDescription));
                        rateButton.setText(String.valueOf(i));
                    }
                }
                linearLayout.addView(rateButton);
                // A non-empty maximum description is added after the last button, so it sits at
                // the right end.
                if(j==rateMax-1)
                {
                    if(maxRateDescription.isEmpty())
                    {
                        rateButton.setText(String.valueOf(i));
                    }
                    else
                    {
                        rateButton.setText(String.valueOf(i));
                        linearLayout.addView(getTextView(maxRateDescription));
                    }
                }
            }
        }
        else
        {
            // Choice mode: the index is the view id and the list order sets the button order.
            for (int i = 0; i < choices.size(); i++) {
                final Button rateButton = new Button(context);
                rateButton.setLayoutParams(layoutParams);
                rateButton.setId(i);
                rateButton.setPadding(2, 2, 2, 2);
                rateButton.setMinimumWidth(buttonWidth);
                rateButton.setBackgroundResource(R.drawable.rate_button_not_selected);
                rateButton.setOnClickListener(onClickListener);
                rateButton.setAllCaps(false);
                // Falls back to value when text is empty; getSelectedItem maps a button back to
                // its choice through this same display string.
                rateButton.setText(choices.get(i).text.isEmpty()?choices.get(i).value:choices.get(i).text);
                // Color is first set from enable, then overridden by the selection branch below.
                if (enable) {
                    rateButton.setTextColor(getResources().getColor(R.color.labelcolor));
                } else {
                    rateButton.setTextColor(getResources().getColor(R.color.gray));
                }
                // Entries flagged isSelected start marked, several if several are flagged; the
                // first tap clears them all.
                if (choices.get(i).isSelected) {
                    rateButton.setBackgroundResource(R.drawable.rate_button_selected);
                    rateButton.setTextColor(Color.WHITE);
                    rateButton.setTag(true);
                } else {
                    rateButton.setBackgroundResource(R.drawable.rate_button_not_selected);
                    if (enable) {
                        rateButton.setTextColor(getResources().getColor(R.color.labelcolor));
                    } else {
                        rateButton.setTextColor(getResources().getColor(R.color.gray));
                    }
                    rateButton.setTag(false);
                }
                if(i==0)
                {
                    if(minRateDescription.isEmpty())
                    {
                        rateButton.setText(choices.get(i).text.isEmpty()?choices.get(i).value:choices.get(i).text);
                    }
                    else
                    {
                        linearLayout.addView(getTextView(minRateDescription));
                        rateButton.setText(choices.get(i).text.isEmpty()?choices.get(i).value:choices.get(i).text);
                    }
                }
                linearLayout.addView(rateButton);
                // A non-empty maximum description follows the last choice button.
                if(i==choices.size()-1)
                {
                    if(!maxRateDescription.isEmpty())
                    {
                        linearLayout.addView(getTextView(maxRateDescription));
                        rateButton.setText(choices.get(i).text.isEmpty()?choices.get(i).value:choices.get(i).text);
                    }
                }
            }
        }



        // The scroll view is added after any children this layout already holds, with no
        // over-scroll effect and a zero-size scrollbar.
        horizontalScrollView.addView(linearLayout);
        horizontalScrollView.setPadding(0,10,0,0);
        horizontalScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        horizontalScrollView.setScrollBarSize(0);
        addView(horizontalScrollView);
        // Runs last so the newly created buttons take the enable state too; a disabled button does
        // not deliver clicks.
        checkEnableDisable(this);
        return this;
    }

    /**
     * Builds a description label in the accent color with horizontal padding from the _7sdp
     * dimension.
     */
    private TextView getTextView(String text) {
        TextView textView=new TextView(context);
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textView.setTextColor(getResources().getColor(R.color.colorAccent));
        textView.setText(text);
        textView.setPadding((int)getResources().getDimension(R.dimen._7sdp),0,(int)getResources().getDimension(R.dimen._7sdp),0);
        return textView;
    }

    /**
     * Returns true only when isRequired is 1, the tagged row exists and no button in it is tagged
     * true; every other case, including a missing row, returns false. Description labels are
     * skipped by the Button check.
     */
    public boolean isNotValid() {
        if (isRequired == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof HorizontalScrollView) {
                    if ( view.getTag().equals("hs_rate")) {
                        HorizontalScrollView horizontalScrollView= (HorizontalScrollView) view;
                        for (int j = 0; j < horizontalScrollView.getChildCount(); j++) {
                            View view1 = horizontalScrollView.getChildAt(j);
                            if (view1 instanceof LinearLayout) {
                                if ( view1.getTag().equals("ll_rate")) {
                                    LinearLayout linearLayout= (LinearLayout) view1;
                                    for (int k = 0; k < linearLayout.getChildCount(); k++) {
                                        View rateButton = linearLayout.getChildAt(k);
                                        if (rateButton instanceof Button) {
                                            // equals(true) autoboxes to Boolean.TRUE, so it
                                            // matches the Boolean tags written by build and the
                                            // listener.
                                            if(rateButton.getTag().equals(true))
                                            {
                                                return false;
                                            }
                                        }
                                    }
                                    // Only the first "ll_rate" row is examined; reaching here
                                    // means none of its buttons is selected.
                                    return true;
                                }
                            }

                        }
                        return false;
                    }
                }
            }

            return  false;
        } else {
            return false;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * build attaches it. A tap notifies the listener, resets every button in the first tagged row
     * to unselected with labelcolor text, then marks the tapped view.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dataChangeListener != null) {
                dataChangeListener.onDataChange(true);
            }
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof HorizontalScrollView) {
                    if ( view.getTag().equals("hs_rate")) {
                        HorizontalScrollView horizontalScrollView= (HorizontalScrollView) view;
                        for (int j = 0; j < horizontalScrollView.getChildCount(); j++) {
                            View view1 = horizontalScrollView.getChildAt(j);
                            if (view1 instanceof LinearLayout) {
                                if ( view1.getTag().equals("ll_rate")) {
                                    LinearLayout linearLayout= (LinearLayout) view1;
                                    for (int k = 0; k < linearLayout.getChildCount(); k++) {
                                        View rateButton = linearLayout.getChildAt(k);
                                        if (rateButton instanceof Button) {
                                            rateButton.setBackgroundResource(R.drawable.rate_button_not_selected);
                                            ((Button) rateButton).setTextColor(context.getResources().getColor(R.color.labelcolor));
                                            rateButton.setTag(false);
                                        }
                                    }
                                    // Stops after the first tagged row, matching the lookup in
                                    // isNotValid and getSelectedItem.
                                    break;
                                }
                            }

                        }
                        break;
                    }
                }

            }
            // Marking after the reset leaves the tapped button as the only one tagged true;
            // tapping the already-selected button keeps it selected, so there is no way to
            // deselect.
            v.setBackgroundResource(R.drawable.rate_button_selected);
            v.setTag(true);
            if (v instanceof Button) {
                ((Button) v).setTextColor(Color.WHITE);
            }
        }
    };

    /**
     * Sets each group on entry to the recursion and each leaf directly, so this view and its whole
     * subtree end up matching enable.
     */
    private void checkEnableDisable(ViewGroup parent) {
        parent.setEnabled(enable);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                checkEnableDisable((ViewGroup) child);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    /**
     * Repeats the empty-choices test build used, so choices must not change after build for this
     * to agree with the buttons shown.
     */
    public boolean isNumberRate()
    {
        return choices.isEmpty();
    }
    /**
     * Finds the first button tagged true in the first tagged row. Numeric mode returns its label,
     * such as "7"; choice mode maps the label back to a choice and returns its value. No
     * selection, no matching choice or no row at all gives an empty string.
     */
    public String getSelectedItem() {

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HorizontalScrollView) {
                if ( view.getTag().equals("hs_rate")) {
                    HorizontalScrollView horizontalScrollView= (HorizontalScrollView) view;
                    for (int j = 0; j < horizontalScrollView.getChildCount(); j++) {
                        View view1 = horizontalScrollView.getChildAt(j);
                        if (view1 instanceof LinearLayout) {
                            if ( view1.getTag().equals("ll_rate")) {
                                LinearLayout linearLayout= (LinearLayout) view1;
                                for (int k = 0; k < linearLayout.getChildCount(); k++) {
                                    View rateButton = linearLayout.getChildAt(k);
                                    if (rateButton instanceof Button) {
                                        if(rateButton.getTag().equals(true))
                                        {
                                            if(isNumberRate())
                                            {
                                                try
                                                {
                                                    return ((Button)rateButton).getText().toString();
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                    return ((Button)rateButton).getText().toString();
                                                }
                                            }
                                            else
                                            {
                                                // Matching ignores case and stops at the first hit,
                                                // so two choices with the same display string both
                                                // resolve to the first one's value.
                                                for (int l = 0; l < choices.size(); l++) {
                                                    String text=choices.get(l).text.isEmpty()?choices.get(l).value:choices.get(l).text;
                                                    if (((Button)rateButton).getText().toString().equalsIgnoreCase(text))
                                                    {
                                                        return choices.get(l).value;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                return "";
                            }
                        }

                    }
                    return "";
                }
            }

        }
        return "";
    }


}

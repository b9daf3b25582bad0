/*
 * Keeps the dialog's input views, radio buttons, a position string and an index from when the bulk
 * markup dialog was built, and on a click hands all of them plus the clicked view to one fragment
 * method. The fields hold view references rather than their text, so whatever that method reads
 * reflects the dialog's state at the moment of the click.
 */
package com.torvenor.estimate.tab_fagments;

import android.app.Dialog;
import android.view.View;

import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;

// Click listener of the bulk markup dialog; forwards the captured views and values to the fragment.
public final class BulkMarkUpClickListener implements View.OnClickListener {

    public final ItemsEstimateFragment fragment;
    public final Dialog dialog;
    public final CustomEditText cetEstimateHourlyOh;
    public final CustomEditText cetEstimateProfit;
    public final CustomEditText cetHours;
    public final CustomEditText cetLeadTime;
    public final CustomEditText cetQuantity;
    public final CustomLanguageRadioButton net;
    public final CustomLanguageRadioButton defaultNameKey;
    public final CustomLanguageRadioButton goCosts;
    public final CustomLanguageRadioButton hundredGross;
    public final CustomLanguageRadioButton defaultChar;
    public final CustomLanguageRadioButton name;
    /**
     * Unlike the views, position and index are plain values fixed when the listener is created;
     * later changes elsewhere do not reach this listener.
     */
    public final String position;
    public final CustomLanguageRadioButton totalQuantityMarkup;
    public final int index;

    /**
     * Arguments map to fields strictly by position, and most share a type, so swapping two of them
     * still compiles but routes one field's view into another's slot.
     */
    public BulkMarkUpClickListener(ItemsEstimateFragment fragment, Dialog dialog, CustomEditText customEditText, CustomEditText customEditText2, CustomEditText customEditText3, CustomEditText customEditText4, CustomEditText customEditText5, CustomLanguageRadioButton customLanguageRadioButton, CustomLanguageRadioButton customLanguageRadioButton2, CustomLanguageRadioButton customLanguageRadioButton3, CustomLanguageRadioButton customLanguageRadioButton4, CustomLanguageRadioButton customLanguageRadioButton5, CustomLanguageRadioButton customLanguageRadioButton6, String str, CustomLanguageRadioButton customLanguageRadioButton7, int i) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.cetEstimateHourlyOh = customEditText;
        this.cetEstimateProfit = customEditText2;
        this.cetHours = customEditText3;
        this.cetLeadTime = customEditText4;
        this.cetQuantity = customEditText5;
        this.net = customLanguageRadioButton;
        this.defaultNameKey = customLanguageRadioButton2;
        this.goCosts = customLanguageRadioButton3;
        this.hundredGross = customLanguageRadioButton4;
        this.defaultChar = customLanguageRadioButton5;
        this.name = customLanguageRadioButton6;
        this.position = str;
        this.totalQuantityMarkup = customLanguageRadioButton7;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The argument order must match the fragment method's parameter list exactly; as with the
        // constructor, a reordering of same-typed views compiles silently and feeds the wrong
        // inputs into the markup calculation.
        this.fragment._lambda$setBulkMarkUp$28$ItemsEstimateFragment(this.dialog, this.cetEstimateHourlyOh, this.cetEstimateProfit, this.cetHours, this.cetLeadTime, this.cetQuantity, this.net, this.defaultNameKey, this.goCosts, this.hundredGross, this.defaultChar, this.name, this.position, this.totalQuantityMarkup, this.index, view);
    }
}

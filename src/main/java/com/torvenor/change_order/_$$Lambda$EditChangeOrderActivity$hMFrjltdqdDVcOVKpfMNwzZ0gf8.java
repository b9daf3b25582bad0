/*
 * Click listener that keeps a dialog, five CustomEditText and five CustomLanguageRadioButton
 * references given at creation. On each click it passes all of them, plus the clicked view, to
 * EditChangeOrderActivity._lambda$setBulkMarkUp$36$EditChangeOrderActivity. It holds nothing but
 * these final references, so each click works with whatever the widgets contain at that moment.
 */
package com.torvenor.change_order;

import android.app.Dialog;
import android.view.View;

import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;

public final class _$$Lambda$EditChangeOrderActivity$hMFrjltdqdDVcOVKpfMNwzZ0gf8 implements View.OnClickListener {
    /**
     * Activity whose method does the work; the listener only forwards to it.
     */
    public final EditChangeOrderActivity activity;
    public final Dialog dialog;
    public final CustomEditText editText1;
    public final CustomEditText editText2;
    public final CustomEditText editText3;
    public final CustomEditText editText4;
    public final CustomEditText editText5;
    public final CustomLanguageRadioButton radioButton1;
    public final CustomLanguageRadioButton radioButton2;
    public final CustomLanguageRadioButton radioButton3;
    public final CustomLanguageRadioButton radioButton4;
    public final CustomLanguageRadioButton radioButton5;

    /**
     * Fields are stored in the order the arguments arrive, and onClick forwards them in that same
     * order, so swapping two arguments here swaps them in the activity call.
     */
    public _$$Lambda$EditChangeOrderActivity$hMFrjltdqdDVcOVKpfMNwzZ0gf8(EditChangeOrderActivity editChangeOrderActivity, Dialog dialog, CustomEditText customEditText, CustomEditText customEditText2, CustomEditText customEditText3, CustomEditText customEditText4, CustomEditText customEditText5, CustomLanguageRadioButton customLanguageRadioButton, CustomLanguageRadioButton customLanguageRadioButton2, CustomLanguageRadioButton customLanguageRadioButton3, CustomLanguageRadioButton customLanguageRadioButton4, CustomLanguageRadioButton customLanguageRadioButton5) {
        this.activity = editChangeOrderActivity;
        this.dialog = dialog;
        this.editText1 = customEditText;
        this.editText2 = customEditText2;
        this.editText3 = customEditText3;
        this.editText4 = customEditText4;
        this.editText5 = customEditText5;
        this.radioButton1 = customLanguageRadioButton;
        this.radioButton2 = customLanguageRadioButton2;
        this.radioButton3 = customLanguageRadioButton3;
        this.radioButton4 = customLanguageRadioButton4;
        this.radioButton5 = customLanguageRadioButton5;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$setBulkMarkUp$36$EditChangeOrderActivity(this.dialog, this.editText1, this.editText2, this.editText3, this.editText4, this.editText5, this.radioButton1, this.radioButton2, this.radioButton3, this.radioButton4, this.radioButton5, view);
    }
}

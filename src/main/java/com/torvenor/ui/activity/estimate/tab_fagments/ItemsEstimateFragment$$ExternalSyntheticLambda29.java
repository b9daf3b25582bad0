/*
 * A click listener that captures, at construction, an ItemsEstimateFragment, a Dialog, five
 * CustomEditText fields, seven CustomLanguageRadioButton fields, a String and an int. On each
 * click it passes all of them, plus the clicked view, to the fragment method named in onClick.
 * That method therefore sees the same objects on every click, fixed when the listener was built.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.app.Dialog;
import android.view.View;

import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;

public final /* synthetic */ class ItemsEstimateFragment$$ExternalSyntheticLambda29 implements View.OnClickListener {
    public final /* synthetic */ ItemsEstimateFragment f$0;
    public final /* synthetic */ Dialog f$1;
    public final /* synthetic */ CustomLanguageRadioButton f$10;
    public final /* synthetic */ CustomLanguageRadioButton f$11;
    public final /* synthetic */ CustomLanguageRadioButton f$12;
    public final /* synthetic */ String f$13;
    public final /* synthetic */ CustomLanguageRadioButton f$14;
    public final /* synthetic */ int f$15;
    public final /* synthetic */ CustomEditText f$2;
    public final /* synthetic */ CustomEditText f$3;
    public final /* synthetic */ CustomEditText f$4;
    public final /* synthetic */ CustomEditText f$5;
    public final /* synthetic */ CustomEditText f$6;
    public final /* synthetic */ CustomLanguageRadioButton f$7;
    public final /* synthetic */ CustomLanguageRadioButton f$8;
    public final /* synthetic */ CustomLanguageRadioButton f$9;

    /**
     * Each argument is stored in parameter order, f$0 through f$15. The String is the thirteenth
     * extra argument, placed between the sixth and seventh radio buttons, and the int comes last.
     */
    public /* synthetic */ ItemsEstimateFragment$$ExternalSyntheticLambda29(ItemsEstimateFragment itemsEstimateFragment, Dialog dialog, CustomEditText customEditText, CustomEditText customEditText2, CustomEditText customEditText3, CustomEditText customEditText4, CustomEditText customEditText5, CustomLanguageRadioButton customLanguageRadioButton, CustomLanguageRadioButton customLanguageRadioButton2, CustomLanguageRadioButton customLanguageRadioButton3, CustomLanguageRadioButton customLanguageRadioButton4, CustomLanguageRadioButton customLanguageRadioButton5, CustomLanguageRadioButton customLanguageRadioButton6, String str, CustomLanguageRadioButton customLanguageRadioButton7, int i) {
        this.f$0 = itemsEstimateFragment;
        this.f$1 = dialog;
        this.f$2 = customEditText;
        this.f$3 = customEditText2;
        this.f$4 = customEditText3;
        this.f$5 = customEditText4;
        this.f$6 = customEditText5;
        this.f$7 = customLanguageRadioButton;
        this.f$8 = customLanguageRadioButton2;
        this.f$9 = customLanguageRadioButton3;
        this.f$10 = customLanguageRadioButton4;
        this.f$11 = customLanguageRadioButton5;
        this.f$12 = customLanguageRadioButton6;
        this.f$13 = str;
        this.f$14 = customLanguageRadioButton7;
        this.f$15 = i;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go in field order f$1 through f$15, with the clicked view last. This order
        // must match the fragment method's parameter list.
        this.f$0._lambda$setBulkMarkUp$29$com_torvenor_ui_activity_estimate_tab_fagments_ItemsEstimateFragment(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, view);
    }
}

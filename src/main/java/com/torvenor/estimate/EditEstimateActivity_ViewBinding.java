/*
 * Finds five required views in a layout and stores each one in a field of an EditEstimateActivity.
 * unbind clears those fields again. The target is kept only so that unbind can reach it, and once
 * unbind has run this binder cannot be used again.
 */
package com.torvenor.estimate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditEstimateActivity_ViewBinding implements Unbinder {
    private EditEstimateActivity target;

    /**
     * Uses the activity window's decor view as the root for the search, so the activity's content
     * must already be set when this runs.
     */
    public EditEstimateActivity_ViewBinding(EditEstimateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditEstimateActivity_ViewBinding(EditEstimateActivity target, View source) {
        this.target = target;

        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        EditEstimateActivity target = this.target;
        // A second unbind call throws rather than doing nothing, because target is set to null
        // just below and stays null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SaveBtn = null;
        target.cancel = null;
        target.textTitle = null;
        target.bottom_tabs = null;
        target.view_pager = null;
    }
}

/*
 * Looks up five widgets of an EditDailyLogActivity layout by resource id, stores them in the
 * activity's fields, and unbind() later sets the same fields back to null. The binding keeps the
 * activity in target between the constructor and unbind(), so unbind() must come after
 * construction and works only once per binding.
 */
package com.torvenor.ui.activity.daily_logs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditDailyLogActivity_ViewBinding implements Unbinder {
    private EditDailyLogActivity target;

    /**
     * Searches from the window's decor view, so each id may sit anywhere in the activity's whole
     * window.
     */
    public EditDailyLogActivity_ViewBinding(EditDailyLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditDailyLogActivity_ViewBinding(EditDailyLogActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, and the quoted field name appears in that error. The layout must
        // therefore contain all five views.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
    }

    @Override
    public void unbind() {
        EditDailyLogActivity target = this.target;
        // A second call finds target already null and throws here rather than clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.viewPager = null;
        target.bottomTabs = null;
    }
}

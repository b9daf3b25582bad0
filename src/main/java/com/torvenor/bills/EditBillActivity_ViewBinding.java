/*
 * Binds the bill editing activity's save and cancel buttons, title, bottom tab bar and page
 * container by id, and clears those fields again in `unbind`. The one-argument constructor
 * searches the activity's whole window, which only works after the activity has set its content
 * view.
 */
package com.torvenor.bills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditBillActivity_ViewBinding implements Unbinder {
    private EditBillActivity target;

    public EditBillActivity_ViewBinding(EditBillActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's layout
        // is reachable.
        this(target, target.getWindow().getDecorView());
    }

    public EditBillActivity_ViewBinding(EditBillActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched view class makes `findRequiredViewAsType` throw at bind
        // time.
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        EditBillActivity target = this.target;
        // Releasing twice throws, because `target` is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SaveBtn = null;
        target.cancel = null;
        target.textTitle = null;
        target.bottom_tabs = null;
        target.view_pager = null;
    }
}

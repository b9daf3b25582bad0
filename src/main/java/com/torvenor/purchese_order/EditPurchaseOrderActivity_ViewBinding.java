/*
 * Binds the edit activity's five annotated views to their layout ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches the view that is passed in. ButterKnife's required lookup fails if an id is missing
 * from the layout or has a different view type.
 */
package com.torvenor.purchese_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditPurchaseOrderActivity_ViewBinding implements Unbinder {
    private EditPurchaseOrderActivity target;

    public EditPurchaseOrderActivity_ViewBinding(EditPurchaseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPurchaseOrderActivity_ViewBinding(EditPurchaseOrderActivity target, View source) {
        this.target = target;

        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        EditPurchaseOrderActivity target = this.target;
        // Unbinding twice throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.SaveBtn = null;
        target.cancel = null;
        target.textTitle = null;
        target.bottom_tabs = null;
        target.view_pager = null;
    }
}

/*
 * Connects the edit activity's five annotated view fields to views in its layout by id, and clears
 * them again on unbind.
 */
package com.torvenor.todos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditToDosActivity_ViewBinding implements Unbinder {
    private EditToDosActivity target;

    public EditToDosActivity_ViewBinding(EditToDosActivity target) {
        // With no explicit root, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditToDosActivity_ViewBinding(EditToDosActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails with an exception naming the field when the id is
        // missing or the view has a different type.
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        EditToDosActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SaveBtn = null;
        target.cancel = null;
        target.textTitle = null;
        target.bottom_tabs = null;
        target.view_pager = null;
    }
}

/*
 * Binds the edit activity's five widgets (title bar controls, bottom tab strip and page container)
 * into its fields by resource id, and nulls them on unbind. A missing id or a wrong view class
 * makes construction throw.
 */
package com.torvenor.employee_writeups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditEmployeeWriteUpsActivity_ViewBinding implements Unbinder {
    private EditEmployeeWriteUpsActivity target;

    /**
     * Searches the activity's whole window decor view, so it must be called after setContentView.
     */
    public EditEmployeeWriteUpsActivity_ViewBinding(EditEmployeeWriteUpsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditEmployeeWriteUpsActivity_ViewBinding(EditEmployeeWriteUpsActivity target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        EditEmployeeWriteUpsActivity target = this.target;
        // Guards against a second unbind, because the binding is single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's view references so they are not used after unbinding.
        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.bottom_tabs = null;
        target.view_pager = null;
    }
}

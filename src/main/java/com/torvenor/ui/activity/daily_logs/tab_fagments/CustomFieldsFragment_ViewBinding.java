/*
 * Binds four views of a CustomFieldsFragment from a root view that the caller passes in, and
 * clears them on unbind(). It has no decor-view constructor, so the caller must supply the
 * fragment's inflated view.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class CustomFieldsFragment_ViewBinding implements Unbinder {
    private CustomFieldsFragment target;

    public CustomFieldsFragment_ViewBinding(CustomFieldsFragment target, View source) {
        this.target = target;

        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        // tvCreatedBy is looked up under tv_created_by_custom here, not tv_created_by as in the
        // sibling fragments.
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tvCreatedBy'", CustomTextView.class);
        target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        CustomFieldsFragment target = this.target;
        // unbind() may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customFieldsView = null;
        target.ll_no_data = null;
        target.tvCreatedBy = null;
        target.tv_no_cutom_field = null;
    }
}

/*
 * Binds the six view fields of AdditionContactAdapter.ViewHolder to views found by id under a
 * row's root view, and releases them on unbind. A missing id or a wrong type makes the constructor
 * throw, so the contact row layout must contain each of these views with the matching type.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class AdditionContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AdditionContactAdapter.ViewHolder target;

    /**
     * The source is the row's item view; unlike the activity binding, there is no window-based
     * form.
     */
    public AdditionContactAdapter$ViewHolder_ViewBinding(AdditionContactAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
        target.ll_row = Utils.findRequiredViewAsType(source, R.id.ll_row, "field 'll_row'", LinearLayout.class);
        target.textFLname = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'textFLname'", CustomTextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", CustomTextView.class);
        target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phoneBtn, "field 'phoneBtn'", AppCompatImageView.class);
        target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    }

    @Override
    public void unbind() {
        AdditionContactAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw.
        this.target = null;

        target.delete = null;
        target.ll_row = null;
        target.textFLname = null;
        target.textPhone = null;
        target.phoneBtn = null;
        target.row_tab_home_plans_swipe_layout = null;
    }
}

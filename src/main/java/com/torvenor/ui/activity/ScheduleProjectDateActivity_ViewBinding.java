/*
 * Binds a ScheduleProjectDateActivity's title, save, cancel and list fields to views of its layout
 * through Butterknife. unbind clears them, and a second unbind throws.
 */
package com.torvenor.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ScheduleProjectDateActivity_ViewBinding implements Unbinder {
    private ScheduleProjectDateActivity target;

    /**
     * Takes views from the window's decor view, which holds them only after the content view is
     * set.
     */
    public ScheduleProjectDateActivity_ViewBinding(ScheduleProjectDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleProjectDateActivity_ViewBinding(ScheduleProjectDateActivity target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        // rv_data must be a RecyclerView in the layout; a view of another type under that id fails
        // binding with IllegalStateException.
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScheduleProjectDateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the four fields set in the constructor, so the activity's own code must not use
        // them after this call.
        target.textTitle = null;
        target.SaveBtn = null;
        target.cancel = null;
        target.rv_data = null;
    }
}

/*
 * Binds five views of a TimeCardNotesActivity to its fields and clears them again. The constructor
 * resolves each id inside a root view, and unbind() nulls the same five fields in matching order.
 * The activity reference stored in target marks the binding as live, so unbind() succeeds only
 * once.
 */
package com.torvenor.ui.activity.daily_logs;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class TimeCardNotesActivity_ViewBinding implements Unbinder {
    private TimeCardNotesActivity target;

    public TimeCardNotesActivity_ViewBinding(TimeCardNotesActivity target) {
        // Passes the decor view as the search root, so ids anywhere in the activity's window
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    public TimeCardNotesActivity_ViewBinding(TimeCardNotesActivity target, View source) {
        this.target = target;

        // The three action icons are bound as AppCompatImageView, so a layout view of another type
        // makes the lookup throw and construction stops at that field.
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    }

    @Override
    public void unbind() {
        TimeCardNotesActivity target = this.target;
        // Guards against a repeated unbind(). Target is set to null before the fields are cleared,
        // so a later call always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.editCommonNotes = null;
    }
}

/*
 * Binds the crew sheet screen's views to its activity and clears them on unbind. The constructor
 * looks up every view by id in one pass. This covers both the read-only preview group (the preview
 * scroll view, date, supervisor, project, employee list, notes and creator) and the edit group
 * (the edit scroll view, editable date, supervisor and project, employee list, add buttons,
 * last-edit label and notes), along with the title bar and action buttons. Because every lookup is
 * required, the layout must contain both groups at once. unbind() nulls the same fields in the
 * same order, and a second call throws.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

/**
 * No click listeners are bound here, so unbind() only has fields to clear.
 */
public class CrewSheetActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until the first unbind(), and is never set again.
     */
    private CrewSheetActivity target;

    public CrewSheetActivity_ViewBinding(CrewSheetActivity target) {
        // Falls back to the window's decor view when no root view is given, so ids are searched
        // across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CrewSheetActivity_ViewBinding(CrewSheetActivity target, View source) {
        this.target = target;

        // Each call throws if its id is missing or the view is not the declared type. The quoted
        // name only identifies the field in that message.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        // The three action images and their container are looked up separately, so each can be
        // shown or hidden on its own.
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.ll_action_button = Utils.findRequiredViewAsType(source, R.id.ll_action_button, "field 'll_action_button'", LinearLayout.class);
        target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        // The preview group starts here. Its fields are filled even while the edit group is in
        // use, since both are bound together.
        target.ns_preview = Utils.findRequiredViewAsType(source, R.id.ns_preview, "field 'ns_preview'", NestedScrollView.class);
        target.tv_work_date = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'tv_work_date'", CustomTextView.class);
        target.tv_supervisor = Utils.findRequiredViewAsType(source, R.id.tv_supervisor, "field 'tv_supervisor'", CustomTextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
        target.rv_employees_preview = Utils.findRequiredViewAsType(source, R.id.rv_employees_preview, "field 'rv_employees_preview'", RecyclerView.class);
        target.editCommonNotesPreview = Utils.findRequiredViewAsType(source, R.id.editCommonNotesPreview, "field 'editCommonNotesPreview'", EditCommonNotes.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        // The edit group mirrors the preview fields with editable widgets and its own employee
        // list and notes, so both lists are bound at once.
        target.ns_edit_view = Utils.findRequiredViewAsType(source, R.id.ns_edit_view, "field 'ns_edit_view'", NestedScrollView.class);
        target.let_work_date = Utils.findRequiredViewAsType(source, R.id.let_work_date, "field 'let_work_date'", LinearEditTextView.class);
        target.let_supervisor = Utils.findRequiredViewAsType(source, R.id.let_supervisor, "field 'let_supervisor'", LinearEditTextView.class);
        target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
        target.rv_employees = Utils.findRequiredViewAsType(source, R.id.rv_employees, "field 'rv_employees'", RecyclerView.class);
        target.tv_add_me = Utils.findRequiredViewAsType(source, R.id.tv_add_me, "field 'tv_add_me'", CustomTextView.class);
        target.tv_add_new_entry = Utils.findRequiredViewAsType(source, R.id.tv_add_new_entry, "field 'tv_add_new_entry'", CustomTextView.class);
        target.textLastEditBy = Utils.findRequiredViewAsType(source, R.id.textLastEditBy, "field 'textLastEditBy'", CustomTextView.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    }

    @Override
    public void unbind() {
        CrewSheetActivity target = this.target;
        // Rejects a repeated unbind() before any field is touched, so the second call changes
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, which makes any later unbind() call fail at the
        // check above.
        this.target = null;

        // Every field assigned in the constructor is reset to null here. A field added to one list
        // must be added to the other as well.
        target.textTitle = null;
        target.SaveBtn = null;
        target.cancel = null;
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.ll_action_button = null;
        target.tv_no_access_msg = null;
        target.ns_preview = null;
        target.tv_work_date = null;
        target.tv_supervisor = null;
        target.tv_project = null;
        target.rv_employees_preview = null;
        target.editCommonNotesPreview = null;
        target.tv_created_by = null;
        target.ns_edit_view = null;
        target.let_work_date = null;
        target.let_supervisor = null;
        target.let_project = null;
        target.rv_employees = null;
        target.tv_add_me = null;
        target.tv_add_new_entry = null;
        target.textLastEditBy = null;
        target.editCommonNotes = null;
    }
}

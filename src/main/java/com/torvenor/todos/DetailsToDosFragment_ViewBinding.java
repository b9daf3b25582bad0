/*
 * Butter Knife binding for DetailsToDosFragment. Its constructor finds seventeen views under the
 * given root and stores each one in the fragment field of the same name. These are the line-edit
 * fields for task name, project, due date, priority, status, assignee and tags, two text actions,
 * three check boxes, the multi-line description, the attachment and notes views, the creator label
 * and the checklist view. No listeners are attached. unbind nulls the same seventeen fields so the
 * fragment no longer holds its views, and a second call throws.
 */
package com.torvenor.todos;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class DetailsToDosFragment_ViewBinding implements Unbinder {
  private DetailsToDosFragment target;

  /**
   * The caller supplies the inflated root view, and every lookup searches only that tree.
   */
  public DetailsToDosFragment_ViewBinding(DetailsToDosFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the layout, or the view is not the
    // expected class, binding fails with an exception whose message includes the field description
    // given here.
    target.let_task_name = Utils.findRequiredViewAsType(source, R.id.let_task_name, "field 'let_task_name'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_due_date = Utils.findRequiredViewAsType(source, R.id.let_due_date, "field 'let_due_date'", LinearEditTextView.class);
    target.let_priority = Utils.findRequiredViewAsType(source, R.id.let_priority, "field 'let_priority'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    target.tv_add_section = Utils.findRequiredViewAsType(source, R.id.tv_add_section, "field 'tv_add_section'", CustomTextView.class);
    target.tv_use_template = Utils.findRequiredViewAsType(source, R.id.tv_use_template, "field 'tv_use_template'", CustomTextView.class);
    target.checkPrivate = Utils.findRequiredViewAsType(source, R.id.checkPrivate, "field 'checkPrivate'", CheckBox.class);
    target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CheckBox.class);
    target.checkSaveTodo = Utils.findRequiredViewAsType(source, R.id.checkSaveTodo, "field 'checkSaveTodo'", CheckBox.class);
    target.mle_detailed_desc = Utils.findRequiredViewAsType(source, R.id.mle_detailed_desc, "field 'mle_detailed_desc'", MultiLineEditTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.todoCheckListView = Utils.findRequiredViewAsType(source, R.id.todoCheckListView, "field 'todoCheckListView'", ToDoCheckListView.class);
  }

  @Override
  public void unbind() {
    DetailsToDosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the null check above.
    this.target = null;

    // Fields are nulled in the same order they were bound. Any field added to the constructor
    // needs a matching line here, or the fragment keeps a view reference after unbinding.
    target.let_task_name = null;
    target.let_project = null;
    target.let_due_date = null;
    target.let_priority = null;
    target.let_status = null;
    target.let_assigned_to = null;
    target.let_tags = null;
    target.tv_add_section = null;
    target.tv_use_template = null;
    target.checkPrivate = null;
    target.checkShareWithClient = null;
    target.checkSaveTodo = null;
    target.mle_detailed_desc = null;
    target.editAttachmentView = null;
    target.editCommonNotes = null;
    target.tv_created_by = null;
    target.todoCheckListView = null;
  }
}

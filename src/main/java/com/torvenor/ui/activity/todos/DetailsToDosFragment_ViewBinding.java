/*
 * Looks up the widgets of a to-do details form inside a given root view, stores each one in a
 * field of DetailsToDosFragment, and clears those same fields on unbind. The constructor must run
 * after the fragment's layout is inflated, because every lookup is required and throws when its id
 * is absent or holds a view of another class. The binding keeps a reference to the fragment
 * between construction and unbind, and unbind may run only once.
 */
package com.torvenor.ui.activity.todos;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.ToDoCheckListView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Implements Butterknife's Unbinder, so the fragment can keep this object and release its view
 * references when its views go away.
 */
public class DetailsToDosFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here marks a binding that has
   * already been released.
   */
  private DetailsToDosFragment target;

  /**
   * Takes the root view as a parameter instead of a window, so the caller passes the fragment's
   * inflated view, and each lookup searches only beneath source. The quoted field name is used in
   * the exception message. For example, if checkPrivate's id held a plain View instead of a
   * CheckBox, construction would fail and name that field.
   */
  public DetailsToDosFragment_ViewBinding(DetailsToDosFragment target, View source) {
    this.target = target;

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
    // The field is etTime while the id is et_time, so renaming either one on its own breaks this
    // lookup.
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    DetailsToDosFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, and the local copy keeps the fragment available
    // for the resets below.
    this.target = null;

    // Each of the eighteen fields set in the constructor is reset to null, so the fragment no
    // longer holds its views, and any code that reads these fields after unbind sees null.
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
    target.etTime = null;
  }
}

/*
 * Binds the activity's view fields by finding each required view in a source view and casting it
 * to the field's type, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the activity has set its content view.
 * Unbinding works once; the target reference is cleared first, and that is what makes a second
 * call throw.
 */
package com.torvenor.projects;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class AddProjectDialogActivity_ViewBinding implements Unbinder {
  private AddProjectDialogActivity target;

  public AddProjectDialogActivity_ViewBinding(AddProjectDialogActivity target) {
    // The decor view only contains the form once setContentView has run, so creating the binding
    // before that cannot find the views.
    this(target, target.getWindow().getDecorView());
  }

  public AddProjectDialogActivity_ViewBinding(AddProjectDialogActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type; the quoted field name is used in that error message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.letProjectId = Utils.findRequiredViewAsType(source, R.id.let_Project_id, "field 'letProjectId'", LinearEditTextView.class);
    target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
    target.letProjectName = Utils.findRequiredViewAsType(source, R.id.let_project_name, "field 'letProjectName'", LinearEditTextView.class);
    target.letProjectType = Utils.findRequiredViewAsType(source, R.id.let_project_type, "field 'letProjectType'", LinearEditTextView.class);
    target.letProjectStatus = Utils.findRequiredViewAsType(source, R.id.let_project_status, "field 'letProjectStatus'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    AddProjectDialogActivity target = this.target;
    // A null target means unbind already ran, so this check turns a repeated call into an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.letProjectId = null;
    target.letCustomer = null;
    target.letProjectName = null;
    target.letProjectType = null;
    target.letProjectStatus = null;
  }
}

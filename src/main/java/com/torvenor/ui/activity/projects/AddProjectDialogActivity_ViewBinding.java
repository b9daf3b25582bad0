/*
 * Binds an AddProjectDialogActivity's cancel, title and save text views and five
 * LinearEditTextView rows for project id, customer, name, type and status, then clears them all on
 * unbind. Lookups start from the window's decor view unless the caller passes a root.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddProjectDialogActivity_ViewBinding implements Unbinder {
  private AddProjectDialogActivity target;

  public AddProjectDialogActivity_ViewBinding(AddProjectDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddProjectDialogActivity_ViewBinding(AddProjectDialogActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException quoting its string argument
    // when the id is absent from the layout or the view is not of the given class, so once
    // construction finishes no bound field is null.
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
    // unbind is one-shot: a second call throws because target was already set to null.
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

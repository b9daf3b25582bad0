/*
 * Fills ChangePasswordActivity's ButterKnife-annotated fields by looking up each view id under a
 * source view and checking its type; unbind clears those fields again. The one-argument
 * constructor uses the window's decor view as the source, so setContentView must run first.
 */
package com.torvenor.user_settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.let_old_password = Utils.findRequiredViewAsType(source, R.id.let_old_password, "field 'let_old_password'", LinearEditTextView.class);
    target.let_new_password = Utils.findRequiredViewAsType(source, R.id.let_new_password, "field 'let_new_password'", LinearEditTextView.class);
    target.let_con_password = Utils.findRequiredViewAsType(source, R.id.let_con_password, "field 'let_con_password'", LinearEditTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.let_old_password = null;
    target.let_new_password = null;
    target.let_con_password = null;
    target.cancel = null;
    target.saveBtn = null;
  }
}

/*
 * Binds the password-change screen's old, new and confirm inputs, its strength label, and its
 * cancel and save buttons into ChangePasswordActivity, then nulls them on unbind. Every lookup is
 * optional, so a layout that lacks one of these ids leaves that field null instead of throwing.
 * Code that uses these fields must therefore check for null.
 */
package com.torvenor.ui.activity.user_settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Roots the lookups at the window's decor view, so call this only after the content view is
    // set. If it is called earlier, every field stays null and no error is raised.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // The optional lookup returns null for an absent id, but it still throws if the id exists and
    // holds a view of a different class.
    target.let_old_password = Utils.findOptionalViewAsType(source, R.id.let_old_password, "field 'let_old_password'", LinearEditTextView.class);
    target.let_new_password = Utils.findOptionalViewAsType(source, R.id.let_new_password, "field 'let_new_password'", LinearEditTextView.class);
    target.let_con_password = Utils.findOptionalViewAsType(source, R.id.let_con_password, "field 'let_con_password'", LinearEditTextView.class);
    target.cancel = Utils.findOptionalViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tvPasswordStrength = Utils.findOptionalViewAsType(source, R.id.tvPasswordStrength, "field 'tvPasswordStrength'", CustomTextView.class);
    target.saveBtn = Utils.findOptionalViewAsType(source, R.id.saveBtn, "field 'saveBtn'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.let_old_password = null;
    target.let_new_password = null;
    target.let_con_password = null;
    target.cancel = null;
    target.tvPasswordStrength = null;
    target.saveBtn = null;
  }
}

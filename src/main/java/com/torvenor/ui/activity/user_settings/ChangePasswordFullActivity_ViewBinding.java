/*
 * Binds the new and confirm password inputs, the save container, the strength label, a label text
 * view and an image view into ChangePasswordFullActivity, and nulls all six on unbind. As with the
 * other password screen, every lookup is optional, so a missing id yields a null field rather than
 * an exception. Callers must null-check before use.
 */
package com.torvenor.ui.activity.user_settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ChangePasswordFullActivity_ViewBinding implements Unbinder {
  private ChangePasswordFullActivity target;

  public ChangePasswordFullActivity_ViewBinding(ChangePasswordFullActivity target) {
    // Depends on the activity's content view already being set, since lookups start from the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordFullActivity_ViewBinding(ChangePasswordFullActivity target, View source) {
    this.target = target;

    target.let_new_password = Utils.findOptionalViewAsType(source, R.id.let_new_password, "field 'let_new_password'", LinearEditTextView.class);
    target.let_con_password = Utils.findOptionalViewAsType(source, R.id.let_con_password, "field 'let_con_password'", LinearEditTextView.class);
    // Here the save control is bound as a LinearLayout, not as the CustomTextView used by
    // ChangePasswordActivity. Code shared between the two screens cannot treat these fields as the
    // same type.
    target.llSave = Utils.findOptionalViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.tvPasswordStrength = Utils.findOptionalViewAsType(source, R.id.tvPasswordStrength, "field 'tvPasswordStrength'", CustomTextView.class);
    target.tvLabel = Utils.findOptionalViewAsType(source, R.id.tvLabel, "field 'tvLabel'", LanguageTextView.class);
    target.iv_action_black = Utils.findOptionalViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind per binding; after this line, the check above rejects further calls.
    this.target = null;

    target.let_new_password = null;
    target.let_con_password = null;
    target.llSave = null;
    target.tvPasswordStrength = null;
    target.tvLabel = null;
    target.iv_action_black = null;
  }
}

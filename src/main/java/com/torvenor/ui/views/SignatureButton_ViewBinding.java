/*
 * Binds SignatureButton's two annotated fields to their views by id and releases them on unbind.
 * The one-argument constructor searches inside the target itself, and a lookup fails when a view
 * is missing or has the wrong type.
 */
package com.torvenor.ui.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SignatureButton_ViewBinding implements Unbinder {
  private SignatureButton target;

  public SignatureButton_ViewBinding(SignatureButton target) {
    this(target, target);
  }

  public SignatureButton_ViewBinding(SignatureButton target, View source) {
    this.target = target;

    target.tv_add_signature = Utils.findRequiredViewAsType(source, R.id.tv_add_signature, "field 'tv_add_signature'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SignatureButton target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_signature = null;
    target.iv_signature = null;
  }
}

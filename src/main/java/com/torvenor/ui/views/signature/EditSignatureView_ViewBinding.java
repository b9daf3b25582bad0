/*
 * Binds EditSignatureView's four view fields to children of a root view and clears them again on
 * unbind.
 */
package com.torvenor.ui.views.signature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EditSignatureView_ViewBinding implements Unbinder {
  private EditSignatureView target;

  @UiThread
  public EditSignatureView_ViewBinding(EditSignatureView target) {
    // The view itself serves as the root that is searched.
    this(target, target);
  }

  @UiThread
  public EditSignatureView_ViewBinding(EditSignatureView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so the layout
    // must contain all four.
    target.tv_signature_header = Utils.findRequiredViewAsType(source, R.id.tv_signature_header, "field 'tv_signature_header'", CustomTextView.class);
    target.tv_signature_header2 = Utils.findRequiredViewAsType(source, R.id.tv_signature_header2, "field 'tv_signature_header2'", CustomTextView.class);
    target.tv_add_signature = Utils.findRequiredViewAsType(source, R.id.tv_add_signature, "field 'tv_add_signature'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignatureView target = this.target;
    // A second unbind throws, because the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_signature_header = null;
    target.tv_signature_header2 = null;
    target.tv_add_signature = null;
    target.iv_signature = null;
  }
}

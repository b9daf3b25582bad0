/*
 * ButterKnife binding that fills the view's two bound fields with required children of a source
 * view and clears them again on unbind.
 */
package com.torvenor.ui.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class EditAdditionContactView_ViewBinding implements Unbinder {
  private EditAdditionContactView target;

  public EditAdditionContactView_ViewBinding(EditAdditionContactView target) {
    // The view serves as its own source, so the lookups search its inflated children.
    this(target, target);
  }

  public EditAdditionContactView_ViewBinding(EditAdditionContactView target, View source) {
    this.target = target;

    target.iv_addition_contact = Utils.findRequiredViewAsType(source, R.id.iv_addition_contact, "field 'iv_addition_contact'", AppCompatImageView.class);
    target.rv_addition_contact = Utils.findRequiredViewAsType(source, R.id.rv_addition_contact, "field 'rv_addition_contact'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditAdditionContactView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_addition_contact = null;
    target.rv_addition_contact = null;
  }
}

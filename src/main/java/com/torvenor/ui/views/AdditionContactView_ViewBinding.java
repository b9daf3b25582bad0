/*
 * Links AdditionContactView's two view fields to views found by id in a source view, and sets them
 * back to null on unbind.
 */
package com.torvenor.ui.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class AdditionContactView_ViewBinding implements Unbinder {
  private AdditionContactView target;

  public AdditionContactView_ViewBinding(AdditionContactView target) {
    // The views are looked up inside the target view itself.
    this(target, target);
  }

  public AdditionContactView_ViewBinding(AdditionContactView target, View source) {
    this.target = target;

    target.tv_addition_contact = Utils.findRequiredViewAsType(source, R.id.tv_addition_contact, "field 'tv_addition_contact'", CustomTextView.class);
    target.rv_addition_contact = Utils.findRequiredViewAsType(source, R.id.rv_addition_contact, "field 'rv_addition_contact'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdditionContactView target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addition_contact = null;
    target.rv_addition_contact = null;
  }
}

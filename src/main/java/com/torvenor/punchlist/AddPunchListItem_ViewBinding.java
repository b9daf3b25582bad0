/*
 * Binds the header, save, assignee and contractor-list views of an AddPunchListItem screen to its
 * fields, and clears them again on unbind. Lookups run against the window's decor view, so the
 * content must already be set before binding.
 */
package com.torvenor.punchlist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class AddPunchListItem_ViewBinding implements Unbinder {
  private AddPunchListItem target;

  public AddPunchListItem_ViewBinding(AddPunchListItem target) {
    // The decor view is the window's root, so the lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public AddPunchListItem_ViewBinding(AddPunchListItem target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.iv_assigned_contractor = Utils.findRequiredViewAsType(source, R.id.iv_assigned_contractor, "field 'iv_assigned_contractor'", AppCompatImageView.class);
    // The RecyclerView is only located here; this binding attaches no adapter.
    target.rv_assigned_contractor = Utils.findRequiredViewAsType(source, R.id.rv_assigned_contractor, "field 'rv_assigned_contractor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddPunchListItem target = this.target;
    // Rejects a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same six fields as the constructor, nulled so the screen stops referencing its views.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.let_assigned_to = null;
    target.iv_assigned_contractor = null;
    target.rv_assigned_contractor = null;
  }
}

/*
 * Binds the six views of one on-site row into a SubOnSiteAdapter.ViewHolder, five as text views
 * and the divider as a plain View, and nulls them again on unbind.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SubOnSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubOnSiteAdapter.ViewHolder target;

  @UiThread
  public SubOnSiteAdapter$ViewHolder_ViewBinding(SubOnSiteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type.
    target.tv_emp_name = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tv_emp_name'", CustomTextView.class);
    target.tv_emp_id = Utils.findRequiredViewAsType(source, R.id.tv_emp_id, "field 'tv_emp_id'", CustomTextView.class);
    target.tv_hours_on_side = Utils.findRequiredViewAsType(source, R.id.tv_hours_on_side, "field 'tv_hours_on_side'", CustomTextView.class);
    target.tv_total_hours = Utils.findRequiredViewAsType(source, R.id.tv_total_hours, "field 'tv_total_hours'", CustomTextView.class);
    target.tv_work_notes = Utils.findRequiredViewAsType(source, R.id.tv_work_notes, "field 'tv_work_notes'", CustomTextView.class);
    // The divider needs no cast, so the untyped lookup is used.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOnSiteAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_emp_name = null;
    target.tv_emp_id = null;
    target.tv_hours_on_side = null;
    target.tv_total_hours = null;
    target.tv_work_notes = null;
    target.view = null;
  }
}

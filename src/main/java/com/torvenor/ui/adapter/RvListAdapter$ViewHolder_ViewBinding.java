/*
 * Finds the txtname label inside one RvListAdapter row view and later releases it. The constructor
 * fails if the row layout lacks R.id.txtname, and unbind throws if called a second time.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class RvListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvListAdapter.ViewHolder target;

  @UiThread
  public RvListAdapter$ViewHolder_ViewBinding(RvListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtname = null;
  }
}

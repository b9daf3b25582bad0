/*
 * Butter Knife binding for CheckListBulletViewAdapter.ViewHolder: the constructor finds four views
 * in source by id and stores them in the holder's fields, and unbind nulls those fields and drops
 * the target.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class CheckListBulletViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckListBulletViewAdapter.ViewHolder target;

  public CheckListBulletViewAdapter$ViewHolder_ViewBinding(CheckListBulletViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // field name labels that error.
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", CustomTextView.class);
    target.cb_task = Utils.findRequiredViewAsType(source, R.id.cb_task, "field 'cb_task'", CheckBox.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.ll_task = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'll_task'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckListBulletViewAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_task = null;
    target.cb_task = null;
    target.ll_point = null;
    target.ll_task = null;
  }
}

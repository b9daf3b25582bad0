/*
 * Binds the six views of ProjectSOVItemAdapter.ViewHolder from an inflated item row. Each view is
 * found by id and cast to its declared type, and unbind clears them again.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class ProjectSOVItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectSOVItemAdapter.ViewHolder target;

  public ProjectSOVItemAdapter$ViewHolder_ViewBinding(ProjectSOVItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The swipe container must be a SwipeLayout, and the delete button and text fields must be
    // CustomTextView. A missing id or a wrong type throws while the holder is being built.
    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_item_qty = Utils.findRequiredViewAsType(source, R.id.tv_item_qty, "field 'tv_item_qty'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ProjectSOVItemAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.row_tab_home_plans_swipe_layout = null;
    target.ll_item = null;
    target.delete = null;
    target.tv_item_name = null;
    target.tv_item_qty = null;
    target.tv_total = null;
  }
}

/*
 * Connects one work order item row's views to the fields of its row holder and later releases
 * them. The constructor looks up each view by its id under the source view, checks its type and
 * stores it in the matching holder field. unbind() drops the holder reference and all six fields.
 * It can run only once per binding.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class WorkOrderItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderItemsAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the field when the id is absent or the view is not
   * of the stated class, so a layout change must keep these ids and types.
   */
  public WorkOrderItemsAdapter$ViewHolder_ViewBinding(WorkOrderItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", CustomTextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    WorkOrderItemsAdapter.ViewHolder target = this.target;
    // The holder reference is cleared first, so a second call hits this check and throws instead
    // of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_name = null;
    target.delete = null;
    target.tv_total = null;
    target.tv_qty = null;
    target.ll_item = null;
    target.row_tab_home_plans_swipe_layout = null;
  }
}

/*
 * Binds the views of one purchase order item row to the fields of
 * PurchaseOrderItemsAdaptor.ViewHolder and later releases them, in the same pattern as the
 * activity binder: each lookup in the constructor is required and typed, and unbind nulls each
 * field once.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class PurchaseOrderItemsAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseOrderItemsAdaptor.ViewHolder target;

  /**
   * Takes the row's root view as source, so all seven ids must be present inside that row layout.
   * A missing one throws an IllegalStateException naming the field.
   */
  @UiThread
  public PurchaseOrderItemsAdaptor$ViewHolder_ViewBinding(PurchaseOrderItemsAdaptor.ViewHolder target,
      View source) {
    this.target = target;

    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", CustomTextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.drag_icon = Utils.findRequiredViewAsType(source, R.id.drag_icon, "field 'drag_icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PurchaseOrderItemsAdaptor.ViewHolder target = this.target;
    // A second unbind on the same binder throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row_tab_home_plans_swipe_layout = null;
    target.tv_item_name = null;
    target.tv_quantity = null;
    target.tv_total = null;
    target.tv_delete = null;
    target.ll_item = null;
    target.drag_icon = null;
  }
}

/*
 * Connects an item row's views to the fields of an EstimateItemAdapter.ItemViewHolder and later
 * disconnects them. The constructor finds each view by id inside the row and stores it on the
 * holder. unbind clears the same fields, so the holder no longer references the row's views.
 */
package com.torvenor.estimate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class EstimateItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EstimateItemAdapter.ItemViewHolder target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source or
   * the view has another type, so the row layout must contain all seven ids.
   */
  public EstimateItemAdapter$ItemViewHolder_ViewBinding(EstimateItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_item_qty = Utils.findRequiredViewAsType(source, R.id.tv_item_qty, "field 'tv_item_qty'", CustomTextView.class);
    target.tv_item_total = Utils.findRequiredViewAsType(source, R.id.tv_item_total, "field 'tv_item_total'", CustomTextView.class);
    target.drag_icon = Utils.findRequiredViewAsType(source, R.id.drag_icon, "field 'drag_icon'", AppCompatImageView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EstimateItemAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row_tab_home_plans_swipe_layout = null;
    target.delete = null;
    target.tv_item_name = null;
    target.tv_item_qty = null;
    target.tv_item_total = null;
    target.drag_icon = null;
    target.mainlayout = null;
  }
}

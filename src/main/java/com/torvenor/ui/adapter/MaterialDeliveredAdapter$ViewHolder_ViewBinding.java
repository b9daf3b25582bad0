/*
 * Binds the eleven views of one delivered-material row into a MaterialDeliveredAdapter.ViewHolder.
 * Ten are cast to their declared text view or layout types, and the divider is taken as a plain
 * View. unbind reverses this by nulling every field and refuses a second call.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class MaterialDeliveredAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialDeliveredAdapter.ViewHolder target;

  /**
   * The holder passes its own item view as source, so every id must exist inside that row layout.
   */
  @UiThread
  public MaterialDeliveredAdapter$ViewHolder_ViewBinding(MaterialDeliveredAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_delivered_item_name = Utils.findRequiredViewAsType(source, R.id.tv_delivered_item_name, "field 'tv_delivered_item_name'", CustomTextView.class);
    target.tv_delivered_by = Utils.findRequiredViewAsType(source, R.id.tv_delivered_by, "field 'tv_delivered_by'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", CustomTextView.class);
    target.tv_back_ordered = Utils.findRequiredViewAsType(source, R.id.tv_back_ordered, "field 'tv_back_ordered'", CustomTextView.class);
    target.tv_used = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tv_used'", CustomTextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", CustomTextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", CustomTextView.class);
    // ll_unit_price is the container the adapter shows or hides for the price line.
    target.ll_unit_price = Utils.findRequiredViewAsType(source, R.id.ll_unit_price, "field 'll_unit_price'", LinearLayout.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", CustomTextView.class);
    // findRequiredView skips the type check because the field is declared as View; it still throws
    // if the id is absent.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDeliveredAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delivered_item_name = null;
    target.tv_delivered_by = null;
    target.tv_time = null;
    target.tv_qty = null;
    target.tv_back_ordered = null;
    target.tv_used = null;
    target.tv_unit_price = null;
    target.tv_unit = null;
    target.ll_unit_price = null;
    target.tv_notes = null;
    target.view = null;
  }
}

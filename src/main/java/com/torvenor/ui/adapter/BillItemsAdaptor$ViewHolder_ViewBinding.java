/*
 * Binds the five views of a BillItemsAdaptor row holder by id when the holder is built, and unbind
 * releases them. A second unbind throws IllegalStateException.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class BillItemsAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private BillItemsAdaptor.ViewHolder target;

  public BillItemsAdaptor$ViewHolder_ViewBinding(BillItemsAdaptor.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // is of another type.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", CustomTextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", CustomTextView.class);
    target.tv_item_total = Utils.findRequiredViewAsType(source, R.id.tv_item_total, "field 'tv_item_total'", CustomTextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillItemsAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call reaches the throw above.
    this.target = null;

    target.swipe_layout = null;
    target.tv_delete = null;
    target.tv_item_name = null;
    target.tv_item_total = null;
    target.ll_item = null;
  }
}

/*
 * Links the row views of ItemAdapterEstimateTemplete.ViewHolder to its fields by id, using
 * ButterKnife's Unbinder contract. The constructor looks up four views. A view that is missing or
 * of the wrong type throws, and the message names the field. unbind clears the same four fields
 * and drops the target.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ItemAdapterEstimateTemplete$ViewHolder_ViewBinding implements Unbinder {
  private ItemAdapterEstimateTemplete.ViewHolder target;

  @UiThread
  public ItemAdapterEstimateTemplete$ViewHolder_ViewBinding(ItemAdapterEstimateTemplete.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the class. For example, a view with id txtSeationName
    // that is not a CheckBox fails here.
    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CheckBox.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", CustomTextView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
    target.rowTabHomePlansSwipeLayout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'rowTabHomePlansSwipeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapterEstimateTemplete.ViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding object no longer refers to the
    // holder.
    this.target = null;

    target.txtSeationName = null;
    target.textName = null;
    target.mainlayout = null;
    target.rowTabHomePlansSwipeLayout = null;
  }
}

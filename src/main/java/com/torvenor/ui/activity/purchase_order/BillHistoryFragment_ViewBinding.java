/*
 * Links the views of a bill history screen to fields of a BillHistoryFragment, then releases them,
 * through the Butterknife Unbinder contract. The constructor looks up each id under the given root
 * view and writes the result straight into the fragment's fields, so those fields cannot be
 * private. unbind nulls the same seven fields. The target reference is the only state: it is set
 * when the binding is built and cleared on the first unbind.
 */
package com.torvenor.ui.activity.purchase_order;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class BillHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here is what marks the bindings as
   * already cleared.
   */
  private BillHistoryFragment target;

  public BillHistoryFragment_ViewBinding(BillHistoryFragment target, View source) {
    this.target = target;

    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_total_payment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tv_total_payment'", CustomTextView.class);
    target.tv_due_payment = Utils.findRequiredViewAsType(source, R.id.tv_due_payment, "field 'tv_due_payment'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.rv_bill_data = Utils.findRequiredViewAsType(source, R.id.rv_bill_data, "field 'rv_bill_data'", RecyclerView.class);
    target.ns_bill_history = Utils.findRequiredViewAsType(source, R.id.ns_bill_history, "field 'ns_bill_history'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BillHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bill_amount = null;
    target.tv_amount = null;
    target.tv_total_payment = null;
    target.tv_due_payment = null;
    target.tv_created_by_history = null;
    target.rv_bill_data = null;
    target.ns_bill_history = null;
  }
}

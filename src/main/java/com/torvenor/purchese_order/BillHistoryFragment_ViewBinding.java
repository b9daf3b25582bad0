/*
 * Wires the seven views of the bill-history layout into fields of a BillHistoryFragment and clears
 * them again, following ButterKnife's Unbinder contract. The constructor looks each view up by
 * resource id inside the given root view and assigns it straight onto the fragment, so those
 * fields cannot be private. unbind() drops every reference and may run only once per binding.
 */
package com.torvenor.purchese_order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class BillHistoryFragment_ViewBinding implements Unbinder {
  private BillHistoryFragment target;

  @UiThread
  public BillHistoryFragment_ViewBinding(BillHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_total_payment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tv_total_payment'", CustomTextView.class);
    target.tv_due_payment = Utils.findRequiredViewAsType(source, R.id.tv_due_payment, "field 'tv_due_payment'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.rv_bill_data = Utils.findRequiredViewAsType(source, R.id.rv_bill_data, "field 'rv_bill_data'", RecyclerView.class);
    target.ns_bill_history = Utils.findRequiredViewAsType(source, R.id.ns_bill_history, "field 'ns_bill_history'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillHistoryFragment target = this.target;
    // A second unbind() lands here because the first call already nulled target.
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

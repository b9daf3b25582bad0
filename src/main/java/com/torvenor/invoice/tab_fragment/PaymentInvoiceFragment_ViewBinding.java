/*
 * Wires PaymentInvoiceFragment's view fields to the views of its layout and clears them again on
 * unbind. The constructor looks up each id in the given root view and stores the view on the
 * fragment with the expected type. unbind nulls the same fields so the fragment no longer holds
 * the old view tree.
 */
package com.torvenor.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class PaymentInvoiceFragment_ViewBinding implements Unbinder {
  private PaymentInvoiceFragment target;

  public PaymentInvoiceFragment_ViewBinding(PaymentInvoiceFragment target, View source) {
    this.target = target;

    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.lstPayment = Utils.findRequiredViewAsType(source, R.id.lstPayment, "field 'lstPayment'", ListView.class);
    target.totalAmout = Utils.findRequiredViewAsType(source, R.id.totalAmout, "field 'totalAmout'", CustomTextView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PaymentInvoiceFragment target = this.target;
    // A second unbind throws, because target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoAccessMsg = null;
    target.lstPayment = null;
    target.totalAmout = null;
    target.llDetailTab = null;
    target.tvCreatedBy = null;
  }
}

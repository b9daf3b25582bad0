/*
 * Binds six views of a PaymentInvoiceFragment in the constructor, each looked up by resource id
 * under source and cast to its field's type. unbind nulls those fields and the held target. A
 * second unbind throws IllegalStateException.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class PaymentInvoiceFragment_ViewBinding implements Unbinder {
  private PaymentInvoiceFragment target;

  public PaymentInvoiceFragment_ViewBinding(PaymentInvoiceFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw IllegalStateException
    // naming the quoted field. Fields assigned before the failure stay set.
    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.lstPayment = Utils.findRequiredViewAsType(source, R.id.lstPayment, "field 'lstPayment'", ListView.class);
    target.totalAmout = Utils.findRequiredViewAsType(source, R.id.totalAmout, "field 'totalAmout'", CustomTextView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.tv_label_payment = Utils.findRequiredViewAsType(source, R.id.tv_label_payment, "field 'tv_label_payment'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PaymentInvoiceFragment target = this.target;
    // A null target shows this instance was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the six fields set in the constructor.
    target.tvNoAccessMsg = null;
    target.lstPayment = null;
    target.totalAmout = null;
    target.llDetailTab = null;
    target.tvCreatedBy = null;
    target.tv_label_payment = null;
  }
}

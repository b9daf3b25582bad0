/*
 * Wires the ten table-view fields of a FinancialTableAdapter.ViewHolder to child views of an
 * inflated item layout, and clears them again on unbind. The constructor looks up each id under
 * the source view and casts it to the field's table view type. unbind works once: it nulls the
 * stored target first, so a second call finds it missing and throws.
 */
package com.torvenor.ui.activity.projects.financial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.BillsTableView;
import com.torvenor.ui.views.ChangeOrdersTableView;
import com.torvenor.ui.views.EstimatesTableView;
import com.torvenor.ui.views.ExpensesTableView;
import com.torvenor.ui.views.InvoicesTableView;
import com.torvenor.ui.views.PaymentsTableView;
import com.torvenor.ui.views.PurchaseOrdersTableView;
import com.torvenor.ui.views.SubContractsTableView;
import com.torvenor.ui.views.TimeCardsTableView;
import com.torvenor.ui.views.WOTableView;

public class FinancialTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private FinancialTableAdapter.ViewHolder target;

  public FinancialTableAdapter$ViewHolder_ViewBinding(FinancialTableAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.v_bill = Utils.findRequiredViewAsType(source, R.id.v_bill, "field 'v_bill'", BillsTableView.class);
    target.v_change_order = Utils.findRequiredViewAsType(source, R.id.v_change_order, "field 'v_change_order'", ChangeOrdersTableView.class);
    target.v_estimate = Utils.findRequiredViewAsType(source, R.id.v_estimate, "field 'v_estimate'", EstimatesTableView.class);
    target.v_expenses = Utils.findRequiredViewAsType(source, R.id.v_expenses, "field 'v_expenses'", ExpensesTableView.class);
    target.v_invoice = Utils.findRequiredViewAsType(source, R.id.v_invoice, "field 'v_invoice'", InvoicesTableView.class);
    target.v_payment = Utils.findRequiredViewAsType(source, R.id.v_payment, "field 'v_payment'", PaymentsTableView.class);
    target.v_purchase_order = Utils.findRequiredViewAsType(source, R.id.v_purchase_order, "field 'v_purchase_order'", PurchaseOrdersTableView.class);
    target.v_sub_contract = Utils.findRequiredViewAsType(source, R.id.v_sub_contract, "field 'v_sub_contract'", SubContractsTableView.class);
    target.v_timecard = Utils.findRequiredViewAsType(source, R.id.v_timecard, "field 'v_timecard'", TimeCardsTableView.class);
    target.v_work_order = Utils.findRequiredViewAsType(source, R.id.v_work_order, "field 'v_work_order'", WOTableView.class);
  }

  @Override
  public void unbind() {
    FinancialTableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above rather than silently
    // nulling fields again.
    this.target = null;

    // Dropping the view references lets the holder outlive its views without keeping them
    // reachable.
    target.v_bill = null;
    target.v_change_order = null;
    target.v_estimate = null;
    target.v_expenses = null;
    target.v_invoice = null;
    target.v_payment = null;
    target.v_purchase_order = null;
    target.v_sub_contract = null;
    target.v_timecard = null;
    target.v_work_order = null;
  }
}

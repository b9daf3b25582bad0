/*
 * Binds the eight history table views of one vendor history row, and clears them again. The
 * constructor finds each table by id inside the row's view, checks its type and stores it in the
 * holder's field. unbind nulls the same fields and may run only once. The holder hides all tables
 * right after this binding, so every field must be filled before the constructor returns.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.BillsTableView;
import com.torvenor.ui.views.ExpensesTableView;
import com.torvenor.ui.views.PurchaseOrdersTableView;
import com.torvenor.ui.views.SubContractsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.BillPaymentsTableView;

public class VendorHistoryTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VendorHistoryTableAdapter.ViewHolder target;

  /**
   * source is the inflated row. A missing id or a view of another type throws, so each table must
   * be present in that layout with the class named here.
   */
  @UiThread
  public VendorHistoryTableAdapter$ViewHolder_ViewBinding(VendorHistoryTableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.v_expenses = Utils.findRequiredViewAsType(source, R.id.v_expenses, "field 'v_expenses'", ExpensesTableView.class);
    target.v_bill = Utils.findRequiredViewAsType(source, R.id.v_bill, "field 'v_bill'", BillsTableView.class);
    target.v_purchase_order = Utils.findRequiredViewAsType(source, R.id.v_purchase_order, "field 'v_purchase_order'", PurchaseOrdersTableView.class);
    target.v_bill_payment = Utils.findRequiredViewAsType(source, R.id.v_bill_payment, "field 'v_bill_payment'", BillPaymentsTableView.class);
    target.v_sub_contract = Utils.findRequiredViewAsType(source, R.id.v_sub_contract, "field 'v_sub_contract'", SubContractsTableView.class);
    target.v_project = Utils.findRequiredViewAsType(source, R.id.v_project, "field 'v_project'", ProjectTableView.class);
    target.v_document = Utils.findRequiredViewAsType(source, R.id.v_document, "field 'v_document'", DocumentWriterTableView.class);
    target.v_email = Utils.findRequiredViewAsType(source, R.id.v_email, "field 'v_email'", EmailsTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorHistoryTableAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeat call throw rather than pass; each of the eight fields
    // is then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_expenses = null;
    target.v_bill = null;
    target.v_purchase_order = null;
    target.v_bill_payment = null;
    target.v_sub_contract = null;
    target.v_project = null;
    target.v_document = null;
    target.v_email = null;
  }
}

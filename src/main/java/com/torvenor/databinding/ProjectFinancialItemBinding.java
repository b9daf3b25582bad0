/*
 * Binds the project_financial_item layout: a root LinearLayout holding ten custom table views, one
 * each for bills, change orders, estimates, expenses, invoices, payments, purchase orders,
 * subcontracts, time cards and work orders. Either inflate overload inflates the layout detached,
 * adds it to the parent only when asked, and hands the root to bind. bind searches the ten
 * children one by one in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException with that view's resource name. A binding is created only when all ten
 * children are present, so every field is non-null, and the object holds no state beyond these
 * final references.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

/**
 * All ten table view fields are public and final. They are assigned once in the constructor, and
 * the constructor is reached only from bind.
 */
public final class ProjectFinancialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BillsTableView vBill;

  @NonNull
  public final ChangeOrdersTableView vChangeOrder;

  @NonNull
  public final EstimatesTableView vEstimate;

  @NonNull
  public final ExpensesTableView vExpenses;

  @NonNull
  public final InvoicesTableView vInvoice;

  @NonNull
  public final PaymentsTableView vPayment;

  @NonNull
  public final PurchaseOrdersTableView vPurchaseOrder;

  @NonNull
  public final SubContractsTableView vSubContract;

  @NonNull
  public final TimeCardsTableView vTimecard;

  @NonNull
  public final WOTableView vWorkOrder;

  /**
   * Private, so bind is the only path in. It sees only references that were already confirmed
   * non-null.
   */
  private ProjectFinancialItemBinding(@NonNull LinearLayout rootView,
      @NonNull BillsTableView vBill, @NonNull ChangeOrdersTableView vChangeOrder,
      @NonNull EstimatesTableView vEstimate, @NonNull ExpensesTableView vExpenses,
      @NonNull InvoicesTableView vInvoice, @NonNull PaymentsTableView vPayment,
      @NonNull PurchaseOrdersTableView vPurchaseOrder, @NonNull SubContractsTableView vSubContract,
      @NonNull TimeCardsTableView vTimecard, @NonNull WOTableView vWorkOrder) {
    this.rootView = rootView;
    this.vBill = vBill;
    this.vChangeOrder = vChangeOrder;
    this.vEstimate = vEstimate;
    this.vExpenses = vExpenses;
    this.vInvoice = vInvoice;
    this.vPayment = vPayment;
    this.vPurchaseOrder = vPurchaseOrder;
    this.vSubContract = vSubContract;
    this.vTimecard = vTimecard;
    this.vWorkOrder = vWorkOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectFinancialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFinancialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns this layout's root, which bind
    // casts to LinearLayout. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.project_financial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFinancialItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups is bill, change order, estimate, expenses, invoice, payment, purchase
    // order, subcontract, timecard, work order. For example, if v_invoice and v_timecard were both
    // absent, the break at v_invoice leaves id at R.id.v_invoice, so that is the only name
    // reported.
    missingId: {
      id = R.id.v_bill;
      // findChildViewById returns the view already typed as the declared table view class. A view
      // that has the right id but a different class fails with ClassCastException rather than
      // taking the missing-id path.
      BillsTableView vBill = ViewBindings.findChildViewById(rootView, id);
      if (vBill == null) {
        break missingId;
      }

      id = R.id.v_change_order;
      ChangeOrdersTableView vChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (vChangeOrder == null) {
        break missingId;
      }

      id = R.id.v_estimate;
      EstimatesTableView vEstimate = ViewBindings.findChildViewById(rootView, id);
      if (vEstimate == null) {
        break missingId;
      }

      id = R.id.v_expenses;
      ExpensesTableView vExpenses = ViewBindings.findChildViewById(rootView, id);
      if (vExpenses == null) {
        break missingId;
      }

      id = R.id.v_invoice;
      InvoicesTableView vInvoice = ViewBindings.findChildViewById(rootView, id);
      if (vInvoice == null) {
        break missingId;
      }

      id = R.id.v_payment;
      PaymentsTableView vPayment = ViewBindings.findChildViewById(rootView, id);
      if (vPayment == null) {
        break missingId;
      }

      id = R.id.v_purchase_order;
      PurchaseOrdersTableView vPurchaseOrder = ViewBindings.findChildViewById(rootView, id);
      if (vPurchaseOrder == null) {
        break missingId;
      }

      id = R.id.v_sub_contract;
      SubContractsTableView vSubContract = ViewBindings.findChildViewById(rootView, id);
      if (vSubContract == null) {
        break missingId;
      }

      id = R.id.v_timecard;
      TimeCardsTableView vTimecard = ViewBindings.findChildViewById(rootView, id);
      if (vTimecard == null) {
        break missingId;
      }

      id = R.id.v_work_order;
      WOTableView vWorkOrder = ViewBindings.findChildViewById(rootView, id);
      if (vWorkOrder == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root other than LinearLayout throws
      // ClassCastException here, after all ten children were found.
      return new ProjectFinancialItemBinding((LinearLayout) rootView, vBill, vChangeOrder,
          vEstimate, vExpenses, vInvoice, vPayment, vPurchaseOrder, vSubContract, vTimecard,
          vWorkOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name of the absent view, e.g. "Missing required view with ID:
    // com.torvenor:id/v_payment".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

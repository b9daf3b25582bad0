/*
 * Gives typed access to the views of the vendor_history_item layout: a LinearLayout root that
 * holds nine table views, one per record kind from bills to subcontracts. Callers either inflate
 * the layout through one of the two inflate methods or pass an existing view to bind. Both paths
 * end in bind, which finds each child by its id and hands all of them to the private constructor.
 * Every field is final and is set once there, so a binding never switches to a different view
 * after it is made.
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
import com.torvenor.ui.views.BillPaymentsTableView;
import com.torvenor.ui.views.BillsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.ExpensesTableView;
import com.torvenor.ui.views.FormsTableView;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.views.PurchaseOrdersTableView;
import com.torvenor.ui.views.SubContractsTableView;

public final class VendorHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BillsTableView vBill;

  @NonNull
  public final BillPaymentsTableView vBillPayment;

  @NonNull
  public final DocumentWriterTableView vDocument;

  @NonNull
  public final EmailsTableView vEmail;

  @NonNull
  public final ExpensesTableView vExpenses;

  @NonNull
  public final FormsTableView vForms;

  @NonNull
  public final ProjectTableView vProject;

  @NonNull
  public final PurchaseOrdersTableView vPurchaseOrder;

  @NonNull
  public final SubContractsTableView vSubContract;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every child
   * has been found.
   */
  private VendorHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull BillsTableView vBill,
      @NonNull BillPaymentsTableView vBillPayment, @NonNull DocumentWriterTableView vDocument,
      @NonNull EmailsTableView vEmail, @NonNull ExpensesTableView vExpenses,
      @NonNull FormsTableView vForms, @NonNull ProjectTableView vProject,
      @NonNull PurchaseOrdersTableView vPurchaseOrder, @NonNull SubContractsTableView vSubContract) {
    this.rootView = rootView;
    this.vBill = vBill;
    this.vBillPayment = vBillPayment;
    this.vDocument = vDocument;
    this.vEmail = vEmail;
    this.vExpenses = vExpenses;
    this.vForms = vForms;
    this.vProject = vProject;
    this.vPurchaseOrder = vPurchaseOrder;
    this.vSubContract = vSubContract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static VendorHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the actual attaching is left to the explicit addView below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.vendor_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view
    // missing in this order. For example, if v_bill exists but v_bill_payment does not, id ends as
    // R.id.v_bill_payment and the seven later ids are never checked.
    missingId: {
      id = R.id.v_bill;
      BillsTableView vBill = ViewBindings.findChildViewById(rootView, id);
      if (vBill == null) {
        break missingId;
      }

      id = R.id.v_bill_payment;
      BillPaymentsTableView vBillPayment = ViewBindings.findChildViewById(rootView, id);
      if (vBillPayment == null) {
        break missingId;
      }

      id = R.id.v_document;
      DocumentWriterTableView vDocument = ViewBindings.findChildViewById(rootView, id);
      if (vDocument == null) {
        break missingId;
      }

      id = R.id.v_email;
      EmailsTableView vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_expenses;
      ExpensesTableView vExpenses = ViewBindings.findChildViewById(rootView, id);
      if (vExpenses == null) {
        break missingId;
      }

      id = R.id.v_forms;
      FormsTableView vForms = ViewBindings.findChildViewById(rootView, id);
      if (vForms == null) {
        break missingId;
      }

      id = R.id.v_project;
      ProjectTableView vProject = ViewBindings.findChildViewById(rootView, id);
      if (vProject == null) {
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

      // The cast requires the passed view to be a LinearLayout, matching the field type. Any other
      // root type fails here with a ClassCastException.
      return new VendorHistoryItemBinding((LinearLayout) rootView, vBill, vBillPayment, vDocument,
          vEmail, vExpenses, vForms, vProject, vPurchaseOrder, vSubContract);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view the layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

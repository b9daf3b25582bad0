/*
 * Gives typed access to the ten table views in the customer_history_item layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up each table view by id in the order declared and builds the binding through the private
 * constructor. A missing view ends bind at the first gap with a NullPointerException that names
 * the id; otherwise every field is non-null and getRoot returns the LinearLayout the lookups
 * started from.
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
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.EstimatesTableView;
import com.torvenor.ui.views.FormsTableView;
import com.torvenor.ui.views.InvoicesTableView;
import com.torvenor.ui.views.OppTableView;
import com.torvenor.ui.views.PaymentsTableView;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.views.STTableView;
import com.torvenor.ui.views.TodosTableView;

/**
 * Holds no state beyond the root and the ten views found under it, and nothing is reassigned after
 * construction.
 */
public final class CustomerHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DocumentWriterTableView vDocument;

  @NonNull
  public final EmailsTableView vEmail;

  @NonNull
  public final EstimatesTableView vEstimate;

  @NonNull
  public final FormsTableView vForms;

  @NonNull
  public final InvoicesTableView vInvoice;

  @NonNull
  public final OppTableView vOpportunity;

  @NonNull
  public final PaymentsTableView vPayment;

  @NonNull
  public final ProjectTableView vProject;

  @NonNull
  public final STTableView vServiceTicket;

  @NonNull
  public final TodosTableView vTodo;

  /**
   * Reachable only from bind, after every lookup has returned a view.
   */
  private CustomerHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull DocumentWriterTableView vDocument, @NonNull EmailsTableView vEmail,
      @NonNull EstimatesTableView vEstimate, @NonNull FormsTableView vForms,
      @NonNull InvoicesTableView vInvoice, @NonNull OppTableView vOpportunity,
      @NonNull PaymentsTableView vPayment, @NonNull ProjectTableView vProject,
      @NonNull STTableView vServiceTicket, @NonNull TodosTableView vTodo) {
    this.rootView = rootView;
    this.vDocument = vDocument;
    this.vEmail = vEmail;
    this.vEstimate = vEstimate;
    this.vForms = vForms;
    this.vInvoice = vInvoice;
    this.vOpportunity = vOpportunity;
    this.vPayment = vPayment;
    this.vProject = vProject;
    this.vServiceTicket = vServiceTicket;
    this.vTodo = vTodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item's own LinearLayout. bind relies on that
    // when it casts the root to LinearLayout at the end.
    View root = inflater.inflate(R.layout.customer_history_item, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was absent.
    // With v_email missing, the lookups for v_estimate through v_todo never run.
    missingId: {
      id = R.id.v_document;
      // Only views below rootView are searched. A root that is not a ViewGroup has no children to
      // search, so this first lookup returns null and v_document is reported missing.
      DocumentWriterTableView vDocument = ViewBindings.findChildViewById(rootView, id);
      if (vDocument == null) {
        break missingId;
      }

      id = R.id.v_email;
      EmailsTableView vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_estimate;
      EstimatesTableView vEstimate = ViewBindings.findChildViewById(rootView, id);
      if (vEstimate == null) {
        break missingId;
      }

      id = R.id.v_forms;
      FormsTableView vForms = ViewBindings.findChildViewById(rootView, id);
      if (vForms == null) {
        break missingId;
      }

      id = R.id.v_invoice;
      InvoicesTableView vInvoice = ViewBindings.findChildViewById(rootView, id);
      if (vInvoice == null) {
        break missingId;
      }

      id = R.id.v_opportunity;
      OppTableView vOpportunity = ViewBindings.findChildViewById(rootView, id);
      if (vOpportunity == null) {
        break missingId;
      }

      id = R.id.v_payment;
      PaymentsTableView vPayment = ViewBindings.findChildViewById(rootView, id);
      if (vPayment == null) {
        break missingId;
      }

      id = R.id.v_project;
      ProjectTableView vProject = ViewBindings.findChildViewById(rootView, id);
      if (vProject == null) {
        break missingId;
      }

      id = R.id.v_service_ticket;
      STTableView vServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (vServiceTicket == null) {
        break missingId;
      }

      id = R.id.v_todo;
      TodosTableView vTodo = ViewBindings.findChildViewById(rootView, id);
      if (vTodo == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's type, and it runs after all ten
      // lookups.
      return new CustomerHistoryItemBinding((LinearLayout) rootView, vDocument, vEmail, vEstimate,
          vForms, vInvoice, vOpportunity, vPayment, vProject, vServiceTicket, vTodo);
    }
    // For example, if only the last lookup fails, the message ends with
    // "com.torvenor:id/v_todo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the project_invoice_row layout: a LinearLayout root, the ll_item container and five text
 * views for added date, due date, priority, status and task name. inflate creates the view tree
 * and always hands it to bind, which can also be used on a view inflated elsewhere. bind looks the
 * children up one by one in declaration order and stops with an exception at the first that is
 * absent, so a binding is only built when all six lookups succeed. Unlike the other row bindings
 * here, this one has no field aliasing the root.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectInvoiceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView txtAddedDate;

  @NonNull
  public final CustomTextView txtDueDate;

  @NonNull
  public final CustomTextView txtPriority;

  @NonNull
  public final CustomTextView txtStatus;

  @NonNull
  public final CustomTextView txtTaskName;

  private ProjectInvoiceRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull CustomTextView txtAddedDate, @NonNull CustomTextView txtDueDate,
      @NonNull CustomTextView txtPriority, @NonNull CustomTextView txtStatus,
      @NonNull CustomTextView txtTaskName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.txtAddedDate = txtAddedDate;
    this.txtDueDate = txtDueDate;
    this.txtPriority = txtPriority;
    this.txtStatus = txtStatus;
    this.txtTaskName = txtTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectInvoiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectInvoiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the row is attached by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.project_invoice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectInvoiceRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.txtAddedDate;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than returning null.
      CustomTextView txtAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAddedDate == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      CustomTextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      CustomTextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTaskName;
      CustomTextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      // All six children were found; the cast requires the root to be a LinearLayout.
      return new ProjectInvoiceRowBinding((LinearLayout) rootView, llItem, txtAddedDate, txtDueDate,
          txtPriority, txtStatus, txtTaskName);
    }
    // Only the first missing id is reported: if txtDueDate and txtStatus are both absent, the
    // lookups stop at txtDueDate and its name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

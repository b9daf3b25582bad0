/*
 * Binds layout invoice_payment_row, rooted at a SwipeLayout, to typed fields. bind, reached
 * directly or through inflate, resolves five children by id and takes rowTabHomePlansSwipeLayout
 * from the root itself. If a child is missing, it throws with the resource name of the first child
 * it could not find.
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
import com.daimajia.swipe.SwipeLayout;

public final class InvoicePaymentRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Refers to the very same SwipeLayout that getRoot returns.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView txtAddedDate;

  @NonNull
  public final CustomTextView txtPriority;

  @NonNull
  public final CustomTextView txtTaskName;

  private InvoicePaymentRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView delete, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView txtAddedDate,
      @NonNull CustomTextView txtPriority, @NonNull CustomTextView txtTaskName) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.txtAddedDate = txtAddedDate;
    this.txtPriority = txtPriority;
    this.txtTaskName = txtTaskName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicePaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicePaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the row's own root; attaching
    // happens afterwards, only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicePaymentRowBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookup order here sets which id the error names: with both delete and txtPriority absent,
      // the message names delete.
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // A cast instead of a lookup, since the search covers only descendants of rootView and never
      // the root itself. The cast happens mid-sequence, so a root of the wrong type throws
      // ClassCastException before txtAddedDate is looked up.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.txtAddedDate;
      CustomTextView txtAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAddedDate == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      CustomTextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtTaskName;
      CustomTextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; three of them are CustomTextView,
      // so a swap among those would still compile.
      return new InvoicePaymentRowBinding((SwipeLayout) rootView, delete, llItem,
          rowTabHomePlansSwipeLayout, txtAddedDate, txtPriority, txtTaskName);
    }
    // The message carries the resource name of the id that failed rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

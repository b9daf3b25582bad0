/*
 * Wraps row_po_bill_history_item. inflate builds the row, and bind collects the root LinearLayout
 * plus three text views for amount, date and due date, failing on the first one that is absent.
 * The fields are final, so a binding always refers to the tree it was built from.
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

public final class RowPoBillHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, because bind takes it straight from rootView instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDueDate;

  private RowPoBillHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvDueDate) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDueDate = tvDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPoBillHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPoBillHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, and false keeps the row root as the
    // return value. Attachment happens by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_po_bill_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPoBillHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child can be reported.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      CustomTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      return new RowPoBillHistoryItemBinding((LinearLayout) rootView, llItem, tvAmount, tvDate,
          tvDueDate);
    }
    // id holds the last lookup tried. If tv_amount is present but tv_date is absent, the message
    // names tv_date and tv_due_date is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the vendor_payment_row layout, a LinearLayout root with an inner item container and three
 * CustomTextViews for a task name, an added date and a due date. Both inflate methods end in bind,
 * which finds the four children by id and fails at once if any is absent.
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

public final class VendorPaymentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found among the root's descendants, so it is a different view from the root
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView txtAddedDate;

  @NonNull
  public final CustomTextView txtDueDate;

  @NonNull
  public final CustomTextView txtTaskName;

  private VendorPaymentRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull CustomTextView txtAddedDate, @NonNull CustomTextView txtDueDate,
      @NonNull CustomTextView txtTaskName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.txtAddedDate = txtAddedDate;
    this.txtDueDate = txtDueDate;
    this.txtTaskName = txtTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorPaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays false here. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.vendor_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorPaymentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, starting with ll_item. id always holds the id searched last, so
    // after a break it names the first view that was not found.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.txtAddedDate;
      CustomTextView txtAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAddedDate == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      CustomTextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtTaskName;
      CustomTextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      // The row's root must itself be a LinearLayout, or this cast throws.
      return new VendorPaymentRowBinding((LinearLayout) rootView, llItem, txtAddedDate, txtDueDate,
          txtTaskName);
    }
    // The message carries the readable resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

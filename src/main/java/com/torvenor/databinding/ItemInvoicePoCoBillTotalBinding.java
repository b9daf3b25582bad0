/*
 * Binds the item_invoice_po_co_bill_header's sibling layout item_invoice_po_co_bill_total, a
 * LinearLayout root with one CustomTextView. The inflate overloads create the tree, and bind
 * resolves the Po_Co_Bill_Total child before returning the binding. If that child is absent, bind
 * throws instead.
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

public final class ItemInvoicePoCoBillTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView PoCoBillTotal;

  private ItemInvoicePoCoBillTotalBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView PoCoBillTotal) {
    this.rootView = rootView;
    this.PoCoBillTotal = PoCoBillTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoicePoCoBillTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoicePoCoBillTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_po_co_bill_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoicePoCoBillTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The result is cast to CustomTextView on assignment. A child with this id but a different
      // widget class throws ClassCastException here rather than yielding null.
      CustomTextView PoCoBillTotal = ViewBindings.findChildViewById(rootView, R.id.Po_Co_Bill_Total);
      if (PoCoBillTotal == null) {
        id = R.id.Po_Co_Bill_Total;
        break missingId;
      }

      return new ItemInvoicePoCoBillTotalBinding((LinearLayout) rootView, PoCoBillTotal);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so a
    // missing total view is reported by its Po_Co_Bill_Total entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

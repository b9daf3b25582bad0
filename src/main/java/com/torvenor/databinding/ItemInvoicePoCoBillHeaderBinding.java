/*
 * Holds typed references to the views of the item_invoice_po_co_bill_header layout, which has a
 * LinearLayout root and one LanguageTextView title. Either inflate overload builds the view tree
 * and passes it to bind. bind finds the title child by id and wraps it together with the root.
 * bind can also be called directly on a tree that was inflated elsewhere.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemInvoicePoCoBillHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView txtTitleSection;

  private ItemInvoicePoCoBillHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView txtTitleSection) {
    this.rootView = rootView;
    this.txtTitleSection = txtTitleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoicePoCoBillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoicePoCoBillHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view. The view is added below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_invoice_po_co_bill_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoicePoCoBillHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      LanguageTextView txtTitleSection = ViewBindings.findChildViewById(rootView, R.id.txtTitleSection);
      if (txtTitleSection == null) {
        id = R.id.txtTitleSection;
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ItemInvoicePoCoBillHeaderBinding((LinearLayout) rootView, txtTitleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

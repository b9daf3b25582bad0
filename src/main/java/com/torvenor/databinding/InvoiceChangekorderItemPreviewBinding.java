/*
 * Binds the invoice_changekorder_item_preview layout, a LinearLayout root, to seven child views: a
 * LinearLayout, five CustomTextView fields and a CustomLanguageCheckBox. The inflate overloads
 * inflate the layout and call bind. bind checks each child in order and throws a
 * NullPointerException naming the first missing id, or else constructs the binding.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class InvoiceChangekorderItemPreviewBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvBilled;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvRemain;

  @NonNull
  public final CustomTextView tvToBill;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Private, so every instance comes from bind with all seven children already confirmed non-null.
   */
  private InvoiceChangekorderItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull CustomTextView tvBilled,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvRemain,
      @NonNull CustomTextView tvToBill, @NonNull CustomTextView tvTotal,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.tvBilled = tvBilled;
    this.tvItemName = tvItemName;
    this.tvRemain = tvRemain;
    this.tvToBill = tvToBill;
    this.tvTotal = tvTotal;
    this.txtCheckBoxTax = txtCheckBoxTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceChangekorderItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceChangekorderItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects. When attachToParent is
    // true, parent must be non-null, and the root is added before bind can fail.
    View root = inflater.inflate(R.layout.invoice_changekorder_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceChangekorderItemPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first failure. If tvRemain and
    // txtCheckBoxTax were both missing, only tvRemain would be named.
    missingId: {
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tvBilled;
      CustomTextView tvBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvBilled == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      CustomTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tvToBill;
      CustomTextView tvToBill = ViewBindings.findChildViewById(rootView, id);
      if (tvToBill == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all seven lookups, so a root of another type throws
      // ClassCastException only once every child was found.
      return new InvoiceChangekorderItemPreviewBinding((LinearLayout) rootView, llDetail, tvBilled,
          tvItemName, tvRemain, tvToBill, tvTotal, txtCheckBoxTax);
    }
    // Converts the failing id to its package:type/entry resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the items_row_invoice_purchase_order layout: a root SwipeLayout holding a tax check box,
 * delete, and three text views. The inflate overloads build the root, attach it only on request,
 * and pass it to bind. bind checks checkBoxTax first, then delete, textSubJect, textSuplier and
 * texttotal, and throws on the first absent id. It is the only row binding here whose first lookup
 * is a check box rather than delete.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ItemsRowInvoicePurchaseOrderBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * The field type fixes the cast in bind, so the view with id checkBoxTax must be a
   * CustomLanguageCheckBox.
   */
  @NonNull
  public final CustomLanguageCheckBox checkBoxTax;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textSubJect;

  @NonNull
  public final CustomTextView textSuplier;

  @NonNull
  public final CustomTextView texttotal;

  private ItemsRowInvoicePurchaseOrderBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkBoxTax, @NonNull CustomTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textSubJect,
      @NonNull CustomTextView textSuplier, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkBoxTax = checkBoxTax;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textSubJect = textSubJect;
    this.textSuplier = textSuplier;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowInvoicePurchaseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowInvoicePurchaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams but not for attachment. The attachToParent
    // branch below does the adding and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.items_row_invoice_purchase_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowInvoicePurchaseOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the constructor and reaches the throw. Because checkBoxTax is
    // checked first, a layout lacking both it and delete reports checkBoxTax.
    missingId: {
      id = R.id.checkBoxTax;
      // The generic lookup casts to the variable's type, so a view of an unrelated class under
      // checkBoxTax throws ClassCastException rather than returning null.
      CustomLanguageCheckBox checkBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTax == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The root is cast into the swipe-layout field; a root of another type throws
      // ClassCastException here.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textSubJect;
      CustomTextView textSubJect = ViewBindings.findChildViewById(rootView, id);
      if (textSubJect == null) {
        break missingId;
      }

      id = R.id.textSuplier;
      CustomTextView textSuplier = ViewBindings.findChildViewById(rootView, id);
      if (textSuplier == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowInvoicePurchaseOrderBinding((SwipeLayout) rootView, checkBoxTax, delete,
          rowTabHomePlansSwipeLayout, textSubJect, textSuplier, texttotal);
    }
    // For example, if only textSuplier is absent, id is R.id.textSuplier and its full
    // package:type/entry name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

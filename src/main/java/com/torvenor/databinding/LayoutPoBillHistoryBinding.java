/*
 * Wraps the layout_po_bill_history layout, whose NestedScrollView root is exposed both through
 * getRoot and as nsBillHistory, with a RecyclerView and six text views beneath it. inflate creates
 * the tree without attaching, adds it to the parent only on request, then calls bind. bind
 * resolves the children one by one in a fixed order inside a labelled block. The first child not
 * found ends the block and leads to a NullPointerException carrying its resource name, so all
 * seven must exist for a binding to be built.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * A view binding class for the layout/layout_po_bill_history.xml layout file.
 */
public final class LayoutPoBillHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nsBillHistory;

  @NonNull
  public final RecyclerView rvBillData;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvBillAmount;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvDuePayment;

  @NonNull
  public final LanguageTextView tvLabelVendor;

  @NonNull
  public final CustomTextView tvTotalPayment;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private LayoutPoBillHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsBillHistory, @NonNull RecyclerView rvBillData,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvBillAmount,
      @NonNull CustomTextView tvCreatedByHistory, @NonNull CustomTextView tvDuePayment,
      @NonNull LanguageTextView tvLabelVendor, @NonNull CustomTextView tvTotalPayment) {
    this.rootView = rootView;
    this.nsBillHistory = nsBillHistory;
    this.rvBillData = rvBillData;
    this.tvAmount = tvAmount;
    this.tvBillAmount = tvBillAmount;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvDuePayment = tvDuePayment;
    this.tvLabelVendor = tvLabelVendor;
    this.tvTotalPayment = tvTotalPayment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoBillHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoBillHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the parent's layout parameters
    // while leaving the add to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_po_bill_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoBillHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the scroll view, so it is cast rather than searched for, because
      // findChildViewById does not match the root.
      NestedScrollView nsBillHistory = (NestedScrollView) rootView;

      // id is reassigned before each lookup so that, on a break, it names the view that failed.
      id = R.id.rv_bill_data;
      RecyclerView rvBillData = ViewBindings.findChildViewById(rootView, id);
      if (rvBillData == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bill_amount;
      CustomTextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tv_created_by_history;
      CustomTextView tvCreatedByHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedByHistory == null) {
        break missingId;
      }

      id = R.id.tv_due_payment;
      CustomTextView tvDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDuePayment == null) {
        break missingId;
      }

      // This is the only LanguageTextView lookup, and a view with this id of another type fails
      // the assignment with ClassCastException.
      id = R.id.tv_label_vendor;
      LanguageTextView tvLabelVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVendor == null) {
        break missingId;
      }

      id = R.id.tv_total_payment;
      CustomTextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so that field and nsBillHistory
      // hold the same object.
      return new LayoutPoBillHistoryBinding((NestedScrollView) rootView, nsBillHistory, rvBillData,
          tvAmount, tvBillAmount, tvCreatedByHistory, tvDuePayment, tvLabelVendor, tvTotalPayment);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

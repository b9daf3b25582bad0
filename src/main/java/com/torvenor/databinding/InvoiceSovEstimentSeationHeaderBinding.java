/*
 * Binds the invoice_sov_estiment_seation_header layout, whose LinearLayout root holds two nested
 * LinearLayouts, a ListView and two CustomTextViews. The inflate overloads build the tree from the
 * layout resource and pass it to bind. bind resolves each child by id in a fixed order and stores
 * it in a final field. Any absent id stops binding with an exception that names it, so a
 * constructed instance never holds a null view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class InvoiceSovEstimentSeationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final ListView rvSovEstimateItems;

  @NonNull
  public final CustomTextView tvBilledLabel;

  @NonNull
  public final CustomTextView txtSeationName;

  private InvoiceSovEstimentSeationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llSection,
      @NonNull LinearLayout rowTabHomePlansSwipeLayout, @NonNull ListView rvSovEstimateItems,
      @NonNull CustomTextView tvBilledLabel, @NonNull CustomTextView txtSeationName) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.llSection = llSection;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.rvSovEstimateItems = rvSovEstimateItems;
    this.tvBilledLabel = tvBilledLabel;
    this.txtSeationName = txtSeationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceSovEstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no parent-specific layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceSovEstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params. addView is called
    // on the parent afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_sov_estiment_seation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceSovEstimentSeationHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order ll_header, ll_section, rv_sov_estimate_items, tv_billed_label,
      // txtSeationName. If both ll_section and tv_billed_label are absent, the block exits at
      // ll_section, only that id is reported, and the later ids are never searched.
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_section;
      LinearLayout llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it can never trigger the missing-view exit. A
      // root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

      id = R.id.rv_sov_estimate_items;
      ListView rvSovEstimateItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSovEstimateItems == null) {
        break missingId;
      }

      id = R.id.tv_billed_label;
      CustomTextView tvBilledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledLabel == null) {
        break missingId;
      }

      id = R.id.txtSeationName;
      CustomTextView txtSeationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeationName == null) {
        break missingId;
      }

      return new InvoiceSovEstimentSeationHeaderBinding((LinearLayout) rootView, llHeader, llSection,
          rowTabHomePlansSwipeLayout, rvSovEstimateItems, tvBilledLabel, txtSeationName);
    }
    // The id still holds the lookup that failed, because each step assigns it before searching.
    // getResourceName turns that number into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

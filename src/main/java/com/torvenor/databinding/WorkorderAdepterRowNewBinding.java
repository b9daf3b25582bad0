/*
 * Gives typed access to the views of the workorder_adepter_row_new layout, whose root must be a
 * SwipeLayout. inflate inflates the layout, adds it to a parent only when asked and hands the root
 * to bind, which finds five child views by ID and builds the binding; a missing ID throws
 * NullPointerException naming it.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class WorkorderAdepterRowNewBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Holds the same object as rootView: bind assigns it from the root by cast, not by a lookup.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvQty;

  @NonNull
  public final CustomTextView tvTotal;

  private WorkorderAdepterRowNewBinding(@NonNull SwipeLayout rootView,
      @NonNull LanguageTextView delete, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView tvItemName,
      @NonNull CustomTextView tvQty, @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.tvItemName = tvItemName;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkorderAdepterRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkorderAdepterRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, so bind gets the inflated SwipeLayout
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.workorder_adepter_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkorderAdepterRowNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // Taken from the root by cast rather than searched, because findChildViewById looks only
      // below rootView; this step has no missing check and assigns no id, so a root that is not a
      // SwipeLayout fails here with ClassCastException once delete and ll_item have been found.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      CustomTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new WorkorderAdepterRowNewBinding((SwipeLayout) rootView, delete, llItem,
          rowTabHomePlansSwipeLayout, tvItemName, tvQty, tvTotal);
    }
    // If tv_qty were absent, id still holds R.id.tv_qty at the break, so the message names it even
    // though the swipe layout cast ran in between without changing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the items_row_project layout into one object whose fields hold its root SwipeLayout, a
 * delete label, an item container and three text views. The two inflate overloads build the view
 * tree and hand its root to bind, and callers can also pass an existing root straight to bind.
 * bind looks up the children one at a time in a fixed order and stops at the first one it cannot
 * find. A returned binding therefore has every field set. The root SwipeLayout is stored both as
 * rootView and as rowTabHomePlansSwipeLayout.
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

public final class ItemsRowProjectBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, and it is the same object as rowTabHomePlansSwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemQty;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Private, so a binding can only come from bind, after every view has been found.
   */
  private ItemsRowProjectBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull LinearLayout llItem, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemQty,
      @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.tvItemName = tvItemName;
    this.tvItemQty = tvItemQty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the inflater can build layout params
    // that fit the parent and attaching is left to the step below.
    View root = inflater.inflate(R.layout.items_row_project, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowProjectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if delete is found but ll_item is not, the error names ll_item.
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

      // This is the root itself, not a child lookup, so it can never be missing. The cast throws
      // ClassCastException if the root is not a SwipeLayout.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_qty;
      CustomTextView tvItemQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemsRowProjectBinding((SwipeLayout) rootView, delete, llItem,
          rowTabHomePlansSwipeLayout, tvItemName, tvItemQty, tvTotal);
    }
    // Turns the numeric id into its full resource name, so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

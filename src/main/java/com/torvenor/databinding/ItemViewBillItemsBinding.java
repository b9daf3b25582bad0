/*
 * Binds item_view_bill_items, whose root is a SwipeLayout from the daimajia swipe library, and
 * exposes a LinearLayout, a LanguageTextView and two CustomTextView fields. The swipeLayout field
 * is the root itself and is not a separately found child. bind checks ll_item, then casts the
 * root, then checks the three text views, throwing with the first missing ID's name if any lookup
 * returns null.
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

public final class ItemViewBillItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Same instance as rootView, so getRoot and this field refer to one object.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LanguageTextView tvDelete;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemTotal;

  private ItemViewBillItemsBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout swipeLayout, @NonNull LanguageTextView tvDelete,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemTotal) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvItemName = tvItemName;
    this.tvItemTotal = tvItemTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBillItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBillItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the SwipeLayout root rather than parent, which the casts in bind
    // depend on.
    View root = inflater.inflate(R.layout.item_view_bill_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBillItemsBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById looks only at the root's descendants, so an ID on the root would never be
    // found; the swipe layout is therefore taken by casting rootView, not by lookup. That cast
    // runs after ll_item is found, so a non-SwipeLayout root throws ClassCastException before
    // tv_delete is searched.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The root view itself serves as the swipe layout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // id is reassigned here so that a break reports tv_delete rather than the already found
      // ll_item.
      id = R.id.tv_delete;
      LanguageTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_total;
      CustomTextView tvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotal == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as swipeLayout.
      return new ItemViewBillItemsBinding((SwipeLayout) rootView, llItem, swipeLayout, tvDelete,
          tvItemName, tvItemTotal);
    }
    // Reached only from a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the purchesh_order_item_row_new layout, whose root is a SwipeLayout, to typed fields for
 * its drag icon, item container, delete label and three text views. Both inflate overloads build
 * the view tree and pass it to bind. bind checks six child ids in order and throws on the first
 * one missing. The root is stored twice, as rootView and as rowTabHomePlansSwipeLayout, because
 * that swipe layout is the layout root rather than one of its children.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class PurcheshOrderItemRowNewBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView dragIcon;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final LanguageTextView tvDelete;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView tvTotal;

  private PurcheshOrderItemRowNewBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView dragIcon, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull LanguageTextView tvDelete,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvQuantity,
      @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.tvDelete = tvDelete;
    this.tvItemName = tvItemName;
    this.tvQuantity = tvQuantity;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurcheshOrderItemRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and then attaching by hand keeps the returned view the SwipeLayout root.
   * An attachToParent of true needs a non-null parent.
   */
  @NonNull
  public static PurcheshOrderItemRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchesh_order_item_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurcheshOrderItemRowNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.drag_icon;
      AppCompatImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // No id lookup here, because ViewBindings.findChildViewById skips the view it is given, so
      // the root swipe layout can only come from casting rootView. A root of any other type throws
      // ClassCastException at this line, before the remaining lookups run.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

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

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new PurcheshOrderItemRowNewBinding((SwipeLayout) rootView, dragIcon, llItem,
          rowTabHomePlansSwipeLayout, tvDelete, tvItemName, tvQuantity, tvTotal);
    }
    // id still holds the last id assigned before the break. The root cast assigns no id, so the
    // root never appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

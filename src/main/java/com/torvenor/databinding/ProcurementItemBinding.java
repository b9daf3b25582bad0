/*
 * Wraps the inflated procurement_item row, whose root is a SwipeLayout holding a delete label, a
 * drag icon, a main LinearLayout and three text views. inflate forwards the inflated root to bind.
 * bind looks up the six children in a fixed order and stops at the first one that is missing. The
 * swipe layout appears twice, as rootView and as rowTabHomePlansSwipeLayout, so both refer to one
 * view.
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

public final class ProcurementItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final AppCompatImageView dragIcon;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * The same object as rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemQty;

  @NonNull
  public final CustomTextView tvItemTotal;

  private ProcurementItemBinding(@NonNull SwipeLayout rootView, @NonNull LanguageTextView delete,
      @NonNull AppCompatImageView dragIcon, @NonNull LinearLayout mainlayout,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView tvItemName,
      @NonNull CustomTextView tvItemQty, @NonNull CustomTextView tvItemTotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.dragIcon = dragIcon;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.tvItemName = tvItemName;
    this.tvItemQty = tvItemQty;
    this.tvItemTotal = tvItemTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcurementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only; attachment is done by addView, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ProcurementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.procurement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcurementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order: delete, drag_icon, mainlayout, tv_item_name, tv_item_qty,
      // tv_item_total. If both drag_icon and tv_item_qty are missing, the message names drag_icon,
      // because the block exits at the first null.
      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      AppCompatImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // This cast does not change id, so if the root is not a SwipeLayout, ClassCastException is
      // thrown rather than the missing-view message.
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

      id = R.id.tv_item_total;
      CustomTextView tvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotal == null) {
        break missingId;
      }

      return new ProcurementItemBinding((SwipeLayout) rootView, delete, dragIcon, mainlayout,
          rowTabHomePlansSwipeLayout, tvItemName, tvItemQty, tvItemTotal);
    }
    // id holds the last id assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

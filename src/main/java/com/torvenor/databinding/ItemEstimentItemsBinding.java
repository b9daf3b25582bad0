/*
 * Binds the item_estiment_items layout, whose root is a SwipeLayout holding a check box, a delete
 * label, a drag icon, a LinearLayout named mainlayout and several text views for an item's name,
 * quantity and total. The inflate overloads inflate the layout and pass the root to bind, which
 * checks seven child IDs in order and takes the eighth reference, rowTabHomePlansSwipeLayout, from
 * the root itself. The private constructor runs only after every lookup succeeds, so each public
 * field is non-null. The first missing ID stops bind with a NullPointerException that carries that
 * ID's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ItemEstimentItemsBinding implements ViewBinding {
  /**
   * The same object as rowTabHomePlansSwipeLayout; getRoot and that field return one view.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox chSelectAllSection;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final AppCompatImageView dragIcon;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Set from the root view by a cast, not by an ID lookup, so it never causes the missing-ID
   * error.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemQty;

  @NonNull
  public final CustomTextView tvItemTotal;

  private ItemEstimentItemsBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox chSelectAllSection, @NonNull LanguageTextView delete,
      @NonNull AppCompatImageView dragIcon, @NonNull LinearLayout mainlayout,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull TextView textView3,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemQty,
      @NonNull CustomTextView tvItemTotal) {
    this.rootView = rootView;
    this.chSelectAllSection = chSelectAllSection;
    this.delete = delete;
    this.dragIcon = dragIcon;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textView3 = textView3;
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
  public static ItemEstimentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the swipe row is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent gives layout params only, and
    // addView does the attaching.
    View root = inflater.inflate(R.layout.item_estiment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimentItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent ID in this sequence is the one reported;
      // if both R.id.delete and R.id.tv_item_qty are missing, the message names delete.
      id = R.id.ch_select_all_section;
      CustomLanguageCheckBox chSelectAllSection = ViewBindings.findChildViewById(rootView, id);
      if (chSelectAllSection == null) {
        break missingId;
      }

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

      // mainlayout is looked up under the root like the other children; only the root is taken
      // without a lookup.
      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // This cast sits between lookups and has no null check; a root that is not a SwipeLayout
      // throws ClassCastException here, after four children were found.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      // From here on, a failed check skips the constructor just as the earlier ones do, even
      // though the root reference is already set.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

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

      // rootView and rowTabHomePlansSwipeLayout are both the root, so the constructor receives the
      // same view twice.
      return new ItemEstimentItemsBinding((SwipeLayout) rootView, chSelectAllSection, delete,
          dragIcon, mainlayout, rowTabHomePlansSwipeLayout, textView3, tvItemName, tvItemQty,
          tvItemTotal);
    }
    // id keeps the value from the last assignment before the break; if only the quantity view is
    // absent, it is R.id.tv_item_qty, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

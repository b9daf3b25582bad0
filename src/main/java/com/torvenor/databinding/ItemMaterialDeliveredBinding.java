/*
 * Binds the item_material_delivered layout: a LinearLayout root with a unit-price container, ten
 * CustomTextView fields and one plain View. inflate builds the tree, and bind resolves all twelve
 * children by id in declaration order. bind returns a binding only if every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the resource name of the first id it could
 * not find. Fields are final, so a binding always points at the views found at bind time.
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

public final class ItemMaterialDeliveredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child found under ll_unit_price, separate from rootView and exposed so the
   * group can be handled as one view.
   */
  @NonNull
  public final LinearLayout llUnitPrice;

  @NonNull
  public final CustomTextView tvBackOrdered;

  @NonNull
  public final CustomTextView tvDeliveredBy;

  @NonNull
  public final CustomTextView tvDeliveredItemName;

  @NonNull
  public final CustomTextView tvNotes;

  @NonNull
  public final CustomTextView tvQty;

  @NonNull
  public final CustomTextView tvReturned;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvUnit;

  @NonNull
  public final CustomTextView tvUnitPrice;

  @NonNull
  public final CustomTextView tvUsed;

  /**
   * Typed only as View, so any widget carrying the id named view is accepted, and callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameters arrive in the same order that bind finds them, with the root first.
   */
  private ItemMaterialDeliveredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUnitPrice, @NonNull CustomTextView tvBackOrdered,
      @NonNull CustomTextView tvDeliveredBy, @NonNull CustomTextView tvDeliveredItemName,
      @NonNull CustomTextView tvNotes, @NonNull CustomTextView tvQty,
      @NonNull CustomTextView tvReturned, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvUnit, @NonNull CustomTextView tvUnitPrice,
      @NonNull CustomTextView tvUsed, @NonNull View view) {
    this.rootView = rootView;
    this.llUnitPrice = llUnitPrice;
    this.tvBackOrdered = tvBackOrdered;
    this.tvDeliveredBy = tvDeliveredBy;
    this.tvDeliveredItemName = tvDeliveredItemName;
    this.tvNotes = tvNotes;
    this.tvQty = tvQty;
    this.tvReturned = tvReturned;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUsed = tvUsed;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view. The view is added below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_material_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialDeliveredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment casts the found view to the declared type, so a child with the right id
      // but a different widget class throws ClassCastException rather than producing null.
      LinearLayout llUnitPrice = ViewBindings.findChildViewById(rootView, R.id.ll_unit_price);
      if (llUnitPrice == null) {
        id = R.id.ll_unit_price;
        break missingId;
      }

      CustomTextView tvBackOrdered = ViewBindings.findChildViewById(rootView, R.id.tv_back_ordered);
      if (tvBackOrdered == null) {
        id = R.id.tv_back_ordered;
        break missingId;
      }

      CustomTextView tvDeliveredBy = ViewBindings.findChildViewById(rootView, R.id.tv_delivered_by);
      if (tvDeliveredBy == null) {
        id = R.id.tv_delivered_by;
        break missingId;
      }

      CustomTextView tvDeliveredItemName = ViewBindings.findChildViewById(rootView, R.id.tv_delivered_item_name);
      if (tvDeliveredItemName == null) {
        id = R.id.tv_delivered_item_name;
        break missingId;
      }

      CustomTextView tvNotes = ViewBindings.findChildViewById(rootView, R.id.tv_notes);
      if (tvNotes == null) {
        id = R.id.tv_notes;
        break missingId;
      }

      CustomTextView tvQty = ViewBindings.findChildViewById(rootView, R.id.tv_qty);
      if (tvQty == null) {
        id = R.id.tv_qty;
        break missingId;
      }

      // Order matters for the message only. With tv_returned and tv_used both absent, the
      // exception names tv_returned, because it is checked first.
      CustomTextView tvReturned = ViewBindings.findChildViewById(rootView, R.id.tv_returned);
      if (tvReturned == null) {
        id = R.id.tv_returned;
        break missingId;
      }

      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      CustomTextView tvUnit = ViewBindings.findChildViewById(rootView, R.id.tv_unit);
      if (tvUnit == null) {
        id = R.id.tv_unit;
        break missingId;
      }

      CustomTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, R.id.tv_unit_price);
      if (tvUnitPrice == null) {
        id = R.id.tv_unit_price;
        break missingId;
      }

      CustomTextView tvUsed = ViewBindings.findChildViewById(rootView, R.id.tv_used);
      if (tvUsed == null) {
        id = R.id.tv_used;
        break missingId;
      }

      // Unlike the other lookups, this cast to View cannot fail; only absence of the id ends the
      // block.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemMaterialDeliveredBinding((LinearLayout) rootView, llUnitPrice, tvBackOrdered,
          tvDeliveredBy, tvDeliveredItemName, tvNotes, tvQty, tvReturned, tvTime, tvUnit,
          tvUnitPrice, tvUsed, view);
    }
    // Converts the id kept at the break into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

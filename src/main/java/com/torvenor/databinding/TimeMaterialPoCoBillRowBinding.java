/*
 * Gives typed access to the views of the time_material_po_co_bill_row layout, whose root is a
 * SwipeLayout. It holds a checkbox, a delete text view and five other text views. Both inflate
 * methods load the layout and hand the root to bind. bind resolves each child by ID in a fixed
 * order and builds the instance through the private constructor. The public final fields let
 * callers read and update the row's views directly once binding succeeds.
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
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class TimeMaterialPoCoBillRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomCheckBox cdTaxOrSelect;

  @NonNull
  public final CustomTextView delete;

  /**
   * This refers to the root SwipeLayout itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView txtAmount;

  @NonNull
  public final CustomTextView txtHasId;

  @NonNull
  public final CustomTextView txtSubject;

  @NonNull
  public final CustomTextView txtSupplyer;

  @NonNull
  public final CustomTextView txtTotal;

  /**
   * Only bind calls this, and only after every required child has been found non-null.
   */
  private TimeMaterialPoCoBillRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomCheckBox cdTaxOrSelect, @NonNull CustomTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView txtAmount,
      @NonNull CustomTextView txtHasId, @NonNull CustomTextView txtSubject,
      @NonNull CustomTextView txtSupplyer, @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.cdTaxOrSelect = cdTaxOrSelect;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.txtAmount = txtAmount;
    this.txtHasId = txtHasId;
    this.txtSubject = txtSubject;
    this.txtSupplyer = txtSupplyer;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMaterialPoCoBillRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form inflates with no parent and no attaching, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMaterialPoCoBillRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView call below does that. Passing
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.time_material_po_co_bill_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMaterialPoCoBillRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cd_tax_or_select;
      CustomCheckBox cdTaxOrSelect = ViewBindings.findChildViewById(rootView, id);
      if (cdTaxOrSelect == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Taken from the root by a cast, so a root of another view type throws ClassCastException
      // before the text view lookups run.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.txtAmount;
      CustomTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      // The lookup order sets which ID is reported. A layout missing both txt_has_id and txt_total
      // is reported as missing txt_has_id.
      id = R.id.txt_has_id;
      CustomTextView txtHasId = ViewBindings.findChildViewById(rootView, id);
      if (txtHasId == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      CustomTextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtSupplyer;
      CustomTextView txtSupplyer = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplyer == null) {
        break missingId;
      }

      id = R.id.txt_total;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new TimeMaterialPoCoBillRowBinding((SwipeLayout) rootView, cdTaxOrSelect, delete,
          rowTabHomePlansSwipeLayout, txtAmount, txtHasId, txtSubject, txtSupplyer, txtTotal);
    }
    // This is reached only through a break, so id names the first view in lookup order that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

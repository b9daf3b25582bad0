/*
 * Wraps R.layout.bills_row in an object holding typed references to its FrameLayout root and seven
 * children found by id: a plain View, a LinearLayout and five text views. bind looks the children
 * up in a fixed order and throws as soon as one is missing, so any instance it returns has every
 * field set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class BillsRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final CustomTextView textProjectName;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvBalDue;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvVendor;

  /**
   * The five CustomTextView parameters share a type, so their order must match bind's call;
   * otherwise text lands in the wrong view with no compile error.
   */
  private BillsRowBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llStatusColor, @NonNull CustomTextView textProjectName,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvBalDue,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvVendor) {
    this.rootView = rootView;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.textProjectName = textProjectName;
    this.tvAmount = tvAmount;
    this.tvBalDue = tvBalDue;
    this.tvTotal = tvTotal;
    this.tvVendor = tvVendor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.bills_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing each id before its lookup lets the code after the block report whichever id broke
      // out. The first absent one in this order wins, e.g. R.id.divider before R.id.tvVendor.
      id = R.id.divider;
      // divider is bound as a plain View, so any widget class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.textProjectName;
      CustomTextView textProjectName = ViewBindings.findChildViewById(rootView, id);
      if (textProjectName == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalDue;
      CustomTextView tvBalDue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalDue == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvVendor;
      CustomTextView tvVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvVendor == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other type throws ClassCastException.
      return new BillsRowBinding((FrameLayout) rootView, divider, llStatusColor, textProjectName,
          tvAmount, tvBalDue, tvTotal, tvVendor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

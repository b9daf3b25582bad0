/*
 * Holds typed references to the views of the change_order_item_preview layout: a LinearLayout
 * container, twelve CustomTextView fields and a CustomLanguageCheckBox. The inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up the fourteen children
 * in a fixed order beneath the root and passes them, with the root, to the private constructor.
 * bind never returns a partial binding; the first ID it cannot find stops the lookups and is
 * reported in a NullPointerException. The root is cast to LinearLayout, so that must be the
 * layout's top element.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ChangeOrderItemPreviewBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot is the only way to reach it from outside the class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvAssingedContractor;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemType;

  @NonNull
  public final CustomTextView tvMarkup;

  @NonNull
  public final CustomTextView tvPlusLabel;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView tvSource;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnitCost;

  /**
   * Declared as CustomLanguageCheckBox, so the view with ID txtCheckBoxTax must be of that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChangeOrderItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvAssingedContractor, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemType,
      @NonNull CustomTextView tvMarkup, @NonNull CustomTextView tvPlusLabel,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvQuantity,
      @NonNull CustomTextView tvSource, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvUnitCost, @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.tvAssignTo = tvAssignTo;
    this.tvAssingedContractor = tvAssingedContractor;
    this.tvCostCode = tvCostCode;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvMarkup = tvMarkup;
    this.tvPlusLabel = tvPlusLabel;
    this.tvProfit = tvProfit;
    this.tvQuantity = tvQuantity;
    this.tvSource = tvSource;
    this.tvTotal = tvTotal;
    this.tvUnitCost = tvUnitCost;
    this.txtCheckBoxTax = txtCheckBoxTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeOrderItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container; the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeOrderItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root and not the parent, which
    // bind requires. A given parent still shapes the root's layout params, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.change_order_item_preview, parent, false);
    // Attaching in this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeOrderItemPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order and the first failure wins. With both tv_markup and tv_total
    // absent, only tv_markup is reported, because id is set to R.id.tv_markup before that break
    // and tv_total is never reached.
    missingId: {
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      // The view's type is inferred from the assignment, so a view with this ID that is not a
      // CustomTextView throws ClassCastException here rather than being reported as missing.
      CustomTextView tvAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_assinged_contractor;
      CustomTextView tvAssingedContractor = ViewBindings.findChildViewById(rootView, id);
      if (tvAssingedContractor == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      CustomTextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tv_markup;
      CustomTextView tvMarkup = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkup == null) {
        break missingId;
      }

      id = R.id.tv_plus_label;
      CustomTextView tvPlusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_source;
      CustomTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unit_cost;
      CustomTextView tvUnitCost = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCost == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another top element fails here after all
      // children were found.
      return new ChangeOrderItemPreviewBinding((LinearLayout) rootView, llDetail, tvAssignTo,
          tvAssingedContractor, tvCostCode, tvItemName, tvItemType, tvMarkup, tvPlusLabel, tvProfit,
          tvQuantity, tvSource, tvTotal, tvUnitCost, txtCheckBoxTax);
    }
    // getResourceName gives the full resource name of the failing ID, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

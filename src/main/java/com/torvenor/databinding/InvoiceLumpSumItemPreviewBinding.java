/*
 * Binds the invoice_lump_sum_item_preview layout, which has sixteen required children, including
 * two nested LinearLayouts. The flow runs from inflate to bind to the private constructor. bind
 * fetches each child by id in a fixed order and builds the binding only when all sixteen are
 * found; otherwise it throws, naming the first one missing. All fields are final public references
 * into the inflated tree.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class InvoiceLumpSumItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llBilling and llDetail are the two container children. bind requires both, so a layout without
   * ll_billing cannot be bound by this class.
   */
  @NonNull
  public final LinearLayout llBilling;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvAssignTo;

  /**
   * tvBilled and tvPricingLabel are LanguageTextView, while the other text children are
   * CustomTextView. Field types must match the layout, because findChildViewById returns the view
   * as the declared type without checking it.
   */
  @NonNull
  public final LanguageTextView tvBilled;

  @NonNull
  public final CustomTextView tvBilledTotal;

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
  public final LanguageTextView tvPricingLabel;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnitCost;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Seventeen parameters in bind's lookup order, root first; only bind calls this, after every
   * null check.
   */
  private InvoiceLumpSumItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBilling, @NonNull LinearLayout llDetail,
      @NonNull CustomTextView tvAssignTo, @NonNull LanguageTextView tvBilled,
      @NonNull CustomTextView tvBilledTotal, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemType,
      @NonNull CustomTextView tvMarkup, @NonNull CustomTextView tvPlusLabel,
      @NonNull LanguageTextView tvPricingLabel, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvQuantity, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvUnitCost, @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.llBilling = llBilling;
    this.llDetail = llDetail;
    this.tvAssignTo = tvAssignTo;
    this.tvBilled = tvBilled;
    this.tvBilledTotal = tvBilledTotal;
    this.tvCostCode = tvCostCode;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvMarkup = tvMarkup;
    this.tvPlusLabel = tvPlusLabel;
    this.tvPricingLabel = tvPricingLabel;
    this.tvProfit = tvProfit;
    this.tvQuantity = tvQuantity;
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
  public static InvoiceLumpSumItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceLumpSumItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attaching so this returns the inflated root and not parent; parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.invoice_lump_sum_item_preview, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true, and then it must be non-null.
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static InvoiceLumpSumItemPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break anywhere below jumps past the return to the throw, with id still equal to the failed
    // lookup. If tvBilled and tv_profit are both absent, checking stops at tvBilled, the fourth
    // lookup, and tv_profit is never examined.
    missingId: {
      id = R.id.ll_billing;
      LinearLayout llBilling = ViewBindings.findChildViewById(rootView, id);
      if (llBilling == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tvBilled;
      LanguageTextView tvBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvBilled == null) {
        break missingId;
      }

      id = R.id.tv_billed_total;
      CustomTextView tvBilledTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledTotal == null) {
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

      id = R.id.tvPricingLabel;
      LanguageTextView tvPricingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPricingLabel == null) {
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // even after all sixteen lookups succeed.
      return new InvoiceLumpSumItemPreviewBinding((LinearLayout) rootView, llBilling, llDetail,
          tvAssignTo, tvBilled, tvBilledTotal, tvCostCode, tvItemName, tvItemType, tvMarkup,
          tvPlusLabel, tvPricingLabel, tvProfit, tvQuantity, tvTotal, tvUnitCost, txtCheckBoxTax);
    }
    // Maps the numeric id to its resource name so the message can be matched against the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull guarantee on every field: a binding with a missing child is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

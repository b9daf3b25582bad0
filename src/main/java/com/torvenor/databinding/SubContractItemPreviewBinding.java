/*
 * Holds typed references to the views of the sub_contract_item_preview layout: a LinearLayout root
 * holding two LinearLayouts, sixteen text and checkbox widgets. Both inflate overloads inflate the
 * layout and pass the result to bind, and bind is also the entry point for a view that was
 * inflated elsewhere. bind looks up each required child by id and calls the private constructor
 * only after every lookup returned a view. After that the instance only serves its final fields
 * and getRoot.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once.
 */
public final class SubContractItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBilling;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvAssingedContractor;

  @NonNull
  public final LanguageTextView tvBilled;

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
  public final CustomTextView tvRemaining;

  @NonNull
  public final CustomTextView tvSectionName;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnitCost;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Reached only from bind after all seventeen child lookups returned non-null, so every stored
   * reference is non-null as the annotations promise.
   */
  private SubContractItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBilling, @NonNull LinearLayout llDetail,
      @NonNull CustomTextView tvAssignTo, @NonNull CustomTextView tvAssingedContractor,
      @NonNull LanguageTextView tvBilled, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemType,
      @NonNull CustomTextView tvMarkup, @NonNull CustomTextView tvPlusLabel,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvQuantity,
      @NonNull CustomTextView tvRemaining, @NonNull CustomTextView tvSectionName,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvUnitCost,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.llBilling = llBilling;
    this.llDetail = llDetail;
    this.tvAssignTo = tvAssignTo;
    this.tvAssingedContractor = tvAssingedContractor;
    this.tvBilled = tvBilled;
    this.tvCostCode = tvCostCode;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvMarkup = tvMarkup;
    this.tvPlusLabel = tvPlusLabel;
    this.tvProfit = tvProfit;
    this.tvQuantity = tvQuantity;
    this.tvRemaining = tvRemaining;
    this.tvSectionName = tvSectionName;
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
  public static SubContractItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubContractItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed so the root gets layout
    // params suited to it, and the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.sub_contract_item_preview, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same bind checks run before the binding is returned.
    return bind(root);
  }

  @NonNull
  public static SubContractItemPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that was not
    // found; e.g. if tv_cost_code is absent, id equals R.id.tv_cost_code when control leaves the
    // block.
    missingId: {
      id = R.id.ll_billing;
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the sequence is reported.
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

      id = R.id.tv_assinged_contractor;
      CustomTextView tvAssingedContractor = ViewBindings.findChildViewById(rootView, id);
      if (tvAssingedContractor == null) {
        break missingId;
      }

      id = R.id.tvBilled;
      LanguageTextView tvBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvBilled == null) {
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

      id = R.id.tv_remaining;
      CustomTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      CustomTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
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

      // If the passed root is not a LinearLayout, this cast throws ClassCastException rather than
      // the exception below.
      return new SubContractItemPreviewBinding((LinearLayout) rootView, llBilling, llDetail,
          tvAssignTo, tvAssingedContractor, tvBilled, tvCostCode, tvItemName, tvItemType, tvMarkup,
          tvPlusLabel, tvProfit, tvQuantity, tvRemaining, tvSectionName, tvTotal, tvUnitCost,
          txtCheckBoxTax);
    }
    // getResourceName gives the package:type/entry form, so a missing ll_detail yields a message
    // ending in id/ll_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

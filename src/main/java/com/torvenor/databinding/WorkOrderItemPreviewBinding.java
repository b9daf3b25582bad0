/*
 * Gives typed access to the views of the work_order_item_preview layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout, add it to a parent only when asked,
 * and pass the root to bind; bind can also be called on a view inflated elsewhere. bind looks up
 * 18 child views by ID and only then calls the private constructor, so a returned binding has all
 * 18 references set, while a layout lacking any of them throws instead. Fields are final and
 * assigned once.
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
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Each public field is one required view of the layout; because the constructor is only reached
 * after every lookup in bind succeeds, none of them is null in a returned instance.
 */
public final class WorkOrderItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearLayout llCodeCostLabel;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ItemMultiLineEditTextView mleInternalNotes;

  @NonNull
  public final ItemMultiLineEditTextView mleNotes;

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
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnitCost;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  private WorkOrderItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letAssignedTo, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearLayout llCodeCostLabel, @NonNull LinearLayout llDetail,
      @NonNull ItemMultiLineEditTextView mleInternalNotes,
      @NonNull ItemMultiLineEditTextView mleNotes, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvAssingedContractor, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemType,
      @NonNull CustomTextView tvMarkup, @NonNull CustomTextView tvPlusLabel,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvQuantity,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvUnitCost,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.letAssignedTo = letAssignedTo;
    this.letCostCode = letCostCode;
    this.llCodeCostLabel = llCodeCostLabel;
    this.llDetail = llDetail;
    this.mleInternalNotes = mleInternalNotes;
    this.mleNotes = mleNotes;
    this.tvAssignTo = tvAssignTo;
    this.tvAssingedContractor = tvAssingedContractor;
    this.tvCostCode = tvCostCode;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvMarkup = tvMarkup;
    this.tvPlusLabel = tvPlusLabel;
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

  /**
   * Uses a null parent, so the inflater has no parent to build LayoutParams from and the root
   * element's layout_ attributes are not applied; the container the view is later added to
   * supplies them.
   */
  @NonNull
  public static WorkOrderItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called on it; a null parent with false behaves like the one-argument overload.
   */
  @NonNull
  public static WorkOrderItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true, LayoutInflater.inflate would return the parent rather
    // than the inflated view, and bind would then search and cast the wrong root; parent is still
    // passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.work_order_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required ID is absent the new view is already in the parent when
    // bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the 18 IDs, not only one produced by inflate; a rootView
   * that is not a LinearLayout passes every lookup and then fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static WorkOrderItemPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.let_assigned_to;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself; if rootView is not a ViewGroup it finds nothing and bind fails on
      // this first ID.
      LinearEditTextView letAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_cost_code;
      LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.ll_code_cost_label;
      LinearLayout llCodeCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCodeCostLabel == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.mle_internal_notes;
      ItemMultiLineEditTextView mleInternalNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleInternalNotes == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      ItemMultiLineEditTextView mleNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleNotes == null) {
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

      // Lookups run in this fixed order and stop at the first failure: if tv_markup and tv_total
      // were both absent, everything up to tv_item_type is found, tv_markup fails, the message
      // names tv_markup and tv_total is never searched.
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

      return new WorkOrderItemPreviewBinding((LinearLayout) rootView, letAssignedTo, letCostCode,
          llCodeCostLabel, llDetail, mleInternalNotes, mleNotes, tvAssignTo, tvAssingedContractor,
          tvCostCode, tvItemName, tvItemType, tvMarkup, tvPlusLabel, tvProfit, tvQuantity, tvTotal,
          tvUnitCost, txtCheckBoxTax);
    }
    // Reached only through a break, since the block otherwise returns; the label and this String
    // share the name missingId because Java keeps labels and variables apart. getResourceName
    // gives the ID in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

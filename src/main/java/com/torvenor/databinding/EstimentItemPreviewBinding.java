/*
 * Ties the views of the estiment_item_preview layout to typed final fields: two LinearEditTextView
 * views, three LinearLayout containers, fifteen CustomTextView labels and one
 * CustomLanguageCheckBox. The inflate methods build the tree and hand its root to bind, which
 * checks twenty child IDs in a fixed order before constructing the binding. The llMain field is
 * not looked up; it is the root view itself, so getRoot and llMain return the same object. A
 * missing child makes bind throw with that child's resource name, so a returned binding never
 * holds a null view. The binding stores references only; filling the labels and reading the check
 * box is left to callers.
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
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class EstimentItemPreviewBinding implements ViewBinding {
  /**
   * Holds the root given to bind; llMain refers to the same view, so getRoot and llMain can be
   * used interchangeably.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llInternalNote;

  /**
   * Not backed by a child lookup: bind fills it with the root view itself, because
   * findChildViewById searches only children and would never match the root's own ID.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvBilledQty;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvDeliverQty;

  @NonNull
  public final CustomTextView tvInternalNote;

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
  public final CustomTextView tvSku;

  @NonNull
  public final CustomTextView tvSource;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnitCost;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Private, so bind is the only way to create an instance. With twenty-one view parameters, many
   * of the same type, the argument order at the call in bind must match this list exactly or views
   * end up in the wrong fields without any compile error.
   */
  private EstimentItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letAssignedTo, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llInternalNote,
      @NonNull LinearLayout llMain, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvBilledQty, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvDeliverQty, @NonNull CustomTextView tvInternalNote,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemType,
      @NonNull CustomTextView tvMarkup, @NonNull CustomTextView tvPlusLabel,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvQuantity,
      @NonNull CustomTextView tvSku, @NonNull CustomTextView tvSource,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvUnitCost,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.letAssignedTo = letAssignedTo;
    this.letCostCode = letCostCode;
    this.llDetail = llDetail;
    this.llInternalNote = llInternalNote;
    this.llMain = llMain;
    this.tvAssignTo = tvAssignTo;
    this.tvBilledQty = tvBilledQty;
    this.tvCostCode = tvCostCode;
    this.tvDeliverQty = tvDeliverQty;
    this.tvInternalNote = tvInternalNote;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvMarkup = tvMarkup;
    this.tvPlusLabel = tvPlusLabel;
    this.tvProfit = tvProfit;
    this.tvQuantity = tvQuantity;
    this.tvSku = tvSku;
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
  public static EstimentItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is never done by the inflater. When
    // attachToParent is true, the root is added with addView, which needs a non-null parent or
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.estiment_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentItemPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below. id is set
    // before every lookup, so after a break it holds the ID that returned null; with several views
    // missing, the one checked first is reported.
    missingId: {
      // Layout IDs here use snake case and map to camel-case fields, so let_assigned_to fills
      // letAssignedTo.
      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_cost_code;
      LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_internal_note;
      LinearLayout llInternalNote = ViewBindings.findChildViewById(rootView, id);
      if (llInternalNote == null) {
        break missingId;
      }

      // The first of two casts of the same root. If the root is not a LinearLayout,
      // ClassCastException is thrown here, after the first four lookups. So a missing
      // let_assigned_to is reported as a missing view before a wrong root type is noticed. This
      // step has no null check, since rootView is a non-null parameter. It leaves id alone, so a
      // later failure still names the right view.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_billed_qty;
      CustomTextView tvBilledQty = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledQty == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_deliver_qty;
      CustomTextView tvDeliverQty = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverQty == null) {
        break missingId;
      }

      id = R.id.tv_internal_note;
      CustomTextView tvInternalNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalNote == null) {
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

      id = R.id.tv_sku;
      CustomTextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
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

      // The last lookup; its ID keeps the camel-case spelling of the field, unlike the snake-case
      // IDs above it.
      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. rootView is cast again and passed as the
      // root, while llMain carries the same object as a separate argument.
      return new EstimentItemPreviewBinding((LinearLayout) rootView, letAssignedTo, letCostCode,
          llDetail, llInternalNote, llMain, tvAssignTo, tvBilledQty, tvCostCode, tvDeliverQty,
          tvInternalNote, tvItemName, tvItemType, tvMarkup, tvPlusLabel, tvProfit, tvQuantity,
          tvSku, tvSource, tvTotal, tvUnitCost, txtCheckBoxTax);
    }
    // Turns the failed numeric ID into its resource name, such as package:id/tv_sku if tv_sku was
    // the first missing view. The message then names the view in the layout's snake-case spelling,
    // not the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

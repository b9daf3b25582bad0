/*
 * Gives typed access to the twelve required child views of the invoice_expense_item_preview
 * layout. Either inflate overload produces the root view and delegates to bind. bind resolves each
 * child by id in a fixed order and stops at the first one that is missing; otherwise it builds the
 * binding through the private constructor. Fields are public and final, so callers can read and
 * change the widgets directly but cannot swap them for other views.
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

/**
 * An instance cannot be rebound to another tree after construction, so a new view tree needs a new
 * bind call.
 */
public final class InvoiceExpenseItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one LinearLayout among the bound children; every other child is a CustomTextView except
   * the tax checkbox.
   */
  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvAssignTo;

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

  /**
   * Only bind calls this, and only once all twelve lookups have returned non-null views.
   */
  private InvoiceExpenseItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvCostCode, @NonNull CustomTextView tvItemName,
      @NonNull CustomTextView tvItemType, @NonNull CustomTextView tvMarkup,
      @NonNull CustomTextView tvPlusLabel, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvQuantity, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvUnitCost, @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.tvAssignTo = tvAssignTo;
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
    // Returns the same root that bind was given, typed as LinearLayout because bind casts it to
    // one.
    return rootView;
  }

  @NonNull
  public static InvoiceExpenseItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceExpenseItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root. With true,
    // LayoutInflater would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.invoice_expense_item_preview, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must supply a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceExpenseItemPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id set to the
    // current lookup. With tv_assign_to and tv_total both absent, checking stops at tv_assign_to,
    // the second lookup, and only that id is reported.
    missingId: {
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

      // A root of another type passes the lookups if the children exist and fails only at this
      // cast, with ClassCastException.
      return new InvoiceExpenseItemPreviewBinding((LinearLayout) rootView, llDetail, tvAssignTo,
          tvCostCode, tvItemName, tvItemType, tvMarkup, tvPlusLabel, tvProfit, tvQuantity, tvTotal,
          tvUnitCost, txtCheckBoxTax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull fields honest: no binding with a null child is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

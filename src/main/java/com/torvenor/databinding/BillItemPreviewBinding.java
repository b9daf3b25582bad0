/*
 * Binds the views of the bill_item_preview layout to typed fields, so callers reach each one
 * without their own lookups. Callers either use an inflate overload, which hands the new view tree
 * to bind, or call bind on a tree inflated elsewhere. bind looks up each required child by ID and
 * fails fast with the resource name of the first one absent. Only when all of them are found is
 * the binding built, and getRoot then returns the top LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * views found at bind time.
 */
public final class BillItemPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBilling;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvAccount;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvBilled;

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

  /**
   * If the layout declares a view class at this ID that does not match the field type, bind throws
   * ClassCastException on assignment rather than reporting a missing view.
   */
  @NonNull
  public final LanguageTextView tvThisBill;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnitCost;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private BillItemPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBilling,
      @NonNull LinearLayout llDetail, @NonNull CustomTextView tvAccount,
      @NonNull CustomTextView tvAssignTo, @NonNull CustomTextView tvBilled,
      @NonNull CustomTextView tvCostCode, @NonNull CustomTextView tvItemName,
      @NonNull CustomTextView tvItemType, @NonNull CustomTextView tvMarkup,
      @NonNull CustomTextView tvPlusLabel, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvQuantity, @NonNull LanguageTextView tvThisBill,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvUnitCost,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.llBilling = llBilling;
    this.llDetail = llDetail;
    this.tvAccount = tvAccount;
    this.tvAssignTo = tvAssignTo;
    this.tvBilled = tvBilled;
    this.tvCostCode = tvCostCode;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvMarkup = tvMarkup;
    this.tvPlusLabel = tvPlusLabel;
    this.tvProfit = tvProfit;
    this.tvQuantity = tvQuantity;
    this.tvThisBill = tvThisBill;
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
   * Passes no parent, so the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static BillItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent lets the inflater build layout params for
    // the root from it, while attaching separately below keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.bill_item_preview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, whether inflated here or elsewhere, as long as it contains every
   * required ID.
   */
  @NonNull
  public static BillItemPreviewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its ID, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are absent, only the first in this
    // sequence is named.
    missingId: {
      id = R.id.ll_billing;
      LinearLayout llBilling = rootView.findViewById(id);
      if (llBilling == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_account;
      CustomTextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_billed;
      CustomTextView tvBilled = rootView.findViewById(id);
      if (tvBilled == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = rootView.findViewById(id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      CustomTextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tv_markup;
      CustomTextView tvMarkup = rootView.findViewById(id);
      if (tvMarkup == null) {
        break missingId;
      }

      id = R.id.tv_plus_label;
      CustomTextView tvPlusLabel = rootView.findViewById(id);
      if (tvPlusLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvThisBill;
      LanguageTextView tvThisBill = rootView.findViewById(id);
      if (tvThisBill == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unit_cost;
      CustomTextView tvUnitCost = rootView.findViewById(id);
      if (tvUnitCost == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = rootView.findViewById(id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root class throws ClassCastException
      // here instead of the missing-view error.
      return new BillItemPreviewBinding((LinearLayout) rootView, llBilling, llDetail, tvAccount,
          tvAssignTo, tvBilled, tvCostCode, tvItemName, tvItemType, tvMarkup, tvPlusLabel, tvProfit,
          tvQuantity, tvThisBill, tvTotal, tvUnitCost, txtCheckBoxTax);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing tv_total
    // yields a message ending in id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

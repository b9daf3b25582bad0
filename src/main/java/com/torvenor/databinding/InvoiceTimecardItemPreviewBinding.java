/*
 * Holds typed references to the eight required children of the invoice_timecard_item_preview
 * layout: seven CustomTextViews and one CustomLanguageCheckBox under a LinearLayout root. The
 * inflate overloads create the tree from the layout resource and hand it to bind. bind resolves
 * the children by id one after another. It either returns a fully populated binding or throws,
 * naming the first child it could not find. The constructor is private and every field is final
 * and set once, so instances come only from inflate or bind.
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

public final class InvoiceTimecardItemPreviewBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it receives, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvItemName;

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

  /**
   * A check box, not a text view, despite the txt prefix. The generic lookup result is cast to
   * CustomLanguageCheckBox on assignment, so a view of another type under this id throws
   * ClassCastException.
   */
  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  private InvoiceTimecardItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvMarkup,
      @NonNull CustomTextView tvPlusLabel, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvQuantity, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvUnitCost, @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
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

  @NonNull
  public static InvoiceTimecardItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the layout's root params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceTimecardItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only to build matching layout params. Attachment happens
    // separately below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_timecard_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceTimecardItemPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error only. For example, if both tv_profit and tv_total are absent,
      // the block exits at tv_profit, and tv_quantity, tv_total, tv_unit_cost and txtCheckBoxTax
      // are never searched.
      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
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

      // Reached only after all eight lookups return non-null. The cast throws ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new InvoiceTimecardItemPreviewBinding((LinearLayout) rootView, tvItemName, tvMarkup,
          tvPlusLabel, tvProfit, tvQuantity, tvTotal, tvUnitCost, txtCheckBoxTax);
    }
    // id still names the step that broke out, so the message names exactly one missing view in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the eleven views of the wo_financial_table_view layout that callers
 * work with, among them a RecyclerView, a CustomToggleSwitch, two image views, text views and two
 * inner LinearLayouts, beneath a LinearLayout root. Inflation goes through inflate and always ends
 * in bind; bind can also wrap a root inflated some other way. Once built, the object does not
 * change: its fields are final and set by the private constructor, which bind calls only after
 * every lookup has succeeded.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class WoFinancialTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivNew2;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llWoTotalReviseEdit;

  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final CustomToggleSwitch tsWoReviseAmount;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvWoTotalToRevised;

  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * Reached only from bind, so every argument here has already been checked against null and
   * matched to its ID.
   */
  private WoFinancialTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew2,
      @NonNull LinearLayout llData, @NonNull LinearLayout llWoTotalReviseEdit,
      @NonNull RecyclerView rvTableData, @NonNull CustomToggleSwitch tsWoReviseAmount,
      @NonNull CustomTextView tvCount, @NonNull LanguageTextView tvLabel,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvWoTotalToRevised,
      @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNew2 = ivNew2;
    this.llData = llData;
    this.llWoTotalReviseEdit = llWoTotalReviseEdit;
    this.rvTableData = rvTableData;
    this.tsWoReviseAmount = tsWoReviseAmount;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
    this.tvWoTotalToRevised = tvWoTotalToRevised;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, which is the view a host must add or display.
    return rootView;
  }

  @NonNull
  public static WoFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; giving a parent only lets the root take layout
    // params from it, and attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wo_financial_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoFinancialTableViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the constructor and goes straight to the error
    // path, with id left at the ID that was not found.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNew2;
      AppCompatImageView ivNew2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew2 == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_wo_total_revise_edit;
      LinearLayout llWoTotalReviseEdit = ViewBindings.findChildViewById(rootView, id);
      if (llWoTotalReviseEdit == null) {
        break missingId;
      }

      id = R.id.rv_table_data;
      RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvTableData == null) {
        break missingId;
      }

      id = R.id.ts_wo_revise_amount;
      // The lookup result is cast to CustomToggleSwitch on assignment, so a view of another class
      // under this ID throws ClassCastException rather than the missing-view exception.
      CustomToggleSwitch tsWoReviseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tsWoReviseAmount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_wo_total_to_revised;
      CustomTextView tvWoTotalToRevised = ViewBindings.findChildViewById(rootView, id);
      if (tvWoTotalToRevised == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      // txtNoData is the last of the eleven checks; past this point every field value is known to
      // be present.
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all lookups succeed, so a wrongly
      // typed root fails here with ClassCastException.
      return new WoFinancialTableViewBinding((LinearLayout) rootView, ivArrow, ivNew2, llData,
          llWoTotalReviseEdit, rvTableData, tsWoReviseAmount, tvCount, tvLabel, tvTotal,
          tvWoTotalToRevised, txtNoData);
    }
    // For example, a missing rv_table_data leaves id at that ID, and the message ends in a name of
    // the form package:id/rv_table_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps R.layout.bills_financial_table_view in an object holding typed, non-null references to its
 * LinearLayout root and eleven children found by id: three image views, a LinearLayout, a
 * RecyclerView and six text views. The inflate overloads create the view tree and pass it to bind.
 * bind resolves each child in a fixed order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first missing id.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class BillsFinancialTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivNew2;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final LanguageTextView tvLabelId;

  @NonNull
  public final LanguageTextView tvLabelVendor;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * Private, so bind is the only way to build one. ivArrow, ivNew and ivNew2 share a type, as do
   * the six text views, so swapping them in a call would compile and bind the wrong views.
   */
  private BillsFinancialTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew,
      @NonNull AppCompatImageView ivNew2, @NonNull LinearLayout llData,
      @NonNull RecyclerView rvTableData, @NonNull CustomTextView tvCount,
      @NonNull LanguageTextView tvLabel, @NonNull LanguageTextView tvLabelId,
      @NonNull LanguageTextView tvLabelVendor, @NonNull CustomTextView tvTotal,
      @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNew = ivNew;
    this.ivNew2 = ivNew2;
    this.llData = llData;
    this.rvTableData = rvTableData;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvLabelId = tvLabelId;
    this.tvLabelVendor = tvLabelVendor;
    this.tvTotal = tvTotal;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params; attaching is
    // done by addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.bills_financial_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsFinancialTableViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so when a break fires it still holds the id that
      // failed. With ten of the eleven views present and R.id.txtNoData absent, the exception
      // names that id.
      id = R.id.iv_arrow;
      // The lookup's result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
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

      id = R.id.rv_table_data;
      RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvTableData == null) {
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

      id = R.id.tv_label_id;
      LanguageTextView tvLabelId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelId == null) {
        break missingId;
      }

      id = R.id.tv_label_vendor;
      LanguageTextView tvLabelVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVendor == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a LinearLayout throws
      // ClassCastException here, after all children were found.
      return new BillsFinancialTableViewBinding((LinearLayout) rootView, ivArrow, ivNew, ivNew2,
          llData, rvTableData, tvCount, tvLabel, tvLabelId, tvLabelVendor, tvTotal, txtNoData);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

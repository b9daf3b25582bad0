/*
 * Wraps the co_financial_table_view layout so callers reach its children through final fields
 * instead of repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * looks up eight required children by ID and hands them, with the LinearLayout root, to the
 * private constructor. The constructor is reached only through bind, which either returns a
 * binding with every field set or throws, so a returned instance never holds a null field.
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

public final class CoFinancialTableViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final LanguageTextView txtNoData;

  private CoFinancialTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew,
      @NonNull LinearLayout llData, @NonNull RecyclerView rvTableData,
      @NonNull CustomTextView tvCount, @NonNull LanguageTextView tvLabel,
      @NonNull CustomTextView tvTotal, @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNew = ivNew;
    this.llData = llData;
    this.rvTableData = rvTableData;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvTotal = tvTotal;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the parent only supplies LayoutParams
    // for the root. Any attaching is done by the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.co_financial_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFinancialTableViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below while id still
    // holds the ID that was not found. Checks run in field order, so if both iv_arrow and ivNew
    // are missing, only iv_arrow is reported.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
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

      return new CoFinancialTableViewBinding((LinearLayout) rootView, ivArrow, ivNew, llData,
          rvTableData, tvCount, tvLabel, tvTotal, txtNoData);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/tv_total for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the expenses_financial_table_view layout, rooted in a LinearLayout, to typed fields for
 * its views. Callers get an instance from bind on a ready tree, or from an inflate overload that
 * builds the tree and then calls bind. bind checks each required id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when every lookup succeeds does
 * bind call the private constructor.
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

public final class ExpensesFinancialTableViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it as a LinearLayout, the type bind casts it to.
   */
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
  public final CustomTextView tvTotal;

  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * Private, so instances exist only after bind has found every required view. The argument order
   * must match bind's final call.
   */
  private ExpensesFinancialTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew,
      @NonNull AppCompatImageView ivNew2, @NonNull LinearLayout llData,
      @NonNull RecyclerView rvTableData, @NonNull CustomTextView tvCount,
      @NonNull LanguageTextView tvLabel, @NonNull CustomTextView tvTotal,
      @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNew = ivNew;
    this.ivNew2 = ivNew2;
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
  public static ExpensesFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpensesFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Attaching happens through
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expenses_financial_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, so getRoot returns the table layout whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ExpensesFinancialTableViewBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // A null lookup leaves this block early, skipping construction and falling through to the
    // throw below.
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

      // Casting rootView throws ClassCastException if the given root is not a LinearLayout, even
      // when every child was found.
      return new ExpensesFinancialTableViewBinding((LinearLayout) rootView, ivArrow, ivNew, ivNew2,
          llData, rvTableData, tvCount, tvLabel, tvTotal, txtNoData);
    }
    // The failing id is turned into its resource name for the message. Lookups run in order, so
    // with ivNew2 and txtNoData both absent, only ivNew2 would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

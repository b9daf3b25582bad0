/*
 * Wraps the invoice_financial_table_view layout in a binding whose ten required children span
 * image views, text views, a LinearLayout and a RecyclerView. inflate creates the tree and passes
 * its root to bind. bind resolves each child by id and either builds the binding or throws, naming
 * the first absent id. The RecyclerView is only referenced here; nothing in this class sets its
 * adapter or layout manager.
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

public final class InvoiceFinancialTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LanguageTextView ivLableId;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivNew2;

  @NonNull
  public final LinearLayout llData;

  /**
   * Bound like any other child; bind checks only that a view with this id exists.
   */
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
   * Reached only from bind, after every argument has passed its null check.
   */
  private InvoiceFinancialTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LanguageTextView ivLableId,
      @NonNull AppCompatImageView ivNew, @NonNull AppCompatImageView ivNew2,
      @NonNull LinearLayout llData, @NonNull RecyclerView rvTableData,
      @NonNull CustomTextView tvCount, @NonNull LanguageTextView tvLabel,
      @NonNull CustomTextView tvTotal, @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivLableId = ivLableId;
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
  public static InvoiceFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceFinancialTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the layout root itself, which is
    // what bind must search. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.invoice_financial_table_view, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceFinancialTableViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break lands after this block, where id still names the lookup that failed. With ivNew2
    // and txtNoData both missing, ivNew2 is reported, since it is fourth in order and txtNoData is
    // last.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_lable_id;
      LanguageTextView ivLableId = ViewBindings.findChildViewById(rootView, id);
      if (ivLableId == null) {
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

      // The cast succeeds only when the layout root is a LinearLayout; otherwise
      // ClassCastException is thrown even though all ten lookups passed.
      return new InvoiceFinancialTableViewBinding((LinearLayout) rootView, ivArrow, ivLableId,
          ivNew, ivNew2, llData, rvTableData, tvCount, tvLabel, tvTotal, txtNoData);
    }
    // Resolves the integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

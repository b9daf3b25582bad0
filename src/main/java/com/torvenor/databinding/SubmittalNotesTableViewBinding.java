/*
 * Gives typed access to the views of the submittal notes table layout, so callers do not repeat id
 * lookups. Both inflate overloads build the layout and pass the new root to bind. bind finds all
 * six child views by id and fails fast if any is absent. The binding then holds those references,
 * plus the root LinearLayout, for its lifetime. Callers that already hold an inflated view can
 * call bind directly and get the same checks.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class SubmittalNotesTableViewBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is filled from the cast in bind, so a root
   * of another type fails with ClassCastException before a binding exists.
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
  public final LanguageTextView tvLabel;

  @NonNull
  public final LanguageTextView txtNoData;

  private SubmittalNotesTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew,
      @NonNull LinearLayout llData, @NonNull RecyclerView rvTableData,
      @NonNull LanguageTextView tvLabel, @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNew = ivNew;
    this.llData = llData;
    this.rvTableData = rvTableData;
    this.tvLabel = tvLabel;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalNotesTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalNotesTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root that bind
    // expects. A given parent only supplies layout parameters here. Attaching is done by hand
    // below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.submittal_notes_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalNotesTableViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found. Lookups run in field order: with both iv_arrow and tv_label
    // absent, only iv_arrow is reported.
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

      id = R.id.tv_label;
      LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      return new SubmittalNotesTableViewBinding((LinearLayout) rootView, ivArrow, ivNew, llData,
          rvTableData, tvLabel, txtNoData);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

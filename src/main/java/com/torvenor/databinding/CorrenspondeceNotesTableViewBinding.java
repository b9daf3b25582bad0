/*
 * Holds typed references to the views of the correnspondece_notes_table_view layout, a
 * LinearLayout root with a label, arrow and new icons, a data container, a RecyclerView and a
 * no-data text. The inflate overloads build the tree and pass it to bind, which can also be called
 * on a view inflated elsewhere. bind looks up six children by id in a fixed order and either
 * returns a fully set binding or throws a NullPointerException that names the first missing id.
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

public final class CorrenspondeceNotesTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final LinearLayout llData;

  /**
   * Bound as a RecyclerView, so the view under rv_table_data must be that class or a subclass.
   */
  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final LanguageTextView txtNoData;

  private CorrenspondeceNotesTableViewBinding(@NonNull LinearLayout rootView,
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
  public static CorrenspondeceNotesTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrenspondeceNotesTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root but lets a non-null parent supply layout
    // params. The explicit addView below runs only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.correnspondece_notes_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrenspondeceNotesTableViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // Returns null when no view below rootView has this id. A view of another class throws
      // ClassCastException at this assignment.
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

      // Reached only after all six lookups succeed. The root cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new CorrenspondeceNotesTableViewBinding((LinearLayout) rootView, ivArrow, ivNew,
          llData, rvTableData, tvLabel, txtNoData);
    }
    // Example: if iv_arrow and ivNew are found but ll_data is absent, id is R.id.ll_data, the
    // remaining three ids go unchecked, and the message ends with ll_data's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

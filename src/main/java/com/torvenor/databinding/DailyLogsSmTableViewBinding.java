/*
 * Binds the views of the daily_logs_sm_table_view layout to typed final fields. inflate creates
 * the tree and passes its root to bind. bind finds five required children in order, throws naming
 * the first missing id, and otherwise builds an instance around the LinearLayout root. It uses the
 * same ids as DailyLogsNotesTableViewBinding except that it has no ivNew.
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

/**
 * Fields are final and set only by the private constructor, which bind calls once every lookup has
 * returned a view.
 */
public final class DailyLogsSmTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final LanguageTextView txtNoData;

  private DailyLogsSmTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llData,
      @NonNull RecyclerView rvTableData, @NonNull LanguageTextView tvLabel,
      @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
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
  public static DailyLogsSmTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogsSmTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than the parent; the root is then
    // added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_logs_sm_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, otherwise the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DailyLogsSmTableViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The first missing id in this sequence is the one named in the error.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // Reached only with all five children found.
      return new DailyLogsSmTableViewBinding((LinearLayout) rootView, ivArrow, llData, rvTableData,
          tvLabel, txtNoData);
    }
    // id is left at the lookup that failed and is turned into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

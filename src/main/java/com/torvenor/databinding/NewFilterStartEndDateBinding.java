/*
 * Binds the new_filter_start_end_date layout, a LinearLayout holding two FilterOptionViews,
 * tfEndDate and tfStartDate. inflate reads the layout and hands its root to bind. bind finds both
 * views by ID and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the ID that was missing.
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
import com.torvenor.ui.views.FilterOptionView;

public final class NewFilterStartEndDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterOptionView tfEndDate;

  @NonNull
  public final FilterOptionView tfStartDate;

  private NewFilterStartEndDateBinding(@NonNull LinearLayout rootView,
      @NonNull FilterOptionView tfEndDate, @NonNull FilterOptionView tfStartDate) {
    this.rootView = rootView;
    this.tfEndDate = tfEndDate;
    this.tfStartDate = tfStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFilterStartEndDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFilterStartEndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_filter_start_end_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFilterStartEndDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The end date is looked up before the start date, so when both are absent the exception
      // names tfEndDate.
      id = R.id.tfEndDate;
      FilterOptionView tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }

      id = R.id.tfStartDate;
      FilterOptionView tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException. Both remaining
      // arguments are FilterOptionView, passed end date first to match the constructor, and a swap
      // would still compile.
      return new NewFilterStartEndDateBinding((LinearLayout) rootView, tfEndDate, tfStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the filter_timecard resource, whose LinearLayout root holds two CustomEditText fields for
 * the start and end dates and no button group. inflate builds the tree, and bind looks up both
 * fields by ID, returning a binding only when both exist.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;

public final class FilterTimecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editTimecardEndDate;

  @NonNull
  public final CustomEditText editTimecardStartDate;

  private FilterTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editTimecardEndDate,
      @NonNull CustomEditText editTimecardStartDate) {
    this.rootView = rootView;
    this.editTimecardEndDate = editTimecardEndDate;
    this.editTimecardStartDate = editTimecardStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below attaches the view, not the inflater. If attachToParent is true and parent
    // is null, addView throws.
    View root = inflater.inflate(R.layout.filter_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTimecardBinding bind(@NonNull View rootView) {
    int id;
    // The end date is looked up before the start date, so if both are missing the error names
    // editTimecardEndDate.
    missingId: {
      id = R.id.editTimecardEndDate;
      CustomEditText editTimecardEndDate = ViewBindings.findChildViewById(rootView, id);
      if (editTimecardEndDate == null) {
        break missingId;
      }

      id = R.id.editTimecardStartDate;
      CustomEditText editTimecardStartDate = ViewBindings.findChildViewById(rootView, id);
      if (editTimecardStartDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed.
      return new FilterTimecardBinding((LinearLayout) rootView, editTimecardEndDate,
          editTimecardStartDate);
    }
    // Reached only through a break, when id holds whichever of the two IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

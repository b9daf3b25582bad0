/*
 * Gives typed access to the views of the timecard_modify_clock_out_history_item layout: a
 * LinearLayout root holding a date text view and a name text view. Both inflate methods load the
 * layout and pass it to bind. bind finds the two children by ID and builds the instance through
 * the private constructor.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class TimecardModifyClockOutHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtname;

  private TimecardModifyClockOutHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardModifyClockOutHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardModifyClockOutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.timecard_modify_clock_out_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardModifyClockOutHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // This runs only after txtDate was found. If both views are missing, the error names
      // txtDate.
      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. Any other root type
      // throws ClassCastException here.
      return new TimecardModifyClockOutHistoryItemBinding((LinearLayout) rootView, txtDate,
          txtname);
    }
    // The resource name of id, the failed lookup, completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

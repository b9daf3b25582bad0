/*
 * Binds the estimate_dashboard_row layout: a LinearLayout root holding four CustomTextView
 * children found by id. Both inflate overloads end in bind. bind stops at the first missing id and
 * throws a NullPointerException naming it; otherwise it casts the root and returns a binding whose
 * four text views are all non-null.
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

public final class EstimateDashboardRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtAddedDate;

  @NonNull
  public final CustomTextView txtDueDate;

  @NonNull
  public final CustomTextView txtPriority;

  @NonNull
  public final CustomTextView txtTaskName;

  private EstimateDashboardRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtAddedDate, @NonNull CustomTextView txtDueDate,
      @NonNull CustomTextView txtPriority, @NonNull CustomTextView txtTaskName) {
    this.rootView = rootView;
    this.txtAddedDate = txtAddedDate;
    this.txtDueDate = txtDueDate;
    this.txtPriority = txtPriority;
    this.txtTaskName = txtTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimateDashboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimateDashboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the row's own root. When
    // attachToParent is true the row is added to parent afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.estimate_dashboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimateDashboardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txtAddedDate is checked first, so if it and txtTaskName are both absent, the message names
      // txtAddedDate.
      id = R.id.txtAddedDate;
      CustomTextView txtAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAddedDate == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      CustomTextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      CustomTextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtTaskName;
      CustomTextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the four lookups, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new EstimateDashboardRowBinding((LinearLayout) rootView, txtAddedDate, txtDueDate,
          txtPriority, txtTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

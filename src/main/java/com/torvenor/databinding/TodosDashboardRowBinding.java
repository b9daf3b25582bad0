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

public final class TodosDashboardRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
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

  private TodosDashboardRowBinding(@NonNull LinearLayout rootView,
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
  public static TodosDashboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodosDashboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and addView below does the attaching. Passing
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.todos_dashboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodosDashboardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtAddedDate;
      // Each lookup is checked before the next one runs. The earliest missing view in this order
      // (txtAddedDate, txtDueDate, txtPriority, txtTaskName) is the one reported.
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

      // Only reached when all four lookups found views, so no constructor argument is null.
      return new TodosDashboardRowBinding((LinearLayout) rootView, txtAddedDate, txtDueDate,
          txtPriority, txtTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

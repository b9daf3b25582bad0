/*
 * Binds the project_wo_row layout to typed fields: one nested LinearLayout and four
 * CustomTextViews, held in final fields. The inflate overloads build the tree from that layout and
 * pass it to bind, which looks each view up below the root and throws on the first one missing. No
 * field points at the root itself, so getRoot is the only way to reach it.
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

public final class ProjectWoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView txtAddedDate;

  @NonNull
  public final CustomTextView txtDueDate;

  @NonNull
  public final CustomTextView txtPriority;

  @NonNull
  public final CustomTextView txtTaskName;

  private ProjectWoRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull CustomTextView txtAddedDate, @NonNull CustomTextView txtDueDate,
      @NonNull CustomTextView txtPriority, @NonNull CustomTextView txtTaskName) {
    this.rootView = rootView;
    this.llItem = llItem;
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
  public static ProjectWoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are applied and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectWoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here, and addView attaches the row when the flag is
    // set, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.project_wo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectWoRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order ll_item, txtAddedDate, txtDueDate, txtPriority, txtTaskName, and
    // the first null ends the block; with both txtDueDate and txtPriority absent, only txtDueDate
    // is reported.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      // The generic lookups above likewise fail at assignment if a view has the right id but
      // another class.
      return new ProjectWoRowBinding((LinearLayout) rootView, llItem, txtAddedDate, txtDueDate,
          txtPriority, txtTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the subcontract_list_row layout, whose root is a
 * FrameLayout. Both inflate overloads pass the inflated root to bind, which checks nine required
 * children and only then builds the instance.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Only bind can create an instance, since the constructor is private.
 */
public final class SubcontractListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subContractorName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textTotal;

  @NonNull
  public final CustomTextView textdate;

  /**
   * Reached only after all nine lookups in bind succeeded, so none of the stored references is
   * null.
   */
  private SubcontractListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subContractorName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textTotal, @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subContractorName = subContractorName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textTotal = textTotal;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcontractListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcontractListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root rather than the parent is returned;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.subcontract_list_row, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcontractListRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // id is set before each lookup so that after a break it identifies the missing view; e.g. with
    // no projectName, id stays R.id.projectName.
    missingId: {
      id = R.id.clickArea;
      // Lookups run in this order, so only the first missing view is reported.
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.projectName;
      CustomTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.subContractorName;
      CustomTextView subContractorName = ViewBindings.findChildViewById(rootView, id);
      if (subContractorName == null) {
        break missingId;
      }

      id = R.id.subjectName;
      CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.textPreparedBy;
      CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
      if (textPreparedBy == null) {
        break missingId;
      }

      id = R.id.textTotal;
      CustomTextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      // A root of any other type than FrameLayout throws ClassCastException here.
      return new SubcontractListRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          projectName, subContractorName, subjectName, textPreparedBy, textTotal, textdate);
    }
    // The message ends with the resource name of the missing id, such as id/textTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

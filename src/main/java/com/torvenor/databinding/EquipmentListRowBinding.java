/*
 * Binds the equipment_list_row layout, whose root must be a FrameLayout, to eight typed child
 * references. inflate inflates the layout and hands the root to bind. bind can also be called on a
 * view inflated elsewhere; it resolves each child by id, casts the root and builds the instance,
 * or throws NullPointerException naming the first id it cannot find. Every field of a built
 * instance is therefore non-null.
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
 * Holds no state beyond the final view references, so one instance stays tied to the single tree
 * it was bound to.
 */
public final class EquipmentListRowBinding implements ViewBinding {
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
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textEmployee;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  private EquipmentListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textEmployee, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textEmployee = textEmployee;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that can never
    // reach parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the FrameLayout root that bind
    // needs.
    View root = inflater.inflate(R.layout.equipment_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentListRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clickArea, divider, ll_status_color, projectName, subjectName,
    // textEmployee, textPreparedBy, textdate. If two of these ids are absent, the earlier one is
    // reported.
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is looked up as a plain View, so a view of any class with this id satisfies it;
      // the other lookups require the matching widget class.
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

      id = R.id.subjectName;
      CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.textEmployee;
      CustomTextView textEmployee = ViewBindings.findChildViewById(rootView, id);
      if (textEmployee == null) {
        break missingId;
      }

      id = R.id.textPreparedBy;
      CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
      if (textPreparedBy == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups have passed, so a root of any other
      // type throws ClassCastException at this point.
      return new EquipmentListRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          projectName, subjectName, textEmployee, textPreparedBy, textdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

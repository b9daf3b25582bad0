/*
 * Binds the daily_log_list_row layout, whose root is a FrameLayout, to eight typed child-view
 * fields. The inflate overloads build the view tree and always finish in bind. bind looks up each
 * child by id in declaration order and creates the binding only when all eight are present. If a
 * child is missing, the first absent id is turned into a readable resource name and thrown.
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

public final class DailyLogListRowBinding implements ViewBinding {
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
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  @NonNull
  public final CustomTextView textemployee;

  /**
   * Private, so the only way to get an instance is through bind, after all eight lookups have
   * succeeded.
   */
  private DailyLogListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textPreparedBy, @NonNull CustomTextView textdate,
      @NonNull CustomTextView textemployee) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
    this.textemployee = textemployee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLogListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no container layout params. The caller must add getRoot() to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the container
    // without adding the view. attachToParent true then adds it explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.daily_log_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogListRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and breaks out of the labeled block on null. Code after the
    // block therefore runs only for a missing view, and the lookups that follow the failed one are
    // skipped.
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The resource id is ll_status_color while the field is llStatusColor, so an error message
      // shows the underscore form.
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

      id = R.id.textemployee;
      CustomTextView textemployee = ViewBindings.findChildViewById(rootView, id);
      if (textemployee == null) {
        break missingId;
      }

      // The root must be a FrameLayout here; a layout with a different root type fails this cast
      // with ClassCastException.
      return new DailyLogListRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          projectName, subjectName, textPreparedBy, textdate, textemployee);
    }
    // For example, if ll_status_color is absent, id still holds that value, and the message ends
    // in ":id/ll_status_color".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

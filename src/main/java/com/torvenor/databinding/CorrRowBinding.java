/*
 * Holds typed references to the views of the corr_row layout, whose root is a FrameLayout: a click
 * area, a status colour strip, a divider and six text views for project, subject, author, date,
 * status and recipient. The inflate overloads create the view tree and pass it to bind, which can
 * also be called on a row inflated elsewhere. bind looks up nine children by id in order and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id not found.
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

public final class CorrRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * A LinearLayout; the class check happens when bind assigns the lookup result.
   */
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
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView userTo;

  private CorrRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textPreparedBy, @NonNull CustomTextView textdate,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView userTo) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
    this.tvStatus = tvStatus;
    this.userTo = userTo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorrRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent with false, so it can derive layout params from a non-null parent
    // but never attaches the root. Attaching happens below only on request, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.corr_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrRowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the error path reads it after a break.
    int id;
    missingId: {
      id = R.id.clickArea;
      // findChildViewById gives null when no view below rootView has this id. If the found view is
      // of another class, the assignment throws ClassCastException.
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the variable is a plain View, this lookup cannot fail on class, only on absence.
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

      id = R.id.tvStatus;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.userTo;
      CustomTextView userTo = ViewBindings.findChildViewById(rootView, id);
      if (userTo == null) {
        break missingId;
      }

      // Reached only when all nine children exist. The cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new CorrRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          projectName, subjectName, textPreparedBy, textdate, tvStatus, userTo);
    }
    // Example: if the first six lookups succeed and textdate is absent, id is R.id.textdate,
    // tvStatus and userTo are never checked, and the message names textdate's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

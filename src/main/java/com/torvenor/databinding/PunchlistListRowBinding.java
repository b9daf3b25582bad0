/*
 * Wraps the punchlist_list_row layout, a FrameLayout root with eight required children, in a
 * binding whose final fields point at those children. The inflate overloads build the view and
 * pass its root to bind. bind looks up each child by id and throws, naming the first one it cannot
 * find. If all are present, it calls the private constructor once with every view found.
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

public final class PunchlistListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  /**
   * Typed as plain View, so a widget of any type carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to R.id.ll_status_color; the field takes the camel-case form of that id.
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
  public final CustomTextView textPunchlistId;

  /**
   * Maps to R.id.textdate, all lower case, which is a different constant from the R.id.textDate
   * used by PunchlistItemRowBinding.
   */
  @NonNull
  public final CustomTextView textdate;

  private PunchlistListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor, @NonNull CustomTextView projectName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textPunchlistId, @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textPunchlistId = textPunchlistId;
    this.textdate = textdate;
  }

  /**
   * Returns the FrameLayout passed to the constructor, narrowed from ViewBinding's View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchlistListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchlistListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself, while parent only supplies
    // layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.punchlist_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout only in the final constructor call. A root of another type
   * therefore throws ClassCastException only after all eight children have been found.
   */
  @NonNull
  public static PunchlistListRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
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

      id = R.id.textPunchlistId;
      CustomTextView textPunchlistId = ViewBindings.findChildViewById(rootView, id);
      if (textPunchlistId == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      return new PunchlistListRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          projectName, subjectName, textPreparedBy, textPunchlistId, textdate);
    }
    // id still holds the last constant assigned before the break, which is the first child not
    // found; with projectName and textdate both absent, this names projectName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

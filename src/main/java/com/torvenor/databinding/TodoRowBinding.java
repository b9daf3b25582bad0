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

public final class TodoRowBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other row bindings here, so getRoot
   * returns a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView assignTo;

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

  private TodoRowBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView assignTo,
      @NonNull LinearLayout clickArea, @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textPreparedBy) {
    this.rootView = rootView;
    this.assignTo = assignTo;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater itself never attaches the root. With attachToParent false the caller must add
    // getRoot() to a container. With true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.todo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assignTo;
      CustomTextView assignTo = ViewBindings.findChildViewById(rootView, id);
      if (assignTo == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any widget under this id is accepted without a cast
      // failure.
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

      // The FrameLayout cast throws ClassCastException if the layout's top element is of another
      // type.
      return new TodoRowBinding((FrameLayout) rootView, assignTo, clickArea, divider, llStatusColor,
          projectName, subjectName, textPreparedBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every view up to llStatusColor is found but projectName is absent, id still
    // holds R.id.projectName. The message then names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

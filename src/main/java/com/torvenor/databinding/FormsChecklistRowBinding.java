/*
 * Binds one row of the forms_checklist_row layout: a LinearLayout root, the clickArea LinearLayout
 * and four CustomTextView children, each held as a final field. Both inflate overloads go through
 * bind, the only caller of the private constructor, which throws a NullPointerException naming the
 * first of the five ids it cannot find.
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

public final class FormsChecklistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  private FormsChecklistRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickArea, @NonNull CustomTextView projectName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
  }

  /**
   * Returns the root already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsChecklistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsChecklistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the row root, not the parent, is returned, while the
    // parent still supplies layout params. Passing attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.forms_checklist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsChecklistRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.clickArea;
      // Lookups run in the order clickArea, projectName, subjectName, textPreparedBy, textdate, so
      // if both subjectName and textdate are absent, the error names subjectName.
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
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

      // The LinearLayout cast runs only after all five lookups succeed; a root of any other type
      // throws ClassCastException here.
      return new FormsChecklistRowBinding((LinearLayout) rootView, clickArea, projectName,
          subjectName, textPreparedBy, textdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the notes_row layout, whose root is a LinearLayout, through
 * five final fields. They use the same five ids as the text and click views of
 * NotesListRowBinding, but each binding searches only its own layout. Both inflate overloads build
 * the layout and pass its root to bind. bind looks up each required view in field order and builds
 * the binding only if all five are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class NotesRowBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to get an instance. Four parameters are CustomTextView, so
   * swapped arguments would still compile but fill the wrong fields.
   */
  private NotesRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textPreparedBy, @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no LayoutParams until the row is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the parent only supplies LayoutParams and bind
    // receives the row root, not the parent. attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.notes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves the failed id in it. For example, if
    // projectName is missing, id holds R.id.projectName and the last three lookups never run.
    missingId: {
      id = R.id.clickArea;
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

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new NotesRowBinding((LinearLayout) rootView, clickArea, projectName, subjectName,
          textPreparedBy, textdate);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

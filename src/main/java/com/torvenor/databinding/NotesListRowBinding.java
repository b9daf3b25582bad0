/*
 * Gives typed access to the views of the notes_list_row layout, whose root is a FrameLayout,
 * through eight final fields. Both inflate overloads create the layout and hand its root to bind.
 * bind also accepts a row inflated elsewhere. It finds each required child by id in field order
 * and passes all of them to the private constructor, so a built binding never holds a null view.
 * The first id not found ends the lookups with a NullPointerException naming it.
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

public final class NotesListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  /**
   * Typed LinearLayout even though its id is fl_view, so the view placed under that id in the
   * layout must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout flView;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  /**
   * Private, so bind is the only way to get an instance. Four parameters are LinearLayout and four
   * are CustomTextView, so argument order alone decides which view lands in which field.
   */
  private NotesListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull LinearLayout flView, @NonNull LinearLayout llStatusColor,
      @NonNull LinearLayout llView, @NonNull CustomTextView projectName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.flView = flView;
    this.llStatusColor = llStatusColor;
    this.llView = llView;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams until the row is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies LayoutParams and
    // the returned view is the row root, not the parent. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.notes_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the view that failed. For example, if
    // clickArea and fl_view are found but ll_status_color is missing, id holds
    // R.id.ll_status_color and the five later lookups are skipped.
    missingId: {
      id = R.id.clickArea;
      // The generic result is cast by the typed assignment, so a view of another class under this
      // id throws ClassCastException rather than reaching the missing-id message.
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.fl_view;
      LinearLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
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

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new NotesListRowBinding((FrameLayout) rootView, clickArea, flView, llStatusColor,
          llView, projectName, subjectName, textPreparedBy, textdate);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, giving a message
    // that ends in something like id/ll_status_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

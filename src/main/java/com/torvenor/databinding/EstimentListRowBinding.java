/*
 * Holds typed references to the views of the estiment_list_row layout, whose root must be a
 * FrameLayout. The inflate overloads create the layout and pass its root to bind. bind finds the
 * eight required children by id in a fixed order and only then calls the private constructor, so
 * every public field of a returned binding is non-null. Any absent child stops bind with a
 * NullPointerException carrying that child's resource name.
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

public final class EstimentListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type under the divider id.
   */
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
  public final CustomTextView textProjectTitle;

  @NonNull
  public final CustomTextView textTotal;

  @NonNull
  public final CustomTextView textdate;

  private EstimentListRowBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llStatusColor, @NonNull CustomTextView projectName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textProjectTitle, @NonNull CustomTextView textTotal,
      @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textProjectTitle = textProjectTitle;
    this.textTotal = textTotal;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens on the next lines, which need
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.estiment_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentListRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches below rootView, so a root that itself carries this id would not
      // satisfy the lookup.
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

      id = R.id.textProjectTitle;
      CustomTextView textProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProjectTitle == null) {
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

      // The cast happens only after every lookup succeeds, so a root that is not a FrameLayout but
      // has all its children present throws ClassCastException here rather than the missing-view
      // error.
      return new EstimentListRowBinding((FrameLayout) rootView, divider, llStatusColor,
          projectName, subjectName, textPreparedBy, textProjectTitle, textTotal, textdate);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

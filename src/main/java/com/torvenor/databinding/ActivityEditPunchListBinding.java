/*
 * Wraps the activity_edit_punch_list layout so callers reach its root LinearLayout and four
 * LinearEditTextView children through fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id and builds an
 * instance only when all four are found; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ActivityEditPunchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letPunchlistAutofill;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTitle;

  private ActivityEditPunchListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letPunchlistAutofill,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letTitle) {
    this.rootView = rootView;
    this.letProject = letProject;
    this.letPunchlistAutofill = letPunchlistAutofill;
    this.letStatus = letStatus;
    this.letTitle = letTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPunchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPunchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater give the root layout params from parent
    // without adding it yet. The root is added below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_punch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPunchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. Only the
    // first missing view, in lookup order, is reported.
    missingId: {
      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_punchlist_autofill;
      LinearEditTextView letPunchlistAutofill = rootView.findViewById(id);
      if (letPunchlistAutofill == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new ActivityEditPunchListBinding((LinearLayout) rootView, letProject,
          letPunchlistAutofill, letStatus, letTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

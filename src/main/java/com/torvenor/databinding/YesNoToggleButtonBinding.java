/*
 * Gives typed access to the two views of the yes_no_toggle_button layout, whose root must be a
 * FrameLayout. inflate inflates the layout, adds it to parent only when asked, and passes the root
 * to bind, which finds ts_toggle and then view below the root and builds the binding, or throws
 * NullPointerException naming the first ID not found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;

public final class YesNoToggleButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToggleSwitch tsToggle;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View view;

  private YesNoToggleButtonBinding(@NonNull FrameLayout rootView,
      @NonNull CustomToggleSwitch tsToggle, @NonNull View view) {
    this.rootView = rootView;
    this.tsToggle = tsToggle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives the FrameLayout itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.yes_no_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoToggleButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.ts_toggle;
      CustomToggleSwitch tsToggle = ViewBindings.findChildViewById(rootView, id);
      if (tsToggle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new YesNoToggleButtonBinding((FrameLayout) rootView, tsToggle, view);
    }
    // If both IDs were absent, only ts_toggle is reported, since the break happens before view is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

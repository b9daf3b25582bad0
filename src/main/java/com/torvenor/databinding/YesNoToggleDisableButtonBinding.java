/*
 * Gives typed access to the two views of the yes_no_toggle_disable_button layout, whose root must
 * be a FrameLayout. It looks up the same two IDs, ts_toggle and view, as YesNoToggleButtonBinding
 * but inflates its own layout resource and returns its own binding type; bind can also wrap a view
 * inflated elsewhere, throwing NullPointerException for the first ID not found.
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

public final class YesNoToggleDisableButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToggleSwitch tsToggle;

  /**
   * Typed as plain View: bind accepts any view class with this ID, only checking that one exists
   * below the root.
   */
  @NonNull
  public final View view;

  private YesNoToggleDisableButtonBinding(@NonNull FrameLayout rootView,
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
  public static YesNoToggleDisableButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoToggleDisableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the FrameLayout, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.yes_no_toggle_disable_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoToggleDisableButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Searched first, so when both IDs are missing the exception names ts_toggle.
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

      return new YesNoToggleDisableButtonBinding((FrameLayout) rootView, tsToggle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

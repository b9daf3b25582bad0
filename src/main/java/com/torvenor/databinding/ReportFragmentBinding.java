/*
 * Binds the report_fragment layout. inflate creates the RelativeLayout tree, and bind finds its
 * two CustomTextView descendants, AccessWebPanelBtn and txtTitle, before building the binding
 * through the private constructor. The binding exists only if both views are found, so neither
 * field is ever null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ReportFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView AccessWebPanelBtn;

  @NonNull
  public final CustomTextView txtTitle;

  private ReportFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView AccessWebPanelBtn, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.AccessWebPanelBtn = AccessWebPanelBtn;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens in the next step and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in order inside this labeled block. If AccessWebPanelBtn is present but txtTitle
    // is not, id is R.id.txtTitle when the break jumps out, and that name goes into the exception.
    missingId: {
      id = R.id.AccessWebPanelBtn;
      CustomTextView AccessWebPanelBtn = ViewBindings.findChildViewById(rootView, id);
      if (AccessWebPanelBtn == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ReportFragmentBinding((RelativeLayout) rootView, AccessWebPanelBtn, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
